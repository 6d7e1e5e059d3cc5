package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.ShineWilanX2ProAdvanceActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

import java.time.Duration;

/** WiLan-X2 Pro: from the Bluetooth Wi-Fi step (after the plant's country is looked up) the advanced settings read the logger's base data; pulled down, they read it again and the spinner stops. */
public class WilanX2ProAdvanceTest extends BleAdvanceTest {

    @Test
    public void readsTheBaseData() throws Exception {
        String sn = "WXP0000075";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "75", AppUtils.validateWebbox(sn)), "75", "2.2.8");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 75, "AA:BB:CC:DD:EE:75");
        openAdvance(device, "75");
        run.waitForScreen(ShineWilanX2ProAdvanceActivity.class);
        waitForText("2.2.8");
        // locked: no row shows an arrow to edit it
        assertFalse(run.view(R.id.iv_serialnum_next).isShown());
        // pulled down and let go, the data is read again (the logger has been updated) and the spinner stops
        datalogger.params.put(21, "2.2.9");
        SwipeRefreshLayout pull = run.view(R.id.srl_pull);
        float finger = 300 * pull.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        for (float[] at : new float[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, finger / 2}, {MotionEvent.ACTION_MOVE, finger}, {MotionEvent.ACTION_UP, finger}}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), (int) at[0], pull.getWidth() / 2f, 10 + at[1], 0);
            pull.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the spinner (the layout's second child, after the page) slides to its place; a phone's frame
        // then calls its onAnimationEnd, which starts the refresh, but Robolectric ends the slide without that call
        View spinner = pull.getChildAt(1);
        run.waitFor("the spinner in place", () -> spinner.getAnimation() == null);
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        waitForText("2.2.9");
        assertFalse(pull.isRefreshing());
    }
}
