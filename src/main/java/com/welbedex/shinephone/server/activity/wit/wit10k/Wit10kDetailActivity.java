/*
 * Shows the live detail screen of one storage inverter. onCreate registers observers on a shared
 * view model before anything else, then reads the device identity from the launching Intent,
 * builds the views (this needs deviceId and witType), wires the listeners and starts the first
 * load. Device info fills in the model and serial number. Each status update redraws the
 * power-flow diagram (battery, generator port, grid), the power gauge, the discharge totals and
 * the battery views. Pull-to-refresh repeats the load and rebuilds the chart fragment. The
 * activity is also the share listener, so it reports share results as toasts.
 */
package com.welbedex.shinephone.server.activity.wit.wit10k;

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
import com.welbedex.shinephone.databinding.ActivityWit10kDetailBinding;
import com.welbedex.shinephone.devicesetting.wit.wit10k.Wit8k50kSetActivity;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.wit.WitAllParamsActivity;
import com.welbedex.shinephone.server.activity.wit.wit_a.WitTl3aDetailViewModel;
import com.welbedex.shinephone.server.bean.DeviceStatus;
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

public class Wit10kDetailActivity extends BaseActivity implements UMShareListener {

    private ActivityWit10kDetailBinding binding;
    private WitTl3aDetailViewModel viewModel;
    private Fragment witTl3aFragment;
    private FragmentTransaction transaction;

