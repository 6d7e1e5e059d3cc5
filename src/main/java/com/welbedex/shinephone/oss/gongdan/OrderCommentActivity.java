/*
 * Shows a work order's details read-only, together with its customer evaluation. start passes the
 * order as JSON, and initData parses it. upViewByData fills the fields and then asks the presenter
 * for the evaluation by order id. The view callbacks then show either the score and proposal or a
 * no-evaluation notice, and showCountryName can replace the country label.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.RatingBar;
import com.welbedex.shinephone.view.TitleValueItemView;

import java.util.List;

public class OrderCommentActivity extends NewBaseActivity<OrderCommentPresenter> implements OrderCommentView {
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tiv_title)
    TitleValueItemView orderTitle;
    @BindView(R.id.tiv_type)
    TitleValueItemView orderType;
    @BindView(R.id.tiv_country)
    TitleValueItemView orderCountry;
    @BindView(R.id.tiv_company)
    TitleValueItemView orderCompanyName;
    @BindView(R.id.tiv_contact)
    TitleValueItemView orderContact;
    @BindView(R.id.tiv_application_time)
    TitleValueItemView orderApplicationTime;
    @BindView(R.id.tiv_reach_time)
    TitleValueItemView orderReachTime;
    @BindView(R.id.tiv_appointment_time)
    TitleValueItemView oderAppointMentTime;
    @BindView(R.id.order_detail_addr)
    TitleValueItemView orderDetailAddr;
    @BindView(R.id.etReMark)
    EditText etReMark;

    @BindView(R.id.tv_not_comment)
    TextView tvNotComment;
    @BindView(R.id.ll_rating)
    LinearLayout llRating;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_comment_descript)
    TextView tvCommentDes;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    private OssGDQuestionListBean bean;
    /**
     * Indexed by service type code, with a blank slot at 0, so code 5 maps to 其他 and 6 to 整改, the
     * same ids NewOrderPresenter.serviceTypes uses.
     */
    private String[] serviceTypeStrs;


    /**
     * question must be the JSON form of an OssGDQuestionListBean, which initData parses with Gson.
     */
    public static void start(Context context, String question) {
        Intent intent = new Intent(context, OrderCommentActivity.class);
        intent.putExtra("gdbean", question);

        context.startActivity(intent);
    }

    @Override
    protected OrderCommentPresenter createPresenter() {
        return new OrderCommentPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.评价);

        // The remark box only displays text: it first holds the order's remarks and is overwritten
        // by the evaluation's proposal if one arrives.
        etReMark.setEnabled(false);
        etReMark.setFocusable(false);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    protected void initData() {
        serviceTypeStrs = new String[]{"", getString(R.string.现场维修), getString(R.string.安装调试), getString(R.string.培训), getString(R.string.巡检), getString(R.string.其他), getString(R.string.整改)};
        String gdbean = getIntent().getStringExtra("gdbean");
        // A missing or empty extra leaves every field blank and sends no evaluation request.
        if (!TextUtils.isEmpty(gdbean)) {
            Gson gson = new Gson();
            bean = gson.fromJson(gdbean, OssGDQuestionListBean.class);
            upViewByData();
        }

    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * 将显示信息更新
     */
    private void upViewByData() {
        String title = bean.getTitle();
        int serviceType = bean.getServiceType();
        int groupId = bean.getGroupId();
        String customerName = bean.getCustomerName();
        String contact = bean.getContact();
        String applicationTime = bean.getApplicationTime();
        String doorTime = bean.getDoorTime();
        String appointment = bean.getAppointment();
        String address = bean.getAddress();
        String remarks = bean.getRemarks();

        // Codes outside 1 to 6 show as the raw number; for example, 3 shows 培训, while 0 or 9 show
        // "0" or "9".
        String serType = "" + serviceType;
        if (serviceType > 0 && serviceType < serviceTypeStrs.length) {
            serType = serviceTypeStrs[serviceType];
        }
        // This label can be replaced later by showCountryName.
        String groupName = OssUtils.getGroupById(mContext, groupId);
        orderTitle.setValue(title);
        orderType.setValue(serType);
        orderCountry
                .setValue(groupName);
        orderCompanyName.setValue(customerName);
        orderContact.setValue(contact);
        orderApplicationTime.setValue(applicationTime);
        orderReachTime.setValue(doorTime);
        oderAppointMentTime.setValue(appointment);
        orderDetailAddr.setValue(address);
        etReMark.setText(remarks);

        // Requested after every field is filled, so an evaluation's proposal replaces the remarks
        // text set just above.
        presenter.findAppOrderEvaluation(String.valueOf(bean.getId()));
    }

    @OnClick({R.id.ivLeft})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    /**
     * scode is shown as it is, while the stars get half of it rounded down by integer division:
     * scode 9 gives 4 stars and the text "9". The comment section is hidden unless the order's
     * status is 5; with status 5 its visibility is left unchanged.
     */
    @Override
    public void showComentInfo(String proposal, int scode) {
        if (bean.getStatus() != 5) {
            llComment.setVisibility(View.GONE);
        }
        tvNotComment.setVisibility(View.GONE);
        llRating.setVisibility(View.VISIBLE);
        int star = scode / 2;
        ratingBar.setStar(star);
        tvCommentDes.setText(String.valueOf(scode));
        etReMark.setText(proposal);

    }

    /**
     * Shows the no-evaluation notice and hides the rating row; the remark box keeps the order's
     * remarks.
     */
    @Override
    public void showNoComent() {
        tvNotComment.setVisibility(View.VISIBLE);
        llRating.setVisibility(View.GONE);
    }

    /**
     * Overrides the group name that upViewByData set.
     */
    @Override
    public void showCountryName(String contr) {
        orderCountry.setValue(contr);
    }
}
