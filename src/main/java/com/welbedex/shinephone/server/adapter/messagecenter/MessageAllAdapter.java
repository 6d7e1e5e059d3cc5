/*
 * Renders one row per message category: icon, title, newest time, an unread badge and a preview of
 * the category's first message. The badge is visible whenever the unread count is positive, but it
 * carries a number only when the category is open. The preview text follows the app language
 * setting.
 */
package com.welbedex.shinephone.server.adapter.messagecenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.MessageHtmlUtil;
import com.welbedex.shinephone.server.bean.messagecenter.AllMessageBean;
import com.welbedex.shinephone.server.bean.messagecenter.MessageDetailbean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

public class MessageAllAdapter extends BaseQuickAdapter<AllMessageBean, BaseViewHolder> {

    public MessageAllAdapter( int layoutResId, List<AllMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllMessageBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIconRes());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getNewestTime());

        TextView tvCount = helper.getView(R.id.tv_count);
        int newMsgCount = item.getNewMsgCount();
        if (newMsgCount>0) {
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
        if (item.isOpen()) {
            // Counts above 99 are capped, e.g. 150 shows "99+" while 7 shows "7".
            if (newMsgCount>99){
                tvCount.setText("99+");
            } else {
                tvCount.setText(String.valueOf(newMsgCount));
            }
        } else {
            // A closed category with unread messages still shows the badge, only without a number.
            tvCount.setText("");
        }

        TextView tvContent = helper.getView(R.id.tv_content);
        List<MessageDetailbean> messages = item.getMessages();
        if (messages!=null&& messages.size()>0){
            MessageDetailbean messageDetailbean = messages.get(0);
            // Language code 0 selects the CN content and every other code the EN content; an empty
            // string leaves the view's existing text in place.
            if (MyUtils.getLanguage(mContext) == 0){
                String title = messageDetailbean.getContentCN();
                if (!TextUtils.isEmpty(title)) {
                    tvContent.setText(MessageHtmlUtil.toPreviewCharSequence(title));
                }
            } else {
                String title = messageDetailbean.getContentEN();
                if (!TextUtils.isEmpty(title)) {
                    tvContent.setText(MessageHtmlUtil.toPreviewCharSequence(title));
                }
            }
        }
    }
}
