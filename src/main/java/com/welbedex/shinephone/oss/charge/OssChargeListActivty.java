/*
 * Shows a paged list of charging piles in two switchable layouts: a card list and a table grid
 * whose column count follows the presenter's shown-column array. Filter, paging and sort state all
 * live in the presenter (page, order code, status, serial-number query, power range, model, group,
 * installer code and cities). The view's handlers write that state and then call refresh(), which
 * reports back through showALlList, showNewist and showStatusTitle. Tapping a pile starts a chain
 * of presenter callbacks: jumpServer, then getChargeHostSuccess, then chargeUser, and finally
 * loginChargeSuccess, which opens the charging screen. Sort, status and filter panels are popups
 * anchored below vFilter and rebuilt each time they open.
 */
package com.welbedex.shinephone.oss.charge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.oss.adapter.ChargeAdapter;
import com.welbedex.shinephone.oss.adapter.OssChargeListTableAdapter;
import com.welbedex.shinephone.oss.adapter.OssNewSortAdapter;
import com.welbedex.shinephone.oss.adapter.OssPlantStatusAdapter;
import com.welbedex.shinephone.oss.adapter.ossv3.OssRightListAdapter;
import com.welbedex.shinephone.oss.bean.CodeBean;
import com.welbedex.shinephone.oss.bean.OssChargeManagerBean;
import com.welbedex.shinephone.oss.bean.OssChargeManagerTableBean;
import com.welbedex.shinephone.oss.bean.OssFilterCityBean;
import com.welbedex.shinephone.oss.bean.OssGroupBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceStatusBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKPlantSearchBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssRightListBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssSortBean;
import com.welbedex.shinephone.oss.ossactivity.v3.OssAddPlantActivity;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.server.charge.manager.ChargeLoginManager;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.CustomBasePopupWindow;
import com.welbedex.shinephone.view.LinearDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Acts as the OssChargeView for its presenter and as the toolbar's menu listener. Views are bound
 * through the BindView annotations, and initViews relies on them being set.
 */
