/*
 * Holds the header of an inspection report as String fields and its device rows in pList. Each row
 * is a nested Product with a position index, a serial and a model. Every value except index is
 * free text, so dates and quantities are neither parsed nor checked. The installation report's
 * Product extends this Product, so a field added here also appears on installation rows.
 */
package com.welbedex.shinephone.oss.bean.ossv2;

import java.util.List;

/**
 * The service report of an inspection work order (serviceType 4): project, inspection number,
 * customer and contact, service person, date, quantity and the devices inspected.
 */
public class OssInspectionReportBean implements java.io.Serializable {
    private String serviceReport_projectName;
    private String serviceReport_inspections;
    private String serviceReport_customerUnitName;
    private String serviceReport_contactStaff;
    private String serviceReport_contactInformation;
    private String serviceReport_servicePersonnel;
    private String serviceReport_data;
    /**
     * Quantity is text and separate from pList; nothing keeps the two in step, so a quantity of 3
     * with two rows is accepted.
     */
    private String serviceReport_quantity;
    /**
     * Null until setpList runs. From then on getpList returns that same list object, so changes
     * made through either reference show in both.
     */
    private List<Product> pList;

    public String getServiceReport_projectName() {
        return serviceReport_projectName;
    }

    public void setServiceReport_projectName(String serviceReport_projectName) {
        this.serviceReport_projectName = serviceReport_projectName;
    }

    public String getServiceReport_inspections() {
        return serviceReport_inspections;
    }

    public void setServiceReport_inspections(String serviceReport_inspections) {
        this.serviceReport_inspections = serviceReport_inspections;
    }

    public String getServiceReport_customerUnitName() {
        return serviceReport_customerUnitName;
    }

    public void setServiceReport_customerUnitName(String serviceReport_customerUnitName) {
        this.serviceReport_customerUnitName = serviceReport_customerUnitName;
    }

    public String getServiceReport_contactStaff() {
        return serviceReport_contactStaff;
    }

    public void setServiceReport_contactStaff(String serviceReport_contactStaff) {
        this.serviceReport_contactStaff = serviceReport_contactStaff;
    }

    public String getServiceReport_contactInformation() {
        return serviceReport_contactInformation;
    }

    public void setServiceReport_contactInformation(String serviceReport_contactInformation) {
        this.serviceReport_contactInformation = serviceReport_contactInformation;
    }

    public String getServiceReport_servicePersonnel() {
        return serviceReport_servicePersonnel;
    }

    public void setServiceReport_servicePersonnel(String serviceReport_servicePersonnel) {
        this.serviceReport_servicePersonnel = serviceReport_servicePersonnel;
    }

    public String getServiceReport_data() {
        return serviceReport_data;
    }

    public void setServiceReport_data(String serviceReport_data) {
        this.serviceReport_data = serviceReport_data;
    }

    public String getServiceReport_quantity() {
        return serviceReport_quantity;
    }

    public void setServiceReport_quantity(String serviceReport_quantity) {
        this.serviceReport_quantity = serviceReport_quantity;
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

    /** A device inspected: serial number and model. */
    public static class Product {
        /**
         * The row's position as set by the caller, 0 until set. Nothing keeps it in step with the
         * row's place in pList, so two rows can share an index.
         */
        private int index;
        /**
         * Serial and model are free text with no format or uniqueness check, so the same serial
         * can appear in two rows.
         */
        private String deviceSN;
        private String model;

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
    }
}
