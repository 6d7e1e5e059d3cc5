/*
 * Holds a province name and its cities, each city with a name and a latitude and longitude kept as
 * text. A province is one entry of a picker wheel: getPickerViewText returns the same name as
 * getName, so setName also changes the wheel label.
 */
package com.welbedex.shinephone.server.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * A Chinese province with its cities (getCityList), as the first wheel of the city picker.
 */
public class ProvinceCityBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    /**
     * Returns name as it is, null included, with no formatting added.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * A city keeps its coordinates as strings, so a caller must parse lat and lng before using
     * them as numbers.
     */
    public static class CityBean {
        private String name;
        private String lat;
        private String lng;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
