/*
 * Lists the backflow time periods read from the device with the given datalogger serial number,
 * and lets the user add, edit, delete or switch each one. Reads go through
 * GrohomeManagerViewModel.readControlValue and come back on the control-value LiveData, whose list
 * the Adapter copies and shows. Every change is written by sending a whole time-period list
 * through setTimePeriodList, and a successful write triggers another read so the screen reflects
 * the device. Adding and editing hand the full list plus an index to
 * GrohomeManagerBackflowTimePeriodSetActivity, and a RESULT_OK from it also triggers a re-read.
 * The add row is hidden once the list reaches the Adapter's limit of five.
 */
package com.welbedex.shinephone.server.activity.grohomemanager.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.grohomemanager.bean.GrohomeManagerControlValue;
import com.welbedex.shinephone.server.activity.grohomemanager.bean.GrohomeManagerTimePeriod;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.ActivityBridge;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GrohomeManagerBackflowTimePeriodListActivity extends BaseActivityV2 implements View.OnClickListener {

    /**
     * Extra key under which start() stores the serial number that initData reads back.
     */
    private static final String KEY_DATALOG_SN = "key_datalog_sn";

    private GrohomeManagerViewModel grohomeManagerViewModel;
    private LinearLayout ll_add_time;
    private RecyclerView rv_time;
    private SwipeRefreshLayout srl_refresh;
    private String datalogSn;
    private TextView tv_max_time_period_tip;
    private Adapter adapter;

    /**
     * The serial number travels as an intent extra, and initData reads it before the first read
     * request is made.
     */
    public static void start(Context context, String datalogSn) {
        Intent intent = new Intent(context, GrohomeManagerBackflowTimePeriodListActivity.class);
        intent.putExtra(KEY_DATALOG_SN, datalogSn);
        context.startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        if (v == ll_add_time) {
            // A default period is appended to the view model's list and its index, the new last
            // position, is passed on. The set screen then edits the new entry among the others;
            // for example, with three periods the new one opens at index 3.
            List<GrohomeManagerTimePeriod> timePeriodList = grohomeManagerViewModel.getTimePeriodList();
            timePeriodList.add(GrohomeManagerTimePeriod.newDefaultInstance());
            jumpToSet(timePeriodList,  timePeriodList.size() - 1);
        }
    }

    /**
     * Passes the list as an array together with the index of the entry to edit, because the set
     * screen validates against and saves the whole array. Only RESULT_OK, which the set screen
     * returns after a successful save, triggers a re-read; backing out leaves the displayed list
     * as it was.
     */
    private void jumpToSet(List<GrohomeManagerTimePeriod> timePeriodList, int position) {
        ActivityBridge.startActivity(GrohomeManagerBackflowTimePeriodListActivity.this,
                GrohomeManagerBackflowTimePeriodSetActivity.getIntent(GrohomeManagerBackflowTimePeriodListActivity.this
                        , datalogSn, timePeriodList.toArray(new GrohomeManagerTimePeriod[0]), position),
                new ActivityBridge.OnActivityForResult() {
                    @Override
                    public void onActivityForResult(Context context, int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            read();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        datalogSn = getIntent().getStringExtra(KEY_DATALOG_SN);
        grohomeManagerViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GrohomeManagerViewModel.class);
        // Read results arrive as a pair of the control value and an error string, where a null
        // error means success. Both the loading dialog and the pull-to-refresh spinner are cleared
        // first, because either read() or a swipe can have started the request.
        grohomeManagerViewModel.getControlValueLiveData().observe(this, new Observer<Pair<GrohomeManagerControlValue, String>>() {
            @Override
            public void onChanged(Pair<GrohomeManagerControlValue, String> result) {
                Mydialog.Dismiss();

                if (srl_refresh.isRefreshing()) {
                    srl_refresh.setRefreshing(false);
                }

                if (result.second == null) {
                    showValues(result.first.getTimePeriodList());
                    T.toast(getString(R.string.read_succeeded));
                } else {
                    // The code 504 gets its own message (device offline); any other error is shown
                    // as a plain read failure.
                    if ("504".equals(result.second)) {
                        T.toast(getString(R.string.inverterset_set_interver_no_online));
                    } else {
                        T.toast(getString(R.string.m376读取失败));
                    }
                }
            }
        });
        // Write results from this screen's deletes and switches arrive here as one error string,
        // null on success. A success reads the device again, so the list shows the saved state
        // rather than the local copy.
        grohomeManagerViewModel.getSetControlValueLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                Mydialog.Dismiss();
                if (msg == null) {
                    T.toast(getString(R.string.m243设置成功_ios));
                    read();
                } else {
                    if ("504".equals(msg)) {
                        T.toast(getString(R.string.inverterset_set_interver_no_online));
                    } else {
                        T.toast(getString(R.string.m363设置失败));
                    }
                }
            }
        });

        // Initial load when the screen opens.
        read();
    }

    /**
     * Shows the blocking loading dialog, which the control-value observer dismisses whether the
     * read succeeds or fails.
     */
    private void read() {
        Mydialog.Show(this);
        grohomeManagerViewModel.readControlValue(datalogSn);
    }

    private void showValues(List<GrohomeManagerTimePeriod> timePeriodList) {
        adapter.refresh(timePeriodList);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.backflow_enable_set));
        rv_time = (RecyclerView) findViewById(R.id.rv_time);
        ll_add_time = (LinearLayout) findViewById(R.id.ll_add_time);
        tv_max_time_period_tip = (TextView) findViewById(R.id.tv_max_time_period_tip);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);

        ll_add_time.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
        ll_add_time.setOnClickListener(this);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reads without the loading dialog, since the swipe spinner already shows
                // progress; the observer turns the spinner off.
                grohomeManagerViewModel.readControlValue(datalogSn);
            }
        });
        rv_time.addItemDecoration(new DividerItemDecoration(this, 1, false, android.R.color.transparent, ViewUtils.dp2px(this, 8)));
        adapter = new Adapter();
        rv_time.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_grohome_manager_backflow_time_period_list;
    }

    /**
     * Holds one period card. The Adapter, as click listener, is attached to the row body, the
     * delete button and the switch, and bindData tags each of them with the period so the listener
     * can tell which item was tapped.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_start_time;
        private TextView tv_end_time;
        private TextView tv_mode_and_time_period;
        private ImageView iv_switch;
        private TextView tv_delete;
        private LinearLayout ll_time_period;

        private static ViewHolder create(ViewGroup parent, View.OnClickListener onClickListener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.backflow_time_period_viewholder, parent, false);
            return new ViewHolder(view, onClickListener);
        }

        private ViewHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
            tv_mode_and_time_period = (TextView) itemView.findViewById(R.id.tv_mode_and_time_period);
            iv_switch = (ImageView) itemView.findViewById(R.id.iv_switch);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            ll_time_period = (LinearLayout) itemView.findViewById(R.id.ll_time_period);

            itemView.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getResources().getColor(android.R.color.white), 12));
            tv_delete.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getResources().getColor(R.color.color_FF5A5F), 0, 12, 12, 0));


            ll_time_period.setOnClickListener(onClickListener);
            tv_delete.setOnClickListener(onClickListener);
            iv_switch.setOnClickListener(onClickListener);

        }

        /**
         * The subtitle joins work mode and repeat type as "mode,repeat", and the switch icon
         * follows enable(). Tags are set again on every bind because recycled holders are reused
         * for other positions.
         */
        private void bindData(GrohomeManagerTimePeriod timePeriod) {
            tv_start_time.setText(timePeriod.getStartTimeText());
            tv_end_time.setText(timePeriod.getEndTimeText());
            tv_mode_and_time_period.setText(String.format("%s,%s", timePeriod.getWorkModeText(), timePeriod.getRepeatTypeText()));
            iv_switch.setImageResource(timePeriod.enable() ? R.drawable.checkbox_on : R.drawable.checkbox_off);

            ll_time_period.setTag(timePeriod);
            tv_delete.setTag(timePeriod);
            iv_switch.setTag(timePeriod);

        }

    }

    /**
     * Keeps its own copy of the periods last read from the device; clicks on rows, delete buttons
     * and switches are all routed to its onClick.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

        private final List<GrohomeManagerTimePeriod> timePeriodList = new ArrayList<>();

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
         * Replaces the whole copy, and a null list simply empties it. The add row and the limit
         * tip are then updated from the new count.
         */
        public void refresh(List<GrohomeManagerTimePeriod> timePeriodList) {
            this.timePeriodList.clear();
            if (timePeriodList != null) {
                this.timePeriodList.addAll(timePeriodList);
            }
            notifyDataSetChanged();
            showOrHideAddTime();
        }

        /**
         * With MAX_COUNT at 5, four periods show the add row and hide the tip, while five or more
         * hide the add row and show the tip.
         */
        private void showOrHideAddTime() {
            ll_add_time.setVisibility(getItemCount() >= MAX_COUNT ? View.GONE : View.VISIBLE);
            tv_max_time_period_tip.setVisibility(getItemCount() >= MAX_COUNT ? View.VISIBLE : View.GONE);
        }

        /**
         * Removes one item found by an equals-based lookup, animates just that row, then rechecks
         * the limit.
         */
        public void remove(GrohomeManagerTimePeriod timePeriod) {
            int indexOf = timePeriodList.indexOf(timePeriod);
            timePeriodList.remove(indexOf);
            notifyItemRemoved(indexOf);
            showOrHideAddTime();
        }

        @Override
        public void onClick(View v) {
            // The tag set in bindData carries the period for whichever view was clicked.
            GrohomeManagerTimePeriod timePeriod = (GrohomeManagerTimePeriod) v.getTag();
            switch (v.getId()) {
                case R.id.ll_time_period: {
                    // Edits pass the adapter's list, not the view model's, with the position of
                    // the tapped item.
                    jumpToSet(timePeriodList, timePeriodList.indexOf(timePeriod));
                }
                break;
                case R.id.tv_delete: {
                    new OperationDialog.Builder()
                            .hint(v.getContext().getString(R.string.confirm_delete_time_period))
                            .hintGravity(Gravity.CENTER)
                            .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                                @Override
                                public void onSelect(boolean isConfirm) {
                                    // On confirm, a new list without the tapped item is sent. The
                                    // comparison is by reference, so only that exact object is
                                    // dropped even if another entry holds equal values. The
                                    // adapter's list is not changed here; a successful set
                                    // triggers a re-read that refreshes it.
                                    if(isConfirm) {
                                        Mydialog.Show(GrohomeManagerBackflowTimePeriodListActivity.this);
                                        List<GrohomeManagerTimePeriod> list = new ArrayList<>();
                                        for (GrohomeManagerTimePeriod timePeriodIterator : timePeriodList) {
                                            if(timePeriodIterator == timePeriod) {
                                                continue;
                                            }
                                            list.add(timePeriodIterator);
                                        }
                                        grohomeManagerViewModel.setTimePeriodList(datalogSn, list);
                                    }

                                }
                            }).createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
                }
                break;
                case R.id.iv_switch: {
                    // Only turning a period on is validated, against all periods on screen;
                    // turning one off is sent without a check.
                    if (!timePeriod.enable() && !timePeriod.checkInputAvailable(timePeriodList.toArray(new GrohomeManagerTimePeriod[0]))) {
                        T.toast(R.string.please_set_available_time_period);
                        return;
                    }
                    Mydialog.Show(GrohomeManagerBackflowTimePeriodListActivity.this);
                    // switchEnable runs on both sides of the request, so the sent list carries the
                    // changed flag. The local copy is meant to change only through the re-read
                    // that follows a successful set.
                    timePeriod.switchEnable();
                    grohomeManagerViewModel.setTimePeriodList(datalogSn, timePeriodList);
                    timePeriod.switchEnable();
                }
                break;
            }
        }

        /**
         * Number of periods at which adding is hidden and the limit tip shown; compared with
         * getItemCount in showOrHideAddTime.
         */
        public static final int MAX_COUNT = 5;

        /**
         * Returns false when the period's end is not after its start, or when it overlaps any
         * entry of the list, and true only when both checks pass. The list is compared as given,
         * so the caller decides whether the period itself is in it.
         */
        private boolean checkInputAvailable(GrohomeManagerTimePeriod timePeriod, List<GrohomeManagerTimePeriod> waitToCompareTimePeriodList) {
            //开始时间不能大于结束时间
            if (!timePeriod.isEndTimeGreatStartTime()) {
                return false;
            }

            for (GrohomeManagerTimePeriod waitToCompareTimePeriod : waitToCompareTimePeriodList) {
                if (timePeriod.isOverLap(waitToCompareTimePeriod)) {
                    return false;
                }
            }

            return true;
        }
    }
}
