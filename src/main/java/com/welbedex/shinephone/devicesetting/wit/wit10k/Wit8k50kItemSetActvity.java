/*
 * Shows one group of device settings, chosen by the "setKey" extra, as a checkable list for the
 * device named by datalogSn, and writes the user's choice back through Wit8k50kViewModel. onCreate
 * builds the adapter and registers two observers in initData, then asks the view model for the
 * current values. Each response reaches parserData, which copies the JSON values into the list
 * items and then runs a group-specific method that shows or hides items, sets their allowed ranges
 * and updates the footer hint. Tapping OK runs toSetItem, which checks the single checked item,
 * builds a "param1".."paramN" map and calls witSet. A successful write posts the key on the
 * EventBus and reads the values again, so the list always reflects the device after a change.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.common.control2.viewholder3.BaseViewHolder;
import com.welbedex.shinephone.databinding.ActivityWit8k50kItemSetBinding;
import com.welbedex.shinephone.devicesetting.DeviceSetErrorCode;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.ActivePowerItem;
import com.welbedex.shinephone.devicesetting.settype.DoubleInputItem;
import com.welbedex.shinephone.devicesetting.settype.DynamoItem;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.settype.SmartLoadTimelItem;
import com.welbedex.shinephone.devicesetting.settype.WitPeriodModelItem;
import com.welbedex.shinephone.devicesetting.wit.viewmodel.Wit8k50kViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The adapter calls back into this activity through onCheck when an item's check state changes and
 * through onNext when an item opens a nested group, so both listeners are passed to the adapter in
 * onCreate.
 */
public class Wit8k50kItemSetActvity extends BaseActivity implements View.OnClickListener, BaseViewHolder.OnItemCheckListener, BaseViewHolder.OnItemNextListener {

    private ActivityWit8k50kItemSetBinding binding;
    private Wit10k50kAdapter adapter;
    /**
     * Set by onCheck to the position that was just checked.
     */
    private int currentPos = 0;
    private String datalogSn = "";
    /**
     * Group key for the whole screen, read from the intent in initItemsByType; toSetItem declares
     * a local setKey with the same name, so code there refers to this one as this.setKey.
     */
    private String setKey;
    /**
     * Starts as the intent value and is then replaced in parserData by the "dtc" string in each
     * response, or by an empty string if the response has none.
     */
    private String dtc;
    private String defaultJson;
    /**
     * Stays null until the first response is parsed, so getValueByKey returns "0" for every key
     * before then.
     */
    private JSONObject defaultJsonObject;
    private String witType;
    private Wit8k50kViewModel controlParamViewModel;
    /**
     * bat1Enable to bat3Enable hold the three parts of the last "bat_enable" value, so a write for
     * one battery can resend the other two unchanged.
     */
    private String bat1Enable;
    private String bat2Enable;
    private String bat3Enable;
    private String m3Version;
    /**
     * The response's "pmax" divided by 1000; initMicroGridSystemsettings uses it as a symmetric
     * range labelled kW, for example pmax "50000" gives 50.0.
     */
    private double pMax;

