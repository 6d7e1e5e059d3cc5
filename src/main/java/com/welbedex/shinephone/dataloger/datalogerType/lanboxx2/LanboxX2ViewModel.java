/*
 * Wraps the LAN box X2 datalogger HTTP calls: adding a datalogger through either of two endpoints,
 * listing the devices under a datalogger, removing one sub-device, and removing the datalogger
 * itself. Each public method posts through PostUtil, fills the form fields in the Params callback,
 * parses the JSON reply in success, and publishes the outcome on a MutableLiveData that the UI
 * reads through the getters. Results go out with setValue, so the callbacks have to run on the
 * main thread. A newer request of the same kind overwrites the earlier value.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.eventbus.AddDatalogger;
import com.welbedex.shinephone.server.bean.DatalogBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class LanboxX2ViewModel extends ViewModel {


    /**
     * Shared by addDataloger and OssAddDataloger, so the value does not tell which endpoint
     * answered. The first element is the success flag; the second is the server msg, or empty when
     * the reply cannot be parsed.
     */
    private MutableLiveData<Pair<Boolean, String>> adddatalogerLiveData = new MutableLiveData<>();

    private MutableLiveData<List<LanboxDevice>> getDevicesLiveData = new MutableLiveData<>();
    private MutableLiveData<Pair<Boolean, String>> delDevLiveData = new MutableLiveData<>();
    /**
     * The first element is always the DatalogBean passed to delDatalogDeviceLanBoxList. An empty
     * second element means success, and any other text is the failure reason.
     */
    private MutableLiveData<Pair<DatalogBean, String>> delDatalogerLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<DatalogBean, String>> getDelDatalogerLiveData() {
        return delDatalogerLiveData;
    }

    public MutableLiveData<Pair<Boolean, String>> getDelDevLiveData() {
        return delDevLiveData;
    }

    public MutableLiveData<Pair<Boolean, String>> getAdddatalogerLiveData() {
        return adddatalogerLiveData;
    }

    public MutableLiveData<List<LanboxDevice>> getGetDevicesLiveData() {
        return getDevicesLiveData;
    }


    //添加采集器
    public void addDataloger(String sn, String checkCode, String userId, String plant_info) {
        // On success this also posts AddDatalogger on the default EventBus before setting the
        // LiveData, so EventBus subscribers are told as well as LiveData observers.
        PostUtil.post(Urlsutil.postAddDataLogger(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                // The dialog is dismissed before parsing, so it closes whether or not the reply
                // parses.
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The string form of success is compared, so JSON true and the text "true"
                    // both pass. A missing key makes opt return null and toString throw, which
                    // lands in the catch and posts (false, "").
                    boolean success = jsonObject.opt("success").toString().equals("true");
                    String oprator = jsonObject.get("msg").toString();
                    if (success) {
                        EventBus.getDefault().post(new AddDatalogger());
                        adddatalogerLiveData.setValue(new Pair<>(true, oprator));
                    } else {
                        adddatalogerLiveData.setValue(new Pair<>(false, oprator));

                    }
                } catch (Exception ex) {
                    adddatalogerLiveData.setValue(new Pair<>(false, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("dataLogSN", sn);
                map.put("checkCode", checkCode);
                map.put("userId", userId);
                map.put("plantId", plant_info);

            }

            @Override
            public void LoginError(String str) {

            }
        });
    }


    public void OssAddDataloger(String serverId, String plantId, String sn, String checkCode) {
        // Same add operation against the OSS endpoint, with other field names and a numeric result
        // code. It posts no EventBus event, and it reports a login error as (false, "").
        PostUtil.post(OssUrls.postOssAddDevice(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only result == 1 counts as success. getInt throws if result is missing or
                    // not numeric, which posts (false, "").
                    boolean success = jsonObject.getInt("result") == 1;
                    String oprator = jsonObject.get("msg").toString();
                    if (success) {
                        adddatalogerLiveData.setValue(new Pair<>(true, oprator));
                    } else {
                        adddatalogerLiveData.setValue(new Pair<>(false, oprator));
                    }
                } catch (Exception ex) {
                    adddatalogerLiveData.setValue(new Pair<>(false, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("serverId", serverId);
                map.put("pId", plantId);
                map.put("datalog", sn);
                map.put("validCode", checkCode);
            }

            @Override
            public void LoginError(String str) {
                adddatalogerLiveData.setValue(new Pair<>(false, ""));
            }
        });
    }


    //获取设备列表
    public void getDatalogDeviceLanBoxList(String datalogSn, String isRead, String language) {
        PostUtil.post(Urlsutil.getDatalogDeviceLanBoxList(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optJSONArray returns null when obj is missing or not an array, and the empty
                    // list is then published, so observers always get a non-null list.
                    JSONArray obj = jsonObject.optJSONArray("obj");
                    List<LanboxDevice> lanboxDevices = new ArrayList<>();
                    if (obj != null) {
                        Gson gson = new Gson();
                        lanboxDevices = gson.fromJson(obj.toString(), new TypeToken<List<LanboxDevice>>() {
                        }.getType());
                    }
                    getDevicesLiveData.setValue(lanboxDevices);
                } catch (Exception e) {
                    // Bad JSON or a Gson mapping error also gives an empty list, so an error looks
                    // the same as a datalogger with no devices.
                    getDevicesLiveData.setValue(new ArrayList<>());
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("datalogSn", datalogSn);
                map.put("isRead", isRead);
                map.put("language", language);

            }

            @Override
            public void LoginError(String str) {

            }
        });
    }


    //删除设备
    public void delDatalogDeviceLanBoxSub(String datalogSn, String isOnlyDatalog, String type, String deviceType,
                                   String rfStickSn, String channel485, String address485) {
        // Posts to the same URL as delDatalogDeviceLanBoxList and also sends the fields that
        // identify one device: type, deviceType, RF stick SN, and 485 channel and address.
        PostUtil.post(Urlsutil.delDatalogDeviceLanBoxList(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.optString("success");
                    String msg = jsonObject.optString("msg");
                    // optString renders JSON true as "true", so both forms pass. A missing key
                    // gives "" and is treated as a failure carrying msg.
                    if ("true".equals(success)) {
                        delDevLiveData.setValue(new Pair<>(true, ""));
                    } else {
                        delDevLiveData.setValue(new Pair<>(false, msg));
                    }
                } catch (Exception e) {
                    delDevLiveData.setValue(new Pair<>(false, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("datalogSn", datalogSn);
                map.put("isOnlyDatalog", isOnlyDatalog);
                map.put("type", type);
                map.put("deviceType", deviceType);
                map.put("rfStickSn", rfStickSn);
                map.put("channel485", channel485);
                map.put("address485", address485);
            }

            @Override
            public void LoginError(String str) {
                // A login failure is reported with no message, unlike the whole-datalogger delete,
                // which forwards the login string.
                delDevLiveData.setValue(new Pair<>(false, ""));
            }
        });
    }

    //删除采集器
    public void delDatalogDeviceLanBoxList(DatalogBean dataloger, String isOnlyDatalog) {
        PostUtil.post(Urlsutil.delDatalogDeviceLanBoxList(), new PostUtil.postListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.optString("success");
                    String msg = jsonObject.optString("msg");
                    if ("true".equals(success)) {
                        // The same bean is returned with an empty message, so the observer knows
                        // which datalogger was removed.
                        delDatalogerLiveData.setValue(new Pair<>(dataloger, ""));
                    } else {
                        delDatalogerLiveData.setValue(new Pair<>(dataloger, msg));
                    }
                } catch (Exception e) {
                    // A parse failure reports the exception text as the message.
                    delDatalogerLiveData.setValue(new Pair<>(dataloger, e.toString()));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("datalogSn", dataloger.getDatalog_sn());
                map.put("isOnlyDatalog", isOnlyDatalog);

            }

            @Override
            public void LoginError(String str) {

                // The login error string from PostUtil becomes the failure message.
                delDatalogerLiveData.setValue(new Pair<>(dataloger, str));
            }
        });
    }

}
