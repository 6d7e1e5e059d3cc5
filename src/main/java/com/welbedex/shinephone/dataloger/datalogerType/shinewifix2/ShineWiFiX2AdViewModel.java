/*
 * Exchanges parameter frames with a datalogger over Bluetooth through the BleClient2 singleton,
 * and publishes each outcome through its own LiveData. Each Bluetooth method builds a frame with
 * DatalogApUtil and sends it with sendDataResepone. In the callback it takes the function code
 * from byte 7, strips the header with removePro and parses the rest with paserData. readData uses
 * function 0x19 to fetch numbered parameters into a map. setParams, sendCmdRemoveRf and
 * setRFDevices use function 0x18 to write, and the last two do so through parameter 0x66.
 * deleteRFDevice posts to the server instead and publishes nothing.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2;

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

public class ShineWiFiX2AdViewModel extends ViewModel {

    /**
     * Holds the map from parameter number to value for the last parsed read. Parameters with empty
     * values are not in it.
     */
    private MutableLiveData<Map<Integer, String>> readLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> setLiveData = new MutableLiveData<>();
    /**
     * Pairs the delete outcome with the RF serial number, so an observer can tell which device the
     * result belongs to.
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

    public void readData(final String deviceId, int[] numbers) {
        // If sendMsg_blue19 throws, nothing is sent.
        byte[] bytes = new byte[0];
        try {
            bytes = DatalogApUtil.sendMsg_blue19((byte) 0x19, deviceId, numbers);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Responses arrive in this callback, which uses LiveData.setValue. setValue throws off the
        // main thread, so BleClient2 must deliver responses there.
        BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] value) {
                super.requestResepon(value);
                try {
                    // Byte 7 is read before removePro strips the header. A response shorter than
                    // eight bytes throws here and the catch swallows it, leaving readLiveData
                    // unchanged.
                    byte funCode = value[7];
                    byte[] realDatas = DataLogApDataParseUtil.removePro(value);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(realDatas));
                    //解析完整数据包
                    DatalogResponBean paserData = DataLogApDataParseUtil.paserData(funCode, realDatas);
                    List<DatalogResponBean.ParamBean> paramBeanList = paserData.getParamBeanList();
                    HashMap<Integer, String> map = new HashMap<>();
                    for (int i = 0; i < paramBeanList.size(); i++) {
                        DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                        int paramnum = paramBean.getNum();
                        String paramValue = paramBean.getValue();
                        // Null or empty values are skipped. For example, parameter 1 = "A" and
                        // parameter 2 = "" give {1=A}, so a missing key means no usable value came
                        // back.
                        if (!TextUtils.isEmpty(paramValue)) {
                            map.put(paramnum, paramValue);
                        }
                    }
                    // The map is published even when it is empty, so observers still get a reply
                    // for an all-empty read.
                    readLiveData.setValue(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void setParams(final String deviceId, final List<DatalogAPSetParam> baseList) {
        byte[] bytes;
        // One try covers both frame building and sending. If either fails, only a stack trace is
        // printed and setLiveData is not updated.
        try {
            bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, deviceId, baseList);
            BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] value) {
                    super.requestResepon(value);
                    try {
                        byte funCode = value[7];
                        byte[] realDatas = DataLogApDataParseUtil.removePro(value);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(realDatas));
                        //解析完整数据包
                        DatalogResponBean paserData = DataLogApDataParseUtil.paserData(funCode, realDatas);
                        // Only a reply whose parsed function code is 24 (0x18, the write function
                        // sent) updates setLiveData; any other reply is ignored. Status 0 gives
                        // true, and any other status gives false.
                        if (24 == paserData.getFuncode()) {
                            int statusCode = paserData.getStatusCode();
                            if (statusCode == 0) {
                                setLiveData.setValue(true);
                            } else {
                                setLiveData.setValue(false);
                            }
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

    public void sendCmdRemoveRf(String deviceId, String removeValue, String rfDeviceSn) {
        byte[] bytes;
        try {
            List<DatalogAPSetParam> setParamList = new ArrayList<>();
            DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
            datalogAPSetParam.setParamnum(0x66);
            // The length is the string's character count, taken from String.length().
            datalogAPSetParam.setLength(removeValue.length());
            datalogAPSetParam.setValue(removeValue);
            setParamList.add(datalogAPSetParam);
            bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, deviceId, setParamList);
            BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] value) {
                    try {
                        byte funCode = value[7];
                        byte[] realDatas = DataLogApDataParseUtil.removePro(value);
                        //解析完整数据包
                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(funCode, realDatas);
                        // Unlike setParams, the function code is not checked here. Any reply that
                        // parses decides the result by its status code alone.
                        if (datalogResponBean.getStatusCode() == 0) {//删除成功
                            deleteRfLiveData.setValue(Pair.create(true, rfDeviceSn));
                        } else {
                            deleteRfLiveData.setValue(Pair.create(false, rfDeviceSn));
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

    public void deleteRFDevice(String rfDeviceSn) {
        //删除服务器上的RF设备
        PostUtil.post(Urlsutil.editDivice(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", rfDeviceSn);
                map.put("deviceType", "tlx");
                map.put("updateType", String.valueOf(2));

            }

            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void success(String result) {
            }
        });

    }

    public void setRFDevices(List<WelinkBean> waitToAddRfDevices, String deviceId) {
        // Joins each device's adev value with "&" and prefixes "ADD:". For example, values "a1"
        // and "b2" give "ADD:a1&b2", and an empty list gives "ADD:".
        StringBuilder rfString = new StringBuilder();
        for (int i = 0; i < waitToAddRfDevices.size(); i++) {
            WelinkBean bean = waitToAddRfDevices.get(i);
            rfString.append(bean.getAdevValue());
            // The separator goes only between items, so there is no trailing "&".
            if (i < waitToAddRfDevices.size() - 1) {
                rfString.append("&");
            }
        }
        String rfValue = "ADD:" + rfString;
        byte[] bytes;
        try {
            List<DatalogAPSetParam> setParamList = new ArrayList<>();
            DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
            datalogAPSetParam.setParamnum(0x66);
            datalogAPSetParam.setLength(rfValue.length());
            datalogAPSetParam.setValue(rfValue);
            setParamList.add(datalogAPSetParam);
            bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, deviceId, setParamList);
            BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] value) {
                    try {
                        byte funCode = value[7];
                        byte[] realDatas = DataLogApDataParseUtil.removePro(value);
                        //解析完整数据包
                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(funCode, realDatas);
                        // As with removal, only the status code is checked: 0 publishes true and
                        // anything else false.
                        if (datalogResponBean.getStatusCode() == 0) {//设置成功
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
