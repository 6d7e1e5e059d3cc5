/*
 * Hosts seven settings pages for one datalogger under a tab bar. All fragments are added once into
 * fl_content. Tab changes show the selected fragment, hide the others and call its fresh().
 * Pull-to-refresh calls fresh() on the current tab, and closeRefresh stops the spinner.
 * setISUNLOCK pushes the unlock flag to every page. A BLE disconnect event from EventBus opens a
 * dialog that returns to the scan screen; if the event arrives after state is saved, the dialog
 * waits until onResumeFragments.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2;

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
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.LanboxAdBaseFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.LanboxX24gFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.LanboxX2BaseFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.LanboxX2RFFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.LanboxX2ServerFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.LanboxX2TimeFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.LanboxX2WiFiFragment;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.advance.Lanboxx2LanFragment;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanboxX2AdvanceActivity extends BaseActivity {
    private ActivityLanboxx2AdvanceBinding binding;
    /**
     * Index order must match the tab titles: index i belongs to tab i, and the switch statements
     * cast by that index, e.g. index 3 must be a LanboxX24gFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Current unlock state; changed through setISUNLOCK so that every fragment is told as well.
     */
    public boolean ISUNLOCK = false;

    private String datalogsn;
    /**
     * Launch mode from the intent, 0 when absent; compared with BaseConfigResource.DIRECT_ADVANCE
     * to pick back navigation.
     */
    private int type;
    /**
     * Set when a disconnect event arrives after state is saved, since committing the dialog's
     * fragment transaction then throws IllegalStateException.
     */
    private boolean pendingDisconnectDialog = false;

    public static void start(Context context, int type, String datalogsn) {
        Intent intent = new Intent(context, LanboxX2AdvanceActivity.class);
        intent.putExtra("datalogsn", datalogsn);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the bus does not keep delivering to a destroyed
        // activity.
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

    private void rebackPage() {
        // In DIRECT_ADVANCE mode, back starts LanboxX2Activity with CLEAR_TOP, which clears
        // activities above an existing instance, and closes this one; any other mode uses normal
        // back.
        if (this.type == BaseConfigResource.DIRECT_ADVANCE) {
            Intent intent = new Intent(this, LanboxX2Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 监听断开连接广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        // The event is deferred rather than dropped; onResumeFragments replays it once
        // transactions are allowed again.
        if (getSupportFragmentManager().isStateSaved()) {
            pendingDisconnectDialog = true;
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
                        // Confirming goes to BleScanActivity with CLEAR_TOP and closes this
                        // screen.
                        Intent intent = new Intent(LanboxX2AdvanceActivity.this, BleScanActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .createDialog().show(getSupportFragmentManager(), HintDialogV2.class.getName());

    }

    private void initTitle() {
        // The header arrow follows the same path as system back, so both honour the launch mode.
        binding.headerView.ivBack.setOnClickListener(view -> rebackPage());
        binding.headerView.tvTitle.setText(getString(R.string.高级设置));
    }

    private void initViews() {

        // Seven titles; their positions must line up with the fragments list built below.
        String[] titles = new String[]{getString(R.string.基本信息), getString(R.string.wifi_setting), getString(R.string.lan_setting),
                getString(R.string._4g_setting), getString(R.string.rf_device_add), getString(R.string.server_setting),
                getString(R.string.time_settings)};
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            TabLayout.Tab tab = binding.tabTitle.newTab();
            tab.setText(title);
            binding.tabTitle.addTab(tab);
        }
        // Added after the tabs, so TabLayout's automatic selection of the first added tab does not
        // trigger fresh() here.
        binding.tabTitle.addOnTabSelectedListener(mOnTabSelectedListener);


        fragments.add(LanboxX2BaseFragment.newInstance());
        fragments.add(LanboxX2WiFiFragment.newInstance());
        fragments.add(Lanboxx2LanFragment.newInstance());
        fragments.add(LanboxX24gFragment.newInstance());
        fragments.add(LanboxX2RFFragment.newInstance());
        fragments.add(LanboxX2ServerFragment.newInstance());
        fragments.add(LanboxX2TimeFragment.newInstance());


        // Adds every page in one transaction with tags "Tab0" to "Tab6", hiding all but index 0,
        // so switching tabs keeps each page alive instead of recreating it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            transaction.add(R.id.fl_content, fragment, "Tab" + i);
            if (i != 0) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();

        // Reloads only the visible page; e.g. position 5 calls LanboxX2ServerFragment.fresh().
        binding.srlPull.setOnRefreshListener(() -> {
            int curTab = binding.tabTitle.getSelectedTabPosition();

            // getSelectedTabPosition gives -1 when no tab is selected, which matches no case, so
            // nothing reloads.
            switch (curTab) {
                case 0:
                    ((LanboxX2BaseFragment) fragments.get(curTab)).fresh();
                    break;
                case 1:
                    ((LanboxX2WiFiFragment) fragments.get(curTab)).fresh();
                    break;
                case 2:
                    ((Lanboxx2LanFragment) fragments.get(curTab)).fresh();
                    break;
                case 3:
                    ((LanboxX24gFragment) fragments.get(curTab)).fresh();
                    break;
                case 4:
                    ((LanboxX2RFFragment) fragments.get(curTab)).fresh();
                    break;
                case 5:
                    ((LanboxX2ServerFragment) fragments.get(curTab)).fresh();
                    break;
                case 6:
                    ((LanboxX2TimeFragment) fragments.get(curTab)).fresh();
                    break;
            }
        });
    }


    private final TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Shows the selected page and hides all others in one transaction, then reloads only
            // that page.
            int curTab = tab.getPosition();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i != curTab) {
                    transaction.hide(fragment);
                } else {
                    transaction.show(fragment);
                }
            }
            transaction.commit();
            switch (curTab) {
                case 0:
                    ((LanboxX2BaseFragment) fragments.get(curTab)).fresh();
                    break;
                case 1:
                    ((LanboxX2WiFiFragment) fragments.get(curTab)).fresh();
                    break;
                case 2:
                    ((Lanboxx2LanFragment) fragments.get(curTab)).fresh();
                    break;
                case 3:
                    ((LanboxX24gFragment) fragments.get(curTab)).fresh();
                    break;
                case 4:
                    ((LanboxX2RFFragment) fragments.get(curTab)).fresh();
                    break;
                case 5:
                    ((LanboxX2ServerFragment) fragments.get(curTab)).fresh();
                    break;
                case 6:
                    ((LanboxX2TimeFragment) fragments.get(curTab)).fresh();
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
     * Passes the flag to every page; each element must be a LanboxAdBaseFragment, or the cast
     * throws ClassCastException.
     */
    public void setISUNLOCK(boolean ISUNLOCK) {
        this.ISUNLOCK = ISUNLOCK;
        for (int i = 0; i < fragments.size(); i++) {
            ((LanboxAdBaseFragment) fragments.get(i)).unlock(ISUNLOCK);
        }
    }

    public boolean isISUNLOCK() {
        return ISUNLOCK;
    }

    public void closeRefresh() {
        binding.srlPull.setRefreshing(false);
    }

    public String getDatalogsn() {
        return datalogsn;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (pendingDisconnectDialog) {
            pendingDisconnectDialog = false;
            onEventRespons(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
