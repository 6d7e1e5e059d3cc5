/*
 * Loads battery data for one device and hands it to a BatteryView. The constructor reads plantId
 * from the hosting activity's intent and builds localized label arrays and a fixed list of status
 * rows. The serial number is set only through setSerialNum, so that must happen before any
 * request. getBatInfo, getBatDetailData and getArkList parse replies into beans for the view,
 * while getBatEMInfo fills the shared deviceInfoBeans rows in place and asks the view to refresh.
 * Every callback checks getView for null before touching the view.
 */
package com.welbedex.shinephone.server.activity.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.bean.BatBeanInfo;
import com.welbedex.shinephone.server.bean.BmsInfo;
import com.welbedex.shinephone.server.bean.DeviceInfoBean;
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatteryPresenter extends BasePresenter<BatteryView> {
    /**
     * Not set by the constructor; it is null until setSerialNum is called, and each request sends
     * it under serialNum, id or batSn.
     */
    private String serialNum;
    /**
     * Public and changed in place: getBatEMInfo overwrites each row's value but never adds,
     * removes or reorders rows, so the rows stay those added in the constructor.
     */
    public List<DeviceInfoBean> deviceInfoBeans = new ArrayList<>();
    private String[] importantInfo;
    private String[] otherInfo;
    private String[] status;
    private String[] systemWorkStatus;
    private String[] bmstatus;
    private String plantId;

    public BatteryPresenter(Context context, BatteryView view) {
        super(context, view);
        // The presenter must be built with a FragmentActivity; any other Context throws
        // ClassCastException at this cast.
        FragmentActivity activity = (FragmentActivity) context;
        Intent intent = activity.getIntent();
        // Read once here; a missing extra leaves plantId null, and requests send it as it stands.
        this.plantId = intent.getStringExtra("plantId");
        // Labels are resolved once, at construction. Each array's positions are fixed by the order
        // listed here, so any code that indexes these arrays depends on that order.
        importantInfo = new String[]{context.getString(R.string.m505状态), context.getString(R.string.work_mode), context.getString(R.string.bat_power), context.getString(R.string.total_throughtput), "SOC",
                context.getString(R.string.bm_num), context.getString(R.string.m324故障码)};
        // Literal field labels, not localized, unlike the other arrays.
        otherInfo = new String[]{" BdcSoc(%)", "BdcVbus1(V)", "BdcVbus2Pos(V)", "BdcVbus2Neg(V)", "BdcIbb1(A)", " BdcIbb2(A)", "BdcLlcTemp(℃)", "BdcBBTemp(℃)", "BdcDischargePower(W)"
                , "BdcChargePower(W)", "BdcDischargeTotal(kWh)", "BdcChargeTotal(kWh)", "BmsIosStatus", "BmsStatus", "BmsProtect1", "BmsProtect2", "BmsProtect3", "BmsWarn1", "BmsWarn2", "BmsWarn3",
                "BmsError1", "BmsError2", "BmsVbat(V)", "BmsIbat(A)", "BmsSoc", "BmsMaxChgCurr(A)", "BmsMaxDischgCurr(A)", "BmsCycleCnt", "BmsSoh（%）", "BmsConstantVolt(V)", "BmsMaxCellVolt(V)",
                "BmsMinCellVolt(V)", "BmsMaxVoltCellNo", "BmsMinVoltCellNo", "BmsBatteryAvgTemp(℃)", "BmsMaxCellTemp(℃)", "BmsMinCellTemp(℃)", "BmsMaxTempCellNo", "BmsMinTempCellNo", "BmsMaxSOC(%)",
                "BmsMinSOC(%)", "ParallelBatteryNum", "BmsDerateReason", "BmsGaugeFCC（Ah）", "BmsGaugeRM（Ah）"};
        status = new String[]{context.getString(R.string.all_Waiting), context.getString(R.string.all_Normal), context.getString(R.string.m121故障), context.getString(R.string.m1215升级_ios)};
        systemWorkStatus = new String[]{context.getString(R.string.nowork), context.getString(R.string.m558充电), context.getString(R.string.all_Discharge), "ECO"};
        bmstatus = new String[]{context.getString(R.string.bm_init), context.getString(R.string.all_Waiting), context.getString(R.string.m558充电), context.getString(R.string.all_Discharge),
                context.getString(R.string.关机), context.getString(R.string.all_Fault), context.getString(R.string.m1215升级_ios)};
        // These first arguments match the keys tested in getBatEMInfo, which looks up each row's
        // key in the reply obj, so they must equal the server's field names.
        deviceInfoBeans.add(new DeviceInfoBean("serialNum", context.getString(R.string.device_serial_number), "", ""));
        deviceInfoBeans.add(new DeviceInfoBean("softVersion", context.getString(R.string.soft_version), "", ""));
        deviceInfoBeans.add(new DeviceInfoBean("accessControlStatus", context.getString(R.string.access_control_status), "", ""));
        deviceInfoBeans.add(new DeviceInfoBean("tempDetectorStatus", context.getString(R.string.temp_detector_status), "", ""));
        deviceInfoBeans.add(new DeviceInfoBean("smokeDetectorStatus", context.getString(R.string.smoke_detector_status), "", ""));
        deviceInfoBeans.add(new DeviceInfoBean("waterDetectorStatus", context.getString(R.string.water_detector_status), "", ""));
        deviceInfoBeans.add(new DeviceInfoBean("fire1Status", context.getString(R.string.fire_1_status), "", ""));
        deviceInfoBeans.add(new DeviceInfoBean("fire2Status", context.getString(R.string.fire_2_status), "", ""));
        deviceInfoBeans.add(new DeviceInfoBean("fanStatus", context.getString(R.string.emFanStatus), "", ""));
        deviceInfoBeans.add(new DeviceInfoBean("airConditionStatus", context.getString(R.string.air_condition_status), "", ""));
        deviceInfoBeans.add(new DeviceInfoBean("combustibleGasStatus", context.getString(R.string.combustible_gas_status), "", ""));
    }

    public void getBatInfo() {
        // addPostQuest comes from BasePresenter. The reply reaches the view only while one is
        // attached.
        addPostQuest(Urlsutil.getBatInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", serialNum);
            }

            @Override
            public void success(String str) {
                // dissMissSrl runs before parsing, so it is called even when result is not 1 and
                // nothing else reaches the view.
                if (getView() != null) {
                    getView().dissMissSrl();
                    try {
                        JSONObject object = new JSONObject(str);
                        if (object.getInt("result") == 1) {
                            JSONObject obj = object.getJSONObject("obj");
                            BatBeanInfo batBeanInfo = new Gson().fromJson(obj.toString(), BatBeanInfo.class);
                            getView().showBatInfo(batBeanInfo);
                        }
                    } catch (Exception e) {
                        getView().dissMissSrl();
                        Mydialog.Dismiss();
                    }
                }
            }

            @Override
            public void LoginError(String errMsg) {
                if (getView() != null) {
                    getView().dissMissSrl();
                }
                // Unlike the other methods, this LoginError dismisses Mydialog even when no view
                // is attached.
                Mydialog.Dismiss();
            }
        });
    }

    public void getBatDetailData() {
        addPostQuest(Urlsutil.getBatDetailData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // This endpoint takes the serial number under id rather than serialNum.
                map.put("id", serialNum);
                map.put("plantId", plantId);
            }

            @Override
            public void success(String str) {
                if (getView() != null) {
                    getView().dissMissSrl();
                    try {
                        JSONObject object = new JSONObject(str);
                        // Reads data instead of obj and never checks result. A reply without a
                        // data object leads to no view call beyond dissMissSrl.
                        JSONObject obj = object.optJSONObject("data");
                        if (obj != null) {
                            BatBeanInfo batBeanInfo = new Gson().fromJson(obj.toString(), BatBeanInfo.class);
                            getView().showBatList(batBeanInfo);
                        }
                    } catch (Exception e) {
                        getView().dissMissSrl();
                        Mydialog.Dismiss();
                    }
                }
            }

            @Override
            public void LoginError(String errMsg) {
                if (getView() != null) {
                    getView().dissMissSrl();
                    Mydialog.Dismiss();
                }

            }
        });
    }

    public void getArkList() {
        addPostQuest(Urlsutil.getArkList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum", serialNum);
                map.put("plantId", plantId);
            }

            @Override
            public void success(String str) {
                if (getView() != null) {
                    getView().dissMissSrl();
                    try {
                        JSONObject object = new JSONObject(str);
                        // No result check here. A missing obj array gives null, its length() call
                        // throws, and the catch dismisses Mydialog without calling showBatBmsInfo.
                        // An empty array calls showBatBmsInfo with an empty list.
                        JSONArray arr = object.optJSONArray("obj");
                        List<BmsInfo> bmsInfos = new ArrayList<>();
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject object1 = arr.optJSONObject(i);
                            BmsInfo info = new Gson().fromJson(object1.toString(), BmsInfo.class);
                            bmsInfos.add(info);
                        }
                        getView().showBatBmsInfo(bmsInfos);
                    } catch (Exception e) {
                        getView().dissMissSrl();
                        Mydialog.Dismiss();
                    }
                }
            }

            @Override
            public void LoginError(String errMsg) {
                if (getView() != null) {
                    getView().dissMissSrl();
                    Mydialog.Dismiss();
                }
            }
        });
    }

    public void getBatEMInfo() {
        addPostQuest(Urlsutil.getBatEMInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("batSn", serialNum);
                map.put("plantId", plantId);
            }

            @Override
            public void success(String str) {
                // Mydialog is dismissed first, whatever the reply and whether or not a view is
                // attached. dissMissSrl is not called on this path.
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // result defaults to "0", so a missing field counts as failure and the rows
                    // keep their previous values.
                    String result = jsonObject.optString("result", "0");
                    if ("1".equals(result)) {
                        JSONObject object = jsonObject.optJSONObject("obj");
                        for (DeviceInfoBean deviceInfoBean : deviceInfoBeans) {
                            String key = deviceInfoBean.key;
                            // A key absent from obj yields an empty string, which clears any value
                            // left from an earlier reply.
                            deviceInfoBean.value = object.optString(key, "");
                            // Status fields are mapped only from integer strings. A missing or
                            // non-numeric value is shown as given, and the other rows still fill.
                            if (TextUtils.isEmpty(deviceInfoBean.value) || !TextUtils.isDigitsOnly(deviceInfoBean.value)) {
                                continue;
                            }
                            // Each status key is mapped through a GetResourceByStatus method and
                            // then ShineApplication.getAppString. accessControlStatus, fanStatus
                            // and airConditionStatus each use their own mapper, and the six
                            // detector, fire and gas keys share getBatCheckStatus. serialNum and
                            // softVersion match none of these checks and keep the raw text.
                            if ("accessControlStatus".equals(key)) {
                                deviceInfoBean.value = ShineApplication.getAppString(GetResourceByStatus.getBatDisStatus(Integer.parseInt(deviceInfoBean.value), context).statusText);
                            }
                            if ("tempDetectorStatus".equals(key)) {
                                deviceInfoBean.value = ShineApplication.getAppString(GetResourceByStatus.getBatCheckStatus(Integer.parseInt(deviceInfoBean.value), context).statusText);
                            }
                            if ("smokeDetectorStatus".equals(key)) {
                                deviceInfoBean.value = ShineApplication.getAppString(GetResourceByStatus.getBatCheckStatus(Integer.parseInt(deviceInfoBean.value), context).statusText);
                            }
                            if ("waterDetectorStatus".equals(key)) {
                                deviceInfoBean.value = ShineApplication.getAppString(GetResourceByStatus.getBatCheckStatus(Integer.parseInt(deviceInfoBean.value), context).statusText);
                            }
                            if ("fire1Status".equals(key)) {
                                deviceInfoBean.value = ShineApplication.getAppString(GetResourceByStatus.getBatCheckStatus(Integer.parseInt(deviceInfoBean.value), context).statusText);
                            }
                            if ("fire2Status".equals(key)) {
                                deviceInfoBean.value = ShineApplication.getAppString(GetResourceByStatus.getBatCheckStatus(Integer.parseInt(deviceInfoBean.value), context).statusText);
                            }
                            if ("fanStatus".equals(key)) {
                                deviceInfoBean.value = ShineApplication.getAppString(GetResourceByStatus.getBatCarriedOutStatus(Integer.parseInt(deviceInfoBean.value), context).statusText);
                            }
                            if ("airConditionStatus".equals(key)) {
                                deviceInfoBean.value = ShineApplication.getAppString(GetResourceByStatus.getBatAirStatus(Integer.parseInt(deviceInfoBean.value), context).statusText);
                            }
                            if ("combustibleGasStatus".equals(key)) {
                                deviceInfoBean.value = ShineApplication.getAppString(GetResourceByStatus.getBatCheckStatus(Integer.parseInt(deviceInfoBean.value), context).statusText);
                            }
                        }
                        // Called only after every row has been processed, so the view is told to
                        // refresh once per reply.
                        if (getView() != null) {
                            getView().freshData();
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    // Reached for a malformed reply or for a digits-only status too large for int,
                    // such as "99999999999". Rows already processed keep their new text, later
                    // rows keep their old values, and freshData is skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errMsg) {
                if (getView() != null) {
                    getView().dissMissSrl();
                    Mydialog.Dismiss();
                }
            }
        });
    }

    public String getSerialNum() {
        return serialNum;
    }

    /**
     * Must be called before any request method, because each request's Params callback reads the
     * current value.
     */
    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String[] getImportantInfo() {
        return importantInfo;
    }

    public void setImportantInfo(String[] importantInfo) {
        this.importantInfo = importantInfo;
    }

    public String[] getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String[] otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String[] getStatus() {
        return status;
    }

    public void setStatus(String[] status) {
        this.status = status;
    }

    public String[] getSystemWorkStatus() {
        return systemWorkStatus;
    }

    public void setSystemWorkStatus(String[] systemWorkStatus) {
        this.systemWorkStatus = systemWorkStatus;
    }

    /**
     * bmstatus has a getter but no setter, unlike the other label arrays.
     */
    public String[] getBmstatus() {
        return bmstatus;
    }
}
