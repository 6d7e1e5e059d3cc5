/*
 * Backs a work-mode screen for one device. It loads the device's time periods and maximum system
 * output power, saves or deletes single periods, loads today's power chart and fetches an
 * isHaveShelly flag. Each action is one PostUtil.post whose Params callback builds the form and
 * whose success or LoginError callback publishes one result into that action's LiveData.
 * maxSystemOutputPower is the only state kept outside LiveData: it starts at 800 and is replaced
 * whenever the time-period fetch succeeds. Saving and deleting share one endpoint and are told
 * apart by param7. Delete results carry the period they refer to, so the screen can match each
 * result to its item.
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
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000SettingInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000TimePeriod;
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

public class Nexa2000WorkModeViewModel extends ViewModel {

    /**
     * Holds the parsed periods and a null message on success, or a null list and an empty message
     * on every failure.
     */
    private final MutableLiveData<Pair<List<Nexa2000TimePeriod>, String>> timePeriodLiveData = new MutableLiveData<>();

    /**
     * Holds the chart model and a null message on success, or a null model and an empty message on
     * every failure.
     */
    private final MutableLiveData<Pair<ChartListDataModelV4, String>> chartsLiveData = new MutableLiveData<>();

    /**
     * False for every failure, and also for a false or missing obj.
     */
    private final MutableLiveData<Boolean> isHaveShellyLiveData = new MutableLiveData<>();

    /**
     * Null on success. Otherwise it holds a message from a string resource, or an empty string
     * when the server's msg is 504.
     */
    private final MutableLiveData<String> setTimePeriodLiveData = new MutableLiveData<>();

    /**
     * The first element is always the period passed to deleteNexa2000TimePeriod. A null second
     * element means the delete succeeded.
     */
    private final MutableLiveData<Pair<Nexa2000TimePeriod, String>> deleteTimePeriodLiveData = new MutableLiveData<>();

    /**
     * Used until getNexa2000TimePeriod succeeds, and left unchanged by any failed fetch.
     */
    private int maxSystemOutputPower = 800;

    public LiveData<String> getSetTimePeriodLiveData() {
        return setTimePeriodLiveData;
    }

    public LiveData<Pair<List<Nexa2000TimePeriod>, String>> getTimePeriodLiveData() {
        return timePeriodLiveData;
    }

    public LiveData<Pair<ChartListDataModelV4, String>> getChartsLiveData() {
        return chartsLiveData;
    }

    public LiveData<Pair<Nexa2000TimePeriod, String>> getDeleteTimePeriodLiveData() {
        return deleteTimePeriodLiveData;
    }

    public LiveData<Boolean> getIsHaveShellyLiveData() {
        return isHaveShellyLiveData;
    }

    public int getMaxSystemOutputPower() {
        return maxSystemOutputPower;
    }

    /**
     * Returns the list held in the LiveData itself, so changing it changes what later reads see. A
     * fresh empty list is returned before the first successful fetch or after a failed one.
     */
    public List<Nexa2000TimePeriod> getTimePeriodList(){
        Pair<List<Nexa2000TimePeriod>, String> currentPair = timePeriodLiveData.getValue();
        if (currentPair != null && currentPair.first != null) {
            return currentPair.first;
        }
        return new ArrayList<>();
    }

    public void getNexa2000TimePeriod(final String deviceSn) {
        PostUtil.post(Urlsutil.getNexa2000InfoBySn(), new PostUtil.postListener() {
            @Override
            public void success(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    boolean result = jsonObject.optInt("result") == 1;
                    if (result) {
                        JSONObject objJson = jsonObject.getJSONObject("obj");
                        JSONObject noah = objJson.getJSONObject("noah");
                        // Periods come from obj.noah.time_segment, while the setting info below is
                        // mapped from the whole obj. A missing key at either level throws, and the
                        // fetch reports failure.
                        List<Nexa2000TimePeriod> list = parseTimePeriod(noah.getJSONArray("time_segment"));
                        Nexa2000SettingInfo settingInfo = new Gson().fromJson(objJson.toString(), Nexa2000SettingInfo.class);
                        // Updated before the LiveData, so an observer reacting to the new list
                        // already reads the new maximum. If getNexa2000 returns null this line
                        // throws and the old value stays.
                        maxSystemOutputPower = settingInfo.getNexa2000().getMaxSystemOutputPower();
                        timePeriodLiveData.setValue(Pair.create(list, null));
                    } else {
                        timePeriodLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    timePeriodLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                timePeriodLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public void setNexa2000TimePeriod(String deviceSn, Nexa2000TimePeriod timePeriod) {
        PostUtil.post(Urlsutil.setNexa2000Param(), new PostUtil.postListener() {
            @Override
            public void success(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    boolean result = jsonObject.optInt("result") == 1;
                    if (result) {
                        setTimePeriodLiveData.setValue(null);
                    } else {
                        String msg = jsonObject.optString("msg");
                        // Server msg codes map to messages: 502 and 503 share
                        // inverterset_set_interver_no_online, and 514 gives
                        // device_upgrading_dont_set. 504 gives an empty string, and any other
                        // code, including a missing msg (optString then returns empty), gives
                        // set_failed.
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.inverterset_set_interver_no_online));
                        } else if ("504".equals(msg)) {
                            setTimePeriodLiveData.setValue("");
                        } else if("514".equals(msg)){
                            setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.device_upgrading_dont_set));
                        } else {
                            setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                        }
                    }
                } catch (Exception e) {
                    setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // This endpoint takes the serial as serialNum, not deviceSn, and the period's id
                // goes in type.
                params.put("serialNum", deviceSn);
                params.put("type", timePeriod.getId());
                params.put("param1", String.valueOf(timePeriod.getSelectWorkMode()));
                // Start and end are each sent as two values, the first and second elements of the
                // period's show pairs, in param2 through param5.
                params.put("param2", String.valueOf(timePeriod.getShowStartTime().first));
                params.put("param3", String.valueOf(timePeriod.getShowStartTime().second));
                params.put("param4", String.valueOf(timePeriod.getShowEndTime().first));
                params.put("param5", String.valueOf(timePeriod.getShowEndTime().second));
                params.put("param6", String.valueOf(timePeriod.getPower()));
                // param7 is 1 for a save. deleteNexa2000TimePeriod sends 0 to the same endpoint.
                params.put("param7", "1");
                params.put("param8", timePeriod.getShowRepeat());
            }

            @Override
            public void LoginError(String msg) {
                setTimePeriodLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
            }
        });
    }
    
    public void deleteNexa2000TimePeriod(String deviceSn, Nexa2000TimePeriod timePeriod) { 
        PostUtil.post(Urlsutil.setNexa2000Param(), new PostUtil.postListener() {
            @Override
            public void success(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    boolean result = jsonObject.optInt("result") == 1;
                    if (result) {
                        deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        // Uses the same code mapping as saving, except that 504 has no branch of
                        // its own and falls through to set_failed.
                        if ("502".equals(msg) || "503".equals(msg)) {
                            deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("514".equals(msg)){
                            deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", timePeriod.getId());
                // Only the period's id and a param7 of 0 are sent; no other period fields go with
                // a delete.
                params.put("param7", "0");
            }

            @Override
            public void LoginError(String msg) {
                deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Keeps the server's order. One bad element throws, and the whole fetch fails rather than
     * returning a partial list.
     */
    private List<Nexa2000TimePeriod> parseTimePeriod(JSONArray timeSegmentArray) throws Exception{
        List<Nexa2000TimePeriod> list = new ArrayList<>();
        for (int i = 0; i < timeSegmentArray.length(); i++) {
            list.add(Nexa2000TimePeriod.parse(timeSegmentArray.getJSONObject(i)));
        }
        return list;
    }


    public void getNexa2000WorkModeCharts(final String deviceSn) {
        PostUtil.post(Urlsutil.getNexa2000WorkModeChart(), new PostUtil.postListener() {
            @Override
            public void success(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    boolean result = jsonObject.optInt("result") == 1;
                    if (result) {
                        JSONObject objJson = jsonObject.getJSONObject("obj");
                        ChartListDataModelV4 model = parseCharts(objJson);
                        chartsLiveData.setValue(Pair.create(model, null));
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
                // Requests the chart for today's date on the phone, formatted by DateUtils.
                params.put("date", DateUtils.yyyy_MM_dd_format(new Date()));
            }

            @Override
            public void LoginError(String msg) {
                chartsLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Builds a two-series chart whose x-axis labels are the keys of obj and whose values come from
     * each key's pac and ppv fields. Any exception propagates to getNexa2000WorkModeCharts, which
     * reports a failure.
     */
    private ChartListDataModelV4 parseCharts(JSONObject objJson) throws Exception{
        List<String> keyList = new ArrayList<>();
        List<ChartListDataModelV4.ChartYDataList> chartYDataLists = new ArrayList<>();

        List<Float> pacList = new ArrayList<>();
        List<Float> ppvList = new ArrayList<>();

        Iterator<String> iterator = objJson.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            keyList.add(key);
        }

        // JSONObject key order is not defined, so the labels are sorted with ChartDataComparator
        // first. Both series are then filled in this sorted order, which keeps each value aligned
        // with its label.
        Collections.sort(keyList, new ChartDataComparator());

        for (int i = 0; i < keyList.size(); i++) {
            JSONObject objItem = objJson.getJSONObject(keyList.get(i));
            // optString yields an empty string for a missing field, which Float.valueOf rejects,
            // so one incomplete point fails the whole chart. For example, sorted labels k1 and k2
            // with pac values 120 and 130 give pacList [120.0, 130.0].
            pacList.add(Float.valueOf(objItem.optString("pac")));
            ppvList.add(Float.valueOf(objItem.optString("ppv")));
        }

        // The ppv series goes in first, labeled with yesterday_power_generation, colored with
        // color_6FBA2C and drawn with line mode 2.
        ChartListDataModelV4.ChartYDataList ppvYDataList = new ChartListDataModelV4.ChartYDataList(ppvList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.yesterday_power_generation));
        ppvYDataList.setUnit("W");
        ppvYDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_6FBA2C));
        ppvYDataList.setLineMode(2);
        chartYDataLists.add(ppvYDataList);

        // The pac series goes in second, with line mode 1. Both series and the model use W as
        // their unit.
        ChartListDataModelV4.ChartYDataList pacYDataList = new ChartListDataModelV4.ChartYDataList(pacList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.custom_output_power));
        pacYDataList.setUnit("W");
        pacYDataList.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_378FFA));
        pacYDataList.setLineMode(1);
        chartYDataLists.add(pacYDataList);

        ChartListDataModelV4 model = new ChartListDataModelV4(keyList.toArray(new String[0]), chartYDataLists.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        model.setUnit("W");
        model.setCanSelect(true);
        return model;

    }
    
    public void getHaveShelly(String deviceSn) {
        PostUtil.post(Urlsutil.getIsHaveShelly(), new PostUtil.postListener() {
            @Override
            public void success(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    boolean result = jsonObject.optInt("result") == 1;
                    if (result) {
                        // optBoolean gives false when obj is missing or not a boolean.
                        boolean isHaveShelly = jsonObject.optBoolean("obj");
                        isHaveShellyLiveData.setValue(isHaveShelly);
                    } else {
                        isHaveShellyLiveData.setValue(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isHaveShellyLiveData.setValue(false);
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // This endpoint takes the serial under the key noahSn.
                params.put("noahSn", deviceSn);
            }

            @Override
            public void LoginError(String msg) {
                isHaveShellyLiveData.setValue(false);
            }
        });
    }
}
