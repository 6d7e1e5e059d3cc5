/*
 * Holds one load's settings and readings, filled by Gson from load JSON, along with a nested
 * linkage object, a list of timing entries and a linkageChoose flag. Identity rests on devId
 * alone: equals and hashCode both use only that field, so two beans with the same devId but
 * different readings count as the same load in sets, maps and list lookups.
 */
package com.welbedex.shinephone.server.bean.smarthome;

import java.util.List;
import java.util.Objects;

/**
 * Describe：负载对象Bean
 */
public class LoadBean {
   /**
    * Every reading and setting is kept as a String, including power, temperatures and the enabled
    * flags, so any numeric or yes/no reading of them is done by the code that uses the bean.
    */
   private String deviceType;
   private String ctSleepTime1;
   private String ctLowPowerMode;
   private String id;
   private String loadName;
   private String loadNum;
   private String iconUrl;
   private String loadType;
   private String loadPower;
   private String status;
   private String power;
   private String temp;
   private String maxTemp;
   private String ctPtoGridLimit;
   private String total;
   private String today;
   private String tempSensor;
   private String loadMode;
   private String linkageEnabled;
   private String priority;
   private String linkageName;
   private String meter;
   private String startTime;
   private String endTime;
   private String cycleWay;
   private String cycleText;
   private String powerEnabled;
   private String timingEnabled;
   private String workPower;
   /**
    * Set from the JSON like the other fields; it plays no part in equality.
    */
   private String boostId;
    /**
     * The one field used by equals and hashCode, and the value BoostLoadListActivity uses both to
     * filter by loadId and as the loadId it passes on.
     */
    private String devId;
    /**
     * The only primitive field, so it is false whenever the JSON has no linkageChoose key or the
     * bean is built without Gson.
     */
    private boolean linkageChoose;

    /**
     * Holds a single LoadLinkageBean, so Gson expects a JSON object under the linkageList key; an
     * array there makes parsing fail.
     */
    private LoadLinkageBean linkageList;
   /**
    * Null when the JSON has no timingList key, so readers must check it before iterating.
    */
   private List<LoadSmartInfoBean> timingList;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getCtSleepTime1() {
        return ctSleepTime1;
    }

    public void setCtSleepTime1(String ctSleepTime1) {
        this.ctSleepTime1 = ctSleepTime1;
    }

    public String getCtLowPowerMode() {
        return ctLowPowerMode;
    }

    public void setCtLowPowerMode(String ctLowPowerMode) {
        this.ctLowPowerMode = ctLowPowerMode;
    }

    /**
     * id is stored apart from devId, and two beans with different ids but the same devId still
     * compare equal.
     */
    public String getId() {
       return id;
   }

   public void setId(String id) {
       this.id = id;
   }

   public String getLoadName() {
       return loadName;
   }

   public void setLoadName(String loadName) {
       this.loadName = loadName;
   }

   public String getLoadNum() {
       return loadNum;
   }

   public void setLoadNum(String loadNum) {
       this.loadNum = loadNum;
   }

   public String getIconUrl() {
       return iconUrl;
   }

   public void setIconUrl(String iconUrl) {
       this.iconUrl = iconUrl;
   }

   public String getLoadType() {
       return loadType;
   }

   public void setLoadType(String loadType) {
       this.loadType = loadType;
   }

   public String getLoadPower() {
       return loadPower;
   }

   public void setLoadPower(String loadPower) {
       this.loadPower = loadPower;
   }

   public String getStatus() {
       return status;
   }

   public void setStatus(String status) {
       this.status = status;
   }

   public String getPower() {
       return power;
   }

   public void setPower(String power) {
       this.power = power;
   }

   public String getTemp() {
       return temp;
   }

   public void setTemp(String temp) {
       this.temp = temp;
   }

   /**
    * getMaxtemp and setMaxtemp read and write the same maxTemp field as getMaxTemp and setMaxTemp
    * further down, so either pair can be used.
    */
   public String getMaxtemp() {
       return maxTemp;
   }

