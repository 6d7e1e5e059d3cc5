/*
 * Sends form POST requests for a plant and device and publishes the parsed replies through
 * LiveData streams that a screen observes. Each request method fills its form fields in the
 * listener's Params callback. Its success callback then either parses the reply with Gson or hands
 * it to TlxChartParser or TlxUsChartParser, and delivers the result with postValue. The status and
 * energy-overview requests drop failures silently, so the last good value stays visible. The chart
 * and overview requests post null on failure, which lets observers clear their views. No call
 * order is required, and the last value posted to a stream wins.
 */
package com.welbedex.shinephone.server.fragment.home.tlx;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.bean.fragment1v3.Fragment1v3OverviewBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyOverviewBean;
import com.welbedex.shinephone.server.bean.mix.MixEnergyProBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds seven result streams. Several streams are written by more than one method: chartLiveData
 * by both energy-chart methods, and socLiveData and cdsLiveData by both battery-chart methods.
 */
public class TlxViewModel extends ViewModel {
    /**
     * Only written when the server reports result 1; it is never reset to null.
     */
    private final MutableLiveData<MixStatusBean> statusLiveData = new MutableLiveData<>();
    private final MutableLiveData<MixEnergyOverviewBean> overviewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Fragment1v3OverviewBean> warnLiveData = new MutableLiveData<>();
    /**
     * Posted alongside chartLiveData on a successful parse, but never cleared on failure, so an
     * old energy total can outlive a cleared chart.
     */
    private final MutableLiveData<MixEnergyProBean> fnlLiveData = new MutableLiveData<>();
    private final MutableLiveData<ChartBean> chartLiveData = new MutableLiveData<>();
    private final MutableLiveData<ChartBean> socLiveData = new MutableLiveData<>();
    private final MutableLiveData<ChartBean> cdsLiveData = new MutableLiveData<>();

    /**
     * The getters return the mutable objects themselves, so callers can also set values on them.
     */
    public MutableLiveData<MixStatusBean> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<MixEnergyOverviewBean> getOverviewLiveData() {
        return overviewLiveData;
    }

    public MutableLiveData<Fragment1v3OverviewBean> getWarnLiveData() {
        return warnLiveData;
    }

    public MutableLiveData<MixEnergyProBean> getFnlLiveData() {
        return fnlLiveData;
    }

    public MutableLiveData<ChartBean> getChartLiveData() {
        return chartLiveData;
    }

    public MutableLiveData<ChartBean> getSocLiveData() {
        return socLiveData;
    }

    public MutableLiveData<ChartBean> getCdsLiveData() {
        return cdsLiveData;
    }

