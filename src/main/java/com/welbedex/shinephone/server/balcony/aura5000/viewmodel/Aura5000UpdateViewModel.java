/*
 * Holds the state for an Aura5000 firmware check, progress poll and upgrade request, with each
 * posting its outcome to its own LiveData. Each method posts the device serial through PostUtil
 * and reads a JSON reply, where result 1 means success, "obj" holds the payload and "msg" holds
 * the server error. The version and progress streams carry a Pair: a value with null on success,
 * null with the server message on a rejected request, and null with an empty string when parsing
 * fails or the login callback fires. The upgrade stream uses a null value for success and a string
 * for failure.
 */
package com.welbedex.shinephone.server.balcony.aura5000.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000VersionInfo;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class Aura5000UpdateViewModel extends ViewModel {

    private final MutableLiveData<Pair<Aura5000VersionInfo, String>> aura5000VersionInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, String>> aura5000UpdateProgressLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> aura5000RequestUpgradeLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<Aura5000VersionInfo, String>> getAura5000VersionInfoLiveData() {
        return aura5000VersionInfoLiveData;
    }

    public MutableLiveData<Pair<Integer, String>> getAura5000UpdateProgressLiveData() {
        return aura5000UpdateProgressLiveData;
    }

    public MutableLiveData<String> getAura5000RequestUpgradeLiveData() {
        return aura5000RequestUpgradeLiveData;
    }

    /**
     * Reads the version from the most recent check; the pair's first is null after any failed
     * check.
     */
    public Aura5000VersionInfo getVersionInfo() {
        return aura5000VersionInfoLiveData.getValue().first;
    }

    public void getAura5000VersionInfo(String deviceSn) {
        PostUtil.post(Urlsutil.checkUpgradeAura5000(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // optInt yields 0 for a missing or non-numeric result, so such replies take
                    // the error branch.
                    if (object.optInt("result") == 1) {
                        Aura5000VersionInfo versionInfo = new Gson().fromJson(object.getJSONObject("obj").toString(), Aura5000VersionInfo.class);
                        // setValue must run on the main thread, so these callbacks are expected to
                        // arrive there.
                        aura5000VersionInfoLiveData.setValue(Pair.create(versionInfo, null));
                    } else {
                        aura5000VersionInfoLiveData.setValue(Pair.create(null, object.getString("msg")));
                    }
                } catch (Exception e) {
                    // An empty message marks a malformed reply and is kept apart from a null
                    // message, which marks success.
                    aura5000VersionInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                aura5000VersionInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public void fetchUpdateProgress(String deviceSn) {
        PostUtil.post(Urlsutil.getAura5000UpdateProgress(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        // The payload is read as a number and truncated; for example, 42.7 becomes
                        // 42.
                        int progress = (int) object.getDouble("obj");
                        aura5000UpdateProgressLiveData.setValue(Pair.create(progress, null));
                    } else {
                        String msg = object.getString("msg");
                        // getString throws if "msg" is missing, which lands in the catch and posts
                        // an empty message instead.
                        aura5000UpdateProgressLiveData.setValue(Pair.create(null, msg));
                    }
                } catch (Exception e) {
                    aura5000UpdateProgressLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                aura5000UpdateProgressLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public void requestUpgrade(String deviceSn) {
        PostUtil.post(Urlsutil.requestAura5000Upgrade(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        // Null here means the upgrade was accepted; observers must treat any
                        // non-null string, even an empty one, as failure.
                        aura5000RequestUpgradeLiveData.setValue(null);
                    } else {
                        aura5000RequestUpgradeLiveData.setValue(object.getString("msg"));
                    }
                } catch (Exception e) {
                    aura5000RequestUpgradeLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
                // A fixed jobId is sent with every upgrade request, together with the device
                // serial.
                map.put("jobId", "GRT0NOAH");
            }

            @Override
            public void LoginError(String msg) {
                aura5000RequestUpgradeLiveData.setValue("");
            }
        });
    }
}
