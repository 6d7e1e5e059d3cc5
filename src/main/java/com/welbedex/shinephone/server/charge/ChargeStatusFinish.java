/*
 * Runs the charge-finished screen and rebuilds its mode panel from server data. setChargeInfo
 * stores the pile and gun, caches both as JSON, shows the current type, parses the transaction id
 * and shows the lock state. setChargeMode then picks a layout for fast, pvLinkage or offPeak, with
 * or without boost, and fills it from the mode bean's "&"-separated config string. setChargeMode
 * only stores its argument until setChargeInfo has supplied a non-null pile and gun, so the screen
 * updates only when the calls come in that order. onClick hands the cached JSON, ids and mode to
 * ChargeCommentUtil, but when Constant.isOss2Server is set every click just shows a toast.
 */
package com.welbedex.shinephone.server.charge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.util.Constant;

public class ChargeStatusFinish implements ChargeStatus, View.OnClickListener {

    private Activity activity;

    ImageView ivGif;

    AppCompatTextView tvChargeMode;

    AppCompatTextView tvChargeStatus;

    CardView cardOnoffButton;

    ImageView ivMode;

    AppCompatTextView tvCurrentModeValue;

    Group gpMode;

    AppCompatTextView tvTitleMode;

    AppCompatTextView tvBoostMode;

    ImageView ivLock;

    AppCompatTextView tvPeriodTitle;

    AppCompatTextView tvPeriodValue;

    ConstraintLayout layoutPvlinkageManual;

    AppCompatTextView tvPvsmartEnergyValue;

    AppCompatTextView tvPvsmartTimeValue;

    AppCompatTextView tvPvlinkagePercent;

    ProgressBar pgPvsmartProgress;

    ConstraintLayout layoutPvlinkageSmart;

    AppCompatTextView tvOffpeakPresetEleValue;

    AppCompatTextView tvOffpeakTimeValue;

    ProgressBar pvOffpeakProgress;

    AppCompatTextView tvOffpeakPercent;

    ConstraintLayout layoutOffpeakBoost;

    ViewFlipper vfNoticeScroll;

    ConstraintLayout layoutOffpeakViewfliper;

    TextView tvTitlLock;

    private GunBean mCurrentGunBean;

    private ChargingBean.DataBean mCurrentPile;

    private View finishView;

    /**
     * Starts as an empty bean so setChargeInfo can read a mode before setChargeMode has run.
     * setChargeMode replaces it with whatever it receives.
     */
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();

    /**
     * Parsed from the gun data in setChargeInfo and sent back as a string when stopping. It stays
     * 0 until the first successful parse.
     */
    private int transactionId;

    /**
     * JSON of the mode bean, written only in setChargeMode after its null checks pass; it is null
     * until then.
     */
    private String currentBean;

    /**
     * JSON of the pile and of the gun respectively, written in setChargeInfo. The boost and
     * off-peak screens receive them along with currentBean.
     */
    private String pileBeean;

    private String gunBean;

    /**
     * Updated from the mode bean in both setChargeInfo and setChargeMode, so the settings link
     * gets the latest mode whichever call came last.
     */
    private String currentChargeMode;

    TextView tvChargeAction;

    public ChargeStatusFinish(Activity activity) {
        this.activity = activity;

        // Inflated with no parent; the caller attaches the view it gets from getView.
        finishView = LayoutInflater.from(activity).inflate(R.layout.status_charge_finish, null);
        initViews(finishView);

        ivGif.setImageResource(R.drawable.ring_finish);
        tvChargeStatus.setText(R.string.m120充电结束);
        tvChargeAction.setText(R.string.complete);
    }

