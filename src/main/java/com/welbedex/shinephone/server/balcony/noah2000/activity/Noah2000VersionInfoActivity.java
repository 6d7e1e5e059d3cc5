/*
 * Shows a device's firmware version and lets the user start an upgrade when a newer version exists
 * and the device is online. initData registers two observers on the update view model and then
 * requests the version info, which showUI renders into one of two layouts. Tapping "update now"
 * opens a hint dialog; confirming sends the upgrade request. The request observer then opens
 * either the progress screen or the failure result screen, passing the version info held by the
 * view model rather than by this activity.
 */
package com.welbedex.shinephone.server.balcony.noah2000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.Noah2000VersionInfo;
import com.welbedex.shinephone.server.balcony.dialog.NoahUpgradeHintDialog;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000UpdateViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 固件版本
 */
public class Noah2000VersionInfoActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Extra key shared by start() and initIntentData().
     */
    private final static String KEY_DEVICE_SN = "key_device_sn";

    private TextView tv_current_version, tv_new_version, tv_update_tip, tv_update_now, tv_current_version_title;

    private String deviceSn;
    private Noah2000UpdateViewModel noah2000UpdateViewModel;

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context,Noah2000VersionInfoActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        initIntentData();

        // Activity-scoped view model built with its no-argument constructor. It both fetches the
        // version info and keeps it for later handoff through getVersionInfo().
        noah2000UpdateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000UpdateViewModel.class);

        noah2000UpdateViewModel.getNoah2000VersionInfoLiveData().observe(this, new Observer<Pair<Noah2000VersionInfo, String>>() {
            @Override
            public void onChanged(Pair<Noah2000VersionInfo, String> result) {
                // Only successful fetches are rendered. On error nothing changes, so the views
                // keep their initial layout state.
                if (result.second == null) {
                    Noah2000VersionInfo noah2000VersionInfo = result.first;
                    showUI(noah2000VersionInfo);
                }
            }
        });

        noah2000UpdateViewModel.getNoah2000RequestUpgradeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // Clears the loading dialog shown by requestUpgrade, whatever the outcome.
                Mydialog.Dismiss();
                if (result == null) {
                    // 发送成功，跳到升级中界面
                    Noah2000UpgradeProgressActivity.start(Noah2000VersionInfoActivity.this, deviceSn, noah2000UpdateViewModel.getVersionInfo());
                    finish();
                } else {
                    // 发送失败
                    Noah2000UpgradeResultActivity.start(Noah2000VersionInfoActivity.this, deviceSn,  noah2000UpdateViewModel.getVersionInfo(), false);
                    finish();
                }
            }
        });

        // Issued after both observers are registered. Its result feeds showUI through the first
        // observer.
        noah2000UpdateViewModel.getNoahVersionInfo(deviceSn);
    }

    private void initIntentData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_current_version = (TextView) findViewById(R.id.tv_current_version);
        tv_new_version = (TextView) findViewById(R.id.tv_new_version);
        tv_update_tip = (TextView) findViewById(R.id.tv_update_tip);
        tv_update_now = (TextView) findViewById(R.id.tv_update_now);
        tv_current_version_title  = (TextView) findViewById(R.id.tv_current_version_title);

        setTitleText(getString(R.string.firmware_version));

        // The click listener is set even while the button is hidden. showUI decides visibility and
        // enabled state once data arrives.
        tv_update_now.setOnClickListener(this);
    }

    private void showUI(Noah2000VersionInfo noah2000VersionInfo) {
        // Two layouts: a new version offers an upgrade, and no new version just shows the current
        // version as the latest.
        if (noah2000VersionInfo.hasNewVersion()) {

            // 显示当前固件版本
            tv_current_version_title.setText(getString(R.string.current_version));
            tv_current_version_title.setTextColor(getResources().getColor(R.color.text_99));

            tv_current_version.setText(noah2000VersionInfo.getCurrVersion());
            tv_current_version.setTextColor(getResources().getColor(R.color.text_99));
            tv_current_version.getPaint().setFakeBoldText(true);



            tv_new_version.setText(String.format("%s\n%s", getString(R.string.have_the_latest_version), noah2000VersionInfo.getNewVersion()));
            tv_new_version.setVisibility(View.VISIBLE);

            tv_update_now.setVisibility(View.VISIBLE);

            // Offline: the tip is shown and the button is greyed and disabled, so a disabled view
            // does not deliver clicks to onClick.
            if (noah2000VersionInfo.isOffline()) {
                // 离线
                tv_update_tip.setVisibility(View.VISIBLE);
                tv_update_now.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_0D000000), 12));
                tv_update_now.setTextColor(getResources().getColor(R.color.text_99));
                tv_update_now.setEnabled(false);
            } else {
                // 在线
                tv_update_tip.setVisibility(View.INVISIBLE);
                // Online: the tip becomes INVISIBLE rather than GONE, keeping its space so the
                // layout does not shift between states.
                tv_update_now.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
                tv_update_now.setTextColor(getResources().getColor(R.color.text_blue));
                tv_update_now.setEnabled(true);
            }

        } else {
            // 显示当前固件版本
            tv_current_version_title.setText(getString(R.string.the_latest_version_already));
            tv_current_version_title.setTextColor(getResources().getColor(R.color.color_99000000));

            tv_current_version.setText(noah2000VersionInfo.getCurrVersion());
            tv_current_version.setTextColor(getResources().getColor(R.color.color_99000000));
            tv_current_version.getPaint().setFakeBoldText(false);

            // 隐藏最新固件版本
            tv_new_version.setVisibility(View.INVISIBLE);
            // 设备离线提示
            tv_update_tip.setVisibility(View.INVISIBLE);
            // 马上升级隐藏
            tv_update_now.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == tv_update_now) {
            // The upgrade starts only after confirming the hint dialog. Cancelling just closes it.
            NoahUpgradeHintDialog.show(getSupportFragmentManager(), new NoahUpgradeHintDialog.OnCancelOrConfirmListener() {
                @Override
                public void onSelect(boolean isConfirm) {
                    if (isConfirm) {
                        // 开始升级
                        requestUpgrade();
                    }

                }
            });
        }
    }

    private void requestUpgrade() {
        // The loading dialog stays up until the request-upgrade observer dismisses it.
        Mydialog.Show(this);
        noah2000UpdateViewModel.requestUpgrade(deviceSn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noah_2000_version_info;
    }
}
