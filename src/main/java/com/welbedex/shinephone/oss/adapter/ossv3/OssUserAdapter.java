/*
 * Binds user accounts into a list grouped by sort letter, showing the letter header only above the
 * first account of each letter. The letter itself serves as the section number, and the first row
 * of a section is found by scanning the items.
 */
package com.welbedex.shinephone.oss.adapter.ossv3;

import android.view.View;
import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssUserBean;

import java.util.List;

public class OssUserAdapter extends BaseQuickAdapter<OssUserBean.Pager.User,BaseViewHolder> implements SectionIndexer {

    /**
     * Holds the same list object given to super; getPosition searches this reference.
     */
    private List<OssUserBean.Pager.User> users;

    public OssUserAdapter( List<OssUserBean.Pager.User> users) {
        super(R.layout.item_oss_all_user_or_plant,users);
        this.users = users;
    }

    private int getPosition(OssUserBean.Pager.User item) {
        return item == null || users == null || users.isEmpty() ? -1 : users.indexOf(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssUserBean.Pager.User item) {
        helper.setText(R.id.tvName,String.valueOf(item.getSortLetter()));
        helper.setText(R.id.tvNameValue,item.getAccountName());
        int sectionForPosition = getSectionForPosition(getPosition(item));
        int positionForSection = getPositionForSection(sectionForPosition);
        // For example, with letters A, A, B at indices 0 to 2, index 1 maps to section 'A', whose
        // first row is 0. So only rows 0 and 2 show a header.
        if (positionForSection == getPosition(item)) {
            helper.getView(R.id.tvName).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvName).setVisibility(View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            OssUserBean.Pager.User item = getItem(i);
            // Returns the first index whose letter matches, or -1 when none does.
            if (item.getSortLetter() == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int i) {
        return getItem(i).getSortLetter();
    }

    @Override
    public Object[] getSections() {
        // Returns null rather than an array of section labels.
        return null;
    }
}
