/*
 * Shows one group of datalogger settings, chosen by the "setKey" extra, and lets the user send a
 * new value for a single checked item. onCreate creates the adapter before initData fills it from
 * GrohomeManagerSetItems and registers the view-model observers, and only then does the first read
 * start. The read result fills each item's current value from the JSON fields named by the item
 * keys. It then shows or hides dependent items according to pvLinkageRegulationMode. OK sends the
 * checked item's value as "param1". After a param-value result the screen reads the data again,
 * and pull-to-refresh does the same.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.common.control2.viewholder3.BaseViewHolder;
import com.welbedex.shinephone.databinding.ActivityGrohomeManagerItemsetBinding;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerSettingAapter;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设置项：防逆流、SOC
 */
public class GrohomeManagerItemSetActivity extends BaseActivity implements View.OnClickListener,  BaseViewHolder.OnItemCheckListener {

    private ActivityGrohomeManagerItemsetBinding binding;
    private DatalogerSettingAapter adapter;
    /**
     * Serial of the target datalogger, taken from the intent and passed with every read and set
     * request.
     */
    private String datalogSn="";
    private GrohomeManagerViewModel controlParamViewModel;
    private int currentPos=0;

    /**
     * The extra names written here must match the ones read in initItent and initData.
     */
    public static void startSetting(Context context, String title,String datalogSn , String setKey) {
        Intent intent = new Intent(context, GrohomeManagerItemSetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("setKey", setKey);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory builds the view model with its no-argument constructor, and the
        // provider keeps it for as long as this activity.
        controlParamViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GrohomeManagerViewModel.class);

        ActivityGrohomeManagerItemsetBinding binding = ActivityGrohomeManagerItemsetBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.getRoot());

