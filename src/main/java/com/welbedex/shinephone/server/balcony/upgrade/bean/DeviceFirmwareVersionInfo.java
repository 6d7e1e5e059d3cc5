/*
 * Holds the firmware version string of each module read back from a device and turns them into one
 * dot-joined text for display. The parse methods pull versions out of a list of raw reply frames
 * by fixed positions. The two display getters build their text from whatever fields are set when
 * they are called, so parsing should come first. Fields left unset stay null and are skipped when
 * the text is built.
 */
package com.welbedex.shinephone.server.balcony.upgrade.bean;

import com.welbedex.local.util.ByteUtils;

import java.util.List;

public class DeviceFirmwareVersionInfo {
    private String fwVersion; //FW Version（对应 INV）
    private String mpptVersion; //MPPT Version
    private String pdVersion;//PD Version
    private String bmsVersion;//BMS Version
    private String ctVersion;//CT Version
    private String datalogVersion; //Datalog Version

    public String getPdVersion() {
        return pdVersion;
    }

    public void setPdVersion(String pdVersion) {
        this.pdVersion = pdVersion;
    }

    public String getBmsVersion() {
        return bmsVersion;
    }

    public String getCtVersion() {
        return ctVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getMpptVersion() {
        return mpptVersion;
    }

    public void setBmsVersion(String bmsVersion) {
        this.bmsVersion = bmsVersion;
    }

    public String getDatalogVersion() {
        return datalogVersion;
    }

    /**
     * Throws NullPointerException on a null argument; the stripped form, e.g. "12.01" to "1201",
     * is what ServerUpgradeInfo later compares as a whole number.
     */
    public void setDatalogVersion(String datalogVersion) {
        //去掉版本号中的点，如 12.01 -> 1201
        this.datalogVersion = datalogVersion.replace(".","");
    }

    /** FW + MPPT + PD + Datalog；BMS、CT 不参与拼串 */
    public String getBleUpgradeDisplayVersion() {
        return buildBleUpgradeDisplayVersion(false);
    }

    /**
     * FW + MPPT + PD + BMS + CT + Datalog（有值才拼）。
     */
    public String getBleUpgradeDisplayVersionWithBmsAndCt() {
        return buildBleUpgradeDisplayVersion(true);
    }

    /**
     * Joins the set parts in the fixed order FW, MPPT, PD, then BMS and CT only when asked, then
     * Datalog; e.g. fw "1001", mppt "2002", pd null, datalog "1201" gives "1001.2002.1201".
     */
    private String buildBleUpgradeDisplayVersion(boolean appendBmsCt) {
        StringBuilder sb = new StringBuilder();
        appendIfPresent(sb, fwVersion);
        appendIfPresent(sb, mpptVersion);
        appendIfPresent(sb, pdVersion);
        if (appendBmsCt) {
            appendIfPresent(sb, bmsVersion);
            appendIfPresent(sb, ctVersion);
        }
        appendIfPresent(sb, datalogVersion);
        return sb.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * The dot goes in only once the builder already holds something, so no leading dot appears;
     * the empty check runs before trim, so a part of only spaces still adds a dot followed by an
     * empty segment.
     */
    private static void appendIfPresent(StringBuilder sb, String part) {
        if (isEmpty(part)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('.');
        }
        sb.append(part.trim());
    }

    @Override
    public String toString() {
        return "DeviceFirmwareVersionInfo{" +
                "fwVersion='" + fwVersion + '\'' +
                ", mpptVersion='" + mpptVersion + '\'' +
                ", pdVersion='" + pdVersion + '\'' +
                ", bmsVersion='" + bmsVersion + '\'' +
                ", ctVersion='" + ctVersion + '\'' +
                ", datalogVersion='" + datalogVersion + '\'' +
                '}';
    }

    /**
     * 解析获取到的版本信息
     */
    public void parseAura5000DeviceVersion(List<byte[]> data) {
        // Fewer than 12 frames leaves all four fields as they were; frames 2, 5, 8 and 11 are each
        // read alone.
        if (data.size() >= 12) {
            fwVersion = ByteUtils.bytesToString(ByteUtils.join(data.get(2)));
            mpptVersion = ByteUtils.bytesToString(ByteUtils.join(data.get(5)));
            pdVersion = ByteUtils.bytesToString(ByteUtils.join(data.get(8)));
            bmsVersion = ByteUtils.bytesToString(ByteUtils.join(data.get(11)));
        }
    }

    /**
     * 解析获取到的版本信息
     */
    public void parseVeta2000DeviceVersion(List<byte[]> data) {
        parseDeviceVersionWithCt(data);
    }

    /** 有 CT 枚举的产品解析 */
    public void parseDeviceVersionWithCt(List<byte[]> data) {
        parseAura5000DeviceVersion(data);
        // CT is read only when there are 14 or more frames, as frames 12 and 13 joined; with 12 or
        // 13 frames the other four fields are still set and ctVersion keeps its old value.
        if (data.size() >= 14) {
            ctVersion = ByteUtils.bytesToString(ByteUtils.join(data.get(12), data.get(13)));
        }
    }
}
