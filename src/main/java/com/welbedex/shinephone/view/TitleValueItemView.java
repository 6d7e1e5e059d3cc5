package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;

/**
 * A form row of the work-order screens: a title (itemTitle) and its value. The value is typed in,
 * or, with isInput false, chosen by tapping the row (the row's own click listener).
 */
public class TitleValueItemView extends LinearLayout {

    private final EditText etValue;

    public TitleValueItemView(Context context) {
        this(context, null);
    }

    public TitleValueItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleValueItemView);
        String title = a.getString(R.styleable.TitleValueItemView_itemTitle);
        boolean isInput = a.getBoolean(R.styleable.TitleValueItemView_isInput, true);
        a.recycle();
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        etValue = new EditText(context);
        etValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(etValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (!isInput) {
            setCannotInput();
            etValue.setOnClickListener(v -> performClick());
        }
    }

    public void setValue(String value) {
        etValue.setText(value);
    }

    public String getValue() {
        return etValue.getText().toString();
    }

    /** The value can no longer be typed in (it shows a choice or a saved value). */
    public void setCannotInput() {
        etValue.setFocusable(false);
        etValue.setFocusableInTouchMode(false);
        etValue.setCursorVisible(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        etValue.setEnabled(enabled);
    }
}
