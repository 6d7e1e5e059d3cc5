/*
 * Shows a three-phase meter's detail screen: a list of live parameter readings and a chart of
 * historical values by day, month, year or total. At start the view model is asked for the meter's
 * current parameters and for its curve options. Its LiveData observers fill the parameter list
 * and, once curve options arrive, check a date radio button, whose listener builds the right chart
 * type and starts the first data load. The fields index, type, mUnit and nowDate are state shared
 * by the radio group, the picker dialogs and the date-step buttons; getRealTimeData trims nowDate
 * to the period in index before refreshChart posts the request. Time spent on screen is measured
 * from onResume to onPause and logged.
 */
package com.welbedex.shinephone.server.activity.meter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityOtherDeviceDetailDeviceBinding;
import com.welbedex.shinephone.server.activity.InverterdpsOtherActivity;
import com.welbedex.shinephone.server.adapter.InverterOtherDataAdapter;
import com.welbedex.shinephone.server.bean.CurveParameterBean;
import com.welbedex.shinephone.server.bean.DeviceParamBean;
import com.welbedex.shinephone.server.bean.OtherInvParamBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 三相表界面
 */
public class OtherDeviceDetailDeviceActivity extends BaseActivity  implements RadioGroup.OnCheckedChangeListener, UMShareListener {
    /**
     * Supplies two LiveData streams: curve options for the chart and the meter's current parameter
     * values.
     */
    private OtherMeterViewModel viewModel;
    private ActivityOtherDeviceDetailDeviceBinding binding;
    private String deviceAilas;
    private String deviceId;
    private String datalogSn;
    /**
     * Rebuilt on every successful bar-chart response, then handed to MyUtils for drawing.
     */
    private List<List<BarEntry>> dataListBar;
    private List<ArrayList<Entry>> dataListLine;
    private BarChart barChart;
    private LineChart lineChart;
    /**
     * Curve choices for the current period, set by setTextTypes and read by showPickView; null or
     * empty means there is nothing to pick.
     */
    private List<CurveParameterBean.ObjBean.TotalBean> mTypeList;
    private InverterOtherDataAdapter InverterOtherDataAdapter ;
    //记录适配器的数据量
    private int mAdapterCount =0;
    /**
     * Last curve-parameter response; it is stored even when its result is not 1, and setTextTypes
     * hides the power selector while it is null.
     */
    private CurveParameterBean mCurveBean;
    /**
     * Used to produce today's date in the full yyyy-MM-dd form whenever the period changes.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Always held as a full yyyy-MM-dd date, even in month or year mode; it is only trimmed when
     * sent and shown.
     */
    private String nowDate;
    /**
     * Sent as the request's "type" parameter; replaced by the type of the first or the picked
     * curve option.
     */
    private String type = "1";
    /**
     * Period selector: 1 day, 2 month, 3 year, 4 total. Requests send index - 1 as dataType, so 0
     * to 3, and only index 1 uses the line chart.
     */
    int index = 1;
    /**
     * Unit shown above the chart; it starts as W for the day view and may be replaced by a curve
     * option's unit.
     */
    private String mUnit = "W";
    private String inverterType;
    private String deviceBeanType;
    private String address;
    /**
     * Ordered title/key pairs; the order here is the order of rows in the parameter list.
     */
    private List<DeviceParamBean> meterParams=new ArrayList<>();
    /**
     * Start of the current visible period in milliseconds; 0 means no timing is running.
     */
    private long timeLong=0;
    private int timer=0;
    /**
     * Read from the intent with a default of 0; the value 186 hides the day button and opens the
     * month view instead.
     */
    private int ameterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtherDeviceDetailDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The order matters. Observers are registered before initData sends its requests.
        // initIntent fills deviceId, datalogSn and the other fields that initData sends.
        // initRvOther creates the adapter that the parameter observer writes into.
        initViewModel();
        initIntent();
        initParams();
        initRvOther();
        initData();
    }

    /**
     * Each entry pairs a localized title with the JSON key whose value the parameter observer
     * looks up; the third argument starts empty.
     */
    private void initParams(){
        //添加数据参数
        meterParams.add(new DeviceParamBean(getString(R.string.l1_voltage),"voltageL1",""));          //L1 相电压
        meterParams.add(new DeviceParamBean(getString(R.string.l2_voltage),"voltageL2",""));          //L2 相电压
        meterParams.add(new DeviceParamBean(getString(R.string.l3_voltage),"voltageL3",""));          //L3 相电压
        meterParams.add(new DeviceParamBean(getString(R.string.l1_meter_current),"currentL1",""));          //L1 电流
        meterParams.add(new DeviceParamBean(getString(R.string.l2_meter_current),"currentL2",""));          //L2 电流
        meterParams.add(new DeviceParamBean(getString(R.string.l3_current),"currentL3",""));          //L3 电流
        meterParams.add(new DeviceParamBean(getString(R.string.l1_active_power),"activePowerL1",""));      //L1 有功功率
        meterParams.add(new DeviceParamBean(getString(R.string.l2_active_power),"activePowerL2",""));      //L2 有功功率
        meterParams.add(new DeviceParamBean(getString(R.string.l3_active_power),"activePowerL3",""));      //L3 有功功率
        meterParams.add(new DeviceParamBean(getString(R.string.l1_apparent_power),"apparentPowerL1",""));    //L1 视在功率
        meterParams.add(new DeviceParamBean(getString(R.string.l2_apparent_power),"apparentPowerL2",""));    //L2 视在功率
        meterParams.add(new DeviceParamBean(getString(R.string.l3_apparent_power),"apparentPowerL3",""));    //L3 视在功率
        meterParams.add(new DeviceParamBean(getString(R.string.l1_reactive_power),"reactivePowerL1",""));    //L1 无功功率
        meterParams.add(new DeviceParamBean(getString(R.string.l2_reactive_power),"reactivePowerL2",""));    //L2 无功功率
        meterParams.add(new DeviceParamBean(getString(R.string.l3_reactive_power),"reactivePowerL3",""));    //L3 无功功率
        meterParams.add(new DeviceParamBean(getString(R.string.l1_power_factor),"powerFactorL1",""));      //L1 功率因数
        meterParams.add(new DeviceParamBean(getString(R.string.l2_power_factor),"powerFactorL2",""));      //L2 功率因数
        meterParams.add(new DeviceParamBean(getString(R.string.l3_power_factor),"powerFactorL3",""));      //L3 功率因数
        meterParams.add(new DeviceParamBean(getString(R.string.total_active_power),"active_power",""));      //总有功功率
        meterParams.add(new DeviceParamBean(getString(R.string.total_apparent_power),"apparent_power",""));    //总视在功率
        meterParams.add(new DeviceParamBean(getString(R.string.total_reactive_power),"reactive_power",""));    //总无功功率
        // Total power factor and frequency; frequency is rescaled in the parameter observer before
        // display.
        meterParams.add(new DeviceParamBean(getString(R.string.total_power_factor),"power_factor",""));
        meterParams.add(new DeviceParamBean(getString(R.string.frequency),"frequency",""));
        meterParams.add(new DeviceParamBean(getString(R.string.l1_l2_line_voltage),"l1Voltage2",""));       //L1-2 线电压
        meterParams.add(new DeviceParamBean(getString(R.string.l2_l3_line_voltage),"l2Voltage3",""));       //L2-3 线电压
        meterParams.add(new DeviceParamBean(getString(R.string.l3_l1_line_voltage),"l3Voltage1","")); //L3-1 线电压
        meterParams.add(new DeviceParamBean(getString(R.string.positive_active_energy),"posiActivePower","")); //正向有功电量
        meterParams.add(new DeviceParamBean(getString(R.string.reverse_active_energy),"reverActivePower","")); //反向有功电量
        meterParams.add(new DeviceParamBean(getString(R.string.positive_reactive_energy),"posiReactivePower","")); //正向无功电量
        meterParams.add(new DeviceParamBean(getString(R.string.reverse_reactive_energy),"reverReactivePower","")); //反向无功电量
        meterParams.add(new DeviceParamBean(getString(R.string.apparent_energy),"apparentEnergy","")); //视在电量
        meterParams.add(new DeviceParamBean(getString(R.string.total_active_energy),"totalActiveEnergy","")); //总正向有功电量
        meterParams.add(new DeviceParamBean(getString(R.string.total_reactive_energy),"totalReactiveEnergy","")); //总正向无功电量

    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(OtherMeterViewModel.class);
        // When the result is 1, setTextTypes(-1) first adjusts which period buttons are visible.
        // Checking a radio button then fires onCheckedChanged, which draws the first chart. When
        // ameterType is 186 the month button is checked, because setTextTypes has just hidden the
        // day button. Any other result only shows the server message.
        viewModel.getCurveLiveData().observe(this, mCurveBean -> {
            this.mCurveBean = mCurveBean;

                if (mCurveBean.getResult() == 1) {

                    setTextTypes(-1);
                    if (186 == ameterType) {
                        binding.rgDate.check(R.id.radio_button22);
                    }else {
                        binding.rgDate.check(R.id.radio_button11);
                    }
                } else {
                    toast(mCurveBean.getMsg());
                }
        });

        // Builds one single-entry map per parameter (title to value) in meterParams order.
        // optString yields an empty string for a missing key, so such a row shows no value.
        viewModel.getGhmMeterParamsLiveData().observe(this,object -> {
            List<Map<String,String>> otherDeviceDataList =new ArrayList<>();
            for(int i=0;i<meterParams.size();i++){
                String key=meterParams.get(i).key;

                String value=object.optString(key);
                // Codes 0 to 3 become localized meter-type names; any other code is shown
                // unchanged.
                if(("modelType").equals(key)){
                    switch (value){
                        case "0":
                            value=getString(R.string.m484电表);
                            break;
                        case "1":
                            value=getString(R.string.single_phase_meter);
                            break;
                        case "2":
                            value=getString(R.string.split_phase_meter);
                            break;
                        case "3":
                            value=getString(R.string.three_phase_meter);
                            break;
                    }
                }
                //频率值显示xHz的情况下需要转换一下
                if(("frequency").equals(key)&&!TextUtils.isEmpty(value)){
                    try {
                        // Divides the raw value by ten and rounds it to one decimal, so "500" is
                        // shown as 50.0. Text that cannot be parsed is left as it came, because
                        // the exception is caught.
                        value=MyUtils.roundDouble2String(Double.parseDouble(value) /10,1);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                Map<String,String> otherDeviceData =new HashMap<>();
                otherDeviceData.put(meterParams.get(i).title,value);
                otherDeviceDataList.add(otherDeviceData);

            }
            // Kept so the "more" toggle can expand the list back to every row after it has been
            // collapsed to six.
            mAdapterCount = otherDeviceDataList.size();
            InverterOtherDataAdapter.replaceData(otherDeviceDataList);
            //超过6条则显示更多
            binding.rlOtherData.setVisibility(otherDeviceDataList.size()<=6?View.GONE:View.VISIBLE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the visibility timer that onPause reads.
        timeLong=System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The guard stops a pause without a matching resume from logging anything. The duration is
        // cast to int and then divided down to whole seconds, so 125400 ms is logged as 125. Both
        // fields are reset so the next resume starts fresh.
        if(timeLong!=0){
            timer = (int) (System.currentTimeMillis()-timeLong) /1000;
            AppUtils.recordAppLog("freq_3_4", "time_3_4", timer);
            timeLong=0;
            timer=0;
        }
    }

    /**
     * Reads the device identifiers from the extras; each one stays null if the bundle is missing.
     * The title falls back to datalogSn when no alias was passed.
     */
    private void initIntent(){
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        if(mBundle != null){
            deviceId = mBundle.getString("id");
            inverterType = mBundle.getString("invType");
            deviceBeanType = mBundle.getString("deviceType");
            deviceAilas = mBundle.getString("deviceAilas");
            datalogSn = mBundle.getString("datalogSn");
            address=mBundle.getString("address");
            // Read from the intent directly, so it defaults to 0 when absent.
            ameterType = mIntent.getIntExtra("ameterType",0);
        }
        if (TextUtils.isEmpty(deviceAilas)) {
            binding.headerView.tvTitle.setText(datalogSn);
        }else{
            binding.headerView.tvTitle.setText(deviceAilas);
        }

        // Attached before any curve options arrive, so the check made later by the curve observer
        // triggers it.
        binding.rgDate.setOnCheckedChangeListener(OtherDeviceDetailDeviceActivity.this);
        // The chart date starts as today in full yyyy-MM-dd form.
        Date date = new Date();
        nowDate = sdf.format(date);
        binding.txData.setText(nowDate);

        // Begins with a line chart, matching the default day period (index 1).
        addLineChart();

            //授权账号且非oss服务器时隐藏全屏按钮
            if (Cons.isflag && !Constant.isOss2Server) {
                MyUtils.hideAllView(View.GONE, binding.flFull);
            }
            // The share action appears only when ShareUtil allows sharing and Cons.isflag is off;
            // INVISIBLE keeps its space in the header.
            if(ShareUtil.isShare(this)&&!Cons.isflag) {
                binding.headerView.tvRight.setVisibility(View.VISIBLE);
                binding.headerView.tvRight.setText(R.string.m分享);
            }else {
                binding.headerView.tvRight.setVisibility(View.INVISIBLE);
            }
        binding.headerView.ivLeft.setOnClickListener(v -> {
            finish();
        });

        binding.flFull.setOnClickListener(v -> {
            // Full screen is refused with a toast under either flag. Otherwise the device
            // identifiers go to the next screen as a sticky event.
            if (Cons.isflag  || Constant.isOss2Server) {
                toast(R.string.m7);
            } else {

                // Carries the same identifiers this screen sends to the server, with type fixed at
                // 1.
                OtherInvParamBean otherInvParamBean=new OtherInvParamBean();
                otherInvParamBean.setType(1);
                otherInvParamBean.setDeviceSn(deviceId);
                otherInvParamBean.setDeviceType(deviceBeanType);
                otherInvParamBean.setInvType(inverterType);
                otherInvParamBean.setDatalogSn(datalogSn);
                otherInvParamBean.setAddress(address);
                EventBus.getDefault().postSticky(otherInvParamBean);
                //使用sticky保证下一个界面的OtherInvParamBean是设置的
                jumpTo(InverterdpsOtherActivity.class,false);
            }
        });

        binding.txData.setOnClickListener(v -> {
            showTimePickView();
        });

        binding.llPower.setOnClickListener(v -> {
            showPickView();
        });

        // btnback steps the date forward one period through plusDate, and btnadvance steps it back
        // through minusDate.
        binding.btnback.setOnClickListener(v -> {
            plusDate();
        });

        binding.btnadvance.setOnClickListener(v -> {
            minusDate();
        });
        binding.rlOtherData.setOnClickListener(view -> {
            // Works as a toggle. When exactly six rows show, it expands to mAdapterCount rows and
            // flips the arrow up; otherwise it collapses to six rows.
            if(InverterOtherDataAdapter.getItemCount()==6){
                InverterOtherDataAdapter.setItemCount(mAdapterCount);
                InverterOtherDataAdapter.notifyDataSetChanged();
                binding.otherDataDown.setImageResource(R.drawable.device_data_up);
            }else{
                InverterOtherDataAdapter.setItemCount(6);
                InverterOtherDataAdapter.notifyDataSetChanged();
                binding.otherDataDown.setImageResource(R.drawable.device_data_down);
            }
        });
        binding.headerView.tvRight.setOnClickListener(v -> {
            // Captures nestedScrollView as an image named after this class, using the header title
            // as the share text; the outcome comes back through this activity's share listener
            // methods.
            ShareUtil.sharePermissions(2,OtherDeviceDetailDeviceActivity.this,getLocalClassName()+".png",
                    binding.headerView.tvTitle.getText().toString(),binding.nestedScrollView,OtherDeviceDetailDeviceActivity.this,true);
        });
    }

    /**
     * Replaces whatever chart is in chartsview with a fresh LineChart, so no data or settings
     * carry over from the bar chart.
     */
    private void addLineChart() {
        binding.chartsview.removeAllViews();
        lineChart = new LineChart(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(params);

        binding.chartsview.addView(lineChart);
        initLineChart();
    }

    /**
     * Swaps in a fresh BarChart in the same container; onCheckedChanged calls it only when leaving
     * the day view.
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
     * Applies shared styling through MyUtils, then enables horizontal zoom only.
     */
    private void initLineChart() {
            MyUtils.initLineChart(this, lineChart, 0, "", true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white, true, R.color.note_bg_white,
                    R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        lineChart.setScaleXEnabled(true);
    }

    private void initBarChart() {
            MyUtils.initBarChart(this, barChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
    }

    /**
     * The adapter starts empty; the parameter observer replaces its data once values arrive.
     */
    private void initRvOther() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        InverterOtherDataAdapter = new InverterOtherDataAdapter(R.layout.item_other_device_param, new ArrayList<>());
        binding.rvOther.setLayoutManager(mLinearLayoutManager);
        binding.rvOther.setAdapter(InverterOtherDataAdapter);
    }

    /**
     * A picked date in the future is ignored without a message, as is text that fails to parse.
     * Otherwise it becomes nowDate and the chart reloads for the current period.
     */
    public void showTimePickView() {
        MyUtils.showYearDialog(this, new MyUtils.TimeSelectedListener() {
            @Override
            public void ok(String time) {
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
                    if (MyUtils.isFutureTime(OtherDeviceDetailDeviceActivity.this, date)) {
                        return;
                    } else {
                        nowDate = time;
                        getRealTimeData(nowDate);
                    }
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
     * Shows the unit first, then posts one request. The day view parses the charts object into
     * line entries; other periods parse it into bar entries. Both requests send the same
     * parameters, with date already trimmed by getRealTimeData. A result other than 1, or a parse
     * error, leaves the chart as it was.
     */
    public void refreshChart(final String date) {
        binding.powerUnits.setText(mUnit);


        if (index == 1) {//日  line
            // Day branch: its response is drawn on lineChart, which addLineChart created when the
            // day button was checked.
            PostUtil.post(Urlsutil.postOtherdeviceEnerg(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("deviceType", deviceBeanType);
                    params.put("invType", inverterType);
                    params.put("datalog_sn", datalogSn);
                    params.put("deviceSn", deviceId);
                    params.put("address", address);
                    params.put("date", date);
                    params.put("dataType", String.valueOf(index - 1));
                    params.put("type", type);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int result = object.optInt("result");
                        if (result == 1) {
                            JSONObject objectCharts = object.getJSONObject("obj").getJSONObject("charts");
                            dataListLine = new ArrayList<ArrayList<Entry>>();
                            dataListLine.add(new ArrayList<Entry>());
                            // Seeded with one empty series; the MyUtils parser fills it and
                            // returns the list that is drawn.
                            dataListLine = MyUtils.parseLineChart1Data(dataListLine, objectCharts, 1);

                            MyUtils.setLineChartData(OtherDeviceDetailDeviceActivity.this, lineChart, dataListLine, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {

                }
            });
        }else {
            // Month, year and total branch: its response is drawn on barChart, with dataType 1, 2
            // or 3.
            PostUtil.post(Urlsutil.postOtherdeviceEnerg(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("deviceType", deviceBeanType);
                    params.put("invType", inverterType);
                    params.put("datalog_sn", datalogSn);
                    params.put("address", address);
                    params.put("deviceSn", deviceId);
                    params.put("date", date);
                    params.put("dataType", String.valueOf(index - 1));
                    params.put("type",type);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int result = object.optInt("result");
                        if (result == 1) {
                            dataListBar = new ArrayList<List<BarEntry>>();
                            dataListBar.add(new ArrayList<BarEntry>());

                            // Same seeding pattern as the line branch, using the bar-chart parser.
                            dataListBar = MyUtils.parseBarChart1Data(dataListBar, object.getJSONObject("obj").getJSONObject("charts"), 1);

                            MyUtils.setBarChartData(OtherDeviceDetailDeviceActivity.this, barChart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {

                }
            });
        }
    }
    /**
     * Cuts the full date down to what the period needs: day keeps yyyy-MM-dd, month keeps yyyy-MM,
     * year and total keep yyyy. nowDate itself stays whole, so switching back to day still has the
     * day part.
     */
    private void getRealTimeData(String time) {
        String[] timeSplit = time.split("-");
        switch (index) {
            case 1:
                refreshChart(time);
                break;
            case 2:
                time = timeSplit[0]+"-"+timeSplit[1];
                refreshChart(time);
                break;
            case 3:
                time = timeSplit[0];
                refreshChart(time);
                break;
            case 4:
                time = timeSplit[0];
                refreshChart(time);
                break;
        }
        // The header shows the trimmed form, not nowDate.
        binding.txData.setText(time);
    }

    /**
     * Each button sets index and a default unit, and each branch calls setTextTypes, which may
     * override the unit with the first curve option's. A bar chart is built only when leaving the
     * day view, so month, year and total reuse one bar chart. The total view hides the date row
     * with INVISIBLE, which keeps its layout space. Every switch resets the date to today and
     * reloads.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_button11:
                if(binding.llDate.getVisibility()== View.INVISIBLE){
                    binding.llDate.setVisibility(View.VISIBLE);
                }
                index = 1;
                mUnit = "W";
                addLineChart();
                setTextTypes(index);
                // This runs after setTextTypes, so the power selector is shown for the day view
                // even when setTextTypes hid it.
                MyUtils.showAllView(binding.llPower,binding.view4);
                break;
            case R.id.radio_button22:
                if(binding.llDate.getVisibility()== View.INVISIBLE){
                    binding.llDate.setVisibility(View.VISIBLE);
                }
                if (index ==1){
                    addBarChart();
                }
                index = 2;
                mUnit = getString(R.string.m263电网取电)+"(kWh)";
                setTextTypes(index);
                break;
            case R.id.radio_button33:
                if(binding.llDate.getVisibility()== View.INVISIBLE){
                    binding.llDate.setVisibility(View.VISIBLE);
                }
                if (index ==1){
                    addBarChart();
                }
                index = 3;
                mUnit = getString(R.string.m263电网取电)+"(kWh)";
                setTextTypes(index);
                break;
            case R.id.radio_button44:
                if(binding.llDate.getVisibility()== View.VISIBLE){
                    binding.llDate.setVisibility(View.INVISIBLE);
                }
                if (index ==1){
                    addBarChart();
                }
                index = 4;
                mUnit = getString(R.string.m263电网取电)+"(kWh)";
                setTextTypes(index);
                break;
        }
        Date date = new Date();
        nowDate = sdf.format(date);
        // Shown after setTextTypes has run, so it reflects any unit taken from the first curve
        // option.
        binding.powerUnits.setText(mUnit);
        getRealTimeData(nowDate);
    }
    /**
     * With -1 it only sets which period buttons are visible: month, year and total each depend on
     * their list being present, and day is hidden only for ameterType 186. With 1 to 4 it selects
     * the option list for that period, and the first entry supplies the default unit, type and
     * label. mTypeList is cleared first so a previous period's options never remain.
     */
    public void setTextTypes(int index) {
        if (mCurveBean != null) {
            CurveParameterBean.ObjBean obj = mCurveBean.getObj();
            if (index == -1) {
                if(186 == ameterType){
                    MyUtils.hideAllView(View.GONE, binding.radioButton11);
                }
                if (obj.getMonth() == null) {
                    MyUtils.hideAllView(View.GONE, binding.radioButton22);
                }else {
                    MyUtils.showAllView(new View[]{binding.radioButton22});
                }
                if (obj.getYear() == null) {
                    MyUtils.hideAllView(View.GONE, binding.radioButton33);
                }else {
                    MyUtils.showAllView(new View[]{binding.radioButton33});
                }
                if (obj.getTotal() == null) {
                    MyUtils.hideAllView(View.GONE, binding.radioButton44);
                }else {
                    MyUtils.showAllView(new View[]{binding.radioButton44});
                }
            }else {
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
                    if (mTypeList != null && mTypeList.size() > 0) {
                        MyUtils.showAllView(binding.llPower,binding.view4);
                        CurveParameterBean.ObjBean.TotalBean totalBean = mTypeList.get(0);
                        mUnit = totalBean.getUnit();
                        type = totalBean.getType();
                        binding.tvPower.setText(totalBean.getName());

                    }else {
                        MyUtils.hideAllView(View.GONE,binding.llPower,binding.view4);
                    }

                }
            }
        }else {
            MyUtils.hideAllView(View.GONE,binding.llPower,binding.view4);
        }

    }

    /**
     * Parses nowDate and steps back one day, month or year; the total view has no date to step.
     * The step is dropped when MyUtils reports the result as a future time.
     */
    private void minusDate() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date strDate = null;
        try {
            strDate = format.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strDate);
        switch (index) {
            case 1:
                calendar.add(Calendar.DATE, -1);
                try {
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    } else {
                        nowDate = format.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                calendar.add(Calendar.MONTH, -1);
                try {
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    } else {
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
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    } else {
                        nowDate = format.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                break;
        }
    }
    /**
     * Steps forward one period and refuses any result that MyUtils reports as a future time. The
     * total view does nothing. If nowDate fails to parse, stepping starts from now.
     */
    private void plusDate() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date strDate = new Date();
        try {
            strDate = format.parse(nowDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strDate);
        switch (index) {
            case 1:
                calendar.add(Calendar.DATE, 1);
                try {
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    } else {
                        nowDate = format.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Snapping to the 1st before adding a month compares the start of the next month.
                // For example, viewing last month's 20th while today is the 5th gives this month's
                // 1st, which is allowed, whereas the 20th would count as future.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                try {
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    } else {
                        nowDate = format.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Same idea as the month step: the target is the 1st of January, so the current
                // year can be reached before its current date passes the one being viewed.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.add(Calendar.YEAR, 1);
                try {
                    if (MyUtils.isFutureTime(this, calendar.getTime())) {
                        return;
                    } else {
                        nowDate = format.format(calendar.getTime());
                        getRealTimeData(nowDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                break;
        }
    }

    /**
     * Does nothing when the period has no curve options. A selection updates unit, type and label
     * from the chosen option, then reloads the chart for the same nowDate.
     */
    public void showPickView() {
        if (mTypeList == null || mTypeList.size() <= 0) return;
        //选项选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                CurveParameterBean.ObjBean.TotalBean totalBean = mTypeList.get(options1);
                mUnit = totalBean.getUnit();
                type = totalBean.getType();
                binding.tvPower.setText(totalBean.getName());
                getRealTimeData(nowDate);
            }
        })
                .setTitleText("")
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF009CFF)
                .setCancelColor(0xFF666666)
                .setBgColor(Color.WHITE)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
                .build();
        pvOptions.setPicker(mTypeList);
        pvOptions.show();
    }

    /**
     * Starts both loads: the meter's current parameters feed the list, and the curve options,
     * requested with the app's language code as a string, lead on to the first chart load.
     */
    private void initData() {
        viewModel.postOtherDeviceDetailData(deviceBeanType,inverterType,datalogSn,address,deviceId);
        viewModel.refreshCurveParam(deviceBeanType, inverterType, String.valueOf(LanguageUtils.getLanguage(this)));
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Share outcome callbacks only show toasts; start needs no action.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        toast(R.string.all_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        toast(getString(R.string.all_failed)+","+throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        toast(R.string.all_no);
    }

    /**
     * Forwards results to the share SDK so a share that opened another app can report its outcome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
}
