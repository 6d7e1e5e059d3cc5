/*
 * Registers a new end user and then grants that user authorization on the device whose serial
 * arrives as the "sn" intent extra. onCreate binds the views, reads the serial into chargingId and
 * builds a terms line with two clickable bracketed titles. Pressing the finish button runs
 * register(), which validates the form and posts a "register" command. Only when that response has
 * code 0 does toAddAuthorize() post a second request that links the current owner, the serial and
 * the new username. chargingId is the state the two requests share.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.constants.Agreement;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAuthorizeRegisterActivity extends BaseActivity {

    @BindView(R.id.headerView)
    View headerView;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.et_username)
    EditText etUsername;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_postcode)
    EditText etPostCode;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_installer)
    EditText etInstanller;

    @BindView(R.id.et_password_confirm)
    EditText etConfirm;

    @BindView(R.id.checkBox1)
    CheckBox checkBox;
    @BindView(R.id.textView4)
    TextView terms;

    /**
     * Serial from the "sn" extra, set in initIntent and sent as "sn" in the authorization request;
     * null if the extra is absent.
     */
    private String chargingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_authorize_register);
        // Must run before initHeaderView, because that method reads the bound tvTitle field.
        ButterKnife.bind(this);
        initHeaderView();
        initIntent();
        initViews();
    }

    private void initIntent() {
        chargingId = getIntent().getStringExtra("sn");
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.m164注册新用户));
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initViews() {
        terms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线样式
        terms.getPaint().setAntiAlias(true);//抗锯齿
        String terms_1 = getString(R.string.read_agree);
        String terms_2 = terms_1 + ("《" + getString(R.string.shinephone_agreement) + "》");
        String terms_3 = terms_2 + getString(R.string.and);
        String terms_4 = terms_3 + ("《" + getString(R.string.shinephone_pricy) + "》");
        SpannableStringBuilder spannableString;
        if (MyUtils.getLanguage(AddAuthorizeRegisterActivity.this) == 0) {
            spannableString = updateTextStyle(terms_4, true);
        } else {
            spannableString = updateTextStyle(terms_4, false);
        }
        terms.setMovementMethod(LinkMovementMethod.getInstance());//enableTextLink();
        terms.setText(spannableString);//设置状态
    }


    /**
     * The spans cover each bracketed title including its brackets, so the text must hold exactly
     * two 《…》 pairs. Example: "X《A》Y《B》" gives the first range 1 to 4 (end exclusive) and the
     * second 5 to 8.
     */
    private SpannableStringBuilder updateTextStyle(String terms, boolean isChinese) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(terms);
        UnderlineSpan lineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#009cff"));
            }
        };

        UnderlineSpan pricieLineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#009cff"));
            }
        };

        int contactUsStart = terms.indexOf("《");
        int contactUsEnd = terms.indexOf("》") + 1;
        int pricieUsStart = terms.lastIndexOf("《");
        int pricieUsEnd = terms.lastIndexOf("》") + 1;
        // Tapping the first title calls Agreement.getPrivacy with 1; tapping the second calls it
        // with 2.
        ClickableSpan contactUsClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Agreement.getPrivacy(AddAuthorizeRegisterActivity.this, 1);
            }
        };
        ClickableSpan shinephoneClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Agreement.getPrivacy(AddAuthorizeRegisterActivity.this, 2);
            }
        };

        // These clickable spans only react to taps because initViews sets LinkMovementMethod on
        // the view.
        builder.setSpan(contactUsClick, contactUsStart, contactUsEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(shinephoneClick, pricieUsStart, pricieUsEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(lineSpan, contactUsStart, contactUsEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(pricieLineSpan, pricieUsStart, pricieUsEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    @OnClick(R.id.btFinish)
    public void toRegister(View view) {
        // Only the finish button is handled. An exception thrown while register() runs is printed
        // and not passed on.
        switch (view.getId()) {
            case R.id.btFinish:
                try {
                    //注册接口回调去添加授权
                    register();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void toAddAuthorize() {
        String username = etUsername.getText().toString().trim();
        // Repeats the username check because this runs later, from the registration response.
        if (TextUtils.isEmpty(String.valueOf(etUsername.getText()))) {
            toast(R.string.请输入用户名);
            return;
        }
        // LinkedHashMap keeps the insertion order of the keys when the map is turned into the JSON
        // body. The new username is sent as both userId and userName, with an empty phone.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ownerId", SmartHomeUtil.getUserName());
        map.put("sn", chargingId);
        map.put("userId", username);
        map.put("phone", "");
        map.put("userName", username);
        map.put("lan", getLanguage());
        String requestJson = SmartHomeUtil.mapToJsonString(map);
        Mydialog.Show(this);
        PostUtil.postJson(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), requestJson, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

            }

            @Override
            public void success(String json) {
                // Dismissed before parsing, so the dialog closes even when the JSON is malformed.
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Code 0 closes the screen and, when "data" is non-empty, shows the success
                    // toast. Any other code shows the message from "data".
                    if (jsonObject.getInt("code") == 0) {
                        finish();
                        if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
                            AddAuthorizeRegisterActivity.this.toast(R.string.添加成功);
                        }
                    } else {
                        AddAuthorizeRegisterActivity.this.toast(jsonObject.optString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {

            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty username, username under 3
     * characters, empty password, empty confirmation, password under 6 characters, mismatch, then
     * email format, postcode and the terms checkbox. Example: user "ab" with password "12345"
     * stops at the username length message and never reaches the password check.
     */
    private void register() {
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String postcode = etPostCode.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String installer = etInstanller.getText().toString().trim();
        String phoneCountryCode = MyControl.getCountryAndPhoneCodeByCountryCode(this, 1);
        if (TextUtils.isEmpty(username)) {
            toast(R.string.DatalogCheckAct_username_pwd_empty);
            return;
        } else if (username.length() < 3) {
            toast(R.string.login_no_userlength);
            return;
        } else if (TextUtils.isEmpty(password)) {
            toast(R.string.DatalogCheckAct_username_pwd_empty);
            return;
        } else if (TextUtils.isEmpty(String.valueOf(etConfirm.getText()))) {
            toast(R.string.DatalogCheckAct_username_pwd_empty);
            return;
        } else if (password.length() < 6) {
            toast(R.string.login_no_pwdlength);
            return;
        } else if (!etPassword.getText().toString().trim().equals(etConfirm.getText().toString().trim())) {
            toast(R.string.register_password_no_same);
            return;
        }

        // The empty check and the regex check show the same message.
        if (TextUtils.isEmpty(email)) {
            toast(R.string.m81请输入正确邮箱格式);
            return;
        } else if (!MyUtils.regexCheckEmail(email)) {
            toast(R.string.m81请输入正确邮箱格式);
            return;
        }
        // An empty postcode stops registration without a message
        if (TextUtils.isEmpty(postcode)) {
            return;
        }

        if (!checkBox.isChecked()) {
            toast(R.string.all_terms_message);
            return;
        }
        Mydialog.Show(this);
        JSONObject object = new JSONObject();
        // A failed put is only printed, so the request is still sent with the keys added before
        // it.
        try {
            object.put("cmd", "register");
            object.put("userId", username);
            object.put("roleId", "endUser");
            object.put("phone", phone);
            object.put("password", password);
            object.put("installer", installer);
            // The installer text is sent three times, as installer, company and installerInfo.
            object.put("company", installer);
            object.put("email", email);
            object.put("installerInfo", installer);
            object.put("zipCode", postcode);
            object.put("country", phoneCountryCode);
            object.put("lan", getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), object.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Code 0 shows the success toast and then starts the authorization request,
                    // which shows the progress dialog again. Code 501 calls
                    // SmartHomeUtil.loginCharge. Any other code shows the "data" text.
                    if (code == 0) {
                        toast(R.string.DatalogCheckActivity_regist_success);
                        toAddAuthorize();
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(AddAuthorizeRegisterActivity.this);
                    } else {
                        String data = jsonObject.optString("data");
                        toast(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {

            }
        });

        // Runs right after the request is queued and before any response, so the shared
        // registration values hold the entered data whether or not registration succeeds.
        Cons.regMap.setRegEmail(email);
        Cons.regMap.setRegPassword(password);
        Cons.regMap.setRegPhoneNumber(phone);
        Cons.regMap.setRegUserName(username);

    }
}
