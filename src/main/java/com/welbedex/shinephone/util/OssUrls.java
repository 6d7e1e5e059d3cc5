/*
 * Builds the full request URLs of the OSS server, one method per endpoint, grouped by the first
 * path segment (login, customer, device, plant, workOrder, renew). Each endpoint method hands its
 * fixed path to api, which asks getUrl for the base. getUrl reads the host from SQLite on every
 * call and adds a scheme through replaceUrl, so nothing is cached: a host stored between two calls
 * shows up in the next URL built. The only shared state is the public static fields, which any
 * caller may reassign, and the class itself needs no order of calls.
 */
package com.welbedex.shinephone.util;

import android.text.TextUtils;

import com.welbedex.shinephone.sqlite.SqliteUtil;

/**
 * The OSS (installer) server: its base URL (the host chosen for this session, else the one stored
 * at the last login, else the global OSS) and its endpoints, all under /api/v3/GROUP/NAME.
 */
public class OssUrls {
    /** The global OSS host. */
    public static String ossUrl1 = "oss.vendor.example";
    /** Where OSS user photos (ossUserBean.logPath) are served. */
    public static String oss_photo_url = "https://cdn.vendor.example/ossphoto/";
    /** The end-user server the OSS device lists and edits go to. */
    public static String ossCRUDUrl = "server-api.vendor.example";
    /** The end-user server of the OSS user's own dataloggers (userServerUrl of the OSS login). */
    public static String ossConfigDatalog = "";

    /**
     * Resolves the base on every call, with no caching, so it costs one SQLite lookup each time an
     * endpoint URL is built.
     */
    public static String getUrl() {
        String host = SqliteUtil.inquiryOssurl();
        // TextUtils.isEmpty is true for both null and "", so either one falls back to ossUrl1. For
        // example, with nothing stored, "oss.vendor.example" goes through replaceUrl and gets the
        // https prefix, because it is a name and not an IP.
        return replaceUrl(TextUtils.isEmpty(host) ? ossUrl1 : host);
    }

