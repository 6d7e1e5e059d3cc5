/*
 * Carries one device row of the OSS device lists: identifying texts, status, owner, plant and
 * server. Through MultiItemEntity, getItemType returns deviceType, so a multi-item adapter picks
 * the row's layout from it. deviceTypeZone is kept apart from it for branching on the device
 * family. Being Serializable, the whole object, with its server address and id, can be handed
 * between screens as one value.
 */
package com.welbedex.shinephone.oss.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A device of the OSS device lists; deviceTypeZone is the device family code the OSS setting
 * screens branch on (101 inverter, 102 MAX, 1000+ storage ...). deviceType is the row kind of the
 * list: 0 datalogger, 1 inverter, 2 storage. Posted sticky to the device screens with its server
 * (serverAddr, serverId) and owner.
 */
public class OssDeviceAllBean implements MultiItemEntity, java.io.Serializable {
    /**
     * Returned as the item type, so its value must match a layout type registered with the adapter
     * that shows the row.
     */
    private int deviceType;
    private String serialNum;
    private String alias;
    private String remark;
    private String dataLogSn;
    private String datalogTypeText;
    private String modelText;
    /**
     * status is the numeric state and statusText the text to show; they are separate fields, and
     * nothing here keeps them in agreement.
     */
    private int status;
    private String statusText;
    private String userName;
    private String plantname;
    private int plantId;
    private int serverId;
    private String serverAddr;
    private int zone;
    private int jumpType;
    /**
     * Independent of deviceType; for example, a storage row has deviceType 2 while its family code
     * here is 1000 or more.
     */
    private int deviceTypeZone;

    @Override
    public int getItemType() {
        return deviceType;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDataLogSn() {
        return dataLogSn;
    }

    public void setDataLogSn(String dataLogSn) {
        this.dataLogSn = dataLogSn;
    }

    public String getDatalogTypeText() {
        return datalogTypeText;
    }

    public String getModelText() {
        return modelText;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPlantname(String plantname) {
        this.plantname = plantname;
    }

    public int getPlantId() {
        return plantId;
    }

    public void setPlantId(int plantId) {
        this.plantId = plantId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public int getZone() {
        return zone;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getDeviceTypeZone() {
        return deviceTypeZone;
    }

    public void setDeviceTypeZone(int deviceTypeZone) {
        this.deviceTypeZone = deviceTypeZone;
    }
}
