package com.welbedex.standin;

import com.welbedex.shinephone.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor server's datalogger endpoints (part of VendorServer): what it knows of
 * a datalogger serial number (model, already added, firmware), adding one to a plant (the
 * inverter behind it then shows in the plant), a third-party datalogger (checked against its
 * maker's account), whether its plant is Australian, whether it is online, its alias, the
 * accounts it is shared with, a 4G datalogger's SIM traffic, and the OSS SIM data renewal with
 * its orders (paid only by a payment result "0" or "9000", which no wallet-less phone sends).
 */
public class DataloggerApi {

    /** A datalogger the server knows. */
    public static class Datalogger {
        public final String sn;
        public final String modelId;
        public String checkCode;
        /** The account and plant it was added to (null while nobody has it). */
        public String owner;
        public String plantId;
        public boolean lost = true;
        public String alias;
        public String iccid = "";
        /** Accounts it is shared with: record id to account. */
        public final Map<String, String> shared = new LinkedHashMap<>();
        /** Firmware offered for it (version2 empty: none; files as paths under /datalogger/fw). */
        public String version2 = "";
        public String file1 = "";
        public String file2 = "";
        /** When the data plan of its SIM runs out (none without a SIM). */
        public String expires = "";

        Datalogger(String sn, String modelId) {
            this.sn = sn;
            this.modelId = modelId;
            this.alias = sn;
        }
    }

    /** A SIM data renewal order. */
    public static class Order {
        public String id;
        public String username;
        public String datalogSn;
        public String money;
        public int payType;
        /** 0 paid, 1 failed, 2 unpaid, 3 cancelled. */
        public int status = 2;
        public String created = "2024-05-01 12:00:00";
    }

    public static final String WIFI_SN = "WFX1234567";
    public static final String BLE_SN = "BLX0000001";
    public final Map<String, Datalogger> dataloggers = new ConcurrentHashMap<>();
    /** Third-party dataloggers: serial to the account and password on their maker's platform. */
    public final Map<String, String[]> thirdParty = new ConcurrentHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public double flowPrice = 20;
    private final VendorServer server;
    private int ids = 1;

    private DataloggerApi(VendorServer server) {
        this.server = server;
    }

    /** Adds a datalogger the server knows (its check code as the app derives it). */
    public Datalogger add(String sn, String modelId, String checkCode) {
        Datalogger d = new Datalogger(sn, modelId);
        d.checkCode = checkCode;
        dataloggers.put(sn, d);
        return d;
    }

    static DataloggerApi register(VendorServer s) {
        DataloggerApi api = new DataloggerApi(s);
        // the datalogger of the seeded plant (a 4G SIM in it), and two new ones: Wi-Fi (S/X) and
        // Bluetooth (WiFi-F Pro)
        Datalogger seeded = api.add("DLG0000001", "47", AppUtils.validateWebbox("DLG0000001"));
        seeded.owner = "solaruser";
        seeded.plantId = "1001";
        seeded.lost = false;
        seeded.iccid = "89860000000000000001";
        seeded.expires = "2030-01-31";
        api.add(WIFI_SN, "47", AppUtils.validateWebbox(WIFI_SN));
        api.add(BLE_SN, "34", AppUtils.validateWebbox(BLE_SN));
        api.thirdParty.put("TPD0000001", new String[]{"thirduser", "Third123"});
        VendorServer.Handler balcony = s.routes.get("/deviceDataApi/getDatalogData");
        s.route("/deviceDataApi/getDatalogData", r -> {
            Datalogger d = api.dataloggers.get(r.param("datalogSn"));
            if (d == null) {
                return balcony != null ? balcony.handle(r) : VendorServer.result(0, null, "The datalogger does not exist");
            }
            return api.datalogData(r, d);
        });
        // The installer's set-up (action 101) asks the server of the user's plant the same way.
        s.route("/newTwoEicAPI.do?op=getDatalogData", r -> s.routes.get("/deviceDataApi/getDatalogData").handle(r));
        s.sessionRoute("/newDatalogAPI.do?op=datalogWindow", r -> VendorServer.result(1, false, ""));
        s.sessionRoute("/newTwoRegisterAPI.do?op=addDatalog", api::addDatalog);
        s.sessionRoute("/newDatalogAPI.do?op=addDatalog", api::addDatalog);
        s.sessionRoute("/newTwoEicAPI.do?op=addDatalog", api::addDatalog);
        s.route("/newDatalogAPI.do?op=getDatalogInfo", r -> {
            Datalogger d = api.dataloggers.get(r.param("datalogSn"));
            return new JSONObject().put("lost", d == null || d.lost).put("isNewWIFI", "1").put("datalogSn", r.param("datalogSn")).toString();
        });
        s.route("/newTwoEicAPI.do?op=resetDatalog", r -> VendorServer.result(1, null, ""));
        s.sessionRoute("/newDatalogAPI.do?op=updateDatalog", api::updateAlias);
        s.route("/newAmmenterAPI.do?op=checkDatalogCountry", r -> {
            VendorServer.Plant p = api.plantOf(r.param("datalogSn"));
            JSONObject info = p == null ? null : s.plants.info.get(p.id);
            return VendorServer.result(1, info != null && "Australia".equalsIgnoreCase(info.optString("country")), "");
        });
        s.sessionRoute("/newDatalogAPI.do?op=addOtherDatalogCheckUser", r -> VendorServer.result(api.thirdPartyUser(r) ? 1 : 0, null, ""));
        s.sessionRoute("/newDatalogAPI.do?op=addOtherDatalog", api::addThirdParty);
        // sharing
        s.sessionRoute("/newTwoEicAPI.do?op=getDatalogAuthorize", r -> VendorServer.result(1, "", ""));
        s.sessionRoute("/newTwoEicAPI.do?op=getDatalogAuthorizeList", api::authList);
        s.sessionRoute("/newTwoEicAPI.do?op=saveDatalogAuthorize", api::authSave);
        s.sessionRoute("/newTwoEicAPI.do?op=delDatalogAuthorize", api::authDelete);
        // 4G SIM traffic
        s.route("/api/v3/renew/singleSimGprs", api::simTraffic);
        // How the datalogger communicates (register 45): 2 over its SIM (4G), 1 over Wi-Fi.
        s.sessionRoute("/ftp.do?action=readDatalogParam", r -> {
            Datalogger d = api.dataloggers.get(r.param("dataLogSn"));
            return new JSONObject().put("success", d != null).put("msg", d == null ? "" : d.iccid.isEmpty() ? "1" : "2").toString();
        });
        // SIM data renewal (OSS)
        s.route("/api/v3/renew/renewConfig", r -> VendorServer.result(1, new JSONObject().put("flowPrice", api.flowPrice).put("defaultCourier", ""), ""));
        s.route("/api/v3/device/datalogSnAndProductDate", api::renewable);
        s.route("/api/v3/device/datalogSnExist", api::renewableOther);
        s.route("/api/v3/renew/payRequest", api::payRequest);
        s.route("/api/v3/renew/payResult", api::payResult);
        s.route("/api/v3/renew/updateStatus", api::updateStatus);
        s.route("/api/v3/renew/payRecordList", api::orders);
        return api;
    }

    /** Offers the datalogger a firmware version; its file (2500 bytes of text) is served here. */
    public String offerFirmware(Datalogger d, String version) {
        d.version2 = version;
        d.file1 = "/datalogger/fw/" + d.sn + "-" + version + ".bin";
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 2500) sb.append(d.file1).append(';');
        String content = sb.substring(0, 2500);
        server.route(d.file1, r -> content);
        return content;
    }

    private String datalogData(VendorServer.Request r, Datalogger d) throws Exception {
        boolean have = r.account != null && r.account.userName.equals(d.owner);
        String files = "http://" + r.host;
        JSONObject file = new JSONObject().put("version", d.version2).put("version2", d.version2)
                .put("file1", d.file1.isEmpty() ? "" : files + d.file1).put("file2", d.file2.isEmpty() ? "" : files + d.file2)
                .put("bsdiff", "{}");
        return VendorServer.result(1, new JSONObject().put("datalogSn", d.sn).put("deviceModelId", d.modelId)
                .put("deviceModelCode", d.modelId).put("isHave", have ? "1" : "0").put("isNewDatalog", "1")
                .put("isGprs4G", d.iccid.isEmpty() ? "0" : "1").put("datalogWifiFile", file), "");
    }

    /**
     * Adds the datalogger (dataLogSN, checkCode) to the plant: 503 unknown serial number, 507
     * wrong check code, 506 added already, 502 not the account's plant. The inverter behind it
     * joins the plant.
     */
    private String addDatalog(VendorServer.Request r) throws Exception {
        Datalogger d = dataloggers.get(r.param("dataLogSN"));
        // An installer (OSS session, newTwoEicAPI) adds to a plant of one of its users.
        VendorServer.Account owner = r.account.userType == 1 ? server.oss.ownerOf(r.param("plantId")) : r.account;
        VendorServer.Plant plant = owner == null ? null : PlantApi.plant(owner, r.param("plantId"));
        String code = d == null ? "503" : !d.checkCode.equals(r.param("checkCode")) ? "507"
                : d.owner != null ? "506" : plant == null ? "502" : null;
        if (code != null) {
            return new JSONObject().put("success", false).put("msg", code).toString();
        }
        d.owner = owner.userName;
        d.plantId = plant.id;
        Map<String, String> inverter = new LinkedHashMap<>();
        inverter.put("deviceSn", "INV" + d.sn.substring(Math.max(0, d.sn.length() - 7)));
        inverter.put("deviceType", "tlx");
        inverter.put("deviceAilas", "Inverter of " + d.sn);
        inverter.put("datalogSn", d.sn);
        inverter.put("datalogAlias", d.alias);
        inverter.put("datalogType", d.modelId);
        inverter.put("lost", String.valueOf(d.lost));
        plant.devices.add(inverter);
        return new JSONObject().put("success", true).put("msg", "200").toString();
    }

    /** The plant whose devices report through the datalogger (any account's), or null. */
    private VendorServer.Plant plantOf(String sn) {
        for (VendorServer.Account a : server.accounts.values()) {
            for (VendorServer.Plant p : a.plants) {
                for (Map<String, String> device : p.devices) if (sn.equals(device.get("datalogSn"))) return p;
            }
        }
        return null;
    }

    private boolean thirdPartyUser(VendorServer.Request r) {
        return java.util.Arrays.equals(thirdParty.get(r.param("datalogSn")), new String[]{r.param("userName"), r.param("password")});
    }

    /** Adds a third-party datalogger to the plant: the inverter behind it (inverter3) joins the plant. */
    private String addThirdParty(VendorServer.Request r) throws Exception {
        String sn = r.param("datalogSn");
        VendorServer.Plant plant = PlantApi.plant(r.account, r.param("plantId"));
        if (!thirdPartyUser(r)) return VendorServer.result(0, null, "Wrong account or password");
        if (plant == null) return VendorServer.result(0, null, "Plant does not exist");
        if (plantOf(sn) != null) return VendorServer.result(0, null, "The datalogger has been added");
        Map<String, String> inverter = new LinkedHashMap<>();
        inverter.put("deviceSn", "OTH" + sn.substring(Math.max(0, sn.length() - 7)));
        inverter.put("deviceType", "inverter3");
        inverter.put("deviceAilas", "Inverter of " + sn);
        inverter.put("datalogSn", sn);
        plant.devices.add(inverter);
        return VendorServer.result(1, null, "");
    }

    private String updateAlias(VendorServer.Request r) throws Exception {
        String sn = r.param("datalogSN");
        boolean found = false;
        for (VendorServer.Plant p : r.account.plants) {
            for (Map<String, String> device : p.devices) {
                if (sn.equals(device.get("datalogSn"))) {
                    device.put("datalogAlias", r.param("alias"));
                    found = true;
                }
            }
        }
        Datalogger d = dataloggers.get(sn);
        if (d != null) d.alias = r.param("alias");
        return new JSONObject().put("success", found).put("msg", found ? "" : "501").toString();
    }

    private Datalogger mine(VendorServer.Request r) {
        Datalogger d = dataloggers.get(r.param("datalogSn"));
        return d != null && r.account.userName.equals(d.owner) ? d : null;
    }

    private String authList(VendorServer.Request r) throws Exception {
        Datalogger d = mine(r);
        JSONArray list = new JSONArray();
        if (d != null) {
            for (Map.Entry<String, String> e : d.shared.entrySet()) {
                list.put(new JSONObject().put("id", e.getKey()).put("secondaryAccount", e.getValue()));
            }
        }
        return VendorServer.result(1, list, "");
    }

    /** Shares the datalogger: 501 no such account, 502 not the owner's, 503 the owner, 504 shared already. */
    private String authSave(VendorServer.Request r) throws Exception {
        Datalogger d = mine(r);
        String other = r.param("secondaryAccount");
        String code = d == null ? "502" : !server.accounts.containsKey(other) ? "501"
                : other.equals(d.owner) ? "503" : d.shared.containsValue(other) ? "504" : null;
        if (code != null) return VendorServer.result(0, null, code);
        d.shared.put(String.valueOf(ids++), other);
        return VendorServer.result(1, null, "");
    }

    private String authDelete(VendorServer.Request r) throws Exception {
        for (Datalogger d : dataloggers.values()) {
            if (r.account.userName.equals(d.owner) && d.shared.remove(r.param("id")) != null) {
                return VendorServer.result(1, null, "");
            }
        }
        return VendorServer.result(0, null, "");
    }

    /**
     * Traffic (MB) of the SIM (iccid) per day of the month "date" (type 1), per month of the year
     * (type 2) or the year's total (type 3); none after today.
     */
    private String simTraffic(VendorServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        boolean known = false;
        for (Datalogger d : dataloggers.values()) known |= !d.iccid.isEmpty() && d.iccid.equals(r.param("iccid"));
        if (!known) return VendorServer.result(0, null, "SIM card does not exist");
        String[] date = r.param("date").split("-");
        int year = Integer.parseInt(date[0]);
        if ("1".equals(r.param("type"))) {
            java.time.YearMonth month = java.time.YearMonth.of(year, Integer.parseInt(date[1]));
            for (int day = 1; day <= month.lengthOfMonth(); day++) list.put(gprs(String.valueOf(day), traffic(month.atDay(day), month.atDay(day))));
        } else if ("2".equals(r.param("type"))) {
            for (int m = 1; m <= 12; m++) {
                java.time.YearMonth month = java.time.YearMonth.of(year, m);
                list.put(gprs(String.valueOf(m), traffic(month.atDay(1), month.atEndOfMonth())));
            }
        } else {
            list.put(gprs(date[0], traffic(java.time.LocalDate.of(year, 1, 1), java.time.LocalDate.of(year, 12, 31))));
        }
        return VendorServer.result(1, new JSONObject().put("dataList", list), "");
    }

    private static JSONObject gprs(String keyIndex, double mb) throws Exception {
        return new JSONObject().put("keyIndex", keyIndex).put("gprs", String.format(java.util.Locale.US, "%.2f", mb));
    }

    /** MB used from one day to another (0.5 to 1.5 a day, by the day of the month), up to today. */
    private static double traffic(java.time.LocalDate from, java.time.LocalDate to) {
        double mb = 0;
        for (java.time.LocalDate day = from; !day.isAfter(to) && !day.isAfter(java.time.LocalDate.now()); day = day.plusDays(1)) {
            mb += 0.5 + (day.getDayOfMonth() % 5) * 0.25;
        }
        return mb;
    }

    private JSONObject renewRow(Datalogger d) throws Exception {
        return new JSONObject().put("datalogSn", d.sn).put("productDate", d.expires).put("simRenewFee", d.iccid.isEmpty() ? 0 : 1);
    }

    private String renewable(VendorServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (Datalogger d : dataloggers.values()) {
            if (r.param("username").equals(d.owner)) list.put(renewRow(d));
        }
        return VendorServer.result(1, list, "");
    }

    private String renewableOther(VendorServer.Request r) throws Exception {
        JSONArray asked = r.json != null ? r.json.optJSONArray("datalogOldList") : null;
        String sn = asked != null ? asked.optString(0) : r.param("datalogOldList").replaceAll("[\\[\\]\"]", "");
        Datalogger d = dataloggers.get(sn);
        if (d == null) return VendorServer.result(0, null, "The datalogger does not exist");
        return VendorServer.result(1, new JSONArray().put(renewRow(d)), "");
    }

    /** An order for the dataloggers (datalog "sn1_sn2"): WeChat prepay data or an Alipay order string. */
    private String payRequest(VendorServer.Request r) throws Exception {
        Order order = new Order();
        order.id = "RN" + (1000 + orders.size());
        order.username = r.param("username");
        order.datalogSn = r.param("datalog");
        order.money = r.param("money");
        order.payType = "0".equals(r.param("type")) ? 0 : 1;
        orders.add(order);
        return VendorServer.result(1, payData(order), order.id);
    }

    /** What the order's wallet opens with: WeChat prepay data or an Alipay order string. */
    private static Object payData(Order order) throws Exception {
        return order.payType == 1
                ? new JSONObject().put("appid", "wx0000000000000000").put("partnerid", "1900000000")
                .put("prepayid", "wx" + order.id).put("noncestr", "stand-in").put("timestrap", "1714560000").put("sign", "STANDIN")
                : "app_id=0&biz_content=%7B%22out_trade_no%22%3A%22" + order.id + "%22%7D&sign=STANDIN";
    }

    private Order order(VendorServer.Request r) {
        for (Order o : orders) if (o.id.equals(r.param("welbedexOrderId"))) return o;
        return null;
    }

    /** The wallet's answer: "0" (WeChat) or "9000" (Alipay) pays the order, anything else fails it. */
    private String payResult(VendorServer.Request r) throws Exception {
        Order o = order(r);
        if (o == null) return VendorServer.result(0, null, "");
        String status = r.param("status");
        o.status = "0".equals(status) || "9000".equals(status) ? 0 : 1;
        return VendorServer.result(1, null, "");
    }

    /** Cancel (kind 0) or pay again (kind 1) an unpaid order. */
    private String updateStatus(VendorServer.Request r) throws Exception {
        Order o = order(r);
        if (o == null || o.status == 0) return VendorServer.result(0, null, "The order cannot be changed");
        if ("0".equals(r.param("kind"))) {
            o.status = 3;
            return VendorServer.result(1, null, "Cancelled");
        }
        o.status = 2;
        o.payType = "0".equals(r.param("type")) ? 0 : 1;
        return VendorServer.result(1, payData(o), o.id);
    }

    private String orders(VendorServer.Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (Order o : orders) {
            if (!o.username.equals(r.param("username"))) continue;
            list.put(new JSONObject().put("welbedexOrderId", o.id).put("status", o.status).put("money", o.money)
                    .put("gmt_create", o.created).put("pay_type", o.payType).put("datalogSn", o.datalogSn)
                    .put("year", "1").put("username", o.username).put("billingStatus", 0));
        }
        return VendorServer.result(1, list, "");
    }
}
