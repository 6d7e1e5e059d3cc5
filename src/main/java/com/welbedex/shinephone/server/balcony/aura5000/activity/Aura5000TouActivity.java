/*
 * Keeps timePeriodList in step with the server through the work mode view model. refresh loads
 * every period into the list, a delete result removes the deleted one, and both redraw through
 * refreshList. Tapping a row or the add row opens Aura5000TouSetActivity with the period and the
 * view model's power range ends. Any BalconySetSuccessMonitor notification reloads the list. The
 * adapter reads timePeriodList directly, so each change to the list is followed by refreshList.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000TimePeriod;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000WorkModeViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * The TOU time periods of an Aura5000: the list (tap to edit, delete), and a row to add one, up to
 * nine.
 */
public class Aura5000TouActivity extends BaseBalconyActivity implements View.OnClickListener {
    private static final String KEY_DEVICE_SN = "key_device_sn";
    /**
     * Upper bound on periods: at this count the add row is hidden and the nine-period hint is
     * shown.
     */
    private static final int MAX_COUNT = 9;
    private String deviceSn;
    private Aura5000WorkModeViewModel aura5000WorkModeViewModel;
    /**
     * Shared by the adapter and both observers. Its contents are replaced in place, so the adapter
     * always reads the same instance.
     */
    private final List<Aura5000TimePeriod> timePeriodList = new ArrayList<>();
    private View ll_add_time;
    private View ll_max_nine_time_period;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, Aura5000TouActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veta_2000_tou;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        aura5000WorkModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000WorkModeViewModel.class);
        aura5000WorkModeViewModel.getTimePeriodLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            // On a load error the list is left as it was, and no toast is shown, unlike a failed
            // delete.
            if (result.second == null) {
                timePeriodList.clear();
                timePeriodList.addAll(result.first);
                refreshList();
            }
        });
        aura5000WorkModeViewModel.getDeleteTimePeriodLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            if (result.second == null) {
                // remove(Object) drops the first element equal to the returned period. If none
                // matches, the list is unchanged but still redrawn.
                timePeriodList.remove(result.first);
                refreshList();
            } else {
                T.toast(result.second);
            }
        });
        // Registered before the first load and tied to this lifecycle, so each success
        // notification reloads the list until the activity is destroyed.
        BalconySetSuccessMonitor.watch(getLifecycle(), this::refresh);
        refresh();
    }

    private void refresh() {
        Mydialog.Show(this);
        aura5000WorkModeViewModel.getAura5000TimePeriod(deviceSn);
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
        // With 8 periods the add row shows. Once a ninth is loaded, the add row hides and the
        // nine-period hint appears.
        ll_add_time.setVisibility(timePeriodList.size() >= MAX_COUNT ? View.GONE : View.VISIBLE);
        ll_max_nine_time_period.setVisibility(timePeriodList.size() >= MAX_COUNT ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.tou_mode));
        // The layout's chart view is not used on this screen.
        findViewById(R.id.fragment_chart).setVisibility(View.GONE);
        ll_add_time = findViewById(R.id.ll_add_time);
        ll_max_nine_time_period = findViewById(R.id.ll_max_nine_time_period);
        ll_add_time.setOnClickListener(this);
        RecyclerView rv_time = findViewById(R.id.rv_time);
        rv_time.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_mode_time_viewholder, parent, false);
                // Listeners are set once per created holder. The period is attached as a tag in
                // onBindViewHolder, so a recycled view always carries the period it currently
                // shows.
                itemView.findViewById(R.id.ll_time_period).setOnClickListener(Aura5000TouActivity.this);
                itemView.findViewById(R.id.tv_delete).setOnClickListener(Aura5000TouActivity.this);
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Aura5000TimePeriod timePeriod = timePeriodList.get(position);
                View itemView = holder.itemView;
                ((TextView) itemView.findViewById(R.id.tv_start_time)).setText(timePeriod.getStartTimeText());
                ((TextView) itemView.findViewById(R.id.tv_end_time)).setText(timePeriod.getEndTimeText());
                ((TextView) itemView.findViewById(R.id.tv_mode)).setText(timePeriod.getWorkModeText());
                ((TextView) itemView.findViewById(R.id.tv_power)).setText(timePeriod.getPowerText());
                ((TextView) itemView.findViewById(R.id.tv_repeat)).setText(timePeriod.getRepeatText());
                // onClick reads these tags to learn which period was tapped or deleted.
                itemView.findViewById(R.id.ll_time_period).setTag(timePeriod);
                itemView.findViewById(R.id.tv_delete).setTag(timePeriod);
            }

            @Override
            public int getItemCount() {
                return timePeriodList.size();
            }
        };
        rv_time.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == ll_add_time) {
            // Adding starts from a new default period; editing passes the tapped one.
            setTimePeriod(Aura5000TimePeriod.newDefaultInstance());
        } else if (v.getId() == R.id.ll_time_period) {
            setTimePeriod((Aura5000TimePeriod) v.getTag());
        } else if (v.getId() == R.id.tv_delete) {
            Mydialog.Show(this);
            aura5000WorkModeViewModel.deleteTimePeriod(deviceSn, (Aura5000TimePeriod) v.getTag());
        }
    }

    private void setTimePeriod(Aura5000TimePeriod timePeriod) {
        Aura5000TouSetActivity.start(this, deviceSn, timePeriod,
                aura5000WorkModeViewModel.getTouDischargePowerRangeEnd(), aura5000WorkModeViewModel.getTouChargePowerRangeEnd());
    }
}
