package com.welbedex.shinephone.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qfdqc.views.seattable.PanelBean;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.tigo.TigoInvActivity;
import com.welbedex.shinephone.server.activity.tigo.TigoToolConfigActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The plant's optimizer layout hands its panels on (sticky, as the layout editor's tool button
 * does); the user picks the inverter from the plant's list and confirms: each panel's address and
 * optimizer ID go to the inverter's registers 3500.. over its hotspot.
 */
public class TigoConfigTest extends LocalToolJobTest {

    private static PanelBean panel(String id, int comAddr) {
        PanelBean panel = new PanelBean();
        panel.setOptimezerId(id);
        panel.setComAddr(comAddr);
        return panel;
    }

    @Test
    public void writesEachPanelToTheInverter() {
        run.server.accounts.get("solaruser").plants.get(0).devices.add(new java.util.HashMap<>(java.util.Map.of("deviceSn", "BAT0000001", "deviceType", "bat")));
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);
        List<PanelBean> panels = new ArrayList<>();
        panels.add(panel("4A-5B6C7D", 1));
        panels.add(panel("1234", 2));
        EventBus.getDefault().postSticky(panels);
        run.open(new Intent(RuntimeEnvironment.getApplication(), TigoInvActivity.class));
        waitForText("INV0000001");
        assertFalse(run.screenText().contains("BAT0000001"));
        run.tap(R.id.btnNext);
        assertEquals("Please select", toast());
        run.tapText("INV0000001");
        run.tap(R.id.btnNext);
        run.waitForScreen(TigoToolConfigActivity.class);

        run.tap(R.id.tvRight);
        run.waitFor("all written", () -> "Success".equals(toast()));
        // the second panel (3 registers) wrote over the start of the first one's 6
        assertEquals(2, (int) device.registers.get(3500));
        assertEquals('1', (int) device.registers.get(3501));
        assertEquals('2', (int) device.registers.get(3502));
        assertEquals('B', (int) device.registers.get(3505));
        assertTrue(panels.get(0).isConfig() && panels.get(1).isConfig());
        // each configured panel's row shows its mark
        run.waitFor("marked", () -> run.view(R.id.ivSelect).isShown());
        assertTrue(((android.widget.ImageView) run.view(R.id.ivSelect)).getDrawable() != null);
    }
}
