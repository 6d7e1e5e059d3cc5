/*
 * Keeps the caret at the end of the text whenever the field gains focus: the cursor is hidden on
 * focus, and a Handler on the current thread's Looper shows it again 200 ms later and moves the
 * selection to the end.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class DuLastInputEditText extends AppCompatEditText {

    public DuLastInputEditText(Context context) {
        super(context);
    }

    public DuLastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DuLastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused){
            //重新获取焦点的时候让光标消失再显示 并且让光标的位置放在最后
            setCursorVisible(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCursorVisible(true);
                    // Empty text gives length 0, the same as the fallback; the else branch only
                    // covers a missing Editable.
                    if (null != getText()){
                        setSelection(getText().length());
                    }else {
                        setSelection(0);
                    }
                }
            },200);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }
}
