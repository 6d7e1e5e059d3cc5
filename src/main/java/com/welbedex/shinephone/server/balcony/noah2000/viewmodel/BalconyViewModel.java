/*
 * Fetches one balcony plant or device's data over HTTP and publishes each outcome to its own
 * LiveData for the screen to observe. Each fetch method posts a form through PostUtil, filling the
 * parameters in Params and parsing the reply in success. A reply is read only when its "result"
 * field is 1; a non-1 result, a parse exception or LoginError posts the failure value. For the
 * Pair streams, success is (data, null) and failure is (null, ""), so observers can test either
 * half. The last successful system info is also cached for getSystemInfo(), and deviceSn and the
 * chart date selection are stored for callers to read back.
 */
package com.welbedex.shinephone.server.balcony.noah2000.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.balcony.bean.BalconyPlantInfo;
import com.welbedex.shinephone.server.balcony.bean.Noah2000AutoRefreshInfo;
import com.welbedex.shinephone.server.balcony.bean.Noah2000BatteryInfo;
import com.welbedex.shinephone.server.balcony.bean.Noah2000SystemInfo;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.comparator.ChartDataComparator;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BalconyViewModel extends ViewModel {
    /**
     * Every Pair stream here uses the same convention: first non-null with second null on success,
     * first null with second "" on failure.
     */
    private final MutableLiveData<Pair<BalconyPlantInfo, String>> isBalconySystemLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<Noah2000SystemInfo, String>> noah2000SystemInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<Noah2000AutoRefreshInfo, String>> noah2000AutoRefreshInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<ChartListDataModelV4, String>> chartsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<Noah2000BatteryInfo, String>>batteryLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean>needToShowAssociateInverterLiveData = new MutableLiveData<>();
    private final MutableLiveData<String>alarmCodeLiveData = new MutableLiveData<>();
    /**
     * Stored only through setDeviceSn; every fetch method takes the serial number as an argument
     * instead of reading this field.
     */
    private String deviceSn;
    /**
     * Chart period selection kept in the ViewModel so it survives configuration changes; 0, 1 and
     * 2 are the values getChart maps to request codes, and it defaults to 0 with the current time
     * as the date.
     */
    private int selectDateType = 0;
    private Date selectDate = new Date();
    /**
     * Written only by a successful getSystemInfo(String), never cleared on failure, so it keeps
     * the last good value.
     */
    private Noah2000SystemInfo noah2000SystemInfo;

    public MutableLiveData<Pair<BalconyPlantInfo, String>> getIsBalconySystemLiveData() {
        return isBalconySystemLiveData;
    }

    public MutableLiveData<Pair<Noah2000SystemInfo, String>> getNoah2000SystemInfoLiveData() {
        return noah2000SystemInfoLiveData;
    }

    public MutableLiveData<Pair<ChartListDataModelV4, String>> getChartsLiveData() {
        return chartsLiveData;
    }

    public MutableLiveData<Pair<Noah2000BatteryInfo, String>> getBatteryLiveData() {
        return batteryLiveData;
    }

    public MutableLiveData<Boolean> getNeedToShowAssociateInverterLiveData() {
        return needToShowAssociateInverterLiveData;
    }

    public LiveData<Pair<Noah2000AutoRefreshInfo, String>> getNoah2000AutoRefreshInfoLiveData() {
        return noah2000AutoRefreshInfoLiveData;
    }

    public MutableLiveData<String> getAlarmCodeLiveData() {
        return alarmCodeLiveData;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getSelectDateType() {
        return selectDateType;
    }

    public void setSelectDateType(int selectDateType) {
        this.selectDateType = selectDateType;
    }

    public Date getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(Date dateTime) {
        this.selectDate = dateTime;
    }

    /**
     * Returns the cached result of the last successful getSystemInfo(String) call, or null if none
     * has succeeded yet.
     */
    public Noah2000SystemInfo getSystemInfo() {
        return noah2000SystemInfo;
    }

    /**
     * Asks the server which device backs the plant and posts a BalconyPlantInfo that marks whether
     * it is a supported balcony type.
     */
    public void getIsBalconySystem(String plantId) {
        PostUtil.post(Urlsutil.isPlantBalconySystem(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt yields 0 when "result" is missing or not numeric, which lands in the
                    // failure branch.
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        // getString throws if deviceType, plantName or deviceSn is absent, so a
                        // result of 1 with an incomplete obj still ends in the catch and posts
                        // failure.
                        String deviceType = object.getString("deviceType");
                        boolean isNoah = "1000".equals(deviceType);
                        boolean isNexa = "1003".equals(deviceType);
                        boolean isAura = "1004".equals(deviceType);
                        boolean isVeta = "1005".equals(deviceType);
                        //获取plantName 和 deviceSn
                        String plantName = object.getString("plantName");
                        String deviceSn = object.getString("deviceSn");
                        // Only the four listed device type codes count as balcony; for example
                        // "1003" sets isNexa and later the balcony type "nexa2000".
                        boolean isBalcony = isNoah || isNexa || isAura || isVeta;
                        // A plant of any other device type is still posted as a success, with
                        // isBalcony false and no balcony type set, so observers must check the
                        // flag rather than just the non-null first value.
                        BalconyPlantInfo balconyPlantInfo = new BalconyPlantInfo(isBalcony, plantId, plantName, deviceSn);
                        if (isBalcony){
                            if (isNoah) {
                                balconyPlantInfo.setBalconyType("noah2000");
                            } else if (isNexa) {
                                balconyPlantInfo.setBalconyType("nexa2000");
                            } else if (isAura) {
                                balconyPlantInfo.setBalconyType("aura5000");
                            } else if (isVeta) {
                                balconyPlantInfo.setBalconyType("veta2000");
                            }
                        }
                        isBalconySystemLiveData.setValue(Pair.create(balconyPlantInfo, null));
                    } else {
                        isBalconySystemLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    isBalconySystemLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String msg) {
                isBalconySystemLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Loads the system status for a device, maps obj to Noah2000SystemInfo with Gson and both
     * caches and posts it.
     */
    public void getSystemInfo(String deviceSn) {
        PostUtil.post(Urlsutil.getNoahSystemStatus(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        // The field is assigned before posting so an observer that calls
                        // getSystemInfo() from its callback already sees the new value.
                        noah2000SystemInfo = new Gson().fromJson(object.toString(), Noah2000SystemInfo.class);
                        noah2000SystemInfoLiveData.setValue(Pair.create(noah2000SystemInfo, null));
                    } else {
                        noah2000SystemInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    noah2000SystemInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String msg) {
                noah2000SystemInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }


    /**
     * Requests the chart series for one period; dateType is the selection index and dateTime the
     * selected day.
     */
    public void getChart(String deviceSn, int dateType, Date dateTime) {
        PostUtil.post(Urlsutil.getNoahDataChart(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                // Index 0 sends "1", 1 sends "2", 2 sends "3"; any other index falls back to "1"
                // through this initial value, since the switch has no default.
                String dt = "1";
                switch (dateType) {
                    case 0:
                        dt = "1";
                        break;
                    case 1:
                        dt = "2";
                        break;
                    case 2:
                        dt = "3";
                        break;
                }
                params.put("dateType", dt);
                // Only the date part is sent, through DateUtils.yyyy_MM_dd_format, so any time of
                // day in dateTime does not reach the request.
                params.put("dateTime", DateUtils.yyyy_MM_dd_format(dateTime));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        // A non-numeric value inside obj makes parseChartData throw, which the
                        // catch below turns into the failure pair.
                        ChartListDataModelV4 model = parseChartData(object);
                        chartsLiveData.setValue(Pair.create(model, null));
                    } else {
                        chartsLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    chartsLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String msg) {
                chartsLiveData.setValue(Pair.create(null, ""));
            }
        });
    }


    /**
     * Builds a single-series chart from obj, whose keys are the x labels and whose values are
     * numeric strings; an empty obj gives empty label and value arrays.
     */
    private ChartListDataModelV4 parseChartData(JSONObject obj) throws Exception {
        List<String> timeList = new ArrayList<>();
        List<ChartListDataModelV4.ChartYDataList> chartList = new ArrayList<>();
        List<Float> pvYieldDataList = new ArrayList<>();


        // JSONObject key order is not guaranteed, so keys are collected first and sorted below.
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            String key = it.next();
            timeList.add(key);
        }

        // Ordering is fully delegated to ChartDataComparator; labels and values come out in that
        // order.
        Collections.sort(timeList, new ChartDataComparator());

        for (int i = 0; i < timeList.size(); i++) {
            String key = timeList.get(i);
            // Values are looked up by the already sorted key, keeping value i aligned with label
            // i; for example a value "1.5" becomes 1.5f, while "abc" throws NumberFormatException.
            float pvOutput_value = Float.parseFloat(obj.getString(key));
            pvYieldDataList.add(pvOutput_value);
        }


        // The single y series uses the localized PV output label, a kWh unit and a fixed green
        // resource colour.
        ChartListDataModelV4.ChartYDataList yDataList1 = new ChartListDataModelV4.ChartYDataList(pvYieldDataList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.m591光伏产出_ios));
        yDataList1.setUnit("kWh");
        yDataList1.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_6FBA2C));
        chartList.add(yDataList1);



        // X labels and the one-element series array form the chart model; selection is enabled so
        // points can be tapped.
        ChartListDataModelV4 chartListModel = new ChartListDataModelV4(timeList.toArray(new String[0]), chartList.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        //单位
        chartListModel.setUnit("kWh");
        chartListModel.setCanSelect(true);

        return chartListModel;
    }

    /**
     * Loads battery data for the device and maps obj to Noah2000BatteryInfo with Gson.
     */
    public void getBatteryInfo(String deviceSn) {
        PostUtil.post(Urlsutil.getNoahBatteryDataChart(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        Noah2000BatteryInfo noah2000BatteryInfo = new Gson().fromJson(object.toString(), Noah2000BatteryInfo.class);
                        batteryLiveData.setValue(Pair.create(noah2000BatteryInfo, null));
                    } else {
                        batteryLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    batteryLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String msg) {
                batteryLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Asks whether the screen should offer to associate a third-party inverter; every failure path
     * posts false, so false means either no or unknown.
     */
    public void fetchIsNeedShowAssociateThirdInverter(String deviceSn){
        PostUtil.post(Urlsutil.checkAssociatedInvManAndModel(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        // optBoolean gives false when obj is missing or cannot be read as a
                        // boolean, and also accepts the string "true".
                        boolean needShowAssociated = jsonObject.optBoolean("obj");
                        needToShowAssociateInverterLiveData.setValue(needShowAssociated);
                    } else {
                        needToShowAssociateInverterLiveData.setValue(false);
                    }
                } catch (Exception e) {
                    needToShowAssociateInverterLiveData.setValue(false);
                }
            }

            @Override
            public void LoginError(String msg) {
                needToShowAssociateInverterLiveData.setValue(false);
            }
        });
    }

    /**
     * Loads the auto-refresh data for the device and maps obj to Noah2000AutoRefreshInfo with
     * Gson.
     */
    public void getAutoRefreshInfo(String deviceSn) {
        PostUtil.post(Urlsutil.nexaNoahAutoRefresh(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        Noah2000AutoRefreshInfo autoRefreshInfo = new Gson().fromJson(object.toString(), Noah2000AutoRefreshInfo.class);
                        noah2000AutoRefreshInfoLiveData.setValue(Pair.create(autoRefreshInfo, null));
                    } else {
                        noah2000AutoRefreshInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    noah2000AutoRefreshInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String msg) {
                noah2000AutoRefreshInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Fetches the device's current alarm code for the alarm hint.
     */
    public void getIsShowAlarmHint(String deviceSn){
        PostUtil.post(Urlsutil.getNoahAlarmCode(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        // An absent or JSON null obj posts null.
                        String alarmCode = jsonObject.isNull("obj") ? null : jsonObject.getString("obj");
                        alarmCodeLiveData.setValue(alarmCode);
                    } else {
                        // Failures also post null, so observers cannot tell a failed request from
                        // a device with no alarm code.
                        alarmCodeLiveData.setValue(null);
                    }
                } catch (Exception e) {
                    alarmCodeLiveData.setValue(null);
                }
            }

            @Override
            public void LoginError(String msg) {
                alarmCodeLiveData.setValue(null);
            }
        });
    }


}
