/*
 * Follows one alarm from the OSS home's warning area to its detail screen. There it checks the
 * fault text, the suggested remedy and the plant address. Opening the detail must also mark the
 * alarm read on the server: the test polls the first event of plant 1001 until its isReading flag
 * is "1".
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssOverViewEventDeticalActivity;
import com.welbedex.shinephone.server.activity.overview.OssOverViewEventActivity;

import org.junit.Test;

/** The home's real-time alarms, one alarm's fault message and plant address, and the alarm marked read. */
public class OssEventsTest extends OssJobTest {

    @Test
    public void installerReadsTheFaultOfAnAlarm() {
        home();
        run.tap(R.id.ll_warn);
        run.waitForScreen(OssOverViewEventActivity.class);
        waitForText("(102) Grid voltage high");
        run.tapText("(102) Grid voltage high");
        run.waitForScreen(OssOverViewEventDeticalActivity.class);
        // Only the end is fixed. The detail puts its own prefix before the code, ending in a colon
        // where the list shows an opening parenthesis.
        assertTrue(text(R.id.tvErrorContent), text(R.id.tvErrorContent).endsWith(":102) Grid voltage high"));
        waitForText("Check the PV strings");
        // The address is country, city and street joined with no separator.
        assertEquals("NetherlandsAmsterdamZonnestraat 1, Amsterdam", text(R.id.tvAddress));
        run.waitFor("marked read", () -> "1".equals(run.server.plants.events.get("1001").get(0).optString("isReading")));
    }
}
