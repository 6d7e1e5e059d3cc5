/*
 * Shows the phone number or e-mail address from the intent as read-only, has the OSS server send a
 * code to it, and keeps the code the server answers with. Verify compares the typed code with the
 * kept one; on a match it opens ChangePassWordActivity with the code under PHONE_CODE. The static
 * sendOssCode is shared with ChangePhoneActivity: it picks the phone or e-mail endpoint and key,
 * passes the answered "validate" to the listener, and toasts the outcome on the given activity.
 */
package com.welbedex.shinephone.oss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * Before the OSS password changes: a code is sent to the user's phone (extra "type" 4) or e-mail
 * address (3), both given as "email_address"; the code typed opens the password change.
 */
public class PhoneVerificationActivity extends BaseActivity {
    private EditText etVCode;
    private String vCode;
    private int type;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_phone_ver);
        // A missing "type" counts as 4, the phone; any other value is treated as e-mail.
        type = getIntent().getIntExtra("type", 4);
        address = getIntent().getStringExtra("email_address");
        ((TextView) findViewById(R.id.tvTitle)).setText(type == 4 ? R.string.m82手机号 : R.string.m83邮箱);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        EditText etPhone = findViewById(R.id.etPhone);
        etPhone.setText(address);
        // The field is disabled, so the code is always sent to the address that came with the
        // intent.
        etPhone.setEnabled(false);
        etVCode = findViewById(R.id.etVCode);
        findViewById(R.id.btnSendCode).setOnClickListener(v -> sendCode());
        findViewById(R.id.btnFinish).setOnClickListener(v -> verify());
    }

    private void sendCode() {
        // An empty or missing address stops before any request is made.
        if (TextUtils.isEmpty(address)) {
            toast(type == 4 ? R.string.register_phone_no_blank : R.string.register_email_no_blank);
            return;
        }
        // Clearing the kept code first means an earlier code can't pass while the new request is
        // pending.
        vCode = "";
        sendOssCode(this, type == 4, address, code -> vCode = code);
    }

    /** Takes the code the OSS server sent. */
    interface CodeListener {
        void onCode(String code);
    }

    /**
     * Has the OSS server send a code to the phone number (phone true) or e-mail address; the code
     * it answers with goes to onCode. ChangePhoneActivity sends its code the same way.
     */
    static void sendOssCode(BaseActivity activity, boolean phone, String address, CodeListener onCode) {
        // The same flag picks both the endpoint and the parameter key, "phone" or "email".
        PostUtil.post(phone ? OssUrls.postOssPhoneValidate() : OssUrls.postOssEmailValidate(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put(phone ? "phone" : "email", address);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        // getJSONObject throws when "obj" is missing; the catch below then skips
                        // both the code and the success toast.
                        onCode.onCode(object.getJSONObject("obj").optString("validate"));
                        activity.toast(R.string.all_success);
                    } else {
                        // Any result other than 1 shows the server's message.
                        activity.toast(object.optString("msg"));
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
        // An empty code shows m21 and a wrong one m22; before any send vCode is null, so no code
        // matches.
        if (TextUtils.isEmpty(code)) {
            toast(R.string.m21);
        } else if (code.equals(vCode)) {
            Intent intent = new Intent(this, ChangePassWordActivity.class);
            // The verified code travels on to the password change.
            intent.putExtra(ChangePassWordActivity.PHONE_CODE, code);
            jumpTo(intent, true);
        } else {
            toast(R.string.m22);
        }
    }
}
