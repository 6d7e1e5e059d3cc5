/*
 * Sends configuration frames to a data logger over Bluetooth through BleClient2 and turns each
 * reply into LiveData that the UI observes. Each Bluetooth method follows the same path:
 * DatalogApUtil builds a request frame, and sendDataResepone delivers it. The callback then takes
 * the byte at index 7 of the raw reply as the function code, strips the header with removePro and
 * decodes the rest with paserData. readData posts a map of parameter numbers to values, setParams
 * posts whether a 0x18 write succeeded, and sendCmdRemoveRf and setRFDevices both write parameter
 * 102 and post their own results. deleteRFDevice instead posts a form to an HTTP endpoint.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte;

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

public class ShineWilanLTEViewModel extends ViewModel {

    /**
     * Holds the last read result keyed by parameter number; observers get a new map after each
     * reply to readData that parses without error.
     */
    private  MutableLiveData<Map<Integer, String>> readLiveData=new MutableLiveData<>();

    /**
     * True when a setParams write came back with status 0, false for any other status.
     */
    private  MutableLiveData<Boolean> setLiveData=new MutableLiveData<>();
    /**
     * Carries the outcome of sendCmdRemoveRf together with the device serial it was asked to
     * remove, so the observer can tell which device the result belongs to.
     */
    private  MutableLiveData<Pair<Boolean, String>> deleteRfLiveData=new MutableLiveData<>();
    private  MutableLiveData<Boolean> addRfLiveData=new MutableLiveData<>();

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
     * Reads the parameters listed in cmds with a 0x19 frame. For cmds {113}, a reply whose
     * parameter 113 holds "apn&user&pwd" posts the map {113 -> "apn&user&pwd"}.
     */
    public void readData(String devId, int [] cmds) {
        // Starts empty so that sendDataResepone still receives an array if building the frame
        // throws.
        byte [] bytes =new byte[]{};
        try {
            bytes = DatalogApUtil.sendMsg_blue19((byte) 0x19, devId, cmds);
        }catch (Exception e){
            e.printStackTrace();
        }

        BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] repespon) {
                super.requestResepon(repespon);
                try {
                    // The function code is read from the raw frame before removePro strips the
                    // header, and both are handed to paserData.
                    byte funcode =  repespon[7];
                    byte []realy= DataLogApDataParseUtil.removePro(repespon);
                    LogUtil.d("去除头部包头"+ SmartHomeUtil.bytesToHexString(realy));
                    DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(funcode, realy);
                    List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();
                    HashMap<Integer, String> map = new HashMap<>();
                    for (int i = 0; i < paramBeanList.size(); i++) {
                        DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                        int num = paramBean.getNum();
                        String value = paramBean.getValue();
                        // Parameters with a null or empty value are left out, so a missing key
                        // means the logger returned nothing usable for that number.
                        if (!TextUtils.isEmpty(value))
                            map.put(num, value);
                    }
                    // Any exception while parsing is caught below, and then no value is posted at
                    // all.
                    readLiveData.setValue(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Writes the given parameters with a 0x18 frame addressed by dataloggerSn; the result arrives
     * through setLiveData.
     */
    public void setParams(String dataloggerSn, List<DatalogAPSetParam> list) {

        try {
            byte [] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, dataloggerSn, list);
            BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] repespon) {
                    super.requestResepon(repespon);
                    try {
                        //1.获取功能码是否为0x18返回
                        byte funcode = repespon[7];
                        byte[] realy = DataLogApDataParseUtil.removePro(repespon);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(realy));
                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(funcode, realy);
                        int functionCode = datalogResponBean.getFuncode();
                        // Replies carrying any other function code post nothing to setLiveData.
                        if (functionCode== 0x18) {
                            int status = datalogResponBean.getStatusCode();
                            setLiveData.setValue(status == 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Writes value as parameter 102. A status of 0 posts true paired with deviceSn, and any other
     * status posts false paired with deviceSn.
     */
    public void sendCmdRemoveRf(String dataLoggerSn, String value, String deviceSn) {
        try {
            List<DatalogAPSetParam> list=new ArrayList<>();
            DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
            datalogAPSetParam.setParamnum(102);
            // The length is the character count of value.
            datalogAPSetParam.setLength(value.length());
            datalogAPSetParam.setValue(value);
            list.add(datalogAPSetParam);
            byte [] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, dataLoggerSn, list);
            BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] repespon) {
                    try {
                        byte funcode = repespon[7];
                        byte[] realy = DataLogApDataParseUtil.removePro(repespon);
                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(funcode, realy);
                        int status = datalogResponBean.getStatusCode();
                        if (status == 0) {
                            deleteRfLiveData.setValue(Pair.create(true, deviceSn));
                        } else {
                            deleteRfLiveData.setValue(Pair.create(false, deviceSn));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts a form with deviceSn, deviceType "tlx" and updateType "2" to the editDivice URL.
     */
    public void deleteRFDevice(String deviceSn) {
        PostUtil.post(Urlsutil.editDivice(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn",deviceSn);
                map.put("deviceType","tlx");
                map.put("updateType",String.valueOf(2));
            }

            @Override
            public void success(String data) {

            }

            @Override
            public void LoginError(String error) {

            }
        });
    }

    /**
     * Joins each bean's getAdevValue with "&", prefixes "ADD:" and writes the result as parameter
     * 102; status 0 posts true to addRfLiveData, anything else false. Two beans with values A1 and
     * B2 give "ADD:A1&B2", length 9, while an empty list gives "ADD:", length 4.
     */
    public void setRFDevices(List<WelinkBean> welinkBeans, String dataLoggerSn) {
        StringBuilder rfSnBuilder=new StringBuilder();
        for (int i = 0; i < welinkBeans.size(); i++) {
            rfSnBuilder.append(welinkBeans.get(i).getAdevValue());
            // The separator goes only between entries, never after the last one.
            if (i<welinkBeans.size()-1)
                rfSnBuilder.append("&");
        }
        String value="ADD:"+rfSnBuilder.toString();
        try {
            List<DatalogAPSetParam> list=new ArrayList<>();
            DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
            datalogAPSetParam.setParamnum(102);
            datalogAPSetParam.setLength(value.length());
            datalogAPSetParam.setValue(value);
            list.add(datalogAPSetParam);
            byte [] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, dataLoggerSn, list);
            BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] repespon) {
                    try {
                        byte funcode = repespon[7];
                        byte[] realy = DataLogApDataParseUtil.removePro(repespon);
                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(funcode, realy);
                        int status = datalogResponBean.getStatusCode();
                        if (status == 0) {
                            addRfLiveData.setValue(true);
                        } else {
                            addRfLiveData.setValue(false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
