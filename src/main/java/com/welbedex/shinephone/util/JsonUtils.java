package com.welbedex.shinephone.util;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Reads one member of a JSON object as a bean.
 */
public class JsonUtils {

    /** The member under key as a T, or null when it is missing or not an object. */
    public static <T> T parserSpecify(JSONObject object, String key, Class<T> clazz) {
        JSONObject member = object == null ? null : object.optJSONObject(key);
        return member == null ? null : new Gson().fromJson(member.toString(), clazz);
    }
}
