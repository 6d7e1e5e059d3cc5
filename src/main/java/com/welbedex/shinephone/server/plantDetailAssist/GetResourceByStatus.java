/*
 * Maps device status codes to display resources for several device kinds. getWitStatusText and
 * getLiBatStatuText return localized text straight from a Context. The other methods build a new
 * DeviceStatus whose statusText holds a string resource id and whose statusColorRes holds a color
 * resource; some methods also set a battery color resource and a hex color string. Each method is
 * an independent switch with its own code table and a default branch for codes it does not list,
 * and no state is kept between calls. AlpBatteryStatusUtil feeds its two-bit codes into
 * getLiBatStatuText.
 */
package com.welbedex.shinephone.server.plantDetailAssist;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.DeviceStatus;

public class GetResourceByStatus {
    /**
     * Resolves the label at once through context, so context must be non-null for codes 0 to 4. It
     * uses the same labels as getWitStatus, but an unknown code gives no all_Lost label here.
     */
    public static String getWitStatusText(int status, Context context) {
        switch (status) {
            case 0:
                return context.getString(R.string.all_Waiting);
            case 1:
                return context.getString(R.string.all_Normal);
            case 2:
                return context.getString(R.string.off_grid_2);
            case 3:
                return context.getString(R.string.all_Fault);
            case 4:
                return context.getString(R.string.m1215升级_ios);
            // Any other code, negative ones included, returns "" without touching context, so a
            // caller that shows this directly shows nothing.
            default:
                return "";
        }

    }

    /**
     * Every branch sets status, statusText, statusColorRes, batColorRes and colors, so colors is
     * never left unset by this method. Codes 0 and 1 share the green hex and the battery
     * foreground color and differ only in statusColorRes. An unknown code such as 7 gets all_Lost,
     * inverter_lost for both colors and "#666666".
     */
    public static DeviceStatus getWitStatus(int status, Context context) {
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.status = status;
        switch (status) {
            case 0:
                deviceStatus.statusText = R.string.all_Waiting;
                deviceStatus.statusColorRes = R.color.color_battary_foreground;
                deviceStatus.colors = "#79e681";
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 1:
                deviceStatus.statusText = R.string.all_Normal;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                deviceStatus.colors = "#79e681";
                return deviceStatus;
            case 2:
                deviceStatus.statusText = R.string.off_grid_2;
                deviceStatus.statusColorRes = R.color.oss_status_oprating;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                // Code 2 keeps the battery foreground color but takes the same red hex that code 3
                // uses.
                deviceStatus.colors = "#f15652";
                return deviceStatus;
            case 3:
                deviceStatus.statusText = R.string.all_Fault;
                deviceStatus.statusColorRes = R.color.oss_status_fault;
                // From code 3 on, including the default, batColorRes switches to inverter_lost.
                deviceStatus.batColorRes = R.color.inverter_lost;
                deviceStatus.colors = "#f15652";
                return deviceStatus;
            case 4:
                deviceStatus.statusText = R.string.m1215升级_ios;
                deviceStatus.statusColorRes = R.color.oss_status_wait;
                deviceStatus.batColorRes = R.color.inverter_lost;
                deviceStatus.colors = "#666666";
                return deviceStatus;
            // Reached by any code outside 0 to 4, negative ones included.
            default:
                deviceStatus.statusText = R.string.all_Lost;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                deviceStatus.batColorRes = R.color.inverter_lost;
                deviceStatus.colors = "#666666";
                return deviceStatus;
        }

    }

    /**
     * Never sets colors, so the hex color stays as DeviceStatus creates it. Codes -1 and 4 both
     * show all_Lost, while a code missing from the table, such as 5 or -2, falls to the m186在线
     * label rather than all_Lost.
     */
    public static DeviceStatus getStorageStatus(int status, Context context) {
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.status = status;
        switch (status) {
            // The fall-through gives -1 and 4 one branch; in the wit methods, code 4 maps to
            // m1215升级_ios instead.
            case -1:
            case 4:
                deviceStatus.statusText = R.string.all_Lost;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                deviceStatus.batColorRes = R.color.inverter_lost;
                return deviceStatus;
            case 0:
                deviceStatus.statusText = R.string.all_Standby;
                deviceStatus.statusColorRes = R.color.oss_status_oprating;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 1:
                deviceStatus.statusText = R.string.all_Charge;
                deviceStatus.statusColorRes = R.color.oss_status_charge;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 2:
                deviceStatus.statusText = R.string.all_Discharge;
                deviceStatus.statusColorRes = R.color.oss_status_discharge;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 3:
                deviceStatus.statusText = R.string.all_Fault;
                deviceStatus.statusColorRes = R.color.oss_status_fault;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            default:
                deviceStatus.statusText = R.string.m186在线;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
        }
    }

