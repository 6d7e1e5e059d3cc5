/*
 * Shows a charger screen. When the shared BluetoothHelper reports state 3, the charging panel
 * appears with the connected device name; otherwise an empty page appears, and its buttons open
 * ChargingConnectActivity. The panel is a two-column grid of four DeviceDataBean tiles: icon,
 * label, unit and color come from parallel arrays built in initResource, and initString sets their
 * values. The helper is fetched again on every resume, so the visible panel follows connection
 * changes made on the connect screen. Start and stop commands are framed by
 * BluetoothRequestMsgBean and written through the helper only while it reports state 3.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.DeviceDataAdapter;
import com.welbedex.shinephone.bean.smarthome.BluetoothRequestMsgBean;
import com.welbedex.shinephone.bean.smarthome.DeviceDataBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.smarthome.BluetoothHelper;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

@SuppressWarnings("unused")
public class ChagingBltActivity extends DemoBase implements BluetoothHelper.IHandleBltMsg {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.smart_home_empty_page)
    LinearLayout llEmptyPage;
    @BindView(R.id.rv_data)
    RecyclerView mRvChargingData;
    private GridLayoutManager mGridLayoutManager;
    private DeviceDataAdapter mDataAdapter;
    private List<DeviceDataBean> mChargingDataList = new ArrayList<>();
    /**
     * mIconId, mItemName, mUnit and mTextColor are parallel arrays indexed by tile position 0 to
     * 3. initString reads all four at the same index, so each must have at least mItemName.length
     * entries.
     */
    private int[] mIconId;
    private String[] mItemName, mUnit;
    private int[] mTextColor;
    private String mConnectName;
    private int selectPos = 0;
    @BindView(R.id.rl_Charging)
    RelativeLayout rlCharging;

    /**
     * Assigned from BluetoothHelper.getInstance on every onResume, so it is null until the first
     * resume.
     */
    private BluetoothHelper bluetoothHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaging_blt);
        ButterKnife.bind(this);
        initHeaderView();
        // initResource must run before initRvChargingData, because initString reads the arrays it
        // fills; in the other order the loop hits a null array.
        initResource();
        initRvChargingData();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking here rather than in onCreate means that returning from the connect screen
        // re-evaluates which panel is visible.
        initBluetoothHelper();

    }


    /**
     * 初始化蓝牙管理
     */
    private void initBluetoothHelper() {
        bluetoothHelper = BluetoothHelper.getInstance(this);
        initEmpty();
    }

    private void initEmpty() {
        // state 3: connected
        if (bluetoothHelper.getState() == 3) {
            MyUtils.showAllView(new View[]{rlCharging});
            MyUtils.hideAllView(View.GONE, llEmptyPage);
            // The shown name comes from the static BluetoothHelper.deviceName, not from
            // mConnectName.
            tvName.setText(BluetoothHelper.deviceName);
        } else {
            MyUtils.showAllView(new View[]{llEmptyPage});
            MyUtils.hideAllView(View.GONE, rlCharging);
        }
    }

    private void initHeaderView() {
        setHeaderTitle(headerView, getResources().getString(R.string.m充电桩));
        setHeaderImage(headerView, R.drawable.linke_white, Position.RIGHT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initResource() {
        mIconId = new int[]{R.drawable.tuya_power_month, R.drawable.server_tuya_electric,
                R.drawable.server_tuya_voltage, R.drawable.tuya_power_current
        };
        mItemName = new String[]{getResources().getString(R.string.m功率), getResources().getString(R.string.m充电费率), getResources().getString(R.string.m充电模式), getResources().getString(R.string.m输出电流)};
        // Index 2 is the charging mode, whose value is text, so its unit is empty.
        mUnit = new String[]{"W", "元/h", "", "A"};

        // Only a getLanguage value of 0 keeps the yuan-per-hour fee unit; any other value, such as
        // 1, sets index 1 to "$/h".
        if (getLanguage() == 0) {
            mUnit[1] = "元/h";
        } else {
            mUnit[1] = "$/h";
        }


        mTextColor = new int[]{R.color.tuya_power_text, R.color.tuya_power_cost,
                R.color.tuya_power_model, R.color.tuya_electric_text
        };
    }

    private void initRvChargingData() {
        // Two columns lay the four tiles out as a 2 by 2 grid.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mDataAdapter = new DeviceDataAdapter(mChargingDataList);
        mRvChargingData.setLayoutManager(mGridLayoutManager);
        mRvChargingData.setAdapter(mDataAdapter);
        initString();
    }

    private void initString() {
        // Clearing first stops a repeated call from appending a second set of four tiles.
        mChargingDataList.clear();

        for (int i = 0; i < mItemName.length; i++) {
            DeviceDataBean bean = new DeviceDataBean();
            // Each index gets a constant: 0 gives 2000 (W), 1 gives 0.8 (per hour), 2 gives the
            // fast-charge label and 3 gives 20 (A). Any index past 3 would get no data.
            switch (i) {
                case 0:
                    bean.setData(2000);
                    break;
                case 1:
                    bean.setData(0.8);
                    break;
                case 2:
                    bean.setData(getResources().getString(R.string.m快充));
                    break;
                case 3:
                    bean.setData(20);
                    break;
                default:
            }

            bean.setIconId(mIconId[i]);
            bean.setItemName(mItemName[i]);
            bean.setUnit(mUnit[i]);
            String mDeviceType = "charger";
            bean.setDevType(mDeviceType);
            // The bean stores the resolved color value, not the resource id, so the lookup happens
            // here.
            bean.setTextColor(getResources().getColor(mTextColor[i]));
            mChargingDataList.add(bean);
        }
        mDataAdapter.replaceData(mChargingDataList);
    }

    @OnClick({R.id.ll_switch, R.id.to_add_device})
    public void onClickListners(View view) {
        // Both ids open the same connect screen, so the switch only filters out clicks from other
        // views.
        switch (view.getId()) {
            case R.id.ll_switch:
                toConnectBlt();
                break;
            case R.id.to_add_device:
                toConnectBlt();
                break;
            default:
        }
    }

    @Override
    public void handleMessages(int what, int arg1, int arg2, Object obj) {

        // Message type 2 carries a byte array in obj; all other types fall through to default and
        // are ignored.
        switch (what) {
            case 2:
                byte[] readBuf = (byte[]) obj;
                break;
            default:
        }
    }

    /**
     * 蓝牙启动充电
     */
    private void startByBlt() {
        // Nothing is sent unless the helper reports state 3, and the method returns silently
        // otherwise.
        if (bluetoothHelper.getState() == 3) {
            // Payload 0x01 is the start command. stopByBlt sends the same frame bytes, protocol,
            // encryption flag, command 5 and end byte, and differs only in its payload, 0x02.
            byte[] prayload = new byte[]{0x01};
            byte[] start = BluetoothRequestMsgBean.Builder.newInstance()
                    .setFrame_1((byte) -88)
                    .setFrame_2((byte) -118)
                    .setProtocol((byte) 1)
                    .setEncryption((byte) 1)
                    .setCmd((byte) 5)
                    .setPrayload(prayload)
                    .setMsgEnd((byte) -120)
                    .create();

            LogUtil.i("启动命令：" + SmartHomeUtil.bytesToHexString(start));

            bluetoothHelper.write(start);

        }
    }

    private void stopByBlt() {
        if (bluetoothHelper.getState() == 3) {
            byte[] prayload = new byte[]{0x02};
            byte[] stop = BluetoothRequestMsgBean.Builder.newInstance()
                    .setFrame_1((byte) -88)
                    .setFrame_2((byte) -118)
                    .setProtocol((byte) 1)
                    .setEncryption((byte) 1)
                    .setCmd((byte) 5)
                    .setPrayload(prayload)
                    .setMsgEnd((byte) -120)
                    .create();

            LogUtil.i("停止：" + SmartHomeUtil.bytesToHexString(stop));

            bluetoothHelper.write(stop);

        }
    }

    /**
     * 跳转到连接蓝牙
     */
    private void toConnectBlt() {
        Intent intent = new Intent(ChagingBltActivity.this, ChargingConnectActivity.class);
        // CLEAR_TOP reuses an existing ChargingConnectActivity in the task, finishing the
        // activities above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data for request 100 updates the name, whatever resultCode is; for
        // example, a canceled result that carries extras still applies.
        if (data != null && requestCode == 100) {
            mConnectName = data.getStringExtra("deviceID");
            tvName.setText(mConnectName);
        }
    }
}
