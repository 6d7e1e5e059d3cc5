/*
 * Posts a refresh request for one plant device and publishes the reply as a (result, msg,
 * refreshInterval) triple. Missing text fields become empty strings, and a reply without "obj"
 * carries an empty interval. A parse failure or login error publishes nothing, so observers see no
 * update.
 */
package com.welbedex.shinephone.server.fragment.tlx;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import kotlin.Triple;

import org.json.JSONObject;

public class FreshViewModel extends ViewModel {

    /**
     * First is the result code, second the message, third the refresh interval, all as strings.
     */
    private final MutableLiveData<Triple<String ,String ,String>> freshLiveData = new MutableLiveData<>();

    public MutableLiveData<Triple<String, String, String>> getFreshLiveData() {
        return freshLiveData;
    }

    public void refreshLastData(String plantId,String deviceSn) {
        PostUtil.post(Urlsutil.refreshLastData(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // optString returns "" rather than null for a missing key, so the fragment's
                    // string comparisons never meet null.
                    String result = object.optString("result");
                    String msg = object.optString("msg");
                    JSONObject obj = object.optJSONObject("obj");
                    if (obj != null) {
                        String refreshInterval = obj.optString("refreshInterval");
                        // postValue can be called from any thread and hands the value to observers
                        // on the main thread.
                        freshLiveData.postValue(new Triple<>(result, msg, refreshInterval));
                        return;
                    }
                    freshLiveData.postValue(new Triple<>(result, msg, ""));
                } catch (Exception e) {
                    // Parsing failures are only logged, so no value is delivered for this request.
                    e.printStackTrace();
                }
            }

            // Login errors publish nothing either.
            @Override
            public void LoginError(String s) {
            }
        });
    }
}
