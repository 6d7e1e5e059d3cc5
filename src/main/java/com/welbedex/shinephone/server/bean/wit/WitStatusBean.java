/*
 * Holds one set of status values as strings and turns some of them into labelled rows for
 * SystemOperationInfoPopup. Apart from plain accessor pairs, three methods each build a new list
 * of SystemOperationInfoPopup.Resource rows: inverter-side voltages, generator-port voltages, and
 * grid voltages plus frequency. Each row pairs a label read from ShineApplication's context with a
 * field value and a fixed unit suffix. The application context must therefore be available when
 * these methods run, and the fields must be set beforehand, because the row text is fixed when the
 * list is built. No value is parsed, rounded or range-checked anywhere in the class.
 */
package com.welbedex.shinephone.server.bean.wit;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;

import java.util.ArrayList;
import java.util.List;

public class WitStatusBean {

    /**
     * Like every field in the class, these are strings with no default, so each getter returns
     * null until its setter has run.
     */
    private String supportOffGridLoad;
    private String onGridLoad;
    private String backUpGridLoad;

    public String getSupportOffGridLoad() {
        return supportOffGridLoad;
    }

    public void setSupportOffGridLoad(String supportOffGridLoad) {
        this.supportOffGridLoad = supportOffGridLoad;
    }

    public String getOnGridLoad() {
        return onGridLoad;
    }

    public void setOnGridLoad(String onGridLoad) {
        this.onGridLoad = onGridLoad;
    }

    public String getBackUpGridLoad() {
        return backUpGridLoad;
    }

    public void setBackUpGridLoad(String backUpGridLoad) {
        this.backUpGridLoad = backUpGridLoad;
    }

    private String dtc;
    /// 频率
    private String fac;
    /// ppv1-3电压
    private String vac1;
    /**
     * Together with vac1 above, these are read only by getInverterSideVoltageList, which shows
     * vac1, vac2 and vac3 as its R, S and T rows.
     */
    private String vac2;
    private String vac3;

    ///发电机港口1到3电压
    private String genPort1Volt;
    /**
     * With genPort1Volt, these three feed getGenPowerList as its R, S and T rows. That method does
     * not read the genPower field declared further down.
     */
    private String genPort2Volt;
    private String genPort3Volt;

    ///电网 r/s/t
    private String vac;
    /**
     * With vac, these feed getGridPowerList as its R, S and T rows, and fac follows them there as
     * a fourth row.
     */
    private String vacs;
    private String vact;

    ///pv总
    private String powerOfPhotovoltaic;
    /**
     * These totals are stored as given. The class does not derive powerOfLoad from the others or
     * check any balance among them.
     */
    private String powerOfGrid;
    private String powerOfGen;
    private String powerOfBattery;
    private String powerOfLoad;
    private String offgridStatus;
    private String batStatus;

    public String getDtc() {
        return dtc;
    }

    public void setDtc(String dtc) {
        this.dtc = dtc;
    }

    public String getFac() {
        return fac;
    }

    public void setFac(String fac) {
        this.fac = fac;
    }

    public String getVac1() {
        return vac1;
    }

    public void setVac1(String vac1) {
        this.vac1 = vac1;
    }

    public String getVac2() {
        return vac2;
    }

    public void setVac2(String vac2) {
        this.vac2 = vac2;
    }

    public String getVac3() {
        return vac3;
    }

    public void setVac3(String vac3) {
        this.vac3 = vac3;
    }

    public String getGenPort1Volt() {
        return genPort1Volt;
    }

    public void setGenPort1Volt(String genPort1Volt) {
        this.genPort1Volt = genPort1Volt;
    }

    public String getGenPort2Volt() {
        return genPort2Volt;
    }

    public void setGenPort2Volt(String genPort2Volt) {
        this.genPort2Volt = genPort2Volt;
    }

    public String getGenPort3Volt() {
        return genPort3Volt;
    }

    public void setGenPort3Volt(String genPort3Volt) {
        this.genPort3Volt = genPort3Volt;
    }

    public String getVac() {
        return vac;
    }

    public void setVac(String vac) {
        this.vac = vac;
    }

    public String getVacs() {
        return vacs;
    }

