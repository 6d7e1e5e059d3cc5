/*
 * Holds a device serial number and reports the outcome of two form posts made through PostUtil, a
 * device-info lookup and a delete request, each on its own LiveData. Both request listeners read
 * deviceSn when they fill in their parameters, so setDeviceSn must be called before getPidInfo or
 * delete. An info result arrives as a pair with the parsed model first on success, or a null model
 * and an empty string on any failure. A delete result is null on success and a message string
 * otherwise.
 */
package com.welbedex.shinephone.oss.pid;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.oss.pid.model.PidOssDeviceInfo;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class PidOssViewModel extends ViewModel {
    private String deviceSn;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    /**
     * A null value means the delete succeeded; a non-null value means it failed and holds the
     * server's "msg", or "" when parsing or the request failed. The initial value is also null, so
     * observers rather than getValue tell a real success apart.
     */
    private MutableLiveData<String> pidDeleteLiveData = new MutableLiveData<>();

    public LiveData<String> getPidDeleteLiveData() {
        return pidDeleteLiveData;
    }

    /**
     * On success first holds the parsed info and second is null; on every failure path first is
     * null and second is "".
     */
    private MutableLiveData<Pair<PidOssDeviceInfo, String>> pidInfoLiveData = new MutableLiveData<>();

    public LiveData<Pair<PidOssDeviceInfo, String>> getPidInfoLiveData() {
        return pidInfoLiveData;
    }

    /**
     * Returns null both before any lookup has finished and after a failed one, because failures
     * store a pair whose first is null.
     */
    public PidOssDeviceInfo getPidInfoModel() {
        if (pidInfoLiveData.getValue() == null){
            return null;
        }
        return pidInfoLiveData.getValue().first;
    }

    public void getPidInfo(int language) {
        PostUtil.post(OssUrls.postOssDeviceNewInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                params.put("language", String.valueOf(language));
                params.put("serverAddr", OssUrls.ossCRUDUrl);
                params.put("deviceType", String.valueOf(109));
            }

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when "result" is missing or not numeric, so such responses
                    // take the failure branch.
                    int optInt = jsonObject.optInt("result");
                    if (optInt == 1) {
                        // getJSONObject throws when "obj" is absent; the catch below turns that
                        // into the failure pair.
                        JSONObject jsonObj = jsonObject.getJSONObject("obj");
                        // The object is re-serialised and Gson maps its keys by name onto the
                        // model's private fields.
                        PidOssDeviceInfo data = new Gson().fromJson(jsonObj.toString(), PidOssDeviceInfo.class);
                        pidInfoLiveData.setValue(Pair.create(data, null));
                    } else {
                        pidInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pidInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String msg) {
                // The error message is dropped, so observers cannot tell a request error from a
                // parse error.
                pidInfoLiveData.setValue(Pair.create(null, ""));
            }

        });
    }

    public void delete(int language) {
        PostUtil.post(OssUrls.postOssDeviceEditV2(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("language", String.valueOf(language));
                params.put("serverAddr", OssUrls.ossCRUDUrl);
                params.put("updateType", String.valueOf(2));
                params.put("deviceSn", deviceSn);
                params.put("deviceType", String.valueOf(109));
            }

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int optInt = jsonObject.optInt("result");
                    if (optInt == 1) {
                        pidDeleteLiveData.setValue(null);
                    } else {
                        // optString returns "" when "msg" is absent, which looks the same to
                        // observers as a parse failure.
                        pidDeleteLiveData.setValue(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pidDeleteLiveData.setValue("");
                }
            }

            @Override
            public void LoginError(String msg) {
                pidDeleteLiveData.setValue("");
            }

        });
    }
}
