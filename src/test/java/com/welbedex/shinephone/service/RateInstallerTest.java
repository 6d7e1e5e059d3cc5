/*
 * Opens "rate my installer" from the me tab, where the dialog shows the scores stored on
 * account(). One test changes the installer score and saves it; the other turns the phone while
 * the dialog is open and checks that it closes and can be opened again.
 */
package com.welbedex.shinephone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.RatingBar;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The me tab's "rate my installer" shows the user's earlier scores; one is changed and saved. */
public class RateInstallerTest extends ServiceJobTest {

    @Test
    public void ratesTheInstaller() {
        // The stored agentScore 3 must show on the company rating bar.
        account().agentScore = "3";
        tab(R.id.radio_button4, MineFragment.class);
        run.waitFor("rating entry", () -> run.view(R.id.ll_installer_evaluate).isShown());
        run.tapText(run.current.getString(R.string.me_rate_installer));
        run.waitFor("scores", () -> windowShows(run.current.getString(R.string.安装商)));
        assertEquals(3f, this.<RatingBar>inWindow(R.id.installer_company_ratingBar).getRating(), 0f);
        // The installer bar maps to workerScore, which becomes "5"; agentScore must stay "3".
        this.<RatingBar>inWindow(R.id.installer_ratingBar).setRating(5);
        run.tap(inWindow(R.id.btn_comin));
        run.waitFor("saved", () -> ShadowToast.showedToast(run.current.getString(R.string.order_evaluated)));
        assertEquals("5", account().workerScore);
        assertEquals("3", account().agentScore);
    }

    @Test
    public void theRatingClosesWhenThePhoneTurns() {
        tab(R.id.radio_button4, MineFragment.class);
        run.waitFor("rating entry", () -> run.view(R.id.ll_installer_evaluate).isShown());
        run.tapText(run.current.getString(R.string.me_rate_installer));
        run.waitFor("scores", () -> windowShows(run.current.getString(R.string.安装商)));

        // Turning the phone recreates the screen, and the rating dialog must not come back with
        // it.
        run.turnThePhone();
        assertNull(run.dialog());
        // The tab is shown again on the recreated screen before the entry is tapped.
        showTab(R.id.radio_button4, MineFragment.class);
        run.tapText(run.current.getString(R.string.me_rate_installer));
        run.waitFor("scores again", () -> windowShows(run.current.getString(R.string.安装商)));
    }
}
