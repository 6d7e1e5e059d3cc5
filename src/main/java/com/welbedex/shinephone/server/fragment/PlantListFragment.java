/*
 * Shows a paged list of plants fetched from the server, either as a one-plant-per-row detail list
 * or as a grid table with one cell per plant and column, topped by status filter tabs, sortable
 * column headers, search filters and summary totals. getData posts one page request built from the
 * current page, filters, sort code and status. Its response fills the header totals, the tab
 * counts and the detail adapter, and refreshAdapter then rebuilds the table cells from the detail
 * data. Scroll listeners on both lists ask for the next page when scrolling stops at the end.
 * Pull-to-refresh, event bus messages, tab taps, sort taps and results from the search and column
 * screens restart at page 1. Tapping a plant stores its id on MainActivity and asks
 * BalconyViewModel about it; the LiveData observer then opens a per-model activity or falls back
 * to MainActivity.showF1V2, while refreshConsPlants separately rebuilds the shared Cons.plants
 * list.
 */
package com.welbedex.shinephone.server.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.ServerParamActivity;
import com.welbedex.shinephone.server.activity.ServerPlantSearchActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.adapter.RightListAdapter;
import com.welbedex.shinephone.server.adapter.ServerPlantDetailAdapterV2;
import com.welbedex.shinephone.server.adapter.ServerPlantListAdapter;
import com.welbedex.shinephone.server.adapter.ServerSortAdapter;
import com.welbedex.shinephone.server.adapter.v2.PlantStatusAdapter;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.bean.BalconyPlantInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.monitor.JumpToPlantInfoMonitor;
import com.welbedex.shinephone.server.balcony.noah2000.viewmodel.BalconyViewModel;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000PlantInfoActivity;
import com.welbedex.shinephone.server.bean.ServerPlantListBean;
import com.welbedex.shinephone.server.bean.ServerPlantSortBean;
import com.welbedex.shinephone.server.bean.ServerPlantTableListBean;
import com.welbedex.shinephone.server.bean.ServerRightListBean;
import com.welbedex.shinephone.server.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.server.bean.v2.PlantStatusBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.TypefaceUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.CustomBasePopupWindow;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for two adapters: item clicks from mStatusAdapter (the status
 * tabs) and child clicks from detailAdapter (address and error areas inside a detail row).
 */
