/*
 * Starts endless view animations; nothing here stops them. The spread pair share one period, and
 * the second starts half a period late, so with 2000 ms a new wave leaves the icon every 1000 ms.
 */
package com.welbedex.power.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * Endless animations of the search and connect screens: two waves spreading out of the device
 * icon (the second half a wave behind), a pulsing icon and a turning icon.
 */
public final class AnimUtils {
    /**
     * One wave lasts 2000 ms, and startAnimSpread2 delays by half of it, 1000 ms.
     */
    private static final long SPREAD_DURATION = 2000;

    private AnimUtils() {
    }

    public static void startAnimSpread1(View view) {
        startAnimSpread(view, 0);
    }

    public static void startAnimSpread2(View view) {
        startAnimSpread(view, SPREAD_DURATION / 2);
    }

    private static void startAnimSpread(View view, long startOffset) {
        // Passing true makes the linear interpolator set below apply to both children.
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setRepeatCount(Animation.INFINITE);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        // The set pushes this duration to both children, so scale and fade run together: at 1000
        // ms the ring is 1.5x and half transparent.
        set.setDuration(SPREAD_DURATION);
        set.setStartOffset(startOffset);
        set.setInterpolator(new LinearInterpolator());
        view.startAnimation(set);
    }

    public static void scaleAnimation(View view) {
        // Grows to 1.1x about the centre and back; REVERSE flips each 800 ms leg, so one full
        // pulse takes 1600 ms.
        ScaleAnimation scale = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(800);
        scale.setRepeatCount(Animation.INFINITE);
        scale.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scale);
    }

    public static void startAnimRote(View view, Context context) {
        // One full turn per 1000 ms; the linear interpolator keeps the speed even across repeats.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }
}
