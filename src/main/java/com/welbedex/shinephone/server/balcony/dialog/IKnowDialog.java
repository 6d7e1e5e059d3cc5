/*
 * Shows a bottom sheet with a title, a hint and one acknowledgement button that closes it. show
 * stores the texts on a new fragment, and onCreateDialog inflates the layout and fixes the sheet
 * fully expanded. initView then fills in the texts and gives the sheet and the button their
 * rounded backgrounds.
 */
package com.welbedex.shinephone.server.balcony.dialog;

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

public class IKnowDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_i_know;
    private TextView tv_hint;
    private String title;
    /**
     * Held as a CharSequence, so callers can pass styled text, which setText keeps.
     */
    private CharSequence hint;

    public static void show(FragmentManager fragmentManager, String title, CharSequence hint) {
        IKnowDialog iKnowDialog = new IKnowDialog();
        iKnowDialog.title = title;
        iKnowDialog.hint = hint;
        iKnowDialog.show(fragmentManager, IKnowDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 创建BottomSheetDialog
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // 设置BottomSheet的内容视图
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_i_know, null, false);
        initView(view);
        bottomSheetDialog.setContentView(view);
        // The sheet can be neither swiped away nor dragged, and it opens fully expanded.
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return bottomSheetDialog;
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_i_know = view.findViewById(R.id.tv_i_know);
        tv_hint = view.findViewById(R.id.tv_hint);
        //setText
        tv_title.setText(title);
        tv_hint.setText(hint);

        //背景
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));
        tv_i_know.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0D000000), 40));
        // Only this button has the listener, so onClick dismisses without checking which view was
        // tapped.
        tv_i_know.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

}
