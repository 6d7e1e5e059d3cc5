/*
 * Lets the user pick a chart time scale (hour, day, month or year) with a radio group, and step or
 * pick the date for that scale. It remembers one date per scale in selectDates. onCreateView
 * builds the view and syncs the radio button and date text to selectTimeType, and only then
 * attaches listeners, so the starting state does not notify the host. Each later change of scale
 * or date updates selectTimeType or selectDates, refreshes tv_date and calls
 * OnSelectListener.onSelect; the host then reads getChartTimeType and getSelectDate. The
 * full-screen button is shown only when an OnChartFullListener was supplied.
 */
package com.welbedex.shinephone.server.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.pid.DatePickerFragment;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.server.fragment.BaseFragment;
import com.mylhyl.circledialog.CircleDialog;

import java.util.Date;
import java.util.HashMap;

public class TimeSelect2Fragment extends BaseFragment implements View.OnClickListener {


    private ImageView iv_reduce_date;
    private RadioGroup rg_date;
    private ImageView iv_add_date;
    private TextView tv_date;
    /**
     * Public, and reset to 0 whenever the time scale changes; nothing in this class reads it.
     */
    public int selectChartTypePosition;
    private LinearLayout ll_time;
    private ImageView iv_chart_full;
    /**
     * Holds one date per scale, and the constructor fills all four scales, so getSelectDate does
     * not return null for them. Switching scales brings back the date last chosen for that scale
     * instead of sharing one date.
     */
    private final HashMap<ChartTimeType, Date> selectDates = new HashMap<>();
    public OnChartFullListener fullListener;

    /**
     * Always starts in HOUR view, with each scale's date set to the creation time.
     */
    public static TimeSelect2Fragment newInstance(OnSelectListener listener, OnChartFullListener fullListener) {
        return new TimeSelect2Fragment(ChartTimeType.HOUR, listener, fullListener);
    }


    /**
     * Used by the fragment manager when it re-creates the fragment. Starts in HOUR view with no
     * listeners; the host replaces it with a new instance when it builds its view again.
     */
    public TimeSelect2Fragment() {
        this(ChartTimeType.HOUR, null, null);
    }

    /**
     * Private; only newInstance and the no-arg constructor call it, and both start in HOUR view.
     */
    private TimeSelect2Fragment(ChartTimeType selectTimeType, OnSelectListener listener, OnChartFullListener fullListener) {
        this.selectTimeType = selectTimeType;
        this.listener = listener;
        this.fullListener = fullListener;
        this.selectDates.put(ChartTimeType.HOUR, new Date());
        this.selectDates.put(ChartTimeType.DAY, new Date());
        this.selectDates.put(ChartTimeType.MONTH, new Date());
        this.selectDates.put(ChartTimeType.YEAR, new Date());
    }

    public ChartTimeType selectTimeType;

