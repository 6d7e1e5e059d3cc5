/*
 * Builds the row lists for one device family's settings screens. Each overridden init method fills
 * the inherited settingItems list with one group of rows: system mode, grid protection, voltage
 * ride-through, frequency ride-through, or grid code. Every method declares parallel arrays of
 * titles, item types, keys, hint texts and range strings, then walks them by index. Choice rows
 * become a OneSelectItem with fixed label/value pairs; the other rows become a OneInputItem that
 * carries the hint and range. Rows are appended in array order, and their titles are resolved
 * through the inherited context field.
 */
package com.welbedex.shinephone.devicesetting.bean;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.spk10.SphSettingBean;

import java.util.Arrays;
import java.util.Collections;

/**
 * Overrides the group builders of SphSettingBean. None of its methods reads a device value; they
 * only describe rows and the value string that each choice maps to.
 */
public class SphHuSettingBean extends SphSettingBean {

    /**
     * Passes both arguments unchanged to the base class. This class adds no fields of its own.
     */
    public SphHuSettingBean(Context context, String key) {
        super(context, key);
    }

    /**
     * 系统模式
     */
    @Override
    public void initSystemModelItems() {
        // The arrays title, itemType, key, rangeS and range are parallel: entry i of each
        // describes the same row. All five must keep the same length and order, because the loop
        // indexes every array by the title count, and a shorter array throws
        // ArrayIndexOutOfBoundsException.
        String[] title = {
                context.getString(R.string.self_consumption_quick_setup),
                context.getString(R.string.system_operation_mode),
                context.getString(R.string.self_consumption_pv_shell),
                context.getString(R.string.zero_export_limit_pv_shell),
                context.getString(R.string.power_grid_peak_shaving_enable),
                context.getString(R.string.maximum_power_output_of_grid_connection),
                context.getString(R.string.energy_management_mode),
                context.getString(R.string.peak_shaving_of_power_grid)
        };
        // Throughout this file, type 2 goes with every choice row and 3 with every numeric-entry
        // row. In this group only psell_max and pgrid_peak are type 3.
        int[] itemType = {
                2,
                2,
                2,
                2,
                2,
                3,
                2,
                3};
        // In this method the key, not the position, picks the row kind in the switch below. Rows
        // can therefore be reordered without touching the switch, as long as all five arrays move
        // together.
        String[] key = {
                "self_consumption_quick_set",
                "sys_work_mode",
                "zero_load_sell",
                "zero_ct_sell",
                "grid_peak_shav_enable",
                "psell_max",
                "energy_mode",
                "pgrid_peak"};
        // Hint text for the user. Only numeric rows use it; choice rows carry an empty string
        // because their switch branches never read rangeS.
        String[] rangeS = {
                "",
                "",
                "",
                "",
                "",
                "W (0~10000)",
                "",
                "W (1000~20000)"};
        // Bounds matching each hint, written as [min,max]. For example, psell_max gets [0,10000]
        // next to the hint W (0~10000), so changing a limit means editing both strings.
        String[] range = {
                "",
                "",
                "",
                "",
                "",
                "[0,10000]",
                "",
                "[1000,20000]"};

        // Each pass appends exactly one row to settingItems. The rows therefore appear in array
        // order, with the quick setup toggle first and grid peak shaving last.
        for (int i = 0; i < title.length; i++) {
            // A String switch compares keys with equals, and any key without a case falls to the
            // numeric-entry branch.
            switch (key[i]) {
                case "zero_load_sell":
                case "zero_ct_sell":
                case "self_consumption_quick_set":
                    // The quick setup toggle and the two zero-export toggles share one on/off
                    // list, where on maps to 1 and off to 0.
                    OneSelectItem item = new OneSelectItem();
                    item.title = title[i];
                    item.itemType = itemType[i];
                    item.key = key[i];
                    // Arrays.asList returns a fixed-size list, so later code cannot add or remove
                    // choices in selectItems; it can only replace elements.
                    item.selectItems = Arrays.asList(
                            new OneSelectItem.SelectItem(context.getString(R.string.m183开启), "1"),
                            new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), "0"));
                    settingItems.add(item);
                    break;
                // Uses the same on/off labels and values as the toggles above, but as a separate
                // case.
                case "grid_peak_shav_enable":
                    item = new OneSelectItem();
                    item.title = title[i];
                    item.itemType = itemType[i];
                    item.key = key[i];
                    item.selectItems = Arrays.asList(
                            new OneSelectItem.SelectItem(context.getString(R.string.m183开启), "1"),
                            new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), "0"));
                    settingItems.add(item);
                    break;
                // Operating mode choices carry the values 1, 2 and 3; no choice maps to 0.
                case "sys_work_mode":
                    item = new OneSelectItem();
                    item.title = title[i];
                    item.itemType = itemType[i];
                    item.key = key[i];
                    item.selectItems = Arrays.asList(
                            new OneSelectItem.SelectItem(context.getString(R.string.grid_connection_mode), "1"),
                            new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_backup_load), "2"),
                            new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_home_load), "3"));
                    settingItems.add(item);
                    break;
                // Energy management offers two choices whose values start at 0, unlike the
                // operating mode list.
                case "energy_mode":
                    item = new OneSelectItem();
                    item.title = title[i];
                    item.itemType = itemType[i];
                    item.key = key[i];
                    item.selectItems = Arrays.asList(
                            new OneSelectItem.SelectItem(context.getString(R.string.mSpf5k_电池优先), "0"),
                            new OneSelectItem.SelectItem(context.getString(R.string.self_consumption), "1"));
                    settingItems.add(item);
                    break;
                // Reached only by psell_max and pgrid_peak, the two keys without a case. They
                // become numeric inputs with the hint, range and type taken from the same index.
                default:
                    OneInputItem input = new OneInputItem();
                    input.title = title[i];
                    input.rangeS = rangeS[i];
                    input.range = range[i];
                    input.key = key[i];
                    input.itemType = itemType[i];
                    settingItems.add(input);
                    break;
            }
        }
    }

    /**
     * 并网保护
     */
    @Override
    public void initGridItems() {
        // Ten grid protection rows: reconnect time, grid frequency, four voltage and frequency
        // protection points, then the four safety voltage and frequency bands.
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
                context.getString(R.string.grid_frequency_range_low)
        };
        // Only grid_freq, at index 1, is type 2. It is also the only key in this list that the
        // switch turns into a choice row.
        int[] itemType = {
                3,
                2,
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                3};
        // These keys drive the switch below, and each one is also stored on its row.
        String[] key = {"reconn_time",
                "grid_freq",
                "pv_grid_voltage_high",
                "pv_grid_voltage_low",
                "pv_grid_freq_high",
                "pv_grid_freq_low",
                "safety_grid_volt_high",
                "safety_grid_volt_low",
                "safety_grid_freq_high",
                "safety_grid_freq_low"};

        // The two voltage protection hints are built at run time with String.format, inserting the
        // title of the opposite protection point. The high point's hint reads as the low-point
        // label plus 0.1 up to 280.0V, and the low point's hint as 180.0 up to the high-point
        // label minus 0.1.
        String[] rangeS = {
                "s (0~600)",
                "(Hz)",
                String.format("%s+0.1~280.0V", context.getString(R.string.low_voltage_protection_point_of_power_grid)),
                String.format("180.0~%s-0.1V", context.getString(R.string.high_voltage_protection_point_of_power_grid)),
                "",
                "",
                "V (0~300.0)",
                "V (0~300.0)",
                "Hz (45.00~55.00)",
                "Hz (45.00~55.00)"
        };
        // Ranges pair with the hints by index. The frequency protection points at indexes 4 and 5
        // have empty strings for both hint and range.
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
                "[45,55]"
        };
        // Among this method's keys, only grid_freq matches a case, so every other key is built as
        // a numeric input through the default branch.
        for (int i = 0; i < title.length; i++) {
            switch (key[i]) {
                case "grid_volt_type":
                    OneSelectItem item = new OneSelectItem();
                    item.title = title[i];
                    item.itemType = itemType[i];
                    item.key = key[i];
                    item.selectItems = Arrays.asList(new OneSelectItem.SelectItem("220V Split Phase", "0"),
                            new OneSelectItem.SelectItem("230V Split Phase", "1"),
                            new OneSelectItem.SelectItem("240V Split phase", "2"));
                    settingItems.add(item);
                    break;
                // The only choice row in the grid protection group.
                case "grid_freq":
                    item = new OneSelectItem();
                    item.title = title[i];
                    item.itemType = itemType[i];
                    item.key = key[i];
                    // The frequency choices map 50Hz to 0 and 60Hz to 1.
                    item.selectItems = Arrays.asList(new OneSelectItem.SelectItem("50Hz", "0"),
                            new OneSelectItem.SelectItem("60Hz", "1"));
                    settingItems.add(item);
                    break;
                case "grid_rule":
                    item = new OneSelectItem();
                    item.title = title[i];
                    item.itemType = itemType[i];
                    item.key = key[i];
                    item.selectItems = Arrays.asList(
                            new OneSelectItem.SelectItem("General Standard", "0", Arrays.asList(
                                    new OneSelectItem.SelectItem("220V Split Phase", "0"),
                                    new OneSelectItem.SelectItem("230V Split Phase", "1"),
                                    new OneSelectItem.SelectItem("240V Split Phase", "2")
                            )),
                            new OneSelectItem.SelectItem("NRS097", "7", Collections.singletonList(
                                    new OneSelectItem.SelectItem("230V Split Phase", "1")
                            )));
                    settingItems.add(item);
                    break;
                // Nine of the ten rows pass through here, each copying hint, range, key and type
                // from index i.
                default:
                    OneInputItem input = new OneInputItem();
                    input.title = title[i];
                    input.rangeS = rangeS[i];
                    input.range = range[i];
                    input.key = key[i];
                    input.itemType = itemType[i];
                    settingItems.add(input);
                    break;
            }
        }
    }

    /**
     * 高低压穿越-电压
     */
    @Override
    public void initHlVolItems() {
        // Row 0 is the ride-through on/off switch. After it come three high-voltage stages, then
        // three low-voltage stages, each a voltage row followed by a time row. getString with an
        // extra argument fills the stage number into the resource text.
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
                context.getString(R.string.low_voltage_ride_through, "3")
        };
        // Only the switch row at index 0 is type 2; the twelve stage rows are type 3.
        int[] itemType = {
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
                3
        };
        // Keys follow the same pairing: hvrtN_ee holds the voltage and hvrtN_time_ee the time for
        // stage N. Stage 1 is written without the digit, and the low-voltage keys use lvrt in the
        // same pattern.
        String[] key = {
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
                "lvrt3_time_ee"
        };
        // Voltage rows allow 0 to 300.0 V and time rows 0 to 600.00 S, alternating to match the
        // key order. The leading empty entry belongs to the switch row.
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
        // Each bound matches the hint at the same index; for example, index 2, hvrt_time_ee, gets
        // [0,600.00].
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
        // Unlike the key-based switches above, this loop chooses the row kind by position. If the
        // rows were reordered, whichever row landed at index 0 would become the on/off choice and
        // lh_vrt would be built as a numeric input with that index's hint and range.
        for (int i = 0; i < title.length; i++) {
            if (i == 0) {
                OneSelectItem item = new OneSelectItem();
                item.title = title[i];
                item.itemType = itemType[i];
                item.key = key[i];
                item.selectItems = Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), "1"),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), "0"));
                settingItems.add(item);
            } else {
                // Numeric rows for indexes 1 through 12, each copying hint and range from the same
                // index.
                OneInputItem input = new OneInputItem();
                input.title = title[i];
                input.rangeS = rangeS[i];
                input.range = range[i];
                input.key = key[i];
                input.itemType = itemType[i];
                settingItems.add(input);
            }
        }
    }

    /**
     * 高低频穿越
     */
    @Override
    public void initHlFrencyItems() {
        // Same layout as the voltage group: the frequency ride-through switch, then three
        // high-frequency stages and three low-frequency stages, each a frequency row followed by a
        // time row.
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
                context.getString(R.string.low_frequency_crossing, "3")
        };
        int[] itemType = {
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
                3
        };
        // Stage keys pair as hfrtN_ee with hfrtN_time_ee and lfrtN_ee with lfrtN_time_ee, with
        // stage 1 written without the digit.
        String[] key = {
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
                "lfrt3_time_ee"
        };
        // Frequency rows take 45.00 to 66.00 Hz and time rows 0 to 600.00 S.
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
        // For example, index 1, hfrt_ee, gets [45.00,66.00], and index 2, hfrt_time_ee, gets
        // [0,600.00].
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
        // Position again decides the row kind, so lh_frt must stay at index 0 to remain the on/off
        // choice.
        for (int i = 0; i < title.length; i++) {
            if (i == 0) {
                OneSelectItem item = new OneSelectItem();
                item.title = title[i];
                item.itemType = itemType[i];
                item.key = key[i];
                item.selectItems = Arrays.asList(
                        new OneSelectItem.SelectItem(context.getString(R.string.m183开启), "1"),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), "0"));
                settingItems.add(item);
            } else {
                OneInputItem input = new OneInputItem();
                input.title = title[i];
                input.rangeS = rangeS[i];
                input.range = range[i];
                input.key = key[i];
                input.itemType = itemType[i];
                settingItems.add(input);
            }
        }
    }

    /**
     * Builds the grid code and voltage type rows, both as choices. Unlike the other builders, it
     * adds no numeric rows.
     */
    @Override
    public void initGrid() {
        // Two rows, in the same order as the keys below.
        String[] title = {
                context.getString(R.string.grid_code),
                context.getString(R.string.voltage_type)
        };
        int[] itemType = {
                2,
                2
        };
        // Only grid_rule gets the grid code list. Any other key, here grid_volt_type, receives the
        // single-phase voltage list.
        String[] key = {"grid_rule", "grid_volt_type"};

        String[] rangeS = {"", ""};
        String[] range = {"", ""};
        // Every pass builds a choice row; the loop has no numeric-entry branch.
        for (int i = 0; i < title.length; i++) {
            String keyS = key[i];
            OneSelectItem item = new OneSelectItem();
            item.title = title[i];
            item.itemType = itemType[i];
            item.key = key[i];
            // The ternary chooses a SelectItem array, which Arrays.asList wraps as a fixed-size
            // list. Grid code values are not contiguous: 0 to 16 are used, then the two Brazil
            // entries jump to 20 and 21. The value string, not the list position, therefore
            // identifies a code.
            item.selectItems = Arrays.asList("grid_rule".equals(keyS) ? new OneSelectItem.SelectItem[]{
                    new OneSelectItem.SelectItem("General Standard", "0"),
                    new OneSelectItem.SelectItem("IEEE-1547-2003", "1"),
                    new OneSelectItem.SelectItem("IEEE-1547-2018", "2"),
                    new OneSelectItem.SelectItem("CA Rule 21", "3"),
                    new OneSelectItem.SelectItem("HECO 14H", "4"),
                    new OneSelectItem.SelectItem("ISO NE2021", "5"),
                    new OneSelectItem.SelectItem("PREPA", "6"),
                    new OneSelectItem.SelectItem("NRS097", "7"),
                    new OneSelectItem.SelectItem("Region A", "8"),
                    new OneSelectItem.SelectItem("Region B", "9"),
                    new OneSelectItem.SelectItem("Region C", "10"),
                    new OneSelectItem.SelectItem("Region NZ", "11"),
                    new OneSelectItem.SelectItem("G99", "12"),
                    new OneSelectItem.SelectItem("NI-G99", "13"),
                    new OneSelectItem.SelectItem("EN50549", "14"),
                    new OneSelectItem.SelectItem("G100", "15"),
                    new OneSelectItem.SelectItem("NI-G100", "16"),
                    new OneSelectItem.SelectItem("Brazil 220", "20"),
                    new OneSelectItem.SelectItem("Brazil 127/220", "21")
            } : new OneSelectItem.SelectItem[]{
                    new OneSelectItem.SelectItem("220V Single Phase", "0"),
                    new OneSelectItem.SelectItem("230V Single Phase", "1"),
                    new OneSelectItem.SelectItem("240V Single Phase", "2")
            });
            // Appends one row per key, so the grid code row comes before the voltage type row.
            settingItems.add(item);
        }
    }
}
