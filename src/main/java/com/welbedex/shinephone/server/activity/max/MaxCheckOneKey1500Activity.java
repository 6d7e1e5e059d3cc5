/*
 * Runs a one-key diagnosis screen: for each section chosen in the launching intent, it writes a
 * start value to the device, waits a fixed time, then reads result blocks one at a time over a
 * socket and shows them in charts and lists. Each section has a read handler and a write handler
 * on the main looper. startReal starts the next pending section, the write handler's reply
 * schedules the reads, and the read handler's last block calls startReal again, so the chosen
 * sections run in a chain. One progress bar spans the whole run: totalTime sums the section
 * budgets, noticeUpdateTime moves each section's time window, and a repeating message 200 animates
 * the bar within that window. Finished results are saved to SqliteUtil and SharedPreferencesUnit
 * and reloaded when the screen opens, and reStartBtn cancels pending messages and closes every
 * socket.
 */
package com.welbedex.shinephone.server.activity.max;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.adapter.max.MaxCheckIV1500Adapter;
import com.welbedex.shinephone.server.adapter.max.MaxCheckIVAdapter;
import com.welbedex.shinephone.server.adapter.max.MaxCheckOneKeyAcAdapter;
import com.welbedex.shinephone.server.adapter.max.MaxCheckOneKeyRSTAdapter;
import com.welbedex.shinephone.server.adapter.max.MaxCheckOneKeyTHDVAdapter;
import com.welbedex.shinephone.server.bean.max.MaxCheckIVBean;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyAcBean;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyISOBean;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyRSTBean;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyTHDVBean;
import com.welbedex.shinephone.server.listener.OnEmptyListener;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.max.Arith;
import com.welbedex.shinephone.util.max.BtnDelayUtil;
import com.welbedex.shinephone.util.max.MaxUtil;
import com.welbedex.shinephone.util.max.ModbusUtil;
import com.welbedex.shinephone.util.max.RegisterParseUtil;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * The activity is its own listener for list item and child clicks, the THDV details image, the
 * I-V/P-V radio group, and chart touch and long-click events.
 */
