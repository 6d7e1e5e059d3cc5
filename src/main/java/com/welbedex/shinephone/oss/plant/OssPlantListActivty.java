/*
 * Shows a paged list of plants loaded by OssPlantPresenter, in either a card list or a table whose
 * columns the user can choose, with search, sort, status filter and a filter popup for group,
 * installer code, city and power range. All query state lives in the presenter: page, order,
 * status, group id, code, city list, power range and visible columns. Each control writes into
 * that state, resets the page to 1 and calls presenter.refresh(). Results come back through the
 * OssPlantView callbacks showALlList (cards) and showNewist (table). A sticky EventBus event seeds
 * the presenter's filters, and the chosen layout is saved under "oss_plan_range" so it survives
 * restarts.
 */
package com.welbedex.shinephone.oss.plant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.oss.adapter.OssNewSortAdapter;
import com.welbedex.shinephone.oss.adapter.OssPlantStatusAdapter;
import com.welbedex.shinephone.oss.adapter.PlantlistAdapter;
import com.welbedex.shinephone.oss.adapter.ossv3.OssPlantList3TableAdapter;
import com.welbedex.shinephone.oss.adapter.ossv3.OssRightListAdapter;
import com.welbedex.shinephone.oss.adapter.ossv3.OssSortAdapter;
import com.welbedex.shinephone.oss.bean.CodeBean;
import com.welbedex.shinephone.oss.bean.OssFilterCityBean;
import com.welbedex.shinephone.oss.bean.OssGroupBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceStatusBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKPlantSearchBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssPlantManagerV3Bean;
import com.welbedex.shinephone.oss.bean.ossv3.OssRightListBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssSortBean;
import com.welbedex.shinephone.oss.ossactivity.v3.OssAddPlantActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.oss.OssShowColUtil;
import com.welbedex.shinephone.view.CustomBasePopupWindow;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that acts as the presenter's OssPlantView and receives clicks on the toolbar's setting
 * item. Both lists and all popups read from and write to the presenter's query state, never to
 * local copies.
 */
