/*
 * Keeps an in-memory Home per account, created by home() on the first request that names the
 * account and filled by seed() with sample rooms, devices, one GroBoost with a load, an air
 * conditioner, a scene, a linkage and a timing when the server knows that account. register binds
 * request paths to handlers that read and change that Home. Command paths switch on the "cmd"
 * parameter and answer through code(), while session paths answer through ok() or
 * VendorServer.result. Charts and income are computed from a device's stored power, day energy and
 * the home's price. Balcony, meter and plant lists are read from BalconyApi and the server's
 * accounts.
 */
package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the smart-home server (the app's SMARTHOME_BASE_URL: rooms, devices, scenes,
 * timings, PV linkages, infrared air conditioners) and for the smart-home parts of the end-user
 * API (meter income, the meters of an account, the balcony device lists of the home, the GroBoost
 * PV diverters and their loads). Each account has a home here; answers are computed from it and
 * the request. Smart-home calls answer {"code":0,"data":..}, the end-user ones {"result":1,"obj":..}.
 * The smart-home JSON names its command under "cmd".
 */
public class SmartHomeApi {

    /** The smart home of one account. */
    public static class Home {
        public final List<JSONObject> rooms = new ArrayList<>();
        public final List<JSONObject> devices = new ArrayList<>();
        public final List<JSONObject> scenes = new ArrayList<>();
        public final List<JSONObject> linkages = new ArrayList<>();
        public final List<JSONObject> timings = new ArrayList<>();
        /** GroBoosts by devId: their info as getBoostInfoBySn answers it, with "loadList". */
        public final Map<String, JSONObject> boosts = new LinkedHashMap<>();
        /** Air conditioners by devId: their state and presets. */
        public final Map<String, JSONObject> airConditioners = new LinkedHashMap<>();
        /** Meters of the account's plants that can join the home. */
        public final List<JSONObject> plantMeters = new ArrayList<>();
        public final List<String> firedScenes = new ArrayList<>();
        public String formulaMoney = "0.5";
        public String moneyUnit = "euro";
        int nextId = 100;
    }

    public final Map<String, Home> homes = new LinkedHashMap<>();
    private final VendorServer server;

    SmartHomeApi(VendorServer server) {
        this.server = server;
    }

