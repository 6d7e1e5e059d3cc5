package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;

import org.junit.Test;

/** The plant's edit screen lists its inverters for third-party access and gets them authorization codes. */
public class InverterAuthCodeTest extends PlantsJobTest {

    @Test
    public void userGetsAnAuthorizationCodeForTheInverter() {
        home();
        run.tap(R.id.llH1Address);
        run.waitForScreen(AddPlantV2Activity.class);
        run.waitFor("inverter listed", () -> run.screenText().contains("INV0000001"));
        assertEquals("-", text(R.id.tv_auth_code));
        // the code and serial under their labels, the validity's days beside its number
        assertEquals(run.current.getString(R.string.ryh_authorization_code), label(R.id.tv_auth_code));
        assertEquals(run.current.getString(R.string.ryh_InverterSN), label(R.id.tv_sn));
        assertTrue(onOneLine(run.view(R.id.tv_valid_days), run.view(R.id.tv_day)));

        run.tap(R.id.btn_get_auth_code);
        run.waitFor("code shown", () -> run.server.oss.authCodes.containsKey("INV0000001")
                && run.screenText().contains(run.server.oss.authCodes.get("INV0000001")));
        assertEquals("30", text(R.id.tv_valid_days));
    }
}
