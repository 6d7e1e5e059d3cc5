package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name of AutoFitTextView used by some layouts.
 */
public class AutofitTextViewThree extends AutoFitTextView {
    public AutofitTextViewThree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
