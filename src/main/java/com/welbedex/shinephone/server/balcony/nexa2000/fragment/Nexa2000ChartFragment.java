/*
 * Shows an energy bar chart with day, month and year tabs, arrows that step the date, and a date
 * picker. The selected type and date live in the activity-scoped Nexa2000InfoViewModel, so a
 * recreated view restores them. Each user change goes through refreshDateUI or setSelectDate, then
 * refreshDateText, then refreshData. refreshData shows a progress dialog and calls getChart. The
 * getChartsLiveData observer closes the dialog and passes a good result to the child
 * BarChartFragmentV4.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.fragment;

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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000InfoViewModel;
import com.welbedex.shinephone.ui.chart.v4.BarChartFragmentV4;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.DatePickerFragmentV4;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public class Nexa2000ChartFragment extends Fragment implements View.OnClickListener {

    private LinearLayout ll_root;
    private LinearLayout ll_date_type;
    private LinearLayout ll_date;
    private TextView tv_day;
    private TextView tv_month;
    private TextView tv_year;
    private TextView tv_date;
    private View view_divider_1;
    private View view_divider_2;
    private ImageView iv_add_date;
    private ImageView iv_reduce_date;
    private LinearLayout ll_date_text;
    private View view_point;
    private Nexa2000InfoViewModel nexa2000InfoViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nexa2000_chart, container, false);
        initData();
        initView(view);
        return view;
    }


    private void initView(View viewById) {
        ll_root = viewById.findViewById(R.id.ll_root);
        ll_date_type = viewById.findViewById(R.id.ll_date_type);
        ll_date = viewById.findViewById(R.id.ll_date);
        tv_day = viewById.findViewById(R.id.tv_day);
        tv_month = viewById.findViewById(R.id.tv_month);
        tv_year = viewById.findViewById(R.id.tv_year);
        tv_date = viewById.findViewById(R.id.tv_date);
        view_divider_1 = viewById.findViewById(R.id.view_divider_1);
        view_divider_2 = viewById.findViewById(R.id.view_divider_2);
        iv_add_date = viewById.findViewById(R.id.iv_add_date);
        iv_reduce_date = viewById.findViewById(R.id.iv_reduce_date);
        ll_date_text = viewById.findViewById(R.id.ll_date_text);
        view_point = viewById.findViewById(R.id.view_point);

        ll_root.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 12.0F));
        ll_date_type.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1F767680), 9.0F));
        view_point.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 20.0F));

        tv_day.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        iv_add_date.setOnClickListener(this);
        iv_reduce_date.setOnClickListener(this);
        ll_date_text.setOnClickListener(this);

        // Each new view shows the type and date already held in the view model, so the
        // retained chart result matches the selection.
        Date keptDate = nexa2000InfoViewModel.getSelectDate();
        // refreshDateUI always resets the selected date to now, so the date saved just above is
        // put back afterwards.
        refreshDateUI(nexa2000InfoViewModel.getSelectDateType());
        nexa2000InfoViewModel.setSelectDate(keptDate);
        refreshDateText();
    }


    /**
     * Switching type always resets the date to the current moment before any later step or pick.
     */
    private void refreshDateUI(@DateType int dateType) {
        nexa2000InfoViewModel.setSelectDate(new Date());
        nexa2000InfoViewModel.setSelectDateType(dateType);
        Drawable selectBackground = ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.white), 6.0F);
        tv_day.setBackgroundResource(android.R.color.transparent);
        tv_month.setBackgroundResource(android.R.color.transparent);
        tv_year.setBackgroundResource(android.R.color.transparent);
        view_divider_1.setVisibility(View.INVISIBLE);
        view_divider_2.setVisibility(View.INVISIBLE);
        tv_day.setTypeface(Typeface.DEFAULT);
        tv_month.setTypeface(Typeface.DEFAULT);
        tv_year.setTypeface(Typeface.DEFAULT);
        // DAY shows view_divider_2, YEAR shows view_divider_1 and MONTH shows neither.
        switch (dateType) {
            case DateType.DAY:
                tv_day.setBackground(selectBackground);
                view_divider_2.setVisibility(View.VISIBLE);
                tv_day.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case DateType.MONTH:
                tv_month.setBackground(selectBackground);
                tv_month.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case DateType.YEAR:
                tv_year.setBackground(selectBackground);
                view_divider_1.setVisibility(View.VISIBLE);
                tv_year.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
        refreshDateText();
    }

    private void refreshDateText() {
        @DateType int selectDateType = nexa2000InfoViewModel.getSelectDateType();
        // The text is one level coarser than the type: DAY shows year and month, MONTH shows only
        // the year, and YEAR hides the row. INVISIBLE keeps its space in the layout.
        switch (selectDateType) {
            case DateType.DAY:
                ll_date.setVisibility(View.VISIBLE);
                tv_date.setText(DateUtils.yyyy_MM_format(nexa2000InfoViewModel.getSelectDate()));
                break;
            case DateType.MONTH:
                ll_date.setVisibility(View.VISIBLE);
                tv_date.setText(DateUtils.yyyy_format(nexa2000InfoViewModel.getSelectDate()));
                break;
            case DateType.YEAR:
                ll_date.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void initData() {
        nexa2000InfoViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(Nexa2000InfoViewModel.class);
        // The progress dialog is closed on every result. A non-null second leaves the chart that
        // is already shown untouched.
        nexa2000InfoViewModel.getChartsLiveData().observe(getViewLifecycleOwner(), result -> {
            Mydialog.Dismiss();
            if (result.second == null) {
                refreshChartUI(result.first);
            }
        });
    }

    private void refreshChartUI(ChartListDataModelV4 result) {
        // An existing child chart is refreshed in place. Otherwise a new one is created with the
        // first result. commitAllowingStateLoss does not throw after the state is saved, but then
        // the transaction may be lost.
        Fragment fragmentById = getChildFragmentManager().findFragmentById(R.id.fragment_chart);
        if (fragmentById instanceof BarChartFragmentV4) {
            ((BarChartFragmentV4) fragmentById).refresh(result);
        } else {
            BarChartFragmentV4 barChartFragment = BarChartFragmentV4.newInstance(result, true);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_chart, barChartFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View view) {

        if (view == tv_day) {
            // Tapping the type that is already selected does nothing, so it neither resets the
            // date nor reloads.
            if (nexa2000InfoViewModel.getSelectDateType() != DateType.DAY) {
                refreshDateUI(DateType.DAY);
                refreshData();
            }

        } else if (view == tv_month) {
            if (nexa2000InfoViewModel.getSelectDateType() != DateType.MONTH) {
                refreshDateUI(DateType.MONTH);
                refreshData();
            }

        } else if (view == tv_year) {
            if (nexa2000InfoViewModel.getSelectDateType() != DateType.YEAR) {
                refreshDateUI(DateType.YEAR);
                refreshData();
            }

        } else if (view == iv_add_date) {
            addDate(1);
        } else if (view == iv_reduce_date) {
            addDate(-1);
        } else if (view == ll_date_text) {
            showDatePickerDialog();
        }
    }

    private void refreshData() {
        Mydialog.Show(requireContext());
        // The request always uses the type and date currently stored in the view model, so callers
        // must set both before calling this.
        nexa2000InfoViewModel.getChart(nexa2000InfoViewModel.getDeviceSn(), nexa2000InfoViewModel.getSelectDateType(), nexa2000InfoViewModel.getSelectDate());
    }

    private void showDatePickerDialog() {
        @DateType int selectDateType = nexa2000InfoViewModel.getSelectDateType();
        // Picker mode depends on the selected date type
        int pickerType = selectDateType == DateType.DAY ? 1 : 2;
        // The picker opens at the current time, not at the stored selection.
        DatePickerFragmentV4.show(getChildFragmentManager(), System.currentTimeMillis(), pickerType, new DatePickerFragmentV4.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                nexa2000InfoViewModel.setSelectDate(date);
                refreshDateText();
                refreshData();
            }
        });
    }

    /**
     * Steps the selection by add units, and refuses any result later than now.
     */
    private void addDate(int add) {
        Date selectDate = new Date();
        @DateType int selectDateType = nexa2000InfoViewModel.getSelectDateType();
        // DAY steps by months and MONTH by years. For YEAR no case matches, so selectDate stays at
        // the current moment.
        switch (selectDateType) {
            case DateType.DAY:
                selectDate = DateUtils.addDateMonths(nexa2000InfoViewModel.getSelectDate(), add);
                break;
            case DateType.MONTH:
                selectDate = DateUtils.addDateYears(nexa2000InfoViewModel.getSelectDate(), add);
                break;
        }
        // For example, right after a type switch the selection is now, so adding 1 month lands in
        // the future. The notice dialog then appears and the selection stays the same. Stepping
        // back with -1 is accepted.
        if (selectDate.getTime() > System.currentTimeMillis()) {
            new CircleDialog.Builder()
                    .setWidth(0.7f)
                    .setTitle(requireContext().getString(R.string.温馨提示))
                    .setText(requireContext().getString(R.string.m72)).setPositive(requireContext().getString(R.string.all_ok), null)
                    .show(getChildFragmentManager());
            return;
        }
        nexa2000InfoViewModel.setSelectDate(selectDate);
        refreshDateText();
        refreshData();
    }


    /**
     * IntDef with SOURCE retention only lets lint check the values. At runtime these are plain
     * ints, and these exact numbers are passed to getChart.
     */
    @IntDef({DateType.DAY, DateType.MONTH, DateType.YEAR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateType {
        int DAY = 0;
        int MONTH = 1;
        int YEAR = 2;
    }
}
