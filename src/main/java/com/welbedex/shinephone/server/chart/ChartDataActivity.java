/*
 * Shows the values behind a line or bar chart as a table. start() reads each data set of an
 * MPAndroidChart chart through ChartDataExtractor, lines the sets up on their x-axis labels into a
 * ChartListBean, serializes it with Gson and passes it as the "chartData" extra. initData parses
 * that extra back, then builds a header row in llTitles and a GridLayoutManager grid in
 * mRecyclerView. Column one is the time label and each further column is one data set, so callers
 * must pass one title per data set. The header and the grid choose between shared and fixed column
 * widths with the same screen-width test.
 */
package com.welbedex.shinephone.server.chart;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChartDataActivity extends NewBaseActivity<ChartPresenter> implements ChartDataView {

    /**
     * Number of decimals passed on when chart values are turned into strings.
     */
    private static final int DECIMAL_PLACES = 2;
    /**
     * Shown in any cell whose data set has no value at that row's time.
     */
    private static final String NO_DATA_PLACEHOLDER = "-";

    @BindView(R.id.ll_titles)
    LinearLayout llTitles;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.headerView)
    LinearLayout mHeaderView;

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;

    @BindView(R.id.ivLeft)
    ImageView mIvLeft;

    @BindView(R.id.ivRight)
    ImageView mIvRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_energy_data_v4;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.inverter_data);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected ChartPresenter createPresenter() {
        return new ChartPresenter(this, this);
    }

    @Override
    protected void initData() {
        // Only this JSON extra is read; without it, or when Gson maps it to null, the screen stays
        // empty.
        String chartJson = getIntent().getStringExtra("chartData");
        if (!TextUtils.isEmpty(chartJson)) {
            ChartListBean chartBean = new Gson().fromJson(chartJson, ChartListBean.class);
            if (chartBean != null) {
                displayChartData(chartBean);
            }
        }
    }

    /**
     * 显示图表数据
     */
    private void displayChartData(ChartListBean chartBean) {
        List<String> titles = chartBean.getTitles();
        List<String> units = chartBean.getUnits();
        List<String> times = chartBean.getTimes();
        List<List<String>> datas = chartBean.getDatas();

        // Units may be null; the other three lists must be present or nothing is drawn.
        if (titles == null || times == null || datas == null) {
            return;
        }

        // 准备标题列表
        List<String> fullTitles = new ArrayList<>();
        // Prepends the time column's header, so fullTitles has one entry per grid column.
        fullTitles.add(getString(R.string.m4)); // 时间列
        fullTitles.addAll(titles);

        // 创建标题视图
        createTitleViews(fullTitles, units);

        // 创建数据表格
        createDataTable(times, datas, fullTitles.size());
    }

    /**
     * 创建标题视图
     */
    private void createTitleViews(List<String> titles, List<String> units) {
        // Cleared first, so a repeated call does not add a second header row.
        llTitles.removeAllViews();
        final int padding = getResources().getDimensionPixelSize(R.dimen.xa10);
        final int screenWidth = MyUtils.getScreenWidth(this);
        // Example: if xa200 were 300 px on a 1080 px wide screen, three columns (900 px) would
        // share the width by weight, while four (1200 px) would each get a fixed 300 px and
        // overflow.
        int xa200 = getResources().getDimensionPixelSize(R.dimen.xa200);
        // 判断是否需要横向滚动（标题总宽度超过屏幕宽度）
        boolean needsHorizontalScroll = (titles.size() * xa200) > screenWidth;

        for (int i = 0; i < titles.size(); i++) {
            String label = titles.get(i);
            // 第一列（时间列）不显示单位
            String displayText = buildTitleWithUnit(label, units, i);

            // The WRAP_CONTENT size is replaced just below by fixed-width or weighted params.
            TextView titleView = createTitleTextView(displayText, padding, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (needsHorizontalScroll) {
                // 滚动模式：每个标题固定宽度
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        xa200,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                titleView.setLayoutParams(params);
            } else {
                // 不滚动模式：标题平分屏幕
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1
                );
                // Zero width with weight 1 gives every header an equal share of the row.
                titleView.setLayoutParams(params);
            }

            llTitles.addView(titleView);
        }
    }

    /**
     * 构建带单位的标题文本
     */
    private String buildTitleWithUnit(String label, List<String> units, int index) {
        // 第一列（时间列）不显示单位
        if (index == 0 || units == null) {
            return label;
        }

        // 第2列开始对应units的第0个元素
        int unitIndex = index - 1;
        // Title index i takes units[i - 1], so titles ["Time", "Power"] with units ["W"] give
        // "Power\n(W)"; a unit list shorter than the titles leaves the later headers without a
        // unit.
        if (unitIndex < units.size()) {
            String unit = units.get(unitIndex);
            if (!TextUtils.isEmpty(unit)) {
                return label + "\n(" + unit + ")";
            }
        }
        return label; // 没有单位则只显示标题
    }

    /**
     * 创建标题文本视图
     */
    private TextView createTitleTextView(String text, int padding, int height) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        textView.setPadding(padding, padding, padding, padding);
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sizea_content));
        return textView;
    }

    /**
     * 创建数据表格
     */
    private void createDataTable(List<String> times, List<List<String>> datas, int columnCount) {
        // With no rows or no data columns, no adapter is set and the grid stays empty.
        if (times.isEmpty() || datas.isEmpty()) {
            return;
        }

        // 构建展平的一维数据列表
        List<String> flattenedData = buildTableData(times, datas);

        // 设置 GridLayoutManager
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));

        // 确定使用全宽布局还是普通布局
        int layoutRes = shouldUseFullWidth(columnCount)
                ? R.layout.item_chart_data_text_full
                : R.layout.item_chart_data_text;

        // 设置适配器
        ChartDataAdapter adapter = new ChartDataAdapter(layoutRes, flattenedData);
        // The grid wraps the flat list every columnCount cells, so rows line up only when each row
        // has columnCount cells, which holds when datas has exactly one column per title.
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 构建展平的表格数据
     * 按行展平：[时间1, 数据1_1, 数据2_1, ...] [时间2, 数据1_2, 数据2_2, ...] ...
     */
    private List<String> buildTableData(List<String> times, List<List<String>> datas) {
        // One time cell plus one cell per data column for each row; 3 times and 2 columns give 9
        // entries.
        int totalSize = times.size() * (datas.size() + 1);
        List<String> flattenedData = new ArrayList<>(totalSize);

        for (int rowIndex = 0; rowIndex < times.size(); rowIndex++) {
            // 添加时间列
            flattenedData.add(times.get(rowIndex));

            // 添加该时间点的所有数据列
            for (List<String> dataColumn : datas) {
                // A column shorter than times is padded: times [t1, t2] with datas [[a, b], [c]]
                // flatten to [t1, a, c, t2, b, "-"].
                String value = rowIndex < dataColumn.size()
                        ? dataColumn.get(rowIndex)
                        : NO_DATA_PLACEHOLDER;
                flattenedData.add(value);
            }
        }

        return flattenedData;
    }

    /**
     * 判断是否应该使用全宽布局
     */
    private boolean shouldUseFullWidth(int columnCount) {
        final int screenWidth = MyUtils.getScreenWidth(this);
        int xa200 = getResources().getDimensionPixelSize(R.dimen.xa200);
        // The exact negation of needsHorizontalScroll in createTitleViews, so the full-width cell
        // layout is chosen exactly when the headers share the screen width.
        return (xa200 * columnCount) <= screenWidth;
    }

    /**
     * Any failed check returns quietly, without starting anything or telling the caller; unit may
     * be empty but not null.
     */
    public static void start(Context context, List<String> titles, List<String> unit, Chart lineChart) {
        // 参数校验
        if (lineChart == null || titles == null || unit == null || titles.isEmpty()) {
            return;
        }

        // 提取图表数据
        ChartDataExtractor extractor = new ChartDataExtractor(lineChart);
        // Null for chart types other than LineChart and BarChart, and when no entry yields a
        // non-empty x label.
        ChartListBean chartBean = extractor.extract(titles, unit);

        // 验证数据完整性
        if (chartBean == null || !chartBean.hasData()) {
            return;
        }

        // 序列化并启动Activity
        String chartJson = new Gson().toJson(chartBean);
        Intent intent = new Intent(context, ChartDataActivity.class);
        // The whole table travels as one JSON string in the intent extras.
        intent.putExtra("chartData", chartJson);
        context.startActivity(intent);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * 数据模型类
     */
    static class ChartListBean {
        /**
         * Gson writes and reads these fields by name, in start and in initData.
         */
        private List<String> titles;
        private List<String> times;
        /**
         * One inner list per data set, each holding that set's values in the order of times.
         */
        private List<List<String>> datas;
        private List<String> units;

        public List<String> getTitles() {
            return titles;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }

        public List<String> getTimes() {
            return times;
        }

        public void setTimes(List<String> times) {
            this.times = times;
        }

        public List<List<String>> getDatas() {
            return datas;
        }

        public void setDatas(List<List<String>> datas) {
            this.datas = datas;
        }

        public List<String> getUnits() {
            return units;
        }

        public void setUnits(List<String> units) {
            this.units = units;
        }

        /**
         * 验证数据完整性
         */
        public boolean hasData() {
            // Units are not checked, so a bean without units still counts as having data.
            return titles != null && !titles.isEmpty()
                    && times != null && !times.isEmpty()
                    && datas != null && !datas.isEmpty();
        }
    }

    /**
     * RecyclerView适配器
     */
    static class ChartDataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ChartDataAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each cell, whether a time or a value, is one string item bound to tv_content.
            helper.setText(R.id.tv_content, item);
        }
    }

    /**
     * 图表数据提取器
     */
    static class ChartDataExtractor {
        private final Chart chart;
        /**
         * Kept because its value formatter turns each entry's x value into the label that is both
         * the time column and the key that joins the data sets.
         */
        private final XAxis xAxis;

        ChartDataExtractor(Chart chart) {
            this.chart = chart;
            this.xAxis = chart.getXAxis();
        }

        /**
         * 从图表中提取数据
         */
        ChartListBean extract(List<String> titles, List<String> unit) {
            List<String> times = new ArrayList<>();
            List<Map<String, String>> curveDataMaps = new ArrayList<>();

            // 根据图表类型提取数据
            if (chart instanceof LineChart) {
                // Both branches fill times and curveDataMaps in place; null chart data or no data
                // sets leaves them empty, and the check below then returns null.
                extractFromLineChart(times, curveDataMaps);
            } else if (chart instanceof BarChart) {
                extractFromBarChart(times, curveDataMaps);
            } else {
                return null;
            }

            // 数据验证
            if (times.isEmpty() || curveDataMaps.isEmpty()) {
                return null;
            }

            // 构建表格数据
            List<List<String>> tableData = buildTableDataMatrix(times, curveDataMaps);

            // 构建返回对象
            ChartListBean bean = new ChartListBean();
            bean.setTitles(titles);
            bean.setDatas(tableData);
            bean.setUnits(unit);
            bean.setTimes(times);

            return bean;
        }

        /**
         * 从折线图提取数据
         */
        private void extractFromLineChart(List<String> times, List<Map<String, String>> curveDataMaps) {
            LineData lineData = ((LineChart) chart).getLineData();
            if (lineData == null) return;

            List<ILineDataSet> dataSets = lineData.getDataSets();
            if (dataSets.isEmpty()) return;

            // 提取所有时间点
            Set<String> timeSet = new LinkedHashSet<>();
            // Times are collected in first-seen order across the data sets, not sorted: sets
            // labelled [08:00, 09:00] and [07:00, 08:00] give [08:00, 09:00, 07:00].
            for (ILineDataSet dataSet : dataSets) {
                // Each set is cast to LineDataSet, so an ILineDataSet of another class would throw
                // ClassCastException.
                LineDataSet lineDataSet = (LineDataSet) dataSet;
                for (Entry entry : lineDataSet.getValues()) {
                    addTimeIfValid(timeSet, entry.getX());
                }
            }
            times.addAll(timeSet);

            // 提取每个数据集的值
            for (ILineDataSet dataSet : dataSets) {
                LineDataSet lineDataSet = (LineDataSet) dataSet;
                // Keyed by formatted label, so two entries whose x values format to the same text
                // keep only the later value, and that time appears once.
                Map<String, String> dataMap = new HashMap<>();
                for (Entry entry : lineDataSet.getValues()) {
                    addDataToMap(dataMap, entry.getX(), entry.getY());
                }
                curveDataMaps.add(dataMap);
            }
        }

        /**
         * 从柱状图提取数据
         */
        private void extractFromBarChart(List<String> times, List<Map<String, String>> curveDataMaps) {
            BarData barData = ((BarChart) chart).getBarData();
            if (barData == null) return;

            List<IBarDataSet> dataSets = barData.getDataSets();
            if (dataSets.isEmpty()) return;

            // 提取所有时间点
            Set<String> timeSet = new LinkedHashSet<>();
            for (IBarDataSet dataSet : dataSets) {
                // Same cast as in the line branch, to BarDataSet; the rest mirrors
                // extractFromLineChart for bar entries.
                BarDataSet barDataSet = (BarDataSet) dataSet;
                for (BarEntry entry : barDataSet.getValues()) {
                    addTimeIfValid(timeSet, entry.getX());
                }
            }
            times.addAll(timeSet);

            // 提取每个数据集的值
            for (IBarDataSet dataSet : dataSets) {
                BarDataSet barDataSet = (BarDataSet) dataSet;
                Map<String, String> dataMap = new HashMap<>();
                for (BarEntry entry : barDataSet.getValues()) {
                    addDataToMap(dataMap, entry.getX(), entry.getY());
                }
                curveDataMaps.add(dataMap);
            }
        }

        /**
         * 添加有效的时间点
         */
        private void addTimeIfValid(Set<String> timeSet, float xValue) {
            // Entries whose label is null or empty are skipped both here and in addDataToMap, so
            // they appear in no row.
            String time = xAxis.getValueFormatter().getFormattedValue(xValue);
            if (!TextUtils.isEmpty(time)) {
                timeSet.add(time);
            }
        }

        /**
         * 添加数据到Map
         */
        private void addDataToMap(Map<String, String> dataMap, float xValue, float value) {
            String time = xAxis.getValueFormatter().getFormattedValue(xValue);
            if (!TextUtils.isEmpty(time)) {
                // The value is stored as text, converted with DECIMAL_PLACES; the table does no
                // further formatting.
                String formattedValue = MyUtils.roundDouble2String(value, DECIMAL_PLACES);
                dataMap.put(time, formattedValue);
            }
        }

        /**
         * 构建表格数据矩阵
         * 将多个数据集的数据对齐到统一的时间轴上
         */
        private List<List<String>> buildTableDataMatrix(List<String> times,
                                                        List<Map<String, String>> curveDataMaps) {
            // The result is column-major, one list per data set, each exactly times.size() long,
            // so buildTableData never needs to pad data from this extractor.
            List<List<String>> tableData = new ArrayList<>(curveDataMaps.size());

            for (Map<String, String> dataMap : curveDataMaps) {
                List<String> columnData = new ArrayList<>(times.size());
                for (String time : times) {
                    String value = dataMap.get(time);
                    if (value == null) {
                        // A data set with no entry at a given time gets "-" in that row.
                        value = NO_DATA_PLACEHOLDER;
                    }
                    columnData.add(value);
                }
                tableData.add(columnData);
            }

            return tableData;
        }
    }
}
