/*
 * Fetches a device's data from the server and keeps it for a screen to observe. The data covers
 * system status, an energy chart, battery details, auto-refresh info, an alarm code and a version
 * popup flag. Each fetch method posts a form keyed by the device serial through PostUtil. Each
 * publishes its outcome on its own LiveData, mostly as a Pair of parsed object and null on
 * success, or null and an empty string on any failure. Callers observe through the getters and
 * then start fetches; the selected date type and date are plain fields the screen can pass into
 * getChart.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.BatteryInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000AutoRefreshInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000SystemInfo;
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

/**
 * LiveData.setValue throws when called off the main thread, so every callback below depends on
 * PostUtil delivering its results on that thread.
 */
public class Nexa2000InfoViewModel extends ViewModel {

    /**
     * Only the setter writes this field; each fetch method takes its own serial parameter and
     * never reads it.
     */
    private String deviceSn;

    /**
     * Success is published as (info, null) and failure as (null, ""). Observers tell the two apart
     * by the second element or by a null first element.
     */
    private final MutableLiveData<Pair<Nexa2000SystemInfo, String>> nexa2000SystemInfoLiveData = new MutableLiveData<>();
    /**
     * Null until a status response parses. Both getSystemInfo(String) and getAlwaysOnPopup write
     * it, so it holds whichever parsed response arrived last.
     */
    private Nexa2000SystemInfo nexa2000SystemInfo;
    private final MutableLiveData<Pair<ChartListDataModelV4, String>> chartsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<BatteryInfo, String>> batteryLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<Nexa2000AutoRefreshInfo, String>> nexa2000AutoRefreshInfoLiveData = new MutableLiveData<>();
    /**
     * Only getIsSupportSetCountryArea writes this, and it always writes false.
     */
    private final MutableLiveData<Boolean> isSupportSetCountryAreaLiveData = new MutableLiveData<>();
    /**
     * Fed from the same status endpoint as nexa2000SystemInfoLiveData but kept separate, so an
     * observer of one call is not triggered by the other.
     */
    private final MutableLiveData<Pair<Nexa2000SystemInfo, String>> isSupportAlwaysOnPopupLiveData = new MutableLiveData<>();
    /**
     * Null stands both for an absent alarm code and for any failure, so observers cannot tell
     * those cases apart.
     */
    private final MutableLiveData<String> alarmCodeLiveData = new MutableLiveData<>();
    /**
     * False on every failure path, so only a successful response with a true "obj" yields true.
     */
    private final MutableLiveData<Boolean> checkVersionPopupLiveData = new MutableLiveData<>();

    /**
     * Local chart date type; getChart maps 0, 1 and 2 to the server's "1", "2" and "3".
     */
    private int selectDateType = 0;
    /**
     * Starts as the time the view model was created.
     */
    private Date selectDate = new Date();

    /**
     * Exposed as MutableLiveData, so callers can also push values into it directly.
     */
    public MutableLiveData<Pair<Nexa2000SystemInfo, String>> getNexa2000SystemInfoLiveData() {
        return nexa2000SystemInfoLiveData;
    }

    public LiveData<Pair<ChartListDataModelV4, String>> getChartsLiveData() {
        return chartsLiveData;
    }

    public LiveData<Pair<BatteryInfo, String>> getBatteryLiveData() {
        return batteryLiveData;
    }

    public LiveData<Pair<Nexa2000AutoRefreshInfo, String>> getNexa2000AutoRefreshInfoLiveData() {
        return nexa2000AutoRefreshInfoLiveData;
    }

    public MutableLiveData<String> getAlarmCodeLiveData() {
        return alarmCodeLiveData;
    }

    public MutableLiveData<Boolean> getIsSupportSetCountryAreaLiveData() {
        return isSupportSetCountryAreaLiveData;
    }

    public LiveData<Boolean> getCheckVersionPopupLiveData() {
        return checkVersionPopupLiveData;
    }

