/*
 * Shows the outcome of a firmware upgrade, chosen by a boolean extra. Success shows the new
 * version and a confirm button; failure shows the current version with retry and cancel buttons.
 * The update view model handles retries: a null result from its request-upgrade LiveData opens the
 * progress screen. The balcony view model, given the device serial, decides after success whether
 * to offer associating an inverter. Both back paths are disabled, so the screen can only be left
 * through these buttons and dialogs. Each request first shows the loading dialog, and the matching
 * observer dismisses it.
 */
package com.welbedex.shinephone.server.balcony.noah2000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.Noah2000SettingInfo;
import com.welbedex.shinephone.server.balcony.bean.Noah2000VersionInfo;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 设备升级失败/设备升级成功
 */
public class Noah2000UpgradeResultActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Extra keys for start() and initIntentData(). The first two use the same strings as the
     * progress screen.
     */
    private final static String KEY_DEVICE_SN = "key_device_sn";
    private final static String KEY_VERSION_INFO = "key_version_info";
    private final static String KEY_UPGRADE_RESULT = "key_upgrade_result";

    private TextView tv_retry,tv_cancel,tv_current_version,tv_upgrade_result,tv_confirm;
    private LinearLayout ll_upgrade_fail_button;
    private ImageView iv_icon;

    /**
     * Set from the intent once, before initView uses it to pick the success or failure layout.
     */
    private boolean upgradeSuccess;
    private String deviceSn;
    private Noah2000VersionInfo noah2000VersionInfo;
    private Noah2000UpdateViewModel noah2000UpdateViewModel;
    private BalconyViewModel balconyViewModel;

    /**
     * @param upgradeSuccess 是否升级成功
     */
    public static void start(Context context, String deviceSn,Noah2000VersionInfo noah2000VersionInfo, boolean upgradeSuccess) {

        Intent intent = new Intent(context,Noah2000UpgradeResultActivity.class);

        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_VERSION_INFO, noah2000VersionInfo);
        // The outcome travels as a boolean extra. A caller that omits it gets the failure layout,
        // because it is read back with a default of false.
        intent.putExtra(KEY_UPGRADE_RESULT, upgradeSuccess);

        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        initIntentData();

        // Activity-scoped view model built with its no-argument constructor, used here only to
        // resend the upgrade request.
        noah2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000UpdateViewModel.class);

        noah2000UpdateViewModel.getNoah2000RequestUpgradeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                Mydialog.Dismiss();

                // Only a null result, meaning the request was sent, is acted on. A non-null result
                // just clears the loading dialog and leaves the retry and cancel buttons
                // available.
                if (result == null) {
                    // 发送成功，跳到升级中界面
                    Noah2000UpgradeProgressActivity.start(Noah2000UpgradeResultActivity.this, deviceSn, noah2000VersionInfo);
                    // Finishing keeps this result screen off the back stack once the progress
                    // screen takes over.
                    finish();
                }

            }
        });

        balconyViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BalconyViewModel.class);
        // 设置设备SN
        balconyViewModel.setDeviceSn(deviceSn);

        // Answers the confirm button's query. true shows the associate-inverter prompt, and false
        // closes the screen.
        balconyViewModel.getNeedToShowAssociateInverterLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needShow) {
                Mydialog.Dismiss();

                if (needShow) {
                    showToAssociateInverterDialog();
                } else {
                    finish();
                }
            }
        });
    }

    private void initIntentData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        upgradeSuccess = getIntent().getBooleanExtra(KEY_UPGRADE_RESULT, false);
        noah2000VersionInfo = (Noah2000VersionInfo) getIntent().getSerializableExtra(KEY_VERSION_INFO);
    }

    @Override
    protected void initView() {
        super.initView();

        tv_retry = (TextView) findViewById(R.id.tv_retry);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ll_upgrade_fail_button = (LinearLayout) findViewById(R.id.ll_upgrade_fail_button);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        tv_current_version = (TextView) findViewById(R.id.tv_current_version);
        tv_upgrade_result = (TextView) findViewById(R.id.tv_upgrade_result);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        // Hiding the back arrow, together with the empty onBackPressed, leaves the buttons as the
        // only way out.
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        setTitleText(getString(R.string.firmware_version));

        // All three buttons get the same white rounded shape with radius 12. Only the set matching
        // the outcome is made visible below.
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_cancel.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_retry.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));


        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_retry.setOnClickListener(this);

        // Success shows the new version; failure shows the version still installed. Both read from
        // the version info passed in, so that extra must be present.
        if (upgradeSuccess) {
            iv_icon.setImageResource(R.drawable.ic_noah_upgrade_successful);
            tv_upgrade_result.setText(getString(R.string.upgrade_success));
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.the_latest_version_already), noah2000VersionInfo.getNewVersion()));
            tv_confirm.setVisibility(View.VISIBLE);
            ll_upgrade_fail_button.setVisibility(View.GONE);
        } else {
            iv_icon.setImageResource(R.drawable.ic_noah_upgrade_fail);
            tv_upgrade_result.setText(getString(R.string.upgrade_fail));
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.current_version), noah2000VersionInfo.getCurrVersion()));
            tv_confirm.setVisibility(View.GONE);
            ll_upgrade_fail_button.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Views are compared by identity because one listener serves all three buttons.
        if (v == tv_confirm) {
            // 继续绑定逆变器
            Mydialog.Show(this);
            // The answer arrives at the balcony observer, which dismisses this loading dialog.
            balconyViewModel.fetchIsNeedShowAssociateThirdInverter(deviceSn);
        } else if (v == tv_cancel) {
            // Cancel does not close the screen directly; it first asks whether to exit or retry.
            exitConfirm();
        } else if (v == tv_retry) {
            requestUpgrade();
        }
    }

    private void exitConfirm() {
        OperationBottomV2Dialog operationBottomV2Dialog = new OperationBottomV2Dialog.Builder()
                .hint(getString(R.string.noah_upgrade_fail_fail_hint))
                .title(getString(R.string.noah_upgrade_fail_exit_hint))
                .titleGravity(Gravity.LEFT)
                .cancelText(getString(R.string.exit))
                .confirmText(getString(R.string.continue_to_upgrade))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        // Confirm resends the upgrade through the same path as the retry button.
                        // Declining closes the screen.
                        if (isConfirm) {
                            // 立刻升级
                            requestUpgrade();
                        } else {
                            finish();
                        }
                    }
                }).createDialog();

        operationBottomV2Dialog.show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    private void requestUpgrade() {
        // The loading dialog stays up until the request-upgrade observer dismisses it.
        Mydialog.Show(this);
        noah2000UpdateViewModel.requestUpgrade(deviceSn);
    }



    /**
     * 前往关联逆变器
     */
    private void showToAssociateInverterDialog() {

        // Only confirm acts: it opens inverter association with a new empty device entry and
        // closes this screen. Declining leaves the user here with the confirm button still
        // available.
        OperationDialog operationDialog = new OperationDialog.Builder()
                .hint(getString(R.string.please_associate_inverter_info))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Noah2000AssociateInverterActivity.start(Noah2000UpgradeResultActivity.this, deviceSn, Noah2000SettingInfo.Noah.newEmptyNoah());
                            finish();
                        }
                    }
                }).createDialog();

        operationDialog.show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noah_2000_upgrade_result;
    }

    /**
     * The empty body swallows the system back press.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回
    }
}
