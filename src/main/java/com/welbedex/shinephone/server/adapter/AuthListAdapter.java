/*
 * Binds each AuthUser row by showing its secondary account in tv_username. It also registers
 * tv_delete and es as child views, so their taps reach the adapter's item-child click listener,
 * which the owning screen sets.
 */
package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.AuthUser;

import java.util.List;

public class AuthListAdapter extends BaseQuickAdapter<AuthUser,BaseViewHolder> {
    public AuthListAdapter(int layoutResId, List<AuthUser> datas) {
        super(layoutResId, datas);
    }
    @Override
    protected void convert(BaseViewHolder helper, AuthUser item) {
        helper.setText(R.id.tv_username,item.getSecondaryAccount());
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.es);
    }
}
