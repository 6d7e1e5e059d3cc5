/*
 * Builds the lists of setting rows that a device settings page shows for one group of settings on
 * this storage device. getItemsByKey maps a page key to one private builder, and each builder
 * returns a new list of OneSelectItem, OneInputItem or ComfirBoxItem rows. Each row carries a
 * title from string resources, an itemType, a setting key, and either coded options or a numeric
 * range. The optional storageType decides which rows appear and which ranges they use. isDtc20603
 * is the shared check for type 9. No state is kept between calls, so callers can ask for any key
 * in any order.
 */
package com.welbedex.shinephone.devicesetting.spf6000

import com.welbedex.shinephone.R
import com.welbedex.shinephone.ShineApplication
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel
import com.welbedex.shinephone.devicesetting.settype.ComfirBoxItem
import com.welbedex.shinephone.devicesetting.settype.OneInputItem
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem

/**
 * Stateless holder of the row builders; every call creates fresh item objects and a fresh
 * ArrayList, so a caller may change what it gets back without affecting later calls.
 */
object SpfSetItemConfig {
    /**
     * Chooses the builder by exact, case-sensitive string match on key and passes storageType
     * through unchanged. The default of 6 applies only when the argument is omitted; an explicit
     * null reaches the builders as null, where isDtc20603(null) is false and every storageType ==
     * n test fails. For example, getItemsByKey("ADVANCE") builds the advanced rows for type 6,
     * while getItemsByKey("ADVANCE", null) gets only the four rows common to all types.
     */
    fun getItemsByKey(key: String?, storageType: Int? = 6): List<DeviceSettingModel> {// 页面分类 key
        // Each branch returns straight away, so at most one builder runs per call; the key strings
        // must match exactly, including spaces and case.
        when (key) {
            //并离网
            "Normal grid-connected mode" -> {
                return getNormalGridItems(storageType)
            }
            "grid_connectiondynamo" -> {
                return getDynamoItems(storageType)
            }
            "grid_connectionother" -> {
                return getOhterItems(storageType)
            }
            "ADVANCE" -> {
                return getAdcanceItems(storageType)
            }
            "Peak shaving and valley filling mode" -> {
                return getPeakFillModeItems(storageType)
            }
            "grid_connection_bat" -> {
                return getGridItems(storageType)
            }
            "grid_connectionbat" -> {
                return getBatItems(storageType)
            }
            "grid_connectionout" -> {
                return getOutItems(storageType)
            }
        }
        // Any key not listed above, and a null key, yields an empty list rather than an error, so
        // an unknown page simply shows no rows.
        return ArrayList()
    }

