/*
 * Renders a live status dashboard for one device: energy totals, a status badge, PV, battery,
 * grid, micro-inverter and load tiles with flow animations, a meter badge and a work-mode link.
 * Data comes from an activity-scoped Veta2000InfoViewModel through three LiveData streams. A full
 * system-info result is drawn by refreshUi and then starts a polling loop: after 6 seconds
 * autoRefreshRunnable requests auto-refresh data, its observer merges that data into the cached
 * system info, redraws if anything changed and schedules the next poll. onStop cancels the pending
 * poll, onResume restarts polling if info is cached, and refresh() cancels it and reloads
 * everything. Taps open screens or dialogs, and the battery tap fetches its data through the view
 * model first.
 */
package com.welbedex.shinephone.server.balcony.veta2000.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.balcony.dialog.InfoListDialog;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.BatteryInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.dialog.BatteryInfoDialog;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000WorkModeActivity;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000AutoRefreshInfo;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000SystemInfo;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000InfoViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick serves every clickable view by comparing view identity, and refresh() is the hook
 * through which a host asks for a full reload.
 */
public class Veta2000SystemStatusFragment extends Fragment implements View.OnClickListener, IFragmentRefreshListener {

    /**
     * Kept so refreshUi can reveal the whole layout, which stays hidden until the first successful
     * render.
     */
    private View root;
    private TextView tv_today_revenue;
    private TextView tv_today_power;
    private TextView tv_total_revenue;
    private TextView tv_total_power;
    private TextView tv_status;
    private ImageView iv_alarm;
    private TextView tv_veta2000_charge_or_discharge_power_type;
    private TextView tv_veta2000_charge_or_discharge_power_value;
    private TextView tv_veta2000_input_or_output_power_type;
    private TextView tv_veta2000_output_power_value;
    /**
     * SOC value and unit are always recoloured together so they keep the same colour band.
     */
    private TextView tv_veta2000_soc_value, tv_veta2000_soc_unit;
    private TextView tv_inverter_value;
    private TextView tv_grid_power_type;
    private TextView tv_grid_power_value;
    private TextView tv_load_power_value;
    private TextView tv_current_power_value;
    private TextView tv_work_mode_rich;
    private TextView tv_load_power_type;
    /**
     * The battery image doubles as the button that opens the battery details dialog.
     */
    private ImageView iv_veta2000_battery, iv_inverter;
    private ImageView iv_load, iv_load_with_ac_couple, iv_load_with_ac_couple_right, iv_load_right;
    private ImageView iv_grid;
    private ImageView iv_pv;
    /**
     * Each Lottie view plays a direction animation over a flow line, and each pairs with an
     * *_offline image shown in its place when there is no flow.
     */
    private LottieAnimationView lav_veta2000, lav_inverter, lav_grid, lav_load, lav_pv;
    private ImageView iv_veta2000_offline;
    private ImageView iv_inverter_offline;
    private ImageView iv_grid_offline;
    private ImageView iv_load_offline;
    private ImageView iv_pv_offline;
    private LinearLayout ll_load_power, ll_current,ll_load_power_with_ac_couple;
    private LinearLayout ll_grid_power, ll_current_power, ll_inverter_power;
    /**
     * Groups toggle several constraint-layout children at once; the two load groups are mutually
     * exclusive and are swapped by the AC-couple flag.
     */
    private Group group_inverter,group_load, group_load_with_ac_couple;
    private TextView tv_meter_status;
    private LinearLayout ll_status;
    private LinearLayout ll_meter_status;
    private View view_meter_status;

