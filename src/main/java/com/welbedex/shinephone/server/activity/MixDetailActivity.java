/*
 * Shows one hybrid storage device on a detail screen. It reads the device's ids and status from
 * the launching Intent and builds request URLs. It fetches parameter data, system status and chart
 * data over HTTP, then redraws the power labels, energy-flow arrows, a battery gauge, a PV
 * progress ring and a line or bar chart. Once the status request succeeds, a websocket feed is
 * started; its events come back through the EventBus and reuse the same UI method. The fields
 * index, type and nowDate are shared state: the radio group sets index, the series picker sets
 * type, the date buttons and date dialog move nowDate, and getRealTimeData combines all three into
 * the chart URL.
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
import com.welbedex.shinephone.server.activity.mix.MixDateDeticalActivity;
import com.welbedex.shinephone.server.activity.mix.MixParamsActivity;
import com.welbedex.shinephone.server.activity.mix.MixSetActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.mix.MixDetailBean;
import com.welbedex.shinephone.server.bean.mix.MixParamsBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus;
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
import com.welbedex.shinephone.util.max.Arith;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomBattaryView;
import com.welbedex.shinephone.websocket.AppPage;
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
import java.util.Collections;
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
 * Listens to the radio group that switches between the day, month, year and total chart modes. It
 * also acts as the share callback for the share button.
 */
