/*
 * When a "serial_num" extra arrives, it builds a DatalogConfigBean from the intent, stores it in
 * ConfigValues for the later steps and starts a firmware version check for that serial number. The
 * screen then shows the stored bean's serial number and Wi-Fi type and wires the three mode
 * buttons. It adds itself to ConfigUtils.configList and registers on the EventBus, and it closes
 * on a DatalogConfigfinish event.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.ap.APConfig3ConnetActivity;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.databinding.ToobarTitleBinding;
import com.welbedex.shinephone.server.bean.WifiConfigBean;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.util.datalogupdata.DataLogUpdateCallback;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

/**
 * Step 2 of configuring a Wi-Fi datalogger (ShineWiFi-S/X): keeps the datalogger being configured
 * for the next steps (ConfigValues), offers a newer firmware to download for the hotspot upgrade,
 * and lets the user choose hotspot (AP) mode, standard mode or the methods for a dual-band router.
 */
public class DatalogStep2ModActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datalog_step2_mod);
        EventBus.getDefault().register(this);
        // Held through a WeakReference, so being in the list does not keep the activity alive
        // after it is destroyed.
        ConfigUtils.configList.add(new WeakReference<>(this));
        ToobarTitleBinding header = ToobarTitleBinding.bind(findViewById(R.id.headerView));
        header.tvTitle.setText(R.string.config_datalog);
        header.toolbar.setNavigationIcon(R.drawable.icon_return);
        header.toolbar.setNavigationOnClickListener(v -> finish());

        Intent intent = getIntent();
        String serialNum = intent.getStringExtra("serial_num");
        // Without a "serial_num" extra, as when Retry on DatalogAPConfigErrorActivity opens this
        // screen, the bean already in ConfigValues is reused unchanged and no version check
        // starts.
        if (!TextUtils.isEmpty(serialNum)) {
            DatalogConfigBean bean = new DatalogConfigBean();
            bean.setSerialNumber(serialNum);
            bean.setWifiTypeName(intent.getStringExtra("wifiName"));
            bean.setTypeNumber(intent.getStringExtra("wifiType"));
            bean.setPlantId(intent.getStringExtra("plantId"));
            bean.setUserId(intent.getStringExtra("userId"));
            bean.setIsHave(intent.getStringExtra("isHave"));
            bean.setServerId(intent.getStringExtra("serverId"));
            bean.setConfigType(intent.getStringExtra("datalog_config_type"));
            bean.setAction(intent.getStringExtra("config_action"));
            bean.setIsNewDatalog(intent.getStringExtra("datalog_is_new"));
            ConfigValues.getInstance().setConfigBean(bean);
            // The version check runs only for a newly received serial number, and
            // DataLogUpdateCallback handles its result.
            DatalogUpdataUtils.checkUpdata(this, serialNum).checkNewVersion(new DataLogUpdateCallback());
        }
        // Read back from ConfigValues so the fresh-start path and the reuse path both show the
        // same stored bean.
        DatalogConfigBean bean = ConfigValues.getInstance().getConfigBean();
        ((TextView) findViewById(R.id.tv_serialnum_value)).setText(bean.getSerialNumber());
        ((TextView) findViewById(R.id.tv_wifi_name)).setText(bean.getWifiTypeName());
        // No extras are passed to the AP-mode or standard-mode screens.
        findViewById(R.id.btn_ap_mode).setOnClickListener(v -> APConfig3ConnetActivity.start(this));
        findViewById(R.id.btn_standard_mode).setOnClickListener(v ->
                startActivity(new Intent(this, DatalogStep3StandardConfigWifiActivity.class)));
        findViewById(R.id.btn_dual_band_mode).setOnClickListener(v -> {
            // The dual-band path copies the serial number, Wi-Fi type name and type number into a
            // WifiConfigBean. It posts the bean as a sticky event, which EventBus keeps, so
            // DatalogConfig5GToolActivity can still receive it after subscribing later.
            WifiConfigBean config = new WifiConfigBean();
            config.setSerialNumber(bean.getSerialNumber());
            config.setWifiTypeName(bean.getWifiTypeName());
            config.setTypeNumber(bean.getTypeNumber());
            EventBus.getDefault().postSticky(config);
            startActivity(new Intent(this, DatalogConfig5GToolActivity.class));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfigFinish(DatalogConfigfinish msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here ends the subscription that onCreate started, so no further finish
        // events are delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
