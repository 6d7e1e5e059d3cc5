/*
 * Builds and updates one charging-status screen for a single connector. The constructor inflates
 * the layout and sets the status text. setChargeInfo stores the pile and gun beans and fills the
 * AC/DC label, the lock state and the transaction id. setChargeMode then shows the panels that
 * match the mode bean (fast, pvLinkage or offPeak, with or without boost), but it does nothing
 * until setChargeInfo has stored non-null beans, so setChargeInfo must be called first. Taps go
 * through onClick to ChargeCommentUtil helpers or to other activities, and a reusable popup lets
 * the user pick a mode and confirm a switch.
 */
package com.welbedex.shinephone.server.charge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeOffPeakActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargePresetActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeTutorialsActivity;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.FastBlurUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Implements ChargeStatus so a host can place getView on screen and push updates through the
 * setters. The class also acts as the single click listener for every tappable view in the layout
 * and tells them apart by view id in onClick.
 */
public class ChargeStatusSuspendedEV implements ChargeStatus, View.OnClickListener { //车拒绝充电

    /**
     * Root view, inflated once in the constructor; every field below is looked up inside it.
     */
    private View suspendedevseView;
    ImageView ivChargeGuide;
    ImageView ivGif;
    ImageView ivCar;
    ImageView ivStatusIcon;
    View vCircleBackground;
    AppCompatTextView tvChargeStatus;
    AppCompatTextView tvChargeAction;
    CardView cardOnoffButton;
    AppCompatTextView tvChargeMode;
    ImageView ivMode;
    AppCompatTextView tvCurrentModeValue;
    AppCompatTextView tvPeriodTitle;
    ProgressBar pgPvsmartProgress;
    View vBottomLine;
    //fast
    ConstraintLayout layoutFastPreset;
    AppCompatTextView tvPeriodValue;
    //pvlinkage manual
    ConstraintLayout layoutPvlinkageManual;
    //pvlinkage smart
    ConstraintLayout layoutPvlinkageSmart;
    AppCompatTextView tvPvsmartEnergyTitle;
    AppCompatTextView tvPvsmartEnergyValue;
    AppCompatTextView tvPvsmartTimeTitle;
    AppCompatTextView tvPvsmartTimeValue;
    AppCompatTextView tvPvlinkagePercent;

    //offpeak
    AppCompatTextView tvOffpeakTimePeriodTitle;
    ConstraintLayout layoutOffpeakViewfliper;
    ViewFlipper vfNoticeScroll;
    //offpeak boost
    ConstraintLayout layoutOffpeakBoost;
    AppCompatTextView tvOffpeakPresetEleTitle;
    AppCompatTextView tvOffpeakPresetEleValue;
    AppCompatTextView tvOffpeakPickTimeTitle;
    AppCompatTextView tvOffpeakTimeValue;
    ProgressBar pvOffpeakProgress;
    AppCompatTextView tvOffpeakPercent;
    View vOffpeakBottomLine;

    //lock
    ImageView ivLock;
    AppCompatTextView tvTitleLock;
    View vLockBackgroud;
    Group gpMode;
    AppCompatTextView tvTitleMode;
    AppCompatTextView tvBoostMode;
    //reservation
    AppCompatTextView tvTitleTime;
    ImageView ivValueTime;
    View vReservationModeBackgroud;
    View topSectionCenterLine;
    View vPvsmartCenterLine;
    View vOffpeakCenterLine;
    ConstraintLayout clChargeOnoff;

    /**
     * Both beans are assigned before setChargeInfo checks for null, so a null argument still
     * replaces the previous bean and later click handlers may then see null.
     */
    private GunBean mCurrentGunBean;
    private ChargingBean.DataBean mCurrentPile;

    // 当前所处模式
    private String currentChargeMode;
    /**
     * Starts as an empty bean so showDialogFragment can call getMode before any setChargeMode.
     * setChargeMode replaces it with whatever it receives.
     */
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    private Activity activity;

    /**
     * Built on the first open of the mode picker and kept for later opens; the picker views
     * declared below are bound inside its initView.
     */
    private CommonPopupWindow popWindow;
    private ImageView ivFast;
    private ImageView ivPvLinkage;
    private ImageView ivOffPeak;
    private TextView tvFast;
    private TextView tvPvPeak;
    private TextView tvOffPeak;
    private TextView tvEnter;
    private TextView tvCurrentMode;
    private TextView tvModeEdit;
    private ImageView ivEdit;
    private TextView tvModeDescription;
    /**
     * JSON snapshots of the mode, pile and gun beans. setChargeMode and setChargeInfo fill them,
     * and the pv linkage and off-peak shortcuts in onClick pass them on. They stay null until
     * those calls get non-null input.
     */
    private String currentBean;
    private String pileBeean;
    private String gunBean;
    /**
     * Mode that is highlighted in the picker. It starts as fast, so the first open has a valid
     * value even when the mode bean has no mode.
     */
    private String selectMode = "fast";
    /**
     * Integer form of the gun data's transaction id string; it stays 0 until setChargeInfo gets
     * both beans.
     */
    private int transactionId;

