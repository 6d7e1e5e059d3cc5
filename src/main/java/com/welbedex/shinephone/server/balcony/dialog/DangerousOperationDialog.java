/*
 * Shows a bottom sheet that asks the user to confirm or cancel, with a title and hint given by the
 * caller. The static show method sets the text and listener on a new instance before showing it.
 * onCreateDialog inflates and fills the layout, then fixes the sheet in its expanded state. A tap
 * on either button reports the choice as a boolean to the listener and always closes the sheet.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class DangerousOperationDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private String title;
    private String hint;
    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_hint;
    private OnCancelOrConfirmListener listener;
    /**
     * Fields are set before show so they are ready when onCreateDialog runs, and the class name
     * serves as the fragment tag.
     */
    public static void show(FragmentManager manager, String title, String hint,OnCancelOrConfirmListener listener){
        DangerousOperationDialog dialog = new DangerousOperationDialog();
        dialog.title = title;
        dialog.hint = hint;
        dialog.listener = listener;
        dialog.show(manager,DangerousOperationDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog, which gives
        // access to getBehavior below.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_breath_light, null, false);
        initView(view);
        dialog.setContentView(view);
        // With hiding and dragging off, the sheet cannot be swiped away, so the user must close it
        // through one of the buttons.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    /**
     * Binds the title, hint and both buttons, fills in the text, and gives the root and both
     * buttons backgrounds from ViewUtils.createShape.
     */
    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_timing_detail);
        tv_cancel = view.findViewById(R.id.tv_business);
        tv_confirm = view.findViewById(R.id.tv_completed_detail);
        tv_hint = view.findViewById(R.id.tv_ground_select);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_title.setText(title);
        tv_hint.setText(hint);
        view.setBackground(ViewUtils.createShape(requireContext(),Color.WHITE, 24f, 24f, 0f, 0f));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12f));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_14FA8C16), 12f));
    }

    @Override
    public void onClick(View view) {
        // The cancel button reports false and the confirm button reports true, and a null listener
        // is skipped.
        if (view == tv_cancel){
            if (listener != null){
                listener.onSelect(false);
            }
        } else if (view == tv_confirm){
            if (listener != null){
                listener.onSelect(true);
            }
        }
        // Runs for every click, so the sheet closes even with no listener, and the state-loss
        // variant avoids an exception if state is already saved.
        dismissAllowingStateLoss();
    }

    /**
     * Receives true for confirm and false for cancel, once per tap on either button.
     */
    public interface OnCancelOrConfirmListener{
        void onSelect(boolean isConfirm);
    }
}
