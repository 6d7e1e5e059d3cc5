/*
 * Builds the questions screen: a ViewPager of QuestionFragmentAdapter pages tied to a TabLayout,
 * with a back button and an add button that opens PutinV2Activity.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.QuestionFragmentAdapter;
import com.welbedex.shinephone.util.Position;

/**
 * 常见问题 of the service tab: two tabs, the user's own questions and the common questions; it
 * opens on the common questions. The right-hand button asks a new question.
 */
public class CommonQuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_question);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, v -> finish());
        setHeaderImage(headerView, R.drawable.oss_add2, Position.RIGHT, v -> jumpTo(PutinV2Activity.class, false));
        setHeaderTitle(headerView, getString(R.string.common_question));
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new QuestionFragmentAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager creates the tabs from the adapter, so the tab texts are set after it;
        // getTabAt(0) and getTabAt(1) need the adapter to have at least two pages.
        tabLayout.setupWithViewPager(viewPager);
        // These titles replace any the adapter supplies: tab 0 is the user's own questions and tab
        // 1 the common ones.
        tabLayout.getTabAt(0).setText(R.string.my_question);
        tabLayout.getTabAt(1).setText(R.string.common_question);
        // Page 1 is selected at start.
        viewPager.setCurrentItem(1);
    }
}
