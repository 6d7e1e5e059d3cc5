/*
 * Hosts two pages for one plant, a daily performance curve and a production page, in a ViewPager2
 * with swiping turned off. The two header tabs are the only way to switch pages. start packs the
 * plant id and a SelectContent into the Intent, and initData reads them back and builds both page
 * fragments, each from its own cloneMe call. The adapter hands out those prebuilt instances by
 * position. TabType values serve as pager positions and as indexes into the fragment array, and
 * selectTab recolours the headers for the current position.
 */
package com.welbedex.shinephone.server.activity.welink.panel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelDataFilterModel;
import com.welbedex.shinephone.server.activity.welink.panel.fragment.DailyPerformanceCurveFragment;
import com.welbedex.shinephone.server.activity.welink.panel.fragment.ProductionFragment;

public class PanelDataActivity extends BaseActivityV2 implements View.OnClickListener {

    private static final String KEY_PLANT_ID = "key_plant_id";
    private static final String KEY_SELECT_CONTENT = "key_select_content";

    private String plantId;

    /**
     * The SelectContent travels in the Intent as a Serializable and is read back the same way in
     * initData.
     */
    public static void start(Context context, String plantId, PanelDataFilterModel.SelectContent selectContent) {
        Intent intent = new Intent(context, PanelDataActivity.class);
        intent.putExtra(KEY_PLANT_ID, plantId);
        intent.putExtra(KEY_SELECT_CONTENT, selectContent);
        context.startActivity(intent);
    }

    /**
     * The constants are positions: 0 is the first pager page and fragments[0], and 1 is the second
     * page and fragments[1].
     */
    public @interface TabType {
        int TAB_DAILY_PERFORMANCE_CURVE = 0;
        int TAB_PRODUCTION = 1;
    }

    private ConstraintLayout cl_daily_performance_curve;
    private ConstraintLayout cl_production;
    private TextView tv_daily_performance_curve;
    private TextView tv_production;
    private View line_daily_performance_curve;
    private View line_production;
    private ViewPager2 vp_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_panel_data;
    }

    private PanelDataFilterModel.SelectContent selectContent;

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.panel_data));

        cl_daily_performance_curve = findViewById(R.id.cl_daily_performance_curve);
        cl_production = findViewById(R.id.cl_production);
        tv_daily_performance_curve = findViewById(R.id.tv_daily_performance_curve);
        tv_production = findViewById(R.id.tv_production);
        line_daily_performance_curve = findViewById(R.id.line_daily_performance_curve);
        line_production = findViewById(R.id.line_production);
        vp_content = findViewById(R.id.vp_content);
        // Highlights the first header to match the pager's starting page.
        selectTab(TabType.TAB_DAILY_PERFORMANCE_CURVE);
        cl_production.setOnClickListener(this);
        cl_daily_performance_curve.setOnClickListener(this);

        Adapter adapter = new Adapter(this);
        // The pager keeps no state of its pages: the host restores no fragments, so after a turn
        // each page comes from createFragment again.
        vp_content.setSaveEnabled(false);
        vp_content.setAdapter(adapter);
        // With swiping off, pages change only through onClick.
        vp_content.setUserInputEnabled(false);
        // Keeps the headers in step with the pager on every page change, including changes made by
        // setCurrentItem.
        vp_content.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void initData() {
        plantId = getIntent().getStringExtra(KEY_PLANT_ID);
        selectContent = (PanelDataFilterModel.SelectContent) getIntent().getSerializableExtra(KEY_SELECT_CONTENT);

        // The array must be filled before the pager asks createFragment for a page. Each page gets
        // the result of a separate cloneMe call on the SelectContent from the Intent.
        fragments = new Fragment[]{
                DailyPerformanceCurveFragment.newInstance(plantId
                        , selectContent.cloneMe()),
                ProductionFragment.newInstance(plantId
                        , selectContent.cloneMe())
        };
    }

    private Fragment[] fragments;

    /**
     * Any value other than the two tab constants changes nothing.
     */
    private void selectTab(@TabType int tabType) {
        if (tabType == TabType.TAB_DAILY_PERFORMANCE_CURVE) {
            tv_daily_performance_curve.setTextColor(getResources().getColor(R.color.color_079CFB));
            line_daily_performance_curve.setBackgroundResource(R.color.color_079CFB);
            tv_production.setTextColor(getResources().getColor(R.color.color_9D9D9D));
            line_production.setBackgroundResource(android.R.color.transparent);
        } else if (tabType == TabType.TAB_PRODUCTION) {
            tv_daily_performance_curve.setTextColor(getResources().getColor(R.color.color_9D9D9D));
            line_daily_performance_curve.setBackgroundResource(android.R.color.transparent);
            tv_production.setTextColor(getResources().getColor(R.color.color_079CFB));
            line_production.setBackgroundResource(R.color.color_079CFB);
        }
    }

    @Override
    public void onClick(View v) {
        // The header is recoloured at once. When the page actually changes, setCurrentItem also
        // triggers onPageSelected, which repeats the same selectTab call with the same result.
        if (v == cl_daily_performance_curve) {
            selectTab(TabType.TAB_DAILY_PERFORMANCE_CURVE);
            vp_content.setCurrentItem(TabType.TAB_DAILY_PERFORMANCE_CURVE);
        } else if (v == cl_production) {
            selectTab(TabType.TAB_PRODUCTION);
            vp_content.setCurrentItem(TabType.TAB_PRODUCTION);
        }
    }

    /**
     * createFragment returns the instances built in initData instead of creating new ones, so a
     * position always yields the same fragment object. getItemCount follows the array length,
     * which is two here.
     */
    private class Adapter extends FragmentStateAdapter {

        public Adapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments[position];
        }

        @Override
        public int getItemCount() {
            return fragments.length;
        }
    }

}
