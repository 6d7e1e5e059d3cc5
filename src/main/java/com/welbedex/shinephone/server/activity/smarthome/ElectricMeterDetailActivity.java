/*
 * Shows one electric meter's live readings and a history chart, using the device id, name and
 * online flag passed in the starting Intent. onCreate reads the Intent, builds the header, asks
 * the smart-home endpoint for active power and energy totals, and fetches the curve parameter set.
 * When that set arrives, date dimensions with no curve list are hidden and the day button is
 * checked, which runs onCheckedChanged, getRealTimeData and refreshChart for today. The chosen
 * dimension (index), the selected date (nowDate), the curve type and unit, and the type list are
 * shared by every date, picker and chart method. The device id must have the form
 * "datalog-address", or chart requests and the inverter jump return early.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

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
import com.welbedex.shinephone.server.activity.InverterdpsOtherActivity;
import com.welbedex.shinephone.server.bean.CurveParameterBean;
import com.welbedex.shinephone.server.bean.OtherInvParamBean;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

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
 * Acts as the listener for the date radio group, so picking day, month, year or total rebuilds the
 * chart and reloads its data.
 */
public class ElectricMeterDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_type)
    TextView tvName;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.tv_all_energy)
    TextView tvAllEnergy;
    @BindView(R.id.tv_enegy)
    TextView tvEnegy;
    @BindView(R.id.tl_tab)
    TabLayout tabs;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.power_units)
    TextView tvUnit;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.ll_power)
    LinearLayout llPower;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.radio_button22)
    RadioButton mRadioButton22;
    @BindView(R.id.radio_button33)
    RadioButton mRadioButton33;
    @BindView(R.id.radio_button44)
    RadioButton mRadioButton44;
    @BindView(R.id.txData)
    TextView txData;
    @BindView(R.id.chartsview)
    LinearLayout chartsview;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    /**
     * Device id from the Intent extra "devId"; refreshChart and the inverter jump split it on "-"
     * into a datalog serial and an address.
     */
    private String devSn;
    /**
     * Date dimension: 1 day, 2 month, 3 year, 4 total; it picks line or bar chart, the date
     * truncation and the dataType sent (index - 1).
     */
    private int index = 1; //当前时日月年被选中的位置

    /**
     * Filled only by getInfo; a missing response field leaves 0.
     */
    private double activePower;
    private double totalEnergy;
    private double todayEnergy;
    /**
     * 1 means online; any other value, including the default 0 when the extra is absent, shows
     * offline.
     */
    private int online;
    private String devName;
    /**
     * Server base URL, sent with the ammeterInfo command; initeResours guarantees an http prefix.
     */
    private String mainHost;
    /**
     * Only valid for the day dimension; addLineChart replaces it each time day is selected.
     */
    private LineChart lineChart;
    private List<ArrayList<Entry>> dataListLine;
    /**
     * Kept in full yyyy-MM-dd form; getRealTimeData truncates only the copy it sends and displays.
     */
    private String nowDate;
    private List<List<BarEntry>> dataListBar;
    /**
     * Created by addBarChart when leaving the day dimension and reused across month, year and
     * total.
     */
    private BarChart barChart;
    /**
     * Unit shown beside the chart; reset per dimension, then replaced by the selected curve type's
     * unit.
     */
    private String mUnit = "W";
    private CurveParameterBean mCurveBean;
    /**
     * Curve type sent as "type"; stays "1" until a curve list supplies its first entry.
     */
    private String type = "1";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Curve types for the current dimension; null or empty hides the type picker row and makes
     * showPickView do nothing.
     */
    private List<CurveParameterBean.ObjBean.TotalBean> mTypeList;

    /**
     * The call order matters: initIntent must run before initViews, which displays devName, devSn
     * and online, and initeResours must run before getInfo, which sends mainHost. The EventBus
     * registration is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_meter_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        initIntent();
        initeResours();
        initViews();
        getInfo();
        // No chart request is made here; the first one comes after the curve parameters arrive and
        // the day button is checked.
        refreshCurveParam();
    }

    /**
     * Posts the "ammeterInfo" command as JSON and, only when the reply has code "0" and a data
     * object, stores the three readings and redraws the header values.
     */
    private void getInfo() {
        JSONObject param = new JSONObject();
        try {
            param.put("devId", devSn);
            param.put("mainHost", mainHost);
            param.put("cmd", "ammeterInfo");
            param.put("lan", getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // org.json escapes "/" as "\/" in toString, so the URL in mainHost is unescaped before
        // sending.
        String json = param.toString().replace("\\/", "/");
        PostUtil.postJson(SmartHomeUrlUtil.postGetDevTimingTask(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

            }

            @Override
            public void success(String result) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A reply that fails to parse leaves obj null, so the header keeps its previous
                // values.
                if (obj != null && "0".equals(obj.optString("code"))) {
                    JSONObject data = obj.optJSONObject("data");
                    if (data != null) {
                        activePower = data.optDouble("activePower", 0);
                        totalEnergy = data.optDouble("totalEnergy", 0);
                        todayEnergy = data.optDouble("todayEnergy", 0);
                        refreshInfoView();
                    }
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Active power is formatted to two decimals in the default locale, e.g. 1234.5 becomes
     * "1234.50W"; the energy values are rounded to two places by MyUtils and suffixed with kWh.
     */
    private void refreshInfoView() {
        String power = String.format(Locale.getDefault(), "%.2f", activePower) + "W";
        tvActive.setText(String.valueOf(power));
        String total = MyUtils.roundDouble2String(totalEnergy, 2) + "kWh";
        tvAllEnergy.setText(String.valueOf(total));
        String todo = MyUtils.roundDouble2String(todayEnergy, 2) + "kWh";
        tvEnegy.setText(String.valueOf(todo));
    }

    private void initeResours() {
        mainHost = Urlsutil.GetUrl();
        if (!mainHost.contains("http")) {
            mainHost = "http://" + mainHost;
        }
    }

    /**
     * Builds a single-tab header, picks the blue or gray status badge from online == 1, sets
     * nowDate to today and starts with a line chart, matching the initial index of 1.
     */
    private void initViews() {
        tvTitle.setText(R.string.m484电表);
        tvTitle.getPaint().setFakeBoldText(true);
        setLableDescrip("kWh");
        tvRight.setText(R.string.m297设置);
        tvOnlineStatus.setText(getString(online == 1 ? R.string.m186在线 : R.string.不在线));
        rlStatus.setBackgroundResource(online == 1 ? R.drawable.circle_blue_bg : R.drawable.circle_gray);
        tvName.setText(devName);
        tvSn.setText(devSn);
        String one = getString(R.string.m实时);
        String two = getString(R.string.inverter_data);
        String pow = one + "  " + two;
        tabs.removeAllTabs();
        TabLayout.Tab tab3 = tabs.newTab();
        tab3.setText(pow);
        tabs.addTab(tab3);

        // Registered before refreshCurveParam's check() call, so that call reaches
        // onCheckedChanged.
        rgDate.setOnCheckedChangeListener(this);

        Date date = new Date();
        nowDate = sdf.format(date);
        txData.setText(nowDate);

        addLineChart();
    }

    private void initIntent() {
        // The "devId" extra becomes devSn; the settings screen below receives it under the key
        // "devSn" instead.
        devSn = getIntent().getStringExtra("devId");
        online = getIntent().getIntExtra("online", 0);
        devName = getIntent().getStringExtra("devName");
    }

    /**
     * Dispatches header, date navigation, curve type picker and device detail clicks.
     */
    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.txData, R.id.btnback, R.id.ll_power, R.id.fl_full, R.id.btnadvance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                Intent intent = new Intent(this, ElectricMeterSetActivity.class);
                intent.putExtra("devSn", devSn);
                intent.putExtra("devName", devName);
                startActivity(intent);
                break;
            case R.id.txData:  //日期选择
                showTimePickView();
                break;
            case R.id.btnadvance:  //上一时间段
                minusDate();
                break;
            case R.id.btnback:   //下一时间段
                plusDate();
                break;
            case R.id.ll_power:  //类型选择
                showPickView();
                break;
            case R.id.fl_full: //进入inv详情
                // The detail screen opens only when at least one of the two flags is true;
                // otherwise a toast is shown.
                if (!Cons.getEicUserAddSmartDvice() && !Constant.isOss2Server) {
                    toast(R.string.m7);
                } else {
                    // For an id such as "ABC123-5", the local devSn is "ABC123" and addr is "5";
                    // the datalog serial also serves as the device serial.
                    String[] datas = devSn.split("-");
                    if (datas.length < 2) return;
                    String devSn = datas[0];
                    String addr = datas[1];
                    OtherInvParamBean bean = new OtherInvParamBean();
                    bean.setType(1);
                    bean.setDeviceSn(devSn);
                    bean.setDeviceType("other");
                    bean.setInvType("0");
                    bean.setDatalogSn(devSn);
                    bean.setAddress(addr);
                    // Posted sticky so InverterdpsOtherActivity can still receive the bean after
                    // it starts and registers.
                    EventBus.getDefault().postSticky(bean);
                    jumpTo(InverterdpsOtherActivity.class, false);
                }
                break;
        }
    }

    /***
     * 上一日期
     */
    private void minusDate() {
        // Moves nowDate back one day, month or year according to index, then reloads if the result
        // is not in the future. Index 4 has no case, so nothing changes in total mode, where the
        // date row is hidden. Calendar.add clamps the day, so going back a month from day 31 lands
        // on the last day of a shorter month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date nowDate = null;
        try {
            nowDate = sdf.parse(this.nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        switch (index) {
            case 1:    //日
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        this.nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(this.nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:   //月
                calendar.add(Calendar.MONTH, -1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        this.nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(this.nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:  //年
                calendar.add(Calendar.YEAR, -1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        this.nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(this.nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /***
     下一日期
     */
    private void plusDate() {
        // Moves nowDate forward one unit and reloads only if MyUtils.isFutureTime rejects nothing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Defaults to today, so a date that fails to parse makes the step start from the current
        // day.
        Date nowDate = new Date();
        try {
            nowDate = sdf.parse(this.nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        switch (index) {
            case 1:    //日
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        this.nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(this.nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:   //月
                // Resetting to the first day lets a month step reach the current month: if nowDate
                // is the 20th of last month and today is the 10th, adding a month alone would give
                // a future day and be rejected, while the 1st of this month passes.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        this.nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(this.nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:   //年
                // Same reason for years: stepping from a later day of last year to Jan 1 of this
                // year stays out of the future.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.add(Calendar.YEAR, 1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        this.nowDate = sdf.format(calendar.getTime());
                        getRealTimeData(this.nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Lets the user pick a curve type from mTypeList. The choice sets mUnit and type, shows its
     * name, and reloads the chart with the stored full yyyy-MM-dd nowDate passed directly to
     * refreshChart, without the truncation getRealTimeData applies.
     */
    public void showPickView() {
        if (mTypeList == null || mTypeList.size() <= 0) return;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                CurveParameterBean.ObjBean.TotalBean total = mTypeList.get(options1);
                mUnit = total.getUnit();
                type = total.getType();
                tvPower.setText(total.getName());
                refreshChart(ElectricMeterDetailActivity.this.nowDate);
            }
        }).setTitleText("")
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(Color.WHITE) //标题背景颜色
                .setTitleColor(0xff333333)
                .setSubmitColor(0xff009cff)//确定按钮文字颜色
                .setCancelColor(0xff666666)
                .setBgColor(Color.WHITE)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xff666666)
                .build();
        pvOptions.setPicker(mTypeList);
        pvOptions.show();
    }

    /**
     * Opens the date dialog, whose result is parsed as yyyy-MM-dd. A future date or one that does
     * not parse keeps nowDate and sends no request; otherwise the chart reloads for the new date.
     */
    public void showTimePickView() {
        MyUtils.showYearDialog(this, new MyUtils.TimeSelectedListener() {
            @Override
            public void ok(String result) {
                Date date = null;
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(result);
                    if (!MyUtils.isFutureTime(ElectricMeterDetailActivity.this, date)) {
                        nowDate = result;
                    } else {
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }
                getRealTimeData(nowDate);
            }

            @Override
            public void cancle() {

            }
        });
    }

    private void setLableDescrip(String unit) {
        tvUnit.setText(unit);
    }


    /**
     * Received on the main thread when the device is renamed elsewhere; it updates the stored name
     * and the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataDevice(DevEditNameBean devNameBean) {
        devName = devNameBean.getName();
        tvName.setText(devName);
    }

    /**
     * Closes this screen when an "ameter" device event arrives with type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDevice(DeviceAddOrDelMsg msg) {
        if (msg.getDevType().equals("ameter") && msg.getType() == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the line chart each time day is chosen; a bar chart is created only when leaving
     * day, and the existing bar chart is reused among month, year and total. mUnit gets a default
     * that setTextTypes overrides with the first curve type's unit when one exists. The total
     * dimension hides the date row because it has no date to step.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_button11:
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }

                index = 1;
                mUnit = "W";
                addLineChart();

                setTextTypes(index);
                break;
            case R.id.radio_button22:
                if (llDate.getVisibility() == View.INVISIBLE) {
                    llDate.setVisibility(View.VISIBLE);
                }

                if (index == 1) {
                    addBarChart();
                }
                index = 2;
                mUnit = "kWh";
                setTextTypes(index);
                break;
            case R.id.radio_button33:
                if (llDate.getVisibility() == View.INVISIBLE) {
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
                if (llDate.getVisibility() == View.VISIBLE) {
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
        // Every dimension change resets the date to today before loading.
        Date date = new Date();
        nowDate = sdf.format(date);
        tvUnit.setText(mUnit);
        getRealTimeData(nowDate);
    }

    /**
     * 线形图表
     */
    private void addLineChart() {
        // Clears whatever chart is shown before adding a new full-size line chart.
        chartsview.removeAllViews();

        lineChart = new LineChart(this);
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(mParam);
        chartsview.addView(lineChart);

        initLineChart();
    }

    private void initLineChart() {
        MyUtils.initLineChart(
                this,
                lineChart, 0, "", true,
                R.color.grid_bg_white, true,
                R.color.grid_bg_white, true,
                R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, R.color.highLightColor,
                true, R.string.m4, R.string.m5);
        // Horizontal zoom is enabled on top of the shared MyUtils styling.
        lineChart.setScaleXEnabled(true);
    }

    //index为-1时设置可选的时间维度，否则设置该时间维度下的曲线类型
    public void setTextTypes(int index) {
        if (mCurveBean != null) {
            //数据
            CurveParameterBean.ObjBean objDta = mCurveBean.getObj();

            if (index == -1) {
                if (objDta.getMonth() == null) {
                    MyUtils.hideAllView(View.GONE, mRadioButton22);
                } else {
                    MyUtils.showAllView(mRadioButton22);
                }

                if (objDta.getYear() == null) {
                    MyUtils.hideAllView(View.GONE, mRadioButton33);
                } else {
                    MyUtils.showAllView(mRadioButton33);
                }

                if (objDta.getTotal() == null) {
                    MyUtils.hideAllView(View.GONE, mRadioButton44);
                } else {
                    MyUtils.showAllView(mRadioButton44);
                }
            } else {
                // Cleared first so that an index outside 1 to 4 leaves no stale list behind and
                // hides the picker row.
                mTypeList = null;
                if (objDta != null) {

                    //根据选中的时间维度获取曲线类型列表 1:日,2:月,3:年,4:总
                    switch (index) {
                        case 1:
                            mTypeList = objDta.getDay(); //日曲线
                            break;
                        case 2:
                            mTypeList = objDta.getMonth();//月曲线
                            break;
                        case 3:
                            mTypeList = objDta.getYear();//年曲线
                            break;
                        case 4:
                            mTypeList = objDta.getTotal();//总曲线
                            break;
                    }

                    if (mTypeList != null && mTypeList.size() > 0) {
                        MyUtils.showAllView(llPower, view4);
                        CurveParameterBean.ObjBean.TotalBean total = mTypeList.get(0);
                        mUnit = total.getUnit();
                        type = total.getType();
                        tvPower.setText(total.getName());
                    } else {
                        MyUtils.hideAllView(View.GONE, llPower, view4);
                    }
                }
            }


        } else {
            // Without curve parameters there is nothing to pick, so the type row is hidden.
            MyUtils.hideAllView(View.GONE, llPower, view4);
        }
    }

    /**
     * 绘制柱状图
     */
    public void addBarChart() {
        // Replaces the chart area with a full-size bar chart for the month, year and total
        // dimensions.
        chartsview.removeAllViews();

        barChart = new BarChart(this);
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        barChart.setLayoutParams(mParam);
        chartsview.addView(barChart);

        initBarChart();
    }

    /**
     * 初始化柱状图
     */
    private void initBarChart() {
        MyUtils.initBarChart(this, barChart, "", true,
                R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, true,
                R.color.grid_bg_white, true, R.color.grid_bg_white,
                R.color.highLightColor);
    }

    //请求网络，获取某个时间的数据
    private void getRealTimeData(String nowDate) {
        // Trims the date to the current dimension: day sends the full yyyy-MM-dd, month sends
        // "yyyy-MM" and year and total send "yyyy". The label shows that trimmed value, while
        // nowDate keeps the full form for later date steps.
        String[] date = nowDate.split("-");
        switch (index) {
            case 1:  //日
                refreshChart(nowDate);
                break;
            case 2:  //月
                nowDate = date[0] + "-" + date[1];
                refreshChart(nowDate);
                break;
            case 3:  //年
            case 4:  //总
                nowDate = date[0];
                refreshChart(nowDate);
                break;
        }
        txData.setText(nowDate);
    }

    /**
     * Requests curve data for the datalog serial and address taken from devSn. dataType is index -
     * 1, so day is 0, month 1, year 2 and total 3. Only a reply with result 1 is drawn: the day
     * dimension goes into lineChart and every other dimension into barChart. A parse error is
     * caught and the chart stays as it was.
     */
    public void refreshChart(String nowDate) {
        tvUnit.setText(mUnit);
        String[] datas = devSn.split("-");
        // An id without a "-" separator gives no address, so nothing is requested.
        if (datas.length < 2) return;
        String datalogSn = datas[0];
        String address = datas[1];
        if (index == 1) {
            PostUtil.post(Urlsutil.postOtherdeviceEnerg(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> map) {
                    map.put("deviceType", "other");
                    map.put("invType", "0");
                    map.put("datalog_sn", datalogSn);
                    map.put("deviceSn", datalogSn);
                    map.put("address", address);
                    map.put("date", nowDate);
                    map.put("dataType", String.valueOf(index - 1));
                    map.put("type", type);
                }


                @Override
                public void success(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int resutl = obj.optInt("result");
                        if (resutl == 1) {
                            JSONObject obj2 = obj.getJSONObject("obj");
                            JSONObject charts = obj2.getJSONObject("charts");
                            // The list is seeded with one empty series and then replaced by the
                            // parser's result; the count 1 passed on matches that single series.
                            dataListLine = new ArrayList<ArrayList<Entry>>(); //数据集合
                            dataListLine.add(new ArrayList<Entry>());
                            dataListLine = MyUtils.parseLineChart1Data(dataListLine, charts, 1);
                            MyUtils.setLineChartData(ElectricMeterDetailActivity.this, lineChart, dataListLine,
                                    new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1,
                                    R.color.note_bg_white);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {

                }
            });
        } else {
            PostUtil.post(Urlsutil.postOtherdeviceEnerg(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> map) {
                    map.put("deviceType", "other");
                    map.put("invType", "0");
                    map.put("datalog_sn", datalogSn);
                    map.put("address", address);
                    map.put("deviceSn", datalogSn);
                    map.put("date", nowDate);
                    map.put("dataType", String.valueOf(index - 1));
                    map.put("type", type);
                }

                @Override
                public void success(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int resutl = obj.optInt("result");
                        if (resutl == 1) {
                            JSONObject obj2 = obj.getJSONObject("obj");
                            JSONObject charts = obj2.getJSONObject("charts");
                            // Same single-series setup as the day branch, with bar entries.
                            dataListBar = new ArrayList<List<BarEntry>>(); //数据集合
                            dataListBar.add(new ArrayList<BarEntry>());
                            dataListBar = MyUtils.parseBarChart1Data(dataListBar, charts, 1);
                            MyUtils.setBarChartData(ElectricMeterDetailActivity.this, barChart, dataListBar,
                                    new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {

                }
            });
        }
    }

    /**
     * Fetches the curve types available per dimension for "other" devices in the user's language.
     * A result other than 1 shows the server message. On success, unavailable dimension buttons
     * are hidden first and then day is checked. RadioGroup notifies its listener only when the
     * checked id changes, and that notification triggers the first chart load.
     */
    public void refreshCurveParam() {
        PostUtil.post(Urlsutil.getCurveParameter(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceType", "other");
                map.put("invType", "0");
                map.put("language", String.valueOf(getLanguage()));
            }

            @Override
            public void success(String json) {
                try {
                    // Parse or access exceptions are caught below, so a bad reply leaves
                    // mCurveBean unusable but does not close the screen.
                    mCurveBean = new Gson().fromJson(json, CurveParameterBean.class);

                    if (mCurveBean.getResult() != 1) {
                        toast(mCurveBean.getMsg());
                    } else {
                        setTextTypes(-1);
                        rgDate.check(R.id.radio_button11);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {

            }
        });
    }
}
