package com.welbedex.shinephone.oss.bean.ossv2;

import java.util.List;

/**
 * The service report of an on-site repair work order (serviceType 1): project, client and
 * contact, installation date and the devices repaired.
 */
public class OssRepairReportBean {
    private String name;
    private String client;
    private String contactPerson;
    private String contactNumbe;
    private String installation;
    private List<Product> pList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactNumbe() {
        return contactNumbe;
    }

    public void setContactNumbe(String contactNumbe) {
        this.contactNumbe = contactNumbe;
    }

    public String getInstallation() {
        return installation;
    }

    public void setInstallation(String installation) {
        this.installation = installation;
    }

    public List<Product> getpList() {
        return pList;
    }

    public void setpList(List<Product> pList) {
        this.pList = pList;
    }

    /** A device repaired: serial number, model, software version, fault, handling, parts replaced, result and MPPT number. */
    public static class Product {
        private int index;
        private String deviceSN;
        private String model;
        private String softwareVersion;
        private String description;
        private String dealWith;
        private String accessories;
        private String finish;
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
