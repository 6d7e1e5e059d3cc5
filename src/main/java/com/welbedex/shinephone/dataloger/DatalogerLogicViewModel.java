/*
 * For one datalogger serial, asks the server for a boolean window flag and publishes it through
 * windowLiveData for observers to read. Each failure path publishes false.
 */
package com.welbedex.shinephone.dataloger;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class DatalogerLogicViewModel extends ViewModel {
    private MutableLiveData<Boolean> windowLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getWindowLiveData() {
        return windowLiveData;
    }

    public void datalogWindow(String dataLogSn) {
        PostUtil.post(Urlsutil.datalogWindow(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    // optBoolean with a default of false covers a missing or unreadable obj, and a
                    // reply that is not JSON at all falls into the catch.
                    boolean obj = new JSONObject(json).optBoolean("obj", false);
                    windowLiveData.setValue(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                    windowLiveData.setValue(false);
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("dataLogSn", dataLogSn);
            }

            @Override
            public void LoginError(String s) {
                // A login error also publishes false, so observers get a value instead of no
                // update.
                windowLiveData.setValue(false);
            }
        });
    }
}
