/*
 * Carries the result of an OSS login: server URLs, the server list, user identity and type, the
 * user's permission codes, and a set of boolean flags that switch parts of the screen on or off.
 * The public string constants share the type of the entries in the permissions list, but no method
 * here compares them, so each flag holds only what its own setter was given. A new bean has the
 * three JK guest flags set to true and all other flags set to false.
 */
package com.welbedex.shinephone.server.bean.v2;

import com.welbedex.shinephone.oss.bean.OssUserBean;

import java.util.List;

public class OssLoginBean {



    /**
     * 分派权限
     */
    public static final String SHOW_ASSIGN_ORDER = "20502";
    /**
     * 创建工单
     */
    public static final String SHOW_CREATE_ORDER = "20503";
    /**
     * 查看所有工单权限
     */
    public static final String SHOW_ORDERLIST_ALL = "20500";
    /**
     * 查看我的工单权限
     */
    public static final String SHOW_ORDERLIST_MY = "20501";
    /**
     * 接单
     */
    public static final String ORDER_RECEIVER = "20507";
    /**
     * 编辑订单
     */
    public static final String ORDER_EDIT = "20508";
    /**
     * 完成订单
     */
    public static final String ORDER_FINISH = "20509";

    /**
     * Codes are strings of differing length, so compare them with equals as text; "4" and "004"
     * are different codes.
     */
    public static final String OSS_DEVICE_SEARCH = "4";
    public static final String OSS_QUESTION_ALL = "201";
    public static final String OSS_WARRANTY = "700";

    /**
     * The three isShowJKGuest flags declared further down start as true and are not tied to these
     * codes or to isJKGuest in this class.
     */
    public static final String OSS_JKGUEST_DEVICE = "100";
    public static final String OSS_JKGUEST_USER = "101";
    public static final String OSS_JKGUEST_PLANT = "102";

    private String country;


    /**
     * The field has no "is" prefix, yet its accessor is isBrowseAccount.
     */
    private boolean browseAccount;

    private boolean isShowOrderList;
    private boolean isAssign;
    private boolean isCreateOrder;
    private boolean isReceiveOrFinishOrder;
    private boolean isQuestionAndOrder;
    private boolean isQuestionAll;
    private boolean isDeviceSearch;
    private boolean isJKGuest;

    /**
     * isShowAssignOrder is a separate flag from isAssign; setting one leaves the other unchanged.
     */
    private boolean isShowAssignOrder;
    /**
     * The explicit false matches Java's default for a boolean field, so dropping it changes
     * nothing.
     */
    private boolean isShowWarranty = false;

    private String incomeCalculationUrl;


    /**
     * Returns true on a new bean until setShowJKGuestDevice(false) is called, unlike the order
     * flags, which start false.
     */
    public boolean isShowJKGuestDevice() {
        return isShowJKGuestDevice;
    }

    public void setShowJKGuestDevice(boolean showJKGuestDevice) {
        isShowJKGuestDevice = showJKGuestDevice;
    }

    public boolean isShowJKGuestUser() {
        return isShowJKGuestUser;
    }

    public void setShowJKGuestUser(boolean showJKGuestUser) {
        isShowJKGuestUser = showJKGuestUser;
    }

    public boolean isShowJKGuestPlant() {
        return isShowJKGuestPlant;
    }

    public void setShowJKGuestPlant(boolean showJKGuestPlant) {
        isShowJKGuestPlant = showJKGuestPlant;
    }

    private boolean isShowJKGuestDevice = true;
    private boolean isShowJKGuestUser = true;
    private boolean isShowJKGuestPlant = true;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isAssign() {
        return isAssign;
    }

    public void setAssign(boolean assign) {
        isAssign = assign;
    }

    /**
     * One flag serves both receiving and finishing, although ORDER_RECEIVER and ORDER_FINISH are
     * separate codes.
     */
    public boolean isReceiveOrFinishOrder() {
        return isReceiveOrFinishOrder;
    }

    public void setReceiveOrFinishOrder(boolean receiveOrFinishOrder) {
        isReceiveOrFinishOrder = receiveOrFinishOrder;
    }

    public boolean isQuestionAndOrder() {
        return isQuestionAndOrder;
    }

    public void setQuestionAndOrder(boolean questionAndOrder) {
        isQuestionAndOrder = questionAndOrder;
    }

    public String getIncomeCalculationUrl() {
        return incomeCalculationUrl;
    }

    public void setIncomeCalculationUrl(String incomeCalculationUrl) {
        this.incomeCalculationUrl = incomeCalculationUrl;
    }

    public boolean isQuestionAll() {
        return isQuestionAll;
    }

    public void setQuestionAll(boolean questionAll) {
        isQuestionAll = questionAll;
    }

    public boolean isDeviceSearch() {
        return isDeviceSearch;
    }

    public void setDeviceSearch(boolean deviceSearch) {
        isDeviceSearch = deviceSearch;
    }

    public boolean isBrowseAccount() {
        return browseAccount;
    }

    public void setBrowseAccount(boolean browseAccount) {
        this.browseAccount = browseAccount;
    }

    public boolean isShowOrderList() {
        return isShowOrderList;
    }

    public void setShowOrderList(boolean showOrderList) {
        isShowOrderList = showOrderList;
    }

    public boolean isShowAssignOrder() {
        return isShowAssignOrder;
    }

    public void setShowAssignOrder(boolean showAssignOrder) {
        isShowAssignOrder = showAssignOrder;
    }

    public boolean isCreateOrder() {
        return isCreateOrder;
    }

    public void setCreateOrder(boolean createOrder) {
        isCreateOrder = createOrder;
    }

    /**
     * The list is stored and returned as the same reference, so changes a caller makes to it are
     * seen by every holder of this bean; it is null until set.
     */
    public List<OssServerListBean> getServerList() {
        return serverList;
    }

    public void setServerList(List<OssServerListBean> serverList) {
        this.serverList = serverList;
    }

    public String getOssServerUrl() {
        return ossServerUrl;
    }

    public void setOssServerUrl(String ossServerUrl) {
        this.ossServerUrl = ossServerUrl;
    }

    /**
     * Null until set; an empty list and a null one are kept apart, since nothing here replaces one
     * with the other.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public String getUserServerUrl() {
        return userServerUrl;
    }

    public void setUserServerUrl(String userServerUrl) {
        this.userServerUrl = userServerUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A primitive int, so it reads as 0 until setUserType is called.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public OssUserBean getUser() {
        return user;
    }

    public void setUser(OssUserBean user) {
        this.user = user;
    }

    /**
     * Separate from the three isShowJKGuest flags, which keep their own values whatever this is
     * set to.
     */
    public boolean isJKGuest() {
        return isJKGuest;
    }

    public void setJKGuest(boolean JKGuest) {
        isJKGuest = JKGuest;
    }

    private String ossServerUrl;
    private List<String> permissions;  //用户的权限
    private String userServerUrl;
    private String userName;
    private int userType;
    private OssUserBean user;
    private List<OssServerListBean> serverList;


    /**
     * False on a new bean; only setShowWarranty changes it, and OSS_WARRANTY is not consulted
     * here.
     */
    public boolean isShowWarranty() {
        return isShowWarranty;
    }

    public void setShowWarranty(boolean showWarranty) {
        isShowWarranty = showWarranty;
    }
}
