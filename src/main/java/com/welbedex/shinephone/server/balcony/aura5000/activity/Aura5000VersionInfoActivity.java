/*
 * Fetches and shows an Aura5000 device's firmware version and lets the user start an upgrade.
 * initData registers two observers on one view model, one for the version query and one for the
 * upgrade request, and only then fires the version query for the serial from the Intent. A version
 * result without an error goes to showUI, which switches between an up-to-date layout and an
 * update-available layout, and the latter disables the update button when the device is offline.
 * Confirming the hint dialog requests the upgrade. Success opens the progress screen and failure
 * opens the result screen in its failure state, and in both cases this screen finishes.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000VersionInfo;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000UpdateViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.NoahUpgradeHintDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Aura5000VersionInfoActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * This is the only extra the screen reads, so start and initData must use the same key.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";

    private String deviceSn;

    private TextView tv_current_version;
    private TextView tv_new_version;
    private TextView tv_update_tip;
    private TextView tv_update_now;
    private TextView tv_current_version_title;
    private View ll_aura5000_firmware_upgrade_notice;

    private Aura5000UpdateViewModel aura5000UpdateViewModel;

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Aura5000VersionInfoActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura_5000_version_info;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        aura5000UpdateViewModel = viewModelProvider.get(Aura5000UpdateViewModel.class);
        LiveData<Pair<Aura5000VersionInfo, String>> aura5000VersionInfoLiveData = aura5000UpdateViewModel.getAura5000VersionInfoLiveData();
        // A pair whose second element, the error, is non-null is dropped, so a failed query leaves
        // the layout as it was inflated.
        aura5000VersionInfoLiveData.observe(this, new Observer<Pair<Aura5000VersionInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000VersionInfo, String> result) {
                if (result.second == null) {
                    Aura5000VersionInfo versionInfo = result.first;
                    showUI(versionInfo);
                }
            }
        });

        LiveData<String> aura5000RequestUpgradeLiveData = aura5000UpdateViewModel.getAura5000RequestUpgradeLiveData();
        // Unlike on the result screen, a non-null error is acted on here: it opens the result
        // screen with upgradeSuccess false, passing whatever getVersionInfo returns so that screen
        // can show the current version.
        aura5000RequestUpgradeLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) {
                    Aura5000UpgradeProgressActivity.start(Aura5000VersionInfoActivity.this, deviceSn, aura5000UpdateViewModel.getVersionInfo());
                    finish();
                } else {
                    Aura5000UpgradeResultActivity.start(Aura5000VersionInfoActivity.this, deviceSn, aura5000UpdateViewModel.getVersionInfo(), false);
                    finish();
                }
            }
        });
        // The version query starts only after both observers are attached.
        aura5000UpdateViewModel.getAura5000VersionInfo(deviceSn);
    }

    /**
     * hasNewVersion picks the layout. In the up-to-date case, the new-version text, tip and button
     * become INVISIBLE rather than GONE, so they keep their space in the layout.
     */
    private void showUI(Aura5000VersionInfo versionInfo) {
        if (versionInfo.hasNewVersion()) {
            tv_current_version_title.setText(getString(R.string.current_version));
            tv_current_version_title.setTextColor(getResources().getColor(R.color.text_99));
            tv_current_version.setText(versionInfo.getCurrVersion());
            tv_current_version.setTextColor(getResources().getColor(R.color.text_99));
            tv_current_version.getPaint().setFakeBoldText(true);
            tv_new_version.setText(String.format("%s\n%s", getString(R.string.have_the_latest_version), versionInfo.getNewVersion()));
            tv_new_version.setVisibility(View.VISIBLE);
            tv_update_now.setVisibility(View.VISIBLE);
            // Offline devices get the tip and a greyed, disabled button, so no click reaches
            // onClick, while online devices get the upgrade notice and an enabled white button
            // with blue text.
            if (versionInfo.isOffline()) {
                tv_update_tip.setVisibility(View.VISIBLE);
                ll_aura5000_firmware_upgrade_notice.setVisibility(View.GONE);
                tv_update_now.setBackground(ViewUtils.createShape(Aura5000VersionInfoActivity.this, getResources().getColor(R.color.color_0D000000), 12));
                tv_update_now.setTextColor(getResources().getColor(R.color.text_99));
                tv_update_now.setEnabled(false);
            } else {
                tv_update_tip.setVisibility(View.GONE);
                ll_aura5000_firmware_upgrade_notice.setVisibility(View.VISIBLE);
                tv_update_now.setBackground(ViewUtils.createShape(Aura5000VersionInfoActivity.this, getResources().getColor(android.R.color.white), 12));
                tv_update_now.setTextColor(getResources().getColor(R.color.text_blue));
                tv_update_now.setEnabled(true);
            }
        } else {
            tv_current_version_title.setText(getString(R.string.the_latest_version_already));
            tv_current_version_title.setTextColor(getResources().getColor(R.color.color_99000000));
            tv_current_version.setText(versionInfo.getCurrVersion());
            tv_current_version.setTextColor(getResources().getColor(R.color.color_99000000));
            // Every style is set in both branches, including bold, because showUI may run more
            // than once and must undo whatever the other branch applied.
            tv_current_version.getPaint().setFakeBoldText(false);
            tv_new_version.setVisibility(View.INVISIBLE);
            tv_update_tip.setVisibility(View.INVISIBLE);
            tv_update_now.setVisibility(View.INVISIBLE);
            ll_aura5000_firmware_upgrade_notice.setVisibility(View.GONE);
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
        ll_aura5000_firmware_upgrade_notice = findViewById(R.id.ll_aura5000_firmware_upgrade_notice);
        setTitleText(getString(R.string.firmware_version));
        tv_update_now.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The upgrade starts only once the hint dialog is confirmed, and declining it leaves the
        // screen unchanged.
        if (v == tv_update_now) {
            NoahUpgradeHintDialog.show(getSupportFragmentManager(), new NoahUpgradeHintDialog.OnCancelOrConfirmListener() {
                @Override
                public void onSelect(boolean confirm) {
                    if (confirm) {
                        requestUpgrade();
                    }
                }
            });
        }
    }

    /**
     * This follows the same order as the result screen, loading dialog first, and the upgrade
     * observer in initData dismisses the dialog before navigating away.
     */
    private void requestUpgrade() {
        Mydialog.Show(this);
        aura5000UpdateViewModel.requestUpgrade(deviceSn);
    }
}
