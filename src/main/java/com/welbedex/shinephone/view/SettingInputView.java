/*
 * Shows one setting row built around an editable text field, with an optional title, subtitle,
 * unit and checkbox whose visibility comes from layout attributes. Touching the field reports true
 * to the check listener, and every text change is passed as a string to the text listener. A
 * decimal scale, taken from setRange or setScale, is held in scale and applied to the field
 * through DecimalScaleInputFilter. setValue passes the same scale when it fills the field, so the
 * scale in force at that moment is the one used.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.wit.ISetingViewCheckLiseners;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;

public class SettingInputView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {


    private EditText etContent;
    private TextView tvItemTitle, tvUnit, tvSubTitle;
    private LinearLayout llChooseContent, lltitle;
    private boolean isShowCheck;
    private CheckBox cbCheck;
    private String unit;
    private ISetingViewCheckLiseners listeners;
    private String key;
    private boolean isShowTitle, isShowUnit;
    private String value;
    private String title = "";
    private String range;
    private String hint = "";
    private int inputType = 0;//输入类型 0 默认  1纯数字

    /**
     * Stays -1 until setRange or setScale changes it; it is passed unchanged to
     * DecimalScaleInputFilter.
     */
    private int scale = -1;


    private ISettingViewOnTextChangeLiseners textChangeLiseners;

    public SettingInputView(Context context) {
        this(context, null);
    }

    public SettingInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding precedes attribute reading and view setup, because initViews and setInputType
        // use the bound views.
        bindView(context);
        initAtrr(context, attrs);
        initViews();
    }

    private void bindView(Context context) {
        View view = inflate(context, R.layout.input_setting_view, this);
        lltitle = view.findViewById(R.id.ll_title);
        tvItemTitle = view.findViewById(R.id.tv_item_title);
        cbCheck = view.findViewById(R.id.cb_check);
        llChooseContent = view.findViewById(R.id.ll_choose_item);
        etContent = view.findViewById(R.id.et_content);
        tvUnit = view.findViewById(R.id.tv_unit);
        tvSubTitle = view.findViewById(R.id.tv_subtitle);
    }

    public EditText getEtContent() {
        return etContent;
    }

    /**
     * Enables or disables each child view but leaves focusability alone; setEnable controls focus
     * instead.
     */
    public void setItemEnable(boolean isEnable) {
        tvItemTitle.setEnabled(isEnable);
        cbCheck.setEnabled(isEnable);
        tvSubTitle.setEnabled(isEnable);
        etContent.setEnabled(isEnable);
        tvUnit.setEnabled(isEnable);

    }

    /**
     * 初始化属性
     *
     * @param context
     * @param attrs
     */
    private void initAtrr(Context context, AttributeSet attrs) {
        // Uses the same positional reads as the choose row, plus index 1 for the input type, which
        // defaults to 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DeviceSetView);
        isShowCheck = ta.getBoolean(5, false);
        isShowUnit = ta.getBoolean(4, false);
        isShowTitle = ta.getBoolean(3, false);

        hint = ta.getString(0);
        inputType = ta.getInt(1, 0);//0默认  1纯数字

        ta.recycle();
    }

    private void initViews() {
        lltitle.setVisibility(isShowTitle ? VISIBLE : GONE);
        cbCheck.setVisibility(isShowCheck ? VISIBLE : GONE);
        cbCheck.setOnCheckedChangeListener(this);
        tvUnit.setVisibility(isShowUnit ? VISIBLE : INVISIBLE);

        if (!TextUtils.isEmpty(hint)) {
            etContent.setHint(hint);
        }
        // Applies the attribute value; 0 leaves the layout's own input type on the field.
        setInputType(inputType);

        // Each press on the field reports true to the check listener, even when the box is already
        // checked. Returning false lets the EditText still take focus and place the cursor.
        etContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (listeners != null) {
                    listeners.onCheckLisener(this, true);
                }
            }
            return false;
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for typed text and also for setText calls, including those made through
                // setValue.
                if (textChangeLiseners != null) {
                    textChangeLiseners.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        switch (inputType) {
            case 0:
                break;
            // 1 gives signed whole numbers and 2 sets the decimal and signed flags; any other
            // value changes nothing.
            case 1:
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case 2:
                etContent.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

                break;


        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            tvItemTitle.setText(title);
        }
    }


    public void showUnit(boolean showUnit) {
        isShowUnit = showUnit;
        tvUnit.setVisibility(isShowUnit ? VISIBLE : INVISIBLE);
    }

    public void showTitle(boolean showTitle) {
        isShowTitle = showTitle;
        lltitle.setVisibility(isShowTitle ? VISIBLE : GONE);
    }

    public void showCheck(boolean showCheck) {
        isShowCheck = showCheck;
        cbCheck.setVisibility(isShowCheck ? VISIBLE : GONE);
    }


    public String getValue() {
        // Reads the field on every call, so text typed after setValue replaces the stored value.
        value = etContent.getText().toString();
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        tvUnit.setText(unit);
    }

    public void setSubTitle(String sub) {
        tvSubTitle.setText(sub);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public void setValue(String value) {
        this.value = value;
        // Non-empty text goes through the filter helper with the current scale; empty or null text
        // clears the field.
        if (!TextUtils.isEmpty(value)) {

            DecimalScaleInputFilter.apply(etContent, scale, value);

        } else {
            etContent.setText("");
        }

    }


    public void setEnable(boolean isable) {
        etContent.setFocusable(isable);
        etContent.setFocusableInTouchMode(isable);
        // When enabled, the field takes focus and the cursor moves to the end; for the text 12.5
        // the selection becomes 4.
        if (isable) {
            etContent.requestFocus();
            etContent.setSelection(etContent.length());
        }
    }

    public void setCheck(boolean check) {
        // Because this change is made from code, onCheckedChanged does not notify the listener.
        // Focus follows the checked state.
        cbCheck.setChecked(check);
        if (check) {
            etContent.requestFocus();
        } else {
            etContent.clearFocus();
        }
    }

    public boolean getCheck() {
        return cbCheck.isChecked();
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;

        // A non-empty range yields the scale through parseScaleFromRange, and an empty or null
        // range resets it to -1. Either way, the result is applied to the field at once.
        if (!TextUtils.isEmpty(range)) {
            scale = DecimalScaleInputFilter.parseScaleFromRange(range);


        } else {
            scale = -1;

        }
        DecimalScaleInputFilter.apply(etContent, scale);

    }

    public void setScale(int scale) {
        // Overrides any scale derived from a range and reapplies the filter immediately.
        this.scale = scale;
        DecimalScaleInputFilter.apply(etContent, scale);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only presses are forwarded, so setCheck calls made from code stay silent.
        if (buttonView.isPressed()) {
            if (listeners != null) {
                listeners.onCheckLisener(this, isChecked);
            }
        }
    }

    public ISetingViewCheckLiseners getListeners() {
        return listeners;
    }

    public void setListeners(ISetingViewCheckLiseners listeners) {
        this.listeners = listeners;
    }

    public ISettingViewOnTextChangeLiseners getTextChangeLiseners() {
        return textChangeLiseners;
    }

    public void setTextChangeLiseners(ISettingViewOnTextChangeLiseners textChangeLiseners) {
        this.textChangeLiseners = textChangeLiseners;
    }
}
