/*
 * Requests an online chat URL for a device and publishes it as a String, where null stands for any
 * failure. The serial number is held as state, so setDeviceSn has to be called before
 * getNoahChatOnlineUrl, because the request's Params callback reads the field.
 */
package com.welbedex.shinephone.server.balcony.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class ChatOnlineUrlViewModel extends ViewModel {

    /**
     * Kept in the ViewModel so the screen can set it once and read it back through getDeviceSn.
     */
    private String deviceSn;
    private final MutableLiveData<String> noahChatOnlineLiveData = new MutableLiveData<>();
    public LiveData<String> getNoahChatOnlineLiveData() {
        return noahChatOnlineLiveData;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void getNoahChatOnlineUrl() {
        PostUtil.post(Urlsutil.noahChatOnlineUrl(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if(obj.optInt("result")==1){
                        JSONObject jsonObject = obj.getJSONObject("obj");
                        // getString throws when webUrl or obj is missing, which drops into the
                        // catch and posts null, the same value as a non-1 result.
                        String url = jsonObject.getString("webUrl");
                        noahChatOnlineLiveData.setValue(url);
                    }else {
                        noahChatOnlineLiveData.setValue(null);
                    }
                } catch (Exception e) {
                    noahChatOnlineLiveData.setValue(null);
                }

            }

            @Override
            public void LoginError(String error) {
                noahChatOnlineLiveData.setValue(null);
            }
        });
    }

}
