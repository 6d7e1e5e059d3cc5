/*
 * Lists inverter serial numbers as single-choice radio rows. The row whose adapter position equals
 * pos is checked, and every other row is unchecked on bind.
 */
package com.welbedex.shinephone.server.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.tigo.TigoSelectInvBean;

import java.util.List;

public class TigoInvAdapter extends BaseQuickAdapter<TigoSelectInvBean, BaseViewHolder> {
    /**
     * A value of -1 means no inverter is selected, since no adapter position matches it.
     */
    private int pos = -1;

    public TigoInvAdapter(int layoutResId, List<TigoSelectInvBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TigoSelectInvBean item) {
        // Compares the holder's adapter position with pos, so the check follows the row's position
        // and not the bean.
        int position = helper.getAdapterPosition();
        RadioButton rbInv = helper.getView(R.id.rbInv);
        helper.setText(R.id.tvInv, item.getInvSn());
        if (position == pos) {
            rbInv.setChecked(true);
        } else {
            rbInv.setChecked(false);
        }
    }

    public int getPos() {
        return pos;
    }

    /**
     * Does not redraw, so callers must notify the adapter for the radio buttons to change.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }
}