    static SmartHomeApi register(VendorServer server) {
        SmartHomeApi api = new SmartHomeApi(server);
        server.route("/room/", api::room);
        server.route("/room/addRoom", api::addRoom);
        server.route("/room/updateImage", r -> code(0, "ok"));
        server.route("/smartHome/", api::smartHome);
        server.route("/link/", api::link);
        server.route("/boost/", r -> code(0, "ok"));
        server.route("/tuya/removeDevice", api::removeDevice);
        server.route("/tuya/addDeviceNew", api::addDevice);
        server.route("/tuya/editOtherDevName", api::rename);
        server.route("/tuya/editDevName", api::rename);
        server.route("/energy/updateDeviceName", api::rename);
        server.route("/tuya/getDeviceInfoByDevId", r -> {
            JSONObject device = api.device(api.home(r), r.param("devId"));
            return new JSONObject().put("code", device == null ? 1 : 0)
                    .put("roomId", device == null ? "" : device.optString("roomId"))
                    .put("roomName", device == null ? "" : api.roomName(api.home(r), device.optInt("roomId"))).toString();
        });
        server.route("/wukonginfo/", api::airCondition);
        server.route("/wukonginfo/ele", r -> code(0, new JSONObject().put("values", new JSONArray("[0.1,0.3,0.5,0.4,0.2,0.6]"))));
        server.route("/energy/onoffWukong", api::airCondition);
        server.route("/boost/uploadDeviceIcon", r -> code(0, "load_icon_" + System.currentTimeMillis() + ".png"));
        String eic = "/newTwoEicAPI.do?op=";
        server.sessionRoute(eic + "getBoostInfoBySn", api::boostInfo);
        server.sessionRoute(eic + "getBoostBySn", r -> {
            JSONObject boost = api.boost(r, r.param("devId"));
            return ok(new JSONObject().put("boostSn", boost.optString("devId")).put("datalogSn", "DLG0000001")
                    .put("firmwareVersion", boost.optString("version")).put("deviceTypeIndicate", "GB").put("lost", boost.optString("lost")));
        });
        server.sessionRoute(eic + "getloadTypeList", r -> ok(new JSONArray()
                .put(new JSONObject().put("Single phase 3.6 kW", "0")).put(new JSONObject().put("Three phase 10.8 kW", "1"))
                .put(new JSONObject().put("Single phase+Single phase", "2"))));
        server.sessionRoute(eic + "addBoostLoad", api::addLoad);
        server.sessionRoute(eic + "delBoostLoad", api::deleteLoad);
        server.sessionRoute(eic + "loadOnOff", api::loadOnOff);
        server.sessionRoute(eic + "updateBoostSetInfo", api::updateBoostSetInfo);
        server.sessionRoute(eic + "setLinkageEnabled", api::setLinkageEnabled);
        server.sessionRoute(eic + "updateBoostLoadName", api::renameLoad);
        server.sessionRoute(eic + "updateBoostName", r -> {
            JSONObject boost = api.boost(r, r.param("devId"));
            boost.put("devName", r.param("boostName"));
            api.device(api.home(r), r.param("devId")).put("name", r.param("boostName"));
            return ok("1");
        });
        server.sessionRoute(eic + "boostRestart", r -> ok("1"));
        server.sessionRoute(eic + "boostGroHomeAssociation", r -> {
            api.boost(r, r.param("devId")).put("groHomeAssociation", r.param("param1"));
            return ok("1");
        });
        server.sessionRoute(eic + "checkFirmwareVersion", r -> new JSONObject().put("success", true).put("msg", "1.0.2").toString());
        server.sessionRoute(eic + "updateBoostFirmware", r -> {
            api.upgrades.put(r.param("boostSn"), 0);
            return ok("1");
        });
        server.sessionRoute(eic + "getBoostFileDownProcess", api::upgradeProgress);
        for (String chart : new String[]{"getBoostDayChartData", "getBoostMonthChartData", "getBoostYearChartData", "getBoostTotalChartData"}) {
            // day keys "date HH:mm" (the app cuts the time from characters 10-16); bar keys are shown as they are
            // (a month's: its days to today); the boost's or load's power (W) by the hour, its kWh per day, month, year
            server.sessionRoute(eic + chart, r -> {
                JSONObject d = api.boostOrLoad(r);
                java.time.YearMonth month = InverterApi.month(r.param("date"));
                return ok(chart.contains("Day") ? chart(24, r.param("date") + " %02d:00", 0, h -> power(d, h))
                        : chart.contains("Month") ? chart(InverterApi.daysSoFar(r.param("date")), "%02d", 1, i -> kwh(d, month.atDay(i), month.atDay(i)))
                        : chart.contains("Year") ? chart(12, "%02d", 1, i -> kwh(d, month.withMonth(i).atDay(1), month.withMonth(i).atEndOfMonth()))
                        : chart(5, "%d", java.time.Year.now().getValue() - 4, y -> kwh(d, java.time.LocalDate.of(y, 1, 1), java.time.LocalDate.of(y, 12, 31))));
            });
        }
        server.sessionRoute(eic + "getBoostDayChartDataMultiple", r -> {
            // its power (W), the temperature (℃) from 80 % of its own to its own at noon, the grid's 230 V and the current (A) of the power
            String day = r.param("date") + " %02d:00";
            JSONObject d = api.boostOrLoad(r);
            return ok(new JSONObject().put("temp", chart(24, day, 0, h -> Math.round(d.optDouble("temp", 0) * (9 + Math.sin(Math.PI * (h - 6) / 12))) / 10.0))
                    .put("power", chart(24, day, 0, h -> power(d, h))).put("vpv", chart(24, day, 0, h -> 230))
                    .put("ipv", chart(24, day, 0, h -> Math.round(power(d, h) / 23) / 10.0)));
        });
        String ammeter = "/newAmmenterAPI.do?op=";
        server.sessionRoute(ammeter + "getSpontaneousUseProfit", api::income);
        server.sessionRoute(ammeter + "updateFormulaMoneyAndUnit", r -> {
            Home home = api.home(r);
            if (r.param("formulaMoney").isEmpty()) return VendorServer.result(0, null, "Price is empty");
            home.formulaMoney = r.param("formulaMoney");
            home.moneyUnit = r.param("formulaMoneyUnitId");
            return ok("1");
        });
        server.sessionRoute("/newPlantAPI.do", r -> "getAmmeterByAccountName".equals(r.param("action"))
                ? ok(new JSONArray(api.home(r).plantMeters)) : VendorServer.result(0, null, "no stand-in action " + r.param("action")));
        server.sessionRoute("/noahDeviceApi/allDeviceList", api::balconyDevices);
        server.sessionRoute("/smartDeviceApi/groplug/groplugDeviceList", api::groplugs);
        server.sessionRoute("/noahDeviceApi/meter/deviceList", r -> {
            // the Shelly meters the account authorised (BalconyApi), with the battery each is bound to
            JSONArray shelly = new JSONArray();
            for (Map.Entry<String, String> e : server.balcony.shelly.getOrDefault(r.param("accountName"), new LinkedHashMap<>()).entrySet()) {
                shelly.put(new JSONObject().put("deviceSn", e.getKey()).put("deviceName", e.getValue()).put("lost", 0)
                        .put("bindDeviceSn", server.balcony.shellyBindings.getOrDefault(e.getKey(), "")));
            }
            // the meters paired to the account's batteries (bindGenericMeterAssociation): the
            // Eastron one ("9") and the local ones
            JSONArray eastron = new JSONArray(), local = new JSONArray();
            for (BalconyApi.Device d : server.balcony.devices.values()) {
                String meterSn = d.setting.optString("ammeterSn"), model = d.setting.optString("ammeterModel");
                if (!r.param("accountName").equals(d.owner) || meterSn.isEmpty()) continue;
                ("9".equals(model) ? eastron : local).put(new JSONObject().put("deviceSn", meterSn).put("model", model)
                        .put("status", d.online ? 1 : 0).put("noahSn", d.sn).put("deviceName", model));
            }
            return ok(new JSONObject().put("eastron", eastron).put("shell", shelly).put("local", local));
        });
        server.sessionRoute("/newOtherdeviceAPI.do?op=getCurveParameter", r -> {
            // the day's power curve, the bars' energy (meterChart)
            JSONArray types = new JSONArray().put(new JSONObject().put("type", "1").put("name", "Active power").put("unit", "W"));
            JSONArray energy = new JSONArray().put(new JSONObject().put("type", "1").put("name", "Energy").put("unit", "kWh"));
            return ok(new JSONObject().put("day", types).put("month", energy).put("year", energy).put("total", energy));
        });
        server.sessionRoute("/newOtherdeviceAPI.do?op=getDeviceEnergy", r -> ok(new JSONObject().put("charts", api.meterChart(r))));
        return api;
    }

    private final Map<String, Integer> upgrades = new LinkedHashMap<>();

    // ---- replies ----

