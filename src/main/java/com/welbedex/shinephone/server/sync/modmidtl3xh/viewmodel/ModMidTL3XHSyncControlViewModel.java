/*
 * Sends read and set requests for one datalogger's sync-control settings and publishes each
 * outcome on a LiveData field for the screen to observe. Each public request method posts to
 * either the shared read URL or the shared set URL through PostUtil. It fills the form fields in
 * the Params callback and turns the JSON reply (in success), or a login error (in LoginError),
 * into a value on its own LiveData. Results travel as a Pair whose first element holds the parsed
 * data and whose second holds a localized error message, which is null on success. Some parsers
 * write into a model or list supplied by the caller instead of building a new one. The three set
 * methods share one LiveData, so it holds only the latest set outcome.
 */
package com.welbedex.shinephone.server.sync.modmidtl3xh.viewmodel;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.sync.modmidtl3xh.DeviceModeTimeSetActivity;
import com.welbedex.shinephone.server.sync.modmidtl3xh.model.BaseParam;
import com.welbedex.shinephone.server.sync.modmidtl3xh.model.ParamSettingModel;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ModMidTL3XHSyncControlViewModel extends ViewModel {
    // 设备模式时间段
    private final MutableLiveData<Pair<List<DeviceModeTimeSetActivity.ItemBean>, String>>
            timeListLiveData = new MutableLiveData<>();
    /**
     * Shared by setTime, setDatalogerValue and setDatalogerGridValue. A null value means the set
     * succeeded, and a non-null string is the error message to show. Observers cannot tell which
     * of the three calls produced a given value.
     */
    private final MutableLiveData<String> setDatalogerValueLiveData = new MutableLiveData<>();
    // 能量管理
    private final MutableLiveData<Pair<ParamSettingModel, String>> energyManageLiveData = new MutableLiveData<>();
    // 逆变器开关机获取设备列表
    private final MutableLiveData<Pair<List<String>, String>> devicesLiveData = new MutableLiveData<>();
    // 基本参数
    private final MutableLiveData<Pair<JSONObject, String>> paramsLiveData = new MutableLiveData<>();
    // 设备类型 true: 为日本机型 false: 不是日本机型
    private final MutableLiveData<Pair<Boolean, String>> devTypeLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<List<DeviceModeTimeSetActivity.ItemBean>, String>> getTimeListLiveData() {
        return timeListLiveData;
    }

    public MutableLiveData<String> getSetDatalogerValueLiveData() {
        return setDatalogerValueLiveData;
    }

    public MutableLiveData<Pair<ParamSettingModel, String>> getEnergyManageLiveData() {
        return energyManageLiveData;
    }

    public MutableLiveData<Pair<List<String>, String>> getDevicesLiveData() {
        return devicesLiveData;
    }

    /**
     * Returns the device list from the last getDevices(String, String) reply, or a new empty list
     * before any reply has arrived. Every value that this class posts to devicesLiveData carries a
     * non-null list, including on failure.
     */
    public List<String> getDevices() {
        if (devicesLiveData.getValue() == null) {
            return new ArrayList<>();
        }
        return devicesLiveData.getValue().first;
    }

    public MutableLiveData<Pair<JSONObject, String>> getParamsLiveData() {
        return paramsLiveData;
    }

    public MutableLiveData<Pair<Boolean, String>> getDevTypeLiveData() {
        return devTypeLiveData;
    }

    /**
     * The request sends only dataLogSn. On success, the caller's timeList is filled in place and
     * posted back as the same instance. On failure, the Pair carries null data with either the
     * offline message or the generic read-failure message.
     */
    public void readTimeList(String dataLogSn, List<DeviceModeTimeSetActivity.ItemBean> timeList) {
        PostUtil.post(Urlsutil.modMidTl3xhSyncControlRead(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optBoolean("success")) {
                        JSONObject msgJson = obj.getJSONObject("msg");
                        timeListLiveData.setValue(Pair.create(parseTimeListData(msgJson, timeList), null));
                    } else {
                        // A read failure whose msg is exactly inv_set_datalog_lost maps to the
                        // offline message. Any other failure text gets the generic read-failure
                        // message.
                        if ("inv_set_datalog_lost".equals(obj.getString("msg"))) {
                            timeListLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online)));
                        } else {
                            timeListLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    timeListLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("dataLogSn", dataLogSn);
            }

            @Override
            public void LoginError(String msg) {
                timeListLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
            }
        });
    }

    /**
     * Sends one time-slot row using the second element of the mode and enable pairs and both parts
     * of the start and end pairs. The outcome goes to setDatalogerValueLiveData, where null means
     * success.
     */
    public void setTime(String dataLogSn, DeviceModeTimeSetActivity.ItemBean bean) {
        PostUtil.post(Urlsutil.modMidTl3xhSyncControlSet(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optBoolean("success")) {
                        setDatalogerValueLiveData.setValue(null);
                    } else {
                        // Set replies flag the offline case with the msg value 505, whereas read
                        // replies use inv_set_datalog_lost. Each branch checks its own code.
                        if ("505".equals(obj.getString("msg"))) {
                            setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online));
                        } else {
                            setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.m244设置失败));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.m244设置失败));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("dataLogSn", dataLogSn);
                params.put("paramType", bean.getParamType());
                // param1 takes the second element of the device-mode pair, not the first.
                params.put("param1", String.valueOf(bean.getDeviceMode().second));

                // Start time goes in param3 and param4 and end time in param5 and param6, each as
                // the first and then the second element of its pair.
                params.put("param3", String.valueOf(bean.getStartTime().first));
                params.put("param4", String.valueOf(bean.getStartTime().second));

                params.put("param5", String.valueOf(bean.getEndTime().first));
                params.put("param6", String.valueOf(bean.getEndTime().second));

                params.put("param7", String.valueOf(bean.getEnable().second));
            }

            @Override
            public void LoginError(String errmsg) {
                setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.m244设置失败));
            }
        });
    }

    /**
     * Reads with the datalogger serial taken from the model itself. On success, the same model
     * instance comes back with its matching params overwritten.
     */
    public void readEnergyManage(ParamSettingModel paramSettingModel) {
        PostUtil.post(Urlsutil.modMidTl3xhSyncControlRead(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optBoolean("success")) {
                        JSONObject msgJson = obj.getJSONObject("msg");
                        energyManageLiveData.setValue(Pair.create(parseEnergyManageData(msgJson, paramSettingModel), null));
                    } else {
                        if ("inv_set_datalog_lost".equals(obj.getString("msg"))) {
                            energyManageLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online)));
                        } else {
                            energyManageLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    energyManageLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("dataLogSn", paramSettingModel.getDataloggerSn());
            }

            @Override
            public void LoginError(String msg) {
                energyManageLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
            }
        });
    }

    /**
     * This is a single-value set: param1 carries the raw value string for the given paramType. The
     * outcome is posted to the shared setDatalogerValueLiveData.
     */
    public void setDatalogerValue(String dataLogSn, String paramType, String value) {
        PostUtil.post(Urlsutil.modMidTl3xhSyncControlSet(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optBoolean("success")) {
                        setDatalogerValueLiveData.setValue(null);
                    } else {
                        if ("505".equals(obj.getString("msg"))) {
                            setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online));
                        } else {
                            setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.m244设置失败));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.m244设置失败));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("dataLogSn", dataLogSn);
                params.put("paramType", paramType);
                params.put("param1", value);
            }

            @Override
            public void LoginError(String errmsg) {
                setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.m244设置失败));
            }
        });
    }

    /**
     * The paramType is not sent to the server; it is only passed to parseValue. Failures post a
     * new empty list with the message instead of null, which keeps getDevices() non-null.
     */
    public void getDevices(String dataLogSn, String paramType) {
        PostUtil.post(Urlsutil.modMidTl3xhSyncControlRead(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optBoolean("success")) {
                        JSONObject msgJson = obj.getJSONObject("msg");
                        devicesLiveData.setValue(Pair.create(parseValue(msgJson, paramType), null));
                    } else {
                        if ("inv_set_datalog_lost".equals(obj.getString("msg"))) {
                            devicesLiveData.setValue(Pair.create(new ArrayList<>(), ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online)));
                        } else {
                            devicesLiveData.setValue(Pair.create(new ArrayList<>(), ShineApplication.getContext().getString(R.string.m376读取失败)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    devicesLiveData.setValue(Pair.create(new ArrayList<>(), ShineApplication.getContext().getString(R.string.m376读取失败)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("dataLogSn", dataLogSn);
            }

            @Override
            public void LoginError(String msg) {
                devicesLiveData.setValue(Pair.create(new ArrayList<>(), ShineApplication.getContext().getString(R.string.m376读取失败)));
            }
        });
    }

    /**
     * Splits the comma-separated deviceSns string and drops empty entries, so "A,,B" yields [A, B]
     * and an empty string yields an empty list. For tlx_on_off, a reply without an onOff key
     * throws here, and the read is then reported as failed.
     */
    private List<String> parseValue(JSONObject msgJson, String paramType) throws Exception {
        if ("tlx_on_off".equals(paramType)) {
            msgJson.getString("onOff");
        }
        List<String> itemList = new ArrayList<>();
        String[] devices = msgJson.getString("deviceSns").split(",");
        for (String device : devices) {
            if (!TextUtils.isEmpty(device)) {
                itemList.add(device);
            }
        }
        return itemList;
    }

    /**
     * Overwrites the value of every param in the caller's model whose type is one of five known
     * keys. optString turns a missing JSON key into "", so that param is set to "". Params of any
     * other type keep their current value.
     */
    private ParamSettingModel parseEnergyManageData(JSONObject msgJson, ParamSettingModel paramSettingModel) {
        // 逆变器解析
        String backflowEnable = msgJson.optString("backflowEnable");
        String ptouser = msgJson.optString("ptoUser");
        String ptogrid = msgJson.optString("ptoGrid");
        String powerValue = msgJson.optString("backflowFailPower");
        String timeValue = msgJson.optString("backflowFailTime");
        List<BaseParam> paramList = paramSettingModel.getParamList();
        for (int i = 0; i < paramList.size(); i++) {
            BaseParam baseParam = paramList.get(i);
            // getParamType() must not return null for any param in the list, because equals is
            // called on it directly.
            if (baseParam.getParamType().equals("backflow_enable")) {
                baseParam.setValue(backflowEnable);
            } else if (baseParam.getParamType().equals("ptouser")) {
                baseParam.setValue(ptouser);
            } else if (baseParam.getParamType().equals("ptogrid")) {
                baseParam.setValue(ptogrid);
            } else if (baseParam.getParamType().equals("backflow_fail_power")) {
                baseParam.setValue(powerValue);
            } else if (baseParam.getParamType().equals("backflow_fail_time")) {
                baseParam.setValue(timeValue);
            }
        }
        return paramSettingModel;
    }

    /**
     * Item i receives the string at key yearTime(i+1), so index 0 reads yearTime1 and index 2
     * reads yearTime3. A missing key passes "" to changeValue. The number of items read is fixed
     * by the caller's list, not by the reply.
     */
    private List<DeviceModeTimeSetActivity.ItemBean> parseTimeListData(JSONObject msgJson, List<DeviceModeTimeSetActivity.ItemBean> timeList) {
        for (int i = 0, size = timeList.size(); i < size; i++) {
            timeList.get(i).changeValue(msgJson.optString("yearTime" + (i + 1)));
        }
        return timeList;
    }

    /**
     * Posts the raw msg object without parsing, leaving the caller to pick out fields. On failure
     * the JSON element is null.
     */
    public void readParams(String datalogSn) {
        PostUtil.post(Urlsutil.modMidTl3xhSyncControlRead(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optBoolean("success")) {
                        JSONObject msgJson = obj.getJSONObject("msg");
                        paramsLiveData.setValue(Pair.create(msgJson, null));
                    } else {
                        if ("inv_set_datalog_lost".equals(obj.getString("msg"))) {
                            paramsLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online)));
                        } else {
                            paramsLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    paramsLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("dataLogSn", datalogSn);
            }

            @Override
            public void LoginError(String msg) {
                paramsLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
            }
        });
    }

    private ParamSettingModel parseParamsData(JSONObject msgJson, ParamSettingModel paramSettingModel) {
        // 逆变器解析
        String gridMode = msgJson.optString("onGridMode");
        String onGridStatus = msgJson.optString("onGridStatus");
        String ovgrProtRecovery = msgJson.optString("ovgrProtRecovery");
        String rprProtRecovery = msgJson.optString("rprProtRecovery");
        List<BaseParam> paramList = paramSettingModel.getParamList();
        for (int i = 0; i < paramList.size(); i++) {
            BaseParam baseParam = paramList.get(i);
            // Switching on a null paramType would throw a NullPointerException, so every param in
            // the list needs a type.
            switch (baseParam.getParamType()) {
                case "on_grid_status":
                    baseParam.setValue(onGridStatus);
                    break;
                case "ovgr_prot_recovery":
                    baseParam.setValue(ovgrProtRecovery);
                    break;
                case "on_grid_setting":
                    baseParam.setValue(gridMode);
                    break;
                case "rpr_prot_recovery":
                    baseParam.setValue(rprProtRecovery);
                    break;
                default:
                    break;
            }
        }
        return paramSettingModel;
    }

    /**
     * Works the same way as setDatalogerValue and reports to the same LiveData, but it also sends
     * param2 fixed at "1".
     */
    public void setDatalogerGridValue(String dataLogSn, String paramType, String value) {
        PostUtil.post(Urlsutil.modMidTl3xhSyncControlSet(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optBoolean("success")) {
                        setDatalogerValueLiveData.setValue(null);
                    } else {
                        if ("505".equals(obj.getString("msg"))) {
                            setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online));
                        } else {
                            setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.m244设置失败));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.m244设置失败));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("dataLogSn", dataLogSn);
                params.put("paramType", paramType);
                params.put("param1", value);
                params.put("param2", "1");
            }

            @Override
            public void LoginError(String errmsg) {
                setDatalogerValueLiveData.setValue(ShineApplication.getContext().getString(R.string.m244设置失败));
            }
        });
    }

    /**
     * Reads the isJapan flag with getBoolean, so a missing or non-boolean value throws and is
     * reported as a read failure. Every failure path posts false together with an error message,
     * so observers must check the message before trusting false.
     */
    public void getDeviceType(String dataLogSn) {
        PostUtil.post(Urlsutil.modMidTl3xhSyncControlRead(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (obj.optBoolean("success")) {
                        JSONObject msgJson = obj.getJSONObject("msg");
                        devTypeLiveData.setValue(Pair.create(msgJson.getBoolean("isJapan"), null));
                    } else {
                        if ("inv_set_datalog_lost".equals(obj.getString("msg"))) {
                            devTypeLiveData.setValue(Pair.create(false, ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online)));
                        } else {
                            devTypeLiveData.setValue(Pair.create(false, ShineApplication.getContext().getString(R.string.m376读取失败)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    devTypeLiveData.setValue(Pair.create(false, ShineApplication.getContext().getString(R.string.m376读取失败)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("dataLogSn", dataLogSn);
            }

            @Override
            public void LoginError(String msg) {
                devTypeLiveData.setValue(Pair.create(false, ShineApplication.getContext().getString(R.string.m376读取失败)));
            }
        });
    }
}
