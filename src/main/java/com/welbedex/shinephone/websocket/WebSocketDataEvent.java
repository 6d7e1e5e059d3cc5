/*
 * Holds one parsed live-data frame for the EventBus, tagged with the page class name and device id
 * that were current when it arrived, for subscribers to compare against their own.
 */
package com.welbedex.shinephone.websocket;

public class WebSocketDataEvent {
    private String pageTag;
    private String deviceId;
    private VppDeviceData deviceData;

    public WebSocketDataEvent(String pageTag,String deviceId, VppDeviceData deviceData) {
        this.deviceId=deviceId;
        this.pageTag = pageTag;
        this.deviceData = deviceData;
    }

    public String getPageTag() {
        return pageTag;
    }

    public VppDeviceData getDeviceData() {
        return deviceData;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
