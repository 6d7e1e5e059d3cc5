/*
 * Shows and edits the advanced settings of a Bluetooth-connected datalogger across six tabs: base
 * info, Wi-Fi, LAN, server, time, and RS485 device add. Each tab change shows one panel, records
 * the tab in presenter.index and calls presenter.sendCmdConnect. Replies arrive as BleEvent
 * objects in onEventRespons, which strips the frame header and passes the command tag and payload
 * to the presenter. The presenter then calls back the show* view methods to fill the fields.
 * Editing stays locked until the unlock dialog accepts the date-based password. After that,
 * btn_next sends the selected tab's fields through the matching presenter set* call.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BleBaseActivity;
import com.welbedex.shinephone.bluetooth.eventbus.BleEvent;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.Rs485Device;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.WilanX2ConfigActivity;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.presenter.ShineWilanX2ProAdvancePresenter;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.view.ShineWilanX2ProAvanceView;
import com.welbedex.shinephone.plant.AuGridInfoFragment;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.WifiTypeEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Acts as the presenter's view and as the listener for toolbar menu, checkbox, tab and click
 * events. The tab position drives both which panel is visible and which presenter setter btn_next
 * calls.
 */
public class ShineWilanX2ProAdvanceActivity extends BleBaseActivity<ShineWilanX2ProAdvancePresenter> implements Toolbar.OnMenuItemClickListener, ShineWilanX2ProAvanceView, CompoundButton.OnCheckedChangeListener, TabLayout.OnTabSelectedListener, View.OnClickListener {
    Toolbar toolbar;
    AppCompatTextView tvTitle;
    TabLayout tabTitle;
    TextView etSerialnum;
    ImageView ivSerialnumNext;
    TextView etMac;
    TextView etDeviceType;
    TextView etVersion;
    CheckBox cbWifiDhcp;
    TextView etWifiIp;
    ImageView ivWifiIpNext;
    TextView etWifiGateway;
    TextView etWifiMask;
    ImageView ivWifiGatewayNext;
    ImageView ivWifiMaskNext;
    ImageView ivWifiDnsNext;
    TextView etWifiDns;
    CheckBox cbLanDhcp;
    TextView etLanIp;
    ImageView ivLanIpNext;
    TextView etlangateway;
    ImageView ivLanGatewayNext;
    TextView etLanMask;
    ImageView ivLanMaskNext;
    TextView etLanDns;
    ImageView ivLanDnsNext;
    TextView tvServerDomain;
    TextView etServerDomain;
    ImageView ivServerDomainNext;
    TextView etserverport;
    ImageView ivserverportnext;
    TextView etintervals;
    TextView etdatalogtime;
    CheckBox cbsynchronizetime;
    TextView tvquiteap;
    Button btnNext;
    ConstraintLayout clUnlock;
    /**
     * Set only by a correct password in the unlock dialog, and never reset here. It gates the
     * serial, server, port, interval, time and address editors, and the btn_next and unlock-banner
     * visibility on tabs 0, 3, 4 and 5.
     */
    public boolean ISUNLOCK = false;
    /**
     * Mirrors cbWifiDhcp, written in onCheckedChanged. While true, clicks on the Wi-Fi IP,
     * gateway, mask and DNS rows return without opening an editor.
     */
    private boolean dhcpStatus = false;
    /**
     * Mirrors cbLanDhcp, so the LAN address rows stay read-only while DHCP is on.
     */
    private boolean landhcpStatus = false;
    ConstraintLayout llBaseSetting;
    ConstraintLayout llwifiSetting;
    ConstraintLayout llLanSetting;
    LinearLayout llUrlSetting;
    ConstraintLayout llTimeSetting;
    private LinearLayout ll_devices_add;
    private LinearLayout ll_server_host;
    private LinearLayout ll_au_server_host;
    private TextView tv_au_server_host_title;
    private TextView tv_au_server_host;
    private TextView tv_au_server_port;
    private ImageView iv_au_server_next;
    private ImageView iv_datalog_time_next;
    private ImageView iv_intervals_next;
    private TextView tv_devices;
    /**
     * Launch mode from the intent extra. DIRECT_ADVANCE changes back navigation to return to
     * WilanX2ConfigActivity, and makes onDestroy disconnect Bluetooth.
     */
    private int type = BaseConfigResource.CONFIG_ADVANCE;
    /**
     * Count of RS485 devices last reported through showRs485Device. btn_next on the device tab
     * refuses new addresses once it reaches 3.
     */
    private int deviceNum = 0;
    SwipeRefreshLayout srlPull;
    private ImageView iv_address_next;
    private TextView tv_address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wilanx2pro_advance;
    }

    @Override
    protected ShineWilanX2ProAdvancePresenter createPresenter() {
        // The activity is passed as both the context and the view, so presenter results come back
        // through the show* and set* callbacks below.
        return new ShineWilanX2ProAdvancePresenter(this, this);
    }

    @Override
    protected void findViewByIdReplaceButterKnife() {
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        tabTitle = findViewById(R.id.tab_title);
        etSerialnum = findViewById(R.id.et_serialnum);
        ivSerialnumNext = findViewById(R.id.iv_serialnum_next);
        etMac = findViewById(R.id.et_mac);
        etDeviceType = findViewById(R.id.et_device_type);
        etVersion = findViewById(R.id.et_version);
        cbWifiDhcp = findViewById(R.id.cb_wifi_dhcp);
        etWifiIp = findViewById(R.id.et_wifi_ip);
        ivWifiIpNext = findViewById(R.id.iv_wifi_ip_next);
        etWifiGateway = findViewById(R.id.et_wifi_gateway);
        ivWifiGatewayNext = findViewById(R.id.iv_wifi_gateway_next);
        etWifiMask = findViewById(R.id.et_wifi_mask);
        ivWifiMaskNext = findViewById(R.id.iv_wifi_mask_next);
        etWifiDns = findViewById(R.id.et_wifi_dns);
        ivWifiDnsNext = findViewById(R.id.iv_wifi_dns_next);
        cbLanDhcp = findViewById(R.id.cb_lan_dhcp);
        etLanIp = findViewById(R.id.et_lan_ip);
        ivLanIpNext = findViewById(R.id.iv_lan_ip_next);
        etlangateway = findViewById(R.id.et_lan_gateway);
        ivLanGatewayNext = findViewById(R.id.iv_lan_gateway_next);
        etLanMask = findViewById(R.id.et_lan_mask);
        ivLanMaskNext = findViewById(R.id.iv_lan_mask_next);
        etLanDns = findViewById(R.id.et_lan_dns);
        ivLanDnsNext = findViewById(R.id.iv_lan_dns_next);
        tvServerDomain = findViewById(R.id.tv_server_domain);
        etServerDomain = findViewById(R.id.et_server_domain);
        ivServerDomainNext = findViewById(R.id.iv_server_domain_next);
        etserverport = findViewById(R.id.et_server_port);
        ivserverportnext = findViewById(R.id.iv_server_port_next);
        etintervals = findViewById(R.id.et_intervals);
        etdatalogtime = findViewById(R.id.et_datalog_time);
        cbsynchronizetime = findViewById(R.id.cb_synchronize_time);
        tvquiteap = findViewById(R.id.tv_quite_ap);
        srlPull = findViewById(R.id.srl_pull);
        btnNext = findViewById(R.id.btn_next);
        clUnlock = findViewById(R.id.cl_unlock);
        llBaseSetting = findViewById(R.id.ll_base_setting);
        llwifiSetting = findViewById(R.id.ll_wifi_setting);
        llLanSetting = findViewById(R.id.ll_lan_setting);
        llUrlSetting = findViewById(R.id.ll_url_setting);
        llTimeSetting = findViewById(R.id.ll_time_setting);
        ll_server_host = findViewById(R.id.ll_server_host);
        ll_au_server_host = findViewById(R.id.ll_au_server_host);
        tv_au_server_host_title = findViewById(R.id.tv_au_server_host_title);
        tv_au_server_host = findViewById(R.id.tv_au_server_host);
        tv_au_server_port = findViewById(R.id.tv_au_server_port);
        iv_au_server_next = findViewById(R.id.iv_au_server_next);
        iv_datalog_time_next = findViewById(R.id.iv_datalog_time_next);
        iv_intervals_next = findViewById(R.id.iv_intervals_next);
        ll_devices_add = findViewById(R.id.ll_devices_add);
        tv_address = findViewById(R.id.tv_address);
        iv_address_next = findViewById(R.id.iv_address_next);
        tv_devices = findViewById(R.id.tv_devices);
        // Both the text field and its arrow icon get the same listener, so onClick groups each
        // pair under one case.
        findViewById(R.id.et_wifi_ip).setOnClickListener(this);
        findViewById(R.id.iv_wifi_ip_next).setOnClickListener(this);
        findViewById(R.id.iv_wifi_gateway_next).setOnClickListener(this);
        findViewById(R.id.et_wifi_gateway).setOnClickListener(this);
        findViewById(R.id.et_wifi_mask).setOnClickListener(this);
        findViewById(R.id.iv_wifi_mask_next).setOnClickListener(this);
        findViewById(R.id.et_wifi_dns).setOnClickListener(this);
        findViewById(R.id.iv_wifi_dns_next).setOnClickListener(this);
        findViewById(R.id.et_lan_ip).setOnClickListener(this);
        findViewById(R.id.iv_lan_ip_next).setOnClickListener(this);
        findViewById(R.id.iv_lan_gateway_next).setOnClickListener(this);
        findViewById(R.id.et_lan_gateway).setOnClickListener(this);
        findViewById(R.id.et_lan_mask).setOnClickListener(this);
        findViewById(R.id.iv_lan_mask_next).setOnClickListener(this);
        findViewById(R.id.et_lan_dns).setOnClickListener(this);
        findViewById(R.id.iv_lan_dns_next).setOnClickListener(this);
        findViewById(R.id.iv_intervals_next).setOnClickListener(this);
        findViewById(R.id.et_intervals).setOnClickListener(this);
        findViewById(R.id.iv_datalog_time_next).setOnClickListener(this);
        findViewById(R.id.et_datalog_time).setOnClickListener(this);
        findViewById(R.id.et_server_domain).setOnClickListener(this);
        findViewById(R.id.iv_server_domain_next).setOnClickListener(this);
        findViewById(R.id.ll_au_host).setOnClickListener(this);
        findViewById(R.id.iv_serialnum_next).setOnClickListener(this);
        findViewById(R.id.et_serialnum).setOnClickListener(this);
        findViewById(R.id.iv_type_next).setOnClickListener(this);
        findViewById(R.id.iv_server_port_next).setOnClickListener(this);
        findViewById(R.id.et_server_port).setOnClickListener(this);
        findViewById(R.id.ll_au_port).setOnClickListener(this);
        findViewById(R.id.tv_quite_ap).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.cl_unlock).setOnClickListener(this);
        findViewById(R.id.tv_address).setOnClickListener(this);
        findViewById(R.id.iv_address_next).setOnClickListener(this);
    }

    /**
     * Puts the serial, launch type and AU-plant flag into the intent. initData reads "type" and
     * "isAuPlant" back with the same keys, so the keys must stay in step.
     */
    public static void start(Context context, String datalogsn, int type, boolean isAuPlant) {
        Intent intent = new Intent(context, ShineWilanX2ProAdvanceActivity.class);
        intent.putExtra("datalogsn", datalogsn);
        intent.putExtra("type", type);
        intent.putExtra("isAuPlant", isAuPlant);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.高级设置);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(view -> rebackPage());
        cbWifiDhcp.setOnCheckedChangeListener(this);
        cbLanDhcp.setOnCheckedChangeListener(this);
        cbsynchronizetime.setOnCheckedChangeListener(this);
        // The order of these titles fixes the tab positions 0 to 5 used by onTabSelected and by
        // btn_next. Reordering them would send one panel's fields through another panel's setter.
        String[] ss = new String[]{
                getString(R.string.基本信息),
                getString(R.string.wifi_setting),
                getString(R.string.lan_setting),
                getString(R.string.server_setting),
                getString(R.string.time_settings),
                getString(R.string.devices_add)
        };
        for (String s : ss) {
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setText(s);
            tabTitle.addTab(tab);
        }
        tabTitle.addOnTabSelectedListener(this);

        srlPull.setColorSchemeColors(ContextCompat.getColor(ShineWilanX2ProAdvanceActivity.this, R.color.charging_text_green));
        // Pull-to-refresh only asks for the data again and clears the spinner at once. The new
        // values come later through onEventRespons, not from this callback.
        srlPull.setOnRefreshListener(() -> {
            //获取数据
            presenter.sendCmdConnect();
            srlPull.setRefreshing(false);
        });

        // requireNonNull fails fast if the tabs were not added, instead of failing later on a null
        // tab.
        Objects.requireNonNull(tabTitle.getTabAt(0)).select();
        tvquiteap.setText(R.string.exit_bluetooth_mode);
        // The server row label reads like "<server url text>/IP", and the same label is used on
        // both the normal and the AU host rows.
        String s = String.format("%s/%s", getString(R.string.server_url), "IP");
        tvServerDomain.setText(s);
        tv_au_server_host_title.setText(s);
        // Locked start state: the send button is hidden and the unlock banner is shown until the
        // password is accepted.
        btnNext.setVisibility(View.GONE);
        clUnlock.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", BaseConfigResource.CONFIG_ADVANCE);
        // The AU flag lives on the presenter, because both the presenter and this activity branch
        // on it for server settings.
        presenter.isAuDataloger = getIntent().getBooleanExtra("isAuPlant", false);
        Mydialog.Show(this);
        presenter.sendCmdConnect();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isvisible gates onEventRespons, so replies arriving while the activity is paused are
        // dropped rather than written into the views.
        isvisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isvisible = false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false, so menu clicks are not consumed here.
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        rebackPage();
    }

    /**
     * In DIRECT_ADVANCE mode, it returns to WilanX2ConfigActivity with CLEAR_TOP, so activities
     * above that one are cleared and this one finishes. In any other mode, it falls back to the
     * default back behaviour.
     */
    private void rebackPage() {
        if (type == BaseConfigResource.DIRECT_ADVANCE) {
            Intent intent = new Intent(ShineWilanX2ProAdvanceActivity.this, WilanX2ConfigActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id. Most editors first check ISUNLOCK. The Wi-Fi and LAN
        // address rows check only their DHCP flag.
        switch (view.getId()) {
            case R.id.cl_unlock:
                // the unlock password is "welbedex" followed by the current date code
                UnlockDialog unlockDialog = new UnlockDialog((dialog, pwd) -> {
                    // An empty password returns before dismissAllowingStateLoss, so the dialog
                    // stays open for another try.
                    if (TextUtils.isEmpty(pwd)) {
                        return;
                    }
                    if (pwd.equals("welbedex" + APPDateUtils.getPwdDate())) {
                        // On success, it unlocks the screen and turns on every editor arrow that
                        // the current state allows. The arrow visibility below repeats the rule
                        // used by routerVisible and lanRouterVisible.
                        ISUNLOCK = true;
                        btnNext.setVisibility(View.VISIBLE);
                        clUnlock.setVisibility(View.GONE);

                        // Refreshes the server panel so the AU or normal host row and its arrow
                        // match the now-unlocked state.
                        serverSetVisible();
                        // Address arrows are shown only when DHCP is off, because with DHCP on the
                        // device assigns those values.
                        if (!cbWifiDhcp.isChecked()) {
                            ivWifiIpNext.setVisibility(View.VISIBLE);
                            ivWifiGatewayNext.setVisibility(View.VISIBLE);
                            ivWifiMaskNext.setVisibility(View.VISIBLE);
                            ivWifiDnsNext.setVisibility(View.VISIBLE);
                        }
                        // The DHCP and time-sync checkboxes are enabled only here, after the
                        // password is accepted.
                        cbWifiDhcp.setEnabled(true);
                        if (!cbLanDhcp.isChecked()) {
                            ivLanIpNext.setVisibility(View.VISIBLE);
                            ivLanGatewayNext.setVisibility(View.VISIBLE);
                            ivLanMaskNext.setVisibility(View.VISIBLE);
                            ivLanDnsNext.setVisibility(View.VISIBLE);
                        }
                        cbLanDhcp.setEnabled(true);
                        cbsynchronizetime.setEnabled(true);
                        ivserverportnext.setVisibility(View.VISIBLE);
                        ivSerialnumNext.setVisibility(View.VISIBLE);
                        iv_intervals_next.setVisibility(View.VISIBLE);
                        iv_datalog_time_next.setVisibility(View.VISIBLE);
                        ivServerDomainNext.setVisibility(View.VISIBLE);

                        iv_address_next.setVisibility(View.VISIBLE);

                    } else {
                        toast(getString(R.string.password_error));
                    }
                    // It dismisses after both a correct and a wrong non-empty password, so a wrong
                    // entry needs the banner tapped again.
                    dialog.dismissAllowingStateLoss();
                });
                unlockDialog.show(getSupportFragmentManager(), "lock");
                break;
            // Sends the visible tab's values. Any exception in this block, such as a non-numeric
            // address failing parseInt, is caught and only printed, so no setting is sent.
            case R.id.btn_next:
                try {
                    String addtype;
                    // The positions match the tab title order built in initViews.
                    switch (tabTitle.getSelectedTabPosition()) {
                        case 0:
                            String serialnum = etSerialnum.getText().toString();
                            String mac = etMac.getText().toString();
                            // The device type field holds the display name that showBase produced
                            // through WifiTypeEnum, and that name is what gets sent.
                            addtype = etDeviceType.getText().toString();
                            // The serial is the only required field on the base tab. An empty
                            // serial shows a prompt and sends nothing.
                            if (TextUtils.isEmpty(serialnum)) {
                                toast(R.string.请输入序列号);
                                return;
                            }
                            presenter.setBase(serialnum, mac, addtype);
                            break;
                        case 1:
                            // The checkbox state becomes "1" for DHCP on and "0" for off. The
                            // address fields are sent as shown even when DHCP is on.
                            String dhcp = cbWifiDhcp.isChecked() ? "1" : "0";
                            String ip = etWifiIp.getText().toString();
                            String gateway = etWifiGateway.getText().toString();
                            String mask = etWifiMask.getText().toString();
                            String dns = etWifiDns.getText().toString();
                            presenter.setRouter(dhcp, ip, gateway, mask, dns);
                            break;
                        case 2:
                            String landhcp = cbLanDhcp.isChecked() ? "1" : "0";
                            String landip = etLanIp.getText().toString();
                            String langateway = etlangateway.getText().toString();
                            String lanmask = etLanMask.getText().toString();
                            String landns = etLanDns.getText().toString();
                            presenter.setLan(landhcp, landip, langateway, lanmask, landns);
                            break;
                        case 3:
                            // AU dataloggers also send the grid protocol id, host and port held by
                            // the embedded AuGridInfoFragment, besides the main host and port.
                            if (presenter.isAuDataloger) {
                                String host = tv_au_server_host.getText().toString();
                                String port = tv_au_server_port.getText().toString();
                                String protocolId = getAuGridInfoFragment().getProtocolId();
                                String serverHost = getAuGridInfoFragment().getServerHost();
                                String port1 = getAuGridInfoFragment().getPort();
                                presenter.setAuServer(host, port, protocolId, serverHost, port1);
                            } else {
                                String server = etServerDomain.getText().toString();
                                String serverPort = etserverport.getText().toString();
                                presenter.setServer(server, serverPort);
                            }

                            break;
                        case 4:
                            String intervals = etintervals.getText().toString();
                            String datatime = etdatalogtime.getText().toString();
                            presenter.setTime(intervals, datatime);
                            break;
                        case 5:
                            // A device count of 3 or more, as last reported by showRs485Device,
                            // blocks further adds.
                            if (deviceNum >= 3) {
                                AppToastUtils.toast(getString(R.string.devices_limit, "3"));
                                return;
                            }
                            String address = tv_address.getText().toString();
                            // An empty address returns silently, without a toast.
                            if (TextUtils.isEmpty(address)) return;
                            int i = Integer.parseInt(address);
                            // Accepted addresses run from 0 to 253. For example, "254" shows the
                            // out-of-range toast, while "12" parses to 12 and is sent as the
                            // string "12".
                            if (i < 0 || i > 253) {
                                AppToastUtils.toast(R.string.m620超出设置范围);
                                return;
                            }
                            presenter.setAddress(address);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_address:
            case R.id.iv_address_next:
                // Address editing requires unlock, like the other device-level fields. The dialog
                // writes its result straight into tv_address.
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 118, tv_address, getString(R.string.address));
                break;
            case R.id.ll_au_port:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 18, tv_au_server_port, getString(R.string.inverterdevicedata_port));
                break;
            case R.id.ll_au_host:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // The AU host row opens the same server-list popup as the normal domain row.
                // setServer chooses the target field from presenter.isAuDataloger.
                setServer(tv_au_server_host);
                break;
            case R.id.tv_quite_ap:
                // Asks for confirmation before leaving Bluetooth mode. Only the confirm button
                // acts; the cancel listener is empty.
                CircleDialogUtils.showCommentDialog(ShineWilanX2ProAdvanceActivity.this,
                        getString(R.string.exit_bluetooth_mode),//标题
                        getString(R.string.reset_datalog_quit),//内容
                        getString(R.string.all_ok), //确定按钮文字
                        getString(R.string.all_no), //取消按钮文字
                        17,
                        new View.OnClickListener() {//确定按钮的点击事件
                            @Override
                            public void onClick(View v) {
                                // The restart command is wrapped on its own, so a failure there
                                // still lets the disconnect and the jump to MainActivity go ahead.
                                try {
                                    presenter.sendCmdRestart();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                presenter.bleDisConnect();
                                Intent intent = new Intent(ShineWilanX2ProAdvanceActivity.this, MainActivity.class);
                                // CLEAR_TOP brings an existing MainActivity to the front and drops
                                // the activities above it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                jumpTo(intent, true);
                            }
                        }, new View.OnClickListener() {//取消按钮的点击事件
                            @Override
                            public void onClick(View v) {

                            }
                        }, null);

                break;
            case R.id.et_serialnum:
            case R.id.iv_serialnum_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // The serial editor writes its result into etSerialnum, which btn_next reads on
                // tab 0.
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 8, etSerialnum, getString(R.string.序列号));
                break;
            case R.id.et_server_domain:
            case R.id.iv_server_domain_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }

                // Opens the shared server-list popup anchored under the domain row.
                setServer(etServerDomain);
                break;
            case R.id.et_datalog_time:
            case R.id.iv_datalog_time_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // Picks a date and time into etdatalogtime. btn_next on tab 4 sends that text as
                // the datalogger time.
                MyUtils.showTotalTime(ShineWilanX2ProAdvanceActivity.this, etdatalogtime);
                break;
            case R.id.et_intervals:
            case R.id.iv_intervals_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 4, etintervals, getString(R.string.intervals));
                break;
            case R.id.et_lan_dns:
            case R.id.iv_lan_dns_next:
                // With LAN DHCP on, the row is read-only and the click is ignored. This case does
                // not check ISUNLOCK.
                if (landhcpStatus) return;
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 12, etLanDns, getString(R.string.m161DNS地址));
                break;
            case R.id.et_lan_gateway:
            case R.id.iv_lan_gateway_next:
                if (landhcpStatus) return;
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 26, etlangateway, getString(R.string.m157网关));
                break;
            case R.id.et_lan_ip:
            case R.id.iv_lan_ip_next:
                if (landhcpStatus) return;
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 14, etLanIp, getString(R.string.ip_address));
                break;
            case R.id.et_lan_mask:
            case R.id.iv_lan_mask_next:
                if (landhcpStatus) return;
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 25, etLanMask, getString(R.string.m158子网掩码));
                break;
            case R.id.et_server_port:
            case R.id.iv_server_port_next:
            case R.id.iv_type_next:
                // The server port, port arrow and type arrow all open the same port dialog
                // targeting etserverport.
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }

                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 18, etserverport, getString(R.string.inverterdevicedata_port));
                break;
            case R.id.et_wifi_dns:
            case R.id.iv_wifi_dns_next:
                // With Wi-Fi DHCP on, the click is ignored. The Wi-Fi address rows are not gated
                // by ISUNLOCK.
                if (dhcpStatus)
                    return;
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 12, etWifiDns, getString(R.string.m161DNS地址));
                break;
            case R.id.et_wifi_gateway:
            case R.id.iv_wifi_gateway_next:
                if (dhcpStatus)
                    return;
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 26, etWifiGateway, getString(R.string.m157网关));
                break;
            case R.id.et_wifi_ip:
            case R.id.iv_wifi_ip_next:
                if (dhcpStatus) return;
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 14, etWifiIp, getString(R.string.ip_address));
                break;
            case R.id.et_wifi_mask:
            case R.id.iv_wifi_mask_next:
                if (dhcpStatus) return;
                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 25, etWifiMask, getString(R.string.m158子网掩码));
                break;
            default:
                break;
        }
    }

    /**
     * Shows a dropdown list of presenter.serverUrls under dropView. Picking entry 0 opens a
     * free-text dialog, and any other entry is copied into the host field.
     */
    private void setServer(View dropView) {
        // The popup is built once and reused, so its width is taken from the first dropView
        // measured. Later calls only show it again.
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(ShineWilanX2ProAdvanceActivity.this,
                    R.layout.popuwindow_comment_list_layout, dropView.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    // The list is read from presenter.serverUrls when the popup is first built, so
                    // later changes to that array are not reflected in it.
                    List<String> list = Arrays.asList(presenter.serverUrls);
                    RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ShineWilanX2ProAdvanceActivity.this, LinearLayoutManager.VERTICAL, false));
                    ComenStringAdapter stringAdapter = new ComenStringAdapter(R.layout.item_text, list);
                    recyclerView.setAdapter(stringAdapter);
                    // the first entry lets the user type a custom address
                    stringAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The target field is chosen at click time from presenter.isAuDataloger,
                        // not from which row opened the popup.
                        if (presenter.isAuDataloger) {
                            if (position == 0) {
                                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 14, tv_au_server_host, getString(R.string.server_url));
                            } else {
                                tv_au_server_host.setText(list.get(position));
                            }
                        } else {
                            if (position == 0) {
                                DatalogApUtil.showDialog(ShineWilanX2ProAdvanceActivity.this, 14, etServerDomain, getString(R.string.server_url));
                            } else {
                                etServerDomain.setText(list.get(position));
                            }
                        }

                        // The popup closes after any pick, including entry 0, where the input
                        // dialog stays open on its own.
                        wifiWindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
        }
        int[] location = new int[2];
        dropView.getLocationOnScreen(location);
        // It drops down directly beneath the anchor with no offset.
        wifiWindow.showAsDropDown(dropView, 0, 0);
    }

    /**
     * Lazily created by setServer and shared by the AU host and normal domain rows.
     */
    private CommonPopupWindow wifiWindow;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cbsynchronizetime) {
            if (isChecked) {
                // Ticking sync fills the field with the phone's current time, formatted by
                // MyUtils.getFormatDate with null arguments.
                String nowTime = MyUtils.getFormatDate(null, null);
                etdatalogtime.setText(nowTime);
            } else {
                // Unticking restores the time last read from the device, if one was received.
                // Otherwise, the phone time stays in the field.
                if (!TextUtils.isEmpty(presenter.systemTime)) {
                    etdatalogtime.setText(presenter.systemTime);
                }
            }
        } else if (buttonView == cbWifiDhcp) {
            dhcpStatus = isChecked;
            // routerVisible does not look at ISUNLOCK, so toggling DHCP off shows the arrows even
            // though they only act when clicked.
            routerVisible();
        } else if (buttonView == cbLanDhcp) {
            landhcpStatus = isChecked;
            lanRouterVisible();
        }
    }

    /**
     * Shows either the AU host block or the normal server host block, and prefills the host from
     * presenter.remoteUrl when it is non-empty. Editing stays gated by ISUNLOCK in onClick.
     */
    private void serverSetVisible() {
        if (presenter.isAuDataloger) {
            iv_au_server_next.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(presenter.remoteUrl)) {
                tv_au_server_host.setText(presenter.remoteUrl);
            }
            ll_server_host.setVisibility(View.GONE);
            ll_au_server_host.setVisibility(View.VISIBLE);
        } else {
            ll_server_host.setVisibility(View.VISIBLE);
            ll_au_server_host.setVisibility(View.GONE);
            // On the normal branch the domain arrow follows the lock state. On the AU branch the
            // arrow is shown whatever the lock state.
            ivServerDomainNext.setVisibility(ISUNLOCK ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(presenter.remoteUrl)) {
                etServerDomain.setText(presenter.remoteUrl);
            }
        }

    }


    /**
     * The arrows are visible only when Wi-Fi DHCP is off, which matches the dhcpStatus check in
     * onClick.
     */
    private void routerVisible() {
        if (!dhcpStatus) {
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
     * This is the LAN counterpart of routerVisible, keyed on landhcpStatus.
     */
    private void lanRouterVisible() {
        if (!landhcpStatus) {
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

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int i = tab.getPosition();
        presenter.index = i;
        Mydialog.Show(this);
        switch (i) {
            case 0:
                llBaseSetting.setVisibility(View.VISIBLE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                ll_devices_add.setVisibility(View.GONE);
                // Tabs 0, 3, 4 and 5 show the send button only after unlock. Tabs 1 and 2 show it
                // at once.
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                presenter.sendCmdConnect();
                break;
            case 1:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.VISIBLE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                ll_devices_add.setVisibility(View.GONE);
                // The Wi-Fi tab always shows btn_next. Its address rows are gated by DHCP state
                // rather than by unlock.
                btnNext.setVisibility(View.VISIBLE);
                clUnlock.setVisibility(View.GONE);
                presenter.sendCmdConnect();
                break;
            case 2:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.VISIBLE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                ll_devices_add.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                clUnlock.setVisibility(View.GONE);
                presenter.sendCmdConnect();
                break;
            case 3:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.VISIBLE);
                llTimeSetting.setVisibility(View.GONE);
                ll_devices_add.setVisibility(View.GONE);
                // This re-runs serverSetVisible each time the server tab opens, so the AU or
                // normal layout and the remoteUrl prefill are current.
                serverSetVisible();
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                presenter.sendCmdConnect();
                break;
            case 4:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.VISIBLE);
                ll_devices_add.setVisibility(View.GONE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                presenter.sendCmdConnect();
                break;
            case 5:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                ll_devices_add.setVisibility(View.VISIBLE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                presenter.sendCmdConnect();
                break;
            default:
                break;
        }
    }


    /**
     * Empty: leaving a tab needs no cleanup, since the next onTabSelected resets every panel's
     * visibility.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Empty: reselecting the current tab does not refresh it; pull-to-refresh does that instead.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Receives Bluetooth replies on the main thread through EventBus, so view updates from the
     * presenter callbacks can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleEvent bean) {
        // Replies are ignored while paused, and in that case the loading dialog is left as it is.
        if (isvisible) {
            Mydialog.Dismiss();
            byte[] datavalues = bean.getDatavalues();
            try {
                // byte 7 of the raw frame holds the command tag
                byte tag = datavalues[7];
                // The command tag is read from the raw frame before removePro strips the header,
                // and the presenter gets both.
                byte[] bytes = DataLogApDataParseUtil.removePro(datavalues);
                LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(bytes));
                presenter.parserData(tag, bytes);
            } catch (Exception e) {
                toast(R.string.返回异常);
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only direct-launch sessions close the Bluetooth link when the screen is destroyed. Other
        // launch types leave it connected.
        if (type == BaseConfigResource.DIRECT_ADVANCE) {
            presenter.bleDisConnect();
        }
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

    @Override
    public void settingStart() {
        // Called when a write begins. It shows the loading dialog and sets presenter.isSet, a flag
        // shared with the presenter.
        Mydialog.Show(this);
        presenter.isSet = true;
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showBase(String datalogersn, String datalogerMac, String datalogerType, String version) {
        Mydialog.Dismiss();
        etSerialnum.setText(datalogersn);
        etMac.setText(datalogerMac);
        String typeName = WifiTypeEnum.getNameByType(datalogerType);
        etDeviceType.setText(typeName);
        etVersion.setText(version);
    }

    @Override
    public void showWifi(String dhcp, String ip, String gateway, String mask, String dns) {
        Mydialog.Dismiss();
        // setChecked fires onCheckedChanged only when the state changes, which updates dhcpStatus.
        // The block after it then sets the arrows from both DHCP and ISUNLOCK, overriding what
        // routerVisible set.
        cbWifiDhcp.setChecked("1".equals(dhcp));

        // Arrows appear only when unlocked and DHCP is off. For example, locked with DHCP off
        // still hides them.
        if (ISUNLOCK && !cbWifiDhcp.isChecked()) {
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

    @Override
    public void showLan(String dhcp, String ip, String gateway, String mask, String dns) {
        Mydialog.Dismiss();
        // This is the LAN version of the Wi-Fi logic above: setChecked may update landhcpStatus,
        // then the arrows are set from lock and DHCP state.
        cbLanDhcp.setChecked("1".equals(dhcp));

        if (ISUNLOCK && !cbLanDhcp.isChecked()) {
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

    @Override
    public void showServer(String ip, String port) {
        Mydialog.Dismiss();
        // The same reply fills the AU host and port rows or the normal domain and port rows,
        // depending on the AU flag.
        if (presenter.isAuDataloger) {
            tv_au_server_host.setText(ip);
            tv_au_server_port.setText(port);
        } else {
            etServerDomain.setText(ip);
            etserverport.setText(port);
        }
    }
    @Override
    public void showAuServer(String ip, String port,String company,String companyIp,String companyPort) {
        Mydialog.Dismiss();
        tv_au_server_host.setText(ip);
        tv_au_server_port.setText(port);
        getAuGridInfoFragment().setProtocolId(company);
        getAuGridInfoFragment().setGridServerUrl(companyIp);
        getAuGridInfoFragment().setGridPort(companyPort,true);
    }
    @Override
    public void showTime(String inverterTime, String datalogerTime) {
        Mydialog.Dismiss();
        // The inverterTime argument goes into the intervals field, which btn_next sends back as
        // the intervals value.
        etdatalogtime.setText(datalogerTime);
        etintervals.setText(inverterTime);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void showDevicesAdd(String address) {
        Mydialog.Dismiss();
    }

    @Override
    public void showRs485Device(List<Rs485Device> rs485Devices) {
        deviceNum = rs485Devices.size();
        String text = getString(R.string.added_dev) + ":"
                + rs485Devices.size();
        tv_devices.setText(text);
    }

    /**
     * findFragmentById returns null when no fragment with that id is attached, and the cast
     * assumes the fragment is an AuGridInfoFragment.
     */
    private AuGridInfoFragment getAuGridInfoFragment() {
        return (AuGridInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_augridfragment);
    }
}
