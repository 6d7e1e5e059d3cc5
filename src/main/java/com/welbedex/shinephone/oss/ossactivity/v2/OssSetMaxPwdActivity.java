/*
 * Shows the stored local debug tool password in the field. On OK, it stores the trimmed, non-empty
 * text under MAX_PWD in shared preferences and reports success in tvResult.
 */
package com.welbedex.shinephone.oss.ossactivity.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

/**
 * Sets the password the local debug tool asks for on this phone ("max_pwd").
 */
public class OssSetMaxPwdActivity extends BaseActivity {
    /**
     * Preference key under which the password is both read at start and written on OK.
     */
    public static final String MAX_PWD = "max_pwd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_tools);
        View headerView = findViewById(R.id.headerView);
        setHeaderTitle(headerView, getString(R.string.m设置本地调试工具密码));
        headerView.findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        EditText etValue = findViewById(R.id.etValue);
        // Pre-fills the field with the value already stored, so an unchanged OK writes it back as
        // it was.
        etValue.setText(SharedPreferencesUnit.getInstance(this).get(MAX_PWD));
        TextView tvResult = findViewById(R.id.tvResult);
        findViewById(R.id.btnOk).setOnClickListener(v -> {
            String pwd = etValue.getText().toString().trim();
            // A blank entry is refused with a toast and leaves the stored value untouched.
            if (TextUtils.isEmpty(pwd)) {
                toast(R.string.all_blank);
                return;
            }
            SharedPreferencesUnit.getInstance(this).put(MAX_PWD, pwd);
            tvResult.setText(R.string.all_success);
        });
    }
}
