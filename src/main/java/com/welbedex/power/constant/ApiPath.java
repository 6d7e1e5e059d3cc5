package com.welbedex.power.constant;

import com.welbedex.common.utils.AppPrefsUtils;

/**
 * Addresses of the power-station (CES) API that the app's other screens post to. They follow the
 * CES host setting (AppPrefsUtils.setUrl).
 */
public class ApiPath {
    /** The portable power stations of an account (userId, serverHost). */
    public static String GETCONVENIENTLISTOFUSER;
    /** Binds a power station to a plant (deviceSn, plantId, plantName, serverHost, lan). */
    public static String BINDCONVENIENTANDPLANT;
    /** Saves a smart-PV schedule (as ApiServer.savePvInfo). */
    public static String SAVE_PV;
    /** Unbinds a power station from the account (as ApiServer.deleteDevice). */
    public static String DELETEDEVICE;

    static {
        setBaseUrl(AppPrefsUtils.getCesUrl());
    }

    public static void setBaseUrl(String cesUrl) {
        GETCONVENIENTLISTOFUSER = cesUrl + "smartDeviceApi/imqtt/shinePhonePVLinkage/getConvenientListOfUser";
        BINDCONVENIENTANDPLANT = cesUrl + "smartDeviceApi/imqtt/shinePhonePVLinkage/bindConvenientAndPlant";
        SAVE_PV = cesUrl + "smartDeviceApi/imqtt/shinePhonePVLinkage/setPVLinkageTaskWithItem";
        DELETEDEVICE = cesUrl + "smartDeviceApi/imqtt/app/deleteDevice";
    }
}
