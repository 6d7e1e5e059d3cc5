/*
 * Hosts the logger's advanced settings as seven tabs, each backed by one fragment in the shared
 * fl_content container. Fragments are added once under tags "Tab0" to "Tab6", with only the first
 * visible. Selecting a tab shows its fragment, hides the rest and calls its fresh, and
 * pull-to-refresh calls fresh on the current tab. The activity holds the unlock flag that
 * fragments query and that setISUNLOCK pushes to every tab, and it stays registered with EventBus
 * so a Bluetooth disconnect sends the user back to scanning.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance;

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
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.bluetooth.eventbus.PageEvent;
import com.welbedex.shinephone.databinding.ActivityShineWilanlteActivityBinding;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.AdvanceBaseFragment;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShineWilanLTEAdvcanceActivity extends BaseActivity {
    private ActivityShineWilanlteActivityBinding binding;

    /**
     * Read by the tabs through isISUNLOCK before opening an edit dialog; set through setISUNLOCK
     * so every tab is told.
     */
    public boolean ISUNLOCK = false;
    private String datalogsn;
    private List<Fragment> fragments = new ArrayList<>();
    private boolean isAuPlant;
    /**
     * Compared with BaseConfigResource.DIRECT_ADVANCE to choose how back navigation leaves the
     * screen.
     */
    private int type;
    /**
     * Set when a disconnect event arrives after the state is saved, and consumed in onPostResume.
     */
    private boolean bleDisconnectPending;

    /**
     * The extra keys here must match the ones read in onCreate; isAuPlant decides which server tab
     * is built.
     */
    public static void start(Context context, String deviceSn, int type, boolean isAuPlant) {
        Intent intent = new Intent(context, ShineWilanLTEAdvcanceActivity.class);
        intent.putExtra("datalogsn", deviceSn);
        intent.putExtra("type", type);
        intent.putExtra("isAuPlant", isAuPlant);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        datalogsn = getIntent().getStringExtra("datalogsn");
        isAuPlant = getIntent().getBooleanExtra("isAuPlant", false);
        type= getIntent().getIntExtra("type", 0);
        // Registered here and unregistered in onDestroy, so disconnect events reach this activity
        // for its whole lifetime.
        EventBus.getDefault().register(this);
        binding = ActivityShineWilanlteActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle();
        initViews();

    }

    private void initTitle() {

        // The header back arrow and the system back button both go through rebackPage.
        binding.headerView.ivBack.setOnClickListener(v -> {
            rebackPage();
        });
        binding.headerView.tvTitle.setText(getString(R.string.高级设置));
    }



    @Override
    public void onBackPressed() {
        rebackPage();
    }

    /**
     * With the DIRECT_ADVANCE type, a PageEvent is posted before the activity finishes; any other
     * type uses the default back behavior.
     */
    private void rebackPage() {
        if (type== BaseConfigResource.DIRECT_ADVANCE){
            EventBus.getDefault().post(new PageEvent());
            finish();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Delivered on the main thread. After the state is saved, the dialog waits for onPostResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent evennt) {
        // Showing a dialog fragment after the state is saved would throw, so the event is only
        // remembered here and replayed from onPostResume.
        if (getSupportFragmentManager().isStateSaved()) {
            bleDisconnectPending = true;
            return;
        }
        new HintDialogV2.Builder()
                .title(getString(R.string.ble_disconnected))
                .hint(getString(R.string.please_reboot_ble))
                .importance(true)
                .hintGravity(Gravity.CENTER)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming opens the scan screen with FLAG_ACTIVITY_CLEAR_TOP and closes
                        // this one.
                        Intent intent = new Intent(ShineWilanLTEAdvcanceActivity.this, BleScanActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The event object is never read, so the replay passes null.
        if (bleDisconnectPending) {
            bleDisconnectPending = false;
            onEventRespons(null);
        }
    }

    private void initViews() {
        String title1 = getString(R.string.基本信息);
        String title2 = getString(R.string.wifi_setting);
        String title3 = getString(R.string.lan_setting);
        String title4 = getString(R.string.apn_set);
        String title5 = getString(R.string.server_setting);
        String title6 = getString(R.string.time_settings);
        String title7 = getString(R.string.devices_add);
        // The order of titles must match the order of fragments and the switch cases below,
        // because the tab position is used as the list index.
        String[] titles = new String[]{title1, title2, title3, title4, title5, title6, title7};
        for (int i = 0; i < titles.length; i++) {
            String tabTitle = titles[i];
            TabLayout.Tab tab = binding.tabTitle.newTab();
            tab.setText(tabTitle);
            binding.tabTitle.addTab(tab);

        }
        // Registered after the tabs are added, so TabLayout's automatic selection of the first tab
        // does not reach the listener while fragments is still empty.
        binding.tabTitle.addOnTabSelectedListener(mOnTabSelectedListener);
        fragments.add(ShineWilanLTEBaseFragment.newInstance());
        fragments.add(ShineWilanLTEWiFiFragment.newInstance());
        fragments.add(ShineWilanLTELanFragment.newInstance());
        fragments.add(ShineWilanLTEApnFragment.newInstance());
        // Position 4 holds one of two server fragments; both switches branch on the same flag, so
        // their casts match the instance built here.
        if (isAuPlant) {
            fragments.add(ShineWilanLTEAuServerFragment.newInstance());
        } else {
            fragments.add(ShineWilanLTEServerFragment.newInstance());
        }

        fragments.add(ShineWilanLTETimeFragment.newInstance());
        fragments.add(ShineWilanLTESubDevFragment.newInstance());

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // After the activity is recreated, the fragment manager may still hold tabs under
            // these tags. The found instance replaces the new one in the list so that show, hide
            // and fresh act on the attached fragment.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("Tab" + i);
            if (fragment != null) {
                fragments.set(i, fragment);
                fragmentTransaction.show(fragment);
            } else {
                fragment = fragments.get(i);
                fragmentTransaction.add(R.id.fl_content, fragment, "Tab" + i);
            }
            // Every tab but the first starts hidden, reused ones included.
            if (i != 0) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
        // Each case casts to the class built at that index; the spinner is not stopped here and
        // stays until something calls closeRefresh.
        binding.srlPull.setOnRefreshListener(() -> {
            int tabPosition = binding.tabTitle.getSelectedTabPosition();
            switch (tabPosition) {
                case 0:
                    ((ShineWilanLTEBaseFragment) fragments.get(tabPosition)).fresh();
                    break;
                case 1:
                    ((ShineWilanLTEWiFiFragment) fragments.get(tabPosition)).fresh();
                    break;
                case 2:
                    ((ShineWilanLTELanFragment) fragments.get(tabPosition)).fresh();
                    break;
                case 3:
                    ((ShineWilanLTEApnFragment) fragments.get(tabPosition)).fresh();
                    break;
                case 4:
                    if (isAuPlant) {
                        ((ShineWilanLTEAuServerFragment) fragments.get(tabPosition)).fresh();
                    } else {
                        ((ShineWilanLTEServerFragment) fragments.get(tabPosition)).fresh();
                    }
                    break;

                case 5:
                    ((ShineWilanLTETimeFragment) fragments.get(tabPosition)).fresh();
                    break;
                case 6:
                    ((ShineWilanLTESubDevFragment) fragments.get(tabPosition)).fresh();
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * Shows only the selected fragment and then asks it to reload, so each switch to a tab reads
     * the logger again; reselecting the current tab does nothing.
     */
    private final TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            int position = tab.getPosition();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i != position) {
                    fragmentTransaction.hide(fragment);
                } else {
                    fragmentTransaction.show(fragment);
                }
            }
            fragmentTransaction.commit();
            switch (position) {
                case 0:
                    ((ShineWilanLTEBaseFragment) fragments.get(position)).fresh();
                    break;
                case 1:
                    ((ShineWilanLTEWiFiFragment) fragments.get(position)).fresh();
                    break;
                case 2:
                    ((ShineWilanLTELanFragment) fragments.get(position)).fresh();
                    break;
                case 3:
                    ((ShineWilanLTEApnFragment) fragments.get(position)).fresh();
                    break;
                case 4:
                    if (isAuPlant) {
                        ((ShineWilanLTEAuServerFragment) fragments.get(position)).fresh();
                    } else {
                        ((ShineWilanLTEServerFragment) fragments.get(position)).fresh();
                    }
                    break;

                case 5:
                    ((ShineWilanLTETimeFragment) fragments.get(position)).fresh();
                    break;
                case 6:
                    ((ShineWilanLTESubDevFragment) fragments.get(position)).fresh();
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onTabUnselected(final TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(final TabLayout.Tab tab) {
        }
    };


    /**
     * Every fragment is cast to AdvanceBaseFragment, so all seven tabs must extend it; each one
     * receives unlock with the new flag.
     */
    public void setISUNLOCK(boolean ISUNLOCK) {
        this.ISUNLOCK = ISUNLOCK;
        for (int i = 0; i < fragments.size(); i++) {
            ((AdvanceBaseFragment) fragments.get(i)).unlock(ISUNLOCK);
        }
    }

    public boolean isISUNLOCK() {
        return ISUNLOCK;
    }

    /**
     * Stops the pull-to-refresh spinner; a fragment calls this when its read result arrives, as
     * ShineWilanLTE4gFragment does.
     */
    public void closeRefresh() {
        binding.srlPull.setRefreshing(false);
    }

    /**
     * Returns the serial passed to start.
     */
    public String getDatalogsn() {
        return datalogsn;
    }

    /**
     * Unregisters from EventBus to pair with the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
