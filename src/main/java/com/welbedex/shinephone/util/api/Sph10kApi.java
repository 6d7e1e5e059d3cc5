/*
 * Loads the two SPH 3-10k plant charts from the server and turns the JSON into chart entries. Each
 * public method shows the progress dialog, posts plantId, sphSn, date and type, and in success
 * checks that result is 1 before reading obj. On any other result it toasts and returns, and on a
 * parse exception it only prints the trace, so in both cases the callback is not called. The
 * private helpers turn JSON arrays into entry or label lists with the array index as x, and copy
 * the summary totals into the chart data.
 */
package com.welbedex.shinephone.util.api;

import android.content.Context;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.sph10k.SphChartDataBean;
import com.welbedex.shinephone.server.internet_callback.sph10k.Sph10kCallback;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SPH 3-10k plant charts of the home header, in the style of ShineServerApi: each call opens
 * Mydialog, posts, and hands the parsed charts to the callback.
 */
public class Sph10kApi {

    /**
     * Production and consumption chart. Type "0" is the day's power (obj.charts: one array per
     * series, one point per time of obj.xDatas); "1" to "3" are energy per day, month or year.
     */
    public static void getEnergyProdAndConsData(Context context, final String plantId, final String sphSn, final String date,
                                                final String type, final Sph10kCallback callback) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getEnergyProdAndConsData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("sphSn", sphSn);
                params.put("date", date);
                params.put("type", type);
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject json = new JSONObject(str);
                    // A missing result reads as 0, so it fails this check just like an explicit
                    // error.
                    if (json.optInt("result", 0) != 1) {
                        T.toast(R.string.获取数据失败);
                        return;
                    }
                    JSONObject obj = json.getJSONObject("obj");
                    JSONObject charts = obj.getJSONObject("charts");
                    // The x-axis labels; a missing xDatas array gives an empty list, not an
                    // exception.
                    List<String> xDatas = strings(obj.optJSONArray("xDatas"));
                    // The series are handed to setLists in this order, so reordering this array
                    // reorders the series in both the line and the bar charts.
                    String[] keys = {"ppv", "pacToGrid", "elocalLoad", "pacToUser", "pself"};
                    SphChartDataBean bean = new SphChartDataBean();
                    if ("0".equals(type)) {
                        List<List<Entry>> lines = new ArrayList<>();
                        for (String key : keys) {
                            List<Entry> line = new ArrayList<>();
                            JSONArray values = charts.optJSONArray(key);
                            // A missing series gives an empty line instead of an error, and a
                            // non-numeric value is drawn as 0. x is the value's index, which lines
                            // it up with the label at the same position in xDatas.
                            for (int i = 0; values != null && i < values.length(); i++) {
                                line.add(new Entry(i, (float) values.optDouble(i, 0)));
                            }
                            lines.add(line);
                        }
                        SphChartDataBean.SphPowerChartData data = new SphChartDataBean.SphPowerChartData();
                        // lines always holds exactly one list per key, five in all, so get(0) to
                        // get(4) cannot go out of range.
                        data.setLists(xDatas, lines.get(0), lines.get(1), lines.get(2), lines.get(3), lines.get(4));
                        setTotals(data, obj);
                        bean.powerChartData = data;
                    } else {
                        List<List<BarEntry>> bars = new ArrayList<>();
                        for (String key : keys) {
                            bars.add(barList(charts.optJSONArray(key)));
                        }
                        SphChartDataBean.SphEnergyChartData data = new SphChartDataBean.SphEnergyChartData();
                        data.setLists(xDatas, bars.get(0), bars.get(1), bars.get(2), bars.get(3), bars.get(4));
                        setTotals(data, obj);
                        bean.energyChartData = data;
                    }
                    // The type goes back with the bean so the callback can tell whether
                    // powerChartData or energyChartData was filled; the other stays unset.
                    callback.showPowerChartData(bean, type);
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
     * Battery chart: obj.socChart.soc (one point every 5 minutes from 00:00) and obj.cdsData with
     * cd_charge and cd_disCharge bars titled by obj.cdsTitle.
     */
    public static void getSphBatChart(Context context, final String plantId, final String sphSn, final String date,
                                      final String type, final Sph10kCallback callback) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getBatChart(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("sphSn", sphSn);
                params.put("date", date);
                params.put("type", type);
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject json = new JSONObject(str);
                    if (json.optInt("result", 0) != 1) {
                        T.toast(R.string.获取数据失败);
                        return;
                    }
                    JSONObject obj = json.getJSONObject("obj");
                    // A missing socChart object throws and ends in the catch below without a
                    // callback, while a missing soc array only leaves the line empty.
                    JSONArray soc = obj.getJSONObject("socChart").optJSONArray("soc");
                    List<String> xSoc = new ArrayList<>();
                    List<Entry> socList = new ArrayList<>();
                    for (int i = 0; soc != null && i < soc.length(); i++) {
                        // One point per 5 minutes from midnight: i = 13 gives 65 minutes, so 65 /
                        // 60 = 1 and 65 % 60 = 5, labelled "01:05".
                        xSoc.add(String.format("%02d:%02d", i * 5 / 60, i * 5 % 60));
                        socList.add(new Entry(i, (float) soc.optDouble(i, 0)));
                    }
                    JSONObject cdsData = obj.getJSONObject("cdsData");
                    // The charge and discharge bars share the labels read from cdsTitle; a missing
                    // cdsData object throws and skips the callback.
                    callback.showSocChartData(socData(xSoc, socList, strings(obj.optJSONArray("cdsTitle")),
                            barList(cdsData.optJSONArray("cd_charge")), barList(cdsData.optJSONArray("cd_disCharge"))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    private static SphChartDataBean socData(List<String> xSoc, List<Entry> socList, List<String> xCharge, List<BarEntry> charge, List<BarEntry> disCharge) {
        SphChartDataBean bean = new SphChartDataBean();
        bean.socChartData = new SphChartDataBean.SphSocChartData(xSoc, socList, xCharge, charge, disCharge);
        return bean;
    }

    /**
     * Totals missing from obj are shown as "0". Both chart data types are Totals, so this one
     * helper fills either of them.
     */
    private static void setTotals(SphChartDataBean.Totals totals, JSONObject obj) {
        totals.setTotals(obj.optString("eCharge", "0"), obj.optString("eChargeToday1", "0"), obj.optString("eChargeToday2", "0"),
                obj.optString("eAcCharge", "0"), obj.optString("elocalLoad", "0"), obj.optString("etouser", "0"));
    }

    /**
     * A null array gives an empty list; a value that is not a number becomes a bar of height 0.
     */
    private static List<BarEntry> barList(JSONArray values) {
        List<BarEntry> list = new ArrayList<>();
        for (int i = 0; values != null && i < values.length(); i++) {
            list.add(new BarEntry(i, (float) values.optDouble(i, 0)));
        }
        return list;
    }

    /**
     * A null array gives an empty list; optString turns each element into its text form.
     */
    private static List<String> strings(JSONArray values) {
        List<String> list = new ArrayList<>();
        for (int i = 0; values != null && i < values.length(); i++) {
            list.add(values.optString(i));
        }
        return list;
    }
}
