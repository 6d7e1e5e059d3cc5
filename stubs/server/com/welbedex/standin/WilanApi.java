/*
 * Seeds one fixed datalogger with two inverter rows, then registers session routes that list a
 * datalogger's rows by serial and delete the first row matching a device serial under any
 * datalogger.
 */
package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor server's ShineWiLan-X2 endpoints (part of VendorServer): the inverters
 * and storages under a WiLan-X2 datalogger, and deleting one of them.
 */
public class WilanApi {
    public static final String SN = "WLX0000001";
    /** Devices under each WiLan-X2: datalogger serial number to rows (as the list returns them). */
    public final Map<String, JSONArray> devices = new ConcurrentHashMap<>();

    static WilanApi register(VendorServer s) {
        WilanApi api = new WilanApi();
        try {
            api.devices.put(SN, new JSONArray()
                    .put(new JSONObject().put("deviceSn", "TLX0000001").put("deviceType", "tlx").put("status", "1").put("mode", "1")
                            .put("isMasterMachine", 1).put("channel485", 1).put("address485", 1))
                    .put(new JSONObject().put("deviceSn", "TLX0000002").put("deviceType", "tlx").put("status", "-1").put("mode", "0")
                            .put("isMasterMachine", 0).put("channel485", 1).put("address485", 2)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        s.sessionRoute("/newTwoDeviceAPI.do?op=getShineWilanDeviceList", r -> {
            JSONArray rows = api.devices.get(r.param("datalogSn"));
            return rows == null ? VendorServer.result(0, null, "The datalogger does not exist") : VendorServer.result(1, rows, "");
        });
        s.sessionRoute("/newTwoDeviceAPI.do?op=delShineWilanDeviceBySn", r -> {
            for (JSONArray rows : api.devices.values()) {
                for (int i = rows.length() - 1; i >= 0; i--) {
                    if (rows.getJSONObject(i).getString("deviceSn").equals(r.param("deviceSn"))) {
                        rows.remove(i);
                        return VendorServer.result(1, null, "");
                    }
                }
            }
            return VendorServer.result(0, null, "The device does not exist");
        });
        return api;
    }
}
