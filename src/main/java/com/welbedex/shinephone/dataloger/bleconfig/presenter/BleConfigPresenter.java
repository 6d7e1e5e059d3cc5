/*
 * Drives the Bluetooth configuration of a datalogger on behalf of a view. It reads the device and
 * account details once from the shared ConfigValues bean, sends framed commands through the
 * BleClient2 singleton and turns each reply into a view callback. Each handled reply is parsed the
 * same way: byte 7 is taken as the version, DataLogApDataParseUtil strips the frame, and the
 * resulting DatalogResponBean's status code or parameter list decides the outcome. The router and
 * server checks poll on a 2-second Handler delay and re-arm themselves until a final answer
 * arrives or checkTimeOut is set; a positive server answer can chain into sending the bind key and
 * then a restart. The fields ssid, pwd and bleType are not set by the constructor and must be
 * assigned before setWifi, sendCmdConnect or checkServerStatus use them.
 */
package com.welbedex.shinephone.dataloger.bleconfig.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleConnetLiseners;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.ble.BleRequestException;
import com.welbedex.shinephone.bluetooth.constant.BluetoothConstant;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.view.BleConfigView;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.config.DatalogerConfigManager;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.server.interfaces.IDatalogAddCallback;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DataTypeConvert;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Describe:蓝牙配置逻辑
 */
public class BleConfigPresenter extends BasePresenter<BleConfigView> {

    /**
     * Shared singleton client: every command here, and the connect and disconnect calls, go
     * through this one connection.
     */
    private final BleClient2 bleClient2 = BleClient2.getInstance();
    /**
     * 配置对象
     */
    public DatalogConfigBean configBean;
    /**
     * 蓝牙采集器sn
     */
    public String datalogSn;
    /**
     * 配置操作
     */
    public String action;
    /**
     * 配置类型
     */
    public String configType;

    public String userId;
    public String plantId;
    public String ssid;
    public String pwd;
    //第三方服务器id
    public String serverId;
    //是否有采集器
    public String isHave;
    //采集器类型
    public String deviceType;

    /**
     * 蓝牙类型
     */
    public String bleType;
    /**
     * 主动断开蓝牙 （不提示断开）
     */
    public boolean autoDisconnet;
    //检测链接状态超时
    public boolean checkTimeOut;
    public int current;


    /**
     * Built from the datalogger type number. It answers the device-type questions (isWelink,
     * whether a restart is needed, the bind key) that steer the server-check and key steps.
     */
    private final DatalogerConfigManager manager;

    public BleConfigPresenter(Context context, BleConfigView baseView) {
        super(context, baseView);
        // All identifying values are copied once here, so later reassignments in the ConfigValues
        // bean do not reach this presenter.
        configBean = ConfigValues.getInstance().getConfigBean();
        datalogSn = configBean.getSerialNumber();
        action = configBean.getAction();
        configType = configBean.getConfigType();
        //账户id
        userId = configBean.getUserId();
        //电站id
        plantId = configBean.getPlantId();
        //第三发serverId
        serverId = configBean.getServerId();
        //是否有设备
        isHave = configBean.getIsHave();
        //采集器类型
        deviceType = configBean.getTypeNumber();
        current = configBean.getCurrent();
        manager = new DatalogerConfigManager(context, deviceType);

    }

