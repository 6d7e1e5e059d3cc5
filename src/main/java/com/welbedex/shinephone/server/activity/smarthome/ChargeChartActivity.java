/*
 * Shows a combined chart for one charging pile, with bars for charged energy and a line for cost,
 * over a time window that the user can switch, step through or pick. The pile arrives as JSON in
 * the "chargepile" extra. nowDate holds the anchor day as yyyy-MM-dd, totalTimeType holds the view
 * ("0" keyed by year-month, "1" and "2" keyed by year), and totalTime holds the key sent to the
 * server. The radio group, the minus and plus buttons and the date picker each rewrite these
 * fields and then call requestData, whose response handler rebuilds the chart.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.ui.chart.v4.DatePickerFragmentV4;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the radio group's listener in onCreate, so onCheckedChanged runs on every
 * view switch.
 */
public class ChargeChartActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.radio_total_charge)
    RadioGroup radioTotalCharge;
    @BindView(R.id.tv_chart_data)
    TextView tvChartData;
    @BindView(R.id.chart_charge_cost)
    CombinedChart chartChargeCost;
    @BindView(R.id.tv_cost_unit)
    TextView tvCostUnit;
    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;

    /**
     * nowDate is the anchor day in yyyy-MM-dd form, and every date handler splits it on '-' and
     * reads parts 0 and 1. totalTime is derived from it: "yyyy-MM" in view "0" and "yyyy" in views
     * "1" and "2".
     */
    private String totalTime, nowDate;
    /**
     * View selector sent as timeType: "0" for radio_charge_day, "1" for radio_charge_month and "2"
     * for radio_charge_all. minusDate and plusDate step by month only for "0" and by year
     * otherwise.
     */
    private String totalTimeType = "0";
    private SimpleDateFormat sdf;
    /**
     * Set only when the "chargepile" extra is non-empty. initChart reads its symbol and
     * requestData reads its charge id, so initIntent must run before both.
     */
    private ChargingBean.DataBean mCurrentPile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_chart);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.inverter_data);
        initToobar(toolbar);
        // Formatter for the anchor day; minusDate and plusDate build their own instances with the
        // same pattern.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        nowDate = sdf.format(date);
        initIntent();
        String s = getString(R.string.m充电量) + "&" + getString(R.string.m200金额);
        tvChartTitle.setText(s);
        initChart();
        radioTotalCharge.setOnCheckedChangeListener(this);

        // Starts in view "0": totalTime becomes "yyyy-MM" for the request, while the label shows
        // "yyyy/MM".
        String[] startDate = nowDate.split("-");
        totalTime = startDate[0] + "-" + startDate[1];
        String data = startDate[0] + "/" + startDate[1];
        tvChartData.setText(data);
        requestData(totalTimeType, totalTime);
    }

    /**
     * Parses the extra with Gson into a DataBean; a missing or empty extra leaves mCurrentPile
     * null.
     */
    private void initIntent() {
        String chargePile = getIntent().getStringExtra("chargepile");
        if (!TextUtils.isEmpty(chargePile)) {
            Gson gson = new Gson();
            mCurrentPile = gson.fromJson(chargePile, ChargingBean.DataBean.class);
        }
    }

    /**
     * Single handler for the three ButterKnife-bound click targets; each branch ends by changing
     * the time window and requesting data.
     */
    @OnClick({R.id.iv_cost_minus, R.id.iv_cost_plus, R.id.tv_chart_data})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_cost_minus:
                minusDate();
                break;
            case R.id.iv_cost_plus:
                plusDate();
                break;
            case R.id.tv_chart_data:
                // 1: pick a month, 2: pick a year
                int datePickType = "0".equals(totalTimeType) ? 1 : 2;
                // The picker opens at the current time, not at nowDate. The chosen date replaces
                // nowDate whole, and getRealTimeData derives the new key from it.
                DatePickerFragmentV4.show(getSupportFragmentManager(), System.currentTimeMillis(), datePickType, new DatePickerFragmentV4.OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        // getRealTimeData splits this string on '-' and reads two parts, so the
                        // formatter must yield dash-separated year, month and day.
                        nowDate = DateUtils.yyyy_MM_dd_format(date);
                        getRealTimeData();
                    }
                });
                break;
        }
    }

    /**
     * Sets the cost unit label from the pile's symbol when there is one, then hands colors and
     * three axis value formatters to ChartUtils.initCombinedChart.
     */
    private void initChart() {
        if (mCurrentPile != null) {
            if (!TextUtils.isEmpty(mCurrentPile.getSymbol())) {
                tvCostUnit.setText(mCurrentPile.getSymbol());
            }
        }
        ValueFormatter axisFormatterI = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Casts to int, which truncates toward zero, so 3.7 is shown as "3".
                return (int) value + "";
            }
        };
        ValueFormatter axisFormatterS = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Keeps the float's own text, so 3.7 is shown as "3.7".
                return String.valueOf(value);
            }
        };
        ValueFormatter axisFormatterD = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Formats through MyUtils.double2String with 2 as the second argument.
                return MyUtils.double2String(value, 2);
            }
        };
        ChartUtils.initCombinedChart(this, chartChargeCost, true, R.color.content_bg_white, R.color.content_bg_white,
                R.color.grid_bg_white, false, false, R.color.grid_bg_white,
                false, R.color.grid_bg_white, R.color.highLightColor,
                axisFormatterS, axisFormatterD, axisFormatterI);
    }


    /**
     * Posts a chargeData command for the current pile and window to the smart-home endpoint. On
     * code 0 it replaces the chart with the returned points.
     */
    private void requestData(String timeType, String time) {
        Mydialog.Show(this);
        JSONObject obj = new JSONObject();
        // An exception while filling the body is only printed. The post still goes out with the
        // fields added before the exception.
        try {
            obj.put("cmd", "chargeData");
            obj.put("userId", SmartHomeUtil.getChargingUserName());
            obj.put("chargeId", mCurrentPile.getChargeId());
            obj.put("timeType", timeType);
            obj.put("time", time);
            obj.put("requestType", "0");
            obj.put("lan", getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Params and LoginError hooks are left empty, so only success changes the screen.
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), obj.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    // getInt throws when code is absent; the catch below then prints the exception
                    // and the chart is left as it was.
                    int code = object.getInt("code");
                    if (code == 0) {
                        // A missing or non-array data field skips all chart work, while an empty
                        // array clears the chart.
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null) {
                            List<Entry> entryList = new ArrayList<>();
                            List<BarEntry> entryListBar = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject jsonObject = dataArray.optJSONObject(i);
                                //收益
                                double cost = Double.parseDouble(MyUtils.double2String(jsonObject.optDouble("cost", 0), 1));
                                //横坐标时间
                                int hourTime = jsonObject.optInt("t", 0);

                                //充电量
                                double dayEnergy = Double.parseDouble(MyUtils.double2String(jsonObject.optDouble("energy", 0), 1));

                                // Each point uses the integer "t" field as x (0 when absent). Cost
                                // goes on the line and energy on the bars. Both values pass
                                // through MyUtils.double2String with 1 and are parsed back to
                                // double, and absent fields count as 0.
                                Entry entry = new Entry();
                                entry.setX(hourTime);
                                entry.setY((float) cost);
                                entryList.add(entry);

                                BarEntry barEntry = new BarEntry(hourTime, (float) dayEnergy);
                                entryListBar.add(barEntry);
                            }
                            if (dataArray.length() > 0) {
                                // Runs only for a non-empty array, so both entry lists hold the
                                // same x values in server order.
                                LineData lineData = ChartUtils.generateLineData(ChargeChartActivity.this, entryList, R.color.charge_line_color, R.color.charge_line_color,
                                        R.color.charge_line_color, R.color.charge_line_color, getString(R.string.m200金额));

                                BarData barData = ChartUtils.generateBarData(ChargeChartActivity.this, entryListBar, R.color.charge_bar_color,
                                        getString(R.string.storagedps_list4_item2));

                                CombinedData combinedData = new CombinedData();
                                combinedData.setData(barData);
                                combinedData.setData(lineData);
                                // A custom legend replaces the automatic one: a square in the bar
                                // color for energy and a line in the line color for cost, both
                                // with form size 14 and with line widths 0 and 3.
                                Legend legend = chartChargeCost.getLegend();
                                List<LegendEntry> legendEntries = new ArrayList<>();
                                String name2 = getString(R.string.m200金额);
                                String name = getString(R.string.storagedps_list4_item2);
                                legendEntries.add(new LegendEntry(name, Legend.LegendForm.SQUARE, 14f, 0f, null, ContextCompat.getColor(ChargeChartActivity.this, R.color.charge_bar_color)));
                                legendEntries.add(new LegendEntry(name2, Legend.LegendForm.LINE, 14f, 3f, null, ContextCompat.getColor(ChargeChartActivity.this, R.color.charge_line_color)));
                                legend.setCustom(legendEntries);
                                // The offset is the first point's x minus one: a first "t" of 1
                                // gives 0, and a first "t" of 5 gives 4. The length check above
                                // ensures get(0) exists.
                                float xAxisOffset = entryList.get(0).getX() - 1;
                                ChartUtils.setCombinedChart(chartChargeCost, combinedData, xAxisOffset);
                            } else {
                                chartChargeCost.clear();
                            }
                        }
                    } else if (code == 501) {
                        // Code 501 hands off to SmartHomeUtil.loginCharge and leaves the chart
                        // unchanged.
                        SmartHomeUtil.loginCharge(ChargeChartActivity.this);
                    } else {
                        // Any other code shows the data field as a toast; optString yields an
                        // empty string when data is absent.
                        String msg = object.optString("data");
                        toast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String response) {

            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String[] startDate = nowDate.split("-");
        switch (checkedId) {
            case R.id.radio_charge_day:
                totalTimeType = "0";
                totalTime = startDate[0] + "-" + startDate[1];
                break;
            case R.id.radio_charge_month:
                totalTimeType = "1";
                totalTime = startDate[0];
                break;
            case R.id.radio_charge_all:
                totalTimeType = "2";
                totalTime = startDate[0];
                break;

        }
        // Shows the raw key, so view "0" appears with a dash here, while onCreate shows a slash.
        tvChartData.setText(totalTime);
        requestData(totalTimeType, totalTime);
    }

    /**
     * Moves nowDate back one month in view "0", or one year in views "1" and "2", keeping the day
     * of month. It requests the new window unless MyUtils.isFutureTime rejects the result.
     */
    private void minusDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (totalTimeType) {
            case "0":
                calendar.add(Calendar.MONTH, -1);
                try {
                    Date dat = calendar.getTime();
                    if (MyUtils.isFutureTime(this, dat)) {
                        // A rejected date returns before nowDate, totalTime or the label change.
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    String[] startDate = nowDate.split("-");
                    String time = startDate[0] + "-" + startDate[1];
                    totalTime = time;
                    requestData(totalTimeType, totalTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "1":
            case "2":
                calendar.add(Calendar.YEAR, -1);
                try {
                    Date dat = calendar.getTime();
                    if (MyUtils.isFutureTime(this, dat)) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    String year = nowDate.split("-")[0];
                    totalTime = year;
                    requestData(totalTimeType, totalTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        // Reached only when there was no early return. An unrecognized type leaves totalTime
        // unchanged and just sets the label again.
        tvChartData.setText(totalTime);
    }

    /**
     * Moves forward one month or one year, but from the first day of the current month or year,
     * and checks MyUtils.isFutureTime on that first day.
     */
    private void plusDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Starts from today, so if parsing fails the step is taken from the current date.
        Date date = new Date();
        try {
            date = sdf.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (totalTimeType) {
            case "0":
                // Resetting to day 1 first means a nowDate on the 20th becomes the 1st of the next
                // month, so the check and the new nowDate both use that first day.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                try {
                    Date dat = calendar.getTime();
                    if (MyUtils.isFutureTime(this, dat)) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    String[] startDate = nowDate.split("-");
                    String time = startDate[0] + "-" + startDate[1];
                    totalTime = time;
                    requestData(totalTimeType, totalTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "1":
            case "2":
                // In the same way, jumps to the first day of the next year before the check.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.add(Calendar.YEAR, 1);
                try {
                    Date dat = calendar.getTime();
                    if (MyUtils.isFutureTime(this, dat)) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    String year = nowDate.split("-")[0];
                    totalTime = year;
                    requestData(totalTimeType, totalTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        tvChartData.setText(totalTime);
    }

    /**
     * Rebuilds the key and label from the nowDate set by the picker. View "0" sends nowDate as
     * given and shows "yyyy/MM", while views "1" and "2" send and show the year. Any other type
     * keeps totalTime and shows the year.
     */
    private void getRealTimeData() {
        String[] time = nowDate.split("-");
        String year = time[0];
        switch (totalTimeType) {
            case "0":
                totalTime = nowDate;
                year = time[0] + "/" + time[1];
                break;
            case "1":
            case "2":
                totalTime = year;
                break;
            default:
                break;
        }
        tvChartData.setText(year);
        requestData(totalTimeType, totalTime);
    }
}
