package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.LineChart;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.welink.panel.PanelDataActivity;
import com.welbedex.shinephone.server.activity.welink.panel.PanelViewActivity;

import org.junit.Test;

/** A plant with NEO micro inverters shows the panel entrance; the panel layout shows each PV module. */
public class PanelViewTest extends PlantsJobTest {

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
        // the panels are drawn in the window, under the date
        com.otaliastudios.zoom.ZoomLayout zoom = run.view(R.id.zoom_layout);
        assertTrue(top(zoom) + zoom.getScaledPanY() + run.view(R.id.rv_panel_modules).getHeight() * zoom.getRealZoom() <= zoom.getRootView().getHeight());

        // its data: PV1 gives half the NEO's 400 W at noon
        run.current.finish();
        run.waitForScreen(MainActivity.class);
        run.tap(R.id.ll_panel_data);
        run.waitForScreen(PanelDataActivity.class);
        run.waitFor("curve", () -> run.current.findViewById(R.id.line_chart) != null && ((LineChart) run.view(R.id.line_chart)).getData() != null);
        assertEquals(200, ((LineChart) run.view(R.id.line_chart)).getData().getDataSetByIndex(0).getYMax(), 0.01);
    }

    @Test
    public void panelDataTurnsWithThePhone() {
        addDevice("NEO0000001", "inverter", "neo", "1", "power", "400");
        home();
        run.waitFor("panel entrance", () -> run.current.<android.view.View>findViewById(R.id.panel_entrance).isShown());
        run.tap(R.id.ll_panel_data);
        run.waitForScreen(PanelDataActivity.class);
        run.waitFor("curve", () -> run.current.findViewById(R.id.line_chart) != null && ((LineChart) run.view(R.id.line_chart)).getData() != null);

        run.turnThePhone();
        run.waitFor("curve after the turn", () -> run.current.findViewById(R.id.line_chart) != null && ((LineChart) run.view(R.id.line_chart)).getData() != null);
        assertEquals(200, ((LineChart) run.view(R.id.line_chart)).getData().getDataSetByIndex(0).getYMax(), 0.01);
    }
}
