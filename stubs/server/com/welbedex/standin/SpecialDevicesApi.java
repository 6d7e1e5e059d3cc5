package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor's end-user API of the special devices: WIT commercial hybrids (info,
 * latest values, all parameters, charts, settings, the plant home of one WIT or of parallel WITs),
 * PID boxes (info, readings, charts, control parameters), battery systems (info, data, cabinets,
 * environment monitor), off-grid boxes, third-party inverters (and their events) and meters, a
 * GroBoost CT's commands, the cross-region ("fleeing") goods form, faulty-device return numbers,
 * the live-data token, and deleting an inverter from the account (it leaves its plant; the Welink
 * lists are WelinkApi's). Devices are the plant devices of the account (PlantApi), found by serial
 * number; the values a device reports are computed from its entry (power, eToday, soc ...), its
 * settings live in InverterApi.settings. Unknown devices get the server's "no device" (result 0, msg 502).
 */
public class SpecialDevicesApi {
    /** Setting id to the range the device accepts (WIT and PID settings). */
    static final Map<String, double[]> RANGES = new HashMap<>();

    static {
        RANGES.put("wit_charge_power", new double[]{0, 100});
        RANGES.put("wit_discharge_power", new double[]{0, 100});
        RANGES.put("pv_power_factor", new double[]{-1, 1});
        RANGES.put("pid_max_vol", new double[]{0, 780});
        RANGES.put("pid_system_maxdcpevol", new double[]{0, 1500});
        RANGES.put("pid_debug_vol", new double[]{300, 1000});
    }

    final VendorServer server;
    /** Serial numbers of the user's devices whose supplier details are still missing (fleeing goods). */
    public final List<String> fleeingGoods = new ArrayList<>();
    /** Supplier details sent for the fleeing goods, by serial number. */
    public final Map<String, JSONObject> suppliers = new LinkedHashMap<>();
    /** Courier numbers of returned faulty devices, by serial number. */
    public final Map<String, String> returnNumbers = new LinkedHashMap<>();
    /** Live-data tokens handed out, by user id. */
    public final Map<String, String> tokens = new HashMap<>();

    SpecialDevicesApi(VendorServer server) {
        this.server = server;
    }

    static SpecialDevicesApi register(VendorServer s) {
        SpecialDevicesApi api = new SpecialDevicesApi(s);
        // WIT
        s.sessionRoute("/newTwoDeviceAPI.do?op=getWITInfo", api::witInfo);
        s.sessionRoute("/newTwoDeviceAPI.do?op=getWITLastUpdateData", api::witLastData);
        s.sessionRoute("/newTwoDeviceAPI.do?op=getWitAllParams", api::witAllParams);
        s.sessionRoute("/newTwoDeviceAPI.do?op=getWITChars", api::witChart);
        s.sessionRoute("/newTwoDeviceAPI.do?op=getWITSetData", api::witSetData);
        s.sessionRoute("/newTcpsetAPI.do?op=witSet", api::set);
        s.sessionRoute("/newTcpsetAPI.do?op=readWitHold", r -> new JSONObject().put("success", api.device(r, "serialNum") != null).toString());
        // WIT plant home (TL3-A, TL3-H, 8-50K): powers, energies, energy and battery charts
        s.sessionRoute("/newTwoDeviceAPI.do?op=getWITStatusData", r -> s.inverters.home(r, r.param("witSn"), SpecialDevicesApi::witStatus));
        s.sessionRoute("/newTwoDeviceAPI.do?op=getWITTotalData", r -> s.inverters.home(r, r.param("witSn"), SpecialDevicesApi::witTotals));
        s.sessionRoute("/newTwoDeviceAPI.do?op=getWITEnergyChart", r -> s.inverters.home(r, r.param("witSn"), d -> witEnergy(d, r.param("type"), r.param("date"))));
        s.sessionRoute("/newTwoDeviceAPI.do?op=getWITBatChart", r -> s.inverters.home(r, r.param("witSn"), d -> InverterApi.weekBars(new JSONObject()
                .put("date", InverterApi.date(r)).put("batType", "1").put("socChart", new JSONObject().put("soc", InverterApi.socArray(d))),
                d, InverterApi.date(r), "cd_charge", "cd_disCharge")));
        s.sessionRoute("/newTwoDeviceAPI.do?op=getWITBatChart10_50K", r -> s.inverters.home(r, r.param("witSn"), d -> InverterApi.weekBars(new JSONObject()
                .put("batEnable1", "1").put("socChart", new JSONObject().put("soc", InverterApi.socArray(d))), d, InverterApi.date(r), "cd_charge1", "cd_disCharge1")));
        // parallel WITs: the master (isMasterMachine 1) and the plant's WITs on its datalogger, as one system
        s.sessionRoute("/newTwoDeviceAPI.do?op=getMultiWITStatusData", r -> api.parallel(r, d -> {
            double pv = PlantApi.power(d) / 1000;
            // the parallel view reads the powers by these names; a negative battery power charges, a negative grid power exports
            return witStatus(d).put("powerOfPhotovoltaic", PlantApi.format(pv)).put("powerOfBattery", PlantApi.format(-pv * 0.2))
                    .put("powerOfLoad", PlantApi.format(pv * 0.3)).put("powerOfGrid", PlantApi.format(-pv * 0.5)).put("powerOfGen", "0").put("uwGenPortDevType", "0");
        }));
        s.sessionRoute("/newTwoDeviceAPI.do?op=getMultiWITTotalData", r -> api.parallel(r, d -> {
            double e = PlantApi.eToday(d);
            JSONObject o = InverterApi.days(InverterApi.days(new JSONObject().put("unit", "kWh"), "epvToday", "epvTotal", e), "chargeToday", "chargeTotal", e * 0.15);
            InverterApi.days(InverterApi.days(o, "dischargeToday", "dischargeTotal", e * 0.15), "etoUserToday", "etoUserTotal", e * 0.2);
            InverterApi.days(InverterApi.days(o, "genProductEnergyToday", "genProductEnergyTotal", 0), "genConsumeEnergyToday", "genConsumeEnergyTotal", 0);
            return InverterApi.days(InverterApi.days(o, "etoGridToday", "etoGridTotal", e * 0.4), "elocalLoadToday", "elocalLoadTotal", e * 0.8);
        }));
        s.sessionRoute("/newTwoDeviceAPI.do?op=getMultiWITEnergyChart", r -> api.parallel(r, d -> new JSONObject().put("date", InverterApi.date(r))
                .put("charts", r.param("type").isEmpty() || "0".equals(r.param("type"))
                        ? new JSONObject().put("epvToday", InverterApi.dayArray(d, "pv", 5)).put("etoUserToday", InverterApi.dayArray(d, "fromGrid", 5))
                                .put("etoGridToday", InverterApi.dayArray(d, "toGrid", 5)).put("elocalLoadToday", InverterApi.dayArray(d, "load", 5))
                        : InverterApi.bars(d, r.param("type"), InverterApi.date(r), "ppv", 1.0, "eCharge", 0.15, "eDischarge", 0.15, "eToUserEnergy", 0.2,
                                "eToGridEnergy", 0.4, "elocalLoad", 0.8))));
        s.sessionRoute("/newTwoDeviceAPI.do?op=getMultiWITBatChart10_50K", r -> api.parallel(r, d -> {
            JSONObject obj = new JSONObject().put("deviceSns", new JSONArray(InverterApi.sns(api.parallelWits(r))));
            for (Map<String, String> wit : api.parallelWits(r)) obj.put(wit.get("deviceSn") + "_socChart", new JSONObject().put("soc", InverterApi.socArray(wit)));
            return InverterApi.weekBars(obj, d, InverterApi.date(r), "cd_charge", "cd_disCharge");
        }));
        // PID box
        s.sessionRoute("/newTwoDeviceAPI.do?op=getPidBoxInfo", api::pidInfo);
        s.sessionRoute("/newTwoDeviceAPI.do?op=getPidBoxLastUpdateData", api::pidLastData);
        s.sessionRoute("/newTwoDeviceAPI.do?op=getPidBoxCharts", api::pidChart);
        s.sessionRoute("/newTwoDeviceAPI.do?op=getPidBoxSetData", api::pidSetData);
        s.sessionRoute("/newTcpsetAPI.do?op=pidSet", api::set);
        // battery system
        s.sessionRoute("/newTlxApi.do?op=getBatInfo", api::batInfo);
        s.sessionRoute("/newTlxApi.do?op=getBatDetailData", api::batData);
        s.sessionRoute("/newTlxApi.do?op=getArkList", api::arkList);
        s.sessionRoute("/newTlxApi.do?op=getBatEMInfo", r -> s.inverters.home(r, r.param("batSn"), d -> {
            // the cabinet's environment monitor: each status a number the app names (0 not detected / waiting, 1 detected / running)
            JSONObject em = new JSONObject().put("serialNum", d.get("deviceSn")).put("softVersion", "EM-1.3").put("accessControlStatus", "1").put("fanStatus", "1");
            for (String key : new String[]{"tempDetectorStatus", "smokeDetectorStatus", "waterDetectorStatus", "fire1Status", "fire2Status", "combustibleGasStatus"}) {
                em.put(key, "0");
            }
            return em.put("airConditionStatus", "true".equals(d.get("lost")) ? "0" : "1");
        }));
        // off-grid box
        s.sessionRoute("/newTwoDeviceAPI.do?op=getOgbInfoById", api::ogbInfo);
        s.sessionRoute("/newTwoDeviceAPI.do?op=getOgbAllParams", api::ogbParams);
        // third-party inverters and meters
        s.sessionRoute("/newOtherInverterApi.do?op=getDeviceParams", api::otherInverter);
        s.sessionRoute("/newOtherInverterApi.do?op=getDeviceEnergy", api::otherEnergy);
        s.sessionRoute("/newOtherInverterApi.do?op=getDeviceDetailData", api::otherDetail);
        s.sessionRoute("/newOtherdeviceAPI.do?op=getDeviceDetailData", api::meterDetail);
        s.sessionRoute("/newOtherInverterApi.do?op=getDeviceEvent", r -> {
            r.params.put("deviceSn", r.param("id"));
            return s.plants.deviceEvents(r);
        });
        // fleeing goods, faulty device returns, live-data token
        s.sessionRoute("/newLoginAPI.do?op=getFillFleeingGoods", api::fleeing);
        s.sessionRoute("/newTwoDeviceAPI.do?op=fillFleeingGoods", api::fillFleeing);
        s.sessionRoute("/newTwoServiceAPI.do?op=updateReturnExpressNumbers", api::returns);
        s.sessionRoute("/newTwoPlantAPI.do?op=genDfcTempToken", api::token);
        s.sessionRoute("/newInverterAPI.do?op=deleteInverter", api::deleteInverter);
        // a GroBoost CT's reset and phase check (BoostInfoFragment)
        s.sessionRoute("/newTcpsetAPI.do?action=boostSet", r -> {
            JSONObject boost = s.smartHome.boost(r, r.param("serialNum"));
            return VendorServer.result(boost != null && "1".equals(boost.optString("deviceType")) && !"1".equals(boost.optString("lost")) ? 1 : 0, null, "");
        });
        return api;
    }

    private Map<String, String> device(VendorServer.Request r, String... keys) {
        for (String key : keys) {
            if (!r.param(key).isEmpty()) return server.inverters.device(r, r.param(key));
        }
        return null;
    }

    private static String noDevice() {
        return VendorServer.result(0, null, "502");
    }

    private static double number(Map<String, String> d, String key, double def) {
        return Double.parseDouble(d.getOrDefault(key, String.valueOf(def)));
    }

    // ---- WIT ----

    String witInfo(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "witSn");
        if (d == null) return noDevice();
        return VendorServer.result(1, new JSONObject().put("deviceSn", d.get("deviceSn")).put("deviceModel", d.getOrDefault("model", "WIT 50K-HU"))
                .put("status", "true".equals(d.get("lost")) ? "-1" : d.getOrDefault("deviceStatus", "1"))
                .put("sysOpticalStorageMode", d.getOrDefault("workMode", "0")).put("fwVersion", "HA1.0").put("comVersion", "ZBdc-0001")
                .put("pmax", d.getOrDefault("pmax", "50")).put("pac", String.valueOf(PlantApi.power(d)))
                .put("eacToday", String.valueOf(PlantApi.eToday(d))).put("eacTotal", String.valueOf(InverterApi.lifetime(PlantApi.eToday(d))))
                .put("dataLogSn", d.getOrDefault("datalogSn", "")).put("portName", "RS485-1").put("module", "0x0C01"), "");
    }

    String witLastData(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "witSn");
        if (d == null) return noDevice();
        double today = PlantApi.eToday(d);
        JSONObject data = new JSONObject().put("pac", PlantApi.power(d) / 1000).put("eacToday", today).put("eacTotal", InverterApi.lifetime(today))
                .put("echarge1Today", PlantApi.kwh(today / 4)).put("echarge1Total", InverterApi.lifetime(today / 4)).put("edischarge1Today", PlantApi.kwh(today / 5)).put("edischarge1Total", InverterApi.lifetime(today / 5))
                .put("bmsBatteryVolt", 512.4).put("acChargeEnergyToday", 0).put("acChargeEnergyTotal", 0)
                .put("vbat", 512.4).put("soc", number(d, "soc", 65)).put("batPower", PlantApi.power(d) / 1000 * 0.2);
        return VendorServer.result(1, new JSONObject().put("dataBean", data), "");
    }

    /** All parameters by section; the sections' keys are those the parameter screens list. */
    String witAllParams(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "witSn");
        if (d == null) return noDevice();
        double pac = PlantApi.power(d);
        JSONObject grid = new JSONObject().put("fac", "50.01").put("eacToday", String.valueOf(PlantApi.eToday(d)))
                .put("eacTotal", String.valueOf(InverterApi.lifetime(PlantApi.eToday(d)))).put("forward", "0").put("backward", String.valueOf(pac));
        // imported from the grid: the load's share of it (InverterApi.split)
        InverterApi.days(grid, "acChargeEnergyToday", "acChargeEnergyTotal", PlantApi.eToday(d) * 0.2);
        for (int i = 1; i <= 3; i++) {
            grid.put("vac" + i, "230.5").put("pac" + i, String.valueOf(Math.round(pac / 3))).put("iac" + i, String.valueOf(Math.round(pac / 3 / 230.5 * 10) / 10.0));
        }
        JSONObject battery = new JSONObject().put("vBat1", "512.4").put("soc1", d.getOrDefault("soc", "65")).put("soh1", "98")
                .put("chargePower1", String.valueOf(Math.round(pac * 0.2))).put("disChargePower1", "0").put("cbat1", String.valueOf(Math.round(pac * 0.2 / 51.24) / 10.0));
        InverterApi.days(InverterApi.days(battery, "echarge1Today", "echarge1Total", PlantApi.eToday(d) * 0.15), "edischarge1Today", "edischarge1Total", PlantApi.eToday(d) * 0.15);
        JSONObject solar = new JSONObject().put("epvTotal", String.valueOf(InverterApi.lifetime(PlantApi.eToday(d))));
        for (int i = 1; i <= 10; i++) {
            InverterApi.days(solar.put("vpv" + i, "620.0").put("ipv" + i, String.valueOf(Math.round(pac / 620) / 10.0)), "epv" + i + "Today", "epv" + i + "Total", PlantApi.eToday(d) / 10);
        }
        JSONObject load = new JSONObject().put("plocalLoadTotal", String.valueOf(Math.round(pac * 0.3)))
                .put("elocalLoadToday", PlantApi.format(PlantApi.eToday(d) * 0.8)).put("elocalLoadTotal", PlantApi.format(InverterApi.lifetime(PlantApi.eToday(d) * 0.8)));
        return VendorServer.result(1, new JSONObject()
                .put("param", new JSONObject().put("dtc", d.getOrDefault("dtc", "5603")).put("oilEnable", d.getOrDefault("oilEnable", "0")))
                .put("grid", grid).put("battery", battery).put("solar", solar).put("load", load), "");
    }

    /**
     * One series (dataType): type 0 a day (HH:mm), 1 the date's month (day, none after today), 2 a year (month), 3 the five years to the date's (InverterApi.barsByKey).
     * The first battery's SOC (%), else a power (kW) or energy (kWh) at its share of the PV (see
     * witStatus and witTotals); the second and third batteries', discharge and import are none.
     */
    String witChart(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "witSn");
        if (d == null) return noDevice();
        String type = r.param("type");
        JSONObject data = new JSONObject();
        double peak = PlantApi.power(d) / 1000;
        double share = new JSONObject().put("charge", 0.2).put("pac", 1).put("plocalLoadTotal", 0.3).put("pacToGridTotal", 0.5).put("energy", 1)
                .put("echarge1Total", 0.15).put("edischarge1Total", 0.15).optDouble(r.param("dataType"), 0);
        if ("0".equals(type)) {
            for (int m = 6 * 60; m <= 20 * 60; m += 60) {
                data.put(String.format("%02d:%02d", m / 60, m % 60), "soc".equals(r.param("dataType")) ? InverterApi.socAt(d, m)
                        : Math.round(peak * share * Math.sin(Math.PI * (m - 360) / 840.0) * 100) / 100.0);
            }
        } else {
            data = InverterApi.barsByKey(d, type, r.param("date"), share);
        }
        return VendorServer.result(1, new JSONObject().put(r.param("dataType"), data), "");
    }

    /**
     * The battery settings a WIT (a 5603: a 48 V battery) starts from besides its SOCs: capacity (Ah),
     * charge and discharge limits (kW), currents (A), voltages (V), off-grid stop SOC (%), protocol.
     */
    static final String WIT_SETTINGS = "bat1_cap=200 bat1_chg_power_limit=10.0 bat1_dischg_power_limit=10.0 wit_bat_max_charge_current=200.0"
            + " wit_bat_max_discharge_current=200.0 wit_bat_max_charge_vol=56.4 wit_bat_eod_vol=44.0 off_grid_soc1=20 bak_bat3_soc=1";

    /**
     * The same for a WIT of any other type (a high-voltage battery), inside the ranges the app gives
     * each of those types (currents 0-55 A, voltages 200-600 V), with the off-grid discharge recovery SOC (%)
     * and AC charging on, to its stop SOC (%).
     */
    static final String WIT_HV_SETTINGS = "bat1_cap=200 bat1_chg_power_limit=10.0 bat1_dischg_power_limit=10.0 wit_bat_max_charge_current=50.0"
            + " wit_bat_max_discharge_current=50.0 wit_bat_max_charge_vol=580.0 wit_bat_eod_vol=450.0 off_grid_soc1=20 off_grid_discharge_restart_soc=30"
            + " wit_ac_charge_enabled=1 ac_stop_charging_soc=100";

    String witSetData(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "witSn");
        if (d == null) return noDevice();
        JSONObject settings = server.inverters.settings(d.get("deviceSn"));
        if (!settings.has("wit_charge_power")) {
            settings.put("wit_charge_power", "100").put("wit_discharge_power", "100").put("wit_custom_pf_curve", "0,1,40,1,60,0.95,100,0.9")
                    .put("wit_charge_stop_soc", "100").put("wit_discharge_stop_soc", "10").put("bat_enable", "1_0_0");
        }
        JSONObject values = HybridApi.startingValues(new JSONObject(settings.toString()), "5603".equals(d.getOrDefault("dtc", "5603")) ? WIT_SETTINGS : WIT_HV_SETTINGS, "");
        return VendorServer.result(1, values.put("dtc", d.getOrDefault("dtc", "5603")).put("m3Version", "M3-1.0"), "");
    }

    /**
     * Sets a WIT or PID parameter ("type") to param1 (several params joined by ","). A value out of
     * the device's range is refused with "command parameter error" (506).
     */
    String set(VendorServer.Request r) throws Exception {
        String sn = r.param("serialNum");
        if (server.inverters.device(r, sn) == null) return new JSONObject().put("success", false).put("msg", "502").toString();
        String type = r.param("type");
        StringBuilder joined = new StringBuilder();
        for (int i = 1; !r.param("param" + i).isEmpty(); i++) {
            if (i > 1) joined.append(',');
            joined.append(r.param("param" + i));
        }
        double[] range = RANGES.get(type);
        if (range != null) {
            double v = Double.parseDouble(r.param("param1"));
            if (v < range[0] || v > range[1]) return new JSONObject().put("success", false).put("msg", "506").toString();
        }
        server.inverters.settings(sn).put(type, joined.toString());
        return new JSONObject().put("success", true).put("msg", "").toString();
    }

    /** The WIT's powers now (kW): PV, 20 % of it into the battery (a negative battery power), 30 % to the load, 50 % to the grid. */
    static JSONObject witStatus(Map<String, String> d) throws Exception {
        boolean lost = "true".equals(d.get("lost"));
        double pv = lost ? 0 : PlantApi.power(d) / 1000;
        return new JSONObject().put("status", lost ? "-1" : d.getOrDefault("deviceStatus", "1")).put("lost", String.valueOf(lost)).put("unit", "kW")
                .put("ppv", PlantApi.format(pv)).put("batPower", PlantApi.format(-pv * 0.2)).put("batPowerTotal", PlantApi.format(-pv * 0.2))
                .put("pLocalLoad", PlantApi.format(pv * 0.3)).put("pLocalLoad1", PlantApi.format(pv * 0.3)).put("pactogrid", PlantApi.format(pv * 0.5)).put("pactouser", "0")
                .put("soc", String.valueOf(InverterApi.socAt(d, InverterApi.minuteNow()))).put("batNum", "1").put("batEnable1", "1")
                .put("batStatus", "257").put("offgridStatus", "0").put("genPower", "0").put("pmax", d.getOrDefault("pmax", "50"));
    }

    /** Today's and all-time energies of a WIT (shares as InverterApi.split). */
    static JSONObject witTotals(Map<String, String> d) throws Exception {
        double e = PlantApi.eToday(d);
        JSONObject o = InverterApi.days(InverterApi.days(new JSONObject(), "epvToday", "epvTotal", e), "echargeToday", "echargeTotal", e * 0.15);
        InverterApi.days(InverterApi.days(o, "edischarge1Today", "edischarge1Total", e * 0.15), "elocalLoadToday", "elocalLoadTotal", e * 0.8);
        InverterApi.days(InverterApi.days(o, "etoGridToday", "etogridTotal", e * 0.4), "eSystemChargeToday", "eSystemeChargeTotal", e * 0.15);
        return InverterApi.days(o, "eSystemDischargeToday", "eSystemDischargeTotal", e * 0.15);
    }

    /** The split of the period's energy and its chart: type 0 the day's powers by "HH:mm", else the period's bars. */
    static JSONObject witEnergy(Map<String, String> d, String type, String date) throws Exception {
        return InverterApi.split(InverterApi.energy(d, type, date)).put("charts", type.isEmpty() || "0".equals(type)
                ? InverterApi.dayCurve(d, "ppv", "pv", "sysOut", "pv", "pacToGrid", "toGrid", "pacToUser", "fromGrid", "elocalLoad", "load", "pself", "self")
                : InverterApi.bars(d, type, date, "pex", 0.0, "ppv", 1.0, "sysOut", 1.0, "pacToGrid", 0.4, "pacToUser", 0.2, "elocalLoad", 0.8, "pself", 0.6,
                        "echarge", 0.15, "edischarge", 0.15));
    }

    /** The WITs of the master's system: the plant's WITs on the master's datalogger. */
    List<Map<String, String>> parallelWits(VendorServer.Request r) {
        Map<String, String> master = device(r, "witSn");
        List<Map<String, String>> wits = new ArrayList<>();
        for (VendorServer.Plant p : master == null ? new ArrayList<VendorServer.Plant>() : r.account.plants) {
            for (Map<String, String> d : p.devices) {
                if ("wit".equals(d.get("deviceType")) && master.get("datalogSn").equals(d.get("datalogSn"))) wits.add(d);
            }
        }
        return wits;
    }

    /** A reply built from the master's system as one device, "no device" for an unknown master. */
    String parallel(VendorServer.Request r, InverterApi.Reply reply) throws Exception {
        List<Map<String, String>> wits = parallelWits(r);
        return wits.isEmpty() ? noDevice() : VendorServer.result(1, reply.of(InverterApi.total(wits)), "");
    }

    // ---- PID box ----

    String pidInfo(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "pidBoxSn");
        if (d == null) return noDevice();
        return VendorServer.result(1, new JSONObject().put("deviceSn", d.get("deviceSn")).put("deviceAlias", d.get("deviceAilas"))
                .put("deviceModel", d.getOrDefault("model", "PID Box 1500")).put("fwVersion", "PB1.2").put("datalogSn", d.get("datalogSn"))
                .put("status", "true".equals(d.get("lost")) ? -1 : Integer.parseInt(d.getOrDefault("deviceStatus", "1"))), "");
    }

    String pidLastData(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "pidBoxSn");
        if (d == null) return noDevice();
        JSONObject settings = server.inverters.settings(d.get("deviceSn"));
        return VendorServer.result(1, new JSONObject().put("dataBean", new JSONObject()
                .put("pidStatus", Integer.parseInt(d.getOrDefault("deviceStatus", "1"))).put("pidTemp", 36.4).put("pidTheoryVol", 512.0)
                .put("pidRealVol", 498.6).put("pidRealCurr", 3.2).put("pidMaxVol", settings.optDouble("pid_max_vol", 600))
                .put("pidSystemMaxDcpeVol", settings.optDouble("pid_system_maxdcpevol", 1100)).put("pidErrCode", "0")
                .put("panelType", settings.optInt("pid_panel_type", 0)).put("pidAcImpedance", 1250.0)
                .put("imdEnable", settings.optInt("pid_imd_enable", 1))), "");
    }

    /** The requested type's points through the day, a point an hour. */
    String pidChart(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "pidBoxSn");
        if (d == null) return noDevice();
        double base = "pidRealCurr".equals(r.param("dataType")) ? 3.2 : "pidAcImpedance".equals(r.param("dataType")) ? 1250 : 498.6;
        JSONArray points = new JSONArray();
        for (int h = 6; h <= 20; h++) {
            points.put(new JSONObject().put("time", String.format("%02d:00", h)).put("value", Math.round(base * (0.9 + 0.01 * (h % 10)) * 10) / 10.0));
        }
        return VendorServer.result(1, new JSONObject().put("dataList", points), "");
    }

    String pidSetData(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "pidBoxSn");
        if (d == null) return noDevice();
        JSONObject settings = server.inverters.settings(d.get("deviceSn"));
        return VendorServer.result(1, new JSONObject().put("distanceOnOffOrder", settings.optInt("pid_on_off", 1))
                .put("pidWorkMode", settings.optInt("pid_work_model", 1)).put("pannelType", settings.optInt("pid_panel_type", 0))
                .put("pidMaxVol", settings.optDouble("pid_max_vol", 600)).put("systemMaxDcpeVol", settings.optDouble("pid_system_maxdcpevol", 1100))
                .put("pidDebugVol", settings.optDouble("pid_debug_vol", 500)).put("ImdEnable", settings.optInt("pid_imd_enable", 1)), "");
    }

    // ---- battery system ----

    String batInfo(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "serialNum");
        if (d == null) return noDevice();
        return VendorServer.result(1, new JSONObject().put("serialNum", d.get("deviceSn")).put("dspVersion", "BD1.0").put("monitorVersion", "M3-2.1")
                .put("bcuSoftwareVersion", "BCU-3.4").put("bcuHardwareVersion", "HW-1").put("addressSet", "1")
                .put("bdcModel", d.getOrDefault("model", "APX 30.0P")).put("dataLogSn", d.get("datalogSn"))
                .put("deviceType", d.getOrDefault("batDeviceType", "540")), "");
    }

    /** The latest data under "data" (this endpoint has no result/obj). */
    String batData(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "id");
        if (d == null) return new JSONObject().put("msg", "502").toString();
        return new JSONObject().put("data", new JSONObject().put("status", "1").put("systemWorkStatus", "2")
                .put("chargeOrDisPower", String.valueOf(PlantApi.power(d))).put("dischargeTotal", PlantApi.format(InverterApi.lifetime(PlantApi.eToday(d))))
                .put("soc", d.getOrDefault("soc", "65")).put("bmNum", d.getOrDefault("arks", "2")).put("errorCode", "0").put("errorSubCode", "0")).toString();
    }

    /** One cabinet for every battery module the device has ("arks", default 2). */
    String arkList(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "serialNum");
        if (d == null) return noDevice();
        JSONArray arks = new JSONArray();
        for (int i = 1; i <= Integer.parseInt(d.getOrDefault("arks", "2")); i++) {
            arks.put(new JSONObject().put("arkNum", String.valueOf(i)).put("arkId", d.get("deviceSn") + "-" + i).put("dspVersion", "AD1.0")
                    .put("bcuVersion", "BC2.0").put("soc", d.getOrDefault("soc", "65")).put("soh", "99").put("chargeOrDisPower", "--")
                    .put("dischargeTotal", PlantApi.format(InverterApi.lifetime(PlantApi.eToday(d)) / Integer.parseInt(d.getOrDefault("arks", "2")))).put("status", "3").put("faultCode", "0"));
        }
        return VendorServer.result(1, arks, "");
    }

    // ---- off-grid box ----

    String ogbInfo(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "deviceSn");
        if (d == null) return noDevice();
        return VendorServer.result(1, new JSONObject().put("deviceSn", d.get("deviceSn")).put("deviceModel", d.getOrDefault("model", "OGB-5100"))
                .put("fwVersion", "OG1.0").put("parentSn", d.getOrDefault("parentSn", "")).put("dataLogSn", d.get("datalogSn"))
                .put("dtc", d.getOrDefault("dtc", "5100")), "");
    }

    /** The box's readings: the load is fed by the grid (work mode 1), the generator (2) or neither (0 off grid). */
    String ogbParams(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "deviceSn");
        if (d == null) return noDevice();
        String mode = d.getOrDefault("workMode", "1");
        double load = PlantApi.power(d), grid = "1".equals(mode) ? load : 0, gen = "2".equals(mode) ? load : 0;
        JSONObject obj = new JSONObject().put("ubWorkMode", mode).put("bBoxConnectFlag", "true".equals(d.get("lost")) ? "0" : "1")
                .put("uwErrorCode", "0").put("uwWarnCode", "0").put("ubBypassStatus", "0").put("ubFanStatus", grid + gen > 0 ? "1" : "0")
                .put("dLoadWatt", String.valueOf(load)).put("bNtcTemp", "31");
        for (String phase : new String[]{"", "S", "T"}) {
            obj.put("uwGridVolt" + phase, grid > 0 ? "230.2" : "0").put("uwGridFreq" + phase, grid > 0 ? "50.00" : "0");
        }
        return VendorServer.result(1, obj.put("uwGridCurr", String.valueOf(Math.round(grid / 23.02) / 10.0)).put("dGridWatt", String.valueOf(grid))
                .put("uwGenVolt", gen > 0 ? "230.0" : "0").put("uwGenFreq", gen > 0 ? "50.00" : "0")
                .put("uwGenCurr", String.valueOf(Math.round(gen / 23.0) / 10.0)).put("dGenWatt", String.valueOf(gen)), "");
    }

    // ---- third-party inverters and meters ----

    /** The whole reply is the parameter bean (no result/obj). */
    String otherInverter(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "id");
        if (d == null) return new JSONObject().put("msg", "501").toString();
        return new JSONObject().put("inverterType", d.getOrDefault("model", "SUN2000-5KTL")).put("eToday", String.valueOf(PlantApi.eToday(d)))
                .put("eTotal", String.valueOf(InverterApi.lifetime(PlantApi.eToday(d)))).put("nominalPower", d.getOrDefault("nominalPower", "5000"))
                .put("power", String.valueOf(PlantApi.power(d)))
                .put("newBean", new JSONObject().put("fwVersion", "V100R001").put("innerVersion", "C10").put("modelText", "SUN-5K")
                        .put("communicationVersion", "RS485")).toString();
    }

    /** dataType 0 (or none) the day's powers (W) by the hour, else the period's bars (kWh, InverterApi.pvBars) by day, month or year. */
    String otherEnergy(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "id");
        if (d == null) return noDevice();
        JSONObject charts = new JSONObject();
        String type = r.param("dataType");
        double[] bars = type.matches("[123]") ? InverterApi.pvBars(d, type, r.param("date")) : new double[0];
        for (int i = 0; i < bars.length; i++) charts.put(String.valueOf("3".equals(type) ? java.time.Year.now().getValue() - bars.length + 1 + i : i + 1), bars[i]);
        for (int h = 6; h <= 20 && bars.length == 0; h++) charts.put(String.format("%02d:00", h), Math.round(PlantApi.power(d) * Math.sin(Math.PI * (h - 6) / 14.0)));
        return VendorServer.result(1, new JSONObject().put("charts", charts), "");
    }

    /** The live values by name under "data". */
    String otherDetail(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "deviceSn");
        if (d == null) return new JSONObject().put("msg", "502").toString();
        return new JSONObject().put("data", new JSONObject().put("Voltage(V)", "230.4").put("Current(A)", String.valueOf(Math.round(PlantApi.power(d) / 23.04) / 10.0))
                .put("Active power(W)", String.valueOf(PlantApi.power(d))).put("Frequency(Hz)", "50.00")).toString();
    }

    /** A meter's live values under "data": per phase, totals, frequency in 0.1 Hz and its kind. */
    String meterDetail(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, "deviceSn");
        if (d == null) return new JSONObject().put("msg", "502").toString();
        double power = PlantApi.power(d);
        JSONObject data = new JSONObject().put("active_power", String.valueOf(power)).put("frequency", "500")
                .put("modelType", d.getOrDefault("meterKind", "3"));
        for (int i = 1; i <= 3; i++) {
            data.put("voltageL" + i, "230.1").put("currentL" + i, String.valueOf(Math.round(power / 3 / 230.1 * 100) / 100.0))
                    .put("activePowerL" + i, String.valueOf(Math.round(power / 3)));
        }
        return new JSONObject().put("data", data).toString();
    }

    // ---- fleeing goods, returns, live-data token ----

    String fleeing(VendorServer.Request r) throws Exception {
        return VendorServer.result(1, new JSONObject().put("content", "Some of your devices were sold outside their region. Please fill in the supplier.")
                .put("deviceList", new JSONArray(fleeingGoods)), "");
    }

    /** Takes the devices whose supplier came complete off the pending list. */
    String fillFleeing(VendorServer.Request r) throws Exception {
        JSONArray list = new JSONArray(r.param("fleeingGoodsList"));
        for (int i = 0; i < list.length(); i++) {
            JSONObject supplier = list.getJSONObject(i);
            String sn = supplier.optString("deviceSn");
            if (fleeingGoods.remove(sn)) suppliers.put(sn, supplier);
        }
        return VendorServer.result(1, null, "");
    }

    /** The body is the list of {defectiveDeviceSN, returnExpressNumber}. */
    String returns(VendorServer.Request r) throws Exception {
        JSONArray list = new JSONArray(r.body);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (item.optString("returnExpressNumber").isEmpty()) return VendorServer.result(0, null, "");
            returnNumbers.put(item.optString("defectiveDeviceSN"), item.optString("returnExpressNumber"));
        }
        return VendorServer.result(1, null, "");
    }

    String token(VendorServer.Request r) throws Exception {
        String token = "T" + Integer.toHexString(r.param("userId").hashCode()) + Long.toHexString(System.nanoTime());
        tokens.put(r.param("userId"), token);
        return VendorServer.result(1, token, "");
    }

    String deleteInverter(VendorServer.Request r) throws Exception {
        String sn = r.param("inverterId");
        boolean removed = false;
        for (VendorServer.Plant p : r.account.plants) removed |= p.devices.removeIf(d -> sn.equals(d.get("deviceSn")));
        return VendorServer.result(removed ? 1 : 0, null, removed ? "" : "502");
    }
}
