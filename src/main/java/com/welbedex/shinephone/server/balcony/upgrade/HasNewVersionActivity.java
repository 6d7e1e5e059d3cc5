/*
 * Offers a newly available firmware version and lets the user either continue to the environment
 * check and download screen or leave the upgrade. The ServerUpgradeInfo travels in the Intent as a
 * Serializable extra: start puts it in, initData reads it back, and the confirm button passes it
 * on. Both the "later" button and the back key open the same exit confirmation.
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

public class HasNewVersionActivity extends BaseBalconyActivity implements View.OnClickListener {
    /**
     * One key both writes and reads the Serializable extra, so start and initData must stay in
     * step.
     */
    private static final String KEY_UPGRADE_INFO = "KEY_UPGRADE_INFO";

    private TextView tv_upgrade_later;
    private TextView tv_confirm;
    private ServerUpgradeInfo upgradeInfo;
    private View ll_aura5000_firmware_upgrade_notice;

    /**
     * ServerUpgradeInfo is put in as a Serializable, which is how initData casts it back.
     */
    public static void start(Context context, ServerUpgradeInfo upgradeInfo) {
        Intent intent = new Intent(context, HasNewVersionActivity.class);
        intent.putExtra(KEY_UPGRADE_INFO, upgradeInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_upgrade_later = findViewById(R.id.tv_upgrade_later);
        tv_confirm = findViewById(R.id.tv_confirm);
        ll_aura5000_firmware_upgrade_notice = findViewById(R.id.ll_aura5000_firmware_upgrade_notice);
        setTitleText(getString(R.string.version_up));
        setLeftIcon(R.drawable.icon_close);
        tv_upgrade_later.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12.0F));
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12.0F));
        tv_upgrade_later.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // AURA5000的显示提示信息
        if (LocalUpgradeManager.getInstance().getLocalUpgradeType() == 0) {
            ll_aura5000_firmware_upgrade_notice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_has_new_version;
    }

    @Override
    protected void initData() {
        // The result is null when the activity was opened without the extra, and that null is then
        // passed on when the user confirms.
        upgradeInfo = (ServerUpgradeInfo) getIntent().getSerializableExtra(KEY_UPGRADE_INFO);
    }

    @Override
    public void onClick(View v) {
        // 稍后升级
        if (v == tv_upgrade_later) {
            // 弹窗确认是否退出升级
            onBackPressed();
            return;
        }
        if (v == tv_confirm) {
            // 立即升级，跳转到升级环境检查界面
            UpgradeEnvironmentAndDownloadActivity.start(this, upgradeInfo);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 确认是否退出升级
        new OperationDialog.Builder()
                .hint(getString(R.string.are_you_sure_you_want_to_exit_theupgrade))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        // Cancelling only closes the dialog. Confirming clears the SDK unless the
                        // upgrade came from Wi-Fi network setup, then finishes.
                        if (isConfirm) {
                            // 如果不是从Wi-Fi配网过来的，退出后需要断开连接并回收SDK资源
                            if (!LocalUpgradeManager.getInstance().isFromSetNet()) {
                                LocalManager.destroy();
                            }
                            finish();
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }
}
