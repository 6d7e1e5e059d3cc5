/*
 * A text view styled in code as a white, centred number on a red oval. setBadgeNum sets both the
 * text and the visibility, and the constructor calls it with 0 so the badge starts hidden.
 */
package com.welbedex.power.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The red count of faults and warnings on the alert bell; hidden at 0, "99+" above 99.
 */
public class PowerBadgeView extends AppCompatTextView {

    public PowerBadgeView(Context context) {
        this(context, null);
    }

    public PowerBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBadgeNum(0);
    }

    public void setBadgeNum(int num) {
        // Counts over 99 show a fixed capped text. Negative counts hide the view as well, since
        // only num > 0 makes it visible.
        setText(num > 99 ? "99+" : String.valueOf(num));
        setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }
}
