/*
 * Runs the advanced settings screen for a data logger connected over Bluetooth, with seven tabs:
 * basic info, Wi‑Fi addressing, LAN addressing, RS485 devices, RF devices, server address and
 * time. Selecting a tab stores its position in presenter.index and asks the presenter for fresh
 * data with sendCmdConnect. Replies arrive as BleEvent posts, which are stripped of their header
 * and passed to presenter.parserData; the presenter then calls the show* methods of
 * GrohomeManagerAdvanceView to fill the fields. Editing stays blocked until unlock() accepts a
 * password and sets ISUNLOCK, and btn_next then sends the selected tab's fields through the
 * matching presenter set* call. After an RF or RS485 list arrives, a handler callback requests
 * data again 10 seconds later, and each tab switch cancels that callback.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BleBaseActivity;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.bluetooth.eventbus.BleEvent;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSerers;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter.RFDeviceAdapter;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.fragment.Rs485AddDeviceFragment;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.Rs485Device;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.presenter.GrohomeManagerAdvancePresenter;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.view.GrohomeManagerAdvanceView;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.ScanWhiteBgActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SoftKeyBoardListener;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.WifiTypeEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.welbedex.shinephone.view.SwitchImageView;
import com.welbedex.shinephone.welink.bean.WelinkBean;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Acts as the presenter's view and also listens to the tab strip, the time‑sync check box and
 * toolbar menu items. The menu handler always returns false, so it never consumes a click.
 */
public class GrohomeManagerAdvanceActivity extends BleBaseActivity<GrohomeManagerAdvancePresenter> implements Toolbar.OnMenuItemClickListener, GrohomeManagerAdvanceView, CompoundButton.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {


