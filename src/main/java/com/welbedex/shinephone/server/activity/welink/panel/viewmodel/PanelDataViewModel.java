/*
 * Loads panel chart data for one plant over HTTP POST and publishes each outcome through LiveData
 * for the UI to observe. Callers set plantId first. getFilter, getLastInverterSn,
 * getDailyPerformanceCurve and getProduction each post a request whose Params callback adds that
 * id, then parse the JSON reply in success. Every LiveData value is a Pair of result and message.
 * A null message means success, the server's msg is passed on when result is not 1, and an empty
 * string marks a parse exception or a login error. Both chart requests write to panelDataLiveData,
 * so whichever reply arrives last replaces what observers saw.
 */
package com.welbedex.shinephone.server.activity.welink.panel.viewmodel;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelDataFilterModel;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the plant id and three result channels in a ViewModel, so they outlive the screen instance
 * that observes them.
 */
public class PanelDataViewModel extends ViewModel {

    /**
     * Written only by getFilter; getFilterModel reads its current value synchronously.
     */
    private final MutableLiveData<Pair<PanelDataFilterModel, String>> filterLiveData = new MutableLiveData<>();
    /**
     * Written by both getDailyPerformanceCurve and getProduction; each reply overwrites the
     * previous value, whichever request produced it.
     */
    private final MutableLiveData<Pair<ChartListDataModelV4, String>> panelDataLiveData = new MutableLiveData<>();
    /**
     * On success the first item is the first entry of the reply's obj array, or "" when that array
     * is empty.
     */
    private final MutableLiveData<Pair<String, String>> lastInverterSnLiveData = new MutableLiveData<>();

    /**
     * Starts empty and is read inside every Params callback, so setPlantId must be called before
     * any request or the server receives an empty plantId.
     */
    private String plantId = "";

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public PanelDataFilterModel getFilterModel() {
        // The value is null before the first reply; after a failure the Pair exists but its first
        // item is null, so both cases return null.
        if (filterLiveData.getValue() == null) {
            return null;
        }
        return filterLiveData.getValue().first;
    }

    public MutableLiveData<Pair<ChartListDataModelV4, String>> getPanelDataLiveData() {
        return panelDataLiveData;
    }

    public MutableLiveData<Pair<PanelDataFilterModel, String>> getFilterLiveData() {
        return filterLiveData;
    }

    public MutableLiveData<Pair<String, String>> getLastInverterSnLiveData() {
        return lastInverterSnLiveData;
    }

