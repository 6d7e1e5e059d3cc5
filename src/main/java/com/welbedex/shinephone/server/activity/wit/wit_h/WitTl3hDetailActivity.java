/*
 * Shows a detail screen for one device. It reads the device identity from the launching intent,
 * asks the shared view model for device info and live status, and draws the replies as a
 * power-flow panel, a battery gauge, an output progress ring and energy totals. onCreate fixes the
 * order: observers are attached before loadData so no reply is missed, and intent extras are read
 * before refreshUI and loadData use them. Pull-to-refresh repeats the load and rebuilds the chart
 * fragment. EventBus messages rename the title or close the screen, and share results come back
 * through the UMShare callbacks.
 */
package com.welbedex.shinephone.server.activity.wit.wit_h;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityWittl3hDetailBinding;
import com.welbedex.shinephone.devicesetting.wit.wit10k.Wit8k50kSetActivity;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.wit.WitAllParamsActivity;
import com.welbedex.shinephone.server.activity.wit.wit_a.WitTl3aDetailViewModel;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.wit.WitDeviceInfoBean;
import com.welbedex.shinephone.server.bean.wit.WitStatusBean;
import com.welbedex.shinephone.server.fragment.wit.WitTl3AChartFragment;
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WitTl3hDetailActivity extends BaseActivity implements UMShareListener {

    private ActivityWittl3hDetailBinding binding;

    private Fragment witTl3aFragment;
    private FragmentTransaction transaction;
    private String deviceId;
    private String deviceAilas;
    private String plantId;
    /**
     * Not read on this screen except to pass on to the edit screen as the "invType" extra.
     */
    private int storageType;
    /**
     * When true, refreshUI forces the status code to -1 and showStatus keeps the progress ring at
     * 0.
     */
    private boolean lost;
    private int deviceStatus;
    private String deviceBeanType;
    private String model;
    /**
     * Current output as a percentage of rated power, e.g. ppv 3.5 with pmax 10 gives 35.
     */
    private double current;
    /**
     * Filled from the device-info reply; showStatus declares its own local pmax from the status
     * reply and uses that instead.
     */
    private String pmax;
    private WitTl3aDetailViewModel viewModel;
    private String witType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWittl3hDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with the unregister in onDestroy; without it the two @Subscribe handlers below
        // never fire.
        EventBus.getDefault().register(this);
        initViewModel();
        initIntent();
        initViews();
        initListeners();
        loadData();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(WitTl3aDetailViewModel.class);
        // Both observers are bound to this activity's lifecycle, so replies arriving after destroy
        // are not delivered.
        viewModel.getDeviceInfoLiveData().observe(this, this::showDeviceInfo);
        viewModel.getStatusLiveData().observe(this, this::showStatus);
    }

    private void initIntent() {
        deviceId = getIntent().getStringExtra("id");
        deviceAilas = getIntent().getStringExtra("deviceAilas");
        storageType = getIntent().getIntExtra("storageType", 0);
        lost = getIntent().getBooleanExtra("lost", false);
        deviceStatus = getIntent().getIntExtra("deviceStatus", 0);
        deviceBeanType = getIntent().getStringExtra("deviceType");
        plantId = getIntent().getStringExtra("plantId");
        model = getIntent().getStringExtra("model");
        witType = getIntent().getStringExtra("witType");
    }

    private void initViews() {
        initTitle();
        refreshUI();

        // Placeholder "0 kWh" totals shown until the first status reply replaces them in
        // showStatus.
        SpannableStringBuilder str1 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        binding.tvEleToday.setText(str1);

        SpannableStringBuilder str2 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        binding.tvEleTotal.setText(str2);
    }

    private void initListeners() {
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        // Shares a capture of the scroll view under a file name built from the class name plus
        // ".png"; results arrive in the UMShareListener methods below.
        binding.headerView.tvRight.setOnClickListener(v -> ShareUtil.sharePermissions(2, WitTl3hDetailActivity.this, getLocalClassName() + ".png", binding.headerView.tvTitle.getText().toString(), binding.nestedScrollView, this, true));
        binding.llAllParams.setOnClickListener(v -> WitAllParamsActivity.start(this, deviceId, witType));
        binding.llBottom.llLog.setOnClickListener(v -> {
            // The event log is refused with the m7 toast only when Cons.isflag is true and
            // isOss2Server is false.
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.m7);
            } else {
                OverViewEventActivity.jumpActivity(this, deviceId, 13);
            }
        });
        binding.llBottom.llControl.setOnClickListener(v -> {
            // Control and edit use a stricter test than the log: they open only when both flags
            // are false, and otherwise show m7.
            if (!(!Cons.isflag && !Constant.isOss2Server)) {
                toast(R.string.m7);
            } else {
                Wit8k50kSetActivity.start(this, deviceId, witType);
            }
        });
        binding.llBottom.llEdit.setOnClickListener(view -> {
            if (!(!Cons.isflag && !Constant.isOss2Server)) {
                toast(R.string.m7);
            } else {
                Intent intent2Edit = new Intent(WitTl3hDetailActivity.this, EditDeviceActivity.class);
                intent2Edit.putExtra("deviceId", deviceId);
                intent2Edit.putExtra("deviceType", deviceBeanType);
                intent2Edit.putExtra("invType", storageType);
                intent2Edit.putExtra("deviceAilas", deviceAilas);
                startActivity(intent2Edit);
            }
        });
        binding.ivCopy.setOnClickListener(v -> {
            AppUtils.copyText(this, deviceId);
            toast(R.string.copy_success);
        });
        // A refresh reloads data and also rebuilds the chart fragment and status header through
        // refreshUI.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            loadData();
            refreshUI();
        });
    }

    private void loadData() {
        // The dialog is dismissed in showStatus, not in showDeviceInfo, so it stays up until the
        // status reply arrives.
        Mydialog.Show(this);
        viewModel.loadDeviceInfo(deviceId);
        viewModel.loadStatus(plantId, deviceId);
    }


    private void initTitle() {
        // This fixed title is replaced right away, because initViews calls refreshUI next and that
        // sets the title to the alias.
        binding.headerView.tvTitle.setText(R.string.设备详情);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (ShareUtil.isShare(this) && !Cons.isflag) {
            binding.headerView.tvRight.setVisibility(View.VISIBLE);
            binding.headerView.tvRight.setText(R.string.m分享);
        } else {
            // INVISIBLE rather than GONE, so the hidden share button still takes up its space in
            // the header.
            binding.headerView.tvRight.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshUI() {
        // A new chart fragment replaces whatever is in fl_chart on every call, including each
        // pull-to-refresh.
        witTl3aFragment = new WitTl3AChartFragment(deviceId, false, witType);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_chart, witTl3aFragment);
        transaction.commit();

        if (lost) {
            // -1 is the code handed to getWitStatus for a lost device, so the colours and text
            // come from that case.
            deviceStatus = -1;
        }
        DeviceStatus status = GetResourceByStatus.getWitStatus(deviceStatus, this);
        binding.roundProgressBar1.setCricleProgressColor(ContextCompat.getColor(this, status.statusColorRes));
        binding.battaryView.setElectricityColor(ContextCompat.getColor(this, status.batColorRes));
        binding.tvDeviceStatus.setTextColor(ContextCompat.getColor(this, status.statusColorRes));
        binding.tvDeviceStatus.setText(status.statusText);

        binding.headerView.tvTitle.setText(deviceAilas);
        binding.tvSnValue.setText(deviceId);
    }

    private void showDeviceInfo(WitDeviceInfoBean infoBean) {
        if (infoBean != null) {
            pmax = infoBean.getPmax();
            String deviceModel = infoBean.getDeviceModel();
            // Empty values leave the existing text in place rather than blanking the field.
            if (!TextUtils.isEmpty(deviceModel)) {
                binding.tvModelValue.setText(deviceModel);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                binding.tvSnValue.setText(deviceId);
            }
        }
    }

    private void showStatus(WitStatusBean statusBean) {
        // Runs before the null check, so the dialog and refresh spinner stop even when no data
        // came back.
        Mydialog.Dismiss();
        binding.swipeRefresh.setRefreshing(false);
        if (statusBean == null) {
            return;
        }
        // SOC, batPower, ppv, pmax, pLocalLoad, pactogrid, pactouser and the discharge totals must
        // be numeric strings; the parse calls throw on null or non-numeric text.
        float soc = Float.parseFloat(statusBean.getSOC());
        binding.battaryView.setSocText(soc);
        binding.battaryView.setElectricityAnim(soc);

        float pPower = Float.parseFloat(statusBean.getBatPower());
        String battery = String.valueOf(Math.abs(pPower));
        // The sign gives the direction: a negative batPower is charging (flow to the right), a
        // positive one is discharging (flow to the left), and zero stops the animation.
        if (pPower < 0) {
            binding.tvChargingStatus.setText(R.string.m265充电功率);
            binding.ivAnim2.setRightFlow();
        } else if (pPower > 0) {
            binding.tvChargingStatus.setText(R.string.m266放电功率);
            binding.tvChargePower.setText(battery);
            binding.ivAnim2.setLeftFlow();

        } else {
            binding.tvChargingStatus.setText(R.string.m265充电功率);
            SpannableStringBuilder str = SpanableStringUtils.getSpanableBuilder(String.valueOf(0)).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            binding.tvChargePower.setText(str);
            binding.ivAnim2.stopAnim();
        }
        // Overwrites whatever each branch put in tvChargePower, so every case ends up showing
        // |batPower| in kW, e.g. -2.5 shows as 2.5kW and zero as 0.0kW.
        SpannableStringBuilder str = SpanableStringUtils.getSpanableBuilder(battery).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
        binding.tvChargePower.setText(str);

        String ppv = statusBean.getPpv();
        float v = Float.parseFloat(ppv);
        // This local shadows the field; the rated power and the percentage both come from the
        // status reply.
        float pmax = Float.parseFloat(statusBean.getPmax());
        SpannableStringBuilder str2 = SpanableStringUtils.getSpanableBuilder(ppv).setBold(false).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.5f).create();
        binding.tvCurrentPower.setText(str2);

        String rateP = getString(R.string.m189额定功率) + ":" + MyUtils.double2String(pmax, 1) + "kW";
        binding.tvRatePower.setText(rateP);

        // Float division; e.g. ppv 4.2 and pmax 6 give 70, which is rounded to an int for the ring
        // below.
        current = v * 100 / pmax;

        if (!lost) {
            binding.roundProgressBar1.setProgress((int) Math.round((current)));
        } else {
            binding.roundProgressBar1.setProgress(0);
        }

        String localLoad = statusBean.getpLocalLoad();
        // The load-flow animation runs only for a positive local load; zero or negative stops it.
        if (Float.parseFloat(localLoad) > 0) {
            binding.ivAnimBottom1.setBottomFlow();
        } else {
            binding.ivAnimBottom1.stopAnim();
        }

        SpannableStringBuilder str3 = SpanableStringUtils.getSpanableBuilder(localLoad).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
        binding.tvTakePower.setText(str3);
        binding.tvTakeStatus.setText(R.string.power_consumption);

        String pac_togrid = statusBean.getPactogrid();
        float pactogrid = Float.parseFloat(pac_togrid);
        String pac_touser = statusBean.getPactouser();
        float pactouser = Float.parseFloat(pac_touser);

        // Export is tested first, so if both values are positive the screen shows feeding the
        // grid; when neither is positive it shows the draw-from-grid label with 0 kW.
        if (pactogrid > 0) {
            binding.tvElectricStatus.setText(R.string.m1262馈回电网过去式);
            SpannableStringBuilder str4 = SpanableStringUtils.getSpanableBuilder(pac_togrid).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            binding.tvElectricPower.setText(str4);
            binding.ivAnimBottom2.setBottomFlow();
        } else if (pactouser > 0) {
            binding.tvElectricStatus.setText(R.string.m1267电网取电过去式);
            SpannableStringBuilder str5 = SpanableStringUtils.getSpanableBuilder(pac_touser).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
            binding.tvElectricPower.setText(str5);
            binding.ivAnimBottom2.setTopFlow();
        } else {
            binding.tvElectricStatus.setText(R.string.m1267电网取电过去式);
            SpannableStringBuilder str5 = SpanableStringUtils.getSpanableBuilder(String.valueOf(0)).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.5f).create();
            binding.tvElectricPower.setText(str5);
            binding.ivAnimBottom2.stopAnim();
        }

        String edischarge1Today = statusBean.getEdischarge1Today();
        double dPeDay = Double.parseDouble(edischarge1Today);

        // At 10000 kWh or more the value is shown in MWh, e.g. 25000 kWh becomes 25 MWh (divided
        // by 1000 to two decimals); below that the raw double is shown in kWh.
        if (dPeDay >= 10000) {
            SpannableStringBuilder str6 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(String.valueOf(SmartHomeUtil.divide(dPeDay, 1000, 2))).setBold(true).append("MWh").setProportion(0.8f).create();
            binding.tvEleToday.setText(str6);
        } else {
            SpannableStringBuilder str6 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(String.valueOf(dPeDay)).setBold(true).append("kWh").setProportion(0.8f).create();
            binding.tvEleToday.setText(str6);
        }

        String edischarge1Total = statusBean.getEdischarge1Total();
        double dPeTotal = Double.parseDouble(edischarge1Total);

        // Same kWh to MWh switch at 10000 as the daily figure, applied to the lifetime total.
        if (dPeTotal >= 10000) {
            SpannableStringBuilder str7 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(String.valueOf(SmartHomeUtil.divide(dPeTotal, 1000, 2))).setBold(true).append("MWh").setProportion(0.8f).create();
            binding.tvEleTotal.setText(str7);
        } else {
            SpannableStringBuilder str7 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(String.valueOf(dPeTotal)).setBold(true).append("kWh").setProportion(0.8f).create();
            binding.tvEleTotal.setText(str7);
        }
    }


    /**
     * Delivered on the main thread, so the title view can be updated directly when the device is
     * renamed elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        deviceAilas = msg.getName();
        binding.headerView.tvTitle.setText(deviceAilas);
    }

    /**
     * Shares the name editName with the rename handler; EventBus picks the handler by parameter
     * type, and a delete message closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that its onResult, onError and onCancel
        // callbacks fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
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
        // Adds the throwable's message to the failure text.
        toast(getString(R.string.all_failed) + "," + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        toast(R.string.all_no);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
