/*
 * Two tests log a user in through the shared launcher helper and then log out, each ending on the
 * login screen. The end user goes through the Me tab, Settings and a confirmation dialog. The OSS
 * user uses a single button on its own home screen.
 */
package com.welbedex.shinephone;

import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.oss.ossactivity.OssKeFuActivity;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.SettingActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;

import org.junit.Test;

/** Log out (end user from Settings, OSS user from the OSS home); the next launch asks for the login. */
public class LogoutTest extends JobTest {

    @Test
    public void endUserLogsOutFromSettings() {
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);
        // Settings, from the Me tab.
        run.tap(R.id.radio_button4);
        run.tap(R.id.ll_set);
        run.waitForScreen(SettingActivity.class);
        run.tap(R.id.logout);
        // The dialog appears after the tap returns, so the question text is read only once
        // run.dialog() reports one.
        run.waitFor("logout question", () -> run.dialog() != null);
        assertTrue(run.screenText(), run.screenText().contains("Log out of this account?"));
        // The OK label comes from the current activity's resources, so the tap matches the text
        // the app actually shows.
        run.tapText(run.current.getString(R.string.all_ok));
        run.waitForScreen(LoginActivity.class);

        // A cold start through WelcomeActivity must land on the login screen again rather than
        // restore the main screen.
        run.launch(WelcomeActivity.class);
        run.waitForScreen(LoginActivity.class);
    }

    @Test
    public void ossUserLogsOutFromTheOssHome() {
        logInFromLauncher("installer1", "Oss12345", OssKeFuActivity.class);
        run.tap(R.id.btnLogout);
        run.waitForScreen(LoginActivity.class);
    }
}