    static String code(int code, Object data) throws Exception {
        return new JSONObject().put("code", code).put("data", data).toString();
    }

    static String ok(Object obj) {
        return VendorServer.result(1, obj, "");
    }

    /** A chart keyed String.format(key, first + i), valued value(first + i). */
    static JSONObject chart(int points, String key, int first, java.util.function.IntToDoubleFunction value) throws Exception {
        JSONObject chart = new JSONObject();
        for (int i = 0; i < points; i++) chart.put(String.format(key, first + i), String.valueOf(value.applyAsDouble(first + i)));
        return chart;
    }

    /** A GroBoost's or load's power (W) at an hour: its power now at noon, none at midnight. */
    static double power(JSONObject d, int hour) {
        return Math.round(d.optDouble("power", 0) * (1 + Math.sin(Math.PI * (hour - 6) / 12)) / 2);
    }

    /** A GroBoost's or load's kWh from one day to another: today its today, each day before about as much, none after today. */
    static double kwh(JSONObject d, java.time.LocalDate from, java.time.LocalDate to) {
        double kwh = 0;
        for (java.time.LocalDate day = from; !day.isAfter(to) && !day.isAfter(java.time.LocalDate.now()); day = day.plusDays(1)) {
            kwh += d.optDouble("today", 0) * (day.equals(java.time.LocalDate.now()) ? 1 : 0.8 + 0.04 * (day.toEpochDay() % 11));
        }
        return Math.round(kwh * 10) / 10.0;
    }

    /**
     * A meter's chart: dataType 0 the day by the hour (W, its power now at noon), else the period's
     * bars from its day's energy (kWh, InverterApi.pvBars: 1 the days of the month, 2 the months, 3
     * the years). The meter is a plant's device (deviceSn), else the home's meter on the datalogger
     * (deviceSn) at the address.
     */
    JSONObject meterChart(VendorServer.Request r) throws Exception {
        Map<String, String> m = server.inverters.device(r, r.param("deviceSn"));
        if (m == null) {
            JSONObject meter = device(home(r), r.param("deviceSn") + "-" + r.param("address"));
            m = new LinkedHashMap<>();
            m.put("power", meter == null ? "0" : meter.optString("power", "0"));
            m.put("eToday", meter == null ? "0" : meter.optString("dayEle", "0"));
        }
        JSONObject chart = new JSONObject();
        if ("0".equals(r.param("dataType"))) {
            for (int h = 0; h < 24; h++) chart.put(String.format("%02d:00", h), String.valueOf(Math.round(PlantApi.power(m) * (1 + Math.sin(Math.PI * (h - 6) / 12)) / 2)));
            return chart;
        }
        double[] bars = InverterApi.pvBars(m, r.param("dataType"), r.param("date"));
        for (int i = 0; i < bars.length; i++) {
            chart.put(String.valueOf("3".equals(r.param("dataType")) ? java.time.Year.now().getValue() - bars.length + 1 + i : i + 1), String.valueOf(bars[i]));
        }
        return chart;
    }

    // ---- state ----

    /** The home of the request's account: "userId"/"uid"/"accountName", else the session's. */
    Home home(VendorServer.Request r) throws Exception {
        String user = r.param("userId");
        if (user.isEmpty()) user = r.param("uid");
        if (user.isEmpty()) user = r.param("accountName");
        if (user.isEmpty() && r.account != null) user = r.account.userName;
        if (user.isEmpty()) {
            for (Map.Entry<String, Home> entry : homes.entrySet()) {
                if (find(entry.getValue().devices, "devId", r.param("devId")) != null || entry.getValue().boosts.containsKey(r.param("devId"))) {
                    return entry.getValue();
                }
            }
        }
        Home home = homes.get(user);
        if (home == null) {
            home = new Home();
            homes.put(user, home);
            if (server.accounts.containsKey(user)) seed(home);
        }
        return home;
    }

