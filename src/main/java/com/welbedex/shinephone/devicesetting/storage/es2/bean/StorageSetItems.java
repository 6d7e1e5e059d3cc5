/*
 * Builds the descriptor for one storage-device setting from a key string. The constructor
 * dispatches on the key to at most one private builder, and that builder stores its result in the
 * public model field. A builder fills either a selection item, which holds fixed options each
 * paired with a value string, or an input item, which holds numeric bounds plus a unit. Titles and
 * most labels come from localized app strings. Two device facts given at construction, dtc and
 * invModel, narrow some choices: a dtc of "20008" drops the generator input option, and together
 * with a matching invModel it lowers both charge-current limits.
 */
package com.welbedex.shinephone.devicesetting.storage.es2.bean;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageSetItems {
    /**
     * Starts as an empty DeviceSettingModel, so an unrecognised key still leaves a non-null
     * result. Every builder below replaces it with a OneSelectItem or OneInputItem, which are
     * assignable here.
     */
    public DeviceSettingModel model = new DeviceSettingModel();
    /**
     * Compared only against "20008", in the input-mode and charge-current builders. A null value
     * is fine there because the literal is the receiver of equals, so null simply fails to match.
     */
    private String dtc;
    /**
     * Two 16-bit values packed into one int; only isHold28Hold29Match reads it.
     */
    private int invModel;

    /**
     * Both fields are assigned before the switch because the builders read dtc and invModel. A
     * null type throws NullPointerException from the string switch. An unknown key falls to
     * default and leaves model as the empty initial instance. Several keys share one builder and
     * differ only in the title passed in; for example, all four time-period keys use
     * initTimeItems.
     */
    public StorageSetItems(String type, String dtc, int invModel) {
        this.dtc = dtc;
        this.invModel = invModel;
        switch (type) {
            case "storage_spf5000_bLightEn":
                initbLightEnItems(type);
                break;
            case "storage_spf5000_sciLossChkEn":
                initScilossItems(type);
                break;
            case "storage_spf5000_buzzer":
                initBuzzerItems(type);
                break;
            case "storage_spf5000_battery_type":
                initBatteryItems(type);
                break;
            case "storage_spf5000_max_charge_current":
                initMaxChargeItems(type);
                break;
            case "storage_spf5000_bulk_charge_voltage":
                initBulkChargeVolItems(type);
                break;
            case "storage_spf5000_folat_charge_voltage":
                initFloatChargeVolItems(type);
                break;
            case "storage_spf5000_max_AC_charge_current":
                initMaxAcChargeItems(type);
                break;
            case "storage_spf5000_ac_discharge_voltage":
                initAcDischargeVolItems(type);
                break;
            case "storage_spf5000_charge_source":
                initChargeSourceItems(type);
                break;
            case "storage_spf5000_ac_output_source":
                initAcSetItems(type);
                break;
            case "storage_spf5000_ac_discharge_frequency":
                initAcDischargeFreItems(type);
                break;
            case "storage_spf5000_overlad_restart":
                initOverlodRestartItems(type);
                break;
            case "storage_spf5000_overtemp_restart":
                initOverTempRestartItems(type);
                break;
            case "storage_spf5000_manualStartEn":
                initManualStartEnItems(type);
                break;
            case "storage_spf5000_ac_input_model":
                initInputmodelItems(type);
                break;
            case "storage_spf5000_uti_output2_on_soc":
                initOp2SocBack(type);
                break;
            case "storage_shangke_output_start_time_period":
                initTimeItems(type, ShineApplication.getAppString(R.string.output_start_time_period));
                break;
            case "storage_shangke_output_end_time_period":
                initTimeItems(type, ShineApplication.getAppString(R.string.output_end_time_period));
                break;
            case "storage_sahngke_charging_start_time_period":
                initTimeItems(type, ShineApplication.getAppString(R.string.charging_start_time_period));
                break;
            case "storage_sahngke_charging_end_time_period":
                initTimeItems(type, ShineApplication.getAppString(R.string.charging_end_time_period));
                break;
            // Both operating-point keys get identical 20.0–64.0 V inputs; only the resolved title
            // differs.
            case "storage_sahngke_mains_to_battery_operating_point":
                initWorkorkingPointItems(type, ShineApplication.getAppString(R.string.mains_to_battery_operating_point));
                break;
            case "storage_sahngke_battery_to_mains_working_point":
                initWorkorkingPointItems(type, ShineApplication.getAppString(R.string.battery_to_mains_working_point));
                break;
            case "storage_sahngke_battery_undervoltage_cut_off_point":
                initCutOffPointItems(type);
                break;
            case "storage_sahngke_lithium_battery_protocol_type":
                initLithiumBatProItems(type);
                break;
            case "storage_spf5000_uti_output2_on_voltage":
                initOp2VoltBack(type);
                break;
            case "storage_spf5000_uti_output2_off_soc":
                initOp2SocLoss(type);
                break;
            case "storage_spf5000_uti_output2_off_voltage":
                initOp2VoltLoss(type);
                break;
            default:
                break;
        }
    }

    /**
     * Each option pairs a label with a value string from 0 to 3 in list order. Arrays.asList gives
     * a fixed-size list, so options cannot be appended later.
     */
    private void initAcSetItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.mSpf5k_AC输出源);
        // Selection builders all use itemType 2, while input builders use 3.
        model.itemType = 2;
        model.key = type;
        model.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.sbu_priority), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.solar_first), String.valueOf(1)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.utility_first), String.valueOf(2)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.subpriority), String.valueOf(3)));
        this.model = model;
    }

    private void initChargeSourceItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.mSpf5k_充电源);
        model.itemType = 2;
        model.key = type;
        model.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.solar_first), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.solar_and_utility), String.valueOf(1)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.only_solar), String.valueOf(2)));
        this.model = model;
    }

    /**
     * Uses a growable ArrayList because whether the third option appears depends on dtc.
     */
    private void initInputmodelItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.mSpf5k_AC输入模式);
        model.itemType = 2;
        model.key = type;
        List<OneSelectItem.SelectItem> selectItems = new ArrayList<>();
        selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.Appliance), String.valueOf(0)));
        selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.UPS), String.valueOf(1)));
        // With dtc "20008" only values 0 and 1 are offered. Any other dtc, including null, also
        // gets the generator option with value 2.
        if (!"20008".equals(dtc)) {
            selectItems.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.generator), String.valueOf(2)));
        }
        model.selectItems = selectItems;
        this.model = model;
    }

    private void initAcDischargeVolItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.mSpf5k_AC输出电压);
        model.itemType = 2;
        model.key = type;
        // Labels are literal voltages, not localized strings. Values follow list order rather than
        // voltage, so 220VAC carries 3 even though 208VAC, 230VAC and 240VAC come before it.
        model.selectItems = Arrays.asList(new OneSelectItem.SelectItem("208VAC", String.valueOf(0)),
                new OneSelectItem.SelectItem("230VAC", String.valueOf(1)),
                new OneSelectItem.SelectItem("240VAC", String.valueOf(2)),
                new OneSelectItem.SelectItem("220VAC", String.valueOf(3)),
                new OneSelectItem.SelectItem("100VAC", String.valueOf(4)),
                new OneSelectItem.SelectItem("110VAC", String.valueOf(5)),
                new OneSelectItem.SelectItem("120VAC", String.valueOf(6)));
        this.model = model;
    }

    private void initAcDischargeFreItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.mSpf5k_AC输出频率);
        model.itemType = 2;
        model.key = type;
        model.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem("50Hz", String.valueOf(0)),
                new OneSelectItem.SelectItem("60Hz", String.valueOf(1)));
        this.model = model;
    }

    /**
     * Same three-option shape as the others, built on an ArrayList, although none of its options
     * is conditional.
     */
    private void initOverlodRestartItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.mSpf5k_过载重启);
        model.itemType = 2;
        model.key = type;
        List<OneSelectItem.SelectItem> list = new ArrayList<>();
        list.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.restart_disable), String.valueOf(0)));
        list.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.restart_enable), String.valueOf(1)));
        list.add(new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.restart_bypass), String.valueOf(2)));
        model.selectItems = list;
        this.model = model;
    }

    private void initOverTempRestartItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.mSpf5k_过温重启);
        model.itemType = 2;
        model.key = type;
        // Value 0 carries the restart label and value 1 the no-restart label.
        model.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.mSpf5k_重启), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.mSpf5k_不重启), String.valueOf(1)));
        this.model = model;
    }

    private void initBuzzerItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.mSpf5k_蜂鸣器);
        model.itemType = 2;
        model.key = type;
        // Two options with values 0 and 1, taken in list order.
        model.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复5), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.重复4), String.valueOf(1)));
        this.model = model;
    }

    private void initMaxChargeItems(String type) {
        OneInputItem model = new OneInputItem();
        model.title = ShineApplication.getAppString(R.string.mSpf5k_最大充电电流);
        // Both conditions must hold for the lower limit. For example, dtc "20008" with invModel
        // 0x0004003C gives (0A~100A), while dtc "20008" with invModel 0x00040000 falls back to
        // (0A~400A) because the low half is 0. The boolean & evaluates both operands, so
        // isHold28Hold29Match runs even for other dtc values; it has no side effects.
        if ("20008".equals(dtc) & isHold28Hold29Match()) {
            // rangeS is the display text and range the bracketed [min,max] bounds. Each input
            // builder writes both by hand, so a change to one needs the same change to the other.
            model.rangeS = "(0A~100A)";
            model.range = "[0,100]";
        } else {
            model.rangeS = "(0A~400A)";
            model.range = "[0,400]";
        }
        model.key = type;
        model.unit = "A";
        // itemType 3 marks the numeric input items.
        model.itemType = 3;
        this.model = model;
    }

    private void initBulkChargeVolItems(String type) {
        OneInputItem model = new OneInputItem();
        model.title = ShineApplication.getAppString(R.string.bulk_charge_voltage);
        // Bulk and float charge voltages share the same 10.0–64.0 V bounds.
        model.rangeS = "(10.0V~64.0V)";
        model.range = "[10.0,64.0]";
        model.key = type;
        model.unit = "V";
        model.itemType = 3;
        this.model = model;
    }

    private void initFloatChargeVolItems(String type) {
        OneInputItem model = new OneInputItem();
        model.title = ShineApplication.getAppString(R.string.folat_charge_voltage);
        model.rangeS = "(10.0V~64.0V)";
        model.range = "[10.0,64.0]";
        model.unit = "V";
        model.key = type;
        model.itemType = 3;
        this.model = model;

    }

    private void initMaxAcChargeItems(String type) {
        OneInputItem model = new OneInputItem();
        model.title = ShineApplication.getAppString(R.string.mSpf5k_AC最大充电电流);
        // Same condition as the maximum charge current, with lower numbers: 0–80 A when matched,
        // otherwise 0–100 A.
        if ("20008".equals(dtc) & isHold28Hold29Match()) {
            model.rangeS = "(0A~80A)";
            model.range = "[0,80]";
        } else {
            model.rangeS = "(0A~100A)";
            model.range = "[0,100]";
        }
        model.unit = "A";
        model.key = type;
        model.itemType = 3;
        this.model = model;
    }

    private void initBatteryItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.mSpf5k_电池类型);
        model.itemType = 2;
        model.key = type;
        // Values 0 to 4 follow list order. The two user-defined entries are separate options, with
        // values 2 and 4.
        model.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.agm), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.flooded), String.valueOf(1)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.user_defined), String.valueOf(2)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.lithium), String.valueOf(3)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.user_defined2), String.valueOf(4)));
        this.model = model;
    }

    /**
     * Same off/on labels and values 0 and 1 as initScilossItems; only the title and key differ.
     */
    private void initbLightEnItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.lcd_blight_en);
        model.itemType = 2;
        model.key = type;
        model.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m200关闭_ios), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m199开启_ios), String.valueOf(1)));
        this.model = model;
    }

    private void initManualStartEnItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.output_control);
        model.itemType = 2;
        model.key = type;
        // Unlike the other selections, these values are not positional. all_close carries 256 and
        // all_open carries 0, and all_close is listed first.
        model.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.all_close), String.valueOf(256)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.all_open), String.valueOf(0)));
        this.model = model;
    }

    private void initScilossItems(String type) {
        OneSelectItem model = new OneSelectItem();
        model.title = ShineApplication.getAppString(R.string.scilosschken);
        model.itemType = 2;
        model.key = type;
        model.selectItems = Arrays.asList(
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m200关闭_ios), String.valueOf(0)),
                new OneSelectItem.SelectItem(ShineApplication.getAppString(R.string.m199开启_ios), String.valueOf(1)));
        this.model = model;
    }

    /**
     * Shared by the four time-period keys. The constructor resolves the localized title and passes
     * it in, so this builder does no string lookup of its own. Input is whole hours from 0 to 23.
     */
    private void initTimeItems(String type, String titleName) {
        OneInputItem model = new OneInputItem();
        model.title = titleName;
        model.rangeS = "(0H~23H)";
        model.range = "[0,23]";
        model.unit = "H";
        model.key = type;
        model.itemType = 3;
        this.model = model;
    }

    /**
     * Shared by the two operating-point keys. The bounds match initCutOffPointItems, 20.0–64.0 V.
     */
    private void initWorkorkingPointItems(String type, String titleName) {
        OneInputItem model = new OneInputItem();
        model.title = titleName;
        model.rangeS = "(20.0V~64.0V)";
        model.unit = "V";
        model.range = "[20.0,64.0]";
        model.key = type;
        model.itemType = 3;
        this.model = model;
    }

    /**
     * The empty unit reflects that the value is a bare number bounded 1 to 99.
     */
    private void initLithiumBatProItems(String type) {
        OneInputItem model = new OneInputItem();
        model.title = ShineApplication.getAppString(R.string.battery_protocol_type);
        model.rangeS =  "(1~99)";
        model.range = "[1,99]";
        model.unit = "";
        model.key = type;
        model.itemType = 3;
        this.model = model;
    }

    /**
     * Same 20.0–64.0 V bounds as the operating points; only the title differs.
     */
    private void initCutOffPointItems(String type) {
        OneInputItem model = new OneInputItem();
        model.title = ShineApplication.getAppString(R.string.undervoltage_cut_off_point);
        model.rangeS = "(20.0V~64.0V)";
        model.range = "[20.0,64.0]";
        model.unit = "V";
        model.key = type;
        model.itemType = 3;
        this.model = model;
    }

    /**
     * The upper bound is 60.0 V here, while initOp2VoltBack allows up to 64.0 V.
     */
    private void initOp2VoltLoss(String type) {
        OneInputItem model = new OneInputItem();
        model.title = ShineApplication.getAppString(R.string.op2_volt_loss);
        model.rangeS = "(10.0V~60.0V)";
        model.range = "[10.0,60.0]";
        model.unit = "V";
        model.key = type;
        model.itemType = 3;
        this.model = model;
    }

    /**
     * Lower bound 10.0 V, the same as the bulk and float charge voltages.
     */
    private void initOp2VoltBack(String type) {
        OneInputItem model = new OneInputItem();
        model.title = ShineApplication.getAppString(R.string.op2_volt_back);
        model.rangeS = "(10.0V~64.0V)";
        model.range = "[10.0,64.0]";
        model.unit = "V";
        model.key = type;
        model.itemType = 3;
        this.model = model;
    }

    /**
     * Both output-2 SOC builders use 10–100 percent bounds and differ only in title.
     */
    private void initOp2SocLoss(String type) {
        OneInputItem model = new OneInputItem();
        model.title = ShineApplication.getAppString(R.string.op2_soc_loss);
        model.rangeS = "(10%~100%)";
        model.range = "[10,100]";
        model.unit = "%";
        model.key = type;
        model.itemType = 3;
        this.model = model;
    }

    /**
     * Same bounds and unit as initOp2SocLoss, under a different title.
     */
    private void initOp2SocBack(String type) {
        OneInputItem model = new OneInputItem();
        model.title = ShineApplication.getAppString(R.string.op2_soc_back);
        model.rangeS = "(10%~100%)";
        model.range = "[10,100]";
        model.unit = "%";
        model.key = type;
        model.itemType = 3;
        this.model = model;
    }

    /**
     * Splits invModel into its upper 16 bits (hold28) and lower 16 bits (hold29). It reports a
     * match when the upper half is 4 or 10 (0xA) and the lower half is 0x3C (60). Example:
     * 0x000A003C gives hold28 10 and hold29 60, so it returns true, while 0x0005003C gives false.
     * The right shift is signed, so a negative invModel yields a negative hold28 and never
     * matches. It is public, but in this class only the two current-limit builders call it.
     */
    public boolean isHold28Hold29Match() {
        int hold28 = invModel >> 16;
        int hold29 = 0xFFFF & invModel;
        return (hold28 == 0x4 || hold28 == 0xA) & hold29 == 0x3C;
    }
}
