package com.welbedex.shinephone.server.bean.flow;

/**
 * A renewal order: id, status (0 paid, 1 failed, 2 unpaid, 3 cancelled), amount, time, payment
 * type (0 Alipay, 1 WeChat), the dataloggers, years and account, the invoice (billing status 0
 * none, 1 to issue, 2 issued) and the dataloggers not renewed.
 */
public class FlowOrderRecordBean {
    private String welbedexOrderId;
    private int status;
    private String money;
    private String gmt_create;
    private int pay_type;
    private String datalogSn;
    private String year;
    private String username;
    private String invoiceName;
    private String invoiceNum;
    private int billingStatus;
    private String invoiceEmail;
    private String remark;
    private String failureDatalog;

    public String getWelbedexOrderId() {
        return welbedexOrderId;
    }

    public int getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public String getYear() {
        return year;
    }

    public String getUsername() {
        return username;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public int getBillingStatus() {
        return billingStatus;
    }

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public String getRemark() {
        return remark;
    }

    public String getFailureDatalog() {
        return failureDatalog;
    }
}
