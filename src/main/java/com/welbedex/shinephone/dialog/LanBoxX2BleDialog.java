/*
 * Shows a setup guide dialog with a caller-supplied title, two numbered steps whose "step N" label
 * is bold, and a tips line. Builder collects the title and dismiss listener, and create hands them
 * to the constructor. The dialog is cancelable, so onDismiss tells the listener whether it closed
 * by the close icon, back press or outside tap. onStart fixes the width at 85% of the screen.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.LanboxX2NobleBinding;
import com.welbedex.shinephone.view.CustomViewShape;

/**
 * Lanbox 配网引导页面
 *
 */
public class LanBoxX2BleDialog extends DialogFragment {
    /**
     * May be null. It is only read in onDismiss.
     */
    public OnDissmissListener onDissmissListener;
    /**
     * Defaults to empty, so the no-argument constructor used on recreation shows a blank title and
     * leaves the listener null.
     */
    private String title = "";
    private LanboxX2NobleBinding mBinding;

    public LanBoxX2BleDialog() {

    }

    public LanBoxX2BleDialog(Builder builder) {
        this.title = builder.title;
        this.onDissmissListener = builder.onDissmissListener;
    }

    public static class Builder {
        public OnDissmissListener onDissmissListener;
        public String title;

        public Builder setOnDissmissListener(OnDissmissListener onDissmissListener) {
            this.onDissmissListener = onDissmissListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public LanBoxX2BleDialog create() {
            return new LanBoxX2BleDialog(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = LanboxX2NobleBinding.inflate(inflater);
        mBinding.tvTitle.setText(title);
        setCancelable(true);
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        // Both labels join the same string resource with a digit. step3 holds the "2" label and is
        // shown in tvStep2.
        String step1 = String.format("%s%s", getString(R.string.步骤), "1");
        String step3 = String.format("%s%s", getString(R.string.步骤), "2");
        SpannableStringBuilder step1String = new SpannableStringBuilder(step1).append(":").append(getString(R.string.click_start));
        // The bold span covers only indices 0 to step1.length(), so the ":" and the instruction
        // appended after it stay regular. For a 5-character label, indices 0 to 4 are bold.
        step1String.setSpan(new StyleSpan(Typeface.BOLD), 0, step1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableStringBuilder step3String = new SpannableStringBuilder(step3).append(":").append(getString(R.string.yellow_light_config));
        step3String.setSpan(new StyleSpan(Typeface.BOLD), 0, step3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mBinding.tvStep1.setText(step1String);
        mBinding.tvStep2.setText(step3String);
        GradientDrawable gradientDrawable = new CustomViewShape(getActivity())
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.white_background)
                .setRadius(20)
                .create();
        mBinding.getRoot().setBackground(gradientDrawable);
        mBinding.tvTips.setText(getString(R.string.shine_4g_xo2_tips2));
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // A screen 1080 px wide gives 918 px, and the height follows the content.
            int width = (int) (dm.widthPixels * 0.85);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog window is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PowerDialogTheme);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDissmissListener != null) {
            onDissmissListener.onDissMiss();
        }
    }

    public interface OnDissmissListener {
        void onDissMiss();
    }
}
