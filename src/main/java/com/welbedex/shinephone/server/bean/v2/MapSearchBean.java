/*
 * Holds one search result: an id, address parts and a position. uid, address, province, city,
 * district and pt have setters. country and countryCode have getters only, so they stay null
 * unless filled from outside these methods.
 */
package com.welbedex.shinephone.server.bean.v2;

import com.amap.api.maps.model.LatLng;

/**
 * A place found by the map search: name, address, area and position.
 */
public class MapSearchBean {
    private String uid;
    private String country;
    private String countryCode;
    private String address;
    private String province;
    private String city;
    private String district;
    /**
     * A LatLng from the maps library; it is null until setPt is called, so callers check it before
     * moving the map.
     */
    private LatLng pt;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public LatLng getPt() {
        return pt;
    }

    public void setPt(LatLng pt) {
        this.pt = pt;
    }
}
