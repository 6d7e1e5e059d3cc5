/*
 * Shows the first smart-schedule plan of a plant and lets the user create a plan, open its details
 * page, or switch scheduling on and off. Each onResume requests the plan list through
 * SmartSchedulViewModel, and its observer shows either the first plan or a no-data panel. The
 * switch works on a clone of the shown plan with the enabled flag flipped and sends that clone's
 * JSON. The held plan only changes once the add result reports success, and then
 * BalconySetSuccessMonitor is notified. Both observers dismiss the shared loading dialog that is
 * shown before each request.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.overview.SmartScheduleWebViewActivityV2;
import com.welbedex.shinephone.server.activity.smart.PowerStationConfig;
import com.welbedex.shinephone.server.activity.smart.SmartSchedulViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

public class Nexa2000SmartScheduleActivity extends BaseBalconyActivity implements View.OnClickListener{
    private LinearLayout ll_no_data;
    private LinearLayout ll_create_plan;
    private LinearLayout ll_content;
    private LinearLayout ll_see_details;
    private String deviceSn;
    private String plantName;
    private String plantId;
    private TextView tv_sn;
    private TextView tv_mode;
    private ImageView iv_switch;
    private PowerStationConfig powerStationConfig;
    private SmartSchedulViewModel smartScheduleViewModel;

    private static final String KEY_DEVICE_SN = "key_device_sn";
    private static final String KEY_PLANT_NAME = "key_plant_name";
    private static final String KEY_PLANT_ID = "key_plant_id";

    public static void start(Context context, String deviceSn, String plantName, String plantId) {
        Intent intent = new Intent(context, Nexa2000SmartScheduleActivity.class);
        intent.putExtra(KEY_DEVICE_SN, deviceSn);
        intent.putExtra(KEY_PLANT_NAME, plantName);
        intent.putExtra(KEY_PLANT_ID, plantId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nexa_2000_smart_schedule;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);
        plantName = getIntent().getStringExtra(KEY_PLANT_NAME);
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        smartScheduleViewModel = new ViewModelProvider(this).get(SmartSchedulViewModel.class);
        smartScheduleViewModel.getSmartPlanList().observe(this, new Observer<Pair<String, List<PowerStationConfig>>>() {
            @Override
            public void onChanged(Pair<String, List<PowerStationConfig>> stringListPair) {
                Mydialog.Dismiss();
                List<PowerStationConfig> list = stringListPair.second;
                // Only the first plan is shown; a null or empty list switches to the no-data
                // panel.
                if(list != null && list.isEmpty() == false){
                    showContent(list.get(0));
                }else {
                    showNoData();
                }
            }
        });
        smartScheduleViewModel.getAddLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Mydialog.Dismiss();
                if(aBoolean){
                    // The request was built from a clone, so the same flip is now applied to the
                    // held plan: enabled 1 becomes 0, and any other value becomes 1.
                    powerStationConfig.setScheduling_enabled(powerStationConfig.getScheduling_enabled() == 1 ? 0 : 1);
                    showContent(powerStationConfig);
                    AppToastUtils.toast(getString(R.string.m243设置成功));
                    // Other screens watching this monitor refresh, for example the plant info
                    // screen re-running its system check.
                    BalconySetSuccessMonitor.notifyBalconySetSuccess();
                }else {
                    AppToastUtils.toast(getString(R.string.m244设置失败));
                }
            }
        });
        // The list request matching this dialog is sent from onResume, not here.
        Mydialog.Show(this);
    }

    private void showContent(PowerStationConfig config) {
        // Kept as the plan that the details and switch actions use; it stays null until a
        // non-empty list arrives.
        this.powerStationConfig = config;
        ll_no_data.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        tv_sn.setText(config.getSerialNum());
        // Plan type 1 is shown as manual mode, and every other value as automatic.
        tv_mode.setText(config.getPlanType() == 1 ? R.string.手动模式 : R.string.自动模式);
        iv_switch.setImageResource(config.getScheduling_enabled() == 1 ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        iv_switch.setTag(config);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so a plan created in the web page shows up when
        // the user returns.
        smartScheduleViewModel.getSmartPlanList(plantId);
    }


    private void showNoData() {
        ll_no_data.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        ll_no_data = findViewById(R.id.ll_no_data);
        ll_create_plan = findViewById(R.id.ll_create_plan);
        ll_content = findViewById(R.id.ll_content);
        ll_see_details = findViewById(R.id.ll_see_details);
        tv_sn = findViewById(R.id.tv_sn);
        tv_mode = findViewById(R.id.tv_mode);
        iv_switch = findViewById(R.id.iv_switch);
        ll_create_plan.setOnClickListener(this);
        ll_see_details.setOnClickListener(this);
        iv_switch.setOnClickListener(this);
        setTitleText(getString(R.string.smart_schedul));
        ll_content.setBackground(ViewUtils.createShape(this, getResources().getColor(android.R.color.white), 12));
    }

    @Override
    public void onClick(View v) {
        if(v == ll_create_plan){
            // The create page is opened in "add" mode with the app language code passed as a
            // string.
            SmartScheduleWebViewActivityV2.start(this, SmartSchedulViewModel.getCreatePlanPage(plantName, plantId, deviceSn, "add", String.valueOf(LanguageUtils.getLanguage(this))));
        }else if(v == ll_see_details){
            // Details need a shown plan, because they use that plan's serial number rather than
            // the launch serial number.
            if(powerStationConfig != null){
                SmartScheduleWebViewActivityV2.start(this, SmartSchedulViewModel.getSmartChartsPage(plantName, plantId, powerStationConfig.getSerialNum(), String.valueOf(LanguageUtils.getLanguage(this))));
            }
        }else if(v == iv_switch){
            if(powerStationConfig != null){
                // Flipping a clone keeps the displayed state unchanged until the server confirms;
                // on failure only a toast appears.
                PowerStationConfig changeEnabledRequest = powerStationConfig.clone();
                changeEnabledRequest.setScheduling_enabled(changeEnabledRequest.getScheduling_enabled() == 1 ? 0 : 1);
                Mydialog.Show(this);
                smartScheduleViewModel.addSystemSchedule(changeEnabledRequest.getOriginalJson());
            }
        }
    }
}
