package com.welbedex.shinephone.server.bean.v2;

import java.util.List;

/**
 * The tips of the home marquee, posted on the EventBus.
 */
public class TipViewList {
    private List<TipViewBean> newList;

    public List<TipViewBean> getNewList() {
        return newList;
    }

    public void setNewList(List<TipViewBean> newList) {
        this.newList = newList;
    }
}
