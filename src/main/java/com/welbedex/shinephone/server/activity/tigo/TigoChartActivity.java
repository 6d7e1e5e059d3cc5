/*
 * Draws chart data for one optimizer panel, chosen from an inverter → string → panel tree, over a
 * period that can be stepped back and forward or picked from a date dialog. The panel context
 * arrives as a sticky TigoJumpBean over EventBus during onCreate. Its optimizer type (1 or 2)
 * selects which endpoints the panel list and chart requests use. The handlers share dateToday,
 * mTypePos with its matching dateType, and the panel ids stored back into mTigoJumpBean; each
 * date, period or panel change updates these first and then calls refreshChart. A response is
 * drawn as a line chart for the "mi" period and as a bar chart otherwise, and the panel list is
 * fetched only when the selector is opened while the adapter is empty.
 */
package com.welbedex.shinephone.server.activity.tigo;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.adapter.TigoChartExpandAdapter;
import com.welbedex.shinephone.server.bean.BaseResultBean;
import com.welbedex.shinephone.server.bean.tigo.TigoInverterBean;
import com.welbedex.shinephone.server.bean.tigo.TigoJumpBean;
import com.welbedex.shinephone.server.bean.tigo.TigoMaterialLayoutBean;
import com.welbedex.shinephone.server.bean.tigo.TigoStringBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.AutoFitTextViewTwo;
import com.qfdqc.views.seattable.PanelBean;
import com.qfdqc.views.seattable.SeatBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Tigo统计图
 */
