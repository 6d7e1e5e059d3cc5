/*
 * Builds the server addresses the app talks to, from one base chosen at runtime. GetUrl picks that
 * base: with Cons.isflag set it returns url_full, otherwise it reads a saved address through
 * SqliteUtil, turns it into a full address with replaceUrl, and falls back to serverurl. In debug
 * mode ShineApplication sends getUrL, getAccountUrl and getCnUrl to the same GetUrl. Endpoint
 * strings come in three lifetimes: static fields are built once when the class initializes,
 * instance fields once per Urlsutil object (getInstance keeps one), and static methods on every
 * call, so only the methods follow a server switch made later. Region checks such as isAuServer
 * and shouldShowQuickSetup test substrings of the current GetUrl result.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.sqlite.SqliteUtil;

import java.io.Serializable;

/**
 * The instance state is only String fields holding endpoint addresses. A deserialized object
 * carries the addresses it was built with: Java does not rerun the field initializers of a
 * Serializable class on deserialization, so nothing is recomputed against the current server.
 */
public class Urlsutil implements Serializable {

    public static final String URL_SAVE_KEY = "server_url";

    /**
     * Default base with a scheme. serverurl copies this reference during class initialization, so
     * assigning a new value to url later does not change serverurl or anything that already fell
     * back to it.
     */
    public static String url = "https://server-api.vendor.example";
    /**
     * Bare host with no scheme. Within this class, only the setUrl_cons and getUrl_cons pair reads
     * or writes it.
     */
    public static String url_cons = "server-api.vendor.example";
    /**
     * Kept without a scheme because replaceUrl adds one. replaceUrl substitutes it for one
     * alternative host name, and getHostUrl returns it for any language index other than 0.
     */
    public static String url_host = "server-api.vendor.example";
    /**
     * Holds an address that already has its scheme, and GetUrl returns it unchanged while
     * Cons.isflag is true. setUrl_Full is its writer here and stores either a replaceUrl result or
     * the empty string.
     */
    public static String url_full = "https://server-api.vendor.example";


    /**
     * China base with its scheme already present. getCnUrl and getServerUrlByNameNew_cn use it
     * directly, without going through replaceUrl or the language check in getUrL.
     */
    public static String url_cn = "https://server-cn-api.vendor.example";
    /**
     * Bare China host. replaceUrl swaps it in for the matching alternative name, and getHostUrl
     * returns it when the language index is 0.
     */
    public static String url_cn_host = "server-cn-api.vendor.example";

    /**
     * Stored without a scheme, because getAccountUrl passes it through replaceUrl, which prepends
     * one.
     */
    public static String account_url = "server-api.vendor.example";

    public static String getAccount_url() {
        return account_url;
    }

    /**
     * The new value only affects addresses built after this call. The instance fields that use
     * getAccountUrl, such as sendResetEmail, postSmsVerification and postRestartUserPassword,
     * already hold the old host once the singleton exists.
     */
    public static void setAccount_url(String account_url) {
        Urlsutil.account_url = account_url;
    }

    /**
     * Resolves the base for account and password-recovery calls. In debug mode it returns the
     * GetUrl result. Otherwise a non-empty account_url goes through replaceUrl, so the default
     * bare host comes back with the https prefix constant in front. A null or empty account_url
     * falls back to serverurl.
     */
    public static String getAccountUrl() {
        // Debug mode is checked before account_url, so a stored account host has no effect while
        // serverDebug is set.
        if (ShineApplication.getInstance().serverDebug) return GetUrl();
        String account_url = getAccount_url();
        if (!TextUtils.isEmpty(account_url)) {
            return replaceUrl(account_url);
        } else {
            // Reached for null and empty alike, since TextUtils.isEmpty treats both the same way.
            // serverurl already carries a scheme, so no prefix is added here.
            return serverurl;
        }
    }

    /**
     * Static fields initialize in textual order, so this runs before the endpoint fields below
     * call GetUrl, and their fallback path reads serverurl. If this declaration moved under them,
     * the fallback would still be null, and string concatenation would produce addresses beginning
     * with the text "null".
     */
    public static String serverurl = url;

    /**
     * Filled lazily by getInstance. Setting it back to null makes the next getInstance build a
     * fresh object, whose instance fields are then computed against the server in effect at that
     * moment.
     */
    public static Urlsutil instance;

    /**
     * Creates the object on the first call only. The constructor runs all instance field
     * initializers, and each of them calls GetUrl, getUrL or getAccountUrl. That first call can
     * therefore read the database through SqliteUtil many times in a row.
     */
    public static Urlsutil getInstance() {
        if (instance == null) {
            instance = new Urlsutil();
        }
        return instance;
    }


    /**
     * Picks the global or China host from the language setting alone and ignores the stored
     * server. Outside debug mode it prefixes the https constant directly instead of calling
     * replaceUrl. getServerUrl, getUserServerUrl, getServerUrlList and getServerUrlByNameNew build
     * on it; the first three as instance fields, the last at class initialization.
     */
    public static String getUrL() {
        if (ShineApplication.getInstance().serverDebug) return GetUrl();
        String urL = Constant.https_Heaed + "server-api.vendor.example";
        int lan = MyUtils.getLanguageNew1(ShineApplication.getInstance());
        // A language index of 0 selects the China host. Every other value keeps the global host
        // assigned just above.
        if (lan == 0) {
            urL = Constant.https_Heaed + "server-cn-api.vendor.example";
        }
        return urL;
    }

    /**
     * Resolution order. With Cons.isflag true, url_full comes back exactly as stored, even when
     * empty, with no fallback. Otherwise the address saved through SqliteUtil.inquiryurl is passed
     * to replaceUrl, and only a null or empty saved value falls back to serverurl. For example, a
     * saved IP address with a port that MyUtils.isIPWithOptionalPort accepts comes back with the
     * http prefix constant. When isflag is false, each call goes to the database again.
     */
    public static String GetUrl() {
        String server_url;
        // The flag is checked first, so the database is not queried at all while it is set.
        if (!Cons.isflag) {
            server_url = SqliteUtil.inquiryurl();
        } else {
            server_url = getUrl_Full();
            return server_url;
        }
        if (!TextUtils.isEmpty(server_url))
            return replaceUrl(server_url);
        else
            return serverurl;
    }

    /**
     * Plain substring test on the resolved base. Any custom address that contains the fragment
     * also counts, and each call re-runs GetUrl.
     */
    public static boolean isAuServer() {
        return GetUrl().contains("server-au");
    }

    /**
     * The || short-circuits, so the second GetUrl call, with its possible database read, only
     * happens when the first host text is absent. The result is true if either host text appears
     * anywhere in the base.
     */
    public static boolean global() {
        return GetUrl().contains("server-api.vendor.example") || GetUrl().contains("server.vendor.example");
    }

    /**
     * 测试服务器
     */
    public static boolean isTest() {
        // Matches one fixed address and port as text. The same host reached on a different port is
        // not treated as the test server.
        return GetUrl().contains("203.0.113.140:8081");
    }

    /**
     * 仅在澳洲或测试服务器上：联网标识不是22000时显示快速安装；
     * 联网标识为22000时，只有设备为storage, tlx才显示快速安装.
     *
     * @param deviceBean
     */
    public static boolean shouldShowQuickSetup(ShineDeviceBean deviceBean) {
        // Server gate first: off the two qualifying servers the result is false whatever the
        // device. On a qualifying server, a bean whose dtc is anything other than the checked code
        // returns true. With that code, a type of "TLX" returns true through the case-insensitive
        // compare, while an empty type or any other type returns false.
        if (!isAuServer() && !isTest()) {
            return false;
        }
        if (deviceBean == null) {
            return false;
        }
        // A null dtc also lands here and returns true, because the string literal is the receiver
        // of equals and so no exception is thrown.
        if (!"22000".equals(deviceBean.getDtc())) {
            return true;
        }
        String deviceType = deviceBean.getDeviceType();
        if (TextUtils.isEmpty(deviceType)) {
            return false;
        }
        // equalsIgnoreCase accepts any letter case, so "Storage" and "STORAGE" both pass.
        return "storage".equalsIgnoreCase(deviceType)
                || "tlx".equalsIgnoreCase(deviceType);
    }

    /**
     * Same text test as isAuServer, against a different fragment. Both can be false at once, for
     * example on the default global base.
     */
    public static boolean isUsServer() {
        return GetUrl().contains("server-us");
    }

    /**
     * Returns a bare host without a scheme, unlike getUrL. It reads the language from the given
     * context rather than from the application, and ignores both debug mode and the stored server.
     */
    public static String getHostUrl(Context context) {
        int lan = MyUtils.getLanguageNew1(context);
        if (lan == 0) {
            return url_cn_host;
        }
        return url_host;
    }

    public static void setUrl_cons(String url) {
        url_cons = url;
    }

    public static String getUrl_cons() {
        return url_cons;
    }

    /**
     * Null or empty input clears url_full to "" instead of calling replaceUrl, which would throw
     * on null at toLowerCase. Any other value is stored with its scheme already added, which is
     * the form GetUrl hands back unchanged.
     */
    public static void setUrl_Full(String url) {
        if (TextUtils.isEmpty(url)) {
            url_full = "";
        } else
            url_full = replaceUrl(url);
    }

    // Partner hosts and bare IP addresses are reached over http, everything else over https
    public static String replaceUrl(String url) {
        // Only exact whole-string matches are swapped for the configured hosts. A value carrying a
        // port, a path or a scheme is left as it is before the scheme is chosen.
        if ("server-cn.vendor.example".equals(url)) {
            url = url_cn_host;
        } else if ("server.vendor.example".equals(url)) {
            url = url_host;
        }
        // The lowercased copy is used only for matching; the returned string keeps the caller's
        // original case. Null input throws a NullPointerException at this point.
        String lowerUrl = url.toLowerCase();
        if (lowerUrl.contains("m.partner-a.example") || lowerUrl.contains("zc.partner-b.example") || lowerUrl.contains("tyy.partner-b.example") || lowerUrl.contains("server.partner-c.example") || lowerUrl.contains("test.vendor.example") ||
                MyUtils.isIPWithOptionalPort(lowerUrl)) {
            // Taken for the listed partner hosts, for the test host, and for anything
            // MyUtils.isIPWithOptionalPort accepts. The result is the http prefix constant
            // followed by the possibly substituted url.
            return Constant.http_Heaed + url;
        } else {
            // Domain names outside that list, including both configured hosts after substitution,
            // get the https prefix constant.
            return Constant.https_Heaed + url;
        }

    }

    public static String getUrl_Full() {
        return url_full;
    }

    //用户登录获取服务器地址
    public static String getServerUrlByNameNew = getUrL() + "/newLoginAPI.do?op=getServerUrlByName";
    //用户登录获取服务器地址
    public static String getServerUrlByNameNew_cn = url_cn + "/newLoginAPI.do?op=getServerUrlByName";

    //根据邮箱查询服务器地址
    public static String getServerUrlByParam = "/newForgetAPI.do?op=getServerUrlByParam";

    /**
     * Fixed CDN address, independent of the selected server. getImageFile returns it only while
     * the current base starts with https.
     */
    public static String getPlantImageInfo = "https://cdn.vendor.example/plantimg/";

    /**
     * Static and final, so it is computed once during class initialization and keeps the base
     * GetUrl returned at that moment, even after a later server change. Initializing the class
     * calls getUrL, which dereferences ShineApplication.getInstance(), so the application object
     * must exist before Urlsutil is first touched.
     */
    public static final String getPidInfo = GetUrl() + "/newTwoDeviceAPI.do?op=getPidBoxInfo";
    /**
     * This and the static fields that follow are also resolved once at class load. Unlike
     * getPidInfo they are not final, so other code can overwrite them with a freshly built
     * address.
     */
    public static String getPIDLastUpdateData = GetUrl() + "/newTwoDeviceAPI.do?op=getPidBoxLastUpdateData";
    public static String getPidChart = GetUrl() + "/newTwoDeviceAPI.do?op=getPidBoxCharts";
    public static String readPidControlParamsValue = GetUrl() + "/newTwoDeviceAPI.do?op=getPidBoxSetData";
    public static String pidSet = GetUrl() + "/newTcpsetAPI.do?op=pidSet";
    public static String openSmartFamily = GetUrl() + "/newLoginAPI.do?op=openSmartFamily";

