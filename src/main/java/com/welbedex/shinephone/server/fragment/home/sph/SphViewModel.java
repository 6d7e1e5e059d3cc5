/*
 * Fetches SPH plant data from the server and exposes each kind of result through its own LiveData
 * for fragments to observe. Every fetch method calls PostUtil.post with an anonymous listener. Its
 * Params callback fills the form fields and its success callback parses the JSON reply, so results
 * arrive later and only through the LiveData, never as return values. Status and overview replies
 * are delivered with postValue, while the other replies use setValue. The methods share no state
 * besides these holders, so they can be called in any order, and a later successful reply replaces
 * the value an earlier one left.
 */
package com.welbedex.shinephone.server.fragment.home.sph;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kStatusBean;
import com.welbedex.shinephone.server.bean.sph10k.SphOverviewBean;
import com.welbedex.shinephone.server.fragment.chart.ComparisonChartModel;
import com.welbedex.shinephone.server.fragment.chart.Sph10KChartDataParser;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class SphViewModel extends ViewModel {

    /**
     * These three holders are private and reachable only through their getters, while the chart
     * holders below are public final and can be observed either directly or through a getter.
     */
    private final MutableLiveData<Sph10kStatusBean> statusLiveData = new MutableLiveData<>();
    private final MutableLiveData<SphOverviewBean> overviewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Fragment1v3OverviewBean> warnLiveData = new MutableLiveData<>();
    /**
     * Receives the parsed production and consumption chart for the period type of the last
     * answered getEnergyProdAndConsData call; a login error sets it to null.
     */
    public final MutableLiveData<ChartBean> chartLiveData = new MutableLiveData<>();
    public final MutableLiveData<ChartBean> socLiveData = new MutableLiveData<>();
    public final MutableLiveData<ChartBean> cdChargeLiveData = new MutableLiveData<>();
    /**
     * Filled from the same reply as chartLiveData, so the two change together on a successful
     * chart fetch.
     */
    public final MutableLiveData<ComparisonChartModel> comparisonLiveData = new MutableLiveData<>();
    public MutableLiveData<ComparisonChartModel> getComparisonLiveData() {
        return comparisonLiveData;
    }


    public MutableLiveData<Sph10kStatusBean> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<SphOverviewBean> getOverviewLiveData() {
        return overviewLiveData;
    }

    public MutableLiveData<Fragment1v3OverviewBean> getWarnLiveData() {
        return warnLiveData;
    }

    public MutableLiveData<ChartBean> getChartLiveData() {
        return chartLiveData;
    }

    public MutableLiveData<ChartBean> getSocLiveData() {
        return socLiveData;
    }

    public MutableLiveData<ChartBean> getCdChargeLiveData() {
        return cdChargeLiveData;
    }

    /**
     * 获取sph10k系统状态
     */
    public void getSph10kStatusData(String plantId, String sphSn) {
        // Sends plantid and sphSn. On result 1 the "obj" object is mapped with Gson to
        // Sph10kStatusBean and posted; any other result shows the failure toast and leaves
        // statusLiveData unchanged.
        PostUtil.post(Urlsutil.getSystemStatus(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantid", plantId);
                map.put("sphSn", sphSn);
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt falls back to 0, so a reply without "result", or with a non-numeric
                    // one, takes the failure branch.
                    if (jsonObject.optInt("result", 0) == 1) {
                        // If "obj" is absent this is null, and the toString() below throws. The
                        // catch then prints the trace and shows a failure toast; nothing is posted.
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        Sph10kStatusBean sph10kStatusBean = new Gson().fromJson(obj.toString(), Sph10kStatusBean.class);
                        statusLiveData.postValue(sph10kStatusBean);
                    } else {
                        T.toast(R.string.获取数据失败);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.toast(R.string.获取数据失败);
                }
            }

            // Login errors post nothing here, so observers of statusLiveData get no signal for
            // that case.
            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * 获取概览能量数据
     */
    public void getEnergyOverview(String plantId, String sphSn) {
        // Same request fields, result check and failure toasts as getSph10kStatusData, but "obj"
        // is mapped to SphOverviewBean and posted to overviewLiveData.
        PostUtil.post(Urlsutil.getEnergyOverview(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantid", plantId);
                map.put("sphSn", sphSn);
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result", 0) == 1) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        SphOverviewBean sphOverviewBean = new Gson().fromJson(obj.toString(), SphOverviewBean.class);
                        overviewLiveData.postValue(sphOverviewBean);
                    } else {
                        T.toast(R.string.获取数据失败);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.toast(R.string.获取数据失败);
                }
            }
            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * 刷新
     * @param plant plantId
     */
    public void refreshOverview(String plant, String lan) {
        PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plant);
                map.put("language", lan);
            }

            @Override
            public void success(String data) {
                try {
                    // An empty reply posts nothing, so observers keep the previous value; a parse
                    // exception or a login error sets null instead, so observers of warnLiveData
                    // must accept null.
                    if (!TextUtils.isEmpty(data)) {
                        Fragment1v3OverviewBean data1 = new Gson().fromJson(data, Fragment1v3OverviewBean.class);
                        warnLiveData.setValue(data1);
                    }
                } catch (Exception e) {
                    warnLiveData.setValue(null);
                }
            }

            @Override
            public void LoginError(String error) {
                warnLiveData.setValue(null);
            }
        });
    }

    /**
     * 获取图表数据
     * @param type 时间段类型 0天，1月，2年，3总
     */
    public void getEnergyProdAndConsData(String realDate, String date, final int type, String plantId, String sphSn) {
        // The server receives realDate as dateStr and type as its decimal string, while date is
        // only handed to the chart parsers below.
        PostUtil.post(Urlsutil.getEnergyProdAndConsData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantid", plantId);
                map.put("sphSn", sphSn);
                map.put("dateStr", realDate);
                map.put("type", String.valueOf(type));
            }

            @Override
            public void success(String data) {
                // type picks the parser and the label passed with it; for example type 2 runs
                // parseYearlyData(data, "yearly", date). A type outside 0 to 3 matches no case, so
                // chartLiveData keeps its old value while the comparison model is still parsed.
                switch (type) {
                    case 0:
                        ChartBean daily = Sph10KChartDataParser.parseDailyData(data);
                        chartLiveData.setValue(daily);
                        break;
                    case 1:
                        ChartBean monthly = Sph10KChartDataParser.parseMonthlyData(data, "monthly", date);
                        chartLiveData.setValue(monthly);
                        break;
                    case 2:
                        ChartBean yearly = Sph10KChartDataParser.parseYearlyData(data, "yearly", date);
                        chartLiveData.setValue(yearly);
                        break;
                    case 3:
                        ChartBean total = Sph10KChartDataParser.parseTotalData(data, "total", date);
                        chartLiveData.setValue(total);
                        break;
                }
                // The same reply is parsed a second time for the comparison model. A result other
                // than 1 shows the toast, but an exception here is only printed, with no toast,
                // unlike the status and overview fetches.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result", 0) == 1) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        ComparisonChartModel comparisonChartModel = new Gson().fromJson(obj.toString(), ComparisonChartModel.class);
                        comparisonLiveData.setValue(comparisonChartModel);
                    } else {
                        T.toast(R.string.获取数据失败);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                // Only the main chart is cleared on a login error; comparisonLiveData keeps its
                // last value.
                chartLiveData.setValue(null);
            }
        });
    }

    /**
     * soc 和 充电流量
     */
    public void getSphBatChart(String plantId, String sphSn, String date, final boolean isSOC) {
        // SOC and charge/discharge charts come from the same endpoint with the same three fields.
        // isSOC only picks the parser and which LiveData receives the result, so showing both
        // needs two calls.
        PostUtil.post(Urlsutil.getBatChart(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantid", plantId);
                map.put("sphSn", sphSn);
                map.put("date", date);
            }

            @Override
            public void success(String data) {
                if (isSOC) {
                    ChartBean chartBean = Sph10KChartDataParser.parseSocData(data);
                    socLiveData.setValue(chartBean);
                } else {
                    ChartBean chartBean = Sph10KChartDataParser.parseCdsDataData(data);
                    cdChargeLiveData.setValue(chartBean);
                }

            }

            // Login errors leave both socLiveData and cdChargeLiveData unchanged.
            @Override
            public void LoginError(String error) {
            }
        });
    }

}