    /**
     * Sets no hex color. Only code 9 and unknown codes use inverter_lost for batColorRes, while 0
     * to 8 keep the battery foreground color.
     */
    public static DeviceStatus getMixSpaStatusText(int status, Context context) {
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.status = status;
        switch (status) {
            case 0:
                deviceStatus.statusText = R.string.m201等待模式;
                deviceStatus.statusColorRes = R.color.inverter_wait;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 1:
                deviceStatus.statusText = R.string.m202自检模式;
                deviceStatus.statusColorRes = R.color.oss_status_oprating;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 2:
                deviceStatus.statusText = R.string.m203保留模式;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 3:
                deviceStatus.statusText = R.string.all_Fault;
                deviceStatus.statusColorRes = R.color.oss_status_fault;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 4:
                deviceStatus.statusText = R.string.m205Flash模式;
                deviceStatus.statusColorRes = R.color.oss_status_discharge;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            // The fall-through maps four codes to one all_Normal label, so the stored status field
            // is what still tells them apart.
            case 5:
            case 6:
            case 7:
            case 8:
                deviceStatus.statusText = R.string.all_Normal;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            // Bypass takes the same colors as the default branch but keeps its own label.
            case 9:
                deviceStatus.statusText = R.string.bypass_mode;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                deviceStatus.batColorRes = R.color.inverter_lost;
                return deviceStatus;
            default:
                deviceStatus.statusText = R.string.all_Lost;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                deviceStatus.batColorRes = R.color.inverter_lost;
                return deviceStatus;
        }
    }

    /**
     * Takes no Context and sets only status, statusText and statusColorRes; batColorRes and colors
     * stay as DeviceStatus creates them. Codes 0, 1 and 3 match getMixSpaStatusText, while 2, 4
     * and 5 to 8 carry different labels or colors.
     */
    public static DeviceStatus getWelinkStatusText(int status) {
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.status = status;
        switch (deviceStatus.status) {
            case 0:
                deviceStatus.statusText = R.string.all_Waiting;
                deviceStatus.statusColorRes = R.color.inverter_wait;
                return deviceStatus;
            case 1:
                deviceStatus.statusText = R.string.all_Normal;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                return deviceStatus;
            case 2:
                deviceStatus.statusText = R.string.m203保留模式;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                return deviceStatus;
            case 3:
                deviceStatus.statusText = R.string.all_Fault;
                deviceStatus.statusColorRes = R.color.oss_status_fault;
                return deviceStatus;
            case 4:
                deviceStatus.statusText = R.string.m226升级中;
                deviceStatus.statusColorRes = R.color.oss_status_discharge;
                return deviceStatus;
            // Here 5 to 8 map to m202自检模式, the label getMixSpaStatusText uses for code 1.
            case 5:
            case 6:
            case 7:
            case 8:
                deviceStatus.statusText = R.string.m202自检模式;
                deviceStatus.statusColorRes = R.color.oss_status_oprating;
                return deviceStatus;
            default:
                deviceStatus.statusText = R.string.all_Lost;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
        }
    }

    /**
     * Only the label and color are set. The status field is not, unlike the String overload below.
     */
    public static DeviceStatus getOffGridBoxStatus(boolean lost, Context context) {
        DeviceStatus status = new DeviceStatus();
        if (lost) {
            status.statusText = R.string.离线;
            status.statusColorRes = R.color.inverter_lost;
        } else {
            status.statusText = R.string.m186在线;
            status.statusColorRes = R.color.color_online;
        }
        return status;
    }

    /**
     * Integer.parseInt runs before the switch, so null or non-numeric text throws
     * NumberFormatException and nothing is returned. The switch compares the text, not the parsed
     * number. For example, "05" stores status 5 but matches no case and shows 离线, the same as "6".
     */
    public static DeviceStatus getOffGridBoxStatus(String status, Context context) {
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.status = Integer.parseInt(status);
        switch (status) {
            case "0":
                deviceStatus.statusText = R.string.off_grid;
                deviceStatus.statusColorRes = R.color.inverter_wait;
                return deviceStatus;
            case "1":
                deviceStatus.statusText = R.string.grid_connection;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                return deviceStatus;
            case "2":
                deviceStatus.statusText = R.string.hair;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                return deviceStatus;
            case "3":
                deviceStatus.statusText = R.string.all_Fault;
                deviceStatus.statusColorRes = R.color.oss_status_fault;
                return deviceStatus;
            case "4":
                deviceStatus.statusText = R.string.m1215升级_ios;
                deviceStatus.statusColorRes = R.color.oss_status_discharge;
                return deviceStatus;
            case "5":
                deviceStatus.statusText = R.string.bypass_mode;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            default:
                deviceStatus.statusText = R.string.离线;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
        }
    }

