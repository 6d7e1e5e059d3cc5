/*
 * Hosts the screen for one GroBoost device. start() packs the device id, name, mode, plant id and
 * meter list into the Intent. onCreate reads them back, turns the meters into a JSON array of
 * serials, and adds three tab fragments in one transaction, showing the first and hiding the
 * others. Selecting a tab later shows its fragment and hides the rest. The getters and setters
 * keep the shared state as strings, with loads and meters serialised to JSON by Gson. The activity
 * listens on the default EventBus between onCreate and onDestroy, so a DeleteBoostMsg for this
 * devId closes it.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.fragment.BoostInfoFragment;
import com.welbedex.shinephone.server.activity.smarthome.groboost.fragment.BoostModelFragment;
import com.welbedex.shinephone.server.activity.smarthome.groboost.fragment.BoostOverViewFragment;
import com.welbedex.shinephone.server.bean.eventbus.DeleteBoostMsg;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A GroBoost (PV diverter): tabs for its overview (loads, energy charts), its work modes and its
 * info. Holds what the tabs share: the boost as the server last sent it, its loads and meters.
 */
public class GroboostActivity extends BaseActivity {
    /**
     * Read from the Intent in onCreate, handed to each new tab fragment in its arguments, and
     * compared against the id in DeleteBoostMsg.
     */
    private String devId;
    private String devName;
    /**
     * Null until setBoostJson is called; nothing in this class sets it otherwise.
     */
    private String boostJson;
    /**
     * Both lists start as the JSON of an empty array, so the getters return parseable JSON before
     * any setter runs.
     */
    private String loadList = "[]";
    private String ameterlist = "[]";
    /**
     * Index i is both the tab position and the fragment tag "tab"+i. The order must match the
     * titles array in onCreate.
     */
    private final Fragment[] tabs = new Fragment[3];

    public static void start(Context context, String devId, String devName, String mode) {
        // Passes an empty plant id and an empty meter list, so onCreate leaves ameterlist at "[]".
        start(context, devId, devName, mode, "", new ArrayList<>());
    }

    /**
     * The meter list travels as a parcelable list extra, which the Intent API accepts only for
     * Parcelable elements.
     */
    public static void start(Context context, String devId, String devName, String mode, String plantId, ArrayList<AmmeterBean> ammeterList) {
        Intent intent = new Intent(context, GroboostActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("devName", devName);
        intent.putExtra("mode", mode);
        intent.putExtra("plantId", plantId);
        intent.putParcelableArrayListExtra("ammeterList", ammeterList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groboost);
        // Paired with unregister in onDestroy. Until then, DeleteBoostMsg events reach
        // onEventDevList on the main thread.
        EventBus.getDefault().register(this);
        devId = getIntent().getStringExtra("devId");
        devName = getIntent().getStringExtra("devName");
        ArrayList<AmmeterBean> ammeters = getIntent().getParcelableArrayListExtra("ammeterList");
        // Only a non-empty list replaces the "[]" default. For example, two meters with serials A
        // and B become ["A","B"].
        if (ammeters != null && !ammeters.isEmpty()) {
            List<String> sns = new ArrayList<>();
            for (AmmeterBean ammeter : ammeters) sns.add(ammeter.getDeviceSn());
            setAmeterlist(sns);
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(devName);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());

        // One Bundle is shared by all three new fragments, so each receives the same devId and
        // devName.
        Bundle args = new Bundle();
        args.putString("devId", devId);
        args.putString("devName", devName);
        tabs[0] = new BoostOverViewFragment();
        tabs[1] = new BoostModelFragment();
        tabs[2] = new BoostInfoFragment();
        int[] titles = {R.string.m247总览, R.string.work_mode, R.string.m291设备信息};
        TabLayout tabLayout = findViewById(R.id.tl_tab);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
            // After a restore, the fragment manager already holds the tagged fragments. Reusing
            // them prevents a second copy from being added, and the freshly created instance is
            // discarded.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                tabs[i] = restored;
            } else {
                tabs[i].setArguments(args);
                ft.add(R.id.fl_content, tabs[i], "tab" + i);
            }
            // Every tab, restored or new, is hidden except tab 0. The screen therefore opens on
            // the overview even if another tab was visible before a restore.
            if (i > 0) ft.hide(tabs[i]);
            else ft.show(tabs[i]);
        }
        // A plain commit is safe here because onCreate runs before the activity saves its state.
        ft.commit();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction show = getSupportFragmentManager().beginTransaction();
                // Resets the visibility of all three fragments on each selection, so no fragment
                // stays visible from an earlier one.
                for (int i = 0; i < tabs.length; i++) {
                    if (i == tab.getPosition()) show.show(tabs[i]);
                    else show.hide(tabs[i]);
                }
                // Allows state loss so a tap arriving after state is saved does not throw. The
                // change may then be lost on restore, where onCreate shows tab 0 anyway.
                show.commitAllowingStateLoss();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public String getDevId() {
        return devId;
    }

    public String getDevName() {
        return devName;
    }

    public String getBoostJson() {
        return boostJson;
    }

    public void setBoostJson(String boostJson) {
        this.boostJson = boostJson;
    }

    /** The boost's loads, as JSON. */
    public String getLoadList() {
        return loadList;
    }

    public void setLoadList(List<LoadBean> loads) {
        // A null list serialises to "null", not "[]".
        loadList = new Gson().toJson(loads);
    }

    /** The serials of the meters the boost works with, as JSON. */
    public String getAmeterlist() {
        return ameterlist;
    }

    public void setAmeterlist(List<String> meters) {
        ameterlist = new Gson().toJson(meters);
    }

    /** The boost was deleted (from its info tab). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeleteBoostMsg msg) {
        // Compares by value and ignores messages without an id, so deleting a different boost
        // leaves this screen open.
        if (msg.getDevId() != null && msg.getDevId().equals(devId)) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
