/*
 * Shows the detail screen for one SPH storage inverter. The device JSON given to start is parsed
 * in initData to fill the identity fields and the status header, and then the presenter is asked
 * for device info and system status. Each Sph10kStatusBean that arrives, from the presenter
 * through showStatus or from the WebSocket through vppDataUpdate, is kept in sph10kStatusBean and
 * drives the battery, PV, charge, load, grid and energy views. showStatus then calls
 * WebSocketHelper with this page's tag, and vppDataUpdate accepts only events that carry that tag
 * and this device's serial. The EventBus registration made in initViews is paired with the
 * unregistration in onDestroy.
 */
package com.welbedex.shinephone.server.activity.sph10k;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.devicesetting.spk10.SPH10KSetActivity;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.sph10k.fragment.SphDeviceDetailChartFragment;
import com.welbedex.shinephone.server.activity.sph10k.presenter.Sph10kDetailPresenter;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kDetailView;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kDeviceInfoBean;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kStatusBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.popup.TextPopupWindow;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomBattaryView;
import com.welbedex.shinephone.view.animView.DirectionAnimView;
import com.welbedex.shinephone.websocket.AppPage;
import com.welbedex.shinephone.websocket.VppDeviceDataPaser;
import com.welbedex.shinephone.websocket.WebSocketDataEvent;
import com.welbedex.shinephone.websocket.WebSocketHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类名 Sph10kDetailActivity
 * 功能 SPH10KDetail
 */
public class Sph10kDetailActivity extends NewBaseActivity<Sph10kDetailPresenter> implements Sph10kDetailView, UMShareListener {

