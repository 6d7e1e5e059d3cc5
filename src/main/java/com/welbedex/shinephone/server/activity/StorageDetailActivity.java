/*
 * Shows the detail screen for one energy-storage device: its status, battery level, discharge
 * totals and a chart of one chosen data series. The screen is set up in a fixed order: views and
 * today's date first, then the intent extras that pick the URL and label sets, then the device
 * parameter fetch, then the first day chart. The period radio group, the series picker, the date
 * arrows and the date dialog all update the shared fields nowDate, index, type and mUnit. Each
 * then calls getRealTimeData, which builds the matching URL and fills either the line chart or the
 * bar chart.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.storagees2.ScolarStorageParamsActivity;
import com.welbedex.shinephone.server.bean.StorageParamsBean;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomBattaryView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the period radio group through onCheckedChanged and receives the outcome of the share
 * sheet through the UMShareListener callbacks near the end of the class.
 */
public class StorageDetailActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, UMShareListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.power_units)
    TextView powerUnits;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.btnadvance)
    FrameLayout btnadvance;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.btnback)
    FrameLayout btnback;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.battary_view)
    CustomBattaryView battaryView;
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    @BindView(R.id.tv_charge_power)
    TextView tvChargePower;
    @BindView(R.id.tv_charging_status)
    TextView tvChargingStaus;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    /**
     * Shared pattern for nowDate. getRealTimeData depends on this dash-separated year-month-day
     * layout when it splits the date into parts.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * yearUrl, realTimeDataUrl, dayUrl, monthUrl and totalUrl are set by initString according to
     * storageTypeStr. realTimeDataUrl holds the most recently requested chart URL.
     */
    private String yearUrl;
    private String realTimeDataUrl;
    private String dayUrl;
    private String monthUrl;
    private String totalUrl;
    /**
     * Currently selected date as yyyy-MM-dd. The arrows and the date dialog move it, and any
     * change of period tab resets it to today.
     */
    private String nowDate;
    /**
     * Parsed response of the parameter request. It stays null until initData succeeds, and the
     * control and parameter screens do nothing while it is null.
     */
    private StorageParamsBean paramsBean;
    private String deviceId;
    private String datalogSn;
    private String dataUrl;
    /**
     * Data-type code sent as the type query parameter. The starting value 8 is the code selectKeys
     * gives the first real-time series on 5K and Sacolar units.
     */
    private int type = 8;
    /**
     * Chart period: 1 for day (line chart), 2 for month, 3 for year and 4 for total (bar charts).
     * It chooses both the URL and the chart kind.
     */
    private int index = 1;
    /**
     * Read from the extras, so it is 0 when the extra is absent. Values 1 and 2 select their own
     * URL families, and every other value falls into the Sacolar branch of initUrlOrString.
     */
    private int storageType;
    private String storageTypeStr;
    private float progress;
    private String deviceAilas;
    private LineChart lineChart;
    private BarChart barChart;
    /**
     * Label sets for the day series (list1), month (list2), year (list3) and total (list4).
     * initString replaces all four arrays in every branch, so these initial values are never
     * shown.
     */
    private int[] list1 = {R.string.m157PV1功率, R.string.mPV2功率,
            R.string.m159PV1电压, R.string.m160PV2电压, R.string.m161电池的SOC, R.string.m162电池的电压,
            R.string.m163负载的功率, R.string.m负载电压, R.string.m市电电压,
            R.string.m166Pv当天充电量, R.string.m167AC当天充电量, R.string.m168电池当天充电量, R.string.m169电池当天放电量
    };
    private int[] list2 = {R.string.m481PV月充电量_ios, R.string.m483电池月充电量_ios,
            R.string.m484电池月放电量_ios, R.string.m482AC月充电量_ios};
    private int[] list3 = {R.string.m485PV年充电量_ios, R.string.m487电池年充电量_ios,
            R.string.m488电池年放电量_ios, R.string.m486AC年充电量_ios};
    private int[] list4 = {R.string.m170Pv的总充电量, R.string.m172电池总的充电量,
            R.string.m173电池总的放电量, R.string.m171AC的总充电量};
    /**
     * Labels offered in the series picker. A position in this list is the key that selectKeys
     * turns into a type code and a unit.
     */
    private List<String> dataTypeKeys;
    /**
     * Unit shown beside the series label. It is overwritten by each selectKeys call.
     */
    private String mUnit="W";//当前数据单位
    /**
     * When true, refreshUI shows the lost state whatever deviceStatus holds.
     */
    private boolean lost;
    private String deviceBeanType;
    private int deviceStatus;

    //以下是添加统计
    private long timeLong = 0;
    /**
     * Seconds of visible time computed in onPause and then reset to zero.
     */
    private int timer=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding calls must come before anything touches a view field, because
        // ButterKnife.bind fills them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_detail);
        ButterKnife.bind(this);
        // Registers for the rename and delete events handled near the end. The matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);

        // The tab layout carries a single, fixed tab whose label is built from two strings.
        String sType = getString(R.string.m实时)+" " + getString(R.string.inverter_data);
        tlTab.removeAllTabs();
        TabLayout.Tab tab = tlTab.newTab();
        tab.setText(sType);
        tlTab.addTab(tab);
        // This order is required. initVeiws sets nowDate, which initString bakes into
        // realTimeDataUrl; initIntent sets dataUrl, which initData uses; and initRealTimeData
        // needs the URL from initString.
        initVeiws();
        initIntent();
        initData();
        initRealTimeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the visible-time measurement that onPause reports.
        timeLong = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The zero check together with the reset below ensures that each resume is logged at most
        // once, even if pause runs again without a resume.
        if (timeLong!=0){
            // Elapsed milliseconds are converted to whole seconds; for example, 95500 ms becomes
            // 95.
            timer = (int) (System.currentTimeMillis()-timeLong)/1000;
            AppUtils.recordAppLog("freq_3_4", "time_3_4", timer);
            timeLong =0 ;
            timer = 0;
        }
    }

    /**
     * Loads the first day chart from the URL that initString built with today's date and the key
     * chosen there.
     */
    private void initRealTimeData() {
        setLineChart(realTimeDataUrl);
    }

    //展示曲线图
    public void setLineChart(String url) {
        // Fetches one series and draws it on the current line chart. Parse errors are only
        // printed, and the error callback is empty, so on failure the chart keeps whatever it
        // showed before.
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String data1) {
                try {
                    JSONObject jsonObject = new JSONObject(data1);
                    // The list is seeded with one empty series and passed to the parser; the
                    // parser's result replaces it and becomes the single series to plot.
                    dataListLine = new ArrayList<>();
                    dataListLine.add(new ArrayList<>());
                    dataListLine = MyUtils.parseLineChart1Data(dataListLine, jsonObject, 1);
                    // One line is drawn with one colour pair, as given by the series count of 1
                    // and the single-element colour arrays.
                    MyUtils.setLineChartData(StorageDetailActivity.this, lineChart, dataListLine, new int[]{R.color.chart_green_click_line},
                            new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data2) {

            }
        });
    }

    //展示柱状图
    public void setBarChart(String url) {
        // Same as setLineChart, but for month, year and total data on the bar chart. It expects
        // addBarChart to have already created barChart.
        GetUtil.get(url, new GetUtil.GetListener() {

            @Override
            public void success(String data1) {
                try {
                    JSONObject jsonObject = new JSONObject(data1);
                    // A single empty bar series is seeded before parsing, matching the series
                    // count of 1 passed to the renderer.
                    dataListBar = new ArrayList<>();
                    dataListBar.add(new ArrayList());
                    dataListBar = MyUtils.parseBarChart1Data(dataListBar, jsonObject, 1);
                    MyUtils.setBarChartData(StorageDetailActivity.this, barChart, dataListBar, new int[]{R.color.chart_green_normal},
                            new int[]{R.color.chart_green_click}, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data2) {

            }
        });
    }


    /**
     * 提供精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public double divide(double v1, int v2, int scale) {
        // Building the value from Double.toString keeps the decimal digits as printed, so rounding
        // works on those digits. For example, 12345 / 1000 at scale 2 is 12.345, which rounds half
        // up to 12.35. This is used to convert kWh to MWh.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(v2 + "");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    private void initVeiws() {
        // This title is a placeholder; refreshUI later replaces it with the device alias.
        tvTitle.setText(R.string.all_interver);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The share button is shown only when sharing is available and Cons.isflag is off.
        // Otherwise it stays INVISIBLE, so it still takes up its place in the header.
        if (ShareUtil.isShare(this) && !Cons.isflag) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.m分享);//分享
        } else {
            tvRight.setVisibility(View.INVISIBLE);
        }


        // Zero placeholders in the same label–value–unit layout that initData uses, so the layout
        // does not jump when real values arrive.
        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))//当日充电
                .append(" ")
                .append(String.valueOf(0))
                .setBold(true)
                .append("kWh")
                .setProportion(0.8f)
                .create();
        tvEleToday.setText(builder);

        SpannableStringBuilder builder2 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))//总充电量
                .append(" ")
                .append(String.valueOf(0))
                .setBold(true)
                .append("kWh")
                .setProportion(0.8f)
                .create();
        tvEleTotal.setText(builder2);

        SpannableStringBuilder builder3 = SpanableStringUtils.getSpanableBuilder(String.valueOf(0))//充电功率
                .setBold(true)
                .append("W")
                .setProportion(0.8f)
                .create();
        tvChargePower.setText(builder3);

        // The listener is attached before any tab is checked by code here, so the first call to
        // onCheckedChanged comes only from a user tap.
        rgDate.setOnCheckedChangeListener(this);
        Date date = new Date();
        // Today's date. It must be set before initString runs, because the first chart URL
        // includes it.
        nowDate = sdf.format(date);

        txData.setText(nowDate);

        // The day view starts with a line chart, which matches the initial index of 1.
        addLineChart();

        // This is the same condition that blocks the log entry in onViewClicked. It hides the
        // parameter, full-detail and bottom sections all together.
        if (Cons.isflag && !Constant.isOss2Server) {
            MyUtils.hideAllView(View.GONE, llAllParams, flFull, llBottom);
        }

        battaryView.setSocText(0);

        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh reloads only the device parameters, not the chart. initData stops the
        // spinner when the request finishes or fails.
        mSwipeRefresh.setOnRefreshListener(() -> {
            initData();
        });
    }

    //添加曲线图
    private void addLineChart() {
        // Removing all views first keeps exactly one chart in the container. A new LineChart is
        // created each time, so settings from the previous chart are dropped.
        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(layoutParams);
        chartsview.addView(lineChart);
        // Styling has to run after creation, because lineChart is replaced each time this method
        // is called.
        initLineChart();
    }

    //初始化曲线图
    private void initLineChart() {
        MyUtils.initLineChart(this, lineChart, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white,
                true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                R.color.highLightColor, true, R.string.m4, R.string.m5);
        // Adds horizontal zoom on top of the shared styling.
        lineChart.setScaleXEnabled(true);
    }

    //初始化柱状图
    private void initBarChart() {
        // Styling for the bar chart that addBarChart has just created.
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
    }

    //添加柱状图
    public void addBarChart() {
        // Replaces whatever chart is in the container with a new bar chart. onCheckedChanged calls
        // this only when leaving the day view, so switching between month, year and total keeps
        // the same bar chart.
        chartsview.removeAllViews();
        barChart = new BarChart(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(layoutParams);
        chartsview.addView(barChart);
        initBarChart();
    }


    private void initIntent() {
        // When there are no extras, the fields keep their defaults: storageType 0 (the Sacolar
        // URLs), deviceStatus 0, and null for the strings.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceId = bundle.getString("id");
            datalogSn = bundle.getString("datalogSn");
            deviceAilas = bundle.getString("deviceAilas");
            storageType = bundle.getInt("storageType");
            lost = bundle.getBoolean("lost",false);
            deviceStatus = bundle.getInt("deviceStatus");
            deviceBeanType = bundle.getString("deviceType");
        }

        // initUrlOrString must come first, because initString branches on the storageTypeStr it
        // sets.
        initUrlOrString();
        initString();
        refreshUI();
    }

    private void initUrlOrString() {
        // Picks the parameter URL and the family tag used by initString and selectKeys. Types 1
        // and 2 share a parameter endpoint but get different tags; every other type uses the Sk
        // endpoint.
        switch (storageType) {
            case 1:
                dataUrl = new Urlsutil().getStorageParams + "&storageId=" + deviceId;
                storageTypeStr = "storage";
                break;
            //5K
            case 2:
                dataUrl = new Urlsutil().getStorageParams + "&storageId=" + deviceId;
                storageTypeStr = "storage_5k";
                break;
            default:
                dataUrl = new Urlsutil().getSkStorageParams + "&storageId=" + deviceId;
                storageTypeStr = "storage_sacolar";
                break;
        }
    }

    private void refreshUI(){
        String stateTvStr;
        int stateColor;
        int colorDrawable;
        // Chooses the status text, text colour and battery fill colour. The lost flag takes
        // priority, and codes -1 and 4 also map to lost. In the lost cases the battery is drawn in
        // the lost colour; in all others it uses the normal foreground colour.
        if(lost){
            stateTvStr = getString(R.string.all_Lost);
            stateColor = R.color.inverter_lost;
            colorDrawable = stateColor;
        } else{
            switch (deviceStatus) {
                case -1:
                    stateTvStr = getString(R.string.all_Lost);
                    stateColor = R.color.inverter_lost;
                    colorDrawable = stateColor;
                    break;
                case 0:
                    stateTvStr = getString(R.string.all_Standby);
                    stateColor = R.color.oss_status_oprating;
                    colorDrawable = R.color.color_battary_foreground;
                    break;
                case 1:
                    stateTvStr = getString(R.string.all_Charge);
                    stateColor = R.color.oss_status_charge;
                    colorDrawable = R.color.color_battary_foreground;
                    break;
                case 2:
                    stateTvStr = getString(R.string.all_Discharge);
                    stateColor = R.color.oss_status_discharge;
                    colorDrawable = R.color.color_battary_foreground;
                    break;
                case 3:
                    stateTvStr = getString(R.string.all_Fault);
                    stateColor = R.color.oss_status_fault;
                    colorDrawable = R.color.color_battary_foreground;
                    break;
                case 4:
                    stateTvStr = getString(R.string.all_Lost);
                    stateColor = R.color.inverter_lost;
                    colorDrawable = stateColor;
                    break;
                // Any status code not listed here, such as 5, is shown as online.
                default:
                    stateTvStr = getString(R.string.m186在线);
                    stateColor = R.color.oss_status_normal;
                    colorDrawable = R.color.color_battary_foreground;
            }
        }
        tvDeviceStatus.setTextColor(ContextCompat.getColor(this,stateColor));
        tvDeviceStatus.setText(stateTvStr);
        tvTitle.setText(deviceAilas);
        // The serial field shows deviceId, the same value that the copy button copies.
        tvSnValue.setText(deviceId);
        battaryView.setElectricityColor(ContextCompat.getColor(this,colorDrawable));
    }

    @OnClick({R.id.ivLeft, R.id.btnadvance, R.id.btnback, R.id.iv_copy, R.id.ll_edit, R.id.ll_power,
            R.id.fl_full, R.id.ll_log, R.id.tvRight, R.id.txData, R.id.ll_all_params, R.id.ll_control})
    public void onViewClicked(View view) {
        // Dispatches the header, date and section clicks. Some entries return early with a toast
        // when Cons.isflag or Constant.isOss2Server is set.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.iv_copy:
                AppUtils.copyText(this, deviceId);
                toast(R.string.copy_success);
                break;
            case R.id.ll_edit:
                // Renaming is blocked if either flag is set. The change comes back through the
                // DeviceEditNameSucessMsg event handled below.
                if (Cons.isflag || Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                Intent intent = new Intent(this, EditDeviceActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceBeanType);
                intent.putExtra("invType", storageType);
                intent.putExtra("deviceAilas", deviceAilas);
                startActivity(intent);
                break;
            case R.id.ll_power:
                showPickView();
                break;
            case R.id.btnadvance:
                minusDate();
                break;
            case R.id.btnback:
                plusDate();
                break;
            case R.id.txData:
                showTimePickView();
                break;
            case R.id.fl_full:
                if (Cons.isflag || Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }


                // Full-detail screen by type: 1 and 2 have their own screens, 3 uses the Sacolar
                // one, and every other value, including 4 and 5, opens the 5K screen.
                Class className = null;
                switch (storageType) {
                    case 1:
                        className = StoragedpsActivity.class;
                        break;
                    case 2:
                        className = StoragedpsSpf5kActivity.class;
                        break;
                    case 3:
                        className = StoragedpsSacolarActivity.class;
                        break;
                    default:
                        className = StoragedpsSpf5kActivity.class;
                        break;
                }
                Intent intent1 = new Intent(this, className);

                Bundle bundle = new Bundle();
                bundle.putString("id", deviceId);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.ll_log:  //解析设备日志
                // This entry uses a different condition from the other gated entries: it is
                // blocked only when Cons.isflag is on and Constant.isOss2Server is off.
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    //跳转到错误代码界面
                    OverViewEventActivity.jumpActivity(this, deviceId, 1);
                }
                break;
            case R.id.tvRight:
                // Captures the scroll content as an image named after this class for sharing. The
                // outcome arrives in the UMShareListener callbacks.
                ShareUtil.sharePermissions(2, StorageDetailActivity.this, this.getLocalClassName() + ".png",
                        tvTitle.getText().toString(), nestedScrollView, this, true);
                break;
            case R.id.ll_control:
                if(Cons.isflag || Constant.isOss2Server){
                    toast(R.string.m7);
                    return;
                }
                // The control screen needs the serial number, PV power and alias from the
                // parameter response, so the click does nothing until initData has loaded it.
                if(paramsBean == null){
                    return;
                }
                Class tClass = null;
                // Types 3 and 5 share the Sacolar settings screen, type 2 has its own, and type 1
                // and any other value use StorageSet2Activity.
                switch (storageType){
                    case 1:
                        tClass = StorageSet2Activity.class;
                        break;
                    case 2:
                        tClass = StorageSet2Spf5kActivity.class;
                        break;
                    case 5:
                    case 3:
                        tClass = StorageSetSacolarActivity.class;
                        break;
                    default:
                        tClass = StorageSet2Activity.class;
                        break;
                }
                Intent tIntent = new Intent(StorageDetailActivity.this,tClass);
                Bundle tBundle = new Bundle();
                StorageParamsBean.StorageDetailBean detailBean = paramsBean.getStorageDetailBean();
                StorageParamsBean.StorageBean storageBean = paramsBean.getStorageBean();
                tBundle.putString("serialNum", storageBean.getSerialNum());
                tBundle.putInt("storageType", storageType);
                tBundle.putString("ppv", detailBean.getPpv() + "");
                // An empty alias falls back to the serial number.
                if (TextUtils.isEmpty(storageBean.getAlias())) {
                    tBundle.putString("alias", storageBean.getSerialNum());
                } else {
                    tBundle.putString("alias", storageBean.getAlias());
                }
                // The raw device type is reduced to two codes: 0 becomes 1000, and anything else
                // becomes 1001.
                tBundle.putInt("deviceType",storageBean.getDeviceType()==0?1000:1001);
                tIntent.putExtras(tBundle);
                startActivity(tIntent);
            break;
            case R.id.ll_all_params:
                showParams();
                break;
        }
    }

    public void showPickView() {
        // Series picker over dataTypeKeys. The chosen position becomes the key for selectKeys, and
        // the chart is then reloaded for the current date and period.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectKeys(options1);
                getRealTimeData(nowDate);
            }
        }).setTitleText("")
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
        // dataTypeKeys is refilled whenever the period changes, so the picker always lists the
        // series that belong to the current index.
        pvOptions.setPicker(dataTypeKeys);
        pvOptions.show();
    }

    public void showTimePickView() {
        //yearDialog
        MyUtils.showYearDialog(this, new MyUtils.TimeSelectedListener() {
            @Override
            public void ok(String datetime) {
                try {
                    // The dialog returns text in the same yyyy-MM-dd layout that nowDate uses.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = formatter.parse(datetime);

                    // A future date is ignored, leaving nowDate and the chart as they were.
                    boolean flag = MyUtils.isFutureTime(StorageDetailActivity.this, date);
                    if (flag) {
                        return;
                    }
                    nowDate = datetime;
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
     * 减1个时间
     */
    private void minusDate() {
        // Steps nowDate back by one unit of the current period. The total view (index 4) has no
        // case here, so the arrow has no effect there.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Each case shifts the calendar, skips the change if the result counts as future, and
        // otherwise stores the new date and reloads.
        switch (index) {
            case 1:
                calendar.add(Calendar.DATE, -1);// 日
                try {
                    date = calendar.getTime();
                    boolean flag = MyUtils.isFutureTime(this, date);
                    if (flag) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Moves the date one month back; the day of the month is kept where possible.
                calendar.add(Calendar.MONDAY, -1);// 月
                try {
                    date = calendar.getTime();
                    boolean flag = MyUtils.isFutureTime(this, date);
                    if (flag) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                calendar.add(Calendar.YEAR, -1);// 年
                try {
                    date = calendar.getTime();
                    boolean flag = MyUtils.isFutureTime(this, date);
                    if (flag) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * 加1个时间
     */
    private void plusDate() {
        // Steps nowDate forward by one unit of the current period. It stops when
        // MyUtils.isFutureTime reports the result as future, and index 4 again has no case.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        try {
            date = sdf.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (index) {
            case 1:
                calendar.add(Calendar.DATE, 1);// 日
                try {
                    date = calendar.getTime();
                    boolean flag = MyUtils.isFutureTime(this, date);
                    if (flag) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // The day is set to 1 before the month is added, so the future check sees the
                // first day of the next month instead of the same day of the month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONDAY, 1);// 月
                try {
                    date = calendar.getTime();
                    boolean flag = MyUtils.isFutureTime(this, date);
                    if (flag) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // In the same way, the year view moves to the first day of the next year before
                // the future check.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.add(Calendar.YEAR, 1);// 年
                try {
                    date = calendar.getTime();
                    boolean flag = MyUtils.isFutureTime(this, date);
                    if (flag) {
                        return;
                    }
                    nowDate = sdf.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showParams() {
        // Requires the parameter response, because every field passed on below comes from it.
        if (paramsBean == null) {
            return;
        }
        // Type 5 opens its own parameter screen with only the device id. Every other type receives
        // a bundle of values taken from the response.
        if (storageType == 5) {
            ScolarStorageParamsActivity.start(this, deviceId);
        } else {
            Class className = null;
            switch (storageType) {
                case 1:
                    className = StoragedevicedataActivity.class;
                    break;
                case 2:
                    className = StorageDeviceDataSp5kActivity.class;
                    break;
                default:
                    className = StorageSkDeviceDataActivity.class;
                    break;
            }
            Intent intent = new Intent(this, className);

            Bundle bundle = new Bundle();
            StorageParamsBean.StorageDetailBean detailBean = paramsBean.getStorageDetailBean();
            StorageParamsBean.StorageBean storageBean = paramsBean.getStorageBean();
            bundle.putString("capacity", detailBean.getCapacity() + "");//capacity对应SOC
            bundle.putString("vBat", detailBean.getvBat() + "");//vBat对应电池电压
            bundle.putString("normalPower", detailBean.getNormalPower() + "");
            bundle.putString("serialNum", deviceId);
            bundle.putString("datalogSn", datalogSn);
            bundle.putString("modelText", storageBean.getModelText());
            // Firmware is shown as the main version and the inner version joined with a slash.
            bundle.putString("fwVersion", String.format("%s/%s", storageBean.getFwVersion(), storageBean.getInnerVersion()));
            bundle.putString("StorageType", paramsBean.getStorageType());
            bundle.putString("vac", detailBean.getVac() + "");  //vac市电电压
            bundle.putString("activePower", paramsBean.getActivePower() + "");  //activePower  有功
            bundle.putString("apparentPower", paramsBean.getApparentPower() + "");  //apparentPower  视在

            // As in the control entry, an empty alias falls back to the detail serial number.
            if (TextUtils.isEmpty(detailBean.getAlias())) {
                bundle.putString("alias", detailBean.getSerialNum());
            } else {
                bundle.putString("alias", detailBean.getAlias());
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void initData() {
        // Shows a blocking dialog for the fetch. Both callbacks dismiss it and stop the
        // pull-to-refresh spinner.
        Mydialog.Show(this, "");
        GetUtil.get(dataUrl, new GetUtil.GetListener() {
            @Override
            public void success(String data1) {
                Mydialog.Dismiss();
                // The null check covers a callback that arrives after the views have been unbound.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }

                // Bodies longer than 30 characters are taken as a full parameter object. Shorter
                // ones are read as an error object whose msg may report that there is no data.
                if (data1.length() > 30) {
                    Gson gson = new Gson();
                    paramsBean = gson.fromJson(data1, StorageParamsBean.class);
                    if (paramsBean == null) {
                        return;
                    }
                    String modelText = paramsBean.getStorageType();
                    tvModelValue.setText(modelText);

                    StorageParamsBean.StorageDetailBean detailBean = paramsBean.getStorageDetailBean();

                    double today = detailBean.geteDischargeToday();
                    SpannableStringBuilder builder;//当日放电
                    // At 10000 kWh and above, the daily discharge is shown in MWh; for example,
                    // 12500 becomes divide(12500, 1000, 2) = 12.5 MWh. Smaller values are shown as
                    // they are, in kWh.
                    if (today >= 10000) {
                        builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))
                                .append(" ")
                                .append(String.valueOf(divide(today, 1000, 2)))
                                .setBold(true)
                                .append("MWh")
                                .setProportion(0.8f)
                                .create();
                    } else {
                        builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))
                                .append(" ")
                                .append(String.valueOf(today))
                                .setBold(true)
                                .append("kWh")
                                .setProportion(0.8f)
                                .create();
                    }
                    tvEleToday.setText(builder);


                    double total = detailBean.geteDischargeTotal();
                    SpannableStringBuilder builder2;//总放电量
                    // The total switches to MWh only when it is strictly above 10000, so exactly
                    // 10000 is still shown in kWh.
                    if (total > 10000) {
                        builder2 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))
                                .append(" ")
                                .append(String.valueOf(divide(total, 1000, 2)))
                                .setBold(true)
                                .append("MWh")
                                .setProportion(0.8f)
                                .create();
                    } else {
                        builder2 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))
                                .append(" ")
                                .append(String.valueOf(total))
                                .setBold(true)
                                .append("kWh")
                                .setProportion(0.8f)
                                .create();
                    }
                    tvEleTotal.setText(builder2);

                    double chargePower = detailBean.getpCharge();
                    double dischargePower = detailBean.getpDischarge();
                    SpannableStringBuilder builder3;//充电功率
                    // Charge power is shown by default with the charge label.
                    builder3 = SpanableStringUtils.getSpanableBuilder(String.valueOf(chargePower))
                            .setBold(true)
                            .append("W")
                            .setProportion(0.8f)
                            .create();
                    tvChargePower.setText(builder3);
                    tvChargingStaus.setText(R.string.m265充电功率);

                    //如果放电功率大于0，充电功率等于0
                    if (chargePower <= 0 && dischargePower > 0) {
                        SpannableStringBuilder builder4;
                        builder4 = SpanableStringUtils.getSpanableBuilder(String.valueOf(dischargePower))
                                .setBold(true)
                                .append("W")
                                .setProportion(0.8f)
                                .create();
                        tvChargePower.setText(builder4);
                        tvChargingStaus.setText(R.string.m266放电功率);
                    }

                    String capacity = String.valueOf(detailBean.getCapacity());
                    // A maximum of 100 means the capacity value is drawn as a percentage of a full
                    // bar.
                    battaryView.setMaxElectricity(100);
                    battaryView.setSocText(Float.parseFloat(capacity));
                    battaryView.setElectricityAnim(Float.parseFloat(capacity));

                } else {
                    // A short body without a msg key makes getString throw. That exception is
                    // caught and printed, so such a body has no visible effect.
                    try {
                        JSONObject jsonObject = new JSONObject(data1);
                        String msg = jsonObject.getString("msg");
                        // Only the message code "502" produces a toast; any other short response
                        // is ignored.
                        if (msg.equals("502")) {
                            toast(R.string.storage_none);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void error(String data2) {
                // On a network failure only the loading indicators are cleared, so the previous
                // values stay on screen.
                Mydialog.Dismiss();
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }


    private void initString() {
        // Sets the four chart URLs and label sets for the device family, then makes the first
        // series selection. mKey is the picker position shown first.
        int mKey = 4;
        // storageTypeStr is always set by initUrlOrString before this method is reached, so equals
        // is never called on null here.
        if (storageTypeStr.equals("storage")) {
            dayUrl = new Urlsutil().storageAgetgetDls;
            monthUrl = new Urlsutil().storageAgetgetMls;
            yearUrl = new Urlsutil().storageAgetgetYls;
            totalUrl = new Urlsutil().storageAgetgetTls;
            // The plain storage family starts at position 6 of its seven labels, the percentage
            // series. For that family, selectKeys turns this into type 7 with a % unit.
            mKey = 6;

            list1 = new int[]{R.string.storagedps_list1_item1, R.string.storagedps_list1_item2, R.string.storagedps_list1_item3,
                    R.string.storagedps_list1_item4, R.string.storagedps_list1_item5, R.string.storagedps_list1_item6,
                    R.string.storage_percent,
            };

            list2 = new int[]{R.string.storagedps_list2_item1, R.string.storagedps_list2_item2,
                    R.string.storagedps_list2_item3
            };

            list3 = new int[]{R.string.storagedps_list3_item1, R.string.storagedps_list3_item2,
                    R.string.storagedps_list3_item3
            };

            list4 = new int[]{R.string.storagedps_list4_item1, R.string.storagedps_list4_item2,
                    R.string.storagedps_list4_item3
            };
        } else if (storageTypeStr.equals("storage_5k")) {
            dayUrl = new Urlsutil().storageAgetgetDls;
            monthUrl = new Urlsutil().storageAgetgetMls;
            yearUrl = new Urlsutil().storageAgetgetYls;
            totalUrl = new Urlsutil().storageAgetgetTls;
            mKey = 4;

            list1 = new int[]{R.string.m157PV1功率, R.string.mPV2功率,
                    R.string.m159PV1电压, R.string.m160PV2电压, R.string.m161电池的SOC, R.string.m162电池的电压,
                    R.string.m163负载的功率, R.string.m负载电压, R.string.m市电电压,
                    R.string.m166Pv当天充电量, R.string.m167AC当天充电量, R.string.m168电池当天充电量, R.string.m169电池当天放电量
            };


            list2 = new int[]{R.string.m481PV月充电量_ios, R.string.m483电池月充电量_ios,
                    R.string.m484电池月放电量_ios, R.string.m482AC月充电量_ios
            };
            list3 = new int[]{R.string.m485PV年充电量_ios, R.string.m487电池年充电量_ios,
                    R.string.m488电池年放电量_ios, R.string.m486AC年充电量_ios
            };
            list4 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量,
                    R.string.m173电池总的放电量, R.string.m171AC的总充电量
            };

        } else if (storageTypeStr.equals("storage_sacolar")) {
            // Sacolar units use the Sk month, year and total URLs but the common day URL, except
            // for type 4 below.
            dayUrl = new Urlsutil().storageAgetgetDls;
            monthUrl = new Urlsutil().skStorageAgetgetMls;
            yearUrl = new Urlsutil().skStorageAgetgetYls;
            totalUrl = new Urlsutil().skStorageAgetgetTls;
            mKey = 4;
            list1 = new int[]{R.string.m157PV1功率, R.string.mPV2功率,
                    R.string.m159PV1电压, R.string.m160PV2电压, R.string.m161电池的SOC, R.string.m162电池的电压,
                    R.string.m163负载的功率, R.string.m负载电压, R.string.m市电电压,
                    R.string.m166Pv当天充电量, R.string.m167AC当天充电量, R.string.m168电池当天充电量, R.string.m169电池当天放电量
            };
            // Type 4 also uses the Sk day URL and adds a fourteenth series, feed-in power, which
            // selectKeys maps to type 19 in W.
            if(storageType == 4){
                dayUrl = new Urlsutil().skStorageAgetgetDls;
                list1 = new int[]{R.string.m157PV1功率, R.string.mPV2功率,
                        R.string.m159PV1电压, R.string.m160PV2电压, R.string.m161电池的SOC, R.string.m162电池的电压,
                        R.string.m163负载的功率, R.string.m负载电压, R.string.m市电电压,
                        R.string.m166Pv当天充电量, R.string.m167AC当天充电量, R.string.m168电池当天充电量, R.string.m169电池当天放电量,
                        R.string.m馈回电网功率
                };
            }

            list2 = new int[]{R.string.m481PV月充电量_ios, R.string.m483电池月充电量_ios,
                    R.string.m484电池月放电量_ios, R.string.m482AC月充电量_ios
            };
            list3 = new int[]{R.string.m485PV年充电量_ios, R.string.m487电池年充电量_ios,
                    R.string.m488电池年放电量_ios, R.string.m486AC年充电量_ios
            };
            list4 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量,
                    R.string.m173电池总的放电量, R.string.m171AC的总充电量
            };

        } else {
            dayUrl = new Urlsutil().storageAgetgetDls;
            monthUrl = new Urlsutil().storageAgetgetMls;
            yearUrl = new Urlsutil().storageAgetgetYls;
            totalUrl = new Urlsutil().storageAgetgetTls;
            mKey = 4;

            list1 = new int[]{R.string.m157PV1功率, R.string.mPV2功率,
                    R.string.m159PV1电压, R.string.m160PV2电压, R.string.m161电池的SOC, R.string.m162电池的电压,
                    R.string.m163负载的功率, R.string.m负载电压, R.string.m市电电压,
                    R.string.m166Pv当天充电量, R.string.m167AC当天充电量, R.string.m168电池当天充电量, R.string.m169电池当天放电量
            };


            list2 = new int[]{R.string.m481PV月充电量_ios, R.string.m483电池月充电量_ios,
                    R.string.m484电池月放电量_ios, R.string.m482AC月充电量_ios
            };
            list3 = new int[]{R.string.m485PV年充电量_ios, R.string.m487电池年充电量_ios,
                    R.string.m488电池年放电量_ios, R.string.m486AC年充电量_ios
            };
            list4 = new int[]{R.string.m170Pv的总充电量, R.string.m172电池总的充电量,
                    R.string.m173电池总的放电量, R.string.m171AC的总充电量
            };
        }

        //动态显示实时的数据
        dataTypeKeys = new ArrayList<String>();
        // Fills the picker with the day labels, because the screen opens on the day period.
        for (int i : list1){
            dataTypeKeys.add(getString(i));
        }

        // For the 5K and Sacolar families, mKey 4 gives picker position 4, the battery SOC series,
        // which selectKeys maps to type 7 with a % unit.
        selectKeys(mKey);

        // This URL includes today's nowDate and the type chosen just above, and initRealTimeData
        // loads it.
        realTimeDataUrl = dayUrl + "&id=" + deviceId + "&date=" + nowDate + "&type=" + type;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreate, and then releases the share SDK.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    /**
     * Series lists are kept between requests, and each successful response replaces them.
     */
    private List<ArrayList<Entry>> dataListLine;
    private List<List<BarEntry>> dataListBar;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switches the period. It refills the picker labels from the list for that period, swaps
        // the chart kind only when moving to or from the day view, resets to the first series and
        // today, and reloads.
        dataTypeKeys.clear();
        switch (checkedId) {
            case R.id.radio_button11:
                // Going back to the day view shows the date row again, and a new line chart
                // replaces any bar chart.
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                index = 1;
                mUnit="W";
                addLineChart();
                for (int i : list1){
                    dataTypeKeys.add(getString(i));
                }
                llPower.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_button22:
                for (int i : list2){
                    dataTypeKeys.add(getString(i));
                }
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                // The bar chart is created only when leaving the day view. Between month, year and
                // total the existing bar chart is reused.
                if (index == 1) {
                    addBarChart();
                }
                index = 2;
                mUnit="kWh";
                break;
            case R.id.radio_button33:
                for (int i : list3){
                    dataTypeKeys.add(getString(i));
                }
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                index = 3;
                mUnit="kWh";
                break;
            case R.id.radio_button44:
                for (int i : list4){
                    dataTypeKeys.add(getString(i));
                }
                // The total view has no date to step through, so the date row is hidden but keeps
                // its space.
                if (llDate.getVisibility() == View.VISIBLE) {
                    llDate.setVisibility(View.INVISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                index = 4;
                mUnit="kWh";
                break;
        }
        // Position 0 is the first series of the new period. For example, on month view of a 5K
        // unit this gives type 1 in kWh.
        selectKeys(0);
        powerUnits.setText(mUnit);
        Date date = new Date();
        // Each period change starts again from today, so a date the user picked earlier is not
        // carried over.
        nowDate = sdf.format(date);
        getRealTimeData(nowDate);
    }


    /**
     * 获取实时数据并更新UI
     */
    private void getRealTimeData(String date) {
        // The date is split on '-' into year, month and day. The month and year views use only the
        // leading parts, and the label is shortened to match.
        String[] split = date.split("-");
        switch (index) {
            case 1:
                realTimeDataUrl = dayUrl + "&id=" + deviceId + "&date=" + date + "&type=" + type;
                setLineChart(realTimeDataUrl);
                break;
            case 2:
                // The month query sends only year and month; for example, a yyyy-MM-dd date
                // becomes yyyy-MM in both the URL and the label.
                realTimeDataUrl = monthUrl + "&id=" + deviceId + "&date=" + split[0] + "-" + split[1] + "&type=" + type;
                date = split[0] + "-" + split[1];
                setBarChart(realTimeDataUrl);
                break;
            case 3:
                realTimeDataUrl = yearUrl + "&id=" + deviceId + "&date=" + split[0] + "&type=" + type;
                date = split[0];
                setBarChart(realTimeDataUrl);
                break;
            case 4:
                // The total query has no date parameter, but the label still shows the year part.
                realTimeDataUrl = totalUrl + "&id=" + deviceId + "&type=" + type;
                date = split[0];
                setBarChart(realTimeDataUrl);
                break;
        }
        // Only the label is changed here; nowDate keeps the full year-month-day value for later
        // steps.
        txData.setText(date);
    }


    /**
     * Turns a picker position into the type code sent to the server and the unit shown, and shows
     * the chosen label. The key must be a valid index into dataTypeKeys.
     */
    private void selectKeys(int key) {
        if (storageTypeStr.equals("storage_5k") || storageTypeStr.equals("storage_sacolar")) {
            // In the month, year and total views of the 5K and Sacolar families, the code is just
            // position plus one, and the unit is kWh.
            if (index != 1) {
                mUnit="kWh";
                type = (key+1);
            } else {
                // The day series of these families use their own code table. For example, position
                // 1 (PV2 power) sends type 10 in W, and position 13 exists only for type 4 units.
                switch (key+1) {
                    case 1: //PV1功率
                        type = 8;
                        mUnit = "W";
                        break;
                    case 2:  //PV2功率
                        type = 10;
                        mUnit = "W";
                        break;
                    case 3:   //PV1电压
                        type = 3;
                        mUnit = "V";
                        break;
                    case 4:   //PV2电压
                        type = 9;
                        mUnit = "V";
                        break;
                    case 5:    //电池SOC
                        type = 7;
                        mUnit = "%";
                        break;
                    case 6:    //电池电压

                        type = 11;
                        mUnit = "V";
                        break;
                    case 7:    //负载功率
                        type = 12;
                        mUnit = "W";
                        break;
                    case 8:    //负载电压
                        type = 13;
                        mUnit = "V";
                        break;
                    case 9:     //市电电压
                        type = 14;
                        mUnit = "V";
                        break;
                    case 10:     //PV当日充电量
                        type = 15;
                        mUnit = "kWh";
                        break;
                    case 11:     //AC当天充电量
                        type = 16;
                        mUnit = "kWh";
                        break;
                    case 12:     //电池当天充电量
                        type = 17;
                        mUnit = "kWh";
                        break;
                    case 13:     //电池当天放电量

                        type = 18;
                        mUnit = "kWh";
                        break;
                    case 14:     //馈回电网功率
                        type = 19;
                        mUnit = "W";
                        break;
                }
            }

        } else {
            // For the plain storage family, the code is always position plus one; the unit depends
            // on that code in the day view and is kWh for the other periods.
            type = (key+1);

            switch (index) {
                case 1:
                    switch (type) {
                        case 1:
                            mUnit = "W";
                            break;
                        case 2:
                            mUnit = "W";
                            break;
                        case 3:
                            mUnit = "V";
                            break;
                        case 4:
                            mUnit = "A";
                            break;
                        case 5:
                            mUnit = "W";
                            break;
                        case 6:
                            mUnit = "W";
                            break;
                        case 7:
                            mUnit = "%";
                            break;
                    }
                    break;
                case 2:
                    mUnit = "kWh";
                    break;
                case 3:
                    mUnit = "kWh";
                    break;
                case 4:
                    mUnit = "kWh";
                    break;
            }
        }
        powerUnits.setText(mUnit);

        // Shows the label of the chosen series next to its unit.
        tvPower.setText(dataTypeKeys.get(key));
    }

    /**
     * Keeps the title in step after a successful rename on the edit screen.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        deviceAilas = msg.getName();
        tvTitle.setText(deviceAilas);
    }

    /**
     * Closes this screen when a device delete event is received, so it does not keep showing a
     * device that was deleted.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        finish();
    }

    /**
     * The share outcomes are reported only with toasts; a failure adds the SDK's error message
     * after the failure text.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        toast(R.string.all_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        toast(getString(R.string.all_failed) + "," + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        toast(R.string.all_no);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can complete a share that returned through an
        // activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
}
