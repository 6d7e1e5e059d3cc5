/*
 * Runs a callback repeatedly on the Android main thread at a fixed interval by having a Runnable
 * re-post itself through a main-looper Handler. startTimer cancels any earlier pending task before
 * posting a new one, so repeated starts don't stack tasks. stopTimer or destroy removes the
 * pending task. The volatile isRunning flag is checked by the Runnable both before and after the
 * callback, so a stop called during onTick ends the chain.
 */
package com.welbedex.websocket.timer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 定时器封装
 * 提供启动、停止和销毁功能，并保证多次启动时不会重复创建定时任务
 */
public class TimerHandler {
    private static final String TAG = "TimerHandler";

    private Handler handler;
    private Runnable runnable;
    private volatile boolean isRunning = false; // 添加volatile关键字确保多线程可见性
    private long interval = 1000; // 默认间隔1秒
    private final Object lock = new Object(); // 添加锁对象确保线程安全
    /**
     * 定时器工作回调接口
     */
    public interface TimerCallback {
        void onTick();
    }

    public TimerHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 启动定时器
     * @param callback 定时执行的任务回调
     */
    public void startTimer(TimerCallback callback) {
        synchronized (lock) {
            // 先停止可能存在的定时任务
            stopTimerInternal();

            isRunning = true;

            runnable = new Runnable() {
                @Override
                public void run() {
                    if (isRunning) {
                        Log.i(TAG, "执行定时任务");
                        if (callback != null) {
                            callback.onTick();
                        }

                        // 再次检查是否仍在运行，避免停止后仍继续运行
                        if (isRunning && handler != null) {
                            // interval is read at each re-post, so a setInterval call takes effect
                            // from the next scheduled tick.
                            handler.postDelayed(this, interval);
                        }
                    }
                }
            };

            // The first tick comes one interval after starting, not immediately; with the default
            // 1000 ms, ticks fall at about 1 s, 2 s, 3 s and so on.
            handler.postDelayed(runnable, interval);
        }
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        synchronized (lock) {
            stopTimerInternal();
        }
    }

    /**
     * 内部停止定时器方法，不加锁（由外部方法确保线程安全）
     */
    private void stopTimerInternal() {
        Log.i(TAG, "关闭定时任务");
        isRunning = false;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    /**
     * 设置定时任务间隔时间
     * @param interval 间隔时间(毫秒)
     */
    public void setInterval(long interval) {
        synchronized (lock) {
            this.interval = interval;
        }
    }

    /**
     * 判断定时器是否在运行
     * @return true-运行中, false-已停止
     */
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 销毁定时器资源
     */
    public void destroy() {
        stopTimer();
        handler = null;
    }
}