    /**
     * Kept so that the success callback of the switch request can dismiss the confirmation dialog
     * that started it.
     */
    private DialogFragment dialogFragment;

    public ChargeStatusSuspendedEV(Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // until the host attaches the view.
        suspendedevseView = LayoutInflater.from(activity).inflate(R.layout.status_charge_suspendedev, null);
        initViews(suspendedevseView);
        // These texts are set once. setChargeInfo later sets the action label again.
        tvChargeStatus.setText(R.string.m133车拒绝充电);
        tvChargeAction.setText(R.string.m108停止充电);
    }

    /**
     * Binds every view field and registers this object as their click listener. It must run before
     * any setter, because all the setters write to these fields.
     */
    private void initViews(View suspendedevse) {
        ivChargeGuide = suspendedevse.findViewById(R.id.iv_charge_guide);
        ivGif = suspendedevse.findViewById(R.id.iv_gif);
        vCircleBackground = suspendedevse.findViewById(R.id.v_circle_background);
        tvChargeMode = suspendedevse.findViewById(R.id.tv_charge_mode);
        topSectionCenterLine = suspendedevse.findViewById(R.id.top_section_center_line);
        tvChargeStatus = suspendedevse.findViewById(R.id.tv_charge_status);
        ivCar = suspendedevse.findViewById(R.id.iv_car);
        ivStatusIcon = suspendedevse.findViewById(R.id.iv_status_icon);
        tvChargeAction = suspendedevse.findViewById(R.id.tv_charge_action);
        clChargeOnoff = suspendedevse.findViewById(R.id.cl_charge_onoff);
        cardOnoffButton = suspendedevse.findViewById(R.id.card_onoff_button);

        ivMode = suspendedevse.findViewById(R.id.iv_mode);
        tvCurrentModeValue = suspendedevse.findViewById(R.id.tv_current_mode_value);
        gpMode = suspendedevse.findViewById(R.id.gp_mode);
        tvTitleMode = suspendedevse.findViewById(R.id.tv_title_mode);
        tvBoostMode = suspendedevse.findViewById(R.id.tv_boost_mode);
        ivLock = suspendedevse.findViewById(R.id.iv_lock);
        tvTitleLock = suspendedevse.findViewById(R.id.tv_title_lock);
        vReservationModeBackgroud = suspendedevse.findViewById(R.id.v_reservation_mode_backgroud);
        tvTitleTime = suspendedevse.findViewById(R.id.tv_title_time);
        ivValueTime = suspendedevse.findViewById(R.id.iv_value_time);

        //fast
        layoutFastPreset = suspendedevse.findViewById(R.id.layout_fast_preset);
        tvPeriodTitle = suspendedevse.findViewById(R.id.tv_period_title);
        tvPeriodValue = suspendedevse.findViewById(R.id.tv_period_value);

        //pvlinkage manual

        layoutPvlinkageManual = suspendedevse.findViewById(R.id.layout_pvlinkage_manual);
        pgPvsmartProgress = suspendedevse.findViewById(R.id.pg_pvsmart_progress);
        tvPvlinkagePercent = suspendedevse.findViewById(R.id.tv_pvlinkage_percent);


        //pvlinkage smart

        layoutPvlinkageSmart = suspendedevse.findViewById(R.id.layout_pvlinkage_smart);

        tvPvsmartEnergyTitle = suspendedevse.findViewById(R.id.tv_pvsmart_energy_title);
        tvPvsmartEnergyValue = suspendedevse.findViewById(R.id.tv_pvsmart_energy_value);
        vPvsmartCenterLine = suspendedevse.findViewById(R.id.v_pvsmart_center_line);
        tvPvsmartTimeTitle = suspendedevse.findViewById(R.id.tv_pvsmart_time_title);
        tvPvsmartTimeValue = suspendedevse.findViewById(R.id.tv_pvsmart_time_value);
        vBottomLine = suspendedevse.findViewById(R.id.v_bottom_line);

        //offpeak

        tvOffpeakTimePeriodTitle = suspendedevse.findViewById(R.id.tv_offpeak_time_period_title);
        vfNoticeScroll = suspendedevse.findViewById(R.id.vf_notice_scroll);
        layoutOffpeakViewfliper = suspendedevse.findViewById(R.id.layout_offpeak_viewfliper);


        //offpeak boost
        layoutOffpeakBoost = suspendedevse.findViewById(R.id.layout_offpeak_boost);
        tvOffpeakPresetEleTitle = suspendedevse.findViewById(R.id.tv_offpeak_preset_ele_title);
        tvOffpeakPresetEleValue = suspendedevse.findViewById(R.id.tv_offpeak_preset_ele_value);
        vOffpeakCenterLine = suspendedevse.findViewById(R.id.v_offpeak_center_line);
        tvOffpeakPickTimeTitle = suspendedevse.findViewById(R.id.tv_offpeak_pick_time_title);
        tvOffpeakTimeValue = suspendedevse.findViewById(R.id.tv_offpeak_time_value);
        pvOffpeakProgress = suspendedevse.findViewById(R.id.pv_offpeak_progress);
        tvOffpeakPercent = suspendedevse.findViewById(R.id.tv_offpeak_percent);
        vOffpeakBottomLine = suspendedevse.findViewById(R.id.v_offpeak_bottom_line);

        //按钮点击监听


        //停止充电按钮点击开关
        cardOnoffButton.setOnClickListener(this);
        //教程点击进入
        ivChargeGuide.setOnClickListener(this);

        // 预约/模式/锁
        vReservationModeBackgroud.setOnClickListener(this);
        //mode
        suspendedevse.findViewById(R.id.v_mode_backgroud).setOnClickListener(this);
        //lock
        suspendedevse.findViewById(R.id.v_lock_backgroud).setOnClickListener(this);
        // Record, data, setting, AP-mode and RFID entries are looked up inline because no field
        // holds them. onClick matches them by id only.
        suspendedevse.findViewById(R.id.ll_record).setOnClickListener(this);
        suspendedevse.findViewById(R.id.ll_data).setOnClickListener(this);
        suspendedevse.findViewById(R.id.ll_setting).setOnClickListener(this);
        suspendedevse.findViewById(R.id.ll_ap_mode).setOnClickListener(this);


        //pvlinkage
        layoutPvlinkageManual.setOnClickListener(this);
        layoutPvlinkageSmart.setOnClickListener(this);
        //offpeakboost
        layoutOffpeakBoost.setOnClickListener(this);
        //rfid
        suspendedevse.findViewById(R.id.ll_rfid).setOnClickListener(this);
    }

