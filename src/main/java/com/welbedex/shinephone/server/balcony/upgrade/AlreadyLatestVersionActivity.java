/*
 * Shows the screen telling the user there is no newer firmware, with an optional version string
 * passed in by start(). start() puts the string into the Intent, initData reads it back, and
 * initView depends on that value to show or hide the version row. The finish button goes back when
 * logged in and opens the login screen otherwise. onDestroy calls LocalManager.destroy() unless
 * LocalUpgradeManager reports that the flow came from network setup.
 */
package com.welbedex.shinephone.server.balcony.upgrade;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welbedex.local.LocalManager;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 当前已是最新版本界面
 */
public class AlreadyLatestVersionActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Intent extra key that start() and initData must share, or initData reads null.
     */
    private static final String KEY_SERVER_VERSION = "key_server_version";

    /**
     * Null when the caller passed null or the extra is missing. Both null and "" hide the version
     * row.
     */
    private String serverVersion;

    private TextView tv_finish;
    private TextView tv_server_version;
    private TextView tv_current_version_text;

    /**
     * CheckUpgradeInfoActivity passes "" when the server has no upgrade info, which hides the
     * version label and value.
     */
    public static void start(Context context, String serverVersion) {
        Intent intent = new Intent(context, AlreadyLatestVersionActivity.class);
        intent.putExtra(KEY_SERVER_VERSION, serverVersion);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_latest_version;
    }

    @Override
    protected void initData() {
        serverVersion = getIntent().getStringExtra(KEY_SERVER_VERSION);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_finish = findViewById(R.id.tv_finish);
        tv_server_version = findViewById(R.id.tv_server_version);
        tv_current_version_text = findViewById(R.id.tv_current_version_text);

        setTitleText(getString(R.string.version_up));
        setLeftIcon(R.drawable.icon_close);

        // TextUtils.isEmpty treats null and "" alike, so no empty version line is ever shown.
        if (TextUtils.isEmpty(serverVersion)) {
            tv_current_version_text.setVisibility(View.GONE);
            tv_server_version.setVisibility(View.GONE);
        } else {
            tv_current_version_text.setVisibility(View.VISIBLE);
            tv_server_version.setVisibility(View.VISIBLE);
            tv_server_version.setText(serverVersion);
        }

        // The white background shape is built in code, and the text colour is set to match it.
        tv_finish.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_finish.setTextColor(getResources().getColor(R.color.text_blue));

        tv_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_finish) {
            // When not logged in, the login screen is started and this one is finished, so
            // pressing back from login does not return here.
            if (Cons.isLogin) {
                onBackPressed();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The branch is empty on purpose: in the network-setup flow nothing is destroyed.
        // Otherwise LocalManager.destroy() runs before super.onDestroy().
        if (LocalUpgradeManager.getInstance().isFromSetNet()) {
        } else {
            LocalManager.destroy();
        }
        super.onDestroy();
    }
}
