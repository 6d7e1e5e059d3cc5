package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.ServerPlantListBean;
import com.welbedex.shinephone.server.bean.ServerPlantTableListBean;

import java.util.List;

/**
 * The plant table: one cell per plant and shown column, with the plant's value for that column
 * (0 name, 1 account, 2 city, 3 time zone, 4 created, 5 devices, 6 current power, 7 nominal
 * power, 8 today's energy, 9 total energy, 10 today's income, 11 total income).
 */
public class ServerPlantListAdapter extends BaseQuickAdapter<ServerPlantTableListBean, BaseViewHolder> {
    public ServerPlantListAdapter(List<ServerPlantTableListBean> data) {
        super(R.layout.item_server_plant_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerPlantTableListBean item) {
        ServerPlantListBean.Plant plant = item.getPlant();
        String[] values = {plant.getPlantName(), plant.getUserAccount(), plant.getCity(), plant.getTimezone(),
                plant.getCreateDate(), String.valueOf(plant.getDeviceCount()), plant.getCurrentPac(), plant.getNominalPower(),
                plant.geteToday(), plant.geteTotal(), plant.getTodayMoney(), plant.getTotalMoney()};
        int col = item.getColNum();
        helper.setText(R.id.tvValue, col >= 0 && col < values.length && values[col] != null ? values[col] : "");
    }
}
