package com.welbedex.shinephone.devices1;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** D12: a register written through the advanced setting, as the TLX settings open it. */
public class D12AdvancedSetTest extends DevicesJobTest {

    @Test
    public void writesARegister() {
        loggedIn();
        DeviceAdvanceSetActivity.start(run.current, "TLX", "set_any_reg", "INV0000001", "Advanced settings");
        Intent intent = org.robolectric.Shadows.shadowOf(run.current).getNextStartedActivity();
        run.open(intent);
        waitForText("Advanced settings");

        run.type(R.id.etValue1, "3272");
        run.tap(R.id.btnOk);
        assertEquals("Cannot be empty", ShadowToast.getTextOfLatestToast());

        run.type(R.id.etValue2, "1");
        run.tap(R.id.btnOk);
        run.waitFor("written", () -> "1".equals(settings("INV0000001").optString("reg_3272")));
    }
}
