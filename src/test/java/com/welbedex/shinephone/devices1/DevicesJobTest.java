package com.welbedex.shinephone.devices1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.plants.PlantsJobTest;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.shinephone.util.Cons;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/**
 * A device job: the user "solaruser" logs in, and the device's screen opens as the plant's device
 * list opens it (DeviceListActivity.toDeviceDetail); the device's settings live in the stand-in's
 * InverterApi.
 */
public abstract class DevicesJobTest extends PlantsJobTest {

    /**
     * Logs in from the launcher as the user does (country, account, agreement, log in) and waits
     * until the session is open. The home the app opens next belongs to the plant jobs and is
     * not started here; each test opens its device screen as the app opens it.
     */
    protected void loggedIn() {
        Cons.isLogin = false;
        run.pointAppAtStandIn();
        run.launch(WelcomeActivity.class);
        run.waitForScreen(LoginActivity.class);
        chooseCountry("Netherlands");
        ((CheckBox) run.view(R.id.cb_agreement)).setChecked(true);
        run.type(R.id.etUserName, USER);
        run.type(R.id.etPwd, "Sun12345");
        run.view(R.id.btnLogin).performClick();
        for (int i = 0; i < 200 && !Cons.isLogin; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * The intent the device list opens a device screen with (the row's extras, as
     * DeviceListActivity.toDeviceDetail puts them); the caller adds the family's own extras.
     */
    protected Intent deviceIntent(Class<? extends Activity> screen, Map<String, String> device) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("deviceAilas", device.get("deviceAilas")).putExtra("id", device.get("deviceSn"))
                .putExtra("datalogSn", device.get("datalogSn")).putExtra("model", device.getOrDefault("model", ""))
                .putExtra("deviceType", device.get("deviceType")).putExtra("plantId", PLANT)
                .putExtra("lost", false).putExtra("deviceStatus", 1)
                .putExtra("type2", Integer.parseInt(device.getOrDefault("type2", "0")))
                .putExtra("dtc", device.getOrDefault("dtc", "")).putExtra("onOff", "1").putExtra("proPto", "");
    }

    /** Logs in, then opens the screen with the intent. */
    protected Activity openLoggedIn(Intent intent) {
        loggedIn();
        return run.open(intent);
    }

    /** Scrolls the screen's list down until a row shows the text, then taps it. */
    protected void tapRow(int listId, String text) {
        RecyclerView list = run.view(listId);
        run.waitFor("rows", () -> list.getChildCount() > 0);
        waitLoaded();
        for (int i = 0; i < 30 && !run.screenText().contains(text); i++) {
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            run.waitFor("scroll", () -> true);
        }
        run.tapText(text);
    }

    /** A user taps once the loading dialog is gone (the screen may still be fetching its password). */
    protected void waitLoaded() {
        run.waitFor("loaded", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Types into the input of the dialog on top and taps its button. */
    protected void answerDialog(String text, String button) {
        run.waitFor("input dialog", () -> run.dialog() != null && run.dialog().getDialog() != null);
        EditText input = run.dialog().getDialog().getWindow().getDecorView().findViewWithTag("input");
        input.setText(text);
        run.tapText(button);
    }

    /** The text a battery view draws ("SOC:58%"). */
    protected String socText(int id) {
        try {
            java.lang.reflect.Field text = com.welbedex.shinephone.view.CustomBattaryView.class.getDeclaredField("displayText");
            text.setAccessible(true);
            return (String) text.get(run.view(id));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected JSONObject settings(String sn) {
        return run.server.inverters.settings(sn);
    }
}
