package com.welbedex.shinephone;

import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not part of `mvn test`): starts the server stand-in, runs the
 * launcher under Robolectric, logs in with a stand-in account by typing and tapping, and writes
 * what each screen shows, as text and as a PNG, under target/start/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartProgram extends JobTest {

    @Test
    public void start() throws Exception {
        File out = new File(System.getProperty("start.out", "target/start"));
        run.pointAppAtStandIn();
        run.launch(WelcomeActivity.class);
        run.record(out, "welcome");
        run.waitForScreen(LoginActivity.class);
        run.record(out, "login");
        run.tap(R.id.textSelectCountry);
        run.waitFor("country list", () -> run.dialog() != null && run.screenText().contains("Netherlands"));
        run.record(out, "country-list");
        run.tapText("Netherlands");
        run.type(R.id.etUserName, "solaruser");
        run.type(R.id.etPwd, "Sun12345");
        run.tap(R.id.cb_agreement);
        run.record(out, "login-typed");
        run.tap(R.id.btnLogin);
        run.waitForScreen(MainActivity.class);
        run.record(out, "main-plant");
        int[] tabs = {R.id.radio_button2, R.id.radio_button3, R.id.radio_button4};
        String[] names = {"main-smart-home", "main-service", "main-me"};
        for (int i = 0; i < tabs.length; i++) {
            // A tab whose screen is not in the build yet is written down as such; the others go on.
            try {
                run.tap(tabs[i]);
                run.record(out, names[i]);
            } catch (Throwable e) {
                System.out.println("== " + names[i] + ": not shown: " + e);
            }
        }
    }
}
