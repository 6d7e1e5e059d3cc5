/*
 * Covers adding a plant from the plant list's menu. Each test reaches the add screen through
 * openAdd, fills the form and taps the title bar's right-hand action. It then checks the test
 * server's account and plant records rather than the screen. The two adding tests poll until the
 * user's plant count rises from one to two and read the new plant at index 1. The refusal test
 * checks that the count stays at one and that the add endpoint never appears in the server's
 * request log.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.v3.OssAddPlantActivity;
import com.welbedex.shinephone.oss.plant.OssPlantListActivty;
import com.welbedex.shinephone.server.activity.CountryActivity;

import org.json.JSONObject;
import org.junit.Test;

/** The installer adds a plant for a user: user, name, power and country chosen, then sent. */
public class OssAddPlantTest extends OssJobTest {

    /** The plant list's menu offers adding a plant. */
    private OssAddPlantActivity openAdd() {
        fromHome(R.id.vPlantTitle);
        run.waitForScreen(OssPlantListActivty.class);
        run.tapMenu(R.id.setting);
        run.tapInPopup(run.current.getString(R.string.AddPlantActivity_add_plant));
        run.waitForScreen(OssAddPlantActivity.class);
        return (OssAddPlantActivity) run.current;
    }

    @Test
    public void installerAddsAPlantForAUser() {
        OssAddPlantActivity screen = openAdd();
        run.tapText(screen.getString(R.string.所属用户));
        pick("solaruser");
        assertTrue(run.screenText().contains("solaruser"));

        run.type(R.id.etPlantName, "Garage Roof");
        run.type(R.id.etPower, "4200");
        run.tap(R.id.llCountry);
        run.waitForScreen(CountryActivity.class);
        CountryActivity countries = (CountryActivity) run.current;
        waitForText("Netherlands");
        run.tapText("Netherlands");
        // The country picker is a separate activity, and its result is handed back to the add
        // screen here before the city field is typed.
        returnResult(countries);
        run.type(R.id.etCity, "Utrecht");

        run.tap(R.id.tvRight);
        // The add goes through the server, so the test polls until the account holds two plants:
        // the existing one plus the new one at index 1.
        run.waitFor("plant added", () -> run.server.accounts.get("solaruser").plants.size() == 2);
        assertEquals("Garage Roof", run.server.accounts.get("solaruser").plants.get(1).name);
        // The city is read from the server's per-plant info map, keyed by the new plant's id, not
        // from the account's plant entry.
        assertEquals("Utrecht", run.server.plants.info.get(run.server.accounts.get("solaruser").plants.get(1).id).optString("city"));
        // no address sent and no location chosen: the plant keeps the latitude sent, and no address
        JSONObject added = run.server.plants.info.get(run.server.accounts.get("solaruser").plants.get(1).id);
        // optString returns "" for a missing key, so this passes whether the address was sent
        // empty or not sent at all.
        assertEquals("", added.optString("plantAddress"));
        assertEquals("-1.0", added.optString("plant_lat"));
    }

    /** An Australian plant with its NMI, state and a location typed by hand: the plant keeps them. */
    @Test
    public void anAustralianPlantKeepsItsNmiStateAndTypedLocation() {
        OssAddPlantActivity screen = openAdd();
        run.tapText(screen.getString(R.string.所属用户));
        pick("solaruser");
        run.type(R.id.etPlantName, "Garage Roof");
        run.type(R.id.etPower, "4200");
        run.tap(R.id.llCountry);
        run.waitForScreen(CountryActivity.class);
        CountryActivity countries = (CountryActivity) run.current;
        waitForText("Australia");
        run.tapText("Australia");
        returnResult(countries);
        run.type(R.id.etNmi, "4102345678");
        run.tap(R.id.llState);
        waitForText("New South Wales");
        run.tapText("New South Wales");
        // The state is picked by its full name and confirmed. The server later holds "NSW", so the
        // screen maps between the full name and the abbreviation.
        run.tapText(screen.getString(R.string.confirm));
        // Place name, latitude and longitude are typed as strings, and the assertions below expect
        // the same strings back.
        typeLocation(R.id.llLocation, "Sydney", "-33.86", "151.21");

        run.tap(R.id.tvRight);
        run.waitFor("plant added", () -> run.server.accounts.get("solaruser").plants.size() == 2);
        JSONObject added = run.server.plants.info.get(run.server.accounts.get("solaruser").plants.get(1).id);
        assertEquals("-33.86", added.optString("plant_lat"));
        assertEquals("151.21", added.optString("plant_lng"));
        assertEquals("NSW", added.optString("state"));
        assertEquals("4102345678", added.optString("plantNmi"));
    }

    @Test
    public void withoutAUserNothingIsSent() {
        openAdd();
        run.type(R.id.etPlantName, "Garage Roof");
        run.tap(R.id.tvRight);
        // Still one plant: without a user nothing was sent, which is checked both by the count and
        // by the add endpoint's absence from the request log.
        assertEquals(1, run.server.accounts.get("solaruser").plants.size());
        assertTrue(!run.server.log.contains("/api/v3/plant/addPlant"));
    }
}
