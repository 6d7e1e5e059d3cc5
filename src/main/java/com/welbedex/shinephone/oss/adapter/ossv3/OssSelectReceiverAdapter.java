/*
 * Binds engineers into a list grouped by sort letter, showing the letter header only on the first
 * row of each group. The SectionIndexer methods use each item's sort letter itself as the section
 * number, so finding a group's first row is a linear scan of the items.
 */
package com.welbedex.shinephone.oss.adapter.ossv3;

import android.view.View;
import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssEngineerBean;

import java.util.List;

public class OssSelectReceiverAdapter extends BaseQuickAdapter<OssEngineerBean, BaseViewHolder> implements SectionIndexer {
    public OssSelectReceiverAdapter(List<OssEngineerBean> data) {
        super(R.layout.item_oss_all_user_or_plant, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OssEngineerBean item) {
        helper.setText(R.id.tvName, String.valueOf(item.getSortLetter()));
        String name;
        // Type 2 rows show the company name. All others show the name with the job id, e.g. name
        // "A" and job id "07" give "A(07)".
        if (item.getEngineerType() == 2) {
            name = item.getCompanyName();
        } else {
            name = String.format("%s(%s)", item.getName(), item.getJobId());
        }
        helper.setText(R.id.tvNameValue, name);
        // The header shows only when this item's index equals the index of the first item with the
        // same letter. getPosition uses indexOf, so equal items resolve to the first match.
        int sectionForPosition = getSectionForPosition(getPosition(item));
        int positionForSection = getPositionForSection(sectionForPosition);
        if (positionForSection == getPosition(item)) {
            helper.getView(R.id.tvName).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvName).setVisibility(View.GONE);
        }
    }

    private int getPosition(OssEngineerBean item) {
        return item == null || mData == null || mData.isEmpty() ? -1 : mData.indexOf(item);
    }


    @Override
    public Object[] getSections() {
        // No section labels are supplied; only the position and section lookups below carry data.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            OssEngineerBean item = getItem(i);
            // A null item ends the scan with -1 without checking later rows.
            if (item == null) {
                return -1;
            }
            if (item.getSortLetter() == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return getItem(position).getSortLetter();
    }
}
