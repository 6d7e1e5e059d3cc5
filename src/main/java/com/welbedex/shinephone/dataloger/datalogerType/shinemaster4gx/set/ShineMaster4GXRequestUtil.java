package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

import com.google.gson.Gson;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.model.ShineMaster4GXTouTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shine Master 4GX 请求体拼装工具类。
 * 1. 外层固定携带 datalogSn、type、jsonValue。
 * 2. 单项写参只传一个字段；TOU 传完整的 touTimeList 数组。
 */
public final class ShineMaster4GXRequestUtil {
    private ShineMaster4GXRequestUtil() {
    }

    /**
     * 组装 setSystemAllParam 的外层请求体。
     *
     * @param datalogSn        记录采集器 SN
     * @param type             设置分类，如 onOff / advancedSetting / workMode
     * @param jsonValue        写入 jsonValue 的字段集合
     */
    public static String buildSetRequestJson(String datalogSn, String type, Map<String, Object> jsonValue) throws Exception {
        JSONObject body = new JSONObject();
        // setSystemAllParam 固定携带三段：
        // 1. datalogSn: 目标采集器
        // 2. type: Shine Master 4GX 的设置分类
        // 3. jsonValue: 真正要写入的字段集合
        body.put("datalogSn", datalogSn);
        body.put("type", type);
        body.put("jsonValue", toJsonObject(jsonValue));
        return body.toString();
    }

    /**
     * 普通单项写参时，只放一个字段。
     *
     * @param fieldKey 字段名
     * @param value    写入值
     */
    public static Map<String, Object> singleFieldValue(String fieldKey, String value) {
        Map<String, Object> json = new HashMap<>();
        // UI 层统一先以字符串透传，写入协议时再按 int/double/string 还原。
        json.put(fieldKey, parseJsonValue(value));
        return json;
    }

    /**
     * TOU 写参时，写 touTimeList，为 null 时写空数组。
     *
     * @param touTimeList 当前组件中的完整 TOU 数据
     */
    public static Map<String, Object> buildTouTimeJsonValue(List<ShineMaster4GXTouTime> touTimeList) {
        Map<String, Object> json = new HashMap<>();
        // A null list is sent as [] so the key is always present.
        json.put("touTimeList", touTimeList == null ? new ArrayList<>() : touTimeList);
        return json;
    }

    /**
     * 设置分类统一透传，workMode 对应 workMode。
     *
     * @param itemSettingType 当前设置分类
     */
    public static String resolveRequestType(String itemSettingType) {
        // Every input, including "workMode", is returned unchanged.
        if ("workMode".equals(itemSettingType)) {
            return "workMode";
        }
        return itemSettingType;
    }

    /**
     * "12.5" becomes Double 12.5 and "12" becomes Integer 12. "3000000000" overflows int and
     * "1.2.3" is not a number, so both stay strings. Null stays null.
     */
    public static Object parseJsonValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            if (value.contains(".")) {
                return Double.parseDouble(value);
            }
            return Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
            return value;
        }
    }

    private static JSONObject toJsonObject(Map<String, Object> values) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // List / Map 类型的值（例如 touTimeList 数组）通过 Gson 转为 JSONArray / JSONObject。
        if (values == null) {
            return jsonObject;
        }
        Gson gson = new Gson();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            // Lists and maps go through Gson so nested objects such as ShineMaster4GXTouTime
            // become JSON. Any other value is put as it is.
            if (value instanceof List) {
                jsonObject.put(entry.getKey(), new JSONArray(gson.toJson(value)));
            } else if (value instanceof Map) {
                jsonObject.put(entry.getKey(), new JSONObject(gson.toJson(value)));
            } else {
                jsonObject.put(entry.getKey(), value);
            }
        }
        return jsonObject;
    }
}
