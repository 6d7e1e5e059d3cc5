/*
 * Loads one off-grid box's data for OffGridBoxView using two chained POST requests. getBoxBase
 * sends the serial taken from the launching intent and parses "obj" into OffGridBoxBase. It then
 * stores that object's dtc and rebuilds dataMap for that type before passing the base data to the
 * view and calling getBoxOtherData. getBoxOtherData sends the serial and dtc, then walks dataMap
 * in insertion order, reading each key from the response and pairing its value with a title. If
 * getBoxOtherData runs before any base response, it sends the default dtc "5100" and, because
 * dataMap is still empty, builds an empty list.
 */
package com.welbedex.shinephone.server.activity.offgridbox;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.offgridbox.bean.OffGridBoxBase;
import com.welbedex.shinephone.server.bean.DeviceInfoBean;
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class OffGridBoxPrenter extends BasePresenter<OffGridBoxView> {
    /**
     * The constructor casts the context to Activity, so it throws ClassCastException for any other
     * context; getStringExtra yields null when the extra is absent.
     */
    public String deviceSn;
    /**
     * Device type code, which selects the title set in initkeybydtc and is sent with the parameter
     * request; it holds "5100" until a base response replaces it.
     */
    public String dtc = "5100";
    /**
     * Maps response keys to row titles; LinkedHashMap keeps insertion order, which becomes the
     * order of rows in the grid.
     */
    private Map<String, String> dataMap = new LinkedHashMap<>();


    public OffGridBoxPrenter(Context context, OffGridBoxView baseView) {
        super(context, baseView);
        deviceSn = ((Activity) context).getIntent().getStringExtra("deviceSn");
    }

    public void getBoxBase() {
        // Params is the hook where the request body is filled before the POST is sent.
        addPostQuest(Urlsutil.getOgbInfoById(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String jsonData) {
                if (getView() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        // Only result 1 counts as success; any other result dismisses the dialog
                        // and reports base-data failure.
                        if (jsonObject.getInt("result") == 1) {
                            JSONObject obj = jsonObject.getJSONObject("obj");
                            OffGridBoxBase base = new Gson().fromJson(obj.toString(), OffGridBoxBase.class);
                            // dtc has to be set before initkeybydtc so the titles match the device
                            // type, and before getBoxOtherData so the same code is posted.
                            dtc = base.dtc;
                            initkeybydtc();
                            getView().getOffGridSuccess(base);
                            getBoxOtherData();
                        } else {
                            Mydialog.Dismiss();
                            getView().getOffGridFail();
                        }
                    } catch (Exception e) {
                        Mydialog.Dismiss();
                        getView().getOffGridFail();
                    }
                }
            }

            @Override
            public void LoginError(String msg) {
                if (getView() != null)
                    getView().getOffGridFail();
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * Clearing first stops keys from a previous device type from lingering. "5100" gives 12 rows
     * and "5400" gives 10; every other value gives 16, including a null dtc, since
     * "5100".equals(null) is false.
     */
    private void initkeybydtc() {
        dataMap.clear();
        if ("5100".equals(dtc)) {
            dataMap.put("ubWorkMode", context.getString(R.string.mSVG工作状态));//工作状态
            dataMap.put("bBoxConnectFlag", context.getString(R.string.m509连接状态));//机箱连接状态
            dataMap.put("uwErrorCode", context.getString(R.string.m324故障码));//故障码
            dataMap.put("uwWarnCode", context.getString(R.string.alarm_code));//告警码
            dataMap.put("uwGridVolt", context.getString(R.string.m197电网电压));//电网电压
            dataMap.put("uwGridCurr", context.getString(R.string.grid_current));//电网电流
            dataMap.put("dGridWatt", context.getString(R.string.grid_power));//电网功率
            dataMap.put("uwGridFreq", context.getString(R.string.m198电网频率));//电网频率
            dataMap.put("uwGenVolt", context.getString(R.string.generator_voltage));//发电机电压
            dataMap.put("uwGenFreq", context.getString(R.string.generator_frequency));//发电机频率
            dataMap.put("dLoadWatt", context.getString(R.string.m负载功率));//负载功率
            dataMap.put("bNtcTemp", context.getString(R.string.m307内部环境温度));//内部环境温度

        } else if ("5400".equals(dtc)) {
            dataMap.put("ubWorkMode", context.getString(R.string.mSVG工作状态));//工作状态
            dataMap.put("bBoxConnectFlag", context.getString(R.string.m509连接状态));//机箱连接状态
            dataMap.put("uwErrorCode", context.getString(R.string.m324故障码));//故障码
            dataMap.put("uwWarnCode", context.getString(R.string.alarm_code));//告警码
            dataMap.put("uwGridVolt", context.getString(R.string.uwgridvoltr));//电网电压
            dataMap.put("uwGridFreq", context.getString(R.string.uwgridfreqr));//电网频率
            dataMap.put("uwGridVoltS", context.getString(R.string.uwgridvolts));//电网电压
            dataMap.put("uwGridFreqS", context.getString(R.string.uwgridfreqs));//电网频率
            dataMap.put("uwGridVoltT", context.getString(R.string.uwgridvoltt));//电网电压
            dataMap.put("bNtcTemp", context.getString(R.string.m307内部环境温度));//内部环境温度
        } else {
            dataMap.put("ubWorkMode", context.getString(R.string.mSVG工作状态));//工作状态
            dataMap.put("bBoxConnectFlag", context.getString(R.string.m509连接状态));//机箱连接状态
            dataMap.put("uwErrorCode", context.getString(R.string.error_code));//故障码
            dataMap.put("uwWarnCode", context.getString(R.string.alarm_code));//告警码
            dataMap.put("ubBypassStatus", context.getString(R.string.ubBypassStatus));//旁路状态
            dataMap.put("ubFanStatus", context.getString(R.string.ubFanStatus));//风扇状态
            dataMap.put("uwGridVolt", context.getString(R.string.m197电网电压));//交流输入侧电压
            dataMap.put("uwGridCurr", context.getString(R.string.grid_current));//交流输入侧电流
            dataMap.put("dGridWatt", context.getString(R.string.fragment1_Revenue));//交流输入侧功率
            dataMap.put("uwGridFreq", context.getString(R.string.m电网频率));//交流输入侧频率
            dataMap.put("uwGenVolt", context.getString(R.string.generator_voltage));//发电机电压
            dataMap.put("uwGenCurr", context.getString(R.string.generator_cur));//发电机电流
            dataMap.put("dGenWatt", context.getString(R.string.generator_power));//发电机功率
            dataMap.put("uwGenFreq", context.getString(R.string.generator_frequency));//发电机频率
            dataMap.put("dLoadWatt", context.getString(R.string.m负载功率));//负载功率
            dataMap.put("bNtcTemp", context.getString(R.string.m307内部环境温度));//内部环境温度
        }
    }


    public void getBoxOtherData() {
        addPostQuest(Urlsutil.getOgbAllParams(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                // dtc is sent along with the serial so the server answers with the parameters of
                // that type.
                params.put("dtc", dtc);
            }

            @Override
            public void success(String jsonData) {
                if (getView() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (jsonObject.getInt("result") == 1) {
                            JSONObject obj = jsonObject.getJSONObject("obj");
                            List<DeviceInfoBean> dataList = new ArrayList<>();

                            Set<Map.Entry<String, String>> entries = dataMap.entrySet();
                            for (Map.Entry<String, String> entry : entries) {
                                String key = entry.getKey();
                                String title = entry.getValue();
                                // optString returns "" for a key missing from obj, so each dataMap
                                // entry still yields a row, just with an empty value.
                                String valueStr = obj.optString(key);

                                if ("ubWorkMode".equals(key)) {
                                    // The raw work-mode code is turned into a status by
                                    // GetResourceByStatus, whose statusText is a string resource
                                    // id resolved here.
                                    valueStr = context.getString(GetResourceByStatus.getOffGridBoxStatus(valueStr, context).statusText);
                                } else if ("bBoxConnectFlag".equals(key)) {
                                    valueStr = context.getString(GetResourceByStatus.getOffGridBoxConstatus(valueStr, context).statusText);
                                } else if ("ubBypassStatus".equals(key) || "ubFanStatus".equals(key)) {
                                    // Any value other than "0" shows "on"; for example, a missing
                                    // key gives "" and therefore "on".
                                    if ("0".equals(valueStr))
                                        valueStr = "off";
                                    else
                                        valueStr = "on";
                                }
                                // Exactly one bean is added per dataMap entry, so the list size
                                // equals the number of keys set for the current dtc.
                                DeviceInfoBean bean = new DeviceInfoBean();
                                bean.setValue(valueStr);
                                bean.setTitle(title);
                                dataList.add(bean);

                            }
                            getView().getOtherSuccess(dataList);
                        }
                    } catch (Exception e) {
                        Mydialog.Dismiss();
                        getView().getOtherFail();
                    }
                }
            }

            @Override
            public void LoginError(String msg) {
                // A transport or login error is reported as a parameter failure and also closes
                // the dialog.
                if (getView() != null)
                    getView().getOtherFail();
                Mydialog.Dismiss();
            }
        });
    }

}
