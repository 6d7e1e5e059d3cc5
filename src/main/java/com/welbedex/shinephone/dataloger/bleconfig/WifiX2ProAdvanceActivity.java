/*
 * Reads and writes a datalogger's advanced settings over a Bluetooth link, in four tabs: Wi-Fi
 * addressing, server address, base information and time. Tab selection, pull-to-refresh and
 * initData all ask the presenter to send a connect command. BLE replies arrive through
 * onEventRespons and go to the presenter's parser, which reports back through the show* callbacks
 * that fill the fields. The Save button reads the visible tab's fields and passes them to the
 * matching presenter setter. Most edits stay hidden until a password dialog sets ISUNLOCK.
 */
package com.welbedex.shinephone.dataloger.bleconfig;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.bluetooth.eventbus.BleEvent;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bleconfig.presenter.ShineWifiX2AdvancePresenter;
import com.welbedex.shinephone.dataloger.bleconfig.view.ShineWifiX2AdvanceView;
import com.welbedex.shinephone.dataloger.config.DatalogerConfigManager;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSerers;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.WifiType;
import com.welbedex.shinephone.util.WifiTypeEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Acts as the view for ShineWifiX2AdvancePresenter and listens for toolbar menu items, the two
 * checkboxes and tab changes. Field state such as ISUNLOCK and dhcpStatus lives here, while the
 * last values read from the device (systemTime, remoteUrl) are read from the presenter.
 */
