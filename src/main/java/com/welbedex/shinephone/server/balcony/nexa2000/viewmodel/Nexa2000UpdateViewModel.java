/*
 * Drives a device firmware-update screen through four separate server requests, each keyed by the
 * device serial the caller passes in. Every request goes through PostUtil.post: its Params
 * callback fills the form, and its success or LoginError callback writes exactly one value into
 * that request's own LiveData for the screen to observe. Results follow shared conventions. A Pair
 * holds the value and a null message on success, or a null value and a message (empty when there
 * is none) on failure. A bare String is null on success, and the version check reports false for
 * every failure.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000VersionInfo;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class Nexa2000UpdateViewModel extends ViewModel {

    /**
     * Holds parsed version info with a null message on success, or null info with an empty message
     * for any failure: a non-1 result, a parse error or LoginError.
     */
    private final MutableLiveData<Pair<Nexa2000VersionInfo, String>> nexa2000VersionInfoLiveData = new MutableLiveData<>();

    /**
     * On success the first element is the integer part of the server's number. A non-1 result
     * passes on the server's msg, and other failures give an empty message.
     */
    private final MutableLiveData<Pair<Integer, String>> nexa2000UpdateProgressLiveData = new MutableLiveData<>();

    /**
     * Null means the upgrade request was accepted. Any non-null string, possibly empty, is a
     * failure message.
     */
    private final MutableLiveData<String> nexa2000RequestUpgradeLiveData = new MutableLiveData<>();

    /**
     * True only when the server returns result 1 and a true obj. Every other outcome yields false.
     */
    private final MutableLiveData<Boolean> nexa2000CheckVersionLiveData = new MutableLiveData<>();


    public MutableLiveData<Pair<Nexa2000VersionInfo, String>> getNexa2000VersionInfoLiveData() {
        return nexa2000VersionInfoLiveData;
    }

    public MutableLiveData<Pair<Integer, String>> getNexa2000UpdateProgressLiveData() {
        return nexa2000UpdateProgressLiveData;
    }

    public MutableLiveData<String> getNexa2000RequestUpgradeLiveData() {
        return nexa2000RequestUpgradeLiveData;
    }

    /**
     * Returns the info from the latest pair, which is null after a failed fetch.
     * getNexa2000VersionInfo must have delivered a result before this is called.
     */
    public Nexa2000VersionInfo getVersionInfo(){
        return nexa2000VersionInfoLiveData.getValue().first;
    }

    public MutableLiveData<Boolean> getNexa2000CheckVersionLiveData() {
        return nexa2000CheckVersionLiveData;
    }

    public void getNexa2000VersionInfo(final String deviceSn) {
        PostUtil.post(Urlsutil.checkUpgradeNexa2000(), new PostUtil.postListener() {
            @Override
            public void success(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // optInt gives 0 when result is absent or not numeric, so a reply without it
                    // counts as a failure.
                    boolean result = jsonObject.optInt("result") == 1;
                    if (result) {
                        JSONObject objJson = jsonObject.getJSONObject("obj");
                        // Only obj is mapped by Gson. A missing obj makes getJSONObject throw,
                        // which ends in the catch branch.
                        Nexa2000VersionInfo versionInfo = new Gson().fromJson(objJson.toString(), Nexa2000VersionInfo.class);
                        nexa2000VersionInfoLiveData.setValue(Pair.create(versionInfo, null));
                    } else {
                        nexa2000VersionInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    nexa2000VersionInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                nexa2000VersionInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public void fetchUpdateProgress(final String deviceSn){
        PostUtil.post(Urlsutil.getNexa2000UpdateProgress(), new PostUtil.postListener() {
            @Override
            public void success(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    boolean result = jsonObject.optInt("result") == 1;
                    if (result) {
                        // The cast drops the fraction, so an obj of 45.7 becomes 45. A non-numeric
                        // obj throws and is reported with an empty message.
                        int process = (int) jsonObject.getDouble("obj");
                        nexa2000UpdateProgressLiveData.setValue(Pair.create(process, null));
                    } else {
                        // getString throws when msg is absent, turning this into the catch
                        // branch's empty message.
                        String msg = jsonObject.getString("msg");
                        nexa2000UpdateProgressLiveData.setValue(Pair.create(null, msg));
                    }
                } catch (Exception e) {
                    nexa2000UpdateProgressLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                nexa2000UpdateProgressLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public void requestUpgrade(final String deviceSn) {
        PostUtil.post(Urlsutil.requestNexa2000Upgrade(), new PostUtil.postListener() {
            @Override
            public void success(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    boolean result = jsonObject.optInt("result") == 1;
                    if (result) {
                        // Null marks success here; every failure branch below sets a string.
                        nexa2000RequestUpgradeLiveData.setValue(null);
                    } else {
                        String msg = jsonObject.getString("msg");
                        nexa2000RequestUpgradeLiveData.setValue(msg);
                    }
                } catch (Exception e) {
                    nexa2000RequestUpgradeLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                // jobId is a fixed value sent with every upgrade request, unlike deviceSn, which
                // comes from the caller.
                params.put("jobId", "GRT0NOAH");
            }

            @Override
            public void LoginError(String msg) {
                nexa2000RequestUpgradeLiveData.setValue("");
            }
        });
    }

    public void checkVersion(String deviceSn) {
        PostUtil.post(Urlsutil.nexaCheckVersion(), new PostUtil.postListener() {
            @Override
            public void success(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    boolean result = jsonObject.optInt("result") == 1;
                    if (result) {
                        // getBoolean accepts a JSON boolean or the strings true and false.
                        // Anything else throws and becomes false.
                        nexa2000CheckVersionLiveData.setValue(jsonObject.getBoolean("obj"));
                    } else {
                        nexa2000CheckVersionLiveData.setValue(false);
                    }
                } catch (Exception e) {
                    nexa2000CheckVersionLiveData.setValue(false);
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                nexa2000CheckVersionLiveData.setValue(false);
            }
        });
    }
}
