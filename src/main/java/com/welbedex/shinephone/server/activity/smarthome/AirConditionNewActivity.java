/*
 * Controls one air conditioner through the smart-home server. Every request is built by request()
 * and sent through post(), which shows a mask, checks the reply's code and passes "data" to a
 * callback. refresh loads the full state into a JSONObject and loads the chart for chartType and
 * chartDate. Each control sends a single key and value, and on success updates that key in the
 * local state and redraws with show(). EventBus messages rename the screen or close it when the
 * device is deleted, and registration lasts from onCreate to onDestroy.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AmountView;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutofitTextViewThree;
import com.welbedex.shinephone.view.DialProgress;
import com.welbedex.shinephone.view.ScaleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * An air conditioner behind an infrared controller ("devId", "devName", "roomName", "roomId"):
 * on/off, set temperature (16 to 30), mode, fan, swing, lock and sleep, the room temperature, and
 * its energy today and this month with the chart of a day or a month. Each change is sent as
 * one key and value; the screen shows what the server then holds.
 */
public class AirConditionNewActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate. They are null before that
     * call.
     */
    AutoFitTextView tvTitle;
    ImageView ivLeft;
    ImageView ivRight;
    LinearLayout headerView;
    DialProgress circleProgress;
    AutofitTextViewThree tvRoomTemp;
    AutofitTextViewThree minTemp;
    AutofitTextViewThree maxTemp;
    AmountView amountView;
    ScaleImageView airStatusImageview;
    ImageView airColdImageview;
    AutofitTextViewThree coldText;
    LinearLayout llCold;
    ImageView airWindImageview;
    AutofitTextViewThree windText;
    LinearLayout llWind;
    ScaleImageView sweepWindImageview;
    AutofitTextViewThree sweepWindText;
    ScaleImageView lockImageview;
    AutofitTextViewThree lockText;
    ScaleImageView sleepImageview;
    AutofitTextViewThree sleepText;
    TextView tvDailyEle;
    TextView tvMonthEle;
    TextView tvTime;
    LineChart chart;
    SwipeRefreshLayout srlPull;
    /** Covers the screen while a setting is on its way; a tap closes it. */
    View maskView;

    /**
     * A mode number from the server is an index into this array: 0 is the first label, 4 the last.
     * Tapping the mode cycles through it in this order.
     */
    private static final int[] MODES = {R.string.m439制冷, R.string.m442制热, R.string.m438自动, R.string.m441送风, R.string.m440除湿};
    private String devId, devName;
    /**
     * The last state read from the server. A successful set changes just that key here, so the
     * screen can redraw without reloading.
     */
    private JSONObject state = new JSONObject();
    /** The chart shows a day ("day") or a month ("month"), around chartDate. */
    private String chartType = "day";
    /**
     * Starts at the current date. The previous and next arrows move it by a day or a month.
     */
    private final Calendar chartDate = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_condition_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        devId = getIntent().getStringExtra("devId");
        devName = getIntent().getStringExtra("devName");
        tvTitle.setText(devName);
        // The dial and the stepper both use the range 16 to 30, matching the labels set below.
        circleProgress.setRange(16, 30);
        minTemp.setText("16℃");
        maxTemp.setText("30℃");
        amountView.setRange(16, 30);
        // Each stepper change is sent immediately as "temp". There is no batching of quick taps.
        amountView.setOnAmountChangeListener(amount -> set("temp", amount));
        srlPull.setOnRefreshListener(this::refresh);
        refresh();
    }

    private void refresh() {
        // The detail reply replaces the whole state. The chart is requested separately, so the two
        // can arrive in either order.
        post(SmartHomeUrlUtil.postAirConditionDetail(), request("detail"), data -> {
            state = data;
            show();
        });
        loadChart();
    }

    private void show() {
        // Missing keys fall back to defaults: off for power, 26 for temperature, 0 for the rest.
        // The screen still draws from an empty state.
        boolean on = state.optInt("onoff") == 1;
        int temp = state.optInt("temp", 26);
        circleProgress.setValue(temp, "℃");
        amountView.setAmount(temp);
        tvRoomTemp.setText(getString(R.string.smarthome_room_temp) + " " + state.optString("roomTemp") + "℃");
        airStatusImageview.setImageResource(on ? R.drawable.aircondition_status_on : R.drawable.aircondition_status_off);
        int mode = state.optInt("mode");
        // The mode is clamped into the array, so 7 shows the last label and -1 the first, instead
        // of throwing.
        coldText.setText(getString(R.string.smarthome_ac_mode) + ": " + getString(MODES[Math.max(0, Math.min(MODES.length - 1, mode))]));
        // Fan speed is shown as its raw number, unlike mode.
        windText.setText(getString(R.string.smarthome_ac_wind) + ": " + state.optInt("wind"));
        sweepWindImageview.setImageResource(state.optInt("sweep") == 1 ? R.drawable.smarthome_on : R.drawable.smarthome_off);
        lockImageview.setImageResource(state.optInt("lock") == 1 ? R.drawable.lock_lock : R.drawable.lock_unlock);
        sleepImageview.setImageResource(state.optInt("sleep") == 1 ? R.drawable.smarthome_on : R.drawable.smarthome_off);
        // With no "dayEle" in the state, this shows just " kWh".
        tvDailyEle.setText(state.optString("dayEle") + " kWh");
        tvMonthEle.setText(state.optString("monthEle") + " kWh");
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.close_mask_view) {
            maskView.setVisibility(View.GONE);
        } else if (id == R.id.ivRight) {
            Intent intent = new Intent(this, AirConditionSetActivity.class);
            intent.putExtra("devName", devName);
            intent.putExtra("devSn", devId);
            intent.putExtra("roomName", getIntent().getStringExtra("roomName"));
            intent.putExtra("roomId", getIntent().getStringExtra("roomId"));
            startActivity(intent);
        } else if (id == R.id.air_status_imageview) {
            set("onoff", state.optInt("onoff") == 1 ? 0 : 1);
        } else if (id == R.id.ll_cold) {
            set("mode", (state.optInt("mode") + 1) % MODES.length);
        } else if (id == R.id.ll_wind) {
            set("wind", (state.optInt("wind") + 1) % 4);
        } else if (id == R.id.sweep_wind_imageview) {
            set("sweep", 1 - state.optInt("sweep"));
        } else if (id == R.id.lock_imageview) {
            set("lock", 1 - state.optInt("lock"));
        } else if (id == R.id.sleep_imageview) {
            set("sleep", 1 - state.optInt("sleep"));
        } else if (id == R.id.ll_temp_preset) {
            Intent intent = new Intent(this, AirConditionPreTempActivity.class);
            intent.putExtra("devId", devId);
            startActivity(intent);
        } else if (id == R.id.ll_timing) {
            Intent intent = new Intent(this, SmartDeviceTimeListActivity.class);
            intent.putExtra("devName", devName);
            intent.putExtra("devId", devId);
            intent.putExtra("deviceType", "wukong");
            startActivity(intent);
        } else if (id == R.id.day_ele_background || id == R.id.month_ele_background) {
            // Switching between day and month keeps chartDate, so the month shown is the one
            // containing the day shown.
            chartType = id == R.id.day_ele_background ? "day" : "month";
            loadChart();
        } else if (id == R.id.date_last || id == R.id.date_next) {
            // Calendar.add rolls across boundaries. Stepping back a day from the 1st gives the
            // last day of the previous month.
            chartDate.add("day".equals(chartType) ? Calendar.DAY_OF_MONTH : Calendar.MONTH, id == R.id.date_last ? -1 : 1);
            loadChart();
        }
    }

    /** Sends one setting (cmd "setting": key and value). */
    private void set(String key, int value) {
        // put can throw JSONException. That is only printed, and no request is sent.
        try {
            JSONObject request = request("setting");
            request.put("key", key);
            request.put("value", value);
            post(SmartHomeUrlUtil.postWukongSettingSuccess(), request, data -> {
                // The local state changes only after the server accepts the setting. A rejected
                // setting leaves the screen as it was.
                state.put(key, value);
                show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadChart() {
        // The date is formatted per chart type, and Locale.US keeps the digits ASCII whatever the
        // phone's language.
        String date = new SimpleDateFormat("day".equals(chartType) ? "yyyy-MM-dd" : "yyyy-MM", Locale.US).format(chartDate.getTime());
        tvTime.setText(date);
        try {
            JSONObject request = request("ele");
            request.put("type", chartType);
            request.put("date", date);
            post(SmartHomeUrlUtil.postAirConditionEnegyDetail(), request, data -> {
                JSONArray values = data.optJSONArray("values");
                List<Entry> entries = new ArrayList<>();
                // Without a "values" array the chart gets an empty data set. Otherwise each
                // value's position becomes its x value.
                for (int i = 0; values != null && i < values.length(); i++) {
                    // A value that isn't a number becomes NaN through optDouble.
                    entries.add(new Entry(i, (float) values.optDouble(i)));
                }
                LineDataSet set = new LineDataSet(entries, "kWh");
                set.setColor(Color.parseColor("#378FFA"));
                chart.setData(new LineData(set));
                chart.invalidate();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every request carries cmd, user, device and language. Callers add their own keys to the
     * returned object.
     */
    private JSONObject request(String cmd) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cmd", cmd);
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("devId", devId);
        map.put("lan", getLanguage());
        return new JSONObject(map);
    }

    /**
     * The callback may throw, so callers can use JSONObject.put directly. post catches and prints
     * anything thrown.
     */
    private interface DataListener {
        void onData(JSONObject data) throws Exception;
    }

    private void post(String url, JSONObject request, DataListener listener) {
        // The mask blocks the controls while a request runs. It is hidden on success and on error,
        // and the pull-to-refresh spinner is stopped in both cases too.
        maskView.setVisibility(View.VISIBLE);
        PostUtil.postJsonNoParam(url, request.toString(), new PostJsonListener() {
            @Override
            public void success(String json) {
                srlPull.setRefreshing(false);
                maskView.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(json);
                    // A non-zero code shows the reply's "data" as a message and does not call the
                    // listener.
                    if (object.getInt("code") == 0) {
                        JSONObject data = object.optJSONObject("data");
                        // A missing "data" is replaced with an empty object, so listeners never
                        // receive null.
                        listener.onData(data == null ? new JSONObject() : data);
                    } else {
                        T.make(object.optString("data"), AirConditionNewActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
                srlPull.setRefreshing(false);
                maskView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A rename made elsewhere updates the title when it is for this device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(DevEditNameBean bean) {
        if (devId.equals(bean.getDevId())) {
            devName = bean.getName();
            tvTitle.setText(devName);
        }
    }

    /** The air conditioner was deleted from its settings. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeviceAddOrDelMsg msg) {
        // Type 1 with this device's id closes the screen.
        if (msg.getType() == 1 && devId.equals(msg.getDevId())) finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate, so no events reach the finished
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
