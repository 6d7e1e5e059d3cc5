/*
 * Shows one work order's progress as a timeline of six stages: assignment, business approval,
 * receiving, service, comment and completion. start passes the order id as the "gdId" extra. Each
 * onResume hands that id to the presenter and requests the details, and oderDetail then caches the
 * bean and its JSON and redraws every stage from the bean's integer status. Each stage method
 * compares the status with its own thresholds to choose a grey "not reached", headerView "current"
 * or ossgd_ques_progress_processing "done" look, and status 6 gets special handling in several
 * stages. Taps on the stage headers open detail screens with the cached JSON, gated by similar
 * thresholds.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.oss.bean.Approver;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.GDItemView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends NewBaseActivity<OderDetailPresenter> implements
        OrderDetailView {
    /**
     * Back arrow; initListener makes it finish the activity.
     */
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    /**
     * Connector lines between timeline stages. Each stage's lines, such as lineUp02_1 and
     * lineUp02_2, always get the same colour, resolved with ContextCompat.getColor.
     */
    @BindView(R.id.lineUp01_1)
    View lineup01_1;
    @BindView(R.id.business_list)
    View business_list;
    @BindView(R.id.lineUp02_1)
    View lineUp02_1;
    @BindView(R.id.lineUp02_2)
    View lineUp02_2;

    @BindView(R.id.lineUp03_1)
    View lineUp03_1;
    @BindView(R.id.lineUp03_2)
    View lineUp03_2;

    @BindView(R.id.lineUp04_1)
    View lineUp04_1;
    @BindView(R.id.lineUp04_2)
    View lineUp04_2;

    @BindView(R.id.lineUp05_1)
    View lineUp05_1;
    @BindView(R.id.lineUp05_2)
    View lineUp05_2;

    @BindView(R.id.lineUp06_1)
    View lineUp06_1;

    @BindView(R.id.iv_icon_assigned)
    ImageView ivIconAssigned;
    @BindView(R.id.tv_detail_assigned)
    TextView tvDetailAssigned;
    @BindView(R.id.tv_assigned_date)
    TextView tvAssignedDate;
    @BindView(R.id.tv_assigned)
    TextView tvAssigned;
    @BindView(R.id.tv_right_assigned)
    ImageView tvRightAssigned;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    @BindView(R.id.iv_icon_business)
    ImageView ivIconBusiness;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_business_right)
    ImageView tvRightBusiness;
    @BindView(R.id.tv_business_detail)
    TextView tvBusinessDetail;
    @BindView(R.id.iv_icon_receive)
    ImageView ivIconReceive;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_receive_date)
    TextView tvReceiveDate;
    /**
     * Card under the service stage. setSerVing fills it before it decides whether to show it, so
     * its fields are always up to date even when it is hidden.
     */
    @BindView(R.id.item_serving)
    GDItemView servingContent;
    @BindView(R.id.iv_serving_detail)
    TextView ivServingDetail;
    @BindView(R.id.iv_serving_date)
    TextView ivServingDate;
    @BindView(R.id.iv_serving_right)
    ImageView ivServingRight;
    @BindView(R.id.iv_icon_serving)
    ImageView ivIconServing;
    @BindView(R.id.iv_icon_comment)
    ImageView ivIconComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.tv_comment_date)
    TextView tvCommentDate;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.iv_completed_right)
    ImageView ivCompletedRight;
    @BindView(R.id.tv_comment_detail)
    TextView ivCommentDetail;
    @BindView(R.id.tv_serving)
    TextView tvServing;

    @BindView(R.id.iv_icon_completed)
    ImageView ivIconCompleted;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;
    @BindView(R.id.tv_completed_date)
    TextView tvCompletedDate;

    @BindView(R.id.tv_completed_detail)
    TextView tvCompletedDetail;

    /**
     * Card under the receive stage, filled by setReceive with the engineer job id and the receive
     * time.
     */
    @BindView(R.id.receive_content)
    GDItemView receiveContent;
    @BindView(R.id.tv_detail_receive)
    TextView tvReceiveDetail;
    @BindView(R.id.iv_receive_right)
    ImageView ivReceiveRight;


    /**
     * Card under the comment stage. setComment sets its colours, and setCompleted runs later and
     * sets its colours again.
     */
    @BindView(R.id.item_comment)
    GDItemView commentContent;

    /**
     * Callers pass the work-order id under "gdId". onResume reads it back with a default of 0, so
     * a missing extra requests order 0.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("gdId", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected OderDetailPresenter createPresenter() {
        return new OderDetailPresenter(this, this);
    }

    /**
     * The approver adapter starts empty and exists only from here on; setBusiness uses it, so no
     * order data may be drawn before initViews has run.
     */
    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.工单系统);
        adapter = new BusinessAdapter(R.layout.order_item_content, new ArrayList<>());
        rlvList.setLayoutManager(new LinearLayoutManager(this));
        rlvList.setAdapter(adapter);
    }

    /**
     * Nothing loads here; loading happens in onResume so the data is fetched again each time the
     * screen comes back.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mIvLeft.setOnClickListener(view -> finish());
    }

    /**
     * Reloading on every resume, including the return from a screen opened by onClick, keeps the
     * timeline current. presenter.orderId is set before ossGDDetical is called with the same id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.orderId = getIntent().getIntExtra("gdId", 0);
        presenter.ossGDDetical(presenter.orderId);
    }

    /**
     * Null until the first oderDetail call; onClick ignores taps while it is null.
     */
    private OssGDQuestionListBean orderBean;
    /**
     * Gson form of the last loaded bean, handed to every detail screen opened from onClick.
     */
    private String orderJson;

    @Override
    public void oderDetail(OssGDQuestionListBean bean) {
        // The JSON is built before setBusiness marks later approvers with "-1", so child screens
        // get the approver statuses as they arrived.
        orderJson = new Gson().toJson(bean);
        orderBean = bean;
        // The setter order matters: setCompleted runs after setComment and overrides the comment
        // card's line and text colours.
        setAssignedViews(bean);
        setBusiness(bean);
        setReceive(bean);
        setSerVing(bean);
        setComment(bean);
        setCompleted(bean);

    }

    /**
     * A status above 1 counts as assigned, and 0 or below counts as unassigned. At status 1 it
     * depends on the logged-in role: roles 1, 2 and 3 count as assigned only if an authorized
     * service provider name is present, and any other role counts as assigned. Example: status 1,
     * role 2 and an empty provider name give the assign_no icon, a grey line and the 待分配 label. At
     * status 1 Cons.ossUserBean must be non-null.
     */
    private void setAssignedViews(OssGDQuestionListBean bean) {
        int status = bean.getStatus();
        boolean isAssigned;
        if (status > 1) {
            isAssigned = true;
        } else if (status == 1) {
            int role = Cons.ossUserBean.getRole();
            if (role == 1 || role == 2 || role == 3) {
                isAssigned = !TextUtils.isEmpty(bean.getAuthorizedServiceProviderName());
            } else {
                isAssigned = true;
            }
        } else {
            isAssigned = false;
        }
        // The application time is shown in both the assigned and the unassigned state.
        String applicationTime = bean.getApplicationTime();
        tvAssignedDate.setText(applicationTime);
        if (isAssigned) {
            ivIconAssigned.setImageResource(R.drawable.assign_finish);
            lineup01_1.setBackgroundColor(ContextCompat.getColor(this, R.color.ossgd_ques_progress_processing));
            tvAssigned.setText(R.string.已分配);
        } else {
            ivIconAssigned.setImageResource(R.drawable.assign_no);
            lineup01_1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            tvAssigned.setText(R.string.待分配);
        }
    }


    /**
     * Only the first approver's status decides the change. If it is "2", every later approver's
     * status is overwritten with "-1" in the bean's own list, which the adapter then shows as a
     * blank status. Example: ["2","0","1"] becomes ["2","-1","-1"], while ["1","2","0"] stays as
     * it is.
     */
    private void setBusiness(OssGDQuestionListBean bean) {
        int status = bean.getStatus();
        List<Approver> approver = bean.getApprover();
        boolean isChange = false;
        if (approver != null) {
            // once the first approver has rejected, the later approvers show no status
            for (int i = 0; i < approver.size(); i++) {
                Approver approver1 = approver.get(i);
                if (i == 0) {
                    isChange = "2".equals(approver1.getStatus());
                } else {
                    if (isChange) {
                        approver1.setStatus("-1");
                    }
                }
            }
        }
        // The adapter needs the order status before replaceData rebinds the rows, because each
        // row's line colour comes from it.
        adapter.setStatus(status);
        // Status below 2 hides the approver list with grey lines. Status 6 shows the list in the
        // "current" headerView colour. Any other status, 2 to 5 or above 6, shows it as done.
        if (status < 2) {
            business_list.setVisibility(View.GONE);
            ivIconBusiness.setImageResource(R.drawable.business_no);
            lineUp02_1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            lineUp02_2.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            tvBusinessDetail.setVisibility(View.GONE);
            tvRightBusiness.setVisibility(View.GONE);
        } else if (status == 6) {
            business_list.setVisibility(View.VISIBLE);
            if (approver != null) {
                adapter.replaceData(approver);
            }
            ivIconBusiness.setImageResource(R.drawable.business_ing);
            lineUp02_1.setBackgroundColor(ContextCompat.getColor(this, R.color.headerView));
            lineUp02_2.setBackgroundColor(ContextCompat.getColor(this, R.color.headerView));


        } else {
            business_list.setVisibility(View.VISIBLE);
            if (approver != null) {
                adapter.replaceData(approver);
            }
            ivIconBusiness.setImageResource(R.drawable.business_finish);
            lineUp02_1.setBackgroundColor(ContextCompat.getColor(this, R.color.ossgd_ques_progress_processing));
            lineUp02_2.setBackgroundColor(ContextCompat.getColor(this, R.color.ossgd_ques_progress_processing));
        }
    }

    /**
     * jobId is "%s(%s)" of the engineer job id and name, for example "J01(name)". A null field
     * prints as "null". Status below 2 or equal to 6 means not reached, 2 means current, and any
     * other status means received.
     */
    private void setReceive(OssGDQuestionListBean bean) {
        int status = bean.getStatus();
        String jobId = String.format("%s(%s)", bean.getEngineerJobId(), bean.getEngineerName());
        if (status < 2 || status == 6) {
            ivIconReceive.setImageResource(R.drawable.receive_no);
            lineUp03_1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            lineUp03_2.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            tvReceive.setText(R.string.待接收);
            // The GDItemView setters receive colour resource ids, while the lines above receive
            // colours resolved with ContextCompat.getColor.
            receiveContent.setLineColor(R.color.gray);
            receiveContent.setTextColor(R.color.gray);
            receiveContent.setStatus(getString(R.string.未处理));
            receiveContent.setJobId(jobId);
            receiveContent.setDate(bean.getReceiveTime());
            // The card is filled first and then hidden, so showing it later needs only a
            // visibility change.
            receiveContent.setVisibility(View.GONE);

            tvReceiveDetail.setVisibility(View.GONE);
            ivReceiveRight.setVisibility(View.GONE);
        } else {
            if (status == 2) {
                ivIconReceive.setImageResource(R.drawable.receive_ing);
                lineUp03_1.setBackgroundColor(ContextCompat.getColor(this, R.color.headerView));
                lineUp03_2.setBackgroundColor(ContextCompat.getColor(this, R.color.headerView));
                tvReceive.setText(R.string.待接收);
                receiveContent.setLineColor(R.color.headerView);
                receiveContent.setTextColor(R.color.headerView);
                receiveContent.setStatus(getString(R.string.未处理));
                receiveContent.setJobId(jobId);
                receiveContent.setDate(bean.getReceiveTime());
                receiveContent.setVisibility(View.VISIBLE);

                tvReceiveDetail.setVisibility(View.VISIBLE);
                ivReceiveRight.setVisibility(View.VISIBLE);
            } else {
                ivIconReceive.setImageResource(R.drawable.receive_finish);
                lineUp03_1.setBackgroundColor(ContextCompat.getColor(this, R.color.ossgd_ques_progress_processing));
                lineUp03_2.setBackgroundColor(ContextCompat.getColor(this, R.color.ossgd_ques_progress_processing));
                tvReceive.setText(R.string.已接收);
                receiveContent.setLineColor(R.color.ossgd_ques_progress_processing);
                receiveContent.setTextColor(R.color.ossgd_ques_progress_processing);
                receiveContent.setStatus(getString(R.string.已处理));
                receiveContent.setJobId(jobId);
                receiveContent.setDate(bean.getReceiveTime());
                receiveContent.setVisibility(View.VISIBLE);
                tvReceiveDetail.setVisibility(View.VISIBLE);
                ivReceiveRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The same pattern as setReceive, with the threshold moved to 3: below 3 or equal to 6 is not
     * reached, 3 is current, and the rest is served. Only the served state shows the complete time
     * on the card; the other states show the receive time.
     */
    private void setSerVing(OssGDQuestionListBean bean) {
        int status = bean.getStatus();
        String jobId = String.format("%s(%s)", bean.getEngineerJobId(), bean.getEngineerName());
        if (status < 3 || status == 6) {
            servingContent.setVisibility(View.GONE);
            ivIconServing.setImageResource(R.drawable.serving_no);
            lineUp04_1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            lineUp04_2.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            tvServing.setText(R.string.服务中);
            servingContent.setLineColor(R.color.gray);
            servingContent.setTextColor(R.color.gray);
            servingContent.setStatus(getString(R.string.未处理));
            servingContent.setJobId(jobId);
            servingContent.setDate(bean.getReceiveTime());

            ivServingDetail.setVisibility(View.GONE);
            ivServingRight.setVisibility(View.GONE);
        } else {
            // Status 3 is the only "current" service state. It uses the headerView colour and the
            // 未处理 status text.
            if (status == 3) {
                ivIconServing.setImageResource(R.drawable.serving_ing);
                lineUp04_1.setBackgroundColor(ContextCompat.getColor(this, R.color.headerView));
                lineUp04_2.setBackgroundColor(ContextCompat.getColor(this, R.color.headerView));
                tvServing.setText(R.string.服务中);
                servingContent.setTextColor(R.color.headerView);
                servingContent.setLineColor(R.color.headerView);
                servingContent.setStatus(getString(R.string.未处理));
                servingContent.setJobId(jobId);
                servingContent.setDate(bean.getReceiveTime());
                servingContent.setVisibility(View.VISIBLE);
                ivServingDetail.setVisibility(View.VISIBLE);
                ivServingRight.setVisibility(View.VISIBLE);
            } else {
                ivIconServing.setImageResource(R.drawable.serving_finish);
                lineUp04_1.setBackgroundColor(ContextCompat.getColor(this, R.color.ossgd_ques_progress_processing));
                lineUp04_2.setBackgroundColor(ContextCompat.getColor(this, R.color.ossgd_ques_progress_processing));
                tvServing.setText(R.string.已服务);
                servingContent.setLineColor(R.color.ossgd_ques_progress_processing);
                servingContent.setTextColor(R.color.ossgd_ques_progress_processing);
                servingContent.setStatus(getString(R.string.已处理));
                servingContent.setJobId(jobId);
                servingContent.setDate(bean.getCompleteTime());

                servingContent.setVisibility(View.VISIBLE);
                ivServingDetail.setVisibility(View.VISIBLE);
                ivServingRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Status 6 hides the comment stage. Other statuses below 5 also leave it grey and hidden.
     * Status 7 marks it as current. Every remaining status, 5 or 8 and above, shows it as
     * evaluated. Example: status 5 draws comment_finish, and status 7 draws comment_ing. Unlike
     * the receive and service cards, this card shows the order's own job id.
     */
    private void setComment(OssGDQuestionListBean bean) {
        int status = bean.getStatus();
        if (status == 6) {
            ivCommentDetail.setVisibility(View.GONE);
            ivCommentRight.setVisibility(View.GONE);
            commentContent.setVisibility(View.GONE);
            ivIconComment.setImageResource(R.drawable.comment_no);
            lineUp05_1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            lineUp05_2.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            tvComment.setText(R.string.order_comment);

            commentContent.setTextColor(R.color.gray);
            commentContent.setLineColor(R.color.gray);
            commentContent.setStatus(getString(R.string.order_comment));
            commentContent.setJobId(bean.getJobId());
            commentContent.setDate(bean.getReceiveTime());
        } else {
            if (status < 5) {
                ivIconComment.setImageResource(R.drawable.comment_no);
                lineUp05_1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                lineUp05_2.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                tvComment.setText(R.string.order_comment);
                commentContent.setVisibility(View.GONE);
                commentContent.setLineColor(R.color.gray);
                commentContent.setStatus(getString(R.string.未处理));
                commentContent.setJobId(bean.getJobId());
                commentContent.setDate(bean.getReceiveTime());
                commentContent.setTextColor(R.color.gray);
                ivCommentDetail.setVisibility(View.GONE);
                ivCommentRight.setVisibility(View.GONE);
            } else {
                // Status 7 is checked here only after the below-5 case has been ruled out.
                if (status == 7) {
                    ivIconComment.setImageResource(R.drawable.comment_ing);
                    lineUp05_1.setBackgroundColor(ContextCompat.getColor(this, R.color.headerView));
                    lineUp05_2.setBackgroundColor(ContextCompat.getColor(this, R.color.headerView));
                    tvComment.setText(R.string.order_comment);
                    commentContent.setTextColor(R.color.headerView);
                    commentContent.setLineColor(R.color.headerView);
                    commentContent.setStatus(getString(R.string.order_comment));
                    commentContent.setJobId(bean.getJobId());
                    commentContent.setDate(bean.getReceiveTime());
                    commentContent.setVisibility(View.VISIBLE);
                    ivCommentDetail.setVisibility(View.VISIBLE);
                    ivCommentRight.setVisibility(View.VISIBLE);
                } else {
                    ivIconComment.setImageResource(R.drawable.comment_finish);
                    lineUp05_1.setBackgroundColor(ContextCompat.getColor(this, R.color.ossgd_ques_progress_processing));
                    lineUp05_2.setBackgroundColor(ContextCompat.getColor(this, R.color.ossgd_ques_progress_processing));
                    tvComment.setText(R.string.order_evaluated);
                    commentContent.setTextColor(R.color.ossgd_ques_progress_processing);
                    commentContent.setLineColor(R.color.ossgd_ques_progress_processing);
                    commentContent.setStatus(getString(R.string.order_evaluated));
                    commentContent.setJobId(bean.getJobId());
                    commentContent.setDate(bean.getReceiveTime());
                    commentContent.setVisibility(View.VISIBLE);
                    ivCommentDetail.setVisibility(View.VISIBLE);
                    ivCommentRight.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only status 5 lights the completed stage; every other status, 7 included, leaves it grey.
     * Because this runs after setComment, status 7 ends up with the comment card's line and text
     * in grey, even though setComment coloured them headerView.
     */
    private void setCompleted(OssGDQuestionListBean bean) {
        int status = bean.getStatus();
        if (status != 5) {
            ivIconCompleted.setImageResource(R.drawable.assign_no);
            lineUp06_1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
            tvCompleted.setText(R.string.待完成);

            // This overrides the comment card colours that setComment has just set.
            commentContent.setLineColor(R.color.gray);
            commentContent.setTextColor(R.color.gray);


            tvCompletedDetail.setVisibility(View.GONE);
            ivCompletedRight.setVisibility(View.GONE);
        } else {
            ivIconCompleted.setImageResource(R.drawable.assign_finish);
            lineUp06_1.setBackgroundColor(ContextCompat.getColor(this, R.color.ossgd_ques_progress_processing));
            tvCompleted.setText(R.string.已完成);
            commentContent.setLineColor(R.color.ossgd_ques_progress_processing);
            commentContent.setTextColor(R.color.ossgd_ques_progress_processing);

            tvCompletedDetail.setVisibility(View.VISIBLE);
            ivCompletedRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing on this screen; the approval result is not used here.
     */
    @Override
    public void approval(boolean isSuccess) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Does nothing, so after a failure the screen keeps whatever the last oderDetail drew.
     */
    @Override
    public void showError(String msg) {

    }

    /**
     * Created in initViews. setBusiness gives it the order status and its approver data.
     */
    BusinessAdapter adapter;

    /**
     * Every header tap first needs a loaded order. inTitle1 opens the business form for status 2
     * and above, including 6, and passes an empty first argument and the order id as text.
     * inTitle2 needs status 2 or more, inTitle2s2 needs 3 or more and inTitle3 needs 5 or more,
     * and all three refuse status 6. Example: at status 6 only inTitle1 responds.
     */
    @OnClick({R.id.inTitle1, R.id.inTitle2, R.id.inTitle2s2, R.id.inTitle3})
    public void onClick(View view) {
        if (orderBean == null) {
            return;
        }
        int status = orderBean.getStatus();
        switch (view.getId()) {
            case R.id.inTitle1:
                if (status >= 2) {
                    BusinessFormActivity.start(this, "", String.valueOf(orderBean.getId()), orderJson);
                }
                break;
            case R.id.inTitle2:
                if (status >= 2 && status != 6) {
                    OrderReceiveActivity.start(this, orderJson);
                }
                break;
            case R.id.inTitle2s2:
                if (status >= 3 && status != 6) {
                    OrderServiceInfomationActivity.start(this, orderJson);
                }
                break;
            case R.id.inTitle3:
                if (status >= 5 && status != 6) {
                    OrderCommentActivity.start(this, orderJson);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Binds one approver per row: the job id with the name in brackets, the time, a connector line
     * coloured by the order status, and a status label.
     */
    static class BusinessAdapter extends BaseQuickAdapter<Approver, BaseViewHolder> {
        /**
         * Written by setStatus before each data replacement. The default of 0 colours row lines
         * grey.
         */
        public int orderStatus = 0;

        public BusinessAdapter(int layout, List<Approver> data) {
            super(layout, data);
        }

        /**
         * The line colour follows the order status with the same thresholds as setBusiness: below
         * 2 is grey, 6 is headerView and the rest is done. The label follows the approver's own
         * status string: "1" is passed, "2" is rejected in red, "-1" is blank, and anything else,
         * including null, is to_be_reviewed in orange.
         */
        @Override
        protected void convert(BaseViewHolder helper, Approver item) {


            String jobId = item.getJobid();
            String status = item.getStatus();
            String date = item.getTime();
            helper.setText(R.id.tv_jobid, jobId + "(" + item.getName() + ")");
            helper.setText(R.id.tv_date, date);
            View viewById = helper.getView(R.id.line_receive);
            // Lines are coloured only when the row layout actually contains line_receive.
            if (viewById != null) {
                if (orderStatus < 2) {
                    viewById.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray));
                } else if (orderStatus == 6) {
                    viewById.setBackgroundColor(ContextCompat.getColor(mContext, R.color.headerView));
                } else {
                    viewById.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ossgd_ques_progress_processing));

                }
            }

            if ("1".equals(status)) {
                helper.setText(R.id.tv_status, R.string.passed);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.ossgd_ques_progress_processing));
            } else if ("2".equals(status)) {
                helper.setText(R.id.tv_status, R.string.rejected);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.red));
            } else if ("-1".equals(status)) {
                // "-1" comes from setBusiness and marks approvers after a first-approver
                // rejection.
                helper.setText(R.id.tv_status, "");
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.ossgd_ques_progress_processing));
            } else {
                helper.setText(R.id.tv_status, R.string.to_be_reviewed);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.orange));
            }
        }

        /**
         * Only stores the value. Rows pick it up the next time they bind, which happens through
         * replaceData in setBusiness.
         */
        public void setStatus(int status) {
            orderStatus = status;
        }
    }
}
