/*
 * Holds one plan entry for a plant. An entry counts as a smart schedule when it has a serial
 * number, and as a negative-price plan when its device list is not empty. Next to the typed fields
 * it keeps the raw JSON of the entry, so the whole object can be sent back unchanged except for
 * the toggled flag. setScheduling_enabled keeps the field and that JSON in step, which is why
 * setOriginalJson must be called before it.
 */
package com.welbedex.shinephone.server.activity.smart;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerStationConfig implements Cloneable {
    private int scheduling_enabled;
    private String appVersion = "8.5.8.0";
    private String serialNum;//智能调度序列号
    private int planType;//1:手动，其他:自动
    private String plantId;
    private int mode;//3:启用
    private List<String> deviceList = new ArrayList<>();//设备序列号列表
    /**
     * Raw entry JSON with top-level null and empty-string fields removed; the fragment sends this
     * text to the view model when scheduling is toggled.
     */
    private String originalJson;
    private int anti_reverse_enabled;
    private int feed_in_enabled;
    private String lower_price;
    private String upper_price;

    private String create_time;

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = removeEmptyFields(originalJson);
    }

    /**
     * Removes only top-level keys and leaves nested objects untouched. Null, empty or unparsable
     * input comes back unchanged. Example: {"a":null,"b":"","c":0} becomes {"c":0}.
     */
    private String removeEmptyFields(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // isNull is true for JSONObject.NULL values.
                    if (jsonObject.isNull(key)) {
                        keys.remove();
                    } else {
                        Object value = jsonObject.opt(key);
                        if (value instanceof String) {
                            String strValue = (String) value;
                            if (TextUtils.isEmpty(strValue)) {
                                keys.remove();
                            }
                        }
                    }
                }
                // Only reached when parsing succeeded; a JSONException is swallowed, and the input
                // string is returned as it was.
                json = jsonObject.toString();
            } catch (JSONException e) {
            }
        }
        return json;
    }

    public int getScheduling_enabled() {
        return scheduling_enabled;
    }

    /**
     * The field is set before the JSON is parsed. If originalJson cannot be parsed, the field has
     * already changed, the JSON has not, and a RuntimeException is thrown.
     */
    public void setScheduling_enabled(int scheduling_enabled) {
        this.scheduling_enabled = scheduling_enabled;
        try {
            JSONObject jsonObject = new JSONObject(originalJson);
            jsonObject.put("scheduling_enabled", scheduling_enabled);
            originalJson = jsonObject.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public int getPlanType() {
        return planType;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    /**
     * Entries with a non-empty serial number are shown as smart schedules; the adapter checks this
     * before the negative-price case.
     */
    public boolean isSmartSchedule() {
        return !TextUtils.isEmpty(serialNum);
    }

    /**
     * True when at least one device serial is listed; an entry can satisfy both this and
     * isSmartSchedule.
     */
    public boolean isNegativeElectricityPrice() {
        return !deviceList.isEmpty();
    }

    @Override
    public PowerStationConfig clone() {
        // 执行默认的克隆操作
        try {
            return (PowerStationConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            // 如果克隆不支持，则抛出AssertionError
            throw new AssertionError();
        }
    }
}
