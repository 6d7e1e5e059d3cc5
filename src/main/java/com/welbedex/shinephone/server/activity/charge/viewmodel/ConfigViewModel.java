/*
 * Fetches charging configuration from the server with JSON POST requests and hands the results to
 * observers through three LiveData fields. Each request builds a params map with the charging user
 * name and a language, turns it into JSON with SmartHomeUtil and posts it with PostUtil. The
 * success callback parses the reply and sets the matching LiveData. Because setValue is used, the
 * callbacks must run on the main thread.
 */
package com.welbedex.shinephone.server.activity.charge.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.server.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ConfigViewModel extends ViewModel {
    private final MutableLiveData<Pair<Integer, NoConfigBean>> noConfigLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> apLiveData = new MutableLiveData<>();
    private final MutableLiveData<PileSetBean> pileSetBeanLiveData = new MutableLiveData<>();


    /**
     * Returns noConfigLiveData under a different name; it carries the reply code paired with the
     * parsed bean.
     */
    public MutableLiveData<Pair<Integer, NoConfigBean>> getShowSafetyDialogLiveData() {
        return noConfigLiveData;
    }

    public MutableLiveData<Boolean> getApLiveData() {
        return apLiveData;
    }

    public MutableLiveData<PileSetBean> getPileSetBeanLiveData() {
        return pileSetBeanLiveData;
    }

    public void getNoConfigParams(String language){

        Map<String,Object> params = new HashMap<>();
        params.put("cmd","noConfig");
        params.put("lan",language);
        params.put("userId",SmartHomeUtil.getChargingUserName());
        String param = SmartHomeUtil.mapToJsonString(params);
        LogUtil.i(param);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(),param, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    NoConfigBean data = null;
                    // Only code 0 parses "data"; any other code posts the code with a null bean
                    // and also clears the bean held in SmartHomeConstant. If code is 0 but "data"
                    // is absent, optJSONObject gives null, toString throws, and the catch lets
                    // nothing be posted.
                    if(code == 0){
                        JSONObject dataObj = object.optJSONObject("data");
                        data = new Gson().fromJson(dataObj.toString(),NoConfigBean.class);
                    }
                    // setValue notifies active observers at once, before SmartHomeConstant is
                    // updated, so an observer reading SmartHomeConstant then still sees the
                    // previous bean.
                    noConfigLiveData.setValue(Pair.create(code,data));
                    SmartHomeConstant.setNoConfigBean(data);
                }catch(Exception e) {
                    e.printStackTrace();
                 }
            }

            @Override
            public void LoginError(String value) {

            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    public void requestApmode(String chageId,String lan) {
        Map<String,Object> params = new HashMap<>();
        params.put("chargeId",chageId);
        params.put("userId",SmartHomeUtil.getChargingUserName());
        params.put("lan",lan);
        String param = SmartHomeUtil.mapToJsonString(params);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestSwitchAp(),param, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                // Success and LoginError both post true, so observers learn only that the request
                // ended.
                apLiveData.setValue(true);
            }

            @Override
            public void LoginError(String value) {
                apLiveData.setValue(true);
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });
    }

    public void getConfig(final String chargeId){
        Map<String,Object> params = new HashMap<>();
        // The charger id is sent under the key "sn", and the language comes from
        // MyUpdateUtils.getLanguage rather than from an argument.
        params.put("sn", chargeId);
        params.put("userId",SmartHomeUtil.getChargingUserName());
        params.put("lan", MyUpdateUtils.getLanguage());
        String param = SmartHomeUtil.mapToJsonString(params);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestChargingParams(),param, new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    // Unlike getNoConfigParams, the whole reply, not its "data" object, is mapped
                    // onto PileSetBean; a nonzero code or a parse error posts nothing.
                    if(code == 0){
                        PileSetBean bean = new Gson().fromJson(result,PileSetBean.class);
                        pileSetBeanLiveData.setValue(bean);
                    }
                }catch(Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void LoginError(String value) {
            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });

    }
}
