/*
 * Bottom sheet with two wheels, hour 00 to 23 and minute 00 to 59, opened at the values passed to
 * show. Confirm reads both wheels, hands the hour and minute to OnTimeSelectListener, then
 * dismisses. Cancel only dismisses. The listener and the starting values are held only in fields
 * that show sets.
 */
package com.welbedex.shinephone.server.wintermode;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class TimePickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Optional. When it is null, confirm closes the sheet without reporting a time.
     */
    private OnTimeSelectListener listener;
    private int startHour;
    private int startMinutes;

    private TextView tv_cancel;
    private TextView tv_confirm;
    private NumberPicker np_start_hour;
    private NumberPicker np_start_minutes;

    public static void show(FragmentManager fragmentManager, int startHour, int startMinutes, OnTimeSelectListener listener){
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.startHour = startHour;
        dialog.startMinutes = startMinutes;

        dialog.listener = listener;

        dialog.show(fragmentManager,TimePickerDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View root = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_time_picker, null, false);
        initView(root);
        dialog.setContentView(root);
        // The sheet opens fully expanded and can't be dragged or swiped away. Clearing the
        // container background below lets the shape on root show.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) root.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View root) {
        tv_cancel = root.findViewById(R.id.tv_cancel);
        tv_confirm = root.findViewById(R.id.tv_confirm);
        np_start_hour = root.findViewById(R.id.np_start_hour);
        np_start_minutes = root.findViewById(R.id.np_start_minutes);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        root.setBackground(ViewUtils.createShape(requireContext(),Color.WHITE,24f,24f,0f,0f));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(),getResources().getColor(R.color.color_0A000000),12f));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(),getResources().getColor(R.color.color_1A378FFA),12f));

        //小时列表
        initNumberPicker(np_start_hour,startHour,hourDisplayedValues());
        //分钟列表
        initNumberPicker(np_start_minutes,startMinutes,minutesDisplayedValues());

        // setSelectionDividerHeight exists only from Android 10 (API 29). On those versions the
        // wheels' own dividers are hidden and view_indicator_top gets a filled shape; older
        // versions keep what the layout defines.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            np_start_hour.setSelectionDividerHeight(0);
            np_start_minutes.setSelectionDividerHeight(0);
            View view_indicator = root.findViewById(R.id.view_indicator_top);
            view_indicator.setBackground(ViewUtils.createShape(requireContext(),getResources().getColor(R.color.color_14000000),6f));

        }
    }

    private void initNumberPicker(NumberPicker numberPicker,int startTime,String[] displayedValues){
        // The picker's value is an index into displayedValues, so value 7 displays "07". The range
        // runs from 0 to length - 1: 0 to 23 for hours, 0 to 59 for minutes. startTime is used as
        // an index into it.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(displayedValues.length - 1);
        numberPicker.setValue(startTime);
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setDisplayedValues(displayedValues);
    }

    private String[] hourDisplayedValues(){
        String[] displayedValues = new String[24];
        for (int i = 0; i < 24; i++) {
            // Pads single digits with a leading zero: 5 becomes "05" and 12 stays "12".
            displayedValues[i] = i>=10?String.valueOf(i):"0"+i;
        }
        return displayedValues;
    }

    private String[] minutesDisplayedValues(){
        String[] displayedValues = new String[60];
        for (int i = 0; i < 60; i++) {
            // Same padding for minutes, so index equals minute from 0 to 59.
            displayedValues[i] = i >=10?String.valueOf(i):"0"+i;
        }
        return displayedValues;
    }

    @Override
    public void onClick(View v) {
        if(v==tv_cancel){
            dismissAllowingStateLoss();
        }else if(v==tv_confirm){
            if(listener!=null){
                // Stores the picked values in the fields before passing them on. Each wheel's
                // index equals the hour or minute it shows.
                startHour = np_start_hour.getValue();
                startMinutes = np_start_minutes.getValue();
                listener.onTimeSelect(startHour,startMinutes);
            }
            dismissAllowingStateLoss();
        }
    }

    public interface OnTimeSelectListener{
        void onTimeSelect(int selectHour,int selectMinutes);
    }
}
