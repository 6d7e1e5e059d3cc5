/*
 * Drives an account sign-up screen: the user picks a country, fills in name, password, phone or
 * email, optional agent and installer codes, requests a one-time code, then passes a captcha
 * before the account is created on the server. Picking a country in onActivityResult starts a
 * chain. next resolves the country's server and storage URLs, setCountryUrl stores them, and
 * getEnableParameter and getUerAgreeUnit then ask that server which fields are required and
 * whether the terms start checked. The flags isPhone, isEmail and isInstallCode, set first from
 * the UI language and later by the server, decide which code is requested, which fields
 * registerNext demands and which regType toRegister sends. Validated values pass through the
 * static Cons.regMap into the create-account request; on success the flow moves to
 * AddPlantV2Activity with the new user id and encrypted password. A main-thread Handler runs a
 * one-second countdown that keeps the get-code button disabled between requests.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.constants.Agreement;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.dialog.VericodeDialog;
import com.welbedex.shinephone.dialog.WechatAdDialog;
import com.welbedex.shinephone.server.acount.viewmodel.InstallerViewModel;
import com.welbedex.shinephone.server.bean.mix.HtmlBean;
import com.welbedex.shinephone.server.bean.overview.RegisterEnableBean;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.ButtonDisableManager;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.CountryUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.common.utils.MD5andKL;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SystemUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.WechatAppBuriedUtil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.mix.MixUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.view.WechatAdView;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCheckedChangeListener so the installer and distributor checkboxes both report to
 * onCheckedChanged, which asks for confirmation before either one is cleared.
 */
