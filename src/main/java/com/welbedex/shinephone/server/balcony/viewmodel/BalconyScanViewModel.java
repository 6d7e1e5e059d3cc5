/*
 * Runs three independent server checks for a scanned serial number and publishes each answer as
 * its own LiveData. The checks ask whether the device can still be added, whether its LAN
 * connection status reads as 1, and whether a datalogger reports one particular model code. Each
 * check POSTs one serial parameter, reads the JSON obj field and turns it into a boolean. Every
 * failure path produces false as well.
 */
package com.welbedex.shinephone.server.balcony.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class BalconyScanViewModel extends ViewModel {

    /**
     * Both Pair fields hold the boolean answer plus a null second element on success. Failures
     * post false with an empty string, which is the only way to tell a genuine false from an
     * error.
     */
    private final MutableLiveData<Pair<Boolean,String>> canAddLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean,String>> lanConnectStatusLiveData = new MutableLiveData<>();
    /**
     * Carries a plain Boolean with no error channel, so a failed lookup looks the same as a
     * non-matching model.
     */
    private final MutableLiveData<Boolean> isAura5000LiveData = new MutableLiveData<>();

    public LiveData<Pair<Boolean,String>> getCanAddLiveData() {return canAddLiveData;}
    public LiveData<Pair<Boolean,String>> getLanConnectStatusLiveData() {return lanConnectStatusLiveData;}
    public LiveData<Boolean> getIsAura5000LiveData() {return isAura5000LiveData;}

    public void fetchCanAdd(String deviceSn) {
        PostUtil.post(Urlsutil.checkExistDevice(), new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.optInt("result") == 1) {
                        // obj is read as an int flag where only 0 allows adding; 1 or any other
                        // number gives canAdd false, and a non-int obj throws into the catch.
                        int isExited = jsonObject.getInt("obj");
                        boolean canAdd = (isExited == 0);
                        canAddLiveData.setValue(Pair.create(canAdd,null));
                    } else {
                        canAddLiveData.setValue(Pair.create(false,""));
                    }
                } catch (Exception e) {
                    canAddLiveData.setValue(Pair.create(false,""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String errorMsg) {
                canAddLiveData.setValue(Pair.create(false,""));
            }
        });
    }

    public void getLanConnectStatus(String deviceSn){
        PostUtil.post(Urlsutil.getAuraLanConnect(), new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.optInt("result") == 1) {
                        int lanConnectStatus = jsonObject.getInt("obj");
                        // Only a status of exactly 1 maps to true; 0 or any other value gives
                        // false with a null error, the same as a success.
                        boolean isUnsetWifi = (lanConnectStatus == 1);
                        lanConnectStatusLiveData.setValue(Pair.create(isUnsetWifi,null));
                    } else {
                        lanConnectStatusLiveData.setValue(Pair.create(false,""));
                    }
                } catch (Exception e) {
                    lanConnectStatusLiveData.setValue(Pair.create(false,""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String errorMsg) {
                lanConnectStatusLiveData.setValue(Pair.create(false,""));
            }
        });
    }

    public void getIsAura5000Device(String sn){
        PostUtil.post(Urlsutil.getDatalogData(), new PostUtil.postListener() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.optInt("result") == 1) {
                        JSONObject jsonObjectChild = jsonObject.getJSONObject("obj");
                        String deviceModelCode = jsonObjectChild.optString("deviceModelCode");
                        // deviceModelCode is compared with one fixed code. optString returns an
                        // empty string when the key is absent, so a missing field yields false
                        // instead of throwing.
                        boolean isAura5000 = "161df0".equals(deviceModelCode);
                        isAura5000LiveData.setValue(isAura5000);
                    } else {
                        isAura5000LiveData.setValue(false);
                    }
                } catch (Exception e) {
                    isAura5000LiveData.setValue(false);
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                // This request keys on datalogSn, unlike the other two checks, which send
                // deviceSn.
                map.put("datalogSn", sn);
            }

            @Override
            public void LoginError(String errorMsg) {
                isAura5000LiveData.setValue(false);
            }
        });
    }

}
