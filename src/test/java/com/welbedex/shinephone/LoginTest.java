/*
 * Four tests share JobTest's login flow: a user account reaches MainActivity, a wrong password
 * stays on the login screen, an OSS account reaches OssKeFuActivity, and a service account must
 * confirm its email with a code from run.server first.
 */
package com.welbedex.shinephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welbedex.shinephone.oss.ossactivity.OssEmailVerActivity;
import com.welbedex.shinephone.oss.ossactivity.OssKeFuActivity;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.standin.VendorServer;

import org.junit.Test;

/** Log in with account and password, the OSS first, then the end-user server it names. */
public class LoginTest extends JobTest {

    @Test
    public void endUserLogsInThroughOssToTheServer() {
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);

        // The login leaves its results in Cons's static fields.
        assertEquals("solaruser", Cons.userBean.getAccountName());
        assertEquals("1001", Cons.plant);
        // The OSS userLogin call must appear in the server log, and the newTwoLoginAPIV2 call must
        // come after it; the whole log is the failure message.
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

        // The error is matched word for word in tv_lock_tips, so any change to that text breaks
        // this test.
        run.waitFor("login error", () -> "Wrong user name or password".contentEquals(((TextView) run.view(R.id.tv_lock_tips)).getText()));
        assertTrue(run.current instanceof LoginActivity);
    }

    @Test
    public void ossUserGoesToTheOssHome() {
        logInFromLauncher("installer1", "Oss12345", OssKeFuActivity.class);

        assertTrue(run.screenText(), run.screenText().contains("Example Installer Ltd"));
    }

    @Test
    public void serviceUserVerifiesTheEmailFirst() throws InterruptedException {
        // The account is added to run.server before login; with userType 1 and role 1 the app is
        // expected to open email verification rather than the OSS home.
        VendorServer.Account service = new VendorServer.Account();
        service.userName = "service1";
        service.password = "Oss12345";
        service.userType = 1;
        service.role = 1;
        service.id = 3005;
        service.email = "service1@example.com";
        run.server.accounts.put(service.userName, service);
        logInFromLauncher("service1", "Oss12345", OssEmailVerActivity.class);

        run.type(R.id.etEmail, "service1@example.com");
        run.tap(R.id.btnSendCode);
        String sent = run.current.getString(R.string.all_success);
        run.waitFor("code sent", () -> sent.equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        Thread.sleep(400); // the user reads the mail: xUtils drops a second tap within 300 ms
        // The code is read from run.server.account.codes, keyed by the email it was sent to.
        run.type(R.id.etVCode, run.server.account.codes.get("service1@example.com"));
        run.tap(R.id.btnOk);
        run.waitForScreen(OssKeFuActivity.class);
    }
}
