/*
 * Shows the top-level settings menu for one data logger, whose serial number arrives in the Intent
 * and is shown as the title. Each time the page comes to the front it reads all parameters through
 * its own ShineMaster4GXViewModel, and its observer only closes the loading dialog. Tapping a menu
 * row opens the child page for that category and passes it the serial number and the category key.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityShinemaster4gxSetBinding;
import com.welbedex.shinephone.util.Mydialog;

/**
 * Shine Master 4GX 设置二级页。
 * 1. 每次回到页面时调用一次 readSystemAllParam(datalogSn)。
 * 2. 点击各设置分类跳转二级子页，由子页继续完成具体编辑与写参。
 */
public class ShineMaster4GXSetActivity extends BaseActivity {
    private ActivityShinemaster4gxSetBinding binding;
    private ShineMaster4GXViewModel controlParamViewModel;
    private String datalogSn;

    public static void startActivity(Context context, String datalogSn) {
        Intent intent = new Intent(context, ShineMaster4GXSetActivity.class);
        intent.putExtra("datalogSn", datalogSn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controlParamViewModel = new ViewModelProvider(this).get(ShineMaster4GXViewModel.class);
        binding = ActivityShinemaster4gxSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        datalogSn = getIntent().getStringExtra("datalogSn");
        binding.headerTitle.tvTitle.setText(datalogSn);
        // The read data is not used here; the observer only dismisses the dialog shown in
        // onResume.
        controlParamViewModel.getSystemSetDataLiveData().observe(this, control -> {
            Mydialog.Dismiss();
        });
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到页面时重新读取一次参数。
        Mydialog.Show(this);
        controlParamViewModel.readSystemAllParam(datalogSn);
    }

    private void initListeners() {
        binding.headerTitle.ivBack.setOnClickListener(v -> finish());
        // Meter setting opens the single-item page, power control and advanced setting share the
        // group page with different keys, and TOU opens the work mode page with the key
        // "workMode".
        binding.prefMeterSetting.setOnPreferenceClickListener(preference ->
                ShineMaster4GXItemSetActivity.startSetting(this, getString(R.string.meter_setting), datalogSn, ShineMaster4GXSettingKey.METER_SETTING));
        binding.prefPowerControl.setOnPreferenceClickListener(preference ->
                ShineMaster4GXGroupSetActivity.start(this, getString(R.string.power_control), datalogSn, ShineMaster4GXSettingKey.POWER_CONTROL));
        binding.prefTouSet.setOnPreferenceClickListener(preference ->
                ShineMaster4GXWorkModeActivity.startSetting(this, getString(R.string.tou_set), datalogSn, ShineMaster4GXSettingKey.TOU_SETTING));
        binding.prefAdvancedSetting.setOnPreferenceClickListener(preference ->
                ShineMaster4GXGroupSetActivity.start(this, getString(R.string.高级设置), datalogSn, ShineMaster4GXSettingKey.ADVANCED_SETTING));
    }
}