    //注册/登录相关	-------------------------------------------------------
    //检测数采器是否注册
    public String checkDataLogSn = GetUrl() + "/registerAPI.do?op=checkDataLogSn";
    /**
     * Instance fields like this one are evaluated when getInstance first builds the object, and
     * they keep that base for the object's lifetime.
     */
    public String regUserName = GetUrl() + "/userInfoAPI.do";
    //创建注册账号
    public String creatAccount = GetUrl() + "/newRegisterAPI.do?op=creatAccount";
    //通过账号密码登录
    public String cusLogin = GetUrl() + "/newLoginAPI.do";
    //游客用户登录
    public String demoLogin = GetUrl() + "/demoLoginAPI.do";
    /**
     * The plantA fields below share one servlet and differ only in the op value. plantA itself
     * carries no query, so callers add their own "?" before any parameters.
     */
    public String PlantList = GetUrl() + "/PlantListAPI.do";
    public String plantAcheckPlantName = GetUrl() + "/plantA.do?op=checkPlantName";
    public String plantAupdate = GetUrl() + "/plantA.do?op=update";
    public String plantAdel = GetUrl() + "/plantA.do?op=del";
    public String plantAupdateImg = GetUrl() + "/newPlantAPI.do?op=updateImg";
    public String plantAupdatePlantMap = GetUrl() + "/newPlantAPI.do?op=updatePlantMap";
    public String plantAgetImg = GetUrl() + "/newPlantAPI.do?op=getImg";
    public String plantA = GetUrl() + "/plantA.do";
    public String plantAgetInvs = GetUrl() + "/plantA.do?op=getInvs";
    public String plantAgetDlse = GetUrl() + "/plantA.do?op=getDlse";
    public String plantAgetDlsa = GetUrl() + "/plantA.do?op=getDlsa";
    public String plantAgetDlsb = GetUrl() + "/plantA.do?op=getDlsb";
    public String plantAgetOtherDevices = GetUrl() + "/plantA.do?op=getOtherDevices";
    public String plantAgetLatLng = GetUrl() + "/plantA.do?op=getLatLng";
    public String plantAupdateSite = GetUrl() + "/plantA.do?op=updateSite";
    /**
     * Fixed address, not derived from GetUrl, so it stays the same whichever server is selected.
     */
    public String about = "https://server.vendor.example/app/xml/ShinePhone.xml";
    public String isDatalogCheck = GetUrl() + "/registerAPI.do?op=isDatalogCheck";


    //设备管理，户用数据采集器----------------------------------------------------------------------------------------------
    public String datalogAlist = GetUrl() + "/newDatalogAPI.do?op=datalogList";
    /**
     * The datalogList, datalogList2 and datalogList3 operations sit side by side as separate
     * fields; a caller picks one by field name.
     */
    public String datalogAlistNew = GetUrl() + "/newDatalogAPI.do?op=datalogList2";
    public String datalogAlistNew3 = GetUrl() + "/newDatalogAPI.do?op=datalogList3";
    /**
     * Same string as addDatalog further down; the two fields are independent, so editing one
     * leaves the other unchanged.
     */
    public String datalogAadd = GetUrl() + "/newDatalogAPI.do?op=addDatalog";
    public String datalogAupdate = GetUrl() + "/newDatalogAPI.do?op=updateDatalog";
    public String datalogAdel = GetUrl() + "/newDatalogAPI.do?op=delDatalog";
    public String getNotices = GetUrl() + "/DeviceEventAPI.do?op=getNotices";
    public String storageSet = GetUrl() + "/newTcpsetAPI.do?op=storageSet";
    public String AddCQ = GetUrl() + "/questionAPI.do?op=addCustomerQuestion";
    public String questionList = GetUrl() + "/questionAPI.do?op=questionList";
    public String getQuestionInfo = GetUrl() + "/questionAPI.do?op=getQuestionInfo";
    public String replyMessage = GetUrl() + "/questionAPI.do?op=replyMessage";
    public String getQuestionIng = GetUrl() + "/questionAPI.do?op=getQuestionImg";
    /**
     * The four PlantDetailAPI fields fix the type parameter in the query, so callers append
     * further parameters with "&", not "?".
     */
    public String PlantDetailAPI1 = GetUrl() + "/PlantDetailAPI.do?type=1";
    public String PlantDetailAPI2 = GetUrl() + "/PlantDetailAPI.do?type=2";
    public String PlantDetailAPI3 = GetUrl() + "/PlantDetailAPI.do?type=3";
    public String PlantDetailAPI4 = GetUrl() + "/PlantDetailAPI.do?type=4";
    public String inverterAgetDps = GetUrl() + "/newInverterAPI.do?op=getInverterData";
    public String inverterAgetgetMps = GetUrl() + "/newInverterAPI.do?op=getMonthPac";
    public String inverterAgetgetYps = GetUrl() + "/newInverterAPI.do?op=getYearPac";
    public String inverterAgetgetTps = GetUrl() + "/newInverterAPI.do?op=getTotalPac";
    public String storageAgetgetDls = GetUrl() + "/newStorageAPI.do?op=getDayLineStorage";
    /**
     * The sk-prefixed storage fields mirror their neighbours and differ only in the op suffix, so
     * each pair must be kept in step by hand.
     */
    public String skStorageAgetgetDls = GetUrl() + "/newStorageAPI.do?op=getDayLineStorage_sacolar";
    public String storageAgetgetMls = GetUrl() + "/newStorageAPI.do?op=getMonthLineStorage";
    public String skStorageAgetgetMls = GetUrl() + "/newStorageAPI.do?op=getMonthLineStorage_sacolar";
    public String storageAgetgetYls = GetUrl() + "/newStorageAPI.do?op=getYearLineStorage";
    public String skStorageAgetgetYls = GetUrl() + "/newStorageAPI.do?op=getYearLineStorage_sacolar";
    public String storageAgetgetTls = GetUrl() + "/newStorageAPI.do?op=getTotalLineStorage";
    public String skStorageAgetgetTls = GetUrl() + "/newStorageAPI.do?op=getTotalLineStorage_sacolar";
    public String questionAPI = GetUrl() + "/newPlantAPI.do?op=getAllDeviceList";
    public String getAllDevice = GetUrl() + "/newPlantAPI.do?op=getAllDeviceListThree";
    /**
     * Built from getAccountUrl rather than GetUrl, so outside debug mode it follows account_url.
     * The static sendResetEmailByAccount builds the same path on GetUrl instead.
     */
    public String sendResetEmail = getAccountUrl() + "/newForgetAPI.do?op=sendResetEmailByAccount";
    public String sendResetSn = getAccountUrl() + "/newForgetAPI.do?op=sendResetEmailBySn";
    /**
     * The datalogAadd field above holds the same path.
     */
    public String addDatalog = GetUrl() + "/newDatalogAPI.do?op=addDatalog";
    public String getQualityInformation = GetUrl() + "/newQualityAPI.do?op=getQualityInformation";
    /**
     * Same path as the inverterSet field lower down.
     */
    public String newinverterSet = GetUrl() + "/newTcpsetAPI.do?op=inverterSet";
    public String deleteInverter = GetUrl() + "/newInverterAPI.do?op=deleteInverter";
    public String updateInvInfo = GetUrl() + "/newInverterAPI.do?op=updateInvInfo";
    public String getInverterParams = GetUrl() + "/newInverterAPI.do?op=getInverterParams";
    public String getInverterData = GetUrl() + "/newInverterAPI.do?op=getInverterData";
    public String deleteStorage = GetUrl() + "/newStorageAPI.do?op=deleteStorage";
    public String updateStorageInfo = GetUrl() + "/newStorageAPI.do?op=updateStorageInfo";
    public String getStorageParams = GetUrl() + "/newStorageAPI.do?op=getStorageParams";
    public String getSkStorageParams = GetUrl() + "/newStorageAPI.do?op=getStorageParams_sacolar";
    //获取服务端地址
    public String getServerUrl = getUrL() + "/newLoginAPI.do?op=getServerUrl";
    /**
     * Two user-update operations on one servlet; only the op value differs.
     */
    public String updateUser = GetUrl() + "/newUserAPI.do?op=updateUser";
    public String updateUserPassword = GetUrl() + "/newUserAPI.do?op=updateUserPassword";
    public String getStorageAlarm = GetUrl() + "/newStorageAPI.do?op=getStorageAlarm";
    public String getSacolarStorageAlarm = GetUrl() + "/newStorageAPI.do?op=getStorageAlarm_sacolar";
    public String getInverterAlarm = GetUrl() + "/newInverterAPI.do?op=getInverterAlarm";
    //逆变器发送某些指定指令	-------------------------------------------------------
    public String inverterSet = GetUrl() + "/newTcpsetAPI.do?op=inverterSet";
    /**
     * Based on getUrL, so outside debug mode it targets the language-chosen host, not the stored
     * server.
     */
    public String getUserServerUrl = getUrL() + "/newLoginAPI.do?op=getUserServerUrl";
    public String getInverterDetailData = GetUrl() + "/newInverterAPI.do?op=getInverterDetailData";
    public String getInverterDetailData_new = GetUrl() + "/newInverterAPI.do?op=getInverterDetailData_two";
    public String deleteQuestion = GetUrl() + "/questionAPI.do?op=deleteQuestion";
    /**
     * Ends with "?", so callers append their parameters without a leading "?". photovoltaicNew
     * returns the same servlet without one.
     */
    public String photovoltaic = GetUrl() + "/newPlantDetailAPI.do?";
    /**
     * Ends with "type=", so the caller must append the type value directly; anything added without
     * it reaches the server as part of that value.
     */
    public String getStroageAllEnergy = GetUrl() + "/newPlantDetailAPI.do?op=getStroageAllEnergy&type=";
    public String getStorageInfo = GetUrl() + "/newStorageAPI.do?op=getStorageInfo";
    public String getSkStorageInfo = GetUrl() + "/newStorageAPI.do?op=getStorageInfo_sacolar";
    //查询产品列表
    public String getMoreProductList = GetUrl() + "/newProductAPI.do?op=getProductList";
    /**
     * Both image fields end in "imageName=", so the name is appended as-is. A name containing
     * reserved URL characters would need encoding by the caller.
     */
    public String getProductImage = GetUrl() + "/newProductAPI.do?op=getProductImage&imageName=";
    public String getProductParamImage = GetUrl() + "/newProductAPI.do?op=getProductParamImage&imageName=";
    //根据用户ID获取站点
    public String getPlant = GetUrl() + "/newPlantAPI.do?op=getPlant";
    public String updatePlant = GetUrl() + "/newPlantAPI.do?op=updatePlant";
    //获取国家城市
    public String getCountryCity = GetUrl() + "/newCountryCityAPI.do?op=getCountryCity";
    public String getUsualQuestionList = GetUrl() + "/questionAPI.do?op=getUsualQuestionList";
    public String getUsualQuestionInfo = GetUrl() + "/questionAPI.do?op=getUsualQuestionInfo";
    /**
     * This and the following "language=", "name=", "plantId=" and "model=" fields all expect their
     * value to be concatenated onto the end.
     */
    public String getExtensionList = GetUrl() + "/newExtensionAPI.do?op=getExtensionList&language=";
    public String getAppreciationInfo = GetUrl() + "/newExtensionAPI.do?op=getExtensionInfo";
    public String getServicePhoneNum = GetUrl() + "/newUserAPI.do?op=getServicePhoneNum&language=";
    public String getAdvertisingList = GetUrl() + "/newPlantAPI.do?op=getAdvertisingList&language=";
    public String getAdvertisingImages = GetUrl() + "/newPlantAPI.do?op=getAdvertisingImages&name=";
    public String getEnergyList = GetUrl() + "/newEnergyAPI.do?op=getEnergyList&plantId=";
    public String getQualityModelImage = GetUrl() + "/newQualityAPI.do?op=getQualityModelImage&model=";
    /**
     * Based on getUrL like getServerUrl, so it follows the language setting rather than the stored
     * base.
     */
    public String getServerUrlList = getUrL() + "/newLoginAPI.do?op=getServerUrlList";
    public String getDatalogInfo = GetUrl() + "/newDatalogAPI.do?op=getDatalogInfo";
    public String getDatalogInfoNew = GetUrl() + "/newRegisterAPI.do?op=getDatalogInfo2";
    /**
     * Both CDN fields are fixed addresses and do not follow the selected server.
     */
    public String getImageInfo = "https://cdn.vendor.example/onlineservice/";
    public String getProductImageInfo = "https://cdn.vendor.example/publish/";
    public String postAddPlant = GetUrl() + "/newPlantAPI.do?op=addPlant";
    /**
     * Uses getAccountUrl, while the static getServerUrlByParam field holds only the path, with no
     * host at all.
     */
    public String postGetServerUrlByParam = getAccountUrl() + "/newForgetAPI.do?op=getServerUrlByParam";
    public String getVideoDirList = GetUrl() + "/newVideoAPI.do?op=getVideoDirList";
    public String getVideoInfoList = GetUrl() + "/newVideoAPI.do?op=getVideoInfoList";
    public String getUsQuestionListByType = GetUrl() + "/questionAPI.do?op=getUsQuestionListByType";
    public String getAPPMessage = GetUrl() + "/newLoginAPI.do?op=getAPPMessage";
    public String getQuestionInfoNew = GetUrl() + "/questionAPI.do?op=getQuestionInfoNew";
    public String getQuestionInfoDetail = GetUrl() + "/questionAPI.do?op=getQuestionInfoDetail";
    public String postSaveAppErrorMsg = GetUrl() + "/newLoginAPI.do?op=saveAppErrorMsg";
    //根据账户获取服务器信息
    public String getUserServerUrlPost = GetUrl() + "/newLoginAPI.do?op=getUserServerUrlPost";
    /**
     * Targets the newFtpAPI servlet rather than newDatalogAPI or newTwoDeviceAPI.
     */
    public String postSinglepairRFStick = GetUrl() + "/newFtpAPI.do?op=singlepairRFStick";
    public String postMobileRegister = GetUrl() + "/newRegisterAPI.do?op=mobileRegister";
    /**
     * The SMS and password-reset fields mix bases: postSmsVerification and postRestartUserPassword
     * use getAccountUrl, while postSmsIntlVerification between them uses GetUrl.
     */
    public String postSmsVerification = getAccountUrl() + "/newForgetAPI.do?op=smsVerification";
    public String postSmsIntlVerification = GetUrl() + "/newForgetAPI.do?op=smsIntlVerification";
    public String postRestartUserPassword = getAccountUrl() + "/newForgetAPI.do?op=restartUserPassword";
    /**
     * The sacolar-suffixed status, energy and overview fields are paired with the plain ones. Each
     * pair differs only in the op suffix.
     */
    public String postStorageSystemStatusData = GetUrl() + "/newStorageAPI.do?op=getSystemStatusData";
    public String postSacolarStorageStatusData = GetUrl() + "/newStorageAPI.do?op=getSystemStatusData_sacolar";
    public String postEnergyProdAndConsData = GetUrl() + "/newStorageAPI.do?op=getEnergyProdAndConsData";
    public String postSkEnergyProdAndConsData = GetUrl() + "/newStorageAPI.do?op=getEnergyProdAndConsData_sacolar";
    public String postStorageEnergyData = GetUrl() + "/newStorageAPI.do?op=getStorageEnergyData";
    public String postSkStorageEnergyData = GetUrl() + "/newStorageAPI.do?op=getStorageEnergyData_sacolar";
    public String postEnergyOverviewData = GetUrl() + "/newStorageAPI.do?op=getEnergyOverviewData";
    public String postSkEnergyOverviewData = GetUrl() + "/newStorageAPI.do?op=getEnergyOverviewData_sacolar";
    /**
     * The validate, updateValidate and getSetPass operations all go to newLoginAPI.
     */
    public String postValPhoneOrEmail = GetUrl() + "/newLoginAPI.do?op=validate";
    public String postUpdateVal = GetUrl() + "/newLoginAPI.do?op=updateValidate";
    public String postGetSetPassword = GetUrl() + "/newLoginAPI.do?op=getSetPass";
    public String postSolveQuestion = GetUrl() + "/questionAPI.do?op=solveQuestion";
    /**
     * Three storage set variants, each a separate op on newTcpsetAPI.
     */
    public String postStorageSpf5kSet = GetUrl() + "/newTcpsetAPI.do?op=storageSPF5000Set";
    public String sacolarStorageSet = GetUrl() + "/newTcpsetAPI.do?op=storageSacolarSet";
    public String sacolarStorageSet2020 = GetUrl() + "/newTcpsetAPI.do?op=storageSPF5000Set2020";
    /**
     * The newMixApi fields below pair plain and _KW operations for status, production and day
     * lines; each is its own literal string.
     */
    public String postMixSystemStatus = GetUrl() + "/newMixApi.do?op=getSystemStatus";
    public String postMixSystemStatus_KW = GetUrl() + "/newMixApi.do?op=getSystemStatus_KW";
    public String postMixEnergyOverview = GetUrl() + "/newMixApi.do?op=getEnergyOverview";
    public String postMixEnergyProdAndCons = GetUrl() + "/newMixApi.do?op=getEnergyProdAndCons";
    public String postMixEnergyProdAndCons_KW = GetUrl() + "/newMixApi.do?op=getEnergyProdAndCons_KW";
    public String postMixEnergy = GetUrl() + "/newMixApi.do?op=getMixEnergy";
    public String postMixParams = GetUrl() + "/newMixApi.do?op=getMixParams";
    public String postMixInfo = GetUrl() + "/newMixApi.do?op=getMixInfo";
    public String postMixInfoKW = GetUrl() + "/newMixApi.do?op=getMixInfoKW";
    public String postDayLineMix = GetUrl() + "/newMixApi.do?op=getDayLineMix";
    public String postDayLineMixKW = GetUrl() + "/newMixApi.do?op=getDayLineMixKW";
    public String getMixMonthPac = GetUrl() + "/newMixApi.do?op=getMixMonthPac";
    public String getMixYearPac = GetUrl() + "/newMixApi.do?op=getMixYearPac";
    public String getMixTotalPac = GetUrl() + "/newMixApi.do?op=getMixTotalPac";
    public String getMixAlarm = GetUrl() + "/newMixApi.do?op=getMixAlarm";
    /**
     * Mix settings go to newTcpsetAPI, while reads of the same device go to newMixApi.
     */
    public String postMixSetApi = GetUrl() + "/newTcpsetAPI.do?op=mixSetApi";
    public String postMixSetApiNew = GetUrl() + "/newTcpsetAPI.do?op=mixSetApiNew";
    public String postUpdateMixInfoAPI = GetUrl() + "/newMixApi.do?op=updateMixInfoAPI";
    public String postDeleteMixAPI = GetUrl() + "/newMixApi.do?op=deleteMixAPI";
    /**
     * The field name says device set params, but the op requested is getMixSetParams.
     */
    public String postDeviceSetParams = GetUrl() + "/newMixApi.do?op=getMixSetParams";

