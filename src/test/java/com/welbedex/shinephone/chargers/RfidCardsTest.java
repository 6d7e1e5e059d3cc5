package com.welbedex.shinephone.chargers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.charge.BindRfidCardActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.RfidListActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The user opens the charger's RFID cards, binds a card, sees it listed as a user card and tops
 * it up (left unpaid).
 */
public class RfidCardsTest extends ChargerTest {

    @Test
    public void bindCardListsIt() throws Exception {
        openCharger();
        run.tap(R.id.ll_rfid);
        run.waitForScreen(RfidListActivity.class);
        run.waitFor("no cards", () -> run.screenText().contains("No data"));
        run.tap(R.id.btn_next);
        run.waitForScreen(BindRfidCardActivity.class);
        run.type(R.id.et_rfid_card, "04A1B2C3");
        run.tap(R.id.tv_confirm);
        run.waitForScreen(RfidListActivity.class);
        // Back on the list, as the system resumes it (the harness keeps every screen resumed).
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(run.current);
        run.waitFor("card listed", () -> run.screenText().contains("04A1B2C3  User card  Balance:0"));
        assertEquals(1, charger().cards.size());

        // The new card can be topped up; the payment is never made, so its balance stays.
        run.tapText("04A1B2C3  User card  Balance:0");
        run.waitFor("top-up", () -> run.dialog() != null);
        run.type((android.widget.EditText) run.dialog().getDialog().findViewById(R.id.et_input), "50");
        run.tap(run.dialog().getDialog().findViewById(R.id.tv_confirm));
        run.waitFor("unpaid", () -> "Payment not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(run.describe(), run.describe().contains("Balance:0|"));
    }
}
