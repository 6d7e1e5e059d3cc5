/*
 * Holds LiveData for the boost info, association, settings and linkage-mode screens, and fills
 * each one from its own server request. Every success callback writes with setValue, so observers
 * receive only the latest outcome of each request type. The LiveData getters expose the mutable
 * objects, so observers can both watch them and write to them.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.presenter;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.GroboostInfo;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request writes to one LiveData. LiveData.setValue must run on the main thread, so these
 * callbacks are expected to arrive there.
 */
public class BoostViewModel extends ViewModel {

    private final MutableLiveData<GroboostInfo> boostInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> boostAssociationLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> boostSetLiveData = new MutableLiveData<>();

    private final MutableLiveData<Pair<String,String>> updataBoostLiveData = new MutableLiveData<>();


    public MutableLiveData<GroboostInfo> getBoostInfoLiveData(){
        return boostInfoLiveData;
    }

    public MutableLiveData<Boolean> getBoostAssociationLiveData(){
        return boostAssociationLiveData;
    }

    public MutableLiveData<Pair<String,String>> getUpdataBoostLiveData() {
        return updataBoostLiveData;
    }

    public MutableLiveData<Boolean> getBoostSetLiveData(){
        return boostSetLiveData;
    }

    public void getBoostInfo(String boostId,String lan){
        PostUtil.post(SmartHomeUrlUtil.getBoostInfoBySn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", boostId);
                map.put("devType", "shineBoot");
                map.put("lan", lan);
            }

            // A reply whose result is not "1", or that has no obj, posts nothing, so observers
            // keep the previous value.
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if("1".equals(jsonObject.optString("result"))){
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if(obj != null){
                            GroboostInfo groboostInfo = new Gson().fromJson(obj.toString(), GroboostInfo.class);
                            boostInfoLiveData.setValue(groboostInfo);
                        }

                    }
                } catch (JSONException e) {
                    // Malformed JSON posts null, which observers must handle as a failed load.
                    boostInfoLiveData.setValue(null);
                    return;
                }
            }

            @Override
            public void LoginError(String s) {
            }
        });
    }

    /**
     * 关联组件
     */
    public void boostGroHomeAssociation(String boostId,String association){
        PostUtil.post(Urlsutil.boostGroHomeAssociation(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId",boostId );
                // The association value is sent as param1 for the given device.
                map.put("param1", association);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result", "");
                    // true only for result "1". A missing result becomes "" and gives false.
                    boostAssociationLiveData.setValue("1".equals(result));
                } catch (JSONException e) {
                    boostAssociationLiveData.setValue(false);
                    return;
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }


    /**
     * 设置Boost 功能配置
     */
    public void boostSet(Map<String,String> setParam){
        PostUtil.post(Urlsutil.boostSet(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // Sends the caller's map as the whole parameter set, so the caller must include
                // the device id and any other fields the endpoint needs.
                map.putAll(setParam);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result", "");
                    boostSetLiveData.setValue("1".equals(result));
                } catch (JSONException e) {
                    boostSetLiveData.setValue(false);
                    return;
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }


    public void updateBoostSetInfo(String devId,String requestJson,String lan){
        // Uses postTimout instead of post, and sends the JSON as param1 with type "linkage_mode".
        PostUtil.postTimout(SmartHomeUrlUtil.updateBoostSetInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                map.put("type", "linkage_mode");
                map.put("language", lan);
                map.put("param1", requestJson);
            }

            @Override
            public void success(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.optString("result", "0");
                    String msg = json.optString("msg", "");
                    // On success, the second value is the JSON that was sent, so observers can
                    // apply the new settings. Otherwise it is the server message, which defaults
                    // to "". For example, result "0" with msg "busy" posts ("0", "busy").
                    if ("1".equals(status)) {
                        updataBoostLiveData.setValue(Pair.create(status,requestJson));
                    } else {
                        updataBoostLiveData.setValue(Pair.create(status,msg));
                    }
                } catch (Exception ex) {
                    // Parse failures post nothing, so observers get no update for this call.
                    ex.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }
}
