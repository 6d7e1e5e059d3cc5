/*
 * First screen of connecting a Noah2000: the Next button opens step two, and this screen closes
 * itself once the secret key has been sent or the BLE link drops. Both watchers are registered in
 * initData against this activity's lifecycle, so they are tied to it. initView gives the Next
 * button its rounded blue background and clears the title.
 */
package com.welbedex.shinephone.server.balcony.noah2000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welbedex.local.ble.BleDisconnectMonitor;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.SendSecretKeySuccessMonitor;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 连接noah2000步骤一界面
 */
public class ConnectNoah2000Step1Activity extends BaseBalconyActivity implements View.OnClickListener {
    private TextView tv_next;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConnectNoah2000Step1Activity.class));
    }

    @Override
    protected void initData() {
        // Closes only on a successful key send; a failed send leaves this screen open.
        SendSecretKeySuccessMonitor.watch(getLifecycle(), new SendSecretKeySuccessMonitor.SendSecretKeySuccessCallback() {
            @Override
            public void sendSecretKeySuccess(boolean isSendSecretKeySuccess) {
                if (isSendSecretKeySuccess) {
                    finish();
                }
            }
        });
        // Any disconnect the BLE monitor reports closes this screen.
        BleDisconnectMonitor.watch(getLifecycle(), new BleDisconnectMonitor.BleDisconnectCallback() {
            @Override
            public void bleDisconnect() {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_noah_2000_step_1;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_next = findViewById(R.id.tv_next);
        tv_next.setBackground(ViewUtils.createShape(this,getResources().getColor(R.color.color_378FFA),12));
        tv_next.setOnClickListener(this);
        setTitleText("");
    }

    @Override
    public void onClick(View v) {
        // This screen does not finish here; it stays open behind step two, and only the watchers
        // set up in initData close it.
        if (v == tv_next) {
            ConnectNoah2000Step2Activity.start(this);
        }
    }
}
