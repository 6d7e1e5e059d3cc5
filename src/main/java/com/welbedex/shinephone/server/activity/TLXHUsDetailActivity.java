/*
 * Shows the detail screen for one device, identified by the id extra: status, serial and model in
 * the header, energy totals, battery SOC, a power-flow diagram, and a chart of day, month, year or
 * total data. onCreate reads the device fields from the intent extras and builds the request URLs.
 * It then sends four independent requests: device info (totals, battery, export limit), model,
 * chart data, and the system status that drives the flow arrows. Chart state lives in index (which
 * tab), type (which series) and nowDate (which period); the tabs, the series picker, the date
 * picker and the step buttons change these fields and then call getRealTimeData to rebuild the URL
 * and reload. Other actions open related screens, and EventBus messages rename or close the
 * screen.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHSetActivity;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.bean.v2.TLXHInfoBean;
import com.welbedex.shinephone.server.popup.BatteryInfoPopup;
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
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomBattaryView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the date radio group's listener and as the share callback, so tab switches
 * arrive in onCheckedChanged and share outcomes arrive in the onStart, onResult, onError and
 * onCancel overrides.
 */
public class TLXHUsDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, UMShareListener {


    /**
     * Label placed at position 9 of the day-series keys in initString; selectKeys turns position 9
     * into type 10 and shows it with the % unit.
     */
    private static final String bdc1 = "SOC";
    private static final String bdc2 = "SOC";

    /**
     * Series code sent as the type query parameter on every chart request. The 3 here is replaced
     * before any request: initString calls selectKeys(9), so the first chart asks for type 10.
     */
    private int type = 3;
    /**
     * Bar series parsed from the last month, year or total response; rebuilt on each response.
     */
    private List<List<BarEntry>> dataListBar;
    /**
     * Selected chart tab: 1 day (line chart), 2 month, 3 year, 4 total (bar chart). It picks the
     * URL in getRealTimeData, the step unit in minusDate and plusDate, and the type offset in
     * selectKeys.
     */
    private int index = 1;
    /**
     * Line series parsed from the last day response.
     */
    private List<ArrayList<Entry>> dataListLine;
    private LineChart lineChart;
    private BarChart barChart;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    /**
     * nowDate holds the selected period as yyyy-MM-dd, even on the month and year tabs, where only
     * its leading parts are sent.
     */
    private String nowDate, deviceId, deviceAilas, deviceBeanType;
    /**
     * Default-locale format used by initVeiws and onCheckedChanged to write today's date into
     * nowDate.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * prePto comes from the pto extra and only changes the waiting-status text in refreshUI; model
     * is first taken from the extras and later replaced by the model response.
     */
    private String prePto, model;

    /**
     * Left empty: granting permissions starts nothing on this screen.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @BindView(R.id.iv_question_mark)
    ImageView iv_question_mark;
    @BindView(R.id.tvAntibackflow)
    TextView tvAntibackflow;
    @BindView(R.id.btnback)
    FrameLayout btnback;
    @BindView(R.id.btnadvance)
    FrameLayout btnadvance;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.ll_power)
    LinearLayout llPower;

    /**
     * Series labels for each tab: list1 for day (14 entries), and list2, list3 and list4 for
     * month, year and total (3 each). onCheckedChanged copies one of them into dataTypeKeys.
     */
    private String[] list1, list2, list3, list4;
    /**
     * Labels offered by the series picker for the current tab. selectKeys reads the chosen label
     * from it by position, so it must hold the current tab's list before selectKeys runs.
     */
    private List<String> dataTypeKeys;

    /**
     * Handle returned by ButterKnife.bind in onCreate.
     */
    private Unbinder bind;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;


    /**
     * plantId is sent together with deviceId in the system-status request.
     */
    private String plantId;
    private String datalogSn;
    /**
     * True when the extras mark the device lost. refreshUI then shows the lost status and colours,
     * and initMixAnimAndUi zeroes the gauge and the power readings and idles every flow.
     */
    private boolean lost;
    /**
     * Status code from the extras. 0 is shown as waiting, optionally with a PTO or manual-shutdown
     * suffix; other values are mapped to text and colour by MixUtil.
     */
    private int deviceStatus;
    private int storageType;

    @BindView(R.id.power_units)
    TextView powerUnits;
    /**
     * URL of the last chart request; getRealTimeData rebuilds it from the tab's base URL,
     * deviceId, period and type.
     */
    private String realTimeDataUrl;
    private String dataUrl;
    /**
     * Base URLs for the four chart tabs, set in initString and chosen by index.
     */
    private String dayUrl;
    private String monthUrl;
    private String yearUrl;
    private String totalUrl;

    /**
     * Last parsed device-info response; source of the energy totals and the battery SOC.
     */
    private TLXHInfoBean paramsBean;

