/*
 * Shows three on/off switches for a device identified by its serial number and writes each tap to
 * the device through ConvenientSettingViewModel. initData requests the current settings and
 * observes two LiveData streams, each delivering a Pair whose second value is an error message, or
 * null on success. A read sets the three flags and refreshUi redraws the switches. A write flips
 * only the flag named by the Pair's first value, so local state changes only after the device
 * accepts the write. Done opens the full setting page as root and closes this one.
 */
package com.welbedex.shinephone.server.balcony.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000SettingActivity;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SettingInfo;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.viewmodel.ConvenientSettingViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 便捷设置
 */
public class ConvenientSettingActivity extends BaseBalconyActivity implements View.OnClickListener {
    private static final String KEY_DEVICE_SN = "key_device_sn";
    private LinearLayout ll_settings;
    private ImageView iv_self_use_switch;
    private ImageView iv_ac_couple_switch;
    private ImageView iv_eps_switch;
    private TextView tv_done;
    private String deviceSn;
    private boolean isSelfUseOpen = false;
    private boolean isAcCoupleOpen = false;
    private boolean isEpsOpen = false;
    /**
     * Model value sent when self-use is switched off. It keeps the non-1 value read from the
     * device, or 0 if the device was already in self-use.
     */
    private int selfUseCloseValue = 0;
    private final int selfUseOpenValue = 1;
    /**
     * Parameter keys sent with each write and matched against the key returned by a successful
     * write.
     */
    private final String TYPE_SELF_USE = "model_select";
    private final String TYPE_AC_COUPLE = "ac_couple_enable";
    private final String TYPE_ESP = "off_grid_mi_control";
    private ConvenientSettingViewModel convenientSettingViewModel;

    public static void start(Context context, String deviceSn) {
        Intent intent = new Intent(context, ConvenientSettingActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        ll_settings = findViewById(R.id.ll_settings);
        iv_self_use_switch = findViewById(R.id.iv_self_use_switch);
        iv_ac_couple_switch = findViewById(R.id.iv_ac_couple_switch);
        iv_eps_switch = findViewById(R.id.iv_eps_switch);
        tv_done = findViewById(R.id.tv_done);

        ll_settings.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12f));
        tv_done.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12f));

        iv_self_use_switch.setOnClickListener(this);
        iv_ac_couple_switch.setOnClickListener(this);
        iv_eps_switch.setOnClickListener(this);
        tv_done.setOnClickListener(this);

        setTitleText(getString(R.string.convenient_setting));

        // Runs before any data arrives, so all switches start drawn off.
        refreshUi();
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        convenientSettingViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ConvenientSettingViewModel.class);

        // A failed read only dismisses the loading dialog and leaves the flags at their defaults.
        convenientSettingViewModel.getAura5000SettingLiveData().observe(this, new Observer<Pair<Aura5000SettingInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000SettingInfo, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    Aura5000SettingInfo settingInfo = result.first;
                    // Model select 1 means self-use is on. Example: a read of 2 gives off with a
                    // close value of 2, so a tap sends "1" and a later tap sends "2" again; a read
                    // of 1 gives on with a close value of 0.
                    isSelfUseOpen = settingInfo.getAura5000().getModelSelect() == 1;
                    selfUseCloseValue = isSelfUseOpen ? 0 : settingInfo.getAura5000().getModelSelect();
                    isAcCoupleOpen = settingInfo.getAura5000().isAcCoupleEnable();
                    isEpsOpen = settingInfo.getAura5000().isEpsEnableEnable();

                    refreshUi();
                }
            }
        });

        // On success the matching flag is toggled rather than re-read. An unrecognised key toggles
        // nothing but still shows the success toast.
        convenientSettingViewModel.getSetAura5000ParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> result) {
                Mydialog.Dismiss();
                if (result.second == null) {
                    T.toast(getString(R.string.successfully_set));
                    if (TYPE_SELF_USE.equals(result.first)) {
                        isSelfUseOpen = !isSelfUseOpen;
                    } else if (TYPE_AC_COUPLE.equals(result.first)) {
                        isAcCoupleOpen = !isAcCoupleOpen;
                    } else if (TYPE_ESP.equals(result.first)) {
                        isEpsOpen = !isEpsOpen;
                    }
                    refreshUi();
                } else {
                    T.toast(result.second);
                }
            }
        });

        // Dismissed by whichever observer fires first.
        Mydialog.Show(this);
        convenientSettingViewModel.getAura5000SettingInfo(deviceSn);

    }

    /**
     * Redraws every switch from its flag; called at start and after each read or successful write.
     */
    private void refreshUi() {
        iv_eps_switch.setImageResource(isEpsOpen ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        iv_ac_couple_switch.setImageResource(isAcCoupleOpen ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        iv_self_use_switch.setImageResource(isSelfUseOpen ? R.drawable.checkbox_on : R.drawable.checkbox_off);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_convenient_setting;
    }

    /**
     * Each switch tap sends the opposite of its current flag, and the flag itself waits for the
     * write result.
     */
    @Override
    public void onClick(View v) {
        if (v == iv_self_use_switch) {
            Mydialog.Show(this);
            convenientSettingViewModel.setAura5000Param(deviceSn, TYPE_SELF_USE, String.valueOf(isSelfUseOpen ? selfUseCloseValue : selfUseOpenValue));
        } else if (v == iv_ac_couple_switch) {
            Mydialog.Show(this);
            convenientSettingViewModel.setAura5000Param(
                    deviceSn, TYPE_AC_COUPLE, isAcCoupleOpen ? "0" : "1");
        } else if (v == iv_eps_switch) {
            Mydialog.Show(this);
            convenientSettingViewModel.setAura5000Param(
                    deviceSn, TYPE_ESP, isEpsOpen ? "0" : "1");
        } else if (v == tv_done) {
            // Leaves this page without any further write.
            Aura5000SettingActivity.startAsRoot(this, deviceSn);
            finish();
        }
    }
}
