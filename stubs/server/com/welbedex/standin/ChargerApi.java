package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the EV charger server (the app's charger host, SmartHomeUrlUtil.getChagerServer:
 * the /ocpp/ endpoints): the chargers of the smart home, their guns, charging modes, start / stop /
 * unlock commands, finished-session summaries, reservations and RFID cards. Answers
 * {"code":0,"data":..}; the command endpoint answers {"type":0,"data":text}. Recharging a card's
 * balance is a payment: it is always answered unpaid (code 1).
 */
public class ChargerApi {

    /** A charger with one gun. */
    public static class Charger {
        public final JSONObject info = new JSONObject();
        public String status = "Available";
        public String elockstate = "locked";
        public int transactionId;
        /** The preset of the running session: G_SetAmount / G_SetEnergy / G_SetTime and its value. */
        public String cKey = "";
        public String cValue = "";
        /** The charging mode (fast, pvLinkage, offPeak) and its boost settings, as chargeMode answers them. */
        public final JSONObject mode = new JSONObject();
        /** When the running session started (ms), and the energy (kWh) its meter reports. */
        public long startedAt;
        public double energy = 7.5;
        /** The charger's setting parameters (configInfo), changed by config. */
        public final JSONObject params = new JSONObject();
        public final List<JSONObject> cards = new ArrayList<>();
        /** Reservations, newest first; the cancelled ones stay listed (the records show them). */
        public final List<JSONObject> reservations = new ArrayList<>();
        /** Finished sessions, newest first. */
        public final List<JSONObject> records = new ArrayList<>();
    }

    /** What the records call each charging mode. */
    private static final Map<String, String> MODE_TEXTS = new LinkedHashMap<>();

    static {
        MODE_TEXTS.put("fast", "Fast");
        MODE_TEXTS.put("pvLinkage", "PV linkage");
        MODE_TEXTS.put("offPeak", "Off-peak");
    }

    public final Map<String, Charger> chargers = new LinkedHashMap<>();
    public final List<String> commands = new ArrayList<>();

