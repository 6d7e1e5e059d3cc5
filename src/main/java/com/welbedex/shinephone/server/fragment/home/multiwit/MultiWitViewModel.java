/*
 * Fetches data for a multi-WIT device and its plant through PostUtil POST requests, turns each
 * response into a bean or ChartBean, and publishes the result through LiveData for observers. Each
 * request method feeds its own LiveData: status, total-energy overview, energy chart, plant
 * overview, and battery chart (SOC or charge/discharge). Two methods publish with postValue and
 * the rest with setValue. setValue throws unless it is called on the main thread, so those
 * callbacks depend on PostUtil delivering success on that thread. The ViewModel caches only the
 * latest published value per stream, and observers must handle null where a failure path sets it.
 */
package com.welbedex.shinephone.server.fragment.home.multiwit;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.server.fragment.chart.ChartDataParser;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class MultiWitViewModel extends ViewModel {

    /**
     * Private final holders are exposed only through getters. The chart holders below are public
     * non-final fields, so outside code can replace them, and observers registered on the old
     * instance would then stop receiving updates.
     */
    private final MutableLiveData<WitStatusBean> statusLiveData = new MutableLiveData<>();
    private final MutableLiveData<MultiWitModel> overviewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Fragment1v3OverviewBean> warnLiveData = new MutableLiveData<>();
    private final MutableLiveData<MixEnergyProBean> fnlLiveData = new MutableLiveData<>();
    public MutableLiveData<ChartBean> chartLiveData = new MutableLiveData<>();
    public MutableLiveData<ChartBean> cdChargeLiveData = new MutableLiveData<>();
    public MutableLiveData<LinkedHashMap<String, ChartBean>> socLiveData = new MutableLiveData<>();

    public MutableLiveData<MixEnergyProBean> getFnlLiveData() {
        return fnlLiveData;
    }

    public MutableLiveData<WitStatusBean> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<MultiWitModel> getOverviewLiveData() {
        return overviewLiveData;
    }

    public MutableLiveData<Fragment1v3OverviewBean> getWarnLiveData() {
        return warnLiveData;
    }

    public MutableLiveData<ChartBean> getChartLiveData() {
        return chartLiveData;
    }

    /**
     * Sends plantId and witSn. Only result == 1 yields a WitStatusBean; any other result, or a
     * parsing exception, shows a failure toast and leaves the LiveData unchanged.
     */
    public void getMultiWITStatusData(final String plantId, final String sn) {
        PostUtil.post(Urlsutil.getMultiWITStatusData(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
                map.put("witSn", sn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // optInt with a default of 0 means a missing or non-numeric "result" is
                    // treated as a failure, the same as an explicit error code.
                    int result = object.optInt("result", 0);
                    if (result == 1) {
                        // If "obj" is absent, optJSONObject returns null and toString throws. The
                        // catch prints the error and shows a failure toast; no value is posted.
                        JSONObject object1 = object.optJSONObject("obj");
                        WitStatusBean statusBean = new Gson().fromJson(object1.toString(), WitStatusBean.class);
                        // postValue can be called from any thread. If several values are posted
                        // before the main thread runs, observers see only the last one.
                        statusLiveData.postValue(statusBean);
                    } else {
                        T.toast(R.string.获取数据失败);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.toast(R.string.获取数据失败);
                }
            }

            @Override
            public void LoginError(String data) {

            }
        });

    }

    public MutableLiveData<ChartBean> getCdChargeLiveData() {
        return cdChargeLiveData;
    }

    public MutableLiveData<LinkedHashMap<String, ChartBean>> getSocLiveData() {
        return socLiveData;
    }

    /**
     * Same request, check and parse sequence as the status call, but it fills a MultiWitModel. A
     * missing "obj" again ends in the catch block with a toast.
     */
    public void refreshEnergyOverviewTlxh(final String plantId, final String sn) {
        PostUtil.post(Urlsutil.getMultiWITTotalData(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
                map.put("witSn", sn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result", 0);
                    if (result == 1) {
                        JSONObject object1 = object.optJSONObject("obj");
                        MultiWitModel statusBean = new Gson().fromJson(object1.toString(), MultiWitModel.class);
                        overviewLiveData.postValue(statusBean);
                    } else {
                        T.toast(R.string.获取数据失败);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.toast(R.string.获取数据失败);
                }
            }

            @Override
            public void LoginError(String data) {

            }
        });
    }

    /**
     * The plant id comes from the global Cons.plant, not from an argument, so it must be set
     * before this is called. There is no try/catch here, so a parser exception escapes the
     * callback.
     */
    public void refreshEnergy(final String dateToday, final int dateType, final String witSn, final String lan) {
        PostUtil.post(Urlsutil.getMultiWITEnergyChart(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", Cons.plant);
                map.put("witSn", witSn);
                map.put("date", dateToday);
                map.put("type", String.valueOf(dateType));
                map.put("language", lan);
            }

            @Override
            public void success(String json) {
                // dateType picks both the server "type" parameter and the parser. For example, 2
                // sends type=2 and parses with parseYearlyData(json, "yearly"). All four cases
                // write to the same chartLiveData, so a slow earlier request can overwrite a newer
                // one.
                switch (dateType) {
                    case 0: {
                        ChartBean chartBean = ChartDataParser.parseDailyData(json);
                        chartLiveData.setValue(chartBean);
                        break;
                    }

                    case 1: {
                        ChartBean chartBean = ChartDataParser.parseMonthlyData(json, "monthly");
                        chartLiveData.setValue(chartBean);
                        break;
                    }
                    case 2: {
                        ChartBean chartBean = ChartDataParser.parseYearlyData(json, "yearly");
                        chartLiveData.setValue(chartBean);
                        break;
                    }
                    case 3: {
                        ChartBean chartBean = ChartDataParser.parseTotalData(json, "total");
                        chartLiveData.setValue(chartBean);
                        break;
                    }
                    // A dateType outside 0–3 still sends the request, but nothing is published.
                    default:
                        break;
                }
            }

            @Override
            public void LoginError(String data) {
                // Publishing null tells observers the chart failed to load, so they must
                // null-check.
                chartLiveData.setValue(null);
            }
        });
    }

    /**
     * Unlike the WIT calls, this parses the whole response body rather than an "obj" field, and it
     * does not check a result code.
     */
    public void refreshOverview(final String plantId, final String lan) {
        PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
                map.put("language", lan);
            }

            @Override
            public void success(String json) {
                try {
                    // An empty body publishes nothing, while a malformed one publishes null
                    // through the catch block. Observers therefore see no change in the first case
                    // and null in the second.
                    if (!TextUtils.isEmpty(json)){
                        Fragment1v3OverviewBean plantlist = new Gson().fromJson(json, Fragment1v3OverviewBean.class);
                        warnLiveData.setValue(plantlist);
                    }
                } catch (Exception e) {
                    warnLiveData.setValue(null);
                }
            }

            @Override
            public void LoginError(String data) {
                warnLiveData.setValue(null);
            }
        });
    }

    /**
     * One endpoint serves both battery charts, and isSOC only chooses the parser and the target
     * LiveData. Showing both SOC and charge/discharge therefore takes two calls with the same
     * date. Login errors are ignored here.
     */
    public void getWITBatChart(final String plantId, final String witSn, final String date, final boolean isSOC) {
        PostUtil.post(Urlsutil.getMultiWITBatChart10_50K(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", plantId);
                map.put("witSn", witSn);
                map.put("date", date);
            }

            @Override
            public void success(String json) {
                if (isSOC) {
                    // parseSocData returns a LinkedHashMap, which keeps its series in insertion
                    // order for display.
                    LinkedHashMap<String, ChartBean> socMap = ChartDataParser.parseSocData(json);
                    socLiveData.setValue(socMap);
                } else {
                    ChartBean cdBean = ChartDataParser.parseCdsDataData(json);
                    cdChargeLiveData.setValue(cdBean);
                }
            }

            @Override
            public void LoginError(String data) {

            }
        });
    }
}
