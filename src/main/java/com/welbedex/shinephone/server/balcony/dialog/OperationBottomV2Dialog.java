/*
 * Shows a two-button confirm prompt as a bottom sheet that is pinned fully open, then reports
 * which button was tapped. Callers configure it through the nested Builder, which copies its
 * values into the fragment's fields. onCreateDialog inflates the layout and hands it to initView,
 * which applies those fields to the views. A button tap goes to onClick, which calls the listener
 * with true for confirm or false for cancel and then dismisses the sheet.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * Both buttons route through this class's onClick, so the view references stay fields to let
 * onClick tell the two buttons apart.
 */
public class OperationBottomV2Dialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_hint;

    private String title;
    private String hint;
    private String cancelText;
    private String confirmText;

    private OnCancelOrConfirmListener onCancelOrConfirmListener;//取消/确定监听
    /**
     * Holds NOT_SET when the title should keep the gravity set in the layout; otherwise it is a
     * Gravity value passed straight to setGravity.
     */
    private int titleGravity;

    /**
     * Sentinel for "not configured" in the int options; the Builder starts titleGravity and both
     * confirm colours at this value.
     */
    private static final int NOT_SET = -1;

    private int confirmButtonTextColor;//确定按钮的内容色值
    private int confirmButtonBackground;//确定按钮的背景色值

    private boolean isImportance = false;//是否为重要的消息，不能点击外部取消

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds and gives
        // access to getBehavior.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_operation_bottom_v2, null, false);

        // The views are bound and styled before setContentView, so all Builder values must already
        // be in the fields.
        initView(view);

        dialog.setContentView(view);
        BottomSheetBehavior mBehavior = dialog.getBehavior();
        // With hiding and dragging both off, the user cannot swipe the sheet away, so dismissal
        // only comes from the buttons or a cancel.
        mBehavior.setHideable(false);
        mBehavior.setDraggable(false);
        //设置初始的高度
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // An important prompt blocks the back key and outside taps, so only the two buttons can
        // close it.
        setCancelable(!isImportance);
        dialog.setCanceledOnTouchOutside(!isImportance);
        return dialog;
    }


    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // An empty or null title hides the title row completely, and the gravity option is then
        // ignored.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            if (titleGravity != NOT_SET) {
                tv_title.setGravity(titleGravity);
            }

        }

        // Unlike the button labels, the hint is always set, so a null hint leaves the hint text
        // empty.
        tv_hint.setText(hint);

        // An empty confirm or cancel label keeps the default text from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }


        if (confirmButtonTextColor != NOT_SET) {
            tv_confirm.setTextColor(confirmButtonTextColor);
        }

        // The content view draws its own white rounded background through ViewUtils.createShape,
        // which is why the sheet container behind it is made transparent.
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        // Without a custom colour, the confirm button falls back to the color_1A378FFA resource.
        if (confirmButtonBackground == NOT_SET) {
            tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));
        } else {
            tv_confirm.setBackground(ViewUtils.createShape(requireContext(), confirmButtonBackground, 12));
        }
    }


    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (onCancelOrConfirmListener != null) {
                onCancelOrConfirmListener.onSelect(false);
            }
        } else if (v == tv_confirm) {
            if (onCancelOrConfirmListener != null) {
                onCancelOrConfirmListener.onSelect(true);
            }
        }

        // Every tap on either button dismisses, even with no listener set; allowing state loss
        // lets the dismiss go through after the host has saved its state.
        dismissAllowingStateLoss();
    }

    public interface OnCancelOrConfirmListener {
        void onSelect(boolean isConfirm);
    }

    /**
     * Collects options and copies them into a new dialog in createDialog; isImportance defaults to
     * false, so a built sheet can be cancelled unless importance(true) is called.
     */
    public static class Builder {
        private String title;
        private String hint;
        private String cancelText;
        private String confirmText;
        private OnCancelOrConfirmListener onCancelOrConfirmListener;
        private int titleGravity = NOT_SET;
        private int confirmButtonTextColor = NOT_SET;//确定按钮的内容色值
        private int confirmButtonBackground = NOT_SET;//确定按钮的背景色值
        private boolean isImportance = false;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(int gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder confirmButtonBackground(int color) {
            this.confirmButtonBackground = color;
            return this;
        }

        public Builder confirmButtonTextColor(int color) {
            this.confirmButtonTextColor = color;
            return this;
        }

        public Builder setOnCancelOrConfirmListener(OnCancelOrConfirmListener onCancelOrConfirmListener) {
            this.onCancelOrConfirmListener = onCancelOrConfirmListener;
            return this;
        }

        public Builder importance(boolean isImportance) {
            this.isImportance = isImportance;
            return this;
        }

        /**
         * Each call creates a fresh fragment instance, and the listener is shared by reference
         * rather than copied.
         */
        public OperationBottomV2Dialog createDialog() {
            OperationBottomV2Dialog operationDialog = new OperationBottomV2Dialog();
            operationDialog.hint = hint;
            operationDialog.title = title;
            operationDialog.cancelText = cancelText;
            operationDialog.confirmText = confirmText;
            operationDialog.titleGravity = titleGravity;
            operationDialog.onCancelOrConfirmListener = onCancelOrConfirmListener;
            operationDialog.confirmButtonTextColor = confirmButtonTextColor;
            operationDialog.confirmButtonBackground = confirmButtonBackground;
            operationDialog.isImportance = isImportance;
            return operationDialog;
        }


    }
}
