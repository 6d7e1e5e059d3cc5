/*
 * Tests remote settings opened from a device's detail. openRow opens the settings list, checks its
 * back strip, then opens the row at a given adapter position into the single-value edit screen.
 * One test sends a value inside its range and reads it back from the server's recorded settings.
 * The other types a value outside the range and expects a toast and no recorded setting.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OSSSetNew1Activity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssNewSetOneEdittextActivity;

import org.junit.Test;

import java.util.Collections;

/** A remote setting of a device sent through the OSS; a value out of range is not sent. */
public class OssDeviceSettingTest extends OssDeviceJobTest {

    private void openRow(int row) {
        openDevice();
        run.tapText(string(SETTINGS));
        run.waitForScreen(OSSSetNew1Activity.class);
        // the back strip shows its arrow, with the title on its line
        android.view.ViewGroup back = run.view(R.id.rlBack);
        assertTrue(back.getChildAt(0) instanceof android.widget.ImageView && ((android.widget.ImageView) back.getChildAt(0)).getDrawable() != null && onOneLine(back, run.view(R.id.tvTitle)));
        // The row is found by adapter position through the layout manager, then tapped by its own
        // label text. findViewByPosition returns null for a row that is not laid out.
        run.tapText(((android.widget.TextView) ((androidx.recyclerview.widget.RecyclerView) run.view(R.id.recyclerView))
                .getLayoutManager().findViewByPosition(row).findViewById(R.id.tvDatalogSet)).getText().toString());
        run.waitForScreen(OssNewSetOneEdittextActivity.class);
    }

    @Test
    public void installerSetsTheActivePowerRate() {
        openRow(1); // active power rate, 0~100 %
        run.type(R.id.etContent, "50");
        run.tap(R.id.btnOK);
        run.waitFor("sent", () -> !run.server.oss.settings.isEmpty());
        // Only the first recorded entry is checked; its value is a list holding the single string
        // sent.
        assertEquals(Collections.singletonList("50"), run.server.oss.settings.values().iterator().next());
    }

    @Test
    public void aPowerFactorOutOfRangeIsNotSent() {
        openRow(3); // power factor, -1~-0.8 or 0.8~1
        run.type(R.id.etContent, "0.5");
        run.tap(R.id.btnOK);
        assertEquals(string(R.string.超出设置范围), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(run.server.oss.settings.isEmpty());
    }
}
