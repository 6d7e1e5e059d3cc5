/*
 * Drives a device's work-mode screen through four LiveData channels, each fed by one PostUtil
 * request: fetching the list of time periods, saving one period, deleting one period, and fetching
 * today's power chart. Each listener fills the form fields in Params and parses the reply in
 * success. A non-1 result, an exception or a login error becomes a failure value on the same
 * channel. Results are Pairs whose first slot carries data and whose second slot is null on
 * success and a message, possibly empty, on failure; the save channel holds just the message. The
 * requests share no state other than these channels, so they may be called in any order.
 */
package com.welbedex.shinephone.server.balcony.noah2000.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.balcony.bean.TimePeriod;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class Noah2000WorkModeViewModel extends ViewModel {
    /**
     * Holds the last fetched period list; getTimePeriodList reads it back from here rather than
     * keeping a separate copy.
     */
    private final MutableLiveData<Pair<List<TimePeriod>, String>> timePeriodLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<ChartListDataModelV4, String>> chartsLiveData = new MutableLiveData<>();
    /**
     * Null means the last save succeeded; any non-null string, including an empty one, means it
     * failed and carries the text to show.
     */
    private final MutableLiveData<String> setTimePeriodLiveData = new MutableLiveData<>();
    /**
     * Always carries the period that was sent for deletion so the observer can find its row; the
     * second slot is null only on success.
     */
    private final MutableLiveData<Pair<TimePeriod, String>> deleteTimePeriodLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getSetTimePeriodLiveData() {
        return setTimePeriodLiveData;
    }

    public MutableLiveData<Pair<List<TimePeriod>, String>> getTimePeriodLiveData() {
        return timePeriodLiveData;
    }

    public MutableLiveData<Pair<ChartListDataModelV4, String>> getChartsLiveData() {
        return chartsLiveData;
    }

    public MutableLiveData<Pair<TimePeriod, String>> getDeleteTimePeriodLiveData() {
        return deleteTimePeriodLiveData;
    }

    /**
     * Returns a fresh empty list before the first fetch or after a failed one, so callers never
     * get null. After a successful fetch it returns the stored list itself, so edits to it change
     * the value observers hold.
     */
    public List<TimePeriod> getTimePeriodList() {
        Pair<List<TimePeriod>, String> pair = timePeriodLiveData.getValue();
        if (pair == null || pair.first == null) {
            return new ArrayList<>();
        }
        return pair.first;
    }

    /**
     * Posts deviceSn and, on result 1, reads obj.noah.time_segment into TimePeriods. A missing
     * obj, noah or time_segment throws JSONException and ends in the same Pair(null, "") failure
     * as a non-1 result.
     */
    public void getNoah2000TimePeriod(final String deviceSn) {
        PostUtil.post(Urlsutil.getNoahInfoBySn(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject objJson = jsonObject.getJSONObject("obj");
                        JSONObject noahJson = objJson.getJSONObject("noah");
                        List<TimePeriod> timePeriodList = parseTimePeriod(noahJson.getJSONArray("time_segment"));
                        // setValue rather than postValue is used in every callback, so PostUtil
                        // must call these listeners on the main thread.
                        timePeriodLiveData.setValue(Pair.create(timePeriodList, null));
                    } else {
                        timePeriodLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    timePeriodLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> maps) {
                maps.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String error) {
                timePeriodLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Saves one period by posting its id as type and its fields as param1 to param8 with param7
     * "1". deleteNoah2000TimePeriod posts to the same endpoint with the same type and param7 "0",
     * so param7 is what separates the two actions.
     */
    public void setNoah2000TimePeriod(final String deviceSn, final TimePeriod timePeriod) {
        PostUtil.post(Urlsutil.setNoahParam(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        setTimePeriodLiveData.setValue(null);
                    } else {
                        // On failure the error code is read from msg as text: 502 and 503 share
                        // the not-online message, 514 gets the upgrading message, and any other
                        // code gets the generic failure text.
                        String errorCode = jsonObject.optString("msg");
                        if ("502".equals(errorCode) || "503".equals(errorCode)) {
                            //没有在线
                            setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.inverterset_set_interver_no_online));
                        } else if ("504".equals(errorCode)) {
                            // 504 posts an empty, non-null string, so observers see a failure but
                            // get no text from this class.
                            setTimePeriodLiveData.setValue("");
                        } else if ("514".equals(errorCode)) {
                            setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.device_upgrading_dont_set));
                        } else {
                            setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                }
            }

            @Override
            public void Params(Map<String, String> maps) {
                maps.put("serialNum", deviceSn);
                maps.put("type", timePeriod.getId());
                maps.put("param1", String.valueOf(timePeriod.getSelectWorkMode()));
                // String.valueOf(Object) takes the Integer, so a null hour or minute is
                // sent as the text "null" rather than throwing. param2/param3 are the start pair
                // and param4/param5 the end pair.
                maps.put("param2", String.valueOf(timePeriod.getShowStartTime().first));
                maps.put("param3", String.valueOf(timePeriod.getShowStartTime().second));
                maps.put("param4", String.valueOf(timePeriod.getShowEndTime().first));
                maps.put("param5", String.valueOf(timePeriod.getShowEndTime().second));
                maps.put("param6", String.valueOf(timePeriod.getPower()));
                maps.put("param7", "1");
                maps.put("param8", timePeriod.getShowRepeat());
            }

            @Override
            public void LoginError(String error) {
                setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
            }
        });
    }

    /**
     * Sends only serialNum, type and param7. Unlike the save, it has no 504 branch, so that code
     * gets the generic failure text.
     */
    public void deleteNoah2000TimePeriod(final String deviceSn, final TimePeriod timePeriod) {
        PostUtil.post(Urlsutil.setNoahParam(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, null));
                    } else {
                        String errorCode = jsonObject.optString("msg");
                        if ("502".equals(errorCode) || "503".equals(errorCode)) {
                            //没有在线
                            deleteTimePeriodLiveData.setValue(Pair.create(timePeriod,
                                    ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if ("514".equals(errorCode)) {
                            deleteTimePeriodLiveData.setValue(Pair.create(timePeriod,
                                    ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            deleteTimePeriodLiveData.setValue(Pair.create(timePeriod,
                                    ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    deleteTimePeriodLiveData.setValue(Pair.create(timePeriod,
                            ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> maps) {
                maps.put("serialNum", deviceSn);
                maps.put("type", timePeriod.getId());
                maps.put("param7", "0");
            }

            @Override
            public void LoginError(String error) {
                deleteTimePeriodLiveData.setValue(Pair.create(timePeriod,
                        ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Keeps server order and adds one TimePeriod per array element; an empty array gives an empty
     * list, which still counts as success. An exception from any element propagates to success and
     * fails the whole fetch.
     */
    private List<TimePeriod> parseTimePeriod(JSONArray jsonArray) throws Exception {
        List<TimePeriod> timePeriodList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            TimePeriod timePeriod = TimePeriod.parse(jsonArray.getJSONObject(i));
            timePeriodList.add(timePeriod);
        }
        return timePeriodList;
    }

    /**
     * Requests the chart for the current day by the device clock and hands the whole obj to
     * parseCharts.
     */
    public void getNoah2000WorkModeCharts(final String deviceSn) {
        PostUtil.post(Urlsutil.getNoah2000WorkModeChart(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject objJson = jsonObject.getJSONObject("obj");
                        ChartListDataModelV4 chartListDataModelV4 = parseCharts(objJson);
                        chartsLiveData.setValue(Pair.create(chartListDataModelV4, null));
                    } else {
                        chartsLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    chartsLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> maps) {
                maps.put("deviceSn", deviceSn);
                maps.put("date", DateUtils.yyyy_MM_dd_format(new Date()));
            }

            @Override
            public void LoginError(String error) {
                chartsLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Treats every key of obj as an x label, sorts the labels, then reads pac and ppv from each
     * label's object in that sorted order, so index i of both series matches label i. For example,
     * an obj with three keys gives three labels and three values in each series.
     */
    private ChartListDataModelV4 parseCharts(JSONObject jsonObject) throws Exception {
        List<String> xDatas = new ArrayList<>();
        List<ChartListDataModelV4.ChartYDataList> yDatas = new ArrayList<>();
        List<Float> pacDatas = new ArrayList<>();
        List<Float> ppvDatas = new ArrayList<>();
        Iterator<String> keys = jsonObject.keys();

        while (keys.hasNext()) {
            xDatas.add(keys.next());
        }
        // JSONObject key order is not defined, so this sort alone decides the order of the x axis.
        Collections.sort(xDatas, new ChartDataComparator());

        for (int i = 0; i < xDatas.size(); i++) {
            JSONObject dataJsonObject = jsonObject.getJSONObject(xDatas.get(i));
            // optString returns an empty string for a missing field, which Float.valueOf rejects
            // with NumberFormatException; that fails the whole chart rather than leaving a gap. A
            // key whose value is not an object fails the same way at getJSONObject.
            pacDatas.add(Float.valueOf(dataJsonObject.optString("pac")));
            ppvDatas.add(Float.valueOf(dataJsonObject.optString("ppv")));
        }

        // Solar power is added first and output power second, each in watts with its own colour
        // and line mode; anything that picks a series by index depends on this order.
        ChartListDataModelV4.ChartYDataList ppvDataList = new ChartListDataModelV4.ChartYDataList(ppvDatas.toArray(new Float[0]),
                ShineApplication.getContext().getString(R.string.solar_power));
        ppvDataList.setUnit("W");
        ppvDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_6FBA2C));
        ppvDataList.setLineMode(2);
        yDatas.add(ppvDataList);

        ChartListDataModelV4.ChartYDataList pacDataList = new ChartListDataModelV4.ChartYDataList(pacDatas.toArray(new Float[0]),
                ShineApplication.getContext().getString(R.string.balcony_energy_storage_output_power));
        pacDataList.setUnit("W");
        pacDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_378FFA));
        pacDataList.setLineMode(1);
        yDatas.add(pacDataList);

        ChartListDataModelV4 chartListDataModelV4 = new ChartListDataModelV4(xDatas.toArray(new String[0]),
                yDatas.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        chartListDataModelV4.setUnit("W");
        chartListDataModelV4.setCanSelect(true);
        return chartListDataModelV4;
    }
}
