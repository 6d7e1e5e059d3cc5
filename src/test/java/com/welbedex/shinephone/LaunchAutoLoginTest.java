/*
 * Logs in once through the login screen and finishes the home screen, then launches the welcome
 * screen again and checks that it reaches the main screen without starting LoginActivity, with the
 * server counting exactly two logins.
 */
package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;

import org.junit.Test;

/** The launcher logs in again with the remembered account, without the login screen. */
public class LaunchAutoLoginTest extends JobTest {

    @Test
    public void launchLogsInWithTheRememberedAccount() {
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);
        run.current.finish();

        run.launch(WelcomeActivity.class);
        run.waitForScreen(MainActivity.class);

        assertFalse(run.startedSinceLaunch().contains(LoginActivity.class.getName()));
        // Two logins: one typed by hand, one made silently at relaunch.
        assertEquals(2, run.server.accounts.get("solaruser").logins);
    }
}
