/*
 * Static request methods that each call Mydialog.Show, post parameters through PostUtil, and check
 * a status field in the success listener before parsing the payload and passing it to one callback
 * method. The status field is "result" equal to 1, "success" true, or "code" equal to 0, depending
 * on the method. Most send form fields; meterList sends a JSON body instead. The WIT chart methods
 * turn server arrays and keyed objects into chart Entry and BarEntry lists wrapped in a
 * WitChartDataBean. parserDayData, parserEnergyData and setData are public and do that parsing
 * without any network call. Parse exceptions are caught and printed, and the callback is then not
 * called.
 */
package com.welbedex.shinephone.util.api;

import android.content.Context;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.wit.WitChartDataBean;
import com.welbedex.shinephone.server.bean.wit.WitOverviewBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.server.charge.bean.ChargeAmeter;
import com.welbedex.shinephone.server.internet_callback.ChargeAmeterListCallback;
import com.welbedex.shinephone.server.internet_callback.FudaChartCallback;
import com.welbedex.shinephone.server.internet_callback.WitRequestCallback;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShineServerApi {

    /**
     * 历史数据
     */
    public static void singleSimGprs(Context context,final String iccid, final String type, final String date, final FudaChartCallback callback) {
        Mydialog.Show(context);
        PostUtil.post(OssUrls.singleSimGprs(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // These three values go into the form unchanged; nothing here checks their format.
                params.put("iccid", iccid);
                params.put("type", type);
                params.put("date", date);
            }

            @Override
            public void success(String str) {
                try {
                    final JSONObject json = new JSONObject(str);
                    // getInt throws JSONException when "result" is missing or not a number, unlike
                    // the optInt(…, 0) used by the WIT methods. A malformed reply therefore ends
                    // in the catch below rather than in the failure branch.
                    int result = json.getInt("result");
                    if (result == 1) {
                        JSONObject obj = json.optJSONObject("obj");
                        // A missing "obj" or "dataList" ends the handler quietly: the callback is
                        // not called and no failure message is produced, unlike a result other
                        // than 1.
                        if (obj != null) {
                            JSONArray dataList = obj.optJSONArray("dataList");
                            if (dataList != null) {
                                List<String> xData = new ArrayList<>();
                                List<String> yData = new ArrayList<>();
                                // xData and yData stay parallel: index i of each comes from
                                // element i of dataList, with keyIndex as the label and gprs as
                                // the value, both kept as strings. optString returns an empty
                                // string for a missing key.
                                for (int i = 0; i < dataList.length(); i++) {
                                    JSONObject jsonObject = dataList.optJSONObject(i);
                                    String gprs = jsonObject.optString("gprs");
                                    String keyIndex = jsonObject.optString("keyIndex");
                                    xData.add(keyIndex);
                                    yData.add(gprs);
                                }
                                // An empty dataList still reaches the callback, with two empty
                                // lists.
                                callback.showChartData(xData, yData);
                            }
                        }
                    } else {
                        T.toast(R.string.获取数据失败);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {

            }
        });
    }

    /**
     * 通信查询
     * @param context
     * @param dataLogSn
     * @param callback
     */
    public static void readDatalogParam(Context context,final String dataLogSn, final FudaChartCallback callback) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.readDatalogParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Only the datalogger serial varies; paramType and addr are fixed values sent with
                // every call of this method.
                params.put("dataLogSn", dataLogSn);
                params.put("paramType", "set_any_reg");
                params.put("addr", "45");
            }

            @Override
            public void success(String str) {
                try {
                    final JSONObject json = new JSONObject(str);
                    // getBoolean throws when "success" is missing, which lands in the catch. On
                    // success, the reply's "msg" text is what the callback receives as the
                    // communication result.
                    boolean success = json.getBoolean("success");
                    if (success) {
                       String msg = json.getString("msg");;
                                callback.showCommunication(msg);
                    } else {
                        T.toast(R.string.获取数据失败);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String str) {

            }
        });
    }

    public static void meterList(Context mContext, final String chargeId, final String userId, final ChargeAmeterListCallback callback) {
        Mydialog.Show(mContext);
        // Unlike the form posts in this class, this request sends a JSON body built below. The
        // body carries the language from MyUtils.getLanguage alongside the two ids.
        String url = SmartHomeUrlUtil.meterList();
        JSONObject rootJson = new JSONObject();
        try {
            rootJson.put("chargeId", chargeId);
            rootJson.put("userId", userId);
            rootJson.put("lan", MyUtils.getLanguage(mContext));
        } catch (JSONException e) {
            // If a put fails, the exception is printed and the body is still sent with whatever
            // fields were added before it.
            e.printStackTrace();
        }
        String jsonStr = rootJson.toString();
        PostUtil.postJson(url, jsonStr, new PostUtil.postListener() {


            @Override
            public void success(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Success here means "code" equal to 0, not "result" equal to 1 as in the
                    // other methods. getInt and getJSONArray throw when their keys are missing.
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONArray data = json.getJSONArray("data");
                        List<ChargeAmeter> list = new ArrayList<ChargeAmeter>();
                        // Each element's "type" becomes the model and "addr" the address.
                        // optString turns a missing key into an empty string, so every element
                        // yields one ChargeAmeter in order.
                        for (int i = 0; i < data.length(); i++) {
                            ChargeAmeter info = new ChargeAmeter();
                            JSONObject jo = data.optJSONObject(i);
                            String type = jo.optString("type");
                            String addr = jo.optString("addr");
                            info.setAddr(addr);
                            info.setModel(type);
                            list.add(info);
                        }
                        callback.showAmeterList(list);
                    } else {
                        T.toast(R.string.获取数据失败);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Params adds nothing here because all request data is already in jsonStr.
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void LoginError(String str) {

            }
        });
    }

    /**
     * 获取小型家用储能机的状态数据
     *
     * @param context
     * @param plantId
     * @param witSn
     * @param callback
     */

    public static void getWITStatusData(Context context, final String plantId, final String witSn, final WitRequestCallback callback) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getWITStatusData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("witSn", witSn);
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject json = new JSONObject(str);
                    // A missing or non-numeric "result" defaults to 0 and so takes the failure
                    // branch.
                    int result = json.optInt("result", 0);
                    if (result == 1) {
                        JSONObject obj = json.optJSONObject("obj");
                        Gson gson = new Gson();
                        // The TypeToken names a non-generic type, so it behaves the same as
                        // passing WitStatusBean.class to Gson.
                        Type listTyoe = new TypeToken<WitStatusBean>() {
                        }.getType();
                        // If "obj" is absent, toString throws. The catch(Exception) prints it, and
                        // no failure message is produced on that path.
                        WitStatusBean data = gson.fromJson(obj.toString(), listTyoe);
                        callback.showStatusAnim(data);
                    } else {
                        T.toast(R.string.获取数据失败);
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
     * 获取小型家用储能机的 总览数据
     * @param context
     * @param plantId
     * @param witSn
     * @param callback
     */
    public static void getWITTotalData(Context context, final String plantId, final String witSn, final WitRequestCallback callback) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getWITTotalData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("witSn", witSn);
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject json = new JSONObject(str);
                    int result = json.optInt("result", 0);
                    if (result == 1) {
                        JSONObject obj = json.optJSONObject("obj");
                        Gson gson = new Gson();
                        Type listTyoe = new TypeToken<WitOverviewBean>() {
                        }.getType();
                        // Same flow as getWITStatusData, except that "obj" becomes a
                        // WitOverviewBean and goes to showOverviewData.
                        WitOverviewBean data = gson.fromJson(obj.toString(), listTyoe);
                        callback.showOverviewData(data);
                    } else {
                        T.toast(R.string.获取数据失败);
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
     * 获取小型家用储能机的 总览图表数据
     * @param context
     * @param plantId
     * @param witSn
     * @param date
     * @param type
     * @param callback
     */
    public static void getWITEnergyChart(Context context, final String plantId, final String witSn, final String date,
                                         final String type, final WitRequestCallback callback) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getWITEnergyChart(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("witSn", witSn);
                params.put("date", date);
                params.put("type", type);
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject json = new JSONObject(str);
                    int result = json.optInt("result", 0);
                    if (result == 1) {
                        JSONObject obj = json.optJSONObject("obj");
                        // Both parsers read from charts. Only the day parser also needs obj,
                        // because it reads the daily totals stored there.
                        JSONObject charts = obj.optJSONObject("charts");
                        WitChartDataBean bean = null;
                        //天数据和月，年，总的数据不一样
                        if ("0".equals(type)) {
                            // For type "0", charts is an object keyed by time with one object of
                            // readings per key. For every other type, charts holds one array per
                            // series, and the labels are built from type and date.
                            bean = parserDayData(obj, charts);
                        } else {
                            bean = parserEnergyData(charts, type, date);
                        }
                        // type is returned with the bean so the caller can tell whether
                        // powerChartData (type "0") or energyChartData is filled.
                        callback.showPowerChartData(bean, type);
                    } else {
                        T.toast(R.string.获取数据失败);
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
     * 解析电量类型的图表
     * @param obj
     * @param charts
     * @return
     */
    public static WitChartDataBean parserDayData(JSONObject obj, JSONObject charts) {
        // JSONObject.keys() gives no guaranteed order, so the keys are copied and sorted before
        // use. The sort is plain string order: "09:00" comes before "10:00", but an unpadded
        // "9:00" would sort after "10:00".
        Iterator<String> it = charts.keys();
        List<Entry> pexList = new ArrayList<>();
        List<Entry> pacToGridList = new ArrayList<>();
        List<Entry> ppvList = new ArrayList<>();
        List<Entry> sysOutList = new ArrayList<>();
        List<Entry> pselfList = new ArrayList<>();
        List<Entry> elocalLoadList = new ArrayList<>();
        List<Entry> batPowerList = new ArrayList<>();
        List<Entry> pacToUserList = new ArrayList<>();
        List<Entry> genPowerList = new ArrayList<>();
        //先取Key做排序
        List<String> xData = new ArrayList<>();
        while (it.hasNext()) {
            String str = it.next();
            xData.add(str);
        }
        Collections.sort(xData);

        // Each sorted key becomes x index i, shared by all nine series. Index i in every list
        // therefore refers to xData.get(i), and a reading missing from a point defaults to 0.
        for (int i = 0; i < xData.size(); i++) {
            JSONObject jo = charts.optJSONObject(xData.get(i));
            double pex = jo.optDouble("pex", 0);
            double pacToGrid = jo.optDouble("pacToGrid", 0);
            double ppv = jo.optDouble("ppv", 0);
            double sysOut = jo.optDouble("sysOut", 0);
            double pself = jo.optDouble("pself", 0);
            double elocalLoad = jo.optDouble("elocalLoad", 0);
            double batPower = jo.optDouble("batPower", 0);
            double pacToUser = jo.optDouble("pacToUser", 0);
            double genPower = jo.optDouble("genPower", 0);
            pexList.add(new Entry(i, (float) pex));
            pacToGridList.add(new Entry(i, (float) pacToGrid));
            ppvList.add(new Entry(i, (float) ppv));
            sysOutList.add(new Entry(i, (float) sysOut));
            pselfList.add(new Entry(i, (float) pself));
            elocalLoadList.add(new Entry(i, (float) elocalLoad));
            batPowerList.add(new Entry(i, (float) batPower));
            pacToUserList.add(new Entry(i, (float) pacToUser));
            genPowerList.add(new Entry(i, (float) genPower));
        }

        WitChartDataBean.WitPowerChartData powerChartData = new WitChartDataBean.WitPowerChartData();
        powerChartData.setxDatas(xData);
        powerChartData.setPexList(pexList);
        powerChartData.setPacToGridList(pacToGridList);
        powerChartData.setPpvList(ppvList);
        powerChartData.setSysOutList(sysOutList);
        powerChartData.setPselfList(pselfList);
        powerChartData.setElocalLoadList(elocalLoadList);
        powerChartData.setBatPowerList(batPowerList);
        powerChartData.setPacToUserList(pacToUserList);
        powerChartData.setGenPowerList(genPowerList);


        // The totals are read from obj, not from charts. They are kept as strings, with "0" when a
        // key is missing, and are not parsed to numbers.
        String etouser = obj.optString("etouser", "0");
        String eCharge = obj.optString("eCharge", "0");
        String eAcCharge = obj.optString("eAcCharge", "0");
        String eChargeToday2 =obj.optString("eChargeToday2", "0");
        String elocalLoad =obj.optString("elocalLoad", "0");
        String eChargeToday1 =obj.optString("eChargeToday1", "0");
        //电量统计
        powerChartData.setEtouser(etouser);
        powerChartData.setElocalLoad(elocalLoad);
        powerChartData.seteCharge(eCharge);
        powerChartData.seteAcCharge(eAcCharge);
        powerChartData.seteChargeToday2(eChargeToday2);
        powerChartData.seteChargeToday1(eChargeToday1);


        WitChartDataBean bean = new WitChartDataBean();
        // Only powerChartData is assigned on this bean; the energy and SOC fields are left as the
        // constructor sets them.
        bean.powerChartData = powerChartData;

        return bean;
    }


    /**
     * 解析电能类型的图表
     * @param charts
     * @param type
     * @param nowDate
     */
    public static WitChartDataBean parserEnergyData(JSONObject charts, String type, String nowDate) {
        // The length of the "pex" array alone decides how many x labels are made. The other series
        // are parsed separately by setData and keep their own lengths.
        JSONArray pex = charts.optJSONArray("pex");
        List<String> xDatas = new ArrayList<>();
        for (int i = 0; i < pex.length(); i++) {
            int day = 0;
            // For type "3" the labels are years ending at the year in nowDate. The year is the
            // text before the first '-'. With year Y and five pex entries, i = 0..4 gives Y-4,
            // Y-3, Y-2, Y-1, Y.
            if ("3".equals(type)) {
                int indexOf = nowDate.indexOf("-");
                if (indexOf != -1) {
                    // nowDate is reassigned inside the loop. After the first cut it has no '-', so
                    // later passes reuse the same year text.
                    nowDate = nowDate.substring(0, indexOf);
                }
                int year = Integer.parseInt(nowDate);
                day = year - (pex.length() - i) + 1;
            } else {
                // For every other type the labels are 1-based positions, giving 1, 2, 3 and so on
                // for as many entries as pex holds.
                day = i + 1;
            }
            xDatas.add(String.valueOf(day));
        }
        List<BarEntry> pexList = setData(charts.optJSONArray("pex"));
        List<BarEntry> pacToGridList = setData(charts.optJSONArray("pacToGrid"));
        List<BarEntry> ppvList = setData(charts.optJSONArray("ppv"));
        List<BarEntry> sysOutList = setData(charts.optJSONArray("sysOut"));
        List<BarEntry> pselfList = setData(charts.optJSONArray("pself"));
        List<BarEntry> elocalLoadList = setData(charts.optJSONArray("elocalLoad"));
        List<BarEntry> pacToUserList = setData(charts.optJSONArray("pacToUser"));
        List<BarEntry> echargeList = setData(charts.optJSONArray("echarge"));
        List<BarEntry> edischargeList = setData(charts.optJSONArray("edischarge"));
        WitChartDataBean.WitEnergyChartData energyChartData = new WitChartDataBean.WitEnergyChartData();
        energyChartData.setxDatas(xDatas);
        energyChartData.setPexList(pexList);
        energyChartData.setPacToGridList(pacToGridList);
        energyChartData.setPpvList(ppvList);
        energyChartData.setSysOutList(sysOutList);
        energyChartData.setPselfList(pselfList);
        energyChartData.setElocalLoadList(elocalLoadList);
        energyChartData.setPacToUserList(pacToUserList);
        energyChartData.setEchargeList(echargeList);
        energyChartData.setEdischargeList(edischargeList);

        WitChartDataBean bean = new WitChartDataBean();
        // Only energyChartData is assigned on this bean.
        bean.energyChartData = energyChartData;

        return bean;
    }

    /**
     * Builds one BarEntry per array element, at x equal to its index. A null array gives an empty
     * list.
     */
    public static List<BarEntry> setData(JSONArray ja) {
        List<BarEntry> list = new ArrayList<>();
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                String ms = ja.optString(i);
                // Non-numeric text, including an empty string, makes Float.parseFloat throw
                // NumberFormatException. In getWITEnergyChart that is caught by its
                // catch(Exception).
                float value = Float.parseFloat(ms);
                list.add(new BarEntry(i, value));
            }
        }
        return list;
    }

    /**
     * 获取电池图表
     *
     * @param context
     * @param plantId
     * @param witSn
     * @param date
     * @param type
     * @param callback
     */
    public static void getWITBatChart(Context context, final String plantId, final String witSn, final String date,
                                      final String type, final WitRequestCallback callback) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getWITBatChart(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("witSn", witSn);
                params.put("date", date);
                params.put("type", type);
            }

            @Override
            public void success(String str) {
                try {
                    JSONObject json = new JSONObject(str);
                    int result = json.optInt("result", 0);
                    if (result == 1) {
                        JSONObject obj = json.optJSONObject("obj");
                        String dataTime = obj.optString("date");
                        String batType = obj.optString("batType");
                        // The number of titles also decides how many charge and discharge bars are
                        // read from cdsData further down.
                        JSONArray cdsTitle = obj.optJSONArray("cdsTitle");
                        List<String> cdsTitleList = new ArrayList<>();
                        for (int i = 0; i < cdsTitle.length(); i++) {
                            String title = cdsTitle.optString(i);
                            cdsTitleList.add(title);
                        }
                        JSONObject socChart = obj.optJSONObject("socChart");
                        List<Entry> socList = new ArrayList<>();
                        List<Entry> echarge1TodayList = new ArrayList<>();
                        List<Entry> edischarge1TodayList = new ArrayList<>();
                        List<String> xData = new ArrayList<>();
                        //每5分钟一个点，batType 1:soc类型，其他:充放电量类型
                        int downTime = 0;
                        if ("1".equals(batType)) {
                            JSONArray soc = socChart.optJSONArray("soc");
                            for (int i = 0; i < soc.length(); i++) {
                                // downTime counts minutes from midnight, and every point adds 5.
                                // Index 13 is 65 minutes, so timeH 1 and timeM 5 give the label
                                // "01:05".
                                int timeH = downTime / 60;
                                int timeM = downTime % 60;
                                xData.add(String.format("%02d:%02d", timeH, timeM));
                                String data = soc.optString(i);
                                float v = Float.parseFloat(data);
                                socList.add(new Entry(i, v));
                                downTime += 5;
                            }
                        } else {
                            //当日充电量
                            JSONArray echarge1Today = socChart.optJSONArray("echarge1Today");
                            // The charge series sets the labels first. Its length is how many
                            // labels exist when the discharge loop starts.
                            for (int i = 0; i < echarge1Today.length(); i++) {
                                int timeH = downTime / 60;
                                int timeM = downTime % 60;
                                xData.add(String.format("%02d:%02d", timeH, timeM));
                                String data = echarge1Today.optString(i);
                                float v = Float.parseFloat(data);
                                echarge1TodayList.add(new Entry(i, v));
                                downTime += 5;
                            }
                            //当日放电量
                            JSONArray edischarge1Today = socChart.optJSONArray("edischarge1Today");
                            // The reset keeps each discharge point at its own time (5 min per
                            // index). Only points past the charge series add labels, so xData
                            // holds one label per point.
                            downTime = 0;
                            for (int i = 0; i < edischarge1Today.length(); i++) {
                                int timeH = downTime / 60;
                                int timeM = downTime % 60;
                                // With 10 charge points and 12 discharge points, only i = 10 and
                                // 11 add labels here, "00:50" and "00:55". A shorter discharge
                                // series adds none.
                                if (i >= xData.size()) {
                                    xData.add(String.format("%02d:%02d", timeH, timeM));
                                }
                                String data = edischarge1Today.optString(i);
                                float v = Float.parseFloat(data);
                                edischarge1TodayList.add(new Entry(i, v));
                                downTime += 5;
                            }
                        }
                        // The bar loop runs once per title, not once per array element. optString
                        // past the end of either array returns an empty string, which parseFloat
                        // rejects, so the catch takes over.
                        JSONObject cdsData = obj.optJSONObject("cdsData");
                        JSONArray cd_charge = cdsData.optJSONArray("cd_charge");
                        JSONArray cd_discharge = cdsData.optJSONArray("cd_disCharge");
                        List<BarEntry> cd_chargeList = new ArrayList<>();
                        List<BarEntry> cd_discharge_List = new ArrayList<>();
                        // Index i pairs the i-th charge value and the i-th discharge value under
                        // the i-th title.
                        for (int i = 0; i < cdsTitleList.size(); i++) {
                            String charge = cd_charge.optString(i);
                            float aFloat = Float.parseFloat(charge);
                            cd_chargeList.add(new BarEntry(i, aFloat));
                            String disCharge = cd_discharge.optString(i);
                            float bFloat = Float.parseFloat(disCharge);
                            cd_discharge_List.add(new BarEntry(i, bFloat));
                        }
                        // All three point lists are set whatever batType is. For "1" the charge
                        // and discharge lists are empty; for any other value socList is empty.
                        WitChartDataBean.WitSocChartData socChartData = new WitChartDataBean.WitSocChartData();
                        socChartData.setDate(dataTime);
                        socChartData.setBatType(batType);
                        socChartData.setCdsTitle(cdsTitleList);
                        socChartData.setSoclist(socList);
                        socChartData.setEcharge1Todaylist(echarge1TodayList);
                        socChartData.setEdischarge1Todaylist(edischarge1TodayList);
                        socChartData.setCd_chargeList(cd_chargeList);
                        socChartData.setCd_disChargeList(cd_discharge_List);
                        socChartData.setxDatas(xData);
                        WitChartDataBean chartDataBean = new WitChartDataBean();
                        // Only witSocChartData is assigned, and the bean goes to showSocChartData.
                        chartDataBean.witSocChartData = socChartData;

                        callback.showSocChartData(chartDataBean);

                    } else {
                        T.toast(R.string.获取数据失败);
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

}
