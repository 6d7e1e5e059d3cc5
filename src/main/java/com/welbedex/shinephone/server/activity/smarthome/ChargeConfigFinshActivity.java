/*
 * Shows a final screen on which both tapping the toolbar title (set to the close string and
 * left-aligned) and pressing back run configSuccess. That method shuts down any client held by
 * LocalManager and posts a CharConfigSuccessMsg on the default EventBus. It then opens
 * ChargeActivity with the "chargingId" extra passed on as "device_id" and asks BleConfigManager to
 * finish its activities.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.local.ILocalClient;
import com.welbedex.local.LocalManager;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.bleconfig.BleConfigManager;
import com.welbedex.shinephone.server.bean.smarthome.CharConfigSuccessMsg;

import org.greenrobot.eventbus.EventBus;

public class ChargeConfigFinshActivity extends BaseActivity {


    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read from the "chargingId" extra and forwarded unchanged; null when the extra is absent.
     */
    private String chargingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_config_finsh);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.close);
        tvTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        chargingId = getIntent().getStringExtra("chargingId");
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configSuccess();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs configSuccess and still passes the key to super, so the default back handling
        // applies as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            configSuccess();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void configSuccess() {
        // A null client means there is nothing to release; otherwise it is closed before it is
        // destroyed.
        ILocalClient client = LocalManager.getClient();
        if (client != null) {
            client.close();
            client.destroy();
        }

        CharConfigSuccessMsg msg = new CharConfigSuccessMsg();
        // Posted on the default EventBus before ChargeActivity is requested.
        EventBus.getDefault().post(msg);
        Intent intent = new Intent(ChargeConfigFinshActivity.this, ChargeActivity.class);
        intent.putExtra("device_id", chargingId);
        // jumpTo receives true with the intent; BleConfigManager.finishAllActivities runs only
        // after the new screen is requested.
        jumpTo(intent, true);
        BleConfigManager.getInstance().finishAllActivities();
    }
}
