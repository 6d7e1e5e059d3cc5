/*
 * Lists the parameters of one third-party inverter as labelled text rows, fed by a sticky EventBus
 * event rather than by intent extras. Registering at the end of onCreate lets a pending
 * OtherInvParamBean arrive on the main thread once the adapter exists. onDestroy unregisters the
 * screen from the bus.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.smarthome.SimpleStringAdapter;
import com.welbedex.shinephone.server.bean.OtherInvParamBean;
import com.welbedex.shinephone.util.Position;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * All parameters of a third-party inverter, as its detail screen read them (the sticky
 * OtherInvParamBean), each as "name: value".
 */
public class NewInverterdevicedataOtherActivity extends BaseActivity {
    private SimpleStringAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverterdps_other);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.m全部参数));
        adapter = new SimpleStringAdapter(R.layout.simple_list_item_layout, new ArrayList<>());
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
        // Registration comes after the adapter is built because a sticky event that was already
        // posted can be delivered as part of this call, and onEventType writes straight into
        // adapter.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventType(OtherInvParamBean bean) {
        // Removing the sticky event consumes it, so a later subscriber to OtherInvParamBean does
        // not receive this inverter's data again.
        EventBus.getDefault().removeStickyEvent(bean);
        // Replaces the whole list with eight rows in a fixed order, each a label and the bean's
        // value joined by ": ". Nominal power gets a W suffix, so 3000 shows as "3000W".
        adapter.replaceData(Arrays.asList(
                getString(R.string.inverterdevicedata_number) + ": " + bean.getDeviceSn(),
                getString(R.string.wit_common_datalog_sn) + ": " + bean.getDatalogSn(),
                getString(R.string.inverterdevicedata_model) + ": " + bean.getInverterType(),
                getString(R.string.inverterdevicedata_power) + ": " + bean.getNominalPower() + "W",
                getString(R.string.firmware_version) + ": " + bean.getFwVersion(),
                getString(R.string.inner_version) + ": " + bean.getInnerVersion(),
                getString(R.string.model_code) + ": " + bean.getModelText(),
                getString(R.string.communication_version) + ": " + bean.getCommunicationVersion()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering releases the bus's reference to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
