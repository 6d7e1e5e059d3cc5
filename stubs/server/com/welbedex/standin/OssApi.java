/*
 * Binds each installer path under /api/v3 to the same-named method here by reflection; the methods
 * edit the server's end-user accounts, plants and devices in place, so changes show on end-user
 * routes. Customers are the end-user accounts kept by users(), which drops any whose every plant
 * an account with a lower id also holds. register needs datalogger DLG0000001 and a
 * customer/updateErrorDeviceIsReading handler already in place, as seed and routes read them once.
 * Orders go 1 or 2, then 3 when received, 6 during a trip application, 2 after its audit, 5 when
 * completed.
 */
package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the installer (OSS) part of the vendor's API under /api/v3: the installer's home
 * summary, its customers' users, plants and devices (the end-user accounts of {@link VendorServer},
 * so what an installer adds or edits is what the end-user side and later lists show), device
 * settings, work orders with their business trips, the SIM data renewal list, column settings, the
 * user's contact details and the jump into an end user's server view. One end-user server: id 1,
 * the host the app addressed.
 */
public class OssApi {
    private static final String API_V3 = "/api/v3/";
    final VendorServer server;
    /** Work orders, by id. */
    public final Map<Integer, JSONObject> orders = new HashMap<>();
    /** Business-trip applications, by work order id. */
    public final Map<String, JSONObject> travels = new HashMap<>();
    /** Device settings sent: "sn type" to the params. */
    public final Map<String, List<String>> settings = new HashMap<>();
    /** SIM data plans of the dataloggers. */
    public final List<JSONObject> traffic = new ArrayList<>();
    /** Columns shown, by list key (dm_plantapp ...). */
    final Map<String, JSONArray> showCols = new HashMap<>();
    /** The OSS users' photos (paths under the photo host), by user name. */
    public final Map<String, String> photos = new HashMap<>();
    /** Third-party authorization codes of inverters, by serial number. */
    public final Map<String, String> authCodes = new HashMap<>();
    private int nextOrderId = 501;
    /** Whom a work order can be sent to: the engineers (role 30) and the service companies. */
    final JSONArray engineers = new JSONArray(), companies = new JSONArray();
    /**
     * The installer who opened an end user's server view, by the user's name: that view's login
     * took the app's session, and the installer opens the next user's view from it.
     */
    private final Map<String, VendorServer.Account> viewsOpened = new HashMap<>();

    OssApi(VendorServer server) {
        this.server = server;
    }

