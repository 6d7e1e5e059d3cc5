/*
 * Backs a storage sync screen by fetching four server datasets for a plant and meter serial number
 * and publishing each through its own LiveData. Each public fetch method posts via PostUtil, fills
 * the request parameters in the listener's Params callback, and in success reads the envelope's
 * result field; only result 1 leads to parsing the obj payload. Parsed models go out as
 * Pair(model, null), while a non-1 result, an exception while parsing, or a LoginError callback
 * publishes Pair(null, ""), so observers tell success from failure by which side is null. Battery
 * data has two parsers chosen by a flag, and both feed one LiveData.
 */
package com.welbedex.shinephone.server.fragment.home.sync.storage.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.server.fragment.home.sync.storage.model.StorageSyncEnergyOverview;
import com.welbedex.shinephone.server.fragment.home.sync.storage.model.StorageSyncOperation;
import com.welbedex.shinephone.server.fragment.home.sync.storage.model.StorageSyncPowerProductionChart;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorageSyncViewModel extends ViewModel {
    /**
     * Each LiveData carries a pair of parsed model and error text; the second element is null on
     * success and an empty string on every failure path, never a server message.
     */
    private final MutableLiveData<Pair<StorageSyncOperation, String>> operationLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<StorageSyncEnergyOverview, String>> energyOverviewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<StorageSyncPowerProductionChart, String>> powerProductionChartLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<ChartListDataModelV4, String>> batteryChartLiveData = new MutableLiveData<>();

    /**
     * The getters hand out the mutable instances themselves, so anything holding them can also set
     * values, not just observe.
     */
    public MutableLiveData<Pair<StorageSyncOperation, String>> getOperationLiveData() {
        return operationLiveData;
    }

    public MutableLiveData<Pair<StorageSyncEnergyOverview, String>> getEnergyOverviewLiveData() {
        return energyOverviewLiveData;
    }

    public MutableLiveData<Pair<StorageSyncPowerProductionChart, String>> getPowerProductionChartLiveData() {
        return powerProductionChartLiveData;
    }

    public MutableLiveData<Pair<ChartListDataModelV4, String>> getBatteryChartLiveData() {
        return batteryChartLiveData;
    }

    /**
     * Besides plantId and ammerSn, this request also sends the app language as a string. The
     * arguments are final so the anonymous listener can read them when Params is called.
     */
    public void getOperationInfo(final String plantId, final String ammerSn){

        PostUtil.post(Urlsutil.storageSyncSystemStatus(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("ammerSn", ammerSn);
                params.put("language", String.valueOf(LanguageUtils.getLanguage(ShineApplication.getContext())));
            }

            @Override
            public void success(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // optInt yields 0 when result is missing or not numeric, which lands in the
                    // failure branch.
                    int result = jsonObject.optInt("result");

                    if (result == 1){
                        // getJSONObject throws if obj is absent or not an object; the catch below
                        // turns that into the failure pair.
                        jsonObject = jsonObject.getJSONObject("obj");
                        
                        // 使用Gson直接解析，字段名会自动映射
                        Gson gson = new Gson();
                        // The object is turned back into text because Gson parses JSON strings,
                        // not org.json objects.
                        StorageSyncOperation operation = gson.fromJson(jsonObject.toString(), StorageSyncOperation.class);

                        operationLiveData.setValue(Pair.create(operation, null));
                    } else {
                        operationLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e){
                    // Catches malformed JSON as well as Gson mapping errors and publishes the same
                    // pair as a non-1 result.
                    operationLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String errorMsg) {
                // The login error message is dropped; observers get the same empty error text as
                // for any other failure.
                operationLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Sends only plantId and ammerSn. Parsing follows getOperationInfo, but failures print their
     * stack trace before the failure pair is published.
     */
    public void getEnergyOverview(final String plantId, final String ammerSn){

        PostUtil.post(Urlsutil.storageSyncEnergyOverView(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("ammerSn", ammerSn);
            }

            @Override
            public void success(String jsonString) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int result = jsonObject.optInt("result");

                    if (result == 1){
                        jsonObject = jsonObject.getJSONObject("obj");
                        
                        // 使用Gson直接解析，字段名会自动映射
                        Gson gson = new Gson();
                        StorageSyncEnergyOverview overview = gson.fromJson(jsonObject.toString(), StorageSyncEnergyOverview.class);

                        energyOverviewLiveData.setValue(Pair.create(overview, null));
                    } else {
                        energyOverviewLiveData.setValue(Pair.create(null, ""));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    energyOverviewLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String errorMsg) {
                energyOverviewLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * selectDate and chartTimeType are used twice: sent as the date and type parameters, and
     * handed to the parser so the model is built for the same period that was requested.
     */
    public void getPowerProductionChartData(final String plantId, final String ammerSn, final Date selectDate, final ChartTimeType chartTimeType){

        PostUtil.post(Urlsutil.storageSyncPowerProductionChartData(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("ammerSn", ammerSn);
                // The date goes out formatted by DateUtils.yyyy_MM_dd_format, and the chart type
                // as its numeric type field in string form.
                params.put("date", DateUtils.yyyy_MM_dd_format(selectDate));
                params.put("type", String.valueOf(chartTimeType.type));
            }

            @Override
            public void success(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int result = jsonObject.optInt("result");

                    if (result == 1){
                        jsonObject = jsonObject.getJSONObject("obj");

                        // A JSONException thrown while building the model falls through to the
                        // catch below and publishes the failure pair.
                        StorageSyncPowerProductionChart model = parseChartData(jsonObject, chartTimeType, selectDate);

                        powerProductionChartLiveData.setValue(Pair.create(model, null));
                    } else {
                        powerProductionChartLiveData.setValue(Pair.create(null, ""));
                    }

                } catch (Exception e) {
                    powerProductionChartLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String errorMsg) {
                powerProductionChartLiveData.setValue(Pair.create(null, ""));
            }
        });
    }
    
    /**
     * Delegates to the model's own parser; any JSONException propagates to the caller's catch
     * rather than being handled here.
     */
    private StorageSyncPowerProductionChart parseChartData(JSONObject data, ChartTimeType chartTimeType, Date date) throws JSONException {
        return StorageSyncPowerProductionChart.parseData(data, chartTimeType, date);
    }

    /**
     * isSoc does not change the request parameters; it only picks how the obj payload is read:
     * per-key SOC curves when true, charge and discharge totals when false. Both results land in
     * batteryChartLiveData.
     */
    public void getBatteryChartData(final String plantId, final String ammerSn, final Date date, final boolean isSoc){

        PostUtil.post(Urlsutil.storageSyncBatteryChartData(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("ammerSn", ammerSn);
                params.put("date", DateUtils.yyyy_MM_dd_format(date));
            }

            @Override
            public void success(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int result = jsonObject.optInt("result");

                    if (result == 1){
                        jsonObject = jsonObject.getJSONObject("obj");

                        if (isSoc){
                            ChartListDataModelV4 chartData = parseBatteryAllSocChartData(jsonObject);
                            batteryChartLiveData.setValue(Pair.create(chartData, null));
                        } else {
                            ChartListDataModelV4 chartData = parseBatteryCDISChartData(jsonObject);
                            batteryChartLiveData.setValue(Pair.create(chartData, null));
                        }

                    } else {
                        batteryChartLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    batteryChartLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String errorMsg) {
                batteryChartLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    // 解析电池充放电图表数据
    private ChartListDataModelV4 parseBatteryCDISChartData(JSONObject data) throws JSONException {
        // 创建X轴标签
        List<String> labels = new ArrayList<>();
        // The x-axis labels come straight from cdsTitle; their count is not checked against either
        // value series.
        JSONArray jsonArray = data.getJSONArray("cdsTitle");
        for (int i = 0; i < jsonArray.length(); i++) {
            labels.add(jsonArray.optString(i));
        }

        List<ChartListDataModelV4.ChartYDataList> lines = new ArrayList<>();

        // 创建充电量线
        JSONObject jsonObject = data.getJSONObject("cdsData");
        JSONArray chargeArray = jsonObject.getJSONArray("cd_charge");
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < chargeArray.length(); i++) {
            // optDouble with default 0 turns JSON null or non-numeric entries into 0, so this
            // chart shows zeros rather than gaps.
            values.add((float) chargeArray.optDouble(i, 0));
        }

        ChartListDataModelV4.ChartYDataList yDataList = new ChartListDataModelV4.ChartYDataList(values.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.all_Charge));
        yDataList.setUnit("kWh");
        yDataList.setColorInt(ShineApplication.getInstance().getResources().getColor(R.color.ppv_chart));
        lines.add(yDataList);

        // 放电量按充电量数据的长度取值
        jsonArray = jsonObject.getJSONArray("cd_disCharge");
        values = new ArrayList<>();
        // Worked example: with three cd_charge entries and two cd_disCharge entries, optDouble
        // returns 0 past the end, giving discharge values d0, d1, 0; a fourth discharge entry
        // would be dropped.
        for (int i = 0; i < chargeArray.length(); i++) {
            values.add((float) jsonArray.optDouble(i, 0));
        }
        yDataList = new ChartListDataModelV4.ChartYDataList(values.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.all_Discharge));
        yDataList.setUnit("kWh");
        yDataList.setColorInt(ShineApplication.getInstance().getResources().getColor(R.color.load_chart));
        lines.add(yDataList);

        // The chart and both lines share the kWh unit.
        ChartListDataModelV4 chartData = new ChartListDataModelV4(labels.toArray(new String[0]), lines.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        chartData.setUnit("kWh");
        return chartData;
    }

    // 解析电池SOC图表数据
    private ChartListDataModelV4 parseBatterySocChartData(JSONObject data) throws JSONException {
        // Reads a single soc array from the socChart object and builds one line from it.
        JSONObject socChart = data.getJSONObject("socChart");
        // 创建X轴标签
        List<String> labels = new ArrayList<>();
        List<ChartListDataModelV4.ChartYDataList> lines = new ArrayList<>();
        // 创建SOC线，每5分钟一个点
        JSONArray jsonArray = socChart.getJSONArray("soc");
        List<Float> values = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < jsonArray.length(); i++) {
            // index counts minutes from midnight in steps of 5, so i = 13 gives index 65, hours 1,
            // minutes 5, label "01:05". 288 points end at "23:55"; a longer array would continue
            // to "24:00" and beyond.
            int hours = index / 60;
            int minutes = index % 60;
            labels.add(String.format("%02d:%02d", hours, minutes));
            values.add((float) jsonArray.optDouble(i, 0));
            index += 5;
        }

        ChartListDataModelV4.ChartYDataList yDataList = new ChartListDataModelV4.ChartYDataList(values.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.m70));
        yDataList.setUnit("%");
        yDataList.setColorInt(ShineApplication.getInstance().getResources().getColor(R.color.ppv_chart));
        lines.add(yDataList);

        ChartListDataModelV4 chartData = new ChartListDataModelV4(labels.toArray(new String[0]), lines.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        chartData.setUnit("%");
        return chartData;
    }

    /**
     * Builds one SOC line per key of socCharts, labelled with the key plus "_SOC", all on a shared
     * 5-minute time axis.
     */
    private ChartListDataModelV4 parseBatteryAllSocChartData(JSONObject data) throws JSONException {
        JSONObject socCharts = data.getJSONObject("socCharts");
        List<ChartListDataModelV4.ChartYDataList> lines = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        // 定义颜色数组
        int[] colors = {
                R.color.color_6FD0E8,
                R.color.color_F6CA99, R.color.color_88CA99, R.color.color_76ABF6, R.color.color_E77671,
                R.color.color_1E87FF, R.color.color_FFC107,
                R.color.color_53A415, R.color.color_B473FF, R.color.color_AE8A13, R.color.color_c83535,
                R.color.color_01503C
        };
        // colorIndex counts lines; taken modulo the 12 colours, the 13th key (colorIndex 12)
        // reuses the first colour.
        int colorIndex = 0;

        // 遍历socCharts对象中的所有键值对
        Iterator<String> keys = socCharts.keys();
        while (keys.hasNext()) {
            String key = keys.next();

            JSONArray jsonArray = socCharts.getJSONArray(key);
            List<Float> values = new ArrayList<>();
            List<Integer> nullIndex = new ArrayList<>();
            // labels is rebuilt for every key, so the chart keeps the labels of the last key
            // iterated; if arrays differ in length, labels match only that last one. An empty
            // socCharts yields a chart with no labels and no lines.
            labels = new ArrayList<>();

            int index = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                int hours = index / 60;
                int minutes = index % 60;
                labels.add(String.format("%02d:%02d", hours, minutes));
                // JSON null entries are stored as null Float values and their positions recorded
                // in nullIndex, so a missing reading can be treated as a gap instead of 0.
                if (jsonArray.isNull(i)) {
                    nullIndex.add(i);
                    values.add(null);
                } else {
                    // Non-null entries that are not numeric still fall back to 0 through
                    // optDouble's default.
                    values.add((float) jsonArray.optDouble(i, 0));
                }

                index += 5;
            }

            // 创建Y轴数据列表
            ChartListDataModelV4.ChartYDataList yDataList = new ChartListDataModelV4.ChartYDataList(values.toArray(new Float[0]), key + "_SOC");
            // nullIndex holds array positions, which line up with the label positions because both
            // lists grow once per element.
            yDataList.setNullIndex(nullIndex);
            yDataList.setUnit("%");

            // 设置颜色，循环使用颜色数组中的颜色
            yDataList.setColorInt(ShineApplication.getInstance().getResources().getColor(colors[colorIndex % colors.length]));
            lines.add(yDataList);
            colorIndex++;
        }

        // The chart unit is "%" like each line.
        ChartListDataModelV4 chartData = new ChartListDataModelV4(labels.toArray(new String[0]), lines.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        chartData.setUnit("%");

        return chartData;
    }
}
