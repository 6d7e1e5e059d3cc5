/*
 * Holds constant boolean switches, each set to false, named after numbered requirements; the
 * private constructor blocks instantiation.
 */
package com.welbedex.shinephone.server.balcony;

public final class BalconyRequirementFlags {

    private BalconyRequirementFlags() {
    }

    public static final boolean ENABLE_REQ_6_1_DISCHARGE_SOC_MIN_10 = false;

    public static final boolean ENABLE_REQ_6_4_METER_REAL_ONLINE_CHECK = false;

    public static final boolean ENABLE_REQ_6_7_ASSOCIATED_WELBEDEX_INVERTER = false;
}
