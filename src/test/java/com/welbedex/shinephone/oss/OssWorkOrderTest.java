/*
 * Work order tests. An installer creates an order through the new order form, and an engineer
 * accepts an order seeded for him. The other tests check that the list keeps a search after an
 * order is opened and closed, that the list survives a turn of the phone, and that a done order's
 * installation report reads back. Orders are seeded in and read from the server's oss.orders map,
 * keyed by order id, and the status field decides which list tab shows them.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.gongdan.NewOrderActivity;
import com.welbedex.shinephone.oss.gongdan.OrderDetailActivity;
import com.welbedex.shinephone.oss.gongdan.OrderReceiveActivity;
import com.welbedex.shinephone.oss.gongdan.OrderServiceInfomationActivity;
import com.welbedex.shinephone.oss.ossactivity.OssGongDanActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The monitoring installer creates a work order for an engineer; the engineer accepts it. */
public class OssWorkOrderTest extends OssOrderJobTest {

    @Test
    public void installerCreatesAWorkOrderForTheEngineer() {
        // Status 1 is the list the installer's new order returns to.
        orders("installer2", 1);
        // the title bar on top, the status tabs over the list
        assertTrue(top(run.view(R.id.toolbar)) < top(run.view(R.id.tl_tab)) && top(run.view(R.id.tl_tab)) < top(run.view(R.id.vp_order)));
        // The add action sits in the toolbar menu.
        run.tapMenu(R.id.action_add);
        run.waitForScreen(NewOrderActivity.class);

        // Saving with no title is refused with the putin_on_title toast.
        run.tap(R.id.btnAdd);
        assertEquals(run.current.getString(R.string.putin_on_title), ShadowToast.getTextOfLatestToast());

        run.type(R.id.etTitle, "Inverter shows grid fault");
        choose(R.id.llType, run.current.getString(R.string.现场维修));
        // The engineer list is picked by the entry text shown in it.
        choose(R.id.llEngineer, "Welbedex");
        choose(R.id.llArea, "Netherlands");
        run.type(R.id.etCompany, "solaruser");
        run.type(R.id.etPhone, "13800000000");
        // The finish time opens a date picker and then a time picker, so pressOk runs twice to
        // keep the offered day and then the offered time.
        run.tap(R.id.llFinishTime);
        pressOk();
        pressOk();
        run.tap(R.id.btnAdd);
        run.waitForScreen(OssGongDanActivity.class);
        // No order was seeded in this test, so the map's only value is the new order.
        JSONObject order = run.server.oss.orders.values().iterator().next();
        assertEquals("Inverter shows grid fault", order.optString("title"));
        // The on-site repair type saves as serviceType 1.
        assertEquals(1, order.optInt("serviceType"));
        // the list, read again as it shows, names the order's applicant and its receiver, the vendor's service company
        waitForText("installer2(Example Monitoring Ltd)");
        waitForText("svc1(Example Service Ltd)");
        // The applicant and receiver values each sit beside their own label.
        assertEquals(run.current.getString(R.string.oss_applicant), label(R.id.tv_applicationer_value));
        assertEquals(run.current.getString(R.string.oss_receiver), label(R.id.tv_receiver_value));
    }

    @Test
    public void engineerAcceptsTheWorkOrderSentToHim() throws Exception {
        // Order 501 is seeded with status 2 and assigned to engineer1, and opened to its detail.
        engineerOpensOrder();
        run.tap(R.id.inTitle2);
        run.waitForScreen(OrderReceiveActivity.class);
        run.tap(R.id.btn_receive);
        run.waitFor("accepted", () -> run.dialog() != null && run.screenText().contains("Received"));
        // Accepting moves the order from status 2 to status 3.
        assertEquals(3, run.server.oss.orders.get(501).getInt("status"));
    }

    @Test
    public void theSearchStaysAfterAnOrderIsOpenedAndClosed() throws Exception {
        // A second order in the same status for the same engineer, which the search for "fan" must
        // filter out.
        run.server.oss.orders.put(503, new JSONObject().put("id", 503).put("title", "Clean panels").put("status", 2)
                .put("serviceType", 1).put("customerName", "solaruser").put("engineerJobId", "engineer1")
                .put("engineerName", "Engineer One").put("jobId", "installer2"));
        engineerOpensOrder();
        run.back();
        run.waitForScreen(OssGongDanActivity.class);
        waitForText("Clean panels");
        run.tap(R.id.search_button);
        EditText query = run.view(R.id.search_src_text);
        // Typing alone does not search; the editor's search action runs the query.
        run.type(query, "fan");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run.waitFor("the other order to go", () -> !run.screenText().contains("Clean panels"));
        run.tapText("Replace fan");
        run.waitForScreen(OrderDetailActivity.class);
        waitForText("engineer1(Engineer One)");
        run.back();
        run.waitForScreen(OssGongDanActivity.class);
        // The list is allowed to finish loading before it is read.
        AppRun.waitLoaded();
        // back in the list, it still shows what the search found
        waitForText("Replace fan");
        // The query text itself survived the trip to the detail and back.
        assertEquals("fan", String.valueOf(query.getText()));
        assertFalse(run.screenText().contains("Clean panels"));
    }

    @Test
    public void theOrderListTurnsWithThePhone() throws Exception {
        engineerOpensOrder();
        run.back();
        run.waitForScreen(OssGongDanActivity.class);
        waitForText("Replace fan");
        // the phone turned: the list is built again and still lists the orders of its status tab
        run.turnThePhone();
        // The list rebuilt after the turn still shows the order of its status tab.
        waitForText("Replace fan");
    }

    @Test
    public void engineerReadsTheInstallationReportOfADoneOrder() throws Exception {
        // Order 502 is done (status 5) and carries a service report, whose fields should show on
        // the report screen.
        run.server.oss.orders.put(502, new JSONObject().put("id", 502).put("title", "Install storage").put("status", 5)
                .put("serviceType", 2).put("customerName", "solaruser").put("engineerJobId", "engineer1")
                .put("engineerName", "Engineer One").put("jobId", "installer2")
                .put("serviceReport", new JSONObject().put("projectName", "Roof storage").put("contract", "C-2024-17")
                        .put("phone", "13800000000").put("software", "V2.1").put("productNum", "3")));
        // The engineer opens the status 5 list, where the done order sits.
        orders("engineer1", 5);
        waitForText("Install storage");
        run.tapText("Install storage");
        run.waitForScreen(OrderDetailActivity.class);
        waitForText("engineer1(Engineer One)");
        // This entry opens the order's service report.
        run.tap(R.id.inTitle2s2);
        run.waitForScreen(OrderServiceInfomationActivity.class);
        waitForText("Roof storage");
        // the contract, the software version and the quantity, each as the report saved it
        assertEquals("C-2024-17", text(R.id.et_contract_no));
        assertEquals("V2.1", text(R.id.et_version));
        assertEquals("3", text(R.id.et_quantity));
    }
}
