package com.welbedex.shinephone.server.bean.mix;

import java.util.List;

/**
 * The bars of the TLX-H energy chart of a month, year or all years: one value per period for
 * each series (Gson reads the field names of the reply's chartData).
 */
public class MixEnergyProdChartBean {
    private List<Float> charge;
    private List<Float> acCharge;
    private List<Float> eac;
    private List<Float> pacToGrid;
    private List<Float> echarge;
    private List<Float> epv3;

    public List<Float> getCharge() {
        return charge;
    }

    public List<Float> getAcCharge() {
        return acCharge;
    }

    public List<Float> getEac() {
        return eac;
    }

    public List<Float> getPacToGrid() {
        return pacToGrid;
    }

    public List<Float> getEcharge() {
        return echarge;
    }

    public List<Float> getEpv3() {
        return epv3;
    }
}
