/*
 * A serialisable record linking one meter, identified by collector serial, address and meter type,
 * to a comma-separated list of PV device serials. It also holds the owning plant id and the record
 * id. The setters fill it from a CutInMeterBean and a list of PvDeviceBean, and the two text
 * getters give the strings a list row shows.
 */
package com.welbedex.shinephone.server.multiMonitor;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MultiMonitorBean implements Serializable {

    /**
     * 采集器sn
     */
    private String datalogSn;

    /**
     * 表地址
     */
    private String address;

    /**
     * 表型号
     */
    private String meterType;

    /**
     * 选中的pv列表
     */
    private String deviceSns;

    /**
     * 所属的电站Id
     */
    private String plantId;

    /**
     * 此条记录的Id
     */
    private String id;

    /**
     * Returns "" when datalogSn is null or empty, otherwise the serial and address joined by an
     * underscore; for example "ABC" and "3" give "ABC_3". The address itself is not checked, so a
     * null address is appended as the text null.
     */
    public String getShowMeterText() {
        if (TextUtils.isEmpty(datalogSn)) {
            return "";
        } else {
            return datalogSn + "_" + address;
        }
    }

    /**
     * Maps null to "" so it can go straight into a TextView.
     */
    public String getDeviceSnsText() {
        if (TextUtils.isEmpty(deviceSns)) {
            return "";
        } else {
            return deviceSns;
        }
    }

    public String getDeviceSns() {
        return deviceSns;
    }

    public String getPlantId() {
        return plantId;
    }

    public String getId() {
        return id;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getMeterType() {
        return meterType;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Joins the device serials with commas and no trailing comma; for example three devices A, B
     * and C give "A,B,C". An empty list gives "", and the list must not be null because size() is
     * called on it.
     */
    public void setSelectPvDeviceList(List<PvDeviceBean> deviceBeanList) {
        StringBuilder stringBuilder = new StringBuilder();
        int count = deviceBeanList.size();
        for (int i = 0; i < count; i++) {
            PvDeviceBean pvDeviceBean = deviceBeanList.get(i);
            stringBuilder.append(pvDeviceBean.getDeviceSn());
            if (i < count - 1) {
                stringBuilder.append(",");
            }
        }
        deviceSns = stringBuilder.toString();
    }

    /**
     * Copies all three meter fields together, so they always describe the same meter.
     */
    public void setCutInMeter(CutInMeterBean cutInMeterBean) {
        datalogSn = cutInMeterBean.getDatalogSn();
        address = cutInMeterBean.getAddress();
        meterType = cutInMeterBean.getMeterType();
    }

    /**
     * Matches only when serial, address and meter type are all equal. The argument's values are
     * the ones equals is called on, so they must be non-null; null fields on this bean simply
     * return false.
     */
    public boolean isSelectedCutInMeter(CutInMeterBean cutInMeterBean) {
        if (!cutInMeterBean.getDatalogSn().equals(datalogSn)) return false;
        if (!cutInMeterBean.getAddress().equals(address)) return false;
        if (!cutInMeterBean.getMeterType().equals(meterType)) return false;
        return true;
    }

}
