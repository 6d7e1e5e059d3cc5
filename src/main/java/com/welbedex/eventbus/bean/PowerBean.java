/*
 * Carries one snapshot of a power station's live readings, with a nested Data03Bean for its
 * settings and firmware versions. Both classes expose only getters and nothing in them assigns a
 * field, so values arrive from whatever fills the fields directly, and any field left unset keeps
 * its Java default (0, false or null). Readers check code first and only then the other fields.
 * Both are Serializable, so a snapshot can travel wherever Java serialization is used.
 */
package com.welbedex.eventbus.bean;

import java.io.Serializable;

/**
 * Live data of a portable power station (the device's MQTT topic and the deviceData request):
 * online state, power in and out (W), charge (%), temperature (Celsius), output switches, warnings,
 * and for the Infinity 2000 the extra battery packs (ebm*), reported one pack per message.
 * code: 1 data, 2 error (error holds the text).
 */
public class PowerBean implements Serializable {
    /**
     * Read this first: on 2 the message carries a failure, error gives its text, and the readings
     * should not be shown as data.
     */
    private int code;
    private String error;
    /**
     * false is also the default, so a snapshot that never had online set reads as offline.
     */
    private boolean online;
    /**
     * Totals in watts; toString prints wIpWattAll as in and wOpWattAll as out.
     */
    private float wIpWattAll;
    private float wOpWattAll;
    private float ppv;
    private float ppv1;
    private float pac;
    /**
     * Always Celsius, so a screen showing Fahrenheit converts it, for example 25.0 gives 25 × 9 /
     * 5 + 32 = 77.
     */
    private float dcTemp;
    /**
     * A float percent, kept apart from the int totalBatterySOC; toString prints only this one.
     */
    private float soc;
    private float wcarWatt;
    private int status;
    private int fault;
    private int warn1;
    private int warn2;
    private int warn3;
    private int onOff;
    private int usbEn;
    /**
     * Six numbered readings kept as separate fields rather than an array, so another port needs
     * its own field and getter.
     */
    private int usbWatt1;
    private int usbWatt2;
    private int usbWatt3;
    private int usbWatt4;
    private int usbWatt5;
    private int usbWatt6;
    private int wreleaseChgMin;
    private int wreleaseDisChgMin;
    private int upsStatus;
    private int usbOutEn;
    private int wattPlusEn;
    private int carCaravanOutEn;
    private int caravanOutputPwr;
    private int wlanWatt;
    private int batAutoHeatEn;
    private int totalBatterySOC;
    /**
     * One PowerBean holds the ebm values of a single pack, so a screen showing every pack has to
     * keep the values from earlier messages.
     */
    private int ebmPackQuantity;
    private int ebmOrderNum;
    private int ebmCarOutEn;
    private int ebmUsbOutEn;
    private int ebmSoc;
    private int ebmInputPwr;
    private int ebmOutputPwr;
    private int ebmCellTempMax;
    private int ebmInputAdapterChgPwr;
    private int ebmCarOutputPwr;
    private int ebmUsbFastChg1OutputPwr;
    private int ebmUsbFastChg2OutputPwr;
    private int ebmUsbFastChg3OutputPwr;
    private int ebmUsbFastChg4OutputPwr;
    private int ebmUsbC1OutputPwr;
    private int ebmUsbC2OutputPwr;
    private int ebmBatAutoHeatRemainTime;
    private int ebmBatAutoHeatStatus;
    private int ebmChgRemainTime;
    private int ebmDisChgRemainTime;
    private int ebmWarnStatus;
    private int ebmFaultStatus;
    private int wTotalReleaseChgMin;
    private int wTotalReleaseDisChgMin;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * The getter keeps the field's lowercase first letter; under the JavaBeans naming rule
     * getwIpWattAll maps to the property wIpWattAll, while getWIpWattAll would map to WIpWattAll,
     * so tools that find properties by getter name depend on this spelling.
     */
    public float getwIpWattAll() {
        return wIpWattAll;
    }

    public float getwOpWattAll() {
        return wOpWattAll;
    }

    public float getPpv() {
        return ppv;
    }

    public float getPpv1() {
        return ppv1;
    }

    public float getPac() {
        return pac;
    }

    public float getDcTemp() {
        return dcTemp;
    }

    public float getSoc() {
        return soc;
    }

    public float getWcarWatt() {
        return wcarWatt;
    }

    public int getStatus() {
        return status;
    }

    public int getFault() {
        return fault;
    }

    public int getWarn1() {
        return warn1;
    }

    public int getWarn2() {
        return warn2;
    }

    public int getWarn3() {
        return warn3;
    }

    public int getOnOff() {
        return onOff;
    }

    public int getUsbEn() {
        return usbEn;
    }

    public int getUsbWatt1() {
        return usbWatt1;
    }

    public int getUsbWatt2() {
        return usbWatt2;
    }

    public int getUsbWatt3() {
        return usbWatt3;
    }

    public int getUsbWatt4() {
        return usbWatt4;
    }

    public int getUsbWatt5() {
        return usbWatt5;
    }

    public int getUsbWatt6() {
        return usbWatt6;
    }

    public int getWreleaseChgMin() {
        return wreleaseChgMin;
    }

    public int getWreleaseDisChgMin() {
        return wreleaseDisChgMin;
    }

    public int getUpsStatus() {
        return upsStatus;
    }

    public int getUsbOutEn() {
        return usbOutEn;
    }

    public int getWattPlusEn() {
        return wattPlusEn;
    }

    public int getCarCaravanOutEn() {
        return carCaravanOutEn;
    }

