/*
 * Holds one datalogger row of a device list and tells what kind of logger it is. Most fields are
 * text copied from the reply. The is... checks compare the type field with WifiType.Type codes
 * turned into strings, while isShine4GX3 reads the model name instead. Implementing
 * MultiItemEntity lets a multi-type list adapter pick the row layout from itemType. Meter and
 * SimInfo hold the nested built-in meter and SIM card.
 */
package com.welbedex.shinephone.server.bean;

import android.text.TextUtils;
import com.welbedex.shinephone.util.WifiType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A datalogger of the plant's device list (datalogList of getAllDeviceListById), with its built-in meter and SIM card.
 */
public class DatalogBean implements MultiItemEntity {
    private String datalog_sn;
    private String alias;
    private String lost;
    private String device_type;
    private String update_interval;
    private String unit_id;
    private String client_url;
    /**
     * The type code is kept as text, and every type check below compares against it, so a null
     * type makes each of them return false.
     */
    private String type;
    private String isGprs4G;
    private String lfdi;
    private String lfdiEnable;
    private String infos;
    private String ohterJson;
    /**
     * getItemType returns this value, and MultiItemEntity uses it to choose the row layout.
     * Callers set it through setItemType.
     */
    private int itemType;
    private Meter meter;
    private SimInfo simInfo;

    /** Whether the plant's LFDI is bound to this logger. */
    public boolean isBindLfdi;

    public void setBindLfdi(boolean bindLfdi) {
        isBindLfdi = bindLfdi;
    }

    /** 1 when this logger is the master of a parallel (Wilan) group. */
    public int isMasterMachine;

    public void setIsMasterMachine(int isMasterMachine) {
        this.isMasterMachine = isMasterMachine;
    }

    /** Logger types that run a parallel group of inverters. */
    public static boolean isParallelCollectorType(String type) {
        return String.valueOf(WifiType.WILAN_X2_PRO).equals(type) || String.valueOf(WifiType.Type.SHINE_WILAN_LTE.getCode()).equals(type);
    }

    /**
     * The comparison is textual: String.valueOf turns the code into its decimal digits. So a type
     * of "05" does not match a code of 5, and a null type matches nothing.
     */
    private boolean isType(WifiType.Type t) {
        return String.valueOf(t.getCode()).equals(type);
    }

    public boolean isGrohomeManager() {
        return isType(WifiType.Type.GROHOME_MANAGER);
    }

    public boolean isGrohomeManagerXC() {
        return isType(WifiType.Type.GROHOME_MANAGER_XC);
    }

    public boolean isLanboxX2() {
        return isType(WifiType.Type.SHINE_LANBOX_X2);
    }

    public boolean isWilanX2p() {
        return isType(WifiType.Type.WILAN_X2_PRO);
    }

    public boolean isWilanLTE() {
        return isType(WifiType.Type.SHINE_WILAN_LTE);
    }

    public boolean isShineMaster4GX() {
        return isType(WifiType.Type.SHINEMASTER4G_X);
    }

    public boolean isShineMaster4GX2() {
        return isType(WifiType.Type.SHINEMASTER4G_X2);
    }

    /** The Shine4G-X3 has no type code of its own here; its model name tells it. */
    public boolean isShine4GX3() {
        // This check is null-safe and ignores case: "shine4g-x3" is upper-cased to "SHINE4G-X3",
        // which contains "4G-X3".
        return device_type != null && device_type.toUpperCase().contains("4G-X3");
    }

    /** A logger that can hold a plant's LFDI (AU CSIP) reports one. */
    public boolean isLfid() {
        // TextUtils.isEmpty is true for both null and "", so only a non-empty LFDI counts.
        // lfdiEnable is not consulted.
        return !TextUtils.isEmpty(lfdi);
    }

    public boolean hasInnerMeter() {
        // Both checks are needed: a missing meter object, or one with a null or empty serial
        // number, means no built-in meter.
        return meter != null && !TextUtils.isEmpty(meter.getDeviceSn());
    }

    public String getDatalog_sn() {
        return datalog_sn;
    }

    public void setDatalog_sn(String datalog_sn) {
        this.datalog_sn = datalog_sn;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setUpdate_interval(String update_interval) {
        this.update_interval = update_interval;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsGprs4G() {
        return isGprs4G;
    }

    public void setIsGprs4G(String isGprs4G) {
        this.isGprs4G = isGprs4G;
    }

    public void setLfdi(String lfdi) {
        this.lfdi = lfdi;
    }

    public void setLfdiEnable(String lfdiEnable) {
        this.lfdiEnable = lfdiEnable;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public String getOhterJson() {
        return ohterJson;
    }

    public void setOhterJson(String ohterJson) {
        this.ohterJson = ohterJson;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Meter getMeter() {
        return meter;
    }

    public void setMeter(Meter meter) {
        this.meter = meter;
    }

    public SimInfo getSimInfo() {
        return simInfo;
    }

    public void setSimInfo(SimInfo simInfo) {
        this.simInfo = simInfo;
    }

    /**
     * The built-in meter reported with the logger. Its fields have getters only, so they are set
     * by reflection during parsing, and hasInnerMeter judges the meter by deviceSn.
     */
    public static class Meter {
        private String deviceSn;
        private String deviceAilas;
        private String deviceType;
        private String invType;
        private String datalogSn;
        private String address;
        private int type;

        public String getDeviceSn() {
            return deviceSn;
        }

        public String getDeviceAilas() {
            return deviceAilas;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getInvType() {
            return invType;
        }

        public String getDatalogSn() {
            return datalogSn;
        }

        public String getAddress() {
            return address;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Only the ICCID of the SIM card is kept, and getIccid returns null unless a parser has set
     * it.
     */
    public static class SimInfo {
        private String iccid;

        public String getIccid() {
            return iccid;
        }
    }
}
