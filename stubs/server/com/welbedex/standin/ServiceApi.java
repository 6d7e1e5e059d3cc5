package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the service part of the vendor's API (end-user server and OSS): the message center
 * (messages by kind, read state, the switches of the kinds, login records), the pop-ups the server
 * pushes after login, the service tab's banners, support questions (tickets) and common questions,
 * the end user's work orders (the OSS work orders of {@link OssApi} that the user asked for) and
 * their rating, warranty of the plant devices, the info-center lists (manuals, videos, services),
 * the online-service, AI and partner pages. State in memory; a test adds messages, pop-ups and
 * questions through the public lists.
 */
public class ServiceApi {
    private static final String SERVICE_API = "/newTwoServiceAPI.do?op=";
    private static final String API_V3 = "/api/v3/";
    /** Common questions: id, title, content. */
    private static final String[][] USUAL = {{"1", "Why is my inverter offline?", "<p>Check the datalogger's Wi-Fi connection.</p>"},
            {"2", "How do I reset the datalogger?", "<p>Hold the key for 5 s.</p>"}};
    /** Message kinds of the end-user server ("1".."8": account, device, recharge, fault, service, notice, report, news). */
    private static final String[] ENABLES = {"accountEnable", "deviceEnable", "rechargeEnable", "faultEnable",
            "serviceEnable", "noticeEnable", "reportEnable", "newsEnable"};
    final VendorServer server;
    /** Messages by account: {id, type, titleCN, titleEN, contentCN, contentEN, time, isRead, remarks}. */
    public final Map<String, List<JSONObject>> messages = new HashMap<>();
    /** The kinds switched off, by account ("deviceEnable" ...). */
    public final Map<String, List<String>> switchedOff = new HashMap<>();
    /** Pop-ups of getServerMessage, in the shapes the app parses ({type:"3", notReadNums:...}). */
    public final List<JSONObject> pushMessages = new ArrayList<>();
    /** Support questions: {id, userId, accountName, title, content, questionType, deviceSerialNum, status, lastTime, replyList}. */
    public final List<JSONObject> questions = new ArrayList<>();
    /** Warranty end of the plant devices, by serial number (others end 2033-05-01). */
    public final Map<String, String> warrantyEnds = new HashMap<>();
    /** WeChat promotion counters (freq_1 ...). */
    public final Map<String, Integer> weChatCounts = new HashMap<>();
    /** The partner's service page (none: the entrance stays hidden). */
    public String sunterraUrl = "";
    /** The logins of the accounts, newest first: {loginTime, ip, address, phoneModel} (LoginApi). */
    public final Map<String, List<JSONObject>> logins = new HashMap<>();
    /** Accounts that stopped the battery under-voltage reminder. */
    public final List<String> batteryRemindStopped = new ArrayList<>();
    private int nextId = 1;

    ServiceApi(VendorServer server) {
        this.server = server;
    }

