/*
 * Shows the detail screen for one inverter. Extras from the launching intent identify the device
 * and supply its type, alias and status text. Two POST requests fill the screen: one returns
 * today's and total energy, current and nominal power and the model, and the other returns the
 * lists of curve types available for each period. Choosing day, month, year or total in the radio
 * group swaps between a line chart and a bar chart and reloads data for nowDate. Date arrows and a
 * date picker change nowDate, and taps on other rows open related screens, passing data as sticky
 * EventBus events.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.CurveParameterBean;
import com.welbedex.shinephone.server.bean.EventJumpBean;
import com.welbedex.shinephone.server.bean.OtherInvParamBean;
import com.welbedex.shinephone.server.bean.OtherInverterParamBean;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Registers itself as the listener for the period radio group and as the callback for share
 * results, so both kinds of event arrive in the methods below.
 */
public class InverterDetailDevice3Activity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, UMShareListener {


    @BindView(R.id.btnback)
    FrameLayout btnback;

    @BindView(R.id.tv_rate_power)
    TextView tvRatePower;


    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    @BindView(R.id.tv_current_power)
    TextView tvCurrentPower;
    @BindView(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;

    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.btnadvance)
    FrameLayout btnadvance;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    /**
     * Chart series last parsed for the bar chart, rebuilt on every successful bar response.
     */
    private List<List<BarEntry>> dataListBar;
    private List<ArrayList<Entry>> dataListLine;
    private float progress = 0f;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    private Unbinder bind;
    private String deviceId;
    private String model;

