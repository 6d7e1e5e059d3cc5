/*
 * Shows the user's devices grouped by warranty state in three tabs: all, not expired and expired.
 * A view model loads the count of each group, which is shown in the tab titles. The header's
 * right-hand text switches between ascending and descending order by expiry time. Each switch is
 * passed to every list fragment the activity holds, and each fragment applies the order itself.
 */
package com.welbedex.shinephone.server.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.service.bean.WarrantyDeviceListTypeNum;
import com.welbedex.shinephone.util.Position;

/**
 * 质保查询: the user's devices and when their warranty ends, in three tabs (all, not expired,
 * expired) with their counts; the right-hand text turns the order of the expiry time.
 */
public class WarrantyInquiryActivity extends BaseActivity {
    /**
     * Built once with the tab indexes 0, 1 and 2; the adapter hands back these same objects, so
     * position and index always match.
     */
    private final WarrantyDeviceListFragment[] fragments = {WarrantyDeviceListFragment.newInstance(0),
            WarrantyDeviceListFragment.newInstance(1), WarrantyDeviceListFragment.newInstance(2)};
    /**
     * Starts false, matching the ascending label set on the header.
     */
    private boolean descSort;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WarrantyInquiryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_inquiry);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.warranty_inquiry));
        TextView tvSort = setHeaderTvRight(headerView, getString(R.string.warranty_sort_asc), null);
        ViewPager viewPager = findViewById(R.id.viewPager);
        tvSort.setOnClickListener(v -> {
            descSort = !descSort;
            tvSort.setText(descSort ? R.string.warranty_sort_desc : R.string.warranty_sort_asc);
            // Only fragments already attached get the new order; with three pages and an offscreen
            // limit of 2, all three stay attached once the pager has built them.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WarrantyDeviceListFragment) {
                    ((WarrantyDeviceListFragment) fragment).setDescSort(descSort);
                }
            }
        });
        viewPager.setOffscreenPageLimit(2);
        // With this behaviour only the visible page is resumed; the other pages stay created but
        // paused.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager builds one tab per adapter page, so getTabAt(0..2) in showCounts only
        // works after this call.
        tabLayout.setupWithViewPager(viewPager);
        // A fresh count object has every int at 0, so the tabs read zero until the counts arrive.
        showCounts(tabLayout, new WarrantyDeviceListTypeNum());
        WarrantyDeviceListViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(WarrantyDeviceListViewModel.class);
        viewModel.getWarrantyDeviceListNumLiveData().observe(this, pair -> {
            // The counts are shown only when the pair carries no second value; otherwise the tabs
            // keep the counts they had.
            if (pair.second == null) {
                showCounts(tabLayout, pair.first);
            }
        });
        viewModel.getWarrantyDeviceListNum();
    }

    private void showCounts(TabLayout tabLayout, WarrantyDeviceListTypeNum num) {
        tabLayout.getTabAt(0).setText(getString(R.string.warranty_tab_all, num.getAllNum()));
        tabLayout.getTabAt(1).setText(getString(R.string.warranty_tab_unexpired, num.getNotOutOfDateNum()));
        tabLayout.getTabAt(2).setText(getString(R.string.warranty_tab_expired, num.getOutOfDateNum()));
    }
}
