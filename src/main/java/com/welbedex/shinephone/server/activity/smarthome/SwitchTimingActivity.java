package com.welbedex.shinephone.server.activity.smarthome;

/**
 * A timing of a switch panel: the device timing screen, where a switch is only turned on or off.
 */
public class SwitchTimingActivity extends DeviceTimingSetActivity {
}
