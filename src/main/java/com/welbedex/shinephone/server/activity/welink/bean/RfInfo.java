/*
 * Holds one RF sub-device as plain strings and turns its signal text into a display level. The
 * Signal enum bundles the icon, label and colour resources each level uses.
 */
package com.welbedex.shinephone.server.activity.welink.bean;

import com.welbedex.shinephone.R;

import java.io.Serializable;

/**
 * An RF sub-device of a datalogger (getRFDeviceList / readRFDeviceList): its serial number and the
 * signal strength the datalogger receives from it (dBm).
 */
public class RfInfo implements Serializable {
    private String deviceSN;
    private String invSignal;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getInvSignal() {
        return invSignal;
    }

    public void setInvSignal(String invSignal) {
        this.invSignal = invSignal;
    }

    /** The signal level: strong from -70 dBm, medium from -85 dBm, else weak; null if unknown. */
    public Signal getSignal() {
        try {
            // invSignal is text; a null or non-numeric value throws here and getSignal returns
            // null, so callers must handle a missing level.
            double dbm = Double.parseDouble(invSignal);
            // Both thresholds are inclusive: -70 is STRONG, -71 and -85 are MEDIUM, and -86 is
            // WEAK.
            return dbm >= -70 ? Signal.STRONG : dbm >= -85 ? Signal.MEDIUM : Signal.WEAK;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each constant carries its drawable, string and colour resource ids, so a view can render a
     * level from the constant alone.
     */
    public enum Signal {
        STRONG(R.drawable.rf_signal_strong, R.string.rf_signal_strong, R.color.oss_status_normal),
        MEDIUM(R.drawable.rf_signal_medium, R.string.rf_signal_medium, R.color.inverter_wait),
        WEAK(R.drawable.rf_signal_weak, R.string.rf_signal_weak, R.color.oss_status_fault);

        private final int drawableResId;
        private final int stringResId;
        private final int colorId;

        Signal(int drawableResId, int stringResId, int colorId) {
            this.drawableResId = drawableResId;
            this.stringResId = stringResId;
            this.colorId = colorId;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public int getStringResId() {
            return stringResId;
        }

        public int getColorId() {
            return colorId;
        }
    }
}
