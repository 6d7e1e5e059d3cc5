package com.welbedex.shinephone.dataloger.bleconfig.view;

/**
 * Advanced settings of a Welink datalogger over Bluetooth (the same items as ShineWiFi-X2).
 */
public interface WelinkAdvanceView extends ShineWifiX2AdvanceView {
}
