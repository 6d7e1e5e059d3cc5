/*
 * Sends Bluetooth requests to the datalogger through BleClient2 and publishes the parsed replies
 * as LiveData for the fragments to observe. Reads use command byte 0x19 with a list of parameter
 * numbers. Writes, RF device removal and RF device addition all use 0x18 with parameter lists, and
 * the RF requests carry a single parameter 102 text command. Each reply is handled by taking byte
 * 7, stripping the frame with removePro and parsing with paserData. If anything in that handling
 * throws, the exception is printed and no LiveData is updated. deleteRFDevice instead posts an
 * edit request to the server.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance;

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

public class Lanboxx2AdViewmodel extends ViewModel {

    /**
     * Parameter number to value from the latest read; keys whose value was empty are absent.
     */
    private MutableLiveData<Map<Integer, String>> readLiveData = new MutableLiveData<>();
    /**
     * True when a 0x18 reply carries status 0, false for any other status.
     */
    private MutableLiveData<Boolean> setLiveData = new MutableLiveData<>();
    /**
     * Removal result paired with the RF serial number passed to sendCmdRemoveRf, so observers know
     * which device it concerns.
     */
    private MutableLiveData<Pair<Boolean,String>> deleteRfLiveData = new MutableLiveData<>();
    /**
     * Whether the last RF add command was answered with status 0.
     */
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
     * Builds the read request from the serial number and parameter list. The reply callback turns
     * the returned parameters into a number-to-value map.
     */
    public void readData(String serialNumber, int[] paramByte) {
        byte[] bytes = new byte[0];
        try {
            bytes = DatalogApUtil.sendMsg_blue19((byte) 0x19, serialNumber, paramByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] data) {
                super.requestResepon(data);
                try {
                    // Byte 7 of the raw reply is passed to paserData together with the payload
                    // that removePro returns.
                    byte b = data[7];
                    byte[] datas = DataLogApDataParseUtil.removePro(data);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(datas));
                    DatalogResponBean bean = DataLogApDataParseUtil.paserData(b, datas);
                    List<DatalogResponBean.ParamBean> paramBeanList = bean.getParamBeanList();
                    Map<Integer, String> map = new HashMap<>();
                    for (int j = 0; j < paramBeanList.size(); j++) {
                        DatalogResponBean.ParamBean datalogResponBean = paramBeanList.get(j);
                        //参数的值
                        int num = datalogResponBean.getNum();
                        String value = datalogResponBean.getValue();
                        // Empty values are left out, so observers see null for those keys.
                        if(!TextUtils.isEmpty(value)){
                            map.put(num,value);
                        }
                    }
                    // MutableLiveData.setValue requires the main thread, and it is reached only
                    // when parsing succeeded.
                    readLiveData.setValue(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setParams(String serialNumber, List<DatalogAPSetParam> paramBeanList) {
        byte[] bytes = null;
        try {
            // Building and sending share one try block, so a failure while building skips the send
            // entirely.
            bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, serialNumber, paramBeanList);
            BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {
                    super.requestResepon(data);
                    try {
                        byte b = data[7];
                        byte[] datas = DataLogApDataParseUtil.removePro(data);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean bean = DataLogApDataParseUtil.paserData(b, datas);
                        // Replies with any other function code leave setLiveData untouched.
                        if(bean.getFuncode()==0x18){
                            int statusCode = bean.getStatusCode();
                            setLiveData.setValue(statusCode==0);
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

    //删除RF设备
    public void sendCmdRemoveRf(String serialNumber, String removeCmd, String rfDeviceSn) {
        try {
            List<DatalogAPSetParam> paramBeanList = new ArrayList<>();
            DatalogAPSetParam datalogAPSetParamRemove = new DatalogAPSetParam();
            datalogAPSetParamRemove.setParamnum(102);
            datalogAPSetParamRemove.setLength(removeCmd.length());
            datalogAPSetParamRemove.setValue(removeCmd);
            paramBeanList.add(datalogAPSetParamRemove);

            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, serialNumber, paramBeanList);
            BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {

                    try {
                        byte b = data[7];
                        byte[] datas = DataLogApDataParseUtil.removePro(data);
                        DatalogResponBean bean = DataLogApDataParseUtil.paserData(b, datas);
                        int statusCode = bean.getStatusCode();
                        if (statusCode == 0) {
                            deleteRfLiveData.setValue(Pair.create(true,rfDeviceSn));
                        }else{
                            deleteRfLiveData.setValue(Pair.create(false,rfDeviceSn));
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

    //删除RF设备,将数据从服务器删除

    public void deleteRFDevice(String deviceId) {
        PostUtil.post(Urlsutil.editDivice(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", deviceId);
                map.put("deviceType", "tlx");
                map.put("updateType", String.valueOf(2));
            }

            @Override
            public void LoginError(String err) {
            }

            @Override
            public void success(String result) {
            }
        });
    }

    /**
     * Joins each device's adevValue with "&" and prefixes "ADD:"; for example, values A1 and B2
     * give "ADD:A1&B2", and an empty list gives just "ADD:". The command goes out as parameter
     * 102, and addRfLiveData reports whether the reply status is 0.
     */
    public void setRFDevices(List<WelinkBean> rfDevices,String serialNumber){
        StringBuilder cmdBuilder = new StringBuilder();
        for (int i = 0; i < rfDevices.size(); i++) {
            WelinkBean welinkBean = rfDevices.get(i);
            String adevValue = welinkBean.getAdevValue();
            cmdBuilder.append(adevValue);
            if(i<rfDevices.size()-1){
                cmdBuilder.append("&");
            }
        }
        String cmdAddDevice = "ADD:" + cmdBuilder.toString();
        try {
            List<DatalogAPSetParam> paramBeanList = new ArrayList<>();
            DatalogAPSetParam datalogAPSetParamRemove = new DatalogAPSetParam();
            datalogAPSetParamRemove.setParamnum(102);
            datalogAPSetParamRemove.setLength(cmdAddDevice.length());
            datalogAPSetParamRemove.setValue(cmdAddDevice);
            paramBeanList.add(datalogAPSetParamRemove);

            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, serialNumber, paramBeanList);
            BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {

                    try {
                        byte b = data[7];
                        byte[] datas = DataLogApDataParseUtil.removePro(data);
                        DatalogResponBean bean = DataLogApDataParseUtil.paserData(b, datas);
                        int statusCode = bean.getStatusCode();
                        if (statusCode == 0) {
                            addRfLiveData.setValue(true);
                        }else{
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
