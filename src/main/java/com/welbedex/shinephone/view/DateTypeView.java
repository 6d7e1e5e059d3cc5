/*
 * A radio-button bar for choosing hour, day, month or year granularity. It tracks the choice in
 * dataType and forwards it to one listener. Its codes are hour 0, day 1, month 2, year 3. These
 * differ from DatePickDialog.SelectDateType, where day is 0, so callers that move between the two
 * must translate. Changes reach the listener through onCheckedChanged, both from user taps and
 * from calls to rgDate.check.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;

public class DateTypeView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rb_hour)
    RadioButton rbHour;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.rb_year)
    RadioButton rbYear;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;

    private OnDateTypeCheckListener listener;
    /**
     * Uses the DateType codes below and starts on day.
     */
    private int dataType = DateType.DATE_DAY;
    /**
     * 1 selects chart_date_type and any other value selects chart_date_type2. It is read from the
     * styleable's first attribute before inflation.
     */
    private int styleType = 1;

    public DateTypeView(Context context) {
        this(context, null);
    }

    public DateTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        bindView(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateTypeView);
        styleType = typedArray.getInt(0, 1);
        typedArray.recycle();
    }

    private void bindView(Context context) {
        View view;
        if (styleType == 1) {
            view = inflate(context, R.layout.chart_date_type, this);
        } else {
            view = inflate(context, R.layout.chart_date_type2, this);
        }
        ButterKnife.bind(this, view);
        // From here on, checking any button, in code or by the user, goes through
        // onCheckedChanged.
        rgDate.setOnCheckedChangeListener(this);
    }

    public void setListener(OnDateTypeCheckListener l) {
        listener = l;
    }

    /**
     * Notifies the listener directly and then checks the button. When the checked button actually
     * changes, onCheckedChanged fires and the listener is told a second time. The listener must be
     * set before this is called. Values outside 0 to 3 are ignored.
     */
    public void setDataType(int dataType) {
        switch (dataType) {
            case DateType.DATE_HOUR:
                rgDate.check(R.id.rb_hour);
                this.dataType = DateType.DATE_HOUR;
                listener.onCheckType(DateType.DATE_HOUR);
                break;
            case DateType.DATE_DAY:
                this.dataType = DateType.DATE_DAY;
                listener.onCheckType(DateType.DATE_DAY);
                rgDate.check(R.id.rb_day);
                break;
            case DateType.DATE_MONTH:
                this.dataType = DateType.DATE_MONTH;
                listener.onCheckType(DateType.DATE_MONTH);
                rgDate.check(R.id.rb_month);
                break;
            case DateType.DATE_YEAR:
                this.dataType = DateType.DATE_YEAR;
                listener.onCheckType(DateType.DATE_YEAR);
                rgDate.check(R.id.rb_year);
                break;
        }
    }

    /**
     * Does not call the listener itself. Still, rgDate.check fires onCheckedChanged when the
     * selection changes, so a registered listener hears about it anyway.
     */
    public void setChooseDate(int dataType) {
        switch (dataType) {
            case DateType.DATE_HOUR:
                rgDate.check(R.id.rb_hour);
                this.dataType = DateType.DATE_HOUR;
                break;
            case DateType.DATE_DAY:
                this.dataType = DateType.DATE_DAY;
                rgDate.check(R.id.rb_day);
                break;
            case DateType.DATE_MONTH:
                this.dataType = DateType.DATE_MONTH;
                rgDate.check(R.id.rb_month);
                break;
            case DateType.DATE_YEAR:
                this.dataType = DateType.DATE_YEAR;
                rgDate.check(R.id.rb_year);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // With no listener, dataType is not updated either. getDataType can then differ from the
        // checked button.
        if (listener != null) {
            switch (checkedId) {
                case R.id.rb_hour:
                    dataType = DateType.DATE_HOUR;
                    listener.onCheckType(DateType.DATE_HOUR);
                    break;
                case R.id.rb_day:
                    dataType = DateType.DATE_DAY;
                    listener.onCheckType(DateType.DATE_DAY);
                    break;
                case R.id.rb_month:
                    dataType = DateType.DATE_MONTH;
                    listener.onCheckType(DateType.DATE_MONTH);
                    break;
                case R.id.rb_year:
                    dataType = DateType.DATE_YEAR;
                    listener.onCheckType(DateType.DATE_YEAR);
                    break;
            }
        }
    }

    /**
     * Returns the last type set by setDataType, setChooseDate or a checked change that happened
     * while a listener was set.
     */
    public int getDataType() {
        return dataType;
    }

    /**
     * 0 时  1 日  2 月  3 年
     */
    public interface OnDateTypeCheckListener {
        void onCheckType(int type);
    }

    public static class DateType {
        public static final int DATE_HOUR = 0;
        public static final int DATE_DAY = 1;
        public static final int DATE_MONTH = 2;
        public static final int DATE_YEAR = 3;
    }
}
