/*
 * Shows a device's current firmware version and, when a newer one exists, lets the user start an
 * upgrade. initData reads the serial, attaches observers to two view model LiveData streams and
 * then asks for the version info. The version stream fills the screen through showUI, and the
 * upgrade stream reports the outcome of a request made after the user confirms a hint dialog. A
 * null error message moves on to the progress screen, and any other value opens the result screen
 * in its failure state; both paths close this screen.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.NoahUpgradeHintDialog;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000VersionInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Nexa2000VersionInfoActivity extends BaseBalconyActivity implements View.OnClickListener {
    /**
     * This key is shared by start and initData.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Nexa2000VersionInfoActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    private String deviceSn;
    private TextView tv_update_now;
    private TextView tv_current_version_title;
    private TextView tv_current_version;
    private TextView tv_new_version;
    private TextView tv_update_tip;
    private Nexa2000UpdateViewModel nexa2000UpdateViewModel;

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        nexa2000UpdateViewModel = new ViewModelProvider(this, factory).get(Nexa2000UpdateViewModel.class);
        nexa2000UpdateViewModel.getNexa2000VersionInfoLiveData().observe(this, new Observer<Pair<Nexa2000VersionInfo, String>>() {
            @Override
            public void onChanged(Pair<Nexa2000VersionInfo, String> result) {
                // In the pair, first holds the version info and second holds the error. With a
                // non-null error the views keep their layout defaults.
                if (result.second == null) {
                    showUI(result.first);
                }
            }
        });
        nexa2000UpdateViewModel.getNexa2000RequestUpgradeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    // The version info passed on is whatever the view model's getVersionInfo
                    // returns at this point.
                    Nexa2000UpgradeProgressActivity.start(Nexa2000VersionInfoActivity.this, deviceSn, nexa2000UpdateViewModel.getVersionInfo());
                    finish();
                }else{
                    // Passing false makes the result screen show its retry and cancel buttons.
                    Nexa2000UpgradeResultActivity.start(Nexa2000VersionInfoActivity.this,deviceSn,nexa2000UpdateViewModel.getVersionInfo(),false);
                    finish();
                }
            }
        });
        // The fetch is started only after both observers are attached.
        nexa2000UpdateViewModel.getNexa2000VersionInfo(deviceSn);
    }

    private void showUI(Nexa2000VersionInfo nexa2000VersionInfo) {
        // Each branch sets every property it touches, including colours and fake bold. This means
        // a repeated call from the LiveData fully replaces the previous state.
        if (nexa2000VersionInfo.hasNewVersion()) {
            tv_current_version_title.setText(getString(R.string.current_version));
            tv_current_version_title.setTextColor(getResources().getColor(R.color.text_99));
            tv_current_version.setText(nexa2000VersionInfo.getCurrVersion());
            tv_current_version.setTextColor(getResources().getColor(R.color.text_99));
            tv_current_version.getPaint().setFakeBoldText(true);
            tv_new_version.setText(String.format("%s\n%s", getString(R.string.have_the_latest_version), nexa2000VersionInfo.getNewVersion()));
            tv_new_version.setVisibility(View.VISIBLE);
            tv_update_now.setVisibility(View.VISIBLE);
            // An offline device still sees the new version, but the button is greyed and disabled
            // and the tip explains why.
            if (nexa2000VersionInfo.isOffline()) {
                tv_update_tip.setVisibility(View.VISIBLE);
                tv_update_now.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_0D000000), 12));
                tv_update_now.setTextColor(getResources().getColor(R.color.text_99));
                // A disabled view does not deliver clicks, so onClick cannot start an upgrade for
                // an offline device.
                tv_update_now.setEnabled(false);
            } else {
                tv_update_tip.setVisibility(View.INVISIBLE);
                tv_update_now.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
                tv_update_now.setTextColor(getResources().getColor(R.color.text_blue));
                tv_update_now.setEnabled(true);
            }
        } else {
            tv_current_version_title.setText(getString(R.string.the_latest_version_already));
            tv_current_version_title.setTextColor(getResources().getColor(R.color.color_99000000));
            tv_current_version.setText(nexa2000VersionInfo.getCurrVersion());
            tv_current_version.setTextColor(getResources().getColor(R.color.color_99000000));
            tv_current_version.getPaint().setFakeBoldText(false);
            // INVISIBLE rather than GONE keeps these views' space, so the layout does not shift
            // between states.
            tv_new_version.setVisibility(View.INVISIBLE);
            tv_update_tip.setVisibility(View.INVISIBLE);
            tv_update_now.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_current_version = findViewById(R.id.tv_current_version);
        tv_new_version = findViewById(R.id.tv_new_version);
        tv_update_tip = findViewById(R.id.tv_update_tip);
        tv_update_now = findViewById(R.id.tv_update_now);
        tv_current_version_title = findViewById(R.id.tv_current_version_title);
        setTitleText(getString(R.string.firmware_version));
        // The update button is the only view with a click listener.
        tv_update_now.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nexa_2000_version_info;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_update_now) {
            NoahUpgradeHintDialog.show(getSupportFragmentManager(), new NoahUpgradeHintDialog.OnCancelOrConfirmListener() {
                @Override
                public void onSelect(boolean pressConfirm) {
                    // Cancelling the hint dialog does nothing, and only confirming sends the
                    // request.
                    if (pressConfirm) {
                        requestUpgrade();
                    }
                }
            });
        }
    }

    private void requestUpgrade() {
        // The loading dialog is dismissed in the upgrade observer, whichever way the request turns
        // out.
        Mydialog.Show(this);
        nexa2000UpdateViewModel.requestUpgrade(deviceSn);
    }
}