public class WifiX2ProAdvanceActivity extends NewBaseActivity<ShineWifiX2AdvancePresenter> implements ShineWifiX2AdvanceView, Toolbar.OnMenuItemClickListener, CompoundButton.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_type_next)
    ImageView ivTypeNext;
    @BindView(R.id.et_device_type)
    TextView etDeviceType;
    @BindView(R.id.ll_wifi_setting)
    ConstraintLayout llwifiSetting;
    @BindView(R.id.ll_time_setting)
    ConstraintLayout llTimeSetting;
    @BindView(R.id.ll_url_setting)
    ConstraintLayout llUrlSetting;
    @BindView(R.id.ll_base_setting)
    ConstraintLayout llBaseSetting;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cl_unlock)
    ConstraintLayout clUnlock;
    @BindView(R.id.cb_wifi_dhcp)
    CheckBox cbWifiDhcp;
    @BindView(R.id.cb_synchronize_time)
    CheckBox cbsynchronizetime;
    @BindView(R.id.tv_wifi_ip)
    TextView tvWifiIp;
    @BindView(R.id.iv_wifi_ip_next)
    ImageView ivWifiIpNext;
    @BindView(R.id.et_wifi_ip)
    TextView etWifiIp;
    @BindView(R.id.tv_wifi_gateway)
    TextView tvWifiGateWay;
    @BindView(R.id.iv_wifi_gateway_next)
    ImageView ivWifiGatewayNext;
    @BindView(R.id.et_wifi_gateway)
    TextView etWifiGateway;
    @BindView(R.id.tv_wifi_mask)
    TextView tvWifiMask;
    @BindView(R.id.iv_wifi_mask_next)
    ImageView ivWifiMaskNext;
    @BindView(R.id.et_wifi_mask)
    TextView etWifiMask;
    @BindView(R.id.tv_wifi_dns)
    TextView tvWifiDns;
    @BindView(R.id.iv_wifi_dns_next)
    ImageView ivWifiDnsNext;
    @BindView(R.id.et_wifi_dns)
    TextView etWifiDns;
    @BindView(R.id.tv_server_domain)
    TextView tvServerDomain;
    @BindView(R.id.iv_server_domain_next)
    ImageView ivServerDomainNext;
    @BindView(R.id.et_server_domain)
    TextView etServerDomain;
    @BindView(R.id.tv_server_port)
    TextView tvserverport;
    @BindView(R.id.iv_server_port_next)
    ImageView ivserverportnext;
    @BindView(R.id.et_server_port)
    TextView etserverport;
    @BindView(R.id.tv_intervals)
    TextView tvintervals;
    @BindView(R.id.iv_intervals_next)
    ImageView ivintervalsnext;
    @BindView(R.id.et_intervals)
    TextView etintervals;
    @BindView(R.id.et_intervals_min)
    TextView etintervalsmin;
    @BindView(R.id.tv_datalog_time)
    TextView tvdatalogtime;
    @BindView(R.id.iv_datalog_time_next)
    ImageView ivdatalogtimenext;
    @BindView(R.id.et_datalog_time)
    TextView etdatalogtime;
    @BindView(R.id.tv_serialnum)
    TextView tvSerialnum;
    @BindView(R.id.iv_serialnum_next)
    ImageView ivSerialnumNext;
    @BindView(R.id.et_serialnum)
    TextView etSerialnum;
    @BindView(R.id.et_mac)
    TextView etMac;
    @BindView(R.id.et_version)
    TextView etVersion;
    @BindView(R.id.iv_mac_next)
    ImageView ivMacNext;
    @BindView(R.id.iv_version_next)
    ImageView ivVersionNext;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.tv_synchronize_time)
    TextView tvsynchronizetime;
    @BindView(R.id.tv_wifi_dhcp)
    TextView tvWifidhcp;
    @BindView(R.id.tv_quite_ap)
    TextView tvquiteap;

    /**
     * Unlock flag, false until the password dialog accepts input. It gates the server, port,
     * serial and checkbox edits, and whether the Save button or the unlock row shows on tabs 1 to
     * 3.
     */
    public boolean ISUNLOCK = false;
    /**
     * Mirrors the DHCP checkbox through onCheckedChanged. When true, clicks on the IP, gateway,
     * mask and DNS rows return early, so static addressing can't be edited while DHCP is on.
     */
    private boolean dhcpStatus = false;
    private boolean landhcpStatus = false;
    /**
     * Server-address drop-down, built on first use in setServer and reused afterwards.
     */
    private CommonPopupWindow wifiWindow;
    /**
     * Turned on only by a correct unlock password, which allows the server-domain picker to open.
     */
    private boolean isSetDomain = false;//是否可以设置域名设置

    /**
     * Starts at CONFIG_ADVANCE and is compared in onDestroy to decide whether to drop the BLE
     * link.
     */
    private int type = BaseConfigResource.CONFIG_ADVANCE;

    /**
     * Entry point for callers; the serial number travels as the "datalogsn" string extra.
     */
    public static void start(Context context, String datalogsn) {

        Intent intent = new Intent(context, WifiX2ProAdvanceActivity.class);
        intent.putExtra("datalogsn", datalogsn);
        context.startActivity(intent);
    }


    @Override
    protected ShineWifiX2AdvancePresenter createPresenter() {
        return new ShineWifiX2AdvancePresenter(this, this);
    }

    /**
     * Runs before initData. It wires the listeners, builds the four tabs in the order the
     * tab-position switches expect (0 Wi-Fi, 1 server, 2 base, 3 time) and opens on the Wi-Fi
     * panel with Save visible.
     */
    @Override
    protected void initViews() {
        tvTitle.setText(R.string.高级设置);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cbWifiDhcp.setOnCheckedChangeListener(this);
        cbsynchronizetime.setOnCheckedChangeListener(this);
        String tabTitles[] = new String[]{getString(R.string.wifi_setting), getString(R.string.server_setting), getString(R.string.基本信息), getString(R.string.time_settings)};
        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setText(title);
            tabTitle.addTab(tab);
        }
        // The listener is added after the tabs, so selecting the first tab while adding it raises
        // no callback. The select() below then hits a tab that is already selected, which goes to
        // the empty onTabReselected. The first read therefore comes from initData, not
        // onTabSelected.
        tabTitle.addOnTabSelectedListener(this);
        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        // Pull-to-refresh asks the presenter to reconnect. Each show* callback clears the spinner
        // when data returns.
        srlPull.setOnRefreshListener(() -> {
            presenter.sendCmdConnect();
        });
        tabTitle.getTabAt(0).select();
        String ip = "IP";
        // Server row label becomes the server URL text followed by "/IP".
        String format = String.format("%s/%s", getString(R.string.server_url), ip);
        tvServerDomain.setText(format);
        // Whether the quit-Bluetooth row shows depends on the configured datalogger type number,
        // checked through DatalogerConfigManager.advanceQt().
        ConfigValues instance = ConfigValues.getInstance();
        String typeNumber = instance.getConfigBean().getTypeNumber();
        DatalogerConfigManager configManager= new DatalogerConfigManager(this,typeNumber);
        if(configManager.advanceQt()){
            tvquiteap.setText(R.string.exit_bluetooth_mode);
        }else{
            tvquiteap.setVisibility(View.GONE);
        }

        btnNext.setVisibility(View.VISIBLE);
        clUnlock.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifix2_advance;
    }

    /**
     * Shows the loading dialog and sends the first connect command. The replies arrive through
     * onEventRespons, which dismisses the dialog.
     */
    @Override
    protected void initData() {
        Mydialog.Show(this);
        presenter.sendCmdConnect();
    }

    @Override
    public void showError(String content) {


    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * isvisible gates onEventRespons, so BLE replies are ignored while this screen is paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isvisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isvisible = false;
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
     * Called at the start of a write. It shows the loading dialog and sets presenter.isSet so the
     * presenter knows a set is in progress.
     */
    @Override
    public void settingStart() {
        Mydialog.Show(this);
        presenter.isSet = true;
    }


    /**
     * Fills the base-information tab. The type name comes from WifiTypeEnum, except when the
     * reported type is the string "34". In that case the name comes from WifiType: for 34 if the
     * configured type number is also "34", for 999 otherwise. Example: reported "34" with
     * configured "12" gives WifiType's name for 999.
     */
    @Override
    public void showBase(String datalogersn, String datalogerMac, String datalogerType, String version) {

        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        etSerialnum.setText(datalogersn);
        etMac.setText(datalogerMac);
        String name = WifiTypeEnum.getNameByType(datalogerType);

        if (String.valueOf(34).equals(datalogerType)) {
            if (String.valueOf(34).equals(presenter.configBean.getTypeNumber())) {
                name = WifiType.getNameByType(34);
            } else {
                name = WifiType.getNameByType(999);
            }
        }
        etDeviceType.setText(name);
        etVersion.setText(version);


    }

    /**
     * Fills the Wi-Fi tab. A dhcp value of "0" checks the box. setChecked fires onCheckedChanged
     * only when the state changes, which updates dhcpStatus and the arrows. The ISUNLOCK block
     * runs afterwards and has the last word: while locked, all four edit arrows stay hidden
     * whatever the DHCP mode.
     */
    @Override
    public void showWifi(String dhcp, String ip, String gateway, String mask, String dns) {
        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        cbWifiDhcp.setChecked("0".equals(dhcp) ? true : false);
        if (ISUNLOCK) {
            if (!cbWifiDhcp.isChecked()) {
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
     * LAN values are ignored. Only the dialog and refresh spinner are cleared so the screen
     * doesn't stay busy.
     */
    @Override
    public void showLan(String dhcp, String ip, String gateway, String mask, String dns) {
        Mydialog.Dismiss();

        srlPull.setRefreshing(false);
    }

    @Override
    public void showServer(String ip, String port) {
        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        etServerDomain.setText(ip);
        etserverport.setText(port);
    }

    /**
     * The inverter interval goes into the intervals field and the datalogger clock into the time
     * field. Note the argument order against the field order.
     */
    @Override
    public void showTime(String inverterTime, String datalogerTime) {
        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        etdatalogtime.setText(datalogerTime);
        etintervals.setText(inverterTime);
    }


    /**
     * Binds each listed view id to this handler. The switch branches on the clicked view's id, and
     * ids without a case do nothing.
     */
    @OnClick({2131297358, 2131298759, 2131297357, 2131298757, 2131297359, 2131298762, 2131297356, 2131298756,
            2131297285, 2131298426, 2131297256, 2131298302, 2131296728, 2131297338, 2131298627, 2131297340, 2131298630,
            2131297337, 2131298625, 2131297294, 2131298466, 2131297259, 2131298737, 2131296915, 2131296636, 2131303004})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Save acts only on the selected tab, so edits on other tabs are not sent. Any
            // exception while reading fields or calling the presenter is caught and printed, and
            // nothing is sent.
            case R.id.btn_next:
                try {
                    int selectedTabPosition = tabTitle.getSelectedTabPosition();
                    switch (selectedTabPosition) {
                        case 0:
                            //模式，0：DHCP，1：固定IP
                            String dhcpType = cbWifiDhcp.isChecked() ? "0" : "1";
                            String ip = etWifiIp.getText().toString();
                            String gateway = etWifiGateway.getText().toString();
                            String mask = etWifiMask.getText().toString();
                            String dns = etWifiDns.getText().toString();
                            presenter.setRouter(dhcpType, ip, gateway, mask, dns);

                            break;

                        case 1:
                            String remoteServer = etServerDomain.getText().toString();
                            String remotePort = etserverport.getText().toString();
                            presenter.setServer(remoteServer, remotePort);

                            break;
                        case 2:
                            String serial = etSerialnum.getText().toString();
                            String mac = etMac.getText().toString();
                            String type = etDeviceType.getText().toString();
                            // An empty serial stops the save with a prompt. The MAC and type are
                            // sent as displayed.
                            if (TextUtils.isEmpty(serial)) {
                                toast(R.string.请输入序列号);
                                return;
                            }
                            presenter.setBase(serial, mac, type);

                            break;
                        case 3:
                            String invertertime = etintervals.getText().toString();
                            String datalogertime = etdatalogtime.getText().toString();
                            presenter.setTime(invertertime, datalogertime);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // While locked, these clicks only show the unlock hint. When unlocked they fall
            // through to nothing, since the checkbox's own change listener does the work.
            case R.id.cb_dhcp:
            case R.id.cb_synchronize_time:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                break;
            case R.id.et_wifi_ip:
            case R.id.iv_wifi_ip_next:
                // With DHCP on, static addressing can't be edited, so the dialog is not opened.
                // The same guard repeats for gateway, mask and DNS.
                if (dhcpStatus) {
                    return;
                }
                // DatalogApUtil.showDialog writes the entered text back into the given TextView.
                // The numeric argument is passed per field as shown.
                DatalogApUtil.showDialog(WifiX2ProAdvanceActivity.this, 14, etWifiIp, getString(R.string.ip_address));
                break;


            case R.id.et_wifi_gateway:
            case R.id.iv_wifi_gateway_next:

                if (dhcpStatus) {
                    return;
                }
                DatalogApUtil.showDialog(WifiX2ProAdvanceActivity.this, 26, etWifiGateway, getString(R.string.m157网关));

                break;

            case R.id.et_wifi_mask:
            case R.id.iv_wifi_mask_next:
                //子网掩码
                if (dhcpStatus) {
                    return;
                }
                DatalogApUtil.showDialog(WifiX2ProAdvanceActivity.this, 25, etWifiMask, getString(R.string.m158子网掩码));

                break;

            case R.id.et_wifi_dns:
            case R.id.iv_wifi_dns_next:
                if (dhcpStatus) {
                    return;
                }
                DatalogApUtil.showDialog(WifiX2ProAdvanceActivity.this, 12, etWifiDns, getString(R.string.m161DNS地址));
                break;

            case R.id.et_server_domain:
            case R.id.iv_server_domain_next:
                //域名设置
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                //可以设置域名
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
                DatalogApUtil.showDialog(WifiX2ProAdvanceActivity.this, 18, etserverport, getString(R.string.inverterdevicedata_port));

                break;
            // Interval and datalogger-time edits have no unlock check, so they can be edited
            // before unlocking. Saving still needs the Save button, which tab 3 hides while
            // locked.
            case R.id.et_intervals:
            case R.id.iv_intervals_next:

                DatalogApUtil.showDialog(WifiX2ProAdvanceActivity.this, 4, etintervals, getString(R.string.intervals));
                break;
            case R.id.et_datalog_time:
            case R.id.iv_datalog_time_next:
                MyUtils.showTotalTime(WifiX2ProAdvanceActivity.this, etdatalogtime);
                break;
            case R.id.et_serialnum:
            case R.id.iv_serialnum_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(WifiX2ProAdvanceActivity.this, 8, etSerialnum, getString(R.string.序列号));

                break;
            case R.id.cl_unlock:
                // Password prompt. On a match it sets ISUNLOCK and isSetDomain, shows Save, and
                // fills the server field from presenter.remoteUrl through serverSetVisible. It
                // also shows the static-IP arrows only when DHCP is off, and enables both
                // checkboxes. The expected text is a fixed prefix joined with
                // APPDateUtils.getPwdDate(), so it depends on that method's result.
                CircleDialogUtils.showCustomInputDialog(this, getString(R.string.请输入密码), "", "", getString(R.string.input_password_tips), false, Gravity.CENTER, getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        if (text.equals("solarkit" + APPDateUtils.getPwdDate())) {
                            ISUNLOCK = true;
                            btnNext.setVisibility(View.VISIBLE);
                            clUnlock.setVisibility(View.GONE);
                            isSetDomain = true;
                            serverSetVisible();
                            if (!cbWifiDhcp.isChecked()) {
                                ivWifiIpNext.setVisibility(View.VISIBLE);
                                ivWifiGatewayNext.setVisibility(View.VISIBLE);
                                ivWifiMaskNext.setVisibility(View.VISIBLE);
                                ivWifiDnsNext.setVisibility(View.VISIBLE);
                            }
                            cbWifiDhcp.setEnabled(true);
                            cbsynchronizetime.setEnabled(true);
                            ivserverportnext.setVisibility(View.VISIBLE);
                            ivSerialnumNext.setVisibility(View.VISIBLE);

                        } else {
                            toast(getString(R.string.password_error));
                        }

                        // Returning true in both branches means a wrong password still shows the
                        // error toast without unlocking anything.
                        return true;
                    }
                }, getString(R.string.all_no), new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.padding = new int[]{5, 5, 5, 5};
                        params.strokeColor = ContextCompat.getColor(WifiX2ProAdvanceActivity.this, R.color.title_bg_white);
                    }
                }, null);
                break;
            // After the user confirms, it sends the restart command. A failure there is only
            // printed, so the BLE disconnect and the jump back to MainActivity with CLEAR_TOP
            // still happen.
            case R.id.tv_quite_ap:
                CircleDialogUtils.showCommentDialog(this, getString(R.string.exit_bluetooth_mode), getString(R.string.reset_datalog_quit), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            presenter.sendCmdRestart();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        presenter.bleDisConnect();
                        Intent intent = new Intent(WifiX2ProAdvanceActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        jumpTo(intent, true);
                    }
                }, v -> {

                }, null);
                break;
        }
    }


    //服务器地址下拉列表
    private void setServer(View view) {
        // Built once, with its width taken from the anchor view's width at that moment. Later
        // calls reuse the same window and list.
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    View view = getContentView();
                    List<String> list = DatalogerSerers.SERVER_LIST;
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(WifiX2ProAdvanceActivity.this, LinearLayoutManager.VERTICAL, false));
                    ComenStringAdapter comenStringAdapter = new ComenStringAdapter(R.layout.item_text, list);
                    recyclerView.setAdapter(comenStringAdapter);
                    comenStringAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                        // The first entry opens a free-text dialog for a custom address. Any other
                        // entry copies that list string into the server field. The popup closes in
                        // both cases.
                        if (position == 0) {
                            DatalogApUtil.showDialog(WifiX2ProAdvanceActivity.this, 14, etServerDomain, WifiX2ProAdvanceActivity.this.getString(R.string.server_url));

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
        int[] array = new int[2];
        view.getLocationOnScreen(array);
        wifiWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Checking sync-time puts the current formatted date into the datalogger-time field.
     * Unchecking restores presenter.systemTime, the last device time, only if it is non-empty, so
     * an empty value leaves the field as it is.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cbsynchronizetime) {
            if (isChecked) {
                String format = MyUtils.getFormatDate(null, null);
                etdatalogtime.setText(format);
            } else {
                if (!TextUtils.isEmpty(presenter.systemTime)) {
                    etdatalogtime.setText(presenter.systemTime);
                }
            }
        } else {
            // The DHCP box stores its state for the click guards, then redraws the edit arrows.
            if (buttonView == cbWifiDhcp) {
                dhcpStatus = isChecked;
                routerVisible();
            }
        }
    }

    /**
     * Called after unlocking. With domain setting allowed it shows the picker arrow and fills the
     * last server URL the presenter holds, if any. Otherwise it hides the arrow and clears the
     * field.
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
     * DHCP off shows the four static-address arrows; DHCP on hides them. Unlike showWifi, this
     * does not look at ISUNLOCK.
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
     * Stores the tab index in presenter.index, shows the loading dialog and sends a connect
     * command, so each tab switch re-reads the device. Only the matching panel stays visible. Tab
     * 0 always shows Save. Tabs 1 to 3 show Save when unlocked and the unlock row otherwise.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        presenter.index = position;
        Mydialog.Show(this);
        switch (position) {
            case 0:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.VISIBLE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                clUnlock.setVisibility(View.GONE);
                presenter.sendCmdConnect();
                break;
            case 1:
                //domain
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.VISIBLE);
                llTimeSetting.setVisibility(View.GONE);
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

            case 2:
                llBaseSetting.setVisibility(View.VISIBLE);
                llwifiSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                }
                presenter.sendCmdConnect();
                break;
            case 3:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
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
     * Delivered on the main thread. Replies are dropped while the screen is not resumed, which
     * also leaves the loading dialog up. Byte 7 of the raw frame is read as the command type, and
     * DataLogApDataParseUtil.removePro strips the header before the presenter parses the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleEvent bean) {
        if (!isvisible) {
            return;
        }
        Mydialog.Dismiss();
        byte[] datavales = bean.getDatavalues();

        byte cmdType;
        try {
            cmdType = datavales[7];
            byte[] byte1 = DataLogApDataParseUtil.removePro(datavales);
            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(byte1));
            presenter.parserData(cmdType, byte1);
        } catch (Exception e) {
            toast(R.string.返回异常);
            e.printStackTrace();
        }
    }


    /**
     * Drops the BLE link on exit only when type equals DIRECT_ADVANCE.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type == BaseConfigResource.DIRECT_ADVANCE) {
            presenter.bleDisConnect();
        }
    }
}
