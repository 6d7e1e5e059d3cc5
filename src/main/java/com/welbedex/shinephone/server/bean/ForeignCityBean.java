/*
 * Holds one foreign city entry as strings: its id, city name, cnty and coordinates, each with a
 * getter and a setter.
 */
package com.welbedex.shinephone.server.bean;

/**
 * A city outside China of the city list (getCityList).
 */
public class ForeignCityBean {
    private String id;
    private String city;
    private String cnty;
    /**
     * lat and lon are Strings, so they must be parsed before any map or distance use, and a value
     * missing from the reply stays null.
     */
    private String lat;
    private String lon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCnty() {
        return cnty;
    }

    public void setCnty(String cnty) {
        this.cnty = cnty;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
