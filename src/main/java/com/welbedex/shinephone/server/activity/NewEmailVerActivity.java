/*
 * Drives a two-step binding of one contact address. A send-code request stores the code the server
 * returns, together with the address it was sent to. A confirm step checks the typed code and the
 * current field against that stored pair before asking the server to save the address. The "type"
 * extra picks e-mail or phone once in onCreate, and every later request, label and saved field
 * follows that choice.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Verifies and binds the end user's e-mail ("type" "2", prefilled from "email") or phone number
 * ("type" "1", from "PhoneNum"): the server sends a code to the address (postValPhoneOrEmail), the
 * user types it, and the address is saved as verified (postUpdateVal).
 */
public class NewEmailVerActivity extends BaseActivity {
    private EditText etContent;
    private EditText etCode;
    private boolean isEmail;
    /** The code the server sent, and the address it was sent to. */
    private String vCode;
    private String vContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_email_ver);
        // Any value other than "2" means phone, including a missing extra.
        isEmail = "2".equals(getIntent().getStringExtra("type"));
        setHeaderImage(findViewById(R.id.headerView), -1, Position.LEFT, v -> finish());
        setHeaderTitle(findViewById(R.id.headerView), getString(isEmail ? R.string.verify_email : R.string.verify_phone));
        etContent = findViewById(R.id.etContent);
        etCode = findViewById(R.id.etCode);
        // The field is prefilled from whichever extra matches the mode; a missing extra leaves the
        // field empty.
        etContent.setText(getIntent().getStringExtra(isEmail ? "email" : "PhoneNum"));
        etContent.setHint(isEmail ? R.string.register_email_no_blank : R.string.register_phone_no_blank);
        findViewById(R.id.btnSendCode).setOnClickListener(v -> sendCode());
        findViewById(R.id.btnOk).setOnClickListener(v -> updateValidate());
    }

    /**
     * Gives the code the server expects for the kind of address, "2" for e-mail and "1" for phone,
     * matching the extra read in onCreate.
     */
    private String type() {
        return isEmail ? "2" : "1";
    }

    private void sendCode() {
        // The trimmed text is captured here, so the request and vContent both use the address as
        // it was when the user pressed send, even if the field changes while waiting.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast(isEmail ? R.string.register_email_no_blank : R.string.register_phone_no_blank);
            return;
        }
        Mydialog.Show(this);
        PostUtil.post(new Urlsutil().postValPhoneOrEmail, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("type", type());
                params.put("content", content);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // Only result 1 counts as sent. The code is read from obj.validate and kept
                    // with the address so updateValidate can check it on the device. A missing obj
                    // or validate throws into the catch before vCode is assigned, so the previous
                    // pair stays as it was.
                    if (object.getInt("result") == 1) {
                        vCode = object.getJSONObject("obj").getString("validate");
                        vContent = content;
                        toast(R.string.all_success);
                    } else {
                        toast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    private void updateValidate() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast(R.string.m21);
            return;
        }
        // The code must be the one sent to the address now shown.
        if (!code.equals(vCode) || !etContent.getText().toString().trim().equals(vContent)) {
            // This is reached for a wrong code and for an address edited after sending. It is also
            // reached when no code has been sent yet, because vCode is still null and equals
            // against null is false.
            toast(R.string.m22);
            return;
        }
        Mydialog.Show(this);
        PostUtil.post(new Urlsutil().postUpdateVal, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The address is bound to the logged-in account in Cons.userBean. The address sent
                // is vContent, the one the code was issued for; it equals the field's text after
                // the check above.
                params.put("accountName", Cons.userBean.getAccountName());
                params.put("type", type());
                params.put("content", vContent);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // On success, the cached user bean and the global Cons flags are updated in
                    // place, so other screens see the address as verified without reloading the
                    // profile. On failure the server's msg is shown and the screen stays open.
                    if (object.getInt("result") != 1) {
                        toast(object.optString("msg"));
                        return;
                    }
                    if (isEmail) {
                        Cons.userBean.setEmail(vContent);
                        Cons.userBean.setIsValiEmail(1);
                        Cons.isValiEmail = true;
                    } else {
                        Cons.userBean.setPhoneNum(vContent);
                        Cons.userBean.setIsValiPhone(1);
                        Cons.isValiPhone = true;
                    }
                    toast(R.string.all_success);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }
}
