/*
 * Binds sort options, each a title with an optional sort-direction icon. The bean's order picks
 * which icon is loaded through GlideUtils. The icon is hidden when order is 0 or the bean's type
 * is 2.
 */
package com.welbedex.shinephone.server.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.ServerPlantSortBean;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

public class ServerSortAdapter extends BaseQuickAdapter<ServerPlantSortBean, BaseViewHolder> {
    public ServerSortAdapter(int layoutResId, List<ServerPlantSortBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerPlantSortBean bean) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        String text = bean.getText();
        int order = bean.getOrder();
        int type = bean.getType();
        tvTitle.setText(text);
        // For type 2 the icon is hidden, but the switch below still loads the image for orders 1
        // to 3.
        if (order == 0 || type == 2) {//根据类型
            //隐藏
            MyUtils.hideAllView(View.GONE, ivIcon);
        } else {
            //显示
            MyUtils.showAllView(ivIcon);
        }

        //1默认 2升序 3降序
        switch (order) {
            // Order 0 loads no image, and the icon is already hidden above.
            case 0:

                break;
            case 1:
                // Passes the same drawable as all three resource arguments. Any order outside 0 to
                // 3 leaves the icon visible with whatever image it last held.
                GlideUtils.getInstance().showImageContext(mContext, R.drawable.oss_sort_normal,
                        R.drawable.oss_sort_normal, R.drawable.oss_sort_normal, ivIcon);
                break;
            case 2:
                GlideUtils.getInstance().showImageContext(mContext, R.drawable.oss_sort_asc,
                        R.drawable.oss_sort_asc, R.drawable.oss_sort_asc, ivIcon);
                break;
            case 3:
                GlideUtils.getInstance().showImageContext(mContext, R.drawable.oss_sort_des,
                        R.drawable.oss_sort_des, R.drawable.oss_sort_des, ivIcon);
                break;

        }


    }
}