    /**
     * Request for the model text, built in initUrlOrString from deviceId.
     */
    private String modelUrl;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.battary_view)
    CustomBattaryView battaryView;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    @BindView(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;
    @BindView(R.id.tv_current_power)
    TextView tvCurrentPower;
    @BindView(R.id.tv_rate_power)
    TextView tvRatePower;
    @BindView(R.id.tv_take_power)
    TextView tvTakePower;
    @BindView(R.id.tv_take_status)
    TextView tvTakeStatus;
    @BindView(R.id.tv_electric_power)
    TextView tvElectricPower;
    @BindView(R.id.tv_electric_status)
    TextView tvElectricStatus;


    /**
     * Arrows and idle dots of the power-flow diagram come in sets of three views; the animMix
     * methods show one set per link and hide the others.
     */
    @BindView(R.id.ivInv1Point21)
    ImageView ivInv1Point21;
    @BindView(R.id.ivInv1Point22)
    ImageView ivInv1Point22;
    @BindView(R.id.ivInv1Point23)
    ImageView ivInv1Point23;
    @BindView(R.id.ivAmeterDown11)
    ImageView ivAmeterDown11;
    @BindView(R.id.ivAmeterDown12)
    ImageView ivAmeterDown12;
    @BindView(R.id.ivAmeterDown13)
    ImageView ivAmeterDown13;
    @BindView(R.id.ivAmeterPoint11)
    ImageView ivAmeterPoint11;
    @BindView(R.id.ivAmeterPoint12)
    ImageView ivAmeterPoint12;
    @BindView(R.id.ivAmeterPoint13)
    ImageView ivAmeterPoint13;
    @BindView(R.id.ivInv1Right21)
    ImageView ivInv1Right21;
    @BindView(R.id.ivInv1Right22)
    ImageView ivInv1Right22;
    @BindView(R.id.ivInv1Right23)
    ImageView ivInv1Right23;
    @BindView(R.id.ivAmeterDown41)
    ImageView ivAmeterDown41;
    @BindView(R.id.ivAmeterDown42)
    ImageView ivAmeterDown42;
    @BindView(R.id.ivAmeterDown43)
    ImageView ivAmeterDown43;
    @BindView(R.id.ivAmeterPoint41)
    ImageView ivAmeterPoint41;
    @BindView(R.id.ivAmeterPoint42)
    ImageView ivAmeterPoint42;
    @BindView(R.id.ivAmeterPoint43)
    ImageView ivAmeterPoint43;

    /**
     * Second-direction arrows: the left set runs while discharging, and the top set runs while
     * pactouser is positive.
     */
    @BindView(R.id.ivInv1Left21)
    ImageView mIvInv1Left21;
    @BindView(R.id.ivInv1Left22)
    ImageView mIvInv1Left22;
    @BindView(R.id.ivInv1Left23)
    ImageView mIvInv1Left23;
    @BindView(R.id.ivInvTop41)
    ImageView mIvInvTop41;
    @BindView(R.id.ivInvTop42)
    ImageView mIvInvTop42;
    @BindView(R.id.ivInvTop43)
    ImageView mIvInvTop43;
    @BindView(R.id.group_point_1)
    Group groupPoint1;
    @BindView(R.id.group_point_2)
    Group groupPoint2;
    @BindView(R.id.group_right_2)
    Group groupRight2;
    @BindView(R.id.group_down_1)
    Group groupDown1;
    @BindView(R.id.group_down_4)
    Group groupDown4;
    @BindView(R.id.group_point_3)
    Group groupPoin3;

    @BindView(R.id.groupInvTop4)
    Group mGroupInvTop4;

    @BindView(R.id.groupBatLeft)
    Group mGroupBatLeft;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Three alpha animations, loaded once in initAnim and handed out in 1-2-3 order to each
     * three-view arrow set.
     */
    private Animation mAnimAlpah1;
    private Animation mAnimAlpah2;
    private Animation mAnimAlpah3;

    /**
     * Unit shown beside the series picker: V, %, W or kWh, chosen in selectKeys and
     * onCheckedChanged.
     */
    private String mUnit = "W";

    /**
     * The init order matters. initVeiws must set nowDate and create lineChart before initIntent,
     * whose initString puts nowDate into the first chart URL and calls selectKeys on bound views.
     * initIntent must build dataUrl and modelUrl before initData and initModel send them. initAnim
     * must load the animations before the status response can start them. The EventBus
     * registration made here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxhus_detail);
        bind = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The tab layout is cleared and given a single label tab built from two resource strings.
        String labelData = getString(R.string.m实时) + " " + getString(R.string.inverter_data);
        tlTab.removeAllTabs();
        TabLayout.Tab tab = tlTab.newTab();
        tab.setText(labelData);
        tlTab.addTab(tab);

        initVeiws();
        initIntent();
        initData();
        initModel();
        initAnim();
        initRealTimeData();
        getTLXHSysStatus();
    }


    private long timeLong = 0;
    private int timer = 0;
    private static final String mIdKey = "&id=";


    /**
     * Marks when the screen became visible, for the time log written in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
    }

    /**
     * Logs how long the screen was visible, then resets the markers, so a pause without a prior
     * resume logs nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timeLong != 0) {
            // The cast applies to the millisecond difference, and integer division drops the
            // remainder: 65,400 ms gives 65 seconds.
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_3_4", "time_3_4", timer);
            timeLong = 0;
            timer = 0;
        }
    }

    /**
     * Fetches the model from modelUrl and writes inverterType into model and the model label.
     * optString yields an empty string when the key is absent, which then clears the label. Parse
     * errors and failed requests leave the text that refreshUI set from the extras.
     */
    private void initModel() {
        Mydialog.Show(TLXHUsDetailActivity.this, "");
        GetUtil.get(modelUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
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

    private void initAnim() {
        mAnimAlpah1 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_1);
        mAnimAlpah2 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_2);
        mAnimAlpah3 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_3);
    }

    /**
     * Posts plantId and deviceId to the system-status endpoint. Only a result of 1 parses obj into
     * MixStatusBean and updates the diagram; other results, parse errors and login errors leave
     * the diagram as it was.
     */
    private void getTLXHSysStatus() {
        PostUtil.post(Urlsutil.postSystemStatus_TLX(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("id", deviceId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        String obj = jsonObject.getJSONObject("obj").toString();
                        MixStatusBean mixStatusBean = new Gson().fromJson(obj, MixStatusBean.class);
                        initMixAnimAndUi(mixStatusBean);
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
     * Drives the flow diagram and the gauge from one status snapshot, link by link: battery, PV,
     * local load, grid. Charging wins when both charge and discharge power are positive. When lost
     * is set, the last block overrides all the earlier choices.
     */
    private void initMixAnimAndUi(MixStatusBean mixStatusBean) {
        //表示充电
        if (mixStatusBean.getChargePower() > 0) {
            mixStatusBean.getChargePower();
            animMixCharge();
        } else if (mixStatusBean.getPdisCharge1() > 0) {
            //表示放电
            mixStatusBean.getPdisCharge1();
            animMixDisCharge();
        } else {
            animMixNoCharge();
        }

        // PV power text: the value as given, then a kW suffix drawn at half size in the title_3
        // colour.
        SpannableStringBuilder pvBuilder = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixStatusBean.getPpv())).setBold(false)
                .append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.5f)
                .create();
        tvCurrentPower.setText(pvBuilder);
        // Rated power is shown to one decimal place.
        String powerStr = getString(R.string.m189额定功率) + "(kW):" + MyUtils.double2String(mixStatusBean.getpMax(), 1);
        tvRatePower.setText(powerStr);
        if (!lost) {
            // The gauge percent is PV power over rated power, guarded against a zero rated power.
            // Example: Ppv 3.2 and pMax 5.0 give 3.2 × 100 / 5.0 = 64.0, rounded to 64.
            double progress = mixStatusBean.getpMax() > 0 ? (mixStatusBean.getPpv() * 100.0f) / mixStatusBean.getpMax() : 0;
            roundProgressBar1.setProgressAnim((int) Math.round(progress));
        } else {
            roundProgressBar1.setProgressAnim(0);
        }

        // The PV arrow state follows Ppv alone.
        if (mixStatusBean.getPpv() > 0) {
            animMixPpv();
        } else {
            animMixNoPpv();
        }

        // Load arrows run when local load is positive; the load reading below is written either
        // way.
        if (mixStatusBean.getpLocalLoad() > 0) {
            animMixUserLoad();
        } else {
            animMixNoLoad();
        }

        SpannableStringBuilder scBuilder = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixStatusBean.getpLocalLoad())).setBold(true)
                .append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                .create();
        tvTakePower.setText(scBuilder);
        tvTakeStatus.setText(R.string.m211用电功率);

        // Export is checked before import, so when both are positive the feed label and the export
        // arrows win. With neither, the import label is shown with 0.
        if (mixStatusBean.getPactogrid() > 0) {
            tvElectricStatus.setText(R.string.m262馈电功率);
            SpannableStringBuilder sgBuilder = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixStatusBean.getPactogrid())).setBold(true)
                    .append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                    .create();
            tvElectricPower.setText(sgBuilder);
            animMixPacToGrid();
        } else if (mixStatusBean.getPactouser() > 0) {
            tvElectricStatus.setText(R.string.m261取电功率);
            SpannableStringBuilder sgBuilder = SpanableStringUtils.getSpanableBuilder(String.valueOf(mixStatusBean.getPactouser())).setBold(true)
                    .append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                    .create();
            tvElectricPower.setText(sgBuilder);
            animMixGridToPac();
        } else {
            tvElectricStatus.setText(R.string.m261取电功率);
            SpannableStringBuilder sgBuilder = SpanableStringUtils.getSpanableBuilder(String.valueOf(0)).setBold(true)
                    .append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                    .create();
            tvElectricPower.setText(sgBuilder);
            animMixNoGrid();
        }


        // Runs after every other branch, so its idle arrows and 0.0 values replace what those
        // branches set. The grid reading becomes plain text without the styled unit.
        if (lost) {
            animMixNo();
            SpannableStringBuilder zeroBuilder = SpanableStringUtils.getSpanableBuilder("0.0").setBold(false)
                    .append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                    .create();
            tvCurrentPower.setText(zeroBuilder);
            tvTakePower.setText(zeroBuilder);
            tvElectricPower.setText("0.0kW");
        }

        // The snapshot is stored as the tag of the question-mark icon, where the click handler
        // looks it up.
        iv_question_mark.setTag(mixStatusBean);
    }

    /**
     * Charging: stops and hides the discharge arrows and the idle dots, shows the right-hand set
     * and starts its three animations.
     */
    private void animMixCharge() {
        MyUtils.clearAnim(mIvInv1Left23, mIvInv1Left22, mIvInv1Left21);
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Point21, ivInv1Point22, ivInv1Point23, mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        MyUtils.showAllView(ivInv1Right21, ivInv1Right22, ivInv1Right23);
        ivInv1Right21.startAnimation(mAnimAlpah1);
        ivInv1Right22.startAnimation(mAnimAlpah2);
        ivInv1Right23.startAnimation(mAnimAlpah3);
    }

    /**
     * Discharging, the mirror of animMixCharge. The animations go to views 23, 22 and 21 in that
     * order, so the sequence runs opposite to the charge arrows.
     */
    private void animMixDisCharge() {
        MyUtils.clearAnim(ivInv1Right21, ivInv1Right22, ivInv1Right23);
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Point21, ivInv1Point22, ivInv1Point23, ivInv1Right21, ivInv1Right22, ivInv1Right23);
        MyUtils.showAllView(mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        mIvInv1Left23.startAnimation(mAnimAlpah1);
        mIvInv1Left22.startAnimation(mAnimAlpah2);
        mIvInv1Left21.startAnimation(mAnimAlpah3);
    }

    /**
     * Idle battery link: stops and hides both arrow sets and shows only the dots. Hidden views are
     * INVISIBLE, so the layout does not shift.
     */
    private void animMixNoCharge() {
        MyUtils.clearAnim(ivInv1Right21, ivInv1Right22, ivInv1Right23, mIvInv1Left23, mIvInv1Left22, mIvInv1Left21);
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Right21, ivInv1Right22, ivInv1Right23, mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        MyUtils.showAllView(ivInv1Point21, ivInv1Point22, ivInv1Point23);

    }

    /**
     * Load on: hides the idle dots and starts the downward arrows.
     */
    private void animMixUserLoad() {
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint11, ivAmeterPoint12, ivAmeterPoint13);
        MyUtils.showAllView(ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        ivAmeterDown11.startAnimation(mAnimAlpah1);
        ivAmeterDown12.startAnimation(mAnimAlpah2);
        ivAmeterDown13.startAnimation(mAnimAlpah3);
    }

    /**
     * Load idle: stops the downward arrows before hiding them, then shows the dots.
     */
    private void animMixNoLoad() {
        MyUtils.clearAnim(ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        MyUtils.showAllView(ivAmeterPoint11, ivAmeterPoint12, ivAmeterPoint13);
    }

    /**
     * Export: hides the top arrows and the dots and runs the downward set.
     */
    private void animMixPacToGrid() {
        MyUtils.clearAnim(mIvInvTop41, mIvInvTop42, mIvInvTop43);
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43, mIvInvTop41, mIvInvTop42, mIvInvTop43);
        MyUtils.showAllView(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        ivAmeterDown41.startAnimation(mAnimAlpah1);
        ivAmeterDown42.startAnimation(mAnimAlpah2);
        ivAmeterDown43.startAnimation(mAnimAlpah3);
    }

    /**
     * Import: runs the top set with animation 1 on view 43, so it moves opposite to the export
     * arrows.
     */
    private void animMixGridToPac() {
        MyUtils.clearAnim(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43, ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.showAllView(mIvInvTop41, mIvInvTop42, mIvInvTop43);

        mIvInvTop43.startAnimation(mAnimAlpah1);
        mIvInvTop42.startAnimation(mAnimAlpah2);
        mIvInvTop41.startAnimation(mAnimAlpah3);

    }

    /**
     * Grid idle: stops and hides both directions and shows the dots.
     */
    private void animMixNoGrid() {
        MyUtils.clearAnim(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43, mIvInvTop43, mIvInvTop42, mIvInvTop41);
        MyUtils.hideAllView(View.INVISIBLE, mIvInvTop41, mIvInvTop42, mIvInvTop43, ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.showAllView(ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43);


    }

    /**
     * Puts every link in its idle state; used when the device is lost.
     */
    private void animMixNo() {
        animMixNoCharge();
        animMixNoPpv();
        animMixNoGrid();
        animMixNoLoad();
    }


    private void animAmterPpv() {

    }

    private void animMixPpv() {

    }

    private void animMixNoPpv() {

    }


    /**
     * First chart load, for the URL that initString built from today's date and type 10.
     */
    private void initRealTimeData() {
        setLineChart(realTimeDataUrl);
    }

    /**
     * Requests day data and draws it into whichever chart lineChart refers to when the response
     * arrives. The parser receives a list seeded with one empty series plus the invPacData object,
     * and its returned list replaces dataListLine. A missing invPacData throws and is caught,
     * leaving the chart as it was; request errors are ignored.
     */
    public void setLineChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject object = jsonObject.getJSONObject("invPacData");
                    dataListLine = new ArrayList<>();
                    dataListLine.add(new ArrayList<>());
                    dataListLine = MyUtils.parseLineChart1Data(dataListLine, object, 1);
                    MyUtils.setLineChartData(TLXHUsDetailActivity.this, lineChart, dataListLine, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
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
     * Bar-chart counterpart of setLineChart for month, year and total data; the whole response
     * object is handed to the parser.
     */
    public void setBarChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    dataListBar = new ArrayList<>();
                    dataListBar.add(new ArrayList<BarEntry>());
                    dataListBar = MyUtils.parseBarChart1Data(dataListBar, jsonObject, 1);
                    MyUtils.setBarChartData(TLXHUsDetailActivity.this, barChart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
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
     * Going through Double.toString keeps the decimal form the user sees rather than the binary
     * expansion of the double. Example: 12345.0 / 1000 at scale 2 gives 12.35. A d2 of 0 throws
     * ArithmeticException.
     */
    public double divide(double d1, int d2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        // The int divisor also goes through a string, so both operands are exact decimals before
        // rounding half up at the given scale.
        BigDecimal b2 = new BigDecimal("" + d2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Sets up the header text, zeroed energy labels, today's date, an empty line chart and the
     * refresh gesture. It runs before initIntent, so the title set here is replaced by the device
     * alias in refreshUI.
     */
    private void initVeiws() {
        tvTitle.setText(R.string.all_interver);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The share button appears only when sharing is enabled and Cons.isflag is off; INVISIBLE
        // keeps its space in the title bar.
        if (ShareUtil.isShare(this) && !Cons.isflag) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.m分享);
        } else {
            tvRight.setVisibility(View.INVISIBLE);
        }

        // Placeholder totals of 0 kWh until the device-info response arrives.
        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ")
                .append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        tvEleToday.setText(builder);
        SpannableStringBuilder builder2 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ")
                .append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        tvEleTotal.setText(builder2);


        rgDate.setOnCheckedChangeListener(this);

        // Today's date becomes the starting period for the chart and the date label.
        Date date = new Date();
        nowDate = sdf.format(date);
        txData.setText(nowDate);


        addLineChart();

        // With Cons.isflag on and Constant.isOss2Server off, the parameter entry, the full-screen
        // entry and the bottom actions are removed with GONE.
        if (Cons.isflag && !Constant.isOss2Server) {
            MyUtils.hideAllView(View.GONE, llAllParams, flFull, llBottom);
        }

        battaryView.setSocText(0.0f);
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh reloads only the device info; the chart, model and status are not
        // requested again.
        mSwipeRefresh.setOnRefreshListener(this::initData);
    }

    /**
     * Replaces whatever chart is in chartsview with a new line chart that fills the container;
     * removing the old views first keeps a single chart on screen.
     */
    private void addLineChart() {
        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(llParams);
        chartsview.addView(lineChart);
        initLineChart();
    }

    private void initLineChart() {
        MyUtils.initLineChart(this, lineChart, 0, "", true, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true,
                R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                R.color.highLightColor, true, R.string.m4, R.string.m5);
        // Lets the user zoom the time axis horizontally.
        lineChart.setScaleXEnabled(true);
    }

    private void initBarChart() {
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
    }

    /**
     * Bar counterpart of addLineChart. onCheckedChanged calls it only when leaving the day tab, so
     * month, year and total share one bar chart.
     */
    public void addBarChart() {
        chartsview.removeAllViews();
        barChart = new BarChart(this);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(llParams);
        chartsview.addView(barChart);
        initBarChart();
    }

    /**
     * Copies the device fields from the extras, then builds the URLs and labels and paints the
     * header. With no extras the fields stay null, and string concatenation puts the text null
     * into the id parameter.
     */
    private void initIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceId = extras.getString("id");
            datalogSn = extras.getString("datalogSn");
            deviceAilas = extras.getString("deviceAilas");
            deviceBeanType = extras.getString("deviceType");
            model = extras.getString("model");
            storageType = extras.getInt("storageType");
            // lost defaults to false. Missing int extras read as 0, which refreshUI shows as
            // waiting.
            lost = extras.getBoolean("lost", false);
            deviceStatus = extras.getInt("deviceStatus");
            deviceBeanType = extras.getString("deviceType");
            plantId = extras.getString("plantId");
            prePto = extras.getString("pto");
        }
        initUrlOrString();
        initString();
        refreshUI();
    }


    /**
     * Builds the device-info and model URLs by appending &id= and deviceId to their endpoints.
     */
    private void initUrlOrString() {
        dataUrl = Urlsutil.postTlxInfo() + mIdKey + deviceId;
        modelUrl = Urlsutil.postParams_TLX() + mIdKey + deviceId;


    }

    /**
     * Paints the status text and colours, the title, the serial and the model from the intent
     * fields. Lost takes precedence over deviceStatus.
     */
    private void refreshUI() {
        int statusColorId;
        String statusStr;
        int batteryColorId;
        if (lost) {
            statusStr = getString(R.string.all_Lost);
            statusColorId = R.color.inverter_lost;
            batteryColorId = R.color.inverter_lost;
        } else {
            if (deviceStatus == 0) {
                // For status 0, the pto extra picks the suffix: 1 adds PTO, 0 adds the
                // manual-shutdown text, and anything else adds nothing.
                if ("1".equals(prePto)) {
                    statusStr = String.format("%s(%s)", mContext.getString(R.string.all_Waiting), "PTO");
                } else if ("0".equals(prePto)) {
                    statusStr = String.format("%s(%s)", mContext.getString(R.string.all_Waiting), mContext.getString(R.string.manualshutdown));
                } else {
                    statusStr = mContext.getString(R.string.all_Waiting);
                }
            } else {
                statusStr = getString(MixUtil.getTLXHStatusResText(deviceStatus));
            }
            // Devices that are not lost take their status colour from MixUtil and the standard
            // battery colour.
            statusColorId = MixUtil.getTLXHStatusColorId(deviceStatus);
            batteryColorId = R.color.color_battary_foreground;
        }

        battaryView.setElectricityColor(ContextCompat.getColor(this, batteryColorId));
        battaryView.setElectricityColor(ContextCompat.getColor(this, batteryColorId));
        roundProgressBar1.setCricleProgressColor(ContextCompat.getColor(this, statusColorId));
        tvDeviceStatus.setTextColor(ContextCompat.getColor(this, statusColorId));
        tvDeviceStatus.setText(statusStr);
        // The title shows the alias, and the serial label shows deviceId.
        tvTitle.setText(deviceAilas);
        tvSnValue.setText(deviceId);
        // A model from the extras is shown now; the model response may replace it later.
        if (!TextUtils.isEmpty(model)) {
            tvModelValue.setText(model);
        }
    }


    /**
     * Routes the bound click targets. Several actions depend on Cons.isflag and
     * Constant.isOss2Server. The full-screen view needs isflag off and isOss2Server on. Control
     * and edit need both off. The log is refused only when isflag is on and isOss2Server is off.
     * Each refusal shows the m7 toast.
     */
    @OnClick({R.id.ivLeft, R.id.btnback, R.id.tvRight, R.id.fl_full, R.id.ll_power, R.id.txData, R.id.btnadvance, R.id.ll_all_params, R.id.ll_control, R.id.ll_edit, R.id.ll_log, R.id.iv_copy,R.id.iv_question_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // btnadvance steps the period back, and btnback steps it forward.
            case R.id.btnadvance:
                minusDate();
                break;
            case R.id.btnback:
                plusDate();
                break;
            case R.id.tvRight:
                // Passes a file name built from the local class name, the current title and
                // nestedScrollView to ShareUtil.sharePermissions; the outcome arrives in this
                // class's share callbacks.
                ShareUtil.sharePermissions(2, TLXHUsDetailActivity.this, getLocalClassName() + ".png", tvTitle.getText().toString(), nestedScrollView, TLXHUsDetailActivity.this, true);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.fl_full:
                if (!Cons.isflag && Constant.isOss2Server) {
                    Intent intent = new Intent(this, TLXHUsDateDeticalActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", deviceId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    toast(R.string.m7);
                }
                break;
            case R.id.ll_power:
                showPickView();
                break;
            case R.id.txData:
                showTimePickView();
                break;
            case R.id.ll_all_params:
                showParams();
                break;
            case R.id.ll_control:
                if (!Cons.isflag && !Constant.isOss2Server) {
                    Intent intent = new Intent(this, TLXHSetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sn", deviceId);
                    bundle.putInt("tlxhType", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    toast(R.string.m7);
                }
                break;
            case R.id.ll_edit:
                if (!Cons.isflag && !Constant.isOss2Server) {
                    Intent intent1 = new Intent(this, EditDeviceActivity.class);
                    intent1.putExtra("deviceId", deviceId);
                    intent1.putExtra("deviceType", deviceBeanType);
                    intent1.putExtra("invType", storageType);
                    intent1.putExtra("deviceAilas", deviceAilas);
                    startActivity(intent1);
                } else {
                    toast(R.string.m7);
                }

                break;
            case R.id.ll_log:
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    OverViewEventActivity.jumpActivity(this, deviceId, 8);
                }
                break;
            case R.id.iv_copy:
                AppUtils.copyText(this, deviceId);
                toast(R.string.copy_success);
                break;
            case R.id.iv_question_mark:
                // Opens the battery popup only if the tag stored on the icon is a
                // BatteryInfoPopupData; any other tag does nothing.
                Object tag = iv_question_mark.getTag();
                if (tag instanceof BatteryInfoPopup.BatteryInfoPopupData) {
                    BatteryInfoPopup.BatteryInfoPopupData data = (BatteryInfoPopup.BatteryInfoPopupData) tag;
                    BatteryInfoPopup.show(this, iv_question_mark, data);
                }
                break;
        }
    }

    /**
     * Offers the current tab's labels. Choosing one sets type and unit through selectKeys and
     * reloads the chart for the current period.
     */
    public void showPickView() {
        OptionsPickerView opvTime = new OptionsPickerBuilder(TLXHUsDetailActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectKeys(options1);
                getRealTimeData(nowDate);
            }
        })
                .setTitleText("")
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0XFF333333)
                .setSubmitColor(0XFF009CFF)
                .setCancelColor(0xFF666666)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(22)
                .setDividerColor(0XFF666666)
                .setTextColorCenter(0XFF666666)
                .build();
        // setPicker shows dataTypeKeys as a single column, so options1 is a position in that list.
        opvTime.setPicker(dataTypeKeys);
        opvTime.show();
    }


    /**
     * Lets the user pick a date. A future date is ignored; an accepted one becomes nowDate and
     * reloads the chart, and a parse failure leaves nowDate unchanged.
     */
    public void showTimePickView() {
        MyUtils.showYearDialog(TLXHUsDetailActivity.this, new MyUtils.TimeSelectedListener() {
            @Override
            public void ok(String selectedTime) {
                try {
                    // This format has no locale argument, unlike the field sdf.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sdf.parse(selectedTime);
                    if (MyUtils.isFutureTime(TLXHUsDetailActivity.this, date)) {
                        return;
                    }
                    nowDate = selectedTime;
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
     * Moves the period one step back by the tab's unit: a day, a month or a year. The result must
     * pass the future-date check before it replaces nowDate. The total tab (index 4) has no case,
     * so the button does nothing there.
     */
    private void minusDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date dateStart = null;
        try {
            dateStart = sdf.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateStart);
        switch (index) {
            case 1:
                calendar.add(Calendar.DATE, -1);
                try {
                    if (!MyUtils.isFutureTime(TLXHUsDetailActivity.this, calendar.getTime())) {
                        nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Calendar.add clamps the day, so stepping back a month from day 31 lands on the
                // last day of a shorter month.
                calendar.add(Calendar.MONTH, -1);
                try {
                    if (!MyUtils.isFutureTime(TLXHUsDetailActivity.this, calendar.getTime())) {
                        nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                calendar.add(Calendar.YEAR, -1);
                try {
                    if (!MyUtils.isFutureTime(TLXHUsDetailActivity.this, calendar.getTime())) {
                        nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Moves the period one step forward. A date that isFutureTime rejects is dropped and nowDate
     * stays. If nowDate cannot be parsed, the step starts from now. Index 4 has no case.
     */
    private void plusDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date dateStart = new Date();
        try {
            dateStart = sdf.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateStart);
        switch (index) {
            case 1:
                calendar.add(Calendar.DATE, 1);
                try {
                    if (!MyUtils.isFutureTime(TLXHUsDetailActivity.this, calendar.getTime())) {
                        nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // The day is set to 1 before adding a month, so from day 31 the step lands on the
                // 1st of the next month instead of being clamped; the month request later uses
                // only the year and month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                try {
                    if (!MyUtils.isFutureTime(TLXHUsDetailActivity.this, calendar.getTime())) {
                        nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Likewise, the year step starts from the first day of the year before adding one.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.add(Calendar.YEAR, 1);
                try {
                    if (!MyUtils.isFutureTime(TLXHUsDetailActivity.this, calendar.getTime())) {
                        nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Opens the full parameter screen with the device fields; snominalPower is sent empty and
     * deviceType is fixed to inverter_TLX.
     */
    private void showParams() {
        Intent intent = new Intent(TLXHUsDetailActivity.this, NewInverterdevicedataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("inverterId", deviceId);
        bundle.putString("datalogSn", datalogSn);
        bundle.putString("deviceAilas", deviceAilas);
        bundle.putString("snominalPower", "");
        bundle.putString("deviceType", "inverter_TLX");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Loads device info from dataUrl, at start and on pull-to-refresh. Both outcomes dismiss
     * Mydialog and stop the refresh spinner. Only a result of 1 updates the energy totals, the
     * export-limit label and the battery.
     */
    private void initData() {
        Mydialog.Show(TLXHUsDetailActivity.this, "");
        GetUtil.get(dataUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        Gson gson = new Gson();
                        paramsBean = gson.fromJson(obj.toString(), TLXHInfoBean.class);
                        double edischargeToday = paramsBean.getEdischargeToday();
                        double edischargeTotal = paramsBean.getEdischargeTotal();
                        SpannableStringBuilder builder;
                        // Totals of 10000 kWh or more are shown in MWh with two decimals: 12345.0
                        // gives 12.35 MWh, while 9999.5 stays 9999.5 kWh as printed by
                        // String.valueOf.
                        if (edischargeToday >= 10000) {
                            builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ")
                                    .append(String.valueOf(divide(edischargeToday, 1000, 2))).setBold(true).append("MWh").setProportion(0.8f)
                                    .create();
                        } else {
                            builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ")
                                    .append(String.valueOf(edischargeToday)).setBold(true).append("kWh").setProportion(0.8f)
                                    .create();
                        }

                        tvEleToday.setText(builder);
                        SpannableStringBuilder builder1;
                        if (edischargeTotal >= 10000) {
                            builder1 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ")
                                    .append(String.valueOf(divide(edischargeTotal, 1000, 2))).setBold(true).append("MWh").setProportion(0.8f)
                                    .create();
                        } else {
                            builder1 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ")
                                    .append(String.valueOf(edischargeTotal)).setBold(true).append("kWh").setProportion(0.8f)
                                    .create();
                        }
                        tvEleTotal.setText(builder1);

                        paramsBean.getBdc1Soc();
                        paramsBean.getBdc2Soc();
                        paramsBean.getBdc1Status();
                        paramsBean.getBdc2Status();
                        float bdc1Soc = paramsBean.getBdc1Soc();
                        // exportLimit and exportLimitPower2 are read from the top level of the
                        // response, not from obj. optInt gives 0 when the key is absent, which
                        // hides the label; optString gives an empty string, which leaves the value
                        // part blank.
                        int exportLimit = jsonObject.optInt("exportLimit");
                        String exportLimitPower2_Log = jsonObject.optString("exportLimitPower2");
                        if (exportLimit > 0) {
                            MyUtils.showAllView(tvAntibackflow);
                        } else {
                            MyUtils.hideAllView(View.GONE, tvAntibackflow);
                        }
                        String antibackflow = getString(R.string.m防逆流功率设置值) + ":" + exportLimitPower2_Log + "w";
                        tvAntibackflow.setText(antibackflow);
                        // The battery scale is 0 to 100, and the value shown is the first
                        // battery's SOC.
                        battaryView.setMaxElectricity(100.0f);
                        battaryView.setSocText(bdc1Soc);
                        battaryView.setElectricityAnim(bdc1Soc);
                    } else {
                        try {
                            // For other results, a msg of 502 shows the storage_none toast; a
                            // missing msg throws JSONException, which is caught.
                            if (new JSONObject(json).getString("msg").equals("502")) {
                                toast(R.string.storage_none);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {
                Mydialog.Dismiss();
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Sets the chart base URLs and label lists, loads the day list and picks position 9, then
     * builds the first chart URL. selectKeys(9) must come first so the URL carries type 10: with
     * index 1, 9 is not above 9, so type = 9 + 1 = 10 and the unit is %.
     */
    private void initString() {
        dayUrl = Urlsutil.postTlxData_xh();
        monthUrl = Urlsutil.postMonthPac_xh();
        yearUrl = Urlsutil.postYearPac_xh();
        totalUrl = Urlsutil.postTotalPac_xh();

        dataTypeKeys = new ArrayList<>();
        // Positions 0 to 9 map to types 1 to 10, and positions 10 to 13 (PV3 and PV4) map to types
        // 12 to 15, through the offset in selectKeys.
        list1 = new String[]{getString(R.string.m159PV1电压), getString(R.string.m160PV2电压), getString(R.string.m157PV1功率), getString(R.string.mPV2功率), getString(R.string.storagedps_list1_item1), getString(R.string.storagedps_list1_item2), getString(R.string.m逆变器功率), getString(R.string.m237用户侧功率), getString(R.string.m238电网侧功率), bdc1,
                getString(R.string.PV3电压), "PV3 " + getString(R.string.fragment1_power) + ":", getString(R.string.PV4电压), "PV4 " + getString(R.string.fragment1_power) + ":"};
        list2 = new String[]{getString(R.string.storagedps_list2_item1), getString(R.string.storagedps_list2_item2), getString(R.string.storagedps_list2_item3)};
        list3 = new String[]{getString(R.string.storagedps_list3_item1), getString(R.string.storagedps_list3_item2), getString(R.string.storagedps_list3_item3)};
        list4 = new String[]{getString(R.string.m170Pv的总充电量), getString(R.string.m172电池总的充电量), getString(R.string.m173电池总的放电量)};
        dataTypeKeys.addAll(Arrays.asList(list1));
        selectKeys(9);



        realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + nowDate + "&type=" + type;
    }

    /**
     * Undoes the EventBus registration from onCreate and releases the share API for this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    /**
     * A tab switch reloads the key list, the chart kind and the unit, then resets the period to
     * today and reloads. On the month, year and total tabs, selectKeys runs before index is
     * updated; for position 0 both offsets give type 1, so this order does not change the result.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Cleared first so the picker never mixes the labels of two tabs.
        dataTypeKeys.clear();
        switch (checkedId) {
            case R.id.radio_button11:
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                // The day tab always builds a fresh line chart and selects position 2, which is
                // type 3 with the unit W.
                addLineChart();
                dataTypeKeys.addAll(Arrays.asList(list1));
                index = 1;
                mUnit = "W";
                selectKeys(2);
                llPower.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_button22:
                dataTypeKeys.addAll(Arrays.asList(list2));
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                // A bar chart is built only when coming from the day tab; moving between month,
                // year and total reuses the existing bar chart.
                if (index == 1) addBarChart();
                selectKeys(0);
                index = 2;
                mUnit = "kWh";
                break;
            case R.id.radio_button33:
                dataTypeKeys.addAll(Arrays.asList(list3));
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                if (index == 1) addBarChart();
                selectKeys(0);
                index = 3;
                mUnit = "kWh";
                break;
            case R.id.radio_button44:
                dataTypeKeys.addAll(Arrays.asList(list4));
                // The total tab has no period, so the date row is hidden; the other tabs restore
                // it.
                if (llDate.getVisibility() == View.VISIBLE) {
                    llDate.setVisibility(View.INVISIBLE);
                }
                if (index == 1) addBarChart();
                selectKeys(0);
                index = 4;
                mUnit = "kWh";
                break;
        }
        powerUnits.setText(mUnit);
        // Every tab switch starts again from today's date.
        Date date = new Date();
        nowDate = sdf.format(date);
        getRealTimeData(nowDate);

    }

    /**
     * Builds the chart URL for the current tab from nowDate and type, requests it, then labels the
     * date row with the period sent. The day case reads nowDate rather than time; every caller
     * passes nowDate.
     */
    private void getRealTimeData(String time) {
        String[] sa = time.split("-");
        String startTime = time;
        switch (index) {
            case 1:
                realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + nowDate + "&type=" + type;
                setLineChart(realTimeDataUrl);
                break;
            case 2:
                // A yyyy-MM-dd value splits into three parts. Month requests use parts 0 and 1,
                // year requests use part 0, and the total request sends no date, though its label
                // still shows the year.
                realTimeDataUrl = monthUrl + mIdKey + deviceId + "&date=" + sa[0] + "-" + sa[1] + "&type=" + type;
                startTime = sa[0] + "-" + sa[1];
                setBarChart(realTimeDataUrl);
                break;
            case 3:
                realTimeDataUrl = yearUrl + mIdKey + deviceId + "&date=" + sa[0] + "&type=" + type;
                startTime = sa[0];
                setBarChart(realTimeDataUrl);
                break;
            case 4:
                realTimeDataUrl = totalUrl + mIdKey + deviceId + "&type=" + type;
                startTime = sa[0];
                setBarChart(realTimeDataUrl);
                break;

        }
        txData.setText(startTime);


    }

    /**
     * Turns a picker position into the type code and unit. On the day tab, positions above 9 skip
     * one code: 9 gives 10 (unit %) and 10 gives 12. On the day tab, types 1 and 2 use V, type 10
     * uses % and the rest use W; other tabs always use kWh. The label is read at that position, so
     * dataTypeKeys must hold the current tab's labels.
     */
    private void selectKeys(int options1) {
        if (index == 1 && options1 > 9) {
            type = options1 + 2;
        } else {
            type = options1 + 1;
        }
        if (index == 1) {
            if (type == 1 || type == 2) {
                mUnit = "V";
            } else if (type == 10) {
                mUnit = "%";
            } else {
                mUnit = "W";
            }

        } else {
            mUnit = "kWh";
        }
        powerUnits.setText(mUnit);
        tvPower.setText(dataTypeKeys.get(options1));
    }

    /**
     * Delivered on the main thread, so the new name can go straight to the title and to the alias
     * later passed to other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        deviceAilas = msg.getName();
        tvTitle.setText(deviceAilas);
    }

    /**
     * Closes the screen when a device-deleted message arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        finish();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Share outcome toasts: success, failure with the exception message, or cancel.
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

    /**
     * Forwards activity results to the share API so it can complete the share flows it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
