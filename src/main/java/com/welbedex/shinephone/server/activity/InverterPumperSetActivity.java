package com.welbedex.shinephone.server.activity;

/**
 * Settings of a pumper inverter ("inverter_yang"): the classic inverter's parameters, sent through
 * the pumper's setting.
 */
public class InverterPumperSetActivity extends InverterSet2Activity {

    @Override
    protected void initDeviceType() {
        deviceTypeStr = "inverter_yang";
        super.initDeviceType();
    }
}