    static ServiceApi register(VendorServer s) {
        ServiceApi api = new ServiceApi(s);
        // message center
        s.sessionRoute(SERVICE_API + "getMsgEnableList", api::enableList);
        s.sessionRoute(API_V3 + "customer/getMsgEnableList", api::enableList);
        s.sessionRoute(SERVICE_API + "updateMsgEnableList", api::updateEnableList);
        s.sessionRoute(API_V3 + "customer/updateMsgEnableList", api::updateEnableList);
        s.sessionRoute(SERVICE_API + "getUserMessageListByAccountName", api::messageList);
        s.sessionRoute(API_V3 + "login/getUserMessageListByAccountName", api::messageList);
        s.sessionRoute(SERVICE_API + "updateUserMessageByAccountName", api::readMessage);
        s.sessionRoute(API_V3 + "login/updateUserMessageByAccountName", api::readMessage);
        s.sessionRoute(API_V3 + "login/getUserMessageByOnlyCode", api::messageByCode);
        s.sessionRoute(SERVICE_API + "getLoginRecordList", api::loginRecords);
        s.sessionRoute(SERVICE_API + "getFaultMessageInfo", api::faultInfo);
        // pop-ups after login
        s.sessionRoute("/newLoginAPI.do?op=getServerMessage", r -> VendorServer.result(1, new JSONArray(api.pushMessages), ""));
        s.sessionRoute(API_V3 + "customer/getServerMessage", r -> VendorServer.result(1, new JSONArray(api.pushMessages), ""));
        s.sessionRoute(SERVICE_API + "stopBatteryRemind", r -> {
            api.batteryRemindStopped.add(r.account.userName);
            api.pushMessages.removeIf(m -> "12".equals(m.optString("type")));
            return VendorServer.result(1, null, "");
        });
        s.route(SERVICE_API + "saveWeChatCount", r -> {
            api.weChatCounts.merge(r.param("freq"), 1, Integer::sum);
            return VendorServer.result(1, null, "");
        });
        s.sessionRoute(SERVICE_API + "saveGoodsCommentsPush", r -> {
            r.account.agentScore = r.param("agentScore");
            r.account.workerScore = r.param("workerScore");
            return VendorServer.result(1, null, "");
        });
        // service tab
        s.route("/newPlantAPI.do?op=getAdvertisingList", r -> new JSONArray()
                .put(new JSONObject().put("name", "ad/service.png").put("url", "http://" + r.host + "/ad/service.html"))
                .put(new JSONObject().put("name", "ad/warranty.png")).toString());
        s.sessionRoute("/newLoginAPI.do?op=getChatOnlineUrl", r -> VendorServer.result(1,
                new JSONObject().put("webUrl", "http://" + r.host + "/chat.html?lang=" + r.param("chatLang")), ""));
        s.sessionRoute("/newLoginAPI.do?op=getAiChatUrl", r -> VendorServer.result(0, "", "AI assistant not offered"));
        s.sessionRoute("/userCommomApi/getSunterraUrl", r -> api.sunterraUrl.isEmpty() ? VendorServer.result(0, null, "")
                : VendorServer.result(1, new JSONObject().put("url", api.sunterraUrl), ""));
        // questions
        s.sessionRoute(API_V3 + "customer/questionListCus", api::questionList);
        s.sessionRoute(API_V3 + "customer/questionDeleteCus", api::deleteQuestion);
        s.sessionRoute("/questionAPI.do?op=addCustomerQuestion", api::addQuestion);
        s.sessionRoute("/questionAPI.do?op=getQuestionInfoDetail", r -> {
            JSONObject q = api.question(r);
            return q == null ? VendorServer.result(0, null, "Question does not exist") : VendorServer.result(1, q, "");
        });
        s.sessionRoute("/questionAPI.do?op=replyMessage", api::reply);
        s.sessionRoute("/questionAPI.do?op=solveQuestion", api::solve);
        // common questions: the list and one question, as MixRiZhiActivity reads them ({id, title, content})
        s.route("/questionAPI.do?op=getUsualQuestionList", r -> {
            JSONArray list = new JSONArray();
            for (String[] q : USUAL) list.put(new JSONObject().put("id", q[0]).put("title", q[1]).put("content", q[2]));
            return list.toString();
        });
        s.route("/questionAPI.do?op=getUsualQuestionInfo", r -> {
            for (String[] q : USUAL) if (q[0].equals(r.param("id"))) return new JSONObject().put("id", q[0]).put("title", q[1]).put("content", q[2]).toString();
            return new JSONObject().toString();
        });
        // work orders of the end user
        s.sessionRoute(API_V3 + "workOrder/serverWorkOrderPage", api::orderPage);
        s.sessionRoute(API_V3 + "workOrder/serverWorkOrderDetails", r -> {
            JSONObject o = api.order(r.param("workId"));
            return o == null ? VendorServer.result(0, null, "Work order does not exist") : VendorServer.result(1, o, "");
        });
        s.sessionRoute(API_V3 + "workOrder/saveAppOrderEvaluation", api::rateOrder);
        // warranty
        s.sessionRoute(SERVICE_API + "getAllQualityByDeviceSnsCounts", api::warrantyCounts);
        s.sessionRoute(SERVICE_API + "getQualityExpireList", api::warrantyList);
        // info center
        s.route("/newProductAPI.do?op=getProductParamUrl", r -> VendorServer.result(1, "http://" + r.host + "/products.html", ""));
        s.route("/newProductAPI.do?op=getProductList", r -> VendorServer.result(1, new JSONArray()
                .put(link(r, "MIN 2500-6000TL-X", "manual/min.html")).put(link(r, "SPH 3000-6000", "manual/sph.html")), ""));
        s.route("/newVideoAPI.do?op=getVideoDirList", r -> VendorServer.result(1, new JSONArray()
                .put(link(r, "Installation", "").put("id", "1")).put(link(r, "App guide", "").put("id", "2")), ""));
        s.route("/newVideoAPI.do?op=getVideoInfoList", r -> VendorServer.result(1, new JSONArray()
                .put(link(r, "Video " + r.param("dirId") + "-1", "video/" + r.param("dirId") + "-1.mp4")), ""));
        s.route("/newExtensionAPI.do?op=getExtensionList", r -> VendorServer.result(1, new JSONArray()
                .put(link(r, "Extended warranty", "extension/warranty.html")), ""));
        return api;
    }

