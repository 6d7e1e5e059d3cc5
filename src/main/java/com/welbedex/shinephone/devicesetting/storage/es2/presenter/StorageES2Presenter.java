/*
 * Posts the storage's serial number, the setting type and four parameters to the storage settings
 * endpoint, then turns the reply into one integer for the view. deviceId must be assigned before
 * sacolarSetServerNew is called, because it is read when the request parameters are filled.
 */
package com.welbedex.shinephone.devicesetting.storage.es2.presenter;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.devicesetting.storage.es2.view.StorageEs2SetView;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends one setting of an ES2 storage (deviceId) and hands the result code to the screen: 200 when
 * the server reports success, else its code ("msg").
 */
public class StorageES2Presenter extends BasePresenter<StorageEs2SetView> {
    /**
     * Sent as serialNum. The caller sets it; the constructor does not.
     */
    public String deviceId;

    public StorageES2Presenter(Context context, StorageEs2SetView view) {
        super(context, view);
    }

    public void sacolarSetServerNew(String type, String param1, String param2, String param3, String param4) {
        PostUtil.post(new Urlsutil().sacolarStorageSet2020, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceId);
                params.put("type", type);
                params.put("param1", param1);
                params.put("param2", param2);
                params.put("param3", param3);
                params.put("param4", param4);
            }

            @Override
            public void success(String json) {
                int code;
                try {
                    JSONObject object = new JSONObject(json);
                    // A success flag of "true" gives SET_SUCCESS. Otherwise msg is parsed as the
                    // code, so {"success":"false","msg":"501"} yields 501.
                    code = "true".equals(object.optString("success")) ? MyControl.SET_SUCCESS : Integer.parseInt(object.optString("msg"));
                } catch (Exception e) {
                    // Catches a reply that is not valid JSON and a msg that is empty or not an
                    // integer; both throw and become SET_FAILED.
                    code = MyControl.SET_FAILED;
                }
                // The view may be detached by the time the reply arrives, so the result is then
                // dropped.
                if (getView() != null) getView().setValueResulat(code);
            }

            @Override
            public void LoginError(String error) {
                // A request error is reported with the same SET_FAILED code as an unreadable
                // reply.
                if (getView() != null) getView().setValueResulat(MyControl.SET_FAILED);
            }
        });
    }
}
