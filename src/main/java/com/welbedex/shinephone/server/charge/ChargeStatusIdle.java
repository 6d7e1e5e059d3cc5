/*
 * Drives the idle-state panel of a charging pile screen. It inflates its own layout, fills it from
 * the pile, connector and charge-mode beans passed to setChargeInfo and setChargeMode, and sends
 * taps on to other screens or to ChargeCommentUtil requests. setChargeInfo has to run before
 * setChargeMode, because setChargeMode leaves the screen unchanged until both the pile and the
 * connector are known. The mode chooser is a popup that opens only when the ConfigViewModel
 * delivers the pile settings that the mode tap asked for. Choosing a mode there either sends a
 * fast-mode request or opens the PV linkage or off-peak editor, which receive the beans as cached
 * JSON strings.
 */
package com.welbedex.shinephone.server.charge;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.charge.fragment.ChargeRFFragment;
import com.welbedex.shinephone.server.activity.charge.viewmodel.ConfigViewModel;
import com.welbedex.shinephone.server.activity.smarthome.ChargePresetActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeTutorialsActivity;
import com.welbedex.shinephone.server.bean.eventbus.ChargeModeFresh;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.server.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.FastBlurUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Implements ChargeStatus so a host can use it as the view for an idle connector. It is also the
 * click listener for every tappable view in its layout, so every tap passes through the
 * isOss2Server check in onClick first.
 */
public class ChargeStatusIdle implements ChargeStatus, View.OnClickListener {


    /**
     * Mode chooser popup. It is built on the first showDialogFragment call and reused afterwards,
     * and its views are kept in the fields declared after onClick.
     */
    private CommonPopupWindow popWindow;

    private FragmentActivity activity;
    ProgressBar pgPvsmartProgress;
    AppCompatTextView tvPvlinkagePercent;
    ViewFlipper vfNoticeScroll;
    ProgressBar pvOffpeakProgress;
    AppCompatTextView tvOffpeakPercent;
    AppCompatTextView tvChargeMode;
    AppCompatTextView tvChargeStatus;
    AppCompatTextView tvChargeAction;
    TextView tvTitlLock;
    CardView cardOnoffButton;
    ImageView ivGif;
    ImageView ivMode;
    AppCompatTextView tvCurrentModeValue;
    Group gpMode;
    AppCompatTextView tvTitleMode;
    AppCompatTextView tvBoostMode;
    ConstraintLayout layoutFastPreset;
    AppCompatTextView tvPeriodTitle;
    AppCompatTextView tvPeriodValue;
    ConstraintLayout layoutPvlinkageManual;
    AppCompatTextView tvPvsmartEnergyValue;
    AppCompatTextView tvPvsmartTimeValue;
    ConstraintLayout layoutPvlinkageSmart;
    ConstraintLayout layoutOffpeakViewfliper;
    AppCompatTextView tvOffpeakPresetEleValue;
    AppCompatTextView tvOffpeakTimeValue;
    ConstraintLayout layoutOffpeakBoost;
    ImageView ivLock;
    private GunBean mCurrentGunBean;
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Starts as an empty bean so showDialogFragment can read a mode before setChargeMode has run.
     * A null mode there falls back to selectMode.
     */
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    private ConfigViewModel configViewModel;
    /**
     * Mode reported by the pile. showCurrentMode compares it with the tapped mode to choose
     * between the edit and enter buttons, and the settings screen receives it.
     */
    private String currentChargeMode;
    /**
     * Mode highlighted in the popup. Every showCurrentMode call rewrites it and showChargingDialog
     * acts on it. It stays "fast" until another mode is picked.
     */
    private String selectMode = "fast";

    private FrameLayout rfConnetedMode;
    /**
     * JSON copies of the pile, mode and connector beans. setChargeInfo and setChargeMode refresh
     * them and the PV linkage and off-peak editors receive them. They stay null until those
     * setters get past their null checks.
     */
    private String pileBeean;
    private String currentBean;
    private String gunBean;
    /**
     * Set from the pile settings on every config emission. It decides whether the PV linkage
     * choice appears in the popup when ChargeActivity is the host.
     */
    private boolean isSupportPL;
    /**
     * Both support flags start as true. The mode tap opens the chooser only while at least one of
     * them is true; otherwise it shows a fast-only message.
     */
    private boolean isSupportLoadBalancing = true;