        // initTitle sets a default title first so that initItent can override it with the intent's
        // title when that title is non-empty; reversing the two calls would lose the passed title.
        initTitle();
        // The adapter starts empty and initData replaces its list, so it must exist before
        // initData runs.
        adapter = new DatalogerSettingAapter(this, binding.rlvSettingList, new ArrayList<>(), this);
        initItent();
        initData();

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this,R.color.headerView));
        // A manual refresh shows the progress dialog and rereads; the manager-data observer
        // dismisses the dialog and stops the spinner.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            Mydialog.Show(this);
            controlParamViewModel.readManageSetData(datalogSn);
        });
    }

    private void initItent() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            binding.headerView.tvTitle.setText(title);
        }
        datalogSn = getIntent().getStringExtra("datalogSn");
    }

    private void initTitle() {
        binding.headerView.ivLeft.setOnClickListener(this);
        binding.headerView.tvTitle.setText(R.string.m297设置_ios);
        //粗体
        binding.headerView.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.headerView.tvRight.setText(R.string.m370读取);
        binding.headerView.tvRight.setOnClickListener(this);
        // The read button stays invisible, so re-reading happens only through pull-to-refresh and
        // after set results.
        binding.headerView.tvRight.setVisibility(View.INVISIBLE);
        binding.btnOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnOK) {
            toSetItem();

        } else if (viewId == R.id.ivLeft) {
            finish();

        }
    }

    /**
     * Takes the first checked item; onCheck keeps at most one item checked. Types 1 and 2 are cast
     * to OneSelectItem and type 3 to OneInputItem. Any other type sends nothing and shows no
     * message.
     */
    private void toSetItem() {
        DeviceSettingModel currentItem = null;
        for (DeviceSettingModel item : this.adapter.getDatas()) {
            if (item.isCheck) {
                currentItem = item;
                break;
            }
        }
        if (currentItem!=null){
            int itemType = currentItem.getItemType();
            if (itemType == 1||itemType == 2) {
                OneSelectItem item =(OneSelectItem) currentItem;
                String key = currentItem.key;
                String selectValue = item.oneChooseValue;
                // An empty selection stops the request with a prompt, so nothing is sent for an
                // untouched select item.
                if (TextUtils.isEmpty(selectValue)){
                    toast(R.string.m224选择设置值);
                    return;
                }
                Map<String,String>map = new HashMap<>();
                map.put("param1",selectValue);
                Mydialog.Show(this);
                controlParamViewModel.setDatalogerValue(datalogSn,2,key,map);
            } else if(itemType == 3){
                OneInputItem item =(OneInputItem) currentItem;
                String value = item.value;
                String key = currentItem.key;
                // The typed text must pass ValueUtils.valueIsRang against the item's range string,
                // or a toast is shown and no request is made.
                if (!ValueUtils.valueIsRang(item.range,value)){
                    toast(R.string.please_input_correct_parameter);
                    return;
                }
                Map<String,String>map = new HashMap<>();
                map.put("param1",value);
                Mydialog.Show(this);
                controlParamViewModel.setDatalogerValue(datalogSn,2,key,map);
            }
        }else{
            toast(R.string.please_select_setting_options);

        }

    }

    /**
     * Items come from GrohomeManagerSetItems for the given setKey. The two SOC items start hidden
     * and are only revealed later by initSocByWorkMode.
     */
    private void initData() {
        String setKey = getIntent().getStringExtra("setKey");
        GrohomeManagerSetItems crateItems = new GrohomeManagerSetItems(this,setKey);
        List<DeviceSettingModel> deviceSettingModels = crateItems.settingItems;
        adapter.replaceData(deviceSettingModels);
        adapter.hideItemViewByKeys(Arrays.asList("standbyEnergyPrepareSOC","drPrepareSOC"));
        // The status code is in data.second: "200" reports success, "504" reports that the device
        // is offline, and anything else reports failure. In every case the screen reads again so
        // the displayed values match the device.
        controlParamViewModel.getSetParamValueLiveData().observe(this,data->{
            Mydialog.Dismiss();
            if ("200".equals(data.second)) {
                T.toast(getString(R.string.m243设置成功_ios));
            } else if ("504".equals(data.second)) {
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
            controlParamViewModel.readManageSetData(datalogSn);
        });
        // Same status messages for the control-value result, but with no follow-up read.
        controlParamViewModel.getSetControlValueLiveData().observe(this,result->{
            Mydialog.Dismiss();
            if ("200".equals(result)) {
                T.toast(getString(R.string.m243设置成功_ios));
            } else if ("504".equals(result)) {
                T.toast(getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
        });

        // The dialog is shown before the observer is registered and the read is issued, and the
        // observer dismisses it when the result arrives.
        Mydialog.Show(this);
        controlParamViewModel.getManagerSetDataLiveData().observe(this,data -> {
            Mydialog.Dismiss();
            binding.swipeRefresh.setRefreshing(false);
            if (data.second != null) {
                try {
                    Gson gson = new Gson();
                    // The response object is serialized with Gson and parsed back as a JSONObject
                    // so that each item can look up its own key; optString returns "" for a key
                    // that is absent.
                    String json = gson.toJson(data.second);
                    JSONObject jsonObject = new JSONObject(json);
                    List<DeviceSettingModel> datas = adapter.getDatas();
                    for (DeviceSettingModel datum : datas) {
                        switch (datum.itemType) {
                            case 2:
                            case 1:
                                String value = jsonObject.optString(datum.key);
                                //返回多个值时用逗号分割，这里取第一个
                                if (value.contains(",")) {
                                    value = value.split(",")[0];
                                }
                                ((OneSelectItem) datum).oneChooseValue = value;
                                break;
                            case 3:
                                ((OneInputItem) datum).value = jsonObject.optString(datum.key);
                                break;
                            default:
                                break;
                        }
                    }
                    adapter.notifyDataSetChanged();


                    // Further visibility rules run only after every item's value has been
                    // refreshed, and they depend on which settings group is open.
                    switch (setKey) {
                        case "anti_backflow_seting"://防逆流设置
                            initFnl(json);
                            break;
                        case "soc_param":
                            initSocByWorkMode(json);
                            break;
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The toast uses the status in data.first and appears whether or not any data arrived.
            if ("200".equals(data.first)) {
                toast(R.string.read_succeeded);
            } else if ("504".equals(data.first)) {
                toast(R.string.inverterset_set_interver_no_online);
            } else {
                toast(R.string.m376读取失败);
            }
        });

        controlParamViewModel.readManageSetData(datalogSn);

    }

    /**
     * Reveals at most one SOC item: mode "3" shows standbyEnergyPrepareSOC and mode "5" shows
     * drPrepareSOC. A missing mode field gives "0.0", and a parse failure leaves value null; in
     * both cases the items stay hidden.
     */
    private void initSocByWorkMode(String json) {
        String value = null;
        try {
            value = getValueByKey("pvLinkageRegulationMode", json);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            // 模式为3时显示standbyEnergyPrepareSOC，模式为5时显示drPrepareSOC
            if ("3".equals(value)){
                adapter.showItemViewByKeys(Collections.singletonList("standbyEnergyPrepareSOC"));
            }else if ("5".equals(value)){
                adapter.showItemViewByKeys(Collections.singletonList("drPrepareSOC"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the mode is "1", both backflow interval items are hidden. Any other value, including
     * the "0.0" default, leaves their visibility unchanged.
     */
    private void initFnl(String json) {
        String value = null;
        try {
            value = getValueByKey("pvLinkageRegulationMode", json);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            // 模式为1时，防逆流间隔时间不显示。
            if ("1".equals(value)) {
                adapter.hideItemViewByKeys(Arrays.asList("backflowSoftModeTime","backflowHardModeTime"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Throws if s is not valid JSON, which the callers catch; when the key is absent the result is
     * "0.0".
     */
    private String getValueByKey(String key, String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s);
        return  jsonObject.optString(key, "0.0");
    }


    /**
     * Checking item p unchecks every other item, and unchecking clears all of them. For example,
     * with three items, checking p=1 gives [false, true, false].
     */
    @Override
    public void onCheck(int p, boolean isChecked) {
        List<DeviceSettingModel> datas = adapter.getDatas();
        for (int i = 0; i <datas.size() ; i++) {
            DeviceSettingModel datum = datas.get(i);
            if (isChecked){
                datum.isCheck = i==p;
                currentPos = p;
            }else{
                datum.isCheck = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

}
