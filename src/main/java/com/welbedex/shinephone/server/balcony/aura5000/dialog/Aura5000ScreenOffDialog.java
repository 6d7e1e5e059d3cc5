/*
 * Edits a screen-off setting: an on/off switch plus a start and an end time held as "HH:mm"
 * strings. show() seeds the switch and times, putting "00:00" in place of empty ones, and
 * refreshUi redraws the switch, the time row and a next-day marker from that state. Tapping either
 * time opens TimePeriodPickerDialog, whose result overwrites both strings. The listener hears
 * nothing until confirm, which passes the current switch and times; cancel drops every edit.
 */
package com.welbedex.shinephone.server.balcony.aura5000.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Aura5000ScreenOffDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_plus_one_day;
    private LinearLayout ll_screen_off_time_period;
    private OnValueSelectListener listener;
    private ImageView iv_enable_switch;
    private boolean isOpen;
    private String startTime;
    private String endTime;

    /**
     * State goes into plain fields before display, since initView and refreshUi read them when the
     * dialog is created.
     */
    public static void show(FragmentManager fm, boolean isOpen, String start, String end, OnValueSelectListener listener) {
        Aura5000ScreenOffDialog dialog = new Aura5000ScreenOffDialog();
        dialog.listener = listener;
        dialog.isOpen = isOpen;
        dialog.startTime = TextUtils.isEmpty(start) ? "00:00" : start;
        dialog.endTime = TextUtils.isEmpty(end) ? "00:00" : end;
        dialog.show(fm, Aura5000ScreenOffDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_aura5000_screen_off, null, false);
        initView(view);
        dialog.setContentView(view);
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View view) {
        iv_enable_switch = view.findViewById(R.id.iv_enable_switch);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_start_time = view.findViewById(R.id.tv_start_time);
        tv_end_time = view.findViewById(R.id.tv_end_time);
        tv_plus_one_day = view.findViewById(R.id.tv_plus_one_day);
        ll_screen_off_time_period = view.findViewById(R.id.ll_screen_off_time_period);
        iv_enable_switch.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));
        int backgroundColor = getResources().getColor(R.color.color_0A000000);
        tv_start_time.setBackground(ViewUtils.createShape(requireContext(), backgroundColor, 4));
        tv_end_time.setBackground(ViewUtils.createShape(requireContext(), backgroundColor, 4));
        tv_plus_one_day.setBackground(ViewUtils.createShape(requireContext(), backgroundColor, 4));
        // Runs last because refreshUi writes into the views bound just above.
        refreshUi();
    }

    private void refreshUi() {
        // While off, the time texts aren't rewritten; they catch up the next time the switch is
        // turned on.
        if (isOpen) {
            iv_enable_switch.setImageResource(R.drawable.checkbox_on);
            ll_screen_off_time_period.setVisibility(View.VISIBLE);
            tv_start_time.setText(startTime);
            tv_end_time.setText(endTime);
            updatePlusOneDayVisibility();
        } else {
            iv_enable_switch.setImageResource(R.drawable.checkbox_off);
            ll_screen_off_time_period.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (listener != null) {
                listener.onValueSelect(isOpen, startTime, endTime);
            }
            dismissAllowingStateLoss();
        } else if (v == iv_enable_switch) {
            // Toggling keeps the time strings, so turning the switch back on shows the last picked
            // times.
            isOpen = !isOpen;
            refreshUi();
        } else if (v == tv_start_time || v == tv_end_time) {
            showSelectTimeDialog();
        }
    }

    private void showSelectTimeDialog() {
        // Needs two numeric parts around a colon. Only empty inputs are defaulted by show(), so
        // any other string without a colon makes this throw.
        String[] startSplits = startTime.split(":");
        String[] endSplits = endTime.split(":");
        int startHour = Integer.parseInt(startSplits[0]);
        int startMinute = Integer.parseInt(startSplits[1]);
        int endHour = Integer.parseInt(endSplits[0]);
        int endMinute = Integer.parseInt(endSplits[1]);
        TimePeriodPickerDialog.show(getChildFragmentManager(), startHour, startMinute, endHour, endMinute, new TimePeriodPickerDialog.OnTimePeriodSelectListener() {
            @Override
            public void onnTimePeriodSelect(int startHour, int startMinute, int endHour, int endMinute) {
                // Re-pads the picker's result, e.g. 7, 5, 22, 0 gives "07:05" and "22:00".
                startTime = String.format("%s:%s", getTimeText(startHour), getTimeText(startMinute));
                endTime = String.format("%s:%s", getTimeText(endHour), getTimeText(endMinute));
                refreshUi();
            }
        });
    }

    private void updatePlusOneDayVisibility() {
        // The field is null until initView binds it.
        if (tv_plus_one_day == null) {
            return;
        }
        boolean crossDay = isCrossDayPeriod(startTime, endTime);
        tv_plus_one_day.setVisibility(crossDay ? View.VISIBLE : View.GONE);
    }

    // True when the end time is earlier than the start time, i.e. the period ends the next day
    private boolean isCrossDayPeriod(String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            String[] startSplits = startTime.split(":");
            String[] endSplits = endTime.split(":");
            // A string with no colon returns false here instead of throwing.
            if (startSplits.length >= 2 && endSplits.length >= 2) {
                int startMinute = Integer.parseInt(startSplits[0]) * 60 + Integer.parseInt(startSplits[1]);
                int endMinute = Integer.parseInt(endSplits[0]) * 60 + Integer.parseInt(endSplits[1]);
                // 22:00 to 06:00 gives 360 < 1320, so the next-day marker shows. Equal times such
                // as 00:00 to 00:00 give false.
                return endMinute < startMinute;
            }
        }
        return false;
    }

    private String getTimeText(int value) {
        // Single digits get a leading zero, so 5 gives "05" and 12 stays "12".
        if (value < 10) {
            return "0" + String.valueOf(value);
        }
        return String.valueOf(value);
    }

    public interface OnValueSelectListener {
        void onValueSelect(boolean isOpen, String startTime, String endTime);
    }
}
