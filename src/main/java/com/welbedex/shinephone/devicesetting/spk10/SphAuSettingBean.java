/*
 * Builds the rows of an inverter settings screen, one group per init method, by appending items to
 * the inherited settingItems list in display order. Every row gets a localized title, an item-type
 * code and a key string naming the parameter it edits. In this class, code 2 always goes with a
 * OneSelectItem holding label/value options, code 3 with a OneInputItem holding a unit hint and a
 * bracketed bounds string such as "[0,600]", and code 4 with a OneDateItem. Some groups are
 * written as direct constructor calls; others are parallel arrays of titles, types, keys, hints
 * and bounds walked by one shared index. Each method only appends, so its rows follow whatever the
 * list already holds.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.Arrays;

/**
 * Overrides the group builders of SphSettingBean for one device family; the context used for
 * string lookups and the settingItems list being filled are not declared here and come from that
 * base class.
 */
public class SphAuSettingBean extends SphSettingBean {
    /**
     * Hands both arguments to the base class unchanged; this subclass keeps no fields of its own.
     */
    public SphAuSettingBean(Context context, String key) {
        super(context, key);
    }

    // 系统模式设置
    @Override
    public void initSystemModelItems() {
        // In each on/off row the enabled label maps to "1" and the disabled label to "0"; the
        // second string of a SelectItem is the value code, kept apart from the translated label.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.self_consumption_quick_setup),
                2,
                "self_consumption_quick_set",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));

        // sys_work_mode codes start at 1 and run to 3, unlike the on/off rows, where 0 means off.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.system_operation_mode),
                2,
                "sys_work_mode",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.grid_connection_mode), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_backup_load), String.valueOf(2)),
                        new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_home_load), String.valueOf(3))
                )
        ));

        settingItems.add(new OneSelectItem(
                context.getString(R.string.self_consumption_pv_shell),
                2,
                "zero_load_sell",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));

        settingItems.add(new OneSelectItem(
                context.getString(R.string.zero_export_limit_pv_shell),
                2,
                "zero_ct_sell",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));

        settingItems.add(new OneSelectItem(
                context.getString(R.string.power_grid_peak_shaving_enable),
                2,
                "grid_peak_shav_enable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));
        // The fourth argument is the unit hint shown to the user and the fifth the
        // machine-readable bounds, the same pair as the rangeS and range fields set by hand
        // further down; the two must agree, e.g. "W (0~9999)" with "[0,9999]".
        settingItems.add(new OneInputItem(
                context.getString(R.string.maximum_power_output_of_grid_connection),
                3,
                "psell_max",
                "W (0~9999)",
                "[0,9999]"
        ));



        // The battery-first label carries code 0 and self consumption code 1.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.energy_management_mode),
                2,
                "energy_mode",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.mSpf5k_电池优先), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.self_consumption), String.valueOf(1))
                )
        ));
        // Peak shaving power has a lower bound of 1000 W, while the grid output limit above starts
        // at 0.
        settingItems.add(new OneInputItem(
                context.getString(R.string.peak_shaving_of_power_grid),
                3,
                "pgrid_peak",
                "W (1000~20000)",
                "[1000,20000]"
        ));



    }

    // 系统模式设置- 时间段
    @Override
    public void initSystemModelItems2() {
        // The time-of-use switch comes first, so it precedes the six period rows in the list.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.time_enable),
                2,
                "time_use",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));

        // createTouPeriodItem is inherited; the six calls differ only in the period number and the
        // time_segmentN key and share the hint "W (0~9999)" with bounds "[0,9999]", so changing
        // that power limit means editing all six lines.
        settingItems.add(createTouPeriodItem(1,"time_segment1","W (0~9999)","[0,9999]"));
        settingItems.add(createTouPeriodItem(2,"time_segment2","W (0~9999)","[0,9999]"));
        settingItems.add(createTouPeriodItem(3,"time_segment3","W (0~9999)","[0,9999]"));
        settingItems.add(createTouPeriodItem(4,"time_segment4","W (0~9999)","[0,9999]"));
        settingItems.add(createTouPeriodItem(5,"time_segment5","W (0~9999)","[0,9999]"));
        settingItems.add(createTouPeriodItem(6,"time_segment6","W (0~9999)","[0,9999]"));

    }





    // 并网参数设置
    @Override
    public void initGridItems() {
        // title, types, keys, rangeS and range are parallel arrays: index i of each describes the
        // same row, so all five must keep the same length and order. The loop runs to
        // title.length, so any shorter array throws ArrayIndexOutOfBoundsException.
        String[] title = {
                context.getString(R.string.并网重连时间),
                context.getString(R.string.m电网频率),
                context.getString(R.string.high_voltage_protection_point_of_power_grid),
                context.getString(R.string.low_voltage_protection_point_of_power_grid),
                context.getString(R.string.high_power_grid_frequency_protection_point),
                context.getString(R.string.low_protection_point_of_grid_frequency),
                context.getString(R.string.grid_voltage_range_high),
                context.getString(R.string.grid_voltage_range_low),
                context.getString(R.string.grid_frequency_range_high),
                context.getString(R.string.grid_frequency_range_low),
        };
        int[] types = {
                3,
                2,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
        };
        String[] keys = {
                "reconn_time",
                "grid_freq",
                "pv_grid_voltage_high",
                "pv_grid_voltage_low",

                "pv_grid_freq_high",
                "pv_grid_freq_low",
                "safety_grid_volt_high",
                "safety_grid_volt_low",

                "safety_grid_freq_high",
                "safety_grid_freq_low",
        };
        // The two voltage protection hints are built from each other's titles, so the high point
        // reads as "<low point title>+0.1~280.0V" and the low point as "180.0~<high point
        // title>-0.1V", telling the user that each limit is set relative to the other.
        String[] rangeS = {
                "s (0~600)",
                "(Hz)",
                context.getString(R.string.low_voltage_protection_point_of_power_grid) + "+0.1~280.0V",
                "180.0~" + context.getString(R.string.high_voltage_protection_point_of_power_grid) + "-0.1V",

                "",
                "",
                "V (0~300.0)",
                "V (0~300.0)",

                "Hz (45.00~55.00)",
                "Hz (45.00~55.00)",
        };
        // Empty strings line up with rows that carry no bounds: the grid_freq select row never
        // reads its entry, and the two frequency protection points get an empty range.
        String[] range = {
                "[0,600]",
                "",
                "[0.0,0.0]",
                "[0.0,0.0]",

                "",
                "",
                "[0.0,300.0]",
                "[0.0,300.0]",

                "[45.00,55.00]",
                "[45.00,55.00]",
        };

        // Declared once but given a fresh OneInputItem on every pass, so each row added to the
        // list is its own object; reusing one instance would leave every input row showing the
        // last values written.
        OneInputItem oneInputItem;
        for (int i = 0; i < title.length; i++) {
            // Rows are split by key rather than by type code: a key matched here becomes a select
            // row with its own option table, and every other key becomes an input row.
            if ("grid_freq".equals(keys[i]) || "grid_rule".equals(keys[i])) {
                OneSelectItem oneSelectItem = new OneSelectItem();
                oneSelectItem.title = title[i];
                oneSelectItem.itemType = types[i];
                oneSelectItem.key = keys[i];
                if ("grid_freq".equals(keys[i])) {
                    // For grid_freq, 50Hz is code 0 and 60Hz is code 1.
                    oneSelectItem.selectItems = Arrays.asList(new OneSelectItem.SelectItem("50Hz", String.valueOf(0)),
                            new OneSelectItem.SelectItem("60Hz", String.valueOf(1)));
                } else {
                    // This grid_rule table uses code 0 and codes 8 to 11, the same codes initGrid
                    // gives these labels.
                    oneSelectItem.selectItems = Arrays.asList(new OneSelectItem.SelectItem("general standard", String.valueOf(0)),
                            new OneSelectItem.SelectItem("Region A", String.valueOf(8)),
                            new OneSelectItem.SelectItem("Region B", String.valueOf(9)),
                            new OneSelectItem.SelectItem("Region C", String.valueOf(10)),
                            new OneSelectItem.SelectItem("Region NZ", String.valueOf(11)));
                }
                settingItems.add(oneSelectItem);
            } else {
                // Hint and bounds are copied straight from the arrays; for reconn_time, at index
                // 0, that is "s (0~600)" with "[0,600]".
                oneInputItem = new OneInputItem();
                oneInputItem.title = title[i];
                oneInputItem.rangeS = rangeS[i];
                oneInputItem.range = range[i];
                oneInputItem.key = keys[i];
                oneInputItem.itemType = types[i];
                settingItems.add(oneInputItem);
            }
        }
    }

    /**
     * Builds the voltage ride-through group: the on/off switch at index 0, then level/time pairs
     * for high stages 1 to 3 and low stages 1 to 3, which makes thirteen rows.
     */
    @Override
    public void initHlVolItems() {
        // getString with a format argument inserts the stage number into the title, so one
        // resource per kind serves stages 1, 2 and 3.
        String[] title = {
                context.getString(R.string.high_and_low_voltage_crossing_function_switch),
                context.getString(R.string.high_voltage_traversing, "1"),
                context.getString(R.string.high_voltage_ride_through, "1"),

                context.getString(R.string.high_voltage_traversing, "2"),
                context.getString(R.string.high_voltage_ride_through, "2"),

                context.getString(R.string.high_voltage_traversing, "3"),
                context.getString(R.string.high_voltage_ride_through, "3"),

                context.getString(R.string.low_voltage_traversing, "1"),
                context.getString(R.string.low_voltage_ride_through, "1"),
                context.getString(R.string.low_voltage_traversing, "2"),
                context.getString(R.string.low_voltage_ride_through, "2"),
                context.getString(R.string.low_voltage_traversing, "3"),
                context.getString(R.string.low_voltage_ride_through, "3"),
        };
        int[] types = {
                2,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
        };
        // Stage 1 keys have no digit (hvrt_ee) while stages 2 and 3 do (hvrt2_ee), so these keys
        // cannot be produced from the stage number without a special case for stage 1.
        String[] keys = {
                "lh_vrt",
                "hvrt_ee",
                "hvrt_time_ee",
                "hvrt2_ee",
                "hvrt2_time_ee",
                "hvrt3_ee",
                "hvrt3_time_ee",
                "lvrt_ee",
                "lvrt_time_ee",
                "lvrt2_ee",
                "lvrt2_time_ee",
                "lvrt3_ee",
                "lvrt3_time_ee",
        };
        String[] rangeS = {
                "",
                "V (0~300.0)",
                "S (0~600.00)",
                "V (0~300.0)",
                "S (0~600.00)",
                "V (0~300.0)",
                "S (0~600.00)",
                "V (0~300.0)",
                "S (0~600.00)",
                "V (0~300.0)",
                "S (0~600.00)",
                "V (0~300.0)",
                "S (0~600.00)",
        };
        // Bounds keep the decimals of their hints: voltage levels "[0,300.0]" and times
        // "[0,600.00]", at the odd and even indexes from 1 on.
        String[] range = {
                "",
                "[0,300.0]",
                "[0,600.00]",

                "[0,300.0]",
                "[0,600.00]",

                "[0,300.0]",
                "[0,600.00]",

                "[0,300.0]",
                "[0,600.00]",
                "[0,300.0]",
                "[0,600.00]",
                "[0,300.0]",
                "[0,600.00]",
        };

        OneInputItem oneInputItem;
        for (int i = 0; i < title.length; i++) {
            // The select row is picked by position, not by key, so the switch must stay at index 0
            // of all five arrays. Example: i = 2 gives an input row titled for high stage 1
            // ride-through time, with key hvrt_time_ee, hint "S (0~600.00)" and bounds
            // "[0,600.00]".
            if (i == 0) {
                OneSelectItem oneSelectItem = new OneSelectItem();
                oneSelectItem.title = title[i];
                oneSelectItem.itemType = types[i];
                oneSelectItem.key = keys[i];
                // The switch uses the usual codes: on is 1, off is 0.
                oneSelectItem.selectItems = Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)));
                settingItems.add(oneSelectItem);
            } else {
                // A new object on every pass keeps the input rows independent of one another.
                oneInputItem = new OneInputItem();
                oneInputItem.title = title[i];
                oneInputItem.rangeS = rangeS[i];
                oneInputItem.range = range[i];
                oneInputItem.key = keys[i];
                oneInputItem.itemType = types[i];
                settingItems.add(oneInputItem);
            }
        }
    }

    /**
     * Builds the frequency ride-through group with the same layout as the voltage group: the
     * switch at index 0, then level/time pairs with frequency levels in 45.00~66.00 Hz and times
     * in 0~600.00 s.
     */
    @Override
    public void initHlFrencyItems() {
        // Titles pair with keys by index: the first six rows after the switch are the high stages
        // (hfrt keys) and the last six the low stages (lfrt keys).
        String[] title = {
                context.getString(R.string.high_and_low_frequency_traversal_function_switch),
                context.getString(R.string.high_frequency_crossing_order, "1"),
                context.getString(R.string.high_frequency_traversing_order_time, "1"),

                context.getString(R.string.high_frequency_crossing_order, "2"),
                context.getString(R.string.high_frequency_traversing_order_time, "2"),
                context.getString(R.string.high_frequency_crossing_order, "3"),
                context.getString(R.string.high_frequency_traversing_order_time, "3"),

                context.getString(R.string.low_frequency_crossing_order, "1"),
                context.getString(R.string.low_frequency_crossing, "1"),
                context.getString(R.string.low_frequency_crossing_order, "2"),
                context.getString(R.string.low_frequency_crossing, "2"),
                context.getString(R.string.low_frequency_crossing_order, "3"),
                context.getString(R.string.low_frequency_crossing, "3"),
        };
        int[] types = {
                2,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
        };
        // As in the voltage group, stage 1 keys omit the digit (hfrt_ee, lfrt_ee) and stages 2 and
        // 3 include it.
        String[] keys = {
                "lh_frt",

                "hfrt_ee",
                "hfrt_time_ee",

                "hfrt2_ee",
                "hfrt2_time_ee",

                "hfrt3_ee",
                "hfrt3_time_ee",

                "lfrt_ee",
                "lfrt_time_ee",

                "lfrt2_ee",
                "lfrt2_time_ee",

                "lfrt3_ee",
                "lfrt3_time_ee",
        };
        String[] rangeS = {
                "",
                "Hz (45.00~66.00)",
                "S (0~600.00)",
                "Hz (45.00~66.00)",
                "S (0~600.00)",
                "Hz (45.00~66.00)",
                "S (0~600.00)",
                "Hz (45.00~66.00)",
                "S (0~600.00)",
                "Hz (45.00~66.00)",
                "S (0~600.00)",
                "Hz (45.00~66.00)",
                "S (0~600.00)",
        };
        String[] range = {
                "",
                "[45.00,66.00]",
                "[0,600.00]",

                "[45.00,66.00]",
                "[0,600.00]",

                "[45.00,66.00]",
                "[0,600.00]",

                "[45.00,66.00]",
                "[0,600.00]",

                "[45.00,66.00]",
                "[0,600.00]",

                "[45.00,66.00]",
                "[0,600.00]",
        };

        OneInputItem oneInputItem;
        for (int i = 0; i < title.length; i++) {
            // The switch is again found by position, so it must remain first in every array.
            if (i == 0) {
                OneSelectItem oneSelectItem = new OneSelectItem();
                oneSelectItem.title = title[i];
                oneSelectItem.itemType = types[i];
                oneSelectItem.key = keys[i];
                oneSelectItem.selectItems = Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)));
                settingItems.add(oneSelectItem);
            } else {
                // Any index other than 0 becomes an input row, copying its hint and bounds from
                // the arrays at the same index.
                oneInputItem = new OneInputItem();
                oneInputItem.title = title[i];
                oneInputItem.rangeS = rangeS[i];
                oneInputItem.range = range[i];
                oneInputItem.key = keys[i];
                oneInputItem.itemType = types[i];
                settingItems.add(oneInputItem);
            }
        }
    }

    // 进阶功能
    @Override
    public void initAdvanceItems() {
        // Parallel operation on/off, coded 1 and 0.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.parallel_function),
                2,
                "in_parallel_func",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));
        // The Modbus serial bounds start at 1, so 0 falls outside "[1,255]".
        settingItems.add(new OneInputItem(
                context.getString(R.string.modbus_serial_number),
                3,
                "modbus_serial",
                "(1~255)",
                "[1,255]"
        ));
        settingItems.add(new OneSelectItem(
                context.getString(R.string.dmrs),
                2,
                "drmsEnable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));
        // CT is code 0 and meter is code 2; neither option uses code 1.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.meter_ct_selection),
                2,
                "ct_meter",
                Arrays.asList(
                        new OneSelectItem.SelectItem("CT", String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m电表), String.valueOf(2))
                )
        ));
        // Meter model codes are 0, 1, 4, 5 and 6, so the value is read from the second string of
        // each entry, not from its position in the list.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.meter_model),
                2,
                "device_mode",
                Arrays.asList(
                        new OneSelectItem.SelectItem("SDM630MCT", String.valueOf(0)),
                        new OneSelectItem.SelectItem("SDM120CT/230", String.valueOf(1)),
                        new OneSelectItem.SelectItem("AGF-AE-D-200", String.valueOf(4)),
                        new OneSelectItem.SelectItem("DDSU666", String.valueOf(5)),
                        new OneSelectItem.SelectItem("DTSU666", String.valueOf(6))

                )
        ));
        settingItems.add(new OneSelectItem(
                context.getString(R.string.n_pe_enable),
                2,
                "npe_enable",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));
        // Toward the grid is code 0 and toward the machine is code 1.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.ct_direction),
                2,
                "ct_direction",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.to_grid), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.to_machine), String.valueOf(1))
                )
        ));
        // CT ratio bounds run from 100 to 10000, so values below 100 fall outside "[100,10000]".
        settingItems.add(new OneInputItem(
                context.getString(R.string.ct_ratio),
                3,
                "ct_ratio",
                "(100~10000)",
                "[100,10000]"
        ));

        // From here the keys come from SettingKey.ItemKey constants rather than literals. These
        // rows list off (0) before on (1), the reverse of the earlier on/off rows, but each label
        // keeps the same code.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.afci_enable),
                2,
                SettingKey.ItemKey.ENABLE_AFCI,
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1))
                )
        ));
        settingItems.add(new OneSelectItem(
                context.getString(R.string.afci_reset),
                2,
                SettingKey.ItemKey.AFCI_RESET,
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1))
                )
        ));


        // Same off-first ordering: off is 0, on is 1.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.bms_comm_error_inverter_stop),
                2,
                SettingKey.ItemKey.BMS_ERROR_STOP,
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1))
                )
        ));

        // Master is code 0 and slave is code 1.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.parallel_master_slave_select),
                2,
                SettingKey.ItemKey.MASTER_SLAVE_SELECTION,
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.master_host), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.slave_client), String.valueOf(1))
                )
        ));
        // Phases A, B and C are codes 0, 1 and 2, in list order.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.parallel_phase_select),
                2,
                SettingKey.ItemKey.PARALLEL_PHASE_SELECTION,
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.phase_a), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.phase_b), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.phase_c), String.valueOf(2))
                )
        ));

        // Three-phase parallel uses the off-first order with codes 0 and 1.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.parallel_three_phase_enable),
                2,
                SettingKey.ItemKey.PARALLEL_THREE_SELECTION,
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1))
                )
        ));




    }

    // 发电机参数
    @Override
    public void initGeneratorItems() {
        // Generator mode labels are literal English strings rather than resources; the codes run 0
        // to 5 in list order.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.generator_working_mode),
                2,
                "gen_work_mode",
                Arrays.asList(
                        new OneSelectItem.SelectItem("Automatic Start", String.valueOf(0)),
                        new OneSelectItem.SelectItem("Smart Load Output", String.valueOf(1)),
                        new OneSelectItem.SelectItem("Manually Start", String.valueOf(2)),
                        new OneSelectItem.SelectItem("For AC Coupled Input to Gen", String.valueOf(3)),
                        new OneSelectItem.SelectItem("AC Couple On Load Side", String.valueOf(4)),
                        new OneSelectItem.SelectItem("AC Couple On Grid Side", String.valueOf(5))
                )
        ));
        // On-grid always-on is an on/off row with the usual 1 and 0 codes.
        settingItems.add(new OneSelectItem(
                context.getString(R.string.on_grid_always_on),
                2,
                "ongrid_always",
                Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                )
        ));
        // Generator power is bounded 0 to 16000 W.
        settingItems.add(new OneInputItem(
                context.getString(R.string.gen_power),
                3,
                "gen_raped_power",
                "W (0~16000)",
                "[0,16000]"
        ));
        // Cut-off and cut-on voltage share the bounds 30.0~60.0 V; each row's bounds are fixed
        // strings and do not refer to the other row.
        settingItems.add(new OneInputItem(
                context.getString(R.string.off_v),
                3,
                "cutoff_vol",
                "V (30.0~60.0)",
                "[30.0,60.0]"
        ));
        settingItems.add(new OneInputItem(
                context.getString(R.string.on_v),
                3,
                "cuton_vol",
                "V (30.0~60.0)",
                "[30.0,60.0]"
        ));
        // The SOC thresholds are percentages bounded 0 to 100, both written without decimals.
        settingItems.add(new OneInputItem(
                context.getString(R.string.off_soc),
                3,
                "cutoff_soc",
                "% (0~100)",
                "[0,100]"
        ));
        settingItems.add(new OneInputItem(
                context.getString(R.string.on_soc),
                3,
                "cuton_soc",
                "% (0~100)",
                "[0,100]"
        ));
        // The AC couple high frequency window is 45.00~65.00 Hz, narrower at the top than the
        // 66.00 Hz used by the ride-through rows.
        settingItems.add(new OneInputItem(
                context.getString(R.string.ac_couple_frequency_high),
                3,
                "ac_couplefreq_high",
                "Hz (45.00~65.00)",
                "[45.00,65.00]"
        ));
        // The generator high and low limits use separate windows: 250.0~270.0 V against
        // 150.0~200.0 V, and 63.00~67.00 Hz against 42.00~47.00 Hz, so any accepted high value is
        // above any accepted low value.
        settingItems.add(new OneInputItem(
                context.getString(R.string.gen_hvol),
                3,
                "wgen_volt_high",
                "V (250.0~270.0)",
                "[250.0,270.0]"
        ));
        settingItems.add(new OneInputItem(
                context.getString(R.string.gen_lvol),
                3,
                "wgen_volt_low",
                "V (150.0~200.0)",
                "[150.0,200.0]"
        ));
        settingItems.add(new OneInputItem(
                context.getString(R.string.gen_hfrency),
                3,
                "wgen_freq_high",
                "Hz (63.00~67.00)",
                "[63.00,67.00]"
        ));
        settingItems.add(new OneInputItem(
                context.getString(R.string.gen_lfrency),
                3,
                "wgen_freq_low",
                "Hz (42.00~47.00)",
                "[42.00,47.00]"
        ));
        // Warm-up and cool-down times share the bounds 300~600 s.
        settingItems.add(new OneInputItem(
                context.getString(R.string.gen_warm_time),
                3,
                "wgen_warmup_time",
                "s (300~600)",
                "[300,600]"
        ));
        settingItems.add(new OneInputItem(
                context.getString(R.string.gen_cooling_time),
                3,
                "wgen_cooldown_time",
                "s (300~600)",
                "[300,600]"
        ));
        // Maximum run time is in hours with a fractional lower bound: "[0.5,24.0]" allows half an
        // hour up to a full day.
        settingItems.add(new OneInputItem(
                context.getString(R.string.gen_run_time),
                3,
                "wgen_max_run_time",
                "h (0.5~24.0)",
                "[0.5,24.0]"
        ));
    }

    /**
     * Builds the grid code and voltage type rows, both of them select rows of type 2.
     */
    @Override
    public void initGrid() {
        String[] titles = {
                context.getString(R.string.grid_code),
                context.getString(R.string.voltage_type),
        };
        int[] itemTypes = {
                2,
                2,
        };
        String[] keys = {
                "grid_rule",
                "grid_volt_type",
        };
        String[] rangeS = {
                "",
                "",
        };
        String[] range = {
                "",
                "",
        };

        OneSelectItem oneSelectItem;
        for (int i = 0; i < titles.length; i++) {
            // key is read at the same index as the title, so the ternary below picks the options
            // for the row being built.
            String key = keys[i];
            oneSelectItem = new OneSelectItem();
            oneSelectItem.title = titles[i];
            oneSelectItem.itemType = itemTypes[i];
            oneSelectItem.key = keys[i];
            // The ternary picks an option array by key, and Arrays.asList turns it into a
            // fixed-size list. grid_rule codes run 0 to 16 and then jump to 20 and 21, so the code
            // is the second string, not the position: Brazil 220 sits at position 17 but has code
            // 20. Every other key, here only grid_volt_type, gets a single option with code 1.
            oneSelectItem.selectItems = Arrays.asList(
                    "grid_rule".equals(key) ? new OneSelectItem.SelectItem[]{
                            new OneSelectItem.SelectItem("General Standard", String.valueOf(0)),
                            new OneSelectItem.SelectItem("IEEE-1547-2003", String.valueOf(1)),
                            new OneSelectItem.SelectItem("IEEE-1547-2018", String.valueOf(2)),
                            new OneSelectItem.SelectItem("CA Rule 21", String.valueOf(3)),
                            new OneSelectItem.SelectItem("HECO 14H", String.valueOf(4)),
                            new OneSelectItem.SelectItem("ISO NE2021", String.valueOf(5)),
                            new OneSelectItem.SelectItem("PREPA", String.valueOf(6)),
                            new OneSelectItem.SelectItem("NRS097", String.valueOf(7)),
                            new OneSelectItem.SelectItem("Region A", String.valueOf(8)),
                            new OneSelectItem.SelectItem("Region B", String.valueOf(9)),
                            new OneSelectItem.SelectItem("Region C", String.valueOf(10)),
                            new OneSelectItem.SelectItem("Region NZ", String.valueOf(11)),
                            new OneSelectItem.SelectItem("G99", String.valueOf(12)),
                            new OneSelectItem.SelectItem("NI-G99", String.valueOf(13)),
                            new OneSelectItem.SelectItem("EN50549", String.valueOf(14)),
                            new OneSelectItem.SelectItem("G100", String.valueOf(15)),
                            new OneSelectItem.SelectItem("NI-G100", String.valueOf(16)),
                            new OneSelectItem.SelectItem("Brazil 220", String.valueOf(20)),
                            new OneSelectItem.SelectItem("Brazil 127/220", String.valueOf(21)),


                    } : new OneSelectItem.SelectItem[]{
                            new OneSelectItem.SelectItem("230V Single Phase", String.valueOf(1)),
                    });
            settingItems.add(oneSelectItem);
        }
    }

    /**
     * Builds the base group: system time as a date row, then factory reset and restart as yes/no
     * rows.
     */
    @Override
    public void initBasesetItems() {
        String[] title = {
                context.getString(R.string.mSpf5k_系统时间),
                context.getString(R.string.factory_reset),
                context.getString(R.string.restart_storage_machine),
        };
        int[] types = {
                4,
                2,
                2,
        };
        String[] keys = {
                "pf_sys_time_multi",
                "factor_reset",
                "restart_spm",
        };
        for (int i = 0; i < title.length; i++) {
            String key = keys[i];
            // The date row is chosen by key; equals is called on a literal from keys, so key is
            // non-null in every pass.
            if (key.equals("pf_sys_time_multi")) {
                // The date row gets only a title, type 4 and a key; it has no options and no
                // bounds.
                OneDateItem oneDateItem = new OneDateItem();
                oneDateItem.title = title[i];
                oneDateItem.itemType = types[i];
                oneDateItem.key = keys[i];
                settingItems.add(oneDateItem);
            } else {
                OneSelectItem oneSelectItem = new OneSelectItem();
                oneSelectItem.title = title[i];
                oneSelectItem.itemType = types[i];
                oneSelectItem.key = keys[i];
                // Yes is code 1 and no is code 0, the same codes the on/off rows use.
                oneSelectItem.selectItems = Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m是), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m否), String.valueOf(0))
                );
                settingItems.add(oneSelectItem);
            }

        }
    }

}