    /**
     * Taken from the activity's ViewModelProvider, so it is shared with anything else scoped to
     * the same activity, and it holds the cached system info that polling updates.
     */
    private Veta2000InfoViewModel veta2000InfoViewModel;
    /**
     * Bound to the main looper so the polling runnable, and any view work it triggers, runs on the
     * UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_veta2000_system_status, container, false);
        // Observers are registered before the views are bound; LiveData only dispatches once the
        // owner is at least started, which happens after onCreateView returns, so refreshUi always
        // finds initView's fields set.
        initData();
        initView(root);
        // Hidden until refreshUi runs, so an empty dashboard is never shown while the first
        // request is pending.
        root.setVisibility(View.GONE);
        return root;
    }

    /**
     * Binds every widget the render and click logic touch and routes the clickable ones to this
     * fragment's onClick.
     */
    private void initView(View root) {
        tv_today_revenue = root.findViewById(R.id.tv_today_revenue);
        tv_today_power = root.findViewById(R.id.tv_today_power);
        tv_total_revenue = root.findViewById(R.id.tv_total_revenue);
        tv_total_power = root.findViewById(R.id.tv_total_power);
        tv_status = root.findViewById(R.id.tv_status);
        tv_meter_status = root.findViewById(R.id.tv_meter_status);
        tv_veta2000_charge_or_discharge_power_type = root.findViewById(R.id.tv_veta2000_charge_or_discharge_power_type);
        tv_veta2000_charge_or_discharge_power_value = root.findViewById(R.id.tv_veta2000_charge_or_discharge_power_value);
        tv_veta2000_input_or_output_power_type = root.findViewById(R.id.tv_veta2000_input_or_output_power_type);
        tv_veta2000_output_power_value = root.findViewById(R.id.tv_veta2000_output_power_value);
        tv_veta2000_soc_value = root.findViewById(R.id.tv_veta2000_soc_value);
        tv_veta2000_soc_unit = root.findViewById(R.id.tv_veta2000_soc_unit);
        tv_inverter_value = root.findViewById(R.id.tv_inverter_value);
        tv_grid_power_type = root.findViewById(R.id.tv_grid_power_type);
        tv_grid_power_value = root.findViewById(R.id.tv_grid_power_value);
        tv_load_power_value = root.findViewById(R.id.tv_load_power_value);
        tv_current_power_value = root.findViewById(R.id.tv_current_power_value);
        tv_work_mode_rich = root.findViewById(R.id.tv_work_mode_rich);
        tv_load_power_type = root.findViewById(R.id.tv_load_power_type);
        tv_grid_power_type = root.findViewById(R.id.tv_grid_power_type);
        // tv_pv_power_value and ll_veta2000_output_power are declared near the end of the class
        // but must still be bound here, or refreshUi dereferences null.
        tv_pv_power_value = root.findViewById(R.id.tv_pv_power_value);
        iv_alarm = root.findViewById(R.id.iv_alarm);
        iv_veta2000_battery = root.findViewById(R.id.iv_veta2000_battery);
        iv_veta2000_offline = root.findViewById(R.id.iv_veta2000_offline);
        iv_inverter = root.findViewById(R.id.iv_inverter);
        iv_inverter_offline = root.findViewById(R.id.iv_inverter_offline);
        iv_grid = root.findViewById(R.id.iv_grid);
        iv_grid_offline = root.findViewById(R.id.iv_grid_offline);
        iv_load = root.findViewById(R.id.iv_load);
        iv_load_offline = root.findViewById(R.id.iv_load_offline);
        iv_load_with_ac_couple = root.findViewById(R.id.iv_load_with_ac_couple);
        iv_load_with_ac_couple_right = root.findViewById(R.id.iv_load_with_ac_couple_right);
        iv_load_right = root.findViewById(R.id.iv_load_right);
        iv_pv = root.findViewById(R.id.iv_pv);
        iv_pv_offline = root.findViewById(R.id.iv_pv_offline);
        lav_veta2000 = root.findViewById(R.id.lav_veta2000);
        lav_inverter = root.findViewById(R.id.lav_inverter);
        lav_grid = root.findViewById(R.id.lav_grid);
        lav_load = root.findViewById(R.id.lav_load);
        lav_pv = root.findViewById(R.id.lav_pv);
        ll_status = root.findViewById(R.id.ll_status);
        ll_meter_status = root.findViewById(R.id.ll_meter_status);
        ll_load_power = root.findViewById(R.id.ll_load_power);
        ll_current = root.findViewById(R.id.ll_current);
        ll_load_power_with_ac_couple = root.findViewById(R.id.ll_load_power_with_ac_couple);
        ll_grid_power = root.findViewById(R.id.ll_grid_power);
        ll_current_power = root.findViewById(R.id.ll_current_power);
        ll_inverter_power = root.findViewById(R.id.ll_inverter_power);
        ll_veta2000_output_power = root.findViewById(R.id.ll_veta2000_output_power);
        view_meter_status = root.findViewById(R.id.view_meter_status);
        group_inverter = root.findViewById(R.id.group_inverter);
        group_load = root.findViewById(R.id.group_load);
        group_load_with_ac_couple = root.findViewById(R.id.group_load_with_ac_couple);
        // Only these views get the listener, so onClick branches for any other view would never
        // fire.
        ll_load_power.setOnClickListener(this);
        ll_current.setOnClickListener(this);
        ll_load_power_with_ac_couple.setOnClickListener(this);
        ll_load_power.setOnClickListener(this);
        tv_work_mode_rich.setOnClickListener(this);
        iv_alarm.setOnClickListener(this);
        iv_veta2000_battery.setOnClickListener(this);
    }

