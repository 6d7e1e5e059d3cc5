package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * Sticky event with the search of the OSS device list: serial number text and plant id.
 */
public class EventOssDeviceSearchBean {
    private String content;
    private String plantId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }
}
