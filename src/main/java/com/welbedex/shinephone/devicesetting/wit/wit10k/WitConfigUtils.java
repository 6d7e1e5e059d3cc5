/*
 * Picks a per-model settings configuration from a device type code and returns its setting items
 * for one section key. It also offers checks that compare an int code against PVDeviceCategory
 * entries.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.wit.Wit5601ItemConfig;
import com.welbedex.shinephone.pvdevice.PVDeviceCategory;

import java.util.List;

/**
 * 设置相关的工具类
 */
public class WitConfigUtils {
    /**
     * 详细设置页面数据的获取 --- 根据dtc获取当前设置页面需要使用到的配置数据
     *
     * @param context
     * @param setKey
     * @param dtc
     * @return
     */
    public static List<DeviceSettingModel> getItemsByType(Context context, String setKey, String dtc) {
        // Compares by exact String equality with the literal first, so a null dtc does not throw.
        // Codes such as "05603" or " 5603" match no branch and fall to the default.
        if ("5603".equals(dtc)) {
            // Each branch builds a new config object from context and setKey on every call and
            // returns its getSettingItems result directly, with nothing kept between calls.
            Wit5603ItemConfig config = new Wit5603ItemConfig(context, setKey);
            return config.getSettingItems();
        } else if ("5604".equals(dtc)) {
            Wit5604ItemConfig config = new Wit5604ItemConfig(context, setKey);
            return config.getSettingItems();
        } else if ("5605".equals(dtc)) {
            Wit5605ItemConfig config = new Wit5605ItemConfig(context, setKey);
            return config.getSettingItems();
        } else if ("5601".equals(dtc)) {
            // Wit5601ItemConfig is imported from the parent wit package, unlike the other config
            // classes used here.
            Wit5601ItemConfig config = new Wit5601ItemConfig(context, setKey);
            return config.getSettingItems();
        } else if ("5606".equals(dtc)) {
            Wit5606ItemConfig config = new Wit5606ItemConfig(context, setKey);
            return config.getSettingItems();
        } else if ("5608".equals(dtc)) {
            Wit5608ItemConfig config = new Wit5608ItemConfig(context, setKey);
            return config.getSettingItems();
        } else if ("5600".equals(dtc)) {
            Wit5600ItemConfig config = new Wit5600ItemConfig(context, setKey);
            return config.getSettingItems();
        } else {//其他未知的设备都归类为10K50K
            // Any other code, including null or empty, gets the Wit8k50kItemConfig list.
            Wit8k50kItemConfig config = new Wit8k50kItemConfig(context, setKey);
            return config.getSettingItems();
        }
    }

    /**
     * Takes the code as an int, unlike getItemsByType, and compares it with the category's getDtc
     * value.
     */
    public static boolean isWit5603(int dtc) {
        return dtc == PVDeviceCategory.WIT_5603.getDtc();
    }

    public static boolean isWit5605(int dtc) {
        return dtc == PVDeviceCategory.WIT_5605.getDtc();
    }

    public static boolean isWit5608(int dtc) {
        return dtc == PVDeviceCategory.WIT_5608.getDtc();
    }

    public static boolean isWit5606(int dtc) {
        return dtc == PVDeviceCategory.WIT_5606.getDtc();
    }

    public static boolean isWit5601(int dtc) {
        return dtc == PVDeviceCategory.WIT_5601.getDtc();
    }

    /**
     * True exactly when dtc equals the code of WIT_5601, WIT_5603, WIT_5605 or WIT_5606. isWit5608
     * is not part of this test.
     */
    public static boolean isSupportGenPowerChart(int dtc){
        return isWit5601(dtc) || isWit5603(dtc) || isWit5605(dtc) || isWit5606(dtc);
    }
}
