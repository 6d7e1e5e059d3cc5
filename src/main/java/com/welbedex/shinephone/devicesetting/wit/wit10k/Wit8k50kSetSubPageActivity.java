/*
 * Shows a second-level list of device settings for one settings group, picked by the setKey extra,
 * and opens a detail screen for whichever row is tapped. onCreate reads the intent extras into
 * fields and builds a default row list into binding.llList. For some groups it then asks the
 * server for the device's current settings and rebuilds the list, so that rows which depend on a
 * switch appear only when that switch is on. The same query runs again whenever a matching String
 * event arrives on the default EventBus. Rows open the reactive power screen, another copy of this
 * activity for the safety regulation group, or the per-item setting screen.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityWitSubSetBinding;
import com.welbedex.shinephone.devicesetting.wit.DeviceReactivepowerActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wit设备配置二级界面
 */
public class Wit8k50kSetSubPageActivity extends BaseActivity {

    /**
     * Packs every argument into an extra under the key that onCreate reads back, so the two key
     * sets must stay identical. dtc must be a decimal integer string, because most of the list
     * builders pass it to Integer.parseInt.
     */
    public static void start(Context context, String title, String setKey, String deviceId, String witType, String dtc, String m3Version) {
        Intent intent = new Intent(context, Wit8k50kSetSubPageActivity.class);
        intent.putExtra("setKey", setKey);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("witType",witType);
        intent.putExtra("dtc",dtc);
        intent.putExtra("m3Version",m3Version);
        context.startActivity(intent);
    }

