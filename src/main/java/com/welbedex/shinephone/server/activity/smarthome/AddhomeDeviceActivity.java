/*
 * Presents a menu of device kinds (socket, charging pile, Gro, balcony photovoltaic, Shelly) and
 * sends each tap into that device's setup flow. onCreate binds the views and reads plantId and
 * plantName from the launching Intent into an instance field and two static fields. It then styles
 * the tiles and registers with EventBus and two lifecycle monitors. Those listeners finish the
 * page when a secret key is sent, a Gro device is added, a charger config succeeds or a device
 * message of type 2 arrives. The charging tile may first ask for a password that a server POST
 * checks. A Bluetooth-permission, Bluetooth-enable and location-service chain ends in the balcony
 * type screen.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welbedex.local.ConnectUtils;
import com.welbedex.power.add.AddInfinityDeviceActivity;
import com.welbedex.power.add.monitor.AddInfinitySuccessMonitor;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.ChargeConfigBaseActivity;
import com.welbedex.shinephone.server.activity.smarthome.shelly.ShellyWelcomeActivity;
import com.welbedex.shinephone.server.balcony.activity.ConnectBalconyTypeActivity;
import com.welbedex.shinephone.server.balcony.manager.BalconyAddDeviceSource;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.server.balcony.plug.activity.ConnectGroplugStep1Activity;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.smarthome.CharConfigSuccessMsg;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加设备
 */
