/*
 * Draws a WIT device's chart from the presenter's data. Period 0 plots the chosen series by day as
 * a line; periods 1 to 3 plot energy as bars. The title row, the date text, the back and forward
 * buttons and the period radio group each change the presenter's series, date or period and then
 * ask it again for the chart. showChartData draws the result and, when the host is the full-data
 * activity, passes the same bean to it. When isAllData is false, a full-screen button opens that
 * activity with the device id and type.
 */
package com.welbedex.shinephone.server.fragment.wit;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.chart.bean.ChartItem;
import com.welbedex.shinephone.server.activity.wit.wit_a.WitTl3AChartAllDataActivity;
import com.welbedex.shinephone.server.bean.wit.WitTl3AChartBean;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.MyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The chart of a WIT device (WitTl3ChartPresenter, getWITChars): one series by day as a line, or
 * the energy by month, year or total as bars, with the series, period and date the user picks.
 * On a detail screen (isAllData false) it opens the full data screen; hosted by that screen it
 * hands each chart to it for the table.
 */
public class WitTl3AChartFragment extends NewBaseFragment<WitTl3ChartPresenter> implements WitTl3ChartView, RadioGroup.OnCheckedChangeListener {
    /**
     * Sent with every chart request this fragment makes.
     */
    private String deviceId;
    /**
     * True when hosted by the full-data screen; it then hides the button that would open that
     * screen again.
     */
    private boolean isAllData;
    /**
     * Passed to the presenter and to the full-data screen; null is given to the presenter as an
     * empty string.
     */
    private String witType;
    private TextView tvPower;
    private TextView txData;
    private LineChart lineChart;
    private BarChart barChart;

    /**
     * Leaves deviceId and witType null and isAllData false; charts then go out with a null device
     * id.
     */
    public WitTl3AChartFragment() {
    }

    public WitTl3AChartFragment(String deviceId, boolean isAllData, String witType) {
        this.deviceId = deviceId;
        this.isAllData = isAllData;
        this.witType = witType;
    }