    /**
     * Used both by callers outside this activity and by onNext, which opens a nested screen for a
     * sub-group with the same device, type and dtc.
     */
    public static void startSetting(Context context, String title, String datalogSn, String key, String witType, String dtc) {
        Intent intent = new Intent(context, Wit8k50kItemSetActvity.class);
        intent.putExtra("title", title);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("setKey", key);
        intent.putExtra("witType", witType);
        intent.putExtra("dtc", dtc);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory creates the view model with its no-argument constructor, and the
        // ViewModelProvider keeps it scoped to this activity.
        controlParamViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()) .get(Wit8k50kViewModel.class);
        binding = ActivityWit8k50kItemSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle();
        // The adapter starts empty; initItemsByType fills it later with replaceData, once setKey
        // and dtc are known.
        adapter = new Wit10k50kAdapter(this, binding.rlvSettingList, new ArrayList<>(), this, this);
        // Must run before initData, because initItemsByType parses dtc as an int and the first
        // read request needs datalogSn.
        initItent();
        initData();
        // Only these four off-grid keys show the fixed off-grid hint; for every other group the
        // hint view is removed from the layout.
        if ("GRID_ISOLATED_SETTINGS".equals(setKey) ||
                "wit_off_grid_enable".equals(setKey) ||
                "wit_off_grid_frequency".equals(setKey) ||
                "wit_off_grid_voltage".equals(setKey)) {
            binding.tvHint.setVisibility(View.VISIBLE);
            binding.tvHint.setText(R.string.off_grid_set_hint);
        } else {
            binding.tvHint.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after initTitle, so a non-empty title extra replaces the default title set there; an
     * empty or missing title keeps the default.
     */
    private void initItent() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            binding.headerView.tvTitle.setText(title);
        }
        datalogSn = getIntent().getStringExtra("datalogSn");
        dtc = getIntent().getStringExtra("dtc");
    }

    /**
     * The right header button reads the settings again and the OK button submits the checked item;
     * onClick routes both by view id.
     */
    private void initTitle() {
        binding.headerView.ivLeft.setOnClickListener(this);
        binding.headerView.tvTitle.setText(R.string.m297设置_ios);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.headerView.tvRight.setText(R.string.m370读取);
        binding.headerView.tvRight.setOnClickListener(this);

        binding.btnOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.tvRight) {
            // Shows a progress dialog while the read runs; the result comes back through
            // getDeviceLiveData to parserData.
            Mydialog.Show(this);
            controlParamViewModel.getWITSetData(datalogSn);
        } else if (id == R.id.btnOK) {
            toSetItem();
        }
    }

    /**
     * Only the first checked item is sent, and onCheck keeps at most one checked; with none
     * checked the user gets a toast and nothing is sent. The item type chooses how the parameters
     * are built, and a type with no case here sends nothing.
     */
    private void toSetItem() {
        List<DeviceSettingModel> datas = adapter.getDatas();
        DeviceSettingModel selectModel = null;
        for (DeviceSettingModel m : datas) {
            if (m.isCheck) {
                selectModel = m;
                break;
            }
        }
        if (selectModel == null) {
            toast(R.string.please_select_setting_options);
            return;
        }
        Map<String, String> params;
        String setKey;
        int type = selectModel.getItemType();
        switch (type) {
            case 1:
            // Types 1 and 2 are single-choice items whose chosen value goes into param1; a few
            // keys need extra parameters taken from other stored values.
            case 2: {
                setKey = selectModel.key;
                OneSelectItem item = (OneSelectItem) selectModel;
                String oneChooseValue = item.oneChooseValue;
                if (TextUtils.isEmpty(oneChooseValue)) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                params = new HashMap<>();
                params.put("param1", oneChooseValue);
                // The device stores backflow_setting as two parts joined by "_", so param2 keeps
                // the stored second part; for example a stored "1_80" with choice "0" sends param1
                // "0", param2 "80", and a stored value without "_" sends param2 "0".
                if ("backflow_setting".equals(setKey)) {
                    String backflowValues = getValueByKey("backflow_setting");
                    String[] value = backflowValues.split("_");
                    String param2 = "0";
                    if (value.length > 1) {
                        param2 = value[1];
                    }
                    params.put("param2", param2);
                } else if (setKey.equals("bat_enable")) {
                    if (this.setKey.equals("BATTERY1_RELATED_SETTINGS")) {
                        params.put("param1", oneChooseValue);
                        params.put("param2", bat2Enable);
                        params.put("param3", bat3Enable);
                    } else if (this.setKey.equals("BATTERY2_RELATED_SETTINGS")) {
                        params.put("param1", bat1Enable);
                        params.put("param2", oneChooseValue);
                        params.put("param3", bat3Enable);
                    } else {
                        params.put("param1", bat1Enable);
                        params.put("param2", bat2Enable);
                        params.put("param3", oneChooseValue);
                    }
                } else if (setKey.equals("bms_enable")) {
                    String[] values = new String[]{"0","0","0"};
                    for (int i = 0; i < datas.size(); i++) {
                        DeviceSettingModel model = datas.get(i);
                        String oneSelectItemValue = ((OneSelectItem)model).oneChooseValue;
                        values[i] = oneSelectItemValue;
                    }
                    String param = String.format("%s_%s_%s",values[0],values[1],values[2]);
                    params.put("param1", param);
                }
                Mydialog.Show(this);
                controlParamViewModel.witSet(setKey, datalogSn, params);
            }
            break;
            case 7: {
                // Every item carries one selected value, sent together under the last item's key
                params = new HashMap<>();
                setKey = "";
                // Values are numbered by list position starting at 1, so three items send param1
                // to param3; unlike types 1 and 2, empty values are not checked here.
                for (int i = 0; i < datas.size(); i++) {
                    OneSelectItem selectItem = (OneSelectItem) datas.get(i);
                    params.put("param" + (i + 1), selectItem.oneChooseValue);
                    setKey = selectItem.key;
                }
                Mydialog.Show(this);
                controlParamViewModel.witSet(setKey, datalogSn, params);
            }
            break;
            // Type 3 is a single text input checked with ValueUtils.valueIsRang against the item's
            // range string, such as "[45.00,49.99]"; a value outside it shows a toast and sends
            // nothing.
            case 3: {
                OneInputItem inputItem = (OneInputItem) selectModel;
                String value = inputItem.value;
                setKey = selectModel.key;
                boolean inRang = ValueUtils.valueIsRang(inputItem.range, value);
                if (!inRang) {
                    toast(R.string.超出设置范围);
                    return;
                } else {
                    params = new HashMap<>();
                    // The backflow percentage is written under the backflow_setting key with the
                    // stored first part kept, e.g. stored "1_80" and input "60" sends param1 "1",
                    // param2 "60".
                    if ("anti_backflow_power_percentage".equals(setKey)) {
                        String backflowValues = getValueByKey("backflow_setting");
                        String[] values = backflowValues.split("_");
                        String param1 = values[0];
                        params.put("param1", param1);
                        params.put("param2", value);
                        setKey = "backflow_setting";
                    } else {
                        params.put("param1", value);
                    }
                    Mydialog.Show(this);
                    controlParamViewModel.witSet(setKey, datalogSn, params);
                }
            }
            break;
            // Type 4 sends the picked date string as the only parameter and needs it to be
            // non-empty.
            case 4:
                setKey = selectModel.key;
                OneDateItem oneDateItem = (OneDateItem) selectModel;
                String date = oneDateItem.date;
                if (TextUtils.isEmpty(date)) {
                    toast(R.string.m224选择设置值);
                    return;
                } else {
                    params = new HashMap<>();
                    params.put("param1", date);
                    Mydialog.Show(this);
                    controlParamViewModel.witSet(setKey, datalogSn, params);
                }
                break;
            // Type 5 is a time period; checks run in order: empty mode, power or enable, no week
            // days, power outside batPowerRang, then the period against all periods in the list.
            case 5: {
                setKey = selectModel.key;
                WitPeriodModelItem modelItem = (WitPeriodModelItem) selectModel;
                String chargeModelValue = modelItem.chargeModelValue;
                int start_hh = modelItem.start_hh;
                int start_mm = modelItem.start_mm;
                int end_hh = modelItem.end_hh;
                int end_mm = modelItem.end_mm;
                String batPowerValue = modelItem.batPowerValue;
                String enableValue = modelItem.enableValue;
                if (TextUtils.isEmpty(chargeModelValue) ||
                        TextUtils.isEmpty(batPowerValue) ||
                        TextUtils.isEmpty(enableValue)) {
                    toast(R.string.all_blank);
                    return;
                }
                if (modelItem.weekDays == null || modelItem.weekDays.isEmpty()) {
                    toast(R.string.please_select_setting_options);
                    return;
                }
                boolean inRang = ValueUtils.valueIsRang(modelItem.batPowerRang, batPowerValue);
                if (!inRang) {
                    toast(R.string.超出设置范围);
                    return;
                }

                //检测输入是否有效
                List<WitPeriodModelItem> checkModelItems = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    WitPeriodModelItem dataItem = (WitPeriodModelItem) datas.get(i);
                    checkModelItems.add(dataItem);
                }
                if (!modelItem.checkInputAvailable(checkModelItems)) {
                    T.toast(R.string.please_set_available_time_period);
                    return;
                }
                params = new HashMap<>();
                // Eight params in a fixed order: mode, start hour, start minute, end hour, end
                // minute, battery power, enable and the week value from buildWeekParam; hours and
                // minutes are sent as plain numbers, e.g. 8 and 0 for 08:00.
                params.put("param1", chargeModelValue);
                params.put("param2", String.valueOf(start_hh));
                params.put("param3", String.valueOf(start_mm));
                params.put("param4", String.valueOf(end_hh));
                params.put("param5", String.valueOf(end_mm));
                params.put("param6", batPowerValue);
                params.put("param7", enableValue);
                params.put("param8", modelItem.buildWeekParam());
                Mydialog.Show(this);
                controlParamViewModel.witSet(setKey, datalogSn, params);
            }
            break;
            // Type 6 joins its three values with commas into param1, e.g. "1,0,2", the same layout
            // parserData splits again with ",".
            case 6: {
                DynamoItem dynamoItem = (DynamoItem) selectModel;
                String dynamoValue = dynamoItem.dynamoValue;
                String gridValue = dynamoItem.gridValue;
                String weilinkValue = dynamoItem.weilinkValue;
                if (TextUtils.isEmpty(dynamoValue) ||
                        TextUtils.isEmpty(gridValue) ||
                        TextUtils.isEmpty(weilinkValue)) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                String param1 = dynamoValue + "," + gridValue + "," + weilinkValue;
                params = new HashMap<>();
                params.put("param1", param1);
                Mydialog.Show(this);
                controlParamViewModel.witSet(selectModel.key, datalogSn, params);
            }
            break;
            // Type 13 has two inputs, each required and each checked against its own range (range
            // for the first, range2 for the second), sent as param1 and param2.
            case 13: {
                setKey = selectModel.key;
                DoubleInputItem doubleInputItem = (DoubleInputItem) selectModel;
                String endVoltageLower = doubleInputItem.value;
                if (TextUtils.isEmpty(endVoltageLower)) {
                    toast(R.string.all_blank);
                    return;
                }
                String endVoltageUpper = doubleInputItem.value2;
                if (TextUtils.isEmpty(endVoltageUpper)) {
                    toast(R.string.all_blank);
                    return;
                }
                boolean inRang = ValueUtils.valueIsRang(doubleInputItem.range, endVoltageLower);
                if (!inRang) {
                    toast(R.string.超出设置范围);
                    return;
                }
                inRang = ValueUtils.valueIsRang(doubleInputItem.range2, endVoltageUpper);
                if (!inRang) {
                    toast(R.string.超出设置范围);
                    return;
                }

                params = new HashMap<>();
                params.put("param1", endVoltageLower);
                params.put("param2", endVoltageUpper);
                Mydialog.Show(this);
                controlParamViewModel.witSet(setKey, datalogSn, params);
            }
            break;
            // Type 14 sends start and end time as four numbers plus the enable value, with no
            // range or empty check.
            case 14:{
                SmartLoadTimelItem smartLoadTimelItem = (SmartLoadTimelItem) selectModel;
                int start_hh = smartLoadTimelItem.start_hh;
                int start_mm = smartLoadTimelItem.start_mm;
                int end_hh = smartLoadTimelItem.end_hh;
                int end_mm = smartLoadTimelItem.end_mm;
                String enableValue = smartLoadTimelItem.enableValue;
                params = new HashMap<>();
                params.put("param1", String.valueOf(start_hh));
                params.put("param2", String.valueOf(start_mm));
                params.put("param3", String.valueOf(end_hh));
                params.put("param4", String.valueOf(end_mm));
                params.put("param5", enableValue);
                Mydialog.Show(this);
                controlParamViewModel.witSet(selectModel.key, datalogSn, params);
            }
            break;
            // Type 15 requires a value within range, sends the choice and the value as param1 and
            // param2, and always sends "0" as param3; the choice itself is not checked for empty.
            case 15:{
                setKey = selectModel.key;
                ActivePowerItem activePowerItem = (ActivePowerItem) selectModel;
                String oneChooseValue = activePowerItem.oneChooseValue;
                String value = activePowerItem.value;
                if (TextUtils.isEmpty(value)) {
                    toast(R.string.all_blank);
                    return;
                }
                boolean inRang = ValueUtils.valueIsRang(activePowerItem.range, value);
                if (!inRang) {
                    toast(R.string.超出设置范围);
                    return;
                }

                params = new HashMap<>();
                params.put("param1", oneChooseValue);
                params.put("param2", value);
                params.put("param3", "0");
                Mydialog.Show(this);
                controlParamViewModel.witSet(setKey, datalogSn, params);
            }
            break;
        }
    }

    /**
     * Both observers are registered before the first read request so its response reaches
     * parserData; initItemsByType also runs first so the list has items to fill.
     */
    private void initData() {
        controlParamViewModel.setLiveData.observe(this, tp -> {
            // The result triple carries the key first, "true" as its second value on success, and
            // an error code third for setFail.
            if ("true".equals(tp.getSecond())) {
                setSuccess(tp.getFirst());
            } else {
                setFail(tp.getThird());
            }
        });
        controlParamViewModel.getDeviceLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any parse error is only printed, so items filled before the error keep their new
                // values and the group-specific adjustments in parserData do not run for that
                // response.
                try {
                    parserData(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initItemsByType();
        Mydialog.Show(this);
        controlParamViewModel.getWITSetData(datalogSn);
    }

    /**
     * Builds the item list for setKey through WitConfigUtils and picks a footer hint; the checks
     * run in order and a later match replaces an earlier one, so the last matching rule wins. dtc
     * must be a number string here because it is parsed with Integer.parseInt.
     */
    private void initItemsByType() {
        setKey = getIntent().getStringExtra("setKey");
        witType = getIntent().getStringExtra("witType");
        List<DeviceSettingModel> settingItemModelList = WitConfigUtils.getItemsByType(this, setKey, dtc);
        adapter.replaceData(settingItemModelList);
        String tips = "";
        int dtcInt = Integer.parseInt(dtc);
        // This hint is used only for BMS_SYSTEM_ENABLE when WitConfigUtils does not report the dtc
        // as 5603, 5606 or 5608.
        if (!WitConfigUtils.isWit5603(dtcInt) && "BMS_SYSTEM_ENABLE".equals(setKey) && !WitConfigUtils.isWit5606(dtcInt) && !WitConfigUtils.isWit5608(dtcInt)) {
            tips = getString(R.string.when_enabled_the_battery_will_activate_synchronously);
        }
        if (!WitConfigUtils.isWit5606(dtcInt) && !WitConfigUtils.isWit5608(dtcInt)) {
            if ("FIRST_SECOND_THIRD_UNDERFREQUENCY_POINTS".equals(setKey)) {
                tips = getString(R.string.fhl_When_the_power_grid_is_50Hz);
            }
            // The AC hint depends on whether the configured list contains a charge or discharge
            // power item; e.g. a list with wit_charge_power gets wit_ac_tips, a list with neither
            // gets wit_ac_tips_2.
            if ("AC_RELATED_SETTINGS".equals(setKey)) {
                boolean hasKeyW = false;
                for (DeviceSettingModel m : settingItemModelList) {
                    if ("wit_charge_power".equals(m.key)
                            || "wit_discharge_power".equals(m.key)) {
                        hasKeyW = true;
                        break;
                    }
                }
                if (hasKeyW) {
                    tips = getString(R.string.wit_ac_tips);
                } else {
                    tips = getString(R.string.wit_ac_tips_2);
                }
            }
            if ("BATTERY1_RELATED_SETTINGS".equals(setKey)
                    || "BATTERY2_RELATED_SETTINGS".equals(setKey)
                    || "BATTERY3_RELATED_SETTINGS".equals(setKey)) {
                tips = getString(R.string.wit_bat_tips);
            }
            if ("FIRST_SECOND_THIRD_OVERFREQUENCY_POINTS".equals(setKey)) {
                tips = getString(R.string.fhl_When_the_power_grid_is_50Hz);
            }
            if ("SAFETY_GRID_CONNECTED_SETTINGS".equals(setKey)) {
                tips = getString(R.string.grid_frequency);
            }
            if ("MICROGRID_SYSTEM".equals(setKey)) {
                // Builds the hint as "start/stop:start>stop" from the two SOC label strings, each
                // used twice.
                tips = String.format("%s/%s:%s>%s",
                        getString(R.string.off_grid_generator_start_soc),
                        getString(R.string.off_grid_generator_stop_soc),
                        getString(R.string.off_grid_generator_start_soc),
                        getString(R.string.off_grid_generator_stop_soc));
            }
            if ("SYSTEM_DEFAULT_WORKING_MODE".equals(setKey)) {
                tips = getString(R.string.system_default_work_mode_hint);
            }

        }
        // For dtc values that WitConfigUtils reports as 5606 or 5608, these hints replace the
        // block above, which was skipped for them anyway.
        if (WitConfigUtils.isWit5606(dtcInt) || WitConfigUtils.isWit5608(dtcInt)) {
            if ("DEMAND_MANAGEMENT_PEAK_SHAVING".equals(setKey)) {
                tips = getString(R.string.grid_port_power_limit);
            }
            if ("MICROGRID_SYSTEM".equals(setKey)) {
                tips = getString(R.string.meter_or_ct_selection);
            }
            if ("AC_RELATED_SETTINGS".equals(setKey)) {
                tips = getString(R.string.default_24h_hint);
            }
            if ("SYSTEM_DEFAULT_WORKING_MODE".equals(setKey)) {
                tips = getString(R.string.operation_mode_description);
            }
        }

        // These three hints apply for every dtc and are checked last, so they replace any earlier
        // hint for their keys.
        if ("DEVICE_MODE_SELECTION_AND_TIME_SETTINGS".equals(setKey)) {
            tips = getString(R.string.work_mode_outside_time_period);
        }
        if ("country_and_area".equals(setKey)) {
            tips = getString(R.string.country_region_set_hint);
        }
        if ("METER_SETTING".equals(setKey)) {
            tips = getString(R.string.meter_or_ct_selection);
        }
        // The footer is created even when no rule matched, in which case its text is the empty
        // tips string.
        adapter.createFooterView(tips,setKey);
    }

    /**
     * Other screens subscribed to the default EventBus get the written key; the read that follows
     * refreshes the list with the values the device now holds.
     */
    public void setSuccess(String setKey) {
        EventBus.getDefault().post(setKey);
        toast(getString(R.string.m设置成功));
        Mydialog.Show(this);
        controlParamViewModel.getWITSetData(datalogSn);
    }

    /**
     * The code from the failed write is turned into a message by DeviceSetErrorCode.
     */
    public void setFail(String code) {
        toast(DeviceSetErrorCode.getErrorMsgByCode(code));
    }

    /**
     * Returns "0" both before the first response and for keys the response lacks; because
     * toggleItemsByEnable hides on "0", items that depend on a missing key are hidden.
     */
    private String getValueByKey(String key) {
        if (defaultJsonObject == null) {
            return "0";
        }
        return defaultJsonObject.optString(key, "0");
    }

    /**
     * Keeps a single selection: checking position 2 sets only item 2 as checked, while unchecking
     * any item clears every check.
     */
    @Override
    public void onCheck(int position, boolean isCheck) {
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel m = datas.get(i);
            if (isCheck) {
                m.isCheck = i == position;
                currentPos = position;
            } else {
                m.isCheck = false;
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Opens a new instance of this activity for the tapped item's key, passing the current dtc,
     * which may already be the value from the last response.
     */
    @Override
    public void onNext(int position) {
        DeviceSettingModel item = adapter.getDatas().get(position);
        startSetting(this, item.title, datalogSn, item.key, witType, dtc);
    }

    /**
     * Only the exact string "0" hides the items; any other value, including an empty string, shows
     * them.
     */
    private void toggleItemsByEnable(String value, List<String> keys) {
        if ("0".equals(value)) {
            adapter.hideItemViewByKeys(keys);
        } else {
            adapter.showItemViewByKeys(keys);
        }
    }

    /**
     * Applies only when dtc is "5600" and both items exist; the stored off-grid voltage code picks
     * the allowed interval, and any code without its own case, including the "0" fallback, gets
     * [600.0,1000.0]. For example code "4" gives [380.0,650.0]. range is what ValueUtils checks
     * and rangeS is the same interval with a "V" unit.
     */
    private void applyBatteryVoltageRangeByOffGrid(OneInputItem maxchargeVol, OneInputItem dischargeVol) {
        if (!"5600".equals(dtc)) {
            return;
        }
        if (maxchargeVol == null || dischargeVol == null) {
            return;
        }
        String offGridVol = getValueByKey("wit_off_grid_voltage");
        switch (offGridVol) {
            default:
                maxchargeVol.rangeS = "V [600.0,1000.0]";
                maxchargeVol.range = "[600.0,1000.0]";
                dischargeVol.rangeS = "V [600.0,1000.0]";
                dischargeVol.range = "[600.00,1000.0]";
                break;
            case "3":
                maxchargeVol.rangeS = "V [750.0,1000.0]";
                maxchargeVol.range = "[750.0,1000.0]";
                dischargeVol.rangeS = "V [750.0,1000.0]";
                dischargeVol.range = "[750.00,1000.0]";
                break;
            case "4":
                maxchargeVol.rangeS = "V [380.0,650.0]";
                maxchargeVol.range = "[380.0,650.0]";
                dischargeVol.rangeS = "V [380.0,650.0]";
                dischargeVol.range = "[380.00,650.0]";
                break;
            case "7":
                maxchargeVol.rangeS = "V [660.0,1000.0]";
                maxchargeVol.range = "[660.0,1000.0]";
                dischargeVol.rangeS = "V [660.0,1000.0]";
                dischargeVol.range = "[660.00,1000.0]";
                break;
        }
    }

    /**
     * With toggleItems true and dtc "5600" the enable value does not change visibility; that
     * combination is left to the code after this call in initBat1settings. The voltage ranges are
     * set for every battery.
     */
    private void initBatterySettings(String enableValue, boolean toggleItems, List<String> keys, String maxChargeVolKey, String dischargeVolKey) {
        if (!toggleItems || !"5600".equals(dtc)) {
            toggleItemsByEnable(enableValue, keys);
        }
        applyBatteryVoltageRangeByOffGrid((OneInputItem) getItemBykey(maxChargeVolKey),
                (OneInputItem) getItemBykey(dischargeVolKey));
    }

    /**
     * Stores the raw and parsed response, which later helpers read through getValueByKey, and
     * replaces dtc, pMax and m3Version with the response's values before filling the items.
     */
    private void parserData(String result) throws Exception {
        defaultJson = result;
        defaultJsonObject = new JSONObject(result);
        dtc = defaultJsonObject.optString("dtc","");
        // pmax is read as text and parsed as a double; a missing key gives "0.0", so pMax becomes
        // 0.0.
        pMax = Double.parseDouble(defaultJsonObject.optString("pmax", "0.0")) / 1000;
        m3Version = defaultJsonObject.optString("m3Version", "");
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel item = datas.get(i);
            String value;
            String[] values;
            // Each item type reads its key's value in the same layout toSetItem sends it in, so
            // the editors open with the device's current values.
            switch (item.itemType) {
                case 1:
                case 2:
                case 7:
                    value = defaultJsonObject.optString(item.key);
                    // The "a_b_c" value is split and each item takes the part for its list
                    // position: position 0 takes a, position 1 takes b, and any later position
                    // takes c.
                    if ("bms_enable".equals(item.key)) {
                        values = value.split("_");
                        if (i == 0) {
                            ((OneSelectItem)item).oneChooseValue = values[0];
                        } else if (i == 1) {
                            ((OneSelectItem)item).oneChooseValue = values[1];
                        } else {
                            ((OneSelectItem)item).oneChooseValue = values[2];
                        }
                    } else {
                        // Only the text before the first comma is kept, e.g. "2,5" becomes "2";
                        // then a value containing "_" gives the item the part at its own list
                        // position, e.g. "1_0" at position 1 gives "0".
                        if (value.contains(",")) {
                            value = value.split(",")[0];
                        }
                        values = value.split("_");
                        if (value.contains("_")) {
                            value = values[i];
                        }
                        ((OneSelectItem)item).oneChooseValue = value;

                        // Caches all three enable parts and then shows only the one for this
                        // screen's battery, replacing the part picked by position; e.g. "1_0_1" on
                        // BATTERY2 shows "0". Groups other than battery 1 and 2 show the third
                        // part.
                        if (item.key.equals("bat_enable")) {
                            bat1Enable = values[0];
                            bat2Enable = values[1];
                            bat3Enable = values[2];
                            if (setKey.equals("BATTERY1_RELATED_SETTINGS")) {
                                ((OneSelectItem)item).oneChooseValue = bat1Enable;
                            } else if (setKey.equals("BATTERY2_RELATED_SETTINGS")) {
                                ((OneSelectItem)item).oneChooseValue = bat2Enable;
                            } else {
                                ((OneSelectItem)item).oneChooseValue = bat3Enable;
                            }
                        }
                    }
                    break;
                case 3:
                    // The percentage is the second "_" part of backflow_setting, e.g. "1_80" shows
                    // "80"; toSetItem writes it back under backflow_setting.
                    if ("anti_backflow_power_percentage".equals(item.key)) {
                        String backflowValues = defaultJsonObject.optString("backflow_setting");
                        String[] values2 = backflowValues.split("_");
                        value = values2[1];
                    } else {
                        value = defaultJsonObject.optString(item.key);
                    }
                    ((OneInputItem)item).value = value;
                    break;
                case 4:
                    value = defaultJsonObject.optString(item.key);
                    ((OneDateItem)item).date = value;
                    break;
                case 5: {
                    // The value holds mode, start "HH:MM", end "HH:MM", battery power, enable and
                    // an optional week mask joined by "_"; e.g. "1_08:00_12:00_50_1_127" gives
                    // mode "1", 8:00 to 12:00, power "50", enable "1" and mask 127.
                    value = defaultJsonObject.optString(item.key);
                    values = value.split("_");
                    WitPeriodModelItem modelItem = (WitPeriodModelItem) item;
                    modelItem.chargeModelValue = values[0];
                    String[] tempStartTimes = values[1].split(":");
                    modelItem.start_hh = Integer.parseInt(tempStartTimes[0]);
                    modelItem.start_mm = Integer.parseInt(tempStartTimes[1]);
                    String[] tempStopTimes = values[2].split(":");
                    modelItem.end_hh = Integer.parseInt(tempStopTimes[0]);
                    modelItem.end_mm = Integer.parseInt(tempStopTimes[1]);
                    modelItem.batPowerValue = values[3];
                    modelItem.enableValue = values[4];
                    if (values.length >= 6) {
                        try {
                            modelItem.applyWeekMask(Integer.parseInt(values[5]));
                        } catch (Exception ignored) {
                            // Keep the default week selection if the mask cannot be parsed.
                        }
                    }
                }
                    break;
                case 6: {
                    value = defaultJsonObject.optString(item.key);
                    // Three comma-separated parts, in the same order toSetItem joins them.
                    values = value.split(",");
                    DynamoItem dynamoItem = (DynamoItem) item;
                    dynamoItem.dynamoValue = values[0];
                    dynamoItem.gridValue = values[1];
                    dynamoItem.weilinkValue = values[2];
                }
                    break;
                case 13: {
                    value = defaultJsonObject.optString(item.key);
                    // Two "_"-separated parts for the first and second input.
                    values = value.split("_");
                    DoubleInputItem doubleInputItem = (DoubleInputItem) item;
                    doubleInputItem.value = values[0];
                    doubleInputItem.value2 = values[1];
                }
                    break;
                case 15: {
                    value = defaultJsonObject.optString(item.key);
                    // Two comma-separated parts: the choice first, then the input value.
                    values = value.split(",");
                    ActivePowerItem activePowerItem = (ActivePowerItem) item;
                    activePowerItem.oneChooseValue = values[0];
                    activePowerItem.value = values[1];
                }
                    break;
                case 14: {
                    // Smart load time items are filled from three separate keys per slot, selected
                    // by the slot number at the end of the item key; items with any other key are
                    // left unchanged.
                    String key = item.key;
                    SmartLoadTimelItem smartLoadTimelItem = (SmartLoadTimelItem) item;
                    String keySuffix = null;
                    if ("smart_load_start_stop_time1".equals(key)) {
                        keySuffix = "1";
                    } else if ("smart_load_start_stop_time2".equals(key)) {
                        keySuffix = "2";
                    } else if ("smart_load_start_stop_time3".equals(key)) {
                        keySuffix = "3";
                    }
                    if (keySuffix != null) {
                        setSmartLoadTimeItem(smartLoadTimelItem, defaultJsonObject, keySuffix);
                    }
                }
                break;
            }
        }
        // The list is refreshed once with the parsed values before the group-specific method below
        // changes visibility or ranges; each of those methods refreshes again.
        adapter.notifyDataSetChanged();
        // The group key chooses which item visibility and range rules apply; smart_load_model
        // reuses the microgrid rules, and SAFETY_REGULATION_FUNCTION_CONTROL is handled only when
        // the response's dtc is not "5600".
        switch (setKey) {
            case "STANDALONE_ANTI_REVERSE_FLOW_SETTINGS":
                initStandaloneAntiReverseFlowSettings();
                break;
            case "GRID_ISOLATED_SETTINGS":
                initOffGridSettings();
                break;
            case "GRID_CONNECTED_SETTINGS":
                initGridConSettings();
                break;
            case "BATTERY1_RELATED_SETTINGS":
                initBat1settings();
                break;
            case "BATTERY2_RELATED_SETTINGS":
                initBat2settings();
                break;
            case "BATTERY3_RELATED_SETTINGS":
                initBat3settings();
                break;
            case "AC_RELATED_SETTINGS":
                initACrelatedSettings();
                break;
            case "OVERFREQUENCY_UNLOAD_SETTINGS":
                overfrequencyUnload();
                break;
            case "FIRST_SECOND_THIRD_OVERFREQUENCY_POINTS":
                initFirstSecondThirdoverfrequencyPoints();
                break;
            case "UNDERFREQUENCY_LOAD_SETTINGS":
                initUnderfrequnecyLoadSettings();
                break;
            case "FIRST_SECOND_THIRD_UNDERFREQUENCY_POINTS":
                initFirstSecondThirdUnderfrequencyPoints();
                break;
            case "DEMAND_MANAGEMENT_PEAK_SHAVING":
                initDemandManagerentPeakShavingSettings();
                break;
            case "MICROGRID_SYSTEM":
                initMicroGridSystemsettings();
                break;
            case "SAFETY_REGULATION_FUNCTION_CONTROL":
                if (!"5600".equals(dtc)) {
                    initSafetyRegulationFunctionControlSettings();
                }
                break;
            case "SAFETY_GRID_CONNECTED_SETTINGS":
                initGridConnectedSettings();
                break;
            case "country_and_area":
                initCountryArea();
                break;
            case "smart_load_model":
                initMicroGridSystemsettings();
                break;
            case "PARALLEL_OPERATION_ENABLE":
                initPallelOperationEnable();
                break;
            case "Parallel machine parameters":
                parallelMachineParameters();
                break;
            default:
                break;
        }
    }

    /**
     * The parallel_num item follows parallel_enable: a stored "0" or a missing key hides it.
     */
    private void parallelMachineParameters() {
        String value = getValueByKey("parallel_enable");
        toggleItemsByEnable(value, List.of("parallel_num"));
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads start time, stop time and enable from keys ending in the slot number; times are
     * "HH:MM", e.g. "smart_load_start_time2" of "06:30" gives hour 6 and minute 30.
     */
    private void setSmartLoadTimeItem(SmartLoadTimelItem item, JSONObject defaultJsonObject, String num) {
        String def1 = defaultJsonObject.optString("smart_load_start_time" + num);
        String def2 = defaultJsonObject.optString("smart_load_stop_time" + num);
        String def3 = defaultJsonObject.optString("smart_load_stop_enable" + num);
        String[] tempStartTimes = def1.split(":");
        String[] tempStopTimes = def2.split(":");
        item.start_hh = Integer.parseInt(tempStartTimes[0]);
        item.start_mm = Integer.parseInt(tempStartTimes[1]);
        item.end_hh = Integer.parseInt(tempStopTimes[0]);
        item.end_mm = Integer.parseInt(tempStopTimes[1]);
        item.enableValue = def3;
    }

    /**
     * The off-grid frequency code is parsed as a double and truncated, and a parse failure leaves
     * 0; 0 chooses the lower band and any other value the upper band, e.g. "1.0" gives 1 and the
     * upper band. All three underfrequency points get the same interval.
     */
    private void initFirstSecondThirdUnderfrequencyPoints() {
        String offGridFre = getValueByKey("wit_off_grid_frequency");
        int offGridFreVal = 0;
        try {
            offGridFreVal = (int)Double.parseDouble(offGridFre);
        } catch (Exception ignored) {
        }

        OneInputItem fac_low = (OneInputItem) getItemBykey("fac_low");
        OneInputItem fac_low2 = (OneInputItem) getItemBykey("fac_low2");
        OneInputItem fac_low3 = (OneInputItem) getItemBykey("fac_low3");
        if ("5600".equals(dtc)) {
            if (offGridFreVal == 0) {
                fac_low.rangeS = "Hz [45.00,49.99]";
                fac_low.range = "[45.00,49.99]";
                fac_low2.rangeS = "Hz [45.00,49.99]";
                fac_low2.range = "[45.00,49.99]";
                fac_low3.rangeS = "Hz [45.00,49.99]";
                fac_low3.range = "[45.00,49.99]";
            } else {
                fac_low.rangeS = "Hz [49.50,59.99]";
                fac_low.range = "[49.50,59.99]";
                fac_low2.rangeS = "Hz [49.50,59.99]";
                fac_low2.range = "[49.50,59.99]";
                fac_low3.rangeS = "Hz [49.50,59.99]";
                fac_low3.range = "[49.50,59.99]";
            }
            // For dtc "5600" the footer lists both bands so the user sees both intervals whatever
            // the current code is.
            String hint = getString(R.string.When_the_power_grid_is_50Hz, "45.00", "49.99", "49.50", "59.99");
            adapter.upFooterViewContent("FIRST_SECOND_THIRD_UNDERFREQUENCY_POINTS", hint);
        } else {
            if (offGridFreVal == 0) {
                fac_low.rangeS = "Hz [45.00,50.00]";
                fac_low.range = "[45.00,50.00]";
                fac_low2.rangeS = "Hz [45.00,50.00]";
                fac_low2.range = "[45.00,50.00]";
                fac_low3.rangeS = "Hz [45.00,50.00]";
                fac_low3.range = "[45.00,50.00]";
            } else {
                fac_low.rangeS = "Hz [55.00,60.00]";
                fac_low.range = "[55.00,60.00]";
                fac_low2.rangeS = "Hz [55.00,60.00]";
                fac_low2.range = "[55.00,60.00]";
                fac_low3.rangeS = "Hz [55.00,60.00]";
                fac_low3.range = "[55.00,60.00]";
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same selection as for underfrequency: a code of 0 picks the lower band and any other value
     * the upper band, applied to all three overfrequency points.
     */
    private void initFirstSecondThirdoverfrequencyPoints() {
        String offGridFre = getValueByKey("wit_off_grid_frequency");
        int offGridFreVal = 0;
        try {
            offGridFreVal = (int)Double.parseDouble(offGridFre);
        } catch (Exception ignored) {
        }

        OneInputItem fac_high = (OneInputItem) getItemBykey("fac_high");
        OneInputItem fac_high2 = (OneInputItem) getItemBykey("fac_high2");
        OneInputItem fac_high3 = (OneInputItem) getItemBykey("fac_high3");

        if ("5600".equals(dtc)) {
            if (offGridFreVal == 0) {
                fac_high.rangeS = "Hz [50.01,55.00]";
                fac_high.range = "[50.01,55.00]";
                fac_high2.rangeS = "Hz [50.01,55.00]";
                fac_high2.range = "[50.01,55.00]";
                fac_high3.rangeS = "Hz [50.01,55.00]";
                fac_high3.range = "[50.01,55.00]";
            } else {
                fac_high.rangeS = "Hz [60.01,66.50]";
                fac_high.range = "[60.01,66.50]";
                fac_high2.rangeS = "Hz [60.01,66.50]";
                fac_high2.range = "[60.01,66.50]";
                fac_high3.rangeS = "Hz [60.01,66.50]";
                fac_high3.range = "[60.01,66.50]";
            }
            String hint = getString(R.string.When_the_power_grid_is_50Hz, "50.01", "55.00", "60.01", "66.50");
            adapter.upFooterViewContent("FIRST_SECOND_THIRD_OVERFREQUENCY_POINTS", hint);
        } else {
            if (offGridFreVal == 0) {
                fac_high.rangeS = "Hz [50.00,55.00]";
                fac_high.range = "[50.00,55.00]";
                fac_high2.rangeS = "Hz [50.00,55.00]";
                fac_high2.range = "[50.00,55.00]";
                fac_high3.rangeS = "Hz [50.00,55.00]";
                fac_high3.range = "[50.00,55.00]";
            } else {
                fac_high.rangeS = "Hz [60.00,65.00]";
                fac_high.range = "[60.00,65.00]";
                fac_high2.rangeS = "Hz [60.00,65.00]";
                fac_high2.range = "[60.00,65.00]";
                fac_high3.rangeS = "Hz [60.00,65.00]";
                fac_high3.range = "[60.00,65.00]";
            }
            // On other dtc values the footer is updated only when WitConfigUtils does not report
            // 5606 or 5608; those keep the hint set in initItemsByType.
            int dtcVal = Integer.parseInt(dtc);
            if (!WitConfigUtils.isWit5606(dtcVal) && !WitConfigUtils.isWit5608(dtcVal)) {
                String hint = getString(R.string.When_the_power_grid_is_50Hz, "50", "55", "60", "65");
                adapter.upFooterViewContent("FIRST_SECOND_THIRD_OVERFREQUENCY_POINTS", hint);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The first "_" part of backflow_setting controls the three anti-backflow items, e.g. "0_80"
     * hides them and "1_80" shows them.
     */
    private void initStandaloneAntiReverseFlowSettings() {
        String backflowValues = getValueByKey("backflow_setting");
        String[] values = backflowValues.split("_");
        String tempValue = values[0];
        toggleItemsByEnable(tempValue, Arrays.asList("anti_backflow_power_percentage",
                "anti_backflow_failure_power_percent",
                "anti_backflow_failure_time"));
        adapter.notifyDataSetChanged();
    }

    /**
     * drms_mode "0", which is also the result for a missing key, shows drms_enable and hides the
     * eight levels; "1" hides all nine and adds the rcr_tips footer; any other value shows the
     * levels and hides drms_enable.
     */
    private void initSafetyRegulationFunctionControlSettings() {
        String drms_mode = getValueByKey("drms_mode");
        if ("0".equals(drms_mode)) {
            adapter.showItemViewByKeys(Collections.singletonList("drms_enable"));
            adapter.hideItemViewByKeys(Arrays.asList("power_limit_level1", "power_limit_level2",
                    "power_limit_level3", "power_limit_level4",
                    "power_limit_level5", "power_limit_level6",
                    "power_limit_level7", "power_limit_level8"));
        } else if ("1".equals(drms_mode)) {
            adapter.hideItemViewByKeys(Arrays.asList("drms_enable","power_limit_level1",
                    "power_limit_level2", "power_limit_level3",
                    "power_limit_level4", "power_limit_level5",
                    "power_limit_level6", "power_limit_level7",
                    "power_limit_level8"));
            String hintFooter = getString(R.string.rcr_tips);
            adapter.createFooterView(hintFooter,"SAFETY_REGULATION_FUNCTION_CONTROL");

        } else {
            adapter.hideItemViewByKeys(Collections.singletonList("drms_enable"));
            adapter.showItemViewByKeys(Arrays.asList("power_limit_level1", "power_limit_level2",
                    "power_limit_level3", "power_limit_level4",
                    "power_limit_level5", "power_limit_level6",
                    "power_limit_level7", "power_limit_level8"));
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * AC coupling and generator items follow their enable values, and smart_load_model from 0 to 3
     * picks which smart load items are visible; any other mode leaves their visibility as it was.
     */
    private void initMicroGridSystemsettings() {
        String tempValue = getValueByKey("ac_couple_enable");
        toggleItemsByEnable(tempValue, Arrays.asList("ac_couple_start_soc", "ac_couple_stop_soc"));
        tempValue = getValueByKey("dg_enable");
        toggleItemsByEnable(tempValue, Arrays.asList("oil_rated_power", "dg_start_soc", "dg_stop_soc",
                "heat_up_time", "oil_charge_power_limit"));
        tempValue = getValueByKey("smart_load_model");
        switch (tempValue) {
            case "0": {
                adapter.hideItemViewByKeys(Arrays.asList("smart_load_on_power", "smart_load_on_delay_time",
                        "smart_load_off_power", "smart_load_off_delay_time",
                        "smart_load_mini_time", "smart_load_start_soc",
                        "smart_load_stop_soc", "smart_load_start_stop_time1",
                        "smart_load_start_stop_time2", "smart_load_start_stop_time3"));
            }
            break;
            case "1": {
                adapter.showItemViewByKeys(Arrays.asList("smart_load_on_power", "smart_load_on_delay_time",
                        "smart_load_off_power", "smart_load_off_delay_time",
                        "smart_load_mini_time"));
                adapter.hideItemViewByKeys(Arrays.asList("smart_load_start_soc", "smart_load_stop_soc",
                        "smart_load_start_stop_time1", "smart_load_start_stop_time2",
                        "smart_load_start_stop_time3"));
            }
            break;
            case "2":{
                adapter.showItemViewByKeys(Arrays.asList("smart_load_start_soc", "smart_load_stop_soc"));
                adapter.hideItemViewByKeys(Arrays.asList("smart_load_on_power", "smart_load_on_delay_time",
                        "smart_load_off_power", "smart_load_off_delay_time",
                        "smart_load_mini_time",
                        "smart_load_start_stop_time1", "smart_load_start_stop_time2",
                        "smart_load_start_stop_time3"));
            }
            break;
            case "3":{
                adapter.showItemViewByKeys(Arrays.asList("smart_load_start_stop_time1", "smart_load_start_stop_time2",
                        "smart_load_start_stop_time3"));
                adapter.hideItemViewByKeys(Arrays.asList("smart_load_start_soc", "smart_load_stop_soc",
                        "smart_load_on_power", "smart_load_on_delay_time",
                        "smart_load_off_power", "smart_load_off_delay_time",
                        "smart_load_mini_time"));
            }
            break;
        }
        // Both smart load power inputs get the symmetric interval from pMax, e.g. pMax 50.0 gives
        // range "[-50.0,50.0]" and display "kW [-50.0,50.0]".
        OneInputItem temOne = (OneInputItem)getItemBykey("smart_load_on_power");
        temOne.range = String.format("[%s,%s]",pMax * -1 + "", pMax);
        temOne.rangeS = String.format("kW [%s,%s]",pMax * -1 + "", pMax);
        temOne = (OneInputItem)getItemBykey("smart_load_off_power");
        temOne.range = String.format("[%s,%s]",pMax * -1 + "", pMax);
        temOne.rangeS = String.format("kW [%s,%s]",pMax * -1 + "", pMax);
        adapter.notifyDataSetChanged();
    }

    /**
     * The manual mode item is shown unless wit_switch_mode is "0".
     */
    private void initGridConSettings() {
        String tempValue = getValueByKey("wit_switch_mode");
        toggleItemsByEnable(tempValue, Collections.singletonList("wit_switch_manual_mode"));

        adapter.notifyDataSetChanged();
    }

    /**
     * Battery 1 passes toggleItems true, so on dtc "5600" its items are not hidden by bat1Enable
     * and the bat_cnn_type check below decides between the power limit and SOC limit items.
     */
    private void initBat1settings() {
        initBatterySettings(bat1Enable, true, Arrays.asList("bat1_cap", "bat1_chg_power_limit", "bat1_dischg_power_limit",
                "wit_bat_max_charge_current", "wit_bat_max_discharge_current",
                "wit_bat_max_charge_vol", "wit_bat_eod_vol",
                "wit_charge_stop_soc", "wit_discharge_stop_soc", "off_grid_soc1", "off_grid_discharge_restart_soc"),
                "wit_bat_max_charge_vol", "wit_bat_eod_vol");
        // Runs after initBatterySettings, so on dtc "5600" these show and hide calls decide the
        // final visibility of the four limit items.
        if ("5600".equals(dtc)) {
            String bat1 = getValueByKey("bat_cnn_type");
            // bat_cnn_type "1" shows the SOC limits instead of the battery 1 power limits
            if (!"1".equals(bat1)) {
                adapter.hideItemViewByKeys(Arrays.asList("charge_soc_limit","discharge_soc_limit"));
                adapter.showItemViewByKeys(Arrays.asList("bat1_chg_power_limit", "bat1_dischg_power_limit"));
            } else {
                adapter.hideItemViewByKeys(Arrays.asList("bat1_chg_power_limit", "bat1_dischg_power_limit"));
                adapter.showItemViewByKeys(Arrays.asList("charge_soc_limit","discharge_soc_limit"));
            }

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Battery 2 passes toggleItems false, so its items always follow bat2Enable, whatever the dtc.
     */
    private void initBat2settings() {
        initBatterySettings(bat2Enable, false, Arrays.asList("bat2_cap", "bat2_chg_power_limit", "bat2_dischg_power_limit",
                "wit_bat2_max_charge_current", "wit_bat2_max_discharge_current",
                "wit_bat2_max_charge_vol", "wit_bat2_eod_vol",
                "bat_charge_stop_soc2", "bat_discharge_stop_soc2", "off_grid_soc2", "off_grid_discharge_restart_soc"),
                "wit_bat2_max_charge_vol", "wit_bat2_eod_vol");

        adapter.notifyDataSetChanged();
    }

    /**
     * Battery 3 passes toggleItems false as well, so its items always follow bat3Enable.
     */
    private void initBat3settings() {
        initBatterySettings(bat3Enable, false, Arrays.asList("bat3_cap", "bat3_chg_power_limit", "bat3_dischg_power_limit",
                "wit_bat3_max_charge_current", "wit_bat3_max_discharge_current",
                "wit_bat3_max_charge_vol", "wit_bat3_eod_vol",
                "bat_charge_stop_soc3", "bat_discharge_stop_soc3", "off_grid_soc3", "off_grid_discharge_restart_soc"),
                "wit_bat3_max_charge_vol", "wit_bat3_eod_vol");

        adapter.notifyDataSetChanged();
    }

    /**
     * The charge power, discharge power and stop SOC items follow wit_ac_charge_enabled.
     */
    private void initACrelatedSettings() {
        String tempValue = getValueByKey("wit_ac_charge_enabled");
        toggleItemsByEnable(tempValue, Arrays.asList("wit_charge_power", "wit_discharge_power", "ac_stop_charging_soc"));
        adapter.notifyDataSetChanged();
    }

    /**
     * The four underfrequency load items follow underfreq_load_enable.
     */
    private void initUnderfrequnecyLoadSettings() {
        String tempValue = getValueByKey("underfreq_load_enable");
        toggleItemsByEnable(tempValue, Arrays.asList("underfreq_load_point", "underfreq_load_slope",
                "underfreq_load_delay_time", "underfreq_load_res_time"));

        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the same truncated frequency code as the frequency point screens: 0 picks the lower
     * band, anything else the upper band. Reconnect frequency items get ranges only on dtc values
     * WitConfigUtils reports as 5606 or 5608, while the PV grid frequency items get them on every
     * dtc.
     */
    private void initGridConnectedSettings() {
        String offGridFre = getValueByKey("wit_off_grid_frequency");
        int offGridFreVal = 0;
        try {
            offGridFreVal = (int)Double.parseDouble(offGridFre);
        } catch (Exception ignored) {
        }
        int dtcInt = Integer.parseInt(dtc);
        if (WitConfigUtils.isWit5606(dtcInt) || WitConfigUtils.isWit5608(dtcInt)) {
            OneInputItem high_grid_recon_freq = (OneInputItem) getItemBykey("high_grid_recon_freq");
            OneInputItem low_grid_recon_freq = (OneInputItem) getItemBykey("low_grid_recon_freq");
            if (offGridFreVal == 0) {
                high_grid_recon_freq.rangeS = "Hz [50.00,55.00]";
                high_grid_recon_freq.range = "[50.00,55.00]";
                low_grid_recon_freq.rangeS = "Hz [45.00,50.00]";
                low_grid_recon_freq.range = "[45.00,50.00]";
            } else {
                high_grid_recon_freq.rangeS = "Hz [60.00,65.00]";
                high_grid_recon_freq.range = "[60.00,65.00]";
                low_grid_recon_freq.rangeS = "Hz [55.00,60.00]";
                low_grid_recon_freq.range = "[55.00,60.00]";
            }
        }
        OneInputItem pv_grid_freq_high = (OneInputItem) getItemBykey("pv_grid_freq_high");
        OneInputItem pv_grid_freq_low = (OneInputItem) getItemBykey("pv_grid_freq_low");
        if ("5600".equals(dtc)) {
            if (offGridFreVal == 0) {
                pv_grid_freq_high.rangeS = "Hz [50.01,55.00]";
                pv_grid_freq_high.range = "[50.01,55.00]";
                pv_grid_freq_low.rangeS = "Hz [45.00,49.99]";
                pv_grid_freq_low.range = "[45.00,49.99]";
            } else {
                pv_grid_freq_high.rangeS = "Hz [60.01,66.50]";
                pv_grid_freq_high.range = "[60.01,66.50]";
                pv_grid_freq_low.rangeS = "Hz [49.50,59.99]";
                pv_grid_freq_low.range = "[49.50,59.99]";
            }
            // The eight bounds fill the grid_frequency_range text for high and low limits in both
            // bands.
            String hint = getString(R.string.grid_frequency_range, "50.01", "55.00",
                    "60.01", "66.50",
                    "45.00", "49.99",
                    "49.50", "59.99");
            adapter.upFooterViewContent("SAFETY_GRID_CONNECTED_SETTINGS", hint);
        } else {
            if (offGridFreVal == 0) {
                pv_grid_freq_high.rangeS = "Hz [50.00,55.00]";
                pv_grid_freq_high.range = "[50.00,55.00]";
                pv_grid_freq_low.rangeS = "Hz [45.00,50.00]";
                pv_grid_freq_low.range = "[45.00,50.00]";
            } else {
                pv_grid_freq_high.rangeS = "Hz [60.00,65.00]";
                pv_grid_freq_high.range = "[60.00,65.00]";
                pv_grid_freq_low.rangeS = "Hz [55.00,60.00]";
                pv_grid_freq_low.range = "[55.00,60.00]";
            }
            // On dtc values WitConfigUtils reports as 5606 or 5608 the footer keeps the hint set
            // in initItemsByType.
            if (!WitConfigUtils.isWit5606(dtcInt) && !WitConfigUtils.isWit5608(dtcInt)) {
                String hint = getString(R.string.grid_frequency_range, "50", "55",
                        "60", "65",
                        "45", "50",
                        "55", "60");
                adapter.upFooterViewContent("SAFETY_GRID_CONNECTED_SETTINGS", hint);
            }
        }


        adapter.notifyDataSetChanged();
    }

    /**
     * Frequency and voltage items follow wit_off_grid_enable.
     */
    private void initOffGridSettings() {
        String tempValue = getValueByKey("wit_off_grid_enable");
        toggleItemsByEnable(tempValue, Arrays.asList("wit_off_grid_frequency", "wit_off_grid_voltage"));
        adapter.notifyDataSetChanged();
    }

    /**
     * The charge and discharge limit items follow demand_mange_enable.
     */
    private void initDemandManagerentPeakShavingSettings() {
        String tempValue = getValueByKey("demand_mange_enable");
        toggleItemsByEnable(tempValue, Arrays.asList("demand_mange_chg_power_limit", "demand_mange_dischg_power_limit"));

        adapter.notifyDataSetChanged();
    }

    /**
     * master_machine_enable is shown only when m3Version is exactly "1"; an empty or missing
     * version hides it.
     */
    private void initPallelOperationEnable() {
        if ("1".equals(m3Version)) {
            adapter.showItemViewByKeys(List.of("master_machine_enable"));
        } else {
            adapter.hideItemViewByKeys(List.of("master_machine_enable"));
        }
    }

    /**
     * The four overfrequency load reduction items follow over_freq_load_shed_enable.
     */
    private void overfrequencyUnload() {
        String tempValue = getValueByKey("over_freq_load_shed_enable");
        toggleItemsByEnable(tempValue, Arrays.asList("over_fre_drop_point", "over_fre_lo_red_slope",
                "over_fre_lo_red_delay_time", "over_fre_lo_red_res_time"));

        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the options for safety_correspond_num from the response's safetyCorrespondNumList,
     * pairing each entry's countryAndArea and safetyCorrespondNum. A parse error is ignored, so
     * the item gets the options collected up to that point, or an empty list.
     */
    private void initCountryArea() {
        OneSelectItem item = (OneSelectItem) getItemBykey("safety_correspond_num");
        List<OneSelectItem.SelectItem> selectItems = new ArrayList<>();
        try {
            // Uses the already parsed response when there is one and parses defaultJson only when
            // it is null.
            JSONObject dataJson = defaultJsonObject != null ? defaultJsonObject : new JSONObject(defaultJson);
            JSONArray jsonArray = dataJson.getJSONArray("safetyCorrespondNumList");
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject tempObj = jsonArray.getJSONObject(j);
                selectItems.add(new OneSelectItem.SelectItem(
                        tempObj.getString("countryAndArea"),
                        tempObj.getString("safetyCorrespondNum")));
            }
        } catch (Exception e) {
        }
        item.selectItems = selectItems;
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search that returns the first item whose key matches, or null; callers cast the
     * result to the item type they expect.
     */
    private DeviceSettingModel getItemBykey(String key) {
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel temp = datas.get(i);
            if (temp.key.equals(key)) {
                return temp;
            }
        }
        return null;
    }
}