    //发WiFi名称跟密码
    public void setWifi() throws Exception {
        // Builds one set command carrying two parameters: 56 holds the Wi-Fi name and 57 its
        // password, each with a length taken from String.length(). ssid and pwd must be set first,
        // or this throws before anything is sent.
        List<DatalogAPSetParam> setParams = new ArrayList<>();
        DatalogAPSetParam bean1 = new DatalogAPSetParam();
        bean1.setParamnum(56);
        bean1.setLength(ssid.length());
        bean1.setValue(ssid);
        setParams.add(bean1);
        DatalogAPSetParam bean2 = new DatalogAPSetParam();
        bean2.setParamnum(57);
        bean2.setLength(pwd.length());
        bean2.setValue(pwd);
        setParams.add(bean2);
        // sendMsg_bt18 frames the parameter list together with the serial number under command
        // byte 0x18. If it throws, the exception propagates to setWifi's caller.
        byte[] bt18 = DatalogApUtil.sendMsg_bt18((byte) 0x18, datalogSn, setParams);
        bleClient2.sendDataResepone(bt18, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] response) {
                try {
                    // Byte 7 of the raw reply is passed to the parser as the protocol version
                    // after removePro strips the frame. Status code 0 means the datalogger
                    // accepted the settings; anything else is reported as a failure. A reply too
                    // short to index ends in the catch block and produces no view callback.
                    byte ver = response[7];
                    byte[] temp = DataLogApDataParseUtil.removePro(response);
                    DatalogResponBean bean = DataLogApDataParseUtil.paserData(ver, temp);
                    int code = bean.getStatusCode();
                    if (code == 0) {
                        if (getView() != null) {
                            getView().appToDatalogerSuccess();
                        }
                    } else {
                        if (getView() != null) {
                            getView().appToDataalogerFail();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendMsgFail(BleRequestException exception) {
                try {
                    if (getView() != null) {
                        getView().appToDataalogerFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 查询采集器连接路由状态
     */
    public void checkStatus() throws Exception {
        // Sends a 0x19 query for parameter 55, the router link state, after a 2-second delay. The
        // Handler is created without an explicit Looper, so this must be called on a thread that
        // has one, such as the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            byte[] chackCmd = new byte[0];
            try {
                chackCmd = DatalogApUtil.sendMsg_blue19((byte) 0x19, datalogSn, new int[]{55});
            } catch (Exception e) {
                e.printStackTrace();
            }
            bleClient2.sendDataResepone(chackCmd, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] response) {
                    try {
                        byte ver = response[7];
                        byte[] temp = DataLogApDataParseUtil.removePro(response);
                        DatalogResponBean bean = DataLogApDataParseUtil.paserData(ver, temp);
                        List<DatalogResponBean.ParamBean> list = bean.getParamBeanList();
                        for (int i = 0; i < list.size(); i++) {
                            DatalogResponBean.ParamBean bean1 = list.get(i);
                            int num = bean1.getNum();
                            String value = bean1.getValue();
                            // Only the entry for parameter 55 is acted on. Other parameters in the
                            // reply are ignored, and a reply without a 55 entry produces no
                            // callback.
                            if (num == 55) {
                                LogUtil.d("连接状态......................" + value);
                                // Value "0" means connected. Value "255" means still in progress
                                // and reruns checkStatus, which waits another 2 seconds, so
                                // polling repeats until another value arrives, checkTimeOut
                                // becomes true or the view is gone.
                                if ("0".equals(value)) {
                                    //连接成功
                                    if (getView() != null) {
                                        getView().datalogerToRouterSuccess();
                                    }
                                } else if ("255".equalsIgnoreCase(value)) {
                                    //再请求一次
                                    if (!checkTimeOut && getView() != null) {
                                        checkStatus();
                                    }
                                } else {
                                    try {
                                        if (getView() != null) {
                                            // Any other value is passed on as a number: for
                                            // example "205" becomes 205, which equals
                                            // BleConfigError.SUB_WRONG_PASSWORD_ERRORCODE. A
                                            // non-numeric value is only logged, and no callback is
                                            // made.
                                            getView().datalogerToRouterFail(Integer.parseInt(value));
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void sendMsgFail(BleRequestException exception) {
                    try {
                        if (getView() != null) {
                            // A failed send is reported with the fixed code 100. This is not one
                            // of BleConfigError's sub codes, so with main code 2 that class would
                            // show its generic connection-failed subtitle.
                            getView().datalogerToRouterFail(100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }, 2000);

    }

    //检测服务器连接是否正常
    public void checkServerStatus() throws Exception {
        // Uses the same delayed 0x19 polling as checkStatus, but asks for parameter 60, the server
        // connection state.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            byte[] chackCmd = new byte[0];
            try {
                chackCmd = DatalogApUtil.sendMsg_blue19((byte) 0x19, datalogSn, new int[]{60});

            } catch (Exception e) {
                e.printStackTrace();
            }
            bleClient2.sendDataResepone(chackCmd, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] response) {
                    try {
                        byte ver = response[7];
                        byte[] temp = DataLogApDataParseUtil.removePro(response);
                        DatalogResponBean bean = DataLogApDataParseUtil.paserData(ver, temp);
                        List<DatalogResponBean.ParamBean> list = bean.getParamBeanList();
                        for (int i = 0; i < list.size(); i++) {
                            DatalogResponBean.ParamBean bean1 = list.get(i);
                            int num = bean1.getNum();
                            String value = bean1.getValue();
                            if (num == 60) {
                                LogUtil.d("连接状态......................" + value);
                                // The value is parsed directly. A non-numeric value throws into
                                // the outer catch, which ends polling without any view callback.
                                int code = Integer.parseInt(value);
                                // Codes 4, 3 and 16 count as connected. Every other number
                                // re-polls after 2 seconds while checkTimeOut is false and the
                                // view exists.
                                if (code == 4 || code == 3 || code == 16) {
                                    // On a connected answer, Welink types report
                                    // routerToServerSuccess here. Other types do the same unless
                                    // bleType contains a lowercase "g"; in that case setKey runs,
                                    // and its reply decides which callback the view receives next.
                                    if (manager.isWelink()) {
                                        //连接成功
                                        if (getView() != null) {
                                            getView().routerToServerSuccess();
                                        }
                                    } else {
                                        if (bleType.contains("g")) {
                                            //发送v密钥
                                            setKey();
                                        } else {
                                            //连接成功
                                            if (getView() != null) {
                                                getView().routerToServerSuccess();
                                            }
                                        }
                                    }

                                } else {
                                    if (!checkTimeOut && getView() != null) {
                                        checkServerStatus();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void sendMsgFail(BleRequestException exception) {
                    try {
                        if (getView() != null) {
                            // A failed send ends the server check at once; unlike a negative
                            // reply, it is not retried.
                            getView().routerToServerFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }, 2000);
    }


    //发送v密钥
    private void setKey() throws Exception {
        // Sends the manager's bind key as parameter 54 in a 0x18 set command. On status 0 the view
        // is told first, and then a restart follows only for types the manager marks as needing
        // one.
        String token = manager.getBindKey();
        List<DatalogAPSetParam> list = new ArrayList<>();
        DatalogAPSetParam paramBean = new DatalogAPSetParam();
        paramBean.setParamnum(54);
        paramBean.setLength(token.length());
        paramBean.setValue(token);
        list.add(paramBean);
        LogUtil.d("发送密钥......................");
        byte[] datas71 = DatalogApUtil.sendMsg_bt18((byte) 0x18, datalogSn, list);
        bleClient2.sendDataResepone(datas71, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] response) {
                try {
                    byte ver = response[7];
                    byte[] temp = DataLogApDataParseUtil.removePro(response);
                    DatalogResponBean bean = DataLogApDataParseUtil.paserData(ver, temp);
                    int code = bean.getStatusCode();
                    if (code == 0) {
                        if (getView() != null) {
                            getView().sendKeySuccess();
                        }
                        if (manager.isRestart()) {
                            //如果要重启
                            sendRestart();
                        }
                    } else {
                        if (getView() != null) {
                            getView().setKeyFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendMsgFail(BleRequestException exception) {
                try {
                    if (getView() != null) {
                        getView().setKeyFail();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    //发送重启指令
    public void sendRestart() throws Exception {
        // Set before sending and never cleared in this class, so once a restart has been requested
        // the flag stays true for the rest of this presenter's life.
        autoDisconnet = true;
        List<DatalogAPSetParam> list = new ArrayList<>();
        DatalogAPSetParam setParam = new DatalogAPSetParam();
        // Parameter 0x20 (32) with the one-character value "1" is the restart request. The
        // callback has no overrides, so this class adds no handling for its reply or for a send
        // failure.
        setParam.setParamnum(0x20);
        setParam.setLength(1);
        setParam.setValue("1");
        list.add(setParam);
        LogUtil.d("发送重启命令");
        byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, datalogSn, list);
        bleClient2.sendDataResepone(bytes, new BleRequestCallback());
    }

    /**
     * 蓝牙采集器绑定
     */
    public void addDatalog() {
        // With no plant id there is nothing to bind, so success is reported straight away without
        // a server call.
        if (TextUtils.isEmpty(plantId)) {
            try {
                if (getView() != null) {
                    getView().addDatalogerSucess();
                }
            } catch (Exception e) {
                // Exceptions thrown by the view are rethrown unchecked here, so unlike in the
                // Bluetooth callbacks they are not swallowed.
                throw new RuntimeException(e);
            }
        } else {
            // The type string derived from the serial number goes to the server call, and userId
            // picks the path: a non-empty one uses the call that takes an explicit user, an empty
            // one uses the already-logged-in variant. Both paths map their callbacks the same way:
            // success, a coded failure through addFailDialog, or a network error.
            String type = AppUtils.validateWebbox(datalogSn);
            //正常绑定
            if (!TextUtils.isEmpty(userId)) {
                DatalogApUtil.addDatalog(context, datalogSn, type, userId, plantId, new IDatalogAddCallback() {
                    @Override
                    public void addDatalogSuccess(Context context) {
                        try {
                            if (getView() != null) {
                                getView().addDatalogerSucess();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void addDatalogFail(Context context, String msg) {
                        addFailDialog(msg);
                    }

                    @Override
                    public void netWorkError() {
                        try {
                            if (getView() != null) {
                                getView().addDatalogerFail();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            } else {
                //直接登录后添加
                DatalogApUtil.addDatalogLogined(context, datalogSn, type, plantId, new IDatalogAddCallback() {
                    @Override
                    public void addDatalogSuccess(Context context) {
                        try {
                            if (getView() != null) {
                                getView().addDatalogerSucess();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void addDatalogFail(Context context, String msg) {
                        addFailDialog(msg);
                    }

                    @Override
                    public void netWorkError() {
                        try {
                            if (getView() != null) {
                                getView().addDatalogerFail();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });

            }

        }

    }

    //第三方绑定
    public void ossAddDatalog() {
        // Third-party variant: it uses the same empty-plantId shortcut, but binds with serverId
        // and ignores userId.
        if (TextUtils.isEmpty(plantId)) {
            if (getView() != null) {
                getView().addDatalogerSucess();
            }
        } else {
            String type = AppUtils.validateWebbox(datalogSn);
            DatalogApUtil.ossAddDatalog(context, datalogSn, type, serverId, plantId, new IDatalogAddCallback() {
                @Override
                public void addDatalogSuccess(Context context) {
                    try {
                        if (getView() != null) {
                            getView().addDatalogerSucess();
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void addDatalogFail(Context context, String msg) {
                    addFailDialog(msg);
                }

                @Override
                public void netWorkError() {
                    try {
                        if (getView() != null) {
                            getView().addDatalogerFail();
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }

    /**
     * 添加失败
     *
     * @param msg 错误码
     */
    private void addFailDialog(String msg) {
        // Builds the failure text by appending a comma and a reason chosen by the server's code:
        // for example "503" gives the add-failed text followed by the no-number text. Unknown
        // codes leave only the add-failed text. A null msg makes the String switch throw a
        // NullPointerException.
        String addFail = context.getString(R.string.添加失败);
        switch (msg) {
            case "502":
                String string1 = context.getString(R.string.dataloggers_add_no_jurisdiction);
                addFail = addFail + "," + string1;
                break;
            case "503":
                String string2 = context.getString(R.string.dataloggers_add_no_number);
                addFail = addFail + "," + string2;
                break;
            case "504":
                String string3 = context.getString(R.string.dataloggers_add_no_full);
                addFail = addFail + "," + string3;
                break;
            case "505":
                String string4 = context.getString(R.string.dataloggers_add_no_full);
                addFail = addFail + "," + string4;
                break;
            case "506":
                String string5 = context.getString(R.string.dataloggers_add_no_exist);
                addFail = addFail + "," + string5;
                break;
            case "507":
                String string6 = context.getString(R.string.dataloggers_add_no_matching);
                addFail = addFail + "," + string6;
                break;
            case "701":
                String string8 = context.getString(R.string.m7);
                addFail = addFail + "," + string8;
                break;
            case "501":
                String string9 = context.getString(R.string.serviceerror);
                addFail = addFail + "," + string9;
                break;
        }
        // Every coded binding failure ends in this one view callback, whichever bind path produced
        // it.
        if (getView() != null) {
            getView().ossAddDatalogerFail(addFail);
        }
    }

    /**
     * 连接蓝牙
     */
    public void connetBle() {
        try {
            // Reconnects through the shared client and forwards its three connection events to the
            // view; the error message from a failed connect is dropped.
            bleClient2.reconnet(new BleConnetLiseners() {
                @Override
                public void bleConnectedStart() {
                    if (getView() != null) {
                        getView().bleConnectStart();
                    }
                }

                @Override
                public void bleConnectedSuccess() {
                    if (getView() != null) {
                        getView().bleConnectSuccess();
                    }
                }

                @Override
                public void bleConnectedFail(String errorMsg) {
                    if (getView() != null) {
                        getView().bleConnectFail();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送密钥（部分类型需先重置采集器）
     */
    public void sendCmdConnect() throws Exception {
        // Chooses the key and whether to reset first. Action "101" sends the default key directly.
        // Otherwise, a bleType containing an uppercase "G" sends
        // BluetoothConstant.BLUETOOTH_SHARE_KEY, or the logged-in user's token when that is empty.
        // Any other bleType resets the datalogger before sending the default key.
        boolean isOtherAction = "101".equals(action);
        String bluetoothCommentKey = "DEVICE_COMMON_KEY_PLACEHOLDER";
        boolean isReset = false;
        if (!isOtherAction) {
            if (bleType.contains("G")) {
                bluetoothCommentKey = TextUtils.isEmpty(BluetoothConstant.BLUETOOTH_SHARE_KEY) ? Cons.userBean.getCpowerToken() : BluetoothConstant.BLUETOOTH_SHARE_KEY;
            } else {
                isReset = true;
            }
        }
        LogUtil.d("采集器类型:" + bleType);
        LogUtil.d("发送密钥");
        // In the reset path, the key is sent only from the reset callback. A failed reset sends
        // nothing and reports the failure to the view.
        if (isReset) {
            String finalBluetoothCommentKey = bluetoothCommentKey;
            DatalogUtil.resetDatalog(datalogSn, new DatalogUtil.DataLogResetListeners() {
                @Override
                public void onResetLiseners() {
                    sendKey(finalBluetoothCommentKey);
                }

                @Override
                public void onResetFail() {
                    if (getView() != null) {
                        getView().reconnetFail();
                    }
                }
            });
        } else {
            sendKey(bluetoothCommentKey);
        }
    }

    /**
     * Wraps the key as parameter 54 in a 0x18 set command and sends it after a 1-second delay, on
     * a Handler bound to the calling thread's Looper.
     */
    private void sendKey(String bluetoothCommentKey) {
        try {
            List<DatalogAPSetParam> list = new ArrayList<>();
            DatalogAPSetParam paramBean = new DatalogAPSetParam();
            paramBean.setParamnum(54);
            paramBean.setLength(bluetoothCommentKey.length());
            paramBean.setValue(bluetoothCommentKey);
            list.add(paramBean);
            byte[] datas71 = DatalogApUtil.sendMsg_bt18((byte) 0x18, datalogSn, list);
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                bleClient2.sendDataResepone(datas71, new BleRequestCallback() {

                    @Override
                    public void requestResepon(byte[] response) {
                        try {
                            // Bytes 2 and 3 of every reply are stored as the global Bluetooth
                            // protocol version before the status is checked, so even a rejected
                            // key updates it.
                            byte ver = response[7];
                            //更新协议版本号
                            ConfigUtils.bleProVersion = (DataTypeConvert.byte2Int(new byte[]{response[2], response[3]}));
                            byte[] temp = DataLogApDataParseUtil.removePro(response);
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(temp));
                            DatalogResponBean bean = DataLogApDataParseUtil.paserData(ver, temp);
                            int code = bean.getStatusCode();
                            int paramNum = bean.getParamNum();
                            // A reply for any parameter other than 54 is ignored and leaves the
                            // view without a callback. Only a reply for 54 decides success (status
                            // 0) or failure.
                            if (paramNum == 54) {
                                if (code == 0) {
                                    //密钥发送成功
                                    if (getView() != null) {
                                        getView().reconnetSuccess();
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().reconnetFail();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void sendMsgFail(BleRequestException exception) {
                        if (getView() != null) {
                            getView().reconnetFail();
                        }
                    }
                });
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 蓝牙断开
     */
    public void disConnetBle() {
        bleClient2.disConnet();
    }

    public boolean isWelink() {
        return manager.isWelink();
    }

    public boolean isShineLanboxX2() {
        return manager.isLanboxX2();
    }

    public boolean isGrohmeManager() {
        return manager.isGrohmeManager();
    }

    public boolean isGrohmeManagerXC() {
        return manager.isGrohmeManagerXC();
    }

    //是否展示高级设置界面
    public boolean isShowAdvance() {
        // The advanced settings screen is shown for exactly the device types that isGrohmeManager
        // accepts.
        return manager.isGrohmeManager();
    }


}
