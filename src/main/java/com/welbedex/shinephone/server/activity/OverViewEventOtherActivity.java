/*
 * Shows a paged list of device alarm events and opens a detail screen for the tapped one. A sticky
 * EventJumpBean received through EventBus supplies a default JSON list, the device serial, the
 * device type and an inverter type. The default list is shown at once, then refresh posts those
 * values and appends each returned server page to the same adapter. Paging state lives in
 * currentPage and totalPage: the load-more listener advances them and refreshErrPage winds them
 * back on failure. Tapping the title scrolls back to the top, and the left icon closes the screen.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.welbedex.shinephone.server.activity.overview.OverViewEventDeticalActivity;
import com.welbedex.shinephone.server.adapter.overview.OVEventAdapter;
import com.welbedex.shinephone.server.bean.EventJumpBean;
import com.welbedex.shinephone.server.bean.OverViewEventMainBean;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverViewEventOtherActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private String eventTitle = "";
    /**
     * The adapter starts from this empty list; entries arrive through replaceData and addData.
     */
    private List<OVUserCenterDataBean.EventMessBeanListBean> mEventList;
    private OVEventAdapter mEventAdapter;
    /**
     * Raw JSON array of default events from the sticky event, parsed once in initRecyclerView.
     */
    private String mEventJson;
    private String mDeviceSn = "";
    /**
     * A null or empty device type turns off both paging and server requests.
     */
    private String mDeviceType;

    /**
     * 1-based page to request next, and the page count reported by the server; while totalPage is
     * 1, the first load-more call ends the list.
     */
    private int currentPage = 1, totalPage = 1;

    private EventJumpBean mEventJumpBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view_event_other);
        ButterKnife.bind(this);
        // Registration comes before initIntent and initRecyclerView because register hands an
        // already posted sticky EventJumpBean to onEventType, so the JSON, serial and type are set
        // before the list parses them and decides on paging.
        EventBus.getDefault().register(this);
        initIntent();
        initRecyclerView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an event posted before this screen existed is still received; a later post
     * overwrites the fields but does not reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventType(EventJumpBean event) {
        mEventJumpBean = event;
        mEventJson = event.getDefaultJson();
        mDeviceSn = event.getDeviceSn();
        mDeviceType = event.getDeviceType();
    }

    private void initListener() {
        mEventAdapter.setOnItemClickListener(this);
        // Load more is attached only when a device type exists, which matches the guard in refresh
        // that sends no request without one.
        if (!TextUtils.isEmpty(mDeviceType)) {
            mEventAdapter.setOnLoadMoreListener(() -> {
                // Example: after page 1 with totalPage 3, the next two scrolls to the end fetch
                // pages 2 and 3, and the third calls loadMoreEnd.
                if (currentPage < totalPage) {
                    currentPage++;
                    refresh();
                } else {
                    mEventAdapter.loadMoreEnd();
                }
            }, mRecyclerView);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEventList = new ArrayList<>();
        mEventAdapter = new OVEventAdapter(R.layout.item_overview_event, mEventList);
        mRecyclerView.setAdapter(mEventAdapter);
        // The empty view is inflated into the RecyclerView's parent and shows while the adapter
        // holds no items.
        mEventAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        mEventAdapter.setLoadMoreView(new CustomLoadMoreView());
        if (!TextUtils.isEmpty(mEventJson)) {
            try {
                //数组json的解析
                List<OVUserCenterDataBean.EventMessBeanListBean> list =
                        new Gson().fromJson(mEventJson,
                                new TypeToken<List<OVUserCenterDataBean.EventMessBeanListBean>>() {
                                }.getType());
                // A null or empty parse result leaves the list unchanged; a malformed string is
                // caught and only logged.
                if (list != null && list.size() > 0) {
                    mEventAdapter.replaceData(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fetches page 1 right away; its events are appended after whatever the default JSON
        // supplied.
        refresh();
    }

    private void refresh() {
        // Without the sticky event or a device type nothing is posted, so only the default JSON
        // list appears.
        if (mEventJumpBean == null || TextUtils.isEmpty(mDeviceType)) {
            return;
        }
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postDeviceEventByDeviceTypeOther(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // id carries the device serial, and language comes from BaseActivity.getLanguage.
                params.put("toPageNum", String.valueOf(currentPage));
                params.put("language", String.valueOf(getLanguage()));
                params.put("id", mDeviceSn);
                params.put("deviceType", mDeviceType);
                params.put("invType", mEventJumpBean.getInvType());
            }

            @Override
            public void success(String json) {
                try {
                    OverViewEventMainBean bean = new Gson().fromJson(json, OverViewEventMainBean.class);
                    if (bean.getResult() == 1) {
                        OverViewEventMainBean.ObjBean obj = bean.getObj();
                        // The response's pageSize is stored as the total page count that the
                        // load-more listener compares against.
                        totalPage = obj.getPageSize();
                        List<OVUserCenterDataBean.EventMessBeanListBean> eventList = obj.getEventList();
                        // Copies plant and location fields from the response envelope into every
                        // event, so each item carries them when it is serialized for the detail
                        // screen.
                        for (OVUserCenterDataBean.EventMessBeanListBean bean1 : eventList) {
                            bean1.setPlantName(obj.getPlantName());
                            bean1.setDeviceType(obj.getDeviceType());
                            bean1.setPlantId(obj.getPlantId() + "");
                            bean1.setCountry(obj.getCountry());
                            bean1.setCity(obj.getCity());
                            bean1.setPlant_lng(obj.getPlant_lng());
                            bean1.setPlant_lat(obj.getPlant_lat());
                            bean1.setPlantAddress(obj.getPlantAddress());
                        }
                        // addData appends, so earlier pages stay in place; loadMoreComplete
                        // readies the footer for the next page.
                        mEventAdapter.addData(eventList);
                        mEventAdapter.loadMoreComplete();
                    } else {
                        refreshErrPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshErrPage();
                }
            }

            @Override
            public void LoginError(String result) {
                refreshErrPage();
            }
        });
    }

    /**
     * Marks the footer as failed and steps currentPage back so a retry asks for the same page;
     * page 1 is never lowered. Example: loading page 3 fails, currentPage returns to 2, and the
     * next load-more requests 3 again.
     */
    private void refreshErrPage() {
        mEventAdapter.loadMoreFail();
        if (currentPage > 1) {
            currentPage -= 1;
        }
    }

    private void initIntent() {
        eventTitle = getString(R.string.m告警列表);
        mIvLeft.setImageResource(R.drawable.ov_back);
        mTvTitle.setText(eventTitle);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mEventAdapter) {
            OVUserCenterDataBean.EventMessBeanListBean bean = mEventAdapter.getItem(position);
            // getItem yields null for a position outside the data, so the result is checked.
            if (bean != null) {
                // The whole bean, including the copied plant fields, goes to the detail screen as
                // JSON.
                OverViewEventDeticalActivity.jumpActivity(this, new Gson().toJson(bean));
            }
        }
    }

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
                        //滚动到顶部时让目标项与列表顶部对齐
                        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
                            @Override
                            protected int getVerticalSnapPreference() {
                                return SNAP_TO_START;
                            }
                        };
                        smoothScroller.setTargetPosition(0);
                        // Read before any jump, so it reflects where the user was.
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        // From far down, jump to position 8 first so the animated scroll covers
                        // only a few rows; for example, first visible 40 jumps to 8 and then
                        // glides to 0.
                        if (firstVisibleItemPosition > 8) {
                            mRecyclerView.scrollToPosition(8);
                        }
                        // A list already showing position 0 is left alone.
                        if (firstVisibleItemPosition > 0) {
                            layoutManager.startSmoothScroll(smoothScroller);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
