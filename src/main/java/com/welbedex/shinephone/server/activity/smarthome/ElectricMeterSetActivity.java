/*
 * Edits one smart-home meter identified by the "devSn" extra: rename it from the header's save
 * action, or delete it after a confirm dialog. Both paths build the same request map with
 * request() and add any extra keys. Then they hand it to post(), which shows a progress dialog. On
 * reply code 0, post() runs a callback for that path, which posts an EventBus message, and the
 * screen then closes.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of a smart-home meter ("devSn", "devName"): rename it, or take it out of the smart
 * home. Both go out as events (DevEditNameBean; DeviceAddOrDelMsg type 1).
 */
public class ElectricMeterSetActivity extends BaseActivity {
    /**
     * Used as the device id in every request and in both outgoing events; it is null if the caller
     * passes no "devSn".
     */
    private String devSn;
    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_meter_set);
        devSn = getIntent().getStringExtra("devSn");
        View header = findViewById(R.id.headerView);
        // The header's back arrow closes without saving; the right-hand text triggers rename().
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.m371设置));
        setHeaderTvRight(header, getString(R.string.m182保存), v -> rename());
        ((TextView) findViewById(R.id.tv_sn)).setText(devSn);
        etName = findViewById(R.id.et_name);
        etName.setText(getIntent().getStringExtra("devName"));
        // The confirm dialog stands between the delete text and the request, so one tap never
        // deletes.
        findViewById(R.id.tv_delete).setOnClickListener(v -> new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.m确认删除))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), v1 -> delete())
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager()));
    }

    private void rename() {
        // Leading and trailing spaces are trimmed before the blank check, so a name of only spaces
        // is rejected and no request is sent.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.all_blank);
            return;
        }
        Map<String, Object> map = request();
        // The name is added after the common keys; apart from it, rename and delete send the same
        // map.
        map.put("name", name);
        // The callback runs only on success, so subscribers get the new name only after the server
        // accepts it.
        post(SmartHomeUrlUtil.postAmeterEdit(), map, () -> {
            DevEditNameBean bean = new DevEditNameBean();
            bean.setDevId(devSn);
            bean.setName(name);
            EventBus.getDefault().post(bean);
        });
    }

    private void delete() {
        post(SmartHomeUrlUtil.postDeleteDeviceSuccess(), request(), () -> {
            DeviceAddOrDelMsg msg = new DeviceAddOrDelMsg();
            // Type 1, devType "ameter" and the serial describe the deleted device to subscribers.
            msg.setType(1);
            msg.setDevType("ameter");
            msg.setDevId(devSn);
            EventBus.getDefault().post(msg);
        });
    }

    private Map<String, Object> request() {
        // A LinkedHashMap iterates in insertion order: userId, devId, devType, lan, and then any
        // key a caller adds.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("devId", devSn);
        map.put("devType", "ameter");
        map.put("lan", getLanguage());
        return map;
    }

    private void post(String url, Map<String, Object> map, Runnable done) {
        Mydialog.Show(this);
        PostUtil.postJsonNoParam(url, SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getInt("code") == 0) {
                        toast(R.string.all_success);
                        // done runs before finish(), so the event is posted while this screen
                        // still exists. A non-zero code shows the server's "data" text and leaves
                        // the screen open.
                        done.run();
                        finish();
                    } else {
                        T.make(object.optString("data"), ElectricMeterSetActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }
}
