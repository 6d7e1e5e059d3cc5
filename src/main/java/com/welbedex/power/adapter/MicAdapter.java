package com.welbedex.power.adapter;

import com.welbedex.power.bean.MicBean;

import java.util.List;

/**
 * The microinverters of a plant with their nominal power; the one linked is checked.
 */
public class MicAdapter extends CheckListAdapter<MicBean.DeviceBean> {

    public MicAdapter(int layoutResId, List<MicBean.DeviceBean> data) {
        super(layoutResId, data);
    }

    public void setDeviceSn(String deviceSn) {
        current = deviceSn;
        notifyDataSetChanged();
    }

    @Override
    protected String key(MicBean.DeviceBean item) {
        return item.getDeviceSn();
    }

    @Override
    protected String label(MicBean.DeviceBean item) {
        return item.getDeviceSn() + "  " + item.getNominalPower() + "W";
    }
}
