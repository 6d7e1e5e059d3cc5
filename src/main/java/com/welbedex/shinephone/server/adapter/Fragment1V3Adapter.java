package com.welbedex.shinephone.server.adapter;

import com.welbedex.shinephone.server.adapter.v2.Fragment1V2Adapter;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The device rows of the plant home: the same rows as Fragment1V2Adapter, folded to the first
 * few devices until the user asks for all of them.
 */
public class Fragment1V3Adapter extends Fragment1V2Adapter {
    private static final int SHOW_NUM = 4;
    private boolean showAll;

    public Fragment1V3Adapter(List<ShineDeviceBean> data) {
        super(data);
    }

    public int getShowNum() {
        return SHOW_NUM;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public void replaceData(Collection<? extends ShineDeviceBean> data) {
        List<ShineDeviceBean> rows = new ArrayList<>(data);
        super.replaceData(showAll || rows.size() <= SHOW_NUM ? rows : rows.subList(0, SHOW_NUM));
    }
}
