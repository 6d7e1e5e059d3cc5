/*
 * Last screen of the distribution-net path: it closes the shared BLE client connection as soon as
 * its views are set up, and both of its buttons simply finish it.
 */
package com.welbedex.power.add.configure;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.ble.BleClient;
import com.welbedex.power.R;
import com.welbedex.power.base.BaseActivity;

public class DeviceNetCompleteActivity extends BaseActivity {

    Toolbar toolbar;
    View statusBarView;
    TextView tvComplete;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, DeviceNetCompleteActivity.class );
        mContext.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().statusBarView(statusBarView).statusBarColor(R.color.new_light).statusBarDarkFont(true,0.2f).fitsSystemWindows(true).keyboardEnable(true).init();
        toolbar.setBackgroundResource(R.color.new_light);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_device_net_complete;
    }

    @Override
    protected void initViews() {
        statusBarView=findViewById(R.id.status_bar_view);
        toolbar = findViewById(R.id.toolbar);
        tvComplete = findViewById(R.id.tv_complete);
        // The device already has its network settings by now, so the BLE link used in the earlier
        // steps is closed through the shared BleClient instance.
        BleClient.getClient().close();

        toolbar.setNavigationOnClickListener(view -> finish());
        // The back arrow and the complete button both just finish; ConfigureNetProcessActivity
        // calls ActivityUtils.finishAddDeviceActivity right after starting this screen.
        tvComplete.setOnClickListener(view->finish());
    }

    @Override
    protected void initData() {

    }
}
