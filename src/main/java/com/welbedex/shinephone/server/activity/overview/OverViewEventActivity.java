/*
 * Shows a list of device events, either from a JSON array in the launching intent or from the
 * server, one page at a time, for a given device serial and type. onCreate binds the views, reads
 * the extras, builds the adapter (which sends the first request), attaches the click and load-more
 * listeners, then observes read-state replies from EventViewModel. Requests go from the load-more
 * listener through refresh into refreshDeviceEventPage, which replaces the list on page 1 and
 * appends later pages; currentPage and totalPage are shared with refreshErrPage. For device type
 * 19 the first page merges live fault events loaded by Aura5000AlarmEventMapper, and each pause
 * logs the seconds spent on screen.
 */
package com.welbedex.shinephone.server.activity.overview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.warn.EventViewModel;
import com.welbedex.shinephone.server.adapter.overview.OVEventAdapter;
import com.welbedex.shinephone.server.balcony.aura5000.util.Aura5000AlarmEventMapper;
import com.welbedex.shinephone.server.bean.OverViewEventMainBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OverViewEventActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    public static final String EVENT_JSON = "event_json";
    public static final String DEVICE_TYPE = "device_type";
    private static final String DEVICE_SN = "device_sn";
    /**
     * ButterKnife fills these views in bind() and they are null before that call.
     */
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private List<OVUserCenterDataBean.EventMessBeanListBean> mEventList;
    private OVEventAdapter mEventAdapter;
    private String mEventJson;
    private String eventTitle = "";
    /**
     * -1 means no device was given; refresh then does nothing and no load-more listener is set.
     */
    private int mDeviceType = -1;
    private String mDeviceSn = "";
    /**
     * 1-based page to request. Load-more advances it, and refreshErrPage rolls it back on failure.
     */
    private int currentPage = 1;
    /**
     * Starts at 1, so a load-more before any reply ends at once.
     */
    private int totalPage = 1;
    private EventViewModel eventViewModel;
    /**
     * Wall-clock milliseconds of the last onResume; 0 means no visit is being timed.
     */
    private long timeLong=0;
    private int timer=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view_event);
        // Must come before initIntent and initRecyclerView, which use the bound views.
        ButterKnife.bind(this);
        eventViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(EventViewModel.class);
        // Reads the extras first, because initRecyclerView and initListener depend on mEventJson,
        // mDeviceType and mDeviceSn.
        initIntent();
        initRecyclerView();
        initListener();
        // The observer reads mEventAdapter, so it is registered after the adapter exists.
        initReadObserver();
    }


    private void initReadObserver() {
        eventViewModel.upDataMsgLiveData.observe(this, stringBooleanPair -> {
            //点击单条更新 全部更新
            if (stringBooleanPair == null) {
                return;
            }
            // Acts only when the Boolean half is true; an empty id in the first half marks every
            // loaded row.
            if (stringBooleanPair.second) {
                List<OVUserCenterDataBean.EventMessBeanListBean> data = mEventAdapter.getData();
                if (TextUtils.isEmpty( stringBooleanPair.first)){
                    for (OVUserCenterDataBean.EventMessBeanListBean bean : data) {
                        bean.setIsReading("1");
                    }
                }else {
                    for (OVUserCenterDataBean.EventMessBeanListBean bean : data) {
                        // The call is made on the pair's id, so a row with a null id simply does
                        // not match.
                        if (stringBooleanPair.first.equals(bean.getId())) {
                            bean.setIsReading("1");
                        }
                    }
                }
                // Rows are changed in place, so the whole list is rebound to redraw read state.
                mEventAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initListener() {
        mEventAdapter.setOnItemClickListener(this);
        // Only server-backed lists page; a JSON-seeded list has no further pages.
        if (mDeviceType != -1) {
            mEventAdapter.setOnLoadMoreListener(() -> {
                // Example: with pageSize 4, pages 2 to 4 load in turn, and reaching the end on
                // page 4 calls loadMoreEnd.
                if (currentPage >= totalPage) {
                    mEventAdapter.loadMoreEnd();
                    return;
                }
                //页面从1开始计算
                currentPage++;
                refresh();
            }, mRecyclerView);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEventList = new ArrayList<>();
        mEventAdapter = new OVEventAdapter(R.layout.item_overview_event, mEventList);
        mRecyclerView.setAdapter(mEventAdapter);
        //空界面
        mEventAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        //加载更多
        mEventAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Malformed JSON is logged and ignored, and an empty array changes nothing, so the list is
        // left empty.
        if (!TextUtils.isEmpty(mEventJson)) {
            try {
                Gson gson = new Gson();
                List<OVUserCenterDataBean.EventMessBeanListBean> eventList = gson.fromJson(mEventJson, new TypeToken<List<OVUserCenterDataBean.EventMessBeanListBean>>() {
                }.getType());
                if (eventList != null && eventList.size() > 0) {
                    mEventAdapter.replaceData(eventList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On page 1 the server reply replaces these seeded rows.
        refresh();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Starts timing this visit; onPause reads and clears it.
        timeLong =System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The cast binds before the division, so the milliseconds become an int and are then
        // divided down to whole seconds; e.g. resumed at 10000 and paused at 75500 gives 65500 /
        // 1000 = 65.
        if (timeLong!=0){
            timer =  (int) (System.currentTimeMillis()-timeLong)/1000;
            AppUtils.recordAppLog("freq_1_2", "time_1_2", timer);
            // Resets the timer so a pause without a new resume logs nothing.
            timeLong=0; timer=0;
        }
    }

    private void refresh() {
        if (mDeviceType == -1) {
            return;
        }
        Mydialog.Show(this);
        // Type 19 on page 1 loads live faults before the server page; every other request,
        // including later type-19 pages, goes straight to the server.
        if (mDeviceType == 19 && currentPage == 1) {
            refreshAura5000FirstPage();
            return;
        }
        refreshDeviceEventPage(null);
    }

    private void refreshAura5000FirstPage() {
        Aura5000AlarmEventMapper.loadLiveFaultEvents(mDeviceSn, new Aura5000AlarmEventMapper.LiveFaultCallback() {
            @Override
            public void onLoaded(List<OVUserCenterDataBean.EventMessBeanListBean> liveEvents) {
                // Hands the live events to the normal page request, which merges them in.
                refreshDeviceEventPage(liveEvents);
            }
        });
    }

    /**
     * liveEvents is non-null only for the type-19 first page.
     */
    private void refreshDeviceEventPage(final List<OVUserCenterDataBean.EventMessBeanListBean> liveEvents) {
        PostUtil.post(Urlsutil.postDeviceEventByDeviceType(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("toPageNum", String.valueOf(currentPage));
                map.put("deviceSn", mDeviceSn);
                map.put("deviceType", String.valueOf(mDeviceType));
                map.put("language", String.valueOf(LanguageUtils.getLanguage(OverViewEventActivity.this)));
            }

            @Override
            public void success(String jsonData) {
                // Closes the loading dialog before parsing, so it closes whether the parse
                // succeeds or fails.
                Mydialog.Dismiss();
                try {
                    Gson gson = new Gson();
                    OverViewEventMainBean fault = gson.fromJson(jsonData, OverViewEventMainBean.class);
                    if (fault.getResult() == 1) {
                        OverViewEventMainBean.ObjBean objBean = fault.getObj();
                        totalPage = objBean.getPageSize();
                        List<OVUserCenterDataBean.EventMessBeanListBean> networkData = objBean.getEventList();
                        // A missing event list counts as an empty page, so the merge and the loops
                        // always get a list.
                        if (networkData == null) {
                            networkData = new ArrayList<>();
                        }
                        List<OVUserCenterDataBean.EventMessBeanListBean> data = networkData;
                        if (liveEvents != null) {
                            // Live rows are stamped with plant data before the merge, and the
                            // merged list is stamped again below.
                            fillPlantMeta(liveEvents, objBean);
                            data = Aura5000AlarmEventMapper.mergeLiveFaultEvents(liveEvents, data);
                        }
                        fillPlantMeta(data, objBean);
                        // Page 1 replaces everything, including rows from the intent JSON; e.g.
                        // page 2 then appends its rows after them.
                        if (currentPage == 1) {
                            mEventAdapter.replaceData(data);
                        } else {
                            mEventAdapter.addData(data);
                        }
                        mEventAdapter.loadMoreComplete();
                    } else {
                        //显示错误界面
                        refreshErrPage();
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a null obj, is treated as a failed page.
                    e.printStackTrace();
                    refreshErrPage();
                }
            }

            @Override
            public void LoginError(String errorMsg) {
                Mydialog.Dismiss();
                refreshErrPage();
            }
        });
    }

    /**
     * Copies the plant name, id, device type, location and address from the reply onto each row,
     * because onItemClick serializes whole rows for the detail screen.
     */
    private void fillPlantMeta(List<OVUserCenterDataBean.EventMessBeanListBean> data,
                               OverViewEventMainBean.ObjBean objBean) {
        for (OVUserCenterDataBean.EventMessBeanListBean datum : data) {
            datum.setPlantName(objBean.getPlantName());
            datum.setDeviceType(objBean.getDeviceType());
            datum.setPlantId("" + objBean.getPlantId());
            datum.setCountry(objBean.getCountry());
            datum.setCity(objBean.getCity());
            datum.setPlant_lng(objBean.getPlant_lng());
            datum.setPlant_lat(objBean.getPlant_lat());
            datum.setPlantAddress(objBean.getPlantAddress());
        }
    }

    private void refreshErrPage() {
        // Shows the retry footer and undoes the load-more increment so the same page is asked for
        // again; page 1 is never decremented.
        mEventAdapter.loadMoreFail();
        if (currentPage > 1) {
            currentPage--;
        }
    }

    private void initIntent() {
        eventTitle = getString(R.string.m告警列表);
        Intent intent = getIntent();
        try {
            // A missing extra gives null, which initRecyclerView treats as empty.
            mEventJson = intent.getStringExtra(EVENT_JSON);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // With only the JSON extra, mDeviceType stays -1 and mDeviceSn becomes null.
            mDeviceType = intent.getIntExtra(DEVICE_TYPE, -1);
            mDeviceSn = intent.getStringExtra(DEVICE_SN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIvLeft.setImageResource(R.drawable.ov_back);
        mTvTitle.setText(eventTitle);
    }

    /**
     * Opens a fixed list from a JSON array of events, with no server paging.
     */
    public static void jumpActivity(Activity act, String eventJsonList) {
        Intent intent = new Intent(act, OverViewEventActivity.class);
        intent.putExtra(EVENT_JSON, eventJsonList);
        act.startActivity(intent);
    }

    /**
     * Opens the server-backed, paged list for one device.
     */
    public static void jumpActivity(Activity act, String deviceSn, int deviceType) {
        Intent intent = new Intent(act, OverViewEventActivity.class);
        intent.putExtra(DEVICE_TYPE, deviceType);
        intent.putExtra(DEVICE_SN, deviceSn);
        act.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mEventAdapter) {
            OVUserCenterDataBean.EventMessBeanListBean item = mEventAdapter.getItem(position);
            if (item != null) {
                // The view model answers through upDataMsgLiveData, and initReadObserver then
                // flags this row as read.
                eventViewModel.updateErrorDeviceIsReading(item.getId());
                OverViewEventDeticalActivity.jumpActivity(this, new Gson().toJson(item));
            }
        }
     }

    /**
     * The back icon closes the screen, and the title scrolls the list back to its first row.
     */
    @OnClick({R.id.ivLeft, R.id.tvTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvTitle:
                try {
                    if (mRecyclerView != null && mEventAdapter != null && mEventAdapter.getItemCount() > 0) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
                            @Override
                            protected int getVerticalSnapPreference() {
                                return SNAP_TO_START;
                            }
                        };
                        smoothScroller.setTargetPosition(0);
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        // Far down, it jumps first so that row 8 is shown and the smooth scroll
                        // covers only a few rows; e.g. from row 30 it jumps near row 8 and then
                        // glides to 0.
                        if (firstVisibleItemPosition > 8) {
                            mRecyclerView.scrollToPosition(8);
                        }
                        // When row 0 is already first, or nothing is laid out (-1), no scroll
                        // starts.
                        if (firstVisibleItemPosition > 0) {
                            layoutManager.startSmoothScroll(smoothScroller);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

}
