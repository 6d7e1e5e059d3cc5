/*
 * Lets the user switch a data logger's boost heat-assurance setting on or off and set its
 * temperature from 0 to 70. On start it shows a loading dialog and reads the manager settings, and
 * that result fills the checkbox and the temperature text. Both the toggle and the temperature
 * dialog write through setDatalogerValue, and their results arrive on one shared LiveData. A
 * successful write triggers a fresh read, so the screen always reflects what the device reports.
 * The previousTemp field connects an optimistic temperature edit to that shared result, so a
 * failed write can roll it back.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityGroboostHeatAssuranceBinding;
import com.welbedex.shinephone.dialog.InputDialog;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.HashMap;

/**
 * 加热保护
 */
public class GroboostHeatAssuranceActvity extends BaseActivity {

    private ActivityGroboostHeatAssuranceBinding binding;

    private String datalogSn;
    private String setKey;

    /**
     * Last enable flag read from the device; the toggle sends the opposite of this value, and only
     * "1" counts as on.
     */
    private String boostHeatAssuranceEnable;
    /**
     * Text shown before an unconfirmed temperature write; it stays null while no temperature write
     * is pending.
     */
    private String previousTemp;
    private GrohomeManagerViewModel controlParamViewModel;


    /**
     * 设置
     *
     * @param context
     * @param title
     */
    public static void startSetting(Context context, String title, String datalogSn, String setKey){

        Intent intent = new Intent(context, GroboostHeatAssuranceActvity.class);
        intent.putExtra("title", title);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("setKey", setKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Default before any read arrives, so a tap made before the first result sends "1".
        boostHeatAssuranceEnable = "0";
        super.onCreate(savedInstanceState);
        binding = ActivityGroboostHeatAssuranceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initIntent();
        initViewModel();
        initTitle();
        initViews();
        // Runs last, so the read starts only after datalogSn is loaded and both observers are
        // registered.
        initData();
    }

    private void initIntent() {
        datalogSn = getIntent().getStringExtra("datalogSn");
        setKey = getIntent().getStringExtra("setKey");
    }

    private void initViewModel() {
        controlParamViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(GrohomeManagerViewModel.class);
        controlParamViewModel.getSetParamValueLiveData().observe(this, pair -> {
            Mydialog.Dismiss();
            // Only a temperature write sets previousTemp, so a failed toggle leaves the
            // temperature text untouched.
            if (!"200".equals(pair.second) && previousTemp != null) {
                binding.tvTempValue.setText(previousTemp);
            }
            // Cleared on every result, so a later failure cannot restore text from an earlier
            // edit.
            previousTemp = null;
            if ("200".equals(pair.second)) {
                T.toast(getString(R.string.m243设置成功_ios));
                Mydialog.Show(this);
                // Re-reads after success so the checkbox and temperature are refreshed from the
                // device rather than from local guesses.
                controlParamViewModel.readManageSetData(datalogSn);
            } else if ("504".equals(pair.second)) {
                T.toast( getString(R.string.inverterset_set_interver_no_online));
            } else {
                T.toast(getString(R.string.m363设置失败));
            }
        });
        controlParamViewModel.getManagerSetDataLiveData().observe(this, pair -> {
            Mydialog.Dismiss();
            if (pair.second != null) {
                // A result with a null settings object leaves both views as they were and only
                // gets the 504 check below.
                boostHeatAssuranceEnable = pair.second.getBoostHeatAssuranceEnable();
                if ("1".equals(boostHeatAssuranceEnable)) {
                    binding.ivEnable.setImageResource(R.drawable.checkbox_on);
                } else {
                    binding.ivEnable.setImageResource(R.drawable.checkbox_off);
                }
                 String boostHeatAssuranceTemp = pair.second.getBoostHeatAssuranceTemp();
                if (boostHeatAssuranceTemp != null) {
                    binding.tvTempValue.setText(boostHeatAssuranceTemp);
                }

            }
            // On this read result the status code is in first; on the write result above it is in
            // second.
            if ("504".equals(pair.first)) {
                toast(R.string.inverterset_set_interver_no_online);
            }
        });
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        binding.headerView.tvTitle.setText(title);
    }

    private void initViews() {
        binding.ivEnable.setOnClickListener(view -> {
            // Flips the state last read from the device, for example "1" becomes "0" and anything
            // else becomes "1".
            String value = "1".equals(boostHeatAssuranceEnable) ? "0" : "1";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("param1", value);
            controlParamViewModel.setDatalogerValue(datalogSn, 4, setKey,hashMap);
        });

        GradientDrawable gradientDrawable = new CustomViewShape(mContext)
                .setShape(0)
                .setStroke(1, R.color.color_1A000000)
                .setRadius(180)
                .create();
        binding.tvTempValue.setBackground(gradientDrawable);
        binding.llAssuranceTemp.setOnClickListener(v -> setTemp());
    }

    private void setTemp() {

        new InputDialog.Builder()
                .setTitle(binding.tvAssuranceTemp.getText().toString())
                .setValue(binding.tvTempValue.getText().toString())
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setNegativeTitle(getString(R.string.all_no))
                .setPositiveTitle(getString(R.string.all_ok))
                .setRange("[0,70]")
                .setRangeError(getString(R.string.temperature_range, "0", "70"))
                .setOnNegativeLisener(() -> {
                })
                .setPositiveLisener(value -> {
                    // An empty entry gets its own prompt and is rejected before parseInt, which
                    // would otherwise throw on it.
                    if (value.isEmpty()) {
                        T.toast(getString(R.string.set_heat_protection_temp));
                        return;
                    }
                    int temp = Integer.parseInt(value);
                    // Checks the range again after the dialog's own "[0,70]" setting, so for
                    // example 75 produces the out-of-range toast and nothing is sent.
                    if (temp >= 0 && temp <= 70) {
                        // The value is shown before the device confirms it. The re-read after a
                        // successful set overwrites it; a failed set restores the previous text.
                        previousTemp = binding.tvTempValue.getText().toString();
                        binding.tvTempValue.setText(value);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("param1", value);
                        controlParamViewModel.setDatalogerValue(datalogSn, 4, "boostHeatAssuranceTemp", hashMap);
                    } else {
                        T.toast(getString(R.string.m620超出设置范围));
                    }
                }).show(getSupportFragmentManager());
    }

    private void initData() {
        Mydialog.Show(this);
        controlParamViewModel.readManageSetData(datalogSn);
    }
}
