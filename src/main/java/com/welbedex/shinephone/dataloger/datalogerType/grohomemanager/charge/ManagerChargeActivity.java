/*
 * Shows one tab per charger gun, two in all, each hosting a ChargeTimingFragment built with the
 * datalogger serial and gun number 1 or 2. start puts the title and serial into the Intent, and
 * onCreate reads them before building the title bar and the pager, so each fragment receives the
 * serial. TabLayoutMediator keeps the tab labels in step with the ViewPager2 pages.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityManagerChargeBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.fragment.ChargeTimingFragment;

import java.util.ArrayList;
import java.util.List;

public class ManagerChargeActivity extends BaseActivity {

    private String datalogSn;
    private String title;
    private String setKey;
    /**
     * Filled once in initViews. The adapter returns these same instances by position rather than
     * creating new ones.
     */
    private List<Fragment> fragments;
    public ViewPagerAdapter viewPagerAdapter;
    private ActivityManagerChargeBinding binding;

    public static void start(Context context, String title, String datalogSn) {
        Intent intent = new Intent(context, ManagerChargeActivity.class);
        intent.putExtra("datalogSn", datalogSn);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityManagerChargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initIntent();
        initTitle();
        initViews();
    }

    private void initIntent() {
        // Reads the extras before initTitle and initViews use title and datalogSn. setKey is read
        // here, but start does not put it into the Intent.
        datalogSn =  getIntent().getStringExtra("datalogSn");
        setKey = getIntent().getStringExtra("setKey");
        title = getIntent().getStringExtra("title");
    }
    private void initTitle() {
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
        binding.headerView.tvTitle.setText(title);
    }

    protected void initViews() {
        // Each label is the same string resource followed by the gun number, 1 or 2.
        String[] tabTitles = new String[]{getString(R.string.枪) + "1", getString(R.string.枪) + "2"};
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // The page index i becomes gun number i + 1, so tab 0 is gun 1 and tab 1 is gun 2.
            fragments.add(new ChargeTimingFragment(datalogSn, i + 1));
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        binding.vp2.setAdapter(viewPagerAdapter);
        // The two true flags are autoRefresh and smoothScroll. The label for each tab comes from
        // tabTitles at the same position.
        new TabLayoutMediator(binding.tlTab, binding.vp2, true, true, (tab, position) -> tab.setText(tabTitles[position])).attach();
    }

    /**
     * Serves pages straight from the fragments list, so the page count always equals the list
     * size.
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
