/*
 * Covers the installer's user list. One test opens a customer's detail and resets that customer's
 * password through a confirm dialog; the server's account fields are set first so the detail has
 * values to show. The other test searches an account that matches nothing.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssUserDeticalTotalV2Activity;
import com.welbedex.shinephone.oss.ossactivity.v2.OssUserManagerActivity;

import org.junit.Test;

/** The installer's user list, a user's detail and resetting the user's password. */
public class OssUserManagementTest extends OssJobTest {

    @Test
    public void installerResetsAUsersPassword() {
        // These two values are set on the server so the detail can be checked for them below.
        run.server.accounts.get("solaruser").createDate = "2022-08-09";
        run.server.accounts.get("solaruser").agentCode = "MON02";
        fromHome(R.id.vUserTitle);
        run.waitForScreen(OssUserManagerActivity.class);
        waitForText("solaruser");
        run.tapText("solaruser");
        run.waitForScreen(OssUserDeticalTotalV2Activity.class);
        waitForText("solaruser@example.com");
        assertTrue(run.screenText().contains("2022-08-09") && run.screenText().contains("MON02"));

        run.tapText(run.current.getString(R.string.m重置密码));
        run.waitFor("confirm", () -> run.dialog() != null);
        run.tapText(run.current.getString(R.string.all_ok));
        // The server resets the password to 123456 and the screen reports that value.
        waitForText("The password of solaruser was reset to 123456");
        assertEquals("123456", run.server.accounts.get("solaruser").password);
    }

    @Test
    public void anUnknownAccountListsNoUser() {
        search(R.string.用户搜索, R.id.et_account, "nobody");
        run.waitForScreen(OssUserManagerActivity.class);
        // Waiting for the list request first means the empty result is the search's answer, not a
        // screen still loading.
        run.waitFor("list request", () -> run.server.log.contains("/api/v3/customer/userManageList"));
        run.waitFor("list shown", () -> !run.screenText().contains("solaruser@example.com"));
    }
}
