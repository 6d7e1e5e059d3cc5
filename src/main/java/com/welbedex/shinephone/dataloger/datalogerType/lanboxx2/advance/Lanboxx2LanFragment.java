/*
 * Shows and edits five network settings of a datalogger inside LanboxX2AdvanceActivity.
 * onCreateView builds one row per parameter number and tags each row view with that number.
 * initData then wires the viewmodel so that read results fill the rows and write results trigger a
 * fresh read. Editing is gated by the activity's ISUNLOCK flag, which unlock() sets through a
 * password dialog; unlock() also swaps the unlock panel for the save button. Saving reads the rows
 * back by their tags and sends all five values in one call.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance;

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

public class Lanboxx2LanFragment extends LanboxAdBaseFragment {

    /**
     * Row models in display order. The list is cleared before refilling, so it holds only the five
     * rows that initViews builds.
     */
    private final List<AdvanceItem> items = new ArrayList<>();
    private TabAdBaseBinding binding;
    private Lanboxx2AdViewmodel viewmodel;
    /**
     * Parameter numbers sent on every read. They are the same numbers used as row keys, in the
     * same order as the rows.
     */
    private int[] paramByte;

    public static Lanboxx2LanFragment newInstance() {
        return new Lanboxx2LanFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the next three calls, since initViews and the observers
        // registered in initData all reach the list through it.
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {

        paramByte = new int[]{110, 106, 108, 107, 109};
    }

    /**
     * Shows the progress dialog and reads every number in paramByte; the read observer dismisses
     * the dialog. This only works after onCreateView, because viewmodel is assigned in initData.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        // Starts locked: the unlock panel is visible and the save button is hidden until unlock
        // succeeds.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        items.clear();
        items.add(new AdvanceItem("DHCP", true, 110));
        items.add(new AdvanceItem(getString(R.string.ip_address), true, 106));
        items.add(new AdvanceItem(getString(R.string.gateway_setting), true, 108));
        items.add(new AdvanceItem(getString(R.string.m158子网掩码), true, 107));
        items.add(new AdvanceItem(getString(R.string.m161DNS地址), true, 109));

        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }

        binding.clUnlock.setOnClickListener(view -> unlock());

        // Collects current values by row tag. A key with no matching row keeps its empty string,
        // and DHCP becomes "1" when the switch is on, otherwise "0".
        binding.btnNext.setOnClickListener(view -> {

            String dhcp = "";
            String ip = "";
            String gat = "";
            String sub = "";
            String dns = "";

            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int key = (int) childAt.getTag();
                if (key == 110) {
                    SwitchImageView ivSwitch = childAt.findViewById(R.id.iv_switch);
                    if (ivSwitch.getSwitch()) {
                        dhcp = "1";
                    } else {
                        dhcp = "0";
                    }
                } else if (key == 106) {
                    TextView tvValue = childAt.findViewById(R.id.tv_value);
                    ip = tvValue.getText().toString();
                } else if (key == 108) {
                    TextView tvValue = childAt.findViewById(R.id.tv_value);
                    gat = tvValue.getText().toString();
                } else if (key == 107) {
                    TextView tvValue = childAt.findViewById(R.id.tv_value);
                    sub = tvValue.getText().toString();
                } else if (key == 109) {
                    TextView tvValue = childAt.findViewById(R.id.tv_value);
                    dns = tvValue.getText().toString();
                }
            }


            List<DatalogAPSetParam> params = new ArrayList<>();
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(110);
            param.setLength(dhcp.length());
            param.setValue(dhcp);
            params.add(param);

            DatalogAPSetParam param1 = new DatalogAPSetParam();
            param1.setParamnum(106);
            param1.setLength(ip.length());
            param1.setValue(ip);
            params.add(param1);

            DatalogAPSetParam param2 = new DatalogAPSetParam();
            param2.setParamnum(108);
            param2.setLength(gat.length());
            param2.setValue(gat);
            params.add(param2);

            DatalogAPSetParam param3 = new DatalogAPSetParam();
            param3.setParamnum(107);
            param3.setLength(sub.length());
            param3.setValue(sub);
            params.add(param3);


            DatalogAPSetParam param4 = new DatalogAPSetParam();
            param4.setParamnum(109);
            param4.setLength(dns.length());
            param4.setValue(dns);
            params.add(param4);

            // The set observer closes this dialog and reads the values again on success.
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", params);

        });


    }


    /**
     * Key 110 gets a switch row and every other key gets a text row, whose next arrow shows when
     * editAble. Taps do nothing unless the activity reports it is unlocked. The tag set at the end
     * is the only way the other methods here learn a row's key.
     */
    public View getItemView(AdvanceItem item) {
        View itemView;
        if (item.key == 110) {
            itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_switch, binding.llList, false);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            tvTitle.setText(item.title);
            SwitchImageView ivSwitch = itemView.findViewById(R.id.iv_switch);
            ivSwitch.setOnClickListener(v -> {
                if (((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                    ivSwitch.switchState();
                    // Each toggle also updates the next arrows on all other rows.
                    setViewEnable(ivSwitch.getSwitch());
                }
            });
        } else {
            itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            final TextView tvValue = itemView.findViewById(R.id.tv_value);
            ImageView ivNext = itemView.findViewById(R.id.iv_next);
            tvTitle.setText(item.title);
            tvValue.setText(item.value);
            ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
            tvValue.setOnClickListener(v -> {
                if (((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                    // The dialog receives tvValue itself. The save listener later reads whatever
                    // text that view holds.
                    DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
                }

            });
        }
        itemView.setTag(item.key);
        return itemView;
    }

    private View getViewByKey(int key) {
        View dateView = null;
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View childAt = binding.llList.getChildAt(i);
            int index = (int) (childAt.getTag());
            if (index == key) {
                dateView = childAt;
            }
        }
        return dateView;
    }

    /**
     * Switch on hides the next arrow on every non-DHCP row, and switch off shows it. The value
     * text stays clickable either way.
     */
    private void setViewEnable(boolean enable) {
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View childAt = binding.llList.getChildAt(i);
            int key = (int) childAt.getTag();
            if (key != 110) {
                ImageView ivNext = childAt.findViewById(R.id.iv_next);
                if (enable) {
                    ivNext.setVisibility(View.GONE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    public void initData() {
        viewmodel = new ViewModelProvider(this).get(Lanboxx2AdViewmodel.class);
        // Each result is looked up by every row's tag. For key 110, only the exact string "1"
        // turns the switch on, so a missing or different value leaves it off, and the arrows
        // follow the switch.
        viewmodel.getReadLiveData().observe(getViewLifecycleOwner(), (arrayWrapper -> {
            Mydialog.Dismiss();
            ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            // The host must be a LanboxX2AdvanceActivity, or the cast above throws.
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View childAt = binding.llList.getChildAt(i);
                int key = (int) childAt.getTag();
                String keyValue = arrayWrapper.get(key);
                if (key == 110) {
                    SwitchImageView ivSwitch = childAt.findViewById(R.id.iv_switch);
                    ivSwitch.setSwitch("1".equals(keyValue));

                    setViewEnable(ivSwitch.getSwitch());
                } else {
                    TextView tvValue = childAt.findViewById(R.id.tv_value);
                    // Text rows come from item_advance_view. This check only skips a row that
                    // lacks tv_value.
                    if (tvValue != null) {
                        tvValue.setText(keyValue);
                    }
                }
            }
        }));

        // On success, it toasts and reads again so the rows show what the device now holds. On
        // failure, it only toasts, and the rows keep their edited text.
        viewmodel.getSetLiveData().observe(getViewLifecycleOwner(), (aBoolean -> {
            Mydialog.Dismiss();
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramByte);

            } else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }

        }));
    }

    /**
     * Unlock succeeds only when the entered text equals "welbedex" followed by
     * APPDateUtils.getPwdDate(). Empty input returns before the dismiss, so the dialog stays open;
     * wrong input toasts and closes it.
     */
    public void unlock() {
        UnlockDialog unlockDialog = new UnlockDialog((dialog, netResult) -> {
            if (TextUtils.isEmpty(netResult)) {
                return;
            }
            if (netResult.equals("welbedex" + APPDateUtils.getPwdDate())) {
                ((LanboxX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        });
        unlockDialog.show(getChildFragmentManager(), "lock");
    }

    //不验证
    @Override
    public void unlock(boolean isUnlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
