/*
 * Reads and writes settings groups on a datalogger over Bluetooth for an advanced-settings screen,
 * and caches the values it reads in public string fields. sendCmdConnect sends a query with
 * function code 25 for the parameter numbers picked by index. Its callback stores each returned
 * value by parameter number, then calls the view method for that same index. Each set method
 * compares its inputs with the cached fields and sends only the changed ones as a function code 24
 * message. On the device's reply it reports the result if isSet is true, queries again and clears
 * isSet. A read should come first: until then every cached field is "", so any non-empty input
 * counts as a change.
 */
package com.welbedex.shinephone.dataloger.bleconfig.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.view.WelinkAdvanceView;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class WelinkAdvancePresenter extends BasePresenter<WelinkAdvanceView> {
    /**
     * index picks both the parameter list sendCmdConnect queries and the view method that gets the
     * result. A value outside 0–3 sends an empty query list and shows nothing.
     */
    public int index;//0以太网参数设置，1时间设置，2服务器设置，3基础参数设置
    /**
     * While true, the next function 24 reply is reported to the view as success or failure. Each
     * set callback clears it after re-querying, so callers set it again before every write.
     */
    public boolean isSet;
    /**
     * Taken from ConfigValues at construction; no method in this file reads it.
     */
    public DatalogConfigBean configBean;
    /**
     * Cached fields start as "" rather than null so the setters' equals comparisons always have a
     * non-null receiver. They hold the last values read from the device and are the baseline for
     * detecting changes.
     */
    public String netDhcp = "";//自动获取 以太网
    public String localIp = "";//IP地址 以太网
    public String gateway = "";//默认网关 以太网
    public String mask = "";//子网掩码 以太网
    public String dns = "";//dns 以太网
    /**
     * Filled only when a reply carries parameter 110, 106, 108, 107 or 109. No show call in this
     * file passes these fields on.
     */
    public String lanDhcp = "";//LAN参数
    public String lanIp = "";//LAN参数
    public String lanGateway = "";//LAN参数
    public String lanMask = "";//LAN参数
    public String lanDns = "";//LAN参数
    public String dataInterval = "";//数据上传间隔
    public String systemTime = "";//系统时间
    public String remoteUrl = "";//服务器域名 服务器参数
    /**
     * No parameter number maps to this field in the reply switch, so it stays "" unless a caller
     * assigns it.
     */
    public String remoteIp = "";//服务器IP
    public String remotePort = "";//服务器端口
    public String dataloggerSn = "";//逻辑序列号
    public String localMac = "";//mac地址
    public String dataloggerType = "";//设备型号
    public String version = "";//设备版本


    /**
     * Obtained from BleClient2.getInstance(); every query, set and restart message goes through
     * it.
     */
    private final BleClient2 bleClient2;
    /**
     * Index 0 is the string resource m499手动输入 and the next two are fixed host names, so only
     * indexes 1 and 2 are literal hosts.
     */
    public String[] serverUrls;
    public static final String WILANX2_BIND_TAG= "WILANX2_BIND_TAG";
    /**
     * Read from the launching intent's "devId" extra and passed to every message builder, so it
     * must be present before any command is sent.
     */
    public String devId;

    /**
     * context is cast to Activity to reach its intent, so a non-Activity context throws
     * ClassCastException here.
     */
    public WelinkAdvancePresenter(Context context, WelinkAdvanceView view) {
        super(context, view);
        bleClient2 = BleClient2.getInstance();
        Activity activity= (Activity) context;
        devId = activity.getIntent().getStringExtra("devId");
        configBean = ConfigValues.getInstance().getConfigBean();
        serverUrls=new String[]{context.getString(R.string.m499手动输入),"mqtt.welbedex.com",
                "mqtt-cn.welbedex.com"};

        devId = activity.getIntent().getStringExtra("devId");
    }

    /**
     * 下发查询指令，按index请求对应参数，转入BleRequestCallback接收数据
     */
    public void sendCmdConnect() {
        //index  0以太网参数设置，1时间设置，2服务器设置，3基础参数设置
        int[] paramnum = new int[0];
        // Maps index to the parameter numbers it queries; for example, index 2 asks for 19, 17 and
        // 18. The reply switch stores 17 and 18 but has no case for 19.
        switch (index) {
            case 0:
                paramnum = new int[]{71,14, 26, 25,12};//以太网
                break;
            case 1:
                paramnum = new int[]{4,31};//时间
                break;
            case 2:
                paramnum = new int[]{19, 17, 18};//服务器
                break;
            case 3:
                paramnum = new int[]{8, 16,13,21};//基础
                break;

        }
        // If the builder throws, bytes stays this empty array and is still handed to
        // sendDataResepone.
        byte[] bytes = new byte[0];
        try {
            //25：查询参数
            bytes = DatalogApUtil.sendMsg_blue19((byte) 25,devId, paramnum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reply arrives later through the callback, so the fields and view update
        // asynchronously, not on return from this method.
        bleClient2.sendDataResepone(bytes,new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] responeBytes) {
                super.requestResepon(responeBytes);
                try {
                    // Byte 7 of the raw reply is the protocol marker the parser needs. A reply
                    // shorter than 8 bytes throws here and is caught below.
                    byte protocal=responeBytes[7];//协议
                    // Strips the packet header so paserData receives only the payload; the hex is
                    // logged for debugging.
                    byte[] datas=DataLogApDataParseUtil. removePro(responeBytes);
                    LogUtil.d("去除头部包头"+ SmartHomeUtil.bytesToHexString(datas));
                    DatalogResponBean bean = DataLogApDataParseUtil.paserData(protocal,datas);
                    List<DatalogResponBean.ParamBean> paramBeans = bean.getParamBeanList();
                    for (int i = 0; i <paramBeans.size() ; i++) {
                        DatalogResponBean.ParamBean paramBean = paramBeans.get(i);
                        int paramnum = paramBean.getNum();
                        String data = paramBean.getValue();
                        // An empty value is skipped, so the field keeps what it held before
                        // instead of being blanked.
                        if(TextUtils.isEmpty(data)) continue;
                        // Any parameter number with no case here is ignored.
                        switch (paramnum){
                            case 71:
                               //获取到自动获取ip
                                netDhcp = data;
                                break;
                            case 14:
                             //lOCAL IP
                                localIp = data;
                                break;
                            case 26:
                                //网关
                                gateway = data;
                                break;
                            case 25:
                                //子网掩码
                                mask = data;
                                break;
                            case 12:
                                //dns
                                dns = data;
                                break;
                            case 110:
                                //LAN  获取ip
                                lanDhcp = data;
                                break;
                            case 106:
                                //LANlOCAL IP
                                lanIp = data;
                                break;
                            case 108:
                                //LAN网关
                                lanGateway = data;
                                break;
                            case 107:
                                //LAN子网掩码
                                lanMask = data;
                                break;
                            case 109:
                                //LANdns
                                lanDns = data;
                                break;
                            case 4:
                                //获取的数据上传间隔
                                dataInterval = data;
                                break;
                            case 31:
                                //系统时间
                                systemTime = data;
                                break;
                            case 17:
                                //服务器域名
                                remoteUrl = data;
                                break;
                            case 18:
                                //服务器端口
                                remotePort = data;
                                break;
                            case 8:
                                //逻辑序列号
                                dataloggerSn = data;
                                break;
                            case 16:
                                // mac地址
                                localMac = data;
                                break;
                            case 13:
                                // 设备型号
                                dataloggerType = data;
                                break;
                            case 21:
                                // 设备版本
                                version = data;
                                break;
                        }
                    }
                    // The view may already be detached when the Bluetooth reply arrives, so the
                    // update is skipped then.
                    if(getView()!=null) {
                        // index is read when the reply arrives, not when the query was sent. If it
                        // changed in between, the group just stored may not be the one shown.
                        switch (index) {
                            case 0:
                                // Shows the Ethernet values from parameters 71, 14, 26, 25 and 12,
                                // the same numbers queried for index 0.
                                getView().showWifi(netDhcp, localIp, gateway, mask, dns);
                                break;
                            case 1:
                                getView().showTime(dataInterval, systemTime);
                                break;
                            case 2:
                                getView().showServer(remoteUrl, remotePort);
                                break;
                            case 3:
                                getView().showBase(dataloggerSn, localMac, dataloggerType,version);
                                break;

                        }
                    }

                } catch (Exception e) {
                    // Any parsing failure is swallowed, so the view gets no update and no error
                    // for that reply.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * @param lanDhcp LAN参数 获取ip 自动
     * @param lanIp LAN参数 自定义ip
     * @param lanGateway LAN参数 自定义ip默认网关
     * @param lanMask  LAN参数 自定义ip子网掩码
     * @param dns  LAN参数  自定义ip dns
     */
    public void setRouter(String lanDhcp,  String lanIp,
                          String lanGateway, String lanMask, String dns) {
        List<DatalogAPSetParam> paramList = new ArrayList<>();
        // lanDhcp is compared without null normalisation, outside the try block, so it must not be
        // null.
        if(!lanDhcp.equals(this.netDhcp)){
            //获取ip的方式
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(71);
            param.setLength(lanDhcp.length());
            param.setValue(lanDhcp);
            paramList.add(param);
        }
        // A null input becomes "" so equals works. An empty input against a non-empty cached value
        // is sent as an empty value of length 0.
        if(TextUtils.isEmpty(lanIp)) lanIp = "";
        if(!this.localIp.equals(lanIp)){
            //ip
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(14);
            param.setLength(lanIp.length());
            param.setValue(lanIp);
            paramList.add(param);
        }
        if(TextUtils.isEmpty(lanGateway)) lanGateway = "";
        if(!this.gateway.equals(lanGateway)){
            //网关
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(26);
            param.setLength(lanGateway.length());
            param.setValue(lanGateway);
            paramList.add(param);
        }
        if(TextUtils.isEmpty(lanMask)) lanMask = "";
        if(!this.mask.equals(lanMask)){
            //子网掩码
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(25);
            param.setLength(lanMask.length());
            param.setValue(lanMask);
            paramList.add(param);
        }
        if(TextUtils.isEmpty(dns)) dns = "";
        if(!this.dns.equals(dns)){
            //dns
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(12);
            param.setLength(dns.length());
            param.setValue(dns);
            paramList.add(param);
        }
        // When nothing changed and a view is attached, the user is told so and no Bluetooth
        // traffic is sent.
        if(paramList.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }
        try {
            // Called before sending so the view can show progress until setSuccess or setFail.
            getView().settingStart();
            //24：设置参数
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId,paramList);
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] responeBytes) {
                    super.requestResepon(responeBytes);
                    try {
                        byte protocal=responeBytes[7];//协议
                        byte[] datas=DataLogApDataParseUtil. removePro(responeBytes);
                        LogUtil.d("去除头部包头"+ SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocal,datas);
                        // Only replies to a set command (function 24) are handled; any other reply
                        // is ignored.
                        if(responBean.getFuncode() == 24){
                            int code = responBean.getStatusCode();
                            // The status code 0 means success and any other value means failure,
                            // but it is reported only while isSet is true.
                            if(isSet&&getView()!=null){
                                if(code==0){
                                    getView().setSuccess();
                                }else{
                                    getView().setFail();
                                }
                            }
                            // Re-reads the current group so the cached fields match the device and
                            // the next change check compares against what it now holds.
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
     * 远程配置  服务器
     * @param remoteUrl  服务器域名 remoteUrl
     * @param remotePort 服务器端口 remotePort
     */
    public void setServer(String remoteUrl, String remotePort) {
        // Same change-detect-and-write flow as setRouter, for server domain (17) and port (18).
        List<DatalogAPSetParam> paramList = new ArrayList<>();
        if(TextUtils.isEmpty(remoteUrl)) remoteUrl = "";
        if(!this.remoteUrl.equals(remoteUrl)){
            //服务器域名 remoteUrl
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(17);
            param.setLength(remoteUrl.length());
            param.setValue(remoteUrl);
            paramList.add(param);
        }
        if(TextUtils.isEmpty(remotePort)) remotePort = "";
        if(!this.remotePort.equals(remotePort)){
            //服务器端口 remotePort
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(18);
            param.setLength(remotePort.length());
            param.setValue(remotePort);
            paramList.add(param);
        }
        if(paramList.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }
        try {
            getView().settingStart();
            // The message uses the same function 24 format as the other setters, holding only the
            // changed parameters.
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24,devId,paramList);
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] responeBytes) {
                    super.requestResepon(responeBytes);
                    try {
                        byte protocal=responeBytes[7];//协议
                        byte[] datas=DataLogApDataParseUtil. removePro(responeBytes);
                        LogUtil.d("去除头部包头"+ SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocal,datas);
                        // Matches setRouter's reply handling: report if isSet, re-query, clear
                        // isSet.
                        if(responBean.getFuncode() == 24){
                            int code = responBean.getStatusCode();
                            if(isSet&&getView()!=null){
                                if(code==0){
                                    getView().setSuccess();
                                }else{
                                    getView().setFail();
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
     * 基础配置设置
     * @param dataloggerSn 逻辑序列号
     * @param localMac mac地址
     */
    public void setBase(String dataloggerSn, String localMac,String deviceType) {
        // Same flow for parameters 8 (dataloggerSn) and 16 (localMac); only these two values are
        // compared and sent.
        List<DatalogAPSetParam> paramList = new ArrayList<>();
        if(TextUtils.isEmpty(dataloggerSn)) dataloggerSn = "";
        if(!this.dataloggerSn.equals(dataloggerSn)){
            //逻辑序列号 dataloggerSn
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(8);
            param.setLength(dataloggerSn.length());
            param.setValue(dataloggerSn);
            paramList.add(param);
        }
        if(TextUtils.isEmpty(localMac)) localMac = "";
        if(!this.localMac.equals(localMac)){
            //mac地址
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(16);
            param.setLength(localMac.length());
            param.setValue(localMac);
            paramList.add(param);
        }
        if(paramList.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }
        try {
            getView().settingStart();
            // Sends only the changed base parameters in one function 24 message.
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24,devId,paramList);
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] responeBytes) {
                    super.requestResepon(responeBytes);
                    try {
                        byte protocal=responeBytes[7];//协议
                        byte[] datas=DataLogApDataParseUtil. removePro(responeBytes);
                        LogUtil.d("去除头部包头"+ SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocal,datas);
                        if(responBean.getFuncode() == 24){
                            int code = responBean.getStatusCode();
                            if(isSet&&getView()!=null){
                                if(code==0){
                                    getView().setSuccess();
                                }else{
                                    getView().setFail();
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
     * 时间设置
     * @param dataIntervals 数据上传间隔
     * @param SysTime 系统时间
     */
    public void setTime(String dataIntervals, String SysTime) {
        // Same flow for data interval (4) and system time (31), compared against the values read
        // for index 1.
        List<DatalogAPSetParam> paramList = new ArrayList<>();
        if(TextUtils.isEmpty(dataIntervals)) dataIntervals = "";
        if(!this.dataInterval.equals(dataIntervals)){
            //数据上传间隔 dataIntervals
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(4);
            param.setLength(dataIntervals.length());
            param.setValue(dataIntervals);
            paramList.add(param);
        }
        if(TextUtils.isEmpty(SysTime)) SysTime = "";
        if(!this.systemTime.equals(SysTime)){
            //系统时间 SysTime
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(31);
            param.setLength(SysTime.length());
            param.setValue(SysTime);
            paramList.add(param);
        }
        if(paramList.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }
        try {
            getView().settingStart();
            // Values are sent as given, so their format must match what the device returned for
            // these parameters.
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24,devId, paramList);
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] responeBytes) {
                    super.requestResepon(responeBytes);
                    try {
                        byte protocal=responeBytes[7];//协议
                        byte[] datas=DataLogApDataParseUtil. removePro(responeBytes);
                        LogUtil.d("去除头部包头"+ SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocal,datas);
                        // Handled like the other setters, so a successful time write is followed
                        // by a fresh index query.
                        if(responBean.getFuncode() == 24){
                            int code = responBean.getStatusCode();
                            if(isSet&&getView()!=null){
                                if(code==0){
                                    getView().setSuccess();
                                }else{
                                    getView().setFail();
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

    //重启指令
    public void sendCmdRestart() throws Exception {
        // Restarts the device by writing parameter 32 with value "1" (length 1) through the
        // function 24 set message.
        List<DatalogAPSetParam> paramList = new ArrayList<>();
        DatalogAPSetParam param = new DatalogAPSetParam();
        param.setParamnum(32);
        param.setLength(1);
        param.setValue("1");
        paramList.add(param);
        LogUtil.d("发送重置指令......................");
        // Builder errors are not caught here and propagate to the caller through the declared
        // throws Exception.
        byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24,devId,paramList);
        bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] responeBytes) {
                // The reply is only passed to the base callback: no view feedback and no re-query
                // follow.
                super.requestResepon(responeBytes);
            }
        });
    }


    /**
     * Handles a set reply that arrives outside the inline callbacks. The caller supplies the
     * protocol byte and the payload with its header already stripped, and the same report,
     * re-query and clear steps run.
     */
    public void parserData(byte currentProtocal,byte[] datas){
        try {
            DatalogResponBean bean = DataLogApDataParseUtil.paserData(currentProtocal,datas);
            if(bean.getFuncode() == 24){
                int code = bean.getStatusCode();
                if(isSet&&getView()!=null){
                    if(code==0){
                        getView().setSuccess();
                    }else{
                        getView().setFail();
                    }
                }
                // Refreshes the group selected by the current index after any set reply.
                sendCmdConnect();
                isSet = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delegates to the shared client, so later commands from this presenter need a new connection.
     */
    public void bleDisConnect() {
        bleClient2.disConnet();
    }

}
