/*
 * Wraps Bluetooth scanning, connecting and two command exchanges for the update page, and reports
 * each outcome on LiveData that the activity observes. Scan state goes to bleScanLiveData as
 * "close", "scanStart" or "scanFail". Each found device goes to scanAddBleLiveData and the final
 * device list to scanResultLiveData. connectLiveData carries both the connection result and the
 * key-exchange result from sendCmdConnect. That method may reset the logger before sending the key
 * as parameter 54. getFwVersion reads parameter 21 and posts a non-empty value to versionLiveData.
 * Every post uses setValue, which LiveData only allows on the main thread, so the scan and BLE
 * callbacks must arrive there.
 */
package com.welbedex.shinephone.dataloger.updata;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.clj.fastble.data.BleDevice;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.ble.BleConnetLiseners;
import com.welbedex.shinephone.ble.BleRequestCallback;
import com.welbedex.shinephone.ble.BleScanManager;
import com.welbedex.shinephone.bluetooth.BluetoothUtils;
import com.welbedex.shinephone.bluetooth.bean.BleBean;
import com.welbedex.shinephone.bluetooth.constant.BluetoothConstant;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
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

public class DatalogerBleUpdateModel extends ViewModel {

    //蓝牙扫描状态
    private final MutableLiveData<String> bleScanLiveData = new MutableLiveData<>();

    //扫描到蓝牙事件
    private final MutableLiveData<BleBean> scanAddBleLiveData = new MutableLiveData<>();

    //蓝牙扫描结果
    private final MutableLiveData<List<BleDevice>> scanResultLiveData = new MutableLiveData<>();
    //连接状态
    private final MutableLiveData<String> connectLiveData = new MutableLiveData<>();
    //版本监听
    private final MutableLiveData<String> versionLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getBleScanLiveData() {
        return bleScanLiveData;
    }

    public MutableLiveData<BleBean> getScanAddBleLiveData() {
        return scanAddBleLiveData;
    }

    public MutableLiveData<List<BleDevice>> getScanResultLiveData() {
        return scanResultLiveData;
    }

    public MutableLiveData<String> getConnectLiveData() {
        return connectLiveData;
    }

    public MutableLiveData<String> getVersionLiveData() {
        return versionLiveData;
    }

    public void scanBle(int timeOut) {
        // With Bluetooth off, the scan is skipped and "close" is posted. The activity then asks
        // the user to enable it and calls this again.
        if (!BluetoothUtils.isBluetoothOpen()) {
            bleScanLiveData.setValue("close");
            return;
        }
        // timeOut is passed through to BleScanManager unchanged; the activity uses 90.
        BleScanManager.getInstance().startScan(new BleScanManager.Scanlisteners() {
            @Override
            public void scanStart() {
                bleScanLiveData.setValue("scanStart");
            }

            @Override
            public void addBleData(BleBean bleBean) {
                scanAddBleLiveData.setValue(bleBean);
            }

            @Override
            public void scanFail() {
                bleScanLiveData.setValue("scanFail");
            }

            @Override
            public void scanFinish(List<BleDevice> mDeviceList) {
                scanResultLiveData.setValue(mDeviceList);
            }
        }, timeOut);
    }

    public void disConnetBle() {
        BleClient2.getInstance().disConnet();
    }

    public void stopScan() {
        BleScanManager.getInstance().stoptScan();
    }

    public void connetBle(BleBean bleBean) {
        // A null bean is ignored silently and nothing is posted, so the page gets no connection
        // state.
        if (bleBean != null) {
            BleClient2.getInstance().connet(bleBean.getDevice(), new BleConnetLiseners() {
                @Override
                public void bleConnectedStart() {
                    connectLiveData.setValue("start");
                }

                @Override
                public void bleConnectedSuccess() {
                    connectLiveData.setValue("success");
                }

                @Override
                public void bleConnectedFail(String error) {
                    connectLiveData.setValue("fail");
                }

            });
        }
    }

