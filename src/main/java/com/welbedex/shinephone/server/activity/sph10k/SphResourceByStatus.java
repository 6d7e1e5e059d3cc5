/*
 * Static lookup tables turn numeric status codes into a DeviceStatus made of a string resource and
 * a color resource, with one table for system status and one for device status. Small helpers turn
 * string tags into localized text for work mode, grid status, battery status and priority. The
 * tables are filled once in the static initializer and never changed afterwards. A numeric code
 * missing from a table falls back to the -1 entry, and the text helpers return an empty string for
 * an unknown tag.
 */
package com.welbedex.shinephone.server.activity.sph10k;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.DeviceStatus;

import java.util.HashMap;
import java.util.Map;

public class SphResourceByStatus {

    /**
     * Holds keys 0 to 9 plus -1. Codes 5 and 6 share grid_connection, and codes 7 and 8 share
     * off_grid.
     */
    private static final Map<Integer, DeviceStatus> sysResourceMap = new HashMap<>();

    /**
     * The same number means a different status here than in sysResourceMap. For example, 0 is
     * power_on here but all_Waiting there.
     */
    private static final Map<Integer, DeviceStatus> deviceResourceMap = new HashMap<>();

    static {
        /*系统状态*/
        sysResourceMap.put(0, new DeviceStatus(R.string.all_Waiting, R.color.color_FDC528));
        sysResourceMap.put(1, new DeviceStatus(R.string.自检, R.color.orange));

        sysResourceMap.put(2, new DeviceStatus(R.string.m保留, R.color.color_79E681));
        sysResourceMap.put(3, new DeviceStatus(R.string.all_Fault, R.color.red));

        sysResourceMap.put(4, new DeviceStatus(R.string.m1215升级_ios, R.color.oss_status_flash));
        sysResourceMap.put(5, new DeviceStatus(R.string.grid_connection, R.color.color_79E681));
        sysResourceMap.put(6, new DeviceStatus(R.string.grid_connection, R.color.color_79E681));
        sysResourceMap.put(7, new DeviceStatus(R.string.off_grid, R.color.inverter_lost));
        sysResourceMap.put(8, new DeviceStatus(R.string.off_grid, R.color.inverter_lost));
        sysResourceMap.put(9, new DeviceStatus(R.string.bypass_mode, R.color.oss_status_flash));
        sysResourceMap.put(-1, new DeviceStatus(R.string.all_Lost, R.color.oss_device_status_offline));

        /*设备状态*/
        deviceResourceMap.put(0, new DeviceStatus(R.string.power_on, R.color.color_65d434));
        deviceResourceMap.put(1, new DeviceStatus(R.string.all_Waiting, R.color.color_d5c243));
        deviceResourceMap.put(2, new DeviceStatus(R.string.bypass_mode, R.color.oss_status_flash));
        deviceResourceMap.put(3, new DeviceStatus(R.string.grid_connection, R.color.color_79E681));
        deviceResourceMap.put(4, new DeviceStatus(R.string.off_grid, R.color.oss_status_flash));
        deviceResourceMap.put(5, new DeviceStatus(R.string.all_Fault, R.color.color_c83535));
        deviceResourceMap.put(6, new DeviceStatus(R.string.m1215升级_ios, R.color.oss_status_flash));
        deviceResourceMap.put(-1, new DeviceStatus(R.string.all_Lost, R.color.oss_device_status_offline));



    }

    /**
     * Only static lookups are offered, so instances cannot be created.
     */
    private SphResourceByStatus() {

    }

    /**
     * An unknown code is replaced by -1 before the lookup, so this returns the all_Lost entry
     * rather than null. For example, 12 is not a key, so it becomes -1 and yields all_Lost with
     * oss_device_status_offline.
     */
    public static DeviceStatus getSysResourceByIdentifier(int formCode) {
        if (!sysResourceMap.containsKey(formCode)) {
            formCode = -1;
        }

        return sysResourceMap.get(formCode);
    }

    /**
     * Uses the same fallback as the system lookup but against deviceResourceMap, so codes 7 to 9
     * map to all_Lost here even though the system table knows them.
     */
    public static DeviceStatus getDeviceResourceByIdentifier(int formCode) {
        if (!deviceResourceMap.containsKey(formCode)) {
            formCode = -1;
        }
        return deviceResourceMap.get(formCode);
    }


    /**
     * Only "1", "2" and "3" give text; any other tag returns "". tag must be non-null, because a
     * switch on a null String throws NullPointerException.
     */
    public static String getWorkModeText(String tag, Context context) {
        String info = "";
        switch (tag) {
            case "1":
                info = context.getString(R.string.grid_connection_mode);
                break;
            case "2":
                info = context.getString(R.string.export_limit_to_backup_load);
                break;
            case "3":
                info = context.getString(R.string.export_limit_to_home_load);
                break;
        }

        return info;
    }

    /**
     * "0" reuses the generic all_Waiting text. Tags other than "0", "1" and "2" give "".
     */
    public static String getGridStatuText(String tag, Context context) {
        String info = "";
        switch (tag) {
            case "0":
                info = context.getString(R.string.all_Waiting);
                break;
            case "1":
                info = context.getString(R.string.m214电网取电);
                break;
            case "2":
                info = context.getString(R.string.m217馈回电网);
                break;
        }

        return info;
    }

    /**
     * Only "0" and "1" are mapped, and everything else yields "".
     */
    public static String getBatStatuText(String tag, Context context) {
        String info = "";
        switch (tag) {
            case "0":
                info = context.getString(R.string.m558充电);
                break;
            case "1":
                info = context.getString(R.string.m559放电);
                break;
        }

        return info;
    }

    /**
     * Maps "0", "1" and "2" to the three priority texts, and any other tag yields "".
     */
    public static String getPriorityText(String tag, Context context) {
        String info = "";
        switch (tag) {
            case "0":
                info = context.getString(R.string.m208负载优先);
                break;
            case "1":
                info = context.getString(R.string.m209电池优先);
                break;
            case "2":
                info = context.getString(R.string.m210电网优先);
                break;
        }

        return info;
    }
}
