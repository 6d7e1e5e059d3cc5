package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup of a layout shown below a view; subclasses fill mPopView in init(), called on
 * construction.
 */
public abstract class CustomBasePopupWindow extends PopupWindow {
    protected View mPopView;

    /**
     * focusable: whether the popup takes the focus; a tap outside closes it either way.
     */
    public CustomBasePopupWindow(Context context, int layoutRes, int width, boolean focusable) {
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        setContentView(mPopView);
        setFocusable(focusable);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
    }

    public abstract void init();

    public void showAsDowm(View anchor) {
        showAsDropDown(anchor);
    }
}
