/*
 * Hosts four advanced-settings tabs for a datalogger in one container: basic info, Wi-Fi, server
 * and time. It switches tabs by hiding and showing fragments rather than replacing them, so each
 * keeps its views. Selecting a tab and pulling to refresh both call fresh() on the visible
 * fragment. A fragment that verifies the unlock password sets the shared unlock flag, and
 * setISUNLOCK then pushes it to every tab. BLE disconnect events from EventBus raise a dialog that
 * leads back to BleScanActivity, and in DIRECT_ADVANCE mode the BLE client is disconnected on
 * destroy.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.advance;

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
import com.welbedex.shinephone.databinding.ActivityWifix2AdvanceSetBinding;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 高级设置-shinewifix2
 */
public class ShineWiFiX2AdvanceActivity extends BaseActivity {

    private ActivityWifix2AdvanceSetBinding binding;
    /**
     * List order must match both the tab order and the "Tab"+i tags, because the refresh and tab
     * listeners cast each element by its index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Fragments read this through isISUNLOCK before opening any edit dialog.
     */
    public boolean ISUNLOCK = false;
    private int type = BaseConfigResource.CONFIG_ADVANCE;
    private String datalogsn;
    private boolean isAuDataloger;
    /**
     * Set when a disconnect arrives after the state has been saved, so that onPostResume can show
     * the dialog later.
     */
    private boolean pendingDisconnectHint;


    /**
     * wifiType is stored under "type". When the extra is missing, onCreate falls back to
     * CONFIG_ADVANCE.
     */
    public static void start(Context context, String datalogsn, int wifiType,boolean isAuDataloger) {
        Intent intent = new Intent(context, com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.advance.ShineWiFiX2AdvanceActivity.class);
        intent.putExtra("datalogsn", datalogsn);
        intent.putExtra("type", wifiType);
        intent.putExtra("isAuPlant", isAuDataloger);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWifix2AdvanceSetBinding.inflate(getLayoutInflater());
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        datalogsn = getIntent().getStringExtra("datalogsn");
        isAuDataloger = getIntent().getBooleanExtra("isAuPlant",false);
        type = getIntent().getIntExtra("type", BaseConfigResource.CONFIG_ADVANCE);
        setContentView(binding.getRoot());
        initTitle();
        initViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        // Committing a DialogFragment after onSaveInstanceState throws IllegalStateException, so
        // the dialog is deferred until the activity resumes.
        if (getSupportFragmentManager().isStateSaved()) {
            pendingDisconnectHint = true;
            return;
        }
        pendingDisconnectHint = false;
        new HintDialogV2.Builder()
                .title(getString(R.string.ble_disconnected))
                .hint(getString(R.string.please_reboot_ble))
                .importance(true)
                .hintGravity(Gravity.CENTER)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With CLEAR_TOP, an existing BleScanActivity in the task is brought
                        // forward and everything above it is cleared. This screen also finishes.
                        Intent intent = new Intent(ShineWiFiX2AdvanceActivity.this,BleScanActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }).createDialog().show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    private void initTitle() {
        binding.headerView.ivBack.setOnClickListener(v -> finish());
        binding.headerView.tvTitle.setText(getString(R.string.高级设置));
    }

    private void initViews() {
        String[] titles = {getString(R.string.基本信息), getString(R.string.wifi_setting), getString(R.string.server_setting), getString(R.string.time_settings)};
        for (String title : titles) {
            TabLayout.Tab tab = binding.tabTitle.newTab();
            tab.setText(title);
            binding.tabTitle.addTab(tab);
        }
        binding.tabTitle.addOnTabSelectedListener(mOnTabSelectedListener);
        // After recreation the FragmentManager restores the tagged fragments, and reusing them
        // avoids stacking duplicates. Only "Tab0" is checked before all four tags are looked up.
        if (getSupportFragmentManager().findFragmentByTag("Tab0") != null) {
            for (int i = 0; i < titles.length; i++) {
                fragments.add(getSupportFragmentManager().findFragmentByTag("Tab" + i));
            }
        } else {
            fragments.add(ShineWiFiX2BaseFragment.newInstance());
            fragments.add(ShineWiFiX2WiFiFragment.newInstance());
            fragments.add(ShineWiFiX2ServerFragment.newInstance(isAuDataloger));
            fragments.add(ShineWiFiX2TimeFragment.newInstance());
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // Restored fragments are already attached; adding them again would throw.
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl_content, fragment, "Tab" + i);
            }
            // Only index 0 starts visible, matching the tab that TabLayout selects first.
            if (i != 0) {
                transaction.hide(fragment);
            } else {
                transaction.show(fragment);
            }
        }
        transaction.commit();

        // The refresh goes to whichever tab is selected, and the fragment calls closeRefresh once
        // its data arrives to stop the spinner.
        binding.srlPull.setOnRefreshListener(() -> {
            int currentPosition = binding.tabTitle.getSelectedTabPosition();
            switch (currentPosition) {
                case 0:
                    ((ShineWiFiX2BaseFragment) fragments.get(currentPosition)).fresh();
                    break;
                case 1:
                    ((ShineWiFiX2WiFiFragment) fragments.get(currentPosition)).fresh();
                    break;
                case 2:
                    ((ShineWiFiX2ServerFragment) fragments.get(currentPosition)).fresh();
                    break;
                case 3:
                    ((ShineWiFiX2TimeFragment) fragments.get(currentPosition)).fresh();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 解锁
     *
     * @param ISUNLOCK 是否解锁
     */
    public void setISUNLOCK(boolean ISUNLOCK) {
        // Every element is cast to ShineWiFiX2AdBaseFragment, so a fragment of any other type
        // would throw ClassCastException. Unlocking from one tab therefore unlocks all four.
        this.ISUNLOCK = ISUNLOCK;
        for (int i = 0; i < fragments.size(); i++) {
            ShineWiFiX2AdBaseFragment fragment = (ShineWiFiX2AdBaseFragment) fragments.get(i);
            fragment.unlock(ISUNLOCK);
        }
    }

    public boolean isISUNLOCK() {
        return ISUNLOCK;
    }

    /**
     * Fragments call this from their read observers to end the pull-to-refresh animation.
     */
    public void closeRefresh() {
        binding.srlPull.setRefreshing(false);
    }


    private final TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Hides every other fragment, shows the chosen one, then calls fresh() on it so the
            // newly visible tab reads its values again.
            int tabPosition = tab.getPosition();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i != tabPosition) {
                    fragmentTransaction.hide(fragment);
                } else {
                    fragmentTransaction.show(fragment);
                }
            }
            fragmentTransaction.commit();
            switch (tabPosition) {
                case 0:
                    ((ShineWiFiX2BaseFragment) fragments.get(tabPosition)).fresh();
                    break;
                case 1:
                    ((ShineWiFiX2WiFiFragment) fragments.get(tabPosition)).fresh();
                    break;
                case 2:
                    ((ShineWiFiX2ServerFragment) fragments.get(tabPosition)).fresh();
                    break;
                case 3:
                    ((ShineWiFiX2TimeFragment) fragments.get(tabPosition)).fresh();
                    break;
                default:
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

    public String getDatalogsn() {
        return datalogsn;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Replays the deferred dialog. The handler never reads its event argument, so passing null
        // works.
        if (pendingDisconnectHint) {
            onEventRespons(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The BLE link is closed here only when the screen was opened with DIRECT_ADVANCE; other
        // types leave it connected.
        if (type == BaseConfigResource.DIRECT_ADVANCE) {
            BleClient2.getInstance().disConnet();
        }
    }
}