    public int getCaravanOutputPwr() {
        return caravanOutputPwr;
    }

    public int getWlanWatt() {
        return wlanWatt;
    }

    public int getBatAutoHeatEn() {
        return batAutoHeatEn;
    }

    public int getTotalBatterySOC() {
        return totalBatterySOC;
    }

    public int getEbmPackQuantity() {
        return ebmPackQuantity;
    }

    public int getEbmOrderNum() {
        return ebmOrderNum;
    }

    public int getEbmCarOutEn() {
        return ebmCarOutEn;
    }

    public int getEbmUsbOutEn() {
        return ebmUsbOutEn;
    }

    public int getEbmSoc() {
        return ebmSoc;
    }

    public int getEbmInputPwr() {
        return ebmInputPwr;
    }

    public int getEbmOutputPwr() {
        return ebmOutputPwr;
    }

    public int getEbmCellTempMax() {
        return ebmCellTempMax;
    }

    public int getEbmInputAdapterChgPwr() {
        return ebmInputAdapterChgPwr;
    }

    public int getEbmCarOutputPwr() {
        return ebmCarOutputPwr;
    }

    public int getEbmUsbFastChg1OutputPwr() {
        return ebmUsbFastChg1OutputPwr;
    }

    public int getEbmUsbFastChg2OutputPwr() {
        return ebmUsbFastChg2OutputPwr;
    }

    public int getEbmUsbFastChg3OutputPwr() {
        return ebmUsbFastChg3OutputPwr;
    }

    public int getEbmUsbFastChg4OutputPwr() {
        return ebmUsbFastChg4OutputPwr;
    }

    public int getEbmUsbC1OutputPwr() {
        return ebmUsbC1OutputPwr;
    }

    public int getEbmUsbC2OutputPwr() {
        return ebmUsbC2OutputPwr;
    }

    public int getEbmBatAutoHeatRemainTime() {
        return ebmBatAutoHeatRemainTime;
    }

    public int getEbmBatAutoHeatStatus() {
        return ebmBatAutoHeatStatus;
    }

    public int getEbmChgRemainTime() {
        return ebmChgRemainTime;
    }

    public int getEbmDisChgRemainTime() {
        return ebmDisChgRemainTime;
    }

    public int getEbmWarnStatus() {
        return ebmWarnStatus;
    }

    public int getEbmFaultStatus() {
        return ebmFaultStatus;
    }

    public int getwTotalReleaseChgMin() {
        return wTotalReleaseChgMin;
    }

    public int getwTotalReleaseDisChgMin() {
        return wTotalReleaseDisChgMin;
    }

    @Override
    public String toString() {
        // Only five fields appear, so log lines leave out warnings, switches, USB readings and the
        // ebm pack data.
        return "PowerBean{online=" + online + ", status=" + status + ", soc=" + soc + ", in=" + wIpWattAll + ", out=" + wOpWattAll + "}";
    }

    /**
     * The settings and versions of a power station (deviceInfo request). code: 1 data, 2 error,
     * 4 versions only, 1001 no permission. Standby times in minutes (0: never); screen sleep time
     * as the settings list it; charge limits in %.
     */
    public static class Data03Bean implements Serializable {
        /**
         * Check before the settings: on 4 only the version strings are meant to be used, and on 2
         * or 1001 none of the other fields are.
         */
        private int code;
        private String error;
        private String deviceSn;
        private String fwVersion;
        private String fwVersion1;
        private String fwVersion2;
        private String firmwareVersion;
        private int uwBatCutOffVolt;
        private int maxChgWatt;
        private int audioAlarmEn;
        private int invSleepTime;
        /**
         * Holds the value as the settings list gives it, not minutes like the standby times, so it
         * is not converted the way they are.
         */
        private int screenSleepTime;
        private int invNomCap;
        /**
         * Both limits are percentages of charge, so they lie between 0 and 100.
         */
        private int chgSocLowLimit;
        private int chgSocHighLimit;
        private int acChgWatt;
        private int carChgCurr;
        private int acOutMode;
        private int dcOutMode;
        /**
         * Standby minutes with 0 standing for never: 0 is shown as never rather than as zero
         * minutes, and 30 means half an hour.
         */
        private int acStandbyTime;
        private int dcStandbyTime;
        private int screenBrightness;

        public int getCode() {
            return code;
        }

        public String getError() {
            return error;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public String getFwVersion() {
            return fwVersion;
        }

        public String getFwVersion1() {
            return fwVersion1;
        }

        public String getFwVersion2() {
            return fwVersion2;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public int getUwBatCutOffVolt() {
            return uwBatCutOffVolt;
        }

        public int getMaxChgWatt() {
            return maxChgWatt;
        }

        public int getAudioAlarmEn() {
            return audioAlarmEn;
        }

        public int getInvSleepTime() {
            return invSleepTime;
        }

        public int getScreenSleepTime() {
            return screenSleepTime;
        }

        public int getInvNomCap() {
            return invNomCap;
        }

        public int getChgSocLowLimit() {
            return chgSocLowLimit;
        }

        public int getChgSocHighLimit() {
            return chgSocHighLimit;
        }

        public int getAcChgWatt() {
            return acChgWatt;
        }

        public int getCarChgCurr() {
            return carChgCurr;
        }

        public int getAcOutMode() {
            return acOutMode;
        }

        public int getDcOutMode() {
            return dcOutMode;
        }

        public int getAcStandbyTime() {
            return acStandbyTime;
        }

        public int getDcStandbyTime() {
            return dcStandbyTime;
        }

        public int getScreenBrightness() {
            return screenBrightness;
        }
    }
}
