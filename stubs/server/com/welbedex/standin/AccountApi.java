package com.welbedex.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the account part of the vendor's end-user API: the phone login of the China server
 * (SMS code, the accounts of a number), the demo account and the server list, registration (server
 * of a country, required fields, e-mail/SMS codes, captcha, new account), the user's profile and
 * settings (installer and work codes, password, verified phone and e-mail, deletion), the open-API
 * token, the agreement and privacy pages, the third-party authorization page and the app's update
 * file. Codes "sent" by SMS or e-mail are kept in {@link #codes}; the captcha every image shows is
 * {@link #captcha}.
 */
public class AccountApi {
    final VendorServer server;
    /** Codes sent, by phone number or e-mail address. */
    public final Map<String, String> codes = new HashMap<>();
    /** Open-API tokens of the accounts ("" until opened), and whether each is disabled. */
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, Integer> tokenStatus = new HashMap<>();
    /** The text of every captcha image. */
    public String captcha = "7K3P";
    /** The newest build the update file offers. */
    public int updateVersionCode = 99999;
    private int nextCode = 318274;
    private int nextId = 2101;

    AccountApi(VendorServer server) {
        this.server = server;
    }

    static AccountApi register(VendorServer s) {
        AccountApi api = new AccountApi(s);
        // the demo account browses the first account's plant
        VendorServer.Account guest = new VendorServer.Account();
        guest.userName = "guest";
        guest.password = "123456";
        guest.id = 2999;
        guest.rightlevel = "2";
        guest.plants.addAll(s.accounts.get("solaruser").plants);
        s.accounts.put(guest.userName, guest);
        // the installer's code, as the OSS names its customers' installer (iCode)
        s.accounts.get("installer1").agentCode = "INST01";
        // phone login
        s.route("/newTwoLoginAPIV2.do?op=loginVerificationCode", api::phoneCode);
        s.route("/newTwoLoginAPIV2.do?op=checkLoginVerificationCode", api::phoneAccounts);
        // demo account and registration
        s.route("/newLoginAPI.do?op=getServerUrlList", r -> new JSONObject().put("Stand-in server", r.host).toString());
        s.route("/newLoginAPI.do?op=getServerUrl", r -> new JSONObject().put("success", "true").put("server", r.host)
                .put("oss", r.host).put("customerCode", "0").toString());
        s.route("/newCountryCityAPI.do?op=getEnableParameter", api::enableParameter);
        s.route("/newTwoRegisterAPI.do?action=sendEmailVerification", r -> api.registerCode(r.param("email")));
        s.route("/newTwoRegisterAPI.do?action=sendPhoneVerification", r -> api.registerCode(r.param("phoneNum")));
        s.route("/captchaApi/getCaptchaImage", api::captchaImage);
        s.route("/newTwoRegisterAPI.do?op=creatAccount", api::createAccount);
        // profile and security
        s.sessionRoute("/newUserAPI.do?op=getUserInfo", r -> VendorServer.result(1, new JSONObject()
                .put("agentCode", r.account.agentCode).put("workerCode", r.account.workerCode), ""));
        s.route("/newTwoRegisterAPI.do?op=checkAgentInfoCode", r -> {
            for (VendorServer.Account a : s.accounts.values()) if (a.userType == 1 && !a.agentCode.isEmpty() && a.agentCode.equalsIgnoreCase(r.param("code"))) return api.checkCode(r, a.agentCode, a.company);
            return api.checkCode(r, null, "");
        });
        s.route("/newTwoRegisterAPI.do?op=checkWorkerInfoCode", r -> api.checkCode(r, "WORK01", "Example Electrician"));
        s.sessionRoute("/newUserAPI.do?op=updateUser", api::updateUser);
        s.sessionRoute("/newUserAPI.do?op=updateUserPassword", api::updatePassword);
        s.sessionRoute("/newLoginAPI.do?op=validate", r -> VendorServer.result(1,
                new JSONObject().put("validate", api.send(r.param("content"))), ""));
        s.sessionRoute("/newLoginAPI.do?op=updateValidate", api::updateValidate);
        s.sessionRoute("/newUserAPI.do?op=cancellationUser", api::cancel);
        // open-API token
        s.sessionRoute("/newUserAPI.do?op=getUserApiToken", r -> VendorServer.result(1, new JSONObject()
                .put("email", r.account.email).put("typeStatus", api.tokenStatus.getOrDefault(r.account.userName, 0))
                .put("token", api.tokens.getOrDefault(r.account.userName, "")), ""));
        s.sessionRoute("/newUserAPI.do?op=addAPICompany", r -> api.newToken(r.account));
        s.sessionRoute("/newUserAPI.do?op=generateTokenByAccountName", r -> r.account.email.isEmpty()
                ? VendorServer.result(2, null, "No e-mail") : api.newToken(r.account));
        s.sessionRoute("/newUserAPI.do?op=disabledTokenByAccountName", r -> {
            api.tokenStatus.put(r.account.userName, Integer.parseInt(r.param("typeStatus")));
            return VendorServer.result(1, null, "");
        });
        // pages
        s.route("/newLoginAPI.do?op=getPrivacyPolicyUrl", r -> VendorServer.result(1, new JSONObject()
                .put("webUrl1", "http://" + r.host + "/agreement/user.html")
                .put("webUrl2", "http://" + r.host + "/agreement/privacy.html")
                .put("webUrl3", "http://" + r.host + "/agreement/remote.html"), ""));
        s.route("/agreement/user.html", r -> page("User agreement"));
        s.route("/agreement/privacy.html", r -> page("Privacy policy"));
        s.route("/agreement/remote.html", r -> page("Remote service agreement"));
        s.route("/h5GrantAuthorization/grantAuthorization", r -> page("Third-party services of " + r.param("accountName")));
        s.route("/app/json/ShinePhone.json", api::updateFile);
        // the invitation-code promotion (push type 14) closed for good or given up: it is pushed no more
        s.sessionRoute("/userCommomApi/noLongerPromoteInvitationCodes", api::endPromotion);
        s.sessionRoute("/userCommomApi/updatePromoteInvitationCodes", api::endPromotion);
        return api;
    }

    static String page(String title) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }

    /** A new code "sent" to the address. */
    String send(String address) {
        String code = String.valueOf(nextCode++);
        codes.put(address, code);
        return code;
    }

    VendorServer.Account byPhone(String phone) {
        for (VendorServer.Account account : server.accounts.values()) {
            if (account.userType == 0 && !phone.isEmpty() && phone.equals(account.phone)) return account;
        }
        return null;
    }

    /** The SMS code of the phone login, to a number some account has. */
    String phoneCode(VendorServer.Request r) throws Exception {
        if (byPhone(r.param("phoneNum")) == null) {
            return new JSONObject().put("result", "0").put("msg", "This phone number has no account").toString();
        }
        send(r.param("phoneNum"));
        return new JSONObject().put("result", "1").put("msg", "The code was sent").toString();
    }

    /**
     * The accounts of the number, with the password as the app's login sends it (MD5andKL), once the
     * code is right.
     */
    String phoneAccounts(VendorServer.Request r) throws Exception {
        String phone = r.param("phoneNum");
        if (!r.param("validateCode").equals(codes.get(phone))) {
            return VendorServer.result(0, null, "Verification code error");
        }
        JSONArray accounts = new JSONArray();
        for (VendorServer.Account account : server.accounts.values()) {
            if (account.userType == 0 && phone.equals(account.phone)) {
                accounts.put(new JSONObject().put("accountName", account.userName).put("password", LoginApi.encode(account.password)));
            }
        }
        return VendorServer.result(1, accounts, "");
    }

    /** New users of China give a phone number, everyone else an e-mail address. */
    String enableParameter(VendorServer.Request r) throws Exception {
        boolean china = r.param("country").equalsIgnoreCase("china");
        return VendorServer.result(1, new JSONObject().put("phoneEnable", china ? "1" : "0").put("emailEnable", china ? "0" : "1")
                .put("agentCodeEnable", "0").put("ossUrl", "http://" + r.host).put("phone", "").put("email", ""), "");
    }

    String registerCode(String address) throws Exception {
        if (address.isEmpty()) return new JSONObject().put("success", false).put("msg", "").toString();
        // the code is the reply's msg, which RegisterV2Activity keeps for the address
        return new JSONObject().put("success", true).put("msg", send(address)).toString();
    }

    /** The captcha as a PNG: its text in black on white. */
    String captchaImage(VendorServer.Request r) throws Exception {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(captcha, 30, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        r.binary = out.toByteArray();
        return "image/png";
    }

    /** A new end-user account: {"back":{"success":..,"msg":code,...}} as the register page reads. */
    String createAccount(VendorServer.Request r) throws Exception {
        JSONObject back = new JSONObject().put("success", false);
        String name = r.param("regUserName");
        String address = "0".equals(r.param("regType")) ? r.param("regPhoneNumber") : r.param("regEmail");
        if (!captcha.equalsIgnoreCase(r.param("captchaCode"))) {
            back.put("msg", "703");
        } else if (!r.param("validate").equals(codes.get(address))) {
            back.put("msg", "506");
        } else if (server.accounts.containsKey(name)) {
            back.put("msg", "503");
        } else {
            VendorServer.Account account = new VendorServer.Account();
            account.userName = name;
            account.password = r.param("regPassword");
            account.id = nextId++;
            account.email = r.param("regEmail");
            account.phone = r.param("regPhoneNumber");
            account.country = r.param("regCountry");
            account.agentCode = r.param("agentCode");
            account.workerCode = r.param("workerCode");
            account.installerEnable = r.param("installerEnable");
            account.distributorEnable = r.param("distributorEnable");
            account.createDate = java.time.LocalDate.now().toString();
            server.accounts.put(name, account);
            back.put("success", true).put("msg", "200").put("userId", String.valueOf(account.id)).put("accountName", name);
        }
        return new JSONObject().put("back", back).toString();
    }

    /** Known installer and work codes: result "1" and the name behind the code. */
    String checkCode(VendorServer.Request r, String known, String name) throws Exception {
        boolean found = known != null && known.equalsIgnoreCase(r.param("code"));
        return new JSONObject().put("result", found ? "1" : "0").put("obj", found ? new JSONObject().put("name", name) : null).toString();
    }

    /** Settings of the user: installer and distributor maintenance, installer code, work code ("504" unknown; "701" a demo account). */
    String updateUser(VendorServer.Request r) throws Exception {
        VendorServer.Account account = r.account;
        if ("2".equals(account.rightlevel)) return new JSONObject().put("success", "false").put("msg", "701").toString();
        String worker = r.param("workerCode");
        if (!worker.isEmpty() && !"WORK01".equalsIgnoreCase(worker)) {
            return new JSONObject().put("success", "false").put("msg", "504").toString();
        }
        if (!worker.isEmpty()) account.workerCode = worker;
        if (!r.param("agentCode").isEmpty()) account.agentCode = r.param("agentCode");
        if (!r.param("installerEnable").isEmpty()) account.installerEnable = r.param("installerEnable");
        if (!r.param("distributorEnable").isEmpty()) account.distributorEnable = r.param("distributorEnable");
        return new JSONObject().put("success", "true").put("msg", "").toString();
    }

    String updatePassword(VendorServer.Request r) throws Exception {
        if (!r.account.password.equals(r.param("passwordOld"))) {
            return new JSONObject().put("success", false).put("msg", "502").toString();
        }
        r.account.password = r.param("passwordNew");
        server.logout(r);
        return new JSONObject().put("success", true).put("msg", "200").toString();
    }

    /** Saves the phone number ("1") or e-mail ("2") the code was sent to. */
    String updateValidate(VendorServer.Request r) throws Exception {
        String content = r.param("content");
        if (!codes.containsKey(content)) return VendorServer.result(0, null, "No code was sent to " + content);
        if ("2".equals(r.param("type"))) {
            r.account.email = content;
        } else {
            r.account.phone = content;
        }
        return VendorServer.result(1, null, "");
    }

    /** Deletes the account of the session ("200"); the demo account cannot be deleted ("503"). */
    String cancel(VendorServer.Request r) throws Exception {
        if ("2".equals(r.account.rightlevel)) return VendorServer.result(0, null, "503");
        server.logout(r);
        server.accounts.remove(r.account.userName);
        return VendorServer.result(1, null, "200");
    }

    String newToken(VendorServer.Account account) {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + account.id;
        tokens.put(account.userName, token);
        tokenStatus.put(account.userName, 0);
        return VendorServer.result(1, null, "");
    }

    String endPromotion(VendorServer.Request r) {
        server.service.pushMessages.removeIf(m -> "14".equals(m.optString("type")));
        return VendorServer.result(1, null, "");
    }

    /** The app's update file: one build of both version sets, at this server; its name dots the code's digits (8580: 8.5.8.0). */
    String updateFile(VendorServer.Request r) throws Exception {
        String name = String.join(".", String.valueOf(updateVersionCode).split(""));
        return new JSONObject().put("version_code_big", updateVersionCode).put("version_name_big", name)
                .put("file_size_big", "60M").put("version_code_small", updateVersionCode).put("version_name_small", name)
                .put("file_size_small", "40M").put("download_url", "http://" + r.host + "/app/ShinePhone.apk")
                .put("version_log", new JSONObject().put("default", "Faster plant charts").put("zh_CN", "电站图表更快")).toString();
    }
}