    public void setVacs(String vacs) {
        this.vacs = vacs;
    }

    public String getVact() {
        return vact;
    }

    public void setVact(String vact) {
        this.vact = vact;
    }

    public String getPowerOfPhotovoltaic() {
        return powerOfPhotovoltaic;
    }

    public void setPowerOfPhotovoltaic(String powerOfPhotovoltaic) {
        this.powerOfPhotovoltaic = powerOfPhotovoltaic;
    }

    public String getPowerOfGrid() {
        return powerOfGrid;
    }

    public void setPowerOfGrid(String powerOfGrid) {
        this.powerOfGrid = powerOfGrid;
    }

    public String getPowerOfGen() {
        return powerOfGen;
    }

    public void setPowerOfGen(String powerOfGen) {
        this.powerOfGen = powerOfGen;
    }

    public String getPowerOfBattery() {
        return powerOfBattery;
    }

    public void setPowerOfBattery(String powerOfBattery) {
        this.powerOfBattery = powerOfBattery;
    }

    public String getPowerOfLoad() {
        return powerOfLoad;
    }

    public void setPowerOfLoad(String powerOfLoad) {
        this.powerOfLoad = powerOfLoad;
    }

    public String getOffgridStatus() {
        return offgridStatus;
    }

    public void setOffgridStatus(String offgridStatus) {
        this.offgridStatus = offgridStatus;
    }

    public String getBatStatus() {
        return batStatus;
    }

    public void setBatStatus(String batStatus) {
        this.batStatus = batStatus;
    }

    public String getUwGenPortDevType() {
        return uwGenPortDevType;
    }

    public void setUwGenPortDevType(String uwGenPortDevType) {
        this.uwGenPortDevType = uwGenPortDevType;
    }

    //P_GEN_PORT_DEV_TYPE
    private String uwGenPortDevType;

    public String getpLocalLoad1() {
        return pLocalLoad1;
    }

    public void setpLocalLoad1(String pLocalLoad1) {
        this.pLocalLoad1 = pLocalLoad1;
    }

    /**
     * pLocalLoad1, pLocalLoad and powerOfLoad are three separate fields with their own accessors,
     * and none is computed from another.
     */
    private String pLocalLoad1;
    //电池个数
    private String batNum;
    // 电池总功率
    private String batPowerTotal;

    public String getBatNum() {
        return batNum;
    }

    public void setBatNum(String batNum) {
        this.batNum = batNum;
    }

    public String getBatPowerTotal() {
        return batPowerTotal;
    }

    public void setBatPowerTotal(String batPowerTotal) {
        this.batPowerTotal = batPowerTotal;
    }

    public String getPex() {
        return pex;
    }

    public void setPex(String pex) {
        this.pex = pex;
    }

    private String pex;
    /**
     * soc has two accessor pairs, getSOC and setSOC here and getSoc and setSoc further down. Both
     * pairs read and write this one field, so a value set through either name is returned by both
     * getters.
     */
    private String soc;

    public String getSOC() {
        return soc;
    }

    /**
     * Writes the same field as setSoc; whichever of the two setters runs last decides the stored
     * value.
     */
    public void setSOC(String SOC) {
        this.soc = SOC;
    }

    public String getwBatteryType() {
        return wBatteryType;
    }

    public void setwBatteryType(String wBatteryType) {
        this.wBatteryType = wBatteryType;
    }

    private String pactouser;
    private String wBatteryType;

    public String getPactouser() {
        return pactouser;
    }

    public void setPactouser(String pactouser) {
        this.pactouser = pactouser;
    }

    public String getUwPcsType() {
        return uwPcsType;
    }

    public void setUwPcsType(String uwPcsType) {
        this.uwPcsType = uwPcsType;
    }

    private String uwPcsType;

    public String getUwLoadPvInverter() {
        return uwLoadPvInverter;
    }

    public void setUwLoadPvInverter(String uwLoadPvInverter) {
        this.uwLoadPvInverter = uwLoadPvInverter;
    }

    private String uwLoadPvInverter;


    /// 电池电量
    private String batPower;

    public String getBatPower() {
        return batPower;
    }

