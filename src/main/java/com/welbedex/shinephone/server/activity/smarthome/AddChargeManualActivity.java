/*
 * Sends an "addCharge" request for one charger, using the serial typed in or pre-filled from a
 * scan, together with the plant id passed in. The server's code decides the outcome: 0 opens the
 * charger's network set-up and closes this screen, 501 goes to SmartHomeUtil.loginCharge, and any
 * other code shows the reply's "data" text.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.ChargeNetWorkActivity;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds a charger to the plant chosen before the scan ("PLANT_ID", "PLANT_NAME"): the scanned code
 * ("result") or the one typed in is sent to the charger server; once added, its network is set up.
 */
public class AddChargeManualActivity extends BaseActivity {
    private EditText etChargeSn;
    private String plantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_charge_manual);
        // If the extra is absent, plantId stays null and is sent as such.
        plantId = getIntent().getStringExtra("PLANT_ID");
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.m添加设备));
        setHeaderTvRight(header, getString(R.string.m添加), v -> addCharge());
        ((TextView) findViewById(R.id.tv_plant_name)).setText(getIntent().getStringExtra("PLANT_NAME"));
        etChargeSn = findViewById(R.id.et_charge_sn);
        // Pre-fills the scanned code so the user can just press add. A null extra leaves the field
        // empty.
        etChargeSn.setText(getIntent().getStringExtra("result"));
    }

    private void addCharge() {
        // The serial is trimmed, so one made only of spaces counts as blank. A blank serial shows
        // a toast and sends no request.
        String sn = etChargeSn.getText().toString().trim();
        if (TextUtils.isEmpty(sn)) {
            toast(R.string.all_blank);
            return;
        }
        Mydialog.Show(this);
        // LinkedHashMap keeps the keys in this order when turned into JSON.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cmd", "addCharge");
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("chargeId", sn);
        map.put("plantId", plantId);
        map.put("lan", getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postByCmd(), SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // getInt throws if "code" is missing or not a number. The catch below then
                    // swallows it, so nothing visible happens.
                    int code = object.getInt("code");
                    if (code == 0) {
                        toast(R.string.添加成功);
                        // the new charger's network set-up (Bluetooth, Wi-Fi, cable) or skip
                        ChargeNetWorkActivity.start(AddChargeManualActivity.this, sn);
                        finish();
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(AddChargeManualActivity.this);
                    } else {
                        T.make(object.optString("data"), AddChargeManualActivity.this);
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