    @Override
    protected WitTl3ChartPresenter createPresenter() {
        return new WitTl3ChartPresenter(getContext(), this, witType == null ? "" : witType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wit_tl3a_chart;
    }

    @Override
    protected void initView() {
        View root = getContentView();
        tvPower = root.findViewById(R.id.tv_power);
        txData = root.findViewById(R.id.txData);
        lineChart = root.findViewById(R.id.line_chart);
        barChart = root.findViewById(R.id.bar_chart);
        lineChart.getDescription().setEnabled(false);
        barChart.getDescription().setEnabled(false);
        // The date and title start from the presenter's own state, so createPresenter must have
        // run before this point.
        txData.setText(presenter.getDate());
        tvPower.setText(presenter.chartItem.chartTitle);
        root.findViewById(R.id.ll_power).setOnClickListener(v -> showItems());
        // The picker opens on the current period and date; a picked date is stored in the
        // presenter, then the chart is loaded again for it.
        txData.setOnClickListener(v -> APPDateUtils.showDatePickDialog(requireActivity(), presenter.getType(), presenter.getDate(), (date, d) -> {
            presenter.setDate(date);
            presenter.getWITChars(getContext(), deviceId);
        }));
        root.findViewById(R.id.btnback).setOnClickListener(v -> shiftDate(-1));
        root.findViewById(R.id.btnadvance).setOnClickListener(v -> shiftDate(1));
        View full = root.findViewById(R.id.fl_full);
        full.setVisibility(isAllData ? View.GONE : View.VISIBLE);
        full.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WitTl3AChartAllDataActivity.class);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("witType", witType);
            startActivity(intent);
        });
        RadioGroup rgDate = root.findViewById(R.id.rg_date);
        // The listener is set after the group is found and does not fire for the initial check, so
        // the first load comes from initData.
        rgDate.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        presenter.getWITChars(getContext(), deviceId);
    }

    private void showItems() {
        // The dialog's rows are the series titles in the presenter's order, so the picked position
        // is also the series index.
        List<ChartItem> items = presenter.getItems();
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = items.get(i).chartTitle;
        new CircleDialog.Builder().setWidth(0.7f).setItems(titles, (parent, view, position, id) -> {
            presenter.setChartItem(position);
            tvPower.setText(presenter.chartItem.chartTitle);
            presenter.getWITChars(getContext(), deviceId);
            return true;
        }).setNegative(getString(R.string.all_no), null).show(getChildFragmentManager());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to the period: radio_button22 gives 1, radio_button33 gives 2,
        // radio_button44 gives 3, and any other id gives 0, the day line.
        int type = checkedId == R.id.radio_button22 ? 1 : checkedId == R.id.radio_button33 ? 2 : checkedId == R.id.radio_button44 ? 3 : 0;
        presenter.setType(type);
        tvPower.setText(presenter.chartItem.chartTitle);
        // Period 3 has no date to pick, so the date row is hidden; INVISIBLE keeps its space so
        // the layout does not shift.
        getContentView().findViewById(R.id.ll_date).setVisibility(type == 3 ? View.INVISIBLE : View.VISIBLE);
        presenter.getWITChars(getContext(), deviceId);
    }

    /** One day, month or year (by the period) back or forward; a date in the future is not taken. */
    private void shiftDate(int step) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(presenter.getDate()));
        } catch (Exception e) {
            // A date the pattern cannot parse falls back to now, so the step starts from today.
            calendar.setTime(new Date());
        }
        int type = presenter.getType();
        // For months and years the date is first moved to day 1 of its month or year. Stepping
        // forward from the current month then gives the first of next month, which lies ahead of
        // now and is refused, while stepping back from the 31st gives the 1st of the month before.
        if (type != 0) calendar.set(type == 1 ? Calendar.DAY_OF_MONTH : Calendar.DAY_OF_YEAR, 1);
        calendar.add(type == 0 ? Calendar.DATE : type == 1 ? Calendar.MONTH : Calendar.YEAR, step);
        // The date and the presenter stay unchanged when the shifted date is in the future.
        if (MyUtils.isFutureTime(getContext(), calendar.getTime())) return;
        presenter.setDate(format.format(calendar.getTime()));
        presenter.getWITChars(getContext(), deviceId);
    }

    @Override
    public void showChartData(WitTl3AChartBean bean) {
        com.welbedex.shinephone.util.Mydialog.Dismiss();
        // The loading dialog is closed before this check, so a reply without x labels ends the
        // wait and leaves the old chart in place.
        if (bean.getxDatas() == null) return;
        final List<String> xDatas = bean.getxDatas();
        ValueFormatter xFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Entry x values are label indexes; the float is cut to an int, so 2.7 shows label
                // 2, and a value outside 0 to size-1 shows no text.
                return value >= xDatas.size() || value < 0 ? "" : xDatas.get((int) value);
            }
        };
        // The period decides which chart shows; the other one is hidden rather than cleared.
        boolean line = presenter.getType() == 0;
        lineChart.setVisibility(line ? View.VISIBLE : View.GONE);
        barChart.setVisibility(line ? View.GONE : View.VISIBLE);
        // The legend reads like Power(W): the series title, then its unit in brackets.
        String label = presenter.chartItem.chartTitle + "(" + presenter.chartItem.chartUnits + ")";
        FragmentActivity activity = getActivity();
        if (line) {
            lineChart.getXAxis().setValueFormatter(xFormatter);
            lineChart.setData(new LineData(new LineDataSet(new ArrayList<>(bean.getLineChartData()), label)));
            lineChart.invalidate();
            // Only the full-data activity takes the bean; on other hosts the chart is drawn
            // without handing it on.
            if (activity instanceof WitTl3AChartAllDataActivity) ((WitTl3AChartAllDataActivity) activity).updateLineChartData(bean);
        } else {
            barChart.getXAxis().setValueFormatter(xFormatter);
            barChart.setData(new BarData(new BarDataSet(new ArrayList<>(bean.getBarChartData()), label)));
            barChart.invalidate();
            if (activity instanceof WitTl3AChartAllDataActivity) ((WitTl3AChartAllDataActivity) activity).updateBarChartData(bean);
        }
    }

    @Override
    public void showDate(String date) {
        // Called from the presenter, which can run before initView has found the view.
        if (txData != null) txData.setText(date);
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
