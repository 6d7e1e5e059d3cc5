/*
 * Shows the signed-in account's power plants, fetched page by page from the server, either as
 * cards or as a grid table whose columns the user chooses. Status chips, a search screen and a
 * sortable header row set the filters and the sort code that getData sends with each request. A
 * successful response updates the totals and the status counts, then replaces or appends the card
 * adapter's plants. The table cells are then rebuilt from those plants, and the shared Cons.plants
 * list is refreshed. The pager, filters, sort order, column list and isLoading flag are shared by
 * the click handlers, the scroll listeners, the event handler and the result callbacks, and each
 * of them restarts loading at page 1 or moves to the next page.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.adapter.RightListAdapter;
import com.welbedex.shinephone.server.adapter.ServerPlantDetailAdapterV2;
import com.welbedex.shinephone.server.adapter.ServerPlantListAdapter;
import com.welbedex.shinephone.server.adapter.ServerSortAdapter;
import com.welbedex.shinephone.server.adapter.v2.PlantStatusAdapter;
import com.welbedex.shinephone.server.bean.ServerPlantListBean;
import com.welbedex.shinephone.server.bean.ServerPlantSortBean;
import com.welbedex.shinephone.server.bean.ServerPlantTableListBean;
import com.welbedex.shinephone.server.bean.ServerRightListBean;
import com.welbedex.shinephone.server.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.server.bean.v2.PlantStatusBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.TypefaceUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.CustomBasePopupWindow;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The app bar offset callback decides when pull-to-refresh is enabled and which way the list is
 * scrolling. The item-click callback handles the status chips, and the child-click callback
 * handles taps inside the plant cards.
 */
