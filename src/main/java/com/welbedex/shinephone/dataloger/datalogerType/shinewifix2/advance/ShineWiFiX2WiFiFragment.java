/*
 * Builds the network tab for a datalogger: a DHCP switch (key 71) plus four address rows (keys 14,
 * 26, 25, 12). It reads them through a fragment-scoped view model and writes all five back in one
 * request. onCreateView sets the read keys, creates rows tagged with their keys, then registers
 * observers, so fresh() needs a created view. The switch state drives the address rows: when DHCP
 * is on their edit arrows hide and taps on them do nothing. Edits and saving wait for the unlock
 * flag held by ShineWiFiX2AdvanceActivity, which unlock() sets on a matching password.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.advance;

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
import com.welbedex.shinephone.view.SwitchImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShineWiFiX2WiFiFragment extends ShineWiFiX2AdBaseFragment {

    private TabAdBaseBinding binding;
    private final List<AdvanceItem> items = new ArrayList<>();
    /**
     * Keys read on each refresh; the save button writes the same five keys.
     */
    private int[] paramByte;
    private ShineWiFiX2AdViewModel viewmodel;

    public static ShineWiFiX2WiFiFragment newInstance() {
        return new ShineWiFiX2WiFiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
        paramByte = new int[]{71, 14, 26, 25, 12};
    }

    public void fresh() {
        Mydialog.Show(getContext());
        // Asynchronous; the read observer in initData closes this dialog.
        viewmodel.readData("0000000000", paramByte);
    }

    private void initViews() {
        // Starts locked: the unlock bar shows and the save button hides until an unlock succeeds.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        items.clear();
        // DHCP's title is a literal while the others come from string resources; the third
        // argument becomes each row's tag.
        items.add(new AdvanceItem("DHCP", true, 71));
        items.add(new AdvanceItem(getString(R.string.ip_address), true, 14));
        items.add(new AdvanceItem(getString(R.string.gateway_setting), true, 26));
        items.add(new AdvanceItem(getString(R.string.m158子网掩码), true, 25));
        items.add(new AdvanceItem(getString(R.string.m161DNS地址), true, 12));

        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }

        binding.clUnlock.setOnClickListener(v -> unlock());
        // Gathers the switch as "1" or "0" and each address row's text by tag; a key absent from
        // llList leaves its string empty, giving a parameter of length 0.
        binding.btnNext.setOnClickListener(v -> {
            String ipAddress = "";
            String gateway = "";
            String subnetMask = "";
            String dns = "";
            String dhcp = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int key = (int) view.getTag();
                if (key == 71) {
                    SwitchImageView ivSwitch = view.findViewById(R.id.iv_switch);
                    // Example: switch on gives "1", sent with length 1.
                    dhcp = ivSwitch.getSwitch() ? "1" : "0";
                } else if (key == 14) {
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    ipAddress = tvValue.getText().toString();
                } else if (key == 26) {
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    gateway = tvValue.getText().toString();
                } else if (key == 25) {
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    subnetMask = tvValue.getText().toString();
                } else if (key == 12) {
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    dns = tvValue.getText().toString();
                }
            }
            List<DatalogAPSetParam> params = new ArrayList<>();

            DatalogAPSetParam param71 = new DatalogAPSetParam();
            param71.setParamnum(71);
            param71.setLength(dhcp.length());
            param71.setValue(dhcp);
            params.add(param71);

            DatalogAPSetParam param14 = new DatalogAPSetParam();
            param14.setParamnum(14);
            param14.setLength(ipAddress.length());
            param14.setValue(ipAddress);
            params.add(param14);

            DatalogAPSetParam param26 = new DatalogAPSetParam();
            param26.setParamnum(26);
            param26.setLength(gateway.length());
            param26.setValue(gateway);
            params.add(param26);

            DatalogAPSetParam param25 = new DatalogAPSetParam();
            param25.setParamnum(25);
            param25.setLength(subnetMask.length());
            param25.setValue(subnetMask);
            params.add(param25);

            DatalogAPSetParam param12 = new DatalogAPSetParam();
            param12.setParamnum(12);
            param12.setLength(dns.length());
            param12.setValue(dns);
            params.add(param12);

            Mydialog.Show(getContext());
            // The set observer closes the dialog and reports the outcome.
            viewmodel.setParams("0000000000", params);
        });
    }

    public View getItemView(AdvanceItem item) {
        View view;
        // Only key 71 gets the switch layout; all other keys get a text row with an edit arrow.
        if (item.key == 71) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_switch, binding.llList, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            final SwitchImageView ivSwitch = view.findViewById(R.id.iv_switch);

            tvTitle.setText(item.title);
            ivSwitch.setOnClickListener(v -> {
                // Locked taps are ignored; an accepted toggle updates the arrows of all address
                // rows.
                if (((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                    ivSwitch.switchState();
                    setViewEnable(ivSwitch.getSwitch());
                }
            });
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_view, binding.llList, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            final TextView tvValue = view.findViewById(R.id.tv_value);
            ImageView ivNext = view.findViewById(R.id.iv_next);
            tvTitle.setText(item.title);
            tvValue.setText(item.value);
            ivNext.setVisibility(item.editAble ? View.VISIBLE : View.GONE);

            tvValue.setOnClickListener(v -> {
                boolean isUnlock = ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK();
                // Looked up on every tap so the current switch state decides; getViewByKey returns
                // null if no row has key 71.
                SwitchImageView ivSwitch = getViewByKey(71).findViewById(R.id.iv_switch);
                // Address fields are only editable while DHCP is off
                if (isUnlock && !ivSwitch.getSwitch()) {
                    DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
                }
            });
        }
        // The tag lets the read observer, the save handler and getViewByKey find rows without
        // stored references.
        view.setTag(item.key);
        return view;
    }

    /**
     * Linear scan that keeps the last match and returns null when no row carries the key; with
     * unique keys the last match is the only one.
     */
    private View getViewByKey(int key) {
        View view = null;
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View child = binding.llList.getChildAt(i);
            int key2 = (int) child.getTag();
            if (key2 == key) {
                view = child;
            }
        }
        return view;
    }

    /**
     * Sets the edit arrow of every row except the switch to INVISIBLE, which keeps its layout
     * space, when check is true, and to VISIBLE otherwise. It changes only the arrows; the tap
     * gate in getItemView reads the switch directly.
     */
    private void setViewEnable(boolean check) {
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View view = binding.llList.getChildAt(i);
            int key = (int) view.getTag();
            if (key == 71) continue;
            ImageView ivNext = view.findViewById(R.id.iv_next);
            if (check) {
                ivNext.setVisibility(View.INVISIBLE);
            } else {
                ivNext.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initData() {
        // Scoped to this fragment, so this tab holds its own view model instance.
        viewmodel = new ViewModelProvider(this).get(ShineWiFiX2AdViewModel.class);

        // On each read result, closes the progress dialog and the activity's refresh indicator,
        // then fills rows by tag from the key-to-value map.
        viewmodel.getReadLiveData().observe(this, data -> {
            Mydialog.Dismiss();
            ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int key = (int) view.getTag();
                String value = data.get(key);
                if (key == 71) {
                    SwitchImageView ivSwitch = view.findViewById(R.id.iv_switch);
                    // Only the exact string "1" turns the switch on, so null or any other value
                    // turns it off; setViewEnable then brings the arrows in line.
                    ivSwitch.setSwitch("1".equals(value));
                    setViewEnable(ivSwitch.getSwitch());
                } else {
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    // Guards rows whose layout has no tv_value.
                    if (tvValue != null) {
                        tvValue.setText(value);
                    }
                }
            }
        });

        viewmodel.getSetLiveData().observe(this, data -> {
            // Dismissed first so the dialog closes on both outcomes; a success then triggers a
            // re-read so the rows show the stored values.
            Mydialog.Dismiss();
            if (data) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000", paramByte);
            } else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }

    public void unlock() {
        UnlockDialog unlockDialog = new UnlockDialog((dialog, psw) -> {
            // Empty input returns before dismissAllowingStateLoss is reached.
            if (TextUtils.isEmpty(psw)) return;
            // The expected password is the fixed prefix plus the string from
            // APPDateUtils.getPwdDate(), compared case-sensitively; a match sets the activity's
            // shared flag and shows the save button.
            if (psw.equals("welbedex" + APPDateUtils.getPwdDate())) {
                ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            // Reached on both match and mismatch.
            dialog.dismissAllowingStateLoss();
        });
        unlockDialog.show(getChildFragmentManager(), "lock");
    }

    /**
     * Shows the unlocked state regardless of isUnlock and without touching the activity's flag.
     */
    @Override
    public void unlock(boolean isUnlock) {
        binding.clUnlock.setVisibility(View.GONE);
        binding.btnNext.setVisibility(View.VISIBLE);
    }
}
