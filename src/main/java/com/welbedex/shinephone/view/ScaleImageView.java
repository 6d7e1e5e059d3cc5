/*
 * Hooks setPressed to scale the image to 90% in both directions while it is pressed and back to
 * full size when it is released.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon button that shrinks a little while it is pressed.
 */
public class ScaleImageView extends AppCompatImageView {

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Scaling happens around the view's pivot, by default its centre, so the icon shrinks in
        // place.
        float scale = pressed ? 0.9f : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
