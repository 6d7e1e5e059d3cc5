package com.welbedex.eventbus;

/**
 * The battery cut-off (protect) percent a power station's settings screen leaves with.
 */
public class BatteryEvent {
    private final int value;

    public BatteryEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
