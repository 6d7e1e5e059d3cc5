package com.welbedex.shinephone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.MesageContentActivity;
import com.welbedex.shinephone.message.MessageCenterActivity;
import com.welbedex.shinephone.message.MessageDetailActivity;
import com.welbedex.shinephone.message.MessageManagerActivity;
import com.welbedex.shinephone.server.fragment.MineFragment;

import org.json.JSONObject;
import org.junit.Test;

/** K2: the message center from the me tab, a notice read; K3: a kind switched off. */
public class MessageCenterTest extends ServiceJobTest {

    @Test
    public void readsANoticeOfTheMessageCenter() throws Exception {
        JSONObject notice = service().addMessage("solaruser", "6", "Maintenance on Sunday", "<p>The server is down 2-4 am.</p>");
        tab(R.id.radio_button4, MineFragment.class);
        run.waitFor("unread badge", () -> run.view(R.id.msg_bg).isShown());
        run.tap(R.id.ll_message);
        run.waitForScreen(MessageCenterActivity.class);
        ((RecyclerView) run.view(R.id.rv_meesage)).scrollToPosition(5);
        // The notices row: its newest message and one unread.
        waitForText("The server is down 2-4 am.");
        String notices = run.current.getString(R.string.notice_messge);
        assertEquals("1", ((TextView) ((android.view.View) run.withText(notices).getParent().getParent()).findViewById(R.id.tv_count)).getText().toString());

        run.tapText(notices);
        run.waitForScreen(MessageDetailActivity.class);
        run.tapText("Maintenance on Sunday");
        run.waitForScreen(MesageContentActivity.class);
        waitForText("The server is down 2-4 am.");
        run.waitFor("read", () -> "1".equals(notice.optString("isRead")));
    }

    @Test
    public void switchesAMessageKindOff() {
        tab(R.id.radio_button4, MineFragment.class);
        run.tap(R.id.ll_message);
        run.waitForScreen(MessageCenterActivity.class);
        run.tapText(run.current.getString(R.string.manager));
        run.waitForScreen(MessageManagerActivity.class);
        String device = run.current.getString(R.string.m291设备信息);
        run.tap(((android.view.View) run.withText(device).getParent()).findViewById(R.id.iv_onoff));
        run.waitFor("switched off", () -> service().switchedOff.getOrDefault("solaruser", new java.util.ArrayList<>()).contains("deviceEnable"));
        assertTrue(service().switchedOff.get("solaruser").size() == 1);
    }
}
