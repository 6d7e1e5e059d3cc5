/*
 * Lists the user's PV linkages from SmartHomeDataManager. The list is fetched through
 * SmartIntenetUtils on open, on pull and on FreshLinkageMsg, and redrawn without a fetch on
 * UpdataLinkageMsg. A placeholder card for adding a linkage is appended last. Each card's switch
 * toggles its linkage. Tapping elsewhere on a card opens BoostLinkageActivity for boost linkages
 * or LinkageDetailV2Activity for the others, and this screen's own extras are passed along.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityLinkageListBinding;
import com.welbedex.shinephone.server.adapter.smarthome.MyLinkageAdapter;
import com.welbedex.shinephone.server.bean.eventbus.FreshLinkageMsg;
import com.welbedex.shinephone.server.bean.eventbus.UpdataLinkageMsg;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.manager.SmartHomeDataManager;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * All PV linkages of the user, each switchable and opening its detail; the last card adds one
 * for the ammeter the home screen gives ("ammeterlist", "ammeterId").
 */
public class LinkageListActivity extends BaseActivity {
    private ActivityLinkageListBinding binding;
    private MyLinkageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLinkageListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        binding.headerView.tvTitle.setText(R.string.m400光伏联动);
        initToobar(binding.headerView.toolbar);
        adapter = new MyLinkageAdapter(this, new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Clicks on every card child go to onItem, which tells them apart by view id.
        adapter.setOnItemChildClickListener((a, view, position) -> onItem(adapter.getItem(position), view));
        binding.srlPull.setOnRefreshListener(this::refresh);
        refresh();
    }

    private void refresh() {
        SmartIntenetUtils.refreshLinkage(this, new SmartIntenetUtils.IGetLinkageListener() {
            @Override
            public void getLinkageSuccess(List<PvLinkageBean> list) {
                // The spinner stops on both outcomes. On success, show() reads the manager's list
                // rather than the callback's argument.
                binding.srlPull.setRefreshing(false);
                show();
            }

            @Override
            public void getLinkageFail() {
                binding.srlPull.setRefreshing(false);
            }
        });
    }

    private void show() {
        List<PvLinkageBean> linkages = new ArrayList<>(SmartHomeDataManager.getInstance().getLinkages());
        PvLinkageBean add = new PvLinkageBean();
        // Item type -1 marks the add card. It is a local object that is never sent, labelled with
        // the custom text.
        add.setItemType(-1);
        add.setName(getString(R.string.m373自定义));
        linkages.add(add);
        adapter.replaceData(linkages);
    }

    private void onItem(PvLinkageBean bean, View view) {
        int id = view.getId();
        if (id == R.id.iv_add_linkage) {
            Intent intent = new Intent(this, MyAllDeviceActivity.class);
            // The add path forwards this screen's extras, such as the ammeter list and id, to
            // device selection.
            intent.putExtras(getIntent());
            startActivity(intent);
        } else if (id == R.id.ivOnoff) {
            // Boost linkages toggle linkageEnabled by device id: "1" becomes "0" and anything else
            // becomes "1". The others flip status: "0" becomes 1 and anything else becomes 0.
            if (bean.isBoost()) {
                String enabled = "1".equals(bean.getBoostLinkageBean().getLinkageEnabled()) ? "0" : "1";
                SmartIntenetUtils.setLinkageEnabled(this, bean.getBoostLinkageBean().getDevId(), enabled, bean);
            } else {
                SmartIntenetUtils.upLinkageData(this, "0".equals(bean.getStatus()) ? 1 : 0, bean);
            }
        } else if (bean.isBoost()) {
            Intent intent = new Intent(this, BoostLinkageActivity.class);
            intent.putExtra("devId", bean.getBoostLinkageBean().getDevId());
            intent.putExtra("action", "1");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LinkageDetailV2Activity.class);
            intent.putExtras(getIntent());
            // The detail screen gets the linkage's own mainId, which replaces any ammeterId
            // carried in the forwarded extras.
            intent.putExtra("ammeterId", bean.getMainId());
            intent.putExtra("pvLinkageBean", bean);
            // Only the first conf entry is opened. A linkage with no conf opens with no device and
            // no tasks, and that screen then blocks task editing and saving.
            if (bean.getConf() != null && !bean.getConf().isEmpty()) {
                PvLinkageBean.DeviceBean device = bean.getConf().get(0);
                intent.putExtra("deviceBean", device);
                if (device.getCondition() != null) {
                    intent.putParcelableArrayListExtra("linkageTaskBeans", new ArrayList<>(device.getCondition()));
                }
            }
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageBean(FreshLinkageMsg msg) {
        // Posted after a save or delete on the detail screen, so the list is fetched again.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLinkageUpdata(UpdataLinkageMsg msg) {
        // Only redraws from the cached list; no request is made.
        show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