    public LiveData<Pair<Nexa2000SystemInfo, String>> getIsSupportAlwaysOnPopupLiveData() {
        return isSupportAlwaysOnPopupLiveData;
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

    public void setSelectDate(Date selectDate) {
        this.selectDate = selectDate;
    }

    /**
     * The no-argument overload only returns the cached info; the one-argument overload below
     * fetches it.
     */
    public Nexa2000SystemInfo getSystemInfo() {
        return nexa2000SystemInfo;
    }

    /**
     * Requests the status for deviceSn. On success it caches the parsed info and publishes it; a
     * non-1 result, a parse error or a login error publishes (null, "").
     */
    public void getSystemInfo(final String deviceSn) {
        PostUtil.post(Urlsutil.getNexa2000SystemStatus(), new PostUtil.postListener() {
            @Override
            public void success(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    // optInt gives 0 when "result" is missing or not numeric, so such a response
                    // takes the failure branch.
                    int result = json.optInt("result");
                    if (result == 1) {
                        // getJSONObject throws when "obj" is missing or not an object; the catch
                        // below turns that into the failure pair.
                        JSONObject obj = json.getJSONObject("obj");
                        Nexa2000SystemInfo nexa2000SystemInfo = new Gson().fromJson(obj.toString(), Nexa2000SystemInfo.class);
                        // The cache is set before the LiveData, so an observer that calls
                        // getSystemInfo() inside its callback sees the new value.
                        Nexa2000InfoViewModel.this.nexa2000SystemInfo = nexa2000SystemInfo;
                        Nexa2000InfoViewModel.this.nexa2000SystemInfoLiveData.setValue(Pair.create(nexa2000SystemInfo, null));
                    } else {
                        Nexa2000InfoViewModel.this.nexa2000SystemInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Nexa2000InfoViewModel.this.nexa2000SystemInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                // Params fills the request form; the serial is the only field this endpoint gets.
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String str) {
                Nexa2000InfoViewModel.this.nexa2000SystemInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Requests chart data for one device, date type and date. The response object is turned into a
     * chart model by parseChartData, and chartsLiveData gets the same success and failure pairs as
     * the other fetches.
     */
    public void getChart(final String deviceSn, final int dateType, final Date dateTime) {
        PostUtil.post(Urlsutil.getNexa2000DataChart(), new PostUtil.postListener() {
            @Override
            public void success(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    int result = json.optInt("result");
                    if (result == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        ChartListDataModelV4 chartListDataModelV4 = parseChartData(obj);
                        Nexa2000InfoViewModel.this.chartsLiveData.setValue(Pair.create(chartListDataModelV4, null));
                    } else {
                        Nexa2000InfoViewModel.this.chartsLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Nexa2000InfoViewModel.this.chartsLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
                // The server counts date types from 1, the local selection from 0
                String dateTypeStr = "1";
                // Any value outside 0 to 2 keeps the default "1"; for example dateType 5 is sent
                // as "1".
                switch (dateType) {
                    case 0:
                        dateTypeStr = "1";
                        break;
                    case 1:
                        dateTypeStr = "2";
                        break;
                    case 2:
                        dateTypeStr = "3";
                        break;
                }
                map.put("dateType", dateTypeStr);
                // The full date is sent for every date type, formatted through DateUtils.
                map.put("dateTime", DateUtils.yyyy_MM_dd_format(dateTime));
            }

            @Override
            public void LoginError(String str) {
                Nexa2000InfoViewModel.this.chartsLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Builds a one-series chart from a flat JSON object whose keys become x labels and whose
     * values become y values. For {"2":"1.5","1":"0.3"}, if ChartDataComparator puts "1" first, x
     * is ["1","2"] and y is [0.3, 1.5]. An empty object gives a chart with empty arrays.
     */
    private ChartListDataModelV4 parseChartData(JSONObject jsonObject) throws Exception {
        List<String> xDataList = new ArrayList<>();
        List<ChartListDataModelV4.ChartYDataList> yDataLists = new ArrayList<>();
        List<Float> pvList = new ArrayList<>();

        // JSONObject key order is not guaranteed, so labels are collected first and sorted before
        // any values are read.
        Iterator<String> temp = jsonObject.keys();
        while (temp.hasNext()) {
            String next = temp.next();
            xDataList.add(next);
        }
        Collections.sort(xDataList, new ChartDataComparator());

        // Values are read in sorted label order, which keeps index i of pvList paired with index i
        // of xDataList.
        for (int i = 0; i < xDataList.size(); i++) {
            // getString turns numeric values into text. A JSON null becomes "null", and
            // Float.valueOf then throws NumberFormatException, which reaches the caller's catch
            // and publishes the failure pair.
            Float aFloat = Float.valueOf(jsonObject.getString(xDataList.get(i)));
            pvList.add(aFloat);
        }
        // The single series takes its label and color from app resources through the application
        // context, not an activity.
        ChartListDataModelV4.ChartYDataList cloudList = new ChartListDataModelV4.ChartYDataList(pvList.toArray(new Float[]{}), ShineApplication.getContext().getString(R.string.m591光伏产出_ios));
        cloudList.setUnit("kWh");
        cloudList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_6FBA2C));
        yDataLists.add(cloudList);

        ChartListDataModelV4 chartListDataModelV4 = new ChartListDataModelV4(xDataList.toArray(new String[]{}), yDataLists.toArray(new ChartListDataModelV4.ChartYDataList[]{}));
        chartListDataModelV4.setUnit("kWh");
        // The chart is marked selectable; the unit is set on both the series and the chart model.
        chartListDataModelV4.setCanSelect(true);
        return chartListDataModelV4;
    }

    /**
     * Same request and publish flow as getSystemInfo, but the parsed BatteryInfo is not cached in
     * a field.
     */
    public void getBatteryInfo(final String deviceSn) {
        PostUtil.post(Urlsutil.getNexa2000BatteryInfo(), new PostUtil.postListener() {
            @Override
            public void success(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    int result = json.optInt("result");
                    if (result == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        BatteryInfo batteryInfo = new Gson().fromJson(obj.toString(), BatteryInfo.class);
                        Nexa2000InfoViewModel.this.batteryLiveData.setValue(Pair.create(batteryInfo, null));
                    } else {
                        Nexa2000InfoViewModel.this.batteryLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Nexa2000InfoViewModel.this.batteryLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String str) {
                Nexa2000InfoViewModel.this.batteryLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Fetches auto-refresh info with the same pattern. The result lives only in its LiveData, with
     * no field cache.
     */
    public void getAutoRefreshInfo(final String deviceSn) {
        PostUtil.post(Urlsutil.nexaNoahAutoRefresh(), new PostUtil.postListener() {
            @Override
            public void success(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    int result = json.optInt("result");
                    if (result == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        Nexa2000AutoRefreshInfo nexa2000SocSetInfo = new Gson().fromJson(obj.toString(), Nexa2000AutoRefreshInfo.class);
                        Nexa2000InfoViewModel.this.nexa2000AutoRefreshInfoLiveData.setValue(Pair.create(nexa2000SocSetInfo, null));
                    } else {
                        Nexa2000InfoViewModel.this.nexa2000AutoRefreshInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Nexa2000InfoViewModel.this.nexa2000AutoRefreshInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String str) {
                Nexa2000InfoViewModel.this.nexa2000AutoRefreshInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Publishes a plain String rather than a Pair, so success with no code and every failure all
     * appear as null.
     */
    public void getIsShowAlarmHint(String deviceSn) {
        PostUtil.post(Urlsutil.getNoahAlarmCode(), new PostUtil.postListener() {
            @Override
            public void success(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    int result = json.optInt("result");
                    if (result == 1) {
                        // getString turns a non-string "obj" into text. An absent or JSON null
                        // "obj" ends in null.
                        String alarmCode = json.isNull("obj") ? null : json.getString("obj");
                        // On success the text from "obj" is published as is, null included.
                        alarmCodeLiveData.setValue(alarmCode);
                    } else {
                        alarmCodeLiveData.setValue(null);
                    }
                } catch (Exception e) {
                    // Parse errors publish null without printing a stack trace.
                    alarmCodeLiveData.setValue(null);
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String str) {
                // A login error also clears the alarm code to null.
                alarmCodeLiveData.setValue(null);
            }
        });
    }

    /**
     * Makes no request and ignores deviceSn; it sets false at once on the calling thread.
     */
    public void getIsSupportSetCountryArea(String deviceSn) {
        isSupportSetCountryAreaLiveData.setValue(false);
    }

    /**
     * Calls the same status endpoint as getSystemInfo(String) and also overwrites the cached info.
     * The result goes to isSupportAlwaysOnPopupLiveData instead, so the popup logic and the status
     * display react separately.
     */
    public void getAlwaysOnPopup(final String deviceSn) {
        PostUtil.post(Urlsutil.getNexa2000SystemStatus(), new PostUtil.postListener() {
            @Override
            public void success(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    int result = json.optInt("result");
                    if (result == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        Nexa2000SystemInfo nexa2000SystemInfo = new Gson().fromJson(obj.toString(), Nexa2000SystemInfo.class);
                        Nexa2000InfoViewModel.this.nexa2000SystemInfo = nexa2000SystemInfo;
                        Nexa2000InfoViewModel.this.isSupportAlwaysOnPopupLiveData.setValue(Pair.create(nexa2000SystemInfo, null));
                    } else {
                        Nexa2000InfoViewModel.this.isSupportAlwaysOnPopupLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    // Unlike getSystemInfo, exceptions here publish failure without printing a
                    // stack trace.
                    Nexa2000InfoViewModel.this.isSupportAlwaysOnPopupLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String str) {
                Nexa2000InfoViewModel.this.isSupportAlwaysOnPopupLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Asks the server whether to show a version popup and publishes a Boolean. Every failure path
     * publishes false rather than null.
     */
    public void checkVersionPopup(String deviceSn) {
        PostUtil.post(Urlsutil.checkVersionPopup(), new PostUtil.postListener() {
            @Override
            public void success(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    int result = json.optInt("result");
                    if (result == 1) {
                        // getBoolean accepts a JSON boolean or the strings "true" and "false" in
                        // any case. Anything else throws and ends as false in the catch.
                        boolean show = json.getBoolean("obj");
                        Nexa2000InfoViewModel.this.checkVersionPopupLiveData.setValue(show);
                    } else {
                        Nexa2000InfoViewModel.this.checkVersionPopupLiveData.setValue(false);
                    }
                } catch (Exception e) {
                    Nexa2000InfoViewModel.this.checkVersionPopupLiveData.setValue(false);
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String str) {
                // A login error publishes false, so the popup stays hidden.
                Nexa2000InfoViewModel.this.checkVersionPopupLiveData.setValue(false);
            }
        });
    }

}
