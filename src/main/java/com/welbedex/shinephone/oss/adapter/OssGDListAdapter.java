/*
 * Renders one kind of row in a multi-type list of service work orders: items whose type is 2. Each
 * row shows the title, the last update time, a client line, and a status icon and label chosen
 * from the order's status. The client line depends on the hosting activity, and the status 1 label
 * depends on the signed-in OSS user's role.
 */
package com.welbedex.shinephone.oss.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.server.activity.order.ServerOrderMainActivity;
import com.welbedex.shinephone.util.Cons;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

public class OssGDListAdapter implements ItemViewDelegate<OssGDQuestionListBean> {
    /**
     * Serves both for string lookups and for telling which screen hosts the list.
     */
    private Context mContent;

    public OssGDListAdapter(Context context) {
        mContent = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_oss_kfgd_list;
    }

    @Override
    public boolean isForViewType(OssGDQuestionListBean item, int position) {
        // This delegate binds only items whose type is 2; other types need their own delegates on
        // the same list.
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, OssGDQuestionListBean bean, int position) {
        holder.setText(R.id.textView2, bean.getTitle());
        holder.setText(R.id.textView5, bean.getLastUpdateTime());
        // The customer name is shown, except inside ServerOrderMainActivity, where the remarks
        // field replaces it; either way, an empty value falls back to the address.
        String clientName = bean.getCustomerName();

        if (mContent instanceof ServerOrderMainActivity) {
            clientName = bean.getRemarks();
        }
        holder.setText(R.id.textView4, TextUtils.isEmpty(clientName) ? bean.getAddress() : clientName);


//        状态（1待分配2待接收3服务中4待回访5已完成）
        int status = bean.getStatus();
        // Status values outside 1–5 match no case, so neither the icon nor tvStatus is set on that
        // bind.
        switch (status) {
//                待分配已分配
            case 1:
                String statusText = mContent.getString(R.string.待分配);
                int resId = R.drawable.circle_ossgd_fenpei;
                // The 已分配 label and finished icon replace the defaults only when a service
                // provider name is set and the user's role is 1, 2 or 3. If reading the role
                // throws, for example when Cons.ossUserBean is null, the exception is printed and
                // the 待分配 defaults stay.
                if (!TextUtils.isEmpty(bean.getAuthorizedServiceProviderName())) {
                    try {
                        int role = Cons.ossUserBean.getRole();
                        if (role == 1 || role == 2 || role == 3) {
                            statusText = mContent.getString(R.string.已分配);
                            resId = R.drawable.circle_ossgd_fenpei_finish;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                holder.setImageResource(R.id.ivIcon, resId);
                holder.setText(R.id.tvStatus, statusText);
                break;
//                待接收
            case 2:
                holder.setImageResource(R.id.ivIcon, R.drawable.circle_ossgd_wait);
                holder.setText(R.id.tvStatus, mContent.getString(R.string.待接收));
                break;
//                服务中
            case 3:
                holder.setImageResource(R.id.ivIcon, R.drawable.circle_ossgd_processing);
                holder.setText(R.id.tvStatus, mContent.getString(R.string.服务中));
                break;

//                待回访
            case 4:
                holder.setImageResource(R.id.ivIcon, R.drawable.circle_ossgd_visit);
                holder.setText(R.id.tvStatus, mContent.getString(R.string.待回访));
                break;

//                完成
            case 5:
                holder.setImageResource(R.id.ivIcon, R.drawable.circle_ossgd_yes);
                holder.setText(R.id.tvStatus, mContent.getString(R.string.已完成));
                break;
        }
    }
}
