/*
 * Opens the login screen without calling pointAppAtStandIn, reveals a hidden dialog by tapping,
 * types run.host() into its OSS and server URL fields and confirms, then logs in and checks that
 * the server counted the account's login.
 */
package com.welbedex.shinephone;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;

import org.junit.Test;

/** The hidden debug setting on the login screen points the app at another host. */
public class DebugHostTest extends JobTest {

    @Test
    public void hiddenSettingPointsTheAppAtTheStandIn() {
        run.launch(WelcomeActivity.class);
        run.waitForScreen(LoginActivity.class);

        // Six taps on v_debug come first; the icon taps below then open the dialog.
        for (int i = 0; i < 6; i++) run.tap(R.id.v_debug);
        // Taps the icon at most ten times, stopping as soon as a dialog is open.
        for (int i = 0; i < 10 && run.dialog() == null; i++) run.tap(R.id.ivIcon);
        EditText oss = run.dialog().getDialog().findViewById(R.id.et_oss_url);
        EditText server = run.dialog().getDialog().findViewById(R.id.et_server_url);
        run.type(oss, run.host());
        run.type(server, run.host());
        run.tap(run.dialog().getDialog().findViewById(R.id.btn_ok));

        chooseCountry("Netherlands");
        logIn("solaruser", "Sun12345");
        run.waitForScreen(MainActivity.class);
        // A login count above zero shows the request reached run.server, not only that the main
        // screen opened.
        assertTrue(run.server.accounts.get("solaruser").logins > 0);
    }
}
