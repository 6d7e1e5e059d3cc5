/*
 * Shows one Aura5000 device's detail screen: the device serial, plant id, plant name and setup
 * flag come from the launching Intent and are passed into Aura5000InfoViewModel, which loads
 * system info and chart data. A firmware version check runs first, and only when it ends (no new
 * version, an error, or the user postponing) does showNextPopup choose the follow-up prompt. After
 * network setup, a device without CT gets the smart-meter link prompt, and a device with CT gets
 * the work-mode guide. For other entries, tryShowWorkModePopup waits until both the version check
 * and the system info are in. hasShownWorkModePopup limits the work-mode guide to one showing per
 * activity instance, while two lifecycle monitors close the screen or refresh its fragments.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.activity.ConvenientSettingActivity;
import com.welbedex.shinephone.server.balcony.aura5000.Aura5000WorkModeGuideStorage;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AutoRefreshInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SystemInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000VersionInfo;
import com.welbedex.shinephone.server.balcony.aura5000.fragment.IFragmentRefreshListener;
import com.welbedex.shinephone.server.balcony.aura5000.monitor.DeleteAura5000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000InfoViewModel;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000UpdateViewModel;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000WorkModeViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.fragment.CustomerServiceFragment;
import com.welbedex.shinephone.server.balcony.meter.SelectMeterModelActivity;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.util.Mydialog;
import com.gyf.immersionbar.ImmersionBar;

public class Aura5000InfoActivity extends BaseBalconyActivity implements View.OnClickListener {

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_PLANT_ID = "key_plant_id";
    private static final String KEY_PLANT_NAME = "key_plant_name";
    private static final String KEY_IS_FROM_SET_UP_NETWORK = "KEY_IS_FROM_SET_UP_NETWORK";

    /**
     * Joined with a serial by getIsShowedWorkModeKey to give one key per device, e.g. serial "ABC"
     * gives "is_showed_aura5000_work_mode_ABC".
     */
    private static final String IS_SHOWED_AURA5000_WORK_MODE_PREFIX = "is_showed_aura5000_work_mode_";

    private String deviceSn;
    private String plantId;
    private String plantName;
    private boolean isFromSetupNetwork = false;

    private Aura5000InfoViewModel aura5000InfoViewModel;

    private TextView tv_title;
    private ImageView iv_right;
    private SwipeRefreshLayout srl_refresh;
    private Aura5000WorkModeViewModel aura5000WorkModeViewModel;
    private Aura5000UpdateViewModel aura5000UpdateViewModel;
    /**
     * Set only in showNextPopup; tryShowWorkModePopup checks it so the work-mode guide cannot
     * appear while the update dialog is still pending.
     */
    private boolean upgradeCheckFinished = false;
    /**
     * Set just before the work-mode guide is shown and never reset, so later data updates in this
     * instance cannot show the guide again.
     */
    private boolean hasShownWorkModePopup = false;

    public static String getIsShowedWorkModeKey(String deviceSn) {
        return IS_SHOWED_AURA5000_WORK_MODE_PREFIX + deviceSn;
    }

    public static void start(Context context, String sn, String plantId, String plantName) {
        Intent starter = new Intent(context, Aura5000InfoActivity.class);
        starter.putExtra(KEY_DEVICE_SN, sn);
        starter.putExtra(KEY_PLANT_ID, plantId);
        starter.putExtra(KEY_PLANT_NAME, plantName);
        context.startActivity(starter);
    }

    /**
     * Same extras as start plus the setup flag, which makes showNextPopup take the meter/CT branch
     * instead of tryShowWorkModePopup.
     */
    public static void startForSetupNetWork(Context context, String sn, String plantId, String plantName) {
        Intent starter = new Intent(context, Aura5000InfoActivity.class);
        starter.putExtra(KEY_DEVICE_SN, sn);
        starter.putExtra(KEY_PLANT_ID, plantId);
        starter.putExtra(KEY_PLANT_NAME, plantName);
        starter.putExtra(KEY_IS_FROM_SET_UP_NETWORK, true);
        context.startActivity(starter);
    }

    /**
     * 返回到主页
     */
    public static void returnToDetail(Context context, String sn) {
        // Only the serial is put here, so if a new instance is created, plantId and plantName read
        // as null and isFromSetupNetwork as false.
        Intent starter = new Intent(context, Aura5000InfoActivity.class);
        // SINGLE_TOP - 跳转到页面时会判断页面是否为栈顶，如果是栈顶则不创建，而是复用
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                // CLEAR_TOP 跳转到页面时会将栈中该页面之上的所有页面关闭
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.putExtra(KEY_DEVICE_SN, sn);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura_5000_info;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        plantName = getIntent().getStringExtra(KEY_PLANT_NAME);
        isFromSetupNetwork = getIntent().getBooleanExtra(KEY_IS_FROM_SET_UP_NETWORK, false);

        CustomerServiceFragment.init(this, deviceSn);

        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        aura5000InfoViewModel = new ViewModelProvider(this, factory)
                .get(Aura5000InfoViewModel.class);
        aura5000InfoViewModel.setDeviceSn(deviceSn);
        aura5000InfoViewModel.setPlantId(plantId);
        aura5000InfoViewModel.setPlantName(plantName);
        // Only a success (second null) with a non-null info updates the title and retries the
        // guide; errors are ignored by this observer.
        aura5000InfoViewModel.getAura5000SystemInfoLiveData().observe(this, new Observer<Pair<Aura5000SystemInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000SystemInfo, String> aura5000SystemInfoStringPair) {
                if (aura5000SystemInfoStringPair.second == null) {
                    if (aura5000SystemInfoStringPair.first != null) {
                        tv_title.setText(aura5000SystemInfoStringPair.first.getAlias());
                        tryShowWorkModePopup();
                    }
                }
            }
        });
        aura5000InfoViewModel.getAura5000AutoRefreshInfoLiveData().observe(this, new Observer<Pair<Aura5000AutoRefreshInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000AutoRefreshInfo, String> aura5000AutoRefreshInfoStringPair) {
                if (aura5000AutoRefreshInfoStringPair.second == null) {
                    if (aura5000AutoRefreshInfoStringPair.first != null) {
                        // The lightweight auto-refresh data is merged into the cached system info
                        // so later guide checks see current values; if system info has not loaded
                        // yet, the update is dropped.
                        Aura5000SystemInfo aura5000SystemInfo = aura5000InfoViewModel.getSystemInfo();
                        if (aura5000SystemInfo != null) {
                            aura5000AutoRefreshInfoStringPair.first.updateAura5000SystemInfo(aura5000SystemInfo);
                            tryShowWorkModePopup();
                        }
                    }
                }
            }
        });
        initMonitor();

        // The loading dialog shown here is dismissed by the Shelly or update-progress observers,
        // or just before the work-mode guide opens.
        Mydialog.Show(this);
        aura5000InfoViewModel.getSystemInfo(deviceSn);
        aura5000InfoViewModel.getChart(deviceSn, aura5000InfoViewModel.getSelectDateType(), aura5000InfoViewModel.getSelectDate());

        aura5000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(Aura5000WorkModeViewModel.class);
        // Fires after the user confirms the smart-meter prompt: a found meter opens the convenient
        // settings and none opens meter model selection. The guide check then runs at once,
        // without waiting for the launched screen to return.
        aura5000WorkModeViewModel.getIsHaveShellyLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isHasMeter) {
                Mydialog.Dismiss();
                if (isHasMeter) {
                    ConvenientSettingActivity.start(Aura5000InfoActivity.this, deviceSn);
                } else {
                    SelectMeterModelActivity.start(Aura5000InfoActivity.this, 2, deviceSn, 1);
                }
                showIfNeedToSetWorkMode();
            }
        });
        // The version check starts last, after the system info and chart requests are already
        // under way.
        initUpdate();
    }

    private void initUpdate() {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        aura5000UpdateViewModel = new ViewModelProvider(this, factory).get(Aura5000UpdateViewModel.class);
        // Only a successful result that reports a new version shows the update dialog; no new
        // version, a null body or any error all go on to showNextPopup, so a failed check never
        // blocks the follow-up prompts.
        aura5000UpdateViewModel.getAura5000VersionInfoLiveData().observe(this, new Observer<Pair<Aura5000VersionInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000VersionInfo, String> aura5000VersionInfoStringPair) {
                if (aura5000VersionInfoStringPair.second == null) {
                    // 有新版本 先升级
                    if (aura5000VersionInfoStringPair.first != null && aura5000VersionInfoStringPair.first.hasNewVersion()) {
                        showUpdateDialog();
                    } else {
                        // 没有新版本 显示后续弹窗
                        showNextPopup();
                    }
                } else {
                    // 显示后续弹窗
                    showNextPopup();
                }
            }
        });
        // Dismisses the loading shown when the upgrade was confirmed. On success it opens the
        // progress screen with the cached version info, and on error it falls back to the version
        // info screen.
        aura5000UpdateViewModel.getAura5000UpdateProgressLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> integerStringPair) {
                Mydialog.Dismiss();
                if (integerStringPair.second == null) {
                    Aura5000VersionInfo aura5000VersionInfo = aura5000UpdateViewModel.getVersionInfo();
                    if (aura5000VersionInfo != null) {
                        Aura5000UpgradeProgressActivity.start(Aura5000InfoActivity.this, deviceSn, aura5000VersionInfo);
                    }
                } else {
                    Aura5000VersionInfoActivity.start(Aura5000InfoActivity.this, deviceSn);
                }
            }
        });
        aura5000UpdateViewModel.getAura5000VersionInfo(deviceSn);
    }

    /**
     * Confirming starts the upgrade and does not call showNextPopup, so the follow-up prompt chain
     * is not started from this path; postponing continues the chain.
     */
    private void showUpdateDialog() {
        new OperationDialog.Builder()
                .title(getString(R.string.m1215升级_ios))
                .hint(getString(R.string.nexa_update_hint))
                .importance(true)
                .cancelText(getString(R.string.setup_later))
                .confirmText(getString(R.string.instant_setup))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Mydialog.Show(Aura5000InfoActivity.this);
                            aura5000UpdateViewModel.fetchUpdateProgress(deviceSn);
                        } else {
                            showNextPopup();
                        }
                    }
                })
                .createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    private void showNextPopup() {
        // 表示 版本检查已结束
        upgradeCheckFinished = true;
        if (isFromSetupNetwork) {
            Aura5000SystemInfo aura5000SystemInfo = aura5000InfoViewModel.getSystemInfo();
            // Null system info is treated like "no CT" and leads to the meter link prompt.
            if (aura5000SystemInfo != null && aura5000SystemInfo.isHaveCt()) {
                showIfNeedToSetWorkMode();
            } else {
                showQuickStartDialog();
            }
        } else {
            // Shows the guide only if system info is already cached; otherwise the system info
            // observer retries when data arrives.
            tryShowWorkModePopup();
        }
    }

    private void initMonitor() {
        // Both watchers are bound to this lifecycle; deleting the device closes this screen and a
        // successful setting refreshes the fragments.
        DeleteAura5000SuccessMonitor.watch(getLifecycle(), new DeleteAura5000SuccessMonitor.DeleteAura5000SuccessCallback() {
            @Override
            public void deleteAura5000Success() {
                finish();
            }
        });
        BalconySetSuccessMonitor.watch(getLifecycle(), new BalconySetSuccessMonitor.BalconySetSuccessCallback() {
            @Override
            public void balconySetSuccess() {
                refresh();
            }
        });
    }

    /**
     * Refreshes only fragments that implement IFragmentRefreshListener; the activity's own system
     * info is not requested again here.
     */
    private void refresh() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IFragmentRefreshListener) {
                ((IFragmentRefreshListener) fragment).refresh();
            }
        }
    }

    @Override
    public void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_view);
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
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
                // The spinner is hidden after a fixed 1000 ms, whether or not the fragment reloads
                // have finished.
                autoFinishRefresh(1000);
            }
        });
    }

    /**
     * Confirming shows loading and queries for a Shelly meter, which continues in the isHaveShelly
     * observer; postponing goes straight to the work-mode guide check.
     */
    private void showQuickStartDialog() {
        new OperationBottomV2Dialog.Builder()
                .title(getString(R.string.link_smart_meter))
                .importance(true)
                .confirmText(getString(R.string.go_to_link))
                .cancelText(getString(R.string.setting_later))
                .setOnCancelOrConfirmListener(new OperationBottomV2Dialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Mydialog.Show(Aura5000InfoActivity.this);
                            aura5000WorkModeViewModel.getHaveShelly(deviceSn);
                        } else {
                            showIfNeedToSetWorkMode();
                        }
                    }
                }).createDialog().show(getSupportFragmentManager(), OperationBottomV2Dialog.class.getName());
    }

    /**
     * 自动关闭下拉刷新
     */
    private void autoFinishRefresh(int duration) {
        srl_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl_refresh.setRefreshing(false);
            }
        }, duration);
    }

    /**
     * Called from both data observers and from showNextPopup, so whichever of the version check
     * and the system info finishes last triggers the guide. The setup-network path is excluded
     * because showNextPopup calls showIfNeedToSetWorkMode directly there.
     */
    private void tryShowWorkModePopup() {
        // 版本检查已结束、尚未弹出过工作模式弹窗、且来源不是配网时才尝试弹出
        if (upgradeCheckFinished && !hasShownWorkModePopup && !isFromSetupNetwork) {
            Aura5000SystemInfo aura5000SystemInfo = aura5000InfoViewModel.getSystemInfo();
            if (aura5000SystemInfo != null) {
                showIfNeedToSetWorkMode(aura5000SystemInfo);
            }
        }
    }

    private void showIfNeedToSetWorkMode() {
        showIfNeedToSetWorkMode(aura5000InfoViewModel.getSystemInfo());
    }

    /**
     * The stored guide state is reset when the model select is unset, and the guide is then
     * skipped if already completed for this serial. The flag is set before showing so repeated
     * LiveData updates cannot stack dialogs; cancelling does nothing, and the info object is the
     * one captured when the dialog was built.
     */
    private void showIfNeedToSetWorkMode(Aura5000SystemInfo aura5000SystemInfo) {
        if (aura5000SystemInfo != null && aura5000SystemInfo.shouldShowWorkModeGuideDialog()) {
            Aura5000WorkModeGuideStorage.resetGuideIfModelSelectUnset(
                    this,
                    deviceSn,
                    aura5000SystemInfo.getModelSelect()
            );
            if (!Aura5000WorkModeGuideStorage.isGuideCompleted(this, deviceSn)) {
                if (!hasShownWorkModePopup) {
                    hasShownWorkModePopup = true;
                    // Closes any loading still open from initData or the Shelly query so it does
                    // not sit over the dialog.
                    Mydialog.Dismiss();
                    new OperationDialog.Builder()
                            .hint(getString(R.string.aura5000_set_work_mode_tip))
                            .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                                @Override
                                public void onSelect(boolean isConfirm) {
                                    if (isConfirm) {
                                        // 从机不允许进入设置工作模式
                                        if (aura5000SystemInfo.isParallel() && !aura5000SystemInfo.isMaster()) {
                                            IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.hint), getString(R.string.this_device_cant_set_this_function));
                                        } else {
                                            Aura5000WorkModeActivity.start(Aura5000InfoActivity.this, deviceSn, plantName, plantId);
                                        }
                                    }
                                }
                            }).createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top-right icon is handled; it opens the device settings for this serial.
        if (v == iv_right) {
            Aura5000SettingActivity.start(this, deviceSn);
        }
    }
}
