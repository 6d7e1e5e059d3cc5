package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Five stars, one step each: the installer scores and the comment of a completed work order.
 */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1);
    }

    public void setStar(float star) {
        setRating(star);
    }

    /** The stars chosen. */
    public float getStarStep() {
        return getRating();
    }
}
