/*
 * Shows a paged, server-filtered set of devices in two switchable views: a grid table where each
 * device becomes one row of cells, and a plain list. The filters are kept in activity fields:
 * device type, status, search fields and sort order. Every filter change resets currentPage to 1
 * and calls refresh, which posts the filters to the device-manage endpoint. A successful response
 * updates the per-status counters and rebuilds the column headers through initDeviceStatusNum and
 * selectDeviceType, then rebuilds the cells of both adapters from all pages loaded so far.
 * Scrolling to the bottom loads the next page, and tapping a device posts a sticky event and opens
 * a detail screen.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.adapter.ossv3.OssDeviceList3ListAdapter;
import com.welbedex.shinephone.oss.adapter.ossv3.OssDeviceList3TableAdapter;
import com.welbedex.shinephone.oss.adapter.ossv3.OssRightListAdapter;
import com.welbedex.shinephone.oss.adapter.ossv3.OssSortAdapter;
import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.oss.bean.OssJkDeviceInvDeticalBean;
import com.welbedex.shinephone.oss.bean.OssJkDeviceStorageDeticalBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceList3MainBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceManagerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceStatusBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKDeviceSearchBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssRightListBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssSortBean;
import com.welbedex.shinephone.oss.ossactivity.OssDeviceDeticalTotalActivity;
import com.welbedex.shinephone.oss.ossactivity.OssDeviceDeticalTotalV2Activity;
import com.welbedex.shinephone.server.activity.ServerParamActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.oss.OssShowColUtil;
import com.welbedex.shinephone.util.v2.OssDeviceManagerUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomBasePopupWindow;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Relies on inherited members such as mContext, toast, jumpTo and the header helpers. Views are
 * bound by ButterKnife in onCreate, so no bound field may be touched before that call.
 */
public class OssJKDeviceList3Activity extends BaseActivity {