    static OssApi register(VendorServer s) {
        OssApi api = new OssApi(s);
        try {
            api.seed();
            api.routes(s);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return api;
    }

    private void routes(VendorServer s) throws Exception {
        OssApi api = this;
        String[][] routes = {
                {"customer/customerData", "home"}, {"workOrder/orderBrowse", "orderBrowse"}, {"device/moreImage", "moreImage"},
                {"customer/getShowCol", "getShowCol"}, {"customer/saveShowCol", "saveShowCol"},
                {"plant/plantList", "plantList"}, {"plant/plantDetail", "plantDetail"}, {"plant/getPlant", "getPlant"},
                {"plant/plantEdit", "plantEdit"}, {"plant/addPlant", "addPlant"}, {"customer/getSelectionConditionsByCode", "conditions"},
                {"customer/getUserList", "userList"}, {"customer/userManageList", "userManageList"}, {"customer/userDetail", "userDetail"},
                {"customer/userEdit", "userEdit"}, {"login/resetPassword", "resetPassword"}, {"customer/addUser", "addUser"},
                {"customer/enableParameter", "enableParameter"}, {"customer/agentList", "agentList"},
                {"device/deviceManageList", "deviceList"}, {"device/deviceEdit", "deviceEdit"}, {"device/deviceSet", "deviceSet"},
                {"device/addDevice", "addDevice"}, {"device/warrantyList", "warranty"}, {"device/getAustraliaStateList", "states"},
                {"workOrder/workOrderPage", "orderPage"}, {"workOrder/orderList", "orderPage"}, {"workOrder/addWorkOrder", "addOrder"},
                {"workOrder/customerAddWorkOrder", "addOrder"}, {"workOrder/engineerList", "engineers"}, {"workOrder/orderDetail", "orderDetail"},
                {"workOrder/receiveOrder", "receiveOrder"}, {"workOrder/perfectOrder", "perfectOrder"},
                {"workOrder/findAppOrderEvaluation", "evaluation"}, {"workOrder/findAppTravelDetails", "travelDetails"},
                {"workOrder/addAppTravelApproval", "addTravel"}, {"workOrder/findAppAuditor", "auditors"},
                {"workOrder/myApplication", "myApplication"}, {"workOrder/myApproval", "myApproval"},
                {"workOrder/auditAppTravelApproval", "auditTravel"}, {"login/emailValidate", "emailValidate"},
                {"login/updateUserInfo", "updateUserInfo"}, {"login/updatePassword", "updatePassword"},
                {"renew/renewalOfTrafficPage", "trafficPage"}, {"customer/updateIsAttention", "attention"},
                {"renew/renewConfig", "renewConfig"}, {"device/getChargers", "chargers"}, {"login/updateHeadPortrait", "headPortrait"},
                {"login/openDebugMode", "debugMode"}, {"device/searchDevice", "searchDevice"}, {"device/gridProtocolList", "gridProtocols"},
                {"renew/getRenewalOfTraffic", "renewalOfTraffic"}};
        for (String[] route : routes) {
            java.lang.reflect.Method method = OssApi.class.getDeclaredMethod(route[1], VendorServer.Request.class);
            s.sessionRoute(API_V3 + route[0], r -> (String) method.invoke(api, r));
        }
        s.route(API_V3 + "login/findAllAreaCountryInfo", r -> VendorServer.result(1, new JSONArray()
                .put(new JSONObject().put("data", new JSONArray().put("2").put("Netherlands")))
                .put(new JSONObject().put("data", new JSONArray().put("7").put("Australia"))), ""));
        s.sessionRoute(API_V3 + "device/getDatalogData", r -> s.routes.get("/deviceDataApi/getDatalogData").handle(r));
        s.sessionRoute(API_V3 + "workOrder/updateReturnExpressNumbers", r -> s.special.returns(r));
        // An installer marks its customers' alarms read; a user its own (PlantApi).
        VendorServer.Handler readEvents = s.routes.get(API_V3 + "customer/updateErrorDeviceIsReading");
        s.sessionRoute(API_V3 + "customer/updateErrorDeviceIsReading", r -> r.account.userType == 1 ? api.readAlarms(r) : readEvents.handle(r));
        s.sessionRoute("/newLoginAPI.do?op=apiserverlogin", api::toServer);
        s.sessionRoute("/newTwoPlantAPI.do?op=getInverterAuthCodes", r -> api.authCodes(r, false));
        s.sessionRoute("/newTwoPlantAPI.do?op=generateInverterAuthCodes", r -> api.authCodes(r, true));
    }

    /** A monitoring installer (role 6) who sees work orders, and an engineer (role 30). */
    private void seed() throws Exception {
        VendorServer.Account installer = new VendorServer.Account();
        installer.userName = "installer2";
        installer.password = "Oss12345";
        installer.userType = 1;
        installer.role = 6;
        installer.id = 3002;
        installer.company = "Example Monitoring Ltd";
        installer.email = "installer2@example.com";
        installer.phone = "13900000000";
        installer.agentCode = "MON02";
        installer.createDate = "2023-03-15";
        server.accounts.put(installer.userName, installer);
        VendorServer.Account engineer = new VendorServer.Account();
        engineer.userName = "engineer1";
        engineer.password = "Oss12345";
        engineer.userType = 1;
        engineer.role = 30;
        engineer.id = 3003;
        engineer.company = "Example Service Ltd";
        server.accounts.put(engineer.userName, engineer);
        engineers.put(new JSONObject().put("id", engineer.id).put("name", "Engineer One").put("jobId", engineer.userName));
        companies.put(new JSONObject().put("id", 4001).put("companyName", engineer.company).put("jobId", "svc1"));
        DataloggerApi.Datalogger sim = server.dataloggers.dataloggers.get("DLG0000001");
        traffic.add(new JSONObject().put("id", 1).put("accountName", "solaruser").put("deviceSN", "DLG0000001")
                .put("iccid", sim.iccid).put("expireDate", sim.expires).put("gmtPayment", "")
                .put("isAttention", 0).put("plantName", "Sunny Roof").put("serverId", 1).put("userName", "solaruser"));
    }

    // ---- helpers -----------------------------------------------------------------------------

    private List<VendorServer.Account> users() {
        List<VendorServer.Account> users = new ArrayList<>();
        for (VendorServer.Account a : server.accounts.values()) if (a.userType == 0 && !browsesOthers(a)) users.add(a);
        users.sort((a, b) -> a.userName.compareTo(b.userName));
        return users;
    }

    /** A demo account (e.g. "guest") holds only plants an account with a lower id also holds: it is no customer. */
    private boolean browsesOthers(VendorServer.Account a) {
        if (a.plants.isEmpty()) return false;
        for (VendorServer.Plant p : a.plants) {
            boolean shared = false;
            for (VendorServer.Account b : server.accounts.values()) {
                if (b != a && b.id < a.id && b.plants.contains(p)) shared = true;
            }
            if (!shared) return false;
        }
        return true;
    }

    private static boolean matches(String value, String filter) {
        return filter == null || filter.isEmpty() || "null".equals(filter)
                || (value != null && value.toLowerCase().contains(filter.toLowerCase()));
    }

    private static JSONObject pager(int serverId, String host, JSONArray datas) throws Exception {
        return new JSONObject().put("serverId", serverId).put("serverUrl", host).put("datas", datas);
    }

    private JSONObject userRow(VendorServer.Account a) throws Exception {
        int devices = 0;
        for (VendorServer.Plant p : a.plants) devices += p.devices.size();
        return new JSONObject().put("uId", String.valueOf(a.id)).put("accountName", a.userName)
                .put("alias", a.company).put("activeName", a.userName).put("phoneNum", a.phone).put("email", a.email)
                .put("creatDate", a.createDate).put("deviceCount", String.valueOf(devices)).put("iCode", a.agentCode);
    }

    private JSONObject plantRow(VendorServer.Account a, VendorServer.Plant p) throws Exception {
        JSONObject info = server.plants.info(a, p.id);
        return new JSONObject().put("pId", p.id).put("plantName", p.name).put("alias", p.name)
                .put("accountName", a.userName).put("cityText", info.optString("city")).put("timezone", info.optString("timezone"))
                .put("creatDate", info.optString("createDateText")).put("deviceCount", String.valueOf(p.devices.size()))
                .put("nominal_power", String.valueOf(info.optDouble("nominalPower", 0) / 1000)).put("etoday", PlantApi.format(energy(p, false))).put("etotal", PlantApi.format(energy(p, true)))
                .put("lowEnergy", "0").put("iCode", a.agentCode).put("formula_money", info.optString("formulaMoney"))
                .put("groupId", "").put("status", "1");
    }

    /**
     * The rows sorted by the field their order code names: codes 1 and 2 the first field, 3 and 4 the
     * second ...; odd codes descending where oddDown, else ascending. Other codes leave the rows as they are.
     */
    private static JSONArray sorted(JSONArray rows, String order, boolean oddDown, String... fields) throws Exception {
        int code = order.matches("\\d+") ? Integer.parseInt(order) : 0;
        if (code < 1 || code > fields.length * 2) return rows;
        String field = fields[(code - 1) / 2];
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) list.add(rows.getJSONObject(i));
        java.util.Comparator<JSONObject> by = (x, y) -> Double.isNaN(x.optDouble(field)) || Double.isNaN(y.optDouble(field))
                ? x.optString(field).compareTo(y.optString(field)) : Double.compare(x.optDouble(field), y.optDouble(field));
        list.sort(code % 2 == 1 == oddDown ? by.reversed() : by);
        return new JSONArray(list);
    }

