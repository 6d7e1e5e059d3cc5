/*
 * Sends one value to the datalogger's shared set URL through PostUtil and reports which devices
 * accepted it. On success, each key in the reply's msg object whose value reads as true is
 * collected into a list. Failures post a null list with a localized error message.
 */
package com.welbedex.shinephone.server.sync.modmidtl3xh.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SetDevicesValueViewModel extends ViewModel {
    /**
     * The Pair holds the accepted device keys and an error message, and the message is null on
     * success.
     */
    private final MutableLiveData<Pair<List<String>, String>> setDevicesValueLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<List<String>, String>> getSetDevicesValueLiveData() {
        return setDevicesValueLiveData;
    }

    /**
     * The offline case is flagged by msg 505. A parse error or a login error is reported as a
     * generic set failure.
     */
    public void setDevicesValue(String dataLogSn, String paramType, String value) {
        PostUtil.post(Urlsutil.modMidTl3xhSyncControlSet(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optBoolean("success")) {
                        JSONObject msgJson = obj.getJSONObject("msg");
                        setDevicesValueLiveData.setValue(Pair.create(parseSetDevicesSuccessResult(msgJson), null));
                    } else {
                        if ("505".equals(obj.getString("msg"))) {
                            setDevicesValueLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online)));
                        } else {
                            setDevicesValueLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m244设置失败)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setDevicesValueLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m244设置失败)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("dataLogSn", dataLogSn);
                params.put("paramType", paramType);
                params.put("param1", value);
            }

            @Override
            public void LoginError(String errmsg) {
                setDevicesValueLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m244设置失败)));
            }
        });
    }

    /**
     * Keeps only the keys whose value optBoolean reads as true, either the boolean or the string
     * "true" in any case. For example, {"A": true, "B": false, "C": "x"} yields [A]. An empty msg
     * object yields an empty list.
     */
    private List<String> parseSetDevicesSuccessResult(JSONObject msgJson) {
        List<String> itemList = new ArrayList<>();
        Iterator<String> iterator = msgJson.keys();
        while (iterator.hasNext()) {
            String next = iterator.next();
            boolean optBoolean = msgJson.optBoolean(next);
            if (optBoolean) {
                itemList.add(next);
            }
        }
        return itemList;
    }
}