    /**
     * Nothing is drawn when either argument is null. Otherwise it fills the type label, resets the
     * stop button, shows the lock state from the gun data, and parses the transaction id. The id
     * must be a decimal integer string, or Integer.parseInt throws NumberFormatException.
     */
    @Override
    public void setChargeInfo(ChargingBean.DataBean chargeInfo, GunBean mGunBean) {
        mCurrentGunBean = mGunBean;
        this.mCurrentPile = chargeInfo;
        if (chargeInfo == null || mGunBean == null) return;
        // These strings are taken at this moment. The pv linkage and off-peak shortcuts in onClick
        // pass them as they are, while the record and data handlers serialize the beans again at
        // tap time.
        pileBeean = new Gson().toJson(mCurrentPile);
        gunBean = new Gson().toJson(mCurrentGunBean);

        String model = mCurrentPile.getModel();
        // A model containing "/" gets ac_dc first. Only an exact "ac" in any letter case gets
        // m112交流, and every other value gets m113直流. For example, "AC/DC" gives ac_dc, "Ac" gives
        // m112交流 and "DC" gives m113直流.
        if (model.toLowerCase().contains("/")) tvChargeMode.setText(activity.getString(R.string.ac_dc));
        else if ("ac".equals(model.toLowerCase())) tvChargeMode.setText(activity.getString(R.string.m112交流));
        else tvChargeMode.setText(activity.getString(R.string.m113直流));


        // Set on every call rather than once, so the button has this color and label whatever
        // state it was left in before.
        cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.headerView));//颜色恢复
        tvChargeAction.setText(R.string.m108停止充电);

        String elockstate = mCurrentGunBean.getData().getElockstate();
        // Only the exact string "locked" shows the locked icon and title. Any other value, null
        // included, shows the unlocked look.
        if ("locked".equals(elockstate)) {
            ivLock.setImageResource(R.drawable.lock_lock);
            tvTitleLock.setText(R.string.m已锁住);
        } else {
            ivLock.setImageResource(R.drawable.lock_unlock);
            tvTitleLock.setText(R.string.m已解锁);
        }
        // Kept for the stop-charge and mode-switch requests.
        transactionId = Integer.parseInt(mCurrentGunBean.getData().getTransactionId());
    }

    /**
     * Stores the bean, then returns unless it and both beans from setChargeInfo are non-null. Each
     * branch shows the panels for its mode and hides the others. A mode other than fast, pvLinkage
     * or offPeak changes no view, so the previous layout stays on screen while currentBean still
     * updates.
     */
    @Override
    public void setChargeMode(ChargeModeBean chargeMode) {
        mCurrentChargeBean = chargeMode;
        if (chargeMode == null || mCurrentPile == null || mCurrentGunBean == null) return;
        currentBean = new Gson().toJson(mCurrentChargeBean);

        // The comparisons are case-sensitive, so a value such as "Fast" or "pvlinkage" matches no
        // branch.
        currentChargeMode = mCurrentChargeBean.getMode();

        if ("fast".equals(currentChargeMode)) {
            //fast
            cardOnoffButton.setVisibility(View.VISIBLE);
            layoutFastPreset.setVisibility(View.VISIBLE);

            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);

            ivMode.setImageResource(R.drawable.mode_fast);
            // Hides the group that holds the mode title and boost label, which leaves only the
            // single mode text visible.
            gpMode.setVisibility(View.GONE);
            tvCurrentModeValue.setVisibility(View.VISIBLE);
            tvCurrentModeValue.setText(R.string.charge_fast);


        } else if ("pvLinkage".equals(currentChargeMode)) {
            //pvlinkage manual/smart
            cardOnoffButton.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.VISIBLE);
            layoutPvlinkageSmart.setVisibility(View.VISIBLE);

            layoutFastPreset.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);

            ivMode.setImageResource(R.drawable.mode_pvlinkage);

            // Boost is compared as a string. Only exactly "0" means no boost; any other value,
            // null included, is treated as boost on.
            if ("0".equals(mCurrentChargeBean.getBoost())) {
                //无boost
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_pv_linkage);
                //mode bottom
                layoutPvlinkageManual.setVisibility(View.GONE);
                layoutPvlinkageSmart.setVisibility(View.GONE);
            } else {
                //boost
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);

                String boostType = mCurrentChargeBean.getBoostType();
                tvTitleMode.setText(R.string.charge_pv_linkage);

                // Only boostType "smart" takes the smart path. Any other value, null included,
                // falls through to the manual layout.
                if ("smart".equals(boostType)){
                    //smart
                    tvBoostMode.setText(R.string.smart_boost);
                    //mode bottom
                    layoutPvlinkageManual.setVisibility(View.GONE);
                    layoutPvlinkageSmart.setVisibility(View.VISIBLE);
                    pgPvsmartProgress.setVisibility(View.GONE);
                    tvPvlinkagePercent.setVisibility(View.GONE);

                    // The config is an &-separated list of key=value pairs, and keys are matched
                    // by substring ignoring case. For example, "conTime=2h&energy=10" sets the
                    // time to "2h" and the energy to "10kWh". A pair with no "=" makes indexOf
                    // return -1, so the whole pair becomes the value.
                    String config = mCurrentChargeBean.getConfig();
                    String[] configs = new String[0];
                    if (!TextUtils.isEmpty(config))
                        configs = config.split("&");
                    // A null or empty config leaves the zero-length array, so the loop is skipped
                    // and both fields keep the text they had before. When several pairs match, the
                    // last one wins, because the loop never stops early.
                    if (configs.length != 0) {
                        for (String str : configs) {
                            if (str.toLowerCase().contains("contime")) {
                                // bottom 1 设置值
                                String value = str.substring(str.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(value))
                                    tvPvsmartTimeValue.setText(value);
                            } else if (str.toLowerCase().contains("energy")) {
                                // bottom 2 设置值
                                String value = str.substring(str.indexOf("=") + 1) + "kWh";
                                if (!TextUtils.isEmpty(value))
                                    tvPvsmartEnergyValue.setText(value);
                            }
                        }
                    }
                }else {
                    //manual
                    tvBoostMode.setText(R.string.manual_boost);

                    //mode bottom
                    layoutPvlinkageManual.setVisibility(View.VISIBLE);
                    layoutPvlinkageSmart.setVisibility(View.GONE);
                    pgPvsmartProgress.setVisibility(View.VISIBLE);
                    tvPvlinkagePercent.setVisibility(View.VISIBLE);

                    tvCurrentModeValue.setText(R.string.charge_off_peak);
                    String mode = activity.getString(R.string.fast_mode_time_period) + ":";
                    tvPeriodTitle.setText(mode);

                    String config = mCurrentChargeBean.getConfig();
                    String[] configs = new String[0];
                    if (!TextUtils.isEmpty(config))
                        configs = config.split("&");
                    if (configs.length != 0) {
                        // Any pair whose key contains "time1" fills the period value. For example,
                        // "time1=08:00-10:00" shows "08:00-10:00".
                        for (String str : configs) {
                            if (str.toLowerCase().contains("time1")) {
                                // bottom 1 设置值
                                String value = str.substring(str.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(value))
                                    tvPeriodValue.setText(value);
                            }
                        }
                    }

                }


            }

        } else if ("offPeak".equals(currentChargeMode)) {
            //offpeak
            // vf bottom
            cardOnoffButton.setVisibility(View.GONE);
            layoutFastPreset.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);

            ivMode.setImageResource(R.drawable.mode_offpeak);

            // Uses the same rule as pvLinkage: only the exact string "0" means no boost.
            if ("0".equals(mCurrentChargeBean.getBoost())){
                //无boost
                layoutOffpeakBoost.setVisibility(View.GONE);
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_off_peak);
                //vf 展示
                String timeRange = mCurrentChargeBean.getG_PeriodTime();
                if (!TextUtils.isEmpty(timeRange)) {
                    layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                    startFlipping(timeRange);
                } else {
                    layoutOffpeakViewfliper.setVisibility(View.GONE);
                }
            }else {
                //boost
                layoutOffpeakBoost.setVisibility(View.VISIBLE);
                // Off-peak boost always shows the smart_boost label and hides the progress bar and
                // percent. This branch has no manual variant.
                layoutOffpeakViewfliper.setVisibility(View.GONE);
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                pvOffpeakProgress.setVisibility(View.GONE);
                tvOffpeakPercent.setVisibility(View.GONE);
                tvTitleMode.setText(R.string.charge_off_peak);
                tvBoostMode.setText(R.string.smart_boost);

                // Parsed the same way as the pv linkage smart config, but the results go to the
                // off-peak time and energy fields.
                String config = mCurrentChargeBean.getConfig();
                String[] configs = new String[0];
                if (!TextUtils.isEmpty(config))
                    configs = config.split("&");
                if (configs.length != 0) {
                    for (String str : configs) {
                        if (str.toLowerCase().contains("contime")) {
                            // bottom 1 设置值
                            String value = str.substring(str.indexOf("=") + 1);
                            if (!TextUtils.isEmpty(value))
                                tvOffpeakTimeValue.setText(value);
                        } else if (str.toLowerCase().contains("energy")) {
                            // bottom 2 设置值
                            String value = str.substring(str.indexOf("=") + 1) + "kWh";
                            if (!TextUtils.isEmpty(value))
                                tvOffpeakPresetEleValue.setText(value);
                        }
                    }
                }
            }

        }
    }


    /**
     * Has no body; this status does not react to preset updates.
     */
    @Override
    public void setPreset(ChargePresetBean chargePresetBean) {

    }

    /**
     * Has no body, so calling it changes nothing on this screen.
     */
    @Override
    public void destroy() {

    }

    /**
     * Returns the same view that the constructor inflated, on every call.
     */
    @Override
    public View getView() {
        return suspendedevseView;
    }

    /**
     * Dispatches by view id. Most branches read mCurrentPile or mCurrentGunBean without a null
     * check, so they expect setChargeInfo to have stored non-null beans. Only the lock and record
     * branches check first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_onoff_button://停止充电
                // Stopping asks for confirmation first. Only the confirm lambda calls requestStop,
                // with the pile's charge id, the gun's connector id and the transactionId from
                // setChargeInfo turned back into a string. Cancel runs an empty lambda.
                CircleDialogUtils.showCommentDialog((FragmentActivity) activity,
                        activity.getString(R.string.温馨提示),
                        activity.getString(R.string.stop_charging),
                        v1 -> ChargeCommentUtil.requestStop(activity,
                                mCurrentPile.getChargeId(),
                                mCurrentGunBean.getData().getConnectorId(),
                                String.valueOf(transactionId)),
                        v1 -> {
                        }, false);
                break;
            case R.id.iv_charge_guide://充电教程
                activity.startActivity(new Intent(activity, ChargeTutorialsActivity.class));
                break;
            case R.id.v_mode_backgroud://模式
                // The mode picker opens only for vendor "welbedex", compared case-insensitively. A
                // null or empty vendor does nothing. This handler needs mCurrentPile to be set.
                String vendor = mCurrentPile.getVendor();
                if (!TextUtils.isEmpty(vendor))
                    vendor = vendor.toLowerCase();
                if ("welbedex".equals(vendor))
                    showDialogFragment();
                break;
            case R.id.v_reservation_mode_backgroud://预约
                String symbol = mCurrentPile.getSymbol();
                String chargeId = mCurrentPile.getChargeId();

                // Started for a result with request code 100. The result goes to the host
                // activity's onActivityResult, and this class has no handler for it.
                Intent intent1 = new Intent(activity, ChargePresetActivity.class);
                intent1.putExtra("symbol", symbol);
                intent1.putExtra("chargeId", chargeId);
                intent1.putExtra("chargepile", new Gson().toJson(mCurrentPile));
                intent1.putExtra("chargepile_gun", new Gson().toJson(mCurrentGunBean));
                intent1.putExtra("chargeFastAction", false);
                activity.startActivityForResult(intent1, 100);
                break;
            case R.id.v_lock_backgroud://锁
                // The callback only switches the label and icon to unlocked. The locked look is
                // set only by setChargeInfo.
                if (mCurrentPile != null && mCurrentGunBean != null)
                    ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean, () -> {
                        tvTitleLock.setText(R.string.m已解锁);
                        ivLock.setImageResource(R.drawable.lock_unlock);
                    });
                break;


            // Both pv linkage panels open the same screen with the stored snapshots. They pass
            // false here, while a confirmed mode switch in showChargingDialog passes true.
            case R.id.layout_pvlinkage_manual://pv linkage manual
            case R.id.layout_pvlinkage_smart://pv linkage smart
                ChargeCommentUtil.toPvlinkage(activity, currentBean, pileBeean, gunBean, false);
                break;
            case R.id.layout_offpeak_boost://offpeak boost
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, false);
                break;


            // Does nothing while no gun bean is stored; otherwise it passes the pile as fresh
            // JSON.
            case R.id.ll_record://充电记录
                if (mCurrentGunBean == null) break;
                String json = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toRecord(activity, json);
                break;
            case R.id.ll_data://充电数据
                String s1 = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, s1);
                break;
            case R.id.ll_setting://设置
                ChargeCommentUtil.toSetting(activity, mCurrentPile, currentChargeMode, "SuspendedEV");
                break;
            case R.id.ll_ap_mode://配网
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
            case R.id.ll_rfid://rfid
                ChargeCommentUtil.toRfid(activity, mCurrentPile);
                break;
        }
    }


    /**
     * Opens the mode picker as a full-screen popup from the bottom. The popup is built once: its
     * initView binds the picker fields and wires the three mode icons to showCurrentMode, and
     * showCurrentMode below depends on those fields.
     */
    private void showDialogFragment() {
        // A new view that is never attached is inflated on every open and used only as the anchor
        // for showAtLocation.
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_charge_pile, null);
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(activity, R.layout.layout_charge_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
                @Override
                protected void initView() {
                    View view = getContentView();
                    View layoutParent = view.findViewById(R.id.layout_parent);
                    ImageView ivCancel = view.findViewById(R.id.iv_cancel);
                    ivFast = view.findViewById(R.id.iv_fast);
                    ivPvLinkage = view.findViewById(R.id.iv_pv_peak);
                    ivOffPeak = view.findViewById(R.id.iv_off_peak);
                    tvFast = view.findViewById(R.id.tv_fast);
                    tvPvPeak = view.findViewById(R.id.tv_pv_peak);
                    tvOffPeak = view.findViewById(R.id.tv_off_peak);

                    LinearLayout llPvMode = view.findViewById(R.id.ll_pv_mode);
                    // The PV linkage row follows isSupportPL only when the host is a
                    // ChargeActivity. Under any other host the row keeps the visibility set in its
                    // layout.
                    if (activity instanceof ChargeActivity) {
                        llPvMode.setVisibility(((ChargeActivity) activity).isSupportPL() ? View.VISIBLE : View.GONE);
                    }

                    tvEnter = view.findViewById(R.id.tv_enter);
                    tvCurrentMode = view.findViewById(R.id.tv_current_mode);
                    tvModeEdit = view.findViewById(R.id.tv_mode_edit);
                    ivEdit = view.findViewById(R.id.iv_edit);
                    tvModeDescription = view.findViewById(R.id.tv_mode_description);
                    // Lets a long mode description scroll inside its text view.
                    tvModeDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
                    ivFast.setOnClickListener(v -> showCurrentMode("fast"));
                    ivPvLinkage.setOnClickListener(v -> showCurrentMode("pvLinkage"));
                    ivOffPeak.setOnClickListener(v -> showCurrentMode("offPeak"));
                    // For fast, Edit only closes the popup. For the other two modes it opens the
                    // same switch confirmation as Enter.
                    tvModeEdit.setOnClickListener(v -> {
                        if ("fast".equals(selectMode)) {
                            popWindow.getPopupWindow().dismiss();
                            return;
                        }
                        showChargingDialog();
                    });
                    tvEnter.setOnClickListener(v -> {
                        showChargingDialog();
                    });

                    Resources res = activity.getResources();
                    // The background is a copy of guide_charge_main blurred with radius 10. It is
                    // decoded and blurred only once, when the popup is first built.
                    Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.guide_charge_main);
                    bmp = FastBlurUtil.toBlur(bmp, 10);
                    Drawable drawable = new BitmapDrawable(res, bmp);
                    layoutParent.setBackground(drawable);
                    ivCancel.setOnClickListener(v -> popWindow.getPopupWindow().dismiss());

                }

                @Override
                protected void initEvent() {

                }
            };
            // The animation style is set only on the first build, together with the popup itself.
            popWindow.getPopupWindow().setAnimationStyle(R.style.popwindow_anim_style);
        }

        // The active mode is re-read on every open, so the picker starts on the pile's mode, or on
        // the last highlighted one while the pile has none yet. That call also resets selectMode.
        currentChargeMode = mCurrentChargeBean.getMode();
        showCurrentMode(currentChargeMode == null ? selectMode : currentChargeMode);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * selectMode records the option last tapped, and the switch request acts on it later. mode
     * must not be null, because a switch on a null String throws NullPointerException. While the
     * mode bean has no mode yet, no choice is shown as the current one.
     */
    private void showCurrentMode(String mode) {
        selectMode = mode;
        // Each case highlights its own icon and label and greys out the other two. A non-null mode
        // that matches no case leaves the old highlight in place, even though selectMode has
        // already changed.
        switch (mode) {
            case "fast":
                ivFast.setImageResource(R.drawable.mode_fast);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity,  R.color.title_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity,  R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity,  R.color.note_bg_white));
                String currentMode1 = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_fast);
                tvCurrentMode.setText(currentMode1);
                tvModeEdit.setText(R.string.all_ok);
                tvEnter.setText(R.string.all_ok);
                tvModeDescription.setText(R.string.fast_descript);
                // If the chosen mode is the active one, the current-mode line and Edit are shown;
                // otherwise only Enter is shown. For fast, the edit icon stays hidden in both
                // cases.
                if (mode.equals(currentChargeMode)) {
                    tvCurrentMode.setVisibility(View.VISIBLE);
                    tvModeEdit.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.GONE);
                } else {
                    tvCurrentMode.setVisibility(View.GONE);
                    tvModeEdit.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.VISIBLE);
                }
                break;
            case "pvLinkage":
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity,  R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity,  R.color.note_bg_white));
                String currentMode2 = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_pv_linkage);
                tvCurrentMode.setText(currentMode2);
                tvModeEdit.setText(R.string.fragment1_edit);
                tvEnter.setText(R.string.enter);
                // For pvLinkage, the edit icon appears together with Edit when this mode is the
                // active one.
                if (mode.equals(currentChargeMode)) {
                    tvCurrentMode.setVisibility(View.VISIBLE);
                    tvModeEdit.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.VISIBLE);
                    tvEnter.setVisibility(View.GONE);
                } else {
                    tvCurrentMode.setVisibility(View.GONE);
                    tvModeEdit.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.VISIBLE);
                }
                tvModeDescription.setText(R.string.pvlinkage_descrip);
                break;
            case "offPeak":
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak);
                tvFast.setTextColor(ContextCompat.getColor(activity,  R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity,  R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                String currentMode3 = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_off_peak);
                tvCurrentMode.setText(currentMode3);
                tvModeEdit.setText(R.string.fragment1_edit);
                ivEdit.setVisibility(View.VISIBLE);
                tvEnter.setText(R.string.enter);
                if (mode.equals(currentChargeMode)) {
                    tvCurrentMode.setVisibility(View.VISIBLE);
                    tvModeEdit.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.VISIBLE);
                    tvEnter.setVisibility(View.GONE);
                } else {
                    tvCurrentMode.setVisibility(View.GONE);
                    tvModeEdit.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.VISIBLE);
                }
                tvModeDescription.setText(R.string.offpeak_descrip);
                break;
        }
    }

    /**
     * Asks the user to confirm a mode change. On OK it first posts remoteStopTransaction for the
     * stored connector and transaction. Only a reply type of 0 closes both dialogs and then acts
     * on selectMode: fast is switched through requestMode, and pvLinkage and offPeak open their
     * setup screens with true. Type 501 leads to login again, and any other type shows the reply's
     * data as a toast.
     */
    private void showChargingDialog() {
        dialogFragment = CircleDialogUtils.showCommentDialog((FragmentActivity) activity, activity.getString(R.string.reminder), activity.getString(R.string.switch_mode_note),
                activity.getString(R.string.all_ok),
                activity.getString(R.string.all_no),
                Gravity.CENTER,
                v -> {
                    // Shows a progress dialog while the request runs; the LoginError callback
                    // below dismisses it.
                    Mydialog.Show(activity);
                    Map<String, Object> parameters = new HashMap<>();
                    parameters.put("action", "remoteStopTransaction");
                    parameters.put("connectorId", mCurrentGunBean.getData().getConnectorId());
                    // The user id here comes from getChargingUserName, while the fast switch bean
                    // below uses getUserName.
                    parameters.put("userId", SmartHomeUtil.getChargingUserName());
                    parameters.put("chargeId", mCurrentPile.getChargeId());
                    // Sent as the int parsed in setChargeInfo, while requestStop in onClick gets
                    // it as a string.
                    parameters.put("transactionId", transactionId);
                    parameters.put("lan", MyUpdateUtils.getLanguage());
                    String json = SmartHomeUtil.mapToJsonString(parameters);
                    LogUtil.i(json);
                    PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), json, new PostUtil.postListener() {
                        @Override
                        public void Params(Map<String, String> Params) {

                        }

                        @Override
                        public void success(String json) {
                            try {
                                JSONObject object = new JSONObject(json);
                                // optInt returns 0 when "type" is missing or is not a number, so
                                // such a reply takes the success path.
                                int result = object.optInt("type");
                                if (result == 0) {
                                    dialogFragment.dismiss();
                                    if (popWindow != null)
                                        popWindow.getPopupWindow().dismiss();
                                    String current = new Gson().toJson(mCurrentChargeBean);
                                    String pileJson = new Gson().toJson(mCurrentPile);
                                    String pileGunJson = new Gson().toJson(mCurrentGunBean);
                                    // selectMode is read when the reply arrives, so it is the mode
                                    // last tapped in the picker at that time.
                                    switch (selectMode) {
                                        case "fast":
                                            //调用fast模式API
                                            ChargeModeBean bean = new ChargeModeBean();
                                            bean.setUserId(SmartHomeUtil.getUserName());
                                            bean.setMode("fast");
                                            bean.setChargeId(mCurrentPile.getChargeId());
                                            bean.setConnectorId(mCurrentGunBean.getData().getConnectorId());
                                            ChargeCommentUtil.requestMode(activity, bean, new ChargeCommentUtil.ISwitchModeListener() {
                                                @Override
                                                public void switchFail(String error) {
                                                    T.make(error, activity);
                                                }

                                                @Override
                                                public void switchSuccess() {

                                                }
                                            });
                                            break;
                                        case "pvLinkage":
                                            ChargeCommentUtil.toPvlinkage(activity, current, pileJson, pileGunJson, true);
                                            break;
                                        case "offPeak":
                                            ChargeCommentUtil.toOffPeak(activity, current, pileJson, pileGunJson, true);
                                            break;
                                    }
                                } else if (result == 501) {
                                    SmartHomeUtil.loginCharge(activity);
                                } else {
                                    // getString throws JSONException when "data" is absent; the
                                    // catch below then only prints the stack trace.
                                    T.toast(object.getString("data"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String execpitons) {
                            Mydialog.Dismiss();
                        }
                    });
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, null);
    }

    /**
     * viewfliper
     *
     * @param timeRange mCurrentChargeBean.getG_PeriodTime()
     */
    private void startFlipping(String timeRange) {
        // Stops the flipper and removes its pages before rebuilding, so repeated calls replace the
        // pages instead of adding to them.
        vfNoticeScroll.setInAnimation(activity, R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity, R.anim.view_fliper_out);
        vfNoticeScroll.stopFlipping();
        vfNoticeScroll.removeAllViews();
        // Each &-separated entry becomes one page that shows the text after its first "=". For
        // example, "p1=00:00-06:00&p2=22:00-24:00" gives two pages. An entry without "=" is shown
        // whole.
        String[] strings = timeRange.split("&");
        int size = strings.length;
        for (String str : strings) {
            String timeValue = str.substring(str.indexOf("=") + 1);
            View view = activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates, null);
            TextView tvTimeRanges = view.findViewById(R.id.tv_offpeak_time_period);
            tvTimeRanges.setText(timeValue);
            // Tapping any page opens the off-peak settings screen with new JSON of the mode, pile
            // and gun beans, taken at the moment of the tap.
            view.setOnClickListener(v -> {
                String currentJson = new Gson().toJson(mCurrentChargeBean);
                String pileJson = new Gson().toJson(mCurrentPile);
                String pileGunJson = new Gson().toJson(mCurrentGunBean);
                Intent offPeakSetIntent = new Intent(activity, ChargeOffPeakActivity.class);
                offPeakSetIntent.putExtra("chargepile_charge_bean", currentJson);
                offPeakSetIntent.putExtra("chargepile", pileJson);
                offPeakSetIntent.putExtra("chargepile_gun", pileGunJson);
                activity.startActivity(offPeakSetIntent);
            });
            vfNoticeScroll.addView(view);
        }
        // A single page has nothing to flip to, so the animation starts only when there are two or
        // more pages.
        if (size > 1) vfNoticeScroll.startFlipping();
    }

}
