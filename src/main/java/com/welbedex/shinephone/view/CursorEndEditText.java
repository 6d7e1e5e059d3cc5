package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An EditText whose cursor goes to the end of its text when it is focused. */
public class CursorEndEditText extends AppCompatEditText {
    public CursorEndEditText(Context context) {
        super(context);
    }

    public CursorEndEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && getText() != null) setSelection(getText().length());
    }
}
