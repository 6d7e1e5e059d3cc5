/*
 * Groups two lists for one load's linkage, its power tasks and its guarantees, and each list is
 * null until its setter is called. The setters store the list passed in without copying it, so
 * later changes to that list show up here.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import java.util.List;

/**
 * A GroBoost load's linkage with other devices: power tasks and heat guarantees.
 */
public class LoadLinkageBean {
    private List<LoadPowerBean> powerBeans;
    private List<LoadGuaranteeBean> guaranteeBeans;

    public List<LoadPowerBean> getPowerBeans() {
        return powerBeans;
    }

    public void setPowerBeans(List<LoadPowerBean> powerBeans) {
        this.powerBeans = powerBeans;
    }

    public List<LoadGuaranteeBean> getGuaranteeBeans() {
        return guaranteeBeans;
    }

    public void setGuaranteeBeans(List<LoadGuaranteeBean> guaranteeBeans) {
        this.guaranteeBeans = guaranteeBeans;
    }
}
