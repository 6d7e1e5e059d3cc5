/*
 * Binds each plant of an OSS plant page to a card, replacing null or empty texts with "---". The
 * extra info block is shown only while the item's expand flag is set. The plant name is registered
 * as a child-click target so the screen can flip that flag.
 */
package com.welbedex.shinephone.oss.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;

import java.util.List;

/**
 * The OSS plant list as cards: name, owner, power and energy; the name (a child click) shows or
 * hides the rest of the plant.
 */
public class PlantlistAdapter extends BaseQuickAdapter<OssPlantManagerBean.Pager.Data, BaseViewHolder> {

    public PlantlistAdapter(List<OssPlantManagerBean.Pager.Data> data) {
        super(R.layout.item_oss_plant_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssPlantManagerBean.Pager.Data item) {
        helper.setText(R.id.tv_plant_name, getText(item.getPlantName()));
        helper.setText(R.id.tv_account, getText(item.getAccountName()));
        helper.setText(R.id.tv_power, getText(item.getNominal_power()));
        helper.setText(R.id.tv_today, getText(item.getEtoday()));
        helper.setText(R.id.tv_total, getText(item.getEtotal()));
        helper.setText(R.id.tv_installer, getText(item.getiCode()));
        helper.setText(R.id.tv_date, getText(item.getCreatDate()));
        // The expand state is kept on the data item, so it survives view recycling; a click must
        // change the flag and refresh the item for the card to open or close.
        helper.getView(R.id.ll_info).setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.tv_plant_name);
    }

    private String getText(String text) {
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank field shows as "---".
        return TextUtils.isEmpty(text) ? "---" : text;
    }
}
