/*
 * Lists CommonQuestionBean entries in a BaseQuickAdapter, putting each bean's getTittle value into
 * textView1 of the given layout, with no click handling.
 */
package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.CommonQuestionBean;

import java.util.List;

public class CommonQuestionAdapter extends BaseQuickAdapter<CommonQuestionBean,BaseViewHolder> {
    public CommonQuestionAdapter(int layoutResId, List<CommonQuestionBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonQuestionBean item) {
        helper.setText(R.id.textView1,item.getTittle());
    }
}
