/*
 * Guides the user through pairing a meter with a device: it shows a model-specific hint and
 * animation, and on confirm asks the ViewModel to write the association parameter. When that write
 * succeeds, it switches to a loading view and polls getHaveShelly every two seconds. A true result
 * reports the bind, then opens the convenient-setting page or shows a toast depending on device
 * type, and closes the page. Repeated false results end in a failure view after about sixty
 * seconds. Both results come back through LiveData observed in initData.
 */
package com.welbedex.shinephone.server.balcony.meter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import com.welbedex.shinephone.server.balcony.activity.ConvenientSettingActivity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.bean.MeterBrand;
import com.welbedex.shinephone.server.balcony.meter.viewmodel.AssociateDonHongMeterViewModel;
import com.welbedex.shinephone.server.balcony.monitor.AmmeterBindMonitor;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AssociateDonHongMeterActivity extends BaseBalconyActivity {

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_METER_TYPE = "key_meter_type";
    private static final String KEY_DEVICE_TYPE = "key_device_type";        // 设备类型

    private TextView tv_hint,tv_hint_title;
    private TextView tv_next_or_confirm;
    private View view_background;
    private LottieAnimationView lottie_view;
    private ProgressBar pb_loading;
    /**
     * Used only to delay the next poll by INTERVAL.
     */
    private final Handler handler = new Handler();

    private String deviceSn;
    private int deviceType; // 0:NEXA_2000, 1:AURA_5000, 2:VETA_2000
    private MeterBrand.MeterModel meterModel;
    private AssociateDonHongMeterViewModel associateDonHongMeterViewModel;
    /**
     * Parameter type sent with the bind request; the write result's first element is matched
     * against it so that only this write starts pairing.
     */
    private static final String PARAMS_TYPE_ASSOCIATIVE_AMMETER_TO_DONGHONG = "associative_ammeter_to_donghong";

    /**
     * Polling budget in ms, compared with currentTime, which grows by INTERVAL on each result.
     */
    private final int  MAX_TIME = 60 * 1000;
    private final int INTERVAL = 2 * 1000;

    /**
     * Elapsed polling time in ms; incremented after every result, including a true one.
     */
    private int currentTime = 0;

    @IntDef({SupportDeviceType.NEXA_2000, SupportDeviceType.AURA_5000,SupportDeviceType.VETA_2000})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SupportDeviceType {
        int NEXA_2000 = 0;
        int AURA_5000 = 1;
        int VETA_2000 = 2;
    }

    /**
     * The meter model travels as a Serializable extra; initView reads its names directly, so it
     * has to be present.
     */
    public static void start(Context context, String ammeterDeviceSn, MeterBrand.MeterModel meterModel, @SupportDeviceType int deviceType) {
        Intent intent = new Intent(context, AssociateDonHongMeterActivity.class);
        intent.putExtra(KEY_DEVICE_SN, ammeterDeviceSn);
        intent.putExtra(KEY_METER_TYPE, meterModel);
        intent.putExtra(KEY_DEVICE_TYPE,deviceType);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        super.initView();
        // Needs meterModel, read from the intent in initData, to be set before this runs.
        setTitleText(meterModel.getShowModelName());
        tv_hint = findViewById(R.id.tv_hint);
        tv_next_or_confirm = findViewById(R.id.tv_next_or_confirm);
        view_background = findViewById(R.id.view_background);
        lottie_view = findViewById(R.id.lottie_view);
        pb_loading = findViewById(R.id.pb_loading);
        tv_hint_title = findViewById(R.id.tv_hint_title);
        tv_next_or_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Mydialog.Show(AssociateDonHongMeterActivity.this);
                // The progress dialog shown here is dismissed by the parameter-result observer on
                // every emission, error or not.
                associateDonHongMeterViewModel.bindDonghongAmmeter(deviceSn, PARAMS_TYPE_ASSOCIATIVE_AMMETER_TO_DONGHONG, "1",deviceType);
            }
        });
        view_background.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_0A000000), 8));
        tv_next_or_confirm.setBackground(ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 12));
        showGuideUI();
    }

    private void showGuideUI() {
        // A meter type of 0 or 8 selects its own title, hint and animation; any other value leaves
        // the layout's defaults and starts no animation.
        int meterType = ThirdPartyMeterBean.getMeterType(meterModel.getModel());

        if (meterType == 0) {
            tv_hint_title.setText(R.string.press_the_lora_button_one_time);
            tv_hint.setText(R.string.assiciate_donghong_ammeter_hint);
            lottie_view.setAnimation(R.raw.lottie_donghong_sem5_1_pair);
            lottie_view.playAnimation();
        } else if (meterType == 8) {
            tv_hint_title.setText(R.string.smeter_wls01_pair_hint_1);
            tv_hint.setText(R.string.smeter_wls01_pair_hint_2);
            lottie_view.setAnimation(R.raw.lottie_donghong_smeter_wls01_pair);
            lottie_view.playAnimation();
        }
    }

    @Override
    protected void initData() {
        this.deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        // Falls back to 0, NEXA_2000, when the extra is missing.
        this.deviceType = getIntent().getIntExtra(KEY_DEVICE_TYPE,0);
        this.meterModel = (MeterBrand.MeterModel) getIntent().getSerializableExtra(KEY_METER_TYPE);
        associateDonHongMeterViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(AssociateDonHongMeterViewModel.class);
        associateDonHongMeterViewModel.getIsHaveShellyLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean haveShelly) {
                // On success the bind is reported first; only AURA_5000 then opens the
                // convenient-setting page, while other types just show a toast, and all types
                // close this page.
                if (haveShelly) {
                    AmmeterBindMonitor.notifyAmmeterBind(true);
                    if (deviceType == SupportDeviceType.AURA_5000) {
                        ConvenientSettingActivity.start(AssociateDonHongMeterActivity.this, deviceSn);
                    }else {
                        T.toast(getString(R.string.successfully_set));
                    }
                    finish();
                } else {
                    // The check runs before currentTime grows: false results at 0, 2000 … 58000 ms
                    // each schedule a retry, so the 31st consecutive false result sees 60000 and
                    // shows the failure view.
                    if (currentTime >= MAX_TIME) {
                        pairFailUI();
                    }else {
                        delayFetchPairResult();
                    }
                }
                currentTime += INTERVAL;
            }
        });
        associateDonHongMeterViewModel.getSetNexa2000ParamLiveData().observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> typeAndErrorMsg) {
                Mydialog.Dismiss();
                // A null error message means the write succeeded; pairing starts only when its
                // type matches the association parameter, and a non-null message is shown as a
                // toast instead.
                if (typeAndErrorMsg.second == null) {
                    if (PARAMS_TYPE_ASSOCIATIVE_AMMETER_TO_DONGHONG.equals(typeAndErrorMsg.first)) {
                        pairingUI();
                        // The first poll is immediate; later ones go through delayFetchPairResult.
                        associateDonHongMeterViewModel.getHaveShelly(deviceSn);
                    }
                } else {
                    T.toast(typeAndErrorMsg.second);
                }
            }
        });
    }

    /**
     * 延迟请求设备结果
     * 2s请求一次，最大查询60s
     */
    private void delayFetchPairResult() {
        // Each run issues one query; its result reaches the observer, which decides whether to
        // post the next one, so polling continues only while results come back false within the
        // budget.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                associateDonHongMeterViewModel.getHaveShelly(deviceSn);
            }
        }, INTERVAL);
    }

    private void pairFailUI() {
        tv_hint_title.setText(R.string.pair_fail);
        lottie_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.INVISIBLE);
        tv_next_or_confirm.setVisibility(View.VISIBLE);
        tv_next_or_confirm.setText(R.string.mYes_ios);
        view_background.setVisibility(View.INVISIBLE);

        int meterType = ThirdPartyMeterBean.getMeterType(meterModel.getModel());
        if (meterType == 0) {
            tv_hint.setText(R.string.assiciate_donghong_ammeter_fail_hint);
            lottie_view.setAnimation(R.raw.lottie_donghong_sem5_1_pairing_fail);
            lottie_view.playAnimation();
        } else if (meterType == 8) {
            tv_hint.setText(R.string.smeter_wls01_pair_hint_3);
            lottie_view.setAnimation(R.raw.lottie_donghong_smeter_wls01_pair);
            lottie_view.playAnimation();
        }

        // Replaces the confirm action so that after failure the button closes the page instead of
        // resending the bind.
        tv_next_or_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void pairingUI() {
        tv_hint_title.setText(R.string.pairing);
        tv_hint.setText(R.string.assiciate_donghong_ammeter_hint_2);
        // Hides the confirm button while polling, so the bind cannot be sent again mid-pairing.
        tv_next_or_confirm.setVisibility(View.INVISIBLE);
        lottie_view.setVisibility(View.INVISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_next_or_confirm.setVisibility(View.INVISIBLE);
        view_background.setVisibility(View.INVISIBLE);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_associate_donghong_meter;
    }
}
