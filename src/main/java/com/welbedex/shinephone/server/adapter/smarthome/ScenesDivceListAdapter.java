/*
 * Lists the devices a scene acted on, with each device's name and whether it was switched off or
 * on.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;

import java.util.List;

/**
 * The devices a scene just set, each with what it was told: switched on or off.
 */
public class ScenesDivceListAdapter extends BaseQuickAdapter<SceneLinkageDevSettingBean, BaseViewHolder> {

    public ScenesDivceListAdapter(int layoutResId, List<SceneLinkageDevSettingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneLinkageDevSettingBean item) {
        helper.setText(R.id.tv_name, item.getDevName());
        // Only link type "shut" reads as off; any other value, null included, reads as on. The
        // resource-id form of setText looks up the localized word.
        helper.setText(R.id.tv_status, "shut".equals(item.getLinkType()) ? R.string.m关闭 : R.string.m开启);
    }
}
