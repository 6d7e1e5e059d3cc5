/*
 * Shows a centered single-line text entry dialog configured through its Builder, with a title, an
 * optional subtitle, an initial value, button labels and callbacks. Builder.show() copies the
 * builder's fields into a new instance. onCreateView then inflates the view binding, applies
 * styling, text, filters and a live validation watcher, and wires the buttons. The watcher marks
 * the input red with a message when the text reaches maxLength or falls outside range, and clears
 * the marking once the text is valid again. Both buttons call their listener, if one is set, and
 * then dismiss.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.DialogInputBinding;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InputDialog extends DialogFragment {
    public String title;
    public String subTitle;
    public String negativeTitle;
    public String positiveTitle;
    public String value;
    /**
     * A non-empty value turns on the range check in the watcher through ValueUtils.valueIsRang.
     */
    public String range;
    public InputFilter inputFilter;
    public OnegativeListener onegativeListener;
    public OnPositiveListener onPositiveListener;
    /**
     * Values above 0 add a LengthFilter and make reaching this length show the limit message; 0
     * turns off both.
     */
    public int maxLength;
    /**
     * When non-empty, replaces the limit message for either kind of error.
     */
    public String rangeError;
    public int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Valid only between onCreateView and onDestroyView; the click and text listeners use it
     * inside that window.
     */
    private DialogInputBinding binding;
    /**
     * Records whether the error styling is showing, so the reset branch runs once per error rather
     * than on every valid edit.
     */
    private boolean isShowError = false;
    public interface OnegativeListener {
        void onNegative();
    }

    public interface OnPositiveListener {
        void onPositive(String input);
    }

    /**
     * No-argument constructor the framework uses when it recreates the fragment; the fields then
     * keep their defaults, that is null strings and listeners, maxLength 0 and plain text input.
     */
    public InputDialog() {
    }

    /**
     * Copies every builder field; Builder.show() calls this.
     */
    public InputDialog(Builder builder) {
        this.title = builder.title;
        this.subTitle = builder.subTitle;
        this.negativeTitle = builder.negative;
        this.positiveTitle = builder.positive;
        this.value = builder.value;
        this.onegativeListener = builder.onegativeListener;
        this.onPositiveListener = builder.onPositiveListener;
        this.maxLength = builder.maxLength;
        this.inputFilter = builder.filter;
        this.inputType = builder.inputType;
        this.range = builder.range;
        this.rangeError = builder.rangeError;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.PowerDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 使用 View Binding
        binding = DialogInputBinding.inflate(inflater, container, false);
        
        // Both calls read binding, so they must follow the inflate above.
        initViews();
        setClickListeners();
        
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that the fragment does not hold the destroyed view
        // hierarchy.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // Width is 80% of the screen width, truncated: 1080 px gives 864 px; the height wraps
            // the content.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void setClickListeners() {
        // 取消按钮点击事件
        binding.tvButtonCancel.setOnClickListener(v -> {
            if (onegativeListener != null) {
                onegativeListener.onNegative();
            }
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved, where dismiss() would throw.
            dismissAllowingStateLoss();
        });

        // 确认按钮点击事件
        binding.tvButtonConfirm.setOnClickListener(v -> {
            if (onPositiveListener != null) {
                // The text is passed as typed; this path does not consult the range or the error
                // state, and the dialog closes afterwards whether or not a listener is set.
                String input = binding.etInput.getText().toString();
                onPositiveListener.onPositive(input);
            }
            dismissAllowingStateLoss();
        });
    }

    private void initViews() {
        // 设置根布局背景
        GradientDrawable drawable = new CustomViewShape(getContext())
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.charge_item_background)
                .setRadius(20)
                .create();
        binding.getRoot().setBackground(drawable);

        // 设置输入框背景
        GradientDrawable drawable1 = new CustomViewShape(getContext())
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.title_bg_oss)
                .setRadius(10)
                .create();
        binding.etInput.setBackground(drawable1);
        // The input type is applied before the text, so the initial value is shown under the
        // configured keyboard and input mode.
        binding.etInput.setInputType(inputType);

        // 设置文本内容
        binding.tvTitle.setText(title);
        // The subtitle is made visible only when non-empty; otherwise its visibility is left as
        // inflated.
        if (!TextUtils.isEmpty(subTitle)) {
            binding.tvSubTitle.setVisibility(View.VISIBLE);
            binding.tvSubTitle.setText(subTitle);
        }
        // The filters and the watcher are added after this line, so the initial value is neither
        // filtered nor validated, and a value already at maxLength shows no error until it is
        // edited.
        binding.etInput.setText(value);
        binding.tvButtonCancel.setText(negativeTitle);
        binding.tvButtonConfirm.setText(positiveTitle);

        // 设置输入限制和过滤器
        if (inputFilter != null) {
            // addFilter prepends, so with both filters set the final order is LengthFilter, then
            // inputFilter, then any existing filters.
            addFilter(inputFilter);
        }
        if (maxLength > 0) {
            addFilter(new InputFilter.LengthFilter(maxLength));
        }
        
        // 5 dp converted to pixels, used as the corner radius of both input backgrounds below.
        int finalBottom = MyUtils.dip2px(getContext(), 5);
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Defaults to true, so when range is empty only the length decides the error.
                boolean valueIsRang = true;
                if (range != null && !TextUtils.isEmpty(range)) {
                    valueIsRang = ValueUtils.valueIsRang(range, s.toString());
                }
                // Shows an error when the text reaches exactly maxLength, since the LengthFilter
                // stops it going longer, or fails the range check; with maxLength 4 and no range,
                // "123" is fine while "1234" shows the limit message.
                if ((maxLength > 0 && s.length() == maxLength) || !valueIsRang) {
                    isShowError = true;
                    // Default message is text_limit formatted with maxLength, for example "4".
                    String ss = getString(R.string.text_limit, "" + maxLength);
                    if (rangeError != null && !TextUtils.isEmpty(rangeError)) {
                        ss = rangeError;
                    }
                    binding.tvErrorMsg.setText(ss);
                    // Error look: a gray fill with a red stroke of width 2.
                    binding.rlInput.setBackground(new CustomViewShape(getContext())
                            .setShape(GradientDrawable.RECTANGLE)
                            .setColor(R.color.gray_background_click)
                            .setStroke(2, R.color.red)
                            .setRadius(finalBottom)
                            .create());
                } else {
                    // The reset runs only after an error has been shown, so ordinary valid typing
                    // does not rebuild the background.
                    if (isShowError) {
                        isShowError = false;
                        binding.tvErrorMsg.setText("");
                        // The reset background sets only a gray stroke and no fill colour, unlike
                        // the error state.
                        binding.rlInput.setBackground(new CustomViewShape(getContext())
                                .setShape(GradientDrawable.RECTANGLE)
                                .setStroke(2, R.color.gray_background_click)
                                .setRadius(finalBottom)
                                .create());
                    }
                }
            }
        });
    }

    /**
     * Puts the new filter in front of the current ones: current [A] plus B gives [B, A]. TextView
     * runs filters in array order, so the filter added last runs first.
     */
    private void addFilter(InputFilter filter) {
        InputFilter[] filters = binding.etInput.getFilters();
        List<InputFilter> list = new ArrayList<>();
        list.add(filter);
        if (filters != null) {
            list.addAll(Arrays.asList(filters));
        }
        InputFilter[] filterArray = new InputFilter[list.size()];
        list.toArray(filterArray);
        binding.etInput.setFilters(filterArray);
    }

    /**
     * Fields are public and can also be set through the chained setters; inputType starts as plain
     * text, matching the dialog's own default.
     */
    public static class Builder {
        public String title;
        public String subTitle;
        public String negative;
        public String positive;
        public String value;
        public int maxLength;
        public InputFilter filter;
        public OnegativeListener onegativeListener;
        public OnPositiveListener onPositiveListener;
        public String range;
        public String rangeError;
        public int inputType = InputType.TYPE_CLASS_TEXT;

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setRangeError(String rangeError) {
            this.rangeError = rangeError;
            return this;
        }

        public Builder setRange(String range) {
            this.range = range;
            return this;
        }

        /**
         * Sets maxLength; 0 or less leaves length limiting and the limit message off.
         */
        public Builder setLenth(int len) {
            this.maxLength = len;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setNegativeTitle(String negative) {
            this.negative = negative;
            return this;
        }

        public Builder setPositiveTitle(String positive) {
            this.positive = positive;
            return this;
        }

        public Builder setInputFilter(InputFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder setOnNegativeLisener(OnegativeListener onegativeListener) {
            this.onegativeListener = onegativeListener;
            return this;
        }

        public Builder setPositiveLisener(OnPositiveListener listener) {
            this.onPositiveListener = listener;
            return this;
        }

        /**
         * Builds and shows the dialog in one step under the tag "InputDialog"; no reference to the
         * instance is returned.
         */
        public void show(FragmentManager fragmentManager) {
            InputDialog dialog = new InputDialog(this);
            dialog.show(fragmentManager, "InputDialog");
        }
    }
}
