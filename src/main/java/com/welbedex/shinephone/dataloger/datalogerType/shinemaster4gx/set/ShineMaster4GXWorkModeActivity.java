/*
 * Reads and writes a data logger's time-of-use settings: a single-choice list of setting items and
 * a list of timed periods. Each read goes through readSystemAllParam, and the read LiveData fills
 * the work-mode choice and the period rows. Deleting or toggling a period sends the whole list
 * with setTouTimeList, and a chosen setting item goes through setTouParam. Both writes report on
 * the same set LiveData, which shows the result and reads again after "200". Adding or editing a
 * period opens the timing screen, and a matching EventBus string then schedules one delayed
 * re-read.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityGrohomemanagerWorkModeBinding;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSettingAapter;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.adapter.ShineMaster4GXTimingAdapter;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.model.ShineMaster4GXTouTime;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShineMaster4GXWorkModeActivity extends BaseActivity {

    private ActivityGrohomemanagerWorkModeBinding binding;
    private ShineMaster4GXViewModel controlParamViewModel;
    private DatalogerSettingAapter adapter;
    private ShineMaster4GXTimingAdapter timingAdapter;
    /**
     * Overwritten in initIntent by getStringExtra, which gives null when the extra is missing, so
     * this empty default does not survive onCreate.
     */
    private String datalogSn = "";
    private String setKey = "";
    // Period whose enable flag was flipped for the write in flight, flipped back if it fails.
    private ShineMaster4GXTouTime pendingToggle;

    /**
     * The three extra keys must match the ones initIntent reads back.
     */
    public static void startSetting(Context context, String title, String datalogSn, String setKey) {
        Intent intent = new Intent(context, ShineMaster4GXWorkModeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("setKey", setKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controlParamViewModel = new ViewModelProvider(this).get(ShineMaster4GXViewModel.class);
        binding = ActivityGrohomemanagerWorkModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters here. initIntent sets datalogSn and setKey before initItems and
        // refreshData use them, and initViews creates timingAdapter before the initData observers
        // can touch it.
        initIntent();
        initTitle();
        initListeners();
        initViews();
        initItems();
        initData();

        // Registered before the first read, so a success event posted from here on is not missed.
        EventBus.getDefault().register(this);
        refreshData();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed re-read so refreshData cannot run after the activity is gone.
        handler.removeCallbacks(refreshRunnable);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Field initializers run at construction, before onCreate, so both are ready for the
     * subscriber and onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = this::refreshData;

    /**
     * Every String event posted on the bus reaches this method, and only the exact matching text
     * acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTouSetSuccess(String msg) {
        if ("SHINE_MASTER_4GX_TOU_SET_SUCCESS".equals(msg)) {
            // Removing before posting collapses a burst into one read. Events at 0 ms and 600 ms
            // give a single refresh at 1600 ms.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 1000L);
        }
    }

    private void refreshData() {
        // The read observer in initData dismisses this dialog.
        Mydialog.Show(this);
        controlParamViewModel.readSystemAllParam(datalogSn);
    }

    private void initIntent() {
        setKey = getIntent().getStringExtra("setKey");

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            binding.headerView.tvTitle.setText(title);
        }

        datalogSn = getIntent().getStringExtra("datalogSn");
    }

    private void initTitle() {
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The text button is labelled but then hidden, and the add-period icon takes the right
        // slot.
        binding.headerView.tvRight.setText(R.string.m370读取);
        binding.headerView.ivRight.setVisibility(View.VISIBLE);
        binding.headerView.tvRight.setVisibility(View.GONE);
        binding.tvMaxDuration.setVisibility(View.GONE);
        binding.headerView.ivRight.setImageResource(R.drawable.ic_add_time);
    }

    private void initListeners() {
        binding.headerView.ivBack.setOnClickListener(v -> finish());


        binding.headerView.ivRight.setOnClickListener(v -> {
            // At most 9 periods can be added from here; the 10th tap only shows a toast.
            if (timingAdapter.getData().size() >= 9) {
                T.toast(getString(R.string.nomore_time, "9"));
                return;
            }
            // true with index -1 opens the screen for a new period. The current rows go along as
            // an array.
            ShineMaster4GXTouTimingSetActivity.startSetting(this, getString(R.string.tou_model_time), true, datalogSn, timingAdapter.getData().toArray(new ShineMaster4GXTouTime[]{}), -1);
        });

        binding.headerView.tvRight.setOnClickListener(v -> {
            Mydialog.Show(this);
            controlParamViewModel.readSystemAllParam(datalogSn);
        });

        binding.btnOK.setOnClickListener(v -> toSetItem());
    }

    private void initViews() {
        binding.srl.setColorSchemeResources(R.color.headerView);
        // Its spinner is stopped in the read observer.
        binding.srl.setOnRefreshListener(() -> {
            Mydialog.Show(this);
            controlParamViewModel.readSystemAllParam(datalogSn);
        });

        timingAdapter = new ShineMaster4GXTimingAdapter(R.layout.item_tou_timing);
        timingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShineMaster4GXTouTime time = timingAdapter.getData().get(position);
            if (view.getId() == R.id.content) {
                // The edit path passes false and the tapped row's position, against the same array
                // of all rows.
                ShineMaster4GXTouTimingSetActivity.startSetting(ShineMaster4GXWorkModeActivity.this, getString(R.string.tou_model_time), false, datalogSn, timingAdapter.getData().toArray(new ShineMaster4GXTouTime[]{}), position);
            } else if (view.getId() == R.id.tv_delete) {
                OperationDialog.Builder builder = new OperationDialog.Builder();
                OperationDialog dialog = builder.hint(getString(R.string.confirm_delete_time_period)).hintGravity(Gravity.CENTER).setOnCancelOrConfirmListener(isConfirm -> {
                    if (isConfirm) {
                        Mydialog.Show(ShineMaster4GXWorkModeActivity.this);
                        // The device takes the whole list, so a copy of the adapter data without
                        // the row is written with the same 2 used by every write here.
                        List<ShineMaster4GXTouTime> remaining = new ArrayList<>(timingAdapter.getData());
                        // remove(int) removes by index. With rows [A, B, C] and position 1, the
                        // list sent is [A, C].
                        remaining.remove(position);
                        controlParamViewModel.setTouTimeList(datalogSn, 2, remaining);
                    }
                }).createDialog();
                dialog.show(getSupportFragmentManager(), OperationDialog.class.getName());
            } else if (view.getId() == R.id.iv_enable) {
                // The overlap check runs only when switching a period on. Switching off always
                // goes ahead.
                if (!time.isEnable() && !time.checkInputAvailable(timingAdapter.getData().toArray(new ShineMaster4GXTouTime[]{}))) {
                    T.toast(R.string.please_set_available_time_period);
                } else {
                    Mydialog.Show(ShineMaster4GXWorkModeActivity.this);
                    // The flag is flipped in place before the write, so the list sent already
                    // holds the new state. pendingToggle lets the set observer flip it back if the
                    // result is not "200".
                    pendingToggle = time;
                    time.switchEnable();
                    controlParamViewModel.setTouTimeList(datalogSn, 2, timingAdapter.getData());
                }

            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(timingAdapter);
        LinearDivider divider = new LinearDivider(this, RecyclerView.VERTICAL, 20, ContextCompat.getColor(this, R.color.white));
        binding.recyclerView.addItemDecoration(divider);
    }

    private void initItems() {
        // onCheck is the item-check callback, and it keeps the list to a single checked item.
        adapter = new DatalogerSettingAapter(this, binding.rlvSettingList, new ArrayList<>(), this::onCheck);
        // The setting items shown depend on setKey from the intent.
        adapter.replaceData(ShineMaster4GXConfigItems.getSettingItems(this, setKey));
    }

    private void toSetItem() {
        DeviceSettingModel checkTarget = null;
        // Only the first checked item is used; onCheck ensures no more than one is checked.
        for (DeviceSettingModel data : adapter.getDatas()) {
            if (data.isCheck) {
                checkTarget = data;
                break;
            }
        }
        if (checkTarget == null) {
            toast(R.string.please_select_setting_options);
            return;
        }

        int itemType = checkTarget.getItemType();
        // 1 and 2: selection items, 3: input item
        if (itemType == 1 || itemType == 2) {
            OneSelectItem target = (OneSelectItem) checkTarget;
            String key = target.key;
            String value = target.oneChooseValue;
            // A selection item with no chosen value is rejected before any write.
            if (TextUtils.isEmpty(value)) {
                toast(R.string.m224选择设置值);
                return;
            }
            Mydialog.Show(this);
            controlParamViewModel.setTouParam(datalogSn, 2, key, value);
        } else if (itemType == 3) {
            OneInputItem target = (OneInputItem) checkTarget;
            String value = target.value;
            String key = target.key;
            // The typed value must fall within the item's range, as judged by
            // ValueUtils.valueIsRang.
            if (!ValueUtils.valueIsRang(target.range, value)) {
                toast(R.string.please_input_correct_parameter);
                return;
            }
            Mydialog.Show(this);
            controlParamViewModel.setTouParam(datalogSn, 2, key, value);
        }

    }

    private void initData() {
        // r.second is the status code string of a write, whether it was a period write or a
        // setting write.
        controlParamViewModel.getTouSetDataLiveData().observe(this, r -> {
            Mydialog.Dismiss();
            // Any status other than "200", such as "504", undoes the optimistic toggle and redraws
            // the rows.
            if (!"200".equals(r.second) && pendingToggle != null) {
                pendingToggle.switchEnable();
                timingAdapter.notifyDataSetChanged();
            }
            // Cleared on every result, so a later delete or setting write cannot undo a toggle
            // that already finished.
            pendingToggle = null;
            if ("200".equals(r.second)) {
                T.toast(getString(R.string.m243设置成功_ios));
                // On success the data is read again, so the rows are replaced by what the device
                // now reports.
                controlParamViewModel.readSystemAllParam(datalogSn);
            } else if ("504".equals(r.second)) {
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
        });
        // r.first is the read status and r.second the parsed data, which may be null.
        controlParamViewModel.getSetDataLiveData().observe(this, r -> {
            Mydialog.Dismiss();
            binding.srl.setRefreshing(false);
            if (r.second != null) {
                try {
                    List<DeviceSettingModel> currItems = adapter.getDatas();
                    String workMode = r.second.getWorkMode();
                    for (DeviceSettingModel item : currItems) {
                        // Only the item keyed "workMode" that is a selection item takes the
                        // device's value.
                        if ("workMode".equals(item.key) && item instanceof OneSelectItem) {
                            ((OneSelectItem) item).oneChooseValue = workMode;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (TextUtils.isEmpty(workMode)) {

                    }
                    // With a null or empty list only the empty view is shown. The adapter keeps
                    // its earlier rows, hidden.
                    if (r.second.getTouTimeList() != null && !r.second.getTouTimeList().isEmpty()) {
                        binding.llNoData.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        timingAdapter.replaceData(r.second.getTouTimeList());
                        // The max-duration note appears only when the device reports 12 or more
                        // periods.
                        binding.tvMaxDuration.setVisibility(r.second.getTouTimeList().size() < 12 ? View.GONE : View.VISIBLE);
                    } else {
                        binding.llNoData.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            if ("200".equals(r.first)) {
                toast(R.string.read_succeeded);

            } else if ("504".equals(r.first)) {
                toast(R.string.inverterset_set_interver_no_online);
            } else if (!TextUtils.isEmpty(r.first)) {
                toast(R.string.m376读取失败);
            }
        });

    }

    private void showRightBySize() {
        if (timingAdapter.getData().size() >= 12) {
            binding.headerView.ivRight.setVisibility(View.INVISIBLE);
        } else {
            if (binding.llTou.getVisibility() == View.VISIBLE) {
                binding.headerView.ivRight.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onCheck(int index, boolean isCheck) {
        List<DeviceSettingModel> currItems = adapter.getDatas();
        for (int i = 0, size = currItems.size(); i < size; i++) {
            DeviceSettingModel item = currItems.get(i);
            // Checking row 2 of 4 leaves only row 2 checked. An uncheck (isCheck false) clears
            // every row.
            item.isCheck = isCheck && i == index;
        }
        adapter.notifyDataSetChanged();
    }
}
