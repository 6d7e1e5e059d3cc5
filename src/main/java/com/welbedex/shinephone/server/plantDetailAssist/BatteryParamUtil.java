/*
 * Finds a battery serial number in JSON by trying a fixed list of key spellings. resolveBatSn
 * searches primary, then secondary, then primary's nested "battery" and "bms" objects, and returns
 * the first usable value or "". A value may be a string or an array, and an array is joined with
 * commas. The debug dump only reads the same objects and never changes the result.
 */
package com.welbedex.shinephone.server.plantDetailAssist;

import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电池参数辅助类：兼容数组编号。
 */
public class BatteryParamUtil {
    private static final String TAG = "BatteryParamUtil";
    /**
     * The order of these keys decides the winner: when both "batSn" and "serialNum" hold values,
     * "batSn" is returned.
     */
    private static final String[] BAT_SN_KEYS = {"batSn", "BatSn", "serialNum", "batSerialNumber", "batterySn"};

    private BatteryParamUtil() {
    }

    public static String resolveBatSn(JSONObject source) {
        return resolveBatSn(source, null);
    }

    public static String resolveBatSn(JSONObject primary, JSONObject secondary) {
        String sn = readBatSnFromJson(primary);
        if (!TextUtils.isEmpty(sn)) {
            return sn;
        }
        sn = readBatSnFromJson(secondary);
        if (!TextUtils.isEmpty(sn)) {
            return sn;
        }
        // Nested objects are searched only under primary, and only after both top-level objects
        // have come up empty.
        if (primary != null) {
            sn = readBatSnFromJson(primary.optJSONObject("battery"));
            if (!TextUtils.isEmpty(sn)) {
                return sn;
            }
            sn = readBatSnFromJson(primary.optJSONObject("bms"));
            if (!TextUtils.isEmpty(sn)) {
                return sn;
            }
        }
        return "";
    }

    public static void logBatSnDebug(String scene, JSONObject primary, JSONObject secondary, String resolved) {
        // Only writes to the debug log. The resolved value is the one the caller passes in and is
        // not recomputed here.
        Log.d(TAG, scene + " resolved=" + resolved + ", detail=" + buildDebugInfo(primary, secondary));
    }

    private static String buildDebugInfo(JSONObject primary, JSONObject secondary) {
        StringBuilder sb = new StringBuilder();
        appendJsonBatSnInfo(sb, "primary", primary);
        appendJsonBatSnInfo(sb, "secondary", secondary);
        // The dump covers primary.battery but not primary.bms.
        if (primary != null) {
            appendJsonBatSnInfo(sb, "primary.battery", primary.optJSONObject("battery"));
        }
        return sb.toString();
    }

    private static void appendJsonBatSnInfo(StringBuilder sb, String label, JSONObject json) {
        if (json == null) {
            sb.append(label).append("=null; ");
            return;
        }
        sb.append(label).append("{");
        for (String key : BAT_SN_KEYS) {
            sb.append(key).append("=").append(json.optString(key, "<none>")).append(", ");
        }
        sb.append("keys=").append(jsonKeys(json));
        sb.append("}; ");
    }

    private static String jsonKeys(JSONObject json) {
        StringBuilder keys = new StringBuilder("[");
        // Keys appear in the JSONObject's own iteration order, so an empty object prints as "[]".
        Iterator<String> iter = json.keys();
        while (iter.hasNext()) {
            keys.append(iter.next());
            if (iter.hasNext()) {
                keys.append(",");
            }
        }
        return keys.append("]").toString();
    }

    private static String readBatSnFromJson(JSONObject json) {
        if (json == null) {
            return "";
        }
        // A key whose value reads as blank, as "null", or as an array with no usable entries
        // counts as missing, so the next spelling is tried.
        for (String key : BAT_SN_KEYS) {
            String value = readStringOrArray(json, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * An array is joined with commas, skipping blank and "null" entries: ["A1", "", "null", "B2"]
     * gives "A1,B2". An empty array, or one with no usable entry, gives "", so the caller moves on
     * to the next key.
     */
    private static String readStringOrArray(JSONObject json, String key) {
        // This is null for non-array values, which sends strings and numbers to the optString path
        // below.
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i, "").trim();
                if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(value);
                }
            }
            return sb.toString();
        }
        // Numbers come back as text, so 123 gives "123". An explicit JSON null reads as "null",
        // which the check below rejects.
        String text = json.optString(key, "");
        if (!TextUtils.isEmpty(text) && !"null".equalsIgnoreCase(text)) {
            return text.trim();
        }
        return "";
    }
}
