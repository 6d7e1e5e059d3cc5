/*
 * Results of the device list and delete requests, delivered by the presenter after each server
 * reply.
 */
package com.welbedex.shinephone.server.activity.wilanx2;

import com.welbedex.shinephone.base.BaseView;

import java.util.List;

public interface WilanX2DeviceView extends BaseView {
    /**
     * 设备列表
     */
    void showDevList(List<WilanDevBean> devList);
    /**
     * 获取失败
     */
    void getDevListFail();
    /**
     * 删除设置成功
     */
    void delSuccess();
    /**
     * 删除设置失败
     */
    void delFail();
}
