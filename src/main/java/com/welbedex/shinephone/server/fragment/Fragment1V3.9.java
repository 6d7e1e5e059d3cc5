package com.welbedex.shinephone.server.fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.adapter.v2.Fragment1v3OverviewAdapter;
import com.welbedex.shinephone.server.bean.fragment1v3.StorageOverviewBean;
import com.welbedex.shinephone.util.ChartUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.view.DropdownLayout;
import com.umeng.socialize.UMShareListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class Fragment1V3 extends BaseFragment implements UMShareListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener
{
    private Context mContext;


    /**
     * Holds the header views. One instance serves as the check and tab listener for every radio
     * group and tab header below, so callbacks must tell their source apart.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {


        @BindView(R.id.rvStorageOverview)
        RecyclerView mRvStorageOverview;

        public Fragment1v3OverviewAdapter mV3OverviewAdapter;
        private Animation mAnimAlpah1;
        private Animation mAnimAlpah2;
        private Animation mAnimAlpah3;
        private Calendar calendar;
        @BindView(R.id.barCBatEnWit)
        public BarChart barCBatEnWit;
        private List<StorageOverviewBean> mOverviewBeans;

        private String[] energyTitles;
        private String[] energyTitles2;
        private String[] energyTitlesStorage5k;
        @BindView(R.id.tv_inv_axis_left)
        TextView tvInvAxisLeft;

        public DropdownLayout dropdownLayoutEnMix;

        public LinkedHashMap<String, ChartBean> multiTlxSocData;
        @BindView(R.id.quick_setup)
        View quickSetup;
        List<String> barLables;
        List<Integer> barColors;
        List<Integer> barColorsHigh;
        public boolean showSoc;

        @BindView(R.id.barCBatEnSotrage5k)
        BarChart mBarCBatEnSotrage5k;
        @BindView(R.id.barCEnMix)
        public BarChart mBarCEnMix;
        @BindView(R.id.barCEnStorage)
        BarChart mBarCEnStorage;
        @BindView(R.id.lineCEnMix)
        public LineChart mLineCEnMix;
        @BindView(R.id.lineCSocEnMix)
        public LineChart mLineCSocEnMix;
        @BindView(R.id.lineCSocChargeEnMix)
        LineChart mLineCSocChargeEnMix;
        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;
        @BindView(R.id.lineCSocEnStorage)
        LineChart mLineCSocEnStorage;
        @BindView(R.id.lineCEnAmeter)
        LineChart mLineCEnAmeter;
        @BindView(R.id.barCEnAmeter)
        BarChart mBarCEnAmeter;
        @BindView(R.id.barCBatEnMix)
        public BarChart mBarCBatEnMix;
        @BindView(R.id.barCBatEnStorage)
        BarChart mBarCBatEnStorage;
        @BindView(R.id.tabHeaderEnMix)
        public TabLayout mTabHeaderEnMix;
        @BindView(R.id.rgEnMixTime)
        RadioGroup mRgEnMixTime;
        @BindView(R.id.tabHeaderEnStorage)
        TabLayout mTabHeaderEnStorage;
        @BindView(R.id.rgEnStorageTime)
        RadioGroup mRgEnStorageTime;
        @BindView(R.id.barCInv1Chart)
        BarChart mBarCInv1Chart;
        @BindView(R.id.rgInv1ChartTime)
        RadioGroup mRgInv1ChartTime;
        @BindView(R.id.rgEnAmeterTime)
        RadioGroup mRgEnAmeterTime;
        @BindView(R.id.tab_head_wit)
        public TabLayout tabHeadWit;
        @BindView(R.id.lineCEnSotrage5k)
        LineChart mLineCEnSotrage5k;
        @BindView(R.id.lineCSocEnSotrage5k)
        LineChart mLineCSocEnSotrage5k;
        @BindView(R.id.tabHeaderEnSotrage5k)
        TabLayout mTabHeaderEnSotrage5k;
        @BindView(R.id.rgEnSotrage5kTime)
        RadioGroup mRgEnSotrage5kTime;
        @BindView(R.id.rg_wit_date)
        RadioGroup rgWitDate;
        @BindView(R.id.lineCInv1Chart)
        LineChart mLineCInv1Chart;
        @BindView(R.id.tvInv1ChartTitle)
        TextView mTvInv1ChartTitle;
        @BindView(R.id.tvAmeterChartTitle)
        TextView mTvAmeterChartTitle;
        private int textClickColor;
        private int textNormalColor;
        List<String> barLablesStorage;

        public void init() {
            quickSetup.setBackground(new CustomViewShape(getContext()).setLinearGradient(R.color.color_008DE7, R.color.white1).create());
            textClickColor = ContextCompat.getColor(mContext, R.color.grid_bg_white);
            textNormalColor = ContextCompat.getColor(mContext, R.color.note_bg_white);

            mRvStorageOverview.setLayoutManager(new LinearLayoutManager(mContext));
            mOverviewBeans = new ArrayList<>();
            mV3OverviewAdapter = new Fragment1v3OverviewAdapter(mOverviewBeans);
            mRvStorageOverview.setAdapter(mV3OverviewAdapter);
            // The adapter is created with mOverviewBeans and attached before any data is set.
            setRvStorageOverviewData(null);

            //动画
            mAnimAlpah1 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_1);
            mAnimAlpah2 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_2);
            mAnimAlpah3 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_3);

            calendar = Calendar.getInstance();

            energyTitles = new String[3];
            String soc = getString(R.string.m491功率) + "|" + getString(R.string.m201电量);
            energyTitles[0] = soc;
            energyTitles[1] = "SOC";
            energyTitles[2] = getString(R.string.m充放电);

            energyTitles2 = new String[3];
            energyTitles2[0] = soc;
            energyTitles2[1] = "SOC";
            // Same as energyTitles except that the third tab uses the past-tense charge/discharge
            // label.
            energyTitles2[2] = getString(R.string.m充放电过去式);

            // The mix line chart starts in kWh. Later calls to either overload re-initialise the
            // chart with a new unit.
            setLineCEnMixUnit(false);
            initBarChart4(mBarCEnMix);


            // energy mix
            mRgEnMixTime.setOnCheckedChangeListener(this);
            // Loops over energyTitles but takes its text from energyTitles2. Both arrays must keep
            // the same length.
            for (int i = 0; i < energyTitles.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnMix.newTab();
                // Only the first tab starts selected. The tab listener is attached after this
                // loop, so this initial selection fires no callback.
                mTabHeaderEnMix.addTab(tab, i == 0);
                tab.setText(energyTitles2[i]);
                // The tag is the owning TabLayout. All headers share this single listener.
                tab.setTag(mTabHeaderEnMix);
            }
            mTabHeaderEnMix.addOnTabSelectedListener(this);

            initMultiTlxDropdown();
            // dropdownLayoutEnMix is not bound by annotation, so it may still be null here.
            if (dropdownLayoutEnMix != null) {
                dropdownLayoutEnMix.setOnItemClickListener((index, value) -> {
                    // Selections are ignored until multiTlxSocData is loaded or when the value is
                    // empty. A value with no key in the map passes null on.
                    if (multiTlxSocData != null && !TextUtils.isEmpty(value)) {
                        setMultiTlxSocChart(multiTlxSocData.get(value));
                    }
                });

            }

            // barLables, barColors and barColorsHigh are parallel lists: index 0 is charge and
            // index 1 is discharge. Keep them the same length and order.
            barLables = new ArrayList<>();
            barLables.add(getString(R.string.m558充电));
            barLables.add(getString(R.string.m559放电));
            barColors = new ArrayList<>();
            barColorsHigh = new ArrayList<>();
            barColors.add(ContextCompat.getColor(mContext, R.color.chart_green_normal));
            barColors.add(ContextCompat.getColor(mContext, R.color.bar_data2));
            barColorsHigh.add(ContextCompat.getColor(mContext, R.color.chart_green_click));
            barColorsHigh.add(ContextCompat.getColor(mContext, R.color.bar_data2_click));

            MyUtils.initLineChart(mContext, mLineCSocEnMix, 1, "W",
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    false, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);

            MyUtils.initBarChartEnergy(mContext, mBarCBatEnMix,
                    "kWh", true, R.color.note_bg_white,
                    R.color.grid_bg_white, R.color.grid_bg_white, 7,
                    true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);

            MyUtils.initLineChart(mContext, mLineCSocChargeEnMix, 0, "kWh",
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    false, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);

            // Wit 图表
            tvInvAxisLeft.setText("W");
            mTvInv1ChartTitle.setText(soc);
            MyUtils.initLineChart(mContext, mLineCInv1Chart, 0, "",
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    true, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);
            mLineCInv1Chart.setScaleXEnabled(true);
            MyUtils.initBarChart(mContext, mBarCInv1Chart, "",
                    true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white,
                    true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
            mRgInv1ChartTime.setOnCheckedChangeListener(this);


            // energy storage
            for (int i = 0; i < energyTitles.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnStorage.newTab();
                mTabHeaderEnStorage.addTab(tab, i == 0);
                // Storage tabs use energyTitles, so the third tab here has the present-tense
                // charge/discharge label.
                tab.setText(energyTitles[i]);
                tab.setTag(mTabHeaderEnStorage);
            }
            barLablesStorage = new ArrayList<>();
            barLablesStorage.add(getString(R.string.m558充电));
            barLablesStorage.add(getString(R.string.m559放电));
            mTabHeaderEnStorage.addOnTabSelectedListener(this);
            mRgEnStorageTime.setOnCheckedChangeListener(this);
            MyUtils.initLineChart(mContext, mLineCEnStorage, 0, "W", true, R.color.grid_bg_white, true,
                    R.color.grid_bg_white, false, R.color.note_bg_white, R.color.grid_bg_white
                    , R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initLineChart(mContext, mLineCSocEnStorage, 1, "W", true, R.color.grid_bg_white, true,
                    R.color.grid_bg_white, false, R.color.note_bg_white, R.color.grid_bg_white
                    , R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initBarChartEnergy(mContext, mBarCBatEnStorage, "kWh", true,
                    R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, 7,
                    true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
            initBarChart4(mBarCEnStorage);

            // energy storage 5k
            energyTitlesStorage5k = new String[]{getString(R.string.m491功率) + "|" + getString(R.string.m201电量), "SOC", getString(R.string.m充放电)};
            for (int i = 0; i < energyTitlesStorage5k.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnSotrage5k.newTab();
                mTabHeaderEnSotrage5k.addTab(tab, i == 0);
                tab.setText(energyTitlesStorage5k[i]);
                tab.setTag(mTabHeaderEnSotrage5k);
            }
            mTabHeaderEnSotrage5k.addOnTabSelectedListener(this);
            mRgEnSotrage5kTime.setOnCheckedChangeListener(this);
            MyUtils.initLineChart(mContext, mLineCEnSotrage5k, 0, "W", true, R.color.grid_bg_white, true,
                    R.color.grid_bg_white, false, R.color.note_bg_white, R.color.grid_bg_white
                    , R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initLineChart(mContext, mLineCSocEnSotrage5k, 1, "W", true, R.color.grid_bg_white, true,
                    R.color.grid_bg_white, false, R.color.note_bg_white, R.color.grid_bg_white
                    , R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initBarChartEnergy(mContext, mBarCBatEnSotrage5k, "kWh", true,
                    R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, 7,
                    true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor);
            //电表数据
            mTvAmeterChartTitle.setText(soc);
            MyUtils.initLineChart(mContext, mLineCEnAmeter, 2, "kW",
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    true, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);
            MixUtil.initBarChartEnergy(mContext, mBarCEnAmeter, "kWh", true,
                    R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, 25,
                    true, R.color.grid_bg_white, true,
                    R.color.grid_bg_white, R.color.highLightColor, true);
            // The meter bar chart can be dragged but not zoomed horizontally or by double tap.
            mBarCEnAmeter.setScaleXEnabled(false);
            mBarCEnAmeter.setDragEnabled(true);
            mBarCEnAmeter.setDoubleTapToZoomEnabled(false);
            setChartListener(mBarCEnAmeter);
            Description descriptionAmeter = mBarCEnAmeter.getDescription();
            descriptionAmeter.setEnabled(true);
            descriptionAmeter.setText("kWh");
            // The unit text is drawn as the chart description, centred at an x offset from a
            // dimension resource with y at 0.
            descriptionAmeter.setPosition(getResources().getDimension(R.dimen.x30), 0);
            descriptionAmeter.setTextAlign(Paint.Align.CENTER);
            descriptionAmeter.setTextColor(Color.GRAY);
            mRgEnAmeterTime.setOnCheckedChangeListener(this);

            // wit
            rgWitDate.setOnCheckedChangeListener(this);
            for (int i = 0; i < energyTitles.length; i++) {
                TabLayout.Tab tab = tabHeadWit.newTab();
                tabHeadWit.addTab(tab, i == 0);
                tab.setText(energyTitles[i]);
                tab.setTag(tabHeadWit);
            }

        }


        /**
         * true selects "W" and false selects "kWh". Both use the same axis setting.
         */
        public void setLineCEnMixUnit(boolean isW) {
            MyUtils.initLineChart(mContext, mLineCEnMix, 0, isW ? "W" : "kWh",
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    true, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);

        }

        /**
         * This takes an arbitrary unit string and uses a different axis setting from the boolean
         * overload.
         */
        public void setLineCEnMixUnit(String unit) {
            MyUtils.initLineChart(mContext, mLineCEnMix, 3, unit,
                    true, R.color.grid_bg_white,
                    true, R.color.grid_bg_white,
                    true, R.color.note_bg_white,
                    R.color.grid_bg_white,
                    R.color.grid_bg_white,
                    R.color.highLightColor,
                    true, R.string.m4, R.string.m5);

        }


        public void showTabItem(String deviceType, String isLithium) {
            // The listener is attached before the tabs are rebuilt, so selecting a tab while
            // re-adding them goes through the selection callbacks.
            tabHeadWit.addOnTabSelectedListener(this);
            // This is read before the tabs are cleared so the same index can be re-selected in the
            // new list. It is -1 when nothing is selected. In that case, or when the old index is
            // past the end of the new list, no tab is re-selected here and that position is still
            // passed on.
            int selectPosition = tabHeadWit.getSelectedTabPosition();
            tabHeadWit.removeAllTabs();
            String[] newTabItems;
            // tl3a has no power tab, so index 0 is SOC there, while for other types index 0 is
            // power. The same position can therefore point to a different chart after a type
            // change.
            if ("tl3a".equals(deviceType)) {
                if ("1".equals(isLithium)) {
                    newTabItems = new String[]{"SOC", getString(R.string.m充放电)};
                } else {
                    newTabItems = new String[]{getString(R.string.soc_daily), getString(R.string.m充放电)};
                }
            } else {
                newTabItems = new String[]{getString(R.string.m491功率) + "|" + getString(R.string.m201电量), "SOC", getString(R.string.m充放电)};
                if ("1".equals(isLithium)) {
                    // Only the label of the middle tab changes with isLithium. Non-lithium devices
                    // show the daily SOC label.
                    newTabItems[1] = "SOC";
                } else {
                    newTabItems[1] = getString(R.string.soc_daily);
                }
            }
            for (int i = 0; i < newTabItems.length; i++) {
                TabLayout.Tab tab = tabHeadWit.newTab();
                if (i == selectPosition) {
                    tabHeadWit.addTab(tab, true);
                } else {
                    tabHeadWit.addTab(tab);
                }

                tab.setText(newTabItems[i]);
                tab.setTag(tabHeadWit);
            }
            setChartviewByPos(selectPosition);
        }

        public void initSocBarChart(List<String> timeList) {
            // Maps an x index to its time label. Indexes outside the list give an empty label
            // instead of throwing, and fractional values are truncated to the lower index.
            ValueFormatter timeFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value >= timeList.size() || value < 0) {
                        return "";
                    }
                    return timeList.get((int) value);
                }
            };

            // Rounds to one decimal place, for example 2.46 gives 24.6, then 25, then "2.5kWh".
            // The float cast matters because Math.round on a float returns int, and int division
            // by 10 would drop the decimal.
            final ValueFormatter epsFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return (float) Math.round((value) * 10) / 10 + "kWh";
                }
            };
            ChartUtils.initBarChart(mContext, barCBatEnWit, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor, "kWh",
                    timeFormatter, epsFormatter, true, true);

        }

        public void showSphTabItem() {
            tabHeadWit.addOnTabSelectedListener(this);
            int selectPosition = tabHeadWit.getSelectedTabPosition();
            tabHeadWit.removeAllTabs();
            // Tabs are rebuilt from scratch each call, and the old selected index is carried over
            // as in showTabItem.
            final String soc = getString(R.string.m491功率) + "|" + getString(R.string.m201电量);
            String[] newTabItems;

            // Without SOC there are only two tabs, so index 1 means charge/discharge instead of
            // SOC.
            if (showSoc) {
                newTabItems = new String[]{soc, "SOC", getString(R.string.m充放电)};

            } else {
                newTabItems = new String[]{soc, getString(R.string.m充放电)};
            }

            for (int i = 0; i < newTabItems.length; i++) {
                TabLayout.Tab tab = tabHeadWit.newTab();
                if (i == selectPosition) {
                    tabHeadWit.addTab(tab, true);
                } else {
                    tabHeadWit.addTab(tab);
                }

                tab.setText(newTabItems[i]);
                tab.setTag(tabHeadWit);
            }
            setSphChartviewByPos(selectPosition);

        }
    }

}
