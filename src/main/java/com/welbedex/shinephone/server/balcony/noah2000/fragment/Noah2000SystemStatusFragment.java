/*
 * Shows a Noah2000 balcony system's status: energy and revenue totals, a status badge, an
 * energy-flow diagram (PV, battery, inverter, grid, plug) and the current work mode. onCreateView
 * inflates the layout hidden, subscribes to view-model LiveData, then binds views. The first
 * successful system-info result unhides the root through refreshUi. A main-thread handler then
 * polls: every system-info or auto-refresh response schedules another request six seconds later,
 * and each auto-refresh result is applied onto the cached system info, with a redraw only when
 * something changed. onStop cancels the poll and onResume restarts it once data exists; taps open
 * screens or load data for dialogs.
 */
package com.welbedex.shinephone.server.balcony.noah2000.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.balcony.bean.Noah2000AutoRefreshInfo;
import com.welbedex.shinephone.server.balcony.bean.Noah2000BatteryInfo;
import com.welbedex.shinephone.server.balcony.bean.Noah2000SystemInfo;
import com.welbedex.shinephone.server.balcony.bean.NoahAssociateGroplugInfo;
import com.welbedex.shinephone.server.balcony.dialog.BatteryInfoDialog;
import com.welbedex.shinephone.server.balcony.dialog.GroplugInfoDialog;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000WorkModeActivity;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000SettingViewModel;
import com.welbedex.shinephone.server.device.DeviceListActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

public class Noah2000SystemStatusFragment extends Fragment implements View.OnClickListener{

    /**
     * View references for the status header and the energy-flow diagram, all bound in initView;
     * refreshUi writes to them and is reached only through LiveData observers, after binding.
     */
    private TextView tv_today_power;
    private TextView tv_total_revenue;
    private TextView tv_total_power;
    private TextView tv_today_revenue;
    private TextView tv_status;
    private ImageView iv_alarm;
    private View view_dash_line_groplug;
    private TextView tv_pv_power_value;
    private TextView tv_noah_power_value;
    private TextView tv_noah_soc_value;
    private TextView tv_inverter_output_power_value;
    private View line_pv_offline;
    private View line_noah_battery_offline;
    private ImageView iv_noah_inverter_offline;
    private ImageView iv_pv;
    private ImageView iv_noah_battery;
    private ImageView iv_inverter;
    private ImageView iv_grid;
    private LottieAnimationView lav_pv;
    private LottieAnimationView lav_noah_battery;
    private LottieAnimationView lav_noah_inverter;
    private TextView tv_noah_soc_unit;
    private LinearLayout ll_status;
    private TextView tv_battery_num;
    private TextView tv_groplug_num;
    private TextView tv_groplug_power_value;
    private ImageView iv_groplug;
    private LinearLayout ll_groplug_power;
    private TextView tv_work_mode_rich;
    private TextView tv_noah_power_type;

