/*
 * Builds the ordered list of setting rows for one inverter settings screen. Each row carries a
 * localized label, a parameter key, a row type code, and either its allowed choices or its numeric
 * range. The constructor reads a screen key string and runs exactly one builder method, which
 * appends rows to the shared settingItems list. Every label is resolved through the stored
 * Context, so the context has to be in place before any builder runs. Callers then take the
 * finished rows through getSettingItems, in the order the builder appended them.
 */
package com.welbedex.shinephone.devicesetting.spk10;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneDateItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.settype.TouPeriodModelItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only a Context, an optional title and the row list. The constructor fills the list for a
 * single screen key, so each screen needs its own instance.
 */
public class SphSettingBean {

    /**
     * Picks the builder by exact, case-sensitive string match on the screen key. For example,
     * "Advanced_Features" runs initAdvanceItems, but "advanced_features" matches no case. The key
     * is used only for this choice and is not stored.
     */
    public SphSettingBean(Context context, String key) {
        // This assignment has to come before the switch, because every builder calls
        // context.getString for its labels. A null context therefore fails as soon as any known
        // key is handled.
        this.context = context;
        // A key that matches none of the fourteen cases leaves settingItems as an empty list and
        // is not an error. A null key throws NullPointerException, because Java's switch on a
        // String dereferences it.
        switch (key) {
            case "bat_set_1": {
                initBatItems();
                break;
            }
            case "bat_set_2": {
                initBatItems2();
                break;
            }
            case "bat_set_3": {
                initBatItems3();
                break;
            }
            case "sys_work_mode1": {
                initSystemModelItems();
                break;
            }
            case "sys_work_mode2": {
                initSystemModelItems2();
                break;
            }
            case "grid_set": {
                initGrid();
                break;
            }
            case "pv_on_off": {
                initOnoffItems();
                break;
            }
            case "hl_frency_set": {
                initHlFrencyItems();
                break;
            }
            case "basic_settings": {
                initBasesetItems();
                break;
            }
            case "Advanced_Features": {
                initAdvanceItems();
                break;
            }
            case "grid_set1": {
                initGridItems();
                break;
            }
            case "grid_set2": {
                initGridItems2();
                break;
            }
            case "generator_settings": {
                initGeneratorItems();
                break;
            }
            case "hl_vol_set": {
                initHlVolItems();
                break;
            }
        }
    }

    /**
     * The constructor does not set this field; its key parameter only selects the builder.
     */
    public String key;
    /**
     * The constructor does not set this field; it is filled only through setTitle or direct
     * assignment.
     */
    public String title;
    /**
     * Java runs this field initializer before the constructor body, so the list already exists
     * when the switch's builder starts appending to it. That holds even though the field is
     * declared below the constructor. The builders use add, so the list must stay mutable.
     */
    public List<DeviceSettingModel> settingItems = new ArrayList<>();

    /**
     * Used only to resolve string resources for row labels and option texts.
     */
    protected Context context;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller show up in this
     * object.
     */
    public List<DeviceSettingModel> getSettingItems() {
        return settingItems;
    }

    /**
     * Replaces the list reference itself. Any builder called afterwards appends to the list passed
     * in here, which must then accept add.
     */
    public void setSettingItems(List<DeviceSettingModel> settingItems) {
        this.settingItems = settingItems;
    }

