/*
 * Setting screen for a parameter entered as a number or text, driven by the InputModel inside the
 * host's ControlParam. initView builds the title, adding the range in smaller coloured text when
 * one exists, and sets the unit and keyboard type. It also disables entry when setting is off. The
 * finish button validates the text against the range, asks for confirmation in a dialog, and only
 * then passes the value to controlSetCallback. Values read from the device arrive through
 * refreshUI and are stored in the model as well as shown.
 */
package com.welbedex.shinephone.common.control;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.T;
import com.mylhyl.circledialog.CircleDialog;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class InputSetFragment extends BaseSetFragment implements View.OnClickListener {

    private TextView tv_title_and_range;
    private TextView tv_unit;
    private EditText et_value;
    private Button bt_finish;


    /**
     * The framework recreates fragments through this no-arg constructor, so a recreated instance
     * has no callback and editing turned off.
     */
    public InputSetFragment() {
        super(null, false);
    }

    public InputSetFragment(IControlSetCallback controlSetCallback, boolean isSettingEnable) {
        super(controlSetCallback, isSettingEnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_set, container, false);
        initView(view);
        return view;
    }

    private void initView(View root) {
        tv_title_and_range = (TextView) root.findViewById(R.id.tv_title_and_range);
        tv_unit = (TextView) root.findViewById(R.id.tv_unit);
        et_value = (EditText) root.findViewById(R.id.et_value);
        bt_finish = (Button) root.findViewById(R.id.bt_finish);

        bt_finish.setOnClickListener(this);

        // hasRange is true if either bound was given, and an absent bound then prints as empty;
        // for example, bounds null and "100" give "(-100)".
        if (getInputModel().hasRange())
        {
            tv_title_and_range.setText(getTitleAndRangeSpanText(getControlParam().getParamItemName(),
                    String.format("(%s-%s)", getInputModel().getStartRange(), getInputModel().getEndRange())));
        }
        else
        {
            tv_title_and_range.setTypeface(Typeface.DEFAULT_BOLD);
            tv_title_and_range.setText(getControlParam().getParamItemName());
        }

        tv_unit.setText(getInputModel().getUnit());
        // Any other inputType leaves the EditText's layout-defined input type.
        if (getInputModel().getInputType() == InputSetFragment.InputType.NUMBER) {
            et_value.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        } else if (getInputModel().getInputType() == InputSetFragment.InputType.NUMBER_DECIMAL) {
            et_value.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        et_value.setText(getInputModel().getInputText());

        // With setting off, the button is hidden and the field is disabled, so the value is
        // read-only.
        bt_finish.setVisibility(isSettingEnable ? View.VISIBLE : View.GONE);
        et_value.setEnabled(isSettingEnable);
        if (isSettingEnable) {
            et_value.setHint(R.string.m输入设置值);
        } else {
            et_value.setHint("");
        }
    }


    private SpannableString getTitleAndRangeSpanText(String title, String rangeText) {
        SpannableString spannableString = new SpannableString(title + rangeText);
        // For title "Power" and range "(0-100)", the text is "Power(0-100)", so start is 5 and end
        // is 12. Only the title, characters 0 to 5, is bolded.
        int start = spannableString.toString().indexOf(rangeText);
        int end = start + rangeText.length();
        spannableString.setSpan(new AbsoluteSizeSpan(dp2px(14)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.content_bg_white)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private int dp2px(int dp) {
        // Converts dp to pixels for the current screen density; at density 2.0, 14 dp gives 28 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    @Override
    public void onClick(View v) {
        if (v == bt_finish) {
            String value = et_value.getText().toString();
            if (checkValueAvailable(value)) {
                doubleCheck(value);
            }
        }
    }

    @Override
    public void refreshUI(String newValue) {
        // Stored in the model as well, so a later initView shows the same value, because it reads
        // the text back from the model.
        getInputModel().setInputText(newValue);
        et_value.setText(getInputModel().getInputText());
    }

    /**
     * Rejects empty text and text that starts or ends with a dot, then checks the number against
     * inclusive bounds. A missing lower bound counts as 0 and a missing upper bound as
     * Double.MAX_VALUE. With bounds "10" and "50", both 10 and 50 pass while 9.5 and 51 fail; with
     * no lower bound, -1 fails.
     */
    private boolean checkValueAvailable(String value) {
        if (TextUtils.isEmpty(value)) {
            T.toast(R.string.all_blank);
            return false;
        } else if (value.startsWith(".") || value.endsWith(".")) {
            T.toast(R.string.param_set_fail);
            return false;
        } else {
            double low_value =  TextUtils.isEmpty(getInputModel().getStartRange()) ? 0 : Double.parseDouble(getInputModel().getStartRange());
            double up_value = TextUtils.isEmpty(getInputModel().getEndRange()) ? Double.MAX_VALUE : Double.parseDouble(getInputModel().getEndRange());
            if (low_value > Double.parseDouble(value) || Double.parseDouble(value) > up_value) {
                T.toast(R.string.param_set_fail);
                return false;
            }
        }
        return true;
    }


    /**
     * Shows name, value and unit, e.g. "Power:50W". Only the positive button sends the value; the
     * negative button has no listener.
     */
    private void doubleCheck(String value) {
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.警告))
                .setText(String.format("%s:%s%s", getControlParam().getParamItemName(), value, getInputModel().getUnit()))
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (controlSetCallback != null) {
                            controlSetCallback.onControlSet(value);
                        }
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getChildFragmentManager());
    }

    /**
     * Source-retention marker for InputModel.inputType. The annotation is dropped after
     * compilation, while its constants remain ordinary int fields.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    public @interface InputType {
        int NUMBER = 0;
        int NUMBER_DECIMAL = 1;
    }


    /**
     * Serializable state for the input UI, carried inside ControlParam. Range bounds are kept as
     * strings and parsed only when a value is checked.
     */
    public static class InputModel implements Serializable {
        private String unit;
        private @InputType
        int inputType;
        private String startRange;
        private String endRange;
        private String inputText;

        public static InputModel create(String unit, int inputType, String lowRange, String upRange) {
            return new InputModel(unit, inputType, lowRange, upRange);
        }

        public InputModel(String unit, int inputType, String lowRange, String upRange) {
            this.unit = unit;
            this.inputType = inputType;
            this.startRange = lowRange;
            this.endRange = upRange;
        }

        /**
         * Checks only for null, so an empty-string bound still counts as a range.
         */
        public boolean hasRange() {
            return (startRange != null) || (endRange != null);
        }

        public String getInputText() {
            return inputText;
        }

        public void setInputText(String inputText) {
            this.inputText = inputText;
        }

        /**
         * These getters map null or empty to "", so callers can format and test with TextUtils
         * without null checks.
         */
        public String getUnit() {
            return TextUtils.isEmpty(unit) ? "" : unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getInputType() {
            return inputType;
        }

        public void setInputType(@InputType int inputType) {
            this.inputType = inputType;
        }

        public String getStartRange() {
            return TextUtils.isEmpty(startRange) ? "" : startRange;
        }

        public void setStartRange(String startRange) {
            this.startRange = startRange;
        }

        public String getEndRange() {
            return TextUtils.isEmpty(endRange) ? "" : endRange;
        }

        public void setEndRange(String endRange) {
            this.endRange = endRange;
        }
    }
}
