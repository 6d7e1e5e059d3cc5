/*
 * Tests the plant edit screen, which openEdit reaches from the plant list through Sunny Roof's
 * detail. openEdit returns once the name field holds the loaded plant. The Australian tests change
 * the server's plant info object before openEdit, so the screen loads those fields. After saving,
 * the assertions read that same object back, expecting the save to have changed it. Saves are
 * detected by polling the account's plant name or the request log.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssUserDeticalTotalV2Activity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssPlantManagerDeticalEditActivity;
import com.welbedex.shinephone.oss.plant.OssPlantListActivty;

import org.json.JSONObject;
import org.junit.Test;

/** From a plant's detail the installer edits the plant; a plant needs a name. */
public class OssEditPlantTest extends OssJobTest {

    private void openEdit() {
        fromHome(R.id.vPlantTitle);
        run.waitForScreen(OssPlantListActivty.class);
        waitForText("Sunny Roof");
        run.tapText("Sunny Roof");
        run.waitForScreen(OssUserDeticalTotalV2Activity.class);
        run.tapText(run.current.getString(R.string.fragment1_edit));
        run.waitForScreen(OssPlantManagerDeticalEditActivity.class);
        // The edit screen loads the plant before it can be edited, so the test waits until the
        // name field holds the plant's name.
        run.waitFor("plant loaded", () -> "Sunny Roof".equals(text(R.id.etPlantName)));
    }

    @Test
    public void installerRenamesAPlant() throws Exception {
        openEdit();
        // the plant's city and currency show, and are kept by the save
        assertEquals("Amsterdam", text(R.id.etCity));
        // The currency shows as "EUR(€)", but the server keeps only the id "EUR", as checked after
        // the save.
        assertEquals("EUR(€)", text(R.id.tvUnit));
        run.type(R.id.etPlantName, "Sunny Roof East");
        run.tap(R.id.tvRight);
        run.waitFor("saved", () -> "Sunny Roof East".equals(run.server.accounts.get("solaruser").plants.get(0).name));
        JSONObject plant = run.server.plants.info(run.server.accounts.get("solaruser"), "1001");
        assertEquals("Amsterdam", plant.getString("city"));
        assertEquals("EUR", plant.getString("formulaMoneyUnitId"));
    }

    /** An Australian plant: its NMI changed and a location typed by hand are kept, with its state. */
    @Test
    public void anAustralianPlantKeepsItsNmiStateAndTypedLocation() throws Exception {
        // The info object is changed before the screen opens, so the edit loads an Australian
        // plant. The same reference is read after the save.
        JSONObject plant = run.server.plants.info(run.server.accounts.get("solaruser"), "1001")
                .put("country", "Australia").put("state", "NSW").put("plantNmi", "4102345678");
        openEdit();
        // The server's "NSW" must show as the full state name.
        run.waitFor("state shown", () -> "New South Wales".equals(text(R.id.tvState)));
        run.type(R.id.etNmi, "4102999999");
        typeLocation(R.id.llLocation, "Sydney", "-33.86", "151.21");
        run.tap(R.id.tvRight);
        // The test waits only for the edit call to appear in the log, then reads the fields.
        run.waitFor("saved", () -> run.server.log.contains("/api/v3/plant/plantEdit"));
        assertEquals("4102999999", plant.getString("plantNmi"));
        assertEquals("NSW", plant.getString("state"));
        assertEquals("-33.86", plant.getString("plant_lat"));
        assertEquals("151.21", plant.getString("plant_lng"));
    }

    /** An Australian plant on its grid protocol's second host: the edit shows that host. */
    @Test
    public void anAustralianPlantShowsItsGridHost() throws Exception {
        // A protocolId, grid company and grid server URL are seeded, and the host field is
        // expected to show that URL.
        run.server.plants.info(run.server.accounts.get("solaruser"), "1001")
                .put("country", "Australia").put("state", "NSW").put("protocolId", "1")
                .put("gridCompany", "Ausgrid").put("gridServerUrl", "csip.endeavour.example");
        openEdit();
        // The host depends on the grid protocol list reply, so the test first waits for that
        // request in the log and then for loading to finish.
        run.waitFor("grid companies", () -> run.server.log.stream().anyMatch(k -> k.contains("gridProtocolList")));
        com.welbedex.shinephone.AppRun.waitLoaded(); // their reply shown
        assertEquals("csip.endeavour.example", text(R.id.tv_server_host));
    }

    @Test
    public void anEmptyNameIsRefused() {
        openEdit();
        run.type(R.id.etPlantName, "");
        run.tap(R.id.tvRight);
        // The test waits for either a request or a dialog. Whichever happened, the server's plant
        // name must still be the old one.
        run.waitFor("answer", () -> run.server.log.contains("/api/v3/plant/plantEdit") || run.dialog() != null);
        assertEquals("Sunny Roof", run.server.accounts.get("solaruser").plants.get(0).name);
    }
}
