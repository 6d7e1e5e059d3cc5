/*
 * Opens the installer's account page from the OSS drawer and checks the shown registration time,
 * code and field labels. It then changes the e-mail address. A code typed before any was sent is
 * refused first. Then a code is sent, and the code the server recorded for the old address is
 * typed back. The page is expected to show the new address, and the server's account to hold it.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ChangeEmailActivity;
import com.welbedex.shinephone.oss.OssUserCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** From the OSS drawer, the installer changes the e-mail address with the code sent to the old one. */
public class OssUserCenterTest extends OssJobTest {

    @Test
    public void installerChangesHisEmailAddress() {
        home();
        run.tap(R.id.ivLeft);
        run.tap(R.id.ll_account);
        run.waitForScreen(OssUserCenterActivity.class);
        waitForText("installer2@example.com");
        waitForText("MON02");
        // The registration time is shown as the server returned it.
        assertEquals("2023-03-15", text(R.id.tv_register_time));
        // the company, phone and e-mail, each beside its label
        assertEquals(run.current.getString(R.string.公司名称), label(R.id.tv_user_name));
        // Each label is read beside its value view and compared with the string resource it should
        // show.
        assertEquals(run.current.getString(R.string.m82手机号), label(R.id.tv_user_phone));
        assertEquals(run.current.getString(R.string.m83邮箱), label(R.id.tv_user_email));
        run.tap(R.id.ll_user_email);
        run.waitForScreen(ChangeEmailActivity.class);

        run.type(R.id.etPhone, "new@example.com");
        run.type(R.id.etVCode, "135790");
        // The typed code was never sent, so finishing is refused with the m22 toast and nothing
        // changes.
        run.tap(R.id.btnFinish);
        assertEquals(run.current.getString(R.string.m22), ShadowToast.getTextOfLatestToast());

        run.tap(R.id.btnSendCode);
        // Both the request in the server log and the success toast are needed, so the code exists
        // before it is read below.
        run.waitFor("code sent", () -> run.server.log.contains("/api/v3/login/emailValidate")
                && run.current.getString(R.string.all_success).equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps sent codes by the address they went to, here the old address.
        run.type(R.id.etVCode, run.server.account.codes.get("installer2@example.com"));
        run.tap(R.id.btnFinish);
        run.waitForScreen(OssUserCenterActivity.class);
        waitForText("new@example.com");
        // The change reached the server's installer account.
        assertEquals("new@example.com", run.server.accounts.get("installer2").email);
    }
}
