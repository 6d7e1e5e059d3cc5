/*
 * Runs the Bluetooth side of a datalogger update screen: scanning, connecting, sending a key to
 * the connected datalogger and reading its firmware version, with results reported through
 * DatalogerBleUpdateView. The expected order is scanBle, then connetBle, then, once
 * bleConnectSuccess arrives, sendCmdConnect and getFwVersion. sendCmdConnect may reset the
 * datalogger before it calls sendKey. All Bluetooth traffic goes through the BleClient2 and
 * BleScanManager singletons, so their connection and scan state is shared with every other caller.
 * Replies arrive asynchronously, and the callbacks check getView() for null before reporting.
 */
package com.welbedex.shinephone.dataloger.updata.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.data.BleDevice;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleConnetLiseners;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.ble.BleScanManager;
import com.welbedex.shinephone.bluetooth.BluetoothUtils;
import com.welbedex.shinephone.bluetooth.bean.BleBean;
import com.welbedex.shinephone.bluetooth.constant.BluetoothConstant;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.dataloger.updata.view.DatalogerBleUpdateView;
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

public class DatalogerBleUpdatePresenter extends BasePresenter<DatalogerBleUpdateView> {

    public boolean isResult = false;
    public String action;//采集器配置方式
    public String datalogSn;//采集器SN
    /**
     * The caller must assign this before sendCmdConnect. The empty default contains no "G", so
     * unless action is "101" the datalogger is reset before the key is sent.
     */
    public String bleType = "";
    /**
     * Type number from the config bean. Only the value "65" changes the connection setup, in
     * bleConnectedSuccess.
     */
    private String datalogType;


    private BleScanManager bleScanManager;

    /**
     * Action, serial and type are read once from the ConfigValues bean at construction, so later
     * edits to that bean are not seen by this presenter.
     */
    public DatalogerBleUpdatePresenter(Context context, DatalogerBleUpdateView baseView) {
        super(context, baseView);
        bleScanManager = BleScanManager.getInstance();
        DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
        action = configBean.getAction();
        datalogSn = configBean.getSerialNumber();
        datalogType = configBean.getTypeNumber();
    }

    /**
     * 扫描蓝牙
     */
    public void scanBle(int time) {
        // With Bluetooth off, no scan starts and the view gets bleClose. Otherwise time is handed
        // unchanged to BleScanManager, and each scan event is forwarded to the view when one is
        // attached.
        if (!BluetoothUtils.isBluetoothOpen())
            getView().bleClose();
        else
             bleScanManager.startScan(new BleScanManager.Scanlisteners() {
                @Override
                public void scanStart() {
                    if (getView() != null) getView().bleScanStart();
                }

                @Override
                public void addBleData(BleBean bleData) {
                    Log.d("alexwong", "蓝牙名称：" + bleData.getBleName());
                    if (getView() != null) getView().scanning(bleData);
                }

                @Override
                public void scanFail() {
                    if (getView() != null) getView().bleScanFail();
                }

                @Override
                public void scanFinish(List<BleDevice> scanResultList) {
                    if (getView() != null) getView().scanFinish(scanResultList);
                }
            },time);
    }

    /**
     * 主动断开蓝牙
     */
    public void disConnetBle() {
        BleClient2.getInstance().disConnet();
    }

    /**
     * 主动停止蓝牙扫描
     */
    public void stopScan(){
        bleScanManager.stoptScan();
    }

    /**
     * 连接蓝牙
     */
    public void connetBle(BleBean bleBean) {
        // A null bleBean does nothing at all, so the view receives no start, success or failure
        // callback.
        if (bleBean != null) {
            BleClient2.getInstance().connet(bleBean.getDevice(), new BleConnetLiseners() {
                @Override
                public void bleConnectedStart() {
                    if (getView() != null) getView().bleConnectStart();
                }

                @Override
                public void bleConnectedSuccess() {
                    // String.valueOf(65) is "65". For that type, setWirteUUID03 runs before the
                    // view hears of success, so the switch is already in place for any command the
                    // view sends in response.
                    if (String.valueOf(65).equals(datalogType)){
                        BleClient2.getInstance().setWirteUUID03();
                    }
                    if (getView() != null) getView().bleConnectSuccess();
                }

                @Override
                public void bleConnectedFail(String error) {
                    if (getView() != null) getView().bleConnectFail();
                }

            });
        }
    }

