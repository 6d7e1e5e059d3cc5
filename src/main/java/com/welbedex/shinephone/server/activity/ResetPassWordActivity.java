/*
 * Takes an account name, rejects a blank one locally, and posts it to the reset-e-mail endpoint.
 * The server's msg is shown for every reply that parses. The screen closes only when result is 1,
 * so after a failed attempt the typed name stays for correction.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Forgotten password: the server sends a reset email to the address of the account named here,
 * and tells in its reply where it went.
 */
public class ResetPassWordActivity extends BaseActivity {

    /**
     * A static entry point, so callers need only a Context; no extras are passed.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ResetPassWordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_word);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        EditText etUserName = findViewById(R.id.etUserName);
        findViewById(R.id.btnSend).setOnClickListener(v -> {
            String userName = etUserName.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                toast(R.string.请输入用户名);
                return;
            }
            sendResetEmail(userName);
        });
    }

    private void sendResetEmail(String userName) {
        Mydialog.Show(this);
        PostUtil.post(new Urlsutil().sendResetEmail, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", userName);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // The toast comes before the result check, so the server's text appears for
                    // failures as well as for success.
                    toast(object.optString("msg"));
                    if (object.optInt("result") == 1) {
                        finish();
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
}
