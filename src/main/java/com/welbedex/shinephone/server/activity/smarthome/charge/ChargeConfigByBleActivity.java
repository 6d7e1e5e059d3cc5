/*
 * Collects Wi-Fi credentials for a charger connected over Bluetooth and passes them to the network
 * setup progress screen. The Wi-Fi list button sends a scan command through LocalManager's client.
 * A shared response listener, matched by send ID, decodes the reply into a de-duplicated SSID list
 * and shows it in a drop-down under the SSID field. A disconnect watcher shows a dialog leading
 * back to the charge network screen when the activity is resumed, and finishes it otherwise. The
 * listener is added in initData and removed in onDestroy.
 */
package com.welbedex.shinephone.server.activity.smarthome.charge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.local.ErrorCode;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.ble.BleDisconnectMonitor;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ActivityChargeConfigByBleBinding;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.ChargeConfigBaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ComenStringAdapter;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.util.Mydialog;
import com.galrenex.app.blesdk.fishleap.QuecCommandManager;
import com.galrenex.app.blesdk.fishleap.QuecDecoderManager;
import com.galrenex.app.blesdk.fishleap.ScanResultData;

import java.util.ArrayList;
import java.util.List;

public class ChargeConfigByBleActivity extends ChargeConfigBaseActivity implements View.OnClickListener {


