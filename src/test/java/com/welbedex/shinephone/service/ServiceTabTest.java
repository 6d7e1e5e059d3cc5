/*
 * Drives the service tab of the main screen under a Chinese locale, set by the class-level Config
 * qualifier, in four independent tests. Each test seeds the server data it needs through service()
 * or addOrder, then logs in and opens the tab with tab(R.id.radio_button3, ServiceFragment.class),
 * so the data must be in place before that call for the fragment to load it. From the tab, taps
 * lead to other activities, and every step waits for the expected screen or text before it
 * asserts.
 */
package com.welbedex.shinephone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.CommonQuestionActivity;
import com.welbedex.shinephone.server.activity.ManualActivity;
import com.welbedex.shinephone.server.activity.overview.OnlineCustomerV2Activity;
import com.welbedex.shinephone.server.fragment.ServiceFragment;
import com.welbedex.shinephone.server.service.ManualInfoActivity;
import com.welbedex.shinephone.video.VideoCenterActivity;
import com.welbedex.shinephone.web.FileWebActivity;
import com.welbedex.shinephone.web.WebActivity;
import com.youth.banner.Banner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The service tab (Chinese, where it shows its repair, question, customer-service and data-plan
 * cards): banners, the latest work order and question, the common questions; online
 * customer service; manuals and videos of the info center; the partner's entrance.
 */
@Config(qualifiers = "+zh-rCN")
public class ServiceTabTest extends ServiceJobTest {

    @Test
    public void showsTheServiceTab() throws Exception {
        // Status 3 is the value the tab must show as the status label asserted below; the order
        // has to exist before the tab loads.
        addOrder(601, 3, "Inverter shows error 102");
        // One question with an empty reply list, so the tab's latest-question row has exactly this
        // title to show.
        service().questions.add(new JSONObject().put("id", 90).put("userId", 2001).put("accountName", "solaruser")
                .put("title", "Export limit").put("content", "How do I set it?").put("status", 0).put("lastTime", "2024-06-01")
                .put("replyList", new JSONArray()));
        tab(R.id.radio_button3, ServiceFragment.class);
        // The tab fills its rows after loading, so the rows are awaited rather than asserted at
        // once.
        run.waitFor("latest work order", () -> "Inverter shows error 102".equals(text(R.id.tv_repair_item)));
        assertEquals("服务中", text(R.id.tv_repair_status));
        run.waitFor("latest question", () -> "Export limit".equals(text(R.id.tv_advisory_item)));
        // getRealCount counts the banner's own pages, leaving out any looping copies the banner
        // adds; two pages are expected from the server.
        run.waitFor("banners", () -> ((Banner) run.view(R.id.banner)).getRealCount() == 2);
        assertTrue(run.screenText().contains(run.current.getString(R.string.InfoCenterAct_install)));

        run.tap(R.id.v_question);
        run.waitForScreen(CommonQuestionActivity.class);
        // The common questions come from the server, so the entry is awaited before the tap; its
        // answer is then awaited on the same screen, not on a new one.
        waitForText("Why is my inverter offline?");
        run.tapText("Why is my inverter offline?");
        run.waitFor("answer", () -> run.screenText().contains("Check the datalogger's Wi-Fi connection."));
    }

    @Test
    public void opensOnlineCustomerService() {
        tab(R.id.radio_button3, ServiceFragment.class);
        run.tap(R.id.v_customer);
        run.waitForScreen(OnlineCustomerV2Activity.class);
        // The chat address travels in the intent under WebActivity.KEY_WEB_URL; only its path and
        // lang query are checked, so the host may vary.
        assertTrue(run.current.getIntent().getStringExtra(WebActivity.KEY_WEB_URL).contains("/chat.html?lang=zh"));
    }

    @Test
    public void opensManualsAndVideos() {
        tab(R.id.radio_button3, ServiceFragment.class);
        run.tapText(run.current.getString(R.string.InfoCenterAct_install));
        run.waitForScreen(ManualActivity.class);
        // Waiting for the model name keeps the tap from landing before the manual list has loaded.
        waitForText("SPH 3000-6000");
        run.tapText("SPH 3000-6000");
        run.waitForScreen(ManualInfoActivity.class);
        // The manual info screen is checked through the literal "key_web_url" extra, not the
        // WebActivity constant.
        assertTrue(run.current.getIntent().getStringExtra("key_web_url").endsWith("/manual/sph.html"));
        // Finishing each screen in turn walks back from the manual info to the manual list and
        // then to the main screen.
        run.current.finish();
        run.waitForScreen(ManualActivity.class);
        run.current.finish();

        // run.current is the main screen again here, so the video entry's label is awaited to
        // confirm the service tab is back.
        run.waitFor("service tab", () -> run.screenText().contains(run.current.getString(R.string.InfoCenterAct_video)));
        run.tapText(run.current.getString(R.string.InfoCenterAct_video));
        run.waitForScreen(VideoCenterActivity.class);
        waitForText("App guide");
        run.tapText("App guide");
        // Tapping a category lists its videos on the same screen; back returns to the category
        // list, which shows the Installation label again.
        waitForText("Video 2-1");
        run.current.onBackPressed();
        waitForText("Installation");
    }

    @Test
    public void opensThePartnersServiceEntrance() {
        // The entrance URL is set before the tab loads, so the entrance image has an address to
        // show and open.
        service().sunterraUrl = "http://127.0.0.1/sunterra/support.html";
        tab(R.id.radio_button3, ServiceFragment.class);
        run.waitFor("entrance", () -> run.view(R.id.iv_sunterra_service_entrance).isShown());
        View entrance = run.view(R.id.iv_sunterra_service_entrance);
        // The image gets raw touch events instead of run.tap: a down and an up at (5, 5) inside
        // the view, 50 ms apart, dispatched straight to it.
        long now = SystemClock.uptimeMillis();
        entrance.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        entrance.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        run.waitForScreen(FileWebActivity.class);
        // The page title is read from the intent that opened the web screen.
        assertEquals("Sunterra Support", run.current.getIntent().getStringExtra(WebActivity.KEY_WEB_TITLE));
    }
}
