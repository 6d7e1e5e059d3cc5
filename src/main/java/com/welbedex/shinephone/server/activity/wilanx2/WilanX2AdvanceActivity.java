/*
 * Drives a Bluetooth advanced-settings screen for a datalogger, with five tabs: base info, WiFi,
 * LAN, server and time. Each tab switch, the initial load and each pull-to-refresh ask the
 * presenter to send its connect command. Replies arrive as BleEvent messages, which are handed to
 * the presenter to parse; it calls back into the show/set methods of the view interface to fill
 * the fields or report results. Field editing goes through picker dialogs. The password dialog
 * sets ISUNLOCK, which gates the serial-number, server and port editors and the submit button on
 * the base, server and time tabs.
 */
package com.welbedex.shinephone.server.activity.wilanx2;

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
 * 说明:
 * WiLanX高级设置页面
 */
@Deprecated
public class WilanX2AdvanceActivity extends BleBaseActivity<WilanX2AdvancePresenter> implements Toolbar.OnMenuItemClickListener, WilanX2AvanceView, CompoundButton.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_serialnum)
    TextView tvSerialnum;
    @BindView(R.id.et_serialnum)
    TextView etSerialnum;
    @BindView(R.id.iv_serialnum_next)
    ImageView ivSerialnumNext;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.et_mac)
    TextView etMac;
    @BindView(R.id.iv_mac_next)
    ImageView ivMacNext;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.et_device_type)
    TextView etDeviceType;
    @BindView(R.id.iv_type_next)
    ImageView ivTypeNext;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.et_version)
    TextView etVersion;
    @BindView(R.id.iv_version_next)
    ImageView ivVersionNext;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.ll_base_setting)
    ConstraintLayout llBaseSetting;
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
    @BindView(R.id.ll_wifi_setting)
    ConstraintLayout llwifiSetting;
    @BindView(R.id.cb_wifi_dhcp)
    CheckBox cbWifiDhcp;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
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

    @BindView(R.id.cb_lan_dhcp)
    CheckBox cbLanDhcp;

    @BindView(R.id.tv_wifi_ip)
    TextView tvWifiIp;
    @BindView(R.id.tv_wifi_gateway)
    TextView tvWifiGateWay;

    @BindView(R.id.tv_wifi_mask)
    TextView tvWifiMask;

    @BindView(R.id.tv_wifi_dns)
    TextView tvWifiDns;
    @BindView(R.id.tv_wifi_dhcp)
    TextView tvWifidhcp;

    @BindView(R.id.tv_lan_ip)
    TextView tvLanIp;

    @BindView(R.id.tv_lan_gateway)
    TextView tvlangateway;
    @BindView(R.id.tv_lan_mask)
    TextView tvLanMask;

    @BindView(R.id.tv_lan_dns)
    TextView tvLanDns;

    @BindView(R.id.tv_lan_dhcp)
    TextView tvLanDhcp;

    @BindView(R.id.tv_server_domain)
    TextView tvServerDomain;
    @BindView(R.id.et_server_domain)
    TextView etServerDomain;
    @BindView(R.id.iv_server_domain_next)
    ImageView ivServerDomainNext;
    @BindView(R.id.et_server_port)
    TextView etserverport;
    @BindView(R.id.iv_server_port_next)
    ImageView ivserverportnext;
    @BindView(R.id.tv_server_port)
    TextView tvserverport;
    @BindView(R.id.ll_url_setting)
    ConstraintLayout llUrlSetting;
    @BindView(R.id.tv_intervals)
    TextView tvintervals;
    @BindView(R.id.et_intervals)
    TextView etintervals;
    @BindView(R.id.iv_intervals_next)
    ImageView ivintervalsnext;
    @BindView(R.id.tv_datalog_time)
    TextView tvdatalogtime;
    @BindView(R.id.et_datalog_time)
    TextView etdatalogtime;
    @BindView(R.id.iv_datalog_time_next)
    ImageView ivdatalogtimenext;
    @BindView(R.id.cb_synchronize_time)
    CheckBox cbsynchronizetime;
    @BindView(R.id.tv_synchronize_time)
    TextView tvsynchronizetime;
    @BindView(R.id.ll_time_setting)
    ConstraintLayout llTimeSetting;
    @BindView(R.id.et_intervals_min)
    TextView etintervalsmin;
    @BindView(R.id.cl_unlock)
    ConstraintLayout clUnlock;
    @BindView(R.id.tv_quite_ap)
    TextView tvquiteap;

    /**
     * Popup listing presenter.serverUrls for the server address field. It is built on first use in
     * setServer and then reused, so its width is taken from the anchor view the first time only.
     */
    private CommonPopupWindow wifiWindow;

    /**
     * Set only by a correct password in the unlock dialog and never cleared here, so the unlock
     * lasts for the life of this activity instance.
     */
    public boolean ISUNLOCK = false;
    /**
     * Mirrors the WiFi DHCP checkbox. It is updated only in onCheckedChanged, and while true the
     * WiFi IP, gateway, mask and DNS editors ignore clicks.
     */
    private boolean dhcpStatus = false;
    /**
     * LAN counterpart of dhcpStatus: it tracks cbLanDhcp and, while true, blocks the LAN address
     * editors.
     */
    private boolean landhcpStatus = false;
    /**
     * Turned on together with ISUNLOCK. The server address popup opens only when this is true, and
     * serverSetVisible uses it to choose between showing the address and clearing it.
     */
    private boolean isSetDomain = false;

    /**
     * Launch modes passed through the "type" extra. Only DIRECT_ADVANCE changes behaviour:
     * onDestroy then disconnects Bluetooth.
     */
    public static int CONFIG_ADVANCE = 1; //配置模式
    public static int DIRECT_ADVANCE = 2; //直接进入
    /**
     * Defaults to CONFIG_ADVANCE and is replaced by the intent extra in initViews, with the same
     * default when the extra is absent.
     */
    private int type = CONFIG_ADVANCE;

    /**
     * Starts this screen with the serial number under "datalogsn" and the launch mode under
     * "type". Within this class only "type" is read back, in initViews.
     */
    public static void start(Context context, String datalogsn, int type) {
        Intent intent = new Intent(context, WilanX2AdvanceActivity.class);
        intent.putExtra("datalogsn", datalogsn);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wilanx2_advance;
    }

    @Override
    protected WilanX2AdvancePresenter createPresenter() {
        return new WilanX2AdvancePresenter(this, this);
    }

    @Override
    protected void initViews() {
        // Read first, so that onDestroy sees the launch mode even if the rest of the setup throws.
        type = getIntent().getIntExtra("type", CONFIG_ADVANCE);
        tvTitle.setText(R.string.高级设置);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All three checkboxes share this activity as their listener; onCheckedChanged tells them
        // apart by identity.
        cbWifiDhcp.setOnCheckedChangeListener(this);
        cbLanDhcp.setOnCheckedChangeListener(this);
        cbsynchronizetime.setOnCheckedChangeListener(this);

        // The tab order fixes the positions that onTabSelected and the submit button switch on: 0
        // base, 1 WiFi, 2 LAN, 3 server, 4 time.
        String[] tabTitles = {getString(R.string.基本信息), getString(R.string.wifi_setting), getString(R.string.lan_setting), getString(R.string.server_setting), getString(R.string.time_settings)};
        for (String title : tabTitles) {
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setText(title);
            tabTitle.addTab(tab);
        }
        tabTitle.addOnTabSelectedListener(this);

        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        // A pull reuses the same connect command as the first load, so the data is fetched again
        // through the usual BleEvent path.
        srlPull.setOnRefreshListener(() -> presenter.sendCmdConnect());

        // Makes position 0 the current tab, so the submit button's getSelectedTabPosition starts
        // on the base-info branch.
        Objects.requireNonNull(tabTitle.getTabAt(0)).select();
        // For these four type numbers in the presenter's configBean, the quit entry gets the
        // exit-Bluetooth-mode label; other types keep the layout's text.
        if (String.valueOf(173).equals(presenter.configBean.getTypeNumber()) ||
                String.valueOf(999).equals(presenter.configBean.getTypeNumber()) ||
                String.valueOf(34).equals(presenter.configBean.getTypeNumber()) ||
                String.valueOf(168).equals(presenter.configBean.getTypeNumber())) {
            tvquiteap.setText(R.string.exit_bluetooth_mode);
        }

        // The label is built as the server-URL string, a slash, then "IP", for example "Server
        // URL/IP" when that resource reads "Server URL".
        String tempStr = String.format("%s/%s", getString(R.string.server_url), "IP");
        tvServerDomain.setText(tempStr);

        //默认未解锁，不允许设置
        btnNext.setVisibility(View.GONE);
        // Together with hiding btnNext, this shows the unlock row instead of the submit button
        // until a password is accepted.
        clUnlock.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The progress dialog stays up until onEventRespons dismisses it when the first reply
        // arrives.
        Mydialog.Show(this);
        presenter.sendCmdConnect();
    }

    @OnClick({R.id.tv_quite_ap, R.id.et_serialnum, R.id.iv_serialnum_next, R.id.et_mac, R.id.iv_mac_next
            , R.id.et_device_type, R.id.iv_type_next
            , R.id.et_wifi_dns, R.id.iv_wifi_dns_next, R.id.et_wifi_mask, R.id.iv_wifi_mask_next, R.id.et_wifi_gateway, R.id.iv_wifi_gateway_next
            , R.id.et_wifi_ip, R.id.iv_wifi_ip_next, R.id.et_lan_ip, R.id.iv_lan_ip_next, R.id.et_lan_gateway, R.id.iv_lan_gateway_next
            , R.id.et_lan_mask, R.id.iv_lan_mask_next, R.id.et_lan_dns, R.id.iv_lan_dns_next, R.id.et_server_domain
            , R.id.iv_server_domain_next, R.id.et_server_port, R.id.iv_server_port_next, R.id.et_intervals, R.id.iv_intervals_next
            , R.id.et_datalog_time, R.id.iv_datalog_time_next, R.id.btn_next, R.id.cl_unlock})
    public void onViewClicked(View view) {
        // The ids come from the @OnClick list. The device-type ids are in that list but fall
        // through to the default branch, so clicking them does nothing.
        switch (view.getId()) {
            case R.id.btn_next:
                try {
                    // The submit button sends only the fields of the tab that is showing. Any
                    // exception the presenter throws while building or sending the command is
                    // printed and otherwise ignored.
                    int index = tabTitle.getSelectedTabPosition();
                    switch (index) {
                        case 0:
                            String serialNum = etSerialnum.getText().toString();
                            String mac = etMac.getText().toString();
                            String type = etDeviceType.getText().toString();
                            presenter.setBase(serialNum, mac, type);
                            break;
                        case 1:

                            // A checked DHCP box is sent as "0" and an unchecked one as "1".
                            // showWifi reads it back the same way, checking the box when the
                            // device reports "0".
                            String wifiDhcp = cbWifiDhcp.isChecked() ? "0" : "1";
                            String wifiIp = etWifiIp.getText().toString();
                            String wifiGateway = etWifiGateway.getText().toString();
                            String wifiMask = etWifiMask.getText().toString();
                            String wifiDns = etWifiDns.getText().toString();
                            presenter.setRouter(wifiDhcp, wifiIp, wifiGateway, wifiMask, wifiDns);
                            break;
                        case 2:

                            // The LAN tab builds the same five values from the LAN widgets, with
                            // the same "0" for checked, and hands them to presenter.setRouter like
                            // the WiFi tab.
                            String lanDhcp = cbLanDhcp.isChecked() ? "0" : "1";
                            String lanIp = etLanIp.getText().toString();
                            String lanGateway = etlangateway.getText().toString();
                            String lanMask = etLanMask.getText().toString();
                            String lanDns = etLanDns.getText().toString();
                            presenter.setRouter(lanDhcp, lanIp, lanGateway, lanMask, lanDns);
                            break;
                        case 3:
                            String url = etServerDomain.getText().toString();
                            String port = etserverport.getText().toString();
                            presenter.setServer(url, port);
                            break;
                        case 4:
                            // The intervals text and the datalogger time text are passed to
                            // setTime in that order. The time text may have been overwritten by
                            // the sync-time checkbox.
                            String value = etintervals.getText().toString();
                            String min = etdatalogtime.getText().toString();
                            presenter.setTime(value, min);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_datalog_time_next:
            case R.id.et_datalog_time:
                MyUtils.showTotalTime(this, etdatalogtime);
                break;
            case R.id.iv_intervals_next:
            case R.id.et_intervals:
                // Number codes passed to DatalogApUtil.showDialog are kept as they are. The dialog
                // edits the given TextView in place, and nothing is sent until the submit button
                // is pressed.
                DatalogApUtil.showDialog(this, 4, etintervals, getString(R.string.intervals));
                break;
            case R.id.iv_server_port_next:
            case R.id.et_server_port:
                // The serial-number, server-address and port editors refuse to open before
                // unlocking and show the unlock hint instead.
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    break;
                }
                DatalogApUtil.showDialog(this, 18, etserverport, getString(R.string.inverterdevicedata_port));
                break;
            case R.id.et_server_domain:
            case R.id.iv_server_domain_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    break;
                }
                // isSetDomain is set together with ISUNLOCK, so after the lock check this branch
                // is normally taken and opens the server popup anchored to the address field.
                if (isSetDomain) {
                    setServer(etServerDomain);
                    break;
                }
                break;
            case R.id.iv_lan_dns_next:
            case R.id.et_lan_dns:
                // The LAN address editors are blocked while LAN DHCP is on and are not gated by
                // ISUNLOCK. Before unlocking, only the arrow icons are hidden, by showLan.
                if (landhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 12, etLanDns, getString(R.string.m161DNS地址));
                break;
            case R.id.iv_lan_mask_next:
            case R.id.et_lan_mask:
                if (landhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 25, etLanMask, getString(R.string.m158子网掩码));
                break;
            case R.id.iv_lan_gateway_next:
            case R.id.et_lan_gateway:
                if (landhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 26, etlangateway, getString(R.string.m157网关));
                break;
            case R.id.iv_lan_ip_next:
            case R.id.et_lan_ip:
                if (landhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 14, etLanIp, getString(R.string.ip_address));
                break;
            case R.id.iv_wifi_dns_next:
            case R.id.et_wifi_dns:
                // The WiFi address editors follow the same rule: blocked while WiFi DHCP is
                // checked, and not gated by the unlock flag.
                if (dhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 12, etWifiDns, getString(R.string.m161DNS地址));
                break;
            case R.id.iv_wifi_mask_next:
            case R.id.et_wifi_mask:
                if (dhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 25, etWifiMask, getString(R.string.m158子网掩码));
                break;
            case R.id.iv_wifi_gateway_next:
            case R.id.et_wifi_gateway:
                if (dhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 26, etWifiGateway, getString(R.string.m157网关));
                break;
            case R.id.iv_wifi_ip_next:
            case R.id.et_wifi_ip:
                if (dhcpStatus) {
                    break;
                }
                DatalogApUtil.showDialog(this, 14, etWifiIp, getString(R.string.ip_address));
                break;
            case R.id.iv_mac_next:
            case R.id.et_mac:
                // The MAC field reacts to clicks but has no editor.
                break;
            case R.id.iv_serialnum_next:
            case R.id.et_serialnum:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    break;
                }
                DatalogApUtil.showDialog(this, 8, etSerialnum, getString(R.string.序列号));
                break;
            case R.id.cl_unlock:
                // An empty entry returns early without dismissing the dialog, so the user can keep
                // typing. Any other entry dismisses it after the check below.
                new UnlockDialog((dialog, inputText) -> {
                    if (TextUtils.isEmpty(inputText)) {
                        return;
                    }
                    // The expected password is a fixed prefix followed by
                    // APPDateUtils.getPwdDate(), so it changes with whatever date value that
                    // helper returns.
                    if (inputText.equals("welbedex" + APPDateUtils.getPwdDate())) {
                        ISUNLOCK = true;
                        btnNext.setVisibility(View.VISIBLE);
                        clUnlock.setVisibility(View.GONE);
                        isSetDomain = true;
                        serverSetVisible();
                        // After unlocking, the WiFi and LAN arrows appear only for a section whose
                        // DHCP box is unchecked. This matches the rule in routerVisible and
                        // lanRouterVisible, and the DHCP boxes become editable.
                        if (!cbWifiDhcp.isChecked()) {
                            //前面没有勾选就继续显示
                            ivWifiIpNext.setVisibility(View.VISIBLE);
                            ivWifiGatewayNext.setVisibility(View.VISIBLE);
                            ivWifiMaskNext.setVisibility(View.VISIBLE);
                            ivWifiDnsNext.setVisibility(View.VISIBLE);
                        }
                        cbWifiDhcp.setEnabled(true);

                        if (!cbLanDhcp.isChecked()) {
                            //前面没有勾选就继续显示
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
                    // Reached for a wrong password too, so a failed attempt closes the dialog
                    // after the error toast.
                    dialog.dismissAllowingStateLoss();
                }).show(getSupportFragmentManager(), "lock");

                break;
            case R.id.tv_quite_ap:
                CircleDialogUtils.showCommentDialog(this, getString(R.string.exit_bluetooth_mode),
                        getString(R.string.reset_datalog_quit), getString(R.string.all_ok),
                        getString(R.string.all_no), 0x11, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Failures of the restart command are swallowed, so the
                                    // disconnect and the return to MainActivity still happen.
                                    presenter.sendCmdRestart();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The link is dropped before navigating away.
                                // FLAG_ACTIVITY_CLEAR_TOP then returns to an existing MainActivity
                                // in the task, removing the screens above it.
                                presenter.bleDisConnect();

                                Intent intent = new Intent(WilanX2AdvanceActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                jumpTo(intent, true);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, null);
                break;
            default:
                break;
        }
    }

    private void setServer(View view) {
        // The popup and its adapter are created once. Later calls only show it again under the
        // anchor.
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout,
                    view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    // The list shows presenter.serverUrls as they stand when the popup is first
                    // built.
                    List<String> list = Arrays.asList(presenter.serverUrls);
                    RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(
                            WilanX2AdvanceActivity.this, LinearLayoutManager.VERTICAL, false));
                    ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, list);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Row 0 opens a free-text editor for the address. Any other row copies
                        // that row's text into the address field. Either choice closes the popup.
                        if (position == 0) {
                            DatalogApUtil.showDialog(WilanX2AdvanceActivity.this, 14, etServerDomain, WilanX2AdvanceActivity.this.getString(R.string.server_url));
                        } else {
                            etServerDomain.setText((list.get(position)));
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
        // Drops down directly under the anchor with no offset. The location read just before does
        // not affect placement.
        wifiWindow.showAsDropDown(view, 0, 0);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The sync-time box swaps the datalogger time field between the phone's current time and
        // the device time the presenter last stored.
        if (buttonView == cbsynchronizetime) {
            if (isChecked) {
                // With null arguments, MyUtils.getFormatDate is used for the current date-time in
                // its default format.
                String time = MyUtils.getFormatDate(null, null);
                etdatalogtime.setText(time);
            } else {
                // When unchecking and the presenter has no stored device time, the field keeps the
                // phone time that was written when the box was checked.
                if (!TextUtils.isEmpty(presenter.systemTime)) {
                    etdatalogtime.setText(presenter.systemTime);
                }
            }
        } else if (buttonView == cbWifiDhcp) {
            // The flag is updated before the arrows are redrawn, because routerVisible reads it.
            // The arrows follow the box here whether or not the screen is unlocked.
            dhcpStatus = isChecked;
            routerVisible();
        } else if (buttonView == cbLanDhcp) {
            landhcpStatus = isChecked;
            lanRouterVisible();
        }

    }

    private void serverSetVisible() {
        // Prefills presenter.remoteUrl only when it is non-empty, so an empty value leaves
        // whatever showServer last wrote.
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

    private void routerVisible() {
        // Unchecked DHCP means manual addressing, so the four WiFi edit arrows are shown; checked
        // hides them all.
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
        int position = tab.getPosition();
        // Records the tab on the presenter before the connect command is sent, so the presenter
        // has the new position when that tab's data is requested.
        presenter.index = position;
        // Each tab switch shows the progress dialog and refetches. The dialog closes only when the
        // next BleEvent arrives while the screen is visible.
        Mydialog.Show(this);
        switch (position) {
            case 0:
                llBaseSetting.setVisibility(View.VISIBLE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);

                //设置解锁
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

                // The WiFi tab shows the submit button without checking the unlock flag, so WiFi
                // settings can be submitted while locked.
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

                btnNext.setVisibility(View.VISIBLE);
                clUnlock.setVisibility(View.GONE);
                // The LAN tab also shows submit regardless of the lock. Here the port arrow is
                // hidden and serverSetVisible is re-applied.
                ivserverportnext.setVisibility(View.GONE);

                serverSetVisible();

                presenter.sendCmdConnect();
                break;
            case 3:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.VISIBLE);
                llTimeSetting.setVisibility(View.GONE);

                //设置解锁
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
            case 4:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llLanSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.VISIBLE);

                //设置解锁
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
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleEvent bean) {
        // While paused the event is ignored completely, including the dialog dismissal and the
        // parsing.
        if (!isvisible) {
            return;
        }
        Mydialog.Dismiss();
        byte[] data = bean.getDatavalues();
        try {
            // The eighth byte is taken as the protocol byte before removePro strips the header.
            // Reading it afterwards would index the stripped array instead. An array with fewer
            // than eight bytes throws here and ends in the error toast.
            byte pro = data[7];
            data = DataLogApDataParseUtil.removePro(data);
            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(data));
            presenter.parserData(pro, data);
        } catch (Exception e) {
            // Covers both a short packet and any exception from presenter.parserData. The reply is
            // then dropped with a generic error toast.
            toast(R.string.返回异常);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the flag that onEventRespons checks, so replies are parsed only while this activity
        // is in the foreground.
        isvisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isvisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The link is closed only when the screen was opened directly. In configuration mode it is
        // left open on destroy.
        if (type == DIRECT_ADVANCE) {
            presenter.bleDisConnect();
        }
    }

    /**
     * 数据返回失败的提示
     *
     * @param error
     */
    @Override
    public void showError(String error) {

    }

    /**
     * 设置成功
     */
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
     * 返回成功后，就一直显示对话框知道收到数据返回
     */
    @Override
    public void settingStart() {
        // The dialog opened here is closed by the next reply in onEventRespons, not by the submit
        // call.
        Mydialog.Show(this);
        // Marks on the presenter that a setting command is in progress, for when the reply is
        // parsed.
        presenter.isSet = true;
    }

    /**
     * 显示基本设置
     */
    @Override
    public void showBase(String datalogersn, String datalogerMac, String datalogerType, String version) {
        etSerialnum.setText(datalogersn);
        etMac.setText(datalogerMac);
        // The raw type value is shown through WifiTypeEnum.getNameByType, while serial, MAC and
        // version are shown as received.
        String type = WifiTypeEnum.getNameByType(datalogerType);
        etDeviceType.setText(type);
        etVersion.setText(version);
    }

    /**
     * 显示WiFi设置
     */
    @Override
    public void showWifi(String wifidhcp, String ip, String gatewayIp, String subnetMask, String dns) {
        // setChecked fires onCheckedChanged only when the state changes, which updates dhcpStatus
        // and the arrows. The block below then re-applies the arrows, so they stay hidden while
        // locked even though routerVisible ignores the lock.
        cbWifiDhcp.setChecked("0".equals(wifidhcp));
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
        etWifiGateway.setText(gatewayIp);
        etWifiMask.setText(subnetMask);
        etWifiDns.setText(dns);
    }

    @Override
    public void showLan(String landhcp, String ip, String gatewayIp, String subnetMask, String dns) {
        // Same order as showWifi: setChecked may update landhcpStatus through the listener, then
        // the arrows are redrawn with the unlock flag taken into account.
        cbLanDhcp.setChecked("0".equals(landhcp));
        if (ISUNLOCK) {
            if (!cbLanDhcp.isChecked()) {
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
        } else {
            ivLanIpNext.setVisibility(View.GONE);
            ivLanGatewayNext.setVisibility(View.GONE);
            ivLanMaskNext.setVisibility(View.GONE);
            ivLanDnsNext.setVisibility(View.GONE);
        }
        etLanIp.setText(ip);
        etlangateway.setText(gatewayIp);
        etLanMask.setText(subnetMask);
        etLanDns.setText(dns);
    }

    /**
     * 显示服务器设置
     */
    @Override
    public void showServer(String server, String port) {
        // Overwrites any address picked in the popup or prefilled by serverSetVisible with the
        // device's reported value.
        etServerDomain.setText(server);
        etserverport.setText(port);
    }

    /**
     * 显示时间
     */
    @Override
    public void showTime(String inverterTime, String datalogerTime) {
        // The first argument fills the intervals field and the second fills the datalogger time
        // field.
        etdatalogtime.setText(datalogerTime);
        etintervals.setText(inverterTime);
    }
}
