/*
 * Binds one-tap scene rows. Each row shows the title, fixed more and arrow icons, a background
 * chosen from isCondition, a switch image from status, a fixed one-key type icon, and a device
 * icon from the first device setting. Unlike the condition list, iv_device gets no default before
 * the type switch. With an empty conf or an unlisted type, the row keeps the image the view
 * already shows.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;

import java.util.List;

public class ScenesOnclickListAdapter extends BaseQuickAdapter<ScenesBean.DataBean, BaseViewHolder> {

    public ScenesOnclickListAdapter(int layoutResId, List<ScenesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenesBean.DataBean item) {

        helper.setText(R.id.tv_title, item.getName());
        helper.setImageResource(R.id.iv_more, R.drawable.scenes_more);
        helper.setImageResource(R.id.iv_arrow, R.drawable.scenes_arrows);

        String isCondition = item.getIsCondition();
        String status = item.getStatus();//0 启用   1 禁用

        // "0" gives the orange gradient; any other value, including null, gives blue.
        helper.setBackgroundRes(R.id.srl_background, "0".equals(isCondition) ? R.drawable.shape_orange_rect_gradient : R.drawable.shape_blue_rect_gradient);

        // Only status "0" shows the orange on-switch; anything else shows the off image.
        helper.setImageResource(R.id.iv_switch, "0".equals(status) ? R.drawable.switch_orange_on : R.drawable.switch_off);
        helper.setImageResource(R.id.iv_type, R.drawable.onekey_white);
        // These clicks reach the hosting screen through the item-child click listener.
        helper.addOnClickListener(R.id.iv_more);
        helper.addOnClickListener(R.id.iv_switch);
        helper.addOnClickListener(R.id.srl_background);

        List<SceneLinkageDevSettingBean> conf = item.getConf();
        // Only the first setting's devType picks the icon.
        if (conf != null && conf.size() > 0) {
            String devType = conf.get(0).getDevType();
            switch (devType) {
                case "switch":
                    helper.setImageResource(R.id.iv_device, R.drawable.switch_status_off);
                    break;
                case "socket":
                    helper.setImageResource(R.id.iv_device, R.drawable.socket_status_off);
                    break;
                case "thermostat":
                    helper.setImageResource(R.id.iv_device, R.drawable.thermostat_status_off);
                    break;
                case "wukong":
                    helper.setImageResource(R.id.iv_device, R.drawable.aircondition_status_off);
                    break;
                case "charger":
                    helper.setImageResource(R.id.iv_device, R.drawable.charger_status_off);
                    break;
                default:
                    break;
            }
        }
    }
}
