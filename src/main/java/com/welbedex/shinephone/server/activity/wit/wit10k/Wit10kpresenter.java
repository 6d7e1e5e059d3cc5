/*
 * Fetches status, totals, energy charts and battery charts for one device, identified by a plant
 * id and serial, through form POST requests, and passes each parsed result to the attached view.
 * Each public request method fills its form fields in Params, then parses the reply in success.
 * Most replies are accepted only when "result" equals 1, and the payload is read from "obj". Parse
 * errors are printed and the view gets no callback. The static parsers and the two private chart
 * builders are pure transforms: they turn JSON arrays into chart entries or ChartBean series that
 * the view methods draw.
 */
package com.welbedex.shinephone.server.activity.wit.wit10k;

import android.content.Context;
import android.text.TextUtils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean;
import com.welbedex.shinephone.server.bean.wit.WitOverviewBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The view and the Context come from BasePresenter. The Context is used only to build localized
 * battery labels in getWITBatChart.
 */
public class Wit10kpresenter extends BasePresenter<Wit10kViews> {
    public Wit10kpresenter(Context context, Wit10kViews baseView) {
        super(context, baseView);
    }

    /**
     * Unlike the other requests, this one is sent through the base presenter's addPostQuest helper
     * rather than PostUtil.post directly.
     */
    public void getSysStatus(String plantId,String witsn){
        addPostQuest(Urlsutil.getWITStatusData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> parms) {
                parms.put("plantId",plantId);
                parms.put("witSn",witsn);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    int result = object.optInt("result", 0);
                    // Any reply whose "result" is missing or not 1 counts as a failure and shows
                    // the generic toast, with no view callback.
                    if (result == 1){
                        JSONObject obj = object.optJSONObject("obj");
                        // If "obj" is absent, optJSONObject returns null and toString throws. The
                        // catch below swallows it, so the view is not updated.
                        WitStatusBean witStatusBean = new Gson().fromJson(obj.toString(), WitStatusBean.class);
                        // The view may be detached by the time the async reply arrives, so each
                        // callback checks for null first.
                        if (getView() != null)
                            getView().showStatus(witStatusBean);
                    }else {
                        T.toast(R.string.获取数据失败);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Login errors are ignored. The view receives no callback, so any loading state it
            // shows stays as it was.
            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Reads the plant-level overview only to show the alarm value. The language code is sent so
     * the server can localize the reply.
     */
    public void refreshOverview(String plantId){
        PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> parms) {
                parms.put("plantId",plantId);
                parms.put("language", String.valueOf(MyUpdateUtils.getLanguage()));
            }

            @Override
            public void success(String s) {
                try {
                    // There is no "result" check here: the whole body is mapped straight onto the
                    // bean, and an empty body is skipped silently.
                    if (!TextUtils.isEmpty(s)){
                        Fragment1v3OverviewBean bean = new Gson().fromJson(s, Fragment1v3OverviewBean.class);
                        if (bean != null){
                            Object alarmValue = bean.getAlarmValue();
                            // String.valueOf turns a null alarm value into the text "null", so the
                            // view always receives a non-null string.
                            String sValue = String.valueOf(alarmValue);
                            if (getView() != null)
                                getView().setAlarmValue(sValue);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }


    /**
     * Same reply handling as getSysStatus, but the parsed obj becomes a WitOverviewBean for the
     * overview panel.
     */
    public void getWITTotalData(String plantId,String witSn){
        PostUtil.post(Urlsutil.getWITTotalData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> parms) {
                parms.put("plantId",plantId);
                parms.put("witSn",witSn);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    int result = object.optInt("result", 0);
                    if (result == 1){
                        JSONObject obj = object.optJSONObject("obj");
                        WitOverviewBean witOverviewBean = new Gson().fromJson(obj.toString(), WitOverviewBean.class);
                        if (getView() != null)
                            getView().showOverviewData(witOverviewBean);
                    }else {
                        T.toast(R.string.获取数据失败);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }


    /**
     * One endpoint serves every period. "type" picks the granularity and "date" the period. The
     * same type string is passed back to the view so it can pick the matching chart.
     */
    public void getWITEnergyChart(String plantId,String witSn,String date,String type){
        PostUtil.post(Urlsutil.getWITEnergyChart(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> parms) {
                parms.put("plantId",plantId);
                parms.put("witSn",witSn);
                parms.put("date",date);
                parms.put("type",type);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    int result = object.optInt("result", 0);
                    if (result == 1){
                        JSONObject obj = object.optJSONObject("obj");
                        // "charts" holds the series. Day totals such as etouser sit beside it in
                        // obj, which is why the day parser receives both objects.
                        JSONObject chart = obj.optJSONObject("charts");

                        WitChartDataBean data;
                        // Type "0" is the day view with a line chart of keyed points. Every other
                        // type is parsed as bar arrays.
                        if ("0".equals(type)){
                            data = parserDayData(obj, chart);
                        }else{
                            data = parserEnergyData(chart,type,date);
                        }

                        if (getView() != null)
                            getView().showPowerChartData(data,type);
                    }else {
                        T.toast(R.string.获取数据失败);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }


    /**
     * Builds eight line series from a JSON object whose keys are the x labels and whose values
     * hold one reading per series. All eight lists share the same x index, so they stay aligned
     * point by point.
     */
    public static WitChartDataBean parserDayData(JSONObject data, JSONObject chart) {
        Iterator<String> keys = chart.keys();
        List<Entry> pexEntries = new ArrayList<>();
        List<Entry> pacToGridEntries = new ArrayList<>();
        List<Entry> ppvEntries = new ArrayList<>();
        List<Entry> sysOutEntries = new ArrayList<>();
        List<Entry> pselfEntries = new ArrayList<>();
        List<Entry> elocalLoadEntries = new ArrayList<>();
        List<Entry> batPowerEntries = new ArrayList<>();
        List<Entry> pacToUserEntries = new ArrayList<>();
        List<String> list = new ArrayList<>();
        while (keys.hasNext()) {
            list.add(keys.next());
        }
        // JSON object keys have no guaranteed order, so they are sorted as strings. That sorting
        // is lexicographic: "09:00" comes before "10:00", but "9:00" would come after "10:00".
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++) {
            // A key whose value is not an object yields null here, and the next line throws. The
            // caller's catch then drops the whole chart.
            JSONObject jsonObject = chart.optJSONObject(list.get(i));
            double pex = jsonObject.optDouble("pex", 0);
            double pacToGrid = jsonObject.optDouble("pacToGrid", 0);
            double pv = jsonObject.optDouble("ppv", 0);
            double sysOut = jsonObject.optDouble("sysOut", 0);
            double pself = jsonObject.optDouble("pself", 0);
            double elocalLoad = jsonObject.optDouble("elocalLoad", 0);
            double batPower = jsonObject.optDouble("batPower", 0);
            double pacToUser = jsonObject.optDouble("pacToUser", 0);
            // The x value is the position in the sorted key list, not a parsed time. The label for
            // x = i is list.get(i), set as xDatas below.
            pexEntries.add(new Entry(i, (float) pex));
            pacToGridEntries.add(new Entry(i, (float) pacToGrid));
            ppvEntries.add(new Entry(i, (float) pv));
            sysOutEntries.add(new Entry(i, (float) sysOut));
            pselfEntries.add(new Entry(i, (float) pself));
            elocalLoadEntries.add(new Entry(i, (float) elocalLoad));
            batPowerEntries.add(new Entry(i, (float) batPower));
            pacToUserEntries.add(new Entry(i, (float) pacToUser));
        }
        WitChartDataBean.WitPowerChartData djPowerChartData = new WitChartDataBean.WitPowerChartData();
        djPowerChartData.setxDatas(list);
        djPowerChartData.setPexList(pexEntries);
        djPowerChartData.setPacToGridList(pacToGridEntries);
        djPowerChartData.setPpvList(ppvEntries);
        djPowerChartData.setSysOutList(sysOutEntries);
        djPowerChartData.setPselfList(pselfEntries);
        djPowerChartData.setElocalLoadList(elocalLoadEntries);
        djPowerChartData.setBatPowerList(batPowerEntries);
        djPowerChartData.setPacToUserList(pacToUserEntries);


        // These day totals default to "0" when a key is absent, so the view always gets text to
        // show.
        String mEtouser = data.optString("etouser", "0");
        String mEcharge = data.optString("eCharge", "0");
        String meChargeToday2 = data.optString("eAcCharge", "0");
        String eChargerToday2 = data.optString("eChargeToday2", "0");
        String mElocalLoad = data.optString("elocalLoad", "0");
        String eChargeToday = data.optString("eChargeToday1", "0");

        djPowerChartData.setEtouser(mEtouser);
        djPowerChartData.setElocalLoad(mElocalLoad);
        djPowerChartData.seteCharge(mEcharge);
        djPowerChartData.seteAcCharge(meChargeToday2);
        djPowerChartData.seteChargeToday2(eChargerToday2);
        djPowerChartData.seteChargeToday1(eChargeToday);

        WitChartDataBean djChartDataBean = new WitChartDataBean();
        djChartDataBean.powerChartData = djPowerChartData;
        return djChartDataBean;
    }


    /**
     * Builds nine bar series from parallel arrays in the charts object. The x labels are counted
     * from the "pex" array only, so the other arrays are expected to have the same length.
     */
    public static WitChartDataBean parserEnergyData(JSONObject data, String type, String date) {
        JSONArray echarts = data.optJSONArray("pex");
        List<String> xstr = new ArrayList<>();
        int index = 1;
        // If "pex" is absent, echarts is null and length() throws. The caller's catch swallows it
        // and no chart is shown.
        for (int i = 0; i < echarts.length(); i++) {
            // By default labels are 1-based positions, for example days 1..31 or months 1..12.
            String s = String.valueOf(index);
            // For type "3" the labels become years that end at the year part of date.
            if ("3".equals(type)) {
                String year = date;
                int i1 = year.indexOf("-");
                if (i1 != -1) {
                    year = year.substring(0, i1);
                }
                // The last point gets the requested year and earlier points count back one year
                // each. For example, a year part of 50 with five points gives labels 46, 47, 48,
                // 49 and 50. A date whose year part is not numeric throws here.
                int year_i = Integer.parseInt(year) - (echarts.length() - i) + 1;
                s = String.valueOf(year_i);
            }
            xstr.add(s);
            index++;
        }

        // Each key is parsed on its own. A missing array gives an empty list, not an error.
        List<BarEntry> pexList = setData(data.optJSONArray("pex"));
        List<BarEntry> pacToGridList = setData(data.optJSONArray("pacToGrid"));
        List<BarEntry> ppvList = setData(data.optJSONArray("ppv"));
        List<BarEntry> sysOutList = setData(data.optJSONArray("sysOut"));
        List<BarEntry> pselfList = setData(data.optJSONArray("pself"));
        List<BarEntry> elocalLoadList = setData(data.optJSONArray("elocalLoad"));
        List<BarEntry> pacToUserList = setData(data.optJSONArray("pacToUser"));
        List<BarEntry> echargeList = setData(data.optJSONArray("echarge"));
        List<BarEntry> edischargeList = setData(data.optJSONArray("edischarge"));

        WitChartDataBean.WitEnergyChartData powerChartData = new WitChartDataBean.WitEnergyChartData();
        powerChartData.setxDatas(xstr);
        powerChartData.setPexList(pexList);
        powerChartData.setPacToGridList(pacToGridList);
        powerChartData.setPpvList(ppvList);
        powerChartData.setSysOutList(sysOutList);
        powerChartData.setPselfList(pselfList);
        powerChartData.setElocalLoadList(elocalLoadList);
        powerChartData.setPacToUserList(pacToUserList);
        powerChartData.setEchargeList(echargeList);
        powerChartData.setEdischargeList(edischargeList);

        WitChartDataBean chartDataBean = new WitChartDataBean();
        chartDataBean.energyChartData = powerChartData;
        return chartDataBean;
    }

    /**
     * Converts a JSON array into bar entries at x = 0..n-1. A null array yields an empty list.
     */
    public static List<BarEntry> setData(JSONArray keysJson) {
        List<BarEntry> values = new ArrayList<>();
        if (keysJson != null) {
            for (int i = 0; i < keysJson.length(); i++) {
                // Values are read as strings and parsed. An empty or non-numeric element throws
                // NumberFormatException, which ends the parse in the caller's try.
                float val = Float.parseFloat(keysJson.optString(i));
                values.add(new BarEntry(i, val));
            }
        }
        return values;
    }

    /**
     * Builds two charts from one reply: state-of-charge lines for each enabled battery, and
     * charge/discharge bars per battery for each entry in cdsTitle.
     */
    public void getWITBatChart(String plantId,String witSn,String date,String type){
        PostUtil.post(Urlsutil.getWITBatChart10_50K(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> parms) {
                parms.put("plantId",plantId);
                parms.put("witSn",witSn);
                parms.put("date",date);
                parms.put("type",type);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    int result = object.optInt("result", 0);
                    if (result == 1){
                        JSONObject obj = object.optJSONObject("obj");
                        String socDate = obj.optString("date");
                        String batEnable1 = obj.optString("batEnable1");
                        String batEnable2 = obj.optString("batEnable2");
                        String batEnable3 = obj.optString("batEnable3");
                        JSONObject socChart = obj.optJSONObject("socChart");

                        List<JSONArray> batSocCharts = new ArrayList<>();
                        List<String> socLabelTitles = new ArrayList<>();
                        List<Integer> batSocColors = new ArrayList<>();
                        // These checks are separate ifs, not else-if, so any mix of the three
                        // batteries can be enabled. Order 1, 2, 3 keeps the series, titles and
                        // colors lists index-aligned.
                        if ("1".equals(batEnable1)){
                            JSONArray soc1Array = socChart.optJSONArray("soc");
                            batSocCharts.add(soc1Array);
                            socLabelTitles.add("soc1");
                            batSocColors.add(R.color.chart_green_normal);
                        }if ("1".equals(batEnable2)){
                            JSONArray soc2Array = socChart.optJSONArray("soc2");
                            batSocCharts.add(soc2Array);
                            socLabelTitles.add("soc2");
                            batSocColors.add(R.color.firebrick);
                        }if ("1".equals(batEnable3)){
                            JSONArray soc3Array = socChart.optJSONArray("soc3");
                            batSocCharts.add(soc3Array);
                            socLabelTitles.add("soc3");
                            batSocColors.add(R.color.blue);
                        }

                        // Each enabled battery contributes one SOC series. If none are enabled,
                        // the chart has no series and no x labels.
                        ChartBean socChartBean = getChartBean(batSocCharts, socLabelTitles, batSocColors, "%");

                        List<JSONArray> cdsCharts = new ArrayList<>();
                        List<String> cdsLabelTitles = new ArrayList<>();
                        List<Integer> bdsColors = new ArrayList<>();

                        // Each enabled battery adds two series, charge then discharge, with
                        // matching localized titles.
                        JSONObject cdsData = obj.optJSONObject("cdsData");
                        if ("1".equals(batEnable1)){
                            cdsCharts.add(cdsData.optJSONArray("cd_charge1"));
                            cdsCharts.add(cdsData.optJSONArray("cd_disCharge1"));
                            cdsLabelTitles.add(context.getString(R.string.bat_num_charge,"1"));
                            cdsLabelTitles.add(context.getString(R.string.bat_num_discharge,"1"));
                        }if ("1".equals(batEnable2)){
                            cdsCharts.add(cdsData.optJSONArray("cd_charge2"));
                            cdsCharts.add(cdsData.optJSONArray("cd_disCharge2"));
                            cdsLabelTitles.add(context.getString(R.string.bat_num_charge,"2"));
                            cdsLabelTitles.add(context.getString(R.string.bat_num_discharge,"2"));
                        }if ("1".equals(batEnable3)){
                            cdsCharts.add(cdsData.optJSONArray("cd_charge3"));
                            cdsCharts.add(cdsData.optJSONArray("cd_disCharge3"));
                            cdsLabelTitles.add(context.getString(R.string.bat_num_charge,"3"));
                            cdsLabelTitles.add(context.getString(R.string.bat_num_discharge,"3"));
                        }
                        // Six colors cover the maximum of three batteries times two series. They
                        // are taken by series index, so battery 2's charge series uses the third
                        // color when battery 1 is enabled.
                        bdsColors.add(R.color.color_26D39E);
                        bdsColors.add(R.color.bat_discharge);
                        bdsColors.add(R.color.add_boost_tips);
                        bdsColors.add(R.color.color_ac_line);
                        bdsColors.add(R.color.pself_chart);
                        bdsColors.add(R.color.max_iv_graph_linechart8);
                        // cdsTitle supplies the bar x labels and also fixes how many values
                        // getChargeChart reads from each series.
                        JSONArray cdsTitles = obj.optJSONArray("cdsTitle");
                        List<String> xLabels = new ArrayList<>();
                        for (int j = 0; j < cdsTitles.length(); j++) {
                            xLabels.add(cdsTitles.optString(j));
                        }

                        ChartBean cdsChartBean = getChargeChart(cdsCharts, cdsLabelTitles, bdsColors, "kWh", xLabels);

                        if (getView() != null)
                            getView().showSocChart(socChartBean,cdsChartBean);
                    }else {
                        T.toast(R.string.获取数据失败);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {

            }
        });
    }




    /**
     * Turns each array into one y series with its color, label and unit. X labels are generated as
     * clock times at 5-minute steps.
     */
    private ChartBean getChartBean(List<JSONArray> batSocCharts,List<String> batSocLabelTitles,List<Integer> batSocColors,String unit){
        ChartBean chartBean = new ChartBean();
        ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
        List<ChartBean.YaxisData> yaxisData = new ArrayList<>();
        List<String> xLables = new ArrayList<>();
        int j = 0;
        for (int i = 0; i < batSocCharts.size(); i++) {
            j = 0;
            // The labels are rebuilt for every series, so the shared x axis ends up with the
            // labels of the last series only.
            xLables.clear();
            ChartBean.YaxisData yaxisData1 = new ChartBean.YaxisData();
            yaxisData1.setColor(batSocColors.get(i));
            yaxisData1.setLabel(batSocLabelTitles.get(i));
            yaxisData1.setUnit(unit);
            JSONArray jsonArray = batSocCharts.get(i);
            List<Float> floatList = new ArrayList<>();
            for (int k = 0; k < jsonArray.length(); k++) {
                // j counts minutes from midnight. For example, k = 13 gives j = 65, which formats
                // as "01:05". 288 points would reach "23:55".
                int hour = j / 60;
                int min = j% 60;
                String str = String.format("%02d:%02d", hour, min);
                xLables.add(str);
                // A null array in batSocCharts, for example a missing "soc2", throws on length().
                // An empty element throws on parseFloat. Both are caught by the success callback.
                float v = Float.parseFloat(jsonArray.optString(k));
                floatList.add(v);
                j += 5;
            }
            yaxisData1.setDatas(floatList);
            yaxisData.add(yaxisData1);
        }

        xaxisData.setxLabel(xLables);
        chartBean.setxDatas(xaxisData);
        chartBean.setDatas(yaxisData);
        return chartBean;
    }

    /**
     * Like getChartBean, but the x labels are given, and every series is read up to their count.
     */
    private ChartBean getChargeChart(List<JSONArray> batSocCharts,List<String> batSocLabelTitles,List<Integer> batSocColors,String unit,List<String> xLables){
        ChartBean chartBean = new ChartBean();
        ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
        List<ChartBean.YaxisData> yaxisData = new ArrayList<>();
        for (int i = 0; i < batSocCharts.size(); i++) {
            ChartBean.YaxisData yaxisData1 = new ChartBean.YaxisData();
            yaxisData1.setColor(batSocColors.get(i));
            yaxisData1.setLabel(batSocLabelTitles.get(i));
            yaxisData1.setUnit(unit);
            JSONArray jsonArray = batSocCharts.get(i);
            List<Float> floatList = new ArrayList<>();
            // If a series is shorter than xLables, optString returns "" for the missing index and
            // parseFloat throws. Extra values beyond the label count are ignored.
            for (int k = 0; k < xLables.size(); k++) {
                float v = Float.parseFloat(jsonArray.optString(k));
                floatList.add(v);
            }
            yaxisData1.setDatas(floatList);
            yaxisData.add(yaxisData1);
        }

        xaxisData.setxLabel(xLables);
        chartBean.setxDatas(xaxisData);
        chartBean.setDatas(yaxisData);
        return chartBean;
    }
}
