/*
 * Lets the user pick or type a Wi-Fi network and password to hand to a device over its local BLE
 * link, then opens the network setup progress screen. On start it subscribes for responses,
 * connects if the client is not already connecting, and requests the device's SSID list; the reply
 * is parsed into a list, the first SSID fills the name field, and any cached password for that
 * SSID fills the password field. The bleType extra picks which connect and advanced screens the
 * disconnect dialog and the advanced button open. Type 108 is handled as a meter reader: the
 * advanced button is hidden and the next button is enabled only when both fields have text.
 */
package com.welbedex.shinephone.server.balcony.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.local.ConnectCallback;
import com.welbedex.local.ErrorCode;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.ble.BleDisconnectMonitor;
import com.welbedex.local.protocol.version6.Protocol0X19;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.activity.ConnectAura5000Step1Activity;
import com.welbedex.shinephone.server.balcony.aura5000.advance.Aura5000AdvanceActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.server.balcony.manager.BalconyWifiPasswordCache;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.ConnectNexa2000Step1Activity;
import com.welbedex.shinephone.server.balcony.nexa2000.advance.Nexa2000AdvanceActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.ConnectNoah2000Step1Activity;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.server.balcony.plug.activity.ConnectGroplugStep1Activity;
import com.welbedex.shinephone.server.balcony.plug.advance.GroplugAdvanceActivity;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.server.balcony.veta2000.activity.ConnectVeta2000Step1Activity;
import com.welbedex.shinephone.server.balcony.veta2000.advance.Veta2000AdvanceActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SelectWifiActivity extends BaseBalconyActivity implements View.OnClickListener {

    public static final String KEY_BLE_TYPE = "key_ble_type";

    private boolean mIsShowPassword = false;
    private EditText edt_ssid, et_password;
    private TextView tv_wifi_list;
    private ImageView iv_switch_password;
    private TextView tv_next;
    private TextView tv_advance;
    private int bleType;
    /**
     * SSIDs from the last list reply, in reply order; it is cleared and rebuilt on every parse and
     * is the source for the picker dialog.
     */
    private List<String> wifiList = new ArrayList<>();
    /**
     * Set when the user taps the list while it is empty, so the reply to that fetch opens the
     * picker; cleared on both success and failure.
     */
    private boolean isClickSelectWifi;
    /**
     * Index into wifiList of the chosen SSID; reset to 0 each time a non-empty list is parsed.
     */
    private int selectWifiPosition = 0;
    private ScrollView sv_container;
    private LinearLayout ll_top;
    private LinearLayout ll_bottom;
    private TextView tips;

    public static void start(Context context, int bleType) {
        Intent intent = new Intent(context, SelectWifiActivity.class);
        intent.putExtra(KEY_BLE_TYPE, bleType);
        context.startActivity(intent);
    }

    /**
     * Guards the one-time bottom-margin layout in initView so later posts do not shift the bottom
     * block again.
     */
    private boolean isInitView = false;

    @Override
    protected void initData() {
        // 61: Noah2000 (default)
        bleType = getIntent().getIntExtra(KEY_BLE_TYPE, 61);
        // The listener is registered before any request is sent so the list reply cannot arrive
        // unheard; the list is requested here and again in onConnectSuccess when this screen
        // starts the connection.
        initMonitor();
        LocalManager.getClient().addResponseListener(responseListener);
        if (!LocalManager.getClient().isConnecting()) {
            connect();
        }
        fetchWifiList();
    }

    private void initMonitor() {
        SendSecretKeySuccessMonitor.watch(getLifecycle(), new SendSecretKeySuccessMonitor.SendSecretKeySuccessCallback() {
            @Override
            public void sendSecretKeySuccess(boolean isSendSecretKeySuccess) {
                if (isSendSecretKeySuccess) {
                    finish();
                }
            }
        });
        BleDisconnectMonitor.watch(getLifecycle(), new BleDisconnectMonitor.BleDisconnectCallback() {
            @Override
            public void bleDisconnect() {
                // A disconnect while the screen is in front asks the user to reconnect; in the
                // background the screen closes, unless a local upgrade is in progress.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    showBleDisconnectDialog();
                } else {
                    if (!LocalUpgradeManager.getInstance().isLocalUpgrade()) {
                        finish();
                    }
                }
            }
        });
    }

    private void showBleDisconnectDialog() {
        new HintDialogV2.Builder()
                .title(getString(R.string.ble_disconnected))
                .hint(getString(R.string.please_reboot_ble))
                .importance(true)
                .hintGravity(Gravity.CENTER)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // restart the connection flow matching the device type
                        if (bleType == 61) {
                            ConnectNoah2000Step1Activity.start(v.getContext());
                        } else if (bleType == 66) {
                            ConnectGroplugStep1Activity.start(v.getContext());
                        } else if (bleType == 72) {
                            ConnectNexa2000Step1Activity.start(v.getContext());
                        } else if (bleType == 73) {
                            ConnectAura5000Step1Activity.start(v.getContext());
                        }else if (bleType == 83) {
                            ConnectVeta2000Step1Activity.start(v.getContext());
                        }
                        else if (bleType == 108) {
                            SearchBleActivity.start(v.getContext(), 108);
                        }
                        finish();
                    }
                })
                .createDialog().show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    private void fetchWifiList() {
        // The progress dialog is dismissed in responseListener, on success or failure of the
        // WIFI_LIST id, or after the 10-second timeout reports failure.
        Mydialog.Show(this);
        LocalManager.getClient().sendBytesMsg(SET_UP_NET_SEND_IDS.WIFI_LIST, Protocol0X19.newInstance(75).getBytes(), 10 * 1000);
    }

    /**
     * Reads byte 17 as the SSID count and byte 18 as the first SSID length, both unsigned; SSIDs
     * start at byte 19, and each is followed by one extra byte and then the length byte of the
     * next SSID. Example: count 2, length 4: SSID one is bytes 19 to 22, byte 23 is the extra
     * byte, byte 24 gives the next length, and index moves to 19 + 4 + 2 = 25.
     */
    private void parseWifiList(byte[] decodeDataArea) {
        wifiList.clear();
        int size = 0;
        int length = 0;
        // With null or a buffer of 18 bytes or fewer, size stays 0, the loop does not run and the
        // list stays empty.
        if (decodeDataArea != null && decodeDataArea.length > 18) {
            size = decodeDataArea[17] & 0xff;
            length = decodeDataArea[18] & 0xff;
        }
        int index = 19;
        for (int i = 0; i < size; i++) {
            int ssidLength = length;
            // Stops when an SSID would run past the buffer end.
            if (index + ssidLength > decodeDataArea.length) {
                break;
            }
            byte[] wifi = new byte[ssidLength];
            byte[] wifi1 = new byte[1];
            System.arraycopy(decodeDataArea, index, wifi, 0, ssidLength);
            String ssid = new String(wifi, StandardCharsets.UTF_8);
            // An SSID is kept only if at least one more byte follows it.
            if (index + ssidLength >= decodeDataArea.length) {
                break;
            }
            System.arraycopy(decodeDataArea, index + ssidLength, wifi1, 0, 1);
            String s1 = new String(wifi1, StandardCharsets.UTF_8);
            index = index + ssidLength + 2;
            // The next length is read only when the next SSID's start lies inside the buffer;
            // otherwise the old length is reused, and the bound check above ends the loop.
            if (index < decodeDataArea.length) {
                byte temLength = decodeDataArea[index - 1];
                length = temLength & 0xff;
            }
            wifiList.add(ssid);
        }
        if (wifiList.size() > 0) {
            selectWifiPosition = 0;
            refreshSelectWifiNameText();
        }
    }

    private void refreshSelectWifiNameText() {
        // Setting the text fires the SSID watcher, which fills a cached password without clearing;
        // the call below then clears the field if this SSID has no cached password, so a password
        // from the previous network does not stay.
        String ssid = wifiList.get(selectWifiPosition);
        edt_ssid.setText(ssid);
        applyRememberedPassword(ssid, true);
    }

    private void applyRememberedPassword(String ssid, boolean clearWhenMissing) {
        String password = BalconyWifiPasswordCache.getPassword(this, ssid);
        // An empty cached value counts as missing; the cursor is put after the last character of a
        // filled password.
        if (!TextUtils.isEmpty(password)) {
            et_password.setText(password);
            et_password.setSelection(password.length());
        } else if (clearWhenMissing) {
            et_password.setText("");
        }
        refreshNextButtonState();
    }

    private void connect() {
        LocalManager.getClient().connect(new ConnectCallback() {
            @Override
            public void onStartConnect() {
                Mydialog.Show(SelectWifiActivity.this);
            }

            @Override
            public void onConnectSuccess() {
                Mydialog.Dismiss();
                fetchWifiList();
            }

            @Override
            public void onConnectFail(int code) {
                // On failure only the dialog is closed; the list stays as it was, and a tap on the
                // list field requests it again.
                Mydialog.Dismiss();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        edt_ssid = (EditText) findViewById(R.id.edt_ssid);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_wifi_list = (TextView) findViewById(R.id.tv_wifi_list);
        iv_switch_password = (ImageView) findViewById(R.id.iv_switch_password);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_advance = (TextView) findViewById(R.id.tv_advance);
        tips = (TextView) findViewById(R.id.tips);
        sv_container = (ScrollView) findViewById(R.id.sv_container);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

        iv_switch_password.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_wifi_list.setOnClickListener(this);
        tv_advance.setOnClickListener(this);
        edt_ssid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed SSIDs are trimmed before lookup, and a miss keeps whatever password the
                // user already typed.
                String value = s.toString().trim();
                applyRememberedPassword(value, false);
            }
        });
        setTitleText("");
        setLeftIcon(R.drawable.icon_close);
        // Type 108 gets different texts, no advanced button, and a second watcher on both fields
        // that keeps the next button disabled until both are non-empty after trimming.
        if (isTicMeterReader()) {
            tv_next.setText(R.string.config_immediately);
            tips.setText(R.string.ensure_device_and_smart_meter_same_lan);
            tips.setGravity(Gravity.CENTER);
            tv_advance.setVisibility(View.GONE);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    refreshNextButtonState();
                }
            };
            edt_ssid.addTextChangedListener(watcher);
            et_password.addTextChangedListener(watcher);
            refreshNextButtonState();
        }

        // Posted so it runs after layout, when the container and both blocks have measured
        // heights.
        sv_container.post(new Runnable() {
            @Override
            public void run() {
                if(!isInitView) {
                    isInitView = true;
                    // push the bottom block down to fill the remaining space, at least 50dp
                    int height = Math.max(sv_container.getHeight() - (ll_top.getHeight() + ll_bottom.getHeight()), ViewUtils.dp2px(SelectWifiActivity.this, 50.0F));
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll_bottom.getLayoutParams();
                    params.setMargins(0, height, 0, 0);
                    ll_bottom.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == iv_switch_password) {
            handlePwdStatus();
        } else if (v == tv_next) {
            // For types other than 108 the next button is always enabled, so these checks are what
            // stop empty or short input; the length check counts the password untrimmed.
            if (TextUtils.isEmpty(edt_ssid.getText()) || TextUtils.isEmpty(et_password.getText())) {
                return;
            }
            if (et_password.getText().toString().length() < 8) {
                AppToastUtils.toast(getString(R.string.password_is_less_than_8));
                return;
            }
            toSetUp();
        } else if (v == tv_wifi_list) {
            // An empty list refetches and lets the reply open the picker through
            // isClickSelectWifi.
            if (wifiList.isEmpty()) {
                isClickSelectWifi = true;
                fetchWifiList();
            } else {
                showWifiListDialog();
            }
        }else if(v.getId() == R.id.tv_advance){
            if(bleType == 61){
                DatalogerAdvanceActivity.Companion.start(this, bleType);
            }else if(bleType == 66){
                GroplugAdvanceActivity.start(this);
            }else if(bleType == 72){
                Nexa2000AdvanceActivity.start(this);
            }else if(bleType == 73){
                Aura5000AdvanceActivity.start(this);
            }else if(bleType == 83){
                Veta2000AdvanceActivity.start(this);
            }
        }
    }

    private void toSetUp() {
        // The SSID is trimmed but the password is passed as typed, spaces included.
        SetUpNetProgressActivity.start(SelectWifiActivity.this, edt_ssid.getText().toString().trim(),
                et_password.getText().toString(), bleType);
        // Only type 108 closes here; other types stay open until SendSecretKeySuccessMonitor
        // reports success.
        if (isTicMeterReader()) {
            finish();
        }
    }

    private boolean isTicMeterReader() {
        return bleType == 108;
    }

    private void refreshNextButtonState() {
        // The views are bound in initView, so calls before that do nothing.
        if (tv_next == null || edt_ssid == null || et_password == null) {
            return;
        }
        if (!isTicMeterReader()) {
            tv_next.setEnabled(true);
            return;
        }
        boolean hasSsid = !TextUtils.isEmpty(edt_ssid.getText().toString().trim());
        boolean hasPassword = !TextUtils.isEmpty(et_password.getText().toString().trim());
        // Non-108 types return above with the button enabled whatever the fields hold.
        tv_next.setEnabled(hasSsid && hasPassword);
    }

    /**
     * 切换密码的显示/隐藏状态
     */
    public void handlePwdStatus() {
        if (!mIsShowPassword) {
            /*如果选择显示密码那么设置id为et_password的输入框密码为可见*/
            iv_switch_password.setImageResource(R.drawable.ic_power_psw_visible);

            /*textView.setTransformationMethod(TransformationMethod method)
             * 如果选择的是明文展示那么就隐藏密码转换文本
             * */
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iv_switch_password.setImageResource(R.drawable.ic_power_psw_invisible);
            /*设置et_password的文本为指定的掩码格式*/
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        /*EditText的setSelection()方法说明：设置光标所在的位置*/
        if(et_password.getText().length()>0){
            // Keeps the cursor after the last character when the display mode changes.
            et_password.setSelection(et_password.getText().length());
        }
        // Flipped last, so the branch above reads the state from before this tap.
        mIsShowPassword = !mIsShowPassword;
    }

    private void showWifiListDialog() {
        PickerDialogV2.show(getSupportFragmentManager(), getString(R.string.choose_wifi), wifiList.toArray(new String[0]), selectWifiPosition, new PickerDialogV2.OnSelectItemListener() {
            @Override
            public void onSelect(String value, int position) {
                // position indexes the array built from wifiList, so it matches the list order.
                selectWifiPosition = position;
                refreshSelectWifiNameText();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the parent back handling; onDestroy separately removes responseListener.
        LocalManager.destroy();
    }

    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String id, byte[] bytes) {
            // Only the WIFI_LIST id is handled; other replies on the shared client are ignored.
            if (id.equals(SET_UP_NET_SEND_IDS.WIFI_LIST)) {
                Mydialog.Dismiss();
                parseWifiList(Protocol0X19.getDecodeDataArea(bytes));
                // The picker opens only for a fetch the user started from the list field, and only
                // when the reply held at least one SSID.
                if (isClickSelectWifi) {
                    if (!wifiList.isEmpty()) {
                        showWifiListDialog();
                    }
                    isClickSelectWifi = false;
                }
            }
        }

        @Override
        public void onFail(ErrorCode errorCode, String id) {
            if (id.equals(SET_UP_NET_SEND_IDS.WIFI_LIST)) {
                Mydialog.Dismiss();
                // Cleared so a later successful fetch started from connect or start does not open
                // the picker unasked.
                isClickSelectWifi = false;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalManager.removeResponseListener(responseListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_wifi;
    }


    /**
     * Holds the id that tags the list request in fetchWifiList and is matched in responseListener.
     */
    private static final class SET_UP_NET_SEND_IDS {
        private static final String WIFI_LIST = "wifi_list";
    }
}
