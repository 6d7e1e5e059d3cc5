/*
 * Shows a centred two-button confirm dialog whose hint text and button style can be adjusted, then
 * reports the choice to a listener. The nested Builder fills the fragment's fields. onCreateView
 * applies the cancel rules and calls initView to style the views, and onStart sizes the window. A
 * button tap reaches onClick, which calls the listener with true for confirm or false for cancel
 * and then dismisses the dialog.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class OperationDialog extends DialogFragment implements View.OnClickListener {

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
     * The hint options are boxed so that null can mean "keep the layout's own value"; each one is
     * applied only when it is non-null.
     */
    private Integer hintGravity;
    private Integer hintSizeDp;
    private Integer hintColor;
    private Boolean isHintTextBold;

    private boolean isImportance;

    /** 底部按钮改为带间距的圆角样式：白底描边取消 + 蓝底确定 */
    private boolean styledButtons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_operation, null, false);
        // DialogFragment builds its dialog before onCreateView runs, so requireDialog already
        // returns it here.
        requireDialog().setCancelable(!isImportance);
        requireDialog().setCanceledOnTouchOutside(!isImportance);
        initView(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent window lets the view's own white rounded shape show at its corners
        // instead of the default dialog frame.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width leaves 28dp on each side: on a 360dp-wide screen the dialog is 360 − 56 =
        // 304dp wide, and its height follows the content.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        tv_hint.setText(hint);
        if (hintGravity != null) {
            tv_hint.setGravity(hintGravity);
        }

        if (hintColor != null) {
            tv_hint.setTextColor(hintColor);
        }


        if (hintSizeDp != null) {
            // The size is read as dp, not sp, so the hint text does not scale with the system
            // font-size setting.
            tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hintSizeDp);
        }

        // Boolean.TRUE.equals treats null like false, and it draws bold strokes on the existing
        // typeface rather than switching to a bold font.
        if (Boolean.TRUE.equals(isHintTextBold)) {
            tv_hint.getPaint().setFakeBoldText(true);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }

        // The title's visibility is set in both branches, so an empty or null title hides it and
        // any other value shows it whatever the layout default is.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }


        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));

        // The styled variant replaces the divider-separated button bar with two separate rounded
        // buttons: a white cancel button with an outline and a solid blue confirm button.
        if (styledButtons) {
            // The divider and button row are looked up with null checks, so a layout without them
            // still works, but the button casts below are not guarded.
            View divider = view.findViewById(R.id.view_button_divider);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
            View row = view.findViewById(R.id.ll_button_row);
            if (row != null) {
                int pad = ViewUtils.dp2px(requireContext(), 16);
                // 16dp padding on every side of the row, with its height changed to wrap content
                // so the padding and the 44dp buttons decide how tall it is.
                row.setPadding(pad, pad, pad, pad);
                ViewGroup.LayoutParams rlp = row.getLayoutParams();
                rlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                row.setLayoutParams(rlp);
            }

            int h44 = ViewUtils.dp2px(requireContext(), 44);
            int gap8 = ViewUtils.dp2px(requireContext(), 8);
            // The cast requires the buttons' parent to use margin-capable layout params; an end
            // margin on cancel plus a start margin on confirm gives a 16dp gap between them.
            ViewGroup.MarginLayoutParams lpCancel = (ViewGroup.MarginLayoutParams) tv_cancel.getLayoutParams();
            lpCancel.height = h44;
            lpCancel.setMarginEnd(gap8);
            tv_cancel.setLayoutParams(lpCancel);

            ViewGroup.MarginLayoutParams lpConfirm = (ViewGroup.MarginLayoutParams) tv_confirm.getLayoutParams();
            lpConfirm.height = h44;
            lpConfirm.setMarginStart(gap8);
            tv_confirm.setLayoutParams(lpConfirm);

            tv_cancel.setTextColor(getResources().getColor(R.color.text_33));
            tv_cancel.setBackground(ViewUtils.createStrokeShapeWithBackground(
                    requireContext(), Color.WHITE, getResources().getColor(R.color.color_14000000), 1, 12));

            tv_confirm.setTextColor(Color.WHITE);
            tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 12));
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

        // Both buttons always dismiss after notifying, and a listener that is null is simply
        // skipped.
        dismissAllowingStateLoss();
    }

    public interface OnCancelOrConfirmListener {
        void onSelect(boolean isConfirm);
    }

    /**
     * The Builder copies its options into a new fragment; the hint options start as null and
     * styledButtons starts as false, so the layout defaults apply unless they are set.
     */
    public static class Builder {
        private String title;
        private String hint;
        private String cancelText;
        private String confirmText;
        private OnCancelOrConfirmListener onCancelOrConfirmListener;

        private Integer hintGravity;
        private Integer hintSizeDp;
        private Integer hintColor;
        private Boolean isHintTextBold;

        private boolean isImportance = true;

        private boolean styledButtons = false;

        public Builder title(String title) {
            this.title = title;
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

        public Builder setOnCancelOrConfirmListener(OnCancelOrConfirmListener onCancelOrConfirmListener) {
            this.onCancelOrConfirmListener = onCancelOrConfirmListener;
            return this;
        }

        /**
         * Takes an android.view.Gravity value; passing null restores the default of leaving the
         * layout's gravity unchanged.
         */
        public Builder hintGravity(Integer gravity) {
            this.hintGravity = gravity;
            return this;
        }

        public Builder hintSizeDp(Integer sizeDp) {
            this.hintSizeDp = sizeDp;
            return this;
        }


        public Builder hintColor(Integer hintColor) {
            this.hintColor = hintColor;
            return this;
        }

        public Builder hintTextBold(Boolean textBold) {
            isHintTextBold = textBold;
            return this;
        }

        public Builder importance(boolean isImportance) {
            this.isImportance = isImportance;
            return this;
        }

        public Builder styledButtons(boolean styledButtons) {
            this.styledButtons = styledButtons;
            return this;
        }

        /**
         * Only the fields set on the Builder reach the dialog, and each call returns a separate
         * instance.
         */
        public OperationDialog createDialog() {
            OperationDialog OperationDialog = new OperationDialog();
            OperationDialog.title = this.title;
            OperationDialog.hint = this.hint;
            OperationDialog.cancelText = this.cancelText;
            OperationDialog.confirmText = this.confirmText;
            OperationDialog.onCancelOrConfirmListener = this.onCancelOrConfirmListener;
            OperationDialog.hintGravity = hintGravity;
            OperationDialog.hintSizeDp = hintSizeDp;
            OperationDialog.hintColor = hintColor;
            OperationDialog.isHintTextBold = isHintTextBold;
            OperationDialog.isImportance = isImportance;
            OperationDialog.styledButtons = styledButtons;
            return OperationDialog;
        }


    }
}
