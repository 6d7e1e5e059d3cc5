/*
 * Shows a fixed bottom sheet built from the dialog_associate_ammeter_empty layout, opened through
 * the static show helper. onCreateDialog inflates the layout and lets initView bind and style the
 * two buttons. It then keeps the sheet expanded, with hiding and dragging turned off. Both buttons
 * simply dismiss the sheet, and no result is passed back to the caller.
 */
package com.welbedex.shinephone.server.balcony.noah2000.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class AssociateAmmeterListEmptyDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_confirm;

    /**
     * Uses the class name as the fragment tag.
     */
    public static void show(FragmentManager fragmentManager) {
        AssociateAmmeterListEmptyDialog dialog = new AssociateAmmeterListEmptyDialog();
        dialog.show(fragmentManager, AssociateAmmeterListEmptyDialog.class.getName());
    }

    @SuppressLint("RestrictedApi")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, and its
        // getBehavior is what the following lines configure.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View root = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_associate_ammeter_empty, null, false);
        initView(root);
        dialog.setContentView(root);

        // With hiding and dragging off, the sheet cannot be swiped away. The sheet container (the
        // parent of root) is then made transparent, so the white shape set on root in initView is
        // the visible background.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) root.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View root) {
        tv_cancel = root.findViewById(R.id.tv_cancel);
        tv_confirm = root.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));

        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host
            // state has been saved.
            dismissAllowingStateLoss();
            return;
        }
        if (v == tv_confirm) {
            dismissAllowingStateLoss();
            return;
        }
    }
}
