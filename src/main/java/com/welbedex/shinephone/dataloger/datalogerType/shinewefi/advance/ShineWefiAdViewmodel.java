/*
 * Sends parameter read and write frames to a datalogger over the shared BLE client and turns each
 * reply into LiveData for the fragments to observe. Each BLE method builds a frame with
 * DatalogApUtil and sends it through BleClient2.getInstance().sendDataResepone. In the callback it
 * reads the function code from response[7], strips the packet header with removePro and parses the
 * rest with paserData. Reads publish a map from parameter number to value, writes publish whether
 * the status code was 0, and RF removal also returns the serial it was about. An exception while
 * building or parsing is printed and nothing is emitted, so an observer can wait for an answer
 * that never comes.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewefi.advance;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.welink.bean.WelinkBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class ShineWefiAdViewmodel extends ViewModel {
    /**
     * Latest read result, mapping parameter number to a non-empty value; parameters that came back
     * empty are absent from the map.
     */
    private MutableLiveData<Map<Integer, String>> readLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> setLiveData = new MutableLiveData<>();
    /**
     * Result of an RF removal as (succeeded, device serial), so an observer can tell which device
     * the reply belongs to.
     */
    private MutableLiveData<Pair<Boolean, String>> deleteRfLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> addRfLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<Boolean, String>> getDeleteRfLiveData() {
        return deleteRfLiveData;
    }

    public MutableLiveData<Map<Integer, String>> getReadLiveData() {
        return readLiveData;
    }

    public MutableLiveData<Boolean> getAddRfLiveData() {
        return addRfLiveData;
    }

    public MutableLiveData<Boolean> getSetLiveData() {
        return setLiveData;
    }

    /**
     * Reads the parameters listed in eachNum with command byte 25 and publishes the non-empty
     * values as one map. A new map is built for each reply, so a value read earlier but empty now
     * disappears rather than being kept.
     */
    public void readData(String deviceId, int[] eachNum) {
        byte[] sendText = new byte[]{};
        try {
            sendText = DatalogApUtil.sendMsg_blue19((byte) 25, deviceId, eachNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BleClient2.getInstance().sendDataResepone(sendText, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] response) {
                super.requestResepon(response);
                try {
                    // Byte 7 of the raw reply is taken as the function code before the header is
                    // removed; a reply shorter than 8 bytes throws here and is swallowed by the
                    // catch below.
                    byte function_code = response[7];
                    byte[] noStartPacketBytes = DataLogApDataParseUtil.removePro(response);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(noStartPacketBytes));
                    DatalogResponBean ANWiFiBean = DataLogApDataParseUtil.paserData(function_code, noStartPacketBytes);
                    List<DatalogResponBean.ParamBean> paramBeanList = ANWiFiBean.getParamBeanList();
                    Map<Integer, String> cmdMap = new HashMap<>();
                    for (int j = 0; j < paramBeanList.size(); j++) {
                        DatalogResponBean.ParamBean paramBean = paramBeanList.get(j);
                        int paramnum = paramBean.getNum();
                        String value = paramBean.getValue();
                        // Empty values are skipped. For example, a reply giving parameter 8 a
                        // serial and parameter 16 an empty string yields a map holding only key 8.
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }
                        cmdMap.put(paramnum, value);
                    }
                    // setValue must run on the main thread; it replaces the previous map and
                    // notifies active observers.
                    readLiveData.setValue(cmdMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes the given parameters with command byte 24 and publishes true only when the reply's
     * status code is 0.
     */
    public void setParams(String deviceId, List<DatalogAPSetParam> settingParamsList) {
        try {
            byte[] hexMsg = DatalogApUtil.sendMsg_bt18((byte) 24, deviceId, settingParamsList);
            BleClient2.getInstance().sendDataResepone(hexMsg, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] response) {
                    super.requestResepon(response);
                    try {
                        byte function_code = response[7];
                        byte[] noStartPacketBytes = DataLogApDataParseUtil.removePro(response);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(noStartPacketBytes));
                        DatalogResponBean ANWiFiBean = DataLogApDataParseUtil.paserData(function_code, noStartPacketBytes);
                        // 0x18 is 24, the same code the request was sent with; a reply with any
                        // other function code is ignored and setLiveData is not updated.
                        if (ANWiFiBean.getFuncode() == 0x18) {
                            int statusCode = ANWiFiBean.getStatusCode();
                            setLiveData.setValue(statusCode == 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送删除RF设备指令, 返回结果和设备序列号
    public void sendCmdRemoveRf(String deviceId, String value, String deviceSn) {
        try {
            List<DatalogAPSetParam> settingParamsList = new ArrayList<>();
            DatalogAPSetParam params = new DatalogAPSetParam();
            // Parameter 102 carries the RF command string, and its length field is the char count
            // of value. A null value throws here, the catch below prints it, and nothing is sent.
            params.setParamnum(102);
            params.setLength(value.length());
            params.setValue(value);
            settingParamsList.add(params);

            byte[] hexMsg = DatalogApUtil.sendMsg_bt18((byte) 24, deviceId, settingParamsList);
            BleClient2.getInstance().sendDataResepone(hexMsg, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] response) {

                    try {
                        byte function_code = response[7];
                        byte[] noStartPacketBytes = DataLogApDataParseUtil.removePro(response);
                        DatalogResponBean ANWiFiBean = DataLogApDataParseUtil.paserData(function_code, noStartPacketBytes);

                        // Unlike setParams, the function code is not compared here; only the
                        // status code decides, and 0 means success.
                        if (ANWiFiBean.getStatusCode() == 0) {
                            deleteRfLiveData.setValue(Pair.create(true, deviceSn));
                        } else {
                            deleteRfLiveData.setValue(Pair.create(false, deviceSn));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //调用接口删除设备
    public void deleteRFDevice(String deviceSn) {
        // Posts the device edit request for the given serial with deviceType "tlx" and updateType
        // "2". The success and error callbacks are empty, so the caller gets no result and no
        // LiveData changes.
        PostUtil.post(Urlsutil.editDivice(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceSn);
                map.put("deviceType", "tlx");
                map.put("updateType", String.valueOf(2));
            }

            @Override
            public void success(String s) {
            }

            @Override
            public void LoginError(String s) {
            }
        });
    }

    //添加RF模块设备
    public void setRFDevices(List<WelinkBean> deviceSnRFList, String deviceId) {
        // Joins the devices' getAdevValue strings with '&' and prefixes "ADD:". For example,
        // values A1 and B2 give "ADD:A1&B2" (length 9), and an empty list gives just "ADD:"
        // (length 4).
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < deviceSnRFList.size(); i++) {
            sb.append(deviceSnRFList.get(i).getAdevValue());
            if (i < deviceSnRFList.size() - 1) {
                sb.append("&");
            }
        }
        String value = "ADD:" + sb;
        try {
            List<DatalogAPSetParam> settingParamsList = new ArrayList<>();
            DatalogAPSetParam params = new DatalogAPSetParam();
            // Sent as parameter 102, the same slot that removal uses, with command byte 24.
            params.setParamnum(102);
            params.setLength(value.length());
            params.setValue(value);
            settingParamsList.add(params);
            byte[] hexMsg = DatalogApUtil.sendMsg_bt18((byte) 24, deviceId, settingParamsList);
            BleClient2.getInstance().sendDataResepone(hexMsg, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] response) {
                    try {
                        byte function_code = response[7];
                        byte[] noStartPacketBytes = DataLogApDataParseUtil.removePro(response);
                        DatalogResponBean ANWiFiBean = DataLogApDataParseUtil.paserData(function_code, noStartPacketBytes);
                        // Status 0 publishes true and any other status false; a parse failure
                        // publishes nothing.
                        if (ANWiFiBean.getStatusCode() == 0) {
                            addRfLiveData.setValue(true);
                        } else {
                            addRfLiveData.setValue(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