    private void initViews(View rootView) {
        ivGif = rootView.findViewById(R.id.iv_gif);

        tvChargeMode = rootView.findViewById(R.id.tv_charge_mode);

        tvChargeStatus = rootView.findViewById(R.id.tv_charge_status);

        cardOnoffButton = rootView.findViewById(R.id.card_onoff_button);

        ivMode = rootView.findViewById(R.id.iv_mode);

        tvCurrentModeValue = rootView.findViewById(R.id.tv_current_mode_value);

        gpMode = rootView.findViewById(R.id.gp_mode);

        tvTitleMode = rootView.findViewById(R.id.tv_title_mode);

        tvBoostMode = rootView.findViewById(R.id.tv_boost_mode);

        ivLock = rootView.findViewById(R.id.iv_lock);

        tvPeriodTitle = rootView.findViewById(R.id.tv_period_title);

        tvPeriodValue = rootView.findViewById(R.id.tv_period_value);

        layoutPvlinkageManual = rootView.findViewById(R.id.layout_pvlinkage_manual);

        tvPvsmartEnergyValue = rootView.findViewById(R.id.tv_pvsmart_energy_value);

        tvPvsmartTimeValue = rootView.findViewById(R.id.tv_pvsmart_time_value);

        pgPvsmartProgress = rootView.findViewById(R.id.pg_pvsmart_progress);

        tvPvlinkagePercent = rootView.findViewById(R.id.tv_pvlinkage_percent);

        layoutPvlinkageSmart = rootView.findViewById(R.id.layout_pvlinkage_smart);

        vfNoticeScroll = rootView.findViewById(R.id.vf_notice_scroll);

        layoutOffpeakViewfliper = rootView.findViewById(R.id.layout_offpeak_viewfliper);

        tvOffpeakPresetEleValue = rootView.findViewById(R.id.tv_offpeak_preset_ele_value);

        tvOffpeakTimeValue = rootView.findViewById(R.id.tv_offpeak_time_value);

        pvOffpeakProgress = rootView.findViewById(R.id.pv_offpeak_progress);

        tvOffpeakPercent = rootView.findViewById(R.id.tv_offpeak_percent);

        layoutOffpeakBoost = rootView.findViewById(R.id.layout_offpeak_boost);

        tvTitlLock = rootView.findViewById(R.id.tv_title_lock);

        tvChargeAction = rootView.findViewById(R.id.tv_charge_action);

        // Every clickable area below shares this object's onClick, which tells them apart by view
        // id.
        cardOnoffButton.setOnClickListener(this);
        rootView.findViewById(R.id.v_lock_backgroud).setOnClickListener(this);
        rootView.findViewById(R.id.ll_data).setOnClickListener(this);
        rootView.findViewById(R.id.ll_record).setOnClickListener(this);
        rootView.findViewById(R.id.ll_setting).setOnClickListener(this);
        rootView.findViewById(R.id.ll_ap_mode).setOnClickListener(this);
        rootView.findViewById(R.id.ll_rfid).setOnClickListener(this);
        layoutPvlinkageManual.setOnClickListener(this);
        layoutPvlinkageSmart.setOnClickListener(this);
        rootView.findViewById(R.id.v_mode_backgroud).setOnClickListener(this);
        layoutOffpeakBoost.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return finishView;
    }

    @Override
    public void setPreset(ChargePresetBean chargePresetBean) {

    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean chargeInfo, GunBean mGunBean) throws NumberFormatException {
        mCurrentGunBean = mGunBean;
        mCurrentPile = chargeInfo;

        // If either argument is null, the fields still take the new values but no view is touched.
        if (chargeInfo != null && mGunBean != null) {
            pileBeean = new Gson().toJson(mCurrentPile);
            gunBean = new Gson().toJson(mCurrentGunBean);
            String model = mCurrentPile.getModel();
            // Any model containing "/" shows AC/DC, exactly "ac" in any case shows AC, and
            // anything else shows DC. For example, "AC/DC" shows AC/DC, "Ac" shows AC, and "dc"
            // shows DC.
            if (model.toLowerCase().contains("/")) {
                tvChargeMode.setText(activity.getString(R.string.ac_dc));
            } else if ("ac".equals(model.toLowerCase())) {
                tvChargeMode.setText(activity.getString(R.string.m112交流));
            } else {
                tvChargeMode.setText(activity.getString(R.string.m113直流));
            }
            GunBean.DataBean chargeChargeGunData = mGunBean.getData();
            // A value of "12" gives 12, while "" or "abc" throws and skips the lock and mode
            // updates below.
            transactionId = Integer.parseInt(chargeChargeGunData.getTransactionId());
            // Only the exact string "locked" shows the locked icon; every other value, null
            // included, shows unlocked.
            if ("locked".equals(chargeChargeGunData.getElockstate())) {
                ivLock.setImageResource(R.drawable.lock_lock);
                tvTitlLock.setText(R.string.m已锁住);
            } else {
                ivLock.setImageResource(R.drawable.lock_unlock);
                tvTitlLock.setText(R.string.m已解锁);
            }

            currentChargeMode = mCurrentChargeBean.getMode();
        }
    }

