/*
 * Asks the user to confirm or cancel an export in a fixed bottom sheet and reports the choice to
 * the OnConfirmListener given to show(). Either button reports once, false for cancel and true for
 * confirm, and then dismisses the sheet.
 */
package com.welbedex.shinephone.server.balcony.aura5000.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class Aura5000ExportPdfDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvConfirm;
    private OnConfirmListener listener;

    /**
     * The listener is kept in a plain field and may be null; onClick checks it before each call.
     */
    public static void show(FragmentManager fm, OnConfirmListener listener) {
        Aura5000ExportPdfDialog dialog = new Aura5000ExportPdfDialog();
        dialog.listener = listener;
        dialog.show(fm, Aura5000ExportPdfDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_aura5000_export_pdf, null, false);
        initView(view);
        dialog.setContentView(view);
        // The sheet opens expanded and can't be dragged or swiped away.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            if (listener != null) {
                listener.onConfirm(false);
            }
        } else if (v == tvConfirm) {
            if (listener != null) {
                listener.onConfirm(true);
            }
        }
        // Runs after either branch. Allowing state loss keeps the dismiss from throwing if the
        // host's state was already saved.
        dismissAllowingStateLoss();
    }

    public interface OnConfirmListener {
        void onConfirm(boolean isConfirm);
    }
}
