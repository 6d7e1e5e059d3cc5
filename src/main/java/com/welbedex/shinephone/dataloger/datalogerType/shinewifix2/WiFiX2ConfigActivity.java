/*
 * Lets the user attach a datalogger in one of two ways. Wi-Fi setup goes through a Bluetooth scan,
 * and a direct (LAN) add goes through DatalogApUtil; a third entry opens advanced settings. start
 * packs the launch parameters into intent extras, and initData reads them back into fields.
 * initData also publishes a DatalogConfigBean through the ConfigValues singleton so later screens
 * can read it, and hides the LAN and advanced options when no plant id was given. The click
 * handlers then pass the same fields on to BleScanActivity or to the add request. The activity
 * also registers a weak reference in ConfigUtils.configList, which lets ConfigUtils.clearActivity
 * close the whole flow after an add.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityWifix2ConfigBinding;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.interfaces.IDatalogAddCallback;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.WifiType;
import com.welbedex.shinephone.view.CustomViewShape;
import com.mylhyl.circledialog.CircleDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class WiFiX2ConfigActivity extends BaseActivity {

    private String isNewDatalog;
    private String plantId;
    private String userId;
    private String isHave;
    private String serverId;
    private String wifiName;
    private String wifiType;
    private String datalogSn;
    private String configType;
    private String action;
    private ActivityWifix2ConfigBinding binding;

    /**
     * The extra keys written here must match the ones initData reads. wifiName is always set to
     * the WILAN_X2 name whatever the caller passes, and deviceModelId travels under the "wifiType"
     * key.
     */
    public static void start(Context context, String plantId, String isNewDatalog, String
            userId, String isHave, String serverId,  String deviceModelId,
                             String datalogSN, String configType, String action_config) {
        Intent intent = new Intent(context, WiFiX2ConfigActivity.class);
        intent.putExtra("datalog_is_new", isNewDatalog);
        intent.putExtra("plantId", plantId);
        intent.putExtra("userId", userId);
        intent.putExtra("isHave", isHave);
        intent.putExtra("serverId", serverId);
        intent.putExtra("wifiName", WifiType.Type.WILAN_X2.getName());
        intent.putExtra("wifiType", deviceModelId);
        intent.putExtra("serial_num", datalogSN);
        intent.putExtra("datalog_config_type", configType);
        intent.putExtra("config_action", action_config);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWifix2ConfigBinding.inflate(getLayoutInflater());
        // A weak reference keeps the shared list from holding this activity alive.
        // ConfigUtils.clearActivity, called after an add, relies on this entry to close the
        // screen.
        ConfigUtils.configList.add(new WeakReference(this));
        setContentView(binding.getRoot());
        initViews();
        initData();
        initLiseners();
    }

    protected void initViews() {
        binding.headerView.ivBack.setOnClickListener(v -> finish());
        binding.headerView.tvTitle.setText(R.string.config_datalog);
        // Both rows share this single rounded background.
        GradientDrawable drawable = new CustomViewShape(this)
                .setShape(0)
                .setColor(R.color.charge_item_background)
                .setRadius(30)
                .create();
        binding.llLan.setBackground(drawable);
        binding.llWifi.setBackground(drawable);
    }

    protected void initData() {
        isNewDatalog = getIntent().getStringExtra("datalog_is_new");
        plantId = getIntent().getStringExtra("plantId");
        userId = getIntent().getStringExtra("userId");
        isHave = getIntent().getStringExtra("isHave");
        configType = getIntent().getStringExtra("datalog_config_type");
        action = getIntent().getStringExtra("config_action");
        serverId = getIntent().getStringExtra("serverId");
        datalogSn = getIntent().getStringExtra("serial_num");
        wifiName = getIntent().getStringExtra("wifiName");
        wifiType = getIntent().getStringExtra("wifiType");
        // The bean is stored before any click handler can run, so every screen launched from here
        // finds it already set in ConfigValues.
        DatalogConfigBean datalogConfigBean = new DatalogConfigBean();
        datalogConfigBean.setSerialNumber(datalogSn);
        datalogConfigBean.setWifiTypeName(wifiName);
        datalogConfigBean.setTypeNumber(wifiType);
        datalogConfigBean.setPlantId(plantId);
        datalogConfigBean.setUserId(userId);
        datalogConfigBean.setIsHave(isHave);
        datalogConfigBean.setServerId(serverId);
        datalogConfigBean.setConfigType(configType);
        datalogConfigBean.setAction(action);
        datalogConfigBean.setIsNewDatalog(isNewDatalog);
        ConfigValues.getInstance().setConfigBean(datalogConfigBean);
        // A null or empty plantId hides the LAN row and the advanced link, leaving Wi-Fi
        // configuration as the only choice.
        if (TextUtils.isEmpty(plantId)) {
            binding.llLan.setVisibility(View.GONE);
            binding.tvAdvance.setVisibility(View.GONE);
        } else {
            binding.llLan.setVisibility(View.VISIBLE);
            binding.tvAdvance.setVisibility(View.VISIBLE);
        }
    }

    private void initLiseners() {
        binding.llWifi.setOnClickListener(v -> wifiConfig());
        binding.llLan.setOnClickListener(v -> lanConfig());
        binding.tvAdvance.setOnClickListener(v -> advance());
    }

    private void wifiConfig() {
        // When isHave is "1", only a dialog is shown and no scan starts.
        if ("1".equals(isHave)) {
            new CircleDialog.Builder()
                    .setTitle(getString(R.string.温馨提示))
                    .setText(getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7f)
                    .setNegative(getString(R.string.all_ok), v -> {
                    })
                    .show(getSupportFragmentManager());
            return;
        }
        // wifiType must hold a decimal integer; a null or non-numeric value makes parseInt throw
        // NumberFormatException. For example, "168" looks up the name registered for type 168.
        String type = WifiType.getNameByType(Integer.parseInt(wifiType));
        BleScanActivity.start(this, isNewDatalog, plantId, userId, isHave, serverId, type,
                wifiType, datalogSn, configType, action, 2, 4);
    }

    private void lanConfig() {
        // The password sent with the add request comes from the serial number through
        // AppUtils.validateWebbox. The boolean argument is true only when action is "101".
        String pw = AppUtils.validateWebbox(datalogSn);
        DatalogApUtil.toAddDatalog(this, "101".equals(action), datalogSn, pw, userId, plantId, serverId, new IDatalogAddCallback() {
            @Override
            public void addDatalogSuccess(Context context) {
                // When the flow started from login, success jumps to MainActivity. Otherwise a
                // DatalogerOpera event is posted on EventBus and every activity tracked by
                // ConfigUtils is closed.
                if ("config_add_login".equals(configType)) {
                    ServerLoginUtils.jumpActivity(context, MainActivity.class);
                    finish();
                } else {
                    EventBus.getDefault().post(new DatalogerOpera());
                    toast(R.string.m添加成功_ios);
                    finish();
                    ConfigUtils.clearActivity();
                }
            }

            @Override
            public void addDatalogFail(Context context, String msg) {
                // The message "506" gets its own toast and any other value gets the general
                // failure toast. Navigation afterwards mirrors the success path.
                if ("506".equals(msg)) {
                    //已存在
                    toast(R.string.dataloggers_add_no_exist);
                } else {
                    toast(R.string.添加失败);
                }
                if ("config_add_login".equals(configType)) {
                    ServerLoginUtils.jumpActivity(context, MainActivity.class);
                    finish();
                } else {
                    finish();
                    ConfigUtils.clearActivity();
                }
            }

            @Override
            public void netWorkError() {

            }
        });
    }

    //蓝牙高级设置
    private void advance() {
        // advanceAction stays empty for any wifiType other than "168" or "43".
        String advanceAction = "";
        if (String.valueOf(168).equals(wifiType)) {
            //wilanx2的高级
            advanceAction = BleScanActivity.BleScanAction.ACTION_WILANX2_ADVANCE;
        } else if (String.valueOf(43).equals(wifiType)) {
            //grohome的高级
            advanceAction = BleScanActivity.BleScanAction.ACTION_GROHOME_MANAGER_ADVANCE;
        }
        BleScanActivity.start(this, datalogSn, wifiType, advanceAction, plantId, serverId, action, 2, 3);
    }
}
