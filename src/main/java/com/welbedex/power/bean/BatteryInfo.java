/*
 * Holds one reading of an extra battery pack as 21 final int fields. The constructor copies them
 * one-to-one from its arguments, so an instance never changes after it is built.
 */
package com.welbedex.power.bean;

/**
 * One extra battery pack of an Infinity 2000, as its last message gave it: output switches,
 * order number, charge (%), power in and out (W), top cell temperature, the power of each output,
 * heating and charge times (min), warning and fault bits.
 */
public class BatteryInfo {
    public final int carOutEn;
    public final int usbOutEn;
    /**
     * packQuantity is the one field the class comment does not describe, and it is stored exactly
     * as passed.
     */
    public final int packQuantity;
    public final int orderNum;
    public final int soc;
    public final int inputPwr;
    public final int outputPwr;
    public final int cellTempMax;
    public final int inputAdapterChgPwr;
    public final int carOutputPwr;
    public final int usbFastChg1OutputPwr;
    public final int usbFastChg2OutputPwr;
    public final int usbFastChg3OutputPwr;
    public final int usbFastChg4OutputPwr;
    public final int usbC1OutputPwr;
    public final int usbC2OutputPwr;
    public final int batAutoHeatRemainTime;
    public final int chgRemainTime;
    public final int disChgRemainTime;
    public final int warnStatus;
    public final int faultStatus;

    /**
     * All 21 parameters are int and are assigned by position. A caller that swaps two arguments
     * still compiles but stores the values under the wrong fields, so callers must keep exactly
     * this order.
     */
    public BatteryInfo(int carOutEn, int usbOutEn, int packQuantity, int orderNum, int soc, int inputPwr, int outputPwr,
                       int cellTempMax, int inputAdapterChgPwr, int carOutputPwr, int usbFastChg1OutputPwr,
                       int usbFastChg2OutputPwr, int usbFastChg3OutputPwr, int usbFastChg4OutputPwr, int usbC1OutputPwr,
                       int usbC2OutputPwr, int batAutoHeatRemainTime, int chgRemainTime, int disChgRemainTime,
                       int warnStatus, int faultStatus) {
        this.carOutEn = carOutEn;
        this.usbOutEn = usbOutEn;
        this.packQuantity = packQuantity;
        this.orderNum = orderNum;
        this.soc = soc;
        this.inputPwr = inputPwr;
        this.outputPwr = outputPwr;
        this.cellTempMax = cellTempMax;
        this.inputAdapterChgPwr = inputAdapterChgPwr;
        this.carOutputPwr = carOutputPwr;
        this.usbFastChg1OutputPwr = usbFastChg1OutputPwr;
        this.usbFastChg2OutputPwr = usbFastChg2OutputPwr;
        this.usbFastChg3OutputPwr = usbFastChg3OutputPwr;
        this.usbFastChg4OutputPwr = usbFastChg4OutputPwr;
        this.usbC1OutputPwr = usbC1OutputPwr;
        this.usbC2OutputPwr = usbC2OutputPwr;
        this.batAutoHeatRemainTime = batAutoHeatRemainTime;
        this.chgRemainTime = chgRemainTime;
        this.disChgRemainTime = disChgRemainTime;
        this.warnStatus = warnStatus;
        this.faultStatus = faultStatus;
    }
}
