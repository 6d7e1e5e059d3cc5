/*
 * Wraps five form POSTs through PostUtil for linking a Shelly account with Noah devices, and
 * publishes each parsed JSON reply to its own MutableLiveData for the screen to observe. Each
 * request method fills its form fields in the listener's Params callback and reads the body in
 * success. Only shellyDeviceList reports failures: the other four leave their LiveData unchanged
 * when JSONException is thrown or LoginError fires, so observers get no new value in those cases.
 */
package com.welbedex.shinephone.server.activity.smarthome.shelly;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShellyViewModel extends ViewModel {

    /**
     * Receives the login reply's obj field as text; optString turns a missing obj into an empty
     * string rather than null.
     */
    public MutableLiveData<String> shellyLoginLiveData = new MutableLiveData<>();
    /**
     * On success the first element is the parsed list and the second is null; every failure path
     * publishes a null list with an empty string, so the second element tells the two cases apart.
     */
    public MutableLiveData<Pair<List<ShellyDevice>,String>> deviceListLiveData = new MutableLiveData<>();

    /**
     * Fed from the isHaveCt reply's obj; optBoolean yields false when obj is absent or not a
     * boolean.
     */
    public MutableLiveData<Boolean> isBindDeviceLiveData = new MutableLiveData<>();
    public MutableLiveData<List<NoahDevice>> noahDeviceLiveData = new MutableLiveData<>();

    /**
     * First element is whether a non-empty noahSn was sent with the bind request, second is
     * whether the server answered with result 1.
     */
    public MutableLiveData<Pair<Boolean,Boolean>> bindDeviceLiveData = new MutableLiveData<>();




    public void shellyLogin(String accountName) {
        PostUtil.post(Urlsutil.shellyLogin(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> param) {
                param.put("accountName", accountName);
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A reply without obj still publishes, as an empty string, so observers cannot
                    // tell that from a real but empty value.
                    String authorizationUrl = json.optString("obj");
                    shellyLoginLiveData.setValue(authorizationUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMsg) {

            }
        });
    }

    public void shellyDeviceList(String accountName) {
        PostUtil.post(Urlsutil.shellyDeviceList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> param) {
                param.put("accountName", accountName);
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws when result is missing or not numeric, and the catch below
                    // turns that into the failure pair; for example {"result":0} also ends as
                    // (null, "").
                    int result = json.getInt("result");
                    if (result == 1) {
                        String obj = json.optString("obj");
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds ShellyDevice objects instead of plain maps.
                        List<ShellyDevice> list = new Gson().fromJson(obj, new TypeToken<List<ShellyDevice>>() {
                        }.getType());
                        deviceListLiveData.setValue(Pair.create(list,null));
                    } else {
                        deviceListLiveData.setValue(Pair.create(null,""));
                    }

                } catch (Exception e) {
                    // Catches Exception rather than only JSONException, so errors raised by Gson
                    // while parsing obj also end in the failure pair.
                    deviceListLiveData.setValue(Pair.create(null,""));
                }
            }

            @Override
            public void LoginError(String errorMsg) {
                // A request that fails before any reply arrives is reported the same way as a
                // rejected or unparseable reply.
                deviceListLiveData.setValue(Pair.create(null,""));
            }
        });
    }

    public void isHaveCt(String noahSn) {
        PostUtil.post(Urlsutil.isHaveCt(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> param) {
                param.put("noahSn", noahSn);
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A reply such as {"result":1} with no obj is published as false.
                    boolean isHaveCt = json.optBoolean("obj",false);
                    isBindDeviceLiveData.setValue(isHaveCt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMsg) {

            }
        });
    }


    public void deviceNoahList(String accountName) {
        PostUtil.post(Urlsutil.deviceNoahList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> param) {
                param.put("accountName", accountName);
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The result code is not checked here, so whatever obj holds is parsed and
                    // published.
                    String obj = json.optString("obj");
                    List<NoahDevice> list = new Gson().fromJson(obj, new TypeToken<List<NoahDevice>>() {
                    }.getType());
                    noahDeviceLiveData.setValue(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMsg) {

            }
        });
    }


    public void shellyBindNoah(String shellySn, String noahSn) {
        PostUtil.post(Urlsutil.shellyBindNoah(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> param) {
                param.put("shellySn", shellySn);
                param.put("noahSn", noahSn);
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optInt gives 0 when result is absent, which the next line reports as an
                    // unsuccessful bind.
                    int result = json.optInt("result");
                    // Example: noahSn "" with result 1 publishes (false, true); noahSn "N1" with
                    // result 0 publishes (true, false). TextUtils.isEmpty also treats a null
                    // noahSn as empty.
                    bindDeviceLiveData.setValue(Pair.create(!TextUtils.isEmpty(noahSn),1 == result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMsg) {

            }
        });
    }


}
