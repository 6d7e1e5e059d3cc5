/*
 * Serves a screen that looks up an agent code, a worker code and an account's user details from
 * the server, and publishes each outcome through LiveData for the views to observe. Each lookup
 * method sends a GET request through GetUtil with a listener that adds one query parameter and
 * parses the JSON reply in its success callback. Results are posted with postValue, so they are
 * delivered to observers on the main thread even when the reply arrives on another thread.
 */
package com.welbedex.shinephone.server.acount.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.acount.UserInfo;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class InstallerViewModel extends ViewModel {

    /**
     * Holds (result, name) from the latest agent code check, where result is the server's "result"
     * string.
     */
    private MutableLiveData<Pair<String, String>> agentLiveData = new MutableLiveData<>();

    private MutableLiveData<Pair<String, String>> workerLiveData = new MutableLiveData<>();

    private MutableLiveData<String> updateUserLiveData = new MutableLiveData<>();

    private MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<String, String>> getAgentLiveData() {
        return agentLiveData;
    }

    public MutableLiveData<Pair<String, String>> getWorkerLiveData() {
        return workerLiveData;
    }

    public MutableLiveData<String> getUpdateUserLiveData() {
        return updateUserLiveData;
    }

    public MutableLiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * Only the success callback posts a value, so observers get nothing when the request fails.
     */
    public void checkAgentInfoCode(final String code) {
        GetUtil.getParams(Urlsutil.checkAgentInfoCode(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("code", code);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    // A reply without a "result" key is read as "0".
                    String result = response.optString("result", "0");
                    JSONObject obj = response.optJSONObject("obj");
                    // Without an "obj" object the pair is forced to ("0", "") whatever result
                    // said; for example {"result":"1"} posts ("0", "").
                    if (obj != null) {
                        // A missing "name" inside obj becomes an empty string.
                        agentLiveData.postValue(Pair.create(result, obj.optString("name")));
                    } else {
                        agentLiveData.postValue(Pair.create("0", ""));
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON is rethrown unchecked, so no value is posted
                    // for it.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void LoginError(String msg) {

            }
        });
    }

    /**
     * Same flow as checkAgentInfoCode, but against the worker endpoint and posting to
     * workerLiveData.
     */
    public void checkWorkerInfoCode(final String code) {
        GetUtil.getParams(Urlsutil.checkWorkerInfoCode(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("code", code);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    String result = response.optString("result", "0");
                    JSONObject obj = response.optJSONObject("obj");
                    if (obj != null) {
                        workerLiveData.postValue(Pair.create(result, obj.optString("name")));
                    } else {
                        workerLiveData.postValue(Pair.create("0", ""));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void LoginError(String msg) {

            }
        });
    }

    /**
     * Posts a UserInfo only when result is exactly "1" and obj is present; any other result, a
     * missing obj, or a parse error posts null.
     */
    public void getUserInfo(final String accountName) {
        GetUtil.getParams(Urlsutil.getUserInfo(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", accountName);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    String result = response.optString("result", "0");
                    if ("1".equals(result)) {
                        JSONObject obj = response.optJSONObject("obj");
                        if (obj != null) {
                            Gson gson = new Gson();
                            // Gson fills UserInfo from obj's fields by matching key names.
                            UserInfo userInfo = gson.fromJson(obj.toString(), UserInfo.class);
                            userInfoLiveData.postValue(userInfo);
                        } else {
                            userInfoLiveData.postValue(null);
                        }
                    } else {
                        userInfoLiveData.postValue(null);
                    }
                } catch (Exception e) {
                    // Unlike the two code checks, a parse failure here posts null instead of
                    // throwing.
                    userInfoLiveData.postValue(null);
                }
            }

            @Override
            public void LoginError(String msg) {

            }
        });
    }
}
