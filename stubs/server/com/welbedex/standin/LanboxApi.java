package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor server's ShineLanBox-X2 endpoints (part of VendorServer): the RS485
 * devices under a LanBox-X2, adding one by its RS485 address, deleting one.
 */
public class LanboxApi {
    public static final String SN = "LBX0000001";
    /** Devices under each LanBox-X2: datalogger serial number to rows (as the list returns them). */
    public final Map<String, JSONArray> devices = new ConcurrentHashMap<>();

    static LanboxApi register(VendorServer s) {
        LanboxApi api = new LanboxApi();
        api.devices.put(SN, new JSONArray());
        s.sessionRoute("/newTwoDeviceAPI.do?op=getDatalogDeviceLanBoxList", r -> {
            JSONArray rows = api.devices.get(r.param("datalogSn"));
            return VendorServer.result(rows == null ? 0 : 1, rows == null ? new JSONArray() : rows, "");
        });
        s.sessionRoute("/newTwoDeviceAPI.do?op=addDatalogDeviceManage", r -> {
            JSONArray rows = api.devices.get(r.param("datalogSn"));
            if (rows == null) return VendorServer.result(0, null, "The datalogger does not exist");
            String address = r.param("address485");
            for (int i = 0; i < rows.length(); i++) {
                if (address.equals(rows.getJSONObject(i).getString("address485"))) return VendorServer.result(0, null, "The device already exists");
            }
            // not heard from yet (no serial number read from it): offline, "-1" in the list's status
            rows.put(new JSONObject().put("type", "0").put("deviceType", "1").put("channel485", "1").put("address485", address)
                    .put("rfStickSn", "/").put("deviceSn", "").put("status", "-1").put("datalogSn", r.param("datalogSn")));
            return VendorServer.result(1, null, "");
        });
        s.sessionRoute("/newTwoDeviceAPI.do?op=delDatalogDeviceLanBoxList", r -> {
            JSONArray rows = api.devices.get(r.param("datalogSn"));
            // isOnlyDatalog 0/1 (the device list, also for WiLan dataloggers) deletes the datalogger itself, 2 one device
            if (!"2".equals(r.param("isOnlyDatalog"))) {
                api.devices.remove(r.param("datalogSn"));
                s.plants.deletedDatalogs.add(r.param("datalogSn"));
            } else if (rows != null) {
                for (int i = rows.length() - 1; i >= 0; i--) {
                    if (rows.getJSONObject(i).getString("address485").equals(r.param("address485"))) rows.remove(i);
                }
            }
            return new JSONObject().put("success", "true").put("msg", "").toString();
        });
        return api;
    }
}
