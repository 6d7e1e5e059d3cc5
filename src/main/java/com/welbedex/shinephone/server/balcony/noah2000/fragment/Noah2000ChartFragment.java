/*
 * Shows a bar chart of device data with a day, month or year toggle and a date stepper. The chosen
 * mode and date live in the activity-scoped BalconyViewModel, so they survive the view being
 * rebuilt. The toggle, the stepper and the date picker update that state, refresh the date label,
 * show a loading dialog and ask the view model for chart data. Results arrive through the charts
 * LiveData, which closes the dialog and hands the data to a child BarChartFragmentV4.
 * refreshDateUI always resets the selected date to now, so any caller that must keep a date
 * restores it afterwards.
 */
package com.welbedex.shinephone.server.balcony.noah2000.fragment;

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
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.ui.chart.v4.BarChartFragmentV4;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.DatePickerFragmentV4;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public class Noah2000ChartFragment extends Fragment implements View.OnClickListener {

    private BalconyViewModel balconyViewModel;

    private LinearLayout ll_root;
    private View view_point;
    private LinearLayout ll_date_type;
    private TextView tv_day;
    private View view_divider_1;
    private TextView tv_month;
    private View view_divider_2;
    private TextView tv_year;
    private LinearLayout ll_date;
    private ImageView iv_add_date;
    private TextView tv_date;
    private ImageView iv_reduce_date;
    private LinearLayout ll_date_text;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noah2000_chart, container, false);
        initData();
        initView(view);
        return view;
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

        ll_root.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 12));
        ll_date_type.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1F767680), 9));
        view_point.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 20));

        tv_day.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        iv_add_date.setOnClickListener(this);
        iv_reduce_date.setOnClickListener(this);
        ll_date_text.setOnClickListener(this);

        // refreshDateUI resets the selected date to the current time, so the saved date is read
        // first and put back afterwards. Without this, recreating the view would jump back to
        // today while keeping the old mode.
        Date keptDate = balconyViewModel.getSelectDate();
        refreshDateUI(balconyViewModel.getSelectDateType());
        balconyViewModel.setSelectDate(keptDate);
        refreshDateText();
    }

    private void refreshDateUI(@Noah2000ChartFragment.DateType int dateType) {
        // Switching mode starts from today. For example, picking MONTH while an earlier month is
        // shown makes the label show the current year.
        balconyViewModel.setSelectDate(new Date());
        balconyViewModel.setSelectDateType(dateType);

        // Every tab is cleared first, then only the selected one gets the white shape and bold
        // font. DAY shows divider 2, YEAR shows divider 1, and MONTH shows neither.
        Drawable selectedDrawable = ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 6);
        tv_day.setBackgroundResource(android.R.color.transparent);
        tv_month.setBackgroundResource(android.R.color.transparent);
        tv_year.setBackgroundResource(android.R.color.transparent);
        view_divider_1.setVisibility(View.INVISIBLE);
        view_divider_2.setVisibility(View.INVISIBLE);
        tv_day.setTypeface(Typeface.DEFAULT);
        tv_month.setTypeface(Typeface.DEFAULT);
        tv_year.setTypeface(Typeface.DEFAULT);

        switch (dateType) {
            case DateType.DAY:
                tv_day.setBackground(selectedDrawable);
                view_divider_2.setVisibility(View.VISIBLE);
                tv_day.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case DateType.MONTH:
                tv_month.setBackground(selectedDrawable);
                tv_month.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case DateType.YEAR:
                tv_year.setBackground(selectedDrawable);
                view_divider_1.setVisibility(View.VISIBLE);
                tv_year.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }

        refreshDateText();
    }

    private void refreshDateText() {
        // DAY mode steps through months, so the label uses yyyy_MM_format. MONTH mode steps
        // through years and uses yyyy_format. YEAR mode has no date to choose, so the whole date
        // row is hidden but keeps its space.
        @Noah2000ChartFragment.DateType int selectDateType = balconyViewModel.getSelectDateType();
        switch (selectDateType) {
            case DateType.DAY:
                ll_date.setVisibility(View.VISIBLE);
                tv_date.setText(DateUtils.yyyy_MM_format(balconyViewModel.getSelectDate()));
                break;
            case DateType.MONTH:
                ll_date.setVisibility(View.VISIBLE);
                tv_date.setText(DateUtils.yyyy_format(balconyViewModel.getSelectDate()));
                break;
            case DateType.YEAR:
                ll_date.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void initData() {
        balconyViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(BalconyViewModel.class);
        // Every emission closes the loading dialog opened by refreshData. The chart is redrawn
        // only when the pair's second element is null; otherwise the previous chart stays on
        // screen.
        balconyViewModel.getChartsLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<ChartListDataModelV4, String>>() {
            @Override
            public void onChanged(Pair<ChartListDataModelV4, String> listStringPair) {
                Mydialog.Dismiss();
                if (listStringPair.second == null) {
                    refreshChartUI(listStringPair.first);
                }
            }
        });
    }

    private void refreshChartUI(ChartListDataModelV4 chartListDataModel) {
        // Reuses the chart child fragment when it is present and only refreshes its data;
        // otherwise it creates one in fragment_chart. commitAllowingStateLoss lets this run even
        // after state has been saved.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        if (fragment instanceof BarChartFragmentV4) {
            ((BarChartFragmentV4) fragment).refresh(chartListDataModel);
        } else {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_chart, BarChartFragmentV4.newInstance(chartListDataModel, true))
                    .commitAllowingStateLoss();
        }
    }


    @Override
    public void onClick(View v) {
        if (v == tv_day) {
            // Tapping the tab that is already selected does nothing, so no request is sent again.
            if (balconyViewModel.getSelectDateType() != DateType.DAY) {
                refreshDateUI(DateType.DAY);
                refreshData();
            }
            return;
        }

        if (v == tv_month) {
            if (balconyViewModel.getSelectDateType() != DateType.MONTH) {
                refreshDateUI(DateType.MONTH);
                refreshData();
            }
            return;
        }

        if (v == tv_year) {
            if (balconyViewModel.getSelectDateType() != DateType.YEAR) {
                refreshDateUI(DateType.YEAR);
                refreshData();
            }
            return;
        }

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

    /**
     * Requests chart data for the stored serial number, mode and date. The loading dialog stays up
     * until the charts LiveData emits.
     */
    private void refreshData() {
        Mydialog.Show(requireContext());
        balconyViewModel.getChart(balconyViewModel.getDeviceSn(), balconyViewModel.getSelectDateType(), balconyViewModel.getSelectDate());
    }

    private void showDatePickerDialog() {
        // picker type: 1 = year and month, 2 = year only
        int dateType = balconyViewModel.getSelectDateType() == DateType.DAY ? 1 : 2;
        // The picker opens at the current time rather than at the stored date. The chosen date
        // replaces the stored one, updates the label and triggers a reload.
        DatePickerFragmentV4.show(getChildFragmentManager(), System.currentTimeMillis(), dateType, new DatePickerFragmentV4.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                balconyViewModel.setSelectDate(date);
                refreshDateText();
                refreshData();
            }
        });
    }

    private void addDate(int value) {
        // Stays at the current time in YEAR mode, so a step there sets the stored date to now.
        Date date = new Date();
        @Noah2000ChartFragment.DateType int selectDateType = balconyViewModel.getSelectDateType();
        switch (selectDateType) {
            case DateType.DAY:
                // DAY mode moves by months and MONTH mode moves by years. For example, a value of
                // 1 applied to the month before the current one gives the current month, which
                // passes the check below.
                date = DateUtils.addDateMonths(balconyViewModel.getSelectDate(), value);
                break;
            case DateType.MONTH:
                date = DateUtils.addDateYears(balconyViewModel.getSelectDate(), value);
                break;
            case DateType.YEAR:
                break;
        }

        // Dates after now are refused with a dialog and leave the stored date untouched. For
        // example, stepping forward from today's date in DAY mode lands one month ahead, which is
        // in the future.
        if (date.getTime() > System.currentTimeMillis()) {
            new CircleDialog.Builder()
                    .setWidth(0.7f)
                    .setTitle(requireContext().getString(R.string.温馨提示))
                    .setText(requireContext().getString(R.string.m72))
                    .setPositive(requireContext().getString(R.string.all_ok), null)
                    .show(getChildFragmentManager());
            return;
        }

        balconyViewModel.setSelectDate(date);
        refreshDateText();
        refreshData();
    }

    /**
     * Source-only int constants for the chart mode; they are stored in the view model and passed
     * to getChart unchanged.
     */
    @IntDef({DateType.DAY, DateType.MONTH, DateType.YEAR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateType {
        int DAY = 0;
        int MONTH = 1;
        int YEAR = 2;
    }
}
