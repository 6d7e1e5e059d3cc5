/*
 * Binds a draggable list of loads to rows that show a name, a priority badge, a selection toggle
 * and a device icon. convert fills each row: getPosition writes the badge, the selection image
 * follows isLinkageChoose, and the device image comes from one of two sources. If the icon string
 * is longer than two characters, GlideUtils loads it. Otherwise the string is read as an index
 * into BoostLoadIconUtils, and the coloured or grey variant is picked by status. isL1Choose is
 * public state that setL1Choose writes.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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

public class BoostPriorityAdapter extends BaseItemDraggableAdapter<LoadBean, BaseViewHolder> {

    public boolean isL1Choose = false;
    public BoostPriorityAdapter(int layoutResId, List<LoadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadBean item) {
        helper.setText(R.id.tv_name, item.getLoadName());
        getPosition((TextView) helper.getView(R.id.tv_priority),item);
        // Taps on the selection image go to the adapter's child-click listener, not the row click;
        // the image below only mirrors the item's flag.
        helper.addOnClickListener(R.id.iv_selected);
        helper.setImageResource(R.id.iv_selected,item.isLinkageChoose() ? R.drawable.selected : R.drawable.not_seleted);

        ImageView ivDevice = helper.getView(R.id.iv_load_icon);
        String iconStr = item.getIconUrl();
        String statusStr = item.getStatus();
        if(!TextUtils.isEmpty(iconStr)){

            // Icon strings of three or more characters go to Glide, with device_02_on as both
            // placeholder and error image; shorter ones such as "3" are parsed as an icon index.
            if (iconStr.length() > 2) {
                GlideUtils.getInstance().showImageAct((Activity)mContext,R.drawable.device_02_on,R.drawable.device_02_on,
                        iconStr, ivDevice);
            } else {
                int tempId = 0;
                try {
                    // A short string that is not a number leaves the index at 0, the same icon
                    // used when the string is empty.
                    tempId = Integer.parseInt(iconStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                LoadIconBean bean = BoostLoadIconUtils.getLoadIconByIndex(tempId);

                // Only status "1" gets the coloured icon; null or any other value shows the grey
                // variant.
                if("1".equals(statusStr)){
                    ivDevice.setImageResource(bean.iconRes);
                }else{
                    ivDevice.setImageResource(bean.iconResGray);
                }
            }
        } else {
            // An empty or null icon string falls back to index 0, coloured or grey by the same
            // status rule.
            LoadIconBean bean = BoostLoadIconUtils.getLoadIconByIndex(0);
            if("1".equals(statusStr)){
                ivDevice.setImageResource(bean.iconRes);
            }else{
                ivDevice.setImageResource(bean.iconResGray);
            }
        }

    }

    public void setL1Choose(boolean l1Choose) {
        isL1Choose = l1Choose;
    }

    /**
     * 设置优先级文字和背景
     */
    private void getPosition(TextView textView,LoadBean item) {
        List<LoadBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            LoadBean bean = data.get(i);
            // Sets the badge on the first entry whose device id matches, then stops. If no entry
            // matches, the recycled view keeps its old text and background. The text is the
            // priority label followed by loadNum, so loadNum 2 gives the label plus "2".
            if (bean.getDevId().equals(item.getDevId())) {
                textView.setText(mContext.getString(R.string.priority) + item.getLoadNum());
                Context context = textView.getContext();
                Resources resources = context.getResources();
                // Every matched row gets the same badge: a light fill with an orange outline built
                // by ViewUtils.
                textView.setBackground(ViewUtils.createStrokeShapeWithBackground(context, resources.getColor(R.color.color_FFF2D8), resources.getColor(R.color.color_FFB423), 1, 4));
                return;
            }
        }
    }

}
