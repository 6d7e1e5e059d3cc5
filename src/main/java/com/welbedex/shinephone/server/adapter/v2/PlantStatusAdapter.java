/*
 * Shows plant status rows in a two-layout list where one row at a time is marked checked. setCheck
 * records the chosen position and sets the check flag on each bean. convert then renders the
 * checked row as plain text, and every other row with its plant count wrapped in a colored HTML
 * font tag.
 */
package com.welbedex.shinephone.server.adapter.v2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.v2.PlantStatusBean;
import com.welbedex.shinephone.util.mix.MixUtil;

import java.util.List;

public class PlantStatusAdapter extends BaseMultiItemQuickAdapter<PlantStatusBean, BaseViewHolder> {
    private int mNowPos = 0;
    /**
     * The row's adapter position indexes these colors in convert, so row 1 shows its count in
     * #3CAD86 and row 3 in #FA6400.
     */
    private String[] colors = {"#333333", "#3CAD86", "#999999", "#FA6400"};

    public PlantStatusAdapter(List<PlantStatusBean> data) {
        super(data);
        addItemType(0, R.layout.item_plantlist_status);
        addItemType(1, R.layout.item_plantlist_status_check);
    }

    public int getNowPos() {
        return mNowPos;
    }

    public void setCheck(int pos){
        mNowPos = pos;
        for (int i = 0; i < mData.size(); i++) {
            PlantStatusBean statusBean = mData.get(i);
            if (pos == i){
                statusBean.setCheck(true);
            }else {
                statusBean.setCheck(false);
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, PlantStatusBean item) {
        if (item.isCheck()){
            helper.setText(R.id.tvStatus, item.getStatus() + " (" + item.getPlantNum() + ")");
        }else {
            helper.setText(R.id.tvStatus, MixUtil.toHtml(item.getStatus() + " (<font color='" + colors[helper.getAdapterPosition()] + "'>" + item.getPlantNum() + "</font>)"));
        }

    }
}
