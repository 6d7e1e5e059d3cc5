/*
 * Lets the user choose a time type, step or pick a date, and choose a chart type, reporting each
 * change to an OnSelectListener. Its state is the list of time types with their chart types, the
 * selected time type, the selected date, the current chart-type array and an index into that
 * array; the views are redrawn from this state. initView draws the starting state before
 * setListener attaches the handlers. After that, each user change (radio group, arrows, date
 * picker or chart-type picker) updates the state, redraws the affected text and calls
 * notifyListener.
 */
package com.welbedex.shinephone.server.activity.pid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.pid.TimeTypeWithChartTypes;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.server.bean.pid.chart.ChartType;
import com.welbedex.shinephone.server.fragment.BaseFragment;
import com.mylhyl.circledialog.CircleDialog;

import java.util.Date;
import java.util.List;

public class TimeSelectFragment extends BaseFragment implements View.OnClickListener {
    public interface OnSelectListener {
        /**
         * 选择事件
         *
         * @param timeType        时间类型
         * @param date            选中的时间
         * @param selectChartType 选中了那个图表
         */
        void onSelect(ChartTimeType timeType, Date date, ChartType selectChartType);
    }


    /**
     * Wraps a single entry, so the list has length 1 and the radio group stays hidden.
     */
    public static TimeSelectFragment newInstance(TimeTypeWithChartTypes timeTypeWithChartTypes, OnSelectListener listener) {
        return newInstance(new TimeTypeWithChartTypes[]{timeTypeWithChartTypes}, listener);
    }

    /**
     * The first entry supplies the starting time type and chart types, with the current date and
     * chart type 0, so the array must not be empty.
     */
    public static TimeSelectFragment newInstance(TimeTypeWithChartTypes[] timeTypeWithChartTypesList, OnSelectListener listener) {
        return new TimeSelectFragment(timeTypeWithChartTypesList, timeTypeWithChartTypesList[0].chartTimeType, new Date(), timeTypeWithChartTypesList[0].chartTypes, 0, listener);
    }

    /**
     * Used by the fragment manager when it re-creates the fragment. Starts in HOUR view with no
     * chart types and no listener; the host replaces it with a new instance when it builds its view
     * again.
     */
    public TimeSelectFragment() {
        this(new TimeTypeWithChartTypes[]{new TimeTypeWithChartTypes(ChartTimeType.HOUR, new ChartType[0])},
                ChartTimeType.HOUR, new Date(), new ChartType[0], 0, null);
    }

    /**
     * Reached only through newInstance and the no-argument constructor, and it only stores the
     * starting state.
     */
    private TimeSelectFragment(TimeTypeWithChartTypes[] timeTypeWithChartTypesList, ChartTimeType selectTimeType, Date selectDate, ChartType[] chartTypes, int selectChartTypePosition, OnSelectListener listener) {
        this.timeTypeWithChartTypesList = timeTypeWithChartTypesList;
        this.selectTimeType = selectTimeType;
        this.selectDate = selectDate;
        this.chartTypes = chartTypes;
        this.selectChartTypePosition = selectChartTypePosition;
        this.listener = listener;
    }

    /**
     * Each entry pairs a ChartTimeType with the chart types offered for it, and onCheckedChanged
     * searches this list when the time type changes.
     */
    public TimeTypeWithChartTypes[] timeTypeWithChartTypesList;

    public ChartTimeType selectTimeType;
    private Date selectDate;
    /**
     * Chart types for the selected time type. The array may be empty, in which case the chart-type
     * row is hidden and the listener receives a null chart type.
     */
    private ChartType[] chartTypes;
    /**
     * Index into chartTypes. It is reset to 0 whenever the time type changes, so it cannot point
     * past the end of a shorter array.
     */
    public int selectChartTypePosition;
    public OnSelectListener listener;

    private RadioGroup rg_date;

