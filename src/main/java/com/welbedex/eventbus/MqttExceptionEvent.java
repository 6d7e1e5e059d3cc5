package com.welbedex.eventbus;

/**
 * The MQTT broker could not be reached.
 */
public class MqttExceptionEvent {
}
