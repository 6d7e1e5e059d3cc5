/*
 * Hosts four tabbed fragments for a device's advanced settings, reached over Bluetooth. initViews
 * creates the tabs and the fragments in the same order, so a tab position is also an index into
 * fragments. Selecting a tab or pulling to refresh shows the matching fragment and calls its
 * fresh(). The public getDatalogsn, setISUNLOCK and closeRefresh let other code read the serial
 * number, push one unlock flag to every fragment and stop the refresh spinner. Leaving the screen
 * disconnects BleClient2, and a BleDisconnectedEvent offers a way back to BleScanActivity.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.ble.BleClient2;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.databinding.ActivityLanboxx2AdvanceBinding;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.ConfigUtils;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrohomeManagerXcAdvanceActivity extends BaseActivity {
    /**
     * Kept index-aligned with the tabs: the casts in the tab listener, the refresh listener and
     * setISUNLOCK depend on the order initViews adds them in.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public boolean ISUNLOCK = false;
    private int tabIndex = 0;
    private ActivityLanboxx2AdvanceBinding binding;
    private String datalogsn;

    /**
     * Puts no tabIndex extra, so onCreate falls back to 0 and the first tab stays selected.
     */
    public static void start(Context context, int type, String datalogsn) {
        Intent intent = new Intent(context, GrohomeManagerXcAdvanceActivity.class);
        intent.putExtra("datalogsn", datalogsn);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Of the tabIndex values, only 4 changes the opening tab (see initData); any other value
     * leaves the first tab selected.
     */
    public static void start(Context context, String datalogsn, int type, int tabIndex) {
        Intent intent = new Intent(context, GrohomeManagerXcAdvanceActivity.class);
        intent.putExtra("datalogsn", datalogsn);
        intent.putExtra("type", type);
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEventRespons receives disconnect events
        // only while this activity is alive.
        EventBus.getDefault().register(this);

        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        datalogsn = getIntent().getStringExtra("datalogsn");
        binding = ActivityLanboxx2AdvanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initViews must run before initData, because initData selects a tab that initViews
        // creates.
        initTitle();
        initViews();
        initData();
    }

    @Override
    public void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white_background).init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        rebackPage();
    }

    /**
     * Shared by back press and the header back icon, so both ways out drop the Bluetooth link
     * before the screen finishes.
     */
    private void rebackPage() {
        BleClient2.getInstance().disConnet();
        ConfigUtils.clearActivity();
        finish();
    }

    @Override
    protected void initSwipeBack() {
        super.initSwipeBack();
        // With the swipe gesture off, the screen closes only through paths that call rebackPage or
        // one of the dialog and header handlers.
        mSwipeBackLayout.setEnableGesture(false);
    }


    /**
     * Hides every fragment except the one at the selected position, commits, then calls fresh() on
     * that fragment; the cast per case matches the type initViews placed at that index.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i != position) {
                    ft.hide(fragment);
                } else {
                    ft.show(fragment);
                }
            }
            ft.commit();
            // Positions above 3 have no case, so no fresh() call is made for them.
            switch (position) {
                case 0:
                    ((GHMXCBaseInfoFragment) fragments.get(position)).fresh();
                    break;
                case 1:
                    ((GHMXCRFFragment) fragments.get(position)).fresh();
                    break;
                case 2:
                    ((GHMXCServerFragment) fragments.get(position)).fresh();
                    break;
                case 3:
                    ((GHMXCTimeFragment) fragments.get(position)).fresh();
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        // Runs on the main thread because of ThreadMode.MAIN, which the dialog requires.
        new HintDialogV2.Builder()
                .title(getString(R.string.ble_disconnected))
                .hint(getString(R.string.please_reboot_ble))
                .importance(true)
                .hintGravity(Gravity.CENTER)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GrohomeManagerXcAdvanceActivity.this, BleScanActivity.class);
                        // CLEAR_TOP brings back an existing BleScanActivity and removes the
                        // screens above it, instead of stacking a new scan screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    private void initTitle() {
        binding.headerView.ivBack.setOnClickListener(view -> rebackPage());
        binding.headerView.tvTitle.setText(getString(R.string.高级设置));
        binding.headerView.tvRight.setText(R.string.dataloggers_title);
        binding.headerView.ivRight.setVisibility(View.GONE);
        binding.headerView.tvRight.setVisibility(View.GONE);
        ConfigInfo config = ConfigValues.getInstance().getConfigInfo();
        // With no ConfigInfo the right-hand header text stays hidden.
        if (config != null) {
            int enter = config.enter;
            // Only enter values 7 and 9 show the right-hand text; tapping it posts DatalogerOpera
            // and closes this flow.
            if (enter == 7 || enter == 9) {
                binding.headerView.tvRight.setVisibility(View.VISIBLE);
                binding.headerView.tvRight.setOnClickListener(view -> {
                    EventBus.getDefault().post(new DatalogerOpera());
                    ConfigUtils.clearActivity();
                    finish();
                });
            }
        }
    }

    private void initViews() {
        String[] titles = {getString(R.string.基本信息), getString(R.string.rf_device_add), getString(R.string.server_setting), getString(R.string.time_settings)};
        for (int i = 0; i < titles.length; i++) {
            String text = titles[i];
            TabLayout.Tab tab = binding.tabTitle.newTab();
            tab.setText(text);
            binding.tabTitle.addTab(tab);
        }
        // Attached after the tabs are added, so the automatic selection of the first added tab
        // does not trigger fresh().
        binding.tabTitle.addOnTabSelectedListener(mOnTabSelectedListener);

        fragments.add(GHMXCBaseInfoFragment.newInstance());
        fragments.add(GHMXCRFFragment.newInstance());
        fragments.add(GHMXCServerFragment.newInstance());
        fragments.add(GHMXCTimeFragment.newInstance());
        // Each fragment is added under the tag "Tab" plus its index, for example "Tab2" for the
        // server fragment; all fragments except index 0 start hidden.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            ft.add(R.id.fl_content, fragment, "Tab" + i);
            if (i != 0) {
                ft.hide(fragment);
            }
        }
        ft.commit();
        // A pull refreshes only the currently selected tab's fragment; the spinner keeps running
        // until closeRefresh is called.
        binding.srlPull.setOnRefreshListener(() -> {
            int selectedTabPosition = binding.tabTitle.getSelectedTabPosition();
            switch (selectedTabPosition) {
                case 0:
                    ((GHMXCBaseInfoFragment) fragments.get(selectedTabPosition)).fresh();
                    break;
                case 1:
                    ((GHMXCRFFragment) fragments.get(selectedTabPosition)).fresh();
                    break;
                case 2:
                    ((GHMXCServerFragment) fragments.get(selectedTabPosition)).fresh();
                    break;
                case 3:
                    ((GHMXCTimeFragment) fragments.get(selectedTabPosition)).fresh();
                    break;
            }
        });
    }

    private void initData() {
        // Tab index 4 maps to tab 1, the RF tab; the 50 ms delay lets the tab selection run after
        // the current layout work.
        if (tabIndex == 4) {
            binding.tabTitle.postDelayed(() -> binding.tabTitle.selectTab(binding.tabTitle.getTabAt(1)), 50);
        }
    }

    public void setISUNLOCK(boolean ISUNLOCK) {
        this.ISUNLOCK = ISUNLOCK;
        // Every fragment in the list is cast to GHMXCBaseFragment, so each of the four must be of
        // that type.
        for (int i = 0; i < fragments.size(); i++) {
            ((GHMXCBaseFragment) fragments.get(i)).unlock(ISUNLOCK);
        }
    }

    public boolean isISUNLOCK() {
        return ISUNLOCK;
    }

    public void closeRefresh() {
        // Stops the spinner that the srlPull refresh listener started.
        binding.srlPull.setRefreshing(false);
    }

    public String getDatalogsn() {
        return datalogsn;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
