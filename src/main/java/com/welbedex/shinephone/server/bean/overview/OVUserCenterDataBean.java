/*
 * Carries the account-wide figures and the event list as read by the overview screen. The outer
 * class has getters only, so once it is filled nothing in it can be changed through its methods.
 * The nested event type is the one piece with setters, and OVUserCenterDataBeanV2 reuses it for
 * its own event list. A caller therefore gets the list from either bean and may edit single events
 * in place.
 */
package com.welbedex.shinephone.server.bean.overview;

import java.util.List;

/**
 * Account overview of all plants (postUserCenterEnertyData), whose event list type the alarm screens share.
 */
public class OVUserCenterDataBean {
    /**
     * Profits arrive as ready-made display text, while the energy figures below are doubles. Both
     * kinds are returned unchanged.
     */
    private String monthProfitStr;
    private String totalProfitStr;
    /**
     * An unset double reads 0.0, so a zero here cannot tell "nothing produced" from "not
     * supplied".
     */
    private double todayValue;
    private double monthValue;
    private double totalValue;
    /**
     * Plant and alarm counts are primitive ints and read 0 when unset.
     */
    private int plantNumber;
    private int alarmValue;
    /**
     * Current power is kept both as a number and as display text. They are separate fields, and
     * nothing in this class keeps them in step.
     */
    private double powerValue;
    private String powerValueStr;
    private String nominalPowerStr;
    /**
     * Environment-benefit values (CO2, coal, trees) are held as strings ready to show, with no
     * numeric form alongside.
     */
    private String formulaCo2Str;
    private String formulaCoalStr;
    private String treeStr;
    /**
     * The list is null until set, so a caller must check it before iterating.
     */
    private List<EventMessBeanListBean> eventMessBeanList;

    public String getMonthProfitStr() {
        return monthProfitStr;
    }

    public String getTotalProfitStr() {
        return totalProfitStr;
    }

    public double getTodayValue() {
        return todayValue;
    }

    public double getMonthValue() {
        return monthValue;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public int getPlantNumber() {
        return plantNumber;
    }

    public int getAlarmValue() {
        return alarmValue;
    }

    public double getPowerValue() {
        return powerValue;
    }

    public String getPowerValueStr() {
        return powerValueStr;
    }

    public String getNominalPowerStr() {
        return nominalPowerStr;
    }

    public String getFormulaCo2Str() {
        return formulaCo2Str;
    }

    public String getFormulaCoalStr() {
        return formulaCoalStr;
    }

    public String getTreeStr() {
        return treeStr;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it are seen by every
     * holder of this bean.
     */
    public List<EventMessBeanListBean> getEventMessBeanList() {
        return eventMessBeanList;
    }

    /**
     * One event row. It has setters for code, description, time, device fields, read flag, plant
     * and place. The id, event, solution, model, datalog serial and the two int types can only be
     * read.
     */
    public static class EventMessBeanListBean {
        private String id;
        private String eventCode;
        private String event;
        private String description;
        private String solution;
        private String occurTime;
        private String deviceSerialNum;
        private String deviceAlias;
        private String deviceType;
        /**
         * Both int fields have no setters and read 0 when unset.
         */
        private int deviceTypeZone;
        private int type2;
        private String datalogSn;
        private String model;
        /**
         * The read flag is a string rather than a boolean. Any value, including null, passes
         * through setIsReading unchecked.
         */
        private String isReading;
        private String plantId;
        private String plantName;
        private String plantAddress;
        /**
         * Latitude and longitude are kept as text. Turning them into numbers is left to whoever
         * reads them.
         */
        private String plant_lat;
        private String plant_lng;
        private String country;
        private String city;

        public String getId() {
            return id;
        }

        public String getEventCode() {
            return eventCode;
        }

        public void setEventCode(String eventCode) {
            this.eventCode = eventCode;
        }

        public String getEvent() {
            return event;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSolution() {
            return solution;
        }

        public String getOccurTime() {
            return occurTime;
        }

        public void setOccurTime(String occurTime) {
            this.occurTime = occurTime;
        }

        public String getDeviceSerialNum() {
            return deviceSerialNum;
        }

        public void setDeviceSerialNum(String deviceSerialNum) {
            this.deviceSerialNum = deviceSerialNum;
        }

        public String getDeviceAlias() {
            return deviceAlias;
        }

        public void setDeviceAlias(String deviceAlias) {
            this.deviceAlias = deviceAlias;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public int getDeviceTypeZone() {
            return deviceTypeZone;
        }

        public int getType2() {
            return type2;
        }

        public String getDatalogSn() {
            return datalogSn;
        }

        public String getModel() {
            return model;
        }

        public String getIsReading() {
            return isReading;
        }

        public void setIsReading(String isReading) {
            this.isReading = isReading;
        }

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getPlantAddress() {
            return plantAddress;
        }

        public void setPlantAddress(String plantAddress) {
            this.plantAddress = plantAddress;
        }

        public String getPlant_lat() {
            return plant_lat;
        }

        public void setPlant_lat(String plant_lat) {
            this.plant_lat = plant_lat;
        }

        public String getPlant_lng() {
            return plant_lng;
        }

        public void setPlant_lng(String plant_lng) {
            this.plant_lng = plant_lng;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
