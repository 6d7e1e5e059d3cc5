/*
 * Holds the state of a panel-view screen for one plant and fetches its data from the server with
 * PostUtil, publishing each outcome through LiveData for observers. Every request reads the
 * plantId field when its parameters are built, so setPlantId has to run first. Results that can
 * fail are published as a Pair of data and message: data with a null message on success, null data
 * with the server's msg when result is not 1, and null data with an empty message on a parse error
 * or login error. The power and production requests share one chart LiveData, so the response that
 * arrives last is what observers see. Edit mode and date type are local state with no server call.
 */
package com.welbedex.shinephone.server.activity.welink.panel.viewmodel;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelModuleModel;
import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelViewFilterModel;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelViewModel extends ViewModel {
    /**
     * True only when the server reports result 1 and obj.getHaveNeo is true; every other path
     * publishes false.
     */
    private final MutableLiveData<Boolean> hasNeoLiveData = new MutableLiveData<>();
    /**
     * First element is the parsed filter list, second the error message, following the
     * success/failure pairing used by every Pair LiveData here.
     */
    private final MutableLiveData<Pair<List<PanelViewFilterModel>, String>> filterLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<ChartListDataModelV4, String>> panelViewLiveData = new MutableLiveData<>();
    /**
     * Mirrors checkNeoNum from each successful chart response. It is set before the chart is
     * parsed, so it can change even when the chart then fails to parse.
     */
    private final MutableLiveData<Boolean> overTopTenLiveData = new MutableLiveData<>();
    /**
     * Null means the position update succeeded. A non-null value is a failure: the server's msg,
     * or an empty string for a parse or login error.
     */
    private final MutableLiveData<String> updatePanelModulePositionLiveData = new MutableLiveData<>();
    /**
     * Starts as false, so isEditMode has a value before the first toggle.
     */
    private final MutableLiveData<Boolean> isEditModeLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> dateTypeLiveData = new MutableLiveData<>();
    /**
     * Empty until setPlantId is called; every request below sends it as plantId.
     */
    private String plantId = "";


    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public MutableLiveData<Boolean> getIsEditModeLiveData() {
        return isEditModeLiveData;
    }

    /**
     * A null value counts as not editing, which also keeps the unboxing below from throwing.
     */
    public boolean isEditMode(){
        if (isEditModeLiveData.getValue() == null) return false;
        return isEditModeLiveData.getValue();
    }

    /**
     * Flips the current value, so two calls return to the starting mode. LiveData.setValue must
     * run on the main thread.
     */
    public void changeEditMode(){
        isEditModeLiveData.setValue(!isEditMode());
    }

    public MutableLiveData<Boolean> getHasNeoLiveData() {
        return hasNeoLiveData;
    }

    public MutableLiveData<Pair<List<PanelViewFilterModel>, String>> getFilterLiveData() {
        return filterLiveData;
    }

    public MutableLiveData<Pair<ChartListDataModelV4, String>> getPanelViewLiveData() {
        return panelViewLiveData;
    }

    /**
     * Returns null before the filter has loaded and after any failed load, because failures post
     * null as the first element.
     */
    public List<PanelViewFilterModel> getFilterModels(){
        if (filterLiveData.getValue() == null) return null;
        return filterLiveData.getValue().first;
    }

    public MutableLiveData<String> getUpdatePanelModulePositionLiveData() {
        return updatePanelModulePositionLiveData;
    }

    public MutableLiveData<Integer> getDateTypeLiveData() {
        return dateTypeLiveData;
    }

    public MutableLiveData<Boolean> getOverTopTenLiveData() {
        return overTopTenLiveData;
    }

    /**
     * Only stores the value for observers. Neither chart request reads it; getPanelProduction
     * takes its date type as an argument instead.
     */
    public void setDateType(int dateType){
        this.dateTypeLiveData.setValue(dateType);
    }

    public void getHasNeo() {
        PostUtil.post(Urlsutil.hasNeo(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                // Defaults to false, so a non-1 result or a parse exception still publishes a
                // definite answer.
                boolean hasNeo = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("result") == 1) {
                        hasNeo = jsonObject.getJSONObject("obj").optBoolean("getHaveNeo");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hasNeoLiveData.setValue(hasNeo);
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
            }

            @Override
            public void LoginError(String msg) {
                hasNeoLiveData.setValue(false);
            }
        });
    }

    public void getFilter(){
        PostUtil.post(Urlsutil.getPanelViewFilter(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("result") == 1) {
                        // The whole obj object is handed to PanelViewFilterModel.create, and the
                        // null message marks success.
                        filterLiveData.setValue(Pair.create(PanelViewFilterModel.create(jsonObject.getJSONObject("obj")), null));
                    }else {
                        filterLiveData.setValue(Pair.create(null, jsonObject.optString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An empty message marks a local failure, as opposed to the server-supplied
                    // msg in the branch above.
                    filterLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
            }

            @Override
            public void LoginError(String msg) {
                filterLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Requests the power curve: dataType and dateType are both fixed at 0, the single y series is
     * labelled Power in W, and each point's module details are parsed with mode 0.
     */
    public void getPanelPower(String snList, String dateStr){
        PostUtil.post(Urlsutil.getPanelViewData(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("result") == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        // Published before the chart fields are read, so observers get it even if
                        // parsing fails later in this block.
                        overTopTenLiveData.setValue(object.optBoolean("checkNeoNum"));
                        JSONObject chart = object.getJSONObject("chart");
                        JSONObject box = object.getJSONObject("box");
                        JSONArray timeArray = chart.getJSONArray("time");
                        JSONArray powerArray = chart.getJSONArray("power");
                        // All three arrays take their size from the time array. The power array
                        // therefore needs at least that many entries, and box needs an array under
                        // every time label; a missing one throws, and the catch posts (null, "").
                        String[] xDatas = new String[timeArray.length()];
                        Float[] yDatas = new Float[timeArray.length()];
                        Object[] extraDatas = new Object[timeArray.length()];
                        for (int i = 0, length = timeArray.length(); i < length; i++) {
                            xDatas[i] = timeArray.getString(i);
                            // Each value is read as a string and then parsed, so a non-numeric
                            // entry also ends in the catch.
                            yDatas[i] = Float.valueOf(powerArray.getString(i));
                            JSONArray boxArray = box.getJSONArray(xDatas[i]);
                            // Entry i of extraDatas belongs to x label i, so the chart can look up
                            // module details for a selected point by its index.
                            extraDatas[i] = PanelModuleModel.parseJson(boxArray, 0);
                        }
                        ChartListDataModelV4.ChartYDataList[] chartYDataLists = {new ChartListDataModelV4.ChartYDataList(yDatas, "Power")};
                        chartYDataLists[0].setColorInt(ShineApplication.getInstance().getResources().getColor(R.color.color_079CFB));
                        chartYDataLists[0].setUnit("W");
                        ChartListDataModelV4 chartListDataModelV4 = new ChartListDataModelV4(xDatas, chartYDataLists);
                        chartListDataModelV4.setExtraData(extraDatas);
                        chartListDataModelV4.setUnit("W");
                        panelViewLiveData.setValue(Pair.create(chartListDataModelV4, null));
                    }else {
                        panelViewLiveData.setValue(Pair.create(null, jsonObject.optString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    panelViewLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                // A null or empty snList is sent as all; any other value is passed through
                // unchanged.
                params.put("snList", TextUtils.isEmpty(snList) ? "all" : snList);
                params.put("dataType", String.valueOf(0));
                params.put("dateType", String.valueOf(0));
                params.put("dateStr", dateStr);
            }

            @Override
            public void LoginError(String msg) {
                panelViewLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Sends the module layout, serialised by Gson as JSON, under positionList. The outcome reaches
     * updatePanelModulePositionLiveData as described on that field.
     */
    public void updatePanelPosition(List<PanelModuleModel> positionList){
        PostUtil.post(Urlsutil.updatePanelPosition(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("result") == 1) {
                        updatePanelModulePositionLiveData.setValue(null);
                    }else {
                        updatePanelModulePositionLiveData.setValue(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updatePanelModulePositionLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("positionList", new Gson().toJson(positionList));
            }

            @Override
            public void LoginError(String msg) {
                updatePanelModulePositionLiveData.setValue("");
            }
        });
    }

    /**
     * Uses the same endpoint and parsing as getPanelPower, but with dataType 1, the caller's
     * dateType, the energy array in kWh, and module details parsed with mode 1.
     */
    public void getPanelProduction(String snList, int dateType, String dateStr){
        PostUtil.post(Urlsutil.getPanelViewData(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("result") == 1) {
                        JSONObject object = jsonObject.getJSONObject("obj");
                        overTopTenLiveData.setValue(object.optBoolean("checkNeoNum"));
                        JSONObject chart = object.getJSONObject("chart");
                        JSONObject box = object.getJSONObject("box");
                        JSONArray timeArray = chart.getJSONArray("time");
                        JSONArray energyArray = chart.getJSONArray("energy");
                        String[] xDatas = new String[timeArray.length()];
                        Float[] yDatas = new Float[timeArray.length()];
                        Object[] extraData = new Object[timeArray.length()];
                        for (int i = 0, length = timeArray.length(); i < length; i++) {
                            xDatas[i] = timeArray.getString(i);
                            // Reads the energy array, which is indexed in step with time, just as
                            // power is in getPanelPower.
                            yDatas[i] = Float.valueOf(energyArray.getString(i));
                            JSONArray boxArray = box.getJSONArray(xDatas[i]);
                            // Mode 1 here, against mode 0 in getPanelPower, is the only difference
                            // in how module details are parsed between the two chart requests.
                            extraData[i] = PanelModuleModel.parseJson(boxArray, 1);
                        }
                        ChartListDataModelV4.ChartYDataList[] chartYDataLists = {new ChartListDataModelV4.ChartYDataList(yDatas, "Energy")};
                        chartYDataLists[0].setColorInt(ShineApplication.getInstance().getResources().getColor(R.color.color_079CFB));
                        chartYDataLists[0].setUnit("kWh");
                        ChartListDataModelV4 chartListDataModelV4 = new ChartListDataModelV4(xDatas, chartYDataLists);
                        chartListDataModelV4.setExtraData(extraData);
                        chartListDataModelV4.setUnit("kWh");
                        panelViewLiveData.setValue(Pair.create(chartListDataModelV4, null));
                    }else {
                        panelViewLiveData.setValue(Pair.create(null, jsonObject.optString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    panelViewLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("snList", TextUtils.isEmpty(snList) ? "all" : snList);
                params.put("dataType", String.valueOf(1));
                params.put("dateType", String.valueOf(dateType));
                params.put("dateStr", dateStr);
            }

            @Override
            public void LoginError(String msg) {
                panelViewLiveData.setValue(Pair.create(null, ""));
            }
        });
    }
}
