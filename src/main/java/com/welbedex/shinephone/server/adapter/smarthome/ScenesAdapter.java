/*
 * Lists scenes with their name, an icon and an on/off switch image, and reports taps on the switch
 * area through the adapter's item-child click listener.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import java.util.List;

public class ScenesAdapter extends BaseQuickAdapter<ScenesBean.DataBean, BaseViewHolder> {

    public ScenesAdapter(int layoutResId, List<ScenesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenesBean.DataBean item) {
        String icon = item.getIcon();
        String name = item.getName();
        String status = item.getStatus();
        helper.setText(R.id.tvName, name);

        // The default scene icon is set first so a recycled row never keeps an old icon when the
        // name is empty or missing from the pick-icon map.
        helper.setImageResource(R.id.ivIcon, R.drawable.scenes_changjing00_normal);
        if (!TextUtils.isEmpty(icon)) {
            Integer iconResId = SmartHomeConstant.getmScenesPickIcons().get(icon);
            if (iconResId != null) {
                helper.setImageResource(R.id.ivIcon, iconResId);
            }
        }

        // Only a status of "0" shows the on image; null or any other value shows off.
        if ("0".equals(status)) {
            helper.setImageResource(R.id.ivSwitch, R.drawable.smarthome_on);
        } else {
            helper.setImageResource(R.id.ivSwitch, R.drawable.smarthome_off);
        }

        helper.addOnClickListener(R.id.rlOnoff);
    }
}
