/*
 * Decodes the charger once from its JSON extra and builds four rows, each opening another screen
 * with what it needs. The basic settings row first asks the ConfigViewModel for no-config
 * parameters, and its LiveData opens ChargeBasicActivity. Rate updates arrive as RefreshRateMsg
 * events and are written into both the decoded charger and its JSON, so later taps pass on the new
 * rates. The EventBus registration made in initScreen is released in onDestroy.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.charge.viewmodel.ConfigViewModel;
import com.welbedex.shinephone.server.activity.smarthome.charge.RfidListActivity;
import com.welbedex.shinephone.server.bean.eventbus.RefreshRateMsg;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.charge.setting.ChargeBasicActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A charger's settings menu (extras "chargepile" JSON, "selectMode", "status", "model"): basic
 * settings, rates, load balancing and RFID cards.
 */
public class ChargeSettingActivity extends ChargeRowsActivity {
    private ChargingBean.DataBean pile;
    /**
     * Kept in step with pile by aa(), so screens that take the JSON get the latest rates.
     */
    private String pileJson;

    @Override
    protected void initScreen() {
        // Paired with the unregister in onDestroy; the subscriber method aa receives rate changes
        // only while registered.
        EventBus.getDefault().register(this);
        setTitleText(R.string.m297设置);
        pileJson = getIntent().getStringExtra("chargepile");
        pile = new Gson().fromJson(pileJson, ChargingBean.DataBean.class);
        // The basic settings open once the server has said which of them ask for the charger's
        // password (the no-config parameters).
        ConfigViewModel config = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ConfigViewModel.class);
        // Every value the LiveData sends opens the basic settings with the current pileJson; the
        // value itself is not read.
        config.getShowSafetyDialogLiveData().observe(this, noConfig -> ChargeBasicActivity.start(this, pileJson));
        addRow(R.string.m143基本参数, v -> config.getNoConfigParams(String.valueOf(getLanguage())));
        addRow(R.string.m152充电费率, v -> {
            Intent intent = new Intent(this, ChargingSetActivity.class);
            intent.putExtra("model", getIntent().getStringExtra("model"));
            intent.putExtra("sn", pile.getChargeId());
            // Copied into an ArrayList because putParcelableArrayListExtra needs one; with no
            // rates the list goes empty and the rates screen shows its no-data text.
            ArrayList<ChargingBean.DataBean.PriceConfBean> rates = new ArrayList<>();
            if (pile.getPriceConf() != null) rates.addAll(pile.getPriceConf());
            intent.putParcelableArrayListExtra("rate", rates);
            startActivity(intent);
        });
        addRow(R.string.chargers_load_balancing, v -> {
            Intent intent = new Intent(this, LoadBalancingActivity.class);
            intent.putExtra("chargepile", pileJson);
            startActivity(intent);
        });
        addRow(R.string.chargers_rfid_cards, v -> RfidListActivity.start(this, pile.getChargeId()));
    }

    /**
     * Delivered on the main thread; a message with a null list leaves the current rates as they
     * are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aa(RefreshRateMsg msg) {
        List<ChargingBean.DataBean.PriceConfBean> rates = msg.getPriceConfBeanList();
        if (rates != null) {
            pile.setPriceConf(rates);
            // Re-serialised so the load balancing and basic settings rows pass on the updated
            // rates.
            pileJson = new Gson().toJson(pile);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
