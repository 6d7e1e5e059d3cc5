/*
 * Serves only as a namespace for the nested WorkOrder type and holds no fields itself. WorkOrder
 * has getters only, so its values come from deserialization and cannot be changed through the
 * shown code.
 */
package com.welbedex.shinephone.oss.bean;

/**
 * Work orders of the OSS overview.
 */
public class OssKForGDMainBean {

    /** A work order as the overview names it. */
    public static class WorkOrder {
        private int id;
        /**
         * status and serviceType are raw int codes with no mapping here; each is 0 when absent.
         */
        private int status;
        private int serviceType;
        private String title;
        private String customerName;
        private String contact;
        /**
         * Kept as text, so it is shown as received and never parsed.
         */
        private String lastUpdateTime;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getServiceType() {
            return serviceType;
        }

        public String getTitle() {
            return title;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getContact() {
            return contact;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }
    }
}
