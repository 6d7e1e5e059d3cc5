/*
 * Changes the OSS user's phone number; ChangeEmailActivity overrides isPhone, which switches every
 * step to e-mail. Send code has the OSS server send a code to the current phone or e-mail in
 * Cons.ossUserBean, through PhoneVerificationActivity.sendOssCode, and keeps the code the server
 * answers with. Finish checks the new value is not empty and that the typed code matches the kept
 * one, then posts both to updateOssUserInfo. On result 1 the shared user bean is updated and
 * MessageUpdataUser is posted, and this activity, subscribed to that message, shows a toast and
 * closes.
 */
package com.welbedex.shinephone.oss;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.MessageUpdataUser;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.Map;

/**
 * Changes the OSS user's phone number: the new number, confirmed by a code sent to the current
 * one. The user center then shows it (MessageUpdataUser).
 */
public class ChangePhoneActivity extends BaseActivity {
    private EditText etValue;
    private EditText etVCode;
    private String vCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_phone_ver);
        // The activity is registered so it gets the MessageUpdataUser it posts itself after a
        // successful update.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(isPhone() ? R.string.m82手机号 : R.string.m83邮箱);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        etValue = findViewById(R.id.etPhone);
        etVCode = findViewById(R.id.etVCode);
        findViewById(R.id.btnSendCode).setOnClickListener(v -> sendCode());
        findViewById(R.id.btnFinish).setOnClickListener(v -> update());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** true here; the e-mail screen changes the address instead. */
    protected boolean isPhone() {
        return true;
    }

    private void sendCode() {
        // The code goes to the current phone or e-mail address, not to the new value typed in.
        String current = isPhone() ? Cons.ossUserBean.getPhone() : Cons.ossUserBean.getEmail();
        // Clearing the kept code first means that, until the server answers, any non-empty typed
        // code fails the match in update.
        vCode = "";
        PhoneVerificationActivity.sendOssCode(this, isPhone(), current, code -> vCode = code);
    }

    private void update() {
        String value = etValue.getText().toString().trim();
        String code = etVCode.getText().toString().trim();
        // An empty new value is rejected before the code is checked.
        if (TextUtils.isEmpty(value)) {
            toast(isPhone() ? R.string.register_phone_no_blank : R.string.register_email_no_blank);
            return;
        }
        // Before any code was sent vCode is null, so equals is false and every typed code is
        // rejected.
        if (TextUtils.isEmpty(code) || !code.equals(vCode)) {
            toast(R.string.m22);
            return;
        }
        Mydialog.Show(this);
        PostUtil.post(OssUrls.updateOssUserInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The key follows isPhone, "phone" or "email", and the typed code goes along as
                // "validate".
                map.put(isPhone() ? "phone" : "email", value);
                map.put("validate", code);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    // Result 1 updates the shared Cons.ossUserBean, so other screens that read it
                    // see the new value.
                    if (result == 1) {
                        if (isPhone()) {
                            Cons.ossUserBean.setPhone(value);
                        } else {
                            Cons.ossUserBean.setEmail(value);
                        }
                        EventBus.getDefault().post(new MessageUpdataUser());
                    } else {
                        // Any other result passes the server's message and result code to
                        // OssUtils.showOssToast.
                        OssUtils.showOssToast(mContext, object.optString("msg"), result);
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

    /**
     * Fires for any MessageUpdataUser posted while the screen is open, including its own post
     * after a successful update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(MessageUpdataUser message) {
        toast(R.string.all_success);
        finish();
    }
}
