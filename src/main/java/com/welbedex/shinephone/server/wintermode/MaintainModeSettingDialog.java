/*
 * Bottom sheet for picking the start date and time of maintain mode for a plant. show sets both
 * the default and the minimum start to the next full hour. Tapping the time row chains a date
 * picker, limited to that minimum, with an hour-and-minute picker; each completed pick replaces
 * startDateTime and refreshes its label. Confirm closes the sheet and passes plantId, the
 * WinterMode and the start, formatted by DateUtils.yyyy_MM_dd_HH_mm_format, to
 * WinterModeToSettingDialog.showForMaintainMode. The sheet cannot be dragged, hidden or cancelled,
 * so the close, cancel and confirm buttons end it.
 */
package com.welbedex.shinephone.server.wintermode;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.balcony.dialog.HourMinutesPickerDialog;
import com.welbedex.shinephone.server.wintermode.bean.WinterMode;
import com.welbedex.shinephone.ui.chart.v4.DatePickerFragmentV4;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.Calendar;
import java.util.Date;

public class MaintainModeSettingDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private WinterMode winterMode;
    private String plantId;
    /**
     * The chosen start, shown in tv_time and sent on confirm. Each completed pick replaces it with
     * a new Date.
     */
    private Date startDateTime;
    /**
     * The earliest allowed start, fixed when show runs. It does not move forward while the sheet
     * stays open.
     */
    private Date minStartDateTime;

    private View root;
    private ImageView iv_close;
    private TextView tv_hint;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_time;
    private LinearLayout ll_time;

    public static void show(FragmentManager fragmentManager, String plantId, WinterMode winterMode){
        MaintainModeSettingDialog dailog = new MaintainModeSettingDialog();
        dailog.winterMode = winterMode;
        dailog.plantId = plantId;

        Calendar calendar = Calendar.getInstance();
        // Rounds up to the next full hour. At 14:37:20 the hour becomes 15 and the minute and
        // second become 0, giving 15:00:00. At 23:10 the added hour rolls over to 00:00 of the
        // next day.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        dailog.startDateTime = calendar.getTime();
        // getTime returns a new Date on each call, so the two fields hold separate objects.
        dailog.minStartDateTime = calendar.getTime();

        dailog.show(fragmentManager, MaintainModeSettingDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // onCreateDialog must return a Dialog, so it returns the default one from super while the
        // fragment dismisses itself. This happens when the system recreated the sheet without the
        // data from show.
        if (winterMode == null) {
            // Recreated by the system without the data passed to show; close instead of showing.
            dismissAllowingStateLoss();
            return dialog;
        }
        root = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_maintain_mode_setting, null, false);
        initView(root);
        dialog.setCanceledOnTouchOutside(false);
        // Together with the non-hideable, non-draggable behavior below, this leaves the buttons as
        // the only way to close the sheet.
        setCancelable(false);
        dialog.setContentView(root);
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) root.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }


    private void initView(View root) {
        iv_close = root.findViewById(R.id.iv_close);
        tv_hint = root.findViewById(R.id.tv_hint);
        tv_cancel = root.findViewById(R.id.tv_cancel);
        tv_confirm = root.findViewById(R.id.tv_confirm);
        tv_time = root.findViewById(R.id.tv_time);
        ll_time = root.findViewById(R.id.ll_time);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        root.setBackground(ViewUtils.createShape(requireContext(),Color.WHITE,24f,24f,0f,0f));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(),getResources().getColor(R.color.color_0A000000),12f));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(),getResources().getColor(R.color.color_1A378FFA),12f));
        tv_hint.setBackground(ViewUtils.createShape(requireContext(),getResources().getColor(R.color.color_ECF5FF),4f));
        ll_time.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(),0,getResources().getColor(R.color.color_EDEEF0),1f,4f));

        // Fills the time label with the default start as soon as the views exist.
        refreshTimeUI();
    }

    @Override
    public void onClick(View v) {
        if(v==tv_cancel||v==iv_close){
            dismissAllowingStateLoss();
        }else if(v==tv_confirm){
            commit();
        }else if (v == ll_time) {
            selectStartDateTime();
        }
    }

    private void selectStartDateTime() {
        DatePickerFragmentV4.showLimitMinDate(getChildFragmentManager(), minStartDateTime.getTime(), 0, new DatePickerFragmentV4.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                Calendar min = Calendar.getInstance();
                min.setTime(minStartDateTime);
                int minMinutes = min.get(Calendar.MINUTE);
                int minHour = min.get(Calendar.HOUR_OF_DAY);
                Calendar picked = Calendar.getInstance();
                picked.setTime(date);
                boolean sameDay = picked.get(Calendar.YEAR) == min.get(Calendar.YEAR)
                        && picked.get(Calendar.DAY_OF_YEAR) == min.get(Calendar.DAY_OF_YEAR);
                // The hour-and-minute limit applies only when the picked date is on the minimum's
                // day. With a minimum of 15:00 today, picking today gives (15, 0) and any later
                // day gives (0, 0). minHour and minMinutes are passed as the first two values
                // whatever day was picked.
                Pair<Integer, Integer> limit = sameDay ? Pair.create(minHour, minMinutes) : Pair.create(0, 0);
                HourMinutesPickerDialog.show(getChildFragmentManager(), minHour, minMinutes, limit, new HourMinutesPickerDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int selectHour, int selectMinute) {
                        Calendar calendar = Calendar.getInstance();
                        // Keeps the picked day and replaces its hour and minute. Seconds are
                        // zeroed so the stored time has minute precision.
                        calendar.setTime(date);
                        calendar.set(Calendar.HOUR_OF_DAY, selectHour);
                        calendar.set(Calendar.MINUTE, selectMinute);
                        calendar.set(Calendar.SECOND, 0);
                        Date selectDate = calendar.getTime();
                        startDateTime = selectDate;
                        refreshTimeUI();
                    }
                });
            }
        });
    }

    private void refreshTimeUI(){
        tv_time.setText(DateUtils.yyyy_MM_dd_HH_mm_format(startDateTime));
    }

    private void commit(){
        dismissAllowingStateLoss();
        // Dismisses first, then shows the next dialog on the parent manager, so it does not belong
        // to this sheet's child manager.
        WinterModeToSettingDialog.showForMaintainMode(getParentFragmentManager(),plantId,winterMode,DateUtils.yyyy_MM_dd_HH_mm_format(startDateTime));
    }


}