    //发送MIN型逆变器某些指定指令（发送MIN相关指令必须走TCP） / Max逆变器（AL系列）
    public String getInverterParams_max = GetUrl() + "/newInverterAPI.do?op=getInverterParams_max";
    public String getInverterDetailData_max = GetUrl() + "/newInverterAPI.do?op=getInverterDetailData_max";
    public String getInverterDetailData_max_new = GetUrl() + "/newInverterAPI.do?op=getInverterDetailData_max_two";
    public String getInverterData_max = GetUrl() + "/newInverterAPI.do?op=getInverterData_max";
    public String getMaxMonthPac = GetUrl() + "/newInverterAPI.do?op=getMaxMonthPac";
    public String getMaxYearPac = GetUrl() + "/newInverterAPI.do?op=getMaxYearPac";
    public String getMaxTotalPac = GetUrl() + "/newInverterAPI.do?op=getMaxTotalPac";
    public String getInverterAlarm_max = GetUrl() + "/newInverterAPI.do?op=getInverterAlarm_max";
    public String postInverterSet_max = GetUrl() + "/newTcpsetAPI.do?op=maxSetApi";
    public String postUpdateMaxInfo = GetUrl() + "/newInverterAPI.do?op=updateMaxInfo";
    public String postDeletemax = GetUrl() + "/newInverterAPI.do?op=deletemax";

    //发送PCS逆变器某些指定指令	-------------------------------------------------------
    public String getInverterParams_jlinv = GetUrl() + "/newJlnvAPI.do?op=getInverterParams_Jlinv";
    public String getInverterDetailData_jlinv = GetUrl() + "/newJlnvAPI.do?op=getInverterDetailData_Jlinv";
    public String getInverterData_jlinv = GetUrl() + "/newJlnvAPI.do?op=getInverterData_Jlinv";
    public String getMonthPac_jlinv = GetUrl() + "/newJlnvAPI.do?op=getJlinvMonthPac";
    public String getYearPac_jlinv = GetUrl() + "/newJlnvAPI.do?op=getJlinvYearPac";
    public String getTotalPac_jlinv = GetUrl() + "/newJlnvAPI.do?op=getJlinvTotalPac";
    public String getInverterAlarm_jlinv = GetUrl() + "/newJlnvAPI.do?op=getInverterAlarm_Jlinv";
    public String postInverterSet_jlinv = GetUrl() + "/newTcpsetAPI.do?op=maxSetApi";
    public String postUpdateInfo_jlinv = GetUrl() + "/newJlnvAPI.do?op=updateJlinvInfo";
    public String postDelete_jlinv = GetUrl() + "/newJlnvAPI.do?op=deleteJlinv";

    /**
     * The Two variant uses newTwoPlantAPI with the same op name as the field above.
     */
    public String getAllPlantList = GetUrl() + "/newPlantAPI.do?op=getAllPlantList";
    public String getAllPlantListTwo = GetUrl() + "/newTwoPlantAPI.do?op=getAllPlantList";
    public String deletePlant = GetUrl() + "/newPlantAPI.do?op=delplant";
    /**
     * postQXLogin has no op in its query, so callers supply the whole query string themselves.
     */
    public String postQXLogin = GetUrl() + "/QXnewLoginAPI.do";
    public String postQXRegist = GetUrl() + "/QXRegisterAPI.do?op=creatAccount";
    public String postQXBindUser = GetUrl() + "/QXRegisterAPI.do?op=UserBinding";
    public String postUrlByuidAndType = GetUrl() + "/QXnewLoginAPI.do?op=getUrlByuidAndType";
    public String postUserServerUrlTwo = GetUrl() + "/QXnewLoginAPI.do?op=getUserServerUrlTwo";
    /**
     * The QX registration and login fields target two servlets and differ only in op.
     */
    public String postServerUserId = GetUrl() + "/QXRegisterAPI.do?op=getUserIdByID";

    /**
     * An instance method rather than a field, so it calls GetUrl anew each time but still needs an
     * instance to be called.
     */
    public String postOssServerLogin() {
        return GetUrl() + "/newLoginAPI.do?op=apiserverlogin";
    }

    /**
     * From here on the static methods rebuild their string on each call. They follow url_full, the
     * stored address and debug mode as they stand at call time, and with Cons.isflag false each
     * call reads the database through GetUrl.
     */
    public static String postSystemStatus_SPA3k() {
        return GetUrl() + "/newSpaApi.do?op=getSystemStatus";
    }

    /**
     * The _KW methods in this group pick the op with that suffix; nothing else differs from their
     * plain counterparts.
     */
    public static String postSystemStatus_SPA3k_KW() {
        return GetUrl() + "/newSpaApi.do?op=getSystemStatus_KW";
    }

    public static String postEnergyOverview_SPA3k() {
        return GetUrl() + "/newSpaApi.do?op=getEnergyOverview";
    }

    public static String postEnergyProdAndCons_SPA3k() {
        return GetUrl() + "/newSpaApi.do?op=getEnergyProdAndConsData";
    }

    public static String postEnergyProdAndCons_SPA3k_KW() {
        return GetUrl() + "/newSpaApi.do?op=getEnergyProdAndConsData_KW";
    }

    /**
     * The SPA3000 methods share the newSpaApi servlet with the SPA3k ones above.
     */
    public static String postEnergy_SPA3000() {
        return GetUrl() + "/newSpaApi.do?op=getSpaEnergy";
    }

    public static String postDeleteAPI_SPA3000() {
        return GetUrl() + "/newSpaApi.do?op=deleteSpa";
    }

    public static String postUpdateInfoAPI_SPA3000() {
        return GetUrl() + "/newSpaApi.do?op=updateSpaInfo";
    }

    public static String postParams_SPA3000() {
        return GetUrl() + "/newSpaApi.do?op=getSpaParams";
    }

    public static String postInfo_SPA3000() {
        return GetUrl() + "/newSpaApi.do?op=getSpaInfo";
    }

    public static String postInfo_SPA3000KW() {
        return GetUrl() + "/newSpaApi.do?op=getSpaInfoKW";
    }

    public static String postDayLine_SPA3000() {
        return GetUrl() + "/newSpaApi.do?op=getDayLineSpa";
    }

