package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the vendor's end-user API of the local tools: the inverters of a plant that Tigo
 * optimizers can be configured on (the devices the plant's device list names inverters).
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
                if (device.get("deviceSn") != null && !String.valueOf(device.get("deviceType")).toLowerCase().matches("storage|mix|spa3000|meter|ammeter|bat|wit|pidbox|sph|ogb")) sns.put(device.get("deviceSn"));
            }
        }
        return new JSONObject().put("result", 1).put("obj", sns).toString();
    }
}
