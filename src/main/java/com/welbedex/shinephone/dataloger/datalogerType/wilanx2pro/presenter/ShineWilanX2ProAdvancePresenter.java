/*
 * Reads and writes a datalogger's settings over Bluetooth for a settings screen split into
 * sections. The section in index picks which parameter numbers sendCmdConnect requests in a 0x19
 * frame. Each reply is parsed, its non-empty values are cached in the public string fields, and
 * the view's show method for that section receives them. The set methods compare user input
 * against those cached fields and send only the changed parameters in a 0x18 frame. A reply with
 * function code 24 reports the status to the view when isSet is true, then triggers a fresh read.
 * A section should be read before it is written, or the comparison runs against the initial empty
 * strings.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.Rs485Device;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.view.ShineWilanX2ProAvanceView;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * The public string fields hold the values last read from the device. They are both what the view
 * shows and the baseline that each set method compares against. They start as empty strings, so
 * before the first read any non-empty input counts as a change.
 */
public class ShineWilanX2ProAdvancePresenter extends BasePresenter<ShineWilanX2ProAvanceView> {

    /**
     * Section selector read by sendCmdConnect and again by its reply handler: 0 base, 1 Wi-Fi, 2
     * LAN, 3 server, 4 time, 5 RS485 devices. Any other value requests an empty parameter list and
     * updates no section of the view.
     */
    public int index;

    /**
     * Wi-Fi cache, filled from parameters 71, 14, 26, 25 and 12 in field order. setRouter writes
     * it back under the same numbers.
     */
    public String netDhcp = "";
    public String localIp = "";
    public String gateway = "";
    public String mask = "";
    public String dns = "";

    /**
     * Filled and written only when isAuDataloger is true, from parameters 120, 78 and 79 in field
     * order.
     */
    public String protocolId = "";
    public String gridServerUrl = "";
    public String gridPort = "";

    /**
     * LAN cache: lanDhcp 110, lanIp 106, lanGateway 108, lanMask 107, lanDns 109. The request
     * order in sendCmdConnect differs from the field order, but replies are matched by number, so
     * order does not matter.
     */
    public String lanDhcp = "";
    public String lanIp = "";
    public String lanGateway = "";
    public String lanMask = "";
    public String lanDns = "";

    /**
     * Time section: dataInterval is parameter 4 and systemTime is parameter 31. setTime writes
     * both.
     */
    public String dataInterval = "";
    public String systemTime = "";

    /**
     * remoteUrl is parameter 19, remoteIp 17 and remotePort 18. showServer displays remoteUrl,
     * while setServer and setAuServer compare the server input against remoteIp and write
     * parameter 17.
     */
    public String remoteUrl = "";
    public String remoteIp = "";
    public String remotePort = "";

    /**
     * Base section: serial 8, MAC 16, type 13, version 21. setBase writes back only parameters 8
     * and 16.
     */
    public String dataloggerSn = "";
    public String localMac = "";
    public String dataloggerType = "";
    public String version = "";

    /**
     * Taken from the launching Activity's "devId" intent extra. It is passed into every frame this
     * class builds.
     */
    public String devId;

    /*是否是AU版本*/
    public boolean isAuDataloger;
    /**
     * Choices for the server address: the localized manual-entry label first, then two fixed host
     * names.
     */
    public String[] serverUrls;

    /**
     * The context must be an Activity, because the constructor casts it to read the intent. Any
     * other Context type throws ClassCastException here.
     */
    public ShineWilanX2ProAdvancePresenter(Context context, ShineWilanX2ProAvanceView view) {
        super(context, view);
        devId = ((Activity) context).getIntent().getStringExtra("devId");
        configBean = ConfigValues.getInstance().getConfigBean();
        serverUrls = new String[]{context.getString(R.string.m499手动输入),
                "mqtt.vendor.example",
                "mqtt-cn.vendor.example"};
        devId = ((Activity) context).getIntent().getStringExtra("devId");
    }

    /**
     * Shared Bluetooth client singleton. Field initializers run before the constructor body, so it
     * is set before any method can be called.
     */
    private final BleClient2 bleClient2 = BleClient2.getInstance();

    /**
     * Reference fetched from the ConfigValues singleton when the presenter is built.
     */
    public DatalogConfigBean configBean;

