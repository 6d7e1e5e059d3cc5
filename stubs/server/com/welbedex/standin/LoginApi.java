package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the login part of the vendor's API: the OSS login (which tells the app its end-user
 * server), the end-user server login, the login country list and the push-token calls.
 */
class LoginApi {

    static void register(VendorServer server) {
        server.route("/api/v3/login/userLogin", request -> ossLogin(server, request));
        server.route("/api/v3/login/getLoginCountryList", request -> countryList(request));
        server.sessionRoute("/api/v3/login/loginOssSaveDeviceTokenByPhone", request -> {
            request.account.pushToken = request.param("googleDeviceToken");
            return VendorServer.result(1, null, "");
        });
        server.route("/api/v3/login/logoutDelDeviceTokenByPhone", request -> {
            for (VendorServer.Account a : server.accounts.values()) if (a.pushToken.equals(request.param("deviceToken"))) a.pushToken = "";
            return VendorServer.result(1, null, "");
        });
        server.sessionRoute("/api/v3/login/phoneValidate", request -> request.account.phone.equals(request.param("phone"))
                ? VendorServer.result(1, new JSONObject().put("validate", server.account.send(request.account.phone)), "") : VendorServer.result(0, null, "Wrong phone number"));
        server.route("/newTwoLoginAPIV2.do", request -> serverLogin(server, request));
        server.route("/newTwoLoginAPI.do", request -> serverLogin(server, request));
        server.sessionRoute("/newTwoServiceAPI.do?op=getGoodsCommentsPush", request -> installerScore(request));
        server.route("/newForgetAPI.do?op=sendResetEmailByAccount", request -> resetEmail(server, request));
    }

    /** Forgotten password: the reset email goes to the account's address. */
    static String resetEmail(VendorServer server, VendorServer.Request request) throws Exception {
        VendorServer.Account account = server.accounts.get(request.param("accountName"));
        if (account == null || account.email.isEmpty()) {
            return VendorServer.result(0, null, "User does not exist");
        }
        return VendorServer.result(1, null, "A reset email was sent to " + account.email);
    }

    /** The user's scores of the installer; result "1" while the user has an installer to score. */
    static String installerScore(VendorServer.Request request) throws Exception {
        VendorServer.Account account = request.account;
        JSONObject obj = new JSONObject().put("agentScore", account.agentScore).put("workerScore", account.workerScore);
        return new JSONObject().put("result", account.plants.isEmpty() ? "0" : "1").put("obj", obj).toString();
    }

    /** Countries of the login screen: this stand-in is the OSS server of every one of them. */
    static String countryList(VendorServer.Request request) throws Exception {
        JSONArray countries = new JSONArray();
        for (String country : new String[]{"China", "Netherlands", "Germany", "Australia", "UnitedStates"}) {
            countries.put(country);
        }
        JSONObject relation = new JSONObject().put(request.host, countries);
        JSONObject obj = new JSONObject();
        obj.put("countryList", countries);
        obj.put("serverUrlRelationCountry", relation);
        obj.put("myGroServerUrlRelationCountry", relation);
        return VendorServer.result(1, obj, "");
    }

    /**
     * OSS login. An OSS user gets userType 1 and its user, role and permissions; an end user gets
     * userType 0 and the end-user server that holds the account (this stand-in), whose login then
     * checks the password. A failure names this server as the only one to try.
     */
    static String ossLogin(VendorServer server, VendorServer.Request request) throws Exception {
        VendorServer.Account account = server.accounts.get(request.param("userName"));
        JSONObject obj = new JSONObject();
        obj.put("ossServerUrl2", request.host);
        obj.put("userServerUrl", request.host);
        if (account == null) {
            return VendorServer.result(3, obj, "User does not exist");
        }
        if (account.userType == 0) {
            obj.put("userType", 0);
            return VendorServer.result(1, obj, "");
        }
        if (!passwordMatches(account, request.param("password"))) {
            return VendorServer.result(5, obj, "Password error");
        }
        server.login(request, account);
        JSONObject user = new JSONObject();
        user.put("id", account.id);
        user.put("jobId", account.userName);
        user.put("name", account.userName);
        user.put("role", account.role);
        user.put("company", account.company);
        user.put("phone", account.phone);
        user.put("email", account.email);
        user.put("checkUpdate", account.checkUpdate);
        user.put("code", account.agentCode);
        user.put("creatDateText", account.createDate);
        user.put("logPath", server.oss.photos.getOrDefault(account.userName, ""));
        JSONObject serverEntry = new JSONObject();
        serverEntry.put("id", 1);
        serverEntry.put("cnName", "服务器");
        serverEntry.put("enName", "Server");
        serverEntry.put("url", request.host);
        obj.put("userType", 1);
        obj.put("userName", account.userName);
        obj.put("country", account.country);
        obj.put("user", user);
        obj.put("serverList", new JSONArray().put(serverEntry));
        obj.put("permissions", new JSONArray(account.permissions));
        return VendorServer.result(1, obj, "");
    }

