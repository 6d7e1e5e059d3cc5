/*
 * Carries the mode, battery, status and power values of one automatic refresh and merges them into
 * a Veta2000SystemInfo. updateVeta2000SystemInfo compares them field by field, overwrites only the
 * values that differ and reports whether anything changed. A caller can use that result to skip
 * redrawing when a refresh brings nothing new.
 */
package com.welbedex.shinephone.server.balcony.veta2000.bean;

/**
 * 自动刷新的相关数据
 */
public class Veta2000AutoRefreshInfo {
    private int workMode; //当前工作模式
    private int totalBatteryPackSoc; //总电量
    private int status; // 运行状态
    private double pac; // 接口功率

    private double chargePower; // 充电功率
    private double disChargePower; // 放电功率

    private int onOffGrid; // 并离网状态
    private int ctFlag;  //是否开启电流钳
    private double gridPower; //电表有功功率

    private double ppv;

    /**
     * 离网功率
     */
    private double offGridPower; //离网功率

    /**
     * 接入到Groplug的各插座家用负载功率之和
     */
    private double plugPower; //接入到Groplug的各插座家用负载功率之和

    private int eastronStatus;

    private int offGridMicroControlStatus; // 离网模式

    private double onGridPower; //并网功率

    /**
     * 总家用负载功率
     */
    private double totalHouseholdLoad; //总家用负载功率

    /**
     * 除了GroPlug以外的总家用负载功率
     */
    private double householdLoadApartFromGroplug; //除了GroPlug以外的总家用负载功率

    /**
     * Every comparison runs and none exits early, so all differing values are copied even after
     * the first change is found. Power values are compared exactly with !=: pac 120.0 against a
     * stored 120.0 leaves the flag alone, while 120.0 against 120.5 overwrites the stored value
     * with 120.0 and makes the method return true. systemInfo is changed in place and must not be
     * null.
     */
    public boolean updateVeta2000SystemInfo(Veta2000SystemInfo systemInfo) {
        boolean isChange = false;
        if (systemInfo.getWorkMode() != workMode) {
            systemInfo.setWorkMode(workMode);
            isChange = true;
        }
        if (systemInfo.getStatus() != status) {
            systemInfo.setStatus(status);
            isChange = true;
        }

        if (systemInfo.getOffGridMicroControlStatus() != offGridMicroControlStatus) {
            systemInfo.setOffGridMicroControlStatus(offGridMicroControlStatus);
            isChange = true;
        }

        if (systemInfo.getChargePower() != chargePower) {
            systemInfo.setChargePower(chargePower);
            isChange = true;
        }

        if (systemInfo.getDisChargePower() != disChargePower) {
            systemInfo.setDisChargePower(disChargePower);
            isChange = true;
        }

        if (systemInfo.getTotalBatteryPackSoc() != totalBatteryPackSoc) {
            systemInfo.setTotalBatteryPackSoc(totalBatteryPackSoc);
            isChange = true;
        }

        if (systemInfo.getPac() != pac) {
            systemInfo.setPac(pac);
            isChange = true;
        }

        if (systemInfo.getGridPower() != gridPower) {
            systemInfo.setGridPower(gridPower);
            isChange = true;
        }

        if (systemInfo.getTotalHouseholdLoad() != totalHouseholdLoad) {
            systemInfo.setTotalHouseholdLoad(totalHouseholdLoad);
            isChange = true;
        }

        if (systemInfo.getHouseholdLoadApartFromGroplug() != householdLoadApartFromGroplug) {
            systemInfo.setHouseholdLoadApartFromGroplug(householdLoadApartFromGroplug);
            isChange = true;
        }

        if(systemInfo.getOffGridPower() != offGridPower){
            systemInfo.setOffGridPower(offGridPower);
            isChange = true;
        }
        if(systemInfo.getPlugPower() != plugPower){
            systemInfo.setPlugPower(plugPower);
            isChange = true;
        }
        if(systemInfo.getEastronStatus() != eastronStatus){
            systemInfo.setEastronStatus(eastronStatus);
            isChange = true;
        }

        if(systemInfo.getOnOffGrid() != onOffGrid){
            systemInfo.setOnOffGrid(onOffGrid);
            isChange = true;
        }
        if(systemInfo.getCtFlag() != ctFlag){
            systemInfo.setCtFlag(ctFlag);
            isChange = true;
        }
        if(systemInfo.getPpv() != ppv){
            systemInfo.setPpv(ppv);
            isChange = true;
        }
        return isChange;
    }
}
