/*
 * Reads and writes datalogger settings over BLE for a four-page advanced settings screen, using
 * the process-wide BleClient2 instance. sendCmdConnect asks the device for the parameter numbers
 * of the page chosen by index. It stores each non-empty reply value in a public string field, then
 * hands that page's group of fields to the view. Each setter compares its arguments with those
 * cached fields and sends only the changed values, in one message built with function byte 24. A
 * reply whose funcode is 0x18 reports success or failure when isSet is true, then re-queries the
 * page. Because the cached fields are the comparison baseline, a page should be read before it is
 * set; parserData applies the same reply handling to bytes received elsewhere.
 */
package com.welbedex.shinephone.dataloger.bleconfig.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.view.ShineWifiX2AdvanceView;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Every view call is guarded by a null check on getView(), so a callback that fires with no view
 * attached updates nothing.
 */
public class ShineWifiX2AdvancePresenter extends BasePresenter<ShineWifiX2AdvanceView> {

    public static final String WILANX2_BIND_TAG = "WILANX2_BIND_TAG";

    /**
     * Read from the launching Activity's intent extra "devId" and passed to every message builder
     * in this class.
     */
    public String devId;

    /**
     * Selects which of four pages sendCmdConnect queries and which view method gets the results; a
     * value outside 0 to 3 sends an empty query and updates no view.
     */
    public int index;
    /**
     * Only while true do 0x18 replies call setSuccess or setFail; each 0x18 reply clears it after
     * starting the re-query.
     */
    public boolean isSet;

    /**
     * getInstance() returns the shared client, the same one that bleDisConnect disconnects.
     */
    private final BleClient2 bleClient2 = BleClient2.getInstance();
    public DatalogConfigBean configBean;

    /**
     * Last values read from the device, filled by sendCmdConnect's reply switch; they start empty
     * and are the baseline the setters diff against, so a value the user leaves unchanged is not
     * resent.
     */
    public String netDhcp = "";
    public String localIp = "";
    public String gateway = "";
    public String mask = "";
    public String dns = "";
    public String lanDhcp = "";
    public String lanIp = "";
    public String lanGateway = "";
    public String lanMask = "";
    public String lanDns = "";

    /**
     * Filled the same way as the network fields above; each page reads and writes only its own
     * subset.
     */
    public String dataInterval = "";
    public String systemTime = "";
    public String remoteUrl = "";
    public String remoteIp = "";
    public String remotePort = "";
    public String dataloggerSn = "";
    public String localMac = "";
    public String dataloggerType = "";
    public String version = "";


    /**
     * The context is cast to Activity to read the intent, so passing any other Context throws
     * ClassCastException.
     */
    public ShineWifiX2AdvancePresenter(Context context, ShineWifiX2AdvanceView view) {
        super(context, view);
        devId = ((Activity) context).getIntent().getStringExtra("devId");
        configBean = ConfigValues.getInstance().getConfigBean();
        devId = ((Activity) context).getIntent().getStringExtra("devId");
    }

