/*
 * Posts the same four fields twice in a chain: first to the check-user endpoint, and only if that
 * returns result 1, to the add endpoint. The plant id comes from the "plantId" extra. The serial
 * number and account are trimmed, while the password is sent as typed. A successful add posts
 * DatalogerOpera on EventBus and closes the screen.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ToobarTitleBinding;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

/**
 * Adds a third-party datalogger to the plant: its serial number and the account it is registered
 * with on its maker's platform; the account is checked first, then the datalogger is added.
 */
public class AddThirdDataLoggerActivity extends BaseActivity {
    private EditText etSn, etAccount, etPassword;
    private String plantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_third_datalogger);
        ToobarTitleBinding header = ToobarTitleBinding.bind(findViewById(R.id.headerView));
        header.tvTitle.setText(R.string.add_third_party_datalogger);
        initToobar(header.toolbar);
        plantId = getIntent().getStringExtra("plantId");
        etSn = findViewById(R.id.et_input_sn);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            // The check request starts only when isEmpty returns false for the three fields.
            if (!isEmpty(etSn, etAccount, etPassword)) post(Urlsutil.getAddThirdDevCheckUser(), true);
        });
    }

    /**
     * check is true for the account check and false for the add. Both use the same listener, so
     * this flag decides how a reply is read.
     */
    private void post(String url, boolean check) {
        Mydialog.Show(this);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("datalogSn", etSn.getText().toString().trim());
                params.put("userName", etAccount.getText().toString().trim());
                // The password is sent as typed, without trimming.
                params.put("password", etPassword.getText().toString());
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject reply = new JSONObject(json);
                    // Any result other than 1 is a failure: the check step shows the
                    // account-and-password prompt, and the add step shows the server's msg, or
                    // 添加失败 when there is none.
                    if (reply.optInt("result") != 1) {
                        toast(check ? getString(R.string.confirm_account_password_correct) : reply.optString("msg", getString(R.string.添加失败)));
                    } else if (check) {
                        // The add request is made from the check's success callback, and post
                        // shows Mydialog again.
                        post(Urlsutil.getAddThirdDev(), false);
                    } else {
                        toast(R.string.m添加成功_ios);
                        EventBus.getDefault().post(new DatalogerOpera());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                // A network error only dismisses Mydialog; no message is shown.
                Mydialog.Dismiss();
            }
        });
    }
}
