/*
 * Shows a configurable confirm and cancel dialog. Its Builder copies the texts, layout options and
 * two listeners into a new instance and shows it under the tag GeneralDialog. onCreateView
 * inflates the binding, applies those values in initViews and wires the buttons in initListeners.
 * onStart then sizes the window to widthPercent of the screen width with content height and
 * applies the outside-touch setting. A button that has a listener passes the dialog to it and
 * leaves dismissal to that listener; a button without one just closes the dialog.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.FragmentGeneralDialogBinding;
import com.welbedex.shinephone.view.CustomViewShape;

public class GeneralDialog extends DialogFragment {

    private FragmentGeneralDialogBinding binding;
    private String title;
    private String text;
    private String negativeTitle;
    private String positiveTitle;
    private OnegativeListener onegativeListener;
    private OnPositiveListener onPositiveListener;
    private boolean isSingle;
    /**
     * A value of -1 leaves the content view's own gravity; any other value is passed to
     * setGravity.
     */
    private int gravity = -1;
    /**
     * False only for the no-argument constructor; dialogs made by the builder get the builder's
     * default of true.
     */
    private  boolean canceledOnTouchOutside;
    /**
     * The fraction of screen width used in onStart: 0.8 on a 1080-pixel screen gives 864 pixels.
     */
    private float widthPercent = 0.8f;


    /**
     * Apart from the no-argument constructor that the system uses to recreate it, the dialog is
     * created through this builder. canceledOnTouchOutside defaults to true.
     */
    public static class Builder {

        private String text;
        private String title;
        private String negative;
        private String positive;
        /**
         * When setGravity is never called this stays -1, so the layout's own text gravity is kept.
         */
        private int gravity = -1;
        private boolean canceledOnTouchOutside = true;
        private float widthPercent = 0.8f;
        private OnegativeListener onegativeListener;
        private OnPositiveListener onPositiveListener;
        private boolean isSingle = false;

        public Builder setCanceledOnTouchOutside(boolean canceled){
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        /**
         * Not range-checked; onStart multiplies it by the screen width and truncates the result to
         * int.
         */
        public Builder setWidthPercent(float widthPercent){
            this.widthPercent = widthPercent;
            return this;
        }


        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * When true, the cancel button and the centre separator are hidden, leaving only the
         * confirm button.
         */
        public Builder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;

        }

        public Builder setPositiveTitle(String positive) {
            this.positive = positive;
            return this;
        }

        public Builder setNegativeTitle(String nagative) {
            this.negative = nagative;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setOnNegativeListener(OnegativeListener onegativeListener) {
            this.onegativeListener = onegativeListener;
            return this;
        }

        public Builder setOnPositiveListener(OnPositiveListener onPositiveListener) {
            this.onPositiveListener = onPositiveListener;
            return this;
        }

        /**
         * Builds a fresh dialog on each call, so one builder can show several dialogs with the
         * same settings, all under the same tag.
         */
        public void show(FragmentManager fragmentManager) {
            GeneralDialog dialog = new GeneralDialog(this);
            dialog.show(fragmentManager, "GeneralDialog");
        }

    }

    /**
     * Used when the system recreates the fragment; such an instance has no text, title or
     * listeners, so both buttons only dismiss.
     */
    public GeneralDialog() {
    }

    /**
     * Private, so configured dialogs come only from Builder.show; the values are copied, so later
     * builder changes do not affect a dialog already shown.
     */
    private GeneralDialog(Builder builder) {
        this.text = builder.text;
        this.negativeTitle = builder.negative;
        this.positiveTitle = builder.positive;
        this.onegativeListener = builder.onegativeListener;
        this.onPositiveListener = builder.onPositiveListener;
        this.title = builder.title;
        this.gravity = builder.gravity;
        this.canceledOnTouchOutside=builder.canceledOnTouchOutside;
        this.widthPercent = builder.widthPercent;
        this.isSingle = builder.isSingle;
    }

    public interface OnPositiveListener {
        void onPositive(GeneralDialog dialog);
    }

    public interface OnegativeListener {
        void onNegative(GeneralDialog dialog);

    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the dialog window becomes the view's parent.
        binding = FragmentGeneralDialogBinding.inflate(inflater, container, false);
        initViews();
        initListeners();

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PowerDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            // getActivity is relied on to be non-null, which holds while the fragment is started.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int) (dm.widthPixels * widthPercent), AbsListView.LayoutParams.WRAP_CONTENT);
            // Applied here because the dialog object exists by onStart; the fragment's cancelable
            // flag stays at its default, so back press still closes it.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }


    private void initViews() {
        // A null or empty title hides the title view entirely instead of leaving a blank row.
        if(TextUtils.isEmpty(title))binding.tvTitle.setVisibility(View.GONE);
        else{
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(title);
        }
        if(gravity != -1)binding.tvContent.setGravity(gravity);
        // Null text leaves the content view empty.
        binding.tvContent.setText(text);
        // Null or empty labels keep the layout's default button texts.
        if(!TextUtils.isEmpty(negativeTitle)) binding.tvButtonCancel.setText(negativeTitle);
        if(!TextUtils.isEmpty(positiveTitle)) binding.tvButtonConfirm.setText(positiveTitle);
        if(isSingle){
            // The separator is hidden as well, so no dividing line is left beside the lone confirm
            // button.
            binding.tvButtonCancel.setVisibility(View.GONE);
            binding.lineCenter.setVisibility(View.GONE);
        }
        // The rounded white background is drawn in code and replaces the root's layout background.
        GradientDrawable drawable = new CustomViewShape(getContext()).setShape(GradientDrawable.RECTANGLE).setColor(R.color.white_background).setRadius(20f).create();
        binding.getRoot().setBackground(drawable);
    }

    private void initListeners() {
        binding.tvButtonCancel.setOnClickListener(v -> {
            // With a listener set, the dialog stays open until the listener dismisses the dialog
            // it was given.
            if(onegativeListener != null) onegativeListener.onNegative(this);
            else dismissAllowingStateLoss();
        });
        binding.tvButtonConfirm.setOnClickListener(v -> {
            // Same rule as the cancel button: a listener must close the dialog itself, otherwise
            // the tap only dismisses it.
            if(onPositiveListener != null) onPositiveListener.onPositive(this);
            else dismissAllowingStateLoss();
        });


    }
}
