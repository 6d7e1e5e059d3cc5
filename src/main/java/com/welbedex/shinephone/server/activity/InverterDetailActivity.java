/*
 * Shows one inverter's status, energy, power and charts, loaded from the server. onCreate reads
 * the device's extras and initUrls picks its family's parameter and energy requests. loadParams
 * then fills the model, and loadData fills energy, power and the day curve. The radio group swaps
 * chartsview between a line chart fed by loadData and a bar chart fed by loadBars. The date field
 * is the one state that every request and the date label share; the arrows, the picker and
 * moveDate change it, and each change reloads the current view.
 */
package com.welbedex.shinephone.server.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityInverterDetailBinding;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Detail of a classic inverter (invType 0), a MAX (1), a JLINV (2) or a pumper (4): status, model
 * and serial number, today's and total energy, the power against the nominal power, and a day
 * curve or month, year and total bars. Control, edit, log and all-parameters open their screens.
 * TLXDetailActivity shows a TLX through the same views.
 */
public class InverterDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    TextView tvTitle;
    ImageView ivLeft;
    TextView tvRight;
    LinearLayout headerView;
    NestedScrollView nestedScrollView;
    TextView tvCurrentPower;
    RoundProgressBar roundProgressBar1;
    RadioGroup rgDate;
    FrameLayout btnadvance;
    TextView txData;
    FrameLayout btnback;
    LinearLayout llDate;
    LinearLayout chartsview;
    TextView tvSnValue;
    TextView tvEleToday;
    TextView tvRatePower;
    TextView tvEleTotal;
    TextView tvPower;
    TextView powerUnits;
    LinearLayout llPower;
    TextView tvDeviceStatus;
    TextView tvModelValue;
    TabLayout tlTab;
    LinearLayout llAllParams;
    FrameLayout flFull;
    LinearLayout llBottom;
    /**
     * Never assigned in this class, so it stays null here and every export-limit step skips it
     * unless a subclass sets it.
     */
    TextView tvAntibackflow;
    SwipeRefreshLayout mSwipeRefresh;

    protected String deviceId;
    protected String deviceAilas;
    protected String datalogSn;
    protected String plantId;
    protected String model;
    protected int invType;
    protected int maxType;
    protected int deviceStatus;
    protected boolean lost;
    /**
     * Nominal power text from the last day reply, empty until then; showEnergy turns an empty or
     * non-numeric value into zero progress, and the all-parameters screen receives it as is.
     */
    protected String snominalPower = "";
    /**
     * Set once by initUrls from invType and deviceId; loadParams, loadData and loadBars only read
     * them.
     */
    protected String paramsUrl;
    protected String dayUrl;
    protected String monthUrl;
    protected String yearUrl;
    protected String totalUrl;
    /** 1 day curve, 2 month, 3 year, 4 total bars. */
    private int index = 1;
    /**
     * A fixed English locale keeps the date digits in Latin form whatever the device language, as
     * the requests and the substring cuts in loadBars expect.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * The shown day, which starts at now; moveDate and the picker replace its time through
     * setDate, so every request and the label read this one instance.
     */
    private final Calendar date = Calendar.getInstance();
    /**
     * Each chart is created anew whenever the view type changes, and only the one currently in
     * chartsview is visible.
     */
    private LineChart lineChart;
    private BarChart barChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because every view field is assigned there, and all later steps use them.
        initContentView();
        // Paired with the unregister in onDestroy; it delivers the rename and delete messages
        // handled below.
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        deviceId = extras.getString("id");
        deviceAilas = extras.getString("deviceAilas");
        datalogSn = extras.getString("datalogSn");
        plantId = extras.getString("plantId");
        model = extras.getString("model");
        invType = extras.getInt("invType", 0);
        maxType = extras.getInt("maxType", 0);
        // Defaults to -1 when absent, which getStatusText shows as lost.
        deviceStatus = extras.getInt("deviceStatus", -1);
        lost = extras.getBoolean("lost", false);
        // Needs invType and deviceId, so the extras must be read before it.
        initUrls();
        initViews();
        loadParams();
        loadData();
    }

    /**
     * Sets the layout and takes its views.
     */
    protected void initContentView() {
        ActivityInverterDetailBinding binding = ActivityInverterDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tvTitle = binding.headerView.tvTitle;
        ivLeft = binding.headerView.ivLeft;
        tvRight = binding.headerView.tvRight;
        headerView = binding.headerView.getRoot();
        nestedScrollView = binding.nestedScrollView;
        tvCurrentPower = binding.tvCurrentPower;
        roundProgressBar1 = binding.roundProgressBar1;
        rgDate = binding.rgDate;
        btnadvance = binding.btnadvance;
        txData = binding.txData;
        btnback = binding.btnback;
        llDate = binding.llDate;
        chartsview = binding.chartsview;
        tvSnValue = binding.tvSnValue;
        tvEleToday = binding.tvEleToday;
        tvRatePower = binding.tvRatePower;
        tvEleTotal = binding.tvEleTotal;
        tvPower = binding.tvPower;
        powerUnits = binding.powerUnits;
        llPower = binding.llPower;
        tvDeviceStatus = binding.tvDeviceStatus;
        tvModelValue = binding.tvModelValue;
        tlTab = binding.tlTab;
        llAllParams = binding.llAllParams;
        flFull = binding.flFull;
        llBottom = binding.llBottom.getRoot();
        mSwipeRefresh = binding.swipeRefresh;
        // One listener serves every clickable view; onViewClicked tells them apart by view id.
        for (View view : new View[]{ivLeft, tvRight, btnadvance, txData, btnback, llPower, llAllParams, flFull,
                binding.llBottom.llLog, binding.llBottom.llControl, binding.llBottom.llEdit, binding.ivCopy}) {
            view.setOnClickListener(this::onViewClicked);
        }
    }

    /**
     * The requests of each family: its parameters and its day, month, year and total energy.
     */
    protected void initUrls() {
        Urlsutil urls = new Urlsutil();
        // MAX (1) and JLINV (2) each have their own five requests; every other invType uses the
        // classic inverter's.
        if (invType == 1) {
            paramsUrl = urls.getInverterParams_max + "&maxId=" + deviceId;
            dayUrl = urls.getInverterData_max;
            monthUrl = urls.getMaxMonthPac;
            yearUrl = urls.getMaxYearPac;
            totalUrl = urls.getMaxTotalPac;
        } else if (invType == 2) {
            paramsUrl = urls.getInverterParams_jlinv + "&jlinvId=" + deviceId;
            dayUrl = urls.getInverterData_jlinv;
            monthUrl = urls.getMonthPac_jlinv;
            yearUrl = urls.getYearPac_jlinv;
            totalUrl = urls.getTotalPac_jlinv;
        } else {
            // A pumper (4) differs from the classic inverter only in its parameter request; its
            // day, month, year and total requests are the classic ones.
            paramsUrl = invType == 4 ? Urlsutil.getPumperParams() + "&id=" + deviceId
                    : urls.getInverterParams + "&inverterId=" + deviceId;
            dayUrl = urls.inverterAgetDps;
            monthUrl = urls.inverterAgetgetMps;
            yearUrl = urls.inverterAgetgetYps;
            totalUrl = urls.inverterAgetgetTps;
        }
    }

    /** The deviceType the parameter and setting screens take for this device. */
    protected String getDeviceTypeStr() {
        switch (invType) {
            case 1:
                return "inverter_max";
            case 2:
                return "inverter_JLINV";
            case 4:
                return "inverter_yang";
            default:
                return "inverter";
        }
    }

    private void initViews() {
        tvTitle.setText(TextUtils.isEmpty(deviceAilas) ? getString(R.string.all_interver) : deviceAilas);
        tvRight.setVisibility(View.INVISIBLE);
        tvSnValue.setText(deviceId);
        if (!TextUtils.isEmpty(model)) {
            tvModelValue.setText(model);
        }
        // Computed from the extras before any reply; nothing below updates it.
        tvDeviceStatus.setText(getStatusText());
        if (tvAntibackflow != null) {
            tvAntibackflow.setVisibility(View.GONE);
        }
        flFull.setVisibility(View.GONE);
        // Zero placeholders until the day reply arrives; with the nominal power still empty, the
        // progress ring starts at 0.
        showEnergy("0", "0", "0");
        txData.setText(sdf.format(date.getTime()));
        rgDate.setOnCheckedChangeListener(this);
        mSwipeRefresh.setOnRefreshListener(() -> {
            loadParams();
            loadData();
        });
        // The day view is checked at start, so the line chart is the first chart.
        addLineChart();
        // A demo session that is not browsing through OSS hides the all-parameters row and the
        // bottom actions.
        if (Cons.isflag && !Constant.isOss2Server) {
            MyUtils.hideAllView(View.GONE, llAllParams, llBottom);
        }
    }

    private String getStatusText() {
        if (lost) {
            return getString(R.string.all_Lost);
        }
        // the codes the device list shows for the same row (Fragment1V2Adapter): 1 waiting,
        // 2 normal, 4 fault; a TLX's one lower (0 waiting, 1 normal, 3 fault)
        switch (this instanceof TLXDetailActivity ? deviceStatus + 1 : deviceStatus) {
            case 1:
                return getString(R.string.all_Waiting);
            case 2:
                return getString(R.string.all_Normal);
            case 4:
                return getString(R.string.all_Fault);
            default:
                return getString(R.string.all_Lost);
        }
    }

    /**
     * The model of the device; the reply also holds its firmware, shown on the parameter screen.
     */
    protected void loadParams() {
        GetUtil.get(paramsUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // Keeps the current model when the reply lacks the key; an error reply leaves
                    // it unchanged.
                    model = object.optString("inverterType", model);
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

    /**
     * Today's data: energy, power and nominal power, and the day curve ("invPacData").
     */
    protected void loadData() {
        Mydialog.Show(this, "");
        // Always asks for the shown day (type=1), even while a bar view is selected, so a swipe
        // refresh also updates energy and power.
        GetUtil.get(dayUrl + "&id=" + deviceId + "&type=1&date=" + sdf.format(date.getTime()), new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                // Stops the swipe spinner in both outcomes, so a refresh never stays stuck.
                mSwipeRefresh.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(json);
                    // A "501" message means the server does not know this device; the screen keeps
                    // its placeholders.
                    if ("501".equals(object.optString("msg"))) {
                        toast(R.string.inverter_inexistence);
                        return;
                    }
                    // Set before showEnergy because the progress ring divides by it.
                    snominalPower = object.optString("nominalPower", "0");
                    showEnergy(object.optString("eToday", "0"), object.optString("eTotal", "0"), object.optString("power", "0"));
                    if (tvAntibackflow != null) {
                        // Shown while the device limits its export.
                        tvAntibackflow.setVisibility(object.optInt("exportLimit") > 0 ? View.VISIBLE : View.GONE);
                        tvAntibackflow.setText(getString(R.string.m防逆流功率设置值) + ":" + object.optString("exportLimitPower2") + "w");
                    }
                    // The curve is drawn only if the day view is still selected, since the bars
                    // may have replaced the line chart while the request ran.
                    if (index == 1) {
                        showLine(object.optJSONObject("invPacData"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {
                Mydialog.Dismiss();
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * kWh, or MWh with two decimals above 10000 kWh; the power against the nominal power in %.
     */
    private void showEnergy(String eToday, String eTotal, String power) {
        tvEleToday.setText(energyText(getString(R.string.fragment1_Puser), eToday));
        tvEleTotal.setText(energyText(getString(R.string.inverter_allquantity), eTotal));
        SpannableStringBuilder powerText = SpanableStringUtils.getSpanableBuilder(power).setBold(true)
                .append("W").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.5f).create();
        tvCurrentPower.setText(powerText);
        tvRatePower.setText(getString(R.string.inverterdevicedata_power) + ":" + snominalPower);
        // Example: power 1500 with nominal 3000 gives 50; a nominal of 0, empty or non-numeric, or
        // a non-numeric power, leaves 0.
        int progress = 0;
        try {
            double nominal = Double.parseDouble(snominalPower);
            if (nominal > 0) {
                progress = (int) (Double.parseDouble(power) * 100 / nominal);
            }
        } catch (Exception e) {
            progress = 0;
        }
        roundProgressBar1.setProgressAnim(progress);
    }

    private SpannableStringBuilder energyText(String title, String value) {
        double energy;
        try {
            energy = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            energy = 0;
        }
        // Example: 12345.6 becomes 12.35 MWh (12345.6 / 1000 rounded half up); exactly 10000 stays
        // kWh, and non-numeric text is shown unchanged with kWh.
        boolean mwh = energy > 10000;
        String shown = mwh ? String.valueOf(new BigDecimal(Double.toString(energy))
                .divide(new BigDecimal(1000), 2, BigDecimal.ROUND_HALF_UP).doubleValue()) : value;
        return SpanableStringUtils.getSpanableBuilder(title).append(" ").append(shown).setBold(true)
                .append(mwh ? "MWh" : "kWh").setProportion(0.8f).create();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Going back to the day view reloads the whole day reply, which both refreshes the energy
        // and redraws the curve.
        if (checkedId == R.id.radio_button11) {
            index = 1;
            addLineChart();
            loadData();
            return;
        }
        // radio_button22 is the month view, radio_button33 the year view, and any other id the
        // total view.
        index = checkedId == R.id.radio_button22 ? 2 : checkedId == R.id.radio_button33 ? 3 : 4;
        addBarChart();
        loadBars();
    }

    /**
     * The bars of the month (days), the year (months) or all years.
     */
    private void loadBars() {
        String day = sdf.format(date.getTime());
        // The date "yyyy-MM-dd" is cut to "yyyy-MM" for the month or "yyyy" for the year; the
        // total request sends no date.
        String url = index == 2 ? monthUrl + "&date=" + day.substring(0, 7)
                : index == 3 ? yearUrl + "&date=" + day.substring(0, 4) : totalUrl;
        Mydialog.Show(this, "");
        GetUtil.get(url + "&id=" + deviceId, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    List<List<BarEntry>> bars = new ArrayList<>();
                    bars.add(new ArrayList<>());
                    // A list holding one empty series is handed to MyUtils.parseBarChart1Data and
                    // then drawn with a single green color pair.
                    MyUtils.parseBarChart1Data(bars, new JSONObject(json), 1);
                    MyUtils.setBarChartData(InverterDetailActivity.this, barChart, bars,
                            new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {
                Mydialog.Dismiss();
            }
        });
    }

    private void showLine(JSONObject invPacData) {
        // A reply without "invPacData" leaves the chart as it was.
        if (invPacData == null) return;
        List<ArrayList<Entry>> lines = new ArrayList<>();
        lines.add(new ArrayList<>());
        MyUtils.parseLineChart1Data(lines, invPacData, 1);
        MyUtils.setLineChartData(this, lineChart, lines, new int[]{R.color.chart_green_click_line},
                new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
    }

    private void addLineChart() {
        // Clears the container so that it only ever holds one chart.
        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        chartsview.addView(lineChart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        MyUtils.initLineChart(this, lineChart, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true,
                R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
    }

    private void addBarChart() {
        chartsview.removeAllViews();
        barChart = new BarChart(this);
        chartsview.addView(barChart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
    }

    /**
     * Moves the date by days (day view), months (month view) or years (year view), never past today.
     */
    private void moveDate(int step) {
        // Works on a copy, so a rejected step leaves the date unchanged.
        Calendar moved = (Calendar) date.clone();
        moved.add(index == 1 ? Calendar.DAY_OF_MONTH : index == 2 ? Calendar.MONTH : Calendar.YEAR, step);
        Calendar now = Calendar.getInstance();
        // Day steps past today are refused. A month or year step that lands after now but still in
        // the current month (month view) or year (year view) is clamped to now; for example, in
        // the month view, stepping from the 20th of last month when today is the 10th lands on
        // today.
        if (moved.after(now)) {
            if (index == 1 || moved.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                    || index == 2 && moved.get(Calendar.MONTH) != now.get(Calendar.MONTH)) return;
            moved = now;
        }
        setDate(moved);
    }

    private void setDate(Calendar moved) {
        // Copies the time into the shared instance rather than replacing it, then reloads
        // whichever view is selected.
        date.setTime(moved.getTime());
        txData.setText(sdf.format(date.getTime()));
        if (index == 1) {
            loadData();
        } else {
            loadBars();
        }
    }

    /** The screen that sets this device. */
    protected Intent getControlIntent() {
        // A pumper opens its own settings screen; every other family opens InverterSet2Activity,
        // which reads these two extras in its onCreate.
        Intent intent = new Intent(this, invType == 4 ? InverterPumperSetActivity.class : InverterSet2Activity.class);
        intent.putExtra("inverterId", deviceId);
        intent.putExtra("deviceType", getDeviceTypeStr());
        return intent;
    }

    /** The device type of the event list. */
    protected int getEventDeviceType() {
        // 0 for every family shown here; a subclass can return another event type.
        return 0;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.btnadvance) {
            moveDate(-1);
        } else if (id == R.id.btnback) {
            moveDate(1);
        } else if (id == R.id.txData) {
            new DatePickerDialog(this, (picker, y, m, d) -> {
                Calendar picked = Calendar.getInstance();
                picked.set(y, m, d);
                // The picked calendar keeps the current time of day, so choosing today passes the
                // check and only later days are ignored.
                if (!picked.after(Calendar.getInstance())) setDate(picked);
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.iv_copy) {
            AppUtils.copyText(this, deviceId);
            toast(R.string.copy_success);
        } else if (Cons.isflag || Constant.isOss2Server) {
            // Demo and OSS-browsing sessions can look but not open the device's other screens.
            if (id != R.id.ll_power) toast(R.string.m7);
        } else if (id == R.id.ll_control) {
            startActivity(getControlIntent());
        } else if (id == R.id.ll_edit) {
            Intent intent = new Intent(this, EditDeviceActivity.class);
            intent.putExtra("deviceId", deviceId);
            // Forwards the deviceType this screen itself was opened with, while invType is sent as
            // text.
            intent.putExtra("deviceType", getIntent().getStringExtra("deviceType"));
            intent.putExtra("invType", String.valueOf(invType));
            intent.putExtra("deviceAilas", deviceAilas);
            startActivity(intent);
        } else if (id == R.id.ll_log) {
            OverViewEventActivity.jumpActivity(this, deviceId, getEventDeviceType());
        } else if (id == R.id.ll_all_params) {
            Intent intent = new Intent(this, NewInverterdevicedataActivity.class);
            intent.putExtra("inverterId", deviceId);
            intent.putExtra("datalogSn", datalogSn);
            intent.putExtra("deviceAilas", deviceAilas);
            // Sends the nominal power from the last day reply, which is empty if none has arrived.
            intent.putExtra("snominalPower", snominalPower);
            intent.putExtra("deviceType", getParamsDeviceType());
            intent.putExtra("maxType", maxType);
            intent.putExtra("invType", String.valueOf(invType));
            startActivity(intent);
        }
    }

    /** The deviceType of the parameter screen. */
    protected String getParamsDeviceType() {
        return getDeviceTypeStr();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg message) {
        // A rename made on the edit screen updates this title without a reload.
        deviceAilas = message.getName();
        tvTitle.setText(deviceAilas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg message) {
        // A deleted device's detail is closed.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the bus stops delivering to a finished screen.
        EventBus.getDefault().unregister(this);
    }
}
