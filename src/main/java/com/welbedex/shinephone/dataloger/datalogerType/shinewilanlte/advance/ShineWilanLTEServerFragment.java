/*
 * Shows the device's server address and port (parameters 17 and 18) through the shared
 * ShineWilanLTEViewModel, and lets the user change them once the screen is unlocked. onCreateView
 * fixes the parameter list and builds one row per parameter, each tagged with its number. It then
 * registers observers, so a read result fills every row by its tag. The Next button appears only
 * after unlocking. It collects the row texts into DatalogAPSetParam entries and sends them with
 * setParams, and a successful write triggers a fresh read so the rows show what the device now
 * holds. Tapping a row also needs the host activity's unlock flag.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TabAdBaseBinding;
import com.welbedex.shinephone.dataloger.datalogerType.AdvanceBaseFragment;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSerers;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.AdvanceItem;
import com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.ShineWilanLTEViewModel;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWilanLTEServerFragment extends AdvanceBaseFragment {

    /**
     * Row definitions in display order; each item's key is the parameter number that also becomes
     * the tag of its row view.
     */
    private final List<AdvanceItem> items = new ArrayList<>();
    private TabAdBaseBinding binding;
    private ShineWilanLTEViewModel viewmodel;
    /**
     * Parameter numbers requested on every read; set by initCmd and reused by fresh() and by the
     * reread after a successful write.
     */
    private int[] paramByte;
    private boolean isAu;

    public static ShineWilanLTEServerFragment newInstance() {
        return new ShineWilanLTEServerFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        if (getArguments() != null) {
            isAu = getArguments().getBoolean("isAu");
        }
        // initCmd runs first so paramByte is set before any read; initViews must build the rows
        // before initData registers observers that look rows up by tag.
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        paramByte=new int[]{17,18};
    }

    /**
     * Called by the host to reload; the progress dialog shown here is closed by the read observer
     * in initData. The device id argument is a fixed string of ten zeros, as in every read and
     * write of this class.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000",paramByte);
    }

    private void initViews() {
        // Starts locked: the unlock bar is shown and Next is hidden until unlock() succeeds or
        // unlock(boolean) is called.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        items.clear();
        items.add(new AdvanceItem(getString(R.string.server_url), true, 17));
        items.add(new AdvanceItem(getString(R.string.inverterdevicedata_port), true, 18));
        for (int i = 0; i < items.size(); i++) {
            final View view = getItemView(items.get(i));
            binding.llList.addView(view);
        }
        binding.clUnlock.setOnClickListener(v -> {
            unlock();
        });
        // Picks the texts of rows 17 and 18 by tag; if a row is not found its value stays an empty
        // string and is still sent with length 0.
        binding.btnNext.setOnClickListener(v -> {
            String ip = "";
            String port = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int key = (int) view.getTag();
                if (key == 17) {
                    ip = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                } else if (key == 18) {
                    port = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                }
            }
            List<DatalogAPSetParam> params = getDatalogAPSetParams(ip, port);
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", params);
        });
    }

    /**
     * Builds the write list in fixed order, server then port, with each length taken from the
     * string's char count; for example port "502" becomes paramnum 18, length 3, value "502".
     */
    private static List<DatalogAPSetParam> getDatalogAPSetParams(String ip, String port) {
        List<DatalogAPSetParam> params = new ArrayList<>();
        DatalogAPSetParam ipParam = new DatalogAPSetParam();
        ipParam.setParamnum(17);
        ipParam.setLength(ip.length());
        ipParam.setValue(ip);
        params.add(ipParam);

        DatalogAPSetParam portParam = new DatalogAPSetParam();
        portParam.setParamnum(18);
        portParam.setLength(port.length());
        portParam.setValue(port);
        params.add(portParam);
        return params;
    }

    /**
     * Builds one row from item_advance_view; the arrow shows only for editable items. Taps do
     * nothing until the host activity reports unlocked; then key 17 opens the server list popup
     * and any other key opens the DatalogApUtil edit dialog for that key.
     */
    public View getItemView(AdvanceItem item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValue = view.findViewById(R.id.tv_value);
        ImageView ivNext = view.findViewById(R.id.iv_next);
        tvTitle.setText(item.title);
        tvValue.setText(item.value);
        ivNext.setVisibility(!item.editAble ? View.GONE : View.VISIBLE);
        tvValue.setOnClickListener(v -> {
            // The cast ties this fragment to ShineWilanLTEAdvcanceActivity, and requireNonNull
            // throws if the fragment is no longer attached.
            if (((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                if (item.key == 17) {
                    showServerPop(tvValue);
                    return;
                }
                DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
            }
        });
        // The tag holds the parameter number as an Integer; the read observer and the Next handler
        // unbox it with (int) to match rows to keys.
        view.setTag(item.key);
        return view;
    }

    /**
     * The ViewModel is scoped to this fragment, so each tab keeps its own read and set results.
     */
    public void initData() {
        viewmodel = new ViewModelProvider(this).get(ShineWilanLTEViewModel.class);
        // Each read result is a map from parameter number to text. Every row gets map.get(tag), so
        // a number absent from the map sets null, which a TextView shows as empty.
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int key = (int) view.getTag();
                String value = map.get(key);
                TextView tvValue = view.findViewById(R.id.tv_value);
                tvValue.setText(value);
            }
        });
        // After a successful write the same parameters are read back, so the dialog flow ends in
        // the read observer; on failure only the dialog closes and a toast is shown.
        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000",paramByte);
            } else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    /**
     * Shows the password dialog, where the entry must equal a fixed prefix joined with
     * APPDateUtils.getPwdDate(). A match sets the activity-wide unlock flag and swaps the unlock
     * bar for Next. An empty entry returns without closing the dialog, and any other entry shows
     * an error and closes it.
     */
    public void unlock() {
        UnlockDialog unlockDialog = new UnlockDialog((dialog, s) -> {
            if (TextUtils.isEmpty(s)) return;
            if (s.equals("welbedex" + APPDateUtils.getPwdDate())) {
                ((ShineWilanLTEAdvcanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        });
        unlockDialog.show(getChildFragmentManager(), "lock");
    }

    /**
     * Applies the unlocked layout without asking for a password; the showUnlock argument is not
     * consulted.
     */
    @Override
    public void unlock(boolean showUnlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }

    /**
     * Drops DatalogerSerers.SERVER_LIST below the server row, as wide as that row. Picking an
     * entry writes it into tvValue, except position 0, which opens the free-text edit dialog with
     * key 14 instead. Either choice closes the popup, and nothing is sent until Next.
     */
    private void showServerPop(TextView tvValue) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_comment_list_layout, null);
        List<String> sererList = DatalogerSerers.SERVER_LIST;
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        PopupWindow popupWindow = new PopupWindow(view, tvValue.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, sererList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (position == 0) {
                //自定义
                DatalogApUtil.showDialog(getActivity(), 14, tvValue, getString(R.string.server_url));
            } else {
                tvValue.setText(sererList.get(position));
            }
            popupWindow.dismiss();
        });
        // Anchored at the server row's left edge, 5 pixels below it.
        popupWindow.showAsDropDown(tvValue, 0, 5);
        //设置popupwindow可触摸
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置动画效果
        popupWindow.setAnimationStyle(R.style.Popup_Anim);
    }
}