    /**
     * Follows the same parse-then-switch shape as the overload above, with the same exception on
     * non-numeric text. Only the exact text "0" gives com_abnormal; any other numeric text, such
     * as "00" or "2", gives communication_normal.
     */
    public static DeviceStatus getOffGridBoxConstatus(String status, Context context) {
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.status = Integer.parseInt(status);
        switch (status) {
            case "0":
                deviceStatus.statusText = R.string.com_abnormal;
                deviceStatus.statusColorRes = R.color.inverter_wait;
                return deviceStatus;
            default:
                deviceStatus.statusText = R.string.communication_normal;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
        }
    }

    /**
     * Compares exact text, so only "0" to "3" have a label, and anything else, such as "4" or
     * "2.0", returns "". A raw "6" reaches here from AlpBatteryStatusUtil as "2" and gives the
     * all_Charge text. Non-numeric text passes through that caller unchanged and lands here as "".
     * A null status throws NullPointerException from the String switch, which that caller avoids
     * by returning early on empty input.
     */
    public static String getLiBatStatuText(String status, Context context) {
        switch (status) {
            case "0":
                return context.getString(R.string.soft_start);
            case "1":
                return context.getString(R.string.all_Waiting);
            case "2":
                return context.getString(R.string.all_Charge);
            case "3":
                return context.getString(R.string.m559放电);
            default:
                return "";

        }
    }

    /**
     * Code 0 and unknown codes share the not_detected label but look different. Code 0 uses
     * oss_status_wait and "#666666", while unknown codes use inverter_lost for both colors and
     * "#a3a3a3".
     */
    public static DeviceStatus getBatCheckStatus(int status, Context context) {
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.status = status;
        switch (status) {
            case 0:
                deviceStatus.statusText = R.string.not_detected;
                deviceStatus.statusColorRes = R.color.oss_status_wait;
                deviceStatus.colors = "#666666";
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 1:
                deviceStatus.statusText = R.string.detection;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                deviceStatus.colors = "#79e681";
                return deviceStatus;
            case 2:
                deviceStatus.statusText = R.string.all_Fault;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                deviceStatus.colors = "#79e681";
                return deviceStatus;
            // Reached by any code other than 0, 1 and 2, negative ones included.
            default:
                deviceStatus.statusText = R.string.not_detected;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                deviceStatus.batColorRes = R.color.inverter_lost;
                deviceStatus.colors = "#a3a3a3";
                return deviceStatus;
        }
    }

    /**
     * Only code 1 has its own label. Code 0 and every unknown code show all_Lost and are told
     * apart only by their colors, as in getBatCheckStatus.
     */
    public static DeviceStatus getBatDisStatus(int status, Context context) {
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.status = status;
        switch (status) {
            case 0:
                deviceStatus.statusText = R.string.all_Lost;
                deviceStatus.statusColorRes = R.color.oss_status_wait;
                deviceStatus.colors = "#666666";
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 1:
                deviceStatus.statusText = R.string.closure;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                deviceStatus.colors = "#79e681";
                return deviceStatus;
            default:
                deviceStatus.statusText = R.string.all_Lost;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                deviceStatus.batColorRes = R.color.inverter_lost;
                deviceStatus.colors = "#a3a3a3";
                return deviceStatus;
        }
    }

    /**
     * Uses the same three-code layout as getBatCheckStatus: 0 and unknown codes share the
     * unexecuted label with different colors, 1 is carried_out and 2 is all_Fault.
     */
    public static DeviceStatus getBatCarriedOutStatus(int status, Context context) {
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.status = status;
        switch (status) {
            case 0:
                deviceStatus.statusText = R.string.unexecuted;
                deviceStatus.statusColorRes = R.color.oss_status_wait;
                deviceStatus.colors = "#666666";
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 1:
                deviceStatus.statusText = R.string.carried_out;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                deviceStatus.colors = "#79e681";
                return deviceStatus;
            case 2:
                deviceStatus.statusText = R.string.all_Fault;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                deviceStatus.colors = "#79e681";
                return deviceStatus;
            default:
                deviceStatus.statusText = R.string.unexecuted;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                deviceStatus.batColorRes = R.color.inverter_lost;
                deviceStatus.colors = "#a3a3a3";
                return deviceStatus;
        }
    }