    private void initData() {
        // NewInstanceFactory builds the view model through its no-argument constructor; scoping to
        // requireActivity() lets this fragment and its siblings see the same instance and cached
        // data.
        veta2000InfoViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(Veta2000InfoViewModel.class);
        // Full system-info results: a pair of data and an error string, where a null second
        // element means success.
        veta2000InfoViewModel.getVeta2000SystemInfoLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<Veta2000SystemInfo, String>>() {
            @Override
            public void onChanged(Pair<Veta2000SystemInfo, String> result) {
                // Closes the progress dialog shown by whoever started the request, whether the
                // load succeeded or not.
                Mydialog.Dismiss();
                if (result.second == null) {
                    refreshUi(result.first);
                }
                // Polling is scheduled whenever the view model holds cached info, even after an
                // error, so one failed full load does not stop the loop.
                if (veta2000InfoViewModel.getSystemInfo() != null) {
                    autoRefreshDelay();
                }
            }
        });
        // Observed with the fragment itself as owner, so this subscription follows the fragment's
        // lifecycle rather than its view's.
        veta2000InfoViewModel.getVeta2000AutoRefreshInfoLiveData().observe(this, new Observer<Pair<Veta2000AutoRefreshInfo, String>>() {
            @Override
            public void onChanged(Pair<Veta2000AutoRefreshInfo, String> result) {
                // Without a cached system info there is nothing to merge into, and in that case
                // the loop is not rescheduled.
                Veta2000SystemInfo systemInfo = veta2000InfoViewModel.getSystemInfo();
                if (systemInfo != null) {
                    if (result.second == null) {
                        // The returned flag gates the redraw, so polls that change nothing skip
                        // the full refreshUi pass; the same cached object is then drawn.
                        if (result.first.updateVeta2000SystemInfo(systemInfo)) {
                            refreshUi(systemInfo);
                        }
                    }
                    // Rescheduled on both success and error so polling continues until onStop or
                    // refresh cancels it.
                    autoRefreshDelay();
                }
            }
        });
        // Answers the battery tap in onClick: the spinner opened there is closed here, and the
        // dialog appears only on success.
        veta2000InfoViewModel.getBatteryLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<BatteryInfo, String>>() {
            @Override
            public void onChanged(Pair<BatteryInfo, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    showBatteryDialog(result.first);
                }
            }
        });
    }

    /**
     * Uses the child fragment manager so the dialog is tied to this fragment's lifecycle.
     */
    private void showBatteryDialog(BatteryInfo batteryInfo) {
        BatteryInfoDialog.show(getChildFragmentManager(), batteryInfo);
    }

    /**
     * A single shared instance, so removeCallbacks can find and cancel it by identity.
     */
    private final Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Asks only for the light auto-refresh data; the answer arrives on the auto-refresh
            // LiveData observed in initData.
            veta2000InfoViewModel.getAutoRefreshInfo(veta2000InfoViewModel.getDeviceSn());
        }
    };

    /**
     * Removing first keeps at most one pending poll, so several results arriving close together
     * cannot stack timers and multiply requests.
     */
    private void autoRefreshDelay() {
        removeAutoRunnable();
        // postDelayed takes milliseconds, so 6 * 1000 schedules the next poll 6 seconds after the
        // latest result.
        mainHandler.postDelayed(autoRefreshRunnable, 6 * 1000);
    }

    /**
     * removeCallbacks clears every pending post of this runnable; calling it with nothing queued
     * does nothing.
     */
    public void removeAutoRunnable() {
        mainHandler.removeCallbacks(autoRefreshRunnable);
    }

    /**
     * Redraws every tile from one info object; each branch sets both visibility and image or
     * animation explicitly so stale state from the previous render is overwritten.
     */
    private void refreshUi(Veta2000SystemInfo veta2000SystemInfo) {
        // The first successful render reveals the layout hidden in onCreateView.
        root.setVisibility(View.VISIBLE);
        tv_today_revenue.setText(veta2000SystemInfo.getTodayRevenue());
        tv_today_power.setText(veta2000SystemInfo.getTodayPower());
        tv_total_revenue.setText(veta2000SystemInfo.getTotalRevenue());
        tv_total_power.setText(veta2000SystemInfo.getTotalPower());
        // Status codes 4, 5, 6, 7 and -1 each get their own label, text colour and a tinted
        // stroked badge drawn by ViewUtils; any other code falls to default.
        int status = veta2000SystemInfo.getStatus();
        switch (status) {
            case 4: {// 故障
                tv_status.setText(R.string.malfunction);
                tv_status.setTextColor(getResources().getColor(R.color.color_F5222D));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), getResources().getColor(R.color.color_1AF5222D),
                        getResources().getColor(R.color.color_4DF5222D), 0.5f, 4));
                break;
            }
            case 5: {// 加热中
                tv_status.setText(R.string.heating_up);
                tv_status.setTextColor(getResources().getColor(R.color.color_FA8C16));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), getResources().getColor(R.color.color_1AFA8C16),
                        getResources().getColor(R.color.color_4DFA8C16), 0.5f, 4));
                break;
            }
            case 6: {// 并网
                tv_status.setText(R.string.grid_connection_2);
                tv_status.setTextColor(getResources().getColor(R.color.text_blue));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), getResources().getColor(R.color.color_1A378FFA),
                        getResources().getColor(R.color.color_378FFA), 0.5f, 4));
                break;
            }
            case 7: {// 离网
                tv_status.setText(R.string.off_grid_2);
                tv_status.setTextColor(getResources().getColor(R.color.color_13C2C2));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), getResources().getColor(R.color.color_1A13C2C2),
                        getResources().getColor(R.color.color_13C2C2), 0.5f, 4));
                break;
            }
            case -1: {//离线
                tv_status.setText(R.string.离线);
                tv_status.setTextColor(getResources().getColor(R.color.color_80000000));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), getResources().getColor(R.color.color_0A000000),
                        getResources().getColor(R.color.color_4D000000), 0.5f, 4));
                break;
            }
            // Unknown codes blank the label and give the badge a transparent fill; the text colour
            // keeps whatever an earlier status set.
            default: {
                tv_status.setText("");
                ll_status.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.transparent), 4));
                break;
            }
        }
        //报警灯
        iv_alarm.setImageResource(veta2000SystemInfo.isFault() ? R.drawable.ic_alarm_red_point : R.drawable.ic_alarm);
        // 太阳能pv功率
        tv_pv_power_value.setText(veta2000SystemInfo.getPvPowerText());
        // With zero PV power the static offline overlay replaces the animation; otherwise the
        // downward animation is reloaded and restarted on every render.
        if (veta2000SystemInfo.isPvPowerZero()) {
            iv_pv.setImageResource(R.drawable.ic_balcony_pv_offline);
            // Background and padding are reset in both branches so the icon looks the same
            // whatever state it came from.
            iv_pv.setBackground(null);
            iv_pv.setPadding(0, 0, 0, 0);
            iv_pv_offline.setVisibility(View.VISIBLE);
            lav_pv.setVisibility(View.INVISIBLE);
        } else {
            iv_pv.setImageResource(R.drawable.ic_veta2000_pv_online);
            iv_pv.setBackground(null);
            iv_pv.setPadding(0, 0, 0, 0);
            iv_pv_offline.setVisibility(View.INVISIBLE);
            lav_pv.setVisibility(View.VISIBLE);
            lav_pv.setAnimation(R.raw.lottie_aura_5000_green_down);
            lav_pv.playAnimation();
        }
        // 电池功率
        int totalBatteryPackSoc = veta2000SystemInfo.getTotalBatteryPackSoc();
        tv_veta2000_charge_or_discharge_power_type.setText(veta2000SystemInfo.getVeta2000PowerTypeText());
        tv_veta2000_charge_or_discharge_power_value.setText(veta2000SystemInfo.getVeta2000ChargeOrDischargePowerText());
        tv_veta2000_input_or_output_power_type.setText(veta2000SystemInfo.getVeta2000InputOrOutputPowerTypeText());
        tv_veta2000_output_power_value.setText(veta2000SystemInfo.getVeta2000PowerText());
        // Made visible on every render, independent of any state.
        ll_veta2000_output_power.setVisibility(View.VISIBLE);
        tv_veta2000_soc_value.setText(veta2000SystemInfo.getSocText());
        // Offline overrides the SOC colour bands: offline always uses color_80000000 whatever the
        // SOC value.
        if (veta2000SystemInfo.isOffline()) {
            iv_veta2000_battery.setImageResource(R.drawable.ic_veta2000_soc_offline);
            tv_veta2000_soc_value.setTextColor(getResources().getColor(R.color.color_80000000));
            tv_veta2000_soc_unit.setTextColor(getResources().getColor(R.color.color_80000000));
        } else {
            iv_veta2000_battery.setImageResource(R.drawable.ic_veta2000_soc);
            // Online colour bands: 0 gives color_80000000, 1 to 9 gives color_F5222D, 10 to 29
            // gives color_FA8C16, and 30 or more gives color_0DAA2C; for example SOC 25 passes the
            // first two tests and lands in the FA8C16 band. A negative SOC matches no branch and
            // keeps the previous colour.
            if (totalBatteryPackSoc == 0) {
                tv_veta2000_soc_value.setTextColor(getResources().getColor(R.color.color_80000000));
                tv_veta2000_soc_unit.setTextColor(getResources().getColor(R.color.color_80000000));
            } else if (totalBatteryPackSoc > 0 && totalBatteryPackSoc < 10) {
                tv_veta2000_soc_value.setTextColor(getResources().getColor(R.color.color_F5222D));
                tv_veta2000_soc_unit.setTextColor(getResources().getColor(R.color.color_F5222D));
            } else if (10 <= totalBatteryPackSoc && totalBatteryPackSoc < 30) {
                tv_veta2000_soc_value.setTextColor(getResources().getColor(R.color.color_FA8C16));
                tv_veta2000_soc_unit.setTextColor(getResources().getColor(R.color.color_FA8C16));
            } else if (30 <= totalBatteryPackSoc && totalBatteryPackSoc < 50) {
                tv_veta2000_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C));
                tv_veta2000_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C));
            } else if (50 <= totalBatteryPackSoc && totalBatteryPackSoc < 75) {
                tv_veta2000_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C));
                tv_veta2000_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C));
            } else if (75 <= totalBatteryPackSoc) {
                tv_veta2000_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C));
                tv_veta2000_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C));
            }
        }
        // Zero battery power shows the still overlay; otherwise the animation direction follows
        // isCharge, up for charging and down for anything else.
        if (veta2000SystemInfo.isVeta2000PowerZero()) {
            iv_veta2000_offline.setVisibility(View.VISIBLE);
            lav_veta2000.setVisibility(View.INVISIBLE);
        } else {
            iv_veta2000_offline.setVisibility(View.INVISIBLE);
            lav_veta2000.setVisibility(View.VISIBLE);
            if (veta2000SystemInfo.isCharge()) {
                lav_veta2000.setAnimation(R.raw.lottie_aura_5000_green_up);
            } else {
                lav_veta2000.setAnimation(R.raw.lottie_aura_5000_green_down);
            }
            lav_veta2000.playAnimation();
        }
        // 电网功率
        if (veta2000SystemInfo.isOffline() || veta2000SystemInfo.isOffGrid()) {
            // The grid icon is greyed when the device is offline or off-grid, the same test that
            // hides the grid animation below.
            iv_grid.setImageResource(R.drawable.ic_nexa2000_grid_offline);
        } else {
            iv_grid.setImageResource(R.drawable.ic_nexa2000_grid_online);
        }
        // The grid power row needs all three: on-grid, a CT present and the meter online; if any
        // fails, the whole row is GONE.
        if (!veta2000SystemInfo.isOffGrid() && veta2000SystemInfo.isHaveCt() && veta2000SystemInfo.isMeterOnline()) {
            tv_grid_power_value.setText(veta2000SystemInfo.getGridPowerText());
            tv_grid_power_type.setText(veta2000SystemInfo.getGridPowerTypeText());
            ll_grid_power.setVisibility(View.VISIBLE);
        } else {
            ll_grid_power.setVisibility(View.GONE);
        }
        if (veta2000SystemInfo.isOffline() || veta2000SystemInfo.isOffGrid()) {
            iv_grid_offline.setVisibility(View.VISIBLE);
            lav_grid.setVisibility(View.INVISIBLE);
        } else {
            iv_grid_offline.setVisibility(View.INVISIBLE);
            lav_grid.setVisibility(View.VISIBLE);
            // With a CT the sign of the measured grid power chooses the flow: above zero plays the
            // left animation, below zero the right one, and exactly zero shows the still overlay.
            if (veta2000SystemInfo.isHaveCt()) {
                double gridPower = veta2000SystemInfo.getGridPower();
                if (gridPower == 0) {
                    iv_grid_offline.setVisibility(View.VISIBLE);
                    lav_grid.setVisibility(View.INVISIBLE);
                } else if (gridPower > 0) {
                    iv_grid_offline.setVisibility(View.INVISIBLE);
                    lav_grid.setVisibility(View.VISIBLE);
                    lav_grid.setAnimation(R.raw.lottie_aura_5000_green_left);
                    lav_grid.playAnimation();
                } else {
                    iv_grid_offline.setVisibility(View.INVISIBLE);
                    lav_grid.setVisibility(View.VISIBLE);
                    lav_grid.setAnimation(R.raw.lottie_aura_5000_green_right);
                    lav_grid.playAnimation();
                }
            } else {
                // Without a CT there is no grid reading, so the line is always animated and only
                // its direction is inferred.
                iv_grid_offline.setVisibility(View.INVISIBLE);
                lav_grid.setVisibility(View.VISIBLE);
                // 无CT时按充电状态和工作模式决定流向
                if (veta2000SystemInfo.isCharge() || isBatteryFirstZeroPowerOnGrid(veta2000SystemInfo)) {
                    lav_grid.setAnimation(R.raw.lottie_aura_5000_green_left);
                } else {
                    lav_grid.setAnimation(R.raw.lottie_aura_5000_green_right);
                }
                lav_grid.playAnimation();
            }
        }
        //微型逆变器
        if (veta2000SystemInfo.isOffline() || !veta2000SystemInfo.hasOffGridInverterInputPower()) {
            group_inverter.setVisibility(View.GONE);
        } else {
            group_inverter.setVisibility(View.VISIBLE);
            iv_inverter.setImageResource(R.drawable.ic_balcony_inverter_online);
            iv_inverter_offline.setVisibility(View.INVISIBLE);
            lav_inverter.setVisibility(View.VISIBLE);
            ll_inverter_power.setVisibility(View.VISIBLE);
            tv_inverter_value.setText(veta2000SystemInfo.getMicroPowerText());
        }

        // The AC-couple flag decides which of the two load layouts is shown, and the other one is
        // set INVISIBLE so it keeps its space in the layout.
        if (veta2000SystemInfo.isAcCoupleEnable()) {
            //显示含有ac couple的负载
            group_load_with_ac_couple.setVisibility(View.VISIBLE);
            group_load.setVisibility(View.INVISIBLE);
            // Offline gets the offline artwork; when online, only the CT-plus-off-grid combination
            // gets the alternate online image, and every other online case shares the default
            // online image.
            if (veta2000SystemInfo.isOffline()) {
                iv_load_with_ac_couple.setImageResource(R.drawable.ic_balcony_load_with_ac_couple_offline_2);
            } else {
                if (veta2000SystemInfo.isHaveCt()) {
                    if (veta2000SystemInfo.isOffGrid()) {
                        iv_load_with_ac_couple.setImageResource(R.drawable.ic_balcony_load_with_ac_couple_online_2_2);
                    } else {
                        iv_load_with_ac_couple.setImageResource(R.drawable.ic_balcony_load_with_ac_couple_online_2);
                    }
                } else {
                    iv_load_with_ac_couple.setImageResource(R.drawable.ic_balcony_load_with_ac_couple_online_2);
                }
            }
            //当前功率：有CT、并网且电表在线时显示，否则隐藏
            if (veta2000SystemInfo.isHaveCt() && !veta2000SystemInfo.isOffGrid() && veta2000SystemInfo.isMeterOnline()) {
                ll_current_power.setVisibility(View.VISIBLE);
                tv_current_power_value.setText(veta2000SystemInfo.getLoadPowerText());
            } else {
                ll_current_power.setVisibility(View.GONE);
            }
            //当本地负载连接gator plug或离网负载时显示，否则隐藏
            if (veta2000SystemInfo.hasGroplug() || veta2000SystemInfo.loadContainOffGrid()) {
                iv_load_with_ac_couple_right.setVisibility(View.VISIBLE);
            } else {
                iv_load_with_ac_couple_right.setVisibility(View.GONE);
            }
            //负载线条：产品离线，不显示；有CT，负载功率不为0，显示负载流向，为0则不显示；无CT，显示负载流向。
            if (veta2000SystemInfo.isOffline()) {
                iv_load_offline.setVisibility(View.VISIBLE);
                lav_load.setVisibility(View.INVISIBLE);
            } else {
                if (veta2000SystemInfo.isHaveCt()) {
                    // Positive total household load animates left, negative animates right, and
                    // zero shows the still overlay.
                    double totalHouseholdLoad = veta2000SystemInfo.getTotalHouseholdLoad();
                    if (totalHouseholdLoad == 0) {
                        iv_load_offline.setVisibility(View.VISIBLE);
                        lav_load.setVisibility(View.INVISIBLE);
                    } else if (totalHouseholdLoad > 0) {// 家庭负载功率
                        iv_load_offline.setVisibility(View.INVISIBLE);
                        lav_load.setVisibility(View.VISIBLE);
                        lav_load.setAnimation(R.raw.lottie_aura_5000_green_left);
                        lav_load.playAnimation();
                    } else {
                        iv_load_offline.setVisibility(View.INVISIBLE);
                        lav_load.setVisibility(View.VISIBLE);
                        lav_load.setAnimation(R.raw.lottie_aura_5000_green_right);
                        lav_load.playAnimation();
                    }
                } else {
                    iv_load_offline.setVisibility(View.INVISIBLE);
                    lav_load.setVisibility(View.VISIBLE);
                    lav_load.setAnimation(R.raw.lottie_aura_5000_green_left);
                    lav_load.playAnimation();
                }
            }
        } else {
            //显示不含有ac couple的负载
            group_load_with_ac_couple.setVisibility(View.INVISIBLE);
            group_load.setVisibility(View.VISIBLE);
            //负载功率
            if (veta2000SystemInfo.isOffGridInverter()) {
                if (veta2000SystemInfo.isOffline() || veta2000SystemInfo.isOffGrid()) {
                    iv_load.setImageResource(R.drawable.ic_balcony_load_offline);
                } else {
                    iv_load.setImageResource(R.drawable.ic_balcony_load_online);
                }
                if (veta2000SystemInfo.isOffGrid()) {
                    ll_load_power.setVisibility(View.GONE);
                } else {
                    // On-grid, the load row needs both a CT and an online meter.
                    if (veta2000SystemInfo.isHaveCt() && veta2000SystemInfo.isMeterOnline()) {
                        ll_load_power.setVisibility(View.VISIBLE);
                        tv_load_power_value.setText(veta2000SystemInfo.getLoadPowerText());
                        tv_load_power_type.setText(R.string.load_power_2);
                    } else {
                        ll_load_power.setVisibility(View.GONE);
                    }
                }
                // The right-hand icon is updated only while the row is visible; when the row is
                // hidden the icon keeps its last visibility.
                if (ll_load_power.getVisibility() == View.VISIBLE) {
                    //当本地负载连接gator plug或离网负载时显示，否则隐藏
                    if (veta2000SystemInfo.hasGroplug() || veta2000SystemInfo.loadContainOffGrid()) {
                        iv_load_right.setVisibility(View.VISIBLE);
                    } else {
                        iv_load_right.setVisibility(View.GONE);
                    }
                }
                //负载线条：产品离线或离网，不显示；有CT，负载功率不为0，显示负载流向，为0则不显示；无CT，显示负载流向。
                if (veta2000SystemInfo.isOffline() || veta2000SystemInfo.isOffGrid()) {
                    iv_load_offline.setVisibility(View.VISIBLE);
                    lav_load.setVisibility(View.INVISIBLE);
                } else {
                    if (veta2000SystemInfo.isHaveCt()) {
                        double totalHouseholdLoad = veta2000SystemInfo.getTotalHouseholdLoad();
                        if (totalHouseholdLoad == 0) {
                            iv_load_offline.setVisibility(View.VISIBLE);
                            lav_load.setVisibility(View.INVISIBLE);
                        } else if (totalHouseholdLoad > 0) {// 家庭负载功率
                            iv_load_offline.setVisibility(View.INVISIBLE);
                            lav_load.setVisibility(View.VISIBLE);
                            lav_load.setAnimation(R.raw.lottie_aura_5000_green_left);
                            lav_load.playAnimation();
                        } else {
                            iv_load_offline.setVisibility(View.INVISIBLE);
                            lav_load.setVisibility(View.VISIBLE);
                            lav_load.setAnimation(R.raw.lottie_aura_5000_green_right);
                            lav_load.playAnimation();
                        }
                    } else {
                        iv_load_offline.setVisibility(View.INVISIBLE);
                        lav_load.setVisibility(View.VISIBLE);
                        lav_load.setAnimation(R.raw.lottie_aura_5000_green_left);
                        lav_load.playAnimation();
                    }
                }
            } else {
                // Here the load icon is greyed only when offline; off-grid stays online because
                // the EPS output still feeds the load.
                if (veta2000SystemInfo.isOffline()) {
                    iv_load.setImageResource(R.drawable.ic_balcony_load_offline);
                } else {
                    iv_load.setImageResource(R.drawable.ic_balcony_load_online);
                }
                // Off-grid swaps the row to EPS power and its label, and shows it even without a
                // CT; on-grid it needs only a CT, not an online meter.
                if (veta2000SystemInfo.isOffGrid()) {
                    ll_load_power.setVisibility(View.VISIBLE);
                    tv_load_power_value.setText(veta2000SystemInfo.getEpsPowerText());
                    tv_load_power_type.setText(R.string.eps_power);
                } else {
                    if (veta2000SystemInfo.isHaveCt()) {
                        ll_load_power.setVisibility(View.VISIBLE);
                        tv_load_power_value.setText(veta2000SystemInfo.getLoadPowerText());
                        tv_load_power_type.setText(R.string.load_power_2);
                    } else {
                        ll_load_power.setVisibility(View.GONE);
                    }
                }
                // As above, iv_load_right is touched only when the load row is visible.
                if (ll_load_power.getVisibility() == View.VISIBLE) {
                    //当本地负载连接gator plug或离网负载时显示，否则隐藏
                    if (veta2000SystemInfo.hasGroplug() || veta2000SystemInfo.loadContainOffGrid()) {
                        iv_load_right.setVisibility(View.VISIBLE);
                    } else {
                        iv_load_right.setVisibility(View.GONE);
                    }
                }
                //负载线条：产品离线，不显示；离网下，离网功率不为0，显示负载流向，为0则不显示；有CT，负载功率不为0，显示负载流向，为0则不显示；无CT，显示负载流向。
                if (veta2000SystemInfo.isOffline()) {
                    iv_load_offline.setVisibility(View.VISIBLE);
                    lav_load.setVisibility(View.INVISIBLE);
                } else {
                    // Off-grid flow is judged by off-grid power: zero shows the still overlay, any
                    // non-zero value animates left, so a negative value also flows left.
                    if (veta2000SystemInfo.isOffGrid()) {
                        if (veta2000SystemInfo.getOffGridPower() == 0) {
                            iv_load_offline.setVisibility(View.VISIBLE);
                            lav_load.setVisibility(View.INVISIBLE);
                        } else {
                            iv_load_offline.setVisibility(View.INVISIBLE);
                            lav_load.setVisibility(View.VISIBLE);
                            lav_load.setAnimation(R.raw.lottie_aura_5000_green_left);
                            lav_load.playAnimation();
                        }
                    } else {
                        // On-grid, the load line follows the same CT sign rule as the other two
                        // load branches.
                        if (veta2000SystemInfo.isHaveCt()) {
                            double totalHouseholdLoad = veta2000SystemInfo.getTotalHouseholdLoad();
                            if (totalHouseholdLoad == 0) {
                                iv_load_offline.setVisibility(View.VISIBLE);
                                lav_load.setVisibility(View.INVISIBLE);
                            } else if (totalHouseholdLoad > 0) {// 家庭负载功率
                                iv_load_offline.setVisibility(View.INVISIBLE);
                                lav_load.setVisibility(View.VISIBLE);
                                lav_load.setAnimation(R.raw.lottie_aura_5000_green_left);
                                lav_load.playAnimation();
                            } else {
                                iv_load_offline.setVisibility(View.INVISIBLE);
                                lav_load.setVisibility(View.VISIBLE);
                                lav_load.setAnimation(R.raw.lottie_aura_5000_green_right);
                                lav_load.playAnimation();
                            }
                        } else {
                            iv_load_offline.setVisibility(View.INVISIBLE);
                            lav_load.setVisibility(View.VISIBLE);
                            lav_load.setAnimation(R.raw.lottie_aura_5000_green_left);
                            lav_load.playAnimation();
                        }
                    }
                }
            }
        }
        // 仪表状态
        if (veta2000SystemInfo.isShowMeterStatus()) {
            ll_meter_status.setVisibility(View.VISIBLE);
            int colorId = veta2000SystemInfo.isMeterNormal() ? R.color.color_4FA70B : R.color.color_80000000;
            view_meter_status.setBackground(ViewUtils.createShape(getContext(), getResources().getColor(colorId), 4));
            tv_meter_status.setText(veta2000SystemInfo.getMeterStatusText());
        } else {
            ll_meter_status.setVisibility(View.GONE);
        }
        // 工作模式
        tv_work_mode_rich.setText(getWorkModeSpan(veta2000SystemInfo.getWorkModeText()));
    }

    /**
     * 工作模式为1、并网且电池功率为0
     */
    private boolean isBatteryFirstZeroPowerOnGrid(Veta2000SystemInfo veta2000SystemInfo) {
        // Used only in the no-CT grid branch of refreshUi, where a true result makes the grid flow
        // run left even though the battery is not charging.
        return veta2000SystemInfo.getWorkMode() == 1 && !veta2000SystemInfo.isOffGrid() && veta2000SystemInfo.isVeta2000PowerZero();
    }


    /**
     * Builds "label, two spaces, mode name", then highlights the mode name and appends a
     * tappable-looking arrow that opens the work-mode screen through onClick.
     */
    private SpannableString getWorkModeSpan(String workMode) {
        String content = getString(R.string.current_work_mode) + "  " + workMode;
        // indexOf returns the first match, so the span lands on the first occurrence of the mode
        // name in the content; an empty mode name gives start = end = 0, a zero-length span.
        int start = content.indexOf(workMode);
        // Example: with a four-character label and mode "Eco", content has length 9, so start is 6
        // and end is 9.
        int end = start + workMode.length();
        // The trailing space adds one extra character for the ImageSpan to cover; in the example
        // the spannable has length 10 and the arrow sits on index 9.
        SpannableString spanString = new SpannableString(content + " ");

        // 设置蓝色前景色
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_378FFA)),
                start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 加粗
        spanString.setSpan(new StyleSpan(Typeface.BOLD),
                start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 添加蓝色箭头
        Drawable arrow = ContextCompat.getDrawable(getContext(), R.drawable.ic_right_blue);
        // The arrow is optional; if the drawable cannot be loaded the text is returned with only
        // the colour and bold spans.
        if (arrow != null) {
            // An ImageSpan needs explicit bounds; 16 dp is converted to pixels for the current
            // screen density.
            arrow.setBounds(0, 0,
                    ViewUtils.dp2px(getContext(), 16),
                    ViewUtils.dp2px(getContext(), 16));
            spanString.setSpan(
                    new ImageSpan(arrow),
                    content.length(), content.length() + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spanString;
    }


    /**
     * The alarm and work-mode taps return early and each launch an activity for the view model's
     * device serial number; the remaining views fall through to the dialog branches.
     */
    @Override
    public void onClick(View v) {
        if (v == iv_alarm) {
            // 查看故障
            OverViewEventActivity.jumpActivity(requireActivity(), veta2000InfoViewModel.getDeviceSn(), 20);
            return;
        }
        // 进入工作模式
        if (v == tv_work_mode_rich) {
            // Plant name and id are read from the view model alongside the serial number so the
            // work-mode screen gets the same context.
            Veta2000WorkModeActivity.start(requireContext(), veta2000InfoViewModel.getDeviceSn(), veta2000InfoViewModel.getPlantName(), veta2000InfoViewModel.getPlantId());
            return;
        }

        // Both load rows open the same breakdown; showLoadListDialog decides whether any dialog
        // appears.
        if (v == ll_load_power || v == ll_load_power_with_ac_couple) {
            showLoadListDialog();
        } else if (v == ll_current) {// 当前功率提示
            hint(getString(R.string.hint), getString(R.string.current_power_hint));
        } else if (v == iv_veta2000_battery) {
            // The spinner opened here is dismissed by the battery LiveData observer when the
            // result arrives.
            Mydialog.Show(requireContext());
            veta2000InfoViewModel.getBatteryInfo(veta2000InfoViewModel.getDeviceSn());
        }
    }

    /**
     * Reads the cached system info, so it must not run before a successful load has filled it.
     */
    private void showLoadListDialog() {
        Veta2000SystemInfo systemInfo = veta2000InfoViewModel.getSystemInfo();
        List<InfoListDialog.ItemData> list = new ArrayList<>();
        if (systemInfo.hasGroplug()) {
            list.add(new InfoListDialog.ItemData(getString(R.string.smart_plug), R.drawable.ic_smart_plug, systemInfo.getPlugPowerText(), "w"));
        }
        // "Other" is always present; the smart-plug and EPS items are added only when present.
        list.add(new InfoListDialog.ItemData(getString(R.string.other), R.drawable.ic_other, systemInfo.getOtherPowerText(), "w"));
        if (systemInfo.loadContainOffGrid()) {
            list.add(new InfoListDialog.ItemData(getString(R.string.eps_power), R.drawable.ic_off_grid_output, systemInfo.getOffGridWithLoadText(), "w"));
        }
        // More than one item means a plug or an off-grid load exists; with only "Other" the tap
        // does nothing.
        if (list.size() > 1) {
            InfoListDialog.show(getChildFragmentManager(), getResources().getString(R.string.load_power_2), list);
        }

    }

    /**
     * Shows a single-message acknowledgement dialog under the child fragment manager.
     */
    private void hint(String title, String hint) {
        IKnowDialog2.show(getChildFragmentManager(), title, hint);
    }

    private TextView tv_pv_power_value;
    private LinearLayout ll_veta2000_output_power;

    /**
     * Cancels the pending poll so no requests are sent while the fragment is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        removeAutoRunnable();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts polling right away rather than after 6 seconds, but only once a full load has
        // cached a system info; the auto-refresh observer then schedules the following polls.
        if (veta2000InfoViewModel.getSystemInfo() != null) {
            veta2000InfoViewModel.getAutoRefreshInfo(veta2000InfoViewModel.getDeviceSn());
        }
    }

    /**
     * Called from outside the fragment to force a complete reload instead of a light auto-refresh.
     */
    @Override
    public void refresh() {
        // Cancels any pending poll first so no light refresh runs while the full load is in
        // flight; the system-info observer restarts polling when the result comes back.
        removeAutoRunnable();
        veta2000InfoViewModel.getSystemInfo(veta2000InfoViewModel.getDeviceSn());
    }

}
