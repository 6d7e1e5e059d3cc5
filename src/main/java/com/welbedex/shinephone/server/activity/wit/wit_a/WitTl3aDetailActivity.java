/*
 * Detail screen for one storage device. It reads the device's serial, alias, plant, type and
 * status from the intent and embeds the chart fragment. It then loads the device info and status
 * through WitTl3aDetailViewModel, whose LiveData drive the model text, the battery level, today's
 * and total discharge, and the battery power. The bottom buttons for the log, control and edit
 * screens are gated by Cons.isflag and Constant.isOss2Server, and otherwise show a toast. The
 * screen is registered on EventBus from onCreate to onDestroy, so a rename updates the title and a
 * deletion closes the screen.
 */
package com.welbedex.shinephone.server.activity.wit.wit_a;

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
import com.welbedex.shinephone.databinding.ActivityWittl3aDetailBinding;
import com.welbedex.shinephone.devicesetting.wit.wit10k.Wit8k50kSetActivity;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.wit.WitAllParamsActivity;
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

public class WitTl3aDetailActivity extends BaseActivity implements UMShareListener {

    private ActivityWittl3aDetailBinding binding;
    private WitTl3aDetailViewModel viewModel;
    private FragmentTransaction transaction;
    private Fragment witTl3aFragment;
    private String deviceId;
    private String deviceAilas;
    private String plantId;
    private String deviceBeanType;

