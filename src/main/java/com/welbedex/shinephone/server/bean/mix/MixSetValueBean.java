package com.welbedex.shinephone.server.bean.mix;

/**
 * The current setting values of a MIX or SPA (the "mixBean" / "spaBean" of the setting values
 * reply) that the load-first screen shows.
 */
public class MixSetValueBean {
    private String loadFirstStopSocSet;
    private String wloadSOCLowLimit2;

    public String getLoadFirstStopSocSet() {
        return loadFirstStopSocSet;
    }

    public String getWloadSOCLowLimit2() {
        return wloadSOCLowLimit2;
    }
}
