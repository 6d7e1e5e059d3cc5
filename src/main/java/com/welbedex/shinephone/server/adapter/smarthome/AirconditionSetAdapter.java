/*
 * Shows setting options, each with a name, an icon resource and a check mark that appears only
 * when the bean is flagged as selected. setSelected moves that flag from the previously chosen
 * bean to the new one.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.AirconditionCwbean;

import java.util.List;

public class AirconditionSetAdapter extends BaseQuickAdapter<AirconditionCwbean, BaseViewHolder> {
    /**
     * Index last passed to setSelected, or -1 until the first call; it is used to clear the old
     * flag.
     */
    private int selectPos=-1;
    public AirconditionSetAdapter(int layoutResId, @Nullable List<AirconditionCwbean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirconditionCwbean item) {
        TextView tvCold = helper.getView(R.id.tvCold);
        tvCold.setText(item.getName());
        helper.setImageResource(R.id.ivIcon,item.getRes());
        if(item.isSelectBean()){
            helper.setVisible(R.id.iv_selected,true);
        }else helper.setVisible(R.id.iv_selected,false);

    }

    /**
     * pos must be a valid index into getData(), because List.get is called on it directly. The
     * whole list is redrawn afterwards.
     */
    public void setSelected(int pos) {
        if(selectPos != -1){
            getData().get(selectPos).setSelectBean(false);
        }
        AirconditionCwbean bean = getData().get(pos);
        if(bean != null)
            bean.setSelectBean(true);
        selectPos= pos;
        notifyDataSetChanged();
    }
}