    @Override
    public void setChargeMode(ChargeModeBean chargeMode) {
        mCurrentChargeBean = chargeMode;
        // The bean is stored first, so an early return here still leaves the new bean for
        // setChargeInfo to read its mode from.
        if (chargeMode == null || mCurrentPile == null || mCurrentGunBean == null) return;
        currentBean = new Gson().toJson(mCurrentChargeBean);
        String mode = mCurrentChargeBean.getMode();
        currentChargeMode = mode;
        // Modes are compared case-sensitively. A mode other than these three leaves every panel as
        // the previous call set it.
        if ("fast".equals(mode)) {
            // Only this branch enables the stop button and gives it the header colour.
            cardOnoffButton.setEnabled(true);
            cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.headerView));
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_fast);
            gpMode.setVisibility(View.GONE);
            tvCurrentModeValue.setVisibility(View.VISIBLE);
            tvCurrentModeValue.setText(R.string.charge_fast);
        } else if ("pvLinkage".equals(mode)) {
            layoutPvlinkageManual.setVisibility(View.VISIBLE);
            layoutPvlinkageSmart.setVisibility(View.VISIBLE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_pvlinkage);
            String boost = mCurrentChargeBean.getBoost();
            // A boost of exactly "0" means no boost panel. Any other value, null included, takes
            // the boost branch.
            if ("0".equals(boost)) {
                gpMode.setVisibility(View.GONE);
                layoutPvlinkageManual.setVisibility(View.GONE);
                layoutPvlinkageSmart.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_pv_linkage);
            } else {
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                String boostType = mCurrentChargeBean.getBoostType();
                tvTitleMode.setText(R.string.charge_pv_linkage);
                // Any boost type other than "smart", null included, falls through to the manual
                // layout.
                if ("smart".equals(boostType)) {
                    tvBoostMode.setText(R.string.smart_boost);
                    layoutPvlinkageManual.setVisibility(View.GONE);
                    layoutPvlinkageSmart.setVisibility(View.VISIBLE);
                    pgPvsmartProgress.setVisibility(View.GONE);
                    tvPvlinkagePercent.setVisibility(View.GONE);

                    // Config is a set of key=value pairs joined by "&". An empty or null config
                    // leaves split empty, so the labels keep their earlier text.
                    String config = mCurrentChargeBean.getConfig();

                    String[] split = new String[0];
                    if (!TextUtils.isEmpty(config)) {
                        split = config.split("&");
                    }

                    if (split.length != 0) {
                        for (String configStr : split) {
                            // Keys are matched by lower-cased substring. For example,
                            // "conTime=02:00&energy=10" sets the time to "02:00" and the energy to
                            // "10kWh". A pair without "=" gives indexOf -1, so substring(0) shows
                            // the whole pair.
                            if (configStr.toLowerCase().contains("contime")) {
                                String timeValue = configStr.substring(configStr.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(timeValue)) {
                                    tvPvsmartTimeValue.setText(timeValue);
                                }
                            } else if (configStr.toLowerCase().contains("energy")) {
                                // The unit is appended before the emptiness check, so a pair like
                                // "energy=" shows just "kWh".
                                String energy = configStr.substring(configStr.indexOf("=") + 1) + "kWh";
                                if (!TextUtils.isEmpty(energy)) {
                                    tvPvsmartEnergyValue.setText(energy);
                                }
                            }
                        }
                    }
                } else {
                    tvBoostMode.setText(R.string.manual_boost);
                    layoutPvlinkageManual.setVisibility(View.VISIBLE);
                    layoutPvlinkageSmart.setVisibility(View.GONE);
                    pgPvsmartProgress.setVisibility(View.VISIBLE);
                    tvPvlinkagePercent.setVisibility(View.VISIBLE);

                    tvCurrentModeValue.setText(R.string.charge_off_peak);
                    // The colon is added in code, after the localized title.
                    String periodTitle = activity.getString(R.string.fast_mode_time_period) + ":";
                    tvPeriodTitle.setText(periodTitle);

                    String config = mCurrentChargeBean.getConfig();

                    String[] split = new String[0];
                    if (!TextUtils.isEmpty(config)) {
                        split = config.split("&");
                    }
                    if (split.length != 0) {
                        for (String configStr : split) {
                            // Only pairs containing "time1" are used, and the last match wins. For
                            // example, "time1=08:00-12:00&time2=13:00-15:00" shows "08:00-12:00".
                            if (configStr.toLowerCase().contains("time1")) {
                                String time1 = configStr.substring(configStr.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(time1)) {
                                    tvPeriodValue.setText(time1);
                                }
                            }
                        }
                    }
                }
            }
        } else if ("offPeak".equals(mode)) {
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_offpeak);
            String boost = mCurrentChargeBean.getBoost();
            // Without boost, the off-peak periods from g_PeriodTime scroll in the flipper, which
            // stays hidden when that value is empty or null.
            if ("0".equals(boost)) {
                layoutOffpeakBoost.setVisibility(View.GONE);
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_off_peak);

                String g_PeriodTime = mCurrentChargeBean.getG_PeriodTime();
                if (!TextUtils.isEmpty(g_PeriodTime)) {
                    layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                    // startFlipping is only reached with a non-empty string, so its split yields
                    // at least one row.
                    startFlipping(g_PeriodTime);
                } else {
                    layoutOffpeakViewfliper.setVisibility(View.GONE);
                }
            } else {
                // With boost, the boost card replaces the period flipper and its progress widgets
                // are hidden. It is filled by the same contime and energy parsing as the smart
                // pvLinkage case, but into the off-peak labels.
                layoutOffpeakBoost.setVisibility(View.VISIBLE);
                layoutOffpeakViewfliper.setVisibility(View.GONE);
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                pvOffpeakProgress.setVisibility(View.GONE);
                tvOffpeakPercent.setVisibility(View.GONE);

                tvTitleMode.setText(R.string.charge_off_peak);
                tvBoostMode.setText(R.string.smart_boost);

                String config = mCurrentChargeBean.getConfig();

                String[] split = new String[0];
                if (!TextUtils.isEmpty(config)) {
                    split = config.split("&");
                }
                if (split.length != 0) {
                    for (String configStr : split) {
                        if (configStr.toLowerCase().contains("contime")) {
                            String timeValue = configStr.substring(configStr.indexOf("=") + 1);
                            if (!TextUtils.isEmpty(timeValue)) {
                                tvOffpeakTimeValue.setText(timeValue);
                            }
                        } else if (configStr.toLowerCase().contains("energy")) {
                            String energy = configStr.substring(configStr.indexOf("=") + 1) + "kWh";
                            if (!TextUtils.isEmpty(energy)) {
                                tvOffpeakPresetEleValue.setText(energy);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one row per "&"-separated period, showing the text after the first "=". Rows the
     * flipper already holds are replaced.
     */
    private void startFlipping(String g_periodTime) {
        // Stops the flipper and clears its rows before the new periods are added.
        vfNoticeScroll.stopFlipping();
        vfNoticeScroll.removeAllViews();
        vfNoticeScroll.setInAnimation(activity, R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity, R.anim.view_fliper_out);

        String[] split = g_periodTime.split("&");
        int length = split.length;
        for (String periodValue : split) {
            String valueTime = periodValue.substring(periodValue.indexOf("=") + 1);
            View itemView = activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates, null);
            TextView tvOffpeakTimePeriod = itemView.findViewById(R.id.tv_offpeak_time_period);
            tvOffpeakTimePeriod.setText(valueTime);
            // The lambda reads the JSON fields when it is clicked, not when the row is built, so
            // it always opens the off-peak screen with the latest data.
            itemView.setOnClickListener(v -> ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, false));
            vfNoticeScroll.addView(itemView);
        }
        // A single period stays still. For example, "p1=00:00-06:00&p2=22:00-24:00" gives two rows
        // and starts flipping.
        if (length > 1) {
            vfNoticeScroll.startFlipping();
        }
    }

    @Override
    public void onClick(View v) {
        // This check runs before the switch, so no button does anything beyond the toast while the
        // flag is set.
        if (Constant.isOss2Server) {
            AppToastUtils.toast(activity.getString(R.string.m7));
            return;
        }
        switch (v.getId()) {
            case R.id.card_onoff_button:
                // Sends the pile's charge id, the gun's connector id and the transaction id as
                // text. Before any successful setChargeInfo, the transaction id is sent as "0".
                ChargeCommentUtil.requestStop(activity, mCurrentPile.getChargeId(), mCurrentGunBean.getData().getConnectorId(), String.valueOf(transactionId));
                break;
            case R.id.v_lock_backgroud:
                if (mCurrentPile != null && mCurrentGunBean != null) {
                    // The callback given to setLock switches the lock row to the unlocked text and
                    // icon.
                    ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean, () -> {
                        tvTitlLock.setText(R.string.m已解锁);
                        ivLock.setImageResource(R.drawable.lock_unlock);
                    });
                }
                break;
            case R.id.layout_pvlinkage_manual:
                ChargeCommentUtil.toPvlinkage(activity, currentBean, pileBeean, gunBean, false);
                break;
            case R.id.layout_offpeak_boost:
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, false);
                break;
            case R.id.ll_setting:
                // Passes the fixed status label "Finishing" with the latest mode name.
                ChargeCommentUtil.toSetting(activity, mCurrentPile, currentChargeMode, "Finishing");
                break;
            case R.id.ll_record:
                // Record opens only once a gun bean is stored. Data, AP mode and RFID forward the
                // stored pile, which may still be null.
                if (mCurrentGunBean != null) {
                    String json = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, json);
                }
                break;
            case R.id.ll_data:
                String json = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, json);
                break;
            case R.id.ll_ap_mode:
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
            case R.id.ll_rfid:
                ChargeCommentUtil.toRfid(activity, mCurrentPile);
                break;
        }

    }

    @Override
    public void destroy() {

    }
}
