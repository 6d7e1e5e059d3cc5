/*
 * Shows one balcony plant for a device, using the plant name, plant id and serial number passed in
 * the launching intent. Each refresh asks BalconyViewModel whether the plant is a Nexa2000 system,
 * and its observer reacts to the answer. A successful answer either reloads the embedded
 * system-status fragment or hands the plant id to JumpToPlantInfoMonitor and closes this screen.
 * Refreshes come from startup, pull-to-refresh and the delete-success and setting-success
 * monitors, and all of them go through refresh(). Back press is intercepted while
 * Constant.isOss2Server is set.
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
import com.welbedex.shinephone.server.balcony.bean.BalconyPlantInfo;
import com.welbedex.shinephone.server.balcony.fragment.CustomerServiceFragment;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.fragment.Nexa2000SystemStatusFragment;
import com.welbedex.shinephone.server.balcony.nexa2000.monitor.DeleteNexa2000SuccessMonitor;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000InfoViewModel;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.JumpToPlantInfoMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.v2.LogoutUtil;
import com.gyf.immersionbar.ImmersionBar;

public class Nexa2000PlantInfoActivity extends BaseBalconyActivity implements View.OnClickListener{
    private SwipeRefreshLayout srl_refresh;
    private TextView tv_title;
    private ImageView iv_right;
    private String plantName;
    private String plantId;
    private String deviceSn;
    private BalconyViewModel balconyViewModel;
    private Nexa2000InfoViewModel nexa2000InfoViewModel;
    private static final String KEY_PLANT_NAME = "key_plant_name";
    private static final String KEY_PLANT_ID = "key_plant_id";
    private static final String KEY_DEVICE_SN = "key_device_sn";

    /**
     * Note the argument order: plant id comes before plant name, while the extras are stored under
     * separate keys, so swapping the arguments would swap the title and the query id.
     */
    public static void start(Context context, String plantId,String plantName, String device_sn) {
        Intent intent = new Intent(context, Nexa2000PlantInfoActivity.class);
        intent.putExtra(KEY_PLANT_NAME, plantName);
        intent.putExtra(KEY_PLANT_ID, plantId);
        intent.putExtra(KEY_DEVICE_SN, device_sn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nexa2000_plant_info;
    }

    @Override
    protected void initData() {
        plantName = getIntent().getStringExtra(KEY_PLANT_NAME);
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        CustomerServiceFragment.init(this, deviceSn);
        balconyViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BalconyViewModel.class);
        nexa2000InfoViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Nexa2000InfoViewModel.class);
        // A null second element means the check succeeded; a non-null error string is ignored
        // here, so the screen stays as it is.
        balconyViewModel.getIsBalconySystemLiveData().observe(this, new Observer<Pair<BalconyPlantInfo, String>>() {
            @Override
            public void onChanged(Pair<BalconyPlantInfo, String> result) {
                if(result.second == null){
                    if(result.first.isNexa2000Plant()){
                        // The fragment is looked up by its layout id and cast directly, so the
                        // layout must declare a Nexa2000SystemStatusFragment under this id.
                        Nexa2000SystemStatusFragment fragment = (Nexa2000SystemStatusFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_nexa2000_system_status);
                        fragment.refresh();
                    }else{
                        // The plant is not a Nexa2000 system, so it is announced through
                        // JumpToPlantInfoMonitor with its id and this screen closes.
                        JumpToPlantInfoMonitor.notifyJumpToPlantInfo(plantId);
                        finish();
                    }
                }
            }
        });
        // Both view models get the serial number before the first refresh, and the observer above
        // is already registered, so the first result is handled.
        balconyViewModel.setDeviceSn(deviceSn);
        nexa2000InfoViewModel.setDeviceSn(deviceSn);
        Mydialog.Show(this);
        refresh();
        initMonitor();
    }


    private void initMonitor() {
        // Both watchers are bound to this activity's lifecycle, and each success event re-runs the
        // system check, which in turn refreshes the status fragment.
        DeleteNexa2000SuccessMonitor.watch(getLifecycle(), new DeleteNexa2000SuccessMonitor.DeleteNexa2000SuccessCallback() {
            @Override
            public void deleteNexa2000Success() {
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
     * Only the plant-type check is issued here; the status fragment reloads later, from the
     * observer, once the check succeeds.
     */
    private void refresh(){
        balconyViewModel.getIsBalconySystem(plantId);
    }

    @Override
    public void initStatusBar() {
        View view = findViewById(R.id.status_bar_view);
        ImmersionBar.with(this).keyboardEnable(true).statusBarView(view).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(plantName);
        srl_refresh = findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.headerView);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        // Pull-to-refresh also requests the alarm hint for the device, and the spinner is hidden
        // after a fixed 1000 ms whether or not the requests have finished.
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                nexa2000InfoViewModel.getIsShowAlarmHint(deviceSn);
                autoFinishRefresh(1000);
            }
        });
    }

    private void autoFinishRefresh(int delay_millis) {
        srl_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl_refresh.setRefreshing(false);
            }
        },delay_millis);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_right) {
            Nexa2000SettingActivity.start(this, deviceSn);
        }
    }

    /**
     * While Constant.isOss2Server is true, back clears the flag and logs out of that server
     * instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if(Constant.isOss2Server){
            Constant.isOss2Server = false;
            LogoutUtil.oss2ServerLogout(this);
        }else {
            super.onBackPressed();
        }
    }
}
