/*
 * Hosts the advanced settings screen: four tab fragments in a ViewPager2 where swiping is turned
 * off, with tab titles taken from the same list. Pull-to-refresh reloads the visible tab. The
 * activity and its fragments share one Veta2000AdvanceViewModel. The activity watches responses to
 * close the progress dialog, to toast the result of a write and to stop the refresh spinner. It
 * also watches for the Bluetooth link dropping and then either offers to reconnect or closes.
 */
package com.welbedex.shinephone.server.balcony.veta2000.advance;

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
import com.welbedex.shinephone.server.balcony.base.BaseBalconyActivity;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.balcony.veta2000.activity.ConnectVeta2000Step1Activity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class Veta2000AdvanceActivity extends BaseBalconyActivity {

    private TabLayout tl_tab;
    private ViewPager2 vp_content;
    private SwipeRefreshLayout srl_pull;

    /**
     * Created with the activity. It reads fragments on each call, so it sees the list once
     * initFragments has filled it.
     */
    private Adapter adapter = new Adapter();

    public static void start(Context context) {
        Intent intent = new Intent(context, Veta2000AdvanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        initFragments();
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        veta2000AdvanceViewModel = viewModelProvider.get(Veta2000AdvanceViewModel.class);
        // Only responses for SEND_ID_SET_DATA close the progress dialog and toast the result.
        // Responses for either send id stop the pull spinner.
        veta2000AdvanceViewModel.getResponseLiveData().observe(this, new Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> stringPair) {
                String sendId = stringPair.first;
                byte[] bytes = stringPair.second;
                if (Veta2000AdvanceViewModel.SEND_ID_SET_DATA.equals(sendId)) {
                    Mydialog.Dismiss();
                    if (Protocol0X18.isSetSuccess(bytes)) {
                        T.toast(R.string.m设置成功);
                    } else {
                        T.toast(R.string.m244设置失败);
                    }
                }
                if (srl_pull.isRefreshing()) {
                    srl_pull.setRefreshing(false);
                }
            }
        });
        initMonitor();
    }

    protected Veta2000AdvanceViewModel veta2000AdvanceViewModel;
    /**
     * Pairs of tab title and fragment. An index here is both the tab position and the pager
     * position, so every lookup below depends on this order.
     */
    private final List<Pair<String, BaseVeta2000AdvanceFragment>> fragments = new ArrayList<>();

    /**
     * The order decides the tabs: basic info, router, server, time.
     */
    private void initFragments() {
        fragments.add(Pair.create(getString(R.string.基本信息), new Veta2000BasicFragment()));
        fragments.add(Pair.create(getString(R.string.router_settings), new Veta2000WifiFragment()));
        fragments.add(Pair.create(getString(R.string.server_setting), new Veta2000ServerFragment()));
        fragments.add(Pair.create(getString(R.string.time_settings), new Veta2000TimeFragment()));

    }

    private void initMonitor() {
        // Tied to this activity's lifecycle, so the callback is attached for as long as the screen
        // lives.
        BleDisconnectMonitor.watch(getLifecycle(), new BleDisconnectMonitor.BleDisconnectCallback() {
            @Override
            public void bleDisconnect() {
                // The dialog is shown only while the screen is in the foreground. Otherwise the
                // activity just finishes.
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
                        // Sends the user to the first connection step and closes this screen.
                        ConnectVeta2000Step1Activity.start(v.getContext());
                        finish();
                    }
                })
                .createDialog()
                .show(getSupportFragmentManager(), HintDialogV2.class.getName());
    }

    @Override
    public void initStatusBar() {
        // White status bar with dark icons, fitted to the system windows, with keyboard handling
        // turned on.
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
        tl_tab = findViewById(R.id.tl_tab);
        vp_content = findViewById(R.id.vp_content);
        srl_pull = findViewById(R.id.srl_pull);

        setTitleText(getString(R.string.高级设置));
        vp_content.setAdapter(adapter);
        // Swiping is turned off, so pages change only through the tabs.
        vp_content.setUserInputEnabled(false);
        // Keeps every tab alive by setting the limit to the tab count. This expects initFragments
        // to have already filled the list.
        vp_content.setOffscreenPageLimit(adapter.getItemCount());
        vp_content.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each time a tab becomes the current page, that fragment reloads its data.
                fragments.get(position).second.refresh();
            }
        });

        new TabLayoutMediator(tl_tab, vp_content, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(fragments.get(position).first);
            }
        }).attach();
        srl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads only the visible tab. The spinner is stopped by the response observer in
                // initData.
                fragments.get(vp_content.getCurrentItem()).second.refresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veta2000_advance;
    }


    private class Adapter extends FragmentStateAdapter {

        public Adapter() {
            super(Veta2000AdvanceActivity.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance from fragments rather than a new one, so the fragment
            // the activity calls refresh on is the one shown.
            return fragments.get(position).second;
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
