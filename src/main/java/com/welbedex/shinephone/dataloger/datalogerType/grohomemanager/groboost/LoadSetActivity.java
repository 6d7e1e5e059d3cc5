/*
 * Shows three tabs labelled L1, L2 and L3 over a ViewPager2, each page being a LoadSetFragment
 * built with the datalogger serial and a load number. onCreate reads the extras, sets up the
 * header, and then builds the fragments, the pager adapter and the tab mediator in that order.
 * initIntent must run before initViews because the fragments are created with datalogSn.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityLoadSetBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.fragment.LoadSetFragment;

import java.util.ArrayList;
import java.util.List;

public class LoadSetActivity extends BaseActivity {

    private ActivityLoadSetBinding binding;
    private String datalogSn;
    private String setKey;

    /**
     * Built once in initViews. The pager adapter hands out these same instances rather than
     * creating new ones.
     */
    private List<Fragment> fragments;

    public ViewPagerAdapter viewPagerAdapter;

    public static void startSetting(Context context, String title, String datalogSn, String setKey) {
        Intent intent = new Intent(context, LoadSetActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("setKey", setKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoadSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initIntent();
        initTitle();
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initIntent() {
        datalogSn = getIntent().getStringExtra("datalogSn");
        setKey = getIntent().getStringExtra("setKey");
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        binding.headerView.tvTitle.setText(title);
    }

    protected void initViews() {

        // Positions in this array must line up with positions in fragments, since the mediator
        // labels each tab by its index.
        String[] tabs = {"L1", "L2", "L3"};
        fragments = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            // i + 1 gives load numbers 1, 2 and 3 for the tabs L1, L2 and L3.
            LoadSetFragment loadSetFragment = new LoadSetFragment(datalogSn, i+1);
            fragments.add(loadSetFragment);
        }

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        binding.vp2.setAdapter(viewPagerAdapter);

        // The two true flags turn on auto-refresh and smooth scrolling in the mediator. attach
        // links the tabs to the pager, so it has to run after setAdapter.
        new TabLayoutMediator(binding.tlTab, binding.vp2,
                true, true,
                (tab, position) -> tab.setText(tabs[position])).attach();
    }

    /**
     * createFragment returns the prebuilt fragment at each position, and getItemCount is the size
     * of fragments, which is three.
     */
    class ViewPagerAdapter extends FragmentStateAdapter {
        public ViewPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
