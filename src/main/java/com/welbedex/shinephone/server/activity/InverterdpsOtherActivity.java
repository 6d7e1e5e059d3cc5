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
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The live data of a third-party device (the sticky OtherInvParamBean): a meter (type 1, by
 * datalogger and address) or an inverter, each value as "name: value".
 */
public class InverterdpsOtherActivity extends BaseActivity {
    private SimpleStringAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverterdps_other);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.smarthome_device_data));
        adapter = new SimpleStringAdapter(R.layout.simple_list_item_layout, new ArrayList<>());
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventType(OtherInvParamBean bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        boolean meter = bean.getType() == 1;
        PostUtil.post(meter ? Urlsutil.postOtherDeviceDetailData() : Urlsutil.postOtherInverterDeviceDetailData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceType", bean.getDeviceType());
                params.put("invType", bean.getInvType());
                params.put("deviceSn", bean.getDeviceSn());
                if (meter) {
                    params.put("datalog_sn", bean.getDatalogSn());
                    params.put("address", bean.getAddress());
                }
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    List<String> rows = new ArrayList<>();
                    for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        rows.add(key + ": " + data.optString(key));
                    }
                    adapter.replaceData(rows);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
