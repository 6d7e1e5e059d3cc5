/*
 * Carries what the server reports about an available upgrade: the download address, the device
 * model codes and one version string per module. hasNewVersion(DeviceFirmwareVersionInfo) compares
 * each server version with the device's and stores one flag per module. The
 * hasNewVersionAndCanUpgradeFor methods then combine those flags with per-module permission flags
 * that callers set. The comparison must run before any of those methods are asked, since all "new
 * version" flags start false. LocalUpgradeInfo reads the combined answers to pick which modules go
 * into the local upgrade.
 */
package com.welbedex.shinephone.server.balcony.upgrade.bean;

import java.io.Serializable;

public class ServerUpgradeInfo implements Serializable {
    private String fileUrl;//文件下载地址
    private String newVersion;//版本号
    /**
     * No setter for this field appears here; getVersionName returns it.
     */
    private String version;//版本号
    private String deviceType; //设备Model 名称
    //设备ota型号码
    private String otaDeviceTypeCodeHigh;//高位
    private String otaDeviceTypeCodeLow; //低位
    //添加的版本号字段
    private String fwVersion; //FW Version（对应 INV）
    private String mpptVersion; //MPPT Version
    private String pdVersion;//PD Version
    private String bmsVersion;//BMS Version
    private String ctVersion;//CT Version
    private String datalogVersion; //Datalog Version
    /**
     * Results of the last hasNewVersion call, one per module; they stay false until that call.
     */
    private boolean hasNewDatalogVersion;
    private boolean hasNewInvVersion;
    private boolean hasNewMpptVersion;
    private boolean hasNewPdVersion;
    private boolean hasNewBmsVersion;
    private boolean hasNewCtVersion;
    /**
     * Permission flags default to false, so a module is never offered until its setter is called
     * with true.
     */
    private boolean isCanUpgradeInv; //是否可以升级
    private boolean isCanUpgradeMppt;//是否可以升级
    private boolean isCanUpgradePd; //是否可以升级
    private boolean isCanUpgradeBms;//是否可以升级
    private boolean isCanUpgradeCt;
    /**
     * Datalog starts allowed and has no setter here, so whether it upgrades depends only on the
     * version comparison.
     */
    private boolean isCanUpgradeDatalog = true;//是否可以升级

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    /**
     * 用于界面展示的版本号。
     * <p>
     * 版本号中用 {@code X / x} 表示的段会被去掉，其余段照常拼接（如 {@code 1.2.xx.0} → {@code 1.2.0}）。
     */
    public static String formatDisplayVersion(String raw) {
        // Null or empty gives "" so callers can show the result directly.
        if (raw == null || raw.isEmpty()) {
            return "";
        }
        // Text with no x is returned unchanged, e.g. "1.2.3"; only segments made wholly of x
        // letters are dropped, so "1.x2.3" keeps "x2" and "X.3" becomes "3".
        if (raw.indexOf('x') < 0 && raw.indexOf('X') < 0) {
            return raw;
        }
        // split drops trailing empty segments, so "1.2.x." yields "1.2"; an empty segment inside
        // is kept, so "1..x" gives "1.".
        String[] parts = raw.split("\\.");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part.matches("(?i)x+")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOtaDeviceTypeCodeHigh() {
        return otaDeviceTypeCodeHigh;
    }

    public void setOtaDeviceTypeCodeHigh(String otaDeviceTypeCodeHigh) {
        this.otaDeviceTypeCodeHigh = otaDeviceTypeCodeHigh;
    }

    public String getOtaDeviceTypeCodeLow() {
        return otaDeviceTypeCodeLow;
    }

    public void setOtaDeviceTypeCodeLow(String otaDeviceTypeCodeLow) {
        this.otaDeviceTypeCodeLow = otaDeviceTypeCodeLow;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getMpptVersion() {
        return mpptVersion;
    }

    public void setMpptVersion(String mpptVersion) {
        this.mpptVersion = mpptVersion;
    }

    public String getPdVersion() {
        return pdVersion;
    }

    public void setPdVersion(String pdVersion) {
        this.pdVersion = pdVersion;
    }

    public String getBmsVersion() {
        return bmsVersion;
    }

    public void setBmsVersion(String bmsVersion) {
        this.bmsVersion = bmsVersion;
    }

    public String getCtVersion() {
        return ctVersion;
    }

    public void setCtVersion(String ctVersion) {
        this.ctVersion = ctVersion;
    }

    public String getDatalogVersion() {
        return datalogVersion;
    }

    public void setDatalogVersion(String datalogVersion) {
        this.datalogVersion = datalogVersion;
    }

    /**
     * 对比版本号
     */
    public boolean hasNewVersion(DeviceFirmwareVersionInfo versionInfo) {
        // Each module is compared on its own, and every flag is overwritten on each call, so a
        // later call with other device versions replaces earlier results.
        String datalogVersion = versionInfo.getDatalogVersion();
        String mpptVersion = versionInfo.getMpptVersion();
        String pdVersion = versionInfo.getPdVersion();
        String bmsVersion = versionInfo.getBmsVersion();
        String fwVersion = versionInfo.getFwVersion();
        String ctVersion = versionInfo.getCtVersion();
        hasNewDatalogVersion = hasNewVersion(this.datalogVersion, datalogVersion);
        hasNewMpptVersion = hasNewVersion(this.mpptVersion, mpptVersion);
        hasNewPdVersion = hasNewVersion(this.pdVersion, pdVersion);
        hasNewBmsVersion = hasNewVersion(this.bmsVersion, bmsVersion);
        hasNewInvVersion = hasNewVersion(this.fwVersion, fwVersion);
        hasNewCtVersion = hasNewVersion(this.ctVersion, ctVersion);

        // True if any one module has a newer server version, regardless of the permission flags.
        return hasNewDatalogVersion || hasNewInvVersion || hasNewMpptVersion || hasNewPdVersion ||
                hasNewBmsVersion || hasNewCtVersion;
    }

    /**
     * Compares as whole numbers, e.g. server "1205" against device "1201" gives true, and "0102"
     * reads as 102; a null, dotted or non-numeric value on either side throws
     * NumberFormatException, which is caught so the result is false.
     */
    private boolean hasNewVersion(String serverVersion, String deviceVersion) {
        //服务器版本号大于设备版本号则有新版本，无法按整数解析时视为没有新版本
        try {
            int s = Integer.parseInt(serverVersion);
            int d = Integer.parseInt(deviceVersion);
            return s > d;
        } catch (Exception ignored) {
        }
        return false;
    }

    public void setCanUpgradeInv(boolean canUpgradeInv) {
        isCanUpgradeInv = canUpgradeInv;
    }

    public void setCanUpgradeMppt(boolean canUpgradeMppt) {
        isCanUpgradeMppt = canUpgradeMppt;
    }


    public void setCanUpgradePd(boolean canUpgradePd) {
        isCanUpgradePd = canUpgradePd;
    }

    public void setCanUpgradeBms(boolean canUpgradeBms) {
        isCanUpgradeBms = canUpgradeBms;
    }

    public void setCanUpgradeCt(boolean canUpgradeCt) {
        isCanUpgradeCt = canUpgradeCt;
    }

    /**
     * True if at least one module is both newer on the server and allowed.
     */
    public boolean hasNewVersionAndCanUpgrade() {
        return hasNewVersionAndCanUpgradeForDatalog() || hasNewVersionAndCanUpgradeForInv() ||
                hasNewVersionAndCanUpgradeForMppt() || hasNewVersionAndCanUpgradeForPd() || hasNewVersionAndCanUpgradeForBms()
                ||hasNewVersionAndCanUpgradeForCt();
    }

    public boolean hasNewVersionAndCanUpgradeForDatalog() {
        return hasNewDatalogVersion && isCanUpgradeDatalog;
    }

    public boolean hasNewVersionAndCanUpgradeForInv() {
        return hasNewInvVersion && isCanUpgradeInv;
    }

    public boolean hasNewVersionAndCanUpgradeForMppt() {
        return hasNewMpptVersion && isCanUpgradeMppt;
    }

    public boolean hasNewVersionAndCanUpgradeForPd() {
        return hasNewPdVersion && isCanUpgradePd;
    }

    public boolean hasNewVersionAndCanUpgradeForBms() {
        return hasNewBmsVersion && isCanUpgradeBms;
    }

    public boolean hasNewVersionAndCanUpgradeForCt() {
        return hasNewCtVersion && isCanUpgradeCt;
    }

    public String getVersionName(){
        return version;
    }

    @Override
    public String toString() {
        // Leaves out version and the permission flags.
        return "ServerUpgradeInfo{" +
                "fileUrl='" + fileUrl + '\'' +
                ", newVersion='" + newVersion + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", otaDeviceTypeCodeHigh='" + otaDeviceTypeCodeHigh + '\'' +
                ", otaDeviceTypeCodeLow='" + otaDeviceTypeCodeLow + '\'' +
                ", fwVersion='" + fwVersion + '\'' +
                ", mpptVersion='" + mpptVersion + '\'' +
                ", pdVersion='" + pdVersion + '\'' +
                ", bmsVersion='" + bmsVersion + '\'' +
                ", ctVersion='" + ctVersion + '\'' +
                ", datalogVersion='" + datalogVersion + '\'' +
                ", hasNewDatalog=" + hasNewDatalogVersion +
                ", hasNewInvVersion=" + hasNewInvVersion +
                ", hasNewMpptVersion=" + hasNewMpptVersion +
                ", hasNewPdVersion=" + hasNewPdVersion +
                ", hasNewBmsVersion=" + hasNewBmsVersion +
                ", hasNewCtVersion=" + hasNewCtVersion +
                '}';
    }
}
