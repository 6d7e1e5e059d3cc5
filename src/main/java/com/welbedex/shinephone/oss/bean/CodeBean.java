/*
 * Holds one company and its installer code for the plant filter, with a mutable select flag for
 * whether it is checked.
 */
package com.welbedex.shinephone.oss.bean;

/**
 * A company (installer code) of the OSS plant filters.
 */
public class CodeBean {
    private String company;
    private String iCode;
    /**
     * Starts false; only setSelect changes it.
     */
    private boolean select;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getiCode() {
        return iCode;
    }

    public void setiCode(String iCode) {
        this.iCode = iCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
