/*
 * Manages a datalogger's attached devices: it lists them, adds RF and RS485 devices, deletes
 * devices or the datalogger, and reads and writes control and setting values through PostUtil form
 * posts. Each request method fills the listener's Params callback, and the success or LoginError
 * callback publishes the outcome to one of eight LiveData fields, which views reach through the
 * getters. Most replies carry null or "200" on success, the server's msg on refusal, and an empty
 * string on a parse failure or login error. Results are also kept for later calls: removeDevice
 * edits the stored device list, and getTimePeriodList reads the stored control value. The
 * ITouTimingViewModel methods forward to readManageSetData and setDatalogerValue and share their
 * LiveData.
 */
package com.welbedex.shinephone.server.activity.grohomemanager.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.dataloger.datalogerType.ITouTimingViewModel;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.GrohomeSetModel;
import com.welbedex.shinephone.server.activity.grohomemanager.bean.GrohomeManagerControlValue;
import com.welbedex.shinephone.server.activity.grohomemanager.bean.GrohomeManagerDevice;
import com.welbedex.shinephone.server.activity.grohomemanager.bean.GrohomeManagerTimePeriod;
import com.welbedex.shinephone.server.bean.DatalogBean;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：华美管家
 */
public class GrohomeManagerViewModel extends ViewModel implements ITouTimingViewModel {

    /**
     * Holds the datalogger the delete was for, paired with an error text: null on success, the
     * server's msg on refusal, "" on a parse failure or login error. Observers can therefore tell
     * which item the reply belongs to.
     */
    private final MutableLiveData<Pair<DatalogBean, String>> delDataloggerLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<GrohomeManagerDevice, String>> delDeviceLiveData = new MutableLiveData<>();
    /**
     * Every failure path stores a new empty list, so first is non-null once any reply has arrived;
     * removeDevice depends on that.
     */
    private final MutableLiveData<Pair<List<GrohomeManagerDevice>, String>> deviceListLiveData = new MutableLiveData<>();
    /**
     * On any failure first is null, which makes getTimePeriodList fall back to an empty list.
     */
    private final MutableLiveData<Pair<GrohomeManagerControlValue, String>> controlValueLiveData = new MutableLiveData<>();
    /**
     * Receives "200" on success, otherwise the server msg or "". It is shared by setControlValue
     * and setTimePeriodList, so both replies arrive on one stream.
     */
    private final MutableLiveData<String> setControlValueLiveData = new MutableLiveData<>();
    /**
     * The order here is reversed from the other pairs: the message comes first and the parsed
     * settings model second, and the model may be null.
     */
    private final MutableLiveData<Pair<String, GrohomeSetModel>> managerSetDataLiveData = new MutableLiveData<>();
    /**
     * first echoes the caller's action code, so one observer can tell apart replies to different
     * settings writes.
     */
    private final MutableLiveData<Pair<Integer, String>> setParamValueLiveData = new MutableLiveData<>();
    /**
     * Shared by both add methods: true with "" on success, false with the server msg or ""
     * otherwise.
     */
    private final MutableLiveData<Pair<Boolean,String>> addDevLiveData = new MutableLiveData<>();

    /**
     * The getters return the MutableLiveData itself, not a read-only LiveData, so callers can also
     * set values on it.
     */
    public MutableLiveData<Pair<Boolean, String>> getAddDevLiveData() {
        return addDevLiveData;
    }

    public MutableLiveData<Pair<DatalogBean, String>> getDelDataloggerLiveData() {
        return delDataloggerLiveData;
    }

    public MutableLiveData<Pair<List<GrohomeManagerDevice>, String>> getDeviceListLiveData() {
        return deviceListLiveData;
    }

    public MutableLiveData<Pair<GrohomeManagerDevice, String>> getDelDeviceLiveData() {
        return delDeviceLiveData;
    }

    public MutableLiveData<Pair<GrohomeManagerControlValue, String>> getControlValueLiveData() {
        return controlValueLiveData;
    }

    public MutableLiveData<String> getSetControlValueLiveData() {
        return setControlValueLiveData;
    }

    public MutableLiveData<Pair<String, GrohomeSetModel>> getManagerSetDataLiveData() {
        return managerSetDataLiveData;
    }

    public MutableLiveData<Pair<Integer, String>> getSetParamValueLiveData() {
        return setParamValueLiveData;
    }