    /** The plant's energy (kWh) today, or in total, as the end-user server counts its devices' (those that produce). */
    private static double energy(VendorServer.Plant p, boolean total) {
        double sum = 0;
        for (Map<String, String> d : p.devices) if (PlantApi.produces(d)) sum += total ? InverterApi.lifetime(PlantApi.eToday(d)) : PlantApi.eToday(d);
        return sum;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String ok(Object obj) {
        return VendorServer.result(1, obj, "success");
    }

    // ---- home --------------------------------------------------------------------------------

    String home(VendorServer.Request r) throws Exception {
        int plants = 0, devices = 0, lost = 0, plantsLost = 0;
        double eToday = 0, eTotal = 0, money = 0, nominal = 0;
        for (VendorServer.Account a : users()) {
            plants += a.plants.size();
            for (VendorServer.Plant p : a.plants) {
                devices += p.devices.size();
                int plantLost = 0;
                for (Map<String, String> d : p.devices) if ("true".equals(d.get("lost"))) plantLost++;
                lost += plantLost;
                if (plantLost > 0 && plantLost == p.devices.size()) plantsLost++;
                JSONObject info = server.plants.info(a, p.id);
                eToday += energy(p, false);
                eTotal += energy(p, true);
                money += energy(p, true) * info.optDouble("formulaMoney", 0);
                nominal += info.optDouble("nominalPower", 0);
            }
        }
        int charging = 0, chargersFaulted = 0;
        for (ChargerApi.Charger c : server.chargers.chargers.values()) {
            if ("Charging".equals(c.status)) charging++;
            if ("Faulted".equals(c.status)) chargersFaulted++;
        }
        JSONArray errors = alarms();
        int faultsToday = 0;
        for (int i = 0; i < errors.length(); i++) if (errors.getJSONObject(i).optString("occurTime").startsWith(today().substring(0, 10))) faultsToday++;
        JSONObject obj = new JSONObject().put("plantTotalNum", String.valueOf(plants)).put("deviceNum", String.valueOf(devices))
                .put("userNum", String.valueOf(users().size())).put("eToday", PlantApi.format(eToday)).put("eTotal", PlantApi.format(eTotal))
                .put("mTotal", PlantApi.format(money)).put("mUnit", "EUR").put("nominalPower_p", PlantApi.format(nominal / 1000) + " kW")
                .put("plantOnlineNum", String.valueOf(plants - plantsLost)).put("plantFaultNum", "0").put("plantLostNum", String.valueOf(plantsLost))
                .put("onlineNum", String.valueOf(devices - lost)).put("faultNumToday", String.valueOf(faultsToday)).put("lostNum", String.valueOf(lost))
                .put("chargerAllNum", String.valueOf(server.chargers.chargers.size())).put("chargingNum", String.valueOf(charging))
                .put("chargerFaultNum", String.valueOf(chargersFaulted)).put("chargerLostNum", "0")
                .put("errorList", errors);
        return new JSONObject().put("result", 1).put("obj", obj).put("msg", "").toString();
    }

    /** The alarms of the customers' plants, newest first, each with its plant's name and address. */
    private JSONArray alarms() throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (VendorServer.Account a : users()) {
            for (VendorServer.Plant p : a.plants) {
                JSONObject info = server.plants.info(a, p.id);
                for (JSONObject e : server.plants.events.getOrDefault(p.id, new ArrayList<>())) {
                    list.add(new JSONObject(e.toString()).put("plantName", p.name).put("plantAddress", info.optString("plantAddress"))
                            .put("country", info.optString("country")).put("city", info.optString("city"))
                            .put("plant_lat", info.optString("plant_lat")).put("plant_lng", info.optString("plant_lng")));
                }
            }
        }
        list.sort((x, y) -> y.optString("occurTime").compareTo(x.optString("occurTime")));
        return new JSONArray(list);
    }

    /** Marks the customers' alarms read ("ids", comma separated; empty: all). */
    private String readAlarms(VendorServer.Request r) throws Exception {
        List<String> ids = java.util.Arrays.asList(r.param("ids").split(","));
        for (VendorServer.Account a : users()) {
            for (VendorServer.Plant p : a.plants) {
                for (JSONObject e : server.plants.events.getOrDefault(p.id, new ArrayList<>())) {
                    if (r.param("ids").isEmpty() || ids.contains(e.optString("id"))) e.put("isReading", "1");
                }
            }
        }
        return VendorServer.result(1, null, "");
    }

    String orderBrowse(VendorServer.Request r) throws Exception {
        int[] counts = new int[6];
        for (JSONObject o : orders.values()) counts[Math.min(o.getInt("status"), 5)]++;
        return ok(new JSONObject().put("toBeAllocated", counts[1]).put("toBeReceived", counts[2]).put("inService", counts[3])
                .put("waitForVisit", counts[4]).put("completed", counts[5]));
    }

    String moreImage(VendorServer.Request r) throws Exception {
        return ok(new JSONObject().put("imgUrl", "").put("jumpUrl", ""));
    }

    /** The columns of a list (key: one list; none: all of them as the home reads them). */
    String getShowCol(VendorServer.Request r) throws Exception {
        String key = r.param("key");
        JSONObject obj = new JSONObject();
        for (String k : new String[]{"dm_invapp", "dm_storageapp", "dm_mixapp", "dm_userapp", "dm_plantapp", "dm_warranty", "dm_trafficapp"}) {
            if (key.isEmpty() || key.equals(k)) obj.put(k, showCols.getOrDefault(k, defaultCols(k)));
        }
        return ok(obj);
    }

    private static JSONArray defaultCols(String key) {
        String[] cols = "dm_trafficapp".equals(key) ? new String[]{"1", "3", "4", "7", "10"} : new String[]{"2", "4", "5", "6", "8"};
        return new JSONArray(java.util.Arrays.asList(cols));
    }

    String saveShowCol(VendorServer.Request r) throws Exception {
        JSONArray text = new JSONArray(r.param("text"));
        JSONArray cols = new JSONArray();
        for (int i = 0; i < text.length(); i++) cols.put(String.valueOf(text.get(i)));
        showCols.put(r.param("key"), cols);
        return ok(null);
    }

    // ---- plants --------------------------------------------------------------------------------

    String plantList(VendorServer.Request r) throws Exception {
        JSONArray datas = new JSONArray();
        int total = 0;
        for (VendorServer.Account a : users()) {
            if (!matches(a.userName, r.param("accountName"))) continue;
            for (VendorServer.Plant p : a.plants) {
                if (!matches(p.name, r.param("plantName"))) continue;
                total++;
                datas.put(plantRow(a, p));
            }
        }
        String status = r.param("status");
        if ("3".equals(status) || "-1".equals(status)) datas = new JSONArray();
        // the app's sort menu: creation date, timezone, devices, module power, energy today, in total
        datas = sorted(datas, r.param("order"), false, "creatDate", "timezone", "deviceCount", "nominal_power", "etoday", "etotal");
        String count = String.valueOf(total);
        JSONObject nums = new JSONObject().put("totalNum", count).put("onlineNum", count).put("faultNum", "0").put("lostNum", "0");
        if (!"1".equals(r.param("page"))) datas = new JSONArray();
        return ok(new JSONObject().put("nums", nums).put("pagers", new JSONArray().put(pager(1, r.host, datas))));
    }

