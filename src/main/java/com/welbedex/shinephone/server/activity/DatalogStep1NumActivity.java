/*
 * Collects a datalogger serial number and its check code, and moves on to configuration only when
 * the typed code equals the one AppUtils.validateWebbox derives from the serial. Settings come
 * from a JSON ConfigInfo extra when present, else from separate extras, and the entry value picks
 * the toolbar layout. Pressing Next asks DatalogerLogicViewModel about the serial, and the boolean
 * it posts either shows a dialog or goes straight to toNextConfig; both paths end there. The scan
 * button hands every field to DatalogStep1ScanActivity and closes this screen. The activity stays
 * registered with EventBus from creation to destruction and closes itself on any
 * DatalogConfigfinish event.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityDatalogStep1NumBinding;
import com.welbedex.shinephone.dataloger.DatalogerLogicViewModel;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerManager;
import com.welbedex.shinephone.dialog.GeneralDialog;
import com.welbedex.shinephone.login.LoginListener;
import com.welbedex.shinephone.login.ServerLoginUtils;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.welbedex.shinephone.server.bean.eventbus.DatalogConfigfinish;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Datalog 输入 sn
 */
public class DatalogStep1NumActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    private ActivityDatalogStep1NumBinding binding;
    private String plantId;
    /**
     * Entry mode: 5 replaces the back arrow and help menu with one text item titled as skip; it
     * defaults to 1 when read from separate extras.
     */
    private int enter;
    private String userId;
    private String serverId;
    private String action;
    /**
     * Null when the configJson extra is missing, because Gson returns null for null input;
     * initIntent then falls back to separate extras.
     */
    private ConfigInfo config;
    private DatalogData datalogData;

    /**
     * Starts as the datalogSn extra, is overwritten with the typed serial on Next, and is
     * forwarded to scanning and configuration.
     */
    private String datalogSn;
    private String configType;
    /**
     * When non-empty, toNextConfig hands off through the DatalogerManager entry for this id
     * instead of ConfigUtils.
     */
    private String deviceModelId;
    private DatalogerLogicViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDatalogStep1NumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with the unregister in onDestroy; without it onEventConfigFinish never runs.
        EventBus.getDefault().register(this);
        binding.headerView.tvTitle.setText(R.string.config_datalog);
        initIntent();
        // Adds this activity to the shared ConfigUtils.configList; a weak reference alone does not
        // keep the activity alive.
        ConfigUtils.configList.add(new WeakReference(this));

        initViewModel();

        binding.llScan.setOnClickListener(this::onViewClicked);
        binding.btnNext.setOnClickListener(this::onViewClicked);
        binding.btnAddThirdDev.setOnClickListener(this::onViewClicked);

    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(DatalogerLogicViewModel.class);
        // Whichever value is posted, the flow reaches toNextConfig, either directly or after the
        // dialog's button is pressed.
        viewModel.getWindowLiveData().observe(this, shown -> {
            if (shown) {
                showMaster4GDialog();
            } else {
                toNextConfig();
            }
        });
    }

    private void initIntent() {
        datalogSn = getIntent().getStringExtra("datalogSn");
        deviceModelId = getIntent().getStringExtra("deviceModelId");
        String configJson = getIntent().getStringExtra("configJson");
        String datalogDataJson = getIntent().getStringExtra("datalogData");

        // Parsed here so the null check below can choose between the JSON config and the separate
        // extras.
        config = new Gson().fromJson(configJson, ConfigInfo.class);
        datalogData = new Gson().fromJson(datalogDataJson, DatalogData.class);


        if (config != null) {
            plantId = config.plantId;
            userId = config.userId;
            serverId = config.serverId;
            configType = config.configType;
            action = config.action_config;
            enter = config.enter;
        } else {
            plantId = getIntent().getStringExtra("plantId");
            userId = getIntent().getStringExtra("userId");
            serverId = getIntent().getStringExtra("serverId");
            configType = getIntent().getStringExtra("datalog_config_type");
            action = getIntent().getStringExtra("config_action");
            enter = getIntent().getIntExtra("enter", 1);
        }
        binding.headerView.tvTitle.setText(R.string.config_datalog);

        // With enter 5, onMenuItemClick receives item_save; otherwise it receives action_settings
        // from the help menu.
        if (enter != 5) {
            binding.headerView.toolbar.setNavigationIcon(R.drawable.icon_return);
            binding.headerView.toolbar.setNavigationOnClickListener(v -> onBackPressed());
            binding.headerView.toolbar.inflateMenu(R.menu.menu_quetion_right);
            binding.headerView.toolbar.setOnMenuItemClickListener(this);
        } else {
            binding.headerView.toolbar.inflateMenu(R.menu.menu_right_text);
            binding.headerView.toolbar.getMenu().findItem(R.id.item_save).setTitle(R.string.m504跳过);
            binding.headerView.toolbar.setOnMenuItemClickListener(this);
        }

        // Fills in both the serial and its derived check code, so pressing Next passes validation
        // without typing.
        if (!TextUtils.isEmpty(datalogSn)) {
            String temp = AppUtils.validateWebbox(datalogSn);
            binding.etInputSn.setText(datalogSn);
            binding.etComponentCode.setText(temp);
        }

    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_scan) {
            jumpToScan();
        } else if (view.getId() == R.id.btnNext) {
            String sn = binding.etInputSn.getText().toString();
            if (!TextUtils.isEmpty(sn)) {
                datalogSn = sn;
                String code = binding.etComponentCode.getText().toString();
                // An empty check code shows a hint dialog and stops here, before any comparison.
                if (TextUtils.isEmpty(code)) {
                    hint(getString(R.string.请输入正确采集器校验码));
                    return;
                }
                String validateWebbox = AppUtils.validateWebbox(datalogSn);
                if (TextUtils.isEmpty(code)) {
                    toast(R.string.mInsertdatalog_code_ios);
                    return;
                }
                // String.equals is case-sensitive, so the typed code must match the derived one
                // character for character.
                if (!TextUtils.isEmpty(code) && code.equals(validateWebbox)) {
                    Mydialog.Show(this);
                    // No result is returned here; the answer arrives later through the LiveData
                    // observed in initViewModel.
                    viewModel.datalogWindow(datalogSn);
                } else {
                    toast(R.string.校验码错误);
                }
            } else {
                hint(getString(R.string.mEnter_DatalogSN_ios));
            }

        } else if (view.getId() == R.id.btnAddThirdDev) {
            Intent intent = new Intent();
            intent.setClass(this, AddThirdDataLoggerActivity.class);
            intent.putExtra("plantId", plantId);
            // SINGLE_TOP reuses the third-party screen if it is already on top, instead of
            // starting a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }


    private void showMaster4GDialog() {
        new GeneralDialog.Builder()
                .setSingle(true)
                .setTitle(getString(R.string.dialog_tips))
                .setText(getString(R.string.remote_schedule_upgrade_tip))
                .setOnPositiveListener(dialog -> {
                    // 点击知道了跳转下一页
                    toNextConfig();
                    dialog.dismissAllowingStateLoss();
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 跳转至下一页，开始配置
     */
    private void toNextConfig() {
        if (!TextUtils.isEmpty(deviceModelId)) {
            // config and datalogData are passed as parsed, so they are null when their extras were
            // absent.
            DatalogerManager.getDatalogerById(this, deviceModelId).toConfig(this, config, datalogData);
        } else {
            ConfigUtils.dataLogInputToConfig(datalogSn, enter, action, serverId, this, plantId, userId, configType);
        }
    }

    //跳转扫码
    private void jumpToScan() {
        Intent intent = new Intent(this, DatalogStep1ScanActivity.class);
        // CLEAR_TOP together with the finish below keeps only one input screen in the back stack;
        // the scan screen gets the current field values as extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("scan_mode", "datalog_config_scan");
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("plantId", plantId);
        intent.putExtra("userId", userId);
        intent.putExtra("config_action", action);
        intent.putExtra("datalog_config_type", configType);
        intent.putExtra("serverId", serverId);
        intent.putExtra("enter", enter);
        startActivity(intent);
        finish();
    }


    private void hint(String des) {
        new HintDialogV2.Builder()
                .hint(des)
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // The help item opens a web view with an empty argument.
            MyUtils.toWebView(this, "");
        } else if (item.getItemId() == R.id.item_save) {
            // The skip item logs in again with the stored registration username and password; only
            // a server login failure is shown, as a toast of its data.
            ServerLoginUtils.serverLogin(0, mContext, Urlsutil.getUrl_cons(), Cons.regMap.getRegUserName(), Cons.regMap.getRegPassword(), new LoginListener() {

                @Override
                public void serverLoginSuccess() {

                }

                @Override
                public void serverLoginFail(String code, String data) {
                    DatalogStep1NumActivity.this.toast(data);
                }

                @Override
                public void ossloginSuccess() {

                }

                @Override
                public void ossLoginFail(String code, String data) {

                }
            });
        }
        // Returning true marks every menu click as handled, including unmatched ids.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfigFinish(DatalogConfigfinish msg) {
        // Any non-null DatalogConfigfinish closes this screen, whatever it contains; the callback
        // runs on the main thread.
        if (msg != null) finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the binding is cleared means no event handler runs after the views
        // are gone.
        EventBus.getDefault().unregister(this);
        binding = null;
        super.onDestroy();
    }
}
