/*
 * Carries the charger's list of PriceConfBean rate periods. The setter stores the given list
 * reference itself, so later changes to that list show through getPriceConfBeanList.
 */
package com.welbedex.shinephone.server.bean.eventbus;

import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;

import java.util.List;

/**
 * EventBus message: the charger's rate periods were changed.
 */
public class RefreshRateMsg {
    private List<ChargingBean.DataBean.PriceConfBean> priceConfBeanList;

    public List<ChargingBean.DataBean.PriceConfBean> getPriceConfBeanList() {
        return priceConfBeanList;
    }

    public void setPriceConfBeanList(List<ChargingBean.DataBean.PriceConfBean> priceConfBeanList) {
        this.priceConfBeanList = priceConfBeanList;
    }
}
