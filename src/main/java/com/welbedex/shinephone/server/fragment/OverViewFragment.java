/*
 * Builds the overview dashboard screen. On view creation it binds the views, fills the static
 * lists, sets up the bar chart and two recyclers, then starts three loads: the energy summary, the
 * plant history chart and the weather. It also checks for a flow-renewal tip and, when
 * Cons.isCodeUpdate is set, an app-message image. Pull-to-refresh reruns the same three loads, and
 * every callback stops the spinner on both success and error. The radio group and the date picker
 * share dateType, dateToday and the text of mTvEleTime, and that text becomes the "date" parameter
 * of the history request, so both must update it before calling refreshAllPlantHistory. A
 * top-right popup offers sharing (only when getLanguage() returns 0), adding a home device and
 * scanning a code, and onActivityResult opens the scanned text as a web page.
 */
package com.welbedex.shinephone.server.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.MipcaActivityCapture;
import com.welbedex.shinephone.server.activity.flow.FlowMainActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.server.activity.v2.Html5Activity;
import com.welbedex.shinephone.server.adapter.RightListAdapter;
import com.welbedex.shinephone.server.adapter.overview.OVEnviromentAdapter;
import com.welbedex.shinephone.server.adapter.overview.OVWeatherAdapter;
import com.welbedex.shinephone.server.bean.FlowRenewalfeeBean;
import com.welbedex.shinephone.server.bean.ServerRightListBean;
import com.welbedex.shinephone.server.bean.overview.OVEnviromentBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.server.bean.overview.OVWeatherBean;
import com.welbedex.shinephone.server.bean.v2.HtmlJumpBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.MyUtilsV2;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomBasePopupWindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class OverViewFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener, UMShareListener {

    Unbinder unbinder;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.barChart)
    BarChart mBarChart;
    @BindView(R.id.rvCO2)
    RecyclerView mRvCO2;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivTitleWeather)
    ImageView mIvTitleWeather;
    @BindView(R.id.tvTitleWeather)
    TextView mTvTitleWeather;
    @BindView(R.id.llTitleWeather)
    LinearLayout mLlTitleWeather;
    @BindView(R.id.llWeather)
    LinearLayout mLlWeather;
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
    @BindView(R.id.rvWeather)
    RecyclerView mRvWeather;
    @BindView(R.id.tvMonthMoney)
    TextView mTvMonthMoney;
    @BindView(R.id.tvTotleMoney)
    TextView mTvTotleMoney;
    @BindView(R.id.tvTodayEle)
    AutoFitTextView mTvTodayEle;
    @BindView(R.id.tvMonthEle)
    TextView mTvMonthEle;
    @BindView(R.id.tvTotleEle)
    TextView mTvTotleEle;
    @BindView(R.id.tvPlantNum)
    TextView mTvPlantNum;
    @BindView(R.id.tvWarmNum)
    TextView mTvWarmNum;
    @BindView(R.id.tvNowPower)
    TextView mTvNowPower;
    @BindView(R.id.tvTotalPower)
    TextView mTvTotalPower;
    @BindView(R.id.tvEleTime)
    TextView mTvEleTime;
    @BindView(R.id.llPlantNum)
    LinearLayout mLlPlantNum;
    @BindView(R.id.llTotalPower)
    LinearLayout mLlTotalPower;
    @BindView(R.id.llWarmNum)
    LinearLayout mLlWarmNum;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_button11)
    RadioButton mRadioButton11;
    @BindView(R.id.radio_button22)
    RadioButton mRadioButton22;
    @BindView(R.id.radio_button33)
    RadioButton mRadioButton33;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.vLineCo2)
    View vLineCo2;

    /**
     * Chart period code shared by the radio group, the date picker and refreshAllPlantHistory. 3
     * selects the year history URL, 4 the total URL, and any other value (2 by default) the month
     * URL.
     */
    private int dateType = 2;
    /**
     * The three formatters turn dateToday (yyyy-MM-dd) into the text shown in mTvEleTime: yyyy-MM
     * for the month period, yyyy for the year and total periods.
     */
    private SimpleDateFormat sdfYMD;
    private SimpleDateFormat sdfYM;
    private SimpleDateFormat sdfYear;
    private Calendar calendar;
    private OVEnviromentAdapter mEnviromentAdapter;
    private int[] envIconResIds;
    private String[] envUnits;
    /**
     * Last full day chosen, as yyyy-MM-dd. initData overwrites the initial literal with today's
     * date before any parse, so the picker and the radio handler always parse a valid value.
     */
    private String dateToday = "2018-07-01";
    private String[] envNotes;
    /**
     * Popup menu entries; the item click handler dispatches purely by position, so the order built
     * in initData must match those branches.
     */
    private List<ServerRightListBean> mRightList;
    private CustomBasePopupWindow mPopupWindow;
    private RecyclerView mRightRecycler;
    private RightListAdapter mRightAdapter;
    /**
     * When true, the share entry sits at position 0 and the home-device and scan entries shift to
     * positions 1 and 2; when false they are at 0 and 1.
     */
    private boolean isShare = false;
    /**
     * Highest flow-tip code already shown, read from preferences in initData; getFlowTips shows a
     * tip only when the server sends a larger code.
     */
    private int appCode;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * The call order matters: views are bound first because every init method touches them.
     * initData must run before initCO2Recycler (setEnviromentList reads envIconResIds) and before
     * refresh (the history request reads the mTvEleTime text that initData sets).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_over_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initSwipeRefresh();
        initBarChart();
        initCO2Recycler();
        initWeatherRecycler();
        refresh();
        initListener();
        getFlowTips();
        // The app-message image is only requested when the global update flag is set; otherwise no
        // dialog is fetched.
        if (Cons.isCodeUpdate){
            getAPPMessage();
        }

        return view;
    }

    /**
     * Posts the account name and language. On result 1 with a non-empty obj, it parses the tip and
     * shows it only if its app code is greater than appCode. The new code is saved first, so the
     * next initData reads it and the same tip is not shown again.
     */
    private void getFlowTips() {
        PostUtil.post(Urlsutil.postGetFlowTips(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("userName", Cons.userBean.accountName);
                params.put("language",getLanguageStr());
            }

            @Override
            public void success(String json) {

                // A malformed body leaves object null and the callback silently does nothing.
                JSONObject object = null;
                try {
                    object = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    int result = object.optInt("result");
                    if (result ==1){
                        JSONObject obj = object.optJSONObject("obj");
                        if (obj != null && obj.length() >0){
                            FlowRenewalfeeBean bean = new Gson().fromJson(obj.toString(), FlowRenewalfeeBean.class);
                            int flowCode = bean.getAppCode();
                            if (flowCode > appCode){
                                SharedPreferencesUnit.getInstance(getContext()).putInt("flow_app_code", flowCode);
                                showProgress(bean);
                            }

                        }
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                // This request does not touch the spinner on success, only on error.
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    private void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    private void initWeatherRecycler() {
        // Horizontal list that starts empty; the adapter is not kept in a field.
        mRvWeather.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<OVWeatherBean.DataBean.HeWeather6Bean> list = new ArrayList<>();
        OVWeatherAdapter adapter = new OVWeatherAdapter(R.layout.item_overview_weather, list);
        mRvWeather.setAdapter(adapter);
    }

    private void initData() {
        mTvTitle.setText(R.string.m247总览);
        GlideUtils.getInstance().showImageAct(getActivity(), R.drawable.ov_add, mIvRight);

        // envIconResIds, envUnits and envNotes are parallel arrays indexed by the same i in
        // setEnviromentList. The loop length comes from envIconResIds, so the other two must be at
        // least as long.
        envIconResIds = new int[]{R.drawable.ov_eco_co2, R.drawable.ov_eco_biaozhunmei, R.drawable.ov_eco_tree};
        envUnits = new String[]{"", "", ""};
        envNotes = new String[]{getString(R.string.m252减少二氧化碳排放), getString(R.string.m253节约标准煤_ios), getString(R.string.m254减少森林砍伐)};

        calendar = Calendar.getInstance();
        sdfYM = new SimpleDateFormat("yyyy-MM");
        sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
        sdfYear = new SimpleDateFormat("yyyy");
        // Today's date seeds dateToday, and mTvEleTime starts in yyyy-MM form to match the default
        // dateType 2.
        dateToday = sdfYMD.format(new Date());
        mTvEleTime.setText(sdfYM.format(new Date()));

        mRightList = new ArrayList<>();
        String[] s;
        // Language index 0 adds the share entry as the first item.
        if (0 == getLanguage()) {//中文显示分享功能
            isShare = true;
            s = new String[]{getString(R.string.m分享), getString(R.string.家庭能源), getString(R.string.m扫一扫)};
        } else {
            isShare = false;
            s = new String[]{getString(R.string.家庭能源), getString(R.string.m扫一扫)};
        }
        for (String temp : s) {
            ServerRightListBean bean = new ServerRightListBean();
            bean.setTitle(temp);
            mRightList.add(bean);
        }
        // Stored code from previous tips; getFlowTips compares server codes against it.
        appCode = SharedPreferencesUnit.getInstance(getActivity()).getInt("flow_app_code");
    }

    /*-----------------------------------CO2统计---------------------------------------*/
    private void initCO2Recycler() {
        // Three columns, one per environment item, so the CO2, coal and tree cards sit in a single
        // row.
        mRvCO2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        List<OVEnviromentBean> list = new ArrayList<>();
        mEnviromentAdapter = new OVEnviromentAdapter(R.layout.item_overview_enviroment, list);
        mRvCO2.setAdapter(mEnviromentAdapter);
        // Passing null fills the cards with icons, units and notes but no values until the summary
        // loads.
        setEnviromentList(null);
    }

    /**
     * Rebuilds all three cards from scratch. Values are applied only when datas has at least as
     * many entries as there are icons: a 3-item list fills every card, while a 2-item list leaves
     * all three blank. replaceData swaps the adapter's whole list.
     */
    private void setEnviromentList(List<String> datas) {
        List<OVEnviromentBean> list = new ArrayList<>();
        int length = envIconResIds.length;
        for (int i = 0; i < length; i++) {
            OVEnviromentBean bean = new OVEnviromentBean();
            bean.setResIconId(envIconResIds[i]);
            if (datas != null && datas.size() >= length) {
                bean.setContent(datas.get(i));
            }
            bean.setUnit(envUnits[i]);
            bean.setNote(envNotes[i]);
            list.add(bean);
        }
        mEnviromentAdapter.replaceData(list);
    }

    //BarChart控件的初始化和设置
    private void initBarChart() {
        // Chart styling is delegated entirely to MyUtils; the chart then stays empty until
        // refreshAllPlantHistory supplies entries.
        MyUtils.initBarChart(getActivity(), mBarChart, "", true,
                R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true,
                R.color.grid_bg_white, R.color.highLightColor);
    }

    public void initSwipeRefresh() {
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * The three requests run independently, and whichever callback arrives first stops the swipe
     * spinner.
     */
    public void refresh() {
        refreshUserCenterEnertyData();
        refreshAllPlantHistory();
        refreshAPPWeather();
    }

    /**
     * Sends the device language. On result 1 it reveals the weather panels and fills them from the
     * first HeWeather6 entry only. Missing now or basic sections are skipped, and the panels keep
     * their previous text.
     */
    private void refreshAPPWeather() {
        PostUtil.post(Urlsutil.postAPPWeattherTwo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("language", MyUtilsV2.getLanguage(getActivity()));
            }

            @Override
            public void success(String json) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result == 1) {
                        // The weather panel, title weather and CO2 divider are made visible only
                        // after a successful result.
                        MyUtils.showAllView(mLlWeather, mLlTitleWeather, vLineCo2);
                        OVWeatherBean bean = new Gson().fromJson(object.getJSONObject("obj").toString(), OVWeatherBean.class);
                        if (bean != null && bean.getData() != null && bean.getData().getHeWeather6() != null && bean.getData().getHeWeather6().size() > 0) {
                            OVWeatherBean.DataBean.HeWeather6Bean heWeather6Bean = bean.getData().getHeWeather6().get(0);
                            OVWeatherBean.DataBean.HeWeather6Bean.NowBean now = heWeather6Bean.getNow();
                            if (now != null) {
                                mIvTitleWeather.setImageResource(MyUtilsV2.getWeatherIconByCondCode(now.getCond_code()));
                                // Builds "condition,temperature": cond_txt "Sunny" with tmp "25"
                                // gives "Sunny,25", and an empty or null temperature gives
                                // "Sunny,". The same string goes to the title bar and the panel.
                                String tmp = "";
                                if (!TextUtils.isEmpty(now.getNewTmp())) {
                                    tmp = now.getNewTmp();
                                }
                                String temp = String.format("%s,%s", now.getCond_txt(), tmp);
                                mTvTitleWeather.setText(temp);

                                mIvWeath.setImageResource(MyUtilsV2.getWeatherIconByCondCode(now.getCond_code()));
                                mTvWeathTemp.setText(temp);
                                mTvWeathWindSpeed.setText(String.format("%s:%skm/h", getString(R.string.m256风速), now.getWind_spd()));
                                mTvWeathWindDirect.setText(String.format("%s:%s", getString(R.string.m255风向), now.getWind_dir()));
                            }
                            OVWeatherBean.DataBean.HeWeather6Bean.BasicBean basic = heWeather6Bean.getBasic();
                            if (basic != null) {
                                // The parent city is preferred; the location name is used only
                                // when the parent city is empty.
                                String cityStr = "";
                                if (!TextUtils.isEmpty(basic.getParent_city())) {
                                    cityStr = basic.getParent_city();
                                } else {
                                    cityStr = basic.getLocation();
                                }
                                mTvWeathCity.setText(cityStr);
                                mTvWeathSunriseTime.setText(basic.getSr());
                                mTvWeathSunsetTime.setText(basic.getSs());
                                try {

                                    // Daylight length is parsed from HH:mm sunrise and sunset. For
                                    // example, sunrise 05:30 and sunset 19:15 give 49,500,000 ms,
                                    // which becomes 13 hours and a remainder of 45 minutes, shown
                                    // as "13h45min". A parse failure is caught here, so the city
                                    // and sun times set above stay.
                                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                    long diff = format.parse(basic.getSs()).getTime() - format.parse(basic.getSr()).getTime();
                                    int hour = (int) (diff / (60 * 60 * 1000));
                                    int minutes = (int) ((diff % (60 * 60 * 1000) / (60 * 1000)));
                                    String time = String.valueOf(hour) + "h" + String.valueOf(minutes) + "min";
                                    mTvWeathSunTotalTime.setText(time);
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
            public void LoginError(String error) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Chooses the URL from dateType and sends the current mTvEleTime text as "date" with id "0".
     * The text is yyyy-MM for the month period and yyyy for the year and total periods. On result
     * 1 it draws a single green series from obj.
     */
    private void refreshAllPlantHistory() {
        String url;
        switch (dateType) {
            case 3:
                url = Urlsutil.postAllPlantHistoryYear();
                break;
            case 4:
                url = Urlsutil.postAllPlantHistoryTotal();
                break;
            default:
                url = Urlsutil.postAllPlantHistoryMonth();
                break;
        }
        GetUtil.getParams(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("date", String.valueOf(mTvEleTime.getText()));
                params.put("id", "0");
            }

            @Override
            public void success(String json) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result == 1) {
                        // The raw list holds one empty entry list as the slot for the single
                        // series that parseBarChart1Data fills from obj.
                        List lists = new ArrayList<>();
                        lists.add(new ArrayList<BarEntry>());
                        List<List<BarEntry>> barEntries = MyUtils.parseBarChart1Data(lists, object.getJSONObject("obj"), 1);
                        MyUtils.setBarChartData(getActivity(), mBarChart, barEntries,
                                new int[]{R.color.chart_green_normal},
                                new int[]{R.color.chart_green_click},
                                1);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Last successful summary, kept so the alarm row can pass its event list; it stays null until
     * the first summary arrives.
     */
    private OVUserCenterDataBean mCenterDataBean;

    /**
     * Sends the numeric language index. The whole response body is parsed straight into the bean,
     * without checking a result field, and it is stored before the text views are filled.
     */
    private void refreshUserCenterEnertyData() {
        PostUtil.post(Urlsutil.postUserCenterEnertyData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("language", String.valueOf(getLanguage()));
            }

            @Override
            public void success(String json) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    OVUserCenterDataBean bean = new Gson().fromJson(json, OVUserCenterDataBean.class);
                    if (bean != null) {
                        mCenterDataBean = bean;
                        String monthMoney, totalMoney;
                        monthMoney = bean.getMonthProfitStr();
                        totalMoney = bean.getTotalProfitStr();
                        // The money texts are only overwritten when non-empty, so a blank value
                        // keeps whatever was shown before.
                        if (!TextUtils.isEmpty(monthMoney)) {
                            mTvMonthMoney.setText(monthMoney);
                        }
                        if (!TextUtils.isEmpty(totalMoney)) {
                            mTvTotleMoney.setText(totalMoney);
                        }
                        mTvTodayEle.setText(String.valueOf(bean.getTodayValue()));
                        mTvMonthEle.setText(String.valueOf(bean.getMonthValue()));
                        mTvTotleEle.setText(String.valueOf(bean.getTotalValue()));
                        mTvPlantNum.setText(String.valueOf(bean.getPlantNumber()));
                        mTvWarmNum.setText(String.valueOf(bean.getAlarmValue()));
                        mTvNowPower.setText(String.valueOf(bean.getPowerValue()));
                        // The raw power number set just above is replaced by the formatted power
                        // string here.
                        mTvTotalPower.setText(bean.getNominalPowerStr());
                        mTvNowPower.setText(bean.getPowerValueStr());

                        // The order must match envIconResIds: CO2, then coal, then tree.
                        List<String> envs = new ArrayList<>();
                        envs.add(bean.getFormulaCo2Str());
                        envs.add(bean.getFormulaCoalStr());
                        envs.add(bean.getTreeStr());
                        setEnviromentList(envs);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API held for this activity when the fragment is destroyed.
        UMShareAPI.get(getActivity()).release();
    }

    @OnClick({R.id.ivRight, R.id.llPlantNum, R.id.llWarmNum, R.id.llTotalPower, R.id.tvEleTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                rightDialog(view);
                break;
            case R.id.llPlantNum:
            case R.id.llTotalPower:
                // The plant and power rows switch the host's bottom tab. If the host is not
                // MainActivity, the cast throws and the exception is caught and only printed.
                try {
                    ((MainActivity) getActivity()).getRadioGroup().check(R.id.radio_button1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llWarmNum://告警信息
                // Passes the summary's event list as JSON. It passes an empty string when no
                // summary has loaded yet or the list is null or empty.
                String alarmStr = "";
                if (mCenterDataBean != null){
                    List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList = mCenterDataBean.getEventMessBeanList();
                    if (eventMessBeanList != null && eventMessBeanList.size() > 0){
                        alarmStr = new Gson().toJson(eventMessBeanList);
                    }
                }
                OverViewEventActivity.jumpActivity(getActivity(),alarmStr);
                break;
            case R.id.tvEleTime:
                try {
                    // The picker opens on the last chosen full day, not on the period text.
                    calendar.setTime(sdfYMD.parse(dateToday));
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (view1, year, month, dayOfMonth) -> {
                        // Values 1 to 3 pass through to the future-date check, and anything else
                        // (including 4, the total period) is checked at year level (3). For
                        // example, dateType 4 becomes 3.
                        int dateTypeTemp = 3;
                        if (dateType < 4 && dateType >= 1) {
                            dateTypeTemp = dateType;
                        }
                        if (!MyUtils.isFutureTime(getActivity(), dateTypeTemp, year, month, dayOfMonth)) {
                            // Picked dates in the future are ignored. Otherwise the label is the
                            // year alone for periods 3 and 4, and year-month for other periods.
                            // The month index from the picker is 0-based, so index 2 becomes "03".
                            // dateToday always keeps the full padded day so later period switches
                            // can reformat it.
                            StringBuilder timeStr = new StringBuilder();
                            timeStr.append(year);
                            StringBuilder dateTodayStr = new StringBuilder();
                            dateTodayStr.append(year).append("-");
                            dateTodayStr.append(month + 1 < 10 ? "0" + (month + 1) : (month + 1)).append("-");
                            dateTodayStr.append(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                            if (dateType != 3 && dateType != 4) {
                                timeStr.append("-");
                                timeStr.append((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1));
                            }
                            mTvEleTime.setText(String.valueOf(timeStr));
                            dateToday = String.valueOf(dateTodayStr);

                            // The label is set before this call because the request reads it as
                            // its date parameter.
                            refreshAllPlantHistory();
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                        @Override
                        protected void onStop() {

                        }
                    };
                    datePickerDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The popup is built lazily on first use and reused afterwards. Its init binds a recycler to
     * mRightList, and each tap dismisses the popup before acting on the tapped position.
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
                        if (isShare) {
                            if (position == 0) {//分享

                                // Uses a file name derived from the activity's class name and the
                                // screen title, passing the scroll view and this fragment as the
                                // share listener. The listener's onResult, onError and onCancel
                                // show toasts.
                                ShareUtil.sharePermissions(2, getActivity(), getActivity().getLocalClassName() + ".png", mTvTitle.getText().toString(), mScrollView, OverViewFragment.this, true);
                            } else if (position == 1) {//跳转到添加家庭设备页面

                                // When Cons.isflag is set, only a message is shown and the
                                // add-device screen is not opened; the same rule applies in the
                                // non-share branch.
                                if (Cons.isflag) {
                                    T.toast(R.string.m7);
                                } else {
                                    jumpTo(AddhomeDeviceActivity.class, false);
                                }
                            } else if (position == 2) {//二维码
                                scan();
                            }
                        } else {
                            if (position == 0) {//跳转到添加家庭设备页面

                                if (Cons.isflag) {
                                    T.toast(R.string.m7);
                                } else {
                                    jumpTo(AddhomeDeviceActivity.class, false);
                                }
                            } else if (position == 1) {//二维码
                                scan();
                            }

                        }


                    });
                }
            };
        }
        mPopupWindow.showAsDowm(view);
    }

    /**
     * Opens the capture screen with CLEAR_TOP and request code 108, which onActivityResult matches
     * to handle the scanned text.
     */
    private void scan() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("activity", "HTML5_Activity");
        startActivityForResult(intent, 108);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Sets dateType, then rewrites mTvEleTime from dateToday in the new period's format: yyyy-MM
     * for month, yyyy for year and total. This must happen before the history reload, because the
     * reload reads that text as its date.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == mRadioGroup) {
            switch (checkedId) {
                case R.id.radio_button11:
                    dateType = 2;
                    try {
                        String dateStr = sdfYM.format(sdfYMD.parse(dateToday));
                        mTvEleTime.setText(dateStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.radio_button22:
                    dateType = 3;
                    try {
                        String dateStr = sdfYear.format(sdfYMD.parse(dateToday));
                        mTvEleTime.setText(dateStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.radio_button33:
                    dateType = 4;
                    try {
                        String dateStr = sdfYear.format(sdfYMD.parse(dateToday));
                        mTvEleTime.setText(dateStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // The reload runs for any checked change in this group, even if the id matched no
            // case.
            refreshAllPlantHistory();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The three share callbacks report success, failure (with the throwable's message) or
        // cancellation as toasts.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // 108 is the request code used in scan(). The scanned text is
        // opened as a URL page.
        if (resultCode == Activity.RESULT_OK && requestCode == 108 && data != null) { // 二维码扫描结果返回处理
            // The scanned text is passed as a URL to the web page screen, titled with the scan
            // label.
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            HtmlJumpBean htmlJumpBean = new HtmlJumpBean();
            htmlJumpBean.setTitle(getString(R.string.m扫一扫));
            htmlJumpBean.setUrl(scanResult);
            Html5Activity.jumpAction(getActivity(), htmlJumpBean);
        }
    }


    /**
     * Builds a non-cancelable dialog from the tip bean; the close icon and cancel text both
     * dismiss it. The next button acts on jumpType: 0 dismisses, 1 fetches the renewal config and
     * opens the flow screen with its price, and 2 opens jumpObj's web URL. Any other type does
     * nothing. jumpObj must be non-null because its button name is read right away.
     */
    private void showProgress(FlowRenewalfeeBean bean) {
        FlowRenewalfeeBean.JumpObjBean jumpObj = bean.getJumpObj();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_flow_rene_fee_dialog, null);
        ImageView iv_pic = view.findViewById(R.id.iv_pic);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        Button btn_next = view.findViewById(R.id.btn_next);
        RelativeLayout rl_close = view.findViewById(R.id.rl_close);

        Dialog dialog = new Dialog(getActivity(), R.style.myDialogStyle);
        GlideUtils.getInstance().showImageAct(getActivity(), bean.getImageUrl(), iv_pic);
        tv_title.setText(MixUtil.toHtml(bean.getTitle()));
        tv_content.setText(MixUtil.toHtml(bean.getContent()));
        btn_next.setText(jumpObj.getButtonName());
        dialog.setContentView(view);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        AppUtils.getScreenWidth(getActivity());
        lp.width = -2;
        lp.height = -2;
        // The dialog closes only through its own controls, not by tapping outside.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        rl_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        int jumpType = bean.getJumpType();
        jumpObj.getType();
        btn_next.setOnClickListener(v -> {
            switch (jumpType) {
                case 0://取消

                    dialog.dismiss();
                    break;
                case 1://立即续费
                    PostUtil.post(OssUrls.postRenewConfig(), new PostUtil.postListener() {
                        @Override
                        public void success(String json) {
                            try {
                                JSONObject object = new JSONObject(json);
                                int result = object.getInt("result");
                                if (result == 1) {
                                    JSONObject obj = object.getJSONObject("obj");
                                    // optDouble yields NaN when flowPrice is missing. The courier
                                    // value is stored in a static field before the flow screen is
                                    // started, and the dialog is dismissed only after that screen
                                    // is launched.
                                    double price = obj.optDouble("flowPrice");
                                    Constant.defaultCourier = obj.optString("defaultCourier");
                                    Intent it = new Intent(getActivity(), FlowMainActivity.class);
                                    it.putExtra("price", price);
                                    startActivity(it);
                                    dialog.dismiss();
                                } else {
                                    // A non-1 result shows the retry dialog with that result code;
                                    // a network error shows the same dialog with -1.
                                    MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", result, false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String error) {
                            MyControl.circlerDialog(getActivity(), "获取流量价格失败,请重试!", -1, false);
                        }

                        @Override
                        public void Params(Map<String, String> params) {

                        }
                    });
                    break;
                case 2://跳活动
                    String webUrl = jumpObj.getWebUrl();
                    HtmlJumpBean htmlJumpBean = new HtmlJumpBean();
                    htmlJumpBean.setTitle(getString(R.string.m扫一扫));
                    htmlJumpBean.setUrl(webUrl);
                    Html5Activity.jumpAction(getActivity(), htmlJumpBean);
                    break;
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    // 服务器端版本号
    protected int app_code;
    /**
     * Image path appended to the product image base URL in showAppCodeWindow; the English variant
     * replaces it when the language index is not 0.
     */
    protected String picurl;

    /**
     * On result "1" with an obj present, it stores the server code and picture path, then shows
     * the image dialog. JSON errors are caught and only printed, and the error callback does
     * nothing.
     */
    private void getAPPMessage() {

        GetUtil.get(new Urlsutil().getAPPMessage, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // Comparing through toString accepts the result both as the number 1 and as
                    // the string "1".
                    if ("1".equals(jsonObj.opt("result").toString())) {
                        if (jsonObj.opt("obj") != null) {
                            JSONObject obj = jsonObj.getJSONObject("obj");

                            app_code = obj.getInt("code");
                            picurl = obj.getString("picurl");
                            if (getLanguage() != 0){
                                picurl = obj.getString("enpicurl");
                            }

                            showAppCodeWindow();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Loads the base URL plus picurl into the dialog image; only the cancel icon closes it,
     * through the final dialog reference captured by the listener.
     */
    protected void showAppCodeWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_app_code_dialog, null);
        ImageView picture_dialog = (ImageView) view.findViewById(R.id.picture_dialog);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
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
}
