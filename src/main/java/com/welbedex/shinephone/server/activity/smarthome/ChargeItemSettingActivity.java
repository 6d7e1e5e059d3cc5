/*
 * Decodes the charger from the "chargepile" JSON and picks the setting key by the "position"
 * index. It adds a text box under the key and, on Next, posts the charger id, user, language and
 * the typed value under that key to the charger server. It closes only when the reply's code is 0.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One setting of a charger ("chargepile" JSON; "position" 2: the power meter type, the one its
 * callers open): the user types the value and saves it to the charger server.
 */
public class ChargeItemSettingActivity extends ChargeRowsActivity {
    /**
     * Indexed by the "position" extra, which defaults to 2 (G_PowerMeterType); an index outside 0
     * to 2 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] FIELDS = {"G_ChargerMode", "G_MaxCurrent", "G_PowerMeterType"};

    @Override
    protected void initScreen() {
        setTitleText(R.string.m141参数设置);
        ChargingBean.DataBean pile = new Gson().fromJson(getIntent().getStringExtra("chargepile"), ChargingBean.DataBean.class);
        String field = FIELDS[getIntent().getIntExtra("position", 2)];
        // The raw key itself is the prompt text.
        tvContent.setText(field);
        EditText etValue = new EditText(this);
        llRows.addView(etValue);
        showNext(v -> {
            String value = etValue.getText().toString().trim();
            // Blank or whitespace-only input sends nothing and shows a hint.
            if (TextUtils.isEmpty(value)) {
                T.make(R.string.m213输入更改的设置, this);
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("chargeId", pile.getChargeId());
            map.put("userId", SmartHomeUtil.getChargingUserName());
            map.put("lan", MyUpdateUtils.getLanguage());
            // The value goes as a string under its own key, e.g. "G_MaxCurrent": "16", beside
            // chargeId, userId and lan.
            map.put(field, value);
            PostUtil.postJson(SmartHomeUrlUtil.postSetChargingParams(), SmartHomeUtil.mapToJsonString(map), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                }

                @Override
                public void success(String json) {
                    try {
                        // A reply with no "code" counts as 1, a failure; only 0 closes the screen.
                        if (new JSONObject(json).optInt("code", 1) == 0) {
                            T.make(R.string.m243设置成功, ChargeItemSettingActivity.this);
                            finish();
                        } else {
                            T.make(R.string.m244设置失败, ChargeItemSettingActivity.this);
                        }
                    } catch (Exception e) {
                        // A reply that isn't JSON is only logged, so the screen stays open with no
                        // message.
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                }
            });
        });
    }
}
