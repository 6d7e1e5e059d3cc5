/*
 * Fills the name, company and job id from the OSS user held in Cons, and wires the button to
 * OssUtils.logoutOss.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.OssUtils;

/**
 * OSS home of the customer-service roles: the logged-in OSS user (name, company, job id) and log
 * out.
 */
public class OssKeFuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_kefu);
        // With no OSS user in Cons, the three fields keep what the layout gives them.
        if (Cons.ossUserBean != null) {
            ((TextView) findViewById(R.id.tvName)).setText(Cons.ossUserBean.getName());
            ((TextView) findViewById(R.id.tvCompany)).setText(Cons.ossUserBean.getCompany());
            ((TextView) findViewById(R.id.tvJobId)).setText(Cons.ossUserBean.getJobId());
        }
        findViewById(R.id.btnLogout).setOnClickListener(v -> OssUtils.logoutOss(this, false));
    }
}