public class OssPlantListActivty extends NewBaseActivity<OssPlantPresenter> implements
        OssPlantView, Toolbar.OnMenuItemClickListener {

    /**
     * Card-layout list, visible only while mLayoutType is TYPE_CARD; its scroll listener drives
     * paging in that mode.
     */
    @BindView(R.id.recyclerView)
    RecyclerView cardRecyclerView;
    @BindView(R.id.iv_style)
    ImageView ivStyle;
    /**
     * Table body. It is a grid whose span count is the number of visible columns plus one for the
     * plant-name column.
     */
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    /**
     * Horizontal header row for the table, backed by mMainHeaderList and rebuilt by showHeadList.
     */
    @BindView(R.id.rvMainHeader)
    RecyclerView mRvMainHeader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Sort button label, recolored and retitled by setSortView from the presenter's order.
     */
    @BindView(R.id.tv_sort)
    TextView tvSort;
    /**
     * Status button label, set to "title(count)" by showStatusTitle and the status popup.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Anchor for the settings popup opened from the toolbar menu.
     */
    @BindView(R.id.v_right)
    View vRight;
    /**
     * Container for the table header and body; it is shown and hidden as a unit against
     * cardRecyclerView.
     */
    @BindView(R.id.ll_Main)
    View ll_Main;
    /**
     * Shared anchor for the sort, status and filter popups. Each popup's height is the window
     * height below this view's bottom edge.
     */
    @BindView(R.id.v_filter)
    View vFilter;

    private PlantlistAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private SearchView mSearchView;

    private GridLayoutManager mGridLayoutManager;
    private OssSortAdapter mMainHeaderAdapter;
    private LinearLayoutManager mMainHeaderManager;
    /**
     * One entry per table column: entry 0 is the plant-name title, and the rest follow the
     * presenter's show-column array.
     */
    private List<OssSortBean> mMainHeaderList = new ArrayList<>();
    private OssPlantList3TableAdapter mMainAdapter;
    /**
     * Backing list for the table adapter. onActivityResult clears it when the column set changes,
     * so rows built for the old column count are dropped.
     */
    private List<OssPlantManagerV3Bean> mMainList;
    /**
     * Sort options shown in the sort popup. Index 0 is always the default option with colNum -1.
     * sortType 2 means unmarked, 3 means applied ascending, 4 means applied descending, and 1
     * means tapped in the popup but not yet applied.
     */
    private List<OssSortBean> mSortlist = new ArrayList<>();
    /**
     * Initial data for the status adapter; startStatusPop replaces it with the presenter's list.
     */
    private List<OssDeviceStatusBean> mStatusList = new ArrayList<>();
    private LinearLayoutManager mSortManager;
    private OssNewSortAdapter mSortAdater;
    private LinearLayoutManager mStatusManager;
    private OssPlantStatusAdapter mStatusAdapter;
    /**
     * Settings popup. It is created on first use in rightDialog and reused after that.
     */
    private CustomBasePopupWindow mPopupWindow;
    /**
     * Entries for the settings popup. Their positions 0 and 1 must match the switch in
     * rightDialog's click handler.
     */
    private List<OssRightListBean> rightList;
    private OssRightListAdapter rightAdapter;
    private RecyclerView rightRecycler;


    @Override
    protected OssPlantPresenter createPresenter() {
        // The activity is passed to the presenter twice, once for each constructor parameter.
        return new OssPlantPresenter(this, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_plant_list;
    }

    @Override
    protected void initViews() {
        // Registers for the sticky OssJKPlantSearchBean. Because the subscription is sticky, the
        // last posted search is delivered on registration even if it was posted before this
        // activity existed. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initToobar(toolbar);
        toolbar.setTitle(R.string.电站列表);
        toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
        toolbar.inflateMenu(R.menu.menu_search);
        // The search field is the action view of the menu_search item. Its listeners are attached
        // in setMenuListener.
        mSearchView = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        toolbar.setOnMenuItemClickListener(this);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint(getString(R.string.电站名称));
        setMenuListener();

        mLayoutManager = new LinearLayoutManager(this);
        cardRecyclerView.setLayoutManager(mLayoutManager);
        // The card adapter starts empty; pages arrive through showALlList.
        mAdapter = new PlantlistAdapter(new ArrayList());
        cardRecyclerView.setAdapter(mAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.xa20);
        LinearDivider linearDivider = new LinearDivider(this, LinearLayoutManager.VERTICAL, space, ContextCompat.getColor(this, R.color.white));
        cardRecyclerView.addItemDecoration(linearDivider);
        // The empty layout is added to the list's parent, so an empty result shows a placeholder
        // instead of a blank area.
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) cardRecyclerView.getParent());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bound check keeps taps within the adapter's item count before the item is read
            // and its plant detail is requested by pId and server data id.
            if (position < mAdapter.getItemCount()) {
                OssPlantManagerBean.Pager.Data bean = mAdapter.getItem(position);
                presenter.getOssJkPlantDetical(bean.getpId(), bean.getServerDataId());
            }
        });
        // Any child click the adapter reports toggles the row's expand flag. The whole list is
        // then redrawn so the row re-renders expanded or collapsed.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OssPlantManagerBean.Pager.Data bean = mAdapter.getData().get(position);
            boolean expand = bean.isExpand();
            bean.setExpand(!expand);
            mAdapter.notifyDataSetChanged();
        });

        mMainHeaderManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvMainHeader.setLayoutManager(mMainHeaderManager);
        mMainHeaderAdapter = new OssSortAdapter(R.layout.item_oss_sort, mMainHeaderList);
        mRvMainHeader.setAdapter(mMainHeaderAdapter);

        // The presenter's show-column array sets the grid width. For example, 4 visible columns
        // give a span count of 5.
        int[] mShowCols = presenter.getmShowCol();

        mGridLayoutManager = new GridLayoutManager(this, mShowCols.length + 1);
        rvMain.setLayoutManager(mGridLayoutManager);
        mMainList = new ArrayList<>();
        mMainAdapter = new OssPlantList3TableAdapter(mMainList);
        rvMain.setAdapter(mMainAdapter);
        // Every table item carries the whole plant bean through getTotalBean, so a tap on any item
        // in a row opens that row's plant.
        mMainAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < mMainAdapter.getItemCount()) {
                OssPlantManagerBean.Pager.Data bean = mMainAdapter.getItem(position).getTotalBean();
                presenter.getOssJkPlantDetical(bean.getpId(), bean.getServerDataId());
            }
        });


        // Load-more for the card list. When scrolling stops and the last visible index plus one
        // reaches the item count, and the presenter is not on its last page, the page number is
        // increased and refresh is called. For example, with 20 items and last visible index 19,
        // 19 + 1 >= 20, so page 2 is requested.
        cardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int mLastVisibleItem = presenter.getLastVisibleItem();
                boolean isLastPage = presenter.isLastPage();
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLastVisibleItem + 1 >= mLayoutManager.getItemCount()) {
                    if (!isLastPage) {
                        int currentPage = presenter.getCurrentPage();
                        currentPage++;
                        presenter.setCurrentPage(currentPage);
                        presenter.refresh();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见view的位置
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // Stored in the presenter rather than in a field. Both scroll listeners write the
                // same value, so it reflects whichever list scrolled last.
                presenter.setLastVisibleItem(lastVisibleItemPosition);
            }
        });

        // Same load-more rule for the table, but the count is of grid items rather than plants,
        // because the grid layout manager is used here.
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int mLastVisibleItem = presenter.getLastVisibleItem();
                boolean isLastPage = presenter.isLastPage();
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLastVisibleItem + 1 >= mGridLayoutManager.getItemCount()) {
                    if (!isLastPage) {
                        int currentPage = presenter.getCurrentPage();
                        currentPage++;
                        presenter.setCurrentPage(currentPage);
                        presenter.refresh();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见view的位置
                int lastVisibleItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
                presenter.setLastVisibleItem(lastVisibleItemPosition);
            }
        });
        // A stored 0 is treated as nothing saved, so the table layout is the default. Only
        // TYPE_CARD (1) selects the card list; any other value falls back to the table.
        mLayoutType = SharedPreferencesUnit.getInstance(this).getInt("oss_plan_range");
        if (mLayoutType == 0) {
            mLayoutType = TYPE_TABLE;
        }
        if (mLayoutType == TYPE_CARD) {
            // The inactive layout is hidden with INVISIBLE rather than GONE, so it keeps its place
            // in the layout while the other one shows.
            MyUtils.hideAllView(View.INVISIBLE, ll_Main);
            MyUtils.showAllView(cardRecyclerView);
            ivStyle.setImageResource(R.drawable.range);
            mLayoutType = TYPE_CARD;
        } else {
            MyUtils.hideAllView(View.INVISIBLE, cardRecyclerView);
            MyUtils.showAllView(ll_Main);
            ivStyle.setImageResource(R.drawable.range_list);
            mLayoutType = TYPE_TABLE;
        }
        // Pull-to-refresh is wired up and the sort label is painted from the order the presenter
        // already holds, for example one set by the search event.
        initSwipeRefresh();
        setSortView();
    }

    /**
     * A pull always reloads from page 1. dissMissSrl stops the spinner when the presenter is done.
     */
    public void initSwipeRefresh() {
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        mSwipeRefresh.setOnRefreshListener(() -> {
            presenter.setCurrentPage(1);
            presenter.refresh();
        });
    }

    /**
     * Layout codes, saved in preferences by changeLayout. Changing their values would cause saved
     * choices to be read as the wrong layout.
     */
    public int TYPE_CARD = 1;
    public int TYPE_TABLE = 2;
    /**
     * Field initializers run in textual order, so TYPE_CARD is already 1 when this line copies it.
     * initViews then overwrites the value from preferences.
     */
    private int mLayoutType = TYPE_CARD;
    /**
     * Sort column that showSortList marks as descending (sortType 4) when the option list is first
     * built.
     */
    private int defaltColNum = 5;


    @Override
    protected void initData() {
        // Requests the group, installer-code and city options for the filter popup. onViewClick
        // requests them again if all three lists are still empty.
        presenter.getSelectionConditionsByCode();
        rightList = new ArrayList<>();
        // The titles and icons are parallel arrays of length 2, read by the same index. Index 0 is
        // for show parameters and index 1 is for add plant.
        String[] titles = {getString(R.string.m516展示参数), getString(R.string.AddPlantActivity_add_plant)};
        int[] resIcons = {R.drawable.oss_station_parameter_icon, R.drawable.oss_power_station};
        for (int i = 0; i < 2; i++) {
            OssRightListBean bean = new OssRightListBean();
            bean.setResIdIcon(resIcons[i]);
            bean.setTitle(titles[i]);
            rightList.add(bean);
        }
        showHeadList();
        showSortList();
    }

    /**
     * Builds the header titles. Show-column values are 1-based indexes into the presenter's title
     * array. For example, mShowCols {3, 7} gives the titles ColDate[2] and ColDate[6] after the
     * plant-name title. A value out of range is caught and leaves that title unset.
     */
    private void showHeadList() {
        int[] mShowCols = presenter.getmShowCol();
        String[] ColDate = presenter.getShowColTolPlant();
        mMainHeaderList.clear();
        for (int i = 0; i < mShowCols.length + 1; i++) {
            OssSortBean headerBean = new OssSortBean();
            if (i == 0) {
                headerBean.setTitle(getString(R.string.powerstation_plantname));
            } else {
                try {
                    headerBean.setTitle(ColDate[mShowCols[i - 1] - 1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mMainHeaderList.add(headerBean);
        }
        // The adapter is created in initViews; the null check skips the refresh if this runs
        // before the adapter exists.
        if (mMainHeaderAdapter != null) {
            mMainHeaderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one sort option per sortable column. colNum is 1-based into the sort titles, while
     * index walks the presenter's ascString/desString arrays in the same order. For example,
     * mSortCol {4, 5} gives option colNum 4 titled sort[3] with ascString[0], and option colNum 5
     * marked 4. The default option is then inserted at position 0, which shifts every list
     * position by one.
     */
    private void showSortList() {
        mSortlist.clear();
        int index = 0;
        String[] sort = presenter.getSortColTolPlant();
        int[] mColSortNum = presenter.getmSortCol();
        for (int colNum : mColSortNum) {
            OssSortBean bean = new OssSortBean();
            bean.setSortType(2);
            bean.setColNum(colNum);
            if (colNum == defaltColNum) {
                bean.setSortType(4);
            }
            // Decremented only after setColNum, so the stored colNum stays 1-based while the title
            // lookup uses 0-based indexing.
            colNum--;
            try {
                bean.setTitle(sort[colNum]);
                bean.setAscString(presenter.ascString[index]);
                bean.setDesString(presenter.desString[index]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            index++;
            mSortlist.add(bean);
        }
        OssSortBean wsd = new OssSortBean();
        wsd.setColNum(-1);
        wsd.setSortType(2);
        wsd.setTitle(getString(R.string.defalut_sort));
        wsd.setAscString(getString(R.string.defalut_sort));
        wsd.setDesString(getString(R.string.defalut_sort));
        // Inserted at the front so that sortPop's fallback position 0 always points at the default
        // option.
        mSortlist.add(0, wsd);
    }

    /**
     * Opens the sort popup with the current sort pre-selected. Orders come in pairs per column:
     * odd orders are ascending and even orders are descending, matching the tvAsc and tvDesc
     * handlers below. For order 8 the column is 7 and sortType is 4. For order -1, Java gives -1 %
     * 2 == -1, so sortType is 3 and the default option shows with its ascending label highlighted.
     */
    private void sortPop(View view) {
        int order = presenter.getmOrder();
        int colNum;
        int sortType = order % 2 == 0 ? 4 : 3;
        switch (order) {
            case -1:
                //默认排序
                colNum = -1;
                break;
            case 1:
            case 2:
                //建站时间
                colNum = 5;
                break;
            case 3:
            case 4:
                //时区
                colNum = 4;
                break;
            case 5:
            case 6:
                //设备数量
                colNum = 6;
                break;
            case 7:
            case 8:
                //装机功率
                colNum = 7;
                break;
            case 9:
            case 10:
                //今日发电
                colNum = 8;
                break;
            case 11:
            case 12:
                //累计发电
                colNum = 9;
                break;
            default:
                //默认排序
                colNum = 0;
                break;
        }
        // Only the option whose colNum matches is marked; all others are reset to 2. If nothing
        // matches (colNum 0), position stays 0, the default option.
        int position = 0;
        for (int i = 0; i < mSortlist.size(); i++) {
            OssSortBean bean = mSortlist.get(i);
            if (bean.getColNum() == colNum) {
                bean.setSortType(sortType);
                position = i;
            } else {
                bean.setSortType(2);
            }
        }
        View popView = LayoutInflater.from(OssPlantListActivty.this).inflate(R.layout.pop_list_linkage, null);
        RecyclerView rl_city = popView.findViewById(R.id.rl_content);

        TextView tvAsc = popView.findViewById(R.id.tv_ascen);
        TextView tvDesc = popView.findViewById(R.id.tv_descen);

        mSortManager = new LinearLayoutManager(OssPlantListActivty.this, LinearLayoutManager.VERTICAL, false);
        rl_city.setLayoutManager(mSortManager);
        // A new adapter is created on each open, but it shares mSortlist, so marks set in one
        // opening carry over to the next.
        mSortAdater = new OssNewSortAdapter(R.layout.item_sort, mSortlist);
        mSortAdater.setSelected_pos(position);
        rl_city.setAdapter(mSortAdater);
        View vmask = popView.findViewById(R.id.v_mask);

        // The ascending and descending labels start from the applied option, with the active
        // direction highlighted by selectType.
        OssSortBean selectPositionBean = mSortAdater.getData().get(position);
        int selectType = selectPositionBean.getSortType();
        String selectAsc = selectPositionBean.getAscString();
        String selectDes = selectPositionBean.getDesString();
        tvAsc.setText(selectAsc);
        tvDesc.setText(selectDes);
        if (selectType == 3) {
            tvAsc.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
            tvDesc.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
        } else {
            tvAsc.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
            tvDesc.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
        }

        // Fills the space between the anchor's bottom and the window bottom. For example, with a
        // decor height of 2000, anchor top 300 and anchor height 100, the popup is 1600 tall.
        int height = getWindow().getDecorView().getHeight();
        int locations[] = new int[2];
        view.getLocationInWindow(locations);
        int bottom = locations[1] + view.getHeight();
        int h = height - bottom;

        PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                h,
                true);
        window.setTouchable(true);
        // Returning false passes every touch on to the popup's own views.
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A transparent background (color 0) makes the popup's translucent mask show through
        // instead of a default frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.showAsDropDown(view);
        vmask.setOnClickListener(v -> window.dismiss());
        // Copied into an effectively final local so the click lambda can compare against the
        // applied position.
        int finalPosition = position;
        // Tapping an option only previews it. It marks the option with type 1, shows its asc and
        // desc labels, and moves the selected position, but the presenter's order does not change
        // until tvAsc or tvDesc is tapped. Both labels are neutral unless the user taps back to
        // the applied option, which restores its highlight.
        mSortAdater.setOnItemClickListener((adapter, view1, position1) -> {
            OssSortBean item = mSortAdater.getItem(position1);
            String asc = item.getAscString();
            String desc = item.getDesString();
            tvAsc.setText(asc);
            tvDesc.setText(desc);
            for (OssSortBean datum : mSortAdater.getData()) {
                datum.setSortType(2);
            }
            item.setSortType(1);
            mSortAdater.notifyDataSetChanged();
            mSortAdater.setSelected_pos(position1);
            tvAsc.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
            tvDesc.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
            if (position1 == finalPosition) {
                if (selectType == 3) {
                    tvAsc.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
                    tvDesc.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
                } else {
                    tvAsc.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
                    tvDesc.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
                }
            }
        });
        // Maps the selected column to its odd, ascending order, for example column 7 to order 7.
        // The default option (colNum -1) and any unmapped column keep -1, which means default
        // sort. The new order is then applied from page 1, and the popup and the sort label are
        // refreshed.
        tvAsc.setOnClickListener(v -> {
            int selected_pos = mSortAdater.getSelected_pos();
            OssSortBean bean = mSortAdater.getData().get(selected_pos);
            int colNum1 = bean.getColNum();
            int order1 = -1;
            switch (colNum1) {
                case 4:
                    //时区
                    order1 = 3;
                    break;
                case 5:
                    //建站时间
                    order1 = 1;
                    break;
                case 6:
                    //设备数量
                    order1 = 5;
                    break;
                case 7:
                    //装机功率
                    order1 = 7;
                    break;
                case 8:
                    //今日发电
                    order1 = 9;
                    break;
                case 9:
                    //累计发电
                    order1 = 11;
                    break;
                default:
                    break;
            }
            presenter.setCurrentPage(1);
            presenter.setmOrder(order1);
            presenter.refresh();
            window.dismiss();
            setSortView();
        });
        // Descending counterpart of tvAsc: each column maps to the even order one above its
        // ascending order, for example column 7 to order 8.
        tvDesc.setOnClickListener(v -> {
            int selected_pos = mSortAdater.getSelected_pos();
            OssSortBean bean = mSortAdater.getData().get(selected_pos);
            int colNum12 = bean.getColNum();
            int order12 = -1;
            switch (colNum12) {
                case 4:
                    //时区
                    order12 = 4;
                    break;
                case 5:
                    //建站时间
                    order12 = 2;
                    break;
                case 6:
                    //设备数量
                    order12 = 6;
                    break;
                case 7:
                    //装机功率
                    order12 = 8;
                    break;
                case 8:
                    //今日发电
                    order12 = 10;
                    break;
                case 9:
                    //累计发电
                    order12 = 12;
                    break;
                default:
                    break;
            }
            presenter.setCurrentPage(1);
            presenter.setmOrder(order12);
            presenter.refresh();
            window.dismiss();
            setSortView();
        });
    }


    /**
     * Builds the status popup from three parallel presenter arrays: titles, status codes and
     * counts, all indexed by the title index. The option whose code equals the presenter's current
     * status is marked selected. The presenter-owned list and dialog list are cleared and refilled
     * here, so they always mirror the latest arrays. Labels use the form "title(count)".
     */
    private void startStatusPop(View view) {
        View popView = LayoutInflater.from(OssPlantListActivty.this).inflate(R.layout.pop_status, null);
        RecyclerView rvList = popView.findViewById(R.id.rv_status);
        mStatusManager = new LinearLayoutManager(OssPlantListActivty.this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mStatusManager);
        mStatusAdapter = new OssPlantStatusAdapter(R.layout.item_sort, mStatusList);
        rvList.setAdapter(mStatusAdapter);
        View mv = popView.findViewById(R.id.v_mask);
        List<OssDeviceStatusBean> list = presenter.getNewList();
        List<String> statusList = presenter.getDialogList();
        String[] statusTitles = presenter.getStatusTitlePlant();
        String[] status = presenter.getStatusPlant();
        int[] num = presenter.getStatusNumPlant();
        String preStatus = presenter.getmPlantStatus();
        list.clear();
        statusList.clear();
        for (int i = 0; i < statusTitles.length; i++) {
            OssDeviceStatusBean bean = new OssDeviceStatusBean();
            bean.setTitle(statusTitles[i]);
            bean.setDeviceStatus(status[i]);
            bean.setDeviceNum(num[i]);
            if (preStatus.equals(bean.getDeviceStatus())) {
                bean.setSelected(true);
                mStatusAdapter.setSelected_pos(i);
            } else {
                bean.setSelected(false);
            }
            list.add(bean);
            statusList.add(String.format("%s(%d)", bean.getTitle(), bean.getDeviceNum()));
        }
        // The adapter is switched to the presenter's list, the same list the click handler reads
        // by position.
        mStatusAdapter.replaceData(list);
        int height = getWindow().getDecorView().getHeight();
        int locations[] = new int[2];
        view.getLocationInWindow(locations);
        int bottom = locations[1] + view.getHeight();
        int h = height - bottom;

        // Same sizing rule as the sort popup: full width, with the height of the space below the
        // anchor.
        PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, h, true);
        window.setTouchable(true);
        window.setTouchInterceptor((v, event) -> false);
        window.showAsDropDown(view);

        // Unlike sorting, a status tap applies at once. It stores the status code, updates the
        // button label and reloads from page 1.
        mStatusAdapter.setOnItemClickListener((adapter, view12, position) -> {

            OssDeviceStatusBean bean1 = list.get(position);
            presenter.setmPlantStatus(bean1.getDeviceStatus());
            showStatusTitle(bean1.getDeviceStatus(), String.valueOf(bean1.getDeviceNum()));
            String statu = String.format("%s(%d)", bean1.getTitle(), bean1.getDeviceNum());
            tvStatus.setText(statu);

            presenter.setCurrentPage(1);
            presenter.refresh();
            window.dismiss();
        });

        mv.setOnClickListener(v -> window.dismiss());

    }

    /**
     * Builds the filter popup fresh each time it opens. Group and installer chips are
     * single-select and tracked by index and value in the presenter. Cities are multi-select and
     * kept in the presenter's list. Taps change the presenter immediately, but nothing reloads
     * until OK. A section starts expanded when it already has a value.
     */
    private void showFilterPop(View view) throws Exception {
        View popView = LayoutInflater.from(OssPlantListActivty.this).inflate(R.layout.pop_filter, null);
        View mv = popView.findViewById(R.id.v_mask);

        Group groupGroup = popView.findViewById(R.id.gp_group);
        FlexboxLayout fbl_group = popView.findViewById(R.id.grop_fbl);
        TextView tvAllgroup = popView.findViewById(R.id.tv_all);

        Group groupInstaller = popView.findViewById(R.id.gp_installer);
        FlexboxLayout installerFbl = popView.findViewById(R.id.installer_fbl);
        TextView tvAllInstaller = popView.findViewById(R.id.tv_installer_all);
        TextView minPower = popView.findViewById(R.id.et_minpower);
        TextView maxPower = popView.findViewById(R.id.et_maxpower);

        Group groupCity = popView.findViewById(R.id.gp_city);
        FlexboxLayout fbl_city = popView.findViewById(R.id.city_fbl);
        TextView tvAllCity = popView.findViewById(R.id.tv_city_all);

        TextView tvPower = popView.findViewById(R.id.tv_power_hint);
        TextView tvreset = popView.findViewById(R.id.tv_reset);
        TextView tvOk = popView.findViewById(R.id.tv_ok);

        // The hint shows the allowed range, for example "(0~500)kWp", only when the presenter has
        // a maximum.
        String designPowerMax = presenter.getNominalPowerMax();
        if (!TextUtils.isEmpty(designPowerMax)) {
            tvPower.setText("(0~" + designPowerMax + ")kWp");
        }

        // Group id -1 means no group filter, so the group section starts collapsed.
        int groupid = presenter.getmGroupId();
        if (groupid != -1) {
            groupGroup.setVisibility(View.VISIBLE);
            tvAllgroup.setText(R.string.put_away);
            tvAllgroup.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
            ViewUtils.setTextViewDrawableRight(OssPlantListActivty.this, tvAllgroup, R.drawable.drop_blue);
        } else {
            groupGroup.setVisibility(View.GONE);
            tvAllgroup.setText(R.string.全部);
            tvAllgroup.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
            ViewUtils.setTextViewDrawableRight(OssPlantListActivty.this, tvAllgroup, R.drawable.drop_down);
        }
        List<OssGroupBean> groups = presenter.getGroupBeans();

        // Chips are appended in list order, so a chip's child index in fbl_group equals its list
        // index. The click handler relies on this to find the previously selected chip from the
        // stored index. Each chip's tag holds that index.
        for (int i = 0; i < groups.size(); i++) {
            OssGroupBean bean = groups.get(i);
            int position = i;
            String id = "" + bean.getId();
            String name = bean.getName();
            TextView textView = createTextView();
            textView.setTag(position);
            textView.setText(name);

            // Compared as strings, so the int group id matches the bean's id text.
            if (String.valueOf(groupid).equals(id)) {
                bean.setSelect(true);
                textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
            } else {
                bean.setSelect(false);
                textView.setBackgroundResource(R.drawable.bg_gray_stroke);
                textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_3));
            }

            // Single-select toggle. The chip at the presenter's stored index is cleared first,
            // then the tapped chip flips. Tapping the selected chip again resets the group id and
            // index to -1. Otherwise the tapped chip's index and parsed id are stored.
            textView.setOnClickListener(v -> {
                int index = (int) v.getTag();
                OssGroupBean ossGroupBean = groups.get(index);
                boolean select = ossGroupBean.isSelect();

                int goupIndex = presenter.getGoupIndex();
                if (goupIndex != -1) {
                    TextView tvPreSelect = (TextView) fbl_group.getChildAt(goupIndex);
                    OssGroupBean oldbean = groups.get(goupIndex);
                    oldbean.setSelect(false);
                    tvPreSelect.setBackgroundResource(R.drawable.bg_gray_stroke);
                    tvPreSelect.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_3));
                }

                if (select) {
                    ossGroupBean.setSelect(false);
                    presenter.setmGroupId(-1);
                    presenter.setGoupIndex(-1);
                    textView.setBackgroundResource(R.drawable.bg_gray_stroke);
                    textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_3));
                } else {
                    ossGroupBean.setSelect(true);
                    presenter.setGoupIndex(index);
                    // The group id is parsed from the bean's id text, and a non-numeric id throws
                    // NumberFormatException here.
                    presenter.setmGroupId(Integer.parseInt(ossGroupBean.getId()));
                    textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                    textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
                }
            });

            fbl_group.addView(textView);
        }

        // Expands or collapses the group chips; the label and arrow show which state is active.
        tvAllgroup.setOnClickListener(v -> {
            if (groupGroup.getVisibility() == View.VISIBLE) {
                groupGroup.setVisibility(View.GONE);
                tvAllgroup.setText(R.string.全部);
                tvAllgroup.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
                ViewUtils.setTextViewDrawableRight(OssPlantListActivty.this, tvAllgroup, R.drawable.drop_down);
            } else {
                groupGroup.setVisibility(View.VISIBLE);
                tvAllgroup.setText(R.string.put_away);
                tvAllgroup.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
                ViewUtils.setTextViewDrawableRight(OssPlantListActivty.this, tvAllgroup, R.drawable.drop_blue);
            }
        });

        // An empty code means no installer filter, so that section starts collapsed.
        String icode = presenter.getmICode();
        if (!TextUtils.isEmpty(icode)) {
            groupInstaller.setVisibility(View.VISIBLE);
            tvAllInstaller.setText(R.string.put_away);
            tvAllInstaller.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
        } else {
            groupInstaller.setVisibility(View.GONE);
            tvAllInstaller.setText(R.string.全部);
            tvAllInstaller.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
        }
        List<CodeBean> codes = presenter.getCodeBeans();
        for (int i = 0; i < codes.size(); i++) {
            CodeBean bean = codes.get(i);
            int position = i;
            String iName = bean.getCompany();
            String icodeId = "" + bean.getiCode();
            TextView textView = createTextView();
            textView.setTag(position);
            textView.setText(iName);

            if (String.valueOf(icode).equals(icodeId)) {
                textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
            } else {
                textView.setBackgroundResource(R.drawable.bg_gray_stroke);
                textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_3));
            }

            // Same single-select pattern as groups. Deselecting stores an empty code and index -1
            // instead of -1 as an id.
            textView.setOnClickListener(v -> {
                int index = (int) v.getTag();
                CodeBean codeBean = codes.get(index);
                boolean select = codeBean.isSelect();
                int codeIndex = presenter.getCodeIndex();
                if (codeIndex != -1) {
                    TextView tvPreSelect = (TextView) installerFbl.getChildAt(codeIndex);
                    CodeBean oldbean = codes.get(codeIndex);
                    oldbean.setSelect(false);
                    tvPreSelect.setBackgroundResource(R.drawable.bg_gray_stroke);
                    tvPreSelect.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_3));
                }
                if (select) {
                    codeBean.setSelect(false);
                    presenter.setmICode("");
                    presenter.setCodeIndex(-1);
                    textView.setBackgroundResource(R.drawable.bg_gray_stroke);
                    textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_3));
                } else {
                    codeBean.setSelect(true);
                    presenter.setCodeIndex(index);
                    presenter.setmICode(codeBean.getiCode());
                    textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                    textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
                }
            });

            installerFbl.addView(textView);
        }
        tvAllInstaller.setOnClickListener(v -> {
            if (groupInstaller.getVisibility() == View.VISIBLE) {
                groupInstaller.setVisibility(View.GONE);
                tvAllInstaller.setText(R.string.全部);
                tvAllInstaller.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
                ViewUtils.setTextViewDrawableRight(OssPlantListActivty.this, tvAllInstaller, R.drawable.drop_down);
            } else {
                groupInstaller.setVisibility(View.VISIBLE);
                tvAllInstaller.setText(R.string.put_away);
                tvAllInstaller.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
                ViewUtils.setTextViewDrawableRight(OssPlantListActivty.this, tvAllInstaller, R.drawable.drop_blue);
            }
        });

        // The presenter's selected-city list. If it is non-empty, the city section starts
        // expanded, and every chip whose name is in it is highlighted.
        List<String> cityPlantList = presenter.getmCity();
        if (cityPlantList.size() != 0) {
            groupCity.setVisibility(View.VISIBLE);
            tvAllCity.setText(R.string.put_away);
            tvAllCity.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
        } else {
            groupCity.setVisibility(View.GONE);
            tvAllCity.setText(R.string.全部);
            tvAllCity.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
        }
        List<OssFilterCityBean> citys = presenter.getCitys();
        for (int i = 0; i < citys.size(); i++) {
            int position = i;
            OssFilterCityBean bean1 = citys.get(i);
            String name = bean1.getName();
            TextView textView = createTextView();
            textView.setTag(position);
            textView.setText(name);
            textView.setBackgroundResource(R.drawable.bg_gray_stroke);
            textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_3));

            for (String cityPlant : cityPlantList) {
                if (String.valueOf(name).equals(cityPlant)) {
                    textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                    textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
                }
            }
            // Multi-select toggle that adds or removes the city name in the presenter's list
            // directly. The current state is read from the bean's isSelect flag.
            textView.setOnClickListener(v -> {
                int index = (int) v.getTag();
                OssFilterCityBean cityBean = citys.get(index);
                boolean select = cityBean.isSelect();
                String cityName = cityBean.getName();
                if (select) {
                    presenter.getmCity().remove(cityName);
                    cityBean.setSelect(false);
                    textView.setBackgroundResource(R.drawable.bg_gray_stroke);
                    textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_3));
                } else {
                    presenter.getmCity().add(cityName);
                    cityBean.setSelect(true);
                    textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                    textView.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
                }
            });
            fbl_city.addView(textView);
        }

        tvAllCity.setOnClickListener(v -> {
            if (groupCity.getVisibility() == View.VISIBLE) {
                groupCity.setVisibility(View.GONE);
                tvAllCity.setText(R.string.全部);
                tvAllCity.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
            } else {
                groupCity.setVisibility(View.VISIBLE);
                tvAllCity.setText(R.string.put_away);
                tvAllCity.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
            }
        });

        // Same sizing rule as the other popups: the height of the space below the anchor.
        int height = getWindow().getDecorView().getHeight();
        int locations[] = new int[2];
        view.getLocationInWindow(locations);
        int bottom = locations[1] + view.getHeight();
        int h = height - bottom;

        PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, h, true);
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        window.showAsDropDown(view);

        // Reset is delegated to the presenter and the popup closes without a reload.
        tvreset.setOnClickListener(v -> {
            presenter.reset();
            window.dismiss();
        });

        // Min and max power are passed on as typed strings, empty included, before the reload from
        // page 1. The fields stay readable after dismiss because the popup view still exists.
        tvOk.setOnClickListener(v -> {
            window.dismiss();
            String et1 = minPower.getText().toString();
            String et2 = maxPower.getText().toString();

            presenter.setTotalPowerstar(et1);
            presenter.setTotalPowerend(et2);

            presenter.setCurrentPage(1);
            presenter.refresh();
        });

        mv.setOnClickListener(v -> window.dismiss());
    }

    /**
     * Chip factory for the filter sections: 12sp centered text, 8dp horizontal and 4dp vertical
     * padding, and Flexbox margins of 6dp on the sides and 16dp on top.
     */
    private TextView createTextView() {
        TextView textView = new TextView(this);
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        int verticalPadding = MyUtils.dip2px(this, 4);
        int harPadding = MyUtils.dip2px(this, 8);
        textView.setPadding(harPadding, verticalPadding, harPadding, verticalPadding);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int left = MyUtils.dip2px(this, 6);
        params.setMargins(left, MyUtils.dip2px(this, 16), left, 0);
        textView.setLayoutParams(params);
        return textView;
    }


    /**
     * Paints the sort button from the presenter's order. Any order other than -1 turns it blue,
     * and each odd/even pair shares one title. Orders outside -1..12 change the color but leave
     * the text as it was.
     */
    private void setSortView() {
        int order = presenter.getmOrder();

        if (order == -1) {
            tvSort.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
            ViewUtils.setTextViewDrawableRight(OssPlantListActivty.this, tvSort, R.drawable.drop_down);
        } else {
            tvSort.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
            ViewUtils.setTextViewDrawableRight(OssPlantListActivty.this, tvSort, R.drawable.drop_blue);
        }

        switch (order) {
            case -1:
                //默认排序
                tvSort.setText(R.string.defalut_sort);
                break;
            case 1:
            case 2:
                //建站时间
                tvSort.setText(R.string.m513建站日期);
                break;
            case 3:
            case 4:
                //时区
                tvSort.setText(R.string.geographydata_timezone);
                break;
            case 5:
            case 6:
                //设备数量
                tvSort.setText(R.string.m514设备数量);
                break;
            case 7:
            case 8:
                //装机功率
                tvSort.setText(R.string.m组件总功率);
                break;
            case 9:
            case 10:
                //今日发电
                tvSort.setText(R.string.今日发电);
                break;
            case 11:
            case 12:
                //累计发电
                tvSort.setText(R.string.累计发电量);
                break;
        }
    }


    /**
     * All three popups drop down from vFilter, not from the tapped view.
     */
    @OnClick({R.id.iv_style, R.id.tv_filter, R.id.tv_sort, R.id.tv_status})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_style:
                changeLayout();
                break;
            case R.id.tv_filter:
                List<OssFilterCityBean> citys = presenter.getCitys();
                List<CodeBean> codes = presenter.getCodeBeans();
                List<OssGroupBean> groups = presenter.getGroupBeans();
                // If every filter list is empty, the conditions are requested again instead of
                // opening an empty popup, so the user must tap again once data arrives.
                if (citys.size() == 0 && codes.size() == 0 && groups.size() == 0) {
                    presenter.getSelectionConditionsByCode();
                } else {
                    try {
                        showFilterPop(vFilter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_sort:
                sortPop(vFilter);
                break;
            case R.id.tv_status:
                startStatusPop(vFilter);
                break;
            default:
                break;
        }
    }

    /**
     * Flips between the two layouts and saves the new type under the same key that initViews
     * reads.
     */
    private void changeLayout() {
        if (mLayoutType == TYPE_CARD) {
            mLayoutType = TYPE_TABLE;
        } else {
            mLayoutType = TYPE_CARD;
        }
        if (mLayoutType == TYPE_CARD) {
            MyUtils.hideAllView(View.INVISIBLE, ll_Main);
            MyUtils.showAllView(cardRecyclerView);
            ivStyle.setImageResource(R.drawable.range);
        } else {
            MyUtils.hideAllView(View.INVISIBLE, cardRecyclerView);
            MyUtils.showAllView(ll_Main);
            ivStyle.setImageResource(R.drawable.range_list);
        }
        SharedPreferencesUnit.getInstance(this).putInt("oss_plan_range", mLayoutType);
    }


    /**
     * Receives the sticky search criteria and copies order, account name, plant name, code, design
     * power, group and status into the presenter. It clears the city list, goes back to page 1 and
     * reloads the visible columns from OssShowColUtil's plant app column strings. It does not
     * reload by itself; the next refresh, such as the one in onResume, uses these values.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSearch(OssJKPlantSearchBean bean) {
        presenter.setmSearchBean(bean);
        presenter.setmOrder(bean.getOrder());
        presenter.setmAccountName(bean.getAccountName());
        presenter.setmPlantName(bean.getPlantName());
        presenter.setmICode(bean.getiCode());
        presenter.setmDesignPower(bean.getDesignPower());
        presenter.setmCity(new ArrayList<>());
        presenter.setmGroupId(bean.getGroupId());
        presenter.setCurrentPage(1);
        presenter.setmPlantStatus(bean.getState());
        String[] cols = OssShowColUtil.ossShowCol.getDm_plantapp();
        int[] ints = OssUtils.stringToInt(cols);
        presenter.setmShowCol(ints);
    }

    /**
     * Every return to this screen reloads page 1, so changes made on the detail or add-plant
     * screens show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.setCurrentPage(1);
        presenter.refresh();
    }

    /**
     * Submitting a query filters by plant name from page 1. Closing the search field clears the
     * name and reloads. Both return false so SearchView keeps its default behavior.
     */
    private void setMenuListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                presenter.setCurrentPage(1);
                presenter.setmPlantName(query);
                presenter.refresh();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        mSearchView.setOnCloseListener(() -> {
            presenter.setCurrentPage(1);
            presenter.setmPlantName("");
            presenter.refresh();
            return false;
        });
    }


    /**
     * Starts this screen with the show-column array under the "showCols" extra.
     */
    public static void actionStart(Activity context, int[] showCols) {
        Intent intent = new Intent(context, OssPlantListActivty.class);
        intent.putExtra("showCols", showCols);
        context.startActivity(intent);
    }


    /**
     * No-op; the status count reaches the screen through showStatusTitle.
     */
    @Override
    public void showStatusNumber(int totalNumber) {

    }

    /**
     * Blue when a status filter is set and the default color when the status is empty. The text is
     * "title(num)".
     */
    @Override
    public void showStatusTitle(String title, String num) {
        if (!TextUtils.isEmpty(presenter.getmPlantStatus())) {
            tvStatus.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.headerView));
        } else {
            tvStatus.setTextColor(ContextCompat.getColor(OssPlantListActivty.this, R.color.title_1));
        }
        String s = title + "(" + num + ")";
        tvStatus.setText(s);
    }

    /**
     * Errors are not displayed by this screen.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Replaces the table rows with the list the presenter supplies.
     */
    @Override
    public void showNewist(List<OssPlantManagerV3Bean> list) {
        mMainAdapter.replaceData(list);
    }

    /**
     * Replaces the card rows with the list the presenter supplies.
     */
    @Override
    public void showALlList(List<OssPlantManagerBean.Pager.Data> list) {
        mAdapter.replaceData(list);
    }

    /**
     * Null-checked because the presenter may call back when the refresh view is not bound.
     */
    @Override
    public void dissMissSrl() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Settings popup, built once and reused. Each tap dismisses it first. Position 0 asks the
     * presenter to add parameters. Position 1 opens the add-plant screen, but a browse account
     * only gets a toast and the screen is not opened.
     */
    private void rightDialog(View v) {
        if (mPopupWindow == null) {
            mPopupWindow = new CustomBasePopupWindow(mContext, R.layout.item_oss_serverlist,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                @Override
                public void init() {
                    rightRecycler = (RecyclerView) mPopView.findViewById(R.id.recycleView);
                    rightRecycler.setLayoutManager(new LinearLayoutManager(OssPlantListActivty.this.mContext));
                    rightAdapter = new OssRightListAdapter(R.layout.item_oss_right_list, rightList);
                    rightRecycler.setAdapter(rightAdapter);
                    rightAdapter.setOnItemClickListener((adapter, view, position) -> {
                        mPopupWindow.dismiss();
                        switch (position) {
                            case 0:
                                presenter.addParams();
                                break;
                            case 1:
                                if (Cons.mOssLoginBean.isBrowseAccount()) {
                                    toast(R.string.all_experience);
                                    return;
                                }
                                jumpTo(OssAddPlantActivity.class, false);
                                break;
                            default:
                                break;
                        }
                    });
                }
            };
        }
        mPopupWindow.showAsDowm(v);
    }


    /**
     * Matches the register in initViews so the bus stops delivering to this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the setting item opens the popup. Returning true marks every menu click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.setting) {
            rightDialog(vRight);
        }
        return true;
    }

    /**
     * Request 201 with RESULT_OK carries a new show-column array. The header is rebuilt, old rows
     * are dropped, the grid span is set to columns plus one (for example 6 columns give 7), and
     * page 1 is reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 201) {
            int[] mShowCols = data.getIntArrayExtra("showCols");
            presenter.setmShowCol(mShowCols);
            showHeadList();
            mMainList.clear();
            mGridLayoutManager.setSpanCount(mShowCols.length + 1);
            presenter.setCurrentPage(1);
            presenter.refresh();
        }
    }


}
