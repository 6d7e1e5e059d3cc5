/*
 * Reads and writes a datalogger's configuration parameters over Bluetooth for one of five settings
 * pages, and passes the results to a WilanX2AvanceView. sendCmdConnect asks the device for the
 * parameter numbers of the page picked by index, using function code 25. parserData stores each
 * returned value in its matching field and then shows that page. setRouter, setServer, setBase and
 * setTime compare the user's input with those cached fields and send only the changed parameters,
 * with function code 24. Each function-code-24 reply triggers a fresh read of the same page, so
 * the cached fields stay in step with the device after every write.
 */
package com.welbedex.shinephone.server.activity.wilanx2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.bluetooth.BleService;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

@Deprecated
public class WilanX2AdvancePresenter extends BasePresenter<WilanX2AvanceView> {
    public static final String WILANX2_BIND_TAG = "WILANX2_BIND_TAG";

    /**
     * Shared Bluetooth connection taken from the application object. Every write and the
     * disconnect go through it, so it has to be non-null before any send.
     */
    public BleService mService;
    /**
     * A function-code-24 reply reaches the view as setSuccess or setFail only while this is true.
     * parserData clears it after every such reply, so it must be set again before each write whose
     * outcome should be shown.
     */
    public boolean isSet;
    /**
     * Page selector from 0 to 4. It picks which parameter numbers sendCmdConnect requests and
     * which show method parserData calls. Any other value requests an empty list and shows
     * nothing.
     */
    public int index;
    public String netDhcp = "";//0：dhcp，1：手动
    public String localIp = "";//局域网手动Ip地址
    public String gateway = "";//局域网手动网关
    public String mask = "";//局域网手动子网掩码
    public String dns = "";//局域网手动首选DNS
    public String lanDhcp = "";//设备本地配置广域网，0：dhcp，1：手动
    public String lanIp = "";//设备本地配置广域网上上层路由器DHCP时分配的Ip地址
    public String lanGateway = "";//设备本地配置广域网手动网关
    public String lanMask = "";//设备本地配置广域网手动子网掩码
    public String lanDns = "";//设备本地配置广域网手动首选DNS
    public String dataInterval = "";//数据间隔
    public String systemTime = "";//系统时间
    public String remoteUrl = "";//远端URL和IP
    public String remoteIp = "";//服务器的IP地址
    public String remotePort = "";//服务器的端口号
    public String dataloggerSn = "";//datalogger的序列号
    public String localMac = "";//datalogger本地Mac地址
    public String dataloggerType = "";//dataloggerType的机器类型
    public String version = "";//datalogger版本信息
    public String devId;//设备ID
    /**
     * Read once from the ConfigValues singleton, at construction.
     */
    public DatalogConfigBean configBean;
    public String[] serverUrls;//服务器地址列表

    public WilanX2AdvancePresenter(Context context, WilanX2AvanceView baseView) {
        super(context, baseView);
        // devId comes from the launching Activity's "devId" intent extra and goes into every
        // frame. The context must be an Activity, or this cast throws.
        devId = ((Activity)context).getIntent().getStringExtra("devId");
        configBean = ConfigValues.getInstance().getConfigBean();
        // The first entry is a localized manual-entry label, followed by two fixed host names.
        serverUrls = new String[]{
                context.getString(R.string.m499手动输入),
                "mqtt.welbedex.com",
                "mqtt-cn.welbedex.com"
        };
        mService = ShineApplication.getInstance().getgBleServer();
        devId = ((Activity)context).getIntent().getStringExtra("devId");
    }

