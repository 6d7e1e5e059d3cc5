package com.welbedex.power.adapter;

import com.welbedex.power.bean.WifiBean;

import java.util.List;

/**
 * The Wi-Fi networks a power station sees; the one in use is checked.
 */
public class WifiAdapter extends CheckListAdapter<WifiBean> {

    public WifiAdapter(int layoutResId, List<WifiBean> data) {
        super(layoutResId, data);
    }

    public void setWifiName(String wifiName) {
        current = wifiName;
        notifyDataSetChanged();
    }

    @Override
    protected String key(WifiBean item) {
        return item.getWifiName();
    }

    @Override
    protected String label(WifiBean item) {
        return item.getWifiName();
    }
}
