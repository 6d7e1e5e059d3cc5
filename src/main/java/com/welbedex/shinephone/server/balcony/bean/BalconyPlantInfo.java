/*
 * Describes a plant for the balcony screens. The constructor fixes the balcony flag, id, name and
 * device serial, and setBalconyType sets the type later. Each isXxxPlant check compares that type
 * with one BalconyPlantType constant, so all of them return false until a type is set.
 */
package com.welbedex.shinephone.server.balcony.bean;

import androidx.annotation.StringDef;

public class BalconyPlantInfo {
    private boolean isBalconyPlant;
    private String plantId;
    private String plantName;
    private String deviceSn;
    private String balconyType;

    public BalconyPlantInfo(boolean isBalconyPlant, String plantId, String plantName, String deviceSn) {
        this.isBalconyPlant = isBalconyPlant;
        this.plantId = plantId;
        this.plantName = plantName;
        this.deviceSn = deviceSn;
    }

    public void setBalconyType(String balconyType) {
        this.balconyType = balconyType;
    }

    public boolean isBalconyPlant() {
        return isBalconyPlant;
    }

    public boolean isNoah2000Plant() {
        // The constant comes first in equals, so a null balconyType gives false instead of
        // throwing.
        return BalconyPlantType.NOAH2000.equals(balconyType);
    }

    public boolean isNexa2000Plant() {
        return BalconyPlantType.NEXA2000.equals(balconyType);
    }

    public boolean isAura5000Plant() {
        return BalconyPlantType.AURA5000.equals(balconyType);
    }

    public boolean isVeta2000Plant() {
        return BalconyPlantType.VETA2000.equals(balconyType);
    }

    public String getPlantId() {
        return plantId;
    }

    public String getPlantName() {
        return plantName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    /**
     * At runtime these are plain strings. The annotation only lets lint check parameters that
     * carry it.
     */
    @StringDef(value = {
            BalconyPlantType.NOAH2000,
            BalconyPlantType.NEXA2000,
            BalconyPlantType.AURA5000,
            BalconyPlantType.VETA2000
    })
    public @interface BalconyPlantType {
        String NOAH2000 = "noah2000";
        String NEXA2000 = "nexa2000";
        String AURA5000 = "aura5000";
        String VETA2000 = "veta2000";
    }
}
