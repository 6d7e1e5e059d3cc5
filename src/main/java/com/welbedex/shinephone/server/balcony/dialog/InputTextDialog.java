/*
 * Shows a centered input dialog with a title, a unit, a range or hint line, and cancel and confirm
 * buttons. The Builder copies each option onto the fragment, and initView sets the starting text,
 * the keyboard type and input filters from inputType, numberDecimalDigit and maxLength. On
 * confirm, isAvailable checks the trimmed text against the optional start and end range. A value
 * that passes goes to the listener as a string and the dialog closes; otherwise a toast asks for a
 * value in range and the dialog stays open.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.input.DecimalPlaceInputFilter;

/**
 * 输入框dialog
 */
public class InputTextDialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_confirm;
    private EditText et_input;
    private String title;
    private OnValueChangeListener listener;
    private String value;
    /**
     * Selects the keyboard: 0 gives whole numbers, and 1 gives decimals limited to
     * numberDecimalDigit places; any other value leaves the layout's input type.
     */
    private int inputType; // 0、整数输入
    // 1、带小数的数值输入
    private int numberDecimalDigit = 1;//decimal默认保留位数
    /**
     * Kept as a string; when it is empty or null, isAvailable uses 0 as the lower bound.
     */
    private String startRange; // 输入起始范围
    /**
     * Kept as a string; when it is empty or null, isAvailable uses Double.MAX_VALUE, so there is
     * in effect no upper bound.
     */
    private String endRange; // 输入结束范围
    /**
     * -1 means no length filter is installed.
     */
    private int maxLength = -1;//最大输入字符数
    private String unit; //单位
    private String hint; //hint
    private TextView tv_title;
    private TextView tv_unit;
    private TextView tv_range_or_hint;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_input_text, null, false);
        // Touches outside the window do not close the dialog; whether the dialog can be cancelled
        // is left unchanged.
        requireDialog().setCanceledOnTouchOutside(false);

        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is the screen width minus 56dp, and the height wraps the content.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View view) {
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        et_input = view.findViewById(R.id.et_input);
        tv_title = view.findViewById(R.id.tv_title);
        tv_unit = view.findViewById(R.id.tv_unit);
        tv_range_or_hint = view.findViewById(R.id.tv_range_or_hint);
        //事件
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        //背景
        et_input.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F2F2F2), 8));
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));

        // The field starts out holding the value given to the Builder.
        et_input.setText(value);
        //输入范围文本
        if (!TextUtils.isEmpty(hint)) {
            // A non-empty hint takes precedence over the range text.
            tv_range_or_hint.setText(hint);
        } else if (!TextUtils.isEmpty(startRange) || !TextUtils.isEmpty(endRange)) {
            // Example: start "0" and end "100" give the please_enter text followed by "0~100".
            String rangeText = String.format("%s%s~%s", getString(R.string.please_enter), startRange, endRange);
            tv_range_or_hint.setText(rangeText);
        }

        //设置键盘类型
        if (inputType == 0) {
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 1) {
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The decimal filter receives numberDecimalDigit, which defaults to 1.
            et_input.setFilters(new InputFilter[]{new DecimalPlaceInputFilter(numberDecimalDigit)});
        }
        //输入字符限制
        if (maxLength != -1) {
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        //单位
        if (!TextUtils.isEmpty(unit)) {
            // With no unit, the unit view keeps its layout text.
            tv_unit.setText(unit);
        }
        //标题
        tv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (listener != null) {
                if (isAvailable()) {
                    // The listener gets the trimmed text, not a parsed number, and the dialog
                    // closes only after a valid value.
                    listener.onValueChange(getInputText());
                    dismissAllowingStateLoss();
                } else {
                    // On invalid input the dialog stays open so the value can be corrected.
                    T.toast(R.string.please_input_range_value);
                }
            }
        }
    }

    /**
     * Both bounds are inclusive. Example with start "10" and end "100": "50.5" and "100" pass, "5"
     * and "100.1" fail, and "5." fails on the decimal-point rule before any parsing.
     */
    public boolean isAvailable() {
        if (TextUtils.isEmpty(getInputText())) {
            return false;
        }
        // Text that starts or ends with a point, such as ".5" or "5.", is rejected before it is
        // parsed.
        if (getInputText().startsWith(".") || getInputText().endsWith(".")) {
            return false;
        }
        // With no start range, the lower bound is 0, so negative input is rejected.
        double startDouble = TextUtils.isEmpty(startRange) ? 0 : Double.parseDouble(startRange);
        double endDouble = TextUtils.isEmpty(endRange) ? Double.MAX_VALUE : Double.parseDouble(endRange);
        if (startDouble > Double.parseDouble(getInputText())) {
            return false;
        }
        if (Double.parseDouble(getInputText()) > endDouble) {
            return false;
        }
        return true;
    }

    private String getInputText() {
        // Trimmed, so surrounding spaces affect neither the check nor the value passed to the
        // listener.
        return et_input.getText().toString().trim();
    }

    public interface OnValueChangeListener {
        void onValueChange(String value);
    }

    /**
     * The Builder's defaults match the dialog's own: inputType 0, numberDecimalDigit 1 and
     * maxLength -1.
     */
    public static class Builder {
        private String title;
        private OnValueChangeListener listener;
        private String value;
        private int inputType; // 0、整数输入
        // 1、带小数的数值输入
        private int numberDecimalDigit = 1;
        private String startRange; // 输入起始范围
        private String endRange; // 输入结束范围
        private String unit; //单位
        private String hint;
        private int maxLength = -1;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder startRange(String startRange) {
            this.startRange = startRange;
            return this;
        }

        public Builder endRange(String endRange) {
            this.endRange = endRange;
            return this;
        }

        public Builder inputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }


        public Builder numberDecimalDigit(int numberDecimalDigit) {
            this.numberDecimalDigit = numberDecimalDigit;
            return this;
        }

        public Builder maxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder listener(OnValueChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder unit(String unit) {
            this.unit = unit;
            return this;
        }

        public InputTextDialog createDialog() {
            InputTextDialog inputTextDialog = new InputTextDialog();
            inputTextDialog.title = title;
            inputTextDialog.value = value;
            inputTextDialog.listener = listener;
            inputTextDialog.inputType = inputType;
            inputTextDialog.numberDecimalDigit = numberDecimalDigit;
            inputTextDialog.startRange = startRange;
            inputTextDialog.endRange = endRange;
            inputTextDialog.unit = unit;
            inputTextDialog.hint = hint;
            inputTextDialog.maxLength = maxLength;
            return inputTextDialog;
        }
    }

}
