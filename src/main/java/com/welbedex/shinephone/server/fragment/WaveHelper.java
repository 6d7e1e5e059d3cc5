/*
 * Runs two ObjectAnimators on a WaveView together. One moves waveShiftRatio from 0 to 1 every
 * second without end; the other raises waterLevelRatio from 0 to the given level over duration
 * milliseconds. start() cancels any running set first, so repeated starts do not stack, and
 * cancel() stops both.
 */
package com.welbedex.shinephone.server.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.welbedex.shinephone.ui.WaveView;

/**
 * Animates a WaveView: the water rises from empty to the level within the duration, while the wave
 * keeps moving until cancel().
 */
public class WaveHelper {
    private final WaveView waveView;
    private final float waterLevel;
    private final int duration;
    private AnimatorSet animatorSet;

    public WaveHelper(WaveView waveView, float waterLevel, int duration) {
        this.waveView = waveView;
        this.waterLevel = waterLevel;
        this.duration = duration;
    }

    public void start() {
        cancel();
        // ObjectAnimator finds the property by name, so WaveView needs a float setter for
        // waveShiftRatio, and one for waterLevelRatio below.
        ObjectAnimator shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        // Because this repeats forever, the set never ends by itself; only cancel() stops it.
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        // With the default ease-in-out interpolator, level 0.6 over 1500 ms reaches 0.3 at 750 ms
        // and then stays at 0.6.
        ObjectAnimator level = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, waterLevel);
        level.setDuration(duration);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(shift, level);
        animatorSet.start();
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
