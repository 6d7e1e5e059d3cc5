/*
 * Shows one numeric setting with a range hint and an input field, and hands the confirmed value to
 * its host. newInstance stores the arguments and onCreate reads them back. onCreateView runs
 * initItem, initViews and initData in that order, since the later two rely on the item and decimal
 * scale found first. On confirm the text is checked for blank and range, then sent to the host as
 * {"paramId": ..., "value": ...} through the callback set in onAttach. refreshData lets the host
 * push a new value later.
 */
package com.welbedex.shinephone.devicesetting.oldtype;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.FragmentOldSettingInputBinding;
import com.welbedex.shinephone.devicesetting.BaseSettingFragment;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.tlxh.GetDeviceSetItem;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.ValueUtils;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;

import org.json.JSONObject;

/**
 * <p>新旧机型，无下拉的Fragment</p>
 */
public class OnInputFragment extends BaseSettingFragment {
    private FragmentOldSettingInputBinding binding;
    private String title;                   //页面名称
    private String deviceType;              //设备类型
    private String dtc;                     //系统信息中，获取到的dtc
    private String paramId;                 //key
    private String defaultJson;             //默认值的字符串
    /**
     * Stays at -1 when no setting item is found or its range is empty; in either case it is passed
     * unchanged to DecimalScaleInputFilter.
     */
    private int scale = -1;                 //小数点精度
    private OneInputItem settingItem;       //每一个配置项的详细对象，与GetDeviceSetItem相关

    private IFragmentSettingCallback callback;

    /**
     * The argument keys must match those read in onCreate. Because they are stored as fragment
     * arguments, they are kept when the fragment is recreated.
     */
    public static OnInputFragment newInstance(String deviceType, String dtc, String title, String paramId, String defaultJson) {
        final OnInputFragment fragment = new OnInputFragment();
        Bundle args = new Bundle();
        args.putString("deviceType", deviceType);
        args.putString("dtc", dtc);
        args.putString("paramId", paramId);
        args.putString("title", title);
        args.putString("defaultJson", defaultJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //强制实现回调
        if (context instanceof IFragmentSettingCallback) {
            callback = (IFragmentSettingCallback) context;
        } else {
            throw new RuntimeException(context + " 必须实现 IFragmentSettingCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            paramId = getArguments().getString("paramId");
            deviceType = getArguments().getString("deviceType");
            dtc = getArguments().getString("dtc");
            defaultJson = getArguments().getString("defaultJson");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOldSettingInputBinding.inflate(inflater);

        initItem();

        initViews();

        initData();

        return binding.getRoot();
    }

    private void initItem() {
        //根据设备类型、paramId，获取相关配置项
        settingItem = (OneInputItem) GetDeviceSetItem.getSettingItem(deviceType, dtc, paramId);
        if (settingItem != null) {
            final String range = settingItem.range;
            if (!TextUtils.isEmpty(range)) {
                //解析出小数点精度
                scale = DecimalScaleInputFilter.parseScaleFromRange(range);
            }
        }
    }

    private void initViews() {
        binding.tvName.setText(title);
        // The range text stays blank when initItem found no item for this device and paramId.
        binding.tvRange.setText(settingItem == null ? "" : settingItem.rangeS);

        binding.btnConfirm.setOnClickListener(v -> {
            final String s = binding.etValue.getText().toString();
            if (TextUtils.isEmpty(s)) {
                AppToastUtils.toast(R.string.all_blank);
                return;
            }

            // With no matching setting item the range check is skipped, so any non-blank text is
            // accepted.
            if (settingItem != null && !ValueUtils.valueIsRang(settingItem.range, s)) {
                AppToastUtils.toast(R.string.m620超出设置范围);
                return;
            }

            if (callback != null) {
                // If building the JSON throws, the exception is printed and the host is not
                // called.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("paramId", paramId);
                    jsonObject.put("value", s);
                    if (callback != null) {
                        callback.onSettingResult(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        // The current value is looked up from defaultJson by device type and paramId, with scale
        // passed along.
        String value = GetDeviceSetItem.getValue(deviceType, paramId, defaultJson, scale);

        //设置默认值并动态限制小数点精度
        DecimalScaleInputFilter.apply(binding.etValue, scale, value);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the confirm handler, which checks for null, stops calling a host it is no
        // longer attached to.
        callback = null;
    }

    /**
     * 刷新UI,来自父亲Activity传来的更新数据
     */
    @Override
    public void refreshData(String newValue) {
        // A numeric value is rounded to scale only when hasScaleLimit accepts that scale. Text
        // that does not parse as a number is kept as given and still applied.
        try {
            double d = Double.parseDouble(newValue);
            if (DecimalScaleInputFilter.hasScaleLimit(scale)) {
                newValue = MyUtils.roundDouble2String(d, scale);
            }
        } catch (NumberFormatException e) {
        }
        //设置默认值并动态限制小数点精度
        DecimalScaleInputFilter.apply(binding.etValue, scale, newValue);
    }
}
