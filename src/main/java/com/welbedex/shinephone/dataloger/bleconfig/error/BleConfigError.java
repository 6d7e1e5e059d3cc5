/*
 * Turns a failed step of the Bluetooth configuration into the texts shown for it. The constructor
 * takes a main code and a sub code and fills four public strings from app resources. The main
 * codes are 1 for sending to the datalogger, 2 for the datalogger reaching the router and 3 for
 * the router reaching the server. The sub code only matters for main code 2: 201, 204 and 205 pick
 * specific subtitles, and any other value falls back to a generic connection-failed text.
 */
package com.welbedex.shinephone.dataloger.bleconfig.error;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

/**
 * Describe:出错配置类
 */
public class BleConfigError {

    /**
     * 给采集器发送指令错误
     */
    public static final int APP_TODADALOGER_ERROR = 1;
    /**
     * 采集器连接路由错误
     */
    public static final int DADALOGER_TOROUTER_ERROR = 2;
    /**
     * 路由器连接服务器错误
     */
    public static final int ROUTER_TOSERVER_ERROR = 3;

    /**
     * 找不到主机
     */
    public static final int SUB_NOHOST_ERORRCODE = 201;
    /**
     * 没有WiFi信号
     */
    public static final int SUB_NOSIGNEL_ERRORCODE = 204;
    /**
     * 密码错误
     */
    public static final int SUB_WRONG_PASSWORD_ERRORCODE = 205;
    /**
     * 错误代码
     */
    public int errorCode;
    /**
     * 子错误代码
     */
    public int subErrorCode;
    /**
     * 错误标题
     */
    public String errorTitle;
    /**
     * 子错误标题
     */
    public String subTitle;
    /**
     * 分析问题标题
     */
    public String analysisTitle;
    /**
     * 分析问题内容
     */
    public String analysisContent;

    /**
     * The four setters read only errorCode and subErrorCode, so their order does not matter. They
     * are public, so after changing either code a caller can rerun them to refresh the texts.
     * Example: (2, 205) gives the router-connection title, the wrong-password subtitle, the
     * check-router analysis title and a four-line numbered list.
     */
    public BleConfigError(int errorCoce, int subErrorCode) {
        this.errorCode = errorCoce;
        this.subErrorCode = subErrorCode;
        //设置主标题
        setErrorTitle();
        //设置子标题
        setSubErrorTitle();
        //设置分析
        setAnalysisTitle();
        //设置分析内容
        setAnalysisContent();
    }

    /**
     * 设置错误标题
     */
    public void setErrorTitle() {
        switch (errorCode) {
            case APP_TODADALOGER_ERROR:
                errorTitle = ShineApplication.getAppString(R.string.send_cmd_error);
                break;
            case DADALOGER_TOROUTER_ERROR:
                errorTitle = ShineApplication.getAppString(R.string.connet_router_error);
                break;
            case ROUTER_TOSERVER_ERROR:
                errorTitle = ShineApplication.getAppString(R.string.serviceerror);
                break;
            // Any code other than 1, 2 or 3 gets an empty title rather than an exception.
            default:
                errorTitle = "";
        }
    }

    /**
     * 设置错误子标题
     */
    public void setSubErrorTitle() {
        if (errorCode == APP_TODADALOGER_ERROR) {
            //给采集器发送指令
            subTitle = ShineApplication.getAppString(R.string.return_retry);
        } else if (errorCode == DADALOGER_TOROUTER_ERROR) {
            //采集器连接路由错误
            switch (subErrorCode) {
                case SUB_NOHOST_ERORRCODE:
                    subTitle = ShineApplication.getAppString(R.string.no_host);
                    break;
                case SUB_NOSIGNEL_ERRORCODE:
                    subTitle = ShineApplication.getAppString(R.string.nosignel_errorcode);
                    break;
                case SUB_WRONG_PASSWORD_ERRORCODE:
                    subTitle = ShineApplication.getAppString(R.string.password_error);
                    break;
                default:
                    subTitle = ShineApplication.getAppString(R.string.连接失败);
            }

        } else {
            // Main code 3 and any unknown main code get an empty subtitle, and subErrorCode is
            // ignored for them.
            subTitle = "";
        }
    }

    /**
     * 设置分析问题的标题
     */
    public void setAnalysisTitle() {
        // There is no separate branch for code 3 here: every code other than 1 and 2, unknown ones
        // included, gets the not-reaching-server title.
        if (errorCode == APP_TODADALOGER_ERROR) {
            //给采集器发送指令
            analysisTitle = "";
        } else if (errorCode == DADALOGER_TOROUTER_ERROR) {
            //采集器连接路由错误
            analysisTitle = ShineApplication.getAppString(R.string.check_router);
        } else {
            //路由器连接服务器错误
            analysisTitle = ShineApplication.getAppString(R.string.dataloger_not_server);
        }
    }

    /**
     * 设置分析问题的内容
     */
    public void setAnalysisContent() {
        // Each line of the content is numbered by hand and joined with line breaks, so code 2
        // yields four lines, code 3 yields two, and any other code yields empty text.
        if (errorCode == APP_TODADALOGER_ERROR) {
            //给采集器发送指令
            analysisContent = "";
        } else if (errorCode == DADALOGER_TOROUTER_ERROR) {
            //采集器连接路由错误
            analysisContent = "1." + ShineApplication.getAppString(R.string.no_special_char)
                    + "\n" + "2." + ShineApplication.getAppString(R.string.use_wireless_network)
                    + "\n" + "3." + ShineApplication.getAppString(R.string.second_auth_network)
                    + "\n" + "4." + ShineApplication.getAppString(R.string.check_account_pwd);
        } else if (errorCode == ROUTER_TOSERVER_ERROR) {
            //路由器连接服务器错误
            analysisContent = "1." + ShineApplication.getAppString(R.string.check_router_status) +
                    "\n" + "2." + ShineApplication.getAppString(R.string.check_router_port);
        } else {
            analysisContent = "";
        }
    }
}
