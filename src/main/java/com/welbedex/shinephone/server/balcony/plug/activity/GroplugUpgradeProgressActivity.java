/*
 * Drives the firmware-upgrade progress screen by polling the view model and rendering the
 * percentage it reports. initData registers one observer on the progress LiveData and makes the
 * first fetch. Each non-final reply goes through delayFetchUpgradeProgress, which queues the next
 * fetch 5000 ms later on the progress label's message queue. The chain ends when progress reaches
 * 100 or the reply carries "501"; either case hands the device SN and version info to
 * GroplugUpgradeResultActivity and finishes this screen. onDestroy drops any queued fetch, so no
 * poll runs after the screen is gone.
 */
package com.welbedex.shinephone.server.balcony.plug.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.plug.bean.GroplugVersionInfo;
import com.welbedex.shinephone.server.balcony.plug.monitor.GroplugUpgradeSuccessfulMonitor;
import com.welbedex.shinephone.server.balcony.plug.viewmodel.GroplugUpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 版本更新进度
 */
public class GroplugUpgradeProgressActivity extends BaseBalconyActivity {

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_VERSION_INFO = "key_version_info";

    /**
     * The extras are read back in initData under the same keys, and the version info with
     * getSerializableExtra, so the keys and the passed type must match on both sides.
     */
    public static void start(Context context, String deviceSn, GroplugVersionInfo groplugVersionInfo) {
        Intent intent = new Intent(context, GroplugUpgradeProgressActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_VERSION_INFO, groplugVersionInfo);
        context.startActivity(intent);
    }

    private TextView tv_upgrade_progress;
    private ProgressBar pb_upgrade_progress;
    private FrameLayout fl_progress;

    private GroplugUpdateViewModel groplugUpdateViewModel;
    /**
     * The single queued poll, kept so that it can be cancelled before a new one is posted and
     * again in onDestroy.
     */
    private Runnable pendingFetchRunnable;
    private String deviceSn;
    private GroplugVersionInfo groplugVersionInfo;

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        groplugVersionInfo = (GroplugVersionInfo) getIntent().getSerializableExtra(KEY_VERSION_INFO);
        groplugUpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GroplugUpdateViewModel.class);
        // result.second == null is the success case and result.first then holds the percentage.
        // The observer writes to views, so it relies on initView having bound them before any
        // value arrives.
        groplugUpdateViewModel.getGroplugUpdateProgressLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            if (result.second == null) {
                Integer progress = result.first;
                // For example, progress 37 shows "37%" and sets the bar to 37; because 37 < 100,
                // another fetch follows 5000 ms later.
                tv_upgrade_progress.setText(String.format("%d%%", progress));
                pb_upgrade_progress.setProgress(progress);
                // Any value of 100 or more counts as done: the success monitor is told the new
                // version, the success page opens, and this screen closes so it is no longer in
                // the back stack.
                if (progress >= 100) {
                    GroplugUpgradeSuccessfulMonitor.notifyGroplugUpgradeSuccess(groplugVersionInfo.getNewVersion());
                    GroplugUpgradeResultActivity.start(this, deviceSn, groplugVersionInfo,true);
                    finish();
                } else {
                    delayFetchUpgradeProgress();
                }
            } else if ("501".equals(result.second)) {
                GroplugUpgradeResultActivity.start(this, deviceSn, groplugVersionInfo,false);
                finish();
            } else if ("502".equals(result.second)) {
                //执行中
                delayFetchUpgradeProgress();
            }
        });

        groplugUpdateViewModel.fetchUpdateProgress(deviceSn);
    }

    /**
     * Removing the previous runnable first keeps at most one fetch pending, even if replies arrive
     * close together.
     */
    private void delayFetchUpgradeProgress() {
        tv_upgrade_progress.removeCallbacks(pendingFetchRunnable);
        pendingFetchRunnable = new Runnable() {
            @Override
            public void run() {
                groplugUpdateViewModel.fetchUpdateProgress(deviceSn);
            }
        };
        tv_upgrade_progress.postDelayed(pendingFetchRunnable, 5000);
    }

    @Override
    protected void onDestroy() {
        // Without this, a queued runnable could still call fetchUpdateProgress after the activity
        // is destroyed.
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


        // The progress block gets a white shape drawable with a radius argument of 12, built in
        // code rather than in the layout.
        fl_progress.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. Only the cancel ("exit") choice calls the inherited
        // onBackPressed; confirming ("continue") keeps the screen and its polling running.
        new OperationBottomV2Dialog.Builder()
                .hint(getString(R.string.noah_update_text_6))
                .cancelText(getString(R.string.exit))
                .confirmText(getString(R.string.continue_to_upgrade))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (!isConfirm) {
                            GroplugUpgradeProgressActivity.super.onBackPressed();
                        }
                    }
                })
                .createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groplug_upgrade_progress;
    }
}
