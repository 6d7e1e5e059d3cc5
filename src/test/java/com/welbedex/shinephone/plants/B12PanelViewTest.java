package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.welink.panel.PanelViewActivity;

import org.junit.Test;

/** B12: a plant with NEO micro inverters shows the panel entrance; the panel layout shows each PV module. */
public class B12PanelViewTest extends PlantsJobTest {

    @Test
    public void panelLayoutOfTheNeos() {
        addDevice("NEO0000001", "inverter", "neo", "1", "power", "400");
        home();
        run.waitFor("panel entrance", () -> run.current.<android.view.View>findViewById(R.id.panel_entrance).isShown());

        run.tap(R.id.ll_panel_view);
        run.waitForScreen(PanelViewActivity.class);
        waitForText("NEO0000001-PV1");
        // at 16:00 each of the two panels gives half the NEO's 400 W at half the midday sun
        assertTrue(run.screenText().contains("100\nNEO0000001-PV1\nW\n100\nNEO0000001-PV2"));
    }
}
