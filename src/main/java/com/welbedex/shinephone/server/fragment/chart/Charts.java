/*
 * Holds the numeric series of one chart response as nullable Float lists, filled by Gson in
 * ChartDataParser from a JSON object whose keys match the field names exactly. A key that is
 * absent leaves its list null, and the parser's null checks use that to decide which series to
 * draw. The fields fall into groups. There are aggregate series for the month, year and total
 * views, per-day series with the Today suffix, and SOC lists for up to three battery units. The
 * bdc variants take precedence over those SOC lists in the TLX parser, and a charge/discharge pair
 * serves the CDS view. Getters and setters only read and write the field, without copying or
 * validating.
 */
package com.welbedex.shinephone.server.fragment.chart;

import java.util.List;

/**
 * 图表数据模型类
 * 统一存储各种类型的图表数据（Daily, Monthly, Yearly, Total, SOC, CDS）
 */
public class Charts {
    
    // ==================== PV数据 ====================
    private List<Float> ppv;                    // PV数据（月/年/总数据用）
    
    // ==================== 电池数据 ====================
    private List<Float> eCharge;                // 电池充电（月/年/总数据用）
    /**
     * Gson binds by field name, so renaming eCharge or eDischarge changes the JSON key they are
     * read from. Their accessors keep the lower-case e after get or set, as in geteCharge.
     */
    private List<Float> eDischarge;             // 电池放电（月/年/总数据用）
    private List<Float> chargeList;
    private List<Float> disChargeList;
    
    // ==================== 电网数据 ====================
    private List<Float> eToGridEnergy;          // 馈入电网（月/年/总数据用）
    private List<Float> eToUserEnergy;          // 电网取电（月/年/总数据用）
    /**
     * These are power series, unlike the energy series around them. Like every field here, each is
     * filled only when the response carries a key spelled exactly like it.
     */
    private List<Float> pacToUser;              // 从电网取电功率
    private List<Float> pacToGrid;              // 馈入电网功率
    private List<Float> pself;                  // 本地负载功率
    
    // ==================== 负载数据 ====================
    private List<Float> elocalLoad;             // 负载（月/年/总数据用）
    
    // ==================== 发电机数据 ====================
    private List<Float> genProductEnergy;       // 发电机发电（月/年/总数据用）
    private List<Float> genConsumeEnergy;       // 发电机耗能（月/年/总数据用）
    
    // ==================== SOC数据 ====================
    private List<Float> soc;                    // 电池SOC
    private List<Float> socList;                // 电池SOC列表
    private List<Float> soc2;                   // 电池SOC2
    /**
     * soc2 and soc3 are optional. Whether soc2 is present decides in the SOC parser whether the
     * first series gets a serial-prefixed label.
     */
    private List<Float> soc3;                   // 电池SOC3
    // TLX 字段: 渲染时按 bdc1Soc/bdc2Soc/bdc3Soc 取值, 为空时回退到 soc/soc2/soc3
    private List<Float> bdc1Soc;
    /**
     * When non-null, bdc2Soc replaces soc2 and bdc3Soc replaces soc3, each on its own, so one
     * device can mix both families.
     */
    private List<Float> bdc2Soc;
    private List<Float> bdc3Soc;
    
    // ==================== CDS数据 ====================
    private List<Float> cd_charge;              // CDS充电数据
    /**
     * Both CDS lists are read from obj.cdsData. Their x labels come from a separate title array,
     * so their lengths are not checked against any label count.
     */
    private List<Float> cd_disCharge;           // CDS放电数据

    // ==================== 耦合数据 ====================
    private List<Float> acCouple;               // 耦合数据

    // ==================== 日数据 ====================
    private List<Float> epvToday;               // 日PV数据
    /**
     * The Today lists feed the daily chart, where the length of epvToday alone sets the number of
     * 5-minute labels.
     */
    private List<Float> echargeToday;           // 日电池充电
    private List<Float> edischargeToday;        // 日电池放电
    private List<Float> etoUserToday;           // 日从电网取电
    private List<Float> etoGridToday;           // 日馈入电网
    private List<Float> elocalLoadToday;        // 日负载
    private List<Float> genProductEnergyToday;  // 日发电机发电
    private List<Float> genConsumeEnergyToday;  // 日发电机耗能

    // ==================== Getter/Setter ====================
    
    // 耦合
    public List<Float> getAcCouple() { return acCouple; }
    /**
     * Accessors return the stored reference itself, so a caller that changes the returned list
     * changes this object's data.
     */
    public void setAcCouple(List<Float> acCouple) { this.acCouple = acCouple; }

