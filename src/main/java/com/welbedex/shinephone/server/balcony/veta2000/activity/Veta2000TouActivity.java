/*
 * Lists a device's time-of-use periods beside a line chart and lets the user add, edit or delete
 * periods. start puts the serial number in the intent, and initData reads it back, subscribes to
 * three view model results and calls refresh. Each result arrives as a pair whose second element
 * is an error text, which is null on success. Adding or editing hands off to
 * Veta2000TouSetActivity. A success reported through BalconySetSuccessMonitor calls refresh again,
 * so the list and chart reload. Adapter holds the list and caps it at nine entries.
 */
package com.welbedex.shinephone.server.balcony.veta2000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000TimePeriod;
import com.welbedex.shinephone.server.balcony.veta2000.dialog.Veta2000WorkModeHelpDialog;
import com.welbedex.shinephone.server.balcony.veta2000.viewmodel.Veta2000WorkModeViewModel;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.LineChartFragmentV4;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class Veta2000TouActivity extends BaseBalconyActivity implements View.OnClickListener {

    private RecyclerView rv_time;
    private LinearLayout ll_add_time;
    private FragmentContainerView fragment_chart;
    private LinearLayout ll_max_nine_time_period;
    /**
     * start writes this key and initData reads it, so both must use this constant.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private Veta2000WorkModeViewModel veta2000WorkModeViewModel;
    private String deviceSn;
    private Adapter adapter;

    /**
     * Callers must pass the serial number here, because every later request from this screen sends
     * that value.
     */
    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Veta2000TouActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // NewInstanceFactory builds the view model through its no-argument constructor, and the
        // provider keeps one instance per activity, so every observer and request below shares it.
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        veta2000WorkModeViewModel = provider.get(Veta2000WorkModeViewModel.class);
        // When a load fails, only the dialog is dismissed and the list keeps whatever it showed
        // before.
        veta2000WorkModeViewModel.getTimePeriodLiveData().observe(this, new Observer<Pair<List<Veta2000TimePeriod>, String>>() {
            @Override
            public void onChanged(Pair<List<Veta2000TimePeriod>, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    adapter.refresh(result.first);
                }
            }
        });
        veta2000WorkModeViewModel.getChartsLiveData().observe(this, new Observer<Pair<ChartListDataModelV4, String>>() {
            @Override
            public void onChanged(Pair<ChartListDataModelV4, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    refreshChartUI(result.first);
                }
            }
        });
        // A successful delete removes only the returned period from the adapter, with no full
        // reload.
        veta2000WorkModeViewModel.getDeleteTimePeriodLiveData().observe(this, new Observer<Pair<Veta2000TimePeriod, String>>() {
            @Override
            public void onChanged(Pair<Veta2000TimePeriod, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    adapter.remove(result.first);
                } else {
                    T.toast(result.second);
                }
            }
        });
        // The observers are attached before the first requests go out, so the replies reach them.
        refresh();
        initMonitor();
    }

    private void initMonitor() {
        // The activity lifecycle is handed to the monitor, and each set success it reports repeats
        // the full load.
        BalconySetSuccessMonitor.watch(getLifecycle(), new BalconySetSuccessMonitor.BalconySetSuccessCallback() {
            @Override
            public void balconySetSuccess() {
                refresh();
            }
        });
    }

    /**
     * Mydialog.Show is called once here, and the period and chart observers each call
     * Mydialog.Dismiss when their result arrives. getHaveShelly has no observer in this class; its
     * result is read later through isHaveShelly in showHelpDialog.
     */
    private void refresh() {
        Mydialog.Show(this);
        veta2000WorkModeViewModel.getVeta2000TimePeriod(deviceSn);
        veta2000WorkModeViewModel.getVeta2000WorkModeCharts(deviceSn);
        veta2000WorkModeViewModel.getHaveShelly(deviceSn);
    }

    private void refreshChartUI(ChartListDataModelV4 first) {
        // The chart fragment is created once and then reused. If the container already holds a
        // LineChartFragmentV4, that fragment gets the new data in place; otherwise a new one is
        // put in. commitAllowingStateLoss lets the transaction go through even if the result
        // arrives after the activity state has been saved.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_chart);
        if (fragment instanceof LineChartFragmentV4) {
            ((LineChartFragmentV4) fragment).refresh(first);
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chart, LineChartFragmentV4.newInstance(first, false)).commitAllowingStateLoss();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rv_time = findViewById(R.id.rv_time);
        ll_add_time = findViewById(R.id.ll_add_time);
        fragment_chart = findViewById(R.id.fragment_chart);
        ll_max_nine_time_period = findViewById(R.id.ll_max_nine_time_period);
        ll_max_nine_time_period.setBackground(ViewUtils.createStrokeShapeWithBackground(this, getResources().getColor(R.color.color_EFF5FC), getResources().getColor(R.color.color_1F378FFA), 1, 4));
        ll_add_time.setOnClickListener(this);
        setRightIcon(R.drawable.ic_question_2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
            }
        });
        setTitleText(getString(R.string.tou_mode));
        fragment_chart.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        ll_add_time.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        adapter = new Adapter();
        rv_time.setAdapter(adapter);
    }

    private void showHelpDialog() {
        // The dialog's set-up action must check the limit itself, because it can be reached while
        // the list already holds MAX_COUNT periods. With 9 periods, for example, it stops before
        // opening the set screen.
        Veta2000WorkModeHelpDialog.show(getSupportFragmentManager(), veta2000WorkModeViewModel.isHaveShelly(), new Veta2000WorkModeHelpDialog.OnSetUpNowListener() {
            @Override
            public void onSetUpNow() {
                if (adapter.getItemCount() >= Adapter.MAX_COUNT) {
                    T.toast(R.string.failed_add_up_to_9_time_periods_here);
                    return;
                }
                setTimePeriod(Veta2000TimePeriod.newDefaultInstance());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // No count check is needed here, because showOrHideAddTime hides ll_add_time once the list
        // reaches MAX_COUNT.
        if (v == ll_add_time) {
            setTimePeriod(Veta2000TimePeriod.newDefaultInstance());
        }
    }

    /**
     * Passing a default period adds a new one, while passing a tapped row's period edits it. The
     * power limits are read from the view model at the moment of the call.
     */
    private void setTimePeriod(Veta2000TimePeriod timePeriod) {
        Veta2000TouSetActivity.start(this, deviceSn, timePeriod, veta2000WorkModeViewModel.getMaxSystemOutputPower(), veta2000WorkModeViewModel.getMaxChargePower());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veta_2000_tou;
    }

    /**
     * The row and its delete button share the adapter's single click listener. bindData stores the
     * period in each view's tag so the listener can tell which entry was tapped.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_start_time;
        private final TextView tv_end_time;
        private final TextView tv_mode;
        private final TextView tv_power;
        private final TextView tv_delete;
        private final LinearLayout ll_time_period;
        private final TextView tv_repeat;

        private static ViewHolder create(ViewGroup parent, View.OnClickListener onClickListener) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_mode_time_viewholder, parent, false);
            return new ViewHolder(itemView, onClickListener);
        }

        private ViewHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
            tv_mode = itemView.findViewById(R.id.tv_mode);
            tv_power = itemView.findViewById(R.id.tv_power);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            ll_time_period = itemView.findViewById(R.id.ll_time_period);
            tv_repeat = itemView.findViewById(R.id.tv_repeat);
            itemView.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getResources().getColor(android.R.color.white), 12));
            tv_delete.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getResources().getColor(R.color.color_FF5A5F), 0, 12, 12, 0));
            ll_time_period.setOnClickListener(onClickListener);
            tv_delete.setOnClickListener(onClickListener);
        }

        private void bindData(Veta2000TimePeriod timePeriod) {
            tv_start_time.setText(timePeriod.getStartTimeText());
            tv_end_time.setText(timePeriod.getEndTimeText());
            tv_mode.setText(timePeriod.getWorkModeText());
            tv_power.setText(timePeriod.getPowerText());
            tv_repeat.setText(timePeriod.getRepeatText());
            // The tags are reset on every bind, so a recycled holder always points at the period
            // it now shows rather than the one it held before.
            ll_time_period.setTag(timePeriod);
            tv_delete.setTag(timePeriod);
        }
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
        /**
         * showOrHideAddTime and showHelpDialog both compare the item count with this limit.
         */
        public static final int MAX_COUNT = 9;
        private final List<Veta2000TimePeriod> timePeriodList = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindData(timePeriodList.get(position));
        }

        @Override
        public int getItemCount() {
            return timePeriodList.size();
        }

        /**
         * A null list is treated as empty: the list is cleared, nothing is added and the add row
         * becomes visible.
         */
        public void refresh(List<Veta2000TimePeriod> first) {
            timePeriodList.clear();
            if (first != null) {
                timePeriodList.addAll(first);
            }
            notifyDataSetChanged();
            showOrHideAddTime();
        }

        private void showOrHideAddTime() {
            // With 9 items the add row is gone and the limit notice shows; with 8 or fewer it is
            // the other way round.
            ll_add_time.setVisibility(getItemCount() >= MAX_COUNT ? View.GONE : View.VISIBLE);
            ll_max_nine_time_period.setVisibility(getItemCount() >= MAX_COUNT ? View.VISIBLE : View.GONE);
        }

        public void remove(Veta2000TimePeriod first) {
            // Does nothing if the period is no longer in the list; indexOf matches by equals, and
            // the single index lets RecyclerView animate only that row.
            int index = timePeriodList.indexOf(first);
            if (index < 0) {
                return;
            }
            timePeriodList.remove(index);
            notifyItemRemoved(index);
            // Deleting from a full list of 9 leaves 8, so this call brings the add row back and
            // hides the notice.
            showOrHideAddTime();
        }

        @Override
        public void onClick(View v) {
            // Each clickable view was tagged with its period in bindData, and the view id then
            // decides between editing and deleting.
            Veta2000TimePeriod tag = (Veta2000TimePeriod) v.getTag();
            switch (v.getId()) {
                case R.id.ll_time_period:
                    setTimePeriod(tag);
                    break;
                case R.id.tv_delete:
                    // The row stays in place until the delete result comes back through
                    // getDeleteTimePeriodLiveData, and remove runs only when that result reports
                    // success.
                    Mydialog.Show(Veta2000TouActivity.this);
                    veta2000WorkModeViewModel.deleteTimePeriod(deviceSn, tag);
                    break;
            }
        }
    }
}
