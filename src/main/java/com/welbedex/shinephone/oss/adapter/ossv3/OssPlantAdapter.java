/*
 * Lists plants under letter headers: each row shows a plant's sort letter and name, and the letter
 * is visible only on the first row carrying that letter. Through SectionIndexer, the sort letter's
 * value serves as the section index, so getPositionForSection scans for the first item with that
 * letter. If rows sharing a letter are not adjacent, only the first of them shows the header.
 */
package com.welbedex.shinephone.oss.adapter.ossv3;

import android.view.View;
import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv3.OssPlantBean;

import java.util.List;

public class OssPlantAdapter extends BaseQuickAdapter<OssPlantBean.Plant, BaseViewHolder> implements SectionIndexer {

    private List<OssPlantBean.Plant> plants;

    /**
     * indexOf compares with equals. The result is -1 when the item is null, absent, or the list is
     * null or empty.
     */
    private int getPosition(OssPlantBean.Plant another) {
        if (another != null && plants != null && !plants.isEmpty()) {
            return plants.indexOf(another);
        } else {
            return -1;
        }
    }

    public OssPlantAdapter(List<OssPlantBean.Plant> data) {
        super(R.layout.item_oss_all_user_or_plant, data);
        plants = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OssPlantBean.Plant item) {
        helper.setText(R.id.tvName, String.valueOf(item.getSortLetter()));

        helper.setText(R.id.tvNameValue, item.getPlantName());
        // A row shows its letter only when it is the first position for its own section. Example:
        // with letters A, A, B, row 1 maps to section A, whose first position is 0, so its letter
        // is hidden.
        if (getPositionForSection(getSectionForPosition(getPosition(item))) == getPosition(item)) {
            helper.getView(R.id.tvName).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvName).setVisibility(View.GONE);
        }
    }


    @Override
    public int getPositionForSection(int sectionIndex) {
        // The scan is linear over all items on each call and stops at the first match, returning
        // -1 when no item has the requested letter.
        for (int i = 0; i < getItemCount(); i++) {
            int sortLetter = getItem(i).getSortLetter();
            if (sortLetter == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return getItem(position).getSortLetter();
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
