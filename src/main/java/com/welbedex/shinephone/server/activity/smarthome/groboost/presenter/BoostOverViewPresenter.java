/*
 * Loads a boost device's overview and its chart data from the server and hands the results to a
 * BoostOverViewView and to the hosting GroboostActivity. getInfo fetches the device record, keeps
 * its raw JSON, and splits it into a meter list, a parsed GroboostInfo and a list of LoadBean
 * loads. getBoostDayChartData and setBarChart read the devId, dataType and nowDate fields when the
 * request is built, turn the server's key-to-value map into a ChartBean, and send it to the view.
 * deleteDeivce removes a load and reports whether the server accepted it. Callers must set devId,
 * and nowDate for charts, before calling these methods.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.GroboostInfo;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostOverViewView;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoostOverViewPresenter extends BasePresenter<BoostOverViewView> {
    /**
     * Device id sent as devId by getInfo and both chart requests. Callers assign it before any
     * request is made.
     */
    public String devId;
    /**
     * Raw JSON text of the last successful getInfo "obj", also pushed to the view.
     */
    public String boostJson;
    /**
     * Meter ids from the last getInfo response that held a meterList. The list is reused across
     * calls, not replaced.
     */
    public List<String> ameterlist = new ArrayList<>();

    public BoostOverViewPresenter(Context context, BoostOverViewView view) {
        super(context, view);
    }


    public void getInfo() {
        Mydialog.Show(context);

        PostUtil.post(SmartHomeUrlUtil.getBoostInfoBySn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                map.put("devType", "shineBoot");
                map.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
            }

            @Override
            public void success(String result) {
                // Returns before any parsing if the view is gone, so boostJson and ameterlist keep
                // their old values.
                if (getView() == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a result of "1" with a non-null obj is handled. Any other reply ends
                    // here without a view callback, and only LoginError reports getInfoFail.
                    if ("1".equals(jsonObject.optString("result"))) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if (obj != null) {
                            boostJson = obj.toString();
                            getView().setBoostJson(boostJson);
                            // 获取电表设备列表
                            JSONArray meterList = obj.optJSONArray("meterList");
                            if (meterList != null) {
                                // Cleared first so repeated calls don't pile up meter ids. If the
                                // response has no meterList, the old list stays.
                                ameterlist.clear();
                                for (int i = 0; i < meterList.length(); i++) {
                                    String meter = (String) meterList.get(i);
                                    ameterlist.add(meter);
                                }
                                // The activity only receives a non-empty list. An empty meterList
                                // clears this field but leaves the activity's copy as it was.
                                if (ameterlist.size() > 0) {
                                    ((GroboostActivity) context).setAmeterlist(ameterlist);
                                }
                            }
                            // The same obj is mapped into GroboostInfo with Gson, separate from
                            // the raw meter and load handling.
                            GroboostInfo groboostInfo = new Gson().fromJson(obj.toString(), GroboostInfo.class);
                            getView().boostInfo(groboostInfo);
                            // 获取负载设备列表
                            List<LoadBean> list = new ArrayList<>();
                            // Each loadList entry is mapped to a LoadBean. The activity is updated
                            // only when the key exists.
                            JSONArray loadList = obj.optJSONArray("loadList");
                            if (loadList != null) {
                                for (int i = 0; i < loadList.length(); i++) {
                                    JSONObject optJSONObject = loadList.optJSONObject(i);
                                    list.add(new Gson().fromJson(optJSONObject.toString(), LoadBean.class));
                                }
                                ((GroboostActivity) context).setLoadList(list);
                            }

                            // The view always gets a list here, which is empty when the response
                            // has no loadList.
                            getView().loadList(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {
                if (getView() != null) {
                    getView().getInfoFail();
                }
            }
        });


    }


    /**
     * dataType and nowDate are read when each chart request's parameters are built, so changing
     * them between calls changes what the next request fetches.
     */
    public int dataType = 1;
    public int chartType = 1;
    public String nowDate;


    /**
     * Line chart of power in W. Each key of obj is a time point and its value is a number in
     * string form.
     */
    public void getBoostDayChartData() {
        PostUtil.post(SmartHomeUrlUtil.getBoostDayChartData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId",devId);
                map.put("devType", "shineBoot");
                map.put("dataType", dataType + "");
                map.put("date", nowDate);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing or non-numeric result defaults to 0, so only 1 proceeds.
                    int result = jsonObject.optInt("result", 0);
                    if (result == 1) {
                        JSONObject dataObj = jsonObject.optJSONObject("obj");
                        if (dataObj != null) {
                            ChartBean bean = new ChartBean();
                            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
                            ChartBean.YaxisData yaxisData = new ChartBean.YaxisData();
                            yaxisData.setLabel(context.getString(R.string.fragment1_power));
                            yaxisData.setUnit("W");
                            yaxisData.setColor(R.color.boost_power_line);
                            List<String> xLabel = new ArrayList<>();
                            // An empty obj still produces a chart with an empty x label list and
                            // no y data set.
                            if (dataObj.length() > 0) {
                                Iterator<String> it = dataObj.keys();
                                List<String> items = new ArrayList<>();
                                while (it.hasNext()) {
                                    items.add(it.next());
                                }
                                // Keys are sorted as strings, which matches time order only when
                                // the keys have equal width and zero-padded fields.
                                Collections.sort(items, String::compareTo);

                                List<Float> datas = new ArrayList<>();
                                for (String item : items) {
                                    // Takes characters 10 to 15 of each key. For a key laid out as
                                    // a ten-character date followed by " HH:mm...", this yields "
                                    // HH:mm" with its leading space.
                                    xLabel.add(item.substring(10, 16));
                                    // Each value is parsed as a float, passed through
                                    // MyUtils.roundDouble2String with 1, and parsed back to Float.
                                    // A value that fails to parse lands in the catch below and no
                                    // chart is shown.
                                    datas.add(Float.valueOf(MyUtils.roundDouble2String(Float.parseFloat(dataObj.optString(item)), 1)));
                                }
                                yaxisData.setDatas(datas);
                            }

                            xaxisData.setxLabel(xLabel);
                            List<ChartBean.YaxisData> datas = new ArrayList<>();
                            datas.add(yaxisData);
                            bean.setDatas(datas);
                            bean.setxDatas(xaxisData);
                            if (getView() != null) {
                                getView().showLineaChart(bean);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }


    /**
     * Bar chart of kWh loaded from the given url. It uses the same parameters and parsing as the
     * day chart, but keeps each full key as its x label.
     */
    public void setBarChart(String url) {
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId",devId);
                map.put("devType", "shineBoot");
                map.put("dataType", dataType + "");
                map.put("date", nowDate);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = jsonObject.optInt("result", 0);
                    if (result == 1) {
                        JSONObject dataObj = jsonObject.optJSONObject("obj");
                        if (dataObj != null) {
                            ChartBean bean = new ChartBean();
                            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
                            ChartBean.YaxisData yaxisData = new ChartBean.YaxisData();
                            yaxisData.setLabel(context.getString(R.string.photovoltaic_generatingcapacitya));
                            yaxisData.setUnit("kWh");
                            yaxisData.setColor(R.color.boost_barchart_color);

                            List<String> xLabel = new ArrayList<>();
                            // When obj is empty, neither the x labels nor the y data are set on
                            // the chart beans.
                            if (dataObj.length() > 0) {
                                Iterator<String> it = dataObj.keys();
                                List<String> items = new ArrayList<>();
                                while (it.hasNext()) {
                                    items.add(it.next());
                                }
                                // Lexicographic order, so keys must share one width to line up in
                                // sequence.
                                Collections.sort(items, String::compareTo);

                                List<Float> datas = new ArrayList<>();
                                for (String item : items) {
                                    xLabel.add(item);
                                    datas.add(Float.valueOf(MyUtils.roundDouble2String(Float.parseFloat(dataObj.optString(item)), 1)));
                                }
                                xaxisData.setxLabel(xLabel);
                                yaxisData.setDatas(datas);
                            }


                            List<ChartBean.YaxisData> datas = new ArrayList<>();
                            datas.add(yaxisData);
                            bean.setDatas(datas);
                            bean.setxDatas(xaxisData);
                            if (getView() != null) {
                                getView().showBarChart(bean);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }


    /**
     * Deletes one load by id. The view gets true only when the server answers result "1".
     */
    public void deleteDeivce(String loadId){
        PostUtil.post(SmartHomeUrlUtil.delBoostLoad(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // The load id itself goes in as devId, with devType "load", rather than this
                // presenter's devId field.
                map.put("devId", loadId);
                map.put("devType", "load");
                map.put("uid", SmartHomeUtil.getUserName());
                map.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
            }
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing result defaults to "0", which reports failure.
                    String result = jsonObject.optString("result","0");
                    if (getView() != null) {
                        getView().removeLoad("1".equals(result));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }


}