public class MixDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, UMShareListener {
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.btnadvance)
    FrameLayout btnadvance;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.btnback)
    FrameLayout btnback;
    @BindView(R.id.power_units)
    TextView powerUnits;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.battary_view)
    CustomBattaryView battaryView;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.iv_question_mark)
    ImageView iv_question_mark;
    @BindView(R.id.tv_current_power)
    TextView tvCurrentPower;
    @BindView(R.id.tv_rate_power)
    TextView tvRatePower;
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_charging_status)
    TextView tvChargingStaus;//充电状态：充电功率
    @BindView(R.id.tv_charge_power)
    TextView tvChargePower;
    @BindView(R.id.tv_take_status)
    TextView tvTakeStatus;//取电状态：用电功率
    @BindView(R.id.tv_take_power)
    TextView tvTakePower;
    //电状态：取电功率，馈电功率
    @BindView(R.id.tv_electric_status)
    TextView tvElectricStatus;
    @BindView(R.id.tv_electric_power)
    TextView tvElectricPower;

    @BindView(R.id.group_point_1)
    Group groupPoint1;
    @BindView(R.id.group_point_2)
    Group groupPoint2;
    @BindView(R.id.group_point_3)
    Group groupPoin3;
    @BindView(R.id.group_down_1)
    Group groupDown1;
    @BindView(R.id.group_right_2)
    Group groupRight2;
    @BindView(R.id.group_down_4)
    Group groupDown4;

    @BindView(R.id.ivInv1Point21)
    ImageView ivInv1Point21;
    @BindView(R.id.ivInv1Point22)
    ImageView ivInv1Point22;
    @BindView(R.id.ivInv1Point23)
    ImageView ivInv1Point23;
    @BindView(R.id.ivInv1Right21)
    ImageView ivInv1Right21;
    @BindView(R.id.ivInv1Right22)
    ImageView ivInv1Right22;
    @BindView(R.id.ivInv1Right23)
    ImageView ivInv1Right23;


    @BindView(R.id.ivAmeterPoint11)
    ImageView ivAmeterPoint11;
    @BindView(R.id.ivAmeterPoint12)
    ImageView ivAmeterPoint12;
    @BindView(R.id.ivAmeterPoint13)
    ImageView ivAmeterPoint13;
    @BindView(R.id.ivAmeterDown11)
    ImageView ivAmeterDown11;
    @BindView(R.id.ivAmeterDown12)
    ImageView ivAmeterDown12;
    @BindView(R.id.ivAmeterDown13)
    ImageView ivAmeterDown13;

    @BindView(R.id.ivAmeterPoint41)
    ImageView ivAmeterPoint41;
    @BindView(R.id.ivAmeterPoint42)
    ImageView ivAmeterPoint42;
    @BindView(R.id.ivAmeterPoint43)
    ImageView ivAmeterPoint43;
    @BindView(R.id.ivAmeterDown41)
    ImageView ivAmeterDown41;
    @BindView(R.id.ivAmeterDown42)
    ImageView ivAmeterDown42;
    @BindView(R.id.ivAmeterDown43)
    ImageView ivAmeterDown43;

    @BindView(R.id.groupBatLeft)
    Group mGroupBatLeft;
    @BindView(R.id.ivInv1Left21)
    ImageView mIvInv1Left21;
    @BindView(R.id.ivInv1Left22)
    ImageView mIvInv1Left22;
    @BindView(R.id.ivInv1Left23)
    ImageView mIvInv1Left23;

    @BindView(R.id.groupInvTop4)
    Group mGroupInvTop4;
    @BindView(R.id.ivInvTop41)
    ImageView mIvInvTop41;
    @BindView(R.id.ivInvTop42)
    ImageView mIvInvTop42;
    @BindView(R.id.ivInvTop43)
    ImageView mIvInvTop43;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Shared day format, used to reset nowDate to today in initVeiws and onCheckedChanged;
     * minusDate and plusDate build their own local format instead.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

    private String deviceId;
    private String datalogSn;
    /**
     * Query fragment placed directly before deviceId in every URL built here, for example dayUrl +
     * "&mixId=" + deviceId + "&date=...".
     */
    private String mIdKey = "&mixId=";
    private String deviceAilas;
    private int storageType;
    private String model;
    private Unbinder bind;
    /**
     * 1-based number of the selected series, sent as the type query value; selectKeys sets it to
     * position + 1, so the starting 3 is replaced by 10 during initString.
     */
    private int type = 3;
    private String proPto;
    private String deviceBeanType;
    private String storageTypeStr;
    /**
     * Ten day-mode series labels; the last one, SOC, sits at position 9 and so maps to type 10 and
     * the unit "%".
     */
    private String[] list1;
    /**
     * Month, year and total modes each offer these three labels, so type is 1 to 3 in those modes.
     */
    private int[] list2 = {R.string.m592_s, R.string.m1261Charged, R.string.m1260Discharged};
    private int[] list3 = {R.string.m592_s, R.string.m1261Charged, R.string.m1260Discharged};
    private int[] list4 = {R.string.m592_s, R.string.m1261Charged, R.string.m1260Discharged};
    private List<String> dataTypeKeys;
    private LineChart lineChart;
    private BarChart barChart;
    /**
     * index also chooses the step used by minusDate and plusDate, and whether the chart is a
     * LineChart (1) or a BarChart (2 to 4).
     */
    private int index = 1;//查询index   1-4(日、月、年、总计)
    /**
     * Held as yyyy-MM-dd in every mode; getRealTimeData trims it to year-month or year when the
     * URL needs less.
     */
    private String nowDate;
    private String dayUrl, monthUrl, yearUrl, totalUrl;
    /**
     * Rebuilt from scratch on each line-chart response, starting with one empty series that the
     * parser fills.
     */
    private List<ArrayList<Entry>> dataListLine;
    private List<List<BarEntry>> dataListBar;
    private String  realTimeDataUrl;
    private String dataUrl;
    private String plantId;
    private String dtc;
    private String onOff;
    /**
     * Set from the Intent; when true, status text uses code -1, the progress ring shows 0, and
     * initMixAnimAndUi forces every power label to 0.00.
     */
    private boolean lost;
    private int deviceStatus;

    private MixParamsBean paramsBean;
    /**
     * Unit label for the chart; selectKeys and onCheckedChanged set it, and setLineChart may
     * overwrite the shown text with the server's unit.
     */
    private String mUnit = "W";
    /**
     * Time when the screen resumed, in milliseconds. onPause turns it into seconds of visible time
     * and sets it back to 0, so a second onPause without an onResume logs nothing.
     */
    private long timeLong = 0L;
    private int timer = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_detail);
        bind = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Clears any tabs the layout declares and adds exactly one tab, the real-time inverter
        // data title.
        String real = getString(R.string.m实时) + " " + getString(R.string.inverter_data);
        tlTab.removeAllTabs();
        TabLayout.Tab tab = tlTab.newTab();
        tab.setText(real);
        tlTab.addTab(tab);
        // initVeiws must run before initIntent: it sets nowDate and creates lineChart, and
        // initIntent's initString builds realTimeDataUrl from nowDate.
        initVeiws();
        initIntent();
        initData();
        // Animations are loaded before any request can return, because every anim method passes
        // these objects to startAnimation.
        initAnim();
        // Draws the first line chart from the realTimeDataUrl that initIntent just built (SOC
        // series, today).
        initRealTimeData();
        // Loads the flow diagram's status; a successful reply also starts the websocket feed.
        getMixSysStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeLong != 0L) {
            // The cast applies to the elapsed milliseconds before the integer division, so for
            // example 65,400 ms is logged as 65 seconds.
            int time = (int) (System.currentTimeMillis() - timeLong) / 1000;
            timeLong = 0L;
            timer = 0;
            AppUtils.recordAppLog("freq_3_4", "time_3_4",time);
        }
    }

    /**
     * 各个流动动画
     */
    private Animation mAnimAlpah1, mAnimAlpah2, mAnimAlpah3;

    private void initAnim() {
        mAnimAlpah1 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_1);
        mAnimAlpah2 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_2);
        mAnimAlpah3 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_3);
    }

    /**
     * 获取混合式系统状态信息
     */
    private void getMixSysStatus() {
        // Posts plantId and mixId. Only a reply with result 1 is used; other results, parse errors
        // and login errors leave the diagram unchanged and start no feed.
        PostUtil.post(new Urlsutil().postMixSystemStatus_KW, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("mixId", deviceId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int res = object.getInt("result");
                    if (res == 1) {
                        Gson gson = new Gson();
                        mixStatusBean = gson.fromJson(object.getJSONObject("obj").toString(), MixStatusBean.class);
                        initMixAnimAndUi(mixStatusBean);
                        // The feed is started only after the first status is stored, so
                        // vppDataUpdate always hands parserMix a bean that came from this reply or
                        // a later update.
                        WebSocketHelper.startGetVppData(deviceId, AppPage.MixDetailActivity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Latest system status; every HTTP reply or websocket event replaces it, and the UI is redrawn
     * from it.
     */
    private MixStatusBean mixStatusBean;

    /**
     * Runs on the main thread. Events tagged for other pages, or for another device id, are
     * ignored. Unlike initData, the battery level here is set without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vppDataUpdate(WebSocketDataEvent data) {
        String pageTag = data.getPageTag();
        String devSn = data.getDeviceId();
        if (AppPage.MixDetailActivity.getClassName().equals(pageTag)) {
            if (devSn.equals(deviceId)) {
                mixStatusBean = VppDeviceDataPaser.parserMix(data.getDeviceData(), mixStatusBean);
                initMixAnimAndUi(mixStatusBean);
                String soc = mixStatusBean.getSOC();
                showSocAnim(soc, false);
            }
        }
    }

    /**
     * Redraws four flows from one status: battery, PV, household load and grid. For the battery,
     * charge power is checked first, then discharge power, else it shows zero charge; for the
     * grid, export is checked first, then import, else zero. For example, charge 1.5 and discharge
     * 2.0 shows only charging at 1.50. An empty unit falls back to "W".
     */
    private void initMixAnimAndUi(MixStatusBean mix) {
        mixStatusBean = mix;
        String mixStatusUnit = mix.getUnit();
        if (TextUtils.isEmpty(mixStatusUnit))
            mixStatusUnit = "W";
        //充电功率大于0为充电，否则放电功率大于0为放电
        if (mix.getChargePower() > 0) {
            tvChargingStaus.setText(R.string.m265充电功率);
            SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mix.getChargePower()))
                    .setBold(true).append(mixStatusUnit)
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                    .create();
            tvChargePower.setText(builder);
            animMixCharge();
        } else if (mix.getPdisCharge1() > 0) {
            tvChargingStaus.setText(R.string.m266放电功率);
            SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mix.getPdisCharge1()))
                    .setBold(true).append(mixStatusUnit)
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                    .create();
            tvChargePower.setText(builder);
            animMixDisCharge();
        } else {// 充放电功率都是0
            tvChargingStaus.setText(R.string.m265充电功率);
            SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", 0f))
                    .setBold(true).append(mixStatusUnit)
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                    .create();
            tvChargePower.setText(builder);
            animMixNoCharge();
        }
        //PV 功率
        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mix.getPpv()))
                .setBold(false).append(mixStatusUnit)
                .setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.5f)
                .create();
        tvCurrentPower.setText(builder);
        //功率进度 功率进度条

        if("kW".equals(mixStatusUnit) && mix.getpMax()>999){
            mix.setpMax(Arith.div(mix.getpMax(),1000,3));
        }
        tvRatePower.setText(String.format("%s:%s%s",  getString(R.string.m189额定功率),MyUtils.double2String(mix.getpMax(),2), mixStatusUnit));
        // PV output as a percentage of rated power, rounded to an int: PV 2.5 with rated 5.0 gives
        // 50. A rated power of 0 or less gives 0 and avoids dividing by zero.
        double progress = mix.getpMax() > 0 ? (mix.getPpv() * 100) / mix.getpMax() : 0;
        if (!lost) {
            roundProgressBar1.setProgressAnim((int) Math.round(progress));
        } else {
            roundProgressBar1.setProgressAnim(0);
        }
        if (mix.getPpv() > 0) {
            animMixPpv();
        } else {
            animMixNoPpv();
        }
        //用电
        if (mix.getpLocalLoad() > 0) {
            animMixUserLoad();
        } else {
            animMixNoLoad();
        }

        SpannableStringBuilder builder2 = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mix.getpLocalLoad()))
                .setBold(true).append(mixStatusUnit)
                .setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                .create();
        tvTakePower.setText(builder2);
        tvTakeStatus.setText(R.string.m211用电功率);

        if (mix.getPactogrid() > 0) {
            tvElectricStatus.setText(R.string.m262馈电功率);
            SpannableStringBuilder builder4 = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mix.getPactogrid()))
                    .setBold(true).append(mixStatusUnit)
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                    .create();
            tvElectricPower.setText(builder4);
            animMixPacToGrid();
        } else if (mix.getPactouser() > 0) {
            tvElectricStatus.setText(R.string.m261取电功率);
            SpannableStringBuilder builder3 = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mix.getPactouser()))
                    .setBold(true).append(mixStatusUnit)
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                    .create();
            tvElectricPower.setText(builder3);
            animMixGridToPac();
        } else {
            tvElectricStatus.setText(R.string.m261取电功率);
            SpannableStringBuilder builder3 = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", 0f))
                    .setBold(true).append(mixStatusUnit)
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.5f)
                    .create();
            tvElectricPower.setText(builder3);

            animMixNoGrid();
        }
        // The lost override runs after all branches: it resets every arrow group to idle and
        // replaces the four power texts already set above.
        if (lost) {
            animMixNo();
            SpannableStringBuilder builderLost = SpanableStringUtils.getSpanableBuilder("0.00")
                    .setBold(false).append(mixStatusUnit)
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f)
                    .create();
            tvCurrentPower.setText(builderLost);
            tvChargePower.setText(builderLost);
            tvTakePower.setText(builderLost);
            tvElectricPower.setText(builderLost);
        }

        //其他点击是显示用
        iv_question_mark.setTag(mix);
    }

