/*
 * Shows the device's current firmware version, checks whether a newer one exists, and starts the
 * upgrade. initData registers two observers and then asks the view model for version info by
 * device SN. A successful reply goes to showUI, which enables, disables or hides the "update now"
 * button. Pressing the button opens a hint dialog; confirming it sends the upgrade request. The
 * request's result sends the user to GroplugUpgradeProgressActivity on success or to the failure
 * result page on error, closing this screen in both cases.
 */
package com.welbedex.shinephone.server.balcony.plug.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.plug.bean.GroplugVersionInfo;
import com.welbedex.shinephone.server.balcony.plug.dialog.GroplugUpgradeHintDialog;
import com.welbedex.shinephone.server.balcony.plug.viewmodel.GroplugUpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 版本更新页面
 */
public class GroplugVersionInfoActivity extends BaseBalconyActivity implements View.OnClickListener {

    private static final String KEY_DEVICE_SN = "key_device_sn";

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, GroplugVersionInfoActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    private TextView tv_current_version;
    private TextView tv_new_version;
    private TextView tv_update_tip;
    private TextView tv_update_now;

    private GroplugUpdateViewModel groplugUpdateViewModel;

    private String deviceSn;

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        groplugUpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GroplugUpdateViewModel.class);
        // Only a reply with a null second value is drawn. An error reply leaves the views as the
        // layout defines them.
        groplugUpdateViewModel.getGroplugVersionInfoLiveData().observe(this, result -> {
            if (result.second == null) {
                GroplugVersionInfo groplugVersionInfo = result.first;
                showUI(groplugVersionInfo);
            }
        });

        // Unlike the result screen, an error here is not ignored. Both outcomes leave this screen,
        // and both pass the version info held by the view model rather than a local copy.
        groplugUpdateViewModel.getGroplugRequestUpgradeLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            if (result == null) {
                //接口请求成功
                GroplugUpgradeProgressActivity.start(this, deviceSn, groplugUpdateViewModel.getVersionInfo());
                finish();
            } else {
                //接口请求出错
                GroplugUpgradeResultActivity.start(this, deviceSn, groplugUpdateViewModel.getVersionInfo(), false);
                finish();
            }
        });

        // This fetch must come after both observe calls so that its reply has a registered
        // observer.
        groplugUpdateViewModel.getGroplugVersionInfo(deviceSn);
    }

    private void showUI(GroplugVersionInfo groplugVersionInfo) {
        // When an update exists, the current version is greyed and the new version and button are
        // shown. Whether the button works then depends on isOffline.
        if (groplugVersionInfo.hasNewVersion()) {
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.current_version), groplugVersionInfo.getCurrVersion()));
            tv_current_version.setTextColor(getResources().getColor(R.color.text_99));

            tv_new_version.setText(String.format("%s\n%s", getString(R.string.have_the_latest_version), groplugVersionInfo.getNewVersion()));
            tv_new_version.setVisibility(View.VISIBLE);
            tv_update_now.setVisibility(View.VISIBLE);

            // For an offline device the button stays visible but is greyed and disabled, and the
            // tip explains why. The online branch must undo all three changes, because the same
            // views are reused.
            if (groplugVersionInfo.isOffline()) {
                tv_update_tip.setVisibility(View.VISIBLE);
                tv_update_now.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_0D000000), 12));
                tv_update_now.setTextColor(getResources().getColor(R.color.text_99));
                tv_update_now.setEnabled(false);
            } else {
                tv_update_tip.setVisibility(View.INVISIBLE);
                tv_update_now.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
                tv_update_now.setTextColor(getResources().getColor(R.color.text_blue));
                tv_update_now.setEnabled(true);
            }
        } else {
            // With no update, the current version uses the "already latest" label in darker text.
            // The other views are set to INVISIBLE rather than GONE, so they keep their space in
            // the layout.
            tv_current_version.setText(String.format("%s\n%s", getString(R.string.the_latest_version_already), groplugVersionInfo.getCurrVersion()));
            tv_current_version.setTextColor(getResources().getColor(R.color.text_33));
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
        setTitleText(getString(R.string.firmware_version));

        tv_update_now.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_update_now) {
            // The upgrade starts only after the hint dialog is confirmed; cancelling it does
            // nothing.
            GroplugUpgradeHintDialog.show(getSupportFragmentManager(), new GroplugUpgradeHintDialog.OnCancelOrConfirmListener() {
                @Override
                public void onSelect(boolean isConfirm) {
                    if (isConfirm) {
                        requestUpgrade();
                    }
                }
            });
        }
    }

    /**
     * The loading dialog shown here is dismissed by the request observer in initData, whichever
     * result arrives.
     */
    private void requestUpgrade() {
        Mydialog.Show(this);
        groplugUpdateViewModel.requestUpgrade(deviceSn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groplug_version_info;
    }
}
