package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * The plant the OSS one-click add created (postOssAddNewStation): its owner, name and id.
 */
public class AddPlantBean {
    private String userName;
    private String plantName;
    private int plantId;

    public String getUserName() {
        return userName;
    }

    public String getPlantName() {
        return plantName;
    }

    public int getPlantId() {
        return plantId;
    }
}
