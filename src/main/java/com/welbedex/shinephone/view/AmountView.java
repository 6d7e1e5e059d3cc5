/*
 * Builds a minus button, a value label and a plus button in one centred row. Each tap calls step,
 * which clamps the new value through setAmount and tells the listener only when the clamped value
 * differs from the old one.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-  value  +" stepper between a minimum and a maximum; each step reports the new value.
 */
public class AmountView extends LinearLayout {

    public interface OnAmountChangeListener {
        void onAmountChange(int amount);
    }

    private final TextView tvAmount;
    /**
     * min starts at 0 and max at Integer.MAX_VALUE, so without setRange the value can't go below
     * 0. The label stays empty until the first setAmount or step.
     */
    private int amount, min, max = Integer.MAX_VALUE;
    private OnAmountChangeListener listener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Button minus = new Button(context);
        minus.setText("-");
        tvAmount = new TextView(context);
        tvAmount.setGravity(Gravity.CENTER);
        tvAmount.setMinWidth((int) (48 * getResources().getDisplayMetrics().density));
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(tvAmount);
        addView(plus);
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));
    }

    /**
     * The current amount is not reclamped here; the new range applies from the next setAmount or
     * step.
     */
    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public void setAmount(int amount) {
        // Clamps into [min, max]: with range 1..10, 12 becomes 10 and -3 becomes 1.
        this.amount = Math.max(min, Math.min(max, amount));
        tvAmount.setText(String.valueOf(this.amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    private void step(int delta) {
        int old = amount;
        setAmount(amount + delta);
        // At a bound the step is clamped back to the old value, as when + is pressed at max, so
        // nothing is reported.
        if (amount != old && listener != null) listener.onAmountChange(amount);
    }
}