    /**
     * Extra key for the ShineDeviceBean JSON string that initData parses with Gson.
     */
    public static final String KEY_BEAN = "key_bean";
    /**
     * Extra key for the plant id, which is passed to the status request and to the chart fragment.
     */
    public static final String KEY_PLANT_ID = "plantId";
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.battary_view)
    CustomBattaryView battaryView;
    @BindView(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;
    @BindView(R.id.tv_current_power)
    TextView tvCurrentPower;
    @BindView(R.id.tv_rate_power)
    TextView tvRatePower;
    @BindView(R.id.tv_charging_status)
    TextView tvChargingStaus;
    @BindView(R.id.iv_anim2)
    DirectionAnimView ivAnim2;
    @BindView(R.id.tv_charge_power)
    TextView tvChargePower;
    @BindView(R.id.iv_anim_bottom1)
    DirectionAnimView ivAnimBottom1;
    @BindView(R.id.tv_take_power)
    TextView tvTakePower;
    @BindView(R.id.tv_take_status)
    TextView tvTakeStatus;
    @BindView(R.id.iv_anim_bottom2)
    DirectionAnimView ivAnimBottom2;
    @BindView(R.id.tv_electric_status)
    TextView tvElectricStatus;
    @BindView(R.id.tv_electric_power)
    TextView tvElectricPower;
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the transaction that adds the chart fragment in refreshUI; it is committed immediately
     * and is not reused.
     */
    private FragmentTransaction transaction;
    private Fragment allDeviceChartFragment;
    /**
     * Taken from the device bean; when true, the header shows the lost status and colour, and
     * showStatus forces the PV progress ring to 0.
     */
    private boolean lost;
    /**
     * Raw status code from the device bean; refreshUI maps it to text and colour through
     * SphResourceByStatus, but only when lost is false.
     */
    private int deviceStatus;
    /**
     * Device serial number: the key for every presenter call, the copy button, the child screens
     * and the WebSocket filter; it stays null if the bean extra is empty or does not parse.
     */
    private String deviceId;
    private String deviceAilas;
    private int storageType;
    private String deviceType;
    private String plantId;
    /**
     * PV output as a percentage of rated power, recomputed on each showStatus call and rounded
     * into the progress ring.
     */
    private double current;
    private String soc = "0";
    private String model;
    /**
     * The raw JSON string from the intent, kept so it can be handed on unchanged to
     * SphAllParamsActivity.
     */
    private String device;
    private String sphType;
    /**
     * Last status shown; null until the first showStatus call, and the PV power methods return
     * early while it is null.
     */
    private Sph10kStatusBean sph10kStatusBean;
    /**
     * One popup, created in initViews and reused, so that live updates can refresh the list it is
     * already showing.
     */
    TextPopupWindow popup;

    /**
     * Builds the intent for this screen; bean must be a ShineDeviceBean serialised as JSON,
     * because initData reads it back with Gson.
     */
    public static void start(Context context, String bean, String plantId) {
        Intent intent = new Intent(context, Sph10kDetailActivity.class);
        intent.putExtra(KEY_BEAN, bean);
        intent.putExtra(KEY_PLANT_ID, plantId);
        context.startActivity(intent);
    }


    @Override
    protected Sph10kDetailPresenter createPresenter() {
        return new Sph10kDetailPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sph10k_detail;
    }

    @Override
    protected void initViews() {
        // Registers for the WebSocket, rename and delete events handled below; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initTitle();
        // A pull hides the spinner at once and requests system status again; device info is not
        // fetched again.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            presenter.getSystemStatus(this, plantId, deviceId);
        });
        // Placeholder daily and total energy of 0 kWh with the value in bold, shown until the
        // first status replaces it.
        SpannableStringBuilder spanableBuilder = SpanableStringUtils
                .getSpanableBuilder(getString(R.string.daily_power_generation))
                .append(" ")
                .append(String.valueOf(0))
                .setBold(true)
                .append("kWh")
                .setProportion(0.8f).create();
        tvEleToday.setText(spanableBuilder);
        SpannableStringBuilder spanableBuilder1 = SpanableStringUtils
                .getSpanableBuilder(getString(R.string.total_power_generation))
                .append(" ")
                .append(String.valueOf(0))
                .setBold(true)
                .append("kWh")
                .setProportion(0.8f).create();
        tvEleTotal.setText(spanableBuilder1);
        // Starts the battery text at 0 until the first status supplies a SOC.
        battaryView.setSocText(0);
        popup = new TextPopupWindow(this);
    }

    /**
     * A single click handler for all header and menu buttons, bound by ButterKnife.
     */
    @OnClick({R.id.iv_copy, R.id.ll_control, R.id.ll_edit, R.id.tvRight, R.id.ivLeft, R.id.ll_all_params, R.id.ll_log,R.id.rl_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.iv_copy:
                AppUtils.copyText(this, deviceId);
                toast(R.string.copy_success);
                break;
            case R.id.ll_all_params:
                SphAllParamsActivity.start(this, deviceId, device);
                break;
            case R.id.ll_control:
                // While Cons.isflag or Constant.isOss2Server is set, control and edit show toast
                // m7 instead of opening their screens.
                if (Cons.isflag || Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                SPH10KSetActivity.startSetting(this, deviceId, "sph", sphType);
                break;
            case R.id.ll_edit:
                if (Cons.isflag || Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                Intent intent = new Intent(this, EditDeviceActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceType", deviceType);
                intent.putExtra("invType", storageType);
                intent.putExtra("deviceAilas", deviceAilas);
                startActivity(intent);
                break;
            case R.id.tvRight:
                // Passes the scroll view, a png name built from the local class name and this
                // activity as the share listener to ShareUtil.sharePermissions.
                ShareUtil.sharePermissions(2,
                        this, getLocalClassName() + ".png", tvTitle.getText().toString(), nestedScrollView, this, true);
                break;
            case R.id.ll_log:
                // The log entry is blocked only when Cons.isflag is set and Constant.isOss2Server
                // is not, a narrower rule than the one for control and edit.
                if (Cons.isflag && (!Constant.isOss2Server)) {
                    toast(R.string.m7);
                    return;
                }
                OverViewEventActivity.jumpActivity(this, deviceId, 14);
                break;
            case R.id.rl_progress:
                // A tap on the PV ring opens the breakdown popup below it.
                showPPVInfoPop(false);
                break;
            default:
                break;
        }
    }

    //光伏功率信息弹窗
    private void showPPVInfoPop(boolean isRefresh) {
        // Builds the lines of the PV breakdown popup from the last status; with isRefresh true it
        // only replaces the data of the existing popup, otherwise it shows the popup below
        // rlProgress. Nothing happens before the first status arrives.
        if (sph10kStatusBean==null) return;
        String pexGen = sph10kStatusBean.getGenPower();
        String pexLoad = sph10kStatusBean.getPexTotal();
        int defaultBit = sph10kStatusBean.getLcdIconDisplay();
        // Single bits of getLcdIconDisplay decide which extra lines appear; for example, a value
        // of 0x114 has bits 2, 4 and 8 set and adds all three lines after the PV line.
        int pvIcon = (defaultBit >> 4) & 0x01;
        int ppccIcon = (defaultBit >> 8) & 0x01;//GRD

        List<String> data = new ArrayList<>();
        // The PV power line is always present; the others depend on the bits.
        data.add(String.format("%s:%s", getString(R.string.m260光伏功率), sph10kStatusBean.getPpv() + "kW"));//光伏功率
        if (((defaultBit >> 2) & 0x01) == 1)//交流耦合icon
        {
            // Bit 2 adds an AC-coupled line that shows the Gen power value.
            data.add(String.format("%s(%s):%s", getString(R.string.ac_couple_inverter_power), "Gen", pexGen + "kW"));//交流耦合功率（Gen）
        }
        if (pvIcon==1){
            // The bit held in pvIcon adds a plain Gen power line that uses the same Gen value.
            data.add(String.format("%s:%s", getString(R.string.gen_power), pexGen + "kW"));//Gen功率
        }
        if (ppccIcon==1){
            // The bit held in ppccIcon adds an AC-coupled line labelled Grid that shows
            // getPexTotal.
            data.add(String.format("%s(%s):%s", getString(R.string.ac_couple_inverter_power),"Grid", pexLoad + "kW"));//交流耦合功率（Grid）
        }

        if (isRefresh) {
            popup.setData(data);
        } else {
            popup.showBelow(rlProgress, data);
        }
    }

    //显示默认光伏功率----总功率
    private void showPPVPower() {
        if (sph10kStatusBean == null) return;
        String pexGen = sph10kStatusBean.getGenPower();
        String pexLoad = sph10kStatusBean.getPexTotal();
        double ppv = Double.parseDouble(sph10kStatusBean.getPpv());
        sph10kStatusBean.getLcdIconDisplay();

        //光伏功率------总功率
        double pvSum = ppv + Double.parseDouble(pexGen) + Double.parseDouble(pexLoad);
        //光伏功率
        SpannableStringBuilder spanableBuilderTop = SpanableStringUtils
                .getSpanableBuilder(String.format("%.2f", pvSum))
                .setBold(false)
                .append("kW")
                .setmTextColor(ContextCompat.getColor(this, R.color.title_3))
                .setProportion(0.5f).create();
        tvCurrentPower.setText(spanableBuilderTop);
    }

    private void initTitle() {
        // Sets a generic title that refreshUI later replaces with the alias or the serial.
        tvTitle.setText(R.string.设备详情);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Share appears only when ShareUtil.isShare allows it and Cons.isflag is off; otherwise
        // the button stays invisible but still takes its layout space.
        if (ShareUtil.isShare(this) && !Cons.isflag) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.m分享);
        } else {
            tvRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Reads the intent extras; the bean fields are copied only when the JSON is non-empty and
        // parses to a bean, and only then is refreshUI run.
        device = getIntent().getStringExtra(KEY_BEAN);
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        if (!TextUtils.isEmpty(device)) {
            Gson gson = new Gson();
            ShineDeviceBean shineDeviceBean = gson.fromJson(device, ShineDeviceBean.class);
            if (shineDeviceBean != null) {
                deviceId = shineDeviceBean.getDeviceSn();
                deviceAilas = shineDeviceBean.getDeviceAilas();
                lost = shineDeviceBean.isLost();
                deviceStatus = shineDeviceBean.getDeviceStatus();
                deviceType = shineDeviceBean.getDeviceType();
                model = shineDeviceBean.getModel();
                sphType = shineDeviceBean.getSphType();
                refreshUI();
            }
        }
        // Both requests are made even when no bean was parsed, in which case deviceId is still
        // null.
        presenter.getSphInfo(deviceId);

        presenter.getSystemStatus(this, plantId, deviceId);
    }

    private void refreshUI() {
        // Adds the chart fragment to fl_chart with the device id, the fixed type "sph" and the
        // plant id as arguments; each call adds another fragment, and initData calls this once.
        allDeviceChartFragment = new SphDeviceDetailChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("device_devicetype", "sph");
        bundle.putString(("plant_id"), plantId);
        allDeviceChartFragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_chart, allDeviceChartFragment);
        transaction.commit();

        int device_status;
        String statusString;
        // A lost device takes precedence over its status code for both the text and the colour.
        if (lost) {
            statusString = getString(R.string.all_Lost);
            device_status = R.color.inverter_lost;
        } else {
            DeviceStatus deviceStatus = SphResourceByStatus.getDeviceResourceByIdentifier(this.deviceStatus);
            statusString = getString(deviceStatus.statusText);
            device_status = deviceStatus.statusColorRes;
        }
        roundProgressBar1.setCricleProgressColor(ContextCompat.getColor(this, R.color.mainColor));
        battaryView.setElectricityColor(ContextCompat.getColor(this, R.color.color_79E681));
        tvDeviceStatus.setTextColor(ContextCompat.getColor(this, device_status));
        tvDeviceStatus.setText(statusString);
        // The title uses the alias when there is one and otherwise the serial.
        if (!TextUtils.isEmpty(deviceAilas)) {
            tvTitle.setText(deviceAilas);
        } else {
            tvTitle.setText(deviceId);
        }
        tvSnValue.setText(deviceId);
    }

    @Override
    public void showDeviceInfo(Sph10kDeviceInfoBean sphDeviceInfo) {
        // Fills the model only when the server sent a non-empty one, so an empty reply keeps the
        // current text.
        String deviceModel = sphDeviceInfo.deviceModel;
        if (!TextUtils.isEmpty(deviceModel)) {
            tvModelValue.setText(deviceModel);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            tvSnValue.setText(deviceId);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vppDataUpdate(WebSocketDataEvent event) {
        // Handles live WebSocket data on the main thread, ignoring events for other pages or other
        // serials.
        String pageTag = event.getPageTag();
        String deviceSN = event.getDeviceId();

        //判断是否为当前页面
        if (!AppPage.Sph10kDetailActivity.getClassName().equals(pageTag)) {
            return;
        }
        if (!deviceSN.equals(deviceId)) {
            return;
        }
        // The raw device data and the previous bean are handed to VppDeviceDataPaser; the result
        // is shown and pushed into the popup in case it is open.
        Sph10kStatusBean bean = VppDeviceDataPaser.parserSph10k(event.getDeviceData(), sph10kStatusBean);
        showStatus(bean);
        showPPVInfoPop(true);//更新光伏功率弹窗
    }

    @Override
    public void showStatus(Sph10kStatusBean bean) {
        // Renders a full status; every numeric field is parsed from a String, so a null or
        // non-numeric value throws before the later views are updated.
        this.sph10kStatusBean = bean;
        String strSOC = bean.getSOC();
        soc = strSOC;
        float battery = Float.parseFloat(strSOC);
        battaryView.setSocText(battery);
        battaryView.setElectricity(battery);
        String strPCharge = bean.getpCharge1();
        String strpDisCharge = bean.getpDisCharge1();
        float pCharge = Float.parseFloat(strPCharge);
        // Discharge is taken as an absolute value, so a negative reading such as -1.2 counts as a
        // discharge of 1.2.
        float pDisCharge = Math.abs(Float.parseFloat(strpDisCharge));
        String chargeValue;
        // Charging wins over discharging: charging gives a right flow, a positive discharge gives
        // a left flow, and otherwise the animation stops and the value shown is 0.
        if (pCharge > 0) {
            tvChargingStaus.setText(R.string.m265充电功率);
            ivAnim2.setRightFlow();
            chargeValue = String.valueOf(pCharge);
        } else if (pDisCharge > 0) {
            chargeValue = String.valueOf(pDisCharge);
            tvChargingStaus.setText(R.string.m266放电功率);
            tvChargePower.setText(chargeValue);
            ivAnim2.setLeftFlow();
        } else {
            tvChargingStaus.setText(R.string.m265充电功率);
            SpannableStringBuilder spanableBuilderTop = SpanableStringUtils
                    .getSpanableBuilder(String.valueOf(0))
                    .setBold(true)
                    .append("kW")
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3))
                    .setProportion(0.8f).create();
            tvChargePower.setText(spanableBuilderTop);
            ivAnim2.stopAnim();
            chargeValue = "0";
        }
        // Sets the final charge power text in bold with a kW suffix at 0.8 size, for whichever
        // branch chose chargeValue.
        SpannableStringBuilder spanableBuilderTop = SpanableStringUtils
                .getSpanableBuilder(chargeValue)
                .setBold(true)
                .append("kW")
                .setmTextColor(ContextCompat.getColor(this, R.color.title_3))
                .setProportion(0.8f).create();
        tvChargePower.setText(spanableBuilderTop);
        float ppv = Float.parseFloat(bean.getPpv());
        float pMax = Float.parseFloat(bean.getpMax());
        showPPVPower();
        // The rated power is shown to one decimal place through MyUtils.double2String.
        String rateStr = getString(R.string.m189额定功率) + ":" + MyUtils.double2String(pMax, 1) + "kW";
        tvRatePower.setText(rateStr);
        // The ring percentage is PV divided by rated power; for example, ppv 3.5 and pMax 10 give
        // 35, and a device marked lost shows 0 whatever the reading.
        current = (ppv * 100f) / pMax;
        if (!lost) {
            roundProgressBar1.setProgress((int) Math.round(current));
        } else {
            roundProgressBar1.setProgress(0);
        }
        String pLocalLoady = bean.getpLocalLoad();
        float pLocalLoad = Float.parseFloat(pLocalLoady);
        // Load power above zero animates the flow to the load; otherwise the animation stops,
        // while the text still shows the raw string.
        if (pLocalLoad > 0) {
            ivAnimBottom1.setBottomFlow();
        } else {
            ivAnimBottom1.stopAnim();
        }
        SpannableStringBuilder spanableBuilderTop1 = SpanableStringUtils
                .getSpanableBuilder(pLocalLoady)
                .setBold(true)
                .append("kW")
                .setmTextColor(ContextCompat.getColor(this, R.color.title_3))
                .setProportion(0.8f).create();
        tvTakePower.setText(spanableBuilderTop1);
        tvTakeStatus.setText(R.string.m211用电功率);
        String strPacToGrid = bean.getPacToGrid();
        float pacToGrid = Float.parseFloat(strPacToGrid);
        String pacToUser = bean.getPacToUser();
        float pacToUserY = Float.parseFloat(pacToUser);
        // Export wins over import: export to the grid flows down, import flows up, and when
        // neither is positive the label reads import with a value of 0 and no animation.
        if (pacToGrid > 0) {
            tvElectricStatus.setText(R.string.export_power);
            SpannableStringBuilder spanableBuilderTop2 = SpanableStringUtils
                    .getSpanableBuilder(strPacToGrid)
                    .setBold(true)
                    .append("kW")
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3))
                    .setProportion(0.8f).create();
            tvElectricPower.setText(spanableBuilderTop2);
            ivAnimBottom2.setBottomFlow();
        } else if (pacToUserY > 0) {
            tvElectricStatus.setText(R.string.import_power);
            SpannableStringBuilder spanableBuilderTop2 = SpanableStringUtils
                    .getSpanableBuilder(pacToUser)
                    .setBold(true)
                    .append("kW")
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3))
                    .setProportion(0.8f).create();
            tvElectricPower.setText(spanableBuilderTop2);
            ivAnimBottom2.setTopFlow();
        } else {
            tvElectricStatus.setText(R.string.import_power);
            SpannableStringBuilder spanableBuilderTop2 = SpanableStringUtils
                    .getSpanableBuilder(String.valueOf(0))
                    .setBold(true)
                    .append("kW")
                    .setmTextColor(ContextCompat.getColor(this, R.color.title_3))
                    .setProportion(0.5f).create();
            tvElectricPower.setText(spanableBuilderTop2);
            ivAnimBottom2.stopAnim();
        }
        String strEpvToaday = bean.getEpvToday();
        double epvToaday = Double.parseDouble(strEpvToaday);
        SpannableStringBuilder spanableBuilder2 = null;

        String strPvTota = bean.getEpvTotal();
        double pvTota = Double.parseDouble(strPvTota);
        SpannableStringBuilder spanableBuilder3 = null;
        // Today's value alone chooses the unit for both lines; at 10000 or more, both are passed
        // to SmartHomeUtil.divide with 1000 and 2 and labelled MWh, so with today at 20 a total of
        // 50000 still shows as 50000.0 kWh.
        if (epvToaday >= 10000) {
            epvToaday = SmartHomeUtil.divide(epvToaday, 1000, 2);
            spanableBuilder2 = SpanableStringUtils
                    .getSpanableBuilder(getString(R.string.daily_power_generation))
                    .append(" ")
                    .append(String.valueOf(epvToaday))
                    .setBold(true)
                    .append("MWh")
                    .setProportion(0.8f).create();
            tvEleToday.setText(spanableBuilder2);
            pvTota = SmartHomeUtil.divide(pvTota, 1000, 2);
            spanableBuilder3 = SpanableStringUtils
                    .getSpanableBuilder(getString(R.string.total_power_generation))
                    .append(" ")
                    .append(String.valueOf(pvTota))
                    .setBold(true)
                    .append("MWh")
                    .setProportion(0.8f).create();
            tvEleTotal.setText(spanableBuilder3);
        } else {
            spanableBuilder2 = SpanableStringUtils
                    .getSpanableBuilder(getString(R.string.daily_power_generation))
                    .append(" ")
                    .append(String.valueOf(epvToaday))
                    .setBold(true)
                    .append("kWh")
                    .setProportion(0.8f).create();
            tvEleToday.setText(spanableBuilder2);
            spanableBuilder3 = SpanableStringUtils
                    .getSpanableBuilder(getString(R.string.total_power_generation))
                    .append(" ")
                    .append(String.valueOf(pvTota))
                    .setBold(true)
                    .append("kWh")
                    .setProportion(0.8f).create();
            tvEleTotal.setText(spanableBuilder3);
        }
        // Each status render calls WebSocketHelper with this device and page tag, the same tag
        // that vppDataUpdate checks.
        WebSocketHelper.startGetVppData(deviceId, AppPage.Sph10kDetailActivity);
    }

    /**
     * A successful rename from the edit screen updates the title to the new alias.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        deviceAilas = msg.getName();
        tvTitle.setText(deviceAilas);
    }

    /**
     * Closes this screen on any DeleteDiviceMsg, without reading the message contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Presenter errors are not shown, so the views keep their last values.
     */
    @Override
    public void showError(String errMsg) {

    }

    /**
     * Share start, result, error and cancel callbacks all do nothing.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Permission results are not handled here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
