/*
 * Shows and edits the advanced settings of a datalogger reached over Bluetooth, split across four
 * tabs: router, time, server and basic info. Reads go out through presenter.sendCmdConnect when
 * the screen loads, on pull-to-refresh and on every tab change. Replies arrive as BleEvent posts
 * on the main thread, are stripped of their header and handed to presenter.parserData, which calls
 * back into the show methods to fill the fields. The save button collects the fields of the
 * current tab into one presenter set call. Most edits stay blocked until ISUNLOCK is set by the
 * unlock dialog.
 */
package com.welbedex.shinephone.dataloger.bleconfig;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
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
import com.welbedex.shinephone.dataloger.bleconfig.presenter.WelinkAdvancePresenter;
import com.welbedex.shinephone.dataloger.bleconfig.view.WelinkAdvanceView;
import com.welbedex.shinephone.dataloger.config.DatalogerConfigManager;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSerers;
import com.welbedex.shinephone.dialog.InputDialog;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.ui.UnlockDialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.WifiTypeEnum;
import com.welbedex.shinephone.util.inputfiter.LetterNumberFiter;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Acts as the presenter's view, the toolbar menu handler, the checkbox listener for both DHCP and
 * time sync, and the tab listener, so one instance serves all four roles.
 */
public class WelinkAdvanceSettingActivity extends NewBaseActivity<WelinkAdvancePresenter> implements WelinkAdvanceView, Toolbar.OnMenuItemClickListener, CompoundButton.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_quite_ap)
    TextView tvQuiteAp;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.cb_dhcp)
    CheckBox cbDhcp;
    @BindView(R.id.tv_dhcp)
    AppCompatTextView tvDhcp;
    @BindView(R.id.et_ip)
    AppCompatTextView etIp;
    @BindView(R.id.iv_ip_next)
    ImageView ivIpNext;
    @BindView(R.id.et_gateway)
    AppCompatTextView etGateway;
    @BindView(R.id.iv_gateway_next)
    ImageView ivGatewayNext;
    @BindView(R.id.et_mask)
    AppCompatTextView etMask;
    @BindView(R.id.iv_mask_next)
    ImageView ivMaskNext;
    @BindView(R.id.et_dns)
    TextView etDns;
    @BindView(R.id.iv_dns_next)
    ImageView ivDnsNext;
    @BindView(R.id.et_datalog_time)
    TextView etDatalogSystemTime;
    @BindView(R.id.cb_synchronize_time)
    CheckBox cbSynchronizeTime;
    @BindView(R.id.iv_datalog_time_next)
    ImageView iv_datalog_time_next;
    @BindView(R.id.et_intervals)
    AppCompatTextView etIntervals;
    @BindView(R.id.iv_intervals_next)
    ImageView iv_intervals_next;
    @BindView(R.id.tv_server_domain)
    TextView tvServerDomain;
    @BindView(R.id.et_server_domain)
    AppCompatTextView etServerDomain;
    @BindView(R.id.iv_server_domain_next)
    ImageView ivServerDomainNext;
    @BindView(R.id.et_server_port)
    AppCompatTextView etServerPort;
    @BindView(R.id.iv_server_port_next)
    ImageView ivServerPortNext;
    @BindView(R.id.ll_router_setting)
    ConstraintLayout llRouterSetting;
    @BindView(R.id.ll_time_setting)
    ConstraintLayout llTimeSetting;
    @BindView(R.id.ll_url_setting)
    ConstraintLayout llUrlSetting;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_serialnum)
    AppCompatTextView etSerialnum;
    @BindView(R.id.iv_serialnum_next)
    ImageView ivSerialnumNext;
    @BindView(R.id.et_mac)
    AppCompatTextView etMac;
    @BindView(R.id.et_device_type)
    AppCompatTextView etDeviceType;
    @BindView(R.id.et_version)
    AppCompatTextView etVersion;
    @BindView(R.id.ll_base_setting)
    ConstraintLayout llBaseSetting;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.cl_unlock)
    ConstraintLayout clUnlock;

    /**
     * Gate for every editing action on the time, server and base tabs and for the DHCP and
     * time-sync boxes; it starts false and only a matching unlock entry sets it true.
     */
    public boolean ISUNLOCK = false;

    /**
     * Mirrors cbDhcp through onCheckedChanged; when true, the IP, gateway, mask and DNS fields
     * ignore clicks and their arrows are hidden.
     */
    private boolean dhcpStatus = false;
    private boolean landhcpStatus = false;
    private CommonPopupWindow wifiWindow;
    /**
     * Set true only on a successful unlock; until then serverSetVisible hides the domain arrow and
     * blanks the domain text, and domain clicks open no picker.
     */
    private boolean isSetDomain = false;
    /**
     * Starts as CONFIG_ADVANCE; onDestroy drops the Bluetooth link only when this equals
     * DIRECT_ADVANCE.
     */
    private int type = BaseConfigResource.CONFIG_ADVANCE;

    /**
     * Launches this screen with the datalogger serial stored under the "datalogsn" extra.
     */
    public static void start(Context context, String datalogsn) {
        Intent starter = new Intent(context, WelinkAdvanceSettingActivity.class);
        starter.putExtra("datalogsn", datalogsn);
        context.startActivity(starter);
    }

    /**
     * One handler for both checkboxes, told apart by comparing the source view with each bound
     * field.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView == cbSynchronizeTime) {
            if (isChecked) {
                // Turning sync on shows the phone's current time, formatted by MyUtils with both
                // arguments null, so the save sends that time to the device.
                String formatDate = MyUtils.getFormatDate(null, null);
                etDatalogSystemTime.setText(formatDate);
            } else {
                // Turning sync off restores the time last read from the device, but only if one
                // was read; otherwise the shown text stays as it was.
                if (!TextUtils.isEmpty(presenter.systemTime))
                    etDatalogSystemTime.setText(presenter.systemTime);
            }
        } else if (buttonView == cbDhcp) {
            // CompoundButton fires this only when the checked state actually changes, so
            // setChecked calls in showWifi reach here only on a real change and keep dhcpStatus in
            // step.
            dhcpStatus = isChecked;
            routerVisible();
        }


    }

    /**
     * Static addressing (dhcpStatus false) shows the four edit arrows; DHCP hides them, matching
     * the click guard on those fields.
     */
    private void routerVisible() {
        if (!dhcpStatus) {
            ivIpNext.setVisibility(View.VISIBLE);
            ivGatewayNext.setVisibility(View.VISIBLE);
            ivMaskNext.setVisibility(View.VISIBLE);
            ivDnsNext.setVisibility(View.VISIBLE);
        } else {
            ivIpNext.setVisibility(View.GONE);
            ivGatewayNext.setVisibility(View.GONE);
            ivMaskNext.setVisibility(View.GONE);
            ivDnsNext.setVisibility(View.GONE);
        }
    }


    /**
     * Each tab shows its own section, sets the save button and unlock bar for the lock state, and
     * re-reads that section from the device under a progress dialog.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // The position is written to the presenter before sendCmdConnect runs, so the presenter
        // already has the current tab when that command is sent.
        presenter.index = position;
        Mydialog.Show(this);
        switch (position) {
            case 0:
                llRouterSetting.setVisibility(View.VISIBLE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llBaseSetting.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                clUnlock.setVisibility(View.GONE);
                presenter.sendCmdConnect();
                break;
            case 1:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.VISIBLE);
                llUrlSetting.setVisibility(View.GONE);
                llBaseSetting.setVisibility(View.GONE);
                // When locked, the time arrows become INVISIBLE rather than GONE, so they keep
                // their layout space.
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    iv_datalog_time_next.setVisibility(View.VISIBLE);
                    iv_intervals_next.setVisibility(View.VISIBLE);
                    serverSetVisible();
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    iv_datalog_time_next.setVisibility(View.INVISIBLE);
                    iv_intervals_next.setVisibility(View.INVISIBLE);
                }
                presenter.sendCmdConnect();
                break;

            case 2:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.VISIBLE);
                llBaseSetting.setVisibility(View.GONE);
                // Both branches leave the port arrow hidden, and serverSetVisible runs again after
                // the branch, so the domain arrow finally follows isSetDomain and not this branch.
                if (ISUNLOCK) {
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    ivServerPortNext.setVisibility(View.GONE);
                    serverSetVisible();
                } else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    ivServerDomainNext.setVisibility(View.GONE);
                    ivServerPortNext.setVisibility(View.GONE);
                }
                ivServerPortNext.setVisibility(View.GONE);
                serverSetVisible();
                presenter.sendCmdConnect();
                break;
            case 3:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llBaseSetting.setVisibility(View.VISIBLE);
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


    /**
     * With isSetDomain true, shows the domain arrow and fills the field from presenter.remoteUrl
     * if that is non-empty; with it false, hides the arrow and empties the field.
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

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Handles every BleEvent on the main thread, but does nothing while isvisible is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleEvent bean) {
        if (!isvisible)
            return;
        // Closes the progress dialog before parsing, so a reply that fails to parse still clears
        // the spinner.
        Mydialog.Dismiss();

        byte[] datavalues = bean.getDatavalues();

        try {
            // Byte 7 of the raw frame is taken as the command type before removePro strips the
            // header; a frame shorter than eight bytes throws here and ends in the error toast
            // below.
            byte type = datavalues[7];
            byte[] removePro = DataLogApDataParseUtil.removePro(datavalues);
            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removePro));
            presenter.parserData(type, removePro);
        } catch (Exception e) {
            toast(R.string.返回异常);
            e.printStackTrace();

        }


    }

    /**
     * The link is dropped here only for the DIRECT_ADVANCE type; with the starting CONFIG_ADVANCE
     * value it is left open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type == BaseConfigResource.DIRECT_ADVANCE){
            presenter.bleDisConnect();
        }
    }

    @Override
    protected WelinkAdvancePresenter createPresenter() {
        return new WelinkAdvancePresenter(this, this);
    }


    /**
     * Builds the toolbar, the four tabs, pull-to-refresh and the time-sync touch guard; the exit
     * label is shown only when the config manager allows it.
     */
    @Override
    protected void initViews() {
        tvQuiteAp.setVisibility(View.GONE);
        tvTitle.setText(R.string.高级设置);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cbDhcp.setOnCheckedChangeListener(this);
        cbSynchronizeTime.setOnCheckedChangeListener(this);

        // The order of these titles gives the tab positions 0 to 3 that onTabSelected and
        // requestSetting switch on.
        String[] titles = {getString(R.string.router_settings),
                getString(R.string.time_settings),
                getString(R.string.server_setting),
                getString(R.string.基本信息)};

        for (String title : titles) {
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setText(title);
            tabTitle.addTab(tab);
        }

        // The listener is added after the tabs, so adding tabs fires no tab callbacks; the first
        // read comes from initData.
        tabTitle.addOnTabSelectedListener(this);

        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        // A pull re-reads the current tab; each show method stops the spinner when its reply
        // arrives.
        srlPull.setOnRefreshListener(() -> {
            presenter.sendCmdConnect();
        });


        //获取第一个tab，并且选中第一个
        Objects.requireNonNull(tabTitle.getTabAt(0)).select();
        // The datalogger type number from the shared config picks the DatalogerConfigManager,
        // whose advanceQt answer decides whether the exit label is shown.
        String typeNumber = ConfigValues.getInstance().getConfigBean().getTypeNumber();
        DatalogerConfigManager configManager = new DatalogerConfigManager(this, typeNumber);
        if (configManager.advanceQt()) {
            tvQuiteAp.setText(R.string.exit_bluetooth_mode);
            tvQuiteAp.setVisibility(View.VISIBLE);
        }

        // Builds the label as the server URL text followed by "/IP", for example "Server URL/IP".
        String format = String.format("%s/%s", getString(R.string.server_url), "IP");
        tvServerDomain.setText(format);

        btnNext.setVisibility(View.VISIBLE);
        clUnlock.setVisibility(View.GONE);

        // While locked, consuming ACTION_DOWN means the box never gets the touch, so it cannot be
        // toggled and a toast is shown instead.
        cbSynchronizeTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && !ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Central click handler; most cases refuse with a toast while ISUNLOCK is false, and the
     * IP-type fields open an editor only when DHCP is off.
     */
    @OnClick({R.id.btn_next, R.id.cb_dhcp, R.id.et_ip, R.id.iv_ip_next, R.id.et_gateway, R.id.iv_gateway_next,
            R.id.et_mask, R.id.iv_mask_next, R.id.et_dns, R.id.iv_dns_next, R.id.cb_synchronize_time,
            R.id.et_datalog_time, R.id.et_intervals_min, R.id.iv_datalog_time_next, R.id.et_intervals, R.id.iv_intervals_next,
            R.id.et_server_domain, R.id.iv_server_domain_next, R.id.et_server_port, R.id.iv_server_port_next,
            R.id.et_serialnum, R.id.iv_serialnum_next, R.id.tv_quite_ap, R.id.cl_unlock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // requestSetting may throw while building a command; the failure closes the dialog and
            // shows the set-failed toast.
            case R.id.btn_next:
                try {
                    requestSetting();
                } catch (Exception e) {
                    e.printStackTrace();
                    Mydialog.Dismiss();
                    setFail();
                }
                break;
            case R.id.cb_dhcp:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                break;
            case R.id.et_ip:
            case R.id.iv_ip_next:
                // Each editor dialog gets a fixed number, the target text view and a title; the
                // value entered goes back into that view and is sent only on save.
                if (!dhcpStatus) {
                    DatalogApUtil.showDialog(this, 14, etIp, getString(R.string.ip_address));
                }

                break;
            case R.id.et_gateway:
            case R.id.iv_gateway_next:
                if (!dhcpStatus) {
                    DatalogApUtil.showDialog(this, 26, etGateway, getString(R.string.m157网关));
                }

                break;
            case R.id.et_mask:
            case R.id.iv_mask_next:
                if (!dhcpStatus) {
                    DatalogApUtil.showDialog(this, 25, etMask, getString(R.string.m158子网掩码));
                }

                break;
            case R.id.et_dns:
            case R.id.iv_dns_next:
                if (!dhcpStatus) {
                    DatalogApUtil.showDialog(this, 12, etDns, getString(R.string.m161DNS地址));
                }

                break;

            case R.id.cb_synchronize_time:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                break;
            case R.id.et_datalog_time:
            case R.id.iv_datalog_time_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // Picks a date and time straight into the shown device time; it is sent on save
                // together with the interval.
                MyUtils.showTotalTime(this, etDatalogSystemTime);
                break;
            case R.id.iv_intervals_next:
            case R.id.et_intervals_min:
            case R.id.et_intervals:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(this, 4, etIntervals, getString(R.string.intervals));
                break;
            case R.id.et_server_domain:
            case R.id.iv_server_domain_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // Even when unlocked, the domain picker opens only once isSetDomain is true.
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
                DatalogApUtil.showDialog(this, 18, etServerPort, getString(R.string.inverterdevicedata_port));
                break;

            case R.id.et_serialnum:
            case R.id.iv_serialnum_next:
                if (!ISUNLOCK) {
                    toast(R.string.unlock_setting);
                    return;
                }
                // Edits the serial in a dialog limited by LetterNumberFiter and given 30 through
                // setLenth; the result stays on screen until saved.
                new InputDialog.Builder().setTitle(getString(R.string.序列号))
                        .setValue(etSerialnum.getText().toString())
                        .setNegativeTitle(getString(R.string.all_no))
                        .setPositiveTitle(getString(R.string.all_ok))
                        .setOnNegativeLisener(() -> {
                        })
                        .setPositiveLisener(v -> {
                            // Entries shorter than 10 characters are rejected with a toast and
                            // leave the field unchanged; for example "abc123" (6 characters) is
                            // refused.
                            if (v.length() < 10) {
                                toast(R.string.dataloggers_add_no_number);
                                return;
                            }
                            // Accepted entries are upper-cased with Locale.ROOT so the result does
                            // not depend on the phone's language; "ab12cd34ef" becomes
                            // "AB12CD34EF".
                            String upperCase = v.toUpperCase(Locale.ROOT);
                            etSerialnum.setText(upperCase);
                        })
                        .setInputFilter(new LetterNumberFiter())
                        .setLenth(30)
                        .show(getSupportFragmentManager());
                break;
            case R.id.tv_quite_ap:
                // Asks for confirmation before leaving Bluetooth mode; the cancel listener does
                // nothing.
                CircleDialogUtils.showCommentDialog(this, getString(R.string.exit_bluetooth_mode), getString(R.string.reset_datalog_quit), getString(R.string.all_ok), getString(R.string.all_no), 17, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A failed restart command is only logged, so the disconnect and
                                // the move to the main screen still happen.
                                try {
                                    presenter.sendCmdRestart();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The link is dropped before navigating, and
                                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above MainActivity
                                // if it is already on the stack.
                                presenter.bleDisConnect();
                                Intent intent = new Intent(WelinkAdvanceSettingActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                jumpTo(intent, true);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, null);
                break;

            case R.id.cl_unlock:
                // The unlock dialog is closed first whatever the entry; a match unlocks the
                // screen, a mismatch only shows a password error toast.
                new UnlockDialog(new UnlockDialog.UnlockListener() {
                    @Override
                    public void unlock(UnlockDialog dialog, String content) {
                        dialog.dismissAllowingStateLoss();
                        // The expected entry is a fixed prefix joined with the string from
                        // APPDateUtils.getPwdDate, so the accepted value depends on that date
                        // string.
                        String password = "acmepower" + APPDateUtils.getPwdDate();
                        if (password.equals(content)) {
                            ISUNLOCK = true;
                            btnNext.setVisibility(View.VISIBLE);
                            clUnlock.setVisibility(View.GONE);
                            isSetDomain = true;
                            serverSetVisible();
                            // The IP-type arrows are shown only when DHCP is off, following the
                            // same rule as routerVisible.
                            if (!cbDhcp.isChecked()) {
                                ivIpNext.setVisibility(View.VISIBLE);
                                ivGatewayNext.setVisibility(View.VISIBLE);
                                ivMaskNext.setVisibility(View.VISIBLE);
                                ivDnsNext.setVisibility(View.VISIBLE);
                            }
                            cbDhcp.setEnabled(true);
                            cbSynchronizeTime.setEnabled(true);
                            ivServerPortNext.setVisibility(View.VISIBLE);
                            ivSerialnumNext.setVisibility(View.VISIBLE);
                            iv_datalog_time_next.setVisibility(View.VISIBLE);
                            iv_intervals_next.setVisibility(View.VISIBLE);
                        } else {
                            T.toast(getString(R.string.password_error));
                        }
                    }
                }).show(getSupportFragmentManager(), UnlockDialog.class.getName());
                break;
        }
    }

    /**
     * Reads the fields of the selected tab and passes them to the matching presenter setter; if no
     * tab is selected the position is -1 and nothing is sent.
     */
    private void requestSetting() throws Exception {
        int index = tabTitle.getSelectedTabPosition();
        switch (index) {
            case 0:
                // A checked DHCP box sends mode "0" and static addressing sends "1", the reverse
                // of how showWifi reads the mode back.
                String mode = cbDhcp.isChecked() ? "0" : "1";
                String ip = etIp.getText().toString();
                String gateway = etGateway.getText().toString();
                String mask = etMask.getText().toString();
                String dns = etDns.getText().toString();
                presenter.setRouter(mode, ip, gateway, mask, dns);
                break;
            case 1:
                String invertterTime = etIntervals.getText().toString();
                String datalogerTime = etDatalogSystemTime.getText().toString();
                presenter.setTime(invertterTime, datalogerTime);
                break;
            case 2:
                String server = etServerDomain.getText().toString();
                String port = etServerPort.getText().toString();
                presenter.setServer(server, port);
                break;
            case 3:
                String datalogersn = etSerialnum.getText().toString();
                String datalogerMac = etMac.getText().toString();
                String datalogerType = etDeviceType.getText().toString();
                // Only the serial is checked for emptiness; MAC and type are sent as shown.
                if (TextUtils.isEmpty(datalogersn)) {
                    toast(R.string.请输入序列号);
                    return;
                }
                presenter.setBase(datalogersn, datalogerMac, datalogerType);
                break;
        }
    }


    /**
     * Shows a drop-down list of servers under the domain field; the first entry opens a free-text
     * editor and the others copy their text into the field.
     */
    private void setServer(View dropView) {
        // The popup is built once and reused, so its width is fixed from the drop view's width at
        // the first call.
        if (wifiWindow == null)
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, dropView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    List<String> dataBeans = DatalogerSerers.SERVER_LIST;
                    RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(WelinkAdvanceSettingActivity.this, RecyclerView.VERTICAL, false));
                    ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, dataBeans);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Position 0 opens the typing dialog instead of using the list text; for
                        // example, choosing position 2 puts SERVER_LIST.get(2) into the field.
                        if (position == 0) {
                            DatalogApUtil.showDialog(WelinkAdvanceSettingActivity.this, 14, etServerDomain, getString(R.string.server_url));
                        } else {
                            etServerDomain.setText(dataBeans.get(position));
                        }

                        // The popup is closed after either choice, including when position 0 has
                        // just opened the editor dialog.
                        wifiWindow.getPopupWindow().dismiss();
                    });

                }

                @Override
                protected void initEvent() {

                }
            };
        int[] loc = new int[2];
        dropView.getLocationOnScreen(loc);
        wifiWindow.showAsDropDown(dropView, 0, 0);
    }

    /**
     * The first device read after the views are built, under a progress dialog that a show method
     * or onEventRespons closes.
     */
    @Override
    protected void initData() {
        Mydialog.Show(this);
        presenter.sendCmdConnect();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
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
     * Marks the presenter as saving and shows the progress dialog until the reply comes back.
     */
    @Override
    public void settingStart() {
        Mydialog.Show(this);
        presenter.isSet = true;
    }

    /**
     * Stops refresh and the dialog, then fills the base tab; the raw type is turned into a display
     * name through WifiTypeEnum.
     */
    @Override
    public void showBase(String datalogersn, String datalogerMac, String datalogerType, String version) {
        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        etSerialnum.setText(datalogersn);
        etMac.setText(datalogerMac);
        String name = WifiTypeEnum.getNameByType(datalogerType);
        etDeviceType.setText(name);
        etVersion.setText(version);
    }

    /**
     * Fills the router tab; the edit arrows appear only when the screen is unlocked and DHCP is
     * off.
     */
    @Override
    public void showWifi(String mode, String ip, String gateway, String mask, String dns) {
        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        // Mode "0" means DHCP; any other value, null included, leaves the box unchecked.
        cbDhcp.setChecked("0".equals(mode));
        // This runs after setChecked, so it overrides the arrow state routerVisible set through
        // the listener and adds the lock check.
        if (ISUNLOCK && !cbDhcp.isChecked()) {
            ivIpNext.setVisibility(View.VISIBLE);
            ivGatewayNext.setVisibility(View.VISIBLE);
            ivMaskNext.setVisibility(View.VISIBLE);
            ivDnsNext.setVisibility(View.VISIBLE);
        } else {
            ivIpNext.setVisibility(View.GONE);
            ivGatewayNext.setVisibility(View.GONE);
            ivMaskNext.setVisibility(View.GONE);
            ivDnsNext.setVisibility(View.GONE);
        }

        etIp.setText(ip);
        etGateway.setText(gateway);
        etMask.setText(mask);
        etDns.setText(dns);
    }

    /**
     * Only stops the pull spinner; the values are not shown and the progress dialog is not closed
     * here.
     */
    @Override
    public void showLan(String mode, String ip, String gateway, String mask, String dns) {
        srlPull.setRefreshing(false);
    }

    /**
     * Overwrites the domain and port with the device values; the domain may later be cleared by
     * serverSetVisible while isSetDomain is false.
     */
    @Override
    public void showServer(String url, String port) {
        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        etServerDomain.setText(url);
        etServerPort.setText(port);
    }

    /**
     * The first argument is the interval and goes to etIntervals; the second is the device clock
     * and goes to the time field, so the argument order matters.
     */
    @Override
    public void showTime(String invertterTime, String datlogerTime) {
        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        etDatalogSystemTime.setText(datlogerTime);
        etIntervals.setText(invertterTime);
    }

    @Override
    public void showError(String msg) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welink_advance;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


}