/**
 * Battery charging: stops the discharge arrows, hides them and the idle dots with 4
 * (View.INVISIBLE), then shows and animates the charge arrows.
 */
private void animMixCharge() {
        MyUtils.clearAnim(mIvInv1Left23, mIvInv1Left22, mIvInv1Left21);
        MyUtils.hideAllView(4, ivInv1Point21, ivInv1Point22, ivInv1Point23, mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        MyUtils.showAllView(ivInv1Right21, ivInv1Right22, ivInv1Right23);
        ivInv1Right21.startAnimation(mAnimAlpah1);
        ivInv1Right22.startAnimation(mAnimAlpah2);
        ivInv1Right23.startAnimation(mAnimAlpah3);
        }

/**
 * Battery discharging: the mirror of animMixCharge. The left arrows are animated from 23 down to
 * 21, so the sequence runs the opposite way along the row.
 */
private void animMixDisCharge() {
        MyUtils.clearAnim(ivInv1Right21, ivInv1Right22, ivInv1Right23);
        MyUtils.hideAllView(4, ivInv1Point21, ivInv1Point22, ivInv1Point23, ivInv1Right21, ivInv1Right22, ivInv1Right23);
        MyUtils.showAllView(mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        mIvInv1Left23.startAnimation(mAnimAlpah1);
        mIvInv1Left22.startAnimation(mAnimAlpah2);
        mIvInv1Left21.startAnimation(mAnimAlpah3);
        }

/**
 * Battery idle: stops and hides both arrow directions and shows only the static dots.
 */
private void animMixNoCharge() {
        MyUtils.clearAnim(ivInv1Right21, ivInv1Right22, ivInv1Right23, mIvInv1Left23, mIvInv1Left22, mIvInv1Left21);
        MyUtils.hideAllView(4, ivInv1Right21, ivInv1Right22, ivInv1Right23, mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        MyUtils.showAllView(ivInv1Point21, ivInv1Point22, ivInv1Point23);
        }

/**
 * Load present: hides the idle dots and animates the downward load arrows.
 */
private void animMixUserLoad() {
        MyUtils.hideAllView(4, ivAmeterPoint11, ivAmeterPoint12, ivAmeterPoint13);
        MyUtils.showAllView(ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        ivAmeterDown11.startAnimation(mAnimAlpah1);
        ivAmeterDown12.startAnimation(mAnimAlpah2);
        ivAmeterDown13.startAnimation(mAnimAlpah3);
        }

/**
 * No load: stops and hides the load arrows and shows the static dots.
 */
private void animMixNoLoad() {
        MyUtils.clearAnim(ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        MyUtils.hideAllView(4, ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        MyUtils.showAllView(ivAmeterPoint11, ivAmeterPoint12, ivAmeterPoint13);
        }

/**
 * Export to grid: stops the import arrows, hides them and the dots, and animates the downward grid
 * arrows.
 */
private void animMixPacToGrid() {
        MyUtils.clearAnim(mIvInvTop41, mIvInvTop42, mIvInvTop43);
        MyUtils.hideAllView(4, ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43, mIvInvTop41, mIvInvTop42, mIvInvTop43);
        MyUtils.showAllView(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        ivAmeterDown41.startAnimation(mAnimAlpah1);
        ivAmeterDown42.startAnimation(mAnimAlpah2);
        ivAmeterDown43.startAnimation(mAnimAlpah3);
        }

/**
 * Import from grid: stops the export arrows and animates the top arrows in reverse order, 43 to
 * 41.
 */
private void animMixGridToPac() {
        MyUtils.clearAnim(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.hideAllView(4, ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43, ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.showAllView(mIvInvTop41, mIvInvTop42, mIvInvTop43);
        mIvInvTop43.startAnimation(mAnimAlpah1);
        mIvInvTop42.startAnimation(mAnimAlpah2);
        mIvInvTop41.startAnimation(mAnimAlpah3);
        }

/**
 * No grid flow: stops and hides both grid directions and shows the dots.
 */
private void animMixNoGrid() {
        MyUtils.clearAnim(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43, mIvInvTop41, mIvInvTop42, mIvInvTop43);
        MyUtils.hideAllView(4, mIvInvTop41, mIvInvTop42, mIvInvTop43, ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.showAllView(ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43);
        }

private void animMixNoPpv() {
        }

private void animAmterPpv() {
        }

private void animMixPpv() {
        }

/**
 * Returns all four flow paths to their idle, non-animated state; used when the device is lost.
 */
private void animMixNo() {
        animMixNoCharge();
        animMixNoPpv();
        animMixNoGrid();
        animMixNoLoad();
        }

private void initRealTimeData() {
        setLineChart(realTimeDataUrl);
        }

/**
 * Fetches day-mode data and redraws the line chart as one series. The response's unit replaces the
 * unit text chosen by selectKeys. Network errors are ignored, and parse errors are only logged, so
 * the chart keeps its previous data.
 */
public void setLineChart(String url) {

        GetUtil.get(url, new GetUtil.GetListener() {
@Override
public void success(String json) {
        try {
        JSONObject obj = new JSONObject(json);
        String unit = obj.optString("unit");
        powerUnits.setText(unit);
        dataListLine = new ArrayList<>();
        dataListLine.add(new ArrayList<Entry>());
        dataListLine = MyUtils.parseLineChart1Data(dataListLine, obj.getJSONObject("chartData"), 1);
        MyUtils.setLineChartData(MixDetailActivity.this, lineChart, dataListLine, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        } catch (Exception ex) {
        ex.printStackTrace();
        }
        }

@Override
public void error(String result) {
        }
        });
        }

/**
 * Fetches month, year or total data and redraws the bar chart. The whole response object is parsed
 * rather than a chartData child, and the unit text is left as "kWh" from selectKeys.
 */
public void setBarChart(String url) {

        GetUtil.get(url, new GetUtil.GetListener() {
@Override
public void success(String json) {
        try {
        JSONObject obj = new JSONObject(json);
        dataListBar = new ArrayList<>();
        dataListBar.add(new ArrayList<BarEntry>());
        dataListBar = MyUtils.parseBarChart1Data(dataListBar, obj, 1);
        MyUtils.setBarChartData(MixDetailActivity.this, barChart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
        } catch (Exception ex) {
        ex.printStackTrace();
        }
        }

@Override
public void error(String result) {
        }
        });
        }

//f1就是被除数，f2就是除数，int型的scale这个参数的意思是要精确到小数点以后几位。
        public double divide(double f1,int f2,int scale){

        BigDecimal b1 = new BigDecimal(Double.toString(f1));
        BigDecimal b2 = new BigDecimal(f2 + "");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

        }

/**
 * Sets up the screen before any data arrives: the energy labels show 0 kWh, the date shows today,
 * and a line chart is the default. The share button shows only when ShareUtil allows it and
 * Cons.isflag is false.
 */
private void initVeiws() {
        tvTitle.setText(R.string.all_interver);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (ShareUtil.isShare(this)&&!Cons.isflag) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.m分享);
        } else {
        tvRight.setVisibility(View.INVISIBLE);
        }
        rgDate.setOnCheckedChangeListener(this);

        SpannableStringBuilder builder1 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        tvEleToday.setText(builder1);
        SpannableStringBuilder builder2 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        tvEleTotal.setText(builder2);
        Date date = new Date();
        nowDate = sdf.format(date);
        txData.setText(nowDate);
        addLineChart();//默认显示线性图
        // With Cons.isflag set and not on the oss2 server, the parameter, full-data and bottom
        // panels are removed with GONE.
        if (Cons.isflag&&!Constant.isOss2Server) {
        MyUtils.hideAllView(View.GONE, llAllParams, flFull, llBottom);
        }
        battaryView.setSocText(0.0f);
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh reloads only the parameter data through initData; the chart and flow
        // diagram are not refetched.
        mSwipeRefresh.setOnRefreshListener(this::initData);
        }


/**
 * Replaces whatever chart is in the container with a new LineChart that fills it; the old barChart
 * field keeps its last instance.
 */
private void addLineChart() {
        chartsview.removeAllViews();
        lineChart = new LineChart(MixDetailActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(layoutParams);
        chartsview.addView(lineChart);
        initLineChart();
        }

private void initLineChart() {
        MyUtils.initLineChart(MixDetailActivity.this, lineChart, 3, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        lineChart.setScaleXEnabled(true);
        }

private void initBarChart() {
        MyUtils.initBarChart(MixDetailActivity.this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
        }

/**
 * Replaces the container's content with a new BarChart; onCheckedChanged calls this only when
 * leaving day mode, so month, year and total share one bar chart.
 */
public void addBarChart() {
        chartsview.removeAllViews();
        barChart = new BarChart(MixDetailActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(layoutParams);
        chartsview.addView(barChart);
        initBarChart();
        }

/**
 * Copies the launch extras into fields. Without a bundle, every field keeps its default, and
 * string concatenation then puts "null" into the URLs. The URLs, chart setup and status display
 * follow in that order.
 */
private void initIntent() {
        Bundle bundle = getIntent().getExtras();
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
        dtc = bundle.getString("dtc");
        onOff = bundle.getString("onOff");
        proPto = bundle.getString("proPto");
        }
/**
 * 初始化请求参数或字符串
 */
        initUrlOrString();
/**
 * 初始化图表地址与数据类型
 */
        initString();
        refreshUI();
        }
/**
 * Parameter URL, for example postMixParams + "&mixId=" + deviceId; initData fetches it.
 */
private void initUrlOrString() {
//数据 dataUrl
        dataUrl = new Urlsutil().postMixParams + mIdKey + deviceId;
        }
/**
 * Chooses the status text and colours: code -1 when lost, otherwise deviceStatus. When dtc is 3503
 * or 3504, onOff "0" overrides the status with manual shutdown, and onOff "1" with proPto "1"
 * overrides it with PTO standby; the returned status object is modified in place. The colours go
 * to the battery fill, the progress ring and the status text.
 */
private void refreshUI() {
        DeviceStatus status;
        if (lost) {//设备丢失
        status = GetResourceByStatus.getMixSpaStatusText(-1, mContext);
        } else {
        status = GetResourceByStatus.getMixSpaStatusText(deviceStatus, mContext);
        if (("3503".equals(dtc) || "3504".equals(dtc))) {
        if ("0".equals(onOff)) {
        status.statusText = R.string.standby_manual_shutdown;
        status.statusColorRes = R.color.inverter_wait;
        } else if ("1".equals(onOff)) {
        if ("1".equals(proPto)) {
        status.statusText = R.string.standby_pto;
        status.statusColorRes = R.color.inverter_wait;
        }
        }
        }
        }
        String statusStr = getString(status.statusText);
        int color = status.statusColorRes;
        int batColor = status.batColorRes;
        battaryView.setElectricityColor(ContextCompat.getColor(this, batColor));
        roundProgressBar1.setCricleProgressColor(ContextCompat.getColor(this, color));//进度条progressColor
        tvDeviceStatus.setTextColor(ContextCompat.getColor(this, color));
        tvDeviceStatus.setText(statusStr);

        tvTitle.setText(deviceAilas);
        tvSnValue.setText(deviceId);
        // An empty model keeps the layout's text; initData later replaces it with the model from
        // the server.
        if (!TextUtils.isEmpty(model)) {
        tvModelValue.setText(model);
        }
        }

@OnClick({R.id.ivLeft, R.id.btnadvance, R.id.btnback, R.id.txData, R.id.tvRight, R.id.fl_full, R.id.ll_power,
        R.id.iv_question_mark,

        R.id.ll_all_params, R.id.ll_log, R.id.ll_edit, R.id.ll_control,R.id.iv_copy
})
public void onViewClicked(View view) {
        // Detail, control and edit open only when both Cons.isflag and Constant.isOss2Server are
        // false; the log opens when isflag is false or oss2 is true. All other cases show the m7
        // toast.
        Intent intent;
        switch (view.getId()) {
        case R.id.iv_question_mark:
        Object tag = iv_question_mark.getTag();
        if (tag instanceof BatteryInfoPopup.BatteryInfoPopupData) {
        BatteryInfoPopup.BatteryInfoPopupData data = (BatteryInfoPopup.BatteryInfoPopupData) tag;
        BatteryInfoPopup.show(this, iv_question_mark, data);
        }
        break;
        case R.id.fl_full:
        if (!Cons.isflag&&!Constant.isOss2Server) {
        intent = new Intent(MixDetailActivity.this, MixDateDeticalActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putString("id", deviceId);
        intent.putExtras(mbundle);
        startActivity(intent);
        } else {
        toast(R.string.m7);
        }
        break;
        case R.id.ll_all_params://参数设置
        showParams();
        break;
        case R.id.ll_control:
        if (!Cons.isflag&&!Constant.isOss2Server) {
        // Control needs the serial number and device type from the parameter reply, so it does
        // nothing until initData has succeeded.
        if (paramsBean == null) return;
        intent = new Intent(this, MixSetActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putString("serialNum", paramsBean.getMixDetailBean().getSerialNum());
        mbundle.putInt("deviceType", paramsBean.getMixBean().getDeviceType());
        mbundle.putString("dtc", dtc);
        intent.putExtras(mbundle);
        startActivity(intent);
        } else {
        toast(R.string.m7);
        }
        break;
        case R.id.ll_edit:
        if (!Cons.isflag&&!Constant.isOss2Server) {
        intent = new Intent(MixDetailActivity.this, EditDeviceActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceType", deviceBeanType);
        intent.putExtra("invType", storageType);
        intent.putExtra("deviceAilas", deviceAilas);
        startActivity(intent);
        } else {
        toast(R.string.m7);
        }
        break;
        case R.id.ll_log://mix Log
        if (!Cons.isflag||Constant.isOss2Server) {
        OverViewEventActivity.jumpActivity(this, deviceId, 3);
        } else {
        toast(R.string.m7);
        }
        break;
        case R.id.btnadvance:
        // btnadvance steps the date back one unit of the current mode, and btnback steps it
        // forward.
        minusDate();
        break;//前一天
        case R.id.btnback:
        plusDate();
        break;//后一天
        case R.id.ll_power:
        showPickView();
        break;
        case R.id.txData:
        showTimePickView();
        break;
        case R.id.ivLeft:
        finish();
        break;
        case R.id.tvRight:
        // Shares a capture of the scroll view, named after this class, with the title as text; the
        // outcome comes back through the share callbacks below.
        ShareUtil.sharePermissions(2, this, getLocalClassName() + ".png", tvTitle.getText().toString(), nestedScrollView, this, true);
        break;
        case R.id.iv_copy:
        AppUtils.copyText(this,deviceId);
        toast(R.string.copy_success);
        break;
        default:
        break;

        }
        }

/**
 * Offers the labels of the current mode. A choice sets type and unit through selectKeys, then
 * reloads the chart for the same nowDate.
 */
public void showPickView() {
        OptionsPickerView pw = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
@Override
public void onOptionsSelect(int i, int i1, int i2, View view) {
        selectKeys(i);
        getRealTimeData(nowDate);
        }
        }).setTitleText("").setCancelText(getString(R.string.all_no)).setSubmitText(getString(R.string.all_ok))
        .setTitleBgColor(0xFFFFFFFF).setTitleColor(0xFF333333).setSubmitColor(0xFF009CFF).setCancelColor(0xFF666666)
        .setBgColor(0xFFFFFFFF).setTitleSize(22).setDividerColor(0xFF666666).setTextColorCenter(0xFF666666).build();
        pw.setPicker(dataTypeKeys);
        pw.show();
        }

//时间选择
public void showTimePickView() {
        // A chosen future date is dropped without feedback, and an unparsable one is only logged;
        // in both cases nowDate keeps its value.
        MyUtils.showYearDialog(this, new MyUtils.TimeSelectedListener() {
@Override
public void ok(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date selectDate;
        try {
        selectDate = format.parse(time);
        if (MyUtils.isFutureTime(MixDetailActivity.this, selectDate))
        return;
        nowDate = time;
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
 * Moves nowDate back one day, month or year depending on index; in total mode (4) no case matches,
 * so nothing changes. Calendar keeps the date valid, so stepping back a month from day 31 lands on
 * the last day of a shorter month.
 */
private void minusDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        Date date = null;
        try {
        date = sdf.parse(nowDate);
        } catch (Exception e) {
        e.printStackTrace();

        }
        Calendar gc = Calendar.getInstance();
        gc.setTime(date);
        switch (index) {
        case 1:
        gc.add(Calendar.DAY_OF_MONTH, -1);
        try {
        if (!MyUtils.isFutureTime(this, gc.getTime()))
        getRealTimeData(nowDate = sdf.format(gc.getTime()));

        } catch (Exception e) {
        e.printStackTrace();
        }
        break;

        case 2:
        gc.add(Calendar.MONTH, -1);
        try {
        if (!MyUtils.isFutureTime(this, gc.getTime())) {
        getRealTimeData(nowDate = sdf.format(gc.getTime()));
        }
        } catch (Exception e) {
        e.printStackTrace();
        }
        break;
        case 3:
        gc.add(Calendar.YEAR, -1);
        try {
        if (!MyUtils.isFutureTime(this, gc.getTime())) {
        getRealTimeData(nowDate = sdf.format(gc.getTime()));
        }
        } catch (Exception e) {
        e.printStackTrace();
        }
        break;
        }
        }

/**
 * Moves nowDate forward, but only while the result is not in the future; in total mode nothing
 * changes. If parsing fails, the step starts from today.
 */
private void plusDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        Date date = new Date();
        try {
        date = sdf.parse(nowDate);
        } catch (Exception e) {
        e.printStackTrace();
        }
        Calendar gc = Calendar.getInstance();
        gc.setTime(date);
        switch (index) {
        case 1:
        gc.add(Calendar.DAY_OF_MONTH, 1);
        try {
        if (!MyUtils.isFutureTime(this, gc.getTime())) {
        getRealTimeData(nowDate = sdf.format(gc.getTime()));
        }
        } catch (Exception e) {
        e.printStackTrace();
        }
        break;

        case 2:
        // Jumping to day 1 before adding a month lands on the first of the next month. That date
        // is not future as soon as that month has begun, even if today's day number is smaller.
        gc.set(Calendar.DAY_OF_MONTH, 1);
        gc.add(Calendar.MONTH, 1);
        try {
        if (!MyUtils.isFutureTime(this, gc.getTime())) {
        getRealTimeData(nowDate = sdf.format(gc.getTime()));
        }
        } catch (Exception e) {
        e.printStackTrace();
        }

        break;
        case 3:
        // Same idea for years: moving to the first day of next year lets the step succeed once
        // that year has started.
        gc.set(Calendar.DAY_OF_YEAR, 1);
        gc.add(Calendar.YEAR, 1);
        try {
        if (!MyUtils.isFutureTime(this, gc.getTime())) {
        getRealTimeData(nowDate = sdf.format(gc.getTime()));
        }
        } catch (Exception e) {
        e.printStackTrace();
        }

        break;
        }
        }

/**
 * Does nothing until initData has stored paramsBean. It attaches dtc, then posts the bean as a
 * sticky event so MixParamsActivity can pick it up after it opens.
 */
private void showParams() {
        if (paramsBean == null) return;
        paramsBean.setDtc(dtc);
        EventBus.getDefault().postSticky(paramsBean);
        jumpTo(MixParamsActivity.class, false);
        }

/**
 * Shows a dialog and stops the swipe spinner at once, then fetches parameters. With result 1, it
 * fills the model, today's and total discharge texts, and the animated battery level on a 0–100
 * scale. Otherwise, a msg of "502" shows the no-storage toast.
 */
private void initData() {
        Mydialog.Show(this, "");
        if (mSwipeRefresh != null) mSwipeRefresh.setRefreshing(false);
        GetUtil.get(dataUrl, new GetUtil.GetListener() {

@Override
public void success(String result) {
        Mydialog.Dismiss();
        try {
        JSONObject jsonObject = new JSONObject(result);
        int res = jsonObject.getInt("result");
        if (res == 1) {
        Gson gson = new Gson();
        paramsBean = gson.fromJson(jsonObject.getJSONObject("obj").toString(), MixParamsBean.class);
        MixDetailBean mixDetailBean = paramsBean.getMixDetailBean();//实时数据
        String deviceModel = paramsBean.getMixBean().getDeviceModel();
        tvModelValue.setText(deviceModel);
        mixDetailBean.getEdischarge1Today();
        mixDetailBean.getEdischarge1Total();
        String edischarge1Todaytext = paramsBean.getEdischarge1Todaytext();
        String edischarge1Totaltext = paramsBean.getEdischarge1Totaltext();
        SpannableStringBuilder builder2 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(edischarge1Todaytext).setBold(true).create();
        tvEleToday.setText(builder2);
        SpannableStringBuilder builder3 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(edischarge1Totaltext).setBold(true).create();
        tvEleTotal.setText(builder3);
        float soc = mixDetailBean.getSoc();
        battaryView.setMaxElectricity(100f);
        showSocAnim(String.valueOf(soc), true);
        } else {
        try {
        String msg = new JSONObject(result).getString("msg");
        if (msg.equals("502")) {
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
public void error(String result) {
        // Network failure only closes the dialog; the labels keep their previous values.
        Mydialog.Dismiss();
        if (mSwipeRefresh != null) mSwipeRefresh.setRefreshing(false);
        }
        });
        }

/**
 * Parses the SOC text and shows it; for example, "56.0" sets both the label and the fill to 56.
 * Text that is not a number resets both to 0. isAnim chooses between an animated fill and an
 * immediate one.
 */
private void showSocAnim(String socStr, boolean isAnim) {
        try {
        float v = Float.parseFloat(socStr);
        battaryView.setSocText(v);
        if (isAnim)
        battaryView.setElectricityAnim(v);
        else
        battaryView.setElectricity(v);

        } catch (NumberFormatException e) {
        battaryView.setSocText(0f);
        battaryView.setElectricity(0f);
        }
        }

/**
 * Stores the four chart URL bases and fills the day-mode series labels. The default series is the
 * last one, SOC: position 9, type 10, unit "%". It then builds the first day URL for nowDate with
 * that type.
 */
private void initString() {
        dayUrl = new Urlsutil().postDayLineMixKW;
        monthUrl = new Urlsutil().getMixMonthPac;
        yearUrl = new Urlsutil().getMixYearPac;
        totalUrl = new Urlsutil().getMixTotalPac;

        dataTypeKeys = new ArrayList<>();
        list1 = new String[]{getString(R.string.m159PV1电压), getString(R.string.m160PV2电压),
        getString(R.string.m157PV1功率), getString(R.string.mPV2功率),
        getString(R.string.storagedps_list1_item1),
        getString(R.string.storagedps_list1_item2), getString(R.string.m逆变器功率),
        getString(R.string.m237用户侧功率),getString(R.string.m238电网侧功率), "SOC"};
        for (String string : list1) {
            dataTypeKeys.add(string);
        }
        // Shows the first label briefly; selectKeys on the next line replaces it with the SOC
        // label.
        tvPower.setText(dataTypeKeys.get(0));

        selectKeys(list1.length-1);
        realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + nowDate + "&type=" + type;//实时


        }

 @Override
protected void onDestroy() {
        // Undoes onCreate's EventBus registration so no further websocket or rename events reach
        // this closed screen. The share API is released here too.
        super.onDestroy();
            EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
        }


@Override
public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The labels are cleared and refilled before selectKeys runs, because selectKeys reads its
        // label from dataTypeKeys.
        dataTypeKeys.clear();
        switch (checkedId) {
default:
        break;
case R.id.radio_button11:
        if (llDate.getVisibility() == View.INVISIBLE) {
        llDate.setVisibility(View.VISIBLE);
        }
        index = 1;
        mUnit = "W";

        // Day mode always builds a fresh LineChart and restores the power picker row.
        addLineChart();
        Collections.addAll(dataTypeKeys, list1);
        llPower.setVisibility(View.VISIBLE);
        break;
case R.id.radio_button22:
        for (int k : list2) {
        dataTypeKeys.add(getString(k));
        }
        if (llDate.getVisibility() == View.INVISIBLE) {
        llDate.setVisibility(View.VISIBLE);
        }
        // A new BarChart is built only when coming from day mode; moving between month, year and
        // total keeps the existing bar chart.
        if (index == 1)
        addBarChart();
        index = 2;
        mUnit = "kWh";
        break;
case R.id.radio_button33:
        for (int k : list3) {
        dataTypeKeys.add(getString(k));
        }
        if (llDate.getVisibility() == View.INVISIBLE) {
        llDate.setVisibility(View.VISIBLE);
        }
        if (index == 1)
        addBarChart();
        index = 3;
        mUnit = "kWh";
        break;
case R.id.radio_button44:
        for (int k : list4) {
        dataTypeKeys.add(getString(k));
        }
        // Total mode has no date, so the date row is hidden with INVISIBLE; the other modes show
        // it again.
        if (llDate.getVisibility() == View.VISIBLE) {
        llDate.setVisibility(View.INVISIBLE);
        }
        if (index == 1)
        addBarChart();
        index = 4;
        mUnit = "kWh";
        break;
        }
//index 1日 2月 3年 4 总计
        if (index == 1) {
        selectKeys(9);
        } else {
        selectKeys(0);
        }
        powerUnits.setText(mUnit);
        Date date = new Date();
        // Each mode switch resets the date to today before reloading.
        nowDate = sdf.format(date);
        getRealTimeData(nowDate);//获取当前时间的数据
        }


/**
 * Splits a yyyy-MM-dd string on '-', so it expects three parts. Day mode sends the full date,
 * month mode sends year-month, year mode sends the year, and total mode sends no date but still
 * shows the year. Day mode draws a line chart; the others draw a bar chart.
 */
private void getRealTimeData(String time) {
        String datestr = time;
        String[] datearrayStrings = datestr.split("-");
        switch (index) {
case 1:
        realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + datestr + "&type=" + type;//实时
        setLineChart(realTimeDataUrl);
        break;
case 2:
        realTimeDataUrl = monthUrl + mIdKey + deviceId + "&date=" + datearrayStrings[0] + "-" + datearrayStrings[1] + "&type=" + type;//实时
        datestr = datearrayStrings[0] + "-" + datearrayStrings[1];
        setBarChart(realTimeDataUrl);
        break;
case 3:
        realTimeDataUrl = yearUrl + mIdKey + deviceId + "&date=" + datearrayStrings[0] + "&type=" + type;//实时
        datestr = datearrayStrings[0];
        setBarChart(realTimeDataUrl);
        break;
case 4:
        realTimeDataUrl = totalUrl + mIdKey + deviceId + "&type=" + type;//实时
        datestr = datearrayStrings[0];
        setBarChart(realTimeDataUrl);
        break;
        }
        // The date label shows only the part that matters for the mode, while nowDate keeps the
        // full date.
        txData.setText(datestr);
        }

/**
 * Sets type = position + 1 and the matching unit. In day mode, types 1 and 2 use "V", type 10 uses
 * "%", and the rest use "W"; for example, position 9 gives type 10 and "%". All other modes use
 * "kWh". The picker label at position is shown as the series name.
 */
private void selectKeys(int position) {
        type = position + 1;
        switch (index) {//index 1日 2月 3年 4 总计
case 1:
        switch (type) {
case 1:
case 2:
        mUnit = "V";
        break;
case 10:
        mUnit = "%";
        break;
default:
        mUnit = "W";
        break;
        }
        break;
case 2:
case 3:
case 4:
default:
        mUnit = "kWh";
        break;
        }
        powerUnits.setText(mUnit);
        tvPower.setText(dataTypeKeys.get(position));

        }


/**
 * A successful rename elsewhere updates the alias and the title; later edit screens receive the
 * new name.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void editName(DeviceEditNameSucessMsg msg) {
        deviceAilas = msg.getName();
        tvTitle.setText(deviceAilas);
        }

/**
 * A device-deletion event closes this screen, because the device it shows no longer exists.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void editName(DeleteDiviceMsg msg) {
        finish();
        }

@Override
public void onPermissionsGranted(int requestCode, List<String> perms) {
        }

@Override
public void onStart(SHARE_MEDIA share_media) {
        }

@Override
public void onResult(SHARE_MEDIA share_media) {
        // Share callbacks only show toasts; an error adds the throwable's message after the
        // failure text.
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
        // Passes the result on to UMShareAPI, which can then report share outcomes through the
        // listener methods above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        }
