/*
 * Drives the Bluetooth stage of configuring a datalogger: it scans for a device whose advertised
 * name equals the serial number, connects to it, and then hands off to a follow-up screen. The
 * start helpers pack the extras, and initData copies them onto the presenter, which does the
 * scanning, connecting and commands. The presenter reports progress back through the BleScanView
 * callbacks here, and these update the ripple, the tips and the step header. After the key
 * exchange succeeds, next() and the version callbacks choose the next activity from the wifiType
 * and the KEY_ACTION extra. The EventBus registration made in createPresenter is undone in
 * onDestroy.
 */
package com.welbedex.shinephone.dataloger.bleconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.bluetooth.BluetoothUtils;
import com.welbedex.shinephone.bluetooth.bean.BleBean;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.bluetooth.eventbus.PageEvent;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.bleconfig.presenter.BleScanPresenter;
import com.welbedex.shinephone.dataloger.bleconfig.view.BleScanView;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GmAddDeviceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeManagerAdvanceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance.GrohomeManagerXcAdvanceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2AdvanceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance.Shine4GX2EAdvanceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2.Shine4GXO2AdvanceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance.ShineWilanLTEAdvcanceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.ShineWilanX2AdvanceActivity;
import com.welbedex.shinephone.dialog.BleScantDialog;
import com.welbedex.shinephone.dialog.LanBoxX2BleDialog;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.wilanx2.WilanX2AdvanceActivity;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.LocalUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.WifiType;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.view.CustomStepView;
import com.welbedex.shinephone.view.RippleBackground;
import com.welbedex.shinephone.welink.activity.WelinkAddDevActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BleScanActivity extends NewBaseActivity<BleScanPresenter> implements BleScanView {

    /**
     * Intent extra key holding one of the BleScanAction strings, which next() and getVersionFail()
     * use to choose the screen that follows a successful connection.
     */
    public static String KEY_ACTION = "KEY_ACTION";
    @BindView(R.id.tv_scan_tips)
    TextView tvScanTips;
    @BindView(R.id.tv_4gxo2_noble)
    TextView tv4gXo2Noble;
    @BindView(R.id.fl_noble)
    LinearLayout flNoble;
    @BindView(R.id.ripple)
    RippleBackground ripple;
    @BindView(R.id.iv_datalog_icon)
    ImageView ivDatalogIcon;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.ll_scan_fail)
    LinearLayout llScanFail;
    @BindView(R.id.csv_title)
    CustomStepView csvTitle;
    @BindView(R.id.tv_open_tips)
    TextView tvOpenTips;
    @BindView(R.id.tv_shinewifi_x2)
    TextView tvShineWifix2;
    /**
     * Overwritten in initData by the KEY_ACTION extra. If that extra is absent, getStringExtra
     * yields null, no action comparison matches, and next() falls through to
     * presenter.getLatest().
     */
    private String next = BleScanAction.ACTION_CONFIG_DATALOGER;

    /**
     * Action names for KEY_ACTION. ACTION_4GX2E_ADVANCE is read only in getVersionFail. Values
     * that none of next()'s branches test, such as ACTION_GROHOME_MANAGER_XC_ADVANCE or
     * ACTION_WILANLTE_ADVANCE, reach the version check through getLatest.
     */
    public static class BleScanAction {
        public static String ACTION_CONFIG_DATALOGER = "ACTION_CONFIG_DATALOGER";
        public static String ACTION_GROHOME_MANAGER_ADVANCE = "ACTION_GROHOME_MANAGER_ADVANCE";
        public static String ACTION_GROHOME_MANAGER_XC_ADVANCE = "ACTION_GROHOME_MANAGER_XC_ADVANCE";
        public static String ACTION_GROHOME_MANAGER_ADDSUB = "ACTION_GROHOME_MANAGER_ADDSUB";
        public static String ACTION_WILANX2_ADVANCE = "ACTION_WILANX2_ADVANCE";
        public static String ACTION_WILANX2PRO_ADVANCE = "ACTION_WILANX2PRO_ADVANCE";
        public static String ACTION_WILANLTE_ADVANCE = "ACTION_WILANLTE_ADVANCE";
        public static String ACTION_SHINEWILANLTE_ADVANCE = "ACTION_SHINEWILANLTE_ADVANCE";
        public static String ACTION_BIND_WEILINK = "ACTION_BIND_WEILINK";
        public static String ACTION_LANBOXX2_ADVANCE = "ACTION_LANBOXX2_ADVANCE";
        public static String ACTION_4GX2E_ADVANCE = "ACTION_4GX2E_ADVANCE";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_scan;
    }

    /**
     * Registers for EventBus and records this activity in ConfigUtils.configList before building
     * the presenter. The registration must stay paired with the unregister call in onDestroy.
     */
    @Override
    protected BleScanPresenter createPresenter() {
        EventBus.getDefault().register(this);
        ConfigUtils.configList.add(new WeakReference<Activity>(this));
        return new BleScanPresenter(this, this);
    }

    /**
     * Full entry point for a datalogger configuration. KEY_ACTION is always
     * ACTION_CONFIG_DATALOGER here, so next() ends in the version check unless wifiType is "54".
     * deviceModelId is stored under the "wifiType" key.
     */
    public static void start(Context context
            , String isNewDatalog
            , String plantId
            , String userId
            , String isHave
            , String serverId
            , String wifiName
            , String deviceModelId
            , String datalogSn
            , String configType
            , String action_config
            , int current
            , int max) {
        Intent intent = new Intent(context, BleScanActivity.class);
        intent.putExtra("datalog_is_new", isNewDatalog);
        intent.putExtra("plantId", plantId);
        intent.putExtra("userId", userId);
        intent.putExtra("isHave", isHave);
        intent.putExtra("serverId", serverId);
        intent.putExtra("wifiName", wifiName);
        intent.putExtra("wifiType", deviceModelId);
        intent.putExtra("serial_num", datalogSn);
        intent.putExtra("datalog_config_type", configType);
        intent.putExtra("config_action", action_config);
        intent.putExtra(KEY_ACTION, BleScanAction.ACTION_CONFIG_DATALOGER);
        intent.putExtra("current", current);
        intent.putExtra("max", max);
        context.startActivity(intent);
    }

    /**
     * Entry point used by the advanced-settings flows. datalog_config_type is fixed to
     * "config_onliy", which getVersionFail tests for GHMXC devices, and nextActive becomes the
     * KEY_ACTION extra. The extras for new-datalog, user, isHave and wifiName are never set, so
     * the presenter receives null for them.
     */
    public static void start(Context context, String datalogSn, String wifiType, String nextActive, String plantId, String serverId, String action_config, int current, int max) {
        Intent intent = new Intent(context, BleScanActivity.class);
        intent.putExtra("wifiType", wifiType);
        intent.putExtra("current", current);
        intent.putExtra("max", max);
        intent.putExtra("serverId", serverId);
        intent.putExtra("plantId", plantId);
        intent.putExtra("datalog_config_type", "config_onliy");
        intent.putExtra("config_action", action_config);
        intent.putExtra("serial_num", datalogSn);
        intent.putExtra(KEY_ACTION, nextActive);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        // When config_action is "1", back navigation goes to LoginActivity rather than simply
        // closing this screen.
        toolbar.setNavigationOnClickListener(v -> {
            if ("1".equals(presenter.action)) {
                jumpTo(new Intent(this, LoginActivity.class), true);
            } else {
                finish();
            }
        });
        tvTitle.setText(R.string.dataloggers_dialog_Configuration);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Starts in the scanning state: the retry panel is invisible but still takes its space,
        // and the ripple is shown.
        llScanFail.setVisibility(View.INVISIBLE);
        ripple.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.ll_scan_fail, R.id.tv_open_tips})
    public void onclick(View view) {
        // Tapping the failure panel restarts the scan directly, without repeating the permission
        // and GPS checks. The tips link opens the help dialog, and wifiType "71" gets the LanBoxX2
        // variant.
        switch (view.getId()) {
            case R.id.ll_scan_fail:
                presenter.scanBle();
                break;
            case R.id.tv_open_tips:
                if (String.valueOf(71).equals(presenter.wifiType)) {
                    new LanBoxX2BleDialog.Builder().setTitle(getString(R.string.cant_scan_ble)).create().show(getSupportFragmentManager(), "LanBoxX2BleDialog");
                } else {
                    BleScantDialog bleScantDialog = new BleScantDialog(getString(R.string.cant_scan_ble));
                    bleScantDialog.show(getSupportFragmentManager(), "BleScantDialog");
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Copies every launch extra onto the presenter before any presenter call, because
        // saveConfig and the later scan and routing read these fields.
        presenter.datalogSn = getIntent().getStringExtra("serial_num");
        presenter.isNewDatalog = getIntent().getStringExtra("datalog_is_new");
        presenter.plantId = getIntent().getStringExtra("plantId");
        presenter.userId = getIntent().getStringExtra("userId");
        presenter.isHave = getIntent().getStringExtra("isHave");
        presenter.configType = getIntent().getStringExtra("datalog_config_type");
        presenter.action = getIntent().getStringExtra("config_action");
        presenter.serverId = getIntent().getStringExtra("serverId");
        presenter.wifiName = getIntent().getStringExtra("wifiName");
        presenter.wifiType = getIntent().getStringExtra("wifiType");
        // The step header defaults to current 2 of max 4. setCurrent below adds one, so a launch
        // without these extras shows step 3 of 4.
        presenter.current = getIntent().getIntExtra("current", 2);
        presenter.max = getIntent().getIntExtra("max", 4);
        next = getIntent().getStringExtra(KEY_ACTION);

        // saveConfig runs before the authorisation request. The getDatalogAuthorize view callback
        // is what starts the permission check, then the GPS check, and then the scan.
        presenter.saveConfig();

        presenter.getDatalogAuthorize();
        presenter.showRes();

        // wifiType is parsed as an integer. A null or non-numeric value raises
        // NumberFormatException (a null string also does for Integer.parseInt), so the device name
        // and step header are left unset, but the flow continues.
        try {
            String name = WifiType.getNameByType(Integer.parseInt(presenter.wifiType));
            tvShineWifix2.setText(name);
            csvTitle.setMax(presenter.max);
            csvTitle.setCurrent(presenter.current + 1, getString(R.string.config_network));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 说明：检查蓝牙权限
     */
    private void checkCameraPermissions() {
        // If Bluetooth permission is granted, the flow moves on to the GPS check. If it is
        // refused, the activity closes, because a scan cannot run without it.
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), isGranted -> {
            if (isGranted) {
                openGPS();
            } else {
                finish();
            }
        });
    }

    private void openGPS() {
        // Scanning starts only when location is on. Otherwise a non-cancellable dialog either
        // opens the location settings or closes the screen. Errors thrown by scanBle are only
        // logged.
        if (LocalUtil.checkGPSIsOpen(this)) {
            try {
                presenter.scanBle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示),
                    getString(R.string.utf_open_gprs), v -> LocalUtil.goToOpenGPS(BleScanActivity.this), v -> finish(), false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 102 repeats the whole permission and GPS chain. Request code
        // 1 is the Bluetooth-enable request that bleOnoff makes: if it succeeds, the scan is
        // retried, and otherwise the failure state is shown.
        if (requestCode == 102) {
            checkCameraPermissions();
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                presenter.scanBle();
            } else {
                showScanFail(getString(R.string.cant_scan_ble));
            }
        }
    }

    private void bleOnoff() {
        // Asks the system to turn Bluetooth on, using request code 1, which onActivityResult
        // handles.
        BluetoothUtils.openBluetooth(BleScanActivity.this, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        ripple.stopRippleAnimation();
        showCantScanBle();
        tvScanTips.setVisibility(View.GONE);
        llScanFail.setVisibility(View.VISIBLE);
        ripple.setVisibility(View.INVISIBLE);

        if (BleScanActivity.this.isvisible) {
            if (String.valueOf(71).equals(presenter.wifiType)) {
                new LanBoxX2BleDialog.Builder().setTitle(getString(R.string.cant_scan_ble)).create().show(getSupportFragmentManager(), "LanBoxX2BleDialog");
            } else {
                BleScantDialog bleScantDialog = new BleScantDialog(getString(R.string.cant_scan_ble));
                bleScantDialog.show(getSupportFragmentManager(), "BleScantDialog");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(PageEvent bean) {
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If a permission is permanently denied, the app settings dialog is shown and the screen
        // stays open. For any other denial the screen closes.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .build()
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showIcon(int icons) {
        ivDatalogIcon.setImageResource(icons);
    }

    @Override
    public void bleScanFail() {

    }

    @Override
    public void showScanBle(String tips) {
        // Sets the text of the help link that opens the cannot-scan dialog.
        tvOpenTips.setText(tips);
    }

    @Override
    public void showTitleStep(int max) {
        csvTitle.setMax(max);
    }

    @Override
    public void showStepTitle(String title) {
        // Ignores the max and current values from the extras and hard-codes step 2 of 3 with the
        // given title.
        csvTitle.setMax(3);
        csvTitle.setCurrent(2, title);
    }

    @Override
    public void isShowScanning(boolean show) {

    }

    @Override
    public void bleScanStart() {
        // Puts the screen back into the scanning state. The help area is hidden for XO2, shown
        // without the help link for 4GX2E, and shown with the link for every other type.
        // tv4gXo2Noble is hidden in both of the shown cases.
        tvScanTips.setVisibility(View.VISIBLE);
        tvScanTips.setText(R.string.bluetooth_scaning);
        llScanFail.setVisibility(View.INVISIBLE);
        ripple.setVisibility(View.VISIBLE);

        if (presenter.isWifiXO2()) {
            flNoble.setVisibility(View.GONE);
        } else if (presenter.isShine4GX2E()) {
            flNoble.setVisibility(View.VISIBLE);
            tv4gXo2Noble.setVisibility(View.GONE);
            tvOpenTips.setVisibility(View.GONE);
        } else {
            flNoble.setVisibility(View.VISIBLE);
            tv4gXo2Noble.setVisibility(View.GONE);
            tvOpenTips.setVisibility(View.VISIBLE);
        }
        ripple.startRippleAnimation();
    }

    @Override
    public void scanFinish(List<BleDevice> scanResultList) {
        // isResult is set only in scanning() when the serial number matches, so a scan that
        // finishes without a match shows the failure panel and dialog.
        if (!presenter.isResult) {
            showScanFail(getString(R.string.cant_scan_ble));
        }
    }

    /**
     * Stops the ripple, shows the help area and the retry panel, and always shows a dialog with
     * the cant_scan_ble text, using the LanBoxX2 variant for wifiType "71".
     */
    private void showScanFail(String title) {
        ripple.stopRippleAnimation();
        showCantScanBle();
        tvScanTips.setVisibility(View.GONE);
        llScanFail.setVisibility(View.VISIBLE);
        ripple.setVisibility(View.INVISIBLE);

        if (String.valueOf(71).equals(presenter.wifiType)) {
            new LanBoxX2BleDialog.Builder().setTitle(getString(R.string.cant_scan_ble)).create().show(getSupportFragmentManager(), "LanBoxX2BleDialog");
        } else {
            BleScantDialog bleScantDialog = new BleScantDialog(getString(R.string.cant_scan_ble));
            bleScantDialog.show(getSupportFragmentManager(), "BleScantDialog");
        }
    }

    @Override
    public void scanning(BleBean ble) {
        // bleType is overwritten by every device the scan reports, not only by the matching one.
        presenter.bleType = ble.getType();
        // The match is an exact, case-sensitive comparison of the advertised name with the serial
        // number. Scanning stops first, and the connection starts two seconds later on the main
        // thread's Handler.
        if (ble.getBleName().equals(presenter.datalogSn)) {
            presenter.isResult = true;
            presenter.stopScan();
            new Handler().postDelayed(() -> presenter.connetBle(ble), 2000);
        }
    }

    @Override
    public void bleConnectStart() {
        // Hides the help area while connecting, because a device has already been found.
        flNoble.setVisibility(View.GONE);
        tvScanTips.setText(R.string.ble_conneting);
    }

    @Override
    public void bleConnectSuccess() {
        try {
            // The connect command is sent as soon as the link is up. An exception here is only
            // logged, so the screen stays in the connecting state.
            presenter.sendCmdConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bleConnectFail() {
        showScanFail(getString(R.string.connet_ble_fail));
    }

    @Override
    public void sendKeySuccess() {
        // 获取 QMN 的服务器地址
        if (!TextUtils.isEmpty(presenter.datalogSn) && presenter.datalogSn.toUpperCase().startsWith("QMN")) {
            presenter.setServerToGlobal();
        } else {
            next();
        }
    }

    @Override
    public void getUpdataFail() {

    }

    /**
     * Routes after a successful key exchange. The wifiType check comes first, so type "54" always
     * goes to Shine4GXO2AdvanceActivity whatever the action is. Each later branch handles one
     * KEY_ACTION value and returns; anything unmatched calls getLatest, which leads to lastVersion
     * and then the version check.
     */
    private void next() {
        toast(R.string.bluetooth_connet_success);

        // 4G
        if (String.valueOf(54).equals(presenter.wifiType)) {
            Shine4GXO2AdvanceActivity.start(this, presenter.datalogSn);
            return;
        }

        if (BleScanAction.ACTION_BIND_WEILINK.equals(next)) {   //绑定weilink
            WelinkAddDevActivity.start(this);
            return;
        }
        if (BleScanAction.ACTION_GROHOME_MANAGER_ADVANCE.equals(next)) {   //gmx2 go to detail
            // The "tab" extra is not set by either start helper, so it is 0 unless the launching
            // Intent supplied it.
            int type = getIntent().getIntExtra("tab", 0);
            GrohomeManagerAdvanceActivity.start(this, presenter.datalogSn, WilanX2AdvanceActivity.DIRECT_ADVANCE, type);
            return;
        }
        if (BleScanAction.ACTION_GROHOME_MANAGER_ADDSUB.equals(next)) {
            GmAddDeviceActivity.startActivity(this, presenter.datalogSn, true);
            return;
        }

        // The country lookup depends on the inputs: with a plantId and action "101" it queries the
        // plant through serverId, with a plantId only it uses getDatalogCountry, and without a
        // plantId it looks the country up by serial number. Each callback dismisses the shared
        // loading dialog and then opens the advanced screen.
        if (BleScanAction.ACTION_WILANX2_ADVANCE.equals(next)) {
            if (!TextUtils.isEmpty(presenter.plantId)) {
                if ("101".equals(presenter.action)) {
                    DatalogUtil.postOssPlantManageGetPlant(presenter.plantId, presenter.serverId, country -> {
                        Mydialog.Dismiss();
                        ShineWilanX2AdvanceActivity.start(BleScanActivity.this, presenter.datalogSn, WilanX2AdvanceActivity.DIRECT_ADVANCE,
                                country);
                    });
                } else {
                    DatalogUtil.getDatalogCountry(presenter.plantId, country -> {
                        Mydialog.Dismiss();
                        ShineWilanX2AdvanceActivity.start(BleScanActivity.this, presenter.datalogSn, WilanX2AdvanceActivity.DIRECT_ADVANCE,
                                country);
                    });
                }
            } else {
                DatalogUtil.getDatalogCountryBySn(presenter.datalogSn, country -> {
                    Mydialog.Dismiss();
                    ShineWilanX2AdvanceActivity.start(BleScanActivity.this, presenter.datalogSn, WilanX2AdvanceActivity.DIRECT_ADVANCE,
                            country);
                });
            }
            return;
        }
        // Same three-way country lookup as the WilanX2 branch, and the same
        // ShineWilanX2AdvanceActivity is the destination.
        if (BleScanAction.ACTION_WILANX2PRO_ADVANCE.equals(next)) {
            if (!TextUtils.isEmpty(presenter.plantId)) {
                if ("101".equals(presenter.action)) {
                    DatalogUtil.postOssPlantManageGetPlant(presenter.plantId, presenter.serverId, country -> {
                        Mydialog.Dismiss();
                        ShineWilanX2AdvanceActivity.start(BleScanActivity.this, presenter.datalogSn, WilanX2AdvanceActivity.DIRECT_ADVANCE,
                                country);
                    });
                } else {
                    DatalogUtil.getDatalogCountry(presenter.plantId, country -> {
                        Mydialog.Dismiss();
                        ShineWilanX2AdvanceActivity.start(BleScanActivity.this, presenter.datalogSn, WilanX2AdvanceActivity.DIRECT_ADVANCE,
                                country);
                    });
                }

            } else {
                DatalogUtil.getDatalogCountryBySn(presenter.datalogSn, country -> {
                    Mydialog.Dismiss();
                    ShineWilanX2AdvanceActivity.start(BleScanActivity.this, presenter.datalogSn, WilanX2AdvanceActivity.DIRECT_ADVANCE,
                            country);
                });
            }
            return;
        }

        // Same country lookup as above, but the destination is the LTE advanced screen.
        if (BleScanAction.ACTION_SHINEWILANLTE_ADVANCE.equals(next)) {
            if (!TextUtils.isEmpty(presenter.plantId)) {
                if ("101".equals(presenter.action)) {
                    DatalogUtil.postOssPlantManageGetPlant(presenter.plantId, presenter.serverId, country -> {
                        Mydialog.Dismiss();
                        ShineWilanLTEAdvcanceActivity.start(BleScanActivity.this, presenter.datalogSn, WilanX2AdvanceActivity.DIRECT_ADVANCE,
                                country);
                    });
                } else {
                    DatalogUtil.getDatalogCountry(presenter.plantId, country -> {
                        Mydialog.Dismiss();
                        ShineWilanLTEAdvcanceActivity.start(BleScanActivity.this, presenter.datalogSn, WilanX2AdvanceActivity.DIRECT_ADVANCE,
                                country);
                    });
                }
            } else {
                DatalogUtil.getDatalogCountryBySn(presenter.datalogSn, country -> {
                    Mydialog.Dismiss();
                    ShineWilanLTEAdvcanceActivity.start(BleScanActivity.this, presenter.datalogSn, WilanX2AdvanceActivity.DIRECT_ADVANCE,
                            country);
                });
            }
            return;
        }

        if (BleScanAction.ACTION_LANBOXX2_ADVANCE.equals(next)) {
            LanboxX2AdvanceActivity.start(this, BaseConfigResource.DIRECT_ADVANCE, presenter.datalogSn);
            return;
        }

        // Any other action, including the default ACTION_CONFIG_DATALOGER, continues with fetching
        // the latest version.
        presenter.getLatest();
    }


    /**
     * A failed version check does not stop the flow. 4GX2E goes to its advanced screen. GHMXC goes
     * to its advanced screen only when it was launched through the second start helper
     * ("config_onliy"), and otherwise to adding a sub-device. Every other type asks for the
     * password.
     */
    @Override
    public void getVersionFail() {

        // 4GX2E
        if (BleScanAction.ACTION_4GX2E_ADVANCE.equals(next)) {
//            如果是4gx2e 获取版本号失败跳转高級配置界面
            Shine4GX2EAdvanceActivity.start(this, BaseConfigResource.DIRECT_ADVANCE, presenter.datalogSn);
            return;
        }
        if (presenter.isGHMXC()) {
            if ("config_onliy".equals(presenter.configType)) {
                GrohomeManagerXcAdvanceActivity.start(BleScanActivity.this, BaseConfigResource.CONFIG_ADVANCE, presenter.datalogSn);
            } else {
                GmAddDeviceActivity.startActivity(BleScanActivity.this, presenter.datalogSn, true);
            }
        } else {
//            获取版本号失败跳转输入密码界面
            BlePassWordActivity.start(this, presenter.bleType);
        }
    }

    @Override
    public void hasNewVersion(String blVersion) {
        // Passes the bleType recorded during scanning, together with the version reported by the
        // presenter, to the update screen.
        ShineWiFIX2UpdateActivity.start(this, presenter.bleType, blVersion);
    }


    @Override
    public void getDatalogAuthorize() {
        // The presenter's authorisation callback is the point where permissions are requested, so
        // scanning cannot begin before authorisation succeeds.
        checkCameraPermissions();
    }

    @Override
    public void getDatalogAuthFail() {
        toast(R.string.get_auth_key_fail);
        finish();
    }

    @Override
    public void getCheckVersionStart() {
        tvScanTips.setText(R.string.datalog_loading);
    }

    @Override
    public void lastVersion(String lastVersion) {
        // Passes the fetched latest version back to the presenter so it can compare it with the
        // device. The result comes back through hasNewVersion or getVersionFail.
        presenter.getDatalogerVersion(lastVersion);
    }

    @Override
    public void sendKeyFail() {
        // Both buttons of the no-permission dialog close the screen.
        CircleDialogUtils.showCommentDialog(this, getString(R.string.reminder),
                getString(R.string.m暂无权限), getString(R.string.all_ok), getString(R.string.all_no)
                , Gravity.CENTER, v -> {
                    finish();
                }, v -> {
                    finish();
                });
    }

    @Override
    public void bleClose() {
        bleOnoff();
    }

    @Override
    public void resetFail() {
        // A failed reset is handled only by dropping the Bluetooth connection.
        presenter.disConnetBle();
    }

    @Override
    public void finishSetQMNServerAddress() {
        // 继续后续流程
        next();
    }


    @Override
    protected void onDestroy() {
        // Unregisters first so that no EventBus callback touches views during teardown, then stops
        // any scan and drops the connection before the base class destroys the activity.
        EventBus.getDefault().unregister(this);
        presenter.stopScan();
        presenter.disConnetBle();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, not only Back. With action "1" it opens LoginActivity and then still
        // passes the key to the default handling.
        if ("1".equals(presenter.action)) {
            jumpTo(new Intent(this, LoginActivity.class), true);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the help area after a failure. tv4gXo2Noble is always shown here, but the help link is
     * left unchanged for 4GX2E.
     */
    private void showCantScanBle() {
        flNoble.setVisibility(View.VISIBLE);
        tv4gXo2Noble.setVisibility(View.VISIBLE);
        if (!presenter.isShine4GX2E()) {
            tvOpenTips.setVisibility(View.VISIBLE);

        }
    }

}
