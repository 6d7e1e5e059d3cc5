/*
 * sendSms checks the typed phone against the OSS user's phone in Cons, asks the server for a code
 * and keeps the code returned in vCode. verify compares the typed code with vCode and checks the
 * phone again. On a match the phone is saved to SharedPreferences and OssKeFuActivity opens in
 * place of this screen; back goes to the login screen.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 客服验证手机: the OSS user confirms the phone number of the account with a code the server
 * sends by SMS, as OssEmailVerActivity does with the email address; then the OSS home opens.
 */
public class OssPhoneVerActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etVCode;
    /**
     * The code from the last successful send; it is cleared at the start of each send, so an
     * earlier code stops matching.
     */
    private String vCode;
    /**
     * The phone of the last send attempt, checked again in verify.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_phone_ver);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.m82手机号);
        // Back opens the login screen instead of returning to the previous one.
        findViewById(R.id.tvBack).setOnClickListener(v -> jumpTo(LoginActivity.class, true));
        etPhone = findViewById(R.id.etPhone);
        etVCode = findViewById(R.id.etVCode);
        findViewById(R.id.btnSendCode).setOnClickListener(v -> sendSms());
        findViewById(R.id.btnFinish).setOnClickListener(v -> verify());
    }

    private void sendSms() {
        vCode = "";
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.register_phone_no_blank);
            return;
        }
        // Only the phone already on the OSS account is accepted; any other number is refused
        // before a request is made.
        if (!phone.equals(Cons.ossUserBean.getPhone())) {
            toast(R.string.mEnter_phone_number_ios);
            return;
        }
        PostUtil.post(OssUrls.postOssPhoneValidate(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("phone", phone);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        // The code arrives in obj.validate.
                        vCode = object.getJSONObject("obj").optString("validate");
                        toast(R.string.all_success);
                    } else {
                        toast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
            }
        });
    }

    private void verify() {
        String code = etVCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast(R.string.m21);
        } else if (!TextUtils.isEmpty(vCode) && code.equals(vCode) && phone.equals(Cons.ossUserBean.getPhone())) {
            SharedPreferencesUnit.getInstance(this).put(Constant.OssUser_Phone, phone);
            jumpTo(OssKeFuActivity.class, true);
        } else {
            // A wrong code and a code entered without a successful send show the same message.
            toast(R.string.m22);
        }
    }
}