    /** A home of an account of the stand-in: a room, a meter, a GroBoost with a load, an air conditioner. */
    static void seed(Home home) throws Exception {
        home.rooms.add(new JSONObject().put("id", 1).put("name", "Living room").put("cdn", "https://cdn.vendor.example/room/1.png"));
        home.rooms.add(new JSONObject().put("id", 2).put("name", "Bedroom").put("cdn", "https://cdn.vendor.example/room/2.png"));
        home.devices.add(device("DLG0000001-1", "ameter", "House meter", 1).put("power", "1320").put("dayEle", "6.4")
                .put("monthEle", "182.5").put("yearEle", "1865.4").put("totalEle", "2865.4"));
        home.devices.add(device("GB0000001", "shineBoot", "GroBoost", 1).put("isHaveLoad", "true").put("boostId", "GB0000001")
                .put("power", "980").put("totalEle", "152.7"));
        home.devices.add(device("GB0000001_1", "load", "Water heater", 1).put("onoff", "1").put("boostId", "GB0000001").put("power", "980"));
        home.devices.add(device("WK0000001", "wukong", "Air conditioner", 2).put("onoff", "1").put("roomTemp", "27").put("setTemp", "24"));
        JSONObject load = new JSONObject().put("devId", "GB0000001_1").put("loadName", "Water heater").put("loadNum", "1").put("loadPower", "2000")
                .put("loadType", "0").put("status", "1").put("power", "980").put("temp", "46").put("maxTemp", "65")
                .put("tempSensor", "1").put("loadMode", "0").put("linkageEnabled", "1").put("priority", "1")
                .put("today", "3.2").put("total", "152.7").put("iconUrl", "0").put("deviceType", "0").put("boostId", "GB0000001")
                // Its PV linkage: with meter DLG0000001-1, on from 500 W of surplus, every day.
                .put("linkageName", "Surplus to water heater").put("meter", "DLG0000001-1")
                .put("cycleText", "1_1_1_1_1_1_1_1").put("cycleWay", "1").put("startTime", "00:00").put("endTime", "23:59")
                .put("linkageList", new JSONObject().put("guaranteeBeans", new JSONArray()).put("powerBeans", new JSONArray()
                        .put(new JSONObject().put("powerType", "1").put("power", "500").put("status", "1").put("type", "0"))));
        home.boosts.put("GB0000001", new JSONObject().put("boostId", "GB0000001").put("devId", "GB0000001").put("deviceType", "0")
                .put("loadType", "0").put("devName", "GroBoost").put("version", "1.0.1").put("lost", "0")
                .put("groHomeAssociation", "0").put("power", "980").put("today", "3.2").put("total", "152.7")
                .put("meterList", new JSONArray().put("DLG0000001-1")).put("loadList", new JSONArray().put(load)));
        home.airConditioners.put("WK0000001", new JSONObject().put("onoff", 1).put("temp", 24).put("roomTemp", "27")
                .put("mode", 0).put("wind", 1).put("sweep", 0).put("lock", 0).put("sleep", 0).put("dayEle", "1.8").put("monthEle", "42.6")
                .put("remote", "Gree"));
        home.plantMeters.add(new JSONObject().put("deviceSn", "DLG0000001-1").put("deviceName", "House meter"));
        home.plantMeters.add(new JSONObject().put("deviceSn", "DLG0000001-2").put("deviceName", "Garage meter"));
        home.scenes.add(new JSONObject().put("cid", "11").put("name", "Back home").put("icon", "scenes_goHome").put("status", "0")
                .put("isCondition", "0").put("itemType", 0)
                .put("conf", new JSONArray().put(new JSONObject().put("devId", "WK0000001").put("devType", "wukong")
                        .put("devName", "Air conditioner").put("linkType", "open").put("linkValue", 24))));
        home.linkages.add(new JSONObject().put("name", "Surplus to air conditioner").put("mainId", "DLG0000001-1").put("status", "1")
                .put("boost", false).put("itemType", 0)
                .put("conf", new JSONArray().put(new JSONObject().put("devId", "WK0000001").put("devType", "wukong")
                        .put("devName", "Air conditioner").put("condition", new JSONArray().put(new JSONObject().put("id", "1")
                                .put("flag", "1").put("type", "0").put("setType", "1").put("onoff", "1").put("setTemp", "24")
                                .put("power", "1500"))))));
        home.timings.add(new JSONObject().put("cid", "21").put("devId", "WK0000001").put("loopType", "0").put("loopValue", "1111111")
                .put("timeValue", "07:30").put("cKey", "temp").put("cValue", "24").put("status", 1));
    }

    static JSONObject device(String devId, String devType, String name, int roomId) throws Exception {
        return new JSONObject().put("devId", devId).put("devType", devType).put("name", name).put("roomId", roomId)
                .put("online", "1").put("onoff", "0").put("plantId", "1001").put("host", "").put("mode", "");
    }

