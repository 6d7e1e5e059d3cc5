/*
 * Assigns a set of optimizer panels to one inverter of the current plant. The panels arrive as a
 * sticky EventBus list, which is delivered as soon as the activity registers. The inverter serials
 * come from a plant request and fill a single-choice list. Pressing next writes the chosen serial
 * into every panel. It then posts the updated list sticky again for the configuration screen and
 * opens that screen. The panel list is shared between the event handler and the next button; it
 * starts empty, so an early press passes on an empty list.
 */
package com.welbedex.shinephone.server.activity.tigo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qfdqc.views.seattable.PanelBean;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.TigoInvAdapter;
import com.welbedex.shinephone.server.bean.tigo.TigoSelectInvBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picks the inverter the plant's optimizer panels (posted sticky by the layout editor) belong
 * to, then opens the optimizer configuration for them.
 */
public class TigoInvActivity extends BaseActivity {
    /**
     * Starts as an empty list so the next button never loops over null, even when no sticky event
     * arrives.
     */
    private List<PanelBean> panels = new ArrayList<>();
    private TigoInvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tigo_inv);
        // Registering here hands over the latest sticky panel list at once, before any inverters
        // load.
        EventBus.getDefault().register(this);
        View headerView = findViewById(R.id.headerView);
        setHeaderTitle(headerView, getString(R.string.m624配置优化器));
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        adapter = new TigoInvAdapter(R.layout.item_tigo_inv, new ArrayList<>());
        // Tapping a row only records its index in the adapter; nothing is sent until next is
        // pressed.
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.setPos(position);
            adapter.notifyDataSetChanged();
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // A negative index means no row has been chosen yet.
            if (adapter.getPos() < 0) {
                toast(R.string.m225请选择);
                return;
            }
            String invSn = adapter.getItem(adapter.getPos()).getInvSn();
            for (PanelBean panel : panels) {
                panel.setInverterSn(invSn);
            }
            // Posting sticky lets the next screen pick up the panels when it registers, even
            // though it starts later.
            EventBus.getDefault().postSticky(panels);
            jumpTo(TigoToolConfigActivity.class, true);
        });
        getInverters();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBean(List<PanelBean> beans) {
        // A null event is replaced by an empty list, so the button handler can always iterate.
        panels = beans == null ? new ArrayList<>() : beans;
    }

    private void getInverters() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postTigoInvSnList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", Cons.plant);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    // Each entry of the "obj" array is one inverter serial; when "obj" is missing,
                    // the list ends up empty.
                    JSONArray sns = new JSONObject(json).optJSONArray("obj");
                    List<TigoSelectInvBean> list = new ArrayList<>();
                    for (int i = 0; sns != null && i < sns.length(); i++) {
                        list.add(new TigoSelectInvBean(sns.optString(i)));
                    }
                    adapter.replaceData(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                // The dialog is closed on failure as well, so it never stays up.
                Mydialog.Dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus drops its reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
