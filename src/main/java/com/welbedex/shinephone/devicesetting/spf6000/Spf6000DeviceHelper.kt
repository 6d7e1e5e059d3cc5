/*
 * Classifies devices by storage type and DTC string; the Jvm-suffixed functions are static entry
 * points for Java callers.
 */
package com.welbedex.shinephone.devicesetting.spf6000

/**
 * SPF6000 系列设备相关判定。
 */
object Spf6000DeviceHelper {

    /**
     * ES2 新页设置路径：
     * - storageType == 5；
     * - 或 DTC=20008 / 20009 / 20010。
     */
    @JvmStatic
    fun isEs2SettingPathJvm(storageType: Int, dtc: String?): Boolean =
        isEs2SettingPath(storageType, dtc)

    /**
     * True for storage types 6, 7, 8 and 9 and no others.
     */
    @JvmStatic
    fun isSpf6000FamilyJvm(storageType: Int): Boolean =
        storageType == 6 || storageType == 7 || storageType == 8 || storageType == 9

    fun isEs2SettingPath(storageType: Int?, dtc: String?): Boolean {
        if (storageType == 5) return true
        // Trims and drops one trailing ".0", so " 20009.0" matches as 20009; a null dtc gives
        // false unless storageType is 5.
        val normalizedDtc = dtc?.trim()?.removeSuffix(".0")
        return normalizedDtc == "20008" || normalizedDtc == "20009" || normalizedDtc == "20010"
    }
}