    String conditions(VendorServer.Request r) throws Exception {
        JSONArray cities = new JSONArray();
        for (JSONObject info : server.plants.info.values()) cities.put(info.optString("city"));
        return ok(new JSONObject().put("groupList", new JSONArray()).put("cityList", cities));
    }

    VendorServer.Account ownerOf(String plantId) {
        for (VendorServer.Account a : users()) if (PlantApi.plant(a, plantId) != null) return a;
        return null;
    }

    String plantDetail(VendorServer.Request r) throws Exception {
        VendorServer.Account a = ownerOf(r.param("plantId"));
        if (a == null) return VendorServer.result(0, new JSONObject(), "Plant does not exist");
        return ok(pager(1, r.host, new JSONArray().put(plantRow(a, PlantApi.plant(a, r.param("plantId"))))));
    }

    String getPlant(VendorServer.Request r) throws Exception {
        VendorServer.Account a = ownerOf(r.param("plantId"));
        if (a == null) return VendorServer.result(0, null, "Plant does not exist");
        JSONObject info = new JSONObject(server.plants.info(a, r.param("plantId")).toString());
        info.put("formulaMoneyUnitId", currency(info.optString("formulaMoneyUnitId"), true));
        return ok(info.put("plantType", info.optInt("plantType")));
    }

    /** Currencies the OSS server names otherwise than the end-user server ("euro" for "EUR"); the others are its code in lower case. */
    private static final String[][] CURRENCIES = {{"EUR", "euro"}, {"USD", "dallor"}, {"CNY", "rmb"}};

    /** The OSS server's name of the end-user server's currency code (toOss), or back. */
    static String currency(String code, boolean toOss) {
        for (String[] c : CURRENCIES) if (c[toOss ? 0 : 1].equalsIgnoreCase(code)) return c[toOss ? 1 : 0];
        return toOss ? code.toLowerCase(java.util.Locale.ROOT) : code.toUpperCase(java.util.Locale.ROOT);
    }

    /** The multipart plant edit: name, power, place, income and savings factors. */
    String plantEdit(VendorServer.Request r) throws Exception {
        Map<String, String> form = PlantApi.form(r);
        VendorServer.Account a = ownerOf(form.get("plantId"));
        if (a == null) return VendorServer.result(0, null, "Plant does not exist");
        String name = form.getOrDefault("plantName", "").trim();
        if (name.isEmpty()) return VendorServer.result(0, null, "Plant name is empty");
        VendorServer.Plant plant = PlantApi.plant(a, form.get("plantId"));
        plant.name = name;
        JSONObject info = server.plants.info(a, plant.id);
        String[][] names = {{"designPower", "nominalPower"}, {"city", "city"}, {"country", "country"}, {"timezone", "timezone"},
                {"zjsy", "formulaMoney"}, {"zjsy_uint", "formulaMoneyUnitId"}, {"coal", "formulaCoal"}, {"co2", "formulaCo2"},
                {"so2", "formulaSo2"}, {"plantAddress", "plantAddress"}, {"addDate", "createDateText"}, {"plantType", "plantType"},
                {"state", "state"}, {"plantNmi", "plantNmi"}, {"wd", "plant_lat"}, {"jd", "plant_lng"}};
        for (String[] n : names) if (form.containsKey(n[0])) info.put(n[1], form.get(n[0]));
        if (form.containsKey("zjsy_uint")) info.put("formulaMoneyUnitId", currency(form.get("zjsy_uint"), false));
        return ok(null);
    }

    /** A new plant of a user (one-click add and the add-plant screen). */
    String addPlant(VendorServer.Request r) throws Exception {
        VendorServer.Account a = server.accounts.get(r.param("userName"));
        if (a == null || a.userType != 0) return VendorServer.result(0, null, "User does not exist");
        String name = r.param("plantName").trim();
        if (name.isEmpty()) return VendorServer.result(0, null, "Plant name is empty");
        for (VendorServer.Plant p : a.plants) {
            if (p.name.equals(name)) return VendorServer.result(0, null, "Plant name already exists");
        }
        VendorServer.Plant plant = new VendorServer.Plant();
        plant.id = String.valueOf(1200 + a.plants.size() + server.plants.info.size());
        plant.name = name;
        a.plants.add(plant);
        JSONObject info = server.plants.info(a, plant.id);
        info.put("country", r.param("country")).put("city", r.param("city")).put("timezone", r.param("timezone")).put("nominalPower", r.param("designPower"))
                .put("createDateText", r.param("addDate")).put("plantType", r.param("plantType"))
                .put("plantAddress", "").put("plant_lat", r.param("wd")).put("plant_lng", r.param("jd"))
                .put("state", r.param("state")).put("plantNmi", r.param("plantNmi"));
        return ok(new JSONObject().put("userName", a.userName).put("plantName", name).put("plantId", Integer.parseInt(plant.id)));
    }

    /** Debug mode for the plant's dataloggers (as the end-user server opens it): -1 all offline, 2 no such plant. */
    String debugMode(VendorServer.Request r) throws Exception {
        VendorServer.Account a = ownerOf(r.param("plantId"));
        if (a == null) return VendorServer.result(2, false, "No permission");
        boolean online = false;
        for (Map<String, String> d : PlantApi.plant(a, r.param("plantId")).devices) online |= !"true".equals(d.get("lost"));
        if (!online) return VendorServer.result(-1, false, "All dataloggers of the plant are offline");
        server.plants.debugPlants.add(r.param("plantId"));
        return ok(true);
    }

    // ---- users ---------------------------------------------------------------------------------

