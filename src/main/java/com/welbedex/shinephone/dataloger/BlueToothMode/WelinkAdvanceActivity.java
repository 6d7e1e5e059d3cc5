/*
 * Reads and edits a datalogger's settings over a Bluetooth link, with the settings split across
 * four tabs. Selecting a tab stores its position in index, and sendCmdConnect writes a read
 * request (function code 25) for that tab's parameter numbers. Replies arrive as BleEvent objects
 * on the EventBus. onEventRespons passes them to parserData, which fills the views and keeps each
 * value read in a matching string field. On save, requestSetting compares each view with its
 * stored string and writes only the changed parameters under function code 24. A success reply
 * triggers a fresh read. Serial number, port and domain edits stay locked until a server login
 * grants network permission.
 */
package com.welbedex.shinephone.dataloger.BlueToothMode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.bluetooth.BleService;
import com.welbedex.shinephone.bluetooth.eventbus.BleEvent;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.common.utils.MD5andKL;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Registers itself as the listener for both checkboxes and the tab bar, so all three callbacks
 * share the fields below and react to the same index and lock state.
 */
@Deprecated
public class WelinkAdvanceActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, CompoundButton.OnCheckedChangeListener, TabLayout.OnTabSelectedListener{

    /**
     * Position of the selected tab, 0 to 3. It picks both the parameter list that sendCmdConnect
     * reads and the branch that requestSetting writes. It starts at 0 and only onTabSelected
     * changes it.
     */
    private int index = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    /**
     * Its checked state is mirrored into dhcpStatus, which makes clicks on the IP, gateway, mask
     * and DNS rows return without opening an editor.
     */
    @BindView(R.id.cb_dhcp)
    CheckBox cbDhcp;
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
    @BindView(R.id.ll_router_setting)
    ConstraintLayout llRouterSetting;
    /**
     * Shows the logger's clock. It is compared with systemTime on save, and cbSynchronizeTime can
     * overwrite it with the phone's current time.
     */
    @BindView(R.id.et_datalog_time)
    TextView etDatalogSystemTime;
    @BindView(R.id.cb_synchronize_time)
    CheckBox cbSynchronizeTime;
    @BindView(R.id.ll_time_setting)
    ConstraintLayout llTimeSetting;
    @BindView(R.id.et_server_domain)
    AppCompatTextView etServerDomain;
    @BindView(R.id.iv_server_domain_next)
    ImageView ivServerDomainNext;
    @BindView(R.id.iv_server_port_next)
    ImageView ivServerPortNext;
    @BindView(R.id.et_server_port)
    AppCompatTextView etServerPort;
    @BindView(R.id.ll_url_setting)
    ConstraintLayout llUrlSetting;
    @BindView(R.id.et_serialnum)
    AppCompatTextView etSerialnum;
    @BindView(R.id.iv_serialnum_next)
    ImageView ivSerialnumNext;
    @BindView(R.id.et_mac)
    AppCompatTextView etMac;
    @BindView(R.id.et_version)
    AppCompatTextView etVersion;
    @BindView(R.id.et_intervals)
    AppCompatTextView etIntervals;
    @BindView(R.id.et_device_type)
    AppCompatTextView etDeviceType;
    @BindView(R.id.ll_base_setting)
    ConstraintLayout llBaseSetting;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Shown instead of btnNext on the server and basic-info tabs until ISUNLOCK becomes true.
     * Tapping it opens the login dialog.
     */
    @BindView(R.id.cl_unlock)
    ConstraintLayout clUnlock;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    /**
     * Opens the confirm dialog that sends the restart parameter, disconnects and returns to
     * MainActivity.
     */
    @BindView(R.id.tv_quite_ap)
    TextView tvQuiteAp;
    @BindView(R.id.tv_dhcp)
    AppCompatTextView tvDhcp;
    @BindView(R.id.tv_server_domain)
    TextView tvServerDomain;