public class ServerPlantManagerActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Values stored in direction. Switching between cards and table sets direction to -1, which
     * matches neither value, so the scroll listeners do nothing to the app bar until
     * onOffsetChanged records a new direction.
     */
    public static final int RECYCLERVEIW_SCROLL_DIRECTION_UP = 0;
    public static final int RECYCLERVEIW_SCROLL_DIRECTION_DOWN = 1;
    @BindView(R.id.ll_Data_container)
    LinearLayout mDataContainer;
    @BindView(R.id.tv_profit_day)
    TextView tv_profit_day;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rvTable)
    RecyclerView rvTable;
    @BindView(R.id.rv_title)
    RecyclerView mRvTitle;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rvSort)
    RecyclerView mRvSort;
    @BindView(R.id.rvPlantStatus)
    RecyclerView mRvPlantStatus;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_eTotal)
    TextView mTvEtotal;
    @BindView(R.id.ivDetail)
    ImageView ivDetail;
    @BindView(R.id.ivTable)
    ImageView ivTable;
    /**
     * Column numbers, as indexes into showColTolPlant, that get a sort marker in the header. Each
     * of them has a pair of server sort codes in the sort click handler; any other column keeps -1
     * there, so tapping it does nothing.
     */
    private int[] mSortCol = new int[]{4, 5, 7, 6, 8, 10, 9, 11};//可排序的列
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    /**
     * Column numbers shown in the header rows and the table, left to right. Column 0 is the plant
     * name. initString may replace this array with one restored from preferences, and the column
     * settings result replaces it too. Its length sets the span count of the table grid.
     */
    private int[] mShowCol = new int[]{0, 6, 7, 8, 9, 10, 11, 5, 4}; //默认显示
    private String[] showColTolPlant;
    /**
     * swithModes and swithModeNotes are read with the same dialog position, so entry i of the
     * notes is the confirmation text for mode i.
     */
    private String[] swithModes;
    private String[] swithModeNotes;
    private List<ServerPlantSortBean> mSortTitle = new ArrayList<>();
    private List<ServerPlantSortBean> mTitleList = new ArrayList<>();
    private List<ServerPlantTableListBean> mTableList = new ArrayList<>();
    /**
     * Last app bar state seen by onOffsetChanged. It is kept so the first move away from a settled
     * state can be read as a scroll direction.
     */
    private AppBarLayoutState mState;
    @BindView(R.id.ll_table_group)
    LinearLayout llTableGroup;
    /**
     * Last visible adapter position of whichever list scrolled last. Both scroll listeners write
     * it and both read it. Switching views resets it to 0 so a position from the other list cannot
     * trigger paging.
     */
    private int lastVisiblePosition;
    @BindView(R.id.rvDetail)
    RecyclerView rvDetail;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCdl;
    private LinearLayoutManager mSortManager;
    private LinearLayoutManager mTitleManager;
    private LinearLayoutManager mDetailLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private ServerSortAdapter mSortAdapter;
    private ServerSortAdapter mTitleAdapter;
    private ServerPlantDetailAdapterV2 detailAdapter;
    private ServerPlantListAdapter tableAdaper;
    private int direction;//记录recyclerview滚动方向
    private CustomBasePopupWindow mPopupWindow;
    private List<ServerRightListBean> mRightList;
    private RecyclerView mRightRecycler;
    private RightListAdapter mRightAdapter;
    /**
     * currentPager is the 1-based page last requested or loaded. Every filter or sort change
     * resets it to 1, the scroll listeners increase it, and a failed or empty load decreases it so
     * the same page is asked for again. Each page holds getPagerSize plants.
     */
    private int currentPager = 1, getPagerSize = 20;
    /**
     * Sort code sent as "order". It starts at 1, the descending code of column 4 (build date),
     * which matches defaultColNum getting marker state 2 in the header.
     */
    private int order = 1;
    private int defaultColNum = 4;
    @BindView(R.id.tv_currentPac_data)
    TextView mTvCurrentPac;
    @BindView(R.id.tv_totalPac_data)
    TextView mTvNominalPower;
    @BindView(R.id.tv_ele_today)
    TextView mTvEtoday;
    @BindView(R.id.tv_profit_today_data)
    TextView mTvEtodayMoney;
    @BindView(R.id.tv_total_profit_data)
    TextView mTvEtotalMoney;
    @BindView(R.id.tvPlantName)
    TextView mTvPlantName;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tv_unit2)
    TextView mTvMoneyUnit;
    /**
     * Search filters. An empty value leaves its parameter out of the request. onActivityResult
     * turns null extras into empty strings so these stay non-null.
     */
    private String mPlantName = "", mPower = "", serialNum = "";
    @BindView(R.id.tv_currentNum)
    TextView nTvCurrentNum;

    @BindView(R.id.headerView)
    View headerView;
    /**
     * Page count reported by the last successful response. No further page is loaded once
     * currentPager reaches it.
     */
    private int totalPager;
    private PlantStatusAdapter mStatusAdapter;
    private List<PlantStatusBean> mStatusBeans;
    private boolean isLoading = false;

    /**
     * Reacts only to views inside the plant cards. A tap on the address edits the plant. A tap on
     * the error area opens the event screen with that plant's events, and any exception in either
     * case is printed and ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == detailAdapter) {
            switch (view.getId()) {
                case R.id.ivAddress:
                case R.id.tvAddress:

                    try {
                        // When Cons.isflag is set, editing is blocked with a toast, as it is for
                        // the other edit and add entry points in this class.
                        if (Cons.isflag) {
                            T.toast(R.string.all_experience);
                            return;
                        }
                        editPlant(String.valueOf(detailAdapter.getItem(position).getId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.vContainerError: {
                    try {
                        List<OVUserCenterDataBean.EventMessBeanListBean> eventList = detailAdapter.getItem(position).getEventMessBeanList();
                        // A null or empty event list is passed as an empty string, not as "[]".
                        OverViewEventActivity.jumpActivity(this, eventList != null && eventList.size() > 0 ? new Gson().toJson(eventList) : "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    /**
     * Status filter sent as "plantStatus" on every request, even when empty. It is set only from
     * plantLists.
     */
    public String mPlantStatus = "";
    /**
     * Indexed by status chip position. The chip order is all, online, offline, fault, so position
     * 0 sends an empty status, meaning no status filter.
     */
    public String[] plantLists = new String[]{"", "2", "0", "1"};

    /**
     * Tapping the chip that is already checked does nothing. Any other chip moves the check,
     * resets paging and reloads page 1 with the new status.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mStatusAdapter && mStatusAdapter.getNowPos() != position) {
            mStatusAdapter.setCheck(position);
            mStatusAdapter.notifyDataSetChanged();
            currentPager = 1;
            mPlantStatus = plantLists[position];
            getData(currentPager, getPagerSize, order);
        }
    }

    /**
     * Settled states of the app bar, plus the in-between state used while it is moving.
     */
    private enum AppBarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }


    /**
     * The order of the init calls matters. initString builds the column labels and restores
     * mShowCol before any header is built. initRvSort fills mSortTitle before initRvTable reads
     * its size as the span count. Both adapters exist before initListners attaches listeners to
     * them. onResume, which follows, also requests page 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_plant_manager);
        ButterKnife.bind(this);
        initString();
        initHeaderView();
        initRvPlantStatus();
        initRvSort();
        initRvTitle();
        initRvTable();
        initRvDetail();
        initListners();
        initRefreshLayout();
        getData(currentPager, getPagerSize, order);
    }

    /**
     * Builds the four status chips in a single grid row and checks the first one, "all". icons and
     * status have the same length, four. setPlantAlldata fills the plant counts later, by the same
     * index order.
     */
    private void initRvPlantStatus() {
        mRvPlantStatus.setLayoutManager(new GridLayoutManager(this, 4));
        mStatusBeans = new ArrayList<>();
        mStatusAdapter = new PlantStatusAdapter(mStatusBeans);
        mRvPlantStatus.setAdapter(mStatusAdapter);
        mStatusAdapter.setOnItemClickListener(this);
        String[] status = new String[]{getString(R.string.全部),
                getString(R.string.m186在线),
                getString(R.string.离线),
                getString(R.string.all_Fault)};
        int[] icons = new int[]{R.drawable.ov2_plant_on, R.drawable.ov2_plant_on, R.drawable.ov2_plant_off, R.drawable.ov2_plant_fault};
        List<PlantStatusBean> list = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            PlantStatusBean bean = new PlantStatusBean();
            if (i == 0) {
                bean.setCheck(true);
            }
            bean.setIcon(icons[i]);
            bean.setStatus(status[i]);
            list.add(bean);
        }
        mStatusAdapter.replaceData(list);
    }


    /**
     * Runs on the main thread because it touches the lists. Type 1 reloads page 1 and refreshes
     * the cached plant list through MyUtils. Type 2 only resets the pager and refreshes the cache;
     * deletPlant posts this type after removing its row locally. Type 3 only reloads page 1. Other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean eventBean) {
        switch (eventBean.getType()) {
            case 1: {
                currentPager = 1;
                getData(currentPager, getPagerSize, order);

                MyUtils.obtainPlantListReLogin(this);
            }
            break;
            case 2: {
                currentPager = 1;
                MyUtils.obtainPlantListReLogin(this);
            }
            break;
            case 3: {
                currentPager = 1;
                getData(currentPager, getPagerSize, order);
            }
            break;
        }
    }

    private void initRefreshLayout() {
        // The refresh layout starts disabled. onOffsetChanged enables it only while the app bar is
        // fully expanded, so a pull gesture cannot fire while the header is collapsed or moving.
        srlPull.setColorSchemeResources(R.color.headerView);
        srlPull.setEnabled(false);
        srlPull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPager = 1;
                getData(currentPager, getPagerSize, order);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
        if (Constant.isRefreshServerPlantList) {
            MyUtils.obtainPlantListReLogin(this);
        }
        currentPager = 1;
        getData(currentPager, getPagerSize, order);
    }

    private void initString() {
        //字体
        TypefaceUtils.updateTypeface(this, mTvEtotal, "fonts/DS-DIGIB.TTF");
        tv_profit_day.setText(String.format("%s/%s", getString(R.string.日收益), getString(R.string.m128总收益)));
        // Order matters: the comment beside each label is the column number that the rest of the
        // class uses for it.
        showColTolPlant = new String[]{
                getString(R.string.powerstation_plantname), //0
                getString(R.string.inverterdevicedata_alias),//1
                getString(R.string.m507城市),//2
                getString(R.string.geographydata_timezone), //3
                getString(R.string.m513建站日期), //4
                getString(R.string.m514设备数量),//5
                getString(R.string.InverterAct_current_power),//6
                getString(R.string.m装机功率),//7
                getString(R.string.今日发电),//8
                getString(R.string.累计发电量),//9
                getString(R.string.m127今日收益),//10
                getString(R.string.m128总收益),//11
        };
        swithModes = new String[]{getString(R.string.m532优先进入电站列表), getString(R.string.m533优先进入设备列表)};
        swithModeNotes = new String[]{getString(R.string.m535是否确定优先进入电站列表), getString(R.string.m536是否确定优先进入设备列表)};

        mRightList = new ArrayList<>();
        String[] title = {getString(R.string.m516展示参数),
                getString(R.string.重复25),};
        int[] resIds = new int[]{R.drawable.oss_station_parameter_icon,
                R.drawable.oss_power_station,
                R.drawable.server_exchange,
        };
        ServerRightListBean bean;
        // The loop runs over title, so the popup gets one row per title entry, each with the icon
        // at the same index in resIds.
        for (int i = 0; i < title.length; i++) {
            bean = new ServerRightListBean();
            bean.setResIdIcon(resIds[i]);
            bean.setTitle(title[i]);
            mRightList.add(bean);
        }

        // An empty value or "0" keeps the default columns. Otherwise the value is parsed as a JSON
        // int array; for example "[0,6,8]" shows name, current power and today's energy. A null or
        // empty parse result also keeps the defaults, and a malformed value throws out of
        // onCreate.
        String paramBean = SharedPreferencesUnit.getInstance(this).get("server_plant_manager_param");
        if (!TextUtils.isEmpty(paramBean) && !"0".equals(paramBean)) {
            int[] mShowCol = new Gson().fromJson(paramBean, int[].class);
            if (mShowCol != null && mShowCol.length > 0) {
                this.mShowCol = mShowCol;
            }
        }
    }

    /**
     * isLoading stays set during the request so the scroll listeners do not start another page
     * load; success and failure clear it. Empty filters are left out of the request, and the
     * request times out after 45 seconds.
     */
    private void getData(int toPageNum, int pageSize, int order) {
        // Set before the request goes out so the scroll listeners skip paging. The response
        // handlers clear it again.
        isLoading = true;
        Mydialog.Show(this);
        PostUtil.postTimeOut(Urlsutil.getAllPlantListTwoV2(), 45000, new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                // The page number is 1-based, matching currentPager.
                params.put("toPageNum", String.valueOf(toPageNum));
                params.put("pageSize", String.valueOf(pageSize));
                if (!TextUtils.isEmpty(mPlantName)) {
                    params.put("plantName", mPlantName);
                }
                if (!TextUtils.isEmpty(mPower)) {
                    params.put("nominalPower", mPower);
                }
                if (!TextUtils.isEmpty(serialNum)) {
                    params.put("serialNum", serialNum);
                }
                params.put("order", String.valueOf(order));
                // getLanguage comes from the base class and is sent as a string.
                params.put("language", String.valueOf(getLanguage()));
                // Sent even when empty, unlike the three search filters above.
                params.put("plantStatus", mPlantStatus);
            }

            @Override
            public void success(String response) {
                // The view field is checked for null before use.
                if (srlPull != null) {
                    srlPull.setRefreshing(false);
                }
                try {
                    isLoading = false;
                    // Parsing into JSONObject first means a body that is not a JSON object throws
                    // here and goes to the catch, which steps the page back.
                    JSONObject result = new JSONObject(response);
                    Gson gson = new Gson();
                    plantListBean = gson.fromJson(String.valueOf(result),
                            ServerPlantListBean.class);
                    if (plantListBean != null) {
                        // The server's page number replaces the local counter, so the next scroll
                        // asks for the page after the one actually returned.
                        currentPager = plantListBean.getCurrentPageNum();
                        totalPager = plantListBean.getTotalPageNum();
                        setPlantAlldata(plantListBean);
                        detailAdapter.notifyDataSetChanged();
                        // Page 1 replaces the cards, so a new filter or sort never keeps old rows.
                        // Later pages are appended.
                        if (currentPager == 1) {
                            List<ServerPlantListBean.Plant> plantList = plantListBean.getPlantList();
                            detailAdapter.replaceData(plantList);
                        } else {
                            detailAdapter.addData(plantListBean.getPlantList());
                        }

                        // Checks everything loaded so far, not just this page. If nothing has been
                        // loaded at all, a page number above 1 is stepped back. The table is
                        // rebuilt only when at least one plant is loaded.
                        List<ServerPlantListBean.Plant> plantListBeans = detailAdapter.getData();
                        if (plantListBeans.size() == 0) {
                            if (currentPager > 1) {
                                currentPager--;
                            }
                        } else {
                            refreshAdapter();
                        }
                        // Rebuilds the shared Cons.plants list from every loaded plant as id/name
                        // maps. The plant whose id equals the saved "save_default_plant"
                        // preference goes first. For example, a saved "42" with loaded ids 7, 42,
                        // 9 gives 42, 7, 9.
                        if (plantListBeans.size() > 0) {
                            if (Cons.plants == null) {
                                Cons.plants = new ArrayList<>();
                            }
                            Cons.plants.clear();

                            final String id = SharedPreferencesUnit.getInstance(ServerPlantManagerActivity.this).get("save_default_plant");
                            for (ServerPlantListBean.Plant plantListBean : plantListBeans) {
                                Map<String, Object> map = new HashMap<>();
                                String plantId = String.valueOf(plantListBean.getId());
                                map.put("plantId", plantId);
                                map.put("plantName", plantListBean.getPlantName());
                                if (id.equals(plantId)) {
                                    //保存的默认电站放在list第一位
                                    Cons.plants.add(0, map);
                                } else {
                                    Cons.plants.add(map);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // On a parse failure the page is stepped back so the next scroll retries it.
                    // The dialog, loading flag and refresh spinner are also reset.
                    e.printStackTrace();
                    if (currentPager > 1) {
                        currentPager--;
                    }
                    Mydialog.Dismiss();
                    isLoading = false;
                    if (srlPull != null) {
                        srlPull.setRefreshing(false);
                    }
                }

            }

            @Override
            public void LoginError(String code) {
                // Same rollback as a parse failure, so scrolling to the end retries the page that
                // failed.
                if (currentPager > 1) {
                    currentPager--;
                }
                isLoading = false;
                if (srlPull != null) {
                    srlPull.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Turns each plant and each visible column into one grid cell, row by row, so the grid's span
     * count must equal the column count. For example, with 3 columns and 2 plants there are 6
     * cells, and cell 4 takes plant 4/3 = 1 and column mShowCol[4%3] = mShowCol[1]. With no
     * columns the loop never runs.
     */
    private void refreshAdapter() {
        // mSortTitle is built from mShowCol in initSortString, so its size is the number of
        // visible columns.
        int count = mSortTitle.size();
        int size = count * detailAdapter.getData().size();
        List<ServerPlantTableListBean> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ServerPlantTableListBean bean = new ServerPlantTableListBean();
            bean.setPlant(detailAdapter.getData().get(i / count));
            bean.setColCount(count);
            int colNum = mShowCol[i % count];
            bean.setColNum(colNum);
            bean.setColTitle(showColTolPlant[colNum]);
            list.add(bean);
        }
        tableAdaper.replaceData(list);
    }


    @OnClick({R.id.fragment, R.id.llSearch, R.id.ivDelete})
    public void DetailAndTable(View view) {
        switch (view.getId()) {
            case R.id.fragment: {
                if (isTable) {
                    ivTable.setVisibility(View.INVISIBLE);
                    ivDetail.setVisibility(View.VISIBLE);
                    isTable = false;
                    llTableGroup.setVisibility(View.INVISIBLE);
                    rvDetail.setVisibility(View.VISIBLE);
                    lastVisiblePosition = 0;
                    direction = -1;
                } else {
                    ivDetail.setVisibility(View.INVISIBLE);
                    ivTable.setVisibility(View.VISIBLE);
                    isTable = true;
                    llTableGroup.setVisibility(View.VISIBLE);
                    rvDetail.setVisibility(View.INVISIBLE);
                    lastVisiblePosition = 0;
                    direction = -1;
                }
            }
            break;

            case R.id.llSearch: {
                // Passes the current filters so the search screen can show them. The result comes
                // back with request code 1.
                Intent intent = new Intent(this, ServerPlantSearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("plantName", mPlantName);
                intent.putExtra("nominalPower", mPower);
                intent.putExtra("serialNum", serialNum);
                startActivityForResult(intent, 1);
            }
            break;

            case R.id.ivDelete: {
                // Does nothing when no filter is set, so there is no reload without a change.
                if (TextUtils.isEmpty(mPlantName) && TextUtils.isEmpty(mPower) && TextUtils.isEmpty(serialNum)) {
                    return;
                }
                mPlantName = "";
                mPower = "";
                serialNum = "";
                tvSearch.clearComposingText();
                tvSearch.setText(mPlantName);
                mTableList.clear();
                currentPager = 1;
                getData(currentPager, getPagerSize, order);
            }
            break;
        }
    }

    /**
     * True while the grid table is shown and the card list is hidden.
     */
    private boolean isTable = false;

    private void initRvDetail() {
        mDetailLayoutManager = new LinearLayoutManager(this);
        rvDetail.setLayoutManager(mDetailLayoutManager);
        detailAdapter = new ServerPlantDetailAdapterV2(new ArrayList<>());
        rvDetail.setAdapter(detailAdapter);
    }

    //该方法必须放在表格头部逻辑后面，列数取自mSortTitle
    private void initRvTable() {
        // One span per visible column, so each grid row holds exactly one plant's cells.
        // onActivityResult changes the span count when the columns change.
        mGridLayoutManager = new GridLayoutManager(this, mSortTitle.size());
        rvTable.setLayoutManager(mGridLayoutManager);
        tableAdaper = new ServerPlantListAdapter(mTableList);
        rvTable.setAdapter(tableAdaper);
    }

    private void initRvTitle() {
        // The header row of the table. Its beans use type 2; the sort bar uses type 1 for the same
        // columns.
        mTitleManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvTitle.setLayoutManager(mTitleManager);
        mTitleAdapter = new ServerSortAdapter(R.layout.server_sort_item, mTitleList);
        mRvTitle.setAdapter(mTitleAdapter);

        initTableTitleString();
    }

    private void initRvSort() {
        // The sort bar above the lists. Its click handler in initListners changes the sort order.
        mSortManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvSort.setLayoutManager(mSortManager);
        mSortAdapter = new ServerSortAdapter(R.layout.server_sort_item_graybg, mSortTitle);
        mRvSort.setAdapter(mSortAdapter);
        initSortString();
    }

    private void initSortString() {
        // Marker states: 0 means the column cannot be sorted, 1 sortable but not active, and 2 or
        // 3 the active column in either direction. Column defaultColNum starts at 2 to match the
        // initial order code.
        mSortTitle.clear();  //排序显示
        for (int i = 0; i < mShowCol.length; i++) {
            ServerPlantSortBean bean = new ServerPlantSortBean();
            for (int j = 0; j < mSortCol.length; j++) {
                if (mShowCol[i] == mSortCol[j]) {
                    bean.setOrder(1);
                    break;
                }
            }
            if (mShowCol[i] == defaultColNum) {  //表头排序默认建站日期
                bean.setOrder(2);
            }
            bean.setColNum(mShowCol[i]);
            bean.setText(showColTolPlant[mShowCol[i]]);
            bean.setType(1);
            mSortTitle.add(bean);
            mSortAdapter.notifyDataSetChanged();
        }
    }

    private void initTableTitleString() {//表格头部
        // Same marker rules as initSortString, but with type 2 beans. Each pass replaces the
        // adapter data with the growing list, so after the last pass it holds every column.
        List<ServerPlantSortBean> list = new ArrayList<>();
        for (int i = 0; i < mShowCol.length; i++) {
            ServerPlantSortBean bean = new ServerPlantSortBean();
            for (int j = 0; j < mSortCol.length; j++) {
                if (mShowCol[i] == mSortCol[j]) {
                    bean.setOrder(1);
                    break;
                }
            }
            if (mShowCol[i] == defaultColNum) {  //表头排序默认建站日期
                bean.setOrder(2);
            }
            bean.setColNum(mShowCol[i]);
            bean.setText(showColTolPlant[mShowCol[i]]);
            bean.setType(2);
            list.add(bean);
            mTitleAdapter.replaceData(list);
        }
    }

    private void initHeaderView() {
        // The left icon closes the screen, and the right icon opens the actions popup under it.
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.电站列表));
        setHeaderImage(headerView, R.drawable.ov_add, Position.RIGHT, view -> rightDialog(view));
    }

    private void rightDialog(View v) {
        // The popup is built once, on first use, and reused afterwards. Row 0 opens the column
        // settings, row 1 adds a plant, and row 2 picks whether the app opens on the plant list or
        // the device list.
        if (mPopupWindow == null) {
            mPopupWindow = new CustomBasePopupWindow(mContext, R.layout.item_oss_serverlist, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true) {

                @Override
                public void init() {
                    mRightRecycler = (RecyclerView) mPopView.findViewById(R.id.recycleView);
                    mRightRecycler.setLayoutManager(new LinearLayoutManager(ServerPlantManagerActivity.this.mContext));
                    mRightAdapter = new RightListAdapter(R.layout.item_oss_right_list, mRightList);
                    mRightRecycler.setAdapter(mRightAdapter);
                    mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                        mPopupWindow.dismiss();
                        switch (position) {
                            case 0:
                                addParams();
                                break;
                            case 1:
                                toddplant();
                                break;
                            case 2: {
                                new CircleDialog.Builder()
                                        .setGravity(Gravity.CENTER)
                                        .setWidth(0.7f)
                                        .setTitle(getString(R.string.m534选择进入方式))
                                        .setItems(swithModes, new OnLvItemClickListener() {
                                            @Override
                                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // The preference is written only after the user
                                                // confirms twice, first with the mode's note and
                                                // then with the relogin notice. Position 0 stores
                                                // "priority_plant"; any other position stores
                                                // "priority_device".
                                                MyControl.circlerDialog(ServerPlantManagerActivity.this, swithModeNotes[position], -1, () -> {
                                                    MyControl.circlerDialog(ServerPlantManagerActivity.this, getString(R.string.m537重新登录后生效), -1, () -> {
                                                        switch (position) {
                                                            case 0:
                                                                SharedPreferencesUnit.getInstance(ServerPlantManagerActivity.this)
                                                                        .put("priority_device_or_plant", "priority_plant");
                                                                break;
                                                            case 1:
                                                                SharedPreferencesUnit.getInstance(ServerPlantManagerActivity.this)
                                                                        .put("priority_device_or_plant", "priority_device");
                                                                break;
                                                            default:
                                                                SharedPreferencesUnit.getInstance(ServerPlantManagerActivity.this)
                                                                        .put("priority_device_or_plant", "priority_device");
                                                                break;
                                                        }
                                                    });
                                                });
                                                return true;
                                            }
                                        })
                                        .setNegative(getString(R.string.all_no), null)
                                        .show(getSupportFragmentManager());

                            }
                            break;
                        }
                    });
                }
            };
        }
        mPopupWindow.showAsDowm(v);
    }

    private void toddplant() {
        // Blocked with a toast when Cons.isflag is set. Otherwise the add screen opens with
        // addOrEdit 3 and the signed-in account's name and password.
        if (Cons.isflag) {
            toast(R.string.all_experience);
            return;
        }
        Intent intent = new Intent(this, AddPlantV2Activity.class);
        intent.putExtra("addOrEdit", 3);
        intent.putExtra("accountName", Cons.userBean.accountName);
        intent.putExtra("password", Cons.userBean.getPassword());
        startActivity(intent);
    }

    private void addParams() {
        // Passes the current columns. The new choice comes back to onActivityResult with request
        // code 2.
        ServerParamActivity.actionStartResult(ServerPlantManagerActivity.this, 6, mShowCol, 2);
    }


    /**
     * 初始化监听
     */
    private void initListners() {
        // Wires the app bar offset, both scroll listeners, the sort bar and the tap and long-press
        // handlers of both adapters. Every adapter used here must already exist, which onCreate
        // guarantees.
        mAppBarLayout.addOnOffsetChangedListener(this);
        //监听只能滑动到最底部加载更多
        rvTable.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops and no request is running. The next page loads
                // once the last item is visible. For example, 20 plants in 9 columns make 180
                // cells; a last visible position of 179 gives 179 + 1 >= 180, so page 2 is
                // requested if totalPager allows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isLoading) {
                        if (mGridLayoutManager.getChildCount() > 0) {
                            if (lastVisiblePosition + 1 >= mGridLayoutManager.getItemCount()) {
                                if (currentPager < totalPager) {
                                    currentPager++;
                                    getData(currentPager, getPagerSize, order);
                                }
                            }
                        }
                        // Expands the app bar when the user was scrolling down and the first cell
                        // is visible again. This table listener collapses it only when the first
                        // visible cell is 0; the card listener below needs a first visible item
                        // above 0.
                        int firstVisibleItem = mGridLayoutManager.findFirstVisibleItemPosition();
                        if (direction == RECYCLERVEIW_SCROLL_DIRECTION_DOWN && firstVisibleItem == 0) {
                            mAppBarLayout.setExpanded(true, true);
                        }
                        if (direction == RECYCLERVEIW_SCROLL_DIRECTION_UP && firstVisibleItem == 0) {
                            mAppBarLayout.setExpanded(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step, so the idle check above sees the final position.
                lastVisiblePosition = mGridLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Same paging rule as the table, but counted in plants rather than cells.
        rvDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isLoading) {
                        if (mDetailLayoutManager.getChildCount() > 0) {
                            if (lastVisiblePosition + 1 >= mDetailLayoutManager.getItemCount()) {
                                if (currentPager < totalPager) {
                                    currentPager++;
                                    getData(currentPager, getPagerSize, order);
                                }
                            }
                        }
                        int firstVisibleItem = mDetailLayoutManager.findFirstVisibleItemPosition();
                        if (direction == RECYCLERVEIW_SCROLL_DIRECTION_DOWN && firstVisibleItem == 0) {
                            mAppBarLayout.setExpanded(true, true);
                        }
                        if (direction == RECYCLERVEIW_SCROLL_DIRECTION_UP && firstVisibleItem > 0) {
                            mAppBarLayout.setExpanded(false, true);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Writes the same field as the table listener, which is why switching views resets
                // it.
                lastVisiblePosition = mDetailLayoutManager.findLastVisibleItemPosition();
            }
        });

        //表格排序点击事件
        mSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each sortable column has a pair of server codes: one used when the column is
            // currently in state 2, the other for any other state. For example, column 8 in state
            // 2 sends 10 and moves to state 3; in state 1 or 3 it sends 9 and moves to state 2.
            if (position < mSortAdapter.getItemCount()) {
                ServerPlantSortBean item = mSortAdapter.getItem(position);
                int notiinternetSequenceUp = -1;
                int internetSequenceDown = -1;
                int groupNum = item.getColNum();
                int inOrder = item.getOrder();
                switch (groupNum) {
                    case 4:
                        //建站日期
                        notiinternetSequenceUp = 2;
                        internetSequenceDown = 1;
                        break;
                    case 5:
                        //设备数量
                        notiinternetSequenceUp = 4;
                        internetSequenceDown = 3;
                        break;
                    case 6:
                        //当前功率
                        notiinternetSequenceUp = 8;
                        internetSequenceDown = 7;
                        break;
                    case 7:
                        //装机功率
                        notiinternetSequenceUp = 6;
                        internetSequenceDown = 5;
                        break;
                    case 8:
                        //今日发电
                        notiinternetSequenceUp = 10;
                        internetSequenceDown = 9;
                        break;
                    case 9:
                        //累计发电量
                        notiinternetSequenceUp = 14;
                        internetSequenceDown = 13;
                        break;
                    case 10:
                        //今日收益
                        notiinternetSequenceUp = 12;
                        internetSequenceDown = 11;
                        break;
                    case 11:
                        //总收益
                        notiinternetSequenceUp = 16;
                        internetSequenceDown = 15;
                        break;
                }

                int newOrder;
                int newState;
                if (inOrder == 2) {
                    newOrder = notiinternetSequenceUp;
                    newState = 3;
                } else {
                    newOrder = internetSequenceDown;
                    newState = 2;
                }
                // Columns without codes, such as column 0, leave newOrder at -1 and the tap is
                // ignored. Otherwise every other sortable column goes back to state 1, columns in
                // state 0 stay unsortable, and the list reloads from page 1 with the new code.
                if (newOrder != -1) {
                    for (ServerPlantSortBean bean : mSortAdapter.getData()) {
                        if (bean.getOrder() != 0) {
                            bean.setOrder(1);
                        }
                    }
                    item.setOrder(newState);
                    mSortAdapter.notifyDataSetChanged();
                    order = newOrder;
                    currentPager = 1;
                    mTableList.clear();
                    getData(currentPager, getPagerSize, order);
                }
            }
        });

        detailAdapter.setOnItemChildClickListener(this);

        tableAdaper.setOnItemClickListener((adapter, view, position) -> {
            // Every cell in a row points to the same plant, so a tap on any column picks that
            // plant.
            ServerPlantListBean.Plant plant = tableAdaper.getItem(position).getPlant();
            if (plant != null) {
                int pId = plant.getId();
                showF1V2(pId);
            }
        });

        tableAdaper.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The menu items are edit, delete and cancel. Cancel has index 2, so neither
                // branch runs for it. Edit and delete are blocked with a toast when Cons.isflag is
                // set.
                ServerPlantListBean.Plant plant = tableAdaper.getItem(position).getPlant();
                if (plant != null) {
                    int pId = plant.getId();
                    String[] items = new String[]{getString(R.string.m522编辑电站), getString(R.string.m523删除电站), getString(R.string.all_no)};
                    new CircleDialog.Builder()
                            .setWidth(0.75f)
                            .setTitle(getString(R.string.m511电站管理))
                            .setGravity(Gravity.CENTER)
                            .setItems(items, new OnLvItemClickListener() {
                                @Override
                                public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (Cons.isflag) {
                                        toast(R.string.all_experience);
                                        return true;
                                    }
                                    if (position == 0) {
                                        editPlant(String.valueOf(pId));
                                    } else if (position == 1) {
                                        deletPlant(pId);
                                    }
                                    return true;
                                }
                            })
                            .show(getSupportFragmentManager());
                }
                return true;
            }
        });

        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Hands the tapped plant's id back to the calling screen, as the table tap does.
            ServerPlantListBean.Plant plant = detailAdapter.getItem(position);
            if (plant != null) {
                int pId = plant.getId();
                showF1V2(pId);
            }
        });

        detailAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Same edit, delete and cancel menu as the table long press, keyed by the card's
                // plant id.
                ServerPlantListBean.Plant plant = detailAdapter.getItem(position);
                if (plant != null) {
                    int pId = plant.getId();
                    String[] items = new String[]{getString(R.string.m522编辑电站), getString(R.string.m523删除电站), getString(R.string.all_no)};
                    new CircleDialog.Builder()
                            .setWidth(0.75f)
                            .setTitle(getString(R.string.m511电站管理))
                            .setGravity(Gravity.CENTER)
                            .setItems(items, new OnLvItemClickListener() {
                                @Override
                                public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (Cons.isflag) {
                                        toast(R.string.all_experience);
                                        return true;
                                    }
                                    if (position == 0) {
                                        editPlant(String.valueOf(pId));
                                    } else if (position == 1) {
                                        deletPlant(pId);
                                    }
                                    return true;
                                }
                            })
                            .show(getSupportFragmentManager());
                }
                return true;
            }
        });
    }


    private void editPlant(String pId) {
        // Sets the flag first so that onResume, after the edit screen closes, fetches the cached
        // plant list again. addOrEdit 2 opens the screen in edit mode for the plant id given as a
        // string.
        Constant.isRefreshServerPlantList = true;
        Intent intent = new Intent(this, AddPlantV2Activity.class);

        intent.putExtra("accountName", Cons.userBean.accountName);
        intent.putExtra("password", Cons.userBean.getPassword());
        intent.putExtra("addOrEdit", 2);
        intent.putExtra("pId", pId);
        startActivity(intent);
    }


    /**
     * Last parsed response, written by getData's success handler.
     */
    private ServerPlantListBean plantListBean;

    /**
     * 设置电站总数据
     *
     * @param plantListBean
     */
    private void setPlantAlldata(ServerPlantListBean plantListBean) {
        // Fills the totals from the response. The money field shows the today and total values as
        // "today/total", matching the label built in initString.
        mTvEtotal.setText(String.valueOf(plantListBean.getUsereTotal()));
        nTvCurrentNum.setText(String.valueOf(plantListBean.getPlantNum()));

        mTvEtoday.setText(String.valueOf(plantListBean.getUsereToday()));
        mTvCurrentPac.setText(String.valueOf(plantListBean.getUsercurrentPac()));
        mTvNominalPower.setText(String.valueOf(plantListBean.getUsernominalPower()));
        mTvEtodayMoney.setText(String.format("%s/%s", String.valueOf(plantListBean.getUsereTodayMoney()), String.valueOf(plantListBean.getUsereTotalMoney())));
        mTvMoneyUnit.setText(plantListBean.getMoneyUnitText());
        try {
            // Counts are in the same order as the status chips: all, online, offline, fault. If
            // getStatusMap throws or returns null, the exception is caught before any chip
            // changes, so the list update in getData still runs.
            int[] numData = new int[]{plantListBean.getStatusMap().getAllNum(),
                    plantListBean.getStatusMap().getOnlineNum(),
                    plantListBean.getStatusMap().getOffline(),
                    plantListBean.getStatusMap().getFaultNum()
            };
            for (int i = 0; i < mStatusAdapter.getData().size(); i++) {
                mStatusAdapter.getItem(i).setPlantNum(String.valueOf(numData[i]));
            }
            mStatusAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showF1V2(int pId) {
        // The intent is used only as result data; setResult does not start MainActivity. The
        // caller receives the plant id with RESULT_OK, and this screen closes.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("plantId", pId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void deletPlant(final int pId) {
        // An id of -1 skips the dialog. Otherwise the user must confirm before the delete request
        // is sent.
        if (pId != -1) {
            new CircleDialog.Builder()
                    .setWidth(0.75f)
                    .setTitle(getString(R.string.m190警告))
                    .setText(getString(R.string.m523删除电站))
                    .setGravity(Gravity.CENTER)
                    .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Mydialog.Show(ServerPlantManagerActivity.this);
                            PostUtil.post(new Urlsutil().deletePlant, new PostUtil.postListener() {
                                @Override
                                public void Params(Map<String, String> params) {
                                    params.put("plantId", String.valueOf(pId));
                                }

                                @Override
                                public void success(String response) {
                                    Mydialog.Dismiss();
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        int result = object.getInt("result");
                                        // Only a result of 1 counts as success. Any other value
                                        // shows the failure toast together with that code.
                                        if (result == 1) {
                                            OssUtils.showOssToast(mContext, getString(R.string.all_success), result);
                                            // The flag and the type 2 event both ask for the
                                            // cached plant list to be reloaded. The row itself is
                                            // removed here without fetching the list again.
                                            Constant.isRefreshServerPlantList = true;
                                            MessagePlantEventBean eventBean = new MessagePlantEventBean();
                                            eventBean.setType(2);
                                            EventBus.getDefault().post(eventBean);
                                            int position = -1;
                                            // Keeps the last index whose id matches. If the plant
                                            // is not loaded, no row is removed, but the table is
                                            // still rebuilt.
                                            for (int i = 0; i < detailAdapter.getData().size(); i++) {
                                                int id = detailAdapter.getData().get(i).getId();
                                                if (pId == id) {
                                                    position = i;
                                                }
                                            }
                                            if (position != -1) {
                                                detailAdapter.remove(position);
                                            }
                                            refreshAdapter();
                                        } else {
                                            OssUtils.showOssToast(mContext, getString(R.string.all_failed), result);
                                        }
                                    } catch (Exception e) {
                                        Mydialog.Dismiss();
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void LoginError(String code) {
                                }
                            });
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == 1) {
                mPlantName = data.getStringExtra("plantName");
                mPower = data.getStringExtra("nominalPower");
                serialNum = data.getStringExtra("serialNum");
                String searchText;
                // Builds the search bar text from the filters that are set, each preceded by a
                // space. For example, name "A", an empty power and serial "S1" give " A S1".
                // Filters that are not set become empty strings.
                if (!TextUtils.isEmpty(mPlantName)) {
                    searchText = " " + mPlantName;
                } else {
                    mPlantName = "";
                    searchText = "";
                }
                if (!TextUtils.isEmpty(mPower)) {
                    searchText += " " + mPower;
                } else {
                    mPower = "";
                }
                if (!TextUtils.isEmpty(serialNum)) {
                    searchText += " " + serialNum;
                } else {
                    serialNum = "";
                }
                tvSearch.setText(searchText);
                mTableList.clear();
                currentPager = 1;
                getData(currentPager, getPagerSize, order);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            int[] cols = data.getIntArrayExtra("showCols");
            // Puts column 0 (plant name) in front of the chosen columns. For example, [6,8]
            // becomes [0,6,8]. The headers are then rebuilt, the grid is set to 3 spans and page 1
            // is reloaded.
            mShowCol = new int[cols.length + 1];
            mShowCol[0] = 0;
            for (int i = 0; i < cols.length; i++) {
                mShowCol[i + 1] = cols[i];
            }
            initSortString();
            initTableTitleString();
            mTableList.clear();
            tableAdaper.notifyDataSetChanged();
            mGridLayoutManager.setSpanCount(mShowCol.length);
            currentPager = 1;
            getData(currentPager, getPagerSize, order);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * timeLong holds the resume time in milliseconds, and 0 means no pending measurement. timer is
     * the whole seconds computed in onPause.
     */
    private long timeLong = 0;
    private int timer = 0;

    @Override
    protected void onPause() {
        super.onPause();
        // Logs how many whole seconds the screen was visible, then clears both fields so a second
        // pause without a resume logs nothing. For example, 125,400 ms gives 125.
        if (timeLong != 0) {
            long t = System.currentTimeMillis() - timeLong;
            timer = (int) t / 1000;
            AppUtils.recordAppLog("freq_2", "time_2", timer);
            timeLong = 0;
            timer = 0;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            mState = AppBarLayoutState.EXPANDED;
            srlPull.setEnabled(true);
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            mState = AppBarLayoutState.COLLAPSED;
            srlPull.setEnabled(false);
        } else {
            // The direction is set only on the first in-between frame, based on the settled state
            // just left. For example, with a range of 300, moving from expanded to -120 records
            // UP, and later frames such as -200 leave it unchanged.
            if (mState != AppBarLayoutState.INTERNEDIATE) {
                if (mState == AppBarLayoutState.COLLAPSED) {
                    direction = RECYCLERVEIW_SCROLL_DIRECTION_DOWN;
                } else if (mState == AppBarLayoutState.EXPANDED) {
                    direction = RECYCLERVEIW_SCROLL_DIRECTION_UP;
                }
            }
            mState = AppBarLayoutState.INTERNEDIATE;
            srlPull.setEnabled(false);
        }
    }

}
