/*
 * Shows one balcony plant's screen for a single device. It reads the plant id, name and device
 * serial from the launch intent and builds a view model scoped to this activity. It then requests
 * system info and chart data for that serial. Four lifecycle-bound local broadcast monitors feed
 * it later events: three re-check whether plantId is still a balcony system, and one reloads the
 * device data. When the check says the plant is not a balcony plant, the observer hands off to the
 * plant page and closes this screen.
 */
package com.welbedex.shinephone.server.balcony;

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
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000SettingActivity;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.DeleteInverterOrDataloggerSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.DeleteNoahSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.JumpToPlantInfoMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.NoahAssociativeToInverterSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.NoahAssociativeToPlantSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.v2.LogoutUtil;
import com.gyf.immersionbar.ImmersionBar;

public class BalconyPlantInfoActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Intent extra keys: start writes them and initData reads them back, so both sides must use
     * these same constants.
     */
    private static final String KEY_PLANT_NAME = "key_plant_name";
    private static final String KEY_PLANT_ID = "key_plant_id";
    private static final String KEY_DEVICE_SN = "key_device_sn";

    private BalconyViewModel balconyViewModel;

    private TextView tv_title;
    private ImageView iv_right;

    private SwipeRefreshLayout srl_refresh;

    private String plantName;
    private String plantId;
    private String deviceSn;

    /**
     * Callers pass plantId before plantName. Any value passed as null reaches initData as null,
     * because getStringExtra returns null for an absent extra.
     */
    public static void start(Context context, String plantId, String plantName, String deviceSn) {
        Intent intent = new Intent(context, BalconyPlantInfoActivity.class);
        intent.putExtra(KEY_PLANT_NAME, plantName);
        intent.putExtra(KEY_PLANT_ID, plantId);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balcony_plant_info;
    }

    @Override
    protected void initData() {
        plantName = getIntent().getStringExtra(KEY_PLANT_NAME);
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);

        // NewInstanceFactory builds the view model through its no-argument constructor. Keying it
        // to this activity keeps the same instance and its LiveData across configuration changes.
        balconyViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BalconyViewModel.class);
        balconyViewModel.getIsBalconySystemLiveData().observe(this, new Observer<Pair<BalconyPlantInfo, String>>() {
            @Override
            public void onChanged(Pair<BalconyPlantInfo, String> result) {
                // second is tested first, so first is only dereferenced when second is null. Any
                // non-null second leaves the screen open.
                if (result.second == null && !result.first.isBalconyPlant()) {
                    //跳转到电站页
                    JumpToPlantInfoMonitor.notifyJumpToPlantInfo(plantId);
                    finish();
                }
            }
        });
        // Stored on the view model before refresh issues the first requests.
        balconyViewModel.setDeviceSn(deviceSn);

        Mydialog.Show(this);
        refresh();
        initMonitor();
    }

    /**
     * Each monitor detaches itself on this activity's ON_DESTROY. Deletions and plant association
     * re-run the balcony check for plantId, which feeds the observer above. Inverter association
     * only reloads this device's data.
     */
    private void initMonitor() {
        DeleteInverterOrDataloggerSuccessMonitor.watch(getLifecycle(), new DeleteInverterOrDataloggerSuccessMonitor.DeleteInverterOrDataloggerSuccessCallback() {
            @Override
            public void deleteInverterOrDataloggerSuccess() {
                balconyViewModel.getIsBalconySystem(plantId);
            }
        });

        DeleteNoahSuccessMonitor.watch(getLifecycle(), new DeleteNoahSuccessMonitor.DeleteNoahSuccessCallback() {
            @Override
            public void deleteNoahSuccess() {
                balconyViewModel.getIsBalconySystem(plantId);
            }
        });

        NoahAssociativeToInverterSuccessMonitor.watch(getLifecycle(), new NoahAssociativeToInverterSuccessMonitor.NoahAssociativeToInverterSuccessCallback() {
            @Override
            public void noahAssociativeToInverterSuccess(String associatedInverterSn) {
                refresh();
            }
        });

        NoahAssociativeToPlantSuccessMonitor.watch(getLifecycle(), new NoahAssociativeToPlantSuccessMonitor.NoahAssociativeToPlantSuccessCallback() {
            @Override
            public void noahAssociativeToPlantSuccess() {
                balconyViewModel.getIsBalconySystem(plantId);
            }
        });
    }

    /**
     * Passes the view model's current date type and date, so a reload keeps the chart on the
     * period already selected.
     */
    private void refresh() {
        balconyViewModel.getSystemInfo(deviceSn);
        balconyViewModel.getChart(deviceSn, balconyViewModel.getSelectDateType(), balconyViewModel.getSelectDate());
    }

    @Override
    public void initStatusBar() {
        View view = findViewById(R.id.status_bar_view);
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        tv_title = findViewById(R.id.tv_title);
        // Shows the name read from the launch intent in initData.
        tv_title.setText(plantName);

        srl_refresh = findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.headerView);

        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);

        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                // A timer stops the spinner, not the requests finishing: after 1000 ms it hides
                // even if data is still loading.
                autoFinishRefresh(1000);
            }
        });
    }

    /**
     * Posting through the view's handler runs setRefreshing on the UI thread once delayMillis has
     * passed.
     */
    private void autoFinishRefresh(int delayMillis) {
        srl_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl_refresh.setRefreshing(false);
            }
        }, delayMillis);
    }

    @Override
    public void onClick(View view) {
        // Only the top-right icon is handled; it opens the settings screen for the same device
        // serial.
        if (view == iv_right) {
            Noah2000SettingActivity.start(this, deviceSn);
        }
    }

    @Override
    public void onBackPressed() {
        // When the global flag is set, back press clears it and calls the logout helper instead of
        // the default back action. The flag is reset first, so a later back press takes the normal
        // path.
        if (Constant.isOss2Server) {
            Constant.isOss2Server = false;
            LogoutUtil.oss2ServerLogout(this);
        } else {
            super.onBackPressed();
        }
    }
}
