/*
 * Keeps device rows, control settings and each datalogger's last set request in concurrent maps,
 * seeds device rows for SN and settings for SN and WILAN_PRO_SN, and answers session routes from
 * them. Listing gives an unknown datalogger an empty array. Adding refuses a repeated RF stick, or
 * a repeated RS485 channel and address. Deleting with isOnlyDatalog "2" removes the matching rows;
 * any other value drops the datalogger's whole entry. Setting stores the request's params under
 * its paramType, and reads answer "does not exist" for a datalogger without settings.
 */
package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor server's GroHome Manager endpoints (part of VendorServer): the RF and
 * RS485 sub-devices of a manager datalogger (list, add, delete) and its control settings (read
 * all, set one "paramType" with param1..paramN); a WiLan-X2 Pro's PV-linkage settings take the
 * same shapes.
 */
public class GrohomeManagerApi {
    public static final String SN = "GHM0000001";
    public static final String WILAN_PRO_SN = "WXP0000001";
    /** Sub-devices of each manager: datalogger serial number to device rows (as the list returns them). */
    public final Map<String, JSONArray> devices = new ConcurrentHashMap<>();
    /** Control settings of each manager, as readManageSetData returns them. */
    public final Map<String, JSONObject> settings = new ConcurrentHashMap<>();
    /** The last set of each manager: paramType and its params. */
    public final Map<String, Map<String, String>> lastSet = new ConcurrentHashMap<>();

