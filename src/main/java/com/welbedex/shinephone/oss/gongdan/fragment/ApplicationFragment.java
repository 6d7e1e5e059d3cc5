/*
 * Shows a pull-to-refresh, pageable list of business applications in one of two modes: the user's
 * own applications (approve 0) or those waiting for the user's approval (any other value). The
 * inner adapter turns refresh and load-more into presenter requests for the matching endpoint. The
 * presenter hands each parsed page back through loadSuccess. Tapping a row opens either the form
 * screen or the approval screen, passing the row serialized as JSON. The mode is restored from the
 * arguments in initView and copied to the presenter in onResume before every reload.
 */
package com.welbedex.shinephone.oss.gongdan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePagerListAdapter;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.oss.bean.ApplicationBean;
import com.welbedex.shinephone.oss.bean.PagerModel;
import com.welbedex.shinephone.oss.gongdan.BusinessApprovalActivity;
import com.welbedex.shinephone.oss.gongdan.BusinessFormActivity;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

public class ApplicationFragment extends NewBaseFragment<ApplicationFragmentPresenter> implements ApplicationView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.rlv_application_list)
    RecyclerView rlvApplicationList;
    /**
     * Mode switch: 0 lists the user's own applications and any other value lists the ones to
     * approve; both the adapter and the click handler read it.
     */
    private int approve;

    private ApplicationAdapter applicationAdapter;

    /**
     * No-argument constructor that the framework uses to recreate the fragment; the mode then
     * comes from the saved arguments, and approve stays 0 if there are none.
     */
    public ApplicationFragment() {
    }

    /**
     * The mode is kept in a field and also in the arguments Bundle, so it is restored when the
     * fragment is recreated.
     *
     * @param status 0 我的申请  1 待审批
     */
    public ApplicationFragment(int status) {
        this.approve = status;
        Bundle args = new Bundle();
        args.putInt("approve", status);
        setArguments(args);
    }


    @Override
    protected ApplicationFragmentPresenter createPresenter() {
        return new ApplicationFragmentPresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_application_list;
    }


    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Arguments take priority over the field, so a fragment recreated through the empty
            // constructor gets its mode back; the current field value is only the fallback.
            approve = getArguments().getInt("approve", approve);
        }
        applicationAdapter = new ApplicationAdapter(R.layout.item_application, new ArrayList<>(), rlvApplicationList, srlPull);

        rlvApplicationList.setLayoutManager(new LinearLayoutManager(getContext()));
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        applicationAdapter.setEmptyView(emptyView);
        LinearDivider dividerItemDecoration = new LinearDivider(getContext(),
                1, 20,
                ContextCompat.getColor(getContext(), R.color.white));
        rlvApplicationList.addItemDecoration(dividerItemDecoration);
        rlvApplicationList.setAdapter(applicationAdapter);
        srlPull.setColorSchemeResources(R.color.headerView);
        // Pulling down restarts from page 1 through the adapter's onRefresh.
        srlPull.setOnRefreshListener(() -> applicationAdapter.refresh());
        applicationAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // initData loads nothing, so this is also the first load. On every resume the mode is
        // copied to the presenter and page 1 is fetched again, including on return from the form
        // or approval screen.
        presenter.approve = approve;
        applicationAdapter.refresh();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data. The whole bean goes to the next screen as
        // Gson JSON, along with its work order id and an empty final argument.
        ApplicationBean item = applicationAdapter.getData().get(position);
        String data = new Gson().toJson(item);
        if (approve == 0) {
            BusinessFormActivity.start(getActivity(), data, item.getWorkOrderId(), "");
            return;
        }
        BusinessApprovalActivity.start(getActivity(), data, item.getWorkOrderId(), "");
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void loadSuccess(PagerModel<ApplicationBean> model) {
        // Every page, whether the first or a later one, arrives here and is passed whole to the
        // adapter's setResultSuccess; loadMore is left empty.
        applicationAdapter.setResultSuccess(model);
    }

    @Override
    public void loadMore(List<ApplicationBean> datas) {

    }


    class ApplicationAdapter extends BasePagerListAdapter<ApplicationBean> {

        public ApplicationAdapter(int layoutResId, List<ApplicationBean> data, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
            super(layoutResId, data, recyclerView, swipeRefreshLayout);
        }

        @Override
        protected void onRefresh() {
            // Refresh always requests page 1 of the current mode's endpoint.
            if (approve == 0) {
                presenter.myApplication(1);
                return;
            }
            presenter.myApproval(1);
        }

        @Override
        protected void onLoadNext() {
            if (approve == 0) {
                // The pre-increment advances the inherited currentPage before the request, so the
                // counter already holds the number of the page being fetched.
                presenter.myApplication(++currentPage);
                return;
            }
            presenter.myApproval(++currentPage);
        }

        @Override
        protected void convert(BaseViewHolder holder, ApplicationBean item) {
            holder.setText(R.id.tv_name, item.getTitle());
            holder.setText(R.id.tv_date, item.getTime());
            holder.setText(R.id.tv_content, item.getBusinessTrip());
            // Status "1" shows passed in the processing color, "2" shows rejected in red, and any
            // other value, including null, shows to be reviewed.
            String status = item.getStatus();
            if ("1".equals(status)) {
                holder.setText(R.id.tv_status, R.string.passed);
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.oss_gd_progress_processing));
            } else if ("2".equals(status)) {
                holder.setText(R.id.tv_status, R.string.rejected);
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.red));

            } else {
                holder.setText(R.id.tv_status, R.string.to_be_reviewed);
                holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.oss_gd_progress_wait));
            }

        }


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
