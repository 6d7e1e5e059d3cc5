/*
 * Lists a device's scheduled work-mode time periods above a chart, and routes adding, editing and
 * deleting them. The serial number arrives through start; initData reads it, wires three ViewModel
 * observers, and requests the period list and the chart together. Each request shows Mydialog
 * first, and each observer dismisses it. Tapping a row or the add row opens
 * Noah2000WorkModeSetActivity. After a successful save there, BalconySetSuccessMonitor is notified
 * and this screen requests the list and the chart again. A delete goes through the ViewModel, and
 * its row is removed only when the result comes back.
 */
package com.welbedex.shinephone.server.balcony.noah2000.activity;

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
import com.welbedex.shinephone.server.balcony.bean.TimePeriod;
import com.welbedex.shinephone.server.balcony.dialog.WorkModeHelpDialog;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.Noah2000WorkModeViewModel;
import com.welbedex.shinephone.ui.chart.v4.ChartListDataModelV4;
import com.welbedex.shinephone.ui.chart.v4.LineChartFragmentV4;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class Noah2000WorkModeActivity extends BaseBalconyActivity implements View.OnClickListener {

    private RecyclerView rv_time;
    private LinearLayout ll_add_time;
    private Adapter adapter;

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private String deviceSn;
    private Noah2000WorkModeViewModel noah2000WorkModeViewModel;
    private FragmentContainerView fragment_chart;
    private LinearLayout ll_max_nine_time_period;

    /**
     * This is the sole entry point. The serial number travels as the KEY_DEVICE_SN extra, and
     * every request on this screen uses it, so launching without it sends requests with a null
     * serial.
     */
    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Noah2000WorkModeActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // NewInstanceFactory builds the ViewModel with its no-arg constructor. The provider keeps
        // one instance for this activity, so refresh asks the same instance that is observed here.
        noah2000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Noah2000WorkModeViewModel.class);
        // A pair with a null second element means success. Error text in second is dropped here
        // without a message, and the list stays as it was. The observers call adapter, which
        // initView creates, so results must not arrive before initView has run.
        noah2000WorkModeViewModel.getTimePeriodLiveData().observe(this, new Observer<Pair<List<TimePeriod>, String>>() {
            @Override
            public void onChanged(Pair<List<TimePeriod>, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    adapter.refresh(result.first);
                    // A null or empty list opens the help dialog, whose set-up action starts a new
                    // default period. For example, a device with no schedule lands straight on
                    // that dialog after loading.
                    if (result.first == null || result.first.isEmpty()) {
                        showHelpDialog();
                    }
                }
            }
        });
        noah2000WorkModeViewModel.getChartsLiveData().observe(this, new Observer<Pair<ChartListDataModelV4, String>>() {
            @Override
            public void onChanged(Pair<ChartListDataModelV4, String> result) {
                Mydialog.Dismiss();
                // Chart errors are dropped the same way, and the chart already shown stays.
                if (result.second == null) {
                    refreshChartUI(result.first);
                }
            }
        });
        noah2000WorkModeViewModel.getDeleteTimePeriodLiveData().observe(this, new Observer<Pair<TimePeriod, String>>() {
            @Override
            public void onChanged(Pair<TimePeriod, String> result) {
                Mydialog.Dismiss();
                // The row is removed only on success, matched by equals. On failure the error text
                // is passed on and the row stays.
                if (result.second == null) {
                    adapter.remove(result.first);
                } else {
                    T.toast(result.second);
                }

            }
        });
        // The monitor is registered after the first load requests and is given this activity's
        // lifecycle.
        refresh();
        initMonitor();
    }

    private void initMonitor() {
        BalconySetSuccessMonitor.watch(getLifecycle(), new BalconySetSuccessMonitor.BalconySetSuccessCallback() {
            @Override
            public void balconySetSuccess() {
                // The set screen calls notifyBalconySetSuccess after a successful save. Here that
                // leads to a new request for both the list and the chart.
                refresh();
            }
        });
    }

    private void refreshChartUI(ChartListDataModelV4 chartListDataModel) {
        // The first chart result puts a LineChartFragmentV4 into the container. Later results find
        // it by container id and refresh it in place instead of replacing it.
        // commitAllowingStateLoss does not throw if the activity state is already saved.
        Fragment lineChartFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_chart);
        if (lineChartFragment instanceof LineChartFragmentV4) {
            ((LineChartFragmentV4) lineChartFragment).refresh(chartListDataModel);
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_chart, LineChartFragmentV4.newInstance(chartListDataModel, false)).commitAllowingStateLoss();
        }
    }

    private void refresh() {
        // One dialog covers two requests, so whichever observer fires first dismisses it.
        Mydialog.Show(this);
        noah2000WorkModeViewModel.getNoah2000TimePeriod(deviceSn);
        noah2000WorkModeViewModel.getNoah2000WorkModeCharts(deviceSn);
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
        setTitleText(getString(R.string.operation_mode));
        fragment_chart.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        ll_add_time.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        // The adapter starts empty. The add row and the nine-period notice keep their layout
        // visibility until the first refresh calls showOrHideAddTime.
        adapter = new Adapter();
        rv_time.setAdapter(adapter);
    }

    private void showHelpDialog() {
        WorkModeHelpDialog.show(getSupportFragmentManager(), new WorkModeHelpDialog.OnSetUpNowListener() {
            @Override
            public void onSetUpNow() {
                // The limit is read from the ViewModel's list, not the adapter. With 9 periods the
                // action stops here and opens nothing.
                if (noah2000WorkModeViewModel.getTimePeriodList().size() >= 9) {
                    T.toast(R.string.failed_add_up_to_9_time_periods_here);
                    return;
                }
                setWorkMode(TimePeriod.newDefaultInstance());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noah_2000_work_mode;
    }

    @Override
    public void onClick(View v) {
        // There is no count check here. The add row is hidden once 9 periods are listed, and that
        // is what blocks a tenth.
        if (v == ll_add_time) {
            setWorkMode(TimePeriod.newDefaultInstance());
        }
    }

    /**
     * The adapter keeps its own ArrayList, which refresh fills and remove trims one entry at a
     * time. It also controls the add row and the nine-period notice.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

        private List<TimePeriod> timePeriodList = new ArrayList<>();

        public static final int MAX_COUNT = 9;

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

        /**
         * Replaces the whole list, and null is treated as empty. For example, refresh(null) leaves
         * zero rows, shows the add row and hides the notice.
         */
        public void refresh(List<TimePeriod> timePeriodList) {
            this.timePeriodList.clear();
            if (timePeriodList != null) {
                this.timePeriodList.addAll(timePeriodList);
            }
            notifyDataSetChanged();
            showOrHideAddTime();
        }

        private void showOrHideAddTime() {
            // Both views switch at MAX_COUNT. With 8 items the add row shows and the notice hides;
            // with 9 or more it is the reverse.
            ll_add_time.setVisibility(getItemCount() >= MAX_COUNT ? View.GONE : View.VISIBLE);
            ll_max_nine_time_period.setVisibility(getItemCount() >= MAX_COUNT ? View.VISIBLE : View.GONE);
        }

        /**
         * The period is matched by equals. A period no longer in the list is ignored.
         */
        public void remove(TimePeriod timePeriod) {
            int index = timePeriodList.indexOf(timePeriod);
            if (index < 0) {
                return;
            }
            timePeriodList.remove(index);
            // The index found before removal is the one reported, so the rows below shift up.
            // Going from 9 rows to 8 shows the add row again.
            notifyItemRemoved(index);
            showOrHideAddTime();
        }


        @Override
        public void onClick(View v) {
            // The tag is the TimePeriod set in bindData, so a click acts on the period currently
            // bound to that row, even after the row is recycled.
            TimePeriod timePeriod = (TimePeriod) v.getTag();
            switch (v.getId()) {
                case R.id.ll_time_period:
                    setWorkMode(timePeriod);
                    break;
                case R.id.tv_delete:
                    Mydialog.Show(Noah2000WorkModeActivity.this);
                    // The row is not removed here. The delete observer removes it once the request
                    // reports success.
                    noah2000WorkModeViewModel.deleteNoah2000TimePeriod(deviceSn, timePeriod);
                    break;
            }

        }
    }

    /**
     * The class is static, so it holds no reference to the activity. The adapter passes itself in
     * as the click listener for the row body and the delete button.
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_mode_time_viewholder, parent, false);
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
            ll_time_period.setOnClickListener(onClickListener);
            tv_delete.setOnClickListener(onClickListener);
        }

        /**
         * Both clickable views are tagged with the period so the adapter's onClick can read it
         * back.
         */
        private void bindData(TimePeriod timePeriod) {
            tv_start_time.setText(timePeriod.getStartTimeText());
            tv_end_time.setText(timePeriod.getEndTimeText());
            tv_mode.setText(timePeriod.getWorkModeText());
            tv_power.setText(timePeriod.getPowerText());
            tv_repeat.setText(timePeriod.getRepeatText());
            ll_time_period.setTag(timePeriod);
            tv_delete.setTag(timePeriod);
        }
    }

    /**
     * The edit screen receives this period through an Intent extra, together with the serial
     * number.
     */
    private void setWorkMode(TimePeriod timePeriod) {
        // 打开设置的各种界面
        Noah2000WorkModeSetActivity.start(this, deviceSn, timePeriod);
    }
}
