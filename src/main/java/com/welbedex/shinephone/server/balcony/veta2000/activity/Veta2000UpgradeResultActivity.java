/*
 * Shows how a Veta2000 firmware upgrade turned out and lets the user leave or try again. start
 * packs the device serial, version info and result flag into the Intent. initData reads them back
 * and subscribes to the view model's upgrade-request LiveData, and initView picks the success or
 * failure layout from the flag. On failure, the retry button, or the exit dialog's continue
 * choice, shows a loading dialog and calls requestUpgrade. When the LiveData then emits null, the
 * screen hands over to Veta2000UpgradeProgressActivity and finishes itself.
 */
package com.welbedex.shinephone.server.balcony.veta2000.activity;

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
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000VersionInfo;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Veta2000UpgradeResultActivity extends BaseBalconyActivity implements View.OnClickListener {


    private TextView tv_retry;
    private TextView tv_cancel;
    private LinearLayout ll_upgrade_fail_button;
    private TextView tv_confirm;
    private TextView tv_current_version;
    private TextView tv_upgrade_result;
    private ImageView iv_icon;
    /**
     * These three fields are filled from the Intent extras in initData and read later by initView
     * and the observer.
     */
    private String deviceSn;
    private boolean upgradeSuccess;
    private Veta2000VersionInfo veta2000VersionInfo;
    private Veta2000UpdateViewModel veta2000UpdateViewModel;

    /**
     * start and initData must use the same keys, or the extras come back as null or false.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_VERSION_INFO = "key_version_info";
    private static final String KEY_UPGRADE_RESULT = "key_upgrade_result";


    /**
     * upgradeResult true selects the success layout, and false selects the failure layout with
     * retry and cancel. veta2000VersionInfo travels as a Serializable extra and must not be null,
     * because initView reads a version from it in both branches.
     */
    public static void start(Context context, String deviceSn,
                             Veta2000VersionInfo veta2000VersionInfo,
                             boolean upgradeResult) {
        Intent intent = new Intent(context, Veta2000UpgradeResultActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_VERSION_INFO, veta2000VersionInfo);
        intent.putExtra(KEY_UPGRADE_RESULT, upgradeResult);
        context.startActivity(intent);

    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // A missing flag defaults to false, so the failure layout is shown.
        upgradeSuccess = getIntent().getBooleanExtra(KEY_UPGRADE_RESULT, false);
        // initView reads upgradeSuccess and this field, and they are set only here, so this method
        // must run before initView.
        veta2000VersionInfo = (Veta2000VersionInfo) getIntent().getSerializableExtra(KEY_VERSION_INFO);

        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this activity.
        veta2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Veta2000UpdateViewModel.class);

        // A null string means the retried request succeeded. Any other value leaves the user here
        // with the failure buttons still available.
        veta2000UpdateViewModel.getVeta2000RequestUpgradeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The dialog is dismissed before branching so that the loading dialog opened by
                // requestUpgrade closes on both outcomes.
                Mydialog.Dismiss();
                if (s == null) {
                    //success
                    Veta2000UpgradeProgressActivity.start(Veta2000UpgradeResultActivity.this, deviceSn, veta2000VersionInfo);
                    // Finishing means that going back from the progress screen does not land on
                    // this stale result.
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
        // The back arrow is hidden and onBackPressed is empty, so the buttons are the only way off
        // this screen.
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        setTitleText(getString(R.string.firmware_version));

        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_cancel.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        tv_retry.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));

        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_retry.setOnClickListener(this);

        // Success shows the new version with a single confirm button. Failure shows the
        // still-current version with the retry and cancel row instead.
        if (upgradeSuccess) {
            iv_icon.setImageResource(R.drawable.ic_noah_upgrade_successful);
            tv_upgrade_result.setText(getString(R.string.upgrade_success));
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.the_latest_version_already), veta2000VersionInfo.getNewVersion()));
            tv_confirm.setVisibility(View.VISIBLE);
            ll_upgrade_fail_button.setVisibility(View.GONE);

        } else {
            iv_icon.setImageResource(R.drawable.ic_noah_upgrade_fail);
            tv_upgrade_result.setText(getString(R.string.upgrade_fail));
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.current_version), veta2000VersionInfo.getCurrVersion()));
            tv_confirm.setVisibility(View.GONE);
            ll_upgrade_fail_button.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the fields assigned above. Any other view is
        // ignored.
        if (v == tv_confirm) {
            finish();
        } else if (v == tv_cancel) {
            // Cancel does not leave at once; it first asks the user to confirm.
            exitConfirm();
        } else if (v == tv_retry) {
            requestUpgrade();
        }
    }

    private void exitConfirm() {
        // The dialog's cancel side is labelled exit and finishes the activity. Its confirm side is
        // labelled continue and retries exactly like the retry button.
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
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    /**
     * The loading dialog is shown first and is closed by the upgrade-request observer once the
     * view model reports an outcome.
     */
    private void requestUpgrade() {
        Mydialog.Show(this);
        veta2000UpdateViewModel.requestUpgrade(deviceSn);
    }

    @Override
    public void onBackPressed() {
        //nothing
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veta_2000_upgrade_result;
    }
}
