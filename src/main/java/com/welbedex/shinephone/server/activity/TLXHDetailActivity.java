/*
 * Shows the live detail screen for one inverter with battery storage, picked by the id in the
 * launching intent. It draws a status header, a power-flow diagram (PV, battery, load, grid),
 * today's and lifetime discharge energy, and one chart that switches between an hourly line chart
 * and day, month, year or lifetime bar charts. onCreate reads the extras, builds the chart item
 * lists and the first request URL, then asks TLXHDetailViewModel for info, model, status and chart
 * data, whose LiveData observers redraw the views. After the first status arrives, websocket
 * pushes for the same device come in through EventBus and redraw the flow diagram. The chart
 * fields index, type, nowDate and items are shared state that getRealTimeData turns into each
 * request.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.chart.bean.ChartItem;
import com.welbedex.shinephone.databinding.ActivityTlxhDetailBinding;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHDateDeticalActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHSetActivity;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.bean.v2.TLXHInfoBean;
import com.welbedex.shinephone.server.popup.BatteryInfoPopup;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.websocket.AppPage;
import com.welbedex.shinephone.websocket.VppDeviceData;
import com.welbedex.shinephone.websocket.VppDeviceDataPaser;
import com.welbedex.shinephone.websocket.WebSocketDataEvent;
import com.welbedex.shinephone.websocket.WebSocketHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TLXHDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, UMShareListener {

    private ActivityTlxhDetailBinding binding;

    /**
     * Identity and classification of the device, filled from intent extras in initIntent. dtc is
     * filled later by onModelResult. type2 is the intent's int "type2" as a string and decides
     * which PV and SOC chart items exist.
     */
    private String deviceId, datalogSn, deviceAilas, deviceBeanType, storageTypeStr, type2, dtc, plantId;
    private int storageType, deviceStatus;
    /**
     * Last status bean drawn. vppDataUpdate passes it to the websocket parser along with each new
     * push.
     */
    private MixStatusBean mixBean;
    private TLXHInfoBean paramsBean;
    /**
     * When true, the flow diagram is forced to zero power with no animation, and the status header
     * shows the lost text whatever deviceStatus holds.
     */
    private boolean lost;
    /**
     * Currently viewed date as "yyyy-MM-dd". The previous/next buttons, the date picker and tab
     * switches update it, and getRealTimeData cuts it down to month or year as needed.
     */
    private String nowDate;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Base URLs for the four chart ranges, set once in initString. getRealTimeData appends id,
     * date and type query parameters to them.
     */
    private String dayUrl, monthUrl, yearUrl, totalUrl, model;
    private String realTimeDataUrl;

    /**
     * 1 is the line chart of one day, 2 the bar chart of one month, 3 of one year, 4 the lifetime
     * total. minusDate, plusDate and getRealTimeData all switch on this value, and index 4 moves
     * no date.
     */
    private int index = 1;//模式：小时、日、月、年

    private BarChart barChart;
    private LineChart lineChart;
    /**
     * Series lists rebuilt from each chart response. Each holds one series for the selected chart
     * key.
     */
    private List<ArrayList<Entry>> dataListLine;
    private List<List<BarEntry>> dataListBar;
    /**
     * mIdKey is the query fragment before the device id. mUnit is the unit label shown beside the
     * chart.
     */
    private String mIdKey = "&id=", mUnit = "W";
    /**
     * Chart key sent as the "&type=" parameter. initString overwrites it through selectKeys before
     * the first request is built.
     */
    private String type = "3";
    /**
     * Selectable chart items per range. initString fills them once, and onModelResult may later
     * prune the hourly list.
     */
    private List<ChartItem> hourChartItems = new ArrayList<>();
    private List<ChartItem> dayChartItems = new ArrayList<>();
    private List<ChartItem> monthChartItems = new ArrayList<>();
    private List<ChartItem> yearChartItems = new ArrayList<>();
    /**
     * Aliases whichever range list is active (not a copy). Removals that onModelResult makes on
     * hourChartItems therefore show up in the picker at once.
     */
    private List<ChartItem> items = new ArrayList<>();

    private TLXHDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTlxhDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EventBus.getDefault().register(this);

        // Replaces any tabs in the layout with a single real-time data tab.
        binding.tlTab.removeAllTabs();
        String tabTitle = getString(R.string.m实时) + " " + getString(R.string.inverter_data);
        TabLayout.Tab newTab = binding.tlTab.newTab();
        newTab.setText(tabTitle);
        binding.tlTab.addTab(newTab);

        initVeiws();
        initClickListeners();
        initIntent();
        initViewModel();
        initData();
        initModel();
        initRealTimeData();//折线图数据刷新
        getTLXHSysStatus();
    }

    private void initViewModel() {
        // Observers are bound to this activity's lifecycle, so results only reach the views while
        // the screen is started.
        viewModel = new ViewModelProvider(this).get(TLXHDetailViewModel.class);
        viewModel.getInfoLiveData().observe(this, this::onDeviceInfoResult);
        viewModel.getModelLiveData().observe(this, this::onModelResult);
        // The first non-null status draws the diagram and then starts websocket polling for this
        // device under this page tag. Later pushes are handled by vppDataUpdate.
        viewModel.getStatusLiveData().observe(this, bean -> {
            if (bean != null) {
                initMixAnimAndUi(bean);
                WebSocketHelper.startGetVppData(deviceId, AppPage.TLXHDetailActivity);
            }
        });
        viewModel.getLineChartLiveData().observe(this, this::onLineChartData);
        viewModel.getBarChartLiveData().observe(this, this::onBarChartData);
    }

    /**
     * timeLong holds the millisecond timestamp of the last onResume, with 0 meaning not measuring.
     * timer is the computed visible duration in seconds.
     */
    private long timeLong = 0;
    private int timer = 0;

    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeLong != 0) {
            // Time visible since onResume, truncated to whole seconds. For example 65,432 ms logs
            // 65. Both fields are reset so a second onPause without a resume logs nothing.
            long time = System.currentTimeMillis() - timeLong;
            timer = (int) time / 1000;
            AppUtils.recordAppLog("freq_3_4", "time_3_4", timer);//记录,以秒为单位
            timeLong = 0;
            timer = 0;
        }
    }

    private void initModel() {
        // Shows the loading dialog before asking the ViewModel for the model. onModelResult fills
        // the model text and dtc.
        Mydialog.Show(this, "");
        viewModel.loadModel(deviceId);
    }

    /**
     * Stores the model name and device code. For some codes it then drops PV3/PV4 entries from the
     * hourly chart list, so the picker offers only inputs the hardware has.
     */
    private void onModelResult(TLXHDetailViewModel.ModelResult result) {
        if (result == null) return;
        model = result.inverterType;
        binding.tvModelValue.setText(model);

        dtc = result.dtc;
        // With type2 "4" and code "5204", keys 12 to 15 (PV3 and PV4 voltage and power) are
        // removed. The Iterator's remove is used because removing from the list inside a for-each
        // would throw ConcurrentModificationException.
        if ("4".equals(type2)) {
            if ("5204".equals(dtc)) {//隐藏PV3/PV4
                Iterator<ChartItem> iterator = hourChartItems.iterator();
                while (iterator.hasNext()) {
                    ChartItem item = iterator.next();
                    if ("12".equals(item.chartKey) || "13".equals(item.chartKey) || "14".equals(item.chartKey) || "15".equals(item.chartKey)) {
                        iterator.remove();
                    }
                }
            }
        }
        // Code "5404" removes only the PV4 keys 14 and 15, whatever type2 is.
        if ("5404".equals(dtc)) {//隐藏PV4
            Iterator<ChartItem> iterator = hourChartItems.iterator();
            while (iterator.hasNext()) {
                ChartItem item = iterator.next();
                if ("14".equals(item.chartKey) || "15".equals(item.chartKey)) {
                    iterator.remove();
                }
            }
        }
    }

    private void getTLXHSysStatus() {
        // Shows the loading dialog, then requests the plant-level status. The observer in
        // initViewModel draws the bean when it arrives.
        Mydialog.Show(this, "");
        viewModel.getTLXHSysStatus(plantId, deviceId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vppDataUpdate(WebSocketDataEvent dataEvent) {
        String pageTag = dataEvent.getPageTag();
        String deviceId = dataEvent.getDeviceId();
        if (AppPage.TLXHDetailActivity.getClassName().equals(pageTag) && deviceId.equals(this.deviceId)) {//当前设备数据显示
            VppDeviceData deviceData = dataEvent.getDeviceData();
            // The previous bean is handed to the parser together with the new push.
            MixStatusBean statusBean = VppDeviceDataPaser.parserTlxMix(deviceData, mixBean);
            initMixAnimAndUi(statusBean);
        }
    }

    /**
     * Redraws the whole flow diagram from one status bean and keeps it as mixBean. Battery views,
     * charge direction, PV gauge, load and grid values are set in order. When the device is lost,
     * the final block zeroes the power texts and stops all animation, so it must stay after the
     * normal drawing.
     */
    private void initMixAnimAndUi(MixStatusBean mixBean) {
        this.mixBean = mixBean;
        double pdisChargePower = 0;
        // A missing or non-numeric discharge power stays 0, which makes discharge lose to the
        // no-charge branch below.
        try {
            if (!TextUtils.isEmpty(mixBean.getPdisCharge())) {
                pdisChargePower = Double.parseDouble(mixBean.getPdisCharge());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Cluster count is capped at 3 because the multi-battery view only has three slots. For 2
        // or more clusters that view replaces the single battery icon.
        int batClusterNum = Math.min(MixUtil.getBatClusterNum(mixBean), 3);
        if (batClusterNum > 1) {//整列电池
            binding.battaryView.setVisibility(View.GONE);
            binding.wbvBat.setVisibility(View.VISIBLE);

            // A null SOC shows an empty slot. Clusters beyond the count get value 0 with flag "0"
            // instead.
            if (mixBean.getSoc1() != null) {
                double soc1 = getSocValue(mixBean.getSoc1());
                binding.wbvBat.setPsoc1(soc1, "1");
            } else {
                binding.wbvBat.setPsoc1Empty();
            }
            if (batClusterNum >= 2) {
                if (mixBean.getSoc2() != null) {
                    double soc2 = getSocValue(mixBean.getSoc2());
                    binding.wbvBat.setPsoc2(soc2, "1");
                } else {
                    binding.wbvBat.setPsoc2Empty();
                }
            } else {
                binding.wbvBat.setPsoc2(0, "0");
            }

            if (batClusterNum >= 3) {
                if (mixBean.getSoc3() != null) {
                    double soc3 = getSocValue(mixBean.getSoc3());
                    binding.wbvBat.setPsoc3(soc3, "1");
                } else {
                    binding.wbvBat.setPsoc3Empty();
                }
            } else {
                binding.wbvBat.setPsoc3(0, "0");
            }
        } else {//一列电池
            binding.battaryView.setVisibility(View.VISIBLE);
            binding.wbvBat.setVisibility(View.GONE);
            // Single-cluster path. getSocValue turns null, empty or unparsable SOC into 0.
            double soc1 = getSocValue(mixBean.getSoc1());
            binding.battaryView.setSocText((float) soc1);
            binding.battaryView.setElectricityAnim((float) soc1);
        }

        // Charging takes precedence over discharging. If both charge power and discharge power are
        // positive, only the charge flow animates.
        if (mixBean.getChargePower() > 0) {
            float chargePower = mixBean.getChargePower();
            animMixCharge();
        } else if (pdisChargePower > 0) {
            animMixDisCharge();
        } else {
            animMixNoCharge();
        }

        // PV power is printed with two decimals and a smaller "kW" suffix, for example 3.2 gives
        // "3.20kW".
        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mixBean.getPpv())).setBold(false).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.5f).create();
        binding.dwv.setPowerTitle(getString(R.string.current_pv_power));
        binding.dwv.setCurrentPower(builder);
        String rate_power_tips = getString(R.string.rated_output_power) + "(kW)" + ":" + MyUtils.double2String(mixBean.getpMax(), 2);
        binding.dwv.setRatePower(rate_power_tips);

        if (!lost) {
            // The gauge percentage is PV power over rated max, rounded to an int. A max of 0 or
            // less yields 0 instead of dividing by zero. Example: 3.2 kW on a 5 kW rating gives
            // 64.
            double pct = mixBean.getpMax() > 0 ? (mixBean.getPpv() * 100.0f) / mixBean.getpMax() : 0;
            int bigDecimal = (int) Math.round(pct);
            binding.dwv.setCircleProgressPro(bigDecimal);
        } else {
            binding.dwv.setCircleProgressPro(0);
        }

        if (mixBean.getPpv() > 0) {
            animMixPpv();
        } else {
            animMixNoPpv();
        }
        if (mixBean.getpLocalLoad() > 0) {//负载
            animMixUserLoad();
        } else {
            animMixNoLoad();
        }

        SpannableStringBuilder builder2 = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mixBean.getpLocalLoad())).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
        binding.pgpLoad.setPower(builder2);
        binding.pgpLoad.setTitle(getString(R.string.m211用电功率));


        // Export to grid is checked before import. With neither positive, the import title shows
        // 0.00 kW and the grid animation stops.
        if (mixBean.getPactogrid() > 0) {//馈网
            binding.pgpGrid.setTitle(getString(R.string.m262馈电功率));

            SpannableStringBuilder pactogridBuilder = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mixBean.getPactogrid())).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            binding.pgpGrid.setPower(pactogridBuilder);
            animMixPacToGrid();
        } else if (mixBean.getPactouser() > 0) {
            binding.pgpGrid.setTitle(getString(R.string.m261取电功率));

            SpannableStringBuilder pactogridBuilder = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mixBean.getPactouser())).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            binding.pgpGrid.setPower(pactogridBuilder);
            animMixGridToPac();
        } else {
            binding.pgpGrid.setTitle(getString(R.string.m261取电功率));

            SpannableStringBuilder pactogridBuilder = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", 0f)).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            binding.pgpGrid.setPower(pactogridBuilder);
            animMixNoGrid();
        }
        // Overrides what was drawn above. The same zero text goes to PV, load and grid, and the
        // four animations stop.
        if (lost) {
            animMixNo();
            SpannableStringBuilder builder4 = SpanableStringUtils.getSpanableBuilder("0.00").setBold(false).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            binding.dwv.setCurrentPower(builder4);
            binding.pgpLoad.setPower(builder4);
            binding.pgpGrid.setPower(builder4);
        }
        // Keeps the drawn bean on the help icon so a click handler can read it from the view tag.
        binding.ivQuestionMark.setTag(mixBean);

    }

    /**
     * Parses a state-of-charge string to a double. Null, empty or unparsable input gives 0, for
     * example "85.5" gives 85.5 and "abc" gives 0.
     */
    private double getSocValue(String socV) {
        double soc1 = 0.00;
        try {
            if (TextUtils.isEmpty(socV)) {
                soc1 = 0.00;
            } else {
                soc1 = Double.parseDouble(socV);
            }
        } catch (NumberFormatException e) {
            soc1 = 0.00;
        }
        return soc1;
    }


    /**
     * Battery flow direction: right for charging, left for discharging, stopped otherwise.
     */
    private void animMixCharge() {
        binding.ivBatAnim.setRightFlow();
    }

    private void animMixDisCharge() {
        binding.ivBatAnim.setLeftFlow();
    }

    private void animMixNoCharge() {
        binding.ivBatAnim.stopAnim();
    }

    private void animMixPpv() {
    }

    private void animMixNoPpv() {
    }

    /**
     * The load arrow flows downward while household load is positive.
     */
    private void animMixUserLoad() {
        binding.ivLoadAmin.setBottomFlow();
    }

    private void animMixNoLoad() {
        binding.ivLoadAmin.stopAnim();
    }

    /**
     * The grid arrow flows down when exporting and up when importing.
     */
    private void animMixPacToGrid() {
        binding.ivGridAmin.setBottomFlow();
    }

    private void animMixGridToPac() {
        binding.ivGridAmin.setTopFlow();
    }

    private void animMixNoGrid() {
        binding.ivGridAmin.stopAnim();
    }

    /**
     * Stops every flow animation. initMixAnimAndUi uses it for a lost device.
     */
    private void animMixNo() {
        animMixNoCharge();
        animMixNoPpv();
        animMixNoGrid();
        animMixNoLoad();
    }


    /**
     * Requests the hourly line chart for the URL that initString prepared.
     */
    private void initRealTimeData() {
        setLineChart(realTimeDataUrl);
    }

    public void setLineChart(String realTimeDataUrl) {
        // The response comes back through getLineChartLiveData to onLineChartData.
        viewModel.loadLineChart(realTimeDataUrl);
    }

    /**
     * Rebuilds the line series from a chart response. The list is seeded with one empty series
     * before parsing, and series count 1 is passed to both the parser and the chart setter. A null
     * result or any exception leaves the chart as it was.
     */
    private void onLineChartData(JSONObject result) {
        if (result == null) {
            return;
        }
        try {
            dataListLine = new ArrayList<>();
            ArrayList<Entry> values1 = new ArrayList<>();
            dataListLine.add(values1);
            dataListLine = MyUtils.parseLineChart1Data(dataListLine, result, 1);
            MyUtils.setLineChartData(TLXHDetailActivity.this, lineChart, dataListLine
                    , new int[]{R.color.chart_green_click_line}
                    , new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBarChart(String realTimeDataUrl) {
        // The response comes back through getBarChartLiveData to onBarChartData.
        viewModel.loadBarChart(realTimeDataUrl);
    }

    /**
     * Bar counterpart of onLineChartData. It targets barChart, so the bar chart must already be
     * attached by addBarChart.
     */
    private void onBarChartData(JSONObject result) {
        if (result == null) {
            return;
        }
        try {
            dataListBar = new ArrayList<>();
            List<BarEntry> barEntries = new ArrayList<>();
            dataListBar.add(barEntries);
            dataListBar = MyUtils.parseBarChart1Data(dataListBar, result, 1);
            MyUtils.setBarChartData(TLXHDetailActivity.this, barChart, dataListBar
                    , new int[]{R.color.chart_green_normal}
                    , new int[]{R.color.chart_green_click}, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides using BigDecimal built from the double's string form, so the decimal digits shown
     * are the ones rounded. Half-up at the given scale: 12345.6 / 1000 at scale 2 gives 12.35.
     */
    public double divide(double a, int b, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(b + "");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void initVeiws() {
        binding.headerView.tvTitle.setText(R.string.all_interver);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Sharing is offered only when ShareUtil allows it and Cons.isflag is off. Otherwise the
        // button stays in the layout but is invisible.
        if (!ShareUtil.isShare(this) || Cons.isflag) {
            binding.headerView.tvRight.setVisibility(View.INVISIBLE);
        } else {
            binding.headerView.tvRight.setVisibility(View.VISIBLE);
            binding.headerView.tvRight.setText(R.string.m分享);
        }

        // Placeholders of 0 kWh until onDeviceInfoResult fills real values.
        SpannableStringBuilder todayPower = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh") .setProportion(0.8f).create();
        binding.tvEleToday.setText(todayPower);
        SpannableStringBuilder totalPower = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh") .setProportion(0.8f).create();
        binding.tvEleTotal.setText(totalPower);


        binding.rgDate.setOnCheckedChangeListener(this);
        Date date = new Date();
        // Today's date becomes the starting nowDate. initString, run later from initIntent, needs
        // it to build the first URL.
        nowDate = sdf.format(date);
        binding.txData.setText(nowDate);//请求数据使用

        addLineChart();


        // In this mode the parameters entry, the full-data entry and the bottom action bar are
        // hidden.
        if ((Cons.isflag && !Constant.isOss2Server)) {
            MyUtils.hideAllView(View.GONE, binding.llAllParams, binding.flFull, binding.llBottom.getRoot());
        }
        binding.battaryView.setSocText(0);

        binding.swipeRefresh.setColorSchemeResources(R.color.headerView);//设置颜色
        // Pull-to-refresh re-runs initData. onDeviceInfoResult stops the spinner.
        binding.swipeRefresh.setOnRefreshListener(this::initData);//设置刷新动作
    }


    /**
     * Clears the chart container and attaches a fresh line chart. Only one chart lives in the
     * container at a time, so barChart keeps pointing at a detached view after this.
     */
    private void addLineChart() {
        binding.chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(params);
        binding.chartsview.addView(lineChart);
        initLineChart();
    }

    private void initLineChart() {
        // Styles the new line chart through MyUtils. Horizontal zoom is then allowed separately.
        MyUtils.initLineChart(this, lineChart, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        lineChart.setScaleXEnabled(true);
    }


    private void initBarChart() {
        MyUtils.initBarChart(this, barChart,
                "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
    }


    /**
     * Same swap as addLineChart but for a bar chart. onCheckedChanged calls it only when leaving
     * the hourly range, so day, month and year reuse one bar chart.
     */
    public void addBarChart() {
        binding.chartsview.removeAllViews();
        barChart = new BarChart(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(params);
        binding.chartsview.addView(barChart);
        initBarChart();
    }

    /**
     * Reads the launch extras. If there is no bundle, id, names and model stay null and the ints
     * stay 0. type2 defaults to 1 and becomes "1". initString must run after type2 is set, because
     * it picks chart items from it.
     */
    private void initIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            deviceId = bundle.getString("id");
            datalogSn = bundle.getString("datalogSn");
            deviceAilas = bundle.getString("deviceAilas");
            deviceBeanType = bundle.getString("deviceType");
            model = bundle.getString("model");
            storageType = bundle.getInt("storageType");
            lost = bundle.getBoolean("lost", false);
            deviceStatus = bundle.getInt("deviceStatus");
            deviceBeanType = bundle.getString("deviceType");
            plantId = bundle.getString("plantId");
        }
        type2 = String.valueOf(intent.getIntExtra("type2", 1));
        initString();
        refreshUI();
    }

    /**
     * Maps deviceStatus to a label and colors. lost overrides every code. 0 is waiting, 1 normal,
     * 2 off-grid, 3 fault, 4 upgrading, and 5 to 8 all show the self-check label. Any other code,
     * such as 9, falls back to the lost text and color.
     */
    private void refreshUI() {
        String deviceStatusString = "";
        int statusColor = R.color.inverter_lost;
        int titleColor = R.color.color_battary_foreground;
        if (lost) {//丢失
            deviceStatusString = getString(R.string.all_Lost);
            statusColor = R.color.inverter_lost;
            titleColor = R.color.inverter_lost;
        } else {//在线
            switch (deviceStatus) {
                case 0:
                    deviceStatusString = getString(R.string.all_Waiting);
                    statusColor = R.color.inverter_wait;
                    break;
                case 3:
                    deviceStatusString = getString(R.string.all_Fault);
                    statusColor = R.color.oss_status_fault;
                    break;
                case 1:
                    deviceStatusString = getString(R.string.all_Normal);
                    statusColor = R.color.oss_status_normal;
                    break;
                case 2:
                    deviceStatusString = getString(R.string.off_grid);
                    statusColor = R.color.oss_status_normal;
                    break;
                case 4:
                    deviceStatusString = getString(R.string.m226升级中);
                    statusColor = R.color.oss_status_discharge;
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    deviceStatusString = getString(R.string.m202自检模式);//各个模式的状态码
                    statusColor = R.color.oss_status_oprating;
                    break;
                default:
                    deviceStatusString = getString(R.string.all_Lost);
                    statusColor = R.color.inverter_lost;
                    titleColor = R.color.color_battary_foreground;
                    break;
            }
        }
        // The battery fill uses titleColor. The gauge ring and status text use statusColor.
        binding.battaryView.setElectricityColor(ContextCompat.getColor(this, titleColor));
        binding.battaryView.setElectricityColor(ContextCompat.getColor(this, titleColor));
        binding.dwv.setCricleProgressColor(ContextCompat.getColor(this, statusColor));
        binding.tvDeviceStatus.setTextColor(ContextCompat.getColor(this, statusColor));
        binding.tvDeviceStatus.setText(deviceStatusString);
        binding.headerView.tvTitle.setText(deviceAilas);
        binding.tvSnValue.setText(deviceId);
        // An empty model from the intent keeps the layout's text. onModelResult sets it later
        // either way.
        if (!TextUtils.isEmpty(model)) {
            binding.tvModelValue.setText(model);
        }
    }

    /**
     * Every clickable view goes to onViewClicked, which tells them apart by view id.
     */
    private void initClickListeners() {//快捷注册点击事件
        binding.headerView.ivLeft.setOnClickListener(this::onViewClicked);
        binding.llAllParams.setOnClickListener(this::onViewClicked);
        binding.btnadvance.setOnClickListener(this::onViewClicked);
        binding.txData.setOnClickListener(this::onViewClicked);
        binding.btnback.setOnClickListener(this::onViewClicked);
        binding.llPower.setOnClickListener(this::onViewClicked);
        binding.llBottom.llLog.setOnClickListener(this::onViewClicked);
        binding.llBottom.llControl.setOnClickListener(this::onViewClicked);
        binding.llBottom.llEdit.setOnClickListener(this::onViewClicked);
        binding.flFull.setOnClickListener(this::onViewClicked);
        binding.headerView.tvRight.setOnClickListener(this::onViewClicked);
        binding.ivQuestionMark.setOnClickListener(this::onViewClicked);
        binding.ivCopy.setOnClickListener(this::onViewClicked);
    }


    /**
     * 所有的点击事件的回调
     */
    public void onViewClicked(View view) {
        // Dispatches by view id. Several destinations are blocked with a toast depending on
        // Cons.isflag and Constant.isOss2Server.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight://分享
                // Shares a capture of the scroll view under the current title. Results come back
                // through the UMShareListener methods at the end of this class.
                ShareUtil.sharePermissions(2, this, getLocalClassName() + ".png", binding.headerView.tvTitle.getText().toString(), binding.nestedScrollView, this,true);
                break;
            // btnadvance steps backward and btnback steps forward, by the unit of the current
            // range.
            case R.id.btnadvance:
                //上一天，上一月，上一年均处理
                minusDate();
                break;
            case R.id.txData:
                showTimePickView();
                break;
            case R.id.btnback:
                plusDate();
                break;
            // Opens the popup only when the icon's tag is popup data. Non-matching tags do
            // nothing.
            case R.id.iv_question_mark://电池详情
                Object tag = binding.ivQuestionMark.getTag();
                if (tag instanceof BatteryInfoPopup.BatteryInfoPopupData) {
                    BatteryInfoPopup.BatteryInfoPopupData popupData = (BatteryInfoPopup.BatteryInfoPopupData) tag;
                    BatteryInfoPopup.show(this, binding.ivQuestionMark, popupData);
                }
                break;
            case R.id.ll_power:
                showPickView();
                break;
            case R.id.ll_all_params://查看所有参数
                showParams();
                break;
            case R.id.ll_log://日志
                // The log screen is blocked only when isflag is set and isOss2Server is not.
                // Settings, rename and full data below are blocked when either flag is set.
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    OverViewEventActivity.jumpActivity(this, deviceId, 8);
                }
                break;
            case R.id.ll_control://设置
                if (Cons.isflag || Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    // Settings receives the serial and type2 so it can choose the matching
                    // parameters.
                    Intent intent = new Intent(this, TLXHSetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sn", deviceId);
                    bundle.putString("type2", type2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.ll_edit:
                if (Cons.isflag || Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    Intent intenteditname = new Intent(this, EditDeviceActivity.class);
                    intenteditname.putExtra("deviceId", deviceId);
                    intenteditname.putExtra("deviceType", deviceBeanType);
                    intenteditname.putExtra("invType", storageType);
                    intenteditname.putExtra("deviceAilas", deviceAilas);
                    startActivity(intenteditname);
                }
                break;
            case R.id.fl_full:
                if (Cons.isflag || Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    // The full-data screen gets type2 and the dtc that onModelResult fetched. dtc
                    // is null if the model has not loaded yet.
                    Intent intent = new Intent(this, TLXHDateDeticalActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", deviceId);
                    intent.putExtras(bundle);
                    intent.putExtra("type2", type2);//类型
                    intent.putExtra("dtc", dtc);//设备码
                    startActivity(intent);
                }
                break;
            case R.id.iv_copy:
                // Copies the serial shown in the header.
                AppUtils.copyText(this, deviceId);
                toast(R.string.copy_success);
                break;
        }
    }


    /**
     * 选择图表
     */
    public void showPickView() {// 条件选择器
        // The picker lists the active items list. Choosing entry options1 switches the chart key
        // and unit, then refetches the chart for the current nowDate and range.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(TLXHDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                selectKeys(items.get(options1));
                getRealTimeData(nowDate);
            }
        }).setTitleText("").setCancelText(getString(R.string.all_no)).setSubmitText(getString(R.string.all_ok)).setTitleBgColor(0xFFFFFFFF).setTitleColor(0xFF333333).setSubmitColor(0xFF009CFF).setCancelColor(0xFF666666).setBgColor(0xFFFFFFFF).setTitleSize(22).setDividerColor(0xFF666666).setTextColorCenter(0xFF666666).build();
        pvOptions.setPicker(items);
        pvOptions.show();
    }


    /**
     * 选择日期
     */
    public void showTimePickView() {
        // A picked date is parsed as "yyyy-MM-dd". Future dates are rejected, and an unparsable
        // string is only logged. The full date is stored, and getRealTimeData trims it for month
        // or year ranges.
        MyUtils.showYearDialog(this, new MyUtils.TimeSelectedListener() {
            @Override
            public void ok(String inputText) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = simpleDateFormat.parse(inputText);
                    if (MyUtils.isFutureTime(TLXHDetailActivity.this, date))
                        return;
                    nowDate = inputText;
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
     * 选择的时日期，与日期向前-1
     */
    private void minusDate() {
        // Moves nowDate back one day, month or year, depending on index. Index 4 falls to default
        // and changes nothing. Calendar clamps overflow, so going back one month from day 31 lands
        // on the previous month's last day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        switch (index) {
            case 1://上一天
                cal.add(Calendar.DATE, -1);
                try {
                    Date date1 = cal.getTime();
                    // The future check can only fail here if nowDate was already in the future. It
                    // is kept alike in all three branches.
                    if (MyUtils.isFutureTime(this, date1))
                        return;
                    Date date2 = cal.getTime();//起始时间
                    nowDate = simpleDateFormat.format(date2);
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://上一月
                cal.add(Calendar.MONTH, -1);
                try {
                    Date date1 = cal.getTime();
                    if (MyUtils.isFutureTime(this, date1))
                        return;
                    Date date2 = cal.getTime();//起始时间
                    nowDate = simpleDateFormat.format(date2);
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3://上一年
                cal.add(Calendar.YEAR, -1);
                try {
                    Date date1 = cal.getTime();
                    if (MyUtils.isFutureTime(this, date1))
                        return;
                    Date date2 = cal.getTime();//起始时间
                    nowDate = simpleDateFormat.format(date2);
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Moves nowDate forward by the range unit, refusing any result that MyUtils calls future. If
     * nowDate fails to parse, the current time is used as the base.
     */
    private void plusDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Date date2;
        switch (index) {
            case 1://下一天
                cal.add(Calendar.DATE, 1);
                try {
                    Date date1 = cal.getTime();
                    if (MyUtils.isFutureTime(this, date1))
                        return;
                    date2 = cal.getTime();//起始时间
                    nowDate = simpleDateFormat.format(date2);
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://下一月
                // Moving to the 1st before adding a month makes the check compare the start of the
                // next month, not the same day in it. Viewing last month's 20th on the 15th
                // therefore still allows stepping into the current month, which would fail if the
                // 20th were kept.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.add(Calendar.MONTH, 1);
                try {
                    Date date1 = cal.getTime();
                    if (MyUtils.isFutureTime(this, date1))
                        return;
                    date2 = cal.getTime();//起始时间
                    nowDate = simpleDateFormat.format(date2);
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3: //下一年
                // Same idea for years. Jumping to the first day of the year lets the current year
                // be reached even when today is earlier in the year than nowDate's day.
                cal.set(Calendar.DAY_OF_YEAR, 1);
                cal.add(Calendar.YEAR, 1);
                try {
                    Date date1 = cal.getTime();
                    if (MyUtils.isFutureTime(this, date1))
                        return;
                    date2 = cal.getTime();//起始时间
                    nowDate = simpleDateFormat.format(date2);
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Opens the full parameter list with a fixed device type and an empty nominal power.
     */
    private void showParams() {
        Intent intent = new Intent(this, NewInverterdevicedataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("inverterId", deviceId);
        bundle.putString("datalogSn", datalogSn);
        bundle.putString("deviceAilas", deviceAilas);
        bundle.putString("snominalPower", "");
        bundle.putString("deviceType", "inverter_TLX");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //点击刷新
    private void initData() {
        Mydialog.Show(this, "");
        viewModel.loadDeviceInfo(deviceId);// 获取详细信息
        viewModel.getTLXHSysStatus(plantId, deviceId);// 获取设备状态
    }

    /**
     * Closes the dialog and refresh spinner before the null check, so a null result still stops
     * loading. On success it fills today's and lifetime energy and the anti-backflow line.
     */
    private void onDeviceInfoResult(TLXHDetailViewModel.InfoResult result) {
        Mydialog.Dismiss();
        if (binding.swipeRefresh != null) {
            binding.swipeRefresh.setRefreshing(false);
        }
        if (result == null) return;
        if (result.success && result.bean != null) {
            paramsBean = result.bean;
            double outputPowerf = paramsBean.getEdischargeToday();
            double outputPower = paramsBean.getEdischargeTotal();
            // Values of 10000 kWh or more switch to MWh with two decimals, so 12345.6 shows as
            // 12.35 MWh. Smaller values print raw via String.valueOf, for example 12.5 kWh.
            if (outputPowerf >= 10000) {
                SpannableStringBuilder todayPower = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(String.valueOf(divide(outputPowerf, 1000, 2))).setBold(true).append("MWh") .setProportion(0.8f).create();
                binding.tvEleToday.setText(todayPower);
            } else {
                SpannableStringBuilder todayPower = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(String.valueOf(outputPowerf)).setBold(true).append("kWh") .setProportion(0.8f).create();
                binding.tvEleToday.setText(todayPower);
            }
            if (outputPower >= 10000) {
                SpannableStringBuilder totalPower = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(String.valueOf(divide(outputPower, 1000, 2)))  .setBold(true).append("MWh") .setProportion(0.8f).create();
                binding.tvEleTotal.setText(totalPower);
            } else {
                SpannableStringBuilder totalPower = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(String.valueOf(outputPower)) .setBold(true).append("kWh") .setProportion(0.8f).create();
                binding.tvEleTotal.setText(totalPower);
            }
            int exportLimit = result.exportLimit;
            String exportLimitPower2 = result.exportLimitPower2;
            // The anti-backflow line is visible only for a positive export limit. Its text is set
            // either way.
            if (exportLimit <= 0) {
                MyUtils.hideAllView(View.GONE, binding.tvAntibackflow);
            } else {
                MyUtils.showAllView(binding.tvAntibackflow);
            }
            String antiBackflowValue = getString(R.string.m防逆流功率设置值) + ":" + exportLimitPower2 + "w";
            binding.tvAntibackflow.setText(antiBackflowValue);

        } else {
            // Only error code "502" shows a message. Other failures are silent.
            if ("502".equals(result.errorMsg)) {
                toast(R.string.storage_none);
            }
        }
    }

    /**
     * Builds the chart item lists and the first request URL. Hourly items are voltages, then
     * powers, then system powers, and SOC comes last. type2 "1" or "3" adds PV3 only, "2", "4" or
     * "6" add PV3 and PV4, and "6" also drops SOC and keeps one energy item per longer range.
     */
    private void initString() {//请求Url与图表项
        dayUrl = Urlsutil.postTlxData_xh();
        monthUrl = Urlsutil.postMonthPac_xh();
        yearUrl = Urlsutil.postYearPac_xh();
        totalUrl = Urlsutil.postTotalPac_xh();

        hourChartItems.add(new ChartItem("1", getString(R.string.m159PV1电压), "V", R.color.chart_green_click_line));
        hourChartItems.add(new ChartItem("2", getString(R.string.m160PV2电压), "V", R.color.chart_green_click_line));
        if ("1".equals(type2) || "3".equals(type2)) {
            hourChartItems.add(new ChartItem("12", getString(R.string.PV3电压), "V", R.color.chart_green_click_line));
        } else if ("2".equals(type2) || "4".equals(type2) || "6".equals(type2)) {
            hourChartItems.add(new ChartItem("12", getString(R.string.PV3电压), "V", R.color.chart_green_click_line));
            hourChartItems.add(new ChartItem("14", getString(R.string.PV4电压), "V", R.color.chart_green_click_line));
        }
        hourChartItems.add(new ChartItem("3", getString(R.string.m157PV1功率), "W", R.color.chart_green_click_line));
        hourChartItems.add(new ChartItem("4", getString(R.string.mPV2功率), "W", R.color.chart_green_click_line));
        if ("1".equals(type2) || "3".equals(type2)) {
            hourChartItems.add(new ChartItem("13", getString(R.string.pv3_power), "W", R.color.chart_green_click_line));
        } else if ("2".equals(type2) || "4".equals(type2) || "6".equals(type2)) {
            hourChartItems.add(new ChartItem("13", getString(R.string.pv3_power), "W", R.color.chart_green_click_line));
            hourChartItems.add(new ChartItem("15", getString(R.string.ppv4), "W", R.color.chart_green_click_line));
        }
        hourChartItems.add(new ChartItem("5", getString(R.string.storagedps_list1_item1), "W", R.color.chart_green_click_line));
        hourChartItems.add(new ChartItem("6", getString(R.string.storagedps_list1_item2), "W", R.color.chart_green_click_line));
        hourChartItems.add(new ChartItem("7", getString(R.string.m逆变器功率), "W", R.color.chart_green_click_line));
        hourChartItems.add(new ChartItem("8", getString(R.string.m237用户侧功率), "W", R.color.chart_green_click_line));
        hourChartItems.add(new ChartItem("9", getString(R.string.m238电网侧功率), "W", R.color.chart_green_click_line));
        if (!"6".equals(type2)) {
            hourChartItems.add(new ChartItem("20", "SOC", "%", R.color.chart_green_click_line));
        }

        if ("6".equals(type2)) {
            dayChartItems.add(new ChartItem("1", getString(R.string.storagedps_list2_item1), "kWh", R.color.chart_green_click_line));
        } else {
            dayChartItems.add(new ChartItem("1", getString(R.string.storagedps_list2_item1), "kWh", R.color.chart_green_click_line));
            dayChartItems.add(new ChartItem("2", getString(R.string.storagedps_list2_item2), "kWh", R.color.chart_green_click_line));
            dayChartItems.add(new ChartItem("3", getString(R.string.storagedps_list2_item3), "kWh", R.color.chart_green_click_line));
        }

        if ("6".equals(type2)) {
            monthChartItems.add(new ChartItem("1", getString(R.string.storagedps_list3_item1), "kWh", R.color.chart_green_click_line));
        } else {
            monthChartItems.add(new ChartItem("1", getString(R.string.storagedps_list3_item1), "kWh", R.color.chart_green_click_line));
            monthChartItems.add(new ChartItem("2", getString(R.string.storagedps_list3_item2), "kWh", R.color.chart_green_click_line));
            monthChartItems.add(new ChartItem("3", getString(R.string.storagedps_list3_item3), "kWh", R.color.chart_green_click_line));
        }

        if ("6".equals(type2)) {
            yearChartItems.add(new ChartItem("1", getString(R.string.storagedps_list4_item1), "kWh", R.color.chart_green_click_line));
        } else {
            yearChartItems.add(new ChartItem("1", getString(R.string.m170Pv的总充电量), "kWh", R.color.chart_green_click_line));
            yearChartItems.add(new ChartItem("2", getString(R.string.m172电池总的充电量), "kWh", R.color.chart_green_click_line));
            yearChartItems.add(new ChartItem("3", getString(R.string.m173电池总的放电量), "kWh", R.color.chart_green_click_line));
        }
        //拼接参数
        items = hourChartItems; //默认选中第一个
        selectKeys(items.get(0));
        realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + nowDate + "&type=" + type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //必须添加，防止内存泄露
        UMShareAPI.get(this).release();
    }

    /**
     * RadioGroup点击事件
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_button11:
                if (binding.llDate.getVisibility() == View.INVISIBLE) {
                    binding.llDate.setVisibility(View.VISIBLE);
                }
                addLineChart();
                // In this branch selectKeys runs after mUnit is set, so the first item's unit
                // wins. For key "1" the label becomes "V", not "W".
                index = 1;
                mUnit = "W";
                items = hourChartItems; //默认选中第一个
                selectKeys(items.get(0));
                binding.llPower.setVisibility(View.VISIBLE);

                break;
            case R.id.radio_button22:
                if (binding.llDate.getVisibility() == View.INVISIBLE) {
                    binding.llDate.setVisibility(View.VISIBLE);
                }

                if (index == 1) {
                    addBarChart();
                }
                items = dayChartItems;
                selectKeys(items.get(0));
                index = 2;
                // In the bar ranges "kWh" is assigned after selectKeys, so it overrides the item's
                // unit.
                mUnit = "kWh";
                break;
            case R.id.radio_button33:
                if (binding.llDate.getVisibility() == View.INVISIBLE) {
                    binding.llDate.setVisibility(View.VISIBLE);

                }

                if (index == 1) {
                    addBarChart();
                }
                items = monthChartItems;
                selectKeys(items.get(0));
                index = 3;
                mUnit = "kWh";
                break;
            case R.id.radio_button44:
                // The lifetime range has no date, so the date row is hidden. The other ranges show
                // it again.
                if (binding.llDate.getVisibility() == View.VISIBLE) {
                    binding.llDate.setVisibility(View.INVISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                items = yearChartItems;
                selectKeys(items.get(0));
                index = 4;
                mUnit = "kWh";
                break;
        }
        binding.powerUnits.setText(mUnit);
        Date date = new Date();
        nowDate = sdf.format(date);
        getRealTimeData(nowDate);
    }


    /**
     * Splits the "yyyy-MM-dd" date into its parts and builds the URL for the current range. Index
     * 1 sends the whole date, 2 sends year-month, 3 sends only the year, and 4 sends no date. The
     * shortened string becomes the date label, and index 4 shows the year.
     */
    private void getRealTimeData(String date) {
        String str1[] = date.split("-");
        switch (index) {
            case 1:
                // The day branch reads the nowDate field rather than the parameter. Each caller in
                // this class passes nowDate, so the two are the same.
                realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + nowDate + "&type=" + type;
                setLineChart(realTimeDataUrl);
                break;
            case 2:
                realTimeDataUrl = monthUrl + mIdKey + deviceId + "&date=" + str1[0] + "-" + str1[1] + "&type=" + type;
                date = str1[0] + "-" + str1[1];
                setBarChart(realTimeDataUrl);
                break;
            case 3:
                realTimeDataUrl = yearUrl + mIdKey + deviceId + "&date=" + str1[0] + "&type=" + type;
                date = str1[0];
                setBarChart(realTimeDataUrl);
                break;
            case 4:
                realTimeDataUrl = totalUrl + mIdKey + deviceId + "&type=" + type;
                date = str1[0];
                setBarChart(realTimeDataUrl);
                break;
        }

        binding.txData.setText(date);
    }


    /**
     * 参数名称
     *
     * @param chartItem
     */
    private void selectKeys(ChartItem chartItem) {
        // The item's key becomes the "&type=" value of the next request. The unit and title labels
        // update at once, before any data arrives.
        type = chartItem.chartKey;
        mUnit = chartItem.chartUnits;
        binding.powerUnits.setText(mUnit);
        binding.tvChartType.setText(chartItem.chartTitle);
    }


    /**
     * 编辑设备名字回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg message) {
        // Another screen renamed the device, so the header title updates without reloading.
        deviceAilas = message.getName();
        binding.headerView.tvTitle.setText(deviceAilas);
    }

    /**
     * 删除设备回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg message) {
        // Another screen deleted this device, so this detail screen closes.
        finish();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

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
        // Passes activity results on to the share SDK, which needs them to finish a share and call
        // back into the listener methods above.
        super.onActivityResult(requestCode, resultCode, data);
        //必要
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
}
