/*
 * Builds and shows a non-cancelable dialog with a hint text, left and right buttons and a close
 * icon, and reports which one was tapped. Builder collects the hint, button labels, hint styling
 * and listener, and createDialog copies them into the fragment's fields. onCreateView applies them
 * to the inflated views, and onStart sizes the window. Each of the three taps calls the listener,
 * if set, with LEFT, RIGHT or CLOSE and then dismisses the dialog.
 */
package com.welbedex.shinephone.server.activity.grohomemanager.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class OperationWithCloseIconDialog extends DialogFragment implements View.OnClickListener {
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_hint;
    private ImageView iv_close;
    private OnButtonClickListener onButtonClickListener;
    private String hint;
    private String leftText;
    private String rightText;
    /**
     * The styling fields are boxed so that null means not set; each null field leaves the layout's
     * own value in place.
     */
    private Integer hintGravity;
    private Integer hintSizeDp;
    private Integer hintColor;
    private Boolean isHintTextBold;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout size attributes are not applied; onStart
        // sets the window size instead.
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_with_close_operation, null,false);
        // Back presses and outside taps do nothing, so only the three clickable views close the
        // dialog.
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is the screen width minus 50dp. For example, if dp2px gives 150 px for 50dp on
        // a 1080 px screen, the dialog is 930 px wide. The height wraps the content.
        int screenWidth = ViewUtils.getScreenWidth(requireContext())-ViewUtils.dp2px(requireContext(),50);
        requireDialog().getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View inflate) {
        tv_left = inflate.findViewById(R.id.tv_left);
        tv_right = inflate.findViewById(R.id.tv_right);
        tv_hint = inflate.findViewById(R.id.tv_hint);
        iv_close = inflate.findViewById(R.id.iv_close);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // A null hint shows empty text.
        tv_hint.setText(hint);
        if (hintGravity != null) {
            tv_hint.setGravity(hintGravity);
        }
        if (hintColor != null) {
            tv_hint.setTextColor(hintColor);
        }
        if (hintSizeDp != null) {
            // The size is applied in dp units, so a hintSizeDp of 14 means 14dp at any screen
            // density.
            tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hintSizeDp);
        }
        // Bold comes from the paint's fake-bold flag; a null or false value leaves the flag unset.
        if (isHintTextBold != null && isHintTextBold) {
            tv_hint.getPaint().setFakeBoldText(true);
        }


        // Null or empty labels keep the text set in the layout.
        if (!TextUtils.isEmpty(rightText)) {
            tv_right.setText(rightText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tv_left.setText(leftText);
        }
        inflate.setBackground(ViewUtils.createShape(requireContext(),Color.WHITE,12));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; without a listener a tap still dismisses the dialog.
        if (v == tv_left) {
            if (onButtonClickListener != null) {
                onButtonClickListener.onClick(ButtonPosition.LEFT);
            }
        } else if (v == tv_right) {
            if (onButtonClickListener != null) {
                onButtonClickListener.onClick(ButtonPosition.RIGHT);
            }
        } else if (v == iv_close) {
            if (onButtonClickListener != null) {
                onButtonClickListener.onClick(ButtonPosition.CLOSE);
            }
        }
        // Runs for every tap. dismissAllowingStateLoss also works after the host has saved its
        // state, where a plain dismiss would fail.
        dismissAllowingStateLoss();
    }


    public interface OnButtonClickListener {
        void onClick(@ButtonPosition int position);
    }

    /**
     * Plain int constants handed to the listener: 0 for left, 1 for right, 2 for close.
     */
    public @interface ButtonPosition {
        int LEFT = 0;
        int RIGHT = 1;
        int CLOSE = 2;


    }

    /**
     * Each setter returns the builder so calls can be chained; values never set stay null and fall
     * back to the layout defaults.
     */
    public static class Builder {
        private String hint;
        private String leftText;
        private String rightText;
        private OperationWithCloseIconDialog.OnButtonClickListener onButtonClickListener;
        private Integer hintGravity;
        private Integer hintSizeDp;
        private Integer hintColor;
        private Boolean isHintTextBold;

        public Builder hint(String text) {
            this.hint = text;
            return this;
        }

        public Builder leftText(String text) {
            this.leftText = text;
            return this;
        }

        public Builder rightText(String text) {
            this.rightText = text;
            return this;
        }

        public Builder setOnButtonClickListener(OperationWithCloseIconDialog.OnButtonClickListener onButtonClickListener) {
            this.onButtonClickListener = onButtonClickListener;
            return this;
        }

        public Builder hintGravity(Integer hintGravity) {
            this.hintGravity = hintGravity;
            return this;
        }

        public Builder hintSizeDp(Integer hintSizeDp) {
            this.hintSizeDp = hintSizeDp;
            return this;
        }

        public Builder hintColor(Integer hintColor) {
            this.hintColor = hintColor;
            return this;
        }

        public Builder hintTextBold(Boolean isHintTextBold) {
            this.isHintTextBold = isHintTextBold;
            return this;
        }


        /**
         * Each call makes a new fragment from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public OperationWithCloseIconDialog createDialog() {
            OperationWithCloseIconDialog dialog = new OperationWithCloseIconDialog();
            dialog.hint = this.hint;
            dialog.leftText = this.leftText;
            dialog.rightText = this.rightText;
            dialog.onButtonClickListener = this.onButtonClickListener;
            dialog.hintGravity = this.hintGravity;
            dialog.hintSizeDp = this.hintSizeDp;
            dialog.hintColor = this.hintColor;
            dialog.isHintTextBold = this.isHintTextBold;
            return dialog;
        }
    }
}
