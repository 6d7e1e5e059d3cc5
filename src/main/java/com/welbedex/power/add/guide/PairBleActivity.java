/*
 * Connects to the Bluetooth device picked on the previous screen, shows the connection progress
 * and a retry panel, and hands off to network configuration. The chosen BleBean, plant id and
 * distribution-network flag arrive as intent extras and are read in initViews. PairingBlePresenter
 * does the connecting and calls back into this activity through IPairingBleView. Its response
 * listener is registered in initViews and removed in onDestroy. Progress advances by reposting the
 * presenter's runnableConnProgress on mHandler after each update below 100. At 100 the activity
 * opens ConfigureNetActivity and closes itself.
 */
package com.welbedex.power.add.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.welbedex.common.ble.BleClient;
import com.welbedex.power.R;
import com.welbedex.power.add.configure.ConfigureNetActivity;
import com.welbedex.power.add.presenter.PairingBlePresenter;
import com.welbedex.power.add.view.IPairingBleView;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.BleBean;
import com.welbedex.power.utils.AnimUtils;
import com.welbedex.power.utils.ViewUtils;
import com.welbedex.power.view.dialog.OKDialog;

/**
 * 配对蓝牙/连接设备
 */
public class PairBleActivity extends BaseActivity<PairingBlePresenter> implements IPairingBleView, View.OnClickListener {

    View statusBarView;
    Toolbar toolbar;
    ImageView mIvAnimation1;
    ImageView mIvAnimation2;
    TextView tvProgress;
    ImageView ivConnState;
    ConstraintLayout clFail;
    ConstraintLayout clConnBle;
    TextView tvOK;
    TextView tvCancel;
    /**
     * Device to connect to, taken from the intent. The success path reads its name and type, so
     * callers must supply it.
     */
    private BleBean bleBean;
    private boolean mIsDistributionNet = false;
    private String mPlantId; //电站id
    /**
     * Written only through setSharedUser and read only through getSharedUser; it stays 0 until
     * written.
     */
    private int sharedUser = 0;//是否是设备分享用户
    /**
     * Created with the activity on the main thread, so posted progress runnables run where views
     * may be touched.
     */
    private Handler mHandler = new Handler();

    /**
     * The extra keys here must match the ones read in initViews. The bean is read back with
     * getSerializableExtra, so BleBean travels as a Serializable.
     */
    public static void startActivity(Context context, String plantId, boolean isDistributionNet, BleBean bleBean){
        Intent intent = new Intent(context,PairBleActivity.class);
        intent.putExtra("bleBean", bleBean);
        intent.putExtra("isDistributionNet",isDistributionNet);
        intent.putExtra("plantId", plantId);
        context.startActivity(intent);
    }


    @Override
    protected PairingBlePresenter createPresenter() {
        return new PairingBlePresenter(this,this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset()
                .statusBarDarkFont(true, 0.2f)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.new_light).keyboardEnable(true).init();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.new_light));
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_pair_ble;
    }

    @Override
    protected void initViews() {
        statusBarView = findViewById(R.id.status_bar_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mIvAnimation1 = (ImageView) findViewById(R.id.iv_animation1);
        mIvAnimation2 = (ImageView) findViewById(R.id.iv_animation2);
        tvProgress = (TextView) findViewById(R.id.tv_conn_ble_progress);
        ivConnState = (ImageView) findViewById(R.id.iv_conn_state);
        clFail = (ConstraintLayout) findViewById(R.id.cl_fail);
        clConnBle = (ConstraintLayout) findViewById(R.id.cl_conn_ble);
        tvOK = (TextView) findViewById(R.id.tv_ok);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvOK.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        if(getIntent() != null) {
            bleBean = (BleBean) getIntent().getSerializableExtra("bleBean");
            mIsDistributionNet = getIntent().getBooleanExtra("isDistributionNet", false);
            mPlantId = getIntent().getStringExtra("plantId");
        }
        // Registers the presenter's response listener for the life of this screen; the matching
        // removal is in onDestroy.
        presenter.addResponseListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Animations restart on every resume and are cleared only in onDestroy.
        AnimUtils.startAnimSpread1(mIvAnimation1);
        AnimUtils.startAnimSpread2(mIvAnimation2);
        AnimUtils.scaleAnimation(ivConnState);
    }

    @Override
    protected void initData() {
        presenter.connect();
    }

    @Override
    public void onClick(View view) {
        if (view == tvOK) {
            againConnect();
        } else if (view == tvCancel) {
            finish();
        }
    }

    /**
     * 重新连接设备
     */
    private void againConnect(){
        // Reverses showConnFail, switching the failure panel back to the connecting panel, then
        // starts a fresh connection attempt.
        ViewUtils.hideView(View.GONE,clFail);
        ViewUtils.showView(clConnBle);
        presenter.connect();
    }

    @Override
    public void toDeviceActivity() {

    }

    /**
     * 连接失败
     */
    @Override
    public void showConnFail() {
        ViewUtils.hideView(View.GONE,clConnBle);
        ViewUtils.showView(clFail);
    }

    @Override
    public BleBean getBleBean() {
        return bleBean;
    }

    @Override
    public void updateConnectProgress(int connect_progress) {
        // For connect_progress 45 this shows the localized label followed by " 45%".
        tvProgress.setText(getString(R.string.power_设备连接蓝牙) + " " + connect_progress + "%");
        if (connect_progress == 100) {
            // The repeating runnable is removed first, so no further progress tick runs after the
            // activity finishes.
            mHandler.removeCallbacks(presenter.runnableConnProgress);
            ivConnState.setImageResource(R.drawable.ic_power_conn_ble_success);
            //连接网络
            ConfigureNetActivity.startActivity(mContext,mIsDistributionNet,bleBean.getBleName(),bleBean.getType(),mPlantId);
            finish();
        } else {
            // Below 100 the presenter's runnable is scheduled again 100 ms later. This repost
            // keeps the progress moving, one step per update.
            mHandler.postDelayed(presenter.runnableConnProgress,100);
        }
    }

    @Override
    public void showDeviceBoundDialog() {
        // The Bluetooth connection is closed before the dialog appears, and confirming finishes
        // the screen. showAllowingStateLoss lets the dialog show even after the activity state has
        // been saved.
        BleClient.getClient().close();
        OKDialog.newInstance(getString(R.string.power_提示),getString(R.string.power_当前设备已被他人绑定))
                .setConfirmCallBack(() -> finish())
                .showAllowingStateLoss(getSupportFragmentManager(),"");
    }

    @Override
    public boolean isDistributionNet() {
        return mIsDistributionNet;
    }

    @Override
    public String getPlantId() {
        return mPlantId;
    }

    @Override
    public int getSharedUser() {
        return sharedUser;
    }

    @Override
    public void setSharedUser(int sharedUser) {
        this.sharedUser = sharedUser;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeResponseListener();

        mHandler.removeCallbacks(presenter.runnableConnProgress);
        // Clears every pending post on mHandler, so no progress runnable touches the views or
        // starts navigation after destroy.
        mHandler.removeCallbacksAndMessages(null);
        mIvAnimation1.clearAnimation();
        mIvAnimation2.clearAnimation();
        ivConnState.clearAnimation();
    }
}
