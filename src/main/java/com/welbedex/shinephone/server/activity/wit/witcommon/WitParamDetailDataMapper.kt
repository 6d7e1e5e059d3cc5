/*
 * Builds an ordered list of DeviceParamBean rows for one parameter category, each pairing a
 * localized label with a data field key and an empty third value. buildList picks one of five
 * private builders by matching the category string. The battery and solar builders repeat their
 * rows a number of times that getBatteryCount and getPvCount derive from the dtc code. A fresh
 * list is built on every call, and the Context is used only to resolve string resources.
 * getGenDeviceType is a separate lookup that turns a generator type code into a label.
 */
package com.welbedex.shinephone.server.activity.wit.witcommon

import android.content.Context

import com.welbedex.shinephone.R
import com.welbedex.shinephone.server.bean.DeviceParamBean

object WitParamDetailDataMapper {
    /**
     * The paramType match is exact and case-sensitive, and any other string gives an empty list.
     * dtc only affects "battery" and "solar"; with the default null, battery gets 1 pack and solar
     * gets 10 strings.
     */
    fun buildList(context: Context, paramType: String, dtc: String? = null): List<DeviceParamBean> {
        return when (paramType) {
            "battery" -> buildBatteryList(context, dtc)
            "solar" -> buildSolarList(context, dtc)
            "grid" -> buildGridList(context)
            "load" -> buildLoadList(context)
            "genDischr" -> buildGenList(context)
            else -> emptyList()
        }
    }

    /**
     * Number of PV strings for a device code: "5601" gives 4, "5603" or "5605" gives 2, and null
     * or any other code gives 10.
     */
    private fun getPvCount(dtc: String?): Int {
        return when (dtc) {
            "5601" -> 4
            "5603", "5605" -> 2
            else -> 10
        }
    }

    /**
     * Number of battery packs: only "5601" gives 3, and every other code, including null, gives 1.
     */
    private fun getBatteryCount(dtc: String?): Int {
        return when (dtc) {
            "5601" -> 3
            else -> 1
        }
    }

