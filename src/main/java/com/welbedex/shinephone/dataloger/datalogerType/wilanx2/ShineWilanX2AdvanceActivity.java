/*
 * Shows and edits the advanced settings of a datalogger over a Bluetooth link, in five tabs: basic
 * info, Wi-Fi, LAN, server and time. Each tab selection stores its position in presenter.index and
 * calls presenter.sendCmdConnect(); replies arrive as BleEvent posts in onEventRespons and go to
 * presenter.parserData, which calls back into the show* methods to fill the fields. Editing stays
 * locked until the unlock dialog accepts a password and sets ISUNLOCK. The next button then reads
 * the visible tab's fields and calls the matching presenter setter, whose outcome comes back
 * through settingStart, setSuccess, setFail or showNoSet. presenter.isAuDataloger, dhcpStatus and
 * landhcpStatus decide which rows and edit arrows are shown.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BleBaseActivity;
import com.welbedex.shinephone.bluetooth.eventbus.BleEvent;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSerers;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.presenter.ShineWilanX2AdvancePresenter;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.view.ShineWilanX2AvanceView;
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

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Acts as the presenter's view, listens to the toolbar menu, the three checkboxes and the tab bar,
 * and receives BLE replies through EventBus.
 */
public class ShineWilanX2AdvanceActivity extends BleBaseActivity<ShineWilanX2AdvancePresenter> implements Toolbar.OnMenuItemClickListener, ShineWilanX2AvanceView, CompoundButton.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.ll_base_setting)
    ConstraintLayout llBaseSetting;
    @BindView(R.id.ll_lan_setting)
    ConstraintLayout llLanSetting;
    @BindView(R.id.ll_url_setting)
    LinearLayout llUrlSetting;
    @BindView(R.id.ll_time_setting)
    ConstraintLayout llTimeSetting;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    /**
     * Set to true only by a correct password in the unlock dialog, and never reset here. The
     * serial number, server host and server port click handlers, and most tabs' next-button
     * visibility, check it.
     */
    public boolean ISUNLOCK = false;
    @BindView(R.id.et_serialnum)
    TextView etSerialnum;
    @BindView(R.id.et_mac)
    TextView etMac;
    @BindView(R.id.et_device_type)
    TextView etDeviceType;
    @BindView(R.id.et_version)
    TextView etVersion;
    @BindView(R.id.et_wifi_ip)
    TextView etWifiIp;
    @BindView(R.id.et_wifi_gateway)
    TextView etWifiGateway;
    @BindView(R.id.et_wifi_mask)
    TextView etWifiMask;
    @BindView(R.id.et_wifi_dns)
    TextView etWifiDns;
    @BindView(R.id.et_lan_ip)
    TextView etLanIp;
    @BindView(R.id.et_lan_gateway)
    TextView etlangateway;
    @BindView(R.id.et_lan_mask)
    TextView etLanMask;
    @BindView(R.id.et_lan_dns)
    TextView etLanDns;
    @BindView(R.id.et_server_domain)
    TextView etServerDomain;
    @BindView(R.id.et_server_port)
    TextView etserverport;
    @BindView(R.id.et_datalog_time)
    TextView etdatalogtime;
    @BindView(R.id.et_intervals)
    TextView etintervals;
    @BindView(R.id.et_intervals_min)
    TextView etintervalsmin;
    @BindView(R.id.tv_wifi_ip)
    TextView tvWifiIp;
    @BindView(R.id.tv_wifi_gateway)
    TextView tvWifiGateWay;
    @BindView(R.id.tv_wifi_mask)
    TextView tvWifiMask;
    @BindView(R.id.tv_wifi_dns)
    TextView tvWifiDns;
    @BindView(R.id.tv_lan_ip)
    TextView tvLanIp;
    @BindView(R.id.tv_lan_gateway)
    TextView tvlangateway;
    @BindView(R.id.tv_lan_mask)
    TextView tvLanMask;
    @BindView(R.id.tv_lan_dns)
    TextView tvLanDns;
    @BindView(R.id.tv_synchronize_time)
    TextView tvsynchronizetime;
    @BindView(R.id.tv_intervals)
    TextView tvintervals;
    @BindView(R.id.tv_datalog_time)
    TextView tvdatalogtime;
    @BindView(R.id.tv_server_port)
    TextView tvserverport;
    @BindView(R.id.tv_quite_ap)
    TextView tvquiteap;
    @BindView(R.id.tv_serialnum)
    TextView tvSerialnum;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_wifi_dhcp)
    TextView tvWifidhcp;
    @BindView(R.id.tv_lan_dhcp)
    TextView tvLanDhcp;
    @BindView(R.id.tv_server_domain)
    TextView tvServerDomain;
    @BindView(R.id.iv_wifi_ip_next)
    ImageView ivWifiIpNext;
    @BindView(R.id.iv_wifi_gateway_next)
    ImageView ivWifiGatewayNext;
    @BindView(R.id.iv_wifi_mask_next)
    ImageView ivWifiMaskNext;
    @BindView(R.id.iv_wifi_dns_next)
    ImageView ivWifiDnsNext;
    @BindView(R.id.iv_lan_ip_next)
    ImageView ivLanIpNext;
    @BindView(R.id.iv_lan_gateway_next)
    ImageView ivLanGatewayNext;
    @BindView(R.id.iv_lan_mask_next)
    ImageView ivLanMaskNext;
    @BindView(R.id.iv_lan_dns_next)
    ImageView ivLanDnsNext;
    @BindView(R.id.iv_serialnum_next)
    ImageView ivSerialnumNext;
    @BindView(R.id.iv_mac_next)
    ImageView ivMacNext;
    @BindView(R.id.iv_type_next)
    ImageView ivTypeNext;
    @BindView(R.id.iv_version_next)
    ImageView ivVersionNext;
    @BindView(R.id.iv_server_domain_next)
    ImageView ivServerDomainNext;
    @BindView(R.id.iv_datalog_time_next)
    ImageView ivdatalogtimenext;
    @BindView(R.id.iv_server_port_next)
    ImageView ivserverportnext;
    @BindView(R.id.iv_intervals_next)
    ImageView ivintervalsnext;
    @BindView(R.id.cb_synchronize_time)
    CheckBox cbsynchronizetime;
    @BindView(R.id.cl_unlock)
    ConstraintLayout clUnlock;
    @BindView(R.id.ll_wifi_setting)
    ConstraintLayout llwifiSetting;
    @BindView(R.id.cb_wifi_dhcp)
    CheckBox cbWifiDhcp;
    @BindView(R.id.cb_lan_dhcp)
    CheckBox cbLanDhcp;

    /**
     * Rows for the alternative server block, looked up by findViewById in initViews.
     * serverSetVisible shows this block instead of ll_server_host when presenter.isAuDataloger is
     * true.
     */
    private LinearLayout ll_server_host;
    private TextView tv_au_server_host_title;
    private TextView tv_au_server_host;
    private TextView tv_au_server_port_title;
    private TextView tv_au_server_port;
    private LinearLayout ll_au_server_host;
    private ImageView iv_au_server_next;
    private ImageView iv_au_port_next;

    /**
     * Server choice popup, built lazily on the first call to setServer and reused for both the
     * plain and the alternative host field.
     */
    private CommonPopupWindow wifiWindow;

    /**
     * Mirrors cbWifiDhcp. While true, taps on the Wi-Fi IP, gateway, mask and DNS rows do nothing,
     * and routerVisible hides their arrows.
     */
    private boolean dhcpStatus = false;
    /**
     * Same role as dhcpStatus for cbLanDhcp and the LAN rows, kept up to date in onCheckedChanged.
     */
    private boolean landhcpStatus = false;

    /**
     * Entry mode read from the intent in initData. DIRECT_ADVANCE makes back navigation return to
     * WilanX2ConfigActivity and makes onDestroy drop the Bluetooth link; any other value uses the
     * normal back behavior.
     */
    private int type = BaseConfigResource.CONFIG_ADVANCE;

    /**
     * Launches this screen with the extras "datalogsn", "type" and "isAuPlant". initData reads the
     * last two; the first goes unread in this class.
     */
    public static void start(Context minstanc, String shine, int configAdvance, boolean isAuDataLoger) {

        Intent intent = new Intent(minstanc, ShineWilanX2AdvanceActivity.class);
        intent.putExtra("datalogsn", shine);
        intent.putExtra("type", configAdvance);
        intent.putExtra("isAuPlant", isAuDataLoger);
        minstanc.startActivity(intent);
    }

    @Override
    protected ShineWilanX2AdvancePresenter createPresenter() {
        // The presenter gets this activity twice, once as its context and once as the view that
        // receives the show* and result callbacks.
        return new ShineWilanX2AdvancePresenter(this, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wilanx2_advance;
    }

    @Override
    protected void initViews() {
        // These views have no @BindView binding, so they are looked up by hand before anything
        // below uses them.
        ll_server_host = (LinearLayout) findViewById(R.id.ll_server_host);
        ll_au_server_host = (LinearLayout) findViewById(R.id.ll_au_server_host);
        tv_au_server_host_title = findViewById(R.id.tv_au_server_host_title);
        tv_au_server_host = findViewById(R.id.tv_au_server_host);
        tv_au_server_port_title = findViewById(R.id.tv_au_server_port_title);
        tv_au_server_port = findViewById(R.id.tv_au_server_port);
        iv_au_server_next = findViewById(R.id.iv_au_server_next);
        iv_au_port_next = findViewById(R.id.iv_au_port_next);
        tvTitle.setText(R.string.高级设置);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        // The toolbar back arrow and the system back button both go through rebackPage, so the
        // DIRECT_ADVANCE check applies to each of them.
        toolbar.setNavigationOnClickListener(view -> rebackPage());

        // All three checkboxes share onCheckedChanged, which tells them apart by reference.
        cbWifiDhcp.setOnCheckedChangeListener(this);
        cbLanDhcp.setOnCheckedChangeListener(this);
        cbsynchronizetime.setOnCheckedChangeListener(this);


        // The order of these titles fixes the tab positions 0 to 4 that onTabSelected and the next
        // button switch on, so reordering them would send the wrong fields to the wrong presenter
        // setter.
        String[] titles = {getString(R.string.基本信息), getString(R.string.wifi_setting), getString(R.string.lan_setting), getString(R.string.server_setting), getString(R.string.time_settings)};
        for (String s : titles) {
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setText(s);
            tabTitle.addTab(tab);
        }
        // The listener is added after the tabs, so adding the tabs fires no onTabSelected.
        tabTitle.addOnTabSelectedListener(this);

        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        // Pull-to-refresh resends the connect command and stops the spinner at once, without
        // waiting for the reply.
        srlPull.setOnRefreshListener(() -> {
            presenter.sendCmdConnect();
            srlPull.setRefreshing(false);
        });

        //默认基本信息
        Objects.requireNonNull(tabTitle.getTabAt(0)).select();
        // The exit row gets the "exit bluetooth mode" label only when configBean's type number
        // equals one of these five values; for any other type the layout's own text stays.
        if (String.valueOf(173).equals(presenter.configBean.getTypeNumber())
                || String.valueOf(999).equals(presenter.configBean.getTypeNumber())
                || String.valueOf(34).equals(presenter.configBean.getTypeNumber())
                || String.valueOf(168).equals(presenter.configBean.getTypeNumber())
                || String.valueOf(63).equals(presenter.configBean.getTypeNumber())) {
            tvquiteap.setText(R.string.exit_bluetooth_mode);
        }
        // Builds a row title such as "<server url text>/IP" and uses it for both the plain and the
        // alternative server rows.
        String server_title1 = String.format("%s/%s", getString(R.string.server_url), "IP");
        tvServerDomain.setText(server_title1);
        tv_au_server_host_title.setText(server_title1);

        // The screen starts locked: the next button is hidden and the unlock row is shown, until
        // the unlock dialog or a tab that ignores the lock changes this.
        btnNext.setVisibility(View.GONE);
        clUnlock.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        // Falls back to CONFIG_ADVANCE when the extra is missing, so back navigation then stays on
        // the normal path.
        type = getIntent().getIntExtra("type", BaseConfigResource.CONFIG_ADVANCE);
        presenter.isAuDataloger = getIntent().getBooleanExtra("isAuPlant", false);
        // The progress dialog shown here is closed by onEventRespons or by the show* callback once
        // the first reply arrives.
        Mydialog.Show(this);
        presenter.sendCmdConnect();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isvisible comes from the base class. onEventRespons checks it, so replies that arrive
        // while the screen is paused are dropped.
        isvisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isvisible = false;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The menu click is not consumed, so the toolbar carries on with its default handling.
        return false;
    }

    @Override
    public void onBackPressed() {
        rebackPage();
    }

    private void rebackPage() {
        //连续设置，返回上衣页面
        if (type == BaseConfigResource.DIRECT_ADVANCE) {
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing WilanX2ConfigActivity to the front and
            // closes the activities above it, then finish() also closes this screen.
            Intent intent = new Intent(this, WilanX2ConfigActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // Calls the superclass handler directly; calling this.onBackPressed() would loop back
            // into rebackPage.
            super.onBackPressed();
        }
    }


    @OnClick({R.id.et_serialnum, R.id.iv_serialnum_next, R.id.et_mac, R.id.iv_mac_next, R.id.et_device_type, R.id.iv_type_next,
            R.id.et_wifi_ip, R.id.iv_wifi_ip_next, R.id.et_wifi_gateway, R.id.iv_wifi_gateway_next, R.id.et_wifi_mask, R.id.iv_wifi_mask_next, R.id.et_wifi_dns, R.id.iv_wifi_dns_next, R.id.et_lan_ip, R.id.iv_lan_ip_next, R.id.et_lan_gateway, R.id.iv_lan_gateway_next, R.id.et_lan_mask, R.id.iv_lan_mask_next, R.id.et_lan_dns, R.id.iv_lan_dns_next,
            R.id.et_server_port, R.id.iv_server_port_next, R.id.et_server_domain, R.id.et_datalog_time, R.id.iv_datalog_time_next, R.id.et_intervals, R.id.iv_intervals_next, R.id.btn_next, R.id.cl_unlock, R.id.tv_quite_ap, R.id.ll_au_host, R.id.ll_au_port, R.id.iv_server_domain_next})
    public void onViewClicked(View view) {
        // Covers the next button, the unlock row, the exit row and each editable row with its
        // arrow. Most rows open an input dialog that writes straight into the row's TextView, and
        // the next button later reads it from there.
        switch (view.getId()) {
            case R.id.btn_next:
                try {
                    String s, s1;
                    // The selected tab decides which group of fields is sent, so the values come
                    // from the visible tab only.
                    int index = tabTitle.getSelectedTabPosition();
                    switch (index) {
                        case 0://基本信息设置
                            s = etSerialnum.getText().toString();
                            String mac = etMac.getText().toString();
                            // This local type hides the field type, so the field that rebackPage
                            // and onDestroy check is left unchanged.
                            String type = etDeviceType.getText().toString();
                            // An empty serial number stops the send; the MAC and device type are
                            // passed as displayed, even if they are empty.
                            if (TextUtils.isEmpty(s)) {
                                toast(R.string.请输入序列号);
                                return;
                            }
                            presenter.setBase(s, mac, type);
                            break;
                        case 1://wifi设置
                            String ip = etWifiIp.getText().toString();
                            String gate = etWifiGateway.getText().toString();
                            String mask = etWifiMask.getText().toString();
                            String dns = etWifiDns.getText().toString();
                            // The checkbox is sent as "1" for DHCP on and "0" for off, the same
                            // encoding that showWifi reads back from the device.
                            String dhcpCheck = cbWifiDhcp.isChecked() ? "1" : "0";
                            presenter.setRouter(dhcpCheck, ip, gate, mask, dns);
                            break;
                        case 2://lan设置
                            String lanIp = etLanIp.getText().toString();
                            String lanGate = etlangateway.getText().toString();
                            String lanMask = etLanMask.getText().toString();
                            String lanDns = etLanDns.getText().toString();
                            String landhcpCheck = cbLanDhcp.isChecked() ? "1" : "0";
                            presenter.setLan(landhcpCheck, lanIp, lanGate, lanMask, lanDns);
                            break;
                        case 3://server设置
                            // The alternative server path also sends the protocol id, grid URL and
                            // grid port held by the AuGridInfoFragment embedded in the layout.
                            if (presenter.isAuDataloger) {
                                String au_server_host = tv_au_server_host.getText().toString();
                                String au_server_port = tv_au_server_port.getText().toString();
                                String protocalId = getAuGridInfoFragment().getProtocolId();
                                String gridUrl = getAuGridInfoFragment().getServerHost();
                                String gridPort = getAuGridInfoFragment().getPort();
                                presenter.setAuServer(au_server_host, au_server_port, protocalId, gridUrl, gridPort);
                            } else {
                                s = etServerDomain.getText().toString();
                                s1 = etserverport.getText().toString();
                                presenter.setServer(s, s1);
                            }
                            break;
                        case 4://time设置
                            // The interval and data-logger time are sent exactly as the dialogs
                            // wrote them into the text views.
                            String interval = etintervals.getText().toString();
                            String dataTime = etdatalogtime.getText().toString();
                            presenter.setTime(interval, dataTime);
                            break;
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the fields or inside a presenter setter
                    // ends up here and is only printed, so the tap then changes nothing.
                    e.printStackTrace();
                }
                break;
            case R.id.cl_unlock:
                // The dialog callback does nothing on an empty password. On any other input it
                // closes the dialog after checking the password.
                new UnlockDialog((dialog, password) -> {
                    if (TextUtils.isEmpty(password)) {
                        return;
                    }
                    // The expected password is built from a fixed prefix and the value from
                    // APPDateUtils.getPwdDate(), so it changes whenever that value changes.
                    if (password.equals("welbedex" + APPDateUtils.getPwdDate())) {
                        //序列号、服务器地址、服务器端口号
                        btnNext.setVisibility(View.VISIBLE);
                        clUnlock.setVisibility(View.GONE);
                        ISUNLOCK = true;
                        // Unlocking shows the editable server row for the current mode and fills
                        // it from presenter.remoteUrl, if that is not empty.
                        serverSetVisible();
                        // Address arrows are shown only while DHCP is off, the same rule that
                        // routerVisible and lanRouterVisible keep.
                        if (!cbWifiDhcp.isChecked()) {
                            ivWifiIpNext.setVisibility(View.VISIBLE);
                            ivWifiGatewayNext.setVisibility(View.VISIBLE);
                            ivWifiMaskNext.setVisibility(View.VISIBLE);
                            ivWifiDnsNext.setVisibility(View.VISIBLE);
                        }
                        // Unlocking also enables the two DHCP checkboxes and the time-sync
                        // checkbox.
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
                    } else {
                        toast(getString(R.string.password_error));
                    }
                    dialog.dismissAllowingStateLoss();
                }).show(getSupportFragmentManager(), "lock");
                break;
            case R.id.et_serialnum:
            case R.id.iv_serialnum_next:
                // The serial number, server host and server port rows each check ISUNLOCK before
                // opening an editor and show a hint instead when locked.
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    break;
                }
                // DatalogApUtil.showDialog opens an input dialog titled with the last argument and
                // writes the result into the given TextView.
                DatalogApUtil.showDialog(this, 8, etSerialnum, getString(R.string.序列号));
                break;
            case R.id.et_mac:
            case R.id.iv_mac_next:
                // MAC and device type taps fall through to break, so those rows stay read-only.
                break;
            case R.id.et_device_type:
            case R.id.iv_type_next:
                break;
            case R.id.et_wifi_ip:
            case R.id.iv_wifi_ip_next:
                // The address rows check only the DHCP flag, not ISUNLOCK. With DHCP on, the
                // addresses come from the network, so the tap is ignored.
                if (dhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 14, etWifiIp, getString(R.string.ip_address));
                break;
            case R.id.et_wifi_gateway:
            case R.id.iv_wifi_gateway_next:
                if (dhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 26, etWifiGateway, getString(R.string.m157网关));
                break;
            case R.id.et_wifi_mask:
            case R.id.iv_wifi_mask_next:
                if (dhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 25, etWifiMask, getString(R.string.m158子网掩码));
                break;
            case R.id.et_wifi_dns:
            case R.id.iv_wifi_dns_next:
                if (dhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 12, etWifiDns, getString(R.string.m161DNS地址));
                break;
            case R.id.et_lan_ip:
            case R.id.iv_lan_ip_next:
                if (landhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 14, etLanIp, getString(R.string.ip_address));
                break;
            case R.id.et_lan_gateway:
            case R.id.iv_lan_gateway_next:
                if (landhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 26, etlangateway, getString(R.string.m157网关));
                break;
            case R.id.et_lan_mask:
            case R.id.iv_lan_mask_next:
                if (landhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 25, etLanMask, getString(R.string.m158子网掩码));
                break;
            case R.id.et_lan_dns:
            case R.id.iv_lan_dns_next:
                if (landhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 12, etLanDns, getString(R.string.m161DNS地址));
                break;
            case R.id.et_server_domain:
            case R.id.iv_server_domain_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    break;
                }
                // Opens the server choice popup under the plain host row.
                setServer(etServerDomain);

                break;
            case R.id.et_server_port:
            case R.id.iv_server_port_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    break;
                }
                DatalogApUtil.showDialog(this, 18, etserverport, getString(R.string.inverterdevicedata_port));
                break;
            case R.id.et_datalog_time:
            case R.id.iv_datalog_time_next:
                // The time and interval rows check neither lock nor DHCP state.
                MyUtils.showTotalTime(this, etdatalogtime);
                break;
            case R.id.et_intervals:
            case R.id.iv_intervals_next:
                DatalogApUtil.showDialog(this, 4, etintervals, getString(R.string.intervals));
                break;
            //退出蓝牙模式
            case R.id.tv_quite_ap:
                // Asks for confirmation first. Only the confirm button acts; the cancel handler is
                // empty.
                CircleDialogUtils.showCommentDialog(this, getString(R.string.exit_bluetooth_mode), getString(R.string.reset_datalog_quit), getString(R.string.all_ok),
                        getString(R.string.all_no), 17, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    // A failed restart command is only printed, so the disconnect
                                    // and the jump below still happen.
                                    presenter.sendCmdRestart();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                //关闭了蓝牙连接
                                presenter.bleDisConnect();
                                // After the disconnect, the app goes back to MainActivity with
                                // CLEAR_TOP, which closes the activities stacked above it.
                                Intent intent = new Intent(ShineWilanX2AdvanceActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                jumpTo(intent, true);

                            }
                        }, view1 -> {

                        }, null);

                break;
            // The alternative host row also uses the server popup and requires ISUNLOCK.
            case R.id.ll_au_host:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    break;
                }
                setServer(tv_au_server_host);
                break;
            case R.id.ll_au_port:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    break;
                }
                DatalogApUtil.showDialog(this, 18, tv_au_server_port, getString(R.string.inverterdevicedata_port));
                break;
        }


    }

    /**
     * Shows a drop-down list of DatalogerSerers.SERVER_LIST under who. Picking an entry fills the
     * host field of the current mode.
     */
    private void setServer(View who) {
        // The popup is built once, with its width taken from the first anchor view, and that width
        // is kept for every later anchor.
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, who.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    List<String> list = DatalogerSerers.SERVER_LIST;
                    RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ShineWilanX2AdvanceActivity.this, RecyclerView.VERTICAL, false));
                    ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, list);
                    recyclerView.setAdapter(adapter);
                    // The tapped entry goes to the field chosen by presenter.isAuDataloger at tap
                    // time, not to the who the popup was opened on.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {

                        if (presenter.isAuDataloger) {
                            // Position 0 opens a free-text input dialog instead of copying the
                            // entry. Any other position copies list.get(position) into the field,
                            // for example position 2 copies the third entry.
                            if (position == 0) {
                                //新增一个输入框
                                DatalogApUtil.showDialog(ShineWilanX2AdvanceActivity.this, 14, tv_au_server_host, getString(R.string.server_url));
                            } else {
                                tv_au_server_host.setText(list.get(position));
                            }
                        } else {
                            if (position == 0) {
                                //新增一个输入框
                                DatalogApUtil.showDialog(ShineWilanX2AdvanceActivity.this, 14, etServerDomain, getString(R.string.server_url));
                            } else {
                                etServerDomain.setText(list.get(position));
                            }
                        }
                        // The popup closes after every pick, including position 0, whose input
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
        who.getLocationOnScreen(location);
        // The popup shows directly below the anchor view with no offset.
        wifiWindow.showAsDropDown(who, 0, 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The three checkboxes are told apart by reference; any other button is ignored.
        if (compoundButton == cbsynchronizetime) {
            //同步手机时间
            if (b) {
                // When checked, the time field shows the phone's current time, formatted by
                // MyUtils.getFormatDate with null arguments.
                String s = MyUtils.getFormatDate(null, null);
                etdatalogtime.setText(s);
            } else {
                // Unchecking restores the time last kept in presenter.systemTime. If that is
                // empty, the phone time stays in the field.
                if (!TextUtils.isEmpty(presenter.systemTime)) {
                    etdatalogtime.setText(presenter.systemTime);
                }
            }
        } else if (compoundButton == cbWifiDhcp) {
            // This runs on user taps and also when showWifi calls setChecked with a changed value,
            // so the DHCP flag always follows the checkbox.
            dhcpStatus = b;
            routerVisible();
        } else if (compoundButton == cbLanDhcp) {
            landhcpStatus = b;
            lanRouterVisible();
        }

    }

    /**
     * Switches between the plain and the alternative server rows by presenter.isAuDataloger and
     * prefills the shown host field from presenter.remoteUrl when that is not empty.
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
            ivServerDomainNext.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(presenter.remoteUrl)) {
                etServerDomain.setText(presenter.remoteUrl);
            }
        }
    }

    /**
     * Shows the Wi-Fi address arrows when DHCP is off and hides them when it is on. Unlike
     * showWifi, it does not look at ISUNLOCK.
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
     * Same rule as routerVisible, applied to the LAN address arrows through landhcpStatus.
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
        // The position is stored in presenter.index before the connect command goes out, so the
        // presenter can tell which tab the reply is for.
        int position = tab.getPosition();
        presenter.index = position;
        // Every tab switch shows the progress dialog, which the next reply closes.
        Mydialog.Show(this);
        switch (position) {
            case 0://基本信息
                llBaseSetting.setVisibility(View.VISIBLE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                // Basic info, server and time tabs show the next button only when unlocked, and
                // the unlock row otherwise.
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }

                presenter.sendCmdConnect();

                break;

            case 1://wifi
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.VISIBLE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                // The Wi-Fi and LAN tabs show the next button even while locked.
                btnNext.setVisibility(View.VISIBLE);
                clUnlock.setVisibility(View.GONE);
                presenter.sendCmdConnect();

                break;
            case 2://lan
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.VISIBLE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                clUnlock.setVisibility(View.GONE);
                // The LAN tab hides the server port arrow, even though it sits on another tab.
                ivserverportnext.setVisibility(View.GONE);
                presenter.sendCmdConnect();

                break;
            case 3://server setting
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.VISIBLE);
                llTimeSetting.setVisibility(View.GONE);
                // Server row visibility is refreshed on each visit, since presenter.isAuDataloger
                // decides which block shows.
                serverSetVisible();
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    ivserverportnext.setVisibility(View.VISIBLE);
                    ivSerialnumNext.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    ivSerialnumNext.setVisibility(View.GONE);
                }

                presenter.sendCmdConnect();

                break;
            case 4://time setting
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.VISIBLE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    ivSerialnumNext.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    ivSerialnumNext.setVisibility(View.GONE);
                }

                presenter.sendCmdConnect();

                break;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * EventBus delivers BLE replies on the main thread, so the views can be updated directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleEvent bean) {
        // Replies are handled only while the screen is resumed. Others are dropped without closing
        // the progress dialog.
        if (isvisible) {
            Mydialog.Dismiss();
            byte[] datavalues = bean.getDatavalues();

            try {
                // The function code is taken from index 7 of the raw packet before removePro
                // replaces the array. A packet shorter than eight bytes, or a null one, throws and
                // is caught below.
                byte function = datavalues[7];
                datavalues = DataLogApDataParseUtil.removePro(datavalues);
                LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(datavalues));
                // The presenter decodes the payload by its function code and calls the matching
                // show* or result callback on this view.
                presenter.parserData(function, datavalues);

            } catch (Exception e) {
                // Any parse failure shows a generic error toast instead of changing fields.
                toast(R.string.返回异常);
                e.printStackTrace();
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a DIRECT_ADVANCE session drops the Bluetooth link on destroy; other entry types
        // leave the connection open.
        if (type == BaseConfigResource.DIRECT_ADVANCE) {
            presenter.bleDisConnect();
        }
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void setSuccess() {
        // The three result callbacks only toast, leaving the fields as the user edited them.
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
        Mydialog.Show(this);
        // Sets the presenter's isSet flag while a write is in progress, alongside the progress
        // dialog.
        presenter.isSet = true;
    }

    @Override
    public void showBase(String datalogersn, String datalogerMac, String datalogerType, String version) {
        // Fills the basic tab fields. The raw device type code is turned into a display name by
        // WifiTypeEnum.getNameByType.
        Mydialog.Dismiss();
        etSerialnum.setText(datalogersn);
        etMac.setText(datalogerMac);
        String name = WifiTypeEnum.getNameByType(datalogerType);
        etDeviceType.setText(name);
        etVersion.setText(version);
    }

    @Override
    public void showWifi(String dhcp, String ip, String gateway, String mask, String dns) {
        Mydialog.Dismiss();
        // setChecked runs onCheckedChanged right away when the value changes, which updates
        // dhcpStatus and calls routerVisible. The block below then sets the arrows again, showing
        // them only when unlocked and DHCP is off.
        cbWifiDhcp.setChecked("1".equals(dhcp) ? true : false);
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
        // Same order as in showWifi: the checkbox listener runs first, then this block sets the
        // LAN arrows by ISUNLOCK and DHCP state.
        cbLanDhcp.setChecked("1".equals(dhcp) ? true : false);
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
    public void showServer(String url, String port) {
        Mydialog.Dismiss();
        // Both modes use the same reply, and presenter.isAuDataloger picks the pair of fields that
        // receives it.
        if (presenter.isAuDataloger) {
            tv_au_server_host.setText(url);
            tv_au_server_port.setText(port);
        } else {
            etServerDomain.setText(url);
            etserverport.setText(port);
        }
    }

    /**
     * Fills the alternative host and port rows, and hands the grid protocol id, URL and port to
     * the embedded AuGridInfoFragment.
     */
    @Override
    public void showAuServer(String url, String port, String protocalId, String serverHost, String serverPort) {
        Mydialog.Dismiss();
        tv_au_server_host.setText(url);
        tv_au_server_port.setText(port);
        getAuGridInfoFragment().setProtocolId(protocalId);
        getAuGridInfoFragment().setGridServerUrl(serverHost);
        // The true flag passed with the grid port is handled inside AuGridInfoFragment.
        getAuGridInfoFragment().setGridPort(serverPort, true);


    }

    @Override
    public void showTime(String uploadInterval, String dataTime) {
        Mydialog.Dismiss();
        // Writes the device's time and upload interval into the time tab.
        etdatalogtime.setText(dataTime);
        etintervals.setText(uploadInterval);
    }

    /**
     * Looks up the embedded fragment by its layout id each time it is needed. The cast fails if
     * that id holds another fragment type, and the result is null if the fragment is missing.
     */
    private AuGridInfoFragment getAuGridInfoFragment() {
        return ((AuGridInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_augridfragment));
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
