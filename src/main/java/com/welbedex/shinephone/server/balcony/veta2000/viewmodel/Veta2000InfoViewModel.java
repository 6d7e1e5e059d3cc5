/*
 * Fetches Veta2000 device data from the server and publishes each result to the UI through
 * LiveData. Each public fetch method posts through PostUtil and fills its request parameters in
 * Params. In success it parses a JSON envelope whose result field must equal 1 before the obj
 * field is read. Data goes out as Pair(value, null) and any failure as Pair(null, ""), except the
 * alarm code, which is a plain nullable string. The view model also holds screen state (deviceSn,
 * plant id and name, selected date and date type), and only getSystemInfo(String) keeps its parsed
 * result in a field.
 */
package com.welbedex.shinephone.server.balcony.veta2000.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.BatteryInfo;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000AutoRefreshInfo;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000SystemInfo;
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

public class Veta2000InfoViewModel extends ViewModel {
    /**
     * Holds the last successfully parsed system info, returned by getSystemInfo(). A failed later
     * request leaves the previous value in place rather than clearing it.
     */
    private Veta2000SystemInfo veta2000SystemInfo;
    /**
     * Consumers tell success from failure by which side of the Pair is null. On success the first
     * is non-null and the second is null; on every failure path the first is null and the second
     * is "".
     */
    private final MutableLiveData<Pair<Veta2000SystemInfo, String>> veta2000SystemInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<ChartListDataModelV4, String>> chartsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<Veta2000AutoRefreshInfo, String>> veta2000AutoRefreshInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<BatteryInfo, String>> batteryLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> alarmCodeLiveData = new MutableLiveData<>();
    /**
     * These fields are screen state only. Nothing here reads them, so getChart must be passed the
     * type and date explicitly.
     */
    private int selectDateType = 0;
    private Date selectDate = new Date();
    private String deviceSn, plantId, plantName;

    /**
     * Unlike the other getters, this exposes the mutable type, so callers can also set the value.
     * A null value means no code or a failed request.
     */
    public MutableLiveData<String> getAlarmCodeLiveData() {
        return alarmCodeLiveData;
    }

    public LiveData<Pair<Veta2000SystemInfo, String>> getVeta2000SystemInfoLiveData() {
        return veta2000SystemInfoLiveData;
    }

    public LiveData<Pair<ChartListDataModelV4, String>> getChartsLiveData() {
        return chartsLiveData;
    }

    public LiveData<Pair<Veta2000AutoRefreshInfo, String>> getVeta2000AutoRefreshInfoLiveData() {
        return veta2000AutoRefreshInfoLiveData;
    }

