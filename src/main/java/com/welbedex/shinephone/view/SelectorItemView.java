/*
 * Lays out a text at the start and a check image at the end of a relative layout, both centred
 * vertically. The check state lives in check and picks which of two drawables the image shows. A
 * tap does not change it; it asks the listener, which calls setCheck to show the outcome. Icons
 * may be set before or after the state, since each icon setter re-applies the current state.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;

/**
 * A row of a choice list: its text (tv_text) and a check mark at the end; a tap tells the listener
 * (and, when cancelable, also unticks a ticked row).
 */
public class SelectorItemView extends RelativeLayout {
    private final TextView tvText;
    private final ImageView ivCheck;
    private Drawable checkIcon;
    private Drawable unCheckIcon;
    private boolean check;
    /**
     * When false, a ticked row cannot be unticked by tapping: a tap reports true again. Defaults
     * to true.
     */
    private boolean cancel = true;
    private OnSelectChangeListener listener;

    public interface OnSelectChangeListener {
        void onSelectChange(boolean check);
    }

    public SelectorItemView(Context context) {
        super(context);
        tvText = new TextView(context);
        tvText.setId(R.id.tv_text);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        textParams.setMarginStart((int) (16 * getResources().getDisplayMetrics().density));
        addView(tvText, textParams);
        ivCheck = new ImageView(context);
        LayoutParams checkParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        addView(ivCheck, checkParams);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(v -> {
            // Example: check true and cancel false reports true; check true and cancel true
            // reports false; an unticked row always reports true.
            if (check && !cancel) {
                if (listener != null) listener.onSelectChange(true);
                return;
            }
            if (listener != null) listener.onSelectChange(!check);
        });
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setCheckIcon(Drawable checkIcon) {
        this.checkIcon = checkIcon;
        setCheck(check);
    }

    public void setUnCheckIcon(Drawable unCheckIcon) {
        this.unCheckIcon = unCheckIcon;
        setCheck(check);
    }

    public void setCheck(boolean check) {
        this.check = check;
        // Until the matching icon is set the drawable is null and no mark shows.
        ivCheck.setImageDrawable(check ? checkIcon : unCheckIcon);
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setIselectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }
}
