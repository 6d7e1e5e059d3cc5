/*
 * Drives the Bluetooth reconnect and password step for a datalogger. The constructor copies the
 * serial number, type number and action from the shared ConfigValues bean. getWifi reads the
 * stored network name and password over BLE and shows them in the view. connetBle reconnects the
 * BLE link and passes its progress to the view. sendCmdConnect picks a key from action and bleType
 * and may reset the datalogger first; sendKey then writes that key as parameter 54 and reports
 * reconnetSuccess or reconnetFail.
 */
package com.welbedex.shinephone.dataloger.bleconfig.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleConnetLiseners;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.ble.BleRequestException;
import com.welbedex.shinephone.bluetooth.constant.BluetoothConstant;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bleconfig.view.BlePassWordView;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.config.DatalogerConfigManager;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DataTypeConvert;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class BlePassWordPresenter extends BasePresenter<BlePassWordView> {

    /**
     * Built from the bean's type number in the constructor; advanceSetting only delegates to it.
     */
    public DatalogerConfigManager manager;
    /**
     * Singleton client; getWifi, connetBle and sendKey all talk through this same instance.
     */
    private BleClient2 bleClient2 = BleClient2.getInstance();
    public String datalogSn;
    /**
     * Not set by the constructor; callers must assign it before sendCmdConnect, which calls
     * contains on it whenever action is not "101".
     */
    public String bleType;
    /**
     * Read once from ConfigValues, so if the shared bean is later replaced, this presenter keeps
     * using the old one and the values copied from it.
     */
    private final DatalogConfigBean configBean;
    public String action;

    public BlePassWordPresenter(Context context, BlePassWordView baseView) {
        super(context, baseView);
        // ConfigValues must already hold a bean, as BleScanPresenter.saveConfig sets one; a null
        // bean makes the next line throw a NullPointerException.
        configBean = ConfigValues.getInstance().getConfigBean();
        String typeNumber = configBean.getTypeNumber();
        manager = new DatalogerConfigManager(context, typeNumber);
        datalogSn = configBean.getSerialNumber();
        action = configBean.getAction();
    }

    public void getWifi() {
        // Starts empty so that, if building the request throws, the empty array is still handed to
        // sendDataResepone below.
        byte[] bytes = new byte[0];
        try {
            // Command 0x19 reads parameters; 56 and 57 are the numbers the callback maps to the
            // SSID and password fields.
            bytes = DatalogApUtil.sendMsg_blue19((byte) 0x19, datalogSn, new int[]{56,57});
        } catch (Exception e) {
            e.printStackTrace();
        }
        bleClient2.sendDataResepone(bytes, new BleRequestCallback(){
            @Override
            public void requestResepon(byte[] data) {
                try {
                    // Byte 7 of the raw frame is passed to paserData with the stripped body. Bytes
                    // 2 and 3 are joined into an int and stored in the static
                    // ConfigUtils.bleProVersion for other code to read.
                    byte aByte = data[7];
                    byte[] protocolBytes = new byte[]{data[2], data[3]};
                    int protocol = DataTypeConvert.byte2Int(protocolBytes);
                    ConfigUtils.bleProVersion = protocol;

                    // removePro drops the frame header so paserData sees only the body.
                    byte[] bytes1 = DataLogApDataParseUtil.removePro(data);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(bytes1));


                    DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(aByte, bytes1);
                    List<DatalogResponBean.ParamBean> beanList = datalogResponBean.getParamBeanList();
                    // Values are matched by parameter number, so their order in the reply does not
                    // matter; an empty value leaves that field on screen unchanged.
                    for (int i = 0; i < beanList.size(); i++) {
                        DatalogResponBean.ParamBean paramBean = beanList.get(i);
                        int paramNum = paramBean.getNum();
                        String value = paramBean.getValue();
                        if (paramNum == 56) {
                            if (!TextUtils.isEmpty(value) && getView() != null)
                            getView().showSSID(value);
                        }
                        if (paramNum == 57) {
                            if (!TextUtils.isEmpty(value) && getView() != null)
                            getView().showPassword(value);
                        }
                    }
                } catch (Exception e) {
                    // Any parse error, such as a frame shorter than eight bytes, is only logged
                    // and the view gets no callback.
                    e.printStackTrace();
                }
            }
        });
    }

    public void advanceSetting() {
        manager.advanceSetting();
    }

    public boolean isConneted() {
        return bleClient2.isConneted();
    }

    public void connetBle() {
        try {
            // Relays reconnection progress to the view; the failure message is not passed on, and
            // an exception thrown by reconnet itself is only logged.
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
                public void bleConnectedFail(String msg) {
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
     * Key choice by case: action "101" sends the default key with no reset. Otherwise a bleType
     * containing "G" sends BLUETOOTH_SHARE_KEY, or the user's cpower token when that key is empty.
     * Any other bleType sends the default key but resets the datalogger first.
     */
    public void sendCmdConnect() throws Exception {
        String value = "DEVICE_COMMON_KEY_PLACEHOLDER";
        boolean needReset = false;
        if (!"101".equals(action)) {
            if (bleType.contains("G")) {
                value = TextUtils.isEmpty(BluetoothConstant.BLUETOOTH_SHARE_KEY) ? Cons.userBean.getCpowerToken() : BluetoothConstant.BLUETOOTH_SHARE_KEY;
            } else {
                needReset = true;
            }
        }
        LogUtil.d("采集器类型:" + bleType);
        LogUtil.d("发送密钥");
        // Copied into a local that is never reassigned, because value changes above and Java lets
        // the anonymous listener capture only effectively final locals.
        String bluetoothCommentKey = value;
        if (needReset) {
            // The key goes out only after onResetLiseners; if the reset fails, no key is sent and
            // the view gets reconnetFail.
            DatalogUtil.resetDatalog(datalogSn, new DatalogUtil.DataLogResetListeners() {
                @Override
                public void onResetLiseners() {
                    sendKey(bluetoothCommentKey);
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
     * Wraps the key as parameter 54 in a 0x18 set command, using its character count as the
     * length, and sends it after a one-second delay.
     */
    private void sendKey(String bluetoothCommentKey) {
        try {
            List<DatalogAPSetParam> paramList = new ArrayList<>();
            DatalogAPSetParam param = new DatalogAPSetParam();
            param.setParamnum(54);
            param.setLength(bluetoothCommentKey.length());
            param.setValue(bluetoothCommentKey);
            paramList.add(param);

            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, datalogSn, paramList);
            // A Handler built with no arguments binds to the current thread's Looper, so this must
            // run on a thread that has one, including when it is called from the reset callback.
            new Handler()
                    .postDelayed(() -> bleClient2.sendDataResepone(bytes, new BleRequestCallback() {
                        @Override
                        public void requestResepon(byte[] data) {
                            try {
                                byte aByte = data[7];
                                byte[] protocolBytes = new byte[]{data[2], data[3]};
                                int protocol = DataTypeConvert.byte2Int(protocolBytes);
                                ConfigUtils.bleProVersion = protocol;

                                byte[] bytes1 = DataLogApDataParseUtil.removePro(data);
                                LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(bytes1));

                                DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(aByte, bytes1);
                                int statusCode = datalogResponBean.getStatusCode();
                                int paramNum = datalogResponBean.getParamNum();
                                // Only a reply for parameter 54 reaches the view: status 0 means
                                // success and any other status means failure. Replies for other
                                // parameters are ignored.
                                if (paramNum == 54) {
                                    if (statusCode == 0) {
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
                                // Unlike getWifi, a parse error here is also reported to the view
                                // as reconnetFail.
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().reconnetFail();
                                }
                            }
                        }

                        @Override
                        public void sendMsgFail(BleRequestException e) {
                            if (getView() != null) {
                                getView().reconnetFail();
                            }
                        }
                    }), 1000);
        } catch (Exception e) {
            // If building the command throws, nothing is sent and the view gets no callback.
            e.printStackTrace();
        }
    }
}