    static ChargerApi register(VendorServer server) {
        ChargerApi api = new ChargerApi();
        server.route("/ocpp/api/list", r -> {
            JSONArray list = new JSONArray();
            for (Charger c : api.chargers.values()) list.put(c.info);
            return SmartHomeApi.code(0, list);
        });
        server.route("/ocpp/charge/info", r -> SmartHomeApi.code(0, api.gun(api.charger(r))));
        server.route("/ocpp/chargeMode", r -> {
            Charger c = api.charger(r);
            if ("update".equals(r.param("cmd"))) {
                for (String key : new String[]{"mode", "boost", "boostType", "config", "G_PeriodTime", "importGrid"}) {
                    if (r.json.has(key)) c.mode.put(key, r.json.get(key));
                }
            }
            JSONArray price = new JSONArray();
            JSONArray conf = c.info.getJSONArray("priceConf");
            for (int i = 0; i < conf.length(); i++) {
                price.put(new JSONObject().put("price", conf.getJSONObject(i).optString("price")).put("name", "").put("time", conf.getJSONObject(i).optString("timeX")));
            }
            return SmartHomeApi.code(0, new JSONObject(c.mode.toString()).put("chargeId", r.param("chargeId"))
                    .put("connectorId", "1").put("elockstate", c.elockstate).put("ctime", String.valueOf(api.minutes(c))).put("price", price));
        });
        // The charger server's login with an app account ("shineLogin"): a token for the session.
        server.route("/ocpp/user", r -> {
            VendorServer.Account account = server.accounts.get(r.param("userId"));
            if (account == null || !LoginApi.passwordMatches(account, r.param("password"))) return SmartHomeApi.code(1, "Wrong user name or password");
            return new JSONObject().put("code", 0).put("token", java.util.UUID.randomUUID().toString()).toString();
        });
        // The charger asked to open its hotspot (AP mode) for a local setup.
        server.route("/ocpp/user/appMode", r -> SmartHomeApi.code(0, "ok"));
        server.route("/ocpp/api/configInfo", r -> SmartHomeApi.code(0, api.charger(r).params));
        server.route("/ocpp/api/config", r -> {
            Charger c = api.charger(r);
            for (String key : r.json.keySet()) {
                if (key.equals("chargeId") || key.equals("userId") || key.equals("lan")) continue;
                c.params.put(key, r.json.get(key));
                if (key.equals("name")) c.info.put("name", r.json.get(key));
            }
            return SmartHomeApi.code(0, "ok");
        });
        server.route("/ocpp/api/", r -> {
            Charger c = api.charger(r);
            api.commands.add(r.param("cmd"));
            if ("unlock".equals(r.param("cmd")) && c != null) c.elockstate = "unlocked";
            if ("addCharge".equals(r.param("cmd")) && c == null) api.add(r.param("chargeId"), r.param("chargeId"));
            // Not configured over the app yet: these settings ask for the charger's password.
            if ("noConfig".equals(r.param("cmd"))) {
                return SmartHomeApi.code(0, new JSONObject().put("sfield", new JSONArray().put("G_ChargerMode").put("G_MaxCurrent"))
                        .put("configWord", ""));
            }
            if ("ReserveRecordList".equals(r.param("cmd"))) return SmartHomeApi.code(0, new JSONArray(c.reservations));
            if ("chargeData".equals(r.param("cmd"))) return SmartHomeApi.code(0, api.chargeData(c, r.param("timeType"), r.param("time")));
            if ("getChargeRecordUserId".equals(r.param("cmd"))) {
                JSONArray users = new JSONArray();
                for (JSONObject record : c.records) {
                    if (!users.toString().contains("\"" + record.optString("userId") + "\"")) {
                        users.put(new JSONObject().put("userId", record.optString("userId")));
                    }
                }
                return new JSONObject().put("code", 0).put("date2", users).toString();
            }
            return SmartHomeApi.code(0, "ok");
        });
        server.route("/ocpp/cmd/", r -> {
            Charger c = api.charger(r);
            String action = r.param("action");
            api.commands.add(action);
            if ("remoteStartTransaction".equals(action)) {
                c.status = "Charging";
                c.transactionId++;
                c.startedAt = System.currentTimeMillis();
                c.cKey = r.param("cKey");
                c.cValue = r.param("cValue");
            } else if ("remoteStopTransaction".equals(action)) {
                // Only the running session's transaction stops.
                if (!String.valueOf(c.transactionId).equals(r.param("transactionId"))) {
                    return new JSONObject().put("type", 1).put("data", "No such transaction").toString();
                }
                // The session ends: its figures become a record.
                c.status = "Finishing";
                java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
                long now = System.currentTimeMillis();
                c.records.add(0, new JSONObject().put("chargeId", r.param("chargeId")).put("name", c.info.optString("name"))
                        .put("connectorId", 1).put("cost", c.energy * api.price(c)).put("energy", c.energy).put("ctime", now - c.startedAt)
                        .put("symbol", c.info.optString("symbol")).put("userId", r.param("userId"))
                        .put("chargemodeText", MODE_TEXTS.getOrDefault(c.mode.optString("mode"), c.mode.optString("mode"))).put("pvEnergy", "0")
                        .put("starttime", time.format(new java.util.Date(c.startedAt))).put("endtime", time.format(new java.util.Date(now))));
            } else if ("ReserveNow".equals(action)) {
                // The gun holds one reservation: a new one (the preset screen's edit too) replaces it.
                api.cancel(c, null);
                c.status = "Reserved";
                c.reservations.add(0, new JSONObject().put("reservationId", String.valueOf(c.reservations.size() + 1))
                        .put("connectorId", r.param("connectorId")).put("expiryDate", r.param("expiryDate"))
                        .put("loopType", r.json.optInt("loopType")).put("loopValue", r.param("loopValue"))
                        .put("cKey", r.param("cKey")).put("cValue", r.param("cValue")).put("cValue2", r.param("cValue"))
                        .put("rate", c.info.getJSONArray("priceConf").getJSONObject(0).getDouble("price"))
                        .put("symbol", c.info.optString("symbol")).put("status", "Accepted"));
            }
            return new JSONObject().put("type", 0).put("data", "Command sent").toString();
        });
        // The summary of the charger's last session.
        server.route("/ocpp/api/isFinishCharge", r -> {
            Charger c = api.charger(r);
            if (c == null || c.records.isEmpty()) return SmartHomeApi.code(0, new JSONObject().put("isShow", false));
            JSONObject last = c.records.get(0);
            return SmartHomeApi.code(0, new JSONObject().put("isShow", true).put("symbol", c.info.optString("symbol"))
                    .put("cost", String.format(java.util.Locale.US, "%.2f", last.optDouble("cost"))).put("rate", String.valueOf(api.price(c)))
                    .put("ctime", String.valueOf(last.optLong("ctime") / 60000)).put("energy", String.valueOf(last.optDouble("energy"))));
        });
        server.route("/ocpp/api/isPopUpWindow", r -> SmartHomeApi.code(0, new JSONObject().put("isPopUpWindow", 1)));
        server.route("/ocpp/meterInfo", r -> SmartHomeApi.code(1, "no meter"));
        server.route("/ocpp/api/chargeRecord", r -> {
            JSONArray users = r.json == null ? null : r.json.optJSONArray("userList");
            JSONArray page = new JSONArray();
            if ("1".equals(r.param("page"))) {
                for (JSONObject record : api.charger(r).records) {
                    if (users == null || users.toString().contains("\"" + record.optString("userId") + "\"")) page.put(record);
                }
            }
            return SmartHomeApi.code(0, page);
        });
        server.route("/ocpp/api/ReserveNow", r -> SmartHomeApi.code(0, api.inForce(api.charger(r))));
        // The app only cancels here (ctype 2); the cancelled reservation stays in the records.
        server.route("/ocpp/api/updateReserve", r -> {
            Charger c = api.charger(r);
            if (!"2".equals(r.param("ctype"))) return SmartHomeApi.code(1, "Unknown change");
            api.cancel(c, r.param("reservationId"));
            if ("Reserved".equals(c.status) && api.inForce(c).length() == 0) c.status = "Available";
            return SmartHomeApi.code(0, "Cancelled");
        });
        server.route("/ocpp/api/getRfidListForApp", r -> SmartHomeApi.code(0, new JSONArray(api.charger(r).cards)));
        server.route("/ocpp/api/bindRfidForApp", r -> {
            // A card bound from the app is a user card (ISO 14443), usable at once, with no balance.
            api.charger(r).cards.add(new JSONObject().put("rfid", r.param("rfid")).put("rfidType", "iso4443").put("status", "Accepted")
                    .put("nickName", "").put("price", 0));
            return SmartHomeApi.code(0, "Bound");
        });
        server.route("/ocpp/api/RelieveRfidBindRelate", r -> {
            api.charger(r).cards.removeIf(card -> card.optString("rfid").equals(r.param("rfid")));
            return SmartHomeApi.code(0, "Unbound");
        });
        server.route("/ocpp/api/timeZoneList2", r -> {
            JSONArray zones = new JSONArray();
            for (int h = -12; h <= 14; h++) zones.put(new JSONObject().put("name", String.format("UTC%+d", h)).put("zone", String.format("UTC%+d", h)));
            return SmartHomeApi.code(0, zones);
        });
        // The energy tab reminds of the first charger whose daylight-saving period is not set.
        server.route("/ocpp/api/isFinishDST", r -> {
            for (Charger c : api.chargers.values()) {
                String dst = c.params.optString("G_DaylightSavingTime");
                if (dst.isEmpty() || dst.equals("00-00&00-00")) {
                    return SmartHomeApi.code(0, new JSONObject().put("isPopUpWindow", 0).put("chargeId", c.info.getString("chargeId")));
                }
            }
            return SmartHomeApi.code(0, new JSONObject().put("isPopUpWindow", 1));
        });
        // Top-up of a card's balance: a payment, never made here.
        server.route("/ocpp/api/addRfidPrice", r -> SmartHomeApi.code(1, "Payment not completed"));
        return api;
    }

