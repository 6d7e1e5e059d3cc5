/*
 * Binds LoadBean rows in a draggable list, showing the name, a selection mark, an icon chosen from
 * iconUrl and status, and a priority label for selected rows. For a selected row, convert calls
 * getPosition, which numbers the priority by the row's place in the adapter's current data, so
 * list order sets the priority.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.LoadIconBean;
import com.welbedex.shinephone.server.activity.smarthome.groboost.constant.BoostLoadIconUtils;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

public class L1LoadAdapter extends BaseItemDraggableAdapter<LoadBean, BaseViewHolder> {
    public L1LoadAdapter(int layoutResId, List<LoadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadBean item) {
        // Taps on iv_selected reach the adapter's child-click listener rather than the row click.
        helper.addOnClickListener(R.id.iv_selected);
        helper.setText(R.id.tv_name, item.getLoadName());
        if (item.isLinkageChoose()) {
            helper.setImageResource(R.id.iv_selected, R.drawable.selected);
            TextView tvPriority = helper.getView(R.id.tv_priority);
            getPosition(tvPriority, item);
            helper.setVisible(R.id.tv_priority, true);
        } else {
            helper.setImageResource(R.id.iv_selected, R.drawable.not_seleted);
            helper.setVisible(R.id.tv_priority, false);
        }
        ImageView ivLoadIcon = helper.getView(R.id.iv_load_icon);
        String iconUrl = item.getIconUrl();
        String status = item.getStatus();
        // An empty iconUrl uses icon index 0, and one longer than two characters is loaded as an
        // image address with device_02_on as placeholder; otherwise it is parsed as an index, so
        // "3" gives 3 and an unparsable "x" falls back to 0.
        if (!TextUtils.isEmpty(iconUrl)) {
            if (iconUrl.length() > 2) {
                //自定义添加设备
                GlideUtils.getInstance().showImageAct((Activity) mContext, R.drawable.device_02_on, R.drawable.device_02_on, iconUrl, ivLoadIcon);
            } else {
                int index = 0;
                try {
                    index = Integer.parseInt(iconUrl);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                LoadIconBean loadIconBean = BoostLoadIconUtils.getLoadIconByIndex(index);
                // Only status "1" gets the coloured icon; any other value, null included, gets the
                // gray one.
                if ("1".equals(status)) {
                    ivLoadIcon.setImageResource(loadIconBean.iconRes);
                } else {
                    ivLoadIcon.setImageResource(loadIconBean.iconResGray);
                }
            }
        } else {
            //使用默认图标
            LoadIconBean loadIconBean = BoostLoadIconUtils.getLoadIconByIndex(0);
            if ("1".equals(status)) {
                ivLoadIcon.setImageResource(loadIconBean.iconRes);
            } else {
                ivLoadIcon.setImageResource(loadIconBean.iconResGray);
            }
        }
    }

    /**
     * Finds the first entry in data with the same devId and shows priority k + 1, so the third row
     * shows the priority text then 3; every entry up to and including the match needs a non-null
     * devId, and with no match the label keeps its old text.
     */
    private void getPosition(TextView tvPos, LoadBean item) {
        List<LoadBean> data = getData();
        for (int k = 0; k < data.size(); k++) {
            LoadBean temp = data.get(k);
            if (temp.getDevId().equals(item.getDevId())) {
                tvPos.setText(mContext.getString(R.string.priority) + (k + 1));
                Context context = tvPos.getContext();
                Resources resources = context.getResources();
                Drawable strokeShapeWithBackground = ViewUtils.createStrokeShapeWithBackground(context, resources.getColor(R.color.color_FFF2D8), resources.getColor(R.color.color_FFB423), 1, 4);
                tvPos.setBackground(strokeShapeWithBackground);
                break;
            }
        }

    }
}