    /**
     * Builds a single two-choice row for the screen key "pv_on_off". The row's parameter key
     * reuses the same string.
     */
    private void initOnoffItems() {
        OneSelectItem pvItem = new OneSelectItem();
        pvItem.title = context.getString(R.string.set_onoff);
        // Type code 1 is used only here for a select row; every other select row in this class
        // uses 2.
        pvItem.itemType = 1;
        pvItem.key = "pv_on_off";
        List<OneSelectItem.SelectItem> selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(context.getString(R.string.inv_on), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.inv_off), String.valueOf(0))
        );

        pvItem.selectItems = selectItems;
        settingItems.add(pvItem);
    }


    /**
     * Builds the first battery screen: one battery-type selector followed by seven numeric inputs.
     * Each call appends another full set of rows, so calling this on an already filled instance
     * produces duplicate keys.
     */
    public void initBatItems() {
        // The option values 0 to 3 are the strings sent for the chosen battery type. Their
        // position in the list happens to match the value here, but later selectors show that this
        // is not a rule.
        OneSelectItem chargeItem = new OneSelectItem(context.getString(R.string.bat_charge_model),
                2,
                "battery_type",
                Arrays.asList(
                        new OneSelectItem.SelectItem(
                                context.getString(R.string.lithium),
                                String.valueOf(0)),
                        new OneSelectItem.SelectItem(
                                context.getString(R.string.use_battery_v),
                                String.valueOf(1)),
                        new OneSelectItem.SelectItem(
                                context.getString(R.string.soc_acid),
                                String.valueOf(2)),
                        new OneSelectItem.SelectItem(
                                context.getString(R.string.no_bat_model),
                                String.valueOf(3))
                ));
        settingItems.add(chargeItem);

        // Input rows pass title, type 3, parameter key, a display hint, and a bracketed [min,max]
        // text. The last two have the same shape as the rangeS and range fields set directly in
        // the loop-based builders.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.bat_capacity),
                        3,
                        "bat_capacity",
                        "Ah (0~2000)",
                        "[0,2000]"
                )
        );

        // The float, absorption and equalization voltages share the same 41.0 to 59.0 bounds. The
        // code does not order one against another.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.bat_float_charge_voltage),
                        3,
                        "bat_float_vol",
                        "V (41.0~59.0)",
                        "[41.0,59.0]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.absorption),
                        3,
                        "bat_eod_vol",
                        "V (41.0~59.0)",
                        "[41.0,59.0]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.voltage_of_battery),
                        3,
                        "equalization_vol",
                        "V (41.0~59.0)",
                        "[41.0,59.0]"
                )
        );


        // Whole days from 1 to 90; a lower bound of 1 keeps zero days out.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.every_few_days),
                        3,
                        "equalization_day",
                        "Day (1~90)",
                        "[1,90]"
                )
        );


        settingItems.add(new OneInputItem(
                        context.getString(R.string.charging_execution_time),
                        3,
                        "equalization_hour",
                        "H (0~24)",
                        "[0,24]"
                )
        );

        // The bounds run from -20 up to 0, so only zero or negative compensation values fall
        // inside.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.temperature_compensation_value),
                        3,
                        "tempco",
                        "mv/℃/Cell (-20~0)",
                        "[-20,0]"
                )
        );
    }

    /**
     * Builds the second battery screen: protocol code, current limits, three capacity thresholds,
     * three voltage thresholds, and finally an activation selector.
     */
    protected void initBatItems2() {

        // The protocol is entered as a number from 0 to 14, not chosen from a list.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.lithium_battery_communication_protocol),
                        3,
                        "bms_protocol_code",
                        "(0~14)",
                        "[0,14]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.maximum_battery_charging_current),
                        3,
                        "bat_max_charge_current",
                        "A (1.0~200.0)",
                        "[1.0,200.0]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.maximum_discharge_current_of_battery),
                        3,
                        "bat_max_discharge_current",
                        "A (1.0~220.0)",
                        "[1.0,220.0]"
                )
        );

        // The three capacity thresholds have overlapping bounds: cutoff 0 to 35, low 20 to 50,
        // restart 35 to 100. A value of 35 is allowed in both the cutoff and restart ranges.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.battery_capacity_cutoff_point),
                        3,
                        "bat_shutdown",
                        "% (0~35)",
                        "[0,35]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.low_battery_capacity_point),
                        3,
                        "bat_low",
                        "% (20~50)",
                        "[20,50]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.Battery_capacity_restart_point),
                        3,
                        "bat_restart",
                        "% (35~100)",
                        "[35,100]"
                )
        );
        // The hint is built at runtime from the restart-point label, so it reads roughly
        // "(38.0~<restart label>-0.1)". It tells the user the cutoff must sit 0.1 below the
        // restart value, while the bracketed bounds stay fixed.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.battery_voltage_cut_off_po),
                        3,
                        "bat_shutdown_vol",
                        String.format("(38.0~%s-0.1)", context.getString(R.string.battery_voltage_restart_point)),
                        "[38.0,47.5]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.low_voltage_point_of_battery_voltage),
                        3,
                        "bat_low_vol",
                        "V (38.0~52.0)",
                        "[38.0,52.0]"
                )
        );

        // This is the mirror of the cutoff hint: the restart value must be 0.1 above the cutoff.
        // Each hint names the other row by label, so renaming either string resource changes both
        // hints.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.battery_voltage_restart_point),
                        3,
                        "bat_restart_vol",
                        String.format("(%s+0.1~59.0)", context.getString(R.string.battery_voltage_cut_off_po)),
                        "[38.0,59.0]"
                )
        );
        /*公用*/

        settingItems.add(new OneSelectItem(
                        context.getString(R.string.bat_activition),
                        2,
                        "active_battery",
                        Arrays.asList(
                                new OneSelectItem.SelectItem(
                                        context.getString(R.string.activation),
                                        String.valueOf(1)),
                                new OneSelectItem.SelectItem(
                                        context.getString(R.string.no_activation_function),
                                        String.valueOf(0))
                        ))
        );
    }


    /**
     * Builds the third battery screen: two charge-source switches, each valued 1 or 0, followed by
     * three numeric inputs for grid and generator charging.
     */
    protected void initBatItems3() {
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.Grid_charging),
                        2,
                        "ex_grid_charger",
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                        ))
        );

        settingItems.add(new OneSelectItem(
                        context.getString(R.string.generator_charging),
                        2,
                        "ex_gen_charger",
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                        ))
        );

        // Uses the same 1.0 to 200.0 ampere bounds as the generator charge current below.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.charging_current_of_mains),
                        3,
                        "ex_grid_charger_current",
                        "A (1.0~200.0)",
                        "[1.0,200.0]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.Generator_charging_starting_capacity_point),
                        3,
                        "ex_gen_start",
                        "% (10~100)",
                        "[10,100]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.Generator_charging_current_to_battery),
                        3,
                        "ex_gen_charger_current",
                        "A (1.0~200.0)",
                        "[1.0,200.0]"
                )
        );


    }

    /**
     * Builds the system-mode screen from five parallel arrays, one entry per row, so index i in
     * every array must describe the same row. Adding a row means inserting at the same position in
     * all five. A shorter array than titles_sys_1 throws ArrayIndexOutOfBoundsException inside the
     * loop.
     */
    public void initSystemModelItems() {
        String[] titles_sys_1 = new String[]{
                context.getString(R.string.self_consumption_quick_setup),
                context.getString(R.string.system_operation_mode),
                context.getString(R.string.self_consumption_pv_shell),
                context.getString(R.string.zero_export_limit_pv_shell),
                context.getString(R.string.power_grid_peak_shaving_enable),
                context.getString(R.string.maximum_power_output_of_grid_connection),
                context.getString(R.string.energy_management_mode),
                context.getString(R.string.peak_shaving_of_power_grid),
        };
        // Type 2 marks rows that become selectors and type 3 marks numeric inputs. The row class,
        // however, is chosen by key in the switch below, not by this code.
        int[] types_sys_1 = new int[]{
                2,
                2,
                2,
                2,
                2,
                3,
                2,
                3,
        };
        String[] keys_sys_1;
        keys_sys_1 = new String[]{
                "self_consumption_quick_set",
                "sys_work_mode",
                "zero_load_sell",
                "zero_ct_sell",
                "grid_peak_shav_enable",
                "psell_max",
                "energy_mode",
                "pgrid_peak",
        };
        // Select rows get empty hint strings because the select branches never read rangeS_sys_1
        // or range_sys_1. Only indices 5 and 7 feed real ranges.
        String[] rangeS_sys_1 = new String[]{
                "",
                "",
                "",
                "",
                "",
                "W (0~10000)",
                "",
                "W (1000~20000)"
        };
        String[] range_sys_1 = new String[]{
                "",
                "",
                "",
                "",
                "",
                "[0,10000]",
                "",
                "[1000,20000]"
        };
        // Example for i = 5: the key "psell_max" matches no named case, so the default branch
        // builds an input row. That row gets type 3, hint "W (0~10000)" and bounds "[0,10000]".
        // For i = 7, "pgrid_peak" takes the same path with bounds "[1000,20000]".
        for (int i = 0; i < titles_sys_1.length; i++) {
            // Three keys fall through to one shared two-choice list valued 1 and 0. Keys with
            // custom option sets get their own branches.
            switch (keys_sys_1[i]) {
                case "zero_load_sell":
                case "zero_ct_sell":
                case "self_consumption_quick_set": {
                    OneSelectItem item = new OneSelectItem();
                    item.title = titles_sys_1[i];
                    item.itemType = types_sys_1[i];
                    item.key = keys_sys_1[i];
                    List<OneSelectItem.SelectItem> selectItems = Arrays.asList(
                            new OneSelectItem.SelectItem(context.getString(R.string.m183开启
                            ), String.valueOf(1)),
                            new OneSelectItem.SelectItem(context.getString(R.string.m184关闭
                            ), String.valueOf(0))
                    );

                    item.selectItems = selectItems;
                    settingItems.add(item);
                    break;
                }
                // The values here are 1, 2 and 3; there is no 0 option, so a stored 0 matches none
                // of these choices.
                case "sys_work_mode": {
                    OneSelectItem item = new OneSelectItem();
                    item.title = titles_sys_1[i];
                    item.itemType = types_sys_1[i];
                    item.key = keys_sys_1[i];
                    List<OneSelectItem.SelectItem> selectItems = Arrays.asList(
                            new OneSelectItem.SelectItem(context.getString(R.string.grid_connection_mode
                            ), String.valueOf(1)),
                            new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_backup_load
                            ), String.valueOf(2)),
                            new OneSelectItem.SelectItem(context.getString(R.string.export_limit_to_home_load
                            ), String.valueOf(3))
                    );
                    item.selectItems = selectItems;
                    settingItems.add(item);
                    break;
                }
                // This selector's values are 0 and 1, so the first option carries 0, unlike most
                // two-choice rows here where the first option is 1.
                case "energy_mode": {
                    OneSelectItem item = new OneSelectItem();
                    item.title = titles_sys_1[i];
                    item.itemType = types_sys_1[i];
                    item.key = keys_sys_1[i];
                    List<OneSelectItem.SelectItem> selectItems = Arrays.asList(
                            new OneSelectItem.SelectItem(context.getString(R.string.mSpf5k_电池优先
                            ), String.valueOf(0)),
                            new OneSelectItem.SelectItem(context.getString(R.string.self_consumption
                            ), String.valueOf(1))
                    );
                    item.selectItems = selectItems;
                    settingItems.add(item);
                    break;
                }
                case "grid_peak_shav_enable": {
                    OneSelectItem item = new OneSelectItem();
                    item.title = titles_sys_1[i];
                    item.itemType = types_sys_1[i];
                    item.key = keys_sys_1[i];
                    List<OneSelectItem.SelectItem> selectItems = Arrays.asList(
                            new OneSelectItem.SelectItem(context.getString(R.string.m183开启
                            ), String.valueOf(1)),
                            new OneSelectItem.SelectItem(context.getString(R.string.m184关闭
                            ), String.valueOf(0))
                    );
                    item.selectItems = selectItems;
                    settingItems.add(item);
                    break;
                }
                // Every key not named above becomes an input row, including any new key added to
                // the arrays. A new selector key must therefore get its own case, or it will
                // silently render as an input.
                default: {

                    OneInputItem item = new OneInputItem();
                    item.title = titles_sys_1[i];
                    item.rangeS = rangeS_sys_1[i];
                    item.range = range_sys_1[i];
                    item.key = keys_sys_1[i];
                    item.itemType = types_sys_1[i];
                    settingItems.add(item);
                    break;
                }
            }
        }
    }


    /**
     * Builds the time-of-use screen: one enable switch followed by six period rows keyed
     * "time_segment1" to "time_segment6".
     */
    public void initSystemModelItems2() {
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.time_enable),
                        2,
                        "time_use",
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                        ))
        );

        // The index is used only in the period title, while the key is passed separately. Both
        // must be changed together to keep period numbers and keys in step.
        settingItems.add(createTouPeriodItem(1, "time_segment1"));
        settingItems.add(createTouPeriodItem(2, "time_segment2"));
        settingItems.add(createTouPeriodItem(3, "time_segment3"));
        settingItems.add(createTouPeriodItem(4, "time_segment4"));
        settingItems.add(createTouPeriodItem(5, "time_segment5"));
        settingItems.add(createTouPeriodItem(6, "time_segment6"));
    }

    /**
     * Fills in the default max-power hint and bounds for callers that don't need a different power
     * range.
     */
    protected TouPeriodModelItem createTouPeriodItem(int index, String key) {
        return createTouPeriodItem(index, key, "W (0~10000)", "[0,10000]");
    }

    /**
     * Assembles one composite period row. It bundles labels for grid charging, battery selling,
     * discharge power, voltage and SOC, together with zeroed power and SOC fields, placeholder
     * start and end times, and two on/off option lists. The power hint and bounds come from the
     * caller; the SOC hint and bounds are fixed at 35 to 100.
     */
    protected TouPeriodModelItem createTouPeriodItem(int index, String key, String maxPowerUnit, String maxPowerRang) {
        List<OneSelectItem.SelectItem> items = java.util.Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)));
        int id = index;
        // For index 3 the title becomes the multiple_time_periods label, a space, then "3".
        String title = context.getString(com.welbedex.shinephone.R.string.multiple_time_periods) + " " + id;//"多时段"
        // The upper end of this range hint is the float charge voltage label itself, not a number.
        String bat_t2title = "(0~" + context.getString(com.welbedex.shinephone.R.string.bat_float_charge_voltage) + ")";//电池电压上限
        String bat_t2rangeS = "% (35~100)";
        String key_gridcharge = context.getString(com.welbedex.shinephone.R.string.grid_charge);
        String key_battery = context.getString(com.welbedex.shinephone.R.string.bat_sell);
        String key_charge = context.getString(com.welbedex.shinephone.R.string.maximum_discharge_power);
        String key_volt = context.getString(com.welbedex.shinephone.R.string.m电池电压);
        String key_socc = context.getString(com.welbedex.shinephone.R.string.bat_soc);
        // Both times start from the same placeholder text until the device's values are loaded
        // into the row.
        String startHour = "00:00~00";
        String endHour = "00:00~00";

        // Power and SOC for both sub-settings start at zero and are passed positionally. Swapping
        // two of these arguments would compile but mislabel the values.
        int charger_power1 = 0;
        int soc1 = 0;
        int charger_power2 = 0;
        int soc2 = 0;
        // The ArrayList copy gives the second selector its own list object, while both lists still
        // share the same SelectItem instances. The first list is a fixed-size Arrays.asList result
        // and cannot grow.
        List<OneSelectItem.SelectItem> items2 = new ArrayList<>(items);
        return new TouPeriodModelItem(
                title,
                16,//16为组合item
                key,
                maxPowerUnit,
                bat_t2title,
                bat_t2rangeS,
                maxPowerRang,
                "[0,0.0]",
                "[35,100]",
                key_gridcharge,
                key_battery,
                key_charge,
                key_volt,
                key_socc,
                charger_power1,
                soc1,
                charger_power2,
                soc2,
                startHour,
                endHour,
                items, items2

        );
    }


    /**
     * Builds the grid screen from two selectors with literal option texts. The grid-code values
     * are not list positions: they run 0 to 16, then jump to 20, 21 and 23. So the stored value
     * must be matched by value, not by index.
     */
    public void initGrid() {
        //电网设置
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.grid_code),
                        2,
                        "grid_rule",
                        Arrays.asList(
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
                                new OneSelectItem.SelectItem("CSA C22.3 NO.9", String.valueOf(23))
                        ))
        );

        // The voltage-type options carry values 0 to 2 in list order, and their display texts are
        // fixed literals rather than string resources.
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.voltage_type),
                        2,
                        "grid_volt_type",
                        Arrays.asList(
                                new OneSelectItem.SelectItem("120/240V Split Phase", String.valueOf(0)),
                                new OneSelectItem.SelectItem("120V/208V 3 Phase", String.valueOf(1)),
                                new OneSelectItem.SelectItem("127V/220V 3 Phase", String.valueOf(2))
                        ))
        );

    }

    /**
     * Builds the grid protection screen: reconnect time, grid frequency, two protection-point
     * pairs whose hints cross-reference each other, and two safety ranges.
     */
    public void initGridItems() {
        settingItems.add(new OneInputItem(
                        context.getString(R.string.并网重连时间),
                        3,
                        "reconn_time",
                        "s (0~600)",
                        "[0,600]"
                )
        );
        // 50Hz is stored as 0 and 60Hz as 1, not as the frequency number.
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.m电网频率),
                        2,
                        "grid_freq",
                        Arrays.asList(new OneSelectItem.SelectItem("50Hz", String.valueOf(0)),
                                new OneSelectItem.SelectItem("60Hz", String.valueOf(1))
                        ))
        );


        // The hint says the high point must be 0.1 above whatever the low point is, up to 280.0V.
        // The bracketed bounds passed here are the fixed text "[0.0,0.0]".
        settingItems.add(new OneInputItem(
                        context.getString(R.string.high_voltage_protection_point_of_power_grid),
                        3,
                        "pv_grid_voltage_high",
                        String.format("%s+0.1~280.0V", context.getString(R.string.low_voltage_protection_point_of_power_grid)),
                        "[0.0,0.0]"
                )
        );

        // The mirror of the high-point hint: from 180.0V up to 0.1 below the high point.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.low_voltage_protection_point_of_power_grid),
                        3,
                        "pv_grid_voltage_low",
                        String.format("180.0~%s-0.1V", context.getString(R.string.high_voltage_protection_point_of_power_grid)),
                        "[0.0,0.0]"
                )
        );
        // Both frequency protection points pass empty hint and bounds texts, unlike the other
        // inputs on this screen.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.high_power_grid_frequency_protection_point),
                        3,
                        "pv_grid_freq_high",
                        "",
                        ""
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.low_protection_point_of_grid_frequency),
                        3,
                        "pv_grid_freq_low",
                        "",
                        ""
                )
        );


        // The voltage range pair shares the same 0 to 300.0 bounds, and the frequency pair below
        // shares 45.00 to 55.00.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.grid_voltage_range_high),
                        3,
                        "safety_grid_volt_high",
                        "V (0~300.0)",
                        "[0.0,300.0]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.grid_voltage_range_low),
                        3,
                        "safety_grid_volt_low",
                        "V (0~300.0)",
                        "[0.0,300.0]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.grid_frequency_range_high),
                        3,
                        "safety_grid_freq_high",
                        "Hz (45.00~55.00)",
                        "[45.00,55.00]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.grid_frequency_range_low),
                        3,
                        "safety_grid_freq_low",
                        "Hz (45.00~55.00)",
                        "[45.00,55.00]"
                )
        );

    }

    /**
     * Builds the grid-support screen in three groups, each led by a 1/0 enable switch: four Q(V)
     * voltage and power-factor pairs, frequency droop values, and voltage droop values. The group
     * ends with three response times.
     */
    private void initGridItems2() {
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.qv_function_switch),
                        2,
                        "qv_enable",
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                        ))
        );

        // getString with a format argument inserts the point number into the label, so pairs 1 to
        // 4 share two string resources. Only the argument and the key suffix change.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.qv_voltage, "1"),
                        3,
                        "qv_v1",
                        "V (100.0~280.0)",
                        "[100.0,280.0]"
                )
        );

        // Power factor bounds are symmetric around zero, from -0.60 to 0.60.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.qv_power_factor, "1"),
                        3,
                        "qv_q1",
                        "(-0.60~0.60)",
                        "[-0.60,0.60]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.qv_voltage, "2"),
                        3,
                        "qv_v2",
                        "V (100.0~280.0)",
                        "[100.0,280.0]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.qv_power_factor, "2"),
                        3,
                        "qv_q2",
                        "(-0.60~0.60)",
                        "[-0.60,0.60]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.qv_voltage, "3"),
                        3,
                        "qv_v3",
                        "V (100.0~280.0)",
                        "[100.0,280.0]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.qv_power_factor, "3"),
                        3,
                        "qv_q3",
                        "(-0.60~0.60)",
                        "[-0.60,0.60]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.qv_voltage, "4"),
                        3,
                        "qv_v4",
                        "V (100.0~280.0)",
                        "[100.0,280.0]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.qv_power_factor, "4"),
                        3,
                        "qv_q4",
                        "(-0.60~0.60)",
                        "[-0.60,0.60]"
                )
        );

        //频率下垂
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.frequency_droop_function_switch),
                        2,
                        "fw_enable",
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                        ))
        );

        // Start and stop values share the 45.00 to 66.00 Hz bounds, which are wider than the 45.00
        // to 55.00 grid frequency range rows.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.start_value_of_frequency_sag),
                        3,
                        "f_start",
                        "Hz (45.00~66.00)",
                        "[45.00,66.00]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.frequency_droop_stop_value),
                        3,
                        "f_stop",
                        "Hz (45.00~66.00)",
                        "[45.00,66.00]"
                )
        );
        // Both slope rows are entered in %/s with 0 to 100.0 bounds.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.frequency_droop_slope_rating),
                        3,
                        "freq_drop_normal",
                        "%/s (0~100.0)",
                        "[0,100.0]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.soft_starting_value_of_frequency_sag_slope),
                        3,
                        "freq_drop_soft",
                        "%/s (0~100.0)",
                        "[0,100.0]"
                )
        );
        //电压下垂
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.voltage_droop_function_switch),
                        2,
                        "vw_enable",
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                        ))
        );

        // Voltage droop start and stop share 100.0 to 300.0 V bounds.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.start_value_of_voltage_sag),
                        3,
                        "v_start",
                        "V (100.0~300.0)",
                        "[100.0,300.0]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.voltage_sag_stop_value),
                        3,
                        "v_stop",
                        "V (100.0~300.0)",
                        "[100.0,300.0]"
                )
        );
        // Three response times have different bounds: 1.0 to 90.0, 0.2 to 10.0, and 0.5 to 60.0
        // seconds.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.vol_react_time),
                        3,
                        "voltw_response",
                        "s (1.0-90.0)",
                        "[1.0,90.0]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.frency_active_time),
                        3,
                        "freqw_response",
                        "s (0.2~10.0)",
                        "[0.2,10.0]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.vol_active_time),
                        3,
                        "voltm_response",
                        "s (0.5~60.0)",
                        "[0.5,60.0]"
                )
        );

    }

    /**
     * Builds the voltage ride-through screen from four parallel arrays of eleven entries. Entry 0
     * is a switch; the rest are voltage and time pairs for two high stages and three low stages.
     */
    public void initHlVolItems() {
        String[] titles_sys_3 = new String[]{
                context.getString(R.string.high_and_low_voltage_crossing_function_switch),
                context.getString(R.string.high_voltage_traversing, "1"),
                context.getString(R.string.high_voltage_ride_through, "1"),
                context.getString(R.string.high_voltage_traversing, "2"),
                context.getString(R.string.high_voltage_ride_through, "2"),
                context.getString(R.string.low_voltage_traversing, "1"),
                context.getString(R.string.low_voltage_ride_through, "1"),
                context.getString(R.string.low_voltage_traversing, "2"),
                context.getString(R.string.low_voltage_ride_through, "2"),
                context.getString(R.string.low_voltage_traversing, "3"),
                context.getString(R.string.low_voltage_ride_through, "3"),
        };
        // Only index 0 is 2, matching the loop's i == 0 select branch.
        int[] types_sys_3 = new int[]{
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
        };
        String[] keys_sys_3;
        // Keys come in value/time pairs, for example "hvrt2_ee" then "hvrt2_time_ee", in the same
        // order as the titles.
        keys_sys_3 = new String[]{
                "lh_vrt",
                "hvrt_ee",
                "hvrt_time_ee",
                "hvrt2_ee",
                "hvrt2_time_ee",
                "lvrt_ee",
                "lvrt_time_ee",
                "lvrt2_ee",
                "lvrt2_time_ee",
                "lvrt3_ee",
                "lvrt3_time_ee",

        };
        // Odd indices take the voltage hint and even indices from 2 on take the time hint,
        // following the pair order of the keys.
        String[] rangeS_sys_3 = new String[]{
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
                "S (0~600.00)"
        };
        String[] range_sys_3 = new String[]{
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
                "[0,600.00]"
        };
        // The row class is picked by position: only i == 0 becomes a selector and every other
        // index becomes an input. So the switch must stay first in all four arrays. Example for i
        // = 3: key "hvrt2_ee", hint "V (0~300.0)", bounds "[0,300.0]", type 3.
        for (int i = 0; i < titles_sys_3.length; i++) {
            if (i == 0) {
                OneSelectItem item = new OneSelectItem();
                item.title = titles_sys_3[i];
                item.itemType = types_sys_3[i];
                item.key = keys_sys_3[i];
                List<OneSelectItem.SelectItem> selectItems = Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                );
                item.selectItems = selectItems;
                settingItems.add(item);
            } else {
                // Input rows here are built through fields rather than the five-argument
                // constructor, and range values come from the arrays at the same index.
                OneInputItem item = new OneInputItem();
                item.title = titles_sys_3[i];
                item.rangeS = rangeS_sys_3[i];
                item.range = range_sys_3[i];
                item.key = keys_sys_3[i];
                item.itemType = types_sys_3[i];
                settingItems.add(item);
            }
        }
    }

    /**
     * Builds the frequency ride-through screen the same way: a switch at index 0, then nine-entry
     * arrays of frequency and time pairs for two high and two low stages.
     */
    public void initHlFrencyItems() {
        String[] titles_sys_4 = new String[]{
                context.getString(R.string.high_and_low_frequency_traversal_function_switch),
                context.getString(R.string.high_frequency_crossing_order, "1"),
                context.getString(R.string.high_frequency_traversing_order_time, "1"),
                context.getString(R.string.high_frequency_crossing_order, "2"),
                context.getString(R.string.high_frequency_traversing_order_time, "2"),
                context.getString(R.string.low_frequency_crossing_order, "1"),
                context.getString(R.string.low_frequency_crossing, "1"),
                context.getString(R.string.low_frequency_crossing_order, "2"),
                context.getString(R.string.low_frequency_crossing, "2")
        };
        int[] types_sys_4 = new int[]{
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
        String[] keys_sys_4;
        keys_sys_4 = new String[]{
                "lh_frt",
                "hfrt_ee",
                "hfrt_time_ee",
                "hfrt2_ee",
                "hfrt2_time_ee",
                "lfrt_ee",
                "lfrt_time_ee",
                "lfrt2_ee",
                "lfrt2_time_ee",

        };
        // Frequency entries use 45.00 to 66.00 Hz and time entries use 0 to 600.00 s, alternating
        // from index 1 on.
        String[] rangeS_sys_4 = new String[]{
                "",
                "Hz (45.00~66.00)",
                "S (0~600.00)",
                "Hz (45.00~66.00)",
                "S (0~600.00)",
                "Hz (45.00~66.00)",
                "S (0~600.00)",
                "Hz (45.00~66.00)",
                "S (0~600.00)",
        };
        String[] range_sys_4 = new String[]{
                "",
                "[45.00,66.00]",
                "[0,600.00]",
                "[45.00,66.00]",
                "[0,600.00]",
                "[45.00,66.00]",
                "[0,600.00]",
                "[45.00,66.00]",
                "[0,600.00]"
        };
        // Example for i = 6: key "lfrt_time_ee", hint "S (0~600.00)", bounds "[0,600.00]", with
        // the low_frequency_crossing label formatted with "1". Only index 0 becomes a selector.
        for (int i = 0; i < titles_sys_4.length; i++) {
            if (i == 0) {
                OneSelectItem item = new OneSelectItem();
                item.title = titles_sys_4[i];
                item.itemType = types_sys_4[i];
                item.key = keys_sys_4[i];
                List<OneSelectItem.SelectItem> selectItems = Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                );
                item.selectItems = selectItems;
                settingItems.add(item);
            } else {
                OneInputItem item = new OneInputItem();
                item.title = titles_sys_4[i];
                item.rangeS = rangeS_sys_4[i];
                item.range = range_sys_4[i];
                item.key = keys_sys_4[i];
                item.itemType = types_sys_4[i];
                settingItems.add(item);
            }
        }
    }

    /**
     * Builds the generator screen: a work-mode selector, an always-on switch, then numeric inputs
     * for power, cut voltages and SOC, AC-couple frequency, generator voltage and frequency
     * windows, and timing.
     */
    public void initGeneratorItems() {
        // Mode texts are fixed English literals valued 0 to 4 in list order, and are not taken
        // from string resources.
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.generator_working_mode),
                        2,
                        "gen_work_mode",
                        Arrays.asList(new OneSelectItem.SelectItem("Automatic Start", String.valueOf(0)),
                                new OneSelectItem.SelectItem("Smart Load Output", String.valueOf(1)),
                                new OneSelectItem.SelectItem("Manually Start", String.valueOf(2)),
                                new OneSelectItem.SelectItem("For AC Coupled Input to Gen", String.valueOf(3)),
                                new OneSelectItem.SelectItem("AC Couple On Load Side", String.valueOf(4))
                        ))
        );
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.on_grid_always_on),
                        2,
                        "ongrid_always",
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                        ))
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.gen_power),
                        3,
                        "gen_raped_power",
                        "W (0~16000)",
                        "[0,16000]"
                )
        );

        // Cutoff and cut-on voltages share 30.0 to 60.0 V, and the SOC pair below shares 0 to 100.
        // The code does not order the values within either pair.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.off_v),
                        3,
                        "cutoff_vol",
                        "V (30.0~60.0)",
                        "[30.0,60.0]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.on_v),
                        3,
                        "cuton_vol",
                        "V (30.0~60.0)",
                        "[30.0,60.0]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.off_soc),
                        3,
                        "cutoff_soc",
                        "% (0~100)",
                        "[0,100]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.on_soc),
                        3,
                        "cuton_soc",
                        "% (0~100)",
                        "[0,100]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.ac_couple_frequency_high),
                        3,
                        "ac_couplefreq_high",
                        "Hz (45.00~65.00)",
                        "[45.00,65.00]"
                )
        );

        // The high and low voltage windows do not overlap (250.0 to 270.0 against 150.0 to 200.0),
        // and neither do the frequency windows below.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.gen_hvol),
                        3,
                        "wgen_volt_high",
                        "V (250.0~270.0)",
                        "[250.0,270.0]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.gen_lvol),
                        3,
                        "wgen_volt_low",
                        "V (150.0~200.0)",
                        "[150.0,200.0]"
                )
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.gen_hfrency),
                        3,
                        "wgen_freq_high",
                        "Hz (63.00~67.00)",
                        "[63.00,67.00]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.gen_lfrency),
                        3,
                        "wgen_freq_low",
                        "Hz (42.00~47.00)",
                        "[42.00,47.00]"
                )
        );
        // Warm-up and cool-down both take 300 to 600 seconds, while the maximum run time is in
        // hours.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.gen_warm_time),
                        3,
                        "wgen_warmup_time",
                        "s (300~600)",
                        "[300,600]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.gen_cooling_time),
                        3,
                        "wgen_cooldown_time",
                        "s (300~600)",
                        "[300,600]"
                )
        );
        settingItems.add(new OneInputItem(
                        context.getString(R.string.gen_run_time),
                        3,
                        "wgen_max_run_time",
                        "h (0.5~24.0)",
                        "[0.5,24.0]"
                )
        );

    }

    /**
     * Builds the basic screen from two rows: a date row with type 4 and a factory-reset selector.
     */
    public void initBasesetItems() {
        String[] titles_sys_6 = new String[]{
                context.getString(R.string.mSpf5k_系统时间),
                context.getString(R.string.factory_reset)
        };
        int[] types_sys_6 = new int[]{
                4,
                2,
        };
        String[] keys_sys_6;
        keys_sys_6 = new String[]{
                "pf_sys_time_multi",
                "factor_reset",

        };
        // Index 0 becomes a OneDateItem with no range or choices. Index 1 gets a two-choice
        // selector, so reordering the arrays would swap which row gets which class.
        for (int i = 0; i < titles_sys_6.length; i++) {
            if (i == 0) {
                OneDateItem item = new OneDateItem();
                item.title = titles_sys_6[i];
                item.itemType = types_sys_6[i];
                item.key = keys_sys_6[i];
                settingItems.add(item);
            } else {
                OneSelectItem item = new OneSelectItem();
                item.title = titles_sys_6[i];
                item.itemType = types_sys_6[i];
                item.key = keys_sys_6[i];
                // The two options use the m是 and m否 labels with values 1 and 0.
                List<OneSelectItem.SelectItem> selectItems = Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m是), String.valueOf(1)),
                        new OneSelectItem.SelectItem(context.getString(R.string.m否), String.valueOf(0))
                );
                item.selectItems = selectItems;
                settingItems.add(item);
            }
        }
    }

    /**
     * Builds the advanced screen: parallel and N-PE switches, a Modbus address, CT and meter
     * choices, a CT ratio, AFCI and BMS switches, and parallel role, phase and three-phase
     * options. Later rows take their keys from SettingKey.ItemKey constants rather than literals.
     */
    public void initAdvanceItems() {
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.parallel_function),
                        2,
                        "in_parallel_func",
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                        ))
        );

        settingItems.add(new OneInputItem(
                        context.getString(R.string.modbus_serial_number),
                        3,
                        "modbus_serial",
                        "(1~255)",
                        "[1,255]"
                )
        );

        // The values are 0 and 2, with no 1, which shows again that option values are not list
        // indices.
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.meter_ct_selection),
                        2,
                        "ct_meter",
                        Arrays.asList(new OneSelectItem.SelectItem("CT", String.valueOf(0)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m电表), String.valueOf(2))
                        ))
        );

        settingItems.add(new OneSelectItem(
                        context.getString(R.string.n_pe_enable),
                        2,
                        "npe_enable",
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0))
                        ))
        );

        settingItems.add(new OneSelectItem(
                        context.getString(R.string.ct_direction),
                        2,
                        "ct_direction",
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.to_grid), String.valueOf(0)),
                                new OneSelectItem.SelectItem(context.getString(R.string.to_machine), String.valueOf(1))
                        ))
        );

        // The hint is written with a comma, while the bounds text uses brackets for the same 100
        // to 10000 range.
        settingItems.add(new OneInputItem(
                        context.getString(R.string.ct_ratio),
                        3,
                        "ct_ratio",
                        "(100,10000)",
                        "[100,10000]"
                )
        );

        // These switches list the 0 option before the 1 option, the reverse of the other switches
        // in this class. Anything that relies on list position instead of value would read them
        // the other way round.
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.afci_enable),
                        2,
                        SettingKey.ItemKey.ENABLE_AFCI,
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1))
                        ))
        );

        settingItems.add(new OneSelectItem(
                        context.getString(R.string.afci_reset),
                        2,
                        SettingKey.ItemKey.AFCI_RESET,
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1))
                        ))
        );

        settingItems.add(new OneSelectItem(
                        context.getString(R.string.bms_comm_error_inverter_stop),
                        2,
                        SettingKey.ItemKey.BMS_ERROR_STOP,
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1))
                        ))
        );

        // The host option is valued 0 and the client option 1.
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.parallel_master_slave_select),
                        2,
                        SettingKey.ItemKey.MASTER_SLAVE_SELECTION,
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.master_host), String.valueOf(0)),
                                new OneSelectItem.SelectItem(context.getString(R.string.slave_client), String.valueOf(1))
                        ))
        );

        // Phases A, B and C map to 0, 1 and 2 in list order.
        settingItems.add(new OneSelectItem(
                        context.getString(R.string.parallel_phase_select),
                        2,
                        SettingKey.ItemKey.PARALLEL_PHASE_SELECTION,
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.phase_a), String.valueOf(0)),
                                new OneSelectItem.SelectItem(context.getString(R.string.phase_b), String.valueOf(1)),
                                new OneSelectItem.SelectItem(context.getString(R.string.phase_c), String.valueOf(2))
                        ))
        );

        settingItems.add(new OneSelectItem(
                        context.getString(R.string.parallel_three_phase_enable),
                        2,
                        SettingKey.ItemKey.PARALLEL_THREE_SELECTION,
                        Arrays.asList(new OneSelectItem.SelectItem(context.getString(R.string.m184关闭), String.valueOf(0)),
                                new OneSelectItem.SelectItem(context.getString(R.string.m183开启), String.valueOf(1))
                        ))
        );

    }

}