    /**
     * dataType is not sent to the server; it is only handed to PanelDataFilterModel.create along
     * with the obj array.
     */
    public void getFilter(int dataType) {
        PostUtil.post(Urlsutil.getPanelDataFilter(), new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // optInt yields 0 when result is missing or not numeric, so such a reply takes
                    // the failure branch and forwards msg.
                    int result = json.optInt("result");
                    if (result == 1) {
                        // getJSONArray throws if obj is absent or not an array, which lands in the
                        // catch below.
                        JSONArray obj = json.getJSONArray("obj");
                        PanelDataFilterModel filterModel = PanelDataFilterModel.create(obj, dataType);
                        filterLiveData.setValue(Pair.create(filterModel, null));
                    } else {
                        filterLiveData.setValue(Pair.create(null, json.optString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An empty message separates local parse failures from server messages;
                    // observers still see a null first item in both cases.
                    filterLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
            }

            @Override
            public void LoginError(String error) {
                // The error text is not passed on; login failures look the same as parse failures
                // to observers.
                filterLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Keeps only the first element of the reply's obj array, converted to a string.
     */
    public void getLastInverterSn() {
        PostUtil.post(Urlsutil.getPanelDataFilter(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONArray objArray = jsonObject.getJSONArray("obj");
                        String sn = "";
                        // An empty obj array still counts as success, publishing "" with a null
                        // message rather than an error.
                        if (objArray.length() > 0) {
                            sn = objArray.optString(0);
                        }
                        lastInverterSnLiveData.setValue(Pair.create(sn, null));
                    } else {
                        lastInverterSnLiveData.setValue(Pair.create(null, jsonObject.optString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    lastInverterSnLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
            }

            @Override
            public void LoginError(String error) {
                lastInverterSnLiveData.setValue(Pair.create(null, ""));
            }
        });
    }


    /**
     * Sends fixed dataType 0 and dateType 0. pathId is sent as dataLevel and also decides which
     * fields parseDailyPerformanceCurveChartData reads from the reply.
     */
    public void getDailyPerformanceCurve(String deviceSn, String pathId, String dateStr) {
        int dataType = 0; //每日性能曲线：0
        int dateType = 0;
        PostUtil.post(Urlsutil.getPanelData(), new PostUtil.postListener() {

            @Override
            public void success(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int result = json.optInt("result");
                    if (result == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        JSONArray timeArray = obj.getJSONArray("time");
                        // One x label per time entry, kept as the raw strings the server returns.
                        String[] xData = new String[timeArray.length()];
                        for (int i = 0; i < timeArray.length(); i++) {
                            xData[i] = timeArray.getString(i);
                        }

                        // Any JSONException or NumberFormatException thrown while parsing the
                        // series propagates here and is caught below, so one bad field discards
                        // the whole chart.
                        ChartListDataModelV4.ChartYDataList[] yDataListArray = parseDailyPerformanceCurveChartData(pathId, obj);
                        ChartListDataModelV4 model = new ChartListDataModelV4(xData, yDataListArray);
                        model.setCanSelect(true);
                        panelDataLiveData.setValue(Pair.create(model, null));
                    } else {
                        panelDataLiveData.setValue(Pair.create(null, json.optString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    panelDataLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                // TextUtils.isEmpty is true for both null and "", so either one requests the
                // aggregate "all" instead of a single device.
                params.put("sn", TextUtils.isEmpty(deviceSn) ? "all" : deviceSn);
                params.put("dataType", String.valueOf(dataType));
                params.put("dateType", String.valueOf(dateType));
                params.put("dataLevel", pathId);
                params.put("dateStr", dateStr);
            }

            @Override
            public void LoginError(String error) {
                panelDataLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * 解析每日性能曲线数据
     *
     * @param pathId   路径id
     * @param dataJson obj内容
     */
    private ChartListDataModelV4.ChartYDataList[] parseDailyPerformanceCurveChartData(String pathId, JSONObject dataJson) throws JSONException {
        // Series are added in typeArray order, so the returned array keeps that order.
        List<ChartListDataModelV4.ChartYDataList> yDataList = new ArrayList<>();
        String[] typeArray = null;
        // "0" selects all 18 fields, "1" the six AC-side and temperature fields, and "2" to "5"
        // the power, voltage and current of PV1 to PV4 respectively.
        switch (pathId) {
            case "0":
                typeArray = new String[]{"ppv1", "ppv2", "ppv3", "ppv4", "vpv1", "vpv2", "vpv3", "vpv4", "ipv1", "ipv2", "ipv3", "ipv4", "pac", "fac", "vac1", "iac1", "temp1","pap"};
                break;
            case "1":
                typeArray = new String[]{"pac", "fac", "vac1", "iac1", "temp1","pap"};
                break;
            case "2":
                typeArray = new String[]{"ppv1", "vpv1", "ipv1"};
                break;
            case "3":
                typeArray = new String[]{"ppv2", "vpv2", "ipv2"};
                break;
            case "4":
                typeArray = new String[]{"ppv3", "vpv3", "ipv3"};
                break;
            case "5":
                typeArray = new String[]{"ppv4", "vpv4", "ipv4"};
                break;
            // Any other pathId leaves typeArray null, so the loop below throws a
            // NullPointerException, which the caller's catch publishes as Pair(null, "").
            default:
                break;
        }
        for (String type : typeArray) {
            // Every selected key must be present in obj as an array; otherwise a JSONException
            // ends the parse.
            JSONArray typeArray_ = dataJson.getJSONArray(type);
            // Each series gets its own length from its array; nothing here checks it against the
            // number of time labels.
            Float[] data = new Float[typeArray_.length()];
            for (int i = 0; i < typeArray_.length(); i++) {
                // Each element is read as a string and parsed, so "230.5" becomes 230.5f; anything
                // that does not parse as a float throws NumberFormatException.
                data[i] = Float.valueOf(typeArray_.getString(i));
            }
            String product = "";
            // color holds the unit passed to setUnit. It starts as "W" because the power keys ppv1
            // to ppv4, pac and pap never set it.
            String color = "W";
            ChartListDataModelV4.ChartYDataList yData1 = null;
            int colorInt = 0;
            // Maps each key to a label and a color resource; for example "vpv2" gives label
            // "PV2(V)" and unit "V".
            switch (type) {
                case "ppv1":
                    product = "PV1(W)";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_1F80A6);
                    break;
                case "ppv2":
                    product = "PV2(W)";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_30A66F);
                    break;
                case "ppv3":
                    product = "PV3(W)";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_7B69FD);
                    break;
                case "ppv4":
                    product = "PV4(W)";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_A64167);
                    break;
                case "vpv1":
                    product = "PV1(V)";
                    color = "V";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_279DCC);
                    break;
                case "vpv2":
                    product = "PV2(V)";
                    color = "V";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_3CCC8A);
                    break;
                case "vpv3":
                    product = "PV3(V)";
                    color = "V";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_8D45FA);
                    break;
                case "vpv4":
                    product = "PV4(V)";
                    color = "V";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_CC507F);
                    break;
                case "ipv1":
                    product = "PV1(I)";
                    color = "A";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_2EBBF2);
                    break;
                case "ipv2":
                    product = "PV2(I)";
                    color = "A";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_43E699);
                    break;
                case "ipv3":
                    product = "PV3(I)";
                    color = "A";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_B261F0);
                    break;
                case "ipv4":
                    product = "PV4(I)";
                    color = "A";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_F76CA2);
                    break;
                case "pac":
                    product = "AC(W)";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_A68B29);
                    break;
                case "fac":
                    product = "AC(F)";
                    color = "Hz";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_D9DC05);
                    break;
                case "iac1":
                    product = "AC(I)";
                    color = "A";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_F3CE4C);
                    break;
                case "vac1":
                    product = "AC(V)";
                    color = "V";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_CCAB33);
                    break;
                case "temp1":
                    product = "T(°C)";
                    color = "°C";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_FF7E4A);
                    break;
                case "pap":
                    product = "AP(W)";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_F76E52);
                    break;
                // Every key in the lists above has its own case, so this runs only for a key added
                // to a list without one; it then gets an empty label and unit and colorInt 0.
                default:
                    color = "";
                    break;
            }
            // Label, unit and color are applied after construction, so each series carries its own
            // unit even when the lists mix watts, volts, amps, hertz and degrees.
            yData1 = new ChartListDataModelV4.ChartYDataList(data, "");
            yData1.setType(product);
            yData1.setUnit(color);
            yData1.setColorInt(colorInt);
            yDataList.add(yData1);
        }
        // Passing a zero-length array lets toArray allocate one of exactly the right size.
        ChartListDataModelV4.ChartYDataList[] yDataArray = yDataList.toArray(new ChartListDataModelV4.ChartYDataList[0]);
        return yDataArray;
    }


    /**
     * Sends fixed dataType 1. dateType is translated before sending, while pathId both selects the
     * parsed fields and goes out as dataLevel.
     */
    public void getProduction(String deviceSn, int dateType, String pathId, String dateStr) {
        int dataType = 1; //产量：1
        PostUtil.post(Urlsutil.getPanelData(), new PostUtil.postListener() {

            @Override
            public void success(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int result = json.optInt("result");
                    if (result == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        JSONArray timeArray = obj.getJSONArray("time");
                        String[] xData = new String[timeArray.length()];
                        for (int i = 0; i < timeArray.length(); i++) {
                            xData[i] = timeArray.getString(i);
                        }

                        ChartListDataModelV4.ChartYDataList[] yDataListArray = parseProductionChartData(pathId, obj);
                        ChartListDataModelV4 model = new ChartListDataModelV4(xData, yDataListArray);
                        // Sets kWh on the whole model, matching the unit that
                        // parseProductionChartData gives every series.
                        model.setUnit("kWh");
                        model.setCanSelect(true);
                        panelDataLiveData.setValue(Pair.create(model, null));
                    } else {
                        panelDataLiveData.setValue(Pair.create(null, json.optString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    panelDataLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("sn", TextUtils.isEmpty(deviceSn) ? "all" : deviceSn);
                params.put("dataType", String.valueOf(dataType));
                // Maps the caller's dateType to the server's code: 1 gives "2", 2 gives "3", and
                // any other value, such as 0, gives "1".
                params.put("dateType", dateType == 1 ? "2" : dateType == 2 ? "3" : "1");
                params.put("dataLevel", pathId);
                params.put("dateStr", dateStr);
            }

            @Override
            public void LoginError(String error) {
                panelDataLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * 解析产量数据
     *
     * @param pathId   路径id
     * @param dataJson obj内容
     */
    private ChartListDataModelV4.ChartYDataList[] parseProductionChartData(String pathId, JSONObject dataJson) throws JSONException {
        // Same flow as parseDailyPerformanceCurveChartData, but for energy totals, with every
        // series in kWh.
        List<ChartListDataModelV4.ChartYDataList> yDataList = new ArrayList<>();
        String[] typeArray = null;
        switch (pathId) {
            case "0":
                // "0" returns five series: the four PV string energies followed by
                // eacChargeEnergy.
                typeArray = new String[]{"epv1Energy", "epv2Energy", "epv3Energy","epv4Energy","eacChargeEnergy"};
                break;
            case "2":
                typeArray = new String[]{"epv1Energy"};
                break;
            case "3":
                typeArray = new String[]{"epv2Energy"};
                break;
            case "4":
                typeArray = new String[]{"epv3Energy"};
                break;
            case "5":
                typeArray = new String[]{"epv4Energy"};
                break;
            default:
                // pathId "1" has no case here, so it and any value outside "0" and "2" to "5"
                // leave typeArray null; the loop then throws and the caller publishes Pair(null,
                // "").
                break;
        }
        for (String type : typeArray) {
            // A missing key throws JSONException out of this method and drops the whole chart.
            JSONArray typeArray_ = dataJson.getJSONArray(type);
            Float[] data = new Float[typeArray_.length()];
            for (int i = 0; i < typeArray_.length(); i++) {
                // Values are parsed from their string form, so "12.75" becomes 12.75f; non-numeric
                // entries throw NumberFormatException.
                data[i] = Float.valueOf(typeArray_.getString(i));
            }
            String product = "";
            // color is the unit; it starts empty and every listed key sets it to "kWh".
            String color = "";
            ChartListDataModelV4.ChartYDataList yData1 = null;
            int colorInt = 0;
            // There is no default branch, so a key without a case would keep an empty label and
            // unit and colorInt 0.
            switch (type) {
                case "eacChargeEnergy":
                    product = "AC(Energy)";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_378FFA);
                    color = "kWh";
                    break;
                case "epv1Energy":
                    product = "PV1(Energy)";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_1F80A6);
                    color = "kWh";
                    break;
                case "epv2Energy":
                    product = "PV2(Energy)";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_30A66F);
                    color = "kWh";
                    break;
                case "epv3Energy":
                    product = "PV3(Energy)";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_7B69FD);
                    color = "kWh";
                    break;
                case "epv4Energy":
                    product = "PV4(Energy)";
                    colorInt = ShineApplication.getInstance().getResources().getColor(R.color.color_CC507F);
                    color = "kWh";
                    break;
            }
            // Label, unit and color are applied after construction, the same way as in the
            // daily-curve parser.
            yData1 = new ChartListDataModelV4.ChartYDataList(data, "");
            yData1.setType(product);
            yData1.setUnit(color);
            yData1.setColorInt(colorInt);
            yDataList.add(yData1);
        }
        // The result keeps typeArray order; for pathId "0" the AC energy series is always last.
        ChartListDataModelV4.ChartYDataList[] yDataArray = yDataList.toArray(new ChartListDataModelV4.ChartYDataList[0]);
        return yDataArray;
    }
}