    /**
     * isOnlyDatalog is passed through unchanged. delDevice posts to the same endpoint with it
     * fixed to "2" and adds device fields.
     */
    public void delDatalogger(DatalogBean datalogBean, String isOnlyDatalog) {
        PostUtil.post(Urlsutil.delDatalogDeviceManageList(), new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    // optBoolean yields false when "success" is missing, so that reply goes to the
                    // else branch. There getString throws if "msg" is also missing, and the catch
                    // posts "".
                    if (object.optBoolean("success")) {
                        delDataloggerLiveData.setValue(Pair.create(datalogBean, null));
                    } else {
                        delDataloggerLiveData.setValue(Pair.create(datalogBean, object.getString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    delDataloggerLiveData.setValue(Pair.create(datalogBean, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", datalogBean.getDatalog_sn());
                params.put("isOnlyDatalog", isOnlyDatalog);
            }

            @Override
            public void LoginError(String str) {
                delDataloggerLiveData.setValue(Pair.create(datalogBean, ""));
            }
        });
    }

    /**
     * 获取数采下的设备列表
     *
     * @param datalogSn
     */
    public void getDeviceList(String datalogSn, String isRead) {
        // Unlike the delete calls, success here is keyed on result == 1.
        PostUtil.post(Urlsutil.getDatalogDeviceManageList(), new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    // getInt throws when "result" is absent or not numeric, so such a reply ends
                    // in the catch with an empty list and "".
                    if (object.getInt("result") == 1) {
                        JSONArray array = object.getJSONArray("obj");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic
                        // List<GrohomeManagerDevice> type, which Gson needs to build typed
                        // elements instead of maps.
                        List<GrohomeManagerDevice> list = gson.fromJson(array.toString(), new TypeToken<List<GrohomeManagerDevice>>() {
                        }.getType());
                        deviceListLiveData.setValue(Pair.create(list, null));
                    } else {
                        deviceListLiveData.setValue(Pair.create(new ArrayList<>(), object.getString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    deviceListLiveData.setValue(Pair.create(new ArrayList<>(), ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", datalogSn);
                params.put("isRead", isRead);
                //server传
                params.put("language", String.valueOf(LanguageUtils.getLanguage(ShineApplication.getContext())));
            }

            @Override
            public void LoginError(String str) {
                deviceListLiveData.setValue(Pair.create(new ArrayList<>(), ""));
            }
        });
    }

    /**
     * Identifies the device to the server by its RF stick serial, 485 channel and address, and
     * type codes. The reply is paired with the same device object, which the caller can pass to
     * removeDevice.
     */
    public void delDevice(GrohomeManagerDevice device, String datalogSn) {
        PostUtil.post(Urlsutil.delDatalogDeviceManageList(), new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    if (object.optBoolean("success")) {
                        delDeviceLiveData.setValue(Pair.create(device, null));
                    } else {
                        delDeviceLiveData.setValue(Pair.create(device, object.getString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    delDeviceLiveData.setValue(Pair.create(device, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // A stored rfStickSn of "/" is replaced by the device serial. For example,
                // rfStickSn "/" with deviceSn "X1" sends rfStickSn=X1, and any other rfStickSn is
                // sent as is.
                if ("/".equals(device.getRfStickSn())) {
                    params.put("rfStickSn", device.getDeviceSn());
                } else {
                    params.put("rfStickSn", device.getRfStickSn());
                }
                params.put("datalogSn", datalogSn);
                // Fixed to "2" here, whereas delDatalogger takes this flag from its caller.
                params.put("isOnlyDatalog", "2");
                params.put("type", String.valueOf(device.getType()));
                params.put("deviceType", String.valueOf(device.getDeviceType()));
                params.put("channel485", String.valueOf(device.getChannel485()));
                params.put("address485", String.valueOf(device.getAddress485()));
            }

            @Override
            public void LoginError(String str) {
                delDeviceLiveData.setValue(Pair.create(device, ""));
            }
        });
    }

    public void removeDevice(GrohomeManagerDevice device) {
        // Requires an earlier getDeviceList reply, because getValue() is null before one. remove()
        // matches the device through GrohomeManagerDevice.equals.
        List<GrohomeManagerDevice> deviceList = deviceListLiveData.getValue().first;
        deviceList.remove(device);
        // The same list instance is republished in a new Pair with a null error, so device-list
        // observers refresh as on a successful load.
        deviceListLiveData.setValue(Pair.create(deviceList, null));
    }

    /**
     * 手动读取设备控制数据
     *
     * @param datalogSn
     */
    public void readControlValue(String datalogSn) {
        PostUtil.post(Urlsutil.readGrohomeManagerSetData(), new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    if (object.optBoolean("success")) {
                        Gson gson = new Gson();
                        // The "obj" field is read as a string and handed to Gson to fill a
                        // GrohomeManagerControlValue.
                        GrohomeManagerControlValue value = gson.fromJson(object.getString("obj"), GrohomeManagerControlValue.class);
                        controlValueLiveData.setValue(Pair.create(value, null));
                    } else {
                        controlValueLiveData.setValue(Pair.create(null, object.getString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    controlValueLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", datalogSn);
            }

            @Override
            public void LoginError(String str) {
                controlValueLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Writes one control setting: paramType names it and value goes out as param1.
     */
    public void setControlValue(String datalogSn, String paramType, String value) {
        PostUtil.post(Urlsutil.setGrohomeManagerData(), new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    if (object.optBoolean("success")) {
                        setControlValueLiveData.setValue("200");
                    } else {
                        setControlValueLiveData.setValue(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setControlValueLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", datalogSn);
                params.put("paramType", paramType);
                params.put("param1", value);
            }

            @Override
            public void LoginError(String str) {
                setControlValueLiveData.setValue("");
            }
        });
    }

    /**
     * Writes the backflow periods as paramType "backflowTime" in five fixed slots, param1 to
     * param5.
     */
    public void setTimePeriodList(String datalogSn, List<GrohomeManagerTimePeriod> timePeriodList) {
        PostUtil.post(Urlsutil.setGrohomeManagerData(), new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    if (object.optBoolean("success")) {
                        setControlValueLiveData.setValue("200");
                    } else {
                        setControlValueLiveData.setValue(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setControlValueLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", datalogSn);
                params.put("paramType", "backflowTime");
                // Each slot takes the period at the same list index. Entries from index 5 onward
                // are not sent.
                params.put("param1", getBackflowParam(timePeriodList, 0));
                params.put("param2", getBackflowParam(timePeriodList, 1));
                params.put("param3", getBackflowParam(timePeriodList, 2));
                params.put("param4", getBackflowParam(timePeriodList, 3));
                params.put("param5", getBackflowParam(timePeriodList, 4));
            }

            // Returns "[]" for a slot with no period. For example, with two periods, index 2 gives
            // 2 < 3, so param3, param4 and param5 are all "[]".
            private String getBackflowParam(List<GrohomeManagerTimePeriod> timePeriodList, int index) {
                if (timePeriodList.size() < index + 1) {
                    return "[]";
                } else {
                    // The period's own toParam() supplies the slot's text.
                    return timePeriodList.get(index).toParam();
                }
            }

            @Override
            public void LoginError(String str) {
                setControlValueLiveData.setValue("");
            }
        });
    }

    /**
     * Reads the periods from the last readControlValue result. It returns a new empty list when
     * nothing has been read or the read failed (first null); otherwise it returns whatever
     * getTimePeriodList() of that value returns.
     */
    public List<GrohomeManagerTimePeriod> getTimePeriodList() {
        Pair<GrohomeManagerControlValue, String> value = controlValueLiveData.getValue();
        List<GrohomeManagerTimePeriod> timePeriodList = new ArrayList<>();
        if (value != null && value.first != null) {
            timePeriodList = value.first.getTimePeriodList();
        }
        return timePeriodList;
    }


    /**
     * 设置参数-通用
     */
    public void setDatalogerValue(String datalogSn, int action, String cmdType, Map<String, String> params) {
        PostUtil.post(Urlsutil.setGrohomeManagerData(), new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    JSONObject jo = new JSONObject(str);
                    if (jo.optBoolean("success")) {
                        setParamValueLiveData.setValue(Pair.create(action, "200"));
                    } else {
                        setParamValueLiveData.setValue(Pair.create(action, jo.getString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setParamValueLiveData.setValue(Pair.create(action, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("datalogSn", datalogSn);
                map.put("paramType", cmdType);
                // putAll runs after the two fixed keys, so a caller map that holds "datalogSn" or
                // "paramType" overrides them.
                map.putAll(params);
            }

            @Override
            public void LoginError(String str) {
                setParamValueLiveData.setValue(Pair.create(action, ""));
            }
        });
    }

    /**
     * Time-of-use reads reuse the general settings read, so their result arrives on
     * managerSetDataLiveData.
     */
    @Override
    public void readTouTiming(String sn) {
        readManageSetData(sn);
    }

    /**
     * Time-of-use writes go through setDatalogerValue, with sn as the datalogger serial and
     * paramType as the command type.
     */
    @Override
    public void setTouTiming(String sn, int action, String paramType, Map<String, String> params) {
        setDatalogerValue(sn, action, paramType, params);
    }

    @Override
    public MutableLiveData<Pair<String, GrohomeSetModel>> getTouReadDataLiveData() {
        return managerSetDataLiveData;
    }

    @Override
    public MutableLiveData<Pair<Integer, String>> getTouSetDataLiveData() {
        return setParamValueLiveData;
    }


    /**
     * 获取设备设置参数
     */
    public void readManageSetData(String datalogSn) {
        // No success flag is checked here. The outcome depends only on whether the reply has an
        // "obj" object, and msg is passed along either way.
        PostUtil.post(Urlsutil.readManageSetData(), new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    // optString gives "" when "msg" is missing, so observers may see an empty
                    // message even when a model is present.
                    String msg = object.optString("msg");
                    // optJSONObject returns null both when "obj" is absent and when it is not a
                    // JSON object, such as a string or null, so either case yields a message with
                    // no model.
                    JSONObject obj = object.optJSONObject("obj");
                    // 有obj时解析为设置数据，否则只返回msg
                    if (obj != null) {
                        GrohomeSetModel model = new Gson().fromJson(obj.toString(), GrohomeSetModel.class);
                        managerSetDataLiveData.setValue(new Pair<>(msg, model));
                    } else {
                        managerSetDataLiveData.setValue(new Pair<>(msg, null));
                    }
                } catch (Exception e) {
                    // A parse failure posts "" with no model, but LoginError posts nothing, so
                    // observers get no reply in that case.
                    e.printStackTrace();
                    managerSetDataLiveData.setValue(new Pair<>("", null));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("datalogSn", datalogSn);
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    /**
     * Registers an RF device under the datalogger. Success is judged by the "result" field, not
     * "success".
     */
    public void addDatalogDeviceManageRF(String datalogSn, String rfStickSn, String deviceType, String language) {
        PostUtil.post(Urlsutil.addDatalogDeviceManageRF(), new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    String result = object.optString("result");
                    String msg = object.optString("msg");

                    // optString turns a numeric result into text, so both 1 and "1" compare equal
                    // to "1". A missing result gives "" and counts as failure.
                    if ("1".equals(result)) {
                        addDevLiveData.setValue(new Pair<>(true, ""));
                    } else {
                        addDevLiveData.setValue(new Pair<>(false, msg));
                    }
                } catch (Exception e) {
                    // A parse failure posts false with an empty message and, unlike the other
                    // methods, prints no stack trace.
                    addDevLiveData.setValue(new Pair<>(false, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("datalogSn", datalogSn);
                map.put("deviceType", deviceType);
                map.put("rfStickSn", rfStickSn);
                map.put("language", language);
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    /**
     * Registers an RS485 device. serialNum is sent as the datalogger serial, together with the bus
     * channel, address and baud rate as given.
     */
    public void addDatalogDeviceManage485(String serialNum, String deviceType, String channel485, String address485, String baud, String language) {
        PostUtil.post(Urlsutil.addDatalogDeviceManage485(), new PostUtil.postListener() {
            @Override
            public void success(String str) {
                try {
                    JSONObject object = new JSONObject(str);
                    String result = object.optString("result");
                    String msg = object.optString("msg");

                    // Uses the same result check as the RF add, and the reply goes to the same
                    // addDevLiveData.
                    if ("1".equals(result)) {
                        addDevLiveData.setValue(new Pair<>(true, ""));
                    } else {
                        addDevLiveData.setValue(new Pair<>(false, msg));
                    }
                } catch (Exception e) {
                    addDevLiveData.setValue(new Pair<>(false, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("datalogSn", serialNum);
                map.put("deviceType", deviceType);
                map.put("channel485", channel485);
                map.put("address485", address485);
                map.put("baud", baud);
                map.put("language", language);
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }
}
