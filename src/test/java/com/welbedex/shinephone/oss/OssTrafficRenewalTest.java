/*
 * Opens the SIM data plan list from the OSS home. The tests first try an operation with nothing
 * selected, then select the datalogger's row and follow it. Following is checked on the server's
 * traffic entry. After the list reloads, the row is selected again and its renewal price sheet is
 * opened. The sheet's column layout and opaque background are checked there.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;

import android.app.ProgressDialog;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.renewal.OssTrafficManagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The installer's SIM data plans: one checked and followed, and its renewal priced (never paid here). */
public class OssTrafficRenewalTest extends OssJobTest {

    @Test
    public void installerFollowsAndPricesASimPlan() throws Exception {
        home();
        run.tap(R.id.ll_traffic_renewal);
        run.waitForScreen(OssTrafficManagerActivity.class);
        waitForText("DLG0000001");
        assertEquals("Datalogger SN", String.valueOf(((android.widget.EditText) run.view(R.id.et_search)).getHint()));

        // With no row selected the operate button only shows the "please select" toast.
        run.tap(R.id.btn_operate);
        assertEquals(run.current.getString(R.string.m225请选择), ShadowToast.getTextOfLatestToast());

        run.tapText("DLG0000001");
        run.tap(R.id.btn_operate);
        run.waitFor("operations", () -> run.dialog() != null);
        run.tap(run.dialog().getView().findViewById(R.id.ll_attention));
        run.waitFor("followed", () -> run.current.getString(R.string.followed).equals(ShadowToast.getTextOfLatestToast()));
        // The follow reached the server: its first traffic entry now has isAttention set to 1.
        assertEquals(1, run.server.oss.traffic.get(0).getInt("isAttention"));
        // The list reloads behind a progress dialog, and the row cannot be tapped again until that
        // dialog is gone.
        run.waitFor("list reloaded", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));

        run.tapText("DLG0000001");
        run.tap(R.id.btn_operate);
        run.waitFor("operations", () -> run.dialog() != null);
        run.tap(run.dialog().getView().findViewById(R.id.btn_traffic));
        // The price showing means the renewal sheet has loaded its table.
        waitForText("￥20.0");
        // each column's title stands over its cells
        android.view.ViewGroup titles = run.dialog().getView().findViewById(R.id.ll_params), cells = run.dialog().getView().findViewById(R.id.rv_table);
        // The title and the cell at each index must have the same edges, for every column.
        for (int i = 0; i < titles.getChildCount(); i++) assertEquals(edges(titles.getChildAt(i)), edges(cells.getChildAt(i)));
        // the sheet hides the list under it
        assertEquals(255, ((android.graphics.drawable.ColorDrawable) run.dialog().getView().getBackground()).getAlpha());
    }
}
