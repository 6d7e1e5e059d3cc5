package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.overview.OnlineCustomerV2Activity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000PlantInfoActivity;
import com.welbedex.shinephone.web.WebActivity;

import org.junit.Test;

/**
 * On a balcony plant, the customer-service button opens the chat page of the device, and the
 * survey banner opens the survey.
 */
public class BalconyServiceTest extends BalconyJobTest {

    @Test
    public void opensTheChatAndTheSurveyOfTheBalconyPlant() {
        touchTheServiceButton(MotionEvent.ACTION_UP);
        run.waitForScreen(OnlineCustomerV2Activity.class);
        assertEquals("http://" + run.host() + "/chat?sn=NEXA000001", shadowOf((WebView) run.view(R.id.web)).getLastLoadedUrl());
        run.current.finish();

        run.waitForScreen(Nexa2000PlantInfoActivity.class);
        run.waitFor("survey", () -> run.view(R.id.tv_join_now).isShown());
        tapRow("Join now");
        run.waitForScreen(WebActivity.class);
        assertEquals("http://" + run.host() + "/survey/balcony", shadowOf((WebView) run.view(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void aCancelledTouchOnTheServiceButtonOpensNothing() {
        // the touch is taken over (a scroll of the page, say): the system cancels it
        touchTheServiceButton(MotionEvent.ACTION_CANCEL);
        long now = SystemClock.uptimeMillis();
        run.waitFor("a moment", () -> SystemClock.uptimeMillis() > now + 1000);
        assertTrue(run.describe(), run.current instanceof Nexa2000PlantInfoActivity);
    }

    /** On the NEXA's plant, a finger on the customer-service button, ending with the given action. */
    private void touchTheServiceButton(int endAction) {
        inPlant("nexa", "NEXA000001");
        logInTo(Nexa2000PlantInfoActivity.class);
        run.waitFor("service button", () -> run.view(R.id.iv_customer_service).isShown());
        View button = run.view(R.id.iv_customer_service);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, endAction, 5, 5, 0));
    }
}
