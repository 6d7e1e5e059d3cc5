package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the balcony-storage part of the vendor's API (/noahDeviceApi/..., the GroPlug part
 * of /smartDeviceApi/...): the Noah2000, Nexa2000, Aura5000 and Veta2000 batteries and GroPlugs of
 * the accounts, their live data, charts, settings and time periods, binding to plants, remote
 * upgrades, GroPlug association and the Shelly meter account. State is kept here; every answer is
 * computed from it and the request. A device that is offline answers settings with "502"; what is
 * set for a device not bound yet is kept and applied when it is bound.
 */
public class BalconyApi {
    private static final String[] FAMILIES = {"noah", "nexa", "aura", "veta"};
    private static final String[] TYPE_CODES = {"1000", "1003", "1004", "1005"};

    /** A balcony battery. */
    public static class Device {
        public String sn;
        public String family;
        public String owner;
        public String plantId = "";
        public String alias;
        public boolean online = true;
        public int soc = 78;
        public double ppv = 420;
        public double pac = 300;
        public double chargePower = 120;
        public double disChargePower = 0;
        public double eacToday = 2.4;
        public double eacTotal = 186.5;
        public int workMode = 0;
        public String alarmCode = "";
        public String currVersion = "1.0.1";
        public String newVersion = "1.0.2";
        /** -1 while no upgrade runs. */
        public int upgradeProgress = -1;
        /** Settings as the app reads them ("noah" object of the info reply). */
        public final JSONObject setting = new JSONObject();
        public final Map<String, String> timeSegments = new LinkedHashMap<>();
        public final List<String> groplugs = new ArrayList<>();
        /** Settings the app sent, as type to param1.. */
        public final List<Map<String, String>> sets = new ArrayList<>();
    }

    /** A GroPlug smart plug. */
    public static class Groplug {
        public String sn;
        public String owner;
        public String plantId = "";
        public String alias;
        public int onoff = 1;
        public String power = "85.2";
        public int maxLimitPower = 800;
        public String currVersion = "2.0.0";
        public String newVersion = "2.0.0";
        public int upgradeProgress = -1;
        /** false: the plug is off the network. */
        public boolean online = true;
    }

    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<String, Groplug> groplugs = new LinkedHashMap<>();
    /** Shelly meters each account authorised, as SN to name. */
    public final Map<String, Map<String, String>> shelly = new LinkedHashMap<>();
    /** Shelly meter SN to the battery it is bound to. */
    public final Map<String, String> shellyBindings = new LinkedHashMap<>();
    /** Settings sent for a device before it was bound, by its SN. */
    private final Map<String, List<VendorServer.Request>> unbound = new LinkedHashMap<>();
    private final VendorServer server;

    static BalconyApi register(VendorServer server) {
        BalconyApi api = new BalconyApi(server);
        for (int i = 0; i < FAMILIES.length; i++) {
            api.registerFamily(FAMILIES[i], TYPE_CODES[i]);
        }
        api.registerCommon();
        return api;
    }

    private BalconyApi(VendorServer server) {
        this.server = server;
    }

