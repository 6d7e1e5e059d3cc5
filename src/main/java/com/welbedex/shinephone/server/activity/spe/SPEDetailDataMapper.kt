/*
 * Turns an SpeInfoBean into title/value rows for the SPE detail screen. buildBasicData gives six
 * rows: status, work mode, model, serial, rated power and live power. buildOtherData gives three:
 * today energy, total energy and datalogger serial. Every row is built through item, which never
 * stores null, and numbers pass through formatWithUnit.
 */
package com.welbedex.shinephone.server.activity.spe

import android.content.Context
import com.welbedex.shinephone.R
import com.welbedex.shinephone.server.bean.DeviceInfoBean
import com.welbedex.shinephone.server.bean.spe.SpeInfoBean
import com.welbedex.shinephone.server.plantDetailAssist.GetResourceByStatus
import com.welbedex.shinephone.util.MyUtils

object SPEDetailDataMapper {

    fun buildBasicData(context: Context, bean: SpeInfoBean, fallbackStatus: Int, lost: Boolean): List<DeviceInfoBean> {
        // This reads as if (lost) -1 else (status ?: fallback). A lost device always uses -1;
        // otherwise status "3" gives 3, while null or non-numeric text such as "x" falls back to
        // fallbackStatus.
        val status = if (lost) -1 else bean.status?.toIntOrNull() ?: fallbackStatus
        val storageStatus = GetResourceByStatus.getStorageStatus(status, context)
        return listOf(
            item(context.getString(R.string.wit_common_inverter_status), context.getString(storageStatus.statusText)),
            item(context.getString(R.string.wit_common_work_mode), getWorkModeText(context, bean.typicalSet)),
            item(context.getString(R.string.inverterdevicedata_model), bean.deviceModel),
            item(context.getString(R.string.wit_common_device_sn), bean.deviceSn),
            item(context.getString(R.string.wit_common_rated_power), formatWithUnit(bean.pmax, "VA")),
            item(context.getString(R.string.wit_common_realtime_output_power), formatWithUnit(bean.outPutPower, "W"))
        )
    }

    fun buildOtherData(context: Context, bean: SpeInfoBean): List<DeviceInfoBean> {
        return listOf(
            item(context.getString(R.string.wit_common_today_energy), formatWithUnit(bean.epvToday, "kWh")),
            item(context.getString(R.string.wit_common_total_energy), formatWithUnit(bean.epvTotal, "kWh")),
            item(context.getString(R.string.wit_common_datalog_sn), bean.dataLogSn)
        )
    }

    private fun item(title: String, value: String?): DeviceInfoBean {
        return DeviceInfoBean().apply {
            this.title = title
            this.value = value.orEmpty()
        }
    }

    private fun formatWithUnit(value: String?, unit: String): String {
        // Null or blank values give an empty cell with no unit. A non-numeric value is treated as
        // 0.0, so "abc" still shows a rounded zero followed by the unit.
        if (value.isNullOrBlank()) {
            return ""
        }
        return MyUtils.roundDouble2String(value.toDoubleOrNull() ?: 0.0, 1) + unit
    }

    private fun getWorkModeText(context: Context, mode: String?): String {
        // Codes "0" to "3" map to localized labels; any other code is shown as its raw text, and
        // null as an empty string.
        return when (mode) {
            "0" -> context.getString(R.string.User_defined_settings)
            "1" -> context.getString(R.string.on_grid_mode)
            "2" -> context.getString(R.string.zeroexport_limitmode)
            "3" -> context.getString(R.string.off_grid_mode)
            else -> mode.orEmpty()
        }
    }
}
