/*
 * Builds and updates the charging-pile panel shown while a charge reservation is pending. The
 * constructor inflates one layout and caches its views, and getView hands that layout to the host.
 * The host supplies data in two steps. First, setChargeInfo stores the pile and connector and
 * fills the AC/DC label, the cancel button and the lock state. Then setChargeMode stores the mode
 * bean, switches the fast, PV-linkage and off-peak sections, and requests the reservation list
 * from the server. The reply is drawn from its first entry and kept in reserveNow, which the click
 * handlers read to edit or cancel reservations.
 */
package com.welbedex.shinephone.server.charge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.ChargeOffPeakActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargePresetActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeTutorialsActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargingDurationActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ReservaCharingAdapter;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.server.bean.smarthome.ReservationBean;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电桩界面状态-预约充电
 */

public class ChargeStatusReservation implements ChargeStatus, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Root of the inflated layout; every view field below is looked up inside it, and it is the
     * view getView returns to the host.
     */
    private View reservationView;
    ImageView ivGif;
    AppCompatTextView tvChargeMode;
    AppCompatTextView tvChargeAction;
    CardView cardOnoffButton;
    ImageView ivMode;
    AppCompatTextView tvCurrentModeValue;
    Group gpMode;
    AppCompatTextView tvTitleMode;
    AppCompatTextView tvBoostMode;
    ImageView ivLock;
    AppCompatTextView tvPreset;
    Group groupPreset;
    ImageView ivPresetIcon;
    AppCompatTextView tvPresetValue;
    AppCompatTextView tvRate;
    AppCompatTextView tvRepeatTime;
    RecyclerView rvTimeReserva;
    private ReservaCharingAdapter reservaAdapter;
    CardView layoutFastReservation;
    ConstraintLayout layoutPvlinkageManual;
    ConstraintLayout layoutPvlinkageSmart;
    private Activity activity;
    ViewFlipper vfNoticeScroll;
    ConstraintLayout layoutOffpeakViewfliper;
    AppCompatTextView tvOffpeakPresetEleValue;
    AppCompatTextView tvOffpeakTimeValue;
    ConstraintLayout layoutOffpeakBoost;
    TextView tvChargeStatus;
    TextView tvTitlLock;
    ConstraintLayout clChargeOnoff;
    /**
     * Starts as an empty bean rather than null, so setChargeInfo can read its mode before the host
     * has called setChargeMode. setChargeMode later replaces it with whatever the host passes.
     */
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    /**
     * Pile and connector from the latest setChargeInfo call. setChargeMode, the reservation
     * request and most click handlers read them, so setChargeInfo has to come first.
     */
    private ChargingBean.DataBean mCurrentPile;
    private GunBean mCurrentGunBean;
    /**
     * Stays null until a reservation response with code 0 arrives. The cancel handler uses null to
     * ignore taps before then, while an empty list means the server returned no reservations.
     */
    private List<ReservationBean.DataBean> reserveNow;
    /**
     * Mode string last read from mCurrentChargeBean; it is handed to the settings screen.
     */
    private String currentChargeMode;

    /**
     * Inflates with a null parent, so layout params come from wherever the host attaches
     * getView(). The reservation list starts empty with a vertical layout manager and reports row
     * taps to this object.
     */
    public ChargeStatusReservation(Activity activity) {

        this.activity = activity;
        reservationView = LayoutInflater.from(activity).inflate(R.layout.status_charge_reservation, null);
        //初始化view
        initViews(reservationView);
        // Must follow initViews, since tvChargeStatus and rvTimeReserva are only assigned there.
        tvChargeStatus.setText(R.string.m203预约充电);
        rvTimeReserva.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        reservaAdapter = new ReservaCharingAdapter(R.layout.item_raserva_time, new ArrayList<>());
        rvTimeReserva.setAdapter(reservaAdapter);
        reservaAdapter.setOnItemClickListener(this);
    }

    /**
     * Looks up every child view once and registers this object as the click listener for the
     * tappable areas. onClick tells them apart by view id, so a new clickable area needs both a
     * listener here and a case there.
     */
    private void initViews(View reservationView) {
        ivGif = (ImageView) reservationView.findViewById(R.id.iv_gif);
        tvChargeMode = (AppCompatTextView) reservationView.findViewById(R.id.tv_charge_mode);
        tvChargeAction = (AppCompatTextView) reservationView.findViewById(R.id.tv_charge_action);
        cardOnoffButton = (CardView) reservationView.findViewById(R.id.card_onoff_button);
        ivMode = (ImageView) reservationView.findViewById(R.id.iv_mode);
        tvCurrentModeValue = (AppCompatTextView) reservationView.findViewById(R.id.tv_current_mode_value);
        gpMode = (Group) reservationView.findViewById(R.id.gp_mode);
        tvTitleMode = (AppCompatTextView) reservationView.findViewById(R.id.tv_title_mode);
        tvBoostMode = (AppCompatTextView) reservationView.findViewById(R.id.tv_boost_mode);
        ivLock = (ImageView) reservationView.findViewById(R.id.iv_lock);
        tvPreset = (AppCompatTextView) reservationView.findViewById(R.id.tv_preset);
        groupPreset = (Group) reservationView.findViewById(R.id.group_preset);
        ivPresetIcon = (ImageView) reservationView.findViewById(R.id.iv_preset_icon);
        tvPresetValue = (AppCompatTextView) reservationView.findViewById(R.id.tv_preset_value);
        tvRate = (AppCompatTextView) reservationView.findViewById(R.id.tv_rate);
        tvRepeatTime = (AppCompatTextView) reservationView.findViewById(R.id.tv_repeat_time);
        rvTimeReserva = (RecyclerView) reservationView.findViewById(R.id.rv_time_reserva);
        layoutFastReservation = (CardView) reservationView.findViewById(R.id.layout_fast_reservation);
        layoutPvlinkageManual = (ConstraintLayout) reservationView.findViewById(R.id.layout_pvlinkage_manual);
        layoutPvlinkageSmart = (ConstraintLayout) reservationView.findViewById(R.id.layout_pvlinkage_smart);
        vfNoticeScroll = (ViewFlipper) reservationView.findViewById(R.id.vf_notice_scroll);
        layoutOffpeakViewfliper = (ConstraintLayout) reservationView.findViewById(R.id.layout_offpeak_viewfliper);
        tvOffpeakPresetEleValue = (AppCompatTextView) reservationView.findViewById(R.id.tv_offpeak_preset_ele_value);
        tvOffpeakTimeValue = (AppCompatTextView) reservationView.findViewById(R.id.tv_offpeak_time_value);
        layoutOffpeakBoost = (ConstraintLayout) reservationView.findViewById(R.id.layout_offpeak_boost);
        tvChargeStatus = (TextView) reservationView.findViewById(R.id.tv_charge_status);
        tvTitlLock = (TextView) reservationView.findViewById(R.id.tv_title_lock);
        clChargeOnoff = (ConstraintLayout) reservationView.findViewById(R.id.cl_charge_onoff);
        clChargeOnoff.setOnClickListener(this);
        reservationView.findViewById(R.id.iv_charge_guide).setOnClickListener(this);
        layoutFastReservation.setOnClickListener(this);
        reservationView.findViewById(R.id.v_mode_backgroud).setOnClickListener(this);
        reservationView.findViewById(R.id.v_lock_backgroud).setOnClickListener(this);
        layoutPvlinkageSmart.setOnClickListener(this);

        reservationView.findViewById(R.id.ll_record).setOnClickListener(this);
        reservationView.findViewById(R.id.ll_data).setOnClickListener(this);
        reservationView.findViewById(R.id.ll_setting).setOnClickListener(this);
        reservationView.findViewById(R.id.ll_ap_mode).setOnClickListener(this);
        reservationView.findViewById(R.id.ll_rfid).setOnClickListener(this);
    }

    @Override
    public View getView() {
        return reservationView;
    }

    @Override
    public void destroy() {

    }

    /**
     * Ignored in this state; the preset area is filled from the fetched reservation in
     * setReserveNowUi instead.
     */
    @Override
    public void setPreset(ChargePresetBean chargePresetBean) {

    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean chargeInfo, GunBean gunBean) {
        // Both beans are stored before the null checks, so a null argument replaces the stored
        // value. The UI is only updated when both are present.
        this.mCurrentGunBean = gunBean;
        this.mCurrentPile = chargeInfo;
        if (mCurrentPile == null) {
            return;
        }
        if (mCurrentGunBean == null) {
            return;
        }
        // Any model containing "/" (for example "AC/DC") gets the combined label. A model equal to
        // "ac", in any case, gets the AC label. Everything else, such as "DC", gets the DC label.
        String deviceModel = mCurrentPile.getModel();
        if (deviceModel.toLowerCase().contains("/")) {
            tvChargeMode.setText(activity.getString(R.string.ac_dc));
        } else if ("ac".equals(deviceModel.toLowerCase())) {
            tvChargeMode.setText(activity.getString(R.string.m112交流));
        } else {
            tvChargeMode.setText(activity.getString(R.string.m113直流));
        }
        // In this state the main button is drawn in the off colour and always offers to cancel the
        // reservation.
        cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.charge_off));
        tvChargeAction.setText(R.string.m取消预约);

        // Only the exact string "locked" shows the locked icon and title; any other value, null
        // included, shows unlocked.
        if ("locked".equals(mCurrentGunBean.getData().getElockstate())) {
            ivLock.setImageResource(R.drawable.lock_lock);
            tvTitlLock.setText(R.string.m已锁住);
        } else {
            ivLock.setImageResource(R.drawable.lock_unlock);
            tvTitlLock.setText(R.string.m已解锁);

        }

        // Reads the mode from the stored mode bean, which is still the initial empty bean if
        // setChargeMode has not run yet.
        currentChargeMode = mCurrentChargeBean.getMode();
    }

    @Override
    public void setChargeMode(ChargeModeBean chargeMode) throws NumberFormatException {
        // The bean is stored even when a later check returns early. With no pile or connector
        // stored, nothing is drawn and no reservation request is sent.
        this.mCurrentChargeBean = chargeMode;
        if (mCurrentChargeBean == null) {
            return;
        }
        if (mCurrentPile == null) {
            return;
        }
        if (mCurrentGunBean == null) {
            return;
        }
        // Modes other than "fast", "pvLinkage" and "offPeak" leave every section as it was, but
        // still reach the reservation request at the end.
        currentChargeMode = mCurrentChargeBean.getMode();
        // Each mode hides the other modes' layouts; fast mode shows the fast-reservation card.
        if ("fast".equals(currentChargeMode)) {
            ivMode.setImageResource(R.drawable.mode_fast);
            layoutFastReservation.setVisibility(View.VISIBLE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);

        } else if ("pvLinkage".equals(currentChargeMode)) {
            layoutFastReservation.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_pvlinkage);
            String boost = mCurrentChargeBean.getBoost();
            // A boost of "0" hides the mode group and shows the plain PV-linkage label. Any other
            // boost shows the group with a title and a boost type, and any boost type other than
            // "smart" is labelled manual.
            if ("0".equals(boost)) {
                //没提升模式
                gpMode.setVisibility(View.GONE);
                layoutPvlinkageManual.setVisibility(View.GONE);
                layoutPvlinkageSmart.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_pv_linkage);
            } else {
                //有提升模式
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                String boostType = mCurrentChargeBean.getBoostType();
                tvTitleMode.setText(R.string.charge_pv_linkage);
                if ("smart".equals(boostType)) {
                    tvBoostMode.setText(R.string.smart_boost);
                } else {
                    tvBoostMode.setText(R.string.manual_boost);
                }

            }
        } else if ("offPeak".equals(currentChargeMode)) {
            layoutFastReservation.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_offpeak);
            String boost = mCurrentChargeBean.getBoost();

            // Without boost, the off-peak period string drives the flipper; an empty or null
            // string hides it.
            if ("0".equals(boost)) {
                //没提升
                layoutOffpeakBoost.setVisibility(View.GONE);
                String g_period_time = mCurrentChargeBean.getG_PeriodTime();
                if (!TextUtils.isEmpty(g_period_time)) {
                    layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                    startFlipping(g_period_time);
                } else {
                    layoutOffpeakViewfliper.setVisibility(View.GONE);
                }
            } else {
                //有提升
                layoutOffpeakBoost.setVisibility(View.VISIBLE);
                layoutOffpeakViewfliper.setVisibility(View.GONE);
                // The boost config is an "&"-separated list of key=value parts. A part whose
                // lowercase text contains "contime" sets the time value, and one containing
                // "energy" sets the energy value; each takes the text after the last "=". For
                // example, "conTime=120&energy=10" shows "120" and "10". Parts matching neither
                // key are skipped, and an empty value leaves the previous text in place.
                String config = mCurrentChargeBean.getConfig();
                // The empty default lets the loop be skipped when config is empty or null.
                String[] split = new String[0];
                if (!TextUtils.isEmpty(config)) {
                    split = config.split("&");
                }
                if (split.length != 0) {

                    for (String s : split) {
                        if (s.toLowerCase().contains("contime")) {
                            String substring = s.substring(s.lastIndexOf("=") + 1);
                            if (!TextUtils.isEmpty(substring)) {
                                tvOffpeakTimeValue.setText(substring);
                            }
                        } else if (s.toLowerCase().contains("energy")) {
                            String substring2 = s.substring(s.lastIndexOf("=") + 1);
                            if (!TextUtils.isEmpty(substring2)) {
                                tvOffpeakPresetEleValue.setText(substring2);
                            }
                        }
                    }
                }
            }


        }
        // Reached for every mode once all three beans are present, so each mode update also
        // refreshes the reservation display.
        getReservaNow();
    }

    /**
     * Stops the flipper and removes its old children first, so repeated mode updates do not stack
     * period rows.
     */
    private void startFlipping(String g_period_time) {
        vfNoticeScroll.stopFlipping();
        vfNoticeScroll.removeAllViews();
        vfNoticeScroll.setInAnimation(activity, R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity, R.anim.view_fliper_out);
        // Each "&"-separated part becomes one row showing the text after its first "=", or the
        // whole part if it has no "=". For example, "x=1&y=2" gives rows "1" and "2".
        String[] split = g_period_time.split("&");

        int len = split.length;
        for (String s : split) {
            String timeRate = s.substring(s.indexOf("=") + 1);
            // Each row is inflated without a parent and gets its layout params from addView below.
            View inflate = activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates, null);
            TextView viewById = inflate.findViewById(R.id.tv_offpeak_time_period);
            viewById.setText(timeRate);
            // Serializes the three beans at tap time, not when the row is built, so the off-peak
            // screen receives the values stored at that moment.
            inflate.setOnClickListener((v) -> {
                String toJson = new Gson().toJson(mCurrentChargeBean);
                String chargingJson = new Gson().toJson(mCurrentPile);
                String gunBean = new Gson().toJson(mCurrentGunBean);
                Intent intent = new Intent(activity, ChargeOffPeakActivity.class);
                intent.putExtra("chargepile_charge_bean", toJson);
                intent.putExtra("chargepile", chargingJson);
                intent.putExtra("chargepile_gun", gunBean);
                activity.startActivity(intent);
            });
            vfNoticeScroll.addView(inflate);
        }
        // Auto-flipping starts only with three or more periods. With one or two, the rows are
        // added and the flipper stays on its first row.
        if (len > 2) {
            vfNoticeScroll.startFlipping();
        }
    }

    private void getReservaNow() {
        // The request body identifies the pile, the connector, the app language and the charging
        // user, and is converted to a JSON string before posting.
        Map<String, Object> map = new HashMap<>();
        map.put("chargeId", mCurrentPile.getChargeId());
        map.put("connectorId", mCurrentGunBean.getData().getConnectorId());
        map.put("lan", MyUtils.getLanguage(activity));
        map.put("userId", SmartHomeUtil.getChargingUserName());
        String s = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestReserveNowList(), s, new PostUtil.postListener() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Code 0 parses the whole body into a ReservationBean and renders it.
                            // Code 501 calls SmartHomeUtil.loginCharge, and any other code is
                            // ignored. A body that is not JSON or lacks an int "code" only prints
                            // the stack trace.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ReservationBean reservationBean = new Gson().fromJson(json, ReservationBean.class);
                                setReserveNowUi(reservationBean);
                            } else if (code == 501) {
                                SmartHomeUtil.loginCharge(activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Login errors and the params callback are not handled, so the reservation
                    // display keeps its previous content in those cases.
                    @Override
                    public void LoginError(String ex) {

                    }

                    @Override
                    public void Params(Map<String, String> params) {

                    }
                }

        );
    }

    /**
     * Replaces reserveNow with the new list. An empty list returns at once, leaving whatever the
     * last reservation drew; otherwise only the first entry is shown.
     */
    private void setReserveNowUi(ReservationBean bean) throws NumberFormatException {
        reserveNow = bean.getData();
        if (reserveNow.size() == 0) {
            return;
        }
        ReservationBean.DataBean dataBean = reserveNow.get(0);
        String cKey = dataBean.getCKey();
        // Takes characters 11 through 15 of the expiry string; for a "yyyy-MM-dd HH:mm:ss" value
        // this is the "HH:mm" part. Every branch below uses it as the start time.
        String substring = dataBean.getExpiryDate().substring(11, 16);
        String value = String.valueOf(dataBean.getRate());
        // The rate text falls back to "0" when empty and gets "/kWh" appended. A currency symbol,
        // if given, goes in front: symbol "$" and rate 0.5 give the rate label followed by
        // ":$0.5/kWh".
        value = TextUtils.isEmpty(value) ? "0" : value;
        String rate = value + "/kWh";
        String symbol = dataBean.getSymbol();
        String rateHint = "";
        if (!TextUtils.isEmpty(symbol)) {
            rateHint = activity.getString(R.string.m152充电费率) + ":" + symbol + rate;
        } else {
            rateHint = activity.getString(R.string.m152充电费率) + ":" + rate;
        }
        // A loopType of "0" is shown as daily, and any other value as a single run.
        String loopType = String.valueOf(dataBean.getLoopType());
        // An empty or "0" key means a plain timed reservation, drawn the same way as the default
        // case below. The method returns here, before the switch.
        if (TextUtils.isEmpty(cKey) || "0".equals(cKey)) {
            tvPreset.setText(R.string.m380定时执行);
            ivPresetIcon.setImageResource(R.drawable.time);
            tvPresetValue.setText(substring);
            tvRate.setText(rateHint);
            if ("0".equals(loopType)) {
                tvRepeatTime.setText(R.string.m186每天);
            } else {
                tvRepeatTime.setText(R.string.m单次);

            }
            groupPreset.setVisibility(View.VISIBLE);
            rvTimeReserva.setVisibility(View.GONE);
            return;
        }

        switch (cKey) {
            // Energy preset shows cValue2 with "kWh" appended. Its repeat line joins the daily or
            // single label, "|", the start-time label and the time, e.g. daily label + "|" + start
            // label + ":08:30".
            case "G_SetEnergy":
                tvPreset.setText(R.string.m222预设方案电量);
                ivPresetIcon.setImageResource(R.drawable.energy);
                String cValue2 = dataBean.getcValue2();
                String repeat = "";
                cValue2 = cValue2 + "kWh";
                tvPresetValue.setText(cValue2);

                tvRate.setText(rateHint);
                if ("0".equals(loopType)) {
                    repeat = activity.getString(R.string.m186每天);
                } else {
                    repeat = activity.getString(R.string.m单次);
                }
                repeat = repeat + "|" + activity.getString(R.string.m204开始时间) + ":" + substring;
                tvRepeatTime.setText(repeat);
                // Every branch ends by showing the preset group and hiding the time list, so only
                // the single-entry summary is visible in this state.
                groupPreset.setVisibility(View.VISIBLE);
                rvTimeReserva.setVisibility(View.GONE);
                break;
            // Amount preset shows cValue2 with the currency symbol in front when there is one; the
            // repeat line is built as in the energy case.
            case "G_SetAmount":
                tvPreset.setText(R.string.m221预设方案金额);
                ivPresetIcon.setImageResource(R.drawable.amount);
                String cValue = dataBean.getcValue2();
                if (!TextUtils.isEmpty(symbol)) {
                    cValue = symbol + cValue;
                }
                tvPresetValue.setText(cValue);
                tvRate.setText(rateHint);
                String repeat2 = "";
                if ("0".equals(loopType)) {
                    repeat2 = activity.getString(R.string.m186每天);
                } else {
                    repeat2 = activity.getString(R.string.m单次);
                }
                repeat2 = repeat2 + "|" + activity.getString(R.string.m204开始时间) + ":" + substring;
                tvRepeatTime.setText(repeat2);
                groupPreset.setVisibility(View.VISIBLE);
                rvTimeReserva.setVisibility(View.GONE);
                break;
            // Duration preset reads cValue2 as a number of minutes and formats it below, after the
            // repeat line is set.
            case "G_SetTime":
                tvPreset.setText(R.string.m223预设方案时长);
                ivPresetIcon.setImageResource(R.drawable.time);
                String cValue22 = dataBean.getcValue2();
                tvRate.setText(rateHint);
                String repeat3 = "";
                if ("0".equals(loopType)) {
                    repeat3 = activity.getString(R.string.m186每天);
                } else {
                    repeat3 = activity.getString(R.string.m单次);
                }
                repeat3 = repeat3 + "|" + activity.getString(R.string.m204开始时间) + ":" + substring;
                tvRepeatTime.setText(repeat3);
                groupPreset.setVisibility(View.VISIBLE);
                rvTimeReserva.setVisibility(View.GONE);

                // Minutes are split into hours and remainder, each padded to two digits when below
                // 10. For example, 135 gives h=2 and min=15, shown as "02h15min"; 600 gives
                // "10h00min". A value that is not an integer leaves i at 0 and shows "00h00min".
                int i = 0;
                try {
                    i = Integer.parseInt(cValue22);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                int h = i / 60;
                int min = i % 60;
                String hString = h < 10 ? "0" + h : h + "";
                hString = hString + "h";
                String minString = min < 10 ? "0" + min : min + "";
                minString = minString + "min";
                String time = hString + minString;
                tvPresetValue.setText(time);
                break;
            // Any other key is shown like a plain timed reservation: start time, rate and repeat
            // label.
            default:
                tvPreset.setText(R.string.m380定时执行);
                ivPresetIcon.setImageResource(R.drawable.time);
                tvPresetValue.setText(substring);
                tvRate.setText(rateHint);
                if ("0".equals(loopType)) {
                    tvRepeatTime.setText(R.string.m186每天);
                } else {
                    tvRepeatTime.setText(R.string.m单次);
                }
                groupPreset.setVisibility(View.VISIBLE);
                rvTimeReserva.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // While Constant.isOss2Server is set, every tap only shows a toast and goes no further.
        if (Constant.isOss2Server) {
            AppToastUtils.toast(activity.getString(R.string.m7));
            return;
        }

        switch (v.getId()) {
            case R.id.iv_charge_guide:
                activity.startActivity(new Intent(activity, ChargeTutorialsActivity.class));
                break;
            // Opens the preset screen for a result with request code 100, which is delivered back
            // to the host activity. It passes the pile, the connector and, once reservations are
            // loaded and non-empty, the first reservation; chargeFastAction is always true.
            case R.id.layout_fast_reservation:
                String symbol = mCurrentPile.getSymbol();
                String chargeId = mCurrentPile.getChargeId();
                Intent intent = new Intent(activity, ChargePresetActivity.class);
                intent.putExtra("symbol", symbol);
                intent.putExtra("chargeId", chargeId);
                intent.putExtra("chargepile", new Gson().toJson(mCurrentPile));
                intent.putExtra("chargepile_gun", new Gson().toJson(mCurrentGunBean));
                if (reserveNow != null && reserveNow.size() > 0) {
                    ReservationBean.DataBean dataBean = reserveNow.get(0);
                    String reservJson = new Gson().toJson(dataBean);
                    intent.putExtra("chargepile_reservation", reservJson);
                }
                intent.putExtra("chargeFastAction", true);
                activity.startActivityForResult(intent, 100);
                break;
            // Taps are ignored until a reservation response has arrived. The area is then
            // disabled, and deleteTime is called once per reservation with the list size and that
            // entry's index. Any success or failure callback enables it again.
            case R.id.cl_charge_onoff:
                if (reserveNow == null) {
                    return;
                }
                clChargeOnoff.setEnabled(false);
                for (int i = 0; i < reserveNow.size(); i++) {
                    ChargeCommentUtil.deleteTime(activity, mCurrentPile.getChargeId(), reserveNow.get(i), reserveNow.size(), i, new ChargeCommentUtil.IDeleteTimeCallback() {
                        @Override
                        public void deleteSuccess() {
                            clChargeOnoff.setEnabled(true);
                        }

                        @Override
                        public void deleteFail() {
                            clChargeOnoff.setEnabled(true);
                        }
                    });
                }

                break;

            case R.id.ll_record:
                // The record screen opens only when a connector is stored, and it receives the
                // pile as JSON.
                if (mCurrentGunBean != null) {
                    String json = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, json);
                }
                break;
            case R.id.ll_data:
                String chargeJson = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, chargeJson);
                break;
            case R.id.ll_setting:
                // Settings receives the current mode and the fixed status "Available".
                ChargeCommentUtil.toSetting(activity, mCurrentPile, currentChargeMode, "Available");
                break;
            case R.id.ll_ap_mode:
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
            case R.id.ll_rfid:
                ChargeCommentUtil.toRfid(activity, mCurrentPile);
                break;
            case R.id.v_lock_backgroud:
                // Needs both pile and connector; the callback switches the lock title and icon to
                // unlocked.
                if (mCurrentPile != null && mCurrentGunBean != null) {

                    ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean, () -> {
                        tvTitlLock.setText(R.string.m已解锁);
                        ivLock.setImageResource(R.drawable.lock_unlock);
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any row of this adapter opens the duration screen with the pile id under "sn"; the
        // tapped position is not used.
        if (adapter == reservaAdapter) {
            Intent intent = new Intent(activity, ChargingDurationActivity.class);
            intent.putExtra("sn", mCurrentPile.getChargeId());
            activity.startActivity(intent);
        }
    }

}
