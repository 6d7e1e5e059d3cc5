/*
 * Middle row of the expandable list. Its children are SeatBean panels, and getItemType returns 1
 * so the adapter can tell it from inverter rows, which return 0. It can hold a
 * TigoListExpandItemAdapter through setChildAdapter, but this class never reads that adapter back.
 */
package com.welbedex.shinephone.server.bean.tigo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qfdqc.views.seattable.PanelBean;
import com.qfdqc.views.seattable.SeatBean;
import com.welbedex.shinephone.server.adapter.TigoListExpandItemAdapter;
import java.util.Map;

/**
 * Second level of the optimizer tree: a string with its panels.
 */
public class TigoStringBean extends AbstractExpandableItem<SeatBean> implements MultiItemEntity {
    private String alias;
    private String sn;
    private String time;
    /**
     * Panel data keyed by string; it has no setter, so it stays null unless filled from outside
     * these methods.
     */
    private Map<String, PanelBean.DataBean> dataMap;
    /**
     * Flag set by the caller for the final string row under an inverter.
     */
    private boolean last;
    private TigoListExpandItemAdapter childAdapter;

    @Override
    public int getItemType() {
        // Fixed 1, so every string row shares one view type that differs from the inverter rows'
        // 0.
        return 1;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTime() {
        return time;
    }

    public Map<String, PanelBean.DataBean> getDataMap() {
        return dataMap;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setChildAdapter(TigoListExpandItemAdapter childAdapter) {
        this.childAdapter = childAdapter;
    }
}
