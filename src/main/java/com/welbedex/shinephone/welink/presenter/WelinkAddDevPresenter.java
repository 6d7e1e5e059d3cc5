/*
 * Reads and edits the inverter list of a Welink datalogger through the shared BleClient2, or only
 * parses the list string when the screen works from the server. In Bluetooth mode the constructor
 * reads the list at once. Add and delete write parameter 0x66 and report through done, and a
 * successful write sets freshing, so later reads also ask the view to read again. After a
 * reconnect, sendCmdConnect sends the key and, once it is accepted, reads the list. Every
 * Bluetooth reply goes through parse, and a null from parse counts as failure.
 */
package com.welbedex.shinephone.welink.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleConnetLiseners;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.ble.BleRequestException;
import com.welbedex.shinephone.bluetooth.constant.BluetoothConstant;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.welink.bean.WelinkBean;
import com.welbedex.shinephone.welink.view.WelinkAddView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The inverters of a Welink datalogger. Over Bluetooth (the datalogger just configured) parameter
 * 0x66 holds the list ("type-mode-status-sn" entries joined by "&") and takes the "ADD:" and
 * "DEL:" commands; from the server the screen's view model sends them and the list string comes
 * back to {@link #initAddedDevices(String)}.
 */
public class WelinkAddDevPresenter extends BasePresenter<WelinkAddView> {
    /**
     * Parameter number of the device list, read with command 0x19 and written with 0x18.
     */
    private static final int PARAM_DEVICES = 0x66;

    private final BleClient2 bleClient2 = BleClient2.getInstance();
    private final boolean configFromServer;
    /**
     * Supplies the datalogger serial that addresses every frame and the action that chooses the
     * connection key.
     */
    private final DatalogConfigBean configBean;
    private final String datalogSn;
    /** After an add or a delete the list is read again until the datalogger reports it. */
    private boolean freshing;

    public WelinkAddDevPresenter(Context context, WelinkAddView view, boolean configFromServer) {
        super(context, view);
        this.configFromServer = configFromServer;
        configBean = ConfigValues.getInstance().getConfigBean();
        datalogSn = configBean.getSerialNumber();
        // From the server the list string arrives through initAddedDevices instead, so no
        // Bluetooth read is sent.
        if (!configFromServer) sendCmdGetDevs();
    }

    /** The entries of the list string; those of status 5 are not shown. */
    public void initAddedDevices(String devices) {
        List<WelinkBean> list = new ArrayList<>();
        // Everything up to and including the first colon is dropped; with no colon, indexOf gives
        // -1 and the whole string is kept. A null string yields an empty list for the view.
        String entries = devices == null ? "" : devices.substring(devices.indexOf(":") + 1);
        for (String s : entries.split("&")) {
            // Blank and malformed pieces are skipped, such as the single empty piece that split
            // gives for an empty string.
            if (!s.contains("-")) continue;
            String[] parts = s.split("-");
            WelinkBean bean = new WelinkBean();
            bean.type = parts[0];
            bean.mode = parts[1];
            bean.status = parts[2];
            bean.sn = parts[3];
            // Example: "L:3-0-1-A1&3-0-5-B2" keeps A1 and drops B2, whose status is 5.
            if (!"5".equals(bean.status)) list.add(bean);
        }
        if (getView() != null) getView().getDevListSuccess(list);
    }

    public void sendCmdGetDevs() {
        try {
            byte[] bytes = DatalogApUtil.sendMsg_blue19((byte) 0x19, datalogSn, new int[]{PARAM_DEVICES});
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {
                    DatalogResponBean bean = parse(data);
                    // A reply that will not parse, or that holds no parameters, is reported as a
                    // failed read.
                    if (bean == null || bean.getParamBeanList() == null) {
                        if (getView() != null) getView().getDevListFail();
                        return;
                    }
                    for (DatalogResponBean.ParamBean param : bean.getParamBeanList()) {
                        // Each parameter 0x66 in the reply is parsed; other parameters are
                        // ignored.
                        if (param.getNum() == PARAM_DEVICES) initAddedDevices(param.getValue());
                    }
                    // Once an add or delete has succeeded, freshing stays set, so every later
                    // successful read also asks the view to read again.
                    if (freshing && getView() != null) getView().autofreshList();
                }

                @Override
                public void sendMsgFail(BleRequestException ex) {
                    if (getView() != null) getView().getDevListFail();
                }
            });
        } catch (Exception e) {
            // A frame that cannot be built is only logged, and the view hears nothing.
            e.printStackTrace();
        }
    }

    public void sendCmdAddDevs(String cmd) {
        setDevices(cmd, true);
    }

    public void sendCmdRemoveDevs(String cmd) {
        setDevices(cmd, false);
    }

    private void setDevices(String cmd, boolean add) {
        try {
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(PARAM_DEVICES);
            // cmd is the whole written value, such as an "ADD:" or "DEL:" entry list; a null cmd
            // throws here and is only logged.
            param.setLength(cmd.length());
            param.setValue(cmd);
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, datalogSn, Collections.singletonList(param));
            bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {
                    DatalogResponBean bean = parse(data);
                    // A status code of 0 in the reply means the datalogger accepted the write.
                    boolean ok = bean != null && bean.getStatusCode() == 0;
                    if (ok) freshing = true;
                    // The add flag, captured when the command was sent, chooses between the add
                    // and delete callbacks of the view.
                    done(add, ok);
                }

                @Override
                public void sendMsgFail(BleRequestException ex) {
                    done(add, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void done(boolean add, boolean ok) {
        // A detached view gets no result, though freshing was still set above.
        if (getView() == null) return;
        if (add) {
            if (ok) getView().addDevSuccess();
            else getView().addDevFail();
        } else {
            if (ok) getView().delSuccess();
            else getView().delFail();
        }
    }

    private static DatalogResponBean parse(byte[] data) {
        try {
            // Byte 7 of the reply and the frame that removePro returns go to the parser; any
            // exception, such as a reply shorter than eight bytes, yields null.
            return DataLogApDataParseUtil.paserData(data[7], DataLogApDataParseUtil.removePro(data));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The inverter taken off the datalogger leaves the user's plant too. */
    public void deleteDevice(String sn) {
        deleteDevice(this, sn);
    }

    /** Deletes the inverter sn from the user's plant (WelinkBindDevPresenter does the same). */
    static void deleteDevice(BasePresenter<?> presenter, String sn) {
        // An empty or null serial sends no request.
        if (TextUtils.isEmpty(sn)) return;
        presenter.addPostQuest(new Urlsutil().deleteInverter, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("inverterId", sn);
            }

            // The server's answer is ignored, whether it is a success or a login error.
            @Override
            public void success(String json) {
            }

            @Override
            public void LoginError(String str) {
            }
        });
    }

    public void connetBle() {
        bleClient2.reconnet(new BleConnetLiseners() {
            @Override
            public void bleConnectedStart() {
                if (getView() != null) getView().bleConnectStart();
            }

            @Override
            public void bleConnectedSuccess() {
                if (getView() != null) getView().bleConnectSuccess();
            }

            @Override
            public void bleConnectedFail(String e) {
                if (getView() != null) getView().bleConnectFail();
            }
        });
    }

    /**
     * Sends the connection key (parameter 54) after a reconnect: the common key for action "101",
     * else the share key or the user's token.
     */
    public void sendCmdConnect() throws Exception {
        String key = "DEVICE_COMMON_KEY_PLACEHOLDER";
        // Action "101" keeps the common key; any other action uses the share key when one is set,
        // or else the user's token.
        if (!"101".equals(configBean.getAction())) {
            key = TextUtils.isEmpty(BluetoothConstant.BLUETOOTH_SHARE_KEY) ? Cons.userBean.getCpowerToken() : BluetoothConstant.BLUETOOTH_SHARE_KEY;
        }
        DatalogAPSetParam param = new DatalogAPSetParam();
        param.setParamnum(54);
        param.setLength(key.length());
        param.setValue(key);
        byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, datalogSn, Collections.singletonList(param));
        bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] data) {
                DatalogResponBean bean = parse(data);
                if (getView() == null) return;
                // Once the key is accepted, the list is read straight away.
                if (bean != null && bean.getStatusCode() == 0) {
                    getView().reconnetSuccess();
                    sendCmdGetDevs();
                } else {
                    getView().reconnetFail();
                }
            }

            @Override
            public void sendMsgFail(BleRequestException ex) {
                if (getView() != null) getView().reconnetFail();
            }
        });
    }

    public void disConnetBle() {
        // In server mode the shared Bluetooth link is left as it is.
        if (!configFromServer) bleClient2.disConnet();
    }
}
