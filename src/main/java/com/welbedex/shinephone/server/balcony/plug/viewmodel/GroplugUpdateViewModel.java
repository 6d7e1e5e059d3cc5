/*
 * Backs the plug firmware-upgrade screen with three POST requests keyed by device serial number:
 * checking for a new version, polling upgrade progress and starting the upgrade. Each request
 * reports only through its own LiveData. On success the Pair is (result, null); on failure it is
 * (null, message). For the upgrade request, a null string means success. A non-1 "result", a JSON
 * parse error or a login error all count as failure. The version check always reports "", while
 * the progress and upgrade requests pass on the server's "msg" when there is one. getVersionInfo
 * reads the cached version-check result, so it only has meaning after getGroplugVersionInfo has
 * delivered.
 */
package com.welbedex.shinephone.server.balcony.plug.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.balcony.plug.bean.GroplugVersionInfo;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class GroplugUpdateViewModel extends ViewModel {


    /**
     * Holds the latest version check: first is the parsed "obj" on success, and second is "" on
     * any failure.
     */
    private final MutableLiveData<Pair<GroplugVersionInfo,String>> groplugVersionInfoLiveData = new MutableLiveData<>();


    /**
     * first is the progress read from "obj" and truncated to an int; second is the server message,
     * or "" when the poll fails.
     */
    private final MutableLiveData<Pair<Integer,String>> groplugUpdateProgressLiveData = new MutableLiveData<>();


    private final MutableLiveData<String> groplugRequestUpgradeLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<GroplugVersionInfo, String>> getGroplugVersionInfoLiveData() {
        return groplugVersionInfoLiveData;
    }

    public MutableLiveData<Pair<Integer, String>> getGroplugUpdateProgressLiveData() {
        return groplugUpdateProgressLiveData;
    }

    public MutableLiveData<String> getGroplugRequestUpgradeLiveData() {
        return groplugRequestUpgradeLiveData;
    }

    /**
     * Assumes a version check has already posted a value. After a failed check, first is null and
     * so is the returned value.
     */
    public GroplugVersionInfo getVersionInfo(){
        return groplugVersionInfoLiveData.getValue().first;
    }
    public void getGroplugVersionInfo(String deviceSn) {
        PostUtil.post(Urlsutil.checkUpgradeGroplug(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        // Gson maps the fields of the "obj" object onto GroplugVersionInfo. A
                        // missing "obj" throws, and the catch then posts a failure.
                        GroplugVersionInfo versionInfo = new Gson().fromJson(jsonObject.getJSONObject("obj").toString(), GroplugVersionInfo.class);
                        groplugVersionInfoLiveData.setValue(Pair.create(versionInfo,null));
                    } else {
                        groplugVersionInfoLiveData.setValue(Pair.create(null,""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    groplugVersionInfoLiveData.setValue(Pair.create(null,""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn",deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                groplugVersionInfoLiveData.setValue(Pair.create(null,""));
            }
        });
    }


    public void fetchUpdateProgress(String deviceSn) {
        PostUtil.post(Urlsutil.getGroplugUpdateProgress(), new PostUtil.postListener() {

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        // getDouble followed by the cast truncates toward zero, so 45.7 becomes
                        // 45; getDouble also accepts a numeric string such as "45".
                        int pool = (int) jsonObject.getDouble("obj");
                        groplugUpdateProgressLiveData.setValue(Pair.create(pool, null));
                    } else {
                        // getString throws when "msg" is absent, so the catch posts "" instead.
                        String msg = jsonObject.getString("msg");
                        groplugUpdateProgressLiveData.setValue(Pair.create(null, msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    groplugUpdateProgressLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                groplugUpdateProgressLiveData.setValue(Pair.create(null, ""));
            }
        });
    }


    public void requestUpgrade(String deviceSn) {
        PostUtil.post(Urlsutil.requestGroplugUpgrade(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        // null marks success for this LiveData, so observers must test for null;
                        // an empty or non-empty string means failure.
                        groplugRequestUpgradeLiveData.setValue(null);
                    } else {
                        groplugRequestUpgradeLiveData.setValue(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    groplugRequestUpgradeLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn",deviceSn);
                // A fixed job identifier sent with every upgrade request.
                params.put("jobId","GRT0NOAH");
            }

            @Override
            public void LoginError(String msg) {
                groplugRequestUpgradeLiveData.setValue("");
            }
        });
    }

}
