/*
 * Lets the user pick how a sub-device connects to the datalogger being configured, via an RF
 * option or an RS485 option. The chosen option and the configured device type decide which
 * advanced-settings screen opens and with which mode values. The device type comes from the shared
 * configuration bean. The screen adds itself to the shared configuration activity list. System
 * back and the bottom back button end the whole flow by posting an event, clearing that list and
 * disconnecting the BLE client.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.databinding.ActivityGmaddDeviceBinding;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance.GrohomeManagerXcAdvanceActivity;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.server.activity.wilanx2.WilanX2AdvanceActivity;
import com.welbedex.shinephone.view.CustomViewShape;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 选择连接方式
 */
public class GmAddDeviceActivity extends BaseActivity {

    private ActivityGmaddDeviceBinding binding;
    /**
     * Set from the launch intent. It decides which advance mode the advanced-settings screen is
     * opened with.
     */
    private boolean isLan = false;
    private String sn;
    /**
     * Type number parsed from the shared configuration bean. It picks the RF target, whether RS485
     * does anything, and whether the RS485 option is shown.
     */
    private int deviceType;

    public static void startActivity(Activity activity, String sn, boolean isLan){
        Intent intent = new Intent(activity, GmAddDeviceActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("isLan", isLan);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sn = getIntent().getStringExtra("sn");
        isLan = getIntent().getBooleanExtra("isLan", false);
        binding = ActivityGmaddDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
            // A missing or non-numeric type number makes parseInt throw. The catch rethrows it as
            // a RuntimeException, so the screen fails in onCreate instead of running with type 0.
            deviceType = Integer.parseInt(configBean.getTypeNumber());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        initViews();
        // The weak reference lets the shared list track this screen without keeping it alive after
        // it finishes.
        ConfigUtils.configList.add(new WeakReference<>(this));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // System back ends the whole configuration flow, unlike the header back arrow,
                // which only closes this screen.
                finishAll();
            }
        });
    }

    private void initViews() {
        binding.headerView.tvTitle.setText(getString(R.string.selec_the_connection_method));
        binding.headerView.ivBack.setOnClickListener(v -> finish());
        binding.btnBack.setOnClickListener(v -> finishAll());


        binding.llRf.setBackground(new CustomViewShape(this)
                .setColor(R.color.white_background)
                .setRadius(10)
                .create());
        binding.llRs485.setBackground(new CustomViewShape(this)
                .setColor(R.color.white_background)
                .setRadius(10)
                .create());
        binding.btnBack.setBackground(new CustomViewShape(this)
                .setRadius(15)
                .setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.color_378FFA)
                .create());



        //选择连接方式
        binding.llRf
                .setOnClickListener(v -> {
                    // Type 78 always uses the XC advanced screen in direct mode. Other types
                    // choose direct or GM config mode from isLan. All RF paths pass 4.
                    if(deviceType == 78) {
                        GrohomeManagerXcAdvanceActivity.start(this, sn, WilanX2AdvanceActivity.DIRECT_ADVANCE, 4);
                    } else {
                        if (isLan) {
                            GrohomeManagerAdvanceActivity.start(this, sn, WilanX2AdvanceActivity.DIRECT_ADVANCE, 4);
                        } else {
                            GrohomeManagerAdvanceActivity.start(this, sn, BaseConfigResource.GM_CONFIG_ADVANCE, 4);
                        }
                    }
                });
        binding.llRs485.setOnClickListener(v -> {
            // Only type 43 reacts to the RS485 option, passing 3. For every other type the click
            // does nothing.
            if(deviceType == 43) {
                if (isLan) {
                    GrohomeManagerAdvanceActivity.start(this, sn, WilanX2AdvanceActivity.DIRECT_ADVANCE, 3);
                } else {
                    GrohomeManagerAdvanceActivity.start(this, sn, BaseConfigResource.GM_CONFIG_ADVANCE, 3);
                }
            }
        });
        // Type 78 has no RS485 path, so that option is hidden.
        if(deviceType == 78) {
            binding.llRs485.setVisibility(View.GONE);
        }

    }

    /**
     * The event is posted before this screen and the tracked activities are closed, and the BLE
     * client is disconnected last.
     */
    private void finishAll(){
        EventBus.getDefault().post(new DatalogerOpera());
        finish();
        ConfigUtils.clearActivity();
        //断开连接蓝牙
        BleClient2.getInstance().disConnet();
    }
}
