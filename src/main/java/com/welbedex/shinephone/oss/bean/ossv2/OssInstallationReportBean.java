/*
 * Holds the header of an installation report as String fields and its device rows in pList. The
 * row type extends the inspection report's Product and adds nothing. Index, deviceSN and model
 * therefore behave the same in both reports, and a change to that parent changes both.
 */
package com.welbedex.shinephone.oss.bean.ossv2;

import java.util.List;

/**
 * The service report of an installation work order (serviceType 2): project, contract, client
 * and contact, software version, quantity, acceptance and the devices installed.
 */
public class OssInstallationReportBean implements java.io.Serializable {
    private String projectName;
    private String contract;
    private String client;
    private String contactPerson;
    private String phone;
    private String software;
    /**
     * productNum is text and separate from pList, so a count and the rows can disagree.
     */
    private String productNum;
    /**
     * Free text, not a boolean, so any answer is stored as entered.
     */
    private String acceptance;
    /**
     * Typed to this file's Product. A List of the inspection Product cannot be set here, even
     * though the fields match, because generic list types do not convert.
     */
    private List<Product> pList;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSoftware() {
        return software;
    }

    public void setSoftware(String software) {
        this.software = software;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getAcceptance() {
        return acceptance;
    }

    public void setAcceptance(String acceptance) {
        this.acceptance = acceptance;
    }

    public List<Product> getpList() {
        return pList;
    }

    public void setpList(List<Product> pList) {
        this.pList = pList;
    }

    /** A device installed: serial number and model, as an inspected one. */
    public static class Product extends OssInspectionReportBean.Product {
    }
}
