/*
 * Lists two work modes as cards and, on a tap, opens the matching setup screen with this screen's
 * extras plus "action" set to "1". The screen stays registered on EventBus from onCreate to
 * onDestroy. It closes itself when any BoostSwitchMode event arrives on the main thread.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostLoadPriorityActivity;
import com.welbedex.shinephone.server.adapter.smarthome.BoostModeAdapter;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.smarthome.BoostLoadListActivity;
import com.welbedex.shinephone.server.bean.smarthome.GroBoostModeBean;
import com.welbedex.shinephone.util.Position;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches a GroBoost load ("loadId" of "loadJson") to another work mode: the PV linkage mode
 * (load priorities) or the smart mode (timed temperatures). Closes once the mode is set.
 */
public class BoostModeChoiseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_mode_choise);
        EventBus.getDefault().register(this);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.work_mode));
        // The three arrays are read at the same index, so they must stay the same length and
        // order; res.length sets the number of cards.
        int[] res = {R.drawable.icon_pv, R.drawable.icon_zn};
        int[] titles = {R.string.光伏联动模式, R.string.m智能模式};
        int[] des = {R.string.根据光伏发电功率自动调节烧水, R.string.smart_tips};
        List<GroBoostModeBean> modes = new ArrayList<>();
        for (int i = 0; i < res.length; i++) {
            GroBoostModeBean mode = new GroBoostModeBean();
            mode.setRes(res[i]);
            mode.setTitile(getString(titles[i]));
            mode.setDes(getString(des[i]));
            modes.add(mode);
        }
        BoostModeAdapter adapter = new BoostModeAdapter(R.layout.item_boost_nobeen, modes);
        RecyclerView rvMode = findViewById(R.id.rv_mode);
        rvMode.setLayoutManager(new LinearLayoutManager(this));
        rvMode.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Row 0 (PV linkage) opens BoostLoadPriorityActivity, and every other row opens
            // BoostLoadListActivity.
            Intent intent = new Intent(this, position == 0 ? BoostLoadPriorityActivity.class : BoostLoadListActivity.class);
            // Copies all extras of this intent, so whatever the caller passed reaches the mode
            // screen.
            intent.putExtras(getIntent());
            intent.putExtra("action", "1");
            startActivity(intent);
        });
    }

    /**
     * Any BoostSwitchMode closes this screen; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Without it, EventBus would keep this finished
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
