/*
 * Shows a business-trip approval form for a work order and lets eligible users submit it. initData
 * builds the transport choices and reads the order and application JSON from the launching intent
 * (see start). It then either renders the application at once or asks the presenter to load it by
 * work id, and the presenter answers through showBusiness. Submitting takes two steps: while
 * presenter.approver is empty, a click first asks the presenter for auditors, and
 * getApproverSuccess then calls submit. The chosen transport is kept as an index string in
 * presenter.transportation, which the picker, showBusiness and submit all share.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.oss.bean.ApplicationBean;
import com.welbedex.shinephone.oss.bean.Approver;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.TitleValueItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are filled, and their clicks wired, by BusinessFormActivity_ViewBinding.
 */
public class BusinessFormActivity extends NewBaseActivity<BusinessFormPresenter> implements BusinessFormView {


    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.et_business_trip)
    EditText etBusinessTrip;
    @BindView(R.id.order_transportation)
    TitleValueItemView orderTransportation;
    @BindView(R.id.order_peers)
    TitleValueItemView orderPeers;
    @BindView(R.id.result_reject_reson)
    EditText resultRejectReson;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.ll_approval_results)
    LinearLayout llApprovalResults;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    /**
     * Lists the approvers; it starts empty and its data is replaced in showBusiness.
     */
    private OrderDetailActivity.BusinessAdapter adapter;
    /**
     * Display labels for the transport picker. A label's position is the code stored in
     * presenter.transportation, and showBusiness maps a code back to its label by index, so
     * reordering this list changes what the stored codes mean.
     */
    private List<String> transporsts = new ArrayList<>();
    /**
     * The work order from the "gdbean" extra, or null when none was passed. When it is null,
     * submit sends nothing and the submit button is shown to every user.
     */
    private OssGDQuestionListBean bean;
    private ApplicationBean applicationBean;

    @Override
    protected BusinessFormPresenter createPresenter() {
        return new BusinessFormPresenter(this , this);
    }

    @Override
    protected void initViews() {

        mTvTitle.setText(R.string.onbusiness_approval);
        adapter = new OrderDetailActivity.BusinessAdapter(R.layout.item_approve, new ArrayList<>());
        rlvList.setLayoutManager(new LinearLayoutManager(this));
        rlvList.setAdapter(adapter);
        // Both stay hidden until showBusiness picks a state; if neither application JSON nor a
        // work id was passed, they are never shown.
        llApprovalResults.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
    }

    /**
     * Makes every input read-only. It is called only from showBusiness, for an application that is
     * no longer in the approving state.
     */
    private void setViewsEable() {
        etValue.setEnabled(false);
        etValue.setFocusable(false);
        etBusinessTrip.setEnabled(false);
        etBusinessTrip.setFocusable(false);
        orderTransportation.setEnabled(false);
        tvStartDate.setEnabled(false);
        tvEndDate.setEnabled(false);
        orderPeers.setCannotInput();
        orderTransportation.setCannotInput();
        resultRejectReson.setEnabled(false);
        resultRejectReson.setFocusable(false);
    }

    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.order_transportation, R.id.btn_submit,R.id.ivLeft})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                // Both date fields share this case by passing the tapped view itself as the
                // dialog's target.
                MyUtils.showYearDialog(this, ((TextView) view));
                break;
            case R.id.order_transportation:
                CircleDialogUtils.showCommentItemDialog(this, getString(R.string.business_transportation), transporsts, Gravity.CENTER, (parent, view1, position, id) -> {
                    orderTransportation.setValue(transporsts.get(position));
                    // Stores the position, not the label; picking the third item (train) stores
                    // "2".
                    presenter.transportation = String.valueOf(position);
                    return true;
                });
                break;
            case R.id.btn_submit:
                // The first tap fetches auditors, and submitting continues in getApproverSuccess;
                // once the approver is set, later taps submit directly.
                if (TextUtils.isEmpty(presenter.approver)) {
                    presenter.findAppAuditor(String.valueOf(Cons.ossUserBean.getId()));
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * Reads the form and requires title, trip, both dates and transport; the companion field may
     * be empty. The transport is sent as the index code in presenter.transportation, not as the
     * visible label.
     */
    private void submit() {
        String valueStr = etValue.getText().toString();
        String businessTripStr = etBusinessTrip.getText().toString();
        String startDateStr = tvStartDate.getText().toString();
        String endDateStr = tvEndDate.getText().toString();
        String orderTransportationStr = orderTransportation.getValue();
        String orderPeersStr = orderPeers.getValue();

        if (TextUtils.isEmpty(valueStr) || TextUtils.isEmpty(businessTripStr) || TextUtils.isEmpty(startDateStr) || TextUtils.isEmpty(endDateStr) || TextUtils.isEmpty(orderTransportationStr)) {
            toast(R.string.all_blank);
            return;
        }
        // Without an order there is no work order id to send, so nothing is posted and no message
        // is shown.
        if (bean != null) {
            presenter.addAppTravelApproval(String.valueOf(bean.getId()), valueStr, businessTripStr, startDateStr, endDateStr, presenter.transportation, orderPeersStr);
        }
    }

    @Override
    protected void initData() {

        // This order fixes the index codes: 0 is airplane and 6 is car.
        transporsts.add(getString(R.string.airplane));
        transporsts.add(getString(R.string.high_speed_rail));
        transporsts.add(getString(R.string.train));
        transporsts.add(getString(R.string.bus));
        transporsts.add(getString(R.string.metro));
        transporsts.add(getString(R.string.transit));
        transporsts.add(getString(R.string.car));

        Intent intent = getIntent();
        String gdbeanStr = intent.getStringExtra("gdbean");
        // The order's title, when present, replaces the default screen title set in initViews.
        if(!TextUtils.isEmpty(gdbeanStr)){
            bean = new Gson().fromJson(gdbeanStr, OssGDQuestionListBean.class);
            String orderName = bean.getTitle();
            if(!TextUtils.isEmpty(orderName)){
                mTvTitle.setText(orderName);
            }
        }
        String applicationStr = intent.getStringExtra("applicationJson");
        String workId = intent.getStringExtra("workId");
        // Application JSON takes precedence over the work id; the work id is used only when no
        // application JSON was passed.
        if (!TextUtils.isEmpty(applicationStr)) {
                applicationBean = new Gson().fromJson(applicationStr, ApplicationBean.class);
                showBusiness(applicationBean);
        } else {
            if (!TextUtils.isEmpty(workId)) {
                presenter.findAppTravelDetails(workId);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * On success the screen closes; on failure it stays open so the user can retry.
     */
    @Override
    public void applicationResult(boolean isSuccess) {

        if (isSuccess) {
            toast(R.string.all_success);
            finish();
        } else {
            toast(R.string.all_failed);
        }

    }

    /**
     * The presenter calls this after it has stored the auditors, so submit now runs with the
     * approver set.
     */
    @Override
    public void getApproverSuccess() {
        submit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_form;
    }

    /**
     * Any of the three extras may be null; initData checks each one for emptiness before use.
     */
    public static void start(Context context, String applicationJson, String workId, String orderJson) {

        Intent intent = new Intent(context, BusinessFormActivity.class);
        intent.putExtra("applicationJson", applicationJson);

        intent.putExtra("workId", workId);
        intent.putExtra("gdbean", orderJson);

        context.startActivity(intent);
    }


    /**
     * A null application means none exists yet, so the form stays editable. The submit button is
     * then shown only to a user whose job id matches the order's job id or engineer job id, or to
     * anyone when there is no order.
     */
    @Override
    public void showBusiness(ApplicationBean applicationBean) {


        if (applicationBean == null) {
            llApprovalResults.setVisibility(View.GONE);
            if(bean!=null){
                String ordername = bean.getJobId();
                String ordernameEngineer = bean.getEngineerJobId();
                String id = Cons.ossUserBean.getJobId();
                if(id.equals(ordername)||id.equals(ordernameEngineer)){
                    btnSubmit.setVisibility(View.VISIBLE);
                }else{
                    btnSubmit.setVisibility(View.GONE);
                }
            }else{
                btnSubmit.setVisibility(View.VISIBLE);
            }
            return;
        }

        String title = applicationBean.getTitle();
        String businessTrip = applicationBean.getBusinessTrip();
        String travelDate = applicationBean.getTravelDate();
        String returnDate = applicationBean.getReturnDate();
        String transportation = applicationBean.getTransportation();
        String companion = applicationBean.getCompanion();

        // Empty values leave the fields untouched rather than clearing them.
        if (!TextUtils.isEmpty(title)) {
            etValue.setText(title);
        }
        if (!TextUtils.isEmpty(businessTrip)) {
            etBusinessTrip.setText(businessTrip);
        }
        if (!TextUtils.isEmpty(travelDate)) {
            tvStartDate.setText(travelDate);
        }
        if (!TextUtils.isEmpty(returnDate)) {
            tvEndDate.setText(returnDate);
        }
        if (!TextUtils.isEmpty(companion)) {
            orderPeers.setValue(companion);
        }

        // A missing transport defaults to "0", the first label. A code within the list shows its
        // label, and any other code shows the raw number: "3" shows the bus label, "9" shows "9".
        if (TextUtils.isEmpty(transportation)) {
            transportation = "0";
        }
        presenter.transportation = transportation;
        int transportationInt = Integer.parseInt(transportation);
        if (transportationInt < transporsts.size()) {
            String value = transporsts.get(transportationInt);
            orderTransportation.setValue(value);
        } else {
            orderTransportation.setValue(String.valueOf(transportationInt));
        }
        String theReason = applicationBean.getTheReason();
        // The rejection reason row appears only when the server sent a reason.
        if (TextUtils.isEmpty(theReason)) {
            tvReject.setVisibility(View.GONE);
            resultRejectReson.setVisibility(View.GONE);
        } else {
            tvReject.setVisibility(View.VISIBLE);
            resultRejectReson.setVisibility(View.VISIBLE);
            resultRejectReson.setText(theReason);
        }

        List<Approver> approverList = applicationBean.getApprovers();
        boolean isApproving = false;
        // Only the first approver's status decides the state. For example, status "0" keeps the
        // form editable under the same job-id rule as above, while any other status, or an empty
        // list, locks the form, shows the results and hides submit.
        if (approverList != null && approverList.size() > 0) {
            Approver approver = approverList.get(0);
            String status = approver.getStatus();
            isApproving = "0".equals(status);
            adapter.replaceData(approverList);
        }
        if (isApproving) {
            llApprovalResults.setVisibility(View.GONE);
            if(bean!=null){
                String ordername = bean.getJobId();
                String ordernameEngineer = bean.getEngineerJobId();
                String id = Cons.ossUserBean.getJobId();
                if(id.equals(ordername)||id.equals(ordernameEngineer)){
                    btnSubmit.setVisibility(View.VISIBLE);
                }else{
                    btnSubmit.setVisibility(View.GONE);
                }
            }else{
                btnSubmit.setVisibility(View.VISIBLE);
            }
        } else {
            setViewsEable();
            llApprovalResults.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }
    }
}