    /** Bare IP hosts are reached over http, names over https; a URL with a scheme stays. */
    public static String replaceUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        return (MyUtils.isIPWithOptionalPort(url) ? Constant.http_Heaed : Constant.https_Heaed) + url;
    }

    /**
     * Every endpoint goes through here, so a change to the URL layout made in this one place
     * reaches all of them. For example, with the fallback host, "login/userLogin" becomes the
     * https prefix plus "oss.vendor.example/api/v3/login/userLogin".
     */
    private static String api(String path) {
        return getUrl() + "/api/v3/" + path;
    }

    /**
     * The login group starts here and runs through userNetworkPermissions. It covers sign-in,
     * push-token registration and removal, password and contact validation or reset, profile
     * updates, messages, chat and debug switches.
     */
    public static String getOssLoginServer() {
        return api("login/userLogin");
    }

    public static String getLoginCountryList() {
        return api("login/getLoginCountryList");
    }

    public static String loginOssSaveDeviceTokenByPhone() {
        return api("login/loginOssSaveDeviceTokenByPhone");
    }

    public static String logoutDelDeviceTokenByPhone() {
        return api("login/logoutDelDeviceTokenByPhone");
    }

    public static String postOssEmailValidate() {
        return api("login/emailValidate");
    }

    public static String postOssPhoneValidate() {
        return api("login/phoneValidate");
    }

    public static String postOssResetPassword() {
        return api("login/resetPassword");
    }

    public static String updatePassword() {
        return api("login/updatePassword");
    }

    /** The OSS user's own phone number or e-mail address, changed with a code sent to the old one. */
    public static String updateOssUserInfo() {
        return api("login/updateUserInfo");
    }

    /**
     * Like every endpoint here, this returns only the address. The upload body and HTTP method are
     * up to the caller.
     */
    public static String updateHeadPortrait() {
        return api("login/updateHeadPortrait");
    }

    public static String findAllAreaCountryInfo() {
        return api("login/findAllAreaCountryInfo");
    }

    public static String getUserMessageByOnlyCode() {
        return api("login/getUserMessageByOnlyCode");
    }

    public static String getUserMessageListByAccountName() {
        return api("login/getUserMessageListByAccountName");
    }

    public static String updateUserMessageByAccountName() {
        return api("login/updateUserMessageByAccountName");
    }

    public static String getChatOnlineUrl() {
        return api("login/getChatOnlineUrl");
    }

    public static String openDebugMode() {
        return api("login/openDebugMode");
    }

    public static String userNetworkPermissions() {
        return api("login/userNetworkPermissions");
    }

    /**
     * The customer group starts here and runs to updateMsgEnableList. Several method names differ
     * from their paths: postOssUserDetical maps to customer/userDetail, and postOssCustomerdataNew
     * maps to customer/customerData.
     */
    public static String postOssGetUserList() {
        return api("customer/getUserList");
    }

    public static String postOssUserDetical() {
        return api("customer/userDetail");
    }

    /** The end users of the OSS user's customers, a page at a time. */
    public static String postOssUserManageList() {
        return api("customer/userManageList");
    }

    public static String postOssUserManageEdit() {
        return api("customer/userEdit");
    }

    public static String postOssUserManagerAddPlant() {
        return api("customer/userAddPlant");
    }

    public static String postOssAddNewUser() {
        return api("customer/addUser");
    }

    public static String postOssCustomerdataNew() {
        return api("customer/customerData");
    }

    public static String postOssJKAgentList() {
        return api("customer/agentList");
    }

    public static String questionListCus() {
        return api("customer/questionListCus");
    }

    public static String questionDeleteCus() {
        return api("customer/questionDeleteCus");
    }

    public static String updateErrorDeviceIsReading() {
        return api("customer/updateErrorDeviceIsReading");
    }

    public static String updateIsAttentionApi() {
        return api("customer/updateIsAttention");
    }

    /**
     * getShowCol and saveShowCol form a read/write pair on the same server resource, so changes to
     * one path usually need the matching change in the other.
     */
    public static String postOssGetShowCol() {
        return api("customer/getShowCol");
    }

    public static String postOssSaveShowCol() {
        return api("customer/saveShowCol");
    }

    public static String getSelectionConditionsByCode() {
        return api("customer/getSelectionConditionsByCode");
    }

    public static String postOssEnableParameter() {
        return api("customer/enableParameter");
    }

    public static String getServerMessage() {
        return api("customer/getServerMessage");
    }

    /**
     * getMsgEnableList and updateMsgEnableList are likewise a read/update pair.
     */
    public static String getMsgEnableList() {
        return api("customer/getMsgEnableList");
    }

    public static String updateMsgEnableList() {
        return api("customer/updateMsgEnableList");
    }

    /**
     * The device group starts here and runs to getAustraliaStateList. The V2/V3 suffixes in method
     * names are not part of the path: postOssDeviceEditV2 maps to device/deviceEdit, and
     * postOssDeviceInfoV3 maps to device/deviceInfo.
     */
    public static String postOssSearchDevice() {
        return api("device/searchDevice");
    }

    public static String postOssAddDevice() {
        return api("device/addDevice");
    }

    /** A device setting sent by an OSS user. */
    public static String postOssDeviceSet() {
        return api("device/deviceSet");
    }

    public static String postOssDeviceEditV2() {
        return api("device/deviceEdit");
    }

    public static String postOssDeviceInfoV3() {
        return api("device/deviceInfo");
    }

    public static String postOssDeviceManageList() {
        return api("device/deviceManageList");
    }

    public static String postOssDeviceNewInfo() {
        return api("device/deviceNewInfo");
    }

    public static String postOssDeviceNewInfoList() {
        return api("device/deviceNewInfoList");
    }

    public static String postOssDeviceTypeMap() {
        return api("device/deviceTypeMap");
    }

    /**
     * The path is shorter than the method name: device/getEventListByDeviceSn.
     */
    public static String postOssGetEventMessBeanListByDeviceSn() {
        return api("device/getEventListByDeviceSn");
    }

    public static String postDatalogSnAndProductDate() {
        return api("device/datalogSnAndProductDate");
    }

    /**
     * This is a separate endpoint from datalogSnAndProductDate just above, although both take a
     * datalogger serial.
     */
    public static String postDatalogSnExist() {
        return api("device/datalogSnExist");
    }

    public static String getDatalogData() {
        return api("device/getDatalogData");
    }

    public static String getChargers() {
        return api("device/getChargers");
    }

    /** The warranty of devices, looked up by serial number. */
    public static String postOssWarrantyList() {
        return api("device/warrantyList");
    }

    public static String postOssMoreImage() {
        return api("device/moreImage");
    }

    public static String gridProtocolList() {
        return api("device/gridProtocolList");
    }

    public static String getAustraliaStateList() {
        return api("device/getAustraliaStateList");
    }

    /**
     * The plant group has five endpoints. Note that postOssAddNewStation maps to plant/addPlant,
     * not to a "station" path.
     */
    public static String postOssAddNewStation() {
        return api("plant/addPlant");
    }

    public static String postOssPlantDetical() {
        return api("plant/plantDetail");
    }

    public static String postOssPlantManageEdit() {
        return api("plant/plantEdit");
    }

    public static String postOssPlantManageGetPlant() {
        return api("plant/getPlant");
    }

    public static String postOssPlantManagerList() {
        return api("plant/plantList");
    }

    /**
     * The workOrder group starts here and runs to updateReturnExpressNumbers. orderListOssGD maps
     * to workOrder/orderList, and postOssPerfectfour maps to workOrder/perfectOrder.
     */
    public static String orderListOssGD() {
        return api("workOrder/orderList");
    }

    public static String postOssAddWorkOrder() {
        return api("workOrder/addWorkOrder");
    }

    public static String postOssAddWorkOrderCountry() {
        return api("workOrder/addWorkOrderCountry");
    }

    public static String postOssCustomerAddWorkOrder() {
        return api("workOrder/customerAddWorkOrder");
    }

    public static String postOssEngineerList() {
        return api("workOrder/engineerList");
    }

    public static String postOssOrderBrowse() {
        return api("workOrder/orderBrowse");
    }

    public static String postOssOrderDeticalTwo() {
        return api("workOrder/orderDetail");
    }

    public static String postOssPerfectfour() {
        return api("workOrder/perfectOrder");
    }

    /**
     * workOrderPage and serverWorkOrderPage below are distinct server paths. Swapping them changes
     * which list the server returns.
     */
    public static String postOssWorkOrderPage() {
        return api("workOrder/workOrderPage");
    }

    public static String postServerWorkOrderDetails() {
        return api("workOrder/serverWorkOrderDetails");
    }

    public static String postServerWorkOrderPage() {
        return api("workOrder/serverWorkOrderPage");
    }

    public static String myApplication() {
        return api("workOrder/myApplication");
    }

    public static String myApproval() {
        return api("workOrder/myApproval");
    }

    public static String findAppAuditor() {
        return api("workOrder/findAppAuditor");
    }

    public static String findAppTravelDetails() {
        return api("workOrder/findAppTravelDetails");
    }

    /**
     * addAppTravelApproval creates a trip application, and auditAppTravelApproval below decides
     * it. findAppAuditor and findAppTravelDetails supply the approver list and the detail view for
     * that flow.
     */
    public static String addAppTravelApproval() {
        return api("workOrder/addAppTravelApproval");
    }

    /** An approver passes or rejects a business-trip application. */
    public static String auditAppTravelApproval() {
        return api("workOrder/auditAppTravelApproval");
    }

    /** The engineer accepts a work order sent to him. */
    public static String receiveOrder() {
        return api("workOrder/receiveOrder");
    }

    /** The customer's comment of a completed work order. */
    public static String findAppOrderEvaluation() {
        // findAppOrderEvaluation reads the evaluation that saveAppOrderEvaluation below writes.
        return api("workOrder/findAppOrderEvaluation");
    }

    /** The customer rates a completed work order (score and proposal). */
    public static String saveAppOrderEvaluation() {
        return api("workOrder/saveAppOrderEvaluation");
    }

    public static String updateReturnExpressNumbers() {
        return api("workOrder/updateReturnExpressNumbers");
    }

    /**
     * The renew group, through singleSimGprs, covers SIM traffic renewal. postPayNewRequest maps
     * to renew/payRequest, and postupdateStatus maps to renew/updateStatus.
     */
    public static String postRenewConfig() {
        return api("renew/renewConfig");
    }

    public static String getRenewalOfTraffic() {
        return api("renew/getRenewalOfTraffic");
    }

    /**
     * payRequest, payResult and updateStatus are three separate paths. This class does not enforce
     * any order between them; sequencing a payment is left to the callers.
     */
    public static String postPayNewRequest() {
        return api("renew/payRequest");
    }

    public static String postPayResult() {
        return api("renew/payResult");
    }

    public static String postupdateStatus() {
        return api("renew/updateStatus");
    }

    /** The account's SIM data renewal orders. */
    public static String postPayRecordList() {
        return api("renew/payRecordList");
    }

    public static String renewalOfTrafficPageApi() {
        return api("renew/renewalOfTrafficPage");
    }

    /**
     * As the last endpoint, this still goes through api, so it follows the same host resolution as
     * all the others.
     */
    public static String singleSimGprs() {
        return api("renew/singleSimGprs");
    }
}
