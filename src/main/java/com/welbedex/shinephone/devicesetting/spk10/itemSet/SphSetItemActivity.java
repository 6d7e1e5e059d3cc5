/*
 * An Android screen that edits one group of device settings, chosen by the "type" extra. It builds
 * the group's items, loads their current values from a JSON string of device data, and works out
 * each item's allowed range and visibility. It then sends the checked item's value through
 * Sph10kSetViewModel. On create, the intent extras fill the fields, initItemsByType puts the item
 * list into the adapter, and parserData copies values from defaultJson into those items.
 * parserData then calls the range routine that matches setKey. The read button fetches fresh
 * parameters, which setValueByKey merges into defaultJson before parserData runs again. A
 * successful write refetches device data, whose LiveData replaces defaultJson and triggers another
 * parse. defaultJson, the adapter's item list and the cached voltage and capacity fields are the
 * state these paths share.
 */
package com.welbedex.shinephone.devicesetting.spk10.itemSet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivitySph10kItemSettingBinding;
import com.welbedex.shinephone.devicesetting.DeviceSettingAapter;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.DynamoItem;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.settype.PeriodModelItem;
import com.welbedex.shinephone.devicesetting.settype.TouPeriodModelItem;
import com.welbedex.shinephone.devicesetting.spk10.SphSetUtils;
import com.welbedex.shinephone.devicesetting.spk10.monitor.BatteryTypeSetSuccessMonitor;
import com.welbedex.shinephone.devicesetting.spk10.viewmodel.Sph10kSetViewModel;
import com.welbedex.shinephone.dialog.GeneralDialog;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.util.MathUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ValueUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the header and OK button, and as the adapter's check
 * listener, which keeps at most one item checked.
 */
public class SphSetItemActivity extends BaseActivity implements DeviceSettingAapter.OnItemCheckListener, View.OnClickListener {

    /**
     * Device id passed to every read, write and refetch call on the view model.
     */
    private String deviceId;
    private ActivitySph10kItemSettingBinding binding;
    private DeviceSettingAapter adapter;
    private String title;
    /**
     * JSON text that holds every stored device value; parserData, getValueByKey and setValueByKey
     * all parse or rewrite it, and it is replaced wholesale when refetched device data arrives.
     */
    private String defaultJson;
    private Sph10kSetViewModel sph10kSetViewModel;
    /**
     * Filled from bat_float_vol in parserData, the same key as batFloat; inside initBatSet1 a
     * local of the same name hides it.
     */
    private double floatVol = 0.0;
    /**
     * Cached grid protection limits, first parsed from defaultJson, then overwritten in toSetItem
     * once a new value passes its cross-check, so the next check of the opposite limit uses the
     * value just entered.
     */
    private double gridLVolProtect = 0.0;
    private double gridHVolProtect = 0.0;
    /**
     * Cached battery voltages; batRestartVol and batShutDownVol also bound each other in
     * toSetItem, and batLowVol with batFloat give the voltage range of the time segments in
     * initWorkMode2.
     */
    private double batRestartVol = 0.0;
    private double batShutDownVol = 0.0;
    private double batLowVol = 0.0;
    private double batFloat = 0.0;
    /**
     * Stored low-battery value; initWorkMode2 uses its integer part plus one as the lowest SOC a
     * time segment may take.
     */
    private double batLow = 0.0;
    private int currentPos = 0;
    /**
     * Group key taken from the "type" extra; it selects both the item list built by SphSetUtils
     * and the range routine parserData runs, so it must be non-null before the first parse.
     */
    private String setKey;
    private String sphType;
    /**
     * Code read from defaultJson as text; range routines compare it as a string or parse it as an
     * int to choose limits.
     */
    private String dtc;
    /**
     * Integer from the device JSON that, together with dtc, selects power and current ceilings,
     * for example 180 lifts the grid port limit to 49000 W.
     */
    private int moduleLow8Bits;
    /**
     * Generator mode from the JSON; 1 and 3 each show a cutoff/cut-on pair with opposite
     * orderings, and any other value hides both pairs.
     */
    private int gen_work_mode;
    /**
     * Ceiling applied with Math.min to psell_max only for dtc 21100 to 21199.
     */
    private int maxPowerGridPort;
    /**
     * Version number from the JSON, checked only by isSupportSetBatteryMaxChargeCurrent.
     */
    private int m3Version = 0;

