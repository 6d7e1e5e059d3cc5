/*
 * Binds message-center entries of several kinds, with each type code choosing its row layout. Each
 * row gets a title, a content preview, a time and an unread dot. Title and content come from the
 * CN or EN fields depending on the app language, and content passes through
 * MessageHtmlUtil.toPreviewCharSequence before display.
 */
package com.welbedex.shinephone.server.adapter.messagecenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.MessageHtmlUtil;
import com.welbedex.shinephone.server.bean.messagecenter.MessageDetailbean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

public class MessageDetailAdapter extends BaseMultiItemQuickAdapter<MessageDetailbean, BaseViewHolder> {

    public MessageDetailAdapter(List<MessageDetailbean> data) {
        super(data);

        // Type 0 uses the account layout, types 1 and 2 share the device layout, and types 3 to 7
        // share the notice layout; getItemType on each bean selects among them.
        addItemType(0, R.layout.item_acount_message);
        addItemType(1, R.layout.item_device_message);
        addItemType(2, R.layout.item_device_message);
        addItemType(3, R.layout.item_notice_message);
        addItemType(4, R.layout.item_notice_message);
        addItemType(5, R.layout.item_notice_message);
        addItemType(6, R.layout.item_notice_message);
        addItemType(7, R.layout.item_notice_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetailbean item) {
        // Language 0 selects the CN title and content; any other value selects the EN fields.
        int language = MyUtils.getLanguage(mContext);
        String contentCN = item.getContentCN();
        String contentEN = item.getContentEN();
        String time = item.getTime();
        String titleCN = item.getTitleCN();
        String titleEN = item.getTitleEN();
        TextView tvContent = helper.getView(R.id.tv_content);

        // The type 0 branch and the default branch run identical steps, so the layout chosen in
        // the constructor is the only difference between account rows and the other kinds.
        switch (item.getItemType()) {
            case 0:
                if (language == 0) {
                    // Null or empty titles and contents are skipped, leaving whatever text the
                    // recycled view already holds.
                    if (!TextUtils.isEmpty(titleCN)) {
                        helper.setText(R.id.tv_title, titleCN);
                    }
                    if (!TextUtils.isEmpty(contentCN)) {
                        tvContent.setText(MessageHtmlUtil.toPreviewCharSequence(contentCN));
                    }
                } else {
                    if (!TextUtils.isEmpty(titleEN)) {
                        helper.setText(R.id.tv_title, titleEN);
                    }
                    if (!TextUtils.isEmpty(contentEN)) {
                        tvContent.setText(MessageHtmlUtil.toPreviewCharSequence(contentEN));
                    }
                }
                helper.setText(R.id.tv_time, time);
                // The unread dot shows only when isRead is exactly "0"; null or any other value
                // hides it.
                helper.setVisible(R.id.nav_tv_dot,"0".equals(item.getIsRead()));
                break;
            // Types 1 to 7 get the same binding as type 0.
            default:
                if (language == 0) {
                    if (!TextUtils.isEmpty(titleCN)) {
                        helper.setText(R.id.tv_title, titleCN);
                    }
                    if (!TextUtils.isEmpty(contentCN)) {
                        tvContent.setText(MessageHtmlUtil.toPreviewCharSequence(contentCN));
                    }
                } else {
                    if (!TextUtils.isEmpty(titleEN)) {
                        helper.setText(R.id.tv_title, titleEN);
                    }
                    if (!TextUtils.isEmpty(contentEN)) {
                        tvContent.setText(MessageHtmlUtil.toPreviewCharSequence(contentEN));
                    }
                }
                helper.setText(R.id.tv_time, time);
                helper.setVisible(R.id.nav_tv_dot,"0".equals(item.getIsRead()));
                break;
        }

    }

}
