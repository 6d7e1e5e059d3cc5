/*
 * Reads and writes a datalogger's settings over Bluetooth, keeps the last values read as string
 * fields and pushes them to a view. sendCmdConnect sends a read request (function 0x19) for the
 * parameter numbers that index selects, fills the matching fields from the reply and calls the
 * view method for that section. The set methods compare the user's input with those cached fields
 * and write only the changed parameters in a function-24 frame. When isSet is true they report the
 * device's status code, and then call sendCmdConnect again so the cache follows the device. Other
 * methods add or remove RF and RS485 devices, send a restart parameter, disconnect, and post a
 * device edit to a server.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.Rs485Device;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.view.GrohomeManagerAdvanceView;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.welink.bean.WelinkBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class GrohomeManagerAdvancePresenter extends BasePresenter<GrohomeManagerAdvanceView> {

    /**
     * Device id read from the launching Intent's "devId" extra; every frame built by DatalogApUtil
     * in this class is addressed with it.
     */
    public   String devId;
    /**
     * Taken from the ConfigValues singleton when the presenter is built.
     */
    public  DatalogConfigBean configBean;
    /**
     * Selects the section to read and show, 0 to 6: base info, wifi, LAN, RS485 devices, RF
     * devices, server, time. It is read again when the reply arrives, so changing it while a read
     * is pending changes which view method is called. Any other value sends a read with no
     * parameter numbers and shows nothing.
     */
    public int index;
    /**
     * 网络-wifi
     */
    public String netDhcp = "";
    /**
     * The wifi group holds the last values read for params 71, 14, 26, 25 and 12; setRouter writes
     * a parameter only when the new input differs from its cached value.
     */
    public String localIp = "";
    public String gateway = "";
    public String mask = "";
    public String dns = "";
    /**
     * 网络-ap
     */
    public String lanDhcp = "";
    /**
     * The LAN group mirrors the wifi group with params 110, 106, 107, 108 and 109, and setLan
     * compares against it.
     */
    public String lanIp = "";
    public String lanGateway = "";
    public String lanMask = "";
    public String lanDns = "";
    /**
     * 数采连接的零件
     */
    public String addedRFDevicesStr = "";
    /**
     * Raw text of param 118; section 3 takes its header from the part after ':' and its device
     * list from the parts after the first '&'.
     */
    public String addRs485DeviceStr = "";
    /**
     * 数采基础信息
     */
    public String dataInterval = "";
    public String systemTime = "";
    public String remoteUrl = "";
    /**
     * Filled from param 17 and compared by setServer, while showServer is given remoteUrl from
     * param 19 instead.
     */
    public String remoteIp = "";
    public String remotePort = "";
    public String dataloggerSn = "";
    public String localMac = "";
    public String dataloggerType = "";
    public String version = "";
    /**
     * Shared Bluetooth client from BleClient2.getInstance(); every request in this class goes
     * through it, each with its own reply callback.
     */
    private final BleClient2 bleClient2;
    /**
     * Set by the caller before a write. It gates only the success or failure message, and every
     * function-24 reply clears it, so a later reply with no new write shows nothing.
     */
    public boolean isSet;

    /**
     * The context is cast to Activity to reach its Intent, so it must be an Activity or
     * construction throws ClassCastException.
     */
    public GrohomeManagerAdvancePresenter(Context context, GrohomeManagerAdvanceView grohomeProAdvanceView) {
        super(context, grohomeProAdvanceView);
        bleClient2 = BleClient2.getInstance();
        Activity activity = (Activity) context;
        devId = activity.getIntent().getStringExtra("devId");
        configBean = ConfigValues.getInstance().getConfigBean();
        devId = activity.getIntent().getStringExtra("devId");
    }

    public void sendCmdConnect() {
        int[] paramNum = {};
        // Each case lists the parameter numbers whose reply fields are assigned in the switch
        // below; for example index 1 asks for 71, 14, 26, 25 and 12, which become netDhcp,
        // localIp, gateway, mask and dns.
        switch (index) {
            case 0:
                paramNum = new int[]{8, 16, 13, 21};
                break;
            case 1:
                paramNum = new int[]{71, 14, 26, 25, 12};
                break;
            case 2:
                paramNum = new int[]{110, 106, 107, 108, 109};
                break;
            case 3:
                paramNum = new int[]{118};
                break;
            case 4:
                paramNum = new int[]{102};
                break;
            case 5:
                paramNum = new int[]{19, 17, 18};
                break;
            case 6:
                paramNum = new int[]{4, 31};
                break;
        }
        byte[] writeData = new byte[0];
        try {
            // 0x19 is the read function code; the write methods use 24, which is 0x18.
            writeData = DatalogApUtil.sendMsg_blue19((byte) 0x19, devId, paramNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bleClient2.sendDataResepone(writeData, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] value) {
                super.requestResepon(value);
                try {
                    // The byte at offset 7 of the raw frame is handed to paserData along with the
                    // payload left after removePro strips the header.
                    byte dataFramer = value[7];
                    //去除包头数据
                    byte[] byProValue = DataLogApDataParseUtil.removePro(value);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(byProValue));
                    DatalogResponBean bean = DataLogApDataParseUtil.paserData(dataFramer, byProValue);
                    List<DatalogResponBean.ParamBean> paramBeans = bean.getParamBeanList();
                    for (int i = 0; i < paramBeans.size(); i++) {
                        DatalogResponBean.ParamBean paramBean = paramBeans.get(i);
                        int num = paramBean.getNum();
                        String paramValue = paramBean.getValue();
                        // Empty values are skipped, so a field keeps its previous value (initially
                        // "") when the device returns nothing for it.
                        if (TextUtils.isEmpty(paramValue)) {
                            continue;
                        }
                        // Param 14 writes localIp, param 19 writes remoteUrl and param 17 writes
                        // remoteIp.
                        switch (num) {
                            case 4://数据采集间隔
                                dataInterval = paramValue;
                                break;
                            case 8://数采序列号
                                dataloggerSn = paramValue;
                                break;
                            case 16://wifi下的mac
                                localMac = paramValue;
                                break;
                            case 13://数采类型
                                dataloggerType = paramValue;
                                break;
                            case 21://数采版本
                                version = paramValue;
                                break;
                            case 31://系统时间
                                systemTime = paramValue;
                                break;
                            case 71:
                                netDhcp = paramValue;
                                break;
                            case 102://零件
                                addedRFDevicesStr = paramValue;
                                break;
                            case 118://485零件
                                addRs485DeviceStr = paramValue;
                                break;
                            case 18://远程服务器端口号
                                remotePort = paramValue;
                                break;
                            case 19://远程服务器地址
                                remoteUrl = paramValue;
                                break;
                            case 17:
                                remoteIp = paramValue;
                                break;
                            case 25:
                                mask = paramValue;
                                break;
                            case 26:
                                gateway = paramValue;
                                break;

                            case 12:
                                dns = paramValue;
                                break;

                            case 14:
                                localIp = paramValue;
                                break;
                            case 106:
                                lanIp = paramValue;
                                break;
                            case 107:
                                lanMask = paramValue;
                                break;
                            case 108:
                                lanGateway = paramValue;
                                break;
                            case 109:
                                lanDns = paramValue;
                                break;
                            case 110:
                                lanDhcp = paramValue;
                                break;
                        }
                    }
                    // Fields are updated before this check, so the cache is refreshed even when no
                    // view is attached.
                    if (getView() == null) return;
                    switch (index) {
                        case 0:
                            getView().showBase(dataloggerSn, localMac, dataloggerType, version);
                            break;
                        case 1:
                            getView().showWifi(netDhcp, localIp, gateway, mask, dns);
                            break;
                        case 2:
                            getView().showLan(lanDhcp, lanIp, lanGateway, lanMask, lanDns);
                            break;
                        case 3:
                            // The header split needs at least two comma-separated parts; with
                            // fewer, or a malformed device item, the exception is caught here and
                            // the section is not shown.
                            try {
                                List<Rs485Device> rs485Devices = parseAddedRs485Devices(addRs485DeviceStr);
                                // The header is the text between the first ':' and the first '&',
                                // split on ','. For "X:3,5&..." this gives ["3","5"], and both
                                // parts go to the view. If there is no '&', the header runs to the
                                // end of the string.
                                String[] strings = addRs485DeviceStr.substring(addRs485DeviceStr.indexOf(":") + 1, addRs485DeviceStr.contains("&") ? addRs485DeviceStr.indexOf("&") : addRs485DeviceStr.length()).split(",");
                                getView().showAddedRs485Devices(strings[0], strings[1], rs485Devices);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            try {
                                // Same shape as case 3, but the device list comes from
                                // parseAddedRFDevices, which drops items with status "5".
                                List<WelinkBean> welinkBeans = parseAddedRFDevices(addedRFDevicesStr);
                                String[] strings = addedRFDevicesStr.substring(addedRFDevicesStr.indexOf(":") + 1, addedRFDevicesStr.contains("&") ? addedRFDevicesStr.indexOf("&") : addedRFDevicesStr.length()).split(",");
                                getView().showAddedRFDevices(strings[0], strings[1], welinkBeans);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 5:
                            getView().showServer(remoteUrl, remotePort);
                            break;
                        case 6:
                            getView().showTime(dataInterval, systemTime);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Drops everything up to the first ':' and splits the rest on '&'. Only items containing '-'
     * become devices, so the comma header is skipped. Example: "X:3,5&1-2-0-AB12&1-2-5-CD34" gives
     * ["3,5", "1-2-0-AB12", "1-2-5-CD34"]. The first item is skipped, the second is kept with sn
     * AB12, and the third is left out because its status is 5. An item with fewer than four '-'
     * fields throws, and the exception reaches the caller.
     */
    private List<WelinkBean> parseAddedRFDevices(String value) {
        List<WelinkBean> welinkBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            // With no ':' indexOf returns -1, so the substring starts at 0 and the whole string is
            // kept.
            value = value.substring(value.indexOf(":") + 1);
            if (!TextUtils.isEmpty(value)) {
                String[] arr;
                if (value.contains("&")) {
                    arr = value.split("&");
                } else {
                    arr = new String[]{value};
                }
                for (String s : arr) {
                    WelinkBean welinkBean = new WelinkBean();
                    if (s.contains("-")) {
                        String[] arrdev = s.split("-");
                        welinkBean.type = arrdev[0];
                        welinkBean.mode = arrdev[1];
                        welinkBean.status = arrdev[2];
                        welinkBean.sn = arrdev[3];
                        // Items whose third field is "5" are parsed but not returned to the view.
                        if (!"5".equals(welinkBean.status)) {
                            welinkBeans.add(welinkBean);
                        }
                    }
                }
            }
        }
        return welinkBeans;
    }

    /**
     * Unlike the RF parser, this one cuts at the first '&', so the "X:a,b" header is removed
     * entirely and every item with '-' is returned, with no status filter. Example:
     * "X:2,4&01-1-3-05-SN9-1" leaves "01-1-3-05-SN9-1", which gives devAddr 01, channel485 1,
     * devType 3, _485Address 05, sn SN9 and devConnetState 1. An item with fewer than six fields
     * throws.
     */
    private List<Rs485Device> parseAddedRs485Devices(String value) {
        List<Rs485Device> rs485Devices = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            // If there is no '&', indexOf gives -1 and the whole string is kept as a single item.
            value = value.substring(value.indexOf("&") + 1);
            if (!TextUtils.isEmpty(value)) {
                String[] arr;
                if (value.contains("&")) {
                    arr = value.split("&");
                } else {
                    arr = new String[]{value};
                }
                for (String s : arr) {
                    final Rs485Device rs485Device = new Rs485Device();
                    if (s.contains("-")) {
                        String[] arrdev = s.split("-");
                        rs485Device.devAddr = arrdev[0];
                        rs485Device.channel485 = arrdev[1];
                        rs485Device.devType = arrdev[2];
                        rs485Device._485Address = arrdev[3];
                        rs485Device.sn = arrdev[4];
                        rs485Device.devConnetState = arrdev[5];
                        rs485Devices.add(rs485Device);
                    }
                }
            }
        }
        return rs485Devices;
    }

    /**
     * 设置路由器
     */
    public void setRouter(String dhcp, String ip, String gateWay, String cMask, String cDns) {
        List<DatalogAPSetParam> beanList = new ArrayList<>();
        // dhcp is compared without being normalised, so it must not be null.
        if (!dhcp.equals(netDhcp)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(71);
            bean.setLength(dhcp.length());
            bean.setValue(dhcp);
            beanList.add(bean);
        }
        // Null and empty input both become "" so they compare equal to a field that was never
        // read.
        ip = TextUtils.isEmpty(ip) ? "" : ip;
        // localIp holds the last value read for param 14, so ip is only included in the write as
        // param 14 when it differs.
        if (!localIp.equals(ip)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(14);
            bean.setLength(ip.length());
            bean.setValue(ip);
            beanList.add(bean);
        }
        gateWay = TextUtils.isEmpty(gateWay) ? "" : gateWay;
        if (!gateway.equals(gateWay)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(26);
            bean.setLength(gateWay.length());
            bean.setValue(gateWay);
            beanList.add(bean);
        }
        cMask = TextUtils.isEmpty(cMask) ? "" : cMask;
        if (!mask.equals(cMask)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(25);
            bean.setLength(cMask.length());
            bean.setValue(cMask);
            beanList.add(bean);
        }
        cDns = TextUtils.isEmpty(cDns) ? "" : cDns;
        if (!dns.equals(cDns)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(12);
            bean.setLength(cDns.length());
            bean.setValue(cDns);
            beanList.add(bean);
        }
        // When nothing differs, the view is told and no Bluetooth traffic is sent.
        if (beanList.isEmpty()) {
            getView().showNoSet();
        } else {
            try {
                getView().settingStart();
                // All changed parameters go out in one function-24 write frame addressed to devId.
                byte[] writeValue = DatalogApUtil.sendMsg_bt18((byte) 24, devId, beanList);
                //点击设置按钮之后。。，发送指令，然后收到回复其中指令为24的就说明成功，日志中也可以看到
                bleClient2.sendDataResepone(writeValue,new BleRequestCallback(){
                    @Override
                    public void requestResepon(byte[] value) {
                        super.requestResepon(value);
                        try {
                            byte dataFramer = value[7];
                            //去除包头数据
                            byte[] byProValue = DataLogApDataParseUtil.removePro(value);
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(byProValue));
                            DatalogResponBean bean = DataLogApDataParseUtil.paserData(dataFramer, byProValue);
                            // Only a function-24 reply is treated as the answer to this write; any
                            // other frame arriving on this callback is ignored.
                            if (bean.getFuncode() == 24) {
                                int statusCode = bean.getStatusCode();
                                if(isSet&& getView()!=null){
                                    if(statusCode ==0){
                                        getView().setSuccess();
                                    }else{
                                        getView().setFail();
                                    }
                                }
                                // The re-read uses the current index, so if the view still shows
                                // the wifi section the cached fields and screen refresh from the
                                // device before the next comparison. The re-read happens whether
                                // or not isSet was true.
                                sendCmdConnect();//重新读取参数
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
        
    }

    /**
     * 设置局域网
     */
    public void setLan(String dhcp, String ip, String gateWay, String cMask, String cDns) {
        // Same diff-and-write flow as setRouter, using the LAN parameters 110, 106, 108, 107 and
        // 109 and the lan* cache.
        List<DatalogAPSetParam> beanList = new ArrayList<>();
        // dhcp must not be null here either, because it is not normalised before equals.
        if (!dhcp.equals(lanDhcp)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(110);
            bean.setLength(dhcp.length());
            bean.setValue(dhcp);
            beanList.add(bean);
        }
        ip = TextUtils.isEmpty(ip) ? "" : ip;
        if (!lanIp.equals(ip)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(106);
            bean.setLength(ip.length());
            bean.setValue(ip);
            beanList.add(bean);
        }
        gateWay = TextUtils.isEmpty(gateWay) ? "" : gateWay;
        if (!lanGateway.equals(gateWay)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(108);
            bean.setLength(gateWay.length());
            bean.setValue(gateWay);
            beanList.add(bean);
        }
        cMask = TextUtils.isEmpty(cMask) ? "" : cMask;
        if (!lanMask.equals(cMask)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(107);
            bean.setLength(cMask.length());
            bean.setValue(cMask);
            beanList.add(bean);
        }
        cDns = TextUtils.isEmpty(cDns) ? "" : cDns;
        if (!lanDns.equals(cDns)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(109);
            bean.setLength(cDns.length());
            bean.setValue(cDns);
            beanList.add(bean);
        }
        if (beanList.isEmpty()) {
            if(getView()!=null) {
                getView().showNoSet();
            }
        } else {
            try {
                // settingStart is called only when at least one parameter differs.
                getView().settingStart();
                byte[] writeValue = DatalogApUtil.sendMsg_bt18((byte) 24, devId, beanList);
                bleClient2.sendDataResepone(writeValue, new BleRequestCallback() {
                    @Override
                    public void requestResepon(byte[] value) {
                        super.requestResepon(value);
                        try {
                            byte dataFramer = value[7];
                            //去除包头数据
                            byte[] byProValue = DataLogApDataParseUtil.removePro(value);
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(byProValue));
                            DatalogResponBean bean = DataLogApDataParseUtil.paserData(dataFramer, byProValue);
                            if (bean.getFuncode() == 24) {
                                int statusCode = bean.getStatusCode();
                                if (isSet && getView() != null) {
                                    if (statusCode == 0) {
                                        getView().setSuccess();
                                    } else {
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
    }

    /**
     * 设置服务器
     */
    public void setServer(String serverIp, String serverPort) {
        // Writes param 17 for the server address and 18 for the port, diffed against remoteIp and
        // remotePort.
        List<DatalogAPSetParam> beanList = new ArrayList<>();
        serverIp = TextUtils.isEmpty(serverIp) ? "" : serverIp;
        // remoteIp holds the last value read for param 17, so serverIp is only sent as param 17
        // when it differs.
        if (!remoteIp.equals(serverIp)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(17);
            bean.setLength(serverIp.length());
            bean.setValue(serverIp);
            beanList.add(bean);
        }
        serverPort = TextUtils.isEmpty(serverPort) ? "" : serverPort;
        // An empty port becomes "" and is sent as a zero-length value if the cached port was
        // non-empty.
        if (!remotePort.equals(serverPort)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(18);
            bean.setLength(serverPort.length());
            bean.setValue(serverPort);
            beanList.add(bean);
        }
        if (beanList.isEmpty()) {
            getView().showNoSet();
        } else {
            try {
                getView().settingStart();
                // The reply handling below matches setRouter: status 0 means success, then a
                // re-read.
                byte[] writeValue = DatalogApUtil.sendMsg_bt18((byte) 24, devId, beanList);
                bleClient2.sendDataResepone(writeValue, new BleRequestCallback() {
                    @Override
                    public void requestResepon(byte[] value) {
                        super.requestResepon(value);
                        try {
                            byte dataFramer = value[7];
                            //去除包头数据
                            byte[] byProValue = DataLogApDataParseUtil.removePro(value);
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(byProValue));
                            DatalogResponBean bean = DataLogApDataParseUtil.paserData(dataFramer, byProValue);
                            if (bean.getFuncode() == 24) {
                                int statusCode = bean.getStatusCode();
                                if (isSet && getView() != null) {
                                    if (statusCode == 0) {
                                        getView().setSuccess();
                                    } else {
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
       
    }

    /**
     * 设置基础信息
     */
    public void setBase(String serialnum, String mac, String type) {
        // Only the serial number (param 8) and the MAC (param 16) are compared and can enter the
        // write list.
        List<DatalogAPSetParam> beanList = new ArrayList<>();
        serialnum = TextUtils.isEmpty(serialnum) ? "" : serialnum;
        if (!dataloggerSn.equals(serialnum)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(8);
            bean.setLength(serialnum.length());
            bean.setValue(serialnum);
            beanList.add(bean);
        }
        mac = TextUtils.isEmpty(mac) ? "" : mac;
        if (!localMac.equals(mac)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(16);
            bean.setLength(mac.length());
            bean.setValue(mac);
            beanList.add(bean);
        }
        if (!TextUtils.isEmpty(type)) {
        }
        if (beanList.isEmpty()) {
            getView().showNoSet();
        } else {
            try {
                getView().settingStart();
                // The write and reply flow matches setRouter, including the re-read through
                // sendCmdConnect.
                byte[] writeValue = DatalogApUtil.sendMsg_bt18((byte) 24, devId, beanList);
                bleClient2.sendDataResepone(writeValue, new BleRequestCallback() {
                    @Override
                    public void requestResepon(byte[] value) {
                        super.requestResepon(value);
                        try {
                            byte dataFramer = value[7];
                            //去除包头数据
                            byte[] byProValue = DataLogApDataParseUtil.removePro(value);
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(byProValue));
                            DatalogResponBean bean = DataLogApDataParseUtil.paserData(dataFramer, byProValue);
                            if (bean.getFuncode() == 24) {
                                int statusCode = bean.getStatusCode();
                                if (isSet && getView() != null) {
                                    if (statusCode == 0) {
                                        getView().setSuccess();
                                    } else {
                                        getView().setFail();
                                    }
                                }
                                sendCmdConnect();//重新读取参数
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
       
    }

    /**
     * 设置时间
     */
    public void setTime(String intervals, String dataTime) {
        // Writes param 4 for the collection interval and param 31 for the system time, each only
        // when it differs from the cached value.
        List<DatalogAPSetParam> beanList = new ArrayList<>();
        intervals = TextUtils.isEmpty(intervals) ? "" : intervals;
        if (!dataInterval.equals(intervals)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(4);
            bean.setLength(intervals.length());
            bean.setValue(intervals);
            beanList.add(bean);
        }
        dataTime = TextUtils.isEmpty(dataTime) ? "" : dataTime;
        // dataTime is sent as the same string that the read stored in systemTime, so a value shown
        // unchanged produces no write.
        if (!systemTime.equals(dataTime)) {
            DatalogAPSetParam bean = new DatalogAPSetParam();
            bean.setParamnum(31);
            bean.setLength(dataTime.length());
            bean.setValue(dataTime);
            beanList.add(bean);
        }
        if (beanList.isEmpty()) {
            getView().showNoSet();
        } else {
            try {
                getView().settingStart();
                // As with the other setters, a status code of 0 in the function-24 reply counts as
                // success.
                byte[] writeValue = DatalogApUtil.sendMsg_bt18((byte) 24, devId, beanList);
                bleClient2.sendDataResepone(writeValue, new BleRequestCallback() {
                    @Override
                    public void requestResepon(byte[] value) {
                        super.requestResepon(value);
                        try {
                            byte dataFramer = value[7];
                            //去除包头数据
                            byte[] byProValue = DataLogApDataParseUtil.removePro(value);
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(byProValue));
                            DatalogResponBean bean = DataLogApDataParseUtil.paserData(dataFramer, byProValue);
                            if (bean.getFuncode() == 24) {
                                int statusCode = bean.getStatusCode();
                                if (isSet && getView() != null) {
                                    if (statusCode == 0) {
                                        getView().setSuccess();
                                    } else {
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
    }



    /**
     * Joins each bean's getAdevValue with '&' and prefixes "ADD:", then writes the result as param
     * 102. For example, values "a" and "b" give "ADD:a&b", and an empty list sends just "ADD:".
     */
    public void setRFDevices(List<WelinkBean> waitToAddRfDevices) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < waitToAddRfDevices.size(); i++) {
            WelinkBean welinkBean = waitToAddRfDevices.get(i);
            stringBuilder.append(welinkBean.getAdevValue());
            if (i < waitToAddRfDevices.size()-1) {
                stringBuilder.append("&");
            }
        }
        String cmd = "ADD:" + stringBuilder;
        // The progress dialog is shown before the write.
        Mydialog.Show(context);
        try {
            List<DatalogAPSetParam> sendList = new ArrayList<>();
            DatalogAPSetParam param2 = new DatalogAPSetParam();
            param2.setParamnum(102);
            param2.setLength(cmd.length());
            param2.setValue(cmd);
            sendList.add(param2);
            byte[] writeValue = DatalogApUtil.sendMsg_bt18((byte) 24, devId, sendList);
            bleClient2.sendDataResepone(writeValue, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] value) {
                    // This reply is not checked for function code or isSet; any status code of 0
                    // reports success.
                    try {
                        byte dataFramer = value[7];
                        //去除包头数据
                        byte[] byProValue = DataLogApDataParseUtil.removePro(value);
                        DatalogResponBean bean = DataLogApDataParseUtil.paserData(dataFramer, byProValue);
                        // A failure to build or parse the frame is caught and the view gets
                        // neither callback.
                        int statusCode = bean.getStatusCode();
                        if (getView() != null) {
                            if (statusCode == 0) {
                                getView().addRFDeviceSuccess();
                            } else {
                                getView().addRFDeviceFail();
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

    /**
     * The caller supplies the full param-102 command text. sn is not sent; it is only passed back
     * to the view on success, so the view can remove that entry.
     */
    public void sendCmdRemoveRf(String cmd, String sn) {
        try {
            List<DatalogAPSetParam> sendList = new ArrayList<>();
            DatalogAPSetParam param2 = new DatalogAPSetParam();
            param2.setParamnum(102);
            param2.setLength(cmd.length());
            param2.setValue(cmd);
            sendList.add(param2);
            byte[] writeValue = DatalogApUtil.sendMsg_bt18((byte) 24, devId, sendList);
            bleClient2.sendDataResepone(writeValue, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] value) {
                    try {
                        byte dataFramer = value[7];
                        //去除包头数据
                        byte[] byProValue = DataLogApDataParseUtil.removePro(value);
                        DatalogResponBean bean = DataLogApDataParseUtil.paserData(dataFramer, byProValue);
                        // The status code alone decides the outcome; the reply's function code is
                        // not checked.
                        int statusCode = bean.getStatusCode();
                        if (getView() != null) {
                            if (statusCode == 0) {
                                getView().deleteRFDeviceSuccess(sn);
                            } else {
                                getView().deleteRFDeviceFail();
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

    /**
     * The caller builds the whole frame; this method only sends it and reports status code 0 as
     * true and anything else as false.
     */
    public void addRs485(byte[] writeData) {
        Mydialog.Show(context);
        try {
            bleClient2.sendDataResepone(writeData, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] value) {
                    try {
                        byte dataFramer = value[7];
                        //去除包头数据
                        byte[] byProValue = DataLogApDataParseUtil.removePro(value);
                        DatalogResponBean bean = DataLogApDataParseUtil.paserData(dataFramer, byProValue);
                        int statusCode = bean.getStatusCode();
                        if (getView() != null) {
                            getView().addRS485Result(statusCode == 0);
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
     * Mirrors addRs485 for removal: the frame comes from the caller and addRs485's status-code
     * rule applies.
     */
    public void deleteRs485(byte[] writeData) {
        Mydialog.Show(context);
        try {
            bleClient2.sendDataResepone(writeData, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] value) {
                    try {
                        byte dataFramer = value[7];
                        //去除包头数据
                        byte[] byProValue = DataLogApDataParseUtil.removePro(value);
                        DatalogResponBean bean = DataLogApDataParseUtil.paserData(dataFramer, byProValue);
                        int statusCode = bean.getStatusCode();
                        if (getView() != null) {
                            getView().delRS485Result(statusCode == 0);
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
     * Writes param 32 with the one-character value "1". Errors building the frame propagate to the
     * caller, and the reply is not inspected.
     */
    public void sendCmdRestart() throws Exception {
        List<DatalogAPSetParam> beanList = new ArrayList<>();
        DatalogAPSetParam bean = new DatalogAPSetParam();
        bean.setParamnum(32);
        bean.setLength(1);
        bean.setValue("1");
        beanList.add(bean);
        LogUtil.d("发送重置指令......................");
        byte[] writeValue = DatalogApUtil.sendMsg_bt18((byte) 24, devId, beanList);
        bleClient2.sendDataResepone(writeValue, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] value) {
                super.requestResepon(value);
            }
        });
    }

    /**
     * Applies the same function-24 handling as the setter callbacks to a frame the caller has
     * already split into its offset-7 byte and stripped payload. It reports success or failure
     * when isSet is true, re-reads the current section and clears isSet.
     */
    public void parserData(byte dataFramer, byte[] byProValue) {
        try {
            DatalogResponBean bean = DataLogApDataParseUtil.paserData(dataFramer, byProValue);
            if (bean.getFuncode() == 24) {
                int statusCode = bean.getStatusCode();
                if (isSet&& getView()!=null){
                    if(statusCode ==0){
                        getView().setSuccess();
                    }else{
                        getView().setFail();
                    }
                }

                sendCmdConnect();//重新读取参数
                isSet = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the shared BleClient2 connection, which every presenter method uses.
     */
    public void bleDisConnect() {
        bleClient2.disConnet();
    }

    public void deleteRFDevice(String sn) {
        // Posts to the server rather than over Bluetooth, sending deviceSn, deviceType "tlx" and
        // updateType "2". Both callbacks are empty, so the outcome never reaches the view.
        PostUtil.post(Urlsutil.editDivice(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", sn);
                params.put("deviceType", "tlx");
                params.put("updateType", String.valueOf(2));
            }

            @Override
            public void success(String v) {

            }

            @Override
            public void LoginError(String code) {

            }
        });
    }

}
