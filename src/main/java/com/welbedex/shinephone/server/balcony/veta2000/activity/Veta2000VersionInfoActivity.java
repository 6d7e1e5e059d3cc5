/*
 * Shows a Veta2000 device's current and available firmware and starts an upgrade on request.
 * initData reads the serial and subscribes to two view-model LiveData streams, then asks for
 * version info. A reply with no error is drawn by showUI. Tapping update-now opens a confirmation
 * dialog, and confirming shows a loading dialog and calls requestUpgrade. On a null outcome the
 * user goes to Veta2000UpgradeProgressActivity, on any other outcome to
 * Veta2000UpgradeResultActivity with a false result, and this activity finishes in both cases.
 */
package com.welbedex.shinephone.server.balcony.veta2000.activity;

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
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000VersionInfo;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Veta2000VersionInfoActivity extends BaseBalconyActivity implements View.OnClickListener {

    private TextView tv_update_tip;
    private TextView tv_update_now;
    private TextView tv_new_version;
    private TextView tv_current_version;
    private TextView tv_current_version_title;
    private String deviceSn;
    private Veta2000UpdateViewModel veta2000UpdateViewModel;



    /**
     * The string matches the result activity's key but is a separate constant. Only start and
     * initData here depend on it.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Veta2000VersionInfoActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);

        veta2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Veta2000UpdateViewModel.class);

        veta2000UpdateViewModel.getVeta2000VersionInfoLiveData().observe(this, new Observer<Pair<Veta2000VersionInfo, String>>() {
            @Override
            public void onChanged(Pair<Veta2000VersionInfo, String> result) {
                // Pair.first holds the info and Pair.second an error message. On an error nothing
                // is updated, so the views keep their layout defaults.
                if (result.second == null) {
                    Veta2000VersionInfo info = result.first;
                    showUI(info);
                }
            }
        });

        veta2000UpdateViewModel.getVeta2000RequestUpgradeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Mydialog.Dismiss();
                if (s == null) {
                    //success
                    Veta2000UpgradeProgressActivity.start(Veta2000VersionInfoActivity.this, deviceSn, veta2000UpdateViewModel.getVersionInfo());
                    finish();
                } else {
                    //fail
                    Veta2000UpgradeResultActivity.start(Veta2000VersionInfoActivity.this, deviceSn, veta2000UpdateViewModel.getVersionInfo(), false);
                    finish();
                }
            }
        });

        // The reply arrives through the version-info observer registered above, which calls showUI
        // only on success.
        veta2000UpdateViewModel.getVeta2000VersionInfo(deviceSn);

    }

    private void showUI(Veta2000VersionInfo versionInfo) {
        // There are two states, an update available or already on the latest version. Each branch
        // sets the visibility of the new-version text, the tip and the update button.
        if (versionInfo.hasNewVersion()) {
            tv_current_version_title.setText(getString(R.string.current_version));
            tv_current_version_title.setTextColor(getResources().getColor(R.color.text_99));
            tv_current_version.setText(versionInfo.getCurrVersion());
            tv_current_version.setTextColor(getResources().getColor(R.color.text_99));
            // Fake bold is set on the Paint only in this branch and cleared in the other, because
            // the Paint keeps its state between calls.
            tv_current_version.getPaint().setFakeBoldText(true);
            tv_new_version.setText(String.format("%s\n%s", getString(R.string.have_the_latest_version), versionInfo.getNewVersion()));
            tv_new_version.setVisibility(View.VISIBLE);
            tv_update_now.setVisibility(View.VISIBLE);
            // For an offline device the tip is shown and the button is greyed and disabled, so
            // onClick never receives it.
            if (versionInfo.isOffline()) {
                tv_update_tip.setVisibility(View.VISIBLE);
                tv_update_now.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_0D000000), 12));
                tv_update_now.setTextColor(getResources().getColor(R.color.text_99));
                tv_update_now.setEnabled(false);
            } else {
                // INVISIBLE rather than GONE keeps the tip's space reserved, so the button does
                // not shift between the two cases.
                tv_update_tip.setVisibility(View.INVISIBLE);
                tv_update_now.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
                tv_update_now.setTextColor(getResources().getColor(R.color.text_blue));
                tv_update_now.setEnabled(true);
            }
        } else {
            tv_current_version_title.setText(getString(R.string.the_latest_version_already));
            tv_current_version_title.setTextColor(getResources().getColor(R.color.color_99000000));
            tv_current_version.setText(versionInfo.getCurrVersion());
            tv_current_version.setTextColor(getResources().getColor(R.color.color_99000000));
            tv_current_version.getPaint().setFakeBoldText(false);
            // All upgrade controls are hidden here, so no upgrade can be started from this state.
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
        tv_update_now.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tv_update_now is the only view registered with this listener.
        if (v == tv_update_now) {
            NoahUpgradeHintDialog.show(getSupportFragmentManager(), new NoahUpgradeHintDialog.OnCancelOrConfirmListener() {
                @Override
                public void onSelect(boolean isConfirm) {
                    // Cancelling only closes the dialog and sends no request.
                    if (isConfirm) {
                        requestUpgrade();
                    }
                }
            });
        }
    }

    private void requestUpgrade() {
        // The loading dialog is dismissed by the upgrade-request observer, which also navigates
        // away on either outcome.
        Mydialog.Show(this);
        veta2000UpdateViewModel.requestUpgrade(deviceSn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veta_2000_version_info;
    }
}
