/*
 * Opens the Infinity device screen that matches the given type. It parses devTypeString as an int
 * and passes it to that activity's start method, along with the serial, plant id, photo URL and
 * name.
 */
package com.welbedex.power.device;

import android.content.Context;

import com.welbedex.power.bean.InfinityDevType;
import com.welbedex.power.device.infinity.PowerDeviceActivity;
import com.welbedex.power.device.infinity.infinity1300pro.PowerDevice1300ProActivity;
import com.welbedex.power.device.infinity.infinity2000.PowerDevice2000Activity;

/**
 * 通过类型值，跳转到不同类型的Infinity的设备标签页
 */

public class JumpInfinityDeviceInfoUtil {

    public static void jumpInfinityDeviceInfo(InfinityDevType devType, Context context, String deviceSn, String plantId, String devicePhotoUrl, String deviceName, String devTypeString) {

        // Types other than the three matched here start nothing. Integer.parseInt throws
        // NumberFormatException for a non-numeric devTypeString, but only after a branch has
        // matched.
        if (devType == InfinityDevType.INFINITY_1300) {
            PowerDeviceActivity.start(context, deviceSn, plantId, devicePhotoUrl, deviceName, Integer.parseInt(devTypeString));
        } else if (devType == InfinityDevType.INFINITY_2000) {
            PowerDevice2000Activity.start(context, deviceSn, plantId, devicePhotoUrl, deviceName, Integer.parseInt(devTypeString));
        } else if (devType == InfinityDevType.INFINITY_1300PRO) {
            PowerDevice1300ProActivity.start(context, deviceSn, plantId, devicePhotoUrl, deviceName, Integer.parseInt(devTypeString));
        }


    }
}
