/*
 * Drives the overview tab of the main screen. It loads a user-wide summary, uses the plant type in
 * that summary to pick which dashboard sections are visible, and fills energy charts, weather,
 * income, environmental savings and alarm counts. onCreateView binds the views, builds fixed
 * arrays and menus in initData and configures the charts. It then calls refresh, which fires four
 * independent requests (summary, plant history, weather, year comparison), and each callback
 * writes straight into the bound views. The summary kept in mCenterDataBean is shared state:
 * plant-history requests return early without it and read its plant id and type, so the first
 * summary response re-issues the history request. The fields dateType, dateToday and dateCompa are
 * shared by several radio groups, date pickers and request builders, so changing one control
 * changes what the others send.
 */
package com.welbedex.shinephone.server.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.dialog.AiPopWindow;
import com.welbedex.shinephone.message.serverpush.GetServerPushUtils;
import com.welbedex.shinephone.message.serverpush.msgbean.ComMsgBean;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.MipcaActivityCapture;
import com.welbedex.shinephone.server.activity.aicustomer.AiCustomWebView;
import com.welbedex.shinephone.server.activity.flow.FlowMainActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.server.activity.v2.Html5Activity;
import com.welbedex.shinephone.server.adapter.RightListAdapter;
import com.welbedex.shinephone.server.adapter.overview.OVEnviromentAdapter;
import com.welbedex.shinephone.server.adapter.overview.OVEventAdapter;
import com.welbedex.shinephone.server.adapter.overview.OVWeatherAdapter;
import com.welbedex.shinephone.server.bean.FlowRenewalfeeBean;
import com.welbedex.shinephone.server.bean.OverViewV2StorageBean;
import com.welbedex.shinephone.server.bean.ServerRightListBean;
import com.welbedex.shinephone.server.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.server.bean.overview.OVEnviromentBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBeanV2;
import com.welbedex.shinephone.server.bean.overview.OVWeatherBean;
import com.welbedex.shinephone.server.bean.v2.HtmlJumpBean;
import com.welbedex.shinephone.server.device.DeviceListActivity;
import com.welbedex.shinephone.server.fragment.overview.AiViewModel;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.MyUtilsV2;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.welbedex.shinephone.view.CustomBasePopupWindow;
import com.welbedex.shinephone.view.CustomBattaryView;
import com.welbedex.shinephone.view.MyRadioGroup;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Implements the radio-group, share-callback and tab listener interfaces itself, so
 * onCheckedChanged, the UMShareListener methods and onTabSelected below are the handlers wired to
 * the controls. Every RadioGroup registered with this fragment goes through the one
 * onCheckedChanged, which tells the groups apart by identity.
 */
public class OverViewFragmentV2 extends BaseFragment implements RadioGroup.OnCheckedChangeListener, UMShareListener, TabLayout.BaseOnTabSelectedListener {

    /**
     * Views injected by ButterKnife.bind in onCreateView. After unbind in onDestroyView these
     * fields are cleared, which is why network callbacks check mSwipeRefresh and the red-dot views
     * for null before touching them.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_right_2)
    ImageView ivRight2;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /**
     * oneInv, oneStorage, manyPlant and the other section containers declared here are the units
     * that showUIByPlantType and showCompUI toggle through the arrays built in initData.
     */
    @BindView(R.id.oneInv)
    View oneInv;
    @BindView(R.id.oneStorage)
    View oneStorage;
    @BindView(R.id.tvPowerInvTxt)
    TextView mTvPowerInvTxt;
    @BindView(R.id.ivPlantStatusInv)
    ImageView mIvPlantStatusInv;
    @BindView(R.id.tvPlantStatusInv)
    TextView mTvPlantStatusInv;
    @BindView(R.id.tvWarnLogDotInv)
    TextView mTvWarnLogDotInv;
    @BindView(R.id.tvPowerInv)
    TextView mTvPowerInv;
    @BindView(R.id.tvWarnNumInv)
    TextView mTvWarnNumInv;
    @BindView(R.id.income)
    View income;
    @BindView(R.id.tvDayIncome)
    TextView mTvDayIncome;
    @BindView(R.id.tvMonthIncome)
    TextView mTvMonthIncome;
    @BindView(R.id.tvTotalIncome)
    TextView mTvTotalIncome;
    @BindView(R.id.energy)
    View energy;
    /**
     * Battery gauges for the storage card; the first one gets a maximum of 100 in initData, so the
     * state-of-charge value maps directly onto it.
     */
    @BindView(R.id.battary1Stor)
    CustomBattaryView mBattary1Stor;
    @BindView(R.id.tvStatusStor)
    TextView mTvStatusStor;
    @BindView(R.id.tvTodayPowerStor)
    TextView mTvTodayPowerStor;
    @BindView(R.id.tvTodayPowertitleStor)
    TextView mTvTodayPowertitleStor;
    @BindView(R.id.tvTodayChargeEnStor)
    TextView mTvTodayChargeEnStor;
    @BindView(R.id.tvTodayDischargeEnStor)
    TextView mTvTodayDischargeEnStor;
    @BindView(R.id.tvSoc1Stor)
    TextView mTvSoc1Stor;
    @BindView(R.id.tvSoc2Stor)
    TextView mTvSoc2Stor;
    @BindView(R.id.battary2Stor)
    CustomBattaryView mBattary2Stor;

    /**
     * Energy radio group for storage plants; its day, month, year and total buttons set dateType
     * to 0, 1, 2 and 3 in onCheckedChanged.
     */
    @BindView(R.id.rgEn)
    RadioGroup mRgEn;
    @BindView(R.id.barCEn)
    BarChart mBarCEn;
    @BindView(R.id.tvEnPvOut)
    AutoFitTextView mTvEnPvOut;
    @BindView(R.id.tvEnStorageOut)
    AutoFitTextView mTvEnStorageOut;
    @BindView(R.id.tvEnHomeOut)
    AutoFitTextView mTvEnHomeOut;
    @BindView(R.id.tvEnGridOut)
    AutoFitTextView mTvEnGridOut;
    @BindView(R.id.pBarEpvEnPer)
    ProgressBar mPBarEpvEnPer;
    @BindView(R.id.tvEpvEnPer)
    TextView mTvEpvEnPer;
    @BindView(R.id.tvEpv1EnPer)
    TextView mTvEpv1EnPer;
    @BindView(R.id.tvEpv1PerEnPer)
    TextView mTvEpv1PerEnPer;
    @BindView(R.id.tvEpv2EnPer)
    TextView mTvEpv2EnPer;
    @BindView(R.id.tvEpv2PerEnPer)
    TextView mTvEpv2PerEnPer;
    @BindView(R.id.pBarSelfEnPer)
    ProgressBar mPBarSelfEnPer;
    @BindView(R.id.tvSelfEnPer)
    TextView mTvSelfEnPer;
    @BindView(R.id.tvSelf1EnPer)
    TextView mTvSelf1EnPer;
    @BindView(R.id.tvSelf1PerEnPer)
    TextView mTvSelf1PerEnPer;
    @BindView(R.id.tvSelf2EnPer)
    TextView mTvSelf2EnPer;
    @BindView(R.id.tvSelf2PerEnPer)
    TextView mTvSelf2PerEnPer;
    @BindView(R.id.tvSelf3EnPer)
    TextView mTvSelf3EnPer;
    @BindView(R.id.tvSelf1Num1EnPer)
    TextView mTvSelf1Num1EnPer;
    @BindView(R.id.tvSelf1Num2EnPer)
    TextView mTvSelf1Num2EnPer;

    @BindView(R.id.energyPercent)
    View energyPercent;

    @BindView(R.id.rvCO2)
    RecyclerView mRvCO2;


    /**
     * Inverter energy section; its radio group uses dateType values 2 to 4, and mTabInvEn switches
     * between this chart and the year comparison.
     */
    @BindView(R.id.invEn)
    View invEn;
    @BindView(R.id.rgInvEn)
    RadioGroup mRgInvEn;
    @BindView(R.id.tabInvEn)
    TabLayout mTabInvEn;
    @BindView(R.id.tvDateInvEn)
    TextView mTvDateInvEn;
    @BindView(R.id.viewDateInvEn)
    View viewDateInvEn;
    @BindView(R.id.barCInvEn)
    BarChart mBarCInvEn;


    @BindView(R.id.rvWeather)
    RecyclerView mRvWeather;
    @BindView(R.id.tvTitleWeather)
    TextView mTvTitleWeather;
    @BindView(R.id.ivTitleWeather)
    ImageView mIvTitleWeather;
    @BindView(R.id.llTitleWeather)
    LinearLayout mLlTitleWeather;
    @BindView(R.id.ivWeath)
    ImageView mIvWeath;
    @BindView(R.id.tvWeathTemp)
    AutoFitTextView mTvWeathTemp;
    @BindView(R.id.tvWeathWindSpeed)
    TextView mTvWeathWindSpeed;
    @BindView(R.id.tvWeathWindDirect)
    TextView mTvWeathWindDirect;
    @BindView(R.id.tvWeathCity)
    TextView mTvWeathCity;
    @BindView(R.id.tvWeathSunriseTime)
    TextView mTvWeathSunriseTime;
    @BindView(R.id.tvWeathSunsetTime)
    TextView mTvWeathSunsetTime;
    @BindView(R.id.tvWeathSunTotalTime)
    TextView mTvWeathSunTotalTime;
    @BindView(R.id.llWeather)
    LinearLayout mLlWeather;