    /** kind 0: the users; kind 1: the plants of the user named. */
    String userList(VendorServer.Request r) throws Exception {
        if ("1".equals(r.param("kind"))) {
            VendorServer.Account a = server.accounts.get(r.param("userName"));
            JSONArray datas = new JSONArray();
            if (a != null) for (VendorServer.Plant p : a.plants) datas.put(new JSONObject().put("pId", p.id).put("plantName", p.name));
            return ok(new JSONObject().put("datas", datas));
        }
        JSONArray datas = new JSONArray();
        for (VendorServer.Account a : users()) datas.put(new JSONObject().put("accountName", a.userName));
        return ok(new JSONObject().put("pagers", new JSONArray().put(new JSONObject().put("serverId", "1").put("datas", datas))));
    }

    String userManageList(VendorServer.Request r) throws Exception {
        JSONArray datas = new JSONArray();
        if ("1".equals(r.param("page"))) {
            for (VendorServer.Account a : users()) if (matches(a.userName, r.param("accountName"))) datas.put(userRow(a));
        }
        return ok(new JSONObject().put("pagers", new JSONArray().put(pager(1, r.host, datas))));
    }

    String userDetail(VendorServer.Request r) throws Exception {
        VendorServer.Account a = server.accounts.get(r.param("userName"));
        if (a == null || a.userType != 0) return VendorServer.result(0, new JSONObject(), "User does not exist");
        return ok(pager(1, r.host, new JSONArray().put(userRow(a))));
    }

    private VendorServer.Account byUid(String uId) {
        for (VendorServer.Account a : users()) if (String.valueOf(a.id).equals(uId)) return a;
        return null;
    }

    String userEdit(VendorServer.Request r) throws Exception {
        VendorServer.Account a = byUid(r.param("uId"));
        if (a == null) return VendorServer.result(0, null, "User does not exist");
        a.company = r.param("alias");
        return ok(null);
    }

    /** The password goes back to the default and the user is told by e-mail. */
    String resetPassword(VendorServer.Request r) throws Exception {
        VendorServer.Account a = byUid(r.param("uId"));
        if (a == null) return VendorServer.result(0, null, "User does not exist");
        a.password = "123456";
        return VendorServer.result(1, null, "The password of " + a.userName + " was reset to 123456");
    }

    String addUser(VendorServer.Request r) throws Exception {
        String name = r.param("userName").trim();
        if (name.length() < 3) return VendorServer.result(0, null, "The user name is too short");
        if (server.accounts.containsKey(name)) return VendorServer.result(0, null, "User name already exists");
        if (r.param("password").length() < 6) return VendorServer.result(0, null, "The password is too short");
        VendorServer.Account a = new VendorServer.Account();
        a.userName = name;
        a.password = r.param("password");
        a.id = 2100 + server.accounts.size();
        a.email = r.param("email");
        a.phone = r.param("phone");
        a.country = r.param("country");
        a.agentCode = r.param("iCode");
        a.createDate = java.time.LocalDate.now().toString();
        server.accounts.put(name, a);
        return ok(new JSONObject().put("userName", name));
    }

    String enableParameter(VendorServer.Request r) throws Exception {
        return ok(new JSONObject().put("phoneEnable", "0").put("emailEnable", "1").put("agentCodeEnable", "0")
                .put("ossUrl", "https://oss.vendor.example").put("phone", "support@example.com"));
    }

    String agentList(VendorServer.Request r) throws Exception {
        return ok(new JSONArray().put(new JSONObject().put("company", "Example Installer Ltd").put("code", "INST01"))
                .put(new JSONObject().put("company", "Sun Partners").put("code", "SUNP02")));
    }

    // ---- devices -------------------------------------------------------------------------------

    private JSONObject deviceRow(VendorServer.Account a, VendorServer.Plant p, Map<String, String> d) throws Exception {
        boolean lost = "true".equals(d.get("lost"));
        return new JSONObject().put("deviceSn", d.get("deviceSn")).put("alias", d.getOrDefault("deviceAilas", ""))
                .put("remark", d.getOrDefault("remark", "")).put("userAlias", d.getOrDefault("deviceAilas", ""))
                .put("plantName", p.name).put("plantId", p.id).put("accountName", a.userName).put("iCode", a.agentCode)
                .put("cityText", server.plants.info(a, p.id).optString("city")).put("datalog_sn", d.getOrDefault("datalogSn", ""))
                .put("time", today()).put("status", lost ? "-1" : "1").put("statusText", lost ? "Offline" : "Normal")
                .put("nominal_power", d.getOrDefault("nominalPower", server.plants.info(a, p.id).optString("nominalPower")))
                .put("pac", PlantApi.format(lost ? 0 : PlantApi.power(d))).put("etoday", PlantApi.format(PlantApi.eToday(d)))
                .put("etotal", PlantApi.format(InverterApi.lifetime(PlantApi.eToday(d))))
                .put("deviceTypeZone", d.getOrDefault("deviceTypeZone", "112")).put("zone", "0");
    }

    String deviceList(VendorServer.Request r) throws Exception {
        JSONArray datas = new JSONArray();
        int online = 0, lost = 0;
        if ("1".equals(r.param("page")) && "1".equals(r.param("deviceType"))) {
            for (VendorServer.Account a : users()) {
                if (!matches(a.userName, r.param("userName"))) continue;
                for (VendorServer.Plant p : a.plants) {
                    for (Map<String, String> d : p.devices) {
                        if ("datalog".equals(d.get("deviceType")) || !matches(d.get("deviceSn"), r.param("deviceSn"))) continue;
                        JSONObject row = deviceRow(a, p, d);
                        if ("-1".equals(row.optString("status"))) lost++; else online++;
                        // the status chosen ("1" online, "-1" lost; empty: all)
                        if (r.param("deviceStatus").isEmpty() || r.param("deviceStatus").equals(row.optString("status"))) datas.put(row);
                    }
                }
            }
        }
        // the inverter columns' sort: status, rated power, energy today, in total, user, plant, power
        datas = sorted(datas, r.param("order"), true, "status", "nominal_power", "etoday", "etotal", "accountName", "plantName", "pac");
        JSONObject nums = new JSONObject().put("totalNum", online + lost).put("onlineNum", online).put("lostNum", lost);
        return ok(new JSONObject().put("pagers", new JSONArray().put(pager(1, r.host, datas).put("nums", nums))));
    }

    private Map<String, String> device(String sn) {
        for (VendorServer.Account a : users()) {
            for (VendorServer.Plant p : a.plants) {
                for (Map<String, String> d : p.devices) if (d.get("deviceSn").equals(sn)) return d;
            }
        }
        return null;
    }

