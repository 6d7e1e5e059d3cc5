/*
 * Shows a centered entry dialog with a unit label, a range hint and a range-checked confirmation,
 * configured through its Builder. Builder.create() returns an instance that holds the builder's
 * values but is not yet shown. onCreateView inflates the layout, binds the annotated views through
 * ButterKnife, and styles and fills them in initViews. Input is limited by the caller's filter, an
 * optional length cap and a decimal-place cap derived from range. On confirm, text inside range
 * reaches the positive listener, while text outside it gives a toast instead; the dialog closes in
 * both cases.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InputDialog3 extends DialogFragment {
    /**
     * Appended to the range label and also shown alone in tvUnit.
     */
    public String unit;
    /**
     * Checked by ValueUtils.valueIsRang on confirm and parsed by DecimalScaleInputFilter for the
     * decimal cap.
     */
    public String range;
    /**
     * Display text, used both as the input hint and, with unit appended, as the range label.
     */
    public String rangeS;
    public String title;
    public String negativeTitle;
    public String positiveTitle;
    public String value;
    public InputFilter inputFilter;
    public OnegativeListener onegativeListener;
    public OnPositiveListener onPositiveListener;
    public int maxLength;
    /**
     * Filled by ButterKnife.bind in onCreateView; they stay null until then, and the click handler
     * and initViews rely on them.
     */
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_button_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_button_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_rang)
    TextView tvRang;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    private boolean isShowError = false;

    /**
     * 0 means the Builder never set a type; initViews then falls back to plain text.
     */
    private int inputType;

    public interface OnegativeListener {
        void onNegative();
    }

    public interface OnPositiveListener {
        void onPositive(String input);
    }

    /**
     * Used when the framework recreates the fragment; every field stays at its default, so
     * onPositiveListener is null and the guard in onCreateView applies.
     */
    public InputDialog3() {
    }

    public InputDialog3(Builder builder) {
        this.title = builder.title;
        this.negativeTitle = builder.negative;
        this.positiveTitle = builder.positive;
        this.value = builder.value;
        this.onegativeListener = builder.onegativeListener;
        this.onPositiveListener = builder.onPositiveListener;
        this.maxLength = builder.maxLength;
        this.inputFilter = builder.filter;
        this.unit = builder.unit;
        this.range = builder.range;
        this.rangeS = builder.rangeS;
        this.inputType = builder.inputType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.PowerDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (onPositiveListener == null && savedInstanceState != null) {
            // Recreated by the system without the listener passed in; close instead of showing.
            dismissAllowingStateLoss();
            // Returning null skips inflation and binding, so initViews never runs for such an
            // instance.
            return null;
        }
        View view = inflater.inflate(R.layout.input_dialog3, container);
        // Populates the @BindView fields and attaches the click handler; it must come before
        // initViews, which uses those fields.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 80% of the screen width (1080 px gives 864 px); the height wraps the
            // content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R.id.tv_button_cancel, R.id.tv_button_confirm})
    public void onClicklistener(View v) {
        switch (v.getId()) {
            case R.id.tv_button_cancel:
                if (onegativeListener != null) {
                    onegativeListener.onNegative();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_button_confirm:
                if (onPositiveListener != null) {
                    String input = etInput.getText().toString();
                    // The range check runs only when a listener exists; with none, confirm simply
                    // closes.
                    if (ValueUtils.valueIsRang(range, input)) {
                        onPositiveListener.onPositive(input);
                    } else {
                        // Out-of-range text is not delivered; the dismiss below still runs, so the
                        // user has to reopen the dialog to try again.
                        AppToastUtils.toast(R.string.超出设置范围);
                    }
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    private void initViews(View root) {
        GradientDrawable gradientDrawable = new CustomViewShape(getContext())
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.charge_item_background)
                .setRadius(20)
                .create();
        root.setBackground(gradientDrawable);
        GradientDrawable drawable = new CustomViewShape(getContext())
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.iphone_background)
                .setRadius(5)
                .create();
        llInput.setBackground(drawable);
        etInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.text_99));
        tvTitle.setText(title);
        // A value of "-" counts as no value: value "-" leaves the field empty so the rangeS hint
        // shows, while value "12" is shown as "12".
        if (!TextUtils.isEmpty(value) && !value.equals("-")) {
            etInput.setText(value);
        }
        tvCancel.setText(negativeTitle);
        tvConfirm.setText(positiveTitle);
        // The hint is rangeS alone; the label adds the unit, so rangeS "0~100" with unit "W" reads
        // "0~100W".
        etInput.setHint(rangeS);
        if (!TextUtils.isEmpty(rangeS)) {
            tvRang.setText(rangeS + unit);
        }
        tvUnit.setText(unit);
        // addFilter prepends, so with all three filters set the final order is
        // DecimalScaleInputFilter, LengthFilter, the caller's filter, then any existing filters.
        if (inputFilter != null) {
            addFilter(inputFilter);
        }
        if (maxLength > 0) {
            addFilter(new InputFilter.LengthFilter(maxLength));
        }
        // 范围有小数位约束时（如 0~0.8、-10.24~10.24），限制用户可输入的小数位数与范围一致
        if (!TextUtils.isEmpty(range)) {
            // The scale comes from range; a filter is added only when hasScaleLimit accepts it.
            int maxDecimal = DecimalScaleInputFilter.parseScaleFromRange(range);
            if (DecimalScaleInputFilter.hasScaleLimit(maxDecimal)) {
                addFilter(new DecimalScaleInputFilter(maxDecimal));
            }
        }
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Plain text when the Builder never set a type.
        if (inputType == 0) {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            etInput.setInputType(inputType);
        }
    }

    /**
     * Puts the new filter in front of the current ones, so the most recently added filter runs
     * first: current [A] plus B gives [B, A].
     */
    private void addFilter(InputFilter filter) {
        InputFilter[] filters = etInput.getFilters();
        List<InputFilter> list = new ArrayList<>();
        list.add(filter);
        if (filters != null) {
            list.addAll(Arrays.asList(filters));
        }
        InputFilter[] filterArray = new InputFilter[list.size()];
        list.toArray(filterArray);
        etInput.setFilters(filterArray);
    }

    /**
     * inputType is private and stays 0 unless setInputType is called, unlike InputDialog's
     * Builder, which defaults to plain text.
     */
    public static class Builder {
        public String title;
        public String negative;
        public String positive;
        public String value;
        public String unit;
        public String rangeS;
        public String range;
        public int maxLength;
        public InputFilter filter;
        public OnegativeListener onegativeListener;
        public OnPositiveListener onPositiveListener;
        private int inputType;

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setRange(String range) {
            this.range = range;
            return this;
        }

        public Builder setRangeS(String rangeS) {
            this.rangeS = rangeS;
            return this;
        }

        public Builder setLenth(int len) {
            this.maxLength = len;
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

        public Builder setOnNegativeLisener(OnegativeListener negativeLisener) {
            this.onegativeListener = negativeLisener;
            return this;
        }

        public Builder setPositiveLisener(OnPositiveListener listener) {
            this.onPositiveListener = listener;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        /**
         * Returns the dialog without showing it; the caller must call show() with a
         * FragmentManager.
         */
        public InputDialog3 create() {
            InputDialog3 dialog = new InputDialog3(this);
            return dialog;
        }
    }

}
