/*
 * Runs an upgrade flow for a device by serial number: fetching version info, requesting an
 * upgrade, polling its progress and checking the version, each through PostUtil with the result
 * published to its own LiveData. Every request treats "result" == 1 as success and turns
 * LoginError or any parse exception into a failure value. The methods share no state besides these
 * LiveData, so call order is left to the screen, except that getVersionInfo needs a version fetch
 * to have delivered a value first.
 */
package com.welbedex.shinephone.server.balcony.noah2000.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.balcony.bean.Noah2000VersionInfo;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class Noah2000UpdateViewModel extends ViewModel {

    /**
     * (version info, null) on success, (null, "") on any failure.
     */
    private final MutableLiveData<Pair<Noah2000VersionInfo, String>> noah2000VersionInfoLiveData = new MutableLiveData<>();
    /**
     * Progress as a whole number with a null message on success, (null, server msg) when result is
     * not 1, and (null, "") when the call or parsing fails.
     */
    private final MutableLiveData<Pair<Integer, String>> noah2000UpdateProgressLiveData = new MutableLiveData<>();
    /**
     * null means the upgrade request was accepted; any non-null string, even an empty one, means
     * failure.
     */
    private final MutableLiveData<String> noah2000RequestUpgradeLiveData = new MutableLiveData<>();
    /**
     * true only when the server returns result 1 with a true obj; false covers both a negative
     * answer and every failure.
     */
    private final MutableLiveData<Boolean> noah2000CheckVersionLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<Noah2000VersionInfo, String>> getNoah2000VersionInfoLiveData() {
        return noah2000VersionInfoLiveData;
    }

    public MutableLiveData<Pair<Integer, String>> getNoah2000UpdateProgressLiveData() {
        return noah2000UpdateProgressLiveData;
    }

    public MutableLiveData<String> getNoah2000RequestUpgradeLiveData() {
        return noah2000RequestUpgradeLiveData;
    }

    public MutableLiveData<Boolean> getNoah2000CheckVersionLiveData() {
        return noah2000CheckVersionLiveData;
    }

    /**
     * Returns the payload of the last version response, or null after a failed fetch; getValue()
     * is dereferenced directly, so call this only once getNoahVersionInfo has published a value.
     */
    public Noah2000VersionInfo getVersionInfo(){
        return noah2000VersionInfoLiveData.getValue().first;
    }

    public void getNoahVersionInfo(String deviceSn) {
        PostUtil.post(Urlsutil.checkUpgradeNoah(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result == 1) {
                        JSONObject jsonObject = object.getJSONObject("obj");

                        // Gson maps the obj JSON onto Noah2000VersionInfo by field name; a missing
                        // obj throws before this and ends in the catch.
                        Noah2000VersionInfo noah2000SettingInfo = new Gson().fromJson(jsonObject.toString(), Noah2000VersionInfo.class);
                        noah2000VersionInfoLiveData.setValue(Pair.create(noah2000SettingInfo, null));
                    } else {
                        noah2000VersionInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noah2000VersionInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                noah2000VersionInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public void fetchUpdateProgress(String deviceSn){
        PostUtil.post(Urlsutil.getNoahUpdateProgress(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result == 1) {
                        // The cast to int truncates toward zero, e.g. 42.7 becomes 42; a
                        // non-numeric obj throws into the catch and publishes (null, "").
                        double progress = object.getDouble("obj");

                        noah2000UpdateProgressLiveData.setValue(Pair.create((int) progress, null));
                    } else {
                        // getString throws when "msg" is absent, which falls to the catch and
                        // publishes an empty message instead.
                        String msg = object.getString("msg");
                        noah2000UpdateProgressLiveData.setValue(Pair.create(null,msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noah2000UpdateProgressLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                noah2000UpdateProgressLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public void requestUpgrade(String deviceSn) {
        PostUtil.post(Urlsutil.requestNoahUpgrade(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result == 1) {
                        noah2000RequestUpgradeLiveData.setValue(null);
                    } else {
                        // As with progress, a missing "msg" throws and the catch publishes ""
                        // instead.
                        String msg  = object.getString("msg");
                        noah2000RequestUpgradeLiveData.setValue(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noah2000RequestUpgradeLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                // jobId is a fixed literal sent with every upgrade request.
                params.put("jobId", "GRT0NOAH");
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                noah2000RequestUpgradeLiveData.setValue("");
            }
        });
    }

    public void checkVersion(String deviceSn) {
        PostUtil.post(Urlsutil.checkVersion(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result == 1) {
                        // getBoolean throws when obj is missing or not a boolean, so such replies
                        // also end as false through the catch.
                        noah2000CheckVersionLiveData.setValue(object.getBoolean("obj"));
                    } else {
                        noah2000CheckVersionLiveData.setValue(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noah2000CheckVersionLiveData.setValue(false);
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                noah2000CheckVersionLiveData.setValue(false);
            }
        });
    }
}
