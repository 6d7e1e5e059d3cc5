/*
 * Walks the installer from the OSS home's user tile into the customer's detail, then jumps into
 * that customer's own server view. The check reads Cons.userBean, so the jump must have replaced
 * the app-wide logged-in user with the customer's account.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssUserDeticalTotalV2Activity;
import com.welbedex.shinephone.oss.ossactivity.v2.OssUserManagerActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.util.Cons;

import org.junit.Test;

/** From a user's detail the installer opens the user's own server view with the day's installer code. */
public class OssJumpToServerTest extends OssJobTest {

    @Test
    public void installerOpensTheUsersServerView() {
        fromHome(R.id.vUserTitle);
        run.waitForScreen(OssUserManagerActivity.class);
        waitForText("solaruser");
        run.tapText("solaruser");
        run.waitForScreen(OssUserDeticalTotalV2Activity.class);
        // Waiting for the customer's e-mail text makes sure the detail has loaded from the server
        // before the jump is tapped.
        waitForText("solaruser@example.com");

        run.tap(R.id.tvJumpServer);
        run.waitForScreen(MainActivity.class);
        assertEquals("solaruser", Cons.userBean.getAccountName());
    }
}
