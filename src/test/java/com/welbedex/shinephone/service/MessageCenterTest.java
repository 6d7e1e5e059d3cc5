/*
 * Drives the message center against the seeded service(): messages are added per account on the
 * server, then found, read and counted through the UI. Read flags and switched-off kinds are kept
 * on the server side, so assertions check those objects. The logout test runs two accounts one
 * after the other and checks that each sees only its own messages. openDrawer exists because the
 * OSS home's drawer moves only when frames are drawn.
 */
package com.welbedex.shinephone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.MesageContentActivity;
import com.welbedex.shinephone.message.MessageCenterActivity;
import com.welbedex.shinephone.message.MessageDetailActivity;
import com.welbedex.shinephone.message.MessageManagerActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKV2Activity;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.SettingActivity;
import com.welbedex.shinephone.server.fragment.MineFragment;

import org.json.JSONObject;
import org.junit.Test;

/** The message center from the me tab, a notice read, cleared by a logout; a kind switched off. */
public class MessageCenterTest extends ServiceJobTest {

    @Test
    public void readsANoticeOfTheMessageCenter() throws Exception {
        // addMessage takes account, kind, title and HTML body and returns the server's JSON for
        // the notice, whose isRead is checked at the end.
        JSONObject notice = service().addMessage("solaruser", "6", "Maintenance on Sunday", "<p>The server is down 2-4 am.</p>");
        tab(R.id.radio_button4, MineFragment.class);
        // The unread badge on the me tab shows that the new notice reached the app.
        run.waitFor("unread badge", () -> run.view(R.id.msg_bg).isShown());
        run.tap(R.id.ll_message);
        run.waitForScreen(MessageCenterActivity.class);
        assertTrue(onOneLine(run.view(R.id.toolbar), run.view(R.id.tv_title)));
        ((RecyclerView) run.view(R.id.rv_meesage)).scrollToPosition(5);
        // The notices row: its newest message and one unread.
        waitForText("The server is down 2-4 am.");
        // The notices row is found by its label; the unread count sits two levels up from the
        // label, in that row's view.
        String notices = run.current.getString(R.string.notice_messge);
        assertEquals("1", ((TextView) ((android.view.View) run.withText(notices).getParent().getParent()).findViewById(R.id.tv_count)).getText().toString());

        run.tapText(notices);
        run.waitForScreen(MessageDetailActivity.class);
        run.tapText("Maintenance on Sunday");
        run.waitForScreen(MesageContentActivity.class);
        waitForText("The server is down 2-4 am.");
        // Opening the content marks the notice read on the server, so isRead becomes "1".
        run.waitFor("read", () -> "1".equals(notice.optString("isRead")));
    }

    /** A logout (the end user's, then the installer's) clears the messages: the next account sees its own only. */
    @Test
    public void aLogoutClearsTheMessages() throws Exception {
        // kinds whose rows both message centers show at their top: the user's recharge, the installer's account
        service().addMessage("solaruser", "3", "Top-up", "<p>Your data plan was topped up.</p>");
        // One message per account, each of a kind shown at the top of that account's center, so
        // both can be found without scrolling.
        service().addMessage("installer2", "1", "Account", "<p>Your installer account was renewed.</p>");
        tab(R.id.radio_button4, MineFragment.class);
        run.waitFor("unread badge", () -> run.view(R.id.msg_bg).isShown());
        run.tap(R.id.ll_set);
        run.waitForScreen(SettingActivity.class);
        run.tap(R.id.logout);
        run.waitFor("logout question", () -> run.dialog() != null);
        // The logout question is confirmed through its OK text.
        run.tapText(run.current.getString(R.string.all_ok));
        run.waitForScreen(LoginActivity.class);

        logIn("installer2", "Oss12345");
        run.waitForScreen(OssJKV2Activity.class);
        openDrawer();
        run.tap(R.id.ll_message);
        run.waitForScreen(MessageCenterActivity.class);
        waitForText("Your installer account was renewed.");
        // The end user's message must be gone from the installer's center.
        assertFalse(run.screenText().contains("Your data plan was topped up."));
        // Finishing returns to the OSS home so that the installer can log out from the drawer.
        run.current.finish();
        run.waitForScreen(OssJKV2Activity.class);
        openDrawer();
        run.tap(R.id.ll_exit);
        run.waitForScreen(LoginActivity.class);

        logIn("solaruser", "Sun12345");
        showTab(R.id.radio_button4, MineFragment.class);
        run.tap(R.id.ll_message);
        run.waitForScreen(MessageCenterActivity.class);
        waitForText("Your data plan was topped up.");
        // After the second logout, the end user again sees only their own message.
        assertFalse(run.screenText().contains("Your installer account was renewed."));
    }

    /**
     * The OSS home's drawer slides open as the screen draws its frames; the run draws none by
     * itself, so they are drawn here.
     */
    private void openDrawer() {
        run.tap(R.id.ivLeft);
        View decor = run.current.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of 0, so each side is at least 1.
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        run.waitFor("drawer", () -> {
            // Each poll draws one frame of the window, which moves the drawer forward until the
            // message entry shows.
            decor.draw(frame);
            return run.view(R.id.ll_message).isShown();
        });
    }

    @Test
    public void switchesAMessageKindOff() {
        tab(R.id.radio_button4, MineFragment.class);
        run.tap(R.id.ll_message);
        run.waitForScreen(MessageCenterActivity.class);
        run.tapText(run.current.getString(R.string.manager));
        run.waitForScreen(MessageManagerActivity.class);
        // The device-information kind is found by its label string.
        String device = run.current.getString(R.string.m291设备信息);
        // The switch is in the same parent as the label.
        run.tap(((android.view.View) run.withText(device).getParent()).findViewById(R.id.iv_onoff));
        // getOrDefault with an empty list lets the condition run before the server has recorded
        // any switch-off for the account.
        run.waitFor("switched off", () -> service().switchedOff.getOrDefault("solaruser", new java.util.ArrayList<>()).contains("deviceEnable"));
        // Only the device kind may be switched off.
        assertTrue(service().switchedOff.get("solaruser").size() == 1);
    }
}
