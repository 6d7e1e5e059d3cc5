/*
 * A ViewModel that posts SPH device requests through PostUtil and publishes each outcome on a
 * LiveData field for the screen to observe. loadSphSetJson, getSPHSetData and getSPHSetDeviceData
 * all post "sphSn" to the same settings URL. They differ in which LiveData they fill and in what
 * they publish on failure. sphSet writes one setting and reports a (type, success, msg) triple.
 * readType reads one parameter and pairs its id with the parsed bean. getPWD publishes the msg of
 * a password response. Results are published with setValue, which LiveData only accepts on the
 * main thread, so the PostUtil callbacks must arrive there.
 */
package com.welbedex.shinephone.devicesetting.spk10.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import kotlin.Triple;

import org.json.JSONException;
import org.json.JSONObject;

public class Sph10kSetViewModel extends ViewModel {

    /**
     * Holds the "obj" JSON text from the settings response. getSPHSetData sets it to null on any
     * failure, while getSPHSetDeviceData updates it only on success and otherwise leaves the
     * previous value.
     */
    public MutableLiveData<String> getDeviceLiveData = new MutableLiveData<>();

    /**
     * One triple per write: (type sent, "success" field, "msg" field). A login error yields (type,
     * "false", "501").
     */
    public MutableLiveData<Triple<String, String, String>> setLiveData = new MutableLiveData<>();

    public LiveData<String> getBatteryChargeType() {
        return batteryChargeType;
    }

    /**
     * The "battery_type" string from the settings object, or null when the key is missing or the
     * request fails.
     */
    private final MutableLiveData<String> batteryChargeType = new MutableLiveData<>();

    public MutableLiveData<Pair<String, ReadTypeBean>> getReadLiveData() {
        return readLiveData;
    }

    /**
     * Pairs the requested paramId with its parsed bean, so an observer can tell which read a
     * result belongs to. The bean is null when parsing fails or the request errors.
     */
    private MutableLiveData<Pair<String, ReadTypeBean>> readLiveData = new MutableLiveData<>();

    /**
     * The context is cast to FragmentActivity, so any other Context throws ClassCastException
     * here. An empty response publishes the msg of a default NewPwdBean. A parse error only prints
     * and leaves passwordLiveData unchanged.
     */
    public void getPWD(Context context, String witSn) {
        MyControl.getPasswordByDeviceV2((FragmentActivity) context, 13, witSn, s -> {
            try {
                NewPwdBean pwdBean;
                if (TextUtils.isEmpty(s)) {
                    pwdBean = new NewPwdBean();
                } else {
                    pwdBean = new Gson().fromJson(s, NewPwdBean.class);
                }
                passwordLiveData.setValue(pwdBean.getMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Publishes the "obj" text only when "result" is "1" and "obj" is a JSON object. For example,
     * {"result":"1","obj":{"a":1}} publishes {"a":1}. A missing "result" (which defaults to "0"),
     * a non-object "obj", bad JSON and a login error all publish null.
     */
    public void loadSphSetJson(String witSn) {
        PostUtil.post(Urlsutil.getSphSetBean(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("sphSn", witSn);
            }

            @Override
            public void success(String s) {
                try {
                    final JSONObject obj = new JSONObject(s);
                    final String statusStr = obj.optString("result", "0");
                    if ("1".equals(statusStr)) {
                        final JSONObject dataJson = obj.optJSONObject("obj");
                        if (null != dataJson) {
                            sphSetJsonLiveData.setValue(dataJson.toString());
                            return;
                        }
                    }
                    sphSetJsonLiveData.setValue(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    sphSetJsonLiveData.setValue(null);
                }
            }

            @Override
            public void LoginError(String s) {
                sphSetJsonLiveData.setValue(null);
            }
        });
    }

    /**
     * Sends serialNum, type and then every entry of map. Because putAll runs last, a map entry
     * named "serialNum" or "type" replaces the earlier value.
     */
    public void sphSet(final String type, final String deviceId, final Map<String, String> map) {
        PostUtil.post(Urlsutil.sphSet(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> do_one_datas) {
                do_one_datas.put("serialNum", deviceId);
                do_one_datas.put("type", type);
                do_one_datas.putAll(map);
            }

            @Override
            public void success(String s) {
                try {
                    final JSONObject jsonObject = new JSONObject(s);
                    // optString gives "" when a field is absent. Any parse failure is only
                    // printed, so observers get no triple for that write.
                    String success = jsonObject.optString("success");
                    String msg = jsonObject.optString("msg");
                    setLiveData.setValue(new Triple<>(type, success, msg));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {
                setLiveData.setValue(new Triple<>(type, "false", "501"));
            }
        });


    }

    /**
     * Follows the same success rule as loadSphSetJson, but fills two LiveData fields. Device JSON
     * is set before battery type, so getDeviceLiveData observers fire first.
     */
    public void getSPHSetData(final String witSn) {
        PostUtil.post(Urlsutil.getSphSetBean(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("sphSn", witSn);
            }

            @Override
            public void success(String s) {
                try {
                    final JSONObject obj = new JSONObject(s);
                    final String statusStr = obj.optString("result", "0");
                    if ("1".equals(statusStr)) {
                        final JSONObject dataJson = obj.optJSONObject("obj");
                        if (null != dataJson) {
                            getDeviceLiveData.setValue(dataJson.toString());
                            // The null fallback makes a missing key publish null rather than "".
                            batteryChargeType.setValue(dataJson.optString("battery_type", null));
                            return;
                        }
                    }
                    getDeviceLiveData.setValue(null);
                    batteryChargeType.setValue(null);
                } catch (JSONException e) {
                    getDeviceLiveData.setValue(null);
                    batteryChargeType.setValue(null);
                }
            }

            @Override
            public void LoginError(String s) {
                getDeviceLiveData.setValue(null);
                batteryChargeType.setValue(null);
            }
        });

    }

    public final MutableLiveData<String> passwordLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> sphSetJsonLiveData = new MutableLiveData<>();

    /**
     * Publishes only on success. A bad result, bad JSON or a login error publishes nothing, and
     * getDeviceLiveData keeps its last value.
     */
    public void getSPHSetDeviceData(final String sphSn) {
        PostUtil.post(Urlsutil.getSphSetBean(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("sphSn", sphSn);
            }

            @Override
            public void success(String s) {
                try {
                    final JSONObject obj = new JSONObject(s);
                    final String statusStr = obj.optString("result", "0");
                    if ("1".equals(statusStr)) {
                        final JSONObject dataJson = obj.optJSONObject("obj");
                        if (null != dataJson) {
                            getDeviceLiveData.setValue(dataJson.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });

    }

    /**
     * deviceSn becomes "serialNum" and type becomes "paramId". The remaining three parameters are
     * fixed for every read.
     */
    public void readType(String deviceSn, final String type) {
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", deviceSn);
                map.put("paramId", type);
                map.put("deviceTypeStr", "14");
                map.put("startAddr", "-1");
                map.put("endAddr", "-1");
            }

            @Override
            public void success(String s) {
                try {
                    // Any Gson failure, not just malformed JSON, is caught below and reported as a
                    // null bean for this type.
                    final ReadTypeBean readTypeBean = new Gson().fromJson(s, ReadTypeBean.class);
                    readLiveData.setValue(Pair.create(type, readTypeBean));
                } catch (Exception e) {
                    readLiveData.setValue(Pair.create(type, null));
                }
            }

            @Override
            public void LoginError(String s) {
                readLiveData.setValue(Pair.create(type, null));
            }
        });

    }

}
