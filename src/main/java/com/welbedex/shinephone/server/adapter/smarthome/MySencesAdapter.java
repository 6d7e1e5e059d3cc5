/*
 * Shows the user's scenes as cards: type 0 is a scene with its icon and a more button, and type -1
 * is the add card. The scene's icon key is looked up in a map from SmartHomeConstant.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import java.util.List;

/**
 * The user's scenes as cards (icon, name, a "more" button to its detail), ending with the
 * "custom" card (item type -1) that adds a scene.
 */
public class MySencesAdapter extends BaseMultiItemQuickAdapter<ScenesBean.DataBean, BaseViewHolder> {

    public MySencesAdapter(Context context, List<ScenesBean.DataBean> data) {
        super(data);
        addItemType(0, R.layout.item_my_scenes);
        addItemType(-1, R.layout.item_my_scenes_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenesBean.DataBean item) {
        helper.setText(R.id.tvName, item.getName());
        // The add card binds only its name and its add button.
        if (item.getItemType() == -1) {
            helper.addOnClickListener(R.id.iv_add_scenes);
            return;
        }
        // When the map is null or has no entry for this key, icon stays null and the default scene
        // picture is used.
        Integer icon = SmartHomeConstant.getmScenesOpenIcons() == null ? null : SmartHomeConstant.getmScenesOpenIcons().get(item.getIcon());
        helper.setImageResource(R.id.ivIcon, icon != null ? icon : R.drawable.scenes_changjing00_normal);
        // Only the more button reports clicks; the card itself registers no child view.
        helper.addOnClickListener(R.id.ivMore);
    }
}
