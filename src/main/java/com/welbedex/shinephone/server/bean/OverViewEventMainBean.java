/*
 * Wraps one page of events: a result code, and an obj holding the page size, the plant's name,
 * address, coordinates and place, the device type and the event list, all read through getters
 * only.
 */
package com.welbedex.shinephone.server.bean;

import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import java.util.List;

/**
 * One page of a plant's or device's events (postDeviceEventByDeviceType).
 */
public class OverViewEventMainBean {
    private int result;
    private ObjBean obj;

    public int getResult() {
        return result;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * obj has no initializer, so it is null when the reply lacks it; check it before reading any
     * page field.
     */
    public static class ObjBean {
        private int pageSize;
        private String plantId;
        private String plantName;
        private String plantAddress;
        /**
         * plant_lat and plant_lng are Strings and must be parsed before use on a map.
         */
        private String plant_lat;
        private String plant_lng;
        private String country;
        private String city;
        private String deviceType;
        /**
         * eventList reuses the event class nested in OVUserCenterDataBean, so rows from this page
         * and from the user center share one type.
         */
        private List<OVUserCenterDataBean.EventMessBeanListBean> eventList;

        public int getPageSize() {
            return pageSize;
        }

        public String getPlantId() {
            return plantId;
        }

        public String getPlantName() {
            return plantName;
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

        public String getCountry() {
            return country;
        }

        public String getCity() {
            return city;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public List<OVUserCenterDataBean.EventMessBeanListBean> getEventList() {
            return eventList;
        }
    }
}
