/*
 * Renders the charging-state panel of a charge pile. One layout is inflated, a six-cell data grid
 * is filled, and the screen redraws from the pile, gun and charge-mode beans passed in through
 * setChargeInfo and then setChargeMode. That order matters: setChargeMode returns early while
 * either bean from setChargeInfo is null, and setChargeInfo also stores the transaction id and
 * JSON snapshots that later clicks use. Tapping the mode area asks a shared ConfigViewModel for
 * pile settings, and its LiveData observer opens a popup for picking fast, pvLinkage or offPeak.
 * Confirming there posts a remoteStopTransaction request, and on success the code routes to the
 * chosen mode. Other taps pass the stored beans to ChargeCommentUtil helpers or start activities.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.charge.fragment.ChargeRFFragment;
import com.welbedex.shinephone.server.activity.charge.viewmodel.ConfigViewModel;
import com.welbedex.shinephone.server.activity.smarthome.ChargePresetActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeTutorialsActivity;
import com.welbedex.shinephone.server.adapter.smarthome.ChargeDataAdapter;
import com.welbedex.shinephone.server.bean.smarthome.ChargeDataBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.server.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.FastBlurUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CommonPopupWindow;
import com.welbedex.shinephone.view.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Fills the ChargeStatus contract (getView, setChargeInfo, setChargeMode, setPreset, destroy) and
 * is also the single click listener for every view registered in initViews, dispatching on view id
 * in onClick.
 */
public class ChargeStatusCharging implements ChargeStatus , View.OnClickListener{


    /**
     * Mode panels whose visibility setChargeMode switches on each call. Each mode branch hides the
     * panels of the other modes, so only the current mode's panels stay visible.
     */
    ConstraintLayout layoutPvlinkageManual;
    ConstraintLayout layoutPvlinkageSmart;
    ConstraintLayout layoutOffpeakBoost;
    ConstraintLayout layoutOffpeakViewfliper;

    /**
     * Holds one inflated item per off-peak period; startFlipping clears and refills it.
     */
    ViewFlipper vfNoticeScroll;

    /**
     * Container for ChargeRFFragment; showConnetectMode shows it only when the pile settings
     * report RF support.
     */
    private FrameLayout rfConnetedMode;

// View field

    ImageView ivGif;
    /**
     * Set by setChargeInfo to AC, DC or AC/DC from the pile model string.
     */
    AppCompatTextView tvChargeMode;
    ImageView ivMode;
    /**
     * Plain-mode label, shown instead of gpMode when the charge mode has boost "0".
     */
    AppCompatTextView tvCurrentModeValue;
    AppCompatTextView tvTitleMode;
    AppCompatTextView tvBoostMode;
    AppCompatTextView tvPvsmartTimeValue;
    AppCompatTextView tvPvsmartEnergyValue;
    ProgressBar pgPvsmartProgress;
    AppCompatTextView tvPvlinkagePercent;
    AppCompatTextView tvOffpeakPresetEleValue;
    AppCompatTextView tvOffpeakTimeValue;
    ProgressBar pvOffpeakProgress;
    AppCompatTextView tvOffpeakPercent;

    /**
     * Progress of the fast-mode preset (amount, energy or time), 0 to 100, with the text
     * percentage in tvFastPercent.
     */
    ProgressBar pvFastChargingProgeress;
    AppCompatTextView tvFastPercent;
    AppCompatTextView tvPeriodValue;
    AppCompatTextView tvPresetValue;
    AppCompatTextView tvPreset;
    /**
     * Three-column grid of six cells, addressed by fixed index in setChargeMode: 0 energy, 1 cost,
     * 2 time, 3 rate, 4 current, 5 voltage.
     */
    RecyclerView rvChargingData;

    /**
     * Title/boost-type group, visible only in the boosted variants of pvLinkage and offPeak.
     */
    Group gpMode;
    CardView layoutFastPreset;

    ImageView ivLock;
    TextView tvTitlLock;
    TextView tvPeriodTitle;


    /**
     * Stop-charging button; setEnable changes its clickability and colour.
     */
    CardView cardOnoff;


    private View chargingView;

    /**
     * Built lazily on the first showDialogFragment call and reused afterwards, so its views are
     * created once.
     */
    private CommonPopupWindow popWindow;
    private ChargeDataAdapter mDataAdapter;
    //弹窗中的view
    private TextView tvModeEdit,tvCurrentMode,tvEnter,tvModeDescription;
    /**
     * Popup views assigned inside the popup's initView; they stay null until the popup is first
     * built, so showCurrentMode may only run after that.
     */
    private ImageView ivEdit;
    private ImageView ivFast,ivPvLinkage,ivOffPeak;
    private TextView tvFast,tvPvPeak,tvOffPeak;
    /**
     * Mode highlighted in the popup, written by showCurrentMode and read when the user confirms;
     * starts as "fast".
     */
    private String selectMode="fast";//选择的模式

    //是否支持 负载均衡
    private boolean isSupportLoadBalancing = true;
    //是否支持 错峰模式
    private boolean isSupportLowRateMode = true;
    //充电事务 id
    private int transactionId;
    //当前充电 bean
    private GunBean mCurrentGunBean;
    /**
     * Pile data from the last setChargeInfo call, read by setChargeMode, most click handlers and
     * showConnetectMode.
     */
    private ChargingBean.DataBean mCurrentPile;
    //当前充电模式
    private ChargeModeBean mCurrentChargeBean = new ChargeModeBean();
    /**
     * Obtained from the activity's ViewModelProvider, so it is the instance shared by everything
     * scoped to the same activity.
     */
    private ConfigViewModel configViewModel;
    //是否支持光伏联动
    private boolean isSupportPL ;
    /**
     * JSON snapshots of the pile, gun and mode beans taken in setChargeInfo and setChargeMode;
     * passed to toPvlinkage and toOffPeak from the mode panels and the off-peak flipper items, and
     * null until those setters have run.
     */
    private String pileBeean;
    private String gunBean;
    private String currentBean;
    /**
     * Mode string from the last mode bean, compared in showCurrentMode to decide whether the popup
     * shows the current-mode label or the enter button.
     */
    private String currentChargeMode;
    /**
     * Kept so the network success callback can dismiss the confirmation dialog it belongs to.
     */
    private DialogFragment dialogFragment;



