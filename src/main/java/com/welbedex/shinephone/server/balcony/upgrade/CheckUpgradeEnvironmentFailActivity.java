/*
 * Shows that the environment check before an upgrade failed, with an error text built from the
 * error code, and offers a retry. start() packs the ServerUpgradeInfo and the error code into the
 * Intent, and initData unpacks them before initView formats the code through UpgradeErrorHelper.
 * Retry hands the same upgrade info back to UpgradeEnvironmentAndDownloadActivity and closes this
 * screen. Back first asks for confirmation, then calls LocalManager.destroy() unless the flow came
 * from network setup.
 */
package com.welbedex.shinephone.server.balcony.upgrade;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welbedex.local.LocalManager;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.upgrade.bean.ServerUpgradeInfo;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 检测升级环境失败界面
 */
public class CheckUpgradeEnvironmentFailActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * These keys pair with the reads in initData. Renaming one side silently yields null.
     */
    private static final String KEY_UPGRADE_INFO = "key_upgrade_info";
    private static final String KEY_ERROR_CODE = "key_error_code";

    /**
     * This object is only carried through so that retry can pass it back unchanged.
     */
    private ServerUpgradeInfo upgradeInfo;
    private String errorCode;

    private TextView tv_error_code;
    private TextView tv_retry;

    /**
     * initData reads upgradeInfo back with getSerializableExtra and casts it to ServerUpgradeInfo.
     */
    public static void start(Context context, ServerUpgradeInfo upgradeInfo, String errorCode) {
        Intent intent = new Intent(context, CheckUpgradeEnvironmentFailActivity.class);
        intent.putExtra(KEY_UPGRADE_INFO, upgradeInfo);
        intent.putExtra(KEY_ERROR_CODE, errorCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_fail;
    }

    @Override
    protected void initData() {
        // The cast matches the extra written by start(). If the extra is absent, it yields null,
        // and retry then passes null on.
        upgradeInfo = (ServerUpgradeInfo) getIntent().getSerializableExtra(KEY_UPGRADE_INFO);
        errorCode = getIntent().getStringExtra(KEY_ERROR_CODE);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_error_code = findViewById(R.id.tv_error_code);
        tv_retry = findViewById(R.id.tv_retry);
        setTitleText(getString(R.string.version_up));
        setLeftIcon(R.drawable.icon_close);
        tv_retry.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_retry.setOnClickListener(this);
        tv_error_code.setText(UpgradeErrorHelper.formatEnvironmentErrorText(this, errorCode));
    }

    @Override
    public void onClick(View v) {
        if (v == tv_retry) {
            // Retry restarts the environment check and download with the same info. finish() keeps
            // this failure screen off the back stack.
            UpgradeEnvironmentAndDownloadActivity.start(this, upgradeInfo);
            finish();
        }
    }

    /**
     * Back never closes the screen directly. Only a confirm in the dialog does, and cancel leaves
     * everything as it is.
     */
    @Override
    public void onBackPressed() {
        new OperationDialog.Builder()
                .hint(getString(R.string.confirm_upgrade_later))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            // The empty branch keeps LocalManager alive for the network-setup
                            // flow. Only the other flows call destroy().
                            if (LocalUpgradeManager.getInstance().isFromSetNet()) {
                            } else {
                                LocalManager.destroy();
                            }
                            // finish() is used rather than super.onBackPressed(), because that
                            // would re-enter this override.
                            finish();
                        }
                    }
                }).createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }
}