    private ImageView iv_reduce_date;
    private ImageView iv_add_date;
    private TextView tv_date;

    private TextView tv_chart_type;
    private LinearLayout ll_chart_type;

    private LinearLayout ll_time;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_select, container, false);

        // initView must run first, because it fills the view fields that setListener attaches
        // handlers to.
        initView(view);
        setListener();

        return view;
    }

    private void initView(View root) {

        rg_date = root.findViewById(R.id.rg_date);

        iv_reduce_date = root.findViewById(R.id.iv_reduce_date);
        iv_add_date = root.findViewById(R.id.iv_add_date);
        tv_date = root.findViewById(R.id.tv_date);

        tv_chart_type = root.findViewById(R.id.tv_chart_type);
        ll_chart_type = root.findViewById(R.id.ll_chart_type);

        ll_time = root.findViewById(R.id.ll_time);

        // With a single entry there is nothing to switch, so the group is hidden. Otherwise
        // onHDMYSelect checks the matching button. This runs before setListener, so checking the
        // button does not fire onCheckedChanged and the listener is not notified on creation.
        if (timeTypeWithChartTypesList.length == 1) {
            rg_date.setVisibility(View.GONE);
        } else {
            rg_date.setVisibility(View.VISIBLE);
            onHDMYSelect();
        }

        refreshDateText();

        if (chartTypes.length == 0) {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            ll_chart_type.setVisibility(View.INVISIBLE);
        } else {
            ll_chart_type.setVisibility(View.VISIBLE);
            refreshChartTypeText();
        }

    }

    private void setListener() {
        iv_reduce_date.setOnClickListener(this);
        iv_add_date.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        ll_chart_type.setOnClickListener(this);

        rg_date.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button back to a time type. An id that matches none of the four
                // buttons leaves selectTimeType unchanged.
                if (checkedId == R.id.rb_hour) {
                    selectTimeType = ChartTimeType.HOUR;
                } else if (checkedId == R.id.rb_day) {
                    selectTimeType = ChartTimeType.DAY;
                } else if (checkedId == R.id.rb_month) {
                    selectTimeType = ChartTimeType.MONTH;
                } else if (checkedId == R.id.rb_year) {
                    selectTimeType = ChartTimeType.YEAR;
                }
                // Checks the button that is already checked, which RadioGroup ignores, so there is
                // no second callback; this call only updates the time row's visibility.
                onHDMYSelect();
                refreshDateText();

                // The first entry with the new time type supplies the chart types. If no entry
                // matches, the previous array stays.
                for (TimeTypeWithChartTypes item : timeTypeWithChartTypesList) {
                    if (item.chartTimeType == selectTimeType) {
                        chartTypes = item.chartTypes;
                        break;
                    }
                }
                selectChartTypePosition = 0;
                if (chartTypes.length == 0) {
                    ll_chart_type.setVisibility(View.INVISIBLE);
                } else {
                    ll_chart_type.setVisibility(View.VISIBLE);
                    refreshChartTypeText();
                }

                notifyListener();
            }
        });
    }

    /**
     * Requires a non-empty chartTypes and an index inside it, which is why callers check the
     * length first.
     */
    private void refreshChartTypeText() {
        tv_chart_type.setText(chartTypes[selectChartTypePosition].typeName);
    }

    private void refreshDateText() {
        tv_date.setText(ChartTimeType.getTimeString(selectTimeType, selectDate));
    }

    /**
     * Syncs the radio group and the time row with selectTimeType. The time row is hidden only for
     * YEAR.
     */
    private void onHDMYSelect() {
        switch (selectTimeType) {
            case HOUR:
                rg_date.check(R.id.rb_hour);
                ll_time.setVisibility(View.VISIBLE);
                break;
            case DAY:
                rg_date.check(R.id.rb_day);
                ll_time.setVisibility(View.VISIBLE);
                break;

            case MONTH:
                rg_date.check(R.id.rb_month);
                ll_time.setVisibility(View.VISIBLE);
                break;
            case YEAR:
                rg_date.check(R.id.rb_year);
                ll_time.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_reduce_date) {
            addDays(-1);
        } else if (v == iv_add_date) {
            addDays(1);
        } else if (v == tv_date) {
            showDatePicker();
        } else if (v == ll_chart_type) {
            showChartTypesDialog();
        }
    }

    /**
     * Returns without a dialog when there are no chart types. typeNames is built from chartTypes,
     * and the picker's first-column index options1 is stored directly as the index into
     * chartTypes.
     */
    public void showChartTypesDialog() {
        List<String> typeNames = ChartType.getTypeNames(chartTypes);
        if (typeNames.isEmpty()) {
            return;
        }

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(requireActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                selectChartTypePosition = options1;
                refreshChartTypeText();
                notifyListener();
            }
        })
                .setTitleText("")
                .setCancelText(getString(R.string.all_no))
                .setSubmitText(getString(R.string.all_ok))
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFF009CFF)
                .setCancelColor(0xFF666666)
                .setBgColor(0xFFFFFFFF)
                .setTitleSize(22)
                .setDividerColor(0xFF666666)
                .setTextColorCenter(0xFF666666)
        .build();
        optionsPickerView.setPicker(typeNames);
        optionsPickerView.show();
    }


    /**
     * Passes null as the chart type when the current time type has none, so the receiver must
     * accept a null third argument.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onSelect(selectTimeType, selectDate, chartTypes.length == 0 ? null : chartTypes[selectChartTypePosition]);
        }
    }

    private void showDatePicker() {
        // Maps the time type to the picker mode: HOUR gives 0, DAY gives 1 and MONTH gives 2. YEAR
        // has no case of its own, so it takes the default branch and also gets 0.
        int type = 0;
        switch (selectTimeType) {
            default:
            case HOUR:
                type = 0;
                break;
            case DAY:
                type = 1;
                break;
            case MONTH:
                type = 2;
                break;
        }
        DatePickerFragment.show(getChildFragmentManager(), System.currentTimeMillis(), type, new DatePickerFragment.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                // The picked date replaces selectDate directly, without the later-than-now check
                // that addDays performs.
                selectDate = date;
                notifyListener();
                refreshDateText();
            }
        });
    }

    /**
     * Moves selectDate by addUnits steps, using a different DateUtils helper per time type. In
     * HOUR view it calls addDateDays, in DAY view addDateMonths and in MONTH view addDateYears.
     * Example: in DAY view, the forward arrow calls addDateMonths(selectDate, 1).
     */
    private void addDays(int addUnits) {
        Date date = new Date();
        switch (selectTimeType) {
            case HOUR:
                date = DateUtils.addDateDays(selectDate, addUnits);
                break;
            case DAY:
                date = DateUtils.addDateMonths(selectDate, addUnits);
                break;
            case MONTH:
                date = DateUtils.addDateYears(selectDate, addUnits);
                break;
        }

        // A result later than the current time is refused. A notice dialog is shown, and
        // selectDate, the date text and the listener are all left unchanged.
        if (date.getTime() > System.currentTimeMillis()) {
            new CircleDialog.Builder()
                    .setWidth(0.7f)
                    .setTitle(requireContext().getString(R.string.温馨提示))
                    .setText(requireContext().getString(R.string.m72))
                    .setPositive(requireContext().getString(R.string.all_ok), null)
                    .show(getChildFragmentManager());
            return;
        }
        selectDate = date;
        refreshDateText();
        notifyListener();
    }

    public Date getSelectDate() {
        return selectDate;
    }

    /**
     * Valid only while chartTypes is non-empty; with no chart types it throws
     * ArrayIndexOutOfBoundsException.
     */
    public ChartType getSelectChartType() {
        return chartTypes[selectChartTypePosition];
    }
}
