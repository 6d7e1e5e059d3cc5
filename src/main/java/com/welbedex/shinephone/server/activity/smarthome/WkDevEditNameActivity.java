/*
 * Renames a device whose id comes in the "devSn" extra, starting from the "name" extra. Save sends
 * userId, devId, devType (from "deviceType"), name and lan as JSON. On code 0, it broadcasts a
 * DevEditNameBean with the id and new name so other screens can update, then closes.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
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
 * Renames an air conditioner ("devSn", current "name"); the new name goes out as DevEditNameBean.
 */
public class WkDevEditNameActivity extends BaseActivity {
    private EditText etName;
    /**
     * Read once in onCreate and used both as devId in the request and in the broadcast bean.
     */
    private String devSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wk_dev_edit_name);
        devSn = getIntent().getStringExtra("devSn");
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.smarthome_device_name));
        setHeaderTvRight(header, getString(R.string.m182保存), v -> save());
        etName = findViewById(R.id.et_name);
        etName.setText(getIntent().getStringExtra("name"));
    }

    private void save() {
        // The name is trimmed before the check and before sending, so surrounding spaces are never
        // saved.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.all_blank);
            return;
        }
        Mydialog.Show(this);
        // LinkedHashMap keeps the JSON keys in this order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("devId", devSn);
        map.put("devType", getIntent().getStringExtra("deviceType"));
        map.put("name", name);
        map.put("lan", getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postAirConditionEditName(), SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                // The progress dialog is closed before parsing, so it also goes away when the
                // reply can't be parsed.
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // Only code 0 is success. Otherwise the text under "data" is shown as the
                    // error and the screen stays open.
                    if (object.getInt("code") == 0) {
                        DevEditNameBean bean = new DevEditNameBean();
                        bean.setDevId(devSn);
                        bean.setName(name);
                        // Posted before finish so subscribers get the new name even though this
                        // screen closes.
                        EventBus.getDefault().post(bean);
                        toast(R.string.修改成功);
                        finish();
                    } else {
                        T.make(object.optString("data"), WkDevEditNameActivity.this);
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
