/*
 * Shows the basic-info tab: four rows keyed by parameter numbers 8, 16, 13 and 21, labelled serial
 * number, MAC, device type and version. onCreateView builds the rows and observers, and
 * onViewCreated starts the first read through ShineWiFiX2AdViewModel. Results fill each row by
 * matching its view tag. After a correct password in the unlock dialog, tapping a value opens an
 * edit dialog, and the save button writes parameters 8 and 16 back and then reads again. Each read
 * and write shows Mydialog, and the LiveData observers dismiss it.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.advance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TabAdBaseBinding;
import com.welbedex.shinephone.dataloger.datalogerType.AdvanceItem;
import com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.ShineWiFiX2AdViewModel;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.WifiType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 基本信息
 */
public class ShineWiFiX2BaseFragment extends ShineWiFiX2AdBaseFragment {
    private final List<AdvanceItem> items = new ArrayList<>();
    private TabAdBaseBinding binding;
    private ShineWiFiX2AdViewModel viewmodel;
    /**
     * The parameter numbers to read; they are the same numbers used as row keys.
     */
    private int[] paramByte;

    public static ShineWiFiX2BaseFragment newInstance() {
        ShineWiFiX2BaseFragment fragment = new ShineWiFiX2BaseFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        // Order matters: paramByte and viewmodel must both exist before fresh() runs in
        // onViewCreated.
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fresh();
    }

    private void initCmd() {
        paramByte = new int[]{8, 16, 13, 21};
    }

    /**
     * 刷新
     */
    public void fresh() {
        Mydialog.Show(getContext());
        // The result comes back through getReadLiveData, which fills the rows.
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // Each row's key becomes its view tag, and the read observer and the save handler use that
        // tag to find rows.
        items.add(new AdvanceItem(getString(R.string.序列号), true, 8));
        items.add(new AdvanceItem(getString(R.string.m159网络MAC地址), true, 16));
        items.add(new AdvanceItem(getString(R.string.mdevice_type_ios), true, 13));
        items.add(new AdvanceItem(getString(R.string.dataloggers_list_version), true, 21));

        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(v -> unlock());
        // Collects the text currently shown in rows 8 and 16, including any value edited through
        // the dialog.
        binding.btnNext.setOnClickListener(v -> {
            String sn = "";
            String mac = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View viewChild = binding.llList.getChildAt(i);
                int position = (int) viewChild.getTag();
                TextView tv_value = viewChild.findViewById(R.id.tv_value);
                if (position == 8) {
                    sn = tv_value.getText().toString();
                }
                if (position == 16) {
                    mac = tv_value.getText().toString();
                }
            }
            List<DatalogAPSetParam> params = new ArrayList<>();
            if (TextUtils.isEmpty(sn)) {
                sn = "";
            }
            DatalogAPSetParam param8 = new DatalogAPSetParam();
            param8.setParamnum(8);
            // Length is the string's char count; for example, a serial "AB1234" sends length 6.
            param8.setLength(sn.length());
            param8.setValue(sn);
            params.add(param8);
            DatalogAPSetParam param1 = new DatalogAPSetParam();
            param1.setParamnum(16);
            param1.setLength(mac.length());
            param1.setValue(mac);
            params.add(param1);
            Mydialog.Show(getContext());
            // Success or failure is reported through getSetLiveData.
            viewmodel.setParams("0000000000", params);
        });
    }



    public View getItemView(AdvanceItem item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_value = view.findViewById(R.id.tv_value);
        ImageView iv_next = view.findViewById(R.id.iv_next);
        tv_title.setText(item.title);
        tv_value.setText(item.value);
        iv_next.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
        // Taps do nothing until the host activity is unlocked. The host must be a
        // ShineWiFiX2AdvanceActivity or the cast throws.
        tv_value.setOnClickListener(v -> {
            if (((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                DatalogApUtil.showDialog(getActivity(), item.key, tv_value, item.title);//编辑弹窗
            }
        });
        view.setTag(item.key);
        return view;
    }


    public void initData() {
        // The ViewModel is scoped to this fragment, so it outlives view recreation within the
        // fragment.
        viewmodel = new ViewModelProvider(this).get(ShineWiFiX2AdViewModel.class);
        viewmodel.getReadLiveData().observe(this, map -> {
            Mydialog.Dismiss();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View viewChild = binding.llList.getChildAt(i);
                int position = (int) viewChild.getTag();
                TextView tv_value = viewChild.findViewById(R.id.tv_value);
                // The map is keyed by parameter number, and a number missing from the map yields
                // null.
                String value = map.get(position);
                // The device-type row always shows the SHINE_WIFI_X2 name, whatever value was
                // read.
                if (position == 13) {//设备型号
                    value = WifiType.Type.SHINE_WIFI_X2.getName();
                }
                tv_value.setText(value);
            }
            ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
        });

        // A success reads again so the rows show what the device now holds. A failure leaves the
        // edited text on screen.
        viewmodel.getSetLiveData().observe(this, result -> {
            if (result) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramByte);
            } else {
                Mydialog.Dismiss();
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });

    }

    /**
     * 解锁
     */
    public void unlock() {
        new UnlockDialog((dialog, unlockPw) -> {
            // Empty input returns early, leaving the dialog open.
            if (TextUtils.isEmpty(unlockPw)) return;
            // The expected password is a fixed prefix followed by APPDateUtils.getPwdDate(), so it
            // changes whenever that value changes.
            String pwd = "welbedex" + APPDateUtils.getPwdDate();
            if (unlockPw.equals(pwd)) {
                ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            // dismissAllowingStateLoss avoids an exception if the state has already been saved.
            dialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(), "lock");
    }

    @Override
    public void unlock(boolean success) {
        // The activity calls this on every tab when unlocked; it swaps the unlock bar for the save
        // button.
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
