/*
 * Lets the user pick one setting from a list on a single data-logger settings page, read the
 * current values from the device and write one changed field back. The page is chosen by the
 * setKey extra, which selects the rows from ShineMaster4GXConfigItems and is sent as the request
 * type on every write. Reads and writes go through ShineMaster4GXViewModel, and their results come
 * back through two LiveData observers that dismiss the loading dialog, refill the rows and show a
 * status toast. On the meter page, the meter-type options are rebuilt from the meterChannels data
 * of the last read whenever a channel is loaded or checked. On four other pages, an enable row set
 * to "0" hides its dependent rows.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityWilanx2pItemsetBinding;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSettingAapter;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShineMaster4GXItemSetActivity extends BaseActivity {
    private ActivityWilanx2pItemsetBinding binding;
    private ShineMaster4GXViewModel controlParamViewModel;
    private DatalogerSettingAapter adapter;

    /**
     * Both values are read from the launching Intent in initIntent and then stay fixed. datalogSn
     * goes into every read and write, and setKey picks the rows, the write type and which meter
     * and visibility rules apply.
     */
    private String datalogSn = "";
    private String setKey = "";
    /**
     * When true, the next read result updates the rows without a toast. The observer resets it to
     * false after each result, so it covers only one read.
     */
    private boolean suppressReadResultToast;
    /**
     * Holds the channels parsed from the last read on the meter page. Each read replaces the list
     * rather than editing it, and while it is empty the channel-to-type syncing is skipped.
     */
    private List<ShineMaster4GXMeterChannelHelper.MeterChannelData> meterChannelDataList = new ArrayList<>();

    /**
     * 进入Shine Master 4GX 设置
     */
    public static void startSetting(Context context, String title, String datalogSn, String setKey) {
        Intent intent = new Intent(context, ShineMaster4GXItemSetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("setKey", setKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this activity and is created before the observers in initData
        // attach to its LiveData.
        controlParamViewModel = new ViewModelProvider(this).get(ShineMaster4GXViewModel.class);
        binding = ActivityWilanx2pItemsetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initIntent must run before initItems because the rows depend on setKey. initData runs
        // last so the adapter already exists when the first read result arrives.
        initIntent();
        initTitle();
        initListeners();
        initItems();
        initData();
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
        binding.headerView.tvRight.setText(R.string.m370读取);
    }

    private void initListeners() {
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        binding.headerView.tvRight.setOnClickListener(v -> readSystemAllParam(false));
        binding.btnOK.setOnClickListener(v -> toSetItem());
    }

    private void initItems() {
        // The adapter starts empty and is then filled with the rows for setKey, and row check
        // clicks are routed to onCheck.
        adapter = new DatalogerSettingAapter(this, binding.rlvSettingList, new ArrayList<>(), this::onCheck);
        List<DeviceSettingModel> settingItems = ShineMaster4GXConfigItems.getSettingItems(this, setKey);
        adapter.replaceData(settingItems);
    }

    /**
     * Writes only the checked row. Select rows send their chosen value, and input rows send their
     * typed value after a range check. Each value is wrapped as a one-field map, so the request
     * carries only that key.
     */
    private void toSetItem() {
        List<DeviceSettingModel> datas = adapter.getDatas();

        // onCheck keeps at most one row checked, so the first checked row is the only one.
        DeviceSettingModel o = datas.stream()
                .filter(item -> item.isCheck)
                .findFirst()
                .orElse(null);
        if (o == null) {
            toast(R.string.please_select_setting_options);
            return;
        }
        int itemType = o.getItemType();
        // 1、2 为选择项，3 为输入项
        if (itemType == 1 || itemType == 2) {
            // Rows of types 1 and 2 are cast to OneSelectItem, so a row of either type built as
            // another class would fail here.
            String selectedKey = o.key;
            String selectedValue = ((OneSelectItem) o).oneChooseValue;
            if (TextUtils.isEmpty(selectedValue)) {
                toast(R.string.m224选择设置值);
                return;
            }
            // singleFieldValue turns the text into a number where it parses: "5" becomes Integer
            // 5, "0.5" becomes Double 0.5, and anything else stays a string.
            java.util.Map<String, Object> jsonValue = ShineMaster4GXRequestUtil.singleFieldValue(selectedKey, selectedValue);
            Mydialog.Show(this);
            // The result comes back through the set-result observer in initData, which dismisses
            // this dialog.
            controlParamViewModel.setSystemAllParam(datalogSn, setKey, jsonValue);
        } else {
            if (itemType == 3) {
                OneInputItem oneInputItem = (OneInputItem) o;
                String value = oneInputItem.value;
                String key = o.key;
                if (!ValueUtils.valueIsRang(oneInputItem.range, value)) {
                    toast(R.string.please_input_correct_parameter);
                    return;
                }
                java.util.Map<String, Object> jsonValue = ShineMaster4GXRequestUtil.singleFieldValue(key, value);
                Mydialog.Show(this);
                controlParamViewModel.setSystemAllParam(datalogSn, setKey, jsonValue);
            }
        }
    }

    /**
     * Both observers are registered before the first read, so the result of the readSystemAllParam
     * call at the end reaches them.
     */
    private void initData() {
        controlParamViewModel.getSetParamValueLiveData().observe(this, s -> {
            Mydialog.Dismiss();
            // Status "200" counts as success and reapplies visibility with the newly written
            // choice. "504" gets its own message, and any other status, including null, gets the
            // generic failure message.
            if ("200".equals(s)) {
                T.toast(getString(R.string.m243设置成功_ios));
                updateItemVisibility();
            } else if ("504".equals(s)) {
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
        });

        // The read result pairs a status string with the JSON body. Rows are refilled only when
        // the body is non-null, while the status toast runs either way.
        controlParamViewModel.getSystemSetDataLiveData().observe(this, control -> {
            Mydialog.Dismiss();
            final Pair<String, JSONObject> json = control;
            if (json.second != null) {
                try {
                    JSONObject jsonObject = json.second;
                    // Channel options are set before the loop so the loaded meterChannel value has
                    // matching options. The meter types are rebuilt after the loop from that
                    // loaded value.
                    applyMeterChannelOptions(jsonObject);
                    for (DeviceSettingModel o : adapter.getDatas()) {
                        int itemType = o.itemType;
                        if (itemType == 1 || itemType == 2) {
                            String selectedValue = jsonObject.optString(o.key);
                            // A comma-separated value keeps only its first part, so "1,3" selects
                            // "1".
                            if (selectedValue.contains(",")) {
                                String[] split = selectedValue.split(",");
                                selectedValue = split[0];
                            }
                            ((OneSelectItem) o).oneChooseValue = selectedValue;
                        } else if (itemType == 3) {
                            // optString gives an empty string when the key is absent, so a missing
                            // field clears the input.
                            String value = jsonObject.optString(o.key);
                            ((OneInputItem) o).value = value;
                        }
                    }
                    // syncMeterTypeOptions returns at once unless this is the meter page with
                    // channels loaded.
                    syncMeterTypeOptions(getSelectItemValue(ShineMaster4GXSettingKey.ItemKey.METER_CHANNEL));
                    adapter.notifyDataSetChanged();
                    updateItemVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!suppressReadResultToast) {
                if ("200".equals(json.first)) {
                    toast(R.string.read_succeeded);
                } else if ("504".equals(json.first)) {
                    toast(R.string.inverterset_set_interver_no_online);
                } else {
                    // An empty or null status shows no toast.
                    if (!TextUtils.isEmpty(json.first)) {
                        toast(R.string.m376读取失败);
                    }
                }
            }
            suppressReadResultToast = false;
        });

        readSystemAllParam(false);
    }

    /**
     * silent suppresses only the toast for this read's result; the header button always passes
     * false.
     */
    private void readSystemAllParam(boolean silent) {
        suppressReadResultToast = silent;
        Mydialog.Show(this);
        controlParamViewModel.readSystemAllParam(datalogSn);
    }

    /**
     * Checking row 2 leaves only index 2 checked. Unchecking any row clears every check, so
     * nothing stays selected.
     */
    public void onCheck(int position, boolean check) {
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel o = datas.get(i);
            if (check) {
                o.isCheck = (i == position);
            } else {
                o.isCheck = false;
            }
        }
        // Runs after the check flags change but before the refresh, so a newly checked
        // meter-channel row rebuilds its type options in the same redraw.
        handleMeterChannelChanged(position, check);
        adapter.notifyDataSetChanged();
        updateItemVisibility();
    }

    /**
     * An empty or missing meterChannels array clears both the channel and the type options.
     * Otherwise only the channel options are set here, and the types wait for
     * syncMeterTypeOptions.
     */
    private void applyMeterChannelOptions(JSONObject jsonObject) {
        if (!ShineMaster4GXSettingKey.METER_SETTING.equals(setKey)) {
            return;
        }
        meterChannelDataList = ShineMaster4GXMeterChannelHelper.parseMeterChannels(jsonObject.optJSONArray("meterChannels"));
        OneSelectItem meterChannelItem = getSelectItem(ShineMaster4GXSettingKey.ItemKey.METER_CHANNEL);
        OneSelectItem meterTypeItem = getSelectItem(ShineMaster4GXSettingKey.ItemKey.METER_TYPE);
        if (meterChannelDataList.isEmpty()) {
            if (meterChannelItem != null) {
                meterChannelItem.selectItems = new ArrayList<>();
            }
            if (meterTypeItem != null) {
                meterTypeItem.selectItems = new ArrayList<>();
            }
            return;
        }
        if (meterChannelItem != null) {
            meterChannelItem.selectItems = ShineMaster4GXMeterChannelHelper.buildChannelSelectItems(meterChannelDataList);
        }
    }

    /**
     * A previously chosen type is kept only if the new channel still offers it. With an old value
     * of "11" and new options "6" and "20", the choice is cleared to null.
     */
    private void syncMeterTypeOptions(String channelValue) {
        if (!ShineMaster4GXSettingKey.METER_SETTING.equals(setKey) || meterChannelDataList.isEmpty()) {
            return;
        }
        OneSelectItem meterTypeItem = getSelectItem(ShineMaster4GXSettingKey.ItemKey.METER_TYPE);
        if (meterTypeItem == null) {
            return;
        }

        String oldMeterTypeValue = meterTypeItem.oneChooseValue;
        java.util.List<OneSelectItem.SelectItem> typeItems = ShineMaster4GXMeterChannelHelper.buildTypeSelectItems(this, meterChannelDataList, channelValue);
        meterTypeItem.selectItems = typeItems;
        if (!TextUtils.isEmpty(oldMeterTypeValue) && meterTypeItem.getIndexByValue(oldMeterTypeValue) >= 0) {
            meterTypeItem.oneChooseValue = oldMeterTypeValue;
        } else {
            meterTypeItem.oneChooseValue = null;
        }
    }

    /**
     * Acts only when the meterChannel select row is checked on the meter page with channels
     * loaded, and it uses that row's current chosen value.
     */
    private void handleMeterChannelChanged(int position, boolean check) {
        if (!check || !ShineMaster4GXSettingKey.METER_SETTING.equals(setKey) || meterChannelDataList.isEmpty()) {
            return;
        }
        List<DeviceSettingModel> datas = adapter.getDatas();
        if (position < 0 || position >= datas.size()) {
            return;
        }
        DeviceSettingModel item = datas.get(position);
        if (!(item instanceof OneSelectItem) || !ShineMaster4GXSettingKey.ItemKey.METER_CHANNEL.equals(item.key)) {
            return;
        }
        syncMeterTypeOptions(((OneSelectItem) item).oneChooseValue);
    }

    /**
     * Returns the first select row with that key, or null when the page has none.
     */
    private OneSelectItem getSelectItem(String key) {
        for (DeviceSettingModel item : adapter.getDatas()) {
            if (key.equals(item.key) && item instanceof OneSelectItem) {
                return (OneSelectItem) item;
            }
        }
        return null;
    }

    /**
     * Each step returns unless setKey matches its own page, and the four page keys differ, so at
     * most one step applies.
     */
    private void updateItemVisibility() {
        updateExportPowerVisibility();
        updateDemandManagementVisibility();
        updateOffGridSocVisibility();
        updateDieselGeneratorVisibility();
    }

    private void updateExportPowerVisibility() {
        if (!ShineMaster4GXSettingKey.EXPORT_POWER_PARAMS.equals(setKey)) {
            return;
        }
        updateVisibilityByEnable(
                ShineMaster4GXSettingKey.ItemKey.EXPORT_POWER_ENABLE,
                java.util.Collections.singletonList(ShineMaster4GXSettingKey.ItemKey.GRID_EXPORT_POWER)
        );
    }

    private void updateDemandManagementVisibility() {
        if (!ShineMaster4GXSettingKey.DEMAND_MANAGEMENT.equals(setKey)) {
            return;
        }
        updateVisibilityByEnable(
                ShineMaster4GXSettingKey.ItemKey.DEMAND_MANAGEMENT_ENABLE,
                java.util.Arrays.asList(
                        ShineMaster4GXSettingKey.ItemKey.GRID_IMPORT_POWER,
                        ShineMaster4GXSettingKey.ItemKey.DEMAND_READY_SOC
                )
        );
    }

    private void updateOffGridSocVisibility() {
        if (!ShineMaster4GXSettingKey.OFF_GRID_SOC_SETTING.equals(setKey)) {
            return;
        }
        updateVisibilityByEnable(
                ShineMaster4GXSettingKey.ItemKey.OFF_GRID_SOC_ENABLE,
                java.util.Collections.singletonList(ShineMaster4GXSettingKey.ItemKey.RESERVE_ENERGY_SOC)
        );
    }

    private void updateDieselGeneratorVisibility() {
        if (!ShineMaster4GXSettingKey.DIESEL_GENERATOR_SETTING.equals(setKey)) {
            return;
        }
        updateVisibilityByEnable(
                ShineMaster4GXSettingKey.ItemKey.DIESEL_GENERATOR_ENABLE,
                java.util.Arrays.asList(
                        ShineMaster4GXSettingKey.ItemKey.DIESEL_GENERATOR_START_CHANNEL,
                        ShineMaster4GXSettingKey.ItemKey.DIESEL_GENERATOR_START_SOC,
                        ShineMaster4GXSettingKey.ItemKey.DIESEL_GENERATOR_STOP_SOC
                )
        );
    }

    /**
     * Only the exact value "0" hides the related rows. "1", any other value, or null (when the
     * enable row is absent) shows them.
     */
    private void updateVisibilityByEnable(String enableKey, java.util.List<String> relatedKeys) {
        String selectedValue = getSelectItemValue(enableKey);
        if ("0".equals(selectedValue)) {
            adapter.hideItemViewByKeys(relatedKeys);
            return;
        }
        adapter.showItemViewByKeys(relatedKeys);
    }

    private String getSelectItemValue(String key) {
        for (DeviceSettingModel item : adapter.getDatas()) {
            if (key.equals(item.key) && item instanceof OneSelectItem) {
                return ((OneSelectItem) item).oneChooseValue;
            }
        }
        return null;
    }
}
