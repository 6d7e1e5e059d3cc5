/*
 * Edits one timing task for a device and sends it to the smart-home server. onCreate builds the
 * working DeviceTimingBean: fresh defaults for a new task, or one parsed from the intent's JSON.
 * Every edit writes into that bean and then calls show() to redraw all four value rows from it.
 * Edits come from the time and temperature pickers, the repeat screen's result or the on/off
 * toggle. Saving or deleting goes through send(), which serializes the bean, adds command and user
 * keys, and finishes the screen when the reply code is 0.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.DeviceTimingMsg;
import com.welbedex.shinephone.server.bean.smarthome.DeviceTimingBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.CustomPickView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Adds ("action" add: "device_id", "device_type") or edits ("action" edit: "timing_bean", JSON) a
 * timing of a device: at a time, once or repeated, switch it off, or on at a temperature
 * ("temp_unit"; a switch has no temperature). Saving or deleting reloads the timing list
 * (DeviceTimingMsg).
 */
public class DeviceTimingSetActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to take the repeat screen's loopType and
     * loopValue.
     */
    private static final int REQUEST_REPEAT = 1;
    AutoFitTextView tvTitle;
    ImageView ivLeft;
    AutoFitTextView tvRight;
    LinearLayout headerView;
    AutoFitTextViewTwo tvTimeValue;
    AutoFitTextViewTwo tvRepeatValue;
    AutoFitTextViewTwo tvOnOffValue;
    AutoFitTextViewTwo tvTempValue;
    ConstraintLayout clTemp;
    TextView tvDelete;
    ConstraintLayout clTime;
    /**
     * The one mutable model of the screen; every handler changes it and show() renders it, so it
     * must be set before show() first runs.
     */
    private DeviceTimingBean timing;
    /**
     * True only when the "action" extra is exactly "add". It picks the add or update command,
     * hides the delete view, and decides whether devId and devType go into the request.
     */
    private boolean add;
    private String unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_timing_set);
        ButterKnife.bind(this);
        add = "add".equals(getIntent().getStringExtra("action"));
        unit = getIntent().getStringExtra("temp_unit");
        // Falls back to Celsius when no unit is passed, so the temperature row never ends in
        // "null".
        if (TextUtils.isEmpty(unit)) unit = "℃";
        if (add) {
            timing = new DeviceTimingBean();
            // Defaults for a new task: loop type "-1" falls to the single-run label in show(), and
            // cKey "temp" with value "26" makes it an "on" action at 26 until the user changes it.
            timing.setLoopType("-1");
            timing.setLoopValue("0000000");
            timing.setcKey("temp");
            timing.setcValue("26");
            timing.setStatus(1);
        } else {
            // Editing needs the caller to pass the whole task as Gson JSON; the parsed fields are
            // sent back as they are unless the user edits them.
            timing = new Gson().fromJson(getIntent().getStringExtra("timing_bean"), DeviceTimingBean.class);
        }
        tvTitle.setText(getIntent().getStringExtra("device_name"));
        tvRight.setText(R.string.m182保存);
        tvDelete.setVisibility(add ? View.GONE : View.VISIBLE);
        show();
    }

    private void show() {
        tvTimeValue.setText(timing.getTimeValue());
        String loop = timing.getLoopType();
        // Loop type "0" shows the every-day label and "1" shows the raw loopValue string. Anything
        // else, including the default "-1", shows the single-run label.
        tvRepeatValue.setText("0".equals(loop) ? getString(R.string.m186每天) : "1".equals(loop) ? timing.getLoopValue() : getString(R.string.m384单次));
        // Any cKey other than "onoff" counts as on, so an "on" task is stored as a temperature
        // setting.
        boolean on = !"onoff".equals(timing.getcKey());
        tvOnOffValue.setText(on ? R.string.m开启 : R.string.m关闭);
        // The temperature row appears only for an on action, and only on a device whose type is
        // not "switch".
        clTemp.setVisibility(on && !"switch".equals(getIntent().getStringExtra("device_type")) ? View.VISIBLE : View.GONE);
        tvTempValue.setText(timing.getcValue() + unit);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.clTime) {
            new TimePickerBuilder(this, (date, v) -> {
                // Only hour and minute are kept; 7:05 PM becomes "19:05", and Locale.US keeps the
                // digits ASCII.
                timing.setTimeValue(new SimpleDateFormat("HH:mm", Locale.US).format(date));
                show();
            }).setType(new boolean[]{false, false, false, true, true, false}).build().show();
        } else if (id == R.id.clRepeat) {
            Intent intent = new Intent(this, RePeatActivity.class);
            intent.putExtra("loopType", timing.getLoopType());
            intent.putExtra("loopValue", timing.getLoopValue());
            startActivityForResult(intent, REQUEST_REPEAT);
        } else if (id == R.id.clOnOff) {
            // Toggling swaps the whole action: on becomes cKey "onoff" with value "0", and off
            // becomes "temp" with the default "26", so an earlier chosen temperature is lost.
            boolean on = !"onoff".equals(timing.getcKey());
            timing.setcKey(on ? "onoff" : "temp");
            timing.setcValue(on ? "0" : "26");
            show();
        } else if (id == R.id.clTemp) {
            List<String> temps = new ArrayList<>();
            // Offers 16 through 30 inclusive, 15 entries; picker index 0 maps to "16" and index 14
            // to "30".
            for (int t = 16; t <= 30; t++) temps.add(String.valueOf(t));
            CustomPickView.showPickView(this, getString(R.string.m设置温度), temps, null, null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
                @Override
                public void onSelectedListener(int options1, int options2, int options3) {
                    timing.setcValue(temps.get(options1));
                    show();
                }

                @Override
                public void onTimeSelectedListener(Date date) {
                }
            });
        } else if (id == R.id.tvRight) {
            // A task cannot be saved without a time, and a new task has none until the time picker
            // is used.
            if (TextUtils.isEmpty(timing.getTimeValue())) {
                toast(R.string.m394时间未设置);
                return;
            }
            send(add ? "addSmartTask" : "updateSmartTask");
        } else if (id == R.id.tvDelete) {
            new CircleDialog.Builder()
                    .setWidth(0.75f)
                    .setTitle(getString(R.string.警告))
                    .setText(getString(R.string.m确认删除))
                    .setGravity(Gravity.CENTER)
                    .setPositive(getString(R.string.all_ok), v -> send("deleteSmartTask"))
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        }
    }

    private void send(String cmd) {
        Mydialog.Show(this);
        try {
            // The body starts as the bean's own Gson fields, and the extra keys go on top,
            // overwriting any bean field of the same name.
            JSONObject object = new JSONObject(new Gson().toJson(timing));
            object.put("cmd", cmd);
            object.put("userId", SmartHomeUtil.getUserName());
            // Device id and type are added only for a new task; an edited task is sent with only
            // the fields already in the bean.
            if (add) {
                object.put("devId", getIntent().getStringExtra("device_id"));
                object.put("devType", getIntent().getStringExtra("device_type"));
            }
            object.put("lan", getLanguage());
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.postGetDevTimingTask(), object.toString(), new PostJsonListener() {
                @Override
                public void success(String json) {
                    Mydialog.Dismiss();
                    try {
                        JSONObject reply = new JSONObject(json);
                        // On code 0 the DeviceTimingMsg is posted before finish(). Any other code
                        // shows the server's "data" text and leaves the screen open for another
                        // try.
                        if (reply.getInt("code") == 0) {
                            EventBus.getDefault().post(new DeviceTimingMsg());
                            toast(R.string.all_success);
                            finish();
                        } else {
                            T.make(reply.optString("data"), DeviceTimingSetActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and other request codes, so the loop settings change only when
        // the repeat screen returns OK with data.
        if (requestCode == REQUEST_REPEAT && resultCode == RESULT_OK && data != null) {
            timing.setLoopType(data.getStringExtra("loopType"));
            timing.setLoopValue(data.getStringExtra("loopValue"));
            show();
        }
    }
}
