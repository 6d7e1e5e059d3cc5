/*
 * Uploads a chosen image path as a boost icon and hands the server's returned data string to the
 * view. uploadImage builds a form map with the file path, user name and language. It shows a
 * loading dialog and posts the map through AddCQ. The listener parses the reply and calls upIcon
 * only when the code is 0.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.presenter;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostIconView;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.AddCQ;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BoostIconPresenter extends BasePresenter<BoostIconView> {
    public BoostIconPresenter(Context context, BoostIconView view) {
        super(context, view);
    }

    public void uploadImage(String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("imagefile", path);
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("lan", MyUpdateUtils.getLanguage());
        Mydialog.Show(context);
        AddCQ.postUp(SmartHomeUrlUtil.getBoostIcon(), map, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                // The reply can arrive after the view has detached, so it returns before touching
                // it.
                if (getView() == null) return;
                try {
                    JSONObject object = new JSONObject(json);
                    // A reply with no code defaults to -1 and is treated like any non-zero code,
                    // so the view gets nothing.
                    int code = object.optInt("code", -1);
                    if (code == 0) {
                        // optString yields "" when data is missing, so upIcon can receive an empty
                        // string on success.
                        String data = object.optString("data");
                        getView().upIcon(data);
                    }
                } catch (Exception e) {
                    // Malformed JSON is only logged, and the view is not told of the failure.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {

            }
        });
    }
}