    public LiveData<Pair<BatteryInfo, String>> getBatteryLiveData() {
        return batteryLiveData;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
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

    public Veta2000SystemInfo getSystemInfo() {
        return veta2000SystemInfo;
    }

    /**
     * Overload of the getter above that requests fresh status and, on success, both caches and
     * posts it. The deviceSn argument, not the field, is what gets sent.
     */
    public void getSystemInfo(final String deviceSn) {
        PostUtil.post(Urlsutil.getVeta2000SystemStatus(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt yields 0 when result is missing or non-numeric, so such replies take
                    // the failure branch.
                    if (object.optInt("result") == 1) {
                        JSONObject jsonObject = object.getJSONObject("obj");
                        veta2000SystemInfo = new Gson().fromJson(jsonObject.toString(), Veta2000SystemInfo.class);
                        // LiveData.setValue must run on the main thread, so these callbacks rely
                        // on PostUtil delivering them there.
                        veta2000SystemInfoLiveData.setValue(Pair.create(veta2000SystemInfo, null));
                    } else {
                        veta2000SystemInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    // Malformed JSON, a missing or non-object obj, or a Gson failure all end here
                    // as a failure Pair.
                    veta2000SystemInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                // LoginError reports through the same failure Pair, so from this value alone the
                // screen cannot tell it apart from a bad reply.
                veta2000SystemInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Requests one chart series for deviceSn. dateType sets both the request's dateType parameter
     * and the unit used when parsing.
     */
    public void getChart(final String deviceSn, final int dateType, final Date dateTime) {
        PostUtil.post(Urlsutil.getVeta2000DataChart(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("result") == 1) {
                        JSONObject jsonObject = object.getJSONObject("obj");
                        ChartListDataModelV4 chart = parseChartData(jsonObject, dateType);
                        chartsLiveData.setValue(Pair.create(chart, null));
                    } else {
                        chartsLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    chartsLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
                String dateTypeString = "0";
                // Only 0 to 3 are passed through, and any other dateType is sent as "0". For
                // example, 7 is sent as "0", while parsing still uses 7 and so labels the data
                // kWh.
                switch (dateType) {
                    case 0:
                        dateTypeString = "0";
                        break;
                    case 1:
                        dateTypeString = "1";
                        break;
                    case 2:
                        dateTypeString = "2";
                        break;
                    case 3:
                        dateTypeString = "3";
                        break;
                }
                map.put("dateType", dateTypeString);
                map.put("dateTime", DateUtils.yyyy_MM_dd_format(dateTime));
            }

            @Override
            public void LoginError(String msg) {
                chartsLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Turns a flat object of label-to-value strings into one chart series. Keys become x labels
     * sorted by ChartDataComparator, and values are then read by the sorted keys, so x[i] and y[i]
     * stay paired whatever order the JSON had. An empty object gives empty arrays rather than an
     * error.
     */
    private ChartListDataModelV4 parseChartData(JSONObject obj, int dateType) throws Exception {
        ArrayList<String> xValue = new ArrayList<>();
        List<ChartListDataModelV4.ChartYDataList> chartYDataLists = new ArrayList<>();
        List<Float> yDataList = new ArrayList<>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            xValue.add(keys.next());
        }
        Collections.sort(xValue, new ChartDataComparator());
        for (int i = 0; i < xValue.size(); i++) {
            // A value that is not a number, such as "--", makes Float.valueOf throw. The caller's
            // catch then posts failure for the whole chart instead of skipping that point.
            yDataList.add(Float.valueOf(obj.getString(xValue.get(i))));
        }
        // Type 0 data is in W, and every other type, including out-of-range ones, is labelled kWh.
        // The series and the model carry the same unit.
        String unit = dateType == 0 ? "W" : "kWh";
        // Builds a single series, named by a string resource and coloured by a colour resource
        // taken from the application context.
        ChartListDataModelV4.ChartYDataList chartYDataList = new ChartListDataModelV4.ChartYDataList(yDataList.toArray(new Float[]{}), ShineApplication.getContext().getString(R.string.m591光伏产出_ios));
        chartYDataList.setUnit(unit);
        chartYDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_6FBA2C));
        chartYDataLists.add(chartYDataList);
        ChartListDataModelV4 model = new ChartListDataModelV4(xValue.toArray(new String[]{}), chartYDataLists.toArray(new ChartListDataModelV4.ChartYDataList[]{}));
        model.setUnit(unit);
        model.setCanSelect(true);
        return model;
    }

    /**
     * Uses the same envelope handling as getSystemInfo(String), but the parsed auto-refresh info
     * is only posted, never cached.
     */
    public void getAutoRefreshInfo(String deviceSn) {
        PostUtil.post(Urlsutil.nexaNoahAutoRefresh(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("result") == 1) {
                        JSONObject jsonObject = object.getJSONObject("obj");
                        Veta2000AutoRefreshInfo autoRefreshInfo = new Gson().fromJson(jsonObject.toString(), Veta2000AutoRefreshInfo.class);
                        veta2000AutoRefreshInfoLiveData.setValue(Pair.create(autoRefreshInfo, null));
                    } else {
                        veta2000AutoRefreshInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    veta2000AutoRefreshInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                veta2000AutoRefreshInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Parses battery details into BatteryInfo. As in getChart, a parse failure prints a stack
     * trace before the failure Pair is posted.
     */
    public void getBatteryInfo(String deviceSn) {
        PostUtil.post(Urlsutil.getVeta2000BatteryInfo(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("result") == 1) {
                        JSONObject jsonObject = object.getJSONObject("obj");
                        BatteryInfo batteryInfo = new Gson().fromJson(jsonObject.toString(), BatteryInfo.class);
                        batteryLiveData.setValue(Pair.create(batteryInfo, null));
                    } else {
                        batteryLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    batteryLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                batteryLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Posts the raw alarm code string, or null both when there is none and on every failure, so
     * observers cannot tell an absent code from a failed request.
     */
    public void getIsShowAlarmHint(String deviceSn) {
        PostUtil.post(Urlsutil.getNoahAlarmCode(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("result") == 1) {
                        // Here "obj" is read as a string, not an object. An absent or JSON null
                        // "obj" posts null.
                        String alarmCode = object.isNull("obj") ? null : object.getString("obj");
                        alarmCodeLiveData.setValue(alarmCode);
                    } else {
                        alarmCodeLiveData.setValue(null);
                    }
                } catch (Exception e) {
                    alarmCodeLiveData.setValue(null);
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                alarmCodeLiveData.setValue(null);
            }
        });
    }

}
