/*
 * Shows the WiFi signal strength of one device, whose serial comes from the launching intent, and
 * leads to a Bluetooth search for configuring it. initData reads the serial and subscribes to the
 * view model's signal LiveData. Every onResume shows a progress dialog and asks for the signal
 * again, and the observer closes that dialog when the result arrives.
 */
package com.welbedex.shinephone.server.balcony.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.BalconySignalInfo;
import com.welbedex.shinephone.server.balcony.viewmodel.BalconyWifiConfigViewModel;
import com.welbedex.shinephone.util.Mydialog;

public class BalconyWifiConfigActivity extends BaseBalconyActivity implements View.OnClickListener {

    /**
     * Intent extra key for the device serial, written by start and read in initData.
     */
    private static final String KEY_DEVICE_SN = "key_device_sn";


    private BalconyWifiConfigViewModel balconyWifiConfigViewModel;
    private TextView tv_signal_strength;
    private LinearLayout ll_config;
    private String deviceSn;

    public static void start(Context context, String datalogSn) {
        Intent intent = new Intent(context, BalconyWifiConfigActivity.class);
        intent.putExtra(KEY_DEVICE_SN, datalogSn);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_balcony_wifi_config;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        deviceSn = intent.getStringExtra(KEY_DEVICE_SN);
        // NewInstanceFactory builds the view model through its no-argument constructor. The
        // instance is scoped to this activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        balconyWifiConfigViewModel = viewModelProvider.get(BalconyWifiConfigViewModel.class);
        balconyWifiConfigViewModel.getSignalInfoLiveData().observe(this, new Observer<Pair<BalconySignalInfo, String>>() {
            @Override
            public void onChanged(Pair<BalconySignalInfo, String> result) {
                Mydialog.Dismiss();

                // first holds the signal info and second a non-null value on the other path. With
                // second null, first's display text is shown, or the text is cleared if first is
                // null. A non-null second leaves the text as it was; only the dialog closes.
                if (result.second == null && result.first != null) {
                    tv_signal_strength.setText(result.first.getDisplayText());
                } else if (result.second == null) {
                    tv_signal_strength.setText("");
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        tv_signal_strength = findViewById(R.id.tv_signal_strength);
        ll_config = findViewById(R.id.ll_config);
        ll_config.setOnClickListener(this);


        setTitleText(getString(R.string.mShineWiFi配置_ios));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when the intent carried no serial, so no dialog opens and the text stays empty.
        if (deviceSn != null && balconyWifiConfigViewModel != null) {
            Mydialog.Show(this);
            balconyWifiConfigViewModel.getWifiSignal(deviceSn);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ll_config) {
            // Opens the Bluetooth search in its balcony mode, where configuration continues.
            SearchBleActivity.startForBalcony(this);
        }
    }
}
