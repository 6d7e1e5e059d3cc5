/*
 * Shows one GroPlug, chosen by the serial number passed to start, and lets the user flip its
 * switch. initData wires two GroplugViewModel results. The info result fills groplugInfo and
 * redraws the screen, and the set-parameter result handles the on/off answer. refresh shows the
 * progress dialog and requests the info; each result hides the dialog again. A switch tap changes
 * the local state and the screen at once, then sends the new state, and a failed set reverts it. A
 * deletion closes the screen, and a success reported through BalconySetSuccessMonitor reloads it.
 */
package com.welbedex.shinephone.server.balcony.plug.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.plug.bean.GroplugInfo;
import com.welbedex.shinephone.server.balcony.plug.monitor.DeleteGroplugSuccessMonitor;
import com.welbedex.shinephone.server.balcony.plug.viewmodel.GroplugViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;

/**
 * A GroPlug: its state and live values, its timers, the switch, and the way to its statistics,
 * PV linkage and settings.
 */
public class GroplugInfoActivity extends BaseBalconyActivity implements View.OnClickListener {
    /**
     * start and initData must use this same extra key, or deviceSn arrives as null.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    /**
     * This parameter type is sent with a switch tap and checked in the set result, so results for
     * other parameter types are ignored here.
     */
    private static final String PARAMS_TYPE_ON_OFF = "onoff";
    private String deviceSn;
    private GroplugViewModel groplugViewModel;
    /**
     * Null until the first successful info load. onClick checks it before flipping, and refreshUi
     * runs only after it is set.
     */
    private GroplugInfo groplugInfo;
    private TextView tv_status;
    private TextView tv_switch;
    private TextView tv_current;
    private TextView tv_voltage;
    private TextView tv_power;
    private TextView tv_consumption_day;
    private TextView tv_timers;

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, GroplugInfoActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groplug_info;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        groplugViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GroplugViewModel.class);
        // result.second holds the error message, and null means success with result.first as the
        // info. On failure the old info and the old screen stay as they were.
        groplugViewModel.getGroplugInfoLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            if (result.second == null) {
                groplugInfo = result.first;
                refreshUi();
            } else {
                T.toast(result.second);
            }
        });
        groplugViewModel.getSetParamLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            if (!PARAMS_TYPE_ON_OFF.equals(result.first)) {
                return;
            }
            if (result.second == null) {
                // The plug's live values change with the switch: read them again.
                T.toast(R.string.successfully_set);
                refresh();
                return;
            }
            // The set failed, so the state is flipped back, because onClick flipped it before
            // sending. For example, on → tap → off, "0" is sent, the set fails, and the state is
            // on again.
            groplugInfo.switchPowerStatus();
            T.toast(result.second);
            refreshUi();
        });
        // Once the plug is deleted there is nothing left to show, so the screen closes. A change
        // saved on another screen reloads the data instead.
        DeleteGroplugSuccessMonitor.watch(getLifecycle(), this::finish);
        BalconySetSuccessMonitor.watch(getLifecycle(), this::refresh);
        // This first load fills groplugInfo. Until it succeeds, refreshUi is not called and taps
        // on the switch do nothing.
        refresh();
    }

    private void refresh() {
        Mydialog.Show(this);
        groplugViewModel.getGroplugInfo(deviceSn);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_status = findViewById(R.id.tv_status);
        tv_switch = findViewById(R.id.tv_switch);
        tv_current = findViewById(R.id.tv_current);
        tv_voltage = findViewById(R.id.tv_voltage);
        tv_power = findViewById(R.id.tv_power);
        tv_consumption_day = findViewById(R.id.tv_consumption_day);
        tv_timers = findViewById(R.id.tv_timers);
        tv_switch.setOnClickListener(this);
        findViewById(R.id.tv_statistics).setOnClickListener(this);
        findViewById(R.id.tv_pv_linkage).setOnClickListener(this);
        findViewById(R.id.tv_setting).setOnClickListener(this);
    }

    private void refreshUi() {
        setTitleText(groplugInfo.getNickName());
        // The status line stays empty unless the plug reports a fault.
        tv_status.setText(groplugInfo.isFault() ? getString(R.string.m121故障) : "");
        tv_switch.setText(groplugInfo.isPowerOn() ? R.string.all_open : R.string.all_close);
        tv_current.setText(getString(R.string.m216当前电流_ios) + ": " + groplugInfo.getCurrent() + "A");
        tv_voltage.setText(getString(R.string.m217当前电压_ios) + ": " + groplugInfo.getVoltage() + "V");
        tv_power.setText(getString(R.string.m320功率_ios) + ": " + groplugInfo.getPower() + "W");
        tv_consumption_day.setText(getString(R.string.groplug_today_consumption) + ": " + groplugInfo.getConsumptionDay() + "kWh");
        // The timer text starts with its label and adds one line per timer, time then info. Two
        // timers give three lines, and no timers give just the label.
        StringBuilder timers = new StringBuilder(getString(R.string.m178定时));
        for (GroplugInfo.Timer timer : groplugInfo.getTimerList()) {
            timers.append('\n').append(timer.getTimeText()).append(" ").append(timer.getTimeInfoText());
        }
        tv_timers.setText(timers);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_switch) {
            if (groplugInfo == null) {
                return;
            }
            // The state is flipped and redrawn before the request so the switch responds at once.
            // isPowerOn after the flip gives the value sent: "1" for on, "0" for off.
            groplugInfo.switchPowerStatus();
            refreshUi();
            Mydialog.Show(this);
            groplugViewModel.setGroplugParam(deviceSn, PARAMS_TYPE_ON_OFF, groplugInfo.isPowerOn() ? "1" : "0");
        } else if (id == R.id.tv_statistics) {
            GroplugStatisticsActivity.start(this, deviceSn);
        } else if (id == R.id.tv_pv_linkage) {
            GroplugPvLinkageActivity.start(this, deviceSn);
        } else if (id == R.id.tv_setting) {
            GroplugSettingActivity.start(this, deviceSn);
        }
    }
}
