/*
 * Sends a setting command to either a mix or an SPA endpoint and posts the outcome as an integer
 * on DeviceLiveData. setMixAcCharge picks the endpoint from the plant type and fills the form
 * fields. Its listener then turns the response, or a login error, into the posted value.
 */
package com.welbedex.shinephone.server.activity.mix.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class MixSpaAcChargeModel extends ViewModel {
    private MutableLiveData<Integer> DeviceLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> getDeviceLiveData() {
        return DeviceLiveData;
    }


    public void setMixAcCharge(String plantType,String sn,String type,String... val){
        String url;
        // Any plant type other than "mix", including null, goes to the SPA3000 setting endpoint.
        if ("mix".equals(plantType)){
            url = new Urlsutil().postMixSetApiNew;
        }else {
            url = Urlsutil.postSetApi_SPA3000();
        }
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum",sn);
                params.put("deviceSn",sn);
                params.put("type",type);
                // The varargs become numbered fields starting at 1, so "5" and "10" are sent as
                // param1=5 and param2=10. No values means no param fields are sent.
                int i = 1;
                for (String value : val) {
                    params.put("param"+i++,value);
                }

            }

            @Override
            public void LoginError(String validateMsg) {
                // -1 marks a failure to observers.
                DeviceLiveData.setValue(-1);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // msg is read as a string and parsed, so a missing or non-numeric msg throws
                    // and is reported as -1 as well.
                    int msg = Integer.parseInt(obj.getString("msg"));
                    DeviceLiveData.setValue(msg);
                }catch (Exception e){
                    DeviceLiveData.setValue(-1);
                }
            }
        });
    }
}