    /** updateType 0 renames, 3 sets the remark, 2 deletes. */
    String deviceEdit(VendorServer.Request r) throws Exception {
        Map<String, String> d = device(r.param("deviceSn"));
        if (d == null) return VendorServer.result(0, null, "Device does not exist");
        switch (r.param("updateType")) {
            case "0":
                d.put("deviceAilas", r.param("content"));
                break;
            case "3":
                d.put("remark", r.param("content"));
                break;
            case "2":
                for (VendorServer.Account a : users()) for (VendorServer.Plant p : a.plants) p.devices.remove(d);
                break;
            default:
                return VendorServer.result(0, null, "Unknown update");
        }
        return ok(null);
    }

    /** A setting sent to a device: kept, and answered as the device accepting it. */
    String deviceSet(VendorServer.Request r) throws Exception {
        if (device(r.param("serialNum")) == null) return VendorServer.result(0, null, "Device is offline");
        List<String> params = new ArrayList<>();
        for (int i = 1; r.params.containsKey("param" + i); i++) params.add(r.param("param" + i));
        settings.put(r.param("serialNum") + " " + r.param("type"), params);
        return ok(null);
    }

    /** A datalogger added to a plant: its check code must match its serial number. */
    String addDevice(VendorServer.Request r) throws Exception {
        String sn = r.param("datalog");
        VendorServer.Account a = ownerOf(r.param("pId"));
        if (a == null) return VendorServer.result(0, null, "Plant does not exist");
        if (sn.length() != 10) return VendorServer.result(0, null, "Wrong datalogger serial number");
        if (device(sn) != null) return VendorServer.result(0, null, "The datalogger is already added");
        Map<String, String> d = new HashMap<>();
        d.put("deviceSn", sn);
        d.put("deviceType", "datalog");
        d.put("datalogSn", sn);
        PlantApi.plant(a, r.param("pId")).devices.add(d);
        return VendorServer.result(1, null, "Added");
    }

    /** Whether a datalogger being configured is online yet (deviceType 0: the datalogger list). */
    String searchDevice(VendorServer.Request r) throws Exception {
        DataloggerApi.Datalogger d = server.dataloggers.dataloggers.get(r.param("deviceSn"));
        JSONArray list = new JSONArray();
        if (d != null) list.put(new JSONObject().put("lost", d.lost));
        return ok(new JSONObject().put("deviceType", 0).put("datalogList", list));
    }

    String warranty(VendorServer.Request r) throws Exception {
        JSONArray datas = new JSONArray();
        for (VendorServer.Account a : users()) {
            for (VendorServer.Plant p : a.plants) {
                for (Map<String, String> d : p.devices) {
                    if (!d.get("deviceSn").toLowerCase().contains(r.param("deviceSn").toLowerCase())) continue;
                    datas.put(new JSONObject().put("deviceSn", d.get("deviceSn")).put("model", d.getOrDefault("deviceType", ""))
                            .put("accountName", a.userName).put("warrantyStart", "2023-05-01").put("warrantyEnd", "2033-05-01"));
                }
            }
        }
        return ok(new JSONObject().put("datas", datas));
    }

    /** The states an Australian plant picks from, as the end-user server lists them. */
    String states(VendorServer.Request r) throws Exception {
        return ok(PlantApi.states());
    }

    /** The grid protocols of the end-user server. */
    String gridProtocols(VendorServer.Request r) throws Exception {
        return ok(PlantApi.gridProtocols());
    }

    /**
     * The EV chargers (ChargerApi) as the installer sees them: the chargers in its customers' smart
     * homes, with their user and plant; status as the OSS numbers it (2 available, 4 charging,
     * 7 faulted, -1 offline), filtered by status, serial number and user or plant name; the energy
     * of their sessions today and in all.
     */
    String chargers(VendorServer.Request r) throws Exception {
        JSONArray datas = new JSONArray();
        JSONObject counts = new JSONObject();
        for (String k : new String[]{"-100", "-1", "1", "2", "3", "4", "5", "6", "7", "8"}) counts.put(k, 0);
        for (ChargerApi.Charger c : server.chargers.chargers.values()) {
            String status = "Available".equals(c.status) ? "2" : "Charging".equals(c.status) ? "4" : "Faulted".equals(c.status) ? "7" : "-1";
            String sn = c.info.getString("chargeId");
            // the customer whose smart home holds the charger, and the plant it is in
            String user = "", plantId = "";
            for (Map.Entry<String, SmartHomeApi.Home> home : server.smartHome.homes.entrySet()) {
                JSONObject device = SmartHomeApi.find(home.getValue().devices, "devId", sn);
                if (device != null) {
                    user = home.getKey();
                    plantId = device.optString("plantId");
                }
            }
            VendorServer.Account owner = server.accounts.get(user);
            VendorServer.Plant plant = PlantApi.plant(owner, plantId);
            String plantName = plant == null ? "" : plant.name;
            counts.put("-100", counts.getInt("-100") + 1).put(status, counts.getInt(status) + 1);
            if (!"-100".equals(r.param("status")) && !r.param("status").isEmpty() && !status.equals(r.param("status"))) continue;
            if (!matches(sn, r.param("sn")) || !(matches(user, r.param("uOrPName")) || matches(plantName, r.param("uOrPName")))) continue;
            double today = 0, total = 0;
            for (JSONObject record : c.records) {
                total += record.optDouble("energy");
                if (record.optString("starttime").startsWith(today().substring(0, 10))) today += record.optDouble("energy");
            }
            if ("1".equals(r.param("page"))) datas.put(new JSONObject().put("sn", sn).put("alias", c.info.optString("name"))
                    .put("accountName", user).put("accountNameEncryption", user).put("plantName", plantName)
                    .put("plantNameEncryption", plantName).put("pId", plantId).put("iCode", owner == null ? "" : owner.agentCode).put("nominal_power", "7")
                    .put("eDischarge", PlantApi.format(today)).put("eDischargeTotal", PlantApi.format(total)).put("installDate", "2024-05-01")
                    .put("status", status).put("qNum", "1").put("city", plant == null ? "" : server.plants.info(owner, plantId).optString("city")));
        }
        return ok(new JSONObject().put("counts", counts).put("pagers", new JSONArray().put(pager(1, r.host, datas))));
    }

