/*
 * Shows a date label between previous and next arrows and keeps the selected date in nowDate. The
 * arrows move nowDate by one day, month or year, depending on dateType. Tapping the label opens a
 * picker. After every change, parserDate redraws the label in the format for the mode and turns
 * the Next arrow on or off. A registered listener then receives nowDate plus a yyyy-MM-dd string,
 * in every mode.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.util.APPDateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间控件
 */
public class DateChooseView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    /**
     * Starts as the current moment. This is the single date that the arrows, the picker and the
     * listener all share.
     */
    private Date nowDate = new Date();
    private String dateFormat = "yyyy-MM-dd";
    /**
     * 1 selects the chart_calendar_choose layout and any other value selects
     * chart_calendar_choose2. It must be read before bindView runs.
     */
    private int styleType = 1;
    private OntimeselectedListener selectedListener = null;
    /**
     * Uses the DatePickDialog.SelectDateType codes (DAY 0, MONTH 1, YEAR 2, TOTAL 3).
     */
    private int dateType = DatePickDialog.SelectDateType.DAY;

    public DateChooseView(Context context) {
        this(context, null);
    }

    public DateChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before bindView because the layout choice depends on styleType.
        initAttr(context, attrs);
        bindView(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateChooseView);
        // Reads the styleable's first attribute by index. If it is absent the value is 1.
        styleType = typedArray.getInt(0, 1);
        typedArray.recycle();
    }

    private void bindView(Context context) {
        View view;
        if (styleType == 1) {
            // inflate attaches the layout to this view and returns it, so ButterKnife binds the
            // children from the inflated tree.
            view = inflate(context, R.layout.chart_calendar_choose, this);
        } else {
            view = inflate(context, R.layout.chart_calendar_choose2, this);
        }
        ButterKnife.bind(this, view);
        ivNext.setOnClickListener(this);
        ivPre.setOnClickListener(this);
        tvDate.setOnClickListener(this);

        // The first render also sets the initial Next state, so the views have to be bound before
        // this call.
        parserDate();
    }

    /**
     * Changes the mode and redraws without calling the listener. setType below does the same.
     */
    public void setNowDataType(int type) {
        dateType = type;
        parserDate();
    }

    /**
     * Like setNowDataType, but it also reports the current date to the listener.
     */
    public void setDateType(int type) {
        dateType = type;
        parserDate();
        if (selectedListener != null) {
            String dateStr = APPDateUtils.format_yyyy_MM_dd(nowDate);
            selectedListener.onDateSelectedListener(nowDate, dateStr);
        }
    }

    public void setType(int type) {
        dateType = type;
        parserDate();
    }

    public Date getNowDate() {
        return nowDate;
    }


    /**
     * Replaces only nowDate. The label and the Next state change at the next call that runs
     * parserDate.
     */
    public void setReset() {
        nowDate = new Date();
    }

    public String getDateString() {
        return APPDateUtils.format_yyyy_MM_dd(nowDate);
    }

    public String getParserDateString() {
        // Returns the label as displayed, in the mode's format, for example only the year in YEAR
        // mode.
        return tvDate.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pre:
                switch (dateType) {
                    case DatePickDialog.SelectDateType.DAY:
                        nowDate = DateUtils.addDateDays(nowDate, -1);
                        break;
                    case DatePickDialog.SelectDateType.MONTH:
                        nowDate = DateUtils.addDateMonths(nowDate, -1);
                        break;
                    case DatePickDialog.SelectDateType.YEAR:
                        nowDate = DateUtils.addDateYears(nowDate, -1);
                        break;
                    // TOTAL steps by whole years, the same as YEAR.
                    case DatePickDialog.SelectDateType.TOTAL:
                        nowDate = DateUtils.addDateYears(nowDate, -1);
                        break;
                    // An unknown mode steps by one day.
                    default:
                        nowDate = DateUtils.addDateDays(nowDate, -1);
                        break;
                }
                parserDate();
                if (selectedListener != null) {
                    // The listener always gets the full yyyy-MM-dd date, even in month or year
                    // mode.
                    String dateStr = APPDateUtils.format_yyyy_MM_dd(nowDate);
                    selectedListener.onDateSelectedListener(nowDate, dateStr);
                }
                break;
            case R.id.tv_date:
                showDatePickDialog();
                break;
            case R.id.iv_next:

                switch (dateType) {
                    case DatePickDialog.SelectDateType.DAY:
                        nowDate = DateUtils.addDateDays(nowDate, 1);
                        break;
                    case DatePickDialog.SelectDateType.MONTH:
                        nowDate = DateUtils.addDateMonths(nowDate, 1);
                        break;
                    case DatePickDialog.SelectDateType.YEAR:
                    case DatePickDialog.SelectDateType.TOTAL:
                        nowDate = DateUtils.addDateYears(nowDate, 1);
                        break;
                    default:
                        nowDate = DateUtils.addDateDays(nowDate, 1);
                        break;
                }
                parserDate();
                if (selectedListener != null) {
                    String dateStr = APPDateUtils.format_yyyy_MM_dd(nowDate);
                    selectedListener.onDateSelectedListener(nowDate, dateStr);
                }
                break;
        }
    }

    /**
     * 通过日期类型格式化日期
     */
    private void parserDate() {
        // No default case: an unknown mode leaves the old label text, but the Next state below
        // still uses the 24-hour rule.
        switch (dateType) {
            case DatePickDialog.SelectDateType.DAY:
                tvDate.setText(APPDateUtils.format_yyyy_MM_dd(nowDate));
                break;
            case DatePickDialog.SelectDateType.MONTH:
                tvDate.setText(APPDateUtils.formatyyyyMM(nowDate));
                break;
            case DatePickDialog.SelectDateType.YEAR:
                tvDate.setText(APPDateUtils.formatyyyy(nowDate));
                break;
            case DatePickDialog.SelectDateType.TOTAL:
                tvDate.setText(APPDateUtils.formatyyyy(nowDate));
                break;
        }
        // In month mode Next is enabled only while nowDate is in an earlier month than now, and in
        // year or total mode only while it is in an earlier year. Otherwise it is enabled only
        // while nowDate is more than 86,400,000 ms (24 h) before now.
        Calendar cur = Calendar.getInstance();
        cur.setTime(nowDate);
        Calendar now = Calendar.getInstance();
        if (dateType == DatePickDialog.SelectDateType.MONTH) {
            // Year*12+month turns a date into one month index. For example, March 2024 gives
            // 2024*12+2 = 24290 and January 2025 gives 24300, so Next stays enabled.
            ivNext.setEnabled(cur.get(Calendar.YEAR) * 12 + cur.get(Calendar.MONTH)
                    < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH));
        } else if (dateType == DatePickDialog.SelectDateType.YEAR
                || dateType == DatePickDialog.SelectDateType.TOTAL) {
            ivNext.setEnabled(cur.get(Calendar.YEAR) < now.get(Calendar.YEAR));
        } else {
            ivNext.setEnabled(nowDate.getTime() < new Date().getTime() - 86400000L);
        }

    }


    private void showDatePickDialog() {
        try {
            // Casts the context to FragmentActivity. If the view sits in any other context, the
            // cast throws, the exception is caught below and no dialog appears.
            APPDateUtils.showDatePickDialog((FragmentActivity) getContext(), dateType, "", (view1, date) -> {
                // The picked date replaces nowDate outright. The redraw and notification then
                // follow the same path as the arrows.
                nowDate = date;
                parserDate();
                if (selectedListener != null) {
                    String dateStr = APPDateUtils.format_yyyy_MM_dd(nowDate);
                    selectedListener.onDateSelectedListener(nowDate, dateStr);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OntimeselectedListener l) {
        selectedListener = l;
    }

    /**
     * Receives the date and its yyyy-MM-dd string after every arrow tap, picker choice or
     * setDateType call.
     */
    public interface OntimeselectedListener {
        void onDateSelectedListener(Date selectedDate, String dateStr);
    }
}