    static GrohomeManagerApi register(VendorServer s) {
        GrohomeManagerApi api = new GrohomeManagerApi();
        try {
            api.devices.put(SN, new JSONArray().put(new JSONObject().put("type", 1).put("rfStickSn", "RFS0000001")
                    .put("deviceSn", "INV0000001").put("deviceModel", "MIN 3000TL-X").put("deviceType", 1).put("status", 1)
                    .put("pairstep", 3).put("rfSignal", "-60")));
            api.settings.put(SN, new JSONObject().put("backflowEnable", 1).put("backflowPtogridLimit", "500.0")
                    .put("backflowPtouserLimit", "6000.0").put("failureProtectionTime", 120).put("failureProtectionPower", 0)
                    .put("pvLinkageRegulationMode", 2).put("boostLoadPriority", "0").put("touModeTimeList", new JSONArray())
                    .put("backflowTime1", new JSONArray().put("08:00").put("12:00").put("1").put("0").put("7"))
                    .put("chargerGunTimeList", new JSONArray().put(new JSONArray().put(new JSONObject().put("enable", "0")
                            .put("startTime", "01:00").put("endTime", "05:00").put("echarge", "10000").put("pcharge", "7000")
                            .put("repeatRule", "1"))).put(new JSONArray())));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        s.sessionRoute("/newTwoDeviceAPI.do?op=getDatalogDeviceManageList", r -> VendorServer.result(1, api.list(r.param("datalogSn")), ""));
        s.sessionRoute("/newTwoDeviceAPI.do?op=addDatalogDeviceManageRF", r -> api.add(r.param("datalogSn"), new JSONObject()
                .put("type", 1).put("rfStickSn", r.param("rfStickSn")).put("deviceSn", r.param("rfStickSn"))
                .put("deviceType", Integer.parseInt(r.param("deviceType"))).put("status", 0).put("pairstep", 1)));
        s.sessionRoute("/newTwoDeviceAPI.do?op=addDatalogDeviceManage485", r -> api.add(r.param("datalogSn"), new JSONObject()
                .put("type", 0).put("rfStickSn", "/").put("deviceSn", "/").put("deviceType", Integer.parseInt(r.param("deviceType")))
                .put("channel485", Integer.parseInt(r.param("channel485"))).put("address485", Integer.parseInt(r.param("address485")))
                .put("status", 0)));
        s.sessionRoute("/newTwoDeviceAPI.do?op=delDatalogDeviceManageList", r -> {
            // isOnlyDatalog 0/1 deletes the datalogger itself: it leaves the datalogger lists too
            if (!"2".equals(r.param("isOnlyDatalog")) && api.devices.containsKey(r.param("datalogSn"))) s.plants.deletedDatalogs.add(r.param("datalogSn"));
            return api.delete(r);
        });
        s.sessionRoute("/newTwoDeviceAPI.do?op=readManageSetData", r -> {
            JSONObject values = api.settings.get(r.param("datalogSn"));
            return values == null ? new JSONObject().put("success", false).put("msg", "The datalogger does not exist").toString()
                    : new JSONObject().put("success", true).put("msg", "").put("obj", values).toString();
        });
        s.sessionRoute("/newTwoDeviceAPI.do?op=setManageSetData", api::set);
        try {
            api.settings.put(WILAN_PRO_SN, new JSONObject().put("phaseAdjustMode", "1").put("pvLinkageRegulationMode", 0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        s.sessionRoute("/newTwoDeviceAPI.do?op=readPVLinkageAllParam", r -> {
            JSONObject values = api.settings.get(r.param("datalogSn"));
            return VendorServer.result(values == null ? 0 : 1, values, values == null ? "The datalogger does not exist" : "");
        });
        s.sessionRoute("/newTwoDeviceAPI.do?op=setPVLinkageParam", api::set);
        return api;
    }

    private JSONArray list(String sn) {
        JSONArray rows = devices.get(sn);
        return rows == null ? new JSONArray() : rows;
    }

    private String add(String sn, JSONObject device) throws Exception {
        if (!devices.containsKey(sn)) return VendorServer.result(0, null, "The datalogger does not exist");
        JSONArray rows = devices.get(sn);
        String key = device.getString("rfStickSn");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            boolean same = device.getInt("type") == 1 ? key.equals(row.optString("rfStickSn"))
                    : row.optInt("type", -1) == 0 && row.optInt("channel485") == device.getInt("channel485") && row.optInt("address485") == device.getInt("address485");
            if (same) return VendorServer.result(0, null, "The device already exists");
        }
        rows.put(device);
        return VendorServer.result(1, null, "");
    }

    private String delete(VendorServer.Request r) throws Exception {
        JSONArray rows = devices.get(r.param("datalogSn"));
        if (rows == null) return new JSONObject().put("success", false).put("msg", "The datalogger does not exist").toString();
        if ("2".equals(r.param("isOnlyDatalog"))) {
            for (int i = rows.length() - 1; i >= 0; i--) {
                JSONObject row = rows.getJSONObject(i);
                String stick = "/".equals(row.optString("rfStickSn")) ? row.optString("deviceSn") : row.optString("rfStickSn");
                // RS485 devices (all "/") are told apart by their channel and address
                boolean same485 = row.optInt("type") != 0 || String.valueOf(row.optInt("channel485")).equals(r.param("channel485"))
                        && String.valueOf(row.optInt("address485")).equals(r.param("address485"));
                if (stick.equals(r.param("rfStickSn")) && String.valueOf(row.optInt("type")).equals(r.param("type")) && same485) rows.remove(i);
            }
        } else {
            devices.remove(r.param("datalogSn"));
        }
        return new JSONObject().put("success", true).put("msg", "").toString();
    }

    private String set(VendorServer.Request r) throws Exception {
        String sn = r.param("datalogSn");
        JSONObject values = settings.get(sn);
        if (values == null) return new JSONObject().put("success", false).put("msg", "The datalogger does not exist").toString();
        Map<String, String> params = new LinkedHashMap<>(r.params);
        lastSet.put(sn, params);
        String type = r.param("paramType");
        if ("touModeTimeSet".equals(type) || type.startsWith("chargerGunTime")) {
            JSONArray periods = new JSONArray();
            for (int i = 1; !r.param("param" + i).isEmpty(); i++) periods.put(new JSONObject(r.param("param" + i)));
            if (type.startsWith("chargerGunTime")) {
                values.getJSONArray("chargerGunTimeList").put(Integer.parseInt(type.substring(14)) - 1, periods);
            } else {
                values.put("touModeTimeList", periods);
            }
        } else if ("backflowTime".equals(type)) {
            for (int i = 1; i <= 5; i++) values.put("backflowTime" + i, new JSONArray(r.param("param" + i)));
        } else if (!type.isEmpty() && !r.param("param1").isEmpty()) {
            // the GroBoost load priority is read back under its stored name
            values.put("boostPriority".equals(type) ? "boostLoadPriority" : type, r.param("param1"));
        }
        return new JSONObject().put("success", true).put("msg", "").toString();
    }
}
