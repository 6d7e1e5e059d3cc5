/*
 * Holds the header of a rectification report as String fields and its device rows in pList, each
 * row a nested Serializable Product. Every value besides index is free text, so versions and the
 * MPPT number are stored as entered, without parsing. The repair report's Product extends this
 * Product, so the two report types share this row shape, and a field added here also appears on
 * repair rows.
 */
package com.welbedex.shinephone.oss.bean.ossv2;

import java.util.List;

/**
 * The service report of a rectification work order (serviceType 6): project, client and
 * contact, date and the devices rectified.
 */
public class OssRectifyReportBean implements java.io.Serializable {
    private String service_name;
    private String service_client;
    private String service_contactPerson;
    /**
     * A contact number kept as text, so leading zeros and symbols survive.
     */
    private String service_contactNumber;
    private String service_installation;
    /**
     * getpList returns this stored list itself, so edits made through it change the report.
     */
    private List<Product> pList;

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_client() {
        return service_client;
    }

    public void setService_client(String service_client) {
        this.service_client = service_client;
    }

    public String getService_contactPerson() {
        return service_contactPerson;
    }

    public void setService_contactPerson(String service_contactPerson) {
        this.service_contactPerson = service_contactPerson;
    }

    public String getService_contactNumber() {
        return service_contactNumber;
    }

    public void setService_contactNumber(String service_contactNumber) {
        this.service_contactNumber = service_contactNumber;
    }

    public String getService_installation() {
        return service_installation;
    }

    public void setService_installation(String service_installation) {
        this.service_installation = service_installation;
    }

    public List<Product> getpList() {
        return pList;
    }

    /**
     * Stores the caller's list reference; passing null clears the rows.
     */
    public void setpList(List<Product> pList) {
        this.pList = pList;
    }

    /** A device rectified: serial number, model, software version, fault, handling, parts replaced, result and MPPT number. */
    public static class Product implements java.io.Serializable {
        /**
         * The row's position as set by the caller, 0 until set; it is not tied to the row's place
         * in pList.
         */
        private int index;
        private String deviceSN;
        private String model;
        /**
         * Version text is kept exactly as given; no format is assumed or checked.
         */
        private String softwareVersion;
        private String description;
        /**
         * The fault, its handling and the parts replaced are three separate free-text fields, each
         * possibly null.
         */
        private String dealWith;
        private String accessories;
        /**
         * Free text, not a flag, so any wording of the result is kept.
         */
        private String finish;
        /**
         * Text, so a value such as "2" stays a String; compare it with equals, not as a number.
         */
        private String mpttNumber;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getDeviceSN() {
            return deviceSN;
        }

        public void setDeviceSN(String deviceSN) {
            this.deviceSN = deviceSN;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSoftwareVersion() {
            return softwareVersion;
        }

        public void setSoftwareVersion(String softwareVersion) {
            this.softwareVersion = softwareVersion;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDealWith() {
            return dealWith;
        }

        public void setDealWith(String dealWith) {
            this.dealWith = dealWith;
        }

        public String getAccessories() {
            return accessories;
        }

        public void setAccessories(String accessories) {
            this.accessories = accessories;
        }

        public String getFinish() {
            return finish;
        }

        public void setFinish(String finish) {
            this.finish = finish;
        }

        public String getMpttNumber() {
            return mpttNumber;
        }

        public void setMpttNumber(String mpttNumber) {
            this.mpttNumber = mpttNumber;
        }
    }
}
