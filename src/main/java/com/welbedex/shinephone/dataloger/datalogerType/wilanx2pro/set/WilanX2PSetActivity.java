/*
 * Shows the top-level settings menu for one datalogger, identified by the serial number taken from
 * the intent. Each time the screen resumes, it shows a progress dialog and asks WilanX2pViewModel
 * to read all parameters. Each menu preference opens an editor for one parameter group, chosen by
 * a group key string. The work-mode entry opens GrohomeManagerWorkModeActivity, and the other four
 * open Wilanx2pItemSetActivity.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityWilanx2pSetBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeManagerWorkModeActivity;
import com.welbedex.shinephone.util.Mydialog;

public class WilanX2PSetActivity extends BaseActivity {

    private ActivityWilanx2pSetBinding binding;
    private WilanX2pViewModel controlParamViewModel;
    private String datalogSn;


    /**
     * Puts the serial number under the "datalogSn" extra, which onCreate reads back. A missing
     * extra leaves datalogSn null.
     */
    public static void startActivity(Context context, String datalogSn) {
        Intent intent = new Intent(context, WilanX2PSetActivity.class);
        intent.putExtra("datalogSn", datalogSn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because ViewModelProvider is scoped to this activity, it returns the same view model
        // instance after a configuration change.
        controlParamViewModel = new ViewModelProvider(this).get(WilanX2pViewModel.class);
        binding = ActivityWilanx2pSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.datalogSn = getIntent().getStringExtra("datalogSn");
        // The header shows the serial number rather than a fixed title.
        binding.headerTitle.tvTitle.setText(datalogSn);
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The read runs on every resume, not only at creation, so values are fetched again after
        // returning from an editor screen.
        Mydialog.Show(this);
        controlParamViewModel.readPVLinkageAllParam(datalogSn);
    }

    private void initListeners() {

        binding.headerTitle.ivBack.setOnClickListener(v -> finish());

        // Passes the key "pvLinkageRegulationMode", which WilanX2PConfigItems also maps to the
        // work-mode list.
        binding.prefWorkMode.setOnPreferenceClickListener(preference -> GrohomeManagerWorkModeActivity.startSetting(this, preference.getTitle(), datalogSn, "pvLinkageRegulationMode"));

        // The keys "phaseAdjustMode", "backflow", "demandParams" and "socParams" match the cases
        // in GrohomeManagerSetItems.
        binding.prefPhaseAdjustMode.setOnPreferenceClickListener(preference -> Wilanx2pItemSetActivity.startSetting(this, preference.getTitle(), datalogSn, "phaseAdjustMode"));

        binding.prefReverseFlowParams.setOnPreferenceClickListener(preference -> Wilanx2pItemSetActivity.startSetting(this, preference.getTitle(), datalogSn, "backflow"));

        binding.prefDemandParams.setOnPreferenceClickListener(preference -> Wilanx2pItemSetActivity.startSetting(this, preference.getTitle(), datalogSn, "demandParams"));

        binding.prefSocParams.setOnPreferenceClickListener(preference -> Wilanx2pItemSetActivity.startSetting(this, preference.getTitle(), datalogSn, "socParams"));
    }

}