    /**
     * Builds the read request for the current section, sends it, and on reply caches each returned
     * value and hands the section's values to the view. Every write reply also calls this method
     * to refresh the screen with what the device now holds.
     */
    public void sendCmdConnect() {
        // Stays empty for an index outside 0–5, so the frame asks for no parameters.
        int[] nums = {};
        switch (index) {
            case 0://base
                nums = new int[]{8, 16, 13, 21};
                break;
            case 1://WIFI
                nums = new int[]{71, 14, 26, 25, 12};
                break;
            case 2://LAN
                nums = new int[]{110, 106, 107, 108, 109};
                break;
            case 3://server
                // AU dataloggers add protocol id (120), grid server URL (78) and grid port (79) to
                // the three common server parameters.
                if (isAuDataloger) {
                    nums = new int[]{19, 17, 18, 120, 78, 79};
                } else {
                    nums = new int[]{19, 17, 18};
                }

                break;
            case 4://time
                nums = new int[]{4, 31};
                break;
            case 5://devices add
                // The RS485 section is shown with an empty argument before the request goes out.
                // The device list arrives later through showRs485Device.
                if (getView() != null) {
                    getView().showDevicesAdd("");
                }
                nums = new int[]{118};
                break;
            default:
                break;
        }
        byte[] bytes = new byte[0];
        try {
            // Function code 0x19 with the device id and the requested parameter numbers. For index
            // 4 this asks for parameters 4 and 31.
            bytes = DatalogApUtil.sendMsg_blue19((byte) 0x19, devId, nums);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bleClient2.sendDataResepone(bytes, new BleRequestCallback(){
            @Override
            public void requestResepon(byte[] bytes) {
                super.requestResepon(bytes);
                try {
                    // The protocol number is taken from byte 7 of the raw frame before removePro
                    // strips the header. A frame shorter than 8 bytes throws here and lands in the
                    // catch below.
                    byte protocolNumber = bytes[7];
                    byte[] datas = DataLogApDataParseUtil.removePro(bytes);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(datas));
                    DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocolNumber, datas);
                    List<DatalogResponBean.ParamBean> paramBeans = responBean.getParamBeanList();
                    for (int i = 0; i < paramBeans.size(); i++) {
                        DatalogResponBean.ParamBean paramBean = paramBeans.get(i);
                        int paramNum = paramBean.getNum();
                        String value = paramBean.getValue();
                        // An empty value is skipped, so the cached field keeps its previous value
                        // rather than being cleared.
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }
                        // Maps each parameter number to its cache field. Numbers not listed,
                        // including any not requested, are ignored.
                        switch (paramNum) {
                            case 71:
                                netDhcp = value;
                                break;
                            case 13:
                                dataloggerType = value;
                                break;
                            case 16:
                                localMac = value;
                                break;
                            case 21:
                                version = value;
                                break;
                            case 4:
                                dataInterval = value;
                                break;
                            case 8:
                                dataloggerSn = value;
                                break;
                            case 14:
                                localIp = value;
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
                            case 25:
                                mask = value;
                                break;
                            case 26:
                                gateway = value;
                                break;
                            case 12:
                                dns = value;
                                break;
                            case 31:
                                systemTime = value;
                                break;
                            case 108:
                                lanGateway = value;
                                break;
                            case 109:
                                lanDns = value;
                                break;
                            case 79:
                                gridPort = value;
                                break;
                            case 106:
                                lanIp = value;
                                break;
                            case 107:
                                lanMask = value;
                                break;
                            case 110:
                                lanDhcp = value;
                                break;
                            case 78:
                                gridServerUrl = value;
                                break;
                            case 120:
                                protocolId = value;
                                break;
                            case 118:
                                // Parameter 118 is not cached. It is parsed into RS485 devices and
                                // pushed straight to the view.
                                List<Rs485Device> listDevices = parseAddedRs485Devices(value);
                                getView().showRs485Device(listDevices);
                                break;
                            default:
                                break;
                        }
                    }
                    // Uses index as it is when the reply arrives, so changing the section while a
                    // request is pending sends the values to the newly chosen section.
                    if (getView() != null) {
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
                                // The AU layout also shows protocol id and grid server settings,
                                // while the plain layout shows only URL and port. Both use
                                // remoteUrl, not remoteIp.
                                if (isAuDataloger) {
                                    getView().showAuServer(remoteUrl, remotePort, protocolId,
                                            gridServerUrl, gridPort);
                                } else {
                                    getView().showServer(remoteUrl, remotePort);
                                }

                                break;
                            case 4:
                                getView().showTime(dataInterval, systemTime);
                                break;
                            case 5:
                                getView().showDevicesAdd("");
                                break;
                            default:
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
     * Parses the RS485-connected device list. Entries follow the first "&amp;" and are separated by "&amp;",
     * each entry's fields are separated by "-".
     * @param value RS485 connected device data
     * @return RS485 Lists of connected devices
     */
    private List<Rs485Device> parseAddedRs485Devices(String value) {
        // A new list is returned on every path, so callers never receive null.
        List<Rs485Device> listDevices = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return listDevices;
        }
        // If the value has no "&", indexOf returns -1 and substring(0) keeps the whole string. So
        // "1-2-3-4-5-6" is treated as one entry, not as a header.
        String devices = value.substring(value.indexOf("&") + 1);
        // A value ending in its first "&", such as "X&", leaves nothing after it and yields an
        // empty list.
        if (TextUtils.isEmpty(devices)) {
            return listDevices;
        }

        String[] split;
        // String.split drops trailing empty strings, so "A&B&" produces two entries. An empty
        // middle entry, as in "A&&B", becomes "" and is skipped below.
        if (devices.contains("&")) {
            split = devices.split("&");
        } else {
            split = new String[]{devices};
        }

        for (String deviceStr : split) {
            Rs485Device device = new Rs485Device();
            // Entries without "-" are dropped. The six fields are assigned by position, so
            // "A-B-C-D-E-F" gives devAddr A, channel485 B, devType C, _485Address D, sn E and
            // devConnetState F.
            if (deviceStr.contains("-")) {
                String data[] = deviceStr.split("-");
                device.devAddr = data[0];
                device.channel485 = data[1];
                device.devType = data[2];
                device._485Address = data[3];
                device.sn = data[4];
                device.devConnetState = data[5];
                listDevices.add(device);
            }
        }
        return listDevices;
    }


    /**
     * Sends only the Wi-Fi values that differ from the cache. If nothing differs, the view is told
     * and no frame is sent.
     */
    public void setRouter(String newNetDhcp, String newLocalIp, String newGateway, String newMask, String newDns) {
        final List<DatalogAPSetParam> params = new ArrayList<>();
        // newNetDhcp is compared directly without null normalization, so callers must pass a
        // non-null string.
        if (!newNetDhcp.equals(netDhcp)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(71);
            param.setLength(newNetDhcp.length());
            param.setValue(newNetDhcp);
            params.add(param);
        }
        // TextUtils.isEmpty is true for null and "", so this turns null into "" and lets equals
        // run safely.
        newLocalIp = TextUtils.isEmpty(newLocalIp) ? "" : newLocalIp;
        if (!localIp.equals(newLocalIp)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(14);
            param.setLength(newLocalIp.length());
            param.setValue(newLocalIp);
            params.add(param);
        }
        newGateway = TextUtils.isEmpty(newGateway) ? "" : newGateway;
        if (!gateway.equals(newGateway)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(26);
            param.setLength(newGateway.length());
            param.setValue(newGateway);
            params.add(param);
        }

        newMask = TextUtils.isEmpty(newMask) ? "" : newMask;
        if (!mask.equals(newMask)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(25);
            param.setLength(newMask.length());
            param.setValue(newMask);
            params.add(param);
        }

        newDns = TextUtils.isEmpty(newDns) ? "" : newDns;
        if (!dns.equals(newDns)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(12);
            param.setLength(newDns.length());
            param.setValue(newDns);
            params.add(param);
        }

        // With no changes, showNoSet is called and the method returns before settingStart, so no
        // progress state starts.
        if (params.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }
        try {
            if (getView() != null) {
                getView().settingStart();
            }
            // Function code 0x18 carries every changed parameter in one frame.
            final byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, params);
            bleClient2.sendDataResepone(bytes, new BleRequestCallback(){
                @Override
                public void requestResepon(byte[] bytes) {
                    super.requestResepon(bytes);
                    try {
                        byte protocolNumber = bytes[7];
                        byte[] datas = DataLogApDataParseUtil.removePro(bytes);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocolNumber, datas);
                        // Only function code 24 is treated as the write acknowledgement. Other
                        // replies are ignored, leaving isSet unchanged and causing no re-read.
                        if (responBean.getFuncode() == 24) {
                            int code = responBean.getStatusCode();
                            if (isSet) {
                                if (getView() != null) {
                                    // Status code 0 means success. Any other code is reported as
                                    // failure.
                                    if (code == 0) {
                                        getView().setSuccess();
                                    } else {
                                        getView().setFail();
                                    }
                                }
                            }
                            // Re-reads the current section so the cache and screen hold the
                            // device's values after the write. isSet is cleared only after that
                            // request is issued.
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
     * Same flow as setRouter for the LAN section, using parameters 110, 106, 108, 107 and 109.
     */
    public void setLan(String newLanDhcp, String newLanIp, String newLanGateway, String newLanMask, String newLanDns) {
        final List<DatalogAPSetParam> params = new ArrayList<>();
        // newLanDhcp is compared directly, so it must be non-null. The other four inputs are
        // normalized from null to "".
        if (!newLanDhcp.equals(lanDhcp)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(110);
            param.setLength(newLanDhcp.length());
            param.setValue(newLanDhcp);
            params.add(param);
        }
        newLanIp = TextUtils.isEmpty(newLanIp) ? "" : newLanIp;
        if (!lanIp.equals(newLanIp)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(106);
            param.setLength(newLanIp.length());
            param.setValue(newLanIp);
            params.add(param);
        }
        newLanGateway = TextUtils.isEmpty(newLanGateway) ? "" : newLanGateway;
        if (!lanGateway.equals(newLanGateway)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(108);
            param.setLength(newLanGateway.length());
            param.setValue(newLanGateway);
            params.add(param);
        }
        newLanMask = TextUtils.isEmpty(newLanMask) ? "" : newLanMask;
        if (!lanMask.equals(newLanMask)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(107);
            param.setLength(newLanMask.length());
            param.setValue(newLanMask);
            params.add(param);
        }

        newLanDns = TextUtils.isEmpty(newLanDns) ? "" : newLanDns;
        if (!lanDns.equals(newLanDns)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(109);
            param.setLength(newLanDns.length());
            param.setValue(newLanDns);
            params.add(param);
        }

        if (params.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }
        try {
            if (getView() != null) {
                getView().settingStart();
            }
            final byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, params);
            // Reply handling matches setRouter: acknowledge on function code 24, report when
            // isSet, then re-read and clear isSet.
            bleClient2.sendDataResepone(bytes, new BleRequestCallback(){
                @Override
                public void requestResepon(byte[] bytes) {
                    super.requestResepon(bytes);
                    try {
                        byte protocolNumber = bytes[7];
                        byte[] datas = DataLogApDataParseUtil.removePro(bytes);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocolNumber, datas);
                        if (responBean.getFuncode() == 24) {
                            int code = responBean.getStatusCode();
                            if (isSet) {
                                if (getView() != null) {
                                    if (code == 0) {
                                        getView().setSuccess();
                                    } else {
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
     * Writes the server address as parameter 17 and the port as parameter 18, each only if it
     * differs from remoteIp or remotePort.
     */
    public void setServer(String server, String remote) {
        final List<DatalogAPSetParam> params = new ArrayList<>();
        server = TextUtils.isEmpty(server) ? "" : server;
        // The input is compared with remoteIp, not with remoteUrl, which is what showServer
        // displayed.
        if (!remoteIp.equals(server)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(17);
            param.setLength(server.length());
            param.setValue(server);
            params.add(param);
        }
        remote = TextUtils.isEmpty(remote) ? "" : remote;
        if (!remotePort.equals(remote)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(18);
            param.setLength(remote.length());
            param.setValue(remote);
            params.add(param);
        }

        // Returns without sending when both inputs match the cache and a view is attached.
        if (params.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }

        try {
            getView().settingStart();
            final byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, params);
            // After the acknowledgement, sendCmdConnect re-reads whatever section index now
            // selects.
            bleClient2.sendDataResepone(bytes, new BleRequestCallback(){
                @Override
                public void requestResepon(byte[] bytes) {
                    super.requestResepon(bytes);
                    try {
                        byte protocolNumber = bytes[7];
                        byte[] datas = DataLogApDataParseUtil.removePro(bytes);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocolNumber, datas);
                        if (responBean.getFuncode() == 24) {
                            int code = responBean.getStatusCode();

                            if (isSet) {
                                if (getView() != null) {
                                    if (code == 0) {
                                        getView().setSuccess();
                                    } else {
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
     * AU variant of setServer that also diffs protocol id (120), grid URL (78) and grid port (79).
     * At most five parameters go in one frame.
     */
    public void setAuServer(String server, String remote, String protocol, String gridUrl, String gridPort) {
        final List<DatalogAPSetParam> params = new ArrayList<>();

        server = TextUtils.isEmpty(server) ? "" : server;
        if (!remoteIp.equals(server)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(17);
            param.setLength(server.length());
            param.setValue(server);
            params.add(param);
        }
        remote = TextUtils.isEmpty(remote) ? "" : remote;
        if (!remotePort.equals(remote)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(18);
            param.setLength(remote.length());
            param.setValue(remote);
            params.add(param);
        }

        protocol = TextUtils.isEmpty(protocol) ? "" : protocol;
        if (!protocolId.equals(protocol)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(120);
            param.setLength(protocol.length());
            param.setValue(protocol);
            params.add(param);
        }
        gridUrl = TextUtils.isEmpty(gridUrl) ? "" : gridUrl;
        if (!gridServerUrl.equals(gridUrl)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(78);
            param.setLength(gridUrl.length());
            param.setValue(gridUrl);
            params.add(param);
        }

        // The gridPort parameter shadows the field, so the normalized input is written back into
        // the parameter itself.
        gridPort = TextUtils.isEmpty(gridPort) ? "" : gridPort;
        // this.gridPort is the cached field. Without "this." the input would be compared with
        // itself and never counted as changed.
        if (!this.gridPort.equals(gridPort)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(79);
            param.setLength(gridPort.length());
            param.setValue(gridPort);
            params.add(param);
        }

        if (params.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }

        try {
            getView().settingStart();
            final byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, params);
            // The acknowledgement is handled the same way as in the other set methods.
            bleClient2.sendDataResepone(bytes, new BleRequestCallback(){
                @Override
                public void requestResepon(byte[] bytes) {
                    super.requestResepon(bytes);
                    try {
                        byte protocolNumber = bytes[7];
                        byte[] datas = DataLogApDataParseUtil.removePro(bytes);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocolNumber, datas);
                        if (responBean.getFuncode() == 24) {
                            int code = responBean.getStatusCode();

                            if (isSet) {
                                if (getView() != null) {
                                    if (code == 0) {
                                        getView().setSuccess();
                                    } else {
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
     * Writes the serial number (8) and the MAC (16) when they differ from the cache. Type and
     * version are not sent.
     */
    public void setBase(String newSn, String newMac, String newType) {
        final List<DatalogAPSetParam> params = new ArrayList<>();

        // Null becomes "", so clearing the serial field on screen while the cache holds a value
        // sends an empty parameter 8.
        newSn = TextUtils.isEmpty(newSn) ? "" : newSn;
        if (!dataloggerSn.equals(newSn)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(8);
            param.setLength(newSn.length());
            param.setValue(newSn);
            params.add(param);
        }
        newMac = TextUtils.isEmpty(newMac) ? "" : newMac;
        if (!localMac.equals(newMac)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(16);
            param.setLength(newMac.length());
            param.setValue(newMac);
            params.add(param);
        }
        newType = TextUtils.isEmpty(newType) ? "" : newType;

        if (params.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }
        try {
            getView().settingStart();
            final byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, params);
            // On function code 24 the base section is re-read, so the view shows the serial and
            // MAC the device accepted.
            bleClient2.sendDataResepone(bytes, new BleRequestCallback(){
                @Override
                public void requestResepon(byte[] bytes) {
                    super.requestResepon(bytes);
                    try {
                        byte protocolNumber = bytes[7];
                        byte[] datas = DataLogApDataParseUtil.removePro(bytes);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocolNumber, datas);
                        if (responBean.getFuncode() == 24) {
                            int code = responBean.getStatusCode();

                            if (isSet) {
                                if (getView() != null) {
                                    if (code == 0) {
                                        getView().setSuccess();
                                    } else {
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
     * Writes data interval (4) and system time (31) when they differ. Both are sent as the text
     * exactly as entered.
     */
    public void setTime(String interval, String time) {
        final List<DatalogAPSetParam> params = new ArrayList<>();

        interval = TextUtils.isEmpty(interval) ? "" : interval;
        if (!dataInterval.equals(interval)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(4);
            param.setLength(interval.length());
            param.setValue(interval);
            params.add(param);
        }
        time = TextUtils.isEmpty(time) ? "" : time;
        if (!systemTime.equals(time)) {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(31);
            param.setLength(time.length());
            param.setValue(time);
            params.add(param);
        }

        // When neither value changed and a view is attached, the call ends here with showNoSet.
        if (params.isEmpty() && getView() != null) {
            getView().showNoSet();
            return;
        }
        try {
            getView().settingStart();
            final byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, params);
            // The acknowledgement path refreshes the time section through sendCmdConnect.
            bleClient2.sendDataResepone(bytes, new BleRequestCallback(){
                @Override
                public void requestResepon(byte[] bytes) {
                    super.requestResepon(bytes);
                    try {
                        byte protocolNumber = bytes[7];
                        byte[] datas = DataLogApDataParseUtil.removePro(bytes);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocolNumber, datas);
                        if (responBean.getFuncode() == 24) {
                            int code = responBean.getStatusCode();
                            if (isSet) {
                                if (getView() != null) {
                                    if (code == 0) {
                                        getView().setSuccess();
                                    } else {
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
     * Unlike the other set methods, this one has no comparison: any non-empty address always sends
     * both parameters below.
     */
    public void setAddress(String address485) {
        if (TextUtils.isEmpty(address485) && getView() != null) {
            getView().showNoSet();
            return;
        }

        final List<DatalogAPSetParam> params = new ArrayList<>();

        DatalogAPSetParam param1 = new DatalogAPSetParam();
        param1.setParamnum(118);
        // The address is appended to a fixed prefix. For example, "5" gives "ADD:1-4-33-5", whose
        // length is 12.
        String sendValue = String.format("ADD:1-4-33-%s", address485);
        param1.setLength(sendValue.length());
        param1.setValue(sendValue);
        params.add(param1);

        DatalogAPSetParam param3 = new DatalogAPSetParam();
        // Sent alongside every add request with the fixed single-character value "2".
        param3.setParamnum(1104);
        param3.setLength(1);
        param3.setValue("2");
        params.add(param3);

        try {
            getView().settingStart();
            final byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, params);
            // After the acknowledgement, the re-read uses the current index. With index 5, that
            // fetches parameter 118 and refreshes the RS485 device list.
            bleClient2.sendDataResepone(bytes, new BleRequestCallback(){
                @Override
                public void requestResepon(byte[] bytes) {
                    super.requestResepon(bytes);
                    try {
                        byte protocolNumber = bytes[7];
                        byte[] datas = DataLogApDataParseUtil.removePro(bytes);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(datas));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocolNumber, datas);
                        if (responBean.getFuncode() == 24) {
                            int code = responBean.getStatusCode();
                            if (isSet) {
                                if (getView() != null) {
                                    if (code == 0) {
                                        getView().setSuccess();
                                    } else {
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
     * Sends parameter 32 with value "1" in a 0x18 frame. Frame-building errors propagate to the
     * caller, and the reply is not inspected.
     */
    public void sendCmdRestart() throws Exception {
        List<DatalogAPSetParam> paramBeanList = new ArrayList<>();
        //重启
        DatalogAPSetParam paramBean = new DatalogAPSetParam();
        paramBean.setParamnum(32);
        paramBean.setLength(1);
        paramBean.setValue("1");
        paramBeanList.add(paramBean);
        LogUtil.d("发送重置指令......................");
        final byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, devId, paramBeanList);
        bleClient2.sendDataResepone(bytes, new BleRequestCallback(){
            @Override
            public void requestResepon(byte[] bytes) {
                super.requestResepon(bytes);
            }
        });
    }

    /**
     * Must be true when a write acknowledgement arrives for the view to get setSuccess or setFail.
     * Each acknowledgement resets it to false after starting the re-read.
     */
    public boolean isSet;

    /**
     * Handles a reply whose header the caller has already stripped, with the protocol number
     * passed in separately. A function code 24 reply is reported and re-read exactly as in the set
     * callbacks.
     */
    public void parserData(byte protocolNumber, byte[] inputBytes) {
        try {
            final DatalogResponBean responBean = DataLogApDataParseUtil.paserData(protocolNumber, inputBytes);

            // Replies with any other function code are dropped without touching isSet.
            if (responBean.getFuncode() == 24) {
                int code = responBean.getStatusCode();

                if (isSet) {
                    if (getView() != null) {
                        if (code == 0) {
                            getView().setSuccess();
                        } else {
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
     * Disconnect
     */
    public void bleDisConnect() {
        // Closes the shared BleClient2 connection that every request in this class goes through.
        bleClient2.disConnet();
    }

}
