/*
 * Offers the ways to add a Lanbox X2 datalogger: a Wi-Fi row that opens Bluetooth configuration,
 * and 4G and LAN rows that add the logger directly through LanboxX2ViewModel. start serializes
 * ConfigInfo and DatalogData to JSON extras, and initIntent parses them back before any other
 * setup reads them. An add request shows a progress dialog. The result comes back through the view
 * model's LiveData, which closes that dialog and then either leaves the flow or shows the error.
 * saveConfig also copies the setup into a DatalogConfigBean on the ConfigValues singleton.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityLanboxX2Binding;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.WifiType;
import com.welbedex.shinephone.view.CustomViewShape;
import com.mylhyl.circledialog.CircleDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LanboxX2Activity extends BaseActivity implements Toolbar.OnMenuItemClickListener {


    private ActivityLanboxX2Binding binding;
    private LanboxX2ViewModel lanboxX2ViewModel;
    private ConfigInfo config;
    private DatalogData datalogData;

    /**
     * Both objects travel as Gson JSON strings under "configParam" and "datalogInfo", so their
     * fields must survive a Gson round trip.
     */
    public static void start(Context context, ConfigInfo config, DatalogData datalogData) {
        Intent intent = new Intent(context, LanboxX2Activity.class);
        Gson gson = new Gson();
        String jsonOut = gson.toJson(config);
        String jsonOut2 = gson.toJson(datalogData);
        intent.putExtra("configParam", jsonOut);
        intent.putExtra("datalogInfo", jsonOut2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lanboxX2ViewModel = new ViewModelProvider(this).get(LanboxX2ViewModel.class);
        binding = ActivityLanboxX2Binding.inflate(getLayoutInflater());
        // Held through a WeakReference, so this list entry does not stop the finished activity
        // from being garbage collected.
        ConfigUtils.configList.add(new WeakReference<>(this));
        setContentView(binding.getRoot());
        // initIntent must run first, because initViewModel's observer, the click handlers and
        // saveConfig all read config and datalogData.
        initIntent();
        initViewModel();
        initViews();
        initLiseners();
        saveConfig();
    }

    private void initViewModel() {
        // The pair's first value is the success flag and its second is the failure code.
        // Mydialog.Dismiss closes the progress dialog opened by the 4G or LAN click.
        lanboxX2ViewModel.getAdddatalogerLiveData().observe(this, aBoolean -> {
            Mydialog.Dismiss();
            if (aBoolean.first) {
                AppToastUtils.toast(getString(R.string.添加成功));
                // In the login flow ("config_add_login") success goes to MainActivity; in any
                // other flow it posts DatalogerOpera and closes this activity along with
                // ConfigUtils' list.
                if ("config_add_login".equals(config.configType)) {
                    ServerLoginUtils.jumpActivity(this, MainActivity.class);
                    finish();
                } else {
                    EventBus.getDefault().post(new DatalogerOpera());
                    finish();
                    ConfigUtils.clearActivity();
                }
            } else {
                String msg;
                // Code "506" gets the specific not-exist message; any other code, including null,
                // gets the generic failure text.
                if ("506".equals(aBoolean.second)) {
                    msg = getString(R.string.dataloggers_add_no_exist);
                } else {
                    msg = getString(R.string.添加失败);
                }
                new CircleDialog.Builder()
                        .setWidth(0.75f)
                        .setText(msg)
                        .setPositive(getString(R.string.all_ok), view -> {
                            // Only the login flow navigates on OK; in other flows the dialog just
                            // closes and the user stays on this screen.
                            if ("config_add_login".equals(config.configType)) {
                                ServerLoginUtils.jumpActivity(this, MainActivity.class);
                                finish();
                            }
                        })
                        .show(getSupportFragmentManager());
            }
        });
    }

    private void initLiseners() {
        binding.llWifi.setOnClickListener(view -> {

            // When isHave is "1" the Wi-Fi path stops at the notice dialog and does not open the
            // Bluetooth scan.
            if ("1".equals(datalogData.getIsHave())) {//所绑定数据采集器
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.温馨提示))
                        .setText(getString(R.string.dataloggers_add_no_exist))
                        .setWidth(0.7f)
                        .setNegative(getString(R.string.all_ok), view1 -> {
                        })
                        .show(getSupportFragmentManager());
                return;
            }

            // Integer.parseInt throws NumberFormatException when the model id is null or not a
            // decimal integer.
            String nameByType = WifiType.getNameByType(Integer.parseInt(datalogData.getDeviceModelId()));

            BleScanActivity.start(this, datalogData.getIsNewDatalog(), config.plantId, config.userId, datalogData.getIsHave(), config.serverId, nameByType,
                    datalogData.getDeviceModelId(), datalogData.getDatalogSn(), config.configType, config.action_config, 2, 4);
        });
        // The 4G and LAN rows send the same request. isOss chooses between the OSS call, which
        // uses serverId, and the user call, which uses userId. Both pass the serial number and the
        // value AppUtils.validateWebbox computes from it.
        binding.ll4g.setOnClickListener(view -> {
            Mydialog.Show(this);
            String validateWebbox = AppUtils.validateWebbox(datalogData.getDatalogSn());
            if (config.isOss) {
                lanboxX2ViewModel.OssAddDataloger(config.serverId, config.plantId, datalogData.getDatalogSn(), validateWebbox);
            } else {
                lanboxX2ViewModel.addDataloger(datalogData.getDatalogSn(), validateWebbox, config.userId, config.plantId);
            }
        });
        binding.llLan.setOnClickListener(view -> {
            Mydialog.Show(this);
            String validateWebbox = AppUtils.validateWebbox(datalogData.getDatalogSn());
            if (config.isOss) {
                lanboxX2ViewModel.OssAddDataloger(config.serverId, config.plantId, datalogData.getDatalogSn(), validateWebbox);
            } else {
                lanboxX2ViewModel.addDataloger(datalogData.getDatalogSn(), validateWebbox, config.userId, config.plantId);
            }
        });

        binding.tvAdvance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Bluetooth scan with ACTION_LANBOXX2_ADVANCE, so the advanced-settings
                // route also starts from a scan.
                BleScanActivity.start(LanboxX2Activity.this, datalogData.getDatalogSn(), datalogData.getDeviceModelId(), BleScanActivity.BleScanAction.ACTION_LANBOXX2_ADVANCE, config.plantId, config.serverId, config.action_config, 2, 3);
            }
        });
    }

    private void saveConfig() {
        // Merges datalog fields (serial, model id, isHave, isNewDatalog) with config fields
        // (plant, user, server, type, action). The Wi-Fi type name is fixed to SHINE_LANBOX_X2.
        DatalogConfigBean bean = new DatalogConfigBean();
        bean.setSerialNumber(datalogData.getDatalogSn());
        bean.setTypeNumber(datalogData.getDeviceModelId());
        bean.setIsHave(datalogData.getIsHave());
        bean.setIsNewDatalog(datalogData.getIsNewDatalog());
        bean.setPlantId(config.plantId);
        bean.setUserId(config.userId);
        bean.setServerId(config.serverId);
        bean.setConfigType(config.configType);
        bean.setAction(config.action_config);
        bean.setWifiTypeName(WifiType.Type.SHINE_LANBOX_X2.getName());
        ConfigValues.getInstance().setConfigBean(bean);
    }

    private void initIntent() {
        String param1 = getIntent().getStringExtra("configParam");
        String datalogInfo = getIntent().getStringExtra("datalogInfo");
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, so launching without these extras leaves
        // config or datalogData null.
        config = gson.fromJson(param1, ConfigInfo.class);
        datalogData = gson.fromJson(datalogInfo, DatalogData.class);
    }

    private void initViews() {
        initToobar(binding.headerView.toolbar);
        binding.headerView.toolbar.inflateMenu(R.menu.menu_quetion_right);
        binding.headerView.toolbar.setOnMenuItemClickListener(this);
        binding.headerView.tvTitle.setText(R.string.config_datalog);
        int radius = 30;
        // One GradientDrawable instance with a 30 radius is shared as the background of all three
        // option rows.
        GradientDrawable shape = new CustomViewShape(this).setShape(0).setColor(R.color.charge_item_background).setRadius(radius).create();
        binding.llLan.setBackground(shape);
        binding.llWifi.setBackground(shape);
        binding.ll4g.setBackground(shape);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                // The settings menu item opens the web view with an empty string; the method
                // returns false for every item.
                MyUtils.toWebView(this, "");
                break;
        }
        return false;
    }
}
