/*
 * Opens a ShineWeFi logger's advanced settings over Bluetooth and checks that its serial, firmware
 * and type name appear, and that the serial sits on the same row as its title.
 */
package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.welbedex.shinephone.dataloger.datalogerType.shinewefi.advance.ShineWefiAdvanceActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/** ShineWeFi (new): from the Bluetooth Wi-Fi step the advanced settings read the logger's base data. */
public class ShineWefiAdvanceTest extends BleAdvanceTest {

    @Test
    public void readsTheBaseData() {
        String sn = "WEF0000082";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "82", AppUtils.validateWebbox(sn)), "82", "2.0.1");
        openAdvance(new DataloggerBleDevice(datalogger, 82, "AA:BB:CC:DD:EE:82"), "82");
        run.waitForScreen(ShineWefiAdvanceActivity.class);
        waitForText(sn);
        waitForText("2.0.1");
        waitForText("ShineWeFi");
        // each value shows on its title's row
        View title = run.withText("Serial number");
        View value = run.withText(sn);
        // Rows are compared by their vertical centres, with one pixel of tolerance for the integer
        // halving of the heights.
        assertEquals(title.getTop() + title.getHeight() / 2, value.getTop() + value.getHeight() / 2, 1.0);
    }
}
