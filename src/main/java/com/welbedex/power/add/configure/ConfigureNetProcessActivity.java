/*
 * Shows the progress of sending Wi-Fi credentials to the device and then completes the add flow.
 * initData hands the SSID and password to ConfigureNetProcessPresenter, which calls back into this
 * view: updateConnectProgress for each progress step, showPairNetFail on failure and
 * netConnComplete on success. In distribution-net mode, success goes straight to
 * DeviceNetCompleteActivity. Otherwise the presenter adds the device and then calls addComplete or
 * addFail, and choosePlant either binds the device to the given plant or moves on to plant
 * selection. The presenter's handler and runnables drive the progress updates, so onDestroy
 * removes them and stops the animations.
 */
package com.welbedex.power.add.configure;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.power.R;
import com.welbedex.power.add.monitor.AddInfinitySuccessMonitor;
import com.welbedex.power.add.presenter.ConfigureNetProcessPresenter;
import com.welbedex.power.add.view.IConfigureNetProcessView;
import com.welbedex.power.base.BaseActivity;
import com.welbedex.power.bean.InfinityDevType;
import com.welbedex.power.utils.ActivityUtils;
import com.welbedex.power.utils.AnimUtils;
import com.welbedex.power.utils.ViewUtils;
import com.welbedex.power.view.dialog.BaseDialogFragment;
import com.welbedex.power.view.dialog.ConnNetFailDialog;

public class ConfigureNetProcessActivity extends BaseActivity<ConfigureNetProcessPresenter> implements IConfigureNetProcessView, View.OnClickListener {

    Toolbar toolbar;
    View statusBarView;
    ConstraintLayout clConnNet, clFail;
    TextView tvProgress, tvOk, tvCancel, tvFailReason;
    ImageView ivConnState, mIvAnimation1, mIvAnimation2;
    private String mSSid;
    private String mPwd;
    private boolean mIsDistributionNet = false;
    private String mDeviceSn;
    private InfinityDevType mDevType;
    private String mPlantId;

    /**
     * These extra keys must match the ones read back in initData.
     */
    public static void startActivity(Context context, boolean isDistributionNet, String ssid, String ssid_pwd, String deviceSn, InfinityDevType type, String plantId) {
        Intent intent = new Intent(context, ConfigureNetProcessActivity.class);
                intent.putExtra("isDistributionNet", isDistributionNet);
        intent.putExtra("ssid", ssid);
        intent.putExtra("ssid_pwd", ssid_pwd);
        intent.putExtra("device_sn", deviceSn);
        intent.putExtra("type", type);
        intent.putExtra("plantId", plantId);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().statusBarView(statusBarView).statusBarColor(R.color.new_light).statusBarDarkFont(true,0.2f).fitsSystemWindows(true).keyboardEnable(true).init();
        toolbar.setBackgroundResource(R.color.new_light);
    }

    @Override
    protected ConfigureNetProcessPresenter createPresenter() {
        return new ConfigureNetProcessPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_configure_net_process;
    }

    @Override
    protected void initViews() {
        mIvAnimation1 = findViewById(R.id.iv_animation1);
        mIvAnimation2 = findViewById(R.id.iv_animation2);
        statusBarView = findViewById(R.id.status_bar_view);
        toolbar = findViewById(R.id.toolbar);
        clConnNet = findViewById(R.id.cl_conn_net);
        clFail = findViewById(R.id.cl_fail);
        tvProgress = findViewById(R.id.tv_conn_net_progress);
        ivConnState = findViewById(R.id.iv_conn_state);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancel);
        tvFailReason = findViewById(R.id.tv_fail_reason);

        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvFailReason.setOnClickListener(this);

        // Registered before initData calls setWifiInfo, so the presenter's responses reach this
        // view.
        presenter.addResponseListener();

