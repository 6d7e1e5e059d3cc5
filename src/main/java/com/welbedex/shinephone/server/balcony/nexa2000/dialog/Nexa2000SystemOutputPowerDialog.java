/*
 * Lets the user choose an output mode, 0 or 1, and for mode 0 a power value on a TextSeekBar
 * capped at a caller-supplied maximum. show copies value, mode, maximum, the haveShelly flag and
 * the listener onto a new instance. initView sizes and seeds the seekbar, hides the mode 1 option
 * and its tip when haveShelly is false, then calls refreshModeUi. Tapping an option changes only
 * the local mode and redraws. Confirm reports the mode with the seekbar value, or 0 when mode 1 is
 * chosen, and cancel closes the sheet without calling the listener.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.dialog;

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

/**
 * 功能: 系统输出功率设置
 *
 */
public class Nexa2000SystemOutputPowerDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private LinearLayout ll_option_background;
    private LinearLayout ll_load_first;
    private LinearLayout ll_smart_self_use;
    private LinearLayout ll_power_setting;

    private ImageView iv_load_first_selected;
    private ImageView iv_smart_self_use_selected;

    private TextView tv_load_first;
    private TextView tv_smart_self_use;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextSeekBar text_seekbar;
    private TextView tv_smart_self_use_tip;

    private int value;
    /**
     * Only 0 and 1 are drawn by refreshModeUi; any other starting value leaves the layout as
     * inflated until an option is tapped.
     */
    private int mode;
    private int maxValue;
    /**
     * When false, the mode 1 row and its tip are hidden in initView.
     */
    private boolean haveShelly;

    /**
     * May be null, in which case confirm only dismisses.
     */
    private OnValueSelectListener listener;

    public static void show(FragmentManager fragmentManager, int value, int mode, int maxValue, boolean haveShelly, OnValueSelectListener listener){
        Nexa2000SystemOutputPowerDialog dialog = new Nexa2000SystemOutputPowerDialog();
        dialog.value = value;
        dialog.mode = mode;
        dialog.maxValue = maxValue;
        dialog.listener = listener;
        dialog.haveShelly = haveShelly;
        dialog.show(fragmentManager, Nexa2000SystemOutputPowerDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_nexa2000_system_output_power, null, false);
        initView(view);
        dialog.setContentView(view);
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View view) {
        ll_option_background = view.findViewById(R.id.ll_option_background);
        ll_load_first = view.findViewById(R.id.ll_load_first);
        ll_smart_self_use = view.findViewById(R.id.ll_smart_self_use);
        ll_power_setting = view.findViewById(R.id.ll_power_setting);

        iv_load_first_selected = view.findViewById(R.id.iv_load_first_selected);
        iv_smart_self_use_selected = view.findViewById(R.id.iv_smart_self_use_selected);

        tv_load_first = view.findViewById(R.id.tv_load_first);
        tv_smart_self_use = view.findViewById(R.id.tv_smart_self_use);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        text_seekbar = view.findViewById(R.id.text_seekbar);
        tv_smart_self_use_tip = view.findViewById(R.id.tv_smart_self_use_tip);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_load_first.setOnClickListener(this);
        ll_smart_self_use.setOnClickListener(this);

        // The seekbar's upper bound comes from the caller's maxValue, and it is applied before the
        // starting value.
        text_seekbar.setRangeEnd(maxValue);
        text_seekbar.setValue(value);

        // Without this device, the mode 1 option is removed so only mode 0 can be picked by
        // tapping.
        if (!haveShelly){
            ll_smart_self_use.setVisibility(View.GONE);
            tv_smart_self_use_tip.setVisibility(View.GONE);
        }

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24f, 24f, 0f, 0f));
        ll_option_background.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A000000), 8f));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12f));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12f));

        refreshModeUi();
    }

    /**
     * Each branch sets all eight affected views, so switching back and forth leaves nothing from
     * the other mode; mode 0 shows the power slider, and mode 1 hides it and shows the tip
     * instead.
     */
    private void refreshModeUi() {
        if (mode == 0){
            ll_load_first.setBackground(ViewUtils.createShape(requireContext(),getResources().getColor(android.R.color.white), 6f));
            iv_load_first_selected.setVisibility(View.VISIBLE);
            // Transparent clears the selected-shape background.
            ll_smart_self_use.setBackgroundColor(Color.TRANSPARENT);
            iv_smart_self_use_selected.setVisibility(View.GONE);
            ll_power_setting.setVisibility(View.VISIBLE);
            tv_smart_self_use_tip.setVisibility(View.GONE);
            tv_load_first.setTextColor(getResources().getColor(R.color.text_blue));
            tv_smart_self_use.setTextColor(getResources().getColor(R.color.text_66));

        }else if (mode == 1){
            ll_load_first.setBackgroundColor(Color.TRANSPARENT);
            iv_load_first_selected.setVisibility(View.GONE);
            ll_smart_self_use.setBackground(ViewUtils.createShape(requireContext(),getResources().getColor(android.R.color.white), 6f));
            iv_smart_self_use_selected.setVisibility(View.VISIBLE);
            ll_power_setting.setVisibility(View.GONE);
            tv_smart_self_use_tip.setVisibility(View.VISIBLE);
            tv_smart_self_use.setTextColor(getResources().getColor(R.color.text_blue));
            tv_load_first.setTextColor(getResources().getColor(R.color.text_66));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel){
            dismissAllowingStateLoss();
        }else if (v == tv_confirm){
            if (listener != null){
                // The power value only counts in mode 0: mode 0 with the seekbar at 800 reports
                // (0, 800), while mode 1 reports (1, 0) whatever the seekbar shows.
                listener.onValueSelect(mode, mode == 1 ? 0 : text_seekbar.getValue());
            }
            dismissAllowingStateLoss();
        }else if (v == ll_smart_self_use){
            // The row is tappable only when it is visible, which requires haveShelly.
            mode = 1;
            refreshModeUi();
        }else if (v == ll_load_first){
            mode = 0;
            refreshModeUi();
        }
    }


    /**
     * Receives the chosen mode and, for mode 0, the seekbar value, otherwise 0.
     */
    public interface OnValueSelectListener{
        void onValueSelect(int mode, int value);
    }
}
