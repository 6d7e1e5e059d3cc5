package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hybrid and storage part of the vendor's end-user API: detail, charts and
 * parameters of MIX, SPA3000, storages (SP, SPF5000, Sacolar, ES2) and SPH, and their settings.
 * <p>
 * A device is one of the plant devices of the account (PlantApi: deviceType "mix", "spa3000",
 * "storage" with "storageType", "sph"), found by its serial number. Its settings are kept with
 * the inverters' ({@link InverterApi#settings(String)}), so the setting password and the read-back
 * of one parameter are theirs. A set stores param1..n (up to the first empty one, as the
 * inverters') joined by "," under the setting, and each one as "setting_i"; the MIX/SPA time
 * periods and load-first SOC also under the names their screens read. A lost device refuses every
 * setting ("504", not online), an unknown one answers "502". Also the MIX, SPA3000, SPH, SPF /
 * Sacolar storage and storage sync plant homes and the one-key charge/discharge test.
 */
public class HybridApi {
    final VendorServer server;

    HybridApi(VendorServer server) {
        this.server = server;
    }

    static HybridApi register(VendorServer s) {
        HybridApi api = new HybridApi(s);
        // MIX and SPA3000
        s.sessionRoute("/newMixApi.do?op=getSystemStatus_KW", r -> api.status(r, "mixId"));
        s.sessionRoute("/newSpaApi.do?op=getSystemStatus_KW", r -> api.status(r, "spaId"));
        s.sessionRoute("/newMixApi.do?op=getMixParams", r -> api.params(r, "mixId", "mix"));
        s.sessionRoute("/newSpaApi.do?op=getSpaParams", r -> api.params(r, "spaId", "spa"));
        s.sessionRoute("/newMixApi.do?op=getDayLineMixKW", r -> api.dayLine(r, "mixId"));
        s.sessionRoute("/newSpaApi.do?op=getDayLineSpaKW", r -> api.dayLine(r, "spaId"));
        for (String op : new String[]{"getMixMonthPac", "getMixYearPac", "getMixTotalPac"}) {
            s.sessionRoute("/newMixApi.do?op=" + op, r -> api.bars(r, "mixId"));
        }
        for (String op : new String[]{"getMonthLineSpa", "getYearLineSpa", "getTotalLineSpa"}) {
            s.sessionRoute("/newSpaApi.do?op=" + op, r -> api.bars(r, "spaId"));
        }
        s.sessionRoute("/newMixApi.do?op=getMixInfoKW", r -> api.info(r, "mixId"));
        s.sessionRoute("/newSpaApi.do?op=getSpaInfoKW", r -> api.info(r, "spaId"));
        s.sessionRoute("/newMixApi.do?op=getMixSetParams", r -> api.setValues(r, "mixBean"));
        s.sessionRoute("/newSpaApi.do?op=getSpaSetParams", r -> api.setValues(r, "spaBean"));
        s.sessionRoute("/newTcpsetAPI.do?op=mixSetApiNew", api::set);
        s.sessionRoute("/newTcpsetAPI.do?op=spaSetApi", api::set);
        // storages
        s.sessionRoute("/newStorageAPI.do?op=getStorageParams", api::storageParams);
        s.sessionRoute("/newStorageAPI.do?op=getStorageParams_sacolar", api::storageParams);
        for (String op : new String[]{"getDayLineStorage", "getDayLineStorage_sacolar"}) {
            s.sessionRoute("/newStorageAPI.do?op=" + op, r -> api.curve(r, "id").toString());
        }
        for (String op : new String[]{"getMonthLineStorage", "getYearLineStorage", "getTotalLineStorage",
                "getMonthLineStorage_sacolar", "getYearLineStorage_sacolar", "getTotalLineStorage_sacolar"}) {
            s.sessionRoute("/newStorageAPI.do?op=" + op, r -> api.bars(r, "id"));
        }
        s.sessionRoute("/newStorageAPI.do?op=getStorageAllParams_sacolar", api::storageAllParams);
        s.sessionRoute("/newStorageAPI.do?op=getStorageAllParams", api::offGridParams);
        s.sessionRoute("/newStorageAPI.do?op=getSpeInfo", api::speInfo);
        s.sessionRoute("/newStorageAPI.do?op=getStorageSetData", r -> api.setValues(r, "storageSetBean"));
        for (String op : new String[]{"storageSet", "storageSPF5000Set", "storageSacolarSet", "storageSPF5000Set2020"}) {
            s.sessionRoute("/newTcpsetAPI.do?op=" + op, api::set);
        }
        // SPF / Sacolar storage plant home: live powers, energies, the period's chart, the battery's day and week;
        // the plain forms are the homes of the storages of types 0, 1 and 2
        s.sessionRoute("/newStorageAPI.do?op=getSystemStatusData_sacolar", r -> s.inverters.home(r, sn(r, "storageSn"), HybridApi::storageStatus));
        s.sessionRoute("/newStorageAPI.do?op=getSystemStatusData", r -> s.inverters.home(r, sn(r, "storageSn"), HybridApi::storage3kStatus));
        for (String op : new String[]{"getEnergyOverviewData", "getEnergyOverviewData_sacolar"}) s.sessionRoute("/newStorageAPI.do?op=" + op, r -> s.inverters.home(r, sn(r, "storageSn"), d -> {
            double e = PlantApi.eToday(d);
            JSONObject o = InverterApi.days(InverterApi.days(new JSONObject(), "epvToday", "epvTotal", e), "eGenDischrToday", "eGenDischrTotal", 0);
            InverterApi.days(InverterApi.days(o, "eChargeToday", "eChargeTotal", e * 0.15), "eDischargeToday", "eDischargeTotal", e * 0.15);
            InverterApi.days(InverterApi.days(o, "eToGridToday", "eToGridTotal", e * 0.4), "eToUserToday", "eToUserTotal", e * 0.2);
            return InverterApi.days(o, "useEnergyToday", "useEnergyTotal", e * 0.8);
        }));
        s.sessionRoute("/newStorageAPI.do?op=getEnergyProdAndConsData_sacolar",
                r -> s.inverters.home(r, sn(r, "storageSn"), d -> new JSONObject().put("chartData", storageChart(d, r.param("type"), r.param("date")))));
        s.sessionRoute("/newStorageAPI.do?op=getEnergyProdAndConsData", r -> s.inverters.home(r, sn(r, "storageSn"), d -> storageEnergy(d, r.param("type"), r.param("date"))));
        for (String op : new String[]{"getStorageEnergyData", "getStorageEnergyData_sacolar"}) s.sessionRoute("/newStorageAPI.do?op=" + op, r -> s.inverters.home(r, sn(r, "storageSn"), d -> {
            JSONObject soc = new JSONObject();
            for (int m = 0; m < 1440; m += 30) soc.put(InverterApi.time(m), InverterApi.socAt(d, m));
            return new JSONObject().put("socData", soc).put("cdsData", InverterApi.week(d, InverterApi.date(r), 1));
        }));
        // SPH
        s.sessionRoute("/newTwoDeviceAPI.do?op=getSphInfo", api::sphInfo);
        s.sessionRoute("/newTwoSphAPI.do?op=getSystemStatus", api::sphStatus);
        s.sessionRoute("/newTwoDeviceAPI.do?op=getSphAllParams", api::sphAllParams);
        s.sessionRoute("/newTwoSphAPI.do?op=getSphChartData", api::sphChart);
        s.sessionRoute("/newTwoSphAPI.do?op=getSphSetBean", api::sphSetBean);
        s.sessionRoute("/newTcpsetAPI.do?op=sphSet", api::set);
        // SPA3000 plant home: energies, the split of the period's energy, the day's SOC and the week's charge
        s.sessionRoute("/newSpaApi.do?op=getEnergyOverview", r -> s.inverters.home(r, sn(r, "spaId"), InverterApi::mixOverview));
        s.sessionRoute("/newSpaApi.do?op=getEnergyProdAndConsData_KW", r -> s.inverters.home(r, sn(r, "spaId"), d -> {
            // its first split is the export (40 % of the PV): all from the PV, as the battery discharges to the load
            double e = InverterApi.energy(d, r.param("type"), r.param("date"));
            return InverterApi.split(e).put("eCharge", PlantApi.format(e * 0.4)).put("eChargeToday1", PlantApi.format(0)).put("eAcCharge", PlantApi.format(e * 0.4))
                    .put("ratio1", "0%").put("ratio2", "100%").put("chartData", homeChart(d, r.param("type"), r.param("date")));
        }));
        s.sessionRoute("/newSpaApi.do?op=getSpaEnergy", r -> s.inverters.home(r, sn(r, "spaId"), d -> new JSONObject().put("wBatteryType", "1")
                .put("socData", InverterApi.socByTime(d, "soc")).put("cdsData", InverterApi.week(d, InverterApi.date(r), 1))));
        // MIX plant home: as the SPA's, its type ("deviceType" 0 or 1 has a battery) with the chart
        s.sessionRoute("/newMixApi.do?op=getEnergyOverview", r -> s.inverters.home(r, sn(r, "mixId"), InverterApi::mixOverview));
        s.sessionRoute("/newMixApi.do?op=getEnergyProdAndCons_KW", r -> s.inverters.home(r, sn(r, "mixId"), d -> InverterApi.split(InverterApi.energy(d, r.param("type"), r.param("date")))
                .put("deviceType", d.getOrDefault("mixType", "0")).put("chartData", homeChart(d, r.param("type"), r.param("date")))));
        s.sessionRoute("/newMixApi.do?op=getMixEnergy", r -> s.inverters.home(r, sn(r, "mixId"), d -> new JSONObject()
                .put("socData", InverterApi.socByTime(d, "soc")).put("cdsData", InverterApi.week(d, InverterApi.date(r), 1))));
        // SPH plant home
        s.sessionRoute("/newTwoSphAPI.do?op=getEnergyOverview", r -> s.inverters.home(r, sn(r, "sphSn"), d -> {
            double e = PlantApi.eToday(d);
            return InverterApi.days(InverterApi.days(InverterApi.days(InverterApi.days(new JSONObject(), "epvToday", "epvTotal", e),
                    "eChargeToday", "eChargeTotal", e * 0.15), "eDisChargeToday", "eDisChargeTotal", e * 0.15), "eToGridToday", "eToGridTotal", e * 0.4);
        }));
        s.sessionRoute("/newTwoSphAPI.do?op=getEnergyProdAndConsData", r -> s.inverters.home(r, sn(r, "sphSn"), d -> sphEnergy(d, r.param("type"), r.param("date"))));
        s.sessionRoute("/newTwoSphAPI.do?op=getBatChart", r -> s.inverters.home(r, sn(r, "sphSn"), d -> sphBatChart(d, InverterApi.date(r))));
        // plant home of a storage sync system: the plant's hybrids on its meter (ammerSn)
        String mix = "/backflowApi/multipleBackflowMix/getMultipleBackflowMix";
        s.sessionRoute(mix + "StatusData", api::storageSyncStatus);
        s.sessionRoute(mix + "TotalData", r -> {
            double e = PlantApi.eToday(InverterApi.total(api.syncGroup(r)));
            return VendorServer.result(1, new JSONObject().put("epvToday", e).put("epvTotal", InverterApi.lifetime(e)).put("edischarge1Today", PlantApi.kwh(e * 0.15)).put("edischarge1Total", InverterApi.lifetime(e * 0.15))
                    .put("etoGridToday", PlantApi.kwh(e * 0.4)).put("etoGridTotal", InverterApi.lifetime(e * 0.4)).put("elocalLoadToday", PlantApi.kwh(e * 0.8)).put("elocalLoadTotal", InverterApi.lifetime(e * 0.8)), "");
        });
        s.sessionRoute(mix + "EnergyChart", r -> VendorServer.result(1, InverterApi.syncChart(InverterApi.total(api.syncGroup(r)), r.param("type"), r.param("date")), ""));
        s.sessionRoute(mix + "BatChart", r -> {
            JSONObject socs = new JSONObject();
            for (Map<String, String> d : api.syncGroup(r)) socs.put(d.get("deviceSn"), InverterApi.socArray(d));
            return VendorServer.result(1, InverterApi.weekBars(new JSONObject().put("socCharts", socs), InverterApi.total(api.syncGroup(r)),
                    InverterApi.date(r), "cd_charge", "cd_disCharge"), "");
        });
        // one-key charge/discharge test (MIX, SPA): run it, then read its result
        s.sessionRoute("/newTcpsetAPI.do?op=chargeAndDischargeSettings", r -> {
            Map<String, String> d = api.device(r, r.param("deviceSn"));
            if (d == null || lost(d)) return new JSONObject().put("success", false).put("msg", d == null ? "502" : "504").toString();
            s.inverters.settings(r.param("deviceSn")).put("one_key_charge_discharge", "1");
            return new JSONObject().put("success", true).put("msg", "200").toString();
        });
        s.sessionRoute("/newTcpsetAPI.do?op=chargeAndDischargeRead", r -> {
            if (api.device(r, r.param("deviceSn")) == null) return new JSONObject().put("success", false).put("msg", "502").toString();
            boolean done = "1".equals(s.inverters.settings(r.param("deviceSn")).optString("one_key_charge_discharge"));
            // diagnosis bit 3: the test finished; detection bits 0-1 and 2-3: the charge and the discharge result (1 normal)
            return new JSONObject().put("success", true).put("obj", new JSONObject().put("diagnosis", done ? 8 : 0).put("detection", done ? 5 : 0)).toString();
        });
        return api;
    }

    private Map<String, String> device(VendorServer.Request r, String sn) {
        return server.inverters.device(r, sn);
    }

    private static String sn(VendorServer.Request r, String... keys) {
        for (String key : keys) {
            if (!r.param(key).isEmpty()) return r.param(key);
        }
        for (String key : new String[]{"serialNum", "sphSn", "storageId", "id", "deviceSn"}) {
            if (!r.param(key).isEmpty()) return r.param(key);
        }
        return "";
    }

    private static boolean lost(Map<String, String> d) {
        return "true".equals(d.get("lost"));
    }

    /** The device's state of charge in percent. */
    static int soc(Map<String, String> d) {
        return Integer.parseInt(d.getOrDefault("soc", "65"));
    }

    /** The device's battery voltage (V). */
    static double vbat(Map<String, String> d) {
        return Double.parseDouble(d.getOrDefault("vbat", "52.1"));
    }

    /**
     * Watts now: PV, and what of it goes to the battery, the load and the grid; a storage whose
     * status is 2 (discharging) gives the battery's share out (negative) to the load instead.
     */
    private static double[] flows(Map<String, String> d) {
        if (lost(d)) return new double[4];
        double pv = PlantApi.power(d), bat = Math.round(pv * 0.2) * ("storage".equals(d.get("deviceType")) && "2".equals(PlantApi.status(d)) ? -1 : 1);
        return new double[]{pv, bat, Math.round(pv * 0.3) + Math.max(0, -2 * bat), Math.round(pv * 0.5)};
    }

    // ---------------------------------------------------------------- MIX and SPA

    String status(VendorServer.Request r, String idKey) throws Exception {
        Map<String, String> d = device(r, sn(r, idKey));
        if (d == null) return VendorServer.result(0, null, "502");
        double[] f = flows(d);
        return VendorServer.result(1, new JSONObject().put("status", lost(d) ? -1 : 1).put("uwSysWorkMode", sysStatus(d)).put("ppv", f[0]).put("chargePower", f[1])
                .put("pdisCharge1", 0).put("pLocalLoad", f[2]).put("pactogrid", f[3]).put("pactouser", 0)
                .put("SOC", String.valueOf(soc(d))).put("vBat", String.valueOf(vbat(d))).put("vAc1", String.valueOf(InverterApi.vac(d)))
                .put("pMax", d.getOrDefault("pmax", "6000")).put("unit", "W")
                .put("lost", lost(d) ? "lost" : "online"), "");
    }

    /** {"obj":{"mixBean"|"spaBean":{...},"mixDetailBean"|"spaDetailBean":{...},...}}. */
    String params(VendorServer.Request r, String idKey, String family) throws Exception {
        String sn = sn(r, idKey);
        Map<String, String> d = device(r, sn);
        if (d == null) return VendorServer.result(0, null, "502");
        double today = PlantApi.kwh(PlantApi.eToday(d) * 0.15);
        JSONObject bean = new JSONObject().put("deviceType", Integer.parseInt(d.getOrDefault("mixType", "0")))
                .put("deviceModel", d.getOrDefault("model", "SPH 6000")).put("equipmentType", d.getOrDefault("model", "SPA 3000"))
                .put("dataLogSn", d.getOrDefault("datalogSn", "")).put("innerVersion", "RA1.0").put("modelText", "A0B0D0T0PFU1M3S4");
        JSONObject detail = new JSONObject().put("serialNum", sn).put("edischarge1Today", today)
                .put("edischarge1Total", InverterApi.lifetime(today)).put("soc", soc(d));
        return VendorServer.result(1, new JSONObject().put(family + "Bean", bean).put(family + "DetailBean", detail)
                .put("edischarge1Todaytext", today + " kWh").put("edischarge1Totaltext", InverterApi.lifetime(today) + " kWh")
                .put("apparentPowertext", d.getOrDefault("pmax", "6000") + " VA").put("region", d.getOrDefault("region", "")), "");
    }

    /**
     * The kind of each series of a day curve, by its type (the index) as each family's screens ask:
     * s the SOC (%), v a PV input's voltage, b the battery's, a the grid's or load's (V); else a power
     * (W) at its share of the PV (see flows): p all of it, h one input's half, c into the battery, l
     * the load, g exported, z none; upper case the energy of that share so far today (kWh). The
     * storages of types 0 and 1 have their own list; the others (SPF5000, Sacolar, SPF6000) share one.
     */
    static final String MIX_SERIES = "zvvhhczpzgs", SPA_SERIES = "zczzglpbs", STORAGE_SERIES = "zczpglbs",
            SPF_SERIES = "zzzvzzzshvhblaaPZCZgZLhhgzclszzgzzczllzzl";

    /** The day curve (every 30 min from 6:00 to 20:00) of the series the request's type names (see SPF_SERIES). */
    JSONObject curve(VendorServer.Request r, String idKey) throws Exception {
        Map<String, String> d = device(r, sn(r, idKey));
        JSONObject curve = new JSONObject();
        if (d == null) return curve;
        String kinds = "mixId".equals(idKey) ? MIX_SERIES : "spaId".equals(idKey) ? SPA_SERIES
                : d.getOrDefault("storageType", "0").matches("[01]") ? STORAGE_SERIES : SPF_SERIES;
        int type = r.param("type").isEmpty() ? 1 : Integer.parseInt(r.param("type"));
        char kind = type < kinds.length() ? kinds.charAt(type) : 'z';
        double share = new double[]{1, 0.5, 0.2, 0.3, 0.5, 0}[Math.max(0, "phclgz".indexOf(Character.toLowerCase(kind)))];
        for (int m = 6 * 60; m <= 20 * 60; m += 30) {
            double sun = Math.max(0, Math.sin(Math.PI * (m - 360) / 840.0));
            double value = kind == 's' ? InverterApi.socAt(d, m) : kind == 'v' ? (sun > 0.01 ? 350.2 : 0) : kind == 'b' ? vbat(d) : kind == 'a' ? InverterApi.vac(d)
                    : Character.isUpperCase(kind) ? Math.round(PlantApi.eToday(d) * share * (1 - Math.cos(Math.PI * (m - 360) / 840.0)) * 5) / 10.0
                    : Math.round(PlantApi.power(d) * sun * share);
            curve.put(String.format("%02d:%02d", m / 60, m % 60), value);
        }
        return curve;
    }

    String dayLine(VendorServer.Request r, String idKey) throws Exception {
        JSONObject curve = curve(r, idKey);
        boolean soc = ("mixId".equals(idKey) ? "10" : "8").equals(r.param("type"));
        return new JSONObject().put("unit", soc ? "%" : "W").put("chartData", curve).toString();
    }

    /**
     * The series of the month, year and total bars by their type (the index), as each family's
     * screens ask: the energy (kWh) at its share of the PV as InverterApi.split's: p all of it, c
     * charged into the battery, d discharged from it, l the load, g exported, i imported, z none (AC
     * charge, generator). The storages: types 1-4 their detail's, 5-9 the ES2's and SPF6000's, 10-16 the SPF6000's.
     */
    static final String MIX_BARS = "zpcd", SPA_BARS = "zgi", STORAGE_BARS = "zpcdzpzcdlpigzcdl";

    /** kWh per day of the date's month (none after today), month of the year or year (InverterApi.barsByKey) of the series the request's type names (see MIX_BARS). */
    String bars(VendorServer.Request r, String idKey) throws Exception {
        Map<String, String> d = device(r, sn(r, idKey));
        if (d == null) return new JSONObject().toString();
        String kinds = "mixId".equals(idKey) ? MIX_BARS : "spaId".equals(idKey) ? SPA_BARS : STORAGE_BARS;
        int type = r.param("type").isEmpty() ? 1 : Integer.parseInt(r.param("type"));
        double share = new double[]{1, 0.15, 0.15, 0.8, 0.4, 0.2, 0}["pcdlgiz".indexOf(type < kinds.length() ? kinds.charAt(type) : 'z')];
        return InverterApi.barsByKey(d, r.op.contains("Month") ? "1" : r.op.contains("Year") ? "2" : "3", r.param("date"), share).toString();
    }

    /** The values of the MIX / SPA parameter screens. */
    String info(VendorServer.Request r, String idKey) throws Exception {
        Map<String, String> d = device(r, sn(r, idKey));
        if (d == null) return VendorServer.result(0, null, "502");
        double[] f = flows(d);
        double today = PlantApi.eToday(d);
        JSONObject info = new JSONObject().put("vpv1", "350.2").put("vpv2", "348.9").put("vbat", String.valueOf(vbat(d))).put("soc", String.valueOf(soc(d)))
                .put("isCharge", 1).put("pCharge1", String.valueOf(f[1])).put("pDischarge1", "0").put("pdischarge1", "0")
                .put("acChargePower", "0").put("epvToday", String.valueOf(today)).put("epvTotal", String.valueOf(InverterApi.lifetime(today)))
                .put("acChargeEnergyToday", "0").put("acChargeEnergyTotal", "0")
                .put("upsPac1", "0").put("upsPac2", "0").put("upsPac3", "0").put("vbatdsp", "52.0").put("vac1", String.valueOf(InverterApi.vac(d)))
                .put("fac", "50.0").put("pacToUserTotal", "0").put("pacToGridTotal", String.valueOf(f[3]))
                .put("upsVac1", "0").put("upsFac", "0").put("batteryTemperature", "25");
        // the day's energies at the shares of InverterApi.split
        InverterApi.days(InverterApi.days(info, "eBatChargeToday", "eBatChargeTotal", today * 0.15), "eBatDisChargeToday", "eBatDisChargeTotal", today * 0.15);
        return VendorServer.result(1, InverterApi.days(InverterApi.days(info, "etoUserToday", "etoUserTotal", today * 0.2), "etoGridToday", "etogridTotal", today * 0.4), "");
    }

    /**
     * The number settings a storage (SP, SPF5000, SPF6000, ES2: a 48 V battery) starts from, "storage_"
     * left off: charge currents (A), battery voltages (V), hours, SOCs (%), powers (kW), grid limits.
     */
    static final String STORAGE_SETTINGS = "spf5000_max_ac_charge_current=30 spf5000_max_charge_current=60 spf5000_bulk_charge_voltage=56.4"
            + " spf5000_folat_charge_voltage=54.0 spf5000_uti_charge_time=0 spf5000_uti_output_time=0 shangke_lithium_battery_protocol_type=1"
            + " shangke_battery_undervoltage_cut_off_point=44.0 shangke_battery_to_mains_working_point=46.0 shangke_mains_to_battery_operating_point=54.0"
            + " spf5000_max_gen_chg_curr=30 spf5000_max_gen_run_time=2 spf5000_uti_output2_time1=0 spf5000_uti_output2_time2=0 spf5000_uti_output2_time3=0"
            + " spf5000_uti_output2_off_voltage=46.0 spf5000_uti_output2_off_soc=20 spf5000_uti_output2_on_voltage=52.0 spf5000_uti_output2_on_soc=80"
            + " spf5000_uti_output2_on_pv=1.0 spf5000_quiet_time1=22 spf5000_quiet_time2=6 spf5000_uw_feed_pow=6.0 spf5000_uw_bat_feed_curr=60"
            + " spf5000_uw_bat_feed_vloss=48.0 spf5000_uw_bat_feed_vback=52.0 spf5000_uw_bat_feed_soc_loss=20 spf5000_uw_bat_feed_soc_back=50"
            + " spf5000_uw_bat_feed_time1=0 spf5000_uw_bat_feed_time2=0 spf5000_uw_bat_feed_time3=0 spf5000_uw_grid_chg_time1=0 spf5000_uw_grid_chg_time2=0"
            + " spf5000_uw_grid_chg_time3=0 spf5000_out_ct_sample_rate_set=2000 spf5000_anti_reverse_flow_power=0.0 spf5000_uti_peak_shaving_power=5.0"
            + " spf5000_feed_uti_high_voltage_loss=264 spf5000_feed_uti_low_voltage_loss=184 spf5000_feed_uti_high_frequency_loss=51.5"
            + " spf5000_feed_uti_low_frequency_loss=47.5 spf5000_batter_low_voltage=46.0 lithium_battery=5 ac_charge_soc_limit=80";

    /**
     * The settings a MIX or SPA3000 starts from: battery first's (AC charge) and grid first's (AC
     * discharge) power rates and stop SOCs (%), the MIX's and the SPA's load first stop SOCs (%).
     */
    static final String MIX_SETTINGS = "forcedChargePowerRate=100 forcedChargeStopSoc=100 forcedDischargePowerRate=100 forcedDischargeStopSoc=10"
            + " loadFirstStopSocSet=10 wloadSOCLowLimit2=10";

    /** Puts each "key=value" of settings under prefix + key where values has none yet (a setting's starting value until one is set). */
    static JSONObject startingValues(JSONObject values, String settings, String prefix) throws Exception {
        for (String set : settings.split(" ")) {
            if (!values.has(prefix + set.split("=")[0])) values.put(prefix + set.split("=")[0], set.split("=")[1]);
        }
        return values;
    }

    /** The device's current settings under the family's key of the setting-values reply (from STORAGE_SETTINGS or MIX_SETTINGS until set). */
    String setValues(VendorServer.Request r, String key) throws Exception {
        String sn = sn(r);
        Map<String, String> d = device(r, sn);
        if (d == null) return VendorServer.result(0, null, "502");
        JSONObject values = new JSONObject(server.inverters.settings(sn).toString());
        values.put("dtc", PlantApi.dtc(d));
        if ("storageSetBean".equals(key)) values.put("dtc", d.getOrDefault("dtc", "")).put("invModel", 0);
        if ("storageSetBean".equals(key)) startingValues(values, STORAGE_SETTINGS, "storage_");
        else startingValues(values, MIX_SETTINGS, "");
        values.put("winterOrMaintain", winterOrMaintain(server, r, sn));
        return new JSONObject(VendorServer.result(1, new JSONObject().put(key, values), "")).put("result", "1").toString();
    }

    /**
     * 1 (the settings offer winter mode) for a battery of the account's plants that winter and
     * maintain mode apply to.
     */
    static int winterOrMaintain(VendorServer server, VendorServer.Request r, String sn) {
        for (VendorServer.Plant p : r.account.plants) {
            if (server.plants.batteries(p).contains(sn)) return 1;
        }
        return 0;
    }

    /** The price of a kWh (formulaMoney) of the plant the device is in. */
    static double price(VendorServer server, VendorServer.Request r, String sn) throws Exception {
        for (VendorServer.Plant p : r.account.plants) {
            for (Map<String, String> d : p.devices) {
                if (sn.equals(d.get("deviceSn"))) return server.plants.info(r.account, p.id).optDouble("formulaMoney", 0);
            }
        }
        return 0;
    }

    /**
     * One setting ("type") with param1..n. The time periods: rate, stop SOC, then start, end and
     * switch of each period.
     */
    String set(VendorServer.Request r) throws Exception {
        String sn = sn(r);
        String type = r.param("type");
        Map<String, String> d = device(r, sn);
        if (d == null) return new JSONObject().put("success", false).put("msg", "502").toString();
        if (lost(d)) return new JSONObject().put("success", false).put("msg", "504").toString();
        if (type.isEmpty()) return new JSONObject().put("success", false).put("msg", "506").toString();
        double[] range = InverterApi.range(type, d);
        if (range != null) {
            double v = Double.parseDouble(r.param("param1"));
            if (v < range[0] || v > range[1]) return new JSONObject().put("success", false).put("msg", "506").toString();
        }
        JSONObject settings = server.inverters.settings(sn);
        StringBuilder joined = new StringBuilder();
        int n = 0;
        while (!r.param("param" + (n + 1)).isEmpty()) {
            String value = r.param("param" + (++n));
            settings.put(type + "_" + n, value);
            if (n > 1) joined.append(',');
            joined.append(value);
        }
        settings.put(type, joined.toString());
        if (type.contains("time_period") || type.contains("time_multi")) {
            String prefix = type.contains("_charge_") ? "forcedCharge" : "forcedDischarge";
            settings.put(prefix + "PowerRate", r.param("param1")).put(prefix + "StopSoc", r.param("param2"));
            for (int i = 1; 3 * i + 2 <= n; i++) {
                settings.put(prefix + "TimeStart" + i, r.param("param" + (3 * i))).put(prefix + "TimeStop" + i, r.param("param" + (3 * i + 1)))
                        .put(prefix + "StopSwitch" + i, r.param("param" + (3 * i + 2)));
            }
        } else if ("mix_load_flast_value_multi".equals(type)) {
            settings.put("loadFirstStopSocSet", r.param("param1"));
        } else if ("spa_load_flast_value_multi".equals(type)) {
            settings.put("wloadSOCLowLimit2", r.param("param1"));
        }
        return new JSONObject().put("result", 1).put("success", true).put("msg", "200").toString();
    }

    // ---------------------------------------------------------------- storages

    /** The parameters of a storage, not wrapped: {"storageBean":..,"storageDetailBean":..,...}. */
    String storageParams(VendorServer.Request r) throws Exception {
        String sn = sn(r, "storageId");
        Map<String, String> d = device(r, sn);
        if (d == null) return new JSONObject().put("msg", "502").toString();
        double[] f = flows(d);
        double today = PlantApi.kwh(PlantApi.eToday(d) * 0.15);
        String alias = d.getOrDefault("deviceAilas", sn);
        JSONObject bean = new JSONObject().put("serialNum", sn).put("alias", alias).put("deviceType", 0)
                .put("dataLogSn", d.getOrDefault("datalogSn", "")).put("modelText", "S01B00D00T00P0FU01M0000")
                .put("fwVersion", "FA1.0").put("innerVersion", "ZAaa-0001").put("portName", "ShinePano - " + d.getOrDefault("datalogSn", ""))
                .put("status", lost(d) ? -1 : 1).put("lost", lost(d));
        JSONObject detail = new JSONObject().put("serialNum", sn).put("alias", alias).put("capacity", soc(d)).put("vBat", vbat(d))
                .put("vac", InverterApi.vac(d)).put("ppv", f[0]).put("pCharge", Math.max(0, f[1])).put("pDischarge", Math.max(0, -f[1])).put("normalPower", d.getOrDefault("pmax", "5000"))
                .put("eDischargeToday", today).put("eDischargeTotal", InverterApi.lifetime(today))
                .put("pChargeText", Math.max(0, f[1]) + " W").put("pDischargeText", Math.max(0, -f[1]) + " W");
        // The live values of the device come along at the top level too.
        JSONObject reply = new JSONObject(storageAllParams(r)).getJSONObject("obj");
        return reply.put("storageBean", bean).put("storageDetailBean", detail)
                .put("storageType", d.getOrDefault("model", "SPF 5000 ES")).put("activePower", f[2]).put("apparentPower", f[2])
                .put("todayRevenue", PlantApi.format(PlantApi.eToday(d) * price(server, r, sn))).put("totalRevenue", PlantApi.format(InverterApi.lifetime(PlantApi.eToday(d)) * price(server, r, sn))).toString();
    }

    /** The live values of an ES2 storage: {"obj":{...}}. */
    String storageAllParams(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r, "storageId"));
        if (d == null) return VendorServer.result(0, null, "502");
        double[] f = flows(d);
        double e = PlantApi.eToday(d);
        return VendorServer.result(1, new JSONObject().put("ppv1", f[0] / 2).put("ppv2", f[0] / 2).put("vpv1", 350.2).put("vpv2", 348.9)
                .put("ipv1", Math.round(f[0] / 2 / 35.02) / 10.0).put("ipv2", Math.round(f[0] / 2 / 34.89) / 10.0).put("epvToday", e).put("epvTotal", InverterApi.lifetime(e))
                .put("gridToday", PlantApi.kwh(e * 0.2)).put("gridTotal", InverterApi.lifetime(e * 0.2)).put("loadToday", PlantApi.kwh(e * 0.8)).put("loadTotal", InverterApi.lifetime(e * 0.8))
                .put("batSerialNumber", "BAT" + d.get("deviceSn")).put("bmsStatus", "1").put("disChargePower", Math.max(0, -f[1])).put("chargePower", Math.max(0, f[1]))
                .put("bmsBatteryVolt", vbat(d)).put("bmsBatteryCurr", Math.round(Math.abs(f[1]) / 5.21) / 10.0).put("batChargeToday", PlantApi.kwh(e * 0.15)).put("batDisChargeToday", PlantApi.kwh(e * 0.15))
                .put("batChargeTotal", InverterApi.lifetime(e * 0.15)).put("batDisChargeTotal", InverterApi.lifetime(e * 0.15)).put("softwareVersion", "RA1.0"), "");
    }

    /**
     * The live powers (W, see flows) of an SPF / Sacolar storage: PV, into the battery (charging
     * positive), the load, the grid (import positive, export negative); its SOC, battery type and
     * status: 3 fault, 0 waiting, else 12 (PV charging the battery and supplying the load).
     */
    static JSONObject storageStatus(Map<String, String> d) throws Exception {
        double[] f = flows(d);
        String status = lost(d) ? "-1" : PlantApi.fault(d) ? "3" : PlantApi.waiting(d) ? "0" : "12";
        return new JSONObject().put("status", status).put("panelPower", String.valueOf(f[0])).put("batPower", String.valueOf(f[1]))
                .put("loadPower", String.valueOf(f[2])).put("gridPower", String.valueOf(-f[3])).put("pacToGrid", String.valueOf(f[3]))
                .put("pacToUser", "0").put("capacity", String.valueOf(soc(d))).put("vBat", String.valueOf(vbat(d)))
                .put("batteryType", d.getOrDefault("batteryType", "1"));
    }

    /**
     * An SPF / Sacolar storage home's chart: type 0 its powers (W) every 30 min (PV, 15 % of it into
     * the battery, the load, the battery's night discharge, the grid), else the period's bars (kWh).
     */
    static JSONObject storageChart(Map<String, String> d, String type, String date) throws Exception {
        if (!type.isEmpty() && !"0".equals(type)) {
            return InverterApi.bars(d, type, date, "ppv", 1.0, "pacToGrid", 0.4, "egenDischr", 0.0, "elocalLoad", 0.8, "pacToUser", 0.2,
                    "eBatChargeEnergy", 0.15, "eBatDischargeEnergy", 0.15);
        }
        JSONObject curve = new JSONObject();
        double night = PlantApi.eToday(d) * 0.15 / 10;
        for (int m = 0; m < 1440; m += 30) {
            double pv = InverterApi.flow(d, "pv", m), load = InverterApi.flow(d, "load", m);
            double charge = pv * 0.15, discharge = pv > 0 ? 0 : Math.min(load, night);
            curve.put(InverterApi.time(m), new JSONObject().put("ppv", Math.round(pv * 1000)).put("pBat", Math.round(charge * 1000))
                    .put("qBat", Math.round(discharge * 1000)).put("userLoad", Math.round(load * 1000))
                    .put("pacToGrid", Math.round(Math.max(0, pv - charge - load) * 1000))
                    .put("pacToUser", Math.round(Math.max(0, load - pv + charge - discharge) * 1000)));
        }
        return curve;
    }

    /**
     * The live values of a storage of type 0, 1 or 2 (the plain form): storageStatus's with the
     * battery power's sign these homes read (discharging positive), and the names the type 0 and 1
     * homes read (W): each PV input's half, the charge and discharge, the charge from AC, the load.
     */
    static JSONObject storage3kStatus(Map<String, String> d) throws Exception {
        double[] f = flows(d);
        return storageStatus(d).put("batPower", String.valueOf(-f[1])).put("apparentPower", String.valueOf(f[2])).put("deviceType", d.getOrDefault("storageType", "0"))
                .put("ppv1", String.valueOf(f[0] / 2)).put("ppv2", String.valueOf(f[0] / 2)).put("pCharge", String.valueOf(Math.max(0, f[1]))).put("pDisCharge", String.valueOf(Math.max(0, -f[1])))
                .put("pacCharge", "0").put("userLoad", String.valueOf(f[2]));
    }

    /**
     * The period's energy of a storage of type 0, 1 or 2 (the plain form) at InverterApi.split's
     * shares: the PV into the battery, to the load and to the grid, the load from the battery, the PV
     * and the grid (types 0 and 1); all charged from the PV and discharged to the load (the SPF5000).
     * Its chart: a day storageChart's PV, charge, load and export in one record a time, else the bars.
     */
    static JSONObject storageEnergy(Map<String, String> d, String type, String date) throws Exception {
        double e = InverterApi.energy(d, type, date);
        JSONObject o = new JSONObject().put("epvToday", PlantApi.format(e)).put("epvStorageToday", PlantApi.format(e * 0.15))
                .put("epvUserToday", PlantApi.format(e * 0.45)).put("epvGridToday", PlantApi.format(e * 0.4)).put("useEnergyToday", PlantApi.format(e * 0.8))
                .put("useStorageToday", PlantApi.format(e * 0.15)).put("useUserToday", PlantApi.format(e * 0.45)).put("useGridToday", PlantApi.format(e * 0.2))
                .put("eChargeTotal", PlantApi.format(e * 0.15)).put("eCharge", PlantApi.format(e * 0.15)).put("eAcCharge", PlantApi.format(0))
                .put("eDisChargeTotal", PlantApi.format(e * 0.15)).put("eDisCharge", PlantApi.format(e * 0.15)).put("eAcDisCharge", PlantApi.format(0));
        JSONObject day = storageChart(d, "0", date), chart = new JSONObject();
        if (type.isEmpty() || "0".equals(type)) {
            for (int m = 0; m < 1440; m += 30) {
                JSONObject at = day.getJSONObject(InverterApi.time(m));
                chart.put(InverterApi.time(m), new JSONArray().put(at.get("ppv")).put(at.get("pBat")).put(at.get("userLoad")).put(at.get("pacToGrid")));
            }
        } else {
            double[] bars = InverterApi.pvBars(d, type, date);
            for (int i = 0; i < bars.length; i++) chart.put(String.valueOf(i + 1), new JSONArray().put(bars[i]).put(bars[i] * 0.15).put(bars[i] * 0.8).put(bars[i] * 0.4));
        }
        return o.put("chartData", chart);
    }

    /**
     * The values of an off-grid storage (SPF6000, SPE) by section: {"obj":{"solar":{..},"battery":{..},...}}; the
     * powers now (see flows: nothing comes in from the grid, the load is on the backup side, a third a phase),
     * the day's energy at the home's shares (battery 0.15, to grid 0.4, from it 0.2, load 0.8), totals by
     * InverterApi.lifetime (the battery's discharge total the detail's).
     */
    String offGridParams(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r, "storageSn"));
        if (d == null) return VendorServer.result(0, null, "502");
        double[] f = flows(d);
        double e = PlantApi.eToday(d), bat = PlantApi.kwh(e * 0.15), phase = Math.round(f[2] / 3 * 10) / 10.0;
        JSONObject grid = new JSONObject().put("vGrid", InverterApi.vac(d)).put("freqGrid", 50.0).put("iAcCharge", 0).put("pAcInPut", 0).put("acInVA", 0)
                .put("pAcOutPut", f[3]).put("eToGridToday", PlantApi.kwh(e * 0.4)).put("eToGridTotal", InverterApi.lifetime(e * 0.4)).put("eacChargeToday", 0)
                .put("eacChargeTotal", 0).put("eacDisChargeToday", PlantApi.kwh(e * 0.2)).put("eacDisChargeTotal", InverterApi.lifetime(e * 0.2));
        JSONObject load = new JSONObject().put("loadPercent", Math.round(f[2] * 100 / Double.parseDouble(d.getOrDefault("pmax", "6000"))))
                .put("outPutPower", f[2]).put("rateVA", f[2]).put("onGridLoad", 0).put("backUpGridLoad", f[2])
                .put("eopDischrToday", PlantApi.kwh(e * 0.8)).put("eopDischrTotal", InverterApi.lifetime(e * 0.8));
        for (int i = 1; i <= 3; i++) {
            grid.put("vGrid" + i, InverterApi.vac(d)).put("iAcCharge" + i, 0).put("sac" + i, 0).put("pAcInPut" + i, 0);
            load.put("opSac" + i, phase).put("outPutPower" + i, phase).put("onGridLoad" + i, 0).put("backUpGridLoad" + i, phase);
        }
        return VendorServer.result(1, new JSONObject()
                .put("solar", new JSONObject().put("vpv", 350.2).put("vpv2", 348.9).put("ppv", f[0] / 2).put("ppv2", f[0] / 2).put("pvPowerTotal", f[0])
                        .put("iChargePV1", Math.round(f[0] / 2 / 5.21) / 10.0).put("iChargePV2", Math.round(f[0] / 2 / 5.21) / 10.0)
                        .put("epvToday1", e / 2).put("epvTotal1", InverterApi.lifetime(e / 2)).put("epvToday2", e / 2).put("epvTotal2", InverterApi.lifetime(e / 2))
                        .put("epvToday", e).put("epvTotal", InverterApi.lifetime(e)))
                .put("battery", new JSONObject().put("vBat", vbat(d)).put("capacity", soc(d)).put("pBat", Math.max(0, f[1])).put("qBat", Math.max(0, -f[1]))
                        .put("batStatus", f[1] > 0 ? "Charging" : f[1] < 0 ? "Discharging" : "Idle").put("chgCurr", Math.round(Math.max(0, f[1]) / vbat(d) * 10) / 10.0)
                        .put("dischgCurr", Math.round(Math.max(0, -f[1]) / vbat(d) * 10) / 10.0)
                        .put("eBatChgToday", bat).put("eBatChgTotal", InverterApi.lifetime(bat)).put("eBatDisChargeToday", bat).put("eBatDisChargeTotal", InverterApi.lifetime(bat)))
                .put("grid", grid).put("load", load).put("param", new JSONObject().put("oilEnable", "0")), "");
    }

    /** The record of an SPE: {"result":1,"obj":{...}}. */
    String speInfo(VendorServer.Request r) throws Exception {
        String sn = sn(r, "storageSn");
        Map<String, String> d = device(r, sn);
        if (d == null) return VendorServer.result(0, null, "502");
        return VendorServer.result(1, new JSONObject().put("deviceSn", sn).put("deviceModel", d.getOrDefault("model", "SPE 8000 ES"))
                .put("dtc", d.getOrDefault("dtc", "20807")).put("status", lost(d) ? "-1" : PlantApi.status(d)).put("typicalSet", "1")
                .put("pmax", d.getOrDefault("pmax", "8000")).put("outPutPower", String.valueOf(flows(d)[2]))
                .put("epvToday", String.valueOf(PlantApi.eToday(d))).put("epvTotal", String.valueOf(InverterApi.lifetime(PlantApi.eToday(d))))
                .put("dataLogSn", d.getOrDefault("datalogSn", "")).put("fwVersion", "RA1.0"), "");
    }

    // ---------------------------------------------------------------- SPH

    String sphInfo(VendorServer.Request r) throws Exception {
        String sn = sn(r, "sphSn");
        Map<String, String> d = device(r, sn);
        if (d == null) return VendorServer.result(0, null, "502");
        return VendorServer.result(1, new JSONObject().put("deviceSn", sn).put("dataLogSn", d.getOrDefault("datalogSn", ""))
                .put("deviceModel", d.getOrDefault("model", "SPH 10000TL3 BH-UP")).put("pmax", d.getOrDefault("pmax", "10000"))
                .put("fwVersion", "RA1.0/RAAA-0001").put("model", "A0B0D0T0PFU1M3S4"), "");
    }

    /**
     * The powers (kW, see flows), the status (sysStatus as the live data's: 5 on the grid, 3 fault,
     * 0 waiting), the rated power (kW).
     */
    String sphStatus(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r, "sphSn"));
        if (d == null) return VendorServer.result(0, null, "502");
        double[] f = flows(d);
        return VendorServer.result(1, new JSONObject().put("status", lost(d) ? "-1" : "1").put("sysStatus", String.valueOf(lost(d) ? -1 : sysStatus(d)))
                .put("SOC", String.valueOf(soc(d))).put("wBatteryType", d.getOrDefault("batteryType", "1"))
                .put("ppv", kw(f[0])).put("ppv1", kw(f[0] / 2)).put("ppv2", kw(f[0] / 2)).put("storagePpv", kw(f[0]))
                .put("pCharge1", kw(f[1])).put("pDisCharge1", "0").put("pLocalLoad", kw(f[2]))
                .put("pacToGrid", kw(f[3])).put("pacToUser", "0").put("pex", "0").put("pMax", kw(Double.parseDouble(d.getOrDefault("pmax", "10000"))))
                .put("lost", String.valueOf(lost(d))).put("vBat", String.valueOf(vbat(d))).put("bmsBatteryVolt", String.valueOf(vbat(d)))
                .put("vac1", String.valueOf(InverterApi.vac(d))).put("vAc1", String.valueOf(InverterApi.vac(d))).put("fAc", "50.0")
                .put("genPower", "0").put("PexTotal", "0").put("epvToday", String.valueOf(PlantApi.eToday(d)))
                .put("epvTotal", String.valueOf(InverterApi.lifetime(PlantApi.eToday(d)))), "");
    }

    private static String kw(double watts) {
        return String.valueOf(watts / 1000);
    }

    /**
     * The status code of the live data, the SPH system and the hybrids' work mode, from the
     * device's status (PlantApi.status): 3 fault, 0 waiting, else 5 (on the grid).
     */
    static int sysStatus(Map<String, String> d) {
        return PlantApi.fault(d) ? 3 : PlantApi.waiting(d) ? 0 : 5;
    }

    /** All parameters of an SPH by category (load, grid, solar, inverter, battery: its status 0 charging, 1 discharging). */
    String sphAllParams(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r, "sphSn"));
        if (d == null) return VendorServer.result(0, null, "502");
        double[] f = flows(d);
        double e = PlantApi.eToday(d);
        return VendorServer.result(1, new JSONObject()
                .put("load", new JSONObject().put("pLocalLoad", f[2]).put("elocalLoadToday", PlantApi.kwh(e * 0.8)).put("elocalLoadTotal", InverterApi.lifetime(e * 0.8)))
                .put("grid", new JSONObject().put("gridStatus", f[3] > 0 ? "2" : "0").put("pac", f[0]).put("fac", 50.0).put("vac1", InverterApi.vac(d))
                        .put("gridVol", InverterApi.vac(d)).put("pacToGridR", f[3]).put("pacToUser", 0).put("etoUserToday", PlantApi.kwh(e * 0.2))
                        .put("etoUserTotal", InverterApi.lifetime(e * 0.2)).put("etoGridToday", PlantApi.kwh(e * 0.4)).put("etoGridTotal", InverterApi.lifetime(e * 0.4)))
                .put("solar", new JSONObject().put("ppv1", f[0] / 2).put("ppv2", f[0] / 2).put("vpv1", 350.2).put("vpv2", 348.9)
                        .put("ipv1", Math.round(f[0] / 2 / 35.02) / 10.0).put("ipv2", Math.round(f[0] / 2 / 34.89) / 10.0).put("epvToday", e).put("epvTotal", InverterApi.lifetime(e)))
                .put("inverter", new JSONObject().put("status", lost(d) ? 4 : 1).put("uwSysWorkMode", "1").put("dcTemp", 31).put("invTemp", 38)
                        .put("invSerialNum", d.get("deviceSn")))
                .put("battery", new JSONObject().put("batSn", "BAT" + d.get("deviceSn")).put("spStatus", f[1] > 0 ? "0" : "1").put("pCharge1", f[1])
                        .put("pDischarge1", 0).put("vBat", vbat(d)).put("bmsBatteryCurr", Math.round(f[1] / 5.21) / 10.0).put("bmsBatteryTemp", 25).put("soc", soc(d))
                        .put("echarge1Today", PlantApi.kwh(e * 0.15)).put("edischarge1Today", PlantApi.kwh(e * 0.15))), "");
    }

    /** One curve of an SPH chart: a day (dateType 0, with its times) or the energy bars (InverterApi.pvBars: 1 the days of dateStr's month, 2 the months, 3 the years). */
    String sphChart(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r, sn(r, "sphSn"));
        if (d == null) return VendorServer.result(0, null, "502");
        String[] keys = {"pcharge1", "pdischarge1", "pac", "pactouser", "pactogrid", "soc"};
        int dataType = Integer.parseInt(r.param("dataType").isEmpty() ? "0" : r.param("dataType"));
        JSONObject obj = new JSONObject();
        if ("0".equals(r.param("dateType"))) {
            JSONArray times = new JSONArray(), values = new JSONArray();
            for (int m = 6 * 60; m <= 20 * 60; m += 30) {
                double sun = Math.max(0, Math.sin(Math.PI * (m - 360) / 840.0));
                times.put(String.format("%02d:%02d", m / 60, m % 60));
                // the charge, discharge, inverter, import and export powers at their shares of the PV (see flows)
                values.put(dataType == 11 ? Math.min(100, 20 + soc(d) * sun) : Math.round(PlantApi.power(d) * sun * new double[]{0.2, 0, 1, 0, 0.5}[Math.min(Math.max(dataType - 6, 0), 4)]));
            }
            obj.put("timeList", times).put(keys[Math.min(Math.max(dataType - 6, 0), 5)], values);
        } else {
            JSONArray energy = new JSONArray();
            for (double bar : InverterApi.pvBars(d, r.param("dateType"), r.param("dateStr"))) energy.put(bar);
            obj.put("energy", energy);
        }
        return VendorServer.result(1, obj, "");
    }

    /** The SPH setting values: {"result":"1","obj":{...}}. */
    String sphSetBean(VendorServer.Request r) throws Exception {
        String sn = sn(r, "sphSn");
        Map<String, String> d = device(r, sn);
        if (d == null) return VendorServer.result(0, null, "502");
        JSONObject values = new JSONObject(server.inverters.settings(sn).toString())
                .put("dtc", Integer.parseInt(d.getOrDefault("dtc", "3501"))).put("battery_type", d.getOrDefault("batteryType", "1"));
        return new JSONObject(VendorServer.result(1, values, "")).put("result", "1").toString();
    }

    // ---------------------------------------------------------------- plant home

    /** The split of the period's energy and its chart: type 0 the day's powers every 5 min, else the period's bars. */
    static JSONObject sphEnergy(Map<String, String> d, String type, String date) throws Exception {
        JSONObject chart = InverterApi.bars(d, type, date, "ppv", 1.0, "pacToGrid", 0.4, "elocalLoad", 0.8, "pacToUser", 0.2, "pself", 0.6);
        if (type.isEmpty() || "0".equals(type)) {
            chart = new JSONObject().put("ppv", InverterApi.dayArray(d, "pv", 5)).put("pacToGrid", InverterApi.dayArray(d, "toGrid", 5))
                    .put("elocalLoad", InverterApi.dayArray(d, "load", 5)).put("pacToUser", InverterApi.dayArray(d, "fromGrid", 5))
                    .put("pself", InverterApi.dayArray(d, "self", 5));
        }
        return InverterApi.split(InverterApi.energy(d, type, date)).put("chartData", chart);
    }

    /**
     * A hybrid plant home's energy chart (MyUtils.parseLineChartDataMixV2): type 0 a record of powers
     * (kW) every 30 min: PV, load, import, export, 15 % of the PV into the battery and the day's
     * charge back over the 10 dark hours; else the period's bars (kWh, shares as InverterApi.split).
     */
    static JSONObject homeChart(Map<String, String> d, String type, String date) throws Exception {
        if (!type.isEmpty() && !"0".equals(type)) {
            return InverterApi.bars(d, type, date, "charge", 1.0, "acCharge", 0.8, "eac", 0.2, "pacToGrid", 0.4, "echarge", 0.15, "epv3", 0.15);
        }
        JSONObject curve = new JSONObject();
        double night = Math.round(PlantApi.eToday(d) * 0.15 / 10 * 100) / 100.0;
        for (int m = 0; m < 1440; m += 30) {
            double pv = InverterApi.flow(d, "pv", m), load = InverterApi.flow(d, "load", m);
            double charge = Math.round(pv * 15) / 100.0, discharge = pv > 0 ? 0 : Math.min(load, night);
            curve.put(InverterApi.time(m), new JSONObject().put("ppv", pv).put("sysOut", load).put("chargePower", charge).put("pacToUser", discharge)
                    .put("pacToGrid", Math.round(Math.max(0, pv - charge - load) * 100) / 100.0)
                    .put("userLoad", Math.round(Math.max(0, load - pv + charge - discharge) * 100) / 100.0));
        }
        return curve;
    }

    /** The day's SOC every 5 min and the week's charge and discharge. */
    static JSONObject sphBatChart(Map<String, String> d, String date) throws Exception {
        JSONObject week = InverterApi.weekBars(new JSONObject(), d, date, "chargeList", "disChargeList");
        JSONArray times = new JSONArray();
        for (int m = 0; m < 1440; m += 5) times.put(InverterApi.time(m));
        return new JSONObject().put("soc", new JSONObject().put("timeList", times).put("socList", InverterApi.socArray(d)))
                .put("cd", week.getJSONObject("cdsData").put("timeList", week.get("cdsTitle")));
    }

    /** The hybrids of the plant on the storage sync system's meter. */
    List<Map<String, String>> syncGroup(VendorServer.Request r) {
        List<Map<String, String>> group = new ArrayList<>();
        VendorServer.Plant p = PlantApi.plant(r.account, r.param("plantId"));
        for (Map<String, String> d : p == null ? new ArrayList<Map<String, String>>() : p.devices) {
            if (r.param("ammerSn").equals(d.get("ammerSn")) && !"true".equals(d.get("storageSync"))) group.add(d);
        }
        return group;
    }

    /** Powers (kW) of a storage sync system and its batteries (see flows). */
    String storageSyncStatus(VendorServer.Request r) throws Exception {
        List<Map<String, String>> group = syncGroup(r);
        if (group.isEmpty()) return VendorServer.result(0, null, "No devices on the meter");
        JSONArray bats = new JSONArray();
        double[] sum = new double[4];
        boolean allLost = true;
        for (Map<String, String> d : group) {
            double[] f = flows(d);
            for (int i = 0; i < 4; i++) sum[i] += f[i] / 1000;
            allLost &= lost(d);
            bats.put(new JSONObject().put("serialNum", d.get("deviceSn")).put("soc", String.valueOf(soc(d)))
                    .put("pcharge", String.valueOf(f[1] / 1000)).put("pdischarge", "0"));
        }
        return VendorServer.result(1, new JSONObject().put("ppv", sum[0]).put("chargePower", sum[1]).put("pdisCharge1", 0).put("pLocalLoad", sum[2])
                .put("pactogrid", sum[3]).put("pactouser", 0).put("batsList", bats).put("lost", allLost).put("statusText", allLost ? "Offline" : "Online")
                .put("soc", soc(InverterApi.total(group))), "");
    }
}
