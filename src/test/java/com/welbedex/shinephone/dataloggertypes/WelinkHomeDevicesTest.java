package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.plants.PlantsJobTest;
import com.welbedex.shinephone.welink.activity.WelinkAddDevActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device list's datalogger menu ("Home devices") of an online Welink-capable datalogger
 * lists the Welink devices bound to it; a typed serial number (letters and digits only) is added
 * through the server.
 */
public class WelinkHomeDevicesTest extends PlantsJobTest {

    @Test
    public void addsAWelinkDevice() {
        String sn = "WLN0000044";
        plant().devices.get(0).put("datalogSn", sn);
        plant().devices.get(0).put("datalogType", "44");
        // The LinkedHashMap keeps insertion order, so the bound devices stay in the order they
        // were put in.
        Map<String, String> bound = new LinkedHashMap<>();
        bound.put("MIC0000001", "1-0-1");
        run.server.welinks.devices.put(sn, bound);
        // With the online flag set, the menu entry opens the device screen rather than the
        // connection screen.
        run.server.welinks.online.put(sn, true);
        openDeviceList();
        waitForText(sn);
        run.tapText(sn);
        run.waitFor("options", () -> run.dialog() != null);
        run.tapText(run.current.getString(R.string.welink_home_device));
        run.waitForScreen(WelinkAddDevActivity.class);
        waitForText("MIC0000001");

        EditText input = run.view(R.id.et_input_sn);
        run.type(input, "MIC-02");
        // The editor action stands in for the keyboard's Next key, and the dash in "MIC-02" brings
        // up the letters-and-digits toast.
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals(run.current.getString(R.string.Only_numbers_letters), ShadowToast.getTextOfLatestToast());
        // The lowercase input passes the check, yet the server map is expected to get "MIC0000002"
        // in upper case.
        run.type(input, "mic0000002");
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        run.tap(R.id.bt_add);
        run.waitFor("added", () -> "1-0-1".equals(bound.get("MIC0000002")));
        // Two rows are expected: the seeded device plus the one just added.
        run.waitFor("listed", () -> ((androidx.recyclerview.widget.RecyclerView) run.view(R.id.rlv_device_added)).getAdapter().getItemCount() == 2);
    }
}
