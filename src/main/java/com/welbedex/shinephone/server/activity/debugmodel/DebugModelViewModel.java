/*
 * Runs the network calls for the debug-mode screens and publishes their outcomes through LiveData.
 * Each method posts a form through PostUtil, parses the reply as JSON and posts a value only on
 * the branches shown. Parse errors are only printed and LoginError does nothing, so in those cases
 * observers receive nothing. Plant beans go to getPlantsLiveData, the plant-screen result to
 * setModeLiveData and the OSS result to setOssModeLiveData.
 */
package com.welbedex.shinephone.server.activity.debugmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.bean.smarthome.SelectPlantBean;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebugModelViewModel extends ViewModel {

    private final MutableLiveData<List<SelectPlantBean>> getPlantsLiveData = new MutableLiveData<>();

    /**
     * first is the outcome and second a code: 0 after a result of "1", -1 for any other result.
     */
    private final MutableLiveData<Pair<Boolean, Integer>> setModeLiveData = new MutableLiveData<>();

    /**
     * Reversed layout compared with setModeLiveData: first is the numeric result code, second the
     * outcome.
     */
    private final MutableLiveData<Pair<Integer, Boolean>> setOssModeLiveData = new MutableLiveData<>();


    public MutableLiveData<List<SelectPlantBean>> getGetPlantsLiveData() {
        return getPlantsLiveData;
    }

    public MutableLiveData<Pair<Boolean, Integer>> getSetModeLiveData() {
        return setModeLiveData;
    }

    public MutableLiveData<Pair<Integer, Boolean>> getSetOssModeLiveData() {
        return setOssModeLiveData;
    }

    /**
     * 获取电站列表
     */
    public void getPlantList() {
        PostUtil.post(Urlsutil.getPlantList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("accountName", SmartHomeUtil.getUserName());
            }

            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String result = jsonObject.optString("result", "");
                    // Only a result of "1" with an obj array posts a list. An empty array posts an
                    // empty list, which the activity accepts.
                    if ("1".equals(result)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("obj");
                        if (jsonArray != null) {
                            List<SelectPlantBean> plantBeans = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject plantJson = jsonArray.optJSONObject(i);
                                // Each element is re-serialised and mapped by Gson. An element
                                // that is not an object makes optJSONObject return null, and the
                                // exception this causes is caught below, so no list is posted at
                                // all.
                                SelectPlantBean selectPlantBean = new Gson().fromJson(plantJson.toString(), SelectPlantBean.class);
                                plantBeans.add(selectPlantBean);
                            }
                            // postValue may be called from any thread and delivers on the main
                            // thread. If several values are posted before delivery, only the
                            // latest reaches observers.
                            getPlantsLiveData.postValue(plantBeans);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * 打开调试模式
     */
    public void openDebugMode(String plantIds) {
        PostUtil.post(Urlsutil.openDebugMode(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantIds", plantIds);
            }

            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String result = jsonObject.optString("result", "");
                    if ("1".equals(result)) {
                        // optBoolean gives false when obj is missing or cannot be read as a
                        // boolean, so a result of "1" can still report failure.
                        boolean data = jsonObject.optBoolean("obj");
                        setModeLiveData.postValue(Pair.create(data, 0));
                    } else {
                        // The -1 code lets the activity show the collectors-offline text instead
                        // of the generic failure text.
                        setModeLiveData.postValue(Pair.create(false, -1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    public void ossOpenDebugMode(Map<String, String> param) {
        PostUtil.post(OssUrls.openDebugMode(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                // The caller's entries are copied into the request as given; no keys are added
                // here.
                map.putAll(param);
            }

            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // A missing or non-numeric result reads as 0 and takes the failure branch,
                    // posting (0, false).
                    int result = jsonObject.optInt("result", 0);
                    if (result == 1) {
                        boolean data = jsonObject.optBoolean("obj");
                        setOssModeLiveData.postValue(Pair.create(result, data));
                    } else {
                        setOssModeLiveData.postValue(Pair.create(result, false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }
}
