package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor server's ShineMaster-4GX system settings (part of VendorServer): all
 * settings of a logger at once, and a JSON set of one category ("type") whose "jsonValue" fields
 * replace the stored ones.
 */
public class ShineMasterApi {
    public static final String SN = "SM40000001";
    /** Settings of each ShineMaster-4GX, as readSystemAllParam returns them. */
    public final Map<String, JSONObject> settings = new ConcurrentHashMap<>();

    static ShineMasterApi register(VendorServer s) {
        ShineMasterApi api = new ShineMasterApi();
        try {
            api.settings.put(SN, new JSONObject().put("workMode", "0").put("touTimeList", new JSONArray()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        s.sessionRoute("/newTwoDeviceAPI.do?op=readSystemAllParam", r -> {
            JSONObject values = api.settings.get(r.param("datalogSn"));
            return values == null ? VendorServer.result(0, null, "The datalogger does not exist") : VendorServer.result(1, values, "");
        });
        s.sessionRoute("/newTwoDeviceAPI.do?op=setSystemAllParam", r -> {
            JSONObject values = api.settings.get(r.param("datalogSn"));
            if (values == null) return VendorServer.result(0, null, "The datalogger does not exist");
            JSONObject set = r.json.getJSONObject("jsonValue");
            for (Iterator<String> keys = set.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, set.get(key));
            }
            return VendorServer.result(1, null, "");
        });
        return api;
    }
}
