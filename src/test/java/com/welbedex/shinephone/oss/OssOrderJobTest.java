package com.welbedex.shinephone.oss;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.welbedex.shinephone.oss.gongdan.OrderDetailActivity;
import com.welbedex.shinephone.oss.ossactivity.OssGongDanActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKV2Activity;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Work orders opened from the OSS home; the engineer "engineer1" opens one sent to him. */
public abstract class OssOrderJobTest extends OssJobTest {

    protected void engineerOpensOrder() throws Exception {
        run.server.oss.orders.put(501, new JSONObject().put("id", 501).put("title", "Replace fan").put("status", 2)
                .put("serviceType", 1).put("customerName", "solaruser").put("engineerJobId", "engineer1")
                .put("engineerName", "Engineer One").put("jobId", "installer2"));
        orders("engineer1", 2);
        waitForText("Replace fan");
        run.tapText("Replace fan");
        run.waitForScreen(OrderDetailActivity.class);
        waitForText("engineer1(Engineer One)");
    }

    /**
     * The user logs in to the OSS home and opens the work orders of a status as the home's work
     * order tiles do (this version keeps the tiles hidden: "work orders are being updated").
     */
    protected void orders(String user, int status) {
        logInFromLauncher(user, "Oss12345", OssJKV2Activity.class);
        run.open(new Intent(RuntimeEnvironment.getApplication(), OssGongDanActivity.class).putExtra("type", 2).putExtra("status", status));
    }

    /** Taps the row and picks the item of the list dialog it opens. */
    protected void choose(int row, String item) {
        run.tap(row);
        run.waitFor("items", () -> run.dialog() != null);
        run.tapText(item);
        run.waitFor("chosen", () -> run.dialog() == null);
    }

    /** A date (or time) picker shows: the user keeps the day offered. */
    protected void pressOk() {
        run.waitFor("picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        run.tap(picker.getButton(Dialog.BUTTON_POSITIVE));
        run.waitFor("picked", () -> !picker.isShowing());
    }
}
