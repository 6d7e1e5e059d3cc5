/*
 * Shows linkage conditions on grid power, using an add row and normal rows chosen by item type. A
 * normal row names either feed-in power (flag 1) or power drawn from the grid, shows a comparison
 * built from limitType and limitValue, and uses highlighted styling when its bean is selected.
 * Selection is single: setNowSelectPosition moves the selected flag between beans, and replaceData
 * keeps the previous index if it fits the new list, otherwise 0. Taps on flEdit go to the child
 * click listener.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.LinkageConditionConfigBean;

import java.util.Collection;
import java.util.List;

public class LinkageConditionAdapter extends BaseMultiItemQuickAdapter<LinkageConditionConfigBean, BaseViewHolder> {

    /**
     * View types returned by each bean's getItemType; the constructor registers each one with its
     * layout.
     */
    public final static int LINKAGE_CONDITION_ADD_ITEM = 1;
    public final static int LINKAGE_CONDITION_NORMAL_ITEM = 0;


    private Context context;
    private int nowSelectPosition =-1;

    public LinkageConditionAdapter(Context context, List<LinkageConditionConfigBean> data) {
        super(data);
        addItemType(LINKAGE_CONDITION_ADD_ITEM, R.layout.item_linkage_add);
        addItemType(LINKAGE_CONDITION_NORMAL_ITEM, R.layout.item_linkage_condition_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkageConditionConfigBean item) {
        // The add row uses a fixed layout with nothing to bind.
        if (item.getItemType() == LINKAGE_CONDITION_ADD_ITEM) return;
        String limitType = item.getLimitType();
        String limitValue = item.getLimitValue();
        boolean selected = item.isSelected();
        ConstraintLayout clConditionBackground = helper.getView(R.id.cl_condition_background);
        TextView tvLinkName = helper.getView(R.id.tvLinkName);
        TextView tvCondition = helper.getView(R.id.tvCondition);
        ImageView ivEdit = helper.getView(R.id.iv_edit);

        // Both branches set background, text colours and edit icon, so a recycled holder never
        // keeps the other state's styling.
        if (selected) {
            clConditionBackground.setBackgroundResource(R.drawable.linkage_blue_bg);
            tvCondition.setTextColor(ContextCompat.getColor(context,R.color.white1));
            tvLinkName.setTextColor(ContextCompat.getColor(context,R.color.white1));
            ivEdit.setImageResource(R.drawable.edit_icon_white);
        }else {
            clConditionBackground.setBackgroundResource(R.drawable.shape_gray_stroke);
            tvCondition.setTextColor(ContextCompat.getColor(context,R.color.content_bg_white));
            tvLinkName.setTextColor(ContextCompat.getColor(context,R.color.content_bg_white));
            ivEdit.setImageResource(R.drawable.edit_icon);
        }
        // Both values are required, otherwise the text is cleared. "less" gives " < ", "greater"
        // gives " > ", and any other type keeps " = ". For example, less with 500 shows " < 500 W
        // ".
        if (!TextUtils.isEmpty(limitType) && !TextUtils.isEmpty(limitValue)) {
            String operate = " = ";
            switch (limitType) {
                case "less":
                    operate = " < ";
                    break;
                case "greater":
                    operate = " > ";
                    break;
            }
            tvCondition.setText(operate + limitValue + " W ");
        } else {
            tvCondition.setText("");
        }
        int flag = item.getFlag();
        // Any flag other than 1 shows the grid-draw label.
        tvLinkName.setText(flag == 1 ? R.string.m馈回电网功率 : R.string.m电网取电功率);
        helper.addOnClickListener(R.id.flEdit);
    }

    public int getNowSelectPosition() {
        return nowSelectPosition;
    }

    public void setNowSelectPosition(int position) {
        // Positions at or past the end are ignored. Exceptions from getItem or the bean are caught
        // and printed.
        if (position >= getItemCount()) return;
        try {
            if (nowSelectPosition != position) {
                if (nowSelectPosition >= 0 && nowSelectPosition < getItemCount()) {
                    getItem(nowSelectPosition).setSelected(false);
                }
                nowSelectPosition = position;
            }
            LinkageConditionConfigBean item = getItem(nowSelectPosition);
            // The redraw happens only when the flag changes, so reselecting the current row does
            // nothing visible.
            if (!item.isSelected()) {
                item.setSelected(true);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void replaceData(Collection<? extends LinkageConditionConfigBean> data) {
        super.replaceData(data);
        int newPostion;
        // Compared against the incoming collection's size. For example, a previous index of 4 with
        // a new list of three items resets the selection to 0.
        if (nowSelectPosition >= 0 && nowSelectPosition < data.size()) {
            newPostion = nowSelectPosition;
        } else {
            newPostion = 0;

        }
        setNowSelectPosition(newPostion);
    }
}
