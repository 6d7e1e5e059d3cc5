package com.welbedex.power.adapter;

import com.welbedex.power.bean.PlantBean;

import java.util.List;

/**
 * The plants of the account; the one the station belongs to is checked.
 */
public class PlantAdapter extends CheckListAdapter<PlantBean.Plant> {

    public PlantAdapter(int layoutResId, List<PlantBean.Plant> data) {
        super(layoutResId, data);
    }

    public void setPlanId(String plantId) {
        current = plantId;
        notifyDataSetChanged();
    }

    @Override
    protected String key(PlantBean.Plant item) {
        return item.getPlantId();
    }

    @Override
    protected String label(PlantBean.Plant item) {
        return item.getPlantName();
    }
}