    /**
     * 发送蓝牙密钥信息到采集器 parnum=54
     */
    public void sendCmdConnect(String action, String bleType, String serialNumber) throws Exception {
        // For action "101" the default key is sent with no reset. Otherwise, a bleType containing
        // "G" uses the shared key, or the user's token when the shared key is empty. Any other
        // bleType, for example "X", resets the logger first and then sends the default key.
        boolean isShine2GX101 = "101".equals(action);
        String bluetoothKey = "DEVICE_COMMON_KEY_PLACEHOLDER";
        //是否需要重置
        boolean resetDatalog = false;
        if (!isShine2GX101) {
            if (bleType.contains("G")) {
                bluetoothKey = TextUtils.isEmpty(BluetoothConstant.BLUETOOTH_SHARE_KEY) ?
                        Cons.userBean.getCpowerToken() : BluetoothConstant.BLUETOOTH_SHARE_KEY;
            } else {
                resetDatalog = true;
            }
        }
        LogUtil.d("采集器类型:" + bleType);
        LogUtil.d("发送密钥");
        if (resetDatalog) {
            // A final copy is needed so the anonymous reset listener can capture the key.
            String bluetoothCommentKey = bluetoothKey;
            DatalogUtil.resetDatalog(serialNumber, new DatalogUtil.DataLogResetListeners() {
                @Override
                public void onResetLiseners() {
                    sendKey(bluetoothCommentKey, serialNumber);
                }

                @Override
                public void onResetFail() {
                    // The activity handles "resetFail" by disconnecting and closing the page.
                    connectLiveData.setValue("resetFail");
                }
            });
        } else {
            sendKey(bluetoothKey, serialNumber);
        }
    }

    private void sendKey(String blueKey, String serialNumber) {
        try {
            List<DatalogAPSetParam> list = new ArrayList<>();
            DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
            // Parameter 54 carries the key. Its length is the key's character count.
            datalogAPSetParam.setParamnum(54);
            datalogAPSetParam.setLength(blueKey.length());
            datalogAPSetParam.setValue(blueKey);
            list.add(datalogAPSetParam);
            // Builds a 0x18 command frame addressed to this serial number. Any exception while
            // building lands in the outer catch and posts "sendKeyFail".
            byte[] bytes = DatalogApUtil.sendMsg_bt18((byte) 0x18, serialNumber, list);
            // The frame is sent after a one-second delay.
            new Handler().postDelayed(() -> {
                BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {

                    @Override
                    public void requestResepon(byte[] bytes) {
                        // A response too short for the index reads, or one that fails to parse, is
                        // caught and only printed. In that case neither "sendKeySuccess" nor
                        // "sendKeyFail" is posted.
                        try {
                            //3.解析校验证
                            byte verifyByte = bytes[7];
                            // Bytes 2 and 3 are read as an int and stored in the static
                            // ConfigUtils.bleProVersion, where other code can read it.
                            byte[] proBytes = new byte[]{bytes[2], bytes[3]};
                            int verify = DataTypeConvert.byte2Int(proBytes);
                            ConfigUtils.bleProVersion = verify;
                            //4.去除头部 SIIR
                            byte[] removeBytes = DataLogApDataParseUtil.removePro(bytes);
                            LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removeBytes));
                            //5.解析第三部分 功能码 长度 寄存器地址 实际数据
                            DatalogResponBean datalogResponBean = DataLogApDataParseUtil.paserData(verifyByte, removeBytes);
                            // Status code 0 means the logger accepted the key; any other code is
                            // reported as "sendKeyFail".
                            if (datalogResponBean.getStatusCode() == 0) {
                                connectLiveData.setValue("sendKeySuccess");
                            } else {
                                connectLiveData.setValue("sendKeyFail");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            connectLiveData.setValue("sendKeyFail");
        }

    }

    /**
     * 发送读取版本指令
     */
    public void getFwVersion() {
        int[] pars = {21};
        byte[] bytes = new byte[]{};
        try {
            // Builds a 0x19 read request for parameter 21. If building throws, bytes stays the
            // empty array and is still passed to sendDataResepone.
            bytes = DatalogApUtil.sendMsg_blue19((byte) 0x19, "0000000000", pars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BleClient2.getInstance().sendDataResepone(bytes, new BleRequestCallback() {
            @Override
            public void requestResepon(byte[] bytes) {
                super.requestResepon(bytes);
                try {
                    //3.解析校验证
                    byte verifyByte = bytes[7];
                    //4.去除头部 SIIR
                    byte[] removeBytes = DataLogApDataParseUtil.removePro(bytes);
                    LogUtil.d("去除头部包头" + SmartHomeUtil.bytesToHexString(removeBytes));
                    //5.解析第三部分 功能码 长度 寄存器地址 实际数据
                    List<DatalogResponBean.ParamBean> paramBeanList = DataLogApDataParseUtil.paserData(verifyByte, removeBytes).getParamBeanList();
                    for (int i = 0; i < paramBeanList.size(); i++) {
                        DatalogResponBean.ParamBean paramBean = paramBeanList.get(i);
                        int paranum = paramBean.getNum();
                        String paranumValue = paramBean.getValue();
                        // Only a non-empty value for parameter 21 is posted. If the reply lacks
                        // it, nothing is posted and the version observer never runs.
                        if (!TextUtils.isEmpty(paranumValue) && paranum == 21) {
                            versionLiveData.setValue(paranumValue);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
