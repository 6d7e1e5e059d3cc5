// Stand-in for the yzq zxing library's BeepManager (not served): a short beep and vibration after
// a successful scan, each as configured. Vibrating needs android.permission.VIBRATE.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

public final class BeepManager {
    private static final int DURATION_MS = 200;
    private final Activity activity;
    private ToneGenerator tone;
    private boolean playBeep;
    private boolean vibrate;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** Gets the beep ready; no beep while the ringer is not in normal mode. */
    public synchronized void updatePrefs() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        boolean audible = audio == null || audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (playBeep && audible && tone == null) {
            try {
                tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            } catch (RuntimeException e) {
                tone = null;
            }
        } else if (!(playBeep && audible)) {
            close();
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (tone != null) tone.startTone(ToneGenerator.TONE_PROP_BEEP, DURATION_MS);
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(DURATION_MS);
        }
    }

    public synchronized void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
