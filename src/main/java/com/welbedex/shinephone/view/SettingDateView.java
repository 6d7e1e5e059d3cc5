/*
 * Inflates choose_setting_view, hides its unit and tip parts and turns the value text into a date
 * picker: tapping the item area or the value opens a date dialog. A picked date is stored and
 * shown as yyyy-MM-dd. It is then given to the date listener and reported to the check listener as
 * ticked.
 */
package com.welbedex.shinephone.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.wit.ISetingViewCheckLiseners;

import java.util.Calendar;
import java.util.Locale;

/**
 * Setting row whose value is a date ("yyyy-MM-dd") picked in a date dialog, with an optional title
 * and check box. The check box reports only user taps.
 */
public class SettingDateView extends LinearLayout {
    private final TextView tvTitle;
    private final CheckBox cbCheck;
    private final View llTitle;
    private final TextView tvSelect;
    /**
     * The date last set or picked. It is null until either happens, and is not checked against the
     * yyyy-MM-dd form when set from code.
     */
    private String value;
    private ISetingViewCheckLiseners listeners;
    private OnDateLisener onDateLisener;

    public interface OnDateLisener {
        void onDate(String date);
    }

    public SettingDateView(Context context) {
        this(context, null);
    }

    public SettingDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.choose_setting_view, this);
        llTitle = view.findViewById(R.id.ll_title);
        tvTitle = view.findViewById(R.id.tv_item_title);
        cbCheck = view.findViewById(R.id.cb_check);
        tvSelect = view.findViewById(R.id.tv_select);
        view.findViewById(R.id.tv_unit).setVisibility(GONE);
        view.findViewById(R.id.iv_tip).setVisibility(GONE);
        cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setCheck from code leaves isPressed false, so only a touch reaches the listener.
            if (buttonView.isPressed() && listeners != null) {
                listeners.onCheckLisener(this, isChecked);
            }
        });
        view.findViewById(R.id.ll_choose_item).setOnClickListener(v -> pickDate());
        tvSelect.setOnClickListener(v -> pickDate());
    }

    private void pickDate() {
        // The dialog always opens on today's date, not on the stored value.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            // DatePickerDialog counts months from 0, hence month + 1: month index 0 and day 5 give
            // "-01-05". Locale.ENGLISH keeps the digits ASCII in any locale.
            setValue(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day));
            // value is set first, so the date listener and later getValue calls see the new date.
            if (onDateLisener != null) {
                onDateLisener.onDate(value);
            }
            if (listeners != null) {
                // Picking a date ticks the row, as a user tap on the box would.
                listeners.onCheckLisener(this, true);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void showTitle(boolean showTitle) {
        llTitle.setVisibility(showTitle ? VISIBLE : GONE);
        tvTitle.setVisibility(showTitle ? VISIBLE : GONE);
    }

    public void showCheck(boolean showCheck) {
        cbCheck.setVisibility(showCheck ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCheck(boolean check) {
        cbCheck.setChecked(check);
    }

    public void setListeners(ISetingViewCheckLiseners listeners) {
        this.listeners = listeners;
    }

    public void setOnDateLisener(OnDateLisener onDateLisener) {
        this.onDateLisener = onDateLisener;
    }

    public void setValue(String value) {
        this.value = value;
        tvSelect.setText(value);
    }

    public String getValue() {
        return value;
    }
}
