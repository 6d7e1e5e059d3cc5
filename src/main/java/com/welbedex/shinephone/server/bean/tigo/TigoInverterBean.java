/*
 * Top row of a two-level expandable list. Its children are TigoStringBean rows through
 * AbstractExpandableItem. getItemType returns 0 here and 1 for strings, which lets one adapter
 * tell the two levels apart. The caller sets alias, sn, expand and last, while time and dataMap
 * have getters only.
 */
package com.welbedex.shinephone.server.bean.tigo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qfdqc.views.seattable.PanelBean;
import java.util.Map;

/**
 * First level of the optimizer tree: an inverter with its strings.
 */
public class TigoInverterBean extends AbstractExpandableItem<TigoStringBean> implements MultiItemEntity {
    private String alias;
    private String sn;
    private String time;
    /**
     * Panel data keyed by string; it has no setter here, so it stays null unless filled from
     * outside these methods.
     */
    private Map<String, PanelBean.DataBean> dataMap;
    /**
     * setExpand only writes this field and does not touch the base class's own expand state, so
     * the two can differ.
     */
    private boolean expand;
    /**
     * Flag set by the caller for the final inverter row.
     */
    private boolean last;

    @Override
    public int getItemType() {
        // Fixed 0, so every inverter row shares one view type that differs from the string rows'
        // 1.
        return 0;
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

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
