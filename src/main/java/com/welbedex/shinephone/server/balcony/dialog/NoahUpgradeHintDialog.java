/*
 * Shows a bottom sheet with a cancel and a confirm button and reports the choice to a callback as
 * a boolean. The sheet can't be dismissed by back, by an outside touch or by dragging, so only the
 * two buttons close it, and both dismiss it after reporting.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class NoahUpgradeHintDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_cancel, tv_confirm;

    private OnCancelOrConfirmListener onCancelOrConfirmListener;

    /**
     * The listener may be null. The buttons still dismiss the dialog but report nothing.
     */
    public static void show(FragmentManager fragmentManager, OnCancelOrConfirmListener onCancelOrConfirmListener) {
        NoahUpgradeHintDialog dialog = new NoahUpgradeHintDialog();
        dialog.onCancelOrConfirmListener = onCancelOrConfirmListener;
        dialog.show(fragmentManager, dialog.getClass().getName());
    }

    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds the sheet, opened fully expanded, around the inflated layout. The parent
        // container's background is made transparent so the content view's own shape background is
        // what shows.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_noah_upgrade_hint, null, false);
        initView(inflate);
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.getBehavior().setHideable(false);
        // setCancelable(false) blocks the back key, and together with the outside-touch, hideable
        // and draggable settings around it, leaves the buttons as the only way out.
        setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) inflate.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return bottomSheetDialog;
    }

    private void initView(View view) {
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);

        // White background for the sheet, with pill-shaped backgrounds of radius 12 for the two
        // buttons.
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24,24,0,0));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm reports true and cancel reports false, and the dialog is dismissed after the
        // callback returns.
        if (v == tv_confirm) {
            if (onCancelOrConfirmListener != null) {
                onCancelOrConfirmListener.onSelect(true);
            }
            dismissAllowingStateLoss();
        } else if (v == tv_cancel) {
            if (onCancelOrConfirmListener != null) {
                onCancelOrConfirmListener.onSelect(false);
            }
            dismissAllowingStateLoss();
        }
    }

    public interface OnCancelOrConfirmListener {
        void onSelect(boolean confirm);
    }


}