    public void setBatPower(String batPower) {
        this.batPower = batPower;
    }

    public String getPriorityChoose() {
        return priorityChoose;
    }

    public void setPriorityChoose(String priorityChoose) {
        this.priorityChoose = priorityChoose;
    }

    public String getStoragePpv() {
        return storagePpv;
    }

    public void setStoragePpv(String storagePpv) {
        this.storagePpv = storagePpv;
    }

    private String priorityChoose;
    private String storagePpv;

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    private String lost;
    /// PV电量
    private String ppv;
    private String pactogrid;
    /// 本地负载功率
    private String pLocalLoad;


    public String getPpv() {
        return ppv;
    }

    public void setPpv(String ppv) {
        this.ppv = ppv;
    }


    public String getPactogrid() {
        return pactogrid;
    }

    public void setPactogrid(String pactogrid) {
        this.pactogrid = pactogrid;
    }

    public String getpLocalLoad() {
        return pLocalLoad;
    }

    public void setpLocalLoad(String pLocalLoad) {
        this.pLocalLoad = pLocalLoad;
    }

    /// 逆变器工作状态
    private String status;
    private String pmax;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPmax() {
        return pmax;
    }

    public void setPmax(String pmax) {
        this.pmax = pmax;
    }

    // 一次放电电量（天）
    private String edischarge1Today;
    // 一次放电电量（总）
    private String edischarge1Total;
    /**
     * No method here reads unit. The three row builders below append fixed V and Hz suffixes
     * instead.
     */
    private String unit;

    public String getEdischarge1Today() {
        return edischarge1Today;
    }

    public void setEdischarge1Today(String edischarge1Today) {
        this.edischarge1Today = edischarge1Today;
    }

    public String getEdischarge1Total() {
        return edischarge1Total;
    }

