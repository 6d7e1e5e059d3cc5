/*
 * Shows four tabs (base info, APN, server, time) that read and write settings through
 * Shine4GXo2AdvancePresenter. Selecting a tab stores its position in presenter.index, shows only
 * that tab's panel, shows a loading dialog and calls sendCmdConnect(). The presenter answers
 * through the Shine4GXO2ConfigView callbacks; each show* callback that carries data fills the
 * fields, hides the loading dialog and stops the pull-to-refresh spinner. Editing stays locked
 * until the password dialog is passed; the ISUNLOCK flag then drives which fields are enabled or
 * hidden and whether the next button or the unlock panel is shown. The screen registers with
 * EventBus when the presenter is created and unregisters and disconnects in onDestroy.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2.presenter.Shine4GXo2AdvancePresenter;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2.view.Shine4GXO2ConfigView;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.WifiTypeEnum;
import com.welbedex.shinephone.util.inputfiter.LetterLengthFilter;
import com.welbedex.shinephone.view.ItemSetView;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view callback, the listener for the sync checkbox and the tab listener;
 * the toolbar menu listener handles nothing.
 */
public class Shine4GXO2AdvanceActivity extends NewBaseActivity<Shine4GXo2AdvancePresenter> implements Shine4GXO2ConfigView, Toolbar.OnMenuItemClickListener, CompoundButton.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.item_sn)
    ItemSetView itemSn;
    @BindView(R.id.item_mac)
    ItemSetView itemMac;
    @BindView(R.id.item_devicetype)
    ItemSetView itemDevicetype;
    @BindView(R.id.item_version)
    ItemSetView itemversion;
    @BindView(R.id.ll_base_setting)
    LinearLayout llBaseSetting;
    @BindView(R.id.item_name)
    ItemSetView itemName;
    @BindView(R.id.item_user)
    ItemSetView itemUser;
    @BindView(R.id.item_pwd)
    ItemSetView itemPwd;
    @BindView(R.id.ll_apn_setting)
    LinearLayout llwifiSetting;
    @BindView(R.id.item_domain_ip)
    ItemSetView itemDomainIp;
    @BindView(R.id.item_port)
    ItemSetView itemPort;

    @BindView(R.id.ll_time_setting)
    LinearLayout llTimeSetting;
    @BindView(R.id.ll_server_setting)
    LinearLayout llUrlSetting;
    @BindView(R.id.item_interval)
    ItemSetView itemInterval;
    @BindView(R.id.item_time)
    ItemSetView itemTime;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.cb_synchronize_time)
    CheckBox cbSync;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.cl_unlock)
    ConstraintLayout clUnlock;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    /**
     * 是否已输入密码解锁设置
     */
    public boolean ISUNLOCK = false;
    /**
     * Starts as BaseConfigResource.CONFIG_ADVANCE; inside onViewClicked, local variables named
     * type shadow this field.
     */
    private int type = BaseConfigResource.CONFIG_ADVANCE;

    /**
     * Puts the serial under the extra key "datalogsn".
     */
    public static void start(Context context, String datalogsn) {
        Intent intent = new Intent(context, Shine4GXO2AdvanceActivity.class);
        intent.putExtra("datalogsn", datalogsn);
        context.startActivity(intent);
    }

    @Override
    protected Shine4GXo2AdvancePresenter createPresenter() {
        // Registration lets onEventRespons receive BleDisconnectedEvent; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        return new Shine4GXo2AdvancePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_4gxo2_advance;
    }

    @Override
    protected void initData() {
        // The loading dialog stays up until a show* callback from the presenter dismisses it.
        Mydialog.Show(this);
        presenter.sendCmdConnect();
    }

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
        cbSync.setOnCheckedChangeListener(this);
        // The order of this array fixes the tab positions 0 to 3 that onViewClicked, onTabSelected
        // and presenter.index rely on.
        String[] titles = {getString(R.string.基本信息), getString(R.string.apn_set), getString(R.string.server_setting), getString(R.string.time_settings)};
        for (String title : titles) {
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setText(title);
            tabTitle.addTab(tab);
        }
        // The listener is attached only after every tab exists, so building the tabs does not fire
        // onTabSelected.
        tabTitle.addOnTabSelectedListener(this);

        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.charging_text_green));
        // Pull to refresh sends the connect command again; the spinner is stopped by the show*
        // callbacks.
        srlPull.setOnRefreshListener(() -> presenter.sendCmdConnect());
        Objects.requireNonNull(tabTitle.getTabAt(0)).select();
        // The row title becomes the server URL label followed by "/IP".
        String ip = String.format("%s/%s", getString(R.string.server_url), "IP");
        itemDomainIp.setTitle(ip);
        // The tips panel starts hidden; it is shown only on the APN tab while unlocked.
        llTips.setVisibility(View.GONE);
        //APN名称
        itemName.setFilter(new LetterLengthFilter(50));
        //APN用户名
        itemUser.setFilter(new LetterLengthFilter(50));
        //APN密码
        itemPwd.setFilter(new LetterLengthFilter(50));
        // ISUNLOCK starts false, so these two calls put every editable row into its locked state
        // before any data arrives.
        itemLock();
        setEditEnable();
    }


    /**
     * Both the confirm and the cancel button close the screen once the Bluetooth link reports a
     * disconnect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        CircleDialogUtils.showCommentDialog(this, getString(R.string.reminder),
                getString(R.string.disconnet),
                getString(R.string.all_ok),
                getString(R.string.all_no),
                Gravity.CENTER,
                v -> finish(),
                v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isvisible is true while the screen is in the foreground and false after onPause.
        isvisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isvisible = false;
    }

    @OnClick({R.id.btn_next, R.id.cl_unlock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sends the fields of the selected tab to the matching presenter setter. Tab 0
            // requires a serial, tab 1 requires an APN name, and tabs 2 and 3 pass their values
            // unchecked. Any exception is printed and swallowed, so nothing is sent and the screen
            // stays unchanged.
            case R.id.btn_next: {
                try {
                    int selectedTabPosition = tabTitle.getSelectedTabPosition();
                    if (selectedTabPosition == 0) {
                        String sn = itemSn.getValue();
                        String mac = itemMac.getValue();
                        String type = itemDevicetype.getValue();
                        if (TextUtils.isEmpty(sn)) {
                            toast(R.string.请输入序列号);
                            return;
                        }
                        presenter.setBase(sn, mac, type);
                    } else if (selectedTabPosition == 1) {
                        String wifiNickName = itemName.getValue();
                        String wifiName = itemUser.getValue();
                        String wifiPwd = itemPwd.getValue();
                        if (TextUtils.isEmpty(wifiNickName)) {
                            toast(R.string.name_cant_empty);
                            return;
                        }
                        presenter.setApn(wifiNickName, wifiName, wifiPwd);
                    } else if (selectedTabPosition == 2) {
                        String domain = itemDomainIp.getValue();
                        String port = itemPort.getValue();
                        presenter.setServer(domain, port);
                    } else if (selectedTabPosition == 3) {
                        String type = itemInterval.getValue();
                        String time = itemTime.getValue();
                        presenter.setTime(type, time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.cl_unlock:
                // Opens a text input dialog; its onClick handler below checks the entered
                // password.
                CircleDialogUtils.showCustomInputDialog(this,
                        getString(R.string.请输入密码),
                        "",
                        "",
                        getString(R.string.input_password_tips),
                        false,
                        Gravity.CENTER,
                        getString(R.string.all_ok),
                        new OnInputClickListener() {
                            @Override
                            public boolean onClick(String text, View v) {
                                // The entered text must equal a fixed prefix followed by the
                                // string from APPDateUtils.getPwdDate(). On a match, the flag is
                                // set and the hide and enable state is applied again. The tips
                                // appear at once if the APN tab is already selected, because
                                // onTabSelected only shows them when the tab is switched to.
                                if (text.equals("welbedex" + APPDateUtils.getPwdDate())) {
                                    ISUNLOCK = true;
                                    itemLock();
                                    setEditEnable();
                                    if (tabTitle.getSelectedTabPosition() == 1) {
                                        llTips.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    toast(getString(R.string.password_error));
                                }
                                return true;
                            }
                        },
                        getString(R.string.all_no),
                        new ConfigInput() {
                            @Override
                            public void onConfig(InputParams params) {
                                // Padding and stroke color for the input box.
                                params.padding = new int[]{5, 5, 5, 5};
                                params.strokeColor = ContextCompat.getColor(Shine4GXO2AdvanceActivity.this, R.color.title_bg_white);
                            }
                        },
                        null);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false tells the toolbar that the menu click was not handled.
        return false;
    }

    /**
     * Every row and control listed here follows ISUNLOCK. The MAC, device type, version and
     * interval rows are not touched here. The next button and the unlock panel are shown in turn,
     * never both.
     */
    private void setEditEnable() {
        itemSn.setEnable(ISUNLOCK);
        itemName.setEnable(ISUNLOCK);
        itemUser.setEnable(ISUNLOCK);
        itemPwd.setEnable(ISUNLOCK);
        itemDomainIp.setEnable(ISUNLOCK);
        itemPort.setEnable(ISUNLOCK);
        itemTime.setEnable(ISUNLOCK);
        cbSync.setEnabled(ISUNLOCK);
        if (ISUNLOCK) {
            btnNext.setVisibility(View.VISIBLE);
            clUnlock.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.GONE);
            clUnlock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checked, the time row gets the current time from MyUtils.getFormatDate(null, null).
        // When unchecked, it goes back to presenter.systemTime, unless that is empty; then the row
        // keeps its current value.
        if (buttonView == cbSync) {
            if (isChecked) {
                String currentTime = MyUtils.getFormatDate(null, null);
                itemTime.setValue(currentTime);
            } else {
                if (!TextUtils.isEmpty(presenter.systemTime)) {
                    itemTime.setValue(presenter.systemTime);
                }
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // presenter.index gets the new position before sendCmdConnect() is called at the end of
        // this method.
        presenter.index = position;
        // The loading dialog is shown on every tab switch and is dismissed by the show* callback
        // for the new data.
        Mydialog.Show(this);
        switch (position) {
            case 0:
                llBaseSetting.setVisibility(View.VISIBLE);
                llwifiSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                llTips.setVisibility(View.GONE);
                break;
            case 1:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.VISIBLE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.GONE);
                // Every other tab hides the tips, so they are visible only on the APN tab while
                // unlocked.
                if (ISUNLOCK) {
                    llTips.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.VISIBLE);
                llTimeSetting.setVisibility(View.GONE);
                llTips.setVisibility(View.GONE);
                break;
            case 3:
                llBaseSetting.setVisibility(View.GONE);
                llwifiSetting.setVisibility(View.GONE);
                llUrlSetting.setVisibility(View.GONE);
                llTimeSetting.setVisibility(View.VISIBLE);
                llTips.setVisibility(View.GONE);
                break;
        }
        setEditEnable();
        presenter.sendCmdConnect();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in createPresenter; then the presenter's Bluetooth
        // connection is ended.
        EventBus.getDefault().unregister(this);
        presenter.bleDisConnect();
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
        // Shows the loading dialog and sets presenter.isSet to true while a write starts.
        Mydialog.Show(this);//加载提示
        presenter.isSet = true;
    }

    @Override
    public void showBase(String datalogersn, String datalogerMac, String datalogerType, String version) {
        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        itemSn.setValue(datalogersn);
        itemMac.setValue(datalogerMac);
        // Converts the raw type string into a display name with WifiTypeEnum.getNameByType before
        // showing it.
        String nameByType = WifiTypeEnum.getNameByType(datalogerType);
        itemDevicetype.setValue(nameByType);
        itemversion.setValue(version);
    }

    /**
     * The screen has no Wi-Fi panel; this callback leaves the dialog and the spinner as they are.
     */
    @Override
    public void showWifi(String dhcp, String ip, String gateway, String mask, String dns) {

    }

    @Override
    public void showAPN(String apnName, String apnUser, String apnPwd) {
        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        itemName.setValue(apnName);
        itemUser.setValue(apnUser);
        itemPwd.setValue(apnPwd);
    }

    @Override
    public void showLan(String dhcp, String ip, String gateway, String mask, String dns) {
        // Only stops the loading indicators; the screen has no LAN fields to fill.
        Mydialog.Dismiss();
        srlPull.setRefreshing(false);
    }

    @Override
    public void showServer(String ip, String port) {
        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        itemDomainIp.setValue(ip);
        itemPort.setValue(port);
    }

    @Override
    public void showTime(String inverterTime, String datalogerTime) {
        srlPull.setRefreshing(false);
        Mydialog.Dismiss();
        // The time row receives datalogerTime, and the interval row receives the inverterTime
        // argument.
        itemTime.setValue(datalogerTime);
        itemInterval.setValue(inverterTime);
    }

    @Override
    public void showError(String error) {
    }

    /**
     * Passes ISUNLOCK to setHideOrShow on the MAC row and the three APN rows, so their display
     * follows the lock state.
     */
    private void itemLock() {

        itemMac.setHideOrShow(ISUNLOCK);
        itemName.setHideOrShow(ISUNLOCK);
        itemUser.setHideOrShow(ISUNLOCK);
        itemPwd.setHideOrShow(ISUNLOCK);
    }
}