    /**
     * Holds the seven tabs built in initViews. Their positions 0 to 6 are the case values in
     * onTabSelected, in the btn_next switch and in initData, so inserting or reordering a title
     * shifts every one of those cases.
     */
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.ll_base_setting)
    ConstraintLayout llBaseSetting;
    @BindView(R.id.et_serialnum)
    TextView etSerialnum;
    @BindView(R.id.iv_serialnum_next)
    ImageView ivSerialnumNext;
    @BindView(R.id.et_mac)
    TextView etMac;
    @BindView(R.id.iv_mac_next)
    ImageView ivMacNext;
    @BindView(R.id.et_device_type)
    TextView etDeviceType;
    @BindView(R.id.iv_type_next)
    ImageView ivTypeNext;
    @BindView(R.id.et_version)
    TextView etVersion;
    @BindView(R.id.iv_version_next)
    ImageView ivVersionNext;
    /**
     * Shared save/add button for every tab. Its text and visibility are reset on each tab change
     * and on unlock, and a click sends whatever the selected tab currently shows.
     */
    @BindView(R.id.btn_next)
    Button btnNext;
    ConstraintLayout headerView;
    /**
     * Shown in place of btnNext while the screen is locked. Tapping it opens the password dialog
     * through unlock().
     */
    @BindView(R.id.cl_unlock)
    ConstraintLayout clUnlock;
    /**
     * These header views, and flSave, ll_parent, tv_tips and headerView below, are looked up by
     * hand in initViews instead of being bound by annotation.
     */
    TextView tv_title;
    TextView tv_right;
    ImageView iv_back;
    ImageView iv_right;
    /**
     * Server choice popup. setServer creates it on first use and reuses it afterwards, so its
     * width stays the anchor's width measured at that first call.
     */
    private CommonPopupWindow wifiWindow;

    @BindView(R.id.ll_wifi_setting)
    ConstraintLayout llwifiSetting;
    @BindView(R.id.et_wifi_ip)
    TextView etWifiIp;
    @BindView(R.id.iv_wifi_ip_next)
    ImageView ivWifiIpNext;
    @BindView(R.id.et_wifi_gateway)
    TextView etWifiGateway;
    @BindView(R.id.iv_wifi_gateway_next)
    ImageView ivWifiGatewayNext;
    @BindView(R.id.et_wifi_mask)
    TextView etWifiMask;
    @BindView(R.id.iv_wifi_mask_next)
    ImageView ivWifiMaskNext;
    @BindView(R.id.et_wifi_dns)
    TextView etWifiDns;
    @BindView(R.id.iv_wifi_dns_next)
    ImageView ivWifiDnsNext;
    @BindView(R.id.tv_wifi_ip)
    TextView tvWifiIp;
    @BindView(R.id.tv_wifi_gateway)
    TextView tvWifiGateWay;
    @BindView(R.id.tv_wifi_mask)
    TextView tvWifiMask;
    @BindView(R.id.tv_wifi_dns)
    TextView tvWifiDns;
    @BindView(R.id.et_lan_ip)
    TextView etLanIp;
    @BindView(R.id.iv_lan_ip_next)
    ImageView ivLanIpNext;
    @BindView(R.id.et_lan_gateway)
    TextView etlangateway;
    @BindView(R.id.iv_lan_gateway_next)
    ImageView ivLanGatewayNext;
    @BindView(R.id.et_lan_mask)
    TextView etLanMask;
    @BindView(R.id.iv_lan_mask_next)
    ImageView ivLanMaskNext;
    @BindView(R.id.et_lan_dns)
    TextView etLanDns;
    @BindView(R.id.iv_lan_dns_next)
    ImageView ivLanDnsNext;
    @BindView(R.id.ll_lan_setting)
    ConstraintLayout llLanSetting;
    @BindView(R.id.tv_lan_ip)
    TextView tvLanIp;
    @BindView(R.id.tv_lan_gateway)
    TextView tvlangateway;
    @BindView(R.id.tv_lan_mask)
    TextView tvLanMask;
    @BindView(R.id.tv_lan_dns)
    TextView tvLanDns;
    /**
     * Wi‑Fi DHCP state. When it is on, the four Wi‑Fi address arrows are hidden and their click
     * cases return early. It is sent to the presenter as "1" for on and "0" for off.
     */
    @BindView(R.id.siv_wifi_dhcp)
    SwitchImageView sivWifiDhcp;
    @BindView(R.id.tv_wifi_dhcp)
    TextView tvWifidhcp;
    /**
     * LAN counterpart of sivWifiDhcp. It gates the four LAN address fields in the same way.
     */
    @BindView(R.id.siv_lan_dhcp)
    SwitchImageView sivLanDhcp;
    @BindView(R.id.tv_lan_dhcp)
    TextView tvLanDhcp;
    @BindView(R.id.ll_url_setting)
    ConstraintLayout llUrlSetting;
    @BindView(R.id.et_server_domain)
    TextView etServerDomain;
    @BindView(R.id.iv_server_domain_next)
    ImageView ivServerDomainNext;
    @BindView(R.id.tv_server_domain)
    TextView tvServerDomain;
    @BindView(R.id.et_server_port)
    TextView etserverport;
    @BindView(R.id.iv_server_port_next)
    ImageView ivserverportnext;
    @BindView(R.id.tv_server_port)
    TextView tvserverport;
    @BindView(R.id.tv_quite_ap)
    TextView tvquiteap;
    @BindView(R.id.ll_time_setting)
    ConstraintLayout llTimeSetting;
    @BindView(R.id.et_datalog_time)
    TextView etdatalogtime;
    @BindView(R.id.iv_datalog_time_next)
    ImageView ivdatalogtimenext;
    @BindView(R.id.tv_datalog_time)
    TextView tvdatalogtime;
    @BindView(R.id.et_intervals)
    TextView etintervals;
    @BindView(R.id.iv_intervals_next)
    ImageView ivintervalsnext;
    @BindView(R.id.tv_intervals)
    TextView tvintervals;
    /**
     * Checking it fills the logger time field with the phone's current date. Unchecking it
     * restores presenter.systemTime when that is non‑empty. unlock() enables it.
     */
    @BindView(R.id.cb_synchronize_time)
    CheckBox cbsynchronizetime;
    @BindView(R.id.tv_synchronize_time)
    TextView tvsynchronizetime;
    FrameLayout flSave;
    LinearLayout ll_parent;
    TextView tv_tips;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Manual entry for an RF device serial. The text is queued by the keyboard's Done action, or
     * when the soft keyboard hides while the RF panel is visible.
     */
    @BindView(R.id.et_device_sn)
    EditText et_device_sn;
    @BindView(R.id.ll_device_sn)
    LinearLayout ll_device_sn;
    @BindView(R.id.iv_scan_rf)
    ImageView iv_scan_rf;
    @BindView(R.id.ll_add_rf_device_type)
    LinearLayout ll_add_rf_device_type;
    @BindView(R.id.tv_add_rf_device_type)
    TextView tv_add_rf_device_type;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.tv_wait_to_add_devices)
    TextView tv_wait_to_add_devices;
    @BindView(R.id.rv_wait_to_add_devices)
    RecyclerView rv_wait_to_add_devices;
    @BindView(R.id.tv_added_devices)
    TextView tv_added_devices;
    @BindView(R.id.rv_added_devices)
    RecyclerView rv_added_devices;


    /**
     * Stays null until tab 3 is first shown. After that it is only shown or hidden, never
     * replaced, so its state lasts for the whole activity.
     */
    private Rs485AddDeviceFragment rs485fg;


    /**
     * Set to true only by a successful unlock. It gates the server domain popup and decides what
     * serverSetVisible shows.
     */
    private boolean isSetDomain = false;
    /**
     * Once set to true it stays true for this activity instance, because nothing in this class
     * sets it back to false.
     */
    public boolean ISUNLOCK = false;
    /**
     * Replaced in initData by the "type" extra. With DIRECT_ADVANCE, going back clears the config
     * activity stack and destroying the screen drops the BLE link.
     */
    private int type = BaseConfigResource.CONFIG_ADVANCE;

    /**
     * Puts the logger serial, the entry type and the starting tab into the intent. A tabIndex of 3
     * or 4 is selected directly by initData; any other value takes the connect path there instead.
     */
    public static void start(Context cxt, String dataloggersn, int type, int tabIndex) {
        Intent intent = new Intent(cxt, GrohomeManagerAdvanceActivity.class);
        intent.putExtra("datalogsn", dataloggersn);
        intent.putExtra("type", type);
        intent.putExtra("tabIndex", tabIndex);
        cxt.startActivity(intent);

    }

    @Override
    protected GrohomeManagerAdvancePresenter createPresenter() {
        return new GrohomeManagerAdvancePresenter(this, this);
    }

    @BindView(R.id.ll_rf)
    LinearLayout ll_rf;

    @Override
    protected void initViews() {

        // Read here, before initData runs, because initData branches on it.
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_title.setText(R.string.高级设置);
        iv_back.setImageResource(R.drawable.icon_return);
        iv_back.setOnClickListener(v -> onBackPressed());
        iv_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.GONE);
        tv_right.setText(R.string.dataloggers_title);

        ConfigInfo configInfo = ConfigValues.getInstance().getConfigInfo();
        if (configInfo != null) {
            // The shortcut in tv_right is offered only when the shared config's enter value is 7
            // or 9. Tapping it posts DatalogerOpera, clears the config activities and finishes
            // this screen.
            if (configInfo.enter == 7 || configInfo.enter == 9) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setOnClickListener(v -> {
                    EventBus.getDefault().post(new DatalogerOpera());
                    ConfigUtils.clearActivity();
                    finish();
                });
            }
        }

        // Both DHCP toggles ignore taps while locked. Once unlocked, a tap flips the switch and
        // then shows or hides the arrows of that group's address fields to match.
        sivWifiDhcp.setOnClickListener(v -> {
            if (ISUNLOCK) {
                sivWifiDhcp.switchState();
                routerVisible();
            }
        });
        sivLanDhcp.setOnClickListener(v -> {
            if (ISUNLOCK) {
                sivLanDhcp.switchState();
                lanRouterVisible();
            }
        });
        cbsynchronizetime.setOnCheckedChangeListener(this);
        // The order of these titles defines the tab positions used throughout the class.
        String[] title = new String[]{getString(R.string.基本信息), getString(R.string.wifi_setting), getString(R.string.lan_setting),
                getString(R.string.rs485_device_add), getString(R.string.rf_device_add), getString(R.string.server_setting), getString(R.string.time_settings),};
        for (String s : title) {
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setText(s);
            tabTitle.addTab(tab);
        }
        tabTitle.addOnTabSelectedListener(this);
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        // Pull‑to‑refresh requests data for the current tab again. Each show* callback stops the
        // spinner when the reply lands.
        srlPull.setOnRefreshListener(() -> {
            presenter.sendCmdConnect();
        });
        Objects.requireNonNull(tabTitle.getTabAt(0)).select();
        tvquiteap.setText(R.string.exit_bluetooth_mode);
        String cloudString = getString(R.string.server_url);
        String urlString = "IP";
        // With urlString fixed to "IP", the label reads as the server_url string, a slash, and
        // then "IP".
        tvServerDomain.setText(String.format("%s/%s", cloudString, urlString));

        flSave = findViewById(R.id.fl_save);
        ll_parent = findViewById(R.id.ll_parent);
        headerView = findViewById(R.id.headerView);
        tv_tips = findViewById(R.id.tv_tips);
        /* 进来默认没有解锁 */
        btnNext.setVisibility(View.GONE);
        // The screen always starts locked, with save hidden and unlock shown. The pending RF list
        // stays hidden until something is queued.
        clUnlock.setVisibility(View.VISIBLE);
        hideRfWait();

        initRFView();
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Runs only while the RF panel is visible. A whitespace‑only entry passes the
                // emptiness check but trims to "", and addToWaitRF then ignores it.
                if (ll_rf.getVisibility() != View.VISIBLE) return;
                if (!TextUtils.isEmpty(et_device_sn.getText().toString())) {
                    addToWaitRF(et_device_sn.getText().toString().trim());
                }
            }
        });
    }

    private void showRfWait() {
        tv_wait_to_add_devices.setVisibility(View.VISIBLE);
        rv_wait_to_add_devices.setVisibility(View.VISIBLE);
    }

    private void hideRfWait() {
        tv_wait_to_add_devices.setVisibility(View.GONE);
        rv_wait_to_add_devices.setVisibility(View.GONE);
    }

    /**
     * Opens a hint dialog when the BLE link drops. Confirming returns to BleScanActivity with
     * CLEAR_TOP and finishes this screen, so no settings tab stays open on a dead link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        new HintDialogV2.Builder()
                .title(getString(R.string.ble_disconnected))
                .hint(getString(R.string.please_reboot_ble))
                .importance(true)//描述放大
                .hintGravity(Gravity.CENTER)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GrohomeManagerAdvanceActivity.this, BleScanActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }


    /**
     * Pairs of a display name and a type code string. The code becomes WelinkBean.type for each
     * queued RF device, and the picker shows the names in this list order.
     */
    private final List<Pair<String, String>> addRfDeviceTypes = new ArrayList<>();
    /**
     * Starts as the first entry in initRFView. The picker matches it by code to preselect the
     * current row.
     */
    private Pair<String, String> selectAddRfDeviceType;

    /**
     * Device count parsed from the totals string of the last RF list reply. btn_next on tab 4
     * checks it against the 12‑device cap. A failed parse keeps the previous value, which starts
     * at 0.
     */
    private int rfRs485Totals = 0;
    private int tabIndex = 0;

    /**
     * Fills the RF type list, attaches both adapters and wires the three ways to queue a serial:
     * keyboard Done, scanning, and keyboard hide. The two adapter fields are set at construction,
     * so they already exist here.
     */
    private void initRFView() {
        addRfDeviceTypes.add(Pair.create(getString(R.string.all_interver), "1"));
        addRfDeviceTypes.add(Pair.create(getString(R.string.all_storage), "33"));
        addRfDeviceTypes.add(Pair.create(getString(R.string.充电桩), "72"));
        addRfDeviceTypes.add(Pair.create("groboost", "81"));
        addRfDeviceTypes.add(Pair.create(getString(R.string.welbedex_gro), "89"));
        selectAddRfDeviceType = addRfDeviceTypes.get(0);
        tv_add_rf_device_type.setText(selectAddRfDeviceType.first);

        rv_added_devices.setAdapter(rfAddedDeviceAdapter);
        rv_wait_to_add_devices.setAdapter(rfWaitToAddDeviceAdapter);
        rfWaitToAddDeviceAdapter.setCanDelete(true);
        // Sets the pending label to a count of 0 before anything is queued.
        refreshWaitToAddRfDevicesNum(0);

        rv_added_devices.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8f));
        rv_wait_to_add_devices.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 8f));

        et_device_sn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addToWaitRF(et_device_sn.getText().toString().trim());
                }
                // Returning false leaves the Done action to its default handling after the serial
                // is queued.
                return false;
            }
        });
        iv_scan_rf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideInput(v.getContext());
                Intent intent = new Intent(GrohomeManagerAdvanceActivity.this, ScanWhiteBgActivity.class);
                // Request code 10000 ties this scan to the check in onActivityResult. The scan
                // type value is passed as it stands.
                intent.putExtra(ScanWhiteBgActivity.SCAN_TYPE, 3);
                startActivityForResult(intent, 10000);
            }
        });
        ll_add_rf_device_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddRfDeviceType();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 10000 is used, and its "sn" extra goes through the same
        // validation as typed input.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            String sn = data.getStringExtra("sn");
            addToWaitRF(sn);
        }
    }

    /**
     * An empty serial returns silently. Otherwise the pending panel and button are revealed first,
     * even if the serial is then rejected. The serial must pass isLetterDigit, is upper‑cased and
     * paired with the selected type code. Duplicates are judged by List.contains, that is by
     * WelinkBean.equals. For example, "ab12" with the first type becomes sn "AB12", type "1". If
     * it is already in the added list, a toast shows and the field keeps the text. If it is
     * already pending, nothing is added, but the field is cleared and the wait toast still shows.
     */
    private void addToWaitRF(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        showRfWait();
        btnNext.setVisibility(View.VISIBLE);
        List<WelinkBean> waitToAddData = ((RFDeviceAdapter) rv_wait_to_add_devices.getAdapter()).getData();
        List<WelinkBean> addedData = ((RFDeviceAdapter) rv_added_devices.getAdapter()).getData();
        if (!SmartHomeUtil.isLetterDigit(sn)) {
            toast(R.string.Only_numbers_letters);
            return;
        } else {
            WelinkBean bean = new WelinkBean();
            bean.sn = sn.toUpperCase();
            bean.type = selectAddRfDeviceType.second;
            if (addedData.contains(bean)) {
                toast(R.string.added_dev);
                return;
            }
            if (!waitToAddData.contains(bean)) {
                ((RFDeviceAdapter) rv_wait_to_add_devices.getAdapter()).add(bean);
                refreshWaitToAddRfDevicesNum(rv_wait_to_add_devices.getAdapter().getItemCount());
            }
        }
        // Reached both for a newly queued serial and for one that was already pending.
        et_device_sn.getText().clear();
        toast(R.string.wait_to_add);
    }

    private void refreshWaitToAddRfDevicesNum(int num) {
        // Renders the pending label as the add_wait text followed by the count in parentheses, for
        // example label(3).
        tv_wait_to_add_devices.setText(String.format("%s(%d)", getString(R.string.add_wait), num));
    }

    @Override
    protected void initData() {
        // Tabs 3 and 4 are selected after a 50 ms post, and onTabSelected then does the loading
        // for them. Every other starting index shows the loading dialog and requests data right
        // away.
        type = getIntent().getIntExtra("type", BaseConfigResource.CONFIG_ADVANCE);
        if (tabIndex == 3 || tabIndex == 4) {
            tabTitle.postDelayed(() -> tabTitle.selectTab(tabTitle.getTabAt(tabIndex)), 50);
        } else {
            Mydialog.Show(this);
            presenter.sendCmdConnect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isvisible gates onEventRespons, so BLE replies arriving while the screen is paused are
        // dropped.
        isvisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isvisible = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grohome_manager_advance;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Menu item clicks are never consumed here.
        return false;
    }

    @OnClick({R.id.btn_next, R.id.et_serialnum, R.id.iv_serialnum_next, R.id.et_mac, R.id.iv_mac_next, R.id.et_device_type, R.id.iv_type_next,
            R.id.et_wifi_ip, R.id.iv_wifi_ip_next, R.id.et_wifi_gateway, R.id.iv_wifi_gateway_next, R.id.et_wifi_mask, R.id.iv_wifi_mask_next, R.id.et_wifi_dns, R.id.iv_wifi_dns_next, R.id.et_lan_ip, R.id.iv_lan_ip_next, R.id.et_lan_gateway, R.id.iv_lan_gateway_next, R.id.et_lan_mask, R.id.iv_lan_mask_next, R.id.et_lan_dns, R.id.iv_lan_dns_next, R.id.et_server_domain, R.id.iv_server_domain_next, R.id.et_server_port, R.id.iv_server_port_next, R.id.tv_quite_ap, R.id.et_datalog_time, R.id.iv_datalog_time_next, R.id.et_intervals, R.id.iv_intervals_next, R.id.cl_unlock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Any exception while reading fields or calling the presenter is printed and
                // swallowed, so a failure produces no toast.
                try {
                    // Tab 3 has no case here, because RS485 additions go through the fragment's
                    // listener instead.
                    switch (tabTitle.getSelectedTabPosition()) {
                        case 0:
                            String serial = etSerialnum.getText().toString();
                            String mac = etMac.getText().toString();
                            String devType = etDeviceType.getText().toString();
                            // The serial is required. MAC and device type are sent exactly as
                            // displayed, since their click cases below do nothing.
                            if (TextUtils.isEmpty(serial)) {
                                toast(R.string.请输入序列号);
                            } else {
                                presenter.setBase(serial, mac, devType);
                            }
                            break;
                        case 1:
                            // Sends DHCP as "1" or "0" together with the address texts, which are
                            // sent even while DHCP is on.
                            String dhcp = sivWifiDhcp.getSwitch() ? "1" : "0";
                            String ip = etWifiIp.getText().toString();
                            String gateway = etWifiGateway.getText().toString();
                            String mask = etWifiMask.getText().toString();
                            String dns = etWifiDns.getText().toString();
                            presenter.setRouter(dhcp, ip, gateway, mask, dns);
                            break;
                        case 2:
                            String lanDhcp = sivLanDhcp.getSwitch() ? "1" : "0";
                            String lanIp = etLanIp.getText().toString();
                            String langateway = etlangateway.getText().toString();
                            String lanMask = etLanMask.getText().toString();
                            String lanDns = etLanDns.getText().toString();
                            presenter.setLan(lanDhcp, lanIp, langateway, lanMask, lanDns);
                            break;
                        case 4:
                            List<WelinkBean> waitToAddList = ((RFDeviceAdapter) rv_wait_to_add_devices.getAdapter()).getData();
                            // More than six pending entries are refused. Seven are rejected, six
                            // are allowed.
                            if (waitToAddList.size() > 6) {
                                toast(R.string.more_than_six);
                                return;
                            }
                            // Refuses when the logger already reports 12 or more devices, or when
                            // the pending count would push the total above 12. For example, 9
                            // reported plus 4 pending is 13 and is rejected, while 9 plus 3 is 12
                            // and is sent.
                            if (rfRs485Totals > 0 && rfRs485Totals >= 12) {
                                toast(R.string.devs_limit);
                                return;
                            } else {
                                if (rfRs485Totals + waitToAddList.size() > 12) {
                                    toast(R.string.devs_limit);
                                    return;
                                }
                            }
                            // Sends only a non‑empty list. The pending panel and button are hidden
                            // before sending, and addRFDeviceSuccess clears the list once the
                            // logger accepts it.
                            if (waitToAddList.size() > 0) {
                                hideRfWait();
                                btnNext.setVisibility(View.GONE);
                                presenter.setRFDevices(waitToAddList);
                            }
                            break;
                        case 5:
                            String domain = etServerDomain.getText().toString();
                            String port = etserverport.getText().toString();
                            presenter.setServer(domain, port);
                            break;
                        case 6:
                            // The intervals text is passed first and the logger time second,
                            // matching setTime's parameter order.
                            String time = etintervals.getText().toString();
                            String data = etdatalogtime.getText().toString();
                            presenter.setTime(time, data);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.et_serialnum:
            case R.id.iv_serialnum_next:
                // Every editable field repeats this unlock check before opening its dialog.
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // The code, the target view and the title go to DatalogApUtil.showDialog, which
                // writes the entered value back into that view.
                DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x08, etSerialnum, getString(R.string.序列号));
                break;
            case R.id.et_mac:
            // MAC and device type can't be edited here, so their taps do nothing.
            case R.id.iv_mac_next:

                break;
            case R.id.et_device_type:
            case R.id.iv_type_next:

                break;
            case R.id.et_wifi_ip:
            case R.id.iv_wifi_ip_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // While DHCP is on, manual address editing is blocked with no message.
                if (sivWifiDhcp.getSwitch()) return;
                DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x0e, etWifiIp, getString(R.string.ip_address));
                break;
            case R.id.et_wifi_gateway:
            case R.id.iv_wifi_gateway_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (sivWifiDhcp.getSwitch()) return;
                DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x1a, etWifiGateway, getString(R.string.m157网关));
                break;
            case R.id.et_wifi_mask:
            case R.id.iv_wifi_mask_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (sivWifiDhcp.getSwitch()) return;
                DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x19, etWifiMask, getString(R.string.m158子网掩码));
                break;
            case R.id.et_wifi_dns:
            case R.id.iv_wifi_dns_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (sivWifiDhcp.getSwitch()) return;
                DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x0c, etWifiDns, getString(R.string.m161DNS地址));
                break;
            case R.id.et_lan_ip:
            case R.id.iv_lan_ip_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (sivLanDhcp.getSwitch()) return;
                DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x0e, etLanIp, getString(R.string.ip_address));
                break;
            case R.id.et_lan_gateway:
            case R.id.iv_lan_gateway_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (sivLanDhcp.getSwitch()) return;
                DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x1a, etlangateway, getString(R.string.m157网关));
                break;
            case R.id.et_lan_mask:
            case R.id.iv_lan_mask_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (sivLanDhcp.getSwitch()) return;
                DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x19, etLanMask, getString(R.string.m158子网掩码));
                break;
            case R.id.et_lan_dns:
            case R.id.iv_lan_dns_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                if (sivLanDhcp.getSwitch()) return;
                DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x0c, etLanDns, getString(R.string.m161DNS地址));
                break;
            case R.id.et_server_domain:
            case R.id.iv_server_domain_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // The server list popup opens only after unlock has set isSetDomain.
                if (isSetDomain) {
                    setServer(etServerDomain);
                }
                break;
            case R.id.et_server_port:
            case R.id.iv_server_port_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x12, etserverport, getString(R.string.inverterdevicedata_port));
                break;
            case R.id.et_datalog_time:
            case R.id.iv_datalog_time_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // Opens the date‑time picker, which writes its result into etdatalogtime.
                MyUtils.showTotalTime(this, etdatalogtime);
                break;
            case R.id.et_intervals:
            case R.id.iv_intervals_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x04, etintervals, getString(R.string.intervals));
                break;
            case R.id.tv_quite_ap:
                // Asks for confirmation before leaving Bluetooth mode. A failure of the restart
                // command is swallowed, so the disconnect and the jump to MainActivity with
                // CLEAR_TOP still happen. Cancel does nothing.
                CircleDialogUtils.showCommentDialog(GrohomeManagerAdvanceActivity.this,
                        getString(R.string.exit_bluetooth_mode), getString(R.string.reset_datalog_quit),
                        getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER,
                        v -> {
                            try {
                                presenter.sendCmdRestart();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            presenter.bleDisConnect();
                            Intent intent = new Intent(GrohomeManagerAdvanceActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            jumpTo(intent, true);
                        }, v -> {

                        }, null);
                break;
            case R.id.cl_unlock:
                unlock();
                break;
            default:
                break;
        }
    }


    /**
     * Shows the password dialog. An empty key returns before dismissal, so the dialog stays open.
     * The accepted key is a fixed prefix followed by APPDateUtils.getPwdDate(). A wrong key shows
     * a toast and closes the dialog. A correct key sets ISUNLOCK and reveals the editing controls
     * of every tab, not just the current one.
     */
    public void unlock() {
        new UnlockDialog((dialogFragment, key) -> {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            if (key.equals("welbedex" + APPDateUtils.getPwdDate())) {
                ISUNLOCK = true;
                int index = tabTitle.getSelectedTabPosition();
                // On tab 3 the fragment shows its own controls. On tab 4 with nothing pending the
                // add button stays hidden until addToWaitRF reveals it.
                if (index == 3) {
                    /*FRAGMENT 自己处理*/
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.GONE);
                } else if (index == 4 && rfWaitToAddDeviceAdapter.getData().isEmpty()) {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                }
                // isSetDomain must be set before serverSetVisible, which then shows the arrow and
                // fills in presenter.remoteUrl.
                isSetDomain = true;
                serverSetVisible();
                // Address arrows appear only for groups whose DHCP is off, matching the early
                // returns in onViewClicked.
                if (!sivWifiDhcp.getSwitch()) {
                    ivWifiIpNext.setVisibility(View.VISIBLE);
                    ivWifiGatewayNext.setVisibility(View.VISIBLE);
                    ivWifiMaskNext.setVisibility(View.VISIBLE);
                    ivWifiDnsNext.setVisibility(View.VISIBLE);
                }
                if (!sivLanDhcp.getSwitch()) {
                    ivLanIpNext.setVisibility(View.VISIBLE);
                    ivLanGatewayNext.setVisibility(View.VISIBLE);
                    ivLanMaskNext.setVisibility(View.VISIBLE);
                    ivLanDnsNext.setVisibility(View.VISIBLE);
                }
                cbsynchronizetime.setEnabled(true);
                ivserverportnext.setVisibility(View.VISIBLE);
                ivSerialnumNext.setVisibility(View.VISIBLE);

                ll_device_sn.setVisibility(View.VISIBLE);
                rfAddedDeviceAdapter.setCanDelete(true);
                // An existing fragment gets the new lock state here. If it doesn't exist yet,
                // showRs485Fragment later creates it from ISUNLOCK.
                if (rs485fg != null) {
                    rs485fg.setLock(!ISUNLOCK);
                }
            } else {
                toast(getString(R.string.password_error));
            }
            dialogFragment.dismissAllowingStateLoss();
        }).show(getSupportFragmentManager(), "lock");
    }

    /**
     * Builds the name array and finds the row whose code matches the current selection, so the
     * picker opens on it. A pick replaces the selection and its label, and affects only serials
     * queued afterwards.
     */
    private void selectAddRfDeviceType() {
        String[] names = new String[addRfDeviceTypes.size()];
        int selectPosition = 0;
        for (int i = 0; i < addRfDeviceTypes.size(); i++) {
            Pair<String, String> pair = addRfDeviceTypes.get(i);
            names[i] = pair.first;
            if (pair.second.equals(selectAddRfDeviceType.second)) {
                selectPosition = i;
            }
        }
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.m1053选择设备类型_ios), names, selectPosition, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String name, int p) {
                selectAddRfDeviceType = addRfDeviceTypes.get(p);
                tv_add_rf_device_type.setText(name);
            }
        });
    }

    /**
     * 切换域名
     */
    private void setServer(View view) {
        // Drops a list of DatalogerSerers.SERVER_LIST under the domain field. Row 0 opens a
        // manual‑entry dialog; any other row copies its text into the field. Either way the popup
        // then closes.
        int width = view.getWidth();
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(GrohomeManagerAdvanceActivity.this, R.layout.popuwindow_comment_list_layout, width, ViewGroup.LayoutParams.WRAP_CONTENT) {

                @Override
                protected void initView() {

                    List<String> list = DatalogerSerers.SERVER_LIST;
                    RecyclerView recyclerview = getContentView().findViewById(R.id.recyclerview);
                    recyclerview.setLayoutManager(new LinearLayoutManager(GrohomeManagerAdvanceActivity.this, LinearLayoutManager.VERTICAL, false));
                    ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, list);
                    recyclerview.setAdapter(adapter);

                    adapter.setOnItemClickListener((adapter1, view, position) -> {

                        if (position == 0) {
                            DatalogApUtil.showDialog(GrohomeManagerAdvanceActivity.this, 0x0e, etServerDomain, getString(R.string.server_url));
                        } else {
                            etServerDomain.setText(list.get(position));
                        }

                        wifiWindow.getPopupWindow().dismiss();
                    });

                }

                @Override
                protected void initEvent() {
                }

            };
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        wifiWindow.showAsDropDown(view, 0, 0);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the time‑sync check box is handled, although the signature would accept any
        // CompoundButton.
        if (buttonView == cbsynchronizetime) {
            if (isChecked) {
                // The current date comes from MyUtils.getFormatDate with both arguments null.
                String nowDate = MyUtils.getFormatDate(null, null);
                etdatalogtime.setText(nowDate);
            } else {
                if (!TextUtils.isEmpty(presenter.systemTime)) {
                    /*还原为采集器原来的时间*/
                    etdatalogtime.setText(presenter.systemTime);
                }
            }
        }
    }

    /**
     * When locked, it hides the domain arrow and blanks the field. When unlocked, it shows the
     * arrow and fills in presenter.remoteUrl, keeping the current text if that value is empty.
     */
    private void serverSetVisible() {
        if (isSetDomain) {
            ivServerDomainNext.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(presenter.remoteUrl)) {
                etServerDomain.setText(presenter.remoteUrl);
            }
        } else {
            ivServerDomainNext.setVisibility(View.GONE);
            etServerDomain.setText("");
        }
    }

    /**
     * wifi 动态获取改变后 ip,mask,gateway,dns的可编辑状态
     */
    private void routerVisible() {
        // DHCP off makes the four Wi‑Fi address arrows visible; DHCP on hides them.
        if (!sivWifiDhcp.getSwitch()) {
            ivWifiIpNext.setVisibility(View.VISIBLE);
            ivWifiGatewayNext.setVisibility(View.VISIBLE);
            ivWifiMaskNext.setVisibility(View.VISIBLE);
            ivWifiDnsNext.setVisibility(View.VISIBLE);
        } else {
            ivWifiIpNext.setVisibility(View.GONE);
            ivWifiGatewayNext.setVisibility(View.GONE);
            ivWifiMaskNext.setVisibility(View.GONE);
            ivWifiDnsNext.setVisibility(View.GONE);
        }
    }

    /**
     * lan 动态获取改变后 ip,mask,gateway,dns的可编辑状态
     */
    private void lanRouterVisible() {
        // DHCP off makes the four LAN address arrows visible; DHCP on hides them.
        if (!sivLanDhcp.getSwitch()) {
            ivLanIpNext.setVisibility(View.VISIBLE);
            ivLanGatewayNext.setVisibility(View.VISIBLE);
            ivLanMaskNext.setVisibility(View.VISIBLE);
            ivLanDnsNext.setVisibility(View.VISIBLE);
        } else {
            ivLanIpNext.setVisibility(View.GONE);
            ivLanGatewayNext.setVisibility(View.GONE);
            ivLanMaskNext.setVisibility(View.GONE);
            ivLanDnsNext.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the tab on the presenter and cancels any pending auto‑refresh before switching
     * panels. Each case then shows a single panel, or on tab 3 the fragment, sets the button, and
     * requests data.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        presenter.index = index;
        mainHandler.removeCallbacks(refreshRFRunnable);
        switch (index) {
            case 0:
                // Tabs 0 to 2, 5 and 6 follow the same pattern: one panel visible, the fragment
                // hidden, the button labelled save, and save or unlock shown according to
                // ISUNLOCK.
                srlPull.setEnabled(true);
                llBaseSetting.setVisibility(View.VISIBLE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                ll_rf.setVisibility(View.GONE);
                hideRs485Fragment();
                btnNext.setText(R.string.m182保存);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                Mydialog.Show(this);
                presenter.sendCmdConnect();
                break;
            case 1:
                srlPull.setEnabled(true);
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.VISIBLE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                ll_rf.setVisibility(View.GONE);
                hideRs485Fragment();
                btnNext.setText(R.string.m182保存);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                Mydialog.Show(this);
                presenter.sendCmdConnect();
                break;
            case 2:
                srlPull.setEnabled(true);
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.VISIBLE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                ll_rf.setVisibility(View.GONE);
                hideRs485Fragment();
                btnNext.setText(R.string.m182保存);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                // Tab 2 also hides the port arrow and re‑applies the server field state through
                // serverSetVisible.
                ivserverportnext.setVisibility(View.GONE);
                serverSetVisible();
                Mydialog.Show(this);
                presenter.sendCmdConnect();
                break;
            case 3:
                // Tab 3 turns off pull‑to‑refresh and hides both the button and unlock, because
                // the fragment owns its controls. Data is still requested, but no loading dialog
                // is shown.
                srlPull.setEnabled(false);
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                ll_rf.setVisibility(View.GONE);
                showRs485Fragment();
                btnNext.setText(R.string.m添加);
                btnNext.setVisibility(View.GONE);
                clUnlock.setVisibility(View.GONE);
                presenter.sendCmdConnect();
                break;
            case 4:
                // Tab 4 shows the serial entry row, the pending list, delete on added devices and
                // the add button whether or not the screen is unlocked.
                srlPull.setEnabled(true);
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                ll_rf.setVisibility(View.VISIBLE);
                hideRs485Fragment();
                btnNext.setText(R.string.m添加);
                ll_device_sn.setVisibility(View.VISIBLE);
                tv_wait_to_add_devices.setVisibility(View.VISIBLE);
                rv_wait_to_add_devices.setVisibility(View.VISIBLE);
                rfAddedDeviceAdapter.setCanDelete(true);
                btnNext.setVisibility(View.VISIBLE);
                clUnlock.setVisibility(View.GONE);
                Mydialog.Show(this);
                presenter.sendCmdConnect();
                break;
            case 5:
                srlPull.setEnabled(true);
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.VISIBLE);
                llTimeSetting.setVisibility(View.GONE);
                ll_rf.setVisibility(View.GONE);
                hideRs485Fragment();
                btnNext.setText(R.string.m182保存);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    // Tabs 5 and 6 also toggle the serial arrow with the lock state.
                    ivSerialnumNext.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    ivSerialnumNext.setVisibility(View.GONE);
                }
                Mydialog.Show(this);
                presenter.sendCmdConnect();
                break;
            case 6:
                srlPull.setEnabled(true);
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.VISIBLE);
                ll_rf.setVisibility(View.GONE);
                hideRs485Fragment();
                btnNext.setText(R.string.m182保存);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    ivSerialnumNext.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    ivSerialnumNext.setVisibility(View.GONE);
                }
                Mydialog.Show(this);
                presenter.sendCmdConnect();
                break;
            default:

                break;
        }
        // Only the RF tab needs the RF panel to stretch, so every other tab restores wrap‑content
        // sizing.
        if (index == 4) {
            showRFLayout();
        } else {
            hideRFLayout();
        }
    }

    /**
     * Height 0 with weight 1 makes ll_rf and llContent share the parent's spare height, so both
     * lists can scroll. Both casts require the parents to be LinearLayouts.
     */
    private void showRFLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_rf.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.weight = 1;
        ll_rf.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams2.height = 0;
        layoutParams2.weight = 1;
        llContent.setLayoutParams(layoutParams2);
    }

    /**
     * Restores wrap‑content height with weight 0 on both views, undoing showRFLayout.
     */
    private void hideRFLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_rf.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.weight = 0;
        ll_rf.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams2.weight = 0;
        llContent.setLayoutParams(layoutParams2);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Ignores replies while the screen is paused. The command byte is read at offset 7 of the raw
     * packet, then removePro strips the header before parsing. Any exception, such as a packet
     * shorter than eight bytes, shows the error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleEvent bean) {
        if (!isvisible) return;
        Mydialog.Dismiss();
        byte[] datavalues = bean.getDatavalues();
        try {
            byte cmd = datavalues[7];
            byte[] result = DataLogApDataParseUtil.removePro(datavalues);
            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(result));
            presenter.parserData(cmd, result);
        } catch (Exception e) {
            toast(R.string.返回异常);
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void initStatusBar() {
        // Dark status bar icons on a white bar, with content kept clear of the system windows.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white1)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the callback stops a queued refresh from reaching the presenter after
        // destruction. Only direct entry also drops the BLE link.
        super.onDestroy();
        mainHandler.removeCallbacks(refreshRFRunnable);
        if (type == BaseConfigResource.DIRECT_ADVANCE) {
            presenter.bleDisConnect();
        }
    }

    @Override
    public void onBackPressed() {
        // Direct entry clears the config activity stack before the normal back behaviour.
        if (type == BaseConfigResource.DIRECT_ADVANCE) {
            ConfigUtils.clearActivity();
        }
        super.onBackPressed();
    }

    @Override
    protected void initSwipeBack() {
        super.initSwipeBack();
        // The swipe‑back gesture is turned off for this screen.
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    public void setSuccess() {
        toast(R.string.m设置成功);
    }

    @Override
    public void setFail() {
        toast(R.string.m244设置失败);
    }

    @Override
    public void showNoSet() {
        toast(R.string.设置未做任何更改);
    }

    /**
     * Shows the loading dialog and sets presenter.isSet before a write goes out.
     */
    @Override
    public void settingStart() {
        Mydialog.Show(this);
        presenter.isSet = true;
    }

    /**
     * Stops the refresh spinner and loading dialog, then fills the fields. The device type code is
     * shown as the name WifiTypeEnum gives for it.
     */
    @Override
    public void showBase(String serial, String mac, String deviceType, String version) {
        if (srlPull.isRefreshing()) srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        etSerialnum.setText(serial);
        etMac.setText(mac);
        String WifiName = WifiTypeEnum.getNameByType(deviceType);
        etDeviceType.setText(WifiName);
        etVersion.setText(version);
    }

    /**
     * A dhcp value of "1" turns the switch on. The arrows appear only when unlocked and DHCP is
     * off: unlocked with "0" shows them, while locked or "1" hides them.
     */
    @Override
    public void showWifi(String dhcp, String ip, String gateway, String mask, String dns) {
        if (srlPull.isRefreshing()) srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        sivWifiDhcp.setSwitch("1".equals(dhcp));
        if (ISUNLOCK && !sivWifiDhcp.getSwitch()) {
            ivWifiIpNext.setVisibility(View.VISIBLE);
            ivWifiGatewayNext.setVisibility(View.VISIBLE);
            ivWifiMaskNext.setVisibility(View.VISIBLE);
            ivWifiDnsNext.setVisibility(View.VISIBLE);
        } else {
            ivWifiIpNext.setVisibility(View.GONE);
            ivWifiGatewayNext.setVisibility(View.GONE);
            ivWifiMaskNext.setVisibility(View.GONE);
            ivWifiDnsNext.setVisibility(View.GONE);
        }
        etWifiIp.setText(ip);
        etWifiGateway.setText(gateway);
        etWifiMask.setText(mask);
        etWifiDns.setText(dns);
    }

    /**
     * Same rule as showWifi, applied to the LAN fields.
     */
    @Override
    public void showLan(String dhcp, String ip, String gateway, String mask, String dns) {
        if (srlPull.isRefreshing()) srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        sivLanDhcp.setSwitch("1".equals(dhcp));
        if (ISUNLOCK && !sivLanDhcp.getSwitch()) {
            ivLanIpNext.setVisibility(View.VISIBLE);
            ivLanGatewayNext.setVisibility(View.VISIBLE);
            ivLanMaskNext.setVisibility(View.VISIBLE);
            ivLanDnsNext.setVisibility(View.VISIBLE);
        } else {
            ivLanIpNext.setVisibility(View.GONE);
            ivLanGatewayNext.setVisibility(View.GONE);
            ivLanMaskNext.setVisibility(View.GONE);
            ivLanDnsNext.setVisibility(View.GONE);
        }
        etLanIp.setText(ip);
        etlangateway.setText(gateway);
        etLanMask.setText(mask);
        etLanDns.setText(dns);
    }

    /**
     * Stops any refresh and loading indicator, then shows the domain and port exactly as received.
     */
    @Override
    public void showServer(String domain, String port) {
        if (srlPull.isRefreshing()) srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        etServerDomain.setText(domain);
        etserverport.setText(port);
    }

    @Override
    public void showTime(String intervals, String dataLogTime) {
        if (srlPull.isRefreshing()) srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        etdatalogtime.setText(dataLogTime);
        etintervals.setText(intervals);
    }

    /**
     * Parses the totals string into rfRs485Totals; a bad number keeps the old value. The label
     * counts the received list, not totals. Removing the callback before posting leaves one
     * pending refresh, due 10 seconds later.
     */
    @Override
    public void showAddedRFDevices(String totals, String installed, List<WelinkBean> devices) {
        try {
            rfRs485Totals = Integer.parseInt(totals);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (srlPull.isRefreshing()) srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        tv_added_devices.setText(String.format("%s(%d)", getString(R.string.added_dev), devices.size()));
        ((RFDeviceAdapter) rv_added_devices.getAdapter()).refresh(devices);
        mainHandler.removeCallbacks(refreshRFRunnable);
        mainHandler.postDelayed(refreshRFRunnable, 10_000);
        Mydialog.Dismiss();
    }

    /**
     * Passes the list to the fragment and schedules the same 10‑second refresh as the RF list.
     */
    @Override
    public void showAddedRs485Devices(String totals, String installed, List<Rs485Device> devices) {
        rs485fg.showRs485Devices(totals, installed, devices);

        mainHandler.removeCallbacks(refreshRFRunnable);
        mainHandler.postDelayed(refreshRFRunnable, 10_000);
        Mydialog.Dismiss();
    }

    @Override
    public void addRFDeviceFail() {
        toast(R.string.m363设置失败);
    }

    /**
     * Clears the pending list and its count, then requests data again so the added list shows the
     * new devices.
     */
    @Override
    public void addRFDeviceSuccess() {
        toast(R.string.m设置成功);
        ((RFDeviceAdapter) rv_wait_to_add_devices.getAdapter()).clear();
        refreshWaitToAddRfDevicesNum(0);
        presenter.sendCmdConnect();
    }

    /**
     * Shows success, requests fresh data, then tells the presenter which serial was removed.
     */
    @Override
    public void deleteRFDeviceSuccess(String sn) {
        toast(R.string.m设置成功);
        presenter.sendCmdConnect();
        presenter.deleteRFDevice(sn);
    }

    @Override
    public void deleteRFDeviceFail() {
        toast(R.string.m363设置失败);
    }

    /**
     * Deleting an added device cancels the auto‑refresh, shows the loading dialog and sends "DEL:"
     * followed by the device's adev value, along with its serial.
     */
    private RFDeviceAdapter rfAddedDeviceAdapter = new RFDeviceAdapter(new RFDeviceAdapter.OnDeleteRfDeviceListener() {
        @Override
        public void onDeleteRfDevice(WelinkBean device) {
            mainHandler.removeCallbacks(refreshRFRunnable);
            Mydialog.Show(GrohomeManagerAdvanceActivity.this);
            String adevValue = device.getAdevValue();
            String delRFData = "DEL:" + adevValue;
            presenter.sendCmdRemoveRf(delRFData, device.sn);
        }
    });

    /**
     * Deleting a pending device only edits the local list and its count label. Nothing is sent to
     * the logger.
     */
    private RFDeviceAdapter rfWaitToAddDeviceAdapter = new RFDeviceAdapter(new RFDeviceAdapter.OnDeleteRfDeviceListener() {
        @Override
        public void onDeleteRfDevice(WelinkBean device) {
            rfWaitToAddDeviceAdapter.remove(device);
            refreshWaitToAddRfDevicesNum(rfWaitToAddDeviceAdapter.getItemCount());
        }
    });

    /**
     * On success it requests data again before showing the toast. On failure it only shows the
     * toast.
     */
    @Override
    public void addRS485Result(boolean isSuccess) {
        if (isSuccess) {
            presenter.sendCmdConnect();
            toast(R.string.m设置成功);
        } else {
            toast(R.string.m363设置失败);
        }
    }

    @Override
    public void delRS485Result(boolean isSuccess) {
        if (isSuccess) {
            presenter.sendCmdConnect();
            toast(R.string.m设置成功);
        } else {
            toast(R.string.m363设置失败);
        }
    }

    /**
     * The first call creates the fragment with the current lock state and adds it into the
     * container. Later calls show it and resync the lock. The listener ignores null byte arrays,
     * and a delete cancels the auto‑refresh first.
     */
    private void showRs485Fragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (rs485fg == null) {
            rs485fg = Rs485AddDeviceFragment.newInstance(!ISUNLOCK);
            rs485fg.setOnAddDeviceLisener(new Rs485AddDeviceFragment.OnAddDeviceLisener() {
                @Override
                public void onAddDevice(byte[] bytes) {
                    if (bytes != null) {
                        presenter.addRs485(bytes);
                    }
                }

                @Override
                public void deleteDevice(byte[] bytes) {
                    if (bytes != null) {
                        mainHandler.removeCallbacks(refreshRFRunnable);
                        presenter.deleteRs485(bytes);
                    }
                }
            });
            fragmentTransaction.add(R.id.fragment_rs485_device, rs485fg);
        } else {
            fragmentTransaction.show(rs485fg);
            rs485fg.setLock(!ISUNLOCK);
        }
        fragmentTransaction.commit();
    }

    /**
     * Does nothing until the fragment has been created.
     */
    private void hideRs485Fragment() {
        if (rs485fg != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(rs485fg);
            fragmentTransaction.commit();
        }
    }


    /**
     * Created during activity construction, so its callbacks run on the main thread.
     */
    private Handler mainHandler = new Handler();

    /**
     * Requests data again for the current tab. It is posted after RF and RS485 list replies and
     * removed on tab change, on delete and in onDestroy.
     */
    private final Runnable refreshRFRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.sendCmdConnect();
        }
    };


}