    /**
     * Builds a query for the current page's parameter numbers, sends it, and on reply parses the
     * parameters into the cached fields before showing the page's group.
     */
    public void sendCmdConnect() {

        // Parameter numbers to query for the current page
        int str1func[] = new int[0];
        // For example, index 1 asks for 0x13, 0x11 and 0x12, which the reply switch below stores
        // in remoteUrl, remoteIp and remotePort.
        switch (index) {
            case 0:
                str1func = new int[]{0x47, 0x0E, 0x1A, 0x19};
                break;
            case 1:
                str1func = new int[]{0x13, 0x11, 0x12};
                break;
            case 2:
                str1func = new int[]{0x08, 0x10, 0x0d, 0x15};
                break;
            case 3:
                str1func = new int[]{0x04, 0x1f};
                break;
        }

        // Starts empty so that, if building the message throws, the empty array is what gets
        // passed to sendDataResepone.
        byte[] data = new byte[0];
        try {
            // Function byte 0x19 is the query; the setters use 24 instead.
            data = DatalogApUtil.sendMsg_blue19((byte) 0x19, devId, str1func);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bleClient2.sendDataResepone(data, new BleRequestCallback() {

            @Override
            public void requestResepon(byte[] response) {
                super.requestResepon(response);
                try {
                    // The byte at offset 7 is passed to paserData as the protocol version; a
                    // response shorter than eight bytes throws here and is caught below, so
                    // nothing is stored or shown.
                    byte proVersion = response[7];

                    // removePro strips the packet header; the remainder is logged in hex and then
                    // parsed.
                    byte[] removePro = DataLogApDataParseUtil.removePro(response);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removePro));

                    DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(proVersion, removePro);

                    List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();
                    for (int i = 0; i < paramBeanList.size(); i++) {
                        DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                        int num = paramBean.getNum();
                        String value = paramBean.getValue();

                        // Skipping empty values keeps a blank reply from overwriting a value
                        // already cached.
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }

                        // Stores by parameter number, not by page, so any listed number in any
                        // reply updates its field; numbers not listed are ignored.
                        switch (num) {
                            case 0x04:
                                dataInterval = value;
                                break;
                            case 0x08:
                                dataloggerSn = value;
                                break;
                            case 0x10:
                                localMac = value;
                                break;
                            case 0x15:
                                version = value;
                                break;
                            case 0x47:
                                netDhcp = value;
                                break;
                            case 0x0e:
                                localIp = value;
                                break;
                            case 0x0c:
                                dns = value;
                                break;
                            case 0x1a:
                                gateway = value;
                                break;
                            case 0x19:
                                mask = value;
                                break;
                            case 0x13:
                                remoteUrl = value;
                                break;
                            case 0x11:
                                remoteIp = value;
                                break;
                            case 0x12:
                                remotePort = value;
                                break;
                            case 0x0d:
                                dataloggerType = value;
                                break;
                            case 0x1f:
                                systemTime = value;
                                break;
                            case 0x6a:
                                lanIp = value;
                                break;
                            case 0x6b:
                                lanMask = value;
                                break;
                            case 0x6c:
                                lanGateway = value;
                                break;
                            case 0x6d:
                                lanDns = value;
                                break;
                            case 0x6e:
                                lanDhcp = value;
                                break;
                        }

                    }

                    // Runs only after every parameter is stored, so the view receives a complete
                    // group; for example, index 3 passes dataInterval and systemTime to showTime.
                    switch (index) {
                        case 0:
                            if (getView() != null) {
                                getView().showWifi(netDhcp, localIp, gateway, mask, dns);
                            }
                            break;
                        case 1:
                            if (getView() != null) {
                                getView().showServer(remoteUrl, remotePort);
                            }
                            break;
                        case 2:
                            if (getView() != null) {
                                getView().showBase(dataloggerSn, localMac, dataloggerType, version);
                            }
                            break;
                        case 3:
                            if (getView() != null) {
                                getView().showTime(dataInterval, systemTime);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends only the network values that differ from the last read. routerDhcp must not be null,
     * because equals is called on it directly, without the empty-string normalisation the other
     * arguments get.
     */
    public void setRouter(String routerDhcp, String ip, String gateway, String mask, String dns) {
        List<DatalogAPSetParam> datalogAPSetParams = new ArrayList<>();

        if (!routerDhcp.equals(netDhcp)) {
            DatalogAPSetParam dhcp = new DatalogAPSetParam();
            dhcp.setParamnum(0x47);
            dhcp.setLength(routerDhcp.length());
            dhcp.setValue(routerDhcp);

            datalogAPSetParams.add(dhcp);
        }
        // Turning null into an empty string lets equals run, and makes an empty field match an
        // empty cached value, so nothing is sent for it.
        if (TextUtils.isEmpty(ip)) {
            ip = "";
        }
        if (!localIp.equals(ip)) {
            DatalogAPSetParam p = new DatalogAPSetParam();
            p.setParamnum(0x0E);
            p.setLength(ip.length());
            p.setValue(ip);
            datalogAPSetParams.add(p);
        }

        if (TextUtils.isEmpty(gateway)) {
            gateway = "";
        }
        if (!this.gateway.equals(gateway)) {
            DatalogAPSetParam p = new DatalogAPSetParam();
            p.setParamnum(0x1A);
            p.setLength(gateway.length());
            p.setValue(gateway);
            datalogAPSetParams.add(p);
        }

        if (TextUtils.isEmpty(mask)) {
            mask = "";
        }
        if (!this.mask.equals(mask)) {
            DatalogAPSetParam p = new DatalogAPSetParam();
            p.setParamnum(0x19);
            p.setLength(mask.length());
            p.setValue(mask);
            datalogAPSetParams.add(p);
        }

        if (TextUtils.isEmpty(dns)) {
            dns = "";
        }
        if (!this.dns.equals(dns)) {
            DatalogAPSetParam p = new DatalogAPSetParam();
            p.setParamnum(0x0C);
            p.setLength(dns.length());
            p.setValue(dns);
            datalogAPSetParams.add(p);
        }
        // With nothing changed the view gets showNoSet and no BLE message is sent.
        if (datalogAPSetParams.size() == 0) {
            if (getView() != null) {
                getView().showNoSet();
            }
            return;
        }

        // settingStart is called before the send so the view can reflect the pending request even
        // if building the message then throws.
        try {
            if (getView() != null) {
                getView().settingStart();
            }
            // 24 is 0x18, the funcode the reply handler checks for.
            byte[] sendMsg = DatalogApUtil.sendMsg_bt18((byte) 24, devId, datalogAPSetParams);
            bleClient2.sendDataResepone(sendMsg, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] response) {
                    super.requestResepon(response);
                    try {
                        byte proVersion = response[7];

                        byte[] removePro = DataLogApDataParseUtil.removePro(response);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removePro));

                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(proVersion, removePro);

                        int funcode = datalogResponBean.getFuncode();

                        // Replies with any other funcode are ignored, leaving isSet unchanged.
                        if (funcode == 0x18) {
                            int statusCode = datalogResponBean.getStatusCode();

                            // Success requires statusCode 0; any other code is reported as a
                            // failure.
                            if (isSet) {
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
                            // The re-query uses the current index and refreshes the cached fields
                            // with what the device now holds. Its reply goes through
                            // sendCmdConnect's own callback, which does not look at isSet.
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
     * Sends parameter 0x11 from ip and 0x12 from port when they differ from remoteIp and
     * remotePort.
     */
    public void setServer(String ip, String port) {
        List<DatalogAPSetParam> datalogAPSetParams = new ArrayList<>();

        if (TextUtils.isEmpty(ip)) {
            ip = "";
        }
        if (!remoteIp.equals(ip)) {
            DatalogAPSetParam p = new DatalogAPSetParam();
            p.setParamnum(0x11);
            p.setLength(ip.length());
            p.setValue(ip);
            datalogAPSetParams.add(p);
        }

        if (TextUtils.isEmpty(port)) {
            port = "";
        }
        if (!remotePort.equals(port)) {
            DatalogAPSetParam p = new DatalogAPSetParam();
            p.setParamnum(0x12);
            // The length is the character count of the value; a port of "8080" gives 4.
            p.setLength(port.length());
            p.setValue(port);
            datalogAPSetParams.add(p);
        }

        // As in setRouter, unchanged input ends with showNoSet and no send.
        if (datalogAPSetParams.size() == 0) {
            if (getView() != null) {
                getView().showNoSet();
            }
            return;
        }

        try {
            if (getView() != null) {
                getView().settingStart();
            }
            byte[] sendMsg = DatalogApUtil.sendMsg_bt18((byte) 24, devId, datalogAPSetParams);
            // Reply handling matches setRouter: a 0x18 funcode reports the status when isSet is
            // true, then re-queries the page and clears isSet.
            bleClient2.sendDataResepone(sendMsg, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] response) {
                    super.requestResepon(response);
                    try {
                        byte proVersion = response[7];

                        byte[] removePro = DataLogApDataParseUtil.removePro(response);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removePro));

                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(proVersion, removePro);

                        int funcode = datalogResponBean.getFuncode();

                        if (funcode == 0x18) {
                            int statusCode = datalogResponBean.getStatusCode();


                            if (isSet) {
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
     * Sends parameter 0x08 from liveId and 0x10 from mac when they differ from dataloggerSn and
     * localMac.
     */
    public void setBase(String liveId, String mac, String type) {
        List<DatalogAPSetParam> datalogAPSetParams = new ArrayList<>();

        if (TextUtils.isEmpty(liveId)) {
            liveId = "";
        }
        if (!dataloggerSn.equals(liveId)) {
            DatalogAPSetParam p = new DatalogAPSetParam();
            p.setParamnum(0x08);
            p.setLength(liveId.length());
            p.setValue(liveId);
            datalogAPSetParams.add(p);
        }

        if (TextUtils.isEmpty(mac)) {
            mac = "";
        }
        if (!localMac.equals(mac)) {
            DatalogAPSetParam p = new DatalogAPSetParam();
            p.setParamnum(0x10);
            p.setLength(mac.length());
            p.setValue(mac);
            datalogAPSetParams.add(p);
        }
        // No differing value means showNoSet and an early return.
        if (datalogAPSetParams.size() == 0) {
            if (getView() != null) {
                getView().showNoSet();
            }
            return;
        }

        try {
            if (getView() != null) {
                getView().settingStart();
            }
            byte[] sendMsg = DatalogApUtil.sendMsg_bt18((byte) 24, devId, datalogAPSetParams);
            // Reply handling matches setRouter, including the re-query that refreshes dataloggerSn
            // and localMac after a change.
            bleClient2.sendDataResepone(sendMsg, new BleRequestCallback() {

                @Override
                public void requestResepon(byte[] response) {
                    super.requestResepon(response);
                    try {
                        byte proVersion = response[7];

                        byte[] removePro = DataLogApDataParseUtil.removePro(response);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removePro));

                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(proVersion, removePro);

                        int funcode = datalogResponBean.getFuncode();

                        if (funcode == 0x18) {
                            int statusCode = datalogResponBean.getStatusCode();

                            if (isSet) {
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
     * Sends parameter 0x04 from interval and 0x1F from time when they differ from dataInterval and
     * systemTime.
     */
    public void setTime(String interval, String time) {
        List<DatalogAPSetParam> datalogAPSetParams = new ArrayList<>();

        if (TextUtils.isEmpty(interval)) {
            interval = "";
        }
        if (!dataInterval.equals(interval)) {
            DatalogAPSetParam p = new DatalogAPSetParam();
            p.setParamnum(0x04);
            p.setLength(interval.length());
            p.setValue(interval);
            datalogAPSetParams.add(p);
        }

        if (TextUtils.isEmpty(time)) {
            time = "";
        }
        // The time string is compared as text, so any difference in its format from the last read
        // value counts as a change and is sent.
        if (!systemTime.equals(time)) {
            DatalogAPSetParam p = new DatalogAPSetParam();
            p.setParamnum(0x1F);
            p.setLength(time.length());
            p.setValue(time);
            datalogAPSetParams.add(p);
        }

        // Unchanged input ends with showNoSet and no send.
        if (datalogAPSetParams.size() == 0) {
            if (getView() != null) {
                getView().showNoSet();
            }
            return;
        }

        try {
            if (getView() != null) {
                getView().settingStart();
            }
            byte[] sendMsg = DatalogApUtil.sendMsg_bt18((byte) 24, devId, datalogAPSetParams);
            // Reply handling matches setRouter; after the re-query, index 3 would show the
            // device's new interval and time.
            bleClient2.sendDataResepone(sendMsg, new BleRequestCallback() {

                @Override
                public void requestResepon(byte[] response) {
                    super.requestResepon(response);
                    try {
                        byte proVersion = response[7];

                        byte[] removePro = DataLogApDataParseUtil.removePro(response);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removePro));

                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(proVersion, removePro);

                        int funcode = datalogResponBean.getFuncode();

                        if (funcode == 0x18) {
                            int statusCode = datalogResponBean.getStatusCode();

                            if (isSet) {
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
     * Sends parameter 0x20 with the one-character value "1" and does no diff against cached
     * fields. An exception while building the message reaches the caller, since nothing here
     * catches it.
     */
    public void sendCmdRestart() throws Exception {
        List<DatalogAPSetParam> datalogAPSetParams = new ArrayList<>();
        DatalogAPSetParam p = new DatalogAPSetParam();
        p.setParamnum(0x20);
        p.setLength(1);
        p.setValue("1");
        datalogAPSetParams.add(p);

        // Logs a fixed marker before the message is built.
        LogUtil.d("发送重置指令......................");
        byte[] sendMsg = DatalogApUtil.sendMsg_bt18((byte) 24, devId, datalogAPSetParams);

        bleClient2.sendDataResepone(sendMsg, new BleRequestCallback() {

            @Override
            public void requestResepon(byte[] response) {
                // The reply is only handed to the base callback; nothing here parses it or updates
                // the view.
                super.requestResepon(response);
            }
        });
    }


    /**
     * Handles a reply whose protocol version and body the caller has already split out. Unlike the
     * callbacks above it does not call removePro, so data must already have its header removed.
     */
    public void parserData(byte proVersion, byte[] data) {
        try {
            DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(proVersion, data);

            int funcode = datalogResponBean.getFuncode();

            // Same 0x18 rule as the setter callbacks: the status is reported only while isSet is
            // true.
            if (funcode == 0x18) {
                int statusCode = datalogResponBean.getStatusCode();

                if (isSet) {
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
                // Re-queries the page for the current index so the cached fields and the view
                // reflect the device after the write.
                sendCmdConnect();
                isSet = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disconnects the shared client, so any request still waiting on it belongs to that same
     * connection.
     */
    public void bleDisConnect() {
        bleClient2.disConnet();
    }


}
