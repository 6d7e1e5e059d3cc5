/*
 * Reads and writes a datalogger's PV linkage parameters for one settings group, and manages up to
 * 12 TOU time periods. Intent extras supply the serial number, title and group key. The group key
 * picks the setting rows shown in a single-choice list, and the time periods sit in a second list.
 * Every read and write goes through WilanX2pViewModel. A successful write triggers a fresh read.
 * Each read result refills both lists and shows or hides the TOU section according to the current
 * work mode. A loading dialog is shown before each request and dismissed by the observers.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityGrohomemanagerWorkModeBinding;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSettingAapter;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.adapter.GmTimingAdapter;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.ChargeSchedule;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.set.WilanX2PConfigItems;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.set.WilanX2pViewModel;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GrohomeManagerWorkModeActivity extends BaseActivity {

    private ActivityGrohomemanagerWorkModeBinding binding;
    private String datalogSn = "";
    //设置内容
    private String setKey = "";

    private DatalogerSettingAapter adapter;
    private GmTimingAdapter timingAdapter;

    /**
     * Its two LiveData streams deliver write results and read results, both observed in initData.
     */
    private WilanX2pViewModel controlParamViewModel;

    /**
     * The extra names used here must match the ones read back in initItent.
     */
    public static void startSetting(Context c, String title, String datalogSn, String setKey) {
        Intent intent = new Intent(c, GrohomeManagerWorkModeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("setKey", setKey);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controlParamViewModel = new ViewModelProvider(this).get(WilanX2pViewModel.class);
        binding = ActivityGrohomemanagerWorkModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: initItent must set setKey before initItems builds rows from it, and
        // initViews creates timingAdapter, which the click callbacks and the read observer use.
        initItent();
        initTitle();
        initLiseners();
        initViews();
        initItems();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Mydialog.Show(this);
        // Reading on every resume means the period list reflects the device again after returning
        // from GMTouTimingSetActivity.
        controlParamViewModel.readPVLinkageAllParam(datalogSn);
    }

    private void initItent() {
        setKey = getIntent().getStringExtra("setKey");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            binding.headerView.tvTitle.setText(title);
        }
        datalogSn = getIntent().getStringExtra("datalogSn");
    }

    private void initTitle() {
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.headerView.tvRight.setText(R.string.m370读取);
        binding.headerView.ivRight.setVisibility(View.VISIBLE);
        // Starts with the add icon shown and the read text hidden; the read observer swaps them
        // according to the work mode.
        binding.headerView.tvRight.setVisibility(View.GONE);
        binding.tvMaxDuration.setVisibility(View.GONE);
        binding.headerView.ivRight.setImageResource(R.drawable.ic_add_time);
    }

    private void initLiseners() {
        binding.headerView.ivBack.setOnClickListener(view -> finish());
        binding.headerView.ivRight.setOnClickListener(view -> {
            // The add button refuses a new period once 12 exist.
            if (timingAdapter.getData().size() >= 12) {
                T.toast(getString(R.string.nomore_time,"12"));
                return;
            }
            // Passing true with position -1 opens the timing page for a new period. All existing
            // periods are passed along, and 75 is the same value given to GmTimingAdapter.
            GMTouTimingSetActivity.startSetting(GrohomeManagerWorkModeActivity.this, getString(R.string.tou_model_time), true, datalogSn, timingAdapter.getData().toArray(new ChargeSchedule[0]), -1,75);
        });
        binding.headerView.tvRight.setOnClickListener(view -> {
            Mydialog.Show(this);
            controlParamViewModel.readPVLinkageAllParam(datalogSn);
        });
        binding.btnOK.setOnClickListener(v -> toSetItem());
    }

    private void initViews() {
        binding.srl.setColorSchemeResources(R.color.headerView);
        binding.srl.setOnRefreshListener(() -> {
            Mydialog.Show(this);
            controlParamViewModel.readPVLinkageAllParam(datalogSn);
        });
        timingAdapter = new GmTimingAdapter(R.layout.item_tou_timing,75);
        timingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChargeSchedule timePeriod = timingAdapter.getData().get(position);
            if (view.getId() == R.id.content) {
                GMTouTimingSetActivity.startSetting(GrohomeManagerWorkModeActivity.this, getString(R.string.tou_model_time), false, datalogSn, timingAdapter.getData().toArray(new ChargeSchedule[0]), position,75);
            } else if (view.getId() == R.id.tv_delete) {
                OperationDialog.Builder builder = new OperationDialog.Builder()
                        .hint(getString(R.string.confirm_delete_time_period))
                        .hintGravity(Gravity.CENTER)
                        .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            Mydialog.Show(GrohomeManagerWorkModeActivity.this);
                            // The period is removed locally first because the request is built
                            // from the adapter's remaining list, and the whole remaining list is
                            // sent under touModeTimeSet.
                            timingAdapter.remove(position);
                            controlParamViewModel.setPVLinkageParam(datalogSn, 2, "touModeTimeSet", getParamSetTimePeriod());
                        }
                    }
                });
                builder.createDialog().show(getSupportFragmentManager(), OperationDialog.class.getName());

            } else if (view.getId() == R.id.iv_enable) {
                // Turning a period off is always allowed; turning it on first requires
                // checkInputAvailable to pass against the full period list.
                if (timePeriod.isEnable() || timePeriod.checkInputAvailable(timingAdapter.getData().toArray(new ChargeSchedule[0]))) {
                    Mydialog.Show(GrohomeManagerWorkModeActivity.this);
                    // The flag is flipped before the list is serialised so that the request
                    // carries the new state.
                    timePeriod.switchEnable();
                    controlParamViewModel.setPVLinkageParam(datalogSn, 2, "touModeTimeSet", getParamSetTimePeriod());
                } else {
                    T.toast(R.string.please_set_available_time_period);
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(timingAdapter);
        LinearDivider divider = new LinearDivider(this, RecyclerView.VERTICAL, 20, ContextCompat.getColor(this, R.color.white));
        binding.recyclerView.addItemDecoration(divider);
    }

    private void initItems() {
        // Rows come from WilanX2PConfigItems for setKey; onCheck keeps at most one of them
        // checked.
        adapter = new DatalogerSettingAapter(this, binding.rlvSettingList, new ArrayList<>(), this::onCheck);
        List<DeviceSettingModel> items = WilanX2PConfigItems.GrohomeManagerSetItems(this, setKey);
        adapter.replaceData(items);
    }

    private void toSetItem() {
        // Only the first checked row is sent.
        DeviceSettingModel checkItem = null;
        for (DeviceSettingModel item : adapter.getDatas()) {
            if (item.isCheck) {
                checkItem = item;
                break;
            }
        }
        if (checkItem == null) {
            toast(R.string.please_select_setting_options);
            return;
        }
        switch (checkItem.getItemType()) {
            // Select rows send the chosen option value as param1 under the row's own key; nothing
            // is sent while no option is chosen.
            case 1:
            case 2:
                String key = checkItem.key;
                String oneChooseValue = ((OneSelectItem) checkItem).oneChooseValue;
                if (TextUtils.isEmpty(oneChooseValue)) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                Map<String, String> param1 = new HashMap<>();
                param1.put("param1", oneChooseValue);
                Mydialog.Show(this);
                controlParamViewModel.setPVLinkageParam(datalogSn, 2, key, param1);
                break;
            case 3:
                // Input rows carry their bounds in range, such as "[0,100]" for SOC rows, and the
                // entered text is sent unchanged as param1.
                OneInputItem inputItem = (OneInputItem) checkItem;
                String value = inputItem.value;
                String key1 = checkItem.key;
                //校验数据是否范围内
                if (!ValueUtils.valueIsRang(inputItem.range, value)) {
                    toast(R.string.please_input_correct_parameter);
                    return;
                }
                Map<String, String> param2 = new HashMap<>();
                param2.put("param1", value);
                Mydialog.Show(this);
                controlParamViewModel.setPVLinkageParam(datalogSn, 2, key1, param2);
                break;
            default:
                break;
        }
    }

    private void initData() {
        //设置
        controlParamViewModel.getSetParamValueLiveData().observe(this, pair -> {
            Mydialog.Dismiss();
            // pair.second is the status code. "200" re-reads so the rows show the stored values,
            // "504" is reported as the device being offline, and any other code is reported as a
            // failure.
            if ("200".equals(pair.second)) {
                T.toast(getString(R.string.m243设置成功_ios));
                //读取最新数据并重新刷新页面 key:value 形式数据
                controlParamViewModel.readPVLinkageAllParam(datalogSn);
            } else if ("504".equals(pair.second)) { //离线
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
        });
        //读取设置的数据
        controlParamViewModel.getManagerSetDataLiveData().observe(this, pair -> {
            Mydialog.Dismiss();
            binding.srl.setRefreshing(false);
            if (pair.second != null) {
                try {
                    // pair.first is the status code and pair.second the data. The data is
                    // serialised with Gson and parsed again as a JSONObject so that each row can
                    // look up its value by its key name.
                    String json = new Gson().toJson(pair.second);
                    JSONObject obj = new JSONObject(json);
                    for (DeviceSettingModel item : adapter.getDatas()) {
                        switch (item.itemType) {
                            case 1:
                            case 2:
                                // optString returns an empty string for a missing key, which
                                // leaves the row with no chosen value. For a comma-separated value
                                // only the first part is kept, so "1,0" selects 1.
                                String optString = obj.optString(item.key);
                                if (optString.contains(","))
                                    optString = optString.split(",")[0];
                                ((OneSelectItem) item).oneChooseValue = optString;
                                break;
                            // Input rows take the raw string, which is empty when the key is
                            // absent.
                            case 3:
                                ((OneInputItem) item).value = obj.optString(item.key);
                                break;
                            default:
                                break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    //显示时间
                    String pvLinkageRegulationMode = obj.optString("pvLinkageRegulationMode", "0.0");
                    // Only the exact string "2" shows the TOU section and the add icon and hides
                    // the read text. A missing field falls back to "0.0", which hides the section.
                    binding.llTou.setVisibility("2".equals(pvLinkageRegulationMode) ? View.VISIBLE : View.GONE);
                    binding.headerView.ivRight.setVisibility("2".equals(pvLinkageRegulationMode) ? View.VISIBLE : View.GONE);
                    binding.headerView.tvRight.setVisibility("2".equals(pvLinkageRegulationMode) ? View.GONE : View.VISIBLE);
                    // A non-empty period list is loaded into the adapter, and reaching 12 periods
                    // shows the max-duration notice. An empty list shows the no-data view instead.
                    if (!pair.second.getTouModeTimeList().isEmpty()) {
                        binding.llNoData.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        timingAdapter.replaceData(pair.second.getTouModeTimeList());
                        if (pair.second.getTouModeTimeList().size() >= 12) {
                            binding.tvMaxDuration.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvMaxDuration.setVisibility(View.GONE);
                        }
                    } else {
                        binding.llNoData.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if ("200".equals(pair.first)) {
                toast(R.string.read_succeeded);
            } else if ("504".equals(pair.first)) {
                toast(R.string.inverterset_set_interver_no_online);
            } else {
                toast(R.string.m376读取失败);
            }
            // Runs after every read so the add icon reflects the period count just loaded.
            showRightBySize();
        });
    }

    private void showRightBySize() {
        // At 12 periods the icon becomes INVISIBLE rather than GONE, which keeps the header layout
        // in place. Below 12 it is restored only while the TOU section is showing, so it stays
        // hidden outside TOU mode.
        if (timingAdapter.getData().size() >= 12) {
            binding.headerView.ivRight.setVisibility(View.INVISIBLE);
        } else {
            if (binding.llTou.getVisibility() == View.VISIBLE) {
                binding.headerView.ivRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the selection single-choice: checking a row unchecks all others, and unchecking clears
     * every row, so toSetItem then asks for a selection. For example, checking position 2 of four
     * rows leaves only row 2 checked.
     */
    public void onCheck(int position, boolean isChecked) {
        List<DeviceSettingModel> items = adapter.getDatas();
        for (int i = 0; i < items.size(); i++) {
            DeviceSettingModel item = items.get(i);
            if (isChecked) {
                item.isCheck = i == position;
            } else {
                item.isCheck = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds param1 to paramN from the periods in list order, each value coming from
     * ChargeSchedule.toParam. With three periods the map holds param1, param2 and param3, and an
     * empty list gives an empty map.
     */
    private Map<String, String> getParamSetTimePeriod() {
        Map<String, String> param = new HashMap<>();
        List<ChargeSchedule> datas = timingAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            ChargeSchedule item = datas.get(i);
            String s = item.toParam();
            param.put("param" + (i + 1), s);
        }
        return param;
    }
}
