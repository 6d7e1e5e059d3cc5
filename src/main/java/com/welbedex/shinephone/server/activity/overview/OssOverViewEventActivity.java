/*
 * Shows a list of device events that comes either from a JSON array passed in the launching intent
 * or from the server, one page at a time, for a given device serial and type. onCreate sets up the
 * toolbar and the read-state observer, then reads the extras, then builds the adapter (which seeds
 * the JSON rows and sends the first request), and only then attaches the click and load-more
 * listeners. currentPage and totalPage are shared by the load-more listener, refresh and
 * refreshErrPage. Read marks go through EventViewModel, and its LiveData reply updates the
 * isReading flag of the matching rows.
 */
package com.welbedex.shinephone.server.activity.overview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityOssOverViewEventBinding;
import com.welbedex.shinephone.oss.ossactivity.OssOverViewEventDeticalActivity;
import com.welbedex.shinephone.server.activity.warn.EventViewModel;
import com.welbedex.shinephone.server.adapter.overview.OVEventAdapter;
import com.welbedex.shinephone.server.bean.OverViewEventMainBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OssOverViewEventActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {

    public static final String EVENT_JSON = "event_json";
    public static final String DEVICE_TYPE = "device_type";
    /**
     * Private, so only the jumpActivity overload below writes this extra.
     */
    private static final String DEVICE_SN = "device_sn";

    private List<OVUserCenterDataBean.EventMessBeanListBean> mEventList;
    private OVEventAdapter mEventAdapter;
    private String mEventJson;
    private String eventTitle = "";
    /**
     * -1 means no device was given; refresh then does nothing, no load-more listener is set, and
     * only the intent JSON is shown.
     */
    private int mDeviceType = -1;
    private String mDeviceSn = "";
    /**
     * 1-based page to request. Load-more advances it, and refreshErrPage rolls it back when a
     * request fails.
     */
    private int currentPage = 1;
    /**
     * Starts at 1, so a load-more before any reply ends at once (1 >= 1).
     */
    private int totalPage = 1;
    private EventViewModel eventViewModel;
    private ActivityOssOverViewEventBinding binding;
    // Views of its ButterKnife binding (OssOverViewEventActivity_ViewBinding).
    com.welbedex.shinephone.view.AutoFitTextView mTvTitle;
    android.widget.ImageView mIvLeft;
    android.widget.ImageView mIvRight;
    androidx.recyclerview.widget.RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOssOverViewEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // NewInstanceFactory builds EventViewModel with its no-argument constructor, scoped to
        // this activity.
        eventViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(EventViewModel.class);
        initToobar(binding.headerView.toolbar);
        binding.headerView.toolbar.inflateMenu(R.menu.onitem_menu);
        binding.headerView.toolbar.setOnMenuItemClickListener(this);
        // The icon on this menu item leads to onMenuItemClick, which marks every event read.
        binding.headerView.toolbar.getMenu().findItem(R.id.item).setIcon(R.drawable.readed);

        binding.headerView.tvTitle.setOnClickListener(this::onViewClicked);

        // The observer dereferences mEventAdapter, which is created below; LiveData delivers
        // values only once the activity has started, after onCreate returns.
        initData();
        // Must run before initRecyclerView and initListener, which read mEventJson, mDeviceType
        // and mDeviceSn.
        initIntent();
        initRecyclerView();
        initListener();
    }

    private void initData() {
        eventViewModel.upDataMsgLiveData.observe(this, stringBooleanPair -> {
            // Acts only when the Boolean half of the pair is true; an empty id in the first half
            // means every row is marked, as sent by the toolbar menu.
            if (stringBooleanPair.second) {
                List<OVUserCenterDataBean.EventMessBeanListBean> data = mEventAdapter.getData();
                if (TextUtils.isEmpty( stringBooleanPair.first)){
                    for (OVUserCenterDataBean.EventMessBeanListBean bean : data) {
                        bean.setIsReading("1");
                    }
                }else {
                    for (OVUserCenterDataBean.EventMessBeanListBean bean : data) {
                        // Matches by id, so several rows sharing one id are all marked.
                        if (bean.getId().equals(stringBooleanPair.first)) {
                            bean.setIsReading("1");
                        }
                    }
                }
                // Rows are changed in place, so a full rebind is needed to redraw their read
                // state.
                mEventAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initListener() {
        mEventAdapter.setOnItemClickListener(this);
        // Only server-backed lists page; a list passed as JSON has no further pages.
        if (mDeviceType != -1) {
            mEventAdapter.setOnLoadMoreListener(() -> {
                // Example: a reply with pageSize 3 lets pages 2 and 3 load in turn, and the next
                // scroll to the end on page 3 calls loadMoreEnd.
                if (currentPage >= totalPage) {
                    mEventAdapter.loadMoreEnd();
                    return;
                }
                //页面从1开始计算
                currentPage++;
                refresh();
            }, binding.recyclerView);
        }
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEventList = new ArrayList<>();
        mEventAdapter = new OVEventAdapter(true,R.layout.item_overview_event, mEventList);
        binding.recyclerView.setAdapter(mEventAdapter);
        //空界面
        mEventAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) binding.recyclerView.getParent());
        //加载更多
        mEventAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Malformed JSON is logged and ignored, and an empty array changes nothing; in both cases
        // the list stays empty.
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
        // Called for both launch modes; refresh returns at once when no device type was given.
        refresh();
    }

    private void refresh() {
        if (mDeviceType == -1) {
            return;
        }
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postDeviceEventByDeviceType(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // Form parameters: the page to fetch, the device serial and type, and the app's
                // language code.
                map.put("toPageNum", String.valueOf(currentPage));
                map.put("deviceSn", mDeviceSn);
                map.put("deviceType", String.valueOf(mDeviceType));
                map.put("language", String.valueOf(LanguageUtils.getLanguage(OssOverViewEventActivity.this)));
            }

            @Override
            public void success(String jsonData) {
                try {
                    Gson gson = new Gson();
                    OverViewEventMainBean fault = gson.fromJson(jsonData, OverViewEventMainBean.class);
                    // A result of 1 is success; any other value is handled like a network failure.
                    if (fault.getResult() == 1) {
                        OverViewEventMainBean.ObjBean objBean = fault.getObj();
                        // The pageSize field serves as the total page count in the load-more
                        // check.
                        totalPage = objBean.getPageSize();
                        List<OVUserCenterDataBean.EventMessBeanListBean> data = objBean.getEventList();
                        // Each row is stamped with the plant data from the reply, because
                        // onItemClick serializes the whole row for the detail screen.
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
                        // Appends even on page 1, so rows seeded from the intent JSON stay above
                        // the server rows.
                        mEventAdapter.addData(data);
                        mEventAdapter.loadMoreComplete();
                    } else {
                        //显示错误界面
                        refreshErrPage();
                    }
                } catch (Exception e) {
                    // Parse errors, including a null obj or a null event list hitting the loop,
                    // end up here and are treated as a failed page.
                    e.printStackTrace();
                    refreshErrPage();
                }
            }

            @Override
            public void LoginError(String errorMsg) {
                refreshErrPage();
            }
        });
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
            // When only the JSON was passed, this leaves mDeviceType at -1 and mDeviceSn null.
            mDeviceType = intent.getIntExtra(DEVICE_TYPE, -1);
            mDeviceSn = intent.getStringExtra(DEVICE_SN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.headerView.tvTitle.setText(eventTitle);
    }

    /**
     * Opens a fixed list built from a JSON array of events, with no server paging.
     */
    public static void jumpActivity(Activity act, String eventJsonList) {
        Intent intent = new Intent(act, OssOverViewEventActivity.class);
        intent.putExtra(EVENT_JSON, eventJsonList);
        act.startActivity(intent);
    }

    /**
     * Opens the server-backed, paged list for one device.
     */
    public static void jumpActivity(Activity act, String deviceSn, int deviceType) {
        Intent intent = new Intent(act, OssOverViewEventActivity.class);
        intent.putExtra(DEVICE_TYPE, deviceType);
        intent.putExtra(DEVICE_SN, deviceSn);
        act.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mEventAdapter) {
            OVUserCenterDataBean.EventMessBeanListBean item = mEventAdapter.getItem(position);
            if (item != null) {
                // The view model reports back through upDataMsgLiveData, and the observer in
                // initData then flags this row as read.
                eventViewModel.updateErrorDeviceIsReading(item.getId());
                OssOverViewEventDeticalActivity.jumpActivity(this, new Gson().toJson(item));
            }
        }
     }

    /**
     * Bound to the title text: scrolls the list back to its first row.
     */
    public void onViewClicked(View view) {
        try {
            if (mEventAdapter != null && mEventAdapter.getItemCount() > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(0);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Far down the list, it jumps first so that row 8 is shown and the smooth scroll
                // then covers only a few rows; e.g. with row 40 at the top it jumps near row 8 and
                // then glides to 0.
                if (firstVisibleItemPosition > 8) {
                    binding.recyclerView.scrollToPosition(8);
                }
                // When row 0 is already first, or nothing is laid out (-1), no scroll starts.
                if (firstVisibleItemPosition > 0) {
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.item) {
            // An empty id asks the view model to mark all events read, and the observer then flags
            // every loaded row.
            eventViewModel.updateErrorDeviceIsReading("");
        }
        // Returns true for any item, so every menu click counts as handled.
        return true;
    }

}