    /** Adds a charger ("AC", one gun, euro rate 0.3 a kWh all day). */
    public Charger add(String chargeId, String name) throws Exception {
        Charger c = new Charger();
        c.info.put("chargeId", chargeId).put("name", name).put("model", "AC").put("vendor", "Vendor").put("type", 0)
                .put("symbol", "€").put("connectors", 1)
                .put("priceConf", new JSONArray().put(new JSONObject().put("timeX", "00:00-24:00").put("price", "0.3").put("symbol", "€")));
        c.params.put("chargeId", chargeId).put("name", name).put("country", "Netherlands").put("G_ChargerMode", "1")
                .put("G_RFEnable", "0").put("G_PowerMeterType", "Internal").put("G_ExternalSamplingCurWring", 0)
                .put("sysTimeZone", "UTC+1").put("version", "1.0.3").put("isSupportLoadBalancing", false)
                .put("isSupportLowRateMode", false).put("supportPL", false).put("supportRF", false).put("groManagerDeviceSn", false);
        c.mode.put("mode", "fast").put("boost", "1").put("boostType", "smart").put("config", "").put("G_PeriodTime", "");
        chargers.put(chargeId, c);
        return c;
    }

    /**
     * Energy (kWh) and cost of the finished sessions by start day ("t") of the month "time"
     * (timeType 0), by month of its year (1) or by year (2).
     */
    JSONArray chargeData(Charger c, String timeType, String time) throws Exception {
        Map<Integer, double[]> sums = new java.util.TreeMap<>();
        String period = "0".equals(timeType) ? time.substring(0, 7) : time.substring(0, 4);
        int points = "0".equals(timeType) ? java.time.YearMonth.parse(period).lengthOfMonth() : "1".equals(timeType) ? 12 : 0;
        for (int t = 1; t <= points; t++) sums.put(t, new double[2]);
        for (JSONObject record : c.records) {
            String start = record.optString("starttime");
            if (!"2".equals(timeType) && !start.startsWith(period)) continue;
            String t = "0".equals(timeType) ? start.substring(8, 10) : "1".equals(timeType) ? start.substring(5, 7) : start.substring(0, 4);
            double[] sum = sums.computeIfAbsent(Integer.parseInt(t), k -> new double[2]);
            sum[0] += record.optDouble("energy");
            sum[1] += record.optDouble("cost");
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<Integer, double[]> e : sums.entrySet()) {
            data.put(new JSONObject().put("t", e.getKey()).put("energy", e.getValue()[0]).put("cost", e.getValue()[1]));
        }
        return data;
    }

