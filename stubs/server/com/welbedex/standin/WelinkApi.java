package com.welbedex.standin;

import org.json.JSONArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor server's RF endpoints of Welink-capable dataloggers (part of
 * VendorServer): the RF devices each one hears with their signal, as last reported
 * (getRFDeviceList) and read live from the datalogger (readRFDeviceList, "501" when it is offline);
 * the Welink devices bound to it (readWelinkNeoDevice, while it is online) and adding or removing
 * them (setWelinkNeoDevice, "ADD:" or "DEL:" and type-mode-sn entries joined by "&").
 */
public class WelinkApi {
    /** RF devices per datalogger serial number: rows of deviceSN and invSignal. */
    public final Map<String, JSONArray> rf = new ConcurrentHashMap<>();
    /** Dataloggers that answer a live read. */
    public final Map<String, Boolean> online = new ConcurrentHashMap<>();
    /** Welink devices per datalogger: serial number to "type-mode-status" (status 1: bound). */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();

    static WelinkApi register(VendorServer s) {
        WelinkApi api = new WelinkApi();
        s.sessionRoute("/componentsApi/getRFDeviceList", r -> {
            JSONArray rows = api.rf.get(r.param("datalogSn"));
            return rows == null ? VendorServer.result(0, null, "") : VendorServer.result(1, rows, "");
        });
        s.sessionRoute("/componentsApi/readRFDeviceList", r -> {
            JSONArray rows = api.rf.get(r.param("datalogSn"));
            if (rows == null || !api.online.getOrDefault(r.param("datalogSn"), false)) {
                return VendorServer.result(0, null, "501");
            }
            return VendorServer.result(1, rows, "");
        });
        s.sessionRoute("/componentsApi/readWelinkNeoDevice", r -> {
            Map<String, String> bound = api.devices.get(r.param("datalogSn"));
            if (bound == null || !api.online.getOrDefault(r.param("datalogSn"), false)) {
                return VendorServer.result(0, null, "");
            }
            StringBuilder list = new StringBuilder("DEV:");
            for (Map.Entry<String, String> e : bound.entrySet()) {
                list.append(list.length() > 4 ? "&" : "").append(e.getValue()).append('-').append(e.getKey());
            }
            return VendorServer.result(1, list.toString(), "");
        });
        s.sessionRoute("/componentsApi/setWelinkNeoDevice", r -> {
            Map<String, String> bound = api.devices.get(r.param("datalogSn"));
            String value = r.param("value");
            if (bound == null || value == null || value.indexOf(':') < 0) return VendorServer.result(0, null, "");
            boolean add = value.startsWith("ADD:");
            for (String entry : value.substring(value.indexOf(':') + 1).split("&")) {
                String[] parts = entry.split("-");
                if (parts.length != 3) return VendorServer.result(0, null, "");
                if (add) bound.put(parts[2], parts[0] + "-" + parts[1] + "-1");
                else bound.remove(parts[2]);
            }
            return VendorServer.result(1, null, "");
        });
        return api;
    }
}
