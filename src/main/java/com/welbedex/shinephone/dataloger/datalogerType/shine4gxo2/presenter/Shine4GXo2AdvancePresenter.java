/*
 * Reads and writes a datalogger's configuration over Bluetooth through the shared BleClient2
 * instance, and caches each value it reads in the public string fields. For a read, sendCmdConnect
 * picks a group of parameter numbers from index and sends a 0x19 request. The reply is parsed into
 * number/value pairs, which are copied into the matching fields before the matching view show
 * method is called. For a write, the set methods build DatalogAPSetParam lists and send a 0x18
 * request. A reply with function code 24 reports success or failure only while isSet is true, then
 * re-reads the current group and clears isSet. setServer, setBase and setTime compare input with
 * the cached fields, so the same group should be read first.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2.view.Shine4GXO2ConfigView;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class Shine4GXo2AdvancePresenter extends BasePresenter<Shine4GXO2ConfigView> {
    /**
     * Taken from the ConfigValues singleton once, at construction.
     */
    public DatalogConfigBean configBean;     //配置
    public String devId ;                             //设备id

    /**
     * Every request and disconnect in this presenter goes through this one singleton client.
     */
    private final BleClient2 bleClient2 = BleClient2.getInstance();
    /**
     * These fields cache the last values read from the device, keyed by parameter number in
     * sendCmdConnect. They start as empty strings, so before any read any non-empty input to a
     * setter counts as a change.
     */
    public String netDhcp = "";      //网络模式
    public String localIp = "";      //网络地址
    public String gateway = "";      //网关
    public String mask = "";         //子网掩码
    public String dns = "";          //dns地址
    public String apnName = "";      //apn名称
    public String apnUser = "";      //apn用户名
    public String apnPwd = "";       //apn密码
    public String dataInterval = ""; //数据间隔
    public String systemTime = "";   //系统时间
    public String remoteUrl = "";    //服务器地址
    public String remoteIp  = "";    //ip地址
    public String remotePort= "";    //端口
    public String dataloggerSn = "";    //序列号
    public String localMac = "";     //MAC 地址
    public String dataloggerType = "";    //型号
    public String version = "";      //版本号
    /**
     * Chooses the parameter group for reads and the view method that shows it: 0 base, 1 APN, 2
     * server, 3 time. Any other value sends an empty number list and shows nothing.
     */
    public int index = 0;              //指令类型参数下标
    public String serverUrls[] ;     //域名服务器地址
    /**
     * Only cleared in this class; a write reply calls setSuccess or setFail only if this is true
     * when the reply arrives.
     */
    public boolean isSet = false;         //是否是设置操作

    public final static String WILANX2_BIND_TAG = "WILANX2_BIND_TAG";

    /**
     * The context must be an Activity, because its launching intent supplies devId; any other
     * Context throws ClassCastException here.
     */
    public Shine4GXo2AdvancePresenter(Context context, Shine4GXO2ConfigView view) {
        super(context, view);
        devId = ((Activity) context).getIntent().getStringExtra("devId") ;
        configBean = ConfigValues.getInstance().getConfigBean();
        devId = ((Activity) context).getIntent().getStringExtra("devId") ;
    }

    //发送读取指令
    public void sendCmdConnect(){
        //判断是读哪些指令
        int[] nums = new int[]{};
        // For example, index 2 asks for parameters 19, 17 and 18, which the reply handler stores
        // as remoteUrl, remoteIp and remotePort.
        switch (index){
            case 0:
                nums = new int[]{8,16,13,21};
                break;
            case 1:
                nums = new int[]{113};
                break;
            case 2:
                nums = new int[]{19,17,18};
                break;
            case 3:
                nums = new int[]{4,31};
                break;
        }
        // If building the frame throws, the empty array is still handed to the BLE client below.
        byte[] sendData = new byte[]{};
        try {
            sendData = DatalogApUtil.sendMsg_blue19((byte) 0x19, devId, nums);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is handled asynchronously; the fields are updated before the view is told, so
        // the show calls always see the new values.
        bleClient2.sendDataResepone(sendData, new BleRequestCallback() {
                    @Override
                    public void requestResepon(byte[] backData) {
                        super.requestResepon(backData);

                        try {
                            //1.找到数据中下标为7的字段 funCode,判读是否是读的信息
                            byte functionCode = backData[7]; //功能码
                            //2.去除头包后的内容
                            byte[] data = DataLogApDataParseUtil.removePro(backData);
                            // Byte 7 of the raw reply is the function code; removePro strips the
                            // header before parsing, and both go to paserData.
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(data));
                            //将数据解析成list
                            DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(functionCode, data);

                            // Each entry pairs a parameter number with its text value; one reply
                            // may carry several entries, in any order.
                            List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();
                            for (int i=0; i<paramBeanList.size(); i++){
                                DatalogResponBean.ParamBean item = paramBeanList.get(i);
                                int num = item.getNum();
                                String value = item.getValue();
                                // Empty values are skipped, so the field keeps whatever was cached
                                // before.
                                if (TextUtils.isEmpty(value)){
                                    continue;
                                }
                                // Numbers 12, 14, 25, 26 and 71 are stored when present, although
                                // no read group in this class requests them.
                                switch (num){
                                    case 4:
                                        dataInterval = value;
                                        break;
                                    case 12:
                                        dns = value;
                                        break;
                                    case 8:
                                        dataloggerSn = value;
                                        break;
                                    case 13:
                                        dataloggerType = value;
                                        break;
                                    case 14:
                                        localIp = value;
                                        break;
                                    case 16:
                                        localMac = value;
                                        break;
                                    case 17:
                                        remoteIp = value;
                                        break;
                                    case 18:
                                        remotePort = value;
                                        break;
                                    case 19:
                                        remoteUrl = value;
                                        break;
                                    case 21:
                                        version = value;
                                        break;
                                    case 25:
                                        mask = value;
                                        break;
                                    case 26:
                                        gateway = value;
                                        break;
                                    case 31:
                                        systemTime = value;
                                        break;
                                    case 71:
                                        netDhcp = value;
                                        break;
                                    case 113:
                                        // APN arrives as name&user&password, with "NULL" for an
                                        // empty part. For example "cmnet&NULL&NULL" gives apnName
                                        // "cmnet" and empty user and password. Fewer than three
                                        // parts throws ArrayIndexOutOfBoundsException. The outer
                                        // catch then abandons the remaining entries and the view
                                        // update.
                                        String[] apns = value.split("&");
                                        apnName = apns[0];
                                        apnUser = "NULL".equals(apns[1]) ? "" : apns[1];
                                        apnPwd = "NULL".equals(apns[2]) ? "" : apns[2];
                                        break;
                                }
                            }

                            // The view may already be detached when the BLE reply arrives.
                            if(getView() != null){
                                switch (index){
                                    case 0:
                                        getView().showBase(dataloggerSn,localMac,dataloggerType,version);
                                        break;
                                    case 1:
                                        getView().showAPN(apnName,apnUser,apnPwd);
                                        break;
                                    case 2:
                                        // The server group shows the domain (19) and port (18);
                                        // remoteIp (17) is cached but not shown.
                                        getView().showServer(remoteUrl,remotePort);
                                        break;
                                    case 3:
                                        getView().showTime(dataInterval,systemTime);
                                        break;
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    //修改apn参数
    public void setApn(String apnName1, String apnUser1, String apnPwd1) {
        // Unlike the other setters, this sends the APN every time without comparing it with the
        // cached values.
        ArrayList<DatalogAPSetParam> apSetParams = new ArrayList<>();
        //apn参数拼接
        String apnStr = apnName1+"&"+(TextUtils.isEmpty(apnUser1)?"NULL":apnUser1)+"&"+(TextUtils.isEmpty(apnPwd1)?"NULL":apnPwd1);
        // This joins the three parts in the same form the reader splits. For example "cmnet", ""
        // and "" give "cmnet&NULL&NULL", a length of 15 characters.
        DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
        datalogAPSetParam.setParamnum(113);
        datalogAPSetParam.setLength(apnStr.length());
        datalogAPSetParam.setValue(apnStr);
        apSetParams.add(datalogAPSetParam);

        try {
            // Called without a null check on the view, unlike the reply path.
            getView().settingStart();
            byte[] data = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, apSetParams);
            bleClient2.sendDataResepone(data, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] backData) {
                    super.requestResepon(backData);
                    try {
                        //1.找到数据中下标为7的字段 funCode
                        byte functionCode = backData[7];
                        //2.去除头包后的内容
                        byte[] data = DataLogApDataParseUtil.removePro(backData);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(data));
                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(functionCode, data);
                        int funcode = datalogResponBean.getFuncode();
                        // 24 equals 0x18, the write command's own code; replies with any other
                        // code are ignored and the current group is not re-read.
                        if (funcode==24){
                            //响应结果
                            int result = datalogResponBean.getStatusCode();
                            if(isSet){
                                if(getView() != null){
                                    if (result==0){
                                        getView().setSuccess();
                                    }else{
                                        getView().setFail();
                                    }
                                }
                            }
                            // This re-reads the group chosen by index so the cache and view match
                            // the device, whatever the status code or isSet.
                            sendCmdConnect();
                            // This is cleared after the re-read is only dispatched, so it is false
                            // by the time that read's reply arrives.
                            isSet = false;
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
    //发送重启指令
    public void sendCmdRestart() throws Exception {
        ArrayList<DatalogAPSetParam> apSetParams = new ArrayList<>();
        //发送指令
        DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
        datalogAPSetParam.setParamnum(32);
        datalogAPSetParam.setLength(1);
        datalogAPSetParam.setValue("1");
        apSetParams.add(datalogAPSetParam);
        LogUtil.d("发送重置指令......................");
        byte[] data = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, apSetParams);
        bleClient2.sendDataResepone(data, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] backData) {
                super.requestResepon(backData);
            }
        });
    }

    //修改远程服务器参数
    public void setServer(String remoteIp, String remotePort) {
        // Both arguments shadow the fields of the same name; this.remoteIp and this.remotePort are
        // the cached values from the last read.
        ArrayList<DatalogAPSetParam> apSetParams = new ArrayList<>();
        //如果有改变参数的变更
        remoteIp = TextUtils.isEmpty(remoteIp)?"":remoteIp;
        if (!this.remoteIp.equals(remoteIp)){
            DatalogAPSetParam datalogAPSetParam2 = new DatalogAPSetParam();
            // For example, with cached IP X and port "5279", entering X and "8080" sends only
            // parameter 18, with length 4 and value "8080".
            datalogAPSetParam2.setParamnum(17);
            datalogAPSetParam2.setLength(remoteIp.length());
            datalogAPSetParam2.setValue(remoteIp);
            apSetParams.add(datalogAPSetParam2);
        }
        // Only changed parameters go into the frame, so an unchanged field is not rewritten on the
        // device.
        remotePort = TextUtils.isEmpty(remotePort)?"":remotePort;
        if (!this.remotePort.equals(remotePort)){
            DatalogAPSetParam datalogAPSetParam3 = new DatalogAPSetParam();
            datalogAPSetParam3.setParamnum(18);
            datalogAPSetParam3.setLength(remotePort.length());
            datalogAPSetParam3.setValue(remotePort);
            apSetParams.add(datalogAPSetParam3);
        }
        //如果都没有改变参数
        if (apSetParams.size()==0){
            // Nothing differs from the cache, so no frame is sent and settingStart is never
            // called.
            getView().showNoSet();
            return;
        }
        try {
            getView().settingStart();
            // The reply handling below repeats setApn's: only code 24 counts, and isSet decides
            // whether the result is shown.
            byte[] data = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, apSetParams);
            bleClient2.sendDataResepone(data, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] backData) {
                    super.requestResepon(backData);
                    try {
                        //1.找到数据中下标为7的字段 funCode
                        byte functionCode = backData[7];
                        //2.去除头包后的内容
                        byte[] data = DataLogApDataParseUtil.removePro(backData);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(data));
                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(functionCode, data);
                        int funcode = datalogResponBean.getFuncode();
                        if (funcode==24){
                            //响应结果
                            int result = datalogResponBean.getStatusCode();
                            if(isSet){
                                if(getView() != null){
                                    if (result==0){
                                        getView().setSuccess();
                                    }else{
                                        getView().setFail();
                                    }
                                }
                            }
                            sendCmdConnect();
                            isSet = false;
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

    //修改基础参数
    public void setBase(String dataloggerSn, String localMac, String dataloggerType) {
        // Only the serial number (8) and MAC (16) are compared and sent; the dataloggerType
        // argument is not used in this method.
        ArrayList<DatalogAPSetParam> apSetParams = new ArrayList<>();
        //如果有改变参数的变更
        dataloggerSn = TextUtils.isEmpty(dataloggerSn)?"":dataloggerSn;
        // This compares with the values cached by a base-group read (index 0); until then both
        // cache fields are "".
        if (!this.dataloggerSn.equals(dataloggerSn)){
            DatalogAPSetParam datalogAPSetParam2 = new DatalogAPSetParam();
            datalogAPSetParam2.setParamnum(8);
            datalogAPSetParam2.setLength(dataloggerSn.length());
            datalogAPSetParam2.setValue(dataloggerSn);
            apSetParams.add(datalogAPSetParam2);
        }
        localMac = TextUtils.isEmpty(localMac)?"":localMac;
        if (!this.localMac.equals(localMac)){
            DatalogAPSetParam datalogAPSetParam3 = new DatalogAPSetParam();
            datalogAPSetParam3.setParamnum(16);
            datalogAPSetParam3.setLength(localMac.length());
            datalogAPSetParam3.setValue(localMac);
            apSetParams.add(datalogAPSetParam3);
        }
        //如果都没有改变参数
        if (apSetParams.size()==0){
            // Nothing changed, so no frame goes out and the view only hears showNoSet.
            getView().showNoSet();
            return;
        }
        try {
            getView().settingStart();
            // The same 0x18 write and code 24 check as the other setters, followed by a re-read of
            // the group in index.
            byte[] data = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, apSetParams);
            bleClient2.sendDataResepone(data, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] backData) {
                    super.requestResepon(backData);
                    try {
                        //1.找到数据中下标为7的字段 funCode
                        byte functionCode = backData[7];
                        //2.去除头包后的内容
                        byte[] data = DataLogApDataParseUtil.removePro(backData);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(data));
                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(functionCode, data);
                        int funcode = datalogResponBean.getFuncode();
                        if (funcode==24){
                            //响应结果
                            int result = datalogResponBean.getStatusCode();
                            if(isSet){
                                if(getView() != null){
                                    if (result==0){
                                        getView().setSuccess();
                                    }else{
                                        getView().setFail();
                                    }
                                }
                            }
                            sendCmdConnect();
                            isSet = false;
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
    //修改时间参数
    public void setTime(String collectionInt, String systemDate) {
        // This writes the collection interval (4) and system time (31), the two values read by
        // group 3.
        ArrayList<DatalogAPSetParam> apSetParams = new ArrayList<>();
        //如果有改变参数的变更
        collectionInt = TextUtils.isEmpty(collectionInt)?"":collectionInt;
        // The interval is compared as text, so "5" and "05" count as different and the second
        // would be sent.
        if (!this.dataInterval.equals(collectionInt)){
            DatalogAPSetParam datalogAPSetParam2 = new DatalogAPSetParam();
            datalogAPSetParam2.setParamnum(4);
            datalogAPSetParam2.setLength(collectionInt.length());
            datalogAPSetParam2.setValue(collectionInt);
            apSetParams.add(datalogAPSetParam2);
        }
        systemDate = TextUtils.isEmpty(systemDate)?"":systemDate;
        // The time string is compared and sent exactly as given; this class neither checks nor
        // reformats it.
        if (!this.systemTime.equals(systemDate)){
            DatalogAPSetParam datalogAPSetParam3 = new DatalogAPSetParam();
            datalogAPSetParam3.setParamnum(31);
            datalogAPSetParam3.setLength(systemDate.length());
            datalogAPSetParam3.setValue(systemDate);
            apSetParams.add(datalogAPSetParam3);
        }
        //如果都没有改变参数
        if (apSetParams.size()==0){
            // No change was found, so the method returns before any BLE traffic.
            getView().showNoSet();
            return;
        }
        try {
            getView().settingStart();
            // The reply follows the same path as setServer: code 24, the isSet-gated result, then
            // sendCmdConnect.
            byte[] data = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, apSetParams);
            bleClient2.sendDataResepone(data, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] backData) {
                    super.requestResepon(backData);
                    try {
                        //1.找到数据中下标为7的字段 funCode
                        byte functionCode = backData[7];
                        //2.去除头包后的内容
                        byte[] data = DataLogApDataParseUtil.removePro(backData);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(data));
                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(functionCode, data);
                        int funcode = datalogResponBean.getFuncode();
                        if (funcode==24){
                            //响应结果
                            int result = datalogResponBean.getStatusCode();
                            if(isSet){
                                if(getView() != null){
                                    if (result==0){
                                        getView().setSuccess();
                                    }else{
                                        getView().setFail();
                                    }
                                }
                            }
                            sendCmdConnect();
                            isSet = false;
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

    /**
     * This handles a write reply that a caller has already split into its function code and
     * header-stripped body. The steps match the set callbacks: only code 24 counts, the result
     * shows only while isSet is true, then the current group is re-read and isSet is cleared.
     */
    public void parserData(byte functionCode, final byte[] backData) {
        try {
            DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(functionCode, backData);
            int funcode = datalogResponBean.getFuncode();
            if (funcode==24){
                //响应结果
                int result = datalogResponBean.getStatusCode();
                if(isSet){
                    if(getView() != null){
                        if (result==0){
                            getView().setSuccess();
                        }else{
                            getView().setFail();
                        }
                    }
                }
                sendCmdConnect();
                isSet = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This ends the Bluetooth link on the shared singleton client, which every other presenter
     * using it also relies on.
     */
    public void bleDisConnect() {
        bleClient2.disConnet();
    }

}
