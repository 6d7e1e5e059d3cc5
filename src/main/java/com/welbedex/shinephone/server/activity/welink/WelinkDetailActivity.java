/*
 * Shows the detail screen for one device, filling it in two stages. First, initData decodes the
 * device JSON passed through start() into the presenter's public fields and draws a first pass of
 * the screen. Then it asks the presenter for fresh data, which comes back through showDeviceInfo
 * (model, lost flag, status) and showStatus (energy, power, the ring, the export limit). The
 * presenter's fields are the shared state: this screen both writes them and reads them, and the
 * click handlers pass them on to other screens. EventBus registration runs from initViews to
 * onDestroy, so a rename updates the title and a delete closes the screen.
 */
package com.welbedex.shinephone.server.activity.welink;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.activity.NewInverterdevicedataActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.welink.bean.WelinkDetail;
import com.welbedex.shinephone.server.activity.welink.bean.WelinkInfo;
import com.welbedex.shinephone.server.activity.welink.fragment.WelinkDetailChartFragment;
import com.welbedex.shinephone.server.activity.welink.presenter.WelinkPresenter;
import com.welbedex.shinephone.server.activity.welink.view.WelinkView;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus;
import com.welbedex.shinephone.tool.RoundProgressBar;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (WelinkView) and as the share listener passed to ShareUtil;
 * presenter is supplied by NewBaseActivity through createPresenter.
 */