public class TigoChartActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener
        , RadioGroup.OnCheckedChangeListener {

    /**
     * ButterKnife.bind in onCreate fills these fields from the layout ids, so none of them may be
     * touched before that call. mGroupList is toggled to show or hide the panel picker, and
     * groupTime is the view hidden when the total period is chosen.
     */
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvTime)
    AutoFitTextViewTwo mTvTime;
    @BindView(R.id.rgTime)
    RadioGroup mRgTime;
    @BindView(R.id.tvString)
    TextView mTvString;
    @BindView(R.id.tvPanel)
    AutoFitTextViewTwo mTvPanel;
    @BindView(R.id.lineChart)
    LineChart mLineChart;
    @BindView(R.id.barChart)
    BarChart mBarChart;
    @BindView(R.id.tvChartNote)
    TextView mTvChartNote;
    @BindView(R.id.groupList)
    Group mGroupList;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.groupTime)
    View groupTime;
    @BindView(R.id.tvChartTitle)
    TextView mTvChartTitle;

    /**
     * Panel context from the sticky event. It must be non-null by the time initView runs, because
     * refreshChart, getAllPanel and updateUI call it directly, and btnOK writes the chosen panel
     * ids back into it.
     */
    private TigoJumpBean mTigoJumpBean;

    /**
     * Current date as yyyy-MM-dd; initView replaces the initial value with the formatted current
     * date. Every request in this class sends it as date, and setTextTime shows a prefix of it.
     */
    private String dateToday = "2017-04-01";
    private String panelId = "3312559";
    private final int dayTamp = 24 * 60 * 60 * 1000;
    private long tamps;
    private Calendar calendar;
    private SimpleDateFormat sdfYMD;
    String pattern = "yyyy-MM-dd";
    /**
     * Series from the last chart response, rebuilt from scratch on each successful load.
     */
    private List<List<BarEntry>> dataListBar;
    private List<ArrayList<Entry>> dataListLine;
    /**
     * Period index 0 to 3, kept in step with dateType by onCheckedChanged. It picks the text
     * length in setTextTime and the step unit in minusDate and plusDate, and refreshChartGrt sends
     * it as type.
     */
    private int mTypePos;
    /**
     * Period code sent by refreshChartTigo. Only dateTypes[0] ("mi") selects the line chart; every
     * other code selects the bar chart.
     */
    private String dateType = "mi";
    private String[] dateTypes = {"mi", "d", "m", "y"};
    //数据类型
    private String dataType = "ppv";
    /**
     * Expandable adapter over inverter, string and panel rows. It also holds the selected panel
     * through getPreBean and setPreBean.
     */
    private TigoChartExpandAdapter mExpandAdapter;
    private List<MultiItemEntity> mItemEntities;

    /**
     * Registering with EventBus before initView matters: a sticky TigoJumpBean already posted is
     * delivered to onEventJumpBean during register on the main thread, so initView can read
     * mTigoJumpBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tigo_chart);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();

    }

    /**
     * A null event is ignored, so an earlier bean is not cleared. A later sticky post replaces the
     * bean but does not refresh anything by itself.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventJumpBean(TigoJumpBean tigoJumpBean) {
        if (tigoJumpBean != null) {
            this.mTigoJumpBean = tigoJumpBean;
        }
    }

    /**
     * Order matters here: the date format and dateToday must be set before setTextTime, and the
     * adapter before any list loads. updateUI and refreshChart then run with the bean from the
     * sticky event, and because mTypePos is still 0 the first request uses the "mi" period.
     */
    private void initView() {

        mTvTitle.setText(R.string.m优化器);
        MyUtils.initLineChart(this, mLineChart, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        mLineChart.setScaleXEnabled(true);//设置允许缩放
        MyUtils.initBarChart(this, mBarChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);

        sdfYMD = new SimpleDateFormat(pattern);
        calendar = Calendar.getInstance();
        dateToday = MyControl.getFormatDate(pattern, null);
        setTextTime();

        mItemEntities = new ArrayList<>();
        mExpandAdapter = new TigoChartExpandAdapter(mItemEntities);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mExpandAdapter);

        mExpandAdapter.setOnItemClickListener(this);

        mRgTime.setOnCheckedChangeListener(this);

        updateUI(mTigoJumpBean);
        //刷新折线图,柱状图
        refreshChart();
    }

    /**
     * Shows the part of dateToday that matches the period: 10 characters (yyyy-MM-dd) for index 0,
     * 7 (yyyy-MM) for 1, and 4 (yyyy) for 2 and 3. For example, with mTypePos 1 the text keeps the
     * year, the dash and the two-digit month. dateToday must be at least that many characters
     * long, or substring throws.
     */
    public void setTextTime() {
        int length = 10;
        switch (mTypePos) {
            case 0://日
                length = 10;
                break;
            case 1://月
                length = 7;
                break;
            case 2://年
                length = 4;
                break;
            case 3:
                length = 4;
                break;
        }
        mTvTime.setText(dateToday.substring(0, length));
    }


    /**
     * Fills the adapter with a fixed sample tree of 9 inverters, each with 3 strings of 5 panels,
     * which gives 9 × 3 × 5 = 135 panel rows labelled by loop index. replaceData discards any
     * panels loaded before.
     */
    private void generateData() {
        List<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            TigoInverterBean inverterItem = new TigoInverterBean();
            inverterItem.setAlias("Inverter" + i);
            for (int j = 0; j < 3; j++) {
                TigoStringBean stringItem = new TigoStringBean();
                stringItem.setAlias("String" + j);
                for (int k = 0; k < 5; k++) {
                    SeatBean item = new SeatBean();
                    item.setLabel("Panel" + k);
                    stringItem.addSubItem(item);
                }
                inverterItem.addSubItem(stringItem);
            }
            res.add(inverterItem);
        }
        mExpandAdapter.replaceData(res);
    }



    /**
     * The date buttons update dateToday first, then the label, then reload, so each request
     * carries the new date.
     */
    @OnClick({R.id.ivLeft, R.id.vSelectDevice, R.id.ivMin, R.id.tvTime, R.id.ivPlus, R.id.btnCancel, R.id.btnOK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft://返回
                finish();
                break;
            case R.id.vSelectDevice://设备
                //优化器名称切换
                if (mExpandAdapter.getItemCount() == 0) {
                    // The list is fetched lazily, only while the adapter is empty. An empty server
                    // answer therefore makes the next open ask again, while a filled list is
                    // reused even after the date changes.
                    getAllPanel();
                }
                // The picker toggles, so a second tap on the selector hides it again.
                if (mGroupList.getVisibility() == View.VISIBLE) {
                    MyUtils.hideAllView(View.GONE, mGroupList);
                } else {
                    MyUtils.showAllView(mGroupList);
                }
                break;
            case R.id.ivMin://日期减少
                minusDate();
                setTextTime();
                refreshChart();
                break;
            case R.id.ivPlus://日期增加
                plusDate();
                setTextTime();
                refreshChart();
                break;
            case R.id.tvTime://日期
                selectTime();
                break;
            case R.id.btnCancel:
                MyUtils.hideAllView(View.GONE, mGroupList);
                break;
            case R.id.btnOK:
                // getPreBean returns the row marked in onItemClick. With nothing marked, OK only
                // closes the list.
                PanelBean panelBean = mExpandAdapter.getPreBean();
                if (panelBean != null) {
                    // Both ids are copied into the jump bean before refreshChart because the
                    // refresh methods read them from mTigoJumpBean. The Tigo path uses panel_id
                    // and the Welbedex path uses optimezerId.
                    mTigoJumpBean.setOptimezerId(panelBean.getOptimezerId());
                    mTigoJumpBean.setPanel_id(panelBean.getPanel_id());
                    //刷新
                    this.refreshChart();
                    // updateUI receives the chosen row itself, so the labels come from that panel;
                    // only the optimizer type is read from the jump bean.
                    this.updateUI(panelBean);


                }
                MyUtils.hideAllView(View.GONE, mGroupList);
                break;
            default:
                break;
        }
    }

    //日期减少
    private void minusDate() {
        // Moves dateToday back one unit of the current period: a day for 0, a month for 1, a year
        // for 2 and 3. The day of month is kept, and Calendar clamps it when the target month is
        // shorter, so stepping back a month from the 31st into a 30-day month gives the 30th. When
        // isFutureTime returns true, dateToday is left unchanged.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date time = null;
        try {
            time = sdf1.parse(dateToday);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        switch (mTypePos) {//0天,1月,2年,3总
            case 0://天
                calendar.add(Calendar.DATE, -1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        dateToday = sdf1.format(calendar.getTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1://月
                calendar.add(Calendar.MONTH, -1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        dateToday = sdf1.format(calendar.getTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://年
            case 3://总
                // Total (3) steps by year as well, which matches the 4-character year shown by
                // setTextTime.
                calendar.add(Calendar.YEAR, -1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        dateToday = sdf1.format(calendar.getTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //日期增加
    private void plusDate() {
        // Moves dateToday forward one unit of the period, but only when isFutureTime returns false
        // for the candidate; otherwise the date stays, so the buttons cannot pass that limit. time
        // starts as the current date, so a parse failure steps from now.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date time = new Date();
        try {
            time = sdf1.parse(dateToday);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        switch (mTypePos) {//0天,1月,2年,3总
            case 0://天
                calendar.add(Calendar.DATE, 1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        dateToday = sdf1.format(calendar.getTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1://月
                // The month step first resets to day 1, so the candidate is the first day of the
                // next month. The check then tests that day rather than the stored day of month,
                // and the stored date lands on the 1st.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, 1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        dateToday = sdf1.format(calendar.getTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://年
            case 3://总
                // Year and total steps likewise reset to the first day of the year before adding
                // one year.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                calendar.add(Calendar.YEAR, 1);
                try {
                    if (!MyUtils.isFutureTime(this, calendar.getTime())) {
                        dateToday = sdf1.format(calendar.getTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //日期选择
    private void selectTime() {
        // Seeds the shared calendar from dateToday so the picker opens on the date shown. If
        // parsing fails, the dialog is not shown.
        try {
            calendar.setTime(sdfYMD.parse(dateToday));
            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // A picked date for which isFutureTime is true is dropped without
                            // changing anything.
                            if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                                return;
                            }
                            // DatePicker months are 0-based, so 1 is added, and month and day are
                            // zero-padded to two digits. Month index 2 with day 5 gives "-03-05",
                            // which keeps the 10-character form that setTextTime cuts from.
                            dateToday = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                            setTextTime();
                            refreshChart();
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {

                @Override
                protected void onStop() {
                }
            };

            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //tigo获取一个表下所有面板
    private void getTigoAllPanel() {
        // Loads every panel of the plant for optimizer type 1 and hands the list to parsePanels.
        // Only result 1 counts as success; any other value shows the server message. A malformed
        // body or a missing obj is caught and logged, and the list stays as it was.
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postTigoAllPanelInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Asks for the plant in the jump bean at the shown date; code, dataType and
                // isDataNull are fixed values.
                params.put("plantId", String.valueOf(mTigoJumpBean.getPlantId()));
                params.put("date", dateToday);
                params.put("code", String.valueOf(2));
                params.put("dataType", "ppv");
                params.put("isDataNull", "0");
            }

            @Override
            public void success(String value) {
                try {
                    TigoMaterialLayoutBean layoutBean = new Gson().fromJson(value, TigoMaterialLayoutBean.class);
                    if (layoutBean.getResult() == 1) {
                        TigoMaterialLayoutBean.ObjBean objBean = layoutBean.getObj();
                        parsePanels(objBean.getPanelList());
                    } else {
                        toast(layoutBean.getMsg());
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

    //Growatt获取一个表下所有面板
    private void getWelbedexAllPanel() {
        // Follows the same flow as getTigoAllPanel for optimizer type 2, with its own endpoint, no
        // code parameter, and parsePanelsGrt as the parser.
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postGrtAllOptimezerList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The Welbedex request passes the plant id as is, while the Tigo request converts
                // it with String.valueOf.
                params.put("plantId", mTigoJumpBean.getPlantId());
                params.put("date", dateToday);
                params.put("isDataNull", "0");
                params.put("dataType", "ppv");
            }

            @Override
            public void success(String value) {
                try {
                    TigoMaterialLayoutBean layoutBean = new Gson().fromJson(value, TigoMaterialLayoutBean.class);
                    if (layoutBean.getResult() == 1) {
                        TigoMaterialLayoutBean.ObjBean objBean = layoutBean.getObj();
                        parsePanelsGrt(objBean.getPanelList());
                    } else {
                        toast(layoutBean.getMsg());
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

    //解析面板数据
    private void parsePanels(List<SeatBean> seatBeans) {
        // Groups panels first by inverterSn and then by string_label in nested HashMaps, then
        // turns the maps into the inverter → string → panel tree that the adapter expands. Panels
        // keep response order within a string, but inverters and strings come out in HashMap
        // order, not response order. A null key is grouped like any other, and a null list throws
        // into the catch in the caller.
        Map<String, Map<String, List<SeatBean>>> allData = new HashMap<>();
        for (SeatBean pBean : seatBeans) {
            // Stamps type 1 on each panel, the same value that refreshChart and updateUI switch
            // on.
            pBean.setOptimizerType(1);
            String tempInverter = pBean.getInverterSn();
            String tempString = pBean.getString_label();
            // For example, panels A and B on inverter X string 1, plus C on X string 2, give one
            // map entry X holding {1: [A, B], 2: [C]}.
            if (allData.containsKey(tempInverter)) {
                Map<String, List<SeatBean>> stringItem1 = allData.get(tempInverter);
                if (stringItem1.containsKey(tempString)) {//包含组串
                    List<SeatBean> tempSeatBeans = stringItem1.get(tempString);
                    tempSeatBeans.add(pBean);
                } else {
                    List<SeatBean> tempSeatBeans = new ArrayList<>();
                    tempSeatBeans.add(pBean);
                    stringItem1.put(tempString, tempSeatBeans);
                }
            } else {
                Map<String, List<SeatBean>> stringItem2 = new HashMap<>();
                List<SeatBean> tempSeatBeans = new ArrayList<>();
                tempSeatBeans.add(pBean);
                stringItem2.put(tempString, tempSeatBeans);
                allData.put(tempInverter, stringItem2);
            }
        }
        //遍历maps
        List<MultiItemEntity> res = new ArrayList<>();
        Set<Map.Entry<String, Map<String, List<SeatBean>>>> entries = allData.entrySet();
        for (Map.Entry<String, Map<String, List<SeatBean>>> entry : entries) {
            TigoInverterBean inverterItem = new TigoInverterBean();
            inverterItem.setSn(entry.getKey());
            Map<String, List<SeatBean>> entriesTwo = entry.getValue();
            Set<Map.Entry<String, List<SeatBean>>> entryies = entriesTwo.entrySet();
            for (Map.Entry<String, List<SeatBean>> stringEntry : entryies) {
                TigoStringBean stringItem = new TigoStringBean();
                stringItem.setSn(stringEntry.getKey());

                List<SeatBean> seatBeans2 = stringEntry.getValue();
                for (SeatBean pBean : seatBeans2) {
                    //更新设备数据
                    inverterItem.setAlias(pBean.getInverterSn());
                    stringItem.setAlias(pBean.getString_label());
                    stringItem.addSubItem(pBean);
                }
                inverterItem.addSubItem(stringItem);
            }
            res.add(inverterItem);
        }
        // replaceData swaps the whole list. An empty response leaves the adapter empty, so the
        // selector will request the panels again.
        mExpandAdapter.replaceData(res);
    }

    //解析面板数据
    private void parsePanelsGrt(List<SeatBean> seatBeans) {
        // Groups and builds the tree the same way as parsePanels, but the inverter level is keyed
        // by deviceSn.
        Map<String, Map<String, List<SeatBean>>> allData = new HashMap<>();
        for (SeatBean pBean : seatBeans) {
            // Type 2 marks Welbedex panels. panelId is copied into label and deviceSn into
            // inverterSn so the adapter and the grouping read the same fields as on the Tigo path.
            pBean.setOptimizerType(2);
            pBean.setLabel(pBean.getPanelId());
            pBean.setInverterSn(pBean.getDeviceSn());
            // The grouping key is deviceSn, which is also the inverterSn just set, so the tree key
            // and the displayed alias agree.
            String tempInverter = pBean.getDeviceSn();
            String tempString = pBean.getString_label();
            if (allData.containsKey(tempInverter)) {
                Map<String, List<SeatBean>> stringItem1 = allData.get(tempInverter);
                if (stringItem1.containsKey(tempString)) {//包含组串
                    List<SeatBean> tempSeatBeans = stringItem1.get(tempString);
                    tempSeatBeans.add(pBean);
                } else {
                    List<SeatBean> tempSeatBeans = new ArrayList<>();
                    tempSeatBeans.add(pBean);
                    stringItem1.put(tempString, tempSeatBeans);
                }
            } else {
                Map<String, List<SeatBean>> stringItem2 = new HashMap<>();
                List<SeatBean> tempSeatBeans = new ArrayList<>();
                tempSeatBeans.add(pBean);
                stringItem2.put(tempString, tempSeatBeans);
                allData.put(tempInverter, stringItem2);
            }
        }
        //遍历maps
        List<MultiItemEntity> res = new ArrayList<>();
        Set<Map.Entry<String, Map<String, List<SeatBean>>>> entries = allData.entrySet();
        for (Map.Entry<String, Map<String, List<SeatBean>>> entry : entries) {
            TigoInverterBean inverterItem = new TigoInverterBean();
            inverterItem.setSn(entry.getKey());
            Map<String, List<SeatBean>> entriesTwo = entry.getValue();
            Set<Map.Entry<String, List<SeatBean>>> entryies = entriesTwo.entrySet();
            for (Map.Entry<String, List<SeatBean>> stringEntry : entryies) {
                TigoStringBean stringItem = new TigoStringBean();
                stringItem.setSn(stringEntry.getKey());

                List<SeatBean> seatBeans2 = stringEntry.getValue();
                for (SeatBean pBean : seatBeans2) {
                    //更新设备数据
                    inverterItem.setAlias(pBean.getInverterSn());
                    stringItem.setAlias(pBean.getString_label());
                    stringItem.addSubItem(pBean);
                }
                inverterItem.addSubItem(stringItem);
            }
            res.add(inverterItem);
        }
        mExpandAdapter.replaceData(res);
    }

    //刷新数据
    private void refreshChart() {
        // Only optimizer types 1 (Tigo) and 2 (Welbedex) trigger a request. Any other value leaves
        // the charts untouched.
        switch (mTigoJumpBean.getOptimizerType()) {
            case 1:
                this.refreshChartTigo();
                break;
            case 2:
                this.refreshChartGrt();
                break;
        }
    }

    /**
     * Dispatches the panel list load on the optimizer type, as refreshChart does. Any other type
     * loads nothing, and the list stays empty.
     */
    private void getAllPanel() {
        switch (mTigoJumpBean.getOptimizerType()) {
            case 1:
                this.getTigoAllPanel();
                break;
            case 2:
                this.getWelbedexAllPanel();
                break;
        }
    }

    /**
     * 获取一定时间内的数据
     */
    private void refreshChartGrt() {
        // Fetches one panel's series for optimizer type 2 and draws it. The parse runs in two
        // passes: Gson checks result, then org.json reads obj.dataMap. A missing key throws a
        // JSONException, which the catch logs, and the charts stay unchanged.
        Mydialog.Show(this);

        PostUtil.post(Urlsutil.postOptimezerData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // panelId here carries optimezerId, which btnOK sets from the picked row. type is
                // mTypePos (0 to 3), and dataType is the fixed field value.
                params.put("panelId", mTigoJumpBean.getOptimezerId());
                params.put("date", dateToday);
                params.put("dataType", dataType);
                params.put("type", String.valueOf(mTypePos));
            }

            @Override
            public void success(String value) {
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(value, BaseResultBean.class);
                    if (baseResultBean.getResult() == 1) {
                        JSONObject jsonZe = new JSONObject(value);
                        // The Welbedex response nests the series under obj.dataMap, while the Tigo
                        // response uses obj directly.
                        JSONObject jsonObject = jsonZe.getJSONObject("obj").getJSONObject("dataMap");
                        // dateType picks the chart that onCheckedChanged made visible; only "mi"
                        // draws a line chart.
                        if (dateType.equals(dateTypes[0])) {
                            //折线图
                            int dataSize = 1;//个数
                            // Prepares one empty series; the parser's count of 1 and the
                            // single-element color arrays both match it.
                            dataListLine = new ArrayList<>();
                            for (int i = 0; i < dataSize; i++) {
                                dataListLine.add(new ArrayList<Entry>());
                            }
                            dataListLine = MyUtils.parseLineChart1DataHm(dataListLine, jsonObject, 1);

                            int[] seriaColorResIds = {R.color.chart_green_click_line};
                            int[] circleColorResIds = {R.color.chart_green_normal_line};
                            MyUtils.setLineChartData(TigoChartActivity.this, mLineChart, dataListLine, seriaColorResIds, circleColorResIds, 1, R.color.note_bg_white);
                        } else {
                            //柱状图
                            int size = 1;
                            dataListBar = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                dataListBar.add(new ArrayList<BarEntry>());
                            }
                            dataListBar = MyUtils.parseBarChart1Data(dataListBar, jsonObject, 1);
                            int[] seriaColorResIds = {R.color.chart_green_normal};
                            int[] circleColorResIds = {R.color.chart_green_click};
                            MyUtils.setBarChartData(TigoChartActivity.this, mBarChart, dataListBar, seriaColorResIds, circleColorResIds, 1);
                        }
                    } else {
                        toast(baseResultBean.getMsg());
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

    /**
     * 获取一定时间内的数据
     */
    private void refreshChartTigo() {
        // Reads panel_id once into a final local that the callback uses. With no panel id set, it
        // returns before showing the dialog, so nothing is requested.
        final String panel_id = mTigoJumpBean.getPanel_id();
        if (TextUtils.isEmpty(panel_id)) {
            return;
        }

        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postPanelCombinedData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("panelId", panel_id);

                params.put("date", dateToday);
                // The Tigo endpoint receives the period string ("mi", "d", "m", "y") under the
                // dataType key. The Welbedex request sends the fixed dataType and the numeric
                // position instead.
                params.put("dataType", dateType);
            }

            @Override
            public void success(String value) {
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(value, BaseResultBean.class);
                    if (baseResultBean.getResult() == 1) {
                        JSONObject jsonZe = new JSONObject(value);
                        JSONObject jsonObject = jsonZe.getJSONObject("obj");

                        // Uses the same chart choice and one-series setup as refreshChartGrt.
                        if (dateType.equals(dateTypes[0])) {
                            //折线图
                            int dataSize = 1;//个数
                            dataListLine = new ArrayList<>();
                            for (int i = 0; i < dataSize; i++) {
                                dataListLine.add(new ArrayList<Entry>());
                            }
                            dataListLine = MyUtils.parseLineChart1DataHm(dataListLine, jsonObject, 1);

                            int[] seriaColorResIds = {R.color.chart_green_click_line};
                            int[] circleColorResIds = {R.color.chart_green_normal_line};
                            MyUtils.setLineChartData(TigoChartActivity.this, mLineChart, dataListLine, seriaColorResIds, circleColorResIds, 1, R.color.note_bg_white);
                        } else {
                            //柱状图
                            int size = 1;
                            dataListBar = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                dataListBar.add(new ArrayList<BarEntry>());
                            }
                            dataListBar = MyUtils.parseBarChart1Data(dataListBar, jsonObject, 1);
                            int[] seriaColorResIds = {R.color.chart_green_normal};
                            int[] circleColorResIds = {R.color.chart_green_click};
                            MyUtils.setBarChartData(TigoChartActivity.this, mBarChart, dataListBar, seriaColorResIds, circleColorResIds, 1);
                        }
                    } else {
                        toast(baseResultBean.getMsg());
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


    /**
     * Keeps a single selection. Only panel rows (SeatBean) react in this handler. Tapping the
     * selected panel again returns early; otherwise the old row's click flag is cleared, the new
     * row's flag is set and stored as preBean, and the whole list is redrawn. Nothing is loaded
     * until OK.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mExpandAdapter) {
            MultiItemEntity item = mExpandAdapter.getItem(position);
            if (item instanceof SeatBean) {
                SeatBean pBean = (SeatBean) item;
                PanelBean preBean = mExpandAdapter.getPreBean();
                // Identity comparison: the same object from the adapter list counts as the same
                // row.
                if (pBean == preBean) {
                    return;
                }
                if (preBean != null) {
                    preBean.setClick(false);
                }
                pBean.setClick(true);
                mExpandAdapter.setPreBean(pBean);
                mExpandAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    //更新panelId和标题
    public void updateUI(PanelBean panelBean) {
        // Chooses the fields by optimizer type: type 1 reads label and inverterSn, type 2 reads
        // panelId and deviceSn. The texts change only when that id is non-empty, so a bean without
        // one keeps the previous titles. panelBean must not be null.
        String inverter = "";
        String string = "";
        String panel = "";
        switch (mTigoJumpBean.getOptimizerType()) {
            case 1:
                if (!TextUtils.isEmpty(panelBean.getLabel())) {
                    inverter = panelBean.getInverterSn();
                    string = panelBean.getString_label();
                    panel = panelBean.getLabel();
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(panelBean.getPanelId())) {
                    inverter = panelBean.getDeviceSn();
                    string = panelBean.getString_label();
                    panel = panelBean.getPanelId();
                }
                break;
        }

        if (!TextUtils.isEmpty(panel)) {
            // With inverter X and string 1, this reads "<inverter word>(X)-<string word>(1)",
            // using the localized words.
            mTvString.setText(String.format("%s(%s)-%s(%s)", getString(R.string.all_interver), inverter, getString(R.string.m组串), string));
            mTvChartNote.setText(String.format("%s(%s)", getString(R.string.m面板2), panel));
            mTvPanel.setText(String.format("%s(%s)", getString(R.string.m面板2), panel));
        }
    }

    /**
     * Each radio button sets mTypePos and dateType together, so refreshChartGrt and
     * refreshChartTigo see the same period; for example, rbMonth gives 2 and "m". An unknown id
     * keeps the previous pair but still redraws and reloads.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == mRgTime) {
            switch (checkedId) {
                case R.id.rbTime:
                    mTypePos = 0;
                    dateType = dateTypes[0];
                    break;
                case R.id.rbDay:
                    mTypePos = 1;
                    dateType = dateTypes[1];
                    break;
                case R.id.rbMonth:
                    mTypePos = 2;
                    dateType = dateTypes[2];
                    break;
                case R.id.rbYear:
                    mTypePos = 3;
                    dateType = dateTypes[3];
                    break;
            }
            // The total period has no date to step, so the date controls are hidden. INVISIBLE
            // keeps their space in the layout.
            if (mTypePos == 3) { //总
                MyUtils.hideAllView(View.INVISIBLE, groupTime);
            } else {
                MyUtils.showAllView(groupTime);
            }
            setTextTime();
            // The hidden chart keeps its last data; the next response refreshes only the visible
            // chart.
            if (dateType.equals(dateTypes[0])) {
                MyUtils.showAllView(mLineChart);
                MyUtils.hideAllView(View.INVISIBLE, mBarChart);
                mTvChartTitle.setText(R.string.all_power_w);
            } else {
                MyUtils.showAllView(mBarChart);
                MyUtils.hideAllView(View.INVISIBLE, mLineChart);
                mTvChartTitle.setText(R.string.photovoltaic_generatingcapacity);
            }
            this.refreshChart();//更新图表数据
        }
    }

    /**
     * Unregisters what onCreate registered, so this activity receives no more TigoJumpBean events
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
