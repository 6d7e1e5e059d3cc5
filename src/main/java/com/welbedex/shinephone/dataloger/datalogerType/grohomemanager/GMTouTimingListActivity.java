/*
 * Shows the time-of-use periods stored on a datalogger as a list and lets the user add, edit,
 * delete or enable/disable them. On resume and on pull-to-refresh it asks the view model to read
 * the periods. The read observer fills the adapter and updates the empty view, the limit notice
 * and the add icon. Delete and enable actions change the adapter's list in place and then send the
 * whole list back in one write. Each write result is followed by a fresh read, so the list shown
 * always comes from the device. Adding and editing open the set screen with a copy of the current
 * list.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityGmTouTimingBinding;
import com.welbedex.shinephone.dataloger.datalogerType.ITouTimingViewModel;
import com.welbedex.shinephone.dataloger.datalogerType.TouTimingViewModelFactory;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter.GmTimingAdapter;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.ChargeSchedule;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：GM设备中tou设置-时间段设置列表界面
 */

public class GMTouTimingListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View binding, assigned in onCreate before any other method touches a view.
     */
    private ActivityGmTouTimingBinding binding;
    /**
     * Datalogger serial read from the launch intent; every read and write call sends it.
     */
    private String datalogSn = "";
    private String title = "";
    /**
     * Device type from the intent, defaulting to 0. It picks both the view model implementation
     * and the adapter's row behaviour.
     */
    private int datalogerType;
    private GmTimingAdapter timingAdapter;
    /**
     * Created in initData, after the listeners in initViews that use it. Those listeners only fire
     * after onCreate has returned, so it is set by then.
     */
    private ITouTimingViewModel viewModel;

    /**
     * @param parameter 参数代码
     * @param datalogSn 采集器SN
     */
    public static void startSetting(Context context, String title, String datalogSn, String parameter, int datalogerType) {
        // The "setKey" extra is written here but is never read back in onCreate.
        Intent intent = new Intent(context, GMTouTimingListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("setKey", parameter);
        intent.putExtra("datalogerType", datalogerType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are inflated first, then the intent is read, then the header and list are set up,
        // and only then is the view model created. The header and list steps rely on title and
        // datalogerType already being read from the intent.
        binding = ActivityGmTouTimingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initItent();
        initTitle();
        initViews();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading in onResume instead of onCreate means the list is read again whenever the set
        // screen closes and this screen comes back.
        Mydialog.Show(this);
        viewModel.readTouTiming(datalogSn);
    }

    private void initTitle() {
        binding.headerView.ivLeft.setOnClickListener(this);
        binding.headerView.tvTitle.setText(title);
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.tvMaxDuration.setVisibility(View.GONE);
        binding.headerView.ivRight.setImageResource(R.drawable.ic_add_time);
        binding.headerView.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否达到最大
                if(timingAdapter.getData().size() >= 12) {
                    String max = "12";
                    T.toast(getString(R.string.nomore_time,max));
                    return;
                }
                // Opens the set screen in add mode (true) with index -1 and an array copy of the
                // current periods, so the new period can be checked against the others.
                GMTouTimingSetActivity.startSetting(GMTouTimingListActivity.this,
                        title,
                        true,
                        datalogSn,
                        timingAdapter.getData().toArray(new ChargeSchedule[0]),
                        -1,
                        datalogerType);
            }
        });
    }


    private void initViews() {
        binding.srl.setColorSchemeResources(R.color.headerView);
        binding.srl.setOnRefreshListener(() -> {
            Mydialog.Show(this);
            viewModel.readTouTiming(datalogSn);
        });
        // The adapter starts empty and gets its rows from the read observer through replaceData.
        timingAdapter = new GmTimingAdapter(R.layout.item_tou_timing, datalogerType);
        timingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position is taken from the click, so schedule is the row that was tapped,
            // whichever child view fired.
            ChargeSchedule schedule = timingAdapter.getData().get(position);
            if(view.getId() == R.id.content) {
                // Edit mode (false) passes the tapped index with the full array, so the set screen
                // knows which entry to replace.
                GMTouTimingSetActivity.startSetting(this,
                        title,
                        false,
                        datalogSn,
                        timingAdapter.getData().toArray(new ChargeSchedule[0]),
                        position,
                        datalogerType);
            } else if(view.getId() == R.id.tv_delete) {
                new OperationDialog.Builder()
                        .hint(getString(R.string.confirm_delete_time_period))
                        .hintGravity(Gravity.CENTER)
                        .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                            @Override
                            public void onSelect(boolean select) {
                                if(select) {
                                    Mydialog.Show(GMTouTimingListActivity.this);
                                    // The row is removed from the adapter before the write, so
                                    // getParamSetTimePeriod sends the list without it. If the
                                    // write fails, the reread in the set observer brings the row
                                    // back.
                                    timingAdapter.remove(position);
                                    viewModel.setTouTiming(datalogSn,
                                            2,
                                            "touModeTimeSet",
                                            getParamSetTimePeriod());
                                }
                            }
                        }).createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());
            } else if(view.getId() == R.id.iv_enable) {
                // The availability check only runs when a disabled period is being turned on.
                // Turning a period off is always sent.
                if(!schedule.isEnable() && !schedule.checkInputAvailable(timingAdapter.getData().toArray(new ChargeSchedule[0]))) {
                    T.toast(R.string.please_set_available_time_period);
                    return;
                }
                Mydialog.Show(this);
                // The flag is flipped on the adapter's own object before the params are built, so
                // the write carries the new state.
                schedule.switchEnable();
                viewModel.setTouTiming(datalogSn,
                        2,
                        "touModeTimeSet",
                        getParamSetTimePeriod());
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(timingAdapter);
        //添加分割线
        LinearDivider divider = new LinearDivider(this, 1,
                20, ContextCompat.getColor(this, R.color.white));
        binding.recyclerView.addItemDecoration(divider);
    }

    /**
     * Turns the adapter's list, in order, into numbered keys starting at 1. For example, three
     * periods give param1, param2 and param3, each holding that schedule's toParam string. An
     * empty list gives an empty map.
     */
    private Map<String, String> getParamSetTimePeriod() {
        Map<String,String> params = new HashMap<>();
        int index = 0;
        List<ChargeSchedule> data = timingAdapter.getData();
        for(ChargeSchedule schedule:data) {
            // The pre-increment makes the first key param1, not param0.
            params.put("param" + (++index), schedule.toParam());
        }
        return params;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ivLeft) {
            finish();
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the header keeps its layout when the add icon is hidden
     * at 12 entries.
     */
    private void showRightBySize() {
        int maxSize = 12;
        if(timingAdapter.getData().size() >= maxSize) {
            binding.headerView.ivRight.setVisibility(View.INVISIBLE);
        } else {
            binding.headerView.ivRight.setVisibility(View.VISIBLE);
        }
    }

    private void initItent() {
        // Both string extras are null if the intent does not carry them, which replaces the
        // empty-string defaults of the fields.
        datalogSn = getIntent().getStringExtra("datalogSn");
        title = getIntent().getStringExtra("title");
        datalogerType = getIntent().getIntExtra("datalogerType",0);
    }

    private void initData() {
        viewModel = TouTimingViewModelFactory.createTouTimingViewModel(this, datalogerType);
        viewModel.getTouSetDataLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            // The second value of a write result is a status code: "200" means success, "504"
            // means the device is offline, and anything else is shown as a failure.
            if ("200".equals(result.second)) {
                T.toast(getString(R.string.m243设置成功_ios));
            } else if ("504".equals(result.second)) {
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
            // The list is reread whether the write succeeded or failed, so the rows always match
            // what the device holds.
            viewModel.readTouTiming(datalogSn);
        });
        viewModel.getTouReadDataLiveData().observe(this, result -> {
            Mydialog.Dismiss();
            binding.srl.setRefreshing(false);
            // Rows are shown only when the read returns data with at least one period. Otherwise
            // the no-data view replaces the list.
            if (result.second != null && !result.second.getTouModeTimeList().isEmpty()) {
                binding.llNoData.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                timingAdapter.replaceData(result.second.getTouModeTimeList());
                // The limit notice appears when 12 or more periods come back, the same threshold
                // as the add-button check.
                if(result.second.getTouModeTimeList().size() >= 12) {
                    binding.tvMaxDuration.setVisibility(View.VISIBLE);
                } else {
                    binding.tvMaxDuration.setVisibility(View.GONE);
                }
            } else {
                binding.llNoData.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
            // The offline toast depends on the first value of the read result, checked separately
            // from the data in the second value.
            if("504".equals(result.first)) {
                toast(R.string.inverterset_set_interver_no_online);
            }
            // Runs on every read, including empty ones, so the add icon's visibility follows the
            // adapter's current size.
            showRightBySize();
        });
    }

}
