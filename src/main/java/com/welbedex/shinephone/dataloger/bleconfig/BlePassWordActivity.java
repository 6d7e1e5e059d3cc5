/*
 * Screen of the Bluetooth Wi-Fi step, driven by BlePassWordPresenter through the BlePassWordView
 * callbacks. If the link is already up, initData reads the Wi-Fi at once. Otherwise it connects:
 * bleConnectStart shows the progress dialog, bleConnectSuccess sends the connect command, and
 * reconnetSuccess closes the dialog and reads the Wi-Fi. showSSID and showPassword then fill the
 * two fields. Next passes the SSID, password and bleType on to BleConfigActivity.
 */
package com.welbedex.shinephone.dataloger.bleconfig;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.dataloger.bleconfig.presenter.BlePassWordPresenter;
import com.welbedex.shinephone.dataloger.bleconfig.view.BlePassWordView;
import com.welbedex.shinephone.util.Mydialog;

/**
 * Bluetooth configuration, Wi-Fi step: over the Bluetooth link (opened and unlocked with the
 * datalogger's key if needed) it shows the Wi-Fi name and password the datalogger holds; the user
 * types the router's and goes on to BleConfigActivity.
 */
public class BlePassWordActivity extends NewBaseActivity<BlePassWordPresenter> implements BlePassWordView {
    private EditText etSsid;
    private EditText etPassword;
    /**
     * Whether the password is shown in clear text. It starts hidden and is flipped by the eye
     * button.
     */
    private boolean passwordOn = false;

    /**
     * bleType travels as the "bleType" extra and is copied onto the presenter in initViews.
     */
    public static void start(Context context, String bleType) {
        Intent starter = new Intent(context, BlePassWordActivity.class);
        starter.putExtra("bleType", bleType);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datalog_wifi;
    }

    @Override
    protected BlePassWordPresenter createPresenter() {
        return new BlePassWordPresenter(this, this);
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.config_datalog);
        ((TextView) findViewById(R.id.tv_step_title3)).setText(R.string.config_network);
        etSsid = findViewById(R.id.et_ssid);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.iv_switch_password).setOnClickListener(v -> {
            passwordOn = !passwordOn;
            // A variation alone carries no input class, so TYPE_CLASS_TEXT is OR-ed in for either
            // state.
            etPassword.setInputType((passwordOn ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD) | InputType.TYPE_CLASS_TEXT);
            // Puts the cursor back at the end of the text after the input type changes.
            etPassword.setSelection(etPassword.getText().length());
        });
        Button next = findViewById(R.id.btn_next);
        next.setOnClickListener(v -> next());
        findViewById(R.id.btn_add).setOnClickListener(v -> presenter.advanceSetting());
        // The presenter reads bleType from its public field when it connects and sends commands.
        presenter.bleType = getIntent().getStringExtra("bleType");
    }

    @Override
    protected void initData() {
        // With the link up, the Wi-Fi is read straight away. Otherwise it is read later, in
        // reconnetSuccess.
        if (presenter.isConneted()) {
            presenter.getWifi();
        } else {
            presenter.connetBle();
        }
    }

    private void next() {
        String ssid = etSsid.getText().toString().trim();
        // Only the SSID is required, and only it is trimmed. An empty or space-padded password is
        // passed on as typed.
        if (TextUtils.isEmpty(ssid)) {
            toast(R.string.ahtool_wifi_blank);
            return;
        }
        BleConfigActivity.start(this, ssid, etPassword.getText().toString(), presenter.bleType);
    }

    @Override
    public void bleConnectStart() {
        Mydialog.Show(this);
    }

    @Override
    public void bleConnectSuccess() {
        // The progress dialog stays open until reconnetSuccess or reconnetFail. An exception while
        // sending the command is handled as reconnetFail, so the dialog still closes.
        try {
            presenter.sendCmdConnect();
        } catch (Exception e) {
            e.printStackTrace();
            reconnetFail();
        }
    }

    @Override
    public void bleConnectFail() {
        // Closes the dialog opened in bleConnectStart and reports the lost link.
        Mydialog.Dismiss();
        toast(R.string.ble_disconnected);
    }

    @Override
    public void reconnetSuccess() {
        Mydialog.Dismiss();
        presenter.getWifi();
    }

    @Override
    public void reconnetFail() {
        Mydialog.Dismiss();
        toast(R.string.all_failed);
    }

    @Override
    public void showSSID(String ssid) {
        etSsid.setText(ssid);
    }

    @Override
    public void showPassword(String password) {
        etPassword.setText(password);
    }

    @Override
    public void showError(String error) {
        toast(error);
    }
}
