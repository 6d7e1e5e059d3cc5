/*
 * Keeps one pending meter pairing request in static fields. A later caller that knows only the
 * meter serial can then open the search-and-pair screen with the stored device serial, type, meter
 * model and after-pair target. Each save overwrites the previous request. startConfigMeter does
 * nothing until both a serial and a model are stored, and it does not reset the fields; only clear
 * does.
 */
package com.welbedex.shinephone.server.balcony.meter;

import android.content.Context;

import com.welbedex.shinephone.server.balcony.bean.MeterBrand;

/**
 * 保存待执行的电表配置信息，稍后据此启动搜索并配对电表流程。
 */
public class PendingMeterNetworkConfig {

    private static String sDeviceSn;
    private static int sDeviceType;
    private static MeterBrand.MeterModel sMeterModel;
    private static int sAfterPairTarget;

    public static void save(String deviceSn, int deviceType, MeterBrand.MeterModel meterModel) {
        // The after-pair target defaults to 0, the same value clear restores.
        save(deviceSn, deviceType, meterModel, 0);
    }

    public static void save(String deviceSn, int deviceType, MeterBrand.MeterModel meterModel, int afterPairTarget) {
        sDeviceSn = deviceSn;
        sDeviceType = deviceType;
        sMeterModel = meterModel;
        sAfterPairTarget = afterPairTarget;
    }

    public static boolean hasPendingConfig() {
        // The type and the target are not checked here, because 0 is a valid stored value for
        // both.
        return sDeviceSn != null && sMeterModel != null;
    }

    /**
     * 启动搜索并配对电表流程
     *
     * @param context 上下文
     * @param meterSn 电表序列号
     */
    public static void startConfigMeter(Context context, String meterSn) {
        if (!hasPendingConfig()) {
            return;
        }
        // The request stays stored after launching, so calling again starts the same flow again.
        ConfigMeterActivity.startSearchAndPair(context, sDeviceSn, sDeviceType, sMeterModel, meterSn, sAfterPairTarget);
    }

    public static void clear() {
        sDeviceSn = null;
        sDeviceType = 0;
        sMeterModel = null;
        sAfterPairTarget = 0;
    }
}