    private fun buildGridList(context: Context): MutableList<DeviceParamBean> {
        val list = ArrayList<DeviceParamBean>()
        // For each phase from 1 to 3, three rows are added in the order voltage, power, current,
        // so the keys interleave as vac1, pac1, iac1, vac2 and so on. The phase number fills the
        // label's format argument. These 9 rows plus the 7 fixed rows below make 16.
        for (index in 1..3) {
            list.add(
                DeviceParamBean(
                    context.getString(R.string.wit_param_grid_phase_voltage, index),
                    "vac$index",
                    ""
                )
            )
            list.add(
                DeviceParamBean(
                    context.getString(R.string.wit_param_grid_phase_power, index),
                    "pac$index",
                    ""
                )
            )
            list.add(
                DeviceParamBean(
                    context.getString(R.string.wit_param_grid_phase_current, index),
                    "iac$index",
                    ""
                )
            )
        }
        // The fixed rows come after all per-phase rows, so any code that relies on row positions
        // sees the per-phase rows first.
        list.add(DeviceParamBean(context.getString(R.string.wit_param_grid_forward), "forward", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_grid_backward), "backward", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_grid_frequency), "fac", ""))
        list.add(
            DeviceParamBean(
                context.getString(R.string.wit_param_grid_import_today),
                "acChargeEnergyToday",
                ""
            )
        )
        list.add(
            DeviceParamBean(
                context.getString(R.string.wit_param_grid_import_total),
                "acChargeEnergyTotal",
                ""
            )
        )
        list.add(
            DeviceParamBean(
                context.getString(R.string.wit_param_grid_export_today),
                "eacToday",
                ""
            )
        )
        list.add(
            DeviceParamBean(
                context.getString(R.string.wit_param_grid_export_total),
                "eacTotal",
                ""
            )
        )
        return list
    }

    /**
     * The list always has 10 rows. The three backup phases use fixed keys without an index suffix
     * (vacRs, iacLoad and so on), so the phase number appears only in the label.
     */
    private fun buildLoadList(context: Context): MutableList<DeviceParamBean> {
        val list = ArrayList<DeviceParamBean>()
        list.add(DeviceParamBean(context.getString(R.string.wit_param_load_total_power), "plocalLoadTotal", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_backup_total_power), "backUpPower", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_backup_phase_voltage, 1), "vacRs", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_backup_phase_voltage, 2), "vacSt", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_backup_phase_voltage, 3), "vacTr", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_backup_phase_current, 1), "iacLoad", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_backup_phase_current, 2), "iacsLoad", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_backup_phase_current, 3), "iactLoad", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_load_today), "elocalLoadToday", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_load_total), "elocalLoadTotal", ""))
        return list
    }

    /**
     * The list always has 9 rows: the device type, the active power, three port voltages, then the
     * produced and consumed energy for today and in total.
     */
    private fun buildGenList(context: Context): MutableList<DeviceParamBean> {
        val list = ArrayList<DeviceParamBean>()
        list.add(DeviceParamBean(context.getString(R.string.gen_deviceType), "uwGenPortDevType", ""))
        list.add(DeviceParamBean(context.getString(R.string.ryh_gen_port_active_power), "pex", ""))
        for (index in 1..3) {
            // Keys are built as genPort1Volt, genPort2Volt and genPort3Volt.
            list.add(DeviceParamBean(context.getString(R.string.wit_param_gen_port_voltage, index), "genPort${index}Volt", ""))
        }
        list.add(DeviceParamBean(context.getString(R.string.wit_param_gen_product_today), "genProductEnergyToday", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_gen_product_total), "genProductEnergy", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_gen_consume_today), "genConsumeEnergyToday", ""))
        list.add(DeviceParamBean(context.getString(R.string.wit_param_gen_consume_total), "genConsumeEnergy", ""))
        return list
    }

    private fun buildSolarList(context: Context, dtc: String?): MutableList<DeviceParamBean> {
        val list = ArrayList<DeviceParamBean>()
        val pvCount = getPvCount(dtc)
        // The first loop adds voltage and current pairs for all strings, and the second loop adds
        // today and total energy pairs. For example, dtc "5603" gives vpv1, ipv1, vpv2, ipv2,
        // epv1Today, epv1Total, epv2Today, epv2Total, then epvTotal, which is 9 rows. The default
        // count of 10 gives 41 rows.
        for (index in 1..pvCount) {
            list.add(DeviceParamBean(context.getString(R.string.wit_param_pv_voltage, index), "vpv$index", ""))
            list.add(DeviceParamBean(context.getString(R.string.wit_param_pv_current, index), "ipv$index", ""))
        }
        for (index in 1..pvCount) {
            list.add(DeviceParamBean(context.getString(R.string.wit_param_pv_today, index), "epv${index}Today", ""))
            list.add(DeviceParamBean(context.getString(R.string.wit_param_pv_total, index), "epv${index}Total", ""))
        }
        list.add(DeviceParamBean(context.getString(R.string.wit_param_pv_total_energy), "epvTotal", ""))
        return list
    }

    private fun buildBatteryList(context: Context, dtc: String?): MutableList<DeviceParamBean> {
        val list = ArrayList<DeviceParamBean>()
        val batteryCount = getBatteryCount(dtc)
        // Each pack adds 10 rows grouped by pack, so dtc "5601" gives 30 rows, with pack 1's rows
        // first.
        for (index in 1..batteryCount) {
            // Some labels receive the index as a String and others as an Int, so each argument has
            // to match the type its string resource's format expects.
            list.add(DeviceParamBean(context.getString(R.string.bat_vol, index.toString()), "vBat$index", ""))
            list.add(DeviceParamBean(context.getString(R.string.wit_param_battery_current, index), "cbat$index", ""))
            list.add(DeviceParamBean(context.getString(R.string.bat_num_soc, index.toString()), "soc$index", ""))
            list.add(DeviceParamBean(context.getString(R.string.wit_param_battery_soh, index), "soh$index", ""))
            list.add(DeviceParamBean(context.getString(R.string.wit_param_battery_charge_power, index), "chargePower$index", ""))
            list.add(DeviceParamBean(context.getString(R.string.wit_param_battery_discharge_power, index), "disChargePower$index", ""))
            list.add(DeviceParamBean(context.getString(R.string.bat_num_todayenergy, index.toString()), "echarge${index}Today", ""))
            list.add(DeviceParamBean(context.getString(R.string.bat_num_totalenergy, index.toString()), "echarge${index}Total", ""))
            list.add(DeviceParamBean(context.getString(R.string.wit_param_battery_discharge_today, index), "edischarge${index}Today", ""))
            list.add(DeviceParamBean(context.getString(R.string.wit_param_battery_discharge_total, index), "edischarge${index}Total", ""))
        }
        return list
    }

    /**
     * "0" and "1" map to their own labels; any other value, including an empty string, falls
     * through to the smart load label.
     */
    fun getGenDeviceType(context: Context, value: String): String {
        return when (value) {
            "0" -> context.getString(R.string.dynamo)
            "1" -> context.getString(R.string.photovoltaic_inverter)
            else -> context.getString(R.string.smart_load)
        }
    }
}
