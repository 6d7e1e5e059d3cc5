/*
 * Shows one PID device: its title and header, a run-status label, a time and chart-type selector,
 * a line chart and a row of control entries. onCreate binds views, builds the selector and chart
 * fragments, and seeds a PidViewModel with the serial and the selector's initial date and chart
 * type. It then observes two LiveData streams and starts both loads. Each stream delivers a Pair
 * whose second element is null on success and marks an error otherwise. Pull-to-refresh reloads
 * both streams, a selector change reloads only the chart, and EventBus messages close the screen
 * on deletion or reload info after a rename.
 */
package com.welbedex.shinephone.server.activity.pid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.pid.control.DeviceSettingParams;
import com.welbedex.shinephone.server.activity.pid.model.PidInfoModel;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.pid.TimeTypeWithChartTypes;
import com.welbedex.shinephone.server.bean.pid.chart.ChartListDataModel;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.server.bean.pid.chart.ChartType;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PidDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra carrying the device serial; initData reads it once into the view model.
     */
    public static final String KEY_SN = "key_sn";

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tv_real_data)
    TextView tvRealData;
    @BindView(R.id.srf_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_pid_run_status)
    TextView tvPidRunStatus;

    private PidViewModel pidViewModel;
    private TimeSelectFragment timeSelectFragment;

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, PidDetailActivity.class);
        intent.putExtra(KEY_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pid_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        setListener();
        // Registered only after initData, so the event handlers always find pidViewModel set. It
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // Must run first, because the view model is seeded just below from timeSelectFragment's
        // initial date and chart type.
        initFragment();
        // With this activity as the owner, the same PidViewModel instance is returned across
        // configuration changes.
        pidViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PidViewModel.class);
        pidViewModel.setDeviceSn(getIntent().getStringExtra(KEY_SN));
        pidViewModel.setSelectDate(timeSelectFragment.getSelectDate());
        pidViewModel.setSelectChartType(timeSelectFragment.getSelectChartType());
        pidViewModel.getPidInfoLiveData().observe(this, new Observer<Pair<PidInfoModel, String>>() {
            @Override
            public void onChanged(Pair<PidInfoModel, String> pidInfoModelStringPair) {
                // The error text in second is never shown; every failure gets the same generic
                // toast.
                if (pidInfoModelStringPair.second == null) {
                    showPidInfo(pidInfoModelStringPair.first);
                } else {
                    toast(getString(R.string.geographydata_obtain_no));
                }
                // The spinner stops only when the info result arrives, whether it succeeded or
                // failed. The chart result does not touch it.
                mSwipeRefresh.setRefreshing(false);
            }
        });
        pidViewModel.getPidChartDataModelLiveData().observe(this, new Observer<Pair<ChartListDataModel, String>>() {
            @Override
            public void onChanged(Pair<ChartListDataModel, String> chartListDataModelListStringPair) {
                if (chartListDataModelListStringPair.second == null) {
                    // The unit is read from the view model when the result is delivered, not taken
                    // from the result itself.
                    showChart(chartListDataModelListStringPair.first, pidViewModel.getSelectChartType().unit, "");
                } else {
                    toast(getString(R.string.geographydata_obtain_no));
                }
            }
        });
        // Both observers are attached before the first loads are requested.
        refresh();
    }

    private void showPidInfo(PidInfoModel pidInfoModel) {
        tvTitle.setText(pidInfoModel.getDeviceAlias());
        showDeviceDetailHead(pidInfoModel);
        // The status value supplies both the label resource and the colour resource.
        tvPidRunStatus.setText(pidInfoModel.getDeviceStatus().statusTextResId);
        tvPidRunStatus.setTextColor(getResources().getColor(pidInfoModel.getDeviceStatus().colorResId));
        // Handing these parameters over enables the control fragment, which ignores clicks until
        // it has them.
        DeviceSettingParams deviceSettingParams = new DeviceSettingParams();
        deviceSettingParams.setDeviceSn(pidInfoModel.getDeviceSn());
        deviceSettingParams.setDeviceType("PIDBox");
        deviceSettingParams.setDeviceAlias(pidInfoModel.getDeviceAlias());
        setDeviceSettingParams(deviceSettingParams);
    }

    private void showDeviceDetailHead(PidInfoModel pidInfoModel) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_head);
        // If the header slot holds no DeviceDetailHeadFragment, the header is left unfilled.
        if (fragment instanceof DeviceDetailHeadFragment) {
            ((DeviceDetailHeadFragment) fragment).setData(pidInfoModel.getDeviceSn(), pidInfoModel.getDeviceModel(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击头部所有参数
                    PidAllParamsActivity.start(PidDetailActivity.this, pidInfoModel);
                }
            });
        }
    }

    private void refresh() {
        pidViewModel.getPidInfo();
        pidViewModel.getPidChartData();
    }

    private void initView() {
        tvRealData.setText(getString(R.string.m实时) + " " + getString(R.string.inverter_data));
    }

    private void initFragment() {
        // Each entry pairs a display label with a data key and a unit. The unit is what the
        // initial chart and showChart receive.
        ChartType[] chartTypes = {
                new ChartType(getString(R.string.pid_theory_voltage), "pidTheoryVol", "V"),
                new ChartType(getString(R.string.pid_actual_output_voltage), "pidRealVol", "V"),
                new ChartType(getString(R.string.pid_actual_output_current), "pidRealCurr", "mA"),
                new ChartType(getString(R.string.ac_ground_impedance), "pidAcImpedance", "kΩ")
        };
        // A new selection reloads only the chart; device info is left as it is.
        timeSelectFragment = TimeSelectFragment.newInstance(new TimeTypeWithChartTypes(ChartTimeType.HOUR, chartTypes), new TimeSelectFragment.OnSelectListener() {
            @Override
            public void onSelect(ChartTimeType selectTimeType, Date selectDate, ChartType selectChartType) {
                pidViewModel.setSelectDate(selectDate);
                pidViewModel.setSelectChartType(selectChartType);
                pidViewModel.getPidChartData();
            }
        });
        // The chart starts with null data and the unit of the selector's initial chart type.
        // commitAllowingStateLoss lets the transaction proceed even after the state has been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_time_select, timeSelectFragment)
                .replace(R.id.fragment_chart, LineChartFragment.newInstance(null, timeSelectFragment.getSelectChartType().unit, ""))
                .commitAllowingStateLoss();
    }

    private void showChart(ChartListDataModel chartListDataModelList, String chartType, String chartNameType) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_chart);
        if (fragment instanceof IChartRefreshListener) {
            ((IChartRefreshListener) fragment).refresh(chartListDataModelList, chartType, chartNameType);
        }
    }

    private void setDeviceSettingParams(DeviceSettingParams deviceSettingParams) {
        // The cast requires fragment_setting to hold a PidDetailControlFragment. A different
        // fragment there throws ClassCastException, and an empty slot throws NullPointerException
        // on the next line.
        PidDetailControlFragment fragment = (PidDetailControlFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_setting);
        fragment.setDeviceSettingParams(deviceSettingParams);
    }

    private void setListener() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivLeft) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDevice(DeleteDiviceMsg deleteDiviceMsg) {
        // Closes the screen only when the deleted device is the one shown.
        if (deleteDiviceMsg.getDeviceId().equals(pidViewModel.getDeviceSn())) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDevice(DeviceEditNameSucessMsg deviceEditNameSucessMsg) {
        // Shares its name with the handler above and is told apart by parameter type. A rename
        // reloads info so that the title shows the new alias.
        pidViewModel.getPidInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
