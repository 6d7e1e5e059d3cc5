/*
 * Renders each scene condition or action as a row with a device name, a status icon and a one-line
 * description built per device type. Switch and charger rows read a string with one character per
 * channel, and time rows read a repeat type and a seven-character day mask. Socket and thermostat
 * rows read linkType alone. Parts are joined in a StringBuilder and a trailing comma is dropped;
 * edit and delete taps go to the item-child click listener.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ScenesConditionBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.List;

public class ScenesConditionAdapter extends BaseQuickAdapter<ScenesConditionBean, BaseViewHolder> {

    public ScenesConditionAdapter(int layoutResId, List<ScenesConditionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenesConditionBean item) {
        String devType = item.getDevType();
        String devName = item.getDevName();
        String linkType = item.getLinkType();
        String linkValue = item.getLinkValue();

        helper.setText(R.id.tvDeviceName, devName);
        StringBuilder sb = new StringBuilder();
        switch (devType) {
            case "switch":
                //1-on 0-off
                String road = item.getRoad();
                // An empty road adds no description and shows the off icon for this row.
                if (TextUtils.isEmpty(road)) road = "";

                // Character i describes channel i + 1: '1' adds an on part and counts toward the
                // on icon, '0' adds an off part, and any other character adds nothing but still
                // uses up its index.
                char[] roadCharArr = road.toCharArray();
                List<String> switchNameList = item.getSwitchNameList();
                int onCount = 0;
                for (int i = 0; i < roadCharArr.length; i++) {
                    String switchName = mContext.getString(R.string.m221开关) + (i + 1);
                    // Names from the list are used only when there is at least one per character;
                    // otherwise every channel gets the numbered default. For example, road "101"
                    // with no names gives the m221 label with 1 on, 2 off and 3 on, plus the on
                    // icon since onCount is 2.
                    if (switchNameList != null && switchNameList.size() >= roadCharArr.length) {
                        switchName = switchNameList.get(i);
                    }
                    if (String.valueOf(roadCharArr[i]).equals("1")) {
                        onCount++;
                        sb.append(switchName).append("-").append(mContext.getString(R.string.m开启)).append(",");
                    } else if (String.valueOf(roadCharArr[i]).equals("0")) {
                        sb.append(switchName).append("-").append(mContext.getString(R.string.m关闭)).append(",");
                    }
                }

                // One on channel is enough for the on icon; an all-zero or empty road shows off.
                if (onCount > 0) {
                    helper.setImageResource(R.id.ivIcon, R.drawable.switch_status_on);
                } else {
                    //0开启
                    helper.setImageResource(R.id.ivIcon, R.drawable.switch_status_off);
                }
                break;
            case "charger":
                //1-on 0-off
                String connectorId = item.getConnectorId();
                if (TextUtils.isEmpty(connectorId)) connectorId = "";
                // The connector id string is read like the switch road, one character per gun: '1'
                // for charging and '0' for stopped.
                char[] gunCharArr = connectorId.toCharArray();

                List<String> gunNameList = item.getGunNameList();

                int chargeIngCount = 0;
                for (int i = 0; i < gunCharArr.length; i++) {
                    String gunName = mContext.getString(R.string.充电桩) + (i + 1);
                    // Gun names also need full coverage, so two names for "10" give the first name
                    // charging and the second stopped.
                    if (gunNameList != null && gunNameList.size() >= gunCharArr.length) {
                        gunName = gunNameList.get(i);
                    }
                    if (String.valueOf(gunCharArr[i]).equals("1")) {
                        chargeIngCount++;
                        sb.append(gunName).append("-").append(mContext.getString(R.string.m充电)).append(",");
                    } else if (String.valueOf(gunCharArr[i]).equals("0")) {
                        sb.append(gunName).append("-").append(mContext.getString(R.string.m108停止充电)).append(",");
                    }
                }

                if (chargeIngCount > 0) {
                    helper.setImageResource(R.id.ivIcon, R.drawable.charger_status_on);
                } else {
                    //0开启
                    helper.setImageResource(R.id.ivIcon, R.drawable.charger_status_off);
                }

                break;
            case "socket":
                // Only linkType "shut" counts as off; any other value, null included, shows the on
                // text and icon.
                if ("shut".equals(linkType)) {
                    //0关闭
                    helper.setImageResource(R.id.ivIcon, R.drawable.socket_status_off);
                    sb.append(mContext.getString(R.string.m221开关)).append(":").append(mContext.getString(R.string.m关闭));
                } else {
                    sb.append(mContext.getString(R.string.m221开关)).append(":").append(mContext.getString(R.string.m开启));
                    //1开启
                    helper.setImageResource(R.id.ivIcon, R.drawable.socket_status_on);
                }

                break;
            case "wukong":
            case "thermostat":
                //0关闭
                helper.setImageResource(R.id.ivIcon, R.drawable.thermostat_status_off);
                // The off icon set above stays when linkType is empty, and the description is then
                // left empty; otherwise "shut" means off and anything else on.
                if (!TextUtils.isEmpty(linkType)) {
                    if ("shut".equals(linkType)) {
                        sb.append(mContext.getString(R.string.m221开关)).append(":").append(mContext.getString(R.string.m关闭));
                        //0关闭
                        helper.setImageResource(R.id.ivIcon, R.drawable.thermostat_status_off);
                    } else {
                        sb.append(mContext.getString(R.string.m221开关)).append(":").append(mContext.getString(R.string.m开启));
                        //1开启
                        helper.setImageResource(R.id.ivIcon, R.drawable.thermostat_status_on);
                    }
                }
                break;
            case "time":
                // Time rows replace the device name with the timed-execution label, then append
                // the m4 label, the time value, and the repeat label with a colon.
                helper.setText(R.id.tvDeviceName, mContext.getString(R.string.m380定时执行));
                helper.setImageResource(R.id.ivIcon, R.drawable.scenes_time);
                sb.append(mContext.getString(R.string.m4)).append(":").append(item.getTimeValue()).append(mContext.getString(R.string.m399重复)).append(":");
                // linkType -1 means once, 0 every day and 1 a custom day mask; any other value
                // leaves the text ending in the repeat colon.
                if ("-1".equals(linkType)) {
                    //单次
                    sb.append(mContext.getString(R.string.m384单次));
                } else {
                    if ("0".equals(linkType)) {
                        //每天
                        sb.append(mContext.getString(R.string.m186每天));
                    } else if ("1".equals(linkType)) {
                        //自定义
                        if (linkValue.equals("1111111")) {
                            sb.append(mContext.getString(R.string.m186每天));
                        } else {
                            // Position i of the mask picks entry i of SmartHomeUtil.getWeeks, so
                            // "1010000" lists the first and third entries.
                            char[] linkValueCharArr = linkValue.toCharArray();
                            for (int i = 0; i < linkValueCharArr.length; i++) {
                                if (String.valueOf(linkValueCharArr[i]).equals("1")) {
                                    sb.append(SmartHomeUtil.getWeeks(mContext).get(i)).append(",");
                                }
                            }
                        }

                    }
                }

                break;
            default:
                break;
        }

        String desc = sb.toString();
        // Only one trailing comma is removed, which is all the loops leave, since each part ends
        // with exactly one.
        if (desc.endsWith(",")) {
            desc = desc.substring(0, desc.length() - 1);
        }

        helper.setText(R.id.tv_device_set, desc);

        helper.addOnClickListener(R.id.rlEdit);
        helper.addOnClickListener(R.id.rlDelete);
    }
}