        // Two spreading ring animations and a scale animation on the state icon run until
        // onDestroy clears them.
        AnimUtils.startAnimSpread1(mIvAnimation1);
        AnimUtils.startAnimSpread2(mIvAnimation2);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_pair);
        ivConnState.startAnimation(animation);

        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mSSid = getIntent().getStringExtra("ssid");
            mPwd = getIntent().getStringExtra("ssid_pwd");

            mIsDistributionNet = getIntent().getBooleanExtra("isDistributionNet", false);
            mDeviceSn = getIntent().getStringExtra("device_sn");
            mDevType = (InfinityDevType) getIntent().getSerializableExtra("type");
            mPlantId = getIntent().getStringExtra("plantId");
            // setWifiInfo starts the attempt; a retry from the fail panel calls it again with the
            // same stored SSID and password.
            presenter.setWifiInfo(mSSid, mPwd);
        }
    }

    @Override
    public void showPairNetFail() {
        // On failure, the progress panel is swapped for the fail panel; tvOk swaps them back and
        // sends the credentials again.
        ViewUtils.hideView(View.GONE, clConnNet);
        ViewUtils.showView(clFail);     
    }

    @Override
    public void onClick(View v) {
        if (v == tvOk) {
            ViewUtils.hideView(View.GONE, clFail);
            ViewUtils.showView(clConnNet);
            presenter.setWifiInfo(mSSid, mPwd);
        } else if (v == tvCancel) {
            finish();
        } else if (v == tvFailReason) {
            showFailReasonDialog();
        }
    }

    private void showFailReasonDialog() {
        ConnNetFailDialog.newInstance().setConfirmListener(new BaseDialogFragment.ConfirmCallBack() {
            @Override
            public void again() {
                // The dialog's again action reuses the tvOk click path, and cancel finishes this
                // screen.
                onClick(tvOk);
            }

            @Override
            public void cancel() {
                finish();
            }
        }).showAllowingStateLoss(getSupportFragmentManager(),"");
    }

    @Override
    public void netConnComplete() {
        // In distribution-net mode no add request is made: the completion screen is opened, and
        // ActivityUtils.finishAddDeviceActivity closes the add-flow screens.
        if (mIsDistributionNet) {
            DeviceNetCompleteActivity.startActivity(this);
            ActivityUtils.finishAddDeviceActivity();
        } else {
            presenter.addPowerDevice(mDeviceSn, mDevType);
        }
    }

    @Override
    public void addComplete() {
        // After a successful add, the presenter sets the power token and AddInfinitySuccessMonitor
        // notifies its listeners.
        presenter.setPowerToken();
        AddInfinitySuccessMonitor.notifyAddInfinitySuccess();
    }

    @Override
    public void addFail(String error) {
        AppToastUtils.toast(error);
        finish();
    }

    @Override
    public void updateConnectProgress(int percent) {
        // Each update posts runnableConnProgress again 1.5 s later, until percent reaches 100; at
        // that point the icon switches to the success image and no further update is posted. For
        // example, 40 shows the label followed by " 40%" and schedules the next update.
        tvProgress.setText(getString(R.string.power_设备连接网络)+" "+percent+"%");
        if (percent == 100) {
            ivConnState.setImageResource(R.drawable.ic_power_conn_ble_success);
            return;
        }
        presenter.handler.postDelayed(presenter.runnableConnProgress, 1500);
    }

    @Override
    public void choosePlant() {
        // With no plant id, the loading indicator is hidden, the presenter moves on to plant
        // selection with the serial, and the add screens are closed. With a plant id, the device
        // is bound to that plant directly.
        if(TextUtils.isEmpty(mPlantId)){
            hideLoading();
            presenter.toChoosePlant(mDeviceSn);
            finishAddDeviceActivity();
            return;
        }
        presenter.bindPowerStation(mPlantId, mDeviceSn);
    }

    @Override
    public void finishAddDeviceActivity() {
        ActivityUtils.finishAddDeviceActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeResponseListener();
        ivConnState.clearAnimation();
        mIvAnimation1.clearAnimation();
        mIvAnimation2.clearAnimation();
        // All pending posts on the presenter's handler are removed, so no progress update or
        // status check runs after this screen is destroyed.
        presenter.handler.removeCallbacks(presenter.runnableConnProgress);
        presenter.handler.removeCallbacks(presenter.runnableGetConnStatus);
        presenter.handler.removeCallbacksAndMessages(null);
    }
}
