/*
 * Fetches an inverter's details, model, system status and chart data from the server and passes
 * each result to observers through LiveData. Each load method starts a request through GetUtil or
 * PostUtil, parses the JSON reply in the callback, and calls postValue. postValue may be called
 * off the main thread and delivers the value to observers on it. Only loadDeviceInfo reports
 * failure to observers. The other methods post nothing when the request fails or the reply cannot
 * be parsed, so their observers keep the last value.
 */
package com.welbedex.shinephone.server.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.bean.v2.TLXHInfoBean;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class TLXHDetailViewModel extends ViewModel {

    // 设备信息结果
    private final MutableLiveData<InfoResult> infoLiveData = new MutableLiveData<>();
    // 设备型号结果
    private final MutableLiveData<ModelResult> modelLiveData = new MutableLiveData<>();
    // 系统状态结果
    private final MutableLiveData<MixStatusBean> statusLiveData = new MutableLiveData<>();
    // 折线图数据
    private final MutableLiveData<JSONObject> lineChartLiveData = new MutableLiveData<>();
    // 柱状图数据
    private final MutableLiveData<JSONObject> barChartLiveData = new MutableLiveData<>();

    /**
     * The getters return the mutable holders. Observers attach here, and each new load replaces
     * the value they see.
     */
    public MutableLiveData<InfoResult> getInfoLiveData() { return infoLiveData; }
    public MutableLiveData<ModelResult> getModelLiveData() { return modelLiveData; }
    public MutableLiveData<MixStatusBean> getStatusLiveData() { return statusLiveData; }
    public MutableLiveData<JSONObject> getLineChartLiveData() { return lineChartLiveData; }
    public MutableLiveData<JSONObject> getBarChartLiveData() { return barChartLiveData; }

    /**
     * Outcome of loadDeviceInfo. success false with errorMsg null means a network or parse
     * failure. success false with a message means the server replied with a result other than 1.
     */
    public static class InfoResult {
        public boolean success;
        public TLXHInfoBean bean;
        public String errorMsg;
        public int exportLimit;
        public String exportLimitPower2;
    }

    public static class ModelResult {
        public String inverterType;
        public String dtc;
    }

    /**
     * The id is appended unencoded as an extra query parameter. Example: a reply with result 1, an
     * obj body and exportLimit 1 gives success true, the parsed bean and exportLimit 1. If
     * exportLimit is absent, optInt leaves it 0, and a missing exportLimitPower2 becomes an empty
     * string.
     */
    public void loadDeviceInfo(String deviceId) {
        GetUtil.get(Urlsutil.postTlxInfo() + "&id=" + deviceId, new GetUtil.GetListener() {
            @Override
            public void success(String values) {
                InfoResult result = new InfoResult();
                try {
                    JSONObject jsonObject = new JSONObject(values);
                    // getInt throws when result is missing or not numeric. The catch turns that
                    // into success false with no message.
                    if (jsonObject.getInt("result") == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        result.success = true;
                        result.bean = new Gson().fromJson(obj.toString(), TLXHInfoBean.class);
                        result.exportLimit = jsonObject.optInt("exportLimit");
                        result.exportLimitPower2 = jsonObject.optString("exportLimitPower2");
                    } else {
                        result.success = false;
                        result.errorMsg = jsonObject.optString("msg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.success = false;
                }
                infoLiveData.postValue(result);
            }
            @Override
            public void error(String values) {
                InfoResult result = new InfoResult();
                result.success = false;
                infoLiveData.postValue(result);
            }
        });
    }

    /**
     * inverterType becomes an empty string when absent. dtc stays null unless newBean is present
     * as an object. A parse failure or request error posts nothing.
     */
    public void loadModel(String deviceId) {
        GetUtil.get(Urlsutil.postParams_TLX() + "&id=" + deviceId, new GetUtil.GetListener() {
            @Override
            public void success(String values) {
                try {
                    JSONObject jsonObject = new JSONObject(values);
                    ModelResult result = new ModelResult();
                    result.inverterType = jsonObject.optString("inverterType");
                    JSONObject newBean = jsonObject.optJSONObject("newBean");
                    if (newBean != null) {
                        result.dtc = newBean.optString("dtc");
                    }
                    modelLiveData.postValue(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String values) {}
        });
    }

    /**
     * Params fills the form fields plantId and id before the post is sent. Only a reply with
     * result 1 posts a bean. Any other result, a parse error or a LoginError callback leaves
     * statusLiveData unchanged.
     */
    public void getTLXHSysStatus(String plantId, String deviceId) {
        PostUtil.post(Urlsutil.postSystemStatus_TLX(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("id", deviceId);
            }
            @Override
            public void success(String values) {
                try {
                    JSONObject jsonObject = new JSONObject(values);
                    if (jsonObject.getInt("result") == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        MixStatusBean bean = new Gson().fromJson(obj.toString(), MixStatusBean.class);
                        statusLiveData.postValue(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void LoginError(String values) {}
        });
    }

    /**
     * Takes a complete URL from the caller and posts only the invPacData sub-object. If that key
     * is missing, getJSONObject throws and nothing is posted.
     */
    public void loadLineChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String values) {
                try {
                    JSONObject obj = new JSONObject(values);
                    JSONObject invPacData = obj.getJSONObject("invPacData");
                    lineChartLiveData.postValue(invPacData);
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void error(String values) {}
        });
    }

    /**
     * Posts the whole parsed reply, leaving the observer to pick out the chart fields. A reply
     * that is not a JSON object posts nothing.
     */
    public void loadBarChart(String url) {
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String values) {
                try {
                    JSONObject data = new JSONObject(values);
                    barChartLiveData.postValue(data);
                } catch (Exception e) { e.printStackTrace(); }
            }
            @Override
            public void error(String values) {}
        });
    }
}
