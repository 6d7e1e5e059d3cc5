/*
 * Lists the user's linkages as cards of two item types: type 0 is a linkage and type -1 is the add
 * card. A linkage card lists its device names, and its switch reads either the boost linkage flag
 * or the linkage's own status, depending on isBoost.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;

import java.util.List;

/**
 * The user's PV linkages as cards (name, the devices it switches, an on/off switch), ending with
 * the "custom" card (item type -1) that adds a linkage.
 */
public class MyLinkageAdapter extends BaseMultiItemQuickAdapter<PvLinkageBean, BaseViewHolder> {

    /**
     * The context argument is not stored.
     */
    public MyLinkageAdapter(Context context, List<PvLinkageBean> data) {
        super(data);
        addItemType(0, R.layout.item_my_linkage);
        addItemType(-1, R.layout.item_my_linkage_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, PvLinkageBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The add card binds only its name and the add button's click, so the device list and
        // switch binding are skipped for it.
        if (item.getItemType() == -1) {
            helper.addOnClickListener(R.id.iv_add_linkage);
            return;
        }
        StringBuilder devices = new StringBuilder();
        if (item.getConf() != null) {
            for (PvLinkageBean.DeviceBean device : item.getConf()) {
                // Names are separated by a comma and a space, so two devices read "Heater, Pump".
                if (devices.length() > 0) devices.append(", ");
                devices.append(device.getDevName());
            }
        }
        helper.setText(R.id.tv_device, devices.toString());
        // A boost linkage is on only when its boost bean exists and linkageEnabled is "1". Any
        // other linkage is on only when its status is "1".
        boolean on = item.isBoost()
                ? item.getBoostLinkageBean() != null && "1".equals(item.getBoostLinkageBean().getLinkageEnabled())
                : "1".equals(item.getStatus());
        helper.setImageResource(R.id.ivOnoff, on ? R.drawable.smarthome_on : R.drawable.smarthome_off);
        // The whole card and the switch both report through the child click listener, so the
        // handler tells them apart by view id.
        helper.addOnClickListener(R.id.background_parent, R.id.ivOnoff);
    }
}
