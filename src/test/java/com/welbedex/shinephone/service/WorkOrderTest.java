/*
 * Exercises the repair entry of the service tab under a Chinese locale, with work orders seeded by
 * addOrder before login so the list loads them. One test opens the status-5 order, whose detail
 * shows a rating entry, rates it and checks both the shown score and the proposal stored on the
 * order. The other taps the list header and checks the list screen stays.
 */
package com.welbedex.shinephone.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RatingBar;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.order.ServerOrderAppraiseActivity;
import com.welbedex.shinephone.server.activity.order.ServerOrderDeticalActivity;
import com.welbedex.shinephone.server.activity.order.ServerOrderMainActivity;
import com.welbedex.shinephone.server.fragment.ServiceFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The user's work orders from the service tab (Chinese, where it shows them), a completed one opened and rated (first without stars). */
@Config(qualifiers = "+zh-rCN")
public class WorkOrderTest extends ServiceJobTest {

    @Test
    public void ratesACompletedWorkOrder() throws Exception {
        // Two orders with different statuses: the first only confirms the list has loaded, the
        // second is the one rated.
        addOrder(602, 3, "Meter replaced");
        JSONObject order = addOrder(603, 5, "Inverter repaired");
        tab(R.id.radio_button3, ServiceFragment.class);
        run.tap(R.id.v_repair);
        run.waitForScreen(ServerOrderMainActivity.class);
        waitForText("Meter replaced");
        run.tapText("Inverter repaired");
        run.waitForScreen(ServerOrderDeticalActivity.class);
        // The detail activity is kept so the rating result can be handed back to it once the
        // appraise screen finishes.
        Activity detail = run.current;
        run.waitFor("rating entry", () -> run.view(R.id.tvRight).isShown());
        run.tap(R.id.tvRight);
        run.waitForScreen(ServerOrderAppraiseActivity.class);
        run.tap(R.id.btnSubmit);
        // Submitting before any stars are set is refused with a toast, checked at once.
        assertEquals(run.current.getString(R.string.order_appraise_no_score), ShadowToast.getTextOfLatestToast());
        ((RatingBar) run.view(R.id.ratingBar)).setRating(4);
        run.type(R.id.etProposal, "Quick and tidy");
        Activity appraise = run.current;
        run.tap(R.id.btnSubmit);
        // isFinishing turns true once the appraise screen closes itself after the accepted submit.
        run.waitFor("rated", appraise::isFinishing);
        // returnResult passes the appraise screen's result to the detail screen, after which the
        // score of 4 is awaited in tvScore4.
        returnResult(detail, appraise);
        run.waitFor("score shown", () -> "4".equals(text(R.id.tvScore4)));
        // The proposal typed above is read from the order object the server holds.
        assertEquals("Quick and tidy", order.getString("proposal"));
    }

    @Test
    public void tapOnTheListHeaderKeepsTheList() throws Exception {
        addOrder(602, 3, "Meter replaced");
        tab(R.id.radio_button3, ServiceFragment.class);
        run.tap(R.id.v_repair);
        run.waitForScreen(ServerOrderMainActivity.class);
        waitForText("Meter replaced");
        // tapAt aims at where the header sits on screen; comparing the screen class then shows
        // that no other screen was opened.
        run.tapAt(run.view(R.id.tvHeaderText));
        assertEquals(ServerOrderMainActivity.class, run.current.getClass());
    }
}
