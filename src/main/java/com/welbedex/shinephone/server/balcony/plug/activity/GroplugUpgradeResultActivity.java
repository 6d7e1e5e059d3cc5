/*
 * Shows the outcome of a firmware upgrade and lets the user leave or try again. start() passes the
 * device SN, the version info and a success flag; initData reads them back, and initView chooses
 * the success or failure layout from the flag. On success the only exit is the confirm button,
 * which finishes the screen. On failure the user can retry at once or open an exit dialog that
 * offers retry too. A retry asks the view model for a new upgrade, and a successful request
 * replaces this screen with GroplugUpgradeProgressActivity.
 */
package com.welbedex.shinephone.server.balcony.plug.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.plug.bean.GroplugVersionInfo;
import com.welbedex.shinephone.server.balcony.plug.viewmodel.GroplugUpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 升级结果页面
 */
public class GroplugUpgradeResultActivity extends BaseBalconyActivity implements View.OnClickListener {

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_VERSION_INFO = "key_version_info";
    private static final String KEY_UPGRADE_RESULT = "key_upgrade_result";

    /**
     * upgradeSuccess selects which half of the layout is shown; a missing flag reads back as
     * false, which is the failure view.
     */
    public static void start(Context context, String deviceSn, GroplugVersionInfo groplugVersionInfo, boolean upgradeSuccess) {
        Intent intent = new Intent(context, GroplugUpgradeResultActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_VERSION_INFO, groplugVersionInfo);
        intent.putExtra(KEY_UPGRADE_RESULT, upgradeSuccess);
        context.startActivity(intent);
    }

    private ImageView iv_icon;
    private TextView tv_upgrade_result;
    private TextView tv_current_version;
    private TextView tv_confirm;
    private LinearLayout ll_upgrade_fail_button;
    private TextView tv_retry;
    private TextView tv_cancel;

    private GroplugUpdateViewModel groplugUpdateViewModel;

    private String deviceSn;
    private GroplugVersionInfo groplugVersionInfo;
    private boolean upgradeSuccess;

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        upgradeSuccess = getIntent().getBooleanExtra(KEY_UPGRADE_RESULT, false);
        groplugVersionInfo = (GroplugVersionInfo) getIntent().getSerializableExtra(KEY_VERSION_INFO);
        groplugUpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GroplugUpdateViewModel.class);
        // A null result means the upgrade request succeeded, so polling starts on the progress
        // screen and this one closes. A non-null result only dismisses the loading dialog, leaving
        // the failure view up so the user can retry.
        groplugUpdateViewModel.getGroplugRequestUpgradeLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            if (result == null) {
                //接口请求成功
                GroplugUpgradeProgressActivity.start(this, deviceSn, groplugVersionInfo);
                finish();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        tv_retry = findViewById(R.id.tv_retry);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_upgrade_fail_button = findViewById(R.id.ll_upgrade_fail_button);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_current_version = findViewById(R.id.tv_current_version);
        tv_upgrade_result = findViewById(R.id.tv_upgrade_result);
        iv_icon = findViewById(R.id.iv_icon);

        // The toolbar back icon is hidden. With the empty onBackPressed below, the user can leave
        // only through the buttons.
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        setTitleText(getString(R.string.firmware_version));

        // All three buttons get the same white shape drawable with radius argument 12.
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_cancel.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_retry.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_retry.setOnClickListener(this);

        // This branch reads upgradeSuccess and groplugVersionInfo, which initData fills from the
        // intent. Both must therefore be set before initView runs, or the failure layout and a
        // null version object would be used.
        if (upgradeSuccess) {
            iv_icon.setImageResource(R.drawable.ic_noah_upgrade_successful);
            tv_upgrade_result.setText(getString(R.string.upgrade_success));
            // Success shows the new version as the current one, because the upgrade has now been
            // applied.
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.the_latest_version_already), groplugVersionInfo.getNewVersion()));

            tv_confirm.setVisibility(View.VISIBLE);
            ll_upgrade_fail_button.setVisibility(View.GONE);
        } else {
            iv_icon.setImageResource(R.drawable.ic_noah_upgrade_fail);
            tv_upgrade_result.setText(getString(R.string.upgrade_fail));
            // Failure shows the version the device still runs, taken from getCurrVersion rather
            // than getNewVersion.
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.current_version), groplugVersionInfo.getCurrVersion()));

            tv_confirm.setVisibility(View.GONE);
            ll_upgrade_fail_button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched against the bound fields by reference, so each button must
        // be the same instance that initView stored.
        if (v == tv_confirm) {
            finish();
        } else if (v == tv_cancel) {
            exitConfirm();
        } else if (v == tv_retry) {
            requestUpgrade();
        }
    }

    /**
     * Shows an exit prompt with a left-aligned title. The confirm choice starts the upgrade again,
     * and the cancel choice closes the screen without retrying.
     */
    private void exitConfirm() {
        new OperationBottomV2Dialog.Builder()
                .hint(getString(R.string.noah_upgrade_fail_fail_hint))
                .title(getString(R.string.noah_upgrade_fail_exit_hint))
                .titleGravity(Gravity.LEFT)
                .cancelText(getString(R.string.exit))
                .confirmText(getString(R.string.continue_to_upgrade))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            requestUpgrade();
                        } else {
                            finish();
                        }
                    }
                })
                .createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    /**
     * The loading dialog shown here is dismissed by the observer in initData when the request's
     * result arrives.
     */
    private void requestUpgrade() {
        Mydialog.Show(this);
        groplugUpdateViewModel.requestUpgrade(deviceSn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groplug_upgrade_result;
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
