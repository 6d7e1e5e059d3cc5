/*
 * Mutable live-status holder for a hybrid system. Most power readings are floats and many other
 * readings are strings, alongside a few ints and flags. Fields with setters can be overwritten in
 * place on an existing bean, while getter-only fields keep what the reply gave. setDataFrom
 * records where the current values came from, and isFromVpp tests that source.
 */
package com.welbedex.shinephone.server.bean.mix;

/**
 * Live system status of a hybrid (MIX, SPA, TLX-H) from the server's system-status calls, also filled from VPP live data.
 */
public class MixStatusBean {
    /**
     * An int, so it reads 0 when absent.
     */
    private int bdc1WorkStatus;
    private String bdcStatus;
    /**
     * chargePower, pactogrid, pactouser, pdisCharge1, pex, ppv, storagePpv and pLocalLoad are
     * floats. A missing value therefore reads 0.0, the same as a real zero.
     */
    private float chargePower;
    private String deviceType;
    private String dtc;
    /**
     * A string rather than a boolean, so callers must compare its text; it is null when absent.
     */
    private String isRefreshBtnShow;
    private String lost;
    private String onOff;
    private float pactogrid;
    private float pactouser;
    /**
     * pdisCharge is a String and pdisCharge1 is a float. They are separate fields with separate
     * setters, so updating one leaves the other unchanged.
     */
    private String pdisCharge;
    private float pdisCharge1;
    private float pex;
    private float ppv;
    /**
     * prePto and proPto have only getters, so they always hold what the reply sent.
     */
    private String prePto;
    private String priorityChoose;
    private String proPto;
    private String pvOutputPowerText;
    /**
     * SOC, SOC2, soc1, soc2 and soc3 are five distinct fields that differ only by case or digit.
     * Only SOC, soc1 and soc2 have setters, so setSOC changes nothing returned by getSoc1 or
     * getSOC2.
     */
    private String SOC;
    private String SOC2;
    private String soc1;
    private String soc2;
    private String soc3;
    /**
     * An int with no setter, so it reads 0 when the reply leaves it out.
     */
    private int status;
    private float storagePpv;
    private String unit;
    /**
     * An int with a setter, so a live update can replace the mode; it is 0 until set or parsed.
     */
    private int uwSysWorkMode;
    /**
     * Separate from deviceType; getdType returns only this field and getDeviceType only the other.
     */
    private String dType;
    private float pLocalLoad;
    /**
     * The only double among the power values, so setpMax takes a double while the other power
     * setters take floats.
     */
    private double pMax;
    private String vAc1;
    private String vBat;
    /**
     * An int with no setter; it is 0 when absent.
     */
    private int wBatteryType;
    /**
     * These three flags have only getters and read false when the reply leaves them out.
     */
    private boolean masterOne;
    private boolean parallelTlxMaster;
    private boolean shineWiLanLTESync;
    /**
     * No getter returns the raw text; it is read only through the comparison in isFromVpp.
     */
    private String dataFrom;
    /**
     * Starts false and changes only through setFautStatusChange.
     */
    private boolean fautStatusChange;
    /**
     * Four PV power strings and four PV voltage strings, numbered 1 to 4, each with its own getter
     * and setter. Each one is null until it is set or parsed.
     */
    private String pPv1;
    private String pPv2;
    private String pPv3;
    private String pPv4;
    private String vPv1;
    private String vPv2;
    private String vPv3;
    private String vPv4;

    /** Live values pushed over the VPP socket mark the bean with this source. */
    public boolean isFromVpp() {
        // The constant comes first in the comparison, so a null dataFrom returns false instead of
        // throwing. After setDataFrom("DATA_FROM_VPP") this gives true, and after
        // setDataFrom(null) it gives false.
        return "DATA_FROM_VPP".equals(dataFrom);
    }

    public int getBdc1WorkStatus() {
        return bdc1WorkStatus;
    }

    public String getBdcStatus() {
        return bdcStatus;
    }

    public void setBdcStatus(String bdcStatus) {
        this.bdcStatus = bdcStatus;
    }

    public float getChargePower() {
        return chargePower;
    }

