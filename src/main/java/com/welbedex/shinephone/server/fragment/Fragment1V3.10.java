package com.welbedex.shinephone.server.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.umeng.socialize.UMShareListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.xutils.common.util.LogUtil;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;

    public Fragment1v3OverviewBean mOverviewBean;
    private int scolarType;

    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener{
        int[] colorsAmeter;
        int[] colors_aAmeter;

        private String dateTodayInv;
        private String dateTodayStorage;
        private String dateTodayStorage5k;
        private String dateTodayMix;
        private String dateTodayAmeter;
        private Date mixDate;

        public boolean isPreTlxh;

        public Fragment1v3OverviewAdapter mV3OverviewAdapter;
        private int mNowDeviceType;

        /**
         * Builds a header row plus three fixed rows for this model. The values must arrive as
         * exactly three strings, in the same order as the titles. Any other count shows the header
         * alone. A null list is not checked for.
         */
        public void showEnergyOverviewForModMidTl3xhSync(List<String> storageOverviewBeans) {
            //----获取 带电池展示的标题
            List<String> storageOverViews=new ArrayList<>();
            storageOverViews.add(getString(com.welbedex.shinephone.R.string.m59));
            storageOverViews.add(getString(com.welbedex.shinephone.R.string.m177电池放电));
            storageOverViews.add(getString(com.welbedex.shinephone.R.string.mSpf5k_充电电量));

            List<StorageOverviewBean> datas=new ArrayList<>();
            //----添加表头
            StorageOverviewBean headerBean=new StorageOverviewBean();
            headerBean.setColorId(com.welbedex.shinephone.R.color.note_bg_white);
            headerBean.setTitle(getString(com.welbedex.shinephone.R.string.m58));//项目
            headerBean.setContent(String.format("%s/%s(kWh)", getString(com.welbedex.shinephone.R.string.m63),getString(com.welbedex.shinephone.R.string.m64)));//今日 累积
            datas.add(headerBean);

            // Titles and values are paired by index, so a count mismatch drops all value rows
            // instead of misaligning them.
            if(storageOverViews.size()==storageOverviewBeans.size()){
                for (int i = 0; i < storageOverViews.size(); i++) {
                    StorageOverviewBean overviewBean=new StorageOverviewBean();
                    overviewBean.setColorId(com.welbedex.shinephone.R.color.content_bg_white);
                    overviewBean.setTitle(storageOverViews.get(i));
                    overviewBean.setContent(storageOverviewBeans.get(i));
                    datas.add(overviewBean);
                }

            }

            //---更新数据
            mV3OverviewAdapter.replaceData(datas);
        }

        /**
         * 设置 概览的
         */
        public void setRvStorageOverviewData(List<String> storageOverviewBeans){
            // ----按当前设备类型获取标题
            List<String> storageOverViews = getStorageOverviewTitle( mNowDeviceType);

            List<StorageOverviewBean> datas=new ArrayList<>();

            //----添加表头
            StorageOverviewBean headerBean=new StorageOverviewBean();
            headerBean.setColorId(com.welbedex.shinephone.R.color.note_bg_white);
            headerBean.setTitle(getString(com.welbedex.shinephone.R.string.m58));//项目
            headerBean.setContent(String.format("%s/%s(kWh)", getString(com.welbedex.shinephone.R.string.m63),getString(com.welbedex.shinephone.R.string.m64)));
            datas.add(headerBean);

            if(null != storageOverViews && null!=storageOverviewBeans){
                if(storageOverViews.size()==storageOverviewBeans.size()){
                    for (int i = 0; i < storageOverViews.size(); i++) {
                        StorageOverviewBean overviewBean=new StorageOverviewBean();
                        overviewBean.setColorId(com.welbedex.shinephone.R.color.content_bg_white);
                        overviewBean.setTitle(storageOverViews.get(i));
                        overviewBean.setContent(storageOverviewBeans.get(i));
                        datas.add(overviewBean);
                    }

                }
            }

            //---更新数据
            mV3OverviewAdapter.replaceData(datas);

        }

        /**
         * 获取 概览列表的标题
         */
        public List<String> getStorageOverviewTitle(int deviceType) {
            List<String> storageOverViews=new ArrayList<>();

            switch (deviceType){
                case 1:
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// 太阳能
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m60)
                    );// GridCharge
                    break;
                case 2:
                    // storage
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// 太阳能
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m60)
                    );// GridCharge
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m621_s)
                    );// 反送电网
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    break;
                case 3:
                    // storage5k
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// 太阳能
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m60)
                    );// GridCharge
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m621_s)
                    );// 反送电网
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.mSpf5k_充电电量)
                    );
                    break;
                case 4:
                    // mix
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m592_s)
                    );// 太阳能

                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1260Discharged)
                    );// d

                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1261Charged)
                    );// c

                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1262馈回电网过去式)
                    );// gc
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    break;
                case 7:
                    //---专用于 三相mix的
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1266光伏逆变器产出)
                    );// 光伏逆变器产出
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1260Discharged)
                    );// 逆变器放电
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m1262馈回电网过去式)
                    );// 反送电网
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    break;

                case 21:
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// 太阳能
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m60)
                    );// GridCharge
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m621_s)
                    );// 反送电网
                    // This type has one extra row when scolarType is 4, so the expected value
                    // count depends on scolarType as well.
                    if(scolarType==4){
                        storageOverViews.add(
                                getString(com.welbedex.shinephone.R.string.m213馈回电网)
                        );
                    }
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.mSpf5k_充电电量)
                    );
                    break;

                case 100:
                    // ammeter
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// PV
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m213馈回电网)
                    );// 反送电网
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m263电网取电)
                    );// 市电取电

                    break;

                // Types 19 and 200 share the same five rows.
                case 19:
                case 200:
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m59)
                    );// PV
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m177电池放电)
                    );// d
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m213馈回电网)
                    );// 反送电网
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.m62)
                    );// 用电
                    storageOverViews.add(
                            getString(com.welbedex.shinephone.R.string.mSpf5k_充电电量)
                    );
                    break;
            }
            return storageOverViews;

        }

        /**
         * 天日月年
         */

        public String getFormatByType(int type) {
            String format = "yyyy-MM-dd";
            switch (type) {
                case 1:
                    format = "yyyy-MM";
                    break;
                case 2:
                case 3:
                    format = "yyyy";
                    break;
                case 0:
                default:
                    format = "yyyy-MM-dd";
                    break;
            }

            return format;

        }

        /**
         * Steps the stored date for the device family forward by one unit of the Calendar field
         * `date`, then redraws that family's overview. The stored string is parsed and re-printed
         * with the same `format`, so the pattern must match how that field was first written.
         */
        private void refreshByAddTime(String format, int date, int deviceType) {
            String sdate;
            Calendar calendar = Calendar.getInstance();
            switch (deviceType) {
                case 21:
                case 3:
                    sdate = dateTodayStorage5k;
                    break;
                case 4:
                case 7:
                case 200:
                case 19:
                    sdate = dateTodayMix;
                    break;
                case 100:
                    sdate = dateTodayAmeter;
                    break;
                case 2:
                    sdate = dateTodayStorage;
                    break;
                case 0:
                    sdate = dateTodayInv;
                    break;
                case -1:
                default:
                    sdate = "";
                    break;
            }
            long currentTimeMillis = MyUtils.dataToTimetamps(format, sdate);

            calendar.setTimeInMillis(currentTimeMillis);

            calendar.add(date, 1);
            // A step that lands in the future ends the call before any state changes: the stored
            // date, mixDate and the chart all stay as they were.
            if (MyUtils.isFutureTime(mContext, 2, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))) {
                return;
            }
            long timeInMillis = calendar.getTimeInMillis();

            SimpleDateFormat format2 = new SimpleDateFormat(format);
            String dateStr = format2.format(new Date(timeInMillis));
            // mixDate follows every successful step, whatever the device type.
            mixDate = new Date(timeInMillis);

            //---更新时间后更新图表
            switch (deviceType) {
                case 21:
                case 3:
                    dateTodayStorage5k = dateStr;
                    break;
                case 4:
                case 7:
                case 19:
                    dateTodayMix = dateStr;
                    break;
                case 200:
                case 104:
                    dateTodayMix = dateStr;
                    break;
                case 100:
                    dateTodayAmeter = dateStr;
                    break;
                case 0:
                    dateTodayInv = dateStr;
                    break;

                case 2:
                    dateTodayStorage = dateStr;
                    break;
                case -1:
                default:
                    break;
            }
            refreshDeviceOverview(deviceType);
        }

        private void refreshDeviceOverview(int devtyp) {
            // Text is reset before branching, so even an unlisted type gets it.
            showAllText();
            switch (devtyp) {
                case 100:
                    refreshEnergyAmmeter();
                    break;
                case 200:
                    refreshEnergyUs();
                    break;
                case 21:
                case 3:
                    refreshEnergyStorage5k(devtyp);
                    break;
                case 7:
                    // Types 7 and 4 clear isPreTlxh before refreshing; the other types leave it
                    // unchanged.
                    isPreTlxh = false;
                    refreshEnergySpa3k();
                    break;
                case 19:
                    refreshEnergyTlxh();
                    break;
                case 4:
                    isPreTlxh = false;
                    refreshEnergyMix();
                    break;
                // Types 1 and 2 share the storage refresh.
                case 1:
                case 2:
                    refreshEnergyStorage3k();
                    break;
                case 0:
                    refreshEnergyInv();
                    break;

            }
        }


        private float mDownLast = (float) 0.0;
        /**
         * At 0, any sideways movement at all triggers the intercept block.
         */
        private float maxMoveX = 0;

        /**
         * Drag is on and double-tap zoom is off. The description is used as a "kWh" unit label
         * near the top left.
         */
        public void initBarChart4(BarChart mBarChart) {
            MixUtil.initBarChartEnergy(mContext, mBarChart, "kWh", true, com.welbedex.shinephone.R.color.note_bg_white,
                    com.welbedex.shinephone.R.color.grid_bg_white, com.welbedex.shinephone.R.color.grid_bg_white, 25, true, com.welbedex.shinephone.R.color.grid_bg_white, true, com.welbedex.shinephone.R.color.grid_bg_white,
                    com.welbedex.shinephone.R.color.highLightColor, false);
            mBarChart.setDragEnabled(true);
            mBarChart.setDoubleTapToZoomEnabled(false);

            Description description = mBarChart.getDescription();
            description.setEnabled(true);
            description.setText("kWh");
            description.setPosition(getResources().getDimension(com.welbedex.shinephone.R.dimen.x30), 0);
            description.setTextAlign(Paint.Align.CENTER);
            description.setTextColor(Color.GRAY);
            setChartListener(mBarChart);
        }
        /**
         * Lets the chart keep a horizontal drag from a scrolling parent. Once the finger has moved
         * sideways by more than maxMoveX since the press, the parent is told not to intercept. The
         * block is lifted on release.
         */
        public void setChartListener(final Chart chart) {
            chart.setOnTouchListener(
                    new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                mDownLast = event.getX();
                            } else if (action == MotionEvent.ACTION_MOVE) {
                                // 横向滑动超过阈值时阻止父布局拦截
                                if (Math.abs(event.getX() - mDownLast) > maxMoveX) {
                                    chart.requestDisallowInterceptTouchEvent(true);
                                }
                            } else if (action == MotionEvent.ACTION_UP) {
                                chart.requestDisallowInterceptTouchEvent(false);
                            }
                            // Returning false lets the chart's own touch handling (drag,
                            // highlight) still run.
                            return false;
                        }
                    }
            );

        }

        /**
         * Meter chart. Each group spans one x unit: groupWidth = 0.92 / types, and each bar takes
         * 87% of it. With types = 3, groupWidth ≈ 0.3067, barWidth ≈ 0.2668 and barSpace ≈ 0.0399,
         * so 3 × (barWidth + barSpace) + 0.08 group space = 1.0.
         */
        private void setBarChart4DataAmeter(BarChart mChart, List<ArrayList<BarEntry>> barYList, int types) {
            float groupWidth = 0.92f / types;
            float barWidth = 0.87f * groupWidth;
            float barSpace = groupWidth - barWidth;
            LogUtil.i("barYList-->" + barYList);

            if (mChart == null || barYList == null) {
                return;
            }
            List<IBarDataSet> dataSets = new ArrayList<>();

            BarData barData = mChart.getBarData();
            // Reuses the existing data sets when there are at least `types` of them, swapping in
            // the values only. Colours, labels and the bar width set at creation stay as they
            // were. Otherwise the data is built again from scratch.
            if (barData != null
                    && barData.getDataSetCount() >= types
                    && barYList.size() > 0) {
                // On this path the first series must hold at least one entry, because its first x
                // anchors the axis and the grouping.
                ArrayList<BarEntry> barEntryList = barYList.get(0);

                for (int i = 0; i < types; i++) {
                    BarDataSet barDataSet = (BarDataSet) barData.getDataSetByIndex(i);
                    barDataSet.setValues(barYList.get(i));
                }
                mChart.getXAxis().setAxisMinimum(barEntryList.get(0).getX());
                // The axis runs from the first x over one group width per point in the first
                // series, so every group fits.
                mChart.getXAxis().setAxisMaximum(barEntryList.get(0).getX() + (mChart.getBarData().getGroupWidth(0.08f, barSpace) * barEntryList.size()));
                mChart.groupBars(barEntryList.get(0).getX(), 0.08f, barSpace);
                mChart.getBarData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                if (barYList.size() > 0) {
                    // Only three legend labels exist, so `types` may be at most 3 here.
                    // colorsAmeter and colors_aAmeter need at least `types` entries, and barYList
                    // needs at least `types` series.
                    String[] xAxisValue = {
                            getString(com.welbedex.shinephone.R.string.photovoltaic_generatingcapacity),
                            getString(com.welbedex.shinephone.R.string.photovoltaic_generatingcapacitya),
                            getString(com.welbedex.shinephone.R.string.m213馈回电网)
                    };
                    ArrayList<BarEntry> barEntryList = barYList.get(0);
                    if (barEntryList != null && barEntryList.size() > 0) {
                        for (int i = 0; i < types; i++) {
                            BarDataSet set1 = new BarDataSet(barYList.get(i), xAxisValue[i]);
                            set1.setColor(ContextCompat.getColor(mContext, colorsAmeter[i]));
                            set1.setDrawValues(false);
                            set1.setHighLightColor(ContextCompat.getColor(mContext, colors_aAmeter[i]));
                            dataSets.add(set1);
                        }
                        Legend legend = mChart.getLegend();
                        legend.setTextColor(ContextCompat.getColor(mContext, com.welbedex.shinephone.R.color.note_bg_white));
                        getResources().getDimensionPixelSize(com.welbedex.shinephone.R.dimen.xa16);
                        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                        legend.setFormToTextSpace(5f);
                        legend.setXEntrySpace(20f);
                        //刷新
                        BarData bardata = new BarData(dataSets);
                        mChart.setData(bardata);
                        mChart.getBarData().setBarWidth(barWidth);
                        mChart.getXAxis().setAxisMinimum(barEntryList.get(0).getX());//设置柱形图x的最小值
                        mChart.getXAxis().setAxisMaximum(barEntryList.get(0).getX() + mChart.getBarData().getGroupWidth(0.08f, barSpace) * barEntryList.size());//设置柱形图x轴的最大值
                        mChart.groupBars(barEntryList.get(0).getX(), 0.08f, barSpace);//第一个参数startX：意思是从哪个x轴开始，第二个参数groupSpace:柱状图之间的间隙占整个柱状图（柱状图+间隙）的比例,
                    }
                }
            }
            mChart.animateY(1000);
            mChart.invalidate();
        }

        /**
         * Grouped bars where each x slot is 1.0 wide. With types > 1, groupSpace = 1 − (barWidth +
         * 0.05) × types. For 2 series: 1 − 0.25 × 2 = 0.5. For 3: 1 − 0.25 × 3 = 0.25. For 4 (bar
         * width 0.1): 1 − 0.15 × 4 = 0.4. A single series gets a 0.6 bar with 0.4 group space.
         */
        private void setBarChart4Data(BarChart mChart, List<ArrayList<BarEntry>> barYList, int types, int[] colors_a, int[] colors) {
            float x = 1.0f;
            float barWidth;
            float barSpace = 0.05f;
            float groupSpace;
            if (types > 1) {
                if (types >= 4) {
                    barWidth = 0.1f;
                } else {
                    barWidth = 0.2f;
                }
                groupSpace = x - (barWidth + barSpace) * types;
            } else {
                groupSpace = 0.4F;
                barWidth = x - groupSpace;
            }
            float startX = 0f;
            float groupWidth = 0f;
            // The axis range comes from the first series. It starts at its first x and is as wide
            // as its point count, so 24 points from x = 0 give 0..24. An empty or null list leaves
            // the range 0..0.
            if (barYList != null && barYList.size() > 0 && barYList.get(0) != null && barYList.get(0).size() > 0) {
                startX = barYList.get(0).get(0).getX();
                groupWidth = barYList.get(0).size();
            }
            float endX = startX + groupWidth;
            LogUtil.i("barYList-->" + barYList);

            if (mChart == null || barYList == null) {
                return;
            }
            List<IBarDataSet> dataSets = new ArrayList<>();

            // When at least `types` data sets already exist, only their values are replaced and
            // the original bar width is kept. colors_a and colors must hold at least `types`
            // entries on the build path.
            BarData barData = mChart.getBarData();
            if (barData != null
                    && barData.getDataSetCount() >= types
                    && barYList.size() > 0) {
                ArrayList<BarEntry> barEntryList = barYList.get(0);

                for (int i = 0; i < types; i++) {
                    BarDataSet barDataSet = (BarDataSet) barData.getDataSetByIndex(i);
                    barDataSet.setValues(barYList.get(i));
                }
                mChart.getXAxis().setAxisMinimum(startX);
                mChart.getXAxis().setAxisMaximum(endX);
                mChart.groupBars(startX, groupSpace, barSpace);
                mChart.getBarData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                if (barYList.size() > 0) {
                    ArrayList<BarEntry> barEntryList = barYList.get(0);
                    if (barEntryList != null && barEntryList.size() > 0) {
                        for (int i = 0; i < types; i++) {
                            BarDataSet set1 = new BarDataSet(barYList.get(i), "");
                            set1.setColor(ContextCompat.getColor(mContext, colors_a[i]));
                            set1.setDrawValues(false);
                            set1.setHighLightColor(ContextCompat.getColor(mContext, colors[i]));
                            dataSets.add(set1);
                        }
                        //刷新
                        BarData bardata = new BarData(dataSets);
                        mChart.setData(bardata);
                        mChart.getBarData().setBarWidth(barWidth);
                        mChart.getXAxis().setAxisMinimum(startX);//设置柱形图x的最小值
                        mChart.getXAxis().setAxisMaximum(endX);//设置柱形图x轴的最大值
                        mChart.groupBars(startX, groupSpace, barSpace);//第一个参数startX：意思是从哪个x轴开始，第二个参数groupSpace:柱状图之间的间隙占整个柱状图（柱状图+间隙）的比例,
                    }
                }
            }
            XAxis Xaxis = mChart.getXAxis();
            // One label per point. Past 20 points, labels tilt by 10°; otherwise they are drawn
            // level.
            Xaxis.setLabelCount((int) groupWidth);
            if (groupWidth > 20) {
                mChart.getXAxis().setLabelCount((int) groupWidth);
                mChart.getXAxis().setLabelRotationAngle(10f);
            } else {
                mChart.getXAxis().setLabelRotationAngle(0f);
            }
            mChart.animateY(1000);
            mChart.invalidate();
        }

        /**
         * Same sizing as setBarChart4Data. The axis end, however, is taken from the library's own
         * group width times the number of points, rather than from the point count alone.
         */
        private void setBarChart4Data5(BarChart mChart, List<ArrayList<BarEntry>> barYList, int types, int[] colors_a, int[] colors) {
            float x = 1.0f;
            float barWidth;
            float barSpace = 0.05f;
            float groupSpace;
            if (types > 1) {
                if (types >= 4) {
                    barWidth = 0.1f;
                } else {
                    barWidth = 0.2f;
                }
                groupSpace = x - (barWidth + barSpace) * types;
            } else {
                groupSpace = 0.4F;
                barWidth = x - groupSpace;
            }
            LogUtil.i("barYList-->" + barYList);

            if (mChart == null || barYList == null) {
                return;
            }
            List<IBarDataSet> dataSets = new ArrayList<>();

            BarData barData = mChart.getBarData();
            if (barData != null
                    && barData.getDataSetCount() >= types
                    && barYList.size() > 0) {
                ArrayList<BarEntry> barEntryList = barYList.get(0);

                for (int i = 0; i < types; i++) {
                    BarDataSet barDataSet = (BarDataSet) barData.getDataSetByIndex(i);
                    barDataSet.setValues(barYList.get(i));
                }
                mChart.getXAxis().setAxisMinimum(barEntryList.get(0).getX());
                // Requires a non-empty first series, since its first entry sets both the axis
                // start and the grouping start.
                mChart.getXAxis().setAxisMaximum(barEntryList.get(0).getX() + (mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barEntryList.size()));
                mChart.groupBars(barEntryList.get(0).getX(), groupSpace, barSpace);
                mChart.getBarData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                if (barYList.size() > 0) {
                    ArrayList<BarEntry> barEntryList = barYList.get(0);
                    if (barEntryList != null && barEntryList.size() > 0) {
                        for (int i = 0; i < types; i++) {
                            BarDataSet set1 = new BarDataSet(barYList.get(i), "");
                            set1.setColor(ContextCompat.getColor(mContext, colors_a[i]));
                            set1.setDrawValues(false);
                            set1.setHighLightColor(ContextCompat.getColor(mContext, colors[i]));
                            dataSets.add(set1);
                        }
                        //刷新
                        BarData bardata = new BarData(dataSets);
                        mChart.setData(bardata);
                        mChart.getBarData().setBarWidth(barWidth);
                        mChart.getXAxis().setAxisMinimum(barEntryList.get(0).getX());//设置柱形图x的最小值
                        mChart.getXAxis().setAxisMaximum(barEntryList.get(0).getX() + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * barEntryList.size());//设置柱形图x轴的最大值
                        mChart.groupBars(barEntryList.get(0).getX(), groupSpace, barSpace);//第一个参数startX：意思是从哪个x轴开始，第二个参数groupSpace:柱状图之间的间隙占整个柱状图（柱状图+间隙）的比例,
                    }
                }
            }
            mChart.animateY(1000);
            mChart.invalidate();
        }



        /**
         * Opens the event screen with the event list as JSON. When there is no overview or no
         * events, an empty string is passed instead.
         */
        public void jumpWarn() {
            List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList;
            String bean = "";
            if (mOverviewBean != null && (eventMessBeanList = mOverviewBean.getEventMessBeanList()) != null && eventMessBeanList.size() > 0) {
                Gson gson = new Gson();
                bean = gson.toJson(eventMessBeanList);
            }
            OverViewEventActivity.jumpActivity(Fragment1V3.this.getActivity(), bean);
        }

    }
}
