/*
 * Scans for nearby Bluetooth LE devices whose type matches one of the codes passed in the start
 * intent, then lets the user pick one to connect to. initData reads the codes and runs a chain of
 * checks: permission, then Bluetooth on, then system location below Android 12, and only then
 * startBleScan. Each scan result that passes the type filter is deduplicated and appended to the
 * Adapter. The first accepted result swaps the search animation for the list and cancels the
 * 30-second timeout, which otherwise opens NotFoundBleActivity. Rows carry their index as a view
 * tag so Adapter.onClick can map a tap back to a list position, and the connect button hands the
 * selected device to ConnectBleActivity.
 */
package com.welbedex.shinephone.server.balcony.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.local.ConnectUtils;
import com.welbedex.local.LocalManager;
import com.welbedex.local.ble.BleScanHelper;
import com.welbedex.local.ble.bean.BleDevice;
import com.welbedex.power.utils.AnimUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.SelectBalconyTypeDialog;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;

import java.util.ArrayList;
import java.util.List;

public class SearchBleActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * The timeout runnable is posted and removed only through this handler, so removeCallbacks in
     * stopScan and in the first-result branch cancels exactly that pending post.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BleScanHelper bleScanHelper;
    private ConstraintLayout cl_scan_ble;
    private LinearLayout rl_ble_list;
    private RecyclerView rv_ble_list;
    private Adapter adapter;
    private ImageView mIvAnimation1;
    private ImageView mIvAnimation2;
    private ImageView mIvBleState;
    private TextView tv_available_ble;
    private TextView tv_connect_device;
    private TextView tv_bottom_hint;
    private TextView tv_select_ble_device;
    private TextView tv_lan_connect;
    /**
     * Type codes read from the intent; a scanned device is accepted when its type string equals
     * "g:" plus one of these codes, ignoring case. It stays null if the activity was started
     * without the extra.
     */
    private int[] searchBleTypes;
    private static final String KEY_SEARCH_BLE_TYPES = "key_search_ble_types";

    /**
     * Wraps a single type code into a one-element array, so the rest of the activity only deals
     * with arrays.
     */
    public static void start(Context context, @SupportSearchBleType int bleType) {
        startForBleList(context, new int[]{bleType});
    }

    public static void startForBleList(Context context, int[] searchBleTypes) {
        Intent intent = new Intent(context, SearchBleActivity.class);
        intent.putExtra(KEY_SEARCH_BLE_TYPES, searchBleTypes);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_ble;
    }

    @Override
    protected void initData() {
        // Read before the permission chain starts, because every later step, including the scan
        // filter, uses searchBleTypes.
        searchBleTypes = getIntent().getIntArrayExtra(KEY_SEARCH_BLE_TYPES);
        requestBluetoothPermissions();
    }

    /**
     * First step of the start-up chain: a refused permission closes the screen; a granted one
     * moves on to the Bluetooth check.
     */
    private void requestBluetoothPermissions() {
        RequestPermissionHub.requestBLEPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    requestOpenBluetooth();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Second step: the screen closes if the phone has no BLE support or the user declines to turn
     * Bluetooth on. If Bluetooth is already on, the enable screen is skipped.
     */
    private void requestOpenBluetooth() {
        if (!ConnectUtils.isSupportBle(this)) {
            finish();
            return;
        }
        if (!ConnectUtils.isBluetoothOpen(this)) {
            ActivityBridge.startActivity(this, ConnectUtils.getOpenBluetoothIntent(),new ActivityBridge.OnActivityForResult() {
                @Override
                public void onActivityForResult(Context context,int resultCode, @Nullable Intent data) {
                    if (resultCode == RESULT_OK) {
                        //打开系统定位
                        openSystemLocationService();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            openSystemLocationService();
        }

    }

    private void openSystemLocationService() {
        // System location is checked only below API 31 (Android 12); from 31 on, scanning starts
        // straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ConnectUtils.isSystemLocationEnable(this)) {
                startBleScan();
            } else {
                ActivityBridge.startActivity(this, ConnectUtils.getOpenSystemLocationServiceIntent(), new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context,int resultCode, @Nullable Intent data) {
                        // The choice rests on reading the location setting again, not on the
                        // result code. Coming back from settings with location on continues the
                        // scan whatever code the settings screen returned.
                        if (ConnectUtils.isSystemLocationEnable(SearchBleActivity.this)) {
                            startBleScan();
                        } else {
                            finish();
                        }
                    }
                });
            }
        } else {
            startBleScan();
        }
    }

    private void startBleScan() {
        bleScanHelper = new BleScanHelper();
        // If init reports failure the screen closes before any scan or timeout is started, so
        // nothing is left to cancel.
        if (!bleScanHelper.init(this, new BleScanHelper.WelbedexBleScanCallback<BleDevice>() {
            @Override
            public BleDevice newInstance(BluetoothDevice device, String deviceSn, int rssi, byte[] scanRecord) {
                // Only the serial, signal strength and raw scan record go into BleDevice; the
                // BluetoothDevice itself is not kept.
                return new BleDevice(deviceSn, rssi, scanRecord);
            }

            @Override
            public void onScanResult(BleDevice bleDevice) {
                if (isOnlySearchTicMeterReader()) {
                    //TIC Meter Reader蓝牙调试信息输出
                    LocalManager.log("TIC Meter Reader蓝牙搜索结果：" + bleDevice.toString());
                }
                // Type filter. With searchBleTypes {61, 72, 73}, a device typed "G:72" matches
                // "g:72" because the comparison ignores case, while "g:66" finds no match and is
                // dropped.
                boolean canAddToDisplayList = false;
                for (int searchBleType : searchBleTypes) {
                    if (bleDevice.getDeviceType().equalsIgnoreCase("g:" + searchBleType)) {
                        canAddToDisplayList = true;
                        break;
                    }
                }
                if (!canAddToDisplayList) {
                    return;
                }
                List<BleDevice> bleDeviceList = adapter.getBleDeviceList();
                // Exact repeats are skipped by BleDevice.equals, so a device seen again unchanged
                // does not cause any list update.
                if (bleDeviceList.contains(bleDevice)) {
                    return;
                }
                // Runs only for the first accepted device. It reveals the list and cancels the
                // timeout, so the timeout can fire only when nothing matched in 30 seconds.
                if (bleDeviceList.isEmpty()) {
                    showBleList();
                    mainHandler.removeCallbacks(searchTimeOutRunnable);
                }
                // A device with the same serial name but different data replaces the old entry by
                // removal plus append. For a list [sn1, sn2] and a new sn1, index 0 is removed and
                // the new entry goes last, giving [sn2, sn1]; Adapter.remove keeps the selection
                // consistent.
                for (int i = 0; i < bleDeviceList.size(); i++) {
                    BleDevice item = bleDeviceList.get(i);
                    if (item.getName().equals(bleDevice.getName())) {
                        //如果已经存在
                        adapter.remove(i);
                        break;
                    }
                }
                // 添加到底部
                adapter.add(bleDevice);
            }
        })) {
            finish();
            return;
        }
        bleScanHelper.startScanLeDevice();
        // Thirty-second limit on finding any matching device, counted from the start of the scan.
        mainHandler.postDelayed(searchTimeOutRunnable, 30_000L);
    }

    /**
     * Runs on the main thread after 30 seconds with no accepted device: stops the scan, opens the
     * not-found screen with the same type codes so it can search again, and closes this one.
     */
    private final Runnable searchTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            bleScanHelper.stopScan();
            NotFoundBleActivity.start(SearchBleActivity.this, searchBleTypes);
            finish();
        }
    };

    @Override
    protected void initView() {
        super.initView();
        mIvAnimation1 = findViewById(R.id.iv_animation1);
        mIvAnimation2 = findViewById(R.id.iv_animation2);
        mIvBleState = findViewById(R.id.iv_ble_state);
        cl_scan_ble = findViewById(R.id.cl_scan_ble);
        rl_ble_list = findViewById(R.id.rl_ble_list);
        rv_ble_list = findViewById(R.id.rv_ble_list);
        tv_connect_device = findViewById(R.id.tv_connect_device);
        tv_bottom_hint = findViewById(R.id.tv_bottom_hint);
        tv_available_ble = findViewById(R.id.tv_available_ble);
        tv_select_ble_device = findViewById(R.id.tv_select_ble_device);
        tv_lan_connect = findViewById(R.id.tv_lan_connect);
        tv_connect_device.setOnClickListener(this);
        tv_lan_connect.setOnClickListener(this);
        // The LAN button is shown only when not in local upgrade mode and the type codes count as
        // balcony devices. It stays INVISIBLE rather than GONE, so the layout keeps its space.
        tv_lan_connect.setVisibility(!LocalUpgradeManager.getInstance().isLocalUpgrade() && SelectBalconyTypeDialog.isBalconyDevice(searchBleTypes) ? View.VISIBLE : View.INVISIBLE);
        setTitleText("");
        setLeftIcon(R.drawable.icon_close);
        // The adapter gets the primary type code, which decides whether rows can count as
        // connected. Tapping such a row raises the bound-device dialog instead of changing the
        // selection.
        adapter = new Adapter(getPrimarySearchBleType(), new Adapter.OnConnectedDeviceClickListener() {
            @Override
            public void onConnectedDeviceClick() {
                showDeviceBindedDialog();
            }
        });
        rv_ble_list.setAdapter(adapter);
        rv_ble_list.setHasFixedSize(true);
        //禁止进行动画
        rv_ble_list.getItemAnimator().setChangeDuration(0L);
        showSearchAnimation();

        TextView tv_net = findViewById(R.id.tv_net);
        boolean isSupportLan = LocalUpgradeManager.getInstance().isLocalUpgrade();
        // The TIC Meter Reader screen uses generic Bluetooth labels everywhere and returns early,
        // so the per-model label logic below never applies to it.
        if (isOnlySearchTicMeterReader()) {
            tv_net.setText(R.string.bluetooth_devices);
            tv_bottom_hint.setText(R.string.close_to_device);
            tv_available_ble.setText(R.string.bluetooth_devices);
            tv_select_ble_device.setText(R.string.bluetooth_devices);
            return;
        } else {
            tv_bottom_hint.setText(isSupportLan ? R.string.bring_your_phone_connect_device : R.string.close_to_device);
            tv_available_ble.setText(isSupportLan ? R.string.connectable_bluetooth_devices : R.string.bluetooth_devices);
        }
        // Both flags need exactly one code. For {73} isAura5000 is true; for {61, 72, 73} both are
        // false even though 73 is included.
        boolean isAura5000 = searchBleTypes.length == 1 && searchBleTypes[0] == 73;
        boolean isVeta2000 = searchBleTypes.length == 1 && searchBleTypes[0] == 83;
        // Precedence: local upgrade mode wins, then VETA_2000, then AURA_5000, otherwise the
        // generic label. For {73} outside upgrade mode the parallel wiring hint is shown.
        tv_select_ble_device.setText(isSupportLan ? R.string.choose_a_bluetooth_device : (isVeta2000 ? R.string.choose_a_bluetooth_device : (isAura5000 ? R.string.wire_parallel_hint : R.string.bluetooth_devices)));
    }

    private boolean isOnlySearchTicMeterReader() {
        // Null-safe, because it is also called from scan callbacks and initView, where
        // searchBleTypes may be missing.
        return searchBleTypes != null && searchBleTypes.length == 1 && searchBleTypes[0] == SupportSearchBleType.TIC_METER_READER;
    }

    private void showSearchAnimation() {
        AnimUtils.scaleAnimation(mIvBleState);
        AnimUtils.startAnimSpread1(mIvAnimation1);
        AnimUtils.startAnimSpread2(mIvAnimation2);
    }

    /**
     * Called once, when the first device appears: hides the scanning layout, stops its animations
     * and shows the list.
     */
    private void showBleList() {
        cl_scan_ble.setVisibility(View.GONE);
        clearAnimation();
        rl_ble_list.setVisibility(View.VISIBLE);
    }

    /**
     * 获取搜索蓝牙的主要蓝牙类型
     *
     * @return 蓝牙类型
     */
    @SupportSearchBleType
    private int getPrimarySearchBleType() {
        // Falls back to NOAH_2000 (61) when no codes were passed, so the adapter and
        // ConnectBleActivity always receive a type.
        if (searchBleTypes != null && searchBleTypes.length > 0) {
            return searchBleTypes[0];
        }
        return 61;
    }

    private void clearAnimation() {
        mIvBleState.clearAnimation();
        mIvAnimation1.clearAnimation();
        mIvAnimation2.clearAnimation();
    }

    @Override
    public void onBackPressed() {
        // Stops scanning and the timeout when leaving by back; onDestroy repeats stopScan, and
        // removeCallbacks with nothing pending has no effect.
        super.onBackPressed();
        stopScan();
    }

    @Override
    protected void onDestroy() {
        stopScan();
        super.onDestroy();
    }

    private void stopScan() {
        clearAnimation();
        // bleScanHelper exists only once the permission, Bluetooth and location steps have all
        // passed, so it may still be null here.
        if (bleScanHelper != null) {
            bleScanHelper.stopScan();
        }
        mainHandler.removeCallbacks(searchTimeOutRunnable);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_connect_device) {
            // Taps before any device is listed do nothing, which keeps getSelectBleDevice from
            // indexing an empty list.
            if (adapter.getBleDeviceList().size() > 0) {
                if (adapter.isSelectConnectedDevice()) {
                    showDeviceBindedDialog();
                } else {
                    // Scanning and the timeout are stopped before moving on, so the timeout cannot
                    // open the not-found screen after a device was chosen.
                    stopScan();
                    ConnectBleActivity.start(this, adapter.getSelectBleDevice(), getPrimarySearchBleType());
                    finish();
                }
            }
        } else if (view == tv_lan_connect) {
            stopScan();
            // Leaves Bluetooth search for the LAN scan screen; the timeout is cancelled first for
            // the same reason as above.
            BalconyScanActivity.start(this, 1);
            finish();
        }
    }

    private void showDeviceBindedDialog() {
        IKnowDialog2.show(getSupportFragmentManager(), getString(R.string.hint), getString(R.string.device_binded_tip));
    }

    /**
     * Holds the list of shown devices and the selected index, and acts as the click listener of
     * every row. Adding and removing go through add and remove so RecyclerView is notified of each
     * change.
     */
    private static final class Adapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

        /**
         * Primary type code of the search; only VETA_2000 (83) lets rows count as connected.
         */
        private final int bleType;
        private final List<BleDevice> bleDeviceList = new ArrayList<>();
        private final OnConnectedDeviceClickListener onConnectedDeviceClickListener;

        private Adapter(@SupportSearchBleType int bleType, OnConnectedDeviceClickListener onConnectedDeviceClickListener) {
            this.bleType = bleType;
            this.onConnectedDeviceClickListener = onConnectedDeviceClickListener;
        }

        /**
         * Returns the live list, not a copy. The activity reads it directly, but changes must go
         * through add and remove so the views stay in step.
         */
        public List<BleDevice> getBleDeviceList() {
            return bleDeviceList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The selection is not stored on the device objects; it is worked out at bind time by
            // comparing positions.
            holder.bindData(bleDeviceList.get(position), position, selectPosition == position);
        }

        @Override
        public int getItemCount() {
            return bleDeviceList.size();
        }

        /**
         * Starts at 0, so the first device added is selected without a tap.
         */
        private int selectPosition = 0;

        public BleDevice getSelectBleDevice() {
            return bleDeviceList.get(selectPosition);
        }

        public boolean isSelectConnectedDevice() {
            return isConnectedDevice(getSelectBleDevice());
        }

        private boolean isConnectedDevice(BleDevice bleDevice) {
            // The check is case sensitive: under type 83, a type string beginning with uppercase
            // "G" counts as connected, while one beginning with "g:" does not.
            return bleType == 83 && bleDevice.getDeviceType().startsWith("G");
        }

        public void add(BleDevice bleDevice) {
            bleDeviceList.add(bleDevice);
            // The new item is always last, so its position is size minus one after the add.
            notifyItemInserted(getItemCount() - 1);
        }

        /**
         * Keeps the selection on the same device. If the selected item itself is removed, the
         * selection moves to the end, where the next add puts its replacement.
         */
        public void remove(int position) {
            bleDeviceList.remove(position);
            notifyItemRemoved(position);
            // The rows after position move up one, so they are rebound to refresh their index tags.
            notifyItemRangeChanged(position, bleDeviceList.size() - position);
            // Shifts the selection to follow its device. With the selection at 3, removing 1 moves
            // it to 2. Removing 3 itself from a list that then holds 3 items sets it to 3, the
            // slot where the following add puts the replacement.
            if (position < selectPosition) {
                selectPosition--;
            } else if (position == selectPosition) {
                selectPosition = bleDeviceList.size();
            }
        }

        @Override
        public void onClick(View view) {
            int oldSelect = selectPosition;
            // The tag is the position written in bindData, kept current after removals by
            // notifyItemRangeChanged.
            selectPosition = (int) view.getTag();
            // A connected device cannot stay selected: the old index is restored and the listener
            // reports the tap, with no row rebinding.
            if (isSelectConnectedDevice()) {
                selectPosition = oldSelect;
                // 选中已连接的设备
                if (onConnectedDeviceClickListener != null) {
                    onConnectedDeviceClickListener.onConnectedDeviceClick();
                    return;
                }
            } else {
                // Tapping the already selected row needs no rebind.
                if (oldSelect == selectPosition) {
                    return;
                }
                // Only the two affected rows are rebound, which redraws their selection frame and
                // check mark.
                notifyItemChanged(oldSelect);
                notifyItemChanged(selectPosition);
            }
        }

        private interface OnConnectedDeviceClickListener {
            void onConnectedDeviceClick();
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The adapter itself is passed in as the click listener, so every row reports taps to
         * Adapter.onClick.
         */
        public static ViewHolder create(ViewGroup parent, View.OnClickListener onItemClickListener) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_ble, parent, false);
            return new ViewHolder(view, onItemClickListener);
        }

        private ImageView iv_device_icon;
        private TextView tv_device_type;
        private TextView tv_device_sn;
        private ImageView iv_check;
        private TextView tv_device_status;
        private RelativeLayout rl_content;
        private TextView tv_parallel_type;

        public ViewHolder(@NonNull View itemView, View.OnClickListener onItemClickListener) {
            super(itemView);
            //设备类型
            tv_device_type = itemView.findViewById(R.id.tv_device_type);
            //设备SN
            tv_device_sn = itemView.findViewById(R.id.tv_device_sn);
            //设备状态
            tv_device_status = itemView.findViewById(R.id.tv_device_status);
            //设备图标
            iv_device_icon = itemView.findViewById(R.id.iv_device_icon);
            //选中标志
            iv_check = itemView.findViewById(R.id.iv_check);
            //根布局
            rl_content = itemView.findViewById(R.id.rl_content);
            //显示 主/从机
            tv_parallel_type = itemView.findViewById(R.id.tv_parallel_type);
            // The whole row takes the tap, not just the check mark or the text.
            itemView.setOnClickListener(onItemClickListener);
        }

        @SuppressLint("SetTextI18n")
        private void bindData(BleDevice bleDevice, int index, boolean isSelected) {
            // The index tag is how Adapter.onClick learns which position was tapped. It must be
            // rewritten on every bind because recycled views move between positions.
            itemView.setTag(index);

            // Maps each of the six known type strings to an icon and model label, ignoring case. A
            // type outside these leaves both views as they were last bound.
            if (bleDevice.getDeviceType().equalsIgnoreCase("g:61")) {
                iv_device_icon.setImageResource(R.drawable.ic_noah_2000);
                tv_device_type.setText("NOAH 2000");
            } else if (bleDevice.getDeviceType().equalsIgnoreCase("g:66")) {
                iv_device_icon.setImageResource(R.drawable.ic_groplug);
                tv_device_type.setText("GroPlug-X");
            } else if (bleDevice.getDeviceType().equalsIgnoreCase("g:72")) {
                iv_device_icon.setImageResource(R.drawable.ic_nexa_2000);
                tv_device_type.setText("NEXA 2000");
            } else if (bleDevice.getDeviceType().equalsIgnoreCase("g:73")) {
                iv_device_icon.setImageResource(R.drawable.ic_aura_5000);
                tv_device_type.setText("AURA 5000");
            } else if (bleDevice.getDeviceType().equalsIgnoreCase("g:108")) {
                iv_device_icon.setImageResource(R.drawable.ic_tic_meter);
                tv_device_type.setText("TIC Meter Reader");
            } else if (bleDevice.getDeviceType().equalsIgnoreCase("g:83")) {
                iv_device_icon.setImageResource(R.drawable.ic_veta_2000);
                tv_device_type.setText("VETA 2200");
            }

            // The serial shown here is the same name used for replacement in onScanResult.
            tv_device_sn.setText(String.format("SN:%s", bleDevice.getName()));

            // TIC Meter Reader rows show no status. A type starting with uppercase "G" gets the
            // connected status, and any other gets the waiting status.
            if (bleDevice.getDeviceType().equalsIgnoreCase("g:108")) {
                tv_device_status.setVisibility(View.GONE);
            } else if (bleDevice.getDeviceType().startsWith("G")) {
                tv_device_status.setVisibility(View.VISIBLE);
                tv_device_status.setText(R.string.connected_linked);
                tv_device_status.setTextColor(Color.parseColor("#FF9B00"));
            } else {
                tv_device_status.setVisibility(View.VISIBLE);
                tv_device_status.setText(R.string.waiting_for_connection);
                tv_device_status.setTextColor(Color.parseColor("#73C832"));
            }

            //设置根布局选中框
            Context context = rl_content.getContext();
            // The selected row gets a stroked frame with 12dp corners and a visible check mark;
            // other rows get a plain white rounded background.
            if (isSelected) {
                Drawable background = ViewUtils.createStrokeShapeWithBackground(context, context.getColor(android.R.color.white), context.getColor(R.color.color_378FFA), 1f, 12f);
                rl_content.setBackground(background);
                iv_check.setVisibility(View.VISIBLE);
            } else {
                Drawable background = ViewUtils.createShape(context, context.getColor(android.R.color.white), 12f);
                rl_content.setBackground(background);
                iv_check.setVisibility(View.GONE);
            }
            // 设置主机从机的显示
            if (bleDevice.isParallel()) {
                tv_parallel_type.setVisibility(View.VISIBLE);
                Drawable shape = ViewUtils.createShape(context, context.getColor(bleDevice.isMaster() ? R.color.color_378FFA : R.color.color_6FBA2C), 12f, 0f, 8f, 0f);
                tv_parallel_type.setBackground(shape);
                tv_parallel_type.setText(bleDevice.isMaster() ? R.string.master : R.string.slave);
            } else {
                tv_parallel_type.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Lists the type codes the start methods accept; AURA_5000 and VETA_2000 are also compared as
     * raw numbers in initView and Adapter.
     */
    @IntDef(value = {
            SupportSearchBleType.NOAH_2000,
            SupportSearchBleType.CHARGE,
            SupportSearchBleType.GROPLUG,
            SupportSearchBleType.NEXA_2000,
            SupportSearchBleType.AURA_5000,
            SupportSearchBleType.TIC_METER_READER,
            SupportSearchBleType.VETA_2000,
    })
    public @interface SupportSearchBleType {
        int NOAH_2000 = 61;
        int CHARGE = 62;
        int GROPLUG = 66;
        int NEXA_2000 = 72;
        int AURA_5000 = 73;
        int TIC_METER_READER = 108;
        int VETA_2000 = 83;
    }

    public static void startForBalcony(Context context) {
        // Searches three balcony models at once. With 61 first, the primary type is NOAH_2000, so
        // the adapter's connected-device check never applies here.
        startForBleList(context, new int[]{61, 72, 73});
    }
}
