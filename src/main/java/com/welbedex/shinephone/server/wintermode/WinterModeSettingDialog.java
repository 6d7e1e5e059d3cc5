/*
 * Bottom sheet that collects a winter-mode date range and two percentage values, checks them, and
 * passes them on to WinterModeToSettingDialog. show() stores the plant id and WinterMode on a
 * fresh instance before display. onCreateDialog inflates the layout, and initView wires the views
 * with this fragment as their click listener. Tapping a date opens a DatePickerFragmentV4 whose
 * callback fills startDate or endDate. Confirm runs verifyAndCommit, which dismisses this sheet
 * only once every field passes, then opens the next dialog with the values as text.
 */
package com.welbedex.shinephone.server.wintermode;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.wintermode.bean.WinterMode;
import com.welbedex.shinephone.ui.chart.v4.DatePickerFragmentV4;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 冬夏模式设置时间和 capset 参数弹窗
 */
public class WinterModeSettingDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Carried through unchanged to WinterModeToSettingDialog; this class never reads it.
     */
    private WinterMode winterMode;

    private ImageView iv_close;

    private TextView tv_start_date;
    private TextView tv_end_date;

    /**
     * Both stay null until a picker callback sets them. verifyAndCommit rejects a null, and each
     * date bounds the picker opened for the other one.
     */
    private Date startDate;
    private Date endDate;

    private TextView tv_hint;
    private TextView tv_cancel;
    private TextView tv_confirm;

    private LinearLayout ll_off_grid;
    private LinearLayout ll_sync_grid;
    private EditText et_off_grid;
    private EditText et_sync_grid;
    private LinearLayout ll_date;

    private TextView tv_off_grid_hint;
    private TextView tv_sync_grid_hint;
    private String plantId;

    /**
     * Inclusive bounds shared by both percentage checks and both hint labels.
     */
    private static final int START_RANGE = 10;
    private static final int END_RANGE = 30;

    /**
     * Fields are assigned directly on the new instance before show(), not through fragment
     * arguments.
     */
    public static void show(FragmentManager manager, String plantId, WinterMode winterMode) {
        WinterModeSettingDialog dialog = new WinterModeSettingDialog();
        dialog.winterMode = winterMode;
        dialog.plantId = plantId;
        dialog.show(manager, WinterModeSettingDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_winter_mode_setting, null, false);
        initView(view);

        // Both outside-touch and back cancel are disabled, so only the close or cancel buttons, or
        // a confirm that passes every check, dismiss the sheet.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        dialog.setContentView(view);

        // Not hideable, not draggable and forced expanded, so the sheet cannot be swiped away or
        // half-collapsed.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        return dialog;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);

        tv_start_date = view.findViewById(R.id.tv_start_date);
        tv_end_date = view.findViewById(R.id.tv_end_date);

        tv_hint = view.findViewById(R.id.tv_hint);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);

        ll_off_grid = view.findViewById(R.id.ll_off_grid);
        ll_sync_grid = view.findViewById(R.id.ll_sync_grid);
        et_off_grid = view.findViewById(R.id.et_off_grid);
        et_sync_grid = view.findViewById(R.id.et_sync_grid);
        ll_date = view.findViewById(R.id.ll_date);
        tv_off_grid_hint = view.findViewById(R.id.tv_off_grid_hint);
        tv_sync_grid_hint = view.findViewById(R.id.tv_sync_grid_hint);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_start_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24f, 24f, 0f, 0f));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12f));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12f));
        tv_hint.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_ECF5FF), 4f));
        ll_date.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), 0, getResources().getColor(R.color.color_EDEEF0), 1f, 4f));
        ll_off_grid.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), 0, getResources().getColor(R.color.color_EDEEF0), 1f, 4f));
        ll_sync_grid.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), 0, getResources().getColor(R.color.color_EDEEF0), 1f, 4f));

        // With START_RANGE 10 and END_RANGE 30, this renders the range_is string followed by
        // "10-30%"; the doubled %% yields a literal percent sign.
        tv_off_grid_hint.setText(String.format("%s%d-%d%%", getResources().getString(R.string.range_is), START_RANGE, END_RANGE));
        tv_sync_grid_hint.setText(String.format("%s%d-%d%%", getResources().getString(R.string.range_is), START_RANGE, END_RANGE));
    }

    @Override
    public void onClick(View v) {
        // Cancel and close both drop the sheet without keeping any entered values.
        if (v == tv_cancel || v == iv_close) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            verifyAndCommit();
        } else if (v == tv_start_date || v == tv_end_date) {
            // One handler serves both date fields; this flag decides which bounds the picker gets
            // and which field its result fills.
            boolean isSelectStartDate = v == tv_start_date;
            selectDateSegment(isSelectStartDate);
        }
    }

    /**
     * Checks run in the order start date, end date, sync grid, off grid. The first failure shows
     * one shared toast and returns, leaving the sheet open.
     */
    private void verifyAndCommit() {
        if (startDate == null) {
            T.toast(R.string.please_input_correct_parameter);
            return;
        }
        if (endDate == null) {
            T.toast(R.string.please_input_correct_parameter);
            return;
        }
        String sync_grid_text = et_sync_grid.getText().toString();
        if (TextUtils.isEmpty(sync_grid_text)) {
            T.toast(R.string.please_input_correct_parameter);
            return;
        }
        int sync_grid = Integer.parseInt(sync_grid_text);
        // Inclusive range: 10 and 30 pass, while 9 and 31 fail.
        if (!(START_RANGE <= sync_grid && sync_grid <= END_RANGE)) {
            T.toast(R.string.please_input_correct_parameter);
            return;
        }

        String off_grid_text = et_off_grid.getText().toString().trim();
        if (TextUtils.isEmpty(off_grid_text)) {
            T.toast(R.string.please_input_correct_parameter);
            return;
        }
        int off_grid = Integer.parseInt(off_grid_text);
        if (!(START_RANGE <= off_grid && off_grid <= END_RANGE)) {
            T.toast(R.string.please_input_correct_parameter);
            return;
        }
        // The sheet is dismissed first, and the next dialog opens on the parent fragment manager,
        // so it is a sibling of this one and outlives the dismissal. It receives the raw text of
        // both fields rather than parsed ints, and both dates formatted by
        // DateUtils.yyyy_MM_dd_format.
        dismissAllowingStateLoss();
        WinterModeToSettingDialog.showForWinterMode(getParentFragmentManager(), plantId, winterMode, sync_grid_text, off_grid_text, DateUtils.yyyy_MM_dd_format(startDate), DateUtils.yyyy_MM_dd_format(endDate));
    }

    /**
     * Bounds for a start date: min is tomorrow, and max is the chosen end date (maxDate stays null
     * if there is none). For an end date: min is the chosen start date, or tomorrow if there is
     * none, and maxDate stays null.
     */
    private void selectDateSegment(boolean isSelectStartDate) {
        // 选择区间时，最小日期为明天
        long min_date = DateUtils.addDateDays(Calendar.getInstance().getTime(), 1).getTime();
        Long minDate = null;
        Long maxDate = null;
        if (isSelectStartDate) {
            if (endDate != null) {
                maxDate = endDate.getTime();
            }
            minDate = min_date;
        } else {
            if (startDate != null) {
                minDate = startDate.getTime();
            } else {
                minDate = min_date;
            }
        }
        DatePickerFragmentV4.show(getChildFragmentManager(), maxDate, minDate, 0, new DatePickerFragmentV4.OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                // isSelectStartDate is captured from the enclosing call, so each picker writes
                // back only to the field that opened it.
                if (isSelectStartDate) {
                    startDate = date;
                    tv_start_date.setText(DateUtils.yyyy_MM_dd_format(date));
                } else {
                    endDate = date;
                    tv_end_date.setText(DateUtils.yyyy_MM_dd_format(date));
                }
            }
        });
    }

}
