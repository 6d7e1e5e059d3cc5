/*
 * Groups a plant's device list reply into one list per device kind, plus plant-wide flags, power
 * values and an optimizer type. Every field is private and has only a getter, so nothing in this
 * class sets a value; only reflection, such as JSON parsing, can fill them.
 */
package com.welbedex.shinephone.server.bean;

import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge.ChargeDevice;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost.BoostDevice;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import java.util.List;

/**
 * Devices of a plant (getAllDeviceListNew / getAllDeviceListById), by kind.
 */
public class DeviceTotalBean {
    /**
     * No list has an initializer, so each stays null when its key is absent from the reply; check
     * for null before iterating any of them.
     */
    private List<ShineDeviceBean> deviceList;
    private List<ShineDeviceBean> invList;
    private List<ShineDeviceBean> storageList;
    private List<ShineDeviceBean> meterList;
    private List<ShineDeviceBean> batList;
    private List<ShineDeviceBean> witList;
    private List<ShineDeviceBean> pidList;
    private List<ShineDeviceBean> sphList;
    private List<ShineDeviceBean> ogbList;
    /**
     * boostList and chargeList hold their own device classes instead of ShineDeviceBean, so their
     * entries cannot be added to the other lists without conversion.
     */
    private List<BoostDevice> boostList;
    private List<ChargeDevice> chargeList;
    /**
     * isHaveOptimizer is an int while isHavePumper is a String, so each needs its own kind of
     * comparison.
     */
    private int isHaveOptimizer;
    private String isHavePumper;
    /**
     * nominalPower and nominal_Power are separate fields filled from differently spelled keys;
     * each getter returns only its own field, nothing copies one into the other, and both are 0
     * when unset.
     */
    private int nominalPower;
    private int nominal_Power;
    private int optimizerType;

    public List<ShineDeviceBean> getDeviceList() {
        return deviceList;
    }

    public List<ShineDeviceBean> getInvList() {
        return invList;
    }

    public List<ShineDeviceBean> getStorageList() {
        return storageList;
    }

    public List<ShineDeviceBean> getMeterList() {
        return meterList;
    }

    public List<ShineDeviceBean> getBatList() {
        return batList;
    }

    public List<ShineDeviceBean> getWitList() {
        return witList;
    }

    public List<ShineDeviceBean> getPidList() {
        return pidList;
    }

    public List<ShineDeviceBean> getSphList() {
        return sphList;
    }

    public List<ShineDeviceBean> getOgbList() {
        return ogbList;
    }

    public List<BoostDevice> getBoostList() {
        return boostList;
    }

    public List<ChargeDevice> getChargeList() {
        return chargeList;
    }

    public int getIsHaveOptimizer() {
        return isHaveOptimizer;
    }

    public String getIsHavePumper() {
        return isHavePumper;
    }

    public int getNominalPower() {
        return nominalPower;
    }

    public int getNominal_Power() {
        return nominal_Power;
    }

    public int getOptimizerType() {
        return optimizerType;
    }
}
