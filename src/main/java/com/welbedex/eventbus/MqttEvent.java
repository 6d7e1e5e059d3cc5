package com.welbedex.eventbus;

/**
 * A change of the MQTT link of a power station; code 3: the connection was lost.
 */
public class MqttEvent {
    private final int code;

    public MqttEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
