/*
 * Polls a device's firmware upgrade progress every 5 seconds and shows it as a percentage and a
 * progress bar. The observer of the progress LiveData decides each step. A value of 100 or more
 * announces the new version, opens the success result screen and closes this one. Lower values and
 * error code "502" schedule another fetch, while "501" opens the failure result screen. At most
 * one delayed fetch is pending at a time, and back press asks before leaving.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.activity;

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
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000VersionInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.monitor.Nexa2000UpgradeSuccessfulMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Nexa2000UpgradeProgressActivity extends BaseBalconyActivity {
    private TextView tv_upgrade_progress;
    private ProgressBar pb_upgrade_progress;
    private Nexa2000UpdateViewModel nexa2000UpdateViewModel;
    private FrameLayout fl_progress;
    private String deviceSn;
    private Nexa2000VersionInfo nexa2000VersionInfo;
    private Runnable pendingFetchRunnable;

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_VERSION_INFO = "key_version_info";

    public static void start(Context context, String deviceSn, Nexa2000VersionInfo nexa2000VersionInfo) {
        Intent intent = new Intent(context, Nexa2000UpgradeProgressActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_VERSION_INFO, nexa2000VersionInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nexa_2000_upgrade_progress;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        nexa2000VersionInfo = (Nexa2000VersionInfo) getIntent().getSerializableExtra(KEY_VERSION_INFO);
        nexa2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Nexa2000UpdateViewModel.class);
        nexa2000UpdateViewModel.getNexa2000UpdateProgressLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> integerStringPair) {
                Mydialog.Dismiss();
                if(integerStringPair.second == null){
                    Integer progress = integerStringPair.first;
                    // For example, a progress of 42 is shown as "42%", because "%%" prints a
                    // literal percent sign.
                    tv_upgrade_progress.setText(String.format("%d%%",progress));
                    pb_upgrade_progress.setProgress(progress);
                    if(progress >= 100) {
                        // The version announced is the new version from the version info passed in
                        // the intent.
                        Nexa2000UpgradeSuccessfulMonitor.notifyNexa2000UpgradeSuccess(nexa2000VersionInfo.getNewVersion());
                        Nexa2000UpgradeResultActivity.start(Nexa2000UpgradeProgressActivity.this, deviceSn, nexa2000VersionInfo, true);
                        finish();
                    }else{
                        delayFetchUpgradeProgress();
                    }
                }else{
                    // Any error code other than "501" or "502" schedules no further fetch, so
                    // polling stops with the last progress still on screen.
                    if("501".equals(integerStringPair.second)){
                        Nexa2000UpgradeResultActivity.start(Nexa2000UpgradeProgressActivity.this, deviceSn, nexa2000VersionInfo, false);
                        finish();
                    }else if("502".equals(integerStringPair.second)){
                        delayFetchUpgradeProgress();
                    }
                }
            }
        });
        nexa2000UpdateViewModel.fetchUpdateProgress(deviceSn);
    }

    private void delayFetchUpgradeProgress() {
        // Removing the previous runnable before posting a new one keeps at most one fetch pending,
        // even if results arrive close together.
        tv_upgrade_progress.removeCallbacks(pendingFetchRunnable);
        pendingFetchRunnable = new Runnable() {
            @Override
            public void run() {
                nexa2000UpdateViewModel.fetchUpdateProgress(deviceSn);
            }
        };
        // The fetch is posted on the text view's handler, so it runs on the main thread after 5000
        // ms.
        tv_upgrade_progress.postDelayed(pendingFetchRunnable, 5000);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending fetch so that no request is made after the activity is destroyed.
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

    @Override
    public void onBackPressed() {
        // Leaving is confirmed through a bottom dialog: the cancel ("exit") choice performs the
        // normal back action, while confirm only dismisses the dialog and keeps polling.
        new OperationBottomV2Dialog.Builder()
                .hint(getString(R.string.noah_update_text_6))
                .cancelText(getString(R.string.exit))
                .confirmText(getString(R.string.continue_to_upgrade))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if(!isConfirm) {
                            Nexa2000UpgradeProgressActivity.super.onBackPressed();
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }
}