   public void setMaxtemp(String maxtemp) {
       this.maxTemp = maxtemp;
   }

   public String getTotal() {
       return total;
   }

   public void setTotal(String total) {
       this.total = total;
   }

   public String getTempSensor() {
       return tempSensor;
   }

   public void setTempSensor(String tempSensor) {
       this.tempSensor = tempSensor;
   }

   public String getLoadMode() {
       return loadMode;
   }

   public void setLoadMode(String loadMode) {
       this.loadMode = loadMode;
   }

   public String getLinkageEnabled() {
       return linkageEnabled;
   }

   public void setLinkageEnabled(String linkageEnabled) {
       this.linkageEnabled = linkageEnabled;
   }

   public String getPriority() {
       return priority;
   }

   public void setPriority(String priority) {
       this.priority = priority;
   }

   public String getLinkageName() {
       return linkageName;
   }

   public void setLinkageName(String linkageName) {
       this.linkageName = linkageName;
   }

   public String getMeter() {
       return meter;
   }

   public void setMeter(String meter) {
       this.meter = meter;
   }

   public String getStartTime() {
       return startTime;
   }

   public void setStartTime(String startTime) {
       this.startTime = startTime;
   }

   public String getEndTime() {
       return endTime;
   }

   public void setEndTime(String endTime) {
       this.endTime = endTime;
   }

   public String getCycleWay() {
       return cycleWay;
   }

   public void setCycleWay(String cycleWay) {
       this.cycleWay = cycleWay;
   }

   public String getCycleText() {
       return cycleText;
   }

   public void setCycleText(String cycleText) {
       this.cycleText = cycleText;
   }

   public String getPowerEnabled() {
       return powerEnabled;
   }

   public void setPowerEnabled(String powerEnabled) {
       this.powerEnabled = powerEnabled;
   }

   public String getTimingEnabled() {
       return timingEnabled;
   }

   public void setTimingEnabled(String timingEnabled) {
       this.timingEnabled = timingEnabled;
   }

   public String getWorkPower() {
       return workPower;
   }

   public void setWorkPower(String workPower) {
       this.workPower = workPower;
   }

   public LoadLinkageBean getLinkageList() {
       return linkageList;
   }

   public void setLinkageList(LoadLinkageBean linkageList) {
       this.linkageList = linkageList;
   }

   public List<LoadSmartInfoBean> getTimingList() {
       return timingList;
   }

   public void setTimingList(List<LoadSmartInfoBean> timingList) {
       this.timingList = timingList;
   }

   public String getBoostId() {
       return boostId;
   }

   public void setBoostId(String boostId) {
       this.boostId = boostId;
   }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(String maxTemp) {
        this.maxTemp = maxTemp;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public boolean isLinkageChoose() {
        return linkageChoose;
    }

    public void setLinkageChoose(boolean linkageChoose) {
        this.linkageChoose = linkageChoose;
    }

    public String getCtPtoGridLimit() {
        return ctPtoGridLimit;
    }

    public void setCtPtoGridLimit(String ctPtoGridLimit) {
        this.ctPtoGridLimit = ctPtoGridLimit;
    }

    /**
     * The same instance is equal at once; otherwise any LoadBean with an equal devId matches, e.g.
     * two beans with devId "D1" and different power readings are equal. This bean's devId must be
     * non-null for the comparison to run.
     */
    @Override
    public boolean equals(Object obj) {
       if (this == obj) {
           return true;
       }
       // instanceof is false for null, so equals(null) returns false without touching devId.
       if (obj instanceof LoadBean) {
           LoadBean loadBean = (LoadBean) obj;
           return this.getDevId().equals(loadBean.getDevId());
       }
        return false;
    }

    /**
     * Uses only devId, matching equals, so equal beans share a hash; Objects.hash accepts a null
     * devId, so hashing does not throw.
     */
    @Override
    public int hashCode() {
       return Objects.hash(this.getDevId());
    }
}
