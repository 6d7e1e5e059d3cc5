/*
 * Fetches PV-sync data for a plant and meter serial through three POST requests and publishes each
 * result on its own LiveData as a pair. Each request follows the same path: PostUtil asks the
 * listener's Params for form fields, then calls success with the response body or LoginError. A
 * body whose result is 1 has its obj parsed into a model and is sent as (model, null). Every other
 * outcome sends (null, ""), so observers test the second element for null to tell success from
 * failure.
 */
package com.welbedex.shinephone.server.fragment.home.sync.pv.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.pid.DateUtils;
import com.welbedex.shinephone.server.bean.pid.chart.ChartTimeType;
import com.welbedex.shinephone.server.fragment.home.sync.pv.model.PvSyncEnergyOverview;
import com.welbedex.shinephone.server.fragment.home.sync.pv.model.PvSyncOperation;
import com.welbedex.shinephone.server.fragment.home.sync.pv.model.PvSyncPowerProductionChart;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PvSyncViewModel extends ViewModel {
    private final MutableLiveData<Pair<PvSyncOperation, String>> operationLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<PvSyncOperation, String>> getOperationLiveData() {
        return operationLiveData;
    }

    public MutableLiveData<Pair<PvSyncEnergyOverview, String>> getEnergyOverviewLiveData() {
        return energyOverviewLiveData;
    }

    public MutableLiveData<Pair<PvSyncPowerProductionChart, String>> getPowerProductionChartLiveData() {
        return powerProductionChartLiveData;
    }

    private final MutableLiveData<Pair<PvSyncEnergyOverview, String>> energyOverviewLiveData = new MutableLiveData<>();

    private final MutableLiveData<Pair<PvSyncPowerProductionChart, String>> powerProductionChartLiveData = new MutableLiveData<>();

    /**
     * Requests the system status; the result arrives later on operationLiveData, not as a return
     * value. This is the only request here that also sends the app language.
     */
    public void getOperationInfo(String plantId, String ammerSn) {
        PostUtil.post(Urlsutil.pvSyncSystemStatus(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt yields 0 when result is missing or not a number, so such a body takes
                    // the failure branch.
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        // getJSONObject throws when obj is absent or not an object; the catch
                        // below turns that into the same (null, "") failure pair.
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        // obj is turned back into text with toString so Gson can bind its fields
                        // onto PvSyncOperation by name.
                        PvSyncOperation operation = new Gson().fromJson(obj.toString(), PvSyncOperation.class);
                        // setValue must run on the main thread, so this callback has to be
                        // delivered there.
                        operationLiveData.setValue(Pair.create(operation, null));
                    } else {
                        // An empty string, not null, marks the failure, so observers that check
                        // second == null skip it.
                        operationLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    operationLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // The plantId and ammerSn captured from the enclosing call become the form fields.
                params.put("plantId", plantId);
                params.put("ammerSn", ammerSn);
                // The language code from LanguageUtils is sent as its decimal text.
                params.put("language", String.valueOf(LanguageUtils.getLanguage(ShineApplication.getContext())));
            }

            @Override
            public void LoginError(String data) {
                // A login failure reaches observers as the same failure pair as a bad response.
                operationLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Requests the energy overview with the same parse-and-publish flow as getOperationInfo, but
     * without a language field.
     */
    public void getEnergyOverview(String plantId, String ammerSn) {
        PostUtil.post(Urlsutil.pvSyncEnergyOverView(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        PvSyncEnergyOverview energyOverview = new Gson().fromJson(obj.toString(), PvSyncEnergyOverview.class);

                        energyOverviewLiveData.setValue(Pair.create(energyOverview, null));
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
                params.put("ammerSn", ammerSn);
            }

            @Override
            public void LoginError(String data) {
                energyOverviewLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * selectDate and chartTimeType are used twice: once as request fields and again to pick and
     * drive the parser for the response.
     */
    public void getPowerProductionChartData(String plantId, String ammerSn, Date selectDate, ChartTimeType chartTimeType) {

        PostUtil.post(Urlsutil.pvSyncPowerProductionChartData(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");

                        // HOUR data goes to parseHourData with only the date; any other time type
                        // goes through parseDayMonthYearData, which also takes the type.
                        if (chartTimeType == ChartTimeType.HOUR) {
                            powerProductionChartLiveData.setValue(Pair.create(parseHourChartData(obj, selectDate), null));
                        } else {
                            powerProductionChartLiveData.setValue(Pair.create(parseChartData(obj, chartTimeType, selectDate), null));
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
                params.put("ammerSn", ammerSn);
                // type sends chartTimeType's numeric code, while the response is parsed with the
                // same captured enum value.
                params.put("date", DateUtils.yyyy_MM_dd_format(selectDate));
                params.put("type", String.valueOf(chartTimeType.type));
            }

            @Override
            public void LoginError(String data) {
                powerProductionChartLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * A JSONException from the model's parser propagates to success's catch, which publishes the
     * failure pair.
     */
    private PvSyncPowerProductionChart parseHourChartData(JSONObject data, Date selectDate) throws JSONException {
        return PvSyncPowerProductionChart.parseHourData(data, selectDate);
    }

    private PvSyncPowerProductionChart parseChartData(JSONObject data, ChartTimeType chartTimeType, Date selectDate) throws JSONException {
        return PvSyncPowerProductionChart.parseDayMonthYearData(data, chartTimeType, selectDate);
    }
}
