/*
 * Shows and edits the datalogger's network settings: a DHCP switch (parameter 71) plus IP address,
 * gateway, subnet mask and DNS rows (14, 26, 25, 12), read and written through
 * ShineWefiAdViewmodel. Rows are tagged with their parameter number, and the save button, the read
 * observer and getViewByKey all find rows by that tag. The switch state drives the rest: while
 * DHCP is on, address rows hide their arrows and ignore taps. setViewEnable reapplies this
 * whenever the switch is toggled or a read arrives. Nothing opens for editing until the host
 * ShineWefiAdvanceActivity reports unlocked.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewefi.advance;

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
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.AdvanceItem;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.SwitchImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWefiWiFiFragment extends ShineWefiAdBaseFragment {
    private TabAdBaseBinding binding;
    private final List<AdvanceItem> items = new ArrayList<>();
    private ShineWefiAdViewmodel viewmodel;

    public static ShineWefiWiFiFragment newInstance() {
        return new ShineWefiWiFiFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    /**
     * Parameter numbers read by fresh and after a successful save, in the same order as the rows.
     */
    private int[] paramByte;

    private void initCmd() {
        paramByte = new int[]{71,14, 26, 25, 12};
    }

    /**
     * Requires initData to have created viewmodel; the read observer dismisses the progress
     * dialog.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        items.clear();
        // The DHCP row gets the switch layout in getItemView, and the rest get the text row
        // layout.
        items.add(new AdvanceItem("DHCP", true, 71));
        items.add(new AdvanceItem(getString(R.string.ip_address), true, 14));
        items.add(new AdvanceItem(getString(R.string.gateway_setting), true, 26));
        items.add(new AdvanceItem(getString(R.string.m158子网掩码), true, 25));
        items.add(new AdvanceItem(getString(R.string.m161DNS地址), true, 12));
        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(v -> unlock());
        // Save turns the switch into "0" or "1" and collects the four address texts by tag. It
        // then sends all five parameters in the fixed order 71, 14, 26, 25, 12. Address values are
        // sent even while DHCP is on, and an empty field goes out with length 0.
        binding.btnNext.setOnClickListener(v -> {
            String ip = "";
            String ma = "";
            String mg = "";
            String dns = "";
            String dhcp = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View viewByPosition = binding.llList.getChildAt(i);
                Integer tag = (Integer) viewByPosition.getTag();
                if (tag == 71) {
                    SwitchImageView switchImageView = viewByPosition.findViewById(R.id.iv_switch);
                    boolean aSwitch = switchImageView.getSwitch();
                    // switch on (DHCP enabled) is sent as "0"
                    if (aSwitch) {
                        dhcp = "0";
                    } else {
                        dhcp = "1";
                    }
                } else if (tag == 14) {
                    TextView textView = viewByPosition.findViewById(R.id.tv_value);
                    ip = textView.getText().toString();
                } else if (tag == 26) {
                    TextView textView = viewByPosition.findViewById(R.id.tv_value);
                    ma = textView.getText().toString();
                } else if (tag == 25) {
                    TextView textView = viewByPosition.findViewById(R.id.tv_value);
                    mg = textView.getText().toString();
                } else if (tag == 12) {
                    TextView textView = viewByPosition.findViewById(R.id.tv_value);
                    dns = textView.getText().toString();
                }
            }
            List<DatalogAPSetParam> list = new ArrayList<>();
            DatalogAPSetParam dhcpParam = new DatalogAPSetParam();
            dhcpParam.setParamnum(71);
            dhcpParam.setLength(dhcp.length());
            dhcpParam.setValue(dhcp);
            list.add(dhcpParam);
            DatalogAPSetParam param_14 = new DatalogAPSetParam();
            param_14.setParamnum(14);
            param_14.setLength(ip.length());
            param_14.setValue(ip);
            list.add(param_14);
            DatalogAPSetParam param_26 = new DatalogAPSetParam();
            param_26.setParamnum(26);
            param_26.setLength(ma.length());
            param_26.setValue(ma);
            list.add(param_26);
            DatalogAPSetParam param_25 = new DatalogAPSetParam();
            param_25.setParamnum(25);
            param_25.setLength(mg.length());
            param_25.setValue(mg);
            list.add(param_25);
            DatalogAPSetParam param_12 = new DatalogAPSetParam();
            param_12.setParamnum(12);
            param_12.setLength(dns.length());
            param_12.setValue(dns);
            list.add(param_12);

            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", list);
        });
    }


    /**
     * Builds one unattached row: key 71 gets the switch layout, and any other key gets the text
     * layout with an optional arrow. Both kinds are tagged with item.key.
     */
    public View getItemView(final AdvanceItem item) {
        View inflate;
        if (item.key == 71) {
            inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_switch, binding.llList, false);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            SwitchImageView svSwitch = inflate.findViewById(R.id.iv_switch);
            tvTitle.setText(item.title);
            // A tap toggles the switch only when unlocked, then updates the arrows on the address
            // rows to match the new state; the change is not sent until save.
            svSwitch.setOnClickListener(v -> {
                boolean isUnlock = ((ShineWefiAdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK();
                if (!isUnlock) {
                    return;
                }
                svSwitch.switchState();
                setViewEnable(svSwitch.getSwitch());
            });
        } else {
            inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            TextView tvValue = inflate.findViewById(R.id.tv_value);
            ImageView ivNext = inflate.findViewById(R.id.iv_next);
            tvTitle.setText(item.title);
            tvValue.setText(item.value);
            ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);
            tvValue.setOnClickListener(v -> {
                boolean isUnlock = ((ShineWefiAdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK();
                // Looks up the switch row on each tap so the current DHCP state applies; this
                // relies on the row tagged 71 being present in llList.
                View viewByKey = getViewByKey(71);
                SwitchImageView ivSwitch = viewByKey.findViewById(R.id.iv_switch);
                // address fields are only editable while DHCP is off
                if (!isUnlock || ivSwitch.getSwitch()) {
                    return;
                }
                DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
            });
        }

        inflate.setTag(item.key);
        return inflate;
    }
    /**
     * Returns the last child whose tag equals key, or null if none matches; the loop does not stop
     * at the first hit.
     */
    private View getViewByKey(int key) {
        View result = null;
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View viewByPosition = binding.llList.getChildAt(i);
            Integer tag = (Integer) viewByPosition.getTag();
            if (tag == key) {
                result = viewByPosition;
            }

        }
        return result;
    }

    /**
     * When isDhcp is true, hides the arrow on every non-switch row, and shows it otherwise. Only
     * the arrows change here; tap blocking happens in the row listener.
     */
    private void setViewEnable(boolean isDhcp) {
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View viewByPosition = binding.llList.getChildAt(i);
            Integer tag = (Integer) viewByPosition.getTag();
            if (tag != 71) {
                ImageView ivNext = viewByPosition.findViewById(R.id.iv_next);
                if (isDhcp) {
                    ivNext.setVisibility(View.GONE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    public void initData() {
        viewmodel = new ViewModelProvider(this).get(ShineWefiAdViewmodel.class);
        // Applies a read result row by row. For 71, a value of "0" turns the switch on, matching
        // how save encodes it, and any other value, including a missing one, turns it off. The
        // arrows are then updated to match.
        viewmodel.getReadLiveData().observe(getViewLifecycleOwner(), map -> {
            Mydialog.Dismiss();
            ((ShineWefiAdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View viewByPosition = binding.llList.getChildAt(i);
                Integer tag = (Integer) viewByPosition.getTag();
                int key = tag;
                String value = map.get(tag);
                if (key == 71) {
                    SwitchImageView ivSwitch = viewByPosition.findViewById(R.id.iv_switch);
                    ivSwitch.setSwitch("0".equals(value));
                    setViewEnable(ivSwitch.getSwitch());
                } else {
                    // Text rows take their value by tag; the null check covers a row with no
                    // tv_value view.
                    TextView tvValue = viewByPosition.findViewById(R.id.tv_value);
                    if (tvValue != null) {
                        tvValue.setText(value);
                    }
                }
            }
        });
        // Dismisses the progress dialog in both outcomes; on success the settings are read back so
        // the rows show what the device holds.
        viewmodel.getSetLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            Mydialog.Dismiss();
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramByte);
            } else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    /**
     * Empty input leaves the dialog open; otherwise it closes after either unlocking or showing
     * the password error.
     */
    public void unlock() {
        new UnlockDialog((dialog, password) -> {
            if (TextUtils.isEmpty(password)) {
                return;
            }
            // A match stores the unlocked state on the host activity, which the switch and row tap
            // handlers read.
            if (password.equals("welbedex" + APPDateUtils.getPwdDate())) {

                ((ShineWefiAdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(), "lock");
    }

    /**
     * Ignores the argument and only swaps the unlock bar for the save button.
     */
    @Override
    public void unlock(boolean isUnlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }


}
