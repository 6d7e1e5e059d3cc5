/*
 * Creates or edits one timed task for a smart-home device. The intent extras choose the device
 * type and, when isTimeSet is true, preload an existing task. The user then picks a time, an
 * on/off action, a repeat pattern and, for thermostat or wukong devices, a temperature. These
 * choices live in the fields key, timeValue, loopType, loopValue and cValue; the pickers update
 * them, and setOnoffUI and setRepeatUI render them. Confirming posts JSON to the timing-task URL,
 * adding a new task or updating the one identified by cid, and the delete button posts a delete
 * request for that cid.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.ui.AlertPickDialog;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartTaskEnum;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.mylhyl.circledialog.CircleDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class SwitchDetailActivity extends DemoBase {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvTimeValue)
    AutoFitTextViewTwo tvTimeValue;

    @BindView(R.id.tvOnOffValue)
    AutoFitTextViewTwo tvOnOffValue;

    @BindView(R.id.tvRepeatValue)
    AutoFitTextViewTwo tvRepeatValue;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    /**
     * Device type from the intent; the code branches on "switch", "thermostat" and "wukong".
     */
    private String deviceType;

    private String mDevId;
    private String road;
    /**
     * Zero-padded picker labels built in initResource, used with minutes below by the time picker.
     */
    private String[] hours;
    private String[] minutes;
    private String name;
    private boolean isTimeSet;
    /**
     * Id of the existing task. It is read from the intent only when isTimeSet is true, and used by
     * the update and delete requests.
     */
    private int cid;
    private String timeValue;
    /**
     * Repeat type: "-1" means one-off (the default for a new task), "0" means every day, and "1"
     * means the weekdays flagged in loopValue.
     */
    private String loopType;
    private String loopValue;
    /**
     * Action sent as cKey: "open", "shut" or "set", where "set" is switching on together with a
     * temperature in cValue.
     */
    private String key;
    private String[] weeks;
    /**
     * Whether a repeat pattern has been chosen; it is passed to RePeatActivity and read back from
     * its result.
     */
    private boolean isSelected = false;
    public static final int REQUEST_SET_REPEAT_CODE = 10000;
    private String[] onOffArray;
    @BindView(R.id.tvTempValue)
    AutoFitTextViewTwo tvTempValue;
    @BindView(R.id.clTemp)
    ConstraintLayout clTemp;
    private String[] temps;
    /**
     * Chosen temperature, kept as one of the temps strings so the picker can preselect it. It
     * defaults to "24.0" for a new task.
     */
    private String cValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_detail);
        ButterKnife.bind(this);

        // Order matters: initIntent sets deviceType, which both initResource and initViews read.
        initIntent();
        initResource();
        initViews();
    }

    private void initResource() {
        hours = new String[24];
        // Builds the labels "00" to "23"; for example i=7 gives "07" and i=15 gives "15". The
        // minutes loop below does the same for "00" to "59".
        for (int i = 0; i < hours.length; i++) {
            if (i < 10) {
                hours[i] = "0" + String.valueOf(i);
            } else {
                hours[i] = String.valueOf(i);
            }
        }

        minutes = new String[60];
        for (int i = 0; i < minutes.length; i++) {
            if (i < 10) {
                minutes[i] = "0" + String.valueOf(i);
            } else {
                minutes[i] = String.valueOf(i);
            }
        }

        onOffArray = new String[]{getString(R.string.m183开启), getString(R.string.m184关闭)};

        weeks = new String[]{getString(R.string.m35), getString(R.string.m36), getString(R.string.m37), getString(R.string.m38), getString(R.string.m39),
                getString(R.string.m40), getString(R.string.m41)};

        // Labels come from String.valueOf(double), so they always carry a decimal, e.g. "5.0",
        // "5.5", up to 5 + 70 * 0.5 = "40.0" for 71 entries. The wukong branch gives "16.0" to
        // "30.0". Other device types leave temps null, and the temperature row is never shown for
        // them.
        if (deviceType.equals("thermostat")) {
            //5℃~40℃（步进值为0.5℃)

            temps = new String[71];
            double temp = 5;
            for (int i = 0; i < temps.length; i++) {
                temps[i] = String.valueOf(temp);
                temp += 0.5;
            }
        } else if (deviceType.equals("wukong")) {
            //16~30
            temps = new String[15];
            double temp = 16;
            for (int i = 0; i < temps.length; i++) {
                temps[i] = String.valueOf(temp);
                temp += 1;
            }
        }

    }

    private void initIntent() {
        Bundle extras = getIntent().getExtras();
        assert extras != null;
        mDevId = extras.getString("devId");
        deviceType = extras.getString("devType");
        name = extras.getString("name");
        isTimeSet = extras.getBoolean("isTimeSet");


        if (deviceType.equals("switch")) {
            road = extras.getString("road");
        }

        // Defaults for a new task: one-off repeat, action "set" for temperature devices and "open"
        // otherwise, and 24.0 degrees. For an existing task, the extras below overwrite all of
        // these.
        loopType = "-1";

        if (deviceType.equals("wukong") || deviceType.equals("thermostat")) {
            key = "set";
        } else {
            key = "open";
        }

        cValue = "24.0";

        if (isTimeSet) {
            isSelected = true;
            // Copies the stored task into the fields, so the form shows its values and confirming
            // sends an update for this cid.
            cid = extras.getInt("cid");
            timeValue = extras.getString("timeValue");
            key = extras.getString("key");
            loopType = extras.getString("loopType");
            loopValue = extras.getString("loopValue");
            cValue = extras.getString("cValue");
        }


    }


    private void initViews() {
        tvTitle.setText(name);
        tvRight.setText(R.string.all_ok);

        // The temperature row starts hidden. setOnoffUI shows it again when an edited task on a
        // thermostat or wukong has key "set".
        MyUtils.hideAllView(View.GONE, clTemp);

        // Only an existing task has values to show. For a new task the time, on/off and repeat
        // labels stay empty until picked, and addTiming rejects an empty time or repeat.
        if (isTimeSet) {
            tvTimeValue.setText(timeValue);
            setOnoffUI();
            setRepeatUI();
        }

        // Delete is offered only for an existing task on a device that is not a switch.
        if (!deviceType.equals("switch")) {
            if (isTimeSet) {
                MyUtils.showAllView(tvDelete);
            } else {
                MyUtils.hideAllView(View.GONE, tvDelete);
            }
        } else {
            MyUtils.hideAllView(View.GONE, tvDelete);
        }
    }

    /**
     * Turns loopType and loopValue into the repeat label. For "1", each '1' in loopValue selects
     * the weeks entry at the same index; for example, "0100010" yields the second and sixth day
     * names joined by commas, while "1111111" collapses to the every-day label. Any unknown
     * loopType gives an empty label.
     */
    private void setRepeatUI() {
        StringBuilder loopStyle = new StringBuilder();
        if ("-1".equals(loopType)) {
            loopStyle = new StringBuilder(getString(R.string.m384单次));
        } else if ("0".equals(loopType)) {
            loopStyle = new StringBuilder(getString(R.string.m186每天));
        } else if ("1".equals(loopType)) {
            if (loopValue.equals("1111111")) {
                loopStyle = new StringBuilder(getString(R.string.m186每天));
            } else {
                char[] chars = loopValue.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    if (String.valueOf(chars[i]).equals("1")) {
                        loopStyle.append(weeks[i]).append(",");
                    }
                }
            }
        } else {
            loopStyle = new StringBuilder("");
        }

        String cycleDay;
        cycleDay = loopStyle.toString();
        // Drops the comma left after the last selected day.
        if (cycleDay.endsWith(",")) {
            cycleDay = cycleDay.substring(0, cycleDay.length() - 1);
        }

        tvRepeatValue.setText(cycleDay);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.clOnOff, R.id.clTime, R.id.clRepeat, R.id.tvDelete, R.id.clTemp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // Confirming updates the task when one was passed in, and adds a new one otherwise.
            case R.id.tvRight:
                if (isTimeSet) {
                    editTiming();
                } else {
                    addTiming();
                }
                break;
            case R.id.clOnOff:
                setOnOff();
                break;
            case R.id.clRepeat:
                toSetRepeat();
                break;
            case R.id.clTime:
                selectTime();
                break;
            case R.id.clTemp:
                selectTemp();
                break;
            case R.id.tvDelete:
                deleteTiming();
                break;
        }
    }

    private void selectTemp() {
        // The current cValue is passed as the preselected entry; confirming stores the chosen
        // string and shows it.
        AlertPickDialog.showSinglePickDialog(this, "", temps, cValue, new AlertPickDialog.AlertPickCallBack() {
            @Override
            public void confirm(String value) {
                cValue = value;
                tvTempValue.setText(String.format("%1$s°", cValue));
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void deleteTiming() {

        // Only the positive button sends the delete request; the negative one just closes the
        // dialog.
        new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.m确认删除))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Mydialog.Show(SwitchDetailActivity.this);

                        Map<String, Object> jsonMap = new LinkedHashMap<>();
                        jsonMap.put("userId", SmartHomeUtil.getUserId());
                        jsonMap.put("devId", mDevId);
                        // Deletion targets the task by cid, which is set only when editing;
                        // tvDelete is hidden in every other case.
                        jsonMap.put("taskId", cid);
                        jsonMap.put(SmartTaskEnum.DELETESMARTTASK.getKey(), SmartTaskEnum.DELETESMARTTASK.getValue());
                        jsonMap.put("lan", getLanguage());

                        String json = SmartHomeUtil.mapToJsonString(jsonMap);
                        LogUtil.i(json);
                        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostUtil.postListener() {
                            @Override
                            public void Params(Map<String, String> maps) {

                            }

                            @Override
                            public void success(String json) {
                                // Dismissed before parsing, so the progress dialog closes even
                                // when the body is not valid JSON.
                                Mydialog.Dismiss();

                                try {
                                    JSONObject object = new JSONObject(json);
                                    int code = object.getInt("code");
                                    // Code 0 finishes the screen; for any response that parses,
                                    // the data field is also shown as a toast.
                                    if (code == 0) {
                                        finish();
                                    }
                                    String data = object.getString("data");
                                    toast(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void LoginError(String s) {
                            }
                        });

                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());

    }

    private void setOnOff() {

        new CircleDialog.Builder()
                .setItems(onOffArray, (parent, view, position, id) -> {


                    switch (position) {
                        case 0:
                            key = "open";
                            tvOnOffValue.setText(onOffArray[position]);

                            if (deviceType.equals("thermostat") || deviceType.equals("wukong")) {
                                MyUtils.showAllView(clTemp);
                                if (!TextUtils.isEmpty(cValue)) {
                                    tvTempValue.setText(String.format("%1$s℃", cValue));
                                }
                                key = "set";
                            }
                            break;
                        case 1:
                            key = "shut";
                            tvOnOffValue.setText(onOffArray[position]);
                            if (deviceType.equals("thermostat") || deviceType.equals("wukong")) {
                                MyUtils.hideAllView(View.GONE, clTemp);
                            }
                            break;
                        default:
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void toSetRepeat() {
        // Passes the current repeat choice so RePeatActivity can start from it; the reply arrives
        // in onActivityResult.
        Intent intent = new Intent(this, RePeatActivity.class);
        intent.putExtra("isSelected", isSelected);
        intent.putExtra("loopType", loopType);
        intent.putExtra("loopValue", loopValue);

        startActivityForResult(intent, REQUEST_SET_REPEAT_CODE);
    }

    private void selectTime() {
        // Both wheels start at "00" rather than at the stored time. Confirming hour "07" and
        // minute "05" stores and shows "07:05".
        AlertPickDialog.showTimePickerDialog(this, hours, "00", minutes, "00", new AlertPickDialog.TimePickCallBack() {
            @Override
            public void selectTime(String minHours, String minMins) {
                timeValue = String.format("%1$s:%2$s", minHours, minMins);
                tvTimeValue.setText(timeValue);
            }

            @Override
            public void cancel() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other requests and cancelled repeat screens are ignored. If the returned
        // isSelected is false, the previous loopType and loopValue stay as they were.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SET_REPEAT_CODE) {
            isSelected = data.getBooleanExtra("isSelected", false);
            if (isSelected) {
                loopType = data.getStringExtra("loopType");
                loopValue = data.getStringExtra("loopValue");

                setRepeatUI();

                setOnoffUI();
            }
        }

    }

    /**
     * Maps key to the on/off label: "open" and "set" both show the first entry, and anything else,
     * such as "shut", shows the second. For "set" on a temperature device, it also reveals the
     * temperature row.
     */
    private void setOnoffUI() {
        String onOff;
        switch (key) {
            case "open":
                onOff = onOffArray[0];
                break;
            case "set":
                onOff = onOffArray[0];

                if ("thermostat".equals(deviceType) || "wukong".equals(deviceType)) {
                    MyUtils.showAllView(clTemp);
                    tvTempValue.setText(String.format("%1$s℃", cValue));
                }

                break;
            default:
                onOff = onOffArray[1];


        }
        tvOnOffValue.setText(onOff);
    }

    private void addTiming() {

        // Checks the visible labels rather than the fields, so a new task is refused until a time
        // and a repeat pattern have been picked.
        String timeValue = tvTimeValue.getText().toString().trim();
        if (TextUtils.isEmpty(timeValue)) {
            toast(R.string.m482未设置定时);
            return;
        }

        String timeRepeatValue = tvRepeatValue.getText().toString().trim();
        if (TextUtils.isEmpty(timeRepeatValue)) {
            toast(R.string.m395重复类型未设置);
            return;
        }

        Mydialog.Show(this);

        // LinkedHashMap keeps the keys in the order they are put.
        Map<String, Object> jsonMap = new LinkedHashMap<>();
        jsonMap.put("userId", SmartHomeUtil.getUserId());
        jsonMap.put("devId", mDevId);
        jsonMap.put("devType", deviceType);
        jsonMap.put("loopType", loopType);
        // Daily tasks ("0") omit loopValue, while one-off and weekday tasks send it.
        if (!"0".equals(loopType)) {
            jsonMap.put("loopValue", loopValue);
        }
        jsonMap.put("cKey", key);
        jsonMap.put("timeValue", timeValue);
        jsonMap.put(SmartTaskEnum.ADDTIMGTASK.getKey(), SmartTaskEnum.ADDTIMGTASK.getValue());
        jsonMap.put("lan", getLanguage());
        // road is sent only for switches. cValue is sent only for temperature devices whose action
        // is "set".
        if ("switch".equals(deviceType)) {
            jsonMap.put("road", road);
        }
        if ("thermostat".equals(deviceType) || deviceType.equals("wukong")) {
            if ("set".equals(key)) {
                jsonMap.put("cValue", cValue);
            }
        }
        String json = SmartHomeUtil.mapToJsonString(jsonMap);
        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> maps) {

            }

            @Override
            public void success(String json) {
                try {
                    Mydialog.Dismiss();
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Only code 0 shows the message and closes the screen. Any other code leaves
                    // the form open with the dialog dismissed and no message.
                    if (code == 0) {
                        String msg = jsonObject.getString("data");
                        toast(msg);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }

    private void editTiming() {
        Mydialog.Show(this);

        // Unlike addTiming, the update sends every field without conditions, including loopValue
        // and cValue, identifies the task by cid, and skips the empty-label checks.
        Map<String, Object> jsonMap = new LinkedHashMap<>();
        jsonMap.put("cid", cid);
        jsonMap.put("status", 0);
        jsonMap.put("loopType", loopType);
        jsonMap.put("loopValue", loopValue);
        jsonMap.put("cKey", key);
        jsonMap.put("cValue", cValue);
        jsonMap.put("devType", deviceType);
        jsonMap.put("timeValue", timeValue);
        jsonMap.put(SmartTaskEnum.UPDATESMARTASK.getKey(), SmartTaskEnum.UPDATESMARTASK.getValue());
        jsonMap.put("lan", getLanguage());

        String json = SmartHomeUtil.mapToJsonString(jsonMap);

        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> maps) {

            }

            @Override
            public void success(String json) {
                try {
                    Mydialog.Dismiss();
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Same outcome as adding: code 0 shows the data message and finishes, while
                    // any other code only dismisses the dialog.
                    if (code == 0) {
                        String msg = jsonObject.getString("data");
                        toast(msg);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }
}
