/*
 * Bottom sheet with two sliders, a charge value and a discharge value, returned together through
 * OnValueSelectListener on confirm. The static show methods pick a discharge range, default, floor
 * and tip text. That is either a general preset or a narrower one shared by two device models.
 * They also normalize the incoming values and store everything in fields, which initView applies
 * to the sliders. A restore control resets both sliders to their defaults.
 * refreshRestoreDefaultButton enables it whenever either slider differs from its default, and it
 * is rerun after every change.
 */
package com.welbedex.shinephone.server.balcony.dialog;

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
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.view.TextSeekBar;
import com.welbedex.shinephone.util.ViewUtils;

public class EmsDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * General preset: the discharge slider spans 0 to 30, starts at 10 when the value is unset,
     * and has a floor of 0.
     */
    private static final int DEFAULT_DISCHARGE_RANGE_START = 0;
    private static final int DEFAULT_DISCHARGE_RANGE_END = 30;
    private static final int DEFAULT_DISCHARGE_VALUE = 10;
    private static final int DEFAULT_MIN_DISCHARGE_VALUE = 0;

    /**
     * Narrower preset: the range start and the floor are both 10, so a discharge below 10 is
     * lifted to 10.
     */
    private static final int VETA2200_DISCHARGE_RANGE_START = 10;
    private static final int VETA2200_DISCHARGE_RANGE_END = 30;
    private static final int VETA2200_MIN_DISCHARGE_VALUE = 10;

    /**
     * Used when the caller passes -1 for charge and as the restore target; the charge value is
     * never clamped.
     */
    private static final int DEFAULT_CHARGE_VALUE = 100;

    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextSeekBar tsk_charge;
    private TextSeekBar tsk_discharge;

    private LinearLayout ll_restore_default;
    private TextView tv_restore_default;

    private ImageView iv_restore_default;
    private TextView tv_discharge_tip;

    private int chargeValue;
    private int dischargeValue;
    private int dischargeRangeStart;
    private int dischargeRangeEnd;
    private int defaultDischargeValue;
    private int minDischargeValue;
    /**
     * Starts as the general tip, but every show path overwrites it.
     */
    private int dischargeTipResId = R.string.discharge_lower_limit_tip;

    private OnValueSelectListener listener;


    public static void show(FragmentManager fragmentManager, int chargeValue, int dischargeValue, OnValueSelectListener listener) {
        show(fragmentManager, chargeValue, dischargeValue, listener, DEFAULT_DISCHARGE_RANGE_START, DEFAULT_DISCHARGE_RANGE_END, DEFAULT_DISCHARGE_VALUE, DEFAULT_MIN_DISCHARGE_VALUE, R.string.discharge_lower_limit_tip);
    }


    /**
     * Uses the same preset as showForVeta2200: range 10 to 30, default 10, floor 10, and its own
     * tip string.
     */
    public static void showForAuraNode5000(FragmentManager fragmentManager, int chargeValue, int dischargeValue, OnValueSelectListener listener) {
        showForVeta2200(fragmentManager, chargeValue, dischargeValue, listener);
    }

    public static void showForVeta2200(FragmentManager fragmentManager, int chargeValue, int dischargeValue, OnValueSelectListener listener) {
        show(fragmentManager, chargeValue, dischargeValue, listener, VETA2200_DISCHARGE_RANGE_START, VETA2200_DISCHARGE_RANGE_END, DEFAULT_DISCHARGE_VALUE, VETA2200_MIN_DISCHARGE_VALUE, R.string.discharge_lower_limit_tip_veta2200);
    }

    public static void show(FragmentManager fragmentManager, int chargeValue, int dischargeValue, OnValueSelectListener listener, int dischargeRangeStart, int dischargeRangeEnd, int defaultDischargeValue, int minDischargeValue, int dischargeTipResId) {
        EmsDialog showFragment = new EmsDialog();
        // A charge of -1 becomes 100; any other value is kept as given.
        showFragment.chargeValue = chargeValue == -1 ? DEFAULT_CHARGE_VALUE : chargeValue;
        // -1 means unset; clamp to the range end first, then to the minimum
        dischargeValue = dischargeValue == -1 ? defaultDischargeValue : dischargeValue;
        // Worked with the narrower preset: -1 becomes 10, then min(30, 10) = 10, then max(10, 10)
        // = 10; 45 becomes 30; 5 becomes 10. With the general preset, 5 stays 5. The clamp uses
        // the floor, not dischargeRangeStart.
        dischargeValue = Math.min(dischargeRangeEnd, dischargeValue);
        dischargeValue = Math.max(minDischargeValue, dischargeValue);
        showFragment.dischargeValue = dischargeValue;
        showFragment.dischargeRangeStart = dischargeRangeStart;
        showFragment.dischargeRangeEnd = dischargeRangeEnd;
        showFragment.defaultDischargeValue = defaultDischargeValue;
        showFragment.minDischargeValue = minDischargeValue;
        showFragment.dischargeTipResId = dischargeTipResId;
        showFragment.listener = listener;
        showFragment.show(fragmentManager, EmsDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_ems, null, false);

        initView(rootView);

        bottomSheetDialog.setContentView(rootView);
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return bottomSheetDialog;
    }

    private void initView(View root) {
        ll_restore_default = root.findViewById(R.id.ll_restore_default);
        tv_cancel = root.findViewById(R.id.tv_cancel);
        tv_confirm = root.findViewById(R.id.tv_confirm);
        tsk_charge = root.findViewById(R.id.tsk_charge);
        tsk_discharge = root.findViewById(R.id.tsk_discharge);
        tv_restore_default = root.findViewById(R.id.tv_restore_default);
        iv_restore_default = root.findViewById(R.id.iv_restore_default);
        tv_discharge_tip = root.findViewById(R.id.tv_discharge_tip);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_restore_default.setOnClickListener(this);

        root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));

        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));

        // The discharge range is applied before the slider's value is set.
        tsk_discharge.setRangeStart(dischargeRangeStart);
        tsk_discharge.setRangeEnd(dischargeRangeEnd);

        // The null check lets a layout without the tip view still use this dialog.
        if (tv_discharge_tip != null) {
            tv_discharge_tip.setText(dischargeTipResId);
        }

        tsk_charge.setValue(chargeValue);
        tsk_discharge.setValue(dischargeValue);

        // Runs once for the starting values, because the change listeners are attached only after
        // this.
        refreshRestoreDefaultButton();

        tsk_charge.setOnValueChangeListener(new TextSeekBar.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                refreshRestoreDefaultButton();
            }
        });

        tsk_discharge.setOnValueChangeListener(new TextSeekBar.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                refreshRestoreDefaultButton();
            }
        });

    }

    /**
     * The control is disabled, with grey text and the disabled icon, only when charge is 100 and
     * discharge equals this preset's default. For example, charge 100 with discharge 10 disables
     * it, and charge 90 enables it.
     */
    private void refreshRestoreDefaultButton() {
        if (tsk_charge.getValue() == DEFAULT_CHARGE_VALUE
                && tsk_discharge.getValue() == this.defaultDischargeValue) {

            ll_restore_default.setEnabled(false);
            tv_restore_default.setTextColor(getResources().getColor(R.color.text_BF));
            iv_restore_default.setImageResource(R.drawable.ic_restore_default_disable);
        } else {
            ll_restore_default.setEnabled(true);
            tv_restore_default.setTextColor(getResources().getColor(R.color.color_378FFA));
            iv_restore_default.setImageResource(R.drawable.ic_restore_default);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (this.listener != null) {
                // Passes the sliders' current values, not the ones given to show.
                this.listener.onValueSelect(tsk_charge.getValue(), tsk_discharge.getValue());
            }
            dismissAllowingStateLoss();
        } else if (v == ll_restore_default) {
            // After the reset in code, the button state is refreshed directly, which disables it
            // since both sliders now hold their defaults.
            tsk_charge.setValue(DEFAULT_CHARGE_VALUE);
            tsk_discharge.setValue(this.defaultDischargeValue);
            refreshRestoreDefaultButton();
        }
    }

    public interface OnValueSelectListener {
        void onValueSelect(int chargeValue, int dischargeValue);
    }
}
