package com.welbedex.shinephone.oss.bean;

/**
 * Sticky event that opens the OSS add-datalogger screen for a plant of a server.
 */
public class OssAddDatalogV2Bean {
    private String plantId;
    private int serverId;

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }
}