    /**
     * Set once from Intent extras in initIntent. deviceId is both the serial number shown on
     * screen and the key for every request and child screen.
     */
    private String deviceId,deviceAilas,deviceBeanType,plantId;
    /**
     * deviceStatus is overwritten with -1 by refreshUI whenever lost is true, so it no longer
     * holds the extra's value after that.
     */
    private int storageType, deviceStatus;
    private boolean lost;
    private String pmax;
    /**
     * The percentage of rated power from the last status update, e.g. 4.2 kW of 10 kW gives 42.0.
     */
    private double current;
    private String witType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWit10kDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Observers are registered before loadData runs, so the first results reach showDeviceInfo
        // and showStatus. initIntent must come before initViews and loadData because both read
        // deviceId, witType and plantId.
        initViewModel();
        initIntent();
        initViews();
        initListeners();
        loadData();
    }

    private void initViewModel() {
        // The provider is scoped to this activity, so the view model outlives configuration
        // changes. Observers bound to this activity's lifecycle only receive values while it is
        // started.
        viewModel = new ViewModelProvider(this).get(WitTl3aDetailViewModel.class);
        viewModel.getDeviceInfoLiveData().observe(this,this::showDeviceInfo);
        viewModel.getStatusLiveData().observe(this,this::showStatus);
    }


    private void initIntent(){

        // Missing extras leave the strings null, storageType and deviceStatus at 0 and lost false.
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
        refreshUI();
        // Placeholder totals of 0 kWh stay on screen until the first status update replaces them.
        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        binding.tvEleToday.setText(builder);
        SpannableStringBuilder builder1 = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(String.valueOf(0)).setBold(true).append("kWh").setProportion(0.8f).create();
        binding.tvEleTotal.setText(builder1);
    }

    private void initListeners() {
        binding.headerView.ivLeft.setOnClickListener(view -> finish());
        // The scroll view is passed as the content to share, with the current title and a file
        // name built from the class name. Results come back through this activity's share
        // callbacks.
        binding.headerView.tvRight.setOnClickListener(view ->
                ShareUtil.sharePermissions(2, this, getLocalClassName() + ".png",
                        binding.headerView.tvTitle.getText().toString(), binding.nestedScrollView, this,true));

        binding.llAllParams.setOnClickListener(view -> WitAllParamsActivity.start(this,deviceId,witType));

        binding.llBottom.llLog.setOnClickListener(view -> {
            // Log and control are blocked with toast m7 only when Cons.isflag is set and
            // Constant.isOss2Server is not.
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.m7);
                return;
            }
            OverViewEventActivity.jumpActivity(this,deviceId,13);
        });
        binding.llBottom.llControl.setOnClickListener(view -> {
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.m7);
                return;
            }
            Wit8k50kSetActivity.start(this,deviceId,witType);
        });
        binding.llBottom.llEdit.setOnClickListener(view -> {
            // Edit is stricter than log and control: it opens only when both flags are false.
            if (!Cons.isflag && !Constant.isOss2Server) {
                Intent intent = new Intent(this, EditDeviceActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceBeanType);
                intent.putExtra("invType", storageType);
                intent.putExtra("deviceAilas", deviceAilas);
                startActivity(intent);
            } else {
                toast(R.string.m7);
            }
        });
        binding.ivCopy.setOnClickListener(view -> {
            AppUtils.copyText(this,deviceId);
            toast(R.string.copy_success);
        });

        // The refresh spinner started here is stopped in showStatus, not in this listener.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            loadData();
            refreshUI();
        });
    }



    private void loadData(){
        // The loading dialog shown here is dismissed in showStatus, which runs whether or not the
        // status bean is null.
        Mydialog.Show(this);
        viewModel.loadDeviceInfo(deviceId);
        viewModel.loadStatus(plantId,deviceId);
    }

    /**
     * Each call creates a new WitTl3AChartFragment and puts it into fl_chart in place of the
     * previous one.
     */
    private void refreshUI(){

        // Every call builds a fresh chart fragment. So a refresh also reloads the chart, not only
        // the status.
        witTl3aFragment = new WitTl3AChartFragment(deviceId, false, witType);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_chart, witTl3aFragment);
        transaction.commit();

        // A lost device is forced to status -1 before it is mapped to text and colour. Because the
        // field itself is overwritten, later refreshes keep -1.
        if (lost) {
            deviceStatus = -1;
        }
        DeviceStatus witStatus = GetResourceByStatus.getWitStatus(deviceStatus, this);

        binding.dwv.setCricleProgressColor(ContextCompat.getColor(this,R.color.headerView));
        binding.tvDeviceStatus.setTextColor(ContextCompat.getColor(this, witStatus.statusColorRes));
        binding.tvDeviceStatus.setText(witStatus.statusText);

        // This replaces the generic title that initTitle set just before, because refreshUI runs
        // after initTitle in initViews.
        binding.headerView.tvTitle.setText(deviceAilas);
        binding.tvSnValue.setText(deviceId);

    }

    private void initTitle(){
        binding.headerView.tvTitle.setText(R.string.设备详情);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Sharing is offered only when ShareUtil allows it and Cons.isflag is off. INVISIBLE
        // rather than GONE keeps the header layout in place.
        if (ShareUtil.isShare(this)&&!Cons.isflag){
            binding.headerView.tvRight.setVisibility(View.VISIBLE);
            binding.headerView.tvRight.setText(R.string.m分享);
        }else {
            binding.headerView.tvRight.setVisibility(View.INVISIBLE);
        }
    }


    private void showDeviceInfo(WitDeviceInfoBean bean){
        // A null bean changes nothing. The model text is replaced only when it is non-empty, so an
        // earlier value survives an empty one.
        if (bean!=null){
          String deviceModel =  bean.getDeviceModel();
           pmax=  bean.getPmax();
          if (!TextUtils.isEmpty(deviceModel)){
              binding.tvModelValue.setText(deviceModel);
          }

            if (!TextUtils.isEmpty(deviceId)){
                binding.tvSnValue.setText(deviceId);
            }
        }
    }

    private void showStatus(WitStatusBean witDeviceInfoBean){

        // The dialog and the spinner are cleared before the null check, so a failed load still
        // ends the loading state.
        Mydialog.Dismiss();
        binding.swipeRefresh.setRefreshing(false);
        if (witDeviceInfoBean == null) return;

        // A dtc of "5601" has two effects: the charge/discharge label below is left as it is, and
        // the battery section takes the multi-battery branch further down.
        String dtc = witDeviceInfoBean.getDtc(); //5601代表并机机器

        String batPowerTotal = witDeviceInfoBean.getBatPowerTotal();

        // This parse and the ones after it are not wrapped in a try. A null or non-numeric field
        // throws out of this method.
        float batPower = Float.parseFloat(batPowerTotal);

        // The sign is dropped from the displayed value; the animation direction carries it
        // instead. For example, -2.5 shows "2.5" with right flow and the charging label. Exactly 0
        // shows "0" instead of "0.0".
        String temp = String.valueOf(Math.abs(batPower));

        if (batPower < 0) {
            //往电池充电
            binding.ivBatAnim.setRightFlow();
        } else if(batPower > 0){
            //从电池放电
            binding.ivBatAnim.setLeftFlow();
        } else {
            //无动画
            binding.ivBatAnim.stopAnim();
            temp = "0";
        }
        if (!"5601".equals(dtc)) {
            //并机的时候不显示，单机的时候值这里逻辑
            if (batPower < 0) {
                //充电功率
                binding.tvTotalPower.setText(getString(R.string.m265充电功率));
            } else {
                //放电功率
                binding.tvTotalPower.setText(getString(R.string.m266放电功率));
            }
        }
        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(temp).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
        binding.tvBatPower.setText(builder);


        String ppv = witDeviceInfoBean.getPpv(); //有功功率

        float power = Float.parseFloat(ppv);
        // The rated power for the gauge comes from this status bean, not from the pmax field set
        // in showDeviceInfo.
        float pMax = Float.parseFloat(witDeviceInfoBean.getPmax());
        SpannableStringBuilder spannableStringBuilder = SpanableStringUtils.getSpanableBuilder(ppv).setBold(false).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.5f).create();
        binding.dwv.setPowerTitle(getString(R.string.m逆变器功率));

        binding.dwv.setCurrentPower(spannableStringBuilder);
        binding.dwv.setRatePowerVisible(View.GONE);
        String rate = getString(R.string.m189额定功率) + ":" + MyUtils.double2String(pMax, 1) + "kW";
        binding.dwv.setRatePower(rate);
        // This is floating-point division, so a pMax of 0 yields Infinity or NaN rather than
        // throwing. For example, ppv "4.2" with pMax 10 gives 42.0, and the ring is set to 42.
        current = (power * 100) / (pMax);
        // A lost device always shows an empty ring, whatever the reported power.
        if (!lost) {
            binding.dwv.setCircleProgressPro((int) (Math.round(current)));
        } else {
            binding.dwv.setCircleProgressPro(0);
        }

        //Pgen 功率计算
        String uwGenPortDevType = witDeviceInfoBean.getUwGenPortDevType();
        // The generator port value is shown without its sign. Its sign only decides the flow
        // animation below.
        float genPower = Float.parseFloat(witDeviceInfoBean.getGenPower());//发电机功率
        SpannableStringBuilder builder1 = SpanableStringUtils.getSpanableBuilder(String.valueOf(Math.abs(genPower))).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.8f).create();
        // Each known port type shows exactly one of the three panels. Any other value leaves the
        // panels' visibility and text as they were. A null type throws, because switching on a
        // null String does.
        switch (uwGenPortDevType) {
            case "0":
                //发电机
                binding.pgpGen.setVisibility(View.VISIBLE);
                binding.pgpInvert.setVisibility(View.GONE);
                binding.pgpLoad.setVisibility(View.GONE);
                binding.pgpGen.setTitle(getString(R.string.gen_power));
                binding.pgpGen.setPower(builder1);
                break;
            case "1":
                //逆变器
                binding.pgpGen.setVisibility(View.GONE);
                binding.pgpInvert.setVisibility(View.VISIBLE);
                binding.pgpLoad.setVisibility(View.GONE);
                binding.pgpInvert.setTitle(getString(R.string.ext_pv_inverter_power));
                binding.pgpInvert.setPower(builder1);
                break;
            case "2":
                //负载
                binding.pgpGen.setVisibility(View.GONE);
                binding.pgpInvert.setVisibility(View.GONE);
                binding.pgpLoad.setVisibility(View.VISIBLE);
                binding.pgpLoad.setTitle(getString(R.string.smart_load_power));
                binding.pgpLoad.setPower(builder1);
                break;
        }

        // Positive port power flows toward the top for a generator or an external inverter, and
        // toward the bottom for a load. Zero or negative power stops the animation.
        if (genPower > 0) {//Pgen大于0
            if (("0".equals(uwGenPortDevType) || "1".equals(uwGenPortDevType))) {
                //选择为发电机或者逆变器
                binding.ivLoadAmin.setTopFlow();
            } else {
                //选择负载
                binding.ivLoadAmin.setBottomFlow();
            }
        } else {
            binding.ivLoadAmin.stopAnim();
        }

        float pactogrid = Float.parseFloat(witDeviceInfoBean.getPactogrid());//馈电功率
        String gridPower = String.valueOf(Math.abs(pactogrid));
        float pactouser = Float.parseFloat(witDeviceInfoBean.getPactouser());//取电功率
        String epower = String.valueOf(Math.abs(pactouser));

        // Import is checked first, so if both import and export are positive, the import reading
        // wins. When neither is positive, the panel shows 0 kW under the import title, with a
        // smaller unit (0.5 proportion) and no animation.
        if (pactouser > 0) {
            //往电网取电
            SpannableStringBuilder builder2 = SpanableStringUtils
                    .getSpanableBuilder(epower).setBold(true).append("kW")
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3))
                    .setProportion(0.8f).create();
            binding.pgpGrid.setPower(builder2);
            binding.pgpGrid.setTitle(getString(R.string.m261取电功率));
            binding.ivGridAmin.setTopFlow();
        } else if (pactogrid > 0) {
            //向电网馈电
            SpannableStringBuilder builder2 = SpanableStringUtils
                    .getSpanableBuilder(gridPower).setBold(true).append("kW")
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3))
                    .setProportion(0.8f).create();
            binding.ivGridAmin.setBottomFlow();
            binding.pgpGrid.setPower(builder2);
            binding.pgpGrid.setTitle(getString(R.string.m262馈电功率));
        } else {
            //epower 等于0没有动画
            SpannableStringBuilder builder2 = SpanableStringUtils.getSpanableBuilder(String.valueOf(0)).setBold(true).append("kW").setmTextColor(ContextCompat.getColor(this, R.color.title_3)).setProportion(0.5f).create();
            binding.pgpGrid.setPower(builder2);
            binding.pgpGrid.setTitle(getString(R.string.m261取电功率));
            binding.ivGridAmin.stopAnim();
        }


        double edischarge1Today = Double.parseDouble(witDeviceInfoBean.getEdischarge1Today()); //今日放电量
        SpannableStringBuilder eleTodayBuilder;
        // From 10000 kWh upward the value is divided by 1000 to two places and labelled MWh. For
        // example, 25000 becomes "25.0 MWh", while 9999 stays "9999.0 kWh".
        if (edischarge1Today >= 10000) {
            double divide = SmartHomeUtil.divide(edischarge1Today, 1000, 2);
            eleTodayBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(String.valueOf(divide)).setBold(true).append("MWh").setProportion(0.8f).create();
        } else {
            eleTodayBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_day)).append(" ").append(String.valueOf(edischarge1Today)).setBold(true).append("kWh").setProportion(0.8f).create();
        }
        binding.tvEleToday.setText(eleTodayBuilder);

        double edischarge1Total = Double.parseDouble(witDeviceInfoBean.getEdischarge1Total()); //累计放电量
        SpannableStringBuilder eleTotalBuilder;
        // Same kWh/MWh threshold and division as for today's discharge.
        if (edischarge1Total >= 10000) {
            double divide = SmartHomeUtil.divide(edischarge1Total, 1000, 2);
            eleTotalBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(String.valueOf(divide)).setBold(true).append("MWh").setProportion(0.8f).create();
        } else {
            eleTotalBuilder = SpanableStringUtils.getSpanableBuilder(getString(R.string.storage_all)).append(" ").append(String.valueOf(edischarge1Total)).setBold(true).append("kWh").setProportion(0.8f).create();
        }
        binding.tvEleTotal.setText(eleTotalBuilder);


        //多电池处理(3块电池)
        double soc1 = Double.parseDouble(witDeviceInfoBean.getSOC());
        // All three SOC values are parsed even in single-unit mode. A non-numeric soc2 or soc3
        // therefore throws here, even when the value is never displayed.
        double soc2 = Double.parseDouble(witDeviceInfoBean.getSoc2());
        double soc3 = Double.parseDouble(witDeviceInfoBean.getSoc3());


        // In parallel mode only enable flags equal to "1" count. No battery hides the whole
        // battery area. One battery uses the single-gauge view. Two or three batteries use the
        // three-slot view, which is given every SOC together with its flag.
        if ("5601".equals(dtc)) {
            //并机
            String[] bats = {witDeviceInfoBean.getBatEnable1(), witDeviceInfoBean.getBatEnable2(), witDeviceInfoBean.getBatEnable3()};
            int connectNumber = 0;
            for (int i = 0; i < 3; i++) {
                if ("1".equals(bats[i])) {
                    connectNumber++;
                }
            }
            if (connectNumber == 0) {
                //没有连接电池
                binding.llBat.setVisibility(View.GONE);
                binding.ivBatAnim.setVisibility(View.GONE);
                binding.tvBatPower.setVisibility(View.GONE);
                binding.tvTotalPower.setVisibility(View.GONE);
            } else if (connectNumber == 1) {
                showOneBat(witDeviceInfoBean);
            } else {

                binding.llBat.setVisibility(View.VISIBLE);
                binding.wbvBat.setVisibility(View.VISIBLE);
                binding.battaryView.setVisibility(View.GONE);
                binding.ivBatAnim.setVisibility(View.VISIBLE);
                binding.tvBatPower.setVisibility(View.VISIBLE);
                binding.tvTotalPower.setVisibility(View.VISIBLE);

                binding.wbvBat.setPsoc1(soc1, witDeviceInfoBean.getBatEnable1());
                binding.wbvBat.setPsoc2(soc2, witDeviceInfoBean.getBatEnable2());
                binding.wbvBat.setPsoc3(soc3, witDeviceInfoBean.getBatEnable3());
            }

        } else {
            //单机
            showOneBat(witDeviceInfoBean);
        }

    }

    /**
     * Shows the single battery gauge and hides the three-slot view. If battery 2 is enabled its
     * SOC is used; otherwise battery 3's if enabled; otherwise the main SOC. So battery 2 takes
     * priority when both 2 and 3 are enabled.
     */
    private void showOneBat(WitStatusBean witDeviceInfoBean){

        binding.llBat.setVisibility(View.VISIBLE);
        binding.wbvBat.setVisibility(View.GONE);
        binding.battaryView.setVisibility(View.VISIBLE);
        binding.ivBatAnim.setVisibility(View.VISIBLE);
        binding.tvBatPower.setVisibility(View.VISIBLE);
        binding.tvTotalPower.setVisibility(View.VISIBLE);

        // The gauge scale is 0 to 100, so SOC is treated as a percentage.
        binding.battaryView.setMaxElectricity(100);// 最大电量
        try {
            float soc = 0;
            if ("1".equals(witDeviceInfoBean.getBatEnable2())) {
                //第二个电池连接
                soc = Float.parseFloat(witDeviceInfoBean.getSoc2());
            } else if ("1".equals(witDeviceInfoBean.getBatEnable3())) {
                //第三个电池连接
                soc = Float.parseFloat(witDeviceInfoBean.getSoc3());

            } else {
                // This reads getSoc, while showStatus reads getSOC for the first battery.
                soc = Float.parseFloat(witDeviceInfoBean.getSoc());
            }
            binding.battaryView.setSocText(soc);
            binding.battaryView.setElectricityAnim(soc);

        } catch (NumberFormatException e) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that a share started from this screen can finish
        // and reach the callbacks below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Reports a finished share.
        toast(R.string.all_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Appends the error's message to the failure text. A throwable without a message adds the
        // text "null".
        toast(getString(R.string.all_failed) + "," + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Reports a share the user cancelled.
        toast(R.string.all_no);
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {

    }
    @Override
    public void onPermissionsGranted(int i, List<String> list) {
    }
}
