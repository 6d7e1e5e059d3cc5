/*
 * Shows the energy used by PV linkage and the current power split between PV, linked devices,
 * other loads and the grid. onCreate sends two requests to the same endpoint, differing only by
 * cmd. Each reply updates its own TextView, so the order in which they come back doesn't matter.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The energy the PV linkages used, and the power flowing now: PV, linked devices, other loads
 * and the grid.
 */
public class SmartHomeEnergyActivity extends BaseActivity {
    private TextView tvEnergy, tvPower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_home_energy);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.光伏联动电量));
        tvEnergy = findViewById(R.id.tv_energy);
        tvPower = findViewById(R.id.tv_power);
        request("totalEnergy");
        request("linkStatus");
    }

    /**
     * Builds the JSON body cmd, userId and lan, in that order because LinkedHashMap keeps
     * insertion order. The callback captures cmd to know which view the reply belongs to.
     */
    private void request(String cmd) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cmd", cmd);
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("lan", MyUpdateUtils.getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.getLinkStatus(), SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject data = object.optJSONObject("data");
                    // A non-zero code or a missing data object leaves the view as it was. A
                    // missing code makes getInt throw, which the catch below swallows.
                    if (object.getInt("code") != 0 || data == null) return;
                    // Only the "totalEnergy" command fills the energy line; any other command is
                    // read as the link-status power breakdown.
                    if ("totalEnergy".equals(cmd)) {
                        tvEnergy.setText(data.optString("energy") + " kWh");
                    } else {
                        // One line per source, each value taken as text from the reply plus " W";
                        // for example, pvPower "1200" shows as the PV label, ": 1200 W". A missing
                        // key shows as an empty value.
                        tvPower.setText(getString(R.string.m光伏) + ": " + data.optString("pvPower") + " W\n"
                                + getString(R.string.光伏联动功率) + ": " + data.optString("linkPower") + " W\n"
                                + getString(R.string.其他负载功率) + ": " + data.optString("otherPower") + " W\n"
                                + getString(R.string.grid) + ": " + data.optString("pacToGrid") + " W");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }
}
