/*
 * Links a QQ or WEIXIN social login to a server account, either by registering a phone number
 * checked by SMS code or by binding an existing username and password, and then logs in with the
 * social uid. actionStart passes uid, name and platform ordinal as extras, and initIntent turns
 * the platform into mType, which every later request sends. Both paths first call
 * getPhoneOrUserUrl to find the account's server, and it rewrites the global base URL through
 * SqliteUtil and Urlsutil before the bind or register request. A successful bind or register ends
 * in login(). handler runs the SMS countdown, and mHandler shows failure codes.
 */
package com.welbedex.shinephone.server.activity.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.CountryUtils;
import com.welbedex.common.utils.MD5andKL;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class QXBindActivity extends BaseActivity {


    /**
     * Intent extra keys that actionStart writes and initIntent reads back. The platform extra
     * holds a SHARE_MEDIA ordinal, not a name.
     */
    public static final String LOGIN_UID = "uid";
    public static final String LOGIN_NAME = "name";
    public static final String LOGIN_PLATFORM = "login_platform";

    @BindView(R.id.etAreaCode)
    EditText mEtAreaCode;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.btnSendCode)
    Button mBtnSendCode;
    @BindView(R.id.etVCode)
    EditText mEtVCode;
    @BindView(R.id.btnOk)
    Button mBtnOk;
    @BindView(R.id.etUserName)
    EditText mEtUserName;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.btnUser)
    Button mBtnUser;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.llPhoneContainer)
    LinearLayout mLlPhoneContainer;
    @BindView(R.id.llUserContainer)
    LinearLayout mLlUserContainer;
    @BindView(R.id.headerView)
    View headerView;

    /**
     * Message shown by registerByCountry when the server answers with identifier 1. Closing that
     * dialog starts login().
     */
    public final String PWD_NOTE = "随机密码已通过短信发送,请注意查收并妥善保管.";

    private String mUid;
    private String mName;
    /**
     * -1 means no platform extra arrived. It then matches neither QQ nor WEIXIN, so mType stays 0.
     */
    private int mPlatform = -1;
    /**
     * 1 for QQ, 2 for WEIXIN, otherwise 0. Sent as the "type" form field in the bind, login and
     * register requests.
     */
    private int mType;
    private boolean canClick = true;
    /**
     * areaCode and phone are captured by sendVCode and reused by registerPhone and
     * registerByCountry. The current text fields are not read again, so the values from the last
     * send are the ones used.
     */
    private String areaCode;
    private String phone;
    /**
     * Verification code returned by the server. registerPhone compares the typed code against it
     * locally.
     */
    private String vCode;
    /**
     * Length of the resend countdown in seconds. TIME_COUNT is decremented once per 102 tick and
     * reset by showBeforeButton.
     */
    private final int TOTAL_TIME = 180;
    private int TIME_COUNT = TOTAL_TIME;

    /**
     * userInfo must hold "uid" and "name". A missing key becomes a null extra, and mUid would then
     * be posted as null.
     */
    public static void actionStart(Activity act, SHARE_MEDIA media, Map<String,String> userInfo){
        Intent intent = new Intent(act,QXBindActivity.class);
        intent.putExtra(LOGIN_UID,userInfo.get("uid"));
        intent.putExtra(LOGIN_NAME,userInfo.get("name"));
        intent.putExtra(LOGIN_PLATFORM,media.ordinal());
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qxbind);
        // Must run before the init methods, because each of them reads a bound view field.
        ButterKnife.bind(this);
        initHeaderView();
        initIntent();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Drops pending 102 ticks so the countdown cannot touch views after destroy. Messages
        // queued on mHandler are not removed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initHeaderView() {
        setHeaderTitle(headerView,getString(R.string.绑定));
        setHeaderImage(headerView,R.drawable.back, Position.LEFT, view -> finish());
    }

    private void initView() {
        // The same helper is called with argument 1 in getPhoneOrUserUrl to get the registration
        // country. Argument 2 here supplies the initial area-code text.
        mEtAreaCode.setText(MyControl.getCountryAndPhoneCodeByCountryCode(this,2));
    }

    private void initListener() {
        // The hidden container is set INVISIBLE rather than GONE, so it keeps its layout space and
        // the visible form does not shift.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.radio_button1:
                    MyUtils.showAllView(new View[]{mLlPhoneContainer});
                    MyUtils.hideAllView(View.INVISIBLE,mLlUserContainer);
                    break;
                case R.id.radio_button2:
                    MyUtils.showAllView(new View[]{mLlUserContainer});
                    MyUtils.hideAllView(View.INVISIBLE,mLlPhoneContainer);
                    break;
                    default:
                        break;
            }
        });
    }


    private void initIntent() {
        Intent intent = getIntent();
        mUid = intent.getStringExtra(LOGIN_UID);
        mName = intent.getStringExtra(LOGIN_NAME);
        mPlatform = intent.getIntExtra(LOGIN_PLATFORM, -1);
        // Any platform other than QQ or WEIXIN leaves mType at 0.
        if (mPlatform == SHARE_MEDIA.QQ.ordinal()) {
            mType = 1;
        }else if(mPlatform == SHARE_MEDIA.WEIXIN.ordinal()){
            mType = 2;
        }
    }

    @OnClick({R.id.btnSendCode, R.id.btnOk, R.id.btnUser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSendCode:
                sendVCode();
                break;
            case R.id.btnOk:
                registerPhone();
                break;
            case R.id.btnUser:
                // The username path needs both fields non-empty, and both checks show the same
                // toast.
                String name = String.valueOf(mEtUserName.getText()).trim();
                if(TextUtils.isEmpty(name)){
                    toast(R.string.DatalogCheckAct_username_pwd_empty);
                    return;
                }
                String pwdStr = String.valueOf(mEtPwd.getText()).trim();
                if(TextUtils.isEmpty(pwdStr)){
                    toast(R.string.DatalogCheckAct_username_pwd_empty);
                    return;
                }
                // Starts the server lookup from url_host with cn=true. If that lookup fails,
                // getPhoneOrUserUrl retries once against url_cn_host.
                SqliteUtil.url(Urlsutil.url_host);
                Urlsutil.setUrl_Full(Urlsutil.url_host);
                getPhoneOrUserUrl(false,true,name,6000);
                break;
        }
    }

    /**
     * 绑定用户
     */
    private void bindUserReal() {
        Mydialog.Show(this);
        PostUtil.post(new Urlsutil().postQXBindUser, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The social uid and type identify what gets bound. The password is sent only
                // after MD5andKL.encryptPassword, never as typed.
                map.put("uid",mUid);
                map.put("type",String.valueOf(mType));
                map.put("username",String.valueOf(mEtUserName.getText()).trim());
                map.put("password", MD5andKL.encryptPassword(String.valueOf(mEtPwd.getText()).trim()));
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = jsonObject.getInt("result");
                    // 1 means the bind succeeded and login follows. 3 shows the login-error toast.
                    // 2 and any other value show the generic failure toast.
                    if (result == 1) {
                        toast(R.string.all_success);
                        login();
                    } else if (result == 2) {
                        toast(R.string.all_failed);
                    } else if (result == 3) {
                        toast(R.string.all_login_error);
                    }else{
                        toast(R.string.all_failed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void login() {
        Mydialog.Show(this);
        // Logs in by social uid and type alone, with no username or password, so it only succeeds
        // once a bind or register has linked the uid.
        PostUtil.post(new Urlsutil().postQXLogin, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("uid",mUid);
                map.put("type",String.valueOf(mType));
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject back = jsonObject.getJSONObject("back");
                    boolean success = back.optBoolean("success");
                    // Constant.platform is set before success is checked, so it is recorded even
                    // when login fails. mType 0 leaves it unchanged.
                    switch (mType) {
                        case 1:
                            Constant.platform = SHARE_MEDIA.QQ;
                            break;
                        case 2:
                            Constant.platform = SHARE_MEDIA.WEIXIN;
                            break;
                    }

                    // On success the raw response and accountName go to
                    // ServerLoginUtils.serverLoginParse with an empty password. All four listener
                    // callbacks are empty, so navigation after login happens there.
                    if (success) {
                        final JSONObject jsonObject1 = back.getJSONObject("user");
                        String name = jsonObject1.opt("accountName").toString();
                        jsonObject1.opt("password").toString();
                        ServerLoginUtils.serverLoginParse(s.toString(), name, "", QXBindActivity.this, new LoginListener() {
                            @Override
                            public void ossloginSuccess() {

                            }

                            @Override
                            public void ossLoginFail(String code, String msg) {

                            }

                            @Override
                            public void serverLoginSuccess() {

                            }

                            @Override
                            public void serverLoginFail(String code, String msg) {

                            }
                        }, 0, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 发送验证码
     */
    private void sendVCode() {
        // Cleared first so a code from an earlier request cannot pass registerPhone after a new
        // send fails.
        vCode = "";
        if (isEmpty(mEtAreaCode, mEtPhone)) return;
        phone = mEtPhone.getText().toString().trim();
        areaCode = mEtAreaCode.getText().toString().trim();
        // Strips prefixes before validation. For example "+0086" becomes "0086" after the first
        // loop, because replace removes every '+', and the second loop then reduces it to "86".
        while (areaCode.startsWith("+")){
            areaCode = areaCode.replace("+", "");
        }
        while (areaCode.startsWith("0")){
            areaCode = areaCode.substring(1);
        }
        // An empty or over-long result stops here, before the countdown starts or any request is
        // sent.
        if (TextUtils.isEmpty(areaCode) || areaCode.length() > 5) {
            toast(R.string.m27);
            return;
        }
        // The countdown starts before the request, so the button stays locked for TOTAL_TIME even
        // if the send fails.
        showAfterButton();
        // Language 0 sends the code through url_cn_host. Every other language uses url_host.
        int language = getLanguage();
        if (language == 0) {
            SqliteUtil.url(Urlsutil.url_cn_host);
            Urlsutil.setUrl_Full(Urlsutil.url_cn_host);
        } else {
            SqliteUtil.url(Urlsutil.url_host);
            Urlsutil.setUrl_Full(Urlsutil.url_host);
        }
        PostUtil.post(new Urlsutil().postValPhoneOrEmail, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("type", "1");
                // The area code and number are joined with no separator, so "86" plus "12345" is
                // sent as "8612345".
                map.put("content", areaCode + phone);
            }

            @Override
            public void LoginError(String error) {
                LogUtil.i("error: " + error);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int result = json.getInt("result");
                    // Only result 1 yields a code. Any other result is passed to mHandler as its
                    // message what, so it appears as the code in the failure dialog.
                    if (result == 1) {
                        vCode = json.getJSONObject("obj").getString("validate");
                        toast(R.string.all_success);
                        return;
                    }
                    mHandler.sendEmptyMessage(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call shows the remaining seconds and schedules the next 102 tick in one second. The
     * tick decrements TIME_COUNT and calls back here, so the label goes 180, 179 and so on. After
     * 180 ticks TIME_COUNT reaches 0 and showBeforeButton runs instead.
     */
    private void showAfterButton() {
        if (mBtnSendCode.isEnabled()) {
            mBtnSendCode.setEnabled(false);
            mBtnSendCode.setBackgroundColor(getResources().getColor(R.color.note_bg_white));
        }
        mBtnSendCode.setText(TIME_COUNT + getString(R.string.WifiNewtoolAct_time_s));
        handler.sendEmptyMessageDelayed(102, 1000);
    }

    /**
     * Resets TIME_COUNT so the next send counts down from TOTAL_TIME again.
     */
    private void showBeforeButton() {
        mBtnSendCode.setEnabled(true);
        mBtnSendCode.setBackgroundColor(getResources().getColor(R.color.btn_top));
        TIME_COUNT = TOTAL_TIME;
        mBtnSendCode.setText(R.string.m23);
    }

    /**
     * 注册手机
     */
    private void registerPhone() {
        String vCodeShow = mEtVCode.getText().toString().trim();
        // phone is set only by sendVCode, so a code must have been requested first. The field is
        // also checked in case it was cleared since.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(String.valueOf(mEtPhone.getText()))) {
            toast(R.string.m18);
            return;
        }
        if (TextUtils.isEmpty(vCodeShow)) {
            toast(R.string.m21);
            return;
        }
        if (!vCodeShow.equals(vCode)) {
            toast(R.string.m22);
            return;
        }
        SqliteUtil.url(Urlsutil.url_host);
        Urlsutil.setUrl_Full(Urlsutil.url_host);
        // Phone registration looks up the server for the stored phone with a 6000 ms timeout,
        // starting on url_host.
        getPhoneOrUserUrl(true,true, phone,6000);
    }

    /**
     * Two-stage server lookup. The first call uses cn=true. On a network error, or a success=false
     * reply on the bind path, it switches to url_cn_host and retries once with cn=false and a
     * 10000 ms timeout, and a second failure only toasts. A success=true reply carries the server
     * URL in msg, which becomes the global base before register or bind runs.
     */
    private void getPhoneOrUserUrl(boolean register,boolean cn, String content,int time) {
        Mydialog.Show(this);
        PostUtil.postTimeOut(new Urlsutil().postUserServerUrlTwo,time, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("userName", content);
            }

            @Override
            public void LoginError(String error) {
                //返回登陆失败 直接默认为中国的地址
                if(cn){
                    SqliteUtil.url(Urlsutil.url_cn_host);
                    Urlsutil.setUrl_Full(Urlsutil.url_cn_host);
                    getPhoneOrUserUrl(register,false,content,10000);
                }else {
                    toast(R.string.m80获取服务器地址不成功);
                }
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String success = jsonObject.get("success").toString();

                      // The country is needed only by the register branches, but it is computed
                      // before success is checked.
                      String country = MyControl.getCountryAndPhoneCodeByCountryCode(QXBindActivity.this, 1);
                    if(success.equals("true")){
                        //国外 和中国的地址获取两次
                        String server = jsonObject.getString("msg");
                        SqliteUtil.url(server);
                        Urlsutil.setUrl_Full(server);
                        if(register){
                            registerByCountry(country,phone);
                        }else{
                            bindUserReal();
                        }
                    }else {
                        // On the register path a success=false reply does not retry the CN host.
                        // It asks for a server by country instead, because a new phone number has
                        // no account to look up yet.
                        if (register) {
                            //手机注册
                            getUrlRegisterPhoneByCountry(country);
                        }else{
                            //用户绑定
                            if (cn) {
                                SqliteUtil.url(Urlsutil.url_cn_host);
                                Urlsutil.setUrl_Full(Urlsutil.url_cn_host);
                                getPhoneOrUserUrl(register,false,content,10000);
                            } else {
                                toast(R.string.retrievepwd_failed_blank);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getUrlRegisterPhoneByCountry(String country) {
        // The server is chosen by country and installed as the global base before registration.
        String url = new Urlsutil().getServerUrl + "&country=" + country;
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String s) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String success = jsonObject.get("success").toString();
                    if(success.equals("true")){
                        String server = jsonObject.getString("server");
                        String ossServer = jsonObject.optString("oss","");
                        // An empty "oss" field falls back to the address that CountryUtils derives
                        // from the same country.
                        if (TextUtils.isEmpty(ossServer)) {
                            ossServer = CountryUtils.getOssUrlByCountry(country);
                        }
                        SqliteUtil.addUrl(ossServer);
                        SqliteUtil.url(server);
                        Urlsutil.setUrl_Full(server);
                        registerByCountry(country,phone);
                    }else{
                        toast(R.string.m80获取服务器地址不成功);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }


    private void registerByCountry(final String country, final String phone) {
        // Posts the phone, the language string, the country, the social uid and type, and the
        // stripped areaCode from sendVCode.
        Mydialog.Show(this,"");
        PostUtil.post(new Urlsutil().postQXRegist, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("regPhoneNumber", phone);
                map.put("regLanguage", getLanguageStr());
                map.put("regCountry", country);
                map.put("type",String.valueOf(mType));
                map.put("uid",mUid);
                map.put("areaCode",String.valueOf(areaCode));
            }

            @Override
            public void LoginError(String error) {
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject back = jsonObject.getJSONObject("back");
                    String msg = back.optString("msg");
                    boolean success = back.opt("success").toString().equals("true");
                    // Both back.success true and msg "200" are needed. When success is true but
                    // msg differs, no toast or login follows.
                    if (success) {
                        if ("200".equals(msg)) {
                            SharedPreferencesUnit.getInstance(mContext).put("country", country);
                            // Identifier 1 shows PWD_NOTE first and logs in only when that dialog
                            // calls back. Other values toast and log in at once.
                            if (back.getInt("identifier") == 1) {
                                OssUtils.circlerDialog(QXBindActivity.this, PWD_NOTE, -1, false, () -> login());
                            } else {
                                toast(R.string.all_success);
                                login();
                            }
                        }
                    } else {
                        toast(R.string.all_failed);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Bound to the main looper, so the failure dialog is handled on the UI thread whatever thread
     * sends the message.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyControl.circlerDialog(QXBindActivity.this, getString(R.string.all_failed), msg.what, false);
        }
    };

    /**
     * what 101 carries a status string in obj that maps to a toast. 102 is the countdown tick and
     * has a null obj, so the cast still succeeds.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String msgStr = (String) msg.obj;
            switch (msg.what) {
                case 101:
                    if ("501".equals(msgStr)) {
                        toast(R.string.m30);
                    } else if ("502".equals(msgStr)) {
                        toast(R.string.m18);
                    } else if ("503".equals(msgStr)) {
                        toast(R.string.m31);
                    }
                    break;
                case 102:
                    TIME_COUNT--;
                    if (TIME_COUNT <= 0) {
                        showBeforeButton();
                        return;
                    }
                    showAfterButton();
                    break;
            }
        }
    };
}
