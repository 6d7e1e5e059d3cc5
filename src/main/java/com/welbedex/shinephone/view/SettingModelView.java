/*
 * Builds in code a vertical block: a title row with a check box, then four label/value rows for
 * mode, start, end and enable. Tapping the mode or enable value opens a list dialog, and tapping a
 * time opens a 24-hour time dialog. Each pick stores the value, updates its text and goes through
 * changed(). Mode and enable are kept as an index and a value string, and their shown text is
 * looked up from the lists given by setItems_priority and setSelectItems, so lists and values can
 * arrive in either order. Times are kept both as hour/minute fields and as shown text, which are
 * set separately from code.
 */
package com.welbedex.shinephone.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.wit.ISetingViewCheckLiseners;

import java.util.List;
import java.util.Locale;

/**
 * A time segment setting row: a title with a check box, the segment's mode (priority), its start
 * and end time and whether it is enabled. Every value the user picks ticks the row (through the
 * check listener) and reports a change.
 */
public class SettingModelView extends LinearLayout {
    private final TextView tvTitle;
    private final CheckBox cbCheck;
    private final TextView tvPriority;
    private final TextView tvStart;
    private final TextView tvEnd;
    private final TextView tvEnable;
    /**
     * Mode names, indexed by priority_index. This is null until setItems_priority, and while null
     * the mode dialog does not open.
     */
    private String[] items_priority;
    private List<OneSelectItem.SelectItem> selectItems;
    /**
     * -1 means no mode chosen; any index outside items_priority shows an empty text.
     */
    private int priority_index = -1;
    /**
     * These seed the time dialogs and are read back by the getters. setStartTime and setEndTime
     * change only the text, so code that fills the row must set both.
     */
    private int start_hh, start_mm, end_hh, end_mm;
    /**
     * Enable value as given; its shown title comes from selectItems.
     */
    private String enableV;
    private ISetingViewCheckLiseners listeners;
    private OnValueChangeLiseners onValueChangeLiseners;

    public interface OntimeChooseLiseners {
        void ontimeCheckListener(SettingModelView view, int hour, int minute);
    }

    public interface OnValueChangeLiseners {
        void onValueChangeLisener();
    }

    public SettingModelView(Context context) {
        this(context, null);
    }

