/*
 * Shows a datalogger's advanced settings as four tabs (basic info, APN, server, time). All four
 * fragments are added to one container up front and switched by hide/show, so each keeps its views
 * and data. Choosing a tab or pulling to refresh calls fresh on the visible fragment, and that
 * fragment's read result stops the spinner through closeRefresh. The unlock flag lives here:
 * fragments check isISUNLOCK before editing, and a successful unlock in any tab calls setISUNLOCK,
 * which updates every tab. A Bluetooth disconnect event, delivered through EventBus, shows a
 * dialog that leads back to the scan screen.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.bluetooth.eventbus.BleDisconnectedEvent;
import com.welbedex.shinephone.bluetooth.eventbus.PageEvent;
import com.welbedex.shinephone.databinding.Activity4gx2eAdvanceBinding;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带有弹窗的 高级设置
 */
public class Shine4GX2EAdvanceActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    private Activity4gx2eAdvanceBinding binding;
    private String datalogsn;
    /**
     * Shared unlock state. setISUNLOCK changes it and also updates every tab; assigning the field
     * directly would leave the tabs unchanged.
     */
    public boolean ISUNLOCK = false;
    /**
     * Tab fragments in tab order: index i matches tab position i and fragment tag "Tab"+i. The
     * casts in the tab and refresh handlers depend on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int type;
    /**
     * Set when a disconnect event arrives after state is saved; onResumeFragments then shows the
     * dialog.
     */
    private boolean pendingDisconnectDialog = false;

    /**
     * Entry point. type decides how back navigation behaves (see rebackPage), and datalogSn is
     * returned later by getDatalogsn.
     */
    public static void start(Context context, int type, String datalogSn) {
        Intent intent = new Intent(context, Shine4GX2EAdvanceActivity.class);
        intent.putExtra("datalogsn", datalogSn);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        datalogsn = getIntent().getStringExtra("datalogsn");
        type = getIntent().getIntExtra("type", 0);
        // Registered here and unregistered in onDestroy, so disconnect events reach the activity
        // for its whole lifetime.
        EventBus.getDefault().register(this);
        binding = Activity4gx2eAdvanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitle();
        initViews();
    }

    private void initTitle() {
        binding.headerView.ivBack.setOnClickListener(view -> {
            rebackPage();
        });
        binding.headerView.tvTitle.setText(getString(R.string.高级设置));
    }

    @Override
    public void onBackPressed() {
        rebackPage();
    }

    /**
     * Shared by the header back button and the system back key. From the direct-advance entry it
     * posts a PageEvent so PageEvent subscribers can react, then finishes; any other entry gets
     * normal back handling.
     */
    private void rebackPage() {
        // 如果是配网流程进来的，发送PageEvent并关闭
        if (type == BaseConfigResource.DIRECT_ADVANCE){
            EventBus.getDefault().post(new PageEvent());
            finish();
            return;
        }
        // 如果是高级功能进来的，直接后退关闭
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(BleDisconnectedEvent bean) {
        // A dialog fragment must not be shown once state is saved, so the dialog is deferred to
        // onResumeFragments through pendingDisconnectDialog.
        if (getSupportFragmentManager().isStateSaved()) {
            pendingDisconnectDialog = true;
            return;
        }
        // Confirm opens the scan screen with CLEAR_TOP and closes this page. The event object is
        // never read, which is why onResumeFragments can pass null.
        new HintDialogV2.Builder()
                .title(getString(R.string.ble_disconnected))
                .hint(getString(R.string.please_reboot_ble))
                .importance(true)
                .hintGravity(Gravity.CENTER)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Shine4GX2EAdvanceActivity.this, BleScanActivity.class);
                        /**
                         * Intent.FLAG_ACTIVITY_CLEAR_TOP,如果activity已经存在，该Activity不会被实例化，而被调用的Activity上方所有Activity将被关掉
                         */
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());


    }

    private void initViews() {
        String[] titles = {
                getString(R.string.基本信息),
                getString(R.string.apn_set),
                getString(R.string.server_setting),
                getString(R.string.time_settings),
        };

        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tabAt = binding.tabTitle.newTab();
            tabAt.setText(titles[i]);
            binding.tabTitle.addTab(tabAt);
        }
        binding.tabTitle.addOnTabSelectedListener(mOnTabSelectedListener);
        // Fragment order must match the titles above and the switch cases below.
        fragments.add(Shine4gX2EBaseFragment.newInstance());
        fragments.add(Shine4GX2EApnFragment.newInstance());
        fragments.add(Shine4gX2EServerFragment.newInstance());
        fragments.add(Shine4GX2ETimeFragment.newInstance());

        // Only the first tab is visible at start; the others are added hidden.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            fragmentTransaction.add(R.id.fl_content, fragment, "Tab" + i);
            if (i != 0)
                fragmentTransaction.hide(fragment);
        }


        fragmentTransaction.commit();

        // Pull-to-refresh reloads only the selected tab; any position outside 0–3 does nothing.
        binding.srlPull.setOnRefreshListener(() -> {
            int current = binding.tabTitle.getSelectedTabPosition();
            switch (current) {
                case 0:
                    ((Shine4gX2EBaseFragment) fragments.get(current)).fresh();
                    break;
                case 1:
                    ((Shine4GX2EApnFragment) fragments.get(current)).fresh();
                    break;
                case 2:
                    ((Shine4gX2EServerFragment) fragments.get(current)).fresh();
                    break;
                case 3:
                    ((Shine4GX2ETimeFragment) fragments.get(current)).fresh();
                    break;
            }
        });

    }

    /**
     * Shows the chosen fragment and hides the rest in one transaction, then calls fresh on the
     * chosen one; reselecting a tab does nothing.
     */
    private final TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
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
            switch (position) {
                case 0:
                    ((Shine4gX2EBaseFragment) fragments.get(position)).fresh();
                    break;
                case 1:
                    ((Shine4GX2EApnFragment) fragments.get(position)).fresh();
                    break;
                case 2:
                    ((Shine4gX2EServerFragment) fragments.get(position)).fresh();
                    break;
                case 3:
                    ((Shine4GX2ETimeFragment) fragments.get(position)).fresh();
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
     * Stores the flag and passes it to every tab through unlock(boolean); each fragment must
     * extend Shine4GX2EAdBaseFragment or the cast fails.
     */
    public void setISUNLOCK(boolean ISUNLOCK) {
        this.ISUNLOCK = ISUNLOCK;
        for (int i = 0; i < fragments.size(); i++) {
            ((Shine4GX2EAdBaseFragment) fragments.get(i)).unlock(ISUNLOCK);
        }
    }

    public boolean isISUNLOCK() {
        return ISUNLOCK;
    }

    /**
     * Called by the fragments when a read result arrives, to stop the pull-to-refresh spinner.
     */
    public void closeRefresh() {
        binding.srlPull.setRefreshing(false);
    }

    public String getDatalogsn() {
        return datalogsn;
    }

    /**
     * Runs once fragments can commit again. It replays a deferred disconnect dialog, clearing the
     * flag first so the dialog shows once.
     */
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

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }
}