    /** The reservations not cancelled. */
    JSONArray inForce(Charger c) {
        JSONArray list = new JSONArray();
        for (JSONObject res : c.reservations) if ("Accepted".equals(res.optString("status"))) list.put(res);
        return list;
    }

    /** Cancels the reservation in force with this id (any, for a null id): it stays listed as cancelled. */
    void cancel(Charger c, String reservationId) throws Exception {
        for (JSONObject res : c.reservations) {
            if ("Accepted".equals(res.optString("status")) && (reservationId == null || reservationId.equals(res.optString("reservationId")))) {
                res.put("status", "Cancelled").put("user_status", "2");
            }
        }
    }

    Charger charger(VendorServer.Request r) {
        String id = r.param("chargeId");
        if (id.isEmpty()) id = r.param("sn");
        return chargers.get(id);
    }

    /** The gun: while charging, the session's energy, its cost at the charger's rate and its minutes. */
    JSONObject gun(Charger c) throws Exception {
        boolean charging = "Charging".equals(c.status);
        return new JSONObject().put("status", c.status).put("connectorId", "1").put("elockstate", c.elockstate)
                .put("transactionId", String.valueOf(c.transactionId)).put("rate", String.valueOf(price(c)))
                .put("energy", charging ? String.valueOf(c.energy) : "0").put("cost", charging ? String.format(java.util.Locale.US, "%.2f", c.energy * price(c)) : "0")
                .put("ctime", String.valueOf(minutes(c)))
                .put("current", charging ? "16" : "0").put("voltage", "230").put("cKey", c.cKey).put("cValue", c.cValue);
    }

    /** The charger's rate a kWh (its first price period). */
    double price(Charger c) throws Exception {
        return c.info.getJSONArray("priceConf").getJSONObject(0).getDouble("price");
    }

    /** Minutes of the running session. */
    long minutes(Charger c) {
        return "Charging".equals(c.status) ? (System.currentTimeMillis() - c.startedAt) / 60000 : 0;
    }
}
