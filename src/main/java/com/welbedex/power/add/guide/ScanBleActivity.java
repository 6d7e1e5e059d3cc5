/*
 * Scans for nearby Bluetooth devices, lists them and passes the chosen one to PairBleActivity.
 * Scan results and timeouts reach the activity through IScanBleView. addBle collects results in
 * mBleData, showBleList swaps the scanning panel for the list once a result exists, and
 * showScanTimeOut shows the timeout panel. Tapping an item stores it as bleBean; the next button
 * falls back to the first result, stops the scan and opens the pairing screen. onDestroy clears
 * the scan callback, stops scanning and unregisters the presenter's Bluetooth receiver.
 */
package com.welbedex.power.add.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.common.ble.BleClient;
import com.welbedex.common.ble.BleManager;
import com.welbedex.common.utils.BluetoothUtils;
import com.welbedex.power.R;
import com.welbedex.power.adapter.BleListAdapter;
import com.welbedex.power.add.presenter.ScanBlePresenter;
import com.welbedex.power.add.view.IScanBleView;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.BleBean;
import com.welbedex.power.utils.AnimUtils;
import com.welbedex.power.utils.ViewUtils;
import com.welbedex.power.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描附近可用设备
 */
public class ScanBleActivity extends BaseActivity<ScanBlePresenter> implements IScanBleView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    View statusBarView;
    Toolbar toolbar;
    ImageView mIvAnimation1;
    ImageView mIvAnimation2;
    ImageView mIvBleState;
    ConstraintLayout clTimeOut;
    ConstraintLayout clScan;
    LinearLayout rlBleList;
    RecyclerView rvBle;
    TextView tvOk;
    TextView tvCancel;
    ImageView iv_loading;
    TextView tvNext;
    /**
     * Device the user tapped. It stays null until an item is selected, and the next button then
     * uses the first listed device.
     */
    private BleBean bleBean;
    private BleListAdapter bleListAdapter;
    private boolean mIsDistributionNet = false;
    private String mPlantId; //电站id

    /**
     * Scanned devices in display order, at most one per name; adapter positions index straight
     * into this list.
     */
    private List<BleBean> mBleData = new ArrayList<>();
    private Handler mHandler = new Handler();

    /**
     *
     * @param plantId  电站id
     * @param isDistributionNet 是否配网
     */
    public static void start(Context context, String plantId, boolean isDistributionNet){
        Intent intent = new Intent(context,ScanBleActivity.class);
        intent.putExtra("plantId",plantId);
        intent.putExtra("isDistributionNet",isDistributionNet);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset()
                .statusBarDarkFont(true, 0.2f)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.new_light).keyboardEnable(true).init();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.new_light));
    }

    @Override
    protected ScanBlePresenter createPresenter() {
        return new ScanBlePresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_scan_ble;
    }

    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mIvAnimation1 = (ImageView) findViewById(R.id.iv_animation1);
        mIvAnimation2 = (ImageView) findViewById(R.id.iv_animation2);
        mIvBleState = (ImageView) findViewById(R.id.iv_ble_state);
        clTimeOut = (ConstraintLayout) findViewById(R.id.cl_time_out);
        clScan = (ConstraintLayout) findViewById(R.id.cl_scan_ble);
        rlBleList = (LinearLayout) findViewById(R.id.rl_ble_list);
        rvBle = (RecyclerView) findViewById(R.id.rv_ble_list);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvNext = (TextView) findViewById(R.id.tv_next);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);

        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(view -> finish());
        if(getIntent() != null) {
            mIsDistributionNet = getIntent().getBooleanExtra("isDistributionNet", false);
            mPlantId = getIntent().getStringExtra("plantId");
        }
        // Many Android versions return no BLE scan results while location services are off. The
        // user is therefore sent to the location settings, but the screen carries on either way.
        if (!BluetoothUtils.isLocationEnabled(this)) {
            BluetoothUtils.gotoLocServiceSettings(this);
        }
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvBle.setLayoutManager(layoutManager);
        // The adapter starts empty; addBle fills it by passing the whole of mBleData to
        // replaceData.
        bleListAdapter = new BleListAdapter(R.layout.power_item_ble, new ArrayList<>(),this);
        rvBle.setAdapter(bleListAdapter);
        // 42 is the divider size given to LinearDivider. It is drawn transparent, so it acts only
        // as spacing between rows.
        rvBle.addItemDecoration(new LinearDivider(this,LinearLayoutManager.VERTICAL,42,
                ContextCompat.getColor(this,R.color.transparent)));
        bleListAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnimUtils.scaleAnimation(mIvBleState);
        AnimUtils.startAnimSpread1(mIvAnimation1);
        AnimUtils.startAnimSpread2(mIvAnimation2);
        AnimUtils.startAnimRote(iv_loading,this);
        // Closes any open client connection on every resume, for example when coming back to this
        // screen, so scanning starts with no device held.
        BleClient.getClient().close();
    }

    @Override
    public void onClick(View view) {
        if (view == tvNext) {
            if (bleBean == null) {
                // Falls back to the first scanned device. get(0) throws IndexOutOfBoundsException
                // if no device has been found yet.
                bleBean = getBleList().get(0);
            }
            //连接设备
            BleManager.getInstance().stopLeScan();//停止扫描
            // A connection still in progress is closed before PairBleActivity starts its own
            // connect on the shared client.
            if (BleClient.getClient().isConnecting()){
                BleClient.getClient().close();
            }
            PairBleActivity.startActivity(this,mPlantId,mIsDistributionNet,bleBean);
            finish();
        } else if (view == tvOk) {
            // Retry after a timeout goes back to the scanning panel and starts a fresh scan.
            // mBleData is kept, so earlier devices stay listed, and the next showBleList call
            // brings the list back at once.
            ViewUtils.hideView(View.GONE,rlBleList,clTimeOut);
            ViewUtils.showView(clScan);
            BleManager.getInstance().startLeScan();
        } else if (view == tvCancel) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used against mBleData, which matches the adapter because addBle always gives
        // the adapter all of mBleData in order. notifyDataSetChanged redraws every row so the old
        // highlight clears.
        bleListAdapter.setCurrSelectIndex(position);
        bleBean = getBleList().get(position);
        bleListAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkBleOpenDialog() {
        BleManager.getInstance().openBluetooth(this);
    }

    @Override
    public void showBleList() {
        // The visibility check makes the switch to the list, and the removeTimeout call, happen
        // once each time the list is hidden rather than on every result.
        if (mBleData.size() > 0 && rlBleList.getVisibility() == View.GONE) {
            clScan.setVisibility(View.GONE);
            rlBleList.setVisibility(View.VISIBLE);
            BleManager.getInstance().removeTimeout();
        }
    }

    @Override
    public void addBle(BleBean bleBean) {
        // Devices are de-duplicated by name. An entry re-reported under the same name is replaced
        // at its current position, so the positions of the listed devices stay stable.
        for (int i = 0; i < mBleData.size(); i++) {
            if (bleBean.getBleName().equals(mBleData.get(i).getBleName())){
                mBleData.set(i, bleBean);
                bleListAdapter.replaceData(mBleData);
                return;
            }
        }
        mBleData.add(bleBean);
        bleListAdapter.replaceData(mBleData);
    }

    @Override
    public List<BleBean> getBleList() {
        return mBleData;
    }

    @Override
    public void showScanTimeOut() {
        // Of the three panels, only the timeout panel is left visible.
        ViewUtils.hideView(View.GONE,rlBleList,clScan);
        ViewUtils.showView(clTimeOut);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pulse animations stop while the screen is paused; onResume starts them again.
        mIvBleState.clearAnimation();
        mIvAnimation1.clearAnimation();
        mIvAnimation2.clearAnimation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the scan callback on BleManager before stopping the scan. The presenter's
        // receiver is then unregistered and any pending handler posts are dropped.
        BleManager.getInstance().setScanCallBack(null);
        BleManager.getInstance().stopLeScan();
        presenter.unRegisterBleReceiver();
        mHandler.removeCallbacksAndMessages(null);
    }
}
