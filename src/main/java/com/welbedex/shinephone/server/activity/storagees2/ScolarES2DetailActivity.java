/*
 * Detail screen for one storage device. initData reads the device id, alias, status flags and
 * plant id from the launching intent. refreshUI embeds a chart fragment and paints the status,
 * title and serial. showDeviceInfo, the view callback for device info, fills in the model, energy,
 * power and battery values. Pull-to-refresh repeats both the fragment swap and the info request.
 * Clicks share the page, copy the serial, or open the parameter, settings, edit and event log
 * screens. EventBus messages for a rename or a deletion update the title or close the screen; the
 * registration made in initViews is undone in onDestroy.
 */
package com.welbedex.shinephone.server.activity.storagees2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.devicesetting.storage.es2.StorageEs2ItemsActivity;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.storagees2.presenter.ScalarES2DetailPresenter;
import com.welbedex.shinephone.server.activity.storagees2.view.SacolarES2View;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.StorageParamsBean;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.fragment.storagees2.StorageES2ChartFragment;
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomBattaryView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScolarES2DetailActivity extends NewBaseActivity<ScalarES2DetailPresenter> implements SacolarES2View, UMShareListener {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipFresh;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    @BindView(R.id.tv_charge_power)
    TextView tvChargePower;
    @BindView(R.id.tv_charging_status)
    TextView tvChargingStaus;
    @BindView(R.id.battary_view)
    CustomBattaryView battaryView;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;

    private Fragment chartFragment;
    private String deviceId;
    private FragmentTransaction transaction;
    private String deviceAilas;
    /**
     * When set, refreshUI overwrites deviceStatus with -1 before it looks up the status text and
     * colors.
     */
    private boolean lost;
    private int deviceStatus;
    /**
     * Passed to the edit screen as invType; it is separate from the model string read in
     * showDeviceInfo.
     */
    private int storageType;
    private String deviceBeanType;
    private String plantId;
    /**
     * Latest device info; it is null until the first showDeviceInfo, and the settings click does
     * nothing while it is null.
     */
    private StorageParamsBean paramsBean;
    private float progress;


    @Override
    protected ScalarES2DetailPresenter createPresenter() {
        return new ScalarES2DetailPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scolares_detail;
    }

    @Override
    protected void initViews() {

        EventBus.getDefault().register(this);
        initTitle();
        // Shows 0 kWh placeholders until showDeviceInfo supplies real values, with the number in
        // bold and the unit at 0.8 size.
        SpannableStringBuilder builderToady = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))
                .append(" ").append(String.valueOf(0)).setBold(true)
                .append("kWh").setProportion(0.8f).create();
        tvEleToday.setText(builderToady);

        SpannableStringBuilder builderTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))
                .append(" ").append(String.valueOf(0)).setBold(true)
                .append("kWh").setProportion(0.8f).create();
        tvEleTotal.setText(builderTotal);

        // A refresh rebuilds the chart fragment as well as requesting new info; showDeviceInfo
        // stops the spinner.
        swipFresh.setOnRefreshListener(() -> {
            presenter.getInfo(deviceId);
            refreshUI();
        });
    }

    private void initTitle() {
        tvTitle.setText(R.string.设备详情);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The share action appears only when ShareUtil.isShare allows it and Cons.isflag is off.
        // Otherwise it is set INVISIBLE rather than GONE, so it still takes its space in the title
        // bar.
        if (ShareUtil.isShare(this) && !Cons.isflag) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.m分享);
        } else {
            tvRight.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.iv_copy, R.id.ll_control,R.id.ll_edit,R.id.ll_all_params,R.id.ll_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                //分享
                ShareUtil.sharePermissions(2, ScolarES2DetailActivity.this, getLocalClassName() + ".png", tvTitle.getText().toString(), nestedScrollView, this, true);

                break;
            case R.id.iv_copy:
                AppUtils.copyText(this, deviceId);
                toast(R.string.copy_success);
                break;
            case R.id.ll_all_params:
                ScolarStorageParamsActivity.start(this, deviceId);
                break;
            case R.id.ll_control:

                // Settings and editing are refused with a toast when either Cons.isflag or
                // Constant.isOss2Server is set.
                if (Cons.isflag || Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }

                if (paramsBean == null) {
                    return;
                }
                // Uses the serial number from the loaded info rather than the intent's deviceId.
                StorageEs2ItemsActivity.startSetting(this, paramsBean.getStorageBean().getSerialNum());
                break;
            case R.id.ll_edit:

                if (Cons.isflag || Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }

                Intent intent = new Intent(this, EditDeviceActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceBeanType);
                intent.putExtra("invType", storageType);
                // The alias sent here is the current one, because
                // editName(DeviceEditNameSucessMsg) keeps deviceAilas updated.
                intent.putExtra("deviceAilas", deviceAilas);
                startActivity(intent);

                break;
            case R.id.ll_log:

                // Unlike settings and editing, the event log is blocked only when Cons.isflag is
                // set and Constant.isOss2Server is not.
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                OverViewEventActivity.jumpActivity(this, deviceId, 1);

                break;

        }
    }

    @Override
    protected void initData() {

        // Missing extras fall back to null, 0 or false; a deviceStatus of 0 and a storageType of 0
        // then feed the status lookup and the edit screen.
        deviceId = getIntent().getStringExtra("id");
        deviceAilas = getIntent().getStringExtra("deviceAilas");
        storageType = getIntent().getIntExtra("storageType", 0);
        lost = getIntent().getBooleanExtra("lost", false);
        deviceStatus = getIntent().getIntExtra("deviceStatus", 0);
        deviceBeanType = getIntent().getStringExtra("deviceType");
        plantId = getIntent().getStringExtra("plantId");

        // The chart and status are drawn from the intent values first, before any device info
        // arrives.
        refreshUI();

        presenter.getInfo(deviceId);
    }

    private void refreshUI() {
        // Every call replaces the chart fragment in fl_chart. The device type argument is fixed to
        // "sph".
        chartFragment = new StorageES2ChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("device_devicetype", "sph");
        bundle.putString("plant_id", plantId);
        bundle.putBoolean("isAllData",false);
        chartFragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_chart, chartFragment);
        transaction.commit();
        if (lost) {
            deviceStatus = -1;
        }
        // The status text, its color and the battery fill color all come from one lookup of the
        // status code.
        DeviceStatus deviceStatusWithContext = GetResourceByStatus.getStorageStatus(deviceStatus, this);
        tvDeviceStatus.setTextColor(ContextCompat.getColor(this,deviceStatusWithContext.statusColorRes));
        tvDeviceStatus.setText(deviceStatusWithContext.statusText);
        // Replaces the fixed title text from initTitle with the device alias.
        tvTitle.setText(deviceAilas);
        tvSnValue.setText(deviceId);
        battaryView.setElectricityColor(ContextCompat.getColor(this,deviceStatusWithContext.batColorRes));
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        toast(R.string.all_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The throwable's message is appended after the failure text.
        toast(getString(R.string.all_failed) + "," + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        toast(R.string.all_no);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which needs them to finish share flows that
        // return through another screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showDeviceInfo(StorageParamsBean storageParamsBean) {

        if (swipFresh != null) {
            swipFresh.setRefreshing(false);
        }
        paramsBean = storageParamsBean;
        // This is the model text, not the int storageType field; an empty value leaves the
        // previous text in place.
        String storageType = storageParamsBean.getStorageType();
        if (!TextUtils.isEmpty(storageType)) {
            tvModelValue.setText(storageType);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            tvSnValue.setText(deviceId);
        }
        StorageParamsBean.StorageDetailBean storageDetailBean = storageParamsBean.getStorageDetailBean();
        // storageDetailBean is dereferenced without a check, so the info passed in must carry it.
        double today = storageDetailBean.geteDischargeToday();
        double total = storageDetailBean.geteDischargeTotal();

        SpannableStringBuilder builderToady = null;
        // Today's value switches to MWh from 10000 upward: 12500 goes through
        // SmartHomeUtil.divide(12500, 1000, 2) and is shown as MWh, while 9999.5 stays in kWh.
        if (today >= 10000) {
            builderToady = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))
                    .append(" ").append(String.valueOf(SmartHomeUtil.divide(today, 1000, 2))).setBold(true)
                    .append("MWh").setProportion(0.8f).create();
        } else {
            builderToady = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))
                    .append(" ").append(String.valueOf(today)).setBold(true)
                    .append("kWh").setProportion(0.8f).create();
        }
        tvEleToday.setText(builderToady);

        SpannableStringBuilder builderTotal = null;
        // The total switches only above 10000, so exactly 10000 still shows in kWh, unlike today's
        // value.
        if (total > 10000) {
            builderTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))
                    .append(" ").append(String.valueOf(SmartHomeUtil.divide(total, 1000, 2))).setBold(true)
                    .append("MWh").setProportion(0.8f).create();
        } else {
            builderTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))
                    .append(" ").append(String.valueOf(total)).setBold(true)
                    .append("kWh").setProportion(0.8f).create();
        }
        tvEleTotal.setText(builderTotal);

        double pCharge = storageDetailBean.getpCharge();
        double pDischarge = storageDetailBean.getpDischarge();

        SpannableStringBuilder builderPCharge = SpanableStringUtils.getSpanableBuilder(String.valueOf(pCharge)).setBold(true).append("W").setProportion(0.8f).create();
        tvChargePower.setText(builderPCharge);
        tvChargingStaus.setText(R.string.m265充电功率);
        // Discharge replaces the charge reading only when charge is zero or below and discharge is
        // positive. Charge 0 with discharge 500 shows 500.0W under the discharge label, while both
        // at zero keep 0.0W under the charge label.
        if (pCharge <= 0 && pDischarge > 0) {
            SpannableStringBuilder builderPDischarge = SpanableStringUtils.getSpanableBuilder(String.valueOf(pDischarge)).setBold(true).append("W").setProportion(0.8f).create();
            tvChargePower.setText(builderPDischarge);
            tvChargingStaus.setText(R.string.m266放电功率);
        }

        // Capacity is turned into a float through its string form and drawn against a maximum of
        // 100, so it is treated as a percentage.
        float capacity = Float.parseFloat(String.valueOf(storageDetailBean.getCapacity()));

        battaryView.setMaxElectricity(100f);
        battaryView.setSocText(capacity);
        battaryView.setElectricityAnim(capacity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        // Keeps deviceAilas current so that later refreshUI calls and the edit screen use the new
        // name.
        deviceAilas = msg.getName();
        tvTitle.setText(deviceAilas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        // Any deletion message closes this screen, whichever device it names.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering messages to it.
        EventBus.getDefault().unregister(this);
    }
}
