/*
 * Menu screen for one datalogger, with one row per settings page, each row opening its own
 * Activity. initView adds three fixed rows, shows a progress dialog and asks the view model for
 * the device type. When that answer's Boolean is true, three grid-related rows are appended. Every
 * row carries a display name and an Item key, and its click listener dispatches on that key.
 * initView uses the serial number and view model set in initData, while the observer uses the
 * container found in initView, so both must run before the device-type result arrives.
 */
package com.welbedex.shinephone.server.sync.modmidtl3xh;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.sync.modmidtl3xh.viewholder.PickOneViewHolder;
import com.welbedex.shinephone.server.sync.modmidtl3xh.viewmodel.ModMidTL3XHSyncControlViewModel;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ModMidTl3xhSyncControlListActivity extends BaseActivityV2 {
    /**
     * Extra key for the serial number, matched between start and initData.
     */
    private static final String KEY_DATALOGGER_SN = "key_datalogger_sn";
    private LinearLayout ll_params_container;
    private String dataloggerSn = "";
    private ModMidTL3XHSyncControlViewModel modMidTL3XHSyncControlViewModel;

    public static void start(Context context, String dataloggerSn) {
        Intent intent = new Intent(context, ModMidTl3xhSyncControlListActivity.class);
        intent.putExtra(KEY_DATALOGGER_SN, dataloggerSn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modmidtl3xh_sync_control_list;
    }

    @Override
    protected void initData() {
        dataloggerSn = getIntent().getStringExtra(KEY_DATALOGGER_SN);
        modMidTL3XHSyncControlViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ModMidTL3XHSyncControlViewModel.class);
        // Dismisses the dialog shown in initView. The grid rows are added only when first is true;
        // the String half of the pair is not read here.
        modMidTL3XHSyncControlViewModel.getDevTypeLiveData().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> booleanStringPair) {
                Mydialog.Dismiss();
                if (booleanStringPair.first) {
                    List<Pair<String, String>> newList = new ArrayList<>();
                    // Grid, over-voltage recovery and reverse-power recovery rows are appended
                    // after the three fixed rows.
                    newList.add(Pair.create(getString(R.string.grid_connected_setting), Item.ON_GRID_SETTING));
                    newList.add(Pair.create(getString(R.string.ovgr_prot_recovery), Item.OVGR_PROT_RECOVERY));
                    newList.add(Pair.create(getString(R.string.rpr_prot_recovery), Item.RPR_PROT_RECOVERY));
                    for (Pair<String, String> nameAndItem : newList) {
                        ll_params_container.addView(generateItemView(nameAndItem));
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        ll_params_container = findViewById(R.id.ll_params_container);

        List<Pair<String, String>> list = new ArrayList<>();
        list.add(Pair.create(getString(R.string.device_mode_time_set), Item.MODE_TIME));
        list.add(Pair.create(getString(R.string.set_onoff), Item.SET_ON_OFF));
        list.add(Pair.create(getString(R.string.energy_manager), Item.ENERGY_MANAGER));
        for (Pair<String, String> nameAndItem : list) {
            ll_params_container.addView(generateItemView(nameAndItem));
        }

        // The screen title is the datalogger serial number itself.
        setTitleText(dataloggerSn);

        // The dialog stays visible until the device-type observer runs.
        Mydialog.Show(ModMidTl3xhSyncControlListActivity.this);
        modMidTL3XHSyncControlViewModel.getDeviceType(dataloggerSn);
    }

    private View generateItemView(Pair<String, String> nameAndItem) {
        // Inflating with attachToRoot false lets the container supply layout params while the
        // caller performs addView.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_device_param_setting, ll_params_container, false);
        TextView tv_name = itemView.findViewById(R.id.tv_name);
        tv_name.setText(nameAndItem.first);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch compares the Item key carried in the pair, so a row whose key matches
                // no branch does nothing when tapped.
                if (nameAndItem.second.equals(Item.MODE_TIME)) {
                    DeviceModeTimeSetActivity.start(v.getContext(), dataloggerSn);
                } else if (nameAndItem.second.equals(Item.SET_ON_OFF)) {
                    List<PickOneViewHolder.PickOneModel.PickItem> openStatusList = new ArrayList<>();
                    openStatusList.add(new PickOneViewHolder.PickOneModel.PickItem(getString(R.string.all_open), "1"));
                    openStatusList.add(new PickOneViewHolder.PickOneModel.PickItem(getString(R.string.all_close), "0"));
                    // The on/off page sends the literal param type "tlx_on_off" rather than an
                    // Item key, with "all open" preselected.
                    PickOneActivity.start(
                            v.getContext(),
                            dataloggerSn,
                            PickOneViewHolder.PickOneModel.create(
                                    "tlx_on_off",
                                    getString(R.string.set_onoff),
                                    openStatusList,
                                    openStatusList.get(0)));
                } else if (nameAndItem.second.equals(Item.ENERGY_MANAGER)) {
                    EnergyManagerActivity.start(v.getContext(), dataloggerSn);
                } else if (nameAndItem.second.equals(Item.ON_GRID_SETTING)) {
                    ModMidTl3xhGridActivity.start(v.getContext(), dataloggerSn, getString(R.string.grid_connected_setting));
                } else if (nameAndItem.second.equals(Item.OVGR_PROT_RECOVERY)) {
                    List<PickOneViewHolder.PickOneModel.PickItem> openStatusList = new ArrayList<>();
                    openStatusList.add(new PickOneViewHolder.PickOneModel.PickItem(getString(R.string.m438自动), "1"));
                    openStatusList.add(new PickOneViewHolder.PickOneModel.PickItem(getString(R.string.manual), "0"));
                    // Here the Item key doubles as the param type written by PickOneActivity, with
                    // automatic preselected.
                    PickOneActivity.start(
                            v.getContext(),
                            dataloggerSn,
                            PickOneViewHolder.PickOneModel.create(
                                    Item.OVGR_PROT_RECOVERY,
                                    getString(R.string.ovgr_prot_recovery),
                                    openStatusList,
                                    openStatusList.get(0)));
                } else if (nameAndItem.second.equals(Item.RPR_PROT_RECOVERY)) {
                    List<PickOneViewHolder.PickOneModel.PickItem> openStatusList = new ArrayList<>();
                    openStatusList.add(new PickOneViewHolder.PickOneModel.PickItem(getString(R.string.m438自动), "1"));
                    openStatusList.add(new PickOneViewHolder.PickOneModel.PickItem(getString(R.string.manual), "0"));
                    PickOneActivity.start(
                            v.getContext(),
                            dataloggerSn,
                            PickOneViewHolder.PickOneModel.create(
                                    Item.RPR_PROT_RECOVERY,
                                    getString(R.string.rpr_prot_recovery),
                                    openStatusList,
                                    openStatusList.get(0)));
                }
            }
        });
        return itemView;
    }

    /**
     * Used only as a holder of string constants; annotation members like these are implicitly
     * public static final.
     */
    public @interface Item {
        String MODE_TIME = "mode_time";
        String SET_ON_OFF = "set_on_off";
        String ENERGY_MANAGER = "energy_manager";
        String ON_GRID_SETTING = "on_grid_setting";
        String OVGR_PROT_RECOVERY = "ovgr_prot_recovery";
        String RPR_PROT_RECOVERY = "rpr_prot_recovery";
    }
}
