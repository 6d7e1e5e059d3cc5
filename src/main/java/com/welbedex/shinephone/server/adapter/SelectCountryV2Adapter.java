/*
 * Binds an alphabetised country list and implements SectionIndexer on the sort letter. The letter
 * label above a row is shown only when that row is the first in the list with its letter, which
 * makes it act as a group header. Sections are the letters' numeric char values, and getSections
 * returns null.
 */
package com.welbedex.shinephone.server.adapter;

import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.CitynameBean;

import java.util.List;

public class SelectCountryV2Adapter extends BaseQuickAdapter<CitynameBean,BaseViewHolder> implements SectionIndexer {

    /**
     * Holds the same list reference passed to the constructor, so getPosition searches the list
     * the adapter shows.
     */
    private List<CitynameBean> countrys;

    /**
     * Returns -1 for a null bean or an empty or null list. Otherwise it returns the first index of
     * an equal bean.
     */
    private int getPosition(CitynameBean citynameBean) {
        if (citynameBean == null || countrys == null || countrys.isEmpty()) {
            return -1;
        } else {
            return countrys.indexOf(citynameBean);
        }
    }
    public SelectCountryV2Adapter(int layoutResId, List<CitynameBean> data) {
        super(layoutResId, data);
        countrys = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CitynameBean item) {
        TextView tv_item_sortletter = helper.getView(R.id.tv_item_sortletter);
        tv_item_sortletter.setText(String.valueOf(item.getSortLetter()));
        helper.setText(R.id.textView1,String.valueOf(item.getCityName()));
        // Looks up the row's letter, then the first row with that letter, and shows the label only
        // if that row is this one. For example, with A, A, B, row 1 has letter A, whose first row
        // is 0, so its label is hidden.
        int position = getPosition(item);
        int section = getSectionForPosition(position);
        int pos = getPositionForSection(section);
        if (pos == getPosition(item)) {
            tv_item_sortletter.setVisibility(View.VISIBLE);
        } else {
            tv_item_sortletter.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan, which makes each bind O(n). It returns -1 when no row has that letter.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getSortLetter() == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The sort letter is returned as its int char value, so 'A' gives section 65.
        return getItem(position).getSortLetter();
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied, so a fast-scroll overlay has nothing to show.
        return null;
    }
}