    /**
     * The strings below hold the last values the logger reported. requestSetting sends a field
     * only when its text differs from these. parserData updates them only for non-empty values, so
     * a value never read stays "" and any non-empty text in its field counts as a change.
     */
    private String netDhcp = "";
    private String localIp = "";
    private String gateway = "";
    private String mask = "";
    private String dns = "";
    private String dataInterval = "";
    private String systemTime = "";
    private String remoteUrl ="";
    private String remoteIp ="";
    private String remotePort ="";
    private String dataloggerSn ="";
    private String localMac ="";
    private String dataloggerType ="";
    //暂未用
    private String version ="";

    /**
     * Set true only after a successful unlock. When true, serverSetVisible shows the domain arrow
     * and restores remoteUrl, and a domain click opens the host picker. When false, the arrow is
     * hidden and the domain text cleared.
     */
    private boolean isSetDomain = false;

    /**
     * Entry 0 is the label for manual input and the remaining entries are fixed host names.
     * setServer treats position 0 differently from the rest, so the manual entry must stay first.
     */
    private String[] serverUrls;
    /**
     * The latest parsed reply. It is overwritten by every event that reaches parserData.
     */
    private DatalogResponBean mCurrentSettingBean;
    /**
     * Assigned from the application in connectServer, which onCreate reaches through
     * connectSendMsg. Every read, save and restart frame is written through it, so it must be set
     * before any of those are sent.
     */
    private BleService mService;
    /**
     * Taken once from ConfigValues at creation. Only its type number is used, to choose the quit
     * button text.
     */
    private DatalogConfigBean configBean;
    /**
     * Built lazily on the first setServer call and then reused. Its list and its width come from
     * that first call.
     */
    private CommonPopupWindow wifiWindow;
    /**
     * Copy of cbDhcp's checked state, kept by onCheckedChanged. When true, the four router rows
     * ignore clicks.
     */
    private boolean dhcpStatus = false;
    /**
     * Read from the "devId" extra. It is passed into every frame built here and is null when the
     * extra is missing.
     */
    private String devId;

    /**
     * Becomes true when the server grants network permission, and nothing in this class sets it
     * back. It gates the serial, port and domain editors and decides which buttons onTabSelected
     * and parserData show.
     */
    public boolean ISUNLOCK = false;



    /**
     * The EventBus is registered before connectSendMsg writes the first read request, so the reply
     * finds a subscriber. Views are bound before initViews touches them, and initIntent sets devId
     * before any frame is built from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_dataloger_welink_setting);
        ButterKnife.bind(this);
        initIntent();
        initResource();
        initViews();
        connectSendMsg();
    }

    /**
     * True only between onResume and onPause. onEventRespons drops Bluetooth events while it is
     * false, so a reply that arrives while another screen is in front is neither parsed nor used
     * to dismiss the loading dialog here.
     */
    private boolean isvisible =false;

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