    static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject item : list) {
            if (item.optString(key).equals(value)) return item;
        }
        return null;
    }

    JSONObject device(Home home, String devId) {
        return find(home.devices, "devId", devId);
    }

    String roomName(Home home, int roomId) {
        JSONObject room = find(home.rooms, "id", String.valueOf(roomId));
        return room == null ? "" : room.optString("name");
    }

    /**
     * A device row of the lists, its deviceOnoff its onoff; a meter's state also as the lists read a
     * meter's (its onoff, deviceOnoff and deviceOnline 1 while it is online).
     */
    static JSONObject row(JSONObject device) throws Exception {
        JSONObject row = new JSONObject(device.toString()).put("deviceOnoff", device.optInt("onoff"));
        if ("ameter".equals(device.optString("devType"))) {
            int online = device.optInt("online");
            row.put("onoff", String.valueOf(online)).put("deviceOnoff", online).put("deviceOnline", online);
        }
        return row;
    }

    /** The device rows with their room names, as the device list answers them. */
    JSONArray devices(Home home) throws Exception {
        JSONArray array = new JSONArray();
        for (JSONObject device : home.devices) {
            array.put(row(device).put("roomName", roomName(home, device.optInt("roomId"))));
        }
        return array;
    }

    // ---- /room/ ----

    String room(VendorServer.Request r) throws Exception {
        Home home = home(r);
        String cmd = r.param("cmd");
        int roomId = r.json == null ? 0 : r.json.optInt("roomId");
        switch (cmd) {
            case "devList":
                return new JSONObject().put("code", 0).put("filterEnable", "1").put("data", devices(home)).toString();
            case "roomList":
                return code(0, new JSONArray(home.rooms));
            case "roomInfo": {
                JSONArray list = new JSONArray();
                int online = 0;
                for (JSONObject device : home.devices) {
                    if (device.optInt("roomId") != roomId) continue;
                    list.put(row(device).put("sn", device.optString("devId")).put("roomName", roomName(home, roomId)));
                    if ("1".equals(device.optString("online")) && !"load".equals(device.optString("devType"))) online++;
                }
                return code(0, new JSONObject().put("online", online).put("temp", "24").put("humidity", "45").put("dList", list));
            }
            case "roomEle": {
                // the room's energy (kWh) from its devices' day energy (dayEle, a GroBoost's today): on each
                // day of the month ctime names to today ("day"), in each month of its year ("month"), in the five years to it
                double day = 0;
                for (JSONObject device : home.devices) {
                    JSONObject state = home.airConditioners.getOrDefault(device.optString("devId"), home.boosts.getOrDefault(device.optString("devId"), device));
                    if (device.optInt("roomId") == roomId) day += state.optDouble("dayEle", state.optDouble("today", 0));
                }
                String ctype = r.param("ctype"), ctime = r.param("ctime");
                int bars = "day".equals(ctype) ? java.time.YearMonth.parse(ctime.substring(0, 7)).lengthOfMonth() : "month".equals(ctype) ? 12 : 5;
                int first = "year".equals(ctype) ? Integer.parseInt(ctime.substring(0, 4)) - 4 : 1;
                JSONObject ele = new JSONObject();
                for (int i = 0; i < bars; i++) {
                    ele.put(String.valueOf(first + i), "day".equals(ctype) && i >= InverterApi.daysSoFar(ctime) ? 0
                            : PlantApi.kwh(day * ("day".equals(ctype) ? 1 : "month".equals(ctype) ? 30 : 365) * (0.8 + 0.04 * ((i + 1) % 6))));
                }
                return code(0, new JSONObject().put("ele", ele));
            }
            case "editRoom": {
                JSONObject room = find(home.rooms, "id", String.valueOf(roomId));
                if (room == null) return code(1, "Room does not exist");
                if (r.param("name").isEmpty()) return code(1, "Room name is empty");
                room.put("name", r.param("name"));
                return code(0, "Saved");
            }
            case "deleteRoom":
                home.rooms.removeIf(room -> room.optInt("id") == roomId);
                for (JSONObject device : home.devices) {
                    if (device.optInt("roomId") == roomId) device.put("roomId", 0);
                }
                return code(0, "Deleted");
            case "transferDevice": {
                JSONObject device = device(home, r.param("devId"));
                if (device == null) return code(1, "Device does not exist");
                if (find(home.rooms, "id", String.valueOf(roomId)) == null) return code(1, "Room does not exist");
                device.put("roomId", roomId);
                return code(0, "Moved");
            }
            default:
                return code(1, "Unknown command " + cmd);
        }
    }

    /** A multipart room: roomName and its cover file. */
    String addRoom(VendorServer.Request r) throws Exception {
        Map<String, String> form = multipart(r.body);
        Home home = homes.containsKey(form.get("userId")) ? homes.get(form.get("userId")) : home(r);
        String name = form.getOrDefault("roomName", "").trim();
        if (name.isEmpty()) return code(1, "Room name is empty");
        int id = home.nextId++;
        home.rooms.add(new JSONObject().put("id", id).put("name", name).put("cdn", "https://cdn.vendor.example/room/" + id + ".png"));
        return code(0, "Added");
    }

    /** The text fields of a multipart/form-data body. */
    static Map<String, String> multipart(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        Matcher m = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"[^\"]*\")?\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(.*?)\\r?\\n--", Pattern.DOTALL).matcher(body);
        while (m.find()) form.put(m.group(1), m.group(2));
        return form;
    }

    // ---- devices ----

    String removeDevice(VendorServer.Request r) throws Exception {
        Home home = home(r);
        String devId = r.param("devId");
        if (device(home, devId) == null) return code(1, "Device does not exist");
        home.devices.removeIf(d -> d.optString("devId").equals(devId) || devId.equals(d.optString("boostId")) && "load".equals(d.optString("devType")));
        home.boosts.remove(devId);
        for (JSONObject boost : home.boosts.values()) removeLoad(boost, devId);
        return code(0, "Deleted");
    }

    String addDevice(VendorServer.Request r) throws Exception {
        Home home = home(r);
        String devId = r.param("devId");
        if (device(home, devId) != null) return code(1, "The device is already added");
        home.devices.add(device(devId, r.param("devType"), r.param("name"), 0));
        return code(0, "Added");
    }

    String rename(VendorServer.Request r) throws Exception {
        JSONObject device = device(home(r), r.param("devId"));
        if (device == null) return code(1, "Device does not exist");
        if (r.param("name").trim().isEmpty()) return code(1, "Name is empty");
        device.put("name", r.param("name").trim());
        return code(0, "Changed");
    }

    // ---- /smartHome/: scenes and timings ----

    String smartHome(VendorServer.Request r) throws Exception {
        Home home = home(r);
        String cmd = r.param("cmd");
        switch (cmd) {
            case "selectScene":
                return code(0, new JSONArray(home.scenes));
            case "selectSceneByDevId": {
                JSONArray list = new JSONArray();
                for (JSONObject scene : home.scenes) {
                    if (scene.toString().contains("\"" + r.param("devId") + "\"")) list.put(scene);
                }
                return code(0, list);
            }
            case "fireScene": {
                JSONObject scene = find(home.scenes, "cid", r.param("sceneId"));
                if (scene == null) return code(1, "Scene does not exist");
                home.firedScenes.add(scene.optString("name"));
                return code(0, "Done");
            }
            case "updateScene": {
                if (r.param("name").trim().isEmpty()) return code(1, "Scene name is empty");
                JSONObject scene = find(home.scenes, "cid", r.param("cid"));
                if (scene == null) {
                    scene = new JSONObject().put("cid", String.valueOf(home.nextId++)).put("itemType", 0).put("isCondition", "0");
                    home.scenes.add(scene);
                }
                for (String key : new String[]{"name", "icon", "status", "loopType", "loopValue", "timeValue"}) {
                    if (r.json.has(key)) scene.put(key, r.json.get(key).toString());
                }
                scene.put("userId", r.param("userId"));
                scene.put("conf", r.json.optJSONArray("conf") == null ? new JSONArray() : r.json.getJSONArray("conf"));
                return code(0, "Saved");
            }
            case "deleteScene":
                return home.scenes.removeIf(s -> s.optString("cid").equals(r.param("cid"))) ? code(0, "Deleted") : code(1, "Scene does not exist");
            case "selectSmartTask": {
                JSONArray list = new JSONArray();
                for (JSONObject timing : home.timings) {
                    if (timing.optString("devId").equals(r.param("devId"))) list.put(timing);
                }
                return code(0, list);
            }
            case "addSmartTask":
            case "updateSmartTask": {
                if (r.param("timeValue").isEmpty()) return code(1, "Time is empty");
                JSONObject timing = "addSmartTask".equals(cmd) ? null : find(home.timings, "cid", r.param("cid"));
                if (timing == null) {
                    if ("updateSmartTask".equals(cmd)) return code(1, "Timing does not exist");
                    timing = new JSONObject().put("cid", String.valueOf(home.nextId++)).put("devId", r.param("devId"));
                    home.timings.add(timing);
                }
                for (Iterator<String> keys = r.json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!key.equals("cmd") && !key.equals("userId") && !key.equals("lan") && !key.equals("cid")) timing.put(key, r.json.get(key));
                }
                return code(0, "Saved");
            }
            case "deleteSmartTask":
                return home.timings.removeIf(t -> t.optString("cid").equals(r.param("cid"))) ? code(0, "Deleted") : code(1, "Timing does not exist");
            case "ammeterInfo": {
                JSONObject meter = device(home, r.param("devId"));
                if (meter == null) return code(1, "Device does not exist");
                return code(0, new JSONObject().put("activePower", meter.optDouble("power")).put("totalEnergy", meter.optDouble("totalEle"))
                        .put("todayEnergy", meter.optDouble("dayEle")));
            }
            default:
                return code(1, "Unknown command " + cmd);
        }
    }

    // ---- /link/: PV linkages ----

    String link(VendorServer.Request r) throws Exception {
        Home home = home(r);
        String cmd = r.param("cmd");
        switch (cmd) {
            case "linkageList": {
                JSONArray list = new JSONArray(home.linkages);
                for (JSONObject boost : home.boosts.values()) {
                    JSONObject load = boost.getJSONArray("loadList").optJSONObject(0);
                    list.put(new JSONObject().put("name", boost.optString("devName")).put("boost", true).put("itemType", 0)
                            .put("boostLinkageBean", new JSONObject().put("devId", boost.optString("devId"))
                                    .put("linkageEnabled", load == null ? "0" : load.optString("linkageEnabled"))));
                }
                return code(0, list);
            }
            case "linkStatus": {
                // PV: the power of the account's inverters; the house load: its meters'; linked: the
                // power of the devices its running linkages switch (their own, else the condition's)
                JSONArray running = new JSONArray();
                double linked = 0, pv = 0, house = 0;
                for (JSONObject linkage : home.linkages) {
                    if (!"1".equals(linkage.optString("status"))) continue;
                    JSONObject conf = linkage.getJSONArray("conf").getJSONObject(0);
                    running.put(conf);
                    JSONObject device = device(home, conf.optString("devId"));
                    JSONObject condition = conf.optJSONArray("condition") == null ? null : conf.getJSONArray("condition").optJSONObject(0);
                    linked += device != null && device.has("power") ? device.optDouble("power") : condition == null ? 0 : condition.optDouble("power", 0);
                }
                VendorServer.Account account = server.accounts.get(r.param("userId").isEmpty() && r.account != null ? r.account.userName : r.param("userId"));
                for (VendorServer.Plant p : account == null ? new ArrayList<VendorServer.Plant>() : account.plants) {
                    for (Map<String, String> d : p.devices) {
                        if (!"true".equals(d.get("lost")) && !"meter".equals(d.get("deviceType"))) pv += PlantApi.power(d);
                    }
                }
                for (JSONObject device : home.devices) if ("ameter".equals(device.optString("devType"))) house += device.optDouble("power", 0);
                return code(0, new JSONObject().put("pvPower", String.valueOf((int) pv)).put("linkPower", String.valueOf((int) linked))
                        .put("otherPower", String.valueOf((int) Math.max(0, house - linked))).put("pacToGrid", String.valueOf((int) Math.max(0, pv - house)))
                        .put("pactoUser", String.valueOf((int) Math.max(0, house - pv))).put("conf", running));
            }
            case "totalEnergy":
                return code(0, new JSONObject().put("energy", "35.62"));
            case "linkageOnoff": {
                JSONObject linkage = linkage(home, r.param("mainId"), null);
                if (linkage == null) return code(1, "Linkage does not exist");
                linkage.put("status", r.param("status"));
                return code(0, "Saved");
            }
            case "saveLinkage": {
                JSONArray conf = r.json.optJSONArray("conf");
                if (r.param("name").trim().isEmpty() || conf == null || conf.length() == 0) return code(1, "Linkage is incomplete");
                JSONObject linkage = linkage(home, r.param("mainId"), r.param("devId"));
                if (linkage == null) {
                    linkage = new JSONObject().put("mainId", r.param("mainId")).put("boost", false).put("itemType", 0);
                    home.linkages.add(linkage);
                }
                linkage.put("name", r.param("name")).put("status", r.param("status")).put("conf", conf);
                return code(0, "Saved");
            }
            case "deleteLinkage": {
                JSONObject linkage = linkage(home, r.param("mainId"), r.param("devId"));
                if (linkage == null) return code(1, "Linkage does not exist");
                home.linkages.remove(linkage);
                return code(0, "Deleted");
            }
            default:
                return code(1, "Unknown command " + cmd);
        }
    }

    /** The linkage of a meter (and of a device, when given). */
    static JSONObject linkage(Home home, String mainId, String devId) {
        for (JSONObject linkage : home.linkages) {
            JSONObject first = linkage.optJSONArray("conf") == null ? null : linkage.optJSONArray("conf").optJSONObject(0);
            if (linkage.optString("mainId").equals(mainId) && (devId == null || first != null && devId.equals(first.optString("devId")))) {
                return linkage;
            }
        }
        return null;
    }

    // ---- /wukonginfo/: air conditioners ----

    String airCondition(VendorServer.Request r) throws Exception {
        Home home = home(r);
        JSONObject ac = home.airConditioners.get(r.param("devId"));
        if (ac == null) return code(1, "Device does not exist");
        String cmd = r.param("cmd");
        switch (cmd) {
            case "detail":
                return code(0, ac);
            case "setting": {
                String key = r.param("key");
                int value = r.json.optInt("value");
                if (key.equals("temp") && (value < 16 || value > 30)) return code(1, "Temperature out of range");
                ac.put(key, value);
                JSONObject device = device(home, r.param("devId"));
                if (key.equals("onoff")) device.put("onoff", String.valueOf(value));
                if (key.equals("temp")) device.put("setTemp", String.valueOf(value));
                return code(0, "Saved");
            }
            case "remoteList":
                return code(0, new JSONObject().put("remote", ac.optString("remote"))
                        .put("remotes", new JSONArray().put("Gree").put("Midea").put("Daikin").put("Haier")));
            case "setRemote":
                ac.put("remote", r.param("remote"));
                return code(0, "Saved");
            case "selectWukongPresetByDevId":
                return code(0, ac.has("preset") ? new JSONArray().put(ac.get("preset")) : new JSONArray());
            case "addWukongPreset":
            case "updateWukongPreset": {
                JSONObject preset = new JSONObject(r.json.toString());
                preset.remove("cmd");
                preset.remove("lan");
                ac.put("preset", preset);
                return code(0, "Saved");
            }
            default:
                return code(1, "Unknown command " + cmd);
        }
    }

    // ---- GroBoost ----

    /** The boost of a devId: the boost itself, or the boost of one of its loads. */
    JSONObject boost(VendorServer.Request r, String devId) throws Exception {
        Home home = home(r);
        if (home.boosts.containsKey(devId)) return home.boosts.get(devId);
        for (JSONObject boost : home.boosts.values()) {
            JSONArray loads = boost.getJSONArray("loadList");
            for (int i = 0; i < loads.length(); i++) {
                if (loads.getJSONObject(i).optString("devId").equals(devId)) return boost;
            }
        }
        return null;
    }

    JSONObject load(JSONObject boost, String devId) throws Exception {
        JSONArray loads = boost.getJSONArray("loadList");
        for (int i = 0; i < loads.length(); i++) {
            if (loads.getJSONObject(i).optString("devId").equals(devId)) return loads.getJSONObject(i);
        }
        return null;
    }

    static void removeLoad(JSONObject boost, String devId) {
        JSONArray loads = boost.optJSONArray("loadList");
        for (int i = 0; loads != null && i < loads.length(); i++) {
            if (loads.optJSONObject(i).optString("devId").equals(devId)) loads.remove(i--);
        }
    }

    /** The state of the request's devId: its boost, or the load of the boost (none: empty). */
    JSONObject boostOrLoad(VendorServer.Request r) throws Exception {
        JSONObject boost = boost(r, r.param("devId"));
        JSONObject load = boost == null ? null : load(boost, r.param("devId"));
        return load != null ? load : boost != null ? boost : new JSONObject();
    }

    String boostInfo(VendorServer.Request r) throws Exception {
        JSONObject boost = boost(r, r.param("devId"));
        return boost == null ? VendorServer.result(0, null, "Device does not exist") : ok(boost);
    }

    /** The load rows of the load screen (param: a JSON array, one row per load, loadNum 1-based). */
    String addLoad(VendorServer.Request r) throws Exception {
        JSONObject boost = boost(r, r.param("devId"));
        if (boost == null) return VendorServer.result(0, null, "Device does not exist");
        JSONArray rows = new JSONArray(r.param("param"));
        JSONArray loads = boost.getJSONArray("loadList");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optInt("maxTemp") > 70) return VendorServer.result(0, null, "Max temperature above 70");
            JSONObject load = null;
            for (int j = 0; j < loads.length(); j++) {
                if (loads.getJSONObject(j).optString("loadNum").equals(row.optString("loadNum"))) load = loads.getJSONObject(j);
            }
            if (load == null) {
                String devId = boost.optString("devId") + "_" + row.optString("loadNum");
                load = new JSONObject().put("devId", devId).put("status", "0").put("power", "0").put("temp", "20")
                        .put("loadMode", "0").put("linkageEnabled", "0").put("boostId", boost.optString("devId"));
                loads.put(load);
                home(r).devices.add(device(devId, "load", row.optString("loadName"), 1).put("boostId", boost.optString("devId")));
            }
            for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                String key = keys.next();
                load.put(key, String.valueOf(row.get(key)));
            }
            boost.put("loadType", row.optString("loadType"));
        }
        return ok("1");
    }

    String deleteLoad(VendorServer.Request r) throws Exception {
        JSONObject boost = boost(r, r.param("devId"));
        if (boost == null) return VendorServer.result(0, null, "Device does not exist");
        removeLoad(boost, r.param("devId"));
        home(r).devices.removeIf(d -> d.optString("devId").equals(r.param("devId")));
        return ok("1");
    }

    String loadOnOff(VendorServer.Request r) throws Exception {
        JSONObject boost = boost(r, r.param("devId"));
        if (boost == null) return VendorServer.result(0, null, "Device does not exist");
        load(boost, r.param("devId")).put("status", r.param("onoff"));
        JSONObject device = device(home(r), r.param("devId"));
        if (device != null) device.put("onoff", r.param("onoff"));
        return ok("1");
    }

    /** Loads sent back whole (param1: the load list, or one load), replacing them by devId. */
    String updateBoostSetInfo(VendorServer.Request r) throws Exception {
        JSONObject boost = boost(r, r.param("devId"));
        if (boost == null) return VendorServer.result(0, null, "Device does not exist");
        String param = r.param("param1").trim();
        JSONArray sent = param.startsWith("[") ? new JSONArray(param) : new JSONArray().put(new JSONObject(param));
        for (int i = 0; i < sent.length(); i++) {
            JSONObject load = sent.getJSONObject(i);
            JSONObject old = load(boost, load.optString("devId"));
            if (old == null) continue;
            for (Iterator<String> keys = load.keys(); keys.hasNext(); ) {
                String key = keys.next();
                old.put(key, load.get(key));
            }
        }
        return ok("1");
    }

    String setLinkageEnabled(VendorServer.Request r) throws Exception {
        JSONObject boost = boost(r, r.param("devId"));
        if (boost == null) return VendorServer.result(0, null, "Device does not exist");
        JSONArray loads = boost.getJSONArray("loadList");
        for (int i = 0; i < loads.length(); i++) loads.getJSONObject(i).put("linkageEnabled", r.param("linkageEnabled"));
        return ok("1");
    }

    String renameLoad(VendorServer.Request r) throws Exception {
        JSONObject boost = boost(r, r.param("devId"));
        if (boost == null || r.param("loadName").trim().isEmpty()) return VendorServer.result(0, null, "Name is empty");
        load(boost, r.param("devId")).put("loadName", r.param("loadName").trim());
        JSONObject device = device(home(r), r.param("devId"));
        if (device != null) device.put("name", r.param("loadName").trim());
        return ok("1");
    }

    /** Each poll moves the firmware download on by a half; at 100 the boost runs the new version. */
    String upgradeProgress(VendorServer.Request r) throws Exception {
        String sn = r.param("boostSN");
        Integer progress = upgrades.get(sn);
        if (progress == null) return VendorServer.result(0, null, "No upgrade");
        progress = progress >= 100 ? 100 : progress + 50;
        upgrades.put(sn, progress);
        if (progress == 100) boost(r, sn).put("version", "1.0.2");
        return VendorServer.result(1, String.valueOf(progress), progress + "%");
    }

    // ---- end-user API parts of the home ----

    /** The income of a meter ("datalog_sn"-"address"): energies (eDay2 ..) and their money (eDay ..) at the price set. */
    String income(VendorServer.Request r) throws Exception {
        Home home = home(r);
        String sn = r.param("datalog_sn") + "-" + r.param("address");
        if (find(home.plantMeters, "deviceSn", sn) == null) return VendorServer.result(0, null, "Meter does not exist");
        double price = Double.parseDouble(home.formulaMoney);
        // the meter's energies in the home (none while it is not in the home)
        JSONObject meter = device(home, sn) == null ? new JSONObject() : device(home, sn);
        double[] energy = {meter.optDouble("dayEle", 0), meter.optDouble("monthEle", 0), meter.optDouble("yearEle", 0)};
        JSONObject obj = new JSONObject().put("unit", home.moneyUnit).put("unitText", home.moneyUnit)
                .put("formulaMoneyConf", new JSONObject().put("formulaMoney", home.formulaMoney).put("formulaMoneyUnitId", home.moneyUnit));
        String[] keys = {"eDay", "eMonth", "eYear"};
        for (int i = 0; i < 3; i++) {
            obj.put(keys[i] + "2", String.valueOf(energy[i]));
            obj.put(keys[i], String.format(java.util.Locale.US, "%.2f", energy[i] * price));
        }
        return ok(obj);
    }

    /** The balcony batteries of the account (BalconyApi), as the home's device list shows them. */
    String balconyDevices(VendorServer.Request r) throws Exception {
        String user = r.param("accountName");
        JSONArray list = new JSONArray();
        for (BalconyApi.Device device : server.balcony.devices.values()) {
            if (!user.equals(device.owner)) continue;
            list.put(new JSONObject().put("devType", device.family + (device.family.equals("noah") || device.family.equals("nexa") || device.family.equals("veta") ? "2000" : "5000"))
                    .put("deviceSn", device.sn).put("online", device.online ? 1 : 0).put("alias", device.alias).put("soc", device.soc)
                    .put("status", device.online ? 1 : -1).put("userId", user).put("plantId", device.plantId).put("plantName", plantName(user, device.plantId)));
        }
        return ok(list);
    }

    /** The name of the account's plant, "" for none. */
    String plantName(String user, String plantId) {
        VendorServer.Plant plant = PlantApi.plant(server.accounts.get(user), plantId);
        return plant == null ? "" : plant.name;
    }

    String groplugs(VendorServer.Request r) throws Exception {
        String user = r.param("accountName");
        JSONArray list = new JSONArray();
        for (BalconyApi.Groplug plug : server.balcony.groplugs.values()) {
            if (!user.equals(plug.owner)) continue;
            list.put(new JSONObject().put("deviceSn", plug.sn).put("status", plug.onoff).put("alias", plug.alias)
                    .put("userId", user).put("plantId", plug.plantId).put("plantName", plantName(user, plug.plantId)));
        }
        return ok(list);
    }
}
