/*
 * Shown when a Bluetooth search finds no device. It takes the searched type codes and, from one
 * start overload, a device id. initView adapts the texts and buttons to those types and may open
 * SelectBalconyTypeDialog. Retry restarts the search or the charger config flow, cancel closes the
 * page, and the LAN button opens BalconyScanActivity; each of these closes this page.
 */
package com.welbedex.shinephone.server.balcony.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.charge.ChargeBleConfigActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.BleConfigManager;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.SelectBalconyTypeDialog;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;

/**
 * 未找到蓝牙页面
 */
public class NotFoundBleActivity extends BaseBalconyActivity implements View.OnClickListener {

    private static final String KEY_SEARCH_BLE_TYPES = "key_search_ble_types";
    private TextView tv_cancel;
    private TextView tv_retry;
    private TextView tv_lan_connect;
    private String deviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_found_ble;
    }

    public static void start(Context context, int[] searchBleTypes) {
        Intent intent = new Intent(context, NotFoundBleActivity.class);
        intent.putExtra(KEY_SEARCH_BLE_TYPES, searchBleTypes);
        context.startActivity(intent);
    }

    /**
     * Wraps a single type in an array. The device id is set only through this overload, so pages
     * started by the other overload pass null on retry.
     */
    public static void start(Context context, int searchBleType, String deviceId) {
        Intent intent = new Intent(context, NotFoundBleActivity.class);
        intent.putExtra(KEY_SEARCH_BLE_TYPES, new int[]{searchBleType});
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    private int[] searchBleTypes;
    private TextView tv_time_out;
    private TextView tv_hint;

    @Override
    protected void initData() {
        // Adds this page to BleConfigManager before the extras are read.
        BleConfigManager.getInstance().addActivity(this);
        deviceId = getIntent().getStringExtra("deviceId");
        searchBleTypes = getIntent().getIntArrayExtra(KEY_SEARCH_BLE_TYPES);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_retry = findViewById(R.id.tv_retry);
        tv_lan_connect = findViewById(R.id.tv_lan_connect);
        tv_time_out = findViewById(R.id.tv_time_out);
        tv_hint = findViewById(R.id.tv_hint);

        setTitleText("");
        setLeftIcon(R.drawable.icon_close);
        tv_cancel.setOnClickListener(this);
        tv_retry.setOnClickListener(this);
        tv_lan_connect.setOnClickListener(this);

        // Type 108 alone gets its own texts, hides the LAN and cancel buttons, and returns early,
        // so the balcony handling below never runs for it.
        if (isOnlySearchTicMeterReader()) {
            tv_time_out.setText(R.string.bluetooth_device_not_found);
            tv_hint.setText(R.string.bluetooth_device_not_found_tip);
            tv_lan_connect.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            applySingleRetryStyle();
            return;
        }

        if (SelectBalconyTypeDialog.isBalconyDevice(searchBleTypes)) {
            tv_time_out.setText(R.string.cannot_find_bluetooth_device);
            tv_hint.setText(R.string.close_to_device);
            tv_cancel.setVisibility(View.GONE);
            applySingleRetryStyle();
        }

        // The dialog and the visible LAN button appear only outside local upgrade mode; choosing
        // next in the dialog closes this page. INVISIBLE keeps the button's space in the layout,
        // unlike GONE.
        if (!LocalUpgradeManager.getInstance().isLocalUpgrade() && SelectBalconyTypeDialog.isBalconyDevice(searchBleTypes)) {
            SelectBalconyTypeDialog.show(getSupportFragmentManager(), new SelectBalconyTypeDialog.OnNextListener() {
                @Override
                public void onNext() {
                    finish();
                }
            });

            tv_lan_connect.setVisibility(View.VISIBLE);
        } else {
            tv_lan_connect.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With cancel hidden, removes retry's start margin and recolours it; it skips the margin
     * change when the button has no layout params.
     */
    private void applySingleRetryStyle() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv_retry.getLayoutParams();
        if (params != null) {
            params.setMarginStart(0);
            tv_retry.setLayoutParams(params);
        }
        tv_retry.setTextColor(getResources().getColor(R.color.color_378FFA));
    }

    /**
     * True only for an array holding exactly the single type 108; a null or longer array gives
     * false.
     */
    private boolean isOnlySearchTicMeterReader() {
        return searchBleTypes != null && searchBleTypes.length == 1 && searchBleTypes[0] == 108;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            finish();
        } else if (v == tv_retry) {

            // A first type of 62 routes to the charger config page with deviceId; any other type
            // searches again with the same types.
            if (searchBleTypes.length > 0 && searchBleTypes[0] == 62) {
                ChargeBleConfigActivity.start(this, deviceId);
            } else {
                SearchBleActivity.startForBleList(this, searchBleTypes);
            }

            finish();
        } else if (v == tv_lan_connect) {
            BalconyScanActivity.start(this, 1);
            finish();
        }
    }
}
