/*
 * Maps the integer status codes of a VPP device to enum constants, each carrying a label and a
 * string key. The labels come from app resources when the enum class first loads. Lookups go by
 * code, returning the match or throwing, or by label. Several constants share a label, so
 * getAllByDescription returns every match while getByDescription returns only the first in
 * declaration order.
 */
package com.welbedex.shinephone.websocket;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

import java.util.ArrayList;
import java.util.List;

public enum VppDeviceStatusEnum {
    /**
     * Labels are read once, at class initialization, and kept in a final field, so they keep the
     * language active at that moment.
     */
    STANDBY(0, ShineApplication.getAppString(R.string.all_Waiting),"status_stanby"),
    SELF_CHECK(1, ShineApplication.getAppString(R.string.自检),"status_checking"),
    /**
     * Code 2 has no label or key of its own.
     */
    RESERVED(2, "","" ),
    FAULT(3, ShineApplication.getAppString(R.string.all_Fault),"status_fault"),
    UPGRADING(4, ShineApplication.getAppString(R.string.m1215升级_ios),"status_upgrading"),
    /**
     * Codes 5 and 6 share a label, as do 7 and 8; only their keys differ.
     */
    GRID_CONNECTED_A(5, ShineApplication.getAppString(R.string.grid_connection_2),"status_grid_connected_a"),
    GRID_CONNECTED_B(6, ShineApplication.getAppString(R.string.grid_connection_2),"status_grid_connected_b"),
    OFF_GRID_A(7, ShineApplication.getAppString(R.string.off_grid_2),"status_off_grid_a"),
    OFF_GRID_B(8, ShineApplication.getAppString(R.string.off_grid_2),"status_off_grid_b"),
    BYPASS_RUNNING(9, ShineApplication.getAppString(R.string.bypass_operation),"status_bypass_running");

    private final int code;
    private final String description;
    private String key;

    VppDeviceStatusEnum(int code, String description, String key) {
        this.key = key;
        this.code = code;
        this.description = description;

    }

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }


    /**
     * 根据状态码获取枚举实例
     */
    public static VppDeviceStatusEnum getByCode(int code) {
        // Scans all ten constants; an unknown code such as 10 throws IllegalArgumentException, so
        // callers passing raw server values must catch it.
        for (VppDeviceStatusEnum status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        throw new IllegalArgumentException("未知的状态码: " + code);
    }

    /**
     * 根据状态描述获取枚举实例
     */
    public static VppDeviceStatusEnum getByDescription(String description) {
        for (VppDeviceStatusEnum status : values()) {
            // For the grid-connected label this returns GRID_CONNECTED_A, never B; a null argument
            // matches nothing and ends in the exception.
            if (status.description.equals(description)) {
                return status;
            }
        }
        throw new IllegalArgumentException("未知的状态描述: " + description);
    }

    /**
     * Returns an empty list instead of throwing; for the off-grid label it holds OFF_GRID_A then
     * OFF_GRID_B.
     */
    public static List<VppDeviceStatusEnum> getAllByDescription(String description) {
        List<VppDeviceStatusEnum> list = new ArrayList<>();
        for (VppDeviceStatusEnum status : values()) {
            if (status.description.equals(description)) {
               list.add(status);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        // For example, FAULT prints as FAULT(3: followed by its label).
        return String.format("%s(%d: %s)", name(), code, description);
    }
}
