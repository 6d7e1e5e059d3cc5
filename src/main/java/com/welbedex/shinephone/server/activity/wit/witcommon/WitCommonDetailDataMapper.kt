/*
 * Turns a WitCommonInfoBean into title/value rows (DeviceInfoBean) for a device detail screen: a
 * basic section with status, work mode, version, model, serial, rated power and output power, and
 * an other section with energy totals and datalogger serial. Every row is built by item, which
 * turns a null value into an empty string. Numeric fields pass through formatWithUnit, and the
 * work-mode code passes through getWorkModeText. The object holds no state, so the two builders
 * can be called in any order.
 */
package com.welbedex.shinephone.server.activity.wit.witcommon

import android.content.Context
import com.welbedex.shinephone.R
import com.welbedex.shinephone.server.bean.DeviceInfoBean
import com.welbedex.shinephone.server.bean.wit.WitCommonInfoBean
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus
import com.welbedex.shinephone.util.MyUtils

object WitCommonDetailDataMapper {
    fun buildBasicData(context: Context, bean: WitCommonInfoBean, fallbackStatus: Int, lost: Boolean): List<DeviceInfoBean> {
        // A lost device always gets status -1, whatever the bean says. Otherwise the bean's status
        // string is parsed, and a null or non-integer value such as "abc" falls back to
        // fallbackStatus.
        val resolvedStatus = if (lost) {
            -1
        } else {
            bean.status?.toIntOrNull() ?: fallbackStatus
        }
        return listOf(
            item(context.getString(R.string.wit_common_inverter_status), GetResourceByStatus.getWitStatusText(resolvedStatus, context)),
            item(context.getString(R.string.wit_common_work_mode), getWorkModeText(context, bean.sysOpticalStorageMode)),
            item(context.getString(R.string.wit_common_version), bean.fwVersion),
            item(context.getString(R.string.inverterdevicedata_model), bean.deviceModel),
            item(context.getString(R.string.wit_common_device_sn), bean.deviceSn),
            item(context.getString(R.string.wit_common_rated_power), formatWithUnit(bean.pmax, "kW")),
            item(context.getString(R.string.wit_common_realtime_output_power), formatWithUnit(bean.pac, "W"))
        )
    }

    fun buildOtherData(context: Context, bean: WitCommonInfoBean): List<DeviceInfoBean> {
        return listOf(
            item(context.getString(R.string.wit_common_today_energy), formatWithUnit(bean.eacToday, "kWh")),
            item(context.getString(R.string.wit_common_total_energy), formatWithUnit(bean.eacTotal, "kWh")),
            item(context.getString(R.string.wit_common_datalog_sn), bean.dataLogSn)
        )
    }

    /**
     * Titles come from string resources and values from the bean, so only the value can be null
     * here.
     */
    private fun item(title: String, value: String?): DeviceInfoBean {
        val bean = DeviceInfoBean()
        bean.title = title
        bean.value = value.orEmpty()
        return bean
    }

    /**
     * Null or blank input gives "" with no unit attached. "abc" is formatted as 0.0 plus the unit.
     * For "1234.56" with "W", the number and 1 go to MyUtils.roundDouble2String and "W" is
     * appended directly, with no space.
     */
    private fun formatWithUnit(value: String?, unit: String): String {
        if (value.isNullOrBlank()) return ""
        // Non-numeric values are shown as zero
        val decimal = value.toDoubleOrNull() ?: 0.0
        return MyUtils.roundDouble2String(decimal, 1) + unit
    }

    /**
     * Codes 0–4 and 7 map to localized labels, "5" is shown as the literal PTO, and 7 reuses the
     * grid-first label with "(ECO)" appended. Code 6 and any other unknown code are shown raw, and
     * null becomes "".
     */
    private fun getWorkModeText(context: Context, code: String?): String {
        return when (code) {
            "0" -> context.getString(R.string.m208负载优先)
            "1" -> context.getString(R.string.m209电池优先)
            "2" -> context.getString(R.string.m210电网优先)
            "3" -> context.getString(R.string.solar_only_backup)
            "4" -> context.getString(R.string.idle_charge_from_clipped_solar)
            "5" -> "PTO"
            "7" -> "${context.getString(R.string.m210电网优先)}(ECO)"
            else -> code.orEmpty()
        }
    }
}
