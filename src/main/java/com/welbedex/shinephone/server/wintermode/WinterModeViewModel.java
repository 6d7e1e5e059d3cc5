/*
 * Fetches and submits the winter-mode and maintenance-mode settings of devices with PostUtil
 * posts, and hands every outcome to observers through three LiveData streams. Each stream carries
 * a Pair whose first member is the parsed data and whose second is an error text. Data with null
 * means success, null with the server's msg means the server refused, and null with an empty
 * string means a login, parse or local failure. Both batch setters publish into the same result
 * stream. closePopup posts without publishing anything.
 */
package com.welbedex.shinephone.server.wintermode;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.wintermode.bean.WinterMode;
import com.welbedex.shinephone.server.wintermode.bean.WinterModeSetResult;
import com.welbedex.shinephone.server.wintermode.bean.WinterModeValue;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinterModeViewModel extends ViewModel {

    private final MutableLiveData<Pair<WinterMode, String>> popupWinterModeLiveData = new MutableLiveData<>();
    /**
     * Shared by batchSetWinterMode and batchSetMaintainMode, so an observer sees whichever of the
     * two answered last and cannot tell them apart from the value alone.
     */
    private final MutableLiveData<Pair<WinterModeSetResult[], String>> winterModeSetResultModeLiveData = new MutableLiveData<>();
    private MutableLiveData<Pair<WinterModeValue, String>> getWinterInfoLiveData = new MutableLiveData<>();


    public LiveData<Pair<WinterMode, String>> getPopupWinterModeLiveData() {
        return popupWinterModeLiveData;
    }

    public LiveData<Pair<WinterModeSetResult[], String>> getWinterModeSetResultModeLiveData() {
        return winterModeSetResultModeLiveData;
    }

    public LiveData<Pair<WinterModeValue, String>> getGetWinterInfoLiveData() {
        return getWinterInfoLiveData;
    }

    /**
     * Asks the server whether a plant's devices need a winter, maintenance or failure popup. When
     * Constant.isOss2Server is set, no request is sent and (null, "") is published at once, so
     * observers still receive an answer.
     */
    public void getPopupWinterMode(String plantId) {
        if (Constant.isOss2Server) {
            popupWinterModeLiveData.setValue(Pair.create(null, ""));
            return;
        }
        PostUtil.post(Urlsutil.popupWinterMode(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
            }

            @Override
            public void LoginError(String error) {
                // A login error publishes (null, "") just like a parse failure, so the observer
                // cannot tell the two apart.
                popupWinterModeLiveData.setValue(Pair.create(null, ""));
            }

            @Override
            public void success(String s) {
                // setValue rather than postValue is used, so this callback must run on the main
                // thread or LiveData throws.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt yields 0 when result is missing or not a number, which falls into the
                    // msg branch. A result of 1 asks for a mode prompt and 2 for an
                    // execution-failure prompt, and WinterMode.parse separates them by that same
                    // value.
                    int result = jsonObject.optInt("result");
                    if (result == 1 ||result == 2) {
                        // getJSONObject throws when obj is absent, which lands in the catch and
                        // publishes (null, "").
                        WinterMode winterMode = WinterMode.parse(result, jsonObject.getJSONObject("obj"));
                        popupWinterModeLiveData.setValue(Pair.create(winterMode, null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        popupWinterModeLiveData.setValue(Pair.create(null, msg));
                    }
                } catch (Exception e) {
                    popupWinterModeLiveData.setValue(Pair.create(null, ""));
                }
            }
        });
    }

    /**
     * Asks the server to stop showing the popup for the given mode and howLong (WinterMode defines
     * noLonger and month). Both callbacks are empty, so neither success nor failure reaches any
     * LiveData.
     */
    public void closePopup(String plantId, String mode, String howLong){
        PostUtil.post(Urlsutil.winterModeDontHint(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("mode", mode);
                params.put("howLong", howLong);
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void success(String s) {

            }
        });
    }

    /**
     * Sends one request covering every device in sns, with the two stop-SOC values and the winter
     * window. All text parameters are passed on unchanged, so their format is left to the caller.
     */
    public void batchSetWinterMode(String sns, String plantId, String gridDischargeGridStopSoc, String gridDischargePowerStopSoc, String winterStartTimeText, String winterEndTimeText, String status){
        PostUtil.post(Urlsutil.batchSetWinterMode(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSns", sns);
                params.put("plantId", plantId);
                params.put("status", status);
                params.put("winterStart", winterStartTimeText);
                params.put("winterEnd", winterEndTimeText);
                params.put("onGridDischargeStopSoc", gridDischargeGridStopSoc);
                params.put("offGridDischargeStopSoc", gridDischargePowerStopSoc);
            }

            @Override
            public void LoginError(String error) {
                winterModeSetResultModeLiveData.setValue(Pair.create(null, ""));
            }

            @Override
            public void success(String s) {
                try {

                    JSONObject jsonObject = new JSONObject(s);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                        JSONArray success = jsonObject1.optJSONArray("success");
                        JSONArray failed = jsonObject1.optJSONArray("failed");
                        List<WinterModeSetResult> results = new ArrayList<>();
                        // obj.success and obj.failed are each read only when they hold exactly one
                        // element; that object's keys are taken as device serial numbers and its
                        // values are ignored. For success [{A:..,B:..}] and failed [{C:..}] the
                        // list becomes A and B with status 1, then C with status 3. An array of
                        // two or more objects contributes nothing.
                        if (success != null && success.length() == 1) {
                            JSONObject successObj = success.getJSONObject(0);
                            Iterator<String> iterator = successObj.keys();
                            while (iterator.hasNext()) {
                                String sn = iterator.next();
                                results.add(new WinterModeSetResult(sn, 1));
                            }
                        }
                        if (failed != null && failed.length() == 1) {
                            JSONObject failedObj = failed.getJSONObject(0);
                            Iterator<String> iterator = failedObj.keys();
                            while (iterator.hasNext()) {
                                String sn = iterator.next();
                                results.add(new WinterModeSetResult(sn, 3));
                            }
                        }
                        // Successes come before failures. When neither array qualifies, an empty
                        // array is published, which is distinct from the null used for errors.
                        winterModeSetResultModeLiveData.setValue(Pair.create(results.toArray(new WinterModeSetResult[0]), null));
                    } else {
                        // Any result other than 1, including a missing one, passes the server msg
                        // on. optString gives "" when msg is absent, which then looks the same as
                        // a local failure.
                        String msg = jsonObject.optString("msg");
                        winterModeSetResultModeLiveData.setValue(Pair.create(null, msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    winterModeSetResultModeLiveData.setValue(Pair.create(null, ""));
                }
            }
        });
    }

    /**
     * Uses the same request shape and parsing as batchSetWinterMode, but against the maintenance
     * endpoint with status fixed at "1" and only a start time. Results go to the shared set-result
     * stream.
     */
    public void batchSetMaintainMode(String sns, String plantId, String maintainStartTimeText) {
        PostUtil.post(Urlsutil.batchSetMaintain(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSns", sns);
                params.put("plantId", plantId);
                params.put("status", "1");
                params.put("maintainStart", maintainStartTimeText);
            }

            @Override
            public void LoginError(String error) {
                winterModeSetResultModeLiveData.setValue(Pair.create(null, ""));
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                        JSONArray success = jsonObject1.optJSONArray("success");
                        JSONArray failed = jsonObject1.optJSONArray("failed");
                        List<WinterModeSetResult> results = new ArrayList<>();
                        if (success != null && success.length() == 1) {
                            JSONObject successObj = success.getJSONObject(0);
                            Iterator<String> iterator = successObj.keys();
                            while (iterator.hasNext()) {
                                String sn = iterator.next();
                                results.add(new WinterModeSetResult(sn, 1));
                            }
                        }
                        if (failed != null && failed.length() == 1) {
                            JSONObject failedObj = failed.getJSONObject(0);
                            Iterator<String> iterator = failedObj.keys();
                            while (iterator.hasNext()) {
                                String sn = iterator.next();
                                results.add(new WinterModeSetResult(sn, 3));
                            }
                        }
                        winterModeSetResultModeLiveData.setValue(Pair.create(results.toArray(new WinterModeSetResult[0]), null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        winterModeSetResultModeLiveData.setValue(Pair.create(null, msg));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    winterModeSetResultModeLiveData.setValue(Pair.create(null, ""));
                }
            }
        });
    }

    /**
     * Loads the current winter settings of one device. Unlike the other calls, getInt throws when
     * result is missing, and any result other than 1 publishes an empty message instead of the
     * server's msg.
     */
    public void getWinterInfo(String sn) {
        PostUtil.post(Urlsutil.getWinterInformation(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", sn);
            }

            @Override
            public void LoginError(String error) {
                getWinterInfoLiveData.setValue(Pair.create(null, ""));
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("result") == 1) {
                        Gson gson = new Gson();
                        // Gson fills WinterModeValue by matching obj's keys to its field names.
                        // Keys with no matching field are dropped, and missing keys leave the
                        // defaults (status 0, strings null).
                        WinterModeValue val = gson.fromJson(object.getJSONObject("obj").toString(), WinterModeValue.class);
                        getWinterInfoLiveData.setValue(Pair.create(val, null));
                    } else {
                        getWinterInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getWinterInfoLiveData.setValue(Pair.create(null, ""));
                }
            }
        });
    }

}
