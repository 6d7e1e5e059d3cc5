/*
 * Shows the outcome of a firmware upgrade for one device. The outcome, the device serial and the
 * version info all arrive as launch Intent extras written by start. initData reads these extras
 * and subscribes to the view model's upgrade-request LiveData, and initView uses the fields it
 * filled to choose the success or failure layout, so initData has to run first. On failure the
 * user can retry at once, or go through an exit confirmation that also offers a retry. Each retry
 * shows a loading dialog and asks the view model for an upgrade, and a null error message moves on
 * to the progress screen.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.activity;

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
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000VersionInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Nexa2000UpgradeResultActivity extends BaseBalconyActivity implements View.OnClickListener {
    /**
     * These extra keys are shared by start and initData, so a key renamed in one place must be
     * renamed in the other.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_VERSION_INFO = "key_version_info";
    private static final String KEY_UPGRADE_RESULT = "key_upgrade_result";

    /**
     * The version info goes in as an extra that initData reads back with getSerializableExtra, so
     * the object has to survive Serializable round-tripping.
     */
    public static void start(Context context, String deviceSn, Nexa2000VersionInfo versionInfo, boolean upgradeResult) {
        Intent intent = new Intent(context, Nexa2000UpgradeResultActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_VERSION_INFO, versionInfo);
        intent.putExtra(KEY_UPGRADE_RESULT, upgradeResult);
        context.startActivity(intent);
    }

    private String deviceSn;
    private Nexa2000VersionInfo nexa2000VersionInfo;
    private boolean upgradeSuccess;
    private Nexa2000UpdateViewModel nexa2000UpdateViewModel;
    private TextView tv_retry, tv_cancel, tv_confirm;
    private LinearLayout ll_upgrade_fail_button;
    private ImageView iv_icon;
    private TextView tv_current_version, tv_upgrade_result;

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // If the extra is missing, the default of false shows the failure layout with its retry
        // and cancel buttons.
        upgradeSuccess = getIntent().getBooleanExtra(KEY_UPGRADE_RESULT, false);
        nexa2000VersionInfo = (Nexa2000VersionInfo) getIntent().getSerializableExtra(KEY_VERSION_INFO);
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        // NewInstanceFactory builds the view model through its no-argument constructor and scopes
        // it to this activity, so it outlives configuration changes.
        nexa2000UpdateViewModel = new ViewModelProvider(this, factory).get(Nexa2000UpdateViewModel.class);
        nexa2000UpdateViewModel.getNexa2000RequestUpgradeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                // The loading dialog is dismissed on every result, whether or not it carries an
                // error. The loading dialog is shown in requestUpgrade.
                Mydialog.Dismiss();
                // A non-null message leaves the user on this screen with the failure buttons still
                // available for another attempt.
                if (errorMsg == null) {
                    Nexa2000UpgradeProgressActivity.start(Nexa2000UpgradeResultActivity.this, deviceSn, nexa2000VersionInfo);
                    // Finishing after starting the progress screen keeps this result screen off
                    // the back stack.
                    finish();
                }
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
        // The back icon is hidden to match the empty onBackPressed, so the buttons are the only
        // way out.
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        setTitleText(getString(R.string.firmware_version));
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_cancel.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_retry.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_retry.setOnClickListener(this);
        // Success shows the new version with a single confirm button. Failure shows the current
        // version with the retry and cancel row instead.
        if (upgradeSuccess) {
            iv_icon.setImageResource(R.drawable.ic_noah_upgrade_successful);
            tv_upgrade_result.setText(getString(R.string.upgrade_success));
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.the_latest_version_already), nexa2000VersionInfo.getNewVersion()));
            tv_confirm.setVisibility(View.VISIBLE);
            ll_upgrade_fail_button.setVisibility(View.GONE);
        } else {
            iv_icon.setImageResource(R.drawable.ic_noah_upgrade_fail);
            tv_upgrade_result.setText(getString(R.string.upgrade_fail));
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.current_version), nexa2000VersionInfo.getCurrVersion()));
            tv_confirm.setVisibility(View.GONE);
            ll_upgrade_fail_button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nexa_2000_upgrade_result;
    }

    @Override
    public void onBackPressed() {
        //不允许返回
    }

    @Override
    public void onClick(View v) {
        // The click is matched by view identity against the fields set in initView.
        if (v == tv_confirm) {
            finish();
        } else if (v == tv_cancel) {
            exitConfirm();
        } else if (v == tv_retry) {
            requestUpgrade();
        }
    }

    /**
     * The dialog's cancel side, labelled exit, closes the screen, while its confirm side, labelled
     * continue, starts another upgrade request.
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
                    public void onSelect(boolean pressConfirm) {
                        if (pressConfirm) {
                            requestUpgrade();
                        } else {
                            finish();
                        }
                    }
                }).createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    private void requestUpgrade() {
        // The loading dialog goes up before the request, and the only dismissal here is in the
        // observer set up in initData.
        Mydialog.Show(this);
        nexa2000UpdateViewModel.requestUpgrade(deviceSn);
    }
}