    private boolean isSupportLowRateMode = true;

    /**
     * The layout is inflated without a parent, so the host must attach getView() itself. Views are
     * bound before the ring image is set and before the observer can open the popup.
     */
    public ChargeStatusIdle(FragmentActivity activity) {
        this.activity = activity;
        idleView = LayoutInflater.from(activity).inflate(R.layout.status_charge_idle, null);
        initViews(idleView);
        ivGif.setImageResource(R.drawable.ring_off);
        initData();
    }

    private void initData() {
        // The view model is scoped to the activity and observed with the activity as lifecycle
        // owner, so the observer is removed when the activity is destroyed.
        configViewModel = new ViewModelProvider(activity).get(ConfigViewModel.class);
        configViewModel.getPileSetBeanLiveData().observe(activity, pileSetBean -> {
            // Each emission closes the loading dialog that the mode tap opened and then shows the
            // popup, so one successful config fetch opens the chooser once.
            isSupportPL = pileSetBean.getData().isSupportPL();
            Mydialog.Dismiss();
            showDialogFragment();
        });
    }

    /**
     * Must run before any setter, because setChargeInfo, setChargeMode and setEnable write to
     * these fields without null checks.
     */
    private void initViews(View view) {
        ivGif = (ImageView) view.findViewById(R.id.iv_gif);
        tvChargeMode = (AppCompatTextView) view.findViewById(R.id.tv_charge_mode);
        tvChargeStatus = (AppCompatTextView) view.findViewById(R.id.tv_charge_status);
        tvChargeAction = (AppCompatTextView) view.findViewById(R.id.tv_charge_action);
        cardOnoffButton = (CardView) view.findViewById(R.id.card_onoff_button);

        ivMode = (ImageView) view.findViewById(R.id.iv_mode);
        tvCurrentModeValue = (AppCompatTextView) view.findViewById(R.id.tv_current_mode_value);
        gpMode = (Group) view.findViewById(R.id.gp_mode);
        tvTitleMode = (AppCompatTextView) view.findViewById(R.id.tv_title_mode);
        tvBoostMode = (AppCompatTextView) view.findViewById(R.id.tv_boost_mode);
        ivLock = (ImageView) view.findViewById(R.id.iv_lock);

        layoutFastPreset = (ConstraintLayout) view.findViewById(R.id.layout_fast_preset);
        tvPeriodTitle = (AppCompatTextView) view.findViewById(R.id.tv_period_title);
        tvPeriodValue = (AppCompatTextView) view.findViewById(R.id.tv_period_value);

        layoutPvlinkageManual = (ConstraintLayout) view.findViewById(R.id.layout_pvlinkage_manual);
        tvPvsmartEnergyValue = (AppCompatTextView) view.findViewById(R.id.tv_pvsmart_energy_value);
        tvPvsmartTimeValue = (AppCompatTextView) view.findViewById(R.id.tv_pvsmart_time_value);
        pgPvsmartProgress = view.findViewById(R.id.pg_pvsmart_progress);
        tvPvlinkagePercent = (AppCompatTextView) view.findViewById(R.id.tv_pvlinkage_percent);

        layoutPvlinkageSmart = (ConstraintLayout) view.findViewById(R.id.layout_pvlinkage_smart);
        vfNoticeScroll = view.findViewById(R.id.vf_notice_scroll);
        layoutOffpeakViewfliper = (ConstraintLayout) view.findViewById(R.id.layout_offpeak_viewfliper);
        tvOffpeakPresetEleValue = (AppCompatTextView) view.findViewById(R.id.tv_offpeak_preset_ele_value);
        tvOffpeakTimeValue = (AppCompatTextView) view.findViewById(R.id.tv_offpeak_time_value);
        pvOffpeakProgress = view.findViewById(R.id.pv_offpeak_progress);
        tvOffpeakPercent = (AppCompatTextView) view.findViewById(R.id.tv_offpeak_percent);

        layoutOffpeakBoost = (ConstraintLayout) view.findViewById(R.id.layout_offpeak_boost);
        tvTitlLock = (TextView) view.findViewById(R.id.tv_title_lock);
        rfConnetedMode = view.findViewById(R.id.fl_connected_mode);

        // Each listener forwards to onClick, which tells the views apart by their id.
        cardOnoffButton.setOnClickListener(this::onClick);
        view.findViewById(R.id.iv_charge_guide).setOnClickListener(this::onClick);
        view.findViewById(R.id.v_reservation_mode_backgroud).setOnClickListener(this::onClick);
        view.findViewById(R.id.v_mode_backgroud).setOnClickListener(this::onClick);
        view.findViewById(R.id.v_lock_backgroud).setOnClickListener(this::onClick);
        view.findViewById(R.id.ll_record).setOnClickListener(this::onClick);
        view.findViewById(R.id.ll_data).setOnClickListener(this::onClick);
        view.findViewById(R.id.ll_setting).setOnClickListener(this::onClick);
        view.findViewById(R.id.ll_ap_mode).setOnClickListener(this::onClick);
        layoutPvlinkageManual.setOnClickListener(this::onClick);
        layoutPvlinkageSmart.setOnClickListener(this::onClick);
        layoutOffpeakBoost.setOnClickListener(this::onClick);
        view.findViewById(R.id.ll_rfid).setOnClickListener(this::onClick);
    }

