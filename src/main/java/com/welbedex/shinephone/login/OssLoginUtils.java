/*
 * Logs a user into a portal server, tries other hosts when an attempt fails, and sends the user to
 * a screen chosen by role once login succeeds. userLogin resets the state for one attempt and
 * calls ossLogin, whose response handler does one of three things: it finishes the login, asks the
 * user to pick a server (code 6), or hands off to ossLooperLogin. ossLooperLogin re-runs ossLogin
 * on the next host not yet in ossLogedservers; when no retry is possible it reports the result
 * code to the LoginListener and returns to LoginActivity. The static fields ossLogedservers,
 * looperNum and country carry state between these calls, so a fresh attempt should begin at
 * userLogin. ossToServer is a separate path: it logs the account into a given server URL, fills
 * Cons with the user and plant list, then calls back OssToserverLisener.
 */
package com.welbedex.shinephone.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.fcm.FcmUtil;
import com.welbedex.shinephone.login.expired.LoginExpiredManager;
import com.welbedex.shinephone.oss.bean.OssUserBean;
import com.welbedex.shinephone.oss.ossactivity.OssEmailVerActivity;
import com.welbedex.shinephone.oss.ossactivity.OssKeFuActivity;
import com.welbedex.shinephone.oss.ossactivity.OssPhoneVerActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKV2Activity;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.bean.UserBean;
import com.welbedex.shinephone.server.bean.v2.OssLoginBean;
import com.welbedex.shinephone.server.bean.v2.OssServerListBean;
import com.welbedex.shinephone.server.multiMonitor.MultiMonitorHintDialog;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.AppHostUtil;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.common.utils.MD5andKL;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.SystemUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Static-only helper; all the state it touches lives in its own static fields and in Cons, shared
 * by every caller.
 */
public class OssLoginUtils {

    /**
     * Values for logintype. For a new-platform user, LOGIN_NOLOOPER makes ossLogin set only
     * Cons.isLogin: the session is not saved, no screen is opened and the listener is not called.
     */
    public static final int LOGIN_LOOPER=0;
    public static final int LOGIN_NOLOOPER=1;

    /**
     * With this type, or with 3, a successful login turns off "autologin_key" and stores an empty
     * password through SqliteUtil.login instead of the typed one.
     */
    public static final int LOGIN_DONT_REMEMBER = 200;

    //登录过的server服务器
    public static final List<String> ossLogedservers=new ArrayList<>();
    /**
     * Number of retries in the current chain. ossLooperLogin stops once it exceeds the size of the
     * server list. It is reset to 0 on success, on a parse error, at the end of a chain and when
     * the user picks a server.
     */
    public static int looperNum=0;
    /**
     * Read from preferences only while still empty, then reused by every later login and sent as
     * the "country" request parameter.
     */
    public static String country="";


    /**
     * Entry point for a fresh login attempt. isSelectServer is "1" only when the user has already
     * chosen a server, which turns off automatic retries in ossLooperLogin.
     */
    public static void userLogin(final int logintype, final Context context, final String userName, final String password, final LoginListener loginListener, final String isSelectServer){
        MultiMonitorHintDialog.clearShowedPlantIdList();
        SharedPreferencesUnit.getInstance(context).putBoolean("KEY_PHONE_LOGIN", false);
        // Emptying the tried-server list is what lets a new attempt visit every host again,
        // because ossLooperLogin skips hosts already in it.
        ossLogedservers.clear();
        // The progress dialog shown here is dismissed on every outcome path: success, retry,
        // dialog display, failure and exception.
        Mydialog.Show(context);
        if("".equals(country)){
            country = SharedPreferencesUnit.getInstance(context).get("country");
        }
        //调试模式下直接登录调试服务器
        if(!ShineApplication.getInstance().ossDebug&&ShineApplication.getInstance().serverDebug){
            // When serverDebug is on and ossDebug is off, the portal step is bypassed and the
            // saved debug server URL is used directly.
            ServerLoginUtils.serverLogin(logintype,context,SharedPreferencesUnit.getInstance(context).get(AppHostUtil.DEBUG_SERVER_URL),userName,password,loginListener);
        }else
        {
            ossLogin(logintype,context,userName,password,loginListener, isSelectServer,country);
        }

    }


