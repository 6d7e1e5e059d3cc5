/*
 * Takes a parcelled SceneLinkageDevSettingBean and edits it in place. A tap on the switch toggles
 * its linkType between "open" and "shut", and the temperature row, shown only for the "wukong" and
 * "thermostat" types, sets linkValue from 16 to 30. show() redraws both after each change.
 * Confirming posts the bean in a MessageScenesLinkageBean of type 1 on the default EventBus and
 * closes.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.MessageScenesLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.view.CustomPickView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What a scene does to one device: switch it on ("open") or off ("shut"), and for an air
 * conditioner or thermostat the temperature to set. Confirming hands the setting back to the
 * scene screen (MessageScenesLinkageBean, type 1: a task of the scene).
 */
public class DevSettingActivity extends BaseActivity {
    private SceneLinkageDevSettingBean bean;
    private ImageView ivOnoff;
    private TextView tvTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_setting);
        // The intent must carry "settingBean"; every method reads this bean.
        bean = getIntent().getParcelableExtra("settingBean");
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getIntent().getStringExtra("sceneName"));
        setHeaderTvRight(header, getString(R.string.about_cache_ok), v -> save());
        ((TextView) findViewById(R.id.tv_device_name)).setText(bean.getDevName());
        ivOnoff = findViewById(R.id.iv_onoff);
        tvTemp = findViewById(R.id.tv_temp);
        // Only these two exact type strings get the temperature row.
        boolean hasTemp = "wukong".equals(bean.getDevType()) || "thermostat".equals(bean.getDevType());
        findViewById(R.id.ll_temp).setVisibility(hasTemp ? View.VISIBLE : View.GONE);
        // A value of 0 counts as unset and starts at 26 degrees.
        if (hasTemp && bean.getLinkValue() == 0) bean.setLinkValue(26);
        ivOnoff.setOnClickListener(v -> {
            // A null linkType counts as "open", so the first tap sets "shut".
            bean.setLinkType("shut".equals(bean.getLinkType()) ? "open" : "shut");
            show();
        });
        findViewById(R.id.ll_temp).setOnClickListener(v -> pickTemp());
        show();
    }

    private void show() {
        boolean open = !"shut".equals(bean.getLinkType());
        ivOnoff.setImageResource(open ? R.drawable.smarthome_on : R.drawable.smarthome_off);
        // The cast truncates, e.g. 25.5 shows as "25℃".
        tvTemp.setText((int) bean.getLinkValue() + "℃");
        // Switched off, the row is disabled; pickTemp also returns early in that state.
        findViewById(R.id.ll_temp).setEnabled(open);
    }

    private void pickTemp() {
        if ("shut".equals(bean.getLinkType())) return;
        List<String> temps = new ArrayList<>();
        // Fifteen whole degrees, 16 to 30; index 0 is 16.
        for (int t = 16; t <= 30; t++) temps.add(String.valueOf(t));
        CustomPickView.showPickView(this, getString(R.string.m设置温度), temps, null, null, 0, 0, 0, new CustomPickView.IOnPickViewSelectListener() {
            @Override
            public void onSelectedListener(int options1, int options2, int options3) {
                bean.setLinkValue(Double.parseDouble(temps.get(options1)));
                show();
            }

            @Override
            public void onTimeSelectedListener(Date date) {
            }
        });
    }

    private void save() {
        // A device never toggled is shown as on, so a null type is saved as "open" to match.
        if (bean.getLinkType() == null) bean.setLinkType("open");
        MessageScenesLinkageBean msg = new MessageScenesLinkageBean();
        msg.setType(1);
        msg.setBean(bean);
        // The scene screen is never referenced here; any EventBus subscriber for this message type
        // gets the setting before this screen closes.
        EventBus.getDefault().post(msg);
        finish();
    }
}
