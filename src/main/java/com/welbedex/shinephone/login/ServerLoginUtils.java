/*
 * Logs a user in to the chosen server over HTTP and turns the JSON reply into app-wide state and a
 * next screen. serverLogin and ossToServerLoginPlant each switch the base URL, post a login
 * request and hand the reply to serverLoginParse. ossToServer does the URL switch and post but
 * leaves the reply to its caller's listener. serverLoginParse fills static fields in Cons (plant
 * list, selected plant, user, flags), saves the user and credentials, calls the LoginListener,
 * then picks a screen from the isMain mode and the context type. Constant.isOss2Server, set by the
 * success callbacks before parsing, decides whether a failed reply sends the user back to
 * LoginActivity.
 */
package com.welbedex.shinephone.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.login.expired.LoginExpiredManager;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;
import com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.bean.UserBean;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.AppHostUtil;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.common.utils.MD5andKL;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.SystemUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.websocket.WebSocketTokenManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ServerLoginUtils {
    /**
     * Passed as the isMain mode for logins that arrive from the OSS side; in that mode
     * serverLoginParse neither saves credentials nor sets autologin_key, and it removes the stored
     * password.
     */
    public static final int OSS_MANAGER_TO_SERVER = 100;
    /**
     * isMain mode for logins that open the charging screen; like the OSS mode it skips saving
     * credentials and removes the stored password, then opens ChargeActivity with plantId as its
     * device_id.
     */
    public static final int CHARGE_MANAGER_TO_SERVER = 101;

    /**
     * 服务器登录
     *
     * @param url
     * @param enableListener
     */
    public static void serverLogin(final int isMain, final Context context, String url, final String username, final String password
            , final LoginListener enableListener) {
        // In server-debug mode the caller's url is ignored and replaced by the one saved under
        // AppHostUtil.DEBUG_SERVER_URL.
        if (ShineApplication.getInstance().serverDebug) {
            url = SharedPreferencesUnit.getInstance(context).get(AppHostUtil.DEBUG_SERVER_URL);
        }
        // The base URL is stored in Cons, Urlsutil and SqliteUtil before the request URL is taken
        // from Urlsutil.postLoginV2(), so the post is built after the switch.
        Cons.account_url = url;
        Urlsutil.setUrl_cons(Cons.account_url);
        SqliteUtil.url(url);
        //修改加载url路径
        Urlsutil.setUrl_Full(Cons.account_url);

        // Mode 1 is a silent login with no progress dialog; every other mode shows one, and
        // success or failure paths dismiss it.
        if (isMain != 1) {
            Mydialog.Show(context);
        }
        PostUtil.post(Urlsutil.postLoginV2(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                // Clearing the flag here means that if this reply reports failure,
                // serverLoginParse will return the user to LoginActivity.
                Constant.isOss2Server = false;
                serverLoginParse(json, username, password, context, enableListener, isMain, null);
            }

            @Override
            public void Params(Map<String, String> maps) {
                //设置登录参数
                LoginExpiredManager.getInstance().setServerLoginParams(maps);
                maps.put("userName", username);
                // Only the value sent over the wire is encrypted; the raw password is still passed
                // on to serverLoginParse, which stores it through SqliteUtil.login.
                maps.put("password", MD5andKL.encryptPassword(password));
                maps.put("language", String.valueOf(LanguageUtils.getLanguage(context)));
                String model = SystemUtil.getSystemModel();
                String serialNumber = SystemUtil.getSerialNumber(context);
                String systemVersion = SystemUtil.getSystemVersion();
                boolean isTablet = SystemUtil.isPad(context);
                String pname = context.getString(R.string.app_name);
                // The login time is formatted in the device's default time zone, e.g. "2021-03-05
                // 14:07:09".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String lastLoginTime11 = sdf.format(new Date());
                String version = AppUtils.getVersion(ShineApplication.context);
                maps.put("appType", pname);
                maps.put("phoneSn", serialNumber);
                maps.put("phoneModel", model);
                // phoneType is "pad" when SystemUtil reports a tablet and "android" otherwise.
                if (isTablet) {
                    maps.put("phoneType", "pad");
                } else {
                    maps.put("phoneType", "android");
                }

                maps.put("systemVersion", systemVersion);
                maps.put("shinephoneVersion", version);
                maps.put("loginTime", lastLoginTime11);
                String validateTimestamp = SystemUtil.validateTimestamp();
                String special = SystemUtil.getSpecial(username);
                maps.put("timestamp", validateTimestamp);
                maps.put("newLogin", "1");
                maps.put("ipvcpc", special);
            }

            @Override
            public void LoginError(String ex) {
                // A transport failure is reported with code "-1" and the exception text, then the
                // user is sent to the login screen unless already there.
                Mydialog.Dismiss();
                enableListener.serverLoginFail("-1", ex);
                jumpLoginActivity(context);
            }
        });
    }

    /**
     * 服务器登录json解析
     *
     * @param json
     * @param username
     * @param password
     * @param context
     * @param isMain       登录类型
     * @param plantId
     */
    public static void serverLoginParse(String json, String username, String password, Context context, LoginListener enableListener, int isMain, String plantId) {
        try {
            // Any missing key read with get, getJSONObject, getJSONArray or getInt throws and
            // lands in the outer catch, which reports code "-1".
            JSONObject jsonObject = null;
            JSONObject resultJSObject = new JSONObject(json);
            jsonObject = resultJSObject.getJSONObject("back");
            if (jsonObject.opt("success").toString().equals("true")) {
                Cons.isLogin = true;
                MyUtils.putAppMart(Cons.account_url, username);
                if (jsonObject.opt("service").toString().equals("1")) {
                    Cons.addQuestion = true;
                } else {
                    Cons.addQuestion = false;
                }
                int codeUpdate = jsonObject.optInt("app_code", 0); //设置远程更新版本code
                int oldCodeUpdate = SqliteUtil.getApp_Code();
                // An update is flagged when the server's app_code is newer than the stored one or
                // nothing is stored yet (-1); e.g. server 12 and stored 10 gives true, server 10
                // and stored 10 gives false.
                if (codeUpdate > oldCodeUpdate || SqliteUtil.getApp_Code() == -1) { //服务端版本号比本地大，需要更新
                    Cons.isCodeUpdate = true; //更新
                } else {
                    Cons.isCodeUpdate = false;
                }
                Cons.setIsOpenSmartFamily(jsonObject.optInt("isOpenSmartFamily"));
                Cons.setEicUserAddSmartDvice(jsonObject.optBoolean("isEicUserAddSmartDevice", true));
                String smartConfigurationParameters = jsonObject.optString("deviceCount", "");
                SmartHomeConstant.setTuyaDemo(jsonObject.optString("smartFamilyBrowseAccounts"));
                SqliteUtil.setService("", codeUpdate);

                JSONArray datas = jsonObject.getJSONArray("data");
                // Cons.plants is reused across logins and cleared, so it holds only this reply's
                // plants.
                if (Cons.plants == null) {
                    Cons.plants = new ArrayList<>();
                }
                Cons.plants.clear();
                String default_plant = SharedPreferencesUnit.getInstance(context).get("save_default_plant");
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data1 = datas.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    String plantIdTemp = data1.getString("plantId");
                    map.put("plantId", plantIdTemp);
                    map.put("plantName", data1.getString("plantName"));
                    // A plantId from the caller moves that plant to the front; otherwise the saved
                    // default plant is moved there. For data [A, B, C] and plantId "B": A gives
                    // [A], B goes to index 0 giving [B, A], C gives [B, A, C].
                    if (!TextUtils.isEmpty(plantId)) {
                        if (plantId.equals(plantIdTemp)) {//单电站跳转过来的免密登录
                            Cons.plants.add(0, map);
                        } else {
                            Cons.plants.add(map);
                        }
                    } else {//不是单电站跳转过来的免密登录
                        if (default_plant.equals(plantIdTemp)) {
                            Cons.plants.add(0, map);
                        } else {
                            Cons.plants.add(map);
                        }
                    }
                }
                // isLoginPlant becomes 1 when at least one plant came back and 0 when the list is
                // empty.
                if (Cons.plants != null && Cons.plants.size() > 0) {
                    Cons.setIsLoginPlant(1);
                } else {
                    Cons.setIsLoginPlant(0);
                }
                Cons.setIsNowShowUI(-1);
                //添加指定的plantId
                try {
                    // The first plant in the reordered list becomes the current plant; with an
                    // empty list get(0) throws and the catch sets it to an empty string.
                    Cons.plant = (String) Cons.plants.get(0).get("plantId");
                } catch (Exception e) {
                    e.printStackTrace();
                    Cons.plant = "";
                }
                Cons.setIsOpenDeviceList(jsonObject.optInt("isOpenDeviceList"));
                Cons.setIsCheckUserAuth(jsonObject.optBoolean("isCheckUserAuth", false));
                Cons.setIsViewDeviceInfo(jsonObject.optBoolean("isViewDeviceInfo", false));
                JSONObject user = jsonObject.getJSONObject("user");
                UserBean userBean = new UserBean();
                userBean.setEnabled(user.opt("enabled").toString());
                userBean.setUserLanguage(user.opt("userLanguage").toString());
                userBean.setTimeZone(user.opt("timeZone").toString());
                userBean.setPassword(user.opt("password").toString());
                userBean.setAgentCode(user.opt("agentCode").toString());
                userBean.setMailNotice(user.opt("mailNotice").toString());
                userBean.setId(user.opt("id").toString());
                Cons.userId = user.opt("id").toString();
                userBean.setLastLoginIp(user.opt("lastLoginIp").toString());
                userBean.setPhoneNum(user.get("phoneNum").toString());
                userBean.setAccountName(user.opt("accountName").toString());
                userBean.setApproved(user.get("approved").toString());
                userBean.setSmsNotice(user.get("smsNotice").toString());
                userBean.setEmail(user.get("email").toString());
                userBean.setParentUserId(user.getInt("parentUserId"));
                userBean.setCompany(user.get("company").toString());
                userBean.setActiveName(user.get("activeName").toString());
                userBean.setCounrty(user.get("counrty").toString());
                userBean.setIsBigCustomer(user.get("isBigCustomer").toString());
                userBean.setCreateDate(user.get("createDate").toString());
                userBean.setRightlevel(user.get("rightlevel").toString());
                userBean.setLastLoginTime(user.get("lastLoginTime").toString());
                userBean.setNoticeType(user.get("noticeType").toString());
                userBean.setIsValiEmail(user.getInt("isValiEmail"));
                userBean.setIsValiPhone(user.getInt("isValiPhone"));
                userBean.setVipPoints(user.optString("vipPoints"));
                userBean.setCpowerToken(user.optString("cpowerToken"));
                userBean.setInstallerEnable(user.optString("installerEnable"));
                userBean.setDistributorEnable(user.optString("distributorEnable"));
                userBean.setCpowerAuth(user.optString("cpowerAuth"));
                //获取用于websocket的token
                WebSocketTokenManager.getWebSocketToken(Cons.userId);
                Cons.setCheckUpdate(0);
                Cons.setCheckUpdate(user.optInt("checkUpdate"));
                // The user counts as flagged when rightlevel is "2" or parentUserId is positive;
                // e.g. rightlevel "1" with parentUserId 0 gives false.
                boolean b = "2".equals(userBean.rightlevel) ? true : userBean.parentUserId > 0 ? true : false;
                Cons.isflag = b;

                // Only the value 1 marks email or phone as verified; any other number gives false.
                Cons.isValiEmail = userBean.getIsValiEmail() == 1 ? true : false;
                Cons.isValiPhone = userBean.getIsValiPhone() == 1 ? true : false;

                Cons.userBean = userBean;
                RealmUtils.addUserBean(userBean);
                // Every mode except OSS and charge saves the account with its password and turns
                // auto-login on. Mode 200 then enters the next block as well, which overwrites
                // this with an empty password and auto-login off.
                if (isMain != OSS_MANAGER_TO_SERVER && isMain != CHARGE_MANAGER_TO_SERVER) {//账号
                    SqliteUtil.login(userBean.getAccountName(), password);
                    SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN, 1);
                    SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN_TYPE, 1);
                }
                if (isMain == 200) {//隐形登录
                    SqliteUtil.login(userBean.getAccountName(), "");
                    SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN, 0);
                    SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN_TYPE, 1);
                }

                // autologin_key is false only for the OSS and charge modes.
                SharedPreferencesUnit.getInstance(context).putBoolean("autologin_key",
                        !(isMain == OSS_MANAGER_TO_SERVER || isMain == CHARGE_MANAGER_TO_SERVER));
                // The listener is told of success before any navigation, and also in modes 1 and
                // 10, which return next without starting an activity.
                enableListener.serverLoginSuccess();
                // Modes 1 and 10 stop here, leaving the current screen in place.
                if (isMain == 1 || isMain == 10) {//免密登录//切换到极简版
                    return;
                } else if (isMain == 0 || isMain == 4) {//普通登录
                    // The special first-login screens are considered only when the login starts
                    // from WelcomeActivity or LoginActivity; other contexts go straight to
                    // MainActivity.
                    if (context instanceof WelcomeActivity
                            || context instanceof LoginActivity) {
                        // A user with no plants who is not flagged is sent to add a plant, with
                        // the account details copied into Cons.regMap for that flow; flagged users
                        // fall through.
                        if (Cons.plants.size() == 0) {
                            if (!Cons.isflag) {
                                Intent intent = new Intent(context, AddPlantV2Activity.class);
                                intent.putExtra("addOrEdit", 1);//新增
                                intent.putExtra("accountName", Cons.userBean.accountName);
                                intent.putExtra("password", Cons.userBean.getPassword());
                                intent.putExtra("login_special_jum", true);
                                Cons.regMap.setRegPassword(password);
                                Cons.regMap.setRegUserName(Cons.userBean.accountName);
                                Cons.regMap.setRegCountry(Cons.userBean.getCounrty());
                                context.startActivity(intent);
                                Mydialog.Dismiss();
                                return;
                            }
                        }
                        // deviceCount "0" for an unflagged user opens the datalogger scan flow for
                        // the first plant. The list is not empty here, since an empty list with an
                        // unflagged user already returned above.
                        if (!TextUtils.isEmpty(smartConfigurationParameters) && "0".equals(smartConfigurationParameters) && !Cons.isflag) {
                            Object o = Cons.plants.get(0).get("plantId");
                            if (o != null) {
                                String plantIdss = o.toString();
                                Cons.regMap.setRegPassword(password);
                                Cons.regMap.setRegUserName(Cons.userBean.accountName);
                                Cons.regMap.setRegCountry(Cons.userBean.getCounrty());
                                String userId = Cons.userBean.getId();
                                DatalogStep1ScanActivity.start(context, 1,
                                        "datalog_config_scan",
                                        plantIdss, userId, true, 1, "", 0, "config_add_login", "1", "", true);
                                Mydialog.Dismiss();
                                return;
                            } else {//没有电站不需要配置
                                jumpActivity(context, MainActivity.class);
                                Mydialog.Dismiss();
                                return;
                            }
                        }
                    }

                    jumpActivity(context, MainActivity.class);
                } else {//oss跳转过来免密登录
                    if (isMain == CHARGE_MANAGER_TO_SERVER) {
                        RealmUtils.removeUserPwd(userBean.getAccountName());
                        Intent intent = new Intent(context, ChargeActivity.class);
                        intent.putExtra("device_id", plantId);
                        // This overload does not finish the current Activity, so the charge screen
                        // opens on top of it.
                        jumpActivity(context, intent);
                    } else if (isMain == OSS_MANAGER_TO_SERVER) {
                        RealmUtils.removeUserPwd(userBean.getAccountName());
                        Intent intent = new Intent(context, MainActivity.class);
                        // The OSS mode starts MainActivity directly, without the finish or task
                        // flags that jumpActivity applies.
                        context.startActivity(intent);
                    } else {
                        jumpActivity(context, MainActivity.class);
                    }
                }
                Mydialog.Dismiss();
            } else {
                Mydialog.Dismiss();
                // Failure replies report through the listener with a code chosen from msg; the
                // server's error text is the default message.
                String msg = jsonObject.optString("msg");
                String error = jsonObject.optString("error");
                switch (msg) {
                    // For msg "502" the error text is replaced by the failure count once it
                    // reaches 3; e.g. failures 4 gives error "4", while failures 2 keeps the
                    // server text.
                    case "502"://失败次数达到3次时返回失败次数
                        if (jsonObject.has("loginFailedDto")) {
                            JSONObject loginFailedDto = jsonObject.optJSONObject("loginFailedDto");
                            if (loginFailedDto != null) {
                                int failures = loginFailedDto.getInt("failures");
                                if (failures >= 3)
                                    error = String.valueOf(failures);
                            }
                        }
                        enableListener.serverLoginFail(msg, error);
                        break;
                    case "507"://账号锁定
                        // For a lock with no error text, a localized message is built from
                        // lockDuration.
                        if (TextUtils.isEmpty(error)) {
                            error = context.getString(R.string.account_lock, jsonObject.optString("lockDuration"));
                        }
                        enableListener.serverLoginFail("507", error);
                        break;
                    default:
                        enableListener.serverLoginFail("fail", error);
                        break;
                }
                // Only failures from serverLogin, where the flag was cleared, go back to the login
                // screen; an OSS-driven login that fails stays where it is.
                if (Constant.isOss2Server != true) {
                    jumpLoginActivity(context);
                    Constant.isOss2Server = false;
                }
            }
        } catch (Exception e) {
            // Parse errors and missing keys are reported with code "-1" and the exception text,
            // then the user is sent to the login screen.
            e.printStackTrace();
            Mydialog.Dismiss();
            enableListener.serverLoginFail("-1", e.toString());
            jumpLoginActivity(context);
        }
    }

    /**
     * 跳转到登录界面
     *
     * @param context
     */
    public static void jumpLoginActivity(Context context) {
        // Does nothing when already on LoginActivity, so a failed login there does not stack
        // another copy.
        if (!(context instanceof LoginActivity)) {
            jumpActivity(context, LoginActivity.class);
        }
    }

    /**
     * 跳转到指定界面
     */
    public static void jumpActivity(Context context, Class<?> cls) {
        LogUtil.i("跳转到主界面");
        try {
            // A null context falls back to the application context, which then takes the
            // non-Activity branch below.
            if (context == null) {
                context = ShineApplication.context;
            }

            // From an Activity, the target is started and the current screen finished, so Back
            // does not return to it.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivity(new Intent(activity, cls));
                activity.finish();
            } else {
                // Starting an activity from a non-Activity context needs NEW_TASK; CLEAR_TASK also
                // drops any screens left in that task.
                Intent intent = new Intent(context, cls);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Failures to start the activity are only printed, so callers get no signal.
            e.printStackTrace();
        }
    }

    /**
     * Unlike the Class overload, this keeps the caller's intent and extras and does not finish the
     * current Activity.
     */
    public static void jumpActivity(Context context, Intent intent) {
        try {
            if (context == null) {
                context = ShineApplication.context;
            }

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivity(intent);
            } else {
                // The flags replace any flags already set on the caller's intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * oss服务器跳转服务器，登录信息传递过来的
     *
     * @param context
     * @param userServerUrl
     * @param userName
     * @param password
     * @param enableListener
     */
    public static void ossToServerLoginPlant(int islogin, final String plantId, final Context context, final String userServerUrl, final String userName, final String password, final LoginListener enableListener) {


        // Without a user name, a toast is shown and the method returns without a request or any
        // listener call.
        if (TextUtils.isEmpty(userName)) {
            T.make(context.getString(R.string.无法查看), context);
            return;
        }
        // An empty server URL leaves the current base URL in place; otherwise it is switched
        // before the OSS login URL is built.
        if (!TextUtils.isEmpty(userServerUrl)) {
            Cons.account_url = userServerUrl;
            SqliteUtil.url(Cons.account_url);
            //修改加载url路径
            Urlsutil.setUrl_Full(Cons.account_url);
        }

        Mydialog.Show(context);
        PostUtil.post(new Urlsutil().postOssServerLogin(), new PostUtil.postListener() {

            @Override
            public void success(String json) {
                // Setting the flag first makes a failed reply in serverLoginParse stay on the
                // current screen; islogin becomes the isMain mode and plantId selects the first
                // plant or the charge device.
                Constant.isOss2Server = true;
                serverLoginParse(json, userName, password, context, enableListener, islogin, plantId);
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("userName", userName);
                // The password is sent as given, with no encryption step like the one in
                // serverLogin.
                map.put("password", password);
                map.put("serverUrl", userServerUrl);
            }

            @Override
            public void LoginError(String ex) {
                // A transport failure always reports "-1" and returns to the login screen,
                // whatever the flag's value.
                Mydialog.Dismiss();
                enableListener.serverLoginFail("-1", ex);
                jumpLoginActivity(context);
            }
        });
    }

    /**
     * oss服务器跳转服务器
     *
     * @param userServerUrl
     * @param listener
     */
    public static void ossToServer(String userServerUrl, PostUtil.postListener listener) {

        // Same base-URL switch as ossToServerLoginPlant, but with no dialog or parsing; the
        // caller's listener supplies the parameters and handles the reply.
        if (!TextUtils.isEmpty(userServerUrl)) {
            Cons.account_url = userServerUrl;
            SqliteUtil.url(Cons.account_url);
            Urlsutil.setUrl_Full(Cons.account_url);
        }

        PostUtil.post(new Urlsutil().postOssServerLogin(), listener);
    }
}
