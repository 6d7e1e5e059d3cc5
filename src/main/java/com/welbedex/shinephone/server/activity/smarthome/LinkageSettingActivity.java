/*
 * Runs the screen where the user builds or edits one linkage condition: grid direction (import or
 * export), a greater/less comparison, a power threshold, and the action taken on a device (on/off
 * with optional max and min run durations, a temperature setpoint, a switch road or a charger
 * gun). onCreate binds views, reads the intent extras and builds the temperature options for the
 * device type. It then fills in either defaults (add mode) or the values of a passed
 * LinkageTaskBean (edit mode). Switch and charger devices first fetch remote data through
 * PostUtil, then select a road or gun. The fields flag, type, power, onoff, setType, road, setTemp
 * and connectorId hold the current choice; the setters write them and settingComplete reads them
 * into a new LinkageTaskBean posted on the default EventBus.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.chart.KeyValueBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.DeleteTaskBean;
import com.welbedex.shinephone.server.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.server.bean.smarthome.PanelSwitchBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.CustomPickView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Description : 设备联动条件设置
 */
public class LinkageSettingActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.iv_onoff_status)
    ImageView ivOnoffStatus;
    @BindView(R.id.iv_import_select)
    ImageView ivImportSelect;
    @BindView(R.id.tv_import_select)
    AutofitTextViewThree tvImportSelect;
    @BindView(R.id.iv_export_select)
    ImageView ivExportSelect;
    @BindView(R.id.tv_export_select)
    AutofitTextViewThree tvExportSelect;
    @BindView(R.id.tv_condition_title)
    TextView tvConditionTitle;
    @BindView(R.id.et_duration_max)
    EditText etDurationMax;
    @BindView(R.id.et_duration_min)
    EditText etDurationMin;
    @BindView(R.id.et_power)
    EditText etPower;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.tv_value_title)
    TextView tvValueTitle;
    @BindView(R.id.tv_limit_type)
    TextView tvLimitType;
    @BindView(R.id.tv_temp_value)
    TextView tvTempValue;
    @BindView(R.id.cl_value_type)
    ConstraintLayout clValueType;
    @BindView(R.id.tv_onoff_status)
    TextView tvOnoffStatus;
    @BindView(R.id.cl_device_status)
    ConstraintLayout clDeviceStatus;
    @BindView(R.id.cl_duration_max)
    ConstraintLayout clDurationMax;
    @BindView(R.id.cl_duration_min)
    ConstraintLayout clDurationMin;
    @BindView(R.id.cl_temp_setting)
    ConstraintLayout clTempSetting;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.iv_time_max_status)
    ImageView ivTimeStatusMax;
    @BindView(R.id.iv_time_min_status)
    ImageView ivTimeStatusMin;

    /**
     * Comes from the "deviceType" extra. The values "thermostat", "charger", "switch", "socket",
     * "wukong" and "shineBoot" choose the temperature list and which rows are shown; null or any
     * other value gets no device-specific setup.
     */
    private String deviceType;
    private String deviceName;
    private String deviceId;
    /**
     * 充电桩枪的个数
     */
    private int connectors;
    /**
     * 当前选中枪的序号
     */
    private int connectorId;
    /**
     * Key of the chosen comparison, KEY_GREATER or KEY_LESS, written only by setSymbol; it stays
     * null until setSymbol runs.
     */
    private String type;
    /**
     * 最大运行时间
     */
    private String startMax;
    /**
     * 最小运行时间
     */
    private String startMin;
    /**
     * Read from the "isAdd" extra with a default of true. It decides defaults versus configBean
     * values, whether the delete button shows, and whether id goes into the result bean.
     */
    private boolean isAdd;
    /**
     * Read once in initViews and copied unchanged into every result bean.
     */
    private String url;
    /**
     * Task id taken from configBean in edit mode; settingComplete puts it into the result only
     * when isAdd is false.
     */
    private String id;
    /**
     * 枪名称
     */
    private String gunName;
    /**
     * 开关路数名称
     */
    private String roadName;
    /**
     * 最大运行时间是否可用
     */
    private boolean isMaxEnable;
    /**
     * 最小运行时间是否可用
     */
    private boolean isMinEnable;
    /**
     * Index 0 is the switch label and maps to setType "2"; index 1 is the temperature label and
     * maps to setType "1" (see setValueType and showValueType).
     */
    private String[] valueTypeArray;
    /**
     * 开关各路名称
     */
    private List<String> nameList = new ArrayList();
    /**
     * 可用电桩名称
     */
    private List<String> gunNameList = new ArrayList<>();
    /**
     * 可选得限制类型
     */
    private List<KeyValueBean> list = new ArrayList<>();
    /**
     * Replaced in initIntent by the "configBean" extra, which is null when the caller sends none;
     * initEditDataViews and deleteCondition both check for null.
     */
    private LinkageTaskBean configBean = new LinkageTaskBean();
    /**
     * "0" means import and "1" means export; it is the string form of the argument last passed to
     * setSeletPowerType.
     */
    private String flag = "1";
    /**
     * Default threshold, shown in add mode; settingComplete replaces it with the trimmed field
     * text.
     */
    private String power = "1500";
    /**
     * Setpoint shown with the Celsius sign; it holds whatever string the picker entry or the saved
     * bean supplied.
     */
    private String setTemp = "24";
    /**
     * "1" means on and "0" means off; the on/off icon click toggles between them.
     */
    private String onoff = "1";
    /**
     * 指令类型：1,2
     */
    private String setType = "2";
    /**
     * 开关号
     */
    private String road = "1";
    /**
     * Option strings for the temperature picker. They are built from doubles, so the entries read
     * "16.0", "16.5" and so on, and the picker's index maps straight back into this list.
     */
    private List<String> temps = new ArrayList<>();
    /**
     * Wall-clock time of the last onResume; 0 means no open interval to log.
     */
    private long timeLong;
    /**
     * Whole seconds of the last visible interval, cleared right after logging.
     */
    private int timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_setting);
        // Must follow setContentView and precede initViews, because initViews writes into the
        // bound views.
        ButterKnife.bind(this);
        initViews();
        // initIntent must run after initViews, because initViews writes a default deviceName and
        // initIntent replaces it with the extra when the caller sends one. It must
        // also run before initResource, which switches on deviceType.
        initIntent();
        initResource();
        // Add mode shows defaults and hides delete; edit mode restores configBean and shows
        // delete.
        if (isAdd) {
            initAddDataViews();
        } else {
            initEditDataViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The guard, together with the reset to 0 below, logs each resumed interval once. For
        // example, resuming at 10,000 ms and pausing at 75,500 ms gives waste 65,500 and timer 65,
        // since integer division drops the remainder.
        if (timeLong != 0) {
            long waste = System.currentTimeMillis() - timeLong;
            timer = (int) waste / 1000;
            AppUtils.recordAppLog("freq_4_2", "time_4_2", timer);
            timeLong = 0;
            timer = 0;
        }
    }

    private void initResource() {
        // A null deviceType is switched on as "", so it falls into the default branch and does not
        // throw.
        switch (deviceType == null ? "" : deviceType){
            case "wukong":
                // Adds 16.0 through 30.0 in steps of 1, giving 15 entries.
                for (double i = 16;i <= 30;i++){
                    temps.add(String.valueOf(i));
                }
                break;
            case "thermostat":
                // Thermostats use half-degree steps; see setTempRange.
                setTempRange();
                break;
            default:
                // Any other type gets 0.0 through 65.0, giving 66 entries.
                for (double i = 0;i <= 65;i++){
                    temps.add(String.valueOf(i));
                }
        }

        // Order matters: index 0 is ">" and index 1 is "<". The dialog position and setSymbol(0)
        // in add mode rely on it, so add mode starts with "greater".
        list.add(new KeyValueBean(KEY_GREATER, ">"));
        list.add(new KeyValueBean(KEY_LESS, "<"));
    }

    private void setTempRange(){
        // Clears first so the list holds only this range: 5.0 to 40.0 in 0.5 steps, giving 71
        // entries. Steps of 0.5 are exact in binary, so the loop reaches 40.0 with no drift.
        temps.clear();
        for (double i = 5;i <= 40;i+=0.5){
            temps.add(String.valueOf(i));
        }
    }

    private void initViews() {
        tvTitle.setText(R.string.高级设置);
        tvRight.setText(R.string.all_ok);
        valueTypeArray = new String[]{getString(R.string.m221开关), getString(R.string.m1216温度_ios)};
        tvOnoffStatus.setText(R.string.m221开关);
        // The hints show 0, the value sent when a duration is off or empty.
        etDurationMax.setHint(String.valueOf(0));
        etDurationMin.setHint(String.valueOf(0));
        etPower.setHint(String.valueOf(0));

        // Fallback name, used when the intent sends no "deviceName".
        deviceName = getString(R.string.main_device);
        // Typing into the max-duration field turns its toggle on, and clearing the field turns it
        // off. setDevRuntime's setText also fires this watcher, which sets the flag again to match
        // the text.
        etDurationMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                setMaxEnable(length > 0);
            }
        });

        // Same rule for the min-duration field and isMinEnable.
        etDurationMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                setMinEnable(length > 0);
            }
        });

        url = SmartHomeUtil.getChargeUrl();
    }

    private void initIntent() {
        // With no extra this defaults to true, so a bare launch opens in add mode.
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        deviceId = getIntent().getStringExtra("deviceId");
        deviceType = getIntent().getStringExtra("deviceType");
        String extraName = getIntent().getStringExtra("deviceName");
        if (extraName != null) {
            deviceName = extraName;
        }
        configBean = getIntent().getParcelableExtra("configBean");
        startMax = getIntent().getStringExtra("startMax");
        startMin = getIntent().getStringExtra("startMin");
    }

    private void initAddDataViews() {
        // Add-mode defaults: export, "greater", 1500, road 1 with switch command "2", on, 24, then
        // the durations from the extras.
        setSeletPowerType(1);
        setSymbol(0);
        setPower("1500");
        if (!TextUtils.isEmpty(deviceName)) {
            tvDeviceName.setText(deviceName);
        }
        // For a charger, the empty connectorId makes getChargeGuns select gun 1.
        setViewsBydevType(1, "2", "");
        // Runs after setViewsBydevType because setValueType("2") shows both duration rows;
        // setOnOff(1) then hides the min row.
        setOnOff(1);
        setTemp(String.valueOf(24));
        setDevRuntime();
        tvDelete.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void initEditDataViews() {
        // The local copy is used only for the null check; an edit launch without a bean leaves
        // every view at its start state.
        LinkageTaskBean configBean = this.configBean;
        if (configBean == null) return;
        String flag = configBean.getFlag();
        String type = this.configBean.getType();
        String power = this.configBean.getPower();
        String setType = this.configBean.getSetType();
        String onOff = this.configBean.getOnoff();
        String road = this.configBean.getRoad();
        String setTemp = this.configBean.getSetTemp();
        this.configBean.getStartMin();
        this.configBean.getStartMax();
        String connectorId = this.configBean.getConnectorId();
        id = this.configBean.getId();
        if (!TextUtils.isEmpty(flag)) {
            // The flag text is parsed as an int; only 0 and 1 change the views in
            // setSeletPowerType.
            setSeletPowerType(Integer.parseInt(flag));
        }

        if (!TextUtils.isEmpty(type)) {
            // Finds the list index whose key equals the saved type; an unknown type leaves the
            // label unset and type null.
            for (int i = 0; i < list.size(); i++) {
                if (type.equals(list.get(i).getKey())) {
                    setSymbol(i);
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(power)) {
            setPower(power);
        }
        if (!TextUtils.isEmpty(deviceName)) {
            tvDeviceName.setText(deviceName);
        }

        if (!TextUtils.isEmpty(setTemp)) {
            setTemp(setTemp);
        }

        // The same order rule as in add mode: device views first, so setOnOff can then pick the
        // one duration row to show. road is used only by switch devices.
        setViewsBydevType(Integer.parseInt(road), setType, connectorId);
        if (!TextUtils.isEmpty(onOff)) {
            setOnOff(Integer.parseInt(onOff));
        }
        setDevRuntime();
        tvDelete.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.cl_temp_setting, R.id.iv_time_min_status, R.id.iv_time_max_status, R.id.tv_limit_type, R.id.cl_value_type, R.id.iv_onoff_status, R.id.ll_import_select, R.id.ll_export_select, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                settingComplete();
                break;
            case R.id.ll_import_select:
                setSeletPowerType(0);
                break;
            case R.id.ll_export_select:
                setSeletPowerType(1);
                break;
            case R.id.iv_onoff_status:
                // Any value other than "0" counts as on, so the click turns it off.
                if ("0".equals(onoff)) {
                    setOnOff(1);
                } else {
                    setOnOff(0);
                }
                break;
            case R.id.cl_value_type:
                showValueType();
                break;
            case R.id.tv_limit_type:
                showLimitType();
                break;
            case R.id.iv_time_min_status:
                setMinEnable(!isMinEnable);
                break;
            case R.id.iv_time_max_status:
                setMaxEnable(!isMaxEnable);
                break;
            case R.id.cl_temp_setting:
                selectTemp();
                break;
            case R.id.tv_delete:
                deleteCondition();
                break;
        }
    }

    /**
     * Changes only the flag and icon; the field text is kept, and settingComplete reads it only
     * while the flag is true.
     */
    private void setMinEnable(boolean enable) {
        isMinEnable = enable;
        ivTimeStatusMin.setImageResource(enable ? R.drawable.smarthome_on : R.drawable.smarthome_off);
    }

    private void setMaxEnable(boolean enable) {
        isMaxEnable = enable;
        ivTimeStatusMax.setImageResource(enable ? R.drawable.smarthome_on : R.drawable.smarthome_off);
    }

    /**
     * 设置导入导出
     *
     * @param type 0:导入  1:导出
     */
    private void setSeletPowerType(int type) {
        //0:导入电网 1：馈回电网
        flag = String.valueOf(type);
        // Any value other than 0 or 1 still sets flag but leaves the views unchanged.
        switch (type) {
            case 0:
                ivImportSelect.setImageResource(R.drawable.shape_circle_blue_ring);
                ivExportSelect.setImageResource(R.drawable.shape_circle_gray_ring);
                tvImportSelect.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
                tvExportSelect.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                tvConditionTitle.setText(getString(R.string.m电网取电功率));
                break;
            case 1:
                ivImportSelect.setImageResource(R.drawable.shape_circle_gray_ring);
                ivExportSelect.setImageResource(R.drawable.shape_circle_blue_ring);
                tvImportSelect.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                tvExportSelect.setTextColor(ContextCompat.getColor(this, R.color.title_bg_white));
                tvConditionTitle.setText(getString(R.string.m馈回电网功率));
                break;
        }
    }

    /**
     * These keys are stored in type and sent as the comparison; their display symbols are paired
     * with them in initResource.
     */
    private static final String KEY_LESS = "less";
    private static final String KEY_GREATER = "greater";

    /**
     * po must be a valid index into list (0 or 1); it comes from a dialog position or the match
     * loop in initEditDataViews.
     */
    private void setSymbol(int po) {
        KeyValueBean bean = list.get(po);
        type = bean.getKey();
        tvLimitType.setText(bean.getValue());
    }

    private void setPower(String power) {
        this.power = power;
        etPower.setText(power);
        // Puts the cursor after the last character so typing continues the value.
        etPower.setSelection(power.length());
    }

    private void setOnOff(int onoff) {
        this.onoff = String.valueOf(onoff);

        // Rows and icon change only for the switch command "2": on shows only the max-duration
        // row, off only the min row. For other commands just the stored value changes.
        if ("2".equals(setType)) {
            if (onoff == 1) {
                ivOnoffStatus.setImageResource(R.drawable.smarthome_on);
                clDurationMax.setVisibility(View.VISIBLE);
                clDurationMin.setVisibility(View.GONE);
            } else {
                ivOnoffStatus.setImageResource(R.drawable.smarthome_off);
                clDurationMax.setVisibility(View.GONE);
                clDurationMin.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setTemp(String temp) {
        this.setTemp = temp;
        // The suffix is the Unicode degree-Celsius sign.
        tvTempValue.setText(temp + "\u2103");
    }

    /**
     * 设置设备执行的指令
     *
     * @param type 指令类型： 1， 2
     */
    @SuppressLint("SetTextI18n")
    private void setValueType(String type) {
        this.setType = type;
        // "2" is the switch command: status and both duration rows shown, temperature hidden. Any
        // other value is treated as the temperature command, which shows only the temperature row.
        if ("2".equals(type)) {
            tvValueTitle.setText(valueTypeArray[0]);
            clDeviceStatus.setVisibility(View.VISIBLE);
            clDurationMax.setVisibility(View.VISIBLE);
            clDurationMin.setVisibility(View.VISIBLE);
            clTempSetting.setVisibility(View.GONE);
        } else {
            tvValueTitle.setText(valueTypeArray[1]);
            MyUtils.hideAllView(View.GONE, clDeviceStatus, clDurationMax, clDurationMin);
            clTempSetting.setVisibility(View.VISIBLE);
        }
    }

    private void setViewsBydevType(int road, String valutType, String connectorId) {
        // An empty type returns at once, so no device-specific view is set up.
        if (TextUtils.isEmpty(deviceType)) return;
        switch (deviceType) {
            case "thermostat":
                clValueType.setVisibility(View.VISIBLE);
                setValueType(valutType);
                break;
            case "charger":
                clValueType.setVisibility(View.VISIBLE);
                // The fetch is asynchronous; the gun label appears only when the response arrives.
                getChargeById(connectorId);
                // For chargers the on/off row is labelled as charging.
                tvOnoffStatus.setText(R.string.m充电);
                break;
            case "switch":
                clValueType.setVisibility(View.VISIBLE);
                // Also asynchronous; setRoad runs only after the panel names load.
                getPanelById(road);
                break;
            case "socket":
                // The selector is hidden, so the command stays the passed valutType.
                clValueType.setVisibility(View.GONE);
                setValueType(valutType);
                break;
            case "wukong":
                clValueType.setVisibility(View.VISIBLE);
                setValueType(valutType);
                break;
            case "shineBoot":
                clValueType.setVisibility(View.GONE);
                // Forces the temperature command "1" whatever the saved type was.
                setValueType("1");
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setRoad(int roadId) {
        road = String.valueOf(roadId);
        // roadId is 1-based and must lie between 1 and nameList.size(); for example, road 2 reads
        // nameList index 1.
        roadName = nameList.get(roadId - 1);
        tvValueTitle.setText(nameList.get(roadId - 1));
        clDeviceStatus.setVisibility(View.VISIBLE);
        // Same duration-row rule as setOnOff, applied whatever the setType, because a road always
        // carries an on/off command.
        if ("1".equals(onoff)) {
            clDurationMax.setVisibility(View.VISIBLE);
            clDurationMin.setVisibility(View.GONE);
        } else {
            clDurationMax.setVisibility(View.GONE);
            clDurationMin.setVisibility(View.VISIBLE);
        }
        clTempSetting.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void setGun(int roadId) {
        connectorId = roadId;
        // connectorId is 1-based into gunNameList, as in setRoad; settingComplete later writes "1"
        // or "0" at this position and "2" elsewhere.
        gunName = gunNameList.get(roadId - 1);
        tvValueTitle.setText(gunNameList.get(roadId - 1));
        clDeviceStatus.setVisibility(View.VISIBLE);
        if ("1".equals(onoff)) {
            clDurationMax.setVisibility(View.VISIBLE);
            clDurationMin.setVisibility(View.GONE);
        } else {
            clDurationMax.setVisibility(View.GONE);
            clDurationMin.setVisibility(View.VISIBLE);
        }
        clTempSetting.setVisibility(View.GONE);
    }

    /**
     * 显示限制类型 大于/小于
     */
    private void showLimitType() {
        // Labels are taken in list order, so the dialog position equals the list index handed to
        // setSymbol.
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getValue();
        }

        new CircleDialog.Builder().setWidth(0.75f)
                .setGravity(Gravity.CENTER)
                .setItems(strings, (parent, view, position, id) -> {
                    setSymbol(position);
                    return true;
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 显示指令类型 开关路数/充电枪/开关或温度
     */
    private void showValueType() {
        switch (deviceType) {
            case "charger":
                // The chooser opens only with two or more guns; with one gun the selection is
                // already fixed.
                if (gunNameList.size() >= 2) {
                    new CircleDialog.Builder().setWidth(0.75f)
                            .setMaxHeight(0.8f)
                            .setGravity(Gravity.CENTER)
                            .setItems(gunNameList, new OnLvItemClickListener() {
                                @Override
                                public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Converts the 0-based dialog position to the 1-based gun
                                    // number.
                                    setGun(position + 1);
                                    return true;
                                }
                            })
                            .show(getSupportFragmentManager());
                }
                break;
            case "switch":
                // Same rule for switch roads: no chooser for a single road.
                if (nameList.size() >= 2) {
                    new CircleDialog.Builder().setWidth(0.75f)
                            .setMaxHeight(0.8f)
                            .setGravity(Gravity.CENTER)
                            .setItems(nameList, new OnLvItemClickListener() {
                                @Override
                                public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    setRoad(position + 1);
                                    return true;
                                }
                            })
                            .show(getSupportFragmentManager());
                }
                break;
            default:
                new CircleDialog.Builder().setWidth(0.75f)
                        .setMaxHeight(0.8f)
                        .setGravity(Gravity.CENTER)
                        .setItems(valueTypeArray, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String string;
                                // default shares the case-0 branch, so any unexpected position
                                // maps to the switch command "2".
                                switch (position) {
                                    default:
                                    case 0:
                                        string = "2";
                                        break;
                                    case 1:
                                        string = "1";
                                        break;
                                }
                                setValueType(string);
                                return true;
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
        }
    }

    private void selectTemp() {
        // Hides the soft keyboard so it does not cover the picker.
        MyUtils.hideKeyboard(clTempSetting);
        CustomPickView.showPickView(this, getString(R.string.m设置温度), temps, null, null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
            @Override
            public void onSelectedListener(int po1, int po2, int pos3) {
                // po1 indexes temps; it writes the field and label directly, with the same result
                // as setTemp.
                String newTemp = temps.get(po1);
                setTemp = newTemp;
                tvTempValue.setText(String.format("%1$s\u2103", newTemp));
            }

            @Override
            public void onTimeSelectedListener(Date date) {

            }
        });
    }

    private void setDevRuntime() {
        // Empty or "0" means no limit: toggle off and field cleared. setText fires the watchers,
        // which set the same flag from the text length.
        if (TextUtils.isEmpty(startMax) || "0".equals(startMax)) {
            isMaxEnable = false;
            etDurationMax.setText("");
            ivTimeStatusMax.setImageResource(R.drawable.smarthome_off);
        } else {
            isMaxEnable = true;
            etDurationMax.setText(startMax);
            ivTimeStatusMax.setImageResource(R.drawable.smarthome_on);
        }

        if (TextUtils.isEmpty(startMin) || "0".equals(startMin)) {
            isMinEnable = false;
            etDurationMin.setText("");
            ivTimeStatusMin.setImageResource(R.drawable.smarthome_off);
        } else {
            isMinEnable = true;
            etDurationMin.setText(startMin);
            ivTimeStatusMin.setImageResource(R.drawable.smarthome_on);
        }
    }

    /**
     * 获取开关面板信息
     *
     * @param seleRoad 当前选中哪个开关（对应到第几路开关）
     */
    private void getPanelById(int seleRoad) {
        Mydialog.Show(this);
        // LinkedHashMap keeps devId before lan in the JSON body.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("devId", deviceId);
        params.put("lan", getLanguage());
        String paramsStr = SmartHomeUtil.mapToJsonString(params);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestPanelInfo(), paramsStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String responseString) {
                try {
                    // Dismissed before parsing, so the progress dialog closes even when parsing
                    // throws.
                    Mydialog.Dismiss();
                    JSONObject jsonObject = new JSONObject(responseString);
                    int status = jsonObject.getInt("code");
                    // Only code 0 fills names and selects a road; any other code leaves the road
                    // unselected.
                    if (status == 0) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        PanelSwitchBean bean = new PanelSwitchBean();
                        int roadNum = 0;
                        // devId, name, onoff and online are stored; every other key containing
                        // "code" counts as one road, so the keys code1, code2 and code3 give
                        // roadNum 3.
                        Iterator<String> iterator = object.keys();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            Object object1 = object.get(next);
                            if ("devId".equals(next)) {
                                bean.setDevId((String) object1);
                            } else if ("name".equals(next)) {
                                bean.setName((String) object1);
                            } else if ("onoff".equals(next)) {
                                bean.setOnoff((Integer) object1);
                            } else if ("online".equals(next)) {
                                bean.setOnline((Integer) object1);
                            } else {
                                if (next.contains("code")) {
                                    roadNum++;
                                }
                            }
                        }
                        bean.setRoad(roadNum);
                        for (int i = 0; i < roadNum; i++) {
                            PanelSwitchBean.SwichBean swichBean = new PanelSwitchBean.SwichBean();
                            swichBean.setId(i + 1);
                            // "1" in codeN marks road N as on; anything else as off.
                            if ("1".equals(object.getString("code" + swichBean.getId()))) {
                                swichBean.setOnOff(1);
                            } else {
                                swichBean.setOnOff(0);
                            }
                            swichBean.setName(object.getString("name" + swichBean.getId()));
                            swichBean.setCustomName(object.getString("name" + swichBean.getId()));
                            bean.addSwitchBean(swichBean);
                            // nameN is appended in road order, so index i holds the name of road
                            // i+1 for setRoad.
                            nameList.add(object.getString("name" + swichBean.getId()));
                        }

                        bean.getBeanList();
                        setRoad(seleRoad);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }

    /**
     * 获取充电桩信息
     *
     * @param connectorId 各枪的指令状态
     */
    private void getChargeById(String connectorId) {
        Mydialog.Show(this);
        Map<String, Object> paramsMap = new HashMap<>();
        // The charging service is queried with its own user name, not the panel devId key.
        paramsMap.put("userId", SmartHomeUtil.getChargingUserName());
        paramsMap.put("chargeId", deviceId);
        paramsMap.put("lan", getLanguage());
        String paramsStr = SmartHomeUtil.mapToJsonString(paramsMap);
        LogUtil.i(paramsStr);
        PostUtil.postJson(SmartHomeUrlUtil.postGetChargingList(), paramsStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String responseString) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int status = jsonObject.getInt("code");
                    if (status == 0) {
                        Gson gson = new Gson();
                        ChargingBean list = gson.fromJson(responseString, ChargingBean.class);

                        List<ChargingBean.DataBean> datas = list.getData();
                        if (datas != null) {
                            // The gun count comes from the first data entry only.
                            connectors = datas.get(0).getConnectors();
                        }
                        getChargeGuns(connectorId);
                    } else if (jsonObject.optInt("code") == 501) {
                        SmartHomeUtil.loginCharge(LinkageSettingActivity.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }


    /**
     * 获取可选枪
     *
     * @param connectorId 每位对应一把枪，2 表示保持原状态，选中第一个不为 2 的枪
     */
    private void getChargeGuns(String connectorId) {
        // An empty pattern becomes "1", so the first gun is selected.
        if (TextUtils.isEmpty(connectorId)) {
            connectorId = "1";
        }

        char[] chars = connectorId.toCharArray();
        int gunIndex = 1;
        // Picks the first position whose character is not "2", since "2" means keep state. "221"
        // gives gun 3; "222" finds none and keeps gun 1.
        for (int i = 0; i < chars.length; i++) {
            String strChar = String.valueOf(chars[i]);
            if ("2".equals(strChar)) {
                continue;
            }
            gunIndex = i + 1;
            break;
        }

        List<String> letters = SmartHomeUtil.getLetter();
        String gunName;
        // Each gun is named by a letter, a space and the gun string; guns past the end of the
        // letter list get no name.
        for (int i = 0; i < connectors; i++) {
            if (i < letters.size()) {
                gunName = letters.get(i) + " " + getString(R.string.枪);
                gunNameList.add(gunName);
            }
        }

        setGun(gunIndex);
    }

    /**
     * 删除条件
     */
    private void deleteCondition() {
        // With no saved task there is nothing to delete, so the screen just closes.
        if (configBean == null || TextUtils.isEmpty(configBean.getId())) {
            finish();
            return;
        }
        new CircleDialog.Builder().setWidth(0.75f)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.删除任务))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), v -> {
                    // The saved id is parsed as an int and posted on the default EventBus for
                    // whichever screen listens.
                    DeleteTaskBean bean = new DeleteTaskBean(Integer.parseInt(configBean.getId()));
                    EventBus.getDefault().post(bean);
                    finish();
                })
                .setNegative(getString(R.string.all_no), null).show(getSupportFragmentManager());
    }

    /**
     * 完成设置，返回给上一页
     * <p>
     * connectorId  0-关闭， 1-打开，2- 保持原状态
     */
    private void settingComplete() {
        // The power field is trimmed; an empty value shows a toast and keeps the screen open.
        power = etPower.getText().toString().trim();
        if (TextUtils.isEmpty(power)) {
            toast(R.string.功率未设置);
            return;
        }

        LinkageTaskBean taskBean = new LinkageTaskBean();
        taskBean.setFlag(flag);
        taskBean.setOnoff(onoff);
        taskBean.setPower(power);
        taskBean.setRoad(road);
        taskBean.setSetTemp(setTemp);
        taskBean.setSetType(setType);
        taskBean.setType(type);

        taskBean.setRoadName(roadName);
        taskBean.setGunName(gunName);
        // A disabled duration is sent as "0". An enabled duration overwrites it below with
        // the field text.
        taskBean.setStartMax("0");
        taskBean.setStartMin("0");

        // One character per gun: the selected gun gets "1" for on or "0" for off, and every other
        // gun "2" for keep. With 3 guns, connectorId 2 and onoff "1", this gives "212"; with 0
        // connectors, as for non-chargers, it is empty.
        StringBuilder connStr = new StringBuilder();
        for (int i = 0; i < connectors; i++) {
            int connect = i + 1;
            if (connect == connectorId) {
                if ("1".equals(onoff)) {
                    connStr.append("1");
                } else {
                    connStr.append("0");
                }
            } else {
                connStr.append("2");
            }
        }
        taskBean.setConnectorId(connStr.toString());
        taskBean.setUrl(url);
        // Only edits carry the id, so the receiver can tell an update from a new task.
        if (!isAdd) {
            taskBean.setId(id);
        }
        //运行最大时间
        if (isMaxEnable) {
            // An enabled duration with an empty field is sent as "0", the same as a disabled one.
            startMax = etDurationMax.getText().toString();
            if (TextUtils.isEmpty(startMax)) {
                startMax = "0";
            }
            taskBean.setStartMax(startMax);
        }

        //运行最小时间
        if (isMinEnable) {
            startMin = etDurationMin.getText().toString();
            if (TextUtils.isEmpty(startMin)) {
                startMin = "0";
            }
            taskBean.setStartMin(startMin);
        }
        // The bean goes out on the default EventBus and the screen closes; no result intent is
        // set.
        EventBus.getDefault().post(taskBean);
        finish();
    }

}