public class WelinkDetailActivity extends NewBaseActivity<WelinkPresenter> implements WelinkView, UMShareListener {
    /**
     * Carries a JSON-serialised ShineDeviceBean; initData decodes it with Gson.
     */
    public static final String KEY_BEAN = "key_bean";
    public static final String KEY_PLANT_ID = "plantId";

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_sn)
    LinearLayout llSn;
    @BindView(R.id.tv_sn_value)
    TextView tvSnValue;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_model_value)
    TextView tvModelValue;
    @BindView(R.id.ll_all_params)
    LinearLayout llAllParams;
    @BindView(R.id.tvAntibackflow)
    TextView tvAntibackflow;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_current_power)
    TextView tvCurrentPower;
    @BindView(R.id.tv_rate_power)
    TextView tvRatePower;
    @BindView(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;
    @BindView(R.id.tv_ele_today)
    TextView tvEleToday;
    @BindView(R.id.tv_ele_total)
    TextView tvEleTotal;
    @BindView(R.id.fl_chart)
    FrameLayout flChart;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private String soc = "0";
    /**
     * Replaced by a new chart fragment on every refreshUI call, so it only ever points at the
     * latest one.
     */
    private Fragment allDeviceChartFragment;
    private FragmentTransaction transaction;
    /**
     * Percentage of nominal power shown on the ring; it is a field so a zero nominal power can
     * reuse the value from the previous showStatus call.
     */
    float powerRatio = 0;
    float progress = 0;

    /**
     * An empty or null jsondeviceinfo is allowed: initData then skips decoding and only the plant
     * id reaches the presenter.
     */
    public static void start(Context context, String jsondeviceinfo, String plandId) {
        Intent intent = new Intent(context, WelinkDetailActivity.class);
        intent.putExtra(WelinkDetailActivity.KEY_BEAN, jsondeviceinfo);
        intent.putExtra(WelinkDetailActivity.KEY_PLANT_ID, plandId);
        context.startActivity(intent);
    }

    @Override
    protected WelinkPresenter createPresenter() {
        return new WelinkPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welink_detail;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        initTitle();
        // Both energy rows start as 0 kWh, in the same bold value and 0.8 size layout that
        // showStatus later writes, so the layout does not jump when real values arrive.
        SpannableStringBuilder ssbHead = SpanableStringUtils.getSpanableBuilder(getString(R.string.今日发电))
                .append(" ")
                .append(String.valueOf(0)).setBold(true)
                .append("kWh")
                .setProportion(0.8f).create();
        tvEleToday.setText(ssbHead);
        SpannableStringBuilder ssbTail = SpanableStringUtils.getSpanableBuilder(getString(R.string.累计发电量))
                .append(" ")
                .append(String.valueOf(0)).setBold(true)
                .append("kWh").setProportion(0.8f).create();
        tvEleTotal.setText(ssbTail);
        // The spinner is stopped at once rather than when data returns; the two requests report
        // back through showDeviceInfo and showStatus.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            presenter.getWelinkInfo();
            presenter.refreshInvData();
        });
    }

    /**
     * Every listed id is wired to this method in WelinkDetailActivity_ViewBinding; adding a case
     * here also needs a listener there.
     */
    @OnClick({R.id.ivLeft, R.id.ll_all_params, R.id.ll_log, R.id.ll_control, R.id.ll_edit, R.id.tvRight, R.id.iv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Shares an image of nestedScrollView named after the activity class plus ".png",
                // titled with the current title text; this activity receives the share callbacks.
                ShareUtil.sharePermissions(2, this
                        , this.getLocalClassName() + ".png"
                        , tvTitle.getText().toString()
                        , nestedScrollView, this, true);

                break;
            case R.id.ll_all_params:
                // snominalPower stays unset until showStatus has run once, so an early tap passes
                // whatever the presenter holds at that moment.
                Intent intent = new Intent(this, NewInverterdevicedataActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("inverterId", presenter.deviceId);
                bundle.putString("datalogSn", presenter.datalogSn);
                bundle.putString("deviceAilas", presenter.deviceAilas);
                bundle.putString("snominalPower", presenter.snominalPower);
                bundle.putString("deviceType", "weilink");
                bundle.putInt("invType", 4);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_control:
                // Device settings open only when both flags are false; otherwise toast m7 is
                // shown.
                if (!Cons.isflag && !Constant.isOss2Server) {
                    WelinkDevSetActivity.startSetting(this, presenter.deviceId, 4, presenter.snominalPower);
                } else {
                    toast(R.string.m7);
                }
                break;
            case R.id.ll_edit:
                // Same gate as control: either flag being true shows m7 and stops here.
                if (Cons.isflag || Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                Intent intent1 = new Intent(this, EditDeviceActivity.class);
                intent1.putExtra("deviceId", presenter.deviceId);
                intent1.putExtra("deviceType", presenter.deviceType);
                intent1.putExtra("invType", presenter.inverterType);
                intent1.putExtra("deviceAilas", presenter.deviceAilas);
                startActivity(intent1);
                break;
            case R.id.ll_log:
                // This gate differs from the two above: with Constant.isOss2Server true the event
                // log opens even when Cons.isflag is true.
                if (Cons.isflag && !Constant.isOss2Server) {
                    toast(R.string.m7);
                    return;
                }
                OverViewEventActivity.jumpActivity(this, presenter.deviceId, 8);
                break;
            case R.id.iv_copy:
                // Copies presenter.deviceId, which initData fills with the device serial number.
                AppUtils.copyText(this, presenter.deviceId);
                toast(R.string.copy_success);
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the right slot's width, so the title stays in the same
     * place whether or not sharing is offered.
     */
    private void initTitle() {
        tvTitle.setText(R.string.设备详情);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (ShareUtil.isShare(this) && !Cons.isflag) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.m分享);
        } else {
            tvRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        String jsondeviceinfo = getIntent().getStringExtra(KEY_BEAN);
        // plantId is set before refreshUI so that the chart fragment's arguments include it.
        presenter.plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        if (!android.text.TextUtils.isEmpty(jsondeviceinfo)) {
            ShineDeviceBean deviceBean = new Gson().fromJson(jsondeviceinfo, ShineDeviceBean.class);
            // refreshUI runs only when the bean decodes; otherwise the screen waits for
            // showDeviceInfo, and deviceId stays null in the requests below.
            if (deviceBean != null) {
                presenter.deviceId = deviceBean.getDeviceSn();
                presenter.deviceAilas = deviceBean.getDeviceAilas();
                presenter.lost = deviceBean.isLost();
                presenter.deviceStatus = deviceBean.getDeviceStatus();
                presenter.deviceType = deviceBean.getDeviceType();
                presenter.model = deviceBean.getModel();
                presenter.inverterType = deviceBean.getType2();
                presenter.datalogSn = deviceBean.getDatalogSn();
                refreshUI();
            }
        }

        presenter.getWelinkInfo();
        presenter.refreshInvData();
    }

    /**
     * Called from initData and again from each showDeviceInfo, so it must stay repeatable:
     * replace() swaps out the old chart instead of stacking a new one.
     */
    private void refreshUI() {
        allDeviceChartFragment = new WelinkDetailChartFragment();

        Bundle bundle = new Bundle();
        bundle.putString("device_id", presenter.deviceId);
        bundle.putString("device_devicetype", "sph");
        bundle.putString("plant_id", presenter.plantId);
        allDeviceChartFragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_chart, allDeviceChartFragment);
        transaction.commit();


        String deviceStatusTxt;
        int deviceStatusColorRes;
        // The lost flag takes priority over the numeric status; lost devices always show all_Lost
        // in inverter_lost colour.
        if (presenter.lost) {
            deviceStatusTxt = getString(R.string.all_Lost);
            deviceStatusColorRes = R.color.inverter_lost;
        } else {
            DeviceStatus deviceStatus = GetResourceByStatus.getWelinkStatusText(presenter.deviceStatus);
            deviceStatusTxt = getString(deviceStatus.statusText);
            deviceStatusColorRes = deviceStatus.statusColorRes;
        }
        // The ring and the status text share one colour, so the ring's colour reflects the status.
        roundProgressBar1.setCricleProgressColor(ContextCompat.getColor(this, deviceStatusColorRes));
        tvDeviceStatus.setTextColor(ContextCompat.getColor(this, deviceStatusColorRes));
        tvDeviceStatus.setText(deviceStatusTxt);

        // The title falls back to the serial number when no alias is set; editName can replace it
        // later.
        if (!TextUtils.isEmpty(presenter.deviceAilas)) {
            tvTitle.setText(presenter.deviceAilas);
        } else {
            tvTitle.setText(presenter.deviceId);
        }
        tvSnValue.setText(presenter.deviceId);
    }


    @Override
    public void showDeviceInfo(WelinkInfo bean) {
        String inverterType = bean.inverterType;
        if (!android.text.TextUtils.isEmpty(inverterType)) {
            tvModelValue.setText(inverterType);
        }
        if (!android.text.TextUtils.isEmpty(presenter.deviceId)) {
            tvSnValue.setText(presenter.deviceId);
        }

        // Only the exact text "true" counts as lost; null or any other value means not lost.
        presenter.lost = "true".equals(bean.lost);

        try {
            // Unparsable status text leaves the previous deviceStatus in place, so refreshUI shows
            // the old status.
            presenter.deviceStatus = Integer.parseInt(bean.status);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        refreshUI();

    }


    @Override
    public void showStatus(WelinkDetail witDeviceInfoBean) {
        Mydialog.Dismiss();
        String eToday = witDeviceInfoBean.eToday;
        String eTotal = witDeviceInfoBean.eTotal;
        presenter.snominalPower = witDeviceInfoBean.nominalPower;
        String ppv = witDeviceInfoBean.power;


        //今日发电
        double etoday = Double.parseDouble(eToday);
        SpannableStringBuilder ssbToday;
        // Strictly above 10000 kWh switches to MWh with two decimals, e.g. "12345.6" becomes
        // divide(12345.6, 1000, 2) = 12.35 MWh; 10000 itself stays "10000 kWh" as sent.
        if (etoday > 10000) {
            ssbToday = SpanableStringUtils.getSpanableBuilder(getString(R.string.今日发电))
                    .append(" ")
                    .append(String.valueOf(divide(etoday, 1000, 2))).setBold(true)
                    .append("MWh")
                    .setProportion(0.8f)
                    .create();
        } else {
            // Below the threshold the server's own text is shown unchanged, not the parsed double.
            ssbToday = SpanableStringUtils.getSpanableBuilder(getString(R.string.今日发电))
                    .append(" ")
                    .append(eToday).setBold(true)
                    .append("kWh")
                    .setProportion(0.8f).create();
        }
        tvEleToday.setText(ssbToday);

        //累计发电量
        double etotal = Double.parseDouble(eTotal);
        SpannableStringBuilder ssbTotal;
        // Same threshold and rounding as today's energy.
        if (etotal > 10000) {
            ssbTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.累计发电量))
                    .append(" ")
                    .append(String.valueOf(divide(etotal, 1000, 2))).setBold(true)
                    .append("MWh")
                    .setProportion(0.8f).create();

        } else {
            ssbTotal = SpanableStringUtils.getSpanableBuilder(getString(R.string.累计发电量))
                    .append(" ").append(eTotal).setBold(true)
                    .append("kWh").setProportion(0.8f)
                    .create();
        }

        // The current power value is followed by a "w" unit at half size in title_3 colour.
        SpannableStringBuilder ssb = SpanableStringUtils.getSpanableBuilder(ppv).setBold(false)
                .append("w")
                .setmTextColor(ContextCompat.getColor(this, R.color.title_3))
                .setProportion(0.5f)
                .create();
        tvCurrentPower.setText(ssb);

        String ratePower = getString(R.string.inverterdevicedata_power) + ":" + presenter.snominalPower;
        tvRatePower.setText(ratePower);

        tvEleTotal.setText(ssbTotal);

        // The factor 100 turns the ratio into a percentage for the ring, e.g. power "1500" against
        // nominal "3000" gives 50. Both must be numeric text. If the nominal power is zero,
        // powerRatio keeps its last value, which is 0 on the first call.
        double power = Double.parseDouble(ppv) * 100;
        double nominalPower = Double.parseDouble(presenter.snominalPower);
        if (nominalPower != 0) {
            powerRatio = (float) (power / nominalPower);
        }

        // A limit of zero or less hides the row; its text is still updated, so it is correct if a
        // later call shows it again.
        int exportLimit = Integer.parseInt(witDeviceInfoBean.exportLimit);
        String exportLimitPower2 = witDeviceInfoBean.exportLimitPower2;
        if (exportLimit <= 0) {
            MyUtils.hideAllView(View.GONE, tvAntibackflow);
        } else {
            MyUtils.showAllView(tvAntibackflow);
        }
        String antibackflow = getString(R.string.m防逆流功率设置值) + ":" + exportLimitPower2 + "w";
        tvAntibackflow.setText(antibackflow);

        //动画
        roundProgressBar1.setProgressAnim(Math.round(powerRatio));
    }


    @Override
    public void showError(String errMsg) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        presenter.deviceAilas = msg.getName();
        tvTitle.setText(presenter.deviceAilas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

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

    /*** 提供精确的除法运算，当发生除不尽的情况时 保留小数点后若干位
     *
     * @param dividend 被除数
     * @param divisor 除数
     * @param scale 保留的小数位数
     * @return 两个数相除的结果
     */
    public double divide(double dividend, int divisor, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(divisor + "");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
