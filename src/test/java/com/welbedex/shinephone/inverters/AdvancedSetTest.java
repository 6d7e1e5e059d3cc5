/*
 * Drives the installer's path from the OSS home's real-time alarm to the TLX's advanced setting,
 * then checks that a register write needs both an address and a value before anything reaches the
 * server. Each tap is followed by a wait for the screen it opens, so the next view lookup finds
 * that screen's views. The write is judged by the inverter's settings on the run's server, under
 * the key "reg_" plus the typed address.
 */
package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.DeviceAdvanceSetActivity;
import com.welbedex.shinephone.oss.OssJobTest;
import com.welbedex.shinephone.oss.ossactivity.OssOverViewEventDeticalActivity;
import com.welbedex.shinephone.server.activity.TLXDetailActivity;
import com.welbedex.shinephone.server.activity.TLXSetActivity;
import com.welbedex.shinephone.server.activity.overview.OssOverViewEventActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A register written through the advanced setting, which the settings offer to installers
 * only: the installer opens the inverter of a real-time alarm from the OSS home, its control, the
 * advanced setting (the inverter is a TLX).
 */
public class AdvancedSetTest extends OssJobTest {

    @Test
    public void writesARegister() {
        home();
        run.tap(R.id.ll_warn);
        run.waitForScreen(OssOverViewEventActivity.class);
        // The alarm list fills only after its load, so tapping the alarm's text before it shows
        // would find nothing to tap.
        waitForText("(102) Grid voltage high");
        run.tapText("(102) Grid voltage high");
        run.waitForScreen(OssOverViewEventDeticalActivity.class);
        run.tap(R.id.clViewDevice);
        run.waitForScreen(TLXDetailActivity.class);
        run.tap(R.id.ll_control);
        run.waitForScreen(TLXSetActivity.class);
        RecyclerView rows = run.view(R.id.recycleView);
        // The settings rows come from a load; until the adapter has rows, scrolling or looking for
        // the advanced-setting row would fail.
        run.waitFor("rows", () -> rows.getAdapter().getItemCount() > 0);
        // Brings the end of the list into view, where the advanced-setting row is then looked for.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // The label is taken from the app's resources, so it matches the text the running app
        // shows.
        run.tapText(run.current.getString(R.string.m286高级设置));
        run.waitForScreen(DeviceAdvanceSetActivity.class);
        assertEquals("Register address", String.valueOf(((EditText) run.view(R.id.etValue1)).getHint()));
        assertEquals("Enter a value", String.valueOf(((EditText) run.view(R.id.etValue2)).getHint()));
        ImageView back = run.view(R.id.ivLeft);
        assertTrue(back.getDrawable() != null && DevicesJobTest.top(back) < DevicesJobTest.top(run.view(R.id.etValue1)));

        run.type(R.id.etValue1, "3272");
        run.tap(R.id.btnOk);
        // With only the address typed, the empty value is refused by the screen and nothing is
        // written.
        assertEquals("Cannot be empty", ShadowToast.getTextOfLatestToast());

        run.type(R.id.etValue2, "1");
        run.tap(R.id.btnOk);
        // The stored key joins "reg_" with the address typed above, 3272, and holds the typed
        // value "1".
        run.waitFor("written", () -> "1".equals(run.server.inverters.settings("INV0000001").optString("reg_3272")));
    }
}
