/*
 * Entry screen of the add-device flow: it shows three option cards and, on Next, works through a
 * chain of checks before opening ScanBleActivity. The chain runs requestBluetoothPermissions, then
 * requestOpenBluetooth, then openSystemLocationService, then next. Each step moves on only when
 * its check passes or the user grants it; a refusal ends the chain with no message. The plant id
 * and the distribution-net flag are read from the launching intent in initData and passed
 * unchanged to the scan screen.
 */
package com.welbedex.power.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.base.BaseView;
import com.welbedex.power.R;
import com.welbedex.power.add.guide.ScanBleActivity;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.power.utils.ConnectUtils;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.power.utils.ViewUtils;

public class AddInfinityDeviceActivity extends BaseActivity implements BaseView {

    Toolbar toolbar;
    TextView tvTitle;
    View statusBarView;
    FrameLayout fl_power, fl_iot, fl_wifi_ble;
    String plantId;
    TextView tv_next;

    private boolean mIsDistributionNet = false;

    /**
     * Launches in distribution-net mode without a plant id, so plantId is null when it is
     * forwarded to the scan screen.
     */
    public static void startActivityDistributionNet(Context context) {
        Intent intent = new Intent(context, AddInfinityDeviceActivity.class);
                    intent.putExtra("isDistributionNet", true);
    context.startActivity(intent);
    }

    /**
     * Normal launch; the distribution-net extra is not set, so initData reads it as false.
     */
    public static void startActivity(Context context, String plantId) {
         Intent intent = new Intent(context, AddInfinityDeviceActivity.class);
        intent.putExtra("plantId", plantId);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar gets dark icons over the new_light color, and the toolbar is given the
        // same color so the two match.
        mImmersionBar.reset().statusBarDarkFont(true,0.2f).statusBarView(statusBarView).keyboardEnable(true).statusBarColor(R.color.new_light).init();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.new_light));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_add_device;
    }

    @Override
    protected void initViews() {
        statusBarView=findViewById(R.id.status_bar_view);
        tvTitle=findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        fl_power = findViewById(R.id.fl_power);
        fl_wifi_ble = findViewById(R.id.fl_wifi_ble);
        fl_iot = findViewById(R.id.fl_iot);
        tv_next = findViewById(R.id.tv_next);

        // The three cards share one rounded background built by ViewUtils.createShape with the
        // same fill and a corner value of 12.
        fl_power.setBackground(ViewUtils.createShape(AddInfinityDeviceActivity.this, Color.parseColor("#E9E9EB"), 12));
        fl_wifi_ble.setBackground(ViewUtils.createShape(AddInfinityDeviceActivity.this, Color.parseColor("#E9E9EB"), 12));
        fl_iot.setBackground(ViewUtils.createShape(AddInfinityDeviceActivity.this, Color.parseColor("#E9E9EB"), 12));


        tvTitle.setText(R.string.power_添加设备);
        toolbar.setNavigationOnClickListener(view->finish());
        // Next starts the permission chain; the toolbar's back arrow is the other way out, and it
        // just finishes.
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBluetoothPermissions();
            }
        });
    }

    @Override
    protected void initData() {
        plantId=getIntent().getStringExtra("plantId");
        mIsDistributionNet=getIntent().getBooleanExtra("isDistributionNet",false);

    }

    private void requestBluetoothPermissions(){
        // Only an allowed result continues; a denial does nothing further and leaves the user on
        // this screen.
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
            @Override
            public void onResult(boolean isAllowed) {
                if(isAllowed) {
                    requestOpenBluetooth();
                }
            }
        });
    }

    private void requestOpenBluetooth(){
        // A device without BLE support stops here. If Bluetooth is off, the system enable request
        // is launched through ActivityBridge, and only RESULT_OK continues.
        if(ConnectUtils.isSupportBle(this)){
            if(ConnectUtils.isBluetoothOpen()){
                openSystemLocationService();
            }else {
                ActivityBridge.startActivity(this, ConnectUtils.getOpenBluetoothIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context activity, int resultCode, Intent data) {
                        if(resultCode==Activity.RESULT_OK) {
                            openSystemLocationService();
                        }
                    }
                });
            }
        }
    }

    private void openSystemLocationService(){
        // On Android 12 (API level S) and above, the location-service check is skipped and the
        // flow goes straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            next();
            return;
        }
        if(ConnectUtils.isSystemLocationEnable(this)){
            next();
        }else{
            ActivityBridge.startActivity(this, ConnectUtils.getOpenSystemLocationServiceIntent(), new ActivityBridge.OnActivityForResult() {
                @Override
                public void onActivityForResult(Context activity, int resultCode, Intent data) {
                    // The result code is ignored here; instead, location state is checked again,
                    // because the settings screen's result does not tell whether the user switched
                    // it on.
                    if(ConnectUtils.isSystemLocationEnable(AddInfinityDeviceActivity.this)){
                        next();
                    }
                }
            });
        }
    }

    /**
     * This screen finishes right after starting the scan screen, so pressing back on the scan
     * screen does not return here.
     */
    private void next(){
        ScanBleActivity.start(this,plantId,mIsDistributionNet);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
