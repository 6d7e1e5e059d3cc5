/*
 * A ProgressBar fixed to the range 0..100 that advances by one step per interval. A Runnable
 * re-posts itself on a main-looper Handler and stops once progress reaches 100, at which point it
 * reports completion. Both the automatic steps and manual setProgress calls report
 * onProgressUpdate. startAutoProgress, stopAutoProgress and setIntervalSeconds all remove pending
 * callbacks first so only one chain runs, and detaching the view from its window stops the chain.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.welbedex.shinephone.R;

public class AutoProgressBar extends ProgressBar {
    private static final int DEFAULT_INTERVAL = 1; // 默认1秒递增1%
    /**
     * Bound to the main looper, so every step and callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressCompleteListener completeListener;
    private Runnable progressRunnable;
    /**
     * The interval is in seconds and comes from XML or setIntervalSeconds.
     */
    private int intervalSeconds = DEFAULT_INTERVAL;

    // 进度完成监听接口
    public interface OnProgressCompleteListener {
        void onProgressComplete();
        void onProgressUpdate(int progress);
    }

    public AutoProgressBar(Context context) {
        super(context);
        init();
    }

    public AutoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        init();
    }

    public AutoProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        init();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Called only from the constructors that receive an AttributeSet.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoProgressBar);
        intervalSeconds = typedArray.getInteger(R.styleable.AutoProgressBar_intervalSeconds, DEFAULT_INTERVAL);
        typedArray.recycle();
    }

    private void init() {
        // The maximum must stay 100, because the Runnable compares progress against 100.
        setMax(100);
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (getProgress() < 100) {
                    // Calls ProgressBar's setProgress directly, skipping this class's override, so
                    // each step reports onProgressUpdate once rather than twice.
                    AutoProgressBar.super.setProgress(getProgress() + 1);
                    // 调用进度更新回调
                    if (completeListener != null) {
                        completeListener.onProgressUpdate(getProgress());
                    }
                    // The Runnable re-posts itself, so from 0 with a 2-second interval progress
                    // reaches 100 after about 200 seconds. Completion is reported on the next run,
                    // one interval later.
                    handler.postDelayed(this, intervalSeconds * 1000L);
                } else {
                    // Once progress is at 100 nothing is re-posted, so starting again at 100
                    // reports completion immediately.
                    if (completeListener != null) {
                        completeListener.onProgressComplete();
                    }
                }
            }
        };
    }

    /**
     * 重写setProgress方法，确保手动设置进度也会触发回调
     */
    @Override
    public synchronized void setProgress(int progress) {
        // A manual set also notifies the listener, but it neither starts nor stops the automatic
        // chain.
        super.setProgress(progress);
        // 调用进度更新回调
        if (completeListener != null) {
            completeListener.onProgressUpdate(getProgress());
        }
    }

    /**
     * 开始自动递增
     */
    public void startAutoProgress() {
        // Removing pending posts first keeps repeated starts from running two chains and doubling
        // the rate.
        stopAutoProgress();
        // The first step is posted with no delay, so progress rises by one right away.
        handler.post(progressRunnable);
    }

    /**
     * 停止自动递增
     */
    public void stopAutoProgress() {
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * 设置递增间隔
     */
    public void setIntervalSeconds(int seconds) {
        this.intervalSeconds = seconds;
        stopAutoProgress();
        // The chain restarts here even if it was not running, and the first step comes after the
        // new interval.
        handler.postDelayed(progressRunnable, intervalSeconds * 1000L);
    }

    /**
     * 设置进度完成监听器
     */
    public void setOnProgressCompleteListener(OnProgressCompleteListener listener) {
        this.completeListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears pending posts so the Handler stops stepping once the view is detached.
        stopAutoProgress();
    }
}
