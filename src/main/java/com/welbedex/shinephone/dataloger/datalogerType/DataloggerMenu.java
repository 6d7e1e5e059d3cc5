/*
 * Popup menu entry for a datalogger that pairs a display title with an action string. toString
 * returns the title, so components that show items through toString, such as ArrayAdapter, display
 * it directly.
 */
package com.welbedex.shinephone.dataloger.datalogerType;

/**
 * 数采器弹出菜单item
 */
public class DataloggerMenu {
    public static final String ACTION_DELETE = "ACTION_DELETE"; //删除
    public static final String ACTION_EDIT = "ACTION_EDIT"; //编辑
    public static final String ACTION_HOME = "ACTION_HOME"; //主页
    public static final String ACTION_DEVICE = "ACTION_DEVICE"; //设备
    //RS485添加
    public static final String ACTION_DEVICE_LIST = "ACTION_DEVICE_LIST"; //设备管理
    //RF添加模块
    public static final String ACTION_CONFIG = "ACTION_CONFIG"; //配置
    public static final String ACTION_AUTH = "ACTION_AUTH"; //授权

    //Lanbox X2搜索机器列表
    public static final String ACTION_LANBOXX2_DEVICELIST = "action_lanboxx2_devicelist";


    //wilanx2pro查看rf
    public static final String ACTION_LOOK_RF = "ACTION_LOOK_RF";
    //wilanx2pro绑定LFDI
    public static final String ACTION_WILANX2_BIND_LFDI = "ACTION_WILANX2_BIND_LFDI";
    //wilanx2pro解绑LFDI
    public static final String ACTION_WILANX2_UNBIND_LFDI = "ACTION_WILANX2_UNBIND_LFDI";


    public String title;
    public String action;

    /**
     * Leaves title and action null, so toString then returns null.
     */
    public DataloggerMenu() {

    }

    public DataloggerMenu(String title, String action) {
        this.title = title;
        this.action = action;
    }

    @Override
    public String toString() {
        return title;
    }
}
