/*
 * Sends the user's list of faulty-device serial numbers and return tracking numbers to an update
 * endpoint as a JSON array. It reports the outcome through a LiveData string. A null value means
 * the server answered with result 1. A non-null value means any other result, an unparsable reply
 * or the login-error callback.
 */
package com.welbedex.shinephone.server.activity.faultydevice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaultDeviceSubmitViewModel extends ViewModel {

    /**
     * Null signals success and any non-null value signals failure, so observers must test for null
     * rather than read the text.
     */
    private final MutableLiveData<String> submitLiveData = new MutableLiveData<>();

    public LiveData<String> getSubmitLiveData() {
        return submitLiveData;
    }

    /**
     * 提交
     * */
    public void submit(List<SubmitModel> submitModelList) {
        // The endpoint comes from the OSS URL helper when the current user is an OSS user, and
        // from the regular one otherwise.
        String url = ShineApplication.getInstance().isOssUser() ? OssUrls.updateReturnExpressNumbers() : Urlsutil.updateReturnExpressNumbers();
        PostUtil.postJson(url,  new Gson().toJson(submitModelList), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // A missing or non-numeric result defaults to -1, which counts as failure.
                    int result = jsonObject.optInt("result", -1);
                    submitLiveData.setValue(result == 1 ? null : "");
                } catch (JSONException e) {
                    submitLiveData.setValue("");
                }
            }

            @Override
            public void LoginError(String hint) {
                submitLiveData.setValue("");
            }
        });
    }
}
