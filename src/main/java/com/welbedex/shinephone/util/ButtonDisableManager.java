/*
 * Locks a button for five minutes after an error and keeps the start time in shared preferences,
 * so the lock outlasts the screen. disableButtonDueToError records the time and starts a
 * countdown. checkButtonStatus reads the time back and either resumes the lock for what is left or
 * enables the button. Every instance uses the same file and key, so a lock set through one applies
 * to any button checked later.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Button;

public class ButtonDisableManager {
    private static final String PREFS_NAME = "ButtonDisablePrefs";
    private static final String LAST_DISABLED_TIME_KEY = "lastDisabledTime";
    private static final long DISABLE_DURATION = 5 * 60 * 1000; //1分钟=60*1000，五分钟=5 * 60 * 1000

    private Context context;
    private Button button;
    private CountDownTimer countDownTimer;

    public ButtonDisableManager(Context context, Button button) {
        this.context = context;
        this.button = button;
    }

    public void disableButtonDueToError() {
        long currentTime = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(LAST_DISABLED_TIME_KEY, currentTime).apply();
        disableButton();
        startCountDownTimer(DISABLE_DURATION);
    }

    public void checkButtonStatus() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long lastDisabledTime = prefs.getLong(LAST_DISABLED_TIME_KEY, 0);

        // A value of 0, the default when the key is absent, means there is no lock.
        if (lastDisabledTime > 0) {
            long currentTime = System.currentTimeMillis();
            long timeSinceDisabled = currentTime - lastDisabledTime;

            // If the lock started two minutes ago, 120000 ms have passed and the timer runs the
            // remaining 180000 ms. A clock set earlier than the stored time gives a negative gap
            // and a timer longer than five minutes.
            if (timeSinceDisabled < DISABLE_DURATION) {
                disableButton();
                startCountDownTimer(DISABLE_DURATION - timeSinceDisabled);
            } else {
                enableButton();
                prefs.edit().remove(LAST_DISABLED_TIME_KEY).apply();
            }
        } else {
            enableButton();
        }
    }

    private void disableButton() {
        button.setEnabled(false);
        button.setAlpha(0.5f); // 可以设置透明度来视觉上反映按钮被禁用
    }

    private void enableButton() {
        button.setEnabled(true);
        button.setAlpha(1.0f); // 恢复按钮的透明度
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startCountDownTimer(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            // onTick does nothing; onFinish enables the button and removes the stored time.
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                enableButton();
                SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                prefs.edit().remove(LAST_DISABLED_TIME_KEY).apply();
            }
        }.start();
    }

    /**
     * The stored time is kept, so the next checkButtonStatus resumes the lock.
     */
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
