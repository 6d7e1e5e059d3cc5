/*
 * Drives a device's firmware update screen through four separate server calls: fetching version
 * details, checking whether an update is needed, starting the upgrade and reading its progress.
 * Each call posts through PostUtil with an anonymous listener and publishes its outcome to its own
 * LiveData. A null error part or a null value marks success. The getters return the
 * MutableLiveData objects themselves. Each progress call makes a single request, so repeated
 * polling is up to the caller.
 */
package com.welbedex.shinephone.server.balcony.veta2000.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000VersionInfo;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * Veta 2000升级
 */
public class Veta2000UpdateViewModel extends ViewModel {


    /**
     * Version details: on success, first is the parsed record; on any failure, first is null and
     * second is an empty string.
     */
    private final MutableLiveData<Pair<Veta2000VersionInfo, String>> veta2000VersionInfoLiveData = new MutableLiveData<>();
    /**
     * Progress pairs: on success, first is obj truncated to an int. On a refused reply, second
     * holds the server's msg; on a parse or login failure, second is empty.
     */
    private final MutableLiveData<Pair<Integer, String>> veta2000UpdateProgressLiveData = new MutableLiveData<>();
    /**
     * Null after a successful upgrade request; otherwise the server's msg, or an empty string when
     * the reply cannot be handled or login fails.
     */
    private final MutableLiveData<String> veta2000RequestUpgradeLiveData = new MutableLiveData<>();

    /**
     * True only when the server replies with result 1 and a true obj. Every failure path posts
     * false, so a failed check looks the same as no update being needed.
     */
    private final MutableLiveData<Boolean> veta2000CheckVersionLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<Veta2000VersionInfo, String>> getVeta2000VersionInfoLiveData() {
        return veta2000VersionInfoLiveData;
    }

    public MutableLiveData<Pair<Integer, String>> getVeta2000UpdateProgressLiveData() {
        return veta2000UpdateProgressLiveData;
    }

    public MutableLiveData<String> getVeta2000RequestUpgradeLiveData() {
        return veta2000RequestUpgradeLiveData;
    }

    /**
     * Reads first from the last stored version pair, so call it only after a version fetch has
     * posted a value. After a failed fetch it returns null.
     */
    public Veta2000VersionInfo getVersionInfo() {
        return veta2000VersionInfoLiveData.getValue().first;
    }

    public MutableLiveData<Boolean> getVeta2000CheckVersionLiveData() {
        return veta2000CheckVersionLiveData;
    }

    public void getVeta2000VersionInfo(String deviceSn) {
        PostUtil.post(Urlsutil.checkUpgradeVeta2000(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        jsonObject = jsonObject.getJSONObject("obj");
                        Gson gson = new Gson();
                        Veta2000VersionInfo veta2000InfoVersion = gson.fromJson(jsonObject.toString(), Veta2000VersionInfo.class);
                        veta2000VersionInfoLiveData.setValue(Pair.create(veta2000InfoVersion, null));
                    } else {
                        veta2000VersionInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    veta2000VersionInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String result) {
                veta2000VersionInfoLiveData.setValue(Pair.create(null, ""));
            }
        });

    }


    public void fetchUpdateProgress(String deviceSn) {
        PostUtil.post(Urlsutil.getVeta2000UpdateProgress(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        // obj is read as a double and cast to int, which truncates toward zero:
                        // 57.9 becomes 57. A non-numeric obj throws, and the catch posts an empty
                        // error.
                        int progress = (int) jsonObject.getDouble("obj");
                        veta2000UpdateProgressLiveData.setValue(Pair.create(progress, null));
                    } else {
                        // getString throws when msg is absent, so that case lands in the catch and
                        // posts an empty message instead.
                        String msg = jsonObject.getString("msg");
                        veta2000UpdateProgressLiveData.setValue(Pair.create(null, msg));
                    }
                } catch (Exception e) {
                    veta2000UpdateProgressLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String result) {
                veta2000UpdateProgressLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public void requestUpgrade(String deviceSn) {
        PostUtil.post(Urlsutil.requestVeta2000Upgrade(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        veta2000RequestUpgradeLiveData.setValue(null);
                    } else {
                        String msg = jsonObject.getString("msg");
                        veta2000RequestUpgradeLiveData.setValue(msg);
                    }
                } catch (Exception e) {
                    veta2000RequestUpgradeLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                // A fixed jobId constant is sent with the serial on every upgrade request.
                params.put("jobId", "GRT0NOAH");
            }

            @Override
            public void LoginError(String result) {
                veta2000RequestUpgradeLiveData.setValue("");
            }
        });
    }

    public void checkVersion(String deviceSn) {
        PostUtil.post(Urlsutil.vetaCheckVersion(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        // org.json's getBoolean accepts a JSON boolean or the strings
                        // "true"/"false"; anything else throws, and the catch posts false.
                        boolean needUpdate = jsonObject.getBoolean("obj");
                        veta2000CheckVersionLiveData.setValue(needUpdate);
                    } else {
                        veta2000CheckVersionLiveData.setValue(false);
                    }
                } catch (Exception e) {
                    veta2000CheckVersionLiveData.setValue(false);
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String result) {
                veta2000CheckVersionLiveData.setValue(false);
            }
        });

    }
}
