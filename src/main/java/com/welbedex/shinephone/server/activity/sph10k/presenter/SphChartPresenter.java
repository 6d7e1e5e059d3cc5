/*
 * Presenter behind a device chart: it keeps the selected date, a date granularity code in type
 * ("0" to "3") and the selected data series, posts them to a per-device URL, and turns the JSON
 * reply into a ChartBean for the view. setDeviceType loads the line and bar series lists and the
 * URL, so it has to run before setType or the key index setters, whose get calls need non-empty
 * lists; until then url is null and getCharts does nothing. Type "0" picks from the line series
 * list and "1" to "3" from the bar series list. Each change pushes the series name and the trimmed
 * date to the view.
 */
package com.welbedex.shinephone.server.activity.sph10k.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.chart.ChartDeviceDetailUtil;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kDeviceView;
import com.welbedex.shinephone.server.bean.pid.chart.ChartType;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SphChartPresenter extends BasePresenter<Sph10kDeviceView> {


    /**
     * These string values match the bundle keys the detail activity puts into the chart fragment's
     * arguments.
     */
    public static final String DEVICE_TYPE = "device_devicetype";
    public static final String DEVICE_ID = "device_id";
    public static final String PLANT_ID = "plant_id";
    public static final String ISALLDATA = "isAllData";
    public static final String STORAGE_TYPE = "storage_type";


    public String deviceId;
    public String plantId;
    private String date;
    // 选择日期类型
    private String type;
    /**
     * Series sent as dataType; its key selects the array read from the reply. Null until
     * setDeviceType or setType assigns it.
     */
    private ChartType chartType;
    public String deviceType;
    private List<ChartType> lineChartTypes = new ArrayList<>();
    private List<ChartType> barChartTypes = new ArrayList<>();

    /**
     * Per-device endpoint; while it is empty, getCharts returns before showing a dialog or
     * posting.
     */
    private String url;

    /**
     * Last chosen positions in the line and bar series lists, kept apart so each list keeps its
     * own choice.
     */
    public int keyIndex_line = 0;
    public int keyIndex_bar = 0;

    /**
     * Starts at granularity "0" with today's date; chartType is still null here, and only
     * showCurrentDate runs, which does not touch it.
     */
    public SphChartPresenter(Context context, Sph10kDeviceView baseView) {
        super(context, baseView);
        type = String.valueOf(0);
        setInitDate();
        showCurrentDate();

    }

    public void setInitDate() {
        // Kept as yyyy-MM-dd. showCurrentDate cuts at the dashes, and getCharts parses it back
        // with APPDateUtils.yyyy_mm_dd.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        lineChartTypes = ChartDeviceDetailUtil.getChartLineTypeByDevice(context, deviceType);
        barChartTypes = ChartDeviceDetailUtil.getChartBarTypeByDevice(context, deviceType);
        url = ChartDeviceDetailUtil.getChartUrl(deviceType);

        // Picks the first series of the list that matches the current granularity; an unknown type
        // leaves chartType unchanged.
        switch (type) {
            case "0":
                chartType = lineChartTypes.get(0);
                break;
            case "1":
            case "2":
            case "3":
                chartType = barChartTypes.get(0);
                break;
            default:

                break;
        }
        setDataType();

    }


    /**
     * Returns the display names of the series list the current granularity uses, in list order; an
     * unknown type gives an empty list.
     */
    public List<String> getDateTypeList() {
        List<ChartType> chartTypes = new ArrayList<>();
        List<String> chartTypeNames = new ArrayList<>();

        switch (type) {
            case "0":
                chartTypes = lineChartTypes;
                for (ChartType chartType : chartTypes) {
                    chartTypeNames.add(chartType.typeName);
                }
                break;
            case "1":
            case "2":
            case "3":
                chartTypes = barChartTypes;
                for (ChartType chartType : chartTypes) {
                    chartTypeNames.add(chartType.typeName);
                }
                break;
            default:

                break;
        }
        return chartTypeNames;

    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    /**
     * Expects yyyy-MM-dd, because showCurrentDate cuts it at dashes and getCharts parses it with
     * that pattern.
     */
    public void setDate(String date) {
        this.date = date;
        showCurrentDate();
    }

    /**
     * Needs chartType to be set, which setDeviceType or setType does first.
     */
    public void setDataType() {

        if (null != getView()) {
            getView().showSelectType(chartType.typeName);
        }
    }

    public void showCurrentDate() {
        String showDate = date;
        if (showDate != null) {
            // Trims the date to the granularity: "0" keeps yyyy-MM-dd, "1" cuts at the last dash
            // to give yyyy-MM, and "2" and "3" cut at the first dash to give yyyy. For "1" to "3",
            // a date with no dash makes substring throw.
            switch (type) {
                case "0":
                    showDate = date;
                    break;
                case "1":
                    showDate = date.substring(0, date.lastIndexOf("-"));
                    break;
                case "2":
                case "3":
                    showDate = date.substring(0, date.indexOf("-"));
                    break;
                default:
                    break;

            }

            if (null != getView()) {
                getView().showDate(showDate);
            }
        }

    }

    /**
     * chartType goes back to the first series of the matching list, although keyIndex_line and
     * keyIndex_bar keep their old values.
     */
    public void setType(String type) {
        this.type = type;

        switch (type) {
            case "0":
                chartType = lineChartTypes.get(0);
                break;
            case "1":
            case "2":
            case "3":
                chartType = barChartTypes.get(0);

                break;
            default:

                break;
        }

        setDataType();
        showCurrentDate();
    }


    /**
     * index must lie within lineChartTypes, or get throws; the same holds for barChartTypes in
     * setKeyIndex_bar.
     */
    public void setKeyIndex_line(int index) {

        keyIndex_line = index;
        chartType = lineChartTypes.get(index);
        setDataType();

    }


    public void setKeyIndex_bar(int index) {
        keyIndex_bar = index;
        chartType = barChartTypes.get(index);
        setDataType();
    }


    /**
     * The reply is read against chartType and type as they stand when it arrives, not when the
     * request was sent.
     */
    public void getCharts(Context context, String sphSn) {

        if (TextUtils.isEmpty(url)) return;

        Mydialog.Show(context);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("dateStr", date);
                params.put("sphSn", sphSn);
                params.put("dateType", type);
                params.put("dataType", chartType.type);
            }

            @Override
            public void success(String msg) {
                if (getView() == null) return;
                try {

                    JSONObject jsonObject = new JSONObject(msg);
                    int result = jsonObject.optInt("result", 0);
                    // Any result other than 1, including a missing field read as 0, shows an empty
                    // chart with no labels and no series rather than an error.
                    if (result != 1) {
                        ChartBean chartBean = new ChartBean();
                        ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
                        xaxisData.setxLabel(new ArrayList<>());
                        chartBean.setxDatas(xaxisData);
                        chartBean.setDatas(new ArrayList<>());
                        getView().showChartData(chartBean);
                        return;
                    }

                    JSONObject obj = jsonObject.optJSONObject("obj");
                    // A missing obj, series array or timeList returns with no view callback, so
                    // the view keeps its previous chart.
                    if (obj == null) {
                        return;
                    }
                    ChartBean chartBean = new ChartBean();
                    ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
                    ChartBean.YaxisData yaxisData = new ChartBean.YaxisData();

                    JSONArray jsonArray = obj.optJSONArray(chartType.key);
                    if (jsonArray == null) {
                        return;
                    }
                    yaxisData.setLabel(chartType.typeName);
                    yaxisData.setUnit(chartType.unit);
                    yaxisData.setColor(chartType.color);
                    List<Float> data = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each value goes through MyUtils.roundDouble2String with 2 places and is
                        // parsed back into a Float; a string that Float.valueOf rejects ends in
                        // the catch below.
                        data.add(Float.valueOf(MyUtils.roundDouble2String(jsonArray.optDouble(i), 2)));
                    }
                    yaxisData.setDatas(data);

                    ArrayList<ChartBean.YaxisData> yaxisDatas = new ArrayList<>();
                    yaxisDatas.add(yaxisData);
                    chartBean.setDatas(yaxisDatas);

                    List<String> value = new ArrayList<>();
                    // X labels: "0" uses the server's timeList, "1" and "2" number the points from
                    // 1, and any other type lists years that end at the selected date's year.
                    if ("0".equals(type)) {
                        JSONArray timeJson = obj.optJSONArray("timeList");
                        if (timeJson == null) {
                            return;
                        }
                        for (int i = 0; i < timeJson.length(); i++) {
                            value.add(timeJson.optString(i));
                        }
                    } else if ("1".equals(type) || "2".equals(type)) {
                        for (int i = 0; i < data.size(); i++) {
                            value.add(String.valueOf(i + 1));
                        }
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(APPDateUtils.yyyy_mm_dd.parse(date));
                        for (int i = 0; i < data.size(); i++) {
                            // With 5 points and year Y, i runs from 0 to 4 and gives Y-4, Y-3,
                            // Y-2, Y-1 and Y.
                            value.add(String.valueOf(calendar.get(Calendar.YEAR) - data.size() + i + 1));
                        }
                    }
                    xaxisData.setxLabel(value);

                    chartBean.setxDatas(xaxisData);
                    getView().showChartData(chartBean);


                } catch (Exception e) {
                    // Errors from reading the reply or parsing the date arrive here and show the
                    // view's failure state.
                    getView().getChartDataError();
                }

            }

            @Override
            public void LoginError(String msg) {
                // A login error gives the view the same failure state as a failed parse.
                if (getView() != null) {
                    getView().getChartDataError();
                }
            }
        });

    }
}
