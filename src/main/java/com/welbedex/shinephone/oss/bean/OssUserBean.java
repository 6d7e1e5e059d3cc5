/*
 * Holds the profile of the logged-in OSS user. Most fields are read-only. Phone, email and log
 * path have setters, so those three can be updated in place without a new reply.
 */
package com.welbedex.shinephone.oss.bean;

/**
 * The OSS (installer) user of the OSS login reply, "obj.user". Gson fills it by field name.
 */
public class OssUserBean {
    private int id;
    private String jobId;
    private String name;
    /**
     * A numeric code whose meanings are not defined in this class; it is 0 if the reply omits it.
     */
    private int role;
    private String code;
    private String company;
    private String phone;
    private String email;
    private String logPath;
    /**
     * The creation date is kept as display text and is not parsed into a date.
     */
    private String creatDateText;
    /**
     * An int flag that is 0 when absent; this class does not interpret its values.
     */
    private int checkUpdate;

    public int getId() {
        return id;
    }

    public String getJobId() {
        return jobId;
    }

    public String getName() {
        return name;
    }

    public int getRole() {
        return role;
    }

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getCreatDateText() {
        return creatDateText;
    }

    public int getCheckUpdate() {
        return checkUpdate;
    }
}