    /**
     * View binding whose llList container holds every row and divider. Each refresh method clears
     * it and fills it again.
     */
    private ActivityWitSubSetBinding binding;
    /**
     * Selects which list initViews builds and which refresh getWitData applies. The same strings
     * are reused as row keys, for example "Safety regulation parameter setting".
     */
    private String setKey;
    private String title;
    private String deviceId;
    private String witType;
    /**
     * Device type code, parsed as an int for each WitConfigUtils check and compared as a string in
     * initBatSetting.
     */
    private String dtc;
    /**
     * Only the exact string "1" turns on the host-enable rows on the parallel page.
     */
    private String m3Version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach only an activity that has
        // been created and not yet destroyed.
        EventBus.getDefault().register(this);
        binding = ActivityWitSubSetBinding.inflate(getLayoutInflater());
        setKey = getIntent().getStringExtra("setKey");
        title = getIntent().getStringExtra("title");
        deviceId = getIntent().getStringExtra("deviceId");
        witType = getIntent().getStringExtra("witType");
        dtc = getIntent().getStringExtra("dtc");
        m3Version = getIntent().getStringExtra("m3Version");
        setContentView(binding.getRoot());
        // The default list is built before any server query, so the screen shows rows at once. A
        // successful reply then replaces them.
        initTitle();
        initViews();
        // The && binds the device-type check only to the first three keys. "Grid-connected and
        // off-grid settings" therefore triggers a query for any device type, but getWitData
        // refreshes that list only for 5606 and 5608.
        if ((WitConfigUtils.isWit5601(Integer.parseInt(dtc)) || WitConfigUtils.isWit5603(Integer.parseInt(dtc))
                || WitConfigUtils.isWit5605(Integer.parseInt(dtc)) || WitConfigUtils.isWit5606(Integer.parseInt(dtc))
                || WitConfigUtils.isWit5608(Integer.parseInt(dtc)))
                && ("Parallel machine parameters".equals(setKey)
                || "MICROGRID_SYSTEM".equals(setKey)
                || "Single-machine anti-reverse current settings".equals(setKey))
                || "Grid-connected and off-grid settings".equals(setKey)) {//查询一次Wit数据
            // The dialog is shown only for this first query. Queries started from onEventSet skip
            // it.
            Mydialog.Show(this);
            getWitData();
        }
        /**
         *
         * 关于离网使能部分:
         * 点击如果离网使能：显示离网电压和频率，否则不显示
         */
    }

    /**
     * Receives plain String events on the main thread. The accepted names match the switch fields
     * that getWitData reads, so a change saved on a detail screen makes this page query again and
     * rebuild its list. The query runs for any setKey, but only the matching page's refresh is
     * applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSet(String event) {
        if ("parallel_enable".equals(event)
                || "ac_couple_enable".equals(event)
                || "backflow_setting".equals(event)
                || "wit_off_grid_enable".equals(event)
                || "master_machine_enable".equals(event)) {
            getWitData();
        }
    }

    @Override
    protected void onDestroy() {
        // Without this call the default bus would keep a reference to the destroyed activity and
        // keep delivering events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTitle() {
        binding.headerView.tvTitle.setText(title);
        // The back arrow only closes this page. Nothing is sent back to the caller.
        binding.headerView.ivLeft.setOnClickListener(view -> {
            finish();
        });
    }

    private void initViews() {
        // A String switch throws NullPointerException on a null setKey. An unknown key matches no
        // case and leaves the list empty.
        switch (setKey) {
            case "Battery settings":
                initBatSetting();
                break;
            case "Grid-connected and off-grid settings":
                initGridConnectedAndOffGridSetting();
                break;
            case "Single-machine anti-reverse current settings":
                initSingleMachineAntiReverseCurrentSetting();
                break;
            case "Advanced settings":
                initAdvanceSetting();
                break;
            case "Parallel machine parameters":
                initParallelMachineSetting();
                break;
            case "General settings":
                initGeneralSetting();
                break;
            case "Safety regulation parameter setting":
                initSafetyReulationParameterSetting();
                break;
            case "MICROGRID_SYSTEM":
                initMicRogridSystemSetting();
                break;
        }
    }

    /**
     * The initial microgrid list always includes both AC-couple SOC rows. freshinitMicRogridItems
     * may later drop them and relabels the second_load_down_soc row with smart_cutoff_soc.
     */
    private void initMicRogridSystemSetting() {
        List<Pair<String, String>> list = new ArrayList<>();
        list.add(Pair.create(getString(R.string.gen_port_device_type),"gen_dev_type"));
        list.add(Pair.create(getString(R.string.oil_generator_enable),"dg_enable"));
        list.add(Pair.create(getString(R.string.oil_generator_rated_power),"oil_rated_power"));
        list.add(Pair.create(getString(R.string.off_grid_generator_start_soc),"dg_start_soc"));
        list.add(Pair.create(getString(R.string.off_grid_generator_stop_soc),"dg_stop_soc"));
        list.add(Pair.create(getString(R.string.warm_up_time),"heat_up_time"));
        list.add(Pair.create(getString(R.string.generator_charge_power_limit),"oil_charge_power_limit"));
        list.add(Pair.create(getString(R.string.accouple_enable),"ac_couple_enable"));
        list.add(Pair.create(getString(R.string.accouple_charge_start_soc),"ac_couple_start_soc"));
        list.add(Pair.create(getString(R.string.accouple_charge_stop_soc),"ac_couple_stop_soc"));
        list.add(Pair.create(getString(R.string.secondary_load_off_soc),"second_load_down_soc"));
        list.add(Pair.create(getString(R.string.smart_load_mode_grid_tied),"smart_load_model"));
        // Every row is followed by a divider, so the list also ends with one. The other builders
        // follow the same pattern.
        for (int i = 0; i < list.size(); i++) {
            binding.llList.addView(generateItemView(list.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }

    private void initSafetyReulationParameterSetting() {
        List<Pair<String, String>> list = new ArrayList<>();
       // Both branches build the same rows in the same order, except that devices other than 5606
       // and 5608 also get country_and_area at the top.
       if(WitConfigUtils.isWit5606(Integer.parseInt(dtc)) || WitConfigUtils.isWit5608(Integer.parseInt(dtc))){
           list.add(Pair.create(getString(R.string.first_second_third_underfrequency_points),"FIRST_SECOND_THIRD_UNDERFREQUENCY_POINTS"));
           list.add(Pair.create(getString(R.string.first_second_third_overfrequency_points),"FIRST_SECOND_THIRD_OVERFREQUENCY_POINTS"));
           list.add(Pair.create(getString(R.string.first_second_third_undervoltage_points),"FIRST_SECOND_THIRD_UNDERVOLTAGE_POINTS"));
           list.add(Pair.create(getString(R.string.first_second_third_overvoltage_points),"FIRST_SECOND_THIRD_OVERVOLTAGE_POINTS"));
           list.add(Pair.create(getString(R.string.grid_connected_settings),"SAFETY_GRID_CONNECTED_SETTINGS"));
           list.add(Pair.create(getString(R.string.load_reload_unload_rates),"LOAD_RELOAD_UNLOAD_RATES"));
           list.add(Pair.create(getString(R.string.overfrequency_unload_settings),"OVERFREQUENCY_UNLOAD_SETTINGS"));
           list.add(Pair.create(getString(R.string.underfrequency_load_settings),"UNDERFREQUENCY_LOAD_SETTINGS"));
           list.add(Pair.create(getString(R.string.grid_recovery_reconnect_wait_time),"GRID_RECOVERY_RECONNECT_WAIT_TIME"));
           list.add(Pair.create(getString(R.string.frequency_change_rate_enable),"FREQUENCY_CHANGE_RATE_ENABLE"));
       }else{
           list.add(Pair.create(getString(R.string.country_region),"country_and_area"));
           list.add(Pair.create(getString(R.string.first_second_third_underfrequency_points),"FIRST_SECOND_THIRD_UNDERFREQUENCY_POINTS"));
           list.add(Pair.create(getString(R.string.first_second_third_overfrequency_points),"FIRST_SECOND_THIRD_OVERFREQUENCY_POINTS"));
           list.add(Pair.create(getString(R.string.first_second_third_undervoltage_points),"FIRST_SECOND_THIRD_UNDERVOLTAGE_POINTS"));
           list.add(Pair.create(getString(R.string.first_second_third_overvoltage_points),"FIRST_SECOND_THIRD_OVERVOLTAGE_POINTS"));
           list.add(Pair.create(getString(R.string.grid_connected_settings),"SAFETY_GRID_CONNECTED_SETTINGS"));
           list.add(Pair.create(getString(R.string.load_reload_unload_rates),"LOAD_RELOAD_UNLOAD_RATES"));
           list.add(Pair.create(getString(R.string.overfrequency_unload_settings),"OVERFREQUENCY_UNLOAD_SETTINGS"));
           list.add(Pair.create(getString(R.string.underfrequency_load_settings),"UNDERFREQUENCY_LOAD_SETTINGS"));
           list.add(Pair.create(getString(R.string.grid_recovery_reconnect_wait_time),"GRID_RECOVERY_RECONNECT_WAIT_TIME"));
           list.add(Pair.create(getString(R.string.frequency_change_rate_enable),"FREQUENCY_CHANGE_RATE_ENABLE"));
       }

        for (int i = 0; i < list.size(); i++) {
            binding.llList.addView(generateItemView(list.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }

    /**
     * The SET_REACTIVE_POWER row is routed by generateItemView to DeviceReactivepowerActivity
     * instead of the item-setting screen. Of the last two checks, exactly one adds a row: active
     * power for 5606 and 5608, AC related settings for all other types.
     */
    private void initGeneralSetting() {
        List<Pair<String, String>> list = new ArrayList<>();
        list.add(Pair.create(getString(R.string.set_onoff),"SET_POWER_ON_OFF"));
        list.add(Pair.create(getString(R.string.setting_time),"SET_TIME"));
        list.add(Pair.create(getString(R.string.system_default_working_mode),"SYSTEM_DEFAULT_WORKING_MODE"));
        list.add(Pair.create(getString(R.string.inverterset_wattlesspower),"SET_REACTIVE_POWER"));
        if(WitConfigUtils.isWit5606(Integer.parseInt(dtc)) || WitConfigUtils.isWit5608(Integer.parseInt(dtc))){
            list.add(Pair.create(getString(R.string.inverterset_activepower),"SET_ACTIVE_POWER"));
        }
        if(!(WitConfigUtils.isWit5606(Integer.parseInt(dtc)) || WitConfigUtils.isWit5608(Integer.parseInt(dtc)))){
            list.add(Pair.create(getString(R.string.ac_related_settings),"AC_RELATED_SETTINGS"));
        }
        for (int i = 0; i < list.size(); i++) {
            binding.llList.addView(generateItemView(list.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }

    private void initBatSetting() {
        List<Pair<String, String>> batList = new ArrayList<>();
        // For 5606 and 5608, AC settings, one battery row and BMS enable are shown, in that order.
        // Other types show BMS enable first.
        if(WitConfigUtils.isWit5606(Integer.parseInt(dtc)) || WitConfigUtils.isWit5608(Integer.parseInt(dtc))){
            batList.add(Pair.create(getString(R.string.ac_related_settings),"AC_RELATED_SETTINGS"));
            batList.add(Pair.create(getString(R.string.bat_related_setting),"BATTERY1_RELATED_SETTINGS"));
            // The extra empty argument fills the format placeholder of the bms_enable string
            // resource with nothing.
            batList.add(Pair.create(getString(R.string.bms_enable, ""), "BMS_SYSTEM_ENABLE"));
        }else {
            batList.add(Pair.create(getString(R.string.bms_enable, ""), "BMS_SYSTEM_ENABLE"));
            // This test compares the raw dtc string, not the parsed number. Only dtc "5601" gets
            // three battery rows plus the bypass row; other types get a single battery row.
            if("5601".equals(dtc)){
                batList.add(Pair.create(getString(R.string.battery1_related_settings), "BATTERY1_RELATED_SETTINGS"));
                batList.add(Pair.create(getString(R.string.battery2_related_settings), "BATTERY2_RELATED_SETTINGS"));
                batList.add(Pair.create(getString(R.string.battery3_related_settings), "BATTERY3_RELATED_SETTINGS"));
                batList.add(Pair.create(getString(R.string.settings_bypass), "WIT_BYPASS_SETTINGS"));
            }else{
                batList.add(Pair.create(getString(R.string.bat_related_setting),"BATTERY1_RELATED_SETTINGS"));
            }
        }
        for (int i = 0; i < batList.size(); i++) {
            binding.llList.addView(generateItemView(batList.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }

    /**
     * For 5606 and 5608 the default list shows the off-grid frequency and voltage rows. A
     * successful query then removes them when off-grid is disabled. Other types keep the two rows
     * built here.
     */
    private void initGridConnectedAndOffGridSetting() {
        List<Pair<String, String>> gridList = new ArrayList<>();
        if(WitConfigUtils.isWit5606(Integer.parseInt(dtc)) || WitConfigUtils.isWit5608(Integer.parseInt(dtc))){
            gridList.add(Pair.create(getString(R.string.fhh_Off_grid_manual_automatic_switching), "GRID_CONNECTED_SETTINGS"));
            gridList.add(Pair.create(getString(R.string.m离网使能), "wit_off_grid_enable"));
            gridList.add(Pair.create(getString(R.string.m离网频率), "wit_off_grid_frequency"));
            gridList.add(Pair.create(getString(R.string.m离网电压), "wit_off_grid_voltage"));
        }else{
            gridList.add(Pair.create(getString(R.string.related_settings_for_grid_connection_and_off_grid), "GRID_CONNECTED_SETTINGS"));
            gridList.add(Pair.create(getString(R.string.grid_isolated_settings), "GRID_ISOLATED_SETTINGS"));
        }
        for (int i = 0; i < gridList.size(); i++) {
            binding.llList.addView(generateItemView(gridList.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }

    /**
     * For 5606 and 5608 the default list includes both anti-backflow failure rows. For every type,
     * getWitData may later rebuild the list through freshSingleBackFlow.
     */
    private void initSingleMachineAntiReverseCurrentSetting() {
        List<Pair<String, String>> singleMachineList = new ArrayList<>();
        if(WitConfigUtils.isWit5606(Integer.parseInt(dtc)) || WitConfigUtils.isWit5608(Integer.parseInt(dtc))){
            singleMachineList.add(Pair.create(getString(R.string.m防逆流设置), "STANDALONE_ANTI_REVERSE_FLOW_SETTINGS"));
            singleMachineList.add(Pair.create(getString(R.string.anti_backflow_failure_power_percentage), "anti_backflow_failure_power_percent"));
            singleMachineList.add(Pair.create(getString(R.string.anti_backflow_failure_time), "anti_backflow_failure_time"));
            singleMachineList.add(Pair.create(getString(R.string.single_phase_anti_reverse_flow_enable), "SINGLE_PHASE_ANTI_REVERSE_FLOW_ENABLE"));
        } else {
            singleMachineList.add(Pair.create(getString(R.string.standalone_anti_reverse_flow_settings), "STANDALONE_ANTI_REVERSE_FLOW_SETTINGS"));
            singleMachineList.add(Pair.create(getString(R.string.single_phase_anti_reverse_flow_enable), "SINGLE_PHASE_ANTI_REVERSE_FLOW_ENABLE"));
        }
        for (int i = 0; i < singleMachineList.size(); i++) {
            binding.llList.addView(generateItemView(singleMachineList.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }

    /**
     * The 5606/5608 list contains the "Safety regulation parameter setting" key, which
     * generateItemView opens as a new sub page. The MICROGRID_SYSTEM row for other types goes
     * through the item-setting screen, because only the safety key reopens this activity.
     */
    private void initAdvanceSetting() {
        List<Pair<String, String>> advanceList = new ArrayList<>();
        if(WitConfigUtils.isWit5606(Integer.parseInt(dtc)) || WitConfigUtils.isWit5608(Integer.parseInt(dtc))){
            advanceList.add(Pair.create(getString(R.string.safety_regulations_settings), "Safety regulation parameter setting"));
            advanceList.add(Pair.create(getString(R.string.safety_regulation_function_control), "SAFETY_REGULATION_FUNCTION_CONTROL"));
        }else{
            advanceList.add(Pair.create(getString(R.string.max_self_consumption), "MAX_SELF_CONSUMPTION"));
            advanceList.add(Pair.create(getString(R.string.time_electricity_price), "DEVICE_MODE_SELECTION_AND_TIME_SETTINGS"));
            advanceList.add(Pair.create(getString(R.string.demand_management_peak_shaving), "DEMAND_MANAGEMENT_PEAK_SHAVING"));
            advanceList.add(Pair.create(getString(R.string.microgrid_system), "MICROGRID_SYSTEM"));
            advanceList.add(Pair.create(getString(R.string.safety_regulation_function_control), "SAFETY_REGULATION_FUNCTION_CONTROL"));
        }
        for (int i = 0; i < advanceList.size(); i++) {
            binding.llList.addView(generateItemView(advanceList.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }

    /**
     * In this default list, PARALLEL_NUM and parameter sync are not tied to any switch.
     * freshParallelItems gates PARALLEL_NUM on parallel enable and sync on host enable. Host
     * enable needs both a listed type and m3Version "1", while sync here needs only a listed type.
     */
    private void initParallelMachineSetting() {
        List<Pair<String, String>> parallelList = new ArrayList<>();
        parallelList.add(Pair.create(getString(R.string.parallel_operation_enable), "PARALLEL_OPERATION_ENABLE"));
        parallelList.add(Pair.create(getString(R.string.parallel_num), "PARALLEL_NUM"));
        if ((WitConfigUtils.isWit5601(Integer.parseInt(dtc)) || WitConfigUtils.isWit5603(Integer.parseInt(dtc))
                || WitConfigUtils.isWit5605(Integer.parseInt(dtc)) || WitConfigUtils.isWit5606(Integer.parseInt(dtc))
                || WitConfigUtils.isWit5608(Integer.parseInt(dtc))) && "1".equals(m3Version)) {
            parallelList.add(Pair.create(getString(R.string.host_enable), "master_machine_enable"));
        }
        if (WitConfigUtils.isWit5601(Integer.parseInt(dtc)) || WitConfigUtils.isWit5603(Integer.parseInt(dtc))
                || WitConfigUtils.isWit5605(Integer.parseInt(dtc)) || WitConfigUtils.isWit5606(Integer.parseInt(dtc))
                || WitConfigUtils.isWit5608(Integer.parseInt(dtc))) {
            parallelList.add(Pair.create(getString(R.string.parallel_parameter_sync), "parallel_param_sync"));
        }
        for (int i = 0; i < parallelList.size(); i++) {
            binding.llList.addView(generateItemView(parallelList.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }

    /**
     * Posts the device serial as witSn. Only a reply whose result is the string "1" and that
     * carries an obj object changes the list. A missing result defaults to "0" and leaves the
     * current rows untouched.
     */
    private void getWitData() {
        PostUtil.post(Urlsutil.getWITSetData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> m) {
                m.put("witSn", deviceId);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if ("1".equals(object.optString("result", "0"))) {
                        JSONObject obj = object.optJSONObject("obj");
                        if (obj != null) {
                            String parallelEnable = obj.optString("parallel_enable");
                            String master_machine_enable = obj.optString("master_machine_enable");
                            String ac_couple_enable = obj.optString("ac_couple_enable");
                            // Keeps the text before the first underscore, so "1_0" gives "1". A
                            // missing field gives an empty string, and "".split("_") yields [""],
                            // so the value is "".
                            String backflow_setting = obj.optString("backflow_setting").split("_")[0];
                            String wit_off_grid_enable = obj.optString("wit_off_grid_enable");
                            if ("Parallel machine parameters".equals(setKey)) {
                                // Only the exact string "1" counts as enabled. A missing or any
                                // other value gives false.
                                freshParallelItems("1".equals(parallelEnable),"1".equals(master_machine_enable));
                            }else if("MICROGRID_SYSTEM".equals(setKey)){
                                freshinitMicRogridItems("1".equals(ac_couple_enable));
                            }else if("Single-machine anti-reverse current settings".equals(setKey)){
                                // Any value other than "0" shows the failure rows. An empty or
                                // missing setting counts as enabled.
                                freshSingleBackFlow(!"0".equals(backflow_setting));
                            }else if("Grid-connected and off-grid settings".equals(setKey)
                                    && (WitConfigUtils.isWit5606(Integer.parseInt(dtc)) || WitConfigUtils.isWit5608(Integer.parseInt(dtc)))){
                                freshGridConnectedAndOffGridSetting("1".equals(wit_off_grid_enable));
                            }
                        }
                    }
                } catch (JSONException e) {
                    if ("Parallel machine parameters".equals(setKey)) {
                        freshParallelItems(false,false);
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                // On this error callback, as with a parse failure, only the parallel page is
                // rebuilt, with both switches treated as off.
                if ("Parallel machine parameters".equals(setKey)) {
                    freshParallelItems(false,false);
                }
            }
        });
    }

    /**
     * Clears the container first so rows are not appended after the default ones. Example: a
     * listed type with m3Version "1", parallel on and host off gives enable, count and host
     * enable. Parallel off and host on gives enable, host enable and sync. An unlisted type shows
     * only the enable row.
     */
    private void freshParallelItems(boolean isParallelEnable,boolean isHostEnable) {
        binding.llList.removeAllViews();
        List<Pair<String, String>> parallelList = new ArrayList<>();
        parallelList.add(Pair.create(getString(R.string.parallel_operation_enable), "PARALLEL_OPERATION_ENABLE"));
        if (isParallelEnable && (WitConfigUtils.isWit5601(Integer.parseInt(dtc)) || WitConfigUtils.isWit5603(Integer.parseInt(dtc))
                || WitConfigUtils.isWit5605(Integer.parseInt(dtc)) || WitConfigUtils.isWit5606(Integer.parseInt(dtc))
                || WitConfigUtils.isWit5608(Integer.parseInt(dtc)))) {
            parallelList.add(Pair.create(getString(R.string.parallel_num), "PARALLEL_NUM"));
        }
        if ("1".equals(m3Version) && (WitConfigUtils.isWit5601(Integer.parseInt(dtc)) || WitConfigUtils.isWit5603(Integer.parseInt(dtc))
                || WitConfigUtils.isWit5605(Integer.parseInt(dtc)) || WitConfigUtils.isWit5606(Integer.parseInt(dtc))
                || WitConfigUtils.isWit5608(Integer.parseInt(dtc)))) {
            parallelList.add(Pair.create(getString(R.string.host_enable), "master_machine_enable"));
            if(isHostEnable){
                parallelList.add(Pair.create(getString(R.string.parallel_parameter_sync), "parallel_param_sync"));
            }
        }
        for (int i = 0; i < parallelList.size(); i++) {
            binding.llList.addView(generateItemView(parallelList.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }

    /**
     * Clears the container, then rebuilds the microgrid list. The two AC-couple SOC rows appear
     * only when ac_couple_enable was "1", giving twelve rows when enabled and ten when not.
     */
    private void freshinitMicRogridItems(boolean is_micro_enable) {
        binding.llList.removeAllViews();
        List<Pair<String, String>> list = new ArrayList<>();
        list.add(Pair.create(getString(R.string.gen_port_device_type),"gen_dev_type"));
        list.add(Pair.create(getString(R.string.oil_generator_enable),"dg_enable"));
        list.add(Pair.create(getString(R.string.oil_generator_rated_power),"oil_rated_power"));
        list.add(Pair.create(getString(R.string.off_grid_generator_start_soc),"dg_start_soc"));
        list.add(Pair.create(getString(R.string.off_grid_generator_stop_soc),"dg_stop_soc"));
        list.add(Pair.create(getString(R.string.warm_up_time),"heat_up_time"));
        list.add(Pair.create(getString(R.string.generator_charge_power_limit),"oil_charge_power_limit"));
        list.add(Pair.create(getString(R.string.accouple_enable),"ac_couple_enable"));
        if(is_micro_enable){
            list.add(Pair.create(getString(R.string.accouple_charge_start_soc),"ac_couple_start_soc"));
            list.add(Pair.create(getString(R.string.accouple_charge_stop_soc),"ac_couple_stop_soc"));
        }
        list.add(Pair.create(getString(R.string.smart_cutoff_soc),"second_load_down_soc"));
        list.add(Pair.create(getString(R.string.smart_load_mode_grid_tied),"smart_load_model"));
        for (int i = 0; i < list.size(); i++) {
            binding.llList.addView(generateItemView(list.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }
    /**
     * Uses the m防逆流设置 label for every device type, whereas the default list uses it only for 5606
     * and 5608. The failure percent and time rows sit between the two fixed rows only when
     * backflow is enabled.
     */
    private void freshSingleBackFlow(boolean isSingleBackFlow) {
        binding.llList.removeAllViews();
        List<Pair<String, String>> singleMachineList = new ArrayList<>();
        singleMachineList.add(Pair.create(getString(R.string.m防逆流设置), "STANDALONE_ANTI_REVERSE_FLOW_SETTINGS"));
        if (isSingleBackFlow) {
            singleMachineList.add(Pair.create(getString(R.string.anti_backflow_failure_power_percentage), "anti_backflow_failure_power_percent"));
            singleMachineList.add(Pair.create(getString(R.string.anti_backflow_failure_time), "anti_backflow_failure_time"));
        }
        singleMachineList.add(Pair.create(getString(R.string.single_phase_anti_reverse_flow_enable), "SINGLE_PHASE_ANTI_REVERSE_FLOW_ENABLE"));
        for (int i = 0; i < singleMachineList.size(); i++) {
            binding.llList.addView(generateItemView(singleMachineList.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }

    /**
     * Called only for 5606 and 5608. The enable row always stays so the user can switch it back
     * on; frequency and voltage follow it only when enabled.
     */
    private void freshGridConnectedAndOffGridSetting(boolean isWitOffGridEnable) {
        binding.llList.removeAllViews();
        List<Pair<String, String>> gridList = new ArrayList<>();
        gridList.add(Pair.create(getString(R.string.fhh_Off_grid_manual_automatic_switching), "GRID_CONNECTED_SETTINGS"));
        gridList.add(Pair.create(getString(R.string.m离网使能), "wit_off_grid_enable"));
        if (isWitOffGridEnable) {
            gridList.add(Pair.create(getString(R.string.m离网频率), "wit_off_grid_frequency"));
            gridList.add(Pair.create(getString(R.string.m离网电压), "wit_off_grid_voltage"));
        }
        for (int i = 0; i < gridList.size(); i++) {
            binding.llList.addView(generateItemView(gridList.get(i)));
            binding.llList.addView(generateItemLine());
        }
    }

    private View generateItemView(Pair<String, String> nameAndItem) {
        // Inflating against llList with attachToRoot false gives the row the container's layout
        // params without adding it. The caller adds it afterwards.
        View view = LayoutInflater.from(this).inflate(R.layout.item_device_param_setting, binding.llList, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(nameAndItem.first);
        // Routing uses the row key: SET_REACTIVE_POWER opens the reactive power screen with the
        // field "pv_reactive_p_rate". The safety key opens a new copy of this activity, where that
        // key selects initSafetyReulationParameterSetting. Every other key goes to the
        // item-setting screen unchanged.
        view.setOnClickListener(v -> {
            if ("SET_REACTIVE_POWER".equals(nameAndItem.second)) {
                DeviceReactivepowerActivity.startSetting(this, deviceId, nameAndItem.first, "pv_reactive_p_rate", "");
            }else if("Safety regulation parameter setting".equals(nameAndItem.second)){
                // Forwards the same device extras, so the nested page applies the same dtc and
                // m3Version checks.
                Wit8k50kSetSubPageActivity.start(this,nameAndItem.first,nameAndItem.second,deviceId,witType,dtc,m3Version);
            }else {
                Wit8k50kItemSetActvity.startSetting(this, nameAndItem.first, deviceId, nameAndItem.second, witType,dtc);
            }
        });
        return view;
    }

    /**
     * Builds a divider as a full-width TextView that is 1 pixel tall, since LayoutParams sizes are
     * in pixels, filled with charge_pile_gray.
     */
    private View generateItemLine() {
        TextView v = new TextView(this);
        v.setBackgroundColor(ContextCompat.getColor(this, R.color.charge_pile_gray));
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return v;
    }
}
