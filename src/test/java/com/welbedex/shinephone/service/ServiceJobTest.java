package com.welbedex.shinephone.service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.plants.PlantsJobTest;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.standin.ServiceApi;

import org.json.JSONObject;

/**
 * A service job: "solaruser" logs in from the launcher to the main screen and opens a bottom tab
 * (3 service, 4 me) as the user taps it.
 */
public abstract class ServiceJobTest extends PlantsJobTest {

    protected ServiceApi service() {
        return run.server.service;
    }

    /** Logs in and shows the tab of the radio button; returns its fragment once it has a view. */
    protected Fragment tab(int radioButton, Class<? extends Fragment> fragment) {
        logInAs(MainActivity.class);
        return showTab(radioButton, fragment);
    }

    /** Taps the bottom tab of the main screen; returns its fragment once it has a view. */
    protected Fragment showTab(int radioButton, Class<? extends Fragment> fragment) {
        run.waitForScreen(MainActivity.class);
        run.tap(radioButton);
        run.waitFor(fragment.getSimpleName(), () -> shown(fragment) != null);
        return shown(fragment);
    }

    private Fragment shown(Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden() && f.getView() != null) return f;
        }
        return null;
    }

    /** A work order the user asked for (OSS work orders), repair of the plant's inverter. */
    protected JSONObject addOrder(int id, int status, String title) throws Exception {
        JSONObject order = new JSONObject().put("id", id).put("workOrder", "GD" + id).put("title", title).put("status", status)
                .put("type", 2).put("serviceType", 1).put("groupId", 2).put("customerName", "solaruser").put("contact", "13800000000")
                .put("address", "Zonnestraat 1").put("remarks", "Error 102 since Monday").put("jobId", "solaruser")
                .put("engineerName", "Engineer One").put("engineerphone", "13900000001").put("deviseSerialNumber", "INV0000001")
                .put("lastUpdateTime", "2024-06-01 10:00:00").put("completeTime", "2024-06-02 16:00:00").put("completeState", 2)
                .put("serviceReport", new JSONObject().put("projectName", "Sunny Roof"));
        run.server.oss.orders.put(id, order);
        return order;
    }
}
