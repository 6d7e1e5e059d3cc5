/*
 * Detail screen for one Nexa 2000, identified by the serial number passed in the intent. It loads
 * system info and a chart through Nexa2000InfoViewModel. It then runs a chain of prompts driven by
 * LiveData: version popup or update check, then country/area, then always-on, then work mode. Each
 * step calls the next one when it finishes or is skipped. Flags in SharedPreferences, each key
 * built from a prefix plus the serial, record per device which prompts were already shown.
 * Broadcast monitors close the screen after the device is deleted and reload its data after a
 * setting succeeds. Pull-to-refresh also reloads the data.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.activity;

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
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.fragment.CustomerServiceFragment;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000SystemInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000VersionInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.dialog.Nexa2000AlwaysOnOpenDialog;
import com.welbedex.shinephone.server.balcony.nexa2000.monitor.DeleteNexa2000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000InfoViewModel;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.gyf.immersionbar.ImmersionBar;

public class Nexa2000InfoActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Each prefix is joined to the serial so every device has its own flag; for serial "ABC" the
     * work-mode key is "is_showed_nexa2000_work_mode_ABC".
     */
    private static final String IS_SHOWED_NEXA2000_WORK_MODE_PREFIX = "is_showed_nexa2000_work_mode_";
    private static final String IS_SHOWED_NEXA2000_COUNTRY_AREA_PREFIX = "is_showed_nexa2000_country_area_";
    private static final String IS_SHOWED_NEXA2000_ALWAYS_ON = "is_showed_nexa2000_always_on_";

    /**
     * Public and static, so other classes can build the same key to read or set this device's
     * flag.
     */
    public static String getIsShowedWorkModeKey(String deviceSn) {
        return IS_SHOWED_NEXA2000_WORK_MODE_PREFIX + deviceSn;
    }

    public static String getIsShowedCountryAreaKey(String deviceSn) {
        return IS_SHOWED_NEXA2000_COUNTRY_AREA_PREFIX + deviceSn;
    }

    public static String getIsShowedAlwaysOnKey(String deviceSn) {
        return IS_SHOWED_NEXA2000_ALWAYS_ON + deviceSn;
    }

    private static final String KEY_DEVICE_SN = "key_device_sn";

    private TextView tv_title;
    private ImageView iv_right;
    private SwipeRefreshLayout srl_refresh;

    private Nexa2000InfoViewModel nexa2000InfoViewModel;
    private Nexa2000UpdateViewModel nexa2000UpdateViewModel;
    private String deviceSn;

    public static void start(final Context context, final String deviceSn) {
        Intent intent = new Intent(context, Nexa2000InfoActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // This serial is used for every request and every preference key on this screen.
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        CustomerServiceFragment.init(this, deviceSn);
        // NewInstanceFactory builds the view model with its no-arg constructor. The instance is
        // scoped to this activity, so it survives configuration changes.
        nexa2000InfoViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Nexa2000InfoViewModel.class);
        nexa2000InfoViewModel.setDeviceSn(deviceSn);
        // The pair's second value is null on success. A failure leaves the title unchanged.
        nexa2000InfoViewModel.getNexa2000SystemInfoLiveData().observe(this, new Observer<Pair<Nexa2000SystemInfo, String>>() {
            @Override
            public void onChanged(Pair<Nexa2000SystemInfo, String> result) {
                if (result.second == null) {
                    tv_title.setText(result.first.getAlias());
                }
            }
        });
        // This is the country/area step. If the device supports it, the popup is shown; otherwise
        // the chain moves on to the always-on step.
        nexa2000InfoViewModel.getIsSupportSetCountryAreaLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSupportSetCountryArea) {
                if (isSupportSetCountryArea) {
                    showSetCountryAndAreaPopup();
                } else {
                    fetchAlwaysOnPopupOrNext();
                }
            }
        });
        nexa2000InfoViewModel.getIsSupportAlwaysOnPopupLiveData().observe(this, new Observer<Pair<Nexa2000SystemInfo, String>>() {
            @Override
            public void onChanged(Pair<Nexa2000SystemInfo, String> pair) {
                // On success, the returned system info decides whether the always-on dialog
                // appears.
                if (pair.second == null) {
                    showIfNeedToSetAlwaysOnPopup(pair.first);
                } else {
                    // 这里请求失败了，就当接口不支持处理
                    showIfNeedToSetWorkMode();
                }
            }
        });

        // All observers above are attached before refresh() and initUpdate() start the requests,
        // so every result has a handler when it arrives.
        Mydialog.Show(this);
        refresh();
        initMonitor();
        initUpdate();
    }

    /**
     * Sets up the update flow and starts the prompt chain by calling checkVersionPopup at its end.
     */
    private void initUpdate() {
        nexa2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Nexa2000UpdateViewModel.class);
        nexa2000UpdateViewModel.getNexa2000CheckVersionLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needToUpdate) {
                // If no update is needed, the chain goes straight to the country/area step.
                if (needToUpdate) {
                    showUpdateDialog();
                } else {
                    fetchSetCountryAndAreaPopupOrNext();
                }
            }
        });
        nexa2000UpdateViewModel.getNexa2000VersionInfoLiveData().observe(this, new Observer<Pair<Nexa2000VersionInfo, String>>() {
            @Override
            public void onChanged(Pair<Nexa2000VersionInfo, String> result) {
                // Closes the loading dialog opened when the user confirmed the update. On success
                // it opens a new one for the progress request; on failure nothing more happens.
                Mydialog.Dismiss();
                if (result.second == null) {
                    Mydialog.Show(Nexa2000InfoActivity.this);
                    nexa2000UpdateViewModel.fetchUpdateProgress(deviceSn);
                }
            }
        });
        nexa2000UpdateViewModel.getNexa2000UpdateProgressLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    // 获取进度成功，跳转到升级进度页面
                    Nexa2000VersionInfo nexa2000VersionInfo = nexa2000UpdateViewModel.getVersionInfo();
                    // If the view model holds no version info, no page is opened after the
                    // progress succeeds.
                    if (nexa2000VersionInfo != null) {
                        Nexa2000UpgradeProgressActivity.start(Nexa2000InfoActivity.this, deviceSn, nexa2000VersionInfo);
                    }
                } else {
                    // 跳转到版本升级页面
                    Nexa2000VersionInfoActivity.start(Nexa2000InfoActivity.this, deviceSn);
                }
            }
        });
        nexa2000InfoViewModel.getCheckVersionPopupLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShowPopup) {
                // The upgrade popup continues the chain only through its confirm button. Without a
                // popup, the chain goes straight to the country/area step.
                if (isShowPopup) {
                    showVersionUpgradePopup();
                } else {
                    fetchSetCountryAndAreaPopupOrNext();
                }
            }
        });

        // Starts the prompt chain. Its result arrives in the check-version-popup observer
        // registered just above.
        nexa2000InfoViewModel.checkVersionPopup(deviceSn);
    }

    /**
     * The dialog offers only a confirm button, and confirming moves the chain on to the
     * country/area step.
     */
    private void showVersionUpgradePopup() {
        new HintDialogV2.Builder()
                .title(getString(R.string.hint))
                .hint(getString(R.string.nexa2000_upgrade_hint))
                .confirmText(getString(R.string.confirm))
                .importance(true)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchSetCountryAndAreaPopupOrNext();
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    /**
     * Choosing "later" closes the dialog without continuing the chain. Confirming requests version
     * info, and that observer leads to the progress page or the version page.
     */
    private void showUpdateDialog() {
        new OperationDialog.Builder()
                .title(getString(R.string.m1215升级_ios))
                .hint(getString(R.string.nexa_update_hint))
                .importance(false)
                .cancelText(getString(R.string.setup_later))
                .confirmText(getString(R.string.instant_setup))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Mydialog.Show(Nexa2000InfoActivity.this);
                            nexa2000UpdateViewModel.getNexa2000VersionInfo(deviceSn);
                        }
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    private void initMonitor() {
        // Deleting the device elsewhere closes this screen.
        DeleteNexa2000SuccessMonitor.watch(getLifecycle(), new DeleteNexa2000SuccessMonitor.DeleteNexa2000SuccessCallback() {
            @Override
            public void deleteNexa2000Success() {
                finish();
            }
        });
        // A successful setting change reloads the system info and the chart.
        BalconySetSuccessMonitor.watch(getLifecycle(), new BalconySetSuccessMonitor.BalconySetSuccessCallback() {
            @Override
            public void balconySetSuccess() {
                refresh();
            }
        });
    }

    /**
     * The chart request reuses the view model's selected date type and date, so a reload keeps the
     * user's current chart selection.
     */
    private void refresh() {
        // 获取设备信息
        nexa2000InfoViewModel.getSystemInfo(deviceSn);
        // 获取折线图
        nexa2000InfoViewModel.getChart(deviceSn, nexa2000InfoViewModel.getSelectDateType(), nexa2000InfoViewModel.getSelectDate());
    }

    @Override
    public void initStatusBar() {
        View view = findViewById(R.id.status_bar_view);
        // The status bar is filled by status_bar_view in the layout, with dark icons.
        // keyboardEnable lets the layout adjust when the keyboard opens.
        ImmersionBar.with(this)
                .statusBarView(view)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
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
                refresh();
                // Pull-to-refresh also re-requests the alarm hint, which the broadcast-triggered
                // refresh does not.
                nexa2000InfoViewModel.getIsShowAlarmHint(deviceSn);
                // The spinner is hidden after a fixed 1000 ms, whether or not the requests have
                // finished.
                autoFinishRefresh(1000);
            }
        });
    }

    private void autoFinishRefresh(int delayMillis) {
        srl_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl_refresh.setRefreshing(false);
            }
        }, delayMillis);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nexa_2000_info;
    }

    @Override
    public void onClick(View v) {
        if (v == iv_right) {
            Nexa2000SettingActivity.start(this, deviceSn);
        }
    }


    /**
     * Last step of the chain. Its flag is set whichever button is chosen, so declining also stops
     * it from being shown again for this device.
     */
    private void showIfNeedToSetWorkMode() {
        SharedPreferencesUnit sharedPreferences = SharedPreferencesUnit.getInstance(this);
        if (!sharedPreferences.getBoolean(getIsShowedWorkModeKey(deviceSn))) {
            new OperationDialog.Builder()
                    .hint(getString(R.string.nexa2000_set_work_mode_tip_format, "NEXA 2000"))
                    .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                        @Override
                        public void onSelect(boolean isConfirm) {
                            if (isConfirm) {
                                Nexa2000WorkModeActivity.start(Nexa2000InfoActivity.this, deviceSn);
                            }
                            sharedPreferences.putBoolean(getIsShowedWorkModeKey(deviceSn), true);
                        }
                    })
                    .createDialog()
                    .show(getSupportFragmentManager(), OperationDialog.class.getName());
        }
    }


    /**
     * If the country/area prompt was already shown for this device, the chain skips to the
     * always-on step. Otherwise the server is asked first.
     */
    private void fetchSetCountryAndAreaPopupOrNext() {
        SharedPreferencesUnit sharedPreferences = SharedPreferencesUnit.getInstance(this);
        if (sharedPreferences.getBoolean(getIsShowedCountryAreaKey(deviceSn))) {
            fetchAlwaysOnPopupOrNext();
        } else {
            // 先判断该设备是否支持国家/地区弹窗
            nexa2000InfoViewModel.getIsSupportSetCountryArea(deviceSn);
        }
    }


    /**
     * The flag is saved whichever choice is made. The chain then moves on to the always-on step
     * even after the settings screen has been opened.
     */
    private void showSetCountryAndAreaPopup() {
        new OperationDialog.Builder()
                .hint(getString(R.string.country_and_area_set_hint))
                .importance(false)
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Nexa2000SettingActivity.startToSetCountryArea(Nexa2000InfoActivity.this, deviceSn);
                        }
                        SharedPreferencesUnit.getInstance(Nexa2000InfoActivity.this).putBoolean(getIsShowedCountryAreaKey(deviceSn),
                                true);
                        fetchAlwaysOnPopupOrNext();
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    /**
     * If the always-on flag for this device is set, the chain goes straight to the work-mode
     * prompt. Otherwise the popup decision is fetched, and its result reaches
     * showIfNeedToSetAlwaysOnPopup.
     */
    private void fetchAlwaysOnPopupOrNext() {
        SharedPreferencesUnit sharedPreferences = SharedPreferencesUnit.getInstance(this);
        if (sharedPreferences.getBoolean(getIsShowedAlwaysOnKey(deviceSn))) {
            showIfNeedToSetWorkMode();
        } else {
            nexa2000InfoViewModel.getAlwaysOnPopup(deviceSn);
        }
    }

    /**
     * The dialog gets the serial and isImportFromGrid, and the work-mode prompt follows once it
     * finishes. When no popup is needed, the chain goes straight to the work-mode prompt.
     */
    private void showIfNeedToSetAlwaysOnPopup(final Nexa2000SystemInfo nexa2000SystemInfo) {
        if (nexa2000SystemInfo.isShowAlwaysOnPopup()) {
            Nexa2000AlwaysOnOpenDialog.showDialog(getSupportFragmentManager(), deviceSn, nexa2000SystemInfo.isImportFromGrid(), new Nexa2000AlwaysOnOpenDialog.OnFinishListener() {
                @Override
                public void onFinish() {
                    Nexa2000InfoActivity.this.showIfNeedToSetWorkMode();
                }
            });
        } else {
            showIfNeedToSetWorkMode();
        }
    }

}