    public SettingModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        tvTitle = new TextView(context);
        cbCheck = new CheckBox(context);
        titleRow.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(cbCheck);
        addView(titleRow);
        tvPriority = row(context, R.string.model_setting);
        tvStart = row(context, R.string.m204开始时间);
        tvEnd = row(context, R.string.m结束时间);
        tvEnable = row(context, R.string.m88使能);
        cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed() && listeners != null) {
                listeners.onCheckLisener(this, isChecked);
            }
        });
        tvPriority.setOnClickListener(v -> choose(items_priority, position -> setPriority_index(position)));
        tvEnable.setOnClickListener(v -> {
            // With no choice list yet, the tap does nothing.
            if (selectItems == null) return;
            String[] titles = new String[selectItems.size()];
            for (int i = 0; i < titles.length; i++) titles[i] = selectItems.get(i).title;
            // The dialog lists titles, but the row stores the value of the chosen item.
            choose(titles, position -> setEnable(selectItems.get(position).value));
        });
        // The dialog opens on the stored start time. The new hour and minute are stored before the
        // text, so the getters match what is shown.
        tvStart.setOnClickListener(v -> pickTime(start_hh, start_mm, (hour, minute) -> {
            start_hh = hour;
            start_mm = minute;
            setStartTime(time(hour, minute));
        }));
        tvEnd.setOnClickListener(v -> pickTime(end_hh, end_mm, (hour, minute) -> {
            end_hh = hour;
            end_mm = minute;
            setEndTime(time(hour, minute));
        }));
    }

    /**
     * Adds a label/value row to this layout and returns the value text. That text takes half the
     * row width and shows the m225请选择 hint while empty.
     */
    private TextView row(Context context, int label) {
        LinearLayout row = new LinearLayout(context);
        TextView name = new TextView(context);
        name.setText(label);
        TextView value = new TextView(context);
        value.setGravity(Gravity.END);
        value.setHint(R.string.m225请选择);
        row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row);
        return value;
    }

    private interface OnPick {
        void onPick(int position);
    }

    private interface OnTime {
        void onTime(int hour, int minute);
    }

    private void choose(String[] items, OnPick onPick) {
        if (items == null) return;
        // Casts the context to FragmentActivity to show the dialog, so this view must live in one.
        // The dialog title comes from this row's title text.
        new CircleDialog.Builder().setTitle(tvTitle.getText().toString()).setWidth(0.7f)
                .setItems(items, (parent, view, position, id) -> {
                    // The pick is applied before changed(), so listeners read the new value.
                    onPick.onPick(position);
                    changed();
                    return true;
                }).setNegative(getContext().getString(R.string.all_no), null)
                .show(((FragmentActivity) getContext()).getSupportFragmentManager());
    }

    private void pickTime(int hour, int minute, OnTime onTime) {
        // The last argument true makes the dialog use 24-hour time, matching the HH:mm text from
        // time().
        new TimePickerDialog(getContext(), (picker, h, m) -> {
            onTime.onTime(h, m);
            changed();
        }, hour, minute, true).show();
    }

    /** A picked value ticks this row and marks the screen as changed. */
    private void changed() {
        // Ticks the row through the check listener even though its box was not pressed.
        if (listeners != null) listeners.onCheckLisener(this, true);
        if (onValueChangeLiseners != null) onValueChangeLiseners.onValueChangeLisener();
    }

    private static String time(int hour, int minute) {
        // Example: hour 7 and minute 5 give "07:05".
        return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showTitle(boolean show) {
        tvTitle.setVisibility(show ? VISIBLE : GONE);
    }

    public void showCheck(boolean show) {
        cbCheck.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCheck(boolean check) {
        cbCheck.setChecked(check);
    }

    public boolean getCheck() {
        return cbCheck.isChecked();
    }

    public void setItems_priority(String[] items) {
        this.items_priority = items;
        // Re-applies the stored index, so a mode set before the list arrives shows once it does.
        setPriority_index(priority_index);
    }

    public void setSelectItems(List<OneSelectItem.SelectItem> selectItems) {
        this.selectItems = selectItems;
        // Re-applies the stored enable value against the new list.
        setEnable(enableV);
    }

    public void setPriority_index(int index) {
        this.priority_index = index;
        boolean known = items_priority != null && index >= 0 && index < items_priority.length;
        tvPriority.setText(known ? items_priority[index] : "");
    }

    public int getPriority_index() {
        return priority_index;
    }

    /** The enable value ("1" or "0"); the row shows the title of the matching choice. */
    public void setEnable(String enable) {
        this.enableV = enable;
        String title = "";
        if (selectItems != null) {
            for (OneSelectItem.SelectItem item : selectItems) {
                // If several items share the value, the last one's title wins; no match or a null
                // value leaves the text empty.
                if (item.value != null && item.value.equals(enable)) title = item.title;
            }
        }
        tvEnable.setText(title);
    }

    public String getEnableV() {
        return enableV;
    }

    public void setStartTime(String time) {
        tvStart.setText(time);
    }

    public void setEndTime(String time) {
        tvEnd.setText(time);
    }

    public void setStartHH(int hour) {
        start_hh = hour;
    }

    public void setStartMM(int minute) {
        start_mm = minute;
    }

    public void setEndHH(int hour) {
        end_hh = hour;
    }

    public void setEndMM(int minute) {
        end_mm = minute;
    }

    public int getStart_hh() {
        return start_hh;
    }

    public int getStart_mm() {
        return start_mm;
    }

    public int getEnd_hh() {
        return end_hh;
    }

    public int getEnd_mm() {
        return end_mm;
    }

    public void setListeners(ISetingViewCheckLiseners listeners) {
        this.listeners = listeners;
    }

    public void setOnValueChangeLiseners(OnValueChangeLiseners onValueChangeLiseners) {
        this.onValueChangeLiseners = onValueChangeLiseners;
    }
}