    // ---- work orders ---------------------------------------------------------------------------

    /** The status tab: -1 (or 10) all, else one status. */
    String orderPage(VendorServer.Request r) throws Exception {
        String status = r.param("status");
        JSONArray datas = new JSONArray();
        for (JSONObject o : orders.values()) {
            if (!"-1".equals(status) && !"10".equals(status) && !status.equals(String.valueOf(o.getInt("status")))) continue;
            if (!matches(o.optString("title"), r.param("title").isEmpty() ? r.param("content") : r.param("title"))) continue;
            datas.put(o);
        }
        JSONObject pager = new JSONObject().put("offset", 1).put("pages", 1).put("total", datas.length()).put("size", 20).put("datas", datas);
        return ok(new JSONObject().put("pager", pager).put("offset", 1).put("pages", 1).put("total", datas.length()).put("size", 20).put("datas", datas));
    }

    /**
     * A new work order, with its applicant's name; with receivers (workerPd or id, "1_2_": engineers,
     * or companies for selectType or type 2) it waits for the first of them (status 2); an order for
     * the vendor (no receiver) goes to its service company.
     */
    String addOrder(VendorServer.Request r) throws Exception {
        String title = r.param("title").trim();
        if (title.isEmpty()) return VendorServer.result(0, null, "Title is empty");
        int id = nextOrderId++;
        String workers = r.param("workerPd").isEmpty() ? r.param("id") : r.param("workerPd");
        JSONObject order = new JSONObject().put("id", id).put("workOrder", "GD" + id).put("title", title)
                .put("status", workers.isEmpty() ? 1 : 2).put("type", 2).put("serviceType", Integer.parseInt(r.param("serviceType")))
                .put("groupId", 2).put("customerName", r.param("customerName")).put("contact", r.param("contact"))
                .put("applicationTime", r.param("applicationTime")).put("doorTime", r.param("doorTime"))
                .put("address", r.param("addressNo")).put("remarks", r.param("remarks"))
                .put("deviseSerialNumber", r.param("deviseSerialNumber")).put("jobId", r.account.userName)
                .put("accountName", r.account.company).put("lastUpdateTime", today());
        boolean toCompany = workers.isEmpty() || "2".equals(r.param("selectType")) || "2".equals(r.param("type"));
        JSONArray receivers = toCompany ? companies : engineers;
        JSONObject receiver = workers.isEmpty() ? receivers.getJSONObject(0) : null;
        for (int i = 0; i < receivers.length(); i++) {
            if (workers.startsWith(receivers.getJSONObject(i).getInt("id") + "_")) receiver = receivers.getJSONObject(i);
        }
        if (receiver == null) return VendorServer.result(0, null, "The receiver does not exist");
        order.put("engineerJobId", receiver.getString("jobId")).put("engineerName", receiver.optString(toCompany ? "companyName" : "name"));
        orders.put(id, order);
        return ok(null);
    }

    String engineers(VendorServer.Request r) throws Exception {
        return ok(new JSONObject().put("userList", engineers).put("companyList", companies));
    }

