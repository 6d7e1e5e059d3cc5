/*
 * Shows a firmware upgrade's progress by polling the view model: the first fetch starts in
 * initData(), and each answer either updates the bar and asks again after 5 s or opens the result
 * screen. At 100 % listeners are notified with the new version and the success result opens, "501"
 * opens the failure result, and "502" keeps polling. While the screen is open, a
 * ConnectivityManager callback watches for network loss and shows a single exit dialog. That
 * dialog is put off until onPostResume if the fragment state is already saved. Back press asks
 * before leaving.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000VersionInfo;
import com.welbedex.shinephone.server.balcony.aura5000.monitor.Aura5000UpgradeSuccessfulMonitor;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000UpdateViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Aura5000UpgradeProgressActivity extends BaseBalconyActivity {

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_VERSION_INFO = "key_version_info";
    private TextView tv_upgrade_progress;
    private ProgressBar pb_upgrade_progress;
    private Aura5000UpdateViewModel aura5000UpdateViewModel;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private String deviceSn;
    private Aura5000VersionInfo versionInfo;
    private FrameLayout fl_progress;
    /**
     * Set when network loss comes in after the state is saved; it is volatile because network
     * callbacks run off the main thread, and onPostResume reads it there.
     */
    private volatile boolean pendingNetworkDialog;

    public static void start(Context context, String deviceSn, Aura5000VersionInfo versionInfo) {
        Intent intent = new Intent(context, Aura5000UpgradeProgressActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_VERSION_INFO, versionInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura_5000_upgrade_progress;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        versionInfo = (Aura5000VersionInfo) getIntent().getSerializableExtra(KEY_VERSION_INFO);
        aura5000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000UpdateViewModel.class);
        aura5000UpdateViewModel.getAura5000UpdateProgressLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> integerIntegerPair) {
                Mydialog.Dismiss();
                // A null second value means first holds the progress. For example, 45 shows "45%",
                // sets the bar to 45 and schedules the next fetch.
                if (integerIntegerPair.second == null) {
                    Integer progress = integerIntegerPair.first;
                    tv_upgrade_progress.setText(String.format("%d%%", progress));
                    pb_upgrade_progress.setProgress(progress);
                    if (progress >= 100) {
                        Aura5000UpgradeSuccessfulMonitor.notifyAura5000UpgradeSuccess(versionInfo.getNewVersion());
                        Aura5000UpgradeResultActivity.start(Aura5000UpgradeProgressActivity.this, deviceSn, versionInfo, true);
                        finish();
                    } else {
                        delayFetchUpgradeProgress();
                    }
                } else {
                    // Error strings other than "501" and "502" schedule no further fetch, so
                    // polling stops.
                    if ("501".equals(integerIntegerPair.second)) {
                        Aura5000UpgradeResultActivity.start(Aura5000UpgradeProgressActivity.this, deviceSn, versionInfo, false);
                        finish();
                    } else if ("502".equals(integerIntegerPair.second)) {
                        //继续请求进度
                        delayFetchUpgradeProgress();
                    }
                }
            }
        });
        aura5000UpdateViewModel.fetchUpdateProgress(deviceSn);
    }

    /**
     * Posted on the progress view, so the fetch runs on the main thread 5000 ms later; each answer
     * below 100 schedules exactly one more fetch, which keeps the polling chain single.
     */
    private void delayFetchUpgradeProgress() {
        tv_upgrade_progress.postDelayed(new Runnable() {
            @Override
            public void run() {
                aura5000UpdateViewModel.fetchUpdateProgress(deviceSn);
            }
        }, 5000);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_upgrade_progress = findViewById(R.id.tv_upgrade_progress);
        pb_upgrade_progress = findViewById(R.id.pb_upgrade_progress);
        fl_progress = findViewById(R.id.fl_progress);
        setTitleText(getString(R.string.firmware_version));
        fl_progress.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        // The callback is registered here and removed in onDestroy(), so it exists only while this
        // screen does.
        registerNetworkCallback();
    }

    @Override
    public void onBackPressed() {
        // Choosing exit calls the normal back handling and leaves the screen; choosing continue
        // just closes the dialog while polling goes on.
        new OperationBottomV2Dialog.Builder()
                .hint(getString(R.string.noah_update_text_6))
                .cancelText(getString(R.string.exit))
                .confirmText(getString(R.string.continue_to_upgrade))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean confirm) {
                        if (!confirm) { //Exit
                            Aura5000UpgradeProgressActivity.super.onBackPressed();
                        }
                    }
                }).createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());

    }

    private void registerNetworkCallback() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service no callback is registered, and onDestroy's null check then skips
        // unregistering.
        if (connectivityManager == null) {
            return;
        }
        // On API 24 and later the callback follows the system default network; below that it uses
        // a default NetworkRequest. In both cases losing a network opens the dialog, and
        // onAvailable does nothing more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    showNetworkUnavailableDialog();
                }

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                }
            };
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    showNetworkUnavailableDialog();
                }

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                }
            };
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
        }
    }

    private void showNetworkUnavailableDialog() {
        String className = HintDialogV2.class.getName();
        // The fragment tag check keeps repeated loss events from stacking more than one dialog.
        if (getSupportFragmentManager().findFragmentByTag(className) != null) {
            //已经存在
            return;
        }
        // After the state is saved the dialog cannot be committed, so it is shown on resume.
        if (getSupportFragmentManager().isStateSaved()) {
            pendingNetworkDialog = true;
            return;
        }

        // The importance flag is passed to the dialog builder; confirming finishes the activity,
        // because the upgrade cannot be followed without a network.
        new HintDialogV2.Builder()
                .title(getString(R.string.network_disconnected))
                .hint(getString(R.string.Please_exit_the_page_and_try_again))
                .confirmText(getString(R.string.exit))
                .importance(true)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).createDialog()
                .show(getSupportFragmentManager(), className);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Clears the flag before showing the dialog, and the show call sets the flag again if the
        // state is still saved.
        if (pendingNetworkDialog) {
            pendingNetworkDialog = false;
            showNetworkUnavailableDialog();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }
}
