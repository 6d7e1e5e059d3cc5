/*
 * Shows the screen that follows a successful meter configuration and decides what its buttons do.
 * initData reads the device serial and type from the launch intent. initView and onClick both ask
 * needToJumpToWorkMode whether a work-mode step comes next. That check reads deviceType, so it
 * gives the intended answer in initView only if initData has already filled the field. When the
 * step applies, the main button routes by device type and then finishes the screen; otherwise it
 * just finishes.
 */
package com.welbedex.shinephone.server.balcony.meter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000SettingActivity;
import com.welbedex.shinephone.server.balcony.aura5000.monitor.Aura5000ConfigMeterJumpToWorkModeMonitor;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000WorkModeActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000WorkModeActivity;
import com.welbedex.shinephone.server.balcony.veta2000.monitor.Veta2000ConfigMeterJumpToWorkModeMonitor;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 配置电表成功页面
 */
public class ConfigMeterSuccessActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Intent extra keys shared by start and initData; the two must use the same strings or the
     * extras read back as defaults.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_DEVICE_TYPE = "key_device_type";

    private TextView tv_try_it_now;
    private TextView tv_talk_to_you_later;

    private String deviceSn;
    private int deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_meter_success;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_try_it_now = findViewById(R.id.tv_try_it_now);
        tv_talk_to_you_later = findViewById(R.id.tv_talk_to_you_later);
        // Rounded blue background with a corner size of 12.
        tv_try_it_now.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));
        tv_talk_to_you_later.setOnClickListener(this);
        tv_try_it_now.setOnClickListener(this);
        setTitleText(getString(R.string.config_meter));
        // With the work-mode step, both buttons show and the main one reads as "go"; without it,
        // the secondary button is hidden but still takes up its layout space.
        if (needToJumpToWorkMode()) {
            tv_talk_to_you_later.setVisibility(View.VISIBLE);
            tv_try_it_now.setText(R.string.gui_come);
        } else {
            tv_talk_to_you_later.setVisibility(View.INVISIBLE);
            tv_try_it_now.setText(R.string.complete);
        }
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // A missing type defaults to 0, so such a launch follows the type 0 route to the Noah2000
        // work-mode screen.
        deviceType = getIntent().getIntExtra(KEY_DEVICE_TYPE, 0);
    }

    /**
     * Static launcher that packs the serial and type under the keys initData reads back.
     */
    public static void start(Context context, String deviceSn, int deviceType) {
        Intent intent = new Intent(context, ConfigMeterSuccessActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_DEVICE_TYPE, deviceType);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_talk_to_you_later) {
            finish();
        } else if (v == tv_try_it_now) {
            // The rule is checked again on click so the routing matches the labels chosen in
            // initView.
            if (needToJumpToWorkMode()) {
                // Types 0 and 1 open a work-mode screen directly, while types 2 and 3 only send a
                // static notification. Any other type starts nothing and falls through to finish.
                if(deviceType == 0) {
                    Noah2000WorkModeActivity.start(this, deviceSn);
                } else if(deviceType == 1) {
                    Nexa2000WorkModeActivity.start(this, deviceSn);
                } else if (deviceType == 2) {
                    Aura5000ConfigMeterJumpToWorkModeMonitor.notifyAura5000ConfigMeterJumpToWorkMode();
                } else if (deviceType == 3) {
                    Veta2000ConfigMeterJumpToWorkModeMonitor.notifyVeta2000ConfigMeterJumpToWorkMode();
                }
            }
            // Runs on every main-button click, so this screen always closes, whether or not the
            // step applies.
            finish();
        }
    }

    /**
     * False only for type 2 while the static isSlave flag is set. For example, type 2 with isSlave
     * false, or type 0 with any flag value, returns true.
     */
    private boolean needToJumpToWorkMode() {
        // Aura5000 从机不需要跳转到工作模式
        return !(deviceType == 2 && Aura5000SettingActivity.isSlave);
    }
}
