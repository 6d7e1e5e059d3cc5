/*
 * Requests the support-chat URL with an empty POST and publishes it as LiveData. Only a response
 * with result 1 and obj.url publishes a URL. A different result, a parse failure or a login error
 * publishes null, which the entrance fragment treats as "hide the button".
 */
package com.welbedex.shinephone.server.fragment.sunterra;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class SunterraServiceEntranceViewModel extends ViewModel {

    private final MutableLiveData<String> sunterraServiceEntranceUrlLiveData = new MutableLiveData<>();

    public LiveData<String> getSunterraServiceEntranceUrlLiveData() {
        return sunterraServiceEntranceUrlLiveData;
    }

    public void getNoahChatOnlineUrl() {
        PostUtil.post(Urlsutil.getSunterraUrl(), new PostUtil.postListener() {
            // No request parameters are added.
            @Override
            public void Params(@NonNull Map<String, String> params) {
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // optInt returns 0 when "result" is missing, so such a response takes the null
                    // branch.
                    int result = object.optInt("result");
                    if (result == 1) {
                        // getJSONObject and getString throw when the key is missing; the catch
                        // below turns that into null.
                        JSONObject obj = object.getJSONObject("obj");
                        String url = obj.getString("url");
                        // setValue must run on the main thread, so this relies on success being
                        // delivered there.
                        sunterraServiceEntranceUrlLiveData.setValue(url);
                    } else {
                        sunterraServiceEntranceUrlLiveData.setValue(null);
                    }
                } catch (Exception e) {
                    sunterraServiceEntranceUrlLiveData.setValue(null);
                }
            }

            @Override
            public void LoginError(String result) {
                sunterraServiceEntranceUrlLiveData.setValue(null);
            }
        });
    }

}
