/*
 * Shows a device's work-mode time periods in a list above a line chart, and lets the user add,
 * edit or delete periods. initData reads the device serial from the launch intent and observes
 * four view-model streams, then calls refresh: it shows a loading dialog and requests the periods
 * and the Shelly flag. The Shelly result in turn triggers the chart request, so the two loads run
 * in sequence. Adding or editing opens Nexa2000WorkModeSetActivity, and each set-success event
 * from BalconySetSuccessMonitor runs refresh again.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.activity;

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
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000TimePeriod;
import com.welbedex.shinephone.server.balcony.nexa2000.dialog.Nexa2000WorkModeHelpDialog;
import com.welbedex.shinephone.server.balcony.nexa2000.viewmodel.Nexa2000WorkModeViewModel;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.LineChartFragmentV4;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class Nexa2000WorkModeActivity extends BaseBalconyActivity implements View.OnClickListener {

    private static final String KEY_DEVICE_SN = "key_device_sn";

    private Nexa2000WorkModeViewModel nexa2000WorkModeViewModel;
    private String deviceSn;
    private RecyclerView rv_time;
    private LinearLayout ll_add_time;
    private FragmentContainerView fragment_chart;
    private LinearLayout ll_max_nine_time_period;

    /**
     * The serial is stored under KEY_DEVICE_SN, the same key initData reads, so starting this
     * screen any other way leaves deviceSn null for every request.
     */
    public static void start(Context context, String deviceSn) {
        Intent starter = new Intent(context, Nexa2000WorkModeActivity.class);
        starter.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // NewInstanceFactory builds the view model through its no-argument constructor. The
        // provider is scoped to this activity, so the same instance and its LiveData survive a
        // configuration change.
        nexa2000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Nexa2000WorkModeViewModel.class);
        nexa2000WorkModeViewModel.getTimePeriodLiveData().observe(this, new Observer<Pair<List<Nexa2000TimePeriod>, String>>() {
            @Override
            public void onChanged(Pair<List<Nexa2000TimePeriod>, String> listStringPair) {
                // Every observer dismisses the loading dialog before checking the result, so a
                // failed request does not leave the spinner up.
                Mydialog.Dismiss();
                // A non-null second value is an error message. A failed period load changes
                // nothing and shows no toast, unlike a failed delete.
                if (listStringPair.second == null) {
                    adapter.refresh(listStringPair.first);
                    //没有数据的时候显示帮助说明
                    final List<Nexa2000TimePeriod> timePeriods = listStringPair.first;
                    // The help dialog also opens for a null list, which adapter.refresh has just
                    // turned into an empty one.
                    if (timePeriods == null || timePeriods.isEmpty()) {
                        showHelpDialog();
                    }
                }
            }
        });
        nexa2000WorkModeViewModel.getChartsLiveData().observe(this, new Observer<Pair<ChartListDataModelV4, String>>() {
            @Override
            public void onChanged(Pair<ChartListDataModelV4, String> listStringPair) {
                Mydialog.Dismiss();
                if (listStringPair.second == null) {
                    refreshChartUI(listStringPair.first);
                }
            }
        });
        // Any value, true or false, triggers the chart load, so charts are requested only after
        // the Shelly check has answered.
        nexa2000WorkModeViewModel.getIsHaveShellyLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                nexa2000WorkModeViewModel.getNexa2000WorkModeCharts(deviceSn);
            }
        });
        nexa2000WorkModeViewModel.getDeleteTimePeriodLiveData().observe(this, new Observer<Pair<Nexa2000TimePeriod, String>>() {
            @Override
            public void onChanged(Pair<Nexa2000TimePeriod, String> nexa2000TimePeriodStringPair) {
                Mydialog.Dismiss();
                // On success the row is removed locally instead of reloading the whole list. On
                // failure the message is shown and the list is kept.
                if (nexa2000TimePeriodStringPair.second == null) {
                    adapter.remove(nexa2000TimePeriodStringPair.first);
                } else {
                    T.toast(nexa2000TimePeriodStringPair.second);
                }
            }
        });
        refresh();
        initMonitor();
    }

    private void initMonitor() {
        //设置成功的时候进行刷新
        BalconySetSuccessMonitor.watch(getLifecycle(), new BalconySetSuccessMonitor.BalconySetSuccessCallback() {
            @Override
            public void balconySetSuccess() {
                refresh();
            }
        });
    }

    private void refreshChartUI(ChartListDataModelV4 modelV4) {
        // The chart fragment is created once and reused afterwards. The second and later loads
        // call refresh on the existing fragment instead of replacing it.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_chart);
        if (fragment instanceof LineChartFragmentV4) {
            ((LineChartFragmentV4) fragment).refresh(modelV4);
        } else {
            LineChartFragmentV4 lineChartFragmentV4 = LineChartFragmentV4.newInstance(modelV4, false);
            // commitAllowingStateLoss lets a late chart result commit after onSaveInstanceState
            // without throwing, though the transaction may be lost if state is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chart, lineChartFragmentV4).commitAllowingStateLoss();
        }
    }

    /**
     * Two requests start under one loading dialog, and each of their observers calls
     * Mydialog.Dismiss when it answers.
     */
    private void refresh() {
        Mydialog.Show(this);
        nexa2000WorkModeViewModel.getNexa2000TimePeriod(deviceSn);
        nexa2000WorkModeViewModel.getHaveShelly(deviceSn);
    }

    @Override
    protected void initView() {
        super.initView();
        rv_time = findViewById(R.id.rv_time);
        ll_add_time = findViewById(R.id.ll_add_time);
        fragment_chart = findViewById(R.id.fragment_chart);
        ll_max_nine_time_period = findViewById(R.id.ll_max_nine_time_period);
        ll_max_nine_time_period.setBackground(ViewUtils.createStrokeShapeWithBackground(this, getResources().getColor(R.color.color_EFF5FC), getResources().getColor(R.color.color_1F378FFA), 1,4));
        ll_add_time.setOnClickListener(this);
        setRightIcon(R.drawable.ic_question_2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
            }
        });
        setTitleText(getString(R.string.operation_mode));
        fragment_chart.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        ll_add_time.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        adapter = new Adapter();
        rv_time.setAdapter(adapter);
    }

    private void showHelpDialog() {
        Nexa2000WorkModeHelpDialog.show(getSupportFragmentManager(), new Nexa2000WorkModeHelpDialog.OnSetUpNowListener() {
            @Override
            public void onSetUpNow() {
                // This limit of 9 is read from the view model's list, not from the adapter, and
                // must match Adapter.MAX_COUNT. For example, with 9 periods loaded the toast
                // appears and nothing opens.
                if (nexa2000WorkModeViewModel.getTimePeriodList().size() >= 9) {
                    T.toast(R.string.failed_add_up_to_9_time_periods_here);
                    return;
                }
                setWorkMode(Nexa2000TimePeriod.newDefaultInstance());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // No count check is needed here, because showOrHideAddTime hides ll_add_time once the list
        // holds MAX_COUNT periods.
        if (v == ll_add_time) {
            setWorkMode(Nexa2000TimePeriod.newDefaultInstance());
        }
    }

    /**
     * Created in initView. The period and delete observers call refresh and remove on it.
     */
    private Adapter adapter;

    /**
     * The caller passes a fresh default period to add, or the tapped row's period to edit. The
     * view model's current maximum output power goes along with it.
     */
    private void setWorkMode(Nexa2000TimePeriod nexa2000TimePeriod) {
        Nexa2000WorkModeSetActivity.start(this, deviceSn, nexa2000TimePeriod, nexa2000WorkModeViewModel.getMaxSystemOutputPower());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nexa_2000_work_mode;
    }

    /**
     * Static, so it holds no reference to the activity. Its clicks go to the listener passed in,
     * which is the adapter.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_start_time;
        private TextView tv_end_time;
        private TextView tv_mode;
        private TextView tv_power;
        private TextView tv_delete;
        private LinearLayout ll_time_period;
        private TextView tv_repeat;

        private static ViewHolder create(ViewGroup parent, View.OnClickListener onClickListener) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.work_mode_time_viewholder, parent, false);
            return new ViewHolder(view, onClickListener);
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
            // The row and its delete button share one listener, which tells them apart by view id
            // in Adapter.onClick.
            ll_time_period.setOnClickListener(onClickListener);
            tv_delete.setOnClickListener(onClickListener);
        }

        private void bindData(Nexa2000TimePeriod nexa2000TimePeriod) {
            tv_start_time.setText(nexa2000TimePeriod.getStartTimeText());
            tv_end_time.setText(nexa2000TimePeriod.getEndTimeText());
            tv_mode.setText(nexa2000TimePeriod.getWorkModeText());
            tv_power.setText(nexa2000TimePeriod.getPowerText());
            tv_repeat.setText(nexa2000TimePeriod.getRepeatText());
            // Both clickable views are tagged at each bind, so a recycled holder always reports
            // the period it currently shows.
            ll_time_period.setTag(nexa2000TimePeriod);
            tv_delete.setTag(nexa2000TimePeriod);
        }
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
        /**
         * With 9 items the add button is hidden and the nine-period notice is shown; with 8 it is
         * the other way round.
         */
        public static final int MAX_COUNT = 9;

        /**
         * The adapter owns this list. refresh copies the caller's elements into it rather than
         * keeping the caller's list.
         */
        private List<Nexa2000TimePeriod> timePeriodList = new ArrayList<>();

        @NonNull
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

        public void refresh(List<Nexa2000TimePeriod> timePeriodList) {
            this.timePeriodList.clear();
            if (timePeriodList != null) {
                this.timePeriodList.addAll(timePeriodList);
            }
            // notifyDataSetChanged redraws every row, since the new list may differ anywhere from
            // the old one.
            notifyDataSetChanged();
            showOrHideAddTime();
        }

        private void showOrHideAddTime() {
            // This runs after every change to the list, from both refresh and remove, so the add
            // button and the notice stay in step with the count.
            ll_add_time.setVisibility(getItemCount() >= MAX_COUNT ? View.GONE : View.VISIBLE);
            ll_max_nine_time_period.setVisibility(getItemCount() >= MAX_COUNT ? View.VISIBLE : View.GONE);
        }

        public void remove(Nexa2000TimePeriod nexa2000TimePeriod) {
            // The period is found with equals(); nothing is done if it is no longer in this list.
            final int indexOf = timePeriodList.indexOf(nexa2000TimePeriod);
            if (indexOf < 0) {
                return;
            }
            timePeriodList.remove(indexOf);
            // notifyItemRemoved animates only that row, and later rows shift up one position. For
            // example, removing index 2 of 5 moves the old index 3 to 2.
            notifyItemRemoved(indexOf);
            showOrHideAddTime();
        }

        @Override
        public void onClick(View v) {
            // Only ll_time_period and tv_delete use this listener, and bindData tags both with a
            // period, so the cast holds.
            Nexa2000TimePeriod tag = (Nexa2000TimePeriod) v.getTag();
            switch (v.getId()) {
                case R.id.tv_delete:
                    Mydialog.Show(Nexa2000WorkModeActivity.this);
                    // The row is not removed here. Removal waits for the delete stream's observer,
                    // which removes it only on success.
                    nexa2000WorkModeViewModel.deleteNexa2000TimePeriod(deviceSn, tag);
                    break;
                case R.id.ll_time_period:
                    setWorkMode(tag);
                    break;
            }
        }
    }
}
