/*
 * Shows the accounts that belong to a verified phone number as a single-choice list. Each row
 * shows the account name. The checked row also shows a check icon and a rounded background with a
 * border, and other rows get a plain rounded background. setChecked keeps one item checked and
 * getCheckedAccount finds it.
 */
package com.welbedex.shinephone.login.phonelogin.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.login.phonelogin.model.Account;
import com.welbedex.shinephone.view.CustomViewShape;

public class PhoneUserAdapter extends BaseQuickAdapter<Account, BaseViewHolder> {
    public PhoneUserAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Account item) {
        holder.setText(R.id.tv_username, item.getAccountName());
        View view = holder.getView(R.id.item_view);
        // Both branches set the icon and the background because row holders are reused; otherwise
        // a recycled row would keep its old look.
        if (item.isIschecked()) {
            holder.setVisible(R.id.iv_check, true);
            view.setBackground(new CustomViewShape(mContext).setRadius(15.0F)
                    .setStroke(1, R.color.mainColor).setShape(GradientDrawable.RECTANGLE)
                    .setColor(R.color.white_background).create());
        } else {
            holder.setVisible(R.id.iv_check, false);

            view.setBackground(new CustomViewShape(mContext).setRadius(15.0F).setShape(GradientDrawable.RECTANGLE)
                    .setColor(R.color.white_background).create());
        }
    }

    /**
     * Clears every flag and then sets one, so position must be a valid index or get throws. The
     * whole list is redrawn.
     */
    public void setChecked(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setIschecked(false);
        }
        getData().get(position).setIschecked(true);
        notifyDataSetChanged();
    }

    /**
     * Returns the first checked account, or null when none is checked, for example before any
     * setChecked call.
     */
    public Account getCheckedAccount() {
        for (int i = 0; i < getData().size(); i++) {
            Account account = getData().get(i);
            if (account.isIschecked()) {
                return getData().get(i);
            }
        }
        return null;
    }
}