    /**
     * Obtained from the activity's ViewModelProvider in initData, so this instance and its cached
     * system info and device SN are shared with the host activity.
     */
    private BalconyViewModel balconyViewModel;
    /**
     * Kept so refreshUi can switch the whole layout from GONE to VISIBLE once the first data
     * arrives.
     */
    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Observers are registered in initData before initView binds the views; this works because
        // LiveData delivers values only once the lifecycle is started, which happens after
        // onCreateView returns.
        root = inflater.inflate(R.layout.fragment_noah2000_system_status, container, false);
        initData();
        initView(root);
        // Stays hidden until refreshUi runs with a successful system-info result, so empty
        // placeholders are never shown.
        root.setVisibility(View.GONE);
        return root;
    }

    private void initView(View root) {
        tv_today_revenue = root.findViewById(R.id.tv_today_revenue);
        tv_today_power = root.findViewById(R.id.tv_today_power);
        tv_total_revenue = root.findViewById(R.id.tv_total_revenue);
        tv_total_power = root.findViewById(R.id.tv_total_power);
        tv_status = root.findViewById(R.id.tv_status);
        ll_status = root.findViewById(R.id.ll_status);
        iv_alarm = root.findViewById(R.id.iv_alarm);
        view_dash_line_groplug = root.findViewById(R.id.view_dash_line_groplug);
        tv_pv_power_value = root.findViewById(R.id.tv_pv_power_value);
        tv_battery_num = root.findViewById(R.id.tv_battery_num);
        tv_noah_power_type = root.findViewById(R.id.tv_noah_power_type);
        tv_noah_power_value = root.findViewById(R.id.tv_noah_power_value);
        tv_noah_soc_value = root.findViewById(R.id.tv_noah_soc_value);
        tv_inverter_output_power_value = root.findViewById(R.id.tv_inverter_output_power_value);
        line_pv_offline = root.findViewById(R.id.line_pv_offline);
        line_noah_battery_offline = root.findViewById(R.id.line_noah_battery_offline);
        iv_noah_inverter_offline = root.findViewById(R.id.iv_noah_inverter_offline);
        iv_pv = root.findViewById(R.id.iv_pv);
        iv_noah_battery = root.findViewById(R.id.iv_noah_battery);
        iv_inverter = root.findViewById(R.id.iv_inverter);
        iv_grid = root.findViewById(R.id.iv_grid);
        lav_pv = root.findViewById(R.id.lav_pv);
        lav_noah_battery = root.findViewById(R.id.lav_noah_battery);
        lav_noah_inverter = root.findViewById(R.id.lav_noah_inverter);
        tv_noah_soc_unit = root.findViewById(R.id.tv_noah_soc_unit);
        tv_groplug_num = root.findViewById(R.id.tv_groplug_num);
        tv_groplug_power_value = root.findViewById(R.id.tv_groplug_power_value);
        iv_groplug = root.findViewById(R.id.iv_groplug);
        ll_groplug_power = root.findViewById(R.id.ll_groplug_power);
        tv_work_mode_rich = root.findViewById(R.id.tv_work_mode_rich);

        // Each of these five views is matched by identity in onClick; adding a clickable view
        // needs both a listener here and a branch there.
        iv_alarm.setOnClickListener(this);
        iv_inverter.setOnClickListener(this);
        iv_noah_battery.setOnClickListener(this);
        iv_groplug.setOnClickListener(this);
        tv_work_mode_rich.setOnClickListener(this);
    }

    /**
     * Scoped to this fragment rather than the activity, so the plug-list LiveData belongs to this
     * fragment alone.
     */
    private Noah2000SettingViewModel noah2000SettingViewModel;
    private void initData() {
        ViewModelProvider provider = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory());
        balconyViewModel = provider.get(BalconyViewModel.class);
        LiveData<Pair<Noah2000SystemInfo, String>> noah2000SystemInfoLiveData = balconyViewModel.getNoah2000SystemInfoLiveData();
        // Each result is a pair of data and error text; a non-null second value means the request
        // failed and the UI keeps its previous content.
        noah2000SystemInfoLiveData.observe(getViewLifecycleOwner(), new Observer<Pair<Noah2000SystemInfo, String>>() {
            @Override
            public void onChanged(Pair<Noah2000SystemInfo, String> result) {
                // Dismissed on success and on failure alike, ending the loading indicator whatever
                // the outcome.
                Mydialog.Dismiss();
                if (result.second == null) {
                    refreshUi(result.first);
                }
                // The poll is restarted based on the view model's cached info, not this result, so
                // after a failed reload polling continues as long as earlier data exists; with
                // nothing cached, no poll starts.
                Noah2000SystemInfo systemInfo = balconyViewModel.getSystemInfo();
                if (systemInfo != null) {
                    autoRefreshDelay();
                }
            }
        });
        LiveData<Pair<Noah2000BatteryInfo, String>> batteryLiveData = balconyViewModel.getBatteryLiveData();
        batteryLiveData.observe(getViewLifecycleOwner(), new Observer<Pair<Noah2000BatteryInfo, String>>() {
            @Override
            public void onChanged(Pair<Noah2000BatteryInfo, String> result) {
                // Paired with the Mydialog.Show in onClick's battery branch; a successful result
                // opens the battery dialog.
                Mydialog.Dismiss();
                if (result.second == null) {
                    showBatteryDialog(result.first);
                }
            }
        });
        noah2000SettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000SettingViewModel.class);
        noah2000SettingViewModel.getNoahAssociateGroplugInfoLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<NoahAssociateGroplugInfo, String>>() {
            @Override
            public void onChanged(Pair<NoahAssociateGroplugInfo, String> result) {
                // Paired with the Mydialog.Show in onClick's plug branch; a successful result
                // opens the plug list dialog.
                Mydialog.Dismiss();
                if (result.second == null) {
                    showGroplugListDialog(result.first);
                }
            }
        });

        LiveData<Pair<Noah2000AutoRefreshInfo, String>> noah2000AutoRefreshInfoLiveData = balconyViewModel.getNoah2000AutoRefreshInfoLiveData();
        // This observer uses the fragment itself as lifecycle owner, while the other three use the
        // view lifecycle owner.
        noah2000AutoRefreshInfoLiveData.observe(this, new Observer<Pair<Noah2000AutoRefreshInfo, String>>() {
            @Override
            public void onChanged(Pair<Noah2000AutoRefreshInfo, String> result) {
                // Auto-refresh data is only a partial update and is merged into the cached system
                // info, so it is ignored entirely when none is cached, which also ends the polling
                // chain.
                Noah2000SystemInfo systemInfo = balconyViewModel.getSystemInfo();
                if (systemInfo != null) {
                    if (result.second == null) {
                        // Applies the auto-refresh values onto the cached system info and reports
                        // whether anything changed; the full redraw happens only on change.
                        boolean isUpdate = result.first.updateNoah2000SystemInfo(systemInfo);
                        if (isUpdate) {
                            refreshUi(systemInfo);
                        }
                    }
                    // Rescheduled even when the request failed, so a transient error does not stop
                    // polling while system info is cached.
                    autoRefreshDelay();
                }
            }
        });
    }

    private void autoRefreshDelay() {
        // Clearing any pending runnable first keeps at most one poll queued, so overlapping
        // responses cannot stack timers.
        removeAutoRunnable();
        // The delay is 6 * 1000 = 6000 milliseconds.
        mainHandler.postDelayed(autoRefreshRunnable, 6 * 1000);
    }

    /**
     * Bound to the main looper so the runnable, and the view-model call it makes, run on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Requests auto-refresh data for the current device; the response reaches the
            // auto-refresh observer, which schedules the next run, forming the loop.
            balconyViewModel.getAutoRefreshInfo(balconyViewModel.getDeviceSn());
        }
    };

    /**
     * Used by onStop, refresh and autoRefreshDelay; callers outside the fragment can also halt
     * polling through it.
     */
    public void removeAutoRunnable() {
        mainHandler.removeCallbacks(autoRefreshRunnable);
    }

    private void showGroplugListDialog(NoahAssociateGroplugInfo noahAssociateGroplugInfo) {
        GroplugInfoDialog.show(getChildFragmentManager(), noahAssociateGroplugInfo);
    }

    private void toDeviceList() {
        // Does nothing before system info has loaded.
        Noah2000SystemInfo info = balconyViewModel.getSystemInfo();
        if (info != null) {
            // Without an associated inverter SN the user gets a toast and no navigation happens.
            if (TextUtils.isEmpty(info.getAssociatedInvSn())) {
                T.toast(getString(R.string.this_system_not_associated_inverter));
                return;
            }
            DeviceListActivity.startWithPlantId(requireContext(), info.getPlantId());
        }
    }

    private void showBatteryDialog(Noah2000BatteryInfo noah2000BatteryInfo) {
        BatteryInfoDialog.show(getChildFragmentManager(), noah2000BatteryInfo);
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private void refreshUi(Noah2000SystemInfo noah2000SystemInfo) {
        // Making the root visible here ties first display to the first successful system-info
        // result.
        root.setVisibility(View.VISIBLE);
        tv_today_revenue.setText(noah2000SystemInfo.getTodayRevenue());
        tv_today_power.setText(noah2000SystemInfo.getTodayPower());
        tv_total_revenue.setText(noah2000SystemInfo.getTotalRevenue());
        tv_total_power.setText(noah2000SystemInfo.getTotalPower());
        // Status 4 shows malfunction in red, 5 heating up in orange, -1 offline in grey, and any
        // other value is treated as all online in green; only the colors differ between the
        // background shapes.
        switch (noah2000SystemInfo.getStatus()) {
            case 4:
                tv_status.setText(R.string.malfunction);
                tv_status.setTextColor(getResources().getColor(R.color.color_F5222D));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(
                        requireContext(),
                        getResources().getColor(R.color.color_1AF5222D),
                        getResources().getColor(R.color.color_4DF5222D),
                        0.5f,
                        4));
                break;
            case 5:
                tv_status.setText(R.string.heating_up);
                tv_status.setTextColor(getResources().getColor(R.color.color_FA8C16));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(
                        requireContext(),
                        getResources().getColor(R.color.color_1AFA8C16),
                        getResources().getColor(R.color.color_4DFA8C16),
                        0.5f,
                        4));
                break;
            case -1:
                tv_status.setText(R.string.离线);
                tv_status.setTextColor(getResources().getColor(R.color.color_80000000));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(
                        requireContext(),
                        getResources().getColor(R.color.color_0A000000),
                        getResources().getColor(R.color.color_4D000000),
                        0.5f,
                        4));
                break;
            default:
                tv_status.setText(R.string.all_online);
                tv_status.setTextColor(getResources().getColor(R.color.color_53A415));
                ll_status.setBackground(ViewUtils.createStrokeShapeWithBackground(
                        requireContext(),
                        getResources().getColor(R.color.color_1A4FA70B),
                        getResources().getColor(R.color.color_4FA70B),
                        0.5f,
                        4));
                break;
        }
        // The alarm icon gets a red dot whenever the system reports a fault, independent of the
        // status code above.
        iv_alarm.setImageResource(noah2000SystemInfo.isFault() ? R.drawable.ic_alarm_red_point : R.drawable.ic_alarm);

        tv_pv_power_value.setText(noah2000SystemInfo.getPvPowerText());
        tv_noah_power_value.setText(noah2000SystemInfo.getNoahPowerText());
        tv_noah_soc_value.setText(noah2000SystemInfo.getSocText());
        tv_battery_num.setText(noah2000SystemInfo.getBatteryNumText());
        tv_noah_power_type.setText(noah2000SystemInfo.getNoahPowerTypeText());
        tv_inverter_output_power_value.setText(noah2000SystemInfo.getOutputPowerText());
        tv_groplug_num.setText(noah2000SystemInfo.getGroplugNumText());
        tv_groplug_power_value.setText(noah2000SystemInfo.getGroplugPowerText());
        // Zero PV power swaps in the offline icon, shows the offline line and hides the flow
        // animation; INVISIBLE keeps the layout in place.
        if (noah2000SystemInfo.isPvPowerZero()) {
            iv_pv.setImageResource(R.drawable.ic_balcony_pv_offline);
            line_pv_offline.setVisibility(View.VISIBLE);
            lav_pv.setVisibility(View.INVISIBLE);
        } else {
            iv_pv.setImageResource(R.drawable.ic_balcony_pv_online);
            line_pv_offline.setVisibility(View.INVISIBLE);
            lav_pv.setVisibility(View.VISIBLE);
        }
        // Zero battery power or a SOC of exactly 0 greys out the SOC text and icon before any
        // level bands are checked.
        if (noah2000SystemInfo.isNoahPowerZero() || noah2000SystemInfo.getSoc() == 0) {
            iv_noah_battery.setImageResource(R.drawable.ic_noah_soc_offline);
            tv_noah_soc_value.setTextColor(getResources().getColor(R.color.color_80000000));
            tv_noah_soc_unit.setTextColor(getResources().getColor(R.color.color_80000000));
        } else {
            // Bands: above 0 and below 10 red, 10 to below 30 orange, 30 to below 50, 50 to below
            // 75 and 75 or more green, each with its own icon. For example SOC 29 gives the 30
            // icon in orange and SOC 30 the 50 icon in green. A negative SOC matches no band and
            // leaves the previous icon and colors.
            if (noah2000SystemInfo.getSoc() > 0 && noah2000SystemInfo.getSoc() < 10) {
                iv_noah_battery.setImageResource(R.drawable.ic_noah_soc_max_10);
                tv_noah_soc_value.setTextColor(getResources().getColor(R.color.color_F5222D));
                tv_noah_soc_unit.setTextColor(getResources().getColor(R.color.color_F5222D));
            } else if (10 <= noah2000SystemInfo.getSoc() && noah2000SystemInfo.getSoc() < 30) {
                iv_noah_battery.setImageResource(R.drawable.ic_noah_soc_max_30);
                tv_noah_soc_value.setTextColor(getResources().getColor(R.color.color_FA8C16));
                tv_noah_soc_unit.setTextColor(getResources().getColor(R.color.color_FA8C16));
            } else if (30 <= noah2000SystemInfo.getSoc() && noah2000SystemInfo.getSoc() < 50) {
                iv_noah_battery.setImageResource(R.drawable.ic_noah_soc_max_50);
                tv_noah_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C));
                tv_noah_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C));
            } else if (50 <= noah2000SystemInfo.getSoc() && noah2000SystemInfo.getSoc() < 75) {
                iv_noah_battery.setImageResource(R.drawable.ic_noah_soc_max_75);
                tv_noah_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C));
                tv_noah_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C));
            } else if (75 <= noah2000SystemInfo.getSoc()) {
                iv_noah_battery.setImageResource(R.drawable.ic_noah_soc_max_100);
                tv_noah_soc_value.setTextColor(getResources().getColor(R.color.color_0DAA2C));
                tv_noah_soc_unit.setTextColor(getResources().getColor(R.color.color_0DAA2C));
            }
        }
        // Zero output power marks the inverter, the battery-to-inverter link and the grid as
        // offline together, so the battery animation is hidden even when the battery itself has
        // power.
        if (noah2000SystemInfo.isOutputPowerZero()) {
            iv_inverter.setImageResource(R.drawable.ic_balcony_inverter_offline);
            iv_noah_inverter_offline.setVisibility(View.VISIBLE);
            lav_noah_inverter.setVisibility(View.INVISIBLE);
            line_noah_battery_offline.setVisibility(View.VISIBLE);
            lav_noah_battery.setVisibility(View.INVISIBLE);
            iv_grid.setImageResource(R.drawable.ic_balcony_grid_offline);
        } else {
            iv_inverter.setImageResource(R.drawable.ic_balcony_inverter_online);
            iv_noah_inverter_offline.setVisibility(View.INVISIBLE);
            lav_noah_inverter.setVisibility(View.VISIBLE);
            line_noah_battery_offline.setVisibility(View.INVISIBLE);
            lav_noah_battery.setVisibility(View.VISIBLE);
            iv_grid.setImageResource(R.drawable.ic_balcony_grid_online);
        }
        // Plug widgets appear only when a plug is present; the icon then reflects whether plug
        // power is zero.
        if (noah2000SystemInfo.hasGroplug()) {
            view_dash_line_groplug.setVisibility(View.VISIBLE);
            tv_groplug_num.setVisibility(View.VISIBLE);
            ll_groplug_power.setVisibility(View.VISIBLE);
            iv_groplug.setVisibility(View.VISIBLE);
            if (noah2000SystemInfo.isGroplugPowerZero()) {
                iv_groplug.setImageResource(R.drawable.ic_noah_groplug_offline);
            } else {
                iv_groplug.setImageResource(R.drawable.ic_noah_groplug_online);
            }
        } else {
            // The dashed line uses INVISIBLE so it still reserves its space, while the other plug
            // views use GONE and collapse.
            view_dash_line_groplug.setVisibility(View.INVISIBLE);
            tv_groplug_num.setVisibility(View.GONE);
            ll_groplug_power.setVisibility(View.GONE);
            iv_groplug.setVisibility(View.GONE);
        }
        // Rebuilt on every refresh, so the label, highlight and arrow icon always match the latest
        // work mode.
        tv_work_mode_rich.setText(getWorkModeSpan(noah2000SystemInfo.getWorkModeText()));
    }

    /**
     * Builds the label, two spaces and the mode text, plus one trailing space that the arrow icon
     * replaces. With a label of "Mode" and mode "Eco", the text is "Mode  Eco" (length 9); color
     * and bold cover 6 to 9, and the icon covers 9 to 10 in the 10-character span.
     */
    private SpannableString getWorkModeSpan(String workModeModeText) {
        String workMode = getString(R.string.current_work_mode) + "  " + workModeModeText;
        // indexOf returns the first match, so the highlight begins wherever the mode text first
        // appears in the combined string.
        int start = workMode.indexOf(workModeModeText);
        int end = start + workModeModeText.length();
        SpannableString spanText = new SpannableString(workMode + " ");
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_378FFA)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_right_blue);
        if (drawable != null) {
            //这里一定要设置，否则无法显示
            drawable.setBounds(0,0, ViewUtils.dp2px(getContext(),16),ViewUtils.dp2px(getContext(),16));
            // The icon covers exactly the extra trailing space; if the drawable cannot be loaded,
            // that space stays as plain text.
            spanText.setSpan(new ImageSpan(drawable), workMode.length(), workMode.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }


    @Override
    public void onClick(View v) {
        if (v == iv_alarm) {
            // Opens the event screen for this device, passing the constant 16 through unchanged.
            OverViewEventActivity.jumpActivity(requireActivity(), balconyViewModel.getDeviceSn(),16);
        } else if (v == tv_work_mode_rich) {
            Noah2000WorkModeActivity.start(requireContext(), balconyViewModel.getDeviceSn());
        } else if (v == iv_inverter) {
            toDeviceList();
        } else if (v == iv_noah_battery) {
            // Shows a loading dialog that the battery observer dismisses when the response
            // arrives.
            Mydialog.Show(requireContext());
            balconyViewModel.getBatteryInfo(balconyViewModel.getDeviceSn());
        } else if (v == iv_groplug) {
            // The plug list comes from the fragment-scoped settings view model but uses the device
            // SN held by the shared balcony view model.
            Mydialog.Show(requireContext());
            noah2000SettingViewModel.getGroplugList(balconyViewModel.getDeviceSn());
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops polling while the fragment is not visible; nothing restarts it until onResume or a
        // new system-info response.
        removeAutoRunnable();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling resumes right away only if system info has been loaded; before that, onResume
        // requests nothing.
        Noah2000SystemInfo systemInfo = balconyViewModel.getSystemInfo();
        if (systemInfo != null) {
            balconyViewModel.getAutoRefreshInfo(balconyViewModel.getDeviceSn());
        }
    }

    public void refresh() {
        // Cancels any queued poll before the full reload, so a stale auto-refresh cannot land
        // while fresh system info is loading; the system-info observer restarts polling.
        removeAutoRunnable();
        balconyViewModel.getSystemInfo(balconyViewModel.getDeviceSn());
        // Also reloads the chart with the date type and date currently selected in the shared view
        // model.
        balconyViewModel.getChart(balconyViewModel.getDeviceSn(), balconyViewModel.getSelectDateType(), balconyViewModel.getSelectDate());
    }
}