    /**
     * Uses the same layout again: 0 and unknown codes share all_Waiting, with the default taking
     * inverter_lost and "#a3a3a3", 1 is m510运行状态 and 2 is all_Fault.
     */
    public static DeviceStatus getBatAirStatus(int status, Context context) {
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.status = status;
        switch (status) {
            case 0:
                deviceStatus.statusText = R.string.all_Waiting;
                deviceStatus.statusColorRes = R.color.oss_status_wait;
                deviceStatus.colors = "#666666";
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                return deviceStatus;
            case 1:
                deviceStatus.statusText = R.string.m510运行状态;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                deviceStatus.colors = "#79e681";
                return deviceStatus;
            case 2:
                deviceStatus.statusText = R.string.all_Fault;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                deviceStatus.batColorRes = R.color.color_battary_foreground;
                deviceStatus.colors = "#79e681";
                return deviceStatus;
            default:
                deviceStatus.statusText = R.string.all_Waiting;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                deviceStatus.batColorRes = R.color.inverter_lost;
                deviceStatus.colors = "#a3a3a3";
                return deviceStatus;
        }
    }

    /**
     * Never sets the status field, unlike the int-keyed methods, and sets no battery or hex color.
     * Codes must match exact text from "0" to "28", so anything else, including "" or "01", shows
     * 离线. A null status throws NullPointerException from the String switch.
     */
    public static DeviceStatus getEs2StatusText(String status) {
        DeviceStatus deviceStatus = new DeviceStatus();
        switch (status) {
            case "0":
                deviceStatus.statusText = R.string.all_Waiting;
                deviceStatus.statusColorRes = R.color.oss_status_discharge;
                return deviceStatus;
            // Colors here come from orange, red, color_online and color_text_selected, resources
            // the other DeviceStatus methods in this class do not use.
            case "1":
                deviceStatus.statusText = R.string.pv_grid_supporting_load;
                deviceStatus.statusColorRes = R.color.orange;
                return deviceStatus;
            case "2":
                deviceStatus.statusText = R.string.battery_discharging;
                deviceStatus.statusColorRes = R.color.oss_status_normal;
                return deviceStatus;
            case "3":
                deviceStatus.statusText = R.string.all_Fault;
                deviceStatus.statusColorRes = R.color.red;
                return deviceStatus;
            case "4":
                deviceStatus.statusText = R.string.m205Flash模式;
                deviceStatus.statusColorRes = R.color.color_text_selected;
                return deviceStatus;
            case "5":
                deviceStatus.statusText = R.string.pv_charging;
                deviceStatus.statusColorRes = R.color.color_text_selected;
                return deviceStatus;
            case "6":
                deviceStatus.statusText = R.string.ac_charging;
                deviceStatus.statusColorRes = R.color.color_online;
                return deviceStatus;
            case "7":
                deviceStatus.statusText = R.string.pv_grid_charging;
                deviceStatus.statusColorRes = R.color.color_online;
                return deviceStatus;
            case "8":
                deviceStatus.statusText = R.string.pv_grid_charging_grid_bypass;
                deviceStatus.statusColorRes = R.color.color_online;
                return deviceStatus;
            // From 9 through 28, every branch uses inverter_lost, so these codes differ only in
            // their label.
            case "9":
                deviceStatus.statusText = R.string.pv_charging_grid_bypass;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "10":
                deviceStatus.statusText = R.string.grid_charging_grid_bypass;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "11":
                deviceStatus.statusText = R.string.grid_bypass;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "12":
                deviceStatus.statusText = R.string.pvcharging_loads_supporting;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "13":
                deviceStatus.statusText = R.string.pv_discharging;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "14":
                deviceStatus.statusText = R.string.pv_battery_discharging;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "15":
                deviceStatus.statusText = R.string.gen_charging;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "16":
                deviceStatus.statusText = R.string.gen_charging_gen_bypass;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "17":
                deviceStatus.statusText = R.string.pv_gen_charging;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "18":
                deviceStatus.statusText = R.string.pv_gen_charging_gen_bypass;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "19":
                deviceStatus.statusText = R.string.pv_charging_gen_bypass;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "20":
                deviceStatus.statusText = R.string.gen_bypass;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "21":
                deviceStatus.statusText = R.string.pv_export_to_grid;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "22":
                deviceStatus.statusText = R.string.pv_export_to_grid_loads_supporting;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "23":
                deviceStatus.statusText = R.string.pv_charging_export_to_grid;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "24":
                deviceStatus.statusText = R.string.pv_charging_export_to_grid_loads_supporting;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "25":
                deviceStatus.statusText = R.string.battery_export_to_grid;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "26":
                deviceStatus.statusText = R.string.battery_export_to_grid_loads_supporting;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "27":
                deviceStatus.statusText = R.string.battery_pv_export_to_grid;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            case "28":
                deviceStatus.statusText = R.string.battery_pv_export_to_grid_loads_supporting;
                deviceStatus.statusColorRes = R.color.inverter_lost;
                return deviceStatus;
            // The 离线 default shares color_text_selected with codes 4 and 5.
            default:
                deviceStatus.statusText = R.string.离线;
                deviceStatus.statusColorRes = R.color.color_text_selected;
                return deviceStatus;
        }
    }

}
