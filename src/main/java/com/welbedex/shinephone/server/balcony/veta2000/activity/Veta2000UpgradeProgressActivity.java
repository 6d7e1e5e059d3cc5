/*
 * Follows a device firmware upgrade by polling its progress. initData asks for the progress once.
 * Each reply then does one of three things: it updates the bar and percentage and schedules the
 * next poll 5 seconds later, or it opens the result screen and finishes, or it waits and polls
 * again. A single pending Runnable, posted on the progress text view, carries the polling.
 * onDestroy cancels it. A back press asks for confirmation before leaving.
 */
package com.welbedex.shinephone.server.balcony.veta2000.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000VersionInfo;
import com.welbedex.shinephone.server.balcony.veta2000.monitor.Veta2000UpgradeSuccessfulMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Veta2000UpgradeProgressActivity extends BaseBalconyActivity {

    private FrameLayout fl_progress;
    private ProgressBar pb_upgrade_progress;
    private TextView tv_upgrade_progress;

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_VERSION_INFO = "key_version_info";
    private String deviceSn;
    private Veta2000VersionInfo veta2000VersionInfo;

    public static void start(Context context, String deviceSn, Veta2000VersionInfo versionInfo) {
        Intent intent = new Intent(context, Veta2000UpgradeProgressActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_VERSION_INFO, versionInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        veta2000VersionInfo = (Veta2000VersionInfo) getIntent().getSerializableExtra(KEY_VERSION_INFO);
        veta2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Veta2000UpdateViewModel.class);
        // result.first is the percentage and result.second is an error code. Null means progress,
        // "501" means the upgrade failed and "502" means poll again. Any other code schedules
        // nothing, so polling stops.
        veta2000UpdateViewModel.getVeta2000UpdateProgressLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    Integer progressValue = result.first;
                    tv_upgrade_progress.setText(String.format("%d%%", progressValue));
                    pb_upgrade_progress.setProgress(progressValue);
                    // A value of 100 or more counts as success. The new version is announced to
                    // listeners, and the result screen opens with true.
                    if (progressValue >= 100) {
                        // 升级成功
                        Veta2000UpgradeSuccessfulMonitor.notifyVeta2000UpgradeSuccess(veta2000VersionInfo.getNewVersion());
                        Veta2000UpgradeResultActivity.start(Veta2000UpgradeProgressActivity.this, deviceSn, veta2000VersionInfo, true);
                        finish();
                    } else {
                        delayFetchUpgradeProgress();
                    }
                } else if ("501".equals(result.second)) {
                    // 升级失败
                    Veta2000UpgradeResultActivity.start(Veta2000UpgradeProgressActivity.this, deviceSn, veta2000VersionInfo, false);
                    finish();
                } else if ("502".equals(result.second)) {
                    delayFetchUpgradeProgress();
                }
            }
        });
        // This first fetch starts the loop. Every later fetch comes from
        // delayFetchUpgradeProgress.
        veta2000UpdateViewModel.fetchUpdateProgress(deviceSn);
    }

    private Veta2000UpdateViewModel veta2000UpdateViewModel;
    private Runnable pendingFetchRunnable;

    /**
     * The earlier Runnable is removed before a new one is posted, so at most one poll is ever
     * waiting. For example, two quick "502" replies still lead to only one fetch, 5000 ms after
     * the second reply.
     */
    private void delayFetchUpgradeProgress() {
        tv_upgrade_progress.removeCallbacks(pendingFetchRunnable);
        pendingFetchRunnable = new Runnable() {
            @Override
            public void run() {
                veta2000UpdateViewModel.fetchUpdateProgress(deviceSn);
            }
        };
        tv_upgrade_progress.postDelayed(pendingFetchRunnable, 5000);
    }

    @Override
    protected void onDestroy() {
        // The pending poll is removed so that no fetch runs after the activity is gone.
        tv_upgrade_progress.removeCallbacks(pendingFetchRunnable);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();

        tv_upgrade_progress = findViewById(R.id.tv_upgrade_progress);
        pb_upgrade_progress = findViewById(R.id.pb_upgrade_progress);
        fl_progress = findViewById(R.id.fl_progress);

        setTitleText(getString(R.string.firmware_version));
        fl_progress.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
    }

    /**
     * Polling keeps running while this dialog is open. The "exit" choice leaves the screen, and
     * confirming keeps the user here.
     */
    @Override
    public void onBackPressed() {
        // 弹窗提示
        new OperationBottomV2Dialog.Builder()
                .hint(getString(R.string.noah_update_text_6))
                .cancelText(getString(R.string.exit))
                .confirmText(getString(R.string.continue_to_upgrade))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean confirmed) {
                        if (!confirmed) {
                            // The qualified super call runs the default back behaviour, which is
                            // not this override. Calling onBackPressed here would just open the
                            // dialog again.
                            Veta2000UpgradeProgressActivity.super.onBackPressed();
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veta_2000_upgrade_progress;
    }
}
