/*
 * Scans for BLE devices through fastble and keeps only those whose advertisement carries a known
 * device type. Each scan hit is posted to a main-thread Handler, which splits the raw scan record
 * into length-type-data entries. It takes the type from the first manufacturer-specific entry
 * (0xFF) and the name from the complete local name entry (0x09), then builds a BleBean. Beans with
 * an empty name, type or address, or a type without one of the listed prefixes, are dropped; the
 * rest go to the current Scanlisteners.
 */
package com.welbedex.shinephone.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.bluetooth.bean.BleBean;
import com.welbedex.shinephone.bluetooth.bean.BleBrocastPro;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class BleScanManager {
    private Scanlisteners scanlisteners;

    /**
     * Repeats the BleManager setup done by BleClient2 with the same values, so either class works
     * when created alone.
     */
    public BleScanManager() {
        BleManager.getInstance().init(ShineApplication.getInstance());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(3, 5000)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    //静态内部类
    public static BleScanManager getInstance() {
        return helper.instance;
    }

    public void startScan(Scanlisteners scanCallback) {
        // Default timeout of 20 seconds.
        startScan(scanCallback, 20);
    }

    public void startScan(Scanlisteners scanCallback, int scanTime) {
        // A second call during a scan returns with no callback and keeps the earlier listener.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            return;
        }

        BleScanRuleConfig.Builder builder = new BleScanRuleConfig.Builder()
                .setScanTimeOut(scanTime * 1000L);
        BleManager.getInstance().initScanRule(builder.build());

        scanlisteners = scanCallback;

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (success) {
                    scanlisteners.scanStart();
                } else {
                    scanlisteners.scanFail();
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {

                // Parsing moves to the main looper, so parseRecord and addBleData run on the UI
                // thread in the order devices were found.
                Message message = new Message();
                message.obj = bleDevice;
                message.what = 0;
                handler.sendMessage(message);
            }


            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                try {
                    // An exception from the listener is only printed, so it cannot escape into the
                    // library callback.
                    scanlisteners.scanFinish(scanResultList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void stoptScan() {
        BleManager.getInstance().cancelScan();
    }

    /**
     * A field, reset for each device, so a device without a matching 0xFF entry has no type.
     */
    private String deviceType;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // A malformed record, such as a length running past the end of the array,
                        // throws inside parseRecord, and that device is skipped.
                        parseRecord((BleDevice) msg.obj);
                    } catch (Exception e) {
                        Log.d("ScanDebug", "解析异常");
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void parseRecord(BleDevice device) {
        List<BleBrocastPro> pros = new ArrayList<>();
        byte[] bytes = device.getScanRecord();
        int offset = 0;
        String mac = device.getDevice().getAddress();
        // Each entry is a length byte counting the type byte plus data: a length of 3 means a type
        // and 2 data bytes, and offset moves on by 4.
        while (offset < bytes.length) {
            int size = bytes[offset] & 0xff;
            // A zero length marks the padding after the last entry.
            if (size == 0) {
                break;
            }
            byte[] proData = new byte[size - 1];
            BleBrocastPro brocastPro = new BleBrocastPro();
            brocastPro.len = size;
            // type is a signed byte, so 0xFF is read as -1, the case matched below.
            brocastPro.type = bytes[offset + 1];
            System.arraycopy(bytes, offset + 2, proData, 0, proData.length);
            brocastPro.data = proData;
            pros.add(brocastPro);
            offset += (size + 1);
        }

        BleBean bean = new BleBean();
        bean.setAddress(mac);
        String Strtype = "";
        String Strname = "";
        deviceType = null;
        int first = 0;
        for (int i = 0; i < pros.size(); i++) {
            BleBrocastPro blePro = pros.get(i);
            switch (blePro.type) {
                case -1:
                    // first counts every 0xFF entry, but only the first one is read.
                    if (first < 1) {
                        String str = new String(blePro.data, StandardCharsets.UTF_8);
                        // The check ignores case; without a g the type stays null and the bean is
                        // dropped at the emptiness check.
                        if (str.toLowerCase().contains("g")) {
                            deviceType = str;
                            // For a value like "G:xx#AB" the type becomes "G:xx" and "AB" becomes
                            // a name prefix; without # the whole string is the type.
                            int findIndex = deviceType.indexOf("#");
                            if (findIndex != -1) {
                                deviceType = deviceType.substring(0, findIndex);
                                Strtype = str.substring(findIndex + 1);
                            }
                        }
                    }
                    first++;
                    break;
                case 9:
                    Strname = new String(blePro.data, StandardCharsets.UTF_8);
                    break;
            }
        }
        // With prefix "AB" and local name "Dev" the name is "ABDev"; either part may be empty.
        String bleName = Strtype + Strname;
        bean.setDevice(device);
        bean.setBleName(bleName);
        bean.setType(deviceType);
        Log.d("ScanDebug", "解析中：" + "名称：" + bean.getBleName() + "mac:" + device.getMac() + "类型" + bean.getType());
        if (TextUtils.isEmpty(bean.getBleName()) || TextUtils.isEmpty(bean.getType()) || TextUtils.isEmpty(bean.getAddress())) {
            return;
        }
        LogUtil.d("设备类型：" + bean.getType());
        // Substring match on the lowercased type, so a listed prefix anywhere in it passes, e.g.
        // "xG:34y".
        if (!bean.getType().toLowerCase().contains("g:34") && !bean.getType().toLowerCase().contains("g:44") && !bean.getType().toLowerCase().contains("g:51")
                && !bean.getType().toLowerCase().contains("g:55") && !bean.getType().toLowerCase().contains("g:we")
                && !bean.getType().toLowerCase().contains("g:sh") && !bean.getType().toLowerCase().contains("g:54")
                && !bean.getType().toLowerCase().contains("g:64") && !bean.getType().toLowerCase().contains("g:43")
                && !bean.getType().toLowerCase().contains("g:71") && !bean.getType().toLowerCase().contains("g:65")
                && !bean.getType().toLowerCase().contains("g:75") && !bean.getType().toLowerCase().contains("g:78")
                && !bean.getType().toLowerCase().contains("g:82") && !bean.getType().toLowerCase().contains("g:79")) {
            return;
        }
        if (scanlisteners != null) {
            scanlisteners.addBleData(bean);
        }

    }

    public interface Scanlisteners {
        void scanStart();

        void addBleData(BleBean bean);

        void scanFinish(List<BleDevice> scanResultList);

        void scanFail();
    }

    private static class helper {
        /**
         * Holder idiom gives one lazily built shared instance.
         */
        public static BleScanManager instance = new BleScanManager();
    }
}
