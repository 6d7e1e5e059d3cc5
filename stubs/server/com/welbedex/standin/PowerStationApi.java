/*
 * Imitates the power-station device endpoints by registering routes on a VendorServer and
 * answering them from stations held in memory, seeded at registration with three stations of one
 * account in plant 1001 and one microinverter there. Route handlers look a station up by deviceSn,
 * through station() for any station or owned() for one the asking account holds, and reply with
 * JSON. deviceSet checks and writes a switch or setting and, once a PowerStationMqtt is assigned
 * to mqtt, reports the new state through it. Upgrade progress starts at 0 in doUpgrade and moves
 * on only when uploadInfo is called, by 25 per call up to 100.
 */
package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the power-station (CES) API of the portable power stations (Infinity 1300, 2000,
 * 1300 Pro): /smartDeviceApi/imqtt/... on the host AppPrefsUtils.getCesUrl() names, plus the two
 * end-user calls it needs (the microinverters of a plant). It keeps the stations of the accounts:
 * live data as the station reports it, settings, smart-PV schedule, plant and upgrade. Settings and
 * switches the app writes change that state, and the station reports its new data over MQTT
 * (PowerStationMqtt) when a broker runs.
 */
public class PowerStationApi {

    /** A portable power station. */
    public static class Station {
        public String sn;
        /** The InfinityDevType name, e.g. "INFINITY_2000". */
        public String type;
        public String owner;
        public String name;
        public String plantId = "";
        /** Live data, as PowerBean reads it. */
        public final JSONObject data = new JSONObject();
        /** Settings and versions, as PowerBean.Data03Bean reads them. */
        public final JSONObject settings = new JSONObject();
        /** The smart-PV schedule, null until one is saved. */
        public JSONObject pvTask;
        public String newVersion = "1.1.0";
        /** -1 while no upgrade runs. */
        public int upgradeProgress = -1;
    }

    public final Map<String, Station> stations = new LinkedHashMap<>();
    /** The microinverters of each plant: deviceSn and nominalPower. */
    public final Map<String, List<JSONObject>> mics = new LinkedHashMap<>();
    /** The broker the stations report to, once one runs. */
    public PowerStationMqtt mqtt;
    private final VendorServer server;

    private PowerStationApi(VendorServer server) {
        this.server = server;
    }

    public static PowerStationApi register(VendorServer s) {
        PowerStationApi api = new PowerStationApi(s);
        api.seed();
        String ces = "/smartDeviceApi/imqtt/";
        String app = ces + "app/";
        String pv = ces + "shinePhonePVLinkage/";
        s.route(app + "deviceInfo", r -> api.station(r, st -> copy(st.settings).put("code", 1)));
        s.route(app + "deviceData", r -> api.station(r, st -> copy(st.data).put("code", 1)));
        s.route(app + "deviceSet", api::deviceSet);
        s.route(app + "addDevice", api::addDevice);
        s.route(app + "editDeviceName", r -> api.owned(r, st -> {
            if (r.param("deviceName").trim().isEmpty()) return api.reply(1, "The device name must not be empty");
            st.name = r.param("deviceName");
            return api.reply(200, "Name changed");
        }));
        s.route(app + "deleteDevice", r -> api.owned(r, st -> {
            st.owner = null;
            st.plantId = "";
            return api.reply(200, "Device unbound");
        }));
        s.route(pv + "getConvenientListOfUser", api::convenientList);
        s.route(pv + "getConvenientInfoBySn", r -> api.station(r, st -> new JSONObject().put("code", 200).put("data", pvInfo(st))));
        s.route(pv + "bindConvenientAndPlant", api::bindPlant);
        s.route(pv + "getPVLinkageTaskWithItem", r -> api.station(r, st -> new JSONObject().put("code", 200)
                .put("data", st.pvTask != null ? st.pvTask : new JSONObject().put("pvLinkageEnable", 0).put("inverterId", "").put("generationPower", 0))));
        s.route(pv + "setPVLinkageTaskWithItem", api::savePvTask);
        s.route(ces + "upgrade/findUpgradeFile", r -> api.station(r, st -> api.upgradeFile(st, r.host)));
        s.route(ces + "upgrade/doUpgrade", r -> api.station(r, api::doUpgrade));
        s.route(ces + "upgrade/uploadInfo", r -> api.station(r, api::uploadInfo));
        s.route("/newTwoEicAPI.do?op=getMicListByPlantId", r -> VendorServer.result(1,
                new JSONArray(api.mics.getOrDefault(r.param("plantId"), new ArrayList<>())), ""));
        return api;
    }

