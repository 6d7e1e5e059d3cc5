/*
 * Confirmation step before meter pairing: the user must tick a checkbox, and only then does
 * confirm start a nearby-meter scan through ThirdPartyMeterViewModel. A successful scan opens
 * ScanNearbyMeterActivity with the same device, model and post-pairing target, then closes this
 * page; a failed scan shows its error text. For Shelly models, every resume also asks whether a
 * remote meter exists. The reply shows or removes a dialog that either sends the user to
 * ShellyAuthActivity or closes the page.
 */
package com.welbedex.shinephone.server.balcony.meter;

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
import com.welbedex.shinephone.server.activity.smarthome.shelly.ShellyAuthActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.MeterBrand;
import com.welbedex.shinephone.server.balcony.dialog.OperationDialog;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.ThirdPartyMeterViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

public class ConfigMeterConfirmActivity extends BaseBalconyActivity implements View.OnClickListener {

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_DEVICE_TYPE = "key_device_type";
    private static final String KEY_METER_TYPE = "key_meter_type";

    private TextView tv_hint;
    private TextView tv_hint_2;
    private TextView tv_confirm;
    private ImageView iv_select;
    private LinearLayout ll_enable_next;

    private int deviceType;
    private String deviceSn;
    private MeterBrand.MeterModel meterModel;
    private ThirdPartyMeterViewModel thirdPartyMeterViewModel;
    /**
     * Checkbox state; it starts false, so confirm does nothing until the user ticks the box.
     */
    private boolean isCanNext;
    /**
     * The same tag is used to show the dialog and to look it up, which keeps a second copy from
     * being shown.
     */
    private static final String FRAGMENT_TAG_CANCEL_AUTHORIZATION = "fragment_tag_cancel_authorization";
    /**
     * Only passed on to ScanNearbyMeterActivity; this page does not otherwise use it.
     */
    private int afterPairTarget;

    public static void start(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel) {
        start(context, deviceSn, deviceType, meterModel, 0);
    }

    public static void start(Context context, String deviceSn, int deviceType, MeterBrand.MeterModel meterModel, int afterPairTarget) {
        Intent intent = new Intent(context, ConfigMeterConfirmActivity.class);
        intent.putExtra(KEY_DEVICE_TYPE, deviceType);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_METER_TYPE, meterModel);
        // Literal key that initData reads with the same literal, so both must change together.
        intent.putExtra("key_after_pair_target", afterPairTarget);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_meter_confirm;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_hint = findViewById(R.id.tv_hint);
        tv_hint_2 = findViewById(R.id.tv_hint_2);
        tv_confirm = findViewById(R.id.tv_confirm);
        ll_enable_next = findViewById(R.id.ll_enable_next);
        iv_select = findViewById(R.id.iv_select);

        ll_enable_next.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // Needs meterModel, so initData must already have run.
        setTitleText(meterModel.getShowModelName());
        tv_hint.setText(getString(R.string.config_meter_confirm_hint_format_1, meterModel.getShowModelName()));
        tv_hint_2.setText(getString(R.string.config_meter_confirm_hint_format_2, meterModel.getShowModelName()));
        refreshUi();
    }

    /**
     * Sets the confirm button to full or faded blue and the tick icon from isCanNext; call it
     * after every toggle.
     */
    private void refreshUi() {
        tv_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(isCanNext ? R.color.color_378FFA : R.color.color_66378FFA), 12));
        iv_select.setImageResource(isCanNext ? R.drawable.ic_select_2 : R.drawable.ic_unselect_2);
    }

    @Override
    protected void initData() {
        deviceType = getIntent().getIntExtra(KEY_DEVICE_TYPE, 0);
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        meterModel = (MeterBrand.MeterModel) getIntent().getSerializableExtra(KEY_METER_TYPE);
        afterPairTarget = getIntent().getIntExtra("key_after_pair_target", 0);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        thirdPartyMeterViewModel = viewModelProvider.get(ThirdPartyMeterViewModel.class);
        // Remote-meter reply. With no error, true shows the dialog unless it is already present,
        // and false removes it if present. When there is an error, only the loading dialog is
        // dismissed.
        thirdPartyMeterViewModel.getIsHasRemoteMeterLiveData().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> stringStringPair) {
                Mydialog.Dismiss();
                if (stringStringPair.second == null) {
                    if (stringStringPair.first) {
                        if (!isShowingCancelAuthorizationDialog()) {
                            showCancelAuthorizationDialog();
                        }
                    } else {
                        if (isShowingCancelAuthorizationDialog()) {
                            // commitAllowingStateLoss lets the removal go through even after the
                            // activity state has been saved.
                            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_CANCEL_AUTHORIZATION)).commitAllowingStateLoss();
                        }
                    }
                }
            }
        });

        thirdPartyMeterViewModel.getScanNearbyMeterLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                // On success it hands off and finishes, so going back from the next screen skips
                // this page.
                if (errorMsg == null) {
                    ScanNearbyMeterActivity.start(ConfigMeterConfirmActivity.this, deviceSn, deviceType, meterModel, afterPairTarget);
                    finish();
                } else {
                    T.toast(errorMsg);
                }
            }
        });
    }

    private void showCancelAuthorizationDialog() {
        new OperationDialog.Builder()
                .title(getString(R.string.hint))
                .hint(getString(R.string.cancel_authorization_hint))
                .confirmText(getString(R.string.to_setting))
                .setOnCancelOrConfirmListener(new OperationDialog.OnCancelOrConfirmListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            // This page stays alive during authorization, and onResume checks
                            // again on return.
                            ShellyAuthActivity.start(ConfigMeterConfirmActivity.this, 1);
                        } else {
                            // Declining closes this page.
                            finish();
                        }
                    }
                })
                .createDialog().show(getSupportFragmentManager(), FRAGMENT_TAG_CANCEL_AUTHORIZATION);
    }

    private boolean isShowingCancelAuthorizationDialog() {
        return getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_CANCEL_AUTHORIZATION) != null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume instead of once, so the dialog tracks changes made on the
        // authorization page.
        if (meterModel.isShelly()) {
            Mydialog.Show(this);
            thirdPartyMeterViewModel.getHasRemoteMeter();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the row toggles the checkbox. Confirm acts only when the box is ticked and shows
        // loading until the scan reply dismisses it.
        if (v == ll_enable_next) {
            isCanNext = !isCanNext;
            refreshUi();
        } else if (v == tv_confirm) {
            if (isCanNext) {
                Mydialog.Show(this);
                thirdPartyMeterViewModel.scanNearbyMeter(deviceSn, deviceType, meterModel);
            }
        }
    }
}
