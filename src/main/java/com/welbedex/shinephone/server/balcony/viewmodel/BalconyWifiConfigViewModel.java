/*
 * Fetches the Wi-Fi signal details of a device and publishes them as a Pair of the Gson-parsed
 * BalconySignalInfo and an error text, with a null second element on success.
 */
package com.welbedex.shinephone.server.balcony.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.balcony.bean.BalconySignalInfo;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class BalconyWifiConfigViewModel extends ViewModel {

    private final MutableLiveData<Pair<BalconySignalInfo, String>> signalInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<BalconySignalInfo, String>> getSignalInfoLiveData() {
        return signalInfoLiveData;
    }

    public void getWifiSignal(String deviceSn){
        PostUtil.post(Urlsutil.getBalconyWifiSignal(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn",deviceSn);
                // The app language is sent as the string form of the int code from LanguageUtils.
                map.put("language",String.valueOf(LanguageUtils.getLanguage(ShineApplication.getContext())));
            }

            @Override
            public void success(String json) {

                try {
                    JSONObject obj = new JSONObject(json);
                    if(obj.optInt("result")==1){
                        JSONObject objChild = obj.getJSONObject("obj");
                        // Gson maps the obj object onto BalconySignalInfo by field name, and keys
                        // with no matching field are ignored.
                        BalconySignalInfo signalInfo = new Gson().fromJson(objChild.toString(), BalconySignalInfo.class);
                        signalInfoLiveData.setValue(Pair. create(signalInfo,null));
                    } else {
                        // Unlike most failure paths in these view models, a non-success reply
                        // forwards the server's msg text, which optString turns into an empty
                        // string when absent. Parse errors and login errors below post an empty
                        // string.
                        signalInfoLiveData.setValue(Pair.create(null,obj.optString("msg")));
                    }
                }catch (Exception e){
                    signalInfoLiveData.setValue(Pair.create(null,""));
                }

            }

            @Override
            public void LoginError(String error) {
                signalInfoLiveData.setValue(Pair.create(null,""));
            }
        });
    }

}
