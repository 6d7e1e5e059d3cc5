/*
 * Lists one group of datalogger setting items, chosen by the setKey extra, lets the user tick one
 * item, and writes that item's value through WilanX2pViewModel. Two LiveData streams from the view
 * model drive the screen: one reports the status of a write, the other delivers all read
 * parameters with a status code, and each item's value is copied from them by key. The screen
 * reads the parameters when it opens, when the header's right button is tapped and after each
 * successful write, so the list shows the device's values after every change. onCheck lets at most
 * one item be ticked at a time.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.set;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Wilanx2pItemSetActivity extends BaseActivity {
    private ActivityWilanx2pItemsetBinding binding;
    private WilanX2pViewModel controlParamViewModel;
    private DatalogerSettingAapter adapter;
    /**
     * Both default to empty; initItent overwrites them with getStringExtra, which gives null when
     * an extra is absent.
     */
    private String datalogSn = "";
    private String setKey = "";

    /**
     * The extra keys written here must match those read in initItent; setKey picks which item
     * group WilanX2PConfigItems builds.
     */
    public static void startSetting(Context context, String title, String datalogSn, String setKey) {
        Intent intent = new Intent(context, Wilanx2pItemSetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("setKey", setKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controlParamViewModel = new ViewModelProvider(this).get(WilanX2pViewModel.class);
        binding = ActivityWilanx2pItemsetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: the binding must exist before initItent sets the title, setKey must be
        // read before initItems builds the list, and the list must exist before initData's
        // observers fill it.
        initItent();
        initTitle();
        initLiseners();
        initItems();
        initData();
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
    }

    private void initLiseners() {
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        binding.headerView.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Mydialog.Show(Wilanx2pItemSetActivity.this);
                // Manual re-read; the result arrives through getManagerSetDataLiveData, whose
                // observer dismisses this dialog.
                controlParamViewModel.readPVLinkageAllParam(datalogSn);

            }
        });
        binding.btnOK.setOnClickListener(v -> toSetItem());
    }

    private void initItems() {
        // The adapter starts empty and replaceData fills it below; onCheck is the tick callback
        // that keeps the selection to one item.
        adapter = new DatalogerSettingAapter(this, binding.rlvSettingList, new ArrayList<>(), this::onCheck);
        List<DeviceSettingModel> list = WilanX2PConfigItems.GrohomeManagerSetItems(this, setKey);
        adapter.replaceData(list);
        String flag = "";
        // Only the socParams group gets a header caption; every other group passes an empty flag.
        if ("socParams".equals(setKey)) {
            flag = String.format("%s", getString(R.string.ryh_sync_parameter_to_online_devices));
        }
        adapter.createHeaderView(flag, setKey);
    }


    /**
     * Sends the value of the first ticked item as one parameter. Nothing is sent when no item is
     * ticked, a selection is empty or an input is out of range. The outcome arrives later through
     * the observer on getSetParamValueLiveData.
     */
    private void toSetItem() {
        DeviceSettingModel checkedItem = null;
        for (DeviceSettingModel model : adapter.getDatas()) {
            if (model.isCheck) {
                checkedItem = model;
                break;
            }
        }
        if (checkedItem == null) {
            toast(R.string.please_select_setting_options);
            return;
        }
        // Types 1 and 2 are selection items and type 3 is an input item; any other type sends
        // nothing.
        switch (checkedItem.getItemType()) {
            case 1:
            case 2:
                String name = checkedItem.key;
                OneSelectItem item = (OneSelectItem) checkedItem;
                String value = item.oneChooseValue;
                if (TextUtils.isEmpty(value)) {
                    toast(R.string.m224选择设置值);
                    return;
                }

                Map<String, String> param = new HashMap<>();
                // The item's key names the parameter, and its value travels under param1.
                param.put("param1", value);
                Mydialog.Show(this);
                controlParamViewModel.setPVLinkageParam(datalogSn, 2, name, param);

                break;
            case 3:
                String settingKey = checkedItem.key;
                OneInputItem inputItem = (OneInputItem) checkedItem;
                String inputValue = inputItem.value;
                // The typed text is checked against the item's range string before anything is
                // sent.
                if (!ValueUtils.valueIsRang(inputItem.range, inputValue)) {
                    toast(R.string.please_input_correct_parameter);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("param1", inputValue);
                Mydialog.Show(this);
                controlParamViewModel.setPVLinkageParam(datalogSn, 2, settingKey, map);
                break;
            default:
                break;
        }
    }

    private void initData() {
        // In this stream responsePair.second holds the status code; on 200 the whole parameter set
        // is read again so the list shows what the device now holds.
        controlParamViewModel.getSetParamValueLiveData().observe(this, responsePair -> {
            Mydialog.Dismiss();
            if ("200".equals(responsePair.second)) {
                T.toast(getString(R.string.m243设置成功_ios));
                controlParamViewModel.readPVLinkageAllParam(datalogSn);
            } else if ("504".equals(responsePair.second)) {
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));

            }
        });

        Mydialog.Show(this);
        // In this stream responsePair.second is the parameter data and responsePair.first the
        // status; the status toast below is shown whether or not data came back.
        controlParamViewModel.getManagerSetDataLiveData().observe(this, responsePair -> {
            Mydialog.Dismiss();
            if (responsePair.second != null) {
                try {
                    // Going through Gson into org.json gives lookup by key with optString, which
                    // returns an empty string for a missing key instead of throwing.
                    String jsonBody = new Gson().toJson(responsePair.second);
                    JSONObject jsonObject = new JSONObject(jsonBody);
                    for (DeviceSettingModel model : adapter.getDatas()) {
                        switch (model.itemType) {
                            case 1:
                            case 2:
                                String key = model.key;
                                String value = jsonObject.optString(key);
                                // A multi-valued entry keeps only its first part, e.g. "1,3"
                                // becomes "1" as the selected value.
                                if (value.contains(",")) {
                                    value = value.split(",")[0];
                                }
                                OneSelectItem selectItem = (OneSelectItem) model;
                                selectItem.oneChooseValue = value;
                                break;
                            case 3:
                                String inputKey = model.key;
                                String inputValue = jsonObject.optString(inputKey);
                                OneInputItem item = (OneInputItem) model;
                                item.value = inputValue;
                                break;
                            default:
                                break;
                        }
                    }
                    // The list is refreshed once after all items are updated, then group-specific
                    // visibility is applied; only backflow has such a rule.
                    adapter.notifyDataSetChanged();
                    switch (setKey) {
                        case "backflow":
                            initFnl(jsonBody);
                            break;
                    }


                } catch (Exception e) {
                    // A parse failure skips the item update but still reaches the status toast
                    // below.
                    e.printStackTrace();
                }
            }
            if ("200".equals(responsePair.first)) {
                toast(R.string.read_succeeded);
            } else if ("504".equals(responsePair.first)) {
                toast(R.string.inverterset_set_interver_no_online);
            } else {
                toast(R.string.m376读取失败);
            }
        });

        // First read when the screen opens.
        Mydialog.Show(this);
        controlParamViewModel.readPVLinkageAllParam(datalogSn);
    }


    /**
     * When pvLinkageRegulationMode is "1", the soft and hard mode time items are hidden, otherwise
     * shown. A missing key reads as "0.0", so they are shown.
     */
    private void initFnl(String json) {
        try {
            String value = getValueByKey("pvLinkageRegulationMode", json);
            if ("1".equals(value)) {
                adapter.hideItemViewByKeys(Arrays.asList("backflowSoftModeTime", "backflowHardModeTime"));
            } else {
                adapter.showItemViewByKeys(Arrays.asList("backflowSoftModeTime", "backflowHardModeTime"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 读取键值
     *
     * @param key  存储数据的键
     * @param json 待解析的json字符串
     * @return 读取到的值
     * @throws Exception 错误抛出
     */
    private String getValueByKey(String key, String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.optString(key, "0.0");
    }

    /**
     * Called by the adapter when a row's tick changes. Ticking a row unticks every other row, e.g.
     * ticking position 2 of four rows leaves only index 2 true; unticking any row clears all rows.
     * So at most one row is ever ticked, which toSetItem relies on when it takes the first ticked
     * item.
     */
    public void onCheck(int position, boolean check) {
        List<DeviceSettingModel> list = adapter.getDatas();
        for (int i = 0; i < list.size(); i++) {
            DeviceSettingModel model = list.get(i);
            if (check) {
                model.isCheck = i == position;
            } else {
                model.isCheck = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

}
