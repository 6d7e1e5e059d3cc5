/*
 * Reads and writes five device parameters: 17 and 18 (server host and port, shown in this layout)
 * and 120, 78 and 79, which are held by a child AuGridInfoFragment. fresh() reads all five. The
 * read observer fills the two own views and pushes the other three into the child fragment. After
 * unlocking, Next gathers values from both places and sends all five at once, and a successful set
 * triggers a read-back. The activity's unlock flag gates the host picker and the port dialog.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.FragmentAdvanceAuServerBinding;
import com.welbedex.shinephone.dataloger.datalogerType.AdvanceBaseFragment;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSerers;
import com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.ShineWilanLTEViewModel;
import com.welbedex.shinephone.plant.AuGridInfoFragment;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWilanLTEAuServerFragment extends AdvanceBaseFragment {
    private FragmentAdvanceAuServerBinding binding;
    private ShineWilanLTEViewModel viewmodel;
    /**
     * These are read in this order. They are the same numbers that getDatalogAPSetParams writes.
     */
    private int[] paramByte;


    public static ShineWilanLTEAuServerFragment newInstance() {
        ShineWilanLTEAuServerFragment fragment = new ShineWilanLTEAuServerFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAdvanceAuServerBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        paramByte = new int[]{17, 18, 120, 78, 79};
    }

    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // The host view opens a server list popup rather than a text dialog, and only after
        // unlock.
        binding.tvAuServerHost.setOnClickListener(v -> {
            if (((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK())
                showServerPop(binding.tvAuServerHost);
        });
        binding.tvAuServerPort.setOnClickListener(v -> {
            if (((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK())
                DatalogApUtil.showDialog(getActivity(), 18, binding.tvAuServerPort,binding.tvAuServerPortTitle.getText().toString());
        });
        binding.clUnlock.setOnClickListener(v -> {
            unlock();
        });
        binding.btnNext.setOnClickListener(v -> {
            // This requires the child fragment to be present in the layout under
            // fragment_augridfragment. No empty check is done here, unlike in the APN tab.
            List<DatalogAPSetParam> params = getDatalogAPSetParams(binding.tvAuServerHost.getText().toString(), binding.tvAuServerPort.getText().toString(),
                    getAuGridInfoFragment().getProtocolId(),
                    getAuGridInfoFragment().getServerHost(),
                    getAuGridInfoFragment().getPort());
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", params);
        });
    }

    @NonNull
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String sHost, String sPort, String protocolId, String gridUrl, String gridPort) {
        // The params are built in the order 17, 18, 120, 78, 79, each with a length equal to its
        // string length (for example, port "5279" gives length 4). Every argument must be non-null
        // because length() is called on it.
        List<DatalogAPSetParam> list = new ArrayList<>();
        DatalogAPSetParam param17 = new DatalogAPSetParam();
        param17.setParamnum(17);
        param17.setLength(sHost.length());
        param17.setValue(sHost);
        list.add(param17);
        DatalogAPSetParam param18 = new DatalogAPSetParam();
        param18.setParamnum(18);
        param18.setLength(sPort.length());
        param18.setValue(sPort);
        list.add(param18);
        DatalogAPSetParam paramGridType = new DatalogAPSetParam();
        paramGridType.setParamnum(120);
        paramGridType.setLength(protocolId.length());
        paramGridType.setValue(protocolId);
        list.add(paramGridType);
        DatalogAPSetParam param78 = new DatalogAPSetParam();
        param78.setParamnum(78);
        param78.setLength(gridUrl.length());
        param78.setValue(gridUrl);
        list.add(param78);
        DatalogAPSetParam param79 = new DatalogAPSetParam();
        param79.setParamnum(79);
        param79.setLength(gridPort.length());
        param79.setValue(gridPort);
        list.add(param79);
        return list;
    }


    public void initData() {
        viewmodel = new ViewModelProvider(this).get(ShineWilanLTEViewModel.class);
        // map.get returns null for any number missing from the reply. Only gridType is turned into
        // "" before it reaches the child; the url and port are passed on as they are.
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
                binding.tvAuServerHost.setText(map.get(17));
                binding.tvAuServerPort.setText(map.get(18));
                String gridType = map.get(120);
                String gridUrl = map.get(78);
                String gridPort = map.get(79);
                getAuGridInfoFragment().setProtocolId(gridType == null ? "" : gridType);
                getAuGridInfoFragment().setGridServerUrl(gridUrl);
                getAuGridInfoFragment().setGridPort(gridPort,true);
        });
        viewmodel.getSetLiveData().observe(this, isSucess -> {
            if (isSucess) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                // After a successful set, all five parameters are read back so both this view and
                // the child show the stored values.
                viewmodel.readData("0000000000", paramByte);
            } else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(com.welbedex.shinephone.R.string.m244设置失败));
            }
        });
    }

    public void unlock() {
        // This works the same as the APN tab: empty input keeps the dialog open, a match sets the
        // activity flag and shows Next, and a mismatch toasts and then closes the dialog.
        UnlockDialog dialog = new UnlockDialog((dialog1, confirm) -> {
            if (TextUtils.isEmpty(confirm)) {
                return;
            }
            if (confirm.equals("welbedex" + APPDateUtils.getPwdDate())) {
                ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog1.dismissAllowingStateLoss();
        });
        dialog.show(getChildFragmentManager(), "lock");
    }

    @Override
    public void unlock(boolean isUnLock) {
        // The argument is not read, and the activity flag is left unchanged.
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void showServerPop(TextView tv) {
        View chooseView = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_comment_list_layout, null);
        List<String> mData = DatalogerSerers.SERVER_LIST;
        RecyclerView rcComment = chooseView.findViewById(R.id.recyclerview);
        //创建对象
        PopupWindow window = new PopupWindow(chooseView, tv.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rcComment.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ComenStringAdapter mAdapter = new ComenStringAdapter(R.layout.item_text, mData);
        rcComment.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                DatalogApUtil.showDialog(getActivity(), 14, tv,getString(R.string.server_url));
            } else {
                tv.setText(mData.get(position));
            }
            window.dismiss();
        });
        window.showAsDropDown(tv, 0, 5);
        window.setTouchable(true);
        // Returning false lets every touch go through the popup's normal handling.
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A transparent background drawable is set on the popup.
        window.setBackgroundDrawable(new ColorDrawable(0));
        //设置出入动画
        window.setAnimationStyle(R.style.Popup_Anim);
    }
    private AuGridInfoFragment getAuGridInfoFragment (){
        // This returns null if no fragment with that id is found in the child manager.
        return (AuGridInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_augridfragment);
    }
}