    public void setChargePower(float chargePower) {
        this.chargePower = chargePower;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDtc() {
        return dtc;
    }

    public String getIsRefreshBtnShow() {
        return isRefreshBtnShow;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getOnOff() {
        return onOff;
    }

    public float getPactogrid() {
        return pactogrid;
    }

    public void setPactogrid(float pactogrid) {
        this.pactogrid = pactogrid;
    }

    public float getPactouser() {
        return pactouser;
    }

    public void setPactouser(float pactouser) {
        this.pactouser = pactouser;
    }

    public String getPdisCharge() {
        return pdisCharge;
    }

    public void setPdisCharge(String pdisCharge) {
        this.pdisCharge = pdisCharge;
    }

    public float getPdisCharge1() {
        return pdisCharge1;
    }

    public void setPdisCharge1(float pdisCharge1) {
        this.pdisCharge1 = pdisCharge1;
    }

    public float getPex() {
        return pex;
    }

    public void setPex(float pex) {
        this.pex = pex;
    }

    public float getPpv() {
        return ppv;
    }

    public void setPpv(float ppv) {
        this.ppv = ppv;
    }

    public String getPrePto() {
        return prePto;
    }

    public String getPriorityChoose() {
        return priorityChoose;
    }

    public void setPriorityChoose(String priorityChoose) {
        this.priorityChoose = priorityChoose;
    }

    public String getProPto() {
        return proPto;
    }

    public String getPvOutputPowerText() {
        return pvOutputPowerText;
    }

    public String getSOC() {
        return SOC;
    }

    public void setSOC(String SOC) {
        this.SOC = SOC;
    }

    public String getSOC2() {
        return SOC2;
    }

    public String getSoc1() {
        return soc1;
    }

    public void setSoc1(String soc1) {
        this.soc1 = soc1;
    }

    public String getSoc2() {
        return soc2;
    }

    public void setSoc2(String soc2) {
        this.soc2 = soc2;
    }

    public String getSoc3() {
        return soc3;
    }

    public int getStatus() {
        return status;
    }

    public float getStoragePpv() {
        return storagePpv;
    }

    public void setStoragePpv(float storagePpv) {
        this.storagePpv = storagePpv;
    }

    public String getUnit() {
        return unit;
    }

    public int getUwSysWorkMode() {
        return uwSysWorkMode;
    }

    public void setUwSysWorkMode(int uwSysWorkMode) {
        this.uwSysWorkMode = uwSysWorkMode;
    }

    public String getdType() {
        return dType;
    }

    public float getpLocalLoad() {
        return pLocalLoad;
    }

    public void setpLocalLoad(float pLocalLoad) {
        this.pLocalLoad = pLocalLoad;
    }

    public double getpMax() {
        return pMax;
    }

    public void setpMax(double pMax) {
        this.pMax = pMax;
    }

    public String getvAc1() {
        return vAc1;
    }

    public String getvBat() {
        return vBat;
    }

    public int getwBatteryType() {
        return wBatteryType;
    }

    public boolean isMasterOne() {
        return masterOne;
    }

    public boolean isParallelTlxMaster() {
        return parallelTlxMaster;
    }

    public boolean isShineWiLanLTESync() {
        return shineWiLanLTESync;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    /**
     * Only written by this setter; no other member of the class changes it.
     */
    public void setFautStatusChange(boolean fautStatusChange) {
        this.fautStatusChange = fautStatusChange;
    }

    public boolean isFautStatusChange() {
        return fautStatusChange;
    }

    public void setpPv1(String pPv1) {
        this.pPv1 = pPv1;
    }

    public String getpPv1() {
        return pPv1;
    }

    public void setpPv2(String pPv2) {
        this.pPv2 = pPv2;
    }

    public String getpPv2() {
        return pPv2;
    }

    public void setpPv3(String pPv3) {
        this.pPv3 = pPv3;
    }

    public String getpPv3() {
        return pPv3;
    }

    public void setpPv4(String pPv4) {
        this.pPv4 = pPv4;
    }

    public String getpPv4() {
        return pPv4;
    }

    public void setvPv1(String vPv1) {
        this.vPv1 = vPv1;
    }

    public String getvPv1() {
        return vPv1;
    }

    public void setvPv2(String vPv2) {
        this.vPv2 = vPv2;
    }

    public String getvPv2() {
        return vPv2;
    }

    public void setvPv3(String vPv3) {
        this.vPv3 = vPv3;
    }

    public String getvPv3() {
        return vPv3;
    }

    public void setvPv4(String vPv4) {
        this.vPv4 = vPv4;
    }

    public String getvPv4() {
        return vPv4;
    }
}
