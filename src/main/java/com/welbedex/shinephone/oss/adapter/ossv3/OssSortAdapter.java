/*
 * Binds sort options as a title plus an icon that reflects the option's sort state, chosen by its
 * sortType.
 */
package com.welbedex.shinephone.oss.adapter.ossv3;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssSortBean;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

public class OssSortAdapter extends BaseQuickAdapter<OssSortBean, BaseViewHolder> {


    /**
     * Each constructor forwards directly to BaseQuickAdapter; the list-only one passes no layout
     * id.
     */
    public OssSortAdapter(int layoutResId, List<OssSortBean> data) {
        super(layoutResId, data);
    }

    public OssSortAdapter(List<OssSortBean> data) {
        super(data);
    }

    public OssSortAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssSortBean item) {
        helper.setText(R.id.tvTitle,item.getTitle());
        int sortType = item.getSortType();
        ImageView view = helper.getView(R.id.ivIcon);
        // sortType 0 hides the icon; any other value shows it.
        if(sortType==0){
            MyUtils.hideAllView(View.GONE,view);
        }else {
            MyUtils.showAllView(view);
        }
        // 2, 3 and 4 load the neutral, ascending and descending drawables, each also used as
        // placeholder and error image. Other non-zero values show the icon without loading an
        // image into it here.
        switch (sortType){
            case 2:
                GlideUtils.getInstance().showImageContext(mContext,R.drawable.oss_sort_normal,R.drawable.oss_sort_normal,R.drawable.oss_sort_normal,view);
                break;
            case 3:
                GlideUtils.getInstance().showImageContext(mContext,R.drawable.oss_sort_asc,R.drawable.oss_sort_asc,R.drawable.oss_sort_asc,view);
                break;
            case 4:
                GlideUtils.getInstance().showImageContext(mContext,R.drawable.oss_sort_des,R.drawable.oss_sort_des,R.drawable.oss_sort_des,view);
                break;
        }
    }

}
