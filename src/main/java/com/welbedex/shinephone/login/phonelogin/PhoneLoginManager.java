/*
 * Builds the request form for a phone-number login and, once the server answers, spreads the login
 * response across the app's global state. getLoginParams puts the credentials together with device
 * and app details into a string map. saveLoginInfo first points the shared server-URL holders at
 * one base URL. It then parses the response's "back" object into static fields of Cons, the plant
 * list, the application's user bean and shared preferences. Cons.isLogin and the URLs are set
 * before parsing starts, so they stay changed even when a parse error is rethrown as a
 * RuntimeException.
 */
package com.welbedex.shinephone.login.phonelogin;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.UserBean;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.AppHostUtil;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.SystemUtil;
import com.welbedex.shinephone.util.Urlsutil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneLoginManager {
    /**
     * Preference keys written at the end of saveLoginInfo for a successful phone login.
     */
    public static final String KEY_PHONE_LOGIN = "KEY_PHONE_LOGIN";
    public static final String KEY_PHONE_USERNAME = "KEY_PHONE_USERNAME";
    public static final String KEY_PHONE_PASSWORD = "KEY_PHONE_PASSWORD";
    private Context mContext;

    public PhoneLoginManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns a new HashMap on each call, with every value as a string; the int language code is
     * turned into text, so the caller may copy or edit the map freely.
     */
    public Map<String, String> getLoginParams(String username, String password) {
        // 获取当前手机的基本信息
        String appType = mContext.getString(R.string.app_name);
        String phoneSn = SystemUtil.getSerialNumber(mContext);
        String phoneModel = SystemUtil.getSystemModel();
        // Formats the local login time on a 24-hour clock in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String loginTime = simpleDateFormat.format(new Date());
        String phoneType = SystemUtil.getSystemVersion();
        String shinephoneVersion = AppUtils.getVersion(ShineApplication.context);
        String timestamp = SystemUtil.validateTimestamp();
        int language = LanguageUtils.getLanguage(mContext);

        Map<String, String> params = new HashMap<>();
        params.put("userName", username);
        params.put("password", password);
        params.put("appType", appType);
        params.put("phoneSn", phoneSn);
        params.put("phoneModel", phoneModel);
        params.put("loginTime", loginTime);
        params.put("phoneType", phoneType);
        params.put("shinephoneVersion", shinephoneVersion);
        params.put("timestamp", timestamp);
        params.put("language", String.valueOf(language));
        return params;
    }

    /**
     * Expects the raw JSON response; "back", its "user" object and its "data" array are required,
     * while the other fields use opt reads with defaults.
     */
    public void saveLoginInfo(String result) {
        String url;
        // In debug-server mode the base URL comes from preferences, otherwise from a fixed host.
        // The same value is then pushed into all four URL holders so every request builder agrees
        // on it.
        if (ShineApplication.getInstance().serverDebug) {
            url = SharedPreferencesUnit.getInstance(mContext).get(AppHostUtil.DEBUG_SERVER_URL);
        } else {
            url = "server-cn.example";
        }
        Cons.account_url = url;
        Urlsutil.setUrl_cons(url);
        SqliteUtil.url(url);
        Urlsutil.setUrl_Full(url);

        try {
            // Set before parsing, so the flag remains true even if parsing fails below.
            Cons.isLogin = true;
            JSONObject back = (new JSONObject(result)).getJSONObject("back");
            JSONObject jsonUser = back.getJSONObject("user");
            UserBean userBean = new Gson().fromJson(jsonUser.toString(), UserBean.class);
            MyUtils.putAppMart(Cons.account_url, userBean.getAccountName());
            Cons.addQuestion = "1".equals(back.opt("service").toString());
            int appCode = back.optInt("app_code", 0);
            // Must run before setService stores the new code. For example, stored 3 and server 5
            // gives true, stored 5 and server 5 gives false, and a stored -1 always gives true.
            Cons.isCodeUpdate = appCode > SqliteUtil.getApp_Code() || SqliteUtil.getApp_Code() == -1;
            Cons.setIsOpenSmartFamily(back.optInt("isOpenSmartFamily"));
            Cons.setEicUserAddSmartDvice(back.optBoolean("isEicUserAddSmartDevice", true));
            String deviceCount = back.optString("deviceCount", "");
            SqliteUtil.setService("", appCode);
            JSONArray jsonArray = back.getJSONArray("data");
            // The list is reused and cleared so that plants from an earlier login do not carry
            // over.
            if (Cons.plants == null) {
                Cons.plants = new ArrayList<>();
            }
            Cons.plants.clear();
            String string = SharedPreferencesUnit.getInstance(mContext).get("save_default_plant");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map<String, Object> map = new HashMap<>();
                String plantId = jsonObject.getString("plantId");
                map.put("plantId", plantId);
                map.put("plantName", jsonObject.getString("plantName"));
                // The plant saved as the default moves to the front and the others keep server
                // order. For example, data [A,B,C] with default B becomes [B,A,C].
                if (string.equals(plantId)) {
                    Cons.plants.add(0, map);
                } else {
                    Cons.plants.add(map);
                }
            }
            // Marks whether the account has at least one plant.
            if (Cons.plants != null && Cons.plants.size() > 0) {
                Cons.setIsLoginPlant(1);
            } else {
                Cons.setIsLoginPlant(0);
            }
            Cons.setIsNowShowUI(-1);
            // With no plants, get(0) throws and the exception is only printed, so Cons.plant keeps
            // its earlier value.
            try {
                Cons.plant = (String) Cons.plants.get(0).get("plantId");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Cons.setIsOpenDeviceList(back.optInt("isOpenDeviceList"));
            Cons.setIsCheckUserAuth(back.optBoolean("isCheckUserAuth", false));
            Cons.setIsViewDeviceInfo(back.optBoolean("isViewDeviceInfo", false));
            Cons.userId = jsonUser.opt("id").toString();
            // optInt gives 0 when "checkUpdate" is absent, so the result is the same as this
            // reset.
            Cons.setCheckUpdate(0);
            Cons.setCheckUpdate(jsonUser.optInt("checkUpdate"));
            // True for rightlevel "2" or any positive parentUserId.
            Cons.isflag = "2".equals(userBean.rightlevel) || userBean.parentUserId > 0;
            Cons.isValiEmail = userBean.getIsValiEmail() == 1;
            Cons.isValiPhone = userBean.getIsValiPhone() == 1;
            Cons.userBean = userBean;
            LoginHistoryBean historyBean = new LoginHistoryBean();
            historyBean.setUsername(userBean.getAccountName());
            historyBean.setPwd(userBean.getPassword());
            ShineApplication.getInstance().setUserBean(historyBean);
            // Turns auto login on and stores the account name and password under the phone-login
            // keys declared above.
            SharedPreferencesUnit.getInstance(mContext).putInt(Constant.AUTO_LOGIN, 1);
            SharedPreferencesUnit.getInstance(mContext).putBoolean(KEY_PHONE_LOGIN, true);
            SharedPreferencesUnit.getInstance(mContext).put(KEY_PHONE_USERNAME, userBean.getAccountName());
            SharedPreferencesUnit.getInstance(mContext).put(KEY_PHONE_PASSWORD, userBean.getPassword());
        } catch (Exception e) {
            // Wraps every failure, JSON or otherwise, as an unchecked exception for the caller.
            throw new RuntimeException(e);
        }
    }


}
