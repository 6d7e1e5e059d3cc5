/*
 * Carries the live values of a periodic refresh and copies them into a Noah2000SystemInfo. The
 * update compares each of the nine fields with the target, writes only those that differ, and
 * returns true if at least one was written, so a caller can skip redrawing when it returns false.
 */
package com.welbedex.shinephone.server.balcony.bean;

public class Noah2000AutoRefreshInfo {
    private double ppv;
    private double chargePower;
    private double pac;
    private double disChargePower;
    private int batteryNum;
    private int status;
    private int workMode;
    private int soc;

    private int groplugPower;

    public boolean updateNoah2000SystemInfo(Noah2000SystemInfo systemInfo) {
        boolean isUpdate = false;
        // The doubles are compared with exact !=, so any difference counts as a change, for
        // example 100.0 against 100.01.
        if (systemInfo.getChargePower() != chargePower) {
            systemInfo.setChargePower(chargePower);
            isUpdate = true;
        }
        if (systemInfo.getPac() != pac) {
            systemInfo.setPac(pac);
            isUpdate = true;
        }
        if (systemInfo.getPpv() != ppv) {
            systemInfo.setPpv(ppv);
            isUpdate = true;
        }
        if (systemInfo.getBatteryNum() != batteryNum) {
            systemInfo.setBatteryNum(batteryNum);
            isUpdate = true;
        }
        if (systemInfo.getDisChargePower() != disChargePower) {
            systemInfo.setDisChargePower(disChargePower);
            isUpdate = true;
        }
        if (systemInfo.getStatus() != status) {
            systemInfo.setStatus(status);
            isUpdate = true;
        }
        if (systemInfo.getWorkMode() != workMode) {
            systemInfo.setWorkMode(workMode);
            isUpdate = true;
        }
        if (systemInfo.getSoc() != soc) {
            systemInfo.setSoc(soc);
            isUpdate = true;
        }
        if (systemInfo.getGroplugPower() != groplugPower) {
            systemInfo.setGroplugPower(groplugPower);
            isUpdate = true;
        }
        return isUpdate;
    }
}
