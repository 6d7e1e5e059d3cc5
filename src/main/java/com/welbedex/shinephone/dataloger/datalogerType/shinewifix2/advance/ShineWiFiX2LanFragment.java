/*
 * Shows and edits a datalogger's LAN settings: a DHCP switch plus IP, gateway, mask and DNS rows.
 * Each row's view tag is its parameter number. fresh() asks the shared view model to read those
 * five parameters. The read observer fills the rows by tag and hides the edit arrows while DHCP is
 * on. Edits and saving wait for the host activity's unlock flag, which the password dialog sets.
 * Saving gathers the rows into DatalogAPSetParam entries, sends them, and on success reads them
 * back. fresh() needs onCreateView to have run, because initData creates the view model.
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

public class ShineWiFiX2LanFragment extends ShineWiFiX2AdBaseFragment {

    private TabAdBaseBinding binding;
    private ShineWiFiX2AdViewModel viewmodel;
    /**
     * Rows in display order; each item's key is used as the row's view tag and as the device
     * parameter number.
     */
    private final List<AdvanceItem> items = new ArrayList<>();
    /**
     * Parameter numbers read by fresh() and read again after a successful set, in the order listed
     * here.
     */
    private int[] paramByte;

    public static ShineWiFiX2LanFragment newInstance() {
        ShineWiFiX2LanFragment fragment = new ShineWiFiX2LanFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews and initData both use binding, so it must be inflated first.
        binding = TabAdBaseBinding.inflate(getLayoutInflater());
        initCmd();
        initViews();
        initData();
        return binding.getRoot();
    }

    private void initCmd() {
//        DHCP  IP地址  网关地址  掩码地址  DNS地址
        paramByte=new int[]{110,106,108,107,109};
    }

    /**
     * The progress dialog shown here is dismissed by the read observer in initData.
     */
    public void fresh() {
        Mydialog.Show(getContext());
        viewmodel.readData("0000000000",paramByte);
    }

    private void initViews() {
        // The tab starts locked: the unlock bar is shown and the save button stays hidden until
        // unlock succeeds.
        binding.clUnlock.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.GONE);
        // Keys 110, 106, 108, 107 and 109 must match paramByte, the read map keys and the tags
        // checked in the save handler.
        items.add(new AdvanceItem("DHCP", true, 110));
        items.add(new AdvanceItem(getString(R.string.ip_address), true, 106));
        items.add(new AdvanceItem(getString(R.string.gateway_setting), true, 108));
        items.add(new AdvanceItem(getString(R.string.m158子网掩码), true, 107));
        items.add(new AdvanceItem(getString(R.string.m161DNS地址), true, 109));
        for (int i = 0; i < items.size(); i++) {
            binding.llList.addView(getItemView(items.get(i)));
        }
        binding.clUnlock.setOnClickListener(v -> {
            unlock();
        });
        // Builds the save request from the rows on screen, matched by tag; any value not found
        // stays "".
        binding.btnNext.setOnClickListener(v -> {
            String cGateway = "";
            String cMask = "";
            String cDns = "";
            String cDhcp = "";
            String cIp = "";
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                // Every child comes from getItemView, which always sets an int tag, so this
                // unboxing cast holds.
                int tag = (int) view.getTag();
                if (tag == 110) {
                    // The DHCP switch is sent as the text "1" when on and "0" when off.
                    cDhcp = ((SwitchImageView) view.findViewById(R.id.iv_switch)).getSwitch() ? "1" : "0";
                } else if (tag == 106) {
                    cIp = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                } else if (tag == 108) {
                    cGateway = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                } else if (tag == 107) {
                    cMask = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                }else if (tag == 109) {
                    cDns = ((TextView) view.findViewById(R.id.tv_value)).getText().toString();
                }

            }
            List<DatalogAPSetParam> list = new ArrayList<>();
            DatalogAPSetParam datalogAPSetParam0 = new DatalogAPSetParam();
            datalogAPSetParam0.setParamnum(110);
            datalogAPSetParam0.setLength(cDhcp.length());
            datalogAPSetParam0.setValue(cDhcp);
            list.add(datalogAPSetParam0);

            DatalogAPSetParam datalogAPSetParam1 = new DatalogAPSetParam();
            datalogAPSetParam1.setParamnum(106);
            datalogAPSetParam1.setLength(cIp.length());
            datalogAPSetParam1.setValue(cIp);
            list.add(datalogAPSetParam1);

            DatalogAPSetParam datalogAPSetParam2 = new DatalogAPSetParam();
            datalogAPSetParam2.setParamnum(108);
            datalogAPSetParam2.setLength(cGateway.length());
            datalogAPSetParam2.setValue(cGateway);
            list.add(datalogAPSetParam2);

            DatalogAPSetParam datalogAPSetParam3 = new DatalogAPSetParam();
            datalogAPSetParam3.setParamnum(107);
            datalogAPSetParam3.setLength(cMask.length());
            datalogAPSetParam3.setValue(cMask);
            list.add(datalogAPSetParam3);

            DatalogAPSetParam datalogAPSetParam4 = new DatalogAPSetParam();
            datalogAPSetParam4.setParamnum(109);
            datalogAPSetParam4.setLength(cDns.length());
            datalogAPSetParam4.setValue(cDns);
            list.add(datalogAPSetParam4);

            // Dismissed by the set observer, which then reads the values again on success.
            Mydialog.Show(getContext());
            viewmodel.setParams("0000000000", list);

        });
    }

    /**
     * Key 110 gets the switch layout and every other key gets a value row whose arrow shows only
     * when editable. Taps do nothing until the host activity reports it is unlocked. The tag set
     * at the end is what every lookup by key relies on.
     */
    public View getItemView(AdvanceItem item) {
        View view;
        if (item.key == 110) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_advance_switch, binding.llList, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(item.title);
            final SwitchImageView switchImageView = view.findViewById(R.id.iv_switch);
            switchImageView.setOnClickListener(v -> {
                if (((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                    switchImageView.switchState();
                    // Toggling DHCP updates the other rows' arrows at once, without waiting for a
                    // read.
                    setViewEnable(switchImageView.getSwitch());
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
                if (((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).isISUNLOCK()) {
                    // Passes the row's key, title and value view to DatalogApUtil's edit dialog.
                    DatalogApUtil.showDialog(getActivity(), item.key, tvValue, item.title);
                }
            });
        }

        view.setTag(item.key);
        return view;

    }

    /**
     * Scans every child and keeps the last one whose tag equals cmd; returns null when none
     * matches.
     */
    private View getViewByKey(int cmd) {
        View tempView = null;
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View view = binding.llList.getChildAt(i);
            int tag = (int) view.getTag();
            if (tag == cmd) {
                tempView = view;
            }
        }
        return tempView;
    }


    /**
     * Changes only the arrow icons, using INVISIBLE so the layout keeps its space; the value rows'
     * click handlers stay as they are.
     */
    private void setViewEnable(boolean dhcpOn) {
        for (int i = 0; i < binding.llList.getChildCount(); i++) {
            View view = binding.llList.getChildAt(i);
            int tag = (int) view.getTag();
            if (tag != 110) {
                ImageView ivNext = view.findViewById(R.id.iv_next);
                if (dhcpOn) {
                    ivNext.setVisibility(View.INVISIBLE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    public void initData() {
        viewmodel = new ViewModelProvider(this).get(ShineWiFiX2AdViewModel.class);
        // The map is keyed by parameter number. A key missing from it gives null, so that row's
        // text is cleared.
        viewmodel.getReadLiveData().observe(this, integerStringHashMap -> {
            Mydialog.Dismiss();
            ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).closeRefresh();
            for (int i = 0; i < binding.llList.getChildCount(); i++) {
                View view = binding.llList.getChildAt(i);
                int tag = (int) view.getTag();
                String s = integerStringHashMap.get(tag);
                if(tag == 110){
                    SwitchImageView switchImageView = view.findViewById(R.id.iv_switch);
                    // DHCP shows as on only for the exact string "1"; null or any other value
                    // turns it off.
                    switchImageView.setSwitch("1".equals(s));
                    setViewEnable(switchImageView.getSwitch());
                }else {
                    TextView tvValue = view.findViewById(R.id.tv_value);
                    if (tvValue != null) {
                        tvValue.setText(s);
                    }
                }

            }
        });
        viewmodel.getSetLiveData().observe(this, aBoolean -> {
            Mydialog.Dismiss();
            // On success the parameters are read again, so the rows show what the device now
            // reports.
            if (aBoolean) {
                AppToastUtils.toast(getString(R.string.m243设置成功));
                Mydialog.Dismiss();
                viewmodel.readData("0000000000",paramByte);
            } else {
                AppToastUtils.toast(getString(R.string.m244设置失败));
            }
        });
    }


    /**
     * Empty input returns before dismiss, leaving the dialog open. A match sets the activity-wide
     * unlock flag and swaps the unlock bar for the save button. A mismatch shows an error, and the
     * dialog closes in both of these cases.
     */
    public void unlock() {
        new UnlockDialog((dialog, value) -> {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            String pwd = "welbedex" + APPDateUtils.getPwdDate();
            if (value.equals(pwd)) {
                ((ShineWiFiX2AdvanceActivity) Objects.requireNonNull(getActivity())).setISUNLOCK(true);
                binding.clUnlock.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
            } else {
                AppToastUtils.toast(getString(R.string.password_error));
            }
            dialog.dismissAllowingStateLoss();
        }).show(getChildFragmentManager(), "lock");
    }

    /**
     * Reveals the save button whatever isSuccess holds.
     */
    @Override
    public void unlock(boolean isSuccess) {
           binding.clUnlock.setVisibility(View.GONE);
            binding.btnNext.setVisibility(View.VISIBLE);
    }
}
