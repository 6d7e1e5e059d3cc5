/*
 * Drives the detail screen for one load attached to a boost device. It gets the load list either
 * from intent extras or from a server fetch, picks the entry whose devId matches loadId, and
 * pushes it to the view. The same mCurrentBean and status then back the on/off toggle and the
 * settings save, which sends the whole list with the current entry put in place and reparses what
 * was sent. Room lookup tries the shared DeviceManager cache before asking the server, and the two
 * chart methods turn keyed server maps into ChartBean series. Each call into the view is guarded
 * by a getView() null check.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.chart.bean.ChartBean;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostLoadDetailView;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.server.manager.DeviceManager;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoostLoadDetailPresenter extends BasePresenter<BoostLoadDetailView> {

    /**
     * Every load of the boost device, rebuilt from loadJson by parserJson; updateBoostSetInfo
     * serializes a copy of it as the save payload.
     */
    public  List<LoadBean> loadBeans = new ArrayList<>();
    /**
     * Id of the parent device; among the requests here only updateBoostSetInfo sends it, and
     * getInfo may replace it with the value from its reply.
     */
    public String devId;
    /**
     * JSON array of loads and the only input parserJson reads; it starts as the intent extra and
     * is replaced by getInfo's loadList or by the payload of a successful save.
     */
    public String loadJson;
    /**
     * Id of the load shown here; sent as devId by the on/off, info, room, chart and delete
     * requests, and used to pick mCurrentBean.
     */
    public String loadId;
    /**
     * Meter list as JSON text, taken from the ameterlist extra or from the meterList of getInfo's
     * reply.
     */
    public String merterJson;
    public String status;//设备状态
    /**
     * Entry of loadBeans whose devId equals loadId, set by parserJson; deviceOnOff writes the new
     * status into it and updateBoostSetInfo sends it.
     */
    public LoadBean mCurrentBean;//当前负载的数据
    public String roomId;
    public String roomName;
    /**
     * nowDate and dataType are sent as the date and dataType parameters of both chart requests, so
     * callers set them before asking for a chart.
     */
    public String nowDate;
    public int dataType = 1;
    public int chartType = 1;
    /**
     * 构造
     */
    public BoostLoadDetailPresenter(Context context, BoostLoadDetailView view) {
        super(context, view);
        // The context must be a FragmentActivity or the cast throws; extras missing from the
        // intent leave the fields null.
        FragmentActivity activity = (FragmentActivity) context;
        devId = activity.getIntent().getStringExtra("devId");
        loadJson = activity.getIntent().getStringExtra("loadJson");
        loadId = activity.getIntent().getStringExtra("loadId");
        merterJson = activity.getIntent().getStringExtra("ameterlist");
    }

    public void getData() {
        // Uses the list handed over by the previous screen when present, so the server is only
        // asked when loadJson is null; a malformed list is logged and nothing is shown.
        if(loadJson != null) {
            try {
                //解析数据
                parserJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //获取数据
            getInfo();

        }
        //1，从上个页面拿到数据，
        //2，显示数据


    }

    /**
     * Precondition: mCurrentBean must already be set by parserJson, because a successful reply
     * writes the new status into it.
     */
    public void deviceOnOff(final String onOff) {

        PostUtil.post(SmartHomeUrlUtil.loadOnOff(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", loadId);
                map.put("devType", "load");
                map.put("onoff", onOff);
                map.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
            }

            @Override
            public void success(String s) {
                if(getView() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result", "");
                    // Only result "1" adopts onOff; otherwise status keeps its old value, so the
                    // showDeviceOnoff call below redraws the state from before the call.
                    if ("1".equals(result)) {
                        status = onOff;
                        mCurrentBean.setStatus(status);
                        getView().deviceOnoffSuccess();
                    } else {
                        getView().deviceOnoffFail();
                    }
                    getView().showDeviceOnoff(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }

    /**
     * 获取设备信息
     */
    public void getInfo() {
        // Asks for the load's device record with devType "load"; on result "1" the reply's
        // meterList, devId and loadList overwrite the fields, and parserJson then renders the
        // load.
        PostUtil.post(SmartHomeUrlUtil.getBoostInfoBySn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", loadId);
                map.put("devType", "load");
                map.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if("1".equals(jsonObject.optString("result"))) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if(obj != null) {
                            JSONArray meterList = obj.optJSONArray("meterList");
                            if (meterList != null) {
                                merterJson = meterList.toString();
                            }
                            // optString returns an empty string when devId is absent, and that
                            // value is what updateBoostSetInfo later sends.
                            devId = obj.optString("devId");
                            //拿到数据，解析
                            JSONArray loadList = obj.optJSONArray("loadList");
                            if (loadList != null) {
                                loadJson = loadList.toString();
                                parserJson();
                            }
                        }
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

    /**
     * 解析数据
     *
     * @throws JSONException
     */
    public void parserJson() throws JSONException {
        // Throws JSONException when loadJson is not a JSON array; getData and the callers that
        // invoke it catch and log it.
        JSONArray loadList = new JSONArray(loadJson);
        // Cleared first so each parse rebuilds the list instead of appending to what an earlier
        // parse left.
        loadBeans.clear();
        for (int i = 0; i < loadList.length(); i++) {
            JSONObject jsonObject = loadList.optJSONObject(i);

            LoadBean bean = new Gson().fromJson(jsonObject.toString(), LoadBean.class);
            loadBeans.add(bean);
            // The entry matching loadId becomes mCurrentBean, and the loop still runs to the end
            // so loadBeans holds every entry.
            if (bean.getDevId().equals(this.loadId)) {
                mCurrentBean = bean;
                continue;
            }
        }
        // status mirrors the current bean, so the toggle and the view start from the server's
        // value.
        if (mCurrentBean != null) {
            status = mCurrentBean.getStatus();
            if(getView() != null) {
                getView().showLoadBean(mCurrentBean);
            }
        }
    }


    /**
     * 修改负载设置
     */
    public void updateBoostSetInfo() {
        // Works on a copy of loadBeans; the entry with mCurrentBean's devId is set to mCurrentBean
        // itself, and the whole list, not only this load, is serialized as param1. With loads A,
        // B, C and B current, the payload is [A, B, C] with B taken from mCurrentBean.
        List<LoadBean> boostLoadBeans = new ArrayList<>(loadBeans);
        for (int i = 0; i < boostLoadBeans.size(); i++) {
            if (boostLoadBeans.get(i).getDevId().equals(mCurrentBean.getDevId())) {
                boostLoadBeans.set(i, this.mCurrentBean);
                break;
            }
        }
        String json = new Gson().toJson(boostLoadBeans);
        PostUtil.postTimout(SmartHomeUrlUtil.updateBoostSetInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", devId);
                // loadMode "1" selects intelligent_mode; any other value, null included, selects
                // linkage_mode.
                map.put("type", "1".equals(mCurrentBean.getLoadMode()) ? "intelligent_mode" : "linkage_mode");
                map.put("language", String.valueOf(MyUpdateUtils.getLanguage()));
                map.put("param1", json);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result", "0");
                    // On success other screens get the new list through a BoostSwitchMode event,
                    // and loadJson becomes the sent payload and is reparsed, so local state
                    // matches what was accepted without another fetch.
                    if ("1".equals(result)) {
                        T.toast(R.string.m243设置成功);
                        BoostSwitchMode mode = new BoostSwitchMode();
                        mode.setLoadJson(json);
                        EventBus.getDefault().post(mode);
                        //更新数据
                        loadJson = json;
                        parserJson();
                    } else {
                        // Shows the server's msg, or the generic failure text when the reply has
                        // none.
                        String msg = jsonObject.optString("msg", context.getString(R.string.m244设置失败));
                        T.toast(msg);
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

    /**
     * 获取房间信息
     */
    public void getDeviceRoomInfo() {
        // Prefers the in-memory device list from DeviceManager; a null list, or one with no entry
        // whose devId equals loadId, falls back to the server query.
        List<GroDeviceBean> deviceBeans = DeviceManager.getInstance().getDeviceBeans();
        if(deviceBeans == null) {
            //再根据devId获取
            try {
                getDeviceInfoByDevId();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        List<GroDeviceBean> devices = new ArrayList<>(deviceBeans);
        int index = -1;
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getDevId().equals(this.loadId)) {
                index = i;
                break;
            }
        }
        if(index == -1) {
            //根据devId查询房间信息
            try {
                getDeviceInfoByDevId();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            GroDeviceBean groDeviceBean = devices.get(index);
            // roomId is stored as text; String.valueOf converts whatever getRoomId returns.
            roomId = String.valueOf(groDeviceBean.getRoomId());
            roomName = groDeviceBean.getRoomName();
            if(getView() != null) {
                getView().showRoomInfo(roomName);
            }
        }
    }
    
    /**
     * Unlike the other requests here, sends devId, devType and lan as a JSON body; a JSONException
     * while building it propagates to getDeviceRoomInfo, which logs it.
     */
    private void getDeviceInfoByDevId() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("devId", loadId);
        object.put("devType", "load");
        object.put("lan", MyUpdateUtils.getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.getDeviceInfoByDevId(), object.toString(), new PostJsonListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing code defaults to 1, so only an explicit 0 counts as success. This
                    // path stores roomId and roomName and then calls showRoomInfo.
                    int code = jsonObject.optInt("code", 1);
                    if(code == 0) {
                        roomId = jsonObject.optString("roomId");
                        roomName = jsonObject.optString("roomName");
                        if(getView() != null) {
                            getView().showRoomInfo(roomName);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errString) {

            }
        });
    }

    /**
     * 获取日曲线数据（Load多设备合并）
     */
    public void getBoostDayChartDataMultiple() {
        // Requests the day curve for this load and builds a line chart whose x labels come from
        // the reply's time keys.
        PostUtil.post(SmartHomeUrlUtil.getBoostDayChartDataMultiple(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", loadId);
                map.put("devType", "load");
                map.put("dataType", String.valueOf(dataType));
                map.put("date", nowDate);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = jsonObject.optInt("result", 0);
                    if (result == 1) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if (obj != null) {
                            //temp power vpv ipv
                            ChartBean chartBean = new ChartBean();

                            JSONObject temp = obj.optJSONObject("temp");
                            JSONObject power = obj.optJSONObject("power");
                            JSONObject vpv = obj.optJSONObject("vpv");
                            JSONObject ipv = obj.optJSONObject("ipv");
                            //对key排序
                            List<String> keys = new ArrayList<>();
                            // The x axis comes only from the power keys, sorted as strings; if
                            // power is absent, keys stays empty and the chart has no points even
                            // when temp is present.
                            if(power != null) {
                                Iterator<String> keys1 = power.keys();
                                while(keys1.hasNext()) {
                                    keys.add(keys1.next());
                                }
                                Collections.sort(keys, (o1, o2) -> o1.compareTo(o2));
                            }
                            //y轴数据
                            ChartBean.YaxisData yaxisData1 = new ChartBean.YaxisData();
                            yaxisData1.setLabel(context.getString(R.string.fragment1_power));
                            yaxisData1.setUnit("W");
                            yaxisData1.setColor(R.color.power_color);

                            ChartBean.YaxisData yaxisData2 = new ChartBean.YaxisData();
                            yaxisData2.setLabel(context.getString(R.string.m244电压));
                            yaxisData2.setUnit("V");
                            yaxisData2.setColor(R.color.vol_color);

                            ChartBean.YaxisData yaxisData3 = new ChartBean.YaxisData();
                            yaxisData3.setLabel(context.getString(R.string.m243电流));
                            yaxisData3.setUnit("A");
                            yaxisData3.setColor(R.color.cur_color);

                            //温度
                            ChartBean.YaxisData yaxisData4 = new ChartBean.YaxisData();
                            yaxisData4.setLabel(context.getString(R.string.m1216温度_ios));
                            yaxisData4.setUnit("℃");
                            yaxisData4.setColor(R.color.color_FFC107);

                            List<Float> d1 = new ArrayList<>();
                            List<Float> d2 = new ArrayList<>();
                            List<Float> d3 = new ArrayList<>();
                            List<Float> d4 = new ArrayList<>();
                            //x轴数据
                            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
                            List<String> xData = new ArrayList<>();
                            for (String key : keys) {
                                // Labels are characters 10 to 15 of each key; a key shorter than
                                // 16 characters throws, and the catch of Exception below drops the
                                // whole chart.
                                xData.add(key.substring(10, 16));

                                if(power != null) {
                                    // Every series is read with the power key; a key missing from
                                    // a series gives "", which Float.parseFloat rejects, again
                                    // dropping the chart. Values pass through
                                    // roundDouble2String(value, 1) and back to Float.
                                    Float value = Float.parseFloat(power.optString(key));
                                    d1.add(Float.valueOf(MyUtils.roundDouble2String(value, 1)));
                                }

                                if(vpv != null) {
                                    d2.add(Float.valueOf(MyUtils.roundDouble2String(Float.parseFloat(vpv.optString(key)), 1)));
                                }

                                if(ipv != null) {
                                    d3.add(Float.valueOf(MyUtils.roundDouble2String(Float.parseFloat(ipv.optString(key)), 1)));
                                }
                                if(temp != null) {
                                    float value = Float.parseFloat(temp.optString(key));
                                    // Temperatures of 127 or more are plotted as 0: 127.0 becomes
                                    // 0, while 126.9 is kept.
                                    if(value >= 127) {
                                        value = 0;
                                    }
                                    d4.add(Float.valueOf(MyUtils.roundDouble2String(value, 1)));
                                }
                            }

                            xaxisData.setxLabel(xData);
                            yaxisData1.setDatas(d1);
                            yaxisData4.setDatas(d4);

                            List<ChartBean.YaxisData> yaxisDatas = new ArrayList<>();
                            // Each of the power and temperature series is added only when its
                            // object was present in the reply.
                            if(power != null) {
                                yaxisDatas.add(yaxisData1);
                            }

                            if(temp != null) {
                                yaxisDatas.add(yaxisData4);
                            }

                            chartBean.setDatas(yaxisDatas);
                            chartBean.setxDatas(xaxisData);
                            if (getView() != null) {
                                getView().showLineaChart(chartBean);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }

    /**
     * Builds a one-series kWh bar chart from the reply's obj, whose keys become x labels and whose
     * values become bars; the caller picks the endpoint through url.
     */
    public void setBarChart(String url) {
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", loadId);
                map.put("devType", "load");
                map.put("dataType", String.valueOf(dataType));
                map.put("date", nowDate);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = jsonObject.optInt("result", 0);
                    if (result == 1) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if (obj != null) {
                            ChartBean chartBean = new ChartBean();

                            //y轴数据
                            ChartBean.YaxisData yaxisData1 = new ChartBean.YaxisData();
                            yaxisData1.setLabel(context.getString(R.string.photovoltaic_generatingcapacitya));
                            yaxisData1.setUnit("kWh");
                            yaxisData1.setColor(R.color.boost_barchart_color);

                            //x轴数据
                            ChartBean.XaxisData xaxisData = new ChartBean.XaxisData();
                            List<String> xData = new ArrayList<>();

                            // An empty obj still produces a chart, with no x labels and no data
                            // set on the series.
                            if(obj.length() > 0) {
                                //对key排序
                                Iterator<String> keys1 = obj.keys();
                                List<String> keys = new ArrayList<>();
                                while(keys1.hasNext()) {
                                    keys.add(keys1.next());
                                }
                                // Keys are sorted as plain strings, so numbers without padding
                                // order by character: "10" sorts before "2".
                                Collections.sort(keys, (o1, o2) -> o1.compareTo(o2));
                                List<Float> d1 = new ArrayList<>();
                                for (String key : keys) {
                                    xData.add(key);
                                    // A value that is not a number throws NumberFormatException,
                                    // which is caught below, and no chart is shown.
                                    Float value= Float.parseFloat(obj.optString(key));
                                    d1.add(Float.valueOf(MyUtils.roundDouble2String(value, 1)));
                                }
                                xaxisData.setxLabel(xData);
                                yaxisData1.setDatas(d1);
                            }

                            List<ChartBean.YaxisData> yaxisDatas = new ArrayList<>();
                            yaxisDatas.add(yaxisData1);

                            chartBean.setDatas(yaxisDatas);
                            chartBean.setxDatas(xaxisData);
                            if (getView() != null) {
                                getView().showBarChart(chartBean);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String s) {

            }
        });
    }

    /**
     * Asks the server to delete this load for the current user; removeLoad gets true only when
     * result is "1", and a missing result counts as "0".
     */
    public void deleteDeivce() {
        PostUtil.post(SmartHomeUrlUtil.delBoostLoad(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("devId", loadId);
                map.put("devType", "load");
                map.put("uid", SmartHomeUtil.getUserName());
                map.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("result", "0");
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
