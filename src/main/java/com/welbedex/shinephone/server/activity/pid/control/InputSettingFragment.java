/*
 * Lets the user type a numeric parameter value, checks it against an optional range, and asks for
 * confirmation before handing it to the host. The layout shows the item name with any range
 * appended in a smaller colored span, the unit, and an edit field whose keyboard follows the
 * model's InputType. The Finish button runs checkValueAvailable and then doubleCheck's
 * confirmation dialog, and only that dialog's OK passes the raw text to OnPidSetCallBack.
 * InputModel carries the unit, range bounds, input type and prefill text, and is Serializable.
 */
package com.welbedex.shinephone.server.activity.pid.control;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

public class InputSettingFragment extends BaseSettingFragment implements View.OnClickListener {

    private TextView tv_title_and_range;
    private TextView tv_unit;
    private EditText et_value;
    private Button bt_finish;

    /**
     * The no-argument constructor passes a null callback. A fragment built this way, including one
     * the system recreates, can still show and validate input, but its OK button sends nothing
     * because doubleCheck checks the callback for null.
     */
    public InputSettingFragment() {
        super((OnPidSetCallBack) null);
    }

    public InputSettingFragment(OnPidSetCallBack onPidSetCallBack) {
        super(onPidSetCallBack);
    }

    /**
     * Describes how an input parameter is shown and bounded. Range bounds are kept as strings and
     * are parsed to double only when a value is checked.
     */
    public static class InputModel implements Serializable {

        public static InputModel create(String unit, @InputType int inputType,
                String startRange, String endRange) {
            return new InputModel(unit, inputType, startRange, endRange);
        }

        public InputModel(String unit, @InputType int inputType, String startRange, String endRange) {
            this.unit = unit;
            this.inputType = inputType;
            this.startRange = startRange;
            this.endRange = endRange;
        }

        /**
         * Returns true when at least one bound is non-null, and an empty-string bound still
         * counts. Since the getters turn a missing bound into "", a model with only a start of "0"
         * is titled "(0-)".
         */
        public boolean hasRange() {
            return startRange != null || endRange != null;
        }

        /**
         * Holds the text used to prefill the edit field; initView copies it in.
         */
        public String getInputText() {
            return inputText;
        }

        public void setInputText(String inputText) {
            this.inputText = inputText;
        }

        private String inputText;
        private String unit;
        @InputType
        private int inputType;
        private String startRange;
        private String endRange;

        public String getUnit() {
            // Both null and empty become "", so the title, the confirmation text and the range
            // check never receive null.
            if (TextUtils.isEmpty(unit)) {
                return "";
            }
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @InputType
        public int getInputType() {
            return inputType;
        }

        public void setInputType(@InputType int inputType) {
            this.inputType = inputType;
        }

        public String getStartRange() {
            if (TextUtils.isEmpty(startRange)) {
                return "";
            }
            return startRange;
        }

        public void setStartRange(String startRange) {
            this.startRange = startRange;
        }

        public String getEndRange() {
            if (TextUtils.isEmpty(endRange)) {
                return "";
            }
            return endRange;
        }

        public void setEndRange(String endRange) {
            this.endRange = endRange;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_setting, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_title_and_range = view.findViewById(R.id.tv_title_and_range);
        tv_unit = view.findViewById(R.id.tv_unit);
        et_value = view.findViewById(R.id.et_value);
        bt_finish = view.findViewById(R.id.bt_finish);

        bt_finish.setOnClickListener(this);

        // With item name "Power" and bounds "0" and "100", the title becomes "Power(0-100)".
        // Without a range, the whole title is set bold instead.
        if (getInputModel().hasRange()) {
            tv_title_and_range.setText(getTitleAndRangeSpanText(getParam().getParamItemName(),
                    String.format("(%s-%s)", getInputModel().getStartRange(),
                            getInputModel().getEndRange())));
        } else {
            tv_title_and_range.setTypeface(Typeface.DEFAULT_BOLD);
            tv_title_and_range.setText(getParam().getParamItemName());
        }

        tv_unit.setText(getInputModel().getUnit());
        // NUMBER sets no decimal or sign flag, so the keyboard offers digits only. Any other type
        // leaves the input type set by the layout.
        if (getInputModel().getInputType() == InputType.NUMBER) {
            et_value.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        } else if (getInputModel().getInputType() == InputType.NUMBER_DECIMAL) {
            et_value.setInputType(
                    android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        et_value.setText(getInputModel().getInputText());
    }

    /**
     * Joins title and span, finds where the span begins, sizes the span at 14dp in
     * content_bg_white, and bolds the title. For "Power" and "(0-100)" the span covers indices 5
     * to 12 and the bold covers 0 to 5.
     */
    private SpannableString getTitleAndRangeSpanText(String title, String span) {
        SpannableString spannableString = new SpannableString(title + span);
        int startSpanIndex = spannableString.toString().indexOf(span);
        int endSpanIndex = startSpanIndex + span.length();

        spannableString.setSpan(new AbsoluteSizeSpan(dp2px(14)), startSpanIndex, endSpanIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString
                .setSpan(new ForegroundColorSpan(getResources().getColor(R.color.content_bg_white)),
                        startSpanIndex, endSpanIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * applyDimension scales by screen density and the cast truncates the result; at density 2.0,
     * 14 dp gives 28 px.
     */
    private int dp2px(int input) {
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, input, getResources().getDisplayMetrics());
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

    /**
     * Checks run in order: empty text fails, then a leading or trailing dot fails, then the value
     * must lie within [start, end] inclusive. A missing start defaults to 0, so negative input
     * fails even with no lower bound, and a missing end defaults to Double.MAX_VALUE. With bounds
     * "0" and "100", "100" passes and "100.5" fails.
     */
    private boolean checkValueAvailable(final String value) {
        if (TextUtils.isEmpty(value)) {
            T.toast(R.string.all_blank);
            return false;
        } else {
            // This catches input such as ".5" or "5." before any parse.
            if (!value.startsWith(".") && !value.endsWith(".")) {
                double start = TextUtils.isEmpty(getInputModel().getStartRange()) ? 0
                        : Double.parseDouble(getInputModel().getStartRange());
                double end = TextUtils.isEmpty(getInputModel().getEndRange()) ? Double.MAX_VALUE
                        : Double.parseDouble(getInputModel().getEndRange());

                if (start > Double.parseDouble(value) || Double.parseDouble(value) > end) {
                    T.toast(R.string.param_set_fail);
                    return false;
                }
            } else {
                T.toast(R.string.param_set_fail);
                return false;
            }
        }
        return true;
    }

    /**
     * The confirmation joins name, value and unit with no spaces, for example "Power:50W". OK
     * sends the string as typed, not the parsed double.
     */
    private void doubleCheck(final String value) {
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.警告))
                .setText(String.format("%s:%s%s", getParam().getParamItemName(), value,
                        getInputModel().getUnit()))
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPidSetCallBack != null) {
                            onPidSetCallBack.onPidSet(value);
                        }
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getChildFragmentManager());
    }

    /**
     * This is a source-retention marker for InputModel.inputType. Because it shares a simple name
     * with android.text.InputType, initView names the platform class in full.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    public @interface InputType {
        //数字
        int NUMBER = 0;
        //带小数点的数字
        int NUMBER_DECIMAL = 1;
    }
}
