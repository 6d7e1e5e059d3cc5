/*
 * Backs the BLE scan and setup screen for a datalogger. Callers fill the public fields and call
 * saveConfig, which publishes them as the shared DatalogConfigBean and creates configManager.
 * showRes, the type checks and sendCmdConnect all depend on configManager, so saveConfig must run
 * first. The other methods scan for and connect to a device, fetch a shared key from the server
 * and send a key to the device. They also compare the server's newest firmware version with the
 * device's and write fixed server settings. Results reach the view through BleScanView callbacks,
 * mostly behind a null check on getView().
 */
package com.welbedex.shinephone.dataloger.bleconfig.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleConnetLiseners;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.ble.BleRequestException;
import com.welbedex.shinephone.ble.BleScanManager;
import com.welbedex.shinephone.bluetooth.BluetoothUtils;
import com.welbedex.shinephone.bluetooth.bean.BleBean;
import com.welbedex.shinephone.bluetooth.constant.BluetoothConstant;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.bean.DatalogInfo;
import com.welbedex.shinephone.dataloger.bleconfig.view.BleScanView;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.config.DatalogerConfigManager;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DataTypeConvert;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class BleScanPresenter extends BasePresenter<BleScanView> {

    /**
     * Singleton scanner; scanBle and stopScan act on the same shared scan.
     */
    private BleScanManager bleScanManager = BleScanManager.getInstance();
    /**
     * saveConfig stores current plus one in the shared bean, so a current of 2 is saved as 3,
     * while max is saved unchanged.
     */
    public int current;
    public int max;
    public String datalogSn;
    public String wifiName;
    public String wifiType;
    public String plantId;
    public String userId;
    public String serverId;
    public String isHave;
    public String configType;
    public String action;
    public String isNewDatalog;

    public boolean isResult = false;
    /**
     * Null until saveConfig runs. showRes catches the resulting exception, but isShowScanTips,
     * isWifiXO2, isShine4GX2E, isGHMXC and sendCmdConnect do not.
     */
    public DatalogerConfigManager configManager;
    /**
     * Filled from parameter 13 by getDatalogerVersion; stays an empty string until a non-empty
     * value arrives.
     */
    public String deviceType = "";
    /**
     * 蓝牙类型
     * */
    public String bleType = "";

    public BleScanPresenter(Context context, BleScanView baseView) {
        super(context, baseView);
    }

    /**
     * Publishes the public fields as a fresh bean in ConfigValues, replacing any earlier one.
     * BlePassWordPresenter reads this bean in its constructor, and getDatalogerVersion writes the
     * device version into it.
     */
    public void saveConfig() {
        DatalogConfigBean bean = new DatalogConfigBean();
        bean .setSerialNumber(datalogSn);
        bean.setWifiTypeName(wifiName);
        bean.setTypeNumber(wifiType);
        bean.setPlantId(plantId);
        bean.setUserId(userId);
        bean.setIsHave(isHave);
        bean.setServerId(serverId);
        bean.setConfigType(configType);
        bean.setAction(action);
        bean.setIsNewDatalog(isNewDatalog);
        bean.setCurrent(current+1);
        bean.setMax(max);
        ConfigValues.getInstance().setConfigBean(bean);
        // Rebuilt from wifiType on each call, so a changed wifiType takes effect only after
        // another saveConfig.
        configManager = new DatalogerConfigManager(context, wifiType);
    }


    /**
     * Pushes the icon, scan tips, total step count and step title to the view in that order. If
     * one getter throws, the later ones are skipped and the error is only logged.
     */
    public void showRes(){
        try {
            if (getView() != null) {
                int iconResByType = configManager.getIconResByType();
                getView().showIcon(iconResByType);

                String scantips = configManager.getScantips();
                getView().showScanBle(scantips);

                int allStep = configManager.getAllStep();
                getView().showTitleStep(allStep);

                String stepTitle = configManager.getStepTitle();
                getView().showStepTitle(stepTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowScanTips() {
        return configManager.showBleSanTips();
    }

    public boolean isWifiXO2() {
        return configManager.isWifiXO2();
    }

    public boolean isShine4GX2E(){
        return configManager.isShine4GX2E();
    }

    public boolean isGHMXC() {
        return configManager.isGrohmeManagerXC();
    }


    public void scanBle() {
        // With Bluetooth off, the view gets bleClose and no scan starts.
        if (!BluetoothUtils.isBluetoothOpen()) {
            getView().bleClose();
            return;
        }
        // Scanner events map one to one onto the view: start, each found device, failure, and the
        // final list of devices.
        bleScanManager.startScan(new BleScanManager.Scanlisteners() {
            @Override
            public void scanStart() {
                try {
                    if (getView() != null) {
                        getView().bleScanStart();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void addBleData(BleBean bean) {
                try {
                    if (getView() != null) {
                        getView().scanning(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void scanFail() {
                try {
                    if (getView() != null) {
                        getView().bleScanFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void scanFinish(List<BleDevice> scanResultList) {
                try {
                    if (getView() != null) {
                        getView().scanFinish(scanResultList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void stopScan() {
        try {
            // Errors from stopping the scan are only logged.
            bleScanManager.stoptScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connetBle(BleBean bean) {
        // A null bean is ignored with no callback to the view.
        if (bean != null) {
            BleClient2.getInstance().connet(bean.getDevice(), new BleConnetLiseners() {
                @Override
                public void bleConnectedStart() {
                    try {
                        if (getView() != null) {
                            getView().bleConnectStart();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void bleConnectedSuccess() {
                    try {
                        if (getView() != null) {
                            // For Shine4GX2E types, setWirteUUID03 is called on the client before
                            // success is reported, so the change is in place before the view sends
                            // anything.
                            if (isShine4GX2E()){
                                BleClient2.getInstance().setWirteUUID03();
                            }
                            getView().bleConnectSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void bleConnectedFail(String msg) {
                    try {
                        if (getView() != null) {
                            getView().bleConnectFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void getDatalogerVersion(String lastVersion) {
        // Asks for parameters 13, 21 and 65 with read command 0x19; only 13 (stored as deviceType)
        // and 21 (the device version) are acted on below.
        int[] paramNum = new int[]{13, 21, 65};
        byte[] bytes = new byte[0];
        try {
            bytes = DatalogApUtil.sendMsg_blue19((byte) 0x19, datalogSn, paramNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback(){
            @Override
            public void requestResepon(byte[] data) {
                super.requestResepon(data);
                try {
                    boolean isHas = false;
                    String version = "";
                    byte aByte = data[7];
                    byte[] protocolBytes = new byte[]{data[2], data[3]};
                    int protocol = DataTypeConvert.byte2Int(protocolBytes);
                    // Same frame handling as the other replies: bytes 2 and 3 go to
                    // ConfigUtils.bleProVersion, and byte 7 plus the header-stripped body go to
                    // paserData.
                    ConfigUtils.bleProVersion = protocol;

                    byte[] bytes1 = DataLogApDataParseUtil.removePro(data);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(bytes1));


                    DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(aByte, bytes1);
                    // Status 1 is the only failure code checked; any other status goes on to read
                    // the parameters.
                    int statusCode = datalogResponBean.getStatusCode();
                    //获取失败
                    if (statusCode == 1) {
                        if (getView() != null) {
                            getView().getVersionFail();
                        }
                    } else {
                        List<DatalogResponBean.ParamBean> paramBeanList = datalogResponBean.getParamBeanList();
                        for (int i = 0; i < paramBeanList.size(); i++) {
                            DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                            int paramNum = paramBean.getNum();
                            String value = paramBean.getValue();
                            // Empty values are skipped, so they neither overwrite deviceType nor
                            // set isHas.
                            if (!TextUtils.isEmpty(value)) {
                                switch (paramNum) {

                                    case 13:
                                        deviceType = value;
                                        isHas = true;
                                        break;
                                    case 21:
                                        version = value;
                                        // Writes into the shared bean, so saveConfig must have
                                        // run; otherwise this throws and the exception is only
                                        // logged.
                                        ConfigValues.getInstance().getConfigBean().setCurrentVersion(version);
                                        isHas = true;
                                        break;
                                }
                            }
                        }
                        // If only parameter 13 arrived, version is still empty:
                        // compareVersion("3.1", "") compares "3" with "" as strings, gets 1 and
                        // reports a new version. If neither parameter arrived, the view gets no
                        // callback.
                        if (isHas) {
                            getFilePath(version, lastVersion);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged and leave the view without a version result.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Versions are compared part by part between dots, with all-digit parts compared as numbers
     * and other parts as strings. For example, "3.1.2" against
     * "3.1.1" is greater and reports a new version. An equal, older or empty lastVersion ends in
     * getVersionFail.
     */
    private void getFilePath(String version, String lastVersion) {
            // lastVersion is passed first, so a positive result means the server's version is
            // newer than the device's.
            if (!TextUtils.isEmpty(lastVersion) && compareVersion(lastVersion, version) > 0) {
                try {
                    if (getView() != null) {
                        getView().hasNewVersion(lastVersion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (getView() != null) {
                        getView().getVersionFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Returns a negative, zero or positive value, like compareTo. BigInteger keeps long digit runs
     * from overflowing and ignores leading zeros, so "010" equals "10". Parts with letters compare
     * as strings, so "1a" is less than "1b". When all shared parts match, the longer version wins:
     * "3.1.0" against "3.1" gives 1. split drops a trailing dot, so "3.1." equals "3.1".
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        int n = Math.min(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int c;
            if (pa[i].matches("\\d+") && pb[i].matches("\\d+")) {
                c = new BigInteger(pa[i]).compareTo(new BigInteger(pb[i]));
            } else {
                c = pa[i].compareTo(pb[i]);
            }
            if (c != 0) {
                return c;
            }
        }
        return pa.length - pb.length;
    }

    public void disConnetBle() {
        BleClient2.getInstance().disConnet();
    }

    /**
     * The key comes from configManager for the current bleType; a lowercase "g" in bleType means
     * the datalogger is reset before the key is sent.
     */
    public void sendCmdConnect() throws Exception {
            String bluetoothCommentKey = configManager.getKeyByType(bleType);
            boolean needReset = bleType.contains("g");
            LogUtil.d("采集器类型:" + bleType);
        LogUtil.d("发送密钥");
            if (needReset) {
                // sendKey runs only after a successful reset; a failed reset reports resetFail and
                // sends no key.
                DatalogUtil.resetDatalog(datalogSn, new DatalogUtil.DataLogResetListeners() {
                    @Override
                    public void onResetLiseners() {
                        sendKey(bluetoothCommentKey);
                    }

                    @Override
                    public void onResetFail() {
                        try {
                            if (getView() != null) {
                                getView().resetFail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                sendKey(bluetoothCommentKey);
            }
    }

    /**
     * Packs the key as parameter 54 in a 0x18 set command and sends it after three seconds; as
     * with any no-argument Handler, the calling thread needs a Looper.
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
            new Handler()
                    .postDelayed(() -> BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {
                    try {
                        byte aByte = data[7];
                        byte[] bytesValue = new byte[]{data[2], data[3]};
                        int protocol = DataTypeConvert.byte2Int(bytesValue);
                        ConfigUtils.bleProVersion = protocol;

                        byte[] bytes1 = DataLogApDataParseUtil.removePro(data);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(bytes1));

                        DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(aByte, bytes1);
                        // The parameter number is not checked here: status 0 in any reply means
                        // sendKeySuccess, anything else sendKeyFail.
                        int statusCode = datalogResponBean.getStatusCode();
                        try {
                            if (getView() != null) {
                                if (statusCode == 0) {
                                    getView().sendKeySuccess();
                                } else {
                                    getView().sendKeyFail();

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // If the reply cannot be parsed, the error is only logged and the view
                        // gets neither key callback.
                        e.printStackTrace();
                    }
                }
            }), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the account name and serial number to the authorize URL; Cons.userBean must be set
     * before Params runs.
     */
    public void getDatalogAuthorize() {
        PostUtil.post(Urlsutil.getDatalogAuthorize(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                String accountName = Cons.userBean.getAccountName();
                params.put("accountName", accountName);
                params.put("datalogSn", datalogSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    int result = jsonObject.getInt("result");
                    switch (result) {
                        // Results 0 and 1 both count as success. optString stores an empty string
                        // when obj is missing, and BlePassWordPresenter then falls back to the
                        // user's cpower token because it checks for an empty key.
                        case 1:
                        case 0:
                            String key = jsonObject.optString("obj");
                            BluetoothConstant.BLUETOOTH_SHARE_KEY = key;
                            if (getView() != null) {
                                getView().getDatalogAuthorize();
                            }
                            break;
                        default:
                            if (getView() != null) {
                                getView().getDatalogAuthFail();
                            }
                            break;
                    }
                } catch (Exception e) {
                    // A JSON error reports getDatalogAuthFail; only if that call itself throws is
                    // the error rethrown as a RuntimeException.
                    try {
                        if (getView() != null) {
                            getView().getDatalogAuthFail();
                        }
                    } catch (Exception e1) {
                        throw new RuntimeException(e1);
                    }
                }
            }

            @Override
            public void LoginError(String msg) {
                try {
                    if (getView() != null) {
                        getView().getDatalogAuthFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getLatest() {
        // The first argument is true only for action "101"; serverId is passed as given.
        DatalogUpdataUtils.getDatalogerData("101".equals(action), datalogSn, serverId, new DatalogUpdataUtils.DatalogerDataCallback() {
            @Override
            public void success(DatalogInfo info) {
                // A null info gives no callback at all, and a missing WiFi file reports
                // getVersionFail; otherwise version2 goes to the view.
                if (info != null) {
                    DatalogInfo.DatalogWifiFile result = info.getDatalogWifiFile();
                    if (result != null) {
                        String lastVersion = result.getVersion2();
                        if (getView() != null) {
                            getView().lastVersion(lastVersion);
                        }
                    } else {
                        if (getView() != null) {
                            getView().getVersionFail();
                        }
                    }
                }
            }

            @Override
            public void fail(String msg) {
                if (getView() != null) {
                    getView().getVersionFail();
                }
            }
        });
    }

    /**
     * 设置Global服务器地址
     */
    public void setServerToGlobal() {
        // Writes parameters 17 and 18 in one 0x18 set command. The lengths 16 and 4 are fixed
        // numbers equal to the character counts of the two values, so changing a value means
        // changing its length too.
        List<DatalogAPSetParam> paramList = new ArrayList<>();
        DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
        datalogAPSetParam.setParamnum(17);
        datalogAPSetParam.setLength(16);
        datalogAPSetParam.setValue("mqtt.srv.example");
        paramList.add(datalogAPSetParam);

        DatalogAPSetParam datalogAPSetParam2 = new DatalogAPSetParam();
        datalogAPSetParam2.setParamnum(18);
        datalogAPSetParam2.setLength(4);
        String value = "7006";
        datalogAPSetParam2.setValue(value);
        paramList.add(datalogAPSetParam2);

        try {
            byte[] bytes18 = DatalogApUtil.sendMsg_bt18((byte) 0x18, "", paramList);
            // The reply is not inspected: a reply, a send failure and a build error all end in
            // finishSetQMNServerAddress, so the view learns only that the attempt finished. An
            // exception from that view call is rethrown as a RuntimeException.
            BleClient2.getInstance().sendDataResepone(bytes18, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] data) {
                    try {
                        if (getView() != null) {
                            getView().finishSetQMNServerAddress();
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void sendMsgFail(BleRequestException e) {
                    try {
                        if (getView() != null) {
                            getView().finishSetQMNServerAddress();
                        }
                    } catch (Exception ex) {
                        throw new RuntimeException(ex);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (getView() != null) {
                    getView().finishSetQMNServerAddress();
                }
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