    /**
     * Bound views: ivList hides itself and ll_Main while showing ivTable and rvList, and ivTable
     * does the reverse, so ll_Main holds the table. The two AutoFitTextViews show the active
     * status filter and its count.
     */
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.rvMainHeader)
    RecyclerView mRvMainHeader;
    @BindView(R.id.rvMain)
    RecyclerView mRvMain;
    @BindView(R.id.rvList)
    RecyclerView mRvList;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.rvSort)
    RecyclerView mRvSort;
    @BindView(R.id.ll_Main)
    View ll_Main;
    @BindView(R.id.ivList)
    ImageView mIvList;
    @BindView(R.id.ivTable)
    ImageView mIvTable;
    @BindView(R.id.llStatus)
    LinearLayout mLlStatus;
    @BindView(R.id.tvDeviceType)
    TextView mTvDeviceType;
    @BindView(R.id.tvStatusType)
    AutoFitTextView mTvStatusType;
    @BindView(R.id.tvStatusCount)
    AutoFitTextView mTvStatusCount;
    /*********************/
    private LinearLayoutManager mSortManager;
    /**
     * mSortAdapter drives the horizontal sort bar in rvSort, and mMainHeaderAdapter drives the
     * table header in rvMainHeader. Both use OssSortAdapter with the same item layout, but
     * initSorList fills them separately and gives sort state only to the bar.
     */
    private OssSortAdapter mSortAdapter;
    private List<OssSortBean> mSortList;
    private GridLayoutManager mMainHeaderManager;
    private OssSortAdapter mMainHeaderAdapter;
    private List<OssSortBean> mMainHeaderList;
    /**
     * The span count is kept at mShowCol.length + 1 (the serial column plus each shown column) so
     * that one grid row holds exactly one device. Every place that changes mShowCol resets it.
     */
    private GridLayoutManager mGridLayoutManager;
    private OssDeviceList3TableAdapter mMainAdapter;
    /**
     * Backing list of the table adapter. It is cleared whenever columns or type change and is
     * replaced as a whole by replaceData after each load.
     */
    private List<OssDeviceList3MainBean> mMainList;
    private LinearLayoutManager mListManager;

    private RecyclerView rightRecycler;

    /**
     * Popup opened from the header's right button. rightDialog creates it on the first tap and
     * reuses it afterwards; its rows come from rightList, which initString fills.
     */
    private CustomBasePopupWindow mPopupWindow;
    private OssRightListAdapter rightAdapter;
    private List<OssRightListBean> rightList;
    //设备状态数量获取
    private String[] statusInv;
    /**
     * For each device type, three parallel arrays share one index: statusX holds the deviceStatus
     * code sent to the server, statusTitleX holds the label, and statusNumX holds the count from
     * the last response. Index 0 is the empty code in every table, paired with the all label and
     * the total count.
     */
    private String[] statusTitleInv;
    private int[] statusNumInv;
    private String[] statusStor;
    private String[] statusTitleStor;
    private int[] statusNumStor;
    private String[] statusMix;
    private String[] statusTitleMix;
    private int[] statusNumMix;
    private String[] statusWit;
    private String[] statusTitleWit;
    private int[] statusNumWit;
    private String[] statusSph;
    private String[] statusTitleSph;
    private int[] statusNumSph;
    /********************/
    private OssDeviceList3ListAdapter mListAdapter;
    /**
     * Backing list of the list adapter. After each load it receives every device taken from the
     * accumulated mDeviceBean, not only the newest page.
     */
    private List<OssDeviceManagerBean.Pager.Data> mListList;
    /**
     * Response kept across pages. Page 1 replaces it; a later page passes the old and the new bean
     * to getAllDeviceBeanByServerId and keeps the result.
     */
    private OssDeviceManagerBean mDeviceBean;
    /**
     * Five labels for the type picker. Positions 0 to 2 map to deviceType 1 to 3, position 3 maps
     * to type 6 and position 4 maps to type 7.
     */
    private String[] deviceTypeStr;
    /**
     * Column title tables, one per type, indexed by a 1-based column number from mShowCol minus
     * one. For example, column 2 of type 1 reads showColTolInv[1].
     */
    private String[] showColTolInv;
    private String[] showColTolStorage;
    private String[] showColTolMix;
    private String[] showColTolWit;
    private String[] showColTolSph;

    /**
     * Search conditions received from the launching intent; only setDataByBean reads it.
     */
    private OssJKDeviceSearchBean mSearchBean;
    /**
     * Request codes for onActivityResult. 200 comes back from ServerParamActivity with a new
     * showCols array, and 201 comes back from the search screen with a new search bean.
     */
    private final int request_oss_params = 200;
    private final int REQUEST_OSS_DEVICE_SEARCH = 201;
    /*************搜索条件*/
    private int currentPage = 1;
    /**
     * Set when the latest load returned no devices or nothing could be listed. While it is set,
     * the scroll listeners request no further pages; a later load that returns devices clears it.
     */
    private boolean isLastPage = false;
    /**
     * Search filters that refresh sends as request parameters. They are copied from a search bean
     * at launch and when the search screen returns, and copied back into a new bean when the
     * search screen is opened.
     */
    private String userName;
    private String plantName;
    private String deviceSn;
    private String city;
    private String ratedPower;
    /**
     * Rebuilt each time the status picker opens. newList holds the beans behind the dialog rows
     * and dialogList holds their text, so a tapped position indexes both lists.
     */
    List<OssDeviceStatusBean> newList;
    List<String> dialogList;
    /*************************/
    private int[] mShowCol = new int[]{2, 5, 6, 4, 7};
    /**
     * Column numbers that get a sort arrow in the sort bar for device type 1. Each one also has a
     * case in the sort click handler, which maps it to a pair of server order codes.
     */
    private int[] mSortCol = new int[]{4, 5, 9, 10, 11, 12, 13};
    private int defaultColNum = 5;
    /**
     * Current device type filter. The switches in this class cover the values 1, 2, 3, 6 and 7.
     */
    private int deviceType = 1;
    private int lineType = 3;
    private String iCode;
    /**
     * Server order code, sent as a string. A sort tap sets it to one of 1 to 14, and a search bean
     * may replace it.
     */
    private String order = "7";
    /**
     * Last visible adapter position, shared by both scroll listeners. Switching views resets it to
     * 0, so a position from the other view cannot trigger paging.
     */
    private int lastVisibleItem;
    private int otherType = -1;
    /**
     * Status code filter taken from a statusX table. The empty string requests all statuses, and a
     * type change resets the filter to it.
     */
    private String deviceStatus = "";
    /**
     * Read by initDeviceStatusNum after the next load. isFlagDeviceType makes the status label
     * show the all label with the total. isFlagDeviceStatus asks for the label matching
     * deviceStatus to be looked up. Both are cleared there.
     */
    private boolean isFlagDeviceType = false;
    private boolean isFlagDeviceStatus = false;
    /**
     * Set by a sort tap so that selectDeviceType, on the next load, skips initSorList and the sort
     * bar keeps its arrow. selectDeviceType clears it again.
     */
    private boolean isSort = false;
    /**
     * Together with sortedType and sortedOrder, records the last sort tap: the column, its arrow
     * state (2 unsorted, 3 or 4) and the order code it produced. initSorList restores the arrow
     * only while order still equals sortedOrder.
     */
    private int sortedCol = -1;
    private int sortedType = 2;
    private String sortedOrder;

    /**
     * Initialisation order matters. ButterKnife must bind before initString sets the status label.
     * initString must fill the title arrays before initIntent sets the type label. initRvMain,
     * initRvList and initRvSort must create the adapters before initListener attaches to them. No
     * data is requested here; onResume does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_jkdevice_list3);
        ButterKnife.bind(this);
        initString();
        initIntent();
        initHeaderView();
        initRvSort();
        initRvMain();
        initRvList();
        initListener();
    }

    /**
     * Reloads from page 1 every time the screen becomes visible, including right after onCreate
     * and on return from another screen. Any pages scrolled in earlier are replaced by the new
     * first page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces mShowCol with the column set stored in the shared OssShowColUtil.ossShowCol for the
     * current type, converted by OssUtils.stringToInt; for an unhandled type mShowCol stays as it
     * is. selectDeviceType calls this on every successful load, so that shared setting decides the
     * columns after each response.
     */
    private void initColParam() {
        switch (deviceType){
            case 1:
                mShowCol = OssUtils.stringToInt(OssShowColUtil.ossShowCol.getDm_invapp());
                break;
            case 2:
                mShowCol = OssUtils.stringToInt(OssShowColUtil.ossShowCol.getDm_storageapp());
                break;
            case 3:
                mShowCol = OssUtils.stringToInt(OssShowColUtil.ossShowCol.getDm_mixapp());
                break;
            case 6:
                mShowCol = OssUtils.stringToInt(OssShowColUtil.ossShowCol.getDm_wit());
                break;
            case 7:
                mShowCol = OssUtils.stringToInt(OssShowColUtil.ossShowCol.getDm_sph());
                break;
            default:
                break;
        }
    }

    /**
     * Takes an optional showCols array (ignored when null or empty) and the search bean from the
     * launching intent, then lets setDataByBean apply the bean.
     */
    private void initIntent() {
        Intent intent = getIntent();
        int[] showCol = intent.getIntArrayExtra("showCols");
        if (showCol != null && showCol.length > 0) {
            mShowCol = showCol;
        }
        mSearchBean = intent.getParcelableExtra("oss_search_bean");
        setDataByBean();
    }

    /**
     * Copies the launch search conditions into the filter fields. When the bean's type differs
     * from the default type 1, both label flags are set and the status filter is cleared, so the
     * first load shows the all-status total. It ends by resetting to page 1 and loading that
     * type's stored column set.
     */
    private void setDataByBean() {
        if (mSearchBean == null) return;
        deviceSn = mSearchBean.getDeviceSn();
        city = mSearchBean.getCity();
        userName = mSearchBean.getUserName();
        lineType = mSearchBean.getLineType();
        iCode = mSearchBean.getiCode();
        otherType = mSearchBean.getOtherType();
        ratedPower = mSearchBean.getRatedPower();
        deviceStatus = mSearchBean.getDeviceStatus();
        order = mSearchBean.getOrder();

        if (deviceType != mSearchBean.getDeviceType()) {
            isFlagDeviceType = true;
            isFlagDeviceStatus = true;
            // The label index follows the picker layout. Types below deviceTypeStr.length (5) use
            // type - 1, so type 2 shows deviceTypeStr[1]; type 6 uses index 3 and type 7 uses
            // index 4.
            if (mSearchBean.getDeviceType() < deviceTypeStr.length) {
                mTvDeviceType.setText(deviceTypeStr[mSearchBean.getDeviceType() - 1]);
            } else if (mSearchBean.getDeviceType() == 6) {
                mTvDeviceType.setText(deviceTypeStr[3]);
            } else if (mSearchBean.getDeviceType() == 7) {
                mTvDeviceType.setText(deviceTypeStr[4]);
            }
            // The copied status is dropped here because each type has its own status code table;
            // for example, "-2" appears only in statusStor.
            deviceStatus = "";
        }
        deviceType = mSearchBean.getDeviceType();
        plantName = mSearchBean.getPlantName();
        currentPage = 1;
        // Runs after deviceType is set, so the new type's stored columns are used. initRvMain
        // later sizes the grid from this mShowCol.
        initColParam();

    }

    /**
     * @param mContext       当前context
     * @param deviceType     设备类型
     * @param showCol        需要展示的字段
     * @param mOssSearchBean 搜索条件对象
     */
    public static void actionStart(Activity mContext, int deviceType, int[] showCol, OssJKDeviceSearchBean mOssSearchBean) {
        // The screen takes its device type from the search bean in setDataByBean; initIntent reads
        // only the showCols and oss_search_bean extras.
        Intent intent = new Intent(mContext, OssJKDeviceList3Activity.class);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("showCols", showCol);
        intent.putExtra("oss_search_bean", mOssSearchBean);
        mContext.startActivity(intent);
    }

    /**
     * Shows the header's right-hand menu below v. The popup's init wires its rows: position 0
     * opens the column chooser through addParams. Position 1 opens the add-device screen, or shows
     * a toast instead for a browse account. The popup is dismissed before either action.
     */
    private void rightDialog(View v) {
        if (mPopupWindow == null) {
            mPopupWindow = new CustomBasePopupWindow(mContext, R.layout.item_oss_serverlist, LinearLayout.LayoutParams.WRAP_CONTENT, true) {
                @Override
                public void init() {
                    rightRecycler = mPopView.findViewById(R.id.recycleView);
                    rightRecycler.setLayoutManager(new LinearLayoutManager(OssJKDeviceList3Activity.this.mContext));
                    rightAdapter = new OssRightListAdapter(R.layout.item_oss_right_list, rightList);
                    rightRecycler.setAdapter(rightAdapter);
                    rightAdapter.setOnItemClickListener((adapter, view, position) -> {
                        mPopupWindow.dismiss();
                        switch (position) {
                            case 0:
                                addParams();
                                break;
                            case 1:
                                if (Cons.mOssLoginBean.isBrowseAccount()) {
                                    toast(R.string.all_experience);
                                    return;
                                }
                                jumpTo(OssJKDeviceAddActivity.class, false);
                                break;

                        }
                    });

                }
            };
        }

        mPopupWindow.showAsDowm(v);
    }

    /**
     * Attaches tap and paging handlers to the adapters and views created in initRvMain, initRvList
     * and initRvSort, so it must run after them.
     */
    private void initListener() {
        // A table cell carries its row's device through getTotalBean, so tapping any cell of a row
        // opens the same device.
        mMainAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < mMainAdapter.getItemCount()) {
                OssDeviceList3MainBean bean = mMainAdapter.getItem(position);
                jumpDeviceDetital(bean.getTotalBean());

            }
        });
        mListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < mListAdapter.getItemCount()) {
                OssDeviceManagerBean.Pager.Data bean = mListAdapter.getItem(position);
                Integer.parseInt(bean.getDeviceType());
                jumpDeviceDetital(bean);
            }
        });
        // Paging for the table: when scrolling stops with the last item visible, currentPage is
        // raised first and refresh loads that page. refresh lowers currentPage again if the load
        // fails.
        mRvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom test counts cells, not devices. With 30 cells, stopping at position
                // 29 gives 29 + 1 >= 30, so the next page loads unless isLastPage is set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 >= mGridLayoutManager.getItemCount()) {//滑动到最底部
                    LogUtil.i(lastVisibleItem + "-------" + mGridLayoutManager.getItemCount());
                    if (!isLastPage) {
                        currentPage++;
                        refresh();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();
            }
        });
        // Applies the same rule to the list view, using mListManager's positions; both listeners
        // write the single lastVisibleItem field.
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 >= mListManager.getItemCount()) {//滑动到最底部
                    if (!isLastPage) {
                        currentPage++;
                        refresh();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mListManager.findLastVisibleItemPosition();
            }
        });
        // Each sortable column maps to a pair of server order codes. A column whose arrow is at 3
        // flips to 4 with the first code of its pair; any other state (2 or 4) goes to 3 with the
        // second code. Example: the first tap on column 9 (state 2) gives state 3 and order "2",
        // and the next tap gives state 4 and order "1".
        mSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < mSortAdapter.getItemCount()) {
                OssSortBean bean = mSortAdapter.getItem(position);
                int order = -1;
                int sortType = bean.getSortType();
                switch (bean.getColNum()) {
                    case 4:
                        if (sortType == 3) {
                            sortType = 4;
                            order = 11;
                        } else {
                            sortType = 3;
                            order = 12;
                        }
                        break;
                    case 9:
                        if (sortType == 3) {
                            sortType = 4;
                            order = 1;
                        } else {
                            sortType = 3;
                            order = 2;
                        }
                        break;
                    case 5:
                        if (sortType == 3) {
                            sortType = 4;
                            order = 9;
                        } else {
                            sortType = 3;
                            order = 10;
                        }
                        break;
                    case 10:
                        if (sortType == 3) {
                            sortType = 4;
                            order = 3;
                        } else {
                            sortType = 3;
                            order = 4;
                        }
                        break;
                    case 11:
                        if (sortType == 3) {
                            sortType = 4;
                            order = 5;
                        } else {
                            sortType = 3;
                            order = 6;
                        }
                        break;
                    case 12:
                        if (sortType == 3) {
                            sortType = 4;
                            order = 7;
                        } else {
                            sortType = 3;
                            order = 8;
                        }
                        break;
                    case 13:
                        if (sortType == 3) {
                            sortType = 4;
                            order = 13;
                        } else {
                            sortType = 3;
                            order = 14;
                        }
                        break;
                    // A column without a mapping leaves order at -1, so the block below is skipped
                    // and no request is sent.
                    default:
                        sortType = 2;
                        break;
                }
                if (order != -1) {
                    // Only one column shows an arrow at a time: every other bean in the bar is
                    // reset to 2.
                    for (int i = 0, size = mSortAdapter.getData().size(); i < size; i++) {
                        OssSortBean sortBean = mSortAdapter.getData().get(i);
                        if (i != position) {
                            sortBean.setSortType(2);
                        } else {
                            sortBean.setSortType(sortType);
                        }
                    }

                    bean.setSortType(sortType);
                    mSortAdapter.notifyDataSetChanged();
                    // The tap is recorded in sortedCol, sortedType and sortedOrder for
                    // initSorList. isSort stops the next load from rebuilding the bar, and the
                    // list restarts at page 1 under the new order.
                    this.order = String.valueOf(order);
                    sortedCol = bean.getColNum();
                    sortedType = sortType;
                    sortedOrder = this.order;
                    currentPage = 1;
                    isSort = true;
                    refresh();
                }
            }
        });
    }

    /**
     * Fetches one device's details by serial number and opens OssDeviceDeticalTotalActivity with
     * them. The deviceType parameter shadows the field. The request type is derived from it: 6
     * sends 4 and any other value sends deviceType - 2, so 3 sends 1 and 5 sends 3. The response
     * list is chosen by type (3 invList, 4 storageList, 5 mixList, 6 maxList). Its first element
     * is parsed into a storage bean for types 4 and 5 or an inverter bean for types 3 and 6, and
     * serverId and serverUrl are copied from obj.
     */
    private void jumpDetical(String sn, int deviceType) {
        Mydialog.Show(this, "");
        PostUtil.post(OssUrls.postOssDeviceInfoV3(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", sn);
                map.put("deviceType", String.valueOf(deviceType == 6 ? 4 : deviceType - 2));
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int result = json.getInt("result");
                    if (result == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        String key = "";
                        switch (deviceType) {
                            case 3:
                                key = "invList";
                                break;
                            case 4:
                                key = "storageList";
                                break;
                            case 5:
                                key = "mixList";
                                break;
                            case 6:
                                key = "maxList";
                                break;
                        }
                        JSONArray array = null;
                        // For a type with no list key the array stays null; that case and an empty
                        // list both fall through to the no-details dialog.
                        if (!TextUtils.isEmpty(key)) {
                            array = obj.getJSONArray(key);
                        }
                        if (array != null && array.length() > 0) {
                            Intent intent = new Intent(mContext, OssDeviceDeticalTotalActivity.class);
                            switch (deviceType) {
                                case 4:
                                case 5:
                                    JSONObject jsonObject = array.getJSONObject(0);
                                    OssJkDeviceStorageDeticalBean bean = new Gson().fromJson(jsonObject.toString(), OssJkDeviceStorageDeticalBean.class);
                                    bean.setServerId(obj.optInt("serverId"));
                                    bean.setServerUrl(obj.optString("serverUrl"));
                                    intent.putExtra("bean", bean);
                                    intent.putExtra("deviceType", deviceType);
                                    startActivity(intent);
                                    break;
                                case 3:
                                case 6:
                                    JSONObject jsonObject2 = array.getJSONObject(0);
                                    OssJkDeviceInvDeticalBean bean2 = new Gson().fromJson(jsonObject2.toString(), OssJkDeviceInvDeticalBean.class);
                                    bean2.setServerId(obj.optInt("serverId"));
                                    bean2.setServerUrl(obj.optString("serverUrl"));
                                    intent.putExtra("bean", bean2);
                                    intent.putExtra("deviceType", deviceType);
                                    startActivity(intent);
                                    break;
                                default:
                                    intent.putExtra("deviceType", deviceType);
                                    startActivity(intent);
                                    break;
                            }
                        } else {
                            MyControl.circlerDialog(OssJKDeviceList3Activity.this, getString(R.string.mD_暂无设备详情数据), 1, false);
                        }
                    } else if (result == 22) {
                        String msg = json.getString("msg");
                        OssUtils.showOssToast(mContext, msg, result);
                    } else {
                        MyControl.circlerDialog(OssJKDeviceList3Activity.this, getString(R.string.mD_暂无设备详情数据), result, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Mydialog.Dismiss();
                    MyControl.circlerDialog(OssJKDeviceList3Activity.this, getString(R.string.mD_暂无设备详情数据), 1, false);
                }

            }

            @Override
            public void LoginError(String response) {
            }
        });
    }

    /**
     * The grid needs mShowCol.length + 1 spans: one for the serial column and one per shown
     * column. With five columns that is 6 spans, so the 6 cells refresh builds for one device fill
     * exactly one row.
     */
    private void initRvMain() {
        mGridLayoutManager = new GridLayoutManager(this, mShowCol.length + 1);
        mRvMain.setLayoutManager(mGridLayoutManager);
        mMainList = new ArrayList<>();

        mMainAdapter = new OssDeviceList3TableAdapter(mMainList);
        mRvMain.setAdapter(mMainAdapter);
    }

    /**
     * The empty view is inflated against the RecyclerView's parent and appears in list mode while
     * the adapter holds no devices.
     */
    private void initRvList() {
        mListManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(mListManager);
        mListList = new ArrayList<>();
        mListAdapter = new OssDeviceList3ListAdapter(mListList);
        mRvList.setAdapter(mListAdapter);
        mListAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRvList.getParent());
    }

    /**
     * Every filter or page change funnels through here. On each failure path (a non-1 result, an
     * exception or a login error), a page number above 1 is lowered again, so the next bottom
     * scroll asks for the same page.
     */
    private void refresh() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssDeviceManageList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("lineType", String.valueOf(lineType));
                map.put("page", String.valueOf(currentPage));
                map.put("deviceType", String.valueOf(deviceType));
                map.put("order", order);
                map.put("iCode", iCode);
                map.put("deviceStatus", deviceStatus);
                map.put("userName", userName);
                map.put("deviceSn", deviceSn);
                map.put("city", city);
                map.put("ratedPower", ratedPower);
                map.put("language", LanguageUtils.getLanguage(OssJKDeviceList3Activity.this)+"");
            }

            @Override
            public void success(String response) {
                Mydialog.Dismiss();
                if (TextUtils.isEmpty(response)) return;
                try {
                    JSONObject json = new JSONObject(response);
                    int result = json.getInt("result");
                    if (result == 1) {
                        JSONObject obj = json.getJSONObject("obj");
                        OssDeviceManagerBean deviceBean = new Gson().fromJson(obj + "", OssDeviceManagerBean.class);
                        if (deviceBean != null) {
                            // Counts and the header rebuild run before the cells are built,
                            // because selectDeviceType resets mShowCol and the grid span that the
                            // cell loop below depends on.
                            initDeviceStatusNum(deviceBean);
                            // datas holds only this response's devices and later decides whether
                            // this page was the last one; list, built below, holds everything
                            // taken from the accumulated bean.
                            List<OssDeviceManagerBean.Pager.Data> datas = OssDeviceManagerUtils.getAllDevice(deviceBean);
                            if (currentPage > 1) {
                                mDeviceBean = OssDeviceManagerUtils.getAllDeviceBeanByServerId(mDeviceBean, deviceBean);
                            } else {
                                mDeviceBean = deviceBean;
                            }
                            List<OssDeviceManagerBean.Pager.Data> list = OssDeviceManagerUtils.getAllDevice(mDeviceBean);
                            // When nothing can be listed, the page number is rolled back and
                            // paging stops, while both adapters keep their previous data.
                            if (list == null) {
                                if (currentPage > 1) {
                                    currentPage--;
                                }
                                isLastPage = true;
                            } else {
                                // Each device is stamped with the type that was requested, so
                                // every item carries it.
                                for (OssDeviceManagerBean.Pager.Data data : list) {
                                    data.setDeviceType(String.valueOf(deviceType));
                                }
                                // Each device is expanded into columnNum cells in row order: cell
                                // i belongs to device i / columnNum and to column i % columnNum.
                                // Example: 5 shown columns give columnNum 6, and 3 devices give 18
                                // cells. Cell 7 is device 1, column 1, which shows mShowCol[0].
                                int columnNum = mShowCol.length + 1;
                                int size = list.size() * columnNum;
                                List<OssDeviceList3MainBean> mainLists = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    OssDeviceList3MainBean bean = new OssDeviceList3MainBean();
                                    bean.setTotalBean(list.get(i / columnNum));
                                    bean.setColCount(columnNum);
                                    bean.setDeviceType(deviceType);
                                    // Column 0 of each row is the serial cell with colNum 0. Other
                                    // cells take their 1-based column number from mShowCol and
                                    // look up their title at colNum - 1 in the type's table; a
                                    // number outside the table is caught, and that cell simply has
                                    // no title.
                                    if (i % columnNum == 0) {
                                        bean.setColTitle(getString(R.string.dataloggers_list_serial));
                                        bean.setColNum(0);
                                    } else {
                                        bean.setColNum(mShowCol[i % columnNum - 1]);
                                        switch (deviceType) {
                                            case 1:
                                                try {
                                                    bean.setColTitle(showColTolInv[bean.getColNum() - 1]);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                bean.setTotalTitle(showColTolInv);
                                                break;
                                            case 2:
                                                try {
                                                    bean.setColTitle(showColTolStorage[bean.getColNum() - 1]);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                bean.setTotalTitle(showColTolStorage);
                                                break;
                                            case 3:
                                                try {
                                                    bean.setColTitle(showColTolMix[bean.getColNum() - 1]);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                bean.setTotalTitle(showColTolMix);
                                                break;
                                            case 6:
                                                try {
                                                    bean.setColTitle(showColTolWit[bean.getColNum() - 1]);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                bean.setTotalTitle(showColTolWit);
                                                break;
                                            case 7:
                                                try {
                                                    bean.setColTitle(showColTolSph[bean.getColNum() - 1]);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                bean.setTotalTitle(showColTolSph);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    mainLists.add(bean);
                                }
                                // Both views are refilled on every load, so switching between
                                // table and list shows the same devices without another request.
                                mMainAdapter.replaceData(mainLists);
                                mListAdapter.replaceData(list);
                                // The end of paging is judged from this response alone. A page
                                // with zero devices sets isLastPage and steps currentPage back; a
                                // page with any devices clears isLastPage.
                                if (datas.size() == 0) {
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    isLastPage = true;
                                } else {
                                    isLastPage = false;
                                }
                            }
                        }

                    } else {
                        // A non-success result shows the server's msg and rolls the page back,
                        // leaving both lists with their previous contents.
                        String msg = json.getString("msg");
                        OssUtils.showOssToast(mContext, msg, result);
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }
                } catch (Exception e) {
                    // A parse failure rolls the page back and dismisses the progress dialog again.
                    e.printStackTrace();
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    Mydialog.Dismiss();
                }
            }

            @Override
            public void LoginError(String response) {

                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }

    /**
     * Runs on each successful load. It first rebuilds columns and headers through
     * selectDeviceType, where failures are only logged. It then writes the counts from getAllNums
     * into the current type's statusNumX array in the order of its statusX codes, and finally
     * decides what the status label shows. When nums is null, the counts and the label stay as
     * they were.
     */
    private void initDeviceStatusNum(OssDeviceManagerBean manager) {
        OssDeviceManagerBean.Pager.Nums nums = OssDeviceManagerUtils.getAllNums(manager);
        try {
            selectDeviceType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (nums != null) {
            switch (deviceType) {
                // Type 1 slots: 0 takes the total, 1 getOnlineNum paired with code "1", 2
                // getFaultNum with "3", 3 getLostNum with "-1", and 4 getWaitNum with "0".
                case 1:
                    statusNumInv[0] = nums.getTotalNum();
                    statusNumInv[1] = nums.getOnlineNum();
                    statusNumInv[2] = nums.getFaultNum();
                    statusNumInv[3] = nums.getLostNum();
                    statusNumInv[4] = nums.getWaitNum();

                    // A type change resets the label to the all label with the total count. Unlike
                    // the other types, type 1 otherwise looks up the label from deviceStatus on
                    // every load, even when isFlagDeviceStatus was not set.
                    if (isFlagDeviceType) {
                        isFlagDeviceType = false;
                        isFlagDeviceStatus = false;
                        mTvStatusType.setText(statusTitleInv[0]);
                        mTvStatusCount.setText(String.valueOf(nums.getTotalNum()));
                    } else {
                        isFlagDeviceStatus = false;
                        for (int i = 0; i < statusInv.length; i++) {
                            // An empty deviceStatus is caught on the first pass and shows index 0.
                            // Otherwise the loop finds the index whose code equals deviceStatus,
                            // and an unmatched code leaves the label unchanged.
                            if (TextUtils.isEmpty(deviceStatus)) {
                                mTvStatusType.setText(statusTitleInv[0]);
                                mTvStatusCount.setText(String.valueOf(statusNumInv[0]));
                                break;
                            }
                            if (deviceStatus.equals(statusInv[i])) {
                                mTvStatusType.setText(statusTitleInv[i]);
                                mTvStatusCount.setText(String.valueOf(statusNumInv[i]));
                                break;
                            }
                        }
                    }
                    break;
                // Storage slots follow statusStor: getOnlineNum pairs with "-2", getFaultNum with
                // "3", getLostNum with "-1", getChargeNum with "1" and getDischargeNum with "2".
                case 2:
                    statusNumStor[0] = nums.getTotalNum();
                    statusNumStor[1] = nums.getOnlineNum();
                    statusNumStor[2] = nums.getFaultNum();
                    statusNumStor[3] = nums.getLostNum();
                    statusNumStor[4] = nums.getChargeNum();
                    statusNumStor[5] = nums.getDischargeNum();

                    if (isFlagDeviceType) {
                        isFlagDeviceType = false;
                        isFlagDeviceStatus = false;
                        mTvStatusType.setText(statusTitleStor[0]);
                        mTvStatusCount.setText(String.valueOf(nums.getTotalNum()));
                    } else {
                        // For types 2, 3, 6 and 7, the label is looked up again only when
                        // isFlagDeviceStatus is set, as after a status pick or after a search that
                        // changed the status.
                        if (isFlagDeviceStatus) {
                            isFlagDeviceStatus = false;
                            for (int i = 0; i < statusStor.length; i++) {
                                if (TextUtils.isEmpty(deviceStatus)) {
                                    mTvStatusType.setText(statusTitleStor[0]);
                                    mTvStatusCount.setText(String.valueOf(statusNumStor[0]));
                                    break;
                                }
                                if (deviceStatus.equals(statusStor[i])) {
                                    mTvStatusType.setText(statusTitleStor[i]);
                                    mTvStatusCount.setText(String.valueOf(statusNumStor[i]));
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case 3:
                    statusNumMix[0] = nums.getTotalNum();
                    statusNumMix[1] = nums.getOnlineNum();
                    statusNumMix[2] = nums.getFaultNum();
                    statusNumMix[3] = nums.getLostNum();
                    statusNumMix[4] = nums.getWaitNum();
                    statusNumMix[5] = nums.getSelfCheck();

                    if (isFlagDeviceType) {
                        isFlagDeviceType = false;
                        isFlagDeviceStatus = false;
                        mTvStatusType.setText(statusTitleMix[0]);
                        mTvStatusCount.setText(String.valueOf(nums.getTotalNum()));
                    } else {
                        if (isFlagDeviceStatus) {
                            isFlagDeviceStatus = false;
                            for (int i = 0; i < statusMix.length; i++) {
                                if (TextUtils.isEmpty(deviceStatus)) {
                                    mTvStatusType.setText(statusTitleMix[0]);
                                    mTvStatusCount.setText(String.valueOf(statusNumMix[0]));
                                    break;
                                }
                                if (deviceStatus.equals(statusMix[i])) {
                                    mTvStatusType.setText(statusTitleMix[i]);
                                    mTvStatusCount.setText(String.valueOf(statusNumMix[i]));
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case 6:
                    // Type 6 reads seven counters in the order of statusWit, so slot 1
                    // (getUpgrade) pairs with code "4" and slot 6 (getLostNum) pairs with "-1".
                    statusNumWit[0] = nums.getTotalNum();
                    statusNumWit[1] = nums.getUpgrade();
                    statusNumWit[2] = nums.getFaultNum();
                    statusNumWit[3] = nums.getOffNetworkNum();
                    statusNumWit[4] = nums.getOnlineNum();
                    statusNumWit[5] = nums.getWaitNum();
                    statusNumWit[6] = nums.getLostNum();

                    if (isFlagDeviceType) {
                        isFlagDeviceType = false;
                        isFlagDeviceStatus = false;
                        mTvStatusType.setText(statusTitleWit[0]);
                        mTvStatusCount.setText(String.valueOf(nums.getTotalNum()));
                    } else {
                        if (isFlagDeviceStatus) {
                            isFlagDeviceStatus = false;
                            for (int i = 0; i < statusWit.length; i++) {
                                if (TextUtils.isEmpty(deviceStatus)) {
                                    mTvStatusType.setText(statusTitleWit[0]);
                                    mTvStatusCount.setText(String.valueOf(statusNumWit[0]));
                                    break;
                                }
                                if (deviceStatus.equals(statusWit[i])) {
                                    mTvStatusType.setText(statusTitleWit[i]);
                                    mTvStatusCount.setText(String.valueOf(statusNumWit[i]));
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case 7:
                    // order follows statusSph / statusTitleSph
                    statusNumSph[0] = nums.getTotalNum();
                    statusNumSph[1] = nums.getLostNum();
                    statusNumSph[2] = nums.getWaitNum();
                    statusNumSph[3] = nums.getOnlineNum();
                    statusNumSph[4] = nums.getFaultNum();
                    statusNumSph[5] = nums.getSelfCheck();

                    if (isFlagDeviceType) {
                        isFlagDeviceType = false;
                        isFlagDeviceStatus = false;
                        mTvStatusType.setText(statusTitleSph[0]);
                        mTvStatusCount.setText(String.valueOf(nums.getTotalNum()));
                    } else {
                        if (isFlagDeviceStatus) {
                            isFlagDeviceStatus = false;
                            for (int i = 0; i < statusSph.length; i++) {
                                if (TextUtils.isEmpty(deviceStatus)) {
                                    mTvStatusType.setText(statusTitleSph[0]);
                                    mTvStatusCount.setText(String.valueOf(statusNumSph[0]));
                                    break;
                                }
                                if (deviceStatus.equals(statusSph[i])) {
                                    mTvStatusType.setText(statusTitleSph[i]);
                                    mTvStatusCount.setText(String.valueOf(statusNumSph[i]));
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }


        }
    }

    /**
     * Sets up the horizontal sort bar and the table header grid, then fills both through
     * initSorList. The header's span of 5 is only a starting value; initSorList resets it to
     * mShowCol.length + 1 so the header columns line up with the cell grid.
     */
    private void initRvSort() {
        mSortManager = new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);
        mRvSort.setLayoutManager(mSortManager);
        mSortList = new ArrayList<>();
        mMainHeaderManager = new GridLayoutManager(this, 5);
        mRvMainHeader.setLayoutManager(mMainHeaderManager);
        mMainHeaderList = new ArrayList<>();
        mSortAdapter = new OssSortAdapter(R.layout.item_oss_sort, mSortList);
        mRvSort.setAdapter(mSortAdapter);
        mMainHeaderAdapter = new OssSortAdapter(R.layout.item_oss_sort, mMainHeaderList);
        mRvMainHeader.setAdapter(mMainHeaderAdapter);


        initSorList();

    }

    /**
     * Must run after initString, because the titles come from the showColTol tables, and after
     * mShowCol is set for the current type. A column number outside a title table is caught and
     * leaves that header without a title, so the header count still equals the grid's span.
     */
    private void initSorList() {
        mSortList.clear();
        // Builds two header rows from the same columns: mSortList for the sort bar and
        // mMainHeaderList for the table header. Only the sort bar gets sortType and colNum, and
        // only for inverters. Rebuilding clears the sort arrow unless the current order is still
        // the one last set by a sort tap.
        for (int i = 0; i < mShowCol.length + 1; i++) {
            OssSortBean bean = new OssSortBean();
            if (i == 0) {
                bean.setTitle(getString(R.string.dataloggers_list_serial));
            } else {
                switch (deviceType) {
                    case 1:
                        try {
                            bean.setTitle(showColTolInv[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        /*****************************/
                        for (int j = 0; j < mSortCol.length; j++) {
                            // A column that is both shown and sortable starts unsorted (2), unless
                            // it holds the current tap order. colNum
                            // is the value the sort click handler switches on.
                            if (mShowCol[i - 1] == mSortCol[j]) {
                                // Example: after a tap sets column 12 to state 3 with order "8", a
                                // rebuild keeps state 3 on column 12 as long as order is still
                                // "8". Once a search supplies another order, the column drops back
                                // to 2.
                                bean.setSortType(mShowCol[i - 1] == sortedCol && TextUtils.equals(order, sortedOrder) ? sortedType : 2);
                                bean.setColNum(mShowCol[i - 1]);
                                break;
                            }
                        }
                        break;
                    case 2:
                        try {
                            bean.setTitle(showColTolStorage[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            bean.setTitle(showColTolMix[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        try {
                            bean.setTitle(showColTolWit[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 7:
                        try {
                            bean.setTitle(showColTolSph[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
            mSortList.add(bean);
        }
        // The table header carries no sort state; its span is reset here to match the cell grid
        // that refresh builds.
        mMainHeaderList.clear();
        mMainHeaderManager.setSpanCount(mShowCol.length + 1);
        for (int i = 0; i < mShowCol.length + 1; i++) {
            OssSortBean bean = new OssSortBean();
            if (i == 0) {
                bean.setTitle(getString(R.string.dataloggers_list_serial));
            } else {
                switch (deviceType) {
                    case 1:
                        try {
                            bean.setTitle(showColTolInv[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            bean.setTitle(showColTolStorage[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            bean.setTitle(showColTolMix[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        try {
                            bean.setTitle(showColTolWit[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 7:
                        try {
                            bean.setTitle(showColTolSph[mShowCol[i - 1] - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
            mMainHeaderList.add(bean);
        }
        if (mSortAdapter != null) {
            mSortAdapter.notifyDataSetChanged();
        }
        if (mMainHeaderAdapter != null) {
            mMainHeaderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds every resource-based table the screen uses: type labels, per-type column titles, the
     * right-menu rows and the status tables. It reads string resources and sets a bound view, so
     * it must run after setContentView and ButterKnife.bind.
     */
    private void initString() {
        deviceTypeStr = new String[]{getString(R.string.all_interver), getString(R.string.all_storage), getString(R.string.混储一体机), getString(R.string.stora_machine), getString(R.string.sph10k)};
        // Titles are addressed by 1-based column numbers, so the entry marked 0 is column 1. Type
        // 1 has 15 columns, type 2 has 11, and types 3, 6 and 7 have 15 each.
        showColTolInv = new String[]{
                getString(R.string.m506类型),//0
                getString(R.string.inverterdevicedata_alias),
                getString(R.string.安装商),
                getString(R.string.所属电站),
                getString(R.string.所属用户),
                getString(R.string.geographydata_city),
                getString(R.string.采集器),
                getString(R.string.m508最后更新时间),
                getString(R.string.m505状态),
                getString(R.string.m189额定功率),
                getString(R.string.今日发电),
                getString(R.string.累计发电量),
                getString(R.string.当前功率),
                getString(R.string.满发小时数),
                getString(R.string.备注),
        };
        showColTolStorage = new String[]{
                getString(R.string.inverterdevicedata_alias),
                getString(R.string.安装商),
                getString(R.string.所属电站),
                getString(R.string.所属用户),
                getString(R.string.采集器),
                getString(R.string.m508最后更新时间),
                getString(R.string.m505状态),
                getString(R.string.m558充电),
                getString(R.string.m559放电),
                getString(R.string.geographydata_city),
                getString(R.string.备注),
        };
        showColTolMix = new String[]{
                getString(R.string.inverterdevicedata_alias),
                getString(R.string.安装商),
                getString(R.string.所属电站),
                getString(R.string.所属用户),
                getString(R.string.采集器),
                getString(R.string.m508最后更新时间),
                getString(R.string.m505状态),
                getString(R.string.m558充电),
                getString(R.string.m559放电),
                getString(R.string.今日发电),
                getString(R.string.总输出电量),
                getString(R.string.当前功率),
                getString(R.string.m189额定功率),
                getString(R.string.geographydata_city),
                getString(R.string.备注),
        };
        showColTolWit = new String[]{
                getString(R.string.inverterdevicedata_alias),
                getString(R.string.安装商),
                getString(R.string.所属电站),
                getString(R.string.所属用户),
                getString(R.string.采集器),
                getString(R.string.m508最后更新时间),
                getString(R.string.m505状态),
                getString(R.string.m558充电),
                getString(R.string.m559放电),
                getString(R.string.今日发电),
                getString(R.string.总输出电量),
                getString(R.string.当前功率),
                getString(R.string.m189额定功率),
                getString(R.string.geographydata_city),
                getString(R.string.备注),
        };
        showColTolSph = new String[]{
                getString(R.string.inverterdevicedata_alias),
                getString(R.string.安装商),
                getString(R.string.所属电站),
                getString(R.string.所属用户),
                getString(R.string.采集器),
                getString(R.string.m508最后更新时间),
                getString(R.string.m505状态),
                getString(R.string.m558充电),
                getString(R.string.m559放电),
                getString(R.string.今日发电),
                getString(R.string.总输出电量),
                getString(R.string.当前功率),
                getString(R.string.m189额定功率),
                getString(R.string.geographydata_city),
                getString(R.string.备注),
        };
        rightList = new ArrayList<>();
        // Row order here is the position the popup's click handler switches on: 0 runs addParams
        // and 1 opens the add-device screen.
        String[] titles = new String[]{getString(R.string.m516展示参数), getString(R.string.m274添加设备)};
        int[] resIds = new int[]{R.drawable.oss_station_parameter_icon, R.drawable.oss_device_icon};
        for (int i = 0; i < titles.length; i++) {
            OssRightListBean bean = new OssRightListBean();
            bean.setResIdIcon(resIds[i]);
            bean.setTitle(titles[i]);
            rightList.add(bean);
        }
        // Each status table starts with the empty all code. The codes are what refresh sends as
        // deviceStatus and what the status picker and initDeviceStatusNum match against. The same
        // code sits at different slots in different types; for example, "1" is slot 1 for type 1
        // but slot 4 for type 2.
        statusInv = new String[]{"", "1", "3", "-1", "0"};
        statusTitleInv = new String[]{getString(R.string.全部), getString(R.string.all_online), getString(R.string.all_Fault), getString(R.string.离线), getString(R.string.等待)};
        statusNumInv = new int[]{0, 0, 0, 0, 0};
        statusStor = new String[]{"", "-2", "3", "-1", "1", "2"};
        statusTitleStor = new String[]{getString(R.string.全部), getString(R.string.all_online), getString(R.string.all_Fault), getString(R.string.离线), getString(R.string.all_Charge), getString(R.string.all_Discharge)};
        statusNumStor = new int[]{0, 0, 0, 0, 0, 0};
        statusMix = new String[]{"", "5", "3", "-1", "0", "1"};
        statusTitleMix = new String[]{getString(R.string.全部), getString(R.string.all_online), getString(R.string.all_Fault), getString(R.string.离线), getString(R.string.等待), getString(R.string.m202自检模式)};
        statusNumMix = new int[]{0, 0, 0, 0, 0, 0};
        statusWit = new String[]{"", "4", "3", "2", "1", "0", "-1"};
        statusTitleWit = new String[]{getString(R.string.全部), getString(R.string.m1215升级_ios), getString(R.string.all_Fault), getString(R.string.off_grid), getString(R.string.m510运行状态), getString(R.string.等待), getString(R.string.离线)};
        statusNumWit = new int[]{0, 0, 0, 0, 0, 0, 0};
        statusSph = new String[]{"", "-1", "0", "1", "3"};
        statusTitleSph = new String[]{getString(R.string.全部), getString(R.string.离线), getString(R.string.等待), getString(R.string.all_online), getString(R.string.all_Fault)};
        statusNumSph = new int[]{0, 0, 0, 0, 0, 0, 0};

        // Shows the all label before any counts arrive.
        mTvStatusType.setText(statusTitleInv[0]);

    }

    /**
     * The left header image closes the screen; the right one opens the popup menu anchored to the
     * tapped view.
     */
    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.设备管理));
        setHeaderImage(headerView, R.drawable.ov_add, Position.RIGHT, v -> rightDialog(v));
    }

    /**
     * Opens the column chooser for result request_oss_params with the current columns. The chooser
     * uses its own type numbers: 6 is sent as 7 and 7 as 8, while the others pass unchanged.
     */
    private void addParams() {
        int deviceType;
        switch (this.deviceType) {
            case 6:
                deviceType = 7;
                break;
            case 7:
                deviceType = 8;
                break;
            default:
                deviceType = this.deviceType;
                break;
        }
        ServerParamActivity.actionStartResult(this, deviceType, mShowCol, request_oss_params);
    }

    /**
     * Only RESULT_OK is handled; a cancelled chooser or search leaves the filters as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case request_oss_params://列表展示参数
                    // New columns rebuild the headers, clear the table and resize the grid before
                    // reloading. The load that follows calls selectDeviceType, which sets mShowCol
                    // again from OssShowColUtil.ossShowCol for the current type.
                    mShowCol = data.getIntArrayExtra("showCols");
                    initSorList();
                    mMainList.clear();
                    mGridLayoutManager.setSpanCount(mShowCol.length + 1);
                    refresh();
                    break;
                case REQUEST_OSS_DEVICE_SEARCH: //更新搜索条件
                    if (data != null) {
                        OssJKDeviceSearchBean searchBean = data.getParcelableExtra("oss_search_bean");
                        if (searchBean != null) {
                            // A type change is applied before the request: columns, headers and
                            // grid span switch to the new type, and isFlagDeviceType makes the
                            // next load show the all-status total.
                            if (deviceType != searchBean.getDeviceType()) {//是否切换设备类型
                                isFlagDeviceType = true;
                                deviceType = searchBean.getDeviceType();
                                initColParam();
                                initSorList();
                                mMainList.clear();
                                mGridLayoutManager.setSpanCount(mShowCol.length + 1);
                            } else {
                                isFlagDeviceType = false;
                            }
                            // This compares against the old status before deviceStatus is
                            // overwritten below, so the label is looked up again only when the
                            // search changed the status.
                            isFlagDeviceStatus = !(deviceStatus.equals(searchBean.getDeviceStatus()));
                            if (searchBean.getDeviceType() < deviceTypeStr.length) {
                                mTvDeviceType.setText(deviceTypeStr[searchBean.getDeviceType() - 1]);
                            } else if (searchBean.getDeviceType() == 6) {
                                mTvDeviceType.setText(deviceTypeStr[3]);
                            } else if (searchBean.getDeviceType() == 7) {
                                mTvDeviceType.setText(deviceTypeStr[4]);
                            }
                            deviceSn = searchBean.getDeviceSn();
                            city = searchBean.getCity();
                            userName = searchBean.getUserName();
                            lineType = searchBean.getLineType();
                            iCode = searchBean.getiCode();
                            otherType = searchBean.getOtherType();
                            ratedPower = searchBean.getRatedPower();
                            deviceStatus = searchBean.getDeviceStatus();
                            order = searchBean.getOrder();
                            currentPage = 1;

                            refresh();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Handles the five filter and view controls bound by ButterKnife.
     */
    @OnClick({R.id.llSearch, R.id.ivList, R.id.ivTable, R.id.llStatus,R.id.llDeviceType})
    public void onClick(View view) {
        switch (view.getId()) {
            // The views are swapped by visibility only, and both adapters keep their data.
            // lastVisibleItem is reset because it belonged to the view that was showing.
            case R.id.ivList://切换到列表模式
                MyUtils.hideAllView(View.INVISIBLE, mIvList, ll_Main);
                MyUtils.showAllView(mIvTable, mRvList);
                lastVisibleItem = 0;
                break;
            case R.id.ivTable://切换到表格模式
                MyUtils.hideAllView(View.INVISIBLE, mIvTable, mRvList);
                MyUtils.showAllView(mIvList, ll_Main);
                lastVisibleItem = 0;
                break;
            case R.id.llSearch:
                // Packs the current filters into a fresh bean for the search screen; its result
                // returns to onActivityResult as REQUEST_OSS_DEVICE_SEARCH.
                OssJKDeviceSearchBean mOssSearchBean = new OssJKDeviceSearchBean();
                mOssSearchBean.setLineType(lineType);
                mOssSearchBean.setOrder(order);
                mOssSearchBean.setDeviceType(deviceType);
                mOssSearchBean.setiCode(iCode);
                mOssSearchBean.setPlantName(plantName);
                mOssSearchBean.setUserName(userName);
                mOssSearchBean.setDeviceSn(deviceSn);
                mOssSearchBean.setDeviceStatus(deviceStatus);
                mOssSearchBean.setCity(city);
                mOssSearchBean.setRatedPower(ratedPower);
                mOssSearchBean.setOtherType(otherType);
                OssJKDeviceSearchActivity.actionStartForResult(this, mOssSearchBean, REQUEST_OSS_DEVICE_SEARCH);
                break;
            case R.id.llDeviceType:
                CircleDialog.Builder builder2 = new CircleDialog.Builder()
                        .setTitle(getString(R.string.m225请选择))
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setItems(deviceTypeStr, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Picker positions map to types as 0 to 2 → 1 to 3, 3 → 6 and 4 →
                                // 7, the reverse of the label mapping in setDataByBean. The status
                                // filter is cleared, and the columns, headers and grid are rebuilt
                                // before page 1 loads.
                                isFlagDeviceType = true;
                                mTvDeviceType.setText(deviceTypeStr[position]);

                                if (position == 3) {
                                    deviceType = 6;
                                } else if (position == 4) {
                                    deviceType = 7;
                                } else {
                                    deviceType = position + 1;
                                }
                                currentPage = 1;
                                deviceStatus = "";//重置设备状态
                                initColParam();
                                initSorList();
                                mMainList.clear();
                                mGridLayoutManager.setSpanCount(mShowCol.length + 1);

                                refresh();
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no),null);
                builder2.show(getSupportFragmentManager());
                break;
            case R.id.llStatus:
                // The status picker is rebuilt from the current type's tables each time, so its
                // counts come from the last load, and each row reads like title(count). A type
                // without a case leaves both lists empty.
                newList = new ArrayList<>();
                dialogList = new ArrayList<>();
                switch (deviceType){
                    case 1:
                        for (int i = 0; i < statusInv.length; i++) {
                            OssDeviceStatusBean mBean = new OssDeviceStatusBean();
                            mBean.setTitle(statusTitleInv[i]);
                            mBean.setDeviceStatus(statusInv[i]);
                            mBean.setDeviceNum(statusNumInv[i]);
                            newList.add(mBean);
                            dialogList.add(String.format("%s(%d)", mBean.getTitle(), mBean.getDeviceNum()));
                        }
                        break;
                    case 2:
                        for (int i = 0; i < statusStor.length; i++) {
                            OssDeviceStatusBean mBean = new OssDeviceStatusBean();
                            mBean.setTitle(statusTitleStor[i]);
                            mBean.setDeviceStatus(statusStor[i]);
                            mBean.setDeviceNum(statusNumStor[i]);
                            newList.add(mBean);
                            dialogList.add(String.format("%s(%d)", mBean.getTitle(), mBean.getDeviceNum()));
                        }
                        break;
                    case 3:
                        for (int i = 0; i < statusMix.length; i++) {
                            OssDeviceStatusBean mBean = new OssDeviceStatusBean();
                            mBean.setTitle(statusTitleMix[i]);
                            mBean.setDeviceStatus(statusMix[i]);
                            mBean.setDeviceNum(statusNumMix[i]);
                            newList.add(mBean);
                            dialogList.add(String.format("%s(%d)", mBean.getTitle(), mBean.getDeviceNum()));
                        }
                        break;
                    case 6:
                        for (int i = 0; i < statusWit.length; i++) {
                            OssDeviceStatusBean mBean = new OssDeviceStatusBean();
                            mBean.setTitle(statusTitleWit[i]);
                            mBean.setDeviceStatus(statusWit[i]);
                            mBean.setDeviceNum(statusNumWit[i]);
                            newList.add(mBean);
                            dialogList.add(String.format("%s(%d)", mBean.getTitle(), mBean.getDeviceNum()));
                        }
                        break;
                    case 7:
                        for (int i = 0; i < statusSph.length; i++) {
                            OssDeviceStatusBean mBean = new OssDeviceStatusBean();
                            mBean.setTitle(statusTitleSph[i]);
                            mBean.setDeviceStatus(statusSph[i]);
                            mBean.setDeviceNum(statusNumSph[i]);
                            newList.add(mBean);
                            dialogList.add(String.format("%s(%d)", mBean.getTitle(), mBean.getDeviceNum()));
                        }
                        break;
                }
                CircleDialog.Builder builder = new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setTitle(getString(R.string.请选择设备状态))
                        .setGravity(Gravity.CENTER)
                        .setItems(dialogList, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (newList != null) {
                                    OssDeviceStatusBean bean = newList.get(position);
                                    // Picking a status sets the label directly from the bean and
                                    // sets isFlagDeviceStatus, so the next load looks the label up
                                    // again with fresh counts.
                                    deviceStatus = bean.getDeviceStatus();
                                    mTvStatusType.setText(bean.getTitle());
                                    mTvStatusCount.setText(String.valueOf(bean.getDeviceNum()));
                                    currentPage = 1;
                                    isFlagDeviceStatus = true;
                                    refresh();
                                }
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null);
                builder.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * 选择设备类型
     */
    private void selectDeviceType() {
        // Called from initDeviceStatusNum on every successful load. It reloads the type's columns
        // and rebuilds the sort bar and header unless a sort tap just happened. It then clears the
        // table list and matches the grid span to the columns before refresh builds the cells.
        initColParam();
        if (!isSort){
            initSorList();
        }
        isSort = false;
        mMainList.clear();
        mGridLayoutManager.setSpanCount(mShowCol.length + 1);
    }

    /**
     * Opens the detail screen for one device. It posts a sticky OssDeviceAllBean on EventBus
     * before starting OssDeviceDeticalTotalV2Activity, so the event is waiting when that screen
     * subscribes. If deviceTypeZone or zone is not a number, only a stack trace is logged and no
     * screen opens.
     */
    public void jumpDeviceDetital(OssDeviceManagerBean.Pager.Data bean) {
        try {
            int deviceTypeZone = Integer.parseInt(bean.getDeviceTypeZone());
            int zone = Integer.parseInt(bean.getZone());
            OssDeviceAllBean bean1 = new OssDeviceAllBean();
            bean1.setJumpType(1);
            bean1.setServerAddr(bean.getServerUrl());
            bean1.setSerialNum(bean.getDeviceSn());
            bean1.setDeviceTypeZone(deviceTypeZone);
            bean1.setZone(zone);
            // Failures in this block, such as a non-numeric plantId, are caught here: the fields
            // set so far are kept and the jump still happens.
            try {
                // For type 3, the remark takes the device alias and the alias takes the userAlias;
                // other types use alias and remark as given.
                if (deviceType == 3) {
                    bean1.setRemark(bean.getAlias());
                    bean1.setAlias(bean.getUserAlias());
                } else {
                    bean1.setAlias(bean.getAlias());
                    bean1.setRemark(bean.getRemark());
                }
                bean1.setDataLogSn(bean.getDatalog_sn());
                bean1.setUserName(bean.getAccountName());
                bean1.setPlantname(bean.getPlantName());
                int plantId = Integer.parseInt(bean.getPlantId());
                bean1.setPlantId(plantId);
                bean1.setServerId(bean.getServerDataId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            EventBus.getDefault().postSticky(bean1);
            jumpTo(OssDeviceDeticalTotalV2Activity.class, false);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