    private FragmentActivity activity;

    /**
     * Inflated with no parent; the host attaches the view returned by getView. initViews must run
     * before any field below is touched.
     */
    public ChargeStatusCharging(FragmentActivity activity) {
        this.activity = activity;
        chargingView = LayoutInflater.from(activity).inflate(R.layout.status_charge_charging,null);
        initViews(chargingView);

        // Static image set first so the ring has content even when the Glide load below is skipped
        // for a finishing or destroyed activity.
        ivGif.setImageResource(R.drawable.ring_off);
        // Glide.with rejects a destroyed activity, hence the guard; the GIF load is tied to the
        // activity's lifecycle.
        if (activity!=null && !activity.isDestroyed()){
            Glide.with(activity).asGif()
                    .load(R.drawable.ring)
                    //自动缓存策略
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(ivGif);
        }

        // Three columns, so the six data cells form two rows of three.
        rvChargingData.setLayoutManager(new GridLayoutManager(activity,3));

        mDataAdapter = new ChargeDataAdapter(R.layout.item_charge_data,new ArrayList<ChargeDataBean>());
        rvChargingData.setAdapter(mDataAdapter);
        int space = activity.getResources().getDimensionPixelSize(R.dimen.xa20);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(activity, R.color.white, space);
        rvChargingData.addItemDecoration(decoration);

        // icons and titles are parallel arrays: entry i of each describes grid cell i, and the
        // order must match the index switch in setChargeMode.
        int[] icons=new int[]{
                R.drawable.icon_quantity,
                R.drawable.icon_cost,
                R.drawable.icon_time,
                R.drawable.icon_rates,
                R.drawable.icon_current,
                R.drawable.icon_coltage,
        };

        int[] titles = new int[]{
                R.string.m189已充电量,
                R.string.m192消费金额,
                R.string.m202时长,
                R.string.m充电费率,
                R.string.m216当前电流_ios,
                R.string.m217当前电压_ios
        };
        List<ChargeDataBean> dataBeans=new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            ChargeDataBean dataBean=new ChargeDataBean();
            dataBean.setIconRes(icons[i]);
            dataBean.setTitleRes(titles[i]);
            // Placeholder text with units only, shown until the first setChargeMode call fills
            // real values.
            switch (i){
                case 0:
                    dataBean.setContent("-kWh");
                    break;
                case 1:
                    dataBean.setContent("-");
                    break;
                case 2:
                    dataBean.setContent("-h-min");
                    break;
                case 3:
                    dataBean.setContent("-");
                    break;
                case 4:
                    dataBean.setContent("-A");
                    break;
                case 5:
                    dataBean.setContent("-V");
                    break;
            }
            dataBeans.add(dataBean);
        }
        mDataAdapter.replaceData(dataBeans);