    public static String postDayLine_SPA3000KW() {
        return GetUrl() + "/newSpaApi.do?op=getDayLineSpaKW";
    }

    public static String getMonthPac_SPA3000() {
        return GetUrl() + "/newSpaApi.do?op=getMonthLineSpa";
    }

    public static String getYearPac_SPA3000() {
        return GetUrl() + "/newSpaApi.do?op=getYearLineSpa";
    }

    public static String getTotalPac_SPA3000() {
        return GetUrl() + "/newSpaApi.do?op=getTotalLineSpa";
    }

    public static String getAlarm_SPA3000() {
        return GetUrl() + "/newSpaApi.do?op=getSpaAlarm";
    }

    /**
     * Settings for this device go to newTcpsetAPI, while the other SPA3000 methods use newSpaApi.
     */
    public static String postSetApi_SPA3000() {
        return GetUrl() + "/newTcpsetAPI.do?op=spaSetApi";
    }

    /**
     * Reads the set parameters from newSpaApi, as opposed to postSetApi_SPA3000, which writes
     * through newTcpsetAPI.
     */
    public static String postSetParams_SPA3000() {
        return GetUrl() + "/newSpaApi.do?op=getSpaSetParams";
    }

    public static String postAPPWeattherTwo() {
        return GetUrl() + "/newPlantAPI.do?op=getAPPWeattherTwo";
    }

    /**
     * These history methods pass the operation through an action parameter instead of op.
     */
    public static String postAllPlantHistoryDay() {
        return GetUrl() + "/newPlantAPI.do?action=plantHistoryDay";
    }

    public static String postAllPlantHistoryMonth() {
        return GetUrl() + "/newPlantAPI.do?action=plantHistoryMonth";
    }

    public static String postAllPlantHistoryYear() {
        return GetUrl() + "/newPlantAPI.do?action=plantHistoryYear";
    }

    public static String postAllPlantHistoryTotal() {
        return GetUrl() + "/newPlantAPI.do?action=plantHistoryTotal";
    }

    /**
     * The methods with a 2 suffix use newTwoPlantAPI. No Day variant exists in this family.
     */
    public static String postAllPlantHistoryMonth2() {
        return GetUrl() + "/newTwoPlantAPI.do?action=plantHistoryMonth";
    }

    public static String postAllPlantHistoryYear2() {
        return GetUrl() + "/newTwoPlantAPI.do?action=plantHistoryYear";
    }

    public static String postAllPlantHistoryTotal2() {
        return GetUrl() + "/newTwoPlantAPI.do?action=plantHistoryTotal";
    }

    //新版用户首页，只获取当前用户下设备
    public static String postUserCenterEnertyData() {
        return GetUrl() + "/newPlantAPI.do?action=getUserCenterEnertyData";
    }

    /**
     * Same action as postUserCenterEnertyData, with the Two suffix on the value.
     */
    public static String postUserCenterEnertyDataV2() {
        return GetUrl() + "/newPlantAPI.do?action=getUserCenterEnertyDataTwo";
    }

    /**
     * The same action on newOtherInverterApi is built by postDeviceEventByDeviceTypeOther.
     */
    public static String postDeviceEventByDeviceType() {
        return GetUrl() + "/newPlantAPI.do?action=getDeviceEvent";
    }

    /**
     * The TLX read methods share newTlxApi, and their month, year and total ops have no device
     * prefix.
     */
    public static String getDeviceData_TLX() {
        return GetUrl() + "/newTlxApi.do?op=getTlxData";
    }

    public static String getDeviceDataMonth_TLX() {
        return GetUrl() + "/newTlxApi.do?op=getMonthPac";
    }

    public static String getDeviceDataYear_TLX() {
        return GetUrl() + "/newTlxApi.do?op=getYearPac";
    }

    public static String getDeviceDataTotal_TLX() {
        return GetUrl() + "/newTlxApi.do?op=getTotalPac";
    }

    public static String postUpdateInfo_TLX() {
        return GetUrl() + "/newTlxApi.do?op=updateTlxInfo";
    }

    public static String postDelete_TLX() {
        return GetUrl() + "/newTlxApi.do?op=deleteTlx";
    }

    public static String postParams_TLX() {
        return GetUrl() + "/newTlxApi.do?op=getTlxParams";
    }

    public static String postDetailData_TLX() {
        return GetUrl() + "/newTlxApi.do?op=getTlxDetailData";
    }

    /**
     * TLX settings are written through newTcpsetAPI, not newTlxApi.
     */
    public static String postSet_TLX() {
        return GetUrl() + "/newTcpsetAPI.do?op=tlxSet";
    }

    /**
     * The ammeter methods reuse newInverterAPI with _max-suffixed ops.
     */
    public static String postGetMaxAmmeterSystemStatus() {
        return GetUrl() + "/newInverterAPI.do?op=getSystemStatus_max";
    }

    public static String postGetMaxAmmeterOverView() {
        return GetUrl() + "/newInverterAPI.do?op=getEnergyOverview_max";
    }

    public static String postGetMaxAmmeterProdAndCons() {
        return GetUrl() + "/newInverterAPI.do?op=getEnergyProdAndCons_max";
    }

    /**
     * The KW variant of the production and consumption op above; its name lacks the post prefix.
     */
    public static String getEnergyProdAndCons_max_KW() {
        return GetUrl() + "/newInverterAPI.do?op=getEnergyProdAndCons_max_KW";
    }

    public static String postGetFlowTips() {
        return GetUrl() + "/newLoginAPI.do?op=flowCardExpirePush";
    }

    /**
     * Returns the plain getSystemStatus op, while postSystemStatus_TLX below returns the _KW one.
     */
    public static String postSystemStatus_TLXH() {
        return GetUrl() + "/newTlxApi.do?op=getSystemStatus";
    }

    public static String postSystemStatus_TLX() {
        return GetUrl() + "/newTlxApi.do?op=getSystemStatus_KW";
    }

    public static String postEnergyOverview_TLXH() {
        return GetUrl() + "/newTlxApi.do?op=getEnergyOverview";
    }

    public static String postEnergyProdAndCons_TLXH() {
        return GetUrl() + "/newTlxApi.do?op=getEnergyProdAndCons";
    }

    public static String postEnergyProdAndCons_TLXH_KW() {
        return GetUrl() + "/newTlxApi.do?op=getEnergyProdAndCons_KW";
    }

    public static String postEnergy_TLXH() {
        return GetUrl() + "/newTlxApi.do?op=getTlxEnergy";
    }

    /**
     * The _xh methods pick ops that carry the same suffix on newTlxApi.
     */
    public static String postTlxData_xh() {
        return GetUrl() + "/newTlxApi.do?op=getTlxData_xh";
    }

    public static String postMonthPac_xh() {
        return GetUrl() + "/newTlxApi.do?op=getMonthPac_xh";
    }

    public static String postYearPac_xh() {
        return GetUrl() + "/newTlxApi.do?op=getYearPac_xh";
    }

    public static String postTotalPac_xh() {
        return GetUrl() + "/newTlxApi.do?op=getTotalPac_xh";
    }

    public static String postTlxInfo() {
        return GetUrl() + "/newTlxApi.do?op=getTlxInfo";
    }

    /**
     * Returns the same string as postReadDeviceParam; the two methods are independent literals.
     */
    public static String postRegisterRead03() {
        return GetUrl() + "/newTcpsetAPI.do?action=readDeviceParam";
    }

    /**
     * Only the address of the privacy policy lookup is built here; the policy location itself
     * comes back from the server.
     */
    public static String postPrivacyPolicyUrl() {
        return GetUrl() + "/newLoginAPI.do?op=getPrivacyPolicyUrl";
    }

    public static String postGetUserAmmeterList() {
        return GetUrl() + "/newPlantAPI.do?action=getAmmeterByAccountName";
    }

    /**
     * The optimizer methods from here use two servlets, chosen per method by its literal path.
     */
    public static String postTigoCheckUser() {
        return GetUrl() + "/newAPPTigoAPI.do?op=checkUser";
    }

    public static String postSaveTigoUser() {
        return GetUrl() + "/newAPPTigoAPI.do?op=saveTigoUser";
    }

    public static String postTigoInvSnList() {
        return GetUrl() + "/newAPPTigoAPI.do?op=getTigoInvSnList";
    }

    /**
     * Goes to newAPPOptimezerAPI with op getDeviceList, not to the servlet the previous three use.
     */
    public static String postGrtInvSnList() {
        return GetUrl() + "/newAPPOptimezerAPI.do?op=getDeviceList";
    }

    public static String postTigoInvList() {
        return GetUrl() + "/newAPPTigoAPI.do?op=getTigoInvList";
    }

    public static String postGrtAllOptimezerList() {
        return GetUrl() + "/newAPPOptimezerAPI.do?op=getAllOptimezerDataList";
    }

    public static String postPanelCombinedData() {
        return GetUrl() + "/newAPPTigoAPI.do?op=getPanelCombinedData";
    }

    public static String postOptimezerData() {
        return GetUrl() + "/newAPPOptimezerAPI.do?op=getOptimezerData";
    }

    public static String postInverterTigoData() {
        return GetUrl() + "/newAPPTigoAPI.do?op=getData";
    }

    public static String postTigoAllPanelInfo() {
        return GetUrl() + "/newAPPTigoAPI.do?op=getTigoAllPanelInfo";
    }

    /**
     * The name says plant, but the op looks groups up by string; the parameters are set by
     * callers.
     */
    public static String postAllStringByPlantId() {
        return GetUrl() + "/newAPPOptimezerAPI.do?op=getDeviceOptimezerGroupstr";
    }

    public static String postAddPanelAndGroupstr() {
        return GetUrl() + "/newAPPOptimezerAPI.do?op=addPanelAndGroupstr";
    }

    /**
     * Same servlet as the method above, with an op keyed by device serial number.
     */
    public static String postInverterGroups() {
        return GetUrl() + "/newAPPOptimezerAPI.do?op=getDeviceOptimezerGroupstrByDeviceSn";
    }

    public static String postAddPanelList() {
        return GetUrl() + "/newAPPOptimezerAPI.do?op=addPanelList";
    }

    /**
     * Reads settings from newTlxApi, while postSet_TLX writes them through newTcpsetAPI.
     */
    public static String postTlxSetData() {
        return GetUrl() + "/newTlxApi.do?op=getTlxSetData";
    }

    /**
     * The newTwoRegisterAPI methods switch between op and action parameters method by method.
     */
    public static String creatAccountV2() {
        return GetUrl() + "/newTwoRegisterAPI.do?op=creatAccount";
    }

    /**
     * The phone and email verification methods use action, not op.
     */
    public static String getPhoneIdentifyCode() {
        return GetUrl() + "/newTwoRegisterAPI.do?action=sendPhoneVerification";
    }

    public static String getEmailIdentifyCode() {
        return GetUrl() + "/newTwoRegisterAPI.do?action=sendEmailVerification";
    }

    //获取物价单位
    public static String getMoneyUnit() {
        return GetUrl() + "/newCountryCityAPI.do?action=moneyUnitList";
    }

    //获取物价单位
    public static String getMoneyUnitV2() {
        // The V2 money-unit list differs from getMoneyUnit only in the action value.
        return GetUrl() + "/newCountryCityAPI.do?action=moneyUnitListV2";
    }

    public static String getCountryList() {
        return GetUrl() + "/newCountryCityAPI.do?op=getCountryList";
    }

    /**
     * The name says city, but the op asks for provinces and cities together.
     */
    public static String getCityList() {
        return GetUrl() + "/newCountryCityAPI.do?op=getProvAndCityList";
    }

    /**
     * Plant creation in the newer registration flow; the older instance field postAddPlant uses
     * newPlantAPI instead.
     */
    public static String postCreatePlant() {
        return GetUrl() + "/newTwoRegisterAPI.do?op=addPlant";
    }

    public static String postAddDataLogger() {
        return GetUrl() + "/newTwoRegisterAPI.do?op=addDatalog";
    }

    public static String getUserAgreeUnit() {
        return GetUrl() + "/newCountryCityAPI.do?op=selectCountryCity";
    }

    /**
     * The bare servlet path, with no query, regardless of server. postLoginV2 chooses between
     * servlets.
     */
    public static String postLogin() {
        return GetUrl() + "/newTwoLoginAPI.do";
    }

