/*
 * Shows five network settings, a DHCP switch and four text rows, reads them over Bluetooth through
 * Lanboxx2AdViewmodel and writes them back. Rows are tagged with their parameter numbers, and
 * reads, writes and the DHCP lookup all find rows by that tag. The DHCP switch governs the text
 * rows: while it is on, their arrows are hidden and their click handlers refuse to open an editor.
 * Editing needs the activity-wide unlock flag set by unlock(), and a successful write is followed
 * by a fresh read.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.TabAdBaseBinding;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2AdvanceActivity;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.SwitchImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanboxX2WiFiFragment extends LanboxAdBaseFragment {
    private Lanboxx2AdViewmodel viewmodel;
    private TabAdBaseBinding binding;
    /**
     * Row definitions in display order; each key becomes its row's tag.
     */
    private final List<AdvanceItem> items = new ArrayList<>();
    /**
     * Parameter numbers for every read, assigned in initCmd before any read can run.
     */
    private int[] paramByte;

    public static LanboxX2WiFiFragment newInstance() {
        LanboxX2WiFiFragment fragment = new LanboxX2WiFiFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        // Keys read each time. 71 is the DHCP switch and the rest are text rows, matching the
        // items added in initViews.
        paramByte = new int[]{71,14,26,25,12};
    }


    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }
    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);

        // Cleared first, because the list lives as long as the fragment object and initViews runs
        // again whenever the view is rebuilt.
        items.clear();
        items.add(new AdvanceItem("DHCP", true, 71));
        items.add(new AdvanceItem(getString(R.string.ip_address), true, 14));
        items.add(new AdvanceItem(getString(R.string.gateway_setting), true, 26));
        items.add(new AdvanceItem(getString(R.string.m158子网掩码), true, 25));
        items.add(new AdvanceItem(getString(R.string.m161DNS地址), true, 12));

        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }

        // Tapping the unlock panel opens the password dialog; it is the only path in this fragment
        // that sets the unlock flag.
        binding.clUnlock.setOnClickListener(view -> {
            this.unlock();
        });
        binding.btnNext.setOnClickListener(view -> {
            String dhcpStr = "";
            String ipAddressStr = "";
            String gatewayStr = "";
            String maskStr = "";
            String dnsStr = "";
            // Values are gathered by tag, so any missing row leaves its string empty and it is
            // still sent with length 0.
            for (int j = 0; j < binding.llList.getChildCount(); j++) {
                View childView = binding.llList.getChildAt(j);
                int tag = (int) childView.getTag();
                if (tag == 71) {
                    SwitchImageView viewAutoAdd = childView.findViewById(R.id.iv_switch);
                    boolean isOpen = viewAutoAdd.getSwitch();
                    // The switch is encoded as "1" when on and "0" when off.
                    dhcpStr = isOpen ? "1" : "0";
                } else if (tag == 14) {
                    TextView textView = childView.findViewById(R.id.tv_value);
                    ipAddressStr = textView.getText().toString();
                } else if (tag == 26) {
                    TextView textView = childView.findViewById(R.id.tv_value);
                    gatewayStr = textView.getText().toString();
                } else if (tag == 25) {
                    TextView textView = childView.findViewById(R.id.tv_value);
                    maskStr = textView.getText().toString();
                } else if (tag == 12) {
                    TextView textView = childView.findViewById(R.id.tv_value);
                    dnsStr = textView.getText().toString();
                }
            }
            // Builds one DatalogAPSetParam per key in the fixed order 71, 14, 26, 25, 12, with
            // each length being the character count of its value. For example, DHCP on gives value
            // "1" with length 1.
            List<DatalogAPSetParam> params = new ArrayList<>();
            DatalogAPSetParam dhcpParam = new DatalogAPSetParam();
            dhcpParam.setParamnum(71);
            dhcpParam.setLength(dhcpStr.length());
            dhcpParam.setValue(dhcpStr);
            params.add(dhcpParam);

            DatalogAPSetParam ipAddressParam = new DatalogAPSetParam();
            ipAddressParam.setParamnum(14);
            ipAddressParam.setLength(ipAddressStr.length());
            ipAddressParam.setValue(ipAddressStr);
            params.add(ipAddressParam);

            DatalogAPSetParam gatewayParam = new DatalogAPSetParam();
            gatewayParam.setParamnum(26);
            gatewayParam.setLength(gatewayStr.length());
            gatewayParam.setValue(gatewayStr);
            params.add(gatewayParam);

            DatalogAPSetParam maskParam = new DatalogAPSetParam();
            maskParam.setParamnum(25);
            maskParam.setLength(maskStr.length());
            maskParam.setValue(maskStr);
            params.add(maskParam);

            DatalogAPSetParam dnsParam = new DatalogAPSetParam();
            dnsParam.setParamnum(12);
            dnsParam.setLength(dnsStr.length());
            dnsParam.setValue(dnsStr);
            params.add(dnsParam);

            Mydialog.Show(getContext());

            // All five parameters go out in a single write; the set observer closes the dialog.
            viewmodel.setParams("0000000000", params);

        });
    }


    /**
     * Key 71 gets the switch layout and every other key gets the text row layout. Either way, the
     * row is tagged with its key.
     */
    public View getItemView(AdvanceItem advanceItem) {
        View view;
        if (advanceItem.key == 71) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_switch, binding.llList, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            SwitchImageView viewAutoAdd = view.findViewById(R.id.iv_switch);
            tvTitle.setText(advanceItem.title);
            // A tap toggles the switch only when unlocked, then shows or hides the text rows'
            // arrows to match the new state.
            viewAutoAdd.setOnClickListener(view1 -> {
                if (((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                    viewAutoAdd.switchState();
                    setViewEnable(viewAutoAdd.getSwitch());
                }
            });
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_value = view.findViewById(R.id.tv_value);
            ImageView iv_next = view.findViewById(R.id.iv_next);

            tv_title.setText(advanceItem.title);
            tv_value.setText(advanceItem.value);
            ImageView finalIv_next = iv_next;
            finalIv_next.setVisibility(advanceItem.editAble ? View.VISIBLE : View.GONE);
            TextView finalTv_value = tv_value;
            // A text row opens its editor only if the activity is unlocked and the DHCP row exists
            // and is off. Without a DHCP row, isEditable stays false and no text row can be
            // edited.
            tv_value.setOnClickListener(view1 -> {
                boolean isUnLock = ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK();
                boolean isEditable = false;
                View autoAddView = getViewByKey(71);
                if (autoAddView != null) {
                    SwitchImageView viewAutoAdd = autoAddView.findViewById(R.id.iv_switch);
                    isEditable = !viewAutoAdd.getSwitch();
                }
                if (isUnLock && isEditable) {
                    DatalogApUtil.showDialog(getActivity(), advanceItem.key, finalTv_value, advanceItem.title);
                }
            });
        }
        view.setTag(advanceItem.key);
        return view;
    }

    @Nullable
    private View getViewByKey(int key) {
        View autoAddView = null;
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View childView = binding.llList.getChildAt(i);
            int tag = (int) childView.getTag();
            if (tag == key) {
                autoAddView = childView;
            }

        }
        return autoAddView;
    }

    //设置是否可以配置
    private void setViewEnable(boolean enable) {
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View childView = binding.llList.getChildAt(i);
            int tag = (int) childView.getTag();
            if (tag != 71) {
                ImageView imageView = childView.findViewById(R.id.iv_next);
                if (enable) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    public void initData() {
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);
        // Key 71 turns the switch on only for the value "1", so a missing or different value
        // leaves it off, and the arrows follow. Text rows get the mapped value, or null, which
        // empties them.
        viewmodel.getReadLiveData().observe(getViewLifecycleOwner(), map -> {
            Mydialog.Dismiss();
            ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childView = binding.llList.getChildAt(i);
                Integer key = (Integer) childView.getTag();
                String value = map.get(key);
                if (key == 71) {
                    SwitchImageView viewAutoAdd = childView.findViewById(R.id.iv_switch);
                    viewAutoAdd.setSwitch("1".equals(value));
                    setViewEnable(viewAutoAdd.getSwitch());
                } else {
                    TextView tvValue = childView.findViewById(R.id.tv_value);
                    // Guards against a row layout without a tv_value view.
                    if (tvValue != null) {
                        tvValue.setText(value);
                    }

                }
            }
        });
        // The loading dialog is closed on both outcomes. On success the same keys are read back,
        // so the rows show what the device stored.
        viewmodel.getSetLiveData().observe(getViewLifecycleOwner(), success -> {
            Mydialog.Dismiss();
            if (success) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000",paramByte);
            }else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }

        });
    }

    /**
     * Password check as in the other tabs. Empty input leaves the dialog open; otherwise it closes
     * after either unlocking or showing an error.
     */
    public void unlock() {
        //显示输入密码对话框
        new UnlockDialog((dialog, t) -> {
            if (TextUtils.isEmpty(t)) {
                return;
            }
            String pwd = "acmepower" + APPDateUtils.getPwdDate();
            if (t.equals(pwd)) {
                ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            }else{
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(), "lock");
    }

    @Override
    public void unlock(boolean islock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }

}
