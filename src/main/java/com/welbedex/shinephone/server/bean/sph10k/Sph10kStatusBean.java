/*
 * Holds one snapshot of inverter, battery, PV, grid and generator readings as a mutable bean with
 * a getter and setter for each field. Nearly every reading is kept as the text it was set with and
 * handed back unchanged. Only getGenWorkMode, getGenPower and getPpv convert: each parses its
 * stored text with Double.parseDouble and passes the number, with a digit count, to
 * MyUtils.roundDouble2String. dataFrom starts as "DATA_FROM_HTTP" and isFromVpp tests it, so no
 * call order is needed beyond calling setters before the matching getters.
 */
package com.welbedex.shinephone.server.bean.sph10k;

import com.welbedex.shinephone.util.MyUtils;

public class Sph10kStatusBean {


    /**
     * pex : 11
     * SOC : 37
     * dataFrom : DATA_FROM_HTTP
     * status : DET_ENTER_BATTERY_A
     * pCharge1 : 0
     * pDisCharge1 : 0
     * priorityChoose : 0
     * pMax : 50
     * pLocalLoad : 310.5
     * lost : UnLost
     * sysStatus : CHRG_ONLY_ON_HYBRID_ON
     * wBatteryType : -LIBAT
     * fAc : 50.03
     * upsVac1 : 227.9
     * acPower : 011311
     * ppv : 0
     * PexTotal : 11
     * pacToGrid : 0
     * pacToUser : 310.5
     * vpv1 : 0.1
     * vpv2 : 0.1
     * vpv3 : 0.1
     * ppv1 : 0
     * ppv2 : 0
     * ppv3 : 0
     * vAc1 : 230.9
     * vBat : 42.1
     * AcL1ActivePower : 294.8
     * CTL1ActivePower : 500.0
     * epvToday : 0.0
     * epvTotal : 0
     */
    private String HOLD10348;

    /**
     * From here on the setters store their argument as-is, without parsing, trimming or range
     * checks, so an unset reading reads back as null; the only exceptions are dataFrom's preset
     * value and the int lcdIconDisplay.
     */
    private String pex;
    private String SOC;
    /**
     * Preset so that isFromVpp is false on a new bean; it turns true only once setDataFrom is
     * given exactly "DATA_FROM_VPP".
     */
    private String dataFrom = "DATA_FROM_HTTP";
    private String status;
    private String pCharge1;
    private String pDisCharge1;
    private String priorityChoose;
    private String pMax;
    private String pLocalLoad;
    private String lost;
    private String sysStatus;
    private String wBatteryType;
    private String fAc;

    /**
     * HOLD10348 is stored and returned untouched; no other member of this class reads or changes
     * it.
     */
    public String getHOLD10348() {
        return HOLD10348;
    }

    public void setHOLD10348(String HOLD10348) {
        this.HOLD10348 = HOLD10348;
    }

    public String getBmsBatteryVolt() {
        return bmsBatteryVolt;
    }

    public void setBmsBatteryVolt(String bmsBatteryVolt) {
        this.bmsBatteryVolt = bmsBatteryVolt;
    }

    private String bmsBatteryVolt;

    public String getDataFrom() {
        return dataFrom;
    }

