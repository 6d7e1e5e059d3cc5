/*
 * Lets a user confirm the email address on their account by a code sent by email, then opens
 * OssKeFuActivity. The send button checks the typed address against Cons.ossUserBean, starts a
 * 180-second countdown on the button and posts the address; a successful reply stores the returned
 * code in vCode. The finish handler compares the typed code with vCode. On a match it saves the
 * email in shared preferences and moves on. TIME_COUNT is shared by showAfterButton, the handler
 * and showBeforeButton.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.bean.OssEmailBean;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 客服验证邮箱
 */
@ContentView(R.layout.activity_oss_email_ver)
public class OssEmailVerActivity extends BaseActivity {
    private View headerView;
    @ViewInject(R.id.etEmail)
    EditText etEmail;
    @ViewInject(R.id.etVCode)
    EditText etVCode;
    @ViewInject(R.id.btnSendCode)
    Button btnSendCode;
    /**
     * Code taken from the server reply. It is empty until a reply with result 1 arrives, and
     * finish rejects an empty typed code before comparing, so an empty vCode never matches.
     */
    private String vCode;
    /**
     * Set only in sendSms, before the account check; while still null, finish treats it as no
     * address entered.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaderView();
        initView();
    }

    private void initView() {
        // One fixed text size span is applied to the hints of both fields.
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x10), false);
        SpannableString spannableEmail = new SpannableString(getString(R.string.m42));
        SpannableString sEmail1 = new SpannableString(getString(R.string.register_email_no_blank));
        SpannableString spannableCode = new SpannableString(getString(R.string.m21));
        spannableEmail.setSpan(textSize, 0, spannableEmail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sEmail1.setSpan(textSize, 0, sEmail1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etEmail.setHint(new SpannedString(sEmail1));
        spannableCode.setSpan(textSize, 0, spannableCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etVCode.setHint(new SpannedString(spannableCode));
        etEmail.requestFocus();
        etEmail.setFocusableInTouchMode(true);
        etEmail.requestFocus();
        // The keyboard is shown 200 ms later from a Timer thread, after the focus requests above.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MyUtils.showKeyboard(etEmail);
            }
        }, 200);
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpTo(LoginActivity.class, true);
            }
        });
        setHeaderTitle(headerView, getString(R.string.m98验证用户邮箱));
    }

    @Event(R.id.btnSendCode)
    private void sendSms(View view) {
        // Clearing the old code first means a code from an earlier request stops passing finish
        // until the new reply arrives.
        vCode = "";
        MyUtils.hideKeyboard(view);
        if (isEmpty(etEmail)){
            return;
        }
        email = etEmail.getText().toString().trim();
        if (!email.equals(Cons.ossUserBean.getEmail())){
            toast(R.string.m105请验证您的邮箱地址);
            return;
        }

        // The countdown starts before the request is sent, so it runs whatever the reply is.
        showAfterButton();
        PostUtil.post(OssUrls.postOssEmailValidate(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("email", email);
            }

            @Override
            public void success(String json) {
                try {
                    OssEmailBean emailBean = new Gson().fromJson(json, OssEmailBean.class);
                    // Only result 1 yields a code; any other result is shown in a dialog with the
                    // server message.
                    if (emailBean.getResult() == 1){
                        vCode = emailBean.getObj().getValidate();
                        toast(R.string.all_success);
                    }else {
                        MyControl.circlerDialog(OssEmailVerActivity.this, emailBean.getMsg(), emailBean.getResult(), false);
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed is only printed, and vCode stays empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                LogUtil.i("error: " + error);
            }
        });

    }

    /**
     * Seconds left on the button; showBeforeButton resets it to TOTAL_TIME.
     */
    private int TIME_COUNT = 180;
    final int TOTAL_TIME = 180;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String value = (String) msg.obj;
            switch (msg.what) {
                // Maps a string code carried in msg.obj to a toast; any other value shows nothing.
                case 101:
                    if ("501".equals(value)) {
                        toast(R.string.m30);
                    } else if ("502".equals(value)) {
                        toast(R.string.m18);
                    } else if ("503".equals(value)) {
                        toast(R.string.m31);
                    }
                    break;
                case 102:
                    // Trace: showAfterButton shows 180 and posts 102. One second later this drops
                    // it to 179 and calls showAfterButton again, which posts the next tick. When
                    // it reaches 0, showBeforeButton resets it to 180 and posts nothing, so the
                    // loop stops.
                    TIME_COUNT--;
                    if (TIME_COUNT <= 0) {
                        showBeforeButton();
                    } else {
                        showAfterButton();
                    }
                    break;
            }
        }
    };

    private void showAfterButton() {
        // Disabling and recolouring happen only on the first tick; later ticks just update the
        // text and post the next message.
        if (btnSendCode.isEnabled()) {
            btnSendCode.setEnabled(false);
            btnSendCode.setBackgroundColor(getResources().getColor(R.color.note2_bg_white));
        }
        btnSendCode.setText(TIME_COUNT + getString(R.string.WifiNewtoolAct_time_s));
        handler.sendEmptyMessageDelayed(102, 1000);
    }


    private void showBeforeButton() {
        btnSendCode.setEnabled(true);
        btnSendCode.setBackgroundColor(getResources().getColor(R.color.note2_bg_white));
        TIME_COUNT = TOTAL_TIME;
        btnSendCode.setText(R.string.m23);
    }


    /**
     * This is a separate overload from Activity.finish(), which onKeyDown calls.
     */
    @Event(2131296563)
    private void finish(View view) {
        String code = etVCode.getText().toString().trim();
        if (TextUtils.isEmpty(email)){
            toast(R.string.输入邮箱地址);
            return;
        }
        if (TextUtils.isEmpty(code)){
            toast(R.string.m21);
            return;
        }
        // The saved address is checked again against the current account email before the code is
        // accepted.
        if (!email.equals(Cons.ossUserBean.getEmail())){
            toast(R.string.m105请验证您的邮箱地址);
            return;
        }
        if (code.equals(vCode)){
            // The account email is stored, which equals the typed address at this point.
            SharedPreferencesUnit.getInstance(mContext).put(Constant.OssUser_Email, Cons.ossUserBean.getEmail());
            jumpTo(OssKeFuActivity.class, true);
        }else {
            toast(R.string.m22);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
