/*
 * Plant-level screen for the plant that contains a device. Each refresh asks BalconyViewModel what
 * kind of system the plant is. When the answer has no error and reports a Veta2000 plant, every
 * hosted fragment that implements IFragmentRefreshListener reloads. Otherwise the screen posts
 * JumpToPlantInfoMonitor with the plant id and closes, leaving the listener to open a fitting
 * screen. Pull-to-refresh, settings-change and device-delete events all rerun the same check. The
 * back key may log out of the mode flagged by Constant.isOss2Server instead of leaving.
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
import com.welbedex.shinephone.server.balcony.bean.BalconyPlantInfo;
import com.welbedex.shinephone.server.balcony.fragment.CustomerServiceFragment;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.JumpToPlantInfoMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.server.balcony.veta2000.fragment.IFragmentRefreshListener;
import com.welbedex.shinephone.server.balcony.veta2000.monitor.DeleteVeta2000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000InfoViewModel;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.v2.LogoutUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * veta2000电站信息界面
 */
public class Veta2000PlantInfoActivity extends BaseBalconyActivity implements View.OnClickListener {
    private static final String KEY_PLANT_NAME = "key_plant_name";
    private static final String KEY_PLANT_ID = "key_plant_id";
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private TextView tv_title;
    private SwipeRefreshLayout srl_refresh;
    private ImageView iv_right;
    private BalconyViewModel balconyViewModel;
    private String plantName;
    private String plantId;
    private String deviceSn;
    private Veta2000InfoViewModel veta2000InfoViewModel;

    /**
     * Argument order is plant id, plant name, serial, which differs from
     * Veta2000InfoActivity.start.
     */
    public static void start(Context context, String plantId, String plantName, String deviceSn) {
        Intent intent = new Intent(context, Veta2000PlantInfoActivity.class);
        intent.putExtra(KEY_PLANT_NAME, plantName);
        intent.putExtra(KEY_PLANT_ID, plantId);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        plantName = getIntent().getStringExtra(KEY_PLANT_NAME);
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // Both view models are scoped to this activity. BalconyViewModel runs the plant-type
        // check, while Veta2000InfoViewModel is only given the serial, name and id here.
        balconyViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BalconyViewModel.class);
        veta2000InfoViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Veta2000InfoViewModel.class);
        balconyViewModel.getIsBalconySystemLiveData().observe(this, new Observer<Pair<BalconyPlantInfo, String>>() {
            @Override
            public void onChanged(Pair<BalconyPlantInfo, String> result) {
                // A non-null second element is ignored: no fragment refresh and no finish.
                if (result.second == null) {
                    if (result.first.isVeta2000Plant()) {//veta2000电站
                        // Fragments reload after every confirmed check, including the first one
                        // started from initData.
                        List<Fragment> fragments = getSupportFragmentManager().getFragments();
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof IFragmentRefreshListener) {
                                ((IFragmentRefreshListener) fragment).refresh();
                            }
                        }
                    } else {//非veta2000电站，结束界面，重新获取对应电站的系统
                        // Posts the plant id before finishing, so a listener can reopen the right
                        // screen for that plant.
                        JumpToPlantInfoMonitor.notifyJumpToPlantInfo(plantId);
                        finish();
                    }
                }
            }
        });
        balconyViewModel.setDeviceSn(deviceSn);
        veta2000InfoViewModel.setDeviceSn(deviceSn);
        CustomerServiceFragment.init(this, deviceSn);
        veta2000InfoViewModel.setPlantName(plantName);
        veta2000InfoViewModel.setPlantId(plantId);
        Mydialog.Show(this);
        // Starts the first type check; its result arrives through the observer registered above.
        refresh();
        initMonitor();
    }

    private void initMonitor() {
        DeleteVeta2000SuccessMonitor.watch(getLifecycle(), new DeleteVeta2000SuccessMonitor.DeleteVeta2000SuccessCallback() {
            @Override
            public void deleteVeta2000Success() {
                // Unlike the device screen, a delete does not close this one. The type check
                // decides whether to stay or hand over to another screen.
                refresh();
            }
        });
        BalconySetSuccessMonitor.watch(getLifecycle(), new BalconySetSuccessMonitor.BalconySetSuccessCallback() {
            @Override
            public void balconySetSuccess() {
                refresh();
            }
        });
    }

    private void refresh() {
        balconyViewModel.getIsBalconySystem(plantId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veta2000_plant_info;
    }

    @Override
    public void initStatusBar() {
        View view = findViewById(R.id.status_bar_view);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarView(view)
                .statusBarDarkFont(true)
                .init();
    }
    @Override
    protected void initView() {
        super.initView();
        tv_title = findViewById(R.id.tv_title);
        // The title comes from the intent's plant name and is never updated afterwards.
        tv_title.setText(plantName);
        srl_refresh = findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.headerView);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                // The spinner stops after a fixed 1000 ms, not when the type check returns.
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
    public void onClick(View v) {
        if (v == iv_right) {
            Veta2000SettingActivity.start(this, deviceSn);
        }
    }

    @Override
    public void onBackPressed() {
        // When the static flag is set, back clears it first and calls the logout helper instead of
        // the normal back action.
        if (Constant.isOss2Server) {
            Constant.isOss2Server = false;
            LogoutUtil.oss2ServerLogout(this);
        } else {
            super.onBackPressed();
        }
    }
}
