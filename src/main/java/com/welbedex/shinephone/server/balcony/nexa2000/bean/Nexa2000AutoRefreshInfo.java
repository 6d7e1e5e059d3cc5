/*
 * Carries a periodic snapshot of live power figures and merges it into a longer-lived
 * Nexa2000SystemInfo. updateNexa2000SystemInfo compares each field with the target's getter and
 * writes only the values that differ. Its boolean result tells the caller whether anything it
 * tracks changed, so unchanged snapshots can be ignored.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.bean;

public class Nexa2000AutoRefreshInfo {

    private double chargePower;
    private double pac;
    private double ppv;
    private double loadPower;
    private double gridPower;
    private int groplugPower;
    private int onOffGrid;
    private int eastronStatus;

    private int status;
    private int batteryNum;
    private double disChargePower;
    private int workMode;
    private int soc;

    /**
     * Mutates proSystemInfo in place. Doubles are compared with !=, so any tiny difference counts
     * as a change: for example, a target pac of 120.0 and a snapshot pac of 120.5 leads to
     * setPac(120.5) and a true result.
     */
    public boolean updateNexa2000SystemInfo(Nexa2000SystemInfo proSystemInfo) {
        boolean update = false;
        // chargePower is copied when it differs but does not set update, so a snapshot that
        // changes only charge power returns false.
        if (proSystemInfo.getChargePower() != chargePower) {
            proSystemInfo.setChargePower(chargePower);
        }
        if (proSystemInfo.getPac() != pac) {
            update = true;
            proSystemInfo.setPac(pac);
        }
        if (proSystemInfo.getPpv() != ppv) {
            update = true;
            proSystemInfo.setPpv(ppv);
        }
        if (proSystemInfo.getBatteryNum() != batteryNum) {
            update = true;
            proSystemInfo.setBatteryNum(batteryNum);
        }
        if (proSystemInfo.getDisChargePower() != disChargePower) {
            update = true;
            proSystemInfo.setDisChargePower(disChargePower);
        }
        if (proSystemInfo.getStatus() != status) {
            update = true;
            proSystemInfo.setStatus(status);
        }
        if (proSystemInfo.getWorkMode() != workMode) {
            update = true;
            proSystemInfo.setWorkMode(workMode);
        }
        if (proSystemInfo.getSoc() != soc) {
            update = true;
            proSystemInfo.setSoc(soc);
        }
        if (proSystemInfo.getLoadPower() != loadPower) {
            update = true;
            proSystemInfo.setLoadPower(loadPower);
        }

        if (proSystemInfo.getGridPower() != gridPower) {
            update = true;
            proSystemInfo.setGridPower(gridPower);
        }
        // The int groplugPower is widened to double to compare with getGroPlugPower.
        if (proSystemInfo.getGroPlugPower() != groplugPower) {
            update = true;
            proSystemInfo.setGroplugPower(groplugPower);
        }
        if (proSystemInfo.getOnOffGrid() != onOffGrid) {
            update = true;
            proSystemInfo.setOnOffGrid(onOffGrid);
        }

        if (proSystemInfo.getEastronStatus() != eastronStatus) {
            update = true;
            proSystemInfo.setEastronStatus(eastronStatus);
        }

        // True when at least one field other than chargePower differed; false when all of them
        // already matched.
        return update;
    }
}