        // Registers the config observer once per instance, so each later config emission opens the
        // mode popup.
        initData();

    }


    /**
     * The observer's callback runs on each pile-settings emission while the activity is at least
     * started; it records PV-linkage support, closes the loading dialog opened in onClick, and
     * opens the mode popup.
     */
    private void initData() {
        //获取充电桩设置
        configViewModel = new ViewModelProvider(activity).get(ConfigViewModel.class);
        configViewModel.getPileSetBeanLiveData().observe(activity,piles->{
            // Read before showDialogFragment because the popup's initView uses it to show or hide
            // the PV-linkage option.
            isSupportPL = piles.getData().isSupportPL();
            Mydialog.Dismiss();
            showDialogFragment();
        });


    }

    /**
     * Binds every view field and registers this object as the click listener. Views not kept as
     * fields are only needed for their clicks.
     */
    private void initViews(View chargingView) {
// View Init
        ivGif = chargingView.findViewById(R.id.iv_gif);
        tvChargeMode = chargingView.findViewById(R.id.tv_charge_mode);
        ivMode = chargingView.findViewById(R.id.iv_mode);
        tvCurrentModeValue = chargingView.findViewById(R.id.tv_current_mode_value);
        layoutPvlinkageManual = chargingView.findViewById(R.id.layout_pvlinkage_manual);
        tvPvsmartTimeValue = chargingView.findViewById(R.id.tv_pvsmart_time_value);
        tvPvsmartEnergyValue = chargingView.findViewById(R.id.tv_pvsmart_energy_value);
        pgPvsmartProgress = chargingView.findViewById(R.id.pg_pvsmart_progress);
        tvPvlinkagePercent = chargingView.findViewById(R.id.tv_pvlinkage_percent);
        layoutPvlinkageSmart = chargingView.findViewById(R.id.layout_pvlinkage_smart);
        gpMode = chargingView.findViewById(R.id.gp_mode);
        tvTitleMode = chargingView.findViewById(R.id.tv_title_mode);
        tvBoostMode = chargingView.findViewById(R.id.tv_boost_mode);
        tvOffpeakPresetEleValue = chargingView.findViewById(R.id.tv_offpeak_preset_ele_value);
        tvOffpeakTimeValue = chargingView.findViewById(R.id.tv_offpeak_time_value);
        pvOffpeakProgress = chargingView.findViewById(R.id.pv_offpeak_progress);
        ivLock = chargingView.findViewById(R.id.iv_lock);
        tvOffpeakPercent = chargingView.findViewById(R.id.tv_offpeak_percent);
        layoutOffpeakBoost = chargingView.findViewById(R.id.layout_offpeak_boost);

        vfNoticeScroll = chargingView.findViewById(R.id.vf_notice_scroll);
        layoutFastPreset = chargingView.findViewById(R.id.layout_fast_preset);
        pvFastChargingProgeress = chargingView.findViewById(R.id.pv_fast_charging_progeress);
        layoutOffpeakViewfliper = chargingView.findViewById(R.id.layout_offpeak_viewfliper);
        tvFastPercent = chargingView.findViewById(R.id.tv_fast_percent);
        tvPeriodValue = chargingView.findViewById(R.id.tv_period_value);
        tvPresetValue = chargingView.findViewById(R.id.tv_preset_value);
        tvPreset = chargingView.findViewById(R.id.tv_preset);
        rvChargingData = chargingView.findViewById(R.id.rv_charging_data);
        tvTitlLock = chargingView.findViewById(R.id.tv_title_lock);
        tvPeriodTitle = chargingView.findViewById(R.id.tv_period_title);
        cardOnoff = chargingView.findViewById(R.id.card_onoff_button);
        rfConnetedMode = chargingView.findViewById(R.id.fl_connected_mode);

        // All these ids are handled in onClick; an id added here also needs a case there, since
        // onClick ignores ids with no case.
        chargingView.findViewById(R.id.v_mode_backgroud).setOnClickListener(this);
        chargingView.findViewById(R.id.iv_charge_guide).setOnClickListener(this);
        cardOnoff.setOnClickListener(this);
        chargingView.findViewById(R.id.ll_record).setOnClickListener(this);
        chargingView.findViewById(R.id.ll_data).setOnClickListener(this);
        chargingView.findViewById(R.id.ll_setting).setOnClickListener(this);
        chargingView.findViewById(R.id.ll_ap_mode).setOnClickListener(this);
        chargingView.findViewById(R.id.v_lock_backgroud).setOnClickListener(this);

        layoutPvlinkageManual.setOnClickListener(this);
        layoutPvlinkageSmart.setOnClickListener(this);
        layoutOffpeakBoost.setOnClickListener(this);
        layoutFastPreset.setOnClickListener(this);
        chargingView.findViewById(R.id.ll_rfid).setOnClickListener(this);

    }


    /**
     * Returns the single view inflated in the constructor, so repeated calls give the same
     * instance.
     */
    @Override
    public View getView() {
        return chargingView;
    }

    @Override
    public void setChargeInfo(ChargingBean.DataBean chargeInfo, GunBean mGunBean) throws NumberFormatException {
        this.mCurrentGunBean=mGunBean;
        this.mCurrentPile=chargeInfo;
        if (chargeInfo==null || mGunBean==null)return;
        // Snapshots taken now and reused by panel and flipper clicks, so they reflect the beans of
        // the latest call, not later changes.
        pileBeean = new Gson().toJson(mCurrentPile);
        gunBean = new Gson().toJson(mCurrentGunBean);

        // The model must be non-null. Any model containing "/" (for example "AC/DC") shows AC/DC,
        // exactly "ac" in any case shows AC, and anything else, including an empty string, shows
        // DC.
        String mode = mCurrentPile.getModel();
        if (mode.toLowerCase().contains("/")) {
            tvChargeMode.setText(activity.getString(R.string.ac_dc));
        } else if ("ac".equals(mode.toLowerCase())) {
            tvChargeMode.setText(activity.getString(R.string.m112交流));
        } else {
            tvChargeMode.setText(activity.getString(R.string.m113直流));
        }
        GunBean.DataBean data = mCurrentGunBean.getData();
        // The transaction id must be a decimal integer string, otherwise Integer.parseInt throws
        // NumberFormatException, which the signature declares; the parsed value goes into the
        // stop-charge and remoteStopTransaction requests.
        transactionId = Integer.parseInt(data.getTransactionId());

        // Only the exact string "locked" shows the locked icon; any other state, including null,
        // shows unlocked.
        if ("locked".equals(data.getElockstate())) {
            ivLock.setImageResource(R.drawable.lock_lock);
            tvTitlLock.setText(R.string.m已锁住);
        } else {
            ivLock.setImageResource(R.drawable.lock_unlock);
            tvTitlLock.setText(R.string.m已解锁);
        }

    }

    @Override
    public void setChargeMode(ChargeModeBean chargeMode) throws NumberFormatException {
        this.mCurrentChargeBean =chargeMode;
        // Needs setChargeInfo to have stored both the pile and the gun bean first; the mode bean
        // itself is still stored when they are missing.
        if (chargeMode==null || mCurrentPile==null || mCurrentGunBean==null)return;

        currentBean = new Gson().toJson(mCurrentChargeBean);

        GunBean.DataBean data = mCurrentGunBean.getData();

        // Empty cost or energy counts as 0, and both are shown with two decimals; non-numeric text
        // throws NumberFormatException, declared by the method.
        double dcost = TextUtils.isEmpty(data.getCost()) ? 0 : Double.parseDouble(data.getCost());
        String cost = MyUtils.roundDouble2String(dcost, 2);
        double denergy = TextUtils.isEmpty(data.getEnergy()) ? 0 : Double.parseDouble(data.getEnergy());
        String energy = MyUtils.roundDouble2String(denergy, 2);
        // Charging time is treated as minutes: 135 becomes "2h15min", and an empty value gives
        // "0h0min".
        int dctime = TextUtils.isEmpty(data.getCtime()) ? 0 : Integer.parseInt(data.getCtime());
        String ctime = dctime / 60 + "h" + dctime % 60 + "min";
        String symbol = mCurrentPile.getSymbol();
        // A missing currency symbol becomes "" so the cost and rate cells show just the number.
        if (TextUtils.isEmpty(symbol)){
            symbol = "";
        }
        // Rate, current and voltage are shown as received, without rounding, with their unit
        // appended.
        String rate = symbol + data.getRate() + "/kWh";
        String current = data.getCurrent() + "A";
        String voltage = data.getVoltage() + "V";
        //设置显示的充电参数
        List<ChargeDataBean> dataBeans = mDataAdapter.getData();
        // Updates the existing cell beans in place by index, matching the order built in the
        // constructor.
        for (int i = 0; i < dataBeans.size(); i++) {
            ChargeDataBean dataBean = dataBeans.get(i);
            switch (i) {
                case 0:
                    dataBean.setContent(energy + "kWh");
                    break;
                case 1:
                    dataBean.setContent(symbol + cost);
                    break;
                case 2:
                    dataBean.setContent(ctime);
                    break;
                case 3:
                    dataBean.setContent(rate);
                    break;
                case 4:
                    dataBean.setContent(current);
                    break;
                case 5:
                    dataBean.setContent(voltage);
                    break;
            }
        }
        // The beans were changed in place rather than replaced, so a full refresh is needed to
        // redraw the cells.
        mDataAdapter.notifyDataSetChanged();
        currentChargeMode = mCurrentChargeBean.getMode();
        // Fast mode: hides the pvLinkage and offPeak panels, shows the preset card only when a
        // preset is set, then returns so the later mode branches are skipped.
        if ("fast".equals(currentChargeMode)) {
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);

            String preset = data.getcKey();
            // A preset key of "0" or empty hides the card; the values below are still computed but
            // not visible.
            if ("0".equals(preset) || TextUtils.isEmpty(preset)){
                layoutFastPreset.setVisibility(View.GONE);
            }else{
                layoutFastPreset.setVisibility(View.VISIBLE);
            }
            // cValue is the preset target: an amount, an energy in kWh, or a time in minutes,
            // depending on cKey.
            double dpresent = TextUtils.isEmpty(data.getcValue()) ? 0 : Double.parseDouble(data.getcValue());
            String present = MyUtils.roundDouble2String(dpresent, 2);
            String str_preset;
            // Starts at 100%, which stays when the reading has reached the target or when the
            // target is 0, since "reading < 0" is then false and the division is never done.
            String percent = "100";
            int progress = 100;
            // A String switch throws on null, so a null key is mapped to "", which falls to the
            // time case.
            switch (preset == null ? "" : preset) {
                case "G_SetAmount":
                    tvPreset.setText(R.string.m221预设方案金额);
                    str_preset = symbol + present;
                    tvPresetValue.setText(str_preset);
                    // Amount preset: for cost 3 and target 12, temp = 3*100/12 = 25, so the bar
                    // shows 25 and the text "25%" (in the two-decimal form of double2String); the
                    // int cast truncates, so 33.33 gives progress 33.
                    if (dcost < dpresent) {
                        double temp = dcost * 100 / dpresent;
                        percent = MyUtils.double2String(temp, 2);
                        progress = (int) temp;
                    } else {
                        percent = "100";
                        progress = 100;
                    }
                    break;
                case "G_SetEnergy":
                    tvPreset.setText(R.string.m222预设方案电量);
                    str_preset = present + "kWh";
                    tvPresetValue.setText(str_preset);
                    // Energy preset: 7.5 kWh charged of a 30 kWh target gives 25%; at or above the
                    // target the 100 default stays.
                    if (denergy < dpresent) {
                        double temp = denergy * 100 / dpresent;
                        percent = MyUtils.double2String(temp, 2);
                        progress = (int) temp;
                    }
                    break;
                // Every key other than the two above, including unknown keys, is shown as a time
                // preset.
                default://时长
                    tvPreset.setText(R.string.m223预设方案时长);
                    // Target minutes split for display: 90 gives "1h30min"; 45 minutes charged of
                    // that target gives temp = 45/90*100 = 50.
                    int hour= (int) (dpresent/60);
                    int min= (int) (dpresent%60);
                    String stime=hour+"h"+min+"min";
                    tvPresetValue.setText(stime);
                    if (dctime < dpresent) {
                        double temp = (double) dctime / dpresent * 100;
                        percent = MyUtils.double2String(temp, 2);
                        progress = (int) temp;
                    }
                    break;
            }
            pvFastChargingProgeress.setProgress(progress);
            percent = percent + "%";
            tvFastPercent.setText(percent);
            return;
        }

        // PV-linkage mode: hides the fast and offPeak panels and returns at the end so the offPeak
        // branch is skipped.
        if ("pvLinkage".equals(currentChargeMode)) {
            layoutFastPreset.setVisibility(View.GONE);
            layoutOffpeakBoost.setVisibility(View.GONE);
            layoutOffpeakViewfliper.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_pvlinkage);
            // Boost "0" is the plain variant: only the mode label shows, and both boost panels are
            // hidden.
            if ("0".equals(mCurrentChargeBean.getBoost())) {//极速
                gpMode.setVisibility(View.GONE);
                layoutPvlinkageManual.setVisibility(View.GONE);
                layoutPvlinkageSmart.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_pv_linkage);
            } else {//增强
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                // A boost type of "smart" selects the smart panel; any other value, including
                // null, falls to the manual branch.
                String type = mCurrentChargeBean.getBoostType();
                tvTitleMode.setText(R.string.charge_pv_linkage);
                if ("smart".equals(type)) {//智能
                    tvBoostMode.setText(R.string.smart_boost);
                    layoutPvlinkageManual.setVisibility(View.GONE);
                    // Config is "&"-separated key=value pairs, and each value is the text after
                    // the last "=": "conTime=3&energy=20" shows "3" as time and 20 kWh as the
                    // target.
                    String config = mCurrentChargeBean.getConfig();
                    String[] configs = new String[0];
                    if (!TextUtils.isEmpty(config)) {
                        configs = config.split("&");
                    }
                    // An empty config returns here, leaving the values from the previous call in
                    // the panel.
                    if (configs.length == 0) {
                        return;
                    }
                    for (String tempStr : configs) {
                        // Keys are matched by lower-cased substring, and "contime" is tested
                        // first, so a pair whose key contains both words counts as time.
                        if (tempStr.toLowerCase().contains("contime")) {
                            int index = tempStr.lastIndexOf("=");
                            String ctimeStr = tempStr.substring(index + 1);
                            if (!TextUtils.isEmpty(ctimeStr)) {
                                tvPvsmartTimeValue.setText(ctimeStr);
                            }
                        } else if (tempStr.toLowerCase().contains("energy")) {
                            int index = tempStr.lastIndexOf("=");
                            String energyStr = tempStr.substring(index + 1);
                            if (!TextUtils.isEmpty(energyStr)) {
                                tvPvsmartEnergyValue.setText(energyStr + "kWh");
                                // The energy value must be numeric, or Double.parseDouble throws
                                // NumberFormatException.
                                double pvsmartEnergy = Double.parseDouble(energyStr);
                                String percent;
                                int progress;
                                // 5 kWh charged against a 20 kWh target gives 25%; reaching or
                                // passing the target shows 100%.
                                if (denergy < pvsmartEnergy) {
                                    double temp = denergy * 100 / pvsmartEnergy;
                                    percent = MyUtils.double2String(temp, 2);
                                    progress = (int) temp;
                                } else {
                                    percent = "100";
                                    progress = 100;
                                }
                                pgPvsmartProgress.setProgress(progress);
                                percent = percent + "%";
                                tvPvlinkagePercent.setText(percent);
                            }
                        }
                    }
                } else {//手动
                    // Manual boost: shows the period from the first config pair whose key contains
                    // "time1", using the text after its last "=".
                    layoutPvlinkageSmart.setVisibility(View.GONE);
                    tvBoostMode.setText(R.string.manual_boost);
                    tvCurrentModeValue.setText(R.string.charge_off_peak);
                    String period = activity.getString(R.string.fast_mode_time_period) + ":";
                    tvPeriodTitle.setText(period);
                    String config = mCurrentChargeBean.getConfig();
                    String[] configs = new String[0];
                    if (!TextUtils.isEmpty(config)) {
                        configs = config.split("&");
                    }
                    if (configs.length == 0) {
                        return;
                    }
                    for (String tempStr : configs) {
                        if (tempStr.toLowerCase().contains("time1")) {
                            int index = tempStr.lastIndexOf("=");
                            String timeStr = tempStr.substring(index + 1);
                            if (!TextUtils.isEmpty(timeStr)) {
                                tvPeriodValue.setText(timeStr);
                            }
                        }
                    }
                }
            }
            return;

        }
        // Off-peak mode: hides the fast and PV panels; boost "0" shows the plain label with the
        // period flipper, any other boost value shows the boosted energy panel.
        if ("offPeak".equals(currentChargeMode)) {
            layoutFastPreset.setVisibility(View.GONE);
            layoutPvlinkageManual.setVisibility(View.GONE);
            layoutPvlinkageSmart.setVisibility(View.GONE);
            ivMode.setImageResource(R.drawable.mode_offpeak);
            //0极速，1高级
            if ("0".equals(mCurrentChargeBean.getBoost())) {
                layoutOffpeakBoost.setVisibility(View.GONE);
                gpMode.setVisibility(View.GONE);
                tvCurrentModeValue.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setText(R.string.charge_off_peak);
                // G_PeriodTime carries the "&"-separated periods; the flipper is shown only when
                // it is non-empty.
                String period = mCurrentChargeBean.getG_PeriodTime();
                if (!TextUtils.isEmpty(period)) {
                    layoutOffpeakViewfliper.setVisibility(View.VISIBLE);
                    startFlipping(period);
                } else {
                    layoutOffpeakViewfliper.setVisibility(View.GONE);
                }
                tvTitleMode.setText(R.string.charge_off_peak);
            } else {
                layoutOffpeakBoost.setVisibility(View.VISIBLE);
                layoutOffpeakViewfliper.setVisibility(View.GONE);
                gpMode.setVisibility(View.VISIBLE);
                tvCurrentModeValue.setVisibility(View.GONE);
                tvTitleMode.setText(R.string.charge_off_peak);
                tvBoostMode.setText(R.string.smart_boost);
                // Parsed the same way as the PV smart config: substring match on lower-cased keys,
                // value after the last "=".
                String config = mCurrentChargeBean.getConfig();
                String[] configs = new String[0];
                if (!TextUtils.isEmpty(config)) {
                    configs = config.split("&");
                }
                if (configs.length == 0) {
                    return;
                }
                for (String tempStr : configs) {
                    if (tempStr.toLowerCase().contains("contime")) {
                        int index = tempStr.lastIndexOf("=");
                        String ctimeStr = tempStr.substring(index + 1);
                        if (!TextUtils.isEmpty(ctimeStr)) {
                            tvOffpeakTimeValue.setText(ctimeStr);
                        }
                    } else if (tempStr.toLowerCase().contains("energy")) {
                        int index = tempStr.lastIndexOf("=");
                        String energyStr = tempStr.substring(index + 1);
                        if (!TextUtils.isEmpty(energyStr)) {
                            tvOffpeakPresetEleValue.setText(energyStr + "kWh");
                            double pvsmartEnergy = Double.parseDouble(energyStr);
                            int progress = 100;
                            String percent = "100";
                            // Same ratio as the PV panel: 10 kWh charged of a 40 kWh target gives
                            // 25%, and at or above the target the bar shows 100.
                            if (denergy < pvsmartEnergy) {
                                double temp = denergy * 100 / pvsmartEnergy;
                                percent = MyUtils.double2String(temp, 2);
                                progress = (int) temp;
                            } else {
                                percent = "100";
                                progress = 100;
                            }
                            pvOffpeakProgress.setProgress(progress);
                            percent = percent + "%";
                            tvOffpeakPercent.setText(percent);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void setPreset(ChargePresetBean chargePresetBean) {
        //暂时不接 该接口
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_charge_guide: {
                activity.startActivity(new Intent(activity, ChargeTutorialsActivity.class));
            }
            return;
            case R.id.card_onoff_button: {
                // Asks for confirmation, then sends the stop with the charge id, connector id and
                // the transaction id stored by setChargeInfo.
                CircleDialogUtils.showCommentDialog(
                        activity,
                        activity.getString(R.string.温馨提示),
                        activity.getString(R.string.stop_charging),
                        v -> ChargeCommentUtil.stopCharge(activity, mCurrentPile.getChargeId(), mCurrentGunBean.getData().getConnectorId(), String.valueOf(transactionId), true)
                        , v -> {

                        }, false);
            }
            return;
            case R.id.ll_record: {
                // Opens the record screen only once a gun bean has been stored.
                if (mCurrentGunBean!=null) {
                    String pileJson = new Gson().toJson(mCurrentPile);
                    ChargeCommentUtil.toRecord(activity, pileJson);
                }
            }
            return;
            case R.id.ll_data:{
                String pileJson = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.toDataView(activity, pileJson);
            }
            return;
            case R.id.ll_setting: {
                ChargeCommentUtil.toSetting(activity, mCurrentPile, currentChargeMode, "Charging");
            }
            return;
            case R.id.ll_rfid: {
                ChargeCommentUtil.toRfid(activity, mCurrentPile);
            }
            return;
            case R.id.ll_ap_mode: {
                String pileJson = new Gson().toJson(mCurrentPile);
                ChargeCommentUtil.getNoConfigParams(activity, mCurrentPile, mCurrentGunBean);
            }
            return;
            // Manual and smart PV panels share one handler; false here marks opening the settings
            // of the running mode, while the switch flow in showChargingDialog passes true.
            case R.id.layout_pvlinkage_manual:
                //单点充电，光伏联动
            case R.id.layout_pvlinkage_smart://单点充电，光伏联动
            {
                ChargeCommentUtil.toPvlinkage(activity, currentBean, pileBeean, gunBean, false);
            }
            return;
            case R.id.layout_offpeak_boost:
                //单点充电 错峰模式
            {
                ChargeCommentUtil.toOffPeak(activity, currentBean, pileBeean, gunBean, false);
            }
            return;
            case R.id.layout_fast_preset: {
                //单点充电,预设方案
                String symbol = mCurrentPile.getSymbol();
                String chargeId = mCurrentPile.getChargeId();
                Intent intent = new Intent(activity, ChargePresetActivity.class);
                intent.putExtra("symbol", symbol);
                intent.putExtra("chargeId", chargeId);
                intent.putExtra("chargepile", new Gson().toJson(mCurrentPile));
                intent.putExtra("chargepile_gun", new Gson().toJson(mCurrentGunBean));
                intent.putExtra("chargeFastAction",false);
                // Request code 100; the result goes to the hosting activity's onActivityResult,
                // not to this object.
                activity.startActivityForResult(intent, 100);
            }
            return;
            case R.id.v_mode_backgroud: {
                // Both flags start true; only when the host has set both to false does the tap
                // show a toast instead of loading the config.
                if (!isSupportLoadBalancing && !isSupportLowRateMode) {
                    T.toast(R.string.only_fast);
                    return;
                }
                //充电桩设置
                Mydialog.Show(activity);
                // The answer arrives through the observer registered in initData, which closes the
                // loading dialog and opens the mode popup.
                configViewModel.getConfig(mCurrentPile.getChargeId());
            }
            return;
            case R.id.v_lock_backgroud: {
                // Guarded because the unlock call needs both beans.
                if (mCurrentPile == null || mCurrentGunBean == null){
                    return;
                }
                CircleDialogUtils.showCommentDialog(
                        activity,
                        activity.getString(R.string.温馨提示),
                        activity.getString(R.string.unlock_tips),
                        activity.getString(R.string.all_ok),
                        activity.getString(R.string.all_no),
                        Gravity.CENTER,
                        v -> ChargeCommentUtil.setLock(activity, mCurrentPile, mCurrentGunBean, () -> {
                            tvTitlLock.setText(R.string.m已解锁);
                            ivLock.setImageResource(R.drawable.lock_unlock);
                        }),
                        v ->{}
                        ,null);

            }
            return;

        }
    }
    /**
     * 设置开关的颜色显示及能否点击
     * @param enable
     */
    public void setEnable(boolean enable) {
        // Enabled shows the charge_off colour and accepts clicks; disabled shows the grey
        // background and ignores clicks.
        cardOnoff.setEnabled(enable);
        if (enable){
            cardOnoff.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.charge_off));

        }else {
            cardOnoff.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.grid_bg_white));
        }
    }

    /**
     * 是否支持负载均衡错峰模式等方式进行充电
     * @param b
     */
    public void isSupportLoadBalancing(boolean b) {
        // Read only by the mode-area click, together with isSupportLowRateMode.
        this.isSupportLoadBalancing = b;
    }
    /**
     * 是否支持负载均衡错峰模式等方式进行充电
     * @param b
     */
    public void isSupportLowRateMode(boolean b) {
        // When this and the load-balancing flag are both false, the mode area shows only a toast.
        this.isSupportLowRateMode = b;
    }

    @Override
    public void destroy() {

    }

    /**
     * 模式切换弹窗
     */
    private void showDialogFragment() {
        // Inflated fresh on each call and used only as the anchor argument of showAtLocation.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_charge_pile, null);

        if (popWindow==null) {
            // Full-screen popup; initView runs when it is built and wires the mode icons, action
            // buttons and blurred background.
            popWindow = new CommonPopupWindow(activity, R.layout.layout_charge_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

                @Override
                protected void initView() {
                    View view = getContentView();
                    View parentView = view.findViewById(R.id.layout_parent);
                    // 极速模式button
                    ivFast = view.findViewById(R.id.iv_fast);
                    // 光伏联动模式
                    ivPvLinkage = view.findViewById(R.id.iv_pv_peak);
                    // 错峰模式
                    ivOffPeak = view.findViewById(R.id.iv_off_peak);
// 极速模式文字
                    tvFast = view.findViewById(R.id.tv_fast);

                    //    光伏联动模式文字
                    tvPvPeak = view.findViewById(R.id.tv_pv_peak);
//                    错峰模式文字
                    tvOffPeak = view.findViewById(R.id.tv_off_peak);
                    //是否显示 光伏联动
                    LinearLayout llPvMode = view.findViewById(R.id.ll_pv_mode);
                    // The PV-linkage row is hidden or shown from isSupportPL only when hosted in
                    // ChargeActivity; other hosts keep the layout's default visibility.
                    if (activity instanceof ChargeActivity){
                        llPvMode.setVisibility(isSupportPL?View.VISIBLE:View.GONE);
                    }
                    tvEnter = view.findViewById(R.id.tv_enter);
                    tvCurrentMode = view.findViewById(R.id.tv_current_mode);
                    tvModeEdit = view.findViewById(R.id.tv_mode_edit);
                    ivEdit = view.findViewById(R.id.iv_edit);
                    tvModeDescription = view.findViewById(R.id.tv_mode_description);
                    //设置滚动
                    tvModeDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
                    ivFast.setOnClickListener(view1 -> {
                        showCurrentMode("fast");
                    });
                    ivPvLinkage.setOnClickListener(view1 -> {
                        showCurrentMode("pvLinkage");
                    });
                    ivOffPeak.setOnClickListener(view1 -> {
                        showCurrentMode("offPeak");
                    });
                    // Editing while fast is selected just closes the popup; any other selected
                    // mode goes to the switch confirmation.
                    tvModeEdit.setOnClickListener(view1 -> {
                        if ("fast".equals(selectMode)) {
                            popWindow.getPopupWindow().dismiss();
                            return;
                        }
                        showChargingDialog();
                    });

                    tvEnter.setOnClickListener(view1 -> {
                        showChargingDialog();
                    });

                    Resources resources = activity.getResources();
                    // The background is decoded and blurred with radius 10 once, when the popup is
                    // first built.
                    Bitmap src= BitmapFactory.decodeResource(resources,R.drawable.guide_charge_main);
                    Bitmap blur = FastBlurUtil.toBlur(src,10);
                    BitmapDrawable bitmapDrawable=new BitmapDrawable(resources,blur);
                    parentView.setBackground(bitmapDrawable);

                    view.findViewById(R.id.iv_cancel).setOnClickListener(v -> popWindow.getPopupWindow().dismiss());

                }

                @Override
                protected void initEvent() {

                }


            };
            popWindow.getPopupWindow().setAnimationStyle(R.style.popwindow_anim_style);
        }


        // Refreshes the active mode from the latest mode bean; with no mode known, the popup
        // highlights the last selected one.
        currentChargeMode = mCurrentChargeBean.getMode();
        // Runs on every call, so the highlight is reset to the active mode each time the popup
        // reopens.
        showCurrentMode(currentChargeMode == null ? selectMode : currentChargeMode);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择的模式
     * @param mode
     */
    private void showCurrentMode(String mode) {
        // Records the choice for showChargingDialog, then highlights one icon and label. The mode
        // must not be null (a String switch throws), and a string other than the three handled
        // ones only changes selectMode.
        selectMode = mode;
        switch (mode) {
            case "fast":
                ivFast.setImageResource(R.drawable.mode_fast);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity,R.color.title_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity,R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity,R.color.note_bg_white));
                String current_mode =  activity.getString(R.string.current_mode) + ":"+ activity.getString(R.string.charge_fast);
                tvCurrentMode.setText(current_mode);
                tvModeEdit.setText(R.string.all_ok);
                tvEnter.setText(R.string.all_ok);
                tvModeDescription.setText(R.string.fast_descript);
                // When the highlighted mode is the running one, the current-mode label and its
                // action show; otherwise the label becomes invisible and only the enter button
                // shows.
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

                break;
            case "pvLinkage":

                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak_close);
                tvFast.setTextColor(ContextCompat.getColor(activity,R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity,R.color.title_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity,R.color.note_bg_white));

                current_mode =  activity.getString(R.string.current_mode) + ":"+ activity.getString(R.string.charge_pv_linkage);
                tvCurrentMode.setText(current_mode);
                tvModeEdit.setText(R.string.fragment1_edit);
                tvEnter.setText(R.string.enter);
                // For the running mode, the edit text and pencil icon show; for another mode, only
                // the enter button.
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
            case "offPeak":
                ivFast.setImageResource(R.drawable.mode_fast_close);
                ivPvLinkage.setImageResource(R.drawable.mode_pvlinkage_close);
                ivOffPeak.setImageResource(R.drawable.mode_offpeak);
                tvFast.setTextColor(ContextCompat.getColor(activity,R.color.note_bg_white));
                tvPvPeak.setTextColor(ContextCompat.getColor(activity,R.color.note_bg_white));
                tvOffPeak.setTextColor(ContextCompat.getColor(activity,R.color.title_bg_white));
                current_mode = activity.getString(R.string.current_mode) + ":" + activity.getString(R.string.charge_off_peak);
                tvCurrentMode.setText(current_mode);
                tvModeEdit.setText(R.string.fragment1_edit);
                ivEdit.setVisibility(View.VISIBLE);
                tvEnter.setText(R.string.enter);
                // Same layout rule as pvLinkage: edit controls for the running mode, the enter
                // button otherwise.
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

    /**
     * 点击进入时弹窗是否修改充电模式
     */
    private void showChargingDialog() {

        // After the user agrees, asks the server to stop the current transaction; only a type-0
        // answer goes on to apply the mode held in selectMode.
        dialogFragment = CircleDialogUtils.showCommentDialog(
                activity,
                activity.getString(R.string.reminder),
                activity.getString(R.string.switch_mode_note),
                activity.getString(R.string.all_ok),
                activity.getString(R.string.all_no),
                Gravity.CENTER,
                view -> {
                    Mydialog.Show(activity);
                    // Request body: stop action, connector, charging user name, pile id, the
                    // transaction id parsed in setChargeInfo, and the app language.
                    final Map<String, Object> map = new HashMap<>();
                    map.put("action", "remoteStopTransaction");
                    map.put("connectorId", mCurrentGunBean.getData().getConnectorId());
                    map.put("userId", SmartHomeUtil.getChargingUserName());
                    map.put("chargeId", mCurrentPile.getChargeId());
                    map.put("transactionId", transactionId);
                    map.put("lan", MyUpdateUtils.getLanguage());
                    String content = SmartHomeUtil.mapToJsonString(map);
                    LogUtil.i(content);

                    PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), content, new PostUtil.postListener() {
                        @Override
                        public void success(String json) {
                            try {
                                JSONObject object=new JSONObject(json);
                                // optInt gives 0 when "type" is absent, so such a reply takes the
                                // success case.
                                int type=object.optInt("type");
                                switch (type){
                                    case 0:{
                                        dialogFragment.dismiss();
                                        if (popWindow!=null){
                                            popWindow.getPopupWindow().dismiss();
                                        }
                                        // JSON taken at response time, so it reflects the beans
                                        // current when the stop succeeded.
                                        String currentBeanJson =  new Gson().toJson(mCurrentChargeBean);
                                        String pileJson = new Gson().toJson(mCurrentPile);
                                        String gunJson = new Gson().toJson(mCurrentGunBean);
                                        // fast is applied directly through requestMode; pvLinkage
                                        // and offPeak open their settings screens with true,
                                        // marking a mode switch.
                                        switch (selectMode){
                                            case "fast":{
                                                ChargeModeBean bean = new ChargeModeBean();
                                                bean.setUserId(SmartHomeUtil.getUserName());
                                                bean.setMode("fast");
                                                bean.setChargeId(mCurrentPile.getChargeId());
                                                bean.setConnectorId(mCurrentGunBean.getData().getConnectorId());
                                                ChargeCommentUtil.requestMode(activity, bean, new ChargeCommentUtil.ISwitchModeListener() {
                                                    @Override
                                                    public void switchSuccess() {
                                                    }
                                                    @Override
                                                    public void switchFail(String msg) {
                                                        T.make(msg,activity);
                                                    }
                                                });
                                            }
                                            break;
                                            case "pvLinkage":{
                                                ChargeCommentUtil.toPvlinkage(activity, currentBeanJson, pileJson, gunJson, true);
                                            }
                                            break;
                                            case "offPeak":{
                                                //to offpeak
                                                ChargeCommentUtil.toOffPeak(activity, currentBeanJson, pileJson, gunJson, true);
                                            }
                                            break;
                                        }
                                    }
                                    break;
                                    // Type 501 starts the charging login flow instead of
                                    // switching.
                                    case 501:{//token 失效
                                        SmartHomeUtil.loginCharge(activity);
                                    }
                                    break;
                                    default:{
                                        // Any other type shows the reply's "data" text; a missing
                                        // key throws JSONException, caught below.
                                        T.toast(object.getString("data"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String error) {
                            Mydialog.Dismiss();
                        }

                        @Override
                        public void Params(Map<String, String> params) {

                        }
                    });
                },
                view -> {

                }, null);
    }

    /**
     * 滚动时间段
     *
     * @param date
     */
    private void startFlipping(String date) {
        // Stops the flipper and removes old items first, so repeated calls replace the list
        // instead of adding to it.
        vfNoticeScroll.setInAnimation(activity,R.anim.view_fliper_in);
        vfNoticeScroll.setOutAnimation(activity,R.anim.view_fliper_out);
        vfNoticeScroll.stopFlipping();
        vfNoticeScroll.removeAllViews();
        // Each "&"-separated part shows the text after its first "=":
        // "t1=00:00-06:00&t2=22:00-24:00" gives two items; a part with no "=" is shown whole,
        // since indexOf returns -1.
        String[] datas = date.split("&");
        int count=datas.length;
        for (String string:datas){
            int index=string.indexOf("=");
            String time=string.substring(index+1);
            View item= activity.getLayoutInflater().inflate(R.layout.layout_offpeak_rates,null);
            TextView tv=item.findViewById(R.id.tv_offpeak_time_period);
            tv.setText(time);
            // Each period item opens the off-peak settings of the running mode with the stored
            // snapshots.
            item.setOnClickListener(v->{
                ChargeCommentUtil.toOffPeak(activity,currentBean,pileBeean,gunBean,false);
            });
            vfNoticeScroll.addView(item);

        }
        // A single period stays still; flipping starts only with two or more.
        if (count>1){
            vfNoticeScroll.startFlipping();
        }

    }

    /**
     * 根据是否支持RFID显示连接模式
     * @param dataBean
     */
    public void showConnetectMode(PileSetBean.DataBean dataBean) {
         // Replaces the RF fragment on each call and reads the charge id from the pile stored by
         // setChargeInfo, so that must have run first.
         if (dataBean.isSupportRF()){
            rfConnetedMode.setVisibility(View.VISIBLE);
             activity.getSupportFragmentManager().beginTransaction()
                     .replace(R.id.fl_connected_mode, ChargeRFFragment.newInstance(
                             mCurrentPile.getChargeId(),
                             dataBean.getG_RFEnable(),
                             dataBean.isGroManagerDeviceSn()))
                     .commit();
         }else {
            rfConnetedMode.setVisibility(View.GONE);
         }

    }
}
