/*
 * Getter-only holder for a plant's name, location, creation date, image name and owning account.
 * It has no setters or constructor, so it is filled reflectively as part of the overview reply.
 */
package com.welbedex.shinephone.server.bean.fragment1v3;

/**
 * The plant part of the plant overview reply (getUserCenterEnertyDataByPlantid).
 */
public class PlantInfoBean {
    private String plantName;
    private String city;
    private String country;
    private String plantAddress;
    /**
     * Latitude and longitude stay strings, so anything that places the plant on a map must parse
     * them and cope with null or non-numeric text.
     */
    private String plant_lat;
    private String plant_lng;
    private String createDateText;
    private String plantImgName;
    private String userAccount;

    public String getPlantName() {
        return plantName;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPlantAddress() {
        return plantAddress;
    }

    public String getPlant_lat() {
        return plant_lat;
    }

    public String getPlant_lng() {
        return plant_lng;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public String getPlantImgName() {
        return plantImgName;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