    /**
     * Rows for charging from the utility and for the charge and output time windows; storageType
     * only removes the AC input mode row and narrows the current range for type 9.
     */
    private fun getGridItems(storageType: Int?): List<DeviceSettingModel> {
        val items = ArrayList<DeviceSettingModel>()
        //充电源优先级
        val batteryPriority = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.charger_source_priority)
            itemType = 2
            key = "storage_spf5000_utility_priority"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.solar_first), "0"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.solar_and_utility), "1"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.only_solar), "2")
            )
        }
        items.add(batteryPriority)
        // Adds the AC input mode row (0 for Appliance, 1 for UPS) only when storageType is not 9,
        // so type 9 devices never get this row from this builder.
        if (isDtc20603(storageType).not()) {
            //交流输入模式
            val oneSelectItem = OneSelectItem().apply {
                title = ShineApplication.getAppString(R.string.ac_input_mode)
                itemType = 2
                key = "storage_spf5000_ac_input_model"
                selectItems = listOf(
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.Appliance), "0"),
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.UPS), "1")
                )
            }
            items.add(oneSelectItem)
        }
        //最大市电充电电流
        val storeChargeGrid = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.m最大市电充电电流)
            // The upper limit depends on the model: type 9 gets 0-300 A, and every other type,
            // null included, gets 0-400 A. rangeS is the readable text with its unit, and range
            // holds the same bounds as "[min,max]".
            if (isDtc20603(storageType)) {
                rangeS = "0-300 A"
                range= "[0,300]"
            } else {
                rangeS = "0-400 A"
                range= "[0,400]"
            }
            unit = "A"
            key = "storage_spf5000_max_ac_charge_current"
            itemType = 3
        }
        items.add(storeChargeGrid)
        //时间段设置
        val timeGrad = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.grid_charging_time_period)
            rangeS = "0-23"
            range= "[0,23]"
            unit = ""
            key = "storage_spf5000_uti_charge_time"
            itemType = 8
        }
        items.add(timeGrad)
        //输出时间段
        val timeOut = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.ac_output_time_periods)
            rangeS = "0-23"
            range= "[0,23]"
            unit = ""
            key = "storage_spf5000_uti_output_time"
            itemType = 8
        }
        items.add(timeOut)
        //交流输入模式
        val oneSelectItem = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.ac_input_mode)
            itemType = 2
            key = "storage_spf5000_ac_input_model"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.Appliance), "0"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.UPS), "1")
            )
        }
        // The list holds the priority row, the charge current row and the two time windows, plus
        // the AC input mode row for non-9 types: four rows for type 9 and five rows otherwise.
        return items
    }

    /**
     * Battery charging and battery threshold rows; the same nine rows come back for every
     * storageType, and only the maximum charge current range changes with the model.
     */
    private fun getBatItems(storageType: Int?): List<DeviceSettingModel> {
        val items = ArrayList<DeviceSettingModel>()
        //最大充电电流
        val batteryPower = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.max_charge)
            if (isDtc20603(storageType)) {
                rangeS = "0-300 A"
                range= "[0,300]"
            } else {
                rangeS = "0-400 A"
                range= "[0,400]"
            }
            unit = "A"
            key = "storage_spf5000_max_charge_current"
            itemType = 3
        }
        items.add(batteryPower)
        //电池充电电压
        val chargerVolt = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.bulk_charge_voltage)
            rangeS = "10.0-64.0 V"
            range= "[10.0,64.0]"
            unit = "V"
            key = "storage_spf5000_bulk_charge_voltage"
            itemType = 3
        }
        items.add(chargerVolt)
        //浮充电压
        val storeChargeVle = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.folat_charge_voltage)
            rangeS = "10.0-64.0 V"
            range= "[10.0,64.0]"
            unit = "V"
            key = "storage_spf5000_folat_charge_voltage"
            itemType = 3
        }
        items.add(storeChargeVle)
        //电池类型
        val batteryType = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.mSpf5k_电池类型)
            itemType = 2
            key = "storage_spf5000_battery_type"
            selectItems = mutableListOf(
                OneSelectItem.SelectItem("AGM", "0"),
                OneSelectItem.SelectItem("FLD", "1"),
                OneSelectItem.SelectItem("USE", "2"),
                OneSelectItem.SelectItem("Li", "3"),
                OneSelectItem.SelectItem("USE2", "4"),
                OneSelectItem.SelectItem("NBT", "5")
            )
        }
        items.add(batteryType)
        //电池协议类型
        val windSpeedShaft = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.battery_protocol_type)
            rangeS = "1-99"
            range= "[1,99]"
            unit = ""
            key = "storage_shangke_lithium_battery_protocol_type"
            itemType = 3
        }
        items.add(windSpeedShaft)
        //欠压切断点
        val storeEnergyQ = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.undervoltage_cut_off_point)
            rangeS = "9.0-64.0 V"
            range= "[9.0,64.0]"
            unit = "V"
            key = "storage_shangke_battery_undervoltage_cut_off_point"
            itemType = 3
        }
        items.add(storeEnergyQ)
        //电池转市电工作点
        val energyAll = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.battery_to_mains_working_point)
            rangeS = "9.0-64.0 V"
            range= "[9.0,64.0]"
            unit = "V"
            key = "storage_shangke_battery_to_mains_working_point"
            itemType = 3
        }
        items.add(energyAll)
        //市电转电池工作点
        val gridSale = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.mains_to_battery_operating_point)
            rangeS = "9.0-64.0 V"
            range= "[9.0,64.0]"
            unit = "V"
            key = "storage_shangke_mains_to_battery_operating_point"
            itemType = 3
        }
        items.add(gridSale)
        //电池通讯失败使能
        val exportToPower = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.storage_spf5000_uw_bat_community_fail_en)
            itemType = 2
            key = "storage_spf5000_uw_bat_community_fail_en"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), "0"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), "1")
            )
        }
        items.add(exportToPower)
        // Always nine rows, in the order added.
        return items
    }

    /**
     * Generator rows; the ranges and options are fixed, so every storageType gets the same three
     * rows.
     */
    private fun getDynamoItems(storageType: Int?): List<DeviceSettingModel> {
        val items = ArrayList<DeviceSettingModel>()
        //发电机最大充电电流
        val genChargeCurrent = OneInputItem().apply {
            // The title is read through the application instance's getString instead of the
            // getAppString helper used by the other rows.
            title = ShineApplication.getInstance().getString(R.string.maximum_generator_charging_current)
            rangeS = "0-400 A"
            range= "[0,400]"
            unit = "A"
            key = "storage_spf5000_max_gen_chg_curr"
            itemType = 3
        }
        items.add(genChargeCurrent)
        //发电机最大运行时间
        val genTime = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.maximum_generator_running_time)
            rangeS = "0-24 H"
            range= "[0,24]"
            unit = "H"
            key = "storage_spf5000_max_gen_run_time"
            itemType = 3
        }
        items.add(genTime)
        //干接点模式
        val dryContactMode = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.storage_spf5000_gen_dry_contact_en)
            itemType = 2
            key = "storage_spf5000_gen_dry_contact_en"
            // Three modes sent as 0, 1 and 2 in list order.
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m438自动), "0"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), "1"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), "2")
            )
        }
        items.add(dryContactMode)
        return items
    }

    /**
     * AC output rows. The output source, voltage and frequency rows always appear; the OUT2 block
     * is added only for non-9 types.
     */
    private fun getOutItems(storageType: Int?): List<DeviceSettingModel> {
        val items = ArrayList<DeviceSettingModel>()
        //交流输出电源
        items.add(OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.ryh_ac_output_voltage_l_n)
            itemType = 2
            key = "storage_spf5000_ac_output_source"
            selectItems =
                listOf(
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.sbu_priority), "0"),
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.solar_first), "1"),
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.utility_first), "2"),
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.subpriority), "3")
                )
        })
        //AC输出电压
        val invFrequency = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.mSpf5k_AC输出电压)
            itemType = 2
            key =  "storage_spf5000_ac_discharge_voltage"
            // Starts with four voltage codes, 0 to 3. The 100, 110 and 120 VAC choices, codes 4 to
            // 6, are appended after them.
            selectItems = mutableListOf(
                OneSelectItem.SelectItem("208VAC", "0"),
                OneSelectItem.SelectItem("230VAC", "1"),
                OneSelectItem.SelectItem("240VAC", "2"),
                OneSelectItem.SelectItem("220VAC", "3")
            )
            // Type 9 sees only the four base voltages. Any other type, null included, sees all
            // seven, so codes 4 to 6 can be chosen only on non-9 models.
            if (isDtc20603(storageType).not()) {
                selectItems.add(OneSelectItem.SelectItem("100VAC", "4"))
                selectItems.add(OneSelectItem.SelectItem("110VAC", "5"))
                selectItems.add(OneSelectItem.SelectItem("120VAC", "6"))
            }
        }
        items.add(invFrequency)
        //AC输出频率
        items.add(OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.mSpf5k_AC输出频率)
            itemType = 2
            key = "storage_spf5000_ac_discharge_frequency"
            selectItems = listOf(
                OneSelectItem.SelectItem("50Hz", "0"),
                OneSelectItem.SelectItem("60Hz", "1")
            )
        })
        // Everything about OUT2 (enable, three hour windows, and the voltage, SOC and PV
        // thresholds) is grouped under one check, so type 9 gets none of these nine rows.
        if (isDtc20603(storageType).not()) {
            //  UTI市电有效OUT2常开使能
            items.add(OneSelectItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_uti_en_output2_always_on)
                itemType = 2
                key = "storage_spf5000_uti_en_output2_always_on"
                selectItems = listOf(
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m184关闭), "0"),
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m183开启), "1")
                )
            })
            //OUT2输出时间段1
            items.add(OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_uti_output2_time1)
                rangeS = "0-23 H"
                range= "[0,23]"
                unit = "H"
                key = "storage_spf5000_uti_output2_time1"
                itemType = 8
            })
            //OUT2输出时间段2
            items.add(OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_uti_output2_time2)
                rangeS = "0-23 H"
                range= "[0,23]"
                unit = "H"
                key = "storage_spf5000_uti_output2_time2"
                itemType = 8
            })
            //OUT2输出时间段3
            items.add(OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_uti_output2_time3)
                rangeS = "0-23 H"
                range= "[0,23]"
                unit = "H"
                key = "storage_spf5000_uti_output2_time3"
                itemType = 8
            })
            //OUT2要处于OFF的电池电压
            items.add(OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_uti_output2_off_voltage)
                rangeS = "10.0-60.0 V"
                range= "[10.0,60.0]"
                unit = "V"
                key = "storage_spf5000_uti_output2_off_voltage"
                itemType = 3
            })
            //OUT2要处于OFF的电池SOC
            items.add(OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_uti_output2_off_soc)
                rangeS = "10-100%"
                range= "[10,100]"
                unit = "%"
                key = "storage_spf5000_uti_output2_off_soc"
                itemType = 3
            })
            //OUT2要处于ON的电池电压
            items.add(OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_uti_output2_on_voltage)
                rangeS = "10.0-64.0 V"
                range= "[10,64.0]"
                unit = "V"
                key = "storage_spf5000_uti_output2_on_voltage"
                itemType = 3
            })
            //OUT2要处于ON的电池SOC
            items.add(OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_uti_output2_on_soc)
                rangeS = "10-100 %"
                range= "[10,100]"
                unit = "%"
                key = "storage_spf5000_uti_output2_on_soc"
                itemType = 3
            })
            //OUT2要处于ON的PV
            items.add(OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_uti_output2_on_pv)
                rangeS = "0.0-12.0kW"
                range= "[0.0,12.0]"
                unit = "kW"
                key = "storage_spf5000_uti_output2_on_pv"
                itemType = 3
            })
        }
        // Returns three rows for type 9 and twelve rows for any other type.
        return items
    }

    /**
     * Miscellaneous device rows: restart behaviour, buzzer, backlight, manual start, NG relay,
     * menu return, SmartPort, load priority, inverter restart and fan silent mode.
     */
    private fun getOhterItems(storageType: Int?): List<DeviceSettingModel> {
        val items = ArrayList<DeviceSettingModel>()
        //过载重启
        val overlad = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.mSpf5k_过载重启)
            itemType = 2
            key = "storage_spf5000_overlad_restart"
            // Overload restart has three codes (0 enable, 1 disable, 2 bypass); the
            // over-temperature row below offers only codes 0 and 1.
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.restart_enable), "0"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.restart_disable), "1"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.restart_bypass), "2")
            )
        }
        items.add(overlad)
        //SPF_过温重启
        val overTemp = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.mSpf5k_过温重启)
            itemType = 2
            key =  "storage_spf5000_overtemp_restart"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.restart_enable), "0"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.restart_disable), "1")
            )
        }
        items.add(overTemp)
        //SPF5K_蜂鸣器
        val buzzer = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.mSpf5k_蜂鸣器)
            itemType = 2
            key = "storage_spf5000_buzzer"
            // The "on" option is listed first but sends 1; because the value string is independent
            // of position, reordering options does not change the codes sent.
            selectItems =  listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.alarm_on), "1"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.alarm_off), "0")
            )
        }
        items.add(buzzer)
        //背光灯
        val backLight = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.back_light)
            itemType = 2
            key =  "storage_spf5000_bLightEn"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.backlight_on), "1"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.backlight_off), "0")
            )
        }
        items.add(backLight)
        //手动开机
        val manualOpen = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.manual_starten)
            itemType = 2
            key =  "storage_spf5000_manualStartEn"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), "0"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), "256")
            )
        }
        items.add(manualOpen)
        //NG线接地继电器是否吸合
        val lineCloseRelay = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.storage_spf5000_relay_ng)
            itemType = 2
            key =  "storage_spf5000_relay_ng"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.ng_relay_enable), "1"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.ng_relay_disable), "0")
            )
        }
        items.add(lineCloseRelay)
        //菜单自动返回功能
        val autoBackMenu = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.storage_spf5000_menu_return)
            itemType = 2
            key =  "storage_spf5000_menu_return"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m88使能), "1"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m89禁止), "0")
            )
        }
        items.add(autoBackMenu)
        // SmartPort uses a literal, untranslated title and is offered only to non-9 types: 0
        // selects GEN and 1 selects OUT2.
        if (isDtc20603(storageType).not()) {
            // SmartPort
            items.add(OneSelectItem().apply {
                title = "SmartPort"
                itemType = 2
                key = "storage_spf5000_smart_port"
                selectItems = listOf(
                    OneSelectItem.SelectItem("GEN", "0"),
                    OneSelectItem.SelectItem("OUT2", "1")
                )
            })
        }
        //光伏放电能源优先
        val bpvModeItem = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.pv_energy_prioritization)
            itemType = 2
            key =  "storage_spf5000_uw_load_first"
            // Starts with the BLU (0) and LBU (1) orders; a third order can be appended below.
            selectItems = mutableListOf(
                OneSelectItem.SelectItem("BLU", "0"),
                OneSelectItem.SelectItem("LBU", "1")
            )
            // LUB (2) is left out only when storageType is exactly 8; null and all other types,
            // including 9, get three choices.
            if (storageType != 8)
                selectItems.add(OneSelectItem.SelectItem("LUB", "2"))
        }
        items.add(bpvModeItem)
        //重启逆变器
        val restartInv = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.ryh_restart_inverter)
            itemType = 2
            // The key carries an spf6000 prefix, unlike the spf5000 keys around it, and must match
            // that name wherever the value is read or written.
            key =  "storage_spf6000_restart_inverter"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.restart_enable), "1"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.restart_disable), "0")
            )
        }
        items.add(restartInv)

        //静音模式
        items.add(OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.ryh_silent_mode)
            itemType = 2
            key =  "storage_spf5000_fan_quiet_mode"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), "1"),//开启
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), "0")//关闭
            )
        })
        //风扇静音时段1
        items.add( OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.ryh_fan_silent_time_period_1)
            rangeS = "0-23 H"
            range= "[0,23]"
            unit = "H"
            key =  "storage_spf5000_quiet_time1"
            itemType = 8
        })
        //风扇静音时段2
        items.add( OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.ryh_fan_silent_time_period_2)
            rangeS = "0-23 H"
            range= "[0,23]"
            unit = "H"
            key =  "storage_spf5000_quiet_time2"
            itemType = 8
        })
        // Returns thirteen rows for non-9 types and twelve for type 9, which has no SmartPort row.
        return items
    }

    /**
     * Mode rows for normal grid-connected operation; the same two rows are returned for every
     * storageType.
     */
    private fun getNormalGridItems(storageType: Int?): List<DeviceSettingModel> {
        val items = ArrayList<DeviceSettingModel>()
        //典型设置
        items.add(
            OneSelectItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_typical_set)
                itemType = 2
                key = "storage_spf5000_typical_set"
                // Typical setting codes run from 0 to 3. The code-0 label is fixed English text,
                // while the other three labels come from string resources.
                selectItems = listOf(
                    OneSelectItem.SelectItem("Off Grid", "0"),
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.on_grid_mode), "1"),
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.zeroexport_limitmode), "2"),
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.off_grid_mode), "3")
                )
            }
        )

        // Export-to-grid enable sends 1 to enable and 0 to disable.
        val exportToGrid = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.export_to_grid_enable)
            itemType = 2
            key = "storage_spf5000_uw_feed_en"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.Feed_to_grid_enable), "1"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.Feed_to_grid_disable), "0")
            )
        }
        items.add(exportToGrid)
        return items
    }

    /**
     * Peak-shaving and valley-filling rows: battery export limits and thresholds, three export
     * windows, three grid charging windows, anti-backflow and peak shaving settings, and the grid
     * regulation choice. There are always nineteen rows.
     */
    private fun getPeakFillModeItems(storageType: Int?): List<DeviceSettingModel> {
        val items = ArrayList<DeviceSettingModel>()
        //电池导出至电网使能
        val buyToGridEnable = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.battery_export_to_grid_enable)
            itemType = 2
            key =  "storage_spf5000_uw_bat_feed_en"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.export_to_grid), "1"),
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.export_to_grid_disable), "0")
            )
        }
        items.add(buyToGridEnable)
        //电池最大逆变功率
        val maxInvPower = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.maximum_power_permitted_export_to_grid)
            // Type 9 allows up to 15.0 kW of export power against 12.0 kW for other types, yet
            // allows less current (300 A against 400 A) in the row below.
            if (isDtc20603(storageType)) {
                rangeS = "0-15.0 kW"
                range= "[0,15.0]"
            } else {
                rangeS = "0-12.0 kW"
                range= "[0,12.0]"
            }
            unit = "kW"
            key =  "storage_spf5000_uw_feed_pow"
            itemType = 3
        }
        items.add(maxInvPower)
        //最大逆变电流
        val maxInvAmp = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.bat_export_current)
            if (isDtc20603(storageType)) {
                rangeS = "0-300 A"
                range= "[0,300]"
            } else {
                rangeS = "0-400 A"
                range= "[0,400]"
            }
            unit = "A"
            key =  "storage_spf5000_uw_bat_feed_curr"
            itemType = 3
        }
        items.add(maxInvAmp)
        //铅酸电池导出至电网的最低电压
        val feedGridVolt = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.minimum_voltage_for_lead_acid_battery_export_to_grid)
            rangeS = "10-60.0 V"
            range= "[10,60.0]"
            unit = "V"
            key =  "storage_spf5000_uw_bat_feed_vloss"
            itemType = 3
        }
        items.add(feedGridVolt)
        //铅酸电池导出至电网的返回电压
        val feedGridVoltBack3 = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.lead_acid_battery_export_to_grid_return_voltage)
            rangeS  = "10.0-64.0 V"
            range= "[10.0,64.0]"
            unit = "V"
            key =  "storage_spf5000_uw_bat_feed_vback"
            itemType = 3
        }
        items.add(feedGridVoltBack3)
        //锂电池导出至电网的最小SOC值
        val feedGridSoc = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.minimum_soc_for_lithium_battery_export_to_grid)
            rangeS = "5-90 %"
            range= "[5,90]"
            unit = "%"
            key =  "storage_spf5000_uw_bat_feed_soc_loss"
            itemType = 3
        }
        items.add(feedGridSoc)
        //锂电池导出至电网返回 SOC 值
        val feedGridSocBack = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.lithium_battery_export_to_grid_returns_soc_value)
            rangeS = "15-100 %"
            range= "[15,100]"
            unit = "%"
            key =  "storage_spf5000_uw_bat_feed_soc_back"
            itemType = 3
        }
        items.add(feedGridSocBack)
        //电池逆变时间段1
        val bpvTimeGrad1 = OneInputItem().apply {
            // The period number is passed as a format argument to the string resource, so the
            // translated text decides where "1" appears in the title.
            title = ShineApplication.getAppString(R.string.battery_export_to_grid_time_period, "1")
            rangeS = "0-23 H"
            range= "[0,23]"
            unit = "H"
            key =  "storage_spf5000_uw_bat_feed_time1"
            itemType = 8
        }
        items.add(bpvTimeGrad1)
        //电池逆变时间段2
        val bpvTimeGrad2 = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.battery_export_to_grid_time_period, "2")
            rangeS = "0-23 H"
            range= "[0,23]"
            unit = "H"
            key =  "storage_spf5000_uw_bat_feed_time2"
            itemType = 8
        }
        items.add(bpvTimeGrad2)
        //电池逆变时间段3
        val bpvTimeGrad3 = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.battery_export_to_grid_time_period, "3")
            rangeS = "0-23 H"
            range= "[0,23]"
            unit = "H"
            key =  "storage_spf5000_uw_bat_feed_time3"
            itemType = 8
        }
        items.add(bpvTimeGrad3)
        //电池充电时间段1
        val gridTimeGrad1 = OneInputItem().apply {
            // Unlike the export windows, the period number is concatenated onto the end of the
            // title. Only these three charging windows set itemInstralation, which holds an extra
            // text string from resources.
            title = ShineApplication.getAppString(R.string.grid_charging_time_period) + "1"
            rangeS = "0-23 H"
            range= "[0,23]"
            unit = "H"
            key =  "storage_spf5000_uw_grid_chg_time1"
            itemType = 8
            itemInstralation = ShineApplication.getAppString(R.string.battery_not_discharge_tips)
        }
        items.add(gridTimeGrad1)
        //电池充电时间段2
        val gridTimeGrad2 = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.grid_charging_time_period) + "2"
            rangeS = "0-23 H"
            range= "[0,23]"
            unit = "H"
            key =  "storage_spf5000_uw_grid_chg_time2"
            itemType = 8
            itemInstralation = ShineApplication.getAppString(R.string.battery_not_discharge_tips)
        }
        items.add(gridTimeGrad2)
        //电池充电时间段3
        val gridTimeGrad3 = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.grid_charging_time_period) + "3"
            rangeS = "0-23 H"
            range= "[0,23]"
            unit = "H"
            key =  "storage_spf5000_uw_grid_chg_time3"
            itemType = 8
            itemInstralation = ShineApplication.getAppString(R.string.battery_not_discharge_tips)
        }
        items.add(gridTimeGrad3)
        //防逆流功能使能
        val exportToUtility = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.anti_backflow_enable)
            itemType = 2
            key =  "storage_spf5000_out_ct_set"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), "1"),//开启
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), "0")//关闭
            )
        }
        items.add(exportToUtility)
        //防逆流设置
        val exportToUtilityCt = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.storage_spf5000_out_ct_sample_rate_set)
            rangeS = "1000-9999"
            range= "[1000,9999]"
            unit = ""
            key =  "storage_spf5000_out_ct_sample_rate_set"
            itemType = 3
        }
        items.add(exportToUtilityCt)
        //防逆流功率设置
        val exportToUtilityPow = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.storage_spf5000_anti_reverse_flow_power)
            rangeS = "-0.5-18.0 kW"
            range= "[-0.5,18.0]"
            unit = "kW"
            key =  "storage_spf5000_anti_reverse_flow_power"
            itemType = 3
        }
        items.add(exportToUtilityPow)
        //削峰使能设置
        val peakUtilityEnable = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.storage_spf5000_uti_peak_shaving_set)
            itemType = 2
            key = "storage_spf5000_uti_peak_shaving_set"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), "1"),//开启
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), "0")//关闭
            )
        }
        items.add(peakUtilityEnable)
        //削峰功率设置
        val utilityPeak = OneInputItem().apply {
            title = ShineApplication.getAppString(R.string.storage_spf5000_uti_peak_shaving_power)
            if (isDtc20603(storageType)) {
                rangeS = "0-30.0 kW"
                range= "[0,30.0]"
            } else {
                rangeS = "0-24.0 kW"
                range= "[0,24.0]"
            }
            unit = "kW"
            key = "storage_spf5000_uti_peak_shaving_power"
            itemType = 3
        }
        items.add(utilityPeak)
        //并网调整项
        val gridClause = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.selection_grid_connection_regulations)
            itemType = 2
            key = "storage_spf5000_regulation_type"
            selectItems = listOf(
                OneSelectItem.SelectItem("GenneralStandard", "0"),
                OneSelectItem.SelectItem("IEEE_1547_2003", "1"),
                OneSelectItem.SelectItem("IEEE_1547_2018", "2"),
                OneSelectItem.SelectItem("CA_Rule_21", "3"),
                OneSelectItem.SelectItem("HECO_14H", "4"),
                OneSelectItem.SelectItem("IOS_NE2021", "5"),
                OneSelectItem.SelectItem("PREPA", "6"),
                OneSelectItem.SelectItem("NRS097", "7"),
                OneSelectItem.SelectItem("AS4777_A", "8"),
                OneSelectItem.SelectItem("AS4777_B", "9"),
                OneSelectItem.SelectItem("AS4777_C", "10"),
                OneSelectItem.SelectItem("AS4777_ZERO", "11"),
                OneSelectItem.SelectItem("G99", "12"),
                OneSelectItem.SelectItem("NI_G99", "13"),
                OneSelectItem.SelectItem("EN50549", "14"),
                OneSelectItem.SelectItem("G100", "15"),
                OneSelectItem.SelectItem("NI_G100", "16"),
                OneSelectItem.SelectItem("Brazil_220", "20"),
                OneSelectItem.SelectItem("Brazil_127", "21"),
                OneSelectItem.SelectItem("Pakistan", "22")
            )
        }
        items.add(gridClause)

        // Nineteen rows in every case, since storageType only affects ranges here.
        return items
    }

    /**
     * Advanced rows: factory reset plus three detection switches for every type, four feed-in
     * utility fault limits for types 6, 7 and 9, and AFCI and ground wire switches for types 7, 8
     * and 9.
     */
    private fun getAdcanceItems(storageType: Int?): List<DeviceSettingModel> {
        val items = ArrayList<DeviceSettingModel>()
        //恢复出厂设置
        val comfirBoxItem = ComfirBoxItem().apply {
            title = ShineApplication.getAppString(R.string.factory_reset)//恢复出厂设置
            itemType = 9
            key = "storage_spf5000_reset_to_factory"
        }
        items.add(comfirBoxItem)
        //PV及IOS离网继电器检测
        val pvIOSUti = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.storage_spf5000_uti_pv_ios_detection)
            itemType = 2
            key = "storage_spf5000_uti_pv_ios_detection"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), "1"),//开启
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), "0")//关闭
            )
        }
        items.add(pvIOSUti)
        //冗余继电器使能
        val normalRelay = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.storage_spf5000_redundant_relay_detection)
            itemType = 2
            key = "storage_spf5000_redundant_relay_detection"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), "1"),//开启
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), "0")//关闭
            )
        }
        items.add(normalRelay)
        val gfciEnable = OneSelectItem().apply {
            title = ShineApplication.getAppString(R.string.storage_spf5000_gfci_protect_set)
            itemType = 2
            key = "storage_spf5000_gfci_protect_set"
            selectItems = listOf(
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), "1"),//开启
                OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), "0")//关闭
            )
        }
        items.add(gfciEnable)
        // These limits are added only for types 6, 7 and 9, so a null or other storageType skips
        // them. The check compares exact numbers and does not use isDtc20603.
        if (storageType == 6 || storageType == 7 || storageType == 9) {
            //馈电时，UTI过压故障点
            val overVlue = OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_feed_uti_high_voltage_loss)
                rangeS = "240-280 V"
                range= "[240,280]"
                unit = "V"
                key = "storage_spf5000_feed_uti_high_voltage_loss"
                itemType = 3
            }
            items.add(overVlue)
            //馈电时，UTI欠压故障点
            val powerValue = OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_feed_uti_low_voltage_loss)
                rangeS = "170-200 V"
                range= "[170,200]"
                unit = "V"
                key = "storage_spf5000_feed_uti_low_voltage_loss"
                itemType = 3
            }
            items.add(powerValue)
            //馈电时，UTI过频故障点
            val powerHz = OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_feed_uti_high_frequency_loss)
                rangeS = "51.0-65.0 Hz"
                range= "[51.0,65.0]"
                unit = "Hz"
                key = "storage_spf5000_feed_uti_high_frequency_loss"
                itemType = 3
            }
            items.add(powerHz)
            //馈电时，UTI欠频故障点
            val amp = OneInputItem().apply {
                title = ShineApplication.getAppString(R.string.storage_spf5000_feed_uti_low_frequency_loss)
                rangeS = "45.0-59.0 Hz"
                range= "[45.0,59.0]"
                unit = "Hz"
                key = "storage_spf5000_feed_uti_low_frequency_loss"
                itemType = 3
            }
            items.add(amp)
        }
        // Types 7, 8 and 9 get the AFCI and ground wire switches. Their keys use a dtc20602
        // prefix, and each sends 1 for the first option and 0 for the second.
        if (storageType == 7 || storageType == 8 || storageType == 9) {
            // AFCI 与地线检测
            items.add(OneSelectItem().apply {
                title = ShineApplication.getAppString(R.string.afci_block)
                itemType = 2
                key = "storage_dtc20602_no_afci"
                selectItems = listOf(
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), "1"),
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), "0")
                )
            })
            items.add(OneSelectItem().apply {
                title = ShineApplication.getAppString(R.string.ground_wire_detection)
                itemType = 2
                key = "storage_dtc20602_ground_line_detection"
                selectItems = listOf(
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), "1"),
                    OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), "0")
                )
            })
        }
        // Row counts by type: 6 gives eight rows, 7 and 9 give ten, 8 gives six, and null or any
        // other value gives four.
        return items
    }

    /**
     * True only for storageType 9; null and every other value give false. The null check comes
     * first, though Kotlin's == on an Int? would return false for null anyway.
     */
    private fun isDtc20603(storageType: Int?): Boolean {
        return storageType != null && storageType == 9
    }
}
