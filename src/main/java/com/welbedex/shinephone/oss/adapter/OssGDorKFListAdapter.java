package com.welbedex.shinephone.oss.adapter;

import android.content.Context;

import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.util.List;

/**
 * The work-order list: rows of type 2 are drawn by OssGDListAdapter.
 */
public class OssGDorKFListAdapter extends MultiItemTypeAdapter<OssGDQuestionListBean> {

    public OssGDorKFListAdapter(Context context, List<OssGDQuestionListBean> datas) {
        super(context, datas);
        addItemViewDelegate(new OssGDListAdapter(context));
    }

    /** Adds a page of rows; clear first replaces the rows. */
    public void addAll(List<OssGDQuestionListBean> list, boolean clear) {
        if (clear) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