public class AddhomeDeviceActivity extends ChargeConfigBaseActivity implements View.OnClickListener {
    /**
     * Public and static, so other classes can read the plant id and name after this page is gone.
     * Each onCreate overwrites them through initIntent, and they become null if the launching
     * Intent lacks the extra.
     */
    public static String fromPlantId = "";
    public static String fromPlantName = "";
    /**
     * Instance copy of the "plantId" extra. It may be null or empty, which markBalconyAddSource
     * treats as "no plant", and it is passed unchanged to AddInfinityDeviceActivity.
     */
    private String plantId = "";
    LinearLayout rlAddGro, ll_balcony_photovoltaic, ll_shelly;
    ConstraintLayout rootView;
    AutoFitTextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhome_device);
        findViewByIdReplace();

        initIntent();
        initHeader();
        iniViews();
        // Registration lets onEventDevList and onEventClose receive posts on the main thread. It
        // must stay paired with the unregister in onDestroy, because EventBus rejects a second
        // register of the same subscriber.
        EventBus.getDefault().register(this);
        initMonitor();
    }

    private void initMonitor() {
        // Each monitor gets this page's Lifecycle and a callback. The secret-key callback closes
        // the page only when its flag is true, while the Gro callback closes it unconditionally.
        SendSecretKeySuccessMonitor.watch(getLifecycle(), new SendSecretKeySuccessMonitor.SendSecretKeySuccessCallback() {
            @Override
            public void sendSecretKeySuccess(boolean isSendSecretKeySuccess) {
                if (isSendSecretKeySuccess) {
                    finish();
                }
            }
        });
        AddInfinitySuccessMonitor.watch(getLifecycle(), new AddInfinitySuccessMonitor.AddInfinitySuccessCallback() {
            @Override
            public void addInfinitySuccess() {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeviceAddOrDelMsg msg) {
        if (msg.getType() == 2) {
            //直接关闭当前页面
            finish();
        }
    }

    /**
     * The back arrow, socket and charging views are looked up only to attach the listener, so they
     * need no fields. All six clickable views route to onClick.
     */
    private void findViewByIdReplace() {
        rootView=findViewById(R.id.rootView);
        tvTitle=findViewById(R.id.tvTitle);
        rlAddGro = findViewById(R.id.rl_add_gro);
        ll_balcony_photovoltaic = findViewById(R.id.ll_balcony_photovoltaic);
        ll_shelly = findViewById(R.id.ll_shelly);
        findViewById(R.id.ivLeft).setOnClickListener(this);
        findViewById(R.id.ll_add_socket).setOnClickListener(this);
        findViewById(R.id.ll_add_charging).setOnClickListener(this);
        findViewById(R.id.rl_add_gro).setOnClickListener(this);
        findViewById(R.id.ll_balcony_photovoltaic).setOnClickListener(this);
        ll_shelly.setOnClickListener(this);
    }


    /**
     * 收到充电桩配置成功消息时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(CharConfigSuccessMsg bean) {
        finish();
    }

    private void iniViews() {
        // Each of the three tiles gets its own colour and a corner size derived from 30 through
        // ViewUtils.px2dp.
        rlAddGro.setBackground(ViewUtils.createShape(this, this.getResources().getColor(R.color.add_gro), ViewUtils.px2dp(this, 30)));

        ll_balcony_photovoltaic.setBackground(ViewUtils.createShape(this, this.getResources().getColor(R.color.color_FCF3E2), ViewUtils.px2dp(this, 30)));
        ll_shelly.setBackground(ViewUtils.createShape(this, this.getResources().getColor(R.color.color_E9EBF7), ViewUtils.px2dp(this, 30)));

        // Loads the large background drawable into the root layout through the Glide helper rather
        // than setting it directly.
        GlideUtils.getInstance().setImageBackground(this,R.drawable.add_device_bg,rootView);

    }

    private void initIntent() {
        plantId = getIntent().getStringExtra("plantId");
        // Runs after the views are bound but before iniViews. Both the instance field and the
        // static field read the same extra.
        fromPlantId = getIntent().getStringExtra("plantId");
        fromPlantName = getIntent().getStringExtra("plantName");
    }

    /**
     * 标记设备添加来源：电站或家庭能源
     */
    private void markBalconyAddSource() {
        // The name is read again from the Intent rather than from the static field. For example,
        // plantId "A1" calls setFromPlant("A1", name), while a null or "" plantId calls
        // setFromHomeEnergy.
        String plantName = getIntent().getStringExtra("plantName");
        if (!TextUtils.isEmpty(plantId)) {
            BalconyAddDeviceSource.setFromPlant(plantId, plantName);
        } else {
            BalconyAddDeviceSource.setFromHomeEnergy();
        }
    }

    private void initHeader() {
        tvTitle.setText(getString(R.string.m添加设备));
    }


    /**
     * 添加充电桩
     */
    private void addChargingPile() {
        // When the Cons flag is true, the password dialog is skipped and jumpToAddCharge runs
        // directly.
        if (!Cons.getEicUserAddSmartDvice()) {
            new CircleDialog.Builder()
                    .setTitle(this.getString(R.string.温馨提示))
                    .setInputHint(this.getString(R.string.请输入密码))
                    .setInputHeight(100)
                    .configInput(params -> {
                        params.gravity = Gravity.CENTER;
                        params.textSize = 45;
                    })
                    .setInputCounter(1000, (maxLen, currentLen) -> "")
                    .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                        @Override
                        public boolean onClick(String text, View v) {
                            //验证码验证
                            Mydialog.Show(AddhomeDeviceActivity.this);
                            // The request body carries the typed code, the charging user name and
                            // the app language. It is serialised to JSON and posted to the
                            // postGetDemoCode URL.
                            Map<String, Object> map = new HashMap<>();
                            map.put("code", text);
                            map.put("userId", SmartHomeUtil.getChargingUserName());
                            map.put("lan", getLanguage());
                            String json = SmartHomeUtil.mapToJsonString(map);
                            PostUtil.postJson(SmartHomeUrlUtil.postGetDemoCode(), json, new PostUtil.postListener() {
                                @Override
                                public void Params(Map<String, String> map) {

                                }

                                @Override
                                public void success(String json) {
                                    Mydialog.Dismiss();
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        // A code of 0 continues to jumpToAddCharge and 501 starts
                                        // the charging login. Any other code shows the response's
                                        // "data" string as a message. A parse failure is only
                                        // printed and leaves the page as it was.
                                        int code = jsonObject.getInt("code");
                                        if (code == 0) {
                                            jumpToAddCharge();
                                        } else if (code == 501) {
                                            SmartHomeUtil.loginCharge(AddhomeDeviceActivity.this);
                                        } else {
                                            String msg = jsonObject.getString("data");
                                            T.make(msg, AddhomeDeviceActivity.this);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void LoginError(String err) {

                                }
                            });
                            return true;
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());

        } else {
            jumpToAddCharge();
        }
    }

    private void jumpToAddCharge() {
        // When a user bean exists, logs into the charging service with the stored password first.
        // A JSONException from that call is only printed, and the plant list opens either way.
        LoginHistoryBean loginHistoryBean = ShineApplication.getInstance().getUserBean();
        if (loginHistoryBean != null) {
            try {
                SmartHomeUtil.chargeUser("shineLogin", this, SmartHomeUtil.getChargingUserName(), loginHistoryBean.getPwd());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(this, SelectPlantListActivity.class);
        // The "charger" type tells SelectPlantListActivity which flow the chosen plant is for.
        intent.putExtra("type", "charger");
        this.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The socket and balcony branches record the add source first so BalconyAddDeviceSource
        // knows plant versus home energy. The Gro branch passes plantId directly, and the Shelly
        // branch records nothing.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ll_add_socket://插座
                markBalconyAddSource();
                ConnectGroplugStep1Activity.start(this);
                break;
            case R.id.ll_add_charging://充电桩
                addChargingPile();
                break;
            case R.id.rl_add_gro://Gro
                AddInfinityDeviceActivity.startActivity(this, plantId);
                break;
            case R.id.ll_balcony_photovoltaic://阳台光伏
                markBalconyAddSource();
                ConnectBalconyTypeActivity.start(this);
                break;
            case R.id.ll_shelly://shelly
                ShellyWelcomeActivity.start(this);
                break;
        }
    }

    private void requestBluetoothPermissions() {
        // Continues to requestOpenBluetooth only when permission is granted. A denial ends the
        // chain silently.
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {

            @Override
            public void onResult(boolean isGranted) {
                if (isGranted) {
                    requestOpenBluetooth();
                }
            }
        });
    }

    /**
     * 判断手机是否打开蓝牙
     */
    private void requestOpenBluetooth() {
        // On a device without BLE support nothing happens.
        if (ConnectUtils.isSupportBle(this)) {
            if (ConnectUtils.isBluetoothOpen(this)) {
                //蓝牙已打开，才去请求打开系统位置服务
                openSystemLocationService();
            } else {
                // Opens the system Bluetooth-enable screen through ActivityBridge. Only a
                // RESULT_OK return continues to the location check.
                ActivityBridge.startActivity(this, ConnectUtils.getOpenBluetoothIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context, int resultCode, Intent data) {
                        //检测蓝牙结果
                        if (resultCode == RESULT_OK) {
                            //打开system location服务
                            openSystemLocationService();
                        }
                    }
                });

            }
        }
    }

    /**
     * 检测系统位置服务是否开启
     */
    private void openSystemLocationService() {
        // Below Android 12 (API 31) BLE scanning needs the system location service, so it is
        // checked there. From API 31 on, the check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ConnectUtils.isSystemLocationEnable(this)) {
                balconyPhotovoltaicNext();
            } else {
                ActivityBridge.startActivity(this, ConnectUtils.getOpenSystemLocationServiceIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context, int resultCode, Intent data) {
                        // Re-reads the actual location setting instead of the result code, so
                        // returning from the settings screen with location on still continues.
                        if (ConnectUtils.isSystemLocationEnable(AddhomeDeviceActivity.this)) {
                            balconyPhotovoltaicNext();
                        }
                    }
                });

            }
        } else {
            balconyPhotovoltaicNext();
        }
    }

    private void balconyPhotovoltaicNext() {
        // Clears the local-upgrade flag so the balcony type screen starts a normal add flow.
        LocalUpgradeManager.getInstance().setLocalUpgrade(false);
        ConnectBalconyTypeActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so this page stops receiving events once destroyed.
        EventBus.getDefault().unregister(this);
    }
}
