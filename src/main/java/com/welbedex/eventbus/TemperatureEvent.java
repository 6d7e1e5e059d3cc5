package com.welbedex.eventbus;

/**
 * The temperature unit (Celsius or Fahrenheit) of the power-station screens was changed.
 */
public class TemperatureEvent {
}
