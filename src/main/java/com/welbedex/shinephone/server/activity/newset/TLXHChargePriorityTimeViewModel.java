/*
 * Posts one setting to the TLX set endpoint and publishes the outcome as an integer in
 * setResultLiveData. Serial number and type key are sent by name; the remaining values become
 * param1, param2 and so on in the order given.
 */
package com.welbedex.shinephone.server.activity.newset;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class TLXHChargePriorityTimeViewModel extends ViewModel {
    public final MutableLiveData<Integer> setResultLiveData = new MutableLiveData<>();

    public void setChargePriorityTime(String sn, String key, String... params) {
        PostUtil.post(Urlsutil.postSet_TLX(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", sn);
                map.put("type", key);
                if (params != null){
                    for (int i = 0; i < params.length; i++) {
                        map.put("param" + (i + 1), params[i]);
                    }
                }
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jo = new JSONObject(s);
                    String msg = jo.getString("msg");
                    // The response's "msg" field must parse as an integer and becomes the result
                    // code; a parse failure or a login error publishes -1 instead.
                    setResultLiveData.setValue(Integer.parseInt(msg));
                } catch (Exception e) {
                    e.printStackTrace();
                    setResultLiveData.setValue(-1);
                }
            }

            @Override
            public void LoginError(String s) {
                setResultLiveData.setValue(-1);
            }
        });
    }
}
