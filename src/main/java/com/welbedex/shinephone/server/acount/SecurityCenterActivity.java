package com.welbedex.shinephone.server.acount;

import android.content.Intent;
import android.os.Bundle;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;

/**
 * Account security from Settings: deleting the account.
 */
public class SecurityCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_center);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvDestroy).setOnClickListener(v -> startActivity(new Intent(this, DestroyComfirActivity.class)));
    }
}
