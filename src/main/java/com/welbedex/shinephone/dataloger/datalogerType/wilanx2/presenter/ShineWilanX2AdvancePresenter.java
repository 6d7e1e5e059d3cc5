/*
 * Reads and writes a datalogger's settings over Bluetooth for one settings tab at a time, and
 * passes the results to a view. sendCmdConnect picks a list of parameter numbers from the tab
 * index and sends a query with function byte 25. The reply handler copies each non-empty value
 * into the matching string field, then pushes that tab's fields to the view. Each set method
 * compares the user's input with those cached fields and sends only the changed parameters with
 * function byte 24. A reply with function code 24 reports success or failure when isSet is true,
 * then triggers sendCmdConnect again, so the cache and the screen are refreshed from the device
 * after every write.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.view.ShineWilanX2AvanceView;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class ShineWilanX2AdvancePresenter extends BasePresenter<ShineWilanX2AvanceView> {
    /**
     * Tab selector: 0 basic, 1 wifi, 2 lan, 3 server, 4 time, following the switch labels below.
     * The query reads it when it is sent, and the reply reads it again when it arrives, so
     * changing it while a query is outstanding sends that reply's display to the new tab. Any
     * other value sends a query with an empty parameter list and shows nothing.
     */
    public int index;
    /**
     * Controls the write report: a write reply calls setSuccess or setFail only while this is
     * true. Every write reply resets it to false, so a caller that wants a result shown must set
     * it before each set call. The write and the re-read still happen when it is false.
     */
    public boolean isSet;
    /**
     * On the server tab, true adds parameters 120, 78 and 79 to the query and switches the display
     * from showServer to showAuServer.
     */
    public boolean isAuDataloger;
    /**
     * The fields from here through version cache the last values read from the device. Each starts
     * as "" and is only ever given non-empty strings, so none is null and the set methods can call
     * equals on them directly. Before the first query reply, every cached value is "", so any
     * non-empty input counts as a change.
     */
    public String netDhcp = "";//网络DHCP
    public String localIp = "";//网络IP
    public String gateway = "";//网络网管
    public String mask = "";//网络掩码
    public String dns = "";//网络DNS
    public String protocolId = "";//澳洲协议ID
    public String gridServerUrl = "";//澳洲协议网址
    public String gridPort = "";//澳洲端口
    public String lanDhcp = "";//LanDHCP
    public String lanIp = "";//Lan IP
    public String lanGateway = "";//lan网管
    public String lanMask = "";//lan掩码
    public String lanDns = "";//lanDNS
    public String dataInterval = "";//上传时间间隔
    public String systemTime = "";//系统时间

    /**
     * The server query fills remoteUrl from parameter 19, remoteIp from 17 and remotePort from 18.
     * setServer and setAuServer compare their ip argument with remoteIp and their port argument
     * with remotePort.
     */
    public String remoteUrl = "";//远程URL/server
    public String remoteIp = "";//远程IP/server
    public String remotePort = "";//远程端口/server
    public String dataloggerSn = "";//设备SN
    public String localMac = "";//本机mac
    public String dataloggerType = "";//设备型号
    public String version = "";//设备版本型号
    /**
     * Taken from the ConfigValues singleton when the presenter is built.
     */
    public DatalogConfigBean configBean;
    public static final String WILANX2_BIND_TAG = "WILANX2_BIND_TAG";
    /**
     * Device id copied into every query and write packet. It is null if the launching intent has
     * no "devId" extra.
     */
    public String devId;

    /**
     * The context is cast to Activity, so passing any other Context fails with a
     * ClassCastException before the presenter exists.
     */
    public ShineWilanX2AdvancePresenter(Context context, ShineWilanX2AvanceView baseView) {
        super(context, baseView);
        Intent intent = ((Activity) context).getIntent();
        devId = intent.getStringExtra("devId");
        configBean = ConfigValues.getInstance().getConfigBean();
        devId = ((Activity) context).getIntent().getStringExtra("devId");
    }

    /**
     * Shared Bluetooth client from getInstance; every query, write, restart and disconnect in this
     * class goes through it.
     */
    private final BleClient2 bleClient2 = BleClient2.getInstance();


    //区分界面进行发送相应的指令
    public void sendCmdConnect() {
        // The codes picked here are the parameter numbers that the reply handler's switch maps
        // back to fields. For example, index 3 with isAuDataloger true requests {19, 17, 18, 120,
        // 78, 79}, and the reply then fills remoteUrl, remoteIp, remotePort, protocolId,
        // gridServerUrl and gridPort.
        int[] requestFunCodes = new int[]{};
        switch (index) {
            case 0://基础设置
                int[] cmdBase = new int[]{8, 16, 13, 21};
                requestFunCodes = cmdBase;
                break;
            case 1://wifi
                int[] cmdWifi = new int[]{71, 14, 26, 25, 12};
                requestFunCodes = cmdWifi;
                break;
            case 2://lan
                int[] cmdLan = new int[]{110, 106, 107, 108, 109};
                requestFunCodes = cmdLan;
                break;
            case 3://server
                // Only the server tab differs between the two logger kinds: the extra 120, 78 and
                // 79 match the protocolId, gridServerUrl and gridPort fields that showAuServer
                // displays.
                if (isAuDataloger) {
                    int[] cmdServerAu = new int[]{19, 17, 18, 120, 78, 79};
                    requestFunCodes = cmdServerAu;
                } else {
                    int[] cmdServer = new int[]{19, 17, 18};
                    requestFunCodes = cmdServer;
                }
                break;
            case 4://time
                int[] cmdTime = new int[]{4, 31};
                requestFunCodes = cmdTime;
                break;
        }
        // Starts as an empty array. If building the packet throws, the trace is printed and this
        // empty array is still handed to sendDataResepone.
        byte[] bytes = new byte[]{};
        try {
            bytes = DatalogApUtil.sendMsg_blue19((byte) 25, devId, requestFunCodes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback runs once per reply packet that the client delivers for this request. All
        // parsing and view updates happen inside it, so the fields are stale until it runs.
        bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] data) {
                super.requestResepon(data);
                try {
                    // The function code is read from offset 7 of the raw packet, before removePro
                    // strips the header. A packet shorter than 8 bytes throws here; the outer
                    // catch prints it and the cache and view stay as they were.
                    final byte funcode = data[7];
                    byte[] xxx = DataLogApDataParseUtil.removePro(data);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(xxx));
                    // The parsed bean carries one ParamBean per returned parameter, each with its
                    // number and string value.
                    DatalogResponBean paramBeanData = DataLogApDataParseUtil.paserData(funcode, xxx);
                    List<DatalogResponBean.ParamBean> paramBeanList = paramBeanData.getParamBeanList();
                    for (int j = 0; j < paramBeanList.size(); j++) {
                        DatalogResponBean.ParamBean paramBean = paramBeanList.get(j);
                        int num = paramBean.getNum();
                        String value = paramBean.getValue();
                        // An empty value is skipped, so the cached field keeps its earlier value
                        // instead of being cleared. A later set call therefore compares against
                        // that older value.
                        if (TextUtils.isEmpty(value))
                            continue;
                        // Numbers not listed here are ignored. Each listed number writes exactly
                        // one field, so a reply for one tab never overwrites another tab's cache.
                        switch (num) {
                            case 4://time
                                dataInterval = value;
                                break;
                            case 8: //basic
                                dataloggerSn = value;
                                break;
                            case 13://wilanx2
                                dataloggerType = value;
                                break;
                            case 16://basic
                                localMac = value;
                                break;
                            case 21://basic
                                version = value;
                                break;
                            case 31://time
                                systemTime = value;
                                break;
                            case 17://server
                                remoteIp = value;
                                break;
                            case 18://server
                                remotePort = value;
                                break;
                            case 19://server
                                remoteUrl = value;
                                break;

                            case 71://wifi
                                netDhcp = value;
                                break;

                            // Parameter 14 is the local IP shown on the wifi tab and compared in
                            // setRouter.
                            case 14://wifi
                                localIp = value;
                                break;

                            case 26://wifi
                                gateway = value;
                                break;


                            case 25://wifi
                                mask = value;
                                break;


                            case 12://wifi
                                dns = value;
                                break;


                            case 120://server
                                protocolId = value;
                                break;


                            case 78://server
                                gridServerUrl = value;
                                break;


                            case 79://server
                                gridPort = value;
                                break;

                            case 110://lan
                                lanDhcp = value;
                                break;


                            case 106://lan
                                lanIp = value;
                                break;


                            case 108://lan
                                lanGateway = value;
                                break;


                            case 107://lan
                                lanMask = value;
                                break;


                            case 109://lan
                                lanDns = value;
                                break;
                        }
                    }
                    // The display step runs after the whole list has been applied. With no view
                    // attached, the cache is still updated for the next set comparison.
                    if (getView() != null) {
                        switch (index) {
                            case 0://基本设置
                                getView().showBase(dataloggerSn, localMac, dataloggerType, version);
                                break;
                            case 1://wifi
                                getView().showWifi(netDhcp, localIp, gateway, mask, dns);
                                break;
                            case 2://lan
                                getView().showLan(lanDhcp, lanIp, lanGateway, lanMask, lanDns);
                                break;
                            case 3://server
                                //remoteUrl IP=新服务器url/域名
                                if (isAuDataloger) {
                                    // Note that the first argument is remoteUrl (parameter 19),
                                    // not remoteIp (parameter 17).
                                    getView().showAuServer(remoteUrl, remotePort, protocolId, gridServerUrl, gridPort);
                                } else {
                                    getView().showServer(remoteUrl, remotePort);
                                }
                                break;
                            case 4://time
                                getView().showTime(dataInterval, systemTime);
                                break;
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * @param cdhcp    是否启用DHCP
     * @param cip      IP地址
     * @param cGateWay 网关
     * @param cMask    掩码
     * @param cDns     DNS服务器
     */
    public void setRouter(String cdhcp, String cip, String cGateWay, String cMask, String cDns) {

        // Builds one DatalogAPSetParam per changed wifi field, each carrying the parameter number,
        // the value's character count as length, and the value itself. The numbers match the ones
        // the wifi query reads: 71 DHCP, 14 IP, 26 gateway, 25 mask, 12 DNS.
        List<DatalogAPSetParam> paramList = new ArrayList<>();
        // cdhcp is not normalized like the other arguments, so it must be non-null or equals
        // throws before anything is sent. For example, with netDhcp "1" and cdhcp "0", a param
        // numbered 71 with length 1 and value "0" is added.
        if (!cdhcp.equals(netDhcp)) {
            DatalogAPSetParam setNetDHCP = new DatalogAPSetParam();
            setNetDHCP.setParamnum(71);
            setNetDHCP.setLength(cdhcp.length());
            setNetDHCP.setValue(cdhcp);
            paramList.add(setNetDHCP);
        }


        if (TextUtils.isEmpty(cip)) {
            cip = "";
        }
        if (!localIp.equals(cip)) {
            DatalogAPSetParam setNetIp = new DatalogAPSetParam();
            setNetIp.setParamnum(14);
            setNetIp.setLength(cip.length());
            setNetIp.setValue(cip);
            paramList.add(setNetIp);
        }

        if (TextUtils.isEmpty(cGateWay)) {
            cGateWay = "";
        }
        if (!gateway.equals(cGateWay)) {
            DatalogAPSetParam setNetGateway = new DatalogAPSetParam();
            setNetGateway.setParamnum(26);
            setNetGateway.setLength(cGateWay.length());
            setNetGateway.setValue(cGateWay);
            paramList.add(setNetGateway);
        }

        if (TextUtils.isEmpty(cMask)) {
            cMask = "";
        }
        if (!mask.equals(cMask)) {
            DatalogAPSetParam setNetMask = new DatalogAPSetParam();
            setNetMask.setParamnum(25);
            setNetMask.setLength(cMask.length());
            setNetMask.setValue(cMask);
            paramList.add(setNetMask);
        }

        if (TextUtils.isEmpty(cDns)) {
            cDns = "";
        }
        if (!dns.equals(cDns)) {
            DatalogAPSetParam setNetDns = new DatalogAPSetParam();
            setNetDns.setParamnum(12);
            setNetDns.setLength(cDns.length());
            setNetDns.setValue(cDns);
            paramList.add(setNetDns);
        }


        // When nothing differs from the cache and a view exists, the user is told there is nothing
        // to set and no packet is sent.
        if (paramList.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }

        try {
            // settingStart is shown before the packet is built, so the view enters its waiting
            // state even if building then throws into the catch below.
            if (getView() != null)
                getView().settingStart();
            //构建数据包
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, paramList);
            // The write reply is parsed the same way as a query reply: function code at offset 7,
            // then removePro and paserData.
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {
                    super.requestResepon(data);
                    try {
                        final byte funcode = data[7];
                        byte[] xxx = DataLogApDataParseUtil.removePro(data);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(xxx));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(funcode, xxx);
                        int funcodeX = responBean.getFuncode();
                        // Only replies whose parsed function code is 24, the write function, are
                        // treated as the answer to this write. Others are ignored and leave isSet
                        // unchanged.
                        if (funcodeX == 24) {
                            int statusCode = responBean.getStatusCode();
                            // Status 0 means the device accepted the write; any other status is
                            // reported as failure.
                            if (isSet && getView() != null) {
                                if (statusCode == 0) {
                                    getView().setSuccess();
                                } else {
                                    getView().setFail();
                                }
                            }

                            // The current tab is re-queried whether the write succeeded or not, so
                            // the cache and view show what the device now holds. isSet is cleared
                            // after the query is sent; the query reply never reads it.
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
     * @param cdhcp    是否启用DHCP
     * @param cip      IP地址
     * @param cGateWay 网关
     * @param cMask    掩码
     * @param cDns     DNS服务器
     */
    public void setLan(String cdhcp, String cip, String cGateWay, String cMask, String cDns) {
        // Mirrors setRouter for the wired LAN fields, using the numbers the LAN query reads: 110
        // DHCP, 106 IP, 108 gateway, 107 mask, 109 DNS. The comparisons use the lan* cache fields,
        // so the wifi cache is untouched.
        List<DatalogAPSetParam> paramList = new ArrayList<>();

        // As in setRouter, cdhcp must be non-null, since it is compared without normalization.
        if (!cdhcp.equals(lanDhcp)) {
            DatalogAPSetParam setNetDHCP = new DatalogAPSetParam();
            setNetDHCP.setParamnum(110);
            setNetDHCP.setLength(cdhcp.length());
            setNetDHCP.setValue(cdhcp);
            paramList.add(setNetDHCP);
        }


        if (TextUtils.isEmpty(cip)) {
            cip = "";
        }
        if (!lanIp.equals(cip)) {
            DatalogAPSetParam setNetIp = new DatalogAPSetParam();
            setNetIp.setParamnum(106);
            setNetIp.setLength(cip.length());
            setNetIp.setValue(cip);
            paramList.add(setNetIp);
        }

        if (TextUtils.isEmpty(cGateWay)) {
            cGateWay = "";
        }
        if (!lanGateway.equals(cGateWay)) {
            DatalogAPSetParam setNetGateway = new DatalogAPSetParam();
            setNetGateway.setParamnum(108);
            setNetGateway.setLength(cGateWay.length());
            setNetGateway.setValue(cGateWay);
            paramList.add(setNetGateway);
        }

        if (TextUtils.isEmpty(cMask)) {
            cMask = "";
        }
        if (!lanMask.equals(cMask)) {
            DatalogAPSetParam setNetMask = new DatalogAPSetParam();
            setNetMask.setParamnum(107);
            setNetMask.setLength(cMask.length());
            setNetMask.setValue(cMask);
            paramList.add(setNetMask);
        }

        if (TextUtils.isEmpty(cDns)) {
            cDns = "";
        }
        if (!lanDns.equals(cDns)) {
            DatalogAPSetParam setNetDns = new DatalogAPSetParam();
            setNetDns.setParamnum(109);
            setNetDns.setLength(cDns.length());
            setNetDns.setValue(cDns);
            paramList.add(setNetDns);
        }


        if (paramList.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }

        try {
            if (getView() != null)
                getView().settingStart();
            //构建数据包
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, paramList);
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {
                    super.requestResepon(data);
                    try {
                        final byte funcode = data[7];
                        byte[] xxx = DataLogApDataParseUtil.removePro(data);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(xxx));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(funcode, xxx);
                        int funcodeX = responBean.getFuncode();
                        if (funcodeX == 24) {
                            int statusCode = responBean.getStatusCode();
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


    /**
     * @param ip   服务器ip
     * @param port 服务器端口
     */
    public void setServer(String ip, String port) {
        // Sends parameter 17 for the server address and 18 for the port. Each is included only
        // when it differs from remoteIp or remotePort.
        List<DatalogAPSetParam> paramList = new ArrayList<>();

        if (TextUtils.isEmpty(ip)) {
            ip = "";
        }
        if (!remoteIp.equals(ip)) {
            DatalogAPSetParam setGateway = new DatalogAPSetParam();
            setGateway.setParamnum(17);
            setGateway.setLength(ip.length());
            setGateway.setValue(ip);
            paramList.add(setGateway);
        }


        if (TextUtils.isEmpty(port)) {
            port = "";
        }
        if (!remotePort.equals(port)) {
            DatalogAPSetParam setPort = new DatalogAPSetParam();
            setPort.setParamnum(18);
            setPort.setLength(port.length());
            setPort.setValue(port);
            paramList.add(setPort);
        }
        // An empty list ends the call here when a view exists; otherwise the code continues to the
        // send below.
        if (paramList.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }


        try {
            // getView() is called here without the null check that setRouter uses, so a detached
            // view makes this throw into the catch, and no packet is built or sent.
            getView().settingStart();
            //构建数据包
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, paramList);
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {
                    super.requestResepon(data);
                    try {
                        final byte funcode = data[7];
                        byte[] xxx = DataLogApDataParseUtil.removePro(data);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(xxx));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(funcode, xxx);
                        int funcodeX = responBean.getFuncode();
                        if (funcodeX == 24) {
                            int statusCode = responBean.getStatusCode();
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


    /**
     * @param ip   服务器ip
     * @param port 服务器端口
     */
    public void setAuServer(String ip, String port, String _protocolId, String _gridUrl, String _gridPort) {
        // Extends setServer with three more parameters: 120 protocol id, 78 grid server URL and 79
        // grid port. All five are compared against the cache and sent together in one packet when
        // changed.
        List<DatalogAPSetParam> paramList = new ArrayList<>();

        if (TextUtils.isEmpty(ip)) {
            ip = "";
        }
        if (!remoteIp.equals(ip)) {
            DatalogAPSetParam setGateway = new DatalogAPSetParam();
            setGateway.setParamnum(17);
            setGateway.setLength(ip.length());
            setGateway.setValue(ip);
            paramList.add(setGateway);
        }


        if (TextUtils.isEmpty(port)) {
            port = "";
        }
        if (!remotePort.equals(port)) {
            DatalogAPSetParam setPort = new DatalogAPSetParam();
            setPort.setParamnum(18);
            setPort.setLength(port.length());
            setPort.setValue(port);
            paramList.add(setPort);
        }
        if (TextUtils.isEmpty(_protocolId)) {
            _protocolId = "";
        }
        // Each of the three extra values is checked against the field the server query fills when
        // isAuDataloger is true. If that query has not run, the field is still "", and any
        // non-empty input is sent.
        if (!this.protocolId.equals(_protocolId)) {
            DatalogAPSetParam setPort = new DatalogAPSetParam();
            setPort.setParamnum(120);
            setPort.setLength(_protocolId.length());
            setPort.setValue(_protocolId);
            paramList.add(setPort);
        }
        if (TextUtils.isEmpty(_gridUrl)) {
            _gridUrl = "";
        }
        if (!this.gridServerUrl.equals(_gridUrl)) {
            DatalogAPSetParam setPort = new DatalogAPSetParam();
            setPort.setParamnum(78);
            setPort.setLength(_gridUrl.length());
            setPort.setValue(_gridUrl);
            paramList.add(setPort);
        }
        if (TextUtils.isEmpty(_gridPort)) {
            _gridPort = "";
        }
        if (!this.gridPort.equals(_gridPort)) {
            DatalogAPSetParam setPort = new DatalogAPSetParam();
            setPort.setParamnum(79);
            setPort.setLength(_gridPort.length());
            setPort.setValue(_gridPort);
            paramList.add(setPort);
        }
        if (paramList.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }


        try {
            getView().settingStart();
            //构建数据包
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, paramList);
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {
                    super.requestResepon(data);
                    try {
                        final byte funcode = data[7];
                        byte[] xxx = DataLogApDataParseUtil.removePro(data);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(xxx));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(funcode, xxx);
                        int funcodeX = responBean.getFuncode();
                        if (funcodeX == 24) {
                            int statusCode = responBean.getStatusCode();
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


    /**
     * 基础设置
     *
     * @param deviceSn 设备SN
     * @param deviceMac 本机MAC
     * @param deviceType 设备型号
     */

    public void setBase(String deviceSn, String deviceMac, String deviceType) {
        // Writes only the serial number (parameter 8) and MAC (parameter 16), each when it differs
        // from the cache. For example, a new serial "ABC123" with the MAC unchanged sends one
        // param with length 6.
        List<DatalogAPSetParam> paramList = new ArrayList<>();

        if (TextUtils.isEmpty(deviceSn)) {
            deviceSn = "";
        }
        if (!dataloggerSn.equals(deviceSn)) {
            DatalogAPSetParam setSKU = new DatalogAPSetParam();
            setSKU.setParamnum(8);
            setSKU.setLength(deviceSn.length());
            setSKU.setValue(deviceSn);
            paramList.add(setSKU);
        }

        if (TextUtils.isEmpty(deviceMac)) {
            deviceMac = "";
        }
        if (!localMac.equals(deviceMac)) {
            DatalogAPSetParam setUrl = new DatalogAPSetParam();
            setUrl.setParamnum(16);
            setUrl.setLength(deviceMac.length());
            setUrl.setValue(deviceMac);
            paramList.add(setUrl);
        }

        if (TextUtils.isEmpty(deviceType)) {
            deviceType = "";
        }

        if (paramList.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }


        try {
            getView().settingStart();
            //构建数据包
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, paramList);
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {
                    super.requestResepon(data);
                    try {
                        final byte funcode = data[7];
                        byte[] xxx = DataLogApDataParseUtil.removePro(data);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(xxx));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(funcode, xxx);
                        int funcodeX = responBean.getFuncode();
                        if (funcodeX == 24) {
                            int statusCode = responBean.getStatusCode();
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


    /**
     * 时间设置
     *
     * @param time   上传时间间隔
     * @param dataTime 系统时间
     */

    public void setTime(String time, String dataTime) {
        // Sends the upload interval as parameter 4 and the system time as parameter 31, each only
        // when it differs from dataInterval or systemTime. The strings are sent as given, with no
        // format check, so they must already be in the form the device accepts.
        List<DatalogAPSetParam> paramList = new ArrayList<>();

        if (TextUtils.isEmpty(time)) {
            time = "";
        }
        // With dataInterval "5" and time "10", a param numbered 4 with length 2 and value "10" is
        // queued.
        if (!dataInterval.equals(time)) {
            DatalogAPSetParam upTime = new DatalogAPSetParam();
            upTime.setParamnum(4);
            upTime.setLength(time.length());
            upTime.setValue(time);
            paramList.add(upTime);
        }

        if (TextUtils.isEmpty(dataTime)) {
            dataTime = "";
        }
        if (!systemTime.equals(dataTime)) {
            DatalogAPSetParam setTime = new DatalogAPSetParam();
            setTime.setParamnum(31);
            setTime.setLength(dataTime.length());
            setTime.setValue(dataTime);
            paramList.add(setTime);
        }

        if (paramList.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }


        try {
            getView().settingStart();
            //构建数据包
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, paramList);
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {
                    super.requestResepon(data);
                    try {
                        final byte funcode = data[7];
                        byte[] xxx = DataLogApDataParseUtil.removePro(data);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(xxx));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(funcode, xxx);
                        int funcodeX = responBean.getFuncode();
                        if (funcodeX == 24) {
                            int statusCode = responBean.getStatusCode();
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


    /**
     * 发送重启命令
     *
     * @throws Exception
     */
    public void sendCmdRestart() throws Exception {
        // Sends a single parameter, 32, with value "1" and length 1. No cache comparison is made
        // and no view callbacks are shown.
        List<DatalogAPSetParam> paramList = new ArrayList<>();
        DatalogAPSetParam setSKU = new DatalogAPSetParam();
        setSKU.setParamnum(32);
        setSKU.setLength(1);
        setSKU.setValue("1");
        paramList.add(setSKU);

        //构建数据包
        LogUtil.d("发送重置指令......................");
        // Unlike the set methods, an exception while building the packet is not caught here; it
        // reaches the caller, which the throws clause requires to handle it.
        byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, paramList);
        // The reply is passed only to the base callback; nothing is parsed, no success or failure
        // is shown, and no re-query follows.
        bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] data) {
                super.requestResepon(data);
            }
        });
    }

    /**
     * 解析数据
     * @param funcode
     * @param data
     */
    public void parserData(byte funcode, byte[] data) {
        // Applies the same write-reply rule as the set callbacks to data that has already been
        // split into a function code and a body. The body goes to paserData unchanged, so callers
        // pass it in the form the callbacks produce with removePro.
        try {
            DatalogResponBean responBean = DataLogApDataParseUtil.paserData(funcode, data);
            int funcodeX = responBean.getFuncode();
            // Non-24 function codes are ignored. On 24, the status is reported when isSet is true,
            // the current tab is re-queried, and isSet is cleared, in the same order as in the set
            // callbacks.
            if (funcodeX == 24) {
                int statusCode = responBean.getStatusCode();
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

    public void bleDisConnect(){
        // Delegates to the shared client. The query and set methods still send through that same
        // client afterwards.
        bleClient2.disConnet();
    }
}
