/*
 * Battery types, each with a numeric code, a valid range and a range error code; fromType maps a
 * code to its type and getRangText formats the range for display.
 */
package com.welbedex.shinephone.common;

public enum TlxhUSBatteryType {
    UNKNOWN("UNKNOWN", -1, 0, 100, 0),
    ARO("ARO", 0, 10, 100, 50001),
    LG("LG", 1, 5, 100, 50002);

    public String typeName;
    public int type;
    public int startRang;
    public int endRang;
    public int rangErrorCode;

    TlxhUSBatteryType(String typeName, int type, int startRang, int endRang, int rangError) {
        this.typeName = typeName;
        this.type = type;
        this.startRang = startRang;
        this.endRang = endRang;
        this.rangErrorCode = rangError;
    }

    /**
     * Linear search over all constants; any unmatched code, such as 7, returns UNKNOWN rather than
     * null.
     */
    public static TlxhUSBatteryType fromType(int type) {
        for (TlxhUSBatteryType value : TlxhUSBatteryType.values()) {
            if (value.type == type) {
                return value;
            }
        }
        return UNKNOWN;
    }

    /**
     * For ARO this gives "(10-100)", for UNKNOWN "(0-100)".
     */
    public String getRangText() {
        return String.format("(%d-%d)", startRang, endRang);
    }
}
