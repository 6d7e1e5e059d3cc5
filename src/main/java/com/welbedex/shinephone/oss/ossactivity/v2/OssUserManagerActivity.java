/*
 * Lists end users page by page from the OSS user manage list, filtered by accountName. refresh(1)
 * replaces the list, and load-more calls refresh(currentPage + 1) to append. The response groups
 * users by server, so UserAdapter keeps serverIds as a list in step with its rows. Tapping a row
 * posts a sticky OssUserDetailJumpBean with that row's server and user, then opens the detail
 * screen. Searching with an empty field opens the user search screen instead of loading.
 */
package com.welbedex.shinephone.oss.ossactivity.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.bean.OssUserDetailJumpBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssUserManagerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssJKUserSearchBean;
import com.welbedex.shinephone.oss.ossactivity.OssUserDeticalTotalV2Activity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssUserSearchActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.CustomLoadMoreView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The end users of the OSS user's customers (sticky OssJKUserSearchBean: the account searched), a
 * page at a time; a user opens its detail, the search button the user search.
 */
public class OssUserManagerActivity extends BaseActivity {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UserAdapter mAdapter;
    /**
     * Page of the last successful load. It moves only on success, so a failed load-more asks for
     * the same next page again.
     */
    private int currentPage = 1;
    /**
     * The account filter sent with every request, set by the sticky event or by the search button.
     */
    private String accountName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_user_manager);
        ButterKnife.bind(this);
        setHeaderTitle(headerView, getString(R.string.用户列表));
        headerView.findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> refresh(currentPage + 1), recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> jumpDetail(mAdapter.getItem(position)));
        srlPull.setOnRefreshListener(() -> refresh(1));
        // Registering before refresh(1) lets a sticky OssJKUserSearchBean set accountName first,
        // so the very first request already carries that filter.
        EventBus.getDefault().register(this);
        refresh(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Sticky: the account searched (empty: all users). */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSearch(OssJKUserSearchBean bean) {
        accountName = bean.getAccountName() == null ? "" : bean.getAccountName();
        etSearch.setText(accountName);
    }

    @OnClick(R.id.btnSearch)
    public void onViewClicked() {
        accountName = etSearch.getText().toString().trim();
        // An empty field opens the user search screen, posting a sticky bean with jumpType 1 for
        // it, and sends no request.
        if (TextUtils.isEmpty(accountName)) {
            OssJKUserSearchBean bean = new OssJKUserSearchBean();
            bean.setJumpType(1);
            EventBus.getDefault().postSticky(bean);
            jumpTo(OssUserSearchActivity.class, false);
            return;
        }
        refresh(1);
    }

    private void refresh(int page) {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssUserManageList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("accountName", accountName);
                map.put("page", String.valueOf(page));
            }

            @Override
            public void success(String json) {
                srlPull.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result != 1) {
                        OssUtils.showOssToast(mContext, object.optString("msg"), result);
                        // Puts the load-more footer into its failed state rather than leaving it
                        // loading.
                        mAdapter.loadMoreFail();
                        return;
                    }
                    OssUserManagerBean bean = new Gson().fromJson(object.getJSONObject("obj").toString(), OssUserManagerBean.class);
                    List<OssUserManagerBean.Pager.Data> users = new ArrayList<>();
                    List<Integer> servers = new ArrayList<>();
                    // Users of all pagers are joined into one page, and each pager's serverId is
                    // added once per user, keeping the two lists parallel. For example, serverId 1
                    // with 2 users and serverId 3 with 1 user give users [a, b, c] and servers [1,
                    // 1, 3].
                    if (bean.getPagers() != null) {
                        for (OssUserManagerBean.Pager pager : bean.getPagers()) {
                            if (pager.getDatas() == null) continue;
                            users.addAll(pager.getDatas());
                            for (int i = 0; i < pager.getDatas().size(); i++) servers.add(pager.getServerId());
                        }
                    }
                    currentPage = page;
                    // Page 1 replaces the rows and clears serverIds along with them; later pages
                    // append to both, so index i of serverIds always belongs to row i.
                    if (page == 1) {
                        mAdapter.serverIds.clear();
                        mAdapter.replaceData(users);
                    } else {
                        mAdapter.addData(users);
                    }
                    mAdapter.serverIds.addAll(servers);
                    // An empty page ends load-more, so no further page is asked for until a
                    // refresh.
                    if (users.isEmpty()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                srlPull.setRefreshing(false);
            }
        });
    }

    private void jumpDetail(OssUserManagerBean.Pager.Data user) {
        OssUserDetailJumpBean bean = new OssUserDetailJumpBean();
        bean.setJumpType(0);
        // The user's position in the adapter's data picks its server from the parallel serverIds
        // list.
        bean.setServerId(mAdapter.serverIds.get(mAdapter.getData().indexOf(user)));
        bean.setUserBean(user);
        EventBus.getDefault().postSticky(bean);
        jumpTo(OssUserDeticalTotalV2Activity.class, false);
    }

    /** One card a user; serverIds holds each row's server, in the same order. */
    static class UserAdapter extends BaseQuickAdapter<OssUserManagerBean.Pager.Data, BaseViewHolder> {
        /**
         * Filled and cleared only by refresh, in the same steps as the adapter's data.
         */
        final List<Integer> serverIds = new ArrayList<>();

        UserAdapter(List<OssUserManagerBean.Pager.Data> data) {
            super(R.layout.item_oss_user_card, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OssUserManagerBean.Pager.Data item) {
            helper.setText(R.id.tv_account, item.getAccountName());
            helper.setText(R.id.tv_alias, item.getAlias());
            helper.setText(R.id.tv_phone, item.getPhoneNum());
            helper.setText(R.id.tv_email, item.getEmail());
            helper.setText(R.id.tv_device_count, mContext.getString(R.string.m514设备数量) + ": " + item.getDeviceCount());
        }
    }
}
