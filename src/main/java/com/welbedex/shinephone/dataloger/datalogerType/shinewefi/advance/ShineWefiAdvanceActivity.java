/*
 * Hosts the advanced settings screen as a tab bar of four titles, each matched by position to one
 * fragment in the fragments list. Selecting a tab hides every other fragment, shows the chosen one
 * and asks it to reload with fresh(). Pull-to-refresh reloads the selected tab, and the fragments
 * stop the spinner through closeRefresh. The unlock flag lives here, and setISUNLOCK pushes it to
 * every tab. A BLE disconnect event received through EventBus raises a dialog that leads back to
 * the BLE scan screen; if the state is already saved, the dialog waits until onPostResume.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewefi.advance;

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
import com.welbedex.shinephone.databinding.ActivityLanboxx2AdvanceBinding;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2Activity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShineWefiAdvanceActivity extends BaseActivity {

    private ActivityLanboxx2AdvanceBinding binding;
    private String datalogsn;
    /**
     * Tab fragments in tab order; each index must match both the tab position and the casts in the
     * refresh switches.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Entry mode read from the intent; it decides where back navigation goes.
     */
    private int type;
    /**
     * Shared unlock flag that fragments read through isISUNLOCK; set it through setISUNLOCK so the
     * tabs are told too.
     */
    public boolean ISUNLOCK = false;
    /**
     * Set when a disconnect arrives after state was saved, so onPostResume can show the dialog
     * then.
     */
    private boolean bleDisconnectPending;


    /**
     * Launches this screen; type and datalogsn travel as intent extras under the same keys that
     * onCreate reads back.
     */
    public static void start(Context context, int type, String datalogsn) {
        Intent starter = new Intent(context, ShineWefiAdvanceActivity.class);
        starter.putExtra("datalogsn", datalogsn);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy unregisters it, so disconnect events reach this
        // activity for its whole lifetime.
        EventBus.getDefault().register(this);
        datalogsn = getIntent().getStringExtra("datalogsn");
        type = getIntent().getIntExtra("type", 0);
        binding = ActivityLanboxx2AdvanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTitle();
        initViews();
    }

    @Override
    public void onBackPressed() {
        rebackPage();
    }

    /**
     * Shared by the system back key and the header back arrow. In DIRECT_ADVANCE mode it opens
     * LanboxX2Activity with CLEAR_TOP, which drops the activities above an existing instance of it
     * in the task, then finishes. Otherwise it does the default back behaviour.
     */
    private void rebackPage() {
        if (type == BaseConfigResource.DIRECT_ADVANCE) {
            Intent intent = new Intent(this, LanboxX2Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        // Showing a DialogFragment after onSaveInstanceState throws IllegalStateException, so the
        // event is only recorded here and replayed later.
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
                        // Confirm opens BleScanActivity with CLEAR_TOP and closes this screen.
                        Intent intent = new Intent(ShineWefiAdvanceActivity.this, BleScanActivity.class);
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
        if (bleDisconnectPending) {
            bleDisconnectPending = false;
            // The event argument is never read, so null is passed when replaying.
            onEventRespons(null);
        }
    }

    private void initTitle() {
        binding.headerView.ivBack.setOnClickListener(view -> rebackPage());
        binding.headerView.tvTitle.setText(getString(R.string.高级设置));
    }

    private void initViews() {
        String[] tabTitles = new String[]{
                getString(R.string.基本信息),
                getString(R.string.wifi_setting),
                getString(R.string.server_setting),
                getString(R.string.time_settings)
        };

        for (String tabTitle : tabTitles) {
            TabLayout.Tab tab = binding.tabTitle.newTab();
            tab.setText(tabTitle);
            binding.tabTitle.addTab(tab);
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not call fresh() here; the first fragment loads itself in onViewCreated.
        binding.tabTitle.addOnTabSelectedListener(mOnTabSelectedListener);

        fragments.add(ShineWefiBaseFragment.newInstance());
        fragments.add(ShineWefiWiFiFragment.newInstance());
        fragments.add(ShineWefiServerFragment.newInstance());
        fragments.add(ShineWefiTimeFragment.newInstance());
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // After recreation the fragment manager already holds fragments under tags Tab0 to
            // Tab3. Those replace the new instances in the list, so the list points at the
            // attached fragments.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("Tab" + i);
            if (fragment != null) {
                fragments.set(i, fragment);
                beginTransaction.show(fragment);
            } else {
                fragment = fragments.get(i);
                beginTransaction.add(R.id.fl_content, fragment, "Tab" + i);
            }
            // Only tab 0 stays visible, matching the tab bar's initial selection.
            if (i != 0) {
                beginTransaction.hide(fragment);
            }
        }
        beginTransaction.commit();

        // Reloads the selected tab; the cast in each case depends on the list order set above.
        binding.srlPull.setOnRefreshListener(() -> {
            int currentTabPosition = binding.tabTitle.getSelectedTabPosition();
            switch (currentTabPosition) {
                case 0:
                    ((ShineWefiBaseFragment) fragments.get(currentTabPosition)).fresh();
                    break;
                case 1:
                    ((ShineWefiWiFiFragment) fragments.get(currentTabPosition)).fresh();
                    break;
                case 2:
                    ((ShineWefiServerFragment) fragments.get(currentTabPosition)).fresh();
                    break;
                case 3:
                    ((ShineWefiTimeFragment) fragments.get(currentTabPosition)).fresh();
                    break;
            }
        });
    }

    /**
     * Stores the flag and passes it to every tab; each fragment in the list must extend
     * ShineWefiAdBaseFragment, or the cast throws ClassCastException.
     */
    public void setISUNLOCK(boolean ISUNLOCK) {
        this.ISUNLOCK = ISUNLOCK;
        for (int i = 0; i < fragments.size(); i++) {
            ShineWefiAdBaseFragment fragment = (ShineWefiAdBaseFragment)this.fragments.get(i);
            fragment.unlock(ISUNLOCK);
        }
    }

    public boolean isISUNLOCK() {
        return ISUNLOCK;
    }

    /**
     * Declared as a field, so it is built when the activity is constructed and is non-null by the
     * time initViews registers it.
     */
    private final TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int currentTabPosition = tab.getPosition();
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                // Shows the chosen fragment and hides the rest in one transaction.
                if (i != currentTabPosition) {
                    beginTransaction.hide(fragment);
                } else {
                    beginTransaction.show(fragment);
                }
            }
            beginTransaction.commit();

            // Each selection reloads that tab's data; reselecting the current tab does nothing.
            switch (currentTabPosition) {
                case 0:
                    ((ShineWefiBaseFragment) fragments.get(currentTabPosition)).fresh();
                    break;
                case 1:
                    ((ShineWefiWiFiFragment) fragments.get(currentTabPosition)).fresh();
                    break;
                case 2:
                    ((ShineWefiServerFragment) fragments.get(currentTabPosition)).fresh();
                    break;
                case 3:
                    ((ShineWefiTimeFragment) fragments.get(currentTabPosition)).fresh();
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

    /**
     * Called by the tab fragments when a load finishes, to stop the pull-to-refresh spinner.
     */
    public void closeRefresh() {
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