    /** A battery of the family in the account's plant, as added by a user. */
    public Device addDevice(String family, String sn, String owner, String plantId) {
        Device d = new Device();
        d.sn = sn;
        d.family = family;
        d.owner = owner;
        d.plantId = plantId;
        d.alias = sn;
        JSONObject s = d.setting;
        try {
            s.put("alias", sn).put("plantId", plantId).put("model", family.toUpperCase(Locale.ROOT) + " 2000")
                    .put("version", d.currVersion).put("batSns", new JSONArray().put(sn + "B1"))
                    .put("chargingSocHighLimit", 95).put("chargingSocLowLimit", 10).put("defaultPower", 200)
                    .put("defaultACCouplePower", 800).put("tempType", 0).put("formulaMoney", 0.3).put("moneyUnitText", "€")
                    .put("workMode", 0).put("defaultMode", 0).put("safety", 1).put("allowGridCharging", 0)
                    .put("light_load_enable", 0).put("never_power_off", 0).put("acCoupleEnable", 0).put("antiBackflowEnable", 0)
                    .put("gridConnectionControl", 0).put("off_grid_mi_control", 0).put("modelSelect", 0).put("light_strip_brightness", 60)
                    .put("sysRateChargePower", 2000).put("sysRateDisChargePower", 2000).put("isPlanCountry", 0)
                    .put("manName", "").put("modelName", "").put("associatedInvSn", "").put("associatedInvManAndModel", "")
                    .put("ammeterSn", "").put("ammeterModel", "").put("shellyList", new JSONArray())
                    .put("safetyList", new JSONArray().put(new JSONObject().put("safetyCorrespondNum", 1).put("countryAndArea", "Netherlands")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        d.timeSegments.put("time_segment1", "0_07:00_18:00_300_0" + (isAuraOrVeta(family) ? "_500" : ""));
        devices.put(sn, d);
        return d;
    }

    public Groplug addGroplug(String sn, String owner, String plantId) {
        Groplug g = new Groplug();
        g.sn = sn;
        g.owner = owner;
        g.plantId = plantId;
        g.alias = sn;
        groplugs.put(sn, g);
        return g;
    }

    private static boolean isAuraOrVeta(String family) {
        return family.equals("aura") || family.equals("veta");
    }

    private static String cap(String family) {
        return Character.toUpperCase(family.charAt(0)) + family.substring(1);
    }

    private void registerFamily(String family, String typeCode) {
        String base = "/noahDeviceApi/" + family + "/";
        String name = cap(family);
        server.sessionRoute(base + "getSystemStatus", r -> ok(systemStatus(device(r, "deviceSn"), typeCode)));
        server.sessionRoute(base + "getDataChart", r -> ok(dataChart(device(r, "deviceSn"), r.param("dateType"), r.param("dateTime"))));
        server.sessionRoute(base + "getBatteryData", r -> ok(battery(device(r, "deviceSn"))));
        server.sessionRoute(base + "get" + name + "InfoBySn", r -> ok(info(r, device(r, "deviceSn"))));
        server.sessionRoute(base + "set", r -> {
            // A device not bound yet (set up over Bluetooth before its plant bind) keeps what was
            // set for it until it is bound.
            if (!devices.containsKey(r.param("serialNum"))) {
                unbound.computeIfAbsent(r.param("serialNum"), sn -> new ArrayList<>()).add(r);
                return ok(null);
            }
            return set(device(r, "serialNum"), r);
        });
        server.sessionRoute(base + "delete" + name, r -> {
            Device d = device(r, "deviceSn");
            devices.remove(d.sn);
            return ok(null);
        });
        server.sessionRoute(base + "get" + name + "ChartData", r -> ok(workModeChart(device(r, "deviceSn"), r.param("date"))));
        server.sessionRoute(base + "getNoahChartData", r -> ok(workModeChart(device(r, "deviceSn"), r.param("date"))));
        server.sessionRoute(base + "checkUpgrade" + name, r -> ok(version(device(r, "deviceSn").currVersion, device(r, "deviceSn").newVersion, device(r, "deviceSn").online)));
        server.sessionRoute(base + "checkVersion", r -> ok(!device(r, "deviceSn").currVersion.equals(device(r, "deviceSn").newVersion)));
        server.sessionRoute(base + "upgrade" + name, r -> {
            Device d = device(r, "deviceSn");
            if (!d.online) return VendorServer.result(0, null, "502");
            d.upgradeProgress = 0;
            return ok(null);
        });
        server.sessionRoute(base + "getUpgradeProgress", r -> {
            Device d = device(r, "deviceSn");
            if (d.upgradeProgress < 0) return VendorServer.result(0, null, "no upgrade");
            // a device that went offline during the upgrade has failed it ("501")
            if (!d.online) {
                d.upgradeProgress = -1;
                return VendorServer.result(0, null, "501");
            }
            d.upgradeProgress = Math.min(100, d.upgradeProgress + 50);
            if (d.upgradeProgress == 100) {
                d.currVersion = d.newVersion;
                d.setting.put("version", d.currVersion);
            }
            return ok(d.upgradeProgress);
        });
        server.sessionRoute(base + "getPlantInfoList", r -> ok(plantList(r)));
        server.sessionRoute(base + "getGroPlugAssociationList", r -> {
            Device d = device(r, "deviceSn");
            JSONArray list = new JSONArray();
            for (String sn : d.groplugs) {
                Groplug g = groplugs.get(sn);
                list.put(new JSONObject().put("groplugSn", sn).put("groplugAlias", g == null ? sn : g.alias).put("groplugLost", 0).put("status", 1));
            }
            return ok(list);
        });
        server.sessionRoute(base + "getGroPlugListByAccountName", r -> {
            JSONArray list = new JSONArray();
            for (Groplug g : groplugs.values()) {
                if (g.owner.equals(r.account.userName) && !isAssociated(g.sn)) {
                    list.put(new JSONObject().put("alias", g.alias).put("deviceSn", g.sn));
                }
            }
            return ok(list);
        });
        server.sessionRoute(base + "getGroPlugList", r -> {
            Device d = device(r, "deviceSn");
            JSONArray list = new JSONArray();
            for (String sn : d.groplugs) {
                Groplug g = groplugs.get(sn);
                list.put(new JSONObject().put("deviceSn", sn).put("status", g != null && g.onoff == 1 ? "1" : "0").put("power", g == null ? "0" : g.power));
            }
            return ok(new JSONObject().put("time", now("yyyy-MM-dd HH:mm")).put("groplug", list));
        });
        String bind = family.equals("noah") ? "addNothDatalog" : "add" + name + "Datalog";
        server.sessionRoute(base + bind, r -> {
            String sn = r.param("datalogSn");
            Device d = devices.get(sn);
            if (d != null && d.owner != null && !d.owner.equals(r.account.userName)) {
                return VendorServer.result(0, null, "The device has been added by another user");
            }
            if (plant(r.account, r.param("plantId")) == null) return VendorServer.result(0, null, "Plant does not exist");
            if (d == null) d = addDevice(family, sn, r.account.userName, r.param("plantId"));
            d.owner = r.account.userName;
            d.plantId = r.param("plantId");
            d.setting.put("plantId", d.plantId);
            List<VendorServer.Request> sets = unbound.remove(sn);
            if (sets != null) for (VendorServer.Request set : sets) set(d, set);
            return ok(null);
        });
    }

    private void registerCommon() {
        String base = "/noahDeviceApi/";
        server.sessionRoute(base + "noah/getPlantIdByNoah", r -> {
            Device d = devices.get(r.param("deviceSn"));
            return ok(d == null || d.plantId.isEmpty() ? "0" : d.plantId);
        });
        server.sessionRoute(base + "noah/isPlantNoahSystem", r -> {
            for (Device d : devices.values()) {
                if (d.plantId.equals(r.param("plantId"))) {
                    VendorServer.Plant p = plant(r.account, d.plantId);
                    return ok(new JSONObject().put("deviceType", TYPE_CODES[indexOf(d.family)]).put("deviceSn", d.sn)
                            .put("plantName", p == null ? "" : p.name));
                }
            }
            return ok(new JSONObject().put("deviceType", "0").put("deviceSn", "").put("plantName", ""));
        });
        server.sessionRoute(base + "noah/getAssociatedInvManAndModelListByVersion", r -> {
            JSONObject brands = new JSONObject();
            brands.put("welbedex", new JSONArray().put(model("MIN 3000TL-X", "1")).put(model("MIC 800TL-X", "2")));
            brands.put("Hoymiles", new JSONArray().put(model("HM-800", "11")).put(model("other", "19")));
            brands.put("other", new JSONArray().put(model("other", "99")));
            // Type 0 (over Bluetooth) names the Noah's firmware version: result 0 when it can't be
            // associated with other inverters.
            return VendorServer.result("0".equals(r.param("type")) && r.param("version").isEmpty() ? 0 : 1, brands, "");
        });
        server.sessionRoute(base + "noah/checkAssociatedInvManAndModel", r -> ok(device(r, "deviceSn").setting.optString("associatedInvManAndModel").isEmpty()));
        server.sessionRoute(base + "nexa/checkVersionPopup", r -> ok(false));
        server.sessionRoute(base + "refresh/getSystemStatus", r -> {
            Device d = device(r, "deviceSn");
            return ok(systemStatus(d, TYPE_CODES[indexOf(d.family)]));
        });
        server.sessionRoute(base + "refresh/getNoahStatus", r -> ok(device(r, "deviceSn").online));
        server.sessionRoute(base + "alarm/getNoahAlarmCode", r -> ok(device(r, "deviceSn").alarmCode));
        server.sessionRoute(base + "system/survey", r -> ok(new JSONObject().put("surveyUrl", "http://" + r.host + "/survey/balcony")));
        server.sessionRoute(base + "system/chatOnlineUrl", r -> ok(new JSONObject().put("webUrl", "http://" + r.host + "/chat?sn=" + r.param("deviceSn"))));
        server.sessionRoute(base + "system/signal", r -> {
            Device d = devices.get(r.param("deviceSn"));
            boolean strong = d != null && d.online;
            return ok(new JSONObject().put("signal", strong ? "-55" : "-95").put("signalText", strong ? "Strong" : "Weak"));
        });
        server.sessionRoute(base + "aura/checkExistDevice", r -> ok(devices.containsKey(r.param("deviceSn")) ? 1 : 0));
        server.sessionRoute(base + "aura/getAuraLanConnect", r -> ok(devices.containsKey(r.param("deviceSn")) ? 0 : 1));
        server.sessionRoute(base + "aura/getAutoTestData", r -> {
            Device d = device(r, "deviceSn");
            String step = r.param("readStep");
            return ok(new JSONObject().put("deviceSn", d.sn).put("autoTestStep", "59.S" + step).put("autoTestStatus", "1")
                    .put("data1", "Limit 253.0V").put("data2", "Measured 252.1V").put("data3", "Time 2.9s").put("isA32", "0"));
        });
        server.sessionRoute(base + "aura/invListByAura", r -> {
            // The inverters of the plant asked for (else the Aura's own) the Aura can be associated with.
            VendorServer.Plant p = plant(r.account, r.param("plantId").isEmpty() ? device(r, "deviceSn").plantId : r.param("plantId"));
            JSONArray list = new JSONArray();
            for (Map<String, String> inv : p == null ? new ArrayList<Map<String, String>>() : p.devices) {
                boolean lost = "true".equals(inv.get("lost"));
                list.put(new JSONObject().put("deviceSn", inv.get("deviceSn")).put("deviceTypeName", inv.get("deviceType"))
                        .put("deviceModel", inv.getOrDefault("model", "")).put("lost", String.valueOf(lost))
                        .put("deviceStatus", lost ? "-1" : inv.getOrDefault("deviceStatus", "1")));
            }
            return ok(list);
        });
        server.sessionRoute(base + "aura/getAuraSlaveList", r -> ok(battery(device(r, "deviceSn"))));
        server.sessionRoute(base + "shelly/login", r -> ok("http://" + r.host + "/shelly/oauth?user=" + r.param("accountName")));
        server.sessionRoute(base + "shelly/deviceList", r -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> e : shelly.getOrDefault(r.param("accountName"), new LinkedHashMap<>()).entrySet()) {
                list.put(new JSONObject().put("deviceSn", e.getKey()).put("deviceName", e.getValue()));
            }
            return ok(list);
        });
        server.sessionRoute(base + "shelly/deviceNoahList", r -> {
            JSONArray list = new JSONArray();
            for (Device d : devices.values()) {
                if (r.param("accountName").equals(d.owner) && (d.family.equals("noah") || d.family.equals("nexa"))) {
                    list.put(new JSONObject().put("alias", d.alias).put("deviceSn", d.sn).put("deviceType", Integer.parseInt(TYPE_CODES[indexOf(d.family)])));
                }
            }
            return ok(list);
        });
        server.sessionRoute(base + "shelly/shellyBindNoah", r -> {
            if (devices.get(r.param("noahSn")) == null) return VendorServer.result(0, null, "Device does not exist");
            shellyBindings.put(r.param("shellySn"), r.param("noahSn"));
            return ok(null);
        });
        server.sessionRoute(base + "shelly/isHaveCt", r -> ok(shellyBindings.containsValue(r.param("noahSn"))));
        server.sessionRoute(base + "shelly/getAcCoupleEnable", r -> {
            Device d = devices.get(shellyBindings.getOrDefault(r.param("shellySn"), ""));
            return ok(d == null ? 0 : d.setting.optInt("acCoupleEnable"));
        });
        server.sessionRoute(base + "meter/isRemoteMeter", r -> {
            for (Map.Entry<String, String> e : shellyBindings.entrySet()) {
                Device d = devices.get(e.getValue());
                if (d != null && r.account.userName.equals(d.owner)) return ok(true);
            }
            return ok(false);
        });
        server.sessionRoute(base + "meter/getPairGenericStatus", r -> ok(device(r, "noahSn").setting.optString("ammeterSn").isEmpty() ? 0 : 1));
        server.sessionRoute(base + "meter/getPairGenericList", r -> ok(new JSONArray().put("MTR0000001").put("MTR0000002")));
        server.sessionRoute(base + "meter/meterListByNoah", r -> ok(new JSONArray()
                .put(new JSONArray().put(meter("Shelly", "Shelly 3EM", "SHEM-3")).put(meter("Shelly", "Shelly Pro 3EM", "SPEM-003CEBEU")))
                .put(new JSONArray().put(meter("Eastron", "DDSU666", "9")))
                .put(new JSONArray().put(meter("Sparky", "Sparky P1", "Sparky-P1-meter")))));
        server.sessionRoute(base + "meter/getMeterData", r -> {
            String meterSn = r.param("meterSn");
            // A meter paired to a battery (bindGenericMeterAssociation) is local; a Shelly the user authorised is remote.
            // deviceType is the type code of the battery it is bound to.
            Device host = devices.get(shellyBindings.getOrDefault(meterSn, "")), paired = null;
            for (Device d : devices.values()) if (meterSn.equals(d.setting.optString("ammeterSn"))) paired = d;
            if (paired != null) host = paired;
            String model = paired != null ? paired.setting.optString("ammeterModel") : "SPEM-003";
            // It measures the household load of the battery it is bound to, on three phases of 230 V.
            double load = host != null && host.online ? host.pac : 0, phase = load / 3;
            String p = String.format(Locale.ROOT, "%.1f", phase), i = String.format(Locale.ROOT, "%.2f", phase / 230);
            return ok(new JSONObject().put("deviceName", paired != null ? model : "Shelly Pro 3EM").put("devieSn", meterSn).put("model", model)
                    .put("deviceType", host == null ? 0 : Integer.parseInt(TYPE_CODES[indexOf(host.family)]))
                    .put("bindDeviceSn", host == null ? "" : host.sn).put("lost", "0").put("local", paired != null ? 1 : 0)
                    .put("phaseNumber", "3").put("phaseType", "0").put("total", "1532.4").put("total_power", String.format(Locale.ROOT, "%.1f", load))
                    .put("total_returned", "87.1").put("total_aprt_power", String.format(Locale.ROOT, "%.1f", load / 0.99)).put("isShowAprtPower", "false")
                    .put("powerA", p).put("powerB", p).put("powerC", p).put("voltageA", "230.0")
                    .put("voltageB", "230.0").put("voltageC", "230.0").put("currentA", i).put("currentB", i)
                    .put("currentC", i).put("pfA", "0.99").put("pfB", "0.99").put("pfC", "0.99").put("tavg", p));
        });
        server.route("/deviceDataApi/getDatalogData", r -> {
            Device d = devices.get(r.param("datalogSn"));
            return ok(new JSONObject().put("deviceModelCode", d != null && d.family.equals("aura") ? "161df0" : "0"));
        });
        registerGroplug();
    }

    private void registerGroplug() {
        String base = "/smartDeviceApi/groplug/";
        server.sessionRoute(base + "addGroplugDatalog", r -> {
            if (plant(r.account, r.param("plantId")) == null) return VendorServer.result(0, null, "Plant does not exist");
            Groplug plug = groplugs.get(r.param("datalogSn"));
            if (plug == null) plug = addGroplug(r.param("datalogSn"), r.account.userName, r.param("plantId"));
            plug.plantId = r.param("plantId");
            return ok(null);
        });
        server.sessionRoute(base + "getPlantInfoList", r -> ok(plantList(r)));
        server.sessionRoute(base + "getPlantIdByGroplug", r -> {
            Groplug plug = groplugs.get(r.param("deviceSn"));
            return ok(plug == null || plug.plantId.isEmpty() ? "0" : plug.plantId);
        });
        server.sessionRoute(base + "getGroplugInfo", r -> ok(groplugInfo(r, groplug(r, "deviceSn"))));
        server.sessionRoute(base + "set", r -> {
            Groplug plug = groplug(r, "serialNum");
            String type = r.param("type");
            String value = r.param("param1");
            if (type.equals("onoff")) plug.onoff = Integer.parseInt(value);
            else if (type.equals("updateGroPlugAlias")) plug.alias = value;
            else if (type.equals("max_limit_power")) plug.maxLimitPower = Integer.parseInt(value);
            else if (type.equals("bindPlant")) plug.plantId = value;
            return ok(null);
        });
        server.sessionRoute(base + "deleteGroplug", r -> {
            groplugs.remove(r.param("deviceSn"));
            for (Device d : devices.values()) d.groplugs.remove(r.param("deviceSn"));
            return ok(null);
        });
        server.sessionRoute(base + "getGroplugEnergyChart", r -> {
            Groplug plug = groplug(r, "deviceSn");
            // its energy (its power for ten hours a day) each day of the month of dateTime to today (type 1),
            // each month (2, the sum of its days to today), each of the last three years (3, the sum of its months)
            java.time.LocalDate date = java.time.LocalDate.parse(r.param("dateTime").isEmpty() ? now("yyyy-MM-dd") : r.param("dateTime"));
            String type = r.param("type");
            int count = "1".equals(type) ? date.lengthOfMonth() : "2".equals(type) ? 12 : 3;
            JSONObject energy = new JSONObject();
            for (int i = 1; i <= count; i++) {
                int year = date.getYear() - ("3".equals(type) ? count - i : 0), days = "1".equals(type) ? (i <= InverterApi.daysSoFar(date.toString()) ? 1 : 0)
                        : "2".equals(type) ? InverterApi.daysSoFar(String.format(Locale.ROOT, "%d-%02d", year, i)) : InverterApi.daysSoFar(year);
                energy.put("3".equals(type) ? String.valueOf(year) : String.format(Locale.ROOT, "%02d", i), String.format(Locale.ROOT, "%.2f", daily(plug) * days));
            }
            // its power every 5 minutes, from 8:00 to 18:00 while it is on
            JSONArray power = new JSONArray();
            for (int i = 0; i < 288; i++) power.put(i >= 96 && i < 216 && plug.onoff == 1 ? Double.parseDouble(plug.power) : 0);
            return ok(new JSONObject().put("energy", energy).put("power", power));
        });
        server.sessionRoute(base + "checkUpgradeGroplug", r -> {
            Groplug plug = groplug(r, "deviceSn");
            return ok(version(plug.currVersion, plug.newVersion, true));
        });
        server.sessionRoute(base + "upgradeGroPlug", r -> {
            groplug(r, "deviceSn").upgradeProgress = 0;
            return ok(null);
        });
        server.sessionRoute(base + "getUpgradeProgress", r -> {
            Groplug plug = groplug(r, "deviceSn");
            if (plug.upgradeProgress < 0) return VendorServer.result(0, null, "no upgrade");
            if (!plug.online) {
                plug.upgradeProgress = -1;
                return VendorServer.result(0, null, "501");
            }
            plug.upgradeProgress = Math.min(100, plug.upgradeProgress + 50);
            if (plug.upgradeProgress == 100) plug.currVersion = plug.newVersion;
            return ok(plug.upgradeProgress);
        });
        // The power-station screens ask without a session, naming the account ("name_eic").
        server.route("/newTwoEicAPI.do?op=getPlantListByAccountName", r -> {
            if (r.account == null) r.account = server.accounts.get(r.param("accountName").replace("_eic", ""));
            return r.account == null ? VendorServer.result(0, null, "not logged in") : ok(plantList(r));
        });
        // The local upgrade package of a model: asked for also before login.
        server.route("/newTwoEicAPI.do?op=getUpgradeFile", r -> ok(new JSONObject().put("fileUrl", fileHost() + "/ota/" + r.param("deviceModel") + ".zip")
                .put("deviceType", r.param("deviceModel")).put("newVersion", "11").put("version", "11").put("fwVersion", "11")
                .put("mpptVersion", "10").put("pdVersion", "10").put("bmsVersion", "10").put("ctVersion", "10").put("datalogVersion", "")));
    }

    /**
     * The file host of the upgrade packages (a second small HTTP server): a zip with the upgrade
     * script and an inverter firmware file whose 20-byte header holds its length and CRC32.
     */
    private synchronized String fileHost() throws Exception {
        if (files == null) {
            files = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
            files.createContext("/ota/", exchange -> {
                byte[] zip = upgradeZip();
                exchange.sendResponseHeaders(200, zip.length);
                try (java.io.OutputStream out = exchange.getResponseBody()) {
                    out.write(zip);
                }
            });
            files.start();
        }
        return "http://127.0.0.1:" + files.getAddress().getPort();
    }

    private com.sun.net.httpserver.HttpServer files;

    public void stop() {
        if (files != null) files.stop(0);
    }

    static byte[] upgradeZip() throws java.io.IOException {
        byte[] body = new byte[1200];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(body);
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(20);
        header.putInt(0x4E4F4148).putInt(body.length).putInt((int) crc.getValue());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("LocalUpdateConfig.ini"));
            zip.write("{\"aes\":false,\"col\":{\"id\":0},\"dev\":[{\"name\":\"inv\",\"id\":1}]}".getBytes("UTF-8"));
            zip.putNextEntry(new java.util.zip.ZipEntry("BAT-01-11.bin"));
            zip.write(header.array());
            zip.write(body);
        }
        return out.toByteArray();
    }

    /** The kWh a GroPlug uses a day: its power for ten hours. */
    private static double daily(Groplug g) {
        return Double.parseDouble(g.power) * 10 / 1000;
    }

    private boolean isAssociated(String groplugSn) {
        for (Device d : devices.values()) if (d.groplugs.contains(groplugSn)) return true;
        return false;
    }

    private static JSONObject meter(String factory, String name, String model) throws Exception {
        return new JSONObject().put("factoryName", factory).put("showName", name).put("model", model);
    }

    private static JSONObject model(String name, String value) throws Exception {
        return new JSONObject().put("name", name).put("value", value);
    }

    private static int indexOf(String family) {
        for (int i = 0; i < FAMILIES.length; i++) if (FAMILIES[i].equals(family)) return i;
        return 0;
    }

    private Device device(VendorServer.Request r, String key) {
        Device d = devices.get(r.param(key));
        if (d == null || (d.owner != null && !d.owner.equals(r.account.userName))) {
            throw new IllegalArgumentException("no device " + r.param(key));
        }
        return d;
    }

    private Groplug groplug(VendorServer.Request r, String key) {
        Groplug g = groplugs.get(r.param(key));
        if (g == null) throw new IllegalArgumentException("no GroPlug " + r.param(key));
        return g;
    }

    private static VendorServer.Plant plant(VendorServer.Account account, String plantId) {
        for (VendorServer.Plant p : account.plants) if (p.id.equals(plantId)) return p;
        return null;
    }

    private static String ok(Object obj) {
        return VendorServer.result(1, obj, "");
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static JSONArray plantList(VendorServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (VendorServer.Plant p : r.account.plants) {
            list.put(new JSONObject().put("plantId", p.id).put("plantName", p.name).put("id", p.id));
        }
        return list;
    }

    private static JSONObject version(String curr, String next, boolean online) throws Exception {
        return new JSONObject().put("currVersion", curr).put("newVersion", next).put("status", online ? 1 : -1)
                .put("checkUpgradeNoah", !curr.equals(next));
    }

    private JSONObject systemStatus(Device d, String typeCode) throws Exception {
        boolean on = d.online;
        // the price the user set, and the power of the GroPlugs associated with it that are on
        double price = d.setting.optDouble("formulaMoney", 0);
        double plugs = 0;
        for (String sn : d.groplugs) {
            Groplug g = groplugs.get(sn);
            if (g != null && g.onoff == 1) plugs += Double.parseDouble(g.power);
        }
        return new JSONObject().put("deviceSn", d.sn).put("alias", d.alias).put("plantId", d.plantId).put("status", on ? 1 : -1)
                .put("soc", d.soc).put("totalBatteryPackSoc", d.soc).put("batteryNum", 1).put("workMode", d.workMode)
                .put("ppv", on ? d.ppv : 0).put("pac", on ? d.pac : 0).put("chargePower", on ? d.chargePower : 0)
                .put("disChargePower", on ? d.disChargePower : 0).put("eacToday", d.eacToday).put("eacTotal", d.eacTotal)
                .put("profitToday", d.eacToday * price).put("profitTotal", d.eacTotal * price).put("moneyUnit", d.setting.optString("moneyUnitText"))
                .put("groplugNum", d.groplugs.size()).put("groplugPower", on ? (int) plugs : 0).put("gridPower", 0).put("loadPower", on ? d.pac : 0)
                .put("totalHouseholdLoad", on ? d.pac : 0).put("onOffGrid", 0).put("associatedInvSn", d.setting.optString("associatedInvSn"))
                .put("isHaveCt", shellyBindings.containsValue(d.sn)).put("isUpdate", false).put("deviceType", typeCode);
    }

    private static JSONObject dataChart(Device d, String dateType, String dateTime) throws Exception {
        JSONObject chart = new JSONObject();
        JSONArray times = new JSONArray(), charge = new JSONArray(), discharge = new JSONArray();
        // "0": the power (W) of each hour of dateTime's day to this hour (today's energy over the nine sunny hours; an
        // AURA gives it back from 20:00 to 5:00); "1": the energy of each day of its month up to
        // today; "2": of each month of its year (the sum of its days); "3": of each of the five years to it (of its months).
        boolean hours = "0".equals(dateType);
        int count = "1".equals(dateType) ? InverterApi.month(dateTime).lengthOfMonth() : "2".equals(dateType) ? 12 : "3".equals(dateType) ? 5 : 24;
        for (int i = 0; i < count; i++) {
            int year = InverterApi.month(dateTime).getYear() - ("3".equals(dateType) ? count - 1 - i : 0);
            int days = "2".equals(dateType) ? InverterApi.daysSoFar(String.format(Locale.ROOT, "%d-%02d", year, i + 1)) : InverterApi.daysSoFar(year);
            String key = hours ? String.format(Locale.ROOT, "%02d:00", i)
                    : "3".equals(dateType) ? String.valueOf(year) : String.format(Locale.ROOT, "%02d", i + 1);
            boolean come = (dateTime + " " + key).compareTo(now("yyyy-MM-dd HH:mm")) <= 0;
            double value = hours ? pv(d, dateTime, i)
                    : "1".equals(dateType) ? (i >= InverterApi.daysSoFar(dateTime) ? 0 : d.eacToday) : d.eacToday * days;
            chart.put(key, String.format(Locale.ROOT, "%.2f", value));
            times.put(key);
            charge.put(value);
            discharge.put(hours ? ((i >= 20 || i < 5) && come ? d.eacToday * 1000 / 9 : 0) : value);
        }
        return d.family.equals("aura") ? new JSONObject().put("timeList", times).put("chargeList", charge).put("disChargeList", discharge) : chart;
    }

    private static JSONObject battery(Device d) throws Exception {
        return new JSONObject().put("time", now("yyyy-MM-dd HH:mm")).put("tempType", "0").put("faultStatus405", d.alarmCode.isEmpty() ? 0 : 1)
                .put("batter", new JSONArray().put(new JSONObject().put("serialNum", d.sn + "B1").put("soc", String.valueOf(d.soc))
                        .put("temp", "25").put("faultCode", d.alarmCode).put("masterSlaveMark", 1).put("deviceIndex", 0).put("systemStatus", 1)));
    }

    /** The PV power (W) of hour h of the day date: today's energy over the nine sunny hours, none after this hour. */
    private static double pv(Device d, String date, int h) {
        boolean come = (date + String.format(Locale.ROOT, " %02d:00", h)).compareTo(now("yyyy-MM-dd HH:mm")) <= 0;
        return h >= 8 && h < 17 && come ? d.eacToday * 1000 / 9 : 0;
    }

    /**
     * The work mode chart of the day date, every five minutes: the PV of its hour (as the Hour tab
     * draws it) and as output the power of the device's time period that holds it (on the days it
     * repeats, "0" every day), none outside its periods.
     */
    private static JSONObject workModeChart(Device d, String date) throws Exception {
        String day = String.valueOf(java.time.LocalDate.parse(date).getDayOfWeek().getValue());
        JSONObject chart = new JSONObject();
        for (int m = 0; m < 24 * 60; m += 5) {
            double pac = 0;
            for (String segment : d.timeSegments.values()) {
                String[] v = segment.split("_");
                int start = java.time.LocalTime.parse(v[1]).toSecondOfDay() / 60, end = java.time.LocalTime.parse(v[2]).toSecondOfDay() / 60;
                boolean in = start <= end ? m >= start && m < end : m >= start || m < end;
                if (in && (v[4].contains("0") || v[4].contains(day))) pac = Double.parseDouble(v[3]);
            }
            chart.put(String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60), new JSONObject()
                    .put("ppv", String.format(Locale.ROOT, "%.2f", pv(d, date, m / 60))).put("pac", String.valueOf(pac)));
        }
        return chart;
    }

    private JSONObject info(VendorServer.Request r, Device d) throws Exception {
        JSONArray segments = new JSONArray();
        for (Map.Entry<String, String> e : d.timeSegments.entrySet()) {
            segments.put(new JSONObject().put(e.getKey(), e.getValue()));
        }
        JSONObject noah = new JSONObject(d.setting.toString()).put("time_segment", segments);
        return new JSONObject().put("noah", noah).put("plantList", plantList(r)).put("unitKeyList", new JSONArray().put("€").put("$").put("£"))
                .put("tempType", d.setting.optInt("tempType")).put("temperatureType", String.valueOf(d.setting.optInt("tempType")))
                .put("neoList", new JSONArray());
    }

    private JSONObject groplugInfo(VendorServer.Request r, Groplug g) throws Exception {
        String noahSn = "";
        for (Device d : devices.values()) if (d.groplugs.contains(g.sn)) noahSn = d.sn;
        return new JSONObject().put("noahDeviceSn", noahSn).put("status", 1).put("onoff", g.onoff)
                .put("current", g.onoff == 1 ? String.format(Locale.ROOT, "%.2f", Double.parseDouble(g.power) / 230.1) : "0")
                .put("voltage", "230.1").put("power", g.onoff == 1 ? g.power : "0")
                .put("consumptionDay", String.format(Locale.ROOT, "%.2f", daily(g))).put("alias", g.alias)
                .put("datalogVersion", g.currVersion).put("model", "GroPlug-X").put("max_limit_power", g.maxLimitPower)
                .put("plantId", g.plantId).put("plantList", plantList(r)).put("save_thirty_group", new JSONArray())
                .put("ammeterList", new JSONArray());
    }

    /** A setting: offline devices answer 502; the value goes into the settings the app reads. */
    private String set(Device d, VendorServer.Request r) throws Exception {
        Map<String, String> sent = new LinkedHashMap<>(r.params);
        d.sets.add(sent);
        String type = r.param("type");
        if (!d.online) {
            return VendorServer.result(0, null, "502");
        }
        String p1 = r.param("param1");
        if (type.isEmpty() || type.equals("null") || type.equals("add_time_segment") || type.startsWith("time_segment")) {
            if ("0".equals(r.param("param7"))) {
                d.timeSegments.remove(type);
            } else if (r.params.containsKey("param1")) {
                String id = type.startsWith("time_segment") ? type : nextSegmentId(d);
                String value = String.format(Locale.ROOT, "%s_%02d:%02d_%02d:%02d_%s_%s", p1,
                        Integer.parseInt(r.param("param2")), Integer.parseInt(r.param("param3")),
                        Integer.parseInt(r.param("param4")), Integer.parseInt(r.param("param5")), r.param("param6"), r.param("param8"));
                if (isAuraOrVeta(d.family)) value += "_" + (r.param("param9").isEmpty() ? "0" : r.param("param9"));
                d.timeSegments.put(id, value);
            }
            return ok(null);
        }
        switch (type) {
            case "updateNoahAlias":
            case "alias":
                d.alias = p1;
                d.setting.put("alias", p1);
                break;
            case "bindPlant":
                d.plantId = p1;
                d.setting.put("plantId", p1);
                break;
            case "charging_soc":
                d.setting.put("chargingSocHighLimit", Integer.parseInt(p1)).put("chargingSocLowLimit", Integer.parseInt(r.param("param2")));
                break;
            case "man_and_model":
                d.setting.put("associatedInvManAndModel", p1).put("manName", r.param("param2")).put("modelName", r.param("param3"));
                break;
            case "bindInvByAura":
            case "bindInvNEO2":
                if (p1.isEmpty()) return VendorServer.result(0, null, "508");
                d.setting.put("associatedInvSn", p1);
                break;
            case "updateTempType":
                d.setting.put("tempType", Integer.parseInt(p1));
                break;
            case "safety_correspond_num":
                d.setting.put("safety", Integer.parseInt(p1));
                break;
            case "bindGroplugAssociation":
                for (String sn : p1.split(",")) {
                    if (!sn.isEmpty() && !d.groplugs.contains(sn)) d.groplugs.add(sn);
                }
                break;
            case "delGroplugAssociation":
                d.groplugs.remove(p1);
                break;
            case "bindGenericMeterAssociation":
                d.setting.put("ammeterModel", p1).put("ammeterSn", r.param("param2"));
                break;
            case "ac_couple_power_control":
                d.setting.put("acCouplePowerControl", Integer.parseInt(p1));
                break;
            case "system_out_put_power":
                d.setting.put("defaultMode", Integer.parseInt(p1)).put("defaultACCouplePower", Integer.parseInt(r.param("param2")));
                break;
            case "max_charge_and_discharge_power":
                d.setting.put("sysRateChargePower", Integer.parseInt(p1)).put("sysRateDisChargePower", Integer.parseInt(r.param("param2")));
                break;
            case "backflow_setting":
                d.setting.put("antiBackflowEnable", Integer.parseInt(p1));
                if (r.params.containsKey("param2")) d.setting.put("antiBackflowPowerPercentage", Integer.parseInt(r.param("param2")));
                break;
            default:
                String key = camel(type);
                Object value = p1.matches("-?\\d+") ? Integer.parseInt(p1) : p1;
                d.setting.put(d.setting.has(type) ? type : key, value);
                if (key.equals("workMode")) d.workMode = Integer.parseInt(p1);
        }
        return ok(null);
    }

    private static String nextSegmentId(Device d) {
        int n = 1;
        while (d.timeSegments.containsKey("time_segment" + n)) n++;
        return "time_segment" + n;
    }

    /** "default_power" to "defaultPower". */
    private static String camel(String type) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : type.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }
}