    public OnSelectListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_select_2, container, false);
        initView(view);
        setListener();
        return view;
    }

    private void initView(View view) {
        rg_date = view.findViewById(R.id.rg_date);
        iv_reduce_date = view.findViewById(R.id.iv_reduce_date);
        iv_add_date = view.findViewById(R.id.iv_add_date);
        tv_date = view.findViewById(R.id.tv_date);
        ll_time = view.findViewById(R.id.ll_time);
        iv_chart_full = view.findViewById(R.id.iv_chart_full);

        // GONE rather than INVISIBLE, so without a full-screen listener the button takes no layout
        // space.
        iv_chart_full.setVisibility(fullListener != null ? View.VISIBLE : View.GONE);
        // Runs before setListener attaches the checked-change listener, so checking the starting
        // button here does not reach notifyListener.
        onHDMYSelect();
        refreshDateText();
    }

    private void setListener() {
        iv_reduce_date.setOnClickListener(this);
        iv_add_date.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        iv_chart_full.setOnClickListener(this);
        rg_date.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside these four leaves selectTimeType unchanged, but the refresh and
                // notify steps below still run.
                if (checkedId == R.id.rb_hour) {
                    selectTimeType = ChartTimeType.HOUR;
                } else if (checkedId == R.id.rb_day) {
                    selectTimeType = ChartTimeType.DAY;
                } else if (checkedId == R.id.rb_month) {
                    selectTimeType = ChartTimeType.MONTH;
                } else if (checkedId == R.id.rb_year) {
                    selectTimeType = ChartTimeType.YEAR;
                }

                onHDMYSelect();
                refreshDateText();
                // Cleared before notifying, so the host sees position 0 for the new scale.
                selectChartTypePosition = 0;
                notifyListener();
            }
        });
    }

    private void refreshDateText() {
        tv_date.setText(ChartTimeType.getTimeString(selectTimeType, getSelectDate()));
    }


    /**
     * Mirrors selectTimeType onto the radio group. YEAR makes ll_time INVISIBLE, which hides it
     * but keeps its space in the layout.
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
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Compares view references, so only the four views registered in setListener are handled.
        if (v == iv_reduce_date) {
            addDays(-1);
        } else if (v == iv_add_date) {
            addDays(1);
        } else if (v == tv_date) {
            showDatePicker();
        } else if (v == iv_chart_full) {
            if (fullListener != null) {
                fullListener.onChartFullClick();
            }
        }
    }

    /**
     * 通知上级变化了
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onSelect();
        }
    }

    /**
     * Maps the scale to the picker's dateType: DAY is 1, MONTH is 2, and HOUR and YEAR are 0. The
     * picker opens at the current time, not at the stored date. The chosen date replaces the entry
     * for whichever scale is active when it is set.
     */
    private void showDatePicker() {
        int dateType;
        switch (selectTimeType) {
            case DAY:
                dateType = 1;
                break;
            case MONTH:
                dateType = 2;
                break;
            case YEAR:
            case HOUR:
            default:
                dateType = 0;
                break;
        }

        DatePickerFragment.show(getChildFragmentManager(), System.currentTimeMillis(), dateType, new DatePickerFragment.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                selectDates.put(selectTimeType, date);
                notifyListener();
                refreshDateText();
            }
        });
    }

    /**
     * Steps the stored date by addN units of the next larger unit: HOUR moves by days, DAY by
     * months and MONTH by years. For YEAR no step is made, and selectDate keeps the new Date()
     * value from the first line. A result later than now is refused with a dialog. For example, in
     * HOUR view on today's date, addN 1 gives tomorrow, which fails the check and leaves
     * selectDates, the text and the host untouched.
     */
    private void addDays(int addN) {
        Date selectDate = new Date();
        switch (selectTimeType) {
            case HOUR:
                selectDate = DateUtils.addDateDays(getSelectDate(), addN);
                break;
            case DAY:
                selectDate = DateUtils.addDateMonths(getSelectDate(), addN);
                break;
            case MONTH:
                selectDate = DateUtils.addDateYears(getSelectDate(), addN);
                break;
            case YEAR:
            default:
                break;
        }
        if (selectDate.getTime() > System.currentTimeMillis()) {
            new CircleDialog.Builder()
                    .setWidth(0.7f)
                    .setTitle(requireContext().getString(R.string.温馨提示))
                    .setText(requireContext().getString(R.string.m72))
                    .setPositive(requireContext().getString(R.string.all_ok), null)
                    .show(getChildFragmentManager());
            return;
        }
        selectDates.put(selectTimeType, selectDate);
        refreshDateText();
        notifyListener();
    }

    public Date getSelectDate() {
        return selectDates.get(selectTimeType);
    }

    public ChartTimeType getChartTimeType() {
        return selectTimeType;
    }


    public interface OnSelectListener {
        void onSelect();
    }

    public interface OnChartFullListener {
        void onChartFullClick();
    }

    /**
     * getView is null before onCreateView and after the view is destroyed, so call this only while
     * the view exists.
     */
    public void setVisibility(int visibility) {
        getView().setVisibility(visibility);
    }
}
