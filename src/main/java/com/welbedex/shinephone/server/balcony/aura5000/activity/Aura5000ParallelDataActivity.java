/*
 * Lists every battery unit of a parallel Aura5000 system as a card. initData reads the serial,
 * observes the battery LiveData, shows a loading dialog and requests battery info. Each result
 * closes the loading dialog and, on success, refreshUi rebuilds the whole list: generateView
 * builds one card per battery, and generateItemView builds each label/value row inside it.
 */
package com.welbedex.shinephone.server.balcony.aura5000.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000BatteryInfo;
import com.welbedex.shinephone.server.balcony.aura5000.viewmodel.Aura5000InfoViewModel;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

public class Aura5000ParallelDataActivity extends BaseBalconyActivity {

    private static final String KEY_DEVICE_SN = "key_device_sn";

    private String deviceSn;

    private Aura5000InfoViewModel aura5000InfoViewModel;

    private LinearLayout ll_content;

    public static void start(Context context, String sn) {
        Intent starter = new Intent(context, Aura5000ParallelDataActivity.class);
        starter.putExtra(KEY_DEVICE_SN, sn);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura_5000_parallel_data;
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra(KEY_DEVICE_SN);

        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        aura5000InfoViewModel = new ViewModelProvider(this, factory).get(Aura5000InfoViewModel.class);
        // The loading dialog is dismissed for both success and error; on error the cards already
        // shown stay as they are.
        aura5000InfoViewModel.getBatteryLiveData().observe(this, new Observer<Pair<Aura5000BatteryInfo, String>>() {
            @Override
            public void onChanged(Pair<Aura5000BatteryInfo, String> auraBatteryBeanStringPair) {
                Mydialog.Dismiss();
                if (auraBatteryBeanStringPair.second == null) {
                    refreshUi(auraBatteryBeanStringPair.first);
                }
            }
        });
        Mydialog.Show(this);
        aura5000InfoViewModel.getBatteryInfo(deviceSn);
    }

    /**
     * All views are removed first so a repeated result replaces the list instead of appending to
     * it; a null battery array leaves the list empty.
     */
    private void refreshUi(Aura5000BatteryInfo aura5000BatteryInfo) {
        ll_content.removeAllViews();
        Aura5000BatteryInfo.Battery[] batteries = aura5000BatteryInfo.getBatter();
        if (batteries != null) {
            for (Aura5000BatteryInfo.Battery battery : batteries) {
                ll_content.addView(generateView(battery, aura5000BatteryInfo.getTempType()));
            }
        }
    }

    private View generateView(Aura5000BatteryInfo.Battery battery, String tempType) {
        // Inflated against ll_content with attachToRoot false, so layout params come from the list
        // while refreshUi does the adding.
        View root = LayoutInflater.from(this).inflate(R.layout.viewholder_aura_5000_parallel_data, ll_content, false);
        LinearLayout ll_item_content = root.findViewById(R.id.ll_item_content);
        TextView tv_status = root.findViewById(R.id.tv_status);
        TextView tv_device_sn = root.findViewById(R.id.tv_device_sn);
        TextView tv_master = root.findViewById(R.id.tv_master);
        // The master badge is shown only on the master unit and hidden on the others.
        if (battery.isMaster()) {
            tv_master.setVisibility(View.VISIBLE);
            tv_master.setBackground(ViewUtils.createShape(this, getColor(R.color.color_378FFA),
                    0.0F, 12.0F,
                    0.0F, 12.0F));
        } else {
            tv_master.setVisibility(View.GONE);
        }
        ll_item_content.setBackground(ViewUtils.createShape(this, getColor(android.R.color.white),
                12.0F));
        tv_device_sn.setText(battery.getSerialNum());
        // Status 0 is styled as normal and 1 as abnormal; any other value keeps the inflated
        // layout's default look and text.
        if (battery.getSystemStatus() == 0) {
            tv_status.setBackground(ViewUtils.createShape(this, getColor(R.color.color_146FBA2C), 4.0F));
            tv_status.setTextColor(getColor(R.color.color_6FBA2C));
            tv_status.setText(R.string.normal);
        } else if (battery.getSystemStatus() == 1) {
            tv_status.setBackground(ViewUtils.createShape(this, getColor(R.color.color_14FA541C), 4.0F));
            tv_status.setTextColor(getColor(R.color.color_FA541C));
            tv_status.setText(R.string.abnormal);
        }
        // Rows are appended after the card's existing children in a fixed order. The SOC value
        // gets a percent sign, e.g. 85 becomes "85%", and the temperature is followed by the
        // response's tempType string as it is.
        ll_item_content.addView(generateItemView(ll_item_content, "SOC", battery.getSoc() + "%"));
        ll_item_content.addView(generateItemView(ll_item_content, getString(R.string.m1216温度_ios), battery.getTemp() + tempType));
        // Charge status 0 shows discharging and 1 shows charging; any other value leaves an empty
        // string, so the row shows only its title.
        String batChargeStatus = "";
        if (battery.getBatChargeStatus() == 0) {
            batChargeStatus = getString(R.string.noah_discharge);
        } else if (battery.getBatChargeStatus() == 1) {
            batChargeStatus = getString(R.string.noah_charge);
        }
        ll_item_content.addView(generateItemView(ll_item_content, getString(R.string.battery_status), batChargeStatus));
        // Both power rows add a plain "W", e.g. 300 becomes "300W"; the EPS row takes its value
        // from getActivePower.
        ll_item_content.addView(generateItemView(ll_item_content, getString(R.string.on_grid_power), battery.getOnGridPower() + "W"));
        ll_item_content.addView(generateItemView(ll_item_content, getString(R.string.eps_power), battery.getActivePower() + "W"));
        return root;
    }

    /**
     * 生成Item
     */
    private View generateItemView(ViewGroup ll_item_content, String title, String value) {
        // Not attached here; the caller adds the row to the card's content layout.
        View root = LayoutInflater.from(this).inflate(R.layout.viewholder_aura_5000_parallel_data_item, ll_item_content, false);
        TextView tv_title = root.findViewById(R.id.tv_title);
        TextView tv_value = root.findViewById(R.id.tv_value);
        tv_title.setText(title);
        tv_value.setText(value);
        return root;
    }

    @Override
    protected void initView() {
        super.initView();
        ll_content = findViewById(R.id.ll_content);

        // The title is set after super.initView, once the base class has set up its views.
        setTitleText(getString(R.string.parallel_data));
    }
}
