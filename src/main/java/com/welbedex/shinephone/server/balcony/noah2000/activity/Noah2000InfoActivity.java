/*
 * Shows one storage device's detail screen, keyed by the serial number passed in the launching
 * intent, and runs a chain of prompts once it opens. initData sets up observers on two view
 * models. initUpdate then starts one of two paths. When launched from network setup, it checks the
 * firmware version first; a "no update" answer falls through to the check for whether a
 * third-party inverter should be associated. Otherwise it goes straight to that association check.
 * The association result either offers the association dialog or shows a work-mode prompt at most
 * once per device, remembered in shared preferences. refresh reloads system info and chart data on
 * pull-to-refresh and on setting, secret-key and inverter-deletion events, while a device-deletion
 * event closes the screen.
 */
package com.welbedex.shinephone.server.balcony.noah2000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.Noah2000SettingInfo;
import com.welbedex.shinephone.server.balcony.bean.Noah2000SystemInfo;
import com.welbedex.shinephone.server.balcony.bean.Noah2000VersionInfo;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomDialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.fragment.CustomerServiceFragment;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.DeleteInverterOrDataloggerSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.DeleteNoahSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.gyf.immersionbar.ImmersionBar;

public class Noah2000InfoActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Shared by every observer below; its serial is set in initData before any request is made
     * through it.
     */
    private BalconyViewModel balconyViewModel;
    private String deviceSn;
    private static final String KEY_DEVICE_SN = "key_device_sn";
    /**
     * Public and mutable; getIsShowedWorkModeKey appends a serial to it to build a per-device
     * preference key.
     */
    public static String IS_SHOWED_NOAH_WORK_MODE_PREFIX = "is_showed_noah_work_mode_";

    private TextView tv_title;
    private ImageView iv_right;
    private SwipeRefreshLayout srl_refresh;

    private Noah2000UpdateViewModel noah2000UpdateViewModel;
    private static final String KEY_IS_FROM_SET_UP_NETWORK = "KEY_IS_FROM_SET_UP_NETWORK";
    /**
     * True only when launched through startForSetupNetWork; it picks the version check as the
     * first step in initUpdate.
     */
    private boolean isFromSetupNetwork = false;

    /**
     * For example, serial "ABC" gives the key "is_showed_noah_work_mode_ABC", so each device keeps
     * its own flag.
     */
    public static String getIsShowedWorkModeKey(String deviceSn) {
        return IS_SHOWED_NOAH_WORK_MODE_PREFIX + deviceSn;
    }

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Noah2000InfoActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    /**
     * Same as start, but sets the flag that makes the screen check the firmware version before the
     * association prompt.
     */
    public static void startForSetupNetWork(Context context, String deviceSn) {
        Intent intent = new Intent(context, Noah2000InfoActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_IS_FROM_SET_UP_NETWORK, true);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        isFromSetupNetwork = getIntent().getBooleanExtra(KEY_IS_FROM_SET_UP_NETWORK, false);
        // NewInstanceFactory builds the view model through its no-argument constructor, and the
        // provider keeps one instance per activity across configuration changes.
        balconyViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()
                ).get(BalconyViewModel.class);
        balconyViewModel.setDeviceSn(deviceSn);

        CustomerServiceFragment.init(this, deviceSn);
        // Each result pairs data with an error string; only a null error counts as success, and
        // result.first is then used without a null check.
        balconyViewModel.getNoah2000SystemInfoLiveData().observe(this, new Observer<Pair<Noah2000SystemInfo, String>>() {
            @Override
            public void onChanged(Pair<Noah2000SystemInfo, String> result) {
                if (result.second == null) {
                    if (result.first.isOffline()) {
                        showOfflineDialog();
                    }
                    tv_title.setText(result.first.getAlias());
                }
            }
        });

        // Delivers the answer to fetchIsNeedShowAssociateThirdInverter; false leads on to the
        // work-mode prompt, true leads to the association dialog only.
        balconyViewModel.getNeedToShowAssociateInverterLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needToShowAssociateInverter) {
                if (needToShowAssociateInverter) {
                    showToAssociateInverterDialog();
                } else {
                    showIfNeedToSetWorkMode();
                }
            }
        });

        // The prompt chain starts first, then a loading dialog is shown while refresh requests the
        // data, and finally the outside success events are subscribed.
        initUpdate();
        Mydialog.Show(this);
        refresh();
        initMonitor();
    }

    /**
     * Confirming opens the association screen with an empty device record; cancelling does
     * nothing, so on this path the work-mode prompt is not reached.
     */
    private void showToAssociateInverterDialog() {
        new OperationDialog.Builder()
                .hint(getString(R.string.please_associate_inverter_info))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if(isConfirm){
                            Noah2000AssociateInverterActivity.start(Noah2000InfoActivity.this, deviceSn, Noah2000SettingInfo.Noah.newEmptyNoah());
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    /**
     * Version flow: checkVersion, then the needToUpdate observer, then the update dialog, then
     * getNoahVersionInfo, then the version-info observer, then fetchUpdateProgress, and finally
     * the progress observer picks the next screen.
     */
    private void initUpdate() {
        noah2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()
        ).get(Noah2000UpdateViewModel.class);

        noah2000UpdateViewModel.getNoah2000CheckVersionLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needToUpdate) {
                if (needToUpdate) {
                    showUpdateDialog();
                } else {
                    balconyViewModel.fetchIsNeedShowAssociateThirdInverter(deviceSn);
                }
            }
        });

        noah2000UpdateViewModel.getNoah2000VersionInfoLiveData().observe(this, new Observer<Pair<Noah2000VersionInfo, String>>() {
            @Override
            public void onChanged(Pair<Noah2000VersionInfo, String> result) {
                Mydialog.Dismiss();
                // On an error the loading dialog is dismissed and the flow stops here.
                if (result.second == null) {
                    Mydialog.Show(Noah2000InfoActivity.this);
                    noah2000UpdateViewModel.fetchUpdateProgress(deviceSn);
                }
            }
        });

        noah2000UpdateViewModel.getNoah2000UpdateProgressLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> result) {
                Mydialog.Dismiss();
                // Success opens the upgrade-progress screen with the version info held in the view
                // model, and opens nothing if that is null; any error opens the version-info
                // screen instead.
                if (result.second == null) {
                    Noah2000VersionInfo versionInfo = noah2000UpdateViewModel.getVersionInfo();
                    if (versionInfo != null) {
                        Noah2000UpgradeProgressActivity.start(Noah2000InfoActivity.this, deviceSn, versionInfo);
                    }
                } else {
                    Noah2000VersionInfoActivity.start(Noah2000InfoActivity.this, deviceSn);
                }
            }
        });

        // Both branches end in the association check, either directly here or after the version
        // check reports that no update is needed.
        if (isFromSetupNetwork) {
            noah2000UpdateViewModel.checkVersion(deviceSn);
        } else {
            balconyViewModel.fetchIsNeedShowAssociateThirdInverter(deviceSn);
        }
    }

    /**
     * Confirming shows the loading dialog and requests version info, which continues the flow at
     * the version-info observer.
     */
    private void showUpdateDialog() {
        new HintDialogV2.Builder()
                .hint(getString(R.string.noah2000_update_tip))
                .importance(true)
                .confirmText(getString(R.string.to_update))
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Mydialog.Show(Noah2000InfoActivity.this);
                        noah2000UpdateViewModel.getNoahVersionInfo(deviceSn);
                    }
                })
                .createDialog().show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    /**
     * Each watcher is bound to this activity's lifecycle. A device deletion finishes the screen
     * instead of reloading it, while the other three events reload it.
     */
    private void initMonitor() {
        DeleteNoahSuccessMonitor.watch(getLifecycle(), new DeleteNoahSuccessMonitor.DeleteNoahSuccessCallback() {
            @Override
            public void deleteNoahSuccess() {
                finish();
            }
        });

        SendSecretKeySuccessMonitor.watch(getLifecycle(), new SendSecretKeySuccessMonitor.SendSecretKeySuccessCallback() {
            @Override
            public void sendSecretKeySuccess(boolean isAutoSendSecretKeySuccess) {
                refresh();
            }
        });

        BalconySetSuccessMonitor.watch(getLifecycle(), new BalconySetSuccessMonitor.BalconySetSuccessCallback() {
            @Override
            public void balconySetSuccess() {
                refresh();
            }
        });
        DeleteInverterOrDataloggerSuccessMonitor.watch(getLifecycle(), new DeleteInverterOrDataloggerSuccessMonitor.DeleteInverterOrDataloggerSuccessCallback() {
            @Override
            public void deleteInverterOrDataloggerSuccess() {
                refresh();
            }
        });
    }


    /**
     * The bottom button leads into the first step of network setup, so the user can reconnect the
     * offline device.
     */
    private void showOfflineDialog() {
        OperationBottomDialog.show(getSupportFragmentManager(),
                getString(R.string.device_offline),
                getString(R.string.noah_offline_tip),
                getString(R.string.redistributing_network),
                new OperationBottomDialog.OnBottomButtonClick() {
                    @Override
                    public void onBottomButtonClick() {
                        ConnectNoah2000Step1Activity.start(Noah2000InfoActivity.this);
                    }
                });
    }

    /**
     * The chart reuses the date type and date currently held by the view model, so a refresh keeps
     * the period the user chose.
     */
    private void refresh() {
        balconyViewModel.getSystemInfo(deviceSn);
        balconyViewModel.getChart(deviceSn, balconyViewModel.getSelectDateType(), balconyViewModel.getSelectDate());
    }

    @Override
    public void initStatusBar() {
        View stateBar = findViewById(R.id.status_bar_view);
        ImmersionBar.with(this)
                .statusBarView(stateBar)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noah_2000_info;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title = findViewById(R.id.tv_title);
        iv_right = findViewById(R.id.iv_right);
        srl_refresh = findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.headerView);
        iv_right.setOnClickListener(this);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The alarm hint is requested only on a manual pull. The spinner is cleared after
                // a fixed delay, not when the requests return.
                refresh();
                balconyViewModel.getIsShowAlarmHint(deviceSn);
                autoFinishRefresh(1000);
            }
        });
    }

    /**
     * Posted to the view's message queue; for example, 1000 hides the spinner one second after the
     * pull.
     */
    private void autoFinishRefresh(int delayMillisecond) {
        srl_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl_refresh.setRefreshing(false);
            }
        }, delayMillisecond);
    }

    /**
     * The flag is written for either answer, so once the user confirms or cancels, the prompt is
     * not shown again for this device.
     */
    private void showIfNeedToSetWorkMode() {
        SharedPreferencesUnit instance = SharedPreferencesUnit.getInstance(this);
        boolean isShowed = instance.getBoolean(getIsShowedWorkModeKey(deviceSn));
        if (!isShowed) {
            new OperationDialog.Builder()
                    .hint(getString(R.string.noah_set_work_mode_tip))
                    .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                        @Override
                        public void onSelect(boolean isConfirm) {
                            if (isConfirm) {
                                Noah2000WorkModeActivity.start(Noah2000InfoActivity.this, deviceSn);
                            }
                            instance.putBoolean(getIsShowedWorkModeKey(deviceSn), true);
                        }
                    })
                    .createDialog()
                    .show(getSupportFragmentManager(), OperationDialog.class.getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top-right icon is handled; it opens the device settings screen.
        if (v == iv_right) {
            Noah2000SettingActivity.start(this, deviceSn);
        }
    }


}
