package com.welbedex.shinephone.util;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Preference keys, broadcast actions and app-wide switches.
 */
public class Constant {
    public static final String http_Heaed = "http://";
    public static final String https_Heaed = "https://";

    /** Preference keys: 1 when the last login is remembered, and where it went (0 OSS, 1 server). */
    public static final String AUTO_LOGIN = "auto_login";
    public static final String AUTO_LOGIN_TYPE = "auto_login_type";
    public static final String OssNewsTime = "oss_news_time";
    public static final String OssUser_Email = "oss_user_email";
    public static final String OssUser_Phone = "oss_user_phone";

    /** Broadcast actions. */
    public static final String Frag_Receiver = "com.welbedex.shinephone.Frag_Receiver";
    public static final String MyQuestionfragment_Receiver = "com.welbedex.shinephone.MyQuestionfragment_Receiver";

    /** Where an update check starts: silently at login, or from the About/tools entry. */
    public static final int LoginActivity_Updata = 1;
    public static final int AboutActivity_Updata = 2;

    /** Device settings ask for the setting password first. */
    public static boolean isNeedPwd = true;
    /** Power and location problems of a plant are shown as notes. */
    public static boolean isEventBusSticky_Loc = true;
    /** An OSS user is looking at an end user's data. */
    public static boolean isOss2Server;
    public static boolean isRefreshServerPlantList;
    public static int SHOW_WELBEDEX_OPTIMER;
    public static String defaultCourier;
    public static String onlineServerAddress;
    public static SHARE_MEDIA platform;
}
