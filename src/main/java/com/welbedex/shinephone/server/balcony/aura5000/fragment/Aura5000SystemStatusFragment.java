/*
 * Shows the live status of an Aura5000 battery system: today and total revenue and energy, a
 * status badge, battery SOC, an animated energy-flow diagram for battery, grid, inverter and load,
 * meter status and a work-mode link. All data comes from an Aura5000InfoViewModel scoped to the
 * host activity, whose LiveData observers hand results to refreshUi. Each system-info or
 * auto-refresh result schedules the next poll six seconds later on the main thread, so polling is
 * a self-sustaining loop that onStop breaks and onResume or refresh restarts. Clicks open alarm
 * events, the work-mode screen, a load breakdown, a battery dialog, or the associated inverter's
 * detail page after searching a device list for it.
 */
package com.welbedex.shinephone.server.balcony.aura5000.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000WorkModeActivity;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AutoRefreshInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000BatteryInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SystemInfo;
import com.welbedex.shinephone.server.balcony.aura5000.dialog.Aura5000BatteryInfoDialog;
import com.welbedex.shinephone.server.balcony.aura5000.util.Aura5000SlaveFaultUiHelper;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000InfoViewModel;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.InfoListDialog;
import com.welbedex.shinephone.server.bean.DeviceTotalBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.device.DeviceListActivity;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Aura5000SystemStatusFragment extends Fragment implements View.OnClickListener, IFragmentRefreshListener {

    /**
     * Obtained from the host activity's ViewModelStore in initData, so it is shared with anything
     * else that asks the same activity for this ViewModel; it holds the device SN, plant data and
     * the cached system info.
     */
    private Aura5000InfoViewModel aura5000InfoViewModel;

    /**
     * Inflated layout; kept GONE until the first successful system-info result reaches refreshUi,
     * so the page never shows empty placeholders.
     */
    private View root;

    private TextView tv_today_revenue;
    private TextView tv_today_power;
    private TextView tv_total_revenue;
    private TextView tv_total_power;

    private TextView tv_status;
    private TextView tv_meter_status;

    // SOC 数值
    private TextView tv_aura5000_soc_value;
    private TextView tv_aura5000_soc_unit;

    private TextView tv_aura5000_charge_or_discharge_power_type;
    private TextView tv_aura5000_charge_or_discharge_power_value;

    // 逆变器功率值
    private TextView tv_inverter_value;

    // 并网、负载、当前功率类型和功率值
    private TextView tv_grid_power_type;
    private TextView tv_grid_power_value;
    private TextView tv_load_power_value;
    private TextView tv_current_power_value;
    private TextView tv_work_mode_rich;
    private TextView tv_load_power_type;
    private TextView tv_parallel_type;
    private TextView tv_device_number;

    private ImageView iv_alarm;

    // SOC
    private ImageView iv_aura5000_battery;
    private ImageView iv_aura5000_offline;

    // 逆变器
    private ImageView iv_inverter;
    private ImageView iv_inverter_offline;

    // 电网
    private ImageView iv_grid;
    private ImageView iv_grid_offline;

    // 负载
    private ImageView iv_load;
    private ImageView iv_load_offline;

    private ImageView iv_load_with_ac_couple;
    private ImageView iv_load_with_ac_couple_right;

    private ImageView iv_load_right;

    // SOC图标动画
    private LottieAnimationView lav_aura5000;
    private LottieAnimationView lav_inverter;

    // 流动线动画
    private LottieAnimationView lav_grid;
    private LottieAnimationView lav_load;

    private LinearLayout ll_meter_status;
    private LinearLayout ll_load_power;
    private LinearLayout ll_current;
    private LinearLayout ll_load_power_with_ac_couple;
    private LinearLayout ll_grid_power;
    private LinearLayout ll_current_power;
    private LinearLayout ll_inverter_power;

    private View view_meter_status;

    private Group group_inverter;
    private Group group_load;
    private Group group_load_with_ac_couple;

    /**
     * Battery info from the last successful battery response; read together with latestSystemInfo
     * by the no-argument updateAlarmIcon.
     */
    private Aura5000BatteryInfo latestBatteryInfo;
    /**
     * System info most recently drawn by refreshUi; until it is set, the no-argument
     * updateAlarmIcon does nothing.
     */
    private Aura5000SystemInfo latestSystemInfo;
    /**
     * Alarm hint code passed to shouldShowAlarmBell; written both by the alarm-code observer and
     * from the ViewModel at the start of refreshUi.
     */
    private String alarmHintCode;
    /**
     * Set by a battery-icon click so that the next battery result opens the dialog; cleared on
     * both success and error. Because onResume and refresh also request battery info, the first
     * battery result to arrive after the click opens the dialog, whichever request produced it.
     */
    private boolean pendingShowBatteryDialog;

    /**
     * Bound to the main looper so the polling runnable runs on the UI thread, where the ViewModel
     * calls and view updates are made.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One polling tick. It only sends requests; the next tick is scheduled by the observers when a
     * result arrives, so one tick is pending at a time.
     */
    private final Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            String deviceSN = aura5000InfoViewModel.getDeviceSn();
            // Without a serial number nothing is requested, no result comes back and the loop
            // stops until onResume or refresh sends a request again.
            if (TextUtils.isEmpty(deviceSN)) {
                return;
            }
            Aura5000SystemInfo systemInfo = aura5000InfoViewModel.getSystemInfo();
            // When the associated-inverter feature is active the full system info is fetched on
            // each tick; otherwise the auto-refresh request is used and its result is merged into
            // the cached system info by the observer.
            if (systemInfo != null && systemInfo.isAssociatedWelbedexInverterFeatureActive()) {
                aura5000InfoViewModel.getSystemInfo(deviceSN);
            } else {
                aura5000InfoViewModel.getAutoRefreshInfo(deviceSN);
            }
            // The alarm indicator is refreshed on every tick, whichever request was chosen above.
            aura5000InfoViewModel.refreshAlarmIndicatorState(deviceSN);
        }
    };

    /**
     * initData registers observers before initView looks up the views; LiveData only delivers once
     * the view lifecycle is started, by which point every field set in initView is ready.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_aura5000_system_status, container, false);
        initData();
        initView(root);
        root.setVisibility(View.GONE);
        return root;
    }


    /**
     * Looks up every view the refresh and click logic touch; the fields are only valid after this
     * has run for the current view.
     */
    private void initView(View root) {
        tv_today_revenue = root.findViewById(R.id.tv_today_revenue);
        tv_today_power = root.findViewById(R.id.tv_today_power);
        tv_total_revenue = root.findViewById(R.id.tv_total_revenue);
        tv_total_power = root.findViewById(R.id.tv_total_power);

        tv_status = root.findViewById(R.id.tv_status);
        tv_meter_status = root.findViewById(R.id.tv_meter_status);
        tv_aura5000_charge_or_discharge_power_type = root.findViewById(R.id.tv_aura5000_charge_or_discharge_power_type);
        tv_aura5000_charge_or_discharge_power_value = root.findViewById(R.id.tv_aura5000_charge_or_discharge_power_value);
        tv_aura5000_soc_value = root.findViewById(R.id.tv_aura5000_soc_value);
        tv_aura5000_soc_unit = root.findViewById(R.id.tv_aura5000_soc_unit);
        // inverter
        tv_inverter_value = root.findViewById(R.id.tv_inverter_value);
        tv_grid_power_type = root.findViewById(R.id.tv_grid_power_type);
        tv_grid_power_value = root.findViewById(R.id.tv_grid_power_value);
        tv_load_power_value = root.findViewById(R.id.tv_load_power_value);

        tv_current_power_value = root.findViewById(R.id.tv_current_power_value);
        tv_work_mode_rich = root.findViewById(R.id.tv_work_mode_rich);
        tv_load_power_type = root.findViewById(R.id.tv_load_power_type);
        tv_grid_power_type = root.findViewById(R.id.tv_grid_power_type);
        tv_parallel_type = root.findViewById(R.id.tv_parallel_type);
        tv_device_number = root.findViewById(R.id.tv_device_number);

        iv_alarm = root.findViewById(R.id.iv_alarm);

        // soc
        iv_aura5000_battery = root.findViewById(R.id.iv_aura5000_battery);
        iv_aura5000_offline = root.findViewById(R.id.iv_aura5000_offline);
        // inverter
        iv_inverter = root.findViewById(R.id.iv_inverter);
        iv_inverter_offline = root.findViewById(R.id.iv_inverter_offline);
        // grid
        iv_grid = root.findViewById(R.id.iv_grid);
        iv_grid_offline = root.findViewById(R.id.iv_grid_offline);
        // load
        iv_load = root.findViewById(R.id.iv_load);
        iv_load_offline = root.findViewById(R.id.iv_load_offline);

        iv_load_with_ac_couple = root.findViewById(R.id.iv_load_with_ac_couple);
        iv_load_with_ac_couple_right = root.findViewById(R.id.iv_load_with_ac_couple_right);

        iv_load_right = root.findViewById(R.id.iv_load_right);

        // soc动画
        lav_aura5000 = root.findViewById(R.id.lav_aura5000);
        // inverter动画
        lav_inverter = root.findViewById(R.id.lav_inverter);
        // 流动线动画
        lav_grid = root.findViewById(R.id.lav_grid);
        lav_load = root.findViewById(R.id.lav_load);

        ll_meter_status = root.findViewById(R.id.ll_meter_status);
        ll_load_power = root.findViewById(R.id.ll_load_power);
        ll_current = root.findViewById(R.id.ll_current);
        ll_load_power_with_ac_couple = root.findViewById(R.id.ll_load_power_with_ac_couple);
        ll_grid_power = root.findViewById(R.id.ll_grid_power);
        ll_current_power = root.findViewById(R.id.ll_current_power);
        ll_inverter_power = root.findViewById(R.id.ll_inverter_power);
        view_meter_status = root.findViewById(R.id.view_meter_status);
        group_inverter = root.findViewById(R.id.group_inverter);
        group_load = root.findViewById(R.id.group_load);
        group_load_with_ac_couple = root.findViewById(R.id.group_load_with_ac_couple);

        // Each listener points at this fragment, and onClick dispatches by comparing the clicked
        // view with these fields.
        ll_load_power.setOnClickListener(this);
        ll_current.setOnClickListener(this);
        ll_load_power_with_ac_couple.setOnClickListener(this);
        ll_load_power.setOnClickListener(this);
        tv_work_mode_rich.setOnClickListener(this);
        iv_alarm.setOnClickListener(this);
        iv_aura5000_battery.setOnClickListener(this);
        iv_inverter.setOnClickListener(this);
        ll_inverter_power.setOnClickListener(this);
        lav_inverter.setOnClickListener(this);
    }

    /**
     * Creates the shared ViewModel and subscribes to its four streams with the view lifecycle, so
     * observers are removed with the view and are inactive while it is stopped.
     */
    private void initData() {
        // NewInstanceFactory builds the ViewModel through its no-argument constructor the first
        // time the activity asks; later calls return the same instance.
        aura5000InfoViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(Aura5000InfoViewModel.class);

        // 订阅系统信息
        aura5000InfoViewModel.getAura5000SystemInfoLiveData().observe(getViewLifecycleOwner(), result -> {
            Mydialog.Dismiss();
            if (null == result.second) {
                refreshUi(result.first);
                // For parallel systems the alarm indicator is requested again after each
                // successful load, on top of the request made in each polling tick.
                if (null != result.first && result.first.isParallel()) {
                    refreshAlarmIndicatorState();
                }
            }
            // The next poll is scheduled even after an error as long as some system info is
            // cached, so one failed request does not end polling; if the very first load fails,
            // polling never starts.
            if (aura5000InfoViewModel.getSystemInfo() != null) {
                autoRefreshDelay();
            }
        });
        // 订阅自动刷新信息
        aura5000InfoViewModel.getAura5000AutoRefreshInfoLiveData().observe(getViewLifecycleOwner(), result -> {
            Aura5000SystemInfo systemInfo = aura5000InfoViewModel.getSystemInfo();
            // Without cached system info there is nothing to merge into; the result is dropped and
            // no next poll is scheduled from here.
            if (null != systemInfo) {
                if (null == result.second && null != result.first) {
                    if (result.first.updateAura5000SystemInfo(systemInfo)) {
                        refreshUi(systemInfo);
                    }
                }
                autoRefreshDelay();
            }
        });
        // Stores the battery info used by the combined alarm rule and, if a click is waiting,
        // opens the battery dialog with this result.
        aura5000InfoViewModel.getBatteryLiveData().observe(getViewLifecycleOwner(), result -> {
            Mydialog.Dismiss();
            if (null == result.second) {
                latestBatteryInfo = result.first;
                updateAlarmIcon();
                if (pendingShowBatteryDialog) {
                    pendingShowBatteryDialog = false;
                    showBatteryDialog(result.first);
                }
            } else {
                pendingShowBatteryDialog = false;
            }
        });
        // Updates the bell with the ViewModel's cached system info; the icon stays unchanged if
        // that info is still null.
        aura5000InfoViewModel.getAlarmCodeLiveData().observe(getViewLifecycleOwner(), alarmCode -> {
            alarmHintCode = alarmCode;
            updateAlarmIcon(aura5000InfoViewModel.getSystemInfo());
        });
    }

    /**
     * Same SN guard as the polling tick, so an empty serial never reaches the ViewModel.
     */
    private void refreshAlarmIndicatorState() {
        String deviceSN = aura5000InfoViewModel.getDeviceSn();
        if (!TextUtils.isEmpty(deviceSN)) {
            aura5000InfoViewModel.refreshAlarmIndicatorState(deviceSN);
        }
    }

    /**
     * Bell rule based on the system info and alarmHintCode. This and the no-argument variant write
     * the same ImageView, so whichever runs last decides the icon.
     */
    private void updateAlarmIcon(Aura5000SystemInfo aura5000SystemInfo) {
        if (null == iv_alarm || null == aura5000SystemInfo) {
            return;
        }
        iv_alarm.setImageResource(aura5000SystemInfo.shouldShowAlarmBell(alarmHintCode)
                ? R.drawable.ic_alarm_red_point
                : R.drawable.ic_alarm);
    }

    /**
     * Combined rule using system and battery info through Aura5000SlaveFaultUiHelper; it runs
     * after battery results, so a battery response arriving after refreshUi can replace the icon
     * refreshUi set.
     */
    private void updateAlarmIcon() {
        if (null == latestSystemInfo || null == iv_alarm) {
            return;
        }
        boolean showAlarmIcon = Aura5000SlaveFaultUiHelper.shouldShowAlarmIcon(latestSystemInfo, latestBatteryInfo);
        iv_alarm.setImageResource(showAlarmIcon ? R.drawable.ic_alarm_red_point : R.drawable.ic_alarm);
    }

    private void showBatteryDialog(Aura5000BatteryInfo batteryInfo) {
        Aura5000BatteryInfoDialog.show(getChildFragmentManager(), batteryInfo);
    }

    /**
     * Removing any pending tick before posting keeps at most one tick queued, even when the
     * system-info and auto-refresh observers both fire; every result pushes the next poll back to
     * six seconds after it.
     */
    private void autoRefreshDelay() {
        removeAutoRunnable();
        mainHandler.postDelayed(autoRefreshRunnable, 6000);
    }

    /**
     * Public so the pending poll can also be cancelled from outside; onStop and refresh use it
     * too.
     */
    public void removeAutoRunnable() {
        mainHandler.removeCallbacks(autoRefreshRunnable);
    }

    /**
     * Draws every part of the status page from one system info. The first calls merge the
     * ViewModel's cached alarm state into this object and read its hint code before anything is
     * drawn, so the bell logic below sees current alarm data.
     */
    private void refreshUi(@NonNull Aura5000SystemInfo aura5000SystemInfo) {
        aura5000InfoViewModel.applyCachedAlarmStateTo(aura5000SystemInfo);
        alarmHintCode = aura5000InfoViewModel.getAlarmHintCode();
        aura5000InfoViewModel.ensureAssociatedInverterBinding(aura5000SystemInfo);
        latestSystemInfo = aura5000SystemInfo;
        // First successful result makes the page visible; it stays visible from then on.
        root.setVisibility(View.VISIBLE);
        //今日收益
        tv_today_revenue.setText(aura5000SystemInfo.getTodayRevenue());
        //今日功率
        tv_today_power.setText(aura5000SystemInfo.getTodayPower());
        //累计收益
        tv_total_revenue.setText(aura5000SystemInfo.getTotalRevenue());
        //累计功率
        tv_total_power.setText(aura5000SystemInfo.getTotalPower());
        //status 状态
        switch (aura5000SystemInfo.getStatus()) {
            // The status code picks the badge text and colours. The default branch clears the text
            // and uses a transparent background but leaves the text colour from the previous
            // refresh.
            case -1:
                tv_status.setText(R.string.离线);
                tv_status.setTextColor(getResources().getColor(R.color.color_80000000));
                tv_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(),
                        getResources().getColor(R.color.color_0A000000),
                        getResources().getColor(R.color.color_4D000000), 0.5f, 4));
                break;
            case 4:
                tv_status.setText(R.string.malfunction);
                tv_status.setTextColor(getResources().getColor(R.color.color_F5222D));
                tv_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(),
                        getResources().getColor(R.color.color_1AF5222D),
                        getResources().getColor(R.color.color_4DF5222D), 0.5f, 4));
                break;
            case 5:
                tv_status.setText(R.string.heating_up);
                tv_status.setTextColor(getResources().getColor(R.color.color_FA8C16));
                tv_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(),
                        getResources().getColor(R.color.color_1AFA8C16),
                        getResources().getColor(R.color.color_4DFA8C16), 0.5f, 4));
                break;
            case 6:
                tv_status.setText(R.string.grid_connection_2);
                tv_status.setTextColor(getResources().getColor(R.color.text_blue));
                tv_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(),
                        getResources().getColor(R.color.color_1A378FFA),
                        getResources().getColor(R.color.color_378FFA), 0.5f, 4));
                break;
            case 7:
                tv_status.setText(R.string.off_grid_2);
                tv_status.setTextColor(getResources().getColor(R.color.color_13C2C2));
                tv_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(),
                        getResources().getColor(R.color.color_1A13C2C2),
                        getResources().getColor(R.color.color_13C2C2), 0.5f, 4));
                break;
            default:
                tv_status.setText("");
                tv_status.setBackground(ViewUtils.createShape(requireContext(),
                        getResources().getColor(android.R.color.transparent), 4));
                break;
        }

        // Force charge replaces the status badge only when the device is neither offline nor
        // faulted; for example status 6 with force charge shows the force-charge text in cyan.
        if (!aura5000SystemInfo.isOffline() && !aura5000SystemInfo.isFault()) {
            if (aura5000SystemInfo.isForceCharge()) {
                tv_status.setText(R.string.force_charge);
                tv_status.setTextColor(getResources().getColor(R.color.color_13C2C2));
                tv_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(),
                        getResources().getColor(R.color.color_1A13C2C2),
                        getResources().getColor(R.color.color_13C2C2), 0.5f, 4));
            }
        }

        //master slave
        if (aura5000SystemInfo.isParallel()) {
            tv_parallel_type.setVisibility(View.VISIBLE);
            if (aura5000SystemInfo.isMaster()) {
                tv_parallel_type.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(),
                        getResources().getColor(R.color.color_14378FFA),
                        getResources().getColor(R.color.color_378FFA), 0.5f, 4));
                tv_parallel_type.setTextColor(getResources().getColor(R.color.text_blue));
                tv_parallel_type.setText(R.string.master);
            } else {
                tv_parallel_type.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(),
                        getResources().getColor(R.color.color_146FBA2C),
                        getResources().getColor(R.color.color_6FBA2C), 0.5f, 4));
                tv_parallel_type.setTextColor(getResources().getColor(R.color.color_6FBA2C));
                tv_parallel_type.setText(R.string.slave);
            }
        } else {
            tv_parallel_type.setVisibility(View.GONE);
        }

        updateAlarmIcon(aura5000SystemInfo);

        tv_device_number.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(),
                getResources().getColor(R.color.color_646973),
                getResources().getColor(R.color.white_40), 0.5f, 100));
        // Shows the slave count with an "x" prefix, for example 3 becomes "x3".
        tv_device_number.setText(MessageFormat.format("x{0}", aura5000SystemInfo.getSlaveNumber()));

        // Total SOC only selects a colour here; the shown number comes from getSocText.
        int totalSoc = aura5000SystemInfo.getTotalBatteryPackSoc();

        tv_aura5000_charge_or_discharge_power_type.setText(aura5000SystemInfo.getAura5000PowerTypeText());
        tv_aura5000_charge_or_discharge_power_value.setText(aura5000SystemInfo.getAura5000PowerText());
        //soc
        tv_aura5000_soc_value.setText(aura5000SystemInfo.getSocText());
        if (aura5000SystemInfo.isOffline()) {
            iv_aura5000_battery.setImageResource(R.drawable.ic_aura5000_soc_offline);
            tv_aura5000_soc_value.setTextColor(getResources().getColor(R.color.color_80000000));
            tv_aura5000_soc_unit.setTextColor(getResources().getColor(R.color.color_80000000));
        } else {
            iv_aura5000_battery.setImageResource(R.drawable.ic_aura5000_soc);
            // Colour bands: 0 is grey, 1–9 red, 10–29 orange and 30 or more green. A negative
            // value matches no branch, so the colours stay as they were on the previous refresh.
            if (totalSoc == 0) {
                //#80000000
                tv_aura5000_soc_value.setTextColor(getResources().getColor(R.color.color_80000000)); //0%
                tv_aura5000_soc_unit.setTextColor(getResources().getColor(R.color.color_80000000)); //0%
            } else if (totalSoc > 0 && totalSoc < 10) {
                //#F5222D
                tv_aura5000_soc_value.setTextColor(getResources().getColor(R.color.color_F5222D)); //1% - 9%
                tv_aura5000_soc_unit.setTextColor(getResources().getColor(R.color.color_F5222D)); //1% - 9%
            } else if (10 <= totalSoc && totalSoc < 30) {
                //#FA8C16
                tv_aura5000_soc_value.setTextColor(getResources().getColor(R.color.color_FA8C16)); //10% - 29%
                tv_aura5000_soc_unit.setTextColor(getResources().getColor(R.color.color_FA8C16)); //10% - 29%
            } else if (30 <= totalSoc && totalSoc < 50) {
                //#0daa2c
                tv_aura5000_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C)); //30% - 49%
                tv_aura5000_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C)); //30% - 49%
            } else if (50 <= totalSoc && totalSoc < 75) {
                //#0daa2c
                tv_aura5000_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C)); //50% - 74%
                tv_aura5000_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C)); //50% - 74%
            } else if (75 <= totalSoc) {
                //#0daa2c
                tv_aura5000_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C));// 75% -100%
                tv_aura5000_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C));// 75% -100%
            }
        }
        //soc 流动线
        if (aura5000SystemInfo.isOffline() || aura5000SystemInfo.getPac() == 0) {
            stopFlowLine(lav_aura5000, iv_aura5000_offline);
        } else {
            int animRes = aura5000SystemInfo.isCharge()
                    ? R.raw.lottie_aura_5000_green_up
                    : R.raw.lottie_aura_5000_green_down;
            startFlowLine(lav_aura5000, iv_aura5000_offline, animRes);
        }
        //grid 电网 是否离线
        if (!aura5000SystemInfo.isOnGrid()) {
            iv_grid.setImageResource(R.drawable.ic_nexa2000_grid_offline);
        } else {
            iv_grid.setImageResource(R.drawable.ic_nexa2000_grid_online);
        }

        //grid 功率
        if (aura5000SystemInfo.isOffGrid() || (!aura5000SystemInfo.isHaveCt() || !aura5000SystemInfo.isMeterOnline())) {
            ll_grid_power.setVisibility(View.GONE);
        } else {
            // 不在离网状态/且有ct/且meter在线 电网功率:显示功率值
            tv_grid_power_value.setText(aura5000SystemInfo.getGridPowerText());
            tv_grid_power_type.setText(aura5000SystemInfo.getGridPowerTypeText());
            ll_grid_power.setVisibility(View.VISIBLE);
        }

        //grid 流动线
        if (!aura5000SystemInfo.isOnGrid()) {
            stopFlowLine(lav_grid, iv_grid_offline);
        } else {
            if (aura5000SystemInfo.isHaveCt()) {
                if (aura5000SystemInfo.getGridPower() == 0) {
                    stopFlowLine(lav_grid, iv_grid_offline);
                } else if (aura5000SystemInfo.getGridPower() > 0) {
                    startFlowLine(lav_grid, iv_grid_offline, R.raw.lottie_aura_5000_green_left);
                } else {
                    startFlowLine(lav_grid, iv_grid_offline, R.raw.lottie_aura_5000_green_right);
                }
            } else {
                if (aura5000SystemInfo.getPac() == 0) {
                    stopFlowLine(lav_grid, iv_grid_offline);
                } else {
                    int animRes = aura5000SystemInfo.isCharge()
                            ? R.raw.lottie_aura_5000_green_left
                            : R.raw.lottie_aura_5000_green_right;
                    startFlowLine(lav_grid, iv_grid_offline, animRes);
                }
            }
        }
        //inverter状态
        if (aura5000SystemInfo.isOffGridInverter() && aura5000SystemInfo.getOffGridPower() < 0) {
            group_inverter.setVisibility(View.VISIBLE);

            // Offline is shown either when this device is offline or when the associated-inverter
            // feature is active and that inverter is offline; the power value is still displayed
            // in both cases.
            boolean assocInvOffline = aura5000SystemInfo.isAssociatedWelbedexInverterFeatureActive()
                    && aura5000SystemInfo.isAssociatedInverterOffline();
            boolean inverterOfflineShow = aura5000SystemInfo.isOffline() || assocInvOffline;

            //设备离线显示状态
            if (inverterOfflineShow) {
                // 设备离线或关联逆变器离线时显示离线图标，仍显示功率
                iv_inverter.setImageResource(R.drawable.ic_aura5000_inverter_offline);
                stopFlowLine(lav_inverter, iv_inverter_offline);
                ll_inverter_power.setVisibility(View.VISIBLE);
                tv_inverter_value.setText(aura5000SystemInfo.getEnergyFlowInverterPowerText());
            } else {
                iv_inverter.setImageResource(R.drawable.ic_balcony_inverter_online);
                iv_inverter_offline.setVisibility(View.INVISIBLE);
                lav_inverter.setVisibility(View.VISIBLE);
                ll_inverter_power.setVisibility(View.VISIBLE);
                tv_inverter_value.setText(aura5000SystemInfo.getEnergyFlowInverterPowerText());
                //动画
                if (aura5000SystemInfo.shouldAnimateEnergyFlowInverter()) {
                    startFlowLine(lav_inverter, iv_inverter_offline, R.raw.lottie_aura_5000_green_up);
                } else {
                    stopFlowLine(lav_inverter, iv_inverter_offline);
                }
            }
        } else {
            group_inverter.setVisibility(View.GONE);
        }
        // 负载
        if (aura5000SystemInfo.isAcCoupleEnable()) {
            group_load_with_ac_couple.setVisibility(View.VISIBLE);
            group_load.setVisibility(View.INVISIBLE);
            if (aura5000SystemInfo.isOffline()) {
                iv_load_with_ac_couple.setImageResource(R.drawable.ic_balcony_load_with_ac_couple_offline_2);
            } else {
                //有CT
                if (aura5000SystemInfo.isHaveCt()) {
                    //离网
                    if (aura5000SystemInfo.isOffGrid()) {
                        iv_load_with_ac_couple.setImageResource(R.drawable.ic_balcony_load_with_ac_couple_online_2_2);
                    } else {
                        iv_load_with_ac_couple.setImageResource(R.drawable.ic_balcony_load_with_ac_couple_online_2);
                    }
                } else {
                    iv_load_with_ac_couple.setImageResource(R.drawable.ic_balcony_load_with_ac_couple_online_2);
                }
            }
            // 当前功率 显示条件：1、有CT 2、不是离网状态 3、meter在线
            if (aura5000SystemInfo.isHaveCt() && !aura5000SystemInfo.isOffGrid() && aura5000SystemInfo.isMeterOnline()) {
                ll_current_power.setVisibility(View.VISIBLE);
                tv_current_power_value.setText(aura5000SystemInfo.getLoadPowerText());
            } else {
                ll_current_power.setVisibility(View.GONE);
            }

            // The extra right-hand load icon appears when a smart plug is present or the load
            // includes off-grid output.
            if (!aura5000SystemInfo.hasGroplug() && !aura5000SystemInfo.loadContainOffGrid()) {
                iv_load_with_ac_couple_right.setVisibility(View.GONE);
            } else {
                iv_load_with_ac_couple_right.setVisibility(View.VISIBLE);
            }
            if (aura5000SystemInfo.isOffline()) {
                stopFlowLine(lav_load, iv_load_offline);
            } else {
                // With a CT the load direction comes from refreshCtLoadFlow; without one it
                // follows the total household load, where any nonzero value animates toward the
                // load.
                if (aura5000SystemInfo.isHaveCt()) {
                    refreshCtLoadFlow(aura5000SystemInfo);
                } else {
                    // 负载方向
                    refreshLoadFlowByPower(aura5000SystemInfo.getTotalHouseholdLoad(), false);
                }
            }
        } else {
            group_load_with_ac_couple.setVisibility(View.INVISIBLE);
            group_load.setVisibility(View.VISIBLE);
            //离网逆变器
            if (aura5000SystemInfo.isOffGridInverter()) {
                //设备离线或未并网
                if (aura5000SystemInfo.isOffline() || !aura5000SystemInfo.isOnGrid()) {
                    iv_load.setImageResource(R.drawable.ic_balcony_load_offline);
                } else {
                    iv_load.setImageResource(R.drawable.ic_balcony_load_online);
                }
                if (aura5000SystemInfo.isOffGrid()) {
                    //离网--不显示 当前功率
                    ll_load_power.setVisibility(View.GONE);
                } else {
                    //不是离网状态--显示当前功率
                    if (aura5000SystemInfo.isHaveCt() && aura5000SystemInfo.isMeterOnline()) {
                        //有CT且meter在线
                        ll_load_power.setVisibility(View.VISIBLE);
                        tv_load_power_value.setText(aura5000SystemInfo.getLoadPowerText());
                        tv_load_power_type.setText(R.string.load_power_2);
                    } else {
                        ll_load_power.setVisibility(View.GONE);
                    }
                }
                // The right-hand icon is only updated while the power row is visible; when the row
                // is hidden the icon keeps its previous visibility.
                if (ll_load_power.getVisibility() == View.VISIBLE) {
                    if (!aura5000SystemInfo.hasGroplug() && !aura5000SystemInfo.loadContainOffGrid()) {
                        iv_load_right.setVisibility(View.GONE);
                    } else {
                        iv_load_right.setVisibility(View.VISIBLE);
                    }
                }

                // For this layout the load flow depends on the grid connection rather than on
                // device offline state.
                if (!aura5000SystemInfo.isOnGrid()) {
                    stopFlowLine(lav_load, iv_load_offline);
                } else {
                    if (aura5000SystemInfo.isHaveCt()) {
                        refreshCtLoadFlow(aura5000SystemInfo);
                    } else {
                        // 负载方向根据负载功率变化
                        refreshLoadFlowByPower(aura5000SystemInfo.getTotalHouseholdLoad(), false);
                    }
                }
            } else {
                //设备离线显示状态
                if (aura5000SystemInfo.isOffline()) {
                    iv_load.setImageResource(R.drawable.ic_balcony_load_offline);
                } else {
                    iv_load.setImageResource(R.drawable.ic_balcony_load_online);
                }
                // Without an off-grid inverter, off-grid mode shows EPS power in the load row, CT
                // mode shows load power, and otherwise the row is hidden.
                if (aura5000SystemInfo.isOffGrid()) {
                    ll_load_power.setVisibility(View.VISIBLE);
                    tv_load_power_value.setText(aura5000SystemInfo.getEpsPowerText());
                    tv_load_power_type.setText(R.string.eps_power);
                } else if (aura5000SystemInfo.isHaveCt()) {
                    ll_load_power.setVisibility(View.VISIBLE);
                    tv_load_power_value.setText(aura5000SystemInfo.getLoadPowerText());
                    tv_load_power_type.setText(R.string.load_power_2);
                } else {
                    ll_load_power.setVisibility(View.GONE);
                }

                if (ll_load_power.getVisibility() == View.VISIBLE) {
                    if (!aura5000SystemInfo.hasGroplug() && !aura5000SystemInfo.loadContainOffGrid()) {
                        iv_load_right.setVisibility(View.GONE);
                    } else {
                        iv_load_right.setVisibility(View.VISIBLE);
                    }
                }

                if (aura5000SystemInfo.isOffline()) {
                    stopFlowLine(lav_load, iv_load_offline);
                } else if (aura5000SystemInfo.isOffGrid()) {
                    //负载方向 eps off-grid power
                    if (aura5000SystemInfo.getOffGridPower() == 0) {
                        stopFlowLine(lav_load, iv_load_offline);
                    } else {
                        startFlowLine(lav_load, iv_load_offline, R.raw.lottie_aura_5000_green_left);
                    }
                } else if (aura5000SystemInfo.isHaveCt()) {
                    refreshCtLoadFlow(aura5000SystemInfo);
                } else {
                    // 负载方向根据负载功率变化
                    refreshLoadFlowByPower(aura5000SystemInfo.getTotalHouseholdLoad(), false);
                }
            }

        }

        //meter status
        if (aura5000SystemInfo.isShowMeterStatus()) {
            ll_meter_status.setVisibility(View.VISIBLE);
            view_meter_status.setBackground(ViewUtils.createShape(getContext(),
                    getResources().getColor(aura5000SystemInfo.isMeterNormal() ? R.color.color_4FA70B : R.color.color_80000000), 4));
            tv_meter_status.setText(aura5000SystemInfo.getMeterStatusText());
        } else {
            ll_meter_status.setVisibility(View.GONE);
        }

        // Rebuilt on every refresh so the work-mode text always matches the latest data.
        tv_work_mode_rich.setText(getWorkModeSpan(aura5000SystemInfo.getWorkModeText()));
    }

    /**
     * Shows the static offline line in place of the animation and cancels playback, so a hidden
     * animation does not keep running.
     */
    private void stopFlowLine(LottieAnimationView lav, ImageView ivOffline) {
        ivOffline.setVisibility(View.VISIBLE);
        lav.setVisibility(View.INVISIBLE);
        lav.cancelAnimation();
    }

    /**
     * Loads the given animation and starts it on every call, so each redraw restarts the line from
     * its first frame.
     */
    private void startFlowLine(LottieAnimationView lav, ImageView ivOffline, int animRes) {
        ivOffline.setVisibility(View.INVISIBLE);
        lav.setVisibility(View.VISIBLE);
        lav.setAnimation(animRes);
        lav.playAnimation();
    }

    /**
     * Uses the CT direction power when it is nonzero or when total household load is also zero.
     * Example: CT power 0 with total load 250 follows the total load with the sign ignored, so the
     * left animation plays.
     */
    private void refreshCtLoadFlow(Aura5000SystemInfo aura5000SystemInfo) {
        double ctLoadPower = aura5000SystemInfo.getLoadFlowDirectionPower();
        // 兜底：CT 方向功率为 0 而总负载非 0 时，跟随 totalHouseholdLoad 方向。
        if (ctLoadPower == 0 && aura5000SystemInfo.getTotalHouseholdLoad() != 0) {
            refreshLoadFlowByPower(aura5000SystemInfo.getTotalHouseholdLoad(), false);
        } else {
            refreshLoadFlowByPower(ctLoadPower, true);
        }
    }

    /**
     * Zero stops the line; positive plays left. A negative value plays right only when
     * negativeMeansGridToLoad is true, otherwise it also plays left. Example: -120 with the flag
     * false gives left, with it true gives right.
     */
    private void refreshLoadFlowByPower(double loadPower, boolean negativeMeansGridToLoad) {
        if (loadPower == 0) {
            stopFlowLine(lav_load, iv_load_offline);
        } else if (loadPower > 0 || !negativeMeansGridToLoad) {
            startFlowLine(lav_load, iv_load_offline, R.raw.lottie_aura_5000_green_left);
        } else {
            startFlowLine(lav_load, iv_load_offline, R.raw.lottie_aura_5000_green_right);
        }
    }

    /**
     * Builds the label, two spaces and the mode text, then styles the mode text bold and blue.
     * start is the first match of the mode text in the full string.
     */
    private SpannableString getWorkModeSpan(String param) {
        String full = getString(R.string.current_work_mode) + "  " + param;

        int start = full.indexOf(param);
        int end = start + param.length();

        // The extra trailing space is the character the ImageSpan below replaces with the chevron
        // icon.
        String fullWithSpace = full + " ";
        SpannableString span = new SpannableString(fullWithSpace);

        // 设置蓝色
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_378FFA)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置加粗
        span.setSpan(new StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 显示Drawable
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_right_blue);
        if (drawable != null) {
            // The icon is sized to 16 dp square before being attached, since an ImageSpan draws
            // its drawable at its bounds.
            int icSize = ViewUtils.dp2px(requireContext(), 16);
            drawable.setBounds(0, 0, icSize, icSize);
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_CENTER),
                    fullWithSpace.length() - 1,
                    fullWithSpace.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Dispatches clicks by comparing the clicked view with the fields set in initView; each
     * matched case returns so only one action runs.
     */
    @Override
    public void onClick(View v) {
        if (v == iv_alarm) {
            OverViewEventActivity.jumpActivity(requireActivity(), aura5000InfoViewModel.getDeviceSn(), 19);
            return;
        }
        if (v == tv_work_mode_rich) {
            Aura5000SystemInfo systemInfo = aura5000InfoViewModel.getSystemInfo();
            // A slave in a parallel system is shown a hint instead of the work-mode screen.
            if (systemInfo.isParallel() && !systemInfo.isMaster()) {
                String hintTitle = getString(R.string.hint);
                String hintContent = getString(R.string.this_device_cant_set_this_function);
                IKnowDialog2.show(getChildFragmentManager(), hintTitle, hintContent);
                return;
            }
            Aura5000WorkModeActivity.start(requireContext(), aura5000InfoViewModel.getDeviceSn(),
                    aura5000InfoViewModel.getPlantName(), aura5000InfoViewModel.getPlantId());
            return;
        }

        // Both load rows open the same breakdown; showLoadListDialog decides whether there is
        // enough to show.
        if (v == ll_load_power || v == ll_load_power_with_ac_couple) {
            showLoadListDialog();
            return;
        }

        if (v == ll_current) {
            String hintTitle = getString(R.string.hint);
            String hintContent = getString(R.string.current_power_hint);
            hint(hintTitle, hintContent);
            return;
        }

        // Shows a loading dialog and marks the request as pending; the battery observer dismisses
        // the dialog and opens the battery info when the result arrives.
        if (v == iv_aura5000_battery) {
            Mydialog.Show(requireContext());
            pendingShowBatteryDialog = true;
            aura5000InfoViewModel.getBatteryInfo(aura5000InfoViewModel.getDeviceSn());
            return;
        }

        // Icon, power row and animation all lead to the associated inverter.
        if (v == iv_inverter || v == ll_inverter_power || v == lav_inverter) {
            toAssociatedInverter();
        }
    }

    /**
     * Opens the associated inverter's detail page. It resolves the plant, fetches that plant's
     * device list, searches it for the associated inverter serial and opens the detail only when
     * the matching device has both a device SN and a datalog SN; otherwise nothing visible happens
     * beyond the loading dialog.
     */
    private void toAssociatedInverter() {
        Aura5000SystemInfo systemInfo = aura5000InfoViewModel.getSystemInfo();
        if (systemInfo == null || !systemInfo.isAssociatedWelbedexInverterFeatureActive()) {
            return;
        }
        // The plant is resolved by the system info, given the ViewModel's plant id as input; an
        // empty result stops before any request.
        final String plantId = systemInfo.resolveAssociatedInverterPlantId(aura5000InfoViewModel.getPlantId());
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        final String invSn = systemInfo.getAssociatedInvSn().trim();
        Mydialog.Show(requireContext());
        // The request sends the plant id, an empty content filter and the app language.
        PostUtil.post(Urlsutil.getAllDeviceListById(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
                params.put("content", "");
                params.put("language", String.valueOf(MyUtils.getLanguage(requireContext())));
            }

            @Override
            public void success(String json) {
                // The loading dialog is closed before the isAdded check so it does not stay up if
                // the fragment has been detached meanwhile.
                Mydialog.Dismiss();
                // requireContext would throw once the fragment is no longer attached, so late
                // responses are dropped here.
                if (!isAdded()) {
                    return;
                }
                // Any parse or lookup failure is swallowed, so a malformed response just leaves
                // the user on this page.
                try {
                    DeviceTotalBean bean = parseDeviceTotalBean(json);
                    ShineDeviceBean deviceBean = findInverterDevice(bean, invSn);
                    if (isInverterDetailReady(deviceBean)) {
                        DeviceListActivity.toDeviceDetail(requireContext(), plantId, deviceBean);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }

            @Override
            public void LoginError(String result) {
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * Detail navigation needs both serials, so a device without a datalog SN is treated as not
     * found.
     */
    private boolean isInverterDetailReady(ShineDeviceBean deviceBean) {
        return deviceBean != null
                && !TextUtils.isEmpty(deviceBean.getDeviceSn())
                && !TextUtils.isEmpty(deviceBean.getDatalogSn());
    }

    /**
     * Accepts three response shapes: lists at the top level, a wrapper with result 1 whose obj
     * holds the lists, or anything else parsed whole. Example:
     * {"result":1,"obj":{"invList":[...]}} is unwrapped to obj.
     */
    private DeviceTotalBean parseDeviceTotalBean(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        if (object.has("invList") || object.has("deviceList")) {
            return new Gson().fromJson(json, DeviceTotalBean.class);
        }
        if (object.optInt("result") == 1 && object.has("obj")) {
            return new Gson().fromJson(object.getJSONObject("obj").toString(), DeviceTotalBean.class);
        }
        return new Gson().fromJson(json, DeviceTotalBean.class);
    }

    /**
     * Searches the lists in a fixed order, inverters first and the other device lists after; the
     * first match wins, so a serial that appears in several lists resolves to the earliest.
     */
    private ShineDeviceBean findInverterDevice(DeviceTotalBean bean, String invSn) {
        if (bean == null || TextUtils.isEmpty(invSn)) {
            return null;
        }
        ShineDeviceBean device = findInverterInList(bean.getInvList(), invSn);
        if (device != null) {
            return device;
        }
        device = findInverterInList(bean.getDeviceList(), invSn);
        if (device != null) {
            return device;
        }
        device = findInverterInList(bean.getStorageList(), invSn);
        if (device != null) {
            return device;
        }
        device = findInverterInList(bean.getWitList(), invSn);
        if (device != null) {
            return device;
        }
        device = findInverterInList(bean.getSphList(), invSn);
        if (device != null) {
            return device;
        }
        return findInverterInList(bean.getOgbList(), invSn);
    }

    /**
     * Compares trimmed serials ignoring case, so " ab12 " matches "AB12"; null entries and entries
     * with an empty serial are skipped.
     */
    private ShineDeviceBean findInverterInList(List<ShineDeviceBean> list, String invSn) {
        if (list == null) {
            return null;
        }
        String target = invSn.trim();
        for (ShineDeviceBean bean : list) {
            if (bean != null && !TextUtils.isEmpty(bean.getDeviceSn())
                    && target.equalsIgnoreCase(bean.getDeviceSn().trim())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The "Other" row is always added, so the dialog opens only when at least one of the
     * smart-plug or EPS rows is present as well.
     */
    private void showLoadListDialog() {
        Aura5000SystemInfo systemInfo = aura5000InfoViewModel.getSystemInfo();
        List<InfoListDialog.ItemData> items = new ArrayList<>();
        if (systemInfo.hasGroplug()) {
            items.add(new InfoListDialog.ItemData(
                    getString(R.string.smart_plug),
                    R.drawable.ic_smart_plug,
                    systemInfo.getPlugPowerText(),
                    "w"));
        }

        // Other power is taken from a different value when the associated-inverter feature is
        // active.
        String otherValue = systemInfo.isAssociatedWelbedexInverterFeatureActive()
                ? systemInfo.getOtherPowerTextWhenAssociatedInverter()
                : systemInfo.getOtherPowerText();
        items.add(new InfoListDialog.ItemData(
                getString(R.string.other),
                R.drawable.ic_other,
                otherValue,
                "w"));

        if (systemInfo.loadContainOffGrid()) {
            items.add(new InfoListDialog.ItemData(
                    getString(R.string.eps_power),
                    R.drawable.ic_off_grid_output,
                    systemInfo.getOffGridWithLoadText(),
                    "w"));
        }
        if (items.size() > 1) {
            InfoListDialog.show(getChildFragmentManager(), getResources().getString(R.string.load_power_2), items);
        }
    }

    private void hint(String title, String hint) {
        IKnowDialog2.show(getChildFragmentManager(), title, hint);
    }

    /**
     * Stops the polling loop while the page is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        removeAutoRunnable();
    }


    /**
     * Requests system info, auto-refresh info, alarm hint and battery info; the first two results
     * reschedule polling, so this restarts the loop stopped in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(aura5000InfoViewModel.getDeviceSn())) {
            aura5000InfoViewModel.getSystemInfo(aura5000InfoViewModel.getDeviceSn());
            aura5000InfoViewModel.getAutoRefreshInfo(aura5000InfoViewModel.getDeviceSn());
            aura5000InfoViewModel.getIsShowAlarmHint(aura5000InfoViewModel.getDeviceSn());
            aura5000InfoViewModel.getBatteryInfo(aura5000InfoViewModel.getDeviceSn());
            refreshAlarmIndicatorState();
        }
    }

    /**
     * Manual refresh: cancels the pending tick and requests fresh data; the system-info result
     * schedules the next poll.
     */
    @Override
    public void refresh() {
        removeAutoRunnable();
        aura5000InfoViewModel.getSystemInfo(aura5000InfoViewModel.getDeviceSn());
        aura5000InfoViewModel.getIsShowAlarmHint(aura5000InfoViewModel.getDeviceSn());
        aura5000InfoViewModel.getBatteryInfo(aura5000InfoViewModel.getDeviceSn());
        refreshAlarmIndicatorState();
    }
}