    private JSONObject order(String id) {
        try {
            return orders.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    String orderDetail(VendorServer.Request r) throws Exception {
        JSONObject o = order(r.param("workId"));
        if (o == null) return VendorServer.result(0, null, "Work order does not exist");
        return ok(o);
    }

    /** The engineer sent the order accepts it: it is then in service. */
    String receiveOrder(VendorServer.Request r) throws Exception {
        JSONObject o = order(r.param("workOrderId"));
        if (o == null || o.getInt("status") != 2) return VendorServer.result(0, null, "The work order cannot be received");
        if (!r.account.userName.equals(o.optString("engineerJobId"))) return VendorServer.result(0, null, "Not your work order");
        o.put("status", 3).put("receiveTime", today()).put("lastUpdateTime", today());
        return VendorServer.result(1, null, "Received");
    }

    /** The service information of an order in service: the report, and the order is completed. */
    String perfectOrder(VendorServer.Request r) throws Exception {
        Map<String, String> form = PlantApi.form(r);
        JSONObject o = order(form.get("id") != null ? form.get("id") : form.get("orderId"));
        if (o == null) return VendorServer.result(0, null, "Work order does not exist");
        o.put("status", 5).put("completeTime", form.get("completeTime")).put("deviseSerialNumber", form.get("deviseSerialNumber"))
                .put("serviceReport", new JSONObject(form.getOrDefault("serviceReport", "{}"))).put("lastUpdateTime", today());
        return VendorServer.result(1, null, "success");
    }

    String evaluation(VendorServer.Request r) throws Exception {
        JSONObject o = order(r.param("workOrderId"));
        if (o == null || !o.has("score")) return ok(null);
        return ok(new JSONObject().put("proposal", o.optString("proposal")).put("score", o.getInt("score")));
    }

    // ---- business trips ------------------------------------------------------------------------

    String travelDetails(VendorServer.Request r) throws Exception {
        return ok(travels.get(r.param("workOrderId")));
    }

    String auditors(VendorServer.Request r) throws Exception {
        JSONArray approvers = new JSONArray().put(new JSONObject().put("jobid", "installer2").put("name", "Example Monitoring Ltd").put("status", "0"));
        return VendorServer.result(1, approvers, "7");
    }

    String addTravel(VendorServer.Request r) throws Exception {
        if (order(r.param("workOrderId")) == null) return VendorServer.result(0, null, "Work order does not exist");
        JSONObject travel = new JSONObject().put("workOrderId", r.param("workOrderId")).put("title", r.param("title"))
                .put("businessTrip", r.param("businessTrip")).put("travelDate", r.param("travelDate"))
                .put("returnDate", r.param("returnDate")).put("transportation", r.param("transportation"))
                .put("companion", r.param("companion")).put("time", today()).put("status", "0")
                .put("applicant", r.account.userName).put("approver", r.param("approver"));
        travels.put(r.param("workOrderId"), travel);
        order(r.param("workOrderId")).put("status", 6);
        return ok(null);
    }

    private String travelPage(VendorServer.Request r, boolean mine) throws Exception {
        JSONArray datas = new JSONArray();
        for (JSONObject t : travels.values()) {
            boolean applicant = r.account.userName.equals(t.optString("applicant"));
            boolean approver = t.optString("approver").contains("\"" + r.account.userName + "\"");
            if (mine ? applicant : approver) datas.put(t);
        }
        JSONObject pager = new JSONObject().put("offset", 1).put("pages", 1).put("total", datas.length()).put("size", 20).put("datas", datas);
        // These two lists answer result 0 when they succeed (the app's list reader expects it).
        return VendorServer.result(0, new JSONObject().put("pager", pager), "success");
    }

    String myApplication(VendorServer.Request r) throws Exception {
        return travelPage(r, true);
    }

    String myApproval(VendorServer.Request r) throws Exception {
        return travelPage(r, false);
    }

    /** status 1 passes, 2 rejects (with theReason); the work order then waits for its engineer. */
    String auditTravel(VendorServer.Request r) throws Exception {
        JSONObject t = travels.get(r.param("workOrderId"));
        if (t == null) return VendorServer.result(0, null, "No application");
        JSONArray approvers = new JSONArray(t.getString("approver"));
        approvers.getJSONObject(0).put("status", r.param("status")).put("time", today());
        t.put("approver", approvers.toString()).put("status", r.param("status")).put("theReason", r.param("theReason"));
        order(r.param("workOrderId")).put("status", 2);
        return ok(null);
    }

    // ---- the OSS user's own account ----------------------------------------------------------

    String emailValidate(VendorServer.Request r) throws Exception {
        if (!r.account.email.equals(r.param("email"))) return VendorServer.result(0, null, "Wrong e-mail address");
        return ok(new JSONObject().put("validate", server.account.send(r.account.email)));
    }

    String updateUserInfo(VendorServer.Request r) throws Exception {
        String code = r.param("validate");
        if (!code.equals(server.account.codes.get(r.account.email)) && !code.equals(server.account.codes.get(r.account.phone))) {
            return VendorServer.result(0, null, "Wrong verification code");
        }
        if (!r.param("email").isEmpty()) r.account.email = r.param("email");
        if (!r.param("phone").isEmpty()) r.account.phone = r.param("phone");
        return ok(null);
    }

    String updatePassword(VendorServer.Request r) throws Exception {
        if (!r.account.password.equals(r.param("srcPassword"))) return VendorServer.result(0, null, "Wrong password");
        r.account.password = r.param("password");
        return ok(null);
    }

    /** A new photo (multipart file1): its path is the reply's msg and the next login's logPath. */
    String headPortrait(VendorServer.Request r) throws Exception {
        if (!"(file)".equals(PlantApi.form(r).get("file1"))) return VendorServer.result(0, null, "No picture");
        String path = r.account.id + "/" + System.currentTimeMillis() + ".jpg";
        photos.put(r.account.userName, path);
        return VendorServer.result(1, null, path);
    }

    // ---- SIM data renewal ----------------------------------------------------------------------

    String trafficPage(VendorServer.Request r) throws Exception {
        JSONArray datas = new JSONArray();
        if ("1".equals(r.param("page"))) {
            for (JSONObject row : traffic) if (matches(row.optString("deviceSN"), r.param("queryCondition"))) datas.put(row);
        }
        return ok(new JSONObject().put("pages", 1).put("datas", datas));
    }

    String attention(VendorServer.Request r) throws Exception {
        for (String id : r.param("ids").split(",")) {
            for (JSONObject row : traffic) if (String.valueOf(row.getInt("id")).equals(id)) row.put("isAttention", "0".equals(r.param("isAttention")) ? 1 : 0);
        }
        return ok(null);
    }

    String renewConfig(VendorServer.Request r) throws Exception {
        return ok(new JSONObject().put("flowPrice", server.dataloggers.flowPrice).put("defaultCourier", ""));
    }

    /** An order renewing the SIMs (simId "iccid1,iccid2"), made as the end-user renewal makes it. */
    String renewalOfTraffic(VendorServer.Request r) throws Exception {
        StringBuilder sns = new StringBuilder();
        for (String iccid : r.param("simId").split(",")) {
            for (JSONObject row : traffic) if (row.optString("iccid").equals(iccid)) sns.append(sns.length() > 0 ? "_" : "").append(row.optString("deviceSN"));
        }
        if (sns.length() == 0) return VendorServer.result(0, null, "SIM card does not exist");
        r.params.put("username", r.account.userName);
        r.params.put("datalog", sns.toString());
        r.params.put("type", r.param("payType"));
        return server.routes.get(API_V3 + "renew/payRequest").handle(r);
    }

    // ---- inverter authorization codes for third parties ---------------------------------------

    /** The inverters of the user's plant with their codes (valid 30 days); generate gives each one a code. */
    String authCodes(VendorServer.Request r, boolean generate) throws Exception {
        VendorServer.Plant plant = PlantApi.plant(r.account, r.param("plantId"));
        if (plant == null) return VendorServer.result(0, null, "Plant does not exist");
        JSONArray list = new JSONArray();
        for (Map<String, String> d : plant.devices) {
            if ("datalog".equals(d.get("deviceType"))) continue;
            String sn = d.get("deviceSn");
            if (generate) authCodes.put(sn, String.format("%08d", Math.abs(sn.hashCode()) % 100000000));
            list.put(new JSONObject().put("deviceSn", sn).put("deviceModel", d.get("deviceType"))
                    .put("authCode", authCodes.getOrDefault(sn, "")).put("expireTime", authCodes.containsKey(sn) ? "30" : ""));
        }
        return VendorServer.result(1, list, "success");
    }

    // ---- an end user's server view -------------------------------------------------------------

    /**
     * The installer opens a user's server view with the daily installer code ("Welbedex" and the
     * date): the user's server login reply. The installer is the session's, or the one who opened
     * the user view whose login the session now is.
     */
    String toServer(VendorServer.Request r) throws Exception {
        VendorServer.Account user = server.accounts.get(r.param("userName"));
        VendorServer.Account installer = r.account.userType == 1 ? r.account : viewsOpened.get(r.account.userName);
        String code = "Welbedex" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (installer == null || user == null || !code.equals(r.param("password"))) {
            return new JSONObject().put("back", new JSONObject().put("success", false).put("msg", "502")
                    .put("error", "Wrong user name or password")).toString();
        }
        r.params.put("password", LoginApi.encode(user.password));
        String reply = LoginApi.serverLogin(server, r);
        if (r.account == user) viewsOpened.put(user.userName, installer);
        return reply;
    }
}
