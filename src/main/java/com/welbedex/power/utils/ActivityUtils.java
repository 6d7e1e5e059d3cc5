/*
 * Finishes every open screen of one power-station flow in one call. Each public method names the
 * Activity classes of its flow and hands them to finish. finish walks the list held by
 * BaseApplication and finishes each activity that is an instance of any named class, subclasses
 * included. Android closes finished activities after the current call returns, not during the
 * loop.
 */
package com.welbedex.power.utils;

import android.app.Activity;

import com.welbedex.common.base.BaseApplication;
import com.welbedex.power.add.AddInfinityDeviceActivity;
import com.welbedex.power.add.configure.ConfigureNetActivity;
import com.welbedex.power.add.configure.ConfigureNetProcessActivity;
import com.welbedex.power.add.guide.PairBleActivity;
import com.welbedex.power.add.guide.ScanBleActivity;
import com.welbedex.power.device.infinity.PowerDeviceActivity;
import com.welbedex.power.device.infinity.PowerSettingActivity;
import com.welbedex.power.device.infinity.common.update.FirmwareUpdateActivity;
import com.welbedex.power.device.infinity.infinity1300pro.PowerDevice1300ProActivity;
import com.welbedex.power.device.infinity.infinity1300pro.PowerSetting1300ProActivity;
import com.welbedex.power.device.infinity.infinity2000.BatteryQuantity2000Activity;
import com.welbedex.power.device.infinity.infinity2000.PowerDevice2000Activity;
import com.welbedex.power.device.infinity.infinity2000.PowerSetting2000Activity;

/**
 * Closes the screens of one power-station flow at once.
 */
public class ActivityUtils {

    /** The screens of adding a power station. */
    public static void finishAddDeviceActivity() {
        finish(AddInfinityDeviceActivity.class, ScanBleActivity.class, PairBleActivity.class,
                ConfigureNetActivity.class, ConfigureNetProcessActivity.class);
    }

    /** An Infinity 1300's device and settings screens. */
    public static void finishDeviceActivity() {
        finish(PowerDeviceActivity.class, PowerSettingActivity.class);
    }

    /**
     * Device and settings screens of an Infinity 1300 Pro.
     */
    public static void finishDevice1300ProActivity() {
        finish(PowerDevice1300ProActivity.class, PowerSetting1300ProActivity.class);
    }

    /**
     * The Infinity 2000 flow adds its battery screen to the device and settings screens.
     */
    public static void finishDevice2000Activity() {
        finish(PowerDevice2000Activity.class, PowerSetting2000Activity.class, BatteryQuantity2000Activity.class);
    }

    public static void finishUpdateFirmwareActivity() {
        finish(FirmwareUpdateActivity.class);
    }

    /**
     * Each activity is tested against each class; isInstance also matches subclasses and never
     * matches a null element, and with no classes given nothing is finished.
     */
    private static void finish(Class<?>... screens) {
        for (Activity activity : BaseApplication.getActivities()) {
            for (Class<?> screen : screens) {
                if (screen.isInstance(activity)) {
                    activity.finish();
                }
            }
        }
    }
}