public class MaxCheckOneKey1500Activity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener, View.OnLongClickListener {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvValueXAC)
    TextView tvValueXAC;
    @BindView(R.id.tvXUnit)
    TextView tvXUnit;
    @BindView(R.id.tvYUnit)
    TextView tvYUnit;
    @BindView(R.id.lineChartAC)
    LineChart lineChartAC;
    @BindView(R.id.recyclerViewAC)
    RecyclerView recyclerViewAC;
    /**
     * Views inside the IV list header. They are found by id in initRecyclerViewIV rather than
     * bound by ButterKnife, and stay null when the IV section is not chosen.
     */
    TextView tvXValue;
    TextView tvTitle1;
    TextView tvTitle2;
    @BindView(R.id.rBtn1)
    RadioButton rBtn1;
    @BindView(R.id.rBtn2)
    RadioButton rBtn2;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.lineChartIV)
    LineChart lineChartIV;
    @BindView(R.id.recyclerViewIV)
    RecyclerView recyclerViewIV;
    @BindView(R.id.tvTileIV)
    TextView tvTileIV;
    @BindView(R.id.tvISO)
    TextView tvISO;
    @BindView(R.id.inIso)
    View inIso;
    @BindView(R.id.inIv)
    View inIv;
    @BindView(R.id.inAc)
    View inAc;
    @BindView(R.id.inThdv)
    View inThdv;
    @BindView(R.id.inRst)
    View inRst;
    @BindView(R.id.recyclerViewTHDV)
    RecyclerView mRecyclerViewTHDV;
    @BindView(R.id.recyclerViewRST)
    RecyclerView mRecyclerViewRST;
    @BindView(R.id.ivTHDetails)
    ImageView ivTHDetails;
    @BindView(R.id.readView)
    View mReadView;
    @BindView(R.id.tvLastTime)
    TextView mTvLastTime;
    @BindView(R.id.tvStart)
    TextView mTvStart;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    /**
     * The list fields are the adapters' backing lists, and each adapter is null unless its section
     * was chosen. Rows are matched by index to chart data sets and to color arrays, so their sizes
     * must stay in step.
     */
    private MaxCheckIVAdapter mAdapterIV;
    private List<MaxCheckIVBean> mListIV;
    /**
     * Result holder for the ISO section. initRecyclerViewISO creates it empty,
     * RegisterParseUtil.parseMaxErrISO fills it from a reply, and MaxUtil.saveISOBean stores it
     * under max_onekey_last_data5.
     */
    MaxCheckOneKeyISOBean mISOBean;
    private MaxCheckOneKeyRSTAdapter mAdapterRST;
    private List<MaxCheckOneKeyRSTBean> mListRST;
    private MaxCheckOneKeyTHDVAdapter mAdapterTHDV;
    private List<MaxCheckOneKeyTHDVBean> mListTHDV;
    private MaxCheckOneKeyAcAdapter mAdapterAc;
    private List<MaxCheckOneKeyAcBean> mListAc;
    /**
     * Layout params of mReadView. The progress bar is drawn only by setting their width between 0
     * and mWidth and applying them again, and the same object is reused on every tick.
     */
    private FrameLayout.LayoutParams mViewParams;
    /**
     * Full width of the progress bar in pixels. initView replaces this default with the screen
     * width before any tick runs.
     */
    private int mWidth = 100;
    private String titleStr;
    /**
     * Label texts: readStr1 is the idle start text, readStr2 is the prefix before the percentage
     * while reading, and readStr3 is the prefix of the last-update line.
     */
    private String readStr1;
    private String readStr2;
    private String readStr3;
    private int mIPType = 0; //I-V: 0, P-V: 1
    /**
     * IV curves, one list per entry of colors. Block i of funs fills list i, because the read
     * handler passes its block index to parseMax14 and to updateMax.
     */
    private List<ArrayList<Entry>> dataList;
    /**
     * Set in initLastDataIV only as a marker that saved IV curves were found. hideIVLast uses it
     * to decide whether to fill the rows at x = 1, then clears it.
     */
    private List<ArrayList<Entry>> entryListIv;
    /**
     * P-V curves derived from dataList by setIPVData. They are rebuilt on every P-V redraw, and
     * adapterIv uses them to restore a curve while mIPType is 1.
     */
    private List<ArrayList<Entry>> newLists;
    private List<ArrayList<Entry>> newDataList;
    /**
     * AC curves, one per colorsAC entry, matching the rows RS, ST and TR. parseMaxErrAC fills them
     * block by block, and they are saved under max_onekey_last_data2.
     */
    private List<ArrayList<Entry>> dataListAC;
    /**
     * Like entryListIv, this is only a marker that saved AC curves exist. initACLastData clears it
     * after the rows have been filled.
     */
    private List<ArrayList<Entry>> entryListAC;


    /**
     * THDV bar series, one per colorsTHDV entry. They are saved with MaxUtil.saveBarList under
     * max_onekey_last_data3.
     */
    private List<List<BarEntry>> dataListTHDV;
    @BindView(R.id.barChartTHDV)
    BarChart mBarChartTHDV;
    /**
     * Digits of the chosen sections from the content extra: 0 IV, 1 AC, 2 THDV, 3 RST, 4 ISO.
     * Every test uses contains, so the order and any repeated digits in the string have no effect.
     */
    private String mContentSelect;
    /**
     * 32 curve colors, the same count as the blocks in funs. initRecyclerDataIV makes one row per
     * color, so the row index, the chart data set index and the block index stay aligned.
     */
    String[] colors = {"#60acfc", "#27a1ea", "#39b3ea", "#35c5ea",
            "#32d3eb", "#4ebecd", "#40cec7", "#63d5b2", "#5bc49f",
            "#9cdc82", "#d4ec59", "#ffda43", "#feb64d", "#ff9f69",
            "#fa816d", "#fb6e6c", "#ff7b7b", "#e9668e", "#d660a8",
            "#b55cbd", "#9287e7", "#747be1", "#6370de", "#668ed6", "#ff7b7b", "#e9668e", "#d660a8",
            "#b55cbd", "#9287e7", "#747be1", "#6370de", "#668ed6"};
    /**
     * Index of the next IV block in funs. It runs from 0 to funs.length - 1 and is reset after the
     * last block, on a lost connection, on an exception and in reStartBtn.
     */
    private int count;
    /**
     * Read and write clients for the IV section. Each write client is closed in the finally block
     * after its reply, and each read client is closed after the last block.
     */
    private SocketClientUtil mClientUtil;
    private SocketClientUtil mClientUtilWriter;
    /**
     * True while a run is active. onViewClicked uses it to make the start label either begin a run
     * or stop one, and startReal clears it when no section is left.
     */
    private boolean isReading;

    //读取寄存器读取时间
    private int waitTime = 60000;
    /**
     * Wait after a successful write before reads start, per section: the suffix 1 is AC (25 s), 2
     * THDV (15 s), 3 RST (20 s) and 4 ISO (30 s). waitTime (60 s) covers IV.
     */
    private int waitTime1 = 25000;
    private int waitTime2 = 15000;
    private int waitTime3 = 20000;
    private int waitTime4 = 30000;
    /**
     * Milliseconds budgeted on the progress bar for each block read and for the write step. These
     * only shape the bar, while the real pace comes from socket replies and the delayed message
     * 12.
     */
    private int readTimeOne = 800;
    private int readTimeOne1 = 800;
    private int readTimeOne2 = 800;
    private int readTimeOne3 = 800;
    private int readTimeOne4 = 800;
    /**
     * Number of ticks a progress window is split into. A window of diffTime ms advances diffTime /
     * 100 ms every diffTime / 100 ms, so an 800 ms window ticks every 8 ms.
     */
    private int updataUiTime = 100;
    private int updataUiTime1 = 100;
    private int updataUiTime2 = 100;
    private int updataUiTime3 = 100;
    private int updataUiTime4 = 100;

    private int nowTime = 0; //当前时间
    /**
     * Per-section copies of nowTime and nextTime, with the same suffixes as the wait times. Both
     * count milliseconds from the start of that section, not from the start of the run.
     */
    private int nowTime1 = 0;
    private int nowTime2 = 0;
    private int nowTime3 = 0;
    private int nowTime4 = 0;
    private int nextTime = 0;//下一阶段时间
    private int nextTime1 = 0;
    private int nextTime2 = 0;
    private int nextTime3 = 0;
    private int nextTime4 = 0;

    /**
     * Starting budgets per section. totalTime() recomputes all of them, and the sum, from the
     * block counts before every run, so these initial values only apply until the first start.
     */
    private int totalTime0 = 60000 + 8 * readTimeOne;
    private int totalTime1 = 25000 + 15 * readTimeOne1;
    private int totalTime2 = 15000 + 1 * readTimeOne2;
    private int totalTime3 = 20000 + 1 * readTimeOne3;
    private int totalTime4 = 30000 + 1 * readTimeOne4;
    /**
     * Denominator of the bar width and percentage. During a run it holds only the budgets of the
     * chosen sections, as set by totalTime().
     */
    private int totalTime = totalTime0 + totalTime1 + totalTime2 + totalTime3 + totalTime4;

    /**
     * When set, startReal begins a section with its write step. Otherwise it goes straight to
     * reading. noticeUpdateTime sets the flag to true whenever a write reply arrives, and
     * totalTime() adds the wait and one extra read budget while it is set.
     */
    private boolean isFirst = true;
    private boolean isFirst1 = true;
    private boolean isFirst2 = true;
    private boolean isFirst3 = true;
    private boolean isFirst4 = true;
    /**
     * Last write frame returned by SocketClientUtil.sendMsgToServer10, kept for the hex log line.
     */
    private byte[] sendBytes;
    private String mTitle;
    /**
     * Sections still to run in the current pass. onViewClicked copies mContentSelect into it, and
     * startReal removes each digit as it begins that section.
     */
    private String nowContent;
    /**
     * Write frame and sockets of the AC section. The THDV, RST and ISO triples below follow the
     * same pattern, each used only by its own pair of handlers.
     */
    private byte[] sendBytesAC;
    private SocketClientUtil mClientUtilAC;
    private SocketClientUtil mClientUtilWriterAC;
    private byte[] sendBytesTHDV;
    private SocketClientUtil mClientUtilTHDV;
    private SocketClientUtil mClientUtilWriterTHDV;
    private byte[] sendBytesRST;
    private SocketClientUtil mClientUtilRST;
    private SocketClientUtil mClientUtilWriterRST;
    private byte[] sendBytesISO;
    private SocketClientUtil mClientUtilISO;
    private SocketClientUtil mClientUtilWriterISO;


    /**
     * The setup order matters. initString builds funs, the titles and the label strings that the
     * sections and header use. initIntent must set mContentSelect before the contains checks.
     * initListener runs last so it sees which adapters exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_max_check_one_key1500);
        ButterKnife.bind(this);
        initString();
        initIntent();
        initHeaderView();
        initView();
        // Each digit shows one section's layout and builds its list, chart and saved data.
        // Unchosen sections stay hidden and keep null adapters, which initListener and
        // onViewClicked check for.
        if (mContentSelect.contains("0")) {
            MyUtils.showAllView(inIv);
            initRecyclerViewIV();
        }
        if (mContentSelect.contains("1")) {
            MyUtils.showAllView(inAc);
            initRecyclerViewAC();
        }
        if (mContentSelect.contains("2")) {
            MyUtils.showAllView(inThdv);
            initRecyclerViewTHDV();
        }
        if (mContentSelect.contains("3")) {
            MyUtils.showAllView(inRst);
            initRecyclerViewRST();
        }
        if (mContentSelect.contains("4")) {
            MyUtils.showAllView(inIso);
            initRecyclerViewISO();
        }

        initListener();
    }

    /**
     * Titles of the three RST rows, each a letter R, S or T before the same resource string. They
     * are built in initString and applied by position in initRecyclerDataRST.
     */
    String[] mTitlesRST;

    /**
     *
     */
    private void initString() {
        // Builds the 32 IV read blocks that replace the funs initializer. Block i starts at (i +
        // 56) * 125 and ends 124 later, so block 0 is 7000 to 7124 and block 31 is 10875 to 10999.
        // Each block's three values are passed unchanged to ModbusUtil.sendMsg.
        funs = new int[32][3];
        for (int i = 0; i < funs.length; i++) {
            funs[i][0] = 0x0014;
            funs[i][1] = (i + 56) * 125;
            funs[i][2] = funs[i][1] + 124;
        }
        readStr1 = getString(R.string.m460开始);
        readStr2 = getString(R.string.m461读取数据中);
        titleStr = getString(R.string.m448一键诊断);
        // readStr3 ends with a colon. The saved last-update date is appended to it in initView and
        // in countProgressTime.
        readStr3 = String.format("%s:", getString(R.string.m267最后更新时间为));
        mTitlesRST = new String[]{
                String.format("R%s", getString(R.string.m463相阻抗)),
                String.format("S%s", getString(R.string.m463相阻抗)),
                String.format("T%s", getString(R.string.m463相阻抗))};

    }

    /**
     *
     */
    private void initView() {
        // Scale for every progress width. A width of mWidth means the whole run has been covered.
        mWidth = MyUtils.getScreenWidth(mContext);
        // This cast only works if mReadView sits directly in a FrameLayout.
        mViewParams = (FrameLayout.LayoutParams) mReadView.getLayoutParams();
        mTvStart.setFocusable(true);
        mTvStart.setFocusableInTouchMode(true);
        mTvStart.requestFocus();
        // An empty default shows only the label when no run has ever reached the end.
        mTvLastTime.setText(String.format("%s%s", readStr3, (String) SharedPreferencesUnit.getInstance(mContext).get("max_onekey_last_time", "")));
    }

    /**
     *
     */
    private void initListener() {
        // The details image opens the THDV details screen through onClick.
        ivTHDetails.setOnClickListener(this);
        // Listeners are attached only for the sections onCreate built, because the adapters of
        // unchosen sections are null.
        if (mAdapterIV != null) {
            mAdapterIV.setOnItemClickListener(this);
            // Charts get touch and long-click handlers so a long press can keep the scroll view
            // from taking over a drag. See onLongClick and onTouch.
            lineChartIV.setOnTouchListener(this);
            lineChartIV.setOnLongClickListener(this);

        }
        if (mAdapterAc != null) {
            mAdapterAc.setOnItemChildClickListener(this);
            lineChartAC.setOnTouchListener(this);
            lineChartAC.setOnLongClickListener(this);
        }
        if (mAdapterTHDV != null) {
            mAdapterTHDV.setOnItemChildClickListener(this);
            mBarChartTHDV.setOnTouchListener(this);
            mBarChartTHDV.setOnLongClickListener(this);
        }

        if (radioGroup != null) {
            radioGroup.setOnCheckedChangeListener(this);
        }

    }

    /**
     * Builds the AC section: the list with its header, three default rows, the chart with any
     * saved curves, and then the saved rows. The default rows must exist before initACLastData,
     * because getValuesByEntryAC reads mListAc by data set index.
     */
    private void initRecyclerViewAC() {
        recyclerViewAC.setLayoutManager(new LinearLayoutManager(this));
        mListAc = new ArrayList<>();
        mAdapterAc = new MaxCheckOneKeyAcAdapter(R.layout.item_max_check_onekey_ac_act, mListAc);
        View header = LayoutInflater.from(this).inflate(R.layout.header_max_check_onekey_ac_act, recyclerViewAC, false);
        mAdapterAc.addHeaderView(header);
        recyclerViewAC.setAdapter(mAdapterAc);
        initRecyclerDataAC(null);
        initLineChartAC();
        initACLastData();
    }

    /**
     * Sets up the AC line chart. A tap on empty chart space reports its x to getValuesByEntryAC,
     * which fills every row with that curve's value at that x.
     */
    private void initLineChartAC() {
        tvXUnit.setText("V");
        tvYUnit.setText("A");
        MaxUtil.initLineChart(mContext, lineChartAC, 0, "", true, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true, R.color.note_bg_white,
                R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, false,
                R.string.m4, R.string.m5, new OnEmptyListener() {
                    @Override
                    public void onEmpty(Entry e, Highlight highlight) {
                        LogUtil.i("x位置" + e.getX());
                        getValuesByEntryAC(e);
                    }
                });
        initDataAC();
    }

    /**
     * For one x, fills row i of mListAc from chart data set i with the value at x and the curve's
     * peak. Rows and data sets are paired by index, so mListAc needs at least as many rows as the
     * chart has data sets.
     */
    private void getValuesByEntryAC(Entry e) {
        List<ILineDataSet> dataSets = lineChartAC.getData().getDataSets();
        if (dataSets != null) {
            for (int i = 0; i < dataSets.size(); i++) {
                float valueX = e.getX();
                LineDataSet lineDataSet = (LineDataSet) dataSets.get(i);
                List<Entry> mEntries = lineDataSet.getValues();
                MaxCheckOneKeyAcBean maxBean = mListAc.get(i);
                // The x is truncated to an int for display, so a tap at 12.7 shows X=12. The loop
                // writes the same text to tvValueXAC for every curve.
                maxBean.setAcXValue(String.valueOf((int) valueX));
                tvValueXAC.setText(String.format("X=%s", maxBean.getAcXValue()));
                // Past the last point of a curve, the value is reported as 0.
                if (valueX > lineDataSet.getXMax()) {
                    maxBean.setAcValue(String.valueOf(0f));
                } else {
                    float valueY = 0;
                    // An exact point at this x is used directly. Otherwise the value is worked out
                    // from the neighbouring points.
                    List<Entry> entries = lineDataSet.getEntriesForXValue(valueX);
                    if (entries != null && entries.size() > 0) {
                        Entry entry = entries.get(0);
                        valueY = entry.getY();
                    } else {
                        if (mEntries != null) {
                            float x = 0;
                            float y = 0;
                            float x2 = 0;
                            float y2 = 0;
                            // Finds the first point to the right of x and takes the point before
                            // it as the left neighbour. If the very first point is already to the
                            // right, the left neighbour stays (0, 0). Example: points (10, 2) and
                            // (20, 4) with x = 15 give x=10, y=2, x2=20, y2=4.
                            for (int j = 0, length = mEntries.size(); j < length; j++) {
                                Entry entry = mEntries.get(j);
                                if (entry.getX() > valueX) {
                                    x2 = entry.getX();
                                    y2 = entry.getY();
                                    if (j > 0) {
                                        entry = mEntries.get(j - 1);
                                        x = entry.getX();
                                        y = entry.getY();
                                    }
                                    break;
                                }
                            }
                            // MaxUtil.getValueByPos computes the value from the two neighbours and
                            // x. The result is then rounded with Arith.round to one decimal place.
                            valueY = MaxUtil.getValueByPos(x, y, x2, y2, valueX);
                            valueY = (float) Arith.round(valueY, 1);
                        }
                    }
                    maxBean.setAcValue(String.valueOf(valueY));
                }

                //获取最大值
                float valueYMax = lineDataSet.getYMax();
                // Records the x of the first point whose y equals the curve's maximum, so on a
                // flat top the leftmost point wins. With no points the row's peak is left
                // unchanged.
                if (mEntries != null) {
                    for (Entry entry : mEntries) {
                        if (entry.getY() == valueYMax) {
                            maxBean.setMaxXValue(String.valueOf((int) entry.getX()));
                            maxBean.setMaxYValue(String.valueOf(valueYMax));
                            break;
                        }
                    }
                }
            }
            // A single refresh after all rows have been updated.
            mAdapterAc.notifyDataSetChanged();
        }
    }

    /**
     * Starts with one empty curve per AC color, then swaps in the curves saved under
     * max_onekey_last_data2 if there are any, and draws them. onViewClicked calls this before a
     * run, so dataListAC holds the saved curves again when the AC reads begin.
     */
    public void initDataAC() {
        dataListAC = new ArrayList<>();
        for (int i = 0; i < colorsAC.length; i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            dataListAC.add(entries);
        }
        List<ArrayList<Entry>> lists = MaxUtil.getEntryList(SqliteUtil.getListJson("max_onekey_last_data2"));
        if (lists != null) {
            dataListAC = lists;
        }
        // The count passed equals the number of curves being drawn, whether they came from the
        // empty defaults or from the saved list.
        MaxUtil.setLineChartDataSpe(mContext, lineChartAC, dataListAC, colorsAC, colorsAC, dataListAC.size(), R.color.highLightColor, true);
    }

    /**
     * Restores the AC rows from the last finished run. The saved curves first fill the row values
     * at x = 1, and then the saved row list, if present, replaces the adapter data with colors
     * reassigned by position.
     */
    private void initACLastData() {
        List<ArrayList<Entry>> lists = MaxUtil.getEntryList(SqliteUtil.getListJson("max_onekey_last_data2"));
        entryListAC = lists;
        if (lists != null) {
            dataListAC = lists;
        }
        if (lists != null) {
            // x = 1 gives each row a first reading before the user taps the chart. entryListAC
            // only marks that saved curves were found and is cleared at once.
            getValuesByEntryAC(new Entry(1, 0));
            entryListAC = null;
        }
        String listStr = (String) SharedPreferencesUnit.getInstance(mContext).get("max_onekey_list_last_data2", null);
        if (!TextUtils.isEmpty(listStr)) {
            try {
                // A parse error, or a saved list with more rows than colorsAC, throws before
                // replaceData. The catch then leaves the default rows in place.
                List<MaxCheckOneKeyAcBean> listTemp = new Gson().fromJson(listStr, new TypeToken<List<MaxCheckOneKeyAcBean>>() {
                }.getType());
                if (listTemp != null && mAdapterAc != null) {
                    for (int i = 0; i < listTemp.size(); i++) {
                        MaxCheckOneKeyAcBean maxCheckIVBean = listTemp.get(i);
                        maxCheckIVBean.setImgColorId(colorsAC[i]);
                    }
                    mAdapterAc.replaceData(listTemp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Row titles, matched by index to colorsAC and to the AC data sets.
     */
    String[] mTitlesAc = new String[]{"RS", "ST", "TR"};
    int[] colorsAC = new int[]{R.color.max_iv_graph_linechart1,
            R.color.max_iv_graph_linechart2, R.color.max_iv_graph_linechart3};
    /**
     * Index of the next AC block in funsAC. It is reset after the last block, on a lost connection
     * and on an exception.
     */
    private int countAC = 0;
    /**
     * AC read blocks, sent in this order: a short first block from 6036 to 6039, then 15 blocks of
     * 125 from 3500 to 5374. RegisterParseUtil.parseMaxErrAC receives the block index with each
     * reply.
     */
    int[][] funsAC = {{0x0014, 6036, 6039}, {0x0014, 3500, 3624}, {0x0014, 3625, 3749}, {0x0014, 3750, 3874},
            {0x0014, 3875, 3999}, {0x0014, 4000, 4124}, {0x0014, 4125, 4249}, {0x0014, 4250, 4374},
            {0x0014, 4375, 4499}, {0x0014, 4500, 4624}, {0x0014, 4625, 4749}, {0x0014, 4750, 4874},
            {0x0014, 4875, 4999}, {0x0014, 5000, 5124}, {0x0014, 5125, 5249}, {0x0014, 5250, 5374}};
    /**
     * Runs the AC read loop on the main thread. Message 5 sends block countAC, 7 carries a reply,
     * 2 reports a sent frame, 303 asks for a retry, 6 reports an error, and -1 or 0 report a lost
     * connection. Every other code goes to BtnDelayUtil.dealMaxBtn.
     */
    Handler mHandlerAC = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: //发送成功
                    // After a send, BtnDelayUtil.sendMessage is told, and message 100 is posted to
                    // this handler 3 s later. There the default branch hands it to
                    // BtnDelayUtil.dealMaxBtn.
                    BtnDelayUtil.sendMessage(this);
                    Message.obtain().what = 100;
                    mHandlerAC.sendEmptyMessageDelayed(100, 3000);
                    LogUtil.i("发送消息:" + (String) msg.obj);
                    break;
                // Retries the current block by posting 5 again, at most twice in a row.
                // nowTimeCount is shared by all handlers and is reset by every reply. On the third
                // 303 the count is reset and control falls through into case 6 with no break.
                case 303:
                    if (nowTimeCount < 2) {
                        LogUtil.e("重连nowTimecount:" + nowTimeCount);
                        BtnDelayUtil.receiveMessage(this);
                        sendEmptyMessage(5);
                        nowTimeCount++;
                        break;
                    } else {
                        nowTimeCount = 0;
                    }
                case 6: //读取操作返回错误
                    LogUtil.e("nowTimecount:" + nowTimeCount);
                    // Offers the Wi-Fi settings jump, then stops the whole run through reStartBtn.
                    // A failure in the dialog is printed and does not prevent the stop.
                    try {
                        MyControl.showJumpWifiSet(MaxCheckOneKey1500Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reStartBtn();
                    break;
                case -1://连接失败或断开连接
                case 0: {
                    // Only resets the block index and closes the read socket. The progress bar,
                    // nowContent and the other sections are left as they are.
                    countAC = 0;
                    SocketClientUtil.close(mClientUtilAC);
                }
                break;
                case 5:
                    // The bound check means a stray 5 after the last block sends nothing.
                    if (countAC < funsAC.length) {
                        sendMsg(mClientUtilAC, funsAC[countAC]);
                    }
                    break;
                case 7: //接受回复
                    // Any reply clears the retry counter, so later 303 messages get a full set of
                    // retries again.
                    nowTimeCount = 0;
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        // A reply that fails ModbusUtil.checkModbus is neither parsed nor drawn.
                        // The progress still advances and the next block is still requested.
                        if (ModbusUtil.checkModbus(bytes)) {
                            RegisterParseUtil.parseMaxErrAC(dataListAC, mListAc, bytes, countAC);
                            updateUiAC();
                        }
                        // countAC + 1 is between 1 and funsAC.length here, so noticeUpdateTime
                        // takes its per-read branch and moves the window forward by readTimeOne1.
                        noticeUpdateTime(countAC + 1, true, 2);
                        // After the 16th block the curves and rows are saved, the socket is
                        // closed, and startReal moves on to the next chosen section.
                        if (countAC < funsAC.length - 1) {
                            countAC++;
                            mHandlerAC.sendEmptyMessage(5);
                        } else {
                            SqliteUtil.setListJson("max_onekey_last_data2", MaxUtil.saveList(dataListAC));
                            if (mListAc != null) {
                                SharedPreferencesUnit.getInstance(mContext).put("max_onekey_list_last_data2", new Gson().toJson(mListAc));
                            }
                            countAC = 0;
                            SocketClientUtil.close(mClientUtilAC);
                            BtnDelayUtil.refreshFinish();
                            startReal();
                        }
                        LogUtil.i("接收消息:" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                        countAC = 0;
                        SocketClientUtil.close(mClientUtilAC);
                        Mydialog.Dismiss();
                        startReal();
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext);
                    break;
            }
        }
    };
    /**
     * Write target of the AC start step: 0x0010 with the range 260 to 264. The five values in
     * valueAC are sent, one per address.
     */
    private int[] nowSetAC = {0x0010, 260, 264};
    private int[] valueAC = {4, 5, 6, 7, 1};
    /**
     * Runs the AC write step and the progress ticks while AC is running. Message 5 sends the
     * write, 7 handles its reply, 12 opens the read connection after the wait, and 200 is a
     * progress tick. 303, 6, -1 and 0 are handled as in mHandlerAC.
     */
    Handler mHandlerWriteAC = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessageWrite(this);
                    // An end address of -1 counts as no target, and only a toast is shown, with
                    // nothing sent.
                    if (nowSetAC != null && nowSetAC[2] != -1) {
                        sendBytesAC = SocketClientUtil.sendMsgToServer10(mClientUtilWriterAC, nowSetAC, valueAC);
                        LogUtil.i("发送写入：" + SocketClientUtil.bytesToHexString(sendBytesAC));
                    } else {
                        toast("系统错误，请重启应用");
                    }
                    break;
                case 303:
                    if (nowTimeCount < 2) {
                        LogUtil.e("重连nowTimecount:" + nowTimeCount);
                        BtnDelayUtil.receiveMessage(this);
                        sendEmptyMessage(5);
                        nowTimeCount++;
                        break;
                    } else {
                        nowTimeCount = 0;
                    }
                case 6: //操作返回错误
                    LogUtil.e("nowTimecount:" + nowTimeCount);
                    try {
                        MyControl.showJumpWifiSet(MaxCheckOneKey1500Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reStartBtn();
                    break;
                case -1://连接失败或断开连接
                case 0: {
                    countAC = 0;
                    SocketClientUtil.close(mClientUtilWriterAC);
                }
                break;
                case 7: //接受写入返回
                    nowTimeCount = 0;
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        // MaxUtil.isCheckFull10 decides whether the write was accepted. On
                        // success, message 12 starts the reads after waitTime1 (25 s). On failure
                        // the whole run stops through reStartBtn.
                        if (MaxUtil.isCheckFull10(mContext, bytes)) {
                            sendEmptyMessageDelayed(12, waitTime1);
                            // -1 makes noticeUpdateTime open a window as long as waitTime1, so the
                            // bar keeps moving during the wait. Example: the window 0 to 800
                            // becomes 800 to 25800.
                            noticeUpdateTime(-1, true, 2);
                        } else {
                            noticeUpdateTime(-1, false, 2);
                            reStartBtn();
                        }
                        LogUtil.i("接收写入：" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The write socket is closed whether the reply was good, bad or threw.
                        SocketClientUtil.close(mClientUtilWriterAC);
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                case 12:
                    // Index 0 opens the first read window, which is 25800 to 26600 in the example
                    // above, before the read socket is opened.
                    noticeUpdateTime(0, true, 2);
                    connectServerAC();
                    break;
                case 200:
                    // One tick: posTimeAC walks through the current window in steps of diffTime /
                    // 100 and holds at its end until noticeUpdateTime opens the next window and
                    // resets it to 0. Example: in the window 800 to 25800, each step is 250 ms.
                    int diffTime = nextTime1 - nowTime1;
                    if (posTimeAC < diffTime) {
                        posTimeAC += diffTime / updataUiTime1;
                    } else {
                        posTimeAC = diffTime;
                    }

                    // Multiplying before dividing keeps integer precision. Example with IV and AC
                    // chosen and totalTime 125000: at AC time 0, countProgressTime adds 86400, so
                    // the text reads 86400 * 100 / 125000 = 69%, and the width on a 1080 px screen
                    // is 746.
                    int width = mWidth * countProgressTime(1, nowTime1 + posTimeAC) / totalTime;
                    String valueStr2 = String.format("%s%d%%", readStr2, countProgressTime(1, nowTime1 + posTimeAC) * 100 / totalTime);
                    mTvStart.setText(valueStr2);
                    mTvTitle.setText(valueStr2);
                    LogUtil.i("当前时间0：" + nowTime + "---总时间0：" + totalTime0 + "---总时间：" + totalTime);
                    // nowTime1 reaches totalTime1 exactly after the last read: 800 + 25000 + 16 *
                    // 800 = 38600 = 25000 + 800 * 17. Then the ticks stop and the labels return to
                    // their idle text. Otherwise the next tick is posted diffTime / 100 ms later.
                    if (nowTime1 == totalTime1) {
                        mTvStart.setText(readStr1);
                        mTvTitle.setText(titleStr);
                        width = 0;
                    } else {
                        sendEmptyMessageDelayed(200, diffTime / updataUiTime1);
                    }
                    mViewParams.width = width;
                    mReadView.setLayoutParams(mViewParams);
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext);
                    break;
            }
        }
    };

    /**
     * A non-empty list replaces the rows as given. A null or empty list builds one default row per
     * colorsAC entry, with the matching color and title.
     */
    public void initRecyclerDataAC(List<MaxCheckOneKeyAcBean> list) {
        if (list != null && list.size() != 0) {
            mAdapterAc.replaceData(list);
            return;
        }
        List<MaxCheckOneKeyAcBean> listTemp = new ArrayList<>();
        for (int i = 0; i < colorsAC.length; i++) {
            MaxCheckOneKeyAcBean maxCheckIVBean = new MaxCheckOneKeyAcBean();
            maxCheckIVBean.setImgColorId(colorsAC[i]);
            maxCheckIVBean.setTitle(mTitlesAc[i]);
            listTemp.add(maxCheckIVBean);
        }
        mAdapterAc.replaceData(listTemp);
    }


    /**
     *
     */
    private void connectServerAC() {
        // A new client is made for each read pass. It reports through mHandlerAC, where message 5
        // sends the blocks and message 7 takes the replies.
        mClientUtilAC = SocketClientUtil.newInstance();
        if (mClientUtilAC != null) {
            mClientUtilAC.connect(mHandlerAC);
        }
    }

    /**
     * Opens the AC write socket. mHandlerWriteAC sends the write on message 5 and closes the
     * socket once the reply arrives.
     */
    private void writeRegisterValueAC() {
        mClientUtilWriterAC = SocketClientUtil.connectServer(mHandlerWriteAC);
    }

    /**
     *
     */
    private void updateUiAC() {
        // Redraws every AC curve and row after each parsed block, so the chart grows as the blocks
        // come in.
        MaxUtil.setLineChartDataSpe(mContext, lineChartAC, dataListAC, colorsAC, colorsAC, dataListAC.size(), R.color.highLightColor, true);
        mAdapterAc.notifyDataSetChanged();
    }

    //总谐波失真电压
    private void initRecyclerViewTHDV() {
        // Builds the THDV section: three default rows, the bar chart with any saved bars, and then
        // the rows saved by the last finished pass.
        mRecyclerViewTHDV.setLayoutManager(new LinearLayoutManager(this));
        mListTHDV = new ArrayList<>();
        mAdapterTHDV = new MaxCheckOneKeyTHDVAdapter(R.layout.item_max_check_onekey_thdv_act, mListTHDV);
        mRecyclerViewTHDV.setAdapter(mAdapterTHDV);
        initRecyclerDataTHDV(null);
        initBarChartTHDV();
        initLastDataTHDV();

    }

    private void initLastDataTHDV() {
        // Saved rows replace the defaults, with colors reassigned by position. A parse error, or
        // more rows than colorsTHDV, throws before replaceData and leaves the defaults.
        String listStr = (String) SharedPreferencesUnit.getInstance(mContext).get("max_onekey_list_last_data3", null);
        if (!TextUtils.isEmpty(listStr)) {
            try {
                List<MaxCheckOneKeyTHDVBean> listTemp = new Gson().fromJson(listStr, new TypeToken<List<MaxCheckOneKeyTHDVBean>>() {
                }.getType());
                if (listTemp != null && mAdapterTHDV != null) {
                    for (int i = 0; i < listTemp.size(); i++) {
                        MaxCheckOneKeyTHDVBean maxCheckIVBean = listTemp.get(i);
                        maxCheckIVBean.setImgColorId(colorsTHDV[i]);
                    }
                    mAdapterTHDV.replaceData(listTemp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     */
    private void initBarChartTHDV() {
        // Configures the bar chart with % units, fills dataListTHDV with empty series, replaces
        // them with the saved bars if any exist, and then draws the three series.
        MaxUtil.initBarChart(this, mBarChartTHDV, "%", true,
                R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor, null);
        initDataTHDV();
        initLastTHDV();
        MaxUtil.setBarChartData(mContext, mBarChartTHDV, dataListTHDV, colorsTHDV, colorsTHDV, 3);
    }

    private void initLastTHDV() {
        // Keeps the empty series from initDataTHDV when nothing was saved under
        // max_onekey_last_data3.
        List<List<BarEntry>> lists = MaxUtil.getBarEntryList(SqliteUtil.getListJson("max_onekey_last_data3"));
        if (lists != null) {
            dataListTHDV = lists;

        }

    }

    /**
     * Resets to one empty bar series per colorsTHDV entry. startReal calls this before every THDV
     * pass, so each pass starts from empty bars.
     */
    public void initDataTHDV() {
        dataListTHDV = new ArrayList<>();
        for (int i = 0; i < colorsTHDV.length; i++) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            dataListTHDV.add(entries);
        }
    }


    /**
     * Row titles, matched by index to colorsTHDV.
     */
    String[] mTitlesTHDV = new String[]{"Total(R)", "Total(S)", "Total(T)"};
    int[] colorsTHDV = new int[]{R.color.max_iv_graph_linechart1,
            R.color.max_iv_graph_linechart2, R.color.max_iv_graph_linechart3};
    private int countTHDV = 0;
    /**
     * A single read block from 6000 to 6124. funsRST and funsISO use the same range, and each
     * section parses the reply with its own RegisterParseUtil method.
     */
    int[][] funsTHDV = {{0x0014, 6000, 6124}};
    /**
     * The same read loop as mHandlerAC, for the THDV section. Parsed values go into dataListTHDV
     * and mListTHDV, and the bars are redrawn after each block.
     */
    Handler mHandlerTHDV = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: //发送成功
                    BtnDelayUtil.sendMessage(this);
                    Message.obtain().what = 100;
                    mHandlerTHDV.sendEmptyMessageDelayed(100, 3000);
                    LogUtil.i("发送消息:" + (String) msg.obj);
                    break;
                case 303:
                    if (nowTimeCount < 2) {
                        LogUtil.e("重连nowTimecount:" + nowTimeCount);
                        BtnDelayUtil.receiveMessage(this);
                        sendEmptyMessage(5);
                        nowTimeCount++;
                        break;
                    } else {
                        nowTimeCount = 0;
                    }
                case 6: //读取操作返回错误
                    LogUtil.e("nowTimecount:" + nowTimeCount);
                    try {
                        MyControl.showJumpWifiSet(MaxCheckOneKey1500Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reStartBtn();
                    break;
                case -1://连接失败或断开连接
                case 0: {
                    countTHDV = 0;
                    SocketClientUtil.close(mClientUtilTHDV);
                }
                break;
                case 5:
                    if (countTHDV < funsTHDV.length) {
                        sendMsg(mClientUtilTHDV, funsTHDV[countTHDV]);
                    }
                    break;
                case 7: //接受回复
                    nowTimeCount = 0;
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        if (ModbusUtil.checkModbus(bytes)) {
                            RegisterParseUtil.parseMaxErrTHDV(dataListTHDV, mListTHDV, bytes, countTHDV);
                            updateUiTHDV();
                        }
                        // With one block, countTHDV + 1 is 1, and the save branch below runs on
                        // the first reply.
                        noticeUpdateTime(countTHDV + 1, true, 3);
                        if (countTHDV < funsTHDV.length - 1) {
                            countTHDV++;
                            mHandlerTHDV.sendEmptyMessage(5);
                        } else {
                            // Bars go to SQLite through MaxUtil.saveBarList, and the rows go to
                            // preferences as JSON, both read back when the screen next opens.
                            SqliteUtil.setListJson("max_onekey_last_data3", MaxUtil.saveBarList(dataListTHDV));
                            if (mListTHDV != null) {
                                SharedPreferencesUnit.getInstance(mContext).put("max_onekey_list_last_data3", new Gson().toJson(mListTHDV));
                            }
                            countTHDV = 0;
                            SocketClientUtil.close(mClientUtilTHDV);
                            BtnDelayUtil.refreshFinish();
                            startReal();
                        }
                        LogUtil.i("接收消息:" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                        countTHDV = 0;
                        SocketClientUtil.close(mClientUtilTHDV);
                        Mydialog.Dismiss();
                        startReal();
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext);
                    break;
            }
        }
    };
    /**
     * Write target of the THDV start step: the single value 1 at 265.
     */
    private int[] nowSetTHDV = {0x0010, 265, 265};
    private int[] valueTHDV = {1};
    /**
     * Runs the THDV write step and the progress ticks while THDV is running. A good write starts
     * the read after waitTime2 (15 s).
     */
    Handler mHandlerWriteTHDV = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessageWrite(this);
                    if (nowSetTHDV != null && nowSetTHDV[2] != -1) {
                        sendBytesTHDV = SocketClientUtil.sendMsgToServer10(mClientUtilWriterTHDV, nowSetTHDV, valueTHDV);
                        LogUtil.i("发送写入：" + SocketClientUtil.bytesToHexString(sendBytesTHDV));
                    } else {
                        toast("系统错误，请重启应用");
                    }
                    break;
                case 303:
                    if (nowTimeCount < 2) {
                        LogUtil.e("重连nowTimecount:" + nowTimeCount);
                        BtnDelayUtil.receiveMessage(this);
                        sendEmptyMessage(5);
                        nowTimeCount++;
                        break;
                    } else {
                        nowTimeCount = 0;
                    }
                case 6: //操作返回错误
                    LogUtil.e("nowTimecount:" + nowTimeCount);
                    try {
                        MyControl.showJumpWifiSet(MaxCheckOneKey1500Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reStartBtn();
                    break;
                case -1://连接失败或断开连接
                case 0: {
                    countAC = 0;
                    SocketClientUtil.close(mClientUtilWriterTHDV);
                }
                break;
                case 7: //接受写入返回
                    nowTimeCount = 0;
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        if (MaxUtil.isCheckFull10(mContext, bytes)) {
                            sendEmptyMessageDelayed(12, waitTime2);
                            noticeUpdateTime(-1, true, 3);
                        } else {
                            noticeUpdateTime(-1, false, 3);
                            reStartBtn();
                        }
                        LogUtil.i("接收写入：" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        SocketClientUtil.close(mClientUtilWriterTHDV);
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                case 12:
                    noticeUpdateTime(0, true, 3);
                    connectServerTHDV();
                    break;
                case 200:
                    int diffTime = nextTime2 - nowTime2;
                    if (posTimeTHDV < diffTime) {
                        posTimeTHDV += diffTime / updataUiTime2;
                    } else {
                        posTimeTHDV = diffTime;
                    }

                    // THDV's offset is the IV budget when IV is chosen, plus the RST budget when
                    // RST is chosen, because both run before it.
                    int width = mWidth * countProgressTime(2, nowTime2 + posTimeTHDV) / totalTime;
                    String valueStr2 = String.format("%s%d%%", readStr2, countProgressTime(2, nowTime2 + posTimeTHDV) * 100 / totalTime);
                    mTvStart.setText(valueStr2);
                    mTvTitle.setText(valueStr2);
                    // nowTime2 ends at 800 + 15000 + 800 = 16600, which equals totalTime2 when the
                    // write step ran.
                    if (nowTime2 == totalTime2) {
                        mTvStart.setText(readStr1);
                        mTvTitle.setText(titleStr);
                        width = 0;
                    } else {
                        sendEmptyMessageDelayed(200, diffTime / updataUiTime2);
                    }
                    mViewParams.width = width;
                    mReadView.setLayoutParams(mViewParams);
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext);
                    break;
            }
        }
    };

    /**
     * A non-empty list replaces the rows. Otherwise there is one default row per colorsTHDV entry,
     * titled Total(R), Total(S) and Total(T).
     */
    public void initRecyclerDataTHDV(List<MaxCheckOneKeyTHDVBean> list) {
        if (list != null && list.size() != 0) {
            mAdapterTHDV.replaceData(list);
            return;
        }
        List<MaxCheckOneKeyTHDVBean> listTemp = new ArrayList<>();
        for (int i = 0; i < colorsTHDV.length; i++) {
            MaxCheckOneKeyTHDVBean maxCheckIVBean = new MaxCheckOneKeyTHDVBean();
            maxCheckIVBean.setImgColorId(colorsTHDV[i]);
            maxCheckIVBean.setTitle(mTitlesTHDV[i]);
            listTemp.add(maxCheckIVBean);
        }
        mAdapterTHDV.replaceData(listTemp);
    }


    /**
     *
     */
    private void connectServerTHDV() {
        // A new read client for each pass, reporting through mHandlerTHDV.
        mClientUtilTHDV = SocketClientUtil.newInstance();
        if (mClientUtilTHDV != null) {
            mClientUtilTHDV.connect(mHandlerTHDV);
        }
    }

    /**
     *
     */
    private void updateUiTHDV() {
        // Redraws the three bar series and the rows after each parsed block.
        MaxUtil.setBarChartData(mContext, mBarChartTHDV, dataListTHDV, colorsTHDV, colorsTHDV, 3);
        mAdapterTHDV.notifyDataSetChanged();
    }

    /**
     * Opens the THDV write socket. mHandlerWriteTHDV sends the write and closes the socket on the
     * reply.
     */
    private void writeRegisterValueTHDV() {
        mClientUtilWriterTHDV = SocketClientUtil.connectServer(mHandlerWriteTHDV);
    }

    /**
     *
     */
    private void initRecyclerViewRST() {
        // Builds the RST rows from the beans saved under max_onekey_last_data4, or default rows
        // when nothing is saved.
        mRecyclerViewRST.setLayoutManager(new LinearLayoutManager(this));
        mListRST = new ArrayList<>();
        mAdapterRST = new MaxCheckOneKeyRSTAdapter(R.layout.item_max_check_onekey_rst_act, mListRST);
        mRecyclerViewRST.setAdapter(mAdapterRST);
        //设置数据
        initRecyclerDataRST(MaxUtil.getRSTBean(SqliteUtil.getListJson("max_onekey_last_data4")));

    }

    private void initRecyclerViewISO() {
        // mISOBean is always a new, empty holder. A saved ISO value is only shown in tvISO and is
        // not copied into it.
        mISOBean = new MaxCheckOneKeyISOBean();
        MaxCheckOneKeyISOBean maxCheckOneKeyISOBean = MaxUtil.getISOBean(SqliteUtil.getListJson("max_onekey_last_data5"));
        if (maxCheckOneKeyISOBean != null && !TextUtils.isEmpty(maxCheckOneKeyISOBean.getIsoValue())) {
            tvISO.setText(maxCheckOneKeyISOBean.getIsoValue());
        }

    }


    /**
     *
     * @param list
     */
    public void initRecyclerDataRST(List<MaxCheckOneKeyRSTBean> list) {
        // Saved rows get their titles by position, so a saved list of more than three rows would
        // throw here. An empty or null list builds three default rows instead.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setTitle(mTitlesRST[i]);
            }
            mAdapterRST.replaceData(list);
            return;
        }
        List<MaxCheckOneKeyRSTBean> listTemp = new ArrayList<>();
        for (int i = 0; i < mTitlesRST.length; i++) {
            MaxCheckOneKeyRSTBean maxCheckIVBean = new MaxCheckOneKeyRSTBean();
            maxCheckIVBean.setTitle(mTitlesRST[i]);
            listTemp.add(maxCheckIVBean);
        }
        mAdapterRST.replaceData(listTemp);
    }

    /**
     * Index of the next RST block. With a single block it stays at 0.
     */
    private int countRST = 0;
    int[][] funsRST = {{0x0014, 6000, 6124}};
    /**
     * RST read loop. Parsed values go straight into the mListRST rows and are saved with
     * MaxUtil.saveRSTBean after the block.
     */
    Handler mHandlerRST = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: //发送成功
                    BtnDelayUtil.sendMessage(this);
                    Message.obtain().what = 100;
                    mHandlerRST.sendEmptyMessageDelayed(100, 3000);
                    LogUtil.i("发送消息:" + (String) msg.obj);
                    break;
                case 303:
                    if (nowTimeCount < 2) {
                        LogUtil.e("重连nowTimecount:" + nowTimeCount);
                        BtnDelayUtil.receiveMessage(this);
                        sendEmptyMessage(5);
                        nowTimeCount++;
                        break;
                    } else {
                        nowTimeCount = 0;
                    }
                case 6: //读取操作返回错误
                    LogUtil.e("nowTimecount:" + nowTimeCount);
                    try {
                        MyControl.showJumpWifiSet(MaxCheckOneKey1500Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reStartBtn();
                    break;
                case -1://连接失败或断开连接
                case 0: {
                    countRST = 0;
                    SocketClientUtil.close(mClientUtilRST);
                }
                break;
                case 5:
                    if (countRST < funsRST.length) {
                        sendMsg(mClientUtilRST, funsRST[countRST]);
                    }
                    break;
                case 7: //接受回复
                    nowTimeCount = 0;
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        if (ModbusUtil.checkModbus(bytes)) {
                            RegisterParseUtil.parseMaxErrRST(mListRST, bytes, countRST);
                            mAdapterRST.notifyDataSetChanged();
                        }
                        noticeUpdateTime(countRST + 1, true, 4);
                        if (countRST < funsRST.length - 1) {
                            countRST++;
                            mHandlerRST.sendEmptyMessage(5);
                        } else {
                            SqliteUtil.setListJson("max_onekey_last_data4", MaxUtil.saveRSTBean(mListRST));
                            countRST = 0;
                            SocketClientUtil.close(mClientUtilRST);
                            BtnDelayUtil.refreshFinish();
                            startReal();
                        }
                        LogUtil.i("接收消息:" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                        countRST = 0;
                        SocketClientUtil.close(mClientUtilRST);
                        Mydialog.Dismiss();
                        startReal();
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext);
                    break;
            }
        }
    };
    /**
     * Write target of the RST start step: the single value 1 at 266.
     */
    private int[] nowSetRST = {0x0010, 266, 266};
    private int[] valueRST = {1};
    /**
     * Runs the RST write step and the progress ticks while RST is running. A good write starts the
     * read after waitTime3 (20 s).
     */
    Handler mHandlerWriteRST = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessageWrite(this);
                    if (nowSetRST != null && nowSetRST[2] != -1) {
                        sendBytesRST = SocketClientUtil.sendMsgToServer10(mClientUtilWriterRST, nowSetRST, valueRST);
                        LogUtil.i("发送写入：" + SocketClientUtil.bytesToHexString(sendBytesRST));
                    } else {
                        toast("系统错误，请重启应用");
                    }
                    break;
                case 303:
                    if (nowTimeCount < 2) {
                        LogUtil.e("重连nowTimecount:" + nowTimeCount);
                        BtnDelayUtil.receiveMessage(this);
                        sendEmptyMessage(5);
                        nowTimeCount++;
                        break;
                    } else {
                        nowTimeCount = 0;
                    }
                case 6: //操作返回错误
                    LogUtil.e("nowTimecount:" + nowTimeCount);
                    try {
                        MyControl.showJumpWifiSet(MaxCheckOneKey1500Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reStartBtn();
                    break;
                case -1://连接失败或断开连接
                case 0: {
                    countAC = 0;
                    SocketClientUtil.close(mClientUtilWriterRST);
                }
                break;
                case 7: //接受写入返回
                    nowTimeCount = 0;
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        if (MaxUtil.isCheckFull10(mContext, bytes)) {
                            sendEmptyMessageDelayed(12, waitTime3);
                            noticeUpdateTime(-1, true, 4);
                        } else {
                            noticeUpdateTime(-1, false, 4);
                            reStartBtn();
                        }
                        LogUtil.i("接收写入：" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        SocketClientUtil.close(mClientUtilWriterRST);
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                case 12:
                    noticeUpdateTime(0, true, 4);
                    connectServerRST();
                    break;
                case 200:
                    int diffTime = nextTime3 - nowTime3;
                    if (posTimeRST < diffTime) {
                        posTimeRST += diffTime / updataUiTime3;
                    } else {
                        posTimeRST = diffTime;
                    }

                    // RST runs first in startReal, so countProgressTime adds no earlier section
                    // for it. Its type 3 falls outside the switch and gets no offset.
                    int width = mWidth * countProgressTime(3, nowTime3 + posTimeRST) / totalTime;
                    String valueStr2 = String.format("%s%d%%", readStr2, countProgressTime(3, nowTime3 + posTimeRST) * 100 / totalTime);
                    LogUtil.i(String.format("进度：%s", valueStr2));
                    mTvStart.setText(valueStr2);
                    mTvTitle.setText(valueStr2);
                    // nowTime3 ends at 800 + 20000 + 800 = 21600, which equals totalTime3 when the
                    // write step ran.
                    if (nowTime3 == totalTime3) {
                        mTvStart.setText(readStr1);
                        mTvTitle.setText(titleStr);
                        width = 0;
                    } else {
                        sendEmptyMessageDelayed(200, diffTime / updataUiTime3);
                    }
                    mViewParams.width = width;
                    mReadView.setLayoutParams(mViewParams);
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext);
                    break;
            }
        }
    };


    /**
     *
     */
    private void connectServerRST() {
        // A new read client for each pass, reporting through mHandlerRST.
        mClientUtilRST = SocketClientUtil.newInstance();
        if (mClientUtilRST != null) {
            mClientUtilRST.connect(mHandlerRST);
        }
    }

    /**
     * Opens the RST write socket, which mHandlerWriteRST closes on the reply.
     */
    private void writeRegisterValueRST() {
        mClientUtilWriterRST = SocketClientUtil.connectServer(mHandlerWriteRST);
    }

    private int countISO = 0;
    /**
     * A single ISO read block with the same range as THDV and RST.
     */
    int[][] funsISO = {{0x0014, 6000, 6124}};
    /**
     * ISO read loop. The reply is parsed into mISOBean and saved under max_onekey_last_data5 after
     * the block.
     */
    Handler mHandlerISO = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: //发送成功
                    BtnDelayUtil.sendMessage(this);
                    Message.obtain().what = 100;
                    mHandlerISO.sendEmptyMessageDelayed(100, 3000);
                    LogUtil.i("发送消息:" + (String) msg.obj);
                    break;
                case 303:
                    if (nowTimeCount < 2) {
                        BtnDelayUtil.receiveMessage(this);
                        LogUtil.e("重连nowTimecount:" + nowTimeCount);
                        sendEmptyMessage(5);
                        nowTimeCount++;
                        break;
                    } else {
                        nowTimeCount = 0;
                    }
                case 6: //读取操作返回错误
                    try {
                        LogUtil.e("nowTimecount:" + nowTimeCount);
                        MyControl.showJumpWifiSet(MaxCheckOneKey1500Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reStartBtn();
                    break;
                case -1://连接失败或断开连接
                case 0: {
                    countISO = 0;
                    SocketClientUtil.close(mClientUtilISO);
                }
                break;
                case 5:
                    if (countISO < funsISO.length) {
                        sendMsg(mClientUtilISO, funsISO[countISO]);
                    }
                    break;
                case 7: //接受回复
                    nowTimeCount = 0;
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        if (ModbusUtil.checkModbus(bytes)) {
                            // parseMaxErrISO fills mISOBean, and tvISO only changes when that
                            // gives a non-empty value.
                            RegisterParseUtil.parseMaxErrISO(mISOBean, bytes, countISO);
                            if (mISOBean != null && !TextUtils.isEmpty(mISOBean.getIsoValue())) {
                                tvISO.setText(mISOBean.getIsoValue());
                            }
                        }
                        noticeUpdateTime(countISO + 1, true, 5);
                        if (countISO < funsISO.length - 1) {
                            countISO++;
                            mHandlerISO.sendEmptyMessage(5);
                        } else {
                            SqliteUtil.setListJson("max_onekey_last_data5", MaxUtil.saveISOBean(mISOBean));
                            countISO = 0;
                            SocketClientUtil.close(mClientUtilISO);
                            BtnDelayUtil.refreshFinish();
                            startReal();
                        }
                        LogUtil.i("接收消息:" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                        countISO = 0;
                        SocketClientUtil.close(mClientUtilISO);
                        Mydialog.Dismiss();
                        startReal();
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext);
                    break;
            }
        }
    };
    /**
     * Write target of the ISO start step: the single value 1 at 309.
     */
    private int[] nowSetISO = {0x0010, 309, 309};
    private int[] valueISO = {1};
    /**
     * Runs the ISO write step and the progress ticks while ISO is running. A good write starts the
     * read after waitTime4 (30 s).
     */
    Handler mHandlerWriteISO = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessageWrite(this);
                    if (nowSetISO != null && nowSetISO[2] != -1) {
                        sendBytesISO = SocketClientUtil.sendMsgToServer10(mClientUtilWriterISO, nowSetISO, valueISO);
                        LogUtil.i("发送写入：" + SocketClientUtil.bytesToHexString(sendBytesISO));
                    } else {
                        toast("系统错误，请重启应用");
                    }
                    break;
                case 303:
                    if (nowTimeCount < 2) {
                        LogUtil.e("重连nowTimecount:" + nowTimeCount);
                        BtnDelayUtil.receiveMessage(this);
                        sendEmptyMessage(5);
                        nowTimeCount++;
                        break;
                    } else {
                        nowTimeCount = 0;
                    }
                case 6: //操作返回错误
                    try {
                        LogUtil.e("nowTimecount:" + nowTimeCount);
                        MyControl.showJumpWifiSet(MaxCheckOneKey1500Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reStartBtn();
                    break;
                case -1://连接失败或断开连接
                case 0: {
                    countISO = 0;
                    SocketClientUtil.close(mClientUtilWriterISO);
                }
                break;
                case 7: //接受写入返回
                    nowTimeCount = 0;
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        if (MaxUtil.isCheckFull10(mContext, bytes)) {
                            sendEmptyMessageDelayed(12, waitTime4);
                            noticeUpdateTime(-1, true, 5);
                        } else {
                            noticeUpdateTime(-1, false, 5);
                            reStartBtn();
                        }
                        LogUtil.i("接收写入：" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        SocketClientUtil.close(mClientUtilWriterISO);
                        BtnDelayUtil.refreshFinish();
                    }
                    break;
                case 12:
                    noticeUpdateTime(0, true, 5);
                    connectServerISO();
                    break;
                case 200:
                    int diffTime = nextTime4 - nowTime4;
                    if (posTimeISO < diffTime) {
                        posTimeISO += diffTime / updataUiTime4;
                    } else {
                        posTimeISO = diffTime;
                    }

                    // ISO runs last, so its offset is the sum of every other chosen section.
                    int width = mWidth * countProgressTime(4, nowTime4 + posTimeISO) / totalTime;
                    String valueStr2 = String.format("%s%d%%", readStr2, countProgressTime(4, nowTime4 + posTimeISO) * 100 / totalTime);
                    LogUtil.i(String.format("进度：%s", valueStr2));
                    mTvStart.setText(valueStr2);
                    mTvTitle.setText(valueStr2);
                    // nowTime4 ends at 800 + 30000 + 800 = 31600, which equals totalTime4 when the
                    // write step ran.
                    if (nowTime4 == totalTime4) {
                        mTvStart.setText(readStr1);
                        mTvTitle.setText(titleStr);
                        width = 0;
                    } else {
                        sendEmptyMessageDelayed(200, diffTime / updataUiTime4);
                    }
                    mViewParams.width = width;
                    mReadView.setLayoutParams(mViewParams);
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext);
                    break;
            }
        }
    };

    /**
     * A new read client for each pass, reporting through mHandlerISO.
     */
    private void connectServerISO() {
        mClientUtilISO = SocketClientUtil.newInstance();
        if (mClientUtilISO != null) {
            mClientUtilISO.connect(mHandlerISO);
        }
    }

    /**
     * Opens the ISO write socket, which mHandlerWriteISO closes on the reply.
     */
    private void writeRegisterValueISO() {
        mClientUtilWriterISO = SocketClientUtil.connectServer(mHandlerWriteISO);
    }


    /**
     * IV
     */
    private void initRecyclerViewIV() {
        // Builds the IV section: a list header with the x value and two column titles, 32 default
        // rows, and then the chart with any saved curves.
        recyclerViewIV.setLayoutManager(new LinearLayoutManager(this));
        mListIV = new ArrayList<>();
        // A MaxCheckIV1500Adapter is kept in the MaxCheckIVAdapter field, which the assignment
        // shows to be its supertype.
        mAdapterIV = new MaxCheckIV1500Adapter(R.layout.item_max_check_iv_act, mListIV);
        View header = LayoutInflater.from(mContext).inflate(R.layout.header_max_check_iv_act, recyclerViewIV, false);
        tvXValue = (TextView) header.findViewById(R.id.tvXValue);
        tvTitle1 = (TextView) header.findViewById(R.id.tvTitle1);
        tvTitle2 = (TextView) header.findViewById(R.id.tvTitle2);
        mAdapterIV.addHeaderView(header);
        recyclerViewIV.setAdapter(mAdapterIV);
        initRecyclerDataIV(null);
        initLineChartIV();
    }

    //IV
    public void initRecyclerDataIV(List<MaxCheckIVBean> list) {
        // A non-empty list replaces the rows. Otherwise there is one row per colors entry, titled
        // 1 to 32, with the parsed color int as its swatch.
        if (list != null && list.size() != 0) {
            mAdapterIV.replaceData(list);
            return;
        }
        List<MaxCheckIVBean> listTemp = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            MaxCheckIVBean maxCheckIVBean = new MaxCheckIVBean();
            maxCheckIVBean.setImgColorId(Color.parseColor(colors[i]));
            maxCheckIVBean.setTitle(String.valueOf(i + 1));
            listTemp.add(maxCheckIVBean);
        }
        mAdapterIV.replaceData(listTemp);
    }

    /**
     * IVChart
     */
    private void initLineChartIV() {
        // Sets up the IV line chart. A tap on empty space sends its x to getValuesByEntryIV, and
        // the axis description labels x as V(V).
        MaxUtil.initLineChart(mContext, lineChartIV, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white,
                R.color.grid_bg_white, R.color.highLightColor, false, R.string.m4, R.string.m5, new OnEmptyListener() {
                    @Override
                    public void onEmpty(Entry e, Highlight highlight) {
                        LogUtil.i("x位置" + e.getX());
                        getValuesByEntryIV(e);
                    }
                });
        lineChartIV.getAxisLeft().setAxisMinimum(0);
        Description description = new Description();
        description.setText("V(V)");
        description.setTextColor(ContextCompat.getColor(this, R.color.grid_bg_white));
        lineChartIV.setDescription(description);

        // Order: empty curves, then saved curves, then drawing, then filling the rows at x = 1.
        // The rows are filled only when saved curves were found.
        initDataIV();
        initLastDataIV();
        MaxUtil.setLineChartDataSpeColor(mContext, lineChartIV, dataList, colors, colors, dataList.size(), R.color.highLightColor, false);
        hideIVLast();

    }

    private void initLastDataIV() {
        // When nothing is saved under max_onekey_last_data1, dataList keeps its empty curves and
        // entryListIv stays null.
        List<ArrayList<Entry>> lists = MaxUtil.getEntryList(SqliteUtil.getListJson("max_onekey_last_data1"));
        entryListIv = lists;
        if (lists != null) {
            dataList = lists;
        }
    }

    /**
     * Resets to one empty curve per colors entry. onViewClicked calls this before a run that
     * includes IV.
     */
    public void initDataIV() {
        dataList = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            dataList.add(entries);
        }
    }

    /**
     * The same lookup as getValuesByEntryAC, applied to the IV rows. The peak comes from setMax,
     * so it depends on whether the chart shows I-V or P-V.
     */
    private void getValuesByEntryIV(Entry e) {
        List<ILineDataSet> dataSets = lineChartIV.getData().getDataSets();
        if (dataSets != null) {
            for (int i = 0; i < dataSets.size(); i++) {
                float valueX = e.getX();
                LineDataSet lineDataSet = (LineDataSet) dataSets.get(i);
                List<Entry> mEntries = lineDataSet.getValues();
                MaxCheckIVBean maxBean = mListIV.get(i);
                maxBean.setxValue(String.valueOf((int) valueX));
                if (valueX > lineDataSet.getXMax()) {
                    maxBean.setyValue(String.valueOf(0f));
                } else {
                    float valueY = 0;
                    List<Entry> entries = lineDataSet.getEntriesForXValue(valueX);
                    if (entries != null && entries.size() > 0) {
                        Entry entry = entries.get(0);
                        valueY = entry.getY();
                    } else {
                        if (mEntries != null) {
                            float x = 0;
                            float y = 0;
                            float x2 = 0;
                            float y2 = 0;
                            for (int j = 0, length = mEntries.size(); j < length; j++) {
                                Entry entry = mEntries.get(j);
                                if (entry.getX() > valueX) {
                                    x2 = entry.getX();
                                    y2 = entry.getY();
                                    if (j > 0) {
                                        entry = mEntries.get(j - 1);
                                        x = entry.getX();
                                        y = entry.getY();
                                    }
                                    break;
                                }
                            }
                            valueY = MaxUtil.getValueByPos(x, y, x2, y2, valueX);
                            valueY = (float) Arith.round(valueY, 1);
                        }
                    }
                    maxBean.setyValue(String.valueOf(valueY));
                }
                setMax(lineDataSet, mEntries, maxBean);
            }
            mAdapterIV.notifyDataSetChanged();
        }
    }

    /**
     * Fills a row's peak. Negative maxima are clamped to 0. In P-V mode the x is taken from the
     * first point whose y equals the maximum. In I-V mode the largest x and the largest y are
     * reported as a pair, and they may come from different points.
     */
    private void setMax(LineDataSet lineDataSet, List<Entry> mEntries, MaxCheckIVBean maxBean) {
        //获取最大值
        float valueYMax = lineDataSet.getYMax();
        float xMax = lineDataSet.getXMax();
        if (xMax < 0) {
            xMax = 0;
        }
        if (valueYMax < 0) {
            valueYMax = 0;
        }
        if (mIPType == 1) {
            if (mEntries != null) {
                for (Entry entry : mEntries) {
                    // When every y is negative, the clamped maximum is 0 and no point matches, so
                    // the row keeps its previous peak.
                    if (entry.getY() == valueYMax) {
                        maxBean.setxMaxValue(String.valueOf((int) entry.getX()));
                        maxBean.setyMaxValue(String.valueOf(valueYMax));
                        break;
                    }
                }
            }
        } else {
            maxBean.setxMaxValue(String.valueOf((int) xMax));
            maxBean.setyMaxValue(String.valueOf(valueYMax));
        }
    }

    /**
     * Opens the IV write socket. mHandlerWrite sends the write and closes the socket on the reply.
     */
    private void writeRegisterValue() {
        mClientUtilWriter = SocketClientUtil.connectServer(mHandlerWrite);
    }


    /**
     *
     */
    private void connectServer() {
        // A new read client for each IV pass, reporting through mHandler.
        mClientUtil = SocketClientUtil.newInstance();
        if (mClientUtil != null) {
            mClientUtil.connect(mHandler);
        }
    }

    /**
     * @param clientUtil
     * @param fun
     */
    private void sendMsg(SocketClientUtil clientUtil, int[] fun) {
        // Builds the read frame from a block's three values with ModbusUtil.sendMsg. With no
        // client, it calls connectServer, which opens the IV read connection whichever section
        // called.
        if (clientUtil != null) {
            clientUtil.sendMsg(ModbusUtil.sendMsg(fun[0], fun[1], fun[2]));
        } else {
            connectServer();
        }
    }

    /**
     * After a full IV pass has redrawn every curve, this clears the curves whose rows the user had
     * hidden. Header rows are left out of the count, and rows beyond the chart's data sets are
     * skipped.
     */
    public void initNoSelectDataIv() {
        int count = lineChartIV.getData().getDataSetCount();
        int itemCount = mAdapterIV.getItemCount() - mAdapterIV.getHeaderLayoutCount();
        for (int i = 0; i < itemCount; i++) {
            if (!mAdapterIV.getItem(i).isSelect() && count > i) {
                MaxUtil.clearDataSetByIndex(lineChartIV, i);
            }

        }
    }

    /**
     * Retry counter shared by all ten handlers. It rises on each 303 retry and is reset by any
     * reply, by startReal, and once it passes 2.
     */
    int nowTimeCount = 0;
    private final int TIME_COUNT = 2;

    /**
     * @param i       索引（从0开始）
     * @param success
     */
    public void noticeUpdateTime(int i, boolean success, int item) {
        // Moves one section's progress window, where item picks the section: 1 IV, 2 AC, 3 THDV, 4
        // RST, 5 ISO. i = -1 marks a write reply and opens a window as long as the section's wait.
        // Any other i up to the block count opens one read budget. The old end becomes the new
        // start, and posTime restarts at 0. IV example: 0 to 800, then 800 to 60800, 60800 to
        // 61600, and 32 replies end at 86400.
        if (item == 1) {
            posTime = 0;

            // An i above the block count leaves the window unchanged. The success flag gives the
            // same update in both branches.
            if (i <= funs.length) {
                if (i == -1) {
                    if (success) {
                        // Sets the first-pass flag again, so totalTime() and startReal treat the
                        // next pass as one with a write step.
                        isFirst = true;
                        nowTime = nextTime;
                        nextTime = nowTime + waitTime;
                    } else {
                        isFirst = true;
                        nowTime = nextTime;
                        nextTime = nowTime + waitTime;
                    }
                } else {
                    nowTime = nextTime;
                    nextTime = nowTime + readTimeOne;
                }
            }
        } else if (item == 2) {
            posTimeAC = 0;
            if (i <= funsAC.length) {
                if (i == -1) {
                    if (success) {
                        isFirst1 = true;
                        nowTime1 = nextTime1;
                        nextTime1 = nowTime1 + waitTime1;
                    } else {
                        isFirst1 = true;
                        nowTime1 = nextTime1;
                        nextTime1 = nowTime1 + waitTime1;
                    }
                } else {
                    nowTime1 = nextTime1;
                    nextTime1 = nowTime1 + readTimeOne1;
                }
            }
        } else if (item == 3) {
            posTimeTHDV = 0;
            if (i <= funsTHDV.length) {
                if (i == -1) {
                    if (success) {
                        isFirst2 = true;
                        nowTime2 = nextTime2;
                        nextTime2 = nowTime2 + waitTime2;
                    } else {
                        isFirst2 = true;
                        nowTime2 = nextTime2;
                        nextTime2 = nowTime2 + waitTime2;
                    }
                } else {
                    nowTime2 = nextTime2;
                    nextTime2 = nowTime2 + readTimeOne2;
                }
            }
        } else if (item == 4) {
            posTimeRST = 0;
            if (i <= funsRST.length) {
                if (i == -1) {
                    if (success) {
                        isFirst3 = true;
                        nowTime3 = nextTime3;
                        nextTime3 = nowTime3 + waitTime3;
                    } else {
                        isFirst3 = true;
                        nowTime3 = nextTime3;
                        nextTime3 = nowTime3 + waitTime3;
                    }
                } else {
                    nowTime3 = nextTime3;
                    nextTime3 = nowTime3 + readTimeOne3;
                }
            }
        } else if (item == 5) {
            posTimeISO = 0;
            if (i <= funsISO.length) {
                if (i == -1) {
                    if (success) {
                        isFirst4 = true;
                        nowTime4 = nextTime4;
                        nextTime4 = nowTime4 + waitTime4;
                    } else {
                        isFirst4 = true;
                        nowTime4 = nextTime4;
                        nextTime4 = nowTime4 + waitTime4;
                    }
                } else {
                    nowTime4 = nextTime4;
                    nextTime4 = nowTime4 + readTimeOne4;
                }
            }
        }
    }

    /**
     * Offset within the current window for each section's ticks. noticeUpdateTime and startReal
     * reset it to 0, and the tick caps it at the window length.
     */
    int posTime = 0;
    int posTimeAC = 0;
    int posTimeTHDV = 0;
    int posTimeRST = 0;
    int posTimeISO = 0;
    /**
     * Runs the IV write step and the progress ticks while IV is running. A good write starts the
     * reads after waitTime (60 s) through message 12.
     */
    Handler mHandlerWrite = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    BtnDelayUtil.sendMessageWrite(this);
                    if (nowSet != null && nowSet[2] != -1) {
                        sendBytes = SocketClientUtil.sendMsgToServer10(mClientUtilWriter, nowSet, values);
                        LogUtil.i("发送写入：" + SocketClientUtil.bytesToHexString(sendBytes));
                    } else {
                        toast("系统错误，请重启应用");
                    }
                    break;
                case 303:
                    if (nowTimeCount < 2) {
                        LogUtil.e("重连nowTimecount:" + nowTimeCount);
                        BtnDelayUtil.receiveMessage(this);
                        sendEmptyMessage(5);
                        nowTimeCount++;
                        break;
                    } else {
                        nowTimeCount = 0;
                    }
                case 6: //操作返回错误
                    try {
                        LogUtil.e("nowTimecount:" + nowTimeCount);
                        MyControl.showJumpWifiSet(MaxCheckOneKey1500Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reStartBtn();
                    break;
                case -1://连接失败或断开连接
                case 0: {
                    count = 0;
                    SocketClientUtil.close(mClientUtilWriter);
                }
                break;
                case 7: //接受写入返回
                    nowTimeCount = 0;
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        if (MaxUtil.isCheckFull10(mContext, bytes)) {
                            mHandlerWrite.sendEmptyMessageDelayed(12, waitTime);
                            noticeUpdateTime(-1, true, 1);
                        } else {
                            noticeUpdateTime(-1, false, 1);
                            reStartBtn();
                        }
                        LogUtil.i("接收写入：" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        SocketClientUtil.close(mClientUtilWriter);
                        BtnDelayUtil.refreshFinish();
                    }

                    break;
                case 12:
                    noticeUpdateTime(0, true, 1);
                    connectServer();
                    break;
                case 200:
                    int diffTime = nextTime - nowTime;
                    if (posTime < diffTime) {
                        posTime += diffTime / updataUiTime;
                    } else {
                        posTime = diffTime;
                    }

                    // IV's offset is the RST budget when RST is chosen, because RST runs first.
                    int width = mWidth * countProgressTime(0, nowTime + posTime) / totalTime;
                    String valueStr2 = String.format("%s%d%%", readStr2, countProgressTime(0, nowTime + posTime) * 100 / totalTime);
                    mTvStart.setText(valueStr2);
                    mTvTitle.setText(valueStr2);
                    // nowTime ends at 800 + 60000 + 32 * 800 = 86400, which equals totalTime0 =
                    // 60000 + 800 * 33 when the write step ran.
                    if (nowTime == totalTime0) {
                        mTvStart.setText(readStr1);
                        mTvTitle.setText(titleStr);
                        width = 0;
                    } else {
                        sendEmptyMessageDelayed(200, diffTime / updataUiTime);
                    }
                    mViewParams.width = width;
                    mReadView.setLayoutParams(mViewParams);
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext);
                    break;
            }
        }
    };
    /**
     * Write target of the IV start step: the single value 1 at 250.
     */
    int[] nowSet = {0x0010, 250, 250};
    private int[] values = {1};
    /**
     * IV read loop over the 32 blocks of funs, on the same message codes as the other read
     * handlers.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: //发送成功
                    BtnDelayUtil.sendMessage(this);
                    Message.obtain().what = 100;
                    mHandler.sendEmptyMessageDelayed(100, 3000);
                    LogUtil.i("发送消息:" + (String) msg.obj);
                    break;
                case 303:
                    if (nowTimeCount < 2) {
                        LogUtil.e("重连nowTimecount:" + nowTimeCount);
                        BtnDelayUtil.receiveMessage(this);
                        sendEmptyMessage(5);
                        nowTimeCount++;
                        break;
                    } else {
                        nowTimeCount = 0;
                    }
                case 6: //读取操作返回错误
                    LogUtil.e("nowTimecount:" + nowTimeCount);
                    try {
                        MyControl.showJumpWifiSet(MaxCheckOneKey1500Activity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reStartBtn();
                    break;
                case -1://连接失败或断开连接
                case 0: {
                    count = 0;
                    SocketClientUtil.close(mClientUtil);
                }
                break;
                case 5:
                    if (count < funs.length) {
                        sendMsg(mClientUtil, funs[count]);
                    }
                    break;
                case 7: //接受回复
                    nowTimeCount = 0;
                    BtnDelayUtil.receiveMessage(this);
                    try {
                        byte[] bytes = (byte[]) msg.obj;
                        if (ModbusUtil.checkModbus(bytes)) {
                            // parseMax14 writes block count into dataList. The chart is then
                            // redrawn in the current I-V or P-V mode, and the peak of row count is
                            // refreshed.
                            RegisterParseUtil.parseMax14(dataList, bytes, count);
                            setIPVData(mIPType);
                            updateMax(count);
                        }
                        noticeUpdateTime(count + 1, true, 1);
                        if (count < funs.length - 1) {
                            count++;
                            mHandler.sendEmptyMessage(5);
                        } else {
                            // After all 32 blocks, the curves are saved, the curves the user had
                            // hidden are hidden again, and the run moves on to the next section.
                            SqliteUtil.setListJson("max_onekey_last_data1", MaxUtil.saveList(dataList));
                            initNoSelectDataIv();
                            count = 0;
                            SocketClientUtil.close(mClientUtil);
                            BtnDelayUtil.refreshFinish();
                            startReal();
                        }
                        LogUtil.i("接收消息:" + SocketClientUtil.bytesToHexString(bytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                        count = 0;
                        SocketClientUtil.close(mClientUtil);
                        Mydialog.Dismiss();
                        startReal();
                    }
                    break;
                default:
                    BtnDelayUtil.dealMaxBtn(this, msg.what, mContext);
                    break;
            }

        }
    };


    byte offset = 88;
    //在initString中重新生成
    int[][] funs = {{0x0014, 88, 88 + 124}, {0x0014, 125, 88 + 249}, {0x0014, 250, 88 + 374}, {0x0014, 375, 88 + 499},
            {0x0014, 500, 88 + 624}, {0x0014, 625, 88 + 749}, {0x0014, 750, 88 + 874}, {0x0014, 875, 88 + 999},
            {0x0014, 1000, 88 + 1124}, {0x0014, 1125, 88 + 1249}, {0x0014, 1250, 88 + 1374}, {0x0014, 1375, 88 + 1499},
            {0x0014, 1500, 88 + 1624}, {0x0014, 1625, 88 + 1749}, {0x0014, 1750, 88 + 1874}, {0x0014, 1875, 88 + 1999},
            {0x0014, 2000, 88 + 2124}, {0x0014, 2125, 88 + 2249}, {0x0014, 2250, 88 + 2374}, {0x0014, 2375, 88 + 2499},
            {0x0014, 2500, 88 + 2624}, {0x0014, 2625, 88 + 2749}, {0x0014, 2750, 88 + 2874}, {0x0014, 2875, 88 + 2999},
            {0x0014, 3000, 88 + 3124}, {0x0014, 3125, 88 + 3249}, {0x0014, 3250, 88 + 3374}, {0x0014, 3375, 88 + 3499},
            {0x0014, 3500, 88 + 3624}, {0x0014, 3625, 88 + 3749}, {0x0014, 3750, 88 + 3874}, {0x0014, 3875, 88 + 3999}};
    /**
     *
     */
    private void reStartBtn() {
        // Stops every section: it cancels each section's ticks (200), pending read starts (12) and
        // queued block sends (5), closes all ten sockets, and resets the bar and labels. Only the
        // IV block index is reset here.
        isReading = false;
        count = 0;
        mHandlerWrite.removeMessages(200);
        mHandlerWrite.removeMessages(12);
        mHandler.removeMessages(5);
        SocketClientUtil.close(mClientUtilWriter);
        SocketClientUtil.close(mClientUtil);

        mHandlerWriteAC.removeMessages(200);
        mHandlerWriteAC.removeMessages(12);
        mHandlerAC.removeMessages(5);
        SocketClientUtil.close(mClientUtilWriterAC);
        SocketClientUtil.close(mClientUtilAC);

        mHandlerWriteTHDV.removeMessages(200);
        mHandlerWriteTHDV.removeMessages(12);
        mHandlerTHDV.removeMessages(5);
        SocketClientUtil.close(mClientUtilWriterTHDV);
        SocketClientUtil.close(mClientUtilTHDV);

        mHandlerWriteRST.removeMessages(200);
        mHandlerWriteRST.removeMessages(12);
        mHandlerRST.removeMessages(5);
        SocketClientUtil.close(mClientUtilWriterRST);
        SocketClientUtil.close(mClientUtilRST);

        mHandlerWriteISO.removeMessages(200);
        mHandlerWriteISO.removeMessages(12);
        mHandlerISO.removeMessages(5);
        SocketClientUtil.close(mClientUtilWriterISO);
        SocketClientUtil.close(mClientUtilISO);

        // Width 0 hides the bar until the next run starts ticking.
        mViewParams.width = 0;
        mReadView.setLayoutParams(mViewParams);
        mTvStart.setText(readStr1);
        mTvTitle.setText(titleStr);
    }

    /**
     * The whole content view, passed to ShareUtil.sharePermissions by the header's share or
     * screenshot action.
     */
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    /**
     * 更新最大值
     *
     * @param position
     */
    private void updateMax(int position) {
        // Refreshes the peak of one IV row after its block has been parsed. The block index is
        // also used as the data set and row index, and positions beyond the data sets are ignored.
        LineData lineData = lineChartIV.getData();
        List<ILineDataSet> dataSets = lineData.getDataSets();
        if (dataSets.size() > position) {
            LineDataSet dataSet = (LineDataSet) dataSets.get(position);
            List<Entry> mEntries = dataSet.getValues();
            MaxCheckIVBean maxCheckIVBean = mListIV.get(position);
            setMax(dataSet, mEntries, maxCheckIVBean);
            mAdapterIV.notifyDataSetChanged();
        }
    }

    /**
     *
     */
    private void initIntent() {
        // Reads the title and content extras. Without a content extra, mContentSelect stays null
        // and the contains calls in onCreate throw.
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            mContentSelect = intent.getStringExtra("content");
        }
    }

    /**
     *
     */
    private void initHeaderView() {
        // The back arrow stops any running read before closing the screen.
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reStartBtn();
                finish();
            }
        });
        setHeaderTitle(headerView, titleStr);
        // ShareUtil.isShare chooses between a share label and a screenshot label. Both call
        // sharePermissions with the scroll view and shareListener and differ only in the last
        // flag.
        if (ShareUtil.isShare(this)) {
            setHeaderTvTitle(headerView, getString(R.string.m分享), v -> ShareUtil.sharePermissions(2, MaxCheckOneKey1500Activity.this, getLocalClassName() + ".png", titleStr, mScrollView, shareListener, true));
        } else {
            setHeaderTvTitle(headerView, getString(R.string.m304截图), v -> ShareUtil.sharePermissions(2, MaxCheckOneKey1500Activity.this, getLocalClassName() + ".png", titleStr, mScrollView, shareListener, false));
        }
    }

    /**
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops every section and closes its sockets, then the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            reStartBtn();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports the outcome of a share with a toast. An error adds the throwable's message after the
     * failure text.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            toast(R.string.all_success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toast(getString(R.string.all_failed) + "," + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toast(R.string.all_no);
        }
    };

    /**
     * Redraws the IV chart as I-V (type 0, the raw curves) or P-V (type 1, each point's y replaced
     * by x * y rounded to a whole number). Any other type leaves the chart as it is.
     */
    public void setIPVData(int type) {
        switch (type) {
            case 0:
                MaxUtil.setLineChartDataSpeColor(mContext, lineChartIV, dataList, colors, colors, dataList.size(), R.color.highLightColor, false);
                break;
            case 1:
                newLists = new ArrayList<>();
                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        ArrayList<Entry> entries = new ArrayList<>();
                        ArrayList<Entry> value = dataList.get(i);
                        for (int j = 0; j < value.size(); j++) {
                            Entry entry = new Entry();
                            Entry entryTemp = value.get(j);
                            double x = entryTemp.getX();
                            double y = entryTemp.getY();
                            entry.setX((float) x);
                            // Example: a point at 600.5 V and 8.2 A becomes (600.5, 4924), because
                            // 4924.1 is rounded to 0 decimals and cast to int.
                            entry.setY((int) Arith.round(Arith.mul(x, y), 0));
                            entries.add(entry);
                        }
                        newLists.add(entries);
                    }
                }
                MaxUtil.setLineChartDataSpeColor(mContext, lineChartIV, newLists, colors, colors, newLists.size(), R.color.highLightColor, false);
                break;
        }
    }

    /**
     * Starts the next selected section in a fixed order: RST (3), IV (0), THDV (2), AC (1), ISO
     * (4). It removes that section's digit from nowContent. Each read handler calls this again
     * after its last block, so the sections run one after another. When no digit is left this ends
     * the run. The order must stay in step with the offsets in countProgressTime.
     */
    public void startReal() {
        // Clears the retry counter so each section starts with its full set of retries.
        nowTimeCount = 0;
        if (nowContent.contains("3")) {
            // Each branch resets its section's window to 0 to readTimeOne. It runs the write step
            // when the first flag is set and otherwise goes straight to reading, removes its
            // digit, and starts the tick loop on the write handler.
            nowTime3 = 0;
            posTimeRST = 0;
            nextTime3 = (nowTime3 + readTimeOne3);
            if (isFirst3) {
                writeRegisterValueRST();
            } else {
                connectServerRST();
            }
            nowContent = nowContent.replace("3", "");
            mHandlerWriteRST.sendEmptyMessage(200);
        } else if (nowContent.contains("0")) {
            nowTime = 0;
            posTime = 0;
            nextTime = readTimeOne;
            if (isFirst) {
                writeRegisterValue();
            } else {
                connectServer();
            }
            nowContent = nowContent.replace("0", "");
            mHandlerWrite.sendEmptyMessage(200);
        } else if (nowContent.contains("2")) {
            nowTime2 = 0;
            posTimeTHDV = 0;
            nowTime2 = 0;
            nextTime2 = readTimeOne2;
            // THDV bars start empty on every pass, unlike AC, which keeps the saved curves.
            initDataTHDV();
            if (isFirst2) {
                writeRegisterValueTHDV();
            } else {
                connectServerTHDV();
            }
            nowContent = nowContent.replace("2", "");
            mHandlerWriteTHDV.sendEmptyMessage(200);
        } else if (nowContent.contains("1")) {
            nowTime1 = 0;
            posTimeAC = 0;
            nextTime1 = (nowTime1 + readTimeOne1);
            if (isFirst1) {
                writeRegisterValueAC();
            } else {
                connectServerAC();
            }
            nowContent = nowContent.replace("1", "");
            mHandlerWriteAC.sendEmptyMessage(200);
        } else if (nowContent.contains("4")) {
            nowTime4 = 0;
            posTimeISO = 0;
            nextTime4 = (nowTime4 + readTimeOne4);
            if (isFirst4) {
                writeRegisterValueISO();
            } else {
                connectServerISO();
            }
            nowContent = nowContent.replace("4", "");
            mHandlerWriteISO.sendEmptyMessage(200);
        } else {
            // No digit is left, so the run is over and the next tap on the start label begins a
            // new one.
            isReading = false;
        }

    }

    /**
     * Recomputes each chosen section's budget and their sum. With a write step, a section costs
     * its wait plus one read budget per block plus one for the write. Without it, only the reads
     * count. Example with IV and AC both first: 86400 + 38600 = 125000.
     */
    public void totalTime() {
        totalTime = 0;
        if (mContentSelect.contains("0")) {
            if (isFirst) {
                totalTime0 = waitTime + readTimeOne * (funs.length + 1);
            } else {
                totalTime0 = readTimeOne * funs.length;
            }
            totalTime += totalTime0;
        }
        if (mContentSelect.contains("1")) {
            if (isFirst1) {
                totalTime1 = waitTime1 + readTimeOne1 * (funsAC.length + 1);
            } else {
                totalTime1 = readTimeOne1 * funsAC.length;
            }
            totalTime += totalTime1;
        }
        if (mContentSelect.contains("2")) {
            if (isFirst2) {
                totalTime2 = waitTime2 + readTimeOne2 * (funsTHDV.length + 1);
            } else {
                totalTime2 = readTimeOne2 * funsTHDV.length;
            }
            totalTime += totalTime2;
        }
        if (mContentSelect.contains("3")) {
            if (isFirst3) {
                totalTime3 = waitTime3 + readTimeOne3 * (funsRST.length + 1);
            } else {
                totalTime3 = readTimeOne3 * funsRST.length;
            }
            totalTime += totalTime3;
        }
        if (mContentSelect.contains("4")) {
            if (isFirst4) {
                totalTime4 = waitTime4 + readTimeOne4 * (funsISO.length + 1);
            } else {
                totalTime4 = readTimeOne4 * funsISO.length;
            }
            totalTime += totalTime4;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the THDV details image is handled here. It opens MaxCheckOneKeyTHDVDetailsActivity.
        if (v == ivTHDetails) {
            jumpTo(MaxCheckOneKeyTHDVDetailsActivity.class, false);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only AC rows react, through their llTotal view. The row's selected flag flips, its curve
        // is cleared or restored from dataListAC, and the Y axis is rescaled with MaxUtil.setMaxY.
        // The data set count check keeps rows without a curve from touching the chart.
        if (adapter == mAdapterAc) {
            switch (view.getId()) {
                case R.id.llTotal:
                    MaxCheckOneKeyAcBean item = mAdapterAc.getItem(position);
                    item.setSelect(!item.isSelect());
                    mAdapterAc.notifyDataSetChanged();
                    if (lineChartAC != null && lineChartAC.getData() != null && lineChartAC.getData().getDataSetCount() > position) {
                        if (!item.isSelect()) {
                            MaxUtil.clearDataSetByIndex(lineChartAC, position);
                        } else {
                            MaxUtil.replaceDataSet(lineChartAC, dataListAC, position);
                        }
                        MaxUtil.setMaxY(lineChartAC, true);
                        lineChartAC.invalidate();
                    }
                    break;
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on an IV row shows or hides its curve through adapterIv.
        if (adapter == mAdapterIV) {
            adapterIv(position);
        }
    }

    /**
     * Fills the IV rows at x = 1 only when saved curves were loaded, then drops the marker so a
     * later call does nothing.
     */
    public void hideIVLast() {
        if (entryListIv != null) {
            getValuesByEntryIV(new Entry(1, 0));
            entryListIv = null;
        }
    }

    /**
     * Toggles one IV row and its curve. Restoring uses newLists in P-V mode once it has been
     * built, and otherwise dataList. Any exception, such as one from a position without a row, is
     * printed and the toggle is left as far as it got.
     */
    private void adapterIv(int position) {
        try {
            MaxCheckIVBean item = mAdapterIV.getItem(position);
            item.setSelect(!item.isSelect());
            mAdapterIV.notifyDataSetChanged();
            if (lineChartIV != null && lineChartIV.getData() != null && lineChartIV.getData().getDataSetCount() > position) {
                LineData lineData = lineChartIV.getData();
                LineDataSet dataSet = (LineDataSet) lineData.getDataSets().get(position);
                if (!item.isSelect()) {
                    MaxUtil.clearDataSetByIndex(lineChartIV, position);
                } else {
                    if (mIPType == 1) {
                        if (newLists != null && newLists.size() > 0) {
                            MaxUtil.replaceDataSet(lineChartIV, newLists, position);
                        } else {
                            MaxUtil.replaceDataSet(lineChartIV, dataList, position);
                        }
                    } else {
                        MaxUtil.replaceDataSet(lineChartIV, dataList, position);
                    }
                }
                lineChartIV.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == radioGroup) {
            String unitY = "";
            switch (checkedId) {
                case R.id.rBtn1:           //I-V
                    mIPType = 0;
                    tvTitle1.setText("MPPT(Voc , Isc)");
                    tvTitle2.setText("(Vpv , Ipv)");
                    tvTileIV.setText("I-V");
                    tvXUnit.setText("V");
                    unitY = "A";
                    tvYUnit.setText("A");
                    break;
                default:        //P-V
                    mIPType = 1;
                    tvTitle1.setText("MPPT(Vmpp , Pmpp)");
                    tvTitle2.setText("(Vpv , Ppv)");
                    tvTileIV.setText("P-V");
                    tvXUnit.setText("V");
                    unitY = "W";
                    tvYUnit.setText("W");
                    break;
            }
            StringBuilder stringBuilder = new StringBuilder();
            if (mListIV != null) {
                String unitX = "V";

                for (int i = 0, length = mListIV.size(); i < length; i++) {
                    MaxCheckIVBean maxCheckIVBean = mListIV.get(i);
                    maxCheckIVBean.setxUnit(unitX);
                    maxCheckIVBean.setyUnit(unitY);
                    // Every hidden row is marked selected and its index recorded. After setIPVData
                    // redraws all curves, adapterIv flips the row back and clears its curve.
                    // Example: rows 2 and 5 hidden give "2_5", and both end up hidden again.
                    if (!maxCheckIVBean.isSelect()) {
                        maxCheckIVBean.setSelect(true);
                        stringBuilder.append(i).append("_");
                    }
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                mAdapterIV.notifyDataSetChanged();
            }
            //设置Y坐标模式
            lineChartIV.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Y labels are rounded to one decimal, so 12.345 shows as 12.3.
                    float round = Math.round(value * 10) / 10f;
                    return "" + round;
                }
            });

            setIPVData(mIPType);

            if (stringBuilder.length() > 0) {
                String[] split = String.valueOf(stringBuilder).split("_");
                for (String s : split) {
                    adapterIv(Integer.parseInt(s));
                }
            }
            getValuesByEntryIV(new Entry(1, 0));
        }

    }

    /**
     * Converts a time within one section into a time within the whole run by adding the budgets of
     * the chosen sections that startReal runs earlier, in the order RST, IV, THDV, AC, ISO. Type 0
     * is IV, 1 AC, 2 THDV and 4 ISO. Example: with RST and ISO chosen, ISO at 1000 ms returns
     * 21600 + 1000 = 22600.
     */
    public int countProgressTime(int type, int nowTime) {
        int totalTimeTemp = 0;
        switch (type) {
            case 4:
                if (mContentSelect.contains("3")) {
                    totalTimeTemp += totalTime3;
                }
                if (mContentSelect.contains("0")) {
                    totalTimeTemp += totalTime0;
                }
                if (mContentSelect.contains("2")) {
                    totalTimeTemp += totalTime2;
                }
                if (mContentSelect.contains("1")) {
                    totalTimeTemp += totalTime1;
                }
                break;
            case 2:
                if (mContentSelect.contains("3")) {
                    totalTimeTemp += totalTime3;
                }
                if (mContentSelect.contains("0")) {
                    totalTimeTemp += totalTime0;
                }
                break;
            case 1:
                if (mContentSelect.contains("3")) {
                    totalTimeTemp += totalTime3;
                }
                if (mContentSelect.contains("0")) {
                    totalTimeTemp += totalTime0;
                }
                if (mContentSelect.contains("2")) {
                    totalTimeTemp += totalTime2;
                }
                break;
            case 0:
                if (mContentSelect.contains("3")) {
                    totalTimeTemp += totalTime3;
                }
                break;

        }
        nowTime = (nowTime + totalTimeTemp);
        // Reaching the end of the run saves the current date as the last update time and shows it.
        // Each tick at or past the end saves it again.
        if (nowTime >= totalTime) {
            SharedPreferencesUnit.getInstance(mContext).put("max_onekey_last_time", MyUtils.getFormatDate(null, null));
            mTvLastTime.setText(String.format("%s%s", readStr3, (String) SharedPreferencesUnit.getInstance(mContext).get("max_onekey_last_time")));
        }
        return nowTime;
    }

    @OnClick({R.id.tvStart, R.id.tvTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStart:
            case R.id.tvTitle:
                // nowContent is reset to every chosen digit even when the tap stops a run.
                nowContent = mContentSelect;
                if (!isReading) {
                    // Data is reset only for sections that were built. initDataAC reloads the
                    // saved AC curves rather than leaving them empty.
                    if (dataList != null) {
                        initDataIV();
                    }
                    if (dataListAC != null) {
                        initDataAC();
                    }
                    if (dataListTHDV != null) {
                        initDataTHDV();
                    }
                    isReading = true;
                    totalTime();
                    startReal();
                } else {
                    reStartBtn();
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Lifting the finger lets the parent scroll view intercept again. Returning false leaves
        // the gesture to the chart.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i("touch", "--ACTION_DOWN-");
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
        }
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press on a chart stops the parent from intercepting, so the drag that follows
        // goes to the chart until onTouch sees ACTION_UP.
        view.getParent().requestDisallowInterceptTouchEvent(true);

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results on to UMShareAPI for the share flow started from the header.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the run first, then removes every pending message and callback from all ten
        // handlers so none runs after the screen is gone. The UMShareAPI release comes after
        // super.onDestroy.
        reStartBtn();
        mHandler.removeCallbacksAndMessages(null);
        mHandlerWrite.removeCallbacksAndMessages(null);
        mHandlerAC.removeCallbacksAndMessages(null);
        mHandlerWriteAC.removeCallbacksAndMessages(null);
        mHandlerTHDV.removeCallbacksAndMessages(null);
        mHandlerWriteTHDV.removeCallbacksAndMessages(null);
        mHandlerRST.removeCallbacksAndMessages(null);
        mHandlerWriteRST.removeCallbacksAndMessages(null);
        mHandlerISO.removeCallbacksAndMessages(null);
        mHandlerWriteISO.removeCallbacksAndMessages(null);
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Left empty: granted permissions need no action on this screen.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

}