    public void setEdischarge1Total(String edischarge1Total) {
        this.edischarge1Total = edischarge1Total;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Not used by getGenPowerList, which builds its rows from the three genPort voltages.
     */
    private String genPower;

    public String getGenPower() {
        return genPower;
    }

    public void setGenPower(String genPower) {
        this.genPower = genPower;
    }

    /**
     * Same field as getSOC, so the two getters always return the same value.
     */
    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getBatEnable1() {
        return batEnable1;
    }

    public void setBatEnable1(String batEnable1) {
        this.batEnable1 = batEnable1;
    }

    public String getBatEnable2() {
        return batEnable2;
    }

    public void setBatEnable2(String batEnable2) {
        this.batEnable2 = batEnable2;
    }

    public String getBatEnable3() {
        return batEnable3;
    }

    public void setBatEnable3(String batEnable3) {
        this.batEnable3 = batEnable3;
    }

    // 电池使用 1/2/3
    private String batEnable1;
    /**
     * The numbered battery fields below are each stored on their own. Nothing here checks how many
     * of them are filled against batNum.
     */
    private String batEnable2;
    private String batEnable3;

    public String getSoc2() {
        return soc2;
    }

    public void setSoc2(String soc2) {
        this.soc2 = soc2;
    }

    public String getSoc3() {
        return soc3;
    }

    public void setSoc3(String soc3) {
        this.soc3 = soc3;
    }

    public String getBatPower2() {
        return batPower2;
    }

    public void setBatPower2(String batPower2) {
        this.batPower2 = batPower2;
    }

    public String getBatPower3() {
        return batPower3;
    }

    public void setBatPower3(String batPower3) {
        this.batPower3 = batPower3;
    }

    //电池soc2/3和电池功率2/3
    private String soc2;
    /**
     * Like the other numbered fields, these have no link to soc or batPower in code; each is set
     * and read only through its own accessor pair.
     */
    private String soc3;
    private String batPower2;
    private String batPower3;

    //电池电流1/2/3
    private String batCurr1;
    private String batCurr2;
    private String batCurr3;
    /**
     * Currents and voltages are stored as bare strings, and the class attaches no unit to them.
     */
    private String batVolt1;
    private String batVolt2;
    private String batVolt3;

    public String getBatCurr1() {
        return batCurr1;
    }

    public void setBatCurr1(String batCurr1) {
        this.batCurr1 = batCurr1;
    }

    public String getBatCurr2() {
        return batCurr2;
    }

    public void setBatCurr2(String batCurr2) {
        this.batCurr2 = batCurr2;
    }

    public String getBatCurr3() {
        return batCurr3;
    }

    public void setBatCurr3(String batCurr3) {
        this.batCurr3 = batCurr3;
    }

    public String getBatVolt1() {
        return batVolt1;
    }

    public void setBatVolt1(String batVolt1) {
        this.batVolt1 = batVolt1;
    }

    public String getBatVolt2() {
        return batVolt2;
    }

    public void setBatVolt2(String batVolt2) {
        this.batVolt2 = batVolt2;
    }

    public String getBatVolt3() {
        return batVolt3;
    }

    public void setBatVolt3(String batVolt3) {
        this.batVolt3 = batVolt3;
    }

    /**
     * Returns the three inverter-side voltages vac1, vac2 and vac3 under the R, S and T labels, in
     * that order. Each value is the raw string with "V" appended, so "230.5" becomes "230.5V". A
     * null value becomes "nullV" through Java string concatenation, and no rounding is done.
     */
    public List<SystemOperationInfoPopup.IShowText> getInverterSideVoltageList() {
        // The label is looked up through the application context on every call. It therefore
        // follows the app's resource configuration at the time of the call, not at the time the
        // fields were set.
        SystemOperationInfoPopup.Resource voltageR = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.inverter_side_voltage_r),
                getVac1() + "V");
        SystemOperationInfoPopup.Resource voltageS = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.inverter_side_voltage_s),
                getVac2() + "V");
        SystemOperationInfoPopup.Resource voltageT = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.inverter_side_voltage_t),
                getVac3() + "V");
        List<SystemOperationInfoPopup.IShowText> list = new ArrayList<>();
        list.add(voltageR);
        list.add(voltageS);
        list.add(voltageT);
        return list;
    }

    /**
     * Builds three rows from genPort1Volt, genPort2Volt and genPort3Volt, labelled with the
     * gen_voltage_r, _s and _t strings, each value followed by V. For example, genPort2Volt "231"
     * gives "231V" in the second row, and a null port value gives "nullV". A new ArrayList is
     * returned on every call, so a caller can change it without affecting later calls.
     */
    public List<SystemOperationInfoPopup.IShowText> getGenPowerList() {
        SystemOperationInfoPopup.Resource genLlnVoltage = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.gen_voltage_r),
                getGenPort1Volt() + "V");
        SystemOperationInfoPopup.Resource genLnVoltage = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.gen_voltage_s),
                getGenPort2Volt() + "V");
        SystemOperationInfoPopup.Resource genLlrmsVoltage = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.gen_voltage_t),
                getGenPort3Volt() + "V");
        List<SystemOperationInfoPopup.IShowText> list = new ArrayList<>();
        list.add(genLlnVoltage);
        list.add(genLnVoltage);
        list.add(genLlrmsVoltage);
        return list;
    }

    /**
     * Returns four rows in a fixed order: vac, vacs and vact as the R, S and T voltages with a V
     * suffix, then fac with an Hz suffix. For example, fac "50.02" becomes "50.02Hz". String
     * concatenation turns a null field into the text null followed by the unit.
     */
    public List<SystemOperationInfoPopup.IShowText> getGridPowerList() {
        SystemOperationInfoPopup.Resource acVoltR = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.ats_voltage_r),
                getVac() + "V");
        SystemOperationInfoPopup.Resource acVoltS = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.ats_voltage_s),
                getVacs() + "V");
        SystemOperationInfoPopup.Resource acVoltT = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.ats_voltage_t),
                getVact() + "V");
        // The frequency row uses the m321频率 string resource rather than an ats_ label, and it is
        // the only row in this class with an Hz suffix.
        SystemOperationInfoPopup.Resource fac = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.m321频率),
                getFac() + "Hz");
        List<SystemOperationInfoPopup.IShowText> list = new ArrayList<>();
        list.add(acVoltR);
        list.add(acVoltS);
        list.add(acVoltT);
        // Added after the three voltages, so the frequency is always the last of the four rows.
        list.add(fac);
        return list;
    }


}
