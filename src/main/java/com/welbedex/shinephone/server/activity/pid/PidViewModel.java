/*
 * Holds the PID screen's request inputs and runs its server requests, publishing each result
 * through LiveData. The caller sets deviceSn (and, for charts, selectDate and selectChartType) and
 * then calls a request method. PostUtil fills the form through the listener's Params and later
 * reports through success or LoginError. Each read response is parsed with JSONObject and Gson and
 * posted as a Pair whose second value is null on success and an empty string on any failure. The
 * setting call instead posts a bare String: null for success and empty for failure.
 */
package com.welbedex.shinephone.server.activity.pid;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.activity.pid.model.PidControlParamsValue;
import com.welbedex.shinephone.server.activity.pid.model.PidInfoModel;
import com.welbedex.shinephone.server.activity.pid.model.PidLastUpdateDataModel;
import com.welbedex.shinephone.server.bean.pid.chart.ChartListDataModel;
import com.welbedex.shinephone.server.bean.pid.chart.ChartType;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class PidViewModel extends ViewModel {

    /**
     * In each of these Pairs, the second element is the outcome flag. Null means the first element
     * holds a parsed model, and "" means the request failed and the first element is null, so
     * observers can tell the outcomes apart by the second value.
     */
    private MutableLiveData<Pair<PidInfoModel, String>> pidInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<Pair<PidLastUpdateDataModel, String>> pidLastUpdateDataModelLiveData = new MutableLiveData<>();
    private MutableLiveData<Pair<PidControlParamsValue, String>> pidControlParamsValueDataModelLiveData = new MutableLiveData<>();
    private MutableLiveData<Pair<ChartListDataModel, String>> pidChartDataModelLiveData = new MutableLiveData<>();
    /**
     * Carries only an outcome: null after a successful pidSet and "" after a failed one. Two
     * successes in a row still notify observers, because setValue dispatches even when the value
     * is unchanged.
     */
    private MutableLiveData<String> pidSetLiveData = new MutableLiveData<>();

    /**
     * Serial number of the PID box, read inside each Params callback rather than captured when a
     * request method is called, so it must be set before any request.
     */
    private String deviceSn;
    /**
     * Used only by getPidChartData. This field and selectChartType must both be set before that
     * call, because its Params callback formats the date and dereferences the chart type.
     */
    private Date selectDate;
    private ChartType selectChartType;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setSelectDate(Date selectDate) {
        this.selectDate = selectDate;
    }

    public void setSelectChartType(ChartType selectChartType) {
        this.selectChartType = selectChartType;
    }

    public ChartType getSelectChartType() {
        return selectChartType;
    }

    public LiveData<Pair<PidInfoModel, String>> getPidInfoLiveData() {
        return pidInfoLiveData;
    }

    public LiveData<Pair<PidLastUpdateDataModel, String>> getPidLastUpdateDataModelLiveData() {
        return pidLastUpdateDataModelLiveData;
    }

    public LiveData<Pair<PidControlParamsValue, String>> getPidControlParamsValueDataModelLiveData() {
        return pidControlParamsValueDataModelLiveData;
    }

    public LiveData<Pair<ChartListDataModel, String>> getPidChartDataModelLiveData() {
        return pidChartDataModelLiveData;
    }

    public LiveData<String> getPidSetLiveData() {
        return pidSetLiveData;
    }

    /**
     * Requests the box info for deviceSn. When result is 1, "obj" is mapped into PidInfoModel. Any
     * other result, a missing result field (optInt gives 0), a parse exception or a login error
     * posts (null, "").
     */
    public void getPidInfo() {
        PostUtil.post(Urlsutil.getPidInfo, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject objModel = jsonObject.getJSONObject("obj");
                        PidInfoModel pidInfoModel = new Gson().fromJson(objModel.toString(), PidInfoModel.class);
                        // LiveData.setValue must run on the main thread, so this depends on
                        // PostUtil calling success on it.
                        pidInfoLiveData.setValue(Pair.create(pidInfoModel, null));
                    } else {
                        pidInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pidInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("pidBoxSn", deviceSn);
            }

            @Override
            public void LoginError(String errorMsg) {
                pidInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Same flow as getPidInfo, but the model sits one level deeper, at obj.dataBean. If "dataBean"
     * is missing, getJSONObject throws, the catch handles it and failure is posted.
     */
    public void getPidLastUpdateData() {
        PostUtil.post(Urlsutil.getPIDLastUpdateData, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject objModel = jsonObject.getJSONObject("obj");
                        JSONObject dataBean = objModel.getJSONObject("dataBean");
                        PidLastUpdateDataModel pidInfoModel = new Gson().fromJson(dataBean.toString(), PidLastUpdateDataModel.class);
                        pidLastUpdateDataModelLiveData.setValue(Pair.create(pidInfoModel, null));
                    } else {
                        pidLastUpdateDataModelLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pidLastUpdateDataModelLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("pidBoxSn", deviceSn);
            }

            @Override
            public void LoginError(String errorMsg) {
                pidLastUpdateDataModelLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Reads the current control parameters. On success, the "obj" object itself is mapped to
     * PidControlParamsValue.
     */
    public void readPidControlParamsValue() {
        PostUtil.post(Urlsutil.readPidControlParamsValue, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject objModel = jsonObject.getJSONObject("obj");
                        PidControlParamsValue pidInfoModel = new Gson().fromJson(objModel.toString(), PidControlParamsValue.class);
                        pidControlParamsValueDataModelLiveData.setValue(Pair.create(pidInfoModel, null));
                    } else {
                        pidControlParamsValueDataModelLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pidControlParamsValueDataModelLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("pidBoxSn", deviceSn);
            }

            @Override
            public void LoginError(String errorMsg) {
                pidControlParamsValueDataModelLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Loads chart data for the box, one date and one chart type. It sends three form fields, and
     * its outcomes follow the same Pair convention as the other reads.
     */
    public void getPidChartData() {
        PostUtil.post(Urlsutil.getPidChart, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject objModel = jsonObject.getJSONObject("obj");
                        ChartListDataModel pidInfoModel = new Gson().fromJson(objModel.toString(), ChartListDataModel.class);
                        pidChartDataModelLiveData.setValue(Pair.create(pidInfoModel, null));
                    } else {
                        pidChartDataModelLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pidChartDataModelLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("pidBoxSn", deviceSn);
                params.put("date", DateUtils.yyyy_MM_dd_format(selectDate));
                // A null selectChartType here throws NullPointerException inside Params, so
                // setSelectChartType must have been called first.
                params.put("dataType", selectChartType.type);
            }

            @Override
            public void LoginError(String errorMsg) {
                pidChartDataModelLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Sends one setting to the box at a URL the caller chooses. Unlike the reads, it checks the
     * boolean "success" field instead of result, and it names the box "serialNum" instead of
     * "pidBoxSn". Example: pidSet(url, type, "5") posts serialNum=deviceSn, type=type and
     * param1="5", and a reply of {"success":true} sets pidSetLiveData to null.
     */
    public void pidSet(String url, String type, String value) {
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    // optBoolean yields false when the field is absent, so such replies count as
                    // failures.
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        pidSetLiveData.setValue(null);
                    } else {
                        pidSetLiveData.setValue("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pidSetLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", type);
                params.put("param1", value);
            }

            @Override
            public void LoginError(String errorMsg) {
                pidSetLiveData.setValue("");
            }
        });
    }
}
