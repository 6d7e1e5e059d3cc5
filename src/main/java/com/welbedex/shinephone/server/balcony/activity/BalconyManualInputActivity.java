/*
 * Lets the user type or correct a device serial number, prefilled from scanned text, and checks it
 * in two steps through BalconyScanViewModel. The Next button asks whether the number is an
 * Aura5000 device; that observer then asks whether it can be added, and that result either opens
 * the first Aura5000 connection step in LAN mode or shows a bound-elsewhere dialog. The loading
 * dialog is opened before each request and closed by the observer that receives it. The scan link
 * goes back to the scanner and closes this screen.
 */
package com.welbedex.shinephone.server.balcony.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.ConnectAura5000Step1Activity;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.viewmodel.BalconyScanViewModel;
import com.welbedex.shinephone.util.Mydialog;

public class BalconyManualInputActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_SCAN_DEVICE_SN = "key_scan_device_sn";

    private AppCompatTextView tvTitle;
    private Toolbar toolbar;
    private EditText etInputSn;
    private Button btnNext;
    private LinearLayout ll_scan;

    /**
     * The device type uses a literal key rather than a constant; initData reads it back with a
     * default of 0.
     */
    public static void start(Context context, String scanDeviceSn, int deviceType) {
        Intent intent = new Intent(context, BalconyManualInputActivity.class);
        intent.putExtra("key_support_scan_device_type", deviceType);
        intent.putExtra(KEY_SCAN_DEVICE_SN, scanDeviceSn);
        context.startActivity(intent);
    }

    private BalconyScanViewModel balconyScanViewModel;

    private int deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balcony_manual_input);
        initData();
        // initView must run before initToobar and the title call, because those use the toolbar
        // and title fields it assigns.
        initView();
        initToobar(toolbar);
        tvTitle.setText(R.string.m499手动输入);
    }

    private void initData() {
        deviceType = getIntent().getIntExtra("key_support_scan_device_type", 0);
        balconyScanViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory()).get(BalconyScanViewModel.class);
        // Second step of the check: second holds an error, and when it is non-null only the
        // loading dialog is closed.
        balconyScanViewModel.getCanAddLiveData().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> booleanStringPair) {
                //关闭loading 弹窗
                Mydialog.Dismiss();
                if (booleanStringPair.second == null) {
                    if (booleanStringPair.first) {
                        //跳转下一界面
                        if (deviceType == 1) {
                            // Only device type 1 opens the connection step; other types just close
                            // this screen.
                            ConnectAura5000Step1Activity.startForLan(BalconyManualInputActivity.this, getInputText());
                        }
                        // Closes this screen after an addable result, whether or not a next screen
                        // was opened.
                        finish();
                    } else {
                        // Not addable: the dialog explains the device is bound to another plant
                        // and the user stays here to edit the number.
                        IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.bind_fail), getString(R.string.this_device_bound_other_plant), "", getString(R.string.confirm));
                    }
                }
            }
        });
        // First step of the check: a true result starts the can-add request with the text
        // currently in the field.
        balconyScanViewModel.getIsAura5000LiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAura5000) {
                //关闭loading 弹窗
                Mydialog.Dismiss();
                if (isAura5000) {
                    //打开loading 弹窗
                    Mydialog.Show(BalconyManualInputActivity.this);
                    String inputText = getInputText();
                    balconyScanViewModel.fetchCanAdd(inputText);
                } else {
                    IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.hint), getString(R.string.current_device_not_support_hint), "", getString(R.string.confirm));
                }
            }
        });
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        etInputSn = findViewById(R.id.et_input_sn);
        btnNext = findViewById(R.id.btnNext);
        ll_scan = findViewById(R.id.ll_scan);

        etInputSn.setText(parseScanDeviceSn(getIntent().getStringExtra(KEY_SCAN_DEVICE_SN)));

        ll_scan.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ll_scan) {
            BalconyScanActivity.start(this, deviceType);
            finish();
            return;
        }
        if (v == btnNext) {
            checkSn();
            return;
        }
    }

    /**
     * Keeps only the last whitespace-separated token and strips an "S/N:" or "SN:" prefix. E.g.
     * "Model X\nS/N:AB12" becomes "Model X S/N:AB12", whose last token "S/N:AB12" yields "AB12".
     */
    private String parseScanDeviceSn(String dirtySn) {
        if (TextUtils.isEmpty(dirtySn)) {
            return "";
        }
        String cleanSn = dirtySn.trim().replace('\r', ' ').replace('\n', ' ');
        String[] blocks = cleanSn.split("\\s+");
        if (blocks.length == 0) {
            return cleanSn;
        }
        String lastBlock = blocks[blocks.length - 1].trim();
        if (lastBlock.startsWith("S/N:")) {
            return lastBlock.substring("S/N:".length()).trim();
        } else if (lastBlock.startsWith("SN:")) {
            return lastBlock.substring("SN:".length()).trim();
        }
        return lastBlock;
    }

    /**
     * 检查 SN 是否合法
     */
    private void checkSn() {
        // Empty input is ignored without any message.
        String inputText = getInputText();
        if (TextUtils.isEmpty(inputText)) {
            return;
        }
        //打开loading 弹窗
        Mydialog.Show(this);
        // Starts the chain; the Aura5000 observer closes this loading dialog.
        balconyScanViewModel.getIsAura5000Device(inputText);
    }

    /**
     * Trimmed, so leading or trailing spaces never reach the view model.
     */
    private String getInputText() {
        return etInputSn.getText().toString().trim();
    }
}