    /**
     * Sends one login request to the host currently held by OssUrls and handles the reply.
     * Failures are forwarded to ossLooperLogin, which may call this method again with another
     * host.
     */
    public static void ossLogin(final int logintype, final Context context, final String userName, final String password, final LoginListener loginListener, final String isSelectServer, String country){
        String url=OssUrls.getUrl();
        LogUtil.i("当前登录的服务器："+url);
        // The host is marked as tried before the request goes out, so a retry chain does not come
        // back to it.
        ossLogedservers.add(url);

        PostUtil.postOssLoginTimeOut2(OssUrls.getOssLoginServer(), new PostUtil.postListener() {

            @Override
            public void success(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("result");
                    String jsonMsg = jsonObject.optString("msg");
                    // obj may be missing from the reply; the else branch then falls back to the
                    // fixed host list.
                    JSONObject obj = jsonObject.optJSONObject("obj");

                    List<String> ossServerUrl=new ArrayList<>();
                    List<String> ossServerUrlName=new ArrayList<>();
                    if(obj!=null) {
                        String serverUrls  = obj.optString("ossServerUrl2");
                        String serverNames = obj.optString("ossServerUrl2Name");
                        // Both fields are lists joined by ",,". For example "a,,b" gives [a, b],
                        // and the names list is expected to line up with the URLs by index for the
                        // server-picker dialog. An empty field gives a single empty entry.
                        String[] urls = serverUrls.split(",,");
                        String[] Names = serverNames.split(",,");
                        Collections.addAll(ossServerUrl, urls);
                        Collections.addAll(ossServerUrlName, Names);
                        // Only this flag decides whether code 6 opens the server picker; when it
                        // is absent it counts as false.
                        boolean isMultiServer = obj.optBoolean("isMultiserverUser",false);

                        switch (code){
                            case 1:
                                Mydialog.Dismiss();
                                looperNum=0;
                                int userType=obj.getInt("userType");
                                ShineApplication.getInstance().setUserType(userType);
                                //登录成功，清空已尝试过的服务器
                                ossLogedservers.clear();
                                //记录请求到了数据的服务器
                                SqliteUtil.addUrl(url.replace("http://", "").replace("https://", ""));
                                // userType 0 finishes login through ServerLoginUtils against the
                                // userServerUrl the portal returned, so nothing below runs for it.
                                if(userType==0){//userType：0.使用旧平台
                                    String serverUrl=obj.getString("userServerUrl");
                                    ServerLoginUtils.serverLogin(logintype,context,serverUrl,userName,password,loginListener);
                                }else {//userType：1.使用新平台
                                     Cons.isLogin =true;
                                    if(logintype!=LOGIN_NOLOOPER){//保存登录参数
                                        //保存内网用户原Datalog服务器地址
                                        OssUrls.ossConfigDatalog=obj.optString("userServerUrl");
                                        // Gson maps obj onto OssLoginBean; the user bean stored in
                                        // Cons.ossUserBean is taken from that parsed result.
                                        Gson gson=new Gson();
                                        Cons.mOssLoginBean=new OssLoginBean();
                                        OssLoginBean ossLoginBean = gson.fromJson(String.valueOf(obj), OssLoginBean.class);
                                        if (ossLoginBean != null) {
                                            Cons.mOssLoginBean = ossLoginBean;
                                            Cons.ossUserBean=new OssUserBean();
                                            Cons.ossUserBean=Cons.mOssLoginBean.getUser();
                                            Cons.setCheckUpdate(0);
                                            Cons.setCheckUpdate(Cons.ossUserBean.getCheckUpdate());

                                            // The server list is flattened into maps with cnName,
                                            // enName and url keys and replaces any previous
                                            // Cons.ossServerList.
                                            Cons.ossServerList=new ArrayList<>();
                                            List<OssServerListBean> serverList = ossLoginBean.getServerList();
                                            int size = serverList.size();
                                            for (int i = 0; i < size; i++) {
                                                OssServerListBean ossServerListBean = serverList.get(i);
                                                Map<String,String> map=new HashMap<>();
                                                map.put("cnName",ossServerListBean.getCnName());
                                                map.put("enName",ossServerListBean.getEnName());
                                                map.put("url",ossServerListBean.getUrl());
                                                Cons.ossServerList.add(map);
                                            }

                                            // The app language and the account name are stored
                                            // against ossUrl1 before the session flags below are
                                            // set.
                                            OssUtils.setOSSAppParam(context,String.valueOf(MyUtils.getLanguageNew1(context)));
                                            MyUtils.putAppMart(OssUrls.ossUrl1, userName);

                                            // Auto-login stays on unless logintype is
                                            // LOGIN_DONT_REMEMBER or 3; for example, type 0 stores
                                            // true.
                                            SharedPreferencesUnit.getInstance(context).putBoolean("autologin_key",logintype!=LOGIN_DONT_REMEMBER&&logintype!=3);

                                            if(logintype==LOGIN_DONT_REMEMBER||logintype==3) {
                                                SqliteUtil.login(ossLoginBean.getUser().getJobId(),"");
                                            }else{
                                                SqliteUtil.login(ossLoginBean.getUser().getJobId(),password);
                                            }

                                            // AUTO_LOGIN 1 with AUTO_LOGIN_TYPE 0 record that the
                                            // saved session came from this portal path.
                                            SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN, 1);
                                            SharedPreferencesUnit.getInstance(context).putInt(Constant.AUTO_LOGIN_TYPE,0);

                                            int roleType = Cons.ossUserBean.getRole();
                                            //按角色跳转对应页面
                                            OssUtils.initPermissions();
                                            // Picks the next screen from the user's role.
                                            // initPermissions has to run first because the
                                            // fallback branch reads permission "4". Roles 1 to 3
                                            // go to the phone or email check, the listed roles
                                            // open OssJKV2Activity, and any other role goes to the
                                            // check only if it holds permission "4", otherwise to
                                            // OssKeFuActivity.
                                            if (roleType == 1||roleType == 2||roleType == 3)
                                            {
                                                ossVerPhoneOrEmail(context);
                                            }
                                             else if(roleType==18||
                                                    roleType==30||
                                                    roleType==31||
                                                    roleType==6||
                                                    roleType==7||
                                                    roleType==14||
                                                    roleType==15||
                                                    roleType==17){
                                                jumpActivity(context, OssJKV2Activity.class);
                                            }
                                            else{
                                                if(OssUtils.hasPermission("4")){
                                                    ossVerPhoneOrEmail(context);
                                                }else {
                                                    jumpActivity(context, OssKeFuActivity.class);
                                                }

                                            }
                                            // The listener is told about success after navigation
                                            // has started, and the FCM token is bound last.
                                            loginListener.ossloginSuccess();
                                            //绑定FCM
                                            FcmUtil.bindFcmTokenToServer();
                                        }
                                    }

                                }
                                break;
                            // Code 6 means the account exists on more than one server; the choice
                            // is delegated to ossShowServerDialog along with the parsed URL and
                            // name lists.
                            case 6:
                                //应该让用户选择登录的服务器
                                ossShowServerDialog(logintype, context, userName, password, loginListener,ossServerUrl,ossServerUrlName, jsonMsg,code,isMultiServer,isSelectServer,country);
                                break;
                            default:
                                // For code 8 the failure count replaces the message. For example
                                // "failures": 3 reaches the listener as the error "3".
                                if(code==8){//返回登录失败次数
                                    String times=String.valueOf(obj.getInt("failures"));
                                    ossLooperLogin(logintype,context,userName,password,loginListener,isSelectServer,country,ossServerUrl,times,code);
                                }
                                else {
                                    ossLooperLogin(logintype, context, userName, password, loginListener, isSelectServer,country,ossServerUrl, jsonMsg, code);
                                }
                                break;
                        }

                    }else {
                        // Fixed fallback hosts, used when the reply carries no obj or the entry
                        // request itself fails.
                        String[] urls= {"oss-cn.portal.example","oss-us.portal.example","oss.portal.example"};
                        List<String> servers=new ArrayList<>();
                        Collections.addAll(servers, urls);

                        // Code 7 sends the lock time in seconds, rounded up to whole minutes. For
                        // example, 125 gives 125/60 = 2 plus 1 for the remainder of 5, so 3
                        // minutes; 120 gives exactly 2.
                        if(code==7){//账号被锁定，返回秒
                            String lockTime=jsonObject.optString("obj");
                            int Times=Integer.parseInt(lockTime);
                            int miniters=Times/60;
                            if(Times%60>0){
                                miniters+=1;
                            }
                            jsonMsg= context.getString(R.string.account_lock,String.valueOf(miniters));
                        }
                        ossLooperLogin(logintype, context, userName, password, loginListener, isSelectServer,country, servers, jsonMsg, code);
                    }
                } catch (Exception e) {
                    // Any parse or missing-key error ends the chain with code "-1" and the
                    // exception text, then returns to the login screen.
                    e.printStackTrace();
                    Mydialog.Dismiss();
                    looperNum=0;
                    loginListener.ossLoginFail(String.valueOf(-1), String.valueOf(e.getMessage()));
                    jumpLoginActivity(context);
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // The map is handed to LoginExpiredManager before the entries below are put into
                // it.
                LoginExpiredManager.getInstance().setOssLoginParams(params);

                String system_Model = SystemUtil.getSystemModel();
                String serialNumber = SystemUtil.getSerialNumber(context);
                String systemVersion = SystemUtil.getSystemVersion();
                boolean pad = SystemUtil.isPad(context);
                String appName = context.getString(R.string.app_name);
                // The login time is the device's local clock in the default time zone.
                String loginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                String version = AppUtils.getVersion(ShineApplication.context);
                params.put("appType",appName);
                params.put("phoneSn",serialNumber);
                params.put("phoneModel",system_Model);
                // phoneType tells the server whether the device is a tablet ("pad") or a phone
                // ("android").
                if(pad){
                    params.put("phoneType",  "pad");
                }else{
                    params.put("phoneType",  "android");
                }
                params.put("systemVersion", systemVersion);
                params.put("shinephoneVersion", version);
                params.put("loginTime", loginTime);

                params.put("userName", userName);
                // The password is not sent as typed; it goes through MD5andKL.encryptPassword.
                params.put("password", MD5andKL.encryptPassword(password));
                params.put("language", String.valueOf(LanguageUtils.getLanguage(context)));
                params.put("isNewServer","1");
                // "1" marks a server the user picked by hand; retries made by ossLooperLogin
                // always send "0".
                params.put("isSelectServer",isSelectServer);
                params.put("country",country);

            }

            @Override
            public void LoginError(String error) {
            //登陆入口接口调不通，找备用地址登录
            String[] urls= {"oss-cn.portal.example","oss-us.portal.example","oss.portal.example"};
            List<String> servers=new ArrayList<>();
            Collections.addAll(servers, urls);
                // When the entry request fails outright, the chain continues over the fallback
                // hosts, with code -1 and the error text kept for the final report.
                ossLooperLogin(logintype,context,userName,password,loginListener,isSelectServer,country,servers,error,-1);
            }
        });
    }


    /**
     * Either retries on the first untried host in servers or ends the chain by reporting code and
     * error. Each retry re-enters ossLogin, which adds its host to ossLogedservers, so the search
     * below moves forward each time.
     */
    public static void ossLooperLogin(final int logintype, final Context context, final String userName, final String password, final LoginListener loginListener, final String isSelectServer, String country, List<String> servers, String error, int code) {
        Mydialog.Dismiss();
        // index stays -1 when every host in servers has already been tried.
        int index = -1;//找到第一个还未尝试登录过的服务器
        for (int i = 0; i < servers.size(); i++) {
            String url=servers.get(i);
            if (!ossLogedservers.contains(url)) {
                index = i;
                break;
            }
        }
        //手动选服或者页面内循环登录结束后跳出
        if(!"1".equals(isSelectServer)&&index!=-1&&looperNum<=servers.size()) {
            looperNum++;
            // The chosen host becomes the active one before ossLogin reads it through OssUrls.
            Cons.setOssRealUrl(servers.get(index));
            ossLogin(logintype, context, userName, password, loginListener,String.valueOf(0),country);
        }else{

            //防止弹窗未消失
            Mydialog.Dismiss();
            looperNum=0;
            // Every branch calls ossLoginFail and returns to the login screen; the branches differ
            // only in the toast shown. logintype 4 suppresses the generic toasts.
            switch (code) {
                // -1 and 0 are connection-level failures and show the "all requests failed" text.
                case -1:
                case 0:
                    loginListener.ossLoginFail(String.valueOf(code), error);
                    if(logintype!=4){
                        T.make(R.string.all_http_failed,context);
                    }
                    jumpLoginActivity(context);
                    break;
                case 2:
                    loginListener.ossLoginFail(String.valueOf(code), error);
                    if(logintype!=4) {
                        T.make(R.string.服务器错误, context);
                    }
                    jumpLoginActivity(context);
                    break;
                // Codes 3, 5 and 8 show no toast here and leave the message to the listener.
                case 3:
                    loginListener.ossLoginFail(String.valueOf(code), error);
                    jumpLoginActivity(context);
                    break;
                case 5:
                    loginListener.ossLoginFail(String.valueOf(code), error);
                    jumpLoginActivity(context);
                    break;
                // 4 and 6 share one toast; 6 arrives here when the user already chose a server or
                // the account is not marked as multi-server.
                case 4:
                case 6:
                    loginListener.ossLoginFail(String.valueOf(code), error);
                    if(logintype!=4) {
                        T.make(R.string.retrievepwd_failed_blank, context);
                    }
                    jumpLoginActivity(context);
                    break;
                case 8:
                    loginListener.ossLoginFail(String.valueOf(code), error);
                    jumpLoginActivity(context);
                    break;
                // For any other code the server's message itself is shown as a toast. Code 7
                // (account locked) gets no toast, and its minute text reaches only the listener.
                case 7:
                default:
                    loginListener.ossLoginFail(String.valueOf(code), error);
                    if(code!=7 && code!=8){
                        T.make(error,context);
                    }
                    jumpLoginActivity(context);
                    break;
            }
        }
    }

    //多服务器账号选择登录的服务器
    public static void ossShowServerDialog(final int loginType, final Context context, final String userName, final String password, final LoginListener loginListener,final List<String> servers,List<String> serversName, String msg, int code, boolean isMultiServer, String isSelectServer, String country) {
        // After a manual choice, a further code 6 ends the chain instead of reopening the picker.
        if("1".equals(isSelectServer)) {
            ossLooperLogin(loginType, context, userName, password, loginListener,String.valueOf(1), country, servers,msg, code);
            return;
        }

        // Only a multi-server account gets the picker; otherwise the chain carries on as an
        // ordinary failure.
        if (isMultiServer) {
            Mydialog.Dismiss();

            // The context must be a FragmentActivity, or the cast throws. The tapped position
            // indexes servers, so servers and serversName must line up.
            CircleDialogUtils.showCommentItemDialog2((FragmentActivity) context, context.getString(R.string.choose_state), context.getString(R.string.choose_tips), serversName, Gravity.CENTER,
                    context.getString(R.string.all_no), (parent, view, position, id) -> {
                        // The picked host becomes active, and a full new attempt starts through
                        // userLogin with isSelectServer "1", which also clears the tried-host
                        // list.
                        Cons.setOssRealUrl(servers.get(position));
                        looperNum=0;
                        userLogin(loginType,context,userName,password,loginListener,String.valueOf(1));
                        return true;
                    },
                    null);
        }else {
            ossLooperLogin(loginType, context, userName, password, loginListener,String.valueOf(0), country, servers,msg, code);
        }
    }

    /**
     * Returning to the login screen is skipped when the caller already is LoginActivity, so that
     * screen is not restarted or finished.
     */
    public static void jumpLoginActivity(Context context){
        if(!(context instanceof LoginActivity)){
            jumpActivity(context,LoginActivity.class);
        }
    }

    /**
     * A null context falls back to the application context. Any exception while starting the
     * activity is printed and swallowed.
     */
    public static void jumpActivity(Context context,Class<?> cl){
        try {
            if(context==null){
                context= ShineApplication.context;
            }
            // From an Activity the new screen is started and the caller is finished, so Back does
            // not return to it.
            if(context instanceof Activity){
                Activity activity= (Activity) context;
                Intent intent=new Intent(activity,cl);
                activity.startActivity(intent);
                activity.finish();
            }else{
                Intent intent=new Intent(context,cl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Skips verification when the stored phone or email matches the logged-in user's. Otherwise
     * language 0 goes to phone verification and any other language to email verification.
     */
    private static void ossVerPhoneOrEmail(Context context){
        String s = SharedPreferencesUnit.getInstance(context).get(Constant.OssUser_Phone);
        String s1 = SharedPreferencesUnit.getInstance(context).get(Constant.OssUser_Email);
        if (s.equals(Cons.ossUserBean.getPhone())||s1.equals(Cons.ossUserBean.getEmail()))
        {
            jumpActivity(context,OssKeFuActivity.class);
        }
        else
        {
                if (LanguageUtils.getLanguage(context) == 0)
                {
                    jumpActivity(context,OssPhoneVerActivity.class);
                }
                else
                {
                    jumpActivity(context,OssEmailVerActivity.class);
                }

        }
    }


    /**
     * Logs the current account into the server at loginUrl and, on success, calls
     * ossToserverLisener. An empty userName shows a toast and sends no request.
     */
    public static void ossToServer(String plantId, Context context, String loginUrl, String userName, String password,OssToserverLisener ossToserverLisener){
        if (TextUtils.isEmpty(userName)) {
            T.make(context.getString(R.string.无法查看), context);
            return;
        }

        // A non-empty loginUrl becomes the active server URL in Cons, SqliteUtil and Urlsutil
        // before the request is built from it.
        if(!TextUtils.isEmpty(loginUrl)) {
            Cons.account_url = loginUrl;
            SqliteUtil.url(loginUrl);
            Urlsutil.setUrl_Full( loginUrl);
        }

        Mydialog.Show(context);
        Urlsutil urlsutil=new Urlsutil();
        PostUtil.post(urlsutil.postOssServerLogin(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                // The flag is set before parsing, so it is already true when serverLoginParse
                // runs.
                Constant.isOss2Server=true;
                serverLoginParse(result,userName,password,context,plantId,ossToserverLisener);
            }

            @Override
            public void Params(Map<String, String> par) {
                par.put("userName",userName);
                par.put("password",password);
                par.put("serverUrl",loginUrl);
            }

            @Override
            public void LoginError(String error) {
                // A network failure only closes the dialog and returns to the login screen;
                // ossToserverLisener is not called.
                Mydialog.Dismiss();
                jumpLoginActivity(context);
            }
        });
    }

    /**
     * Reads the "back" object of the reply. On "success" true it rebuilds Cons.plants, the feature
     * flags and Cons.userBean, then calls ossToserverLisener.
     */
    private static void serverLoginParse(String result, String userName, String password, Context context, String plantId, OssToserverLisener ossToserverLisener) {
        try {
            JSONObject obj = new JSONObject(result).getJSONObject("back");
            JSONArray arr = null;
            //登录成功
            if (obj.opt("success").toString().equals("true")) {
                //保存登录信息
                UserBean userBean;

                MyUtils.putAppMart(Cons.account_url, userName);
                //增加问题反馈隐藏界面
                String service = obj.opt("service").toString();

                Cons.addQuestion = "1".equals(service);
                // A missing app_code counts as 0. Cons.isCodeUpdate is true when the server code
                // is higher than the stored one or nothing is stored (-1); for example, 5 against
                // 4 gives true.
                int appcode = obj.optInt("app_code", 0);
                Cons.isCodeUpdate = appcode > SqliteUtil.getApp_Code() || SqliteUtil.getApp_Code() == -1;
                Cons.setIsOpenSmartFamily(obj.optInt("isOpenSmartFamily"));
                Cons.setEicUserAddSmartDvice(obj.optBoolean("isEicUserAddSmartDevice",true));
                String deviceCount = obj.optString("deviceCount");

                SmartHomeConstant.setTuyaDemo(obj.optString("smartFamilyBrowseAccounts"));

                SqliteUtil.setService("",appcode);


                // The plant list is cleared and rebuilt in place, so holders of Cons.plants see
                // the new contents.
                arr = obj.getJSONArray("data");
                if (Cons.plants == null)
                    Cons.plants = new ArrayList<>();

                Cons.plants.clear();

                // A given plantId is moved to the front; with none, the saved default plant is.
                // For example, with A, B, C and plantId "B" the list becomes B, A, C. If several
                // entries match, the last match ends up first.
                String plant_id = SharedPreferencesUnit.getInstance(context).get("save_default_plant");
                for (int i = 0; i < arr.length(); i++) {

                    JSONObject ob = arr.getJSONObject(i);


                    Map<String, Object> map = new HashMap<>();

                    String id = ob.getString("plantId");
                    map.put("plantId", id);
                    map.put("plantName", ob.getString("plantName"));
                    if (TextUtils.isEmpty(plantId)) {
                        if (plant_id.equals(id)) {
                            Cons.plants.add(0, map);
                        } else
                            Cons.plants.add(map);
                    } else {
                        if (!TextUtils.isEmpty(plantId) && plantId.equals(id)) {
                            Cons.plants.add(0, map);
                        } else {
                            Cons.plants.add(map);
                        }
                    }

                }

                // The login-plant flag records whether any plant came back; the current plant is
                // then the first entry.
                if (Cons.plants!=null&&Cons.plants.size()>0){
                    Cons.setIsLoginPlant(1);
                }else {
                    Cons.setIsLoginPlant(0);
                }
                Cons.setIsNowShowUI(-1);
                try {
                    // The first plant becomes the current one. With an empty list this throws, and
                    // the catch clears Cons.plant.
                    Cons.plant = (String) Cons.plants.get(0).get("plantId");
                } catch (Exception e) {
                    e.printStackTrace();
                    Cons.plant = "";
                }

                // These flags take their defaults when absent: 0 for the int, false for both
                // booleans.
                Cons.setIsOpenDeviceList(obj.optInt("isOpenDeviceList"));
                Cons.setIsCheckUserAuth(obj.optBoolean("isCheckUserAuth",false));
                Cons.setIsViewDeviceInfo(obj.optBoolean("isViewDeviceInfo",false));

                // Keys read with get or getInt must exist. A key missing under opt yields null,
                // and calling toString on it throws too; either way control reaches the catch
                // below, which returns to the login screen.
                JSONObject jsonObject = obj.getJSONObject("user");


                userBean = new UserBean();
                userBean.setEnabled(jsonObject.opt("enabled").toString());
                userBean.setUserLanguage(jsonObject.opt("userLanguage").toString());
                userBean.setTimeZone(jsonObject.opt("timeZone").toString());
                userBean.setPassword(jsonObject.opt("password").toString());
                userBean.setAgentCode(jsonObject.opt("agentCode").toString());
                userBean.setMailNotice(jsonObject.opt("mailNotice").toString());
                userBean.setId(jsonObject.opt("id").toString());
                Cons.userId = jsonObject.opt("id").toString();
                userBean.setLastLoginIp(jsonObject.opt("lastLoginIp").toString());
                userBean.setPhoneNum(jsonObject.get("phoneNum").toString());
                userBean.setAccountName(jsonObject.opt("accountName").toString());
                userBean.setApproved(jsonObject.get("approved").toString());
                userBean.setSmsNotice(jsonObject.get("smsNotice").toString());
                userBean.setEmail(jsonObject.get("email").toString());
                userBean.setParentUserId(jsonObject.getInt("parentUserId"));
                userBean.setCompany(jsonObject.get("company").toString());
                userBean.setActiveName(jsonObject.get("activeName").toString());
                userBean.setCounrty(jsonObject.get("counrty").toString());
                userBean.setIsBigCustomer(jsonObject.get("isBigCustomer").toString());
                userBean.setCreateDate(jsonObject.get("createDate").toString());
                userBean.setRightlevel(jsonObject.get("rightlevel").toString());
                userBean.setLastLoginTime(jsonObject.get("lastLoginTime").toString());
                userBean.setNoticeType(jsonObject.get("noticeType").toString());
                userBean.setIsValiEmail(jsonObject.getInt("isValiEmail"));
                userBean.setIsValiPhone(jsonObject.getInt("isValiPhone"));
                userBean.setVipPoints(jsonObject.optString("vipPoints"));
                userBean.setCpowerToken(jsonObject.optString("cpowerToken"));

                Cons.setCheckUpdate(0);
                Cons.setCheckUpdate(jsonObject.optInt("checkUpdate"));
                // Cons.isflag is true for rightlevel "2" or any account with a parent user id
                // above 0.
                Cons.isflag = "2".equals(userBean.rightlevel) || userBean.parentUserId > 0;//判断是安装商还是终端用户

                Cons.isValiEmail = userBean.getIsValiEmail() == 1;
                Cons.isValiPhone = userBean.getIsValiPhone() == 1;
                Cons.userBean = userBean;

                // The callback runs only after Cons.userBean and the plant data are in place.
                ossToserverLisener.ossToServer();

                Mydialog.Dismiss();
            } else {
                // An unsuccessful reply shows a login-error toast.
                Mydialog.Dismiss();
                T.make(R.string.all_login_error, context);
                if (!Constant.isOss2Server) {
                    jumpLoginActivity(context);
                    Constant.isOss2Server = false;
                }

            }

        } catch (Exception e) {
            // A malformed reply or missing key closes the dialog and returns to the login screen
            // without calling ossToserverLisener.
            e.printStackTrace();
            Mydialog.Dismiss();
            jumpLoginActivity(context);
        }


    }

    /**
     * Callback that ossToServer runs once the server login has been parsed and stored in Cons; it
     * is not called on any failure path.
     */
    public interface OssToserverLisener{
        void ossToServer();
    }
}
