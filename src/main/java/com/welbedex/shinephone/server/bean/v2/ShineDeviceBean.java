/*
 * Holds one device row with its reply fields, mostly kept as strings as they arrive. From those
 * fields it derives the row type for the multi-type device list and a set of yes/no checks on the
 * device type code and the CT flag. getItemType passes deviceType, invType, storageType, type,
 * type2 and isTimingAuthorize to SolarDeviceUtil.getType, so those six values decide how a list
 * draws the row. The dtc checks compare whole strings, and the range check parses dtc first and
 * falls back to false. The fields declared after isMasterMachine, such as onOff, proPto and the
 * sync flags, have getters but no setters, so this class gives them no way to be set by a call.
 */
package com.welbedex.shinephone.server.bean.v2;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welbedex.shinephone.server.device.SolarDeviceUtil;

/**
 * A device of a plant as the device list replies give it (Gson reads the field names) and as the
 * local device table (ShineDeviceDao) keeps it.
 */
public class ShineDeviceBean implements MultiItemEntity {
    /**
     * An int that stays 0 until set; a reply without this key leaves it at 0.
     */
    private int id;
    /**
     * The numeric status is kept apart from deviceStatusText, so setting one does not update the
     * other.
     */
    private int deviceStatus;
    private boolean lost;
    private String datalogSn;
    private String deviceType;
    /**
     * deviceAilas and alias (below) are two separate fields, each with its own getter, and neither
     * falls back to the other when empty.
     */
    private String deviceAilas;
    private String deviceSn;
    private String energy;
    private String invType;
    private String power;
    /**
     * power and powerStr are set independently; nothing here formats one from the other.
     */
    private String powerStr;
    private String etoday;
    /**
     * etoday and etodaystr are likewise separate, and each has a getter whose name differs in case
     * (getEToday, getETodayStr). Gson maps by field name, so the reply keys are the lower-case
     * ones.
     */
    private String etodaystr;
    /**
     * This is one of the six inputs to getItemType, so changing it can change the row type the
     * list draws.
     */
    private int storageType;
    private String capacity;
    private String pcharge;
    private String echargetoday;
    private String activePower;
    private String apparentPower;
    private String vbat;
    /**
     * type and type2 also feed getItemType. As ints they read 0 when absent, so 0 cannot be told
     * apart from a missing key.
     */
    private int type;
    private int type2;
    /**
     * Both converter charge levels are ints defaulting to 0, unlike soc below, which is a string.
     */
    private int bdc1Soc;
    private int bdc2Soc;
    private String timeId;
    private String userId;
    private String plantId;
    private String model;
    private String deviceStatusText;
    private String iconimg;
    private String address;
    private String param1;
    private String param2;
    private String value1;
    private String value2;
    private String soc;
    private String prepto;
    private String witType;
    /**
     * battype and batteryType are distinct fields read through getBatType and getBatteryType; a
     * reply may fill either, both or neither.
     */
    private String battype;
    private String batteryType;
    private String sphType;
    /**
     * The reply key is this exact lower-case spelling; the getter name getBMerterConnectFlag does
     * not affect the mapping.
     */
    private String bmerterconnectflag;
    /**
     * This is a string, not a boolean, and it is passed as-is to getItemType as the last argument.
     */
    private String isTimingAuthorize;
    /**
     * The number of days is kept apart from remainDayText, and neither is computed from the other
     * here.
     */
    private int remainDay;
    private String devId;
    /**
     * Gson matches this spelling exactly, so renaming the field to another spelling would stop the
     * reply key from filling it.
     */
    private String totalEneny;
    private String spearNum;
    private String aPower;
    private String bPower;
    private String cPower;
    private String dPower;
    private String host;
    private String alias;
    private String deviceModel;
    /**
     * isXeCt reads this field and counts only the exact string "1".
     */
    private String xe_ct;
    /**
     * This is a string rather than a boolean, so callers compare its text themselves.
     */
    private String isMasterMachine;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public boolean isLost() {
        return lost;
    }

