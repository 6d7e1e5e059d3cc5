package com.welbedex.shinephone.oss.bean.ossv2;

import java.util.List;

/**
 * The service report of an on-site repair work order (serviceType 1): project, client and
 * contact, installation date and the devices repaired.
 */
public class OssRepairReportBean implements java.io.Serializable {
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

    /** A device repaired: the same fields as a rectified one. */
    public static class Product extends OssRectifyReportBean.Product {
    }
}
