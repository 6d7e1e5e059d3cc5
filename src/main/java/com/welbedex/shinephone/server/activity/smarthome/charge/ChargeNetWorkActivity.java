/*
 * Lets the user choose how a charger, named by the "chargeId" extra, is put on a network:
 * Bluetooth, Wi-Fi or cable, or skip the step. Each option button shows a loading dialog, stores
 * the choice in action and asks ConfigViewModel for configuration parameters. Two LiveData
 * observers carry the flow onward: the first stores the returned NoConfigBean or logs in, then
 * requests AP-mode data; the second opens the screen for the stored choice. The Bluetooth path
 * also needs permission and an enabled adapter, and returns through onActivityResult when the
 * adapter had to be switched on.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bluetooth.BluetoothUtils;
import com.welbedex.shinephone.databinding.ActivityChargeNetworkBinding;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.charge.viewmodel.ConfigViewModel;
import com.welbedex.shinephone.server.activity.smarthome.ChargeApHostConnetActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.ChargeConfigBaseActivity;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomViewShape;

/**
 * 设备配网界面
 */
public class ChargeNetWorkActivity extends ChargeConfigBaseActivity {

    private ActivityChargeNetworkBinding binding;
    private ConfigViewModel configViewModel;
    /**
     * Set in initLiseners and read later in toconfig when the view model answers, so it must be
     * assigned before getNoConfigParams is called; toconfig treats 0 as Bluetooth, 1 as Wi-Fi and
     * any other value as cable.
     */
    private int action;//0 蓝牙 1 wifi 2 有线
    private String devId;

    /**
     * Callers pass the charger id here; it travels under the "chargeId" key that onCreate reads
     * back into devId.
     */
    public static void start(Context context,String devId){
        Intent intent = new Intent(context,ChargeNetWorkActivity.class);
        intent.putExtra("chargeId",devId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory builds ConfigViewModel through its no-argument constructor, and the
        // instance is kept in this activity's ViewModelStore across configuration changes.
        configViewModel = new ViewModelProvider(this,new ViewModelProvider.NewInstanceFactory()).get(ConfigViewModel.class);
        devId = getIntent().getStringExtra("chargeId");
        binding = ActivityChargeNetworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle();
        initViews();
        initViewModel();
        initLiseners();
    }

    private void initViewModel() {
        // Pair.first is a result code: 0 stores the NoConfigBean in SmartHomeConstant for later
        // screens, and 501 starts a charger login; for any other code, and for a null pair,
        // nothing is stored.
        configViewModel.getShowSafetyDialogLiveData().observe(this, new Observer<Pair<Integer, NoConfigBean>>() {
            @Override
            public void onChanged(Pair<Integer, NoConfigBean> integerNoConfigBeanPair) {
                if(null != integerNoConfigBeanPair){
                    if(integerNoConfigBeanPair.first == 0){
                        NoConfigBean noConfigBean = integerNoConfigBeanPair.second;
                        SmartHomeConstant.setNoConfigBean(noConfigBean);
                    } else if(integerNoConfigBeanPair.first == 501){
                        //登录下
                        SmartHomeUtil.loginCharge(ChargeNetWorkActivity.this);
                    }
                }
                // Runs after every emission, whatever the code was, so an AP-mode request for
                // devId always follows a parameters result; the language is passed as a string.
                configViewModel.requestApmode(devId,getLanguage() + "");
            }
        });
        //获取蓝牙或者ap配网信息成功
        configViewModel.getApLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean is not inspected, so every emission leads into toconfig, which
                // branches on the action saved at click time.
                toconfig();
            }
        });
    }

    private void toconfig(){
        if(action == 0){
            // Bluetooth needs the BLE permission first; if it is refused, nothing further happens
            // and the user stays on this screen.
            RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), granted -> {
                if (granted) {
                    if(!BluetoothUtils.isBluetoothOpen()){
                        // Request code 1 is the code that onActivityResult checks, so the BLE
                        // config screen opens only after the user agrees to enable Bluetooth.
                        BluetoothUtils.openBluetooth(ChargeNetWorkActivity.this,1);
                    }else {
                        ChargeBleConfigActivity.start(ChargeNetWorkActivity.this,devId);
                    }
                }
            });
        }else if(action == 1){
            //wifi
            ChargingBean.DataBean dataBean = new ChargingBean.DataBean();
            // Only the charge id is set before the bean is serialised into the "chargepile" extra.
            dataBean.setChargeId(devId);
            String json = new Gson().toJson(dataBean);
            Intent intent = new Intent(this,ChargeApHostConnetActivity.class);
            intent.putExtra("chargepile",json);
            // Wi-Fi and cable both open ChargeApHostConnetActivity, told apart by the "action"
            // extra: 2 for Wi-Fi here and 3 for cable below, not this class's own values 1 and 2.
            intent.putExtra("action",2);
            jumpTo(intent,false);
        }else {
            //有线配网
            ChargingBean.DataBean dataBean = new ChargingBean.DataBean();
            dataBean.setChargeId(devId);
            String json = new Gson().toJson(dataBean);
            Intent intent = new Intent(this,ChargeApHostConnetActivity.class);
            intent.putExtra("chargepile",json);
            intent.putExtra("action",3);
            jumpTo(intent,false);
        }
    }

    private void initTitle() {
        initToobar(binding.headerView.toolbar);
        binding.headerView.tvTitle.setText(R.string.m298设备配网);
    }

    private void initViews() {
        // One drawable instance, with corner radius 100 and the iphone_background colour, becomes
        // the background of all three option rows.
        GradientDrawable gradientDrawable = new CustomViewShape(this)
                .setColor(R.color.iphone_background)
                .setShape(GradientDrawable.RECTANGLE)
                .setRadius(100)
                .create();
        binding.llBluetooth.setBackground(gradientDrawable);
        binding.llWifi.setBackground(gradientDrawable);
        binding.llCable.setBackground(gradientDrawable);
    }

    private void initLiseners() {
        binding.llBluetooth.setOnClickListener(v -> {
            Mydialog.Show(ChargeNetWorkActivity.this);
            action = 0;
            // Each option follows the same order of dialog, then action, then request; the request
            // starts the observer chain that ends in toconfig.
            configViewModel.getNoConfigParams(getLanguage() +"");
        });

        binding.llWifi.setOnClickListener(v -> {
            Mydialog.Show(ChargeNetWorkActivity.this);
            action = 1;
            configViewModel.getNoConfigParams(getLanguage() + "");
        });

        binding.llCable.setOnClickListener(v -> {
            Mydialog.Show(ChargeNetWorkActivity.this);
            action = 2;
            configViewModel.getNoConfigParams(getLanguage() + "");
        });
        // Skipping asks for confirmation first; OK opens ChargeActivity with the id under
        // "device_id", and the cancel handler is empty.
        binding.llSkip.setOnClickListener(v -> CircleDialogUtils.showCommentDialog(ChargeNetWorkActivity.this, getString(R.string.config_skip_title), getString(R.string.config_skip_content), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, view -> {
            Intent intent = new Intent(ChargeNetWorkActivity.this, ChargeActivity.class);
            intent.putExtra("device_id",devId);
            jumpTo(intent, true);
        }, view -> {

        }, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth enable request uses code 1; a declined request or any other result
        // leaves the screen as it is.
        if(requestCode == 1){
            if(resultCode == RESULT_OK){
                ChargeBleConfigActivity.start(this,devId);
            }
        }
    }
}
