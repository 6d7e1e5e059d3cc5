/*
 * Shows the paged work-order list for one status tab, with pull-to-refresh, paging, search and
 * tap-to-open detail. Each load goes through the adapter: refresh calls onRefresh, which asks the
 * presenter for page 1, and onLoadNext asks for the next page. The presenter's reply comes back
 * through loadSuccess into setResultSuccess. onResume and searchOrder copy the tab's status and
 * the search text into the presenter before each refresh, because the presenter reads them only
 * while it builds the request.
 */
package com.welbedex.shinephone.oss.gongdan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePagerListAdapter;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.oss.bean.PagerModel;
import com.welbedex.shinephone.oss.gongdan.OrderDetailActivity;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单列表
 */
public class OrderFrgment extends NewBaseFragment<OrderFragmentPresenter> implements OrderFragmentView, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rlv_order_list)
    RecyclerView rlvOrderList;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    private OrderAdapter orderAdapter;


    /**
     * Reset from the arguments in initView, so a fragment rebuilt with the no-argument constructor
     * still has its tab.
     */
    private  int status;
    public static final int ORDER_CHINA_TYPE = 0x00;//国内
    public static final int ORDER_INTERNATIONAL_TYPE = 0x01;//国际
    private int guestListId;
    /**
     * Stays null until searchOrder is called; onResume copies it to the presenter as it is.
     */
    private String content;

    public OrderFrgment(int guestListId, int status) {
        this.status = status;
        this.guestListId=guestListId;
        // Kept in the arguments, so a page the system builds again (a turned phone) keeps its tab.
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }

    /**
     * Needed so the system can rebuild the fragment; the status then comes only from the saved
     * arguments.
     */
    public OrderFrgment() {
    }

    @Override
    protected OrderFragmentPresenter createPresenter() {
        return new OrderFragmentPresenter(getContext(),this);
    }

    @Override
    protected void initView() {
        // Reads the arguments instead of the field, because the field keeps its default when the
        // fragment was rebuilt.
        status = getArguments().getInt("status");
        // The adapter starts with an empty list; data arrives only after the first refresh in
        // onResume.
        orderAdapter = new OrderAdapter(R.layout.item_gjgd, new ArrayList<OssGDQuestionListBean>(), rlvOrderList, srlPull);
        rlvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        // BaseQuickAdapter shows this view whenever the list has no items, for example when a
        // search matches nothing.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        orderAdapter.setEmptyView(view);
        LinearDivider orderDivider = new LinearDivider(getContext(), LinearLayoutManager.VERTICAL, 20, ContextCompat.getColor(getContext(), R.color.white));

        rlvOrderList.addItemDecoration(orderDivider);
        rlvOrderList.setAdapter(orderAdapter);

        srlPull.setColorSchemeResources(R.color.headerView);
        // A pull runs the same path as a resume, but it keeps whatever status and content the
        // presenter already holds.
        srlPull.setOnRefreshListener(() -> {
            orderAdapter.refresh();
        });
        orderAdapter.setOnItemClickListener(this);

    }

    /**
     * Left empty because loading starts in onResume, after the presenter has its filters.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter reads Status and content only when it builds request params, so both are
        // set before refresh. searchOrder keeps its text in content, so a resume reloads the
        // same search.
        presenter.Status = status;
        presenter.content = content;
        orderAdapter.refresh();
    }

    public void searchOrder(String content){
        this.content = content;
        // A page whose view is not built yet (the turned phone restoring the search box) sends it
        // from onResume.
        if (presenter == null) return;
        presenter.content = content;
        orderAdapter.refresh();
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void loadSuccess(PagerModel<OssGDQuestionListBean> data) {
        // Hands the whole pager to the base adapter, which works out from it whether this was a
        // refresh or a next page.
        orderAdapter.setResultSuccess(data);

    }

    @Override
    public void loadMore(List<OssGDQuestionListBean> datas) {

    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data list, and the bean's id is what opens the
        // detail screen.
        OssGDQuestionListBean ossGDQuestionListBean = orderAdapter.getData().get(position);
        int jobId = ossGDQuestionListBean.getId();
        OrderDetailActivity.start(getActivity(),jobId);
    }

    class OrderAdapter extends BasePagerListAdapter<OssGDQuestionListBean> {
        public OrderAdapter(int layoutResId, List<OssGDQuestionListBean> data, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
            super(layoutResId, data, recyclerView, swipeRefreshLayout);
        }

        @Override
        protected void onRefresh() {
            // A refresh always starts again from page 1.
            presenter.refreshGD(1);

        }

        @Override
        protected void onLoadNext() {
            // currentPage is raised before the request is made, so with 1 loaded the call asks for
            // page 2.
            presenter.refreshGD(++currentPage);
        }

        @Override
        protected void convert(BaseViewHolder holder, OssGDQuestionListBean item) {

            // Shows the job id followed by the account name in brackets; an empty name gives, for
            // example, "E12()".
            String applicationuser = item.getJobId();
            String userName = item.getAccountName();
            userName = TextUtils.isEmpty(userName) ? "" : userName;
            String jsUserName = String.format("%s(%s)", applicationuser, userName);
            holder.setText(R.id.tv_applicationer_value, jsUserName);

            String receiverUser = item.getEngineerJobId();
            String reUserName = item.getEngineerName();
            reUserName = TextUtils.isEmpty(reUserName) ? "" : reUserName;
            String formatReUser = String.format("%s(%s)", receiverUser, reUserName);
            holder.setText(R.id.tv_receiver_value, formatReUser);

            String name = item.getTitle();
            holder.setText(R.id.tv_name, name);


            String time = item.getLastUpdateTime();
            holder.setText(R.id.tv_date, time);

            String customerName = item.getCustomerName();
            // If there is no customer name, the address is shown after the company-name label
            // instead.
            customerName = TextUtils.isEmpty(customerName) ? item.getAddress() : customerName;
            holder.setText(R.id.tv_content, String.format("%s:%s", getString(R.string.公司名称), customerName));


            // Status codes 1 to 7 each set their own label and colour.
            int status = item.getStatus();
            switch (status) {
                case 1:
                    holder.setText(R.id.tv_status, R.string.已分配);
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.oss_gd_progress_fenpei_finish));
                    break;
                case 2:
                    holder.setText(R.id.tv_status, R.string.待接收);
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.oss_gd_progress_wait));
                    break;
                case 3:
                    holder.setText(R.id.tv_status, R.string.服务中);
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.oss_gd_progress_processing));
                    break;
                case 4:
                    holder.setText(R.id.tv_status, R.string.待回访);
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.oss_gd_progress_visit));
                    break;
                case 5:
                    holder.setText(R.id.tv_status, R.string.已完成);
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.oss_gd_progress_yes));
                    break;
                case 6:
                    holder.setText(R.id.tv_status, R.string.onbusiness_approval);
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.mediumpurple));
                    break;
                case 7:
                    holder.setText(R.id.tv_status, R.string.order_comment);
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.darkseagreen));
                    break;
            }


        }
    }
}