    /**
     * A row's text and its arrow share one case. Each editor call passes DatalogApUtil.showDialog
     * a number equal to the parameter number requestSetting later writes for that field, for
     * example 12 for DNS and 18 for the port, together with the view to fill.
     */
    @OnClick({R.id.btn_next, R.id.cl_unlock, R.id.iv_dns_next, R.id.et_dns, R.id.iv_gateway_next, R.id.et_gateway, R.id.iv_ip_next, R.id.et_ip, R.id.iv_intervals_next, R.id.et_intervals, R.id.et_serialnum, R.id.iv_serialnum_next, R.id.iv_datalog_time_next, R.id.et_datalog_time, R.id.iv_server_port_next, R.id.et_server_port, R.id.iv_mask_next, R.id.et_mask, R.id.tv_quite_ap, R.id.et_server_domain, R.id.iv_server_domain_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // An exception while building the save frame is only printed, and the click has no
                // further effect.
                try {
                    requestSetting();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_datalog_time_next:
            case R.id.et_datalog_time: {
                MyUtils.showTotalTime(this, etDatalogSystemTime);
                break;
            }
            case R.id.iv_serialnum_next:
            case R.id.et_serialnum: {
                // Locked rows show a toast and return before any dialog opens.
                if (!ISUNLOCK){
                    toast(R.string.unlock_setting);
                    return;
                }

                DatalogApUtil.showDialog(this, 8, etSerialnum, getString(R.string.序列号));
                break;
            }

            case R.id.iv_intervals_next:
            case R.id.et_intervals: {
                DatalogApUtil.showDialog(this, 4, etIntervals, getString(R.string.intervals));
                break;
            }
            case R.id.iv_dns_next:
            case R.id.et_dns: {
                // With DHCP on, the click returns with no feedback. routerVisible has already
                // hidden the arrow.
                if (dhcpStatus) {
                    return;
                } else {
                    DatalogApUtil.showDialog(this, 12, etDns, getString(R.string.m161DNS地址));
                }
                break;
            }case R.id.iv_gateway_next:
            case R.id.et_gateway: {
                if (dhcpStatus) {
                    return;
                } else {
                    DatalogApUtil.showDialog(this, 26, etGateway, getString(R.string.m157网关));
                }
                break;
            }
            case R.id.iv_mask_next:
            case R.id.et_mask: {
                if (dhcpStatus) {
                    return;
                } else {
                    DatalogApUtil.showDialog(this, 25, etMask, getString(R.string.m158子网掩码));
                }
                break;
            }
            case R.id.iv_ip_next:
            case R.id.et_ip: {
                if (dhcpStatus) {
                    return;
                } else {
                    DatalogApUtil.showDialog(this, 14, etIp, getString(R.string.ip_address));
                }
                break;
            }
            case R.id.iv_server_port_next:
            case R.id.et_server_port: {
                if (!ISUNLOCK){
                    toast(R.string.unlock_setting);
                    return;
                }
                DatalogApUtil.showDialog(this, 18, etServerPort, getString(R.string.inverterdevicedata_port));
                break;
            }
            case R.id.iv_server_domain_next:
            case R.id.et_server_domain: {
                if (!ISUNLOCK){
                    toast(R.string.unlock_setting);
                    return;
                }
                // Before unlock the click does nothing. After unlock it opens the host picker
                // anchored to the domain view.
                if (isSetDomain){
                    setServer(etServerDomain);
                }
                break;
            }
            case R.id.tv_quite_ap: {
                // The OK action sends the restart parameter, disconnects and goes to MainActivity.
                // A failed restart write is printed and the disconnect and navigation still
                // happen. The cancel action does nothing.
                CircleDialogUtils.showCommentDialog(WelinkAdvanceActivity.this, getString(R.string.exit_bluetooth_mode),
                        getString(R.string.reset_datalog_quit),
                        getString(R.string.all_ok), getString(R.string.all_no),
                        Gravity.CENTER, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    sendCmdRestart();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mService.disconnect();
                                Intent intent = new Intent(WelinkAdvanceActivity.this, MainActivity.class);
                                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the
                                // task is brought forward and the activities above it are
                                // finished.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                jumpTo(intent, true);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, null);
                break;
            }
            case R.id.cl_unlock:{

                // The body view is inflated without a parent and shown first. The close, unlock
                // and text views are then looked up in it, and listeners are attached to the
                // dialog that is already showing.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.advance_oss_dialog, null);
                BaseCircleDialog show = new CircleDialog.Builder()
                        .setWidth(0.85f)
                        .setBodyView(dialogView, (v) -> {
                            v.setBackground(new CircleDrawable(
                                    CircleColor.DIALOG_BACKGROUND,
                                    CircleDimen.DIALOG_RADIUS,
                                    CircleDimen.DIALOG_RADIUS,
                                    CircleDimen.DIALOG_RADIUS,
                                    CircleDimen.DIALOG_RADIUS
                            ));
                        })
                        .show(getSupportFragmentManager());
                ImageView ivClose = dialogView.findViewById(R.id.iv_close);
                EditText etUserName = dialogView.findViewById(R.id.et_user_name);
                EditText etUserpwd = dialogView.findViewById(R.id.et_user_pwd);
                Button btnUnlock = dialogView.findViewById(R.id.btn_unlock);
                ivClose.setOnClickListener((v)->{
                    show.dialogDismiss();
                });
                // An empty user name, then an empty password, each shows a toast and returns with
                // the dialog still open. Only when both are filled is the dialog dismissed and the
                // request sent.
                btnUnlock.setOnClickListener((v)->{
                    String userName = etUserName.getText().toString();
                    if (TextUtils.isEmpty(userName)){
                        toast(R.string.register_username_no_blank);
                        return;
                    }
                    String userPwd = etUserpwd.getText().toString();
                    if (TextUtils.isEmpty(userPwd)){
                        toast(R.string.m20);
                        return;
                    }
                    show.dialogDismiss();
                    Mydialog.Show(this);
                    PostUtil.post(OssUrls.userNetworkPermissions(), new PostUtil.postListener() {
                        @Override
                        public void Params(Map<String, String> params) {
                            params.put("userName", userName);
                            // The password goes out as the output of MD5andKL.encryptPassword, not
                            // as the typed text.
                            params.put("password", MD5andKL.encryptPassword(userPwd));
                        }

                        @Override
                        public void success(String result) {
                            // Unlock requires result "1", a non-null obj and networkPermissions
                            // "1". For example, {"result":"1","obj":{"networkPermissions":"-1"}}
                            // leaves b false and toasts the password-error text. A result of "0"
                            // keeps the default no-permission text. A missing obj returns with no
                            // toast and no UI change.
                            String msg = getString(R.string.m暂无权限);
                            boolean b = false;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String r = jsonObject.optString("result","0");
                                if ("1".equals(r)){
                                    JSONObject objBean = jsonObject.optJSONObject("obj");
                                    if (objBean == null){
                                        return;
                                    }
                                    String s = objBean.optString("networkPermissions", "0");
                                    b = "1".equals(s);
                                    // This switch only picks the message. A code not listed here,
                                    // other than "1", keeps the default no-permission text.
                                    switch (s){
                                        case "-1":{
                                            msg = getString(R.string.password_error);
                                            break;
                                        }
                                        case "-2":{
                                            msg = getString(R.string.retrievepwd_failed_blank);
                                            break;
                                        }
                                        case "0":{
                                            msg = getString(R.string.m暂无权限);
                                            break;
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Unlocking shows the save button and hides the unlock panel. It lets
                            // the domain picker open and refreshes the domain row. It shows the
                            // router arrows only when DHCP is off, enables both checkboxes, and
                            // shows the port and serial arrows.
                            if (b){
                                ISUNLOCK = true;
                                btnNext.setVisibility(View.VISIBLE);
                                clUnlock.setVisibility(View.GONE);
                                isSetDomain = true;
                                serverSetVisible();
                                if (!cbDhcp.isChecked()){
                                    ivIpNext.setVisibility(View.VISIBLE);
                                    ivGatewayNext.setVisibility(View.VISIBLE);
                                    ivMaskNext.setVisibility(View.VISIBLE);
                                    ivDnsNext.setVisibility(View.VISIBLE);
                                }
                                cbDhcp.setEnabled(true);
                                cbSynchronizeTime.setEnabled(true);
                                ivServerPortNext.setVisibility(View.VISIBLE);
                                ivSerialnumNext.setVisibility(View.VISIBLE);
                            }else {
                                toast(msg);
                            }
                            show.dialogDismiss();
                        }

                        @Override
                        public void LoginError(String result) {
                            show.dialogDismiss();
                        }
                    });
                });
                break;
            }
        }
    }

    /**
     * Builds the changed parameters for the tab in index. Each parameter carries its number, the
     * value's character count as its length, and the value string. An empty list shows a toast and
     * writes nothing. Otherwise the list is framed by sendMsg_bt18 under function code 24 and
     * written, with the loading dialog up until parserData handles the reply.
     */
    private void requestSetting() throws Exception{
        List<DatalogAPSetParam> list = new ArrayList<>();
        String value = "";
        byte[] p;
        switch (index) {
            case 0: {
                DatalogAPSetParam paramNetDhcp;
                // The checkbox becomes "1" or "0" and is compared with the value read. If the
                // logger reported "0" and the box is now checked, parameter 71 is added with
                // length 1 and value "1".
                value = cbDhcp.isChecked() ? "1" : "0";
                if (!value.equals(netDhcp)) {
                    paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(71);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }

                value = etIp.getText().toString();
                value = TextUtils.isEmpty(value) ? "" : value;
                if (!localIp.equals(value)) {
                    paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(14);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }

                value = etGateway.getText().toString();
                value = TextUtils.isEmpty(value) ? "" : value;
                if (!gateway.equals(value)) {
                    paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(26);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }

                value = etMask.getText().toString();
                value = TextUtils.isEmpty(value) ? "" : value;
                if (!mask.equals(value)) {
                    paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(25);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }

                value = etDns.getText().toString();
                value = TextUtils.isEmpty(value) ? "" : value;
                if (!dns.equals(value)) {
                    paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(12);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }

                // Returning here skips both the loading dialog and the write, so nothing waits for
                // a reply.
                if (list.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }

                // Every tab saves with the same function code 24. Only the parameter list differs.
                p = DatalogApUtil.sendMsg_bt18((byte) 24, devId, list);

                Mydialog.Show(this);
                mService.writeCharacteristic(p);
                break;
            }

            // Time tab: parameter 4 for the interval and 31 for the clock. Checking
            // cbSynchronizeTime puts the current time in the field, so it differs from systemTime
            // and is sent.
            case 1: {
                value = etIntervals.getText().toString();
                value = TextUtils.isEmpty(value) ? "" : value;
                if (!dataInterval.equals(value)) {
                    DatalogAPSetParam paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(4);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }

                value = etDatalogSystemTime.getText().toString();
                value = TextUtils.isEmpty(value) ? "" : value;
                if (!systemTime.equals(value)) {
                    DatalogAPSetParam paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(31);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }
                if (list.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }

                p = DatalogApUtil.sendMsg_bt18((byte) 24, devId, list);

                Mydialog.Show(this);
                mService.writeCharacteristic(p);
                break;
            }
            // Server tab: the domain text is compared with remoteUrl and written under parameter
            // 17. The port is compared with remotePort and written under parameter 18.
            case 2: {
                value = etServerDomain.getText().toString();
                value = TextUtils.isEmpty(value) ? "" : value;
                if (!remoteUrl.equals(value)) {
                    DatalogAPSetParam paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(17);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }

                value = etServerPort.getText().toString();
                value = TextUtils.isEmpty(value) ? "" : value;
                if (!remotePort.equals(value)) {
                    DatalogAPSetParam paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(18);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }
                if (list.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }

                p = DatalogApUtil.sendMsg_bt18((byte) 24, devId, list);

                Mydialog.Show(this);
                mService.writeCharacteristic(p);
                break;
            }

            case 3: {
                value = etSerialnum.getText().toString();
                value = TextUtils.isEmpty(value) ? "" : value;
                // An empty serial number stops the whole save with a toast, even when the MAC
                // field has changed.
                if (TextUtils.isEmpty(value)) {
                    toast(R.string.请输入序列号);
                    return;
                }
                if (!dataloggerSn.equals(value)) {
                    DatalogAPSetParam paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(8);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }

                value = etMac.getText().toString();
                value = TextUtils.isEmpty(value) ? "" : value;
                if (!localMac.equals(value)) {
                    DatalogAPSetParam paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(16);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }

                // The field shows a name for the type code, not the code, and no one edits it, so
                // the code read from the logger is what is compared and kept.
                value = dataloggerType;
                value = TextUtils.isEmpty(value) ? "" : value;
                if (!dataloggerType.equals(value)) {
                    DatalogAPSetParam paramNetDhcp = new DatalogAPSetParam();
                    paramNetDhcp.setParamnum(13);
                    paramNetDhcp.setLength(value.length());
                    paramNetDhcp.setValue(value);
                    list.add(paramNetDhcp);
                }

                if (list.size() == 0) {
                    toast(R.string.设置未做任何更改);
                    return;
                }

                p = DatalogApUtil.sendMsg_bt18((byte) 24, devId, list);

                Mydialog.Show(this);
                mService.writeCharacteristic(p);
                break;
            }
        }
    }

    /**
     * The popup width is the anchor view's width at the first call. Position 0 opens the manual
     * editor on the domain field, and any other position copies that host into the field. Either
     * choice dismisses the popup, but it writes nothing to the logger until the save button is
     * pressed.
     */
    private void setServer(View v){
        if (wifiWindow == null) {
            wifiWindow = new CommonPopupWindow(this, R.layout.popuwindow_comment_list_layout, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initView() {
                    List<String> ts = Arrays.asList(serverUrls);
                    RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(WelinkAdvanceActivity.this, RecyclerView.VERTICAL, false));
                    ComenStringAdapter adapter = new ComenStringAdapter(R.layout.item_text, ts);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                        if (position == 0){
                            DatalogApUtil.showDialog(WelinkAdvanceActivity.this, 14, etServerDomain, getString(R.string.server_url));
                        } else {
                            etServerDomain.setText(ts.get(position));
                        }

                        wifiWindow.getPopupWindow().dismiss();
                    });
                }

                @Override
                protected void initEvent() {

                }
            };
        }
        int[] arr = new int[2];
        v.getLocationOnScreen(arr);
        wifiWindow.showAsDropDown(v, 0, 0);
    }

    /**
     * getStringExtra returns null when the extra is absent.
     */
    private void initIntent(){
        devId = getIntent().getStringExtra("devId");
    }

    private void initResource() {
        configBean = ConfigValues.getInstance().getConfigBean();
        serverUrls = new String[] {getString(R.string.m499手动输入), "server.vendor-one.example", "server-cn.vendor-one.example", "server.vendor-two.example"};
    }

    /**
     * The tabs are added in the order that index 0 to 3 expects in onTabSelected, sendCmdConnect
     * and requestSetting, so reordering them would map each tab to the wrong parameters.
     * Pull-to-refresh calls connectServer, which resends the read for the current tab.
     */
    private void initViews() {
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
        String[] ts = new String[] {getString(R.string.router_settings), getString(R.string.time_settings), getString(R.string.server_setting), getString(R.string.基本信息)};
        for (String t : ts) {
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setText(t);
            tabTitle.addTab(tab);
        }
        tabTitle.addOnTabSelectedListener(this);

        String text = String.format("%s/%s", getString(R.string.server_url), "IP");
        tvServerDomain.setText(text);


        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        srlPull.setOnRefreshListener(() -> {
            connectServer();
        });
        Objects.requireNonNull(tabTitle.getTabAt(0)).select();
        // The type number is compared as a string with six values. Any match swaps the quit row's
        // text to the exit-Bluetooth-mode string.
        if (String.valueOf(173).equals(configBean.getTypeNumber())
                || String.valueOf(999).equals(configBean.getTypeNumber())
                || String.valueOf(34).equals(configBean.getTypeNumber())
                || String.valueOf(168).equals(configBean.getTypeNumber())
                || String.valueOf(63).equals(configBean.getTypeNumber())
                || String.valueOf(191).equals(configBean.getTypeNumber())){
            tvQuiteAp.setText(R.string.exit_bluetooth_mode);
        }
    }

    /**
     * Shows the loading dialog, then connects and requests the current tab's parameters.
     */
    private void connectSendMsg() {
        Mydialog.Show(this);
        connectServer();
    }

    /**
     * Fetching the service on every call means a refresh uses whatever instance the application
     * holds at that moment.
     */
    private void connectServer(){
        mService = ShineApplication.getInstance().getgBleServer();
        sendCmdConnect();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Unchecking sync restores systemTime only when a value has been read; otherwise the field
     * keeps the time that was put there. The DHCP branch also runs when parserData calls
     * setChecked with a new state, and parserData then sets the arrows again itself.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cbSynchronizeTime) {
            if (isChecked) {
                String currentData = MyUtils.getFormatDate(null, null);
                etDatalogSystemTime.setText(currentData);
            } else {
                if (!TextUtils.isEmpty(systemTime)) {
                    etDatalogSystemTime.setText(systemTime);
                }
            }
        } else if (buttonView == cbDhcp) {
            dhcpStatus = isChecked;
            routerVisible();
        }
    }

    /**
     * With isSetDomain true, an empty remoteUrl leaves the current domain text as it is. With it
     * false, the text is cleared.
     */
    private void serverSetVisible(){
        if (isSetDomain){
            ivServerDomainNext.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(remoteUrl)) {
                etServerDomain.setText(remoteUrl);
            }
        }else {
            ivServerDomainNext.setVisibility(View.GONE);
            etServerDomain.setText("");
        }
    }