    private static JSONObject link(VendorServer.Request r, String name, String path) throws Exception {
        return new JSONObject().put("name", name).put("url", path.isEmpty() ? "" : "http://" + r.host + "/" + path);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---- messages ------------------------------------------------------------------------------

    /** A message of the account: kind "1".."8". */
    public JSONObject addMessage(String account, String type, String title, String content) throws Exception {
        JSONObject m = new JSONObject().put("id", String.valueOf(nextId++)).put("type", type).put("titleCN", title)
                .put("titleEN", title).put("contentCN", content).put("contentEN", content).put("time", now())
                .put("isRead", "0").put("remarks", "");
        messages.computeIfAbsent(account, k -> new ArrayList<>()).add(0, m);
        return m;
    }

    private static String user(VendorServer.Request r) {
        return r.param("accountName").isEmpty() ? r.param("jobId") : r.param("accountName");
    }

    String enableList(VendorServer.Request r) throws Exception {
        List<String> off = switchedOff.getOrDefault(user(r), new ArrayList<>());
        JSONObject obj = new JSONObject().put("id", "1");
        for (String key : ENABLES) obj.put(key, off.contains(key) ? "0" : "1");
        return VendorServer.result(1, obj, "");
    }

    String updateEnableList(VendorServer.Request r) throws Exception {
        List<String> off = new ArrayList<>();
        for (String key : ENABLES) {
            if (!r.param(key).matches("[01]")) return VendorServer.result(0, null, "Parameter error");
            if ("0".equals(r.param(key))) off.add(key);
        }
        switchedOff.put(user(r), off);
        return VendorServer.result(1, null, "");
    }

    /** Per kind: unread count, newest time and the messages (none for a kind switched off). */
    String messageList(VendorServer.Request r) throws Exception {
        List<String> off = switchedOff.getOrDefault(user(r), new ArrayList<>());
        JSONObject obj = new JSONObject();
        for (int kind = 1; kind <= ENABLES.length; kind++) {
            JSONArray list = new JSONArray();
            int unread = 0;
            if (!off.contains(ENABLES[kind - 1])) {
                for (JSONObject m : messages.getOrDefault(user(r), new ArrayList<>())) {
                    if (!m.getString("type").equals(String.valueOf(kind))) continue;
                    list.put(m);
                    if ("0".equals(m.getString("isRead"))) unread++;
                }
            }
            obj.put(String.valueOf(kind), new JSONObject().put("isReadCount", unread).put("msgList", list)
                    .put("newestTime", list.length() > 0 ? list.getJSONObject(0).getString("time") : ""));
        }
        return VendorServer.result(1, obj, "");
    }

    /** Marks one message read, or (id "0") every message of the kind. */
    String readMessage(VendorServer.Request r) throws Exception {
        boolean found = false;
        for (JSONObject m : messages.getOrDefault(user(r), new ArrayList<>())) {
            if (m.getString("id").equals(r.param("id")) || ("0".equals(r.param("id")) && m.getString("type").equals(r.param("type")))) {
                m.put("isRead", "1");
                found = true;
            }
        }
        return found ? VendorServer.result(1, null, "") : VendorServer.result(0, null, "Message does not exist");
    }

    String messageByCode(VendorServer.Request r) throws Exception {
        for (List<JSONObject> list : messages.values()) {
            for (JSONObject m : list) if (m.getString("id").equals(r.param("onlyCode"))) return VendorServer.result(1, m, "");
        }
        return VendorServer.result(0, null, "Message does not exist");
    }

    String loginRecords(VendorServer.Request r) throws Exception {
        return VendorServer.result(1, new JSONArray(logins.getOrDefault(r.param("accountName"), new ArrayList<>())), "");
    }

    /** The event a fault message refers to (its remarks: the event's id), with the plant, as the event detail reads it. */
    String faultInfo(VendorServer.Request r) throws Exception {
        for (VendorServer.Plant p : r.account.plants) {
            for (JSONObject e : server.plants.events.getOrDefault(p.id, new ArrayList<>())) {
                if (!e.optString("id").equals(r.param("remarks"))) continue;
                JSONObject d = server.plants.info(r.account, p.id);
                return VendorServer.result(1, new JSONObject(e.toString()).put("plantName", p.name)
                        .put("plantAddress", d.optString("plantAddress")).put("country", d.optString("country")).put("city", d.optString("city"))
                        .put("plant_lat", d.optString("plant_lat")).put("plant_lng", d.optString("plant_lng")), "");
            }
        }
        return VendorServer.result(0, null, "Event does not exist");
    }

    // ---- questions -----------------------------------------------------------------------------

    private JSONObject question(VendorServer.Request r) throws Exception {
        for (JSONObject q : questions) if (String.valueOf(q.getInt("id")).equals(r.param("questionId"))) return q;
        return null;
    }

    String questionList(VendorServer.Request r) throws Exception {
        JSONArray datas = new JSONArray();
        for (int i = questions.size() - 1; i >= 0; i--) {
            if (questions.get(i).getString("accountName").equals(r.param("userName"))) datas.put(questions.get(i));
        }
        return VendorServer.result(1, new JSONObject().put("datas", datas), "");
    }

    String addQuestion(VendorServer.Request r) throws Exception {
        Map<String, String> form = PlantApi.form(r);
        String title = form.getOrDefault("title", "").trim();
        String content = form.getOrDefault("content", "").trim();
        if (title.isEmpty() || content.isEmpty()) return VendorServer.result(0, null, "Title and content are needed");
        questions.add(new JSONObject().put("id", nextId++).put("userId", r.account.id).put("accountName", r.account.userName)
                .put("title", title).put("content", content).put("questionType", Integer.parseInt(form.getOrDefault("questionType", "6")))
                .put("deviceSerialNum", form.getOrDefault("serialNum", "")).put("status", 0).put("lastTime", now())
                .put("replyList", new JSONArray()));
        return VendorServer.result(1, null, "");
    }

    String deleteQuestion(VendorServer.Request r) throws Exception {
        boolean removed = questions.removeIf(q -> String.valueOf(q.optInt("id")).equals(r.param("questionId"))
                && String.valueOf(q.optInt("userId")).equals(r.param("userId")));
        return removed ? VendorServer.result(1, null, "") : VendorServer.result(0, null, "Question does not exist");
    }

    /** The user's reply goes first in the conversation; an open question is then being handled. */
    String reply(VendorServer.Request r) throws Exception {
        JSONObject q = question(r);
        if (q == null || q.getInt("status") == 4) return VendorServer.result(0, null, "The question is closed");
        if (r.param("message").trim().isEmpty()) return VendorServer.result(0, null, "Empty reply");
        JSONArray replies = new JSONArray().put(new JSONObject().put("isAdmin", 0).put("accountName", r.account.userName)
                .put("message", r.param("message")).put("time", now()).put("attachment", ""));
        for (int i = 0; i < q.getJSONArray("replyList").length(); i++) replies.put(q.getJSONArray("replyList").get(i));
        q.put("replyList", replies).put("status", 1).put("lastTime", now());
        return VendorServer.result(1, null, "");
    }

    String solve(VendorServer.Request r) throws Exception {
        JSONObject q = question(r);
        if (q == null) return VendorServer.result(0, null, "Question does not exist");
        q.put("status", 4).put("lastTime", now());
        return VendorServer.result(1, null, "");
    }

    // ---- work orders ---------------------------------------------------------------------------

    private JSONObject order(String id) {
        try {
            return server.oss.orders.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The orders the user asked for (jobId) or that are for the user (accountName), by status (-1 all), 10 a page. */
    String orderPage(VendorServer.Request r) throws Exception {
        String name = r.param("serverName");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : server.oss.orders.values()) {
            if (!name.equals(o.optString("jobId")) && !name.equals(o.optString("accountName"))) continue;
            if (!"-1".equals(r.param("status")) && !r.param("status").equals(String.valueOf(o.getInt("status")))) continue;
            if (!o.optString("title").toLowerCase().contains(r.param("title").toLowerCase())) continue;
            found.add(o);
        }
        found.sort((a, b) -> b.optInt("id") - a.optInt("id"));
        int page = Math.max(1, Integer.parseInt(r.param("page")));
        JSONArray datas = new JSONArray();
        for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) datas.put(found.get(i));
        JSONObject pager = new JSONObject().put("offset", page).put("pages", Math.max(1, (found.size() + 9) / 10))
                .put("total", found.size()).put("datas", datas);
        return VendorServer.result(1, new JSONObject().put("pager", pager), "");
    }

    /** A completed order is rated 1..5 with a proposal (OssApi's evaluation reads it). */
    String rateOrder(VendorServer.Request r) throws Exception {
        JSONObject o = order(r.param("workOrderId"));
        if (o == null || o.getInt("status") != 5) return VendorServer.result(0, null, "Only a completed work order can be rated");
        int score = Integer.parseInt(r.param("score"));
        if (score < 1 || score > 5) return VendorServer.result(0, null, "Score out of range");
        o.put("score", score).put("proposal", r.param("proposal"));
        return VendorServer.result(1, null, "");
    }

    // ---- warranty ------------------------------------------------------------------------------

    private List<JSONObject> warranty(VendorServer.Account account) throws Exception {
        List<JSONObject> devices = new ArrayList<>();
        String today = now().substring(0, 10);
        for (VendorServer.Plant p : account.plants) {
            for (Map<String, String> d : p.devices) {
                String end = warrantyEnds.getOrDefault(d.get("deviceSn"), "2033-05-01");
                devices.add(new JSONObject().put("deviceSn", d.get("deviceSn")).put("model", d.getOrDefault("model", d.get("deviceType")))
                        .put("plantName", p.name).put("deliveryTime", "2023-05-01").put("outTime", end)
                        .put("expire", end.compareTo(today) < 0));
            }
        }
        return devices;
    }

    String warrantyCounts(VendorServer.Request r) throws Exception {
        int all = 0, expired = 0;
        for (JSONObject d : warranty(r.account)) {
            all++;
            if (d.getBoolean("expire")) expired++;
        }
        return VendorServer.result(1, new JSONObject().put("all", all).put("unexpired", all - expired).put("expire", expired), "");
    }

    /** type 0 all, 1 in warranty, 2 expired; order 1 earliest end first, 0 latest first; 10 a page from page 0. */
    String warrantyList(VendorServer.Request r) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : warranty(r.account)) {
            boolean expired = d.getBoolean("expire");
            if (("1".equals(r.param("type")) && expired) || ("2".equals(r.param("type")) && !expired)) continue;
            if (!r.param("deviceSn").isEmpty() && !r.param("deviceSn").equals(d.getString("deviceSn"))) continue;
            found.add(d);
        }
        found.sort((a, b) -> ("0".equals(r.param("order")) ? -1 : 1) * a.optString("outTime").compareTo(b.optString("outTime")));
        int page = Integer.parseInt(r.param("pageNum"));
        JSONArray datas = new JSONArray();
        for (int i = page * 10; i < Math.min(found.size(), page * 10 + 10); i++) datas.put(found.get(i));
        return VendorServer.result(1, datas, "");
    }
}