    public static String postLoginV2() {
        // Resolved once and reused, so the China check and the returned address come from the same
        // base, and at most one database read happens.
        String server = GetUrl();
        // A base containing the China fragment keeps the older login servlet; any other base,
        // including the default global one, gets the V2 servlet.
        if (server.contains("server-cn")) {
            return server + "/newTwoLoginAPI.do";
        }
        return server + "/newTwoLoginAPIV2.do";
    }

    /**
     * Updates every device of a plant in one call, per the op updAllDevice; the request body comes
     * from the caller.
     */
    public static String editDivice() {
        return GetUrl() + "/newTwoPlantAPI.do?op=updAllDevice";
    }

    public static String updataPlant() {
        return GetUrl() + "/newTwoPlantAPI.do?op=updatePlant";
    }

    public static String getAllDeviceListNew() {
        return GetUrl() + "/newTwoPlantAPI.do?op=getAllDeviceList";
    }

    /**
     * The three device list methods differ only in op; getAllDeviceListById requests
     * getAllDeviceListTwo.
     */
    public static String getAllDeviceListByStatus() {
        return GetUrl() + "/newTwoPlantAPI.do?op=getAllDeviceListByStatus";
    }

    public static String getAllDeviceListById() {
        return GetUrl() + "/newTwoPlantAPI.do?op=getAllDeviceListTwo";
    }

    public static String getUserCenterEnertyDataByPlantid() {
        return GetUrl() + "/newTwoPlantAPI.do?op=getUserCenterEnertyDataByPlantid";
    }

    /**
     * No "?" at the end, unlike the photovoltaic field, so callers must begin their query with
     * "?".
     */
    public static String photovoltaicNew() {
        return GetUrl() + "/newPlantDetailAPI.do";
    }

    public static String getProductParamUrlV2() {
        return GetUrl() + "/newProductAPI.do?op=getProductParamUrl";
    }

    /**
     * The pumper reads share newPumperApi, while pumperSet writes through newTcpsetAPI.
     */
    public static String getPumperEnergyOverviewAndStatus() {
        return GetUrl() + "/newPumperApi.do?op=getPumperEnergyOverviewAndStatus";
    }

    public static String getPumperDetailData() {
        return GetUrl() + "/newPumperApi.do?op=getPumperDetailData";
    }

    public static String getPumperParams() {
        return GetUrl() + "/newPumperApi.do?op=getPumperParams";
    }

    public static String pumperSet() {
        return GetUrl() + "/newTcpsetAPI.do?op=pumperSet";
    }

    public static String getPumperTEnergy() {
        return GetUrl() + "/newPumperApi.do?op=getPumperTEnergy";
    }

    public static String updatePumperInfo() {
        return GetUrl() + "/newPumperApi.do?op=updatePumperInfo";
    }

    public static String getPumperSystemStatus() {
        return GetUrl() + "/newPumperApi.do?op=getSystemStatus";
    }

    public static String getCurveParameter() {
        return GetUrl() + "/newOtherdeviceAPI.do?op=getCurveParameter";
    }

    /**
     * The two other-inverter reads and postDeviceEventByDeviceTypeOther share newOtherInverterApi.
     */
    public static String getOtherInvParams() {
        return GetUrl() + "/newOtherInverterApi.do?op=getDeviceParams";
    }

    public static String getOtherInvEnergy() {
        return GetUrl() + "/newOtherInverterApi.do?op=getDeviceEnergy";
    }

    public static String postDeviceEventByDeviceTypeOther() {
        return GetUrl() + "/newOtherInverterApi.do?op=getDeviceEvent";
    }

    /**
     * A REST-style path with no query, so any parameters start with "?" or go in the body.
     */
    public static String updateErrorDeviceIsReading() {
        return GetUrl() + "/api/v3/customer/updateErrorDeviceIsReading";
    }

    public static String postOtherInverterDeviceDetailData() {
        return GetUrl() + "/newOtherInverterApi.do?op=getDeviceDetailData";
    }

    /**
     * The other-device methods use newOtherdeviceAPI, a different servlet from the other-inverter
     * ones above.
     */
    public static String postOtherdeviceEnerg() {
        return GetUrl() + "/newOtherdeviceAPI.do?op=getDeviceEnergy";
    }

    public static String postOtherDeviceDetailData() {
        return GetUrl() + "/newOtherdeviceAPI.do?op=getDeviceDetailData";
    }

    /**
     * A check step and an add step for third-party datalogs on the same servlet; the order is up
     * to callers.
     */
    public static String getAddThirdDevCheckUser() {
        return GetUrl() + "/newDatalogAPI.do?op=addOtherDatalogCheckUser";
    }

    public static String getAddThirdDev() {
        return GetUrl() + "/newDatalogAPI.do?op=addOtherDatalog";
    }

    public static String getEnableParameter() {
        return GetUrl() + "/newCountryCityAPI.do?op=getEnableParameter";
    }

    public static String getTimeZoneList() {
        return GetUrl() + "/newCountryCityAPI.do?op=getTimeZoneList";
    }

    /**
     * Asks the server for a chat address; the noah system path at noahChatOnlineUrl is a separate
     * endpoint.
     */
    public static String getChatOnlineUrl() {
        return GetUrl() + "/newLoginAPI.do?op=getChatOnlineUrl";
    }

    public static String getDataComparison() {
        return GetUrl() + "/newTwoPlantAPI.do?action=dataComparison";
    }

    public static String getEnergyStorageData() {
        return GetUrl() + "/newPlantAPI.do?action=getEnergyStorageData";
    }

    /**
     * Differs from the getAllPlantListTwo field: this one asks for op getAllPlantListTwo, while
     * the field asks newTwoPlantAPI for op getAllPlantList.
     */
    public static String getAllPlantListTwoV2() {
        return GetUrl() + "/newTwoPlantAPI.do?op=getAllPlantListTwo";
    }

    public static String getProtectionParameters() {
        return GetUrl() + "/newCountryCityAPI.do?op=getProtectionParameters";
    }

    /**
     * The set-data reads for inverter, max and storage each use their device servlet rather than
     * newTcpsetAPI.
     */
    public static String postInverterSetData() {
        return GetUrl() + "/newInverterAPI.do?op=getInverterSetData";
    }

    public static String postMaxSetData() {
        return GetUrl() + "/newInverterAPI.do?op=getMaxSetData";
    }

    public static String postStorage5kSetData() {
        return GetUrl() + "/newStorageAPI.do?op=getStorageSetData";
    }

    public static String postShineWiFiInstallationGuideline() {
        return GetUrl() + "/questionAPI.do?op=getShineWiFiInstallationGuideline";
    }

    public static String postUpdateUserByViewUser() {
        return GetUrl() + "/newUserAPI.do?op=updateUserByViewUser";
    }

