/*
 * Talks to a datalogger over BLE through the BleClient2 singleton and hands results to observers
 * through LiveData. readData sends function code 25 with a list of parameter numbers and posts a
 * map from parameter number to value. setParams, sendCmdRemoveRf and setRFDevices each send
 * function code 24, written 0x18 in the last two, with parameter entries, and report success when
 * the reply status is 0. Every BLE reply is parsed the same way: byte 7 of the raw frame is the
 * command code, and the frame after removePro goes to paserData. Exceptions in these BLE paths are
 * printed and swallowed, so observers then get no new value.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance;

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

public class GrohomeManagerXCViewModel extends ViewModel {
    /**
     * Parameter number to value for the last read; only non-empty values are put in.
     */
    private MutableLiveData<Map<Integer,String>> readLiveData=new MutableLiveData<>();
    private MutableLiveData<Boolean> setLiveData=new MutableLiveData<>();
    /**
     * Pairs the success flag with the deviceId given to sendCmdRemoveRf, so an observer can tell
     * which device a result belongs to.
     */
    private MutableLiveData<Pair<Boolean,String>> deleteRfLiveData=new MutableLiveData<>();
    private MutableLiveData<Boolean> addRfLiveData=new MutableLiveData<>();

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

    public void readData(String datalogSN,int[] parms) {
        byte[] command = new byte[0];
        try {
            // 25 is the read function code; parms are the parameter numbers whose values are
            // wanted.
            command = DatalogApUtil.sendMsg_blue19((byte) 25, datalogSN,parms);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BleClient2.getInstance().sendDataResepone(command, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] value) {
                super.requestResepon(value);
                try {
                    // Taken from the raw frame before removePro strips the header; a frame shorter
                    // than 8 bytes throws, the exception is swallowed below, and nothing is
                    // posted.
                    byte cmd = value[7];
                    byte[] removeBytes = DataLogApDataParseUtil.removePro(value);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removeBytes));
                    DatalogResponBean responBean = DataLogApDataParseUtil.paserData(cmd, removeBytes);
                    List<DatalogResponBean.ParamBean> paramBeanList = responBean.getParamBeanList();
                    HashMap<Integer, String> resultValues = new HashMap<>();
                    for (int i = 0; i < paramBeanList.size(); i++) {
                        DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                        int num = paramBean.getNum();
                        String value1 = paramBean.getValue();
                        // Empty values are left out, so a fragment's lookup gets null for those
                        // keys and clears the row.
                        if(!TextUtils.isEmpty(value1)){
                            resultValues.put(num, value1);
                        }
                    }
                    // Delivers the map to active observers, which dismiss their loading dialog and
                    // fill their rows.
                    readLiveData.setValue(resultValues);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setParams(String datalogSN,List<DatalogAPSetParam> params) {
        try {
            // 24 is the write function code; each DatalogAPSetParam carries its number, length and
            // string value.
            byte[] command = DatalogApUtil.sendMsg_bt18((byte) 24, datalogSN,params);
            BleClient2.getInstance().sendDataResepone(command, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] value) {
                    super.requestResepon(value);
                    try {
                        byte cmd = value[7];
                        byte[] removeBytes = DataLogApDataParseUtil.removePro(value);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removeBytes));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(cmd, removeBytes);
                        // Only a reply to function 24 counts; a reply with any other funcode
                        // leaves setLiveData unchanged.
                        if (responBean.getFuncode() == 24) {
                            int statusCode = responBean.getStatusCode();
                            // Status 0 means accepted; any other status posts false.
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

    public void sendCmdRemoveRf(String datalogSn,String data,String deviceId){
        try {
            List<DatalogAPSetParam> setParams=new ArrayList<>();
            DatalogAPSetParam param=new DatalogAPSetParam();
            // Parameter 102 carries the removal string as given, with its character count as the
            // length.
            param.setParamnum(102);
            param.setLength(data.length());
            param.setValue(data);
            setParams.add(param);
            // 0x18 equals 24, the same write code that setParams uses.
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, datalogSn,setParams);
            BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] value) {
                    try {
                        // Unlike setParams, the funcode is not checked: the status of any parsed
                        // reply decides the result.
                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(value[7], DataLogApDataParseUtil.removePro(value));
                        int statusCode = datalogResponBean.getStatusCode();
                        if (statusCode == 0) {
                            deleteRfLiveData.setValue(Pair.create(true,deviceId));
                        }else{
                            deleteRfLiveData.setValue(Pair.create(false,deviceId));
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


    public void deleteRFDevice(String datalogSn){
        PostUtil.post(Urlsutil.editDivice(), new PostUtil.postListener() {
            @Override
            public void LoginError(String str) {

            }

            @Override
            public void success(String str) {

            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn",datalogSn);
                params.put("deviceType", "tlx");
                params.put("updateType",String.valueOf(2));
            }
        });
    }

    public void setRFDevices(List<WelinkBean> waitToAddRfDevices,String datalogSn) {
        StringBuilder builder=new StringBuilder();
        // Joins the devices' getAdevValue strings with "&" between them and none after the last:
        // values "a1" and "b2" give "ADD:a1&b2", length 9; an empty list gives "ADD:", length 4.
        for (int i = 0; i < waitToAddRfDevices.size(); i++) {
            builder.append(waitToAddRfDevices.get(i).getAdevValue());
            if (i < waitToAddRfDevices.size() - 1) {
                builder.append("&");
            }
        }
        String todoData = "ADD:" + builder;
        try {
            List<DatalogAPSetParam> setParams= new ArrayList<>();
            DatalogAPSetParam param=new DatalogAPSetParam();
            // 0X66 is 102, the same parameter number that sendCmdRemoveRf writes.
            param.setParamnum(0X66);
            param.setLength(todoData.length());
            param.setValue(todoData);
            setParams.add(param);
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, datalogSn, setParams);
            BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] value) {
                    try {
                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(value[7], DataLogApDataParseUtil.removePro(value));
                        int statusCode = datalogResponBean.getStatusCode();
                        // Status 0 posts true and anything else false; unlike the removal result,
                        // no device id goes with it.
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
