/*
 * Server choices for the user: a localized manual-input label first, then three fixed MQTT host
 * names. The label is resolved once, when the class initializes.
 */
package com.welbedex.shinephone.dataloger.datalogerType;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

import java.util.Arrays;
import java.util.List;

public class DatalogerSerers {

    public static final List<String> SERVER_LIST = Arrays.asList(
            ShineApplication.getAppString(R.string.m499手动输入),
            "mqtt.vendor.example",
            "mqtt-cn.vendor.example",
            "mqtt-au.vendor.example"
    );
}
