/*
 * Lets the user set an enable flag and a value on a TextSeekBar in a bottom sheet, and returns
 * both through a callback only when the user confirms. show copies the caller's starting flag and
 * value into fields before the sheet is created. initView seeds the seekbar from those fields, and
 * refreshUi mirrors the flag onto both the switch icon and the seekbar's enabled state. Toggling
 * the switch changes only local state, and cancel closes the sheet without calling the listener.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
 *
 * 功能: 逆流阈值对话框
 *
 */
public class Nexa2000BackflowDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private ImageView iv_enable_switch;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextSeekBar text_seekbar;

    /**
     * Starting seekbar value, read only once in initView; later changes live in the seekbar
     * itself.
     */
    private int value;
    /**
     * Working copy of the enable flag; it is flipped by the switch and reported on confirm.
     */
    private boolean enable;
    /**
     * May be null, in which case confirm simply closes the sheet.
     */
    private OnValueSelectListener listener;

    public static void show(FragmentManager fragmentManager, boolean enable, int value, OnValueSelectListener listener){
        Nexa2000BackflowDialog dialog = new Nexa2000BackflowDialog();
        dialog.value = value;
        dialog.enable = enable;
        dialog.listener = listener;
        dialog.show(fragmentManager, Nexa2000BackflowDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_nexa2000_backflow, null, false);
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
        text_seekbar = view.findViewById(R.id.text_seekbar);

        iv_enable_switch.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // Seeded before refreshUi, so the seekbar shows the caller's value even when it starts
        // disabled.
        text_seekbar.setValue(value);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24f, 24f, 0f, 0f));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12f));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12f));

        refreshUi();
    }

    /**
     * Keeps the switch icon and the seekbar's enabled state in step; it is called once at setup
     * and again after each toggle.
     */
    private void refreshUi() {
        text_seekbar.setEnable(enable);
        if (enable){
            iv_enable_switch.setImageResource(R.drawable.checkbox_on);
        }else {
            iv_enable_switch.setImageResource(R.drawable.checkbox_off);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel){
            dismissAllowingStateLoss();
        }else if (v == tv_confirm){
            if (listener != null){
                // The flag is sent as 1 or 0, and the value is read from the seekbar even when
                // disabled, e.g. disabled at 50 reports (0, 50).
                listener.onValueSelect(enable ? 1 : 0, text_seekbar.getValue());
            }
            dismissAllowingStateLoss();
        }else if (v == iv_enable_switch){
            // Only the local flag changes here; nothing is reported until confirm.
            enable = !enable;
            refreshUi();
        }
    }

    /**
     * Receives enable as 1 or 0 and the seekbar value at the moment of confirm.
     */
    public interface OnValueSelectListener{
        void onValueSelect(int enable, int value);
    }
}
