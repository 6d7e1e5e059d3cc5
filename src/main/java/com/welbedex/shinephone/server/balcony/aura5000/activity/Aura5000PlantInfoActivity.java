/*
 * Shows the Aura5000 plant screen for the plant id, plant name and device serial read from the
 * launch intent. Each refresh asks whether the plant is still an Aura5000 balcony system. If it
 * is, every attached fragment that implements IFragmentRefreshListener is refreshed; if not, a
 * jump to plant info is announced and the screen closes. A firmware version check runs alongside
 * and controls the order of popups: an update dialog comes first, and the work-mode guide appears
 * only after the update step finishes and system info is cached. The guide appears at most once
 * per activity instance.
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
import com.welbedex.shinephone.server.balcony.aura5000.Aura5000WorkModeGuideStorage;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AutoRefreshInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SystemInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000VersionInfo;
import com.welbedex.shinephone.server.balcony.aura5000.fragment.IFragmentRefreshListener;
import com.welbedex.shinephone.server.balcony.aura5000.monitor.DeleteAura5000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000InfoViewModel;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000UpdateViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.BalconyPlantInfo;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.fragment.CustomerServiceFragment;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.JumpToPlantInfoMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.v2.LogoutUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class Aura5000PlantInfoActivity extends BaseBalconyActivity implements View.OnClickListener {
    /**
     * Extra keys shared by start and initData, so callers should open this screen through start to
     * get matching keys.
     */
    private static final String KEY_PLANT_NAME = "key_plant_name";
    private static final String KEY_PLANT_ID = "key_plant_id";
    private static final String KEY_DEVICE_SN = "key_device_sn";

    private TextView tv_title;
    private ImageView iv_right;
    private SwipeRefreshLayout srl_refresh;

    private String plantName;
    private String plantId;
    private String deviceSn;
    private BalconyViewModel balconyViewModel;
    private Aura5000InfoViewModel aura5000InfoViewModel;
    private Aura5000UpdateViewModel aura5000UpdateViewModel;
    /**
     * Set only in showNextPopup, so the work-mode guide cannot open while the update decision is
     * still pending.
     */
    private boolean upgradeCheckFinished = false;
    /**
     * Nothing here resets this once it is true, so the guide popup shows at most once per activity
     * instance.
     */
    private boolean hasShownWorkModePopup = false;

    /**
     * The parameter order puts plantId before plantName, which differs from the order the extras
     * are written in.
     */
    public static void start(Context context, String plantId, String plantName, String deviceSn) {
        Intent starter = new Intent(context, Aura5000PlantInfoActivity.class);
        starter.putExtra(KEY_PLANT_NAME, plantName);
        starter.putExtra(KEY_PLANT_ID, plantId);
        starter.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        plantName = getIntent().getStringExtra(KEY_PLANT_NAME);
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        this.deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);

        // 在线客服按钮设置
        CustomerServiceFragment.init(this, deviceSn);

        // NewInstanceFactory builds each view model with its no-argument constructor, scoped to
        // this activity.
        balconyViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BalconyViewModel.class);
        aura5000InfoViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000InfoViewModel.class);
        // In each Pair, second is an error message and null means success; only a successful,
        // non-null system info retries the guide popup.
        aura5000InfoViewModel.getAura5000SystemInfoLiveData().observe(this, new Observer<Pair<Aura5000SystemInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000SystemInfo, String> aura5000SystemInfoStringPair) {
                if (aura5000SystemInfoStringPair.second == null) {
                    if (aura5000SystemInfoStringPair.first != null) {
                        tryShowWorkModePopup();
                    }
                }
            }
        });
        // Auto-refresh data is merged into the cached system info before the popup retry; when no
        // system info is cached yet, the update is skipped.
        aura5000InfoViewModel.getAura5000AutoRefreshInfoLiveData().observe(this, new Observer<Pair<Aura5000AutoRefreshInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000AutoRefreshInfo, String> aura5000AutoRefreshInfoStringPair) {
                if (aura5000AutoRefreshInfoStringPair.second == null) {
                    if (aura5000AutoRefreshInfoStringPair.first != null) {
                        Aura5000SystemInfo systemInfo = aura5000InfoViewModel.getSystemInfo();
                        if (systemInfo != null) {
                            aura5000AutoRefreshInfoStringPair.first.updateAura5000SystemInfo(systemInfo);
                            tryShowWorkModePopup();
                        }
                    }
                }
            }
        });
        // Errors from the balcony check are ignored here; on success, first is used without a null
        // check.
        balconyViewModel.getIsBalconySystemLiveData().observe(this, new Observer<Pair<BalconyPlantInfo, String>>() {
            @Override
            public void onChanged(Pair<BalconyPlantInfo, String> result) {
                if (result.second == null) {
                    BalconyPlantInfo balconyPlantInfo = result.first;
                    if (balconyPlantInfo.isAura5000Plant()) {
                        // 继续显示
                        List<Fragment> fragments = getSupportFragmentManager().getFragments();
                        // Each attached fragment that implements the interface is refreshed, and
                        // all others are left untouched.
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof IFragmentRefreshListener) {
                                ((IFragmentRefreshListener) fragment).refresh();
                            }
                        }
                    } else {
                        // The plant is no longer an Aura5000 system, so listeners are told to open
                        // plant info for this plant id, and this screen closes.
                        JumpToPlantInfoMonitor.notifyJumpToPlantInfo(plantId);
                        finish();
                    }
                }
            }
        });

        // 请求网络
        balconyViewModel.setDeviceSn(deviceSn);
        // The view models need the serial, name and id before the first request below.
        aura5000InfoViewModel.setDeviceSn(deviceSn);
        aura5000InfoViewModel.setPlantName(plantName);
        aura5000InfoViewModel.setPlantId(plantId);
        // Loading dialog for the first load; in this file it is dismissed only when the guide
        // popup opens or update progress arrives.
        Mydialog.Show(this);
        refresh();

        // Monitors and the version check are set up after the first balcony request has been sent.
        initMonitor();
        initUpdate();
    }

    private void initUpdate() {
        aura5000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000UpdateViewModel.class);
        // A new version opens the update dialog; no data, no new version or an error all end the
        // update step through showNextPopup, so the guide can follow.
        aura5000UpdateViewModel.getAura5000VersionInfoLiveData().observe(this, new Observer<Pair<Aura5000VersionInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000VersionInfo, String> aura5000VersionInfoStringPair) {
                if (aura5000VersionInfoStringPair.second == null) {
                    if (aura5000VersionInfoStringPair.first != null && aura5000VersionInfoStringPair.first.hasNewVersion()) {
                        showUpdateDialog();
                    } else {
                        showNextPopup();
                    }
                } else {
                    showNextPopup();
                }
            }
        });
        // On success, the upgrade progress screen opens with the cached version info; on error,
        // the version info screen opens instead.
        aura5000UpdateViewModel.getAura5000UpdateProgressLiveData().observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> integerStringPair) {
                Mydialog.Dismiss();
                if (integerStringPair.second == null) {
                    Aura5000VersionInfo versionInfo = aura5000UpdateViewModel.getVersionInfo();
                    if (versionInfo != null) {
                        Aura5000UpgradeProgressActivity.start(Aura5000PlantInfoActivity.this, deviceSn, versionInfo);
                    }
                } else {
                    Aura5000VersionInfoActivity.start(Aura5000PlantInfoActivity.this, deviceSn);
                }
            }
        });
        // This request starts the update step that the work-mode guide waits for.
        aura5000UpdateViewModel.getAura5000VersionInfo(deviceSn);
    }

    private void showUpdateDialog() {
        // Confirming shows a loader and fetches upgrade progress without calling showNextPopup, so
        // the guide stays blocked on that path; cancelling ends the update step.
        new OperationDialog.Builder()
                .title(getString(R.string.m1215升级_ios))
                .hint(getString(R.string.nexa_update_hint))
                .importance(true)
                .cancelText(getString(R.string.setup_later))
                .confirmText(getString(R.string.instant_setup))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean confirm) {
                        if (confirm) {
                            Mydialog.Show(Aura5000PlantInfoActivity.this);
                            aura5000UpdateViewModel.fetchUpdateProgress(deviceSn);
                        } else {
                            showNextPopup();
                        }
                    }
                }).createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    /**
     * 展示后续弹窗
     */
    private void showNextPopup() {
        upgradeCheckFinished = true;
        tryShowWorkModePopup();
    }

    /**
     * Called both by the system-info observers and by showNextPopup, so whichever arrives second
     * shows the guide. Example: system info arrives first and returns here because
     * upgradeCheckFinished is false; later the version result has no update, showNextPopup sets
     * the flag, and the cached info is used.
     */
    private void tryShowWorkModePopup() {
        if (!upgradeCheckFinished) {
            return;
        }
        if (hasShownWorkModePopup) {
            return;
        }
        Aura5000SystemInfo systemInfo = aura5000InfoViewModel.getSystemInfo();
        if (systemInfo != null) {
            showIfNeedToSetWorkMode(systemInfo);
        }
    }

    private void showIfNeedToSetWorkMode(Aura5000SystemInfo aura5000SystemInfo) {
        if (aura5000SystemInfo == null) {
            return;
        }
        // The guide is shown only when the device info says one is needed.
        if (!aura5000SystemInfo.shouldShowWorkModeGuideDialog()) {
            return;
        }
        // 工作模式未设置时重置引导状态
        Aura5000WorkModeGuideStorage.resetGuideIfModelSelectUnset(this, deviceSn, aura5000SystemInfo.getModelSelect());
        if (Aura5000WorkModeGuideStorage.isGuideCompleted(this, deviceSn)) {
            return;
        }
        if (hasShownWorkModePopup) {
            return;
        }
        // Set before the dialog is built, so repeated LiveData emissions cannot stack a second
        // popup.
        hasShownWorkModePopup = true;
        // Dismisses any loading dialog so the popup is not hidden behind it.
        Mydialog.Dismiss();
        new OperationDialog.Builder()
                .hint(getString(R.string.aura5000_set_work_mode_tip))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean confirm) {
                        if (confirm) {
                            // A parallel device that is not the master gets a notice instead of
                            // the work-mode screen.
                            if (aura5000SystemInfo.isParallel() && !aura5000SystemInfo.isMaster()) {
                                IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.hint), getString(R.string.this_device_cant_set_this_function));
                                return;
                            }
                            Aura5000WorkModeActivity.start(Aura5000PlantInfoActivity.this, deviceSn, plantName, plantId);
                        }
                    }
                }).createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
    }

    private void initMonitor() {
        // 监听解绑5000
        DeleteAura5000SuccessMonitor.watch(getLifecycle(), new DeleteAura5000SuccessMonitor.DeleteAura5000SuccessCallback() {
            @Override
            public void deleteAura5000Success() {
                refresh();
            }
        });
        // 监听设置Balcony设置成功
        BalconySetSuccessMonitor.watch(getLifecycle(), new BalconySetSuccessMonitor.BalconySetSuccessCallback() {
            @Override
            public void balconySetSuccess() {
                refresh();
            }
        });
    }

    /**
     * Only the balcony check is requested here; the fragment refresh follows from its observer.
     */
    private void refresh() {
        // 检测是否是Balcony系统
        balconyViewModel.getIsBalconySystem(plantId);
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    public void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar_view);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarView(statusBarView)
                .statusBarDarkFont(true)
                .init();
    }

    //-----------------------------------------------  控件相关  ---------------------------------------------------

    @Override
    protected void initView() {
        super.initView();
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(plantName);
        srl_refresh = findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.headerView);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);

        // The spinner does not wait for the result and is stopped after a fixed 1000 ms.
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                autoFinishRefresh(1_000);
            }
        });
    }

    /**
     * 自动完成下拉刷新
     */
    private void autoFinishRefresh(int delay) {
        // Posted on the view, so the runnable runs on the main thread after the delay.
        srl_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl_refresh.setRefreshing(false);
            }
        }, delay);
    }

    @Override
    public void onClick(View v) {
        // Only the settings icon is handled here.
        if (v == iv_right) {
            // 设置
            Aura5000SettingActivity.start(this, deviceSn);
        }
    }

    @Override
    public void onBackPressed() {
        // OSS登录时返回即退出登录
        if (Constant.isOss2Server) {
            Constant.isOss2Server = false;
            LogoutUtil.oss2ServerLogout(this);
            return;
        }
        super.onBackPressed();
    }

    //------------------------------------- 其他 -------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura5000_plant_info;
    }
}
