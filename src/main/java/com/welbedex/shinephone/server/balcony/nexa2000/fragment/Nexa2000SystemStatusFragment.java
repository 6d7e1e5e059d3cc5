/*
 * Shows one device's system status: revenue totals, a status badge, a power-flow diagram of PV,
 * battery, load, grid and Groplug nodes, meter link state and the current work mode. onCreateView
 * inflates a hidden root and wires LiveData observers, and the first successful system-info
 * emission reveals and paints it through refreshUi. Every system-info or auto-refresh result
 * re-posts a 6 second runnable on the main looper, which requests auto-refresh data. That data is
 * merged into the view model's cached system info, so the screen keeps polling while it is
 * started. onStop cancels the pending poll and onResume restarts it. Taps on the battery, Groplug,
 * alarm, work-mode and load views open screens or fetch data, and the results open dialogs.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.fragment;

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
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.balcony.bean.NoahAssociateGroplugInfo;
import com.welbedex.shinephone.server.balcony.dialog.GroplugInfoDialog;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000WorkModeActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.BatteryInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000AutoRefreshInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000SystemInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.dialog.BatteryInfoDialog;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000InfoViewModel;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000SettingViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 系统状态（Nexa2000）
 */
public class Nexa2000SystemStatusFragment extends Fragment implements View.OnClickListener {

    /**
     * Obtained from requireActivity() in initData, so this instance is shared with the host
     * activity. It holds the device serial, the cached system info and the selected chart date
     * used by refresh().
     */
    private Nexa2000InfoViewModel nexa2000InfoViewModel;
    /**
     * Scoped to this fragment rather than the activity; it is used here only to load the Groplug
     * list shown after a tap on iv_groplug.
     */
    private Nexa2000SettingViewModel nexa2000SettingViewModel;

    //收益
    private TextView tv_today_revenue;
    private TextView tv_today_power;
    private TextView tv_total_revenue;
    private TextView tv_total_power;

    //状态
    private TextView tv_status;
    private LinearLayout ll_status;

    //系统拓扑
    private ImageView iv_pv_offline;
    private ImageView iv_nexa2000_battery_offline;
    private TextView tv_pv_power_value;
    private TextView tv_battery_num;
    private TextView tv_nexa2000_power_type;
    private TextView tv_nexa2000_power_value;
    private TextView tv_nexa2000_soc_value;
    private TextView tv_output_power_value;
    private TextView tv_grid_power_value;
    private TextView tv_groplug_power_value;
    private TextView tv_load_power_value;
    private ImageView iv_alarm;
    private ImageView iv_pv;
    private ImageView iv_nexa2000_battery;
    private ImageView iv_grid;
    private ImageView iv_load;
    private LottieAnimationView lav_pv;
    private LottieAnimationView lav_nexa2000_battery;
    private LottieAnimationView lav_load;
    private LottieAnimationView lav_grid;
    private TextView tv_output_power_type;
    private TextView tv_grid_power_type;
    private ImageView iv_grid_offline;
    private ImageView iv_load_offline;
    private LinearLayout ll_grid_power;
    private LinearLayout ll_load_power;
    private TextView tv_nexa2000_soc_unit;
    private TextView tv_groplug_num;
    private ImageView iv_groplug;
    private LinearLayout ll_groplug_power;
    private ImageView iv_groplug_flow_offline;
    private LottieAnimationView lav_groplug;

    private TextView tv_meter_status;
    private LinearLayout ll_meter_status;
    private View view_meter_status;
    private TextView tv_work_mode_rich;

    private ImageView iv_load_with_ac_couple;
    private LinearLayout ll_load_with_ac_couple;
    private TextView tv_load_power_type;
    private ImageView iv_load_with_ac_couple_question;