    /**
     * End-user server login: {"back":{"success":"true","user":...,"data":[plants]}} and a new session,
     * or {"back":{"success":false,"msg":"502",...}} for a wrong password, with the failure count.
     */
    static String serverLogin(VendorServer server, VendorServer.Request request) throws Exception {
        VendorServer.Account account = server.accounts.get(request.param("userName"));
        JSONObject back = new JSONObject();
        if (account == null || account.userType != 0 || !passwordMatches(account, request.param("password"))) {
            back.put("success", false);
            back.put("msg", "502");
            back.put("error", "Wrong user name or password");
            if (account != null) {
                account.failures++;
                back.put("loginFailedDto", new JSONObject().put("failures", account.failures));
            }
            return new JSONObject().put("back", back).toString();
        }
        account.failures = 0;
        server.login(request, account);
        JSONArray plants = new JSONArray();
        int devices = 0;
        for (VendorServer.Plant plant : account.plants) {
            plants.put(new JSONObject().put("plantId", plant.id).put("plantName", plant.name));
            devices += plant.devices.size();
        }
        // its dataloggers count as devices too (deviceCount "0" sends the user to add one)
        for (DataloggerApi.Datalogger d : server.dataloggers.dataloggers.values()) if (account.userName.equals(d.owner)) devices++;
        // the login's record, as the phone reports it (getLoginRecordList)
        server.service.logins.computeIfAbsent(account.userName, k -> new java.util.ArrayList<>()).add(0, new JSONObject()
                .put("loginTime", request.param("loginTime").isEmpty() ? ServiceApi.now() : request.param("loginTime"))
                .put("ip", "127.0.0.1").put("address", account.country).put("phoneModel", request.param("phoneModel")));
        back.put("success", "true");
        back.put("service", "1");
        back.put("app_code", 1);
        back.put("isOpenSmartFamily", account.smartFamily);
        back.put("deviceCount", String.valueOf(devices));
        back.put("data", plants);
        back.put("user", user(account));
        return new JSONObject().put("back", back).toString();
    }

    static JSONObject user(VendorServer.Account account) throws Exception {
        JSONObject user = new JSONObject();
        user.put("id", String.valueOf(account.id));
        user.put("accountName", account.userName);
        user.put("activeName", account.userName);
        user.put("password", "");
        user.put("enabled", "true");
        user.put("userLanguage", "en");
        user.put("timeZone", "8");
        user.put("agentCode", account.agentCode);
        user.put("mailNotice", "true");
        user.put("smsNotice", "false");
        user.put("lastLoginIp", "127.0.0.1");
        user.put("lastLoginTime", "2024-01-01 08:00:00");
        user.put("createDate", account.createDate);
        user.put("phoneNum", account.phone);
        user.put("email", account.email);
        user.put("approved", "true");
        user.put("parentUserId", 0);
        user.put("company", account.company);
        user.put("counrty", account.country);
        user.put("isBigCustomer", "0");
        user.put("rightlevel", account.rightlevel);
        user.put("noticeType", "");
        user.put("isValiEmail", 1);
        user.put("isValiPhone", 0);
        user.put("checkUpdate", account.checkUpdate);
        user.put("installerEnable", account.installerEnable);
        user.put("distributorEnable", account.distributorEnable);
        // The key a Bluetooth datalogger is bound with (dataloger WifiProResource.getBindKey).
        user.put("cpowerToken", "token-" + account.id);
        return user;
    }

    /**
     * The app sends the password as MD5andKL.encryptPassword makes it: the MD5 bytes in hex, a byte
     * below 0x10 written with a "c" in front instead of a "0".
     */
    static boolean passwordMatches(VendorServer.Account account, String sent) throws Exception {
        return encode(account.password).equals(sent);
    }

    static String encode(String password) throws Exception {
        StringBuilder encoded = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))) {
            String hex = Integer.toHexString(b & 0xff);
            encoded.append(hex.length() == 1 ? "c" : "").append(hex);
        }
        return encoded.toString();
    }
}
