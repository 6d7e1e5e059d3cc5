/*
 * Describes one entry of a settings menu: its title (a string resource plus a suffix, or literal
 * text), its key, a bitmask of device families, an optional list of accepted dtc codes and the
 * kind of choice list it offers. Static factories fill the fields they don't take with defaults,
 * and isShow decides for each device whether the entry appears.
 */
package com.welbedex.shinephone.server.activity.mix;

public class MixSetItem {
    public static final int TYPE_MIX6K = 1;
    public static final int TYPE_SPH = 1 << 1;          // 2
    public static final int TYPE_V2 = 1 << 2;          // 4
    /**
     * Union of the three bits, so an entry built with TYPE_ALL passes the mask test for every
     * device type.
     */
    public static final int TYPE_ALL = TYPE_MIX6K | TYPE_SPH | TYPE_V2; // 7

    public final int titleRes;
    public final String titleSuffix;
    public final String rawTitle;
    public final String key;
    public final int deviceTypeMask;
    /**
     * Null means no dtc restriction; only the extra and raw factories set it.
     */
    public final String[] requireDtc;
    public final Options options;

    private MixSetItem(int titleRes, String titleSuffix, String rawTitle,
                       String key, int deviceTypeMask, String[] requireDtc,
                       Options options) {
        this.titleRes = titleRes;
        this.titleSuffix = titleSuffix;
        this.rawTitle = rawTitle;
        this.key = key;
        this.deviceTypeMask = deviceTypeMask;
        this.requireDtc = requireDtc;
        this.options = options;
    }

    public enum Options {
        NONE,
        CLOSE_OPEN,
        DISABLE_ENABLE,
        FREQ,
        VOLTAGE,
        REPEAT
    }

    public static MixSetItem of(int titleRes, String key) {
        return new MixSetItem(titleRes, "", "", key, TYPE_ALL, null, Options.NONE);
    }

    public static MixSetItem of(int titleRes, String key, Options options) {
        return new MixSetItem(titleRes, "", "", key, TYPE_ALL, null, options);
    }

    public static MixSetItem of(int titleRes, String key, int deviceTypeMask) {
        return new MixSetItem(titleRes, "", "", key, deviceTypeMask, null, Options.NONE);
    }

    public static MixSetItem suffix(int titleRes, String suffix, String key, int deviceTypeMask) {
        return new MixSetItem(titleRes, suffix, "", key, deviceTypeMask, null, Options.NONE);
    }

    public static MixSetItem extra(int titleRes, String key, String[] requireDtc) {
        return new MixSetItem(titleRes, "", "", key, TYPE_ALL, requireDtc, Options.NONE);
    }

    public static MixSetItem raw(String rawTitle, String key, String[] requireDtc) {
        // titleRes is 0 here because rawTitle is shown instead of a resource lookup.
        return new MixSetItem(0, "", rawTitle, key, TYPE_ALL, requireDtc, Options.NONE);
    }

    public static MixSetItem raw(String rawTitle, String key, String[] requireDtc, Options options) {
        return new MixSetItem(0, "", rawTitle, key, TYPE_ALL, requireDtc, options);
    }

    /**
     * deviceType 1 maps to TYPE_SPH, 2 to TYPE_V2, and any other value, including 0 or a negative
     * one, to TYPE_MIX6K. For example, a mask of TYPE_MIX6K | TYPE_V2 (5) with deviceType 1 gives
     * 5 & 2 = 0, so the item is hidden.
     */
    public boolean isShow(int deviceType, String dtc) {
        int typeBit;
        switch (deviceType) {
            case 1: typeBit = TYPE_SPH; break;
            case 2: typeBit = TYPE_V2; break;
            default: typeBit = TYPE_MIX6K; break;
        }
        if ((deviceTypeMask & typeBit) == 0) return false;

        // The dtc list applies only when both sides are non-null: a null dtc shows the item
        // regardless, and an empty non-null array hides it for any dtc.
        if (requireDtc != null && dtc != null) {
            for (String d : requireDtc) {
                if (d.equals(dtc)) return true;
            }
            return false;
        }
        return true;
    }
}
