/*
 * Lists bonded and newly discovered Bluetooth chargers, connects to the one tapped, and starts or
 * stops charging over that link. Bluetooth broadcasts fill the two lists and track the adapter's
 * on/off state. handleMessages, the BluetoothHelper.IHandleBltMsg callback, receives connection
 * events and response frames. A 0x01 response gives the device id, model and key and triggers the
 * login frame. Status frames (0x02) and start/stop results (0x05) go through the handler, which
 * then updates the charge button or shows a toast. The receiver is registered in onResume and
 * unregistered in onPause, and each resume stops and disconnects the helper's previous session.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresPermission;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.smarthome.BlueToothMatchAdapter;
import com.welbedex.shinephone.server.adapter.smarthome.BlueToothMyAdapter;
import com.welbedex.shinephone.server.bean.smarthome.BluetoothRequestMsgBean;
import com.welbedex.shinephone.server.bean.smarthome.BluetoothResponMsgBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingDevBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.smarthome.BluetoothHelper;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

@Deprecated
public class ChargingConnectActivity extends BaseActivity implements BluetoothHelper.IHandleBltMsg {

    @BindView(R.id.rv_mydevice)
    RecyclerView rvMydevice;
    @BindView(R.id.rv_match)
    RecyclerView rvMatch;
    /**
     * Backing list of the bonded-device adapter; rows are added either by discovery broadcasts or
     * by moving a row over from the match list after a connect.
     */
    private List<ChargingDevBean> mMyDeviceList;
    private BlueToothMyAdapter mMydeviceAdapter;
    /**
     * Backing list for devices found by discovery that are not yet bonded.
     */
    private List<ChargingDevBean> mMatchDeviceList;
    private BlueToothMatchAdapter mMatchdeviceAdapter;
    private BluetoothHelper bluetoothHelper = null;
    /**
     * Mirrors whether the Bluetooth adapter is on; refreshUI draws the switch and the lists from
     * it.
     */
    private boolean isOpen;
    private LinearLayoutManager mMyLinearlayoutManger;
    private LinearLayoutManager mMatchLinearlayoutManger;
    /**
     * 20-byte device key copied from payload bytes 19 to 38 of a 0x01 response and sent back in
     * the login payload.
     */
    private byte[] deviceIdKey = new byte[20];
    private byte[] deviceMode = new byte[1];
    /**
     * 18-byte device id taken from payload bytes 0 to 17 of a 0x01 response.
     */
    private byte[] deviceId = new byte[18];
    /**
     * 1 when the tapped row came from the bonded list and 2 when it came from the match list;
     * handler case 3 uses it with selectPos.
     */
    private int selectType;
    private int selectPos;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.textview1)
    TextView tvShowConnect;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.ll_mydevice)
    LinearLayout llMydevice;
    @BindView(R.id.sv_blue_list)
    NestedScrollView svBlue;
    @BindView(R.id.pb_loading)
    ProgressBar pvLoading;
    @BindView(R.id.btCharge)
    Button btCharge;

    /**
     * Set only by status frames: true for state 3, false for state 1. It decides whether a button
     * press sends stop or start.
     */
    private boolean isCharging = false;
    /**
     * Filled from the 0x01 response and returned by back(); it stays null if no such response
     * arrived.
     */
    private String deviceID;

    /**
     * The no-argument Handler is bound to the thread that builds the activity, so message handling
     * and view updates run there rather than on the thread calling handleMessages.
     */
    private Handler handler = new Handler() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    toast(getString(R.string.dataloggers_add_no_jurisdiction));
                    break;
                case 2:
                    byte[] dataBytes1 = (byte[]) msg.obj;
                    // The first payload byte is the charger state, 1 to 6. The stopped state (1)
                    // clears isCharging and the charging state (3) sets it; both enable the button.
                    // 2, 4, 5 and 6 disable it, and an empty payload throws.
                    switch (dataBytes1[0]) {
                        case 1:
                            //停止状态显示
                            isCharging = false;
                            btCharge.setText("开始充电");
                            btCharge.setEnabled(true);
                            break;
                        case 2:
                            //充电准备状态显示
                            btCharge.setText("充电准备中");
                            btCharge.setEnabled(false);
                            break;
                        case 3:
                            //充电中状态显示
                            isCharging = true;
                            btCharge.setText("充电中");
                            btCharge.setEnabled(true);
                            break;
                        case 4:
                            //充电结束状态显示
                            btCharge.setText("充电结束");
                            btCharge.setEnabled(false);
                            break;
                        case 5:
                            //预约状态
                            btCharge.setText("被预约中");
                            btCharge.setEnabled(false);
                            break;
                        case 6:
                            //故障状态
                            btCharge.setText("故障");
                            btCharge.setEnabled(false);
                            break;
                    }
                    break;
                // Reached when a connection reports status 3. It marks the connected row as the
                // only checked row in the bonded list.
                case 3:
                    // For a bonded row, only the checked flags change; for example, with selectPos
                    // 1 in three rows, rows 0 and 2 are cleared and row 1 is set.
                    if (selectType == 1) {
                        List<ChargingDevBean> data1 = mMydeviceAdapter.getData();
                        for (int i = 0; i < data1.size(); i++) {
                            data1.get(i).setChecked(i == selectPos);
                        }
                        mMydeviceAdapter.notifyDataSetChanged();
                    } else {
                        // A row from the match list is moved: it is taken out of the match
                        // adapter, every bonded row is unchecked, and the row is appended checked
                        // at the end of the bonded list.
                        ChargingDevBean chargingDevBean = mMatchdeviceAdapter.getItem(selectPos);
                        chargingDevBean.setChecked(true);
                        mMatchdeviceAdapter.remove(selectPos);
                        List<ChargingDevBean> data1 = mMydeviceAdapter.getData();
                        for (int j = 0; j < data1.size(); j++) {
                            data1.get(j).setChecked(false);
                        }
                        mMydeviceAdapter.notifyDataSetChanged();

                        mMydeviceAdapter.addData(chargingDevBean);
                        // Shows the bonded section, which may have been hidden while that list was
                        // empty.
                        MyUtils.showAllView(llMydevice);

                    }
                    break;
                case 5:
                    String str = (String) msg.obj;
                    toast(str);
                    break;
            }
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each found device is sorted by bond state: unbonded devices go to the match list and
            // bonded ones to the bonded list. isContain keeps a device that is reported more than
            // once from being added twice.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                ChargingDevBean chargingDevBean = new ChargingDevBean();
                chargingDevBean.setAddress(device.getAddress());
                chargingDevBean.setName(device.getName());
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    if (!mMatchdeviceAdapter.isContain(chargingDevBean)) {
                        mMatchdeviceAdapter.addData(chargingDevBean);
                    }
                } else {
                    if (!mMydeviceAdapter.isContain(chargingDevBean)) {
                        mMydeviceAdapter.addData(chargingDevBean);
                        MyUtils.showAllView(llMydevice);
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Hides only the spinner; the lists stay visible once the scan ends.
                MyUtils.hideAllView(View.GONE, pvLoading);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    // The switch is disabled while the adapter changes state. refreshUI enables it
                    // again once STATE_ON or STATE_OFF arrives.
                    case BluetoothAdapter.STATE_TURNING_ON:
                        ivSwitch.setEnabled(false);
                        tvShowConnect.setText(getString(R.string.未连接));
                        break;
                    // refreshUI() draws from isOpen, which is updated here from the state
                    // carried by this broadcast.
                    case BluetoothAdapter.STATE_ON:
                    case BluetoothAdapter.STATE_OFF:
                        isOpen = blueState == BluetoothAdapter.STATE_ON;
                        refreshUI();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        ivSwitch.setEnabled(false);
                        break;
                }
            }
        }
    };


    @RequiresPermission(allOf = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before the init methods, which use
        // the bound views.
        setContentView(R.layout.activity_charging_connect);
        ButterKnife.bind(this);

        initViews();
        initHeaderView();
        // Both adapters are created here, before initListeners attaches click listeners to them
        // and before onResume lets broadcasts add rows.
        initRvMydevice();
        initRvMatchdevice();
        initListeners();

    }


    private void initViews() {
        // The charge button stays disabled until a status frame reports the stopped or charging
        // state.
        btCharge.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume and is paired with the unregister in onPause.
        initBluetooth();

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mReceiver);
    }

    @SuppressLint("MissingPermission")
    private void initListeners() {
        mMydeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Discovery is cancelled first so the scan stops before the connection is opened.
                // selectPos and selectType are remembered for when the connection reports status
                // 3.
                cancelDiscovery();
                String address = mMydeviceAdapter.getItem(position).getAddress();
                bluetoothHelper.connect(address, false);
                selectPos = position;
                selectType = 1;
            }
        });

        mMatchdeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                cancelDiscovery();
                String address = mMatchdeviceAdapter.getItem(position).getAddress();
                bluetoothHelper.connect(address, false);
                selectType = 2;
                selectPos = position;
            }
        });

        btCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button changes meaning with the last reported state: charging sends stop,
                // anything else sends start.
                if (isCharging) {
                    stop();
                } else {
                    start();
                }
            }
        });


    }

    @SuppressLint("MissingPermission")
    private void initBluetooth() {
        bluetoothHelper = BluetoothHelper.getInstance(this);
        // Reads the adapter state before refreshUI so the switch and lists match it.
        isOpen = bluetoothHelper.isOpen();

        // Any session left from an earlier visit is stopped and disconnected, so a connection has
        // to be picked again after each resume.
        bluetoothHelper.stop();
        bluetoothHelper.disconnect();

        refreshUI();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the exported flag is passed explicitly; older versions use the
            // two-argument form. The same receiver is registered for three actions and handles all
            // of them.
            registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        }


        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                // isOpen flips at once on a tap, but the lists are redrawn only when the STATE_ON
                // or STATE_OFF broadcast reaches the receiver.
                if (isOpen) {
                    bluetoothHelper.close();
                    isOpen = false;
                } else {
                    bluetoothHelper.open();
                    isOpen = true;
                }
            }
        });
    }

    /**
     * When on, it shows the lists and spinner and starts discovery. When off, it cancels
     * discovery, hides the lists, disables charging and unchecks every bonded row.
     */
    private void refreshUI() {
        if (isOpen) {
            ivSwitch.setImageResource(R.drawable.checkbox_on);

            MyUtils.showAllView(svBlue, pvLoading);
            doDiscovery();
        } else {
            cancelDiscovery();
            ivSwitch.setImageResource(R.drawable.checkbox_off);
            tvShowConnect.setText(getString(R.string.未连接));
            MyUtils.hideAllView(View.GONE, svBlue);

            btCharge.setEnabled(false);
            List<ChargingDevBean> data1 = mMydeviceAdapter.getData();
            for (int i = 0; i < data1.size(); i++) {
                data1.get(i).setChecked(false);
            }
            mMydeviceAdapter.notifyDataSetChanged();
        }
        // Runs in both branches and undoes the disable applied during TURNING_ON or TURNING_OFF.
        ivSwitch.setEnabled(true);

    }

    @SuppressLint("MissingPermission")
    private void doDiscovery() {
        // The null check covers calls made before initBluetooth has fetched the helper.
        if (bluetoothHelper != null) {
            bluetoothHelper.searchDevice();
        }

        // The connection label is reset to not connected whenever a new scan starts.
        tvShowConnect.setText(getString(R.string.未连接));
    }


    @SuppressLint("MissingPermission")
    private void cancelDiscovery() {
        if (bluetoothHelper != null) {
            bluetoothHelper.cancelSearch();
        }
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        setHeaderTitle(headerView, "连接充电桩");
    }

    private void initRvMatchdevice() {
        mMatchDeviceList = new ArrayList<>();
        mMatchdeviceAdapter = new BlueToothMatchAdapter(mMatchDeviceList);
        mMatchLinearlayoutManger = new LinearLayoutManager(this);
        rvMatch.setLayoutManager(mMatchLinearlayoutManger);
        rvMatch.setAdapter(mMatchdeviceAdapter);
    }

    private void initRvMydevice() {
        mMyDeviceList = new ArrayList<>();
        mMydeviceAdapter = new BlueToothMyAdapter(mMyDeviceList);
        mMyLinearlayoutManger = new LinearLayoutManager(this);
        rvMydevice.setLayoutManager(mMyLinearlayoutManger);
        rvMydevice.setAdapter(mMydeviceAdapter);

    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery is cancelled, so the scan does not keep running after the page is closed.
        if (bluetoothHelper != null) {
            bluetoothHelper.cancelSearch();
        }
    }


    /**
     * 登录
     */
    private void loginBlue() {
        // The 25-byte login payload is built as follows: the generated key is copied in at the
        // start, index 4 is set to 5, and the 20-byte device key fills indices 5 to 24. Setting
        // index 4 after the copy means it holds 5 even if the generated key reaches that index.
        byte[] bsK = SmartHomeUtil.createKey();

        byte[] key_value = new byte[25];
        System.arraycopy(bsK, 0, key_value, 0, bsK.length);
        key_value[4] = 5;
        System.arraycopy(deviceIdKey, 0, key_value, 5, deviceIdKey.length);

        // All three request builders use the same header, protocol, encryption and end values and
        // differ only in command and payload; here the command is 0x01.
        byte[] createByte = BluetoothRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0xA8)
                .setFrame_2((byte) 0x8A)
                .setProtocol((byte) 0x01)
                .setEncryption((byte) 0x01)
                .setCmd((byte) 0x01)
                .setPrayload(key_value)
                .setMsgEnd((byte) 0x88)
                .create();
        LogUtil.i("加密登录：" + SmartHomeUtil.bytesToHexString(createByte));
        bluetoothHelper.write(createByte);
    }

    /**
     * 开始充电
     */
    private void start() {
        // A single payload byte of 1 with command 0x05 starts charging; stop sends 2 with the same
        // command. The device answers with a 0x05 response that handleMessages turns into a toast.
        byte[] caijiTimems = new byte[1];
        caijiTimems[0] = 1;
        byte[] createByte = BluetoothRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0xA8)
                .setFrame_2((byte) 0x8A)
                .setProtocol((byte) 0x01)
                .setEncryption((byte) 0x01)
                .setCmd((byte) 0x05)
                .setPrayload(caijiTimems)
                .setMsgEnd((byte) 0x88)
                .create();
        LogUtil.i("启动命令：" + SmartHomeUtil.bytesToHexString(createByte));
        bluetoothHelper.write(createByte);
    }

    /**
     * 停止充电
     */
    private void stop() {
        byte[] caijiTimems = new byte[1];
        caijiTimems[0] = 2;
        byte[] createByte = BluetoothRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0xA8)
                .setFrame_2((byte) 0x8A)
                .setProtocol((byte) 0x01)
                .setEncryption((byte) 0x01)
                .setCmd((byte) 0x05)
                .setPrayload(caijiTimems)
                .setMsgEnd((byte) 0x88)
                .create();
        LogUtil.i("停止：" + SmartHomeUtil.bytesToHexString(createByte));

        bluetoothHelper.write(createByte);
    }

    /**
     * 退出当前页面
     */
    private void back() {
        // Returns the device id with result code 100 to whichever screen started this one, then
        // closes.
        Intent intent = new Intent();
        intent.putExtra("deviceID", deviceID);
        setResult(100, intent);
        finish();
    }


    @Override
    public void handleMessages(int what, int status, int arg, Object obj) {
        switch (what) {
            case 2:
                //返回的数据都是这里
                Mydialog.Dismiss();
                byte[] readBuf = (byte[]) obj;
                BluetoothResponMsgBean bluetoothResponMsgBean = new BluetoothResponMsgBean(readBuf);
                // The command byte picks the branch: 0x01 is the login step, 0x02 the run state
                // and 0x05 the start/stop result. Other commands are ignored.
                byte cmd = bluetoothResponMsgBean.getCmd();
                if (cmd == 0x01) {
                    // The payload layout is id in bytes 0 to 17, model in byte 18 and key in bytes
                    // 19 to 38, so the copies need at least 39 payload bytes.
                    System.arraycopy(bluetoothResponMsgBean.getPayload(), 19, deviceIdKey, 0, 20);//设备密钥
                    System.arraycopy(bluetoothResponMsgBean.getPayload(), 18, deviceMode, 0, 1);//设备型号
                    System.arraycopy(bluetoothResponMsgBean.getPayload(), 0, deviceId, 0, 18);//设备ID

                    // The id is also stored in the helper's static deviceName, which makes it
                    // visible outside this activity.
                    BluetoothHelper.deviceName = SmartHomeUtil.bytetoString(deviceId);
                    deviceID = BluetoothHelper.deviceName;

                    //设备的登录
                    loginBlue();

                } else if (cmd == 0x02) {
                    //设备运行状态查询
                    byte[] payload = bluetoothResponMsgBean.getPayload();
                    // The payload is handed to the handler, so the button updates happen there
                    // rather than on this callback's thread.
                    Message message = new Message();
                    message.what = 2;
                    message.obj = payload;
                    handler.sendMessage(message);
                } else if (cmd == 0x05) {
                    //开始充电 停止充电指令
                    String hint = null;
                    // Result 1 gives a success toast. Result 2 gives a failure toast and closes
                    // the page through back().
                    byte isStart = bluetoothResponMsgBean.getPayload()[0];
                    if (isStart == 0x01) {
                        hint = getString(R.string.all_success);
                    } else if (isStart == 0x02) {
                        hint = getString(R.string.all_failed);
                        back();

                    }
                    Message message = new Message();
                    message.what = 5;
                    message.obj = hint;
                    handler.sendMessage(message);
                }
                break;
            case 1:
                // Status 2 shows the progress dialog; status 3 lets the handler mark the connected
                // row. The dialog is dismissed by a later data frame or by event 5.
                if (status == 2) {
                    //正在连接
                    Mydialog.Show(this);
                } else if (status == 3) {
                    handler.sendEmptyMessage(3);
                }
                break;
            case 5:
                Mydialog.Dismiss();
                break;
        }
    }

}