    @BindView(R.id.enTab)
    View enTab;
    @BindView(R.id.tvNowPower)
    TextView mTvNowPower;
    @BindView(R.id.tvWarnLogDotManyPlant)
    TextView mTvWarnLogDotManyPlant;
    @BindView(R.id.manyPlant)
    View manyPlant;
    @BindView(R.id.tvPowerManyPlant)
    TextView mTvPowerManyPlant;
    @BindView(R.id.tvPowerManyPlantTxt)
    TextView mTvPowerManyPlantTxt;
    @BindView(R.id.tvPlantStatusManyPlant)
    TextView mTvPlantStatusManyPlant;
    @BindView(R.id.tvWarnNumManyPlant)
    TextView mTvWarnNumManyPlant;
    @BindView(R.id.tvStatus1ManyPlant)
    TextView mTvStatus1ManyPlant;
    @BindView(R.id.tvStatus2ManyPlant)
    TextView mTvStatus2ManyPlant;
    @BindView(R.id.tvStatus3ManyPlant)
    TextView mTvStatus3ManyPlant;
    @BindView(R.id.tvMonthMoney)
    AutoFitTextViewTwo mTvMonthMoney;
    @BindView(R.id.tvTotleMoney)
    AutoFitTextViewTwo mTvTotleMoney;
    @BindView(R.id.tvTodayEleUnit)
    TextView mTvTodayEleUnit;
    @BindView(R.id.tvTodayEle)
    AutoFitTextView mTvTodayEle;
    @BindView(R.id.tvMonthEle)
    AutoFitTextViewTwo mTvMonthEle;
    @BindView(R.id.tvTotleEle)
    AutoFitTextViewTwo mTvTotleEle;
    @BindView(R.id.tvDateEn)
    TextView mTvDateEn;
    @BindView(R.id.viewDateEn)
    View viewDateEn;
    @BindView(R.id.tvDateEnAmter)
    TextView mTvDateEnAmter;
    @BindView(R.id.viewDateEnAmter)
    View viewDateEnAmter;
    /**
     * Year comparison section: the date text shows the picked year, and the two year labels show
     * that year and the one before it.
     */
    @BindView(R.id.tvDateInvComp)
    TextView mTvDateInvComp;
    @BindView(R.id.rgInvComp)
    RadioGroup mRgInvComp;
    @BindView(R.id.tvYear1InvComp)
    TextView mTvYear1InvComp;
    @BindView(R.id.tvYear2InvComp)
    TextView mTvYear2InvComp;
    @BindView(R.id.barCInvComp)
    BarChart mBarCInvComp;
    @BindView(R.id.rgEnAmter)
    RadioGroup mRgEnAmter;
    @BindView(R.id.barCEnAmter)
    BarChart mBarCEnAmter;
    @BindView(R.id.tvEnAmterPvOut)
    TextView mTvEnAmterPvOut;
    @BindView(R.id.tvEnAmterStorageOut)
    TextView mTvEnAmterStorageOut;
    @BindView(R.id.tvEnAmterHomeOut)
    TextView mTvEnAmterHomeOut;
    @BindView(R.id.tvEnAmterGridOut)
    TextView mTvEnAmterGridOut;
    @BindView(R.id.vLineCo2)
    View vLineCo2;
    @BindView(R.id.invComp)
    View invComp;
    /**
     * Ammeter plants show the day range on this line chart and month, year and total on
     * mBarCEnAmter; onCheckedChanged swaps which of the two is visible.
     */
    @BindView(R.id.lineCEnAmter)
    LineChart mLineCEnAmter;
    @BindView(R.id.llLineCNoteEnAmter)
    View llLineCNoteEnAmter;
    @BindView(R.id.energyAmter)
    View energyAmter;
    @BindView(R.id.lineCEn)
    LineChart mLineCEn;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.groupOther)
    View groupOther;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Entries of the top-right popup menu, built once in initData; rightDialog dispatches on each
     * bean's action string.
     */
    private List<ServerRightListBean> mRightList;
    private RecyclerView mRightRecycler;
    private RightListAdapter mRightAdapter;
    /**
     * Created on the first tap of the right icon and reused after that, so its adapter keeps the
     * list it was given on that first build.
     */
    private CustomBasePopupWindow mPopupWindow;
    /**
     * Set together with the menu in initData: true when the share entry is offered, which happens
     * for language 0.
     */
    private boolean isShare = false;

    /**
     * Titles of the two tabs in mTabInvEn. Position 0 shows the per-type charts and position 1 the
     * year comparison, matching the switch in onTabSelected.
     */
    private String[] energyTitles;
    private Calendar calendar;
    /**
     * Formatters indexed by granularity: 0 day, 1 month, 2 and 3 year. The storage and ammeter
     * radios index it with dateType directly, so total (3) still formats a year. The inverter
     * radios use dateType minus one, so inverter year (dateType 3) uses index 2.
     */
    private SimpleDateFormat[] mSdfs = {new SimpleDateFormat("yyyy-MM-dd"), new SimpleDateFormat("yyyy-MM"),
            new SimpleDateFormat("yyyy"), new SimpleDateFormat("yyyy")};
    /**
     * Two rows of four chart legend labels, row 0 for the ammeter chart and row 1 for the storage
     * chart; setChartTxts fills column i of both rows from the i-th key name.
     */
    private TextView[][] keysTextview;

    /**
     * Latest summary response. It stays null until the first successful summary request, and every
     * plant-history and storage request reads the plant type or plant id from it.
     */
    private OVUserCenterDataBeanV2 mCenterDataBean;

    /**
     * dateType is the chart granularity shared by all three energy radio groups and the date
     * pickers: 0 day, 1 month, 2 year and 3 total for storage and ammeter, and 2 month, 3 year and
     * 4 total for the inverter group. dataTypeCompa is 0 for monthly and 1 for quarterly
     * comparison.
     */
    private int dateType = 0, dataTypeCompa = 0;
    /**
     * dateToday holds a yyyy-MM-dd date and dateCompa a yyyy year. initData overwrites both with
     * the current date before the first request, and the date pickers update them afterwards.
     */
    private String dateToday = "2020-03-19", dateCompa = "2020";

    /**
     * Guards the single replay of refreshAllPlantHistory after the first summary arrives; the call
     * that refresh made before that point returned early because there was no plant type yet.
     */
    private boolean isFirst = true;
    /**
     * Three ammeter bar colors and their highlight variants, indexed by series position in
     * setBarChart4DataAmeter.
     */
    int[] colorsAmeter = {R.color.pv_line_fragv2, R.color.home_line_fragv2, R.color.bat_line_fragv2};
    int[] colors_aAmeter = {R.color.pv_line_a_fragv2, R.color.home_line_a_fragv2, R.color.bat_line_a_fragv2};
    /**
     * Four storage series colors and their highlights, used by the storage bar chart and by both
     * day line charts.
     */
    int[] colorsStorage = {R.color.pv_line_fragv2, R.color.home_line_fragv2, R.color.grid_line_fragv2, R.color.bat_line_fragv2};
    int[] colors_aStorage = {R.color.pv_line_a_fragv2, R.color.home_line_a_fragv2, R.color.grid_line_a_fragv2, R.color.bat_line_a_fragv2};

    /**
     * Horizontal distance in pixels a finger must move on a chart before the chart takes the
     * gesture away from its scrolling parents.
     */
    private float maxMoveX = 20;
    /**
     * Base x-axis label size for the energy bar charts. Month uses it as is, while year and total
     * use 1.25 times it, so 7 becomes 8.75.
     */
    private float barSize = 7;

    /**
     * Image path from the update-message response; showAppCodeWindow appends it to the product
     * image base URL.
     */
    protected String picurl;
    protected int app_code;
    /**
     * Last flow notice code, saved in preferences under flow_app_code. getFlowTips shows a notice
     * only when the server sends a larger code.
     */
    private int appCode;
    /**
     * Every toggled section. showUIByPlantType applies a reset call to all of them before showing
     * one of the per-type subsets below.
     */
    View[] allViews;
    View[] invViews;
    View[] amViews;
    View[] storageViews;
    View[] storageView2s;
    View[] manyViews;
    /**
     * compShow and compHide switch the dashboard to the comparison chart when tab 1 is selected.
     */
    View[] compShow;
    View[] compHide;
    Unbinder unbinder;
    /**
     * Parallel arrays holding the icon, unit and caption of each environmental tile.
     * setEnviromentList walks them by the length of the icon array, so the three arrays must stay
     * the same length.
     */
    private int[] envIconResIds;
    private String[] envUnits;
    private String[] envNotes;
    private OVEnviromentAdapter mEnviromentAdapter;
    private AiViewModel aiViewModel;
    /**
     * Time the fragment last became visible through onHiddenChanged; 0 means no visible period is
     * being timed.
     */
    private long timeLong = 0;
    private int timer = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_over_view_fragment_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The view model must exist before initData runs, because initData observes its live data
        // and starts the AI chat URL request.
        aiViewModel = new ViewModelProvider(this).get(AiViewModel.class);
        // initData must run before the chart and recycler setup and before refresh. It builds the
        // section arrays, the tile arrays read by initCO2Recycler, and the current dates sent by
        // the first requests.
        initData();
        initSwipeRefresh();

        initBarChart();
        initCO2Recycler();
        initWeatherRecycler();

        // Starts the summary, history, weather and comparison requests. The history call does
        // nothing yet because no summary has arrived.
        refresh();

        initListener();
        getFlowTips();

        // The update-notice request runs only when the shared flag in Cons is set.
        if (Cons.isCodeUpdate) {
            getAPPMessage();
        }
        // The float button settings live on the host activity. If the host is not a MainActivity,
        // the cast throws, the error is printed and the button is not configured.
        try {
            showFloatbutton(((MainActivity) getContext()).comMsgBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Plant change events of type 1 or 2 reload the whole dashboard, and other types are ignored.
     * The handler runs on the main thread because refresh shows loading dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean bean) {
        int type = bean.getType();
        if (type == 1 || type == 2) {
            refresh();
        }
    }

    /**
     * Times each visible period while the fragment is shown and hidden in place. A show stamps the
     * current time; a hide logs the elapsed whole seconds and clears the stamp. For example,
     * hiding 90500 ms after showing logs 90. A hide with no stamp logs nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (timeLong != 0) {
                timer = (int) (System.currentTimeMillis() - timeLong);
                timer = timer / 1000;
                AppUtils.recordAppLog("freq_1", "time_1", timer);
                timeLong = 0;
            }
        } else {
            timeLong = System.currentTimeMillis();

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * mRgEnAmter is registered in initBarChart instead; all four groups share onCheckedChanged.
     */
    private void initListener() {
        mRgEn.setOnCheckedChangeListener(this);
        mRgInvEn.setOnCheckedChangeListener(this);
        mRgInvComp.setOnCheckedChangeListener(this);
    }

    /**
     * Sets up a horizontal list with an empty adapter for weather items; the adapter is not kept
     * in a field.
     */
    private void initWeatherRecycler() {
        mRvWeather.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<OVWeatherBean.DataBean.HeWeather6Bean> list = new ArrayList<>();
        OVWeatherAdapter adapter = new OVWeatherAdapter(R.layout.item_overview_weather, list);
        mRvWeather.setAdapter(adapter);
    }

    /**
     * Three-column grid for the environmental tiles. Calling setEnviromentList with null shows the
     * icons and captions before any figures arrive.
     */
    private void initCO2Recycler() {
        mRvCO2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        List<OVEnviromentBean> list = new ArrayList<>();
        mEnviromentAdapter = new OVEnviromentAdapter(R.layout.item_overview_enviroment, list);
        mRvCO2.setAdapter(mEnviromentAdapter);
        setEnviromentList(null);
    }

    /**
     * Rebuilds the tile beans from the parallel arrays and replaces the adapter data. Figures are
     * filled only when datas has at least as many items as there are icons. With three icons, a
     * list of three strings fills every tile, while null or a two-item list leaves every tile
     * without content.
     */
    private void setEnviromentList(List<String> datas) {
        List<OVEnviromentBean> list = new ArrayList<>();
        int len = envIconResIds.length;
        for (int i = 0; i < len; i++) {
            OVEnviromentBean bean = new OVEnviromentBean();
            bean.setResIconId(envIconResIds[i]);
            if (datas != null && datas.size() >= len) {
                bean.setContent(datas.get(i));
            }
            bean.setUnit(envUnits[i]);
            bean.setNote(envNotes[i]);
            list.add(bean);
        }
        mEnviromentAdapter.replaceData(list);
    }

    /**
     * Applies the shared line chart styling with the given unit. It runs again for each storage
     * response so the chart shows that response's unit.
     */
    public void initLineChartUnit(LineChart mChart, String unit) {
        MyUtils.initLineChart(getActivity(), mChart, 0, unit, true, R.color
                        .grid_bg_white, true,
                R.color.grid_bg_white, false, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
    }


    /**
     * Styles the inverter bar chart with the given unit; getEnergyInvData reapplies it with the
     * server's chartDataUnit.
     */
    public void initInvBarUnit(BarChart barChart, String unit) {
        MyUtils.initBarChart(getActivity(), barChart, unit, true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, true, R.color.grid_bg_white
                , true, R.color.grid_bg_white, R.color.highLightColor);
    }


    /**
     * Configures every chart once at view creation with empty units, and responses later re-run
     * the same styling with real units. The ammeter radio group listener is registered here, next
     * to its chart setup.
     */
    private void initBarChart() {
        initInvBarUnit(mBarCInvEn, "");
        MyUtils.initLineChart(getActivity(), mLineCEn, 0, "", true, R.color
                        .grid_bg_white, true,
                R.color.grid_bg_white, false, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        MyUtils.initLineChart(getActivity(), mLineCEnAmter, 0, "", true, R.color
                        .grid_bg_white, true,
                R.color.grid_bg_white, false, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        initBarChart4(mBarCEn, "kWh");
        initBarChart4Amter(mBarCEnAmter, "kWh");
        mRgEnAmter.setOnCheckedChangeListener(this);

        initBarInvComp(mBarCInvComp, "");


    }

    /**
     * Year comparison bar chart styling; it passes 12 to the shared helper where the energy charts
     * pass 25.
     */
    private void initBarInvComp(BarChart mChart, String unit) {
        MixUtil.initBarChartEnergy(getActivity(), mChart, unit, true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, 12, true, R.color.grid_bg_white, true,
                R.color.grid_bg_white, R.color.highLightColor, false);
    }


    /**
     * Storage bar chart setup: helper styling, horizontal drag, no double-tap zoom, and a gray
     * description holding the unit, drawn centered on the point at the x30 dimension and y 0. It
     * then attaches the drag handoff listener.
     */
    public void initBarChart4(BarChart mChart, String content) {
        MixUtil.initBarChartEnergy(getActivity(), mChart, content, true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, 25, true, R.color.grid_bg_white, true,
                R.color.grid_bg_white, R.color.highLightColor, false);
        mChart.setDragEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);

        Description description = mChart.getDescription();
        description.setEnabled(true);
        description.setText(content);
        Resources resources = getResources();
        description.setPosition(resources.getDimension(R.dimen.x30), 0);
        description.setTextAlign(Paint.Align.CENTER);
        description.setTextColor(Color.GRAY);
        setChartListener(mChart);
    }


    /**
     * Same setup as initBarChart4, but it passes true as the helper's last flag and turns off x
     * scaling, so the ammeter bars can be dragged but not zoomed horizontally.
     */
    public void initBarChart4Amter(BarChart mChart, String content) {
        MixUtil.initBarChartEnergy(getActivity(), mChart, content, true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, 25, true, R.color.grid_bg_white, true,
                R.color.grid_bg_white, R.color.highLightColor, true);

        mChart.setScaleXEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);
        setChartListener(mChart);

        Description description = mChart.getDescription();
        description.setEnabled(true);
        description.setText(content);
        Resources resources = getResources();
        description.setPosition(resources.getDimension(R.dimen.x30), 0);
        description.setTextAlign(Paint.Align.CENTER);
        description.setTextColor(Color.GRAY);
    }

    /**
     * Down x position of the current chart touch, shared by every chart that uses
     * setChartListener.
     */
    private float mDownLast;


    /**
     * Lets a chart inside the scrolling page keep horizontal drags. On down the x position is
     * saved; once a move drifts more than maxMoveX from it, the parent is asked not to intercept;
     * on up, interception is allowed again. For example, down at x 100 and a move to 125 differ by
     * 25, which is more than 20, so the chart keeps the gesture. Returning false leaves the
     * chart's own touch handling running.
     */
    public void setChartListener(Chart chart) {
        chart.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownLast = motionEvent.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    chart.requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(motionEvent.getX() - mDownLast) > maxMoveX) {
                        chart.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            return false;
        });
    }

    /**
     * 获取流量续费提示信息
     */
    private void getFlowTips() {
        // Posts the account name and language. The response is used only when result is 1 and obj
        // is a non-empty object. A notice whose code is above appCode is saved as the new code
        // before the dialog opens. For example, with 3 stored and 4 received, the dialog shows and
        // 4 is saved; on the next launch 4 is not above 4.
        PostUtil.post(Urlsutil.postGetFlowTips(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("userName", Cons.userBean.accountName);
                map.put("language", getLanguageStr());

            }

            @Override
            public void success(String response) {
                // A body that is not valid JSON is printed and leaves json null, which skips the
                // rest of the handler.
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (json != null) {
                    int result = json.optInt("result");
                    if (result == 1) {
                        JSONObject jsonObj = json.optJSONObject("obj");
                        if (jsonObj != null) {
                            if (jsonObj.length() > 0) {
                                Gson gson = new Gson();
                                FlowRenewalfeeBean bean = gson.fromJson(jsonObj.toString(), FlowRenewalfeeBean.class);
                                int app_code = bean.getAppCode();
                                if (app_code > appCode) {
                                    SharedPreferencesUnit.getInstance(getContext()).putInt("flow_app_code", app_code);
                                    showProgress(bean);
                                }

                            }
                        }

                    }
                }


            }

            @Override
            public void LoginError(String msgerror) {
                // A failed request only stops the pull-to-refresh spinner.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Builds the renewal notice dialog from the bean: an image, HTML title and content, and a
     * button named by the jump object, which is read unconditionally. The content scrolls inside
     * its view, outside taps do not close the dialog, and the close and cancel controls dismiss
     * it. The button acts on jumpType: 0 dismisses, 1 requests renewal prices and leaves dismissal
     * to that request's success, and 2 opens the jump object's web URL in the HTML page titled
     * with the scan string. Any other value does nothing.
     */
    private void showProgress(final FlowRenewalfeeBean bean) {
        final FlowRenewalfeeBean.JumpObjBean jumpObj = bean.getJumpObj();


        //获取要显示dialog的视图，包括了对dialog的样式/效果等的设计

        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_flow_rene_fee_dialog, null);
        ImageView iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        final TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        Button btn_next = (Button) v.findViewById(R.id.btn_next);
        RelativeLayout rl_close = (RelativeLayout) v.findViewById(R.id.rl_close);


        final Dialog dialog = new Dialog(getActivity(), R.style.myDialogStyle);

        GlideUtils.getInstance().showImageAct(getActivity(), bean.getImageUrl(), iv_pic);
        title.setText(MixUtil.toHtml(bean.getTitle()));

        tv_content.setText(MixUtil.toHtml(bean.getContent()));
        btn_next.setText(jumpObj.getButtonName());

        dialog.setContentView(v);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();


        AppUtils.getScreenWidth(getActivity());
        // The dialog window wraps its content in both directions.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        rl_close.setOnClickListener(v1 -> dialog.dismiss());
        tv_cancel.setOnClickListener(v12 -> dialog.dismiss());
        // jump_type is read once here, so the click handler uses the value the bean had when the
        // dialog was shown.
        int jump_type = bean.getJumpType();
        jumpObj.getType();
        btn_next.setOnClickListener(view -> {
            switch (jump_type) {
                case 0:
                    dialog.dismiss();

                    break;
                case 1:
                    postRenew(dialog);

                    break;
                case 2:
                    String cn_url = jumpObj.getWebUrl();
                    HtmlJumpBean htmlJumpBean = new HtmlJumpBean();
                    htmlJumpBean.setTitle(getString(R.string.m扫一扫));
                    htmlJumpBean.setUrl(cn_url);
                    Html5Activity.jumpAction(getActivity(), htmlJumpBean);

                    break;
            }

        });
    }

    /**
     * 流量续费的套餐
     */
    private void postRenew(final Dialog dialog) {
        // On result 1 this reads flowPrice and defaultCourier from obj, stores the courier in the
        // shared Constant, opens the flow purchase screen with a price extra and dismisses the
        // notice. A missing flowPrice becomes NaN through optDouble. Any other result shows an
        // error dialog with that result code, and a network error shows it with -1. Params adds no
        // fields.
        PostUtil.post(OssUrls.postRenewConfig(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        jsonObject = jsonObject.getJSONObject("obj");

                        double price = jsonObject.optDouble("flowPrice");
                        Constant.defaultCourier = jsonObject.optString("defaultCourier");
                        Intent intent = new Intent(getActivity(), FlowMainActivity.class);
                        intent.putExtra("price", price);
                        startActivity(intent);
                        dialog.dismiss();
                    } else {
                        MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msgerror) {
                MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", -1);
            }

            @Override
            public void Params(Map<String, String> map) {

            }
        });

    }

    /***
     * 初始化刷新控件
     */
    public void initSwipeRefresh() {
        // Pull to refresh reruns the same requests as the first load. The summary, weather,
        // comparison and inverter callbacks stop the spinner on both success and failure.
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // The requests run independently and can finish in any order. History needs
        // mCenterDataBean, so on the first load it is skipped here and replayed by the summary
        // callback.
        refreshUserCenterEnertyData();

        //请求数据
        refreshAllPlantHistory();
        refreshAPPWeather();
        getDataComparison();
    }

    /**
     * 刷新用户信息中某些数据
     */
    private void refreshUserCenterEnertyData() {
        // Posts the language. When the response parses, it stores the bean as mCenterDataBean,
        // picks the section set and fills every card. The whole handler sits inside one catch, so
        // a missing nested object such as the device detail or type map stops the filling at that
        // point, with earlier views already updated.
        PostUtil.post(Urlsutil.postUserCenterEnertyDataV2(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("language", String.valueOf(getLanguage()));
            }

            @Override
            public void success(String result) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    Gson gson = new Gson();
                    OVUserCenterDataBeanV2 bean = gson.fromJson(result, OVUserCenterDataBeanV2.class);
                    if (bean != null) {
                        // The income row is shown only when the server reports that formula money
                        // exists.
                        if (bean.isHaveFormulaMoney()) {
                            MyUtils.showAllView(income);
                        } else {
                            MyUtils.hideAllView(View.GONE, income);
                        }
                        mCenterDataBean = bean;
                        if (isFirst) {
                            refreshAllPlantHistory();
                            isFirst = false;
                        }
                        showUIByPlantType();
                        // When the comparison tab is selected, showUIByPlantType has just shown
                        // the per-type sections, so the comparison layout is applied again on top
                        // of them.
                        if (mTabInvEn.getSelectedTabPosition() == 1) {
                            showCompUI();
                        }
                        //处理电站其他数据-----------
                        OVUserCenterDataBeanV2.DeviceDetailBean deviceDetail = bean.getDeviceDetail();
                        // Charge status 1 shows discharging with the discharge power, -1 shows
                        // charging with the charge power, and any other value shows a dash status
                        // with the discharge power figure. The defaults set before the if are the
                        // same as the status 1 branch.
                        String chargeStatus = deviceDetail.getChargeStatus();
                        String status = getString(R.string.m177电池放电);
                        String title = getString(R.string.m266放电功率);
                        String temp = deviceDetail.getPDischarge();
                        if ("1".equals(chargeStatus)) {
                            status = getString(R.string.m177电池放电);
                            title = getString(R.string.m266放电功率);
                            temp = deviceDetail.getPDischarge();
                        } else if ("-1".equals(chargeStatus)) {
                            status = getString(R.string.m118充电中);
                            title = getString(R.string.m265充电功率);
                            temp = deviceDetail.getPCharge();
                        } else {
                            status = "---";
                            title = getString(R.string.m266放电功率);
                            temp = deviceDetail.getPDischarge();
                        }
                        mTvStatusStor.setText(status);
                        mTvTodayPowerStor.setText(temp);
                        mTvTodayPowertitleStor.setText(title);
                        mTvTodayChargeEnStor.setText(deviceDetail.getEChargeToday());
                        mTvTodayDischargeEnStor.setText(deviceDetail.getEDischargeToday());
                        // The state of charge is turned into text for the label and parsed back
                        // into a float for the gauge animation, so the first gauge, with its
                        // maximum of 100, is filled to that value.
                        String soc1Str = String.valueOf(deviceDetail.getSoc1());
                        mTvSoc1Stor.setText(soc1Str + "%");
                        mBattary1Stor.setElectricityAnim(Float.parseFloat(soc1Str));

                        // A TLXH count above zero shows the second battery's charge; otherwise the
                        // second gauge is hidden.
                        int tlxh = bean.getDeviceTypeMap().getTLXH();
                        if (tlxh > 0) {
                            String soc2Str = String.valueOf(deviceDetail.getSoc2());
                            mTvSoc2Stor.setText(soc2Str + "%");
                            mBattary2Stor.setElectricityAnim(Float.parseFloat(soc2Str));
                        } else {
                            MyUtils.hideAllView(View.GONE, mBattary2Stor);
                        }

                        //收益数据
                        String dayProfitFaterDigit = bean.getTodayProfitStr();
                        // Empty profit strings show -- instead of blank text.
                        mTvDayIncome.setText(TextUtils.isEmpty(dayProfitFaterDigit) ? "--" : dayProfitFaterDigit);
                        String monthProfitFaterDigit = bean.getMonthProfitStr();
                        mTvMonthIncome.setText(TextUtils.isEmpty(monthProfitFaterDigit) ? "--" : monthProfitFaterDigit);
                        String yearProfitFaterDigit = bean.getTotalProfitStr();
                        mTvTotalIncome.setText(TextUtils.isEmpty(yearProfitFaterDigit) ? "--" : yearProfitFaterDigit);


                        //单电站逆变器
                        mTvPowerInv.setText(bean.getNominalPowerStr());
                        //电站状态
                        int plantStatus = bean.getPlantStatus();
                        // Status 0, 1 and 2 map to offline, fault and online text, color and icon.
                        // Any other value leaves empty text in the offline color, and res stays
                        // -1, so the offline icon is used.
                        String str = "";
                        int color = R.color.overv2_status_off;
                        int res = -1;
                        switch (plantStatus) {
                            case 0://离线
                                str = getString(R.string.离线);
                                color = R.color.overv2_status_off;
                                res = R.drawable.ov2_plant_off;
                                break;
                            case 1://错误
                                str = getString(R.string.all_Fault);
                                color = R.color.overv2_status_fault;
                                res = R.drawable.ov2_plant_fault;
                                break;
                            case 2://在线
                                str = getString(R.string.m186在线);
                                color = R.color.overv2_status_on;
                                res = R.drawable.ov2_plant_on;
                                break;
                        }
                        mTvPlantStatusInv.setTextColor(ContextCompat.getColor(getActivity(), color));
                        mTvPlantStatusInv.setText(str);
                        if (res != -1) {
                            GlideUtils.getInstance().showImageAct(getActivity(), res, mIvPlantStatusInv);
                        } else {
                            GlideUtils.getInstance().showImageAct(getActivity(), R.drawable.ov2_plant_off, mIvPlantStatusInv);
                        }
                        //报警数量
                        mTvWarnNumInv.setText(String.valueOf(bean.getAlarmValue()));
                        // The red dots depend on the event list, not on the alarm count shown just
                        // above.
                        updateFaultLogRedDot(bean.getEventMessBeanList());


                        //电站列表
                        mTvPowerManyPlant.setText(bean.getNominalPowerStr());
                        mTvPlantStatusManyPlant.setText(String.valueOf(bean.getPlantNumber()));
                        mTvWarnNumManyPlant.setText(String.valueOf(bean.getAlarmValue()));
                        mTvStatus1ManyPlant.setText(String.valueOf(bean.getStatusMap().getOnlineNum()));
                        mTvStatus2ManyPlant.setText(String.valueOf(bean.getStatusMap().getOffline()));
                        mTvStatus3ManyPlant.setText(String.valueOf(bean.getStatusMap().getFaultNum()));


                        String monthProfitStr = bean.getMonthProfitStr();
                        String totalProfitStr = bean.getTotalProfitStr();

                        // Month and total money keep their previous text when the server sends an
                        // empty string.
                        if (!TextUtils.isEmpty(monthProfitStr)) {
                            mTvMonthMoney.setText(monthProfitStr);
                        }
                        if (!TextUtils.isEmpty(totalProfitStr)) {
                            mTvTotleMoney.setText(totalProfitStr);
                        }
                        mTvTodayEle.setText(String.valueOf(bean.getTodayValue()));
                        mTvTodayEleUnit.setText(bean.getTodayUnit());
                        mTvMonthEle.setText(bean.getMonthStr());
                        mTvTotleEle.setText(bean.getTotalStr());
                        mTvNowPower.setText(bean.getPowerValueStr());

                        // The order must match the icon order in envIconResIds, because
                        // setEnviromentList pairs them by index.
                        List<String> temps = new ArrayList<>();
                        temps.add(bean.getFormulaCo2Str());
                        temps.add(bean.getFormulaCoalStr());
                        temps.add(bean.getTreeStr());
                        setEnviromentList(temps);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void LoginError(String str) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The single-plant and many-plant dots get the same visibility from the adapter's check on the
     * event list; a dot whose view is null is skipped.
     */
    private void updateFaultLogRedDot(List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList) {
        boolean hasRedDot = OVEventAdapter.hasFaultLogRedDot(eventMessBeanList);
        int visibility = hasRedDot ? View.VISIBLE : View.GONE;
        if (mTvWarnLogDotInv != null) {
            mTvWarnLogDotInv.setVisibility(visibility);
        }
        if (mTvWarnLogDotManyPlant != null) {
            mTvWarnLogDotManyPlant.setVisibility(visibility);
        }
    }

    /**
     * 根据类型刷新UI
     */
    private void showUIByPlantType() {
        // Applies a reset call to every section in allViews, then shows the set for the plant
        // type: 2 storage, 3 ammeter, 4 many plants, and any other value inverter. With no summary
        // yet, the sections stay as the reset left them.
        MyUtils.showAllView(View.GONE, allViews);
        if (mCenterDataBean != null) {
            int plantType = mCenterDataBean.getPlantType();
            switch (plantType) {
                case 2:
                    MyUtils.showAllView(storageViews);//2
                    break;
                case 3:
                    MyUtils.showAllView(amViews);//3
                    break;
                case 4:
                    MyUtils.showAllView(manyViews);//4
                    break;
                default:
                    MyUtils.showAllView(invViews);
                    break;
            }
        }
    }

    /**
     * Shows the comparison chart and hides the energy and inverter chart sections. Sections that
     * are not in compHide, such as the cards, stay as showUIByPlantType left them.
     */
    private void showCompUI() {
        MyUtils.showAllView(compShow);
        MyUtils.hideAllView(View.GONE, compHide);
    }

    /**
     * app天气
     */
    private void refreshAPPWeather() {
        // Posts the weather language. On result 1 it shows the weather block and uses the first
        // forecast entry for current conditions and sun times; the same condition and temperature
        // string fills both the title and the detail row.
        PostUtil.post(Urlsutil.postAPPWeattherTwo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("language", MyUtils.getLanguageStringWeather());
            }

            @Override
            public void success(String result) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int jsResult = json.getInt("result");
                    if (jsResult == 1) {
                        MyUtils.showAllView(mLlWeather, mLlTitleWeather, vLineCo2);
                        /**解析天气数据*/
                        Gson gson = new Gson();
                        JSONObject obj = json.getJSONObject("obj");
                        OVWeatherBean weatherBean = gson.fromJson(obj.toString(), OVWeatherBean.class);
                        if (weatherBean != null && weatherBean.getData() != null && weatherBean.getData().getHeWeather6() != null && weatherBean.getData().getHeWeather6().size() > 0) {
                            OVWeatherBean.DataBean.HeWeather6Bean bean = weatherBean.getData().getHeWeather6().get(0);
                            OVWeatherBean.DataBean.HeWeather6Bean.NowBean now = bean.getNow();
                            if (now != null) {
                                mIvTitleWeather.setImageResource(MyUtilsV2.getWeatherIconByCondCode(now.getCond_code()));
                                String tmpStr = now.getNewTmp();
                                // A null or empty temperature becomes an empty string, so the text
                                // reads the condition followed by a comma.
                                tmpStr = TextUtils.isEmpty(tmpStr) ? "" : tmpStr;
                                String temperature = String.format("%s,%s", now.getCond_txt(), tmpStr);
                                mTvTitleWeather.setText(temperature);

                                mIvWeath.setImageResource(MyUtilsV2.getWeatherIconByCondCode(now.getCond_code()));
                                mTvWeathTemp.setText(temperature);
                                mTvWeathWindSpeed.setText(String.format("%s:%skm/h", getString(R.string.m256风速), now.getWind_spd()));
                                mTvWeathWindDirect.setText(String.format("%s:%s", getString(R.string.m255风向), now.getWind_dir()));
                            }
                            OVWeatherBean.DataBean.HeWeather6Bean.BasicBean basic=bean.getBasic();
                            if(basic!=null){
                                String cityName=basic.getParent_city();
                                // The city prefers the parent city and falls back to the location
                                // name.
                                cityName=TextUtils.isEmpty(cityName)?basic.getLocation():cityName;
                                mTvWeathCity.setText(cityName);
                                mTvWeathSunriseTime.setText(basic.getSr());
                                mTvWeathSunsetTime.setText(basic.getSs());
                                try {
                                    // Daylight length from the HH:mm sunrise and sunset: for 06:10
                                    // and 18:45 the difference is 45300000 ms, which gives 12
                                    // hours and 35 minutes, shown as 12h35min. A parse failure
                                    // only skips this text.
                                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                    long t3 = sdf.parse(basic.getSs()).getTime() - sdf.parse(basic.getSr()).getTime();
                                    int hour = (int) (t3 / (60 * 60 * 1000));
                                    int min = (int) (t3 % (60 * 60 * 1000) / (60 * 1000));
                                    String hs = String.valueOf(hour) + "h" + String.valueOf(min) + "min";
                                    mTvWeathSunTotalTime.setText(hs);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }



                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 获得是否弹出APP更新窗口
     */
    private void getAPPMessage() {
        // Fetches the update notice. Result is compared as a string, so both a numeric 1 and the
        // text "1" pass. Language 0 uses picurl and any other language uses enpicurl, and the
        // window opens straight away.
        GetUtil.get(new Urlsutil().getAPPMessage, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    String result = jsonObject.opt("result").toString();
                    if ("1".equals(result) && jsonObject.opt("obj") != null) {
                        JSONObject json1 = jsonObject.getJSONObject("obj");
                        app_code = json1.getInt("code");
                        picurl = json1.getString("picurl");
                        if (getLanguage() != 0) {
                            picurl = json1.getString("enpicurl");
                        }
                        showAppCodeWindow();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String ex) {

            }
        });
    }

    /**
     * 更新文案
     */
    protected void showAppCodeWindow() {
        // Shows the update image in a dialog whose URL is the base image address plus picurl; the
        // cancel icon dismisses it.
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_app_code_dialog, null);
        ImageView picture_dialog = view.findViewById(R.id.picture_dialog);
        ImageView cancel = view.findViewById(R.id.cancel);
        GlideUtils.getInstance().showImageAct(getActivity(), Urlsutil.getInstance().getProductImageInfo + picurl, picture_dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogStyle);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void initData() {
        keysTextview = new TextView[][]{
                {mTvEnAmterPvOut, mTvEnAmterStorageOut, mTvEnAmterHomeOut, mTvEnAmterGridOut},
                {mTvEnPvOut, mTvEnStorageOut, mTvEnHomeOut, mTvEnGridOut}};
        mBattary1Stor.setMaxElectricity(100f);
        // These arrays decide what each plant type shows; a section that is in allViews but in no
        // shown subset stays in its reset state for that type.
        allViews = new View[]{oneInv, oneStorage, manyPlant, energy, energyPercent, invEn, enTab, invComp, energyAmter, groupOther};
        invViews = new View[]{oneInv, enTab, invEn};
        storageViews = new View[]{oneInv, oneStorage, enTab, energy, energyPercent, groupOther};
        storageView2s = new View[]{oneInv, enTab, energy, energyPercent};
        amViews = new View[]{oneInv, enTab, energyAmter, energyPercent};
        manyViews = new View[]{manyPlant, enTab, invEn};
        compShow = new View[]{invComp};
        compHide = new View[]{energy, invEn, energyPercent, energyAmter};
        mTvTitle.setText(R.string.m247总览);
        GlideUtils.getInstance().showImageAct(getActivity(), R.drawable.right_add_black, mIvRight);
        envIconResIds = new int[]{R.drawable.ov_eco_co2, R.drawable.ov_eco_biaozhunmei, R.drawable.ov_eco_tree};
        envUnits = new String[]{"", "", ""};
        envNotes = new String[]{getString(R.string.m252减少二氧化碳排放),
                getString(R.string.m253节约标准煤_ios), getString(R.string.m254减少森林砍伐)};
        calendar = Calendar.getInstance();
        // The day, month and year labels all start from the current date, and the comparison
        // labels start at this year and the year before it.
        dateToday = mSdfs[0].format(new Date());
        mTvDateEn.setText(mSdfs[0].format(new Date()));
        mTvDateEnAmter.setText(mSdfs[0].format(new Date()));
        mTvDateInvEn.setText(mSdfs[1].format(new Date()));
        mTvDateInvComp.setText(mSdfs[1].format(new Date()));
        dateCompa = mSdfs[2].format(new Date());
        // For a year Y, the first label shows Y-1 and the second shows Y.
        mTvYear1InvComp.setText(String.valueOf(Integer.parseInt(dateCompa) - 1));
        mTvYear2InvComp.setText(dateCompa);

        //右上角菜单
        mRightList = new ArrayList<>();
        String[] titles;
        String[] actions;
        // Language 0 offers both share and scan in the top-right menu; other languages offer only
        // scan.
        if (getLanguage() == 0) {
            isShare = true;
            titles = new String[]{getString(R.string.m分享), getString(R.string.m扫一扫)};
            actions = new String[]{"ACTION_SHARE", "ACTION_SCAN"};
        } else {
            isShare = false;
            titles = new String[]{getString(R.string.m扫一扫)};
            actions = new String[]{"ACTION_SCAN"};
        }
        for (int i = 0; i < titles.length; i++) {
            ServerRightListBean bean = new ServerRightListBean();
            bean.setTitle(titles[i]);
            bean.action = actions[i];
            mRightList.add(bean);
        }
        // Reads the last shown flow notice code, which getFlowTips compares against.
        appCode = SharedPreferencesUnit.getInstance(getActivity()).getInt("flow_app_code");

        energyTitles = new String[]{getString(R.string.m491功率) + "|" + getString(R.string.m201电量),
                getString(R.string.m1280电量对比)};
        // Only the first tab is added as selected. The listener is attached after the loop, so
        // this initial selection does not reach onTabSelected. The tag lets onTabSelected confirm
        // that the tab belongs to mTabInvEn.
        for (int i = 0; i < energyTitles.length; i++) {
            TabLayout.Tab tab = mTabInvEn.newTab();
            mTabInvEn.addTab(tab, i == 0);
            tab.setText(energyTitles[i]);
            tab.setTag(mTabInvEn);
        }
        mTabInvEn.addOnTabSelectedListener(this);

        // A result whose first value is 1 shows the AI icon and opens the AI window; any other
        // value hides the icon. The loading dialog shown below is closed in both cases. Observing
        // with the view lifecycle owner stops delivery once the view is destroyed.
        aiViewModel.getAiLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> pair) {
                Mydialog.Dismiss();
                if (pair.first == 1) {
                    ivRight2.setVisibility(View.VISIBLE);
                    AiPopWindow.show(getActivity());
                } else {
                    ivRight2.setVisibility(View.GONE);
                }
            }
        });
        // Requests the AI chat URL with the account name, email, saved country and app language.
        Mydialog.Show(getContext());
        String country = SharedPreferencesUnit.getInstance(getActivity()).get("country");
        aiViewModel.getAiChatUrl(Cons.userBean.accountName, Cons.userBean.email, country,
                String.valueOf(LanguageUtils.getLanguage(getActivity())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the injected views, so callbacks that arrive later must check them for
        // null.
        unbinder.unbind();
    }

    /**
     * Stores the status filter on MainActivity and switches it to its first tab with the UI flag
     * set to 1. A host that is not a MainActivity throws, and the error is only printed.
     */
    private void jumpPlantList(String deviceStatus) {
        try {
            MainActivity activity = (MainActivity) getActivity();
            activity.plantStatus = deviceStatus;
            Cons.setIsNowShowUI(1);
            activity.getRadioGroup().check(R.id.radio_button1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the device list with the given status filter and the plant held in Cons.plant.
     */
    private void jumpPlantDeviceList(String deviceStatus) {
        try {
            DeviceListActivity.start(getActivity(), deviceStatus, Cons.plant);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One click handler for every listed id; each case must match an id in the annotation, or its
     * click never arrives here.
     */
    @OnClick({R.id.iv_right, R.id.tvDateInvEn, R.id.viewDateEn,  R.id.view1ManyPlant, R.id.view2ManyPlant, R.id.view1Inv, R.id.view2Inv, R.id.view3Inv, R.id.view3ManyPlant, R.id.vConStatus1ManyPlant, R.id.vConStatus2ManyPlant, R.id.vConStatus3ManyPlant, R.id.viewDateEnAmter, R.id.viewDateInvComp, R.id.iv_right_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                rightDialog(view);
                break;
            case R.id.tvDateInvEn:
                try {
                    // The inverter picker only offers month, year and total, so a storage dateType
                    // of 0 or 1 is raised to 2. The picker mode passed is dateType minus 1.
                    if (dateType < 2) {
                        dateType = 2;
                    }
                    APPDateUtils.showDatePickDialog(requireActivity(),
                           dateType - 1, dateToday, (dateToday, date) -> {
                                // The picked date is split on dashes: month mode shows yyyy-MM,
                                // and year or total shows yyyy. The handler's dateToday parameter
                                // shadows the field, so the field is set through
                                // OverViewFragmentV2.this.
                                String[] temp = dateToday.split("-");
                                OverViewFragmentV2.this.dateToday = dateToday;
                                String formatDate = "";
                                switch (dateType) {
                                    case 2:
                                        formatDate = temp[0] + "-" + temp[1];
                                        break;
                                    case 3:
                                    case 4:
                                        formatDate = temp[0];
                                        break;
                                }
                                mTvDateInvEn.setText(formatDate);
                                // The request reads its date directly from mTvDateInvEn, so the
                                // label must be set first.
                                getEnergyInvData();
                            });


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.viewDateEn:
                try {
                    // The storage picker has modes 0 to 3, so an inverter total (4) is lowered to
                    // 3.
                    if (dateType > 3) {
                        dateType = 3;
                    }
                    APPDateUtils.showDatePickDialog(requireActivity(),
                         dateType, dateToday, (dateToday, date) -> {
                                String[] temp = dateToday.split("-");
                                OverViewFragmentV2.this.dateToday = dateToday;
                                // Day keeps the full date, month keeps yyyy-MM, and year or total
                                // keeps yyyy.
                                String formatDate = dateToday;
                                switch (dateType) {
                                    case 0:
                                        formatDate = dateToday;
                                        break;
                                    case 1:
                                        formatDate = temp[0] + "-" + temp[1];
                                        break;
                                    default:
                                        formatDate = temp[0];
                                        break;
                                }
                                mTvDateEn.setText(formatDate);
                                getEnergyStorageData();
                            });


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same as the storage picker but writes the ammeter date label; getEnergyStorageData
            // serves both and chooses the charts by plant type.
            case R.id.viewDateEnAmter:
                try {
                    if (dateType > 3) {
                        dateType = 3;
                    }
                    APPDateUtils.showDatePickDialog(requireActivity(),
                        dateType, dateToday, (dateToday, date) -> {
                                String[] temp = dateToday.split("-");
                                OverViewFragmentV2.this.dateToday = dateToday;
                                String formatDate = dateToday;
                                switch (dateType) {
                                    case 0:
                                        formatDate = dateToday;
                                        break;
                                    case 1:
                                        formatDate = temp[0] + "-" + temp[1];
                                        break;
                                    default:
                                        formatDate = temp[0];
                                        break;
                                }
                                mTvDateEnAmter.setText(formatDate);
                                getEnergyStorageData();
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.viewDateInvComp:
                try {
                    // Always opens in mode 3 and keeps only the year. For a year Y, the labels
                    // become Y-1 and Y and the request sends Y.
                    APPDateUtils.showDatePickDialog(requireActivity(),
                            3, dateToday, (dateToday, date) -> {
                                String[] temp = dateToday.split("-");
                                dateCompa = String.valueOf(temp[0]);
                                mTvYear1InvComp.setText(String.valueOf(Integer.parseInt(temp[0]) - 1));
                                mTvYear2InvComp.setText(dateCompa);
                                mTvDateInvComp.setText(dateCompa);
                                getDataComparison();

                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.view1ManyPlant:
            // These switch the main activity to its first tab without setting a status filter.
            case R.id.view1Inv:
            case R.id.view2Inv:
                try {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    MyRadioGroup radioGroup = mainActivity.getRadioGroup();
                    Cons.setIsNowShowUI(1);
                    radioGroup.check(R.id.radio_button1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.view3ManyPlant:
            case R.id.view3Inv://跳转到异常日志
                // Passes the event list as JSON, or an empty string when there is no summary yet
                // or the list is empty.
                String folts = "";
                if (mCenterDataBean != null) {
                    List<OVUserCenterDataBean.EventMessBeanListBean> list = mCenterDataBean.getEventMessBeanList();
                    if (list != null && list.size() > 0) {
                        Gson gson = new Gson();
                        folts = gson.toJson(list);
                    }
                }

                OverViewEventActivity.jumpActivity(getActivity(), folts);
                break;
            case R.id.view2ManyPlant://跳转至电站列表-所有电站
                jumpPlantList("");
                break;
            // Status filters sent to the device list: 1 for the tile showing the online count, -1
            // for the offline count and 3 for the fault count.
            case R.id.vConStatus1ManyPlant://在线数量
                jumpPlantDeviceList("1");
                break;
            case R.id.vConStatus2ManyPlant:
                jumpPlantDeviceList("-1");
                break;
            case R.id.vConStatus3ManyPlant:
                jumpPlantDeviceList("3");
                break;
            case R.id.iv_right_2:
                // Uses the URL from the last AI result; the icon is only made visible after a
                // result whose first value is 1.
                String url = aiViewModel.getAiLiveData().getValue().second;
                AiCustomWebView.start(getContext(),url);

        }
    }

    /**
     * Builds the popup once, and its init wires the menu list to the actions. Each tap dismisses
     * the popup before acting.
     */
    private void rightDialog(View view) {
        if (mPopupWindow == null) {
            mPopupWindow = new CustomBasePopupWindow(getActivity(), R.layout.item_oss_serverlist, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                @Override
                public void init() {
                    mRightRecycler = (RecyclerView) mPopView.findViewById(R.id.recycleView);
                    mRightRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mRightAdapter = new RightListAdapter(R.layout.item_oss_right_list_text, mRightList);
                    mRightRecycler.setAdapter(mRightAdapter);
                    mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                        mPopupWindow.dismiss();
                        switch (mRightAdapter.getData().get(position).action) {
                            case "ACTION_SCAN":
                                scan();
                                break;
                            case "ACTION_HOME":
                                // Adding a home device needs the add permission from Cons and
                                // Cons.isflag to be false; failing either shows the same toast and
                                // stops.
                                if (!Cons.getEicUserAddSmartDvice()) {
                                    T.toast(R.string.m7);
                                    return;
                                }
                                if (Cons.isflag) {
                                    T.toast(R.string.m7);
                                    return;
                                }
                                jumpTo(AddhomeDeviceActivity.class, false);
                                break;
                            case "ACTION_SHARE":
                                // Shares a capture of the scroll view saved as
                                // OverViewFragmentV2.png, with this fragment receiving the share
                                // callbacks.
                                ShareUtil.sharePermissions(2, getActivity(), "OverViewFragmentV2.png", mTvTitle.getText().toString(), mScrollView,
                                        OverViewFragmentV2.this, true);
                                break;

                        }

                    });
                }
            };
        }
        mPopupWindow.showAsDowm(view);
    }

    /**
     * Starts the scanner with request code 108; onActivityResult opens the scanned text as a web
     * page.
     */
    private void scan() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("activity", "HTML5_Activity");
        startActivityForResult(intent, 108);
    }

    /**
     * All energy radio groups write the shared dateType and reload history through the same
     * request. Choosing total hides every date picker, and each branch reformats all three date
     * labels from dateToday.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (group == mRgEn) {
            switch (checkedId) {
                case R.id.rbEnDay:
                    dateType = 0;
                    break;
                case R.id.rbEnMonth:
                    dateType = 1;
                    break;
                case R.id.rbEnYear:
                    dateType = 2;
                    break;
                case R.id.rbEnTotal:
                    dateType = 3;
                    break;
            }
            if (dateType == 3) {
                MyUtils.hideAllView(View.GONE, viewDateInvEn, viewDateEn, viewDateEnAmter);
            } else {
                MyUtils.showAllView(viewDateInvEn, viewDateEn, viewDateEnAmter);
            }

            // Day uses the line chart and every other range uses the bar chart. The hidden chart
            // is set INVISIBLE, so the layout keeps its space.
            if (dateType == 0) {
                MyUtils.showAllView(mLineCEn);
                MyUtils.hideAllView(View.INVISIBLE, mBarCEn);
            } else {
                MyUtils.showAllView(mBarCEn);
                MyUtils.hideAllView(View.INVISIBLE, mLineCEn);
            }
            // Month labels use barSize and year or total use 1.25 times it; day keeps whatever
            // size was set last.
            XAxis xAxis = mBarCEn.getXAxis();
            switch (dateType) {
                case 1:
                    xAxis.setTextSize(barSize);
                    break;
                case 2:
                    xAxis.setTextSize(barSize * 1.25f);
                    break;
                case 3:
                    xAxis.setTextSize(barSize * 1.25f);
                    break;
            }
            try {
                // Reformats dateToday at the chosen granularity, so a yyyy-MM-dd value becomes
                // yyyy-MM for month and yyyy for year or total.
                Date date = mSdfs[0].parse(dateToday);
                String formatDate = mSdfs[dateType].format(date);
                mTvDateEn.setText(formatDate);
                mTvDateEnAmter.setText(formatDate);
                mTvDateInvEn.setText(formatDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshAllPlantHistory();
        } else if (group == mRgEnAmter) {
            switch (checkedId) {
                case R.id.rbEnAmterDay:
                    dateType = 0;
                    break;
                case R.id.rbEnAmterMonth:
                    dateType = 1;
                    break;
                case R.id.rbEnAmterYear:
                    dateType = 2;
                    break;
                case R.id.rbEnAmterTotal:
                    dateType = 3;
                    break;
            }
            if (dateType == 3) {
                MyUtils.hideAllView(View.GONE, viewDateInvEn, viewDateEn, viewDateEnAmter);
            } else {
                MyUtils.showAllView(viewDateInvEn, viewDateEn, viewDateEnAmter);
            }

            if (dateType == 0) {
                // The line note row is shown only with the day line chart and is removed with GONE
                // otherwise.
                MyUtils.showAllView(mLineCEnAmter, llLineCNoteEnAmter);
                MyUtils.hideAllView(View.INVISIBLE, mBarCEnAmter);
            } else {
                MyUtils.showAllView(mBarCEnAmter);
                MyUtils.hideAllView(View.INVISIBLE, mLineCEnAmter);
                MyUtils.hideAllView(View.GONE, llLineCNoteEnAmter);
            }
            XAxis xAxis = mBarCEnAmter.getXAxis();
            switch (dateType) {
                case 1:
                    xAxis.setTextSize(barSize);
                    break;
                case 2:
                    xAxis.setTextSize(barSize * 1.25f);
                    break;
                case 3:
                    xAxis.setTextSize(barSize * 1.25f);
                    break;
            }
            try {
                Date date = mSdfs[0].parse(dateToday);
                String formatDate = mSdfs[dateType].format(date);
                mTvDateEn.setText(formatDate);
                mTvDateEnAmter.setText(formatDate);
                mTvDateInvEn.setText(formatDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshAllPlantHistory();
        } else if (group == mRgInvEn) {
            // Inverter values start at 2, so they do not clash with storage day and month; this
            // group has no day option.
            switch (checkedId) {
                case R.id.rbInvEnMonth:
                    dateType = 2;
                    break;
                case R.id.rbInvEnYear:
                    dateType = 3;
                    break;
                case R.id.rbInvEnTotal:
                    dateType = 4;
                    break;
            }
            if (dateType == 4) {
                MyUtils.hideAllView(View.GONE, viewDateInvEn, viewDateEn, viewDateEnAmter);
            } else {
                MyUtils.showAllView(viewDateInvEn, viewDateEn, viewDateEnAmter);
            }
            try {
                Date date = mSdfs[0].parse(dateToday);
                // dateType minus 1 selects the month format (index 1) or a year format (index 2 or
                // 3).
                String formatDate = mSdfs[dateType - 1].format(date);
                mTvDateEn.setText(formatDate);
                mTvDateEnAmter.setText(formatDate);
                mTvDateInvEn.setText(formatDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshAllPlantHistory();
        } else if (group == mRgInvComp) {
            // Only month (0) and quarter (1) are handled here; the year stays in dateCompa.
            switch (checkedId) {
                case R.id.rbInvCompMonth:
                    dataTypeCompa = 0;
                    break;
                case R.id.rbInvCompQuarter:
                    dataTypeCompa = 1;
                    break;
            }
            getDataComparison();
        }
    }

    /**
     * 电量信息 储能 日，月，年，总
     */
    public void getEnergyStorageData() {
        // Sends the plant id from the summary, dateToday and dateType, then fills the percentage
        // rows and the charts. Plant type 3 draws the ammeter charts and any other type the
        // storage charts. Day uses a line chart and other ranges a bar chart, each restyled first
        // with the response's unit. refreshAllPlantHistory calls this only after a summary exists.
        Mydialog.Show(getActivity());
        PostUtil.post(Urlsutil.getEnergyStorageData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", mCenterDataBean.getPlantId());
                map.put("date", dateToday);
                map.put("type", String.valueOf(dateType));

                map.put("language", String.valueOf(getLanguage()));
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    Gson gson = new Gson();
                    OverViewV2StorageBean bean = gson.fromJson(s, OverViewV2StorageBean.class);
                    if (bean != null) {
                        mTvEpvEnPer.setText(bean.getECharge() + "");
                        mTvEpv1EnPer.setText(bean.getEChargeToday1() + "");
                        mTvEpv2EnPer.setText(bean.getEAcCharge() + "");
                        mTvSelfEnPer.setText(bean.getElocalLoad() + "");
                        mTvSelf1EnPer.setText(bean.getEChargeToday2() + "");
                        mTvSelf2EnPer.setText(bean.getEtouser() + "");
                        mTvSelf1Num1EnPer.setText(bean.geteChargeToday2Echarge1() + "/" + bean.getRatio6());
                        mTvSelf1Num2EnPer.setText(bean.getEcharge1() + "/" + bean.getRatio5());
                        mTvEpv1PerEnPer.setText(bean.getRatio1());
                        mTvEpv2PerEnPer.setText(bean.getRatio2());
                        mTvSelf1PerEnPer.setText(bean.getRatio3());
                        mTvSelf2PerEnPer.setText(bean.getRatio4());

                        // Ratios arrive as percent strings, so 35.5% becomes 0.355.
                        float ratio1 = Float.parseFloat(bean.getRatio1().replace("%", "")) * 0.01f;
                        float ratio2 = Float.parseFloat(bean.getRatio2().replace("%", "")) * 0.01f;
                        float ratio3 = Float.parseFloat(bean.getRatio3().replace("%", "")) * 0.01f;
                        float ratio4 = Float.parseFloat(bean.getRatio4().replace("%", "")) * 0.01f;
                        // When both shares are zero, the bar is empty. Otherwise the primary
                        // progress fills the whole bar and the secondary progress marks the first
                        // share: with a max of 100 and ratio1 of 0.355, the secondary is
                        // Math.round(35.5), which is 36. ratio2 only decides between empty and
                        // filled.
                        if (ratio1 == 0 && ratio2 == 0) {
                            mPBarEpvEnPer.setProgress(0);
                            mPBarEpvEnPer.setSecondaryProgress(0);
                        } else {
                            int progress1 = Math.round(mPBarEpvEnPer.getMax() * ratio1);
                            mPBarEpvEnPer.setProgress(mPBarEpvEnPer.getMax());
                            mPBarEpvEnPer.setSecondaryProgress(progress1);
                        }
                        if (ratio3 == 0 && ratio4 == 0) {
                            mPBarSelfEnPer.setProgress(0);
                            mPBarSelfEnPer.setSecondaryProgress(0);
                        } else {
                            int progress2 = Math.round(mPBarSelfEnPer.getMax() * ratio3);
                            mPBarSelfEnPer.setProgress(mPBarSelfEnPer.getMax());
                            mPBarSelfEnPer.setSecondaryProgress(progress2);
                        }
                        // Ammeter plants set the legend texts only for the day line chart; storage
                        // plants always set them.
                        if (mCenterDataBean.getPlantType() == 3) {
                            if (dateType == 0) {
                                setChartTxts(bean);
                                initLineChartUnit(mLineCEnAmter, bean.getChartDataUnit());
                            } else {
                                initBarChart4Amter(mBarCEnAmter, bean.getChartDataUnit());
                            }
                            parseAmter(json, bean);
                        } else {
                            setChartTxts(bean);
                            if (dateType == 0) {
                                initLineChartUnit(mLineCEn, bean.getChartDataUnit());
                            } else {
                                initBarChart4(mBarCEn, bean.getChartDataUnit());
                            }
                            parseStorage(json);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msgerror) {
            }
        });
    }

    /**
     * Copies key name i into column i of both label rows. With fewer than four key names the
     * lookup throws, the error is printed and the remaining labels keep their old text.
     */
    private void setChartTxts(OverViewV2StorageBean bean) {
        try {
            for (int j = 0; j < keysTextview.length; j++) {
                TextView[] keyTvs = keysTextview[j];
                for (int i = 0; i < keyTvs.length; i++) {
                    keyTvs[i].setText(bean.getKeyNames().get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Day: four empty series lists go to the mixed line parser for the ammeter line chart, the
     * result passes through removeDataLineChart with 1, and it is drawn with the four storage
     * colors. Other ranges: three series lists go to the ammeter bar parser and are drawn by
     * setBarChart4DataAmeter when a first series exists.
     */
    private void parseAmter(JSONObject chartData, OverViewV2StorageBean bean) throws Exception {
        if (dateType == 0) {
            List listInv = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                listInv.add(new ArrayList<>());
            }
            List<ArrayList<Entry>> lineList = MyUtils.removeDataLineChart(
                    MyUtils.parseLineChartDataMix(mLineCEnAmter, listInv, chartData, String.valueOf(dateType)), 1);
            MyUtils.setLineChartData(getActivity(), mLineCEnAmter, lineList, colorsStorage, colors_aStorage, 4, R.color.highLightColor);
        } else {
            List list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                list.add(new ArrayList<>());
            }
            List<ArrayList<BarEntry>> barYList = MyUtils.parseBarChartDataAmmeter2(mBarCEnAmter, list, chartData, String.valueOf(dateType));
            if (barYList != null && barYList.size() > 0) {
                if (barYList.get(0) != null) {
                    setBarChart4DataAmeter(mBarCEnAmter, barYList, 3, bean);
                }
            }
        }
    }

    /**
     * Same flow as parseAmter for the storage charts, but the bar path uses four series, the mixed
     * bar parser and the storage colors.
     */
    private void parseStorage(JSONObject jsonObject) throws Exception {

        if (dateType == 0) {
            List listInv = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                listInv.add(new ArrayList<>());
            }
            List<ArrayList<Entry>> lineList = MyUtils.removeDataLineChart(
                    MyUtils.parseLineChartDataMix(mLineCEn, listInv, jsonObject, String.valueOf(dateType)), 1);
            MyUtils.setLineChartData(getActivity(), mLineCEn, lineList, colorsStorage, colors_aStorage, 4, R.color.highLightColor);
        } else {
            List list = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                list.add(new ArrayList<>());
            }
            List<ArrayList<BarEntry>> barYList = MyUtils.parseBarChartDataMix(mBarCEn, list, jsonObject, String.valueOf(dateType));
            if (barYList.size() > 0) {
                if (barYList.get(0) != null) {
                    setBarChart4Data(mBarCEn, barYList, 4, colorsStorage, colors_aStorage);
                }
            }

        }

    }

    /**
     * 显示图表柱状数据
     */
    private void setBarChart4DataAmeter(BarChart mChart, List<ArrayList<BarEntry>> barYList, int requestCount, OverViewV2StorageBean bean) {
        // Widths are sized so that each x step holds exactly one group. With 3 series, groupWidth
        // is 0.92/3, about 0.3067; barWidth is 0.87 of that, about 0.2668; and barSpace is the
        // rest, about 0.0399. Then (0.2668 + 0.0399) × 3 + 0.08 = 1.0, so the axis runs from the
        // first x value plus 1.0 per entry; 12 entries starting at 0 span 0 to 12.
        float groupSpace = 0.08f;
        float barSpace = 0.02f;
        float groupWidth = 0.92f / requestCount;
        float barWidth = groupWidth * 0.87f;
        barSpace = (groupWidth - barWidth);
        LogUtil.i("barYList-->" + barYList);
        if (mChart != null && barYList != null) {
            List<IBarDataSet> dataSets = new ArrayList<>();

            BarData data = mChart.getBarData();
            // A chart that already has enough data sets is updated in place: labels and values are
            // replaced, the axis and grouping are recomputed, and the data and chart are notified.
            // Otherwise new sets are built with the ammeter colors and a legend centered at the
            // bottom in a horizontal row.
            if (data != null && data.getDataSetCount() >= requestCount && barYList.size() > 0) {
                ArrayList<BarEntry> firstLst = barYList.get(0);
                List<String> labels = bean.getKeyNames();
                // The third key name is removed so that the remaining three line up with the three
                // bar series.
                labels.remove(2);
                for (int i = 0; i < requestCount; i++) {
                    BarDataSet set = (BarDataSet) data.getDataSetByIndex(i);
                    set.setLabel(labels.get(i));
                    set.setValues(barYList.get(i));
                }

                mChart.getXAxis().setAxisMinimum(firstLst.get(0).getX());
                mChart.getXAxis().setAxisMaximum(firstLst.get(0).getX() + mChart.getBarData().getGroupWidth(groupSpace, barSpace)
                        * firstLst.size());
                // groupBars lays the sets side by side starting at the first x value, using the
                // bar width already stored in the data.
                mChart.groupBars(firstLst.get(0).getX(), groupSpace, barSpace);

                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else if (barYList.size() > 0) {
                List<String> labels = bean.getKeyNames();
                labels.remove(2);
                ArrayList<BarEntry> firstLst = barYList.get(0);
                if (firstLst != null && firstLst.size() > 0) {
                    for (int i = 0; i < requestCount; i++) {
                        BarDataSet set = new BarDataSet(barYList.get(i), labels.get(i));
                        set.setColor(ContextCompat.getColor(getActivity(), colorsAmeter[i]));
                        set.setDrawValues(false);
                        set.setHighLightColor(ContextCompat.getColor(getActivity(), colors_aAmeter[i]));
                        dataSets.add(set);
                    }
                    Legend legend = mChart.getLegend();
                    legend.setTextColor(ContextCompat.getColor(getActivity(), R.color.note_bg_white));
                    Resources resources = getResources();
                    resources.getDimensionPixelSize(R.dimen.xa16);
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                    legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                    legend.setFormToTextSpace(5f);
                    legend.setXEntrySpace(20f);


                    mChart.setData(new BarData(dataSets));
                    mChart.getBarData().setBarWidth(barWidth);
                    mChart.getXAxis().setAxisMinimum(firstLst.get(0).getX());
                    mChart.getXAxis().setAxisMaximum(firstLst.get(0).getX() + mChart.getBarData().getGroupWidth(groupSpace, barSpace)
                            * firstLst.size());
                    mChart.groupBars(firstLst.get(0).getX(), groupSpace, barSpace);
                }
            }
            // Both paths animate the Y axis over 1000 ms and redraw the chart.
            mChart.animateY(1000);
            mChart.invalidate();
        }
    }

    /**
     * 显示图表柱状数据
     */
    private void setBarChart4Data(BarChart mChart, List<ArrayList<BarEntry>> barYList, int requestCount, int[] colorsAmeter, int[] colors_aAmeter) {

        // Fixed sizes for four series: (0.21 + 0.02) × 4 + 0.08 = 1.0, so each group fills one x
        // unit and the axis spans one unit per entry. Unlike the ammeter version, the sets have
        // empty labels and the colors come from the caller.
        float groupSpace = 0.08f;
        float barSpace = 0.02f;
        float barWidth = 0.21f;
        LogUtil.i("barYList-->" + barYList);
        if (mChart != null && barYList != null) {
            List<IBarDataSet> dataSets = new ArrayList<>();

            BarData data = mChart.getBarData();
            // Existing data sets are reused when the chart already has at least requestCount of
            // them, so the colors from the first build stay.
            if (data != null && data.getDataSetCount() >= requestCount && barYList.size() > 0) {
                ArrayList<BarEntry> firstLst = barYList.get(0);
                for (int i = 0; i < requestCount; i++) {
                    BarDataSet set = (BarDataSet) data.getDataSetByIndex(i);
                    set.setValues(barYList.get(i));
                }

                mChart.getXAxis().setAxisMinimum(firstLst.get(0).getX());
                mChart.getXAxis().setAxisMaximum(firstLst.get(0).getX() + mChart.getBarData().getGroupWidth(groupSpace, barSpace)
                        * firstLst.size());
                mChart.groupBars(firstLst.get(0).getX(), groupSpace, barSpace);

                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else if (barYList.size() > 0) {
                ArrayList<BarEntry> firstLst = barYList.get(0);
                if (firstLst != null && firstLst.size() > 0) {
                    for (int i = 0; i < requestCount; i++) {
                        BarDataSet set = new BarDataSet(barYList.get(i), "");
                        set.setColor(ContextCompat.getColor(getActivity(), colorsAmeter[i]));
                        set.setDrawValues(false);
                        set.setHighLightColor(ContextCompat.getColor(getActivity(), colors_aAmeter[i]));
                        dataSets.add(set);
                    }
                    mChart.setData(new BarData(dataSets));
                    mChart.getBarData().setBarWidth(barWidth);
                    mChart.getXAxis().setAxisMinimum(firstLst.get(0).getX());
                    mChart.getXAxis().setAxisMaximum(firstLst.get(0).getX() + mChart.getBarData().getGroupWidth(groupSpace, barSpace)
                            * firstLst.size());
                    mChart.groupBars(firstLst.get(0).getX(), groupSpace, barSpace);
                }
            }


            mChart.animateY(1000);

            mChart.invalidate();
        }

    }

    /**
     * ----------------------发电-----------------------------------------------------------
     */

    /**
     * 电量信息
     */
    public void getEnergyInvData() {
        // Chooses the endpoint from dateType: 3 for year, 4 for total, and 2 or anything else for
        // month. A storage dateType of 0 or 1 therefore also fetches the month endpoint.
        String url = "";
        switch (dateType) {
            case 2:
                url = Urlsutil.postAllPlantHistoryMonth2();
                break;
            case 3:
                url = Urlsutil.postAllPlantHistoryYear2();

                break;
            case 4:
                url = Urlsutil.postAllPlantHistoryTotal2();
                break;
            default:
                url = Urlsutil.postAllPlantHistoryMonth2();
                break;
        }
        Mydialog.Show(getActivity());
        GetUtil.getParams(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The date comes from the label, which holds yyyy-MM for month and yyyy for year;
                // id is always 0.
                map.put("date", mTvDateInvEn.getText().toString());
                map.put("id", "0");
            }

            @Override
            public void success(String s) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("result") == 1) {
                        // On result 1 the chart is restyled with the response's unit, then one
                        // green series is parsed from obj.chartData and drawn.
                        String chartDataUnit = json.getJSONObject("obj").optString("chartDataUnit");

                        initInvBarUnit(mBarCInvEn, chartDataUnit);
                        List<List<BarEntry>> list = new ArrayList<>();
                        List<BarEntry> energyall = new ArrayList<>();
                        list.add(energyall);
                        JSONObject jsonObject = json.getJSONObject("obj");
                        JSONObject chartData = jsonObject.getJSONObject("chartData");
                        List<List<BarEntry>> listInv = MyUtils.parseBarChart1Data(list, chartData, 1);
                        int[] colorsAmeter = {R.color.chart_green_normal};
                        int[] colors_aAmeter = {R.color.chart_green_click};
                        MyUtils.setBarChartData(getActivity(), mBarCInvEn, listInv, colorsAmeter, colors_aAmeter, 1);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msgerror) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Routes by plant type: 2 and 3 load storage energy, while 1, 4, 5 and any other type load
     * inverter energy. Without a summary it returns at once.
     */
    private void refreshAllPlantHistory() {
        try {
            if (mCenterDataBean == null) {
                return;
            }
            switch (mCenterDataBean.getPlantType()) {
                case 1:
                case 5:
                    getEnergyInvData();
                    break;
                case 2:
                    getEnergyStorageData();
                    break;
                case 3:
                    getEnergyStorageData();
                    break;
                case 4:
                default:
                    getEnergyInvData();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bean hides the button. Otherwise the button is visible only when iconEnable is "1",
     * loads its icon from the given URL, and on tap opens the CN jump URL for language 0 and the
     * EN one for other languages.
     */
    public void showFloatbutton(ComMsgBean bean) {
        if (bean == null) {
            fab.setVisibility(View.GONE);
        } else {

            String iconEnable = bean.iconEnable;
            String iconImageUrl = bean.iconImageUrl;
            String iconJumpUrlCN = bean.iconJumpUrlCN;
            String iconJumpUrlEN = bean.iconJumpUrlEN;

            fab.setVisibility("1".equals(iconEnable) ? View.VISIBLE : View.GONE);
            GlideUtils.getInstance().showImageAct(requireActivity(), iconImageUrl, fab);
            fab.setOnClickListener(v -> {

                if (getLanguage() == 0) {
                    GetServerPushUtils.jumpToAgreement(getContext(), iconJumpUrlCN);
                } else {
                    GetServerPushUtils.jumpToAgreement(getContext(), iconJumpUrlEN);
                }
            });
        }

    }

    /**
     * Sends the year in dateCompa and month or quarter in dataTypeCompa. On result 1 it restyles
     * the comparison chart with the response's unit and draws two series parsed from chartData in
     * the two comparison colors.
     */
    private void getDataComparison() {
        Mydialog.Show(getActivity());
        GetUtil.getParams(Urlsutil.getDataComparison(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("date", dateCompa);
                map.put("id", "0");
                map.put("type", String.valueOf(dataTypeCompa));
            }

            @Override
            public void success(String s) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("result") == 1) {
                        String chartDataUnit = json.getJSONObject("obj").optString("chartDataUnit");

                        initBarInvComp(mBarCInvComp, chartDataUnit);

                        List<List<BarEntry>> list = new ArrayList<>();
                        List<BarEntry> energyall = new ArrayList<>();
                        List<BarEntry> energyall2 = new ArrayList<>();

                        list.add(energyall);
                        list.add(energyall2);
                        JSONObject jsonObject = json.getJSONObject("obj");
                        JSONObject chartData = jsonObject.getJSONObject("chartData");
                        List<List<BarEntry>> listInv = MyUtils.parseBarChartCountData(list, chartData, 2);

                        MyUtils.setBarChart2Data(getActivity(), mBarCInvComp, listInv, 2, new int[]{R.color.ov_comp_1, R.color.ov_comp_2}, new int[]{R.color.ov_comp_1, R.color.ov_comp_2});

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msgerror) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Results are passed to the share SDK first. A successful scan with code 108 opens the
     * bundle's result string as a web page titled with the scan string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 108) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    HtmlJumpBean htmlJumpBean = new HtmlJumpBean();
                    htmlJumpBean.setTitle(getString(R.string.m扫一扫));
                    htmlJumpBean.setUrl(result);
                    Html5Activity.jumpAction(getActivity(), htmlJumpBean);
                }
            }

        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * The share callbacks toast success, failure with the error message, or cancellation.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        T.make(R.string.all_success, getActivity());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        T.make(getString(R.string.all_failed) + "," + throwable.getMessage(), getActivity());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        T.make(R.string.all_no, getActivity());
    }

    /**
     * Tab 0 restores the per-type sections and reloads history; tab 1 shows the comparison chart
     * and reloads the comparison data.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getTag() == mTabInvEn) {
            int position = tab.getPosition();
            switch (position) {
                case 0:
                    showUIByPlantType();
                    refreshAllPlantHistory();
                    break;
                case 1:
                    showCompUI();
                    getDataComparison();
                    break;
            }
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
