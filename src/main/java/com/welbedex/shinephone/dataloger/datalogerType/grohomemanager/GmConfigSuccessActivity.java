/*
 * Confirms that datalogger configuration succeeded and offers to add a device or leave. The data
 * for the next step comes from the shared configuration bean and the serial and isLan flag passed
 * in. With isLan true, adding a device starts a BLE scan, using one of two scan entry points
 * picked by the type number. Otherwise it opens the connection-method screen. Every back path
 * calls finishAll, which posts an event, clears the tracked configuration activities and
 * disconnects the BLE client.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.databinding.ActivityGmConfigSuccessBinding;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.view.CustomViewShape;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 配置成功界面
 */
public class GmConfigSuccessActivity extends BaseActivity {

    /**
     * Read once in onCreate and used only to set the success title. The add-device click reads the
     * bean again when it runs.
     */
    private DatalogConfigBean configBean;
    private ActivityGmConfigSuccessBinding binding;
    private String sn;
    /**
     * Passed on from the launch intent. It decides whether adding a device starts a BLE scan or
     * opens the connection-method screen.
     */
    private boolean isLan = false;

    public static void startActivity(Activity activity, String sn, boolean isLan){
        Intent intent = new Intent(activity, GmConfigSuccessActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("isLan", isLan);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLan = getIntent().getBooleanExtra("isLan", false);
        sn = getIntent().getStringExtra("sn");
        binding = ActivityGmConfigSuccessBinding.inflate(getLayoutInflater());
        // The bean is fetched before initViews because the title logic there reads its type
        // number.
        configBean = ConfigValues.getInstance().getConfigBean();
        setContentView(binding.getRoot());
        initViews();
        // Added to the shared activity list by weak reference, so ConfigUtils.clearActivity in
        // finishAll can close it together with the rest of the flow.
        ConfigUtils.configList.add(new WeakReference<>(this));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishAll();
            }
        });
    }

    private void initViews() {

        binding.btnBack.setOnClickListener(v -> finishAll());
        binding.headerView.tvTitle.setText(R.string.config_datalog);
        binding.btnAddDevice.setBackground(new CustomViewShape(this)
                .setRadius(15)
                .setShape(GradientDrawable.RECTANGLE)
                .setColor(R.color.color_378FFA)
                .create());

        binding.btnBack.setBackground(new CustomViewShape(this)
                .setRadius(15)
                .setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.color_378FFA)
                .create());

        // Unlike the connection-method screen, the header back arrow here also ends the whole
        // flow, not just this screen.
        binding.headerView.ivBack.setOnClickListener(v -> finishAll());
        binding.btnAddDevice.setOnClickListener(v -> {
            if (isLan){//蓝牙

                DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
                // Type number 78 uses the scan overload that takes the full set of configuration
                // fields plus this serial. Other types use the overload that takes the bean's own
                // serial number and the GroHome manager add-sub action. Both pass 2 and 3 as their
                // last two arguments.
                if (String.valueOf(78).equals(configBean.getTypeNumber())) {
                    BleScanActivity.start(this,
                            configBean.getIsNewDatalog(),
                            configBean.getPlantId(),
                            configBean.getUserId(),
                            configBean.getIsHave(),
                            configBean.getServerId(),
                            configBean.getWifiTypeName(),
                            configBean.getTypeNumber(),
                            sn,
                            configBean.getConfigType(),
                            configBean.getAction(),
                            2,
                            3);
                } else {
                    BleScanActivity.start(this,
                            configBean.getSerialNumber(),
                            configBean.getTypeNumber(),
                            BleScanActivity.BleScanAction.ACTION_GROHOME_MANAGER_ADDSUB,
                            configBean.getPlantId(),
                            configBean.getServerId(),
                            configBean.getAction(),
                            2,
                            3);
                }

            }else {
                // The non-BLE path hands on the same serial and isLan, which is false here.
                GmAddDeviceActivity.startActivity(this, sn, isLan);
            }
        });

        String typeNumber = configBean.getTypeNumber();
        // Type 78 swaps in a different success message. Other types keep the title from the
        // layout.
        if(String.valueOf(78).equals(typeNumber)) {
            binding.tvSuccessTitle.setText(R.string.collector_add_success);
        }

    }

    /**
     * Same order as the connection-method screen: post the event, finish, clear the tracked
     * activities, then disconnect the BLE client.
     */
    private void finishAll(){
        EventBus.getDefault().post(new DatalogerOpera());
        finish();
        ConfigUtils.clearActivity();
        //断开连接蓝牙
        BleClient2.getInstance().disConnet();

    }
}
