/*
 * Binds one device setting of a scene to a row: the device name, an on/off icon and a text summary
 * of what the scene will set. The summary is built in a StringBuilder per device type, with
 * comma-joined entries and the trailing comma dropped before display. Switch and charger read a
 * string of per-channel characters where '1' means on or charging. Socket, thermostat and wukong
 * read linkType, where "shut" means off. Edit and delete buttons are registered for the hosting
 * screen.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;

import java.util.List;

public class ScenesDeviceAdapter extends BaseQuickAdapter<SceneLinkageDevSettingBean, BaseViewHolder> {

    public ScenesDeviceAdapter(int layoutResId, List<SceneLinkageDevSettingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneLinkageDevSettingBean item) {
        String devType = item.getDevType();
        String devName = item.getDevName();
        StringBuilder stringBuilder = new StringBuilder();
        String linkType = item.getLinkType();
        // The name is set before the switch so it is shown even when a case breaks early.
        helper.setText(R.id.tvDeviceName, devName);
        switch (devType) {
            case "switch":
                String road = item.getRoad();
                // An empty or null road ends the case with an empty summary and no icon call, so
                // ivIcon keeps whatever image the view already holds.
                if (TextUtils.isEmpty(road)) {
                    break;
                }
                char[] chars = road.toCharArray();

                List<String> switchNameList = item.getSwitchNameList();

                int roadOnCount = 0;
                // The character index gives the channel number i + 1. Example: road "101" with no
                // name list yields channel 1 on, channel 2 off, channel 3 on; roadOnCount becomes
                // 2, so the on icon is used.
                for (int i = 0; i < chars.length; i++) {
                    String chanel = mContext.getString(R.string.m221开关) + String.valueOf(i + 1);
                    // Custom names are used only when the list has at least as many entries as
                    // there are characters, so names are never mixed and get(i) stays in range;
                    // otherwise every channel gets the default label plus its number.
                    if (switchNameList != null && switchNameList.size() >= chars.length) {
                        chanel = switchNameList.get(i);
                    }
                    // Any character other than '1' counts as off.
                    if (String.valueOf(chars[i]).equals("1")) {
                        roadOnCount++;
                        stringBuilder.append(chanel).append("-").append(mContext.getString(R.string.m开启)).append(",");
                    } else {
                        stringBuilder.append(chanel).append("-").append(mContext.getString(R.string.m关闭)).append(",");
                    }

                }
                // One active channel is enough for the on icon.
                if (roadOnCount > 0) {
                    helper.setImageResource(R.id.ivIcon, R.drawable.switch_status_on);
                } else {
                    helper.setImageResource(R.id.ivIcon, R.drawable.switch_status_off);
                }
                break;
            case "socket":
                // Any linkType other than "shut", including null, is treated as switched on.
                if ("shut".equals(linkType)) {
                    helper.setImageResource(R.id.ivIcon, R.drawable.socket_status_off);
                    stringBuilder.append(mContext.getString(R.string.m221开关)).append(":").append(mContext.getString(R.string.m关闭));
                } else {
                    stringBuilder.append(mContext.getString(R.string.m221开关)).append(":").append(mContext.getString(R.string.m开启));
                    helper.setImageResource(R.id.ivIcon, R.drawable.socket_status_on);
                }

                break;
            case "thermostat":
                if ("shut".equals(linkType)) {
                    stringBuilder.append(mContext.getString(R.string.m221开关)).append(":").append(mContext.getString(R.string.m关闭));
                    helper.setImageResource(R.id.ivIcon, R.drawable.thermostat_status_off);
                } else {
                    // The value is appended as a double, so 26 is shown as "26.0℃".
                    double linkValue = item.getLinkValue();
                    stringBuilder.append(mContext.getString(R.string.m221开关)).append(":").append(mContext.getString(R.string.m开启)).append(",").append(mContext.getString(R.string.m设置温度)).append(":").append(linkValue).append("℃");
                    helper.setImageResource(R.id.ivIcon, R.drawable.thermostat_status_on);
                }

                break;
            case "wukong":
                if ("shut".equals(linkType)) {
                    stringBuilder.append(mContext.getString(R.string.m221开关)).append(":").append(mContext.getString(R.string.m关闭));
                    helper.setImageResource(R.id.ivIcon, R.drawable.aircondition_status_off);
                } else {
                    double linkValue = item.getLinkValue();
                    stringBuilder.append(mContext.getString(R.string.m221开关)).append(":").append(mContext.getString(R.string.m开启)).append(",").append(mContext.getString(R.string.m设置温度)).append(":").append(linkValue).append("℃");
                    helper.setImageResource(R.id.ivIcon, R.drawable.aircondition_status_on);
                }

                break;
            case "charger":
                // Uses the same per-character scheme as switch on connectorId, with charging and
                // stop-charging texts. Unnamed guns get the same default label plus their number.
                String connectorId = item.getConnectorId();
                if (TextUtils.isEmpty(connectorId)) {
                    break;
                }
                char[] chars2 = connectorId.toCharArray();
                List<String> gunNameList = item.getGunNameList();
                int gunOnCount = 0;
                for (int i = 0; i < chars2.length; i++) {
                    String chanel = mContext.getString(R.string.m221开关) + String.valueOf(i + 1);
                    if (gunNameList != null && gunNameList.size() >= chars2.length) {
                        chanel = gunNameList.get(i);
                    }
                    if (String.valueOf(chars2[i]).equals("1")) {
                        gunOnCount++;
                        stringBuilder.append(chanel).append("-").append(mContext.getString(R.string.m充电)).append(",");
                    } else {
                        stringBuilder.append(chanel).append("-").append(mContext.getString(R.string.m108停止充电)).append(",");
                    }

                }
                // One charging gun is enough for the charger-on icon.
                if (gunOnCount > 0) {
                    helper.setImageResource(R.id.ivIcon, R.drawable.charger_status_on);
                } else {
                    helper.setImageResource(R.id.ivIcon, R.drawable.charger_status_off);
                }
                break;
        }
        // A devType that matches no case leaves the summary empty and the icon unchanged.
        String s = stringBuilder.toString();
        // The trailing comma is stripped, so "a,b," becomes "a,b". Socket and thermostat texts
        // have no trailing comma and pass through unchanged.
        helper.setText(R.id.tv_device_set, s.endsWith(",") ? s.substring(0, s.length() - 1) : s);

        // Edit and delete clicks go to the item-child click listener with the row position.
        helper.addOnClickListener(R.id.rlEdit);
        helper.addOnClickListener(R.id.rlDelete);
    }


}