    public void setLost(boolean lost) {
        this.lost = lost;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public void setDatalogSn(String datalogSn) {
        this.datalogSn = datalogSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceAilas() {
        return deviceAilas;
    }

    public void setDeviceAilas(String deviceAilas) {
        this.deviceAilas = deviceAilas;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPowerStr() {
        return powerStr;
    }

    public void setPowerStr(String powerStr) {
        this.powerStr = powerStr;
    }

    /**
     * The getter uses different capitals from the field etoday; renaming the getter is harmless,
     * but renaming the field changes the key Gson reads.
     */
    public String getEToday() {
        return etoday;
    }

    public void setEToday(String etoday) {
        this.etoday = etoday;
    }

    public String getETodayStr() {
        return etodaystr;
    }

    public void setETodayStr(String etodaystr) {
        this.etodaystr = etodaystr;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    /**
     * The field is pcharge in lower case, which is the key Gson fills; the same holds for
     * echargetoday below.
     */
    public String getPCharge() {
        return pcharge;
    }

    public void setPCharge(String pcharge) {
        this.pcharge = pcharge;
    }

    public String getEChargeToday() {
        return echargetoday;
    }

    public void setEChargeToday(String echargetoday) {
        this.echargetoday = echargetoday;
    }

    public String getActivePower() {
        return activePower;
    }

    public void setActivePower(String activePower) {
        this.activePower = activePower;
    }

    public String getApparentPower() {
        return apparentPower;
    }

    public void setApparentPower(String apparentPower) {
        this.apparentPower = apparentPower;
    }

    public String getVbat() {
        return vbat;
    }

    public void setVbat(String vbat) {
        this.vbat = vbat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public int getBdc1Soc() {
        return bdc1Soc;
    }

    public void setBdc1Soc(int bdc1Soc) {
        this.bdc1Soc = bdc1Soc;
    }

    public int getBdc2Soc() {
        return bdc2Soc;
    }

    public void setBdc2Soc(int bdc2Soc) {
        this.bdc2Soc = bdc2Soc;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceStatusText() {
        return deviceStatusText;
    }

    public void setDeviceStatusText(String deviceStatusText) {
        this.deviceStatusText = deviceStatusText;
    }

    public String getIconimg() {
        return iconimg;
    }

    public void setIconimg(String iconimg) {
        this.iconimg = iconimg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    /**
     * The field prepto is lower case and proPto further down is a different field with its own
     * key.
     */
    public String getPrePto() {
        return prepto;
    }

    public void setPrePto(String prepto) {
        this.prepto = prepto;
    }

    public String getWitType() {
        return witType;
    }

    public void setWitType(String witType) {
        this.witType = witType;
    }

    public String getBatType() {
        return battype;
    }

    public void setBatType(String battype) {
        this.battype = battype;
    }

    public String getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(String batteryType) {
        this.batteryType = batteryType;
    }

    public String getSphType() {
        return sphType;
    }

    public void setSphType(String sphType) {
        this.sphType = sphType;
    }

    public String getBMerterConnectFlag() {
        return bmerterconnectflag;
    }

    public void setBMerterConnectFlag(String bmerterconnectflag) {
        this.bmerterconnectflag = bmerterconnectflag;
    }

    public String getIsTimingAuthorize() {
        return isTimingAuthorize;
    }

    public void setIsTimingAuthorize(String isTimingAuthorize) {
        this.isTimingAuthorize = isTimingAuthorize;
    }

    public int getRemainDay() {
        return remainDay;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getTotalEneny() {
        return totalEneny;
    }

    public void setTotalEneny(String totalEneny) {
        this.totalEneny = totalEneny;
    }

    public String getSpearNum() {
        return spearNum;
    }

    public void setSpearNum(String spearNum) {
        this.spearNum = spearNum;
    }

    public String getAPower() {
        return aPower;
    }

    public void setAPower(String aPower) {
        this.aPower = aPower;
    }

    public String getBPower() {
        return bPower;
    }

    public void setBPower(String bPower) {
        this.bPower = bPower;
    }

    public String getCPower() {
        return cPower;
    }

    public void setCPower(String cPower) {
        this.cPower = cPower;
    }

    public String getDPower() {
        return dPower;
    }

    public void setDPower(String dPower) {
        this.dPower = dPower;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getXe_ct() {
        return xe_ct;
    }

    public void setXe_ct(String xe_ct) {
        this.xe_ct = xe_ct;
    }

    public String getIsMasterMachine() {
        return isMasterMachine;
    }

    public void setIsMasterMachine(String isMasterMachine) {
        this.isMasterMachine = isMasterMachine;
    }

    /** Device type code (dtc), e.g. 5608 for a WIT parallel machine, 213xx for SPH models. */
    private String dtc;
    /** Meter of a PV sync or storage sync group. */
    private String ammerSn;
    /** "0": switched off by hand; with proPto "1": standby in PTO. */
    private String onOff;
    /**
     * proPto has a getter and no setter, like onOff; it stays null when the reply lacks the key.
     */
    private String proPto;
    /**
     * This holds a ready text that is separate from the int remainDay.
     */
    private String remainDayText;
    /** Entries of synchronized systems, and devices that belong to a PV or storage sync group. */
    private boolean modMidTl3xhSync;
    /**
     * The three sync flags default to false when the reply omits them, so a missing key reads as
     * not in sync.
     */
    private boolean pvSync;
    private boolean storageSync;
    private boolean inPvOrStorageSync;

    /** Row type of the device lists (SolarDeviceUtil codes). */
    @Override
    public int getItemType() {
        // String.valueOf on a null deviceType yields the four-letter string "null" rather than
        // throwing, so getType then receives "null". The other five values are passed unchanged.
        return SolarDeviceUtil.getType(String.valueOf(deviceType), invType, storageType, type, type2, isTimingAuthorize);
    }

    public String getDtc() {
        return dtc;
    }

    public void setDtc(String dtc) {
        this.dtc = dtc;
    }

    public String getAmmerSn() {
        return ammerSn;
    }

    public void setAmmerSn(String ammerSn) {
        this.ammerSn = ammerSn;
    }

    public String getOnOff() {
        return onOff;
    }

    public String getProPto() {
        return proPto;
    }

    public String getRemainDayText() {
        return remainDayText;
    }

    public boolean isModMidTl3xhSync() {
        return modMidTl3xhSync;
    }

    public boolean isPvSync() {
        return pvSync;
    }

    public boolean isStorageSync() {
        return storageSync;
    }

    public boolean isInPvOrStorageSync() {
        return inPvOrStorageSync;
    }

    /** A TL-XE with a CT in place of a meter. */
    public boolean isXeCt() {
        // "1".equals is null-safe: a null xe_ct, "0" or " 1" all give false.
        return "1".equals(xe_ct);
    }

    public boolean is5608() {
        // The comparison is on the whole string, so null, "05608" or "5608 " give false; the same
        // holds for every isNNNNN check below.
        return "5608".equals(dtc);
    }

    public boolean is20005() {
        return "20005".equals(dtc);
    }

    public boolean is20105() {
        return "20105".equals(dtc);
    }

    public boolean is21300() {
        return "21300".equals(dtc);
    }

    public boolean is21304() {
        return "21304".equals(dtc);
    }

    public boolean is21305() {
        return "21305".equals(dtc);
    }

    public boolean is21308() {
        return "21308".equals(dtc);
    }

    public boolean is21309() {
        return "21309".equals(dtc);
    }

    public boolean is21310() {
        return "21310".equals(dtc);
    }

    /**
     * Unlike the exact checks above, this one accepts any code in the inclusive range. For
     * example, "21350" gives true, while "21400" and "21299" give false.
     */
    public boolean is21300To21399() {
        try {
            // Integer.parseInt throws NumberFormatException for null, an empty string or text such
            // as "213a0". A leading "+" parses, so "+21300" gives 21300.
            int code = Integer.parseInt(dtc);
            return code >= 21300 && code <= 21399;
        } catch (NumberFormatException e) {
            // Any dtc that does not parse counts as outside the range instead of failing the
            // caller.
            return false;
        }
    }
}
