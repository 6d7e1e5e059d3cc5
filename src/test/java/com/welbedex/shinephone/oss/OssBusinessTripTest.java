/*
 * Walks an engineer's business-trip application for work order 501, reached through
 * engineerOpensOrder. The first test submits the empty form to get the blank-field toast, then
 * fills reason, destination, dates and transport. It checks how labels and fields sit, then reads
 * the saved travel record and the order's new status from the test server. The second test seeds a
 * pending application on the server before opening the form, and checks that submitting it again
 * keeps its stored transport code.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.gongdan.BusinessFormActivity;
import com.welbedex.shinephone.oss.gongdan.OrderDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The engineer applies for a business trip for his work order; it goes to his approver. */
public class OssBusinessTripTest extends OssOrderJobTest {

    @Test
    public void engineerAppliesForABusinessTrip() throws Exception {
        engineerOpensOrder();
        run.tap(R.id.inTitle1);
        run.waitForScreen(BusinessFormActivity.class);
        // The test waits until the submit button is shown, so the form has loaded and its views
        // are laid out for the position checks below.
        run.waitFor("form", () -> run.view(R.id.btn_submit).isShown());
        // Submit under the form's fields, the back icon beside the title
        assertTrue(top(run.view(R.id.btn_submit)) > top(run.view(R.id.order_peers)));
        ImageView back = run.view(R.id.ivLeft);
        assertTrue(back.getDrawable() != null && onOneLine(back, run.view(R.id.tvTitle)));

        run.tap(R.id.btn_submit);
        // Submitting the empty form first must produce the all_blank toast. The test waits for
        // that toast before filling any field.
        run.waitFor("approvers", () -> run.current.getString(R.string.all_blank).equals(ShadowToast.getTextOfLatestToast()));

        // the reason and the destination, each beside its label
        assertEquals(run.current.getString(R.string.oss_trip_reason), label(R.id.et_value));
        assertEquals(run.current.getString(R.string.oss_trip_destination), label(R.id.et_business_trip));
        run.type(R.id.et_value, "Fan replacement trip");
        run.type(R.id.et_business_trip, "Amsterdam");
        run.tap(R.id.tv_start_date);
        pressOk();
        run.tap(R.id.tv_end_date);
        pressOk();
        // the dates picked, each beside its label
        assertEquals(run.current.getString(R.string.m204开始时间), label(R.id.tv_start_date));
        assertEquals(run.current.getString(R.string.m结束时间), label(R.id.tv_end_date));
        assertTrue(gapBefore(run.view(R.id.tv_start_date)) > 0);
        // The transport is chosen by its shown label for car; the server stores it as code "6",
        // checked below.
        choose(R.id.order_transportation, run.current.getString(R.string.car));
        run.tap(R.id.btn_submit);
        run.waitForScreen(OrderDetailActivity.class);

        JSONObject travel = run.server.oss.travels.get("501");
        assertEquals("Amsterdam", travel.getString("businessTrip"));
        assertEquals("6", travel.getString("transportation"));
        // orders is keyed by the int 501 while travels is keyed by the string "501". After the
        // application the order's status is 6.
        assertEquals(6, run.server.oss.orders.get(501).getInt("status"));
    }

    @Test
    public void engineerSendsHisPendingApplicationAgainWithItsTransport() throws Exception {
        engineerOpensOrder();
        // The seeded record has status "0", transportation "2" and one approver whose own status
        // is "0". The approver list is stored as a JSON array turned into a string.
        run.server.oss.travels.put("501", new JSONObject().put("workOrderId", "501").put("title", "Fan replacement trip")
                .put("businessTrip", "Amsterdam").put("travelDate", "2026-12-20").put("returnDate", "2026-12-21")
                .put("transportation", "2").put("companion", "").put("status", "0").put("applicant", "engineer1")
                .put("approver", new JSONArray().put(new JSONObject().put("jobid", "installer2").put("name", "Example Monitoring Ltd").put("status", "0")).toString()));
        run.tap(R.id.inTitle1);
        run.waitForScreen(BusinessFormActivity.class);
        run.waitFor("form", () -> run.view(R.id.btn_submit).isShown());
        // the application waits for its approver: the engineer sends it again as it shows, by train
        run.tap(R.id.btn_submit);
        run.waitForScreen(OrderDetailActivity.class);
        // Transport "2" is still there after the resubmission, so the form loaded the stored code
        // and sent it back unchanged.
        assertEquals("2", run.server.oss.travels.get("501").getString("transportation"));
    }
}
