/*
 * Host callback through which a setting fragment passes the entered value as JSON.
 */
package com.welbedex.shinephone.devicesetting.oldtype;

import org.json.JSONObject;

public interface IFragmentSettingCallback {
    void onSettingResult(JSONObject result);
}