    /**
     * Builds a read request for the current page's parameter numbers and writes it to the device.
     * The reply arrives later through parserData. For example, index 3 requests 19, 17 and 18,
     * which parserData stores in remoteUrl, remoteIp and remotePort.
     */
    public void sendCmdConnect() {
        int[] params = new int[0];
        switch (index) {
            case 0:
                params = new int[]{8, 16, 13, 21};
                break;
            case 1:
                params = new int[]{71, 14, 26, 25, 12};
                break;
            case 2:
                params = new int[]{110,106,107,108,109};
                break;
            case 3:
                params = new int[]{19, 17 ,18};
                break;
            case 4:
                params = new int[]{4,31};
                break;
        }

        // Starts empty, so if building the frame throws, an empty array is what gets written
        // rather than null.
        byte[] bytes = new byte[0];
        try {
            // Function code 25 is the read request, and parserData treats funcode 25 replies as
            // carrying parameter values.
            bytes = DatalogApUtil.sendMsg_blue19((byte) 25, devId, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mService.writeCharacteristic(bytes);
    }

    /**
     * Sends only the LAN values that differ from those last read in parserData (parameters 110,
     * 106, 108, 107 and 109), all in one frame. Null or empty inputs become "", so clearing a
     * field sends it with length 0. dhcp is compared as passed in. If nothing changed, the view
     * gets showNoSet and nothing is written.
     */
    public void setRouter(String dhcp, String ip, String Gate,String main, String dn) {
        List<DatalogAPSetParam> listParams = new ArrayList<>();
        if (!dhcp.equals(lanDhcp)) {
            DatalogAPSetParam paramLocalDhcp = new DatalogAPSetParam();
            paramLocalDhcp.setParamnum(110);
            paramLocalDhcp.setLength(dhcp.length());
            paramLocalDhcp.setValue(dhcp);
            listParams.add(paramLocalDhcp);
        }
        if (TextUtils.isEmpty(ip)) {
            ip = "";
        }
        if (!lanIp.equals(ip)) {
            DatalogAPSetParam paramLocalIp = new DatalogAPSetParam();
            paramLocalIp.setParamnum(106);
            paramLocalIp.setLength(ip.length());
            paramLocalIp.setValue(ip);
            listParams.add(paramLocalIp);
        }
        if (TextUtils.isEmpty(Gate)) {
            Gate = "";
        }
        if (!lanGateway.equals(Gate)) {
            DatalogAPSetParam paramLocalGate = new DatalogAPSetParam();
            paramLocalGate.setParamnum(108);
            paramLocalGate.setLength(Gate.length());
            paramLocalGate.setValue(Gate);
            listParams.add(paramLocalGate);
        }
        if (TextUtils.isEmpty(main)) {
            main = "";
        }
        if (!lanMask.equals(main)) {
            DatalogAPSetParam paramLocalMask = new DatalogAPSetParam();
            paramLocalMask.setParamnum(107);
            paramLocalMask.setLength(main.length());
            paramLocalMask.setValue(main);
            listParams.add(paramLocalMask);
        }
        if (TextUtils.isEmpty(dn)) {
            dn = "";
        }
        if (!lanDns.equals(dn)) {
            DatalogAPSetParam paramLocalDns = new DatalogAPSetParam();
            paramLocalDns.setParamnum(109);
            paramLocalDns.setLength(dn.length());
            paramLocalDns.setValue(dn);
            listParams.add(paramLocalDns);
        }

        // Returning here means a no-op never shows settingStart and never touches the device.
        if (listParams.size() == 0) {
            if (getView() != null) {
                getView().showNoSet();
            }
            return;
        }
        try {
            if (getView() != null) {
                // settingStart is shown before the frame is built. If building throws, the
                // exception is only printed, nothing is written, and no result callback follows.
                getView().settingStart();
            }
            // Function code 24 is the write request. Its reply comes back to parserData with a
            // status code.
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, listParams);
            mService.writeCharacteristic(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes parameters 17 and 18 when they differ from remoteIp and remotePort. Example: with
     * remoteIp "" and remotePort "80", setServer(null, "502") turns null into "" and skips the IP.
     * It then sends one parameter 18 with length 3 and value "502".
     */
    public void setServer(String ip, String port) {
        List<DatalogAPSetParam> listParams = new ArrayList<>();
        if (TextUtils.isEmpty(ip)) {
            ip = "";
        }
        if (!remoteIp.equals(ip)) {
            DatalogAPSetParam paramRemoteIp = new DatalogAPSetParam();
            paramRemoteIp.setParamnum(17);
            paramRemoteIp.setLength(ip.length());
            paramRemoteIp.setValue(ip);
            listParams.add(paramRemoteIp);
        }
        if (TextUtils.isEmpty(port)) {
            port = "";
        }
        if (!remotePort.equals(port)) {
            DatalogAPSetParam paramRemotePort = new DatalogAPSetParam();
            paramRemotePort.setParamnum(18);
            paramRemotePort.setLength(port.length());
            paramRemotePort.setValue(port);
            listParams.add(paramRemotePort);
        }
        if (listParams.size() == 0) {
            if (getView() != null) {
                getView().showNoSet();
            }
            return;
        }
        try {
            if (getView() != null) {
                getView().settingStart();
            }
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, listParams);
            mService.writeCharacteristic(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same diff-and-send flow for parameters 8, 16 and 13, checked against dataloggerSn, localMac
     * and dataloggerType. version is read by parserData but not written here.
     */
    public void setBase(String devSn, String macAdress, String devType) {
        List<DatalogAPSetParam> listParams = new ArrayList<>();
        if (TextUtils.isEmpty(devSn)) {
            devSn = "";
        }
        if (!dataloggerSn.equals(devSn)) {
            DatalogAPSetParam paramDataloggerSn = new DatalogAPSetParam();
            paramDataloggerSn.setParamnum(8);
            paramDataloggerSn.setLength(devSn.length());
            paramDataloggerSn.setValue(devSn);
            listParams.add(paramDataloggerSn);
        }
        if (TextUtils.isEmpty(macAdress)) {
            macAdress = "";
        }
        if (!localMac.equals(macAdress)) {
            DatalogAPSetParam paramMacAdress = new DatalogAPSetParam();
            paramMacAdress.setParamnum(16);
            paramMacAdress.setLength(macAdress.length());
            paramMacAdress.setValue(macAdress);
            listParams.add(paramMacAdress);
        }
        if (TextUtils.isEmpty(devType)) {
            devType = "";
        }
        if (!dataloggerType.equals(devType)) {
            DatalogAPSetParam paramDataloggerType = new DatalogAPSetParam();
            paramDataloggerType.setParamnum(13);
            paramDataloggerType.setLength(devType.length());
            paramDataloggerType.setValue(devType);
            listParams.add(paramDataloggerType);
        }
        if (listParams.size() == 0) {
            if (getView() != null) {
                getView().showNoSet();
            }
            return;
        }
        try {
            if (getView() != null) {
                getView().settingStart();
            }
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, listParams);
            mService.writeCharacteristic(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow for parameters 4 and 31, checked against dataInterval and systemTime. Each length
     * is the string's character count, so an interval of "5" goes out with length 1.
     */
    public void setTime(String inteterVal, String time) {
        List<DatalogAPSetParam> listParams = new ArrayList<>();
        if (TextUtils.isEmpty(inteterVal)) {
            inteterVal = "";
        }
        if (!dataInterval.equals(inteterVal)) {
            DatalogAPSetParam paramDataInteterVal = new DatalogAPSetParam();
            paramDataInteterVal.setParamnum(4);
            paramDataInteterVal.setLength(inteterVal.length());
            paramDataInteterVal.setValue(inteterVal);
            listParams.add(paramDataInteterVal);
        }
        if (TextUtils.isEmpty(time)) {
            time = "";
        }
        if (!systemTime.equals(time)) {
            DatalogAPSetParam paramSystemTime = new DatalogAPSetParam();
            paramSystemTime.setParamnum(31);
            paramSystemTime.setLength(time.length());
            paramSystemTime.setValue(time);
            listParams.add(paramSystemTime);
        }
        if (listParams.size() == 0) {
            if (getView() != null) {
                getView().showNoSet();
            }
            return;
        }
        try {
            if (getView() != null) {
                getView().settingStart();
            }
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, listParams);
            mService.writeCharacteristic(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always sends parameter 32 with value "1" through the write request. Unlike the set methods,
     * it does not touch the view and lets frame-building exceptions reach the caller. Its status
     * reply is handled like any funcode 24 reply, which also triggers a fresh page read.
     */
    public void sendCmdRestart() throws Exception {
        List<DatalogAPSetParam> listParams = new ArrayList<>();
        DatalogAPSetParam param = new DatalogAPSetParam();
        param.setParamnum(32);
        param.setLength(1);
        param.setValue("1");
        listParams.add(param);
        LogUtil.d("发送重置指令......................");
        byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 24, devId, listParams);
        mService.writeCharacteristic(bytes);
    }

    /**
     * Handles each Bluetooth reply by decoding it and then acting on its funcode. Funcode 24
     * reports a write result; funcode 25 caches the returned parameters and shows the current
     * page. Other funcodes are ignored, and any exception is caught and printed.
     */
    public void parserData(byte type, byte[] data) {
        try {
            int funcode;
            int statusCode;
            DatalogResponBean bean = DataLogApDataParseUtil.paserData(type, data);
            funcode = bean.getFuncode();
            if (funcode == 24) {
                statusCode = bean.getStatusCode();
                if (isSet) {
                    // Status 0 means success; every non-zero status is reported as setFail.
                    if (statusCode == 0) {
                        if (getView() != null) {
                            getView().setSuccess();
                        }
                    } else {
                        if (getView() != null) {
                            getView().setFail();
                        }
                    }
                }
                // The re-read happens whether or not isSet was true. So each write reply refreshes
                // the cached fields that later set calls compare against.
                sendCmdConnect();
                isSet = false;
            } else if (bean.getFuncode() == 25) {
                List<DatalogResponBean.ParamBean> paramBeanList = bean.getParamBeanList();
                for (int i = 0; i < paramBeanList.size(); i++) {
                    DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                    int num = paramBean.getNum();
                    String value = paramBean.getValue();

                    // Empty values are skipped, so the field keeps what it held before, initially
                    // "". Unknown parameter numbers pass through the switch without effect.
                    if (!TextUtils.isEmpty(value)) {
                        switch (num) {
                            case 8:
                                dataloggerSn = value;
                                break;
                            // Parameters 14 and 19 both land in remoteUrl. When one reply holds
                            // both, the one later in the list wins.
                            case 14:
                                remoteUrl = value;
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
                            case 26:
                                gateway = value;
                                break;
                            case 25:
                                mask = value;
                                break;
                            case 12:
                                dns = value;
                                break;
                            case 4:
                                dataInterval = value;
                                break;
                            case 16:
                                localMac = value;
                                break;
                            case 71:
                                netDhcp = value;
                                break;
                            case 31:
                                systemTime = value;
                                break;
                            case 21:
                                version = value;
                                break;
                            case 13:
                                dataloggerType = value;
                                break;
                            case 110:
                                lanDhcp = value;
                                break;
                            case 106:
                                lanIp = value;
                                break;
                            case 108:
                                lanGateway = value;
                                break;
                            case 107:
                                lanMask = value;
                                break;
                            case 109:
                                lanDns = value;
                                break;

                        }

                    }
                }
                // The page shown depends on index when the reply is handled, so index should not
                // change between sendCmdConnect and its reply.
                switch (index) {
                    case 0:
                        if (getView() != null) {
                            getView().showBase(dataloggerSn, localMac, dataloggerType, version);
                        }
                        break;
                    case 1:
                        if (getView() != null) {
                            getView().showWifi(netDhcp,   remoteUrl,  gateway, mask,dns);
                        }
                        break;
                    case 2:
                        if (getView() != null) {
                            getView().showLan(lanDhcp,lanIp,lanGateway,lanMask,lanDns);
                        }
                        break;
                    case 3:
                        if (getView() != null) {
                            getView().showServer(remoteUrl, remotePort);
                        }
                        break;
                    case 4:
                        if (getView() != null) {
                            getView().showTime(dataInterval, systemTime);
                        }
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Drops the connection held by the shared BleService.
     */
    public void bleDisConnect() {
        mService.disconnect();
    }
}