    @Override
    public void setPreset(ChargePresetBean chargePresetBean) {

    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean chargeInfo, GunBean mGunBean) {
        this.mCurrentGunBean = mGunBean;
        this.mCurrentPile = chargeInfo;
        if (null == chargeInfo || this.mCurrentGunBean == null) {
            return;
        }

        // JSON snapshots are taken here so the editor screens receive the latest pile and
        // connector data.
        pileBeean = new Gson().toJson(mCurrentPile);
        gunBean = new Gson().toJson(this.mCurrentGunBean);

        // The model text picks the label. Anything containing "/", such as "AC/DC", shows as
        // combined. Exactly "ac", in any case, shows as AC. Anything else, for example "DC", shows
        // as DC.
        String model = chargeInfo.getModel();
        if (model.toLowerCase().contains("/")) {
            tvChargeMode.setText(activity.getString(R.string.ac_dc));
        } else if ("ac".equals(model.toLowerCase())) {
            tvChargeMode.setText(activity.getString(R.string.m112交流));
        } else {
            tvChargeMode.setText(activity.getString(R.string.m113直流));
        }
        // Restores the active button colour, which undoes the grey from setEnable(false). The
        // enabled flag itself is not changed.
        cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.headerView));

        tvChargeAction.setText(R.string.m充电);

        // Only the exact string "locked" shows the locked icon. Any other lock state, or null,
        // shows as unlocked.
        if ("locked".equals(this.mCurrentGunBean.getData().getElockstate())) {
            ivLock.setImageResource(R.drawable.lock_lock);
            tvTitlLock.setText(R.string.m已锁住);
        } else {
            ivLock.setImageResource(R.drawable.lock_unlock);
            tvTitlLock.setText(R.string.m已解锁);
        }
        tvChargeStatus.setText(R.string.m117空闲);
    }

    private View idleView;

    @Override
    public View getView() {
        return idleView;
    }

    @Override
    public void setChargeMode(ChargeModeBean chargeMode) {
        this.mCurrentChargeBean = chargeMode;

        if (null == chargeMode || mCurrentPile == null || mCurrentGunBean == null) {
            return;
        }

        currentBean = new Gson().toJson(mCurrentChargeBean);

        currentChargeMode = mCurrentChargeBean.getMode();
        // Fast is the only mode that shows the charge button and the preset panel. The boost group
        // is hidden and the single mode label is used instead.
        if ("fast".equals(currentChargeMode)) {
            cardOnoffButton.setVisibility(View.VISIBLE);

            layoutFastPreset.setVisibility(View.VISIBLE);

            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);

            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_fast);
            gpMode.setVisibility(View.GONE);
            tvCurrentModeValue.setVisibility(View.VISIBLE);
            tvCurrentModeValue.setText(R.string.charge_fast);
        } else if ("pvLinkage".equals(currentChargeMode)) {

            // Both PV panels are shown first and then narrowed down by the boost checks below.
            cardOnoffButton.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.VISIBLE);
            layoutPvlinkageSmart.setVisibility(View.VISIBLE);

            layoutFastPreset.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_pvlinkage);
            //是否有boost开关
            if ("0".equals(mCurrentChargeBean.getBoost())) {
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_pv_linkage);
                layoutPvlinkageManual.setVisibility(View.GONE);
                layoutPvlinkageSmart.setVisibility(View.GONE);
            } else {
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                String boostType = mCurrentChargeBean.getBoostType();
                tvTitleMode.setText(R.string.charge_pv_linkage);
                // Only a boost type of "smart" gets the smart panel; every other value, null
                // included, is shown as manual boost.
                if ("smart".equals(boostType)) {
                    tvBoostMode.setText(R.string.smart_boost);
                    layoutPvlinkageManual.setVisibility(View.GONE);
                    layoutPvlinkageSmart.setVisibility(View.VISIBLE);

                    pgPvsmartProgress.setVisibility(View.GONE);
                    tvPvlinkagePercent.setVisibility(View.GONE);

                    // The config is a list of key=value parts joined by "&". For example,
                    // "conTime=02:00&energy=10" shows the time "02:00" and the energy "10kWh". An
                    // empty or null config leaves the values from the previous call on screen.
                    String config = mCurrentChargeBean.getConfig();
                    String[] configs = new String[0];
                    if (!TextUtils.isEmpty(config)) {
                        configs = config.split("&");
                    }
                    if (configs.length == 0) return;
                    for (String s : configs) {
                        // Keys match by lowercase substring, so "conTime" and "CONTIME" both
                        // match. A part without "=" gives indexOf -1, and then the whole part is
                        // shown.
                        if (s.toLowerCase().contains("contime")) {
                            String date = s.substring(s.indexOf("=") + 1);
                            if (!TextUtils.isEmpty(date)) {
                                tvPvsmartTimeValue.setText(date);
                            }
                        } else if (s.toLowerCase().contains("energy")) {
                            // The unit is appended before the emptiness check, so a part ending in
                            // "=" still shows "kWh".
                            String energy = s.substring(s.indexOf("=") + 1) + "kWh";
                            if (!TextUtils.isEmpty(energy)) {
                                tvPvsmartEnergyValue.setText(energy);
                            }
                        }
                    }
                } else {
                    tvBoostMode.setText(R.string.manual_boost);
                    layoutPvlinkageManual.setVisibility(View.VISIBLE);
                    layoutPvlinkageSmart.setVisibility(View.GONE);

                    // Unlike the smart panel, the manual panel shows its progress bar and
                    // percentage.
                    pgPvsmartProgress.setVisibility(View.VISIBLE);
                    tvPvlinkagePercent.setVisibility(View.VISIBLE);

                    tvCurrentModeValue.setText(R.string.charge_off_peak);
                    // The period title gets a trailing colon. The value comes from the part whose
                    // key contains "time1", so "time1=08:00-12:00" shows "08:00-12:00".
                    String time = activity.getString(R.string.fast_mode_time_period) + ":";
                    tvPeriodTitle.setText(time);

                    String config = mCurrentChargeBean.getConfig();
                    String[] configs = new String[0];
                    if (!TextUtils.isEmpty(config)) {
                        configs = config.split("&");
                    }
                    if (configs.length == 0) return;
                    for (String s : configs) {
                        if (s.toLowerCase().contains("time1")) {
                            String date = s.substring(s.indexOf("=") + 1);
                            if (!TextUtils.isEmpty(date)) {
                                tvPeriodValue.setText(date);
                            }
                        }
                    }
                }
            }
        } else if ("offPeak".equals(currentChargeMode)) {
            // Off-peak hides the charge button, the fast preset panel and both PV panels before
            // the boost check decides between the flipper and the boost panel.
            cardOnoffButton.setVisibility(View.GONE);

            layoutFastPreset.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_offpeak);
            //是否有boost开关
            if ("0".equals(mCurrentChargeBean.getBoost())) {
                layoutOffpeakBoost.setVisibility(View.GONE);
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_off_peak);

                // Without boost, the off-peak periods appear in the flipper instead of the boost
                // panel. The return skips the config parsing below, which only fills the boost
                // panel.
                String g_PeriodTime = mCurrentChargeBean.getG_PeriodTime();
                if (!TextUtils.isEmpty(g_PeriodTime)) {
                    layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                    startFlipping(g_PeriodTime);
                } else {
                    layoutOffpeakViewfliper.setVisibility(View.GONE);
                }
                return;
            } else {
                layoutOffpeakBoost.setVisibility(View.VISIBLE);
                layoutOffpeakViewfliper.setVisibility(View.GONE);
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
            }

            // In this branch the boost panel shows only the preset energy and time; its progress
            // bar and percentage stay hidden.
            pvOffpeakProgress.setVisibility(View.GONE);
            tvOffpeakPercent.setVisibility(View.GONE);

            tvTitleMode.setText(R.string.charge_off_peak);
            // Off-peak boost is always labelled smart boost here, because the bean's boost type is
            // not read in this branch.
            tvBoostMode.setText(R.string.smart_boost);
            // Parsed the same way as the PV smart config. For "conTime=02:00&energy=10", the
            // off-peak time shows "02:00" and the preset energy "10kWh".
            String config = mCurrentChargeBean.getConfig();
            String[] configs = new String[0];
            if (!TextUtils.isEmpty(config)) {
                configs = config.split("&");
            }
            if (configs.length == 0) return;
            for (String s : configs) {
                if (s.toLowerCase().contains("contime")) {
                    String date = s.substring(s.indexOf("=") + 1);
                    if (!TextUtils.isEmpty(date)) {
                        tvOffpeakTimeValue.setText(date);
                    }
                } else if (s.toLowerCase().contains("energy")) {
                    String energy = s.substring(s.indexOf("=") + 1) + "kWh";
                    if (!TextUtils.isEmpty(energy)) {
                        tvOffpeakPresetEleValue.setText(energy);
                    }
                }
            }
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View view) {
        if (Constant.isOss2Server) {
            AppToastUtils.toast(activity.getString(R.string.m7));
            return;
        }
        switch (view.getId()) {
            case R.id.iv_charge_guide: {
                activity.startActivity(new Intent(activity, ChargeTutorialsActivity.class));
            }
            break;
            case R.id.card_onoff_button: {
                // Reads the pile and the connector without a null check, so it depends on
                // setChargeInfo having supplied both.
                ChargeCommentUtil.requestNarmal(activity, mCurrentPile.getChargeId(), String.valueOf(mCurrentGunBean.getData().getConnectorId()));
            }
            break;
            case R.id.v_lock_backgroud:
            {
                // A lock request is sent only when both beans are known. The callback only
                // switches the display to unlocked.
                if (mCurrentPile!= null && mCurrentGunBean != null) {
                    ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean,
                            ()->{
                                tvTitlLock.setText(R.string.m已解锁);
                                ivLock.setImageResource(R.drawable.lock_unlock);
                            });
                }
            }
            break;
            case R.id.v_reservation_mode_backgroud: {
                // Opens the preset screen with the pile's symbol and id and with JSON built at tap
                // time. Request code 0x64 sends the result to the host activity's
                // onActivityResult.
                String symbol = mCurrentPile.getSymbol();
                String chargeId = mCurrentPile.getChargeId();
                Intent toChargePreset = new Intent(activity, ChargePresetActivity.class);
                toChargePreset.putExtra("symbol", symbol);
                toChargePreset.putExtra("chargeId", chargeId);
                toChargePreset.putExtra("chargepile", new Gson().toJson(mCurrentPile));
                toChargePreset.putExtra("chargepile_gun", new Gson().toJson(mCurrentGunBean));
                toChargePreset.putExtra("chargeFastAction", true);
                activity.startActivityForResult(toChargePreset, 0x64);
            }
            break;
            case R.id.v_mode_backgroud: {
                // A null or empty vendor stays as it is and matches nothing, so the tap then does
                // nothing. Only the vendor "welbedex", in any case, loads the config, and the
                // observer in initData then opens the popup.
                String vendor = mCurrentPile.getVendor();
                if (!TextUtils.isEmpty(vendor)) {
                    vendor = vendor.toLowerCase();
                }
                if (!(isSupportLoadBalancing || isSupportLowRateMode)) {
                    T.toast(R.string.only_fast);
                } else if ("welbedex".equals(vendor)) {
                    Mydialog.Show(activity);
                    configViewModel.getConfig(mCurrentPile.getChargeId());
                }
            }
            break;
            case R.id.ll_record: {
                // Records open only once a connector is known. The pile is serialized at tap time
                // rather than taken from the cached string.
                if (mCurrentGunBean != null) {
                    String pileBean = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, pileBean);
                }
            }
            break;
            case R.id.ll_data: {
                String pileBean = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, pileBean);
            }
            break;
            case R.id.ll_setting: {
                // Settings always receive the state "Available" from this idle panel, together
                // with the mode from the last setChargeMode call.
                String state = "Available";
                ChargeCommentUtil.toSetting(activity, mCurrentPile, currentChargeMode, state);
            }
            break;
            case R.id.ll_ap_mode: {
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
            }
            break;
            //修改模式
            case R.id.layout_pvlinkage_manual:
            // Both PV panels open the same PV linkage editor with the cached JSON strings.
            case R.id.layout_pvlinkage_smart: {
                ChargeCommentUtil.toPvlinkage(activity, currentBean, pileBeean, gunBean, true);
            }
            break;
            case R.id.layout_offpeak_boost: {
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, true);
            }
            break;
            case R.id.ll_rfid:
                ChargeCommentUtil.toRfid(activity, mCurrentPile);
                break;
            default:
        }
    }

    /**
     * Views of the mode chooser popup. They are bound in its initView and written by
     * showCurrentMode, and they stay null until the popup has been built.
     */
    ImageView ivFast;
    private ImageView ivPvLinkage;
    private ImageView ivOffPeak;
    TextView tvEnter;
    private TextView tvFast;
    private TextView tvPvPeak;
    private TextView tvOffPeak;
    private TextView tvCurrentMode;
    private TextView tvModeEdit;
    ImageView ivEdit;
    private TextView tvModeDescription;

    private DialogFragment dialogFragment;

    /**
     * Builds the mode chooser on first use, then highlights the pile's current mode and shows the
     * popup at the bottom of the screen.
     */
    private void showDialogFragment() {
        // A freshly inflated view, used only as the anchor for showAtLocation.
        View mapView = LayoutInflater.from(activity).inflate(R.layout.activity_charge_pile, null);

        if (popWindow == null) {
            popWindow = new CommonPopupWindow(activity, R.layout.layout_charge_pop, -1, -1) {

                @Override
                protected void initView() {
                    View view = getContentView();
                    View parent_layout = view.findViewById(R.id.layout_parent);
                    ivFast = (ImageView) view.findViewById(R.id.iv_fast);
                    ivPvLinkage = (ImageView) view.findViewById(R.id.iv_pv_peak);
                    ivOffPeak = (ImageView) view.findViewById(R.id.iv_off_peak);
                    tvFast = (TextView) view.findViewById(R.id.tv_fast);
                    tvPvPeak = (TextView) view.findViewById(R.id.tv_pv_peak);
                    tvOffPeak = (TextView) view.findViewById(R.id.tv_off_peak);

                    LinearLayout llPVMode = view.findViewById(R.id.ll_pv_mode);
                    // The PV linkage choice is hidden for piles without PV support, but only when
                    // ChargeActivity is the host; other hosts keep the layout's default.
                    if (activity instanceof ChargeActivity) {
                        llPVMode.setVisibility(isSupportPL ? View.VISIBLE : View.GONE);
                    }

                    tvEnter = (TextView) view.findViewById(R.id.tv_enter);
                    tvCurrentMode = (TextView) view.findViewById(R.id.tv_current_mode);
                    tvModeEdit = (TextView) view.findViewById(R.id.tv_mode_edit);
                    ivEdit = (ImageView) view.findViewById(R.id.iv_edit);

                    ivFast.setOnClickListener(v -> showCurrentMode("fast"));
                    ivPvLinkage.setOnClickListener(v -> showCurrentMode("pvLinkage"));
                    ivOffPeak.setOnClickListener(v -> showCurrentMode("offPeak"));
                    tvModeDescription = (TextView) view.findViewById(R.id.tv_mode_description);
                    tvModeDescription.setMovementMethod(ScrollingMovementMethod.getInstance());

                    // With fast selected, this button reads OK and only closes the popup. For the
                    // other modes it opens that mode's editor through showChargingDialog.
                    tvModeEdit.setOnClickListener(v -> {
                        if ("fast".equals(selectMode)) {
                            popWindow.getPopupWindow().dismiss();
                        } else {
                            showChargingDialog();
                        }
                    });
                    tvEnter.setOnClickListener(v -> showChargingDialog());

                    Resources res = activity.getResources();
                    // The bundled guide image is blurred with radius 10 and used as the popup
                    // backdrop.
                    Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.guide_charge_main);
                    Bitmap b = FastBlurUtil.toBlur(bmp, 10);
                    parent_layout.setBackground(new BitmapDrawable(res, b));
                    View ivCancel = view.findViewById(R.id.iv_cancel);
                    ivCancel.setOnClickListener(v -> popWindow.getPopupWindow().dismiss());

                }

                @Override
                protected void initEvent() {

                }
            };
            PopupWindow popupWindow = popWindow.getPopupWindow();
            // The animation style is set only once, when the popup is created.
            popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        }

        // Re-reads the mode from the stored bean so the highlight matches the last setChargeMode.
        // A null mode falls back to the last selection, which is "fast" at first.
        currentChargeMode = mCurrentChargeBean.getMode();
        showCurrentMode(currentChargeMode == null ? selectMode : currentChargeMode);
        popWindow.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Records the tapped mode and highlights it. When it equals the active mode, the "current
     * mode" line and the edit button are shown; otherwise only the enter button is shown.
     * While the mode bean has no mode yet, no choice is shown as the current one. An unknown mode
     * still updates selectMode but changes nothing on screen.
     */
    private void showCurrentMode(String mode) {
        selectMode = mode;
        switch (mode) {
            case "fast": {
                ivFast.setImageResource(R.drawable.mode_fast);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity,R.color.title_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity,R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                String currentMode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_fast);
                tvCurrentMode.setText(currentMode);
                // For fast, both buttons read OK and the edit icon stays hidden in either branch.
                tvModeEdit.setText(R.string.all_ok);
                tvEnter.setText(R.string.all_ok);
                if (mode.equals(currentChargeMode)) {
                    tvCurrentMode.setVisibility(View.VISIBLE);
                    tvModeEdit.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.GONE);
                } else {
                    // INVISIBLE keeps the current-mode line's space reserved, while the buttons
                    // use GONE.
                    tvCurrentMode.setVisibility(View.INVISIBLE);
                    tvModeEdit.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.VISIBLE);
                }
                tvModeDescription.setText(R.string.fast_descript);
            }
            break;
            case "pvLinkage": {
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity,R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity,R.color.title_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity,R.color.note_bg_white));
                String currentMode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_pv_linkage);
                tvCurrentMode.setText(currentMode);
                // PV linkage and off-peak share the edit and enter labels, and they show the edit
                // icon only when the choice is the pile's current mode.
                tvModeEdit.setText(R.string.fragment1_edit);
                tvEnter.setText(R.string.enter);
                if (mode.equals(currentChargeMode)) {
                    tvCurrentMode.setVisibility(View.VISIBLE);
                    tvModeEdit.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.VISIBLE);
                    tvEnter.setVisibility(View.GONE);
                } else {
                    tvCurrentMode.setVisibility(View.INVISIBLE);
                    tvModeEdit.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.VISIBLE);
                }
                tvModeDescription.setText(R.string.pvlinkage_descrip);
                break;
            }
            case "offPeak": {
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak);
                tvFast.setTextColor(ContextCompat.getColor(activity,R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity,R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity,R.color.title_bg_white));
                String currentMode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_off_peak);
                tvCurrentMode.setText(currentMode);
                tvModeEdit.setText(R.string.fragment1_edit);
                // Set before the check, but both branches below overwrite it.
                ivEdit.setVisibility(View.VISIBLE);
                tvEnter.setText(R.string.enter);
                if (mode.equals(currentChargeMode)) {
                    tvCurrentMode.setVisibility(View.VISIBLE);
                    tvModeEdit.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.VISIBLE);
                    tvEnter.setVisibility(View.GONE);
                } else {
                    tvCurrentMode.setVisibility(View.INVISIBLE);
                    tvModeEdit.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.VISIBLE);
                }
                tvModeDescription.setText(R.string.offpeak_descrip);
                break;
            }
        }
    }

    /**
     * Closes the popup and acts on selectMode. Fast is switched directly through a mode request,
     * while PV linkage and off-peak open their editors with the cached JSON strings. Any other
     * mode only closes the popup.
     */
    private void showChargingDialog() {
        if (popWindow != null) {
            popWindow.getPopupWindow().dismiss();
        }

        switch (selectMode) {
            case "fast": {
                // The request bean carries the user, the chosen mode, the pile id and the
                // connector id, so setChargeInfo must have run first.
                ChargeModeBean bean = new ChargeModeBean();
                bean.setUserId(SmartHomeUtil.getUserName());
                bean.setMode("fast");
                bean.setChargeId(mCurrentPile.getChargeId());
                bean.setConnectorId(mCurrentGunBean.getData().getConnectorId());
                try {
                    ChargeCommentUtil.requestMode(activity, bean, new ChargeCommentUtil.ISwitchModeListener() {
                        @Override
                        public void switchSuccess() {
                            // A successful switch is posted as ChargeModeFresh on the default
                            // EventBus for subscribers to reload the mode. This panel is not
                            // updated here.
                            EventBus.getDefault().post(new ChargeModeFresh());
                        }

                        @Override
                        public void switchFail(String reString) {
                            // A failed switch shows the returned message.
                            T.make(reString, activity);
                        }
                    });
                } catch (JSONException e) {
                    // A JSONException from building the request is only printed, and no message is
                    // shown.
                    e.printStackTrace();
                }
            }
            break;
            case "pvLinkage": {
                ChargeCommentUtil.toPvlinkage(activity, currentBean, pileBeean, gunBean, true);
            }
            break;
            case "offPeak": {
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, true);
            }
            break;
        }
    }

    /**
     * Rebuilds the off-peak period flipper from a list joined by "&". For
     * "a=00:00-06:00&b=22:00-23:00", two rows show "00:00-06:00" and "22:00-23:00" and the flipper
     * cycles between them; a single period stays still.
     */
    private void startFlipping(String g_periodTime) {
        // Stopping and clearing first keeps repeated setChargeMode calls from stacking old rows or
        // leaving an old cycle running.
        vfNoticeScroll.stopFlipping();
        vfNoticeScroll.removeAllViews();
        vfNoticeScroll.setInAnimation(activity, R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity, R.anim.view_fliper_out);
        String[] periods = g_periodTime.split("&");
        int length = periods.length;
        for (String config : periods) {
            String period = config.substring(config.indexOf("=") + 1);
            View view = activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates, null);
            TextView tvPeriodTime = view.findViewById(R.id.tv_offpeak_time_period);
            tvPeriodTime.setText(period);
            // The lambda reads the JSON fields when it runs, so each tap on a row opens the
            // off-peak editor with the current strings.
            view.setOnClickListener(v -> ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, true));
            vfNoticeScroll.addView(view);
        }
        if (length > 1) {
            vfNoticeScroll.startFlipping();
        }
    }

    /**
     * Enables or disables the charge button and tints it to match. A later setChargeInfo call
     * restores the active colour but not the enabled flag.
     */
    public void setEnable(boolean isEnable) {
        cardOnoffButton.setEnabled(isEnable);
        if (isEnable) {
            cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.headerView));
        } else {
            cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.grid_bg_white));
        }
    }

    /**
     * Updates one of the two flags that the mode tap checks before it loads the config.
     */
    public void isSupportLoadBalancing(boolean supportLoadBalancing) {
        isSupportLoadBalancing = supportLoadBalancing;
    }

    /**
     * Updates the other flag. The chooser stays closed only when both flags are false.
     */
    public void isSupportLowRateMode(boolean supportLowRateMode) {
        isSupportLowRateMode = supportLowRateMode;
    }

    /**
     * Shows the RF fragment container only when the pile settings report RF support. Any fragment
     * already in it is replaced with one built from the pile id and the settings' RF values, and
     * because mCurrentPile is read, setChargeInfo must have run first.
     */
    public void showConnetectMode(PileSetBean.DataBean data) {
        if (data.isSupportRF()) {
            rfConnetedMode.setVisibility(View.VISIBLE);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_connected_mode,
                            ChargeRFFragment.newInstance(mCurrentPile.getChargeId(),
                                    data.getG_RFEnable(), data.isGroManagerDeviceSn())).commit();
        } else {
            rfConnetedMode.setVisibility(View.GONE);
        }
    }
}
