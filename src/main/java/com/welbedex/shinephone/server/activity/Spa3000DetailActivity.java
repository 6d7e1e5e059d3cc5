/*
 * Shows a detail screen for one storage device named by the "id" extra: its status, live power
 * flow between battery, grid and load drawn with animated arrow views, battery SOC, stored energy
 * totals, and a chart of day, month, year or total data. onCreate runs the steps in a fixed order:
 * views and today's date first, then the intent extras and the URLs built from them, then the
 * loads for parameters, animations, chart and status. The first successful status reply starts a
 * WebSocket feed, and its events reach vppDataUpdate, which redraws through the same
 * initMixAnimAndUi. The fields index (1 day, 2 month, 3 year, 4 total), type, nowDate and unit are
 * shared by the chart, date and picker handlers and must stay consistent with each other.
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
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.SPA3000ParamsBean;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.mix.MixDetailBean;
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
 * Spa3000详情
 */
public class Spa3000DetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, UMShareListener {

    /**
     * Day mode draws into this chart; addLineChart replaces it with a new instance each time day
     * mode is entered.
     */
    private LineChart lineChart;
    /**
     * Month, year and total modes share this chart; it is only recreated when leaving day mode.
     */
    private BarChart barChart;
    /**
     * Server-side 1-based data type sent as "&type=" in chart URLs; selectKeys overwrites the
     * default before any request is built.
     */
    private int type = 3;
    /**
     * Chart period: 1 day (line chart), 2 month, 3 year, 4 total (bar charts); read by the date
     * step buttons and getRealTimeData.
     */
    private int index = 1;
    private String monthUrl, dayUrl, yearUrl, totalUrl;
    private String deviceId;
    private String dataUrl;
    private String datalogSn;
    private String deviceAilas;
    private String deviceBeanType;
    private String model;
    private int storageType;
    private boolean lost;
    /**
     * Set only by a successful initData reply; the control and parameter actions do nothing while
     * it is null.
     */
    private SPA3000ParamsBean paramsBean;
    private int deviceStatus;
    private String plantId;
    private String dtc;
    private String onOff;
    private String proPto;
    private MixStatusBean mixBean;
    /**
     * Query key that joins deviceId to every data URL built in this class.
     */
    private String mIdKey = "&spaId=";
    private Unbinder bind;
    /**
     * Bar series built by setBarChart; the seeded single empty list makes it one series.
     */
    private List<List<BarEntry>> dataListBar;
    /**
     * Line series built by setLineChart, seeded with one empty series before parsing.
     */
    private List<ArrayList<Entry>> dataListLine;

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.power_units)
    TextView powerUnits;
    /**
     * Labels shown in the data type picker; refilled by onCheckedChanged for each period, and
     * selectKeys indexes into it, so its size bounds the valid picker positions.
     */
    private List<String> dataTypeKeys;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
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


    @BindView(R.id.ivInv1Point21)
    ImageView ivInv1Point21;
    @BindView(R.id.ivInv1Right21)
    ImageView ivInv1Right21;
    @BindView(R.id.ivInv1Left21)
    ImageView mIvInv1Left21;
    @BindView(R.id.ivInv1Point22)
    ImageView ivInv1Point22;
    @BindView(R.id.ivInv1Right22)
    ImageView ivInv1Right22;
    @BindView(R.id.ivInv1Left22)
    ImageView mIvInv1Left22;
    @BindView(R.id.ivInv1Point23)
    ImageView ivInv1Point23;
    @BindView(R.id.ivInv1Right23)
    ImageView ivInv1Right23;
    @BindView(R.id.ivInv1Left23)
    ImageView mIvInv1Left23;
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
    @BindView(R.id.ivInvTop41)
    ImageView mIvInvTop41;
    @BindView(R.id.ivInvTop42)
    ImageView mIvInvTop42;
    @BindView(R.id.ivInvTop43)
    ImageView mIvInvTop43;

    @BindView(R.id.group_point_3)
    Group groupPoin3;
    @BindView(R.id.tv_rate_power)
    TextView tvRatePower;
    @BindView(R.id.tv_current_power)
    TextView tvCurrentPower;
    @BindView(R.id.tv_electric_status)
    TextView tvElectricStatus;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    @BindView(R.id.battary_view)
    CustomBattaryView battaryView;
    @BindView(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;
    @BindView(R.id.btnadvance)
    FrameLayout btnadvance;
    @BindView(R.id.btnback)
    FrameLayout btnback;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_charging_status)
    TextView tvChargingStaus;
    @BindView(R.id.tv_charge_power)
    TextView tvChargePower;
    @BindView(R.id.tv_take_status)
    TextView tvTakeStatus;
    @BindView(R.id.tv_take_power)
    TextView tvTakePower;
    @BindView(R.id.tv_electric_power)
    TextView tvElectricPower;
    @BindView(R.id.groupBatLeft)
    Group mGroupBatLeft;
    @BindView(R.id.groupInvTop4)
    Group mGroupInvTop4;
    @BindView(R.id.iv_question_mark)
    ImageView iv_question_mark;
    /**
     * Selected date in "yyyy-MM-dd" form; shortened only for display and for the month and year
     * URLs.
     */
    private String nowDate;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Built in initString for the first chart load and rebuilt by getRealTimeData on every later
     * load.
     */
    private String realTimeDataUrl;
    /**
     * Three staggered alpha animations; each flow starts one on each of its three arrow views so
     * the pulse appears to move along the line.
     */
    private Animation mAnimAlpah1;
    private Animation mAnimAlpah2;
    private Animation mAnimAlpah3;
    /**
     * Day mode labels; its last entry is the SOC item that day mode selects by default.
     */
    private String[] list1;
    /**
     * Month, year and total modes offer the same two labels, resolved with getString when the
     * period changes.
     */
    private int[] list2 = {R.string.m1262馈回电网过去式, R.string.m1267电网取电过去式};
    private int[] list3 = {R.string.m1262馈回电网过去式, R.string.m1267电网取电过去式};
    private int[] list4 = {R.string.m1262馈回电网过去式, R.string.m1267电网取电过去式};
    /**
     * Unit of the last chart reply: the line chart takes it from the response, the bar chart fixes
     * it to "kWh".
     */
    private String unit = "";
    /**
     * Start time of the visible period in milliseconds, or 0 when no period is being timed.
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
            // The cast applies before the division, so the elapsed milliseconds are narrowed to
            // int and then divided by 1000, for example 4500 ms gives 4.
            timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
            AppUtils.recordAppLog("freq_3_4", "time_3_4", timer);
            timeLong = 0;
            timer = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spa3000_detail);
        bind = ButterKnife.bind(this);
        // Registration is required for the WebSocket, rename and delete events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        String string = getString(R.string.m实时) + " " + getString(R.string.inverter_data);
        // The tab bar holds a single fixed tab labelled as real-time data.
        tlTab.removeAllTabs();
        TabLayout.Tab selectTab = tlTab.newTab();
        selectTab.setText(string);
        tlTab.addTab(selectTab);
        initVeiws();
        initIntent();
        initData();
        initAnim();
        initRealTimeData();
        getSpa3000Status();
        // Shows 0% in the battery view until a reply supplies the real SOC.
        battaryView.setSocText(0);//默认Soc0%
    }

    /**
     * Loads the three alpha animations that every animMix method starts on its arrow views.
     */
    private void initAnim() {
        mAnimAlpah1 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_1);
        mAnimAlpah2 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_2);
        mAnimAlpah3 = AnimationUtils.loadAnimation(this, R.anim.mix_alpha_3);
    }


    /**
     * Requests the power-flow status with plantId and spaId and renders it once; later updates
     * arrive through the WebSocket events.
     */
    private void getSpa3000Status() {
        PostUtil.post(Urlsutil.postSystemStatus_SPA3k_KW(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("spaId", deviceId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only result 1 counts as success; any other result, and any parse error,
                    // leaves the screen unchanged.
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        Gson gson = new Gson();
                        MixStatusBean mBean = gson.fromJson(obj.toString(), MixStatusBean.class);
                        initMixAnimAndUi(mBean);
                        // The feed is started under the MixDetailActivity page tag, which is the
                        // same tag vppDataUpdate filters on, so pushed data only begins after the
                        // first successful status.
                        WebSocketHelper.startGetVppData(deviceId, AppPage.MixDetailActivity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errmsg) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vppDataUpdate(WebSocketDataEvent event) {
        String pageTag = event.getPageTag();
        String eventDeviceId = event.getDeviceId();
        if (AppPage.MixDetailActivity.getClassName().equals(pageTag) && eventDeviceId.equals(deviceId)) {
            // The last rendered bean is passed in with the raw data so the parser can build the
            // new state from it.
            MixStatusBean mixStatusBean = VppDeviceDataPaser.parserMix(event.getDeviceData(), mixBean);
            initMixAnimAndUi(mixStatusBean);
            // Pushed updates set the SOC without animation, unlike the animated first load in
            // initData.
            showSocAnim(mixStatusBean.getSOC(), false);
        }
    }

    /**
     * Shows the SOC text and battery level from a numeric string; text that does not parse as a
     * float sets both to 0.
     */
    private void showSocAnim(String soc, boolean isAnim) {
        try {
            float socFloat = Float.parseFloat(soc);
            battaryView.setSocText(socFloat);
            if (isAnim) {
                battaryView.setElectricityAnim(socFloat);
            } else {
                battaryView.setElectricity(socFloat);
            }
        } catch (NumberFormatException e) {
            battaryView.setSocText(0);
            battaryView.setElectricity(0);
        }
    }

    /**
     * Renders one status snapshot: each of the charge, grid and load flows picks exactly one of
     * its states, and an offline device overrides them all at the end.
     */
    private void initMixAnimAndUi(MixStatusBean mBean) {
        // Kept so vppDataUpdate can hand it to the parser with the next pushed data.
        this.mixBean = mBean;
        // Resets every flow to idle first so views left over from the previous snapshot do not
        // stay animated.
        animMixNo();
        String unitAll = mBean.getUnit();
        // An empty unit falls back to "kW" for every value on this screen.
        if (TextUtils.isEmpty(unitAll)) {
            unitAll = "kW";
        }
        // Charging wins when charge and discharge power are both positive; with neither positive
        // the label reads charge power with 0.00 and the battery flow shows static dots.
        if (mBean.getChargePower() > 0) {
            tvChargingStaus.setText(R.string.m265充电功率);
            SpannableStringBuilder ssb = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mBean.getChargePower())).setBold(true).append(unitAll).setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            tvChargePower.setText(ssb);
            animMixCharge();
        } else if (mBean.getPdisCharge1() > 0) {
            //放电
            tvChargingStaus.setText(R.string.m266放电功率);
            SpannableStringBuilder ssb = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mBean.getPdisCharge1())).setBold(true).append(unitAll).setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            tvChargePower.setText(ssb);
            animMixDisCharge();
        } else {
            //不充也不放
            tvChargingStaus.setText(R.string.m265充电功率);
            SpannableStringBuilder ssb = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", 0f)).setBold(true).append(unitAll).setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            tvChargePower.setText(ssb);
            animMixNoCharge();
        }
        SpannableStringBuilder ssb = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mBean.getPpv())).setBold(false).append(unitAll).setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.5f).create();
        tvCurrentPower.setText(ssb);

        // A rated power above 999 under a "kW" label is passed through Arith.div with 1000 and 3
        // places; the result is written back into the bean, which is also the one kept in mixBean.
        if ("kW".equals(unitAll) && mBean.getpMax() > 999) {
            mBean.setpMax(Arith.div(mBean.getpMax(), 1000, 3));
        }
        String s = getString(R.string.m189额定功率) + ":" + MyUtils.double2String(mBean.getpMax(), 2) + unitAll;
        tvRatePower.setText(s);

        // Output as a percentage of rated power, e.g. ppv 1.5 with pMax 3.0 gives 50. A pMax of 0
        // gives 0.
        double power = mBean.getpMax() > 0 ? (mBean.getPpv() * 100) / mBean.getpMax() : 0;
        // An offline device shows an empty ring instead of the animated percentage.
        if (!lost) {
            roundProgressBar1.setProgressAnim((int) Math.round(power));
        } else {
            roundProgressBar1.setProgress(0);
        }
        // Both PV animation methods are empty, so only the numeric PV value changes here.
        if (mBean.getPpv() > 0) {
            animMixPpv();
        } else {
            animMixNoPpv();
        }

        // Load above zero animates the downward arrows; zero or below shows the static dots.
        if (mBean.getpLocalLoad() > 0) {
            animMixUserLoad();
        } else {
            animMixNoLoad();
        }

        //用电功率
        SpannableStringBuilder ssbUser = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mBean.getpLocalLoad())).setBold(true).append(unitAll).setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
        tvTakePower.setText(ssbUser);
        tvTakeStatus.setText(R.string.m211用电功率);
        //馈电取电功率
        if (mBean.getPactogrid() > 0) {
            tvElectricStatus.setText(R.string.m262馈电功率);
            SpannableStringBuilder ssbGrid = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mBean.getPactogrid())).setBold(true).append(unitAll).setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            tvElectricPower.setText(ssbGrid);
            animMixPacToGrid();
        } else if (mBean.getPactouser() > 0) {
            tvElectricStatus.setText(R.string.m261取电功率);
            SpannableStringBuilder ssbGrid = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", mBean.getPactouser())).setBold(true).append(unitAll).setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            tvElectricPower.setText(ssbGrid);
            animMixGridToPac();
        } else {
            tvElectricStatus.setText(R.string.m261取电功率);
            SpannableStringBuilder ssbGrid = SpanableStringUtils.getSpanableBuilder(String.format("%.2f", 0f)).setBold(true).append(unitAll).setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            tvElectricPower.setText(ssbGrid);
            animMixNoGrid();
        }
        // Runs last so an offline device ends with all flows idle and all four power values at
        // 0.00, whatever the snapshot held.
        if (lost) {//掉线
            animMixNo();
            SpannableStringBuilder ss = SpanableStringUtils.getSpanableBuilder("0.00").setBold(false).append(unitAll).setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            tvCurrentPower.setText(ss);
            tvChargePower.setText(ss);
            tvTakePower.setText(ss);
            tvElectricPower.setText(ss);
        }
        // The question mark click handler opens its popup only when this tag is a
        // BatteryInfoPopup.BatteryInfoPopupData.
        iv_question_mark.setTag(mBean);
    }

    //-----------------------------------------动画集中处理-------------------------------------

    //电池充电
    private void animMixCharge() {
        // Charging: the left arrows stop and hide, the static dots hide, and the right arrows
        // pulse in order 21, 22, 23.
        MyUtils.clearAnim(mIvInv1Left23, mIvInv1Left22, mIvInv1Left21);
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Point21, ivInv1Point22, ivInv1Point23, mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        MyUtils.showAllView(ivInv1Right21, ivInv1Right22, ivInv1Right23);
        ivInv1Right21.startAnimation(mAnimAlpah1);
        ivInv1Right22.startAnimation(mAnimAlpah2);
        ivInv1Right23.startAnimation(mAnimAlpah3);
    }

    //电池放电
    private void animMixDisCharge() {
        // Discharging mirrors charging: the left arrows start in reverse order, 23 first, so the
        // pulse runs the other way.
        MyUtils.clearAnim(ivInv1Right21, ivInv1Right22, ivInv1Right23);
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Point21, ivInv1Point22, ivInv1Point23, ivInv1Right21, ivInv1Right22, ivInv1Right23);
        MyUtils.showAllView(mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        mIvInv1Left23.startAnimation(mAnimAlpah1);
        mIvInv1Left22.startAnimation(mAnimAlpah2);
        mIvInv1Left21.startAnimation(mAnimAlpah3);
    }

    //不充电也不放电
    private void animMixNoCharge() {
        // Idle battery: both arrow sets stop and hide and the three static dots are shown.
        MyUtils.clearAnim(ivInv1Right21, ivInv1Right22, ivInv1Right23, mIvInv1Left23, mIvInv1Left22, mIvInv1Left21);
        MyUtils.hideAllView(View.INVISIBLE, ivInv1Right21, ivInv1Right22, ivInv1Right23, mIvInv1Left21, mIvInv1Left22, mIvInv1Left23);
        MyUtils.showAllView(ivInv1Point21, ivInv1Point22, ivInv1Point23);
    }
    //有用户负载，用电功率 >0

    private void animMixUserLoad() {
        // The load arrows pulse in order 11, 12, 13 after the static dots are hidden.
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint11, ivAmeterPoint12, ivAmeterPoint13);
        MyUtils.showAllView(ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        ivAmeterDown11.startAnimation(mAnimAlpah1);
        ivAmeterDown12.startAnimation(mAnimAlpah2);
        ivAmeterDown13.startAnimation(mAnimAlpah3);
    }

    //没有用户负载，用电功率<=0

    private void animMixNoLoad() {
        // Idle load: the arrows stop and hide and the static dots show.
        MyUtils.clearAnim(ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterDown11, ivAmeterDown12, ivAmeterDown13);
        MyUtils.showAllView(ivAmeterPoint11, ivAmeterPoint12, ivAmeterPoint13);
    }

    //馈电
    private void animMixPacToGrid() {
        // Feeding the grid: the top arrows stop, and the dots and top arrows hide before the down
        // arrows pulse.
        MyUtils.clearAnim(mIvInvTop41, mIvInvTop42, mIvInvTop43);
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43, mIvInvTop41, mIvInvTop42, mIvInvTop43);
        MyUtils.showAllView(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        ivAmeterDown41.startAnimation(mAnimAlpah1);
        ivAmeterDown42.startAnimation(mAnimAlpah2);
        ivAmeterDown43.startAnimation(mAnimAlpah3);
    }

    //取电
    private void animMixGridToPac() {
        // Drawing from the grid: the top arrows pulse with 43 first, the reverse of the feed
        // direction.
        MyUtils.clearAnim(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.hideAllView(View.INVISIBLE, ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43, ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.showAllView(mIvInvTop41, mIvInvTop42, mIvInvTop43);
        mIvInvTop43.startAnimation(mAnimAlpah1);
        mIvInvTop42.startAnimation(mAnimAlpah2);
        mIvInvTop41.startAnimation(mAnimAlpah3);
    }

    //不馈电也不取电
    private void animMixNoGrid() {
        // Idle grid: both arrow sets stop and hide and the static dots show.
        MyUtils.clearAnim(ivAmeterDown41, ivAmeterDown42, ivAmeterDown43, mIvInvTop43, mIvInvTop42, mIvInvTop41);
        MyUtils.hideAllView(View.INVISIBLE, mIvInvTop41, mIvInvTop42, mIvInvTop43, ivAmeterDown41, ivAmeterDown42, ivAmeterDown43);
        MyUtils.showAllView(ivAmeterPoint41, ivAmeterPoint42, ivAmeterPoint43);
    }

    //有光伏

    private void animMixPpv() {

    }

    //无光伏
    private void animMixNoPpv() {

    }

    /**
     * Puts every flow in its idle state; used before each snapshot and for an offline device.
     */
    private void animMixNo() {
        animMixNoCharge();
        animMixNoPpv();
        animMixNoGrid();
        animMixNoLoad();
    }

    /**
     * Loads the first day chart from realTimeDataUrl, which initString built for today and the SOC
     * type.
     */
    private void initRealTimeData() {
        setLineChart(realTimeDataUrl);
    }

    /**
     * Fetches one day of data and draws it as a single green line series; the unit label follows
     * the reply's "unit" field.
     */
    public void setLineChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    unit = jsonObject.optString("unit");
                    powerUnits.setText(unit);
                    dataListLine = new ArrayList<>();
                    dataListLine.add(new ArrayList<Entry>());
                    // The final argument 1 matches the single seeded series, and the parser
                    // returns the list that is stored.
                    dataListLine = MyUtils.parseLineChart1Data(dataListLine, jsonObject.getJSONObject("chartData"), 1);
                    // Parse errors only print the stack trace, so the previous chart stays on
                    // screen.
                    MyUtils.setLineChartData(Spa3000DetailActivity.this, lineChart, dataListLine, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String error) {

            }
        });

    }

    /**
     * Fetches month, year or total data and draws one bar series in the same way; the unit is
     * always shown as kWh.
     */
    public void setBarChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    dataListBar = new ArrayList<>();
                    dataListBar.add(new ArrayList<BarEntry>());
                    // The whole reply object is passed to the parser, unlike the line chart, which
                    // passes only "chartData".
                    dataListBar = MyUtils.parseBarChart1Data(dataListBar, jsonObject, 1);
                    unit = "kWh";
                    powerUnits.setText(unit);
                    MyUtils.setBarChartData(Spa3000DetailActivity.this, barChart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });

    }

    /**
     * 相除，取小数点后位数（四舍五入）
     *
     * @param multiplier 被除数
     * @param divisor    除数
     * @param aft        保留小数点位数
     */
    public double divide(double multiplier, int divisor, int aft) {
        BigDecimal b1 = new BigDecimal(Double.toString(multiplier));
        BigDecimal b2 = new BigDecimal(divisor + "");
        return (b1.divide(b2, aft, BigDecimal.ROUND_HALF_UP)).doubleValue();
    }

    /**
     * Sets the static parts of the screen, today's date and the starting line chart; it must run
     * before initIntent because initString reads nowDate.
     */
    private void initVeiws() {
        tvTitle.setText(R.string.all_interver);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The share button is shown only when ShareUtil.isShare allows it and Cons.isflag is not
        // set; otherwise it is INVISIBLE and keeps its space.
        if (ShareUtil.isShare(this) && !Cons.isflag) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.m分享);
        } else {
            tvRight.setVisibility(View.INVISIBLE);
        }
        // Placeholder of 0 kWh for the today and total lines until initData replaces them.
        SpannableStringBuilder ssbToday = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        tvEleToday.setText(ssbToday);
        SpannableStringBuilder ssbTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        tvEleTotal.setText(ssbTotal);
        rgDate.setOnCheckedChangeListener(this);
        Date curDate = new Date();//获取当前时间
        nowDate = sdf.format(curDate);
        txData.setText(nowDate);
        addLineChart();
        // With Cons.isflag set and Constant.isOss2Server not set, the parameter, full-chart and
        // bottom areas are removed from the layout with GONE.
        if (Cons.isflag && !Constant.isOss2Server) {
            MyUtils.hideAllView(View.GONE, llAllParams, flFull, llBottom);
        }
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // Pull to refresh reloads only the device parameters; the chart and flow status are not
        // requested again.
        mSwipeRefresh.setOnRefreshListener(() -> {
            initData();
        });
    }


    /**
     * 添加线型图
     */
    private void addLineChart() {
        // The container holds a single chart, so the previous chart is removed before the new one
        // is added.
        chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(params);
        chartsview.addView(lineChart);
        initLineChart();
    }

    private void initLineChart() {
        MyUtils.initLineChart(this, lineChart, 3, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        lineChart.setScaleXEnabled(true);
    }

    private void initBarChart() {
        MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
    }

    /**
     * 添加柱型图
     */
    public void addBarChart() {
        // Swaps the current chart for a new bar chart that fills the container.
        chartsview.removeAllViews();
        barChart = new BarChart(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(params);
        chartsview.addView(barChart);
        initBarChart();
    }

    /**
     * Reads the device identity and state from the extras; with no extras every field keeps its
     * default, null or 0, and the URLs are still built from them.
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
            // Missing "lost" counts as online.
            lost = bundle.getBoolean("lost", false);
            deviceStatus = bundle.getInt("deviceStatus");
            deviceBeanType = bundle.getString("deviceType");
            plantId = bundle.getString("plantId");
            dtc = bundle.getString("dtc");
            onOff = bundle.getString("onOff");
            proPto = bundle.getString("proPto");
        }
        // The URLs must be built after deviceId is read, and refreshUI then shows the status from
        // these extras.
        initUrlOrString();
        initString();
        refreshUI();
    }

    private void initUrlOrString() {
        // Parameter endpoint with "&spaId=" and the device id appended.
        dataUrl = Urlsutil.postParams_SPA3000() + mIdKey + deviceId;
    }

    /**
     * Chooses status text and colours from the intent state and applies them to the status label,
     * progress ring and battery fill.
     */
    private void refreshUI() {
        DeviceStatus deviceStatusAliasAndBatColor;
        if (lost) {
            // An offline device always uses status -1, whatever deviceStatus says.
            deviceStatusAliasAndBatColor = GetResourceByStatus.getMixSpaStatusText(-1, mContext);
        } else {
            deviceStatusAliasAndBatColor = GetResourceByStatus.getMixSpaStatusText(deviceStatus, mContext);
            // For these two dtc values, onOff "0" shows the manual-shutdown standby text, and
            // onOff "1" with proPto "1" shows the PTO standby text, both in the waiting colour;
            // other combinations keep the mapped status.
            if ("3716".equals(dtc) || "3715".equals(dtc)) {
                if ("0".equals(onOff)) {
                    deviceStatusAliasAndBatColor.statusText = R.string.standby_manual_shutdown;
                    deviceStatusAliasAndBatColor.statusColorRes = R.color.inverter_wait;
                } else if ("1".equals(onOff) && "1".equals(proPto)) {
                    deviceStatusAliasAndBatColor.statusText = R.string.standby_pto;
                    deviceStatusAliasAndBatColor.statusColorRes = R.color.inverter_wait;
                }
            }
        }
        String statusText = getString(deviceStatusAliasAndBatColor.statusText);
        int deviceStatusColor = deviceStatusAliasAndBatColor.statusColorRes;
        int batColor = deviceStatusAliasAndBatColor.batColorRes;
        battaryView.setElectricityColor(ContextCompat.getColor(this, batColor));
        tvDeviceStatus.setTextColor(ContextCompat.getColor(this, deviceStatusColor));
        roundProgressBar1.setCricleProgressColor(ContextCompat.getColor(this, deviceStatusColor));
        tvDeviceStatus.setText(statusText);
        tvTitle.setText(deviceAilas);
        // The serial number line shows the device id.
        tvSnValue.setText(deviceId);
        // An empty model keeps the layout's text; initData later replaces it with the equipment
        // type from the server.
        if (!TextUtils.isEmpty(model)) {
            tvModelValue.setText(model);
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnadvance, R.id.btnback, R.id.ll_log, R.id.ll_control, R.id.ll_edit,
            R.id.tvRight, R.id.ll_all_params, R.id.txData, R.id.fl_full, R.id.ll_power, R.id.iv_question_mark,
            R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnadvance://上一个日期
                minusDate();
                break;
            case R.id.btnback://下一个日期
                plusDate();
                break;
            case R.id.ll_log:
                // The event log opens unless Cons.isflag is set without Constant.isOss2Server.
                if (!Cons.isflag || Constant.isOss2Server) {
                    OverViewEventActivity.jumpActivity(this, deviceId, 4);
                } else {
                    toast(R.string.m7);
                }
                break;
            case R.id.ll_control:
                // Control is refused when either flag is set, and otherwise needs paramsBean from
                // a successful initData, because the serial number is taken from it.
                if (Cons.isflag || Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                if (paramsBean != null) {
                    Intent intent = new Intent(Spa3000DetailActivity.this, Spa3000SetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("serialNum", paramsBean.getSpaDetailBean().getSerialNum());
                    bundle.putString("dtc", dtc);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.ll_edit:
                // Editing is allowed only when neither flag is set; the device type and alias go
                // with it so the editor can show them.
                if (!Cons.isflag && !Constant.isOss2Server) {
                    Intent intent2 = new Intent(Spa3000DetailActivity.this, EditDeviceActivity.class);
                    intent2.putExtra("deviceId", deviceId);
                    intent2.putExtra("deviceType", deviceBeanType);
                    intent2.putExtra("invType", storageType);
                    intent2.putExtra("deviceAilas", deviceAilas);
                    startActivity(intent2);
                } else {
                    toast(R.string.m7);
                }
                break;
            case R.id.tvRight:
                // Shares a capture of nestedScrollView, named after this activity, with the title
                // as text; this activity receives the share callbacks.
                ShareUtil.sharePermissions(2, Spa3000DetailActivity.this, getLocalClassName() + ".png", tvTitle.getText().toString(), nestedScrollView, Spa3000DetailActivity.this, true);
                break;
            case R.id.ll_all_params:
                showParams();
                break;
            case R.id.txData:
                showTimePickView();
                break;
            case R.id.fl_full:
                // The full data screen opens only when neither flag is set and receives only the
                // device id.
                if (!Cons.isflag && !Constant.isOss2Server) {
                    Intent intent3 = new Intent(Spa3000DetailActivity.this, Spa3000DateDeticalActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("id", deviceId);
                    intent3.putExtras(bundle3);
                    startActivity(intent3);
                } else {
                    toast(R.string.m7);
                }
                break;
            case R.id.ll_power:
                showPickView();
                break;
            case R.id.iv_copy:
                AppUtils.copyText(this, deviceId);
                toast(R.string.copy_success);
                break;
            case R.id.iv_question_mark:
                // The tag was set by initMixAnimAndUi; the popup opens only when the tag has the
                // popup data type.
                Object tag = iv_question_mark.getTag();
                if (tag instanceof BatteryInfoPopup.BatteryInfoPopupData) {
                    BatteryInfoPopup.BatteryInfoPopupData data = (BatteryInfoPopup.BatteryInfoPopupData) tag;
                    BatteryInfoPopup.show(this, iv_question_mark, data);
                }
                break;
        }
    }


    /**
     * 选择数据显示种类
     */
    public void showPickView() {

        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this
                , new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1,
                                        int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectKeys(options1);
                getRealTimeData(nowDate);
            }
        }).setTitleText("").setCancelText(getString(R.string.all_no)).setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(0xFFFFFFFF).setTitleColor(0xFF333333)
                .setSubmitColor(0xFF009CFF).setCancelColor(0xFF666666)
                .setBgColor(0xffffffff).setTitleSize(22)
                .setDividerColor(0xFF666666).setTextColorCenter(0xFF666666).build();
        pvCustomOptions.setPicker(dataTypeKeys);
        pvCustomOptions.show();
    }


    /**
     * Lets the user pick a date; a date MyUtils.isFutureTime rejects is ignored, and any other
     * becomes nowDate and reloads the chart.
     */
    public void showTimePickView() {
        MyUtils.showYearDialog(this, new MyUtils.TimeSelectedListener() {
            @Override
            public void ok(String time) {
                try {
                    // The picker returns "yyyy-MM-dd" text; text that does not parse is dropped
                    // after printing the stack trace.
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
                    if (MyUtils.isFutureTime(Spa3000DetailActivity.this, date)) {
                        return;
                    }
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
     * 日期往前一个周期（日/月/年）
     */
    private void minusDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = dateFormat.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        // nowDate is always written in "yyyy-MM-dd" form, so the parse above is expected to
        // succeed.
        calendar.setTime(date);
        switch (index) {
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, -1);//日期减1
                try {
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    }
                    nowDate = dateFormat.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                calendar.add(Calendar.MONTH, -1);//月份减1
                try {
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    }
                    nowDate = dateFormat.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                calendar.add(Calendar.YEAR, -1);//年份减1
                try {
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    }
                    nowDate = dateFormat.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:

                break;
        }
    }

    /**
     * 日期往后一个周期（日/月/年）
     */
    private void plusDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        try {
            date = dateFormat.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (index) {
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                try {
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    }
                    nowDate = dateFormat.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Moving to day 1 first lets the current month be reached: from day 20 of last
                // month with today as day 10, a plain add would give day 20 of this month, which
                // is in the future and rejected.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                try {
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    }
                    nowDate = dateFormat.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // The same reasoning per year: starting from the first day of the year, the
                // current year is reachable before today's day of year has passed.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.add(Calendar.YEAR, 1);
                try {
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    }
                    nowDate = dateFormat.format(calendar.getTime());
                    getRealTimeData(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:

                break;
        }
    }

    /**
     * Needs paramsBean from a successful initData; the dtc is copied onto it so the next screen
     * has it.
     */
    private void showParams() {
        if (paramsBean == null) return;
        paramsBean.setDtc(dtc);
        // Posted sticky so Spa3000ParamsActivity can still receive the bean after it starts and
        // registers.
        EventBus.getDefault().postSticky(paramsBean);
        jumpTo(Spa3000ParamsActivity.class, false);
    }

    /**
     * Loads the device parameters and fills the model, today and total stored energy, and battery
     * SOC.
     */
    private void initData() {
        Mydialog.Show(this, "");
        // The pull spinner stops at once, and the progress dialog shows the load instead.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
        GetUtil.get(dataUrl, new GetUtil.GetListener() {

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        Gson gson = new Gson();
                        paramsBean = gson.fromJson(obj.toString(), SPA3000ParamsBean.class);
                        MixDetailBean mixDetailBean = paramsBean.getSpaDetailBean();
                        // The model line switches to the equipment type from the server, replacing
                        // the model from the intent.
                        String equipmentType = paramsBean.getSpaBean().getEquipmentType();
                        tvModelValue.setText(equipmentType);
                        mixDetailBean.getEdischarge1Today();
                        mixDetailBean.getEdischarge1Total();
                        // The server sends today and total already formatted, unit included, so
                        // they are shown without an appended unit.
                        String edischarge1Todaytext = paramsBean.getEdischarge1Todaytext();
                        String edischarge1Totaltext = paramsBean.getEdischarge1Totaltext();
                        SpannableStringBuilder ssbToday = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(edischarge1Todaytext).setBold(true).create();
                        tvEleToday.setText(ssbToday);
                        SpannableStringBuilder ssbTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(edischarge1Totaltext).setBold(true).create();
                        tvEleTotal.setText(ssbTotal);

                        float soc = mixDetailBean.getSoc();
                        // The level is scaled against 100 before animating to the SOC.
                        battaryView.setMaxElectricity(100);
                        battaryView.setElectricityAnim(soc);
                        // The SOC is rounded for the text and level, so 57.6 is shown as 58.
                        showSocAnim(String.valueOf(Math.round(soc)), true);
                    } else {
                        try {
                            JSONObject jsonObject2 = new JSONObject(json);
                            String msg = jsonObject2.getString("msg");
                            // Only the message "502" produces a toast; other failure messages are
                            // silent.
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
            public void error(String error) {
                Mydialog.Dismiss();
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Builds the four period endpoints and the day mode data type list, then selects SOC and
     * builds the first chart URL.
     */
    private void initString() {
        dayUrl = Urlsutil.postDayLine_SPA3000KW();
        monthUrl = Urlsutil.getMonthPac_SPA3000();
        yearUrl = Urlsutil.getYearPac_SPA3000();
        totalUrl = Urlsutil.getTotalPac_SPA3000();

        dataTypeKeys = new ArrayList<>();
        list1 = new String[]{getString(R.string.m电池充电功率), getString(R.string.m177电池放电), getString(R.string.m1267电网取电过去式), getString(R.string.m1262馈回电网过去式), getString(R.string.m211用电功率), getString(R.string.m光伏逆变器发电), getString(R.string.m196电池电压), "SOC"};

        for (String list : list1) {
            dataTypeKeys.add(list);
        }

        // The last of the eight entries is SOC, so type becomes 8 and the label reads "SOC" before
        // the first request.
        selectKeys(list1.length - 1);
        realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + nowDate + "&type=" + type;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        dataTypeKeys.clear();
        switch (checkedId) {
            case R.id.radio_button11:
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                index = 1;
                // Day mode always gets a new line chart; the date row and data type row are shown.
                addLineChart();
                for (String list : list1) {
                    dataTypeKeys.add(list);
                }
                llPower.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_button22:
                for (int resId : list2) {
                    dataTypeKeys.add(getString(resId));
                }
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                // A bar chart is only created when coming from day mode, so moving between month,
                // year and total reuses the existing bar chart; index is updated afterwards
                // because this check needs the old value.
                if (index == 1) {
                    addBarChart();
                }
                index = 2;
                break;
            case R.id.radio_button33:
                for (int resId : list3) {
                    dataTypeKeys.add(getString(resId));
                }
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                index = 3;
                break;
            case R.id.radio_button44:
                for (int resId : list4) {
                    dataTypeKeys.add(getString(resId));
                }
                // Total mode has no date, so the date row is hidden but keeps its space.
                if (llDate.getVisibility() == View.VISIBLE) {
                    llDate.setVisibility(View.INVISIBLE);
                }
                if (index == 1) {
                    addBarChart();
                }
                index = 4;
                break;
        }
        // Day mode selects the SOC entry (type 8); the other modes select the first entry (type
        // 1).
        if (index == 1) {
            selectKeys(list1.length - 1);
        } else {
            selectKeys(0);
        }
        Date curDate = new Date();//获取当前时间
        nowDate = sdf.format(curDate);
        getRealTimeData(nowDate);
    }

    /**
     * Builds the chart URL for the current period from a "yyyy-MM-dd" date and shows the matching
     * date text: the full date for day, "yyyy-MM" for month, "yyyy" for year, and no date in the
     * URL for total.
     */
    private void getRealTimeData(String time) {
        String[] splits = time.split("-");
        switch (index) {
            case 1:
                realTimeDataUrl = dayUrl + mIdKey + deviceId + "&date=" + time + "&type=" + type;
                setLineChart(realTimeDataUrl);
                break;
            case 2:
                realTimeDataUrl = monthUrl + mIdKey + deviceId + "&date=" + splits[0] + "-" + splits[1] + "&type=" + type;
                setBarChart(realTimeDataUrl);
                time = splits[0] + "-" + splits[1];
                break;
            case 3:
                realTimeDataUrl = yearUrl + mIdKey + deviceId + "&date=" + splits[0] + "&type=" + type;
                setBarChart(realTimeDataUrl);
                time = splits[0];
                break;
            case 4:
                realTimeDataUrl = totalUrl + mIdKey + deviceId + "&type=" + type;
                setBarChart(realTimeDataUrl);
                // Total mode sends no date but still shows the year part in the date field.
                time = splits[0];
                break;
        }
        txData.setText(time);
    }

    /**
     * Maps a picker position to the server's 1-based type, for example position 0 gives type 1;
     * the position must be within dataTypeKeys.
     */
    private void selectKeys(int type2) {
        type = type2 + 1;
        // Shows the unit of the last reply; the next reply updates it.
        powerUnits.setText(unit);
        tvPower.setText(dataTypeKeys.get(type2));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        deviceAilas = msg.getName();
        tvTitle.setText(deviceAilas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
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
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from this screen can
        // report back through the listener methods.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
}