    /**
     * On a login error or a failed parse nothing is posted, and observers keep the previous
     * status.
     */
    public void getSystemStatus(final String plantId, final String sn) {
        PostUtil.post(Urlsutil.postSystemStatus_TLX(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("id", sn);
            }

            @Override
            public void LoginError(String result) {

            }

            @Override
            public void success(String jsonData) {
                try {
                    JSONObject object = new JSONObject(jsonData);
                    // optInt yields 0 when "result" is missing or not numeric, so such a reply is
                    // treated as a failure.
                    int result = object.optInt("result");
                    if (result == 1) {
                        // getJSONObject throws if "obj" is absent or not an object; the catch
                        // below then swallows it.
                        statusLiveData.postValue(new Gson().fromJson(object.getJSONObject("obj").toString(), MixStatusBean.class));
                    }
                } catch (Exception e) {
                    // The error is only logged; statusLiveData is left unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新能量数据
     */
    public void refreshEnergyOverview(final String plantId, final String sn) {
        // Uses the same success and failure handling as getSystemStatus, but targets the overview
        // endpoint and writes overviewLiveData.
        PostUtil.post(Urlsutil.postEnergyOverview_TLXH(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("id", sn);
            }

            @Override
            public void LoginError(String result) {
            }

            @Override
            public void success(String jsonData) {
                try {
                    JSONObject object = new JSONObject(jsonData);
                    int result = object.optInt("result");
                    if (result == 1) {
                        overviewLiveData.postValue(new Gson().fromJson(object.getJSONObject("obj").toString(), MixEnergyOverviewBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新能流图
     */
    public void refreshEnergy(final String plantId, final String sn, final String date, final int dateType, final String language) {
        // dateType is sent as the "type" form field. It is also passed to the parser together with
        // date, so the chart is built for the same period that was requested.
        PostUtil.post(Urlsutil.postEnergyProdAndCons_TLXH_KW(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("id", sn);
                params.put("date", date);
                params.put("type", String.valueOf(dateType));
                params.put("language", language);
            }

            @Override
            public void LoginError(String result) {
                // Posting null tells observers to drop the current chart rather than keep showing
                // stale data.
                chartLiveData.postValue(null);
            }

            @Override
            public void success(String jsonData) {
                // A null return is treated as a failed parse, the same as a login error.
                TlxChartParser.Result data = TlxChartParser.INSTANCE.parseEnergyChart(jsonData, dateType, date);
                if (data == null) {
                    chartLiveData.postValue(null);
                    return;
                }
                // The energy totals are posted before the chart, and only on this success path.
                fnlLiveData.postValue(data.getEnergy());
                chartLiveData.postValue(data.getChart());
            }
        });
    }

    /**
     * 刷新能流图
     */
    public void refreshUsEnergy(final String plantId, final String sn, final String date, final int dateType, final String language) {
        // Sends the same endpoint and parameters as refreshEnergy; only the parser differs. Both
        // methods feed fnlLiveData and chartLiveData, so calling both overwrites one result with
        // the other.
        PostUtil.post(Urlsutil.postEnergyProdAndCons_TLXH_KW(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("id", sn);
                params.put("date", date);
                params.put("type", String.valueOf(dateType));
                params.put("language", language);
            }

            @Override
            public void LoginError(String result) {
                chartLiveData.postValue(null);
            }

            @Override
            public void success(String jsonData) {
                TlxUsChartParser.Result data = TlxUsChartParser.INSTANCE.parseEnergyChart(jsonData, dateType, date);
                if (data == null) {
                    chartLiveData.postValue(null);
                    return;
                }
                fnlLiveData.postValue(data.getEnergy());
                chartLiveData.postValue(data.getChart());
            }
        });
    }

    /**
     * One request returns both the SOC and the charge/discharge data. isSOC picks which stream
     * receives its part. For example, with isSOC true only socLiveData gets data.getSoc(), and
     * cdsLiveData is untouched. batClusterNum goes only to the parser, not to the server.
     */
    public void refreshBatChart(final String plantId, final String sn, final String date, final boolean isSOC, final int batClusterNum) {
        PostUtil.post(Urlsutil.postEnergy_TLXH(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // There is no type field here, unlike the energy chart request, so the request
                // covers just the given date.
                params.put("plantId", plantId);
                params.put("id", sn);
                params.put("date", date);
            }

            @Override
            public void LoginError(String result) {
                // A failure clears only the stream the caller asked for.
                if (isSOC) {
                    socLiveData.postValue(null);
                } else {
                    cdsLiveData.postValue(null);
                }
            }

            @Override
            public void success(String jsonData) {
                TlxChartParser.BatChartResult data = TlxChartParser.INSTANCE.parseBatChart(jsonData, batClusterNum);
                // A null parse result is handled the same way as a login error.
                if (data == null) {
                    if (isSOC) {
                        socLiveData.postValue(null);
                    } else {
                        cdsLiveData.postValue(null);
                    }
                    return;
                }
                if (isSOC) {
                    socLiveData.postValue(data.getSoc());
                } else {
                    cdsLiveData.postValue(data.getCds());
                }
            }
        });
    }

    /**
     * Matches refreshBatChart except that the parser receives date instead of a cluster count.
     */
    public void refreshUsBatChart(final String plantId, final String sn, final String date, final boolean isSOC) {
        PostUtil.post(Urlsutil.postEnergy_TLXH(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("id", sn);
                params.put("date", date);
            }

            @Override
            public void LoginError(String result) {
                if (isSOC) {
                    socLiveData.postValue(null);
                } else {
                    cdsLiveData.postValue(null);
                }
            }

            @Override
            public void success(String jsonData) {
                // The US parser is given the date itself, so any date-based layout is done inside
                // it.
                TlxUsChartParser.BatChartResult data = TlxUsChartParser.INSTANCE.parseBatChart(jsonData, date);
                if (data == null) {
                    if (isSOC) {
                        socLiveData.postValue(null);
                    } else {
                        cdsLiveData.postValue(null);
                    }
                    return;
                }
                if (isSOC) {
                    socLiveData.postValue(data.getSoc());
                } else {
                    cdsLiveData.postValue(data.getCds());
                }
            }
        });
    }

    /**
     * Needs no device id. The whole reply body is mapped to the bean without checking any "result"
     * field.
     */
    public void refreshOverview(final String plantId, final String language) {
        PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("language", language);
            }

            @Override
            public void LoginError(String result) {
                // Null signals observers that no overview is available.
                warnLiveData.postValue(null);
            }

            @Override
            public void success(String jsonData) {
                try {
                    // An empty or null body posts null instead of calling Gson.
                    warnLiveData.postValue(TextUtils.isEmpty(jsonData) ? null : new Gson().fromJson(jsonData, Fragment1v3OverviewBean.class));
                } catch (Exception e) {
                    // Any exception thrown by Gson while mapping the reply also results in null
                    // rather than a partial bean.
                    warnLiveData.postValue(null);
                }
            }
        });
    }
}
