package com.welbedex.shinephone.oss;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.oss.ossactivity.OssKeFuActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKV2Activity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/**
 * An OSS job against the stand-in, whose end user "solaruser" with the plant "Sunny Roof" (1001)
 * and its inverter INV0000001 is the installers' customer. home(): the inverter has an alarm, the
 * monitoring installer "installer2" logs in from the launcher to the OSS home. open(): an installer logged in from the
 * launcher, a screen opened as the OSS home opens it (its sticky event and extras).
 */
public abstract class OssJobTest extends JobTest {

    protected OssJKV2Activity home() {
        try {
            run.server.plants.addEvent("1001", "INV0000001", "102", "", "Grid voltage high");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        logInFromLauncher("installer2", "Oss12345", OssJKV2Activity.class);
        run.waitFor("home summary", () -> run.screenText().contains("Grid voltage high"));
        return (OssJKV2Activity) run.current;
    }

    /** Logs the installer in, posts the screen's sticky event (if any) and opens the screen. */
    protected Activity open(Class<? extends Activity> screen, Object sticky) {
        logInFromLauncher("installer1", "Oss12345", OssKeFuActivity.class);
        if (sticky != null) EventBus.getDefault().postSticky(sticky);
        return run.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen on top finished with a result: the screen below it receives it, as Android does. */
    protected void returnResult(Activity child) {
        run.waitFor("result", child::isFinishing);
        Activity parent = run.current;
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(child);
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        run.waitFor("result handled", () -> true);
    }

    /** Picks an entry of the OSS user/plant picker that the current screen opened. */
    protected void pick(String name) {
        run.waitForScreen(com.welbedex.shinephone.oss.ossactivity.OssGetUserOrPlantActivity.class);
        Activity picker = run.current;
        waitForText(name);
        run.tapText(name);
        run.waitFor("confirm", () -> run.dialog() != null);
        run.tapText(picker.getString(com.welbedex.shinephone.R.string.all_ok));
        returnResult(picker);
    }

    protected void waitForText(String text) {
        run.waitFor("\"" + text + "\"", () -> run.screenText().contains(text));
    }

    protected String text(int id) {
        return String.valueOf(((TextView) run.view(id)).getText());
    }
}
