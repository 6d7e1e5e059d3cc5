package com.welbedex.shinephone.account;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.SettingActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.standin.VendorServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * An account job against the stand-in: the login screen as the launcher opens it, or the Me tab
 * (and its Settings) of "solaruser" logged in from the launcher.
 */
public abstract class AccountJobTest extends JobTest {

    protected VendorServer.Account user() {
        return run.server.accounts.get("solaruser");
    }

    protected void loginScreen() {
        run.pointAppAtStandIn();
        run.launch(WelcomeActivity.class);
        run.waitForScreen(LoginActivity.class);
    }

    protected void meTab() {
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);
        run.tap(R.id.radio_button4);
        run.waitFor("me tab", () -> run.current.findViewById(R.id.rl_user_center) != null);
    }

    protected void settings() {
        meTab();
        run.tap(R.id.ll_set);
        run.waitForScreen(SettingActivity.class);
    }

    /** The screen on top finished with a result: the screen below it receives it, as Android does. */
    protected void returnResult(Activity child) {
        run.waitFor("result", child::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(child);
        Shadows.shadowOf(run.current).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        run.waitFor("result handled", () -> true);
    }

    protected void waitForToast(int resId) {
        waitForToast(string(resId));
    }

    protected void waitForToast(String text) {
        run.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    protected String text(int id) {
        return String.valueOf(((TextView) run.view(id)).getText());
    }

    /** A view of the dialog on top of the screen. */
    protected <V extends View> V inDialog(int id) {
        return run.dialog().getDialog().findViewById(id);
    }

    protected void typeInDialog(int id, String text) {
        run.type((EditText) inDialog(id), text);
    }
}
