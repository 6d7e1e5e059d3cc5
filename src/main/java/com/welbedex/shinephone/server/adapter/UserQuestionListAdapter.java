/*
 * Renders the feedback question list: a status icon and label from a numeric code, the title, a
 * preview of the first reply (or of the question itself when there are no replies) parsed as HTML,
 * the last time, and a rating badge. The badge's text depends on whether a resolved question has
 * been rated, and setTextColor styles its border and text in one color.
 */
package com.welbedex.shinephone.server.adapter;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.CustomQuestionListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈问题列表
 */

public class UserQuestionListAdapter extends BaseQuickAdapter<CustomQuestionListBean, BaseViewHolder> {


    public UserQuestionListAdapter(int layoutResId, List<CustomQuestionListBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomQuestionListBean item) {

        // Codes 0 to 4 each set an icon and label; any other code sets neither, so the view keeps
        // what it showed before.
        switch (item.getStatus()) {
            case 0:
                helper.setImageResource(R.id.ivIcon, R.drawable.circle_osskf_no);
                helper.setText(R.id.tvStatus, mContext.getString(R.string.未处理));
                break;
            case 1:
                helper.setImageResource(R.id.ivIcon, R.drawable.circle_osskf_processing);
                helper.setText(R.id.tvStatus, mContext.getString(R.string.正在处理));
                break;
            case 2:
                helper.setImageResource(R.id.ivIcon, R.drawable.circle_osskf_yes);
                helper.setText(R.id.tvStatus, mContext.getString(R.string.已处理));
                break;
            case 3:
                helper.setImageResource(R.id.ivIcon, R.drawable.circle_osskf_wait);
                helper.setText(R.id.tvStatus, mContext.getString(R.string.m76待跟进));
                break;
            // Closed questions reuse the resolved icon with their own label.
            case 4:
                helper.setImageResource(R.id.ivIcon, R.drawable.circle_osskf_yes);
                helper.setText(R.id.tvStatus, mContext.getString(R.string.closed));
                break;
        }


        helper.setText(R.id.textView2, item.getTitle());
        ArrayList<CustomQuestionListBean.ReplyList> list = item.getReplyList();
        if (list != null && list.size() > 0) {

            // Only the first entry of the reply list is used for the preview.
            CustomQuestionListBean.ReplyList replyList = list.get(0);
            // isAdmin 1 shows the job id and 0 the account name; any other value prefers the job
            // id and falls back to the account name when it is empty.
            switch (replyList.getIsAdmin()) {
                case 1:
                    helper.setText(R.id.textView3, replyList.getJobId() + ":");
                    break;
                case 0:
                    helper.setText(R.id.textView3, replyList.getAccountName() + ":");
                    break;
                default:
                    String name = replyList.getJobId();
                    if (TextUtils.isEmpty(name)) {
                        name = replyList.getAccountName();
                    }
                    helper.setText(R.id.textView3, name + ":");
                    break;
            }
            String message = replyList.getMessage();
            // Null or empty text becomes "", so Html.fromHtml always gets a string.
            if (TextUtils.isEmpty(message)) {
                message = "";
            }
            // API 24 and up take the overload with flags; older versions use the single-argument
            // form.
            helper.setText(R.id.textView4, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(message));
        } else {
            // With no replies the preview falls back to the asker's account name and the question
            // content.
            helper.setText(R.id.textView3, item.getAccountName() + ":");
            String message = item.getContent();
            if (TextUtils.isEmpty(message)) {
                message = "";
            }
            helper.setText(R.id.textView4, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(message));
        }
        helper.setText(R.id.textView5, item.getLastTime());


        //评价状态
        int commentStatus = 0;
        TextView tvCommentStatus = helper.getView(R.id.tv_comment_status);
        // Only status 2 checks the evaluation time, e.g. status 2 with an empty time gives code 2
        // and the "comment" text; every other status, including 4, takes the else branch.
        if (item.getStatus() == 2) {
            if (TextUtils.isEmpty(item.getEvaluationTime())) {
                tvCommentStatus.setText(R.string.order_comment);
                commentStatus = 2;
            } else {
                commentStatus = 1;
                tvCommentStatus.setText(R.string.order_evaluated);
            }
        } else {
            commentStatus = 0;
            tvCommentStatus.setText(R.string.未处理);
        }
        setTextColor(tvCommentStatus, commentStatus);
    }

    /**
     * Styles the badge from a shape resource: a fill from none_color plus a 1-pixel stroke in the
     * same color as the text, so border and text always match. convert only passes 0, 1 or 2, so
     * the default branch sets the text color without touching fill or stroke.
     */
    private void setTextColor(TextView tvComment, int status) {
        int textColor;
        GradientDrawable bgShape = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.question_status_bg);
        // A missing drawable leaves the badge unstyled rather than failing on the calls below.
        if (bgShape == null) return;
        // each view gets its own drawable state so colors don't leak between items
        bgShape = (GradientDrawable) bgShape.mutate();
        //参数必须要设置，透明也要设置
        int bgColor;
        switch (status) {
            case 0:
                bgColor = R.color.none_color;
                bgShape.setColor(ContextCompat.getColor(mContext, bgColor));
                textColor = R.color.red;
                bgShape.setStroke(1, ContextCompat.getColor(mContext, textColor));
                break;
            case 1: //evaluated
                bgColor = R.color.none_color;
                bgShape.setColor(ContextCompat.getColor(mContext, bgColor));
                textColor = R.color.gray;
                bgShape.setStroke(1, ContextCompat.getColor(mContext, textColor));
                break;
            case 2: //not commented
                bgColor = R.color.none_color;
                bgShape.setColor(ContextCompat.getColor(mContext, bgColor));
                textColor = R.color.mainColor;
                bgShape.setStroke(1, ContextCompat.getColor(mContext, textColor));
                break;
            default:
                textColor = R.color.mainColor;
                break;
        }
        tvComment.setBackground(bgShape);
        tvComment.setTextColor(ContextCompat.getColor(mContext, textColor));
    }


}
