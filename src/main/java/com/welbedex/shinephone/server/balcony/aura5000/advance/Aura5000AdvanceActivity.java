/*
 * Hosts four settings tabs (basic info, router, server, time) in a ViewPager2. Each tab is a
 * BaseAura5000AdvanceFragment stored in fragments together with its tab title. Selecting a tab or
 * pulling to refresh calls refresh on the fragment at the current position. Replies arrive through
 * Aura5000AdvanceViewModel's response LiveData; here set-data results are turned into a toast and
 * any pull-refresh spinner is stopped. A BLE disconnect either shows a dialog leading back to
 * connection setup or, when the screen is not resumed, finishes it.
 */
package com.welbedex.shinephone.server.balcony.aura5000.advance;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welbedex.local.ble.BleDisconnectMonitor;
import com.welbedex.local.protocol.version6.Protocol0X18;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.activity.ConnectAura5000Step1Activity;
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class Aura5000AdvanceActivity extends BaseBalconyActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, Aura5000AdvanceActivity.class);
        context.startActivity(intent);
    }

    /**
     * The adapter reads the fragments list at call time, so the list must be filled before the
     * pager asks for its item count.
     */
    private Adapter adapter = new Adapter();
    protected Aura5000AdvanceViewModel aura5000AdvanceViewModel;
    /**
     * The adapter returns the same instances that the page callback and pull-to-refresh call
     * refresh on, so index i is page i and tab i.
     */
    private final List<Pair<String, BaseAura5000AdvanceFragment>> fragments = new ArrayList<>();

    private TabLayout tl_tab;
    private ViewPager2 vp_content;
    private SwipeRefreshLayout srl_pull;

    @Override
    protected void initData() {
        initFragments();

        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this activity.
        aura5000AdvanceViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(Aura5000AdvanceViewModel.class);
        aura5000AdvanceViewModel.getResponseLiveData()
                .observe(this, new Observer<Pair<String, byte[]>>() {
                    @Override
                    public void onChanged(Pair<String, byte[]> result) {
                        String sendId = result.first;
                        byte[] rawResponse = result.second;

                        // Only set results are handled here. The dismiss closes the dialog that a
                        // fragment's save opened before sending.
                        if (Aura5000AdvanceViewModel.SEND_ID_SET_DATA.equals(sendId)) {
                            Mydialog.Dismiss();
                            boolean isSuccess = Protocol0X18.isSetSuccess(rawResponse);
                            if (isSuccess) {
                                T.toast(R.string.m设置成功);
                            } else {
                                T.toast(R.string.m244设置失败);
                            }
                        }

                        // Runs for every reply, success or failure, read or set, so the spinner
                        // stops as soon as any tracked response arrives.
                        if (srl_pull.isRefreshing()) {
                            srl_pull.setRefreshing(false);
                        }
                    }
                });

        initMonitor();
    }

    private void initFragments() {
        fragments.add(Pair.create(getString(R.string.基本信息), new Aura5000BasicFragment()));
        fragments.add(Pair.create(getString(R.string.router_settings), new Aura5000WifiFragment()));
        fragments.add(Pair.create(getString(R.string.server_setting), new Aura5000ServerFragment()));
        fragments.add(Pair.create(getString(R.string.time_settings), new Aura5000TimeFragment()));
    }

    private void initMonitor() {
        BleDisconnectMonitor.watch(getLifecycle(), new BleDisconnectMonitor.BleDisconnectCallback() {
            @Override
            public void bleDisconnect() {
                // The dialog is shown only while the screen is resumed; otherwise the screen
                // simply finishes instead of showing a dialog while in the background.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    showBleDisconnectDialog();
                } else {
                    finish();
                }
            }
        });
    }

    private void showBleDisconnectDialog() {
        new HintDialogV2.Builder()
                .title(getString(R.string.ble_disconnected))
                .hint(getString(R.string.please_reboot_ble))
                .importance(true)
                .hintGravity(Gravity.CENTER)
                .onConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ConnectAura5000Step1Activity.start opens the step 2 screen, so
                        // confirming restarts setup from the BLE boot step.
                        ConnectAura5000Step1Activity.start(v.getContext());
                        finish();
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    @Override
    public void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        tl_tab = this.findViewById(R.id.tl_tab);
        vp_content = this.findViewById(R.id.vp_content);
        srl_pull = this.findViewById(R.id.srl_pull);

        setTitleText(getString(R.string.高级设置));

        vp_content.setAdapter(adapter);
        // Swiping is disabled, so the tabs are the only way to change pages.
        vp_content.setUserInputEnabled(false);
        // Keeps every page alive while switching. It takes the count at this moment, which is 4
        // when initFragments has already run.
        vp_content.setOffscreenPageLimit(adapter.getItemCount());
        vp_content.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each tab selection reloads that page's values from the device.
                fragments.get(position).second.refresh();
            }
        });

        new TabLayoutMediator(tl_tab, vp_content, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(fragments.get(position).first);
            }
        }).attach();

        srl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the tab currently shown.
                fragments.get(vp_content.getCurrentItem()).second.refresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aura5000_advance;
    }

    private class Adapter extends FragmentStateAdapter {

        public Adapter() {
            super(Aura5000AdvanceActivity.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Hands out the stored instance rather than building a new one, so refresh calls reach
            // the fragment on screen.
            return fragments.get(position).second;
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
