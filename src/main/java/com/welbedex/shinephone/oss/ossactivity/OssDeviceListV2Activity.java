/*
 * Shows a paged list of devices fetched from the server, with one tab per device type. On creation
 * it registers with EventBus, requests the type list, adds a tab for each type with the first one
 * selected, and then loads page one for that type. Selecting a tab resets paging and clears the
 * list, and the adapter's load-more callback fetches further pages until the server's page count
 * is reached. EventBus messages apply renames and deletions to the shown rows, and a sticky search
 * message sets the serial and plant filters sent with each list request.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.adapter.OssDeviceAllAdapter;
import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.oss.bean.ossv3.EventOssDeviceSearchBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceListResultBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceTypeBean;
import com.welbedex.shinephone.oss.pid.PidOssDeviceInfoActivity;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDiviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeviceEditNameSucessMsg;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OssDeviceListV2Activity extends BaseActivity implements TabLayout.OnTabSelectedListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * Sent as "serverAddr" with both the type request and every list request.
     */
    private String serverAddr = OssUrls.ossCRUDUrl;
    private String searchContent = "";
    private String searchPlantId = "";
    /**
     * Stays -1 until the type list arrives; then it holds the device type of the selected tab.
     */
    private int deviceType = -1;
    /**
     * 1-based page number sent with each list request; totalPage comes from the last response, so
     * with totalPage 3 the fourth load-more callback ends paging instead of requesting again.
     */
    private int currentPage = 1;
    private int totalPage = 1;


    private List<OssDeviceTypeBean.ObjBean> types;
    private OssDeviceAllAdapter mAdapter;
    private List<OssDeviceAllBean> mDeviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_device_list_v2);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.m284设备列表);
        // Registering before any request lets a sticky search event posted earlier set
        // searchContent and searchPlantId before the first list request.
        EventBus.getDefault().register(this);
        mTabLayout.addOnTabSelectedListener(this);
        refreshDeviceType();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDeviceList = new ArrayList<>();
        mAdapter = new OssDeviceAllAdapter(mDeviceList);
        mRecyclerView.setAdapter(mAdapter);

        // Shown in place of the list whenever the adapter holds no rows, such as after a tab
        // switch clears the data.
        mAdapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(this);
        // Runs when the user scrolls to the end: it ends load-more once the last known page is
        // loaded, and otherwise advances the page and appends the next page's rows.
        mAdapter.setOnLoadMoreListener(() -> {
            if (currentPage >= totalPage) {
                mAdapter.loadMoreEnd();
            } else {
                ++currentPage;
                refreshDeviceList();
            }
        }, mRecyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEdit(DeviceEditNameSucessMsg msg) {
        try {
            // Updates the alias of the first row whose serial matches the message and redraws the
            // list; any exception is printed and the list is left as it was.
            List<OssDeviceAllBean> data = mAdapter.getData();
            for (OssDeviceAllBean datum : data) {
                if (datum.getSerialNum().equals(msg.getSn())) {
                    datum.setAlias(msg.getName());
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventSearchContent(EventOssDeviceSearchBean msg) {
        // Sticky, so the latest search is delivered even if it was posted before this screen
        // registered; it only stores the filters, and the next list request uses them.
        searchContent = msg.getContent();
        searchPlantId = msg.getPlantId();
    }

    //删除 OSS设备
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editDelete(DeleteDiviceMsg msg) {
        try {
            // Removes only the first row whose serial equals the message's device id; the
            // adapter's remove also notifies the view.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getItem(i).getSerialNum().equals(msg.getDeviceId())) {
                    mAdapter.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }


    private void refreshDeviceType() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssDeviceTypeMap(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serverAddr",serverAddr);
            }

            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void success(String response) {
                try {
                    OssDeviceTypeBean bean = new Gson().fromJson(response, OssDeviceTypeBean.class);
                    // A result of 1 means success; any other value shows the server's message in a
                    // dialog.
                    if (bean.getResult() == 1) {
                        types = bean.getObj();
                        // With no types, no tabs are added and no list request is made.
                        if (types != null && types.size() > 0) {
                            MyUtils.showAllView(mTabLayout);
                            for (int i = 0; i < types.size(); i++) {
                                OssDeviceTypeBean.ObjBean type = types.get(i);
                                TabLayout.Tab tab = mTabLayout.newTab();
                                // Only the first tab is added as selected; each tab's tag keeps
                                // its device type for onTabSelected.
                                mTabLayout.addTab(tab,i==0);
                                tab.setText(type.getDeviceName());
                                tab.setTag(type.getDeviceType());
                                if (i==0) {
                                    // Taken from the first type so the request below filters by
                                    // the tab shown as selected.
                                    deviceType = type.getDeviceType();
                                }
                            }
                            // Loads page one for the first type once all tabs exist.
                            refreshDeviceList();

                        }
                    } else {
                        MyControl.circlerDialog(OssDeviceListV2Activity.this, bean.getMsg(), bean.getResult(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void refreshDeviceList() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssDeviceNewInfoList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serverAddr",serverAddr);
                map.put("deviceSn",searchContent);
                map.put("plantId",searchPlantId);
                map.put("deviceType", String.valueOf(deviceType));
                // The current page number is sent under the key "pageSize".
                map.put("pageSize", String.valueOf(currentPage));
                map.put("language", String.valueOf(getLanguage()));
            }

            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void success(String response) {
                try {
                    OssDeviceListResultBean bean = new Gson().fromJson(response, OssDeviceListResultBean.class);
                    if (bean.getResult() == 1) {
                        OssDeviceListResultBean.ObjBean obj = bean.getObj();
                        // Refreshed on every page, so the load-more check uses the count from the
                        // latest response.
                        totalPage = obj.getPageSizeCount();
                        // Appends rather than replaces, because pages accumulate; loadMoreComplete
                        // lets the next scroll to the end trigger another page.
                        mAdapter.addData(obj.getDeviceDataList());
                        mAdapter.loadMoreComplete();
                    } else {
                        MyControl.circlerDialog(OssDeviceListV2Activity.this, bean.getMsg(), bean.getResult(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // The tag holds the device type set when the tab was created; the page returns to 1
            // and the rows are cleared before fetching, so rows of two types are never mixed.
            deviceType = (int) tab.getTag();
            currentPage = 1;
            mAdapter.replaceData(new ArrayList<>());
            refreshDeviceList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        jumpDetical(i);
    }

    public void jumpDetical(int i) {
        try {
            OssDeviceAllBean item = mAdapter.getItem(i);
            // Posted as sticky so the detail screen can still receive the chosen row after it
            // starts.
            EventBus.getDefault().postSticky(item);
            // Rows with zone 109 open the PID detail screen with their serial; all others open the
            // general device detail screen.
            if (item.getDeviceTypeZone() == 109) {
                PidOssDeviceInfoActivity.start(this,item.getSerialNum());
            } else {
                jumpTo(OssDeviceDeticalTotalV2Activity.class, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
