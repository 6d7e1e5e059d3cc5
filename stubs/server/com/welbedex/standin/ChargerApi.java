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
        public String mode = "normal";
        /** The charger's setting parameters (configInfo), changed by config. */
        public final JSONObject params = new JSONObject();
        public final List<JSONObject> cards = new ArrayList<>();
        /** Reservations, newest first; the cancelled ones stay listed (the records show them). */
        public final List<JSONObject> reservations = new ArrayList<>();
        /** Finished sessions, newest first. */
        public final List<JSONObject> records = new ArrayList<>();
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
            if ("update".equals(r.param("cmd"))) c.mode = r.param("mode");
            return SmartHomeApi.code(0, new JSONObject().put("mode", c.mode).put("chargeId", r.param("chargeId"))
                    .put("connectorId", "1").put("elockstate", c.elockstate).put("boost", "1").put("boostType", "smart")
                    .put("config", "").put("ctime", "0").put("G_PeriodTime", "").put("price", new JSONArray()));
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
                c.cKey = r.param("cKey");
                c.cValue = r.param("cValue");
            } else if ("remoteStopTransaction".equals(action)) {
                c.status = "Finishing";
                c.records.add(0, new JSONObject().put("chargeId", r.param("chargeId")).put("name", c.info.optString("name"))
                        .put("connectorId", 1).put("cost", 3.3).put("energy", 11.0).put("ctime", 5700000L)
                        .put("userId", r.param("userId")).put("chargemodeText", "Fast").put("pvEnergy", "0")
                        .put("starttime", "2026-12-15 08:00:00").put("endtime", "2026-12-15 09:35:00"));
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
        server.route("/ocpp/api/isFinishCharge", r -> SmartHomeApi.code(0, new JSONObject().put("isShow", true)
                .put("symbol", "€").put("cost", "3.30").put("rate", "0.3").put("ctime", "95").put("energy", "11.0")));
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
            api.charger(r).cards.add(new JSONObject().put("rfid", r.param("rfid")).put("rfidType", "1").put("status", "1")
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
        chargers.put(chargeId, c);
        return c;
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

    JSONObject gun(Charger c) throws Exception {
        boolean charging = "Charging".equals(c.status);
        return new JSONObject().put("status", c.status).put("connectorId", "1").put("elockstate", c.elockstate)
                .put("transactionId", String.valueOf(c.transactionId)).put("rate", "0.3")
                .put("energy", charging ? "7.5" : "0").put("cost", charging ? "2.25" : "0").put("ctime", charging ? "62" : "0")
                .put("current", charging ? "16" : "0").put("voltage", "230").put("cKey", c.cKey).put("cValue", c.cValue);
    }
}