    private int storageType;
    private boolean lost;
    private int deviceStatus;
    private String witType;
    private String pmax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWittl3aDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);

        // The observers are attached before loadData, and initIntent runs before initViews,
        // because refreshUI and the requests read deviceId, plantId and witType.
        initViewModel();
        initIntent();
        initViews();
        initListeners();
        loadData();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(WitTl3aDetailViewModel.class);
        // The observers are bound to this activity's lifecycle, so results are delivered only
        // while the screen is active.
        viewModel.getDeviceInfoLiveData().observe(this, this::showDeviceInfo);
        viewModel.getStatusLiveData().observe(this, this::showStatus);
    }

    /**
     * The serial arrives under "id". Missing numeric extras fall back to 0 and "lost" falls back
     * to false.
     */
    private void initIntent() {
        deviceId = getIntent().getStringExtra("id");
        deviceAilas = getIntent().getStringExtra("deviceAilas");
        storageType = getIntent().getIntExtra("storageType", 0);
        lost = getIntent().getBooleanExtra("lost", false);
        deviceStatus = getIntent().getIntExtra("deviceStatus", 0);
        deviceBeanType = getIntent().getStringExtra("deviceType");
        plantId = getIntent().getStringExtra("plantId");
        witType = getIntent().getStringExtra("witType");
    }

    private void initViews() {
        initTitle();
        // refreshUI runs before the zero placeholders are set, so the discharge texts read 0 kWh
        // until the first status arrives.
        refreshUI();
        // 设置默认值
        SpannableStringBuilder todayBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))
                .append(" ")
                .append(String.valueOf(0))
                .setBold(true)
                .append("kWh")
                .setProportion(0.8f)
                .create();
        binding.tvEleToday.setText(todayBuilder);

        SpannableStringBuilder totalBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))
                .append(" ")
                .append(String.valueOf(0))
                .setBold(true)
                .append("kWh")
                .setProportion(0.8f)
                .create();
        binding.tvEleTotal.setText(totalBuilder);
    }

    private void initListeners() {
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        // Shares a capture of the scroll view, using a file name built from the activity's class
        // name plus ".png" and the current title text; this activity receives the share callbacks.
        binding.headerView.tvRight.setOnClickListener(v -> ShareUtil.sharePermissions(
                2,
                WitTl3aDetailActivity.this,
                getLocalClassName() + ".png",
                binding.headerView.tvTitle.getText().toString(),
                binding.nestedScrollView,
                this,
                true));

        binding.llAllParams.setOnClickListener(v -> {
           WitAllParamsActivity.start(this, deviceId, witType);
        });

        // The log screen opens unless isflag is true and isOss2Server is false; with an OSS2
        // server it opens even when isflag is set. 13 is the event type passed for this device.
        binding.llBottom.llLog.setOnClickListener(v -> {
            if (!Cons.isflag || Constant.isOss2Server) {
                OverViewEventActivity.jumpActivity(WitTl3aDetailActivity.this, deviceId, 13);
            } else {
                toast(R.string.m7);
            }
        });
        binding.llBottom.llControl.setOnClickListener(v -> {
            // Control, and edit below, need both flags false, which is stricter than the log
            // button. For example, isOss2Server true alone blocks them but still allows the log.
            if (!Cons.isflag && !Constant.isOss2Server) {
                Wit8k50kSetActivity.start(this, deviceId, witType);
            } else {
                toast(R.string.m7);
            }
        });
        binding.llBottom.llEdit.setOnClickListener(v -> {
            if (!Cons.isflag && !Constant.isOss2Server) {
                Intent intent = new Intent(WitTl3aDetailActivity.this, EditDeviceActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceBeanType);
                // storageType is sent to the edit screen under the key "invType".
                intent.putExtra("invType", storageType);
                intent.putExtra("deviceAilas", deviceAilas);
                startActivity(intent);
            } else {
                toast(R.string.m7);
            }
        });

        binding.ivCopy.setOnClickListener(v -> {
            AppUtils.copyText(this, deviceId);
            toast(R.string.copy_success);
        });

        // A pull-to-refresh reloads both requests and rebuilds the chart fragment and status
        // header; the spinner is stopped in showStatus.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            loadData();
            refreshUI();
        });
    }

    /**
     * The dialog shown here is dismissed only in showStatus, so it stays up until a status value
     * arrives.
     */
    private void loadData() {
        Mydialog.Show(this);
        viewModel.loadDeviceInfo(deviceId);
        viewModel.loadStatus(plantId, deviceId);
    }

    private void initTitle() {
        binding.headerView.tvTitle.setText(R.string.设备详情);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The share button appears only when sharing is enabled and isflag is false; INVISIBLE
        // keeps its space in the header.
        if (ShareUtil.isShare(this) && !Cons.isflag) {
            binding.headerView.tvRight.setVisibility(View.VISIBLE);
            binding.headerView.tvRight.setText(R.string.m分享);
        } else {
            binding.headerView.tvRight.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshUI() {
        // replace is used instead of add, so each refresh swaps the chart fragment rather than
        // stacking a new one in fl_chart.
        witTl3aFragment = new WitTl3AChartFragment(deviceId, false, witType);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_chart, witTl3aFragment);
        transaction.commit();

        // A lost device is shown with status -1 whatever status it arrived with; the field keeps
        // -1 for later refreshes.
        if (lost) {
            deviceStatus = -1;
        }

        // One status code yields the status text, its color and the battery fill color, so the
        // header and battery stay consistent.
        DeviceStatus statusBean = GetResourceByStatus.getWitStatus(deviceStatus, this);
        binding.tvDeviceStatus.setTextColor(ContextCompat.getColor(this, statusBean.statusColorRes));
        binding.tvDeviceStatus.setText(statusBean.statusText);
        // The alias replaces the title text set in initTitle.
        binding.headerView.tvTitle.setText(deviceAilas);
        binding.tvSnValue.setText(deviceId);
        binding.battaryView.setElectricityColor(ContextCompat.getColor(this, statusBean.batColorRes));
    }


    /**
     * A null bean is ignored, and the model text changes only when the model is non-empty. The
     * serial shown comes from the intent, not from the bean.
     */
    private void showDeviceInfo(WitDeviceInfoBean witDeviceInfoBean) {
        if (witDeviceInfoBean != null) {
            pmax = witDeviceInfoBean.getPmax();
            String deviceModel = witDeviceInfoBean.getDeviceModel();
            if (!TextUtils.isEmpty(deviceModel)) {
                binding.tvModelValue.setText(deviceModel);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                binding.tvSnValue.setText(deviceId);
            }
        }
    }

    /**
     * The dialog and refresh spinner are cleared before the null check, so a null status still
     * ends the loading state. SOC and the energy fields are parsed without a guard, so a null or
     * non-numeric string throws here.
     */
    private void showStatus(WitStatusBean witStatusBean) {
        Mydialog.Dismiss();

        binding.swipeRefresh.setRefreshing(false);

        if (witStatusBean != null) {
            // 电池电量
            float SOC = Float.parseFloat(witStatusBean.getSOC());
            binding.battaryView.setSocText(SOC);
            binding.battaryView.setElectricityAnim(SOC);

            // 今日放电 kWh, 总放电kWh
            double edischarge1Today = Double.parseDouble(witStatusBean.getEdischarge1Today());
            SpannableStringBuilder todayBuilder;
            // Values of 10000 kWh or more are shown in MWh after dividing by 1000, with 2 passed
            // as the last argument to divide. For example, 12000 shows as 12 MWh, while 9999.5
            // stays 9999.5 kWh.
            if (edischarge1Today >= 10000) {
                todayBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))
                        .append(" ")
                        .append(String.valueOf(SmartHomeUtil.divide( edischarge1Today, 1000, 2)))
                        .setBold(true)
                        .append("MWh")
                        .setProportion(0.8f)
                        .create();
            } else {
                todayBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day))
                        .append(" ")
                        .append(String.valueOf(edischarge1Today))
                        .setBold(true)
                        .append("kWh")
                        .setProportion(0.8f)
                        .create();
            }

            binding.tvEleToday.setText(todayBuilder);

            double edischarge1Total = Double.parseDouble(witStatusBean.getEdischarge1Total());
            SpannableStringBuilder totalBuilder;
            // The same 10000 kWh threshold and MWh conversion apply to the lifetime total.
            if (edischarge1Total >= 10000) {
                totalBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))
                        .append(" ")
                        .append(String.valueOf(SmartHomeUtil.divide(edischarge1Total, 1000, 2)))
                        .setBold(true)
                        .append("MWh")
                        .setProportion(0.8f)
                        .create();
            } else {
                totalBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all))
                        .append(" ")
                        .append(String.valueOf(edischarge1Total))
                        .setBold(true)
                        .append("kWh")
                        .setProportion(0.8f)
                        .create();
            }
            binding.tvEleTotal.setText(totalBuilder);

            // 充/放电功率
            double batPower = Double.parseDouble(witStatusBean.getBatPower());
            // Only the magnitude is shown, and the sign picks the label below. For example, -1500
            // is shown as "1500.0W" under the charging label.
            SpannableStringBuilder powerBuilder = SpanableStringUtils.getSpanableBuilder(String.valueOf(Math.abs(batPower)))
                    .setBold(true)
                    .append("W")
                    .setProportion(0.8f)
                    .create();
            binding.tvChargePower.setText(powerBuilder);

            // bat_power正->放电，显示：放电功率，负->充电，显示：充电功率
            binding.tvChargingStatus.setText(R.string.m54放电功率_ios);
            if (batPower < 0) {
                binding.tvChargingStatus.setText(R.string.m265充电功率);
            }
        }
    }

    /**
     * Both subscribers share the name editName, and EventBus picks one by the event's parameter
     * type. MAIN delivery lets them touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        deviceAilas = msg.getName();
        binding.headerView.tvTitle.setText(deviceAilas);
    }

    /**
     * A deletion of the device closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share SDK so that it can complete and report through the
        // share callbacks below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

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
        // The failure toast appends the throwable's message after a comma.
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
}
