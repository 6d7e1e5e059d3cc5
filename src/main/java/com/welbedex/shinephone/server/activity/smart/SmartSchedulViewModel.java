/*
 * Loads a plant's smart-scheduling configurations, builds web page URLs for creating plans and
 * viewing charts, and posts new schedules and negative-price settings. Each network method hands a
 * listener to PostUtil, and that listener publishes the outcome into one of three LiveData fields
 * that the UI observes. A failure, an error callback or a parse exception always produces a
 * defined failure value instead of leaving the LiveData unchanged. Values are published with
 * setValue, which LiveData only allows on the main thread, so the PostUtil callbacks must arrive
 * there.
 */
package com.welbedex.shinephone.server.activity.smart;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.SystemUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartSchedulViewModel extends ViewModel {
    /**
     * Holds the response msg together with the parsed configs. A failure is published as ("0",
     * null), so observers must check for a null list.
     */
    private final MutableLiveData<Pair<String, List<PowerStationConfig>>> smartPlantListLiveData = new MutableLiveData<>();
    /**
     * Published as true only when the add-schedule response has result "1".
     */
    private final MutableLiveData<Boolean> addLiveData = new MutableLiveData<>();
    /**
     * Publishes null on success and an empty string on any failure, so observers tell the two
     * apart by checking for null.
     */
    private final MutableLiveData<String> setNegativePricePlantLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<String, List<PowerStationConfig>>> getSmartPlanList() {
        return smartPlantListLiveData;
    }

    public MutableLiveData<Boolean> getAddLiveData() {
        return addLiveData;
    }

    public LiveData<String> getSetNegativePricePlantLiveData() {
        return setNegativePricePlantLiveData;
    }

    /**
     * The fetch request. Same name as the getter above; this overload posts and publishes into
     * smartPlantListLiveData.
     */
    public void getSmartPlanList(String plantId) {
        PostUtil.post(Urlsutil.getSmartPlanList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
                map.put("timestamp", SystemUtil.validateTimestamp());
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String result = jsonObj.optString("result");
                    String msg = jsonObj.optString("msg");
                    JSONArray obj = jsonObj.optJSONArray("obj");
                    // With result "1" the list is always non-null. A msg other than "1" or "2"
                    // yields an empty list paired with that msg.
                    if ("1".equals(result)) {
                        List<PowerStationConfig> powerStationConfigs = new ArrayList<>();
                        if ("1".equals(msg)) {
                            if (obj != null) {
                                Gson gson = new Gson();
                                for (int i = 0; i < obj.length(); i++) {
                                    JSONObject jsonObject = obj.getJSONObject(i);
                                    String s = jsonObject.toString();
                                    PowerStationConfig config = gson.fromJson(s, PowerStationConfig.class);
                                    // Keeps each element's raw JSON next to the Gson-mapped
                                    // object, so fields the class does not map are still
                                    // available.
                                    config.setOriginalJson(s);
                                    powerStationConfigs.add(config);
                                }
                            }
                        } else if ("2".equals(msg)) {
                            parseNegativeElectricityPrice(obj, powerStationConfigs);
                        }
                        smartPlantListLiveData.setValue(Pair.create(msg, powerStationConfigs));
                    } else {
                        // Success with any other result code still publishes a value, so observers
                        // are not left waiting.
                        smartPlantListLiveData.setValue(Pair.create("0", null));
                    }
                } catch (Exception e) {
                    // Also catches the JSONException from getInt/getString in the negative-price
                    // parser when "mode" or "deviceSn" is missing.
                    smartPlantListLiveData.setValue(Pair.create("0", null));
                }
            }

            // Groups devices by mode into at most one mode-3 and one mode-0 config; other modes
            // are skipped. Example: [{mode 0, A}, {mode 3, B}, {mode 3, C}] gives one mode-3
            // config with devices [B, C], and the mode-0 config holding A is dropped.
            private void parseNegativeElectricityPrice(JSONArray obj, List<PowerStationConfig> powerStationConfigs) throws JSONException {
                PowerStationConfig powerStationConfig = null;
                PowerStationConfig powerStationConfig1 = null;
                if (obj != null) {
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject jsonObject = obj.getJSONObject(i);
                        int mode = jsonObject.getInt("mode");
                        String deviceSn = jsonObject.getString("deviceSn");
                        if (mode == 3) {
                            if (powerStationConfig == null) {
                                powerStationConfig = new PowerStationConfig();
                                // plantId is captured from the enclosing method's parameter.
                                powerStationConfig.setPlantId(String.valueOf(plantId));
                                powerStationConfig.setMode(mode);
                                powerStationConfig.getDeviceList().add(deviceSn);
                            } else {
                                powerStationConfig.getDeviceList().add(deviceSn);
                            }

                        } else if (mode == 0) {
                            if (powerStationConfig1 == null) {
                                powerStationConfig1 = new PowerStationConfig();
                                powerStationConfig1.setPlantId(String.valueOf(plantId));
                                powerStationConfig1.setMode(mode);
                                powerStationConfig1.getDeviceList().add(deviceSn);
                            } else {
                                powerStationConfig1.getDeviceList().add(deviceSn);
                            }
                        }
                    }
                }
                // Only one config is added; the mode 3 config takes priority
                if (powerStationConfig != null) {
                    powerStationConfigs.add(powerStationConfig);
                } else if (powerStationConfig1 != null) {
                    powerStationConfigs.add(powerStationConfig1);
                }
            }

            @Override
            public void LoginError(String str) {
                smartPlantListLiveData.setValue(Pair.create("0", null));
            }
        });
    }


    /**
     * Builds the create-plan page URL from the query parameters. A fresh timestamp is added on
     * each call, so the URL should be built just before it is used.
     */
    public static String getCreatePlanPage(String plantName, String plantId, String deviceSn, String type, String language) {
        Map<String, String> params = new HashMap<>();
        params.put("plantName", plantName);
        params.put("plantId", plantId);
        params.put("deviceSn", deviceSn);
        params.put("type", type);
        params.put("lang", language);
        params.put("timestamp", SystemUtil.validateTimestamp());
        params.put("appVersion", "8.5.8.0");
        return MyUtils.appendParams(Urlsutil.getCreatePlanPage(), params);
    }

    public static String getSmartChartsPage(String plantName, String plantId, String deviceSn, String language) {
        Map<String, String> params = new HashMap<>();
        params.put("plantName", plantName);
        params.put("plantId", plantId);
        params.put("deviceSn", deviceSn);
        params.put("lang", language);
        params.put("timestamp", SystemUtil.validateTimestamp());
        params.put("appVersion", "8.5.8.0");
        return MyUtils.appendParams(Urlsutil.getSmartChartsPage(), params);
    }

    /**
     * Posts the caller's JSON body unchanged; the empty Params callback adds no form fields.
     */
    public void addSystemSchedule(String json) {
        PostUtil.postJson(Urlsutil.addSystemSchedule(), json, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String result = jsonObj.optString("result");
                    addLiveData.setValue("1".equals(result));
                } catch (Exception e) {
                    addLiveData.setValue(false);
                }
            }

            @Override
            public void LoginError(String str) {
                addLiveData.setValue(false);
            }
        });

    }

    /**
     * The request body sends plantId as "stationCode" with schedulingStatus fixed to "1", plus the
     * device serials as a JSON array in list order.
     */
    public void setNegativePricePlant(int mode, List<String> deviceList, String plantId) {


        JSONObject object = new JSONObject();
        try {
            object.put("timestamp", SystemUtil.validateTimestamp());
            object.put("stationCode", plantId);
            object.put("mode", mode);
            object.put("appVersion", "8.5.8.0");
            object.put("schedulingStatus", "1");
            JSONArray jsonArray = new JSONArray();
            for (String deviceSn : deviceList) {
                jsonArray.put(deviceSn);
            }
            object.put("deviceList", jsonArray);
        } catch (JSONException e) {
            // Turns a JSON build failure into an unchecked exception thrown to the caller, so no
            // request is sent.
            throw new RuntimeException(e);
        }
        PostUtil.postJson(Urlsutil.setNegativePricePlant(), object.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String result = jsonObj.optString("result");
                    if ("1".equals(result)) {
                        setNegativePricePlantLiveData.setValue(null);
                    } else {
                        setNegativePricePlantLiveData.setValue("");
                    }
                } catch (Exception e) {
                    setNegativePricePlantLiveData.setValue("");
                }
            }

            @Override
            public void LoginError(String str) {
                setNegativePricePlantLiveData.setValue("");
            }
        });
    }
}
