/*
 * Loads a plant's operation status, energy overview, power/production chart, battery chart and
 * inverter list with PostUtil POST requests. Each request parses its JSON reply and publishes the
 * result on its own LiveData. The battery chart has two modes. SOC mode keeps the raw reply and
 * the chosen serials so that refreshSocChartSelection can redraw the lines without a network call.
 * CDIS mode builds charge and discharge series. Every result is published with setValue, and
 * LiveData accepts setValue only from the main thread.
 */
package com.welbedex.shinephone.server.fragment.home.viewmodel;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.server.fragment.home.model.ModMidTL3XHSyncEnergyOverview;
import com.welbedex.shinephone.server.fragment.home.model.ModMidTL3XHSyncOperation;
import com.welbedex.shinephone.server.fragment.home.model.ModMidTL3XHSyncPowerProductionChart;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModMidTL3XHSyncViewModel extends ViewModel {

    /**
     * Every LiveData here publishes a Pair. first is the parsed data and second is the error
     * marker: null on success, and "" when the result code is not 1, when parsing throws, or when
     * LoginError fires. Observers should test second rather than first, because the SOC parser can
     * also give a null first on success.
     */
    private final MutableLiveData<Pair<ModMidTL3XHSyncOperation, String>> operationLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<ModMidTL3XHSyncEnergyOverview, String>> energyOverviewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<ModMidTL3XHSyncPowerProductionChart, String>> powerProductionChartLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<ChartListDataModelV4, String>> batteryChartLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<List<String>, String>> inverterListLiveData = new MutableLiveData<>();

    /**
     * Serials whose SOC lines are drawn. It is replaced by each successful SOC load and by
     * refreshSocChartSelection, and the setter turns null into an empty list, so it is never null.
     * After an SOC load without a caller list, it can be a one-element Collections.singletonList,
     * which cannot be modified.
     */
    private List<String> selectSOCInverterSns = new ArrayList<>();
    /**
     * Only stored and returned here; none of the load methods in this class read it.
     */
    private String selectCDSInverterSn;
    /**
     * Last SOC response. It is set only by a successful SOC load and cleared by a CDIS load or a
     * failed load, so refreshSocChartSelection only works while SOC data is on screen.
     */
    private JSONObject cachedBatteryChartData;

    public MutableLiveData<Pair<ModMidTL3XHSyncOperation, String>> getOperationLiveData() {
        return operationLiveData;
    }

    public MutableLiveData<Pair<ModMidTL3XHSyncEnergyOverview, String>> getEnergyOverviewLiveData() {
        return energyOverviewLiveData;
    }

    public MutableLiveData<Pair<ModMidTL3XHSyncPowerProductionChart, String>> getPowerProductionChartLiveData() {
        return powerProductionChartLiveData;
    }

    public MutableLiveData<Pair<ChartListDataModelV4, String>> getBatteryChartLiveData() {
        return batteryChartLiveData;
    }

    public MutableLiveData<Pair<List<String>, String>> getInverterListLiveData() {
        return inverterListLiveData;
    }

    /**
     * Returns null before the first inverter-list reply and after a failed one, since a failed
     * reply publishes a Pair whose first is null.
     */
    public List<String> getInverterList() {
        return inverterListLiveData.getValue() == null ? null : inverterListLiveData.getValue().first;
    }

    public List<String> getSelectSOCInverterSns() {
        return selectSOCInverterSns;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not change the selection.
     */
    public void setSelectSOCInverterSns(List<String> selectSOCInverterSns) {
        this.selectSOCInverterSns = selectSOCInverterSns == null ? new ArrayList<>() : new ArrayList<>(selectSOCInverterSns);
    }

    public String getSelectCDSInverterSn() {
        return selectCDSInverterSn;
    }

    public void setSelectCDSInverterSn(String selectCDSInverterSn) {
        this.selectCDSInverterSn = selectCDSInverterSn;
    }

    /**
     * 获取操作信息
     *
     * @param plantId
     * @param datalogSn
     */
    public void getOperationInfo(String plantId, String datalogSn) {
        // Success requires "result" to be 1; optInt gives 0 when the key is missing, which counts
        // as failure. A missing "obj" makes getJSONObject throw, so the catch publishes the
        // failure pair. Otherwise Gson maps obj onto ModMidTL3XHSyncOperation.
        PostUtil.post(Urlsutil.modMidTl3xhSyncSystemStatus(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        ModMidTL3XHSyncOperation ppvInfo = new Gson().fromJson(obj.toString(), ModMidTL3XHSyncOperation.class);
                        operationLiveData.setValue(Pair.create(ppvInfo, null));
                    } else {
                        operationLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    operationLiveData.setValue(Pair.create(null, ""));
                }
            }

            // Supplies the request's form fields: the plant id and the datalogger serial.
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("datalogSn", datalogSn);
            }

            // A login error publishes the same "" marker as any other failure, so observers need
            // only one error path.
            @Override
            public void LoginError(String result) {
                operationLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * 获取能量概览
     *
     * @param plantId
     * @param datalogSn
     */
    public void getEnergyOverview(String plantId, String datalogSn) {
        // Follows the same result/obj/error handling as getOperationInfo, with obj mapped to
        // ModMidTL3XHSyncEnergyOverview.
        PostUtil.post(Urlsutil.modMidTl3xhSyncEnergyOverView(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        ModMidTL3XHSyncEnergyOverview ppvInfo = new Gson().fromJson(obj.toString(), ModMidTL3XHSyncEnergyOverview.class);
                        energyOverviewLiveData.setValue(Pair.create(ppvInfo, null));
                    } else {
                        energyOverviewLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    energyOverviewLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("datalogSn", datalogSn);
            }

            @Override
            public void LoginError(String result) {
                energyOverviewLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * 获取功率/产量图表数据
     *
     * @param plantId
     * @param datalogSn
     * @param date
     * @param chartTimeType
     */
    public void getPowerProductionChartData(String plantId, String datalogSn, Date date, ChartTimeType chartTimeType) {
        PostUtil.post(Urlsutil.modMidTl3xhSyncPowerProductionChartData(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        // HOUR replies use a parser that takes no date. Day, month and year
                        // replies also pass the chart type and the requested date to the parser.
                        if (chartTimeType == ChartTimeType.HOUR) {
                            ModMidTL3XHSyncPowerProductionChart hourChartData = parseHourChartData(obj);
                            powerProductionChartLiveData.setValue(Pair.create(hourChartData, null));
                        } else {
                            ModMidTL3XHSyncPowerProductionChart dayMonthYearChartData = parseChartData(obj, chartTimeType, date);
                            powerProductionChartLiveData.setValue(Pair.create(dayMonthYearChartData, null));
                        }
                    } else {
                        powerProductionChartLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    powerProductionChartLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("datalogSn", datalogSn);
                // The date is sent in DateUtils' yyyy_MM_dd format, and dataType is the numeric
                // type field of the chosen ChartTimeType.
                params.put("date", DateUtils.yyyy_MM_dd_format(date));
                params.put("dataType", String.valueOf(chartTimeType.type));
            }

            @Override
            public void LoginError(String result) {
                powerProductionChartLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Thin wrappers over the static parsers on the chart model. A JSONException from those parsers
     * reaches the catch in success and becomes the failure pair.
     */
    private ModMidTL3XHSyncPowerProductionChart parseHourChartData(JSONObject jsonObject) throws JSONException {
        return ModMidTL3XHSyncPowerProductionChart.parseHourData(jsonObject);
    }

    private ModMidTL3XHSyncPowerProductionChart parseChartData(JSONObject jsonObject, ChartTimeType chartTimeType, Date date) throws JSONException {
        return ModMidTL3XHSyncPowerProductionChart.parseDayMonthYearData(jsonObject, chartTimeType, date);
    }

    /**
     * 获取电池图表数据
     *
     * @param plantId    电站id
     * @param sn         主SN
     * @param snList     SN列表
     * @param date       日期
     * @param selectSOC  true：SOC，false：CDIS
     */
    public void getBatteryChartData(String plantId, String sn, List<String> snList, Date date, boolean selectSOC) {
        // The request sends only plantId, id (the main serial) and date, and it is the same for
        // both modes. snList and selectSOC act only on the reply, choosing which parser runs and
        // which serials are drawn.
        PostUtil.post(Urlsutil.getMultiTlxEnergy(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        if (selectSOC) {
                            // Keeps the raw SOC reply so that refreshSocChartSelection can reparse
                            // it for a new selection without another request.
                            cachedBatteryChartData = obj;
                            List<String> selectedSns = resolveSelectedSocSns(obj, sn, snList);
                            // Stores the resolved selection on the ViewModel, so
                            // getSelectSOCInverterSns reports what was actually drawn even when
                            // the caller passed no list.
                            ModMidTL3XHSyncViewModel.this.selectSOCInverterSns = selectedSns;
                            // If none of the selected serials has SOC data, the parser returns
                            // null and the pair becomes (null, null), not the "" failure marker.
                            ChartListDataModelV4 batterySocChartData = parseBatterySocChartData(obj, selectedSns);
                            batteryChartLiveData.setValue(Pair.create(batterySocChartData, null));
                        } else {
                            // A CDIS load drops the SOC cache, so a later refreshSocChartSelection
                            // returns without drawing instead of reusing SOC data.
                            cachedBatteryChartData = null;
                            ChartListDataModelV4 batteryCDISChartData = parseBatteryCDISChartData(obj);
                            batteryChartLiveData.setValue(Pair.create(batteryCDISChartData, null));
                        }
                    } else {
                        // Failures also drop the cache, for the same reason.
                        cachedBatteryChartData = null;
                        batteryChartLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cachedBatteryChartData = null;
                    batteryChartLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("id", sn);
                params.put("date", DateUtils.yyyy_MM_dd_format(date));
            }

            @Override
            public void LoginError(String result) {
                cachedBatteryChartData = null;
                batteryChartLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * 仅刷新 SOC 曲线勾选，不请求网络
     */
    public void refreshSocChartSelection(List<String> snList) {
        // Returns without publishing anything when no SOC reply is cached or the new selection is
        // null or empty. An empty selection therefore leaves the current chart as it is.
        if (cachedBatteryChartData == null || snList == null || snList.isEmpty()) {
            return;
        }
        try {
            // The selection is copied and stored before parsing, so it changes even if parsing
            // then throws and the failure pair is published.
            selectSOCInverterSns = new ArrayList<>(snList);
            ChartListDataModelV4 chartData = parseBatterySocChartData(cachedBatteryChartData, snList);
            batteryChartLiveData.setValue(Pair.create(chartData, null));
        } catch (Exception e) {
            e.printStackTrace();
            batteryChartLiveData.setValue(Pair.create(null, ""));
        }
    }

    /**
     * Picks the serials to draw in this order. A non-empty caller list is copied and used as is.
     * Otherwise, if the reply has no deviceSns, the result is the main serial alone, or an empty
     * list when that is empty. Otherwise it is the main serial if deviceSns contains it, else the
     * first device serial. Example: with deviceSns ["A","B"], main "B" gives ["B"] and main "C"
     * gives ["A"]. Without a caller list, at most one serial is chosen.
     */
    private List<String> resolveSelectedSocSns(JSONObject jsonObject, String masterSn, List<String> snList) throws JSONException {
        if (snList != null && !snList.isEmpty()) {
            return new ArrayList<>(snList);
        }
        JSONArray deviceSnsArr = jsonObject.optJSONArray("deviceSns");
        if (deviceSnsArr == null || deviceSnsArr.length() == 0) {
            if (!TextUtils.isEmpty(masterSn)) {
                return Collections.singletonList(masterSn);
            }
            return new ArrayList<>();
        }
        List<String> deviceSns = new ArrayList<>();
        for (int i = 0; i < deviceSnsArr.length(); i++) {
            deviceSns.add(deviceSnsArr.optString(i));
        }
        if (!TextUtils.isEmpty(masterSn) && deviceSns.contains(masterSn)) {
            return Collections.singletonList(masterSn);
        }
        return Collections.singletonList(deviceSns.get(0));
    }

    /**
     * Takes the x labels from cdsTitle and builds two kWh series from cdsData.cd_charge and
     * cdsData.cd_disCharge. A missing key makes a getJSON* call throw, which publishes the failure
     * pair. Entries that are not numbers become 0. Series lengths are not checked against the
     * number of labels.
     */
    private ChartListDataModelV4 parseBatteryCDISChartData(JSONObject jsonObject) throws JSONException {
        List<String> xAxis = new ArrayList<>();
        JSONArray cdsTitleArr = jsonObject.getJSONArray("cdsTitle");
        for (int i = 0; i < cdsTitleArr.length(); i++) {
            xAxis.add(cdsTitleArr.optString(i));
        }
        List<ChartListDataModelV4.ChartYDataList> yDataList = new ArrayList<>();
        JSONObject cdsDataObj = jsonObject.getJSONObject("cdsData");
        JSONArray cdChargeArr = cdsDataObj.getJSONArray("cd_charge");
        List<Float> cdChargeList = new ArrayList<>();
        for (int i = 0; i < cdChargeArr.length(); i++) {
            cdChargeList.add((float) cdChargeArr.optDouble(i, 0));
        }
        ChartListDataModelV4.ChartYDataList chargeYDataList = new ChartListDataModelV4.ChartYDataList(cdChargeList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.all_Charge));
        chargeYDataList.setUnit("kWh");
        chargeYDataList.setColorInt(ShineApplication.getInstance().getResources().getColor(R.color.ppv_chart));
        yDataList.add(chargeYDataList);

        JSONArray cdDisChargeArr = cdsDataObj.getJSONArray("cd_disCharge");
        List<Float> cdDisChargeList = new ArrayList<>();
        for (int i = 0; i < cdDisChargeArr.length(); i++) {
            cdDisChargeList.add((float) cdDisChargeArr.optDouble(i, 0));
        }
        ChartListDataModelV4.ChartYDataList disChargeYDataList = new ChartListDataModelV4.ChartYDataList(cdDisChargeList.toArray(new Float[0]), ShineApplication.getContext().getString(R.string.all_Discharge));
        disChargeYDataList.setUnit("kWh");
        disChargeYDataList.setColorInt(ShineApplication.getInstance().getResources().getColor(R.color.load_chart));
        yDataList.add(disChargeYDataList);

        ChartListDataModelV4 result = new ChartListDataModelV4(xAxis.toArray(new String[0]), yDataList.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        result.setUnit("kWh");
        return result;
    }

    /**
     * Builds one or two percentage lines per selected serial, from bdc1Soc and, when it is present
     * and non-empty, bdc2Soc. A serial is skipped when it has no chart object or an empty bdc1Soc.
     * The method returns null for an empty selection or when every serial is skipped.
     */
    private ChartListDataModelV4 parseBatterySocChartData(JSONObject jsonObject, List<String> snList) throws JSONException {
        if (snList == null || snList.isEmpty()) {
            return null;
        }
        List<String> xAxis = new ArrayList<>();
        List<ChartListDataModelV4.ChartYDataList> yDataList = new ArrayList<>();
        // Line colours cycle through these six by serial index. bdc2 takes the next colour, so
        // serial i's bdc2 line shares a colour with serial i+1's bdc1 line. For example, with two
        // serials, index 0's bdc2 and index 1's bdc1 are both load_chart.
        int[] colorRes = new int[]{
                R.color.ppv_chart, R.color.load_chart, R.color.color_FF9500,
                R.color.color_34C759, R.color.color_5856D6, R.color.color_007AFF
        };
        for (int i = 0; i < snList.size(); i++) {
            String sn = snList.get(i);
            // The reply is looked up first under "<sn>_socChart" and then under the shared
            // "socChart". When only the shared key exists, every selected serial draws the same
            // data under its own name.
            JSONObject socChartLine = jsonObject.optJSONObject(sn + "_socChart");
            if (socChartLine == null) {
                socChartLine = jsonObject.optJSONObject("socChart");
            }
            if (socChartLine == null) {
                continue;
            }
            JSONArray bdc1Arr = socChartLine.optJSONArray("bdc1Soc");
            if (bdc1Arr == null || bdc1Arr.length() == 0) {
                continue;
            }
            List<Float> bdc1Data = new ArrayList<>();
            // The x axis is built once, from the first serial that has bdc1 data. It has one label
            // per point, 5 minutes apart, starting at 00:00. Example: point 13 gives timeIndex 65,
            // so hour 1 and minute 5, shown as "01:05". A 288-point array ends at "23:55".
            if (xAxis.isEmpty()) {
                int timeIndex = 0;
                for (int j = 0; j < bdc1Arr.length(); j++) {
                    int hour = timeIndex / 60;
                    int minute = timeIndex % 60;
                    xAxis.add(String.format("%02d:%02d", hour, minute));
                    timeIndex += 5;
                }
            }
            // Each bdc1 line keeps its own length, even if it differs from the axis built from an
            // earlier serial.
            for (int j = 0; j < bdc1Arr.length(); j++) {
                bdc1Data.add((float) bdc1Arr.optDouble(j, 0));
            }
            ChartListDataModelV4.ChartYDataList bdc1YDataList =
                    new ChartListDataModelV4.ChartYDataList(bdc1Data.toArray(new Float[0]),
                            TextUtils.isEmpty(sn) ? ShineApplication.getContext().getString(R.string.mm42) + "1" : sn);
            bdc1YDataList.setUnit("%");
            bdc1YDataList.setColorInt(ShineApplication.getInstance().getResources().getColor(colorRes[i % colorRes.length]));
            yDataList.add(bdc1YDataList);

            JSONArray bdc2Arr = socChartLine.optJSONArray("bdc2Soc");
            if (bdc2Arr != null && bdc2Arr.length() > 0) {
                List<Float> bdc2Data = new ArrayList<>();
                // bdc2 is cut or padded to the axis length, and optDouble fills gaps with 0. For
                // example, with 288 labels and 280 bdc2 points, the last 8 values are 0.
                for (int j = 0; j < xAxis.size(); j++) {
                    bdc2Data.add((float) bdc2Arr.optDouble(j, 0));
                }
                ChartListDataModelV4.ChartYDataList bdc2YDataList =
                        new ChartListDataModelV4.ChartYDataList(bdc2Data.toArray(new Float[0]),
                                sn + "_" + ShineApplication.getContext().getString(R.string.mm42) + "2");
                bdc2YDataList.setUnit("%");
                bdc2YDataList.setColorInt(ShineApplication.getInstance().getResources().getColor(colorRes[(i + 1) % colorRes.length]));
                yDataList.add(bdc2YDataList);
            }
        }
        if (yDataList.isEmpty()) {
            return null;
        }
        ChartListDataModelV4 result = new ChartListDataModelV4(xAxis.toArray(new String[0]), yDataList.toArray(new ChartListDataModelV4.ChartYDataList[0]));
        result.setUnit("%");
        return result;
    }

    /**
     * 获取逆变器列表
     *
     * @param plantId
     * @param datalogSn
     */
    public void getInverterList(String plantId, String datalogSn) {
        // obj must be a JSON array of serial strings. When it is missing or not an array,
        // optJSONArray gives null, and the NullPointerException from length() falls into the catch
        // and becomes the failure pair. An empty array is published as a successful empty list.
        PostUtil.post(Urlsutil.modMidTl3xhSyncDeviceList(), new PostUtil.postListener() {

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        JSONArray obj = jsonObject.optJSONArray("obj");
                        List<String> inverterList = new ArrayList<>();
                        for (int i = 0; i < obj.length(); i++) {
                            inverterList.add(obj.optString(i));
                        }
                        inverterListLiveData.setValue(Pair.create(inverterList, null));
                    } else {
                        inverterListLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    inverterListLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("datalogSn", datalogSn);
            }

            @Override
            public void LoginError(String result) {
                inverterListLiveData.setValue(Pair.create(null, ""));
            }

        });
    }
}