    /**
     * Selected day, always kept in yyyy-MM-dd form; getRealTimeData shortens it only for the
     * request and the label.
     */
    private String nowDate;
    /**
     * Used to stamp nowDate with today when the screen opens and on every change of period.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private LineChart lineChart;
    private BarChart barChart;
    /**
     * Curve type sent as "type" in chart requests; setTextTypes and the type picker replace it
     * with the type of the chosen entry.
     */
    private String type = "1";
    /**
     * 1 = day line chart, 2 = month, 3 = year, 4 = total bar charts; refreshChart sends it minus
     * one as dataType.
     */
    int index = 1;// 时间类型 日月年
    private List<String> dataTypeKeys = new ArrayList<>();
    private CurveParameterBean mCurveBean;
    /**
     * Unit shown beside the chart; onCheckedChanged resets it to W or kWh and the chosen curve
     * type may override it.
     */
    private String mUnit = "W";
    @BindView(R.id.power_units)
    TextView powerUnits;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.radio_button22)
    RadioButton mRadioButton22;
    @BindView(R.id.radio_button33)
    RadioButton mRadioButton33;
    @BindView(R.id.radio_button44)
    RadioButton mRadioButton44;
    /**
     * Curve types offered for the current period, filled by setTextTypes from the curve parameter
     * response; null until that response arrives.
     */
    private List<CurveParameterBean.ObjBean.TotalBean> mTypeList;
    private String snominalPower;
    private String deviceBeanType;
    /**
     * Parameter response kept for showParams, which does nothing while this is still null.
     */
    private OtherInverterParamBean mParamBean;
    private boolean lost;
    private String datalogSn;
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    private String status;
    private int deviceStatus;
    private String deviceAilas;
    private String deviceStatusText = "";
    /**
     * Time this screen last became visible in milliseconds; 0 means nothing is pending to record.
     */
    private long timeLong=0;
    private int timer=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverter_detail_device3);
        // Binding must come before anything below touches a view field.
        bind = ButterKnife.bind(this);
        // Matched by unregister in onDestroy; the two @Subscribe methods receive events only while
        // registered.
        EventBus.getDefault().register(this);

        String title = getString(R.string.m实时)+" "+getString(R.string.inverter_data);
        // Builds a single tab in code, labelled with the two strings joined by a space.
        tlTab.removeAllTabs();
        TabLayout.Tab tab = tlTab.newTab();
        tab.setText(title);
        tlTab.addTab(tab);

        // initVeiws sets nowDate and registers the radio listener first; initIntent then reads the
        // device id and types that both requests put into their parameters, so these four calls
        // must keep this order.
        initVeiws();
        initIntent();
        getOtherDeviceParams();
        refreshCurveParam();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts timing the visible period that onPause records.
        timeLong=System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(timeLong!=0){
            // The elapsed milliseconds are divided by 1000 and truncated, e.g. 42,500 ms after
            // onResume records 42 seconds.
            timer = (int)(System.currentTimeMillis()-timeLong)/1000;
            AppUtils.recordAppLog("freq_3_4","time_3_4",timer);
            // Resetting to 0 stops a second onPause without an onResume from logging again.
            timeLong = 0;
            timer = 0;
        }

    }

    /**
     * Asks the server which curve types exist for each period of this device and language; the
     * answer drives the radio buttons and the type picker.
     */
    public void refreshCurveParam() {
        PostUtil.post(Urlsutil.getCurveParameter(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> parms) {
                parms.put("deviceType", deviceBeanType);
                parms.put("invType", inverterType);
                parms.put("language", String.valueOf(getLanguage()));
            }

            @Override
            public void success(String json) {
                try {
                    mCurveBean = new Gson().fromJson(json, CurveParameterBean.class);
                    // Result 1 is the success case; any other result shows the server message and
                    // leaves the radio buttons as they were.
                    if (mCurveBean.getResult() == 1) {
                        // -1 runs only the visibility branch of setTextTypes, hiding the month,
                        // year or total button when that list is absent.
                        setTextTypes(-1);
                        // Selecting the day button makes onCheckedChanged build the line chart,
                        // pick the first day type and load today's curve.
                        rgDate.check(R.id.radio_button11);
                    } else {
                        toast(mCurveBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {

            }
        });
    }


    /**
     * Loads the device summary by id and fills the model, energy, power and progress views.
     */
    public void getOtherDeviceParams() {
        PostUtil.post(Urlsutil.getOtherInvParams(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> parms) {
                parms.put("deviceType", deviceBeanType);
                parms.put("invType", inverterType);
                parms.put("id", deviceId);
            }

            @Override
            public void success(String json) {
                // The null check covers an empty body, for which Gson returns null, and leaves the
                // ring at 0.
                mParamBean = new Gson().fromJson(json, OtherInverterParamBean.class);
                float c=0;
                if(mParamBean!=null){
                    model = mParamBean.getInverterType();
                    tvModelValue.setText(model);
                    String eToday = mParamBean.getEToday();
                    String eTotal = mParamBean.getETotal();
                    snominalPower = mParamBean.getNominalPower();
                    String power = mParamBean.getPower();
                    double eTodays = Double.parseDouble(eToday);
                    SpannableStringBuilder builder;
                    // Values above 10000 kWh are shown in MWh to two places, e.g. 12345.6 becomes
                    // 12.35 MWh; smaller values show the server string unchanged with kWh.
                    if (eTodays >10000) {
                        builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser)).append(" ").append(String.valueOf(divide(eTodays, 1000, 2))).setBold(true).append("MWh").setProportion(0.8f).create();
                    } else {
                        builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser)).append(" ").append(eToday).setBold(true).append("kWh").setProportion(0.8f).create();

                    }
                    tvEleToday.setText(builder);

                    double eTotals = Double.parseDouble(eTotal);
                    SpannableStringBuilder builderT;
                    if (eTotals >10000) {
                        builderT = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity)).append(" ").append(String.valueOf(divide(eTotals, 1000, 2))).setBold(true).append("MWh").setProportion(0.8f).create();
                    } else {
                        builderT = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity)).append(" ").append(eTotal).setBold(true).append("kWh").setProportion(0.8f).create();

                    }
                    tvEleTotal.setText(builderT);
                    // Current power is shown with a smaller, differently coloured "w" suffix at
                    // half size.
                    SpannableStringBuilder b = SpanableStringUtils.getSpanableBuilder(power).setBold(true)
                            .append("w").setmTextColor(ContextCompat.getColor(InverterDetailDevice3Activity.this, R.color.title_3)).setProportion(0.5f).create();
                    tvCurrentPower.setText(b);
                    String powerText = getString(R.string.inverterdevicedata_power) + ":" + snominalPower;
                    tvRatePower.setText(powerText);
                    // Progress is power as a percentage of nominal power, truncated, e.g. 1500 W
                    // of 3000 W gives 150000 / 3000 = 50.
                    double currentPower = Double.parseDouble(power) * 100;
                    double snoPower = Double.parseDouble(snominalPower);
                    // A zero on either side skips the division, so c stays 0 and the ring shows no
                    // progress.
                    if (currentPower != 0 && snoPower != 0) {
                        c = (int) (currentPower / snoPower);
                    }
                }
                roundProgressBar1.setProgressAnim(Math.round(c));
            }

            @Override
            public void LoginError(String json) {

            }
        });
    }

    /**
     * Fetches the model by GET from modelUrl, built in initUrlOrString, and shows a progress
     * dialog; initData is the method that dismisses that dialog.
     */
    private void initModel() {
        Mydialog.Show(this, "");

        GetUtil.get(modelUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString yields an empty string when inverterType is missing, so the field
                    // is cleared rather than failing.
                    model = jsonObject.optString("inverterType");
                    tvModelValue.setText(model);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {

            }
        });

    }

    private void initVeiws() {
        tvTitle.setText(R.string.all_interver);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The share action in the title bar appears only when sharing is enabled; INVISIBLE keeps
        // its space in the layout.
        if (ShareUtil.isShare(this)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.m分享);
        } else {
            tvRight.setVisibility(View.INVISIBLE);
        }
        // Zero placeholders stay in place until the summary request returns.
        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        tvEleToday.setText(builder);
        SpannableStringBuilder builderT= SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        tvEleTotal.setText(builderT);

        rgDate.setOnCheckedChangeListener(this);
        // 当前时间
        Date date = new Date();
        // nowDate starts as today; initUrlOrString reads it, so it must be set before initIntent
        // runs.
        nowDate = sdf.format(date);
        txData.setText(nowDate);

        // The day view is the starting view, so a line chart is placed first.
        addLineChart();

        // Under this flag combination the parameter rows and bottom bar are removed from the
        // layout.
        if(Cons.isflag&&!Constant.isOss2Server){
            MyUtils.hideAllView(View.GONE,llAllParams, flFull, llBottom);
        }
    }

    /**
     * chartsview holds one chart at a time: the old one is removed and a new LineChart fills the
     * container and replaces the lineChart field.
     */
    private void addLineChart() {

        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(params);
        chartsview.addView(lineChart);
        initLineChart();
    }

    /**
     * Same swap for the bar chart; onCheckedChanged calls it only when leaving the day view, so
     * bar periods reuse one chart.
     */
    public void addBarChart() {

        chartsview.removeAllViews();
        barChart = new BarChart(this);  //绘制
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(params);
        chartsview.addView(barChart);
        initBarChart();
    }

    private void initLineChart() {
        // 是否展示网格线
        MyUtils.initLineChart(this, lineChart, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        //是否可以拖拽
        lineChart.setScaleXEnabled(true);

    }

    private void initBarChart() {
        // 是否展示网格线
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);

    }

    /**
     * Each extra stays null, or its default, when absent; status defaults to "", lost to false and
     * deviceStatus to 0.
     */
    private void initIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceId = extras.getString("id");
            datalogSn = extras.getString("datalogSn");
            deviceAilas = extras.getString("deviceAilas");
            inverterType = extras.getString("invType");
            status = extras.getString("status","");
            lost = extras.getBoolean("lost",false);
            deviceStatus = extras.getInt("deviceStatus");
            deviceStatusText = extras.getString("deviceStatusText");
            deviceBeanType = extras.getString("deviceType");

        }
        // initUrlOrString needs deviceId from the extras and nowDate from initVeiws; refreshUI
        // then shows the extras.
        initUrlOrString();
        initString();
        refreshUI();

    }

    private void refreshUI() {
        // The SN field shows the device id taken from the "id" extra.
        tvSnValue.setText(deviceId);
        powerUnits.setText(mUnit);
        tvDeviceStatus.setText(deviceStatusText);
        // The alias replaces the generic title set in initVeiws.
        tvTitle.setText(deviceAilas);

    }

    private void initRealTimeData() {

    }

    private String modelUrl;
    private String dataUrl;
    private String inverterDeviceType;
    private String inverterType;

    /**
     * Builds the GET URLs for the model request and the day-data request from deviceId and
     * nowDate, so they reflect the values at the time of the call.
     */
    private void initUrlOrString() {

        String getMoreInverterPara = new Urlsutil().getInverterData;
        inverterDeviceType = "inverter";
        modelUrl = new Urlsutil().getInverterParams + "&inverterId=" + deviceId;//型号
        dataUrl = getMoreInverterPara + "&id=" + deviceId + "&type=1&date=" + nowDate;


    }

    private void initString() {

    }

    /**
     * Fetches summary data by GET from dataUrl and fills the same views as getOtherDeviceParams,
     * dismissing the progress dialog first.
     */
    private void initData() {

        GetUtil.get(dataUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    int c=0;
                    // A body under 30 characters is read as an error object; only a msg of "501"
                    // raises a toast, and c stays 0.
                    if (json.length() < 30) {
                        JSONObject jsObj = new JSONObject(json);
                        String status = jsObj.getString("msg");
                        if (status.equals("501")) {
                            toast(R.string.inverter_inexistence);
                        }

                    } else {
                        JSONObject json1 = new JSONObject(json);
                        String eToday = json1.optString("eToday");
                        String eTotal = json1.optString("eTotal");
                        snominalPower = json1.optString("nominalPower");
                        String power = json1.optString("power");
                        double eTodays = Double.parseDouble(eToday);
                        SpannableStringBuilder builder;
                        if (eTodays >10000) {
                            builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser)).append(" ").append(String.valueOf(divide(eTodays, 1000, 2))).setBold(true).append("MWh").setProportion(0.8f).create();
                        } else {
                            builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.fragment1_Puser)).append(" ").append(eToday).setBold(true).append("kWh").setProportion(0.8f).create();

                        }
                        tvEleToday.setText(builder);

                        double eTotals = Double.parseDouble(eTotal);
                        SpannableStringBuilder builderT;
                        if (eTotals >10000) {
                            builderT = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity)).append(" ").append(String.valueOf(divide(eTotals, 1000, 2))).setBold(true).append("MWh").setProportion(0.8f).create();
                        } else {
                            builderT = SpanableStringUtils.getSpanableBuilder(getString(R.string.inverter_allquantity)).append(" ").append(eTotal).setBold(true).append("kWh").setProportion(0.8f).create();

                        }
                        tvEleTotal.setText(builderT);
                        SpannableStringBuilder b = SpanableStringUtils.getSpanableBuilder(power).setBold(true)
                                .append("w").setmTextColor(ContextCompat.getColor(InverterDetailDevice3Activity.this, R.color.title_3)).setProportion(0.5f).create();
                        tvCurrentPower.setText(b);
                        String powerText = getString(R.string.inverterdevicedata_power) + ":" + snominalPower;
                        tvRatePower.setText(powerText);
                        // Same truncated percentage as in getOtherDeviceParams, e.g. 1500 W of
                        // 3000 W gives 50.
                        double currentPower = Double.parseDouble(power) * 100;
                        double snoPower = Double.parseDouble(snominalPower);
                        if (currentPower != 0 && snoPower != 0) {
                            c = (int) (currentPower / snoPower);
                        }
                    }

                    roundProgressBar1.setProgressAnim(c);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {

            }
        });
    }

    /**
     * Divides with decimal arithmetic and rounds half up to scale places, e.g. divide(12345.6,
     * 1000, 2) gives 12.35.
     */
    public double divide(double v1, int v2, int scale) {
        // Going through Double.toString makes the BigDecimal hold the shortest decimal form of the
        // double rather than its exact binary expansion, so halves round as written.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(v2 + "");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        // Frees the share API held for this activity.
        UMShareAPI.get(this).release();
    }

    @OnClick({R.id.fl_full, R.id.ll_all_params, R.id.txData, R.id.ll_power, R.id.btnadvance, R.id.btnback, R.id.ll_control, R.id.ll_log,R.id.ll_edit, R.id.tvRight, R.id.ivLeft, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The date label opens a date picker.
            case R.id.txData:

                showTimePickView();
                break;
            case R.id.ll_power:
                showPickView();
                break;
            // btnadvance steps the period back and btnback steps it forward by the unit of the
            // current index.
            case R.id.btnadvance:
                minusDate();
                break;
            case R.id.btnback:
                plusDate();

                break;
            case R.id.ll_control:

                // Opens the settings screen only when both flags are false; otherwise it shows the
                // m7 message instead.
                if(!Cons.isflag&&!Constant.isOss2Server){
                    Intent intent = new Intent(this, InverterSet2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("inverterId", deviceId);
                    bundle.putString("deviceType", inverterDeviceType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
                toast(R.string.m7);
                break;

            case R.id.ll_edit:
                // Editing follows the same rule: both flags must be false, otherwise m7 is shown.
                if(!Cons.isflag&&!Constant.isOss2Server){
                    Intent intent1 = new Intent(this, EditDeviceActivity.class);
                    intent1.putExtra("deviceId",deviceId);
                    intent1.putExtra("deviceType", deviceBeanType);
                    intent1.putExtra("invType", String.valueOf(inverterType));
                    intent1.putExtra("deviceAilas",deviceAilas);
                    startActivity(intent1);
                    return;
                }
                toast(R.string.m7);
                break;
            case R.id.ll_log:

                // The log is refused only when isflag is true and isOss2Server is false, a
                // narrower condition than for control and edit.
                if(Cons.isflag&&!Constant.isOss2Server){
                    toast(R.string.m7);
                    return;
                }

                EventJumpBean jumpBean = new EventJumpBean();
                jumpBean.setDeviceSn(deviceId);
                jumpBean.setDeviceType(deviceBeanType);
                jumpBean.setInvType(inverterType);
                // Posted as sticky so the next screen still receives it after it registers, since
                // it is posted before that screen starts.
                EventBus.getDefault().postSticky(jumpBean);
                jumpTo(OverViewEventOtherActivity.class,false);
                break;

            case R.id.tvRight:
                // The share call gets a file name made from this class name plus ".png", the
                // current title and the scroll view.
                ShareUtil.sharePermissions(2, this, this.getLocalClassName() + ".png", tvTitle.getText().toString(), nestedScrollView, this,true);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.iv_copy:
                AppUtils.copyText(this,deviceId);
                toast(R.string.copy_success);
                break;

            case R.id.ll_all_params:

               // All parameters are refused under the same condition as the log.
               if(Cons.isflag&&!Constant.isOss2Server){
                    toast(R.string.m7);
                    return;
                }
                showParams();
                break;

            case R.id.fl_full:

               // Opens the full parameter screen only when both flags are false, handing it the
               // device keys as a sticky event.
               if(!Cons.isflag&&!Constant.isOss2Server){
                    OtherInvParamBean paramBean = new OtherInvParamBean();
                    paramBean.setDeviceSn(deviceId);
                    paramBean.setDeviceType(deviceBeanType);
                    paramBean.setInvType(inverterType);
                    EventBus.getDefault().postSticky(paramBean);

                    jumpTo(InverterdpsOtherActivity.class, false);
                    return;
                }
                toast(R.string.m7);
                break;
        }
    }

    /**
     * Moves nowDate back one day, month or year by index and reloads the chart; index 4 has no
     * case, so stepping does nothing in the total view.
     */
    private void minusDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date parse = null;
        try {
            parse = format.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        // setTime needs a parsed date; nowDate is always produced in yyyy-MM-dd form here, so the
        // parse matches.
        calendar.setTime(parse);
        switch (index) {
            case 1:
                // Calendar rolls over month and year borders, so the first day of a month steps to
                // the last day of the month before.
                calendar.add(Calendar.DATE, -1);

                //是不是未来时间
                try {
                    // nowDate changes and data reloads only when the new date is not in the
                    // future; otherwise the screen keeps its date.
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        nowDate = format.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Calendar.add clamps the day to the length of the target month, so a day-31 date
                // lands on the last day of a shorter month.
                calendar.add(Calendar.MONTH, -1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        nowDate = format.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                calendar.add(Calendar.YEAR, -1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        nowDate = format.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Moves nowDate forward by the current period and reloads; a step into the future is ignored.
     */
    private void plusDate() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Starts from now so the calendar still gets a date if parsing fails.
        Date parse = new Date();
        try {
            parse = format.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse);
        switch (index) {
            case 1:
                calendar.add(Calendar.DATE, 1);
                //是不是未来时间
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        nowDate = format.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                // Going to day 1 first makes the step land on the first of the next month; from a
                // day-31 date, adding one month alone would clamp to the next month's last day.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        nowDate = format.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Likewise the year step lands on the first day of the next year.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.add(Calendar.YEAR, 1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        nowDate = format.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    /**
     * Gathers the device keys plus model, nominal power and version fields from the loaded
     * parameters into one bean and opens the parameter screen with it as a sticky event.
     */
    private void showParams() {
        // Before getOtherDeviceParams succeeds there is nothing to show, so the tap is ignored.
        if (mParamBean == null) {
            return;
        }
        OtherInvParamBean paramBean = new OtherInvParamBean();
        paramBean.setDeviceSn(deviceId);
        paramBean.setDeviceType(deviceBeanType);
        paramBean.setInvType(inverterType);
        paramBean.setDatalogSn(datalogSn);
        paramBean.setNominalPower(snominalPower);
        paramBean.setInverterType(model);
        paramBean.setFwVersion(mParamBean.getNewBean().getFwVersion());
        paramBean.setInnerVersion(mParamBean.getNewBean().getInnerVersion());
        paramBean.setModelText(mParamBean.getNewBean().getModelText());
        paramBean.setCommunicationVersion(mParamBean.getNewBean().getCommunicationVersion());

        EventBus.getDefault().postSticky(paramBean);
        jumpTo(NewInverterdevicedataOtherActivity.class, false);
    }

    /**
     * Lets the user pick a date and loads it, ignoring a date in the future.
     */
    public void showTimePickView() {

        MyUtils.showYearDialog(this, new MyUtils.TimeSelectedListener() {
            @Override
            public void ok(String time) {
                try {
                    // The picked text must be in yyyy-MM-dd form; a parse failure only logs and
                    // leaves nowDate unchanged.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date parse = sdf.parse(time);
                    //是不是未来时间
                    if (MyUtils.isFutureTime(InverterDetailDevice3Activity.this, parse)) {
                        return;
                    }
                    nowDate = time;
                    // getRealTimeData shortens the date to the current period before the request.
                    getRealTimeData(nowDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * Offers the curve types of the current period; with no list yet, or an empty one, the tap
     * does nothing.
     */
    public void showPickView() {
        if (mTypeList == null || mTypeList.size() <= 0) {
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //类型选择项
                CurveParameterBean.ObjBean.TotalBean totalBean = mTypeList.get(options1);
                mUnit = totalBean.getUnit();
                type = totalBean.getType();
                tvPower.setText(totalBean.getName());
                // Reloads the same date with the new type and unit.
                getRealTimeData(nowDate);
            }
        })
                .setTitleText("")
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF009CFF)
                .setCancelColor(0xFF666666)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .build();

        pvOptions.setPicker(mTypeList);
        pvOptions.show();
    }

    /**
     * Cuts the yyyy-MM-dd date to the form the period needs: the full day for 1, yyyy-MM for 2,
     * and the year alone for 3 and 4; the label then shows that form.
     */
    private void getRealTimeData(String dataTime) {
        String[] split = dataTime.split("-");
        switch (index) {
            case 4:
                dataTime = split[0];
                refreshChart(dataTime);
                break;
            case 3:
                dataTime = split[0];
                refreshChart(dataTime);
                break;
            case 2:
                dataTime = split[0] + "-" + split[1];
                refreshChart(dataTime);
                break;
            case 1:
                refreshChart(dataTime);
                break;
        }
        txData.setText(dataTime);
    }

    /**
     * Posts the chart request for the given date, period and curve type and draws the result into
     * the chart that matches index.
     */
    public void refreshChart(final String date) {
        powerUnits.setText(mUnit);
        // The day view plots a curve into lineChart; the other periods plot bars into barChart,
        // which onCheckedChanged created when leaving the day view.
        if (index == 1) {
            //1日 曲线图
            PostUtil.post(Urlsutil.getOtherInvEnergy(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> parms) {
                    parms.put("deviceType", deviceBeanType);
                    parms.put("invType", inverterType);
                    parms.put("id", deviceId);
                    parms.put("date", date);
                    // dataType runs 0 to 3 for day, month, year and total.
                    parms.put("dataType", String.valueOf(index - 1));
                    parms.put("type", type);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsObj = new JSONObject(json);
                        // Only result 1 with obj.charts redraws; any other answer leaves the
                        // previous chart on screen.
                        if (jsObj.optInt("result") == 1) {
                            JSONObject obj = jsObj.getJSONObject("obj");
                            JSONObject chartsObJ = obj.getJSONObject("charts");
                            dataListLine = new ArrayList<>();
                            // The list is seeded with one empty series before parsing, matching
                            // the single colour pair passed to setLineChartData.
                            dataListLine.add(new ArrayList<Entry>());
                            dataListLine = MyUtils.parseLineChart1Data(dataListLine, chartsObJ, 1);

                            MyUtils.setLineChartData(InverterDetailDevice3Activity.this, lineChart, dataListLine, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        } else {
            // 柱状图
            PostUtil.post(Urlsutil.getOtherInvEnergy(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> parms) {
                    parms.put("deviceType", deviceBeanType);
                    parms.put("invType", inverterType);
                    parms.put("id", deviceId);
                    parms.put("date", date);
                    // Same parameters as the day request; only the drawing differs.
                    parms.put("dataType", String.valueOf(index - 1));
                    parms.put("type", type);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject jsObj = new JSONObject(json);
                        if (jsObj.optInt("result") == 1) {
                            JSONObject obj = jsObj.getJSONObject("obj");
                            JSONObject chartsObJ = obj.getJSONObject("charts");

                            dataListBar = new ArrayList<>();
                            // One empty bar series is seeded for the single colour pair used
                            // below.
                            dataListBar.add(new ArrayList<BarEntry>());
                            dataListBar = MyUtils.parseBarChart1Data(dataListBar, chartsObJ, 1);
                            MyUtils.setBarChartData(InverterDetailDevice3Activity.this, barChart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        }
    }

    /**
     * GETs a path and draws its invPacData object as a single line series into lineChart.
     */
    public void setLineChart(String path) {

        GetUtil.get(path, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("invPacData");

                    dataListLine = new ArrayList<>();
                    dataListLine.add(new ArrayList<Entry>());
                    dataListLine = MyUtils.parseLineChart1Data(dataListLine, data, 1);
                    MyUtils.setLineChartData(InverterDetailDevice3Activity.this, lineChart, dataListLine, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {

            }
        });
    }

    /**
     * GETs a path and parses the whole response object as a single bar series into barChart.
     */
    public void setBarChart(String path) {


        GetUtil.get(path, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    dataListBar = new ArrayList<>();
                    dataListBar.add(new ArrayList<BarEntry>());
                    dataListBar = MyUtils.parseBarChart1Data(dataListBar, jsonObject, 1);
                    MyUtils.setBarChartData(InverterDetailDevice3Activity.this, barChart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_button11:
                // The date row is hidden only for the total view, so the other three buttons bring
                // it back.
                if(llDate.getVisibility()==View.INVISIBLE){
                    llDate.setVisibility(View.VISIBLE);
                }
                index = 1;
                // mUnit is set before setTextTypes, so the first type's unit, when the list has
                // one, replaces this default.
                mUnit = "W";

                addLineChart();
                setTextTypes(index);
                // This shows the type row again after setTextTypes, so it is visible in the day
                // view even when no day types were loaded.
                MyUtils.showAllView(llPower, view4);
                break;
            case R.id.radio_button22:
                if(llDate.getVisibility()==View.INVISIBLE){
                    llDate.setVisibility(View.VISIBLE);
                }
                // A bar chart is built only when coming from the day view; moving between bar
                // periods keeps the existing chart.
                if (index == 1) {
                    addBarChart();
                }
                index = 2;
                mUnit = "kWh";

                setTextTypes(index);
                break;
            case R.id.radio_button33:
                if(llDate.getVisibility()==View.INVISIBLE){
                    llDate.setVisibility(View.VISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                index = 3;
                mUnit = "kWh";

                setTextTypes(index);
                break;

            case R.id.radio_button44:
                if(llDate.getVisibility()==View.VISIBLE){
                    llDate.setVisibility(View.INVISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                index = 4;
                mUnit = "kWh";

                setTextTypes(index);
                break;
        }

        Date date = new Date();
        nowDate = sdf.format(date);

        powerUnits.setText(mUnit);

        getRealTimeData(nowDate);
    }

    /**
     * With -1, shows or hides the month, year and total buttons by whether their lists exist; with
     * 1 to 4, takes that period's type list and selects its first entry as the current type and
     * unit.
     */
    public void setTextTypes(int index) {
        if (mCurveBean != null) {
            CurveParameterBean.ObjBean obj = mCurveBean.getObj();
            if (index == -1) {
                if (obj.getMonth() == null) {
                    MyUtils.hideAllView(View.GONE, mRadioButton22);
                } else {
                    MyUtils.showAllView(mRadioButton22);
                }
                if (obj.getYear() == null) {
                    MyUtils.hideAllView(View.GONE, mRadioButton33);
                } else {
                    MyUtils.showAllView(mRadioButton33);
                }
                if (obj.getTotal() == null) {
                    MyUtils.hideAllView(View.GONE, mRadioButton44);
                } else {
                    MyUtils.showAllView(mRadioButton44);
                }
            } else {
                // Cleared first so a list left from another period is not offered when obj is
                // null.
                mTypeList = null;
                if (obj != null) {
                    switch (index) {
                        case 1:
                            mTypeList = obj.getDay();
                            break;
                        case 2:
                            mTypeList = obj.getMonth();
                            break;
                        case 3:
                            mTypeList = obj.getYear();
                            break;
                        case 4:
                            mTypeList = obj.getTotal();
                            break;
                    }


                    // The first entry becomes the default, so a new period starts with its first
                    // curve type; with no entries the type row is hidden.
                    if (mTypeList != null && mTypeList.size() > 0) {
                        MyUtils.showAllView(llPower, view4);
                        CurveParameterBean.ObjBean.TotalBean totalBean = mTypeList.get(0);
                        mUnit = totalBean.getUnit();
                        type = totalBean.getType();
                        tvPower.setText(totalBean.getName());
                    } else {
                        MyUtils.hideAllView(View.GONE, llPower, view4);
                    }
                }
            }
        } else {
            // Before the curve parameters arrive there are no types to choose, so the type row
            // stays hidden.
            MyUtils.hideAllView(View.GONE, llPower, view4);
        }
    }

    /**
     * Runs on the main thread, so the title can be set directly when the device is renamed
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  editName(DeviceEditNameSucessMsg msg){

        deviceAilas = msg.getName();
        tvTitle.setText(deviceAilas);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg){
        finish();
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Shown when a share completes.
        toast(R.string.all_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The failure toast adds the throwable's message after a comma.
        toast(getString(R.string.all_failed) + "," + throwable.getMessage());

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        toast(R.string.all_no);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share API so a share flow that went through another activity
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
}