    /** The user's three stations in the plant "Sunny Roof", and a microinverter there. */
    private void seed() throws RuntimeException {
        try {
            addStation("INF1300001", "INFINITY_1300", "solaruser", "1001").name = "Camping 1300";
            addStation("INF2000001", "INFINITY_2000", "solaruser", "1001").name = "Garage 2000";
            addStation("INFP130001", "INFINITY_1300PRO", "solaruser", "1001").name = "Van 1300 Pro";
            List<JSONObject> list = new ArrayList<>();
            list.add(new JSONObject().put("deviceSn", "MIC0000001").put("nominalPower", "800"));
            mics.put("1001", list);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A station as it leaves the factory: discharging at 120 W (AC out, ppv) from 80 %; pac is the
     * AC input, ppv1 the car or solar input.
     */
    public Station addStation(String sn, String type, String owner, String plantId) throws Exception {
        Station st = new Station();
        st.sn = sn;
        st.type = type;
        st.owner = owner;
        st.name = sn;
        st.plantId = plantId;
        st.data.put("online", true).put("status", 2).put("soc", 80).put("dcTemp", 25).put("wIpWattAll", 0)
                .put("wOpWattAll", 120).put("ppv", 120).put("ppv1", 0).put("pac", 0).put("wcarWatt", 0)
                .put("wreleaseChgMin", 0).put("wreleaseDisChgMin", 400).put("wTotalReleaseChgMin", 0)
                .put("wTotalReleaseDisChgMin", 400).put("onOff", 1).put("usbEn", 0).put("usbOutEn", 0).put("wattPlusEn", 0)
                .put("carCaravanOutEn", 0).put("upsStatus", 0).put("fault", 0).put("warn1", 0).put("warn2", 0).put("warn3", 0)
                .put("totalBatterySOC", 80).put("batAutoHeatEn", 0).put("ebmPackQuantity", type.equals("INFINITY_2000") ? 1 : 0)
                .put("ebmOrderNum", 1).put("ebmSoc", 70).put("ebmInputPwr", 0).put("ebmOutputPwr", 60).put("ebmCellTempMax", 24)
                .put("ebmDisChgRemainTime", 500);
        resetSettings(st);
        stations.put(sn, st);
        return st;
    }

    private static void resetSettings(Station st) throws Exception {
        st.settings.put("deviceSn", st.sn).put("fwVersion", "10").put("fwVersion1", "20").put("fwVersion2", "30")
                .put("firmwareVersion", "1.0.0").put("uwBatCutOffVolt", 100).put("maxChgWatt", 2).put("audioAlarmEn", 1)
                .put("invSleepTime", 120).put("screenSleepTime", 5).put("invNomCap", 15).put("chgSocLowLimit", 10)
                .put("chgSocHighLimit", 90).put("acChgWatt", 800).put("carChgCurr", 8).put("acOutMode", 0).put("dcOutMode", 0)
                .put("acStandbyTime", 120).put("dcStandbyTime", 120).put("screenBrightness", 0);
    }

    private interface StationReply {
        Object answer(Station st) throws Exception;
    }

    private String station(VendorServer.Request r, StationReply reply) throws Exception {
        Station st = stations.get(r.param("deviceSn"));
        if (st == null) {
            return new JSONObject().put("code", 2).put("error", "The device does not exist").toString();
        }
        return reply.answer(st).toString();
    }

    /** A station of the account that asks (accountName or userId). */
    private String owned(VendorServer.Request r, StationReply reply) throws Exception {
        Station st = stations.get(r.param("deviceSn"));
        String account = r.param("userId").isEmpty() ? r.param("accountName") : r.param("userId");
        if (st == null || st.owner == null || (!account.isEmpty() && !account.equals(st.owner))) {
            return reply(1, "The device does not belong to this account").toString();
        }
        return reply.answer(st).toString();
    }

    private JSONObject reply(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static JSONObject copy(JSONObject o) throws Exception {
        return new JSONObject(o.toString());
    }

    private static JSONObject pvInfo(Station st) throws Exception {
        int status = st.data.optInt("status");
        boolean on = st.pvTask != null && st.pvTask.optInt("pvLinkageEnable") == 1;
        return new JSONObject().put("hasOnPVLinkageTask", on ? 1 : 0).put("soc", st.data.optInt("soc"))
                .put("wChgWattAll", st.data.optInt("ppv1")).put("online", st.data.optBoolean("online") ? 1 : 0)
                .put("charging", status >= 5 && status <= 11 ? 1 : 0);
    }

    /** The output switches: the key and the field of the live data that shows it. */
    private static final Map<String, String> SWITCHES = new LinkedHashMap<>();
    /** The settings of the Infinity 1300 under their older keys, and the field each one sets. */
    private static final Map<String, String> OLD_KEYS = new LinkedHashMap<>();

    static {
        SWITCHES.put("acSwitch", "onOff");
        SWITCHES.put("dcSwitch", "usbEn");
        SWITCHES.put("usbOutEnSingle", "usbOutEn");
        SWITCHES.put("wattPlusEn", "wattPlusEn");
        SWITCHES.put("carCaravanOutEn", "carCaravanOutEn");
        OLD_KEYS.put("battery", "uwBatCutOffVolt");
        OLD_KEYS.put("chargingRate", "maxChgWatt");
        OLD_KEYS.put("beep", "audioAlarmEn");
        OLD_KEYS.put("shutdownTime", "invSleepTime");
        OLD_KEYS.put("screenRestTime", "screenSleepTime");
    }

    /**
     * Writes a switch or setting: {"code":1,"result":"true"}; "false" for an unknown key or a value
     * out of its range; {"code":1001,"data":...} while the station is offline.
     */
    private String deviceSet(VendorServer.Request r) throws Exception {
        Station st = stations.get(r.param("deviceSn"));
        if (st == null || !st.data.optBoolean("online")) {
            return new JSONObject().put("code", 1001).put("data", "The device is offline").toString();
        }
        String key = r.param("type");
        String value = r.param("value");
        boolean ok = set(st, key, value);
        if (ok && mqtt != null) {
            mqtt.report(st);
        }
        return new JSONObject().put("code", 1).put("result", String.valueOf(ok)).toString();
    }

    boolean set(Station st, String key, String value) throws Exception {
        if (key.equals("chgSocLimit")) {
            String[] limits = value.split(",");
            int low = Integer.parseInt(limits[0]);
            int high = Integer.parseInt(limits[1]);
            if (low < 0 || low > 30 || high < 70 || high > 100) {
                return false;
            }
            st.settings.put("chgSocLowLimit", low).put("chgSocHighLimit", high);
            return true;
        }
        if (key.equals("factoryReset")) {
            resetSettings(st);
            st.owner = null;
            st.plantId = "";
            st.pvTask = null;
            return true;
        }
        if (!value.matches("\\d+")) {
            return false;
        }
        int v = Integer.parseInt(value);
        if (SWITCHES.containsKey(key)) {
            if (v > 1) {
                return false;
            }
            st.data.put(SWITCHES.get(key), v);
            // AC out (ppv) 120 W, the DC port (wcarWatt) and a USB port 15 W each while on.
            int ac = st.data.optInt("onOff") * 120;
            int dc = st.data.optInt("usbEn") * 15;
            int usb = st.data.optInt("usbOutEn") * 15;
            st.data.put("ppv", ac).put("wcarWatt", dc).put("usbWatt1", usb).put("wOpWattAll", ac + dc + usb);
            return true;
        }
        String field = OLD_KEYS.containsKey(key) ? OLD_KEYS.get(key) : key;
        if (!st.settings.has(field) || field.equals("deviceSn") || field.startsWith("fwVersion")) {
            return false;
        }
        if ((field.equals("acChgWatt") && (v < 400 || v > (st.type.equals("INFINITY_2000") ? 1800 : 1200)))
                || (field.equals("maxChgWatt") && (v < 1 || v > 3)) || (field.equals("uwBatCutOffVolt") && v > 800)) {
            return false;
        }
        st.settings.put(field, v);
        return true;
    }

    private String addDevice(VendorServer.Request r) throws Exception {
        String sn = r.param("deviceSn");
        String account = r.param("accountName");
        if (!server.accounts.containsKey(account) || sn.isEmpty()) {
            return reply(1, "Unknown account or device").toString();
        }
        Station st = stations.get(sn);
        if (st != null && st.owner != null && !st.owner.equals(account)) {
            return reply(1, "The device is bound to another account").toString();
        }
        if (st == null) {
            st = addStation(sn, r.param("deviceType"), account, "");
        }
        st.owner = account;
        return reply(200, "Device added").toString();
    }

    private String bindPlant(VendorServer.Request r) throws Exception {
        Station st = stations.get(r.param("deviceSn"));
        VendorServer.Account owner = st == null || st.owner == null ? null : server.accounts.get(st.owner);
        if (owner == null) {
            return reply(1, "The device does not exist").toString();
        }
        for (VendorServer.Plant plant : owner.plants) {
            if (plant.id.equals(r.param("plantId"))) {
                st.plantId = plant.id;
                return reply(200, "Bound to " + plant.name).toString();
            }
        }
        return reply(1, "The plant does not exist").toString();
    }

    private String convenientList(VendorServer.Request r) throws Exception {
        String account = r.param("userId");
        VendorServer.Account owner = server.accounts.get(account);
        JSONArray list = new JSONArray();
        for (Station st : stations.values()) {
            if (account.equals(st.owner)) {
                String plantName = "";
                for (VendorServer.Plant plant : owner == null ? new ArrayList<VendorServer.Plant>() : owner.plants) {
                    if (plant.id.equals(st.plantId)) plantName = plant.name;
                }
                list.put(new JSONObject().put("deviceSn", st.sn).put("deviceName", st.name).put("plantId", st.plantId)
                        .put("plantName", plantName).put("online", st.data.optBoolean("online") ? "1" : "0")
                        .put("soc", String.valueOf(st.data.optInt("soc"))).put("infinityDevType", st.type)
                        .put("hasOnPVLinkageTask", String.valueOf(pvInfo(st).optInt("hasOnPVLinkageTask"))));
            }
        }
        return new JSONObject().put("code", "200").put("msg", "").put("data", list).toString();
    }

    /**
     * A schedule needs the station, a microinverter of its plant, a generation power above 0 and
     * slots whose start lies before their end.
     */
    private String savePvTask(VendorServer.Request r) throws Exception {
        JSONObject body = r.json == null ? new JSONObject() : r.json;
        Station st = stations.get(body.optString("deviceSn"));
        if (st == null) {
            return reply(1, "The device does not exist").toString();
        }
        boolean micFound = false;
        for (JSONObject mic : mics.getOrDefault(st.plantId, new ArrayList<>())) {
            micFound |= mic.optString("deviceSn").equals(body.optString("inverterId"));
        }
        if (!micFound) {
            return reply(1, "The inverter is not in the plant of the device").toString();
        }
        JSONArray items = body.optJSONArray("timeItemList");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.optString("startTime").compareTo(item.optString("endTime")) >= 0) {
                return reply(1, "A time slot ends before it starts").toString();
            }
        }
        if (body.optInt("generationPower") <= 0) {
            return reply(1, "The generation power must be above 0").toString();
        }
        st.pvTask = new JSONObject().put("pvLinkageEnable", body.optInt("pvLinkageEnable")).put("inverterId", body.optString("inverterId"))
                .put("generationPower", body.optInt("generationPower")).put("itemList", items == null ? new JSONArray() : items);
        return reply(200, "Saved").toString();
    }

    /** The new firmware of the station, its file served on the host the app asked. */
    private JSONObject upgradeFile(Station st, String host) throws Exception {
        if (st.settings.optString("firmwareVersion").equals(st.newVersion)) {
            return new JSONObject().put("code", 1).put("upgrading", 0);
        }
        int version = Integer.parseInt(st.newVersion.replace(".", "").substring(0, 2));
        JSONObject item = new JSONObject().put("mcu", 1).put("version", version).put("fileName", st.sn + "_main_" + version + ".bin")
                .put("filePath", "http://" + host + "/ota/" + st.sn + ".bin").put("fileType", "1");
        byte[] file = new byte[4096];
        for (int i = 0; i < file.length; i++) file[i] = (byte) (i * 31 + version);
        server.route("/ota/" + st.sn + ".bin", download -> {
            download.binary = file;
            return "application/octet-stream";
        });
        boolean running = st.upgradeProgress >= 0 && st.upgradeProgress < 100;
        return new JSONObject().put("code", 0).put("upgrading", running ? 1 : 0)
                .put("data", new JSONObject().put("version", st.newVersion).put("items", new JSONArray().put(item)));
    }

    /** 401: battery below 20 %; 402: the station is charging or discharging to its inputs. */
    private JSONObject doUpgrade(Station st) throws Exception {
        if (st.data.optInt("soc") < 20) {
            return reply(401, "Battery too low");
        }
        int status = st.data.optInt("status");
        if (status >= 5 && status <= 12) {
            return reply(402, "The device is charging");
        }
        st.upgradeProgress = 0;
        return reply(0, "");
    }

    /** Each question moves the upgrade on by a quarter; at 100 the station runs the new version. */
    private JSONObject uploadInfo(Station st) throws Exception {
        if (st.upgradeProgress < 0) {
            return new JSONObject().put("code", 1);
        }
        st.upgradeProgress = Math.min(100, st.upgradeProgress + 25);
        if (st.upgradeProgress == 100) {
            st.settings.put("firmwareVersion", st.newVersion).put("fwVersion", st.newVersion.replace(".", "").substring(0, 2));
        }
        return new JSONObject().put("code", 0).put("progress", st.upgradeProgress);
    }
}
