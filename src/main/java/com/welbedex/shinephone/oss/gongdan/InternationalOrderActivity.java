/*
 * Shows work orders in a tabbed pager, one OrderFrgment page per status code, with the tab that
 * matches the intent's "status" extra selected at start. Selecting a tab moves the pager through
 * the link that setupWithViewPager creates. Text from the SearchView goes to whichever page is
 * current, looked up in the adapter's fragment list. The toolbar menu opens NewOrderActivity, and
 * the presenter's load and error callbacks do nothing here.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.oss.bean.PagerModel;
import com.welbedex.shinephone.oss.gongdan.fragment.OrderFrgment;

import java.util.ArrayList;
import java.util.List;

public class InternationalOrderActivity extends NewBaseActivity<InternationalityOrderPresenter> implements InternationalOrderView, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_search)
    SearchView mSearchView;

    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    /**
     * Shared by reference with MyAdapter, which overwrites entries with the instances the
     * FragmentManager actually attaches. After a restore it can therefore hold different objects
     * from the ones created in initViews.
     */
    private List<Fragment> frgments = new ArrayList<>();

    /**
     * status should be one of the tab codes in initViews (10, 6, 2, 3, 7 or 5) to preselect that
     * tab; any other value leaves the first tab selected.
     */
    public static void start(Context context, int status) {
        Intent intent = new Intent(context, InternationalOrderActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected InternationalityOrderPresenter createPresenter() {
        return new InternationalityOrderPresenter(this, this);
    }


    @Override
    public void loadSuccess(PagerModel<OssGDQuestionListBean> pagerModel) {

    }

    @Override
    public void loadMore(List<OssGDQuestionListBean> ossV3GongdanBeans) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intern_order;
    }

    @Override
    protected void initViews() {
        initToobar(toolbar);
        tvTitle.setText(R.string.gj_oder);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.icon_add));
        toolbar.inflateMenu(R.menu.menu_add);
        toolbar.setOnMenuItemClickListener(this);

        // nameStr and ints are parallel: index i pairs a label with the status code its page is
        // built with, so both arrays must keep the same length and order.
        String[] nameStr = new String[]{getString(R.string.全部), getString(R.string.onbusiness_approval), getString(R.string.待接收), getString(R.string.服务中), getString(R.string.order_comment), getString(R.string.已完成)};
        int[] ints = new int[]{10, 6, 2, 3, 7, 5};
        for (int i = 0; i < nameStr.length; i++) {
            // Each page receives its tab's status code. Pages are built here and kept in
            // frgments, and the adapter holds that same list, swapping in any restored page.
            OrderFrgment frgment = new OrderFrgment(1, ints[i]);
            frgments.add(frgment);
        }
        // Linking before the adapter is set lets TabLayout build its tabs from the adapter, which
        // gives no page titles, so those tabs are removed below and rebuilt with labels.
        tlTab.setupWithViewPager(vpOrder);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), frgments);
        myAdapter = adapter;
        vpOrder.setAdapter(adapter);

        int status = getIntent().getIntExtra("status", 0);
        tlTab.removeAllTabs();
        for (int i = 0; i < nameStr.length; i++) {
            TabLayout.Tab tab = tlTab.newTab();
            tab.setText(nameStr[i]);
            // Selecting a tab also moves the pager to that position. For status 3, i is 3, so the
            // fourth tab is selected and the pager opens that page. If no code matches, TabLayout
            // selects the first tab because it was added to an empty layout.
            if (ints[i] == status) {
                tlTab.addTab(tab, true);
            } else {
                tlTab.addTab(tab);
            }
        }
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // The submitted query goes to the page at the pager's current position; the cast
            // relies on every page being an OrderFrgment.
            @Override
            public boolean onQueryTextSubmit(String query) {
                ((OrderFrgment) myAdapter.fragments.get(vpOrder.getCurrentItem())).searchOrder(query);
                mSearchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied box triggers a search while typing, resetting the current page
                // with an empty query; non-empty text is sent only on submit.
                if (TextUtils.isEmpty(newText)) {
                    ((OrderFrgment) myAdapter.fragments.get(vpOrder.getCurrentItem())).searchOrder("");
                    mSearchView.clearFocus();
                }
                return false;
            }
        });
        mSearchView.setOnCloseListener(() -> {
            mSearchView.clearFocus();
            return false;
        });
        tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mSearchView.clearFocus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state.
     */
    private static class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * On restore, super returns the existing fragment instead of calling getItem. Writing it
         * back keeps the list, and so the search handlers, pointing at the live page.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Assigned in initViews before any search listener can fire; those listeners read the pages
     * through it.
     */
    private MyAdapter myAdapter;


    /**
     * Any menu item opens the new-order screen; returning true marks the click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        NewOrderActivity.start(this);
        return true;
    }
}
