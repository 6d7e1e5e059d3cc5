/*
 * Shows a bottom sheet with a title, a hint text and an optional action button, for either an
 * action prompt or a plain notice. Both short entry points forward to the full show(), which adds
 * a dialog only if none with the class-name tag is already in the FragmentManager. initView hides
 * the button when asked or when it has no text, and then adds bottom padding under the hint. A tap
 * on the close icon or the button dismisses the sheet, and only the button calls back.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class OperationBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_title, tv_bottom_text,tv_hint;
    private ImageView iv_close;

    private String title;
    private String hint;
    private String buttonText;
    /**
     * When true, the action button is hidden even if buttonText is set.
     */
    private boolean hideBottomButton;
    /**
     * When true, the title is aligned to the start edge in place of the layout's own gravity.
     */
    private boolean titleGravityStart;
    private OnBottomButtonClick bottomButtonClick;

    /**
     * Action prompt: the button is shown if buttonText isn't empty, and the title keeps its layout
     * gravity.
     */
    public static void show(FragmentManager fragmentManager,
                            String title,
                            String hint,
                            String buttonText,
                            OnBottomButtonClick bottomButtonClick) {
        OperationBottomDialog.show(fragmentManager, title, hint, buttonText, bottomButtonClick, false, false);
    }

    /**
     * Notice only: no button text or callback, the button hidden and the title start-aligned.
     */
    public static void showInfo(FragmentManager fragmentManager,
                                String title,
                                String hint) {
        OperationBottomDialog.show(fragmentManager, title, hint, null, null, true, true);
    }

    public static void show(FragmentManager fragmentManager,
                            String title,
                            String hint,
                            String buttonText,
                            OnBottomButtonClick bottomButtonClick,
                            boolean hideBottomButton,
                            boolean titleGravityStart) {
        String tag = OperationBottomDialog.class.getName();
        // Uses the class name as a fixed tag, so a second call while one of these dialogs is still
        // attached is ignored, even if its arguments differ.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            OperationBottomDialog pickV2Dialog = new OperationBottomDialog();
            pickV2Dialog.title = title;
            pickV2Dialog.hint = hint;
            pickV2Dialog.bottomButtonClick = bottomButtonClick;
            pickV2Dialog.buttonText = buttonText;
            pickV2Dialog.hideBottomButton = hideBottomButton;
            pickV2Dialog.titleGravityStart = titleGravityStart;
            pickV2Dialog.show(fragmentManager, tag);
        }
    }


    @SuppressLint("RestrictedApi")
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_operation_bottom, null, false);
        initView(inflate);
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) inflate.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return bottomSheetDialog;
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_bottom_text = view.findViewById(R.id.tv_bottom_text);
        tv_hint = view.findViewById(R.id.tv_hint);
        iv_close = view.findViewById(R.id.iv_close);

        tv_title.setText(title);
        tv_hint.setText(hint);

        if (titleGravityStart) {
            tv_title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        // The button is hidden when hideBottomButton is set or buttonText is null or empty. The
        // hint then gets 24dp of bottom padding so the text doesn't sit against the sheet edge.
        if (hideBottomButton || TextUtils.isEmpty(buttonText)) {
            tv_bottom_text.setVisibility(View.GONE);
            // Converts 24dp to pixels by hand and truncates to int. At density 2.75 that gives
            // 66px.
            tv_hint.setPadding(tv_hint.getPaddingLeft(), tv_hint.getPaddingTop(), tv_hint.getPaddingRight(), (int) (24 * getResources().getDisplayMetrics().density));
        } else {
            tv_bottom_text.setVisibility(View.VISIBLE);
            tv_bottom_text.setText(buttonText);
            // Only a visible button gets a background and a click listener, so a hidden one never
            // reaches onClick.
            tv_bottom_text.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));
            tv_bottom_text.setOnClickListener(this);
        }

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24,24,0,0));
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_bottom_text) {
            if (bottomButtonClick != null) {
                bottomButtonClick.onBottomButtonClick();
            }
        }
        // Reached for both the close icon and the button, so either one closes the sheet, and the
        // callback runs first.
        dismissAllowingStateLoss();
    }

    public interface OnBottomButtonClick {
        void onBottomButtonClick();
    }

}
