/*
 * Backs the plug detail screen. It loads device info, changes single settings, deletes the device
 * and loads energy or power charts, each through a POST request keyed by serial number. Each
 * request posts to its own LiveData as a Pair: first is the payload (or the setting type) and
 * second is an error message, which is null on success. deleteGroplugLiveData instead holds null
 * on success and a localized failure text otherwise. getTimerList and getGroplugInfo read the last
 * posted info, so they return an empty list or null until getGroplugInfo has succeeded.
 * getChartData picks one of two parsers: hour charts come from a "power" array laid over
 * five-minute labels, and other types come from an "energy" object keyed by time labels.
 */
package com.welbedex.shinephone.server.balcony.plug.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.balcony.plug.bean.GroplugInfo;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.comparator.ChartDataComparator;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroplugViewModel extends ViewModel {

    /**
     * first is the parsed info or null; second is null on success and "" on any failure, so
     * observers should check first.
     */
    private final MutableLiveData<Pair<GroplugInfo, String>> groplugInfoLiveData = new MutableLiveData<>();


    /**
     * first always echoes the setting type that was sent, which lets one observer tell apart
     * replies for different settings. second is null on success or a localized failure text.
     */
    private final MutableLiveData<Pair<String, String>> setParamLiveData = new MutableLiveData<>();


    private final MutableLiveData<String> deleteGroplugLiveData = new MutableLiveData<>();


    private final MutableLiveData<Pair<ChartListDataModelV4, String>> chartsLiveData = new MutableLiveData<>();

    public LiveData<Pair<GroplugInfo, String>> getGroplugInfoLiveData() {
        return groplugInfoLiveData;
    }

    public LiveData<Pair<String, String>> getSetParamLiveData() {
        return setParamLiveData;
    }

    public LiveData<String> getDeleteGroplugLiveData() {
        return deleteGroplugLiveData;
    }

    public LiveData<Pair<ChartListDataModelV4, String>> getChartsLiveData() {
        return chartsLiveData;
    }


    public void getGroplugInfo(String deviceSn) {
        PostUtil.post(Urlsutil.getGroplugInfo(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");

                        GroplugInfo info = new Gson().fromJson(object.toString(), GroplugInfo.class);
                        groplugInfoLiveData.setValue(Pair.create(info, null));
                    } else {
                        groplugInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    groplugInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                // Reads the account name from the global Cons.userBean, so that bean must be set
                // before this request runs.
                params.put("accountName", Cons.userBean.getAccountName());
            }

            @Override
            public void LoginError(String msg) {
                groplugInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public void setGroplugParam(String deviceSn, String type, String value) {
        PostUtil.post(Urlsutil.groplugSet(), new PostUtil.postListener() {
            @Override
            public void success(String response) {

                try {

                    JSONObject result = new JSONObject(response);
                    // The checks run in order: success first, then the server msg "502", which
                    // maps to the inverterset_set_interver_no_online string. Any other reply gets
                    // set_failed.
                    if (result.optInt("result") == 1) {
                        setParamLiveData.setValue(Pair.create(type, null));
                    } else if ("502".equals(result.optString("msg"))) {
                        setParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                    } else {
                        setParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    setParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                }

            }

            @Override
            public void Params(Map<String, String> params) {
                // This endpoint takes the serial number as "serialNum" and the value as "param1",
                // unlike the "deviceSn" key used by the other requests.
                params.put("serialNum", deviceSn);
                params.put("type", type);
                params.put("param1", value);
            }

            @Override
            public void LoginError(String msg) {
                setParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }


    public void deleteGroplug(String deviceSn) {
        PostUtil.post(Urlsutil.deleteGroplug(), new PostUtil.postListener() {
            @Override
            public void success(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        deleteGroplugLiveData.setValue(null);
                    } else {
                        deleteGroplugLiveData.setValue(ShineApplication.getAppString(R.string.删除失败));
                    }
                } catch (Exception e) {
                    // No stack trace is printed here; any parse error just reports the 删除失败
                    // string.
                    deleteGroplugLiveData.setValue(ShineApplication.getAppString(R.string.删除失败));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                deleteGroplugLiveData.setValue(ShineApplication.getAppString(R.string.删除失败));
            }
        });
    }

    /**
     * Returns the timer list of the last loaded info, passed through as is. When nothing has
     * loaded or the last load failed, it returns a new empty list instead.
     */
    public List<GroplugInfo.Timer> getTimerList() {
        Pair<GroplugInfo, String> value = groplugInfoLiveData.getValue();
        if (value != null && value.first != null) {
            return value.first.getTimerList();
        } else {
            return new ArrayList<>();
        }
    }


    public void getChartData(String deviceSn, Date dateTime, ChartTimeType chartTimeType) {
        PostUtil.post(Urlsutil.getGroplugChart(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject data = jsonObject.getJSONObject("obj");
                        // HOUR needs the selected date to build its time labels, so it uses its
                        // own parser. DAY, MONTH, YEAR and any other type go to parseChartData.
                        if (chartTimeType == ChartTimeType.HOUR) {
                            chartsLiveData.setValue(Pair.create(parseHourChartData(data, dateTime), null));
                        } else {
                            chartsLiveData.setValue(Pair.create(parseChartData(data, chartTimeType), null));
                        }
                    } else {
                        chartsLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    chartsLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                // The date is sent as a day string for every chart type; the "type" field tells
                // the server which span is wanted.
                params.put("dateTime", DateUtils.yyyy_MM_dd_format(dateTime));
                params.put("type", String.valueOf(chartTimeType.type));
            }

            @Override
            public void LoginError(String msg) {
                chartsLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Builds a single-line kWh chart from the "energy" object, whose keys are the x labels. JSON
     * key order is not guaranteed, so the keys are sorted with ChartDataComparator first. Both the
     * labels and the values are then taken in that sorted order, which keeps each value aligned
     * with its label.
     */
    private ChartListDataModelV4 parseChartData(JSONObject data, ChartTimeType chartTimeType) throws Exception {
        String[] xArr;
        List<String> times = new ArrayList<>();
        JSONObject energy = data.getJSONObject("energy");
        Iterator<String> iterator = energy.keys();
        while (iterator.hasNext()) {
            times.add(iterator.next());
        }
        Collections.sort(times, new ChartDataComparator());

        xArr = times.toArray(new String[0]);

        // 折线数据
        List<ChartListDataModelV4.ChartYDataList> lineDataLists = new ArrayList<>();

        List<Float> lineData = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            // A missing or non-numeric value becomes 0 instead of failing the whole chart.
            float v = (float) energy.optDouble(times.get(i), 0);
            lineData.add(v);
        }
        String title;
        if (chartTimeType == ChartTimeType.DAY) {
            title = ShineApplication.getContext().getString(R.string.day_electricity_consumption);
        } else if (chartTimeType == ChartTimeType.MONTH) {
            title = ShineApplication.getContext().getString(R.string.month_electricity_consumption);
        } else if (chartTimeType == ChartTimeType.YEAR) {
            title = ShineApplication.getContext().getString(R.string.year_electricity_consumption);
        } else {
            title = "";
        }
        ChartListDataModelV4.ChartYDataList lineDataList = new ChartListDataModelV4.ChartYDataList(lineData.toArray(new Float[0]), title);
        lineDataList.setUnit("kWh");
        lineDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_378FFA));
        lineDataLists.add(lineDataList);

        ChartListDataModelV4 chartData = new ChartListDataModelV4(xArr, lineDataLists.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        chartData.setUnit("kWh");
        return chartData;

    }

    /**
     * Lays the "power" array over the labels from DateUtils.getTimeList by index, so value i
     * belongs to label i. The array may be shorter than the label list. For example, with 100
     * values and 120 labels, labels 100 to 119 get 0, so the labels and the values keep the same
     * length.
     */
    private ChartListDataModelV4 parseHourChartData(JSONObject energyHour, Date selectDate) throws Exception {

        //小时图每5分钟一个点
        List<String> times = DateUtils.getTimeList(5, selectDate);

        JSONArray power = energyHour.getJSONArray("power");

        // 折线数据
        List<ChartListDataModelV4.ChartYDataList> lineDataLists = new ArrayList<>();

        List<Float> lineData = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            //当前时间为未采样，比如5分01秒，就没有数据点
            if (i < power.length()) {
                // optDouble returns 0 for a null or non-numeric entry, so such gaps are drawn as
                // zero.
                float v = (float) power.optDouble(i, 0);
                lineData.add(v);
            } else {
                lineData.add(0f);
            }


        }
        ChartListDataModelV4.ChartYDataList lineDataList = new ChartListDataModelV4.ChartYDataList(lineData.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.m320功率_ios));
        //图表的单位写死W
        lineDataList.setUnit("W");
        lineDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_378FFA));

        lineDataLists.add(lineDataList);

        ChartListDataModelV4 chartData = new ChartListDataModelV4(times.toArray(new String[0]), lineDataLists.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        chartData.setUnit("W");
        return chartData;

    }

    /**
     * Unlike getTimerList, this returns null when nothing has loaded or the last load failed.
     */
    public GroplugInfo getGroplugInfo() {
        if (getGroplugInfoLiveData().getValue() != null) {
            return getGroplugInfoLiveData().getValue().first;
        } else {
            return null;
        }

    }
}
