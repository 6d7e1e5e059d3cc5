/*
 * Scans for BLE devices, decodes each advertisement into a BleBean with name, type and address,
 * and hands new ones to the view's list. The constructor registers a Bluetooth on/off receiver,
 * sets this object as the scan callback and then starts scanning, asking the user to enable
 * Bluetooth if it is off. onScanning passes each record to parseRecord, which walks the
 * advertisement's length-prefixed structures, and onScanSuccess reports a timeout when the list is
 * still empty. bleBean, bleName and deviceType are fields shared across records, and
 * unRegisterBleReceiver() pairs with the constructor's registration.
 */
package com.welbedex.power.add.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.ble.BleController;
import com.welbedex.common.ble.BleManager;
import com.welbedex.common.utils.BluetoothUtils;
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.power.add.view.IScanBleView;
import com.welbedex.power.bean.BleBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ScanBlePresenter extends BasePresenter<IScanBleView> implements BleController.ScanCallBack {
    private List<BleBean> mBleList = new ArrayList<>();
    private BleBean bleBean;
    private String bleName;
    /**
     * Kept between calls: in the 0x0a layout it is filled from a 0xff structure and then consumed
     * by a later 0x09 structure.
     */
    private String deviceType;

    public ScanBlePresenter(Context context, IScanBleView v) {
        super(context, v);
        registerBluetoothReceiver();
        BleManager.getInstance().setScanCallBack(this);
        startScan();

    }

    public void startScan() {
        if (BleManager.getInstance().isBluetoothOpen()) {
            BleManager.getInstance().startLeScan();
        } else {
            // Requests Bluetooth with request code 1, and the cast requires the presenter to be
            // built with an Activity context. No scan starts on this path, so startScan() has to
            // run again once Bluetooth is on.
            BluetoothUtils.openBluetooth((Activity) context, 1);
        }
    }

    @Override
    public void onScanSuccess() {
        LogUtil.d("onScanSuccess: " + baseView.getBleList().size());

        // An empty view list when the scan reports back means no matching device was seen, so the
        // view shows its timeout state.
        if (baseView.getBleList().size() == 0) {
            baseView.showScanTimeOut();
        }
    }


    @Override
    public void onScanning(BluetoothDevice device, int rssi, byte[] scanRecord) {

        parseRecord(scanRecord, device.getAddress());

    }

    private void parseRecord(byte[] advertisedData, String address) {

        int dataLength = advertisedData.length;
        // Byte 3 is read below as the layout selector, so records shorter than 4 bytes are
        // dropped.
        if (dataLength < 4) {
            return;
        }

        byte[] nameBytes;
        bleBean = null;
        int index = 0;
        // Byte 3 selects the layout: 0x0b, or 0x11 with a 0x09 structure, carries the name and
        // then the type; 0x0a carries a 0xff type structure followed by a 0x09 name structure.
        int recordType = advertisedData[3] & 0xff;
        int len;
        while (index < dataLength) {
            // Each structure is one length byte followed by that many bytes, type first;
            // structures of 5 bytes or fewer, including a zero length, are stepped over.
            int length = advertisedData[index] & 0xff;
            if (length > 5) {
                // Stops if this structure would run past the end of the record.
                if (index + length + 1 > dataLength) {
                    break;
                }
                int nameType = advertisedData[index + 1] & 0xff;

                if (recordType == 0x0b || (recordType == 0x11 && nameType == 0x09)) {
                    // The type is the 4 bytes starting 2 bytes after this structure ends; e.g. a
                    // structure at index 0 with length 8 ends at 8, the type sits at 11..14, so
                    // the record needs at least 15 bytes.
                    if (index + length + 1 + 2 + 4 > dataLength) {
                        break;
                    }
                    bleBean = new BleBean();
                    //蓝牙设备全名
                    len = length - 1;
                    // The name payload is length-1 bytes from index+2, which skips the length and
                    // type bytes.
                    nameBytes = new byte[len];
                    System.arraycopy(advertisedData, index + 2, nameBytes, 0, len);
                    bleName = new String(nameBytes, StandardCharsets.UTF_8);

                    //设备型号
                    byte[] typeBytes = new byte[4];
                    System.arraycopy(advertisedData, index + length + 1 + 2, typeBytes, 0, 4);
                    deviceType = new String(typeBytes, StandardCharsets.UTF_8);
                    bleBean.setType(deviceType);
                    bleBean.setAddress(address);
                    // Only this layout trims the name.
                    bleBean.setBleName(bleName.trim());
                    break;
                } else if (recordType == 0x0a && nameType == 0xff) {
                    //设备型号
                    len = length - 1;
                    // In the 0x0a layout this structure only records the type text; the loop
                    // continues to the name structure.
                    nameBytes = new byte[len];
                    System.arraycopy(advertisedData, index + 2, nameBytes, 0, len);
                    deviceType = new String(nameBytes, StandardCharsets.UTF_8);

                } else if (recordType == 0x0a && nameType == 0x09) {
                    bleBean = new BleBean();
                    //蓝牙设备全名
                    len = length - 1;
                    nameBytes = new byte[len];
                    System.arraycopy(advertisedData, index + 2, nameBytes, 0, len);
                    bleName = new String(nameBytes, StandardCharsets.UTF_8);
                    // The stored type must be 9 characters: characters 5..8 are prefixed to the
                    // name and 0..3 become the type, e.g. "ABCD-1234" with name "X" gives name
                    // "1234X" and type "ABCD"; otherwise no type is set on the bean.
                    if (deviceType != null && deviceType.length() == 9) {
                        bleName = deviceType.substring(5) + bleName;
                        deviceType = deviceType.substring(0, 4);

                        bleBean.setBleName(bleName);
                        bleBean.setType(deviceType);
                        bleBean.setAddress(address);
                    }

                    break;
                } else {
                    // Any other structure large enough to be examined ends the walk.
                    break;
                }
            }
            index += length + 1;
        }

        // bleBean is reset per call, so a record matching no layout returns here without a bean.
        if (bleBean == null || bleBean.getType() == null) {
            return;
        }

        //遍历设备列表
        boolean flag = false;
        // The bean is added unless an entry with the same name and the same bound state is already
        // listed; a name match with a different bound state keeps the search going.
        for (BleBean b : baseView.getBleList()) {
            if (b.getBleName().equals(bleBean.getBleName())) {
                flag = b.isBound() == bleBean.isBound();
            }

            if (flag) {
                break;
            }
        }
        if (!flag) {
            baseView.addBle(bleBean);
        }

        // The list is redrawn for every parsed record, even when nothing was added.
        baseView.showBleList();
    }


    @SuppressLint({"StaticFieldLeak", "UnspecifiedRegisterReceiverFlag"})
    public void registerBluetoothReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED); // 监听蓝牙开关
        // API 33 (TIRAMISU) and later take an explicit export flag; older versions use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mBleReceiver, intent, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(mBleReceiver, intent);
        }
    }

    public void unRegisterBleReceiver() {
        mBleList.clear();
        // Must follow registerBluetoothReceiver(); Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        context.unregisterReceiver(mBleReceiver);
    }

    private final BroadcastReceiver mBleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED: // 监听蓝牙开关
                    // 目前蓝牙开关状态
                    int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    // Only the off state acts, prompting the view to ask for Bluetooth again; the
                    // other states are ignored.
                    switch (bleState) {
                        // 关闭状态
                        case BluetoothAdapter.STATE_OFF:
                            baseView.checkBleOpenDialog();
                            break;
                        // 正在关闭
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        // 正在打开
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        // 打开
                        case BluetoothAdapter.STATE_ON:
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