    /**
     * The literal is on the left of equals, so a null dataFrom gives false instead of a
     * NullPointerException; the match is exact and case-sensitive, so "data_from_vpp" is false.
     */
    public boolean isFromVpp() {
        return "DATA_FROM_VPP".equals(dataFrom);
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public String getAcPower() {
        return acPower;
    }

    public void setAcPower(String acPower) {
        this.acPower = acPower;
    }


    private String upsVac1;
    /**
     * Kept as a String, so text such as the sample "011311" keeps its leading zero.
     */
    private String acPower;

    public void setBackUpLoadPower(String backUpLoadPower) {
        this.backUpLoadPower = backUpLoadPower;
    }

    public void setOnGridLoadPower(String onGridLoadPower) {
        this.onGridLoadPower = onGridLoadPower;
    }

    public String getBmsSOC() {
        return bmsSOC;
    }

    public void setBmsSOC(String bmsSOC) {
        this.bmsSOC = bmsSOC;
    }

    /**
     * Reads gen_work_mode, which is a separate field from genWorkMode: setting one never changes
     * the other, and this getter returns the raw text without rounding.
     */
    public String getGen_work_mode() {
        return gen_work_mode;
    }

    public void setGen_work_mode(String gen_work_mode) {
        this.gen_work_mode = gen_work_mode;
    }

    private String backUpLoadPower;
    private String bmsSOC;
    private String gen_work_mode;

    public int getLcdIconDisplay() {
        return lcdIconDisplay;
    }

    public void setLcdIconDisplay(int lcdIconDisplay) {
        this.lcdIconDisplay = lcdIconDisplay;
    }

    /**
     * The only primitive field, so it reads as 0, not null, until setLcdIconDisplay is called.
     */
    private int lcdIconDisplay;
    /**
     * 发电机工作模式
     */
    private String genWorkMode;

    /**
     * A null field returns null without parsing. Otherwise the text is parsed, so "2" becomes 2.0
     * and goes to roundDouble2String with 1 digit; an empty or non-numeric string makes
     * Double.parseDouble throw NumberFormatException.
     */
    public String getGenWorkMode() {
        if (genWorkMode == null) return null;
        return MyUtils.roundDouble2String(Double.parseDouble(genWorkMode), 1);
    }

    public void setGenWorkMode(String genWorkMode) {
        this.genWorkMode = genWorkMode;
    }


    /**
     * 发电机电压
     */
    private String genVol;

    public String getGenVol() {
        return genVol;
    }

    public void setGenVol(String genVol) {
        this.genVol = genVol;
    }

    /**
     * onGridLoadPower and backUpLoadPower have their setters near the top and their getters at the
     * end of the class; both are returned raw.
     */
    private String onGridLoadPower;
    /**
     * PexTotal : 11
     * pacToGrid : 0
     * pacToUser : 310.5
     * vpv1 : 0.1
     * vpv2 : 0.1
     * vpv3 : 0.1
     * ppv1 : 0
     * ppv2 : 0
     * ppv3 : 0
     * vAc1 : 230.9
     * vBat : 42.1
     * AcL1ActivePower : 294.8
     * CTL1ActivePower : 500.0
     * epvToday : 0.0
     * epvTotal : 0
     */
    private String PexTotal;
    private String pacToGrid;
    private String pacToUser;
    /**
     * vac1 and vAc1 differ only in case and are two independent fields: getVac1/setVac1 use this
     * one and getvAc1/setvAc1 use the other, so a value set through one pair is not seen through
     * the other.
     */
    private String vac1;
    private String vpv1;
    /**
     * PexTotal is separate from pex; neither is derived from the other.
     */
    public String getPexTotal() {
        return PexTotal;
    }

    public void setPexTotal(String pexTotal) {
        PexTotal = pexTotal;
    }

    public String getCTL1ActivePower() {
        return CTL1ActivePower;
    }

    public void setCTL1ActivePower(String CTL1ActivePower) {
        this.CTL1ActivePower = CTL1ActivePower;
    }

    public String getAcL1ActivePower() {
        return AcL1ActivePower;
    }

    public void setAcL1ActivePower(String acL1ActivePower) {
        AcL1ActivePower = acL1ActivePower;
    }



    public String getVpv3() {
        return vpv3;
    }

    public void setVpv3(String vpv3) {
        this.vpv3 = vpv3;
    }

    public String getVpv2() {
        return vpv2;
    }

    public void setVpv2(String vpv2) {
        this.vpv2 = vpv2;
    }

    public String getVpv1() {
        return vpv1;
    }

    public void setVpv1(String vpv1) {
        this.vpv1 = vpv1;
    }

    private String vpv2;
    private String vpv3;
    private String ppv1;
    private String ppv2;

    public String getPpv2() {
        return ppv2;
    }

    public void setPpv2(String ppv2) {
        this.ppv2 = ppv2;
    }

    public String getPpv3() {
        return ppv3;
    }

    public void setPpv3(String ppv3) {
        this.ppv3 = ppv3;
    }

    private String ppv3;
    private String vBat;
    private String AcL1ActivePower;
    private String CTL1ActivePower;
    private String ppv;

    public String getvBat() {
        return vBat;
    }

    public void setvBat(String vBat) {
        this.vBat = vBat;
    }

    public String getPpv1() {
        return ppv1;
    }

    public void setPpv1(String ppv1) {
        this.ppv1 = ppv1;
    }

    public String getvAc1() {
        return vAc1;
    }

    public void setvAc1(String vAc1) {
        this.vAc1 = vAc1;
    }

    /**
     * Read and written only through getvAc1 and setvAc1, not through getVac1.
     */
    private String vAc1;
    /**
     * epvToday : 0.0
     * epvTotal : 0
     * SOC : 47.3
     */
    private String epvToday;
    private String epvTotal;

    public String getPriorityChoose() {
        return priorityChoose;
    }

    public void setPriorityChoose(String priorityChoose) {
        this.priorityChoose = priorityChoose;
    }

    public String getpDisCharge1() {
        return pDisCharge1;
    }

    public void setpDisCharge1(String pDisCharge1) {
        this.pDisCharge1 = pDisCharge1;
    }

    public String getSysStatus() {
        return sysStatus;
    }

    public void setSysStatus(String sysStatus) {
        this.sysStatus = sysStatus;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getpLocalLoad() {
        return pLocalLoad;
    }

    public void setpLocalLoad(String pLocalLoad) {
        this.pLocalLoad = pLocalLoad;
    }

    public String getPex() {
        return pex;
    }

    public void setPex(String pex) {
        this.pex = pex;
    }

    public String getpCharge1() {
        return pCharge1;
    }

    public void setpCharge1(String pCharge1) {
        this.pCharge1 = pCharge1;
    }

    public String getUpsVac1() {
        return upsVac1;
    }

    public void setUpsVac1(String upsVac1) {
        this.upsVac1 = upsVac1;
    }

    public String getSOC() {
        return SOC;
    }

    public void setSOC(String SOC) {
        this.SOC = SOC;
    }

    public String getwBatteryType() {
        return wBatteryType;
    }

    public void setwBatteryType(String wBatteryType) {
        this.wBatteryType = wBatteryType;
    }

    public String getfAc() {
        return fAc;
    }

    public void setfAc(String fAc) {
        this.fAc = fAc;
    }

    /**
     * Formatted on read with 2 digits, where genWorkMode uses 1.
     */
    private String genPower;

    /**
     * Same path as getGenWorkMode but with 2 digits: "1234.567" parses to 1234.567 and is passed
     * with 2; null returns null, and text that is not a number throws NumberFormatException.
     */
    public String getGenPower() {
        if (genPower == null) return null;
        return MyUtils.roundDouble2String(Double.parseDouble(genPower), 2);
    }

    public void setGenPower(String genPower) {
        this.genPower = genPower;
    }

    /**
     * upsFac and storagePpv are returned raw and are independent of fAc and ppv.
     */
    private String upsFac;
    private String storagePpv;

    public String getVac1() {
        return vac1;
    }

    public void setVac1(String vac1) {
        this.vac1 = vac1;
    }

    public String getStoragePpv() {
        return storagePpv;
    }

    public void setStoragePpv(String storagePpv) {
        this.storagePpv = storagePpv;
    }

    public String getPacToGrid() {
        return pacToGrid;
    }

    public void setPacToGrid(String pacToGrid) {
        this.pacToGrid = pacToGrid;
    }

    public String getUpsFac() {
        return upsFac;
    }

    public void setUpsFac(String upsFac) {
        this.upsFac = upsFac;
    }

    /**
     * Only this PV power getter rounds; ppv is not computed from ppv1, ppv2 or ppv3, which are
     * returned raw. A null field returns null; "310.456" is parsed and passed to
     * roundDouble2String with 2 digits.
     */
    public String getPpv() {
        if (ppv == null) return null;
        return MyUtils.roundDouble2String(Double.parseDouble(ppv), 2);
    }

    public void setPpv(String ppv) {
        this.ppv = ppv;
    }

    public String getPacToUser() {
        return pacToUser;
    }

    public void setPacToUser(String pacToUser) {
        this.pacToUser = pacToUser;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getpMax() {
        return pMax;
    }

    public void setpMax(String pMax) {
        this.pMax = pMax;
    }

    public String getEpvToday() {
        return epvToday;
    }

    public void setEpvToday(String epvToday) {
        this.epvToday = epvToday;
    }

    /**
     * Raw text as set, like epvToday; neither is rounded here.
     */
    public String getEpvTotal() {
        return epvTotal;
    }

    public void setEpvTotal(String epvTotal) {
        this.epvTotal = epvTotal;
    }


    /**
     * Returns the text given to setBackUpLoadPower, without conversion.
     */
    public String getBackUpLoadPower() {
        return backUpLoadPower;
    }

    /**
     * Returns the text given to setOnGridLoadPower, without conversion.
     */
    public String getOnGridLoadPower() {
        return onGridLoadPower;
    }
}
