/*
 * Callbacks the advance presenter uses to drive its screen. settingStart comes before a write, one
 * show method per settings page after a read, showNoSet when nothing changed, and setSuccess or
 * setFail for a write's status.
 */
package com.welbedex.shinephone.server.activity.wilanx2;

import com.welbedex.shinephone.base.BaseView;

public interface WilanX2AvanceView extends BaseView {
    /**
     * 提示设置中
     */
    void settingStart();
    /**
     * 基础信息
     */
    void showBase(String sn, String mac, String type, String version);

    /**
     * Wifi信息
     */
    void showWifi(String netDhcp, String remoteUrl, String gateway, String mask, String dns);
    /**
     * Lan信息
     */
    void showLan(String netDhcp, String remoteUrl, String gateway, String mask, String dns);
    /**
     * 服务器信息
     */
    void showServer(String ip, String port);
    /**
     * 时间信息
     */
    void showTime(String interval, String systemTime);

    /**
     * 没有改变
     */
    void showNoSet();

    /**
     * 设置成功
     */
    void setSuccess();

    /**
     * 设置失败
     */
    void setFail();
}
