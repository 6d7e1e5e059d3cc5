/*
 * Holds six distinct integer action codes, 1 to 6, each naming one kind of TOU time, priority or
 * other setting action.
 */
package com.welbedex.shinephone.server.activity.grohomemanager;

public class GroHomeManagerAction {
    //删除
    public static final int DELETE_TOU_TIME=1;
    public static final int SET_TOU_TIME = 2;
    public static final int SET_PRIORITY = 3;
    public static final int SET_OTHER = 4;
    public static final int SET_GROBOOST_TOU_TIME =5;
    //设置充电桩 充电TOU时间段
    public static final int SET_CHARGE_TOU_TIME =6;



}
