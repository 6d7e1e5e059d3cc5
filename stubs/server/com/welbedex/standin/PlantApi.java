package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the plant part of the vendor's end-user API: the plants of an account and their
 * details (add, edit, delete, search, countries, cities, time zones, currencies), the devices and
 * dataloggers of a plant (rename, delete, LFDI binding), the plant home (overview, energy chart),
 * events, multi-monitor groups, panel (NEO) views, winter/maintain mode, smart schedules, the
 * Australian state and grid-protocol lists and the installer debug mode.
 * <p>
 * A plant's details live in {@link #info}, its devices in {@link VendorServer.Plant#devices}
 * (keys as the device list replies name them: deviceSn, deviceType, deviceAilas, datalogSn, and
 * optional type, power, eToday, soc, vbat, vac (its grid voltage), deviceStatus (in its kind's
 * codes, see {@link #status}), lost, neo ...).
 */
public class PlantApi {
    final VendorServer server;
    /** Plant id to its details (plantName, country, city, timezone, nominalPower ...). */
    public final Map<String, JSONObject> info = new HashMap<>();
    /** Plant id to its events (alarms), newest first. */
    public final Map<String, List<JSONObject>> events = new HashMap<>();
    /** Plant id to its multi-monitor (backflow-limit) groups. */
    public final Map<String, List<JSONObject>> monitors = new HashMap<>();
    /** Plants whose multi-monitor groups were merged or never need it. */
    public final Set<String> monitorsMerged = new HashSet<>();
    /** Plant id to the datalogger its LFDI is bound to. */
    public final Map<String, String> lfdiBindings = new HashMap<>();
    /** Dataloggers deleted from their plants. */
    public final Set<String> deletedDatalogs = new HashSet<>();
    /** Device serial to its winter-mode settings (status, winterStart ...). */
    public final Map<String, JSONObject> winterModes = new HashMap<>();
    /** Device serial to the maintain-mode start. */
    public final Map<String, String> maintainModes = new HashMap<>();
    /** Plants whose winter-mode prompt the user silenced. */
    public final Set<String> winterHintOff = new HashSet<>();
    /** Plants whose state reminder the user silenced. */
    public final Set<String> stateHintOff = new HashSet<>();
    /** Plants in installer debug mode. */
    public final Set<String> debugPlants = new HashSet<>();
    /** Plant id to its smart schedules. */
    public final Map<String, JSONArray> smartPlans = new HashMap<>();
    /** Panel name to its grid place "x,y". */
    public final Map<String, String> panelPositions = new HashMap<>();
    private int nextPlantId = 1101;
    private int nextId = 1;

    PlantApi(VendorServer server) {
        this.server = server;
    }

    static PlantApi register(VendorServer s) {
        PlantApi api = new PlantApi(s);
        // plant home
        s.sessionRoute("/newTwoPlantAPI.do?op=getUserCenterEnertyDataByPlantid", api::overview);
        s.sessionRoute("/newTwoPlantAPI.do?op=getAllDeviceList", api::deviceList);
        s.sessionRoute("/newPlantDetailAPI.do", api::energyChart);
        s.sessionRoute("/newTwoEicAPI.do?op=getSystemStatusDeviceList", api::systemStatusDevices);
        // plants
        s.sessionRoute("/newTwoPlantAPI.do?op=getAllPlantListTwo", api::plantList);
        s.sessionRoute("/newPlantAPI.do?op=delplant", api::deletePlant);
        s.sessionRoute("/newPlantAPI.do?op=getPlant", api::getPlant);
        s.sessionRoute("/newPlantAPI.do?op=addPlant", api::addPlant);
        s.sessionRoute("/newPlantAPI.do?op=updatePlant", api::updatePlant);
        s.route("/newCountryCityAPI.do?op=getCountryList", api::countries);
        s.route("/newCountryCityAPI.do?op=getProvAndCityList", api::cities);
        s.route("/newCountryCityAPI.do?op=getTimeZoneList", api::timeZones);
        s.route("/newCountryCityAPI.do?action=moneyUnitListV2", r -> VendorServer.result(1, new JSONArray().put("EUR").put("USD").put("AUD").put("GBP").put("CNY"), ""));
        s.route("/newCountryCityAPI.do?op=selectCountryCity", api::countryCurrency);
        // devices and dataloggers of a plant
        s.sessionRoute("/newTwoPlantAPI.do?op=getAllDeviceListTwo", api::deviceTabs);
        s.sessionRoute("/newTwoPlantAPI.do?op=getAllDeviceListByStatus", api::deviceTabs);
        s.sessionRoute("/newTwoPlantAPI.do?op=updAllDevice", api::editDevice);
        s.sessionRoute("/newDatalogAPI.do?op=delDatalog", api::deleteDatalog);
        s.sessionRoute("/newDatalogAPI.do?op=datalogList3", api::datalogList);
        s.sessionRoute("/newTwoPlantAPI.do?op=getBindPlantLfdiDatalogSn", api::lfdiBinding);
        s.sessionRoute("/newTwoPlantAPI.do?op=bindPlantLfdi", r -> api.bindLfdi(r, true));
        s.sessionRoute("/newTwoPlantAPI.do?op=unbindPlantLfdi", r -> api.bindLfdi(r, false));
        // events
        s.sessionRoute("/newPlantAPI.do?action=getDeviceEvent", api::deviceEvents);
        s.sessionRoute("/api/v3/customer/updateErrorDeviceIsReading", api::readEvents);
        // multi-monitor
        s.sessionRoute("/deviceDataApi/queryMultipleBackflowList", api::monitorList);
        s.sessionRoute("/deviceDataApi/popMultipleBackflowMerge", api::monitorHint);
        s.sessionRoute("/deviceDataApi/queryDeviceSnList", api::monitorDevices);
        s.sessionRoute("/deviceDataApi/queryMeterIdList", api::monitorMeters);
        s.sessionRoute("/deviceDataApi/addMultipleBackflow", r -> api.saveMonitor(r, true));
        s.sessionRoute("/deviceDataApi/modifyMultipleBackflow", r -> api.saveMonitor(r, false));
        s.sessionRoute("/deviceDataApi/delMultipleBackflow", api::deleteMonitor);
        s.sessionRoute("/deviceDataApi/mergeMultipleBackflow", api::mergeMonitors);
        // panels (NEO micro inverters)
        s.sessionRoute("/componentsApi/getHaveNeo", r -> ok(new JSONObject().put("getHaveNeo", !api.neos(r).isEmpty())));
        s.sessionRoute("/componentsApi/getNeoDeviceByPlantId", r -> ok(new JSONArray(api.neoSns(r))));
        s.sessionRoute("/componentsApi/getNeoDeviceListByPlantId", api::panelFilter);
        s.sessionRoute("/componentsApi/getViewData", api::panelView);
        s.sessionRoute("/componentsApi/getData", api::panelData);
        s.sessionRoute("/componentsApi/updateViewPosition", api::panelPositions);
        // winter and maintain mode
        s.sessionRoute("/newTwoDeviceAPI.do?op=popupWinterMode2", api::winterPopup);
        s.sessionRoute("/newTwoDeviceAPI.do?op=noLongerRemind2", r -> {
            api.winterHintOff.add(r.param("plantId"));
            return ok(null);
        });
        s.sessionRoute("/newTwoDeviceAPI.do?op=recordWinterVppParameter", r -> api.batchMode(r, true));
        s.sessionRoute("/newTwoDeviceAPI.do?op=recordMaintainParameter", r -> api.batchMode(r, false));
        s.sessionRoute("/newTwoDeviceAPI.do?op=getWinterInformation", api::winterInfo);
        // Australian state and grid protocols
        s.sessionRoute("/deviceDataApi/popPlantStateLack", r -> {
            JSONObject plant = api.info(r.account, r.param("plantId"));
            boolean lack = plant != null && "Australia".equalsIgnoreCase(plant.optString("country"))
                    && plant.optString("state").isEmpty() && !api.stateHintOff.contains(r.param("plantId"));
            return ok(lack);
        });
        s.sessionRoute("/deviceDataApi/noLongerRemind", r -> {
            api.stateHintOff.add(r.param("plantId"));
            return ok(null);
        });
        s.route("/newCountryCityAPI.do?op=getAustraliaStateList", r -> ok(states()));
        s.route("/newCountryCityAPI.do?action=gridProtocolList", r -> ok(gridProtocols()));
        // installer debug mode
        s.sessionRoute("/deviceDataApi/openDebugMode", api::openDebugMode);
        // PV sync (meter-synchronised PV inverters)
        s.sessionRoute("/backflowApi/multipleBackflow/getMultipleBackflowStatusData", api::pvSyncStatus);
        s.sessionRoute("/backflowApi/multipleBackflow/getMultipleBackflowTotalData", api::pvSyncTotals);
        s.sessionRoute("/backflowApi/multipleBackflow/getMultipleBackflowEnergyChart", api::pvSyncChart);
        // smart schedule
        s.sessionRoute("/h5Plan/getSmartPlanList", api::smartPlans);
        s.sessionRoute("/h5Plan/addSystemSchedule", api::addSchedule);
        s.sessionRoute("/h5Plan/setNegativePricePlant", api::negativePricePlant);
        return api;
    }

    // ---- plants ---------------------------------------------------------------------------

    /** The details of a plant of the account (made with defaults the first time), or null. */
    public JSONObject info(VendorServer.Account account, String plantId) throws Exception {
        VendorServer.Plant plant = plant(account, plantId);
        if (plant == null) return null;
        JSONObject details = info.get(plant.id);
        if (details == null) {
            details = new JSONObject()
                    .put("country", "Netherlands").put("city", "Amsterdam").put("state", "")
                    .put("plantAddress", "Zonnestraat 1, Amsterdam").put("plant_lat", "52.37").put("plant_lng", "4.89")
                    .put("timezone", "1").put("nominalPower", 6000).put("formulaMoney", "0.25")
                    .put("formulaMoneyUnitId", "EUR").put("designCompany", "").put("createDateText", "2023-05-01")
                    .put("plantType", "0").put("plantImgName", "").put("formulaCo2", "0.997")
                    .put("formulaCoal", "0.4").put("formulaSo2", "0.03");
            info.put(plant.id, details);
        }
        details.put("plantName", plant.name).put("id", plant.id);
        return details;
    }

    static VendorServer.Plant plant(VendorServer.Account account, String plantId) {
        if (account == null) return null;
        for (VendorServer.Plant p : account.plants) {
            if (p.id.equals(plantId)) return p;
        }
        return null;
    }

    /**
     * Plant list, filtered by name, nominal power, a device's serial number and status (plantStatus
     * 2 online, 0 offline, 1 fault) and sorted by "order", a page of pageSize.
     */
    String plantList(VendorServer.Request r) throws Exception {
        String name = r.param("plantName").toLowerCase(Locale.ROOT);
        String serial = r.param("serialNum").toLowerCase(Locale.ROOT);
        List<JSONObject> rows = new ArrayList<>();
        int online = 0, offline = 0, fault = 0;
        double pac = 0, today = 0, total = 0, nominal = 0, todayMoney = 0, totalMoney = 0;
        for (VendorServer.Plant p : r.account.plants) {
            JSONObject row = plantRow(r.account, p);
            int status = row.getInt("status");
            if (status == 1) online++;
            else if (status == 2) fault++;
            else offline++;
            pac += row.getDouble("currentPac");
            today += row.getDouble("eToday");
            total += row.getDouble("eTotal");
            nominal += row.getDouble("nominalPower");
            todayMoney += row.getDouble("todayMoney");
            totalMoney += row.getDouble("totalMoney");
            if (!name.isEmpty() && !p.name.toLowerCase(Locale.ROOT).contains(name)) continue;
            if (!r.param("nominalPower").isEmpty() && row.getDouble("nominalPower") != Double.parseDouble(r.param("nominalPower"))) continue;
            boolean hasSerial = serial.isEmpty();
            for (Map<String, String> d : p.devices) {
                hasSerial |= d.get("deviceSn").toLowerCase(Locale.ROOT).contains(serial)
                        || d.getOrDefault("datalogSn", "").toLowerCase(Locale.ROOT).contains(serial);
            }
            if (!hasSerial) continue;
            // the tabs' plantStatus: 2 online, 0 offline, 1 fault (the rows' status: 1 online, 0 offline, 2 fault)
            String wanted = r.param("plantStatus");
            if (!wanted.isEmpty() && status != ("2".equals(wanted) ? 1 : "1".equals(wanted) ? 2 : 0)) continue;
            rows.add(row);
        }
        // order in pairs, odd ascending, even descending: 1/2 date, 3/4 devices, 5/6 installed power,
        // 7/8 current power, 9/10 today's energy, 11/12 today's income, 13/14 total energy, 15/16 total income
        int order = r.param("order").isEmpty() ? 1 : Integer.parseInt(r.param("order"));
        String[] keys = {"createDate", "deviceCount", "nominalPower", "currentPac", "eToday", "todayMoney", "eTotal", "totalMoney"};
        if (order >= 1 && order <= 16) {
            String key = keys[(order - 1) / 2];
            rows.sort((a, b) -> {
                int c = key.equals("createDate") ? a.optString(key).compareTo(b.optString(key)) : Double.compare(a.optDouble(key), b.optDouble(key));
                return order % 2 == 1 ? c : -c;
            });
        }
        int pageSize = r.param("pageSize").isEmpty() ? 20 : Integer.parseInt(r.param("pageSize"));
        int page = r.param("toPageNum").isEmpty() ? 1 : Integer.parseInt(r.param("toPageNum"));
        int pages = Math.max(1, (rows.size() + pageSize - 1) / pageSize);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(rows.size(), page * pageSize); i++) list.put(rows.get(i));
        return new JSONObject()
                .put("currentPageNum", page).put("totalPageNum", pages).put("plantNum", list.length())
                .put("moneyUnitText", r.account.plants.isEmpty() ? "" : info(r.account, r.account.plants.get(0).id).optString("formulaMoneyUnitId"))
                .put("usercurrentPac", format(pac)).put("usernominalPower", format(nominal))
                .put("usereToday", format(today)).put("usereTotal", format(total))
                .put("usereTodayMoney", format(todayMoney)).put("usereTotalMoney", format(totalMoney))
                .put("statusMap", new JSONObject().put("allNum", r.account.plants.size()).put("onlineNum", online)
                        .put("offline", offline).put("faultNum", fault))
                .put("plantList", list).toString();
    }

    JSONObject plantRow(VendorServer.Account account, VendorServer.Plant p) throws Exception {
        JSONObject d = info(account, p.id);
        double pac = 0, today = 0, total = 0;
        boolean anyOnline = false, anyFault = false;
        for (Map<String, String> device : p.devices) {
            if ("true".equals(device.get("lost"))) continue;
            anyOnline = true;
            anyFault |= fault(device);
            if (!produces(device)) continue;
            pac += power(device);
            today += eToday(device);
            total += InverterApi.lifetime(eToday(device));
        }
        int status = anyFault ? 2 : anyOnline ? 1 : 0;
        List<JSONObject> alarms = events.getOrDefault(p.id, new ArrayList<>());
        return new JSONObject().put("id", Integer.parseInt(p.id)).put("plantName", p.name)
                .put("plantImgName", d.optString("plantImgName")).put("userAccount", account.userName)
                .put("plantAddress", d.optString("plantAddress")).put("city", d.optString("city"))
                .put("timezone", d.optString("timezone")).put("createDate", d.optString("createDateText"))
                .put("deviceCount", p.devices.size()).put("status", status)
                .put("currentPac", format(pac)).put("nominalPower", String.valueOf(d.optInt("nominalPower")))
                .put("eToday", format(today)).put("eTotal", format(total))
                .put("todayMoney", format(today * d.optDouble("formulaMoney", 0))).put("totalMoney", format(total * d.optDouble("formulaMoney", 0)))
                .put("alarmNum", alarms.size()).put("eventMessBeanList", new JSONArray(alarms));
    }

    String deletePlant(VendorServer.Request r) throws Exception {
        VendorServer.Plant p = plant(r.account, r.param("plantId"));
        if (p == null) return VendorServer.result(0, null, "Plant does not exist");
        r.account.plants.remove(p);
        info.remove(p.id);
        return VendorServer.result(1, null, "");
    }

    /**
     * A plant's details, top level (the edit forms read nominalPower, formulaMoneyUnitId, createDateText;
     * AddPlantV2Activity the income as formulaMoneyStr, PlantAdminV2Activity as formulaMoney).
     */
    String getPlant(VendorServer.Request r) throws Exception {
        JSONObject d = info(r.account, r.param("plantId"));
        if (d == null) return new JSONObject().put("success", false).put("msg", "Plant does not exist").toString();
        return new JSONObject(d.toString()).put("accountName", r.account.userName)
                .put("formulaMoneyStr", d.optString("formulaMoney")).toString();
    }

    /** New plant from the multipart form: {"msg":"200","plantId":...}; 508 no name, 502 a name in use. */
    String addPlant(VendorServer.Request r) throws Exception {
        Map<String, String> form = form(r);
        String name = form.getOrDefault("plantName", "").trim();
        if (name.isEmpty()) return new JSONObject().put("msg", "508").toString();
        for (VendorServer.Plant p : r.account.plants) {
            if (p.name.equals(name)) return new JSONObject().put("msg", "502").toString();
        }
        VendorServer.Plant plant = new VendorServer.Plant();
        plant.id = String.valueOf(nextPlantId++);
        plant.name = name;
        r.account.plants.add(plant);
        JSONObject d = info(r.account, plant.id);
        apply(d, form);
        d.put("createDateText", form.getOrDefault("plantDate", now("yyyy-MM-dd")));
        return new JSONObject().put("msg", "200").put("plantId", plant.id).toString();
    }

    /** Plant edit from the multipart form: {"msg":"200"}; 501 no such plant, 508 no name, 502 a name in use. */
    String updatePlant(VendorServer.Request r) throws Exception {
        Map<String, String> form = form(r);
        VendorServer.Plant plant = plant(r.account, form.getOrDefault("plantID", r.param("plantID")));
        if (plant == null) return new JSONObject().put("msg", "501").toString();
        String name = form.getOrDefault("plantName", plant.name).trim();
        if (name.isEmpty()) return new JSONObject().put("msg", "508").toString();
        for (VendorServer.Plant p : r.account.plants) {
            if (p != plant && p.name.equals(name)) return new JSONObject().put("msg", "502").toString();
        }
        plant.name = name;
        JSONObject d = info(r.account, plant.id);
        apply(d, form);
        if (form.containsKey("plantDate")) d.put("createDateText", form.get("plantDate"));
        d.put("plantName", plant.name);
        return new JSONObject().put("msg", "200").toString();
    }

    private static void apply(JSONObject d, Map<String, String> form) throws Exception {
        String[][] names = {{"country", "country"}, {"city", "city"}, {"state", "state"},
                {"plantTimezone", "timezone"}, {"plantType", "plantType"}, {"plantLat", "plant_lat"},
                {"plantLng", "plant_lng"}, {"plantAddress", "plantAddress"}, {"plantIncome", "formulaMoney"},
                {"plantMoney", "formulaMoneyUnitId"}, {"designCompany", "designCompany"},
                {"formulaCoal", "formulaCoal"}, {"formulaCo2", "formulaCo2"}, {"formulaSo2", "formulaSo2"},
                {"plantNmi", "plantNmi"}, {"protocolId", "protocolId"}, {"gridCompany", "gridCompany"},
                {"gridServerUrl", "gridServerUrl"}, {"gridPort", "gridPort"}, {"backflowSetting", "backflowSetting"},
                {"tempType", "tempType"}};
        for (String[] n : names) {
            String value = form.get(n[0]);
            if (value != null && !"null".equals(value)) d.put(n[1], value);
        }
        String power = form.get("plantPower");
        if (power != null && !power.isEmpty() && !"null".equals(power)) d.put("nominalPower", (int) Double.parseDouble(power));
        if (form.containsKey("plantImg")) d.put("plantImgName", "plant" + d.optString("id") + ".jpg");
    }

    String countries(VendorServer.Request r) throws Exception {
        return VendorServer.result(1, new JSONArray().put("Australia").put("China").put("Germany").put("Netherlands")
                .put("United Kingdom"), "");
    }

    /** Cities of a country: China by province, other countries one list. */
    String cities(VendorServer.Request r) throws Exception {
        String country = r.param("country");
        if (country.equals("中国") || country.equalsIgnoreCase("china")) {
            JSONArray provinces = new JSONArray()
                    .put(new JSONObject().put("Guangdong", new JSONArray()
                            .put(city("Shenzhen", "22.54", "114.06")).put(city("Guangzhou", "23.13", "113.26"))))
                    .put(new JSONObject().put("Beijing", new JSONArray().put(city("Beijing", "39.90", "116.40"))));
            return VendorServer.result(1, provinces, "");
        }
        Map<String, String[][]> byCountry = new LinkedHashMap<>();
        byCountry.put("netherlands", new String[][]{{"Amsterdam", "52.37", "4.89"}, {"Rotterdam", "51.92", "4.48"}, {"Utrecht", "52.09", "5.12"}});
        byCountry.put("australia", new String[][]{{"Sydney", "-33.87", "151.21"}, {"Melbourne", "-37.81", "144.96"}});
        byCountry.put("germany", new String[][]{{"Berlin", "52.52", "13.40"}, {"Munich", "48.14", "11.58"}});
        byCountry.put("united kingdom", new String[][]{{"London", "51.51", "-0.13"}});
        JSONArray list = new JSONArray();
        int id = 1;
        for (String[] c : byCountry.getOrDefault(country.toLowerCase(Locale.ROOT), new String[0][])) {
            list.put(city(c[0], c[1], c[2]).put("cnty", country).put("id", String.valueOf(id++)));
        }
        return VendorServer.result(1, new JSONArray().put(list), "");
    }

    private static JSONObject city(String name, String lat, String lon) throws Exception {
        return new JSONObject().put("city", name).put("lat", lat).put("lon", lon);
    }

    String timeZones(VendorServer.Request r) throws Exception {
        JSONArray zones = new JSONArray();
        for (int i = -12; i <= 12; i++) zones.put(i > 0 ? "+" + i : String.valueOf(i));
        return VendorServer.result(1, new JSONObject().put("timeZone", zones), "");
    }

    /** The currency users of a country mostly choose. */
    String countryCurrency(VendorServer.Request r) throws Exception {
        Map<String, String> units = new HashMap<>();
        units.put("australia", "AUD");
        units.put("china", "CNY");
        units.put("united kingdom", "GBP");
        String unit = units.getOrDefault(r.param("country").toLowerCase(Locale.ROOT), "EUR");
        return VendorServer.result(1, new JSONObject().put("monetaryUnit", unit), "");
    }

    // ---- plant home ----------------------------------------------------------------------------

    /** The plant home's header: plant, energy today/month/total, alarms, weather (top level). */
    String overview(VendorServer.Request r) throws Exception {
        JSONObject d = info(r.account, r.param("plantId"));
        if (d == null) return new JSONObject().toString();
        VendorServer.Plant p = plant(r.account, r.param("plantId"));
        double pac = 0, today = 0;
        for (Map<String, String> device : p.devices) {
            if (!produces(device)) continue;
            pac += power(device);
            today += eToday(device);
        }
        // this month's days to today and the Total chart's five years, as energyChart gives them
        double month = today * InverterApi.daysSoFar(now("yyyy-MM"));
        double total = InverterApi.lifetime(today);
        List<JSONObject> alarms = new ArrayList<>();
        for (JSONObject e : events.getOrDefault(p.id, new ArrayList<>())) {
            alarms.add(new JSONObject(e.toString()).put("plantName", p.name).put("plantAddress", d.optString("plantAddress"))
                    .put("country", d.optString("country")).put("city", d.optString("city")));
        }
        JSONObject plantBean = new JSONObject().put("plantName", p.name).put("city", d.optString("city"))
                .put("country", d.optString("country")).put("plantAddress", d.optString("plantAddress"))
                .put("plant_lat", d.optString("plant_lat")).put("plant_lng", d.optString("plant_lng"))
                .put("createDateText", d.optString("createDateText")).put("plantImgName", d.optString("plantImgName"))
                .put("userAccount", r.account.userName);
        // This stub always reports the same sunny 21-degree weather, and it derives month and
        // total energy from today's energy: a plant making 12.5 kWh a day shows 12.5 times the
        // month's days so far. A live monitoring service reports the weather at the plant's
        // location and the energy it actually recorded.
        return new JSONObject()
                .put("alarmValue", alarms.size()).put("eventMessBeanList", new JSONArray(alarms))
                .put("formulaCo2Str", format(total * 0.997 / 1000) + "t").put("formulaCoalStr", format(total * 0.4 / 1000) + "t")
                .put("treeStr", String.valueOf((int) (total * 0.997 / 18.3)))
                .put("todayValue", format(today)).put("monthValue", format(month)).put("totalValue", format(total))
                .put("nominalPowerStr", d.optInt("nominalPower") + "Wp").put("powerValue", format(pac))
                .put("plantBean", plantBean)
                .put("weatherMap", new JSONObject().put("success", true).put("cond_code", "100").put("cond_txt", "Sunny").put("newTmp", "21"))
                .toString();
    }

    /** The plant's devices for the home's carousel and system view. */
    String deviceList(VendorServer.Request r) throws Exception {
        VendorServer.Plant p = plant(r.account, r.param("plantId"));
        JSONArray list = new JSONArray();
        String content = r.param("content").toLowerCase(Locale.ROOT);
        boolean pumper = false;
        if (p != null) {
            for (Map<String, String> device : p.devices) {
                // a pump inverter: an inverter of invType 4
                pumper |= "inverter".equals(device.get("deviceType")) && "4".equals(device.get("invType"));
                if (datalogOnly(device)) continue;
                if (content.isEmpty() || device.get("deviceSn").toLowerCase(Locale.ROOT).contains(content)
                        || String.valueOf(device.get("deviceAilas")).toLowerCase(Locale.ROOT).contains(content)) {
                    list.put(device(p, device));
                }
            }
        }
        JSONObject d = p == null ? new JSONObject() : info(r.account, p.id);
        return new JSONObject().put("deviceList", list).put("isHaveOptimizer", 0).put("isHavePumper", pumper ? "1" : "0")
                .put("nominalPower", d.optInt("nominalPower")).put("nominal_Power", d.optInt("nominalPower"))
                .put("optimizerType", 0).toString();
    }

    /** A device as the device list replies give it (ShineDeviceBean). */
    JSONObject device(VendorServer.Plant p, Map<String, String> device) throws Exception {
        boolean lost = "true".equals(device.get("lost"));
        JSONObject json = new JSONObject()
                .put("plantId", p.id)
                .put("deviceSn", device.get("deviceSn")).put("deviceType", device.get("deviceType"))
                .put("deviceAilas", device.getOrDefault("deviceAilas", device.get("deviceSn")))
                .put("alias", device.getOrDefault("deviceAilas", device.get("deviceSn")))
                .put("datalogSn", device.getOrDefault("datalogSn", ""))
                .put("lost", lost).put("deviceStatus", lost ? -1 : Integer.parseInt(status(device)))
                .put("power", format(lost ? 0 : power(device))).put("powerStr", format(lost ? 0 : power(device)) + "W")
                .put("etoday", format(eToday(device))).put("etodaystr", format(eToday(device)) + "kWh")
                .put("energy", format(InverterApi.lifetime(eToday(device))))
                .put("type", Integer.parseInt(device.getOrDefault("type", "0")))
                .put("storageType", Integer.parseInt(device.getOrDefault("storageType", "0")))
                .put("invType", device.getOrDefault("invType", "0"))
                .put("model", device.getOrDefault("model", ""))
                .put("deviceModel", device.getOrDefault("model", "")).put("dtc", dtc(device));
        // the battery's charge as the device list reads it for the kind: a TLX-H's first battery
        // converter (bdc1Soc), the other hybrids' and storages' capacity; a MIX's or SPA's voltage too
        String kind = String.valueOf(device.get("deviceType"));
        if ("tlx".equals(kind) && "1".equals(device.get("type"))) json.put("bdc1Soc", HybridApi.soc(device));
        if (kind.matches("mix|spa3000|storage|sph")) json.put("capacity", HybridApi.soc(device) + "%");
        if (kind.matches("mix|spa3000")) json.put("vbat", HybridApi.vbat(device));
        for (Map.Entry<String, String> e : device.entrySet()) {
            if (!json.has(e.getKey())) json.put(e.getKey(), e.getValue());
        }
        return json;
    }

    /**
     * The devices of the plant's system diagram (GroDevice): its devices, and its portable power
     * stations as deviceType "800" with their model, charge power, discharge energy and SOC.
     */
    String systemStatusDevices(VendorServer.Request r) throws Exception {
        VendorServer.Plant p = plant(r.account, r.param("plantId"));
        JSONArray list = new JSONArray();
        if (p != null) {
            for (Map<String, String> device : p.devices) {
                list.put(new JSONObject().put("deviceType", device.get("deviceType")).put("deviceSn", device.get("deviceSn"))
                        .put("isLost", "true".equals(device.get("lost")) ? "1" : "0"));
            }
            for (PowerStationApi.Station st : server.power.stations.values()) {
                if (!p.id.equals(st.plantId) || st.owner == null) continue;
                list.put(new JSONObject().put("deviceType", "800").put("deviceSn", st.sn).put("infinityDevType", st.type)
                        .put("isLost", st.data.optBoolean("online") ? "0" : "1").put("pcharge", String.valueOf(st.data.optInt("wIpWattAll")))
                        .put("eDischarge", String.valueOf(st.data.optInt("wOpWattAll"))).put("soc", String.valueOf(st.data.optInt("soc"))));
            }
        }
        return VendorServer.result(1, list, "");
    }

    /**
     * The device's status code as the device list and the detail screens name it for its kind
     * (Fragment1V2Adapter), its "deviceStatus" or else its kind's normal one: an "inverter"
     * (classic, MAX, pumper) 1 waiting, 2 normal, 4 fault; a MIX or SPA3000 0 waiting, 5 normal,
     * 3 fault; an SPH 1 waiting, 3 on the grid, 5 fault; a TLX 0 waiting, 1 normal, 3 fault; a
     * storage 0 standby, 1 charging, 3 fault; the others 1 normal, 3 fault.
     */
    static String status(Map<String, String> device) {
        String kind = String.valueOf(device.get("deviceType"));
        return device.getOrDefault("deviceStatus", "inverter".equals(kind) ? "2" : kind.matches("mix|spa3000") ? "5" : "sph".equals(kind) ? "3" : "1");
    }

    /**
     * The device's type code (dtc), as its own replies give it: its own, else its kind's (an SPH
     * 3501, a WIT 5603, a TLX-H 5400, the other inverters and hybrids 5100); none for the others.
     */
    static String dtc(Map<String, String> device) {
        String kind = String.valueOf(device.get("deviceType"));
        if (device.containsKey("dtc") || !kind.matches("tlx|inverter|mix|spa3000|sph|wit|ogb")) return device.get("dtc");
        return "sph".equals(kind) ? "3501" : "wit".equals(kind) ? "5603" : "tlx".equals(kind) && "1".equals(device.get("type")) ? "5400" : "5100";
    }

    static boolean fault(Map<String, String> device) {
        String kind = String.valueOf(device.get("deviceType"));
        return status(device).equals("inverter".equals(kind) ? "4" : "sph".equals(kind) ? "5" : "3");
    }

    /** Whether the device waits (see status): an inverter or SPH 1, the others 0. */
    static boolean waiting(Map<String, String> device) {
        return status(device).equals(String.valueOf(device.get("deviceType")).matches("inverter|sph") ? "1" : "0");
    }

    /**
     * A device with no "power" entry reads as 2350 W in this stub, whatever its kind or state. A
     * live service reports each device's measured power.
     */
    static double power(Map<String, String> device) {
        return Double.parseDouble(device.getOrDefault("power", "2350"));
    }

    /** Whether the device's power and energy count in its plant's: a lost one's do not, and a meter, a datalogger and a MOD/MID sync system's entry (its datalogger) produce nothing of their own. */
    static boolean produces(Map<String, String> device) {
        return !"true".equals(device.get("lost")) && !String.valueOf(device.get("deviceType")).matches("meter|datalog") && !"true".equals(device.get("modMidTl3xhSync"));
    }

    /** A datalogger's own entry (as OSS "Add datalogger" puts it), no MOD/MID sync system's: no device of the plant's lists, which give it through its datalogSn. */
    static boolean datalogOnly(Map<String, String> device) {
        return "datalog".equals(device.get("deviceType")) && !"true".equals(device.get("modMidTl3xhSync"));
    }

    /**
     * A device with no "eToday" entry reads as 12.5 kWh in this stub, and every month, year and
     * lifetime figure here is built from that one number. A live service reports the energy each
     * device actually recorded.
     */
    static double eToday(Map<String, String> device) {
        return Double.parseDouble(device.getOrDefault("eToday", "12.5"));
    }

    /**
     * The plant's production chart: {"back":{"data":{key:value}}}; type 1 a day (HH:mm), 2 the
     * date's month (day, each the plant's energy today as its home gives it, none after today), 3 the
     * date's year (month, the sum of its days), 4 the last five years (the sum of their months).
     */
    String energyChart(VendorServer.Request r) throws Exception {
        VendorServer.Plant p = plant(r.account, r.param("plantId"));
        double peak = 0, day = 0;
        if (p != null) {
            for (Map<String, String> device : p.devices) {
                if (!produces(device)) continue;
                peak += power(device);
                day += eToday(device);
            }
        }
        JSONObject data = new JSONObject();
        switch (r.param("type")) {
            // The day curve is computed here, not recorded. Each half hour from 06:00 to 20:00
            // takes the plant's summed power times sin(pi*(m-360)/840), so 13:00 (m=780) gives the
            // full sum, and every other time gives 0. A live service returns the measured curve
            // instead.
            case "1":
                for (int m = 0; m < 24 * 60; m += 30) {
                    double sun = Math.max(0, Math.sin(Math.PI * (m - 360) / 840.0));
                    data.put(String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60), format(m >= 360 && m <= 1200 ? peak * sun : 0));
                }
                break;
            case "2":
                for (int i = 1; i <= InverterApi.month(r.param("date")).lengthOfMonth(); i++) {
                    data.put(String.valueOf(i), format(i > InverterApi.daysSoFar(r.param("date")) ? 0 : day));
                }
                break;
            default:
                boolean months = "3".equals(r.param("type"));
                int year = Integer.parseInt(months && r.param("date").matches("\\d{4}.*") ? r.param("date").substring(0, 4) : now("yyyy"));
                for (int i = months ? 1 : year - 4; i <= (months ? 12 : year); i++) {
                    data.put(String.valueOf(i), format(day * (months ? InverterApi.daysSoFar(String.format(Locale.ROOT, "%d-%02d", year, i)) : InverterApi.daysSoFar(i))));
                }
                break;
        }
        return new JSONObject().put("back", new JSONObject().put("success", true).put("data", data)).toString();
    }

    // ---- devices and dataloggers of a plant -----------------------------------------------------

    /** The device list screen: devices by kind, and the dataloggers. */
    String deviceTabs(VendorServer.Request r) throws Exception {
        List<VendorServer.Plant> plants = new ArrayList<>();
        if (!r.param("plantId").isEmpty()) {
            VendorServer.Plant p = plant(r.account, r.param("plantId"));
            if (p != null) plants.add(p);
        } else {
            plants.addAll(r.account.plants);
        }
        String status = r.param("deviceStatus");
        JSONArray inv = new JSONArray(), storage = new JSONArray(), meter = new JSONArray(), bat = new JSONArray(),
                wit = new JSONArray(), pid = new JSONArray(), sph = new JSONArray(), ogb = new JSONArray();
        JSONArray datalogs = new JSONArray();
        Set<String> datalogSns = new HashSet<>();
        String content = r.param("content").toLowerCase(Locale.ROOT);
        for (VendorServer.Plant p : plants) {
            for (Map<String, String> device : p.devices) {
                JSONObject json = device(p, device);
                if (!content.isEmpty() && !json.optString("deviceSn").toLowerCase(Locale.ROOT).contains(content)
                        && !json.optString("deviceAilas").toLowerCase(Locale.ROOT).contains(content)) continue;
                // deviceStatus filter (OverViewFragmentV2): -1 offline, 1 online, 3 fault, whatever the device's own status codes
                String state = json.getBoolean("lost") ? "-1" : fault(device) ? "3" : "1";
                if (!status.isEmpty() && !status.equals("-100") && !status.equals(state)) continue;
                String type = json.optString("deviceType").toLowerCase(Locale.ROOT);
                switch (type) {
                    case "storage": case "mix": case "spa3000": storage.put(json); break;
                    case "meter": case "ammeter": meter.put(json); break;
                    case "bat": bat.put(json); break;
                    case "wit": wit.put(json); break;
                    case "pidbox": pid.put(json); break;
                    case "sph": sph.put(json); break;
                    case "ogb": ogb.put(json); break;
                    default: if (!datalogOnly(device)) inv.put(json); break;
                }
                String sn = device.get("datalogSn");
                if (sn != null && !sn.isEmpty() && !deletedDatalogs.contains(sn) && datalogSns.add(sn)) {
                    datalogs.put(datalog(p, sn, device));
                }
            }
        }
        return new JSONObject().put("invList", inv).put("storageList", storage).put("meterList", meter)
                .put("batList", bat).put("witList", wit).put("pidList", pid).put("sphList", sph).put("ogbList", ogb)
                .put("boostList", new JSONArray()).put("chargeList", new JSONArray()).put("datalogList", datalogs)
                .toString();
    }

    /**
     * A datalogger of a plant as the device list reads it; one with a SIM also gives its ICCID and
     * its rows, the last its network as its detail names it: "4G" for a 4G logger (type 91, 93),
     * else "WIFI".
     */
    JSONObject datalog(VendorServer.Plant p, String sn, Map<String, String> device) throws Exception {
        boolean lost = "true".equals(device.get("lost"));
        DataloggerApi.Datalogger d = server.dataloggers.dataloggers.get(sn);
        JSONObject sim = d == null || d.iccid.isEmpty() ? new JSONObject() : new JSONObject().put("simInfo", new JSONObject().put("iccid", d.iccid))
                .put("keys", new JSONArray().put("SN").put("ICCID").put("Status").put("Expires").put("Network"))
                .put("values", new JSONArray().put(sn).put(d.iccid).put(lost ? "Offline" : "Online").put(d.expires)
                .put(device.getOrDefault("datalogType", "16").matches("9[13]") ? "4G" : "WIFI"));
        return sim.put("datalog_sn", sn).put("lost", String.valueOf(lost))
                .put("alias", device.getOrDefault("datalogAlias", sn))
                .put("device_type", device.getOrDefault("datalogDeviceType", "ShineWiFi-X"))
                .put("update_interval", "5").put("unit_id", "").put("client_url", "127.0.0.1")
                .put("type", device.getOrDefault("datalogType", "16")).put("isGprs4G", "0")
                .put("lfdi", device.getOrDefault("lfdi", "")).put("isMasterMachine", masterMachine(p, sn))
                .put("meter", new JSONObject()).put("plantId", p.id);
    }

    /** 1 for the plant's first WiLan-X2 Pro or WiLan LTE datalogger (type 75, 79), the master of its system; 0 for the others. */
    int masterMachine(VendorServer.Plant p, String sn) {
        for (Map<String, String> d : p.devices) {
            String type = d.getOrDefault("datalogType", "16");
            if (("75".equals(type) || "79".equals(type)) && !deletedDatalogs.contains(d.get("datalogSn"))) return sn.equals(d.get("datalogSn")) ? 1 : 0;
        }
        return 0;
    }

    /** Rename (updateType 0) or delete (updateType 2) a device: {"msg":"200"}, 502 for none. */
    String editDevice(VendorServer.Request r) throws Exception {
        for (VendorServer.Plant p : r.account.plants) {
            for (Map<String, String> device : p.devices) {
                if (device.get("deviceSn").equals(r.param("deviceSn"))) {
                    if ("2".equals(r.param("updateType"))) {
                        p.devices.remove(device);
                    } else {
                        device.put("deviceAilas", r.param("content"));
                    }
                    return new JSONObject().put("msg", "200").put("success", true).toString();
                }
            }
        }
        return new JSONObject().put("msg", "502").put("success", false).toString();
    }

    String deleteDatalog(VendorServer.Request r) throws Exception {
        String sn = r.param("datalogSN");
        for (VendorServer.Plant p : r.account.plants) {
            for (Map<String, String> device : p.devices) {
                if (sn.equals(device.get("datalogSn"))) {
                    deletedDatalogs.add(sn);
                    return new JSONObject().put("success", true).put("msg", "").toString();
                }
            }
        }
        return new JSONObject().put("success", false).put("msg", "501").toString();
    }

    /** Dataloggers of a plant ("id"), a JSON array. */
    String datalogList(VendorServer.Request r) throws Exception {
        VendorServer.Plant p = plant(r.account, r.param("id"));
        JSONArray list = new JSONArray();
        Set<String> seen = new HashSet<>();
        if (p != null) {
            for (Map<String, String> device : p.devices) {
                String sn = device.get("datalogSn");
                if (sn != null && !sn.isEmpty() && !deletedDatalogs.contains(sn) && seen.add(sn)) list.put(datalog(p, sn, device));
            }
        }
        return list.toString();
    }

    String lfdiBinding(VendorServer.Request r) throws Exception {
        JSONObject d = info(r.account, r.param("plantId"));
        boolean au = d != null && "Australia".equalsIgnoreCase(d.optString("country"));
        return VendorServer.result(1, new JSONObject().put("datalogSn", lfdiBindings.getOrDefault(r.param("plantId"), ""))
                .put("lfdiEnable", au ? "1" : "0"), "");
    }

    /** Binds a plant's LFDI to one of its dataloggers, or unbinds it; result "1" or "0". */
    String bindLfdi(VendorServer.Request r, boolean bind) throws Exception {
        String plantId = r.param("plantId"), sn = r.param("datalogSn");
        VendorServer.Plant p = plant(r.account, plantId);
        boolean known = false;
        if (p != null) {
            for (Map<String, String> device : p.devices) known |= sn.equals(device.get("datalogSn"));
        }
        if (!known) return new JSONObject().put("result", "0").put("msg", "Datalogger is not in the plant").toString();
        if (bind) {
            lfdiBindings.put(plantId, sn);
        } else if (sn.equals(lfdiBindings.get(plantId))) {
            lfdiBindings.remove(plantId);
        } else {
            return new JSONObject().put("result", "0").put("msg", "Not bound").toString();
        }
        return new JSONObject().put("result", "1").put("msg", "").toString();
    }

    // ---- events --------------------------------------------------------------------------------

    /**
     * Adds an event (alarm) of a device to its plant, newest first; returns it. Its deviceType,
     * type2 and deviceTypeZone (the family code the event screens route by) are the device's.
     */
    public JSONObject addEvent(String plantId, String deviceSn, String eventCode, String event, String description) throws Exception {
        Map<String, String> d = new HashMap<>();
        for (VendorServer.Account a : server.accounts.values()) {
            VendorServer.Plant p = plant(a, plantId);
            if (p != null) for (Map<String, String> x : p.devices) if (x.get("deviceSn").equals(deviceSn)) d = x;
        }
        String type = d.getOrDefault("deviceType", "");
        int zone = "inverter".equals(type) ? new int[]{101, 102, 106, 0, 105}[Integer.parseInt(d.getOrDefault("invType", "0"))]
                : "tlx".equals(type) ? ("1".equals(d.get("type")) ? 1005 : 103) : "mix".equals(type) ? 1004 : "spa3000".equals(type) ? 1006
                : "storage".equals(type) ? 1000 + Math.max(1, Integer.parseInt(d.getOrDefault("storageType", "1"))) : 0;
        JSONObject e = new JSONObject().put("id", String.valueOf(nextId++)).put("eventCode", eventCode)
                .put("event", event).put("description", description).put("solution", "Check the PV strings and the grid connection.")
                .put("occurTime", now("yyyy-MM-dd HH:mm:ss")).put("deviceSerialNum", deviceSn).put("deviceAlias", d.getOrDefault("deviceAilas", deviceSn))
                .put("deviceType", type).put("deviceTypeZone", zone).put("type2", Integer.parseInt(d.getOrDefault("type2", "0")))
                .put("datalogSn", d.getOrDefault("datalogSn", "")).put("model", d.getOrDefault("model", "")).put("isReading", "0").put("plantId", plantId);
        events.computeIfAbsent(plantId, k -> new ArrayList<>()).add(0, e);
        return e;
    }

    /** Events of one device, 10 a page. */
    String deviceEvents(VendorServer.Request r) throws Exception {
        String sn = r.param("deviceSn");
        BalconyApi.Device balcony = server.balcony.devices.get(sn);
        for (VendorServer.Plant p : r.account.plants) {
            // a balcony battery of the plant (BalconyApi) has its events here too
            List<Map<String, String>> devices = new ArrayList<>(p.devices);
            if (balcony != null && p.id.equals(balcony.plantId)) devices.add(Map.of("deviceSn", sn, "deviceType", balcony.family));
            for (Map<String, String> device : devices) {
                if (!device.get("deviceSn").equals(sn)) continue;
                JSONObject d = info(r.account, p.id);
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject e : events.getOrDefault(p.id, new ArrayList<>())) {
                    if (sn.equals(e.optString("deviceSerialNum"))) mine.add(e);
                }
                int page = r.param("toPageNum").isEmpty() ? 1 : Integer.parseInt(r.param("toPageNum"));
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) list.put(mine.get(i));
                JSONObject obj = new JSONObject().put("pageSize", Math.max(1, (mine.size() + 9) / 10))
                        .put("plantId", p.id).put("plantName", p.name).put("plantAddress", d.optString("plantAddress"))
                        .put("plant_lat", d.optString("plant_lat")).put("plant_lng", d.optString("plant_lng"))
                        .put("country", d.optString("country")).put("city", d.optString("city"))
                        .put("deviceType", device.get("deviceType")).put("eventList", list);
                return VendorServer.result(1, obj, "");
            }
        }
        return VendorServer.result(0, null, "Device does not exist");
    }

    /** Marks events read ("ids", comma separated; empty: all). */
    String readEvents(VendorServer.Request r) throws Exception {
        Set<String> ids = new HashSet<>(java.util.Arrays.asList(r.param("ids").split(",")));
        for (VendorServer.Plant p : r.account.plants) {
            for (JSONObject e : events.getOrDefault(p.id, new ArrayList<>())) {
                if (r.param("ids").isEmpty() || ids.contains(e.optString("id"))) e.put("isReading", "1");
            }
        }
        return VendorServer.result(1, null, "");
    }

    // ---- multi-monitor ---------------------------------------------------------------------------

    String monitorList(VendorServer.Request r) throws Exception {
        return ok(new JSONObject().put("datas", new JSONArray(monitors.getOrDefault(r.param("plantId"), new ArrayList<>()))));
    }

    /** The hint shows while a plant has meters of several dataloggers that are in no group yet. */
    String monitorHint(VendorServer.Request r) throws Exception {
        String plantId = r.param("plantId");
        return ok(!monitorsMerged.contains(plantId) && meters(r.account, plantId).length() > 1
                && monitors.getOrDefault(plantId, new ArrayList<>()).isEmpty());
    }

    String monitorDevices(VendorServer.Request r) throws Exception {
        VendorServer.Plant p = plant(r.account, r.param("plantId"));
        JSONArray list = new JSONArray();
        if (p != null) {
            for (Map<String, String> device : p.devices) {
                if (!"meter".equals(device.get("deviceType")) && !datalogOnly(device)) {
                    list.put(new JSONObject().put("deviceSn", device.get("deviceSn")).put("deviceType", device.get("deviceType")));
                }
            }
        }
        return ok(list);
    }

    String monitorMeters(VendorServer.Request r) throws Exception {
        return ok(meters(r.account, r.param("plantId")));
    }

    /** Meters of a plant: devices of type "meter" (address, meterType, datalogSn). */
    JSONArray meters(VendorServer.Account account, String plantId) throws Exception {
        VendorServer.Plant p = plant(account, plantId);
        JSONArray list = new JSONArray();
        if (p != null) {
            for (Map<String, String> device : p.devices) {
                if ("meter".equals(device.get("deviceType"))) {
                    list.put(new JSONObject().put("address", device.getOrDefault("address", "1"))
                            .put("meterType", device.getOrDefault("meterType", "1")).put("datalogSn", device.get("datalogSn")));
                }
            }
        }
        return list;
    }

    /** Adds or changes a group; a meter (datalogger + address) may be in one group only. */
    String saveMonitor(VendorServer.Request r, boolean add) throws Exception {
        String plantId = r.param("plantId");
        List<JSONObject> groups = monitors.computeIfAbsent(plantId, k -> new ArrayList<>());
        if (r.param("deviceSns").isEmpty()) return VendorServer.result(0, null, "Choose the devices of the group");
        for (JSONObject g : groups) {
            if (!g.optString("id").equals(r.param("id")) && g.optString("datalogSn").equals(r.param("datalogSn"))
                    && g.optString("address").equals(r.param("address"))) {
                return VendorServer.result(0, null, "The meter is in another group");
            }
        }
        JSONObject group = null;
        if (add) {
            group = new JSONObject().put("id", String.valueOf(nextId++)).put("plantId", plantId);
            groups.add(group);
        } else {
            for (JSONObject g : groups) if (g.optString("id").equals(r.param("id"))) group = g;
            if (group == null) return VendorServer.result(0, null, "The group does not exist");
        }
        group.put("datalogSn", r.param("datalogSn")).put("address", r.param("address"))
                .put("meterType", r.param("meterType")).put("deviceSns", r.param("deviceSns"));
        return VendorServer.result(1, null, "");
    }

    String deleteMonitor(VendorServer.Request r) throws Exception {
        List<JSONObject> groups = monitors.getOrDefault(r.param("plantId"), new ArrayList<>());
        boolean removed = groups.removeIf(g -> g.optString("id").equals(r.param("id")));
        return VendorServer.result(removed ? 1 : 0, null, removed ? "" : "The group does not exist");
    }

    String mergeMonitors(VendorServer.Request r) throws Exception {
        monitorsMerged.add(r.param("plantId"));
        return ok(true);
    }

    // ---- panels (NEO) ----------------------------------------------------------------------------

    /** NEO micro inverters of the plant: devices with "neo" = "1". */
    List<Map<String, String>> neos(VendorServer.Request r) {
        VendorServer.Plant p = plant(r.account, r.param("plantId"));
        List<Map<String, String>> list = new ArrayList<>();
        if (p != null) {
            for (Map<String, String> device : p.devices) if ("1".equals(device.get("neo"))) list.add(device);
        }
        return list;
    }

    List<String> neoSns(VendorServer.Request r) {
        List<String> sns = new ArrayList<>();
        for (Map<String, String> d : neos(r)) sns.add(d.get("deviceSn"));
        return sns;
    }

    /** NEO serials by datalogger. */
    String panelFilter(VendorServer.Request r) throws Exception {
        JSONObject obj = new JSONObject();
        for (Map<String, String> d : neos(r)) {
            String logger = d.getOrDefault("datalogSn", "");
            if (!obj.has(logger)) obj.put(logger, new JSONArray());
            obj.getJSONArray(logger).put(d.get("deviceSn"));
        }
        return ok(obj);
    }

    /**
     * The panel layout over the day (dataType 0, power) or period (1, energy): chart and box per
     * time; each NEO's power and energy split over its two panels.
     */
    String panelView(VendorServer.Request r) throws Exception {
        boolean energy = "1".equals(r.param("dataType"));
        List<Map<String, String>> neos = selected(r, r.param("snList"));
        String[] times = energy ? new String[]{"1", "2", "3", "4", "5", "6", "7"} : new String[]{"08:00", "10:00", "12:00", "14:00", "16:00"};
        JSONArray timeArray = new JSONArray(), values = new JSONArray();
        JSONObject box = new JSONObject();
        for (int t = 0; t < times.length; t++) {
            JSONArray modules = new JSONArray();
            double sum = 0;
            int index = 0;
            for (Map<String, String> neo : neos) {
                for (int pv = 1; pv <= 2; pv++) {
                    String name = neo.get("deviceSn") + "-PV" + pv;
                    double value = energy ? eToday(neo) / 2 * (0.8 + 0.05 * t) : power(neo) / 2 * Math.sin(Math.PI * (t + 1) / (times.length + 1));
                    String place = panelPositions.getOrDefault(name, (index % 8) + "," + (index / 8));
                    String[] xy = place.split(",");
                    modules.put(new JSONObject().put("panelName", name).put("sn", neo.get("deviceSn"))
                            .put("x", Integer.parseInt(xy[0])).put("y", Integer.parseInt(xy[1]))
                            .put(energy ? "energy" : "power", format(value)));
                    sum += value;
                    index++;
                }
            }
            timeArray.put(times[t]);
            values.put(format(sum));
            box.put(times[t], modules);
        }
        JSONObject chart = new JSONObject().put("time", timeArray).put(energy ? "energy" : "power", values);
        return ok(new JSONObject().put("checkNeoNum", neos.size() > 10).put("chart", chart).put("box", box));
    }

    private List<Map<String, String>> selected(VendorServer.Request r, String snList) {
        List<Map<String, String>> neos = neos(r);
        if (snList.isEmpty() || "all".equals(snList)) return neos;
        List<Map<String, String>> chosen = new ArrayList<>();
        for (Map<String, String> d : neos) if (("," + snList + ",").contains("," + d.get("deviceSn") + ",")) chosen.add(d);
        return chosen;
    }

    /**
     * Curves (dataType 0) or production (1) of one NEO or all ("sn"): "time" and one array per
     * series; each NEO's power and energy split over its two panels (PV1, PV2) as panelView gives
     * them, at a panel voltage of 38.5 V and the grid's 230 V, 50 Hz; the NEO warms a degree per
     * 20 W above 25 °C.
     */
    String panelData(VendorServer.Request r) throws Exception {
        if (neos(r).isEmpty()) return VendorServer.result(0, null, "No NEO in the plant");
        List<Map<String, String>> neos = selected(r, r.param("sn"));
        boolean energy = !"0".equals(r.param("dataType"));
        String[] times = energy ? new String[]{"1", "2", "3", "4", "5", "6", "7"} : new String[]{"08:00", "10:00", "12:00", "14:00", "16:00"};
        JSONObject obj = new JSONObject().put("time", new JSONArray(java.util.Arrays.asList(times)));
        for (int t = 0; t < times.length; t++) {
            double pv = 0, e = 0;
            for (Map<String, String> neo : neos) {
                pv += power(neo) / 2 * Math.sin(Math.PI * (t + 1) / (times.length + 1));
                e += eToday(neo) / 2 * (0.8 + 0.05 * t);
            }
            Map<String, Double> v = new LinkedHashMap<>();
            for (int i = 1; i <= 4; i++) {
                v.put("ppv" + i, i <= 2 ? pv : 0);
                v.put("vpv" + i, i <= 2 && pv > 0 ? 38.5 : 0);
                v.put("ipv" + i, i <= 2 ? pv / 38.5 : 0);
                v.put("epv" + i + "Energy", i <= 2 ? e : 0);
            }
            v.put("pac", 2 * pv);
            v.put("pap", 2 * pv);
            v.put("fac", 50.0);
            v.put("vac1", 230.0);
            v.put("iac1", 2 * pv / 230);
            v.put("temp1", 25 + 2 * pv / 40);
            v.put("eacChargeEnergy", 2 * e);
            for (Map.Entry<String, Double> value : v.entrySet()) {
                obj.put(value.getKey(), (obj.has(value.getKey()) ? obj.getJSONArray(value.getKey()) : new JSONArray()).put(format(value.getValue())));
            }
        }
        return ok(obj);
    }

    /** New grid places of panels: positionList [{panelName, x, y}]. */
    String panelPositions(VendorServer.Request r) throws Exception {
        JSONArray list = new JSONArray(r.param("positionList"));
        for (int i = 0; i < list.length(); i++) {
            JSONObject p = list.getJSONObject(i);
            panelPositions.put(p.optString("panelName"), p.optInt("x") + "," + p.optInt("y"));
        }
        return VendorServer.result(1, null, "");
    }

    // ---- winter / maintain mode --------------------------------------------------------------------

    /** Battery devices of a plant that winter mode applies to (mix, spa3000, storage, tlx type 1). */
    List<String> batteries(VendorServer.Plant p) {
        List<String> sns = new ArrayList<>();
        for (Map<String, String> d : p.devices) {
            String type = d.get("deviceType");
            if ("mix".equals(type) || "spa3000".equals(type) || "storage".equals(type) || ("tlx".equals(type) && "1".equals(d.get("type")))) {
                sns.add(d.get("deviceSn"));
            }
        }
        return sns;
    }

    /**
     * result 1 with the batteries not yet in winter mode (winterList) and those in winter mode whose
     * maintenance is not set (maintainList), or 2 with failed ones.
     */
    String winterPopup(VendorServer.Request r) throws Exception {
        VendorServer.Plant p = plant(r.account, r.param("plantId"));
        JSONArray winter = new JSONArray(), failed = new JSONArray(), maintain = new JSONArray();
        if (p != null && !winterHintOff.contains(p.id)) {
            for (String sn : batteries(p)) {
                JSONObject mode = winterModes.get(sn);
                if (mode == null) winter.put(sn);
                else if (mode.optInt("status") == 2) failed.put(sn);
                else if (mode.optInt("status") == 1 && !maintainModes.containsKey(sn)) maintain.put(sn);
            }
        }
        int result = failed.length() > 0 ? 2 : 1;
        return VendorServer.result(result, new JSONObject().put("winterList", result == 2 ? failed : winter)
                .put("maintainList", result == 2 ? new JSONArray() : maintain), "");
    }

    /** Winter (or maintain) mode for several devices: obj {success:[{sn:..}], failed:[{sn:..}]}. */
    String batchMode(VendorServer.Request r, boolean winter) throws Exception {
        VendorServer.Plant p = plant(r.account, r.param("plantId"));
        if (p == null) return VendorServer.result(0, null, "Plant does not exist");
        List<String> batteries = batteries(p);
        JSONObject success = new JSONObject(), failed = new JSONObject();
        for (String sn : r.param("deviceSns").split("[,、]")) {
            if (sn.isEmpty()) continue;
            if (!batteries.contains(sn)) {
                failed.put(sn, "Not a battery of the plant");
                continue;
            }
            if (winter) {
                winterModes.put(sn, new JSONObject().put("status", Integer.parseInt(r.param("status").isEmpty() ? "1" : r.param("status")))
                        .put("winterStart", r.param("winterStart")).put("winterEnd", r.param("winterEnd"))
                        .put("onGridDischargeStopSocRegister", r.param("onGridDischargeStopSoc"))
                        .put("offGridDischargeStopSocRegister", r.param("offGridDischargeStopSoc")));
            } else {
                maintainModes.put(sn, r.param("maintainStart"));
            }
            success.put(sn, "");
        }
        // the app reads one object per list, keyed by serial number
        return VendorServer.result(1, new JSONObject().put("success", new JSONArray().put(success))
                .put("failed", new JSONArray().put(failed)), "");
    }

    String winterInfo(VendorServer.Request r) throws Exception {
        JSONObject mode = winterModes.get(r.param("deviceSn"));
        if (mode == null) {
            mode = new JSONObject().put("status", 0).put("winterStart", "").put("winterEnd", "")
                    .put("onGridDischargeStopSocRegister", "20").put("offGridDischargeStopSocRegister", "10");
        }
        return VendorServer.result(1, mode, "");
    }

    // ---- Australian state, grid protocols ----------------------------------------------------------

    static JSONArray states() throws Exception {
        String[][] states = {{"New South Wales", "新南威尔士州", "+10", "NSW"}, {"Victoria", "维多利亚州", "+10", "VIC"},
                {"Queensland", "昆士兰州", "+10", "QLD"}, {"South Australia", "南澳大利亚州", "+9.5", "SA"},
                {"Western Australia", "西澳大利亚州", "+8", "WA"}, {"Tasmania", "塔斯马尼亚州", "+10", "TAS"}};
        JSONArray list = new JSONArray();
        for (String[] state : states) {
            list.put(new JSONObject().put("englishName", state[0]).put("chineseName", state[1]).put("timeZone", state[2]).put("state", state[3]));
        }
        return list;
    }

    /** Grid protocols by protocol id, each with its grid companies (DNSPs). */
    static JSONObject gridProtocols() throws Exception {
        return new JSONObject()
                .put("1", new JSONArray().put(company("1", "Ausgrid", "csip.ausgrid.example", "443"))
                        .put(company("2", "Endeavour Energy", "csip.endeavour.example", "443")))
                .put("2", new JSONArray().put(company("3", "SA Power Networks", "csip.sapn.example", "8443")));
    }

    private static JSONObject company(String id, String name, String url, String port) throws Exception {
        return new JSONObject().put("id", id).put("company", name).put("url", url).put("port", port);
    }

    // ---- debug mode, smart schedule --------------------------------------------------------------------

    String openDebugMode(VendorServer.Request r) throws Exception {
        String ids = r.param("plantIds");
        if (ids.isEmpty()) return VendorServer.result(0, false, "Choose a plant");
        for (String id : ids.split(",")) {
            VendorServer.Plant p = plant(r.account, id);
            if (p == null) return VendorServer.result(0, false, "Plant does not exist");
            // debug mode is sent to the plant's dataloggers: all offline, it cannot be opened
            boolean online = false;
            for (Map<String, String> d : p.devices) online |= !"true".equals(d.get("lost"));
            if (!online) return VendorServer.result(0, false, "All dataloggers of the plant are offline");
        }
        debugPlants.addAll(java.util.Arrays.asList(ids.split(",")));
        return VendorServer.result(1, true, "");
    }

    /** Smart schedules of a plant: result "1", msg "1" and the schedules. */
    String smartPlans(VendorServer.Request r) throws Exception {
        JSONArray plans = smartPlans.getOrDefault(r.param("plantId"), new JSONArray());
        return new JSONObject().put("result", "1").put("msg", "1").put("obj", plans).toString();
    }

    String addSchedule(VendorServer.Request r) throws Exception {
        JSONObject plan = r.json == null ? new JSONObject() : r.json;
        String plantId = plan.optString("plantId", plan.optString("stationCode"));
        if (plantId.isEmpty()) return new JSONObject().put("result", "0").put("msg", "No plant").toString();
        JSONArray plans = smartPlans.computeIfAbsent(plantId, k -> new JSONArray());
        // a plan sent back with its serialNum (enabled switched) replaces the one listed
        int at = plans.length();
        for (int i = 0; i < plans.length(); i++) {
            if (!plan.optString("serialNum").isEmpty() && plan.optString("serialNum").equals(plans.getJSONObject(i).optString("serialNum"))) at = i;
        }
        plans.put(at, plan);
        return new JSONObject().put("result", "1").put("msg", "").toString();
    }

    /** Negative-price plan: schedules the plant's devices in the given mode. */
    String negativePricePlant(VendorServer.Request r) throws Exception {
        JSONObject plan = r.json == null ? new JSONObject() : r.json;
        String plantId = plan.optString("stationCode");
        if (plantId.isEmpty() || plant(r.account, plantId) == null) {
            return new JSONObject().put("result", "0").put("msg", "Plant does not exist").toString();
        }
        // no serialNum: the app shows a row without one as the negative-price setup, whose new mode replaces it
        JSONObject saved = new JSONObject().put("plantId", plantId).put("mode", plan.optInt("mode"))
                .put("planType", 1).put("scheduling_enabled", 1).put("deviceList", plan.optJSONArray("deviceList"))
                .put("create_time", now("yyyy-MM-dd HH:mm:ss"));
        JSONArray plans = smartPlans.computeIfAbsent(plantId, k -> new JSONArray());
        int at = plans.length();
        for (int i = 0; i < plans.length(); i++) if (plans.getJSONObject(i).optString("serialNum").isEmpty()) at = i;
        plans.put(at, saved);
        return new JSONObject().put("result", "1").put("msg", "").toString();
    }

    // ---- PV sync ---------------------------------------------------------------------------------

    /** The inverters of a PV sync group: the plant's devices on the group's meter (ammerSn). */
    List<Map<String, String>> syncGroup(VendorServer.Request r) {
        VendorServer.Plant p = plant(r.account, r.param("plantId"));
        List<Map<String, String>> group = new ArrayList<>();
        if (p != null) {
            for (Map<String, String> d : p.devices) {
                if (r.param("ammerSn").equals(d.get("ammerSn")) && !"true".equals(d.get("pvSync"))) group.add(d);
            }
        }
        return group;
    }

    /** Live powers (kW) of a PV sync group: PV, load, export or import. */
    String pvSyncStatus(VendorServer.Request r) throws Exception {
        List<Map<String, String>> group = syncGroup(r);
        if (group.isEmpty()) return VendorServer.result(0, null, "No devices on the meter");
        double ppv = 0;
        boolean lost = true;
        for (Map<String, String> d : group) {
            if ("true".equals(d.get("lost"))) continue;
            lost = false;
            ppv += power(d) / 1000;
        }
        // The local load is fixed at 1.2 kW in this stub, so export and import depend only on the
        // group's PV sum. For example, 2.35 kW of PV gives 1.15 kW to the grid and 0 from it. A
        // live meter-based system measures the load.
        double load = 1.2;
        return ok(new JSONObject().put("ppv", ppv).put("pLocalLoad", load)
                .put("pactogrid", Math.max(0, ppv - load)).put("pactouser", Math.max(0, load - ppv))
                .put("statusText", lost ? "Offline" : "Online").put("lost", lost).put("datalogType", 0)
                .put("pLocalLoadTipsShow", false).put("backflowType", 1));
    }

    /** Energy today and in total (kWh) of a PV sync group. */
    String pvSyncTotals(VendorServer.Request r) throws Exception {
        double today = 0;
        for (Map<String, String> d : syncGroup(r)) today += eToday(d);
        return ok(new JSONObject().put("epvToday", kwh(today)).put("epvTotal", InverterApi.lifetime(today))
                .put("etoGridToday", kwh(today * 0.4)).put("etoGridTotal", InverterApi.lifetime(today * 0.4))
                .put("elocalLoadToday", kwh(today * 0.8)).put("elocalLoadTotal", InverterApi.lifetime(today * 0.8)));
    }

    /** Chart of a PV sync group: the sync systems' chart (InverterApi.syncChart) of its devices added. */
    String pvSyncChart(VendorServer.Request r) throws Exception {
        return ok(InverterApi.syncChart(InverterApi.total(syncGroup(r)), r.param("type"), r.param("date")));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** Text fields of a multipart body (and the plain form parameters). */
    static Map<String, String> form(VendorServer.Request r) {
        Map<String, String> form = new HashMap<>(r.params);
        String body = r.body;
        if (body.startsWith("--")) {
            String boundary = body.substring(0, body.indexOf("\r\n"));
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int nameAt = part.indexOf("name=\"");
                int headEnd = part.indexOf("\r\n\r\n");
                if (nameAt < 0 || headEnd < 0) continue;
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                form.put(name, part.substring(0, headEnd).contains("filename=") ? "(file)" : value);
            }
        }
        return form;
    }

    private static String ok(Object obj) {
        return VendorServer.result(1, obj, "");
    }

    /** An energy as a number without a float tail (19.6 * 400 is 7840.000000000001 in a double). */
    static double kwh(double value) {
        return Math.round(value * 1000) / 1000.0;
    }

    static String format(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }
}