    /**
     * Sets only arrow visibility and does not look at ISUNLOCK. Clicks are blocked separately
     * through dhcpStatus.
     */
    private void routerVisible(){
        if (dhcpStatus) {
            ivIpNext.setVisibility(View.GONE);
            ivGatewayNext.setVisibility(View.GONE);
            ivMaskNext.setVisibility(View.GONE);
            ivDnsNext.setVisibility(View.GONE);
        } else {
            ivIpNext.setVisibility(View.VISIBLE);
            ivGatewayNext.setVisibility(View.VISIBLE);
            ivMaskNext.setVisibility(View.VISIBLE);
            ivDnsNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * index is stored before sendCmdConnect runs, so each tab switch reads fresh values for the
     * tab just shown. Tabs 0 and 1 always show the save button. Tabs 2 and 3 show it only when
     * unlocked and otherwise show the unlock panel.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        index = tab.getPosition();
        switch (index) {
            case 0:
                llRouterSetting.setVisibility(View.VISIBLE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llBaseSetting.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                clUnlock.setVisibility(View.GONE);
                sendCmdConnect();
                break;
            case 1:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.VISIBLE);
                llUrlSetting.setVisibility(View.GONE);
                llBaseSetting.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                clUnlock.setVisibility(View.GONE);
                sendCmdConnect();
                break;
            case 2:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.VISIBLE);
                llBaseSetting.setVisibility(View.GONE);
                if (ISUNLOCK){
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    ivServerPortNext.setVisibility(View.GONE);
                    serverSetVisible();
                }else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    ivServerDomainNext.setVisibility(View.GONE);
                    ivServerPortNext.setVisibility(View.GONE);
                }
                // After either branch, the port arrow ends hidden and serverSetVisible runs, so
                // the domain arrow follows isSetDomain whatever the lock state.
                ivServerPortNext.setVisibility(View.GONE);
                serverSetVisible();
                sendCmdConnect();
                break;
            case 3:
                llRouterSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llBaseSetting.setVisibility(View.VISIBLE);
                if (ISUNLOCK){
                    btnNext.setVisibility(View.VISIBLE);
                    clUnlock.setVisibility(View.GONE);
                    ivSerialnumNext.setVisibility(View.VISIBLE);
                }else {
                    btnNext.setVisibility(View.GONE);
                    clUnlock.setVisibility(View.VISIBLE);
                    ivSerialnumNext.setVisibility(View.GONE);
                }

                sendCmdConnect();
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
     * Sends one parameter, 32, with value "1" and length 1, under the save function code 24. No
     * loading dialog is shown. A reply that reaches parserData is treated like a save reply.
     */
    private void sendCmdRestart() throws Exception {
        List<DatalogAPSetParam> list = new ArrayList<>();

        DatalogAPSetParam paramNetDhcp = new DatalogAPSetParam();
        paramNetDhcp.setParamnum(32);
        paramNetDhcp.setLength(1);
        paramNetDhcp.setValue("1");
        list.add(paramNetDhcp);

        LogUtil.d("发送重置指令......................");

        byte[] p = DatalogApUtil.sendMsg_bt18((byte) 24, devId, list);
        mService.writeCharacteristic(p);
    }

    /**
     * Reads the current tab's parameters with function code 25. For example, tab 1 asks for 4 and
     * 31, and parserData puts them in the interval and clock fields. An index outside 0 to 3 sends
     * an empty list. If framing throws, the empty byte array is written instead.
     */
    private void sendCmdConnect() {
        byte[] p2;
        int[] paramArr = new int[0];

        switch (index) {
            case 0:
                paramArr = new int[] {71, 14, 26, 25, 12};
                break;
            case 1:
                paramArr = new int[] {4, 31};
                break;
            case 2:
                paramArr = new int[] {19, 17, 18};
                break;
            case 3:
                paramArr = new int[] {8, 16, 13, 21};
                break;
        }
        p2 = new byte[0];
        try {
            p2 = DatalogApUtil.sendMsg_blue19((byte) 25, devId, paramArr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Mydialog.Show(this);
        mService.writeCharacteristic(p2);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so parserData can update views
     * directly. The byte at offset 7 is taken as the function code before removePro strips the
     * header. A frame shorter than 8 bytes throws, which shows the error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleEvent bean) {
        if (isvisible) {
            Mydialog.Dismiss();
            byte[] temp = bean.getDatavalues();
            try {
                byte funCode = temp[7];
                byte[] newBytes = DataLogApDataParseUtil.removePro(temp);
                LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(newBytes));
                parserData(funCode, newBytes);
            } catch (Exception e) {
                toast(R.string.返回异常);
                e.printStackTrace();
            }
        }
    }

    /**
     * A save reply (24) with status 0 toasts success and re-reads the tab, so the stored strings
     * match the logger again. Any other status toasts failure. A read reply (25) with status 1
     * toasts failure but still walks its parameter list.
     */
    private void parserData(byte funCode, byte[] bytes) {
        try {
            mCurrentSettingBean = DataLogApDataParseUtil.paserData(funCode, bytes);
            if (mCurrentSettingBean.getFuncode() == 24) {
                if (mCurrentSettingBean.getStatusCode() == 0) {
                    toast(R.string.m设置成功);
                    sendCmdConnect();
                } else {
                    toast(R.string.m244设置失败);
                }
            } else if (mCurrentSettingBean.getFuncode() == 25) {
                if (mCurrentSettingBean.getStatusCode() == 1) {
                    toast(R.string.all_failed);
                }
                List<DatalogResponBean.ParamBean> resposeInfos = mCurrentSettingBean.getParamBeanList();

                for (int i = 0; i < resposeInfos.size(); i++) {
                    String value = "";
                    DatalogResponBean.ParamBean paramBean = resposeInfos.get(i);
                    int num = paramBean.getNum();
                    value = paramBean.getValue();
                    // An empty value skips the parameter, so its view and stored string keep their
                    // previous contents.
                    if (!TextUtils.isEmpty(value)) {
                        switch (num) {
                            case 4:
                                etIntervals.setText(value);
                                dataInterval = value;
                                break;
                            case 8:
                                etSerialnum.setText(value);
                                dataloggerSn = value;
                                break;
                            case 12:
                                etDns.setText(value);
                                dns = value;
                                break;
                            // Codes "16" and "11" each show a fixed label, and any other code
                            // leaves the label unchanged. The raw code is always stored.
                            case 13:
                                if (value.equals("16")) {
                                    etDeviceType.setText("ShineWiFi-X");
                                } else if (value.equals("11")) {
                                    etDeviceType.setText("ShineWIFI-S");
                                }
                                dataloggerType = value;
                                break;
                            case 14:
                                etIp.setText(value);
                                localIp = value;
                                break;
                            case 16:
                                etMac.setText(value);
                                localMac = value;
                                break;
                            // Parameter 17 is requested on the server tab but its value is not
                            // shown or stored.
                            case 17:
                                break;
                            case 18:
                                etServerPort.setText(value);
                                remotePort = value;
                                break;
                            case 19:
                                etServerDomain.setText(value);
                                remoteUrl = value;
                                break;
                            case 21:
                                etVersion.setText(value);
                                version = value;
                                break;
                            case 25:
                                etMask.setText(value);
                                mask = value;
                                break;
                            case 26:
                                etGateway.setText(value);
                                gateway = value;
                                break;
                            case 31:
                                etDatalogSystemTime.setText(value);
                                systemTime = value;
                                break;
                            // setChecked fires onCheckedChanged when the state changes. The
                            // visibility set here comes afterwards and decides: the arrows show
                            // only when unlocked and DHCP is off.
                            case 71:
                                netDhcp = value;
                                cbDhcp.setChecked("1".equals(value));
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
                                break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unregistering pairs with the registration in onCreate, so no Bluetooth events are delivered
     * to this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
