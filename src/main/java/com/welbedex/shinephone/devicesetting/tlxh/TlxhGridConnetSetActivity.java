/*
 * Shows and changes a device's on-grid mode (automatic or manual) and on-grid status through a
 * TlxhSetViewModel. onCreate builds two OneSelectItem rows in datas, wires the buttons, then reads
 * the intent extras, subscribes to the view model's live data and fills the rows from the settings
 * JSON passed in. Pressing OK sends the chosen mode, and also the status only when it is "1". A
 * successful set, like the header's right button, fetches the settings again; each fetched result
 * replaces defaultJson and is parsed again when its result field is 1.
 */
package com.welbedex.shinephone.devicesetting.tlxh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityTlxhGridConnetSetBinding;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TlxhGridConnetSetActivity extends BaseActivity {

    private String title;
    private String setKey;
    /**
     * Order matters: index 0 holds the mode row and index 1 the status row, and the listeners and
     * the OK button cast and read them by position.
     */
    private List<DeviceSettingModel> datas = new ArrayList<>();
    /**
     * Starts as the intent extra and is overwritten by every fetched result; parserData always
     * reads the current value.
     */
    private String defaultJson;
    private ActivityTlxhGridConnetSetBinding binding;
    private TlxhSetViewModel viewModel;

    /**
     * The extra keys written here must match the ones initDatas reads back.
     */
    public static void startSetting(Context context, String type2, String deviceId, String title, String setKey, String defaultJson) {
        Intent intent = new Intent(context, TlxhGridConnetSetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("setKey", setKey);
        intent.putExtra("type2", type2);
        intent.putExtra("defaultJson", defaultJson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTlxhGridConnetSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(TlxhSetViewModel.class);
        initViews();
        setOnClickListener();
        // initViews must run before initDatas, because parserData loops over datas and drives the
        // two bound rows, which must already exist.
        initDatas();
    }

    private void setOnClickListener() {
        binding.btnOK.setOnClickListener(view -> {
            String isAutoMode = ((OneSelectItem)datas.get(0)).oneChooseValue;
            String status = ((OneSelectItem)datas.get(1)).oneChooseValue;
            Mydialog.Show(this);
            // For example, mode "1" with status "0" calls setTlxh(setKey, "1"), while status "1"
            // adds it as a third argument.
            if ("1".equals( status)) {
                viewModel.setTlxh(setKey, isAutoMode, status);
            } else {
                viewModel.setTlxh(setKey, isAutoMode);
            }
        });
        binding.headerView.tvRight.setOnClickListener(view -> {
            Mydialog.Show(this);
            // The dialog is dismissed in the getDeviceLiveData observer when the fetched result
            // arrives.
            viewModel.getDevcieSetValueTlx(viewModel.deviceId, 0);
        });
    }

    private void initViews() {
        // Auto maps to value "0" and manual to "1"; the key "onGridMode" must name a field of
        // tlxSetBean for parserData to fill it.
        OneSelectItem isAutoMode = new OneSelectItem("", 1, "onGridMode",
                Arrays.asList(new OneSelectItem.SelectItem(getString(R.string.m438自动), String.valueOf(0)),
                        new OneSelectItem.SelectItem(getString(R.string.manual), String.valueOf(1))));
        datas.add(isAutoMode);

        // The only option has value "1", so a stored "0" has no matching option and parserData
        // shows a waiting text instead.
        OneSelectItem statusditem = new OneSelectItem("", 1, "onGridStatus",
                Collections.singletonList(new OneSelectItem.SelectItem(getString(R.string.grid_connection), String.valueOf(1))));
        datas.add(statusditem);

        binding.scvAutoManul.setmItems(isAutoMode.getSelectItemTitles());
        binding.scvAutoManul.setTitle(isAutoMode.title);
        binding.scvAutoManul.showCheck(false);
        binding.scvAutoManul.showTitle(false);
        binding.scvAutoManul.setCheck(true);
        // Stores the chosen option's value on datas[0]; index 0 (auto) hides the status row and
        // index 1 (manual) shows it, the same rule parserData applies to loaded data.
        binding.scvAutoManul.setOnitemChooseLiseners(index -> {
            OneSelectItem item = (OneSelectItem) datas.get(0);
            item.oneChooseValue = item.selectItems.get(index).value;
            if (index == 0) {
                binding.scvStatus.setVisibility(View.GONE);
            } else {
                binding.scvStatus.setVisibility(View.VISIBLE);
            }

        });

        binding.scvStatus.setmItems(statusditem.getSelectItemTitles());
        binding.scvStatus.setTitle(statusditem.title);
        binding.scvStatus.showCheck(false);
        binding.scvStatus.showTitle(false);
        binding.scvStatus.setCheck(true);
        // With a single option the index can only be 0, which sets the value to "1".
        binding.scvStatus.setOnitemChooseLiseners(index -> {
            OneSelectItem item = (OneSelectItem) datas.get(1);
            item.oneChooseValue = item.selectItems.get(index).value;
        });
    }


    private void initDatas() {
        setKey = getIntent().getStringExtra("setKey");
        viewModel.deviceId = getIntent().getStringExtra("deviceId");
        // Maps the returned code to a message; any code not listed keeps the default set_failed
        // text, and only "200" triggers a fresh read.
        viewModel.setLiveData.observe(this, value -> {
            Mydialog.Dismiss();
            String msg = getString(R.string.set_failed);
            switch (value) {
                case "200":
                    msg = getString(R.string.m设置成功);
                    break;
                case "501":
                    msg = getString(R.string.set_failed);
                    break;
                case "506":
                    msg = getString(R.string.m246命令参数错误);
                    break;
                case "503":
                    msg = getString(R.string.inverterset_set_no_numberblank);
                    break;
                case "502":
                    msg = getString(R.string.inverterset_set_interver_no_server);
                    break;
                case "504":
                    msg = getString(R.string.inverterset_set_interver_no_online);
                    break;
                case "505":
                    msg = getString(R.string.inverterset_set_no_online);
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
                case "510":
                    msg = getString(R.string.m246命令参数错误);
                    break;
                case "701":
                    msg = getString(R.string.m7);
                    break;
            }
            toast(msg);
            if ("200".equals(value))
                //重新获取最新信息
                viewModel.getDevcieSetValueTlx(viewModel.deviceId, 0);
        });

        viewModel.readLiveData.observe(this, datas -> {

        });
        viewModel.getDeviceLiveData.observe(this, result -> {
            Mydialog.Dismiss();
            // Stored before the result check, so a reply whose result is not 1 still replaces the
            // JSON but leaves the rows as they were.
            this.defaultJson = result;
            try {
                // Parse or key errors are printed and swallowed, so the screen keeps its current
                // values.
                if (new JSONObject(result).getInt("result") == 1)
                    parserData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        title = getIntent().getStringExtra("title");
        defaultJson = getIntent().getStringExtra("defaultJson");
        if (!TextUtils.isEmpty(title))
            binding.headerView.tvTitle.setText(title);
        try {
            // A missing or malformed JSON extra ends up in the catch below, leaving the rows in
            // their initial state.
            parserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parserData() throws Exception {
        JSONObject obj = new JSONObject(defaultJson);
        // Settings live under obj.tlxSetBean; if either object is missing, getJSONObject throws
        // and the caller's catch handles it.
        obj = obj.getJSONObject("obj").getJSONObject("tlxSetBean");
        for (DeviceSettingModel item : datas) {
            // Types 1, 2 and 10 are treated as OneSelectItem; both rows built in initViews are
            // type 1.
            switch (item.itemType) {
                case 1:
                case 2:
                case 10:
                    // optString gives an empty string when the key is absent, so the value is
                    // never null here.
                    String singleValue = obj.optString(item.key);
                    // multi-value entries: only the first value is used
                    if (singleValue.contains(",")) singleValue = singleValue.split(",")[0];
                    OneSelectItem oneChooseItem = (OneSelectItem) item;
                    oneChooseItem.oneChooseValue = singleValue;

                    if ("onGridMode".equals(item.key)) {
                        // getIndexByValue turns the stored value into the option position shown,
                        // e.g. "1" selects manual.
                        binding.scvAutoManul.setValue_index(oneChooseItem.getIndexByValue(oneChooseItem.oneChooseValue));
                        if ("0".equals(singleValue))
                            binding.scvStatus.setVisibility(View.GONE);
                        else
                            binding.scvStatus.setVisibility(View.VISIBLE);
                    }

                    if ("onGridStatus".equals(item.key)) {
                        // A stored "0" shows the waiting text, since the row has no option for
                        // that value.
                        if ("0".equals(singleValue))
                            binding.scvStatus.setText(getString(R.string.all_Waiting));
                        else
                            binding.scvStatus.setValue_index(oneChooseItem.getIndexByValue(oneChooseItem.oneChooseValue));
                    }

                default:
                    break;
            }
        }

    }

}
