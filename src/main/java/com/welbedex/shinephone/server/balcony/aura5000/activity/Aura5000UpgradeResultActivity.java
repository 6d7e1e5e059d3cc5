/*
 * Shows the outcome of an Aura5000 firmware upgrade, based on a success flag and version info that
 * start puts into the launch Intent. initData reads those extras and subscribes to the view
 * model's upgrade-request LiveData. initView then picks either the success layout, with the new
 * version and a single confirm button, or the failure layout, with the installed version and retry
 * and cancel buttons. Retry, or choosing to continue in the exit dialog, shows a loading dialog
 * and asks the view model to upgrade again. A null error from the LiveData opens the progress
 * screen and closes this one, while a non-null error only hides the loading dialog.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000VersionInfo;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000UpdateViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Aura5000UpgradeResultActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * These keys are shared by start and initData, so renaming one in only one place leaves
     * initData reading null or false.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_UPGRADE_RESULT = "key_upgrade_result";
    private static final String KEY_VERSION_INFO = "key_version_info";

    private Aura5000UpdateViewModel aura5000UpdateViewModel;
    private String deviceSn;
    private boolean upgradeSuccess;
    private Aura5000VersionInfo versionInfo;

    private TextView tv_retry;
    private TextView tv_cancel;
    private LinearLayout ll_upgrade_fail_button;
    private TextView tv_confirm;
    private TextView tv_current_version;
    private TextView tv_upgrade_result;
    private ImageView iv_icon;

    /**
     * versionInfo is read back with getSerializableExtra and cast, so it has to travel as a
     * Serializable, and upgradeSuccess decides which layout initView shows.
     */
    public static void start(Context context, String deviceSn, Aura5000VersionInfo versionInfo, boolean upgradeSuccess) {
        Intent intent = new Intent(context, Aura5000UpgradeResultActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_VERSION_INFO, versionInfo);
        intent.putExtra(KEY_UPGRADE_RESULT, upgradeSuccess);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura_5000_upgrade_result;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // If the result extra is missing, it defaults to false and the failure layout is shown.
        upgradeSuccess = getIntent().getBooleanExtra(KEY_UPGRADE_RESULT, false);
        versionInfo = (Aura5000VersionInfo) getIntent().getSerializableExtra(KEY_VERSION_INFO);

        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        aura5000UpdateViewModel = viewModelProvider.get(Aura5000UpdateViewModel.class);
        LiveData<String> aura5000RequestUpgradeLiveData = aura5000UpdateViewModel.getAura5000RequestUpgradeLiveData();
        // The observer follows this activity's lifecycle, and on a null error it hands off to the
        // progress screen with the same serial and version info. On any other value it only hides
        // the loading dialog and leaves the failure screen where it is.
        aura5000RequestUpgradeLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    Aura5000UpgradeProgressActivity.start(Aura5000UpgradeResultActivity.this, deviceSn, versionInfo);
                    finish();
                }
            }
        });
    }

    /**
     * Back presses are ignored, so the screen closes only through confirm, the exit dialog, or a
     * successful retry.
     */
    @Override
    public void onBackPressed() {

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
        // The back arrow is hidden to match the back key, which does nothing here.
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        setTitleText(getString(R.string.firmware_version));
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_cancel.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_retry.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));

        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_retry.setOnClickListener(this);

        // initView depends on initData having already set upgradeSuccess and versionInfo, and both
        // branches dereference versionInfo, so it must not be null. Success shows the new version,
        // and failure shows the version still installed.
        if (upgradeSuccess) {
            iv_icon.setImageResource(R.drawable.ic_noah_upgrade_successful);
            tv_upgrade_result.setText(getString(R.string.upgrade_success));
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.the_latest_version_already), versionInfo.getNewVersion()));
            tv_confirm.setVisibility(View.VISIBLE);
            ll_upgrade_fail_button.setVisibility(View.GONE);
        } else {
            iv_icon.setImageResource(R.drawable.ic_noah_upgrade_fail);
            tv_upgrade_result.setText(getString(R.string.upgrade_fail));
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.current_version), versionInfo.getCurrVersion()));
            tv_confirm.setVisibility(View.GONE);
            ll_upgrade_fail_button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view identity against the three buttons registered above.
        if (v == tv_confirm) {
            finish();
        } else if (v == tv_cancel) {
            exitConfirm();
        } else if (v == tv_retry) {
            requestUpgrade();
        }
    }

    /**
     * Cancel asks before leaving: the dialog's confirm choice retries the upgrade, and its cancel
     * choice, labelled exit, closes the screen.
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
                    public void onSelect(boolean confirm) {
                        if (confirm) {
                            requestUpgrade();
                        } else {
                            finish();
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    /**
     * The loading dialog is shown first, and the observer in initData dismisses it when the
     * request result arrives, whether it succeeded or not.
     */
    private void requestUpgrade() {
        Mydialog.Show(this);
        aura5000UpdateViewModel.requestUpgrade(deviceSn);
    }
}
