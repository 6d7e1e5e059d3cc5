/*
 * Drives the idle, preparing screen of one charging pile connector. The constructor inflates the
 * layout, binds every widget and subscribes to the shared ConfigViewModel. setChargeInfo must run
 * first, because setChargeMode returns early until a pile and a gun are stored. Together they
 * choose which of the fast, pvLinkage and offPeak panels show, and fill them from the mode bean's
 * "&"-separated key=value strings. Clicks go through onClick to other screens or request helpers.
 * Tapping the mode area asks the view model for the pile config; its observer then opens a
 * reusable popup where showCurrentMode tracks the highlighted mode and showChargingDialog acts on
 * it.
 */
package com.welbedex.shinephone.server.charge;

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
import android.widget.FrameLayout;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.charge.fragment.ChargeRFFragment;
import com.welbedex.shinephone.server.activity.charge.viewmodel.ConfigViewModel;
import com.welbedex.shinephone.server.activity.smarthome.ChargeOffPeakActivity;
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
 * 准备状态
 */
public class ChargeStatusPreparing implements ChargeStatus, View.OnClickListener {

    /**
     * Host activity: used to inflate views, read strings and colors, start other screens and scope
     * the view model and fragment transactions.
     */
    private FragmentActivity activity;
    /**
     * Root view inflated once in the constructor and returned by getView; every widget field is
     * looked up from it.
     */
    private View preparView;
    ImageView ivGif;
    AppCompatTextView tvChargeMode;
    private ImageView ivFast, ivPvLinkage, ivOffPeak;
    private TextView tvFast, tvPvPeak, tvOffPeak;
    private TextView tvCurrentMode, tvModeEdit, tvEnter,tvModeDescription;
    private ImageView ivEdit;
    CardView cardOnoffButton;
    AppCompatTextView tvChargeAction;
    Group gpMode;
    ImageView ivMode;
    AppCompatTextView tvCurrentModeValue;
    ConstraintLayout layoutPvlinkageManual;
    ConstraintLayout layoutPvlinkageSmart;
    ConstraintLayout layoutFastPreset;
    ViewFlipper  vfNoticeScroll;
    ConstraintLayout layoutOffpeakViewfliper;
    AppCompatTextView tvOffpeakPresetEleValue;
    AppCompatTextView tvOffpeakTimeValue;
    ConstraintLayout layoutOffpeakBoost;
    AppCompatTextView tvTitleMode;
    AppCompatTextView tvBoostMode;
    /**
     * Starts as an empty bean, so showDialogFragment has an object to read the mode from before
     * any setChargeMode call; setChargeMode replaces it, possibly with null.
     */
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    private ChargingBean.DataBean mCurrentPile;
    private GunBean mCurrentGunBean;
    TextView tvPvsmartTimeValue;
    TextView tvPvsmartEnergyValue;
    ProgressBar pgPvsmartProgress;
    /**
     * JSON snapshots of the mode bean, pile and gun, taken when setChargeMode and setChargeInfo
     * last got past their guards (null before that), and handed unchanged to the pvLinkage and
     * offPeak screens from the boost panel clicks.
     */
    private String currentBean;
    private String pileBeean;
    private String gunBean;
    TextView tvPeriodValue;
    TextView tvPeriodTitle;
    TextView tvPvLinkagePercent;
    ProgressBar pvOffpeakProgress;
    TextView tvOffpeakPercent;
    /**
     * Mode of the last applied bean; showCurrentMode compares the highlighted mode against it to
     * choose between the edit and enter buttons.
     */
    private String currentChargeMode;
    TextView tvChargeStatus;
    /**
     * Mode last highlighted in the popup, starting as fast; the edit button and showChargingDialog
     * act on this value.
     */
    private String selectMode = "fast";
    /**
     * Copied from each fetched pile config and read while the popup content is built, to show or
     * hide the PV linkage choice.
     */
    private boolean isSupportPL;

    /**
     * Created on the first showDialogFragment call and reused by later calls.
     */
    private CommonPopupWindow popWindow;
    private ConfigViewModel configViewModel;
    ImageView ivLock;
    /**
     * Both default to true and change only through the two setters near the end; when both are
     * false, the mode area shows a fast-only toast instead of fetching the config.
     */
    private boolean isSupportLoadBalancing = true;
    private boolean isSupportLowRateMode = true;
    private FrameLayout rfConnetedMode;