public class RegisterV2Activity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    private Button btnNext;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.imgPasswordTip)
    ImageView imgPasswordTip;
    @BindView(R.id.tv_country)
    AutoFitTextView tvCountry;
    @BindView(R.id.tvUrl)
    TextView tvUrl;
    /**
     * Storage URL for the chosen country, taken from the server's oss value or from a per-country
     * default in CountryUtils; persisted with SqliteUtil.addUrl only after a successful
     * registration.
     */
    private String ossUrl;
    /**
     * Encrypted form of the registered password, filled just before it is handed to
     * AddPlantV2Activity.
     */
    private String password;
    private Unbinder bind;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_installer_id)
    EditText etInstallerId;
    @BindView(R.id.relative_agent)
    LinearLayout relativeAgent;
    @BindView(R.id.et_agent)
    EditText etAgent;
    /**
     * Monetary unit reported for the country by getUerAgreeUnit; forwarded as the unit extra on
     * success, and still null if that request never succeeded.
     */
    private String unit;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Source of the agent and installer code lookups; its LiveData results are observed in
     * initViewModel.
     */
    private InstallerViewModel installerViewModel;

    @BindView(R.id.v_wechatapp)
    WechatAdView wechatAPP;

    @BindView(R.id.tv_allow)
    TextView tvAllow;
    /**
     * Wraps btnNext; initViews asks it for the starting state and toRegister calls
     * disableButtonDueToError on reply 704.
     */
    private ButtonDisableManager buttonDisableManager;

    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    @BindView(R.id.tv_get_phone_identify_code)
    TextView tvGetPhoneIdentifyCode;
    @BindView(R.id.et_phone_identify_code)
    EditText etPhoneIdentifyCode;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    /**
     * Last one-time code returned by the server in its msg field; registerNext only checks that it
     * is non-null, and the code the user typed is what gets sent as validate.
     */
    private String identifyCode;

    /**
     * Maps each trimmed phone number or email that successfully got a code to that code, so
     * registerNext refuses a contact that was changed after the code was requested.
     */
    private Map<String, String> identifyMap;

    /**
     * Seconds left in the resend countdown; shown on the button, decremented by the handler and
     * reset to 60 by showBeforeButton.
     */
    private int TIME_COUNT = 60;
    @BindView(R.id.et_email_identify_code)
    EditText etEmailIdentifyCode;
    @BindView(R.id.tv_get_email_identify_code)
    TextView tvGetEmailIdentifyCode;
    @BindView(R.id.layoutPhoneIdentifyCode)
    LinearLayout layoutPhoneIdentifyCode;
    @BindView(R.id.layoutEmailIdentifyCode)
    LinearLayout layoutEmailIdentifyCode;
    private TextView tvPhoneTips;
    /**
     * When isPhone is true, the phone code, regType 0 and the phone checks are used; otherwise the
     * email path is used. isEmail and isInstallCode only make the email and agent-code fields
     * mandatory in registerNext.
     */
    private boolean isPhone;
    private boolean isEmail;
    private boolean isInstallCode;
    @BindView(R.id.tv_signal_phone)
    TextView tvSignalPhone;
    @BindView(R.id.tv_signal_email)
    TextView tvSignalEmail;
    @BindView(R.id.tv_signal_code)
    TextView tvSignalCode;
    private TextView tv_installer_name;
    private LinearLayout llPhone;
    @BindView(R.id.ll_remote)
    LinearLayout llRemote;
    @BindView(R.id.ll_remote_choose)
    LinearLayout llRemoteChoose;
    @BindView(R.id.ll_allow)
    View llRemoteAllow;
    @BindView(R.id.tvNote2)
    TextView tvNote2;
    private TextView tv_agent_name;
    @BindView(R.id.cb_installer)
    CheckBox cbInstaller;
    @BindView(R.id.cb_distribute)
    CheckBox cbDistribute;
    private TextView tv_agent_check;
    private TextView tv_installer_check;

    private LinearLayout ll_agent_name;
    private LinearLayout ll_installer_name;
    private LinearLayout ll_installer_id;
    private LinearLayout ll_email;
    /**
     * Kept as a field so the server reply can refresh its captcha or dismiss it.
     */
    private VericodeDialog vericodeDialog;
    /**
     * Held so the close icon inside the tips dialog can dismiss the dialog that contains it.
     */
    private DialogFragment dialogFragment;

    private String country;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is fetched first so initViewModel can observe it; the binding must follow
        // setContentView because ButterKnife looks up the annotated views in the inflated layout.
        installerViewModel = new ViewModelProvider(this).get(InstallerViewModel.class);
        setContentView(R.layout.activity_register_v2);
        bind = ButterKnife.bind(this);
        // Created before any view wiring, so a code reply always has a map to store into.
        identifyMap = new HashMap<>();
        initViewModel();
        initViews();

    }

    /**
     * Observes the two lookups fired by the check buttons in initViews, and each reply closes the
     * progress dialog shown on click. A pair whose first value is "1" reveals the name row and
     * shows the name from second; anything else only toasts that the code does not exist.
     */
    private void initViewModel() {
        installerViewModel.getAgentLiveData().observe(this, stringPair -> {
            Mydialog.Dismiss();
            if ("1".equals(stringPair.first)) {
                toast(R.string.geographydata_obtain_ok);
                ll_agent_name.setVisibility(View.VISIBLE);
                tv_agent_name.setText(stringPair.second);
            } else {
                toast(R.string.agent_code_not_exist);
            }
        });
        installerViewModel.getWorkerLiveData().observe(this, carListBeanBaseBean -> {
            Mydialog.Dismiss();
            if ("1".equals(carListBeanBaseBean.first)) {
                toast(R.string.geographydata_obtain_ok);
                ll_installer_name.setVisibility(View.VISIBLE);
                tv_installer_name.setText(carListBeanBaseBean.second);
            } else {
                toast(R.string.work_code_not_exist);
            }
        });
    }

    /**
     * Asks the user-agreement endpoint, sending the lowercased country. On result "1" it keeps
     * obj.monetaryUnit in unit and sets the terms box to checked exactly when userTermsEnabling is
     * 1, clearing it for any other value. Other results and request errors change nothing.
     */
    private void getUerAgreeUnit(String country) {
        GetUtil.getParams(Urlsutil.getUserAgreeUnit(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> v) {
                v.put("country", country.toLowerCase());
            }

            @Override
            public void success(String v) {
                try {
                    JSONObject jsonObject = new JSONObject(v);
                    String result = jsonObject.optString("result");
                    if ("1".equals(result)) {
                        JSONObject object = jsonObject.optJSONObject("obj");
                        unit = object.optString("monetaryUnit");
                        int enabling = object.optInt("userTermsEnabling");
                        cbAgreement.setChecked(enabling == 1);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String v) {

            }
        });
    }

    /**
     * Counts a display event under freq_1 on every country choice. It then shows the WechatAdView
     * banner and the WechatAdDialog only when running under the main package name and the country
     * is China, written in English in any case or in Chinese; otherwise the banner is hidden.
     */
    private void showWechatApp(String country) {
        WechatAppBuriedUtil.saveWeChatCount(this, "freq_1");
        //仅主包名且国家为中国时显示
        if ("com.welbedex.shinephone".equals(AppUtils.getPackageName(this)) && ("china".equalsIgnoreCase(country) || "中国".equalsIgnoreCase(country))) {
            wechatAPP.setVisibility(View.VISIBLE);
            //微信公众号弹框
            new WechatAdDialog(WechatAdDialog.SHOW_DIALOG_BY_REGISTER).show(getSupportFragmentManager(), "wechatdialog");
        } else {
            wechatAPP.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the views that are not bound, chooses the starting contact mode from the UI language,
     * builds the clickable terms text and hooks the two lookup buttons. Must run after
     * ButterKnife.bind, since it uses bound fields throughout.
     */
    private void initViews() {
        tvTitle.setText(R.string.all_register);
        // This first spanned text is replaced further down by the styled agreement sentence.
        Spanned spanned = MixUtil.setHtml(new HtmlBean("#378ffa", getString(R.string.all_terms), ""));
        tvAgreement.setText(spanned);
        btnNext = findViewById(R.id.btnNext);
        tvPhoneTips = findViewById(R.id.tv_phone_tips);
        ll_installer_name = findViewById(R.id.ll_installer_name);
        ll_installer_id = findViewById(R.id.ll_installer_id);

        ll_agent_name = findViewById(R.id.ll_agent_name);
        tv_installer_name = findViewById(R.id.tv_installer_name);
        tv_agent_name = findViewById(R.id.tv_agent_name);
        tv_agent_check = findViewById(R.id.tv_agent_check);
        tv_installer_check = findViewById(R.id.tv_installer_check);
        ll_email = findViewById(R.id.ll_email);
        llPhone = findViewById(R.id.llPhone);
        // Language 0 starts in phone mode: phone is marked required, the phone code row and the
        // remote-operation terms are shown, and focus runs phone, phone code, email, agent. Every
        // other language starts in email mode, with the email code field placed after the email
        // field. getEnableParameter later overrides these flags per country.
        if (getLanguage() == 0) {
            tvSignalPhone.setText("*");
            tvSignalEmail.setText("");
            layoutPhoneIdentifyCode.setVisibility(View.VISIBLE);
            layoutEmailIdentifyCode.setVisibility(View.GONE);
            isPhone = true;
            llRemote.setVisibility(View.VISIBLE);
            llRemoteAllow.setVisibility(View.VISIBLE);
            llRemoteChoose.setVisibility(View.VISIBLE);
            tvAllow.setVisibility(View.VISIBLE);

            etUsername.setNextFocusDownId(R.id.et_password);
            etPassword.setNextFocusDownId(R.id.et_password_confirm);
            etPasswordConfirm.setNextFocusDownId(R.id.et_phone);
            etPhone.setNextFocusDownId(R.id.et_phone_identify_code);
            etPhoneIdentifyCode.setNextFocusDownId(R.id.et_email);
            etEmail.setNextFocusDownId(R.id.et_agent);
            tvPhoneTips.setVisibility(View.VISIBLE);

        } else {
            llRemote.setVisibility(View.GONE);
            llRemoteAllow.setVisibility(View.GONE);
            llRemoteChoose.setVisibility(View.GONE);
            tvAllow.setVisibility(View.GONE);
            tvSignalPhone.setText("");
            tvSignalEmail.setText("*");
            layoutPhoneIdentifyCode.setVisibility(View.GONE);
            layoutEmailIdentifyCode.setVisibility(View.VISIBLE);
            tvPhoneTips.setVisibility(View.GONE);
            isEmail = true;
            etUsername.setNextFocusDownId(R.id.et_password);
            etPassword.setNextFocusDownId(R.id.et_password_confirm);
            etPasswordConfirm.setNextFocusDownId(R.id.et_phone);
            etPhone.setNextFocusDownId(R.id.et_email);
            etEmail.setNextFocusDownId(R.id.et_email_identify_code);
            etEmailIdentifyCode.setNextFocusDownId(R.id.et_agent);
        }
        // Terms start unchecked; getUerAgreeUnit may check them once a country is picked.
        cbAgreement.setChecked(false);
        String readAgree;
        String shinephoneAgreement;
        String shinephonePricy;

        // Language 10 takes the whole sentence from a format resource. Other languages append two
        // %s slots to read_agree, and language 0 also wraps both link texts in 《》. The wrapping
        // must happen before Agreement.updateTextStyle, so the texts it looks for match those
        // inside the sentence.
        if (getLanguage() == 10) {
            shinephoneAgreement = getString(R.string.login_agreement_link);
            shinephonePricy = getString(R.string.login_privacy_link);
            readAgree = getString(R.string.login_read_agree_format, shinephoneAgreement, shinephonePricy);
        } else {
            readAgree = getString(R.string.read_agree) + " %s %s";
            shinephoneAgreement = getString(R.string.shinephone_agreement);
            shinephonePricy = getString(R.string.shinephone_pricy);
            if (getLanguage() == 0) {
                shinephoneAgreement = "".concat("《").concat(shinephoneAgreement).concat("》");
                shinephonePricy = "".concat("《").concat(shinephonePricy).concat("》");
            }
            readAgree = String.format(readAgree, shinephoneAgreement, shinephonePricy);
        }
        SpannableStringBuilder style = Agreement.updateTextStyle(RegisterV2Activity.this, readAgree, shinephoneAgreement, shinephonePricy);

        // LinkMovementMethod makes the spans clickable; the color resource replaces the default
        // press highlight.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(style);
        tvAgreement.setHighlightColor(ContextCompat.getColor(this, R.color.none_color));

        String operation = "《" + getString(R.string.operation_agreement) + "》";//操作指南条款
        tvAllow.setText(operation);
        cbInstaller.setOnCheckedChangeListener(this);
        cbDistribute.setOnCheckedChangeListener(this);
        // Typing any non-blank agent code ticks the installer box; clearing the text does not
        // untick it.
        etAgent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    cbInstaller.setChecked(true);
                }
            }
        });
        // One stroked drawable with radius 60 is shared by both get-code buttons, and one filled
        // drawable with radius 10 by both check buttons.
        GradientDrawable background = new CustomViewShape(this).setRadius(60).setStroke(1, R.color.mainColor).create();
        tvGetPhoneIdentifyCode.setBackground(background);
        tvGetEmailIdentifyCode.setBackground(background);
        GradientDrawable bg1 = new CustomViewShape(this).setRadius(10).setColor(R.color.mainColor).create();
        tv_agent_check.setBackground(bg1);
        tv_installer_check.setBackground(bg1);
        // Shows a progress dialog that the matching observer in initViewModel dismisses; the code
        // is sent untrimmed.
        tv_agent_check.setOnClickListener(view -> {
            Mydialog.Show(this);
            installerViewModel.checkAgentInfoCode(etAgent.getText().toString());
        });
        tv_installer_check.setOnClickListener(view -> {
            Mydialog.Show(this);
            installerViewModel.checkWorkerInfoCode(etInstallerId.getText().toString());
        });

        buttonDisableManager = new ButtonDisableManager(this, btnNext);
        buttonDisableManager.checkButtonStatus();
    }


    /**
     * Runs the client checks in a fixed order and stops at the first failure with a toast: terms
     * accepted, then user name, password, confirmation, country and server URL, then a required
     * phone, email or agent code, then a code for the current contact. Only when every check
     * passes does it copy trimmed values into Cons.regMap and open the captcha dialog, whose
     * result calls toRegister.
     */
    public void registerNext() {
        String userName = String.valueOf(etUsername.getText().toString());
        String password = String.valueOf(etPassword.getText().toString());
        String passwordConfirm = String.valueOf(etPasswordConfirm.getText().toString());
        if (!cbAgreement.isChecked()) {
            toast(R.string.all_terms_message);
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            toast(R.string.DatalogCheckAct_username_pwd_empty);
            return;
        } else {
            // The minimum length is measured on the trimmed text, which is the value stored below.
            // So "  ab" fails the 3-character minimum.
            if (etUsername.getText().toString().trim().length() < 3) {
                toast(R.string.login_no_userlength);
                return;
            } else {
                // The 30-character maximum counts the untrimmed text.
                if (etUsername.getText().toString().length() > 30) {
                    toast(R.string.name_too_long);
                    return;
                }
            }
        }
        if (TextUtils.isEmpty(password)) {
            toast(R.string.DatalogCheckAct_username_pwd_empty);
            return;
        } else {
            // The 6 to 20 length limits count the untrimmed text, even though the stored password
            // is trimmed.
            if (etPassword.getText().toString().length() < 6) {
                toast(R.string.password_length6);
                return;
            } else {
                if (etPassword.getText().toString().length() > 20) {
                    toast(R.string.password_too_long);
                    return;
                } else if (!etPassword.getText().toString()
                        .matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")
                        && !etPassword.getText().toString()
                        .matches("^(?![0-9]+$)(?![~!@#$%^&*._+]+$)[0-9~!@#$%^&*._+]{6,20}$")
                        && !etPassword.getText().toString()
                        .matches("^(?![a-zA-Z]+$)(?![~!@#$%^&*._+]+$)[a-zA-Z~!@#$%^&*._+]{6,20}$")) {
                    // Reached when the password fits none of the three patterns. Each pattern
                    // takes 6 to 20 characters drawn from exactly two kinds among digits, ASCII
                    // letters and the symbols ~!@#$%^&*._+, with neither kind alone. For example,
                    // "abc123" passes the first pattern, "123456" fails all three, and a password
                    // using all three kinds matches none.
                    toast(R.string.password_rule);
                    return;
                }
            }
        }
        if (TextUtils.isEmpty(passwordConfirm)) {
            toast(R.string.DatalogCheckAct_username_pwd_empty);
            return;
        } else {
            // Both sides are trimmed before comparing, so "secret1 " confirms "secret1".
            if (!etPasswordConfirm.getText().toString().trim()
                    .equals(etPassword.getText().toString().trim())) {
                toast(R.string.register_password_no_same);
                return;
            }
        }
        if (TextUtils.isEmpty(tvCountry.getText().toString())) {
            toast(R.string.countryandcity_must_country);
            return;
        }
        // Without a server URL there is nowhere to send the request; setCountryUrl is where this
        // class sets it after a country is chosen.
        if (TextUtils.isEmpty(Urlsutil.getUrl_cons())) {
            toast(R.string.datalogcheck_check_no_server);
            return;
        }
        if (isPhone && TextUtils.isEmpty(etPhone.getText().toString())) {
            toast(R.string.register_phone_no_blank);
            return;
        }
        if (isEmail && TextUtils.isEmpty(etEmail.getText().toString())) {
            toast(R.string.register_email_no_blank);
            return;
        }
        if (isInstallCode && TextUtils.isEmpty(etAgent.getText().toString())) {
            toast(R.string.m代理商编码错误_ios);
            return;
        }
        // The trimmed contact must be one that received a code, and a code must have arrived. The
        // typed code is not compared here but sent to the server as validate. When isPhone is
        // false the email branch applies even if isEmail is false.
        if (isPhone) {
            if (TextUtils.isEmpty(etPhoneIdentifyCode.getText().toString()) || identifyMap.get(etPhone.getText().toString().trim()) == null || identifyCode == null) {
                toast(R.string.m22);
                return;
            }
        } else {
            if (TextUtils.isEmpty(etEmailIdentifyCode.getText().toString()) || identifyMap.get(etEmail.getText().toString().trim()) == null || identifyCode == null) {
                toast(R.string.m22);
                return;
            }
        }

        // Cons.regMap is static shared state. These values and the country stored by setCountryUrl
        // are what toRegister's Params reads, alongside regCity, regLng and regLat.
        Cons.regMap.setRegEmail(etEmail.getText().toString().trim());
        Cons.regMap.setRegPassword(etPassword.getText().toString().trim());
        Cons.regMap.setRegPhoneNumber(etPhone.getText().toString().trim());
        Cons.regMap.setRegUserName(etUsername.getText().toString().trim());
        Cons.regMap.setAgentCode(etAgent.getText().toString().trim());
        // The captcha text the user enters reaches toRegister through this method reference.
        vericodeDialog = VericodeDialog.newInstance(this::toRegister);
        vericodeDialog.show(getSupportFragmentManager(), "VericodeDialog");
    }

    /**
     * Posts the create-account form and turns the reply's back.msg code into user feedback. The
     * captcha dialog stays open only on 703; every other reply closes it, and so does a network
     * error.
     */
    private void toRegister(String vericode) {
        Mydialog.Show(this, "");
        Log.i("TAG", "url:" + Urlsutil.getUrl_cons());
        PostUtil.post(Urlsutil.creatAccountV2(), new PostUtil.postListener() {
            @Override
            public void success(String v) {
                Mydialog.Dismiss();
                try {
                    JSONObject json = new JSONObject(v);
                    JSONObject json2 = json.getJSONObject("back");
                    String backMsg = json2.optString("msg");
                    // 703 refreshes the captcha and keeps the dialog open for another try; any
                    // other reply closes it before the result is handled.
                    if ("703".equals(backMsg)) {
                        if (vericodeDialog != null) {
                            vericodeDialog.freshCode();
                        }
                    } else {
                        if (vericodeDialog != null) {
                            vericodeDialog.dismissAllowingStateLoss();
                        }
                    }
                    // To move on, success must be "true" and msg must be "200"; success without
                    // 200 only closes the captcha dialog.
                    if (json2.opt("success").toString().equals("true")) {
                        if (backMsg.equals("200")) {
                            // The storage URL is persisted only at this point, and the password
                            // passed on is the encrypted form of the trimmed one held in
                            // Cons.regMap.
                            SqliteUtil.addUrl(ossUrl);
                            toast(R.string.DatalogCheckActivity_regist_success);
                            Intent intent = new Intent(RegisterV2Activity.this,
                                    AddPlantV2Activity.class);
                            password = MD5andKL.encryptPassword(
                                    Cons.regMap.getRegPassword());
                            intent.putExtra("userId", json2.optString("userId"));
                            intent.putExtra("accountName", json2.optString("accountName"));
                            intent.putExtra("password", password);
                            intent.putExtra("unit", unit);
                            intent.putExtra("addOrEdit", 1);
                            // CLEAR_TOP plus finish removes the registration screen, so back does
                            // not return to it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        }
                    } else {
                        if (backMsg.equals("501")) {
                            toast(R.string.datalogcheck_check_no_overstep);
                        } else if (backMsg.equals("502")) {
                            // Replies 502 and 701, and any code not listed, are also reported
                            // through MyControl.putAppErrMsg together with the user name.
                            MyControl.putAppErrMsg("注册:" + Cons.regMap.getRegUserName() + "-msg:" + backMsg, RegisterV2Activity.this);
                            toast(R.string.datalogcheck_check_no_server);
                        } else if (backMsg.equals("503")) {
                            toast(R.string.datalogcheck_check_no_userexist);
                        } else if (backMsg.equals("506")) {
                            toast(R.string.m22);
                        } else if (backMsg.equals("603")) {
                            toast(R.string.datalogcheck_check_add_datalog_err);
                        } else if (backMsg.equals("604")) {
                            toast(R.string.datalogcheck_check_no_agentcode);
                        } else if (backMsg.equals("606")) {
                            toast(R.string.datalogcheck_check_no_datalog_server);
                        } else if (backMsg.equals("607")) {
                            toast(R.string.datalogcheck_check_no_datalog_server);
                        } else if (backMsg.equals("504")) {
                            toast(R.string.DatalogCheckAct_username_pwd_empty);
                        } else if (backMsg.equals("505")) {
                            toast(R.string.register_email_no_blank);
                        } else if (backMsg.equals("509")) {
                            toast(R.string.countryandcity_must_country);
                        } else if (backMsg.equals("608")) {
                            toast(R.string.datalogcheck_code_608);
                        } else if (backMsg.equals("609")) {
                            toast(R.string.datalogcheck_code_609);
                        } else if (backMsg.equals("701")) {
                            MyControl.putAppErrMsg("注册:" + Cons.regMap.getRegUserName() + "-msg:" + backMsg, RegisterV2Activity.this);
                            toast(R.string.datalogcheck_code_701);
                        } else if (backMsg.equals("704")) {
                            toast(R.string.verification_lockout);
                            // After a 704 reply the submit button is locked through
                            // ButtonDisableManager.
                            buttonDisableManager.disableButtonDueToError();
                        } else if (backMsg.equals("703")) {
                            toast(R.string.verification_error);
                        } else if (backMsg.equals("507")) {
                            toast(R.string.datalogcheck_check_no_agentcode);
                        } else if (backMsg.equals("605")) {
                            new CircleDialog.Builder()
                                    .setCancelable(false)
                                    .setWidth(0.7f)
                                    .setTitle(getString(R.string.温馨提示))
                                    .setText(getString(R.string.installer_code_error))
                                    .setPositive(getString(R.string.all_ok), null)
                                    .show(getSupportFragmentManager());
                        } else {
                            // A code not listed above is shown verbatim in a dialog, so the user
                            // still sees the server's message.
                            MyControl.putAppErrMsg("注册:" + Cons.regMap.getRegUserName() + "-msg:" + backMsg, RegisterV2Activity.this);
                            new CircleDialog.Builder()
                                    .setCancelable(false)
                                    .setWidth(0.7f)
                                    .setTitle(getString(R.string.温馨提示))
                                    .setText(backMsg)
                                    .setPositive(getString(R.string.all_ok), null)
                                    .show(getSupportFragmentManager());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Params(Map<String, String> v) {
                v.put("regUserName", Cons.regMap.getRegUserName());
                v.put("regPassword", Cons.regMap.getRegPassword());
                v.put("regEmail", Cons.regMap.getRegEmail());
                v.put("regPhoneNumber", Cons.regMap.getRegPhoneNumber());
                // The device offset is formatted as +HHmm and its minutes dropped: "+0800" gives
                // "+08" and "-0530" gives "-05". Any offset starting "+13" becomes "12", and "8"
                // applies only if the formatted offset has two characters or fewer. This local
                // unit is separate from the unit field.
                String time = new SimpleDateFormat("Z", Locale.ENGLISH).format(new Date());
                String unit = "8";
                if (time.length() > 2) {
                    unit = time.substring(0, time.length() - 2);
                }
                if (unit.startsWith("+13")) {
                    unit = "12";
                }
                v.put("regTimeZone", unit);
                v.put("regLanguage", LanguageUtils.getLan(RegisterV2Activity.this));
                v.put("regCountry", Cons.regMap.getRegCountry());
                v.put("regCity", Cons.regMap.getRegCity());
                v.put("agentCode", Cons.regMap.getAgentCode());
                v.put("regLng", Cons.regMap.getRegLng());
                v.put("regLat", Cons.regMap.getRegLat());
                // Checkbox states are sent as "1" or "0"; cbInstaller may have been ticked by
                // typing an agent code.
                v.put("installerEnable", cbInstaller.isChecked() ? "1" : "0");
                v.put("distributorEnable", cbDistribute.isChecked() ? "1" : "0");
                // regType and the code field follow isPhone: 0 with the phone code, otherwise 1
                // with the email code.
                if (isPhone) {
                    v.put("regType", "0");
                    v.put("validate", etPhoneIdentifyCode.getText().toString());
                } else {
                    v.put("regType", "1");
                    v.put("validate", etEmailIdentifyCode.getText().toString());
                }
                v.put("workerCode", etInstallerId.getText().toString());
                // appid carries SystemUtil.getSerialNumber for this device, and captchaCode
                // carries the text from VericodeDialog.
                v.put("appid", SystemUtil.getSerialNumber(RegisterV2Activity.this));
                v.put("captchaCode", vericode);
            }

            @Override
            public void LoginError(String v) {
                if (vericodeDialog != null) {
                    vericodeDialog.dismissAllowingStateLoss();
                }

            }
        });
    }


    /**
     * Requests a one-time code for the current contact mode, first refusing an empty phone or
     * email. Phone requests add the area code from MyControl, email requests add the app name as
     * appType, and both send the UI language.
     */
    private void getIdentifyCode() {
        String url;

        if (isPhone) {
            if (etPhone.getText().toString().isEmpty()) {
                toast(R.string.register_phone_no_blank);
                return;
            } else {
                url = Urlsutil.getPhoneIdentifyCode();
            }
        } else {
            if (etEmail.getText().toString().isEmpty()) {
                toast(R.string.register_email_no_blank);
                return;
            } else {
                url = Urlsutil.getEmailIdentifyCode();
            }
        }
        Mydialog.Show(this, "");
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> v) {
                if (isPhone) {
                    v.put("phoneNum", etPhone.getText().toString().trim());
                    v.put("areaCode", MyControl.getCountryAndPhoneCodeByCountryCode(mContext, 2));
                } else {
                    v.put("email", etEmail.getText().toString().trim());
                    v.put("appType", mContext.getString(R.string.app_name));
                }
                v.put("language", LanguageUtils.getLan(RegisterV2Activity.this));
            }

            @Override
            public void success(String v) {
                Mydialog.Dismiss();
                // On success the code from msg is kept as identifyCode and also stored under the
                // trimmed contact in identifyMap, the button is disabled, and the countdown
                // starts. A reply with success false, or a network error, re-enables the button
                // with its normal label.
                JsonObject jsonObject = new JsonParser().parse(v).getAsJsonObject();
                if (jsonObject.get("success").getAsBoolean()) {
                    identifyCode = jsonObject.get("msg").getAsString();
                    if (isPhone) {
                        tvGetPhoneIdentifyCode.setEnabled(false);
                        tvGetPhoneIdentifyCode.setText(mContext.getString(R.string.m23));
                        // The contact is read again when the reply arrives, so the map key is
                        // whatever the field holds at that moment.
                        identifyMap.put(etPhone.getText().toString().trim(), identifyCode);
                    } else {
                        tvGetEmailIdentifyCode.setEnabled(false);
                        tvGetEmailIdentifyCode.setText(mContext.getString(R.string.m23));
                        identifyMap.put(etEmail.getText().toString().trim(), identifyCode);
                    }
                    showAfterButton();
                } else {
                    toast(R.string.请求失败);
                    if (isPhone) {
                        tvGetPhoneIdentifyCode.setEnabled(true);
                        tvGetPhoneIdentifyCode.setText(mContext.getString(R.string.m23));
                    } else {
                        tvGetEmailIdentifyCode.setEnabled(true);
                        tvGetEmailIdentifyCode.setText(mContext.getString(R.string.m23));
                    }
                }
            }

            @Override
            public void LoginError(String v) {
                Mydialog.Dismiss();
                toast(R.string.请求失败);
                if (isPhone) {
                    tvGetPhoneIdentifyCode.setEnabled(true);
                    tvGetPhoneIdentifyCode.setText(mContext.getString(R.string.m23));
                } else {
                    tvGetEmailIdentifyCode.setEnabled(true);
                    tvGetEmailIdentifyCode.setText(mContext.getString(R.string.m23));
                }
            }
        });
    }

    /**
     * Ends a countdown: resets TIME_COUNT to 60 for the next request and restores the get-code
     * button of the current mode.
     */
    private void showBeforeButton() {
        TIME_COUNT = 60;
        if (isPhone) {
            tvGetPhoneIdentifyCode.setEnabled(true);
            tvGetPhoneIdentifyCode.setText(R.string.m23);
        } else {
            tvGetEmailIdentifyCode.setEnabled(true);
            tvGetEmailIdentifyCode.setText(R.string.m23);
        }
    }

    /**
     * Shows the seconds left, such as "60" plus the seconds suffix, and schedules one message 102
     * a second later. The handler decrements the count and calls back here, so after 60 ticks the
     * count reaches 0 and showBeforeButton ends the loop.
     */
    private void showAfterButton() {
        if (isPhone) {
            if (tvGetPhoneIdentifyCode.isEnabled()) {
                tvGetPhoneIdentifyCode.setEnabled(false);
            }
            tvGetPhoneIdentifyCode.setText(this.TIME_COUNT + getString(R.string.WifiNewtoolAct_time_s));
        } else {
            if (tvGetEmailIdentifyCode.isEnabled()) {
                tvGetEmailIdentifyCode.setEnabled(false);
            }
            tvGetEmailIdentifyCode.setText(this.TIME_COUNT + getString(R.string.WifiNewtoolAct_time_s));
        }
        handler.sendEmptyMessageDelayed(102, 1000);
    }

    /**
     * Bound to the main looper so the countdown updates views on the UI thread; onDestroy clears
     * its queue.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 102:
                    --TIME_COUNT;
                    if (TIME_COUNT <= 0) {
                        showBeforeButton();
                    } else {
                        showAfterButton();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Sends the country held in Cons.regMap, URL-encoded as UTF-8, to the server-lookup URL and
     * passes the returned server, oss and customerCode to setCountryUrl. A success value other
     * than "true", unparseable JSON, a network error or an encoding failure all fall back to
     * Urlsutil.url_host with an empty OSS and code "1".
     */
    public void next(final String country) {
        try {
            GetUtil.get(
                    new Urlsutil().getServerUrl + "&country="
                            + URLEncoder.encode(Cons.regMap.getRegCountry(), "UTF-8"),
                    new GetUtil.GetListener() {

                        @Override
                        public void success(String v) {
                            Mydialog.Dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(v);
                                if (jsonObject.get("success").toString().equals("true")) {
                                    String url = jsonObject.getString("server");
                                    String OSS = jsonObject.optString("oss", "");
                                    String code =
                                            jsonObject.getString("customerCode");
                                    setCountryUrl(OSS, url, country, code);
                                } else {
                                    setCountryUrl("", Urlsutil.url_host, country, "1");
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                setCountryUrl("", Urlsutil.url_host, country, "1");
                            }
                        }

                        @Override
                        public void error(String v) {
                            setCountryUrl("", Urlsutil.url_host, country, "1");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            setCountryUrl("", Urlsutil.url_host, country, "1");
        }
    }

    /**
     * Commits the country choice; an empty country, or the placeholder first-country text, is
     * rejected with a toast before anything is stored.
     */
    private void setCountryUrl(String OSS, String url, String country, String code) {
        if (TextUtils.isEmpty(country) || getString(R.string.countryandcity_first_country)
                .equals(country)) {
            toast(R.string.countryandcity_must_country);
            return;
        }

        Cons.regMap.setRegCountry(country);
        long Currentimems = System.currentTimeMillis();
        // Stores, through SqliteUtil.time, a time 500000 ms (8 min 20 s) ahead of now.
        String newCurrentimems = (Currentimems + 500000L) + "";
        SqliteUtil.time(newCurrentimems);
        // When either debug flag on ShineApplication is set, the server URL already in use is kept
        // instead of the one looked up.
        if (!ShineApplication.getInstance().serverDebug && !ShineApplication.getInstance().ossDebug) {
            Urlsutil.setUrl_cons(url);
            SqliteUtil.url(url);
        }
        // An empty oss value falls back to the per-country default.
        if (TextUtils.isEmpty(OSS)) {
            this.ossUrl = CountryUtils.getOssUrlByCountry(country);
        } else {
            this.ossUrl = OSS;
        }
        tvUrl.setText(Urlsutil.getUrl_cons());
        // customerCode "1", which every lookup failure also passes, shows the agent-code row; any
        // other value hides it.
        if (code.equals("1")) {
            relativeAgent.setVisibility(View.VISIBLE);
        } else {
            relativeAgent.setVisibility(View.GONE);
        }
        // Both follow-up requests rely on the country and server URL just stored.
        getEnableParameter();
        getUerAgreeUnit(country);
    }

    /**
     * Handles the country picker started with request 101; only result code 1 is read, and its
     * data must carry a country extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 1) {
            String country = data.getStringExtra("country");
            tvCountry.setText(country);
            // Either spelling of China switches to the phone fields and is normalized to "China"
            // for the lookups, while tvCountry keeps the picked text; any other country shows the
            // email fields.
            if (country.equals("中国") || country.equalsIgnoreCase("china")) {
                ll_email.setVisibility(View.GONE);
                layoutEmailIdentifyCode.setVisibility(View.GONE);
                llPhone.setVisibility(View.VISIBLE);
                layoutPhoneIdentifyCode.setVisibility(View.VISIBLE);
                country = "China";
            } else {
                ll_email.setVisibility(View.VISIBLE);
                layoutEmailIdentifyCode.setVisibility(View.VISIBLE);
                llPhone.setVisibility(View.GONE);
                layoutPhoneIdentifyCode.setVisibility(View.GONE);
            }

            // The tips show only for China, checked after the normalization above.
            tvPhoneTips.setVisibility("china".equalsIgnoreCase(country) ? View.VISIBLE : View.GONE);
            showWechatApp(country);
            if (!TextUtils.isEmpty(country)) {
                Cons.regMap.setRegCountry(country);
                // Starts the lookup chain; the installer-ID row is decided right after,
                // independent of the lookup's result.
                next(country);
            }
            showElectricianBycontry(country);
        }
    }

    /**
     * The installer-ID row appears only for the exact, case-sensitive value "UnitedKingdom".
     */
    private void showElectricianBycontry(String country) {
        if (!TextUtils.isEmpty(country) && "UnitedKingdom".equals(country)) {
            ll_installer_id.setVisibility(View.VISIBLE);
        } else {
            ll_installer_id.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server which fields are mandatory for the stored country, then overwrites isPhone,
     * isEmail and isInstallCode from the "1" flags in obj. Phone enabled shows the phone code row,
     * otherwise the email code row. A result other than 1 toasts the server message, and a request
     * error leaves the previous flags.
     */
    public void getEnableParameter() {
        PostUtil.post(Urlsutil.getEnableParameter(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> v) {
                v.put("country", Cons.regMap.getRegCountry());
                v.put("serverUrl", Urlsutil.getHostUrl(RegisterV2Activity.this));
            }

            @Override
            public void success(String v) {
                try {
                    RegisterEnableBean entry =
                            new Gson().fromJson(v, RegisterEnableBean.class);
                    if (entry.getResult() == 1) {
                        isPhone = "1".equals(entry.getObj().getPhoneEnable());
                        isEmail = "1".equals(entry.getObj().getEmailEnable());
                        isInstallCode = "1".equals(entry.getObj().getAgentCodeEnable());
                        if (isPhone) {
                            tvSignalPhone.setText("*");
                            layoutPhoneIdentifyCode.setVisibility(View.VISIBLE);
                            layoutEmailIdentifyCode.setVisibility(View.GONE);
                        } else {
                            layoutPhoneIdentifyCode.setVisibility(View.GONE);
                            layoutEmailIdentifyCode.setVisibility(View.VISIBLE);
                            tvSignalPhone.setText("");
                        }
                        if (isEmail) {
                            tvSignalEmail.setText("*");
                        } else {
                            tvSignalEmail.setText("");
                        }
                        // When an agent code is required, the hint tvNote2 is built from a
                        // template holding three placeholders.
                        if (isInstallCode) {
                            tvSignalCode.setText("*");
                            MyUtils.showAllView(new View[]{tvNote2});
                            String note = getString(R.string.查找安装商编码) + "<br>" + getString(R.string.查找安装商方式);
                            String country = entry.getObj().getOssUrl();
                            // UnitedKingdom uses its own hint resource instead of the two generic
                            // lines.
                            if ("UnitedKingdom".equals(Cons.regMap.getRegCountry())) {
                                note = getString(R.string.uk_register_hint);
                                country = "here";
                            }
                            // XX becomes a link to obj.ossUrl, labelled with that URL or with
                            // "here" for the UK hint. ** becomes the phone as plain colored text
                            // if it contains "@", and otherwise a tel: link. @@ becomes the email
                            // in color.
                            note = note.replace("XX", "<font color='#009cff'><a href='" +
                                    entry.getObj().getOssUrl()
                                    + "'>" + country + "</a></font>")
                                    .replace("**", entry.getObj().getPhone().contains("@") ? "<font color='#009cff'>" +
                                            entry.getObj().getPhone() + "</font>" : "<font color='#009cff'><a href='tel:" +
                                            entry.getObj().getPhone() + "'>" + entry.getObj().getPhone() + "</a></font>")
                                    .replace("@@", "<font color='#009cff'>" +
                                            entry.getObj().getEmail() + "</font>");
                            // Rendered as HTML and given LinkMovementMethod so the anchors respond
                            // to taps.
                            tvNote2.setText(MixUtil.toHtml(note));
                            tvNote2.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            tvSignalCode.setText("");
                            MyUtils.hideAllView(View.GONE, tvNote2);
                        }

                    } else {
                        toast(entry.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String v) {
            }
        });
    }

    /**
     * Removes pending countdown messages so no tick touches the views once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The text labels next to the installer and distributor boxes toggle those boxes, which can
     * open the confirm dialog in onCheckedChanged. Both get-code buttons share getIdentifyCode,
     * which picks the contact by isPhone.
     */
    @OnClick({R.id.btnNext, R.id.tv_allow, R.id.ivLeft, R.id.imgPasswordTip, R.id.tv_country,
            R.id.tv_installer, R.id.tv_distribute, R.id.tv_get_phone_identify_code, R.id.tv_get_email_identify_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                registerNext();
                break;
            case R.id.tv_allow:
                Agreement.getPrivacy(this, 3);
                break;

            case R.id.imgPasswordTip:
                showTips("", getString(R.string.password_tips));

                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_country:
                // Request code 101 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, SelectCountryV2Activity.class), 101);
                break;
            case R.id.tv_distribute:
                cbDistribute.setChecked(!cbDistribute.isChecked());
                break;
            case R.id.tv_installer:
                cbInstaller.setChecked(!cbInstaller.isChecked());
                break;
            case R.id.tv_get_phone_identify_code:
            case R.id.tv_get_email_identify_code:
                getIdentifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the tips body and shows it through CircleDialogUtils. The returned fragment is
     * stored so that the close icon's listener, which runs later, can dismiss it.
     */
    private void showTips(String title, String tips) {
        View view = LayoutInflater.from(this).inflate(R.layout.boost_tips_dialog, null, false);
        dialogFragment = CircleDialogUtils.showCommentBodyDialog(view, getSupportFragmentManager(), new OnCreateBodyViewListener() {
            @Override
            public void onCreateBodyView(View view) {
                ImageView iv_close = view.findViewById(R.id.iv_close);
                TextView textView = view.findViewById(R.id.tv_content);
                TextView tv_title = view.findViewById(R.id.tv_title);
                iv_close.setOnClickListener(view1 -> {
                    dialogFragment.dismiss();
                });
                textView.setText(tips);
                tv_title.setText(title);
            }
        });
    }

    /**
     * Back finishes the screen directly, and the key event still goes to the superclass
     * afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clearing either role box opens a confirm dialog: cancel leaves the box cleared and confirm
     * ticks it again. Ticking fires this listener with isc true, so no second dialog opens, and
     * CompoundButton does not fire it for setChecked(false) on an already cleared box.
     */
    @Override
    public void onCheckedChanged(CompoundButton v, boolean isc) {
        if (v == cbInstaller && !isc) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_text_custom, null, false);
            TextView tv_button_cancel = view.findViewById(R.id.tv_button_cancel);
            TextView tv_button_confirm = view.findViewById(R.id.tv_button_confirm);

            TextView tv_title = view.findViewById(R.id.tv_content);
            tv_title.setText(R.string.cancel_maintenance);


            BaseCircleDialog dialog = new CircleDialog.Builder()
                    .setWidth(0.8f)
                    .setBodyView(view, vv -> {
                        vv.setBackground(new CircleDrawable(CircleColor.DIALOG_BACKGROUND,
                                0, 0, CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS));
                    }).show(getSupportFragmentManager());

            // The button listeners are attached after show because they need the returned dialog
            // to dismiss it.
            tv_button_cancel.setOnClickListener(view1 -> {
                cbInstaller.setChecked(false);
                dialog.dialogDismiss();
            });

            tv_button_confirm.setOnClickListener(view1 -> {
                cbInstaller.setChecked(true);
                dialog.dialogDismiss();
            });
        }
        // The distributor box gets the same confirmation, with the same message text.
        if (v == cbDistribute && !isc) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_text_custom, null, false);
            TextView tv_button_cancel = view.findViewById(R.id.tv_button_cancel);
            TextView tv_button_confirm = view.findViewById(R.id.tv_button_confirm);

            TextView tv_title = view.findViewById(R.id.tv_content);
            tv_title.setText(R.string.cancel_maintenance);


            BaseCircleDialog dialog = new CircleDialog.Builder()
                    .setWidth(0.8f)
                    .setBodyView(view, vv -> {
                        vv.setBackground(new CircleDrawable(CircleColor.DIALOG_BACKGROUND,
                                0, 0, CircleDimen.DIALOG_RADIUS, CircleDimen.DIALOG_RADIUS));
                    }).show(getSupportFragmentManager());

            tv_button_cancel.setOnClickListener(view1 -> {
                cbDistribute.setChecked(false);
                dialog.dialogDismiss();
            });

            tv_button_confirm.setOnClickListener(view1 -> {
                cbDistribute.setChecked(true);
                dialog.dialogDismiss();
            });
        }
    }
}
