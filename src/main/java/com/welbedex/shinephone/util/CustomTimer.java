package com.welbedex.shinephone.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after delay ms and then every period ms, until paused or
 * destroyed.
 */
public class CustomTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final long delay;
    private final long period;
    private boolean pause = true;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            task.run();
            if (!pause) handler.postDelayed(this, period);
        }
    };

    public CustomTimer(Runnable task, long delay, long period) {
        this.task = task;
        this.delay = delay;
        this.period = period;
    }

    public void timerStart() {
        handler.removeCallbacks(tick);
        pause = false;
        handler.postDelayed(tick, delay);
    }

    /** Continues after a pause, the next run one period away. */
    public void timerRuning() {
        handler.removeCallbacks(tick);
        pause = false;
        handler.postDelayed(tick, period);
    }

    public void timerPause() {
        pause = true;
        handler.removeCallbacks(tick);
    }

    public boolean isPause() {
        return pause;
    }

    public void timerDestroy() {
        timerPause();
    }
}
