/*
 * Fetches status, energy overview, energy production and consumption, and plant overview data over
 * HTTP, and publishes each parsed result into its own LiveData for an observing screen. Every
 * request goes through PostUtil.post with a listener: its Params fills the form fields and its
 * success parses the JSON reply. A reply is published only when it parses, and most parse failures
 * are printed or swallowed without notifying observers. refreshEnergy is the one method that feeds
 * two holders: it publishes the parsed bean to fnlLiveData and then builds a ChartBean for
 * chartLiveData. The methods share only these holders, plus the plant id that refreshEnergy reads
 * from Cons.plant, so they can be called in any order.
 */
package com.welbedex.shinephone.server.fragment.home.xhct;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyOverviewBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class XhctViewModel extends ViewModel {

    /**
     * Each holder is written only from the matching request callback below. Observers see the last
     * value published, and a failed request usually leaves the previous value in place.
     */
    private final MutableLiveData<MixStatusBean> statusLiveData = new MutableLiveData<>();
    private final MutableLiveData<MixEnergyOverviewBean> overviewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Fragment1v3OverviewBean> warnLiveData = new MutableLiveData<>();
    private final MutableLiveData<MixEnergyProBean> fnlLiveData = new MutableLiveData<>();
    /**
     * Exposed both as a public field and through getChartLiveData. refreshEnergy writes it on
     * success and sets it to null on LoginError, so observers must accept null.
     */
    public MutableLiveData<ChartBean> chartLiveData = new MutableLiveData<>();

    public MutableLiveData<MixEnergyProBean> getFnlLiveData() {
        return fnlLiveData;
    }

    public MutableLiveData<MixStatusBean> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<MixEnergyOverviewBean> getOverviewLiveData() {
        return overviewLiveData;
    }

    public MutableLiveData<Fragment1v3OverviewBean> getWarnLiveData() {
        return warnLiveData;
    }

    public MutableLiveData<ChartBean> getChartLiveData() {
        return chartLiveData;
    }

    /**
     * Posts plantId and the device id sn. On a reply whose integer result is 1, it converts the
     * obj object to MixStatusBean with Gson. setValue is used, which LiveData allows only on the
     * main thread, so this depends on PostUtil calling success there.
     */
    public void getSystemStatusKWxect(String plantId, String sn) {
        PostUtil.post(Urlsutil.getSystemStatus_KW_xect(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("id", sn);
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    // getInt throws when result is missing or non-numeric; the catch then prints
                    // the trace and nothing is published.
                    int result = object.getInt("result");
                    if (result == 1) {
                        MixStatusBean statusBean;
                        JSONObject obj = object.getJSONObject("obj");
                        statusBean = new Gson().fromJson(obj.toString(), MixStatusBean.class);
                        statusLiveData.setValue(statusBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    /**
     * Same request shape as getSystemStatusKWxect, but against the TLXH energy overview URL, and
     * it publishes a MixEnergyOverviewBean.
     */
    public void refreshEnergyOverviewTlxh(String plantId, String deviceSn) {
        PostUtil.post(Urlsutil.postEnergyOverview_TLXH(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("id", deviceSn);
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    // result is compared as text, so both a numeric 1 and the string "1" pass. Any
                    // other value publishes nothing, and so does a missing obj, because get throws
                    // into the catch.
                    String result = object.get("result").toString();
                    if ("1".equals(result)) {
                        String obj = object.get("obj").toString();
                        MixEnergyOverviewBean energyBean = new Gson().fromJson(obj, MixEnergyOverviewBean.class);
                        overviewLiveData.setValue(energyBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {

            }
        });
    }


    /**
     * Requests energy production and consumption for one date and period type, and turns chartData
     * into a three-series ChartBean. The plant id comes from Cons.plant, not from a parameter.
     * dateType 0 expects chartData as an object keyed by x label with kW values; every other type
     * expects parallel arrays with kWh values, and type 3 relabels the x axis with years.
     */
    public void refreshEnergy(String dateToday, int dateType, String devId, String lan) {
        PostUtil.post(Urlsutil.getEnergyProdAndCons_KW_xect(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", Cons.plant);
                params.put("id", devId);
                params.put("date", dateToday);
                params.put("type", String.valueOf(dateType));
                params.put("language", lan);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result == 1) {
                        JSONObject obj = object.getJSONObject("obj");
                        // getJSONObject throws if chartData is missing, so in that case neither
                        // fnlLiveData nor chartLiveData is updated.
                        JSONObject chartData = obj.getJSONObject("chartData");

                        MixEnergyProBean data = new Gson().fromJson(obj.toString(), MixEnergyProBean.class);
                        // Published before the chart is built, so a later failure while building
                        // the chart still leaves this bean delivered.
                        fnlLiveData.setValue(data);

                        if (dateType == 0) {
                            Iterator<String> it = chartData.keys();
                            List<String> list = new ArrayList<>();
                            while (it.hasNext()) {
                                String next = it.next();
                                list.add(next);
                            }
                            // Keys are sorted as strings so the x axis does not depend on key
                            // order in the reply. This gives time order only when labels have
                            // equal width: "09:00" sorts before "10:00", but "9:00" would sort
                            // after "10:00".
                            Collections.sort(list);

                            List<Float> ppvList = new ArrayList<>();
                            List<Float> dischargeList = new ArrayList<>();
                            List<Float> gridPowerList = new ArrayList<>();

                            for (int i = 0; i < list.size(); i++) {
                                // optJSONObject returns null for a non-object entry, and the
                                // optDouble call after it then throws; the empty catch below
                                // swallows that, so no chart is published. Fields absent from an
                                // entry default to 0.
                                JSONObject jsonObject = chartData.optJSONObject(list.get(i));
                                double ppv = jsonObject.optDouble("ppv", 0);
                                double discharge = jsonObject.optDouble("userLoad", 0);
                                double charge = jsonObject.optDouble("sysOut", 0);

                                ppvList.add((float)ppv);
                                dischargeList.add((float)discharge);
                                gridPowerList.add((float)charge);
                            }

                            // The three series share this x axis, so each list holds one value per
                            // sorted key. They are added in the order ppv, userLoad, sysOut.
                            ChartBean.XaxisData xaxisDatas = new ChartBean.XaxisData();
                            xaxisDatas.setxLabel(list);

                            ChartBean.YaxisData ppvYaxisData = new ChartBean.YaxisData();
                            ppvYaxisData.setLabel(ShineApplication.getAppString(R.string.m591光伏产出_ios));
                            ppvYaxisData.setUnit("kW");
                            ppvYaxisData.setColor(R.color.color_5CC49F);
                            ppvYaxisData.setDatas(ppvList);

                            ChartBean.YaxisData dischargeYaxisData = new ChartBean.YaxisData();
                            dischargeYaxisData.setLabel(ShineApplication.getAppString(R.string.m263电网取电));
                            dischargeYaxisData.setUnit("kW");
                            dischargeYaxisData.setColor(R.color.color_FFA940);
                            dischargeYaxisData.setDatas(dischargeList);

                            ChartBean.YaxisData gridPowerYaxisData = new ChartBean.YaxisData();
                            gridPowerYaxisData.setLabel(ShineApplication.getAppString(R.string.m62));
                            gridPowerYaxisData.setUnit("kW");
                            gridPowerYaxisData.setColor(R.color.color_FB6E6C);
                            gridPowerYaxisData.setDatas(gridPowerList);

                            List<ChartBean.YaxisData> dataList = new ArrayList<>();
                            dataList.add(ppvYaxisData);
                            dataList.add(dischargeYaxisData);
                            dataList.add(gridPowerYaxisData);

                            ChartBean chartBean = new ChartBean();
                            chartBean.setxDatas(xaxisDatas);
                            chartBean.setDatas(dataList);
                            chartLiveData.setValue(chartBean);
                        } else {
                            // optJSONArray gives null instead of throwing. Only the charge array
                            // is null-checked, and its length alone decides the label count; if it
                            // is null, no chart is published at all.
                            JSONArray charges = chartData.optJSONArray("charge");
                            JSONArray eacs = chartData.optJSONArray("eac");
                            JSONArray acCharges = chartData.optJSONArray("acCharge");

                            List<String> xLabel = new ArrayList<>();
                            if (charges != null) {
                                for (int i = 0; i < charges.length(); i++) {
                                    String xName = String.valueOf(i + 1);
                                    // For yearly data the labels end at the year taken from the
                                    // part of dateToday before the first '-'. With a year part of
                                    // 10 and three entries, i=0,1,2 give 10-3+1=8, then 9 and 10.
                                    // Other types use 1..n. A year part that is not an integer
                                    // makes parseInt throw and drops the chart.
                                    if (dateType == 3) {
                                        String year = dateToday;
                                        int index = year.indexOf("-");
                                        if (index != -1) {
                                            year = year.substring(0, index);
                                        }
                                        xName = String.valueOf(Integer.parseInt(year) - (charges.length() - i) + 1);
                                    }
                                    xLabel.add(xName);
                                }

                                List<Float> ppvList = new ArrayList<>();
                                List<Float> dischargeList = new ArrayList<>();
                                List<Float> gridPowerList = new ArrayList<>();

                                // eac and acCharge are read at the same index, so each must be at
                                // least as long as charge. A null or shorter array throws, and the
                                // empty catch drops the whole chart.
                                for (int i = 0; i < xLabel.size(); i++) {
                                    double ppv = charges.getDouble(i);
                                    double discharge = eacs.getDouble(i);
                                    double charge = acCharges.getDouble(i);

                                    ppvList.add((float) ppv);
                                    dischargeList.add((float) discharge);
                                    gridPowerList.add((float) charge);
                                }

                                ChartBean.XaxisData xaxisDatas = new ChartBean.XaxisData();
                                xaxisDatas.setxLabel(xLabel);

                                ChartBean.YaxisData ppvYaxisData = new ChartBean.YaxisData();
                                ppvYaxisData.setLabel(ShineApplication.getAppString(R.string.m591光伏产出_ios));
                                ppvYaxisData.setUnit("kWh");
                                ppvYaxisData.setColor(R.color.color_5CC49F);
                                ppvYaxisData.setDatas(ppvList);

                                ChartBean.YaxisData dischargeYaxisData = new ChartBean.YaxisData();
                                dischargeYaxisData.setLabel(ShineApplication.getAppString(R.string.m263电网取电));
                                dischargeYaxisData.setUnit("kWh");
                                dischargeYaxisData.setColor(R.color.color_FFA940);
                                dischargeYaxisData.setDatas(dischargeList);

                                ChartBean.YaxisData gridPowerYaxisData = new ChartBean.YaxisData();
                                gridPowerYaxisData.setLabel(ShineApplication.getAppString(R.string.m62));
                                gridPowerYaxisData.setUnit("kWh");
                                gridPowerYaxisData.setColor(R.color.color_FB6E6C);
                                gridPowerYaxisData.setDatas(gridPowerList);

                                // Series order here is ppv, acCharge, eac, unlike the dateType 0
                                // branch, and the legend is turned off below.
                                List<ChartBean.YaxisData> dataList = new ArrayList<>();
                                dataList.add(ppvYaxisData);
                                dataList.add(gridPowerYaxisData);
                                dataList.add(dischargeYaxisData);

                                ChartBean chartBean = new ChartBean();
                                chartBean.setxDatas(xaxisDatas);
                                chartBean.setDatas(dataList);
                                chartBean.setLegend(false);

                                chartLiveData.setValue(chartBean);
                            }


                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void LoginError(String str) {
                // A login failure publishes null to the chart only; fnlLiveData keeps its last
                // value.
                chartLiveData.setValue(null);
            }
        });
    }


    /***
     * 获取电站概览
     */
    public void refreshOverview(String plantId, String lan) {
        // Posts plantId and language, then maps the whole reply body to Fragment1v3OverviewBean
        // without checking any result field.
        PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("language", lan);
            }

            @Override
            public void success(String str) {
                try {
                    // An empty body publishes nothing, while a body Gson cannot parse publishes
                    // null, as does LoginError; observers of warnLiveData must handle null.
                    if (!TextUtils.isEmpty(str)) {
                        Fragment1v3OverviewBean overBean = new Gson().fromJson(str, Fragment1v3OverviewBean.class);
                        warnLiveData.setValue(overBean);
                    }
                } catch (Exception e) {
                    warnLiveData.setValue(null);
                }
            }

            @Override
            public void LoginError(String str) {
                warnLiveData.setValue(null);
            }
        });
    }
}
