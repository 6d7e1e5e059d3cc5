/*
 * Builds a horizontal row in code: a label that takes the spare width and a check image at the
 * end. The checked state lives in ischecked and shows only through the image's visibility. A tap
 * does not change it; it passes the opposite value to the listener, which must call setIschecked
 * for the change to show.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;

/**
 * A row with a label (android:text) and a check mark; a tap reports the toggled state to the
 * listener, which decides what is checked.
 */
public class SelectorItemGroup extends LinearLayout {

    public interface IselectChangeListener {
        void onChange(boolean ischecked);
    }

    private final ImageView ivCheck;
    private boolean ischecked;
    private IselectChangeListener listener;

    public SelectorItemGroup(Context context) {
        this(context, null);
    }

    public SelectorItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        TextView tvLabel = new TextView(context);
        // Reads only android:text from the layout attributes, so it sits at index 0. With no text
        // attribute the label is empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvLabel.setText(a.getText(0));
        a.recycle();
        addView(tvLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ivCheck = new ImageView(context);
        // The image is always the ticked drawable. INVISIBLE rather than GONE keeps its space, so
        // the label width does not jump when the state changes.
        ivCheck.setImageResource(R.drawable.checkbox_on);
        addView(ivCheck);
        setIschecked(false);
        setOnClickListener(v -> {
            if (listener != null) listener.onChange(!ischecked);
        });
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
        ivCheck.setVisibility(ischecked ? VISIBLE : INVISIBLE);
    }

    public void setIselectChangeListener(IselectChangeListener listener) {
        this.listener = listener;
    }
}