    /**
     * Starts the screen with the five extras that initData and initItemsByType read back; type
     * becomes setKey and defaultJson is the data every value and range is derived from.
     */
    public static void startSetting(Context context, String deviceId, String title, String type, String defaultJson, String sphType) {
        Intent intent = new Intent(context, SphSetItemActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("defaultJson", defaultJson);
        intent.putExtra("sphType", sphType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding must be inflated first, because initTitle and the adapter both reach views
        // through it.
        binding = ActivitySph10kItemSettingBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        // Observers are registered before the adapter exists, but every observer path goes through
        // parserData, which needs the adapter created a few lines below.
        initViewModel();
        initTitle();
        // The adapter starts with an empty list; initItemsByType swaps in the real items, so
        // initData has to run after this line.
        adapter = new DeviceSettingAapter(this, binding.rlvSettingList, new ArrayList<>(), this);
        initData();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // The fixed title set here is replaced in initData whenever the title extra is non-empty.
        binding.headerView.tvTitle.setText(R.string.m297设置_ios);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.headerView.tvRight.setText(R.string.m370读取);
        binding.headerView.ivLeft.setOnClickListener(this);
        binding.headerView.tvRight.setOnClickListener(this);
        //设置
        binding.btnOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, the right header text reads the checked item from the device,
        // and OK hands the checked item to toSetItem.
        int id = v.getId();
        if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.tvRight) {
            DeviceSettingModel selectItem = getSelectItem();
            // Nothing is sent without a checked item; the user is asked to pick one first.
            if (selectItem == null) {
                toast(R.string.please_select_setting_options);
                return;
            }
            // A progress dialog is shown before the read request; the result comes back through
            // the read LiveData observer registered in initViewModel.
            Mydialog.Show(this);
            sph10kSetViewModel.readType(deviceId, selectItem.key);
        } else if (id == R.id.btnOK) {
            toSetItem();
        }
    }

    /**
     * Returns the first checked item, or null when none is checked; checkListener keeps at most
     * one item checked, so the first is the only one.
     */
    private DeviceSettingModel getSelectItem() {
        for (DeviceSettingModel data : adapter.getDatas()) {
            if (data.isCheck) {
                return data;
            }
        }
        return null;
    }

    /**
     * 初始数据
     */
    private void initData() {
        // sphType and defaultJson must be set before initItemsByType, which passes sphType to
        // SphSetUtils and pulls dtc out of defaultJson.
        sphType = getIntent().getStringExtra("sphType");
        deviceId = getIntent().getStringExtra("deviceId");
        title = getIntent().getStringExtra("title");
        defaultJson = getIntent().getStringExtra("defaultJson");
        if (!TextUtils.isEmpty(title)) {
            binding.headerView.tvTitle.setText(title);
        }
        // The item list is built before parsing, because parserData only fills items already held
        // by the adapter.
        initItemsByType();
        // A parse failure is only logged, so the items keep whatever values SphSetUtils gave them
        // and the screen still opens.
        try {
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewModel() {
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this activity.
        sph10kSetViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Sph10kSetViewModel.class);
        //读取结果
        sph10kSetViewModel.getReadLiveData().observe(this, readTypeBeanResource -> {
            // The read result is a pair whose first element is the setting key and whose second is
            // the server bean; only result 1 counts as success.
            ReadTypeBean data = readTypeBeanResource.second;
            if (data != null && data.getResult() == 1) {
                toast(R.string.read_succeeded);
                //参数
                String key = readTypeBeanResource.first;
                // The bean carries eight parameter slots; null slots are dropped when
                // setValueByKey joins them.
                String[] value = new String[8];
                value[0] = data.getObj().getParam1();
                value[1] = data.getObj().getParam2();
                value[2] = data.getObj().getParam3();
                value[3] = data.getObj().getParam4();
                value[4] = data.getObj().getParam5();
                value[5] = data.getObj().getParam6();
                value[6] = data.getObj().getParam7();
                value[7] = data.getObj().getParam8();
                // The read values are merged into defaultJson under the item's key, so the
                // following parse shows them in the list.
                setValueByKey(key, value);
                // As at the other parse sites, a failure here is only logged.
                try {
                    parserData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any failure, including a null bean, starts with the generic read-failed text;
                // the switch only swaps it for messages 501 and 502, and 500 or any other code
                // keeps the generic text.
                String msg = getString(R.string.m376读取失败);
                if (data != null) {
                    switch (data.getMsg()) {
                        case "500":
                            msg = getString(R.string.m376读取失败);
                            break;
                        case "501":
                            msg = getString(R.string.inverterset_set_interver_no_online);
                            break;
                        case "502":
                            msg = getString(R.string.inverterset_set_no_facility);
                            break;
                    }
                }

                toast(msg);
            }
        });
        //设置结果
        sph10kSetViewModel.setLiveData.observe(this, booleanResource -> {
            if ("true".equals(booleanResource.getSecond())) {
                setSuccess(booleanResource.getFirst(), booleanResource.getThird());
            } else {
                setFail(booleanResource.getThird());
            }
        });
        //获取设备数据，设置后需要重新设置UI
        sph10kSetViewModel.getDeviceLiveData.observe(this, defaultJson -> {
            SphSetItemActivity.this.defaultJson = defaultJson;
            try {
                parserData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Joins the non-null parameters with commas and stores them under key. For example
     * {"1","08:00",null,…} becomes "1,08:00", which parserData later splits again. It rewrites
     * defaultJson in place, and on a JSON error the old text is kept.
     */
    private void setValueByKey(String key, String[] value) {
        try {
            JSONObject jsonObject = new JSONObject(defaultJson);
            StringBuilder paramText = new StringBuilder();
            for (String s : value) {
                if (s == null) {
                    continue;
                }
                if (paramText.length() > 0) {
                    paramText.append(",");
                }
                paramText.append(s);
            }
            jsonObject.put(key, paramText.toString());
            defaultJson = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析数据
     */
    private void parserData() throws Exception {
        // Each call reparses the whole defaultJson. optString returns the default only when a key
        // is missing; a present but non-numeric value makes parseDouble throw. When that happens
        // the rest of the method is skipped, leaving items and ranges as they were, and callers
        // only log it.
        JSONObject jsonObject = new JSONObject(defaultJson);
        floatVol = Double.parseDouble(jsonObject.optString("bat_float_vol", "0.0"));
        gridHVolProtect = Double.parseDouble(jsonObject.optString("pv_grid_voltage_high", "0.0"));
        gridLVolProtect = Double.parseDouble(jsonObject.optString("pv_grid_voltage_low", "0.0"));

        batRestartVol = Double.parseDouble(jsonObject.optString("bat_restart_vol", "0.0"));
        batShutDownVol = Double.parseDouble(jsonObject.optString("bat_shutdown_vol", "0.0"));
        batLowVol = Double.parseDouble(jsonObject.optString("bat_low_vol", "0.0"));
        batFloat = Double.parseDouble(jsonObject.optString("bat_float_vol", "0.0"));
        batLow = Double.parseDouble(jsonObject.optString("bat_low", "0.0"));

        // optInt yields 0 for a missing or non-numeric entry, so moduleLow8Bits and gen_work_mode
        // fall back to 0 instead of throwing.
        moduleLow8Bits = jsonObject.optInt("moduleLow8Bits", 0);
        gen_work_mode = jsonObject.optInt("gen_work_mode", 0);
        maxPowerGridPort = jsonObject.optInt("maxPowerGridPort", 0);

        m3Version = jsonObject.optInt("m3Version");

        List<DeviceSettingModel> list = adapter.getDatas();
        // Copies each item's stored value according to its item type; types other than 1 to 6 and
        // 16 are left untouched.
        for (DeviceSettingModel deviceSettingModel : list) {
            switch (deviceSettingModel.itemType) {
                case 1:
                case 2:
                    // Select items keep only the first comma-separated part, for example "2,1"
                    // gives "2", which matches how setValueByKey joins several read parameters.
                    String s = jsonObject.optString(deviceSettingModel.key);
                    if (s.contains(",")) {
                        s = s.split(",")[0];
                    }
                    ((OneSelectItem) deviceSettingModel).oneChooseValue = s;
                    break;
                case 3:
                    ((OneInputItem) deviceSettingModel).value = jsonObject.optString(deviceSettingModel.key);
                    break;
                case 5:
                    // Period values are laid out as "mode,HH:MM,HH:MM,power,vol,soc". For example
                    // "1,08:00,12:30,3000,50.0,90" gives a start of 8:00 and an end of 12:30.
                    // Fewer than six parts throws and aborts the parse.
                    String chargeModelValue = jsonObject.optString(deviceSettingModel.key);
                    String[] split = chargeModelValue.split(",");
                    PeriodModelItem periodModelItem = (PeriodModelItem) deviceSettingModel;
                    periodModelItem.chargeModelValue = split[0];
                    String[] timeSplit1 = split[1].split(":");
                    periodModelItem.start_hh = Integer.parseInt(timeSplit1[0]);
                    periodModelItem.start_mm = Integer.parseInt(timeSplit1[1]);
                    String[] timeSplit2 = split[2].split(":");
                    periodModelItem.end_hh = Integer.parseInt(timeSplit2[0]);
                    periodModelItem.end_mm = Integer.parseInt(timeSplit2[1]);
                    periodModelItem.maxPowerValue = split[3];
                    periodModelItem.batVolValue = split[4];
                    periodModelItem.batSocValue = split[5];
                    break;
                case 16:
                    // Same six-part layout as the period item, except the first part goes through
                    // setCombinedChargeSellValue instead of a plain field.
                    String touValue = jsonObject.optString(deviceSettingModel.key);
                    String[] splits = touValue.split(",");
                    TouPeriodModelItem touPeriodModelItem = (TouPeriodModelItem) deviceSettingModel;
                    touPeriodModelItem.setCombinedChargeSellValue(splits[0]);
                    String[] timeSplits1 = splits[1].split(":");
                    touPeriodModelItem.start_hh = Integer.parseInt(timeSplits1[0]);
                    touPeriodModelItem.start_mm = Integer.parseInt(timeSplits1[1]);
                    String[] timeSplits2 = splits[2].split(":");
                    touPeriodModelItem.end_hh = Integer.parseInt(timeSplits2[0]);
                    touPeriodModelItem.end_mm = Integer.parseInt(timeSplits2[1]);
                    touPeriodModelItem.maxPowerValue = splits[3];
                    touPeriodModelItem.batVolValue = splits[4];
                    touPeriodModelItem.batSocValue = splits[5];
                    break;
                case 4:
                    ((OneDateItem) deviceSettingModel).date = jsonObject.optString(deviceSettingModel.key);
                    break;
                case 6:
                    // Generator items expect three comma-separated parts; fewer parts throw and
                    // abort the parse.
                    String value = jsonObject.optString(deviceSettingModel.key);
                    String[] split2 = value.split(",");
                    DynamoItem dynamoItem = (DynamoItem) deviceSettingModel;
                    dynamoItem.dynamoValue = split2[0];
                    dynamoItem.gridValue = split2[1];
                    dynamoItem.weilinkValue = split2[2];
                    break;
                default:
                    break;
            }
        }
        // Ranges are derived from the values just loaded, so this step must come after the copy
        // loop; a null setKey would throw here.
        switch (setKey) {
            case "bat_set_1":
                initBatSet1();
                break;
            case "bat_set_2":
                initBatSet2();
                break;
            case "bat_set_3":
                initBatSet3();
                break;
            case "sys_work_mode1":
                initWorkMode1();
                break;
            case "sys_work_mode2":
                initWorkMode2();
                break;
            case "Advanced_Features":
                initAdvanceSet();
                break;
            case "grid_set1":
                initGrid1Set();
                break;
            case "grid_set2":
                initGrid2Set();
                break;
            case "generator_settings":
                initGeneratorSet();
                break;
            default:
                break;
        }
        // One refresh after all value, range and visibility changes.
        adapter.notifyDataSetChanged();
    }


    /**
     * 增强功能
     */
    private void initAdvanceSet() {
        // The item may be missing from this group's list, in which case nothing is changed.
        OneInputItem grid_port_power_limit = (OneInputItem) getItemBykey("grid_port_power_limit");
        if (grid_port_power_limit == null) {
            return;
        }
        // moduleLow8Bits 180 gives a limit of 0 to 49000 W; every other value gives 0 to 16000 W.
        int maxVolue = moduleLow8Bits == 180 ? 49000 : 16000;
        // range is the bracketed form that toSetItem passes to ValueUtils.valueIsRang, while
        // rangeS is the text shown with the unit.
        grid_port_power_limit.range = String.format("[%s,%s]", 0, maxVolue);
        grid_port_power_limit.rangeS = String.format("W (%s~%s)", 0, maxVolue);
    }

    /**
     * 并网设置1设置
     */
    private void initGrid1Set() {
        try {
                // sphType "260" and "290" each get their own routine, and every other type,
                // including null, falls to huGridSet.
                if ("260".equals(sphType)) {
                    suGridSet();
                } else if ("290".equals(sphType)) {
                    auGridSet();
                } else {
                    huGridSet();
                }
                //根据Grid Rule和Grid Phase选择对应展示内容
            setGridVoltTypeItemsByGrid();


            // These limits come from the stored JSON, not from the items, so a value being edited
            // but not yet sent does not move the ranges.
            String pv_grid_voltage_high = getValueByKey("safety_grid_volt_high");
            double v_max = Double.parseDouble(pv_grid_voltage_high);

            String grid_voltage_low = getValueByKey("safety_grid_volt_low");
            double grid_voltage_low_v = Double.parseDouble(grid_voltage_low);


            String pv_grid_freq_high = getValueByKey("safety_grid_freq_high");
            double pv_grid_freq_high_v = Double.parseDouble(pv_grid_freq_high);

            String pv_grid_freq_low = getValueByKey("safety_grid_freq_low");
            double pv_grid_freq_low_v = Double.parseDouble(pv_grid_freq_low);

            String gridFreq = getValueByKey("grid_freq");

            OneInputItem safety_grid_volt_high = (OneInputItem) getItemBykey("safety_grid_volt_high");
            OneInputItem safety_grid_volt_low = (OneInputItem) getItemBykey("safety_grid_volt_low");
            OneInputItem safety_grid_freq_high = (OneInputItem) getItemBykey("safety_grid_freq_high");
            OneInputItem safety_grid_freq_low = (OneInputItem) getItemBykey("safety_grid_freq_low");

            {
                // The high safety voltage must sit at least 1 V above the stored low value. For
                // example a low of 180 gives a range of [181.0,300.0].
                double max = grid_voltage_low_v + 1.0;
                safety_grid_volt_high.range = String.format("[%s,%s]", "" + max, "300.0");
                safety_grid_volt_high.rangeS = String.format("V (%s~%s)", "" + max, "300.0");
            }
            {
                // Dividing by 1.0 leaves v_max unchanged, so a stored high of 270 gives a low
                // range of [0.0,269.0].
                double min = v_max / 1.0 - 1.0;
                safety_grid_volt_low.range = String.format("[%s,%s]", "0.0", min + "");
                safety_grid_volt_low.rangeS = String.format("V (%s~%s)", "0.0", min + "");

            }
            // A stored grid_freq of "0" selects the 50 Hz windows and anything else selects 60 Hz.
            // These assignments replace the safety frequency ranges that auGridSet or huGridSet
            // set above.
            if ("0".equals(gridFreq)) {
                safety_grid_freq_high.range = "(50.00,55.00]";
                safety_grid_freq_high.rangeS = "Hz (50.00~55.00]";
                safety_grid_freq_low.range = "[45.00,50.00)";
                safety_grid_freq_low.rangeS = "Hz[45.00~50.00)";
            } else {
                safety_grid_freq_high.range = "(60.00,66.00]";
                safety_grid_freq_high.rangeS = "Hz (60.00~66.00]";
                safety_grid_freq_low.range = "[55.00,60.00)";
                safety_grid_freq_low.rangeS = "Hz [55.00~60.00)";
            }
            // A dtc that is not a plain integer throws here, and the catch below skips the
            // remaining dtc-specific ranges.
            int dtcV = Integer.parseInt(dtc);
            if (dtcV == 21307) {
                OneInputItem reconn_time = (OneInputItem) getItemBykey("reconn_time");
                reconn_time.rangeS = String.format("s (%s~%s)", "10", "600");
                reconn_time.range = String.format("[%s,%s]", "10", "600");
            }

            OneInputItem pv_grid_voltage_low = (OneInputItem) getItemBykey("pv_grid_voltage_low");
            if (dtcV == 21307 || dtcV == 21306) {
                double max = v_max - 1.0;
                // For 21306 and 21307 the low grid voltage gets its own floor, and its ceiling is
                // tied to the high safety value. For example 264.0 gives [183.0,263.0].
                pv_grid_voltage_low.range = String.format("[%s,%.1f]", "183.0", max);
                pv_grid_voltage_low.rangeS = String.format("V (%s~%.1f)", "183.0", max);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sphType 为 260 时的频率与电压范围
     */
    private void suGridSet() throws Exception {
        // Reads the grid frequency from the item filled by parserData rather than from the JSON;
        // the item value is the same first comma part of the stored string.
        OneSelectItem grid_freq = (OneSelectItem) getItemBykey("grid_freq");
        String gridFreq =grid_freq.oneChooseValue;

        OneInputItem pv_grid_freq_high = (OneInputItem) getItemBykey("pv_grid_freq_high");
        OneInputItem pv_grid_freq_low = (OneInputItem) getItemBykey("pv_grid_freq_low");
        boolean is50HZ = "0".equals(gridFreq);
        if (is50HZ) {

            pv_grid_freq_high.range = "[50.00,55.00]";
            pv_grid_freq_high.rangeS = "Hz (50.00~55.00)";
            pv_grid_freq_low.range = "[45.00,50.00]";
            pv_grid_freq_low.rangeS = "Hz (45.00~50.00)";
        } else {
            pv_grid_freq_high.range = "[60.00,66.00]";
            pv_grid_freq_high.rangeS = "Hz (60.00~66.00)";
            pv_grid_freq_low.range = "[55.00,60.00]";
            pv_grid_freq_low.rangeS = "Hz (55.00~60.00)";
        }
        OneInputItem pv_grid_voltage_high = (OneInputItem) getItemBykey("pv_grid_voltage_high");
        OneInputItem pv_grid_voltage_low = (OneInputItem) getItemBykey("pv_grid_voltage_low");
        // The two grid voltage limits bound each other by 0.1 V, computed through MathUtils. For
        // example a low of 200.0 and a high of 250.0 give a high range of [200.1,280.0] and a low
        // range of [180.0,249.9].
        double lowV = Double.parseDouble(pv_grid_voltage_low.value);
        double max = MathUtils.add(lowV, 0.1, 1);
        double highV = Double.parseDouble(pv_grid_voltage_high.value);
        double min = MathUtils.subtract(highV, 0.1, 1);
        pv_grid_voltage_high.range = String.format("[%s,%s]", "" + max, "280.0");
        pv_grid_voltage_high.rangeS = String.format("V (%s~%s)", "" + max, "280.0");

        pv_grid_voltage_low.range = String.format("[%s,%s]", "180.0", min + "");
        pv_grid_voltage_low.rangeS = String.format("V (%s~%s)", "180.0", min + "");
        adapter.notifyDataSetChanged();
    }

    /**
     * sphType 为 290 时的频率与电压范围
     */
    private void auGridSet() throws Exception {
        // Same as suGridSet, but also sets the safety frequency ranges. When called from
        // initGrid1Set, the later safety assignments there replace these.
        OneSelectItem grid_freq1 = (OneSelectItem) getItemBykey("grid_freq");
        String gridFreq =grid_freq1.oneChooseValue;

        OneInputItem pv_grid_freq_high = (OneInputItem) getItemBykey("pv_grid_freq_high");
        OneInputItem pv_grid_freq_low = (OneInputItem) getItemBykey("pv_grid_freq_low");
        OneInputItem safety_grid_freq_high = (OneInputItem) getItemBykey("safety_grid_freq_high");
        OneInputItem safety_grid_freq_low = (OneInputItem) getItemBykey("safety_grid_freq_low");
        boolean is50HZ = "0".equals(gridFreq);
        if (is50HZ) {
            pv_grid_freq_high.range = "[50.00,55.00]";
            pv_grid_freq_high.rangeS = "Hz (50.00~55.00)";
            pv_grid_freq_low.range = "[45.00,50.00]";
            pv_grid_freq_low.rangeS = "Hz (45.00~50.00)";
            safety_grid_freq_high.range = "[50.00,55.00]";
            safety_grid_freq_high.rangeS = "Hz (50.00~55.00)";
            safety_grid_freq_low.range = "[45.00,50.00]";
            safety_grid_freq_low.rangeS = "Hz (45.00~50.00)";
        } else {
            pv_grid_freq_high.range = "[60.00,66.00]";
            pv_grid_freq_high.rangeS = "Hz (60.00~66.00)";
            pv_grid_freq_low.range = "[55.00,60.00]";
            pv_grid_freq_low.rangeS = "Hz (55.00~60.00)";
            safety_grid_freq_high.range = "[60.00,66.00]";
            safety_grid_freq_high.rangeS = "Hz (60.00~66.00)";
            safety_grid_freq_low.range = "[55.00,60.00]";
            safety_grid_freq_low.rangeS = "Hz (55.00~60.00)";
        }
        OneInputItem pv_grid_voltage_high = (OneInputItem) getItemBykey("pv_grid_voltage_high");
        OneInputItem pv_grid_voltage_low = (OneInputItem) getItemBykey("pv_grid_voltage_low");
        double lowV = Double.parseDouble(pv_grid_voltage_low.value);
        double max = MathUtils.add(lowV, 0.1, 1);
        double highV = Double.parseDouble(pv_grid_voltage_high.value);
        double min = MathUtils.subtract(highV, 0.1, 1);
        pv_grid_voltage_high.range = String.format("[%s,%s]", "" + max, "280.0");
        pv_grid_voltage_high.rangeS = String.format("V (%s~%s)", "" + max, "280.0");

        pv_grid_voltage_low.range = String.format("[%s,%s]", "180.0", min + "");
        pv_grid_voltage_low.rangeS = String.format("V (%s~%s)", "180.0", min + "");

        adapter.notifyDataSetChanged();
    }

    /**
     * 其他 sphType 的频率与电压范围
     */
    private void huGridSet() throws Exception {
        // Identical body to auGridSet; used for every sphType other than "260" and "290".
        OneSelectItem grid_freq1 = (OneSelectItem) getItemBykey("grid_freq");
        String gridFreq =grid_freq1.oneChooseValue;

        OneInputItem pv_grid_freq_high = (OneInputItem) getItemBykey("pv_grid_freq_high");
        OneInputItem pv_grid_freq_low = (OneInputItem) getItemBykey("pv_grid_freq_low");
        OneInputItem safety_grid_freq_high = (OneInputItem) getItemBykey("safety_grid_freq_high");
        OneInputItem safety_grid_freq_low = (OneInputItem) getItemBykey("safety_grid_freq_low");
        boolean is50HZ = "0".equals(gridFreq);
        if (is50HZ) {
            pv_grid_freq_high.range = "[50.00,55.00]";
            pv_grid_freq_high.rangeS = "Hz (50.00~55.00)";
            pv_grid_freq_low.range = "[45.00,50.00]";
            pv_grid_freq_low.rangeS = "Hz (45.00~50.00)";
            safety_grid_freq_high.range = "[50.00,55.00]";
            safety_grid_freq_high.rangeS = "Hz (50.00~55.00)";
            safety_grid_freq_low.range = "[45.00,50.00]";
            safety_grid_freq_low.rangeS = "Hz (45.00~50.00)";
        } else {
            pv_grid_freq_high.range = "[60.00,66.00]";
            pv_grid_freq_high.rangeS = "Hz (60.00~66.00)";
            pv_grid_freq_low.range = "[55.00,60.00]";
            pv_grid_freq_low.rangeS = "Hz (55.00~60.00)";
            safety_grid_freq_high.range = "[60.00,66.00]";
            safety_grid_freq_high.rangeS = "Hz (60.00~66.00)";
            safety_grid_freq_low.range = "[55.00,60.00]";
            safety_grid_freq_low.rangeS = "Hz (55.00~60.00)";
        }
        OneInputItem pv_grid_voltage_high = (OneInputItem) getItemBykey("pv_grid_voltage_high");
        OneInputItem pv_grid_voltage_low = (OneInputItem) getItemBykey("pv_grid_voltage_low");
        double lowV = Double.parseDouble(pv_grid_voltage_low.value);
        double max = MathUtils.add(lowV, 0.1, 1);
        double highV = Double.parseDouble(pv_grid_voltage_high.value);
        double min = MathUtils.subtract(highV, 0.1, 1);
        pv_grid_voltage_high.range = String.format("[%s,%s]", "" + max, "280.0");
        pv_grid_voltage_high.rangeS = String.format("V (%s~%s)", "" + max, "280.0");

        pv_grid_voltage_low.range = String.format("[%s,%s]", "180.0", min + "");
        pv_grid_voltage_low.rangeS = String.format("V (%s~%s)", "180.0", min + "");

        adapter.notifyDataSetChanged();
    }

    /**
     * 根据Grid Rule和Grid Phase选择对应展示内容
     */
    private void setGridVoltTypeItemsByGrid(){
        // Only acts for the grid_set1 group. Each grid_rule option carries its own list of
        // sub-options, which become the grid_volt_type choices.
        if ("grid_set1".equals(setKey)){//并网规则和Grid Phase选择关系
            OneSelectItem gridRuleItem = (OneSelectItem) getItemBykey("grid_rule");
            if (gridRuleItem !=null){
                int indexByValue = gridRuleItem.getIndexByValue(gridRuleItem.oneChooseValue);
                // Guards against a stored grid_rule value that matches no option, shown by a
                // negative index.
                if (indexByValue >= 0  &&  indexByValue < gridRuleItem.selectItems.size()){
                    List<OneSelectItem.SelectItem> volts  = gridRuleItem.selectItems.get(indexByValue).subItems;
                    OneSelectItem gridVoltType = (OneSelectItem) getItemBykey("grid_volt_type");
                    if (gridVoltType !=null  &&  volts !=null  && !volts.isEmpty()){
                        // The volt-type value is reset to the first sub-option on every parse, so
                        // a stored grid_volt_type value loaded just before is replaced here.
                        gridVoltType.selectItems = volts;
                        gridVoltType.oneChooseValue = volts.get(0).value;
                    }
                }
            }
        }
    }
    /**
     * 电池设置3
     */
    private void initBatSet3() {
        // Every item is shown again first, so the hiding below starts fresh on each parse rather
        // than piling onto the previous parse's state.
        adapter.showAllItems();
        // battery_type 1 or 2 hides the two start items without a voltage suffix; type 0 hides the
        // two voltage start items; any other type keeps all four.
        if (isSocOrAcidBat()) {//SOC
            List<DeviceSettingModel> datas = adapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                DeviceSettingModel dataModel = datas.get(i);
                String key = dataModel.key;
                if ("ex_grid_start".equals(key) || "ex_gen_start".equals(key)) {
                    adapter.hideItemByPosition(i);
                }
            }
        } else if (isLiBat()) {//li
            List<DeviceSettingModel> datas = adapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                DeviceSettingModel dataModel = datas.get(i);
                String key = dataModel.key;
                if ("ex_grid_start_vol".equals(key) || "ex_gen_start_vol".equals(key)) {
                    adapter.hideItemByPosition(i);
                }
            }
        }
        // For 21307 the grid and generator charge currents get a module-based ceiling: 80 gives
        // 1.0 to 170.0 A and 100 gives 1.0 to 210.0 A. Other modules keep the ranges from
        // SphSetUtils.
        int dtcValue = Integer.parseInt(dtc);
        if (dtcValue == 21307) {//电网、发电机充电电流范围
            OneInputItem ex_grid_charger_current = (OneInputItem) getItemBykey("ex_grid_charger_current");
            OneInputItem ex_gen_charger_current = (OneInputItem) getItemBykey("ex_gen_charger_current");
            if (moduleLow8Bits == 80) {
                ex_grid_charger_current.range = String.format("[%s,%s]",1.0, 170.0);
                ex_grid_charger_current.rangeS = String.format("A (%s~%s)", 1.0, 170.0);
                ex_gen_charger_current.range = String.format("[%s,%s]",1.0, 170.0);
                ex_gen_charger_current.rangeS = String.format("A (%s~%s)", 1.0, 170.0);
            } else if (moduleLow8Bits == 100) {
                ex_grid_charger_current.range = String.format("[%s,%s]",1.0, 210.0);
                ex_grid_charger_current.rangeS = String.format("A (%s~%s)", 1.0, 210.0);
                ex_gen_charger_current.range = String.format("[%s,%s]",1.0, 210.0);
                ex_gen_charger_current.rangeS = String.format("A (%s~%s)", 1.0, 210.0);
            }
        }
    }

    /**
     * 并网设置2设置
     */
    private void initGrid2Set() {
        try {
            // The four Q(V) points form a chain, each bounded by the current values of its
            // neighbours: 0 ≤ v1 ≤ v2 ≤ v3 ≤ v4 ≤ 280.
            OneInputItem qv_v1 = (OneInputItem) getItemBykey("qv_v1");
            OneInputItem qv_v2 = (OneInputItem) getItemBykey("qv_v2");
            OneInputItem qv_v3 = (OneInputItem) getItemBykey("qv_v3");
            OneInputItem qv_v4 = (OneInputItem) getItemBykey("qv_v4");
            OneInputItem v_start = (OneInputItem) getItemBykey("v_start");
            OneInputItem v_stop = (OneInputItem) getItemBykey("v_stop");
            // Values are formatted by MyUtils.double2String with one decimal before being placed
            // into the range text; a blank or non-numeric value throws and skips every range in
            // this method.
            String qv_v1_V = MyUtils.double2String(Double.parseDouble(qv_v1.value), 1);
            String qv_v2_V = MyUtils.double2String(Double.parseDouble(qv_v2.value), 1);
            String qv_v3_V = MyUtils.double2String(Double.parseDouble(qv_v3.value), 1);
            String qv_v4_V = MyUtils.double2String(Double.parseDouble(qv_v4.value), 1);
            String v_start_V = MyUtils.double2String(Double.parseDouble(v_start.value), 1);
            String v_stop_V = MyUtils.double2String(Double.parseDouble(v_stop.value), 1);
            {

                // With v1 210, v2 220, v3 240 and v4 250, for example, v2 may move between 210 and
                // 240, and v4 between 240 and 280.
                qv_v1.rangeS = String.format("V (%s~%s)", "0", qv_v2_V);
                qv_v1.range = String.format("[%s,%s]", "0", qv_v2_V);
                qv_v2.rangeS = String.format("V (%s~%s)", qv_v1_V, qv_v3_V);
                qv_v2.range = String.format("[%s,%s]", qv_v1_V, qv_v3_V);
                qv_v3.rangeS = String.format("V (%s~%s)", qv_v2_V, qv_v4_V);
                qv_v3.range = String.format("[%s,%s]", qv_v2_V, qv_v4_V);
                qv_v4.rangeS = String.format("V (%s~%s)", qv_v3_V, "280.0");
                qv_v4.range = String.format("[%s,%s]", qv_v3_V, "280.0");
            }
            {

                // The start voltage is capped by the stop voltage and the stop voltage is floored
                // by the start, so the two can never cross.
                v_start.rangeS = String.format("V (%s~%s)", "0", v_stop_V);
                v_start.range = String.format("[%s,%s]", "0", v_stop_V);
                v_stop.rangeS = String.format("V (%s~%s)", v_start_V, "280.0");
                v_stop.range = String.format("[%s,%s]", v_start_V, "280.0");
            }
            int dtcV = Integer.parseInt(dtc);
            // The response-time windows are only changed for dtc 21306 and 21307.
            if (dtcV == 21307 || dtcV == 21306) {
                OneInputItem voltw_response = (OneInputItem) getItemBykey("voltw_response");
                OneInputItem freqw_response = (OneInputItem) getItemBykey("freqw_response");
                voltw_response.range = String.format("[%s,%s]", "1.0", "200.0");
                voltw_response.rangeS = String.format("s (%s~%s)", "1.0", "200.0");
                freqw_response.range = String.format("[%s,%s]", "0.2", "500.0");
                freqw_response.rangeS = String.format("s (%s~%s)", "0.2", "500.0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 电池设置1
     */
    private void initBatSet1() {
        try {
            // Always true when reached from parserData; it guards the range work if the method
            // were called for another group.
            if ("bat_set_1".equals(setKey)) {
                OneSelectItem battery_type = (OneSelectItem) getItemBykey("battery_type");//电池类型
                OneInputItem bat_capacity = (OneInputItem) getItemBykey("bat_capacity");//电池容量
                String batteryTypeStr = battery_type.oneChooseValue;
                // The restart voltage is read from the stored JSON because it is not among this
                // group's items, while the other three come from the items.
                String bat_restart_vol = getValueByKey("bat_restart_vol");
                OneInputItem bat_float_vol = (OneInputItem) getItemBykey("bat_float_vol");//电池浮充电压
                OneInputItem bat_eod_vol = (OneInputItem) getItemBykey("bat_eod_vol");//电池放电终止电压
                OneInputItem equalization_vol = (OneInputItem) getItemBykey("equalization_vol");//均衡电压
                String vol = MyUtils.double2String(Double.parseDouble(bat_restart_vol), 1);
                String floatVol = MyUtils.double2String(Double.parseDouble(bat_float_vol.value), 1);
                String dischargeVol = MyUtils.double2String(Double.parseDouble(bat_eod_vol.value), 1);
                String equalizationVol = MyUtils.double2String(Double.parseDouble(equalization_vol.value), 1);

                //电池浮充电压
                {
                    // The float voltage lies between the restart and end-of-discharge values. For
                    // example restart 48.0, end 56.0 and float 54.0 give a float range of
                    // [48.0,56.0], and end and equalization ranges of [54.0,59.0].
                    bat_float_vol.rangeS = String.format("V (%s~%s)", vol, dischargeVol);
                    bat_float_vol.range = String.format("[%s,%s]", vol, dischargeVol);
                }
                //电池放电终止电压
                {
                    double max = 59.0;
                    bat_eod_vol.rangeS = String.format("V (%s~%s)", floatVol, max);
                    bat_eod_vol.range = String.format("[%s,%s]", floatVol, max);
                }
                //均衡电压
                {
                    double max = 59.0;
                    equalization_vol.rangeS = String.format("V (%s~%s)", floatVol, max);
                    equalization_vol.range = String.format("[%s,%s]", floatVol, max);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Visibility is rebuilt after the ranges: battery_type 3 leaves only the type item
        // visible, and type 0 leaves the type and capacity items.
        adapter.showAllItems();
        if (isNoBattery()) {//无电池
            List<DeviceSettingModel> datas = adapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                DeviceSettingModel dataModel = datas.get(i);
                String key = dataModel.key;
                if (!"battery_type".equals(key)) {
                    adapter.hideItemByPosition(i);
                }
            }
        } else if (isLiBat()) {//li
            List<DeviceSettingModel> datas = adapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                DeviceSettingModel dataModel = datas.get(i);
                String key = dataModel.key;
                if (!"battery_type".equals(key)) {
                    if (!"bat_capacity".equals(key))
                        adapter.hideItemByPosition(i);
                }

            }
        }
        // Parsed outside the try, so a non-integer dtc propagates to parserData's caller after the
        // visibility changes above are made.
        int dtcV = Integer.parseInt(dtc);
        //去掉温补
        if (dtcV == 21307 || dtcV == 21306) {
            // tempco is hidden for 21306 and 21307 after showAllItems, so the hiding holds on
            // every reparse.
            adapter.hideItemViewByKeys(Collections.singletonList("tempco"));
        }

    }


    /**
     * 电池设置2设置
     */
    private void initBatSet2() {
        try {
            // Locals named batLow and the like hide the fields of the same name; here they come
            // from the items, not from the cached JSON values.
            OneInputItem bat_shutdown = (OneInputItem) getItemBykey("bat_shutdown");
            OneInputItem bat_low = (OneInputItem) getItemBykey("bat_low");
            OneInputItem bat_restart = (OneInputItem) getItemBykey("bat_restart");
            OneInputItem bat_shutdown_vol = (OneInputItem) getItemBykey("bat_shutdown_vol");
            OneInputItem bat_low_vol = (OneInputItem) getItemBykey("bat_low_vol");
            OneInputItem bat_restart_vol = (OneInputItem) getItemBykey("bat_restart_vol");

            double batShutdown = Double.parseDouble(bat_shutdown.value);
            double batLow = Double.parseDouble(bat_low.value);
            double batRestart = Double.parseDouble(bat_restart.value);
            double batShutdownVol = Double.parseDouble(bat_shutdown_vol.value);
            double batLowVol = Double.parseDouble(bat_low_vol.value);
            double batRestartVol = Double.parseDouble(bat_restart_vol.value);
            // vol holds the stored float voltage, which is the ceiling for the restart voltage.
            String battery_type = getValueByKey("bat_float_vol");
            double vol = Double.parseDouble(battery_type);
            {//soc
                // The SOC thresholds keep 5-point gaps: shutdown runs from 5 up to low−5, capped
                // at 35. For example a low of 20 gives [5,15]. The cast truncates, so a low of
                // 22.5 gives a ceiling of 17.
                String max = "35";
                double maxV = batLow - 5;
                if (maxV > 35) {
                    max = "35";
                } else {
                    max = (int) (maxV) + "";
                }
                bat_shutdown.rangeS = String.format("%% (%s~%s)", "5", max);
                bat_shutdown.range = String.format("[%s,%s]", "5", max);

            }
            {
                // The low SOC floor is shutdown+5 but never below 10, and its ceiling is restart−5
                // but never above 50. For example shutdown 10 and restart 40 give [15,35].
                String min = "10";
                double minV = batShutdown + 5;
                if (minV > 10.0) {
                    min = (int) (minV) + "";
                } else {
                    min = "10";
                }
                String max = "50";
                double maxV = batRestart - 5;
                if (maxV > 50.0) {
                    max = "50";
                } else {
                    max = (int) (maxV) + "";
                }
                bat_low.rangeS = String.format("%% (%s~%s)", min, max);
                bat_low.range = String.format("[%s,%s]", min, max);

            }
            {
                // The restart SOC floor is low+5 but never below 29, so a low of 20 gives
                // [29,100].
                String min = "29";
                double minV = batLow + 5;
                if (minV > 29.0) {
                    min = (int) (minV) + "";
                } else {
                    min = "29";
                }
                String max = "100";
                bat_restart.rangeS = String.format("%% (%s~%s)", min, max);
                bat_restart.range = String.format("[%s,%s]", min, max);

            }
            {
                // The voltage thresholds keep 1 V gaps. For example a low of 44.0 lets shutdown
                // run from 38.0 to 43.0, capped at 47.5.
                String max = "47.5";
                double maxV = batLowVol - 1;
                if (maxV > 47.5) {
                    max = "47.5";
                } else {
                    max = maxV + "";
                }
                bat_shutdown_vol.rangeS = String.format("V (%s~%s)", "38.0", max);
                bat_shutdown_vol.range = String.format("[%s,%s]", "38.0", max);
            }
            {
                // With shutdown 42.0 and restart 48.0 the low voltage gets [43.0,47.0]; the floor
                // never drops below 38.0 and the ceiling never exceeds 52.0.
                String min = "38.0";
                double minV = batShutdownVol + 1;
                if (minV > 38.0) {
                    min = minV + "";
                } else {
                    min = "38.0";
                }
                String max = "52.0";
                double maxV = batRestartVol - 1;
                if (maxV > 52.0) {
                    max = "52.0";
                } else {
                    max = maxV + "";
                }

                bat_low_vol.rangeS = String.format("V (%s~%s)", min, max);
                bat_low_vol.range = String.format("[%s,%s]", min, max);
            }
            {
                // The restart voltage lies between low+1 and the float voltage, capped at 59.0.
                // For example low 44.0 and float 54.0 give [45.0,54.0].
                String min = "38.0";
                double minV = batLowVol + 1;
                if (minV > 38.0) {
                    min = minV + "";
                } else {
                    min = "38.0";
                }
                String max = "59.0";
                if (vol > 59.0) {
                    max = "59.0";
                } else {
                    max = vol + "";
                }
                bat_restart_vol.rangeS = String.format("V (%s~%s)", min, max);
                bat_restart_vol.range = String.format("[%s,%s]", min, max);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        adapter.showAllItems();
        // battery_type 1 or 2 hides the three SOC items, type 0 hides the three voltage items, and
        // other types show all six.
        if (isSocOrAcidBat()) {//soc
            List<DeviceSettingModel> datas = adapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                DeviceSettingModel dataModel = datas.get(i);
                String key = dataModel.key;
                if ("bat_shutdown".equals(key) || "bat_low".equals(key) || "bat_restart".equals(key)) {
                    adapter.hideItemByPosition(i);
                }
            }
        } else if (isLiBat()) {//li
            List<DeviceSettingModel> datas = adapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                DeviceSettingModel dataModel = datas.get(i);
                String key = dataModel.key;
                if ("bat_shutdown_vol".equals(key) || "bat_low_vol".equals(key) || "bat_restart_vol".equals(key)) {
                    adapter.hideItemByPosition(i);
                }
            }
        }
        int dtcV = Integer.parseInt(dtc);
        // For 21307 the battery charge and discharge currents follow the same module ceilings as
        // in initBatSet3: 80 gives 170.0 A and 100 gives 210.0 A.
        if (dtcV == 21307) {//电池最大充电电流 、最大放电电流范围
            OneInputItem bat_max_charge_current = (OneInputItem) getItemBykey("bat_max_charge_current");
            OneInputItem bat_max_discharge_current = (OneInputItem) getItemBykey("bat_max_discharge_current");
            if (moduleLow8Bits == 80) {
                bat_max_charge_current.range = String.format("[%s,%s]",1.0, 170.0);
                bat_max_charge_current.rangeS = String.format("A (%s~%s)", 1.0, 170.0);
                bat_max_discharge_current.range = String.format("[%s,%s]",1.0, 170.0);
                bat_max_discharge_current.rangeS = String.format("A (%s~%s)", 1.0, 170.0);
            } else if (moduleLow8Bits == 100) {
                bat_max_charge_current.range = String.format("[%s,%s]",1.0, 210.0);
                bat_max_charge_current.rangeS = String.format("A (%s~%s)", 1.0, 210.0);
                bat_max_discharge_current.range = String.format("[%s,%s]",1.0, 210.0);
                bat_max_discharge_current.rangeS = String.format("A (%s~%s)", 1.0, 210.0);
            }
        }
    }


    /**
     * 用电模式
     */
    private void initWorkMode1() {
        //动态改变use mode 选项
        OneSelectItem grid_peak_shav_enable = (OneSelectItem) getItemBykey("grid_peak_shav_enable");
        // The energy_mode options are rebuilt on each parse. When grid_peak_shav_enable is "1",
        // only the self-consumption option (value 1) is offered; otherwise values 0 and 1 are
        // offered.
        OneSelectItem energy_mode = (OneSelectItem) getItemBykey("energy_mode");
        boolean isPhaseOnly = "1".equals(grid_peak_shav_enable.oneChooseValue);
        energy_mode.selectItems = Arrays.asList(isPhaseOnly ? new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(getString(R.string.self_consumption), String.valueOf(1))} :
                new OneSelectItem.SelectItem[]{new OneSelectItem.SelectItem(getString(R.string.mSpf5k_电池优先), String.valueOf(0)), new OneSelectItem.SelectItem(getString(R.string.self_consumption), String.valueOf(1))});
        //输出限制功率
        OneInputItem psell_max = (OneInputItem) getItemBykey("psell_max");
        // Parsed without a try, so a non-integer dtc throws out to parserData's caller and the
        // ranges below keep their defaults.
        int dtcV = Integer.parseInt(dtc);
        // 21300 and 21310 are tested before the 21301 to 21399 span, so 21310 never reaches that
        // span's rule.
        if (dtcV == 21300 || dtcV == 21310) {//导出功率限值
            if (moduleLow8Bits == 80) {
                psell_max.range = String.format("[%s,%s]", -1000, 8000);
                psell_max.rangeS = String.format("W (%s~%s)", -1000, 8000);
            } else {
                psell_max.range = String.format("[%s,%s]", -1000, 9999);
                psell_max.rangeS = String.format("W (%s~%s)", -1000, 9999);
            }
        } else if (dtcV >= 21301 && dtcV <= 21399) {
            int min = -1000;
            int max = 6000;
            if (moduleLow8Bits >= 30 && moduleLow8Bits <= 100) {
                max = moduleLow8Bits * 100;
            } else {
                min = 0;
            }
            psell_max.range = String.format("[%s,%s]", min, max);
            psell_max.rangeS = String.format("W (%s~%s)", min, max);
        } else if (dtcV >= 21100 && dtcV <= 21199) {
            int min = 0;
            int max = 10000;
            // Modules 30 to 80 scale the ceiling by 100 and module 180 gives 16000, after which
            // maxPowerGridPort caps it. A missing maxPowerGridPort is 0, which makes the range
            // [0,0].
            if (moduleLow8Bits >= 30 && moduleLow8Bits <= 80) {
                max = moduleLow8Bits * 100;
            } else if (moduleLow8Bits == 180) {
                max = 16000;
            }
            max = Math.min(maxPowerGridPort, max);
            psell_max.range = String.format("[%s,%s]", min, max);
            psell_max.rangeS = String.format("W (%s~%s)", min, max);
        } else if (dtcV >= 21200 && dtcV <= 21299) {
            int min = 0;
            int max = 10000;
            psell_max.range = String.format("[%s,%s]", min, max);
            psell_max.rangeS = String.format("W (%s~%s)", min, max);
        } else {
            int min = 0;
            int max = (moduleLow8Bits) * 100;
            psell_max.range = String.format("[%s,%s]", min, max);
            psell_max.rangeS = String.format("W (%s~%s)", min, max);
        }
        //导入功率上限
        OneInputItem pgrid_peak = (OneInputItem) getItemBykey("pgrid_peak");
        // For 21307 only modules 100 and 80 change the import ceiling; other modules keep the
        // range from SphSetUtils.
        if (dtcV == 21307) {
            if (moduleLow8Bits == 100) {
                pgrid_peak.range = String.format("[%s,%s]", 1000, 20000);
                pgrid_peak.rangeS = String.format("W (%s~%s)", 1000, 20000);
            } else if (moduleLow8Bits == 80) {
                pgrid_peak.range = String.format("[%s,%s]", 1000, 16000);
                pgrid_peak.rangeS = String.format("W (%s~%s)", 1000, 16000);
            }
        } else if (dtcV == 21304 || dtcV == 21305) {
            pgrid_peak.range = String.format("[%s,%s]", 1000, 12000);
            pgrid_peak.rangeS = String.format("W (%s~%s)", 1000, 12000);
        } else {
            pgrid_peak.range = String.format("[%s,%s]", 1000, 20000);
            pgrid_peak.rangeS = String.format("W (%s~%s)", 1000, 20000);
        }


    }

    /**
     * 系统工作模式设置
     */
    private void initWorkMode2() {
        try {
            // All six time segments must be in this group's list; a missing one throws, and the
            // catch leaves every segment's ranges unset.
            TouPeriodModelItem time_segment1 = (TouPeriodModelItem) getItemBykey("time_segment1");
            TouPeriodModelItem time_segment2 = (TouPeriodModelItem) getItemBykey("time_segment2");
            TouPeriodModelItem time_segment3 = (TouPeriodModelItem) getItemBykey("time_segment3");
            TouPeriodModelItem time_segment4 = (TouPeriodModelItem) getItemBykey("time_segment4");
            TouPeriodModelItem time_segment5 = (TouPeriodModelItem) getItemBykey("time_segment5");
            TouPeriodModelItem time_segment6 = (TouPeriodModelItem) getItemBykey("time_segment6");
            {//电池电压
                // Every segment's battery voltage lies between the cached low voltage and float
                // voltage from parserData, not the values in any item.
                time_segment1.batVolUnit = String.format("V (%s~%s)", batLowVol, batFloat);
                time_segment1.batVolRang = String.format("[%s,%s]", batLowVol, batFloat);
                time_segment2.batVolUnit = String.format("(%s~%sV)", batLowVol, batFloat);
                time_segment2.batVolRang = String.format("[%s,%s]", batLowVol, batFloat);
                time_segment3.batVolUnit = String.format("V (%s~%s)", batLowVol, batFloat);
                time_segment3.batVolRang = String.format("[%s,%s]", batLowVol, batFloat);
                time_segment4.batVolUnit = String.format("V (%s~%s)", batLowVol, batFloat);
                time_segment4.batVolRang = String.format("[%s,%s]", batLowVol, batFloat);
                time_segment5.batVolUnit = String.format("V (%s~%s)", batLowVol, batFloat);
                time_segment5.batVolRang = String.format("[%s,%s]", batLowVol, batFloat);
                time_segment6.batVolUnit = String.format("V (%s~%s)", batLowVol, batFloat);
                time_segment6.batVolRang = String.format("[%s,%s]", batLowVol, batFloat);
            }
            // The SOC floor is the cached low-battery value plus one, truncated. For example a
            // batLow of 20.0 gives 21 to 100.
            int min = (int) (batLow + 1);
            int max = 100;
            {//电池SOC
                time_segment1.batSocUnit = String.format("%% (%s~%s)", min, max);
                time_segment1.batSocRang = String.format("[%s,%s]", min, max);
                time_segment2.batSocUnit = String.format("%% (%s~%s)", min, max);
                time_segment2.batSocRang = String.format("[%s,%s]", min, max);
                time_segment3.batSocUnit = String.format("%% (%s~%s)", min, max);
                time_segment3.batSocRang = String.format("[%s,%s]", min, max);
                time_segment4.batSocUnit = String.format("%% (%s~%s)", min, max);
                time_segment4.batSocRang = String.format("[%s,%s]", min, max);
                time_segment5.batSocUnit = String.format("%% (%s~%s)", min, max);
                time_segment5.batSocRang = String.format("[%s,%s]", min, max);
                time_segment6.batSocUnit = String.format("%% (%s~%s)", min, max);
                time_segment6.batSocRang = String.format("[%s,%s]", min, max);
            }
            min = 0;
            int dtcV = Integer.parseInt(dtc);
            // The default power ceiling is moduleLow8Bits×100, for example 50 gives 5000 W. The
            // dtc and module cases below replace it, and all six segments get the same bound.
            max = moduleLow8Bits * 100;
            int max1 = max;
            int max2 = max;
            int max3 = max;
            int max4 = max;
            int max5 = max;
            int max6 = max;

            // For 21300 and 21310, module 180 gives 8000 and module 100 gives 9999; other modules
            // keep the default ceiling.
            if (dtcV == 21300 || dtcV == 21310) {
                if (moduleLow8Bits == 180) {
                    max = 8000;
                    max1 = 8000;
                    max2 = 8000;
                    max3 = 8000;
                    max4 = 8000;
                    max5 = 8000;
                    max6 = 8000;
                } else if (moduleLow8Bits == 100) {
                    max = 9999;
                    max1 = 9999;
                    max2 = 9999;
                    max3 = 9999;
                    max4 = 9999;
                    max5 = 9999;
                    max6 = 9999;
                }

            } else if (dtcV == 21307) {
                if (moduleLow8Bits == 100) {
                    max = 10000;
                    max1 = 10000;
                    max2 = 10000;
                    max3 = 10000;
                    max4 = 10000;
                    max5 = 10000;
                    max6 = 10000;
                } else if (moduleLow8Bits == 80) {
                    max = 8000;
                    max1 = 8000;
                    max2 = 8000;
                    max3 = 8000;
                    max4 = 8000;
                    max5 = 8000;
                    max6 = 8000;
                }
            } else if (dtcV >= 21100 && dtcV <= 21199) {
                if (moduleLow8Bits == 180) {
                    max = 16000;
                    max1 = 16000;
                    max2 = 16000;
                    max3 = 16000;
                    max4 = 16000;
                    max5 = 16000;
                    max6 = 16000;
                }
            } else if (dtcV >= 21200 && dtcV <= 21299) {
                max = 10000;
                max1 = 10000;
                max2 = 10000;
                max3 = 10000;
                max4 = 10000;
                max5 = 10000;
                max6 = 10000;
            }
            {//最大功率

                time_segment1.maxPowerUnit = String.format("W (%s~%s)", min, max1);
                time_segment1.maxPowerRang = String.format("[%s,%s]", min, max1);
                time_segment2.maxPowerUnit = String.format("W (%s~%s)", min, max2);
                time_segment2.maxPowerRang = String.format("[%s,%s]", min, max2);
                time_segment3.maxPowerUnit = String.format("W (%s~%s)", min, max3);
                time_segment3.maxPowerRang = String.format("[%s,%s]", min, max3);
                time_segment4.maxPowerUnit = String.format("W (%s~%s)", min, max4);
                time_segment4.maxPowerRang = String.format("[%s,%s]", min, max4);
                time_segment5.maxPowerUnit = String.format("W (%s~%s)", min, max5);
                time_segment5.maxPowerRang = String.format("[%s,%s]", min, max5);
                time_segment6.maxPowerUnit = String.format("W (%s~%s)", min, max6);
                time_segment6.maxPowerRang = String.format("[%s,%s]", min, max6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发电机
     */
    private void initGeneratorSet() {
        // grid_freq stays null if the JSON cannot be parsed; a missing key yields "0.0", and since
        // neither equals "0", both pick the 60 Hz windows.
        String gridFreq = null;
        try {
            gridFreq = getValueByKey("grid_freq");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            OneInputItem high = (OneInputItem) getItemBykey("wgen_freq_high");
            OneInputItem low = (OneInputItem) getItemBykey("wgen_freq_low");
            // For 21306 and 21307 the high and low generator frequencies get separate windows
            // around the nominal frequency; for other codes both share one wide window.
            if ("21306".equals(dtc) || "21307".equals(dtc)) {
                if ("0".equals(gridFreq)) {
                    high.range = "(50.00,56.00]";
                    high.rangeS = "Hz (50.00~56.00]";
                    low.range = "[44.00,50.00)";
                    low.rangeS = "Hz [44.00~50.00)";
                } else {
                    high.range = "(60.00,67.00]";
                    high.rangeS = "Hz (60.00~67.00]";
                    low.range = "[54.00,60.00)";
                    low.rangeS = "Hz [54.00~60.00)";
                }
            } else {
                if ("0".equals(gridFreq)) {
                    high.range = "[44.00,56.00]";
                    high.rangeS = "Hz (44.00~56.00)";
                    low.range = "[44.00,56.00]";
                    low.rangeS = "Hz (44.00~56.00)";
                } else {
                    high.range = "[54.00,67.00]";
                    high.rangeS = "Hz (54.00~67.00)";
                    low.range = "[54.00,67.00]";
                    low.rangeS = "Hz (54.00~67.00)";
                }
            }
            OneInputItem cutoff_soc = (OneInputItem) getItemBykey("cutoff_soc");
            OneInputItem cuton_soc = (OneInputItem) getItemBykey("cuton_soc");

            // The cutoff and cut-on values are read from the stored JSON, so the ranges follow the
            // device's stored values rather than unsent edits.
            String cutoff_soc_V = getValueByKey("cutoff_soc");
            String cuton_soc_V = getValueByKey("cuton_soc");
            OneInputItem cutoff_vol = (OneInputItem) getItemBykey("cutoff_vol");
            OneInputItem cuton_vol = (OneInputItem) getItemBykey("cuton_vol");
            String cutoff_vol_V = getValueByKey("cutoff_vol");
            String cuton_vol_V = getValueByKey("cuton_vol");
            // battery_type 0 uses the SOC pair and hides the voltage pair; every other type uses
            // the voltage pair and hides the SOC pair.
            if (isLiBat()) {//li
                adapter.hideItemViewByKeys(Arrays.asList("cutoff_vol", "cuton_vol"));
                if (gen_work_mode == 1) {
                    adapter.showItemViewByKeys(Arrays.asList("cutoff_soc", "cuton_soc"));
                    // In mode 1 cutoff stays 5 points below cut-on. For example cutoff 20 and
                    // cut-on 80 give cutoff [0,75] and cut-on [25,100].
                    double max = MathUtils.subtract(Double.parseDouble(cuton_soc_V), 5.0, 0);
                    cutoff_soc.rangeS = String.format("%% (%s~%s)", 0, (int) max);
                    cutoff_soc.range = String.format("[%s,%s]", 0, (int) max);

                    max = MathUtils.add(Double.parseDouble(cutoff_soc_V), 5.0, 0);
                    cuton_soc.rangeS = String.format("%% (%s~%s)", (int) max, 100);
                    cuton_soc.range = String.format("[%s,%s]", (int) max, 100);
                } else if (gen_work_mode == 3) {
                    adapter.showItemViewByKeys(Arrays.asList("cutoff_soc", "cuton_soc"));

                    // Mode 3 reverses the order, so cutoff must sit at least 5 points above
                    // cut-on. For example cut-on 20 gives cutoff [25,100].
                    double max = MathUtils.add(Double.parseDouble(cuton_soc_V), 5.0, 0);
                    cutoff_soc.rangeS = String.format("%% (%s~%s)", (int) max, 100);
                    cutoff_soc.range = String.format("[%s,%s]", (int) max, 100);

                    max = MathUtils.subtract(Double.parseDouble(cutoff_soc_V), 5.0, 0);
                    cuton_soc.rangeS = String.format("%% (%s~%s)", 0, (int) max);
                    cuton_soc.range = String.format("[%s,%s]", 0, (int) max);
                } else {
                    adapter.hideItemViewByKeys(Arrays.asList("cutoff_soc", "cuton_soc"));
                }
            } else {
                adapter.hideItemViewByKeys(Arrays.asList("cutoff_soc", "cuton_soc"));
                if (gen_work_mode == 1) {
                    adapter.showItemViewByKeys(Arrays.asList("cutoff_vol", "cuton_vol"));
                    // In mode 1 the voltage pair keeps a 0.5 V gap. For example cutoff 46.0 and
                    // cut-on 52.0 give cutoff [41.0,51.5] and cut-on [46.5,60.0].
                    double max = MathUtils.subtract(Double.parseDouble(cuton_vol_V), 0.5, 1);
                    cutoff_vol.rangeS = String.format("V (%s~%s)", 41.0, max);
                    cutoff_vol.range = String.format("[%s,%s]", 41.0, max);

                    max = MathUtils.add(Double.parseDouble(cutoff_vol_V), 0.5, 1);
                    cuton_vol.rangeS = String.format("V (%s~%s)", max, 60.0);
                    cuton_vol.range = String.format("[%s,%s]", max, 60.0);
                } else if (gen_work_mode == 3) {
                    adapter.showItemViewByKeys(Arrays.asList("cutoff_vol", "cuton_vol"));
                    // Mode 3 reverses the voltage order; the cutoff ceiling is 54.5 V for 21306
                    // and 21307 and 59.5 V otherwise.
                    double max = MathUtils.add(Double.parseDouble(cuton_vol_V), 0.5, 1);
                    if ("21306".equals(dtc) || "21307".equals(dtc)) {
                        cutoff_vol.rangeS = String.format("V (%s~%s)", max, 54.5);
                        cutoff_vol.range = String.format("[%s,%s]", max, 54.5);
                    } else {
                        cutoff_vol.rangeS = String.format("V (%s~%s)", max, 59.5);
                        cutoff_vol.range = String.format("[%s,%s]", max, 59.5);
                    }


                    max = MathUtils.subtract(Double.parseDouble(cutoff_vol_V), 0.5, 1);
                    cuton_vol.rangeS = String.format("V (%s~%s)", 41.0, max);
                    cuton_vol.range = String.format("[%s,%s]", 41.0, max);
                } else {
                    adapter.hideItemViewByKeys(Arrays.asList("cutoff_vol", "cuton_vol"));
                }
            }

            OneInputItem gen_raped_power = (OneInputItem) getItemBykey("gen_raped_power");
            int dtcV = Integer.parseInt(dtc);
            // Generator power ceilings depend on both the code and the module. Combinations not
            // listed, such as 21307 with module 180, keep the range from SphSetUtils.
            if (dtcV == 21304 || dtcV == 21305 || dtcV == 21306) {
                int max = 9000;
                gen_raped_power.range = String.format("[%s,%s]", 0, max);
                gen_raped_power.rangeS = String.format("W (%s~%s)", 0, max);
            }else if (dtcV==21307){
                if (moduleLow8Bits==100){
                    gen_raped_power.range = String.format("[%s,%s]", 0, 11000);
                    gen_raped_power.rangeS = String.format("W (%s~%s)", 0, 11000);
                }else if (moduleLow8Bits==80){
                    gen_raped_power.range = String.format("[%s,%s]", 0, 8800);
                    gen_raped_power.rangeS = String.format("W (%s~%s)", 0, 8800);
                }
            } else if ((dtcV == 21300 || dtcV == 21310  || dtcV == 21302 || dtcV == 21303) && moduleLow8Bits == 100) {
                int max = 16000;
                gen_raped_power.range = String.format("[%s,%s]", 0, max);
                gen_raped_power.rangeS = String.format("W (%s~%s)", 0, max);
            } else if ((dtcV == 21300 || dtcV == 21310) && moduleLow8Bits == 80) {
                int max = 15000;
                gen_raped_power.range = String.format("[%s,%s]", 0, max);
                gen_raped_power.rangeS = String.format("W (%s~%s)", 0, max);
            } else if ((dtcV == 21302 || dtcV == 21303) && moduleLow8Bits == 80) {
                int max = 12000;
                gen_raped_power.range = String.format("[%s,%s]", 0, max);
                gen_raped_power.rangeS = String.format("W (%s~%s)", 0, max);
            }else if (dtcV>=21100 && dtcV<=21199 && moduleLow8Bits == 100) {
                int max = 16000;
                gen_raped_power.range = String.format("[%s,%s]", 0, max);
                gen_raped_power.rangeS = String.format("W (%s~%s)", 0, max);
            }else if (dtcV>=21100 && dtcV<=21199 && moduleLow8Bits == 80) {
                int max = 12000;
                gen_raped_power.range = String.format("[%s,%s]", 0, max);
                gen_raped_power.rangeS = String.format("W (%s~%s)", 0, max);
            }else if (dtcV>=21100 && dtcV<=21199 && moduleLow8Bits == 180) {
                int max = 18000;
                gen_raped_power.range = String.format("[%s,%s]", 0, max);
                gen_raped_power.rangeS = String.format("W (%s~%s)", 0, max);
            }

            // The warm-up time always gets 10 to 600 s, unless an earlier step in this try has
            // thrown.
            OneInputItem wgen_warmup_time = (OneInputItem) getItemBykey("wgen_warmup_time");
            wgen_warmup_time.range = String.format("[%s,%s]", "10", "600");
            wgen_warmup_time.rangeS = String.format("s (%s~%s)", "10", "600");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化需要设置或者读取的参数
     */
    private void initItemsByType() {
        // dtc starts as the empty string and keeps it if defaultJson cannot be parsed; a missing
        // key yields "0.0". That value goes to SphSetUtils, which builds the item list for the
        // group.
        setKey = getIntent().getStringExtra("type");
        dtc = "";
        try {
            dtc = getValueByKey("dtc");
        } catch (Exception ignored) {
        }
        List<DeviceSettingModel> itemsByType = SphSetUtils.getItemsByType(this, sphType, setKey, dtc);
        // The adapter's list is replaced with new item instances, which the parserData call that
        // follows fills.
        adapter.replaceData(itemsByType);
    }

    /**
     * 设置
     */
    private void toSetItem() {
        List<DeviceSettingModel> data = adapter.getDatas();
        DeviceSettingModel item = null;
        for (DeviceSettingModel deviceSettingModel : data) {
            if (deviceSettingModel.isCheck) {
                item = deviceSettingModel;
                break;
            }
        }
        if (item == null) {
            toast(R.string.please_select_setting_options);
            return;
        }
        int itemType = item.getItemType();
        //判断当前版本是否能配置
        if (item.key.equals("bat_max_charge_current")) {
            if (!isSupportSetBatteryMaxChargeCurrent()) { //不支持配置，提示用户升级版本
                toast(R.string.current_version_low_not_support);
                return;
            }
        }
        switch (itemType) {
            case 1:
            case 2:
                String key = item.key;
                OneSelectItem oneSelectItem = (OneSelectItem) item;
                // Select items send their single chosen value as param1; an empty choice stops
                // before any request.
                String set_value = oneSelectItem.oneChooseValue;
                if (TextUtils.isEmpty(set_value)) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("param1", set_value);
                Mydialog.Show(this);
                sph10kSetViewModel.sphSet(key, deviceId, params);
                break;
            case 3:
                String key1 = item.key;
                OneInputItem oneInputItem = (OneInputItem) item;

                String input_value = oneInputItem.value;
                if (TextUtils.isEmpty(input_value)) {
                    toast(R.string.input_setting);
                    return;
                }
                // Four keys get a cross-check against the cached opposite limit, on top of their
                // own range. For example, with a cached high grid voltage of 250.0, a new low must
                // lie between 180 and about 249.9.
                switch (key1) {
                    case "pv_grid_voltage_low": {
                        {
                            double range = gridHVolProtect - 0.1;
                            String handlerRang = String.format("[%s,%s]", 180, range);
                            if (!ValueUtils.valueIsRang(handlerRang, input_value)) {
                                toast(R.string.超出设置范围);
                                return;
                            }
                            // Only after passing is the cached limit updated, so the next check of
                            // the high value uses this new low.
                            gridLVolProtect = Float.parseFloat(input_value);
                        }
                    }
                    break;
                    case "pv_grid_voltage_high": {
                        {
                            double range = gridLVolProtect + 0.1;
                            String handlerRang = String.format("[%s,%s]", range, 280);
                            if (!ValueUtils.valueIsRang(handlerRang, input_value)) {
                                toast(R.string.超出设置范围);
                                return;
                            }
                            gridHVolProtect = Float.parseFloat(input_value);
                        }
                    }
                    break;
                    case "bat_shutdown_vol": {
                        {
                            // The shutdown voltage must lie between 38.0 and 0.1 V below the
                            // cached restart voltage, and the restart voltage between 0.1 V above
                            // the cached shutdown voltage and 59.0.
                            double range = batRestartVol - 0.1;
                            String handlerRang = String.format("[%s,%s]", 38.0, range);
                            if (!ValueUtils.valueIsRang(handlerRang, input_value)) {
                                toast(R.string.超出设置范围);
                                return;
                            }
                            batShutDownVol = Float.parseFloat(input_value);
                        }
                    }
                    break;
                    case "bat_restart_vol": {
                        {
                            double range = batShutDownVol + 0.1;
                            String handlerRang = String.format("[%s,%s]", range, 59.0);
                            if (!ValueUtils.valueIsRang(handlerRang, input_value)) {
                                toast(R.string.超出设置范围);
                                return;
                            }
                            batRestartVol = Float.parseFloat(input_value);
                        }
                    }
                    break;

                    default:
                        break;
                }
                // Every input, including the four above, must also fall inside the range string
                // computed for its item during the last parse.
                String rang = oneInputItem.range;
                if (!ValueUtils.valueIsRang(rang, input_value)) {
                    toast(R.string.超出设置范围);
                    return;
                }
                // These gates read the stored battery_type, not any unsent choice. Voltage keys
                // need type 1 or 3, SOC keys need type 0 or 2, and the float, end-of-discharge and
                // equalization keys need type 1.
                if ("cutoff_vol".equals(key1) || "cuton_vol".equals(key1) || "smart_load_voltage_off".equals(key1) || "smart_load_voltage_on".equals(key1)) {
                    if (!isLeadacidBat()) {
                        showTpDialog(getString(R.string.can_set_nobattery));
                        return;
                    }

                }
                if ("cutoff_soc".equals(key1) || "cuton_soc".equals(key1) || "smart_load_soc_off".equals(key1) || "smart_load_soc_on".equals(key1)) {
                    if (!isLiSocBat()) {
                        showTpDialog(getString(R.string.soc_to_represent));
                        return;
                    }
                }
                if ("bat_float_vol".equals(key1) || "bat_eod_vol".equals(key1) || "equalization_vol".equals(key1) || "equalization_day".equals(key1) || "equalization_hour".equals(key1)) {
                    if (!isLeadacid()) {
                        showTpDialog(getString(R.string.only_leadacid));
                        return;
                    }
                }
                Map<String, String> params1 = new HashMap<>();
                params1.put("param1", input_value);
                Mydialog.Show(this);
                sph10kSetViewModel.sphSet(key1, deviceId, params1);
                break;
            case 4:
                String dateKey = item.key;
                OneDateItem oneDateItem = (OneDateItem) item;
                String date = oneDateItem.date;
                if (TextUtils.isEmpty(date)) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                Map<String, String> dateParams = new HashMap<>();
                dateParams.put("param1", String.valueOf(date));
                Mydialog.Show(this);
                sph10kSetViewModel.sphSet(dateKey, deviceId, dateParams);
                break;
            case 5:
                String key2 = item.key;
                PeriodModelItem periodModelItem = (PeriodModelItem) item;
                String chargeModelValue = periodModelItem.chargeModelValue;
                // The hours and minutes are zero-padded to two digits, so their emptiness checks
                // always pass and only the string fields can stop the send.
                String start_hh = String.format("%02d", periodModelItem.start_hh);
                String start_mm = String.format("%02d", periodModelItem.start_mm);
                String end_hh = String.format("%02d", periodModelItem.end_hh);
                String end_mm = String.format("%02d", periodModelItem.end_mm);
                String maxPowerValue = periodModelItem.maxPowerValue;
                String batVolValue = periodModelItem.batVolValue;
                String batSocValue = periodModelItem.batSocValue;
                if (TextUtils.isEmpty(chargeModelValue) ||
                        TextUtils.isEmpty(start_hh) ||
                        TextUtils.isEmpty(start_mm) ||
                        TextUtils.isEmpty(end_hh) ||
                        TextUtils.isEmpty(end_mm) ||
                        TextUtils.isEmpty(maxPowerValue) ||
                        TextUtils.isEmpty(batVolValue) ||
                        TextUtils.isEmpty(batSocValue)) {
                    toast(R.string.all_blank);
                    return;
                }
                String maxPowerRang = periodModelItem.maxPowerRang;
                String batVolRang = periodModelItem.batVolRang;
                String batSocRang = periodModelItem.batSocRang;
                // Power, battery voltage and SOC must each fall inside the ranges computed in
                // initWorkMode2.
                if (!ValueUtils.valueIsRang(maxPowerRang, maxPowerValue)
                        || !ValueUtils.valueIsRang(batVolRang, batVolValue)
                        || !ValueUtils.valueIsRang(batSocRang, batSocValue)) {
                    toast(R.string.超出设置范围);
                    return;
                }

                // The period is sent as eight comma-separated parts with hours and minutes as
                // separate fields, for example "1,08,00,12,30,3000,50.0,90".
                String setValue2 = chargeModelValue + "," + start_hh + "," + start_mm + "," + end_hh + "," + end_mm + "," + maxPowerValue + "," + batVolValue + "," + batSocValue;
                Map<String, String> periodParams = new HashMap<>();
                periodParams.put("param1", setValue2);
                sph10kSetViewModel.sphSet(key2, deviceId, periodParams);
                break;
            case 16:
                String touKey = item.key;
                TouPeriodModelItem touPeriodModelItem = (TouPeriodModelItem) item;
                String gridChargeValue = touPeriodModelItem.gridChargeValue;
                String batSellValue = touPeriodModelItem.batSellValue;
                String touStart_hh = String.format("%02d", touPeriodModelItem.start_hh);
                String touStart_mm = String.format("%02d", touPeriodModelItem.start_mm);
                String touEnd_hh = String.format("%02d", touPeriodModelItem.end_hh);
                String touEnd_mm = String.format("%02d", touPeriodModelItem.end_mm);
                String touMaxPowerValue = touPeriodModelItem.maxPowerValue;
                String touBatVolValue = touPeriodModelItem.batVolValue;
                String touBatSocValue = touPeriodModelItem.batSocValue;
                if (TextUtils.isEmpty(gridChargeValue) ||
                        TextUtils.isEmpty(batSellValue) ||
                        TextUtils.isEmpty(touStart_hh) ||
                        TextUtils.isEmpty(touStart_mm) ||
                        TextUtils.isEmpty(touEnd_hh) ||
                        TextUtils.isEmpty(touEnd_mm) ||
                        TextUtils.isEmpty(touMaxPowerValue) ||
                        TextUtils.isEmpty(touBatVolValue) ||
                        TextUtils.isEmpty(touBatSocValue)) {
                    toast(R.string.all_blank);
                    return;
                }
                String touMaxPowerRang = touPeriodModelItem.maxPowerRang;
                String touBatVolRang = touPeriodModelItem.batVolRang;
                String touBatSocRang = touPeriodModelItem.batSocRang;
                if (!ValueUtils.valueIsRang(touMaxPowerRang, touMaxPowerValue)
                        || !ValueUtils.valueIsRang(touBatVolRang, touBatVolValue)
                        || !ValueUtils.valueIsRang(touBatSocRang, touBatSocValue)) {
                    toast(R.string.超出设置范围);
                    return;
                }

                //sys_work_mode 为 1 或 2 时不能设置出售电池模式
                if ("1".equals(batSellValue)) {
                    try {
                        String sysWorkMode = getValueByKey("sys_work_mode");
                        if ("1".equals(sysWorkMode) || "2".equals(sysWorkMode)) {
                            new GeneralDialog.Builder()
                                    .setTitle(getString(R.string.tip_info))
                                    .setText(getString(R.string.bat_sell_mode_tip))
                                    .setGravity(Gravity.CENTER)
                                    .setSingle(true)
                                    .setOnPositiveListener(dialog -> dialog.dismissAllowingStateLoss())
                                    .show(getSupportFragmentManager());

                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Same eight-part layout as the period item, with the combined charge and sell
                // value in the first part.
                String setValue3 = touPeriodModelItem.getCombinedChargeSellValue() + "," + touStart_hh + "," + touStart_mm + "," + touEnd_hh + "," + touEnd_mm + "," + touMaxPowerValue + "," + touBatVolValue + "," + touBatSocValue;
                Map<String, String> touParams = new HashMap<>();
                touParams.put("param1", setValue3);
                Mydialog.Show(this);
                sph10kSetViewModel.sphSet(touKey, deviceId, touParams);
                break;
            case 6:
                DynamoItem dynamoItem = (DynamoItem) item;
                String dynamoValue = dynamoItem.dynamoValue;
                String gridValue = dynamoItem.gridValue;
                String weilinkValue = dynamoItem.weilinkValue;
                if (TextUtils.isEmpty(dynamoValue) ||
                        TextUtils.isEmpty(gridValue) ||
                        TextUtils.isEmpty(weilinkValue)) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                // The generator item sends its three values joined by commas, in the order
                // parserData reads them back.
                String setValue4 = dynamoValue + "," + gridValue + "," + weilinkValue;
                Map<String, String> dynamoParamsA = new HashMap<>();
                dynamoParamsA.put("param1", setValue4);
                Mydialog.Show(this);
                sph10kSetViewModel.sphSet(item.key, deviceId, dynamoParamsA);
                break;
        }
    }

    /**
     * 设置成功
     */
    private void setSuccess(String key, String request) {
        // A successful restart_spm write does not refetch data. A chosen value of "1" shows a
        // reboot dialog, and any other value shows the plain success toast.
        if ("restart_spm".equals(key)) {
            OneSelectItem oneInputItem = (OneSelectItem) getItemBykey(key);
            if ("1".equals(oneInputItem.oneChooseValue)) {
                new GeneralDialog.Builder()
                        .setTitle(getString(R.string.dialog_tips))
                        .setText(getString(R.string.device_reboot_success))
                        .setGravity(Gravity.CENTER)
                        .setSingle(true)
                        .setOnPositiveListener(dialog -> dialog.dismissAllowingStateLoss())
                        .show(getSupportFragmentManager());
                return;
            }
            toast(getString(R.string.m设置成功));
            return;
        }
        //重新获取参数
        sph10kSetViewModel.getSPHSetDeviceData(deviceId);

        toast(getString(R.string.m设置成功));
        // A battery type change is announced through BatteryTypeSetSuccessMonitor, as many range
        // and visibility rules here depend on that type.
        if ("battery_type".equals(key)) {//通知刷新系统也界面
            BatteryTypeSetSuccessMonitor.notifyBatteryTypeSetSuccess();
        }

    }

    /**
     * 根据key获取数据栏对象
     */
    private DeviceSettingModel getItemBykey(String key) {
        // Linear search that returns the first item with a matching key, or null. Most callers
        // cast and use the result without a null check, so a missing key throws inside their try
        // blocks.
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel dataModel = datas.get(i);
            if (dataModel.key.equals(key)) {
                return dataModel;
            }
        }
        return null;
    }

    /**
     * 根据key获取值
     */
    private String getValueByKey(String key) throws Exception {
        // Reparses defaultJson on every call. A missing key returns "0.0", so comparisons against
        // "0", "1" and the like treat a missing value as no match.
        JSONObject jsonObject = new JSONObject(defaultJson);
        return jsonObject.optString(key, "0.0");
    }


    /**
     * 表示设置失败
     */
    private void setFail(String request) {
        // The request argument is not used; every failure shows the same message.
        toast(getString(R.string.m244设置失败_ios));
    }

    @Override
    public void checkListener(int position, boolean isCheck) {
        // Checking one row unchecks all others, and unchecking any row clears every row, so at
        // most one item is ever selected.
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel deviceSettingModel = datas.get(i);
            if (isCheck) {
                deviceSettingModel.isCheck = (i == position);
            } else {
                deviceSettingModel.isCheck = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否铅酸电池
     */
    public boolean isLeadacidBat() {
        String battery_type = null;
        try {
            // All six battery predicates read the stored battery_type from defaultJson. A parse
            // error leaves null and a missing key gives "0.0", so every predicate returns false.
            battery_type = getValueByKey("battery_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ("1".equals(battery_type) || "3".equals(battery_type));
    }

    /**
     * 是否Soc锂电池
     */
    public boolean isLiSocBat() {
        String battery_type = null;
        try {
            battery_type = getValueByKey("battery_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ("0".equals(battery_type) || "2".equals(battery_type));
    }

    /**
     * 是否电压锂电池
     */
    public boolean isLiBat() {
        String battery_type = null;
        try {
            battery_type = getValueByKey("battery_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ("0".equals(battery_type));
    }

    /**
     * 是否电压铅酸电池
     */
    public boolean isLeadacid() {
        String battery_type = null;
        try {
            battery_type = getValueByKey("battery_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ("1".equals(battery_type));
    }

    /**
     * 是否无电池
     */
    public boolean isNoBattery() {
        String battery_type = null;
        try {
            battery_type = getValueByKey("battery_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ("3".equals(battery_type));
    }

    /**
     * 是否SOC或者铅酸电池
     */
    public boolean isSocOrAcidBat() {
        String battery_type = null;
        try {
            battery_type = getValueByKey("battery_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ("1".equals(battery_type) || "2".equals(battery_type));
    }


    private void showTpDialog(String con) {
        // A cancelable notice at 70% of the screen width whose OK handler runs no extra action.
        new CircleDialog.Builder()
                .setCancelable(true)
                .setWidth(0.7f)
                .setText(con)
                .setPositive(getString(R.string.all_ok), v -> {

                }).show(getSupportFragmentManager());
    }

    private boolean isSupportSetBatteryMaxChargeCurrent() {
        // For dtc 21300, 21310, 21302 and 21303 the setting needs m3Version 4 or higher, so
        // version 3 returns false. Every other code, including an empty one, returns true.
        if ("21300".equals(dtc) || "21310".equals(dtc) || "21302".equals(dtc) || "21303".equals(dtc)) {
            return m3Version >= 4;
        }
        return true;
    }
}
