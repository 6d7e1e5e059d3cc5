/*
 * Holds a user's account fields as public fields, almost all Strings. Every field has a setter,
 * but only some have getters. Because the fields are public, code can read or write them directly
 * as well as through the accessors, and neither path checks or converts anything. The only method
 * with logic, isChinaUser, decides from the counrty field alone.
 */
package com.welbedex.shinephone.server.bean;

/**
 * The end-user account of the server login reply ("back.user"), kept in Cons.userBean.
 */
public class UserBean {
    /**
     * Flags, levels and counts here are kept as Strings exactly as given, so callers parse them
     * themselves. Only parentUserId, isValiEmail and isValiPhone are ints, and they read 0 until
     * set.
     */
    public String enabled;
    public String userLanguage;
    public String timeZone;
    public String password;
    public String agentCode;
    public String mailNotice;
    public String id;
    public String lastLoginIp;
    public String phoneNum;
    public String accountName;
    public String approved;
    public String smsNotice;
    public String email;
    public int parentUserId;
    public String company;
    public String activeName;
    public String counrty;
    public String isBigCustomer;
    public String createDate;
    public String rightlevel;
    public String lastLoginTime;
    public String noticeType;
    public int isValiEmail;
    public int isValiPhone;
    public String vipPoints;
    public String cpowerToken;
    public String installerEnable;
    public String distributorEnable;
    public String cpowerAuth;

    /**
     * Accounts registered in China get the China-only notices (warranty push, info center).
     */
    public boolean isChinaUser() {
        // Matches "China" in any letter case, or the Chinese name exactly. A null counrty fails
        // both tests and gives false. Nothing trims the value, so " China" with a leading space
        // also gives false.
        return "China".equalsIgnoreCase(counrty) || "中国".equals(counrty);
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Returns the stored field unchanged; the same value is also reachable through the public
     * password field.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setMailNotice(String mailNotice) {
        this.mailNotice = mailNotice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public void setSmsNotice(String smsNotice) {
        this.smsNotice = smsNotice;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setParentUserId(int parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getCounrty() {
        return counrty;
    }

    /**
     * counrty is the only field isChinaUser reads, so changing it here or through the public field
     * changes that method's answer.
     */
    public void setCounrty(String counrty) {
        this.counrty = counrty;
    }

    public void setIsBigCustomer(String isBigCustomer) {
        this.isBigCustomer = isBigCustomer;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setRightlevel(String rightlevel) {
        this.rightlevel = rightlevel;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * Returns the int as stored, 0 when never set; this class gives no meaning to any value.
     */
    public int getIsValiEmail() {
        return isValiEmail;
    }

    public void setIsValiEmail(int isValiEmail) {
        this.isValiEmail = isValiEmail;
    }

    public int getIsValiPhone() {
        return isValiPhone;
    }

    public void setIsValiPhone(int isValiPhone) {
        this.isValiPhone = isValiPhone;
    }

    public void setVipPoints(String vipPoints) {
        this.vipPoints = vipPoints;
    }

    /**
     * cpowerToken and cpowerAuth are separate fields: setting the auth leaves the token as it was,
     * and only the token has a getter.
     */
    public String getCpowerToken() {
        return cpowerToken;
    }

    public void setCpowerToken(String cpowerToken) {
        this.cpowerToken = cpowerToken;
    }

    public String getInstallerEnable() {
        return installerEnable;
    }

    public void setInstallerEnable(String installerEnable) {
        this.installerEnable = installerEnable;
    }

    public String getDistributorEnable() {
        return distributorEnable;
    }

    public void setDistributorEnable(String distributorEnable) {
        this.distributorEnable = distributorEnable;
    }

    public void setCpowerAuth(String cpowerAuth) {
        this.cpowerAuth = cpowerAuth;
    }
}