    private ActivityChargeConfigByBleBinding binding;
    //是否显示密码
    private boolean mIsShowPassword = false;
    private PopupWindow popupWindow;
    private String chargeId;
    private String macAddress;
    /**
     * One listener serves every command, and replies are told apart by the send ID given to
     * sendBytesMsg.
     */
    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String sendCodeId, byte[] responseData) {
            // A CONFIG_WIFI reply only closes the loading dialog and carries no further handling
            // here.
            if (sendCodeId.equals(SET_UP_NET_SEND_IDS.CONFIG_WIFI)) {
                Mydialog.Dismiss();
                return;
            }
            if (sendCodeId.equals(SET_UP_NET_SEND_IDS.SCAN_WIFI)) {
                // The decoder calls back with a map, and the scan results are read from key 0.
                // When that key is absent, nothing in this callback closes the loading dialog.
                QuecDecoderManager.getInstance().packetSlice(responseData, map -> {
                    Integer integer = 0;
                    if (map.containsKey(integer)) {
                        List<ScanResultData> resultData = (ArrayList<ScanResultData>) map.get(integer);
                        List<String> ssidList = new ArrayList<>();
                        if (resultData != null) {
                            for (int i = 0; i < resultData.size(); i++) {
                                String ssid = resultData.get(i).getSsid();
                                // Empty names are dropped and repeated names are kept once, in
                                // first-seen order; for example [Home, "", Home, Office] becomes
                                // [Home, Office].
                                if (!TextUtils.isEmpty(ssid) && !ssidList.contains(ssid)) {
                                    ssidList.add(ssid);
                                }
                            }
                        }
                        Mydialog.Dismiss();
                        // The drop-down is still shown when the list is empty, in which case it
                        // appears as an empty popup under the SSID field.
                        setCold(binding.edtSsid, ssidList);
                    }
                });
            }
        }

        @Override
        public void onFail(ErrorCode errorCode, String sendCodeId) {
            // A failure for either known ID only closes the loading dialog, and no message is
            // shown to the user.
            if (sendCodeId.equals(SET_UP_NET_SEND_IDS.CONFIG_WIFI)) {
                Mydialog.Dismiss();
                return;
            }
            if (sendCodeId.equals(SET_UP_NET_SEND_IDS.SCAN_WIFI)) {
                Mydialog.Dismiss();
            }
        }
    };


    /**
     * The MAC address and charger ID passed in here are carried unchanged to the setup progress
     * screen by toSetUp.
     */
    public static void start(Context context, String macAddress, String chargeId) {
        Intent intent = new Intent(context, ChargeConfigByBleActivity.class);
        intent.putExtra("chargeId", chargeId);
        intent.putExtra("macAddress", macAddress);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChargeConfigByBleBinding.inflate(getLayoutInflater());
        chargeId = getIntent().getStringExtra("chargeId");
        macAddress = getIntent().getStringExtra("macAddress");
        setContentView(binding.getRoot());
        binding.title.tvTitle.setText("");
        binding.tvWifiList.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
        binding.ivSwitchPassword.setOnClickListener(this);
        binding.title.ivBack.setOnClickListener(v -> onBackPressed());
        initFocus();
        initData();
    }

    private void initFocus() {
        // Focusing the password field shows the tip and enables Next; leaving it keeps Next
        // enabled only if some text was typed. Next's handler still checks both fields again.
        binding.etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (binding.tvPswTips.getVisibility() == View.GONE) {
                    binding.tvPswTips.setVisibility(View.VISIBLE);
                }
                binding.tvNext.setEnabled(true);
            } else {
                binding.tvNext.setEnabled(binding.etPassword.getText().length() != 0);
            }
        });
    }


    public void initData() {
        initMonitor();
        LocalManager.getClient().addResponseListener(responseListener);
    }

    private void initMonitor() {
        // A disconnect while the screen is resumed shows a dialog; in any other lifecycle state
        // the screen finishes without a prompt.
        BleDisconnectMonitor.watch(getLifecycle(), () -> {
            if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                showBleDisconnectDialog();
            } else {
                finish();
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
                        Intent intent = new Intent(ChargeConfigByBleActivity.this, ChargeNetWorkActivity.class);
                        // CLEAR_TOP returns to an existing ChargeNetWorkActivity in the back stack
                        // and closes the activities above it; finish still closes this screen when
                        // no such instance exists.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvWifiList) {
            // The loading dialog is closed by the response listener, on either a success or a
            // failure reply for SCAN_WIFI.
            Mydialog.Show(this);
            //扫描Wi-Fi
            scanWifi();

        } else if (v == binding.ivSwitchPassword) {
            handlePwdStatus();
        } else if (v == binding.tvNext) {
            // Next does nothing while either field is empty. The 8-character check counts the
            // password exactly as toSetUp sends it.
            if (!TextUtils.isEmpty(binding.edtSsid.getText()) && !TextUtils.isEmpty(binding.etPassword.getText())) {
                // For example "abcdefg" (7 characters) only shows a toast, while "abcdefgh"
                // proceeds to toSetUp.
                if (binding.etPassword.getText().toString().length() < 8) {
                    AppToastUtils.toast(getString(R.string.password_is_less_than_8));
                } else {
                    toSetUp();
                }
            }
        }
    }

    private void toSetUp() {
        // The SSID is trimmed but the password is not, so spaces in the password are sent as
        // typed.
        String ssid = binding.edtSsid.getText().toString().trim();
        String password = binding.etPassword.getText().toString();
        ChargeSetUpNetProgressActivity.start(this, macAddress, chargeId, ssid, password);
    }

    /**
     * 处理密码框显示隐藏按钮
     */
    public void handlePwdStatus() {
        if (!mIsShowPassword) {
            binding.ivSwitchPassword.setImageResource(R.drawable.ic_power_psw_visible);
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.ivSwitchPassword.setImageResource(R.drawable.ic_power_psw_invisible);
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (binding.etPassword.getText().length() > 0) {
            // This keeps the cursor at the end of the text after the transformation method
            // changes.
            binding.etPassword.setSelection(binding.etPassword.getText().length());
        }
        // The flag flips only after the branch, so the branch above acts on the previous state.
        mIsShowPassword = !mIsShowPassword;
    }

    private void setCold(View view, List<String> list) {
        View popuwindow_comment_view = LayoutInflater.from(this).inflate(R.layout.popuwindow_comment_list_layout, null, false);
        RecyclerView recyclerview = popuwindow_comment_view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ComenStringAdapter commentListAdapter = new ComenStringAdapter(R.layout.item_text, list);
        // The popup is as wide as the SSID field and is focusable, so it takes key input such as
        // back while it is shown.
        popupWindow = new PopupWindow(popuwindow_comment_view, binding.edtSsid.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        commentListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            String listItem = commentListAdapter.getItem(position);
            binding.edtSsid.setText(listItem);
            popupWindow.dismiss();
        });

        recyclerview.setAdapter(commentListAdapter);
        final int[] xy = new int[2];
        view.getLocationOnScreen(xy);

        popupWindow.showAsDropDown(view, 0, 5);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling, including item
        // clicks.
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.Popup_Anim);
    }

    /**
     * 扫描Wi-Fi
     */
    private void scanWifi() {
        // Clearing the decoder buffer keeps bytes left over from earlier replies from mixing into
        // this scan's reply.
        QuecDecoderManager.getInstance().clearBuffer();
        byte[] scanWifiCommand = QuecCommandManager.getInstance().getScanWifiCommand();
        // Sending under SCAN_WIFI makes the shared listener route the reply to the SSID drop-down.
        LocalManager.getClient().sendBytesMsg(SET_UP_NET_SEND_IDS.SCAN_WIFI, scanWifiCommand, 60_000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both the system back key and the title's back icon tear down LocalManager.
        LocalManager.destroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops later replies from reaching an activity that has been
        // destroyed.
        LocalManager.removeResponseListener(responseListener);
    }

    /**
     * These IDs tag this screen's commands so the shared listener can tell which command a reply
     * or failure belongs to.
     */
    private static final class SET_UP_NET_SEND_IDS {
        private static final String SCAN_WIFI = "scan_wifi";
        private static final String CONFIG_WIFI = "config_wifi";
    }


}
