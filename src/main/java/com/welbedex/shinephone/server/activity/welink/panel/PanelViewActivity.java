/*
 * Shows a plant's panel data as two tabs, a power page and a production page, inside a ViewPager2
 * with swiping turned off. The plant id comes in through the intent extra written by start and
 * read in initData, which builds both fragments from it. The pager adapter then hands out those
 * same fragment instances by position. Tab clicks call setCurrentItem, and the page-change
 * callback restyles the tab header, so the tab constants also serve as page indices. refresh
 * forwards to whichever fragments are already attached.
 */
package com.welbedex.shinephone.server.activity.welink.panel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.welink.panel.fragment.PanelPowerFragment;
import com.welbedex.shinephone.server.activity.welink.panel.fragment.PanelProductionFragment;

public class PanelViewActivity extends BaseActivityV2 implements View.OnClickListener {

    private ConstraintLayout cl_panel_power;
    private ConstraintLayout cl_panel_production;
    private TextView tv_panel_power;
    private TextView tv_panel_production;
    private View line_panel_power;
    private View line_panel_production;
    private ViewPager2 vp_content;
    private String plantId;
    /**
     * Extra key shared by start, which writes it, and initData, which reads it; getStringExtra
     * yields null if the extra is absent.
     */
    private static final String KEY_PLANT_ID = "key_plant_id";
    /**
     * Filled in initData, and its order fixes the pages: index 0 is power and index 1 is
     * production, matching the TabType values.
     */
    private Fragment[] fragments;

    public static void start(Context context, String plantId) {
        Intent intent = new Intent(context, PanelViewActivity.class);
        intent.putExtra(KEY_PLANT_ID, plantId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.panel_view));
        cl_panel_power = findViewById(R.id.cl_panel_power);
        cl_panel_production = findViewById(R.id.cl_panel_production);
        tv_panel_power = findViewById(R.id.tv_panel_power);
        tv_panel_production = findViewById(R.id.tv_panel_production);
        line_panel_power = findViewById(R.id.line_panel_power);
        line_panel_production = findViewById(R.id.line_panel_production);
        vp_content = findViewById(R.id.vp_content);
        // Styles the header for the power tab up front, because the pager starts on page 0.
        selectTab(TabType.TAB_PANEL_POWER);

        cl_panel_production.setOnClickListener(this);
        cl_panel_power.setOnClickListener(this);
        vp_content.setAdapter(new Adapter(this));
        // With swiping off, pages change only through the tab clicks handled in onClick.
        vp_content.setUserInputEnabled(false);
        vp_content.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The position is passed straight in as a TabType, which holds because page 0 is
                // power and page 1 is production.
                selectTab(position);
            }
        });
    }

    /**
     * Asks each attached fragment to reload. FragmentStateAdapter creates fragments only when
     * their page is first needed, so a fragment never shown is skipped by the isAdded check. Needs
     * fragments already built by initData.
     */
    public void refresh() {
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                continue;
            }
            if (fragment instanceof PanelPowerFragment) {
                ((PanelPowerFragment) fragment).refresh();
            } else if (fragment instanceof PanelProductionFragment) {
                ((PanelProductionFragment) fragment).refresh();
            }
        }
    }

    @Override
    protected void initData() {
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        fragments = new Fragment[]{PanelPowerFragment.newInstance(plantId), PanelProductionFragment.newInstance(plantId)};
    }

    /**
     * Highlights one tab with blue text and a blue underline and greys the other with a
     * transparent line; any value other than the two constants changes nothing.
     */
    private void selectTab(@TabType int tabType) {
        if (tabType == TabType.TAB_PANEL_POWER) {
            tv_panel_power.setTextColor(getResources().getColor(R.color.color_079CFB));
            line_panel_power.setBackgroundResource(R.color.color_079CFB);
            tv_panel_production.setTextColor(getResources().getColor(R.color.color_9D9D9D));
            line_panel_production.setBackgroundResource(android.R.color.transparent);
        } else if (tabType == TabType.TAB_PANEL_PRODUCTION) {
            tv_panel_power.setTextColor(getResources().getColor(R.color.color_9D9D9D));
            line_panel_power.setBackgroundResource(android.R.color.transparent);
            tv_panel_production.setTextColor(getResources().getColor(R.color.color_079CFB));
            line_panel_production.setBackgroundResource(R.color.color_079CFB);
        }
    }

    @Override
    public void onClick(View view) {
        // Restyles at once and then moves the pager. The page callback restyles again with the
        // same index, so both paths end in the same state.
        if (view == cl_panel_power) {
            selectTab(TabType.TAB_PANEL_POWER);
            vp_content.setCurrentItem(0);
        } else if (view == cl_panel_production) {
            selectTab(TabType.TAB_PANEL_PRODUCTION);
            vp_content.setCurrentItem(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_panel_view;
    }

    @IntDef({TabType.TAB_PANEL_POWER, TabType.TAB_PANEL_PRODUCTION})
    private @interface TabType {
        int TAB_PANEL_POWER = 0;
        int TAB_PANEL_PRODUCTION = 1;
    }

    private class Adapter extends FragmentStateAdapter {

        public Adapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the prebuilt instance rather than a new one, so refresh reaches the same
            // objects the pager shows; position is 0 or 1, given getItemCount.
            return fragments[position];
        }

        @Override
        public int getItemCount() {
            return fragments.length;
        }
    }
}
