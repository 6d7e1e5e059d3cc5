package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssUserDeticalTotalV2Activity;
import com.welbedex.shinephone.oss.plant.OssPlantListActivty;

import org.junit.Test;

/** M2: the OSS plant list of the customers' plants, and a plant's detail. */
public class M2PlantListTest extends OssJobTest {

    @Test
    public void plantListOpensThePlantDetail() throws Exception {
        garagePlant();
        run.server.plants.info(run.server.accounts.get("solaruser"), "1001").put("nominalPower", 8420);
        run.server.accounts.get("solaruser").agentCode = "HLX55";
        fromHome(R.id.vPlantTitle);
        run.waitForScreen(OssPlantListActivty.class);
        waitForText("Sunny Roof");
        titlesStandOverTheirCells(R.id.rvMainHeader, R.id.rvMain);
        // sorted by energy today, up: the garage's 1 kWh comes first
        run.tap(R.id.tv_sort);
        run.tapInPopup(run.current.getString(R.string.今日发电));
        run.tapInPopup(run.current.getString(R.string.ele_asc));
        run.waitFor("sorted", () -> run.screenText().indexOf("Garage Roof") < run.screenText().indexOf("Sunny Roof"));

        run.tapText("Sunny Roof");
        run.waitForScreen(OssUserDeticalTotalV2Activity.class);
        waitForText("solaruser");
        assertTrue(run.screenText(), run.screenText().contains("HLX55"));
        assertTrue(run.screenText(), run.screenText().contains("8.42"));
    }

    @Test
    public void aPlantNameMatchingNothingListsNoPlant() {
        search(R.string.电站搜索, R.id.et_plant_name, "Moon Base");
        run.waitForScreen(OssPlantListActivty.class);
        run.waitFor("plant request", () -> run.server.log.contains("/api/v3/plant/plantList"));
        run.waitFor("list shown", () -> !run.screenText().contains("Sunny Roof"));
    }
}
