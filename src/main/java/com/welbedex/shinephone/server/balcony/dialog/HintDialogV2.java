/*
 * Shows a centered, white, rounded message dialog with an optional title, an HTML-rendered hint
 * and a single confirm button. Callers fill a Builder and call createDialog, which copies each
 * option straight onto the new fragment's fields. onCreateView then inflates the layout and
 * applies those fields in initView, and onStart sizes the window once the dialog is started. When
 * the dialog is marked important, neither the back key nor an outside touch closes it, so confirm
 * is the only way out.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.mix.MixUtil;

/**
 * 提示Dialog
 */
public class HintDialogV2 extends DialogFragment implements View.OnClickListener {

    private String hint;
    private String title;
    private String confirmText;
    /**
     * When true, onCreateView makes the dialog non-cancelable, which leaves the confirm button as
     * the only exit.
     */
    private boolean isImportance;//是否重要（重要的话不能取消）
    private View.OnClickListener onConfirmClickListener;
    /**
     * Gravity applied to the hint text; the Builder defaults it to Gravity.CENTER, while a
     * fragment made without the Builder keeps 0.
     */
    private int hintGravity;
    private TextView tv_title;
    private TextView tv_confirm;
    private TextView tv_hint;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_hint_v2, null, false);
        // Both flags are the inverse of isImportance, so an important dialog ignores both the back
        // key and taps outside the window.
        requireDialog().setCancelable(!isImportance);
        requireDialog().setCanceledOnTouchOutside(!isImportance);

        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the rounded white shape set in initView show its
        // corners instead of the default dialog frame.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is the screen width minus 56dp; on a 1080px screen at density 3 that is 1080 - 168
        // = 912px, and the height wraps the content. It is set here, after the dialog starts, so
        // it overrides the window's default size each time.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_hint = view.findViewById(R.id.tv_hint);
        tv_confirm.setOnClickListener(this);
        tv_hint.setGravity(hintGravity);

        // An empty or null title hides the title row entirely rather than leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        // The hint passes through MixUtil.toHtml, so it may carry markup rather than plain text.
        tv_hint.setText(MixUtil.toHtml(hint));
        // With no confirmText, the button keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
        }
        //背景
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));
    }

    @Override
    public void onClick(View v) {
        if (v == tv_confirm) {
            // The dialog is dismissed before the listener runs, so the callback sees it already
            // closing.
            dismissAllowingStateLoss();
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick(v);
            }
        }
    }

    /**
     * Collects options through chained setters; unset options stay null or false, except hint
     * gravity, which starts as Gravity.CENTER.
     */
    public static class Builder {
        private String hint;
        private String title;
        private View.OnClickListener onConfirmClickListener;
        private boolean isImportance;//是否重要（重要的话不能取消）
        private int hintGravity = Gravity.CENTER;
        private String confirmText;

        public Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder importance(boolean importance) {
            this.isImportance = importance;
            return this;
        }

        public Builder hintGravity(int hintGravity) {
            this.hintGravity = hintGravity;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder onConfirmClickListener(View.OnClickListener onConfirmClickListener) {
            this.onConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public HintDialogV2 createDialog() {
            HintDialogV2 hintDialog = new HintDialogV2();
            hintDialog.hint = hint;
            hintDialog.title = title;
            hintDialog.isImportance = isImportance;
            hintDialog.hintGravity = hintGravity;
            hintDialog.onConfirmClickListener = onConfirmClickListener;
            hintDialog.confirmText = confirmText;
            return hintDialog;
        }
    }
}
