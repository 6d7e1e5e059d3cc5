/*
 * Binds each scene to a list row. The row shows the title, fixed more and arrow icons, a
 * background and a switch image chosen from the isCondition and status strings, a strip of small
 * trigger-type icons, and a device icon taken from the first device setting. Condition scenes
 * (isCondition "1") are scanned once to find whether they have any time condition and any other
 * condition. Up to two icons are then added through setImageType, time first. All other scenes get
 * the single one-tap icon. Clicks on the more icon, the switch and the background are registered
 * for the hosting screen to handle.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.server.bean.smarthome.ScenesConditionBean;

import java.util.List;

public class ScenesConditionListAdapter extends BaseQuickAdapter<ScenesBean.DataBean, BaseViewHolder> {

    public ScenesConditionListAdapter(int layoutResId, List<ScenesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenesBean.DataBean item) {

        helper.setText(R.id.tv_title, item.getName());
        helper.setImageResource(R.id.iv_more, R.drawable.scenes_more);
        helper.setImageResource(R.id.iv_arrow, R.drawable.scenes_arrows);

        // This sets a default device icon first because rows are recycled and the switch below
        // only overrides it for known types. With an empty conf or an unknown type, the row shows
        // the thermostat-off icon instead of an earlier row's icon.
        helper.setImageResource(R.id.iv_device, R.drawable.thermostat_status_off);

        String isCondition = item.getIsCondition();
        String status = item.getStatus();//0 启用   1 禁用

        // Only "0" picks the orange gradient; any other value, including null, gets blue.
        helper.setBackgroundRes(R.id.srl_background, "0".equals(isCondition) ? R.drawable.shape_orange_rect_gradient : R.drawable.shape_blue_rect_gradient);

        // A status of "0" shows the blue on-switch; any other value shows it off.
        helper.setImageResource(R.id.iv_switch, "0".equals(status) ? R.drawable.switch_blue_on : R.drawable.switch_off);

        LinearLayout llType = helper.getView(R.id.ll_type);
        // Both branches clear the type strip before adding icons, because the same LinearLayout is
        // reused by recycled rows and icons would otherwise pile up. A value other than "1", such
        // as null, falls to the one-tap branch even though it gets the blue background above.
        if ("1".equals(isCondition)) {
            //条件触发
            llType.removeAllViews();
            List<ScenesConditionBean> conditiondevLinkStatus = item.getCondition();
            boolean isTimeType = false;
            boolean isLinkageType = false;
            // Example: conditions [time, switch] set both flags and add two icons; [socket,
            // thermostat] sets only isLinkageType; an empty list adds no icon.
            for (int i = 0; i < conditiondevLinkStatus.size(); i++) {
                if (conditiondevLinkStatus.get(i).getDevType().equals("time")) {
                    isTimeType = true;
                } else {
                    isLinkageType = true;
                }
            }
            if (isTimeType) {
                setImageType(llType, R.drawable.scene_timing_home);
            }
            if (isLinkageType) {
                setImageType(llType, R.drawable.scene_linkage_home);
            }
        } else {
            //一键触发
            llType.removeAllViews();
            setImageType(llType, R.drawable.scene_onclick_home);
        }
        // Only the first setting's devType decides the device icon, even when a scene controls
        // several devices.
        List<SceneLinkageDevSettingBean> conf = item.getConf();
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

        // These ids are delivered through the adapter's item-child click listener, so the screen
        // can tell the more icon, the switch and the row body apart.
        helper.addOnClickListener(R.id.iv_more);
        helper.addOnClickListener(R.id.iv_switch);
        helper.addOnClickListener(R.id.srl_background);
    }

    /**
     * Each icon is a square ImageView sized by the xa50 dimension and stretched with FIT_XY. Only
     * icons added after the first get the xa10 left margin, so the first one sits flush with the
     * strip's edge.
     */
    private void setImageType(LinearLayout llType, int resId) {
        ImageView iv = new ImageView(mContext);
        int wh = mContext.getResources().getDimensionPixelSize(R.dimen.xa50);
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.xa10);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wh, wh);
        if (llType.getChildCount() != 0) {
            params.setMargins(margin, 0, 0, 0);
        }
        iv.setLayoutParams(params);
        iv.setImageResource(resId);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        llType.addView(iv);
    }
}
