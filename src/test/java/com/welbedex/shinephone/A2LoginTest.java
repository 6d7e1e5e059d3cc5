package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welbedex.shinephone.oss.ossactivity.OssKeFuActivity;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.shinephone.util.Cons;

import org.junit.Test;

/** A2: log in with account and password, the OSS first, then the end-user server it names. */
public class A2LoginTest extends JobTest {

    @Test
    public void endUserLogsInThroughOssToTheServer() {
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);

        assertEquals("solaruser", Cons.userBean.getAccountName());
        assertEquals("1001", Cons.plant);
        int oss = run.server.log.indexOf("/api/v3/login/userLogin");
        assertTrue(run.server.log.toString(), oss >= 0 && run.server.log.indexOf("/newTwoLoginAPIV2.do") > oss);
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        run.pointAppAtStandIn();
        run.launch(WelcomeActivity.class);
        run.waitForScreen(LoginActivity.class);
        chooseCountry("Netherlands");
        logIn("solaruser", "not-the-password");

        run.waitFor("login error", () -> "Wrong user name or password".contentEquals(((TextView) run.view(R.id.tv_lock_tips)).getText()));
        assertTrue(run.current instanceof LoginActivity);
    }

    @Test
    public void ossUserGoesToTheOssHome() {
        logInFromLauncher("installer1", "Oss12345", OssKeFuActivity.class);

        assertTrue(run.screenText(), run.screenText().contains("Example Installer Ltd"));
    }
}