    /**
     * Bound to the main looper, so autoRefreshRunnable and its view-model call run on the UI
     * thread, and removeCallbacks can cancel a post that is still pending.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a field so refreshUi can make the layout visible once data first arrives.
     */
    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.fragment_nexa2000_system_status, container, false);

        // initData runs before initView even though the observers touch the views. LiveData
        // delivers values only once the owner is at least started, which is after this method has
        // returned and every view field is assigned.
        initData();
        initView(root);

        // Stays hidden until refreshUi succeeds, so empty placeholders are never shown. If loading
        // fails it stays hidden until a later successful emission.
        root.setVisibility(View.GONE);

        return root;
    }

    /**
     * Looks up every view the refresh code writes to, then registers this fragment as the click
     * listener for the five tappable ones.
     */
    private void initView(View root) {
        tv_today_revenue = root.findViewById(R.id.tv_today_revenue);
        tv_today_power = root.findViewById(R.id.tv_today_power);
        tv_total_revenue = root.findViewById(R.id.tv_total_revenue);
        tv_total_power = root.findViewById(R.id.tv_total_power);
        tv_status = root.findViewById(R.id.tv_status);
        tv_pv_power_value = root.findViewById(R.id.tv_pv_power_value);
        tv_battery_num = root.findViewById(R.id.tv_battery_num);
        tv_nexa2000_power_type = root.findViewById(R.id.tv_nexa2000_power_type);
        tv_nexa2000_power_value = root.findViewById(R.id.tv_nexa2000_power_value);
        tv_nexa2000_soc_value = root.findViewById(R.id.tv_nexa2000_soc_value);
        tv_output_power_value = root.findViewById(R.id.tv_output_power_value);
        tv_load_power_value = root.findViewById(R.id.tv_load_power_value);
        tv_grid_power_value = root.findViewById(R.id.tv_grid_power_value);
        ll_status = root.findViewById(R.id.ll_status);
        iv_pv_offline = root.findViewById(R.id.iv_pv_offline);
        iv_nexa2000_battery_offline = root.findViewById(R.id.iv_nexa2000_battery_offline);
        iv_alarm = root.findViewById(R.id.iv_alarm);
        iv_pv = root.findViewById(R.id.iv_pv);
        iv_nexa2000_battery = root.findViewById(R.id.iv_nexa2000_battery);
        iv_grid = root.findViewById(R.id.iv_grid);
        iv_load = root.findViewById(R.id.iv_load);
        lav_pv = root.findViewById(R.id.lav_pv);
        lav_nexa2000_battery = root.findViewById(R.id.lav_nexa2000_battery);
        lav_load = root.findViewById(R.id.lav_load);
        lav_grid = root.findViewById(R.id.lav_grid);
        tv_output_power_type = root.findViewById(R.id.tv_output_power_type);
        tv_grid_power_type = root.findViewById(R.id.tv_grid_power_type);
        iv_grid_offline = root.findViewById(R.id.iv_grid_offline);
        iv_load_offline = root.findViewById(R.id.iv_load_offline);
        ll_grid_power = root.findViewById(R.id.ll_grid_power);
        ll_load_power = root.findViewById(R.id.ll_load_power);
        tv_nexa2000_soc_unit = root.findViewById(R.id.tv_nexa2000_soc_unit);
        tv_groplug_num = root.findViewById(R.id.tv_groplug_num);
        tv_groplug_power_value = root.findViewById(R.id.tv_groplug_power_value);
        iv_groplug = root.findViewById(R.id.iv_groplug);
        ll_groplug_power = root.findViewById(R.id.ll_groplug_power);
        iv_groplug_flow_offline = root.findViewById(R.id.iv_groplug_flow_offline);
        lav_groplug = root.findViewById(R.id.lav_groplug);
        tv_meter_status = root.findViewById(R.id.tv_meter_status);
        ll_meter_status = root.findViewById(R.id.ll_meter_status);
        view_meter_status = root.findViewById(R.id.view_meter_status);
        tv_work_mode_rich = root.findViewById(R.id.tv_work_mode_rich);
        iv_load_with_ac_couple = root.findViewById(R.id.iv_load_with_ac_couple);
        ll_load_with_ac_couple = root.findViewById(R.id.ll_load_with_ac_couple);
        tv_load_power_type = root.findViewById(R.id.tv_load_power_type);
        iv_load_with_ac_couple_question = root.findViewById(R.id.iv_load_with_ac_couple_question);

        // All five share one listener; onClick tells them apart by comparing view identity, so any
        // new tappable view needs both a registration here and a branch there.
        iv_nexa2000_battery.setOnClickListener(this);
        iv_alarm.setOnClickListener(this);
        iv_groplug.setOnClickListener(this);
        tv_work_mode_rich.setOnClickListener(this);
        ll_load_power.setOnClickListener(this);
    }

    /**
     * Creates both view models and subscribes to four streams. Each stream emits a Pair whose
     * second element is an error message, and it is null on success.
     */
    private void initData() {
        nexa2000InfoViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(Nexa2000InfoViewModel.class);
        nexa2000InfoViewModel.getNexa2000SystemInfoLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<Nexa2000SystemInfo, String>>() {
            @Override
            public void onChanged(Pair<Nexa2000SystemInfo, String> exPair) {
                // The loading dialog is dismissed on both success and error, so a failed request
                // never leaves a spinner on screen.
                Mydialog.Dismiss();
                // On error the previous values stay on screen, or the root stays hidden if nothing
                // has loaded yet.
                if (exPair.second == null) {
                    refreshUi(exPair.first);
                }
                // Polling is scheduled whenever the view model holds system info, even when this
                // emission carried an error, so one good load keeps the 6 second loop going.
                if (nexa2000InfoViewModel.getSystemInfo() != null) {
                    autoRefreshDelay();
                }
            }
        });
        // The battery response comes from a tap on the battery icon. Only a success opens the
        // dialog, and errors just close the spinner.
        nexa2000InfoViewModel.getBatteryLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<BatteryInfo, String>>() {
            @Override
            public void onChanged(Pair<BatteryInfo, String> exPair) {
                Mydialog.Dismiss();
                if (exPair.second == null) {
                    showBatteryDialog(exPair.first);
                }
            }
        });
        nexa2000SettingViewModel = new ViewModelProvider(Nexa2000SystemStatusFragment.this, new ViewModelProvider.NewInstanceFactory()).get(Nexa2000SettingViewModel.class);
        // The Groplug response follows the same pattern: the spinner closes on every result and
        // the dialog opens only on success.
        nexa2000SettingViewModel.getNoahAssociateGroplugInfoLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<NoahAssociateGroplugInfo, String>>() {
            @Override
            public void onChanged(Pair<NoahAssociateGroplugInfo, String> exPair) {
                Mydialog.Dismiss();
                if (exPair.second == null) {
                    showGroplugListDialog(exPair.first);
                }
            }
        });
        // Registered against the fragment itself rather than getViewLifecycleOwner(), unlike the
        // other three observers, so this subscription follows the fragment's own lifecycle.
        nexa2000InfoViewModel.getNexa2000AutoRefreshInfoLiveData().observe(this, new Observer<Pair<Nexa2000AutoRefreshInfo, String>>() {
            @Override
            public void onChanged(Pair<Nexa2000AutoRefreshInfo, String> exPair) {
                // Auto-refresh data is only a delta. Without cached system info there is nothing
                // to merge into, and no reschedule happens, so polling stops until refresh() or
                // another system-info emission supplies a base.
                Nexa2000SystemInfo nexa2000SystemInfo = nexa2000InfoViewModel.getSystemInfo();
                if (nexa2000SystemInfo != null) {
                    if (exPair.second == null) {
                        // updateNexa2000SystemInfo writes into the cached object. The UI is
                        // repainted only when it returns true, which skips redraws and animation
                        // restarts when nothing relevant changed.
                        if (exPair.first.updateNexa2000SystemInfo(nexa2000SystemInfo)) {
                            refreshUi(nexa2000SystemInfo);
                        }
                    }
                    // The poll is rescheduled on errors too, so a failing endpoint is retried
                    // every 6 seconds rather than abandoned.
                    autoRefreshDelay();
                }
            }
        });
    }

    /**
     * Cancelling before posting keeps at most one runnable queued. For example, if a system-info
     * result and an auto-refresh result both arrive within 6 seconds, only the later schedule
     * fires.
     */
    private void autoRefreshDelay() {
        removeAutoRunnable();
        mainHandler.postDelayed(autoRefreshRunnable, 6000L);
    }

    /**
     * Reads the device serial when it fires, not when it is posted, so a serial change in the
     * shared view model is picked up on the next tick.
     */
    private final Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            nexa2000InfoViewModel.getAutoRefreshInfo(nexa2000InfoViewModel.getDeviceSn());
        }
    };

    /**
     * Public so the host can stop polling too. It is a no-op when nothing is queued.
     */
    public void removeAutoRunnable() {
        mainHandler.removeCallbacks(autoRefreshRunnable);
    }

    /**
     * Attached to the child fragment manager, so the dialog belongs to this fragment and is
     * dismissed along with it.
     */
    private void showGroplugListDialog(NoahAssociateGroplugInfo noahAssociateGroplugInfo) {
        GroplugInfoDialog.show(getChildFragmentManager(), noahAssociateGroplugInfo);
    }

    private void showBatteryDialog(BatteryInfo noah2000BatteryInfo) {
        BatteryInfoDialog.show(getChildFragmentManager(), noah2000BatteryInfo);
    }

    /**
     * Repaints the whole screen from one snapshot. Each node decides, in this order, its icon, its
     * offline marker or flow animation, and whether its power row shows. Every branch sets the
     * same views, so later snapshots fully overwrite earlier ones.
     */
    private void refreshUi(Nexa2000SystemInfo nexa2000SystemInfo) {
        root.setVisibility(View.VISIBLE);

        tv_today_revenue.setText(nexa2000SystemInfo.getTodayRevenue());
        tv_today_power.setText(nexa2000SystemInfo.getTodayPower());
        tv_total_revenue.setText(nexa2000SystemInfo.getTotalRevenue());
        tv_total_power.setText(nexa2000SystemInfo.getTotalPower());

        // Status codes 7, 6, 5, 4 and -1 each set a label, a text colour and an outlined rounded
        // badge (0.5 stroke, radius 4). Any other code clears the label and gives the badge a
        // transparent fill but does not reset the text colour.
        switch (nexa2000SystemInfo.getStatus()) {
            case 7://离网
                tv_status.setText(R.string.off_grid_2);
                tv_status.setTextColor(getResources().getColor(R.color.color_13C2C2));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), getResources().getColor(R.color.color_1A13C2C2), getResources().getColor(R.color.color_13C2C2), 0.5f, 4));
                break;
            case 6://并网
                tv_status.setText(R.string.grid_connection_2);
                tv_status.setTextColor(getResources().getColor(R.color.text_blue));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), getResources().getColor(R.color.color_1A378FFA), getResources().getColor(R.color.color_378FFA), 0.5f, 4));
                break;
            case 5://预热中
                tv_status.setText(R.string.heating_up);
                tv_status.setTextColor(getResources().getColor(R.color.color_FA8C16));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), getResources().getColor(R.color.color_1AFA8C16), getResources().getColor(R.color.color_4DFA8C16), 0.5f, 4));
                break;
            case 4://故障
                tv_status.setText(R.string.malfunction);
                tv_status.setTextColor(getResources().getColor(R.color.color_F5222D));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), getResources().getColor(R.color.color_1AF5222D), getResources().getColor(R.color.color_4DF5222D), 0.5f, 4));
                break;
            case -1://离线
                tv_status.setText(R.string.离线);
                tv_status.setTextColor(getResources().getColor(R.color.color_80000000));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(requireContext(), getResources().getColor(R.color.color_0A000000), getResources().getColor(R.color.color_4D000000), 0.5f, 4));
                break;
            default:
                tv_status.setText("");
                ll_status.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(android.R.color.transparent), 4));
                break;
        }

        // The red-dot alarm icon marks a fault, and tapping it opens the event list in onClick.
        iv_alarm.setImageResource(nexa2000SystemInfo.isFault() ? R.drawable.ic_alarm_red_point : R.drawable.ic_alarm);

        tv_pv_power_value.setText(nexa2000SystemInfo.getPvPowerText());
        tv_battery_num.setText(nexa2000SystemInfo.getBatteryNumText());
        tv_nexa2000_power_type.setText(nexa2000SystemInfo.getNexa2000PowerTypeText());
        tv_nexa2000_power_value.setText(nexa2000SystemInfo.getNexa2000PowerText());
        tv_nexa2000_soc_value.setText(nexa2000SystemInfo.getSocText());
        tv_output_power_value.setText(nexa2000SystemInfo.getOutputPowerText());
        tv_output_power_type.setText(nexa2000SystemInfo.getOutputPowerTypeText());
        tv_load_power_value.setText(nexa2000SystemInfo.getLoadPowerText());
        tv_grid_power_value.setText(nexa2000SystemInfo.getGridPowerText());
        tv_grid_power_type.setText(nexa2000SystemInfo.getGridPowerTypeText());
        tv_groplug_num.setText(nexa2000SystemInfo.getGroplugNumText());
        tv_groplug_power_value.setText(nexa2000SystemInfo.getGroplugPowerText());

        // Zero PV power swaps in the offline icon and marker and hides the flow animation.
        // INVISIBLE rather than GONE keeps the diagram layout fixed.
        if (nexa2000SystemInfo.isPvPowerZero()) {
            iv_pv.setImageResource(R.drawable.ic_balcony_pv_offline);
            iv_pv_offline.setVisibility(View.VISIBLE);
            lav_pv.setVisibility(View.INVISIBLE);
        } else {
            iv_pv.setImageResource(R.drawable.ic_balcony_pv_online);
            iv_pv_offline.setVisibility(View.INVISIBLE);
            lav_pv.setVisibility(View.VISIBLE);
        }
        //SOC
        if (nexa2000SystemInfo.isOffline() || nexa2000SystemInfo.getSoc() == 0) {
            iv_nexa2000_battery.setImageResource(R.drawable.ic_nexa2000_soc_offline);
            tv_nexa2000_soc_value.setTextColor(getResources().getColor(R.color.color_80000000));
            tv_nexa2000_soc_unit.setTextColor(getResources().getColor(R.color.color_80000000));
        } else if (0 < nexa2000SystemInfo.getSoc() && nexa2000SystemInfo.getSoc() < 10) {
            iv_nexa2000_battery.setImageResource(R.drawable.ic_nexa2000_soc_max_10);
            tv_nexa2000_soc_value.setTextColor(getResources().getColor(R.color.color_F5222D));
            tv_nexa2000_soc_unit.setTextColor(getResources().getColor(R.color.color_F5222D));
        } else if (10 <= nexa2000SystemInfo.getSoc() && nexa2000SystemInfo.getSoc() < 30) {
            iv_nexa2000_battery.setImageResource(R.drawable.ic_nexa2000_soc_max_30);
            tv_nexa2000_soc_value.setTextColor(getResources().getColor(R.color.color_FA8C16));
            tv_nexa2000_soc_unit.setTextColor(getResources().getColor(R.color.color_FA8C16));
        } else if (30 <= nexa2000SystemInfo.getSoc() && nexa2000SystemInfo.getSoc() < 50) {
            iv_nexa2000_battery.setImageResource(R.drawable.ic_nexa2000_soc_max_50);
            tv_nexa2000_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C));
            tv_nexa2000_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C));
        } else if (50 <= nexa2000SystemInfo.getSoc() && nexa2000SystemInfo.getSoc() < 75) {
            iv_nexa2000_battery.setImageResource(R.drawable.ic_nexa2000_soc_max_75);
            tv_nexa2000_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C));
            tv_nexa2000_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C));
        } else if (75 <= nexa2000SystemInfo.getSoc()) {
            iv_nexa2000_battery.setImageResource(R.drawable.ic_nexa2000_soc_max_100);
            tv_nexa2000_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C));
            tv_nexa2000_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C));
        }
        //电池
        if (nexa2000SystemInfo.isOutputPowerZero()) {
            iv_nexa2000_battery_offline.setVisibility(View.VISIBLE);
            lav_nexa2000_battery.setVisibility(View.INVISIBLE);
        } else {
            iv_nexa2000_battery_offline.setVisibility(View.INVISIBLE);
            lav_nexa2000_battery.setVisibility(View.VISIBLE);
            // Either way the animation is reloaded on each refresh, so a direction change between
            // polls shows up immediately.
            if (nexa2000SystemInfo.isInputPower()) {
                lav_nexa2000_battery.setAnimation(R.raw.lottie_nexa2000_battery_up);
            } else {
                lav_nexa2000_battery.setAnimation(R.raw.lottie_nexa2000_battery_down);
            }
            lav_nexa2000_battery.playAnimation();
        }
        //负载
        if (nexa2000SystemInfo.isAcCoupleEnable()) {
            iv_load.setVisibility(View.INVISIBLE);
            iv_load_with_ac_couple.setVisibility(View.VISIBLE);
            ll_load_power.setVisibility(View.VISIBLE);
            ll_load_with_ac_couple.setVisibility(View.VISIBLE);
            iv_load_with_ac_couple_question.setVisibility(View.VISIBLE);
            tv_load_power_type.setText(R.string.m180当前功率);
            if (nexa2000SystemInfo.isLoadPowerZero()) {
                iv_load_offline.setVisibility(View.VISIBLE);
                lav_load.setVisibility(View.INVISIBLE);
                iv_load_with_ac_couple.setImageResource(R.drawable.ic_balcony_load_with_ac_couple_offline);
            } else {
                iv_load_offline.setVisibility(View.INVISIBLE);
                lav_load.setVisibility(View.VISIBLE);
                iv_load_with_ac_couple.setImageResource(R.drawable.ic_balcony_load_with_ac_couple_online);
                if (nexa2000SystemInfo.getLoadPower() > 0) {
                    lav_load.setAnimation(R.raw.lottie_nexa_2000_load_left);
                } else {
                    lav_load.setAnimation(R.raw.lottie_nexa_2000_load_right);
                }
                lav_load.playAnimation();
            }
        } else {
            tv_load_power_type.setText(R.string.load_power_2);
            iv_load.setVisibility(View.VISIBLE);
            iv_load_with_ac_couple.setVisibility(View.INVISIBLE);
            iv_load_with_ac_couple_question.setVisibility(View.GONE);
            // The load is drawn idle when the device is offline, when it is off-grid with zero
            // pac, or when it is on-grid with a CT and load power at or below zero. On-grid
            // without a CT it is always drawn active, because no load reading is checked.
            if (nexa2000SystemInfo.isOffline()
                    //离网模式
                    || (nexa2000SystemInfo.isOffGrid() && nexa2000SystemInfo.getPac() == 0)
                    //并网模式
                    || (!nexa2000SystemInfo.isOffGrid() && nexa2000SystemInfo.isHaveCt() && nexa2000SystemInfo.getLoadPower() <= 0)
            ) {
                iv_load_offline.setVisibility(View.VISIBLE);
                lav_load.setVisibility(View.INVISIBLE);
                iv_load.setImageResource(R.drawable.ic_balcony_load_offline);
            } else {
                iv_load_offline.setVisibility(View.INVISIBLE);
                lav_load.setVisibility(View.VISIBLE);
                iv_load.setImageResource(R.drawable.ic_balcony_load_online);
                lav_load.setAnimation(R.raw.lottie_nexa_2000_load_left);
                lav_load.playAnimation();
            }
            // The load power row needs an online, on-grid device with a CT. Otherwise both load
            // rows are removed with GONE, not just hidden.
            if (nexa2000SystemInfo.isOffline() || nexa2000SystemInfo.isOffGrid() || !nexa2000SystemInfo.isHaveCt()) {
                ll_load_power.setVisibility(View.GONE);
                ll_load_with_ac_couple.setVisibility(View.GONE);
            } else {
                ll_load_power.setVisibility(View.VISIBLE);
                ll_load_with_ac_couple.setVisibility(View.VISIBLE);
            }
        }
        //电网
        if (nexa2000SystemInfo.isOffline() || nexa2000SystemInfo.isOffGrid()) {
            iv_grid.setImageResource(R.drawable.ic_nexa2000_grid_offline);
            iv_grid_offline.setVisibility(View.VISIBLE);
            lav_grid.setVisibility(View.INVISIBLE);
        } else {
            iv_grid.setImageResource(R.drawable.ic_nexa2000_grid_online);
            if (nexa2000SystemInfo.isHaveCt()) {
                // With a CT, zero grid power shows the idle marker, and otherwise isFromGrid
                // chooses the left or right animation.
                if (nexa2000SystemInfo.isGridPowerZero()) {
                    iv_grid_offline.setVisibility(View.VISIBLE);
                    lav_grid.setVisibility(View.INVISIBLE);
                } else {
                    iv_grid_offline.setVisibility(View.INVISIBLE);
                    lav_grid.setVisibility(View.VISIBLE);
                    if (nexa2000SystemInfo.isFromGrid()) {
                        lav_grid.setAnimation(R.raw.lottie_nexa_2000_grid_left);
                    } else {
                        lav_grid.setAnimation(R.raw.lottie_nexa_2000_grid_right);
                    }
                    lav_grid.playAnimation();
                }
            } else {
                iv_grid_offline.setVisibility(View.INVISIBLE);
                lav_grid.setVisibility(View.VISIBLE);
                // Without a CT, input power always plays left. Otherwise the pac magnitude is
                // compared with Groplug power: pac -800 with Groplug 300 plays right (800 > 300),
                // and pac -200 with Groplug 300 plays left.
                if (nexa2000SystemInfo.isInputPower()) {
                    lav_grid.setAnimation(R.raw.lottie_nexa_2000_grid_left);
                } else {
                    if (Math.abs(nexa2000SystemInfo.getPac()) > nexa2000SystemInfo.getGroPlugPower()) {
                        lav_grid.setAnimation(R.raw.lottie_nexa_2000_grid_right);
                    } else {
                        lav_grid.setAnimation(R.raw.lottie_nexa_2000_grid_left);
                    }
                }
                lav_grid.playAnimation();
            }

        }
        //Groplug
        if (nexa2000SystemInfo.hasGroplug()) {
            tv_groplug_num.setVisibility(View.VISIBLE);
            iv_groplug.setVisibility(View.VISIBLE);
            if (nexa2000SystemInfo.isOffline() || !nexa2000SystemInfo.isOffGrid()) {
                ll_groplug_power.setVisibility(View.VISIBLE);
            } else {
                ll_groplug_power.setVisibility(View.GONE);
            }
            if (nexa2000SystemInfo.isGroplugPowerZero() || nexa2000SystemInfo.isOffGrid()) {
                iv_groplug.setImageResource(R.drawable.ic_noah_groplug_offline);
                iv_groplug_flow_offline.setVisibility(View.VISIBLE);
                lav_groplug.setVisibility(View.GONE);
            } else {
                iv_groplug.setImageResource(R.drawable.ic_noah_groplug_online);
                iv_groplug_flow_offline.setVisibility(View.GONE);
                lav_groplug.setVisibility(View.VISIBLE);
            }
        } else {
            tv_groplug_num.setVisibility(View.GONE);
            ll_groplug_power.setVisibility(View.GONE);
            iv_groplug.setVisibility(View.GONE);
            iv_groplug_flow_offline.setVisibility(View.GONE);
            lav_groplug.setVisibility(View.GONE);
        }

        // The grid power row follows the same rule as the load power row: an online, on-grid
        // device with a CT.
        if (nexa2000SystemInfo.isOffline() || nexa2000SystemInfo.isOffGrid() || !nexa2000SystemInfo.isHaveCt()) {
            ll_grid_power.setVisibility(View.GONE);
        } else {
            ll_grid_power.setVisibility(View.VISIBLE);
        }
        //电表连接状态
        if (nexa2000SystemInfo.isShowMeterStatus()) {
            ll_meter_status.setVisibility(View.VISIBLE);
            view_meter_status.setBackground(ViewUtils.createShape(getContext(), getResources().getColor(nexa2000SystemInfo.isMeterNormal() ? R.color.color_4FA70B : R.color.color_80000000), 4));
            tv_meter_status.setText(nexa2000SystemInfo.getMeterStatusText());
        } else {
            ll_meter_status.setVisibility(View.GONE);
        }
        //工作模式
        tv_work_mode_rich.setText(getWorkModeSpan(nexa2000SystemInfo.getWorkModeText()));
    }

    /**
     * Builds the label, two spaces, the mode and one trailing space, then colours and bolds the
     * mode and swaps that last space for an arrow icon. For example, with a 10-character label and
     * a 4-character mode, str has 16 characters, the highlight covers 12–16, and the icon replaces
     * index 16 of the 17-character text.
     */
    private SpannableString getWorkModeSpan(String workMode) {
        String str = getString(R.string.current_work_mode) + "  " + workMode;

        int index = str.indexOf(workMode);
        int end = index + workMode.length();

        // The extra space exists only to give the ImageSpan one character to replace, so the icon
        // sits after the mode text.
        String text = str + " ";

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_378FFA)), index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //添加icon，替换末尾的空格
        Drawable drawable = ContextCompat.getDrawable(getContext(),  R.drawable.ic_right_blue);
        if (drawable != null) {
            // Bounds must be set for ImageSpan to draw; they are 16 dp square in pixels for the
            // current density.
            drawable.setBounds(0, 0, ViewUtils.dp2px(getContext(), 16), ViewUtils.dp2px(getContext(), 16));
            // The span covers exactly the appended space (str.length() to str.length() + 1). If
            // the drawable is missing, that space stays as plain text.
            spannableString.setSpan(new ImageSpan(drawable), str.length(), str.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Dispatches on view identity for the five views registered in initView. The network-backed
     * taps show a loading dialog, and the matching observer dismisses it.
     */
    @Override
    public void onClick(View v) {
        if (v == iv_alarm) {
            //故障告警
            OverViewEventActivity.jumpActivity(requireActivity(), nexa2000InfoViewModel.getDeviceSn(), 18);
        } else if (v == tv_work_mode_rich) {
            //工作模式
            Nexa2000SystemInfo systemInfo = nexa2000InfoViewModel.getSystemInfo();
            // A cached work mode of 3 shows a toast and returns without opening the work-mode
            // screen. With no system info loaded yet, the screen opens unconditionally.
            if (systemInfo != null && systemInfo.getWorkMode() == 3) {
                T.toast(R.string.vpp_model_dont_set_work_mode);
                return;
            }
            Nexa2000WorkModeActivity.start(requireContext(), nexa2000InfoViewModel.getDeviceSn());
        } else if (v == iv_nexa2000_battery) {
            //电池
            Mydialog.Show(requireContext());
            nexa2000InfoViewModel.getBatteryInfo(nexa2000InfoViewModel.getDeviceSn());
        } else if (v == iv_groplug) {
            //Groplug信息
            Mydialog.Show(requireContext());
            nexa2000SettingViewModel.getGroplugList(nexa2000InfoViewModel.getDeviceSn());
        } else if (v == ll_load_power) {
            // The load row only reacts when AC couple is enabled, showing an explanatory hint;
            // otherwise the tap does nothing.
            Nexa2000SystemInfo systemInfo = nexa2000InfoViewModel.getSystemInfo();
            if (systemInfo != null && systemInfo.isAcCoupleEnable()) {
                new HintDialogV2.Builder().hint(getString(R.string.ac_couple_enable_hint_2)).confirmText(getString(R.string.i_know_2)).createDialog().show(getChildFragmentManager(), HintDialogV2.class.getName());
            }
        }
    }

    /**
     * Cancels the queued poll so no requests are issued while the fragment is not visible. An
     * auto-refresh result that arrives later is delivered after restart, since LiveData holds the
     * latest value.
     */
    @Override
    public void onStop() {
        super.onStop();
        removeAutoRunnable();
    }

    /**
     * Resumes polling with an immediate request rather than a 6 second wait, and its result
     * reschedules the loop. Only done once system info is cached, since an auto refresh alone
     * cannot build the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (nexa2000InfoViewModel.getSystemInfo() != null) {
            nexa2000InfoViewModel.getAutoRefreshInfo(nexa2000InfoViewModel.getDeviceSn());
        }
    }

    /**
     * Public full reload: it cancels the pending poll, then requests fresh system info and the
     * chart for the selected date type and date. Polling restarts when the system-info observer
     * receives the result.
     */
    public void refresh() {
        removeAutoRunnable();
        nexa2000InfoViewModel.getSystemInfo(nexa2000InfoViewModel.getDeviceSn());
        nexa2000InfoViewModel.getChart(nexa2000InfoViewModel.getDeviceSn(), nexa2000InfoViewModel.getSelectDateType(), nexa2000InfoViewModel.getSelectDate());
    }

}
