package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the inverter part of the vendor's end-user API: detail, charts and parameters of
 * classic inverters (also MAX, JLINV, pumper), TLX/MIN and TLX-H, and their settings: the setting
 * password, the current settings, setting one parameter (tlxSet, inverterSet, maxSetApi) and reading
 * one back (readDeviceParam), the grid protection parameters, and the settings of a MOD/MID TL3-XH
 * sync system's datalogger.
 * <p>
 * A device is one of the plant devices of the account (PlantApi), found by its serial number; its
 * settings live in {@link #settings} (serial to parameter id to value). A value the device cannot
 * take (see {@link #range}) is refused with the server's "command parameter error" (506), an
 * unknown device with "no device" (502 on a read, 501 on the detail).
 * <p>
 * Also the plant-home panels of the pumper, the TLX-H, the TL-XE with a CT and the MOD/MID TL3-XH
 * sync system, with the energy split, curves and bars the other Api classes' plant homes share.
 */
public class InverterApi {
    /** The password the settings ask for before a change. */
    public static final String SET_PASSWORD = "8888";
    /** A device's secret key (its "secretKey" where given), which an off-grid storage's advanced settings ask for. */
    public static final String SECRET_KEY = "Adv12345";
    /** Parameter id to the range the device accepts. */
    static final Map<String, double[]> RANGES = new HashMap<>();

    static {
        for (String id : new String[]{"pv_active_p_rate", "pv_reactive_p_rate", "max_active_p_rate", "max_reactive_p_rate",
                "charge_power", "discharge_power", "tlx_backflow_default_power", "max_backflow_default_power"}) {
            RANGES.put(id, new double[]{0, 100});
        }
        for (String id : new String[]{"charge_stop_soc", "discharge_stop_soc", "on_grid_discharge_stop_soc", "ub_ac_charging_stop_soc"}) {
            RANGES.put(id, new double[]{10, 100});
        }
        RANGES.put("pv_grid_frequency_high", new double[]{50, 65});
        RANGES.put("pv_grid_frequency_low", new double[]{45, 60});
        RANGES.put("com_address", new double[]{1, 254});
    }

    final VendorServer server;
    /** Device serial to its settings (parameter id, register "reg_N" or TLX bean key, to value). */
    public final Map<String, JSONObject> settings = new ConcurrentHashMap<>();
    /** Sync datalogger serial to its settings, by the names the read answers with. */
    public final Map<String, JSONObject> syncSettings = new ConcurrentHashMap<>();
    /** Parameter type of a sync setting to the name the read answers it with. */
    static final Map<String, String> SYNC_KEYS = new HashMap<>();

    static {
        SYNC_KEYS.put("backflow_enable", "backflowEnable");
        SYNC_KEYS.put("ptouser", "ptoUser");
        SYNC_KEYS.put("ptogrid", "ptoGrid");
        SYNC_KEYS.put("backflow_fail_power", "backflowFailPower");
        SYNC_KEYS.put("backflow_fail_time", "backflowFailTime");
        RANGES.put("backflow_fail_power", new double[]{0, 100});
        RANGES.put("backflow_fail_time", new double[]{120, 5000});
    }

    /** Registers the TLX-H US busbar protection reads, to the setting ids it sets them by. */
    static final Map<Integer, String> REGISTER_NAMES = new HashMap<>();

    static {
        REGISTER_NAMES.put(3272, "prot_enable");
        REGISTER_NAMES.put(3273, "max_allow_curr");
        REGISTER_NAMES.put(3274, "fail_safe_curr");
    }

    /** Device serial to its protection parameters (name to value). */
    public final Map<String, JSONObject> protection = new HashMap<>();

    InverterApi(VendorServer server) {
        this.server = server;
    }

    static InverterApi register(VendorServer s) {
        InverterApi api = new InverterApi(s);
        // detail: parameters, today's data and curve, energy bars, all data
        for (String path : new String[]{"/newInverterAPI.do?op=getInverterParams", "/newInverterAPI.do?op=getInverterParams_max",
                "/newJlnvAPI.do?op=getInverterParams_Jlinv", "/newPumperApi.do?op=getPumperParams", "/newTlxApi.do?op=getTlxParams"}) {
            s.sessionRoute(path, api::params);
        }
        for (String path : new String[]{"/newInverterAPI.do?op=getInverterData", "/newInverterAPI.do?op=getInverterData_max",
                "/newJlnvAPI.do?op=getInverterData_Jlinv", "/newTlxApi.do?op=getTlxData", "/newTlxApi.do?op=getTlxData_xh"}) {
            s.sessionRoute(path, api::day);
        }
        for (String op : new String[]{"getMonthPac", "getYearPac", "getTotalPac", "getMaxMonthPac", "getMaxYearPac", "getMaxTotalPac"}) {
            s.sessionRoute("/newInverterAPI.do?op=" + op, api::bars);
        }
        for (String op : new String[]{"getMonthPac", "getYearPac", "getTotalPac", "getMonthPac_xh", "getYearPac_xh", "getTotalPac_xh"}) {
            s.sessionRoute("/newTlxApi.do?op=" + op, api::bars);
        }
        for (String op : new String[]{"getJlinvMonthPac", "getJlinvYearPac", "getJlinvTotalPac"}) {
            s.sessionRoute("/newJlnvAPI.do?op=" + op, api::bars);
        }
        for (String path : new String[]{"/newInverterAPI.do?op=getInverterDetailData_two", "/newInverterAPI.do?op=getInverterDetailData_max_two",
                "/newJlnvAPI.do?op=getInverterDetailData_Jlinv", "/newPumperApi.do?op=getPumperDetailData", "/newTlxApi.do?op=getTlxDetailData"}) {
            s.sessionRoute(path, api::detailData);
        }
        s.sessionRoute("/newTwoDeviceAPI.do?op=getDeviceDetailData", api::importantData);
        s.sessionRoute("/newTlxApi.do?op=getTlxInfo", api::tlxhInfo);
        s.sessionRoute("/newTlxApi.do?op=getSystemStatus_KW", api::tlxhStatus);
        // settings
        s.sessionRoute("/newLoginAPI.do?op=getSetPass", r -> {
            JSONObject reply = new JSONObject(VendorServer.result(1, new JSONObject().put("enable", new JSONObject().put("afci", "1")), SET_PASSWORD));
            // type 22 (an off-grid storage's advanced settings) also gets the device's secret key
            Map<String, String> d = api.device(r, r.param("serialNum"));
            if ("22".equals(r.param("type")) && d != null) reply.put("secretKey", d.getOrDefault("secretKey", SECRET_KEY));
            return reply.toString();
        });
        s.sessionRoute("/newTlxApi.do?op=getTlxSetData", api::setData);
        s.sessionRoute("/newInverterAPI.do?op=getInverterSetData", api::setData);
        s.sessionRoute("/newInverterAPI.do?op=getMaxSetData", api::setData);
        s.sessionRoute("/newTcpsetAPI.do?op=tlxSet", r -> api.set(r, "type"));
        s.sessionRoute("/newTcpsetAPI.do?op=inverterSet", r -> api.set(r, "paramId"));
        s.sessionRoute("/newTcpsetAPI.do?op=maxSetApi", r -> api.set(r, "paramId"));
        s.sessionRoute("/newTcpsetAPI.do?action=readDeviceParam", api::read);
        s.sessionRoute("/newCountryCityAPI.do?op=getProtectionParameters", api::protection);
        // MOD/MID TL3-XH sync system: the settings its datalogger keeps
        s.sessionRoute("/newTcpsetAPI.do?op=getTl3xhSetData",
                r -> new JSONObject().put("success", true).put("msg", api.sync(r.param("dataLogSn"))).toString());
        s.sessionRoute("/newTcpsetAPI.do?action=setParallelDatalogParam", api::syncSet);
        // plant home: the pumper, the TLX-H (MIN TL-XH) and the TL-XE with a CT
        s.sessionRoute("/newPumperApi.do?op=getSystemStatus", api::pumperStatus);
        s.sessionRoute("/newTlxApi.do?op=getSystemStatus_KW_xect", api::tlxhStatus);
        s.sessionRoute("/newTlxApi.do?op=getEnergyOverview", r -> api.home(r, api.sn(r), InverterApi::mixOverview));
        for (String op : new String[]{"getEnergyProdAndCons_KW", "getEnergyProdAndCons_KW_xect"}) {
            s.sessionRoute("/newTlxApi.do?op=" + op, r -> api.home(r, api.sn(r), d -> api.tlxEnergy(d, r.param("type"), r.param("date"))));
        }
        s.sessionRoute("/newTlxApi.do?op=getTlxEnergy", r -> api.home(r, api.sn(r), d -> new JSONObject()
                .put("socData", socByTime(d, "bdc1Soc")).put("cdsData", week(d, date(r), 0))));
        // plant home of a MOD/MID TL3-XH sync system: its inverters are the plant's TLX on its datalogger
        s.sessionRoute("/newTwoDeviceAPI.do?op=getTl3xhSystemStatus", api::syncStatus);
        s.sessionRoute("/newTwoDeviceAPI.do?op=getTl3xhEnergyOverview", r -> VendorServer.result(1, syncOverview(api.syncGroup(r, r.param("datalogSn"))), ""));
        s.sessionRoute("/newTwoDeviceAPI.do?op=getTl3xhParallelEnergyChart",
                r -> VendorServer.result(1, syncChart(total(api.syncGroup(r, r.param("datalogSn"))), r.param("dataType"), r.param("date")), ""));
        s.sessionRoute("/newTwoDeviceAPI.do?op=getTl3xhBatChartDeviceList", r -> VendorServer.result(1, new JSONArray(sns(api.syncGroup(r, r.param("datalogSn")))), ""));
        s.sessionRoute("/newTlxApi.do?op=getMultiTlxEnergy", r -> api.home(r, api.sn(r), d -> api.multiTlxEnergy(r, d)));
        return api;
    }

    /** The plant device with this serial, or null. */
    Map<String, String> device(VendorServer.Request r, String sn) {
        if (r.account == null) return null;
        // an installer (OSS) session reaches its customers' devices
        for (VendorServer.Account a : r.account.userType == 1 ? server.accounts.values() : List.of(r.account)) {
            for (VendorServer.Plant p : a.plants) {
                for (Map<String, String> d : p.devices) {
                    if (sn.equals(d.get("deviceSn"))) return d;
                }
            }
        }
        return null;
    }

    String sn(VendorServer.Request r) {
        for (String key : new String[]{"serialNum", "id", "inverterId", "maxId", "jlinvId", "sn"}) {
            if (!r.param(key).isEmpty()) return r.param(key);
        }
        return "";
    }

    /** The grid voltage (V) at the device. */
    static double vac(Map<String, String> d) {
        return Double.parseDouble(d.getOrDefault("vac", "230.1"));
    }

    /** The nominal voltage of the device's grid: of 120, 230 and 277 V the one nearest its grid voltage. */
    static double nominal(Map<String, String> d) {
        double nominal = 120;
        for (double n : new double[]{230, 277}) if (Math.abs(n - vac(d)) < Math.abs(nominal - vac(d))) nominal = n;
        return nominal;
    }

    /**
     * The values a device takes for a parameter (null: any): a grid over-voltage limit from its grid's
     * nominal voltage to 130 % of it, an under-voltage limit from 150/230 of it (150 V on a 230 V grid) up to it.
     */
    static double[] range(String id, Map<String, String> d) {
        if (id.endsWith("_grid_voltage_low")) return new double[]{Math.round(nominal(d) * 1500 / 230) / 10.0, nominal(d)};
        return id.endsWith("_grid_voltage_high") ? new double[]{nominal(d), Math.round(nominal(d) * 13) / 10.0} : RANGES.get(id);
    }

    /** The plant device with this serial in any account, or an empty one. */
    Map<String, String> device(String sn) {
        for (VendorServer.Account a : server.accounts.values()) {
            for (VendorServer.Plant p : a.plants) {
                for (Map<String, String> d : p.devices) if (sn.equals(d.get("deviceSn"))) return d;
            }
        }
        return new HashMap<>();
    }

    /**
     * The settings of a device, with the values it starts from: its grid voltage limits 115 % and
     * 80 % of its grid's nominal voltage.
     */
    public JSONObject settings(String sn) {
        return settings.computeIfAbsent(sn, k -> {
            try {
                double nominal = nominal(device(sn));
                String high = String.valueOf(Math.round(nominal * 11.5) / 10.0), low = String.valueOf(Math.round(nominal * 8) / 10.0);
                return new JSONObject().put("pv_on_off", "0101").put("max_cmd_on_off", "0101").put("tlx_on_off", "1")
                        .put("pv_active_p_rate", "100").put("pv_reactive_p_rate", "0").put("pv_power_factor", "1.0")
                        .put("pv_grid_voltage_high", high).put("pv_grid_voltage_low", low)
                        .put("max_grid_voltage_high", high).put("max_grid_voltage_low", low)
                        .put("pv_grid_frequency_high", "51.5").put("pv_grid_frequency_low", "47.5")
                        .put("com_address", "1").put("normalPower", "5000").put("reactiveOutputEnable", "0")
                        .put("activeRate", "100").put("pvPfCmdMemoryState", 0).put("exportLimit", 0)
                        .put("exportLimitPowerRate", "0").put("backflow_setting", "0,0").put("priorityChoose", "0")
                        .put("functionFlag", 0).put("yearSettingFlag", 1);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The export limit in watts, as the details show it: its percentage (exportLimitPowerRate) of the rated power. */
    static String exportWatts(JSONObject settings) {
        return String.valueOf(Math.round(settings.optDouble("exportLimitPowerRate", 0) * settings.optDouble("normalPower", 0) / 100));
    }

    String params(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r));
        if (d == null) return VendorServer.result(0, null, "501");
        JSONObject settings = settings(d.get("deviceSn"));
        return new JSONObject().put("inverterType", d.getOrDefault("model", "MOD 5000TL3-X"))
                .put("region", d.getOrDefault("region", ""))
                .put("newBean", new JSONObject().put("fwVersion", "GH1.0").put("innerVersion", "ZBcc-0006")
                        .put("pmax", settings.optString("normalPower")).put("modelText", "A0B0D0T0PFU1M3S4")
                        .put("dtc", PlantApi.dtc(d)).put("communicationVersion", "ZBdc-0003")
                        .put("status", PlantApi.status(d)).put("lost", String.valueOf("true".equals(d.get("lost")))))
                .toString();
    }

    /**
     * The kind of each series of a TLX-H day curve, by its type (the index) as its screens ask (SOC
     * 10 on the US one, 20 on the other): v, w PV1's and PV2's voltage, s the SOC (%); else a power
     * (W) at its share of the PV as tlxhStatus: p all of it (the inverter's, and with no type), h one
     * input's half, c into the battery, l the load, g exported, z none (the discharge, PV3 and PV4).
     */
    static final String TLXH_SERIES = "pvwhhczplgszzzzzzzzzs";
    /** The same for a micro-inverter's (getTlxData) series, as its chart asks: a, b PV1's and PV2's current (A); 6 its output. */
    static final String WELINK_SERIES = "ppvawbpzzzzzzzzzhhzz";

    /** Today's energy and power, and the day curve of the requested type (every 30 min; the PV power but on a TLX-H or micro-inverter). */
    String day(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r));
        if (d == null) return new JSONObject().put("msg", "501").toString();
        double power = PlantApi.power(d);
        int type = r.op.startsWith("getTlxData") && r.param("type").matches("\\d+") ? Integer.parseInt(r.param("type")) : 0;
        String series = r.op.endsWith("_xh") ? TLXH_SERIES : WELINK_SERIES;
        char kind = type < series.length() ? series.charAt(type) : 'p';
        double share = new double[]{1, 0.5, 0.2, 0.3, 0.5, 0}[Math.max(0, "phclgz".indexOf(kind))];
        JSONObject curve = new JSONObject();
        for (int m = 6 * 60; m <= 20 * 60; m += 30) {
            double sun = Math.max(0, Math.sin(Math.PI * (m - 360) / 840.0));
            curve.put(String.format("%02d:%02d", m / 60, m % 60), kind == 's' ? socAt(d, m) : kind == 'v' || kind == 'w' ? (sun > 0.01 ? (kind == 'v' ? 350.2 : 348.9) : 0)
                    : kind == 'a' || kind == 'b' ? Math.round(power * sun * 5 / (kind == 'a' ? 350.2 : 348.9)) / 10.0 : Math.round(power * sun * share));
        }
        JSONObject settings = settings(d.get("deviceSn"));
        return new JSONObject().put("eToday", PlantApi.eToday(d)).put("eTotal", lifetime(PlantApi.eToday(d)))
                .put("power", power).put("nominalPower", settings.optString("normalPower"))
                .put("exportLimit", settings.optInt("exportLimit")).put("exportLimitPower2", exportWatts(settings))
                .put("invPacData", curve).toString();
    }

    /** kWh per day of the date's month (none after today), month of the year or year (the five to the date's, else this one): pvBars. */
    String bars(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r));
        return d == null ? new JSONObject().toString() : barsByKey(d, r.op.contains("Month") ? "1" : r.op.contains("Year") ? "2" : "3", r.param("date"), 1).toString();
    }

    /** Every value by name and the names with their units; a name lowercased (TLX: its first letter) is its key. */
    String detailData(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r));
        if (d == null) return new JSONObject().put("msg", "501").toString();
        // the device's power, half on each PV input
        double half = "true".equals(d.get("lost")) ? 0 : PlantApi.power(d) / 2;
        JSONObject data = new JSONObject().put("vpv1", 350.2).put("ipv1", Math.round(half / 350.2 * 10) / 10.0).put("vpv2", 348.9)
                .put("ipv2", Math.round(half / 348.9 * 10) / 10.0).put("vacr", vac(d)).put("fac", 50.0).put("pac", 2 * half).put("temperature", 38);
        return new JSONObject().put("data", data)
                .put("parameterName", "Vpv1(V),Ipv1(A),Vpv2(V),Ipv2(A),Vacr(V),Fac(Hz),Pac(W),Temperature(℃)").toString();
    }

    /** The important data grid by columns: title then the value of each PV input. */
    String importantData(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r));
        if (d == null) return VendorServer.result(0, null, "501");
        // the device's power and today's energy, half on each PV input
        double half = "true".equals(d.get("lost")) ? 0 : PlantApi.power(d) / 2, energy = PlantApi.eToday(d) / 2;
        JSONArray columns = new JSONArray()
                .put(new JSONArray().put("").put("PV1").put("PV2"))
                .put(new JSONArray().put("Voltage(V)").put("350.2").put("348.9"))
                .put(new JSONArray().put("Current(A)").put(PlantApi.format(half / 350.2)).put(PlantApi.format(half / 348.9)))
                .put(new JSONArray().put("Power(W)").put(PlantApi.format(half)).put(PlantApi.format(half)))
                .put(new JSONArray().put("Energy(kWh)").put(PlantApi.format(energy)).put(PlantApi.format(energy)));
        return VendorServer.result(1, new JSONObject().put("parameterGreat", columns), "");
    }

    /**
     * TLX-H detail: battery discharge (15 % of the PV energy), its revenue at the plant's price, the
     * battery's SOC and status, export limit.
     */
    String tlxhInfo(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r));
        if (d == null) return VendorServer.result(0, null, "502");
        JSONObject settings = settings(d.get("deviceSn"));
        double e = Math.round(PlantApi.eToday(d) * 15) / 100.0, price = HybridApi.price(server, r, d.get("deviceSn"));
        JSONObject reply = new JSONObject(VendorServer.result(1, new JSONObject().put("edischargeToday", e).put("edischargeTotal", lifetime(e))
                .put("todayRevenuetext", PlantApi.format(e * price)).put("totalRevenuetext", PlantApi.format(lifetime(e) * price))
                .put("bdc1Soc", Integer.parseInt(d.getOrDefault("soc", "65"))).put("bdc2Soc", 0)
                .put("bdc1Status", 1).put("bdc2Status", -1).put("lost", "true".equals(d.get("lost"))), ""));
        return reply.put("exportLimit", settings.optInt("exportLimit")).put("exportLimitPower2", exportWatts(settings)).toString();
    }

    /**
     * Powers (kW) as syncStatus: PV, 20 % of it into the battery (its SOC also as soc1, the one
     * battery), 30 % to the load, 50 % to the grid; the rated power.
     */
    String tlxhStatus(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r));
        if (d == null) return VendorServer.result(0, null, "502");
        boolean lost = "true".equals(d.get("lost"));
        double kw = lost ? 0 : PlantApi.power(d) / 1000;
        String soc = d.getOrDefault("soc", "65");
        JSONObject settings = settings(d.get("deviceSn"));
        return VendorServer.result(1, new JSONObject().put("status", lost ? -1 : 1).put("uwSysWorkMode", HybridApi.sysStatus(d)).put("ppv", kw).put("pactouser", 0).put("pactogrid", kw * 0.5)
                .put("chargePower", kw * 0.2).put("pdisCharge", "0").put("SOC", soc).put("soc1", soc).put("bdcStatus", "1").put("lost", lost ? "lost" : "online")
                .put("pLocalLoad", kw * 0.3).put("pMax", settings.optDouble("normalPower") / 1000).put("unit", "kW")
                .put("priorityChoose", settings.optString("priorityChoose")), "");
    }

    /** The current settings: {"obj":{"tlxSetBean":{...}}} (inverters are answered the same way). */
    String setData(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r));
        if (d == null) return VendorServer.result(0, null, "502");
        return VendorServer.result(1, new JSONObject().put("tlxSetBean", new JSONObject(settings(d.get("deviceSn")).toString())
                .put("dtc", PlantApi.dtc(d)).put("winterOrMaintain", HybridApi.winterOrMaintain(server, r, d.get("deviceSn")))), "");
    }

    /**
     * Sets one parameter ("type" or "paramId") to param1 (several params joined by ","). The
     * TLX-H US charge periods ("season_time") and the TLX-H time segments keep the device's own
     * text forms. Replies {"success":true,"msg":"200"} or {"success":false,"msg":code}: a refused
     * value the TLX's parameter error 506, the classic inverter's and MAX's bad value 508.
     */
    String set(VendorServer.Request r, String idKey) throws Exception {
        String sn = sn(r);
        String id = r.param(idKey);
        if (device(r, sn) == null) return new JSONObject().put("success", false).put("msg", "502").toString();
        JSONObject settings = settings(sn);
        StringBuilder joined = new StringBuilder();
        for (int i = 1; !r.param("param" + i).isEmpty() || (i == 1 && !r.param("command_1").isEmpty()); i++) {
            String value = r.param("param" + i).isEmpty() ? r.param("command_" + i) : r.param("param" + i);
            if (joined.length() > 0) joined.append(',');
            joined.append(value);
        }
        String value = joined.toString();
        double[] range = range(id, device(r, sn));
        if (range != null) {
            try {
                double v = Double.parseDouble(value);
                if (v < range[0] || v > range[1]) throw new NumberFormatException(value);
            } catch (NumberFormatException e) {
                return new JSONObject().put("success", false).put("msg", "type".equals(idKey) ? "506" : "508").toString();
            }
        }
        if ("season_time".equals(id)) {
            seasonTime(settings, r);
        } else if (id.startsWith("time_segment")) {
            String[] p = value.split(",");
            settings.put(id, p[0] + "_" + p[1] + ":" + p[2] + "_" + p[3] + ":" + p[4] + "_" + p[5] + (p.length > 6 ? "_" + p[6] : ""));
        } else if ("set_any_reg".equals(id)) {
            String[] p = value.split(",");
            settings.put("reg_" + p[0], p.length > 1 ? p[1] : "");
        } else {
            settings.put(id, value);
        }
        if ("backflow_setting".equals(id)) {
            // mode,value[,unit]: a MAX reads it back as its export limit and its power rate
            String[] p = value.split(",");
            settings.put("exportLimit", Integer.parseInt(p[0])).put("exportLimitPowerRate", p.length > 1 ? p[1] : "0");
        }
        return new JSONObject().put("success", true).put("msg", "200").toString();
    }

    /** season 0 all year, 1-4 seasons, 5-6 special days; time 0 their months, else the period. */
    private static void seasonTime(JSONObject settings, VendorServer.Request r) throws Exception {
        int season = Integer.parseInt(r.param("season"));
        int time = Integer.parseInt(r.param("time"));
        String prefix = season == 0 ? "year" : season <= 4 ? "season" + season : "special" + (season - 4);
        if (time == 0) {
            String months = r.param("param1") + "_" + r.param("param2") + "_" + r.param("param3");
            settings.put(season == 0 ? "seasonYearTime" : prefix + "MonthTime", months);
            return;
        }
        StringBuilder value = new StringBuilder(r.param("param1"));
        // Special days have no execution type: their period is stored with week 0.
        if (season >= 5) value.append("_0");
        for (int i = 2; !r.param("param" + i).isEmpty(); i++) value.append('_').append(r.param("param" + i));
        settings.put(season == 0 ? "year_time" + time : prefix + "Time" + time, value.toString());
    }

    /**
     * Reads a parameter back. A parameter read (device type by number) answers in obj, a register
     * read (device type by name) in msg; registers start..end are joined by "-".
     */
    String read(VendorServer.Request r) throws Exception {
        String sn = sn(r);
        if (device(r, sn) == null) return VendorServer.result(0, null, "502");
        JSONObject settings = settings(sn);
        String id = r.param("paramId");
        String value;
        int start = r.param("startAddr").isEmpty() ? -1 : Integer.parseInt(r.param("startAddr"));
        if (start >= 0 && "set_any_reg".equals(id)) {
            int end = Integer.parseInt(r.param("endAddr"));
            StringBuilder regs = new StringBuilder();
            for (int a = start; a <= end; a++) {
                if (a > start) regs.append('-');
                regs.append(settings.optString("reg_" + a, settings.optString(REGISTER_NAMES.getOrDefault(a, ""), "0")));
            }
            value = regs.toString();
        } else {
            value = settings.optString(id, "0");
        }
        String[] values = value.split(",");
        JSONObject obj = new JSONObject();
        for (int i = 0; i < values.length; i++) obj.put("param" + (i + 1), values[i]);
        if (r.param("deviceTypeStr").matches("\\d*")) return VendorServer.result(1, obj, "");
        return new JSONObject().put("result", 1).put("msg", obj).toString();
    }

    String protection(VendorServer.Request r) throws Exception {
        String sn = sn(r);
        if (device(r, sn) == null) return VendorServer.result(0, null, "502");
        JSONObject values = protection.get(sn);
        if (values == null) {
            JSONObject settings = settings(sn);
            values = new JSONObject().put("Grid voltage high (V)", settings.optString("pv_grid_voltage_high"))
                    .put("Grid voltage low (V)", settings.optString("pv_grid_voltage_low"))
                    .put("Grid frequency high (Hz)", settings.optString("pv_grid_frequency_high"))
                    .put("Grid frequency low (Hz)", settings.optString("pv_grid_frequency_low"));
        }
        return VendorServer.result(1, values, "");
    }

    /** The settings of a sync datalogger, with the values it starts from. */
    public JSONObject sync(String dataLogSn) {
        return syncSettings.computeIfAbsent(dataLogSn, k -> {
            try {
                return new JSONObject().put("backflowEnable", "1").put("ptoUser", "0.0").put("ptoGrid", "0.0")
                        .put("backflowFailPower", "100").put("backflowFailTime", "300");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** {"success":true}, or {"success":false,"msg":"506"} for a value the system refuses. */
    String syncSet(VendorServer.Request r) throws Exception {
        String type = r.param("paramType");
        String value = r.param("param1");
        double[] range = RANGES.get(type);
        if (range != null) {
            try {
                double v = Double.parseDouble(value);
                if (v < range[0] || v > range[1]) throw new NumberFormatException(value);
            } catch (NumberFormatException e) {
                return new JSONObject().put("success", false).put("msg", "506").toString();
            }
        }
        StringBuilder all = new StringBuilder(value);
        for (int i = 2; !r.param("param" + i).isEmpty(); i++) all.append(',').append(r.param("param" + i));
        sync(r.param("dataLogSn")).put(SYNC_KEYS.getOrDefault(type, type), all.toString());
        return new JSONObject().put("success", true).toString();
    }

    // ---------------------------------------------------------------- plant home (HybridApi and SpecialDevicesApi use these too)

    /** A reply built from a plant device. */
    interface Reply {
        Object of(Map<String, String> d) throws Exception;
    }

    /** {"result":1,"obj":..} built from the plant device with this serial, "no device" (502) for another. */
    String home(VendorServer.Request r, String sn, Reply reply) throws Exception {
        Map<String, String> d = device(r, sn);
        return d == null ? VendorServer.result(0, null, "502") : VendorServer.result(1, reply.of(d), "");
    }

    /** A pump inverter: PV voltage, the pump's voltage and frequency (by the share of its power), head and flow. */
    String pumperStatus(VendorServer.Request r) throws Exception {
        return home(r, sn(r), d -> {
            double share = "true".equals(d.get("lost")) ? 0 : PlantApi.power(d) / Double.parseDouble(d.getOrDefault("pmax", "5500"));
            return new JSONObject().put("status", "true".equals(d.get("lost")) ? "-1" : PlantApi.status(d))
                    .put("vpv", share > 0 ? "520.4" : "0").put("gridPv", share > 0 ? "380.2" : "0").put("freq", PlantApi.format(50 * share))
                    .put("capacity", PlantApi.format(100 * share)).put("currentHead", share > 0 ? "32.0m" : "0m").put("currentFlow", PlantApi.format(18 * share) + "m³/h")
                    .put("flow_total", PlantApi.format(lifetime(PlantApi.eToday(d)) * 2.6) + "m³");
        });
    }

    /** The split of the period's energy, its chart (type 0 the day's powers by "HH:mm", else the period's bars) and the export limit. */
    JSONObject tlxEnergy(Map<String, String> d, String type, String date) throws Exception {
        JSONObject settings = settings(d.get("deviceSn"));
        return split(energy(d, type, date)).put("newBean", new JSONObject().put("exportLimit", settings.optInt("exportLimit"))
                        .put("exportLimitPower2", exportWatts(settings)).put("pac", PlantApi.power(d)))
                .put("chartData", HybridApi.homeChart(d, type, date));
    }

    /** The TLX of the plant on the sync system's datalogger. */
    List<Map<String, String>> syncGroup(VendorServer.Request r, String dataLogSn) {
        List<Map<String, String>> group = new ArrayList<>();
        for (VendorServer.Plant p : r.account == null ? new ArrayList<VendorServer.Plant>() : r.account.plants) {
            for (Map<String, String> d : p.devices) {
                if (dataLogSn.equals(d.get("datalogSn")) && "tlx".equals(d.get("deviceType")) && !"true".equals(d.get("modMidTl3xhSync"))) group.add(d);
            }
        }
        return group;
    }

    /** Powers (kW) of the system and of each inverter: PV, 20 % of it into the batteries, 30 % to the load, 50 % to the grid. */
    String syncStatus(VendorServer.Request r) throws Exception {
        JSONArray pv = new JSONArray(), bats = new JSONArray(), modes = new JSONArray();
        double ppv = 0;
        boolean lost = true;
        for (Map<String, String> d : syncGroup(r, r.param("datalogSn"))) {
            boolean off = "true".equals(d.get("lost"));
            double kw = off ? 0 : PlantApi.power(d) / 1000;
            lost &= off;
            ppv += kw;
            pv.put(new JSONObject().put("deviceSn", d.get("deviceSn")).put("ppv", kw));
            bats.put(new JSONObject().put("deviceSn", d.get("deviceSn")).put("soc", socAt(d, minuteNow())).put("chargePower", kw * 0.2).put("disChargePower", 0));
            modes.put(new JSONObject().put("deviceSn", d.get("deviceSn")).put("sysStatus", off ? -1 : 1)
                    .put("operatingMode", settings(d.get("deviceSn")).optInt("priorityChoose")));
        }
        return VendorServer.result(1, new JSONObject().put("ppvM", ppv).put("chargePowerM", ppv * 0.2).put("disChargePowerM", 0)
                .put("pLocalLoadM", ppv * 0.3).put("pactogridM", ppv * 0.5).put("pactouserM", 0)
                .put("ppvList", pv).put("batList", bats).put("modeList", modes).put("lost", lost), "");
    }

    /** Today's and all-time energies (kWh) of a sync system. */
    static JSONObject syncOverview(List<Map<String, String>> group) throws Exception {
        double e = PlantApi.eToday(total(group));
        return new JSONObject().put("epvTodayM", e).put("epvTotalM", lifetime(e)).put("echargetodayM", PlantApi.kwh(e * 0.15)).put("echargetotalM", lifetime(e * 0.15))
                .put("edischargeTodayM", PlantApi.kwh(e * 0.15)).put("edischargeTotalM", lifetime(e * 0.15)).put("etoGridTodayM", PlantApi.kwh(e * 0.4)).put("etoGridTotalM", lifetime(e * 0.4))
                .put("elocalLoadTodayM", PlantApi.kwh(e * 0.8)).put("elocalLoadTotalM", lifetime(e * 0.8));
    }

    /** The SOC of each inverter through the day (every 5 min) and the week's charge and discharge of the system. */
    JSONObject multiTlxEnergy(VendorServer.Request r, Map<String, String> system) throws Exception {
        List<Map<String, String>> group = syncGroup(r, system.get("datalogSn"));
        JSONObject obj = new JSONObject().put("deviceSns", new JSONArray(sns(group)));
        for (Map<String, String> d : group) obj.put(d.get("deviceSn") + "_socChart", new JSONObject().put("bdc1Soc", socArray(d)));
        return weekBars(obj, total(group), date(r), "cd_charge", "cd_disCharge");
    }

    static List<String> sns(List<Map<String, String>> group) {
        List<String> sns = new ArrayList<>();
        for (Map<String, String> d : group) sns.add(d.get("deviceSn"));
        return sns;
    }

    /** A system of devices as one device: their powers and energies added, the average SOC. */
    static Map<String, String> total(List<Map<String, String>> group) {
        double power = 0, today = 0, soc = 0;
        for (Map<String, String> d : group) {
            power += "true".equals(d.get("lost")) ? 0 : PlantApi.power(d);
            today += PlantApi.eToday(d);
            soc += Double.parseDouble(d.getOrDefault("soc", "65")) / group.size();
        }
        Map<String, String> system = new HashMap<>();
        system.put("power", String.valueOf(power));
        system.put("eToday", String.valueOf(today));
        system.put("soc", String.valueOf((int) soc));
        return system;
    }

    /**
     * A sync system's chart: the split of the period's energy, type 0 its powers every hour, else its
     * bars (1 the days of the date's month, each the day's energy, 2 the months of its year, the sum of their
     * days, 3 the six years to it that the app's charts read: none, then pvBars' five) with the exported share.
     */
    static JSONObject syncChart(Map<String, String> d, String type, String date) throws Exception {
        JSONObject obj = split(energy(d, type, date));
        if (type.isEmpty() || "0".equals(type)) {
            JSONArray times = new JSONArray();
            for (int m = 0; m < 1440; m += 60) times.put(time(m));
            return obj.put("chartsNew", new JSONObject().put("timeList", times).put("ppv", dayArray(d, "pv", 60))
                    .put("pacToGrid", dayArray(d, "toGrid", 60)).put("pacToUser", dayArray(d, "fromGrid", 60)).put("elocalLoad", dayArray(d, "load", 60)));
        }
        double[] bars = pvBars(d, type, date);
        if ("3".equals(type)) bars = java.util.stream.DoubleStream.concat(java.util.stream.DoubleStream.of(0), java.util.Arrays.stream(bars)).toArray();
        JSONArray generation = new JSONArray(), used = new JSONArray(), exported = new JSONArray();
        double e = 0;
        for (double bar : bars) {
            e += bar;
            generation.put(bar);
            used.put(PlantApi.kwh(bar * 0.8));
            exported.put(PlantApi.kwh(bar * 0.4));
        }
        return split(e).put("charts", new JSONObject().put("powerGeneration", generation).put("energyUsed", used).put("pacToUser", exported));
    }

    /**
     * kWh of each bar of a period: type 1 the days of the date's month (yyyy-MM..., else this
     * month), each the device's energy today, 2 the months of the date's year (yyyy..., else this
     * year), the sum of their days, 3 the last five years to it, of their months; none to come.
     */
    static double[] pvBars(Map<String, String> d, String type, String date) {
        double[] bars = new double["1".equals(type) ? month(date).lengthOfMonth() : "2".equals(type) ? 12 : 5];
        int year = year(date);
        for (int i = 0; i < bars.length; i++) {
            int days = "1".equals(type) ? (i < daysSoFar(date) ? 1 : 0) : "2".equals(type) ? daysSoFar(String.format("%d-%02d", year, i + 1)) : daysSoFar(year - 4 + i);
            bars[i] = PlantApi.kwh(PlantApi.kwh(PlantApi.eToday(d)) * days);
        }
        return bars;
    }

    /** The pvBars at the share, by the keys the detail screens read: the day or month (1, 2 ...), else the year. */
    static JSONObject barsByKey(Map<String, String> d, String type, String date, double share) throws Exception {
        double[] values = pvBars(d, type, date);
        JSONObject bars = new JSONObject();
        for (int i = 0; i < values.length; i++) bars.put(String.valueOf("3".equals(type) ? year(date) - values.length + 1 + i : i + 1), PlantApi.kwh(values[i] * share));
        return bars;
    }

    /** The year of a date (yyyy...), else this year. */
    static int year(String date) {
        return date.matches("\\d{4}.*") ? Integer.parseInt(date.substring(0, 4)) : java.time.Year.now().getValue();
    }

    /** PV energy (kWh) of the period a chart shows: type 0 (or none) the day, else all its bars. */
    static double energy(Map<String, String> d, String type, String date) {
        double e = 0;
        for (double bar : pvBars(d, type, date)) e += bar;
        return type.isEmpty() || "0".equals(type) ? PlantApi.eToday(d) : e;
    }

    /** The period's bars under each name, at the name's share of the PV energy. */
    static JSONObject bars(Map<String, String> d, String type, String date, Object... nameShares) throws Exception {
        JSONObject bars = new JSONObject();
        for (int k = 0; k < nameShares.length; k += 2) {
            JSONArray values = new JSONArray();
            for (double bar : pvBars(d, type, date)) values.put(PlantApi.kwh(bar * (double) nameShares[k + 1]));
            bars.put((String) nameShares[k], values);
        }
        return bars;
    }

    /**
     * Where a period's energy went: PV 60 % used on site, 40 % exported; the load (80 % of PV) 75 %
     * from PV (a quarter of that through the battery) and 25 % from the grid.
     */
    static JSONObject split(double e) throws Exception {
        return new JSONObject().put("unit", "kWh").put("unit2", "kW")
                .put("eCharge", PlantApi.format(e)).put("eChargeToday1", PlantApi.format(e * 0.6)).put("eAcCharge", PlantApi.format(e * 0.4))
                .put("ratio1", "60%").put("ratio2", "40%").put("elocalLoad", PlantApi.format(e * 0.8)).put("eChargeToday2", PlantApi.format(e * 0.6))
                .put("etouser", PlantApi.format(e * 0.2)).put("ratio3", "75%").put("ratio4", "25%")
                .put("eChargeToday", PlantApi.format(e * 0.45)).put("echarge1", PlantApi.format(e * 0.15)).put("ratio6", "75%").put("ratio5", "25%");
    }

    /** Today's energy (kWh) under the first name, all-time under the second. */
    static JSONObject days(JSONObject into, String today, String total, double kwh) throws Exception {
        return into.put(today, PlantApi.format(kwh)).put(total, PlantApi.format(lifetime(kwh)));
    }

    /** Today's and all-time energies of a hybrid by the names its plant home reads (same shares as split). */
    static JSONObject mixOverview(Map<String, String> d) throws Exception {
        double e = PlantApi.eToday(d);
        JSONObject o = days(days(new JSONObject(), "epvToday", "epvTotal", e), "epvInverterToday", "epvInverterTotal", e);
        days(days(o, "echargetoday", "echargetotal", e * 0.15), "edischargeToday", "edischargeTotal", e * 0.15);
        days(days(o, "edischarge1Today", "edischarge1Total", e * 0.15), "etoGridToday", "etogridTotal", e * 0.4);
        return days(o, "elocalLoadToday", "elocalLoadTotal", e * 0.8);
    }

    /**
     * A power (kW) at a minute of the day: "pv" under the sun from 6:00 to 20:00, "load" steady at
     * 80 % of the day's PV energy, "self" the PV the load uses, "toGrid" and "fromGrid" the rest.
     */
    static double flow(Map<String, String> d, String kind, int minute) {
        double pv = minute < 360 || minute > 1200 ? 0 : PlantApi.power(d) / 1000 * Math.sin(Math.PI * (minute - 360) / 840.0);
        double load = PlantApi.eToday(d) * 0.8 / 24;
        double v = "load".equals(kind) ? load : "self".equals(kind) ? Math.min(pv, load) : "toGrid".equals(kind) ? Math.max(0, pv - load)
                : "fromGrid".equals(kind) ? Math.max(0, load - pv) : "pv".equals(kind) ? pv : 0;
        return Math.round(v * 100) / 100.0;
    }

    /** The day's powers every 30 min by "HH:mm", each under its name (name, kind pairs; see flow). */
    static JSONObject dayCurve(Map<String, String> d, String... nameKinds) throws Exception {
        JSONObject curve = new JSONObject();
        for (int m = 0; m < 1440; m += 30) {
            JSONObject at = new JSONObject();
            for (int k = 0; k < nameKinds.length; k += 2) at.put(nameKinds[k], flow(d, nameKinds[k + 1], m));
            curve.put(time(m), at);
        }
        return curve;
    }

    /** A power through the day from 00:00, every step minutes. */
    static JSONArray dayArray(Map<String, String> d, String kind, int step) throws Exception {
        JSONArray values = new JSONArray();
        for (int m = 0; m < 1440; m += step) values.put(flow(d, kind, m));
        return values;
    }

    /** The battery's SOC (%) at a minute: from 80 % of the device's SOC at sunrise up to 120 % at sunset. */
    static int socAt(Map<String, String> d, int minute) {
        return (int) Math.min(100, Double.parseDouble(d.getOrDefault("soc", "65")) * (0.8 + 0.4 * Math.max(0, Math.min(1, (minute - 360) / 840.0))));
    }

    /** The SOC through the day every 5 min from 00:00. */
    static JSONArray socArray(Map<String, String> d) {
        JSONArray values = new JSONArray();
        for (int m = 0; m < 1440; m += 5) values.put(socAt(d, m));
        return values;
    }

    /** The SOC every 30 min by "HH:mm", under the name the family reads. */
    static JSONObject socByTime(Map<String, String> d, String name) throws Exception {
        JSONObject soc = new JSONObject();
        for (int m = 0; m < 1440; m += 30) soc.put(time(m), new JSONObject().put(name, socAt(d, m)));
        return soc;
    }

    /** kWh charged into the battery i days before: 15 % of a day's PV; it discharges 90 % of that. */
    static double charged(Map<String, String> d, int i) {
        return Math.round(PlantApi.eToday(d) * 1.5 * (0.8 + 0.04 * (i % 6))) / 10.0;
    }

    /** The week up to the date: key first + i holds the charge and discharge of i days before. */
    static JSONObject week(Map<String, String> d, String date, int first) throws Exception {
        JSONObject week = new JSONObject().put("date", date);
        for (int i = 0; i < 7; i++) {
            week.put(String.valueOf(first + i), new JSONObject().put("charge", charged(d, i)).put("disCharge", Math.round(charged(d, i) * 9) / 10.0));
        }
        return week;
    }

    /** The week up to the date as bars, oldest first: "cdsTitle" the days, "cdsData" the charge and discharge under the given names. */
    static JSONObject weekBars(JSONObject into, Map<String, String> d, String date, String charge, String discharge) throws Exception {
        JSONArray titles = new JSONArray(), charges = new JSONArray(), discharges = new JSONArray();
        java.time.LocalDate last = java.time.LocalDate.parse(date);
        for (int i = 6; i >= 0; i--) {
            titles.put(last.minusDays(i).toString().substring(5));
            charges.put(charged(d, i));
            discharges.put(Math.round(charged(d, i) * 9) / 10.0);
        }
        return into.put("cdsTitle", titles).put("cdsData", new JSONObject().put(charge, charges).put(discharge, discharges));
    }

    /** The request's day ("date", "yyyy-MM-dd"), today if it names none. */
    static String date(VendorServer.Request r) {
        return r.param("date").matches("\\d{4}-\\d\\d-\\d\\d") ? r.param("date") : PlantApi.now("yyyy-MM-dd");
    }

    /** The month of a date (yyyy-MM...), else this month. */
    static java.time.YearMonth month(String date) {
        return date.matches("\\d{4}-\\d\\d.*") ? java.time.YearMonth.parse(date.substring(0, 7)) : java.time.YearMonth.now();
    }

    /** How many days of the date's month have come: all of a past month, to today of this one, none of one to come. */
    static int daysSoFar(String date) {
        java.time.LocalDate today = java.time.LocalDate.now();
        return month(date).isBefore(java.time.YearMonth.from(today)) ? month(date).lengthOfMonth() : month(date).equals(java.time.YearMonth.from(today)) ? today.getDayOfMonth() : 0;
    }

    /** How many days of the year have come (its months' days so far). */
    static int daysSoFar(int year) {
        int days = 0;
        for (int m = 1; m <= 12; m++) days += daysSoFar(String.format("%d-%02d", year, m));
        return days;
    }

    /** A day's energy (kWh) times the days so far of the five years a Total tab shows (pvBars): its total. */
    static double lifetime(double day) {
        int year = java.time.Year.now().getValue(), days = 0;
        for (int y = year - 4; y <= year; y++) days += daysSoFar(y);
        return PlantApi.kwh(PlantApi.kwh(day) * days);
    }

    static String time(int minute) {
        return String.format("%02d:%02d", minute / 60, minute % 60);
    }

    static int minuteNow() {
        java.time.LocalTime now = java.time.LocalTime.now();
        return now.getHour() * 60 + now.getMinute();
    }
}
