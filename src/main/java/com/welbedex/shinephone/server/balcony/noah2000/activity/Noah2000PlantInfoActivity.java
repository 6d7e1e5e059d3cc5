/*
 * Shows a plant-level screen for a storage system and keeps checking, through the view model,
 * whether the plant given by plantId is still a Noah2000 plant. If it is, the embedded
 * system-status fragment is told to refresh. If not, the plant id is published through
 * JumpToPlantInfoMonitor and the screen closes. That check re-runs on pull-to-refresh and after
 * setting or deletion events. The back key logs out instead of navigating back when the oss2Server
 * flag is set.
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
import com.welbedex.shinephone.server.balcony.bean.BalconyPlantInfo;
import com.welbedex.shinephone.server.balcony.fragment.CustomerServiceFragment;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.fragment.Noah2000SystemStatusFragment;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.DeleteInverterOrDataloggerSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.DeleteNoahSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.JumpToPlantInfoMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.v2.LogoutUtil;
import com.gyf.immersionbar.ImmersionBar;

public class Noah2000PlantInfoActivity extends BaseBalconyActivity implements View.OnClickListener {

    private BalconyViewModel balconyViewModel;
    private String plantName;
    private String plantId;
    private String deviceSn;

    private static final String KEY_PLANT_NAME = "key_plant_name";
    private static final String KEY_PLANT_ID = "key_plant_id";
    private static final String KEY_DEVICE_SN = "key_device_sn";

    private TextView tv_title;
    private ImageView iv_right;

    private SwipeRefreshLayout srl_refresh;

    /**
     * The arguments come as plantId then plantName, a different order from the extras; all three
     * are read back in initData.
     */
    public static void start(Context context, String plantId, String plantName, String deviceSn) {
        Intent intent = new Intent(context, Noah2000PlantInfoActivity.class);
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
        // The device serial serves customer service, settings and the alarm hint; only the plant
        // id drives the plant check.
        CustomerServiceFragment.init(this, deviceSn);

        balconyViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()
        ).get(BalconyViewModel.class);
        balconyViewModel.getIsBalconySystemLiveData().observe(this, new Observer<Pair<BalconyPlantInfo, String>>() {
            @Override
            public void onChanged(Pair<BalconyPlantInfo, String> result) {
                // Errors are ignored and the screen is left unchanged. The cast assumes the layout
                // hosts a fragment under that id.
                if (result.second == null) {
                    if (result.first.isNoah2000Plant()) {
                        Noah2000SystemStatusFragment fragment = (Noah2000SystemStatusFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_noah2000_system_status);
                        fragment.refresh();
                    } else {
                        // For a non-Noah2000 plant, the plant id is announced so another screen
                        // can take over, and this one closes.
                        JumpToPlantInfoMonitor.notifyJumpToPlantInfo(plantId);
                        finish();
                    }
                }
            }
        });
        // Set after the observer is registered and before the first request in refresh.
        balconyViewModel.setDeviceSn(deviceSn);
        Mydialog.Show(this);
        refresh();
        initMonitor();
    }

    private void initMonitor() {
        DeleteInverterOrDataloggerSuccessMonitor.watch(getLifecycle(), new DeleteInverterOrDataloggerSuccessMonitor.DeleteInverterOrDataloggerSuccessCallback() {
            @Override
            public void deleteInverterOrDataloggerSuccess() {
                refresh();
            }
        });

        // Unlike the device screen, a deletion here only reloads; the plant check then decides
        // whether this screen stays open.
        DeleteNoahSuccessMonitor.watch(getLifecycle(), new DeleteNoahSuccessMonitor.DeleteNoahSuccessCallback() {
            @Override
            public void deleteNoahSuccess() {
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

    /**
     * Only the plant check runs here; the fragment refresh follows from its observer.
     */
    private void refresh() {
        balconyViewModel.getIsBalconySystem(plantId);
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
        return R.layout.activity_noah2000_plant_info;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title = findViewById(R.id.tv_title);
        // The title comes from the intent's plant name and is not updated by the plant check.
        tv_title.setText(plantName);
        srl_refresh = findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.headerView);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);

        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                balconyViewModel.getIsShowAlarmHint(deviceSn);
                // Same fixed one-second spinner delay as the device screen, regardless of when the
                // requests finish.
                autoFinishRefresh(1000);
            }
        });
    }

    private void autoFinishRefresh(int delayMillisecond) {
        srl_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl_refresh.setRefreshing(false);
            }
        }, delayMillisecond);
    }


    @Override
    public void onClick(View v) {
        if (v == iv_right) {
            Noah2000SettingActivity.start(this, deviceSn);
        }
    }

    @Override
    public void onBackPressed() {
        //判断是否是oss2Server过来的，需要特殊处理
        if (Constant.isOss2Server) {
            // The flag is cleared before logging out so the special handling runs once, and the
            // default back navigation is skipped.
            Constant.isOss2Server = false;
            LogoutUtil.oss2ServerLogout(this);
            return;
        }
        super.onBackPressed();
    }
}
