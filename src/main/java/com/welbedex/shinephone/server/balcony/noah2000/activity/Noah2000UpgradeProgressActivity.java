/*
 * Shows the live progress of one device's firmware upgrade and polls the update view model every
 * five seconds until it reports completion or failure. The device serial and version info come in
 * through the intent, and initData registers the progress observer before issuing the first fetch.
 * Each emission either updates the percentage and bar and schedules another fetch, or hands off to
 * the result screen and finishes. A single pending Runnable, posted on the progress label, is
 * replaced on each reschedule and removed in onDestroy, so at most one poll is queued. Pressing
 * back asks for confirmation before leaving.
 */
package com.welbedex.shinephone.server.balcony.noah2000.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.Noah2000VersionInfo;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.NoahUpgradeSuccessfulMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 设备升级中
 */
public class Noah2000UpgradeProgressActivity extends BaseBalconyActivity {

    /**
     * Extra keys shared by start() and initIntentData(). Both methods must use the same key string
     * or the value reads back as null.
     */
    private final static String KEY_DEVICE_SN = "key_device_sn";
    private final static String KEY_VERSION_INFO = "key_version_info";

    private TextView tv_upgrade_progress;
    private ProgressBar pb_upgrade_progress;
    private FrameLayout fl_progress;


    private String deviceSn;
    private Noah2000VersionInfo noah2000VersionInfo;
    private Noah2000UpdateViewModel noah2000UpdateViewModel;
    /**
     * The most recently posted poll, kept so that it can be cancelled before a new one is posted
     * and when the activity is destroyed.
     */
    private Runnable pendingFetchRunnable;

    public static void start(Context context, String deviceSn, Noah2000VersionInfo noah2000VersionInfo) {
        Intent intent = new Intent(context,Noah2000UpgradeProgressActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        // The version info is put in as a Serializable, which is why initIntentData reads it back
        // with getSerializableExtra and casts it.
        intent.putExtra(KEY_VERSION_INFO, noah2000VersionInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        initIntentData();

        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this activity. Its state is therefore separate from the view models of the other upgrade
        // screens.
        noah2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000UpdateViewModel.class);

        LiveData<Pair<Integer, String>> noah2000UpdateProgressLiveData = noah2000UpdateViewModel.getNoah2000UpdateProgressLiveData();

        noah2000UpdateProgressLiveData.observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> result) {
                // The loading dialog is dismissed on every result, whatever its outcome.
                Mydialog.Dismiss();
                // A null second element means the query succeeded, and first holds the percentage.
                // For example, first = 42 shows "42%", sets the bar to 42 and schedules another
                // fetch in 5 s.
                if (result.second == null) {
                    Integer upgradeProgress = result.first;
                    tv_upgrade_progress.setText(String.format("%d%%", upgradeProgress));
                    pb_upgrade_progress.setProgress(upgradeProgress);

                    // At 100 or more, the new version is announced to the monitor and the success
                    // result screen opens. The return skips rescheduling, so no poll fires after
                    // finish().
                    if (upgradeProgress >= 100) {
                        NoahUpgradeSuccessfulMonitor.notifyNoahUpgradeSuccess(noah2000VersionInfo.getNewVersion());
                        Noah2000UpgradeResultActivity.start(Noah2000UpgradeProgressActivity.this, deviceSn, noah2000VersionInfo, true);
                        finish();

                        return;
                    }
                    delayFetchUpgradeProgress();
                    return;

                }

                // A non-null second element is a code string. "501" sends the user to the failure
                // result screen.
                boolean isFail = "501".equals(result.second);
                if (isFail) {
                    Noah2000UpgradeResultActivity.start(Noah2000UpgradeProgressActivity.this, deviceSn, noah2000VersionInfo, false);
                    finish();

                    return;
                }

                // "502" only reschedules, leaving the bar as it was. Any other code reschedules
                // nothing, so polling stops there.
                boolean isUpgrading = "502".equals(result.second);
                if (isUpgrading) {
                    delayFetchUpgradeProgress();
                }


            }
        });

        // This is the only direct fetch. Every later fetch comes from a Runnable queued by
        // delayFetchUpgradeProgress.
        noah2000UpdateViewModel.fetchUpdateProgress(deviceSn);
    }

    private void delayFetchUpgradeProgress() {
        // Removing the old Runnable first keeps overlapping results from stacking up several
        // parallel polling chains.
        tv_upgrade_progress.removeCallbacks(pendingFetchRunnable);
        pendingFetchRunnable = new Runnable() {
            @Override
            public void run() {
                noah2000UpdateViewModel.fetchUpdateProgress(deviceSn);
            }
        };
        // The label's handler runs the fetch on the main thread after 5 × 1000 = 5000 ms.
        tv_upgrade_progress.postDelayed(pendingFetchRunnable, 5 * 1000);
    }

    @Override
    protected void onDestroy() {
        // Without this removal, a queued poll could still call the view model after the activity
        // is gone.
        tv_upgrade_progress.removeCallbacks(pendingFetchRunnable);
        super.onDestroy();
    }

    private void initIntentData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        noah2000VersionInfo = (Noah2000VersionInfo) getIntent().getSerializableExtra(KEY_VERSION_INFO);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_upgrade_progress = (TextView) findViewById(R.id.tv_upgrade_progress);
        pb_upgrade_progress = (ProgressBar) findViewById(R.id.pb_upgrade_progress);
        fl_progress = (FrameLayout) findViewById(R.id.fl_progress);

        setTitleText(getString(R.string.firmware_version));

        fl_progress.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
    }


    @Override
    public void onBackPressed() {
        // Back does not leave directly. Only the cancel ("exit") choice leaves; confirming keeps
        // the screen open and polling continues.
        OperationBottomV2Dialog operationBottomV2Dialog = new OperationBottomV2Dialog.Builder()
                .hint(getString(R.string.noah_update_text_6))
                .cancelText(getString(R.string.exit))
                .confirmText(getString(R.string.continue_to_upgrade))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (!isConfirm){
                            // The qualified super call is needed inside the anonymous listener. A
                            // plain onBackPressed() would reach this override and show the dialog
                            // again.
                            Noah2000UpgradeProgressActivity.super.onBackPressed();
                        }
                    }
                }).createDialog();

        operationBottomV2Dialog.show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noah_2000_upgrade_progress;
    }
}
