/*
 * Runs a 60-second countdown in one-second steps that survives process restarts by keeping two
 * values in a private SharedPreferences file: the wall-clock time of the last save and the
 * milliseconds left at that moment. start and checkCountDownState read both values and subtract
 * the wall-clock time elapsed since the save. They then either resume a CountDownTimer with the
 * remainder or clear the record and report finish. Each tick rewrites both values, so elapsed time
 * is measured from the last tick, not the first start.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;

public class CountDownTimerUtils {
    private static final long TOTAL_TIME = 60 * 1000; // 总倒计时时间，毫秒
    private static final long COUNTDOWN_INTERVAL = 1000; // 倒计时间隔，毫秒
    private static final String KEY_LAST_START_TIME = "last_start_time"; // 上次开始倒计时的时间
    private static final String KEY_MILLIS_UNTIL_FINISHED = "millis_until_finished"; // 上次保存的剩余倒计时时间
    private static final String SP_NAME = "CountDownPrefs"; // 存储文件名

    private CountDownTimer countDownTimer;
    private final OnCountDownListener listener;
    private final Context context;
    /**
     * Monotonic time of the last accepted start call, used only to debounce start; it begins at 0,
     * so the first call passes unless the device booted less than a second ago.
     */
    private long lastStartRealTime;
    public CountDownTimerUtils(Context context, OnCountDownListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // Drops any call within 1000 ms of the previous accepted one, so a double tap does not
        // cancel and rebuild the running timer.
        if (SystemClock.elapsedRealtime() - lastStartRealTime <COUNTDOWN_INTERVAL){
            return;
        }
        lastStartRealTime = SystemClock.elapsedRealtime();

        cancel(); // 先取消之前的倒计时
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // -1 means no saved record; clearSavedData removes the key to return to that state.
        long lastStartTime = sharedPreferences.getLong(KEY_LAST_START_TIME, -1);
        long savedMillisUntilFinished =  TOTAL_TIME;
        if (lastStartTime == -1) {
            startCountDownTimer(savedMillisUntilFinished);
        } else {

            // 继续倒计时
            //已经过去的时间
            long pastTime = System.currentTimeMillis() - lastStartTime;
            // Example: the last tick saved 40000 ms left and 15000 ms of wall-clock time have
            // passed since, so 25000 ms remain and the timer resumes from there. Because
            // currentTimeMillis is used, changing the device clock shifts this result.
            long remainTime = sharedPreferences.getLong(KEY_MILLIS_UNTIL_FINISHED,TOTAL_TIME) - pastTime;
            if (remainTime > 0) {
                // 如果还有剩余时间，继续倒计时
                startCountDownTimer(remainTime);
            } else {
                // 如果剩余时间为0，清除存储的数据并调用完成回调
                clearSavedData();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }
    }

    /**
     * Saves the start record before the timer runs, so a process killed before the first tick
     * still leaves a state to resume from.
     */
    private void startCountDownTimer(long initialTime) {
        // 在这里立即保存开始时间和初始剩余时间
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_LAST_START_TIME, System.currentTimeMillis()); // 保存开始时间
        editor.putLong(KEY_MILLIS_UNTIL_FINISHED, initialTime); // 保存初始剩余时间
        editor.apply();

        // 启动倒计时
        countDownTimer = new CountDownTimer(initialTime, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每次心跳保存当前剩余时间
                SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong(KEY_MILLIS_UNTIL_FINISHED, millisUntilFinished);
                // 每次心跳更新开始时间
                editor.putLong(KEY_LAST_START_TIME, System.currentTimeMillis());
                editor.apply();
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Clearing on a natural finish makes isFirstTime true again, so the next start
                // begins a full 60 seconds.
                clearSavedData(); // 清除存储的数据
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    /**
     * 取消倒计时
     */
    public void cancel() {
        if (countDownTimer != null) {
            // Stops only the in-memory timer; the saved record stays, so a later start or
            // checkCountDownState resumes from it.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 清除存储的数据
     */
    private void clearSavedData() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_MILLIS_UNTIL_FINISHED);
        editor.remove(KEY_LAST_START_TIME);
        editor.apply();
    }

    /**
     * 检查是否正在倒计时
     * @return 是否正在倒计时
     */
    public static boolean isCountingDown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        long lastStartTime = sharedPreferences.getLong(KEY_LAST_START_TIME, -1);
        // Uses the same arithmetic as start, but a missing remaining value defaults to 0, so a
        // lone start time reads as not counting down.
        return lastStartTime != -1 && (sharedPreferences.getLong(KEY_MILLIS_UNTIL_FINISHED, 0) - (System.currentTimeMillis() - lastStartTime)) > 0;
    }

    /**
     * 重置倒计时
     */
    public void reset() {
        // Clears both the running timer and storage; afterwards isFirstTime returns true.
        cancel();
        clearSavedData();
    }

    /**
     * 是否是第一次启动倒计时
     * @return 是否没有保存的倒计时记录
     */
    public boolean isFirstTime(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        long lastStartTime = sharedPreferences.getLong(KEY_LAST_START_TIME, -1);
        return lastStartTime == -1;
    }

    /**
     * 检查保存的倒计时状态，未结束时继续倒计时
     */
    public void checkCountDownState() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        long lastStartTime = sharedPreferences.getLong(KEY_LAST_START_TIME, -1);
        // With no saved record, reports finish instead of starting a timer, so listeners can treat
        // it as idle.
        if (lastStartTime == -1) {
            // 未开始过倒计时
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            // 计算过去时间
            long pastTime = System.currentTimeMillis() - lastStartTime;
            long remainingTime = sharedPreferences.getLong(KEY_MILLIS_UNTIL_FINISHED, TOTAL_TIME) - pastTime ;

            if (remainingTime <= 0) {
                // 倒计时已结束
                clearSavedData();
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                // 倒计时仍在进行
                if (listener != null) {
                    // Reports the computed remainder at once, before the new timer's own ticks;
                    // the timer is only restarted when a listener is set.
                    listener.onTick(remainingTime);
                    startCountDownTimer(remainingTime);
                }
            }
        }
    }


    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
