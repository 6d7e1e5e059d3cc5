package com.welbedex.shinephone.oss.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.OssJKQuesTitleBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The work-order tiles of the OSS home: icon, status title and count.
 */
public class OssJKQuesTitleAdapter extends CommonAdapter<OssJKQuesTitleBean> {

    public OssJKQuesTitleAdapter(Context context, int layoutId, List<OssJKQuesTitleBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OssJKQuesTitleBean bean, int position) {
        ((ImageView) holder.getView(R.id.ivIcon)).setImageResource(bean.getImgRes());
        holder.setText(R.id.tvTitle, bean.getTitle());
        holder.setText(R.id.tvContent, bean.getContent());
    }

    /** Adds the tiles; with isClear the old ones go first. */
    public void addAll(List<OssJKQuesTitleBean> list, boolean isClear) {
        if (isClear) mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
