/*
 * Shows one group of TLX-H settings for a device and lets the user pick one item, edit its value
 * and send it, or read it back from the device. The device's values arrive as a JSON string
 * (defaultJson) whose obj.tlxSetBean object holds one value per key. parserData copies those
 * values into the adapter's item models, and handlerAcChargeEnable and handleParallelEnable then
 * hide or show dependent items. Sets, reads and refreshes go through TlxhSetViewModel, and its
 * LiveData observers update defaultJson and run parserData again. A successful set also triggers a
 * fresh fetch of all values.
 */
package com.welbedex.shinephone.devicesetting.tlxh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.devicesetting.DeviceSettingAapter;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TlxhItemSetActivity extends BaseActivity implements DeviceSettingAapter.OnItemCheckListener, View.OnClickListener {
    private AutoFitTextView tvTitle;
    private ImageView ivLeft;
    private TextView tvRight;
    private Button btnOk;
    private LinearLayout rlvSettingList;
    private DeviceSettingAapter adapter;
    private SwipeRefreshLayout srlPull;

    private String title;
    /**
     * Device type code from the intent, default 0; TlxSetUtils.getItemsByType uses it to choose
     * the group's items.
     */
    private int dtc;
    /**
     * Current settings JSON. Every fetch replaces it and setValueByKey rewrites it after a read;
     * every value lookup parses it again.
     */
    private String defaultJson;
    /**
     * Only compared with "6" in parserData, where it decides whether the discharge-voltage item
     * can be locked.
     */
    private String type2;
    /**
     * Read once from tlxSetBean in initDatas. "0" selects the rules with a single discharge stop
     * SOC; any other value adds the on-grid discharge stop SOC item and its ordering rules.
     */
    private String priorityChoose = "0";
    /**
     * Group key taken from the intent's "type" extra in initItemsByType; it decides which footer
     * and visibility rules apply.
     */
    private String setKey;

    private TlxhSetViewModel viewModel;

    /**
     * 跳转到相应的设置项界面
     */
    public static void startSetting(Context context, int dtc, String type2, String deviceSN, String title, String type, String devcieSetValue
    ) {
        // defaultJson carries the settings JSON the caller already holds, so the items can be
        // filled before any network fetch; "type" becomes setKey.
        Intent intent = new Intent(context, TlxhItemSetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceSN);
        intent.putExtra("type", type);
        intent.putExtra("type2", type2);
        intent.putExtra("dtc", dtc);
        intent.putExtra("defaultJson", devcieSetValue);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxh_charge_manager);
        // NewInstanceFactory builds TlxhSetViewModel with its no-argument constructor; scoping it
        // to this activity keeps it and its LiveData across configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(TlxhSetViewModel.class);
        type2 = getIntent().getStringExtra("type2");
        dtc = getIntent().getIntExtra("dtc", 0);
        // The order matters: findViews binds the views, initViews creates the adapter, and
        // initDatas then fills it and parses into it. Any other order would reach null fields.
        findViews();
        initViews();
        initDatas();
    }

    private void initDatas() {
        // Every request below sends this value as serialNum, so it must be set before any set,
        // read or fetch.
        viewModel.deviceId = getIntent().getStringExtra("deviceId");
        // Turns the server's msg code into a toast. For example, "504" shows the inverter-offline
        // text, "506" and "510" share one message, and unknown codes fall back to set_failed.
        viewModel.setLiveData.observe(this, res -> {
            // Closes the progress dialog that toSetItem opened before sending.
            Mydialog.Dismiss();
            String msg;
            switch (res) {
                case "200":
                    msg = getString(R.string.m设置成功);
                    break;
                case "501":
                    msg = getString(R.string.set_failed);
                    break;
                case "502":
                    msg = getString(R.string.inverterset_set_interver_no_server);
                    break;
                case "503":
                    msg = getString(R.string.inverterset_set_no_numberblank);
                    break;
                case "504":
                    msg = getString(R.string.inverterset_set_interver_no_online);
                    break;
                case "505":
                    msg = getString(R.string.inverterset_set_no_online);
                    break;
                case "506":
                case "510":
                    msg = getString(R.string.m246命令参数错误);
                    break;
                case "507":
                    msg = getString(R.string.inverterset_set_no_blank);
                    break;
                case "508":
                    msg = getString(R.string.storageset_no_time);
                    break;
                case "509":
                    msg = getString(R.string.storageset_no_value);
                    break;
                case "701":
                    msg = getString(R.string.m7);
                    break;
                default:
                    msg = getString(R.string.set_failed);
                    break;
            }
            toast(msg);
            // Only after success are all values fetched again, so the list shows what the device
            // now holds; the result arrives through getDeviceLiveData.
            if ("200".equals(res)) {
                this.viewModel.getDevcieSetValueTlx(viewModel.deviceId, 0);
            }
        });

        // On a successful read, param1 to param8 are merged into defaultJson under the key that
        // was read, and the whole list is parsed again. A parse failure here is only logged.
        this.viewModel.readLiveData.observe(this, res -> {
            String msg;
            ReadTypeBean bean = res.second;
            // Result 1 marks success. A null bean comes from a login error or from a response Gson
            // could not parse.
            if (bean != null && bean.getResult() == 1) {
                toast(R.string.read_succeeded);
                bean.getObj().getParam1();
                setValueByKey(res.first, new String[]{
                        bean.getObj().getParam1(), bean.getObj().getParam2(), bean.getObj().getParam3(),
                        bean.getObj().getParam4(), bean.getObj().getParam5(), bean.getObj().getParam6(),
                        bean.getObj().getParam7(), bean.getObj().getParam8()
                });
                try {
                    parserData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Default text, kept when bean is null or its msg is none of the three codes below.
            msg = getString(R.string.m376读取失败);
            if (bean != null) {
                switch (bean.getMsg()) {
                    case "500":
                        msg = getString(R.string.m376读取失败);
                        break;
                    case "501":
                        msg = getString(R.string.inverterset_set_interver_no_online);
                        break;
                    case "502":
                        msg = getString(R.string.inverterset_set_no_facility);
                        break;
                }
            }
            toast(msg);
        });

        // Fires for each full fetch (pull-to-refresh or after a successful set). The raw response
        // replaces defaultJson wholesale before parsing again.
        viewModel.getDeviceLiveData.observe(this, res -> {
            srlPull.setRefreshing(false);
            this.defaultJson = res;
            try {
                parserData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // A non-empty title from the intent overrides the default title set in initViews.
        title = getIntent().getStringExtra("title");
        // Starts from the JSON passed in by startSetting; later fetches replace it.
        defaultJson = getIntent().getStringExtra("defaultJson");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        try {
            // priorityChoose must be read before initItemsByType, which uses it to choose the
            // footer hint. If obj or tlxSetBean is missing, getJSONObject throws, initItemsByType
            // never runs, and the list stays empty.
            JSONObject jsonObject = new JSONObject(defaultJson);
            JSONObject obj = jsonObject.getJSONObject("obj");
            JSONObject tcp = obj.getJSONObject("tlxSetBean");
            priorityChoose = tcp.optString("priorityChoose", "0");
            initItemsByType();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Fills the freshly built items with the values held in defaultJson.
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search of the adapter's models by key. It returns null when the current group has no
     * such item, so callers that cast and dereference the result rely on the key belonging to the
     * group.
     */
    private DeviceSettingModel getItem(String key) {
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel model = datas.get(i);
            if (model.key.equals(key)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Writes one key of tlxSetBean with the non-null values joined by commas, then reserialises
     * defaultJson. For example, {"1", null, "20", null, ...} becomes "1,20". If parsing fails,
     * defaultJson is left unchanged.
     */
    private void setValueByKey(String key, String[] value) {
        try {
            JSONObject jsonObject = new JSONObject(defaultJson);
            JSONObject obj = jsonObject.getJSONObject("obj");
            JSONObject tcp = obj.getJSONObject("tlxSetBean");

            // Build the comma-separated string from non-null values
            StringBuilder valueBuilder = new StringBuilder();
            for (String s : value) {
                if (s != null) {
                    if (valueBuilder.length() > 0) {
                        valueBuilder.append(",");
                    }
                    valueBuilder.append(s);
                }
            }

            // put replaces any earlier value under the key and always stores a string.
            tcp.put(key, valueBuilder.toString());
            // Update the defaultJson with the new value
            defaultJson = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the stored value, not what the user typed in the row. A missing key gives "0"; a
     * structural JSON failure gives an empty string, which the SOC checks in toSetItem cannot
     * parse.
     */
    private String getValueByKey(String key) {
        try {
            JSONObject jsonObject = new JSONObject(defaultJson);
            JSONObject obj = jsonObject.getJSONObject("obj");
            JSONObject tcp = obj.getJSONObject("tlxSetBean");
            return tcp.optString(key, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 解析设备数据，根据设定 key 获取设定 value
    private void parserData() throws Exception {
        // Throws if obj or tlxSetBean is missing. Every caller catches the exception and logs it,
        // leaving the items as they were.
        JSONObject jsonObject = new JSONObject(defaultJson);
        JSONObject obj = jsonObject.getJSONObject("obj");
        JSONObject tcp = obj.getJSONObject("tlxSetBean");

        List<DeviceSettingModel> datas = adapter.getDatas();
        // Reset on each parse, so a lock set by an earlier value is lifted once the device reports
        // a different one.
        btnOk.setEnabled(true);
        for (DeviceSettingModel model : datas) {
            // Types 1, 2 and 10 are cast to OneSelectItem and type 3 to OneInputItem; models of
            // other types are left untouched.
            switch (model.itemType) {
                case 1:
                case 2:
                case 10: {
                    String value = tcp.optString(model.key);
                    //如果选择的value带有逗号，只取第一个值
                    if (value.contains(",")) {
                        // For example, "1,20" (as setValueByKey stores a multi-param read) becomes
                        // "1", so the selection uses the first parameter.
                        value = value.split(",")[0];
                    }

                    OneSelectItem item = (OneSelectItem) model;
                    item.oneChooseValue = value;

                    // 放电电压设定为4或6时，禁用该项及确认按钮
                    if ("6".equals(type2) && TlxhSetKey.TLX_AC_DISCHARGE_VOLTAGE.equals(model.key)
                            && ("4".equals(value) || "6".equals(value))) {
                        model.enable = false;
                        // btnOk is enabled before the loop and stays disabled once this item
                        // disables it.
                        btnOk.setEnabled(false);
                    } else {
                        model.enable = true;
                    }
                    break;
                }
                case 3: {
                    OneInputItem item = (OneInputItem) model;
                    // Input items take the raw string, commas included.
                    item.value = tcp.optString(model.key);
                    break;
                }
                default:
                    break;
            }
        }
        // The visibility rules run after every value is set, because they read the oneChooseValue
        // of other items.
        handlerAcChargeEnable(datas);
        handleParallelEnable(datas);

        // Only the charge/discharge group holds both SOC items; elsewhere getItem would return
        // null.
        if (TlxhSetKey.CHARGE_DISCHARGE.equals(setKey)) {
            OneInputItem onGridChargeItem = (OneInputItem) getItem(TlxhSetKey.ItemKey.CHARGE_STOP_SOC);
            OneInputItem offGridDischageItem = (OneInputItem) getItem(TlxhSetKey.ItemKey.DISCHARGE_STOP_SOC);

            // With "0", the discharge stop SOC keeps the plain title and the on-grid item is
            // hidden. Otherwise it is relabelled as the off-grid value and the on-grid item is
            // shown.
            if ("0".equals(priorityChoose)) {
                adapter.hideItemViewByKeys(List.of(TlxhSetKey.ItemKey.ON_GRID_DISCHARGE_STOP_SOC));
                offGridDischageItem.title = getString(R.string.m放电停止SOC);
            } else {
                offGridDischageItem.title = getString(R.string.off_grid_battery_discharge_stop_soc);
                adapter.showItemViewByKeys(List.of(TlxhSetKey.ItemKey.ON_GRID_DISCHARGE_STOP_SOC));
            }
        }

        // A single refresh covers all the model, enable and visibility changes above.
        adapter.notifyDataSetChanged();
    }

    /**
     * 当主机模式打开时，并机参数同步预览开放给用户操作
     */
    private void handleParallelEnable(List<DeviceSettingModel> list) {
        // Applies only to the parallel group. HOST_ENABLE "1" shows the sync item and its footer
        // hint; any other value hides the item and empties the footer that initItemsByType added
        // for this group.
        if (TlxhSetKey.TLX_PARALLEL_PARAM_SET.equals(setKey)) {
            OneSelectItem item = (OneSelectItem) getItem(TlxhSetKey.ItemKey.HOST_ENABLE);
            if ("1".equals(item.oneChooseValue)) {
                // 主机模式打开，并机参数同步显示
                adapter.showItemViewByKeys(List.of(TlxhSetKey.ItemKey.PARALLEL_PARAM_SYNC));
                adapter.upFooterViewContent(setKey, getString(R.string.parallel_param_sync_hint));
            } else {
                // 主机模式关闭，并机参数同步隐藏
                adapter.hideItemViewByKeys(List.of(TlxhSetKey.ItemKey.PARALLEL_PARAM_SYNC));
                adapter.upFooterViewContent(setKey, "");
            }
        }
    }

    private void findViews() {
        ivLeft = findViewById(R.id.ivLeft);
        tvRight = findViewById(R.id.tvRight);
        tvTitle = this.findViewById(R.id.tvTitle);
        btnOk = findViewById(R.id.btnOK);
        rlvSettingList = findViewById(R.id.rlv_setting_list);
        srlPull = findViewById(R.id.srl_pull);
        // tvRight acts as the Read button for the checked item.
        tvRight.setText(getString(R.string.m370读取));

        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        srlPull.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        // Pull-to-refresh fetches all values with kind 0; the spinner stops when getDeviceLiveData
        // fires.
        srlPull.setOnRefreshListener(() -> {
            try {
                viewModel.getDevcieSetValueTlx(viewModel.deviceId, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initViews() {
        tvTitle.setText(R.string.m297设置_ios);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Starts with an empty list that initItemsByType replaces. Passing this as the listener
        // routes selection changes to checkListener.
        adapter = new DeviceSettingAapter(this, rlvSettingList, new ArrayList<>(), this);
    }

    @Override
    public void checkListener(int position, boolean isCheck) {
        // Keeps at most one checked item. Checking position 2 leaves only index 2 checked, and
        // unchecking clears them all. Both OK and Read act on the checked item.
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel item = datas.get(i);
            if (isCheck) {
                item.isCheck = i == position;
            } else {
                item.isCheck = false;
            }
        }
        adapter.notifyDataSetChanged();
        // AC-charge visibility is applied again after each selection refresh.
        handlerAcChargeEnable(datas);
    }

    private void initItemsByType() {
        this.setKey = getIntent().getStringExtra("type");
        // TlxSetUtils returns this group's models for the device type in dtc.
        List<DeviceSettingModel> items = TlxSetUtils.getItemsByType(dtc, this.setKey);
        if (items.size() > 0) {
            // Preselects the first item so that OK and Read have a target without a tap.
            items.get(0).isCheck = true;
        }
        adapter.replaceData(items);

        // hint stays null when no footer is wanted. An empty string still adds a footer, whose
        // text handleParallelEnable sets later.
        String hint = null;
        //充放电设定且priorityChoose不为0时，显示SOC设定规则提示
        if (TlxhSetKey.CHARGE_DISCHARGE.equals(this.setKey) && !"0".equals(priorityChoose)) {
            // priorityChoose is read only once, so this hint reflects its value when the screen
            // opened.
            hint = String.format("%s", getString(R.string.soc_settings_rule));
        } else if (TlxhSetKey.TLX_PARALLEL_PARAM_SET.equals(this.setKey)) {
            hint = "";
        }

        if (hint != null) {
            TextView footerView = new TextView(this);
            footerView.setText(hint);
            footerView.setTextColor(ContextCompat.getColor(this, R.color.title_3));
            footerView.setTextSize(12);
            footerView.setPadding(10, 10, 10, 10);
            adapter.addFooterView(footerView, this.setKey);
        } else if (TlxhSetKey.PHASE_STAGE_ANTI_BACKFLOW_SETTING.equals(this.setKey)) {
            String hintContent = getString(R.string.phase_stage_anti_backflow_setting_hint);
            TextView footerView = new TextView(this);
            footerView.setText(hintContent);
            footerView.setTextColor(ContextCompat.getColor(this, R.color.title_3));
            footerView.setTextSize(12);
            footerView.setPadding(10, 10, 10, 10);
            adapter.addFooterView(footerView, TlxhSetKey.PHASE_STAGE_ANTI_BACKFLOW_SETTING);
        }
    }

    /**
     * 当AC充电功能关闭时，隐藏相应的最大市电充电功率、市电充电停止SOC设定
     */
    private void handlerAcChargeEnable(List<DeviceSettingModel> datas) {
        // Applies only to the charge/discharge group. It finds whether the AC charge switch is on
        // and the positions of the two mains-charging items.
        if (TlxhSetKey.CHARGE_DISCHARGE.equals(this.setKey)) {
            int accPositon = 0;
            // Both positions stay -1 when the item is not in the list.
            int containPosition = -1;
            int soCpisition = -1;
            for (int i = 0; i < datas.size(); i++) {
                DeviceSettingModel item = datas.get(i);
                if (item.key.equals(TlxhSetKey.ItemKey.AC_CHARGE)) {
                    OneSelectItem acItem = (OneSelectItem) item;
                    // Only "1" counts as on.
                    boolean enable = acItem.oneChooseValue.equals("1");
                    if (enable) {
                        accPositon = 1;
                    }
                } else if (item.key.equals(TlxhSetKey.ItemKey.MAXIMUM_MAINS_CHARGING_POWER)) {
                    containPosition = i;
                } else if (item.key.equals(TlxhSetKey.ItemKey.MAINS_CHARGING_STOP_SOC)) {
                    soCpisition = i;
                }
            }

            // With AC charge on, every item is shown again. The on-grid discharge stop SOC is then
            // hidden once more when priorityChoose is "0", because showAllItems would otherwise
            // undo the hide from parserData.
            if (accPositon != 0) {
                adapter.showAllItems();
                if ("0".equals(priorityChoose)) {
                    adapter.hideItemViewByKeys(List.of(TlxhSetKey.ItemKey.ON_GRID_DISCHARGE_STOP_SOC));
                }
            } else {
                // With AC charge off, the maximum mains charging power and mains charging stop SOC
                // items are hidden.
                adapter.hideItemByPosition(containPosition);
                adapter.hideItemByPosition(soCpisition);
            }
        }
    }

    /**
     * Returns the first checked model, or null when none is checked.
     */
    private DeviceSettingModel getSelectItem() {
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (DeviceSettingModel item : datas) {
            if (item.isCheck) {
                return item;
            }
        }
        return null;
    }

    /**
     * Validates the checked item and sends it. The SOC checks compare the typed value with the
     * other SOC values as stored in defaultJson, not as edited in other rows. Parse errors
     * propagate, and onClick turns them into a generic failure toast.
     */
    private void toSetItem() throws Exception {
        DeviceSettingModel vm = getSelectItem();
        if (vm == null) {
            toast(R.string.please_select_setting_options);
            return;
        }
        switch (vm.getItemType()) {
            case 1:
            case 2:
            case 10: {
                String key = vm.key;
                OneSelectItem item = (OneSelectItem) vm;
                String chooseValue = item.oneChooseValue;
                if (TextUtils.isEmpty(chooseValue)) {
                    toast(R.string.m224选择设置值);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("param1", chooseValue);
                Mydialog.Show(this);
                // Select items send only the chosen value, which setTlxh sends as param1.
                this.viewModel.setTlxh(key, chooseValue);
                break;
            }
            case 3: {
                OneInputItem item = (OneInputItem) vm;
                String value = item.value;
                if (TextUtils.isEmpty(value)) {
                    toast(R.string.input_setting);
                    return;
                }
                String key = vm.key;
                // The item's own range check runs before any cross-field SOC rule.
                if (!ValueUtils.valueIsRang(item.range, value)) {
                    toast(R.string.please_input_correct_parameter);
                    return;
                }

                // With priorityChoose "0" and a stored discharge stop of 20, a typed charge stop
                // of 20 is rejected and 21 passes.
                if (TlxhSetKey.ItemKey.CHARGE_STOP_SOC.equals(key)) {
                    OneInputItem onGridChargeItem = (OneInputItem) getItem(TlxhSetKey.ItemKey.CHARGE_STOP_SOC);
                    if ("0".equals(priorityChoose)) {
                        // 取离网放电停止SOC
                        String chargeStopStr = getValueByKey(TlxhSetKey.ItemKey.DISCHARGE_STOP_SOC);

                        int chargeStopValue = Integer.parseInt(onGridChargeItem.value);
                        int disChargeStopValue = Integer.parseInt(chargeStopStr);
                        if (disChargeStopValue >= chargeStopValue) {
                            // 充电停止SOC必须大于离网放电停止SOC
                            toast(R.string.chage_need_morethan_discharge);
                            return;
                        }
                    } else {
                        // 充电停止SOC必须大于等于离网放电停止SOC和有网放电停止SOC
                        String onGridDischargeStopSOCStr = getValueByKey(TlxhSetKey.ItemKey.ON_GRID_DISCHARGE_STOP_SOC);
                        String offDischargeStopSOCStr = getValueByKey(TlxhSetKey.ItemKey.DISCHARGE_STOP_SOC);

                        int onGridChargeDischargeStopValue = Integer.parseInt(onGridDischargeStopSOCStr);

                        int chargeStopSOCValue = Integer.parseInt(onGridChargeItem.value);
                        int offgridDischargeSTopSOCValue = Integer.parseInt(offDischargeStopSOCStr);
                        // For example, with off-grid 10 and on-grid 30 stored, a typed charge stop
                        // of 30 passes and 29 fails because 30 > 29.
                        if (offgridDischargeSTopSOCValue > chargeStopSOCValue || onGridChargeDischargeStopValue > chargeStopSOCValue) {
                            toast(R.string.soc_settings_rule);
                            return;
                        }
                    }
                }

                if (TlxhSetKey.ItemKey.ON_GRID_DISCHARGE_STOP_SOC.equals(key)) {
                    // 有网放电停止SOC必须介于离网放电停止SOC与充电停止SOC之间
                    OneInputItem onGridDischargeItem = (OneInputItem) getItem(TlxhSetKey.ItemKey.ON_GRID_DISCHARGE_STOP_SOC);
                    // 充电停止SOC
                    String chargeStopSOCStr = getValueByKey(TlxhSetKey.ItemKey.CHARGE_STOP_SOC);
                    // 离网放电停止SOC
                    String disChargeStopSOCStr = getValueByKey(TlxhSetKey.ItemKey.DISCHARGE_STOP_SOC);
                    int chargeStopSOCValue = Integer.parseInt(chargeStopSOCStr);
                    int newDischargeValue = Integer.parseInt(onGridDischargeItem.value);
                    int disChargeStopSOCValue = Integer.parseInt(disChargeStopSOCStr);
                    // Both bounds are inclusive. With charge stop 90 and off-grid 10, the values
                    // 10 and 90 pass, while 9 and 91 fail.
                    if (newDischargeValue > chargeStopSOCValue) {
                        toast(R.string.soc_settings_rule);
                        return;
                    } else if (newDischargeValue < disChargeStopSOCValue) {
                        toast(R.string.soc_settings_rule);
                        return;
                    }
                }

                if (TlxhSetKey.ItemKey.DISCHARGE_STOP_SOC.equals(key)) {
                    OneInputItem offGridDischagreItem = (OneInputItem) getItem(TlxhSetKey.ItemKey.DISCHARGE_STOP_SOC);
                    String onGridChargeStopSOCStr = getValueByKey(TlxhSetKey.ItemKey.CHARGE_STOP_SOC);
                    String onGridDischarageStopSOCStr = getValueByKey(TlxhSetKey.ItemKey.ON_GRID_DISCHARGE_STOP_SOC);

                    int onGridChargeStopSOCValue = Integer.parseInt(onGridChargeStopSOCStr);
                    int onGridDischarageStopSOCValue = Integer.parseInt(onGridDischarageStopSOCStr);
                    int newoffStopValue = Integer.parseInt(offGridDischagreItem.value);

                    // With "0" the bound is strict, so a typed 90 against a charge stop of 90
                    // fails. Otherwise a value equal to either bound is allowed.
                    if ("0".equals(priorityChoose)) {
                        // 离网放电停止SOC必须小于充电停止SOC
                        if (newoffStopValue >= onGridChargeStopSOCValue) {
                            toast(R.string.chage_need_morethan_discharge);
                            return;
                        }
                    } else {
                        // 离网放电停止SOC不能大于充电停止SOC
                        if (newoffStopValue > onGridChargeStopSOCValue) {
                            toast(R.string.soc_settings_rule);
                            return;
                        }
                        // 并且不能大于有网放电停止SOC
                        if (newoffStopValue > onGridDischarageStopSOCValue) {
                            toast(R.string.soc_settings_rule);
                            return;
                        }
                    }
                }
                // The dialog closes in the setLiveData observer, or in the view model if the
                // response cannot be parsed.
                Mydialog.Show(this);
                this.viewModel.setTlxh(key, value);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnOK:
                try {
                    // Any exception from toSetItem, such as a NumberFormatException from a stored
                    // or typed SOC value, ends in the all_failed toast with no request sent.
                    toSetItem();
                } catch (Exception e) {
                    toast(R.string.all_failed);
                }
                break;
            case R.id.tvRight:
                // With nothing checked, Read does nothing. Otherwise the item's key is sent as
                // paramId and comes back as res.first in the read observer.
                DeviceSettingModel vm = getSelectItem();
                if (vm != null) {
                    Mydialog.Show(this);
                    viewModel.readType(vm.key);
                }
                break;
        }
    }
}
