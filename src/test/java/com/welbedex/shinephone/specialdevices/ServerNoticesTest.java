package com.welbedex.shinephone.specialdevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.fleeing.FeelingGoodsActivity;
import com.welbedex.shinephone.server.activity.faultydevice.FaultyDeviceSubmitActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A faulty device's return tracking number; the supplier of cross-region goods. */
public class ServerNoticesTest extends SpecialDeviceJobTest {

    @Test
    public void returnsAFaultyDevice() throws Exception {
        // The server's messages of the login hold the notice.
        run.server.service.pushMessages.add(new JSONObject("{\"type\":\"11\",\"remindType\":\"1\",\"data\":[{\"deviceSn\":\"INV0000001\","
                + "\"modelName\":\"MOD 5000TL3-X\",\"shouldReturnTime\":\"2025-05-31\"}]}"));
        home();
        run.waitFor("notice", () -> windowShows("MOD 5000TL3-X"));
        tapInWindow("Send back now");
        run.waitForScreen(FaultyDeviceSubmitActivity.class);
        // Nothing chosen or typed yet: the entry cannot be sent.
        assertFalse(run.view(R.id.tv_submit).isEnabled());

        run.tap(R.id.ll_sn);
        tapInWindow("INV0000001");
        // The serial is picked in a popup window, which tv_confirm closes; inWindow finds views in
        // that window rather than in the activity.
        run.tap(inWindow(R.id.tv_confirm));
        run.tap(R.id.ll_express_number);
        run.type((EditText) inWindow(R.id.et_input), "SF1234567890");
        run.tap(inWindow(R.id.tv_confirm));
        run.tap(R.id.tv_submit);
        // returnNumbers is keyed by serial, so this shows the number was sent for the chosen
        // device.
        run.waitFor("sent", () -> "SF1234567890".equals(run.server.special.returnNumbers.get("INV0000001")));
        // Either case passes: the form may still be finishing or already replaced by another
        // screen.
        run.waitFor("closed", () -> run.current.isFinishing() || !(run.current instanceof FaultyDeviceSubmitActivity));
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fillsTheSupplierOfFleeingGoods() {
        run.server.special.fleeingGoods.add("INV0000001");
        // The home shows the notice after the login; its confirm opens the form.
        home();
        run.waitFor("notice", () -> windowShows("Some of your devices were sold outside their region. Please fill in the supplier."));
        tapInWindow("OK");
        run.waitForScreen(FeelingGoodsActivity.class);
        waitForText("INV0000001");

        RecyclerView rows = run.view(R.id.rlv_devices);
        // Each field is the et_content inside its labelled row item; findViewById takes the first
        // match in the list, which is the one device's row.
        run.type((EditText) rows.findViewById(R.id.riv_name_supplier).findViewById(R.id.et_content), "Solar Trade BV");
        run.type((EditText) rows.findViewById(R.id.riv_phone_supplier).findViewById(R.id.et_content), "31612345678");
        run.type((EditText) rows.findViewById(R.id.riv_email_supplier).findViewById(R.id.et_content), "sales@solartrade");
        // The email is not one: the row is not complete and nothing is sent.
        waitForText(run.current.getString(R.string.email_format));
        run.tap(R.id.btn_comin);
        // The toast is compared with the app's own string, so it holds in any language.
        assertEquals(run.current.getString(R.string.not_completed_yet), ShadowToast.getTextOfLatestToast());

        run.type((EditText) rows.findViewById(R.id.riv_email_supplier).findViewById(R.id.et_content), "sales@solartrade.example");
        run.tap(R.id.btn_comin);
        run.waitFor("sent", () -> run.server.special.suppliers.containsKey("INV0000001"));
        assertEquals("Solar Trade BV", run.server.special.suppliers.get("INV0000001").optString("sellerName"));
        run.waitFor("closed", () -> !(run.current instanceof FeelingGoodsActivity));
    }
}
