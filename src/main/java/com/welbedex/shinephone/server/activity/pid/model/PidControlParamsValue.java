/*
 * Holds the PID control values read from the device, exposing switch states as ints and voltages
 * as two-decimal text for the setting inputs.
 */
package com.welbedex.shinephone.server.activity.pid.model;

import java.text.DecimalFormat;

//参数控制读写数据
public class PidControlParamsValue{

    private int distanceOnOffOrder;    //开关机
    private int pidWorkMode;           //模式0 调试；1 正常
    private int pannelType;            //电池板类型(0 N 型; 1 P 型)
    /**
     * Boxed so that a missing value stays null and its text getter returns "" instead of a number.
     */
    private Double pidMaxVol;          //PID最高电压
    private Double systemMaxDcpeVol;   //系统对地最高承压电压
    private Double pidDebugVol;        //调试输出电压
    private int ImdEnable;             //IMD 使能

    public int getImdEnable() {
        return ImdEnable;
    }

    public String getPidDebugVolText(){
        return pidDebugVol == null ? "": formatDouble(pidDebugVol);
    }

    public int getPannelType() {
        return pannelType;
    }

    public String getPidMaxVolText() {
        return pidMaxVol == null ? "": formatDouble(pidMaxVol);
    }

    public int getDistanceOnOffOrder() {
        return distanceOnOffOrder;
    }

    public int getPidWorkMode() {
        return pidWorkMode;
    }

    public String getSystemMaxDcpeVolText(){
        return systemMaxDcpeVol == null ? "": formatDouble(systemMaxDcpeVol);
    }

    /**
     * The pattern "0.00" always shows two decimals, so 780.0 becomes "780.00". DecimalFormat uses
     * the default locale's decimal separator.
     */
    public String formatDouble(double data){
        DecimalFormat df = new DecimalFormat(   "0.00" );
        return df.format(data);
    }
}
