/*
 * Binds device rows in a selectable device list. Each row has a selection mark driven by the used
 * flag, a type icon, and a name that falls back to the type string when empty. "ameter" rows hide
 * the selection area. Every other row shows it, because visibility is reset to visible on each
 * bind. Clicks on the selection area are registered for the hosting screen.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;

import java.util.List;

public class SetAllDeviceAdapter extends BaseQuickAdapter<GroDeviceBean, BaseViewHolder> {

    public SetAllDeviceAdapter(int layoutResId, List<GroDeviceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroDeviceBean item) {

        String devType = item.getDevType();
        String devName = item.getName();
        // Visibility is reset on every bind because "ameter" rows hide this area and recycled
        // views would otherwise stay hidden.
        helper.setVisible(R.id.rl_seleted,true);
        // Only a used value of 1 shows as selected; any other value shows as not selected.
        if(item.getUsed() == 1){
            helper.setImageResource(R.id.iv_seleted, R.drawable.selected);
        }else{
            helper.setImageResource(R.id.iv_seleted, R.drawable.not_seleted);
        }

        // Each case replaces an empty or null name with the type string, e.g. a "switch" with name
        // "" is shown as "switch".
        switch (devType) {
            case "switch":
                if(TextUtils.isEmpty(devName)){
                    devName = "switch";
                }
                helper.setImageResource(R.id.iv_icon, R.drawable.switch_status_off);

                break;
            case "socket":
                if(TextUtils.isEmpty(devName)){
                    devName = "socket";
                }
                helper.setImageResource(R.id.iv_icon, R.drawable.socket_status_off);
                break;
            case "thermostat":
                if(TextUtils.isEmpty(devName)){
                    devName = "thermostat";
                }
                helper.setImageResource(R.id.iv_icon, R.drawable.thermostat_status_off);
                break;
            case "wukong":
                if(TextUtils.isEmpty(devName)){
                    devName = "wukong";
                }
                helper.setImageResource(R.id.iv_icon, R.drawable.aircondition_status_off);
                break;
            case "charger":
                if(TextUtils.isEmpty(devName)){
                    devName = "charger";
                }
                helper.setImageResource(R.id.iv_icon, R.drawable.charger_status_off);
                break;
            case "ameter":
                if(TextUtils.isEmpty(devName)){
                    devName = "ameter";
                }
                // "ameter" is the only type whose selection area is hidden.
                helper.setVisible(R.id.rl_seleted,false);                
                helper.setImageResource(R.id.iv_icon, R.drawable.ameter_status_off);
                break;
            default:
                // Unlisted types show as "device" with the socket-off icon.
                if(TextUtils.isEmpty(devName)){
                    devName = "device";
                }
                helper.setImageResource(R.id.iv_icon, R.drawable.socket_status_off);
                break;
        }
        // The name is set after the switch so the fallback name is the one displayed.
        helper.setText(R.id.tv_type, devName);
        // This click reaches the hosting screen through the item-child click listener with the row
        // position.
        helper.addOnClickListener(R.id.rl_seleted);
    }
}