public class PlantListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.headerView)
    View headerView;

    @BindView(R.id.rvTable)
    RecyclerView rvTable;

    @BindView(R.id.rvDetail)
    RecyclerView rvDetail;

    @BindView(R.id.tv_currentNum)
    TextView nTvCurrentNum;

    @BindView(R.id.tv_eTotal)
    TextView mTvEtotal;

    @BindView(R.id.tv_ele_today)
    TextView mTvEtoday;

    @BindView(R.id.tv_profit_day)
    TextView tv_profit_day;

    @BindView(R.id.tv_profit_today_data)
    TextView mTvEtodayMoney;

    @BindView(R.id.tv_total_profit_data)
    TextView mTvEtotalMoney;

    @BindView(R.id.tv_currentPac_data)
    TextView mTvCurrentPac;

    @BindView(R.id.tv_totalPac_data)
    TextView mTvNominalPower;

    @BindView(R.id.ivTable)
    ImageView ivTable;

    @BindView(R.id.ivDetail)
    ImageView ivDetail;

    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    @BindView(R.id.ll_empty_view)
    View llEmptyView;


    @BindView(R.id.tv_unit2)
    TextView mTvMoneyUnit;

    @BindView(R.id.ll_table_group)
    LinearLayout llTableGroup;

    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;

    @BindView(R.id.tvPlantName)
    TextView mTvPlantName;

    @BindView(R.id.ll_Data_container)
    LinearLayout mDataContainer;

    @BindView(R.id.rvSort)
    RecyclerView mRvSort;

    @BindView(R.id.rv_title)
    RecyclerView mRvTitle;

    @BindView(R.id.rvPlantStatus)
    RecyclerView mRvPlantStatus;

    /**
     * Drives the four status tabs; its getNowPos is compared with the tapped position so that
     * tapping the selected tab does not reload.
     */
    private PlantStatusAdapter mStatusAdapter;
    /**
     * Empty list handed to the adapter at creation; initRvPlantStatus then replaces the adapter
     * data with the four tab beans.
     */
    private List<PlantStatusBean> mStatusBeans;

    /**
     * Header row bound to mSortTitle; it is the only header row whose taps change the sort order.
     */
    private ServerSortAdapter mSortAdapter;
    /**
     * Second header row bound to mTitleList; its data is rebuilt by initTableTitleString, and no
     * click listener is attached to it in this class.
     */
    private ServerSortAdapter mTitleAdapter;

    private LinearLayoutManager mDetailLayoutManager;

    private GridLayoutManager mGridLayoutManager;

    private LinearLayoutManager mSortManager;
    private LinearLayoutManager mTitleManager;

    /**
     * One bean per shown column, rebuilt in place by initSortString. Its size is the column count
     * used for the table span count and by refreshAdapter to split cells into rows.
     */
    private List<ServerPlantSortBean> mSortTitle = new ArrayList<>();
    private List<ServerPlantSortBean> mTitleList = new ArrayList<>();

    /**
     * List given to tableAdaper at creation; it is cleared whenever filters, sort or columns
     * change, before page 1 is reloaded.
     */
    private List<ServerPlantTableListBean> mTableList = new ArrayList<>();

    /**
     * Last parsed page response; it is replaced on every successful getData call.
     */
    private ServerPlantListBean plantListBean;
    private ServerPlantListAdapter tableAdaper;
    private ServerPlantDetailAdapterV2 detailAdapter;

    private Unbinder unbinder;
    /**
     * 1-based page number. It is overwritten with the page number the server reports, raised by
     * the scroll listeners before a load-more, and stepped back when that load fails or returns no
     * plants.
     */
    private int currentPager = 1; //当前页
    /**
     * Total page count from the last response; load-more runs only while currentPager is below it.
     */
    private int totalPager; //总页数
    private int getPagerSize = 20;//每页显示个数

    /**
     * Server sort code sent with every page request. Each sortable column owns a pair of codes,
     * and the sort listener picks one of the pair from the header's current state. The starting
     * value 1 matches column 4, which initSortString marks as the active sort.
     */
    private int order = 1;//排序方式

    /**
     * Column numbers to show, in display order; each is an index into showColTolPlant (0 to 11).
     * initString may replace the array with a saved one, and onActivityResult replaces it with the
     * picker result plus a leading 0.
     */
    private int[] mShowCol = {0, 6, 7, 8, 9, 10, 11, 5, 4};//默认显示的列
    /**
     * Column numbers whose headers can be tapped to sort; shown columns not listed here keep the
     * bean's default order value.
     */
    private int[] mSortCol = {4, 5, 7, 6, 8, 10, 9, 11};
    /**
     * Column that starts out marked as the active sort in both header rows.
     */
    private int defaultColNum = 4;

    /**
     * Set by getData before posting and cleared on success, parse failure or LoginError. While it
     * is true, both scroll listeners skip load-more, so one page is not requested twice.
     */
    private boolean isLoading = false;//防止多次请求

    /**
     * Search filters from the search screen. An empty string means the filter is left out of the
     * request; ivDelete clears all three.
     */
    private String serialNum = "";
    private String mPlantName = "";
    private String mPower = "";
    /**
     * Time in milliseconds when the fragment was last shown; 0 means no visible period is being
     * timed.
     */
    private long timeLong = 0;
    private int timer = 0;

    /**
     * Status code sent as plantStatus on every page request; it always holds one of the plantLists
     * values once a tab is tapped.
     */
    public String mPlantStatus = "";// "", "2", "0", "1",

    /**
     * Maps tab index to status code: index 0 "" (the all tab), 1 "2", 2 "0", 3 "1".
     * initRvPlantStatus uses the reverse of this mapping to preselect a tab, so the two must stay
     * in step.
     */
    public String[] plantLists = new String[]{"", "2", "0", "1"};

    /**
     * Last visible adapter position, updated by whichever list scrolls. Both listeners share it,
     * so a mode switch resets it to 0; otherwise a table cell index would be compared against the
     * detail list count, or the reverse.
     */
    private int lastVisiblePosition;

    /**
     * True while the grid table is shown and false while the detail list is shown; the mode toggle
     * flips it.
     */
    private boolean isTable = false;//看到的是表格
    private boolean isCroll = false;//是否已滑动
    private int direction = 0;//标识滑动方向

    /**
     * Reacts only to child clicks from detailAdapter. The address icon or text opens the edit
     * screen unless Cons.isflag is set. The error container opens OverViewEventActivity with the
     * row's event messages serialized as JSON. Any exception, such as a missing item at the
     * position, is printed and the tap is ignored.
     */
    @Override
    public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        if (adapter == detailAdapter) {
            int i = view.getId();
            if (i == R.id.ivAddress || i == R.id.tvAddress) {
                try {
                    // When Cons.isflag is set, T.toast is called with all_experience in place of
                    // opening the editor.
                    if (!Cons.isflag) {
                        final String plantID = String.valueOf(detailAdapter.getItem(position).getId());
                        editPlant(plantID);
                    } else {
                        T.toast(R.string.all_experience);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (i == R.id.vContainerError) {
                try {
                    ServerPlantListBean.Plant item = detailAdapter.getItem(position);
                    List<OVUserCenterDataBean.EventMessBeanListBean> eventMessageExhaust = item.getEventMessBeanList();
                    // Stays empty when the plant has no event list or an empty one, so
                    // OverViewEventActivity always receives a non-null string.
                    String s = "";
                    if (eventMessageExhaust != null && eventMessageExhaust.size() > 0) {
                        Gson gson = new Gson();
                        s = gson.toJson(eventMessageExhaust);
                    }
                    OverViewEventActivity.jumpActivity(getActivity(), s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Selects the tab whose code equals plantStatus by replaying a tab tap through onItemClick.
     * Nothing happens when that status is already active or when the code is not one of
     * plantLists.
     */
    public void jumpRefresh(String plantStatus) {
        if (!mPlantStatus.equals(plantStatus)) {
            // Linear search over the four codes; for example "0" is found at index 2, so the
            // offline tab is tapped.
            for (int i = 0; i < plantLists.length; i++) {
                if (plantLists[i].equals(plantStatus)) {
                    // The view argument is null here; onItemClick never reads the view, so this is
                    // harmless.
                    onItemClick(mStatusAdapter, null, i);
                    break;
                }
            }

        }
    }

    /**
     * Handles taps on the status tabs only. A new tab marks itself checked, switches mPlantStatus
     * to that tab's code, copies it to MainActivity.plantStatus and reloads from page 1. The page
     * 1 response replaces the detail list, so the old status's rows are not cleared first.
     */
    @Override
    public void onItemClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
        if (adapter == mStatusAdapter) {
            // Tapping the tab that is already selected does nothing, which avoids a duplicate
            // request.
            if (mStatusAdapter.getNowPos() != position) {
                mStatusAdapter.setCheck(position);
                mStatusAdapter.notifyDataSetChanged();

                // A new filter always restarts paging; the server's page count for the old status
                // no longer applies.
                currentPager = 1;
                mPlantStatus = plantLists[position];
                ((MainActivity) getActivity()).plantStatus = mPlantStatus;
                getData(currentPager, getPagerSize, order);
            }

        }
    }

    /**
     * Builds the view and loads the first page, and the order of the init calls matters.
     * initString must run before the header rows are built because it fills showColTolPlant and
     * may restore mShowCol. mPlantStatus must be read before initRvPlantStatus picks the
     * preselected tab. initRvSort must run before initRvTable, whose span count is
     * mSortTitle.size(). The adapters must exist before initListners attaches to them, and
     * initViewModel must run before any showF1V2 call.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plant_list, container, false);
        // Binds the @BindView fields; every later init step uses them.
        unbinder = ButterKnife.bind(this, rootView);
        // Registers for MessagePlantEventBean; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initString();
        initHeaderView();
        // Reads the status the host passed in; it decides which tab starts selected and what the
        // first request filters on.
        if (isAdded()) {
            mPlantStatus = getArguments().getString("plantStatus");
        }
        initRvPlantStatus();
        initRvSort();
        initRvTitle();
        // Runs after initRvSort so that mSortTitle already holds one bean per shown column when
        // the grid span count is taken from it.
        initRvTable();
        initRvDetail();
        // Attaches the scroll, sort and item listeners to adapters that must already have been
        // created above.
        initListners();
        initRefreshLayout();
        initViewModel();
        initMonitor();

        // Rebuilds the shared Cons.plants list and requests page 1 with the default sort.
        refreshConsPlants();
        getData(currentPager, getPagerSize, order);
        return rootView;
    }

    /**
     * Lets other screens ask this fragment to open a plant. The monitor is tied to this fragment's
     * lifecycle, and the callback takes the same path as a tap. The id must be a decimal integer
     * string, since Integer.parseInt throws on anything else.
     */
    private void initMonitor() {
        JumpToPlantInfoMonitor.watch(getLifecycle(), new JumpToPlantInfoMonitor.JumpToPlantInfoCallback() {
            @Override
            public void jumpToPlantInfo(String plantId) {
                showF1V2(Integer.parseInt(plantId));
            }
        });
    }

    private BalconyViewModel balconyViewModel;

    /**
     * Creates a fragment-scoped BalconyViewModel and observes its answer to showF1V2's query. The
     * observer is bound to the view lifecycle, so answers arriving after the view is destroyed are
     * not delivered.
     */
    private void initViewModel() {
        balconyViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(BalconyViewModel.class);

        balconyViewModel.getIsBalconySystemLiveData()
                .observe(getViewLifecycleOwner(), new Observer<Pair<BalconyPlantInfo, String>>() {
                    @Override
                    public void onChanged(Pair<BalconyPlantInfo, String> balconyPlantInfoStringPair) {
                        // Closes the Mydialog that showF1V2 opened before sending the query.
                        Mydialog.Dismiss();

                        // The answer is used only when the pair's second element is null.
                        // Otherwise, or when the plant is not a balcony plant,
                        // MainActivity.showF1V2 is called and it uses the mPlantId stored by
                        // showF1V2.
                        if (balconyPlantInfoStringPair.second == null) {
                            BalconyPlantInfo balconyPlantInfo = balconyPlantInfoStringPair.first;
                            // Balcony plants go to the activity for their model, each started with
                            // id, name and device serial. A balcony plant that matches none of the
                            // four model checks opens nothing.
                            if (balconyPlantInfo.isBalconyPlant()) {
                                if (balconyPlantInfo.isNoah2000Plant()) {
                                    Noah2000PlantInfoActivity.start(requireContext(), balconyPlantInfo.getPlantId(), balconyPlantInfo.getPlantName(), balconyPlantInfo.getDeviceSn());
                                } else if (balconyPlantInfo.isNexa2000Plant()) {
                                    Nexa2000PlantInfoActivity.start(requireContext(), balconyPlantInfo.getPlantId(), balconyPlantInfo.getPlantName(), balconyPlantInfo.getDeviceSn());
                                } else if (balconyPlantInfo.isAura5000Plant()) {
                                    Aura5000PlantInfoActivity.start(requireContext(), balconyPlantInfo.getPlantId(), balconyPlantInfo.getPlantName(), balconyPlantInfo.getDeviceSn());
                                } else if (balconyPlantInfo.isVeta2000Plant()) {
                                    Veta2000PlantInfoActivity.start(requireContext(), balconyPlantInfo.getPlantId(), balconyPlantInfo.getPlantName(), balconyPlantInfo.getDeviceSn());
                                }
                            } else {
                                ((MainActivity) getActivity()).showF1V2();
                            }
                        } else {
                            ((MainActivity) getActivity()).showF1V2();
                        }
                    }
                });
    }

    /**
     * Times each visible period and logs it on hide. On show it records the start time and
     * refreshes Cons.plants. On hide it logs the whole seconds, for example shown at 1,000,000 ms
     * and hidden at 1,065,500 ms gives 65,500 / 1000 = 65.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Skips logging when no start time was recorded; timeLong is set only when the
            // fragment is shown, not in onCreateView.
            if (timeLong != 0) {
                // The cast applies to the millisecond difference before the division, so the
                // seconds are truncated toward zero.
                timer = (int) (System.currentTimeMillis() - timeLong) / 1000;
                //记录页面停留时长
                AppUtils.recordAppLog("freq_2", "time_2", timer);
                timeLong = 0;
                timer = 0;
            }
        } else {
            timeLong = System.currentTimeMillis();
            refreshConsPlants();
        }
    }

    /**
     * Builds the four status tabs in a 4-column grid, with labels and icons in the same order as
     * plantLists. The tab matching the status passed to the fragment starts checked.
     */
    private void initRvPlantStatus() {
        mRvPlantStatus.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mStatusBeans = new ArrayList<>();
        mStatusAdapter = new PlantStatusAdapter(mStatusBeans);

        mRvPlantStatus.setAdapter(mStatusAdapter);

        mStatusAdapter.setOnItemClickListener(this);

        String[] status = new String[]{getString(R.string.全部), getString(R.string.m186在线), getString(R.string.离线), getString(R.string.all_Fault)};
        int[] ints = new int[]{R.drawable.ov2_plant_on, R.drawable.ov2_plant_on, R.drawable.ov2_plant_off, R.drawable.ov2_plant_fault};
        // Reverses plantLists: "0" goes to tab 2, "1" to tab 3, "2" to tab 1, and any other value,
        // including "", to tab 0.
        int defaultClick = 0;
        if ("0".equals(mPlantStatus)) {
            defaultClick = 2;
        } else if ("1".equals(mPlantStatus)) {
            defaultClick = 3;
        } else if ("2".equals(mPlantStatus)) {
            defaultClick = 1;
        }

        List<PlantStatusBean> plantStatusBeans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            PlantStatusBean bean = new PlantStatusBean();
            // Both the bean and the adapter are marked, so the adapter's getNowPos matches the
            // checked bean and a later tap on the same tab is ignored.
            if (i == defaultClick) {
                bean.setCheck(true);
                mStatusAdapter.setCheck(defaultClick);
            }
            bean.setIcon(ints[i]);
            bean.setStatus(status[i]);
            plantStatusBeans.add(bean);
        }
        // Replaces the empty starting list with the four beans; their counts are filled in later
        // by setPlantAlldata.
        mStatusAdapter.replaceData(plantStatusBeans);
    }

    /**
     * Reacts to plant change messages on the main thread. Type 1 reloads everything from page 1
     * and opens the given plant when it has an id. Type 2 only rebuilds Cons.plants; deletPlant
     * posts this type, so this fragment also receives its own deletion message. Type 3 only
     * reloads page 1, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean bean) {
        int type = bean.getType();
        switch (type) {
            case 1: {
                currentPager = 1;
                refreshConsPlants();
                getData(currentPager, getPagerSize, order);

                if (!TextUtils.isEmpty(bean.getPlantId())) {
                    // The plant id must be a decimal integer string for Integer.parseInt.
                    showF1V2(Integer.parseInt(bean.getPlantId()));
                }
                break;
            }
            case 2: {
                currentPager = 1;
                refreshConsPlants();
                break;
            }
            case 3: {
                currentPager = 1;
                getData(1, getPagerSize, order);
                break;
            }
        }
    }

    /**
     * Pull-to-refresh restarts at page 1 and rebuilds both Cons.plants and the list. The scroll
     * listeners turn the gesture off unless the first item is visible.
     */
    private void initRefreshLayout() {
        srlPull.setColorSchemeResources(R.color.headerView);
        srlPull.setEnabled(true);
        srlPull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPager = 1;
                refreshConsPlants();
                getData(currentPager, getPagerSize, order);
            }
        });
    }

    /**
     * Rebuilds the shared Cons.plants list, but only when a user with an account name is known. A
     * result of "1" with an obj array replaces every entry, skipping those without plantId. The
     * saved default plant is moved to the front, and Cons.plant becomes the first id. Example:
     * saved "B" with server order A, B, C gives B, A, C and Cons.plant "B". Any other response
     * leaves Cons.plants untouched.
     */
    private void refreshConsPlants() {
        if (Cons.userBean != null && !TextUtils.isEmpty(Cons.userBean.accountName)) {
            PostUtil.post(Urlsutil.getPlantList(), new PostUtil.postListener() {
                @Override
                public void success(String str) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        String isSuccess = jsonObject.optString("result", "");
                        // Only the exact string "1" counts as success; a missing result defaults
                        // to "" and fails.
                        boolean result = "1".equals(isSuccess);
                        if (result) {
                            JSONArray obj = jsonObject.optJSONArray("obj");
                            if (obj != null) {
                                // The existing list is cleared and reused rather than replaced, so
                                // code holding a reference to Cons.plants sees the new content.
                                if (null == Cons.plants) {
                                    Cons.plants = new ArrayList<Map<String, Object>>();
                                } else {
                                    Cons.plants.clear();
                                }

                                //优先进入电站
                                String savePlantId = SharedPreferencesUnit.getInstance(getContext()).get("save_default_plant");

                                for (int i = 0; i < obj.length(); i++) {
                                    JSONObject data = obj.optJSONObject(i);
                                    if (data != null) {

                                        String plantId = data.optString("plantId");
                                        String plantName = data.optString("plantName");

                                        if (!TextUtils.isEmpty(plantId)) {
                                            Map<String, Object> plant = new HashMap<>();
                                            plant.put("plantId", plantId);
                                            plant.put("plantName", plantName);

                                            // Inserting at index 0 puts the saved plant first no
                                            // matter where the server listed it.
                                            if (!TextUtils.isEmpty(savePlantId) && savePlantId.equals(plantId)) {
                                                Cons.plants.add(0, plant);
                                            } else {
                                                Cons.plants.add(plant);
                                            }
                                        }
                                    }
                                }

                                // setIsLoginPlant receives 1 when at least one plant was kept and
                                // 0 when none were; Cons.plant is only reassigned in the non-empty
                                // case.
                                if (Cons.plants.size() > 0) {
                                    Cons.setIsLoginPlant(1);
                                    try {
                                        Cons.plant = (String) Cons.plants.get(0).get("plantId");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Cons.setIsLoginPlant(0);
                                }
                                // Clears the stale flag that editPlant and deletPlant set to true.
                                Constant.isRefreshServerPlantList = false;//将值改为false，说明不再刷新了
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void Params(Map<String, String> parms) {
                    // Cons.userBean was checked to be non-null with a non-empty account name
                    // before posting.
                    parms.put("accountName",Cons.userBean.accountName);
                }

                @Override
                public void LoginError(String str) {
                }
            });
        }
    }

    /**
     * Prepares strings and restores saved settings before the header rows are built.
     * showColTolPlant holds 12 titles whose indexes are the column numbers used in mShowCol,
     * mSortCol and the header beans. The popup menu list gets two entries, built from the first
     * two icons only. A saved column choice, stored as a JSON int array, replaces the default
     * mShowCol.
     */
    private void initString() {
        TypefaceUtils.updateTypeface(getContext(), mTvEtotal, "fonts/DS-DIGIB.TTF");
        // The profit label reads as today's value then total, matching the "today/total" text
        // setPlantAlldata writes.
        String format = String.format("%s/%s", getString(R.string.日收益), getString(R.string.m128总收益));
        tv_profit_day.setText(format);
        // Index order is fixed: every stored column number, including a saved choice, points into
        // this array, so reordering it would relabel saved columns.
        showColTolPlant = new String[]{
                getString(R.string.powerstation_plantname), getString(R.string.inverterdevicedata_alias),
                getString(R.string.m507城市), getString(R.string.geographydata_timezone), getString(R.string.m513建站日期),
                getString(R.string.m514设备数量), getString(R.string.InverterAct_current_power), getString(R.string.m装机功率),
                getString(R.string.今日发电), getString(R.string.累计发电量), getString(R.string.m127今日收益), getString(R.string.m128总收益)
        };

        // Parallel arrays read by chooser position in rightDialog: index 0 is the plant list
        // choice and index 1 the device list choice.
        swithModes = new String[]{getString(R.string.m532优先进入电站列表), getString(R.string.m533优先进入设备列表)};
        swithModeNotes = new String[]{getString(R.string.m535是否确定优先进入电站列表), getString(R.string.m536是否确定优先进入设备列表)};


        mRightList = new ArrayList<>();

        String[] titles = new String[]{getString(R.string.m516展示参数), getString(R.string.重复25)};
        int[] resId = new int[]{R.drawable.oss_station_parameter_icon, R.drawable.oss_power_station, R.drawable.server_exchange};

        // Only two entries are built; menu position 0 opens the column picker and position 1 the
        // add-plant screen.
        for (int i = 0; i < 2; i++) {
            ServerRightListBean bean = new ServerRightListBean();
            bean.setResIdIcon(resId[i]);
            bean.setTitle(titles[i]);
            mRightList.add(bean);
        }
        //如果用户曾设置过展示的列表参数，这里需要将参数还原。
        String savedParms = SharedPreferencesUnit.getInstance(getActivity()).get("server_plant_manager_param");
        // An empty or "0" preference keeps the default columns; an empty parsed array is ignored
        // too.
        if (!TextUtils.isEmpty(savedParms) && !"0".equals(savedParms)) {
            Gson gson = new Gson();
            // For example, a saved "[0,6,9]" becomes {0, 6, 9}, giving three columns.
            int[] ints = gson.fromJson(savedParms, int[].class);
            if (ints != null && ints.length > 0) {
                mShowCol = ints;
            }
        }
    }

    /**
     * Requests one page, using the order passed in rather than the field of the same name. On
     * success the server's page numbers replace currentPager and totalPager. Page 1 replaces the
     * detail data and later pages append to it, and the table is rebuilt from all loaded plants.
     * Any failure, whether a parse error or LoginError, steps a load-more page back so the same
     * page is requested on the next scroll.
     */
    private void getData(int toPageNum, int pageSize, int order) {
        // Mydialog is shown here and only the parse-failure branch below dismisses it.
        Mydialog.Show(getActivity());
        // Cleared when the response or a failure comes in. The scroll listeners do not page while
        // it is set.
        isLoading = true;
        // Posts with a 45,000 ms timeout.
        PostUtil.postTimeOut(Urlsutil.getAllPlantListTwoV2(), 45000, new PostUtil.postListener() {
            @Override
            public void success(String str) {
                // The spinner may still be running from a pull; the null check covers callbacks
                // that arrive after the views are unbound.
                if (srlPull != null) {
                    srlPull.setRefreshing(false);
                }
                try {
                    isLoading = false;
                    JSONObject jsonObject = new JSONObject(str);
                    Gson gson = new Gson();
                    // The body is parsed as JSONObject first, so non-JSON text goes straight to
                    // the catch; the object is then re-serialized for Gson.
                    plantListBean = gson.fromJson(String.valueOf(jsonObject), ServerPlantListBean.class);
                    if (plantListBean != null) {
                        //当前页
                        currentPager = plantListBean.getCurrentPageNum();
                        //总页数
                        totalPager = plantListBean.getTotalPageNum();
                        //设置数据
                        setPlantAlldata(plantListBean);

                        detailAdapter.notifyDataSetChanged();

                        // Example: with 20 plants per page, a page 2 response grows the detail
                        // list from 20 to 40, while a page 1 response resets it to what the server
                        // returned.
                        if (currentPager == 1) {
                            List<ServerPlantListBean.Plant> plantList = plantListBean.getPlantList();
                            detailAdapter.replaceData(plantList);
                        } else {
                            detailAdapter.addData(plantListBean.getPlantList());
                        }

                        // getPlantNum is the count shown in the header. When it is 0 on page 3,
                        // currentPager drops to 2 and the empty view stays hidden; on page 1 the
                        // empty view is shown.
                        if (plantListBean.getPlantNum() == 0) {
                            // Undoes a load-more increment that brought nothing, so the scroll
                            // listener can try the same page again.
                            if (currentPager > 1) {
                                currentPager--;
                            }
                            if (currentPager <= 1) {
                                //显示空页面
                                showEmptyView();
                            } else {
                                hideEmptyView();
                            }
                        } else {
                            //隐藏空页面
                            hideEmptyView();
                            //刷新适配器数据
                            refreshAdapter();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is treated like a failed load: the page is stepped back, the
                    // loading flags and spinner are cleared, and the empty view is shown.
                    e.printStackTrace();
                    if (currentPager > 1) {
                        currentPager--;
                    }
                    isLoading = false;
                    if (srlPull != null) {
                        srlPull.setRefreshing(false);
                    }
                    try {
                        showEmptyView();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    Mydialog.Dismiss();
                }
            }

            @Override
            public void Params(Map<String, String> parms) {
                // Built when the request is posted, so the filters, status and language are the
                // values current at that moment.
                parms.put("toPageNum", String.valueOf(toPageNum));
                parms.put("pageSize", String.valueOf(pageSize));
                // Empty filters are left out entirely rather than sent as empty strings.
                if (!TextUtils.isEmpty(mPlantName)) {
                    parms.put("plantName", mPlantName);
                }

                if (!TextUtils.isEmpty(mPower)) {
                    parms.put("nominalPower", mPower);
                }

                if (!TextUtils.isEmpty(serialNum)) {
                    parms.put("serialNum", serialNum);
                }

                parms.put("order", String.valueOf(order));

                parms.put("language", String.valueOf(getLanguage()));
                // Always sent; "" for the all tab.
                parms.put("plantStatus", mPlantStatus);
            }

            @Override
            public void LoginError(String str) {
                // Steps back a load-more page and clears isLoading so scrolling can retry; the
                // list itself is left as it was.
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

    private void showEmptyView() {
        llEmptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        llEmptyView.setVisibility(View.GONE);
    }

    /**
     * Flattens plants × shown columns into grid cells, row by row, so each grid row holds one
     * plant. Example with the 9 default columns and 3 plants: 27 cells. Cell 13 belongs to plant
     * 13 / 9 = 1 and column slot 13 % 9 = 4, which is mShowCol[4] = 9. Cells are rebuilt from the
     * whole detail list each time, so appended pages and removed plants are reflected.
     */
    private void refreshAdapter() {
        // mSortTitle has one bean per mShowCol entry, so colCount is mShowCol.length whenever
        // initSortString has run after the last change to mShowCol.
        final int colCount = mSortTitle.size();
        // An empty detail list or zero columns gives 0 cells, so the loop never runs and the
        // division by colCount is never reached.
        final int totalCount = colCount * detailAdapter.getData().size();
        //组装表格显示数据
        List<ServerPlantTableListBean> tableData = new ArrayList<>();
        for (int i = 0; i < totalCount; i++) {
            ServerPlantTableListBean bean = new ServerPlantTableListBean();
            int plantPos = i / colCount;
            //获取电站数据
            ServerPlantListBean.Plant plant = detailAdapter.getData().get(plantPos);
            bean.setPlant(plant);
            int colindex = i % colCount;
            //获取列显示
            int colpos = mShowCol[colindex];
            //根据列显示取出列表中显示字段数据
            bean.setColNum(colpos);
            // Each cell stores its plant, column number, title and column count, so the table
            // adapter can pick the field to show and a tap can find the plant.
            bean.setColTitle(showColTolPlant[colpos]);
            bean.setColCount(colCount);
            tableData.add(bean);

        }
        // Replaces all cells at once rather than appending the new page's cells.
        tableAdaper.replaceData(tableData);
    }


    /**
     * Handles four taps. R.id.fragment toggles between table and detail mode. ivDelete clears the
     * search filters and reloads. llSearch opens the search screen with the current filters, and
     * its result arrives in onActivityResult under request code 1. view_click opens the add-plant
     * screen unless Cons.isflag is set.
     */
    @OnClick({R.id.fragment, R.id.ivDelete, R.id.view_click, R.id.llSearch})
    public void DetailAndTable(View view) {
        switch (view.getId()) {
            // Only visibility changes; both lists keep their data, so switching modes does not
            // reload.
            case R.id.fragment:
                if (isTable) {
                    ivTable.setVisibility(View.INVISIBLE);
                    ivDetail.setVisibility(View.VISIBLE);
                    isTable = false;

                    llTableGroup.setVisibility(View.INVISIBLE);
                    rvDetail.setVisibility(View.VISIBLE);

                    // Reset because both scroll listeners share lastVisiblePosition and the two
                    // lists count positions differently.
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
                break;
            case R.id.ivDelete:
                // Does nothing when no filter is set, which avoids a reload that would return the
                // same page.
                if (!TextUtils.isEmpty(mPlantName) || !TextUtils.isEmpty(mPower) || !TextUtils.isEmpty(serialNum)) {
                    mPlantName = "";
                    mPower = "";
                    serialNum = "";
                    // Clears the text view's pending composition before blanking the text that
                    // shows the filters.
                    tvSearch.clearComposingText();
                    tvSearch.setText(mPlantName);

                    mTableList.clear();
                    currentPager = 1;
                    getData(1, getPagerSize, order);
                }
                break;
            case R.id.llSearch:
                Intent intent = new Intent(getActivity(), ServerPlantSearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("plantName", mPlantName);
                intent.putExtra("nominalPower", mPower);
                intent.putExtra("serialNum", serialNum);
                // Request code 1 is the branch in onActivityResult that applies search filters.
                startActivityForResult(intent, 1);
                break;
            // Same add-plant launch as toddplant, with addOrEdit 3 and the user's account name and
            // password taken from Cons.userBean.
            case R.id.view_click:
                if (Cons.isflag){
                    T.make(R.string.m7, getContext());
                    return;
                }
                Intent intent2 = new Intent(getActivity(), AddPlantV2Activity.class);
                intent2.putExtra("addOrEdit", 3);
                intent2.putExtra("accountName", Cons.userBean.accountName);
                intent2.putExtra("password", Cons.userBean.getPassword());
                startActivity(intent2);
                break;

        }
    }

    /**
     * Detail mode list: one row per plant, starting empty and filled by getData.
     */
    private void initRvDetail() {
        mDetailLayoutManager = new LinearLayoutManager(getActivity());
        rvDetail.setLayoutManager(mDetailLayoutManager);
        //设置适配器
        detailAdapter = new ServerPlantDetailAdapterV2(new ArrayList<ServerPlantListBean.Plant>());//都是空数据

        rvDetail.setAdapter(detailAdapter);
    }

    //初始化rvTable
    private void initRvTable() {
        // One grid span per shown column, so each plant fills exactly one row; onActivityResult
        // changes the span count when the columns change.
        mGridLayoutManager = new GridLayoutManager(getActivity(), mSortTitle.size());
        rvTable.setLayoutManager(mGridLayoutManager);
        //设置适配器
        tableAdaper = new ServerPlantListAdapter(mTableList);
        // tableAdaper starts on mTableList and is refilled by refreshAdapter.
        rvTable.setAdapter(tableAdaper);
    }

    /**
     * Builds the second header row from the same column list as the sort row, with type 2 beans,
     * and fills it right away.
     */
    private void initRvTitle() {
        mTitleManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvTitle.setLayoutManager(mTitleManager);

        // Uses its own layout resource and list, separate from the gray sort row.
        mTitleAdapter = new ServerSortAdapter(R.layout.server_sort_item, mTitleList);
        mRvTitle.setAdapter(mTitleAdapter);

        initTableTitleString();
    }

    /**
     * Builds the sortable header row with type 1 beans; its taps are handled in initListners.
     */
    private void initRvSort() {
        mSortManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvSort.setLayoutManager(mSortManager);

        mSortAdapter = new ServerSortAdapter(R.layout.server_sort_item_graybg, mSortTitle);
        mRvSort.setAdapter(mSortAdapter);
        // Fills mSortTitle in place, so the adapter built on that list sees the beans once
        // notified.
        initSortString();
    }

    /**
     * Rebuilds mSortTitle from mShowCol. A column in mSortCol gets order 1, meaning sortable and
     * inactive. Column defaultColNum gets order 2, marking the active sort. Other columns keep the
     * bean's default, and the sort listener leaves beans with order 0 unchanged. With the
     * defaults, column 0 stays at the default, 6 gets 1 and 4 gets 2.
     */
    private void initSortString() {
        // Cleared first because this runs again after the column picker returns.
        mSortTitle.clear();
        for (int i = 0; i < mShowCol.length; i++) {
            ServerPlantSortBean bean = new ServerPlantSortBean();
            //判断排序规则
            for (int j = 0; j < mSortCol.length; j++) {
                // A match ends the inner search; each column appears at most once in mSortCol.
                if (mShowCol[i] == mSortCol[j]) {
                    bean.setOrder(1);
                    break;
                }
            }
            //判断是否是默认排序字段
            if (mShowCol[i] == defaultColNum) {
                // Set after the sortable check so the default column ends at 2 even though it is
                // also in mSortCol.
                bean.setOrder(2);
            }
            bean.setColNum(mShowCol[i]);
            bean.setText(showColTolPlant[mShowCol[i]]);
            // Type 1 marks beans of the sort row; initTableTitleString uses type 2.
            bean.setType(1);

            mSortTitle.add(bean);
            mSortAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Computes the same order states as initSortString into a new list with type 2 beans and hands
     * it to mTitleAdapter. It does not follow later sort taps, which update only mSortAdapter.
     */
    private void initTableTitleString() {
        List<ServerPlantSortBean> table = new ArrayList<>();
        for (int i = 0; i < mShowCol.length; i++) {
            ServerPlantSortBean bean = new ServerPlantSortBean();
            //判断排序规则
            for (int j = 0; j < mSortCol.length; j++) {
                if (mShowCol[i] == mSortCol[j]) {
                    bean.setOrder(1);
                    break;
                }
            }
            //判断是否是默认排序字段
            if (mShowCol[i] == defaultColNum) {
                bean.setOrder(2);
            }
            bean.setColNum(mShowCol[i]);
            bean.setText(showColTolPlant[mShowCol[i]]);
            bean.setType(2);

            table.add(bean);
            // Called inside the loop; the last call leaves the adapter with the full list.
            mTitleAdapter.replaceData(table);
        }
    }

    private CustomBasePopupWindow mPopupWindow;


    /**
     * Sets the screen title and turns the right header icon into the button that opens the menu
     * popup.
     */
    private void initHeaderView() {
        TextView mTvTitle = headerView.findViewById(R.id.tvTitle);
        mTvTitle.setText(getString(R.string.电站列表));
        //显示右侧布局
        ImageView mIvRight = headerView.findViewById(R.id.ivRight);
        mIvRight.setImageResource(R.drawable.ov_add);
        mIvRight.setOnClickListener(v -> rightDialog(v));

    }

    /**
     * Opens the menu popup under the tapped icon. The popup is built on the first call and reused
     * after that. Position 0 opens the column picker and position 1 the add-plant screen. Position
     * 2 opens a chooser between plant-first and device-first entry and asks for two confirmations
     * before storing the choice under "priority_device_or_plant".
     */
    private void rightDialog(View v) {
        // The popup and its list are built once; mRightList must already be filled by initString.
        if (mPopupWindow == null) {
            mPopupWindow = new CustomBasePopupWindow(getActivity(), R.layout.item_oss_serverlist, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                @Override
                public void init() {
                    mRightRecycler = mPopView.findViewById(R.id.recycleView);
                    mRightRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mRightAdapter = new RightListAdapter(R.layout.item_oss_right_list, mRightList);
                    mRightRecycler.setAdapter(mRightAdapter);
                    // The popup is dismissed before acting so it does not stay over the next
                    // screen or dialog.
                    mRightAdapter.setOnItemClickListener((adapter, view1, position) -> {
                        mPopupWindow.dismiss();
                        if (position != 0) {
                            if (position != 1) {
                                if (position != 2) {

                                } else {
                                    CircleDialogUtils.showCommentItemDialog(getActivity(), getString(R.string.m534选择进入方式), Arrays.asList(swithModes), Gravity.CENTER
                                            , new OnLvItemClickListener() {
                                                @Override
                                                public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // Here position is the chooser's item index, which
                                                    // shadows the menu position of the outer listener.
                                                    MyControl.circlerDialog(getActivity(), swithModeNotes[position], -1, () -> {
                                                        MyControl.circlerDialog(getActivity(), getString(R.string.m537重新登录后生效), -1, () -> {
                                                            // Index 0 stores "priority_plant"; index 1 and any
                                                            // other index store "priority_device".
                                                            switch (position) {
                                                                case 0:
                                                                    SharedPreferencesUnit.getInstance(getActivity()).put("priority_device_or_plant", "priority_plant");
                                                                    break;
                                                                case 1:
                                                                    SharedPreferencesUnit.getInstance(getActivity()).put("priority_device_or_plant", "priority_device");
                                                                    break;
                                                                default:
                                                                    SharedPreferencesUnit.getInstance(getActivity()).put("priority_device_or_plant", "priority_device");
                                                                    break;
                                                            }
                                                        });
                                                    });
                                                    return true;
                                                }
                                            });
                                }
                            } else {
                                toddplant();
                            }
                        } else {
                            addParams();
                        }
                    });
                }
            };
        }
        mPopupWindow.showAsDowm(v);
    }

    /**
     * Opens AddPlantV2Activity with addOrEdit 3 and the user's account name and password. It is
     * blocked while Cons.isflag is set.
     */
    private void toddplant() {
        if (Cons.isflag) {
            T.make(R.string.all_experience, getActivity());
            return;
        }
        Intent intent2 = new Intent(getActivity(), AddPlantV2Activity.class);
        intent2.putExtra("accountName", Cons.userBean.accountName);
        intent2.putExtra("addOrEdit", 3);
        intent2.putExtra("password", Cons.userBean.getPassword());
        startActivity(intent2);
    }

    /**
     * The 12 column titles; an entry's index is its column number.
     */
    private String[] showColTolPlant;


    /**
     * swithModes holds the chooser labels and swithModeNotes the confirmation text for the same
     * index.
     */
    private String[] swithModes;
    private String[] swithModeNotes;

    /**
     * Hands the current mShowCol to ServerParamActivity.actionStartResult; the requestCode 2
     * branch of onActivityResult applies a returned showCols array.
     */
    private void addParams() {
        ServerParamActivity.actionStartResult(this, 6, mShowCol, 2);
    }

    /**
     * Built inside the popup's init and read only there.
     */
    private RecyclerView mRightRecycler;
    private RightListAdapter mRightAdapter;
    private List<ServerRightListBean> mRightList;

    //初始化事件
    private void initListners() {
        // Load-more for table mode. When scrolling stops with nothing loading, it checks whether
        // the last visible cell is the last cell. Positions here are cells, not plants: 20 plants
        // × 9 columns gives 180 cells, and a last visible cell of 179 gives 180 >= 180, so page 2
        // loads if totalPager is at least 2.
        rvTable.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling has stopped and no request is running.
                if (!(newState == RecyclerView.SCROLL_STATE_IDLE) || isLoading) {
                    //正在滑动或者在加载
                } else {
                    //加载更多数据
                    int count = mGridLayoutManager.getChildCount();
                    // A list with no children has nothing to page from.
                    if (count > 0) {
                        // Uses the position saved by onScrolled, not a fresh query, so a list that
                        // never scrolled still holds 0.
                        int lastVisibleItem = lastVisiblePosition + 1;
                        int totalItemCount = mGridLayoutManager.getItemCount();
                        if (lastVisibleItem >= totalItemCount) {
                            //表示滑动到了最底部，要去请求数据了
                            if (currentPager < totalPager) {
                                // Raised before the request; getData steps it back if the load
                                // fails or returns no plants.
                                currentPager++;
                                //加载更多数据了
                                getData(currentPager, getPagerSize, order);
                            }
                        }
                    }
                    //这里做一个判断控制下拉刷新的开启状态
                    int firstItemPosition = mGridLayoutManager.findFirstVisibleItemPosition();
                    // Pull-to-refresh is allowed only when the first item is visible, so a
                    // downward drag in mid-list scrolls instead of refreshing.
                    if (firstItemPosition == 0) {
                        srlPull.setEnabled(true);
                    } else {
                        srlPull.setEnabled(false);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Saves the position for the idle check in onScrollStateChanged.
                lastVisiblePosition = mGridLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Load-more for detail mode, with the same rules as the table listener but counting plants
        // instead of cells.
        rvDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!(newState == RecyclerView.SCROLL_STATE_IDLE) || isLoading) {
                    //正在滑动或者在加载
                } else {
                    //加载更多数据
                    int count = mDetailLayoutManager.getChildCount();
                    if (count > 0) {
                        int lastVisibleItem = lastVisiblePosition + 1;
                        int totalItemCount = mDetailLayoutManager.getItemCount();
                        if (lastVisibleItem >= totalItemCount) {
                            //表示滑动到了最底部，要去请求数据了
                            if (currentPager < totalPager) {
                                currentPager++;
                                //加载更多数据了
                                getData(currentPager, getPagerSize, order);
                            }
                        }
                    }
                    //这里做一个判断控制下拉刷新的开启状态
                    int firstItemPosition = mDetailLayoutManager.findFirstVisibleItemPosition();
                    if (firstItemPosition == 0) {
                        srlPull.setEnabled(true);
                    } else {
                        srlPull.setEnabled(false);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Writes the same shared field as the table listener; whichever list scrolled last
                // sets it.
                lastVisiblePosition = mDetailLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Maps a header tap to a server sort code. Each sortable column owns a pair: the odd code
        // when its bean order is 1 or 3, the even code when it is 2. Tapping current power (column
        // 6) at order 1 sends 7 and sets order 2; a second tap sends 8 and sets order 3; a third
        // tap sends 7 and sets order 2 again.
        mSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a position past the end of the header data.
            if (position < mSortAdapter.getItemCount()) {
                ServerPlantSortBean item = mSortAdapter.getItem(position);
                if (item != null) {
                    //排序
                    int clickType = item.getColNum();
                    // The header's state before this tap decides which code of the pair is sent.
                    int clickOrder = item.getOrder();
                    // Stays -1 for columns that have no case, such as 0 to 3, and then the tap
                    // changes nothing.
                    int order2 = -1;
                    //表格点击刷新
                    switch (clickType) {
                        // Pairs by column number: 4 gives 1 or 2, 5 gives 3 or 4, 7 gives 5 or 6,
                        // 6 gives 7 or 8, 8 gives 9 or 10, 9 gives 13 or 14, 10 gives 11 or 12,
                        // and 11 gives 15 or 16.
                        case 11: //总收益
                            if (clickOrder == 2) {
                                order2 = 16;
                            } else {
                                order2 = 15;
                            }
                            break;
                        case 6: //当前功率
                            if (clickOrder == 2) {
                                order2 = 8;
                            } else {
                                order2 = 7;
                            }
                            break;
                        case 7: //装机功率
                            if (clickOrder == 2) {
                                order2 = 6;
                            } else {
                                order2 = 5;
                            }
                            break;
                        case 4://建站日期
                            if (clickOrder == 2) {
                                order2 = 2;
                            } else {

                                order2 = 1;
                            }
                            break;
                        case 5://设备数量
                            if (clickOrder == 2) {
                                order2 = 4;
                            } else {
                                order2 = 3;
                            }
                            break;
                        case 10://今日收益
                            if (clickOrder == 2) {
                                order2 = 12;
                            } else {
                                order2 = 11;
                            }
                            break;
                        case 9://累计发电量
                            if (clickOrder == 2) {
                                order2 = 14;
                            } else {
                                order2 = 13;
                            }
                            break;
                        case 8://今日发电
                            if (clickOrder == 2) {
                                order2 = 10;
                            } else {
                                order2 = 9;
                            }
                            break;
                    }
                    // New state of the tapped header: 2 if it was 1 or 3, and 3 if it was 2, so
                    // repeated taps alternate between the two codes.
                    int temp = clickOrder == 2 ? 3 : 2;

                    // Only a column with a mapped code changes the headers and reloads.
                    if (order2 != -1) {
                        //显示箭头
                        //先设置其他所有字段为箭头向下，然后选中字段
                        for (ServerPlantSortBean bean : mSortAdapter.getData()) {
                            // Headers at 0 are not sortable and keep that value; every other
                            // sortable header returns to 1.
                            if (bean.getOrder() != 0) {//过滤掉不可排序的字段
                                bean.setOrder(1);
                            }
                        }
                        //选中当前字段
                        item.setOrder(temp);
                        mSortAdapter.notifyDataSetChanged();

                        // The field is updated so later loads, such as pull-to-refresh, search and
                        // load-more, keep this sort.
                        order = order2;
                        currentPager = 1;
                        // Resets the cell list because the sorted page 1 replaces everything
                        // already loaded.
                        mTableList.clear();
                        getData(currentPager, getPagerSize, order);
                    }
                }
            }
        });
        // Every cell carries its row's plant, so tapping any column of a row opens that plant.
        tableAdaper.setOnItemClickListener((adapter, view, position) -> {
            final ServerPlantListBean.Plant plant = tableAdaper.getItem(position).getPlant();
            if (plant != null) {
                showF1V2(plant.getId());
            }
        });
        // Long-pressing a cell offers edit, delete or cancel for its plant. While Cons.isflag is
        // set, choosing an entry shows a message instead, and choosing cancel (position 2) does
        // nothing.
        tableAdaper.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                final ServerPlantListBean.Plant plant = tableAdaper.getItem(position).getPlant();
                if (plant != null) {
                    final int pId = plant.getId();
                    // Dialog positions: 0 edit, 1 delete, 2 cancel.
                    List<String> mlist = Arrays.asList(getString(R.string.m522编辑电站), getString(R.string.m523删除电站), getString(R.string.all_no));

                    CircleDialogUtils.showCommentItemDialog(getActivity(), getString(R.string.m511电站管理), mlist, Gravity.CENTER, new OnLvItemClickListener() {
                        @Override
                        public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Checked after an entry is chosen, so the dialog still opens and only
                            // the action is blocked.
                            if (Cons.isflag) {
                                T.make(R.string.all_experience, getActivity());
                                return true;
                            }
                            if (position == 0) {
                                editPlant(String.valueOf(pId));
                            } else if (position == 1) {
                                deletPlant(pId);
                            }
                            return true;
                        }
                    });
                }
                return true;
            }
        });

        // Tapping a detail row opens that plant through showF1V2.
        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServerPlantListBean.Plant plant = detailAdapter.getItem(position);
            if (plant != null) {
                showF1V2(plant.getId());
            }
        });

        // Child taps on the address and error areas go to onItemChildClick.
        detailAdapter.setOnItemChildClickListener(this);

        // Detail-mode copy of the table long press, with the same edit, delete and cancel
        // handling.
        detailAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, final int position) {
                final ServerPlantListBean.Plant plant = detailAdapter.getItem(position);
                if (plant != null) {
                    final int pId = plant.getId();
                    List<String> mlist = Arrays.asList(getString(R.string.m522编辑电站), getString(R.string.m523删除电站), getString(R.string.all_no));

                    CircleDialogUtils.showCommentItemDialog(getActivity(), getString(R.string.m511电站管理), mlist, Gravity.CENTER, new OnLvItemClickListener() {
                        @Override
                        public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (Cons.isflag) {
                                T.make(R.string.all_experience, getActivity());
                                return true;
                            }
                            if (position == 0) {
                                editPlant(String.valueOf(pId));
                            } else if (position == 1) {
                                deletPlant(pId);
                            }
                            return true;
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Opens AddPlantV2Activity in edit mode (addOrEdit 2) for the given plant id, passing the
     * user's account name and password.
     */
    private void editPlant(String plantID) {
        // Marks the shared plant list as stale; refreshConsPlants sets it back to false after
        // rebuilding Cons.plants.
        Constant.isRefreshServerPlantList = true;
        Intent intent2 = new Intent(getActivity(), AddPlantV2Activity.class);
        intent2.putExtra("accountName", Cons.userBean.accountName);
        intent2.putExtra("password", Cons.userBean.getPassword());
        intent2.putExtra("addOrEdit", 2);
        intent2.putExtra("pId", plantID);
        startActivity(intent2);
    }

    /**
     * Writes the response's user totals to the header and the per-status plant counts to the tabs.
     * The counts are taken in the order all, online, offline, fault, which is the order
     * initRvPlantStatus created the tabs.
     */
    private void setPlantAlldata(ServerPlantListBean bean) {
        mTvEtotal.setText(String.valueOf(bean.getUsereTotal()));
        nTvCurrentNum.setText(String.valueOf(bean.getPlantNum()));
        mTvEtoday.setText(String.valueOf(bean.getUsereToday()));
        mTvCurrentPac.setText(String.valueOf(bean.getUsercurrentPac()));
        mTvNominalPower.setText(String.valueOf(bean.getUsernominalPower()));
        // Shows today's money and the total as "today/total", for example "12.5/300".
        mTvEtodayMoney.setText(String.format("%s/%s", String.valueOf(bean.getUsereTodayMoney()), String.valueOf(bean.getUsereTotalMoney())));
        mTvMoneyUnit.setText(bean.getMoneyUnitText());
        // A response without a status map throws here; the exception is caught and the tabs keep
        // their previous counts.
        try {
            int[] plantNums = new int[]{bean.getStatusMap().getAllNum(), bean.getStatusMap().getOnlineNum(),
                    bean.getStatusMap().getOffline(), bean.getStatusMap().getFaultNum()};
            // Bounded by the adapter's four beans, which match the four counts.
            for (int i = 0; i < mStatusAdapter.getData().size(); i++) {
                mStatusAdapter.getItem(i).setPlantNum(String.valueOf(plantNums[i]));
            }
            mStatusAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts opening a plant. The id is stored on MainActivity, Mydialog is shown, and the
     * ViewModel is asked whether it is a balcony plant. The observer registered in initViewModel
     * dismisses Mydialog and picks the screen to open, so initViewModel must have run first.
     */
    private void showF1V2(int plantId) {
        //进入具体电站
        MainActivity act = (MainActivity) getActivity();
        // Stored before the query because the fallback MainActivity.showF1V2() takes no id and
        // runs after the answer arrives.
        act.mPlantId = String.valueOf(plantId);
        Mydialog.Show(requireContext());
        balconyViewModel.getIsBalconySystem(act.mPlantId);
    }

    /**
     * Deletes a plant after a confirmation dialog; an id of -1 is ignored. On a result of 1, it
     * marks the shared list stale, posts a type 2 message so Cons.plants is rebuilt, and removes
     * the row locally. The table is then rebuilt, and the empty view shows when no rows remain. No
     * page is reloaded, so the header totals keep their old values.
     */
    private void deletPlant(final int pId) {
        if (pId != -1) {
            new CircleDialog.Builder()
                    .setWidth(0.75f)
                    .setTitle(getString(R.string.m190警告))
                    .setText(getString(R.string.m523删除电站))
                    .setGravity(Gravity.CENTER)
                    .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shown while the delete request runs and dismissed when the response
                            // arrives or cannot be parsed.
                            Mydialog.Show(getActivity());
                            PostUtil.post(new Urlsutil().deletePlant, new PostUtil.postListener() {
                                @Override
                                public void success(String str) {
                                    Mydialog.Dismiss();
                                    try {
                                        JSONObject jsonObject = new JSONObject(str);
                                        int dataresult = jsonObject.getInt("result");
                                        String sboxsn = getString(R.string.all_success);
                                        // Only result 1 changes the list; any other value shows
                                        // the failure message with that result.
                                        if (dataresult == 1) {
                                            OssUtils.showOssToast(getActivity(), sboxsn, dataresult);
                                            Constant.isRefreshServerPlantList = true;//将值改为true，说明需要更新
                                            MessagePlantEventBean bean = new MessagePlantEventBean();
                                            bean.setType(2);
                                            // This fragment is registered too, so onEventPlantMsg
                                            // type 2 rebuilds Cons.plants here as well as in other
                                            // subscribers.
                                            EventBus.getDefault().post(bean);

                                            // Stays -1 when the plant is not on a loaded page; the
                                            // table is still rebuilt from the unchanged data.
                                            int deletePosition = -1;
                                            //找出指定ID的电站
                                            for (int i = 0; i < detailAdapter.getData().size(); i++) {
                                                int plantId = detailAdapter.getData().get(i).getId();
                                                // Scans the whole list without stopping, so if the
                                                // id appeared twice, the last match would be
                                                // removed.
                                                if (pId == (plantId)) {
                                                    deletePosition = i;
                                                }
                                            }
                                            if (deletePosition != -1) {
                                                detailAdapter.remove(deletePosition);
                                            }
                                            //刷新适配器数据
                                            refreshAdapter();

                                            // Only the empty view is shown here; the header count
                                            // is left as it was.
                                            if (detailAdapter.getData().size() == 0) {
                                                //显示空页面
                                                showEmptyView();
                                            }

                                        } else {
                                            String sbuild = getString(R.string.all_failed);
                                            OssUtils.showOssToast(getActivity(), sbuild, dataresult);
                                        }
                                    } catch (Exception e) {
                                        Mydialog.Dismiss();
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void Params(Map<String, String> parms) {
                                    parms.put("plantId", String.valueOf(pId));
                                }

                                @Override
                                public void LoginError(String str) {

                                }
                            });
                        }
                    })
                    .setNegative(getString(R.string.all_no), null)
                    .show(getFragmentManager());
        }
    }

    /**
     * Applies results from the search screen (request code 1) and from the column picker (request
     * code 2). Search results are applied whenever data is returned, whatever the result code.
     * Column results need RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Extras that are missing come back null and are normalized to "" below, so getData leaves
        // those filters out.
        if (data != null && requestCode == 1) {
            mPlantName = data.getStringExtra("plantName");
            mPower = data.getStringExtra("nominalPower");
            serialNum = data.getStringExtra("serialNum");
            // Built with a leading space per filter: a name "Farm" and a serial "AB1" give " Farm
            // AB1".
            String str = "";
            if (!TextUtils.isEmpty(mPlantName)) {
                str += " " + mPlantName;
            } else {
                //没有值，则置空
                mPlantName = "";
            }
            if (!TextUtils.isEmpty(mPower)) {
                str += " " + mPower;
            } else {
                //没有值，则置空
                mPower = "";
            }
            if (!TextUtils.isEmpty(serialNum)) {
                str += " " + serialNum;
            } else {
                //没有值，则置空
                serialNum = "";
            }
            tvSearch.setText(str);

            // Any filter change reloads from page 1 with the current sort.
            mTableList.clear();
            currentPager = 1;
            getData(1, getPagerSize, order);
        }
        // Rebuilds everything that depends on the column list, then reloads.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            //返回来的列表参数刷新
            int[] showCols = data.getIntArrayExtra("showCols");
            //默认首列排序
            mShowCol = new int[showCols.length + 1];
            // Column 0 is always put first, ahead of the picked columns. Example: showCols {6, 9}
            // becomes mShowCol {0, 6, 9}, three columns wide.
            mShowCol[0] = 0;
            //将数据还原到排序中
            for (int i = 0; i < showCols.length; i++) {
                // Each picked column moves one slot right to make room for column 0.
                mShowCol[i + 1] = showCols[i];
            }
            //重新初始化标题
            initSortString();
            //初始化显示标题
            initTableTitleString();

            //置空数据
            mTableList.clear();
            //刷新表格适配器
            tableAdaper.notifyDataSetChanged();
            //重新设置列数
            mGridLayoutManager.setSpanCount(mShowCol.length);

            // The reload's refreshAdapter splits cells using the new column count from mSortTitle.
            currentPager = 1;
            getData(1, getPagerSize, order);
        }
        // Passes the result on to the base class after handling it here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Undoes the EventBus registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to a fragment that is being destroyed.
        EventBus.getDefault().unregister(this);
    }
}
