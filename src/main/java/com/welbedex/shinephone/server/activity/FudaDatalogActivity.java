/*
 * Shows one data logger's details, which arrive as intent extras, with an online or offline badge
 * and a bar chart requested for the logger's SIM iccid. Three fields drive every chart query: type
 * picks the period, date is the key sent to the server, and nowDate is the full yyyy-MM-dd anchor
 * from which date is rebuilt. Type 1 sends a year-month key, and types 2 and 3 send only a year.
 * The radio group, the minus and plus arrows and the date picker each change these fields and then
 * call getData. getData's two requests report back through showChartData and showCommunication.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.internet_callback.FudaChartCallback;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.api.ShineServerApi;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own FudaChartCallback, so the results of both requests in getData arrive in
 * showChartData and showCommunication on this instance.
 */
public class FudaDatalogActivity extends BaseActivity implements FudaChartCallback, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String alias;
    private String datalogsn;
    private String deviceType;
    /**
     * Shown in tvOtherContent until showCommunication replaces it with formatted key and value
     * lines built from ohterJson.
     */
    private String info;
    /**
     * Only the exact string "true" gives the offline badge; null or any other value shows the
     * logger as online.
     */
    private String lost;
    private String iccid;
    @BindView(R.id.tv_alias)
    TextView tvAlias;
    @BindView(R.id.tv_snvalue)
    TextView tvSnvalue;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tvOtherContent)
    TextView tvOtherContent;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.barchart)
    BarChart barChart;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.radio_total_charge)
    RadioGroup radioGroup;
    /**
     * Expected to hold parallel "keys" and "values" JSON arrays, which are read by index in
     * showCommunication.
     */
    private String ohterJson;
    /**
     * Starts as "1" to match the year-month key that onCreate puts into date.
     */
    private String type = "1";
    private String date;
    /**
     * The full yyyy-MM-dd anchor; date is always cut down from it, so moving the anchor keeps the
     * day while the key changes.
     */
    private String nowDate;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Holds the x-axis labels; it starts empty, so the axis formatter returns "" for every value
     * until showChartData supplies labels.
     */
    private List<String> xDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuda_datalog);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.采集器);
        alias = getIntent().getStringExtra("alias");
        datalogsn = getIntent().getStringExtra("datalogsn");
        deviceType = getIntent().getStringExtra("device_type");
        info = getIntent().getStringExtra("infos");
        lost = getIntent().getStringExtra("lost");
        iccid = getIntent().getStringExtra("iccid");
        ohterJson = getIntent().getStringExtra("ohterJson");
        Date date = new Date();
        nowDate = sdf.format(date);
        // Splitting yyyy-MM-dd on "-" gives [year, month, day]; the first two parts rejoined with
        // a dash form the year-month key that type 1 expects.
        String[] strings = nowDate.split("-");
        this.date = strings[0] + "-" + strings[1];
        // The views and the chart are configured before the first requests are issued.
        initViews();
        getData();
    }

    private void initViews() {
        tvTitle.setText(alias);
        tvAlias.setText(alias);
        tvSnvalue.setText(datalogsn);
        tvDeviceType.setText(deviceType);
        tvOtherContent.setText(info);
        tvData.setText(date);
        radioGroup.setOnCheckedChangeListener(this);
        String statusStr;
        int color;
        int bgRes;
        // A string comparison on the constant side, so a missing "lost" extra does not throw and
        // falls through to the online branch.
        if ("true".equals(lost)) {
            statusStr = mContext.getString(R.string.不在线);
            color = R.color.inverter_lost;
            bgRes = R.drawable.shape_gray2_corner_bg_5;
        } else {
            statusStr = mContext.getResources().getString(R.string.all_online);
            color = R.color.oss_device_status_online;
            bgRes = R.drawable.shape_green_corner_bg_5;
        }
        tvStatus.setText(statusStr);
        tvStatus.setTextColor(ContextCompat.getColor(mContext, color));
        tvStatus.setBackgroundResource(bgRes);
        // A failure in chart setup is only logged, so the text fields and the badge still show.
        try {
            initBarChart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBarChart() throws Exception {
        ChartUtils.initBarChart(this, barChart, true, R.color.note_bg_white,
                R.color.grid_bg_white, R.color.grid_bg_white, true,
                R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor, "", new ValueFormatter() {

                    @Override
                    public String getFormattedValue(float value) {
                        // Any value outside [0, xDatas.size()) gets no label; values inside are
                        // truncated, so 2.7 reads xDatas[2], and with 5 labels the value 4.9 still
                        // maps to index 4.
                        if (value >= xDatas.size() || value < 0) {
                            return "";
                        } else {
                            int index = (int) value;
                            return xDatas.get(index);
                        }
                    }
                }, new ValueFormatter() {

                    @Override
                    public String getFormattedValue(float value) {
                        return String.valueOf(value);
                    }
                }, false, false);
    }

    private void getData() {
        // Both requests use this activity as their callback; the chart request depends on iccid,
        // type and date, and the parameter request depends on datalogsn.
        ShineServerApi.singleSimGprs(this, iccid, type, date, this);
        ShineServerApi.readDatalogParam(this, datalogsn, this);
    }

    @Override
    public void showChartData(List<String> xData, List<String> yData) {
        // The labels are stored before the chart is filled so that the x-axis formatter indexes
        // the new list when the chart draws.
        xDatas = xData;
        ChartUtils.setBarChart(this, barChart, xData, yData);
    }

    @Override
    public void showCommunication(String strStatus) {
        String status;
        // Codes "0", "1" and "2" map to NONE, WIFI and 4G; every other value, including unexpected
        // ones, is shown as LAN.
        switch (strStatus) {
            case "0":
                status = "NONE";
                break;
            case "1":
                status = "WIFI";
                break;
            case "2":
                status = "4G";
                break;
            default:
                status = "LAN";
                break;
        }
        try {
            JSONObject jsonObject = new JSONObject(ohterJson);
            JSONArray keysArray = jsonObject.optJSONArray("keys");
            // When "keys" is missing or empty, tvOtherContent keeps the info text set in
            // initViews.
            if (keysArray != null && keysArray.length() > 0) {
                JSONArray valuesArray = jsonObject.optJSONArray("values");
                StringBuilder otherInfoStr = new StringBuilder();
                int length = keysArray.length();
                for (int index = 0; index < length; index++) {
                    // Holds the value at the same index of "values"; optString gives an empty
                    // string when that array is shorter than "keys".
                    String key = valuesArray.optString(index);
                    // The fifth entry, at index 4, always shows the communication mode from the
                    // server instead of the value stored in ohterJson.
                    if (index == 4) {
                        key = status;
                    }
                    otherInfoStr.append(keysArray.optString(index)).append(" : ").append(key);
                    // A newline separates the entries but none follows the last, so three keys
                    // give the form "k0 : v0\nk1 : v1\nk2 : v2".
                    if (index < length - 1) {
                        otherInfoStr.append("\n");
                    }
                }
                tvOtherContent.setText(otherInfoStr.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The new key comes from the current anchor, so switching periods keeps the year and month
        // the user had moved to.
        String[] strings = nowDate.split("-");
        switch (checkedId) {
            case R.id.radio_day:
                type = "1";
                date = strings[0] + "-" + strings[1];
                break;
            case R.id.radio_month:
                type = "2";
                date = strings[0];
                break;
            case R.id.radio_all:
                type = "3";
                date = strings[0];
                break;
        }
        // An unlisted id leaves type and date unchanged, but the label is reset and the data is
        // requested again.
        tvData.setText(date);
        getData();
    }

    @OnClick({R.id.iv_minus, R.id.iv_plus, R.id.tv_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                minusDate();
                break;
            case R.id.iv_plus:
                plusDate();
                break;
            case R.id.tv_data:
                //点击选择时间
                try {
                    // The picked date string replaces the anchor, and getRealTimeData then cuts
                    // the key out of it for the current type.
                    SmartHomeUtil.showTimepickViews(this, nowDate, date -> {
                        nowDate = date;
                        getRealTimeData();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void minusDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date nowDate1;
        try {
            nowDate1 = simpleDateFormat.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
            nowDate1 = null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate1);

        // Type 1 moves the anchor back one month; types 2 and 3 move it back one year. The day is
        // kept where the calendar allows it.
        switch (type) {
            case "1":
                calendar.add(Calendar.MONTH, -1);
                try {
                    // When the moved date counts as future, the method returns before changing
                    // nowDate, date or the label, so nothing is requested.
                    if (MyUtils.isFutureTime(FudaDatalogActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = simpleDateFormat.format(calendar.getTime());
                    String[] array = nowDate.split("-");
                    date = array[0] + "-" + array[1];
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "2":
            case "3":
                calendar.add(Calendar.YEAR, -1);
                try {
                    if (MyUtils.isFutureTime(FudaDatalogActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = simpleDateFormat.format(calendar.getTime());
                    date = nowDate.split("-")[0];
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Reached only after a successful step; the early returns above leave the old label in
        // place.
        tvData.setText(date);
    }

    private void getRealTimeData() {
        String[] dates = nowDate.split("-");
        // dateText defaults to the year, so a type outside "1" to "3" still shows a label, while
        // date keeps its old value.
        String dateText = dates[0];
        switch (type) {
            case "1":
                date = dates[0] + "-" + dates[1];
                dateText = date;
                break;
            case "2":
            case "3":
                date = dates[0];
                dateText = date;
                break;
        }
        tvData.setText(dateText);
        getData();
    }


    private void plusDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date nowDate1 = new Date();
        try {
            nowDate1 = simpleDateFormat.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate1);
        switch (type) {
            case "1":
                // Adding a month can overshoot today: if the anchor's day is later than today's
                // day, the result lands later in the current month and is clamped back to today.
                calendar.add(Calendar.MONTH, 1);
                Calendar todayMonth = Calendar.getInstance();
                if (calendar.after(todayMonth) && calendar.get(Calendar.YEAR) == todayMonth.get(Calendar.YEAR)
                        && calendar.get(Calendar.MONTH) == todayMonth.get(Calendar.MONTH)) {
                    calendar.setTime(todayMonth.getTime());
                }
                try {
                    if (MyUtils.isFutureTime(FudaDatalogActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = simpleDateFormat.format(calendar.getTime());
                    String[] array = nowDate.split("-");
                    date = array[0] + "-" + array[1];
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "2":
            case "3":
                calendar.add(Calendar.YEAR, 1);
                Calendar todayYear = Calendar.getInstance();
                // Likewise, a year step that lands in the current year but after today is clamped
                // to today, so stepping forward can reach the present period.
                if (calendar.after(todayYear) && calendar.get(Calendar.YEAR) == todayYear.get(Calendar.YEAR)) {
                    calendar.setTime(todayYear.getTime());
                }
                try {
                    if (MyUtils.isFutureTime(FudaDatalogActivity.this, calendar.getTime())) {
                        return;
                    }
                    nowDate = simpleDateFormat.format(calendar.getTime());
                    date = nowDate.split("-")[0];
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Skipped by the early returns, so a refused step leaves the label unchanged.
        tvData.setText(date);
    }
}