    public ChargeStatusPreparing(FragmentActivity activity) {
        this.activity = activity;
        // Inflated with no parent; the caller places the view returned by getView into its own
        // container.
        preparView = LayoutInflater.from(activity).inflate(R.layout.status_charge_idle, null);

        // Widgets must be bound before the next line uses ivGif.
        initViews(preparView);

        ivGif.setImageResource(R.drawable.ring_finish);

        // Registers the config observer; no config is requested until the mode area is tapped.
        initData();
    }

    /**
     * Lock caption next to ivLock; setChargeInfo and the lock callback in onClick keep its text
     * matched to the icon.
     */
    TextView tvTitlLock;

    private void initViews(View preparView) {
        ivGif = (ImageView) preparView.findViewById(R.id.iv_gif);
        tvChargeMode = (AppCompatTextView) preparView.findViewById(R.id.tv_charge_mode);
        tvChargeAction = (AppCompatTextView) preparView.findViewById(R.id.tv_charge_action);
        cardOnoffButton = (CardView) preparView.findViewById(R.id.card_onoff_button);
        ivMode = (ImageView) preparView.findViewById(R.id.iv_mode);
        tvCurrentModeValue = (AppCompatTextView) preparView.findViewById(R.id.tv_current_mode_value);
        gpMode = (Group) preparView.findViewById(R.id.gp_mode);
        tvTitleMode = (AppCompatTextView) preparView.findViewById(R.id.tv_title_mode);
        tvBoostMode = (AppCompatTextView) preparView.findViewById(R.id.tv_boost_mode);
        ivLock = (ImageView) preparView.findViewById(R.id.iv_lock);
        layoutFastPreset = (ConstraintLayout) preparView.findViewById(R.id.layout_fast_preset);
        layoutPvlinkageManual = (ConstraintLayout) preparView.findViewById(R.id.layout_pvlinkage_manual);
        layoutPvlinkageSmart = (ConstraintLayout) preparView.findViewById(R.id.layout_pvlinkage_smart);
        vfNoticeScroll = (ViewFlipper) preparView.findViewById(R.id.vf_notice_scroll);
        layoutOffpeakViewfliper = (ConstraintLayout) preparView.findViewById(R.id.layout_offpeak_viewfliper);
        tvOffpeakPresetEleValue = (AppCompatTextView) preparView.findViewById(R.id.tv_offpeak_preset_ele_value);
        tvOffpeakTimeValue = (AppCompatTextView) preparView.findViewById(R.id.tv_offpeak_time_value);
        layoutOffpeakBoost = (ConstraintLayout) preparView.findViewById(R.id.layout_offpeak_boost);
        tvChargeStatus = preparView.findViewById(R.id.tv_charge_status);
        tvPvsmartTimeValue = preparView.findViewById(R.id.tv_pvsmart_time_value);
        tvPvsmartEnergyValue = preparView.findViewById(R.id.tv_pvsmart_energy_value);
        pgPvsmartProgress = preparView.findViewById(R.id.pg_pvsmart_progress);

        tvPeriodValue = preparView.findViewById(R.id.tv_period_value);
        tvPeriodTitle = preparView.findViewById(R.id.tv_period_title);
        tvPvLinkagePercent = preparView.findViewById(R.id.tv_pvlinkage_percent);
        pvOffpeakProgress = preparView.findViewById(R.id.pv_offpeak_progress);
        tvOffpeakPercent = preparView.findViewById(R.id.tv_offpeak_percent);
        tvTitlLock = preparView.findViewById(R.id.tv_title_lock);
        rfConnetedMode = preparView.findViewById(R.id.fl_connected_mode);
        // Every listener is this object, so onClick tells the areas apart by view id; an id
        // without a case falls to the empty default.
        cardOnoffButton.setOnClickListener(this);
        preparView.findViewById(R.id.iv_charge_guide).setOnClickListener(this);
        preparView.findViewById(R.id.v_reservation_mode_backgroud).setOnClickListener(this);
        preparView.findViewById(R.id.v_mode_backgroud).setOnClickListener(this);
        preparView.findViewById(R.id.v_lock_backgroud).setOnClickListener(this);
        preparView.findViewById(R.id.ll_record).setOnClickListener(this);
        preparView.findViewById(R.id.ll_data).setOnClickListener(this);
        preparView.findViewById(R.id.ll_setting).setOnClickListener(this);
        preparView.findViewById(R.id.ll_ap_mode).setOnClickListener(this);
        layoutPvlinkageManual.setOnClickListener(this);
        layoutPvlinkageSmart.setOnClickListener(this);
        layoutOffpeakBoost.setOnClickListener(this);
        preparView.findViewById(R.id.ll_rfid).setOnClickListener(this);
    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean model, GunBean gunBean) {

        // Both references are stored before the null check, so passing a null pile or gun also
        // makes later setChargeMode calls return early.
        this.mCurrentGunBean = gunBean;
        this.mCurrentPile = model;
        if (mCurrentPile == null || mCurrentGunBean == null) {
            return;
        }

        // Snapshots are refreshed only when both objects are present.
        pileBeean = new Gson().toJson(mCurrentPile);
        this.gunBean = new Gson().toJson(mCurrentGunBean);
        //充电模式
        String model1 = mCurrentPile.getModel();

        // The model string picks the label. Any text with a slash, e.g. "AC/DC", shows the
        // combined label. Exactly "ac" in any case, e.g. "Ac", shows AC. Everything else, e.g.
        // "DC", shows DC. getModel() is dereferenced directly, so the pile is expected to carry a
        // model.
        boolean b = model1.toLowerCase().contains("/");
        if (b){
            tvChargeMode.setText(activity.getString(R.string.ac_dc));
        }else if ("ac".equals(model1.toLowerCase())){
            tvChargeMode.setText(activity.getString(R.string.m112交流));
        }else {
            tvChargeMode.setText(activity.getString(R.string.m113直流));
        }
        // Each call repaints the card in the enabled color and resets its caption without changing
        // its enabled flag, so a disabled look set by setEnable lasts only until the next
        // setChargeInfo.
        cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.headerView));
        tvChargeAction.setText(R.string.m充电);
        String elockstate = mCurrentGunBean.getData().getElockstate();

        // Only the exact lowercase value locked shows the locked icon; any other value, including
        // null, shows unlocked.
        if ("locked".equals(elockstate)){
            ivLock.setImageResource(R.drawable.lock_lock);
            tvTitlLock.setText(R.string.m已锁住);
        }else {
            ivLock.setImageResource(R.drawable.lock_unlock);
            tvTitlLock.setText(R.string.m已解锁);
        }

        tvChargeStatus.setText(R.string.m119准备中);
    }



    @Override
    public void setChargeMode(ChargeModeBean bean){
        // Stored before the guard, so a later popup reads this bean even when the view update
        // below is skipped.
        this.mCurrentChargeBean = bean;
        // Nothing is drawn until setChargeInfo has supplied a pile and a gun.
        if (mCurrentChargeBean == null || mCurrentPile == null || mCurrentGunBean == null){
            return;
        }

        currentBean = new Gson().toJson(mCurrentChargeBean);
        currentChargeMode = mCurrentChargeBean.getMode();
        // A mode other than fast, pvLinkage or offPeak matches no branch and leaves every panel as
        // the previous call set it.
        if ("fast".equals(currentChargeMode)) {

            // Fast is the only mode that keeps the start card visible.
            cardOnoffButton.setVisibility(View.VISIBLE);
            layoutFastPreset.setVisibility(View.VISIBLE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);

            ivMode.setImageResource(R.drawable.mode_fast);
            // gpMode holds the boost title and caption; it is shown only on the boost branches,
            // and tvCurrentModeValue is shown in its place otherwise.
            gpMode.setVisibility(View.GONE);
            tvCurrentModeValue.setVisibility(View.VISIBLE);
            tvCurrentModeValue.setText(R.string.charge_fast);
        } else if ("pvLinkage".equals(currentChargeMode)) {
            // Both PV layouts are made visible here and then narrowed below according to the boost
            // state.
            cardOnoffButton.setVisibility(View.GONE);

            layoutPvlinkageManual.setVisibility(View.VISIBLE);
            layoutPvlinkageSmart.setVisibility(View.VISIBLE);
            layoutFastPreset.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);

            ivMode.setImageResource(R.drawable.mode_pvlinkage);
            String status1 = mCurrentChargeBean.getBoost();
            // A boost of "0" shows just the mode label, with both PV boost layouts hidden again;
            // any other value, including null, takes the boost branch.
            if ("0".equals(status1)){
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_pv_linkage);

                layoutPvlinkageManual.setVisibility(View.GONE);
                layoutPvlinkageSmart.setVisibility(View.GONE);
            }else {
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                String boosttype = mCurrentChargeBean.getBoostType();
                tvTitleMode.setText(R.string.charge_pv_linkage);

                // Only a boost type of exactly smart shows the smart layout; any other value,
                // including null, falls to the manual layout.
                if ("smart".equals(boosttype)){
                    tvBoostMode.setText(R.string.smart_boost);
                    layoutPvlinkageManual.setVisibility(View.GONE);
                    layoutPvlinkageSmart.setVisibility(View.VISIBLE);
                    pgPvsmartProgress.setVisibility(View.GONE);
                    tvPvLinkagePercent.setVisibility(View.GONE);
                    // The config is key=value pairs joined by "&". An entry whose lowercase text
                    // contains contime fills the time view. One containing energy fills the energy
                    // view with kWh appended. E.g. "conTime=02:30&energy=12" shows 02:30 and
                    // 12kWh. The value is everything after the first "=", and entries matching
                    // neither key are ignored.
                    String config = mCurrentChargeBean.getConfig();
                    String[] split = new String[0];
                    if (!TextUtils.isEmpty(config)){
                        split = config.split("&");
                    }
                    // When the config is empty or has no matching entry, the views keep the text
                    // from an earlier call.
                    if (split.length != 0){
                        for (String data : split) {
                            if (data.toLowerCase().contains("contime")){
                                String time = data.substring(data.indexOf("=") + 1);
                               if (!TextUtils.isEmpty(time)){
                                   tvPvsmartTimeValue.setText(time);
                               }
                            }else if (data.toLowerCase().contains("energy")){
                                String energy = data.substring(data.indexOf("=") + 1) + "kWh";
                                if (!TextUtils.isEmpty(energy)){
                                    tvPvsmartEnergyValue.setText(energy);
                                }
                            }
                        }
                    }
                }else {
                    // Manual boost shows the progress bar and percent views that the smart branch
                    // hides.
                    tvBoostMode.setText(R.string.manual_boost);
                    layoutPvlinkageManual.setVisibility(View.VISIBLE);
                    layoutPvlinkageSmart.setVisibility(View.GONE);
                    pgPvsmartProgress.setVisibility(View.VISIBLE);
                    tvPvLinkagePercent.setVisibility(View.VISIBLE);

                    tvCurrentModeValue.setText(R.string.charge_off_peak);
                    // The period title gets a trailing colon, and the value beside it comes from
                    // the time1 entry.
                    String periodTime = activity.getString(R.string.fast_mode_time_period) + ":";
                    tvPeriodTitle.setText(periodTime);
                    String config = mCurrentChargeBean.getConfig();
                    String[] split = new String[0];
                    if (!TextUtils.isEmpty(config)){
                        split = config.split("&");
                    }
                    if (split.length != 0){
                        for (String data : split) {
                            // Only entries containing time1 are read; e.g. "time1=08:00-12:00"
                            // shows 08:00-12:00.
                            if (data.toLowerCase().contains("time1")){
                                String time = data.substring(data.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(time)){
                                    tvPeriodValue.setText(time);
                                }
                            }
                        }
                    }
                }
            }
        } else if ("offPeak".equals(currentChargeMode)) {
            // Off-peak hides the start card and the fast and PV layouts; the boost state below
            // decides between the rate flipper and the boost panel.
            cardOnoffButton.setVisibility(View.GONE);
            layoutFastPreset.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);

            ivMode.setImageResource(R.drawable.mode_offpeak);

            String status1 = mCurrentChargeBean.getBoost();
            if ("0".equals(status1)){
                layoutOffpeakBoost.setVisibility(View.GONE);

                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_off_peak);


                // Without boost, the period string drives the rate flipper; an empty or null
                // string hides the flipper instead.
                String periodTime = mCurrentChargeBean.getG_PeriodTime();
                if (!TextUtils.isEmpty(periodTime)) {
                    layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                    startFlipping(periodTime);
                }else{
                    layoutOffpeakViewfliper.setVisibility(View.GONE);

                }
            }else {
                // With boost, the panel always shows the smart boost caption; the boost type is
                // not read in this mode. The config is parsed as in the PV smart case, into the
                // off-peak time and energy views.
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
                if (!TextUtils.isEmpty(config)){
                    split = config.split("&");
                }
                if (split.length != 0){
                    for (String data : split) {
                        if (data.toLowerCase().contains("contime")){
                            String time = data.substring(data.indexOf("=") + 1);
                            if (!TextUtils.isEmpty(time)){
                                tvOffpeakTimeValue.setText(time);
                            }
                        }else if (data.toLowerCase().contains("energy")){
                            String energy = data.substring(data.indexOf("=") + 1) + "kWh";
                            if (!TextUtils.isEmpty(energy)){
                                tvOffpeakPresetEleValue.setText(energy);
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public View getView() {
        // Returns the same root view on every call.
        return preparView;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View view) {
        // While this flag is set, every tap on this screen, the start card included, only shows a
        // toast.
        if (Constant.isOss2Server) {
            AppToastUtils.toast(activity.getString(R.string.m7));
            return;
        }
        switch (view.getId()) {
            case R.id.card_onoff_button:
                // Starts charging for the current pile and connector, sending the connector id as
                // a string; the pile and gun are read without a null check, so setChargeInfo must
                // have run.
                ChargeCommentUtil.requestNarmal(activity, mCurrentPile.getChargeId(), String.valueOf(mCurrentGunBean.getData().getConnectorId()));
                break;

            case R.id.ll_data:
                String pile = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, pile);

                break;
            case R.id.ll_record:
                // The record screen receives the pile as JSON; the tap is ignored while no gun is
                // stored.
                if (mCurrentGunBean != null) {
                    String jsonPile = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, jsonPile);
                }
                break;
            case R.id.v_reservation_mode_backgroud:
                // Opens the preset screen with the pile's symbol, id and fresh JSON of pile and
                // gun; request code 100 sends its result to the host activity, not to this class.
                String symbol = mCurrentPile.getSymbol();
                String chargeId = mCurrentPile.getChargeId();
                Intent intent = new Intent(activity, ChargePresetActivity.class);
                intent.putExtra("symbol", symbol);
                intent.putExtra("chargeId", chargeId);
                intent.putExtra("chargepile", new Gson().toJson(mCurrentPile));
                intent.putExtra("chargepile_gun",new Gson().toJson(mCurrentGunBean));
                intent.putExtra("chargeFastAction",true);

                activity.startActivityForResult(intent,100);
                break;
            case R.id.v_lock_backgroud:
                // The callback passed to setLock only ever switches the caption and icon to
                // unlocked; the locked state is drawn only by setChargeInfo.
                if (mCurrentPile != null && mCurrentGunBean != null){
                    ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean, () -> {
                        tvTitlLock.setText(R.string.m已解锁);
                        ivLock.setImageResource(R.drawable.lock_unlock);
                    });
                }

                break;
            case R.id.layout_pvlinkage_manual:
            case R.id.layout_pvlinkage_smart:

                // Both PV layouts open the same screen with the snapshots cached by the setters,
                // not a fresh serialization.
                ChargeCommentUtil.toPvlinkage(activity, currentBean,pileBeean,gunBean, true);
                break;
            case R.id.layout_offpeak_boost:
                ChargeCommentUtil.toOffPeak(activity, currentBean,pileBeean,gunBean, true);
                break;
            case R.id.iv_charge_guide:
                Intent intentGuide = new Intent(activity, ChargeTutorialsActivity.class);
                activity.startActivity(intentGuide);
                break;
            case R.id.ll_setting:
                // Passes the current mode and the fixed status label Preparing to the settings
                // screen.
                ChargeCommentUtil.toSetting(activity,mCurrentPile,currentChargeMode,"Preparing");
                break;
            case R.id.ll_ap_mode:
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
                break;
            case R.id.v_mode_backgroud:
                // The vendor is lowercased only when present, so a null vendor reaches the
                // comparison below as null and fails it.
                String vendor = mCurrentPile.getVendor();
                if (!TextUtils.isEmpty(vendor)){
                    vendor = vendor.toLowerCase();
                }
                // Checked before the vendor test, so with both features off the toast shows for
                // every vendor.
                if (!isSupportLoadBalancing && !isSupportLowRateMode){
                    T.toast(R.string.only_fast);
                    return;
                }
                // Only a vendor equal to "welbedex" in any case fetches the pile config. The mode
                // popup opens from the config observer, so for any other vendor this click does
                // nothing.
                if ("welbedex".equals(vendor)){
                    // The loading dialog shown here is dismissed in the config observer in
                    // initData.
                    Mydialog.Show(activity);
                    configViewModel.getConfig(mCurrentPile.getChargeId());
                }
                break;

            case R.id.ll_rfid:
                ChargeCommentUtil.toRfid(activity, mCurrentPile);
                break;
            default:
        }
    }

    private void initData() {
        // The view model is scoped to the activity, so every ConfigViewModel user in that activity
        // shares this LiveData; each value it delivers while the activity is active runs this
        // observer and opens the popup.
        configViewModel = new ViewModelProvider(activity).get(ConfigViewModel.class);
        configViewModel.getPileSetBeanLiveData().observe(activity, new Observer<PileSetBean>() {
            @Override
            public void onChanged(PileSetBean pileSetBean) {
                // Stored before the popup is shown, because building the popup content reads it.
                isSupportPL = pileSetBean.getData().isSupportPL();
                Mydialog.Dismiss();
                showDialogFragment();
            }
        });
    }

    private void showDialogFragment() {
        // Inflated fresh on each call and used only as the anchor passed to showAtLocation below.
        View parent = LayoutInflater.from(activity).inflate(R.layout.activity_charge_pile, null);
        // The window and its widgets are built once; later calls reuse them and only refresh the
        // mode highlight before showing.
        if (popWindow == null) {
            popWindow = new CommonPopupWindow(activity, R.layout.layout_charge_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
                @Override
                protected void initView() {
                    View contentView = getContentView();
                    View layout_parent = contentView.findViewById(R.id.layout_parent);
                    ivFast = contentView.findViewById(R.id.iv_fast);
                    ivPvLinkage = contentView.findViewById(R.id.iv_pv_peak);
                    ivOffPeak = contentView.findViewById(R.id.iv_off_peak);
                    tvFast = contentView.findViewById(R.id.tv_fast);
                    tvPvPeak = contentView.findViewById(R.id.tv_pv_peak);
                    tvOffPeak = contentView.findViewById(R.id.tv_off_peak);
                    LinearLayout llPv = contentView.findViewById(R.id.ll_pv_mode);
                    // The PV linkage row is filtered by isSupportPL only when hosted by
                    // ChargeActivity; under any other activity it keeps its layout visibility.
                    if (activity instanceof ChargeActivity){
                        llPv.setVisibility(isSupportPL ? View.VISIBLE : View.GONE);
                    }
                    tvEnter = contentView.findViewById(R.id.tv_enter);
                    tvCurrentMode = contentView.findViewById(R.id.tv_current_mode);
                    tvModeEdit = contentView.findViewById(R.id.tv_mode_edit);
                    ivEdit = contentView.findViewById(R.id.iv_edit);
                    tvModeDescription = contentView.findViewById(R.id.tv_mode_description);
                    tvModeDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // Tapping an icon only changes the highlight and selectMode; nothing is sent
                    // until edit or enter is tapped.
                    ivFast.setOnClickListener(view -> showCurrentMode("fast"));
                    ivPvLinkage.setOnClickListener(view -> showCurrentMode("pvLinkage"));
                    ivOffPeak.setOnClickListener(view -> showCurrentMode("offPeak"));
                    //修改以后上传新的模式
                    tvModeEdit.setOnClickListener(view -> {
                                if ("fast".equals(selectMode)) {
                                    popWindow.getPopupWindow().dismiss();
                                } else {
                                    showChargingDialog();
                                }
                            }
                    );

                    // Enter shows only for a mode other than the current one, and applies or
                    // configures it through showChargingDialog.
                    tvEnter.setOnClickListener(view -> showChargingDialog());


                    //准备高斯模糊背景图
                    Resources res = activity.getResources();
                    // The background is a blurred copy of a drawable resource, radius 10, set once
                    // when the content is built.
                    Bitmap sourceBitmap = BitmapFactory.decodeResource(res, R.drawable.guide_charge_main);
                    Bitmap bitmap = FastBlurUtil.toBlur(sourceBitmap, 10);
                    Drawable drawable = new BitmapDrawable(res, bitmap);
                    layout_parent.setBackground(drawable);

                    contentView.findViewById(R.id.iv_cancel).setOnClickListener(view -> {
                        CommonPopupWindow commonPopupWindow = popWindow;
                        commonPopupWindow.getPopupWindow().dismiss();
                    });
                }

            @Override
            protected void initEvent() {

            }
        };

        // The animation style is set once, right after construction.
        popWindow
                .getPopupWindow().setAnimationStyle(R.style.popwindow_anim_style);
    }
        // The current mode is re-read from the bean on each opening; when it has none, the last
        // highlighted mode, initially fast, is shown.
        currentChargeMode = mCurrentChargeBean.getMode();
        showCurrentMode(currentChargeMode == null ? selectMode : currentChargeMode);
        // Shown at the bottom with zero offsets, at the MATCH_PARENT size given above.
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
}

    /**
     * selectMode records the highlighted mode, and the edit and enter buttons act on it. While the
     * mode bean has no mode yet, no choice is shown as the current one.
     */
    private void showCurrentMode(String mode) {
        // Updated before the switch, so an unknown mode is still recorded although no case redraws
        // the popup.
        selectMode = mode;
        switch (mode) {
            case "fast":
                ivFast.setImageResource(R.drawable.mode_fast);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                // The chosen mode's title gets the title color and the other two the note color;
                // each case repeats this for its own icon.
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                String currentMode = activity.getString(R.string.current_mode) + ":";
                currentMode += activity.getString(R.string.charge_fast);
                tvCurrentMode.setText(currentMode);
                // In fast mode both buttons read OK, and the pencil icon stays hidden in either
                // branch below.
                tvModeEdit.setText(R.string.all_ok);
                tvEnter.setText(R.string.all_ok);
                // When the chosen mode is already active, the caption and edit show; otherwise the
                // caption turns INVISIBLE, keeping its space, and only enter shows.
                if (mode.equals(currentChargeMode)) {
                    tvCurrentMode.setVisibility(View.VISIBLE);
                    tvModeEdit.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.GONE);
                } else {
                    tvCurrentMode.setVisibility(View.INVISIBLE);
                    tvModeEdit.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                    tvEnter.setVisibility(View.VISIBLE);
                }
                tvModeDescription.setText(R.string.fast_descript);
                break;
            case "offPeak":
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak);
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                currentMode = activity.getString(R.string.current_mode) + ":";
                currentMode += activity.getString(R.string.charge_off_peak);
                tvCurrentMode.setText(currentMode);
                tvModeEdit.setText(R.string.fragment1_edit);
                // This early visibility is overwritten by the branch below, which decides the
                // final state.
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
            case "pvLinkage":
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity, R.color.title_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity, R.color.note_bg_white));
                currentMode = activity.getString(R.string.current_mode) + ":";
                currentMode += activity.getString(R.string.charge_pv_linkage);
                tvCurrentMode.setText(currentMode);
                // Unlike the off-peak case, the pencil icon is set only in the branch below.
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
    }


    private void showChargingDialog() {
        // The popup is closed before acting on the choice.
        if (popWindow != null) {
            popWindow.getPopupWindow().dismiss();
        }
        // These locals shadow the cached snapshot fields, so the screens opened below get the
        // state as it is now.
        String currentBean = new Gson().toJson(mCurrentChargeBean);
        String pileBeean = new Gson().toJson(mCurrentPile);
        String gunBean = new Gson().toJson(mCurrentGunBean);
        switch (selectMode) {
            case "fast":
                // Fast opens no settings screen: a new mode bean with the user, mode, pile id and
                // connector id is sent at once.
                ChargeModeBean timeMentMode = new ChargeModeBean();
                timeMentMode.setUserId(SmartHomeUtil.getUserName());
                timeMentMode.setMode("fast");
                timeMentMode.setChargeId(mCurrentPile.getChargeId());
                timeMentMode.setConnectorId(mCurrentGunBean.getData().getConnectorId());
                try {
                    ChargeCommentUtil.requestMode(activity, timeMentMode, new ChargeCommentUtil.ISwitchModeListener() {
                        @Override
                        public void switchSuccess() {
                            // On success a ChargeModeFresh event is posted on the default
                            // EventBus; this class's views change only when setChargeMode is
                            // called again.
                            EventBus.getDefault().post(new ChargeModeFresh());
                        }

                        @Override
                        public void switchFail(String message) {
                            // On failure the helper's message is shown and the screen keeps the
                            // old mode.
                            T.make(message, activity);

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The other modes open their settings screens instead of sending a request; an
            // unmatched selectMode does nothing beyond closing the popup.
            case "offPeak":
                ChargeCommentUtil.toOffPeak(activity, currentBean,pileBeean,gunBean, true);
                break;
            case "pvLinkage":
                ChargeCommentUtil.toPvlinkage(activity, currentBean,pileBeean,gunBean, true);
                break;
        }
    }


    /**
     * 开始滚动
     */
    private void startFlipping(String periodTime) {
        // Animations are set and the flipper is stopped and emptied first, so a repeated call
        // replaces the pages instead of adding to them.
        vfNoticeScroll.setInAnimation(activity, R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity, R.anim.view_fliper_out);
        vfNoticeScroll.stopFlipping();
        vfNoticeScroll.removeAllViews();
        // Each "&"-separated entry becomes one page showing the text after its first "="; an entry
        // without "=" shows in full, since indexOf gives -1 and the substring starts at 0. E.g.
        // "time1=00:00-07:00&time2=22:00-24:00" gives two pages.
        String[] split = periodTime.split("&");
        int length = split.length;
        for (String data : split) {
            String time = data.substring(data.indexOf("=") + 1);
            View inflate = activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates, null);
            TextView tvPeriod = inflate.findViewById(R.id.tv_offpeak_time_period);
            tvPeriod.setText(time);
            // The snapshots are serialized when the page is tapped, so the off-peak screen gets
            // the bean, pile and gun current at that moment.
            inflate.setOnClickListener(v -> {
                String currentCharge = new Gson().toJson(mCurrentChargeBean);
                String pile = new Gson().toJson(mCurrentPile);
                String gun = new Gson().toJson(mCurrentGunBean);
                Intent intent = new Intent(activity, ChargeOffPeakActivity.class);
                intent.putExtra("chargepile_charge_bean", currentCharge);
                intent.putExtra("chargepile", pile);
                intent.putExtra("chargepile_gun", gun);
                activity.startActivity(intent);
            });
            vfNoticeScroll.addView(inflate);


        }

        // Auto-flipping starts only with two or more pages; a single period stays still.
        if (length > 1) {
            vfNoticeScroll.startFlipping();
        }
    }

    public void setEnable(boolean enable) {
        // Toggles whether the start card accepts taps and repaints it: header color when enabled,
        // grid color when disabled.
        cardOnoffButton.setEnabled(enable);
        if (enable){
            cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.headerView));
        }else {
            cardOnoffButton.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.grid_bg_white));

        }
    }

    /**
     * Presets have no effect on this state.
     */
    @Override
    public void setPreset(ChargePresetBean chargePresetBean) {

    }

    /**
     * Read by the mode-area click, together with the low-rate flag, to decide whether the config
     * is fetched and the mode popup opened.
     */
    public void isSupportLoadBalancing(boolean isSupportLoadBalancing) {
        this.isSupportLoadBalancing = isSupportLoadBalancing;
    }

    public void isSupportLowRateMode(boolean isSupportLowRateMode) {
        this.isSupportLowRateMode = isSupportLowRateMode;
    }

    public void showConnetectMode(PileSetBean.DataBean dataBean) {
        // With RF support the container is shown and any fragment already in it is replaced by a
        // new ChargeRFFragment for this pile. The id comes from mCurrentPile, so setChargeInfo
        // must have run. Without RF support the container is hidden.
        if (dataBean.isSupportRF()){
            rfConnetedMode.setVisibility(View.VISIBLE);
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_connected_mode,
                            ChargeRFFragment.newInstance(mCurrentPile.getChargeId(),
                                    dataBean.getG_RFEnable(),dataBean.isGroManagerDeviceSn()))
                    .commit();
        }else {
            rfConnetedMode.setVisibility(View.GONE);
        }
    }
}
