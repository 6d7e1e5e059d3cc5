/*
 * Binds each plant into item_server_plant_detail. Text comes straight from the bean, the status
 * code picks a label, and the photo loads from the plant's image address or falls back to
 * plant_img. Clicks on the address and the alarm area go to the screen's child-click listener.
 */
package com.welbedex.shinephone.server.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.ServerPlantListBean;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.Urlsutil;

import java.util.List;

/**
 * A plant card of the plant list: photo, name, status, address, power and energy, alarm count.
 * The address and the alarm count are clickable.
 */
public class ServerPlantDetailAdapterV2 extends BaseQuickAdapter<ServerPlantListBean.Plant, BaseViewHolder> {
    public ServerPlantDetailAdapterV2(List<ServerPlantListBean.Plant> data) {
        super(R.layout.item_server_plant_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerPlantListBean.Plant item) {
        helper.setText(R.id.tvPlantName, item.getPlantName());
        int[] statusTexts = {R.string.all_Lost, R.string.all_Normal, R.string.all_Fault, R.string.all_Waiting};
        // Codes 0 to 3 map to lost, normal, fault and waiting. Any other code, such as 7 or -1,
        // shows as lost.
        helper.setText(R.id.tvStatus, statusTexts[item.getStatus() >= 0 && item.getStatus() < statusTexts.length ? item.getStatus() : 0]);
        // The plant address is used when present; an empty one falls back to the city.
        helper.setText(R.id.tvAddress, TextUtils.isEmpty(item.getPlantAddress()) ? item.getCity() : item.getPlantAddress());
        helper.setText(R.id.tvPower, String.format("%sW/%sW", item.getCurrentPac(), item.getNominalPower()));
        helper.setText(R.id.tvEnergy, String.format("%skWh/%skWh", item.geteToday(), item.geteTotal()));
        helper.setText(R.id.tvErrorNum, String.valueOf(item.getAlarmNum()));
        // The address is the image base URL, then the owning account, a slash and the file name.
        // With no file name, the plant_img drawable is loaded instead.
        String image = TextUtils.isEmpty(item.getPlantImgName()) ? null : Urlsutil.getPlantImageInfo + item.getUserAccount() + "/" + item.getPlantImgName();
        GlideUtils.getInstance().showImageAct(mContext, R.drawable.plant_img, R.drawable.plant_img, image == null ? R.drawable.plant_img : image, helper.getView(R.id.ivPlant));
        helper.addOnClickListener(R.id.ivAddress, R.id.tvAddress, R.id.vContainerError);
    }
}
