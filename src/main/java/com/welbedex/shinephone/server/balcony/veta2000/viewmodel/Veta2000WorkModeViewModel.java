/*
 * Backs a device work-mode screen. It loads the device's time periods and power limits, saves or
 * clears one period, loads today's chart of two power series, and checks whether a smart meter is
 * linked. Each public loader calls PostUtil.post. The listener fills the request map in Params,
 * then reports through success or LoginError, and every outcome is pushed into one LiveData that
 * the screen observes. LiveData.setValue must run on the main thread, so these callbacks are
 * expected to arrive there. The two power-limit fields are shared state that only a successful
 * period load updates, so read them after timePeriodLiveData emits.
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
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000SettingInfo;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000TimePeriod;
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

public class Veta2000WorkModeViewModel extends ViewModel {

    /**
     * Holds the result as a pair. On success, first is the parsed list and second is null. On any
     * failure, first is null and second is an empty string.
     */
    private final MutableLiveData<Pair<List<Veta2000TimePeriod>, String>> timePeriodLiveData = new MutableLiveData<>();

    /**
     * charts
     */
    private final MutableLiveData<Pair<ChartListDataModelV4, String>> chartsLiveData = new MutableLiveData<>();

    /**
     * 是否有连接smart meter
     */
    private final MutableLiveData<Boolean> isHaveShellyLiveData = new MutableLiveData<>();

    /**
     * A null value means the save succeeded. Any non-null value is an error to show: a localized
     * message, an empty string for code 504, or the raw text "515".
     */
    private final MutableLiveData<String> setTimePeriodLiveData = new MutableLiveData<>();

    /**
     * 删除电价策略
     */
    private final MutableLiveData<Pair<Veta2000TimePeriod, String>> deleteTimePeriodLiveData = new MutableLiveData<>();

    /**
     * Starts at 800 and keeps that value until a period load succeeds and replaces it with the
     * server's figure.
     */
    private int maxSystemOutputPower = 800;
    /**
     * Stays 0 until a period load succeeds.
     */
    private int maxChargePower;


    public LiveData<String> getSetTimePeriodLiveData() {
        return setTimePeriodLiveData;
    }

    public LiveData<Pair<List<Veta2000TimePeriod>, String>> getTimePeriodLiveData() {
        return timePeriodLiveData;
    }

    public LiveData<Pair<ChartListDataModelV4, String>> getChartsLiveData() {
        return chartsLiveData;
    }

    public LiveData<Pair<Veta2000TimePeriod, String>> getDeleteTimePeriodLiveData() {
        return deleteTimePeriodLiveData;
    }

    public LiveData<Boolean> getIsHaveShellyLiveData() {
        return isHaveShellyLiveData;
    }

    public int getMaxSystemOutputPower() {
        return maxSystemOutputPower;
    }

    public int getMaxChargePower() {
        return maxChargePower;
    }

    public boolean isHaveShelly() {
        // Autoboxing a boolean passed to setValue yields the shared Boolean.TRUE or Boolean.FALSE,
        // so the identity check works. Before getHaveShelly answers, the value is null, which
        // reads as false.
        return isHaveShellyLiveData.getValue() == Boolean.TRUE;
    }

    /**
     * On success this returns the same list held by the LiveData, so changes to it affect what
     * observers see. Otherwise it returns a fresh empty list that is not stored.
     */
    public List<Veta2000TimePeriod> getTimePeriodList() {
        Pair<List<Veta2000TimePeriod>, String> pair = timePeriodLiveData.getValue();
        if (pair != null && pair.first != null) {
            return pair.first;
        }
        return new ArrayList<>();
    }

    //获取时段信息
    public void getVeta2000TimePeriod(String deviceSn) {
        // Fetches periods and power limits for one device serial number in a single request.
        PostUtil.post(Urlsutil.getVeta2000InfoBySn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        // Missing "obj", "noah" or "time_segment" keys throw here and are caught
                        // below, so the previous list and limits stay as they were.
                        List<Veta2000TimePeriod> timePeriodList = parseTimePeriod(obj.getJSONObject("noah").getJSONArray("time_segment"));
                        // Gson maps the whole "obj" payload, including sections that the manual
                        // parse above does not read. A null nested object makes the getter call
                        // throw, which the catch also absorbs.
                        Veta2000SettingInfo settingInfo = new Gson().fromJson(obj.toString(), Veta2000SettingInfo.class);
                        maxSystemOutputPower = settingInfo.getVeta2000().getMaxSystemOutputPower();
                        maxChargePower = settingInfo.getVeta2000().getMaxChargePower();
                        // Both power fields are written before this emission, so observers that
                        // read the getters on this change already see the new limits.
                        timePeriodLiveData.setValue(Pair.create(timePeriodList, null));
                    } else {
                        timePeriodLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    timePeriodLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String msg) {
                timePeriodLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    //设置时段
    public void setTimePeriod(String deviceSn, final Veta2000TimePeriod timePeriod) {
        // Sends one period to the shared parameter endpoint. The period's id goes as "type", the
        // start and end times each go as two values taken from their pairs, and the repeat setting
        // goes as a string.
        PostUtil.post(Urlsutil.setVeta2000Param(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", deviceSn);
                map.put("type", timePeriod.getId());
                map.put("param1", timePeriod.getSelectWorkMode() + "");
                map.put("param2", timePeriod.getShowStartTime().first + "");
                map.put("param3", timePeriod.getShowStartTime().second + "");
                map.put("param4", timePeriod.getShowEndTime().first + "");
                map.put("param5", timePeriod.getShowEndTime().second + "");
                map.put("param6", timePeriod.getDischargePower() + "");
                // param7 is "1" here and "0" in deleteTimePeriod. The same endpoint and type id
                // therefore either write the period or clear it.
                map.put("param7", "1");
                map.put("param8", timePeriod.getShowRepeat());
                map.put("param9", timePeriod.getChargePower() + "");
            }

            @Override
            public void success(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        setTimePeriodLiveData.setValue(null);
                    } else {
                        String msg = jsonObject.optString("msg");
                        // Codes 502 and 503 both map to the device-offline message.
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setTimePeriodLiveData.setValue(ShineApplication.getInstance().getString(R.string.inverterset_set_interver_no_online));
                        } else {
                            if ("504".equals(msg)) {
                                // Code 504 gives an empty string. It is not null, so observers
                                // still treat it as a failure, just without text.
                                setTimePeriodLiveData.setValue("");
                            } else if ("514".equals(msg)) {
                                setTimePeriodLiveData.setValue(ShineApplication.getInstance().getString(R.string.device_upgrading_dont_set));
                            } else if ("515".equals(msg)) {
                                // Code 515 passes the code text itself through, so the observer
                                // must recognise "515" and handle it on its own.
                                setTimePeriodLiveData.setValue(msg);
                            } else {
                                // Any other server code, including a missing "msg" (optString
                                // returns ""), falls back to the generic failure text.
                                setTimePeriodLiveData.setValue(ShineApplication.getInstance().getString(R.string.set_failed));
                            }
                        }
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON ends here with the generic failure text.
                    setTimePeriodLiveData.setValue(ShineApplication.getInstance().getString(R.string.set_failed));
                }
            }

            @Override
            public void LoginError(String msg) {
                setTimePeriodLiveData.setValue(ShineApplication.getInstance().getString(R.string.set_failed));
            }
        });
    }

    //删除电价策略
    public void deleteTimePeriod(String deviceSn, final Veta2000TimePeriod timePeriod) {
        // Only the serial, the period id and param7 "0" are sent. The other parameters are
        // omitted.
        PostUtil.post(Urlsutil.setVeta2000Param(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", deviceSn);
                map.put("type", timePeriod.getId());
                map.put("param7", "0");
            }

            @Override
            public void success(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        // Every outcome carries the same period object back, so the observer can
                        // tell which row the result belongs to. A null second value means it was
                        // cleared.
                        deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getInstance().getString(R.string.inverterset_set_interver_no_online)));
                        } else {
                            // Unlike setTimePeriod, codes 504 and 515 get no special case here and
                            // fall through to the generic failure text.
                            if ("514".equals(msg)) {
                                deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getInstance().getString(R.string.device_upgrading_dont_set)));
                            } else {
                                deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getInstance().getString(R.string.set_failed)));
                            }
                        }
                    }
                } catch (Exception e) {
                    deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getInstance().getString(R.string.set_failed)));
                }
            }

            @Override
            public void LoginError(String msg) {
                deleteTimePeriodLiveData.setValue(Pair.create(timePeriod, ShineApplication.getInstance().getString(R.string.set_failed)));
            }
        });
    }


    /**
     * 解析电价时段
     */
    private List<Veta2000TimePeriod> parseTimePeriod(JSONArray jsonArray) throws Exception {
        // Keeps the server's array order. An empty array gives an empty list, and one bad entry
        // throws and fails the whole load.
        List<Veta2000TimePeriod> timePeriodList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Veta2000TimePeriod timePeriod = Veta2000TimePeriod.parse(jsonArray.getJSONObject(i));
            timePeriodList.add(timePeriod);
        }
        return timePeriodList;
    }

    //获取工作模式曲线
    public void getVeta2000WorkModeCharts(String deviceSn) {
        PostUtil.post(Urlsutil.getVeta2000WorkModeChart(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
                // The date sent is the phone's current local date, so the chart always shows
                // today.
                map.put("date", DateUtils.yyyy_MM_dd_format(new Date()));
            }

            @Override
            public void success(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        ChartListDataModelV4 chartData = parseCharts(obj);
                        chartsLiveData.setValue(Pair.create(chartData, null));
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
     * Builds the chart from a JSON object whose keys are the x-axis labels. Each key maps to an
     * object with string fields "pac" and "ppv". The two value lists are filled by walking the
     * sorted keys, so index i of each series lines up with label i. A missing field makes
     * optString return "", and Float.valueOf then throws, which fails the whole chart.
     */
    private ChartListDataModelV4 parseCharts(JSONObject object) throws Exception {
        List<String> xDataList = new ArrayList<>();
        List<ChartListDataModelV4.ChartYDataList> yDataList = new ArrayList<>();
        List<Float> pacList = new ArrayList<>();
        List<Float> ppvList = new ArrayList<>();
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            // JSONObject does not promise any key order, so the labels are collected first and
            // then sorted by ChartDataComparator.
            xDataList.add(iterator.next());
        }
        Collections.sort(xDataList, new ChartDataComparator());
        for (int i = 0; i < xDataList.size(); i++) {
            // getJSONObject throws if a key's value is not an object, which also fails the whole
            // chart.
            JSONObject obj = object.getJSONObject(xDataList.get(i));
            pacList.add(Float.valueOf(obj.optString("pac")));
            ppvList.add(Float.valueOf(obj.optString("ppv")));
        }

        // The ppv series is added first with line mode 2. The pac series follows with line mode 1.
        // Both use the unit W.
        ChartListDataModelV4.ChartYDataList ydata1 = new ChartListDataModelV4.ChartYDataList(ppvList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.yesterday_power_generation));
        ydata1.setUnit("W");
        ydata1.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_6FBA2C));
        ydata1.setLineMode(2);
        yDataList.add(ydata1);

        ChartListDataModelV4.ChartYDataList ydata2 = new ChartListDataModelV4.ChartYDataList(pacList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.custom_output_power));
        ydata2.setUnit("W");
        ydata2.setColorInt(ShineApplication.getContext().getResources().getColor(R.color.color_378FFA));
        ydata2.setLineMode(1);
        yDataList.add(ydata2);

        // The x labels and both y arrays have the same length, because each y list gets exactly
        // one value per label.
        ChartListDataModelV4 modelV4 = new ChartListDataModelV4(xDataList.toArray(new String[0]), yDataList.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        modelV4.setUnit("W");
        // Makes chart points selectable.
        modelV4.setCanSelect(true);
        return modelV4;
    }

    //获取是否有连接smart meter
    public void getHaveShelly(String sn) {
        // The serial goes under the key "noahSn". Server errors, parse errors and login errors all
        // give false, so observers cannot tell a failed check from a device with no meter.
        PostUtil.post(Urlsutil.getIsHaveShelly(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("noahSn", sn);
            }

            @Override
            public void success(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        // optBoolean returns false when "obj" is missing or cannot be read as a
                        // boolean.
                        boolean obj = jsonObject.optBoolean("obj");
                        isHaveShellyLiveData.setValue(obj);
                    } else {
                        isHaveShellyLiveData.setValue(false);
                    }
                } catch (Exception e) {
                    isHaveShellyLiveData.setValue(false);
                }
            }

            @Override
            public void LoginError(String msg) {
                isHaveShellyLiveData.setValue(false);
            }
        });
    }
}