    // SOC
    public List<Float> getSocList() { return socList; }
    public void setSocList(List<Float> socList) { this.socList = socList; }
    public List<Float> getChargeList() { return chargeList; }
    public void setChargeList(List<Float> chargeList) { this.chargeList = chargeList; }
    public List<Float> getDisChargeList() { return disChargeList; }
    public void setDisChargeList(List<Float> disChargeList) { this.disChargeList = disChargeList; }
    /**
     * getSoc is the fallback when bdc1Soc is null in the TLX parser. In that case its length also
     * sets the label count.
     */
    public List<Float> getSoc() { return soc; }
    public void setSoc(List<Float> soc) { this.soc = soc; }
    public List<Float> getSoc2() { return soc2; }
    public void setSoc2(List<Float> soc2) { this.soc2 = soc2; }
    public List<Float> getSoc3() { return soc3; }
    public void setSoc3(List<Float> soc3) { this.soc3 = soc3; }
    public List<Float> getBdc1Soc() { return bdc1Soc; }
    public void setBdc1Soc(List<Float> bdc1Soc) { this.bdc1Soc = bdc1Soc; }
    public List<Float> getBdc2Soc() { return bdc2Soc; }
    public void setBdc2Soc(List<Float> bdc2Soc) { this.bdc2Soc = bdc2Soc; }
    public List<Float> getBdc3Soc() { return bdc3Soc; }
    public void setBdc3Soc(List<Float> bdc3Soc) { this.bdc3Soc = bdc3Soc; }

    // CDS
    public List<Float> getCd_charge() { return cd_charge; }
    /**
     * The accessor names keep the underscore so that they mirror the field names, which are also
     * the JSON keys.
     */
    public void setCd_charge(List<Float> cd_charge) { this.cd_charge = cd_charge; }
    public List<Float> getCd_disCharge() { return cd_disCharge; }
    public void setCd_disCharge(List<Float> cd_disCharge) { this.cd_disCharge = cd_disCharge; }
    
    // 日数据
    public List<Float> getEpvToday() { return epvToday; }
    public void setEpvToday(List<Float> epvToday) { this.epvToday = epvToday; }
    public List<Float> getEchargeToday() { return echargeToday; }
    public void setEchargeToday(List<Float> echargeToday) { this.echargeToday = echargeToday; }
    public List<Float> getEdischargeToday() { return edischargeToday; }
    public void setEdischargeToday(List<Float> edischargeToday) { this.edischargeToday = edischargeToday; }
    public List<Float> getEtoUserToday() { return etoUserToday; }
    public void setEtoUserToday(List<Float> etoUserToday) { this.etoUserToday = etoUserToday; }
    public List<Float> getEtoGridToday() { return etoGridToday; }
    public void setEtoGridToday(List<Float> etoGridToday) { this.etoGridToday = etoGridToday; }
    public List<Float> getElocalLoadToday() { return elocalLoadToday; }
    public void setElocalLoadToday(List<Float> elocalLoadToday) { this.elocalLoadToday = elocalLoadToday; }
    public List<Float> getGenProductEnergyToday() { return genProductEnergyToday; }
    public void setGenProductEnergyToday(List<Float> genProductEnergyToday) { this.genProductEnergyToday = genProductEnergyToday; }
    public List<Float> getGenConsumeEnergyToday() { return genConsumeEnergyToday; }
    public void setGenConsumeEnergyToday(List<Float> genConsumeEnergyToday) { this.genConsumeEnergyToday = genConsumeEnergyToday; }
    
    // 月/年/总数据
    public List<Float> getPpv() { return ppv; }
    public void setPpv(List<Float> ppv) { this.ppv = ppv; }
    /**
     * These aggregate lists serve the monthly, yearly and total charts. ppv sets the label count
     * there, while the others only add series when present.
     */
    public List<Float> geteCharge() { return eCharge; }
    public void seteCharge(List<Float> eCharge) { this.eCharge = eCharge; }
    public List<Float> getGenProductEnergy() { return genProductEnergy; }
    public void setGenProductEnergy(List<Float> genProductEnergy) { this.genProductEnergy = genProductEnergy; }
    public List<Float> geteDischarge() { return eDischarge; }
    public void seteDischarge(List<Float> eDischarge) { this.eDischarge = eDischarge; }
    public List<Float> geteToGridEnergy() { return eToGridEnergy; }
    public void seteToGridEnergy(List<Float> eToGridEnergy) { this.eToGridEnergy = eToGridEnergy; }
    public List<Float> geteToUserEnergy() { return eToUserEnergy; }
    public void seteToUserEnergy(List<Float> eToUserEnergy) { this.eToUserEnergy = eToUserEnergy; }
    public List<Float> getElocalLoad() { return elocalLoad; }
    public void setElocalLoad(List<Float> elocalLoad) { this.elocalLoad = elocalLoad; }
    public List<Float> getGenConsumeEnergy() { return genConsumeEnergy; }
    public void setGenConsumeEnergy(List<Float> genConsumeEnergy) { this.genConsumeEnergy = genConsumeEnergy; }

    /**
     * Grid export, local load and grid import power are exposed through plain accessors with no
     * conversion.
     */
    public List<Float> getPacToGrid() { return pacToGrid; }
    public void setPacToGrid(List<Float> pacToGrid) { this.pacToGrid = pacToGrid; }

    public List<Float> getPself() { return pself; }
    public void setPself(List<Float> pself) { this.pself = pself; }

    public List<Float> getPacToUser() { return pacToUser; }
    public void setPacToUser(List<Float> pacToUser) { this.pacToUser = pacToUser; }
}
