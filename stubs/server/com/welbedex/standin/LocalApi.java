package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the vendor's end-user API of the local tools: the inverters of a plant that Tigo
 * optimizers can be configured on (every device of the plant with a serial number, meters aside).
 * An unknown plant gets an empty list.
 */
public class LocalApi {

    static LocalApi register(VendorServer s) {
        LocalApi api = new LocalApi();
        s.sessionRoute("/newAPPTigoAPI.do?op=getTigoInvSnList", api::tigoInvSnList);
        return api;
    }

    String tigoInvSnList(VendorServer.Request r) throws Exception {
        JSONArray sns = new JSONArray();
        VendorServer.Plant plant = PlantApi.plant(r.account, r.param("plantId"));
        if (plant != null) {
            for (Map<String, String> device : plant.devices) {
                if (device.get("deviceSn") != null && !"meter".equals(device.get("deviceType"))) sns.put(device.get("deviceSn"));
            }
        }
        return new JSONObject().put("result", 1).put("obj", sns).toString();
    }
}
