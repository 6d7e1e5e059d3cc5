/*
 * Lists panels as "panelId | optimizer id" with their COM address. A type fixed at construction
 * picks the extra widget: 1 mirrors isCheck on a radio button, 2 shows a mark for configured
 * panels, and any other value adds nothing.
 */
package com.welbedex.shinephone.server.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.MyUtils;
import com.qfdqc.views.seattable.PanelBean;

import java.util.List;

public class TigoToolAdapter extends BaseQuickAdapter<PanelBean, BaseViewHolder> {

    private int type;

    public TigoToolAdapter(int layoutResId, List<PanelBean> data,int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PanelBean item) {
        helper.setText(R.id.tvPanel, item.getPanelId()+" | "+item.getOptimezerId());
        helper.setText(R.id.tvSn,"COM-- "+item.getComAddr());
        // The layout passed in must contain rbPanel for type 1 or ivSelect for type 2, since those
        // ids are looked up on every bind.
        switch (type){
            case 1:
                RadioButton rbPanel = helper.getView(R.id.rbPanel);
                rbPanel.setChecked(item.isCheck());
                break;
            case 2:
                View ivSelect = helper.getView(R.id.ivSelect);
                if(item.isConfig()){
                    MyUtils.showAllView(ivSelect);
                }else{
                    MyUtils.hideAllView(View.INVISIBLE,ivSelect);
                }
                break;
        }
    }
}
