/*
 * Detail screen for one device, identified by its serial. The serial, plant id and plant name come
 * from the launch intent and are pushed into Veta2000InfoViewModel, which loads the system info
 * and chart data; the title follows the system info's alias. Pull-to-refresh and a settings-change
 * event both ask every hosted fragment that implements IFragmentRefreshListener to refresh, while
 * a delete event closes the screen. On the first open for each serial, a dialog offers to jump to
 * the work mode screen. A preference flag keyed by the serial stops it from appearing again.
 */
package com.welbedex.shinephone.server.balcony.veta2000.activity;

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
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.fragment.CustomerServiceFragment;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000SystemInfo;
import com.welbedex.shinephone.server.balcony.veta2000.fragment.IFragmentRefreshListener;
import com.welbedex.shinephone.server.balcony.veta2000.monitor.DeleteVeta2000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000InfoViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * veta2000信息界面
 */
public class Veta2000InfoActivity extends BaseBalconyActivity implements View.OnClickListener {
    /**
     * Joined with the serial to make a per-device preference key, e.g. serial "AB12" gives
     * "is_showed_veta2000_work_mode_AB12"; a null serial gives the suffix "null".
     */
    private static final String IS_SHOWED_VETA2000_WORK_MODE_PREFIX = "is_showed_veta2000_work_mode_";
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_PLANT_NAME = "key_plant_name";

    private static final String KEY_PLANT_ID = "key_plant_id";
    private SwipeRefreshLayout srl_refresh;
    private TextView tv_title;
    private ImageView iv_right;
    private Veta2000InfoViewModel veta2000InfoViewModel;
    private String deviceSn;
    private String plantName;
    private String plantId;

    /**
     * Every read or write of the work-mode flag goes through this builder, so all callers hit the
     * same entry.
     */
    public static String getIsShowedWorkModeKey(String deviceSn) {
        return IS_SHOWED_VETA2000_WORK_MODE_PREFIX + deviceSn;
    }

    /**
     * Note the argument order (serial, plant id, plant name); Veta2000PlantInfoActivity.start
     * takes plant id, plant name, serial instead.
     */
    public static void start(Context context, String deviceSn, String plantId, String plantName) {
        Intent intent = new Intent(context, Veta2000InfoActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_PLANT_ID, plantId);
        intent.putExtra(KEY_PLANT_NAME, plantName);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        plantName = getIntent().getStringExtra(KEY_PLANT_NAME);
        // NewInstanceFactory builds the view model with its no-arg constructor, scoped to this
        // activity, so the three setters below must run before any load.
        veta2000InfoViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Veta2000InfoViewModel.class);
        veta2000InfoViewModel.setDeviceSn(deviceSn);
        veta2000InfoViewModel.setPlantId(plantId);
        veta2000InfoViewModel.setPlantName(plantName);
        CustomerServiceFragment.init(this, deviceSn);
        veta2000InfoViewModel.getVeta2000SystemInfoLiveData().observe(this, new Observer<Pair<Veta2000SystemInfo, String>>() {
            @Override
            public void onChanged(Pair<Veta2000SystemInfo, String> result) {
                // Only a null second element updates the title; any non-null string leaves the
                // current title unchanged.
                if (result.second == null) {
                    tv_title.setText(result.first.getAlias());
                }
            }
        });
        initMonitor();
        showIfNeedToSetWorkMode();
        Mydialog.Show(this);
        // System info and chart load side by side. The chart uses the view model's current date
        // type and date.
        veta2000InfoViewModel.getSystemInfo(deviceSn);
        veta2000InfoViewModel.getChart(deviceSn, veta2000InfoViewModel.getSelectDateType(), veta2000InfoViewModel.getSelectDate());
    }

    private void initMonitor() {
        DeleteVeta2000SuccessMonitor.watch(getLifecycle(), new DeleteVeta2000SuccessMonitor.DeleteVeta2000SuccessCallback() {
            @Override
            public void deleteVeta2000Success() {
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
     * Only the fragments are asked to reload; the activity does not fetch system info again, so
     * the title keeps its last alias.
     */
    private void refresh() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof IFragmentRefreshListener) {
                ((IFragmentRefreshListener) fragment).refresh();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veta_2000_info;
    }

    @Override
    public void initStatusBar() {
        View view = findViewById(R.id.status_bar_view);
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
                // The spinner is hidden after a fixed 1000 ms, whether or not the fragments have
                // finished loading.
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

    private void showIfNeedToSetWorkMode() {
        SharedPreferencesUnit sharedPreferences = SharedPreferencesUnit.getInstance(this);
        boolean isShowedSetWorkModeDialog = sharedPreferences.getBoolean(getIsShowedWorkModeKey(deviceSn));
        // The dialog appears only while the stored flag for this serial is false.
        if (!isShowedSetWorkModeDialog) {
            new OperationDialog.Builder()
                    .hint(getString(R.string.nexa2000_set_work_mode_tip_format, "VETA 2200"))
                    .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                        @Override
                        public void onSelect(boolean isConfirm) {
                            if (isConfirm) {
                                // The work mode screen takes serial, plant name, plant id in that
                                // order.
                                Veta2000WorkModeActivity.start(Veta2000InfoActivity.this, deviceSn, plantName, plantId);
                            }
                            // The flag is set on either choice, so cancelling also stops future
                            // prompts for this serial.
                            sharedPreferences.putBoolean(getIsShowedWorkModeKey(deviceSn), true);
                        }
                    })
                    .createDialog()
                    .show(getSupportFragmentManager(), OperationDialog.class.getName());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_right) {
            // The settings screen receives only the serial.
            Veta2000SettingActivity.start(this, deviceSn);
        }
    }
}
