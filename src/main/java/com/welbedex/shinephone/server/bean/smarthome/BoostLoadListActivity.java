/*
 * Shows a list of loads parsed from a JSON array passed in the launching Intent, optionally
 * narrowed to the one whose devId equals a given loadId, and opens BoostSmartActivity for the
 * tapped entry. onCreate binds the views, registers with EventBus, sets up the RecyclerView and
 * adapter, reads five Intent extras and then parses. The extras are passed on to the next screen
 * as they arrived, except loadId, which becomes the tapped item's devId. A BoostSwitchMode event
 * received while registered closes the screen, and onDestroy unregisters to balance the register
 * in onCreate.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.smarthome.BoostSmartActivity;
import com.welbedex.shinephone.server.adapter.smarthome.BoostLoadAdapter;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoostLoadListActivity extends BaseActivity  implements BaseQuickAdapter.OnItemClickListener{


    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rv_boost_load)
    RecyclerView rvBoostLoad;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    /**
     * Collects the loads kept by parserJson before they are handed to the adapter; onItemClick
     * reads the adapter's data, not this list.
     */
    private List<LoadBean> loadBeans = new ArrayList<>();
    private BoostLoadAdapter loadAdapter;
    private String loadJson;
    private String boostId;
    private String devId;
    private String loadId;
    /**
     * Raw JSON from the "ameterlist" extra, never parsed here and only forwarded to the next
     * screen.
     */
    private String merterJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_load_list);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().register(this);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.chiose_load);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvBoostLoad.setLayoutManager(new LinearLayoutManager(this));
        loadAdapter = new BoostLoadAdapter(R.layout.item_load_list,new ArrayList<>());
        int leftMatgin = getResources().getDimensionPixelSize(R.dimen.xa30);
        DividerItemDecoration divider=new DividerItemDecoration(this, 1,false, R.color.white,leftMatgin);
        rvBoostLoad.addItemDecoration(divider);
        rvBoostLoad.setAdapter(loadAdapter);
        // Taps on list rows are routed to onItemClick on this activity.
        loadAdapter.setOnItemClickListener(this);
        loadJson = getIntent().getStringExtra("loadJson");
        boostId = getIntent().getStringExtra("boostId");
        merterJson = getIntent().getStringExtra("ameterlist");
        devId = getIntent().getStringExtra("devId");
        loadId = getIntent().getStringExtra("loadId");


        // Without a loadJson extra nothing is parsed and the list stays empty; a malformed array
        // throws before replaceData runs, so the list also shows nothing.
        if (loadJson != null){
            this.merterJson = getIntent().getStringExtra("ameterlist");
            try {
                parserJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * parser data
     */
    private void parserJson() throws JSONException {
        // Each array element is turned back into JSON text and mapped onto a LoadBean by Gson with
        // default settings, so JSON keys must match LoadBean's field names.
        JSONArray loadArray = new JSONArray(loadJson);
        for (int i = 0; i < loadArray.length() ; i++) {
            JSONObject loadObj = loadArray.optJSONObject(i);
            LoadBean loadBean = new Gson().fromJson(loadObj.toString(),LoadBean.class);
            // A non-empty loadId keeps only the matching load, e.g. loadId "A2" over devIds A1,
            // A2, A3 keeps only A2; a null or empty loadId keeps every load.
            if (!TextUtils.isEmpty(loadId)) {
                if (loadBean.getDevId().equals(loadId)) {
                    loadBeans.add(loadBean);
                }
            }else {
                loadBeans.add(loadBean);
            }
        }

        // The adapter gets the whole filtered list in one call after the loop instead of one entry
        // per iteration.
        loadAdapter.replaceData(loadBeans);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is the list parserJson supplied.
        LoadBean loadBean =  loadAdapter.getData().get(position);
        Intent intent = new Intent(BoostLoadListActivity.this, BoostSmartActivity.class);
        intent.putExtra("boostId",boostId);
        intent.putExtra("loadJson",loadJson);
        // The tapped load's devId takes the place of the incoming loadId, while the full loadJson
        // is still forwarded so the next screen has every load.
        intent.putExtra("loadId",  loadBean.getDevId());
        intent.putExtra("ameterlist",merterJson);
        intent.putExtra("devId",devId);
        intent.putExtra("action", "1");
        jumpTo(intent,false);
    }

    /**
     * Delivered on the main thread; any BoostSwitchMode event closes this list whatever it
     * contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode boostSwitchMode) {
        finish();
    }
}
