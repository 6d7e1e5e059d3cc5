/*
 * Contract between the Infinity 2000 battery screen and its presenter. The presenter pushes
 * readings for the station, its numbered packs and the parallel set, and reads name, serial, state
 * and net data back from the screen.
 */
package com.welbedex.power.device.infinity.infinity2000.view;

import com.welbedex.common.base.BaseView;
import com.welbedex.eventbus.bean.PowerBean;

/**
 * The battery screen of an Infinity 2000: the station and its extra packs.
 */
public interface IBatteryQuantity2000View extends BaseView {
    void handleParallelData(int soc, int status, int chgMin, int disChgMin, int inputPower, int outputPower);

    /**
     * Only the station head carries a status; the two numbered pack heads take the same readings
     * without it.
     */
    void handlePowerHeadValue(int inputPower, int outputPower, int temperature, int soc, int chargingMinute, int disChargingMinute, int status);

    void handleBattery1HeadValue(int inputPower, int outputPower, int temperature, int soc, int chargingMinute, int disChargingMinute);

    void handleBattery2HeadValue(int inputPower, int outputPower, int temperature, int soc, int chargingMinute, int disChargingMinute);

    /**
     * Takes a batteryType instead of being fixed to one pack, as handleBatteryHeatState does.
     */
    void handleBatteryState(int inputPower, int outputPower, int chargingMinute, int disChargingMinute, int soc, int batteryType);

    /**
     * Takes a count of packs, not a pack's readings.
     */
    void handleEbmPackQuantity(int quantity);

    void handlePowerHeatState(int heat);

    void handleBatteryHeatState(int heat, int batteryType);

    void handlePowerState(int inputPower, int outputPower, int status, int chargingMinute, int disChargingMinute, int soc);

    String getDeviceName();

    int getDeviceState();

    String getDeviceSn();

    PowerBean getNetData();
}