public class OssChargeListActivty extends NewBaseActivity<OssChargePresenter> implements OssChargeView, Toolbar.OnMenuItemClickListener {


    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.v_filter)
    View vFilter;
    @BindView(R.id.v_right)
    View vRight;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.recyclerView)
    RecyclerView cardRecyclerView;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.iv_style)
    ImageView ivStyle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    private SearchView mSearchView;
    /**
     * mSortManager and mStatusManager are only assigned when their popups open, and each opening
     * replaces the previous value.
     */
    private LinearLayoutManager mLayoutManager, mSortManager, mStatusManager;
    private GridLayoutManager mGridLayoutManager;
    private ChargeAdapter mAdapter;
    /**
     * Sort entries built once by showSortList. Each sortPop call reuses this list and resets every
     * entry's sortType, so the list carries no selection from one opening to the next.
     */
    private List<OssSortBean> mSortlist = new ArrayList<>();
    /**
     * Passed to the status adapter at creation, but startStatusPop then replaces the adapter's
     * data with the presenter's newList.
     */
    private List<OssDeviceStatusBean> mStatusList = new ArrayList<>();
    private OssNewSortAdapter mSortAdater;
    private OssPlantStatusAdapter mStatusAdapter;
    /**
     * Table-mode adapter. mMainList is its backing list, and onActivityResult clears it when the
     * column set changes.
     */
    private OssChargeListTableAdapter mMainAdapter;
    private List<OssChargeManagerTableBean> mMainList;
    /**
     * Column number whose sort entry starts with sortType 4 in showSortList. It matches the column
     * that sortPop picks for order codes 1 and 2.
     */
    private int defaultColNum = 14;

    private List<OssRightListBean> rightList;   //右边下拉框内容集合
    private OssRightListAdapter rightAdapter;
    private RecyclerView rightRecycler;
    /**
     * Created on the first toolbar "setting" tap and reused after that, so its list and click
     * handler are built only once.
     */
    private CustomBasePopupWindow mPopupWindow;
    /**
     * Values for mLayoutType that are also stored in preferences under "oss_plan_range". These
     * fields are not final, so the comparisons depend on them keeping 1 and 2.
     */
    public int TYPE_CARD = 1;
    public int TYPE_TABLE = 2;
    /**
     * Tracks which of the two RecyclerViews is visible. initViews overwrites it from preferences,
     * and changeLayout flips it.
     */
    private int mLayoutType = TYPE_CARD;

    @Override
    protected OssChargePresenter createPresenter() {
        return new OssChargePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_list;
    }


    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy. The registration is needed for the sticky
        // onEventSearch subscriber.
        EventBus.getDefault().register(this);
        initToobar(toolbar);
        toolbar.setTitle(R.string.charge_list);
        toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
        toolbar.inflateMenu(R.menu.menu_search2);
        // The SearchView is the action view of the "search" item in the inflated menu. It must be
        // fetched after inflateMenu, because before that the item does not exist.
        mSearchView = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        toolbar.setOnMenuItemClickListener(this);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setQueryHint(getString(R.string.m149电桩名称));
        setMenuListener();
        mLayoutManager = new LinearLayoutManager(this);
        cardRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ChargeAdapter(new ArrayList<>());
        cardRecyclerView.setAdapter(mAdapter);
        // Despite the variable's name, this holds a pixel size read from dimens, not a color. It
        // is passed as the third divider argument, and the white color is passed separately.
        int color = getResources().getDimensionPixelSize(R.dimen.xa20);
        LinearDivider mSpeedDivider = new LinearDivider(this, LinearLayoutManager.VERTICAL, color, ContextCompat.getColor(this, R.color.white));
        cardRecyclerView.addItemDecoration(mSpeedDivider);
        // The empty view is attached to the card RecyclerView's parent, so it appears in that
        // container when the card list has no data.
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) cardRecyclerView.getParent());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a position past the adapter's count before the item is read and the
            // server jump starts.
            if (position < mAdapter.getItemCount()) {
                OssChargeManagerBean.Pager.Data totalBean = mAdapter.getItem(position);
                String pwd = totalBean.getAccountNameEncryption();
                String name = totalBean.getSn();
                // The third argument is rebuilt on every tap as "Welbedex" plus the device's
                // current date in yyyyMMdd form, so it follows the day the tap happens.
                Mydialog.Show(this);
                // Shows the loading dialog first. getChargeHostFail or loginChargeSuccess
                // dismisses it later.
                presenter.jumpServer(name,
                        pwd,
                        "Welbedex" + new SimpleDateFormat("yyyyMMdd").format(new Date()), totalBean.getServerUrl());
            }
        });

        // A child-view click flips the row's expand flag and redraws the whole list. No request is
        // made and the data is not replaced.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OssChargeManagerBean.Pager.Data data = mAdapter.getData().get(position);
            data.setExPand(!data.isExpand());
            mAdapter.notifyDataSetChanged();
        });
        // The grid has one span per shown column, so each table cell takes one span. For example,
        // 6 shown columns give 6 spans, which makes a row of 6 cells.
        int[] showCol = presenter.getmShowCol();
        mGridLayoutManager = new GridLayoutManager(this, showCol.length);
        rvMain.setLayoutManager(mGridLayoutManager);
        mMainList = new ArrayList<>();
        mMainAdapter = new OssChargeListTableAdapter(mMainList);
        rvMain.setAdapter(mMainAdapter);
        mMainAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < mMainAdapter.getItemCount()) {
                // Each table cell carries the full card bean of its pile, so tapping any cell
                // opens the same pile the card view would.
                OssChargeManagerBean.Pager.Data totalBean = mMainAdapter.getData().get(position).getTotalBean();
                String pwd = totalBean.getAccountNameEncryption();
                String name = totalBean.getSn();
                Mydialog.Show(this);
                presenter.jumpServer(name,
                        pwd,
                        "Welbedex" + new SimpleDateFormat("yyyyMMdd").format(new Date()), totalBean.getServerUrl());
            }
        });
        // Loads the next page when scrolling stops at the end of the list. The last visible index
        // comes from onScrolled through the presenter. With 20 items and last index 19, ++i gives
        // 20 >= 20, so if isLastPage is false the page number is incremented and refresh() runs.
        cardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int i = presenter.getLastVisibleItem();
                boolean jhList = presenter.isLastPage();
                // The pre-increment turns a zero-based index into a count before comparing it with
                // getItemCount.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ++i >= mLayoutManager.getItemCount() && !jhList) {
                    int page = presenter.getCurrentPage() + 1;
                    presenter.setCurrentPage(page);
                    presenter.refresh();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Records the last visible position on every scroll so that onScrollStateChanged
                // can read it when motion stops.
                super.onScrolled(recyclerView, dx, dy);
                int newLastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                presenter.setLastVisibleItem(newLastVisibleItem);
            }
        });
        // Same end-of-list paging for the table grid. It shares the presenter's single
        // lastVisibleItem and page counter with the card list, and only the visible list is
        // scrolled.
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int i = presenter.getLastVisibleItem();
                boolean jhList = presenter.isLastPage();
                // Here getItemCount counts grid cells, not rows, so the check fires when the last
                // cell becomes visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ++i >= mGridLayoutManager.getItemCount() && !jhList) {
                    int page = presenter.getCurrentPage() + 1;
                    presenter.setCurrentPage(page);
                    presenter.refresh();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int newLastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();
                presenter.setLastVisibleItem(newLastVisibleItem);
            }
        });
        // Restores the layout chosen earlier by changeLayout.
        mLayoutType = SharedPreferencesUnit.getInstance(this).getInt("oss_plan_range");
        // A stored value of 0 is treated as table mode. Any value other than TYPE_CARD also lands
        // in the table branch below.
        if (mLayoutType == 0) mLayoutType = TYPE_TABLE;
        if (mLayoutType == TYPE_CARD) {
            // Hides the table's parent container rather than rvMain alone, so everything grouped
            // with the table (such as a header) is hidden too.
            MyUtils.hideAllView(View.INVISIBLE, (View) rvMain.getParent());
            MyUtils.showAllView(cardRecyclerView);
            ivStyle.setImageResource(R.drawable.range);
            mLayoutType = TYPE_CARD;
        } else {
            MyUtils.hideAllView(View.INVISIBLE, cardRecyclerView);
            MyUtils.showAllView((View) rvMain.getParent());
            ivStyle.setImageResource(R.drawable.range_list);
            mLayoutType = TYPE_TABLE;
        }
        // Both setup steps run after the presenter exists, because setSortView reads its current
        // order code.
        initSwipeRefresh();
        setSortView();
    }

    /**
     * Pull-to-refresh always restarts from page 1 with the current filters. dissMissSrl stops the
     * spinner.
     */
    public void initSwipeRefresh() {
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        mSwipeRefresh.setOnRefreshListener(() -> {
            presenter.setCurrentPage(1);
            presenter.refresh();
        });
    }

    /**
     * Builds the two right-menu entries by matching index in the title and icon arrays. Position 0
     * is the display parameters entry and position 1 is add plant, which matches the switch in
     * rightDialog.
     */
    @Override
    protected void initData() {
        rightList = new ArrayList<>();
        String[] titleArr = new String[]{getString(R.string.m516展示参数), getString(R.string.AddPlantActivity_add_plant)};
        int[] iconArr = new int[]{R.drawable.oss_station_parameter_icon, R.drawable.oss_power_station};
        for (int i = 0; i < 2; i++) {
            OssRightListBean ossRightListBean = new OssRightListBean();
            ossRightListBean.setResIdIcon(iconArr[i]);
            ossRightListBean.setTitle(titleArr[i]);
            rightList.add(ossRightListBean);
        }
        // The sort list is built here once. sortPop changes only the sortType values after this.
        showSortList();
    }


    /**
     * Turns the presenter's sortable column numbers into sort entries and puts a default-order
     * entry in front. Each entry starts with sortType 2, except column defaultColNum, which starts
     * with 4.
     */
    private void showSortList() {
        mSortlist.clear();
        String[] showColTitle = presenter.getShowColTolPlant();
        int[] mSortCol = presenter.getmSortCol();
        int i = 0;
        for (int col : mSortCol) {
            OssSortBean bean = new OssSortBean();
            bean.setSortType(2);
            bean.setColNum(col);
            if (col == defaultColNum) bean.setSortType(4);
            // If a column number is outside the title array, or the asc/des arrays are shorter,
            // the exception is printed. The bean is still added, with those fields left unset.
            try {
                bean.setTitle(showColTitle[col]);
                // i counts positions in mSortCol, not column numbers, so the ascending/descending
                // labels line up with the order of the sort columns.
                bean.setAscString(presenter.ascString[i]);
                bean.setDesString(presenter.desString[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
            mSortlist.add(bean);
        }
        // Column -1 marks the default order. It matches selectTag -1 in sortPop, and both button
        // handlers map it to order -1.
        OssSortBean idBean = new OssSortBean();
        idBean.setColNum(-1);
        idBean.setSortType(2);
        idBean.setTitle(getString(R.string.defalut_sort));
        idBean.setAscString(getString(R.string.defalut_sort));
        idBean.setDesString(getString(R.string.defalut_sort));
        // Inserted at index 0 after the loop, which moves every column entry one position down in
        // the popup list.
        mSortlist.add(0, idBean);

    }

    /**
     * Opens the sort popup with the current order preselected. The presenter's order code encodes
     * a column and a direction, and each column has a pair of codes. Choosing the ascending or
     * descending button writes a new code and reloads from page 1.
     */
    private void sortPop(View v) {
        int mOrder = presenter.getmOrder();
        int sortType = 4;
        // Even order codes get sortType 3 and odd codes get 4. In Java, -1 % 2 is -1, so the
        // default order keeps 4. For example, mOrder 4 gives 3, which later highlights the
        // ascending button, while mOrder 3 gives 4 and highlights descending.
        if (mOrder % 2 == 0) sortType = 3;
        int selectTag = -1;
        // Maps each pair of order codes back to its column number. For example, codes 3 and 4 both
        // select column 2. The default branch picks column 0, which no entry built in showSortList
        // has unless mSortCol contains 0.
        switch (mOrder) {
            case -1:
                selectTag = -1;
                break;
            case 1:
            case 2:
                selectTag = 14;  //状态
                break;
            case 3://额定功率
            case 4:
                selectTag = 2;
                break;
            case 5:
            case 6:
                selectTag = 15;
                break;
            case 7:
            case 8:
                selectTag = 16;
                break;
            case 9://所属用户
            case 10:
                selectTag = 4;
                break;
            case 11://所属电站
            case 12:
                selectTag = 3;
                break;
            default:
                selectTag = 0;
                break;
        }
        int index = 0;
        // Marks only the entry for the chosen column and remembers its position. If no entry
        // matches, index stays 0, which is the default-order entry.
        for (int i = 0; i < mSortlist.size(); i++) {
            OssSortBean bean = mSortlist.get(i);
            if (bean.getColNum() == selectTag) {
                bean.setSortType(sortType);
                index = i;
            } else {
                bean.setSortType(2);
            }
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list_linkage, null);
        RecyclerView pakuPopup_rv = (RecyclerView) contentView.findViewById(R.id.rl_content);
        TextView tvAscend = (TextView) contentView.findViewById(R.id.tv_ascen);
        TextView tvDescend = (TextView) contentView.findViewById(R.id.tv_descen);
        pakuPopup_rv.setLayoutManager(mSortManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSortAdater = new OssNewSortAdapter(R.layout.item_sort, mSortlist);
        // The adapter's selected position is what the ascending and descending handlers read
        // later.
        mSortAdater.setSelected_pos(index);
        pakuPopup_rv.setAdapter(mSortAdater);
        View mask = contentView.findViewById(R.id.v_mask);
        // The direction shown when the popup opens is saved here, so the item click handler can
        // restore it if the user returns to the original column.
        OssSortBean firstBean = mSortAdater.getData().get(index);
        int firstSortType = firstBean.getSortType();
        final int firstIndex = index;
        String firstAscString = firstBean.getAscString();
        String firstDesString = firstBean.getDesString();
        tvAscend.setText(firstAscString);
        tvDescend.setText(firstDesString);
        // sortType 3, set for even codes, highlights the ascending label. Any other value
        // highlights the descending label.
        if (firstSortType == 3) {
            tvAscend.setTextColor(ContextCompat.getColor(this, R.color.headerView));
            tvDescend.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        } else {
            tvAscend.setTextColor(ContextCompat.getColor(this, R.color.title_1));
            tvDescend.setTextColor(ContextCompat.getColor(this, R.color.headerView));
        }
        // Despite its name, statusbarHeight holds the decor view's full height. Subtracting the
        // anchor's top and its height leaves the space below the anchor. For example, 2000 − 300 −
        // 100 = 1600 pixels of popup.
        int statusbarHeight = getWindow().getDecorView().getHeight();
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int popupHeight = statusbarHeight - location[1];
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight - v.getHeight(), true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go through the popup's normal handling. Outside taps
        // are caught by the mask view, which dismisses the popup.
        popupWindow.setTouchInterceptor((v1, event) -> false);
        // A transparent background drawable. This popup sets one, but the status and filter popups
        // do not.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(v);
        mask.setOnClickListener(view -> popupWindow.dismiss());

        // Picking another column only moves the selection. Both direction labels turn neutral, and
        // nothing is reloaded until a direction button is pressed.
        mSortAdater.setOnItemClickListener((adapter, view, position) -> {
            OssSortBean item = mSortAdater.getItem(position);
            String ascString = item.getAscString();
            String desString = item.getDesString();
            tvAscend.setText(ascString);
            tvDescend.setText(desString);
            for (OssSortBean bean : mSortAdater.getData()) {
                bean.setSortType(2);
            }
            item.setSortType(1);
            mSortAdater.notifyDataSetChanged();
            // The selected position is set after notifyDataSetChanged. The direction buttons read
            // it back through getSelected_pos.
            mSortAdater.setSelected_pos(position);
            tvAscend.setTextColor(ContextCompat.getColor(this, R.color.title_1));
            tvDescend.setTextColor(ContextCompat.getColor(this, R.color.title_1));
            // Returning to the column that was selected when the popup opened brings back the
            // highlight of its saved direction.
            if (position == firstIndex) {
                if (firstSortType == 3) {
                    tvAscend.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                    tvDescend.setTextColor(ContextCompat.getColor(this, R.color.title_1));
                } else {
                    tvAscend.setTextColor(ContextCompat.getColor(this, R.color.title_1));
                    tvDescend.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                }
            }
        });
        // Ascending maps each column to the even code of its pair. For example, column 2 gives 4
        // and column 14 gives 2. Any other column, including -1, gives the default order -1.
        tvAscend.setOnClickListener(v13 -> {
            int selected_pos = mSortAdater.getSelected_pos();
            OssSortBean bean = mSortAdater.getData().get(selected_pos);
            int colNum = bean.getColNum();
            int sort = -1;
            switch (colNum) {
                case 2:
                    sort = 4;
                    break;
                case 3:
                    sort = 12;
                    break;
                case 4:
                    sort = 10;
                    break;
                case 14:
                    sort = 2;
                    break;
                case 15:
                    sort = 6;
                    break;
                case 16:
                    sort = 8;
                    break;
                default:
                    sort = -1;
            }
            // Page 1 and the new order are set before refresh() so the first request already uses
            // them. setSortView runs afterwards to update the toolbar label.
            presenter.setCurrentPage(1);
            presenter.setmOrder(sort);
            presenter.refresh();
            popupWindow.dismiss();
            setSortView();
        });


        // Descending maps each column to the odd code of its pair, one less than the ascending
        // code. For example, column 15 gives 5 instead of 6.
        tvDescend.setOnClickListener(v12 -> {
            int selected_pos = mSortAdater.getSelected_pos();
            OssSortBean bean = mSortAdater.getData().get(selected_pos);
            int colNum = bean.getColNum();
            int sort = -1;
            switch (colNum) {
                case 2:
                    sort = 3;
                    break;
                case 3:
                    sort = 11;
                    break;
                case 4:
                    sort = 9;
                    break;
                case 14:
                    sort = 1;
                    break;
                case 15:
                    sort = 5;
                    break;
                case 16:
                    sort = 7;
                    break;
                default:
                    sort = -1;
            }
            presenter.setCurrentPage(1);
            presenter.setmOrder(sort);
            presenter.refresh();
            popupWindow.dismiss();
            setSortView();
        });
    }

    /**
     * Builds the status popup from parallel presenter arrays of labels, status keys and counts,
     * which are expected to be the same length. Choosing an entry sets the presenter's status and
     * reloads from page 1.
     */
    private void startStatusPop(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_status, null);
        RecyclerView pakuPopup_rv = (RecyclerView) contentView.findViewById(R.id.rv_status);
        pakuPopup_rv.setLayoutManager(mStatusManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mStatusAdapter = new OssPlantStatusAdapter(R.layout.item_sort, mStatusList);
        pakuPopup_rv.setAdapter(mStatusAdapter);
        View mask = contentView.findViewById(R.id.v_mask);
        // These lists belong to the presenter. newList is refilled here, and each entry's click
        // reads its bean back from newList by position.
        List<OssDeviceStatusBean> newList = presenter.getNewList();
        List<String> dialogList = presenter.getDialogList();
        String[] statusLabels = presenter.getStatusTitlePlant();
        String[] statusStrs = presenter.getStatusPlant();
        int[] statusNums = presenter.getStatusNumPlant();
        String mStatus = presenter.getStatus();
        newList.clear();
        for (int i = 0; i < statusLabels.length; i++) {
            OssDeviceStatusBean ossStatusRemindBean = new OssDeviceStatusBean();
            ossStatusRemindBean.setTitle(statusLabels[i]);
            ossStatusRemindBean.setDeviceStatus(statusStrs[i]);
            ossStatusRemindBean.setDeviceNum(statusNums[i]);
            // Marks the entry whose status key equals the presenter's current status. The status
            // string must be non-null for equals to be called on it.
            if (mStatus.equals(ossStatusRemindBean.getDeviceStatus())) {
                ossStatusRemindBean.setSelected(true);
                mStatusAdapter.setSelected_pos(i);
            } else {
                ossStatusRemindBean.setSelected(false);
            }
            newList.add(ossStatusRemindBean);
            // Appends a "label(count)" line for each status, for example "Charging(3)", to the
            // presenter's dialogList.
            dialogList.add(String.format("%s(%d)", ossStatusRemindBean.getTitle(), ossStatusRemindBean.getDeviceNum()));
        }
        // replaceData hands newList to the adapter, so the adapter and the click handler below
        // read the same list.
        mStatusAdapter.replaceData(newList);
        int statusbarHeight = getWindow().getDecorView().getHeight();
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int popupHeight = statusbarHeight - location[1];
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight - v.getHeight(), true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v1, event) -> false);
        popupWindow.showAsDropDown(v);
        // On selection, the label is updated twice: by showStatusTitle, then overwritten by the
        // "title(count)" text built here from the entry's title. After that the popup closes and
        // the list reloads from page 1.
        mStatusAdapter.setOnItemClickListener((adapter, view, position) -> {
            OssDeviceStatusBean statusRemindBean = newList.get(position);
            presenter.setStatus(statusRemindBean.getDeviceStatus());
            showStatusTitle(statusRemindBean.getDeviceStatus(), String.valueOf(statusRemindBean.getDeviceNum()));
            String statusMsg = String.format("%s(%d)", statusRemindBean.getTitle(), statusRemindBean.getDeviceNum());
            tvStatus.setText(statusMsg);
            presenter.setCurrentPage(1);
            presenter.refresh();
            popupWindow.dismiss();
        });
        mask.setOnClickListener(view -> popupWindow.dismiss());
    }

    /**
     * Builds the filter popup. It has chip rows for groups, installers and cities, plus power
     * range and model fields. The presenter holds every selection, and chips only change it until
     * the OK button triggers a page-1 refresh.
     */
    private void showFilterPop(View anchor) throws Exception {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_charge_filter, null);
        View mask = contentView.findViewById(R.id.v_mask);
        Group gpGroup = contentView.findViewById(R.id.gp_group);
        FlexboxLayout grop_fbl = contentView.findViewById(R.id.grop_fbl);
        TextView tvAll = contentView.findViewById(R.id.tv_all);
        Group gpInstaller = contentView.findViewById(R.id.gp_installer);
        FlexboxLayout installer_fbl = contentView.findViewById(R.id.installer_fbl);
        TextView tvAllInstaller = contentView.findViewById(R.id.tv_installer_all);
        TextView et_model = contentView.findViewById(R.id.et_model);
        TextView et_minpower = contentView.findViewById(R.id.et_minpower);
        TextView et_maxpower = contentView.findViewById(R.id.et_maxpower);
        Group gpCity = contentView.findViewById(R.id.gp_city);
        FlexboxLayout city_fbl = contentView.findViewById(R.id.city_fbl);
        TextView tvCityAll = contentView.findViewById(R.id.tv_city_all);
        TextView tvPowerHint = contentView.findViewById(R.id.tv_power_hint);
        TextView tvReset = contentView.findViewById(R.id.tv_reset);
        TextView weigetTomvTvOk = contentView.findViewById(R.id.tv_ok);
        //重置
        tvReset.setOnClickListener(view -> {
            // Shows the loading dialog, then asks the presenter to reset its filters.
            Mydialog.Show(this);
            presenter.reset();
        });
        //确定
        weigetTomvTvOk.setOnClickListener(view -> {
            // Copies the raw text of the min power, max power and model fields into the presenter
            // and reloads from page 1. This handler does not close the popup.
            String mMinpower = et_minpower.getText().toString();
            String mMaxpower = et_maxpower.getText().toString();
            String mModel = et_model.getText().toString();
            presenter.setRatedstar(mMinpower);
            presenter.setRatedend(mMaxpower);
            presenter.setDeviceModel(mModel);
            presenter.setCurrentPage(1);
            presenter.refresh();
        });
        String nominalPowerMax = presenter.getNominalPowerMax();
        if (!TextUtils.isEmpty(nominalPowerMax)) {
            // Builds a range hint such as "(0~500)kWp" from the presenter's maximum nominal power.
            // If that value is empty, the layout's own hint stays.
            String maxPowerHint = "(" + "0" + "~" + nominalPowerMax + ")" + "kWp";
            tvPowerHint.setText(maxPowerHint);
        }


        // Line type "0" means no group is selected. In that state the group row opens expanded
        // with the collapse label. Any other value hides the row.
        String lineType = presenter.getLineType();
        if ("0".equals(lineType)) {
            gpGroup.setVisibility(View.VISIBLE);
            tvAll.setText(R.string.put_away);
            tvAll.setTextColor(ContextCompat.getColor(this, R.color.headerView));
            ViewUtils.setTextViewDrawableRight(this, tvAll, R.drawable.drop_blue);
        } else {
            gpGroup.setVisibility(View.GONE);
            tvAll.setText(R.string.全部);
            tvAll.setTextColor(ContextCompat.getColor(this, R.color.title_1));
            ViewUtils.setTextViewDrawableRight(this, tvAll, R.drawable.drop_down);
        }
        List<OssGroupBean> groupBeans = presenter.getGroupBeans();
        for (int i = 0; i < groupBeans.size(); i++) {
            OssGroupBean ossFilterCityBean = groupBeans.get(i);
            String id = ossFilterCityBean.getId() + "";
            String name = ossFilterCityBean.getName();
            TextView textView = createTextView();
            // The tag holds the chip's index in groupBeans, and the click handler uses it to find
            // the bean and its sibling chip.
            textView.setTag(i);
            textView.setText(name);
            // The chip whose id text equals the presenter's line type starts selected, and the
            // bean's select flag is set to match.
            if (String.valueOf(lineType).equals(id)) {
                ossFilterCityBean.setSelect(true);
                textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                textView.setTextColor(ContextCompat.getColor(this, R.color.headerView));
            } else {
                ossFilterCityBean.setSelect(false);
                textView.setBackgroundResource(R.drawable.bg_gray_stroke);
                textView.setTextColor(ContextCompat.getColor(this, R.color.title_3));
            }
            textView.setOnClickListener(v -> {
                int tag = (int) v.getTag();
                OssGroupBean ossFilterCityBean1 = groupBeans.get(tag);
                // The clicked chip's flag is read before the previous selection is cleared. When
                // the same chip is tapped again, select is still true and the chip toggles off
                // instead of staying on.
                boolean select = ossFilterCityBean1.isSelect();
                int goupIndex = presenter.getGoupIndex();
                // goupIndex is the position of the selected chip, with -1 for none. It is used to
                // find both the old FlexboxLayout child and its bean.
                if (goupIndex != -1) {
                    View childAt = grop_fbl.getChildAt(goupIndex);
                    TextView text1 = (TextView) childAt;
                    OssGroupBean ossFilterCityBean2 = groupBeans.get(goupIndex);
                    ossFilterCityBean2.setSelect(false);
                    text1.setBackgroundResource(R.drawable.bg_gray_stroke);
                    text1.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                }
                // Deselecting sets line type back to "0" and the index to -1. Selecting stores
                // this chip's index and id, so only one group can be active at a time.
                if (select) {
                    ossFilterCityBean1.setSelect(false);
                    presenter.setLineType("0");
                    presenter.setGoupIndex(-1);
                    textView.setBackgroundResource(R.drawable.bg_gray_stroke);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                } else {
                    ossFilterCityBean1.setSelect(true);
                    presenter.setGoupIndex(tag);
                    presenter.setLineType(ossFilterCityBean1.getId());
                    textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                }
            });
            grop_fbl.addView(textView);

        }

        // Shows or hides the group chips, switching the label between collapse and "all" and
        // changing the arrow icon.
        tvAll.setOnClickListener(view ->
        {
            if (gpGroup.getVisibility() == View.VISIBLE) {
                gpGroup.setVisibility(View.GONE);
                tvAll.setText(R.string.全部);
                tvAll.setTextColor(ContextCompat.getColor(this, R.color.title_1));
                ViewUtils.setTextViewDrawableRight(this, tvAll, R.drawable.drop_down);
            } else {
                gpGroup.setVisibility(View.VISIBLE);
                tvAll.setText(R.string.put_away);
                tvAll.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                ViewUtils.setTextViewDrawableRight(this, tvAll, R.drawable.drop_blue);
            }
        });

        // An installer code that is not empty opens the installer row expanded.
        String iCode = presenter.getiCode();
        if (!TextUtils.isEmpty(iCode)) {
            gpInstaller.setVisibility(View.VISIBLE);
            tvAllInstaller.setText(R.string.put_away);
            tvAllInstaller.setTextColor(ContextCompat.getColor(this, R.color.headerView));
        } else {
            gpInstaller.setVisibility(View.GONE);
            tvAllInstaller.setText(R.string.全部);
            tvAllInstaller.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        }
        List<CodeBean> codeBeans = presenter.getCodeBeans();
        for (int i = 0; i < codeBeans.size(); i++) {
            CodeBean ossFilterCityBean = codeBeans.get(i);
            String company = ossFilterCityBean.getCompany();
            String id = "" + ossFilterCityBean.getiCode();
            TextView textView = createTextView();
            textView.setTag(i);
            textView.setText(company);
            // The chip whose company code text matches the current installer code is highlighted.
            // This loop does not change the beans' select flags.
            if (String.valueOf(iCode).equals(id)) {
                textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                textView.setTextColor(ContextCompat.getColor(this, R.color.headerView));
            } else {
                textView.setBackgroundResource(R.drawable.bg_gray_stroke);
                textView.setTextColor(ContextCompat.getColor(this, R.color.title_3));
            }
            // Single-choice toggle like the group row. codeIndex points to the previously selected
            // chip, and deselecting clears the installer code to an empty string.
            textView.setOnClickListener(v -> {
                int tag = (int) v.getTag();
                CodeBean ossFilterCityBean1 = codeBeans.get(tag);
                boolean select = ossFilterCityBean1.isSelect();
                int codeIndex = presenter.getCodeIndex();
                if (codeIndex != -1) {
                    View childAt = installer_fbl.getChildAt(codeIndex);
                    TextView text1 = (TextView) childAt;
                    CodeBean ossFilterCityBean2 = codeBeans.get(codeIndex);
                    ossFilterCityBean2.setSelect(false);
                    text1.setBackgroundResource(R.drawable.bg_gray_stroke);
                    text1.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                }
                if (select) {
                    ossFilterCityBean1.setSelect(false);
                    presenter.setiCode("");
                    presenter.setCodeIndex(-1);
                    textView.setBackgroundResource(R.drawable.bg_gray_stroke);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                } else {
                    ossFilterCityBean1.setSelect(true);
                    presenter.setCodeIndex(tag);
                    presenter.setiCode(ossFilterCityBean1.getiCode());
                    textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                }
            });
            installer_fbl.addView(textView);
        }
        tvAllInstaller.setOnClickListener(view ->
        {
            if (gpInstaller.getVisibility() == View.VISIBLE) {
                gpInstaller.setVisibility(View.GONE);
                tvAllInstaller.setText(R.string.全部);
                tvAllInstaller.setTextColor(ContextCompat.getColor(this, R.color.title_1));
                ViewUtils.setTextViewDrawableRight(this, tvAllInstaller, R.drawable.drop_down);
            } else {
                gpInstaller.setVisibility(View.VISIBLE);
                tvAllInstaller.setText(R.string.put_away);
                tvAllInstaller.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                ViewUtils.setTextViewDrawableRight(this, tvAllInstaller, R.drawable.drop_blue);
            }
        });

        // The presenter's city list holds the selected city names. If it is non-empty, the city
        // row opens expanded.
        List<String> cityChid = presenter.getCity();
        if (cityChid.size() != 0) {
            gpCity.setVisibility(View.VISIBLE);
            tvCityAll.setText(R.string.put_away);
            tvCityAll.setTextColor(ContextCompat.getColor(this, R.color.headerView));
        } else {
            gpCity.setVisibility(View.GONE);
            tvCityAll.setText(R.string.全部);
            tvCityAll.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        }
        List<OssFilterCityBean> citys = presenter.getCitys();
        for (int i = 0; i < citys.size(); i++) {
            OssFilterCityBean ossFilterCityBean = citys.get(i);
            String name = ossFilterCityBean.getName();
            TextView textView = createTextView();
            textView.setTag(i);
            textView.setText(name);
            textView.setBackgroundResource(R.drawable.bg_gray_stroke);
            textView.setTextColor(ContextCompat.getColor(this, R.color.title_3));
            // A chip is highlighted when its name is in the selected-city list. Several cities can
            // be selected at once.
            for (String s : cityChid) {
                if (String.valueOf(name).equals(s)) {
                    textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                }
            }
            textView.setOnClickListener(v -> {
                int position = (int) v.getTag();
                OssFilterCityBean ossFilterCityBean1 = citys.get(position);
                boolean select = ossFilterCityBean1.isSelect();
                String cityName = ossFilterCityBean1.getName();
                // Multiple-choice toggle: the city name is added to or removed from the
                // presenter's list, and that list is what the next refresh uses.
                if (select) {
                    presenter.getCity().remove(cityName);
                    ossFilterCityBean1.setSelect(false);
                    textView.setBackgroundResource(R.drawable.bg_gray_stroke);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.title_3));
                } else {
                    presenter.getCity().add(cityName);
                    ossFilterCityBean1.setSelect(true);
                    textView.setBackgroundResource(R.drawable.shape_blue_stroke_corner_bg);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.headerView));
                }
            });
            city_fbl.addView(textView);
        }
        // Unlike the group and installer toggles, this one does not change the arrow icon.
        tvCityAll.setOnClickListener(view ->
        {
            if (gpCity.getVisibility() == View.VISIBLE) {
                gpCity.setVisibility(View.GONE);
                tvCityAll.setText(R.string.全部);
                tvCityAll.setTextColor(ContextCompat.getColor(this, R.color.title_1));

            } else {
                gpCity.setVisibility(View.VISIBLE);
                tvCityAll.setText(R.string.put_away);
                tvCityAll.setTextColor(ContextCompat.getColor(this, R.color.headerView));
            }
        });
        // Same sizing as the other popups: the decor view's height minus the anchor's top and
        // height.
        int statusbarHeight = getWindow().getDecorView().getHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int popupHeight = statusbarHeight - location[1];
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight - anchor.getHeight(), true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.showAsDropDown(anchor);
        mask.setOnClickListener(view -> popupWindow.dismiss());
    }

    /**
     * Makes one filter chip. The layout params are FlexboxLayout params, so the chip must be added
     * to a FlexboxLayout.
     */
    private TextView createTextView() {
        TextView textView = new TextView(this);
        // setTextSize(float) uses sp units, so the chip text is 12sp. Padding is 8dp left and
        // right and 4dp top and bottom, converted to pixels by dip2px.
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        int padding_4 = MyUtils.dip2px(this, 4);
        int padding_8 = MyUtils.dip2px(this, 8);
        textView.setPadding(padding_8, padding_4, padding_8, padding_4);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int padding_6 = MyUtils.dip2px(this, 6);
        int padding_16 = MyUtils.dip2px(this, 16);
        // Each chip gets 6dp side margins and 16dp top margin, which separates the wrapped rows.
        layoutParams.setMargins(padding_6, padding_16, padding_6, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }


    /**
     * Updates the sort label in the toolbar row from the presenter's order code. -1 shows neutral
     * colors and the down arrow, and any other code shows the highlight color and blue arrow.
     */
    private void setSortView() {
        int mOrder = presenter.getmOrder();
        if (mOrder == -1) {
            tvSort.setTextColor(ContextCompat.getColor(this, R.color.title_1));
            ViewUtils.setTextViewDrawableRight(this, tvSort, R.drawable.drop_down);
        } else {
            tvSort.setTextColor(ContextCompat.getColor(this, R.color.headerView));
            ViewUtils.setTextViewDrawableRight(this, tvSort, R.drawable.drop_blue);
        }
        // Both codes of a pair show the same column title, so the label shows the column but not
        // the direction. A code outside -1 and 1–12 leaves the text unchanged.
        switch (mOrder) {
            case -1:
                tvSort.setText(R.string.defalut_sort);
                break;
            case 1:
            case 2:
                tvSort.setText(R.string.m505状态);
                break;
            case 3:
            case 4:
                tvSort.setText(R.string.m189额定功率);
                break;
            case 5:
            case 6:
                tvSort.setText(R.string.today_charge);
                break;
            case 7:
            case 8:
                tvSort.setText(R.string.storagedps_list4_item2);
                break;
            case 9:
            case 10:
                tvSort.setText(R.string.所属用户);
                break;
            case 11:
            case 12:
                tvSort.setText(R.string.所属电站);
                break;
        }

    }

    @Override
    public void showNewist(List<OssChargeManagerTableBean> newlist) {
        // Table data comes ready-made from the presenter as cell beans and replaces the table list
        // whole.
        mMainAdapter.replaceData(newlist);
    }

    @Override
    public void showALlList(List<OssChargeManagerBean.Pager.Data> pager) {
        // Card data closes the loading dialog first, then replaces the card list with the list
        // passed in.
        Mydialog.Dismiss();
        mAdapter.replaceData(pager);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showStatusTitle(String title, String number) {
        // An empty title, which the code treats as no status filter, is drawn in the highlight
        // color, and a non-empty one in the neutral color. For example, title "" and number "12"
        // show "(12)".
        if (TextUtils.isEmpty(title)) {
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.headerView));
        } else {
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        }
        title = title + "(" + number + ")";
        tvStatus.setText(title);
    }

    @Override
    public void showStatusNumber(int allNumberType) {

    }

    @Override
    public void dissMissSrl() {
        // Guards against the bound view being null before the refresh spinner is stopped.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * All three popups are anchored on vFilter, so they drop down from the same place.
     */
    @OnClick({R.id.iv_style, R.id.tv_filter, R.id.tv_sort, R.id.tv_status})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_status:
                startStatusPop(vFilter);
                break;

            case R.id.tv_sort:
                sortPop(vFilter);
                break;
            case R.id.iv_style:
                changeLayout();
                break;
            case R.id.tv_filter:
                // These three getters run here and their results are not used. showFilterPop calls
                // them again to build its chips.
                presenter.getCitys();
                presenter.getCodeBeans();
                presenter.getGroupBeans();
                // showFilterPop declares a checked exception, so it is printed here and the popup
                // is not shown.
                try {
                    showFilterPop(vFilter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Switches between card and table, shows one container and hides the other, and saves the
     * choice so the next initViews starts in the same mode.
     */
    private void changeLayout() {
        if (mLayoutType == TYPE_CARD) {
            mLayoutType = TYPE_TABLE;
        } else {
            mLayoutType = TYPE_CARD;
        }
        if (mLayoutType == TYPE_CARD) {
            MyUtils.hideAllView(View.INVISIBLE, (View) rvMain.getParent());
            MyUtils.showAllView(cardRecyclerView);
            ivStyle.setImageResource(R.drawable.range);
        } else {
            MyUtils.hideAllView(View.INVISIBLE, cardRecyclerView);
            MyUtils.showAllView((View) rvMain.getParent());
            ivStyle.setImageResource(R.drawable.range_list);
        }
        SharedPreferencesUnit.getInstance(this).putInt("oss_plan_range", mLayoutType);
    }

    /**
     * Every resume reloads from page 1 with the current filters. This also covers returning from
     * ChargeActivity or the add-plant screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.setCurrentPage(1);
        presenter.refresh();
    }

    /**
     * Search is by serial number. Submitting sets the query, resets to page 1 and reloads.
     */
    private void setMenuListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                presenter.setCurrentPage(1);
                presenter.setSn(query);
                presenter.refresh();
                // Returning false leaves SearchView's default submit action in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does nothing. Only a submit starts a search.
                return false;
            }
        });
        // Closing the search clears the serial number filter and reloads from page 1. Returning
        // false lets SearchView still do its own close handling.
        mSearchView.setOnCloseListener(() -> {
            presenter.setCurrentPage(1);
            presenter.setSn("");
            presenter.refresh();
            return false;
        });
    }

    /**
     * Starts this screen with the column array under "showCols", the same key onActivityResult
     * reads.
     */
    public static void actionStart(Activity act, int[] mShowCol) {
        Intent intent = new Intent(act, OssChargeListActivty.class);
        intent.putExtra("showCols", mShowCol);
        act.startActivity(intent);
    }

    /**
     * Called once the charge host for a tapped pile is known. If there is no charge login yet and
     * a logged-in user exists, it asks the presenter to log in to the charging service with the
     * device id. Then it stores a non-empty host URL as the charge server.
     */
    @Override
    public void getChargeHostSuccess(String chargeurl, String deviceId) {
        if (!ChargeLoginManager.getInstance().isChargeLogin) {
            LoginHistoryBean userBean = ShineApplication.getInstance().getUserBean();
            if (userBean != null) {
                try {
                    // JSON errors from building the login request are printed. The loading dialog
                    // from the item tap is not closed on this path.
                    presenter.chargeUser(deviceId, "shineLogin", this, SmartHomeUtil.getChargingUserName(), userBean.getPwd());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(chargeurl)) {
            SmartHomeUrlUtil.setChagerServer(chargeurl);
        }
    }

    @Override
    public void getChargeHostFail() {
        // Ends the tap-to-open flow: the loading dialog closes and a service error toast is shown.
        Mydialog.Dismiss();
        toast(R.string.serviceerror);
    }

    @Override
    public void loginChargeSuccess(String deviceId) {
        // The last step of the tap-to-open flow: it closes the loading dialog and opens
        // ChargeActivity with the device id under "device_id".
        Mydialog.Dismiss();
        Intent intent = new Intent(this, ChargeActivity.class);
        intent.putExtra("device_id", deviceId);
        jumpTo(intent, false);
    }

    /**
     * Shows the right-side menu under the given anchor. It builds the popup on first use and
     * reuses it after that.
     */
    private void rightDialog(View view) {
        if (mPopupWindow == null) {
            mPopupWindow = new CustomBasePopupWindow(mContext, R.layout.item_oss_serverlist, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                @Override
                public void init() {
                    rightRecycler = mPopView.findViewById(R.id.recycleView);
                    rightRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    rightAdapter = new OssRightListAdapter(R.layout.item_oss_right_list, rightList);
                    rightRecycler.setAdapter(rightAdapter);

                    // The popup closes before the action runs, so it is gone even when the
                    // browse-account branch returns early.
                    rightAdapter.setOnItemClickListener((adapter, view, position) -> {
                        mPopupWindow.dismiss();
                        switch (position) {
                            case 0:
                                presenter.addParams();
                                break;
                            case 1:
                                // Browse accounts only get a toast, and the add-plant screen is
                                // not opened.
                                if (Cons.mOssLoginBean.isBrowseAccount()) {
                                    toast(R.string.all_experience);
                                    return;
                                }
                                jumpTo(OssAddPlantActivity.class, false);
                                break;
                            default:
                        }
                    });
                }
            };
        }
        mPopupWindow.showAsDowm(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, ending the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A sticky main-thread subscriber, so the last posted OssJKPlantSearchBean is delivered right
     * after registration. The body does nothing with it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSearch(OssJKPlantSearchBean searchBean) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the "setting" item opens the right menu, anchored on vRight. Returning true marks
        // every item click as handled, including search.
        if (item.getItemId() == R.id.setting) {
            rightDialog(vRight);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 201 with RESULT_OK carries a new column array. It becomes the presenter's
        // shown columns, the old table cells are cleared, and the grid span count changes to
        // match.
        if (resultCode == RESULT_OK && requestCode == 201) {
            int[] showCols = data.getIntArrayExtra("showCols");
            presenter.setmShowCol(showCols);
            mMainList.clear();
            // The span count must equal the new column count. For example, 8 columns need 8 spans,
            // otherwise the cells would wrap into the wrong rows.
            mGridLayoutManager.setSpanCount(showCols.length);
            presenter.setCurrentPage(1);
            presenter.refresh();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

}