    /**
     * 蓝牙连接成功后发送指令
     */
    public void sendCmdConnect() throws Exception{
        // 下发密钥：101 使用默认密钥，含 G 的采集器使用共享密钥，其余先重置采集器
        String bluetoothCommentKey = "DEVICE_COMMON_KEY_PLACEHOLDER";
        // Example: action "102" with bleType "WG" takes the shared key, falling back to the user's
        // cpower token when BLUETOOTH_SHARE_KEY is empty, and the key is sent at once. Action
        // "102" with bleType "W" keeps the default key but resets the datalogger first.
        boolean shouldReset = false;
        if ("101".equals(action)){
        }else if (bleType.contains("G")){
            bluetoothCommentKey = TextUtils.isEmpty(BluetoothConstant.BLUETOOTH_SHARE_KEY) ? Cons.userBean.getCpowerToken() : BluetoothConstant.BLUETOOTH_SHARE_KEY;
        } else {
            shouldReset = true;
        }
        LogUtil.d("采集器类型:"+ bleType);
        LogUtil.d("发送密钥");
        if (shouldReset){
            // Copied into an effectively final local so the anonymous reset listener can capture
            // it.
            String finalBluetoothCommentKey = bluetoothCommentKey;
            // The key is sent after the reset whether the reset succeeds or fails, so a failed
            // reset never stops the flow here.
            DatalogUtil.resetDatalog(datalogSn, new DatalogUtil.DataLogResetListeners() {
                @Override
                public void onResetLiseners() {
                    sendKey(finalBluetoothCommentKey);
                }

                @Override
                public void onResetFail() {
                    sendKey(finalBluetoothCommentKey);
                }
            });
        }else {
            sendKey(bluetoothCommentKey);
        }
    }

    /**
     * Wraps the key as parameter 54 in a 0x18 command addressed to datalogSn and sends it after a
     * one-second delay. The reply's status code then becomes sendKeySuccess for 0 or sendKeyFail
     * for any other value.
     */
    private void sendKey(String bluetoothCommentKey) {
        try {
            List<DatalogAPSetParam> paramBeans = new ArrayList<>();
            DatalogAPSetParam paramBean = new DatalogAPSetParam();
            paramBean.setParamnum(54);
            // The length is the key's char count from String.length().
            paramBean.setLength(bluetoothCommentKey.length());
            paramBean.setValue(bluetoothCommentKey);
            paramBeans.add(paramBean);

            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, datalogSn, paramBeans);
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one.
            Handler handler = new Handler();
            handler.postDelayed(() -> BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
                @Override
                public void requestResepon(byte[] bytes) {
                    try {
                        // Reply layout used here: byte 7 holds the parameter type, and bytes 2 and
                        // 3 hold the protocol version, which is stored in the shared
                        // ConfigUtils.bleProVersion.
                        byte paramType = bytes[7];
                        byte[] versionBytes = {bytes[2], bytes[3]};
                        int proVersion = DataTypeConvert.byte2Int(versionBytes);
                        ConfigUtils.bleProVersion = proVersion;
                        byte[] removePro = DataLogApDataParseUtil.removePro(bytes);
                        LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removePro));
                        DatalogResponBean responBean = DataLogApDataParseUtil.paserData(paramType, removePro);

                        int statusCode = responBean.getStatusCode();
                        // Replies for any other parameter number are ignored, leaving the view
                        // without a result.
                        if (responBean.getParamNum() == 54) {
                            if (null != getView()) {
                                if (statusCode == 0) { // success

                                    getView().sendKeySuccess();
                                } else {
                                    getView().sendKeyFail();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A malformed or short reply ends up here and is only logged, so the view
                        // gets neither sendKeySuccess nor sendKeyFail.
                        e.printStackTrace();
                    }
                }
            }), 1000);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the command is posted to the main looper so the view is
            // called on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getView() != null) getView().sendKeyFail();
            });
        }
    }

    /**
     * Asks for parameter 21 with a 0x19 command whose serial is ten zeros rather than datalogSn.
     * Each non-empty value for that parameter is passed to getCurrentVersion, and parse errors are
     * only logged.
     */
    public void getFwVersion() {
        int[] params = {21};
        byte[] bytes = new byte[0];
        try {
            bytes = DatalogApUtil.sendMsg_blue19((byte) 0x19, "0000000000", params);
        } catch (Exception e) {
            // If building throws, the empty array set above is what gets sent.
            e.printStackTrace();
        }
        BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] bytes) {
                super.requestResepon(bytes);
                try {
                    byte paramType = bytes[7];
                    byte[] removePro = DataLogApDataParseUtil.removePro(bytes);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removePro));
                    List<DatalogResponBean.ParamBean> paramBeanList = DataLogApDataParseUtil.paserData(paramType, removePro).getParamBeanList();
                    for (int i = 0; i < paramBeanList.size(); i++) {
                        DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                        int num = paramBean.getNum();
                        String value = paramBean.getValue();
                        // Parameters with empty values are skipped, so a blank version never
                        // reaches the view.
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        } else {
                            if (num == 21) { // 固件版本
                                if (null != getView()) getView().getCurrentVersion(value);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
