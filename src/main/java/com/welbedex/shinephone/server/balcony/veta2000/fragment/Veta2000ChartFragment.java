/*
 * Shows the device's energy chart with hour, day, month and year tabs, plus a date row that steps
 * back, steps forward or opens a picker. The selected type and date live in the activity-scoped
 * view model, so they outlive this fragment's view. Each change writes them there, updates the tab
 * and date text, then calls refresh, which shows a loading dialog and asks the view model for
 * chart data. Results come back through the charts live data, which dismisses the dialog and
 * passes the data to a line chart for the hour tab or a bar chart for the other tabs.
 */
package com.welbedex.shinephone.server.balcony.veta2000.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000InfoViewModel;
import com.welbedex.shinephone.ui.chart.v4.BarChartFragmentV4;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.DatePickerFragmentV4;
import com.welbedex.shinephone.ui.chart.v4.LineChartFragmentV4;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.util.Date;

public class Veta2000ChartFragment extends Fragment implements View.OnClickListener, IFragmentRefreshListener {

    private TextView tv_hour;
    private LinearLayout ll_date_type;
    private TextView tv_day;
    private TextView tv_month;
    private TextView tv_year;
    private TextView tv_date;
    private ImageView iv_add_date;
    private ImageView iv_reduce_date;
    private LinearLayout ll_date_text;
    private LinearLayout ll_date;
    private View view_point;
    private View view_divider_1;
    private View view_divider_2;
    private View view_divider_0;
    /**
     * Activity-scoped instance shared with sibling fragments; it holds the selected date type, the
     * selected date and the device serial.
     */
    private Veta2000InfoViewModel veta2000InfoViewModel;
    private LinearLayout ll_root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_veta2000_chart, container, false);

        // Must run before initView, which reads the selected type and date from the view model
        // assigned here.
        initData();
        initView(root);

        return root;
    }

    private void initView(View root) {
        ll_root = root.findViewById(R.id.ll_root);
        ll_date_type = root.findViewById(R.id.ll_date_type);
        ll_date = root.findViewById(R.id.ll_date);
        tv_day = root.findViewById(R.id.tv_day);
        tv_month = root.findViewById(R.id.tv_month);
        tv_year = root.findViewById(R.id.tv_year);
        tv_date = root.findViewById(R.id.tv_date);
        view_divider_1 = root.findViewById(R.id.view_divider_1);
        view_divider_2 = root.findViewById(R.id.view_divider_2);
        iv_add_date = root.findViewById(R.id.iv_add_date);
        iv_reduce_date = root.findViewById(R.id.iv_reduce_date);
        ll_date_text = root.findViewById(R.id.ll_date_text);
        view_point = root.findViewById(R.id.view_point);
        tv_hour = root.findViewById(R.id.tv_hour);
        view_divider_0 = root.findViewById(R.id.view_divider_0);


        ll_root.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 12F));
        ll_date_type.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1F767680), 9F));
        view_point.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 20F));


        tv_hour.setOnClickListener(this);
        tv_day.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        iv_add_date.setOnClickListener(this);
        iv_reduce_date.setOnClickListener(this);
        ll_date_text.setOnClickListener(this);


        // Shows the type and date already held in the shared view model, so the retained chart
        // result matches the selection.
        Date keptDate = veta2000InfoViewModel.getSelectDate();
        // refreshDateUI resets the date to today, so the kept date is written back straight after
        // it.
        refreshDateUI(veta2000InfoViewModel.getSelectDateType());
        veta2000InfoViewModel.setSelectDate(keptDate);
        refreshDateText();
    }


    /**
     * Selecting a tab always resets the date to today. Every tab is first cleared to a transparent
     * background, regular weight and hidden dividers. The chosen tab then gets the white
     * background, bold text and its own divider set: hour shows dividers 1 and 2, day shows 2,
     * month shows 0, and year shows 0 and 1.
     */
    private void refreshDateUI(@DateType int dateType) {
        veta2000InfoViewModel.setSelectDate(new Date());
        veta2000InfoViewModel.setSelectDateType(dateType);

        Drawable drawable = ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 6F);

        tv_hour.setBackgroundResource(android.R.color.transparent);
        tv_day.setBackgroundResource(android.R.color.transparent);
        tv_month.setBackgroundResource(android.R.color.transparent);
        tv_year.setBackgroundResource(android.R.color.transparent);

        view_divider_0.setVisibility(View.INVISIBLE);
        view_divider_1.setVisibility(View.INVISIBLE);
        view_divider_2.setVisibility(View.INVISIBLE);

        tv_hour.setTypeface(Typeface.DEFAULT);
        tv_day.setTypeface(Typeface.DEFAULT);
        tv_month.setTypeface(Typeface.DEFAULT);
        tv_year.setTypeface(Typeface.DEFAULT);

        switch (dateType) {
            case DateType.HOUR: {
                tv_hour.setBackground(drawable);
                view_divider_1.setVisibility(View.VISIBLE);
                view_divider_2.setVisibility(View.VISIBLE);
                tv_hour.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            }
            case DateType.DAY: {
                tv_day.setBackground(drawable);
                view_divider_2.setVisibility(View.VISIBLE);
                tv_day.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            }
            case DateType.MONTH: {
                tv_month.setBackground(drawable);
                view_divider_0.setVisibility(View.VISIBLE);
                tv_month.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            }
            case DateType.YEAR: {
                tv_year.setBackground(drawable);
                view_divider_0.setVisibility(View.VISIBLE);
                view_divider_1.setVisibility(View.VISIBLE);
                tv_year.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            }
        }

        refreshDateText();
    }


    private void refreshDateText() {
        @DateType int dateType = veta2000InfoViewModel.getSelectDateType();
        // Each tab labels the date with a coarser formatter than its own unit: hour uses the day
        // formatter, day uses the month formatter, and month uses the year formatter.
        switch (dateType) {
            case DateType.HOUR: {
                ll_date.setVisibility(View.VISIBLE);
                tv_date.setText(DateUtils.yyyy_MM_dd_format(veta2000InfoViewModel.getSelectDate()));
                break;
            }
            case DateType.DAY: {
                ll_date.setVisibility(View.VISIBLE);
                tv_date.setText(DateUtils.yyyy_MM_format(veta2000InfoViewModel.getSelectDate()));
                break;
            }
            case DateType.MONTH: {
                ll_date.setVisibility(View.VISIBLE);
                tv_date.setText(DateUtils.yyyy_format(veta2000InfoViewModel.getSelectDate()));
                break;
            }
            case DateType.YEAR: {
                // INVISIBLE, unlike GONE, keeps the row's space, so the layout does not shift when
                // the year tab is chosen.
                ll_date.setVisibility(View.INVISIBLE);
                break;
            }
        }

    }


    private void initData() {
        veta2000InfoViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(Veta2000InfoViewModel.class);

        // Every result closes the loading dialog opened by refresh, including results that carry a
        // string. The chart is redrawn only when that string is null; otherwise the previous chart
        // stays.
        veta2000InfoViewModel.getChartsLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<ChartListDataModelV4, String>>() {
            @Override
            public void onChanged(Pair<ChartListDataModelV4, String> result) {
                Mydialog.Dismiss();

                if (result.second == null) {
                    refreshChartUI(result.first);
                }
            }
        });
    }

    /**
     * The hour tab uses a line chart and the other tabs a bar chart. If the child slot already
     * holds the right kind, that chart is refreshed in place; otherwise a new one replaces it. For
     * example, switching from hour to day swaps the line chart for a bar chart.
     */
    private void refreshChartUI(ChartListDataModelV4 chartListDataModel) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        if (veta2000InfoViewModel.getSelectDateType() == DateType.HOUR) {
            if (fragment instanceof LineChartFragmentV4) {
                ((LineChartFragmentV4) fragment).refresh(chartListDataModel);
            } else {
                // commitAllowingStateLoss does not throw if state was already saved; such a
                // replace may be lost when state is restored.
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart, LineChartFragmentV4.newInstance(chartListDataModel, true)).commitAllowingStateLoss();
            }
        } else {
            if (fragment instanceof BarChartFragmentV4) {
                ((BarChartFragmentV4) fragment).refresh(chartListDataModel);
            } else {
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart, BarChartFragmentV4.newInstance(chartListDataModel, true)).commitAllowingStateLoss();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing. Switching tabs resets the date to
        // today inside refreshDateUI and then reloads.
        if (v == tv_hour) {
            if (veta2000InfoViewModel.getSelectDateType() != DateType.HOUR) {
                refreshDateUI(DateType.HOUR);
                refresh();
            }
            return;
        }


        if (v == tv_day) {
            if (veta2000InfoViewModel.getSelectDateType() != DateType.DAY) {
                refreshDateUI(DateType.DAY);
                refresh();
            }
            return;
        }


        if (v == tv_month) {
            if (veta2000InfoViewModel.getSelectDateType() != DateType.MONTH) {
                refreshDateUI(DateType.MONTH);
                refresh();
            }
            return;
        }


        if (v == tv_year) {
            if (veta2000InfoViewModel.getSelectDateType() != DateType.YEAR) {
                refreshDateUI(DateType.YEAR);
                refresh();
            }
            return;
        }

        // The arrows step the date by one unit of the current tab, and the date label opens the
        // picker.
        if (v == iv_add_date) {
            addDate(1);
            return;
        }

        if (v == iv_reduce_date) {
            addDate(-1);
            return;
        }


        if (v == ll_date_text) {
            showDatePickerDialog();
            return;
        }
    }

    @Override
    public void refresh() {
        // The charts observer in initData dismisses this dialog when any result arrives.
        Mydialog.Show(requireContext());
        veta2000InfoViewModel.getChart(veta2000InfoViewModel.getDeviceSn(), veta2000InfoViewModel.getSelectDateType(), veta2000InfoViewModel.getSelectDate());
    }


    private void showDatePickerDialog() {
        // Picker mode code: 1 for day, 2 for month, and 0 for hour and also for year, since year
        // matches neither check.
        int default_select_date_type = 0;
        if (veta2000InfoViewModel.getSelectDateType() == DateType.DAY) {
            default_select_date_type = 1;
        }
        if (veta2000InfoViewModel.getSelectDateType() == DateType.MONTH) {
            default_select_date_type = 2;
        }

        // The picker is seeded with the current time, not the selected date. A picked date keeps
        // the current tab, updates the label and reloads.
        DatePickerFragmentV4.show(getChildFragmentManager(), System.currentTimeMillis(), default_select_date_type, new DatePickerFragmentV4.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                veta2000InfoViewModel.setSelectDate(date);
                refreshDateText();
                refresh();
            }
        });
    }


    /**
     * action 1为增加,-1为减少
     *
     * @param action
     */
    private void addDate(int action) {
        // Starts at now, so the year tab, which has no step, sets the selected date to the current
        // time and reloads.
        Date newDate = new Date();

        switch (veta2000InfoViewModel.getSelectDateType()) {
            case DateType.HOUR: {
                // The hour tab steps one day, the day tab one month and the month tab one year;
                // action supplies the sign.
                newDate = DateUtils.addDateDays(veta2000InfoViewModel.getSelectDate(), 1 * action);
                break;
            }
            case DateType.DAY: {
                newDate = DateUtils.addDateMonths(veta2000InfoViewModel.getSelectDate(), 1 * action);
                break;
            }
            case DateType.MONTH: {
                newDate = DateUtils.addDateYears(veta2000InfoViewModel.getSelectDate(), 1 * action);
                break;
            }
            case DateType.YEAR: {
                break;
            }
        }

        // Any step that lands after the current moment is refused with a notice dialog, and the
        // selection stays unchanged. For example, on the hour tab with today selected, the forward
        // arrow gives tomorrow and is refused.
        if (newDate.getTime() > System.currentTimeMillis()) {
            new CircleDialog.Builder()
                    .setWidth(0.7f)
                    .setTitle(requireContext().getString(R.string.温馨提示))
                    .setText(requireContext().getString(R.string.m72))
                    .setPositive(requireContext().getString(R.string.all_ok), null)
                    .show(getChildFragmentManager());
            return;
        }


        veta2000InfoViewModel.setSelectDate(newDate);
        refreshDateText();
        refresh();
    }


    @IntDef(value = {DateType.HOUR, DateType.DAY, DateType.MONTH, DateType.YEAR})
    public @interface DateType {
        int HOUR = 0;
        int DAY = 1;
        int MONTH = 2;
        int YEAR = 3;
    }
}