    public static String postDeviceDetailData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getDeviceDetailData";
    }

    /**
     * The same string as postRegisterRead03.
     */
    public static String postReadDeviceParam() {
        return GetUrl() + "/newTcpsetAPI.do?action=readDeviceParam";
    }

    public static String postAllDeviceListByAccountName() {
        return GetUrl() + "/newTwoPlantAPI.do?op=getAllDeviceListByAccountName";
    }

    public static String getLoginRecordList() {
        return GetUrl() + "/newTwoServiceAPI.do?op=getLoginRecordList";
    }

    /**
     * getServerDatalogData below returns this same path, each from its own literal.
     */
    public static String getDatalogData() {
        return GetUrl() + "/deviceDataApi/getDatalogData";
    }

    public static String getServerDatalogData() {
        return GetUrl() + "/deviceDataApi/getDatalogData";
    }

    public static String getPlantList() {
        return GetUrl() + "/newTwoEicAPI.do?op=getPlantListByAccountName";
    }

    public static String getMicList() {
        return GetUrl() + "/newTwoEicAPI.do?op=getMicListByPlantId";
    }

    /**
     * The error-log and user-action recorders both post to newTwoServiceAPI.
     */
    public static String addWiFiDatalogErrorLog() {
        return GetUrl() + "/newTwoServiceAPI.do?op=addWiFiDatalogErrorLog";
    }

    public static String recordUserActions() {
        return GetUrl() + "/newTwoServiceAPI.do?op=recordUserActions";
    }

    /**
     * The h5 paths are pages on the same base; no op or action parameter is present.
     */
    public static String h5Soundtiming() {
        return GetUrl() + "/h5Soundtiming";
    }

    public static String h5GrantAuthorization() {
        return GetUrl() + "/h5GrantAuthorization";
    }

    public static String getGrantAuthorization() {
        return GetUrl() + "/h5GrantAuthorization/getGrantAuthorization";
    }

    public static String grantAuthorization() {
        return GetUrl() + "/h5GrantAuthorization/grantAuthorization";
    }

    /**
     * The message methods pair get and update ops on newTwoServiceAPI.
     */
    public static String getMsgEnableList() {
        return GetUrl() + "/newTwoServiceAPI.do?op=getMsgEnableList";
    }

    public static String getUserMessageListByAccountName() {
        return GetUrl() + "/newTwoServiceAPI.do?op=getUserMessageListByAccountName";
    }

    public static String updateMsgEnableList() {
        return GetUrl() + "/newTwoServiceAPI.do?op=updateMsgEnableList";
    }

    public static String updateUserMessageByAccountName() {
        return GetUrl() + "/newTwoServiceAPI.do?op=updateUserMessageByAccountName";
    }

    public static String getServerMessage() {
        return GetUrl() + "/newLoginAPI.do?op=getServerMessage";
    }

    public static String cancellationUser() {
        return GetUrl() + "/newUserAPI.do?op=cancellationUser";
    }

    /**
     * A static HTML page under the base, so its scheme and host follow the current server.
     */
    public static String userCancellation_cn() {
        return GetUrl() + "/app/file/userCancellation_cn.html";
    }

    public static String userCancellation_en() {
        return GetUrl() + "/app/file/userCancellation_en.html";
    }

    public static String resetStatus() {
        return GetUrl() + "/newTwoEicAPI.do?op=resetDatalog";
    }

    /**
     * A versioned REST path, unlike the .do servlets around it.
     */
    public static String singleSimGprs() {
        return GetUrl() + "/api/v2/renew/flowSystem/singleSimGprs";
    }

    /**
     * The authorize methods cover get one, get list, save and delete on newTwoEicAPI.
     */
    public static String getDatalogAuthorize() {
        return GetUrl() + "/newTwoEicAPI.do?op=getDatalogAuthorize";
    }

    public static String getDatalogAuthorizeList() {
        return GetUrl() + "/newTwoEicAPI.do?op=getDatalogAuthorizeList";
    }

    public static String saveDatalogAuthorize() {
        return GetUrl() + "/newTwoEicAPI.do?op=saveDatalogAuthorize";
    }

    public static String delDatalogAuthorize() {
        return GetUrl() + "/newTwoEicAPI.do?op=delDatalogAuthorize";
    }

    public static String getBatInfo() {
        return GetUrl() + "/newTlxApi.do?op=getBatInfo";
    }

    public static String getBatDetailData() {
        return GetUrl() + "/newTlxApi.do?op=getBatDetailData";
    }

    /**
     * Uses GetUrl, whereas the sendResetEmail instance field requests the same op through
     * getAccountUrl.
     */
    public static String sendResetEmailByAccount() {
        return GetUrl() + "/newForgetAPI.do?op=sendResetEmailByAccount";
    }

    /**
     * Goes to the ftp.do servlet with an action parameter.
     */
    public static String readDatalogParam() {
        return GetUrl() + "/ftp.do?action=readDatalogParam";
    }

    /**
     * The WIT reads share newTwoDeviceAPI; witSet writes through newTcpsetAPI.
     */
    public static String getWITStatusData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getWITStatusData";
    }

    public static String getWITTotalData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getWITTotalData";
    }

    public static String getWITEnergyChart() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getWITEnergyChart";
    }

    public static String getWITBatChart() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getWITBatChart";
    }

    /**
     * A separate op, with the suffix, from getWITBatChart above.
     */
    public static String getWITBatChart10_50K() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getWITBatChart10_50K";
    }

    public static String getWITInfo() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getWITInfo";
    }

    public static String getWitAllParams() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getWitAllParams";
    }

    public static String getWITChars() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getWITChars";
    }

    public static String getWITSetData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getWITSetData";
    }

    public static String witSet() {
        return GetUrl() + "/newTcpsetAPI.do?op=witSet";
    }

    public static String getWITLastUpdateData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getWITLastUpdateData";
    }

    public static String saveWeChatCount() {
        return GetUrl() + "/newTwoServiceAPI.do?op=saveWeChatCount";
    }

    public static String getFaultMessageInfo() {
        return GetUrl() + "/newTwoServiceAPI.do?op=getFaultMessageInfo";
    }

    /**
     * The SPH status, settings, chart and energy ops go to newTwoSphAPI, while getSphInfo and
     * getSphAllParams use newTwoDeviceAPI.
     */
    public static String getSystemStatus() {
        return GetUrl() + "/newTwoSphAPI.do?op=getSystemStatus";
    }

    /**
     * SPH settings are written through newTcpsetAPI.
     */
    public static String sphSet() {
        return GetUrl() + "/newTcpsetAPI.do?op=sphSet";
    }

    //获取SPH设备信息
    public static String getSphInfo() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getSphInfo";
    }

    public static String getSphAllParams() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getSphAllParams";
    }

    public static String getSphSetBean() {
        return GetUrl() + "/newTwoSphAPI.do?op=getSphSetBean";
    }

    public static String getSphChartData() {
        return GetUrl() + "/newTwoSphAPI.do?op=getSphChartData";
    }

    public static String getEnergyOverview() {
        return GetUrl() + "/newTwoSphAPI.do?op=getEnergyOverview";
    }

    public static String getEnergyProdAndConsData() {
        return GetUrl() + "/newTwoSphAPI.do?op=getEnergyProdAndConsData";
    }

    public static String getBatChart() {
        return GetUrl() + "/newTwoSphAPI.do?op=getBatChart";
    }

    /**
     * Listed on newTlxApi, the same servlet as the TLX methods.
     */
    public static String getArkList() {
        return GetUrl() + "/newTlxApi.do?op=getArkList";
    }

    public static String updateBoostName() {
        return GetUrl() + "/newTwoEicAPI.do?op=updateBoostName";
    }

    /**
     * The boost firmware methods cover version check, download progress and update request; each
     * only returns an address.
     */
    public static String checkFirmwareVersion() {
        return GetUrl() + "/newTwoEicAPI.do?op=checkFirmwareVersion";
    }

    public static String getBoostFileDownProcess() {
        return GetUrl() + "/newTwoEicAPI.do?op=getBoostFileDownProcess";
    }

    public static String updateBoostFirmware() {
        return GetUrl() + "/newTwoEicAPI.do?op=updateBoostFirmware";
    }

    public static String getSystemStatusDeviceList() {
        return GetUrl() + "/newTwoEicAPI.do?op=getSystemStatusDeviceList";
    }

    /**
     * Only builds an address; despite the name it does not check anything itself. Whatever request
     * uses the address does the checking.
     */
    public static String isDataloggerOnline() {
        return GetUrl() + "/componentsApi/readWelinkNeoDevice";
    }

    public static String delOrAddDevices() {
        return GetUrl() + "/componentsApi/setWelinkNeoDevice";
    }

    /**
     * Returns an address string, not a flag; the answer comes from the response.
     */
    public static String hasNeo() {
        return GetUrl() + "/componentsApi/getHaveNeo";
    }

    public static String getPanelViewFilter() {
        return GetUrl() + "/componentsApi/getNeoDeviceListByPlantId";
    }

    /**
     * The panel view methods pair filter, data and position update on componentsApi.
     */
    public static String getPanelViewData() {
        return GetUrl() + "/componentsApi/getViewData";
    }

    public static String updatePanelPosition() {
        return GetUrl() + "/componentsApi/updateViewPosition";
    }

    public static String getPanelDataFilter() {
        return GetUrl() + "/componentsApi/getNeoDeviceByPlantId";
    }

    public static String getPanelData() {
        return GetUrl() + "/componentsApi/getData";
    }

    /**
     * The Ogb info op takes an id; callers supply it as a parameter.
     */
    public static String getOgbInfoById() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getOgbInfoById";
    }

    /**
     * The get step goes through newLoginAPI, while fillFleeingGoods below posts to
     * newTwoDeviceAPI.
     */
    public static String getFillFleeingGoods() {
        return GetUrl() + "/newLoginAPI.do?op=getFillFleeingGoods";
    }

    public static String fillFleeingGoods() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=fillFleeingGoods";
    }

    /**
     * The Tl3xh sync reads use newTwoDeviceAPI, while control read and set use newTcpsetAPI.
     */
    public static String modMidTl3xhSyncSystemStatus() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getTl3xhSystemStatus";
    }

    public static String modMidTl3xhSyncEnergyOverView() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getTl3xhEnergyOverview";
    }

    public static String modMidTl3xhSyncPowerProductionChartData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getTl3xhParallelEnergyChart";
    }

    public static String modMidTl3xhSyncBatteryChartData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getTl3xhBatChart";
    }

    public static String modMidTl3xhSyncDeviceList() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getTl3xhBatChartDeviceList";
    }

    public static String modMidTl3xhSyncControlRead() {
        return GetUrl() + "/newTcpsetAPI.do?op=getTl3xhSetData";
    }

    /**
     * Uses the action parameter with setParallelDatalogParam, unlike the op-based read above.
     */
    public static String modMidTl3xhSyncControlSet() {
        return GetUrl() + "/newTcpsetAPI.do?action=setParallelDatalogParam";
    }

    public static String getOgbAllParams() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getOgbAllParams";
    }

    public static String getShineWilanDeviceList() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getShineWilanDeviceList";
    }

    /**
     * Deletes by serial number; the serial travels in the request built by the caller.
     */
    public static String delShineWilanDeviceBySn() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=delShineWilanDeviceBySn";
    }

    public static String getStorageAllParams_sacolar() {
        return GetUrl() + "/newStorageAPI.do?op=getStorageAllParams_sacolar";
    }

    public static String getBatEMInfo() {
        return GetUrl() + "/newTlxApi.do?op=getBatEMInfo";
    }

    /**
     * Returns the address of the check, not a boolean; the path asks the noah API.
     */
    public static String isPlantBalconySystem() {
        return GetUrl() + "/noahDeviceApi/noah/isPlantNoahSystem";
    }

    /**
     * Counts quality records over several device serials supplied by the caller.
     */
    public static String getAllQualityByDeviceSnsCounts() {
        return GetUrl() + "/newTwoServiceAPI.do?op=getAllQualityByDeviceSnsCounts";
    }

    //质保到期列表
    public static String getQualityExpireList() {
        return GetUrl() + "/newTwoServiceAPI.do?op=getQualityExpireList";
    }

    /**
     * The noah methods from here share the noahDeviceApi prefix, and most sit under the noah
     * segment.
     */
    public static String getNoahInfoBySn() {
        return GetUrl() + "/noahDeviceApi/noah/getNoahInfoBySn";
    }

    public static String setNoahParam() {
        return GetUrl() + "/noahDeviceApi/noah/set";
    }

    public static String unbindNoah2000() {
        return GetUrl() + "/noahDeviceApi/noah/deleteNoah";
    }

    public static String getNoah2000WorkModeChart() {
        return GetUrl() + "/noahDeviceApi/noah/getNoahChartData";
    }

    /**
     * Lists devices at the noahDeviceApi root, not under the noah segment.
     */
    public static String noahDeviceList() {
        return GetUrl() + "/noahDeviceApi/allDeviceList";
    }

    public static String noahBindPlant() {
        return GetUrl() + "/noahDeviceApi/noah/addNothDatalog";
    }

    public static String getNoahSystemStatus() {
        return GetUrl() + "/noahDeviceApi/noah/getSystemStatus";
    }

    public static String getNoahDataChart() {
        return GetUrl() + "/noahDeviceApi/noah/getDataChart";
    }

    public static String getNoahBatteryDataChart() {
        return GetUrl() + "/noahDeviceApi/noah/getBatteryData";
    }

    public static String getPlantListByNoah() {
        return GetUrl() + "/noahDeviceApi/noah/getPlantInfoList";
    }

    /**
     * getPlantIdByNexa2000, getPlantIdByAura5000 and getPlantIdByVeta2000 return this same path,
     * each as its own literal.
     */
    public static String getPlantIdByNoah() {
        return GetUrl() + "/noahDeviceApi/noah/getPlantIdByNoah";
    }

    public static String checkUpgradeNoah() {
        return GetUrl() + "/noahDeviceApi/noah/checkUpgradeNoah";
    }

    public static String getNoahUpdateProgress() {
        return GetUrl() + "/noahDeviceApi/noah/getUpgradeProgress";
    }

    public static String requestNoahUpgrade() {
        return GetUrl() + "/noahDeviceApi/noah/upgradeNoah";
    }

    public static String checkVersion() {
        return GetUrl() + "/noahDeviceApi/noah/checkVersion";
    }

    /**
     * The name says brand and model; the path requests the associated list by version.
     */
    public static String getNoahInverterBrandAndModel() {
        return GetUrl() + "/noahDeviceApi/noah/getAssociatedInvManAndModelListByVersion";
    }

    public static String checkAssociatedInvManAndModel() {
        return GetUrl() + "/noahDeviceApi/noah/checkAssociatedInvManAndModel";
    }

    public static String getGroPlugAssociationListForNoah() {
        return GetUrl() + "/noahDeviceApi/noah/getGroPlugAssociationList";
    }

    public static String getGroPlugListByAccountNameForNoah() {
        return GetUrl() + "/noahDeviceApi/noah/getGroPlugListByAccountName";
    }

    /**
     * Goes to the system segment of noahDeviceApi, outside the noah device segment.
     */
    public static String getNoahNexaSurvey() {
        return GetUrl() + "/noahDeviceApi/system/survey";
    }

    /**
     * Chooses the CDN by the scheme of the current base. An https base, including the default,
     * gets getPlantImageInfo. Anything else gets the fixed http test CDN, for example an IP base
     * that replaceUrl gave the http prefix, or an empty url_full while Cons.isflag is set.
     */
    public static String getImageFile() {
        if (GetUrl().startsWith("https")) {
            return getPlantImageInfo;
        }
        return "http://test-cdn.vendor.example/plantimg/";
    }

    /**
     * The read and get variants for RF devices are separate componentsApi paths.
     */
    public static String readRFDeviceList() {
        return GetUrl() + "/componentsApi/readRFDeviceList";
    }

    public static String getRFDeviceList() {
        return GetUrl() + "/componentsApi/getRFDeviceList";
    }

    public static String getStorageAllParams() {
        return GetUrl() + "/newStorageAPI.do?op=getStorageAllParams";
    }

    public static String getSpeInfo() {
        return GetUrl() + "/newStorageAPI.do?op=getSpeInfo";
    }

    /**
     * The pv sync methods use the multipleBackflow segment; the storage sync ones below use
     * multipleBackflowMix.
     */
    public static String pvSyncSystemStatus() {
        return GetUrl() + "/backflowApi/multipleBackflow/getMultipleBackflowStatusData";
    }

    public static String pvSyncEnergyOverView() {
        return GetUrl() + "/backflowApi/multipleBackflow/getMultipleBackflowTotalData";
    }

    public static String pvSyncPowerProductionChartData() {
        return GetUrl() + "/backflowApi/multipleBackflow/getMultipleBackflowEnergyChart";
    }

    public static String storageSyncSystemStatus() {
        return GetUrl() + "/backflowApi/multipleBackflowMix/getMultipleBackflowMixStatusData";
    }

    public static String storageSyncEnergyOverView() {
        return GetUrl() + "/backflowApi/multipleBackflowMix/getMultipleBackflowMixTotalData";
    }

    public static String storageSyncPowerProductionChartData() {
        return GetUrl() + "/backflowApi/multipleBackflowMix/getMultipleBackflowMixEnergyChart";
    }

    public static String storageSyncBatteryChartData() {
        return GetUrl() + "/backflowApi/multipleBackflowMix/getMultipleBackflowMixBatChart";
    }

    /**
     * The groplug methods share the smartDeviceApi groplug segment, covering bind, lookup,
     * settings, charts and upgrade.
     */
    public static String addGroplugDatalog() {
        return GetUrl() + "/smartDeviceApi/groplug/addGroplugDatalog";
    }

    public static String getPlantInfoListByGroplug() {
        return GetUrl() + "/smartDeviceApi/groplug/getPlantInfoList";
    }

    public static String getPlantIdByGroplug() {
        return GetUrl() + "/smartDeviceApi/groplug/getPlantIdByGroplug";
    }

    public static String groplugDeviceList() {
        return GetUrl() + "/smartDeviceApi/groplug/groplugDeviceList";
    }

    public static String getGroplugInfo() {
        return GetUrl() + "/smartDeviceApi/groplug/getGroplugInfo";
    }

    public static String groplugSet() {
        return GetUrl() + "/smartDeviceApi/groplug/set";
    }

    public static String deleteGroplug() {
        return GetUrl() + "/smartDeviceApi/groplug/deleteGroplug";
    }

    public static String getGroplugChart() {
        return GetUrl() + "/smartDeviceApi/groplug/getGroplugEnergyChart";
    }

    /**
     * Upgrade check, progress and request are three separate calls; this class does not enforce
     * their order.
     */
    public static String checkUpgradeGroplug() {
        return GetUrl() + "/smartDeviceApi/groplug/checkUpgradeGroplug";
    }

    public static String getGroplugUpdateProgress() {
        return GetUrl() + "/smartDeviceApi/groplug/getUpgradeProgress";
    }

    public static String requestGroplugUpgrade() {
        return GetUrl() + "/smartDeviceApi/groplug/upgradeGroPlug";
    }

    /**
     * Under noahDeviceApi, not smartDeviceApi, even though it lists groplug devices.
     */
    public static String getNoahAssociateGroplugList() {
        return GetUrl() + "/noahDeviceApi/noah/getGroPlugList";
    }

    /**
     * Get and delete for datalog device management; the add variants come later in the file.
     */
    public static String delDatalogDeviceManageList() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=delDatalogDeviceManageList";
    }

    public static String getDatalogDeviceManageList() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getDatalogDeviceManageList";
    }

    /**
     * The name says manager read, and the op is readManageSetData, the same op readManageSetData
     * returns.
     */
    public static String readGrohomeManagerSetData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=readManageSetData";
    }

    public static String setGrohomeManagerData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=setManageSetData";
    }

    /**
     * Uses the action parameter on newCountryCityAPI.
     */
    public static String gridProtocolList() {
        return GetUrl() + "/newCountryCityAPI.do?action=gridProtocolList";
    }

    public static String checkDatalogCountry() {
        return GetUrl() + "/newAmmenterAPI.do?op=checkDatalogCountry";
    }

    /**
     * The nexa methods use the nexa segment of noahDeviceApi, except getPlantIdByNexa2000.
     */
    public static String nexa2000BindPlant() {
        return GetUrl() + "/noahDeviceApi/nexa/addNexaDatalog";
    }

    public static String getNexa2000DeviceList() {
        return GetUrl() + "/noahDeviceApi/nexa/nexaDeviceList";
    }

    public static String getPlantInfoListByNexa2000() {
        return GetUrl() + "/noahDeviceApi/nexa/getPlantInfoList";
    }

    public static String getPlantIdByNexa2000() {
        return GetUrl() + "/noahDeviceApi/noah/getPlantIdByNoah";
    }

    public static String unbindNexa2000() {
        return GetUrl() + "/noahDeviceApi/nexa/deleteNexa";
    }

    public static String getNexa2000BatteryInfo() {
        return GetUrl() + "/noahDeviceApi/nexa/getBatteryData";
    }

    public static String getNexa2000DataChart() {
        return GetUrl() + "/noahDeviceApi/nexa/getDataChart";
    }

    public static String getNexa2000SystemStatus() {
        return GetUrl() + "/noahDeviceApi/nexa/getSystemStatus";
    }

    public static String getNexa2000InfoBySn() {
        return GetUrl() + "/noahDeviceApi/nexa/getNexaInfoBySn";
    }

    public static String setNexa2000Param() {
        return GetUrl() + "/noahDeviceApi/nexa/set";
    }

    public static String checkUpgradeNexa2000() {
        return GetUrl() + "/noahDeviceApi/nexa/checkUpgradeNexa";
    }

    public static String getNexa2000UpdateProgress() {
        return GetUrl() + "/noahDeviceApi/nexa/getUpgradeProgress";
    }

    public static String requestNexa2000Upgrade() {
        return GetUrl() + "/noahDeviceApi/nexa/upgradeNexa";
    }

    public static String getNexa2000WorkModeChart() {
        return GetUrl() + "/noahDeviceApi/nexa/getNexaChartData";
    }

    public static String getNexaAssociateGroplugList() {
        return GetUrl() + "/noahDeviceApi/nexa/getGroPlugList";
    }

    public static String getGroPlugAssociationListForNexa() {
        return GetUrl() + "/noahDeviceApi/nexa/getGroPlugAssociationList";
    }

    public static String getGroPlugListByAccountNameForNexa() {
        return GetUrl() + "/noahDeviceApi/nexa/getGroPlugListByAccountName";
    }

    /**
     * Returns the same path as isHaveCt, each from its own literal.
     */
    public static String getIsHaveShelly() {
        return GetUrl() + "/noahDeviceApi/shelly/isHaveCt";
    }

    public static String nexaCheckVersion() {
        return GetUrl() + "/noahDeviceApi/nexa/checkVersion";
    }

    public static String checkVersionPopup() {
        return GetUrl() + "/noahDeviceApi/nexa/checkVersionPopup";
    }

    /**
     * The aura methods use the aura segment, except getPlantIdByAura5000 and getBalconyWifiSignal.
     */
    public static String aura5000BindPlant() {
        return GetUrl() + "/noahDeviceApi/aura/addAuraDatalog";
    }

    public static String getPlantIdByAura5000() {
        return GetUrl() + "/noahDeviceApi/noah/getPlantIdByNoah";
    }

    public static String getPlantInfoListByAura5000() {
        return GetUrl() + "/noahDeviceApi/aura/getPlantInfoList";
    }

    public static String getAura5000DeviceList() {
        return GetUrl() + "/noahDeviceApi/aura/auraDeviceList";
    }

    public static String unbindAura5000() {
        return GetUrl() + "/noahDeviceApi/aura/deleteAura";
    }

    public static String getGroPlugAssociationListForAura5000() {
        return GetUrl() + "/noahDeviceApi/aura/getGroPlugAssociationList";
    }

    public static String getGroPlugListByAccountNameForAura5000() {
        return GetUrl() + "/noahDeviceApi/aura/getGroPlugListByAccountName";
    }

    public static String setAura5000Param() {
        return GetUrl() + "/noahDeviceApi/aura/set";
    }

    /**
     * Served from the system segment, shared rather than aura-specific.
     */
    public static String getBalconyWifiSignal() {
        return GetUrl() + "/noahDeviceApi/system/signal";
    }

    public static String checkUpgradeAura5000() {
        return GetUrl() + "/noahDeviceApi/aura/checkUpgradeAura";
    }

    public static String getAura5000UpdateProgress() {
        return GetUrl() + "/noahDeviceApi/aura/getUpgradeProgress";
    }

    public static String requestAura5000Upgrade() {
        return GetUrl() + "/noahDeviceApi/aura/upgradeAura";
    }

    public static String getAura5000InfoBySn() {
        return GetUrl() + "/noahDeviceApi/aura/getAuraInfoBySn";
    }

    public static String getAura5000DataChart() {
        return GetUrl() + "/noahDeviceApi/aura/getDataChart";
    }

    public static String getAura5000SystemStatus() {
        return GetUrl() + "/noahDeviceApi/aura/getSystemStatus";
    }

    public static String getAura5000AutoTestData() {
        return GetUrl() + "/noahDeviceApi/aura/getAutoTestData";
    }

    public static String getAura5000InvListByAura() {
        return GetUrl() + "/noahDeviceApi/aura/invListByAura";
    }

    /**
     * Slave list, existing-device check and LAN connection state are read-only aura lookups.
     */
    public static String getAuraSlaveList() {
        return GetUrl() + "/noahDeviceApi/aura/getAuraSlaveList";
    }

    public static String checkExistDevice() {
        return GetUrl() + "/noahDeviceApi/aura/checkExistDevice";
    }

    public static String getAuraLanConnect() {
        return GetUrl() + "/noahDeviceApi/aura/getAuraLanConnect";
    }

    /**
     * The op carries a 2 suffix; winterModeDontHint uses the matching noLongerRemind2.
     */
    public static String popupWinterMode() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=popupWinterMode2";
    }

    /**
     * The shelly segment covers login, device listing, binding and data reads.
     */
    public static String shellyLogin() {
        return GetUrl() + "/noahDeviceApi/shelly/login";
    }

    public static String shellyDeviceList() {
        return GetUrl() + "/noahDeviceApi/shelly/deviceList";
    }

    public static String deviceNoahList() {
        return GetUrl() + "/noahDeviceApi/shelly/deviceNoahList";
    }

    public static String shellyBindNoah() {
        return GetUrl() + "/noahDeviceApi/shelly/shellyBindNoah";
    }

    public static String getShellyData() {
        return GetUrl() + "/noahDeviceApi/shelly/getShellyData";
    }

    public static String isHaveCt() {
        return GetUrl() + "/noahDeviceApi/shelly/isHaveCt";
    }

    public static String winterModeDontHint() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=noLongerRemind2";
    }

    public static String readManageSetData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=readManageSetData";
    }

    /**
     * Both batch methods record parameters on newTwoDeviceAPI rather than sending them through
     * newTcpsetAPI.
     */
    public static String batchSetWinterMode() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=recordWinterVppParameter";
    }

    public static String batchSetMaintain() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=recordMaintainParameter";
    }

    /**
     * Set and read for charge and discharge share newTcpsetAPI and differ only in op.
     */
    public static String chargeAndDischargeSet() {
        return GetUrl() + "/newTcpsetAPI.do?op=chargeAndDischargeSettings";
    }

    public static String chargeAndDischargeRead() {
        return GetUrl() + "/newTcpsetAPI.do?op=chargeAndDischargeRead";
    }

    /**
     * The h5Plan paths address plan pages and actions on the current base.
     */
    public static String getSmartPlanList() {
        return GetUrl() + "/h5Plan/getSmartPlanList";
    }

    public static String getCreatePlanPage() {
        return GetUrl() + "/h5Plan/getCreatePlanPage";
    }

    public static String getSmartChartsPage() {
        return GetUrl() + "/h5Plan/getSmartChartsPage";
    }

    public static String addSystemSchedule() {
        return GetUrl() + "/h5Plan/addSystemSchedule";
    }

    public static String setNegativePricePlant() {
        return GetUrl() + "/h5Plan/setNegativePricePlant";
    }

    /**
     * Associates a boost with a home manager via newTwoEicAPI.
     */
    public static String boostGroHomeAssociation() {
        return GetUrl() + "/newTwoEicAPI.do?op=boostGroHomeAssociation";
    }

    /**
     * A read through newTcpsetAPI, the servlet the set operations also use.
     */
    public static String readWitHold() {
        return GetUrl() + "/newTcpsetAPI.do?op=readWitHold";
    }

    /**
     * Asks the server for the chat address; the app opens whatever comes back.
     */
    public static String getAiChatUrl() {
        return GetUrl() + "/newLoginAPI.do?op=getAiChatUrl";
    }

    /**
     * The save and get ops for comment pushes share newTwoServiceAPI.
     */
    public static String saveGoodsCommentsPush() {
        return GetUrl() + "/newTwoServiceAPI.do?op=saveGoodsCommentsPush";
    }

    public static String getGoodsCommentsPush() {
        return GetUrl() + "/newTwoServiceAPI.do?op=getGoodsCommentsPush";
    }

    /**
     * The Lfdi methods handle lookup, bind and unbind on newTwoPlantAPI.
     */
    public static String getBindPlantLfdiDatalogSn() {
        return GetUrl() + "/newTwoPlantAPI.do?op=getBindPlantLfdiDatalogSn";
    }

    public static String bindPlantLfdi() {
        return GetUrl() + "/newTwoPlantAPI.do?op=bindPlantLfdi";
    }

    public static String unbindPlantLfdi() {
        return GetUrl() + "/newTwoPlantAPI.do?op=unbindPlantLfdi";
    }

    /**
     * Agent and worker code checks are separate ops on newTwoRegisterAPI.
     */
    public static String checkAgentInfoCode() {
        return GetUrl() + "/newTwoRegisterAPI.do?op=checkAgentInfoCode";
    }

    public static String checkWorkerInfoCode() {
        return GetUrl() + "/newTwoRegisterAPI.do?op=checkWorkerInfoCode";
    }

    public static String getUserInfo() {
        return GetUrl() + "/newUserAPI.do?op=getUserInfo";
    }

    public static String getWinterInformation() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getWinterInformation";
    }

    /**
     * The token methods use newUserAPI with ops that differ from their method names.
     */
    public static String getUserApiToken() {
        return GetUrl() + "/newUserAPI.do?op=getUserApiToken";
    }

    /**
     * The method name says add token, but the op is addAPICompany.
     */
    public static String addApiToken() {
        return GetUrl() + "/newUserAPI.do?op=addAPICompany";
    }

    public static String getDongHongAmmeterList() {
        return GetUrl() + "/noahDeviceApi/ammeter/ammeterList";
    }

    /**
     * The _xect methods choose ops with that suffix on newTlxApi.
     */
    public static String getSystemStatus_KW_xect() {
        return GetUrl() + "/newTlxApi.do?op=getSystemStatus_KW_xect";
    }

    public static String getEnergyOverview_xect() {
        return GetUrl() + "/newTlxApi.do?op=getEnergyOverview_xect";
    }

    public static String getEnergyProdAndCons_KW_xect() {
        return GetUrl() + "/newTlxApi.do?op=getEnergyProdAndCons_KW_xect";
    }

    /**
     * Get and delete for LAN box lists share newTwoDeviceAPI.
     */
    public static String getDatalogDeviceLanBoxList() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getDatalogDeviceLanBoxList";
    }

    public static String delDatalogDeviceLanBoxList() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=delDatalogDeviceLanBoxList";
    }

    /**
     * Uses the action parameter on newTcpsetAPI.
     */
    public static String boostSet() {
        return GetUrl() + "/newTcpsetAPI.do?action=boostSet";
    }

    public static String getDongHongAmmeterData() {
        return GetUrl() + "/noahDeviceApi/ammeter/getAmmeterData";
    }

    public static String generateToken() {
        return GetUrl() + "/newUserAPI.do?op=generateTokenByAccountName";
    }

    /**
     * The name says set status, but the op disables the token by account name.
     */
    public static String setApiTokenStatus() {
        return GetUrl() + "/newUserAPI.do?op=disabledTokenByAccountName";
    }

    /**
     * The refresh segment serves both this status call and isNoahNexaOnline.
     */
    public static String nexaNoahAutoRefresh() {
        return GetUrl() + "/noahDeviceApi/refresh/getSystemStatus";
    }

    public static String refreshLastData() {
        return GetUrl() + "/newTlxApi.do?op=refreshLastData";
    }

    /**
     * The meter segment covers the remote-meter check, pairing status, device list and data reads.
     */
    public static String hasRemoteMeter() {
        return GetUrl() + "/noahDeviceApi/meter/isRemoteMeter";
    }

    public static String isNoahNexaOnline() {
        return GetUrl() + "/noahDeviceApi/refresh/getNoahStatus";
    }

    public static String getPairMeterStatus() {
        return GetUrl() + "/noahDeviceApi/meter/getPairGenericStatus";
    }

    public static String meterDeviceList() {
        return GetUrl() + "/noahDeviceApi/meter/deviceList";
    }

    public static String getMeterData() {
        return GetUrl() + "/noahDeviceApi/meter/getMeterData";
    }

    public static String getAcCoupleEnable() {
        return GetUrl() + "/noahDeviceApi/shelly/getAcCoupleEnable";
    }

    public static String getNoahAlarmCode() {
        return GetUrl() + "/noahDeviceApi/alarm/getNoahAlarmCode";
    }

    /** The China server of the phone login; the debug-server setting (AppHostUtil) stands for it. */
    private static String getCnUrl() {
        // Outside debug mode, url_full and the stored address are ignored, and url_cn is used
        // as-is, with no replaceUrl and no language check. The phone-login calls below therefore
        // reach the China base even when another server is selected.
        return ShineApplication.getInstance().serverDebug ? GetUrl() : url_cn;
    }

    /**
     * The two verification-code methods use the V2 login servlet, while phoneLogin uses
     * newTwoLoginAPI.
     */
    public static String loginVerificationCode() {
        return getCnUrl() + "/newTwoLoginAPIV2.do?op=loginVerificationCode";
    }

    public static String checkLoginVerificationCode() {
        return getCnUrl() + "/newTwoLoginAPIV2.do?op=checkLoginVerificationCode";
    }

    public static String phoneLogin() {
        return getCnUrl() + "/newTwoLoginAPI.do?op=phoneLogin";
    }

    /**
     * Uses GetUrl rather than getCnUrl, so the captcha follows the selected server, unlike the
     * phone-login calls above.
     */
    public static String getCaptchaImage() {
        return GetUrl() + "/captchaApi/getCaptchaImage";
    }

    public static String updateReturnExpressNumbers() {
        return GetUrl() + "/newTwoServiceAPI.do?op=updateReturnExpressNumbers";
    }

    public static String meterListByNoah() {
        return GetUrl() + "/noahDeviceApi/meter/meterListByNoah";
    }

    public static String getMeterList() {
        return GetUrl() + "/noahDeviceApi/meter/getPairGenericList";
    }

    public static String stopBatteryRemind() {
        return GetUrl() + "/newTwoServiceAPI.do?op=stopBatteryRemind";
    }

    /**
     * The multiple-backflow methods cover list, delete, add, modify and merge on deviceDataApi.
     */
    public static String queryMultipleBackflowList() {
        return GetUrl() + "/deviceDataApi/queryMultipleBackflowList";
    }

    public static String delMultipleBackflow() {
        return GetUrl() + "/deviceDataApi/delMultipleBackflow";
    }

    /**
     * Serial and meter id lists are fetched separately, each through its own path.
     */
    public static String queryDeviceSnList() {
        return GetUrl() + "/deviceDataApi/queryDeviceSnList";
    }

    public static String queryMeterIdList() {
        return GetUrl() + "/deviceDataApi/queryMeterIdList";
    }

    public static String modifyMultipleBackflow() {
        return GetUrl() + "/deviceDataApi/modifyMultipleBackflow";
    }

    public static String addMultipleBackflow() {
        return GetUrl() + "/deviceDataApi/addMultipleBackflow";
    }

    /**
     * popMultipleBackflowMerge and mergeMultipleBackflow are distinct paths; the class does not
     * tie them together.
     */
    public static String popMultipleBackflowMerge() {
        return GetUrl() + "/deviceDataApi/popMultipleBackflowMerge";
    }

    public static String mergeMultipleBackflow() {
        return GetUrl() + "/deviceDataApi/mergeMultipleBackflow";
    }

    /**
     * Fetches the state list from newCountryCityAPI on the current base.
     */
    public static String getAustraliaStateList() {
        return GetUrl() + "/newCountryCityAPI.do?op=getAustraliaStateList";
    }

    /**
     * The pop and no-longer-remind paths on deviceDataApi are separate calls.
     */
    public static String popPlantStateLack() {
        return GetUrl() + "/deviceDataApi/popPlantStateLack";
    }

    public static String noLongerRemind() {
        return GetUrl() + "/deviceDataApi/noLongerRemind";
    }

    /**
     * Builds a server endpoint only; it neither reads nor changes ShineApplication's serverDebug.
     */
    public static String openDebugMode() {
        return GetUrl() + "/deviceDataApi/openDebugMode";
    }

    public static String getUpgradeFile() {
        return GetUrl() + "/newTwoEicAPI.do?op=getUpgradeFile";
    }

    /**
     * The multi-WIT methods mirror the single WIT reads with a Multi prefix on the op.
     */
    public static String getMultiWITStatusData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getMultiWITStatusData";
    }

    public static String getMultiWITTotalData() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getMultiWITTotalData";
    }

    public static String getMultiWITEnergyChart() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getMultiWITEnergyChart";
    }

    public static String getMultiWITBatChart10_50K() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=getMultiWITBatChart10_50K";
    }

    /**
     * Uses newTlxApi, unlike the multi-WIT methods above.
     */
    public static String getMultiTlxEnergy() {
        return GetUrl() + "/newTlxApi.do?op=getMultiTlxEnergy";
    }

    /**
     * The PV linkage and system parameter methods pair set and read on newTwoDeviceAPI.
     */
    public static String setPVLinkageParam() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=setPVLinkageParam";
    }

    public static String readPVLinkageAllParam() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=readPVLinkageAllParam";
    }

    public static String readSystemAllParam() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=readSystemAllParam";
    }

    public static String setSystemAllParam() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=setSystemAllParam";
    }

    /**
     * Three add variants for datalog device management; the plain, RF and 485 forms differ only in
     * op suffix.
     */
    public static String addDatalogDeviceManage() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=addDatalogDeviceManage";
    }

    public static String addDatalogDeviceManageRF() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=addDatalogDeviceManageRF";
    }

    public static String addDatalogDeviceManage485() {
        return GetUrl() + "/newTwoDeviceAPI.do?op=addDatalogDeviceManage485";
    }

    /**
     * Both invitation-code paths are on userCommomApi, spelled as the server expects.
     */
    public static String noLongerPromoteInvitationCodes() {
        return GetUrl() + "/userCommomApi/noLongerPromoteInvitationCodes";
    }

    /**
     * The query already fixes status=2, so callers add further parameters with "&".
     */
    public static String updatePromoteInvitationCodes() {
        return GetUrl() + "/userCommomApi/updatePromoteInvitationCodes?status=2";
    }

    /**
     * Requests a temporary token from newTwoPlantAPI.
     */
    public static String genDfcTempToken() {
        return GetUrl() + "/newTwoPlantAPI.do?op=genDfcTempToken";
    }

    /**
     * The datalog window op sits on newDatalogAPI.
     */
    public static String datalogWindow() {
        return GetUrl() + "/newDatalogAPI.do?op=datalogWindow";
    }

    /**
     * The veta methods use the veta segment of noahDeviceApi, except getPlantIdByVeta2000.
     */
    public static String veta2000BindPlant() {
        return GetUrl() + "/noahDeviceApi/veta/addVetaDatalog";
    }

    public static String getPlantIdByVeta2000() {
        return GetUrl() + "/noahDeviceApi/noah/getPlantIdByNoah";
    }

    public static String getPlantInfoListByVeta2000() {
        return GetUrl() + "/noahDeviceApi/veta/getPlantInfoList";
    }

    public static String getVeta2000SystemStatus() {
        return GetUrl() + "/noahDeviceApi/veta/getSystemStatus";
    }

    public static String getVeta2000DataChart() {
        return GetUrl() + "/noahDeviceApi/veta/getDataChart";
    }

    public static String getVeta2000WorkModeChart() {
        return GetUrl() + "/noahDeviceApi/veta/getVetaChartData";
    }

    public static String getGroPlugListByAccountNameForVeta2000() {
        return GetUrl() + "/noahDeviceApi/veta/getGroPlugListByAccountName";
    }

    public static String getGroPlugAssociationListForVeta2000() {
        return GetUrl() + "/noahDeviceApi/veta/getGroPlugAssociationList";
    }

    public static String getVeta2000BatteryInfo() {
        return GetUrl() + "/noahDeviceApi/veta/getBatteryData";
    }

    /**
     * Upgrade check, progress and request for veta are separate calls, like their nexa and aura
     * counterparts.
     */
    public static String checkUpgradeVeta2000() {
        return GetUrl() + "/noahDeviceApi/veta/checkUpgradeVeta";
    }

    public static String getVeta2000UpdateProgress() {
        return GetUrl() + "/noahDeviceApi/veta/getUpgradeProgress";
    }

    public static String requestVeta2000Upgrade() {
        return GetUrl() + "/noahDeviceApi/veta/upgradeVeta";
    }

    public static String vetaCheckVersion() {
        return GetUrl() + "/noahDeviceApi/veta/checkVersion";
    }

    public static String getVeta2000InfoBySn() {
        return GetUrl() + "/noahDeviceApi/veta/getVetaInfoBySn";
    }

    public static String setVeta2000Param() {
        return GetUrl() + "/noahDeviceApi/veta/set";
    }

    public static String unbindVeta2000() {
        return GetUrl() + "/noahDeviceApi/veta/deleteVeta";
    }

    /**
     * Served from the noah system segment, separate from getChatOnlineUrl on newLoginAPI.
     */
    public static String noahChatOnlineUrl() {
        return GetUrl() + "/noahDeviceApi/system/chatOnlineUrl";
    }

    /**
     * Only the lookup address is built here; the target address comes from the server's response.
     */
    public static String getSunterraUrl() {
        return GetUrl() + "/userCommomApi/getSunterraUrl";
    }

    /**
     * Get and generate for inverter auth codes share newTwoPlantAPI and differ only in op.
     */
    public static String getInverterAuthCodes() {
        return GetUrl() + "/newTwoPlantAPI.do?op=getInverterAuthCodes";
    }

    public static String generateInverterAuthCodes() {
        return GetUrl() + "/newTwoPlantAPI.do?op=generateInverterAuthCodes";
    }
}
